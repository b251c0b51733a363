// Part of the replacement for the clean SDK: process clear callbacks, delivered on the main thread.
package com.qihoo.cleandroid.sdk.i.processclear;

public interface ICallbackClear {
    void onStart();

    /** After the progress-th of max apps was stopped; pkgSize is its memory in KB. */
    void onProgress(int progress, int max, String pkg, int pkgSize);

    /** 0 when every selected app was stopped. */
    void onFinished(int code);
}
