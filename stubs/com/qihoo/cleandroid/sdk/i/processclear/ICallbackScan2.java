// Part of the replacement for the clean SDK: process scan callbacks, delivered on the main thread.
package com.qihoo.cleandroid.sdk.i.processclear;

public interface ICallbackScan2 {
    void onStart();

    /** progress of max (max is 100). */
    void onProgressUpdate(int progress, int max);

    /** Running totals in bytes: all apps found so far, and the selected ones among them. */
    void onFoundJunk(long size, long selectedSize, AppPackageInfo info);

    /** 0 when the scan ran to the end, 1 when it was cancelled. */
    void onFinished(int code);
}
