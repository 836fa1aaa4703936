/*
 * Base for fragments that ask the user to install a keyboard: it reads the package name from the
 * EXTRA_PKGNAME argument at creation, and offers a click listener that opens that package's store
 * page and logs the jump.
 */
package com.bralerix.plugin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.common.track.Tracker;
import com.bralerix.plugin.kika.utils.PackageUtil;

/**
 * Base of the install prompts: knows the keyboard package to install and opens its store page.
 */
public class InstallBaseFragment extends Fragment {
    protected String mImePkgName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whoever creates the fragment must set its arguments; without them this line throws.
        mImePkgName = getArguments().getString("EXTRA_PKGNAME");
    }

    protected View.OnClickListener setInstallListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump();
            }
        };
    }

    protected void jump() {
        PackageUtil.gotoGooglePlay(getContext(), mImePkgName, "splash_install");
        Tracker.onEvent(getContext(), "splash_install_goto_gp", mImePkgName);
    }
}
