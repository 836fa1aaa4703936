// Stand-in for the keyboard's theme SDK: the target keyboard is the default input method.
package com.kika.thememodule.state;

public class ReadyState extends ImeState {

    public ReadyState(String imePkgName) {
        super(imePkgName);
    }
}
