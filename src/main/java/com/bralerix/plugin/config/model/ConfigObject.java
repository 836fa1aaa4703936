package com.bralerix.plugin.config.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.managers.App;

import java.util.Map;

/**
 * The online config as last fetched, kept in SharedPreferences so it outlives the process.
 */
public class ConfigObject {

    private static SharedPreferences prefs() {
        // One file, shared by get and save.
        return App.getContext().getSharedPreferences("online_config", Context.MODE_PRIVATE);
    }

    public static String get(String key, String def) {
        return prefs().getString(key, def);
    }

    // Replaces the whole stored config, so keys the server dropped fall back to their defaults.
    public static void save(Map<String, String> config) {
        // An editor applies clear() before its puts, whatever the call order, so the new entries
        // survive.
        SharedPreferences.Editor editor = prefs().edit().clear();
        for (Map.Entry<String, String> entry : config.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // apply() writes to disk later, but get sees the new values at once.
        editor.apply();
    }
}
