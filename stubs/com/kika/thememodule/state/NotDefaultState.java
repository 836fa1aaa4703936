// Stand-in for the keyboard's theme SDK: the target keyboard is enabled, not the default input method.
package com.kika.thememodule.state;

public class NotDefaultState extends ImeState {

    public NotDefaultState(String imePkgName) {
        super(imePkgName);
    }
}
