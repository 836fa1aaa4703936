/*
 * Abstract base for screens that issue Retrofit calls. Subclasses register each call with
 * addRequest, and onDestroy cancels them all so their callbacks do not act on a finished activity.
 * It also offers a short toast and a link opener.
 */
package com.bralerix.plugin.kika.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Base of the kika screens: keeps their requests so none answers into a destroyed screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private final List<Call> mRequests = new ArrayList<>();

    public abstract View getRootLayout();

    protected void addRequest(Call call) {
        mRequests.add(call);
    }

    protected void showSnackbar(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns false instead of throwing when no installed app can open the URL.
     */
    protected boolean openPlayStore(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Call call : mRequests) {
            call.cancel();
        }
        mRequests.clear();
    }
}
