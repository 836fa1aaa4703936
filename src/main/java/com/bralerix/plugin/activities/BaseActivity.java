/*
 * Base for activities that report their lifecycle to Tracker: each resume and pause is forwarded,
 * and a subclass annotated with PageName also logs a page_show event carrying the annotation's
 * value on every resume.
 */
package com.bralerix.plugin.activities;

import android.support.v7.app.AppCompatActivity;

import com.common.track.Tracker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Reports each resume and pause, and a "page_show" event named by the subclass's PageName.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * RUNTIME retention is required because getAnnotation reads this by reflection at resume; with
     * a shorter retention every lookup would return null.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface PageName {
        String value();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracker.onResume(this);
        PageName pageName = getClass().getAnnotation(PageName.class);
        if (pageName != null) {
            Tracker.onEvent(this, "page_show", pageName.value());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Tracker.onPause(this);
    }
}
