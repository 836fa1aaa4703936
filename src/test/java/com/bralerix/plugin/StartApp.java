/*
 * Walks the app screen by screen as a person would see it after launch, with no assertions. Each
 * pass lets two seconds pass, prints the visible texts and the latest toast, and renders the decor
 * view to a PNG. It then builds whichever activity was started next. The walk ends after four
 * screens or as soon as a screen starts nothing. NATIVE graphics mode is what makes draw() put
 * real pixels into the bitmap.
 */
package com.bralerix.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.plugin.activities.SplashActivity;
import com.bralerix.themeserver.ThemeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start: Android (here Robolectric) launches SplashActivity as the launcher
 * intent would, on a device whose keyboard is installed, enabled and the default, with the theme
 * server stand-in on loopback. Each screen's texts are printed and its picture written to
 * target/screens/. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ThemeServer server = TestDevice.server();
        TestDevice.keyboard(true, true);
        Application app = TestDevice.app();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class);
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        File dir = new File("target/screens");
        dir.mkdirs();
        // activity becomes null when a screen started nothing, which ends the loop early.
        for (int screen = 1; activity != null && screen <= 4; screen++) {
            TestDevice.run(2000);
            // Screen number plus activity simple name, for example 2-ThemeActivity, used both in
            // the printout and as the PNG file name.
            String name = screen + "-" + activity.getClass().getSimpleName();
            System.out.println("== screen " + name);
            print(activity.getWindow().getDecorView());
            // The latest toast is global, so a toast from an earlier screen is printed again on
            // later screens until a newer one replaces it.
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            save(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Builds the next activity from its intent's class name, so any Activity subclass the
            // app starts can be followed, with the intent's extras intact.
            activity = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        server.stop();
    }

    /**
     * Depth-first walk of the view tree. A view that is not VISIBLE is skipped together with all
     * its children, and empty TextViews print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        // The view is measured and laid out at full display size before drawing, because a view
        // that was never laid out has zero size and draws nothing.
        int width = view.getResources().getDisplayMetrics().widthPixels;
        int height = view.getResources().getDisplayMetrics().heightPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
