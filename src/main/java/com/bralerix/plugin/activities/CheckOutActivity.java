/*
 * Short-lived screen that closes itself with result code 2 when its root is tapped, the back key
 * is pressed or the soft keyboard closes. A SoftKeyboardStateWatcher, built on the root view with
 * the screen height, reports keyboard changes. Its listener is attached in onResume and detached
 * in onPause, so only a foreground screen reacts.
 */
package com.bralerix.plugin.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.ikeyboard.theme.thedarkspider.R;
import com.bralerix.plugin.views.SoftKeyboardStateWatcher;
import com.smartcross.app.LOG;

public class CheckOutActivity extends AppCompatActivity {

    private SoftKeyboardStateWatcher mSoftKeyboardStateWatcher;

    /**
     * Opening only logs the height; closing ends the screen with the same result code as the other
     * exits.
     */
    private SoftKeyboardStateWatcher.SoftKeyboardStateListener mSoftKeyboardStateListener = new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
        @Override
        public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            LOG.d("onSoftKeyboardOpened", "keyboardHeightInPx: " + keyboardHeightInPx);
        }

        @Override
        public void onSoftKeyboardClosed() {
            setResult(2);
            supportFinishAfterTransition();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView; here the request also comes
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out);

        View root = findViewById(R.id.root_layout);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(2);
                supportFinishAfterTransition();
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mSoftKeyboardStateWatcher = new SoftKeyboardStateWatcher(root, dm.heightPixels);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mSoftKeyboardStateWatcher != null) {
            mSoftKeyboardStateWatcher.addSoftKeyboardStateListener(mSoftKeyboardStateListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mSoftKeyboardStateWatcher != null) {
            mSoftKeyboardStateWatcher.removeSoftKeyboardStateListener(mSoftKeyboardStateListener);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and reported as result 2, the same as a tap or keyboard close;
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2);
            supportFinishAfterTransition();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
