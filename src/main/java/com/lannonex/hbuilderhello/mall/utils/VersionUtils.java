/*
 * Reads the app's own versionName from the package manager and returns an empty string if the
 * package lookup fails.
 */
package com.lannonex.hbuilderhello.mall.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class VersionUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
