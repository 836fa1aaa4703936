/*
 * Asks ImeStateManager for the target keyboard's state and returns a new State whose action()
 * takes the next step: install, enable, pick as default, or apply the theme.
 */
package com.bralerix.plugin.managers;

import android.content.Context;

import com.kika.thememodule.ImeStateManager;
import com.kika.thememodule.state.ImeState;
import com.kika.thememodule.state.NotDefaultState;
import com.kika.thememodule.state.NotEnabledState;
import com.kika.thememodule.state.NotInstalledState;
import com.bralerix.plugin.state.ApplyState;
import com.bralerix.plugin.state.EnableState;
import com.bralerix.plugin.state.InstallState;
import com.bralerix.plugin.state.SelectState;
import com.bralerix.plugin.state.State;

/**
 * Maps the keyboard's current state to the step that takes the user towards this theme.
 */
public class StateManager {

    public static State getState(Context context) {
        // A null context falls back to the one App.onCreate stored.
        if (context == null) {
            context = App.getContext();
        }
        ImeState imeState = ImeStateManager.getInstance().getState(context);
        if (imeState instanceof NotInstalledState) {
            return new InstallState();
        } else if (imeState instanceof NotEnabledState) {
            return new EnableState();
        } else if (imeState instanceof NotDefaultState) {
            return new SelectState();
        }
        // Any state not matched above leads to applying the theme.
        return new ApplyState();
    }
}
