// Stand-in for the keyboard's theme SDK: the target keyboard is not installed.
package com.kika.thememodule.state;

public class NotInstalledState extends ImeState {

    public NotInstalledState(String imePkgName) {
        super(imePkgName);
    }
}
