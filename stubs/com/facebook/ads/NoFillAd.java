// Part of the Facebook Audience Network stand-in: an ad whose every load ends in "no fill".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class NoFillAd implements Ad {
    private volatile AdListener listener;

    void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener's onError gets AdError.NO_FILL, posted on the main looper; an ad destroyed
     * before then reports nothing.
     */
    void postNoFill() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener l = listener;
                if (l != null) {
                    l.onError(NoFillAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
