package com.bralerix.plugin.activities;

import android.app.Activity;
import android.app.Fragment;

import com.kika.thememodule.ImeStateManager;
import com.kika.thememodule.state.NotInstalledState;
import com.bralerix.plugin.fragment.SplashFragment;
import com.bralerix.plugin.fragment.SplashInstallFragment;
import com.bralerix.plugin.promotion.KeyboardInstallNotificationService;

/**
 * Launcher: the install prompt while the target keyboard is missing, else the loading splash.
 */
public class SplashActivity extends Activity {
    private Fragment mFragment;

    @Override
    protected void onResume() {
        super.onResume();
        // Decided on every resume, so coming back after installing the keyboard from the prompt
        // shows the splash. The fragment is only replaced when the kind changes.
        boolean missing = ImeStateManager.getInstance().getState(this) instanceof NotInstalledState;
        // Nothing to do when the shown fragment already matches the state: prompt while missing,
        // splash once installed.
        if (mFragment != null && missing == (mFragment instanceof SplashInstallFragment)) {
            return;
        }
        // The old install prompt is released before it is replaced; a splash fragment needs no
        // cleanup.
        destroyInstallFragment();
        if (missing) {
            mFragment = SplashInstallFragment.newInstance(ImeStateManager.getInstance().getTargetPackageName());
            // Runs each time the prompt is newly shown, not on every resume.
            KeyboardInstallNotificationService.tryKeyboardInstallNotificationSchedule();
        } else {
            mFragment = SplashFragment.newInstance();
        }
        // Replaces whatever fills the content area, so at most one of the two fragments is ever
        // shown.
        getFragmentManager().beginTransaction().replace(android.R.id.content, mFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The install prompt gets the back press first; only if it declines does the activity
        // close.
        if (mFragment instanceof SplashInstallFragment && ((SplashInstallFragment) mFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The prompt is also released when the activity goes away without switching.
        destroyInstallFragment();
    }

    private void destroyInstallFragment() {
        if (mFragment instanceof SplashInstallFragment) {
            ((SplashInstallFragment) mFragment).destroy();
        }
    }
}
