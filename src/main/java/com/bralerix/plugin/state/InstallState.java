/*
 * Opens the target keyboard's store page with the "active_install" source and logs the install
 * action; it returns 0, since no ad is pending.
 */
package com.bralerix.plugin.state;

import android.app.Activity;

import com.common.track.Tracker;
import com.kika.thememodule.ImeStateManager;
import com.bralerix.plugin.kika.utils.PackageUtil;

// The keyboard is missing: its store page.
public class InstallState extends State {

    @Override
    public int action(Activity activity) {
        PackageUtil.gotoGooglePlay(activity, ImeStateManager.getInstance().getTargetPackageName(), "active_install");
        Tracker.onEvent(activity, "active_action", "install");
        return 0;
    }
}
