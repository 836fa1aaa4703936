package com.bralerix.plugin;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.bralerix.themeserver.ThemeServer;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device around the app in tests: the target keyboard's state, the theme server on loopback and
 * the passing of time.
 */
public final class TestDevice {
    public static final String KEYBOARD = "com.emoji.ikeyboard";

    private TestDevice() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs the keyboard, then enables it and makes it the default as far as asked. */
    public static void keyboard(boolean enabled, boolean isDefault) {
        PackageInfo info = new PackageInfo();
        info.packageName = KEYBOARD;
        shadowOf(app().getPackageManager()).installPackage(info);
        // Any other input method id leaves the keyboard off the enabled list or not the default.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS,
                enabled ? KEYBOARD + "/.Ime" : "other.ime/.Ime");
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                isDefault ? KEYBOARD + "/.Ime" : "other.ime/.Ime");
    }

    /** Starts the theme server stand-in and points the app's server setting at it. */
    public static ThemeServer server() throws Exception {
        ThemeServer server = new ThemeServer();
        // commit writes at once, so the setting is in place before the app reads it.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("server_url", server.start()).commit();
        return server;
    }

    /** Lets the main looper run for the given time; real time passes too, so server answers arrive. */
    public static void run(long millis) throws InterruptedException {
        // Steps of 100 ms with a shorter last one: run(250) idles 100, 100 and 50 ms and sleeps 30
        // ms of real time.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - t)));
            // The real sleep lets answers from other threads arrive between steps.
            Thread.sleep(10);
        }
    }
}
