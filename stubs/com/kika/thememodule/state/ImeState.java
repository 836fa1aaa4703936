// Stand-in for the keyboard's theme SDK: a state of the target keyboard.
package com.kika.thememodule.state;

public class ImeState {
    private final String mImePkgName;

    public ImeState(String imePkgName) {
        mImePkgName = imePkgName;
    }

    public String getImePkgName() {
        return mImePkgName;
    }
}
