// Part of the Google Mobile Ads stand-in: tells a listener, on the main looper, that no ad was served.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFillPoster {
    private NoFillPoster() {
    }

    static void post(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
