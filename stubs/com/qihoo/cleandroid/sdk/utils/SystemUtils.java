// Part of the replacement for the clean SDK: app label and icon, done by the app's CommonUtils2.
package com.qihoo.cleandroid.sdk.utils;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import unnamed.CommonUtils2;

public class SystemUtils {
    /** The label, or the package name when there is none. */
    public static String getAppName(String pkg, PackageManager pm) {
        return CommonUtils2.getAppName(pkg, pm);
    }

    /** The icon, or the default activity icon when there is none. */
    public static Drawable getAppIcon(String pkg, PackageManager pm) {
        return CommonUtils2.getApplicationIcon(pkg, pm);
    }
}
