package com.bralerix.plugin.state;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.common.track.Tracker;

// Enabled but another keyboard is the default: the picker, to switch to it.
public class SelectState extends State {

    @Override
    public int action(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
        // Whether the user switched keyboards is only known at the next StateManager.getState
        // call.
        Tracker.onEvent(activity, "active_action", "select");
        return 0;
    }
}
