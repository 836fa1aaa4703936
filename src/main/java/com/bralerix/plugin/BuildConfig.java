package com.bralerix.plugin;

/**
 * Which product this build is: a theme (not an emoji pack) for the ikey keyboard (not kika or pro).
 */
public final class BuildConfig {
    public static final boolean EMOJI = false;
    public static final boolean THEME = true;
    public static final boolean KIKA_OR_PRO = false;
}
