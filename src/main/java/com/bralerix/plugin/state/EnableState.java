package com.bralerix.plugin.state;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.common.track.Tracker;

// Installed but not enabled: the input method settings, where it is switched on.
public class EnableState extends State {

    @Override
    public int action(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
        Tracker.onEvent(activity, "active_action", "enable");
        // No ad was shown, so the caller does not call onAdShown.
        return 0;
    }
}
