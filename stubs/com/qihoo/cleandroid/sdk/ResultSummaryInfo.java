// Part of the replacement for the clean SDK: totals of a scan, in bytes.
package com.qihoo.cleandroid.sdk;

public class ResultSummaryInfo {
    /** Memory of all the apps found. */
    public long size;
    /** Memory of the apps selected for clearing. */
    public long selectedSize;
}
