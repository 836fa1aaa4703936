/*
 * Helpers that check whether a package is installed and open store pages; each page starts as a
 * new task, so a non-activity context can launch it.
 */
package com.bralerix.plugin.kika.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kika.thememodule.utils.PackageUtils;

public class PackageUtil {
    public static boolean isFbInstalled;

    public static boolean isPackageInstalled(Context context, String pkgName) {
        return PackageUtils.isPackageInstalled(context, pkgName);
    }

    /**
     * Opens the store page of pkgName with source as the install referrer; the web store serves
     * when no market app is there.
     */
    public static void gotoGooglePlay(Context context, String pkgName, String source) {
        // Example: pkgName x and source splash_install give
        // details?id=x&referrer=utm_source%3Dsplash_install, where %3D is an encoded equals sign
        // inside the referrer value.
        String page = "details?id=" + pkgName + "&referrer=utm_source%3D" + source;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/" + page));
        }
        context.startActivity(intent);
    }

    public static void gotoGP(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
