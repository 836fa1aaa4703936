package com.bralerix.plugin.state;

import android.app.Activity;

/**
 * One activation step, chosen by StateManager from the keyboard's state.
 */
public abstract class State {

    /**
     * Returns 142 (Facebook) or 144 (Admob) when an ad was shown; the caller then calls
     * onAdShown() once it is back. Any other value means nothing is pending.
     */
    public abstract int action(Activity activity);

    /**
     * Does nothing by default; only a State that can return 142 or 144 needs to override it.
     */
    public void onAdShown() {
    }
}
