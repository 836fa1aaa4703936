// Stand-in for the keyboard's theme SDK: the state of the target keyboard, read from the package
// manager and the secure settings of enabled and default input methods.
package com.kika.thememodule;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.kika.thememodule.state.ImeState;
import com.kika.thememodule.state.NotDefaultState;
import com.kika.thememodule.state.NotEnabledState;
import com.kika.thememodule.state.NotInstalledState;
import com.kika.thememodule.state.ReadyState;
import com.kika.thememodule.utils.PackageUtils;

public class ImeStateManager {
    private static ImeStateManager mInstance;

    public static synchronized ImeStateManager getInstance() {
        if (mInstance == null) {
            mInstance = new ImeStateManager();
        }
        return mInstance;
    }

    public String getTargetPackageName() {
        return "com.emoji.ikeyboard";
    }

    public ImeState getState(Context context) {
        String pkg = getTargetPackageName();
        if (!PackageUtils.isPackageInstalled(context, pkg)) {
            return new NotInstalledState(pkg);
        }
        ContentResolver resolver = context.getContentResolver();
        if (!hasPackage(Settings.Secure.getString(resolver, Settings.Secure.ENABLED_INPUT_METHODS), pkg)) {
            return new NotEnabledState(pkg);
        }
        if (!hasPackage(Settings.Secure.getString(resolver, Settings.Secure.DEFAULT_INPUT_METHOD), pkg)) {
            return new NotDefaultState(pkg);
        }
        return new ReadyState(pkg);
    }

    // Input method ids are "package/class", several joined by ':'.
    private static boolean hasPackage(String ids, String pkg) {
        if (ids == null) {
            return false;
        }
        for (String id : ids.split(":")) {
            if (id.startsWith(pkg + "/")) {
                return true;
            }
        }
        return false;
    }
}
