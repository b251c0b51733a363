// Part of the replacement for the clean SDK: size formatting, done by the app's CommonUtils2.
package com.qihoo.cleandroid.sdk.utils;

import unnamed.CommonUtils2;

public class FormatUtils {
    /** {number, unit}, e.g. {"1.50", "KB"}. */
    public static String[] getFormatSizeSource(long bytes) {
        return CommonUtils2.getFormatSizeSource(bytes);
    }

    /** e.g. "1.50KB". */
    public static String formatTrashSize(long bytes) {
        return CommonUtils2.getFormatSize(bytes);
    }
}
