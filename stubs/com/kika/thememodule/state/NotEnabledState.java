// Stand-in for the keyboard's theme SDK: the target keyboard is installed, not enabled in the input method settings.
package com.kika.thememodule.state;

public class NotEnabledState extends ImeState {

    public NotEnabledState(String imePkgName) {
        super(imePkgName);
    }
}
