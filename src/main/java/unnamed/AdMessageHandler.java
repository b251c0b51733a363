/*
 * Turns image-loader results into ad views on the main thread. A view goes to the waiting callback
 * if there is one; otherwise it is cached, and an image failure falls back to an AdMob request for
 * the same position.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import info.cloneapp.mochat.in.goast.R;

/**
 * Runs on the main looper, so ad views are built and callbacks invoked on the UI thread. what 1
 * carries an AdViewData in obj for a loaded ad; what 0 means the image load failed. arg1 is the
 * ad's position.
 */
class AdMessageHandler extends Handler {
    final AdManager manager;

    AdMessageHandler(AdManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    public void handleMessage(Message message) {
        if (message.what == 1) {
            try {
                // Unboxing a missing entry throws, and the catch keeps a missing start time from
                // blocking the display.
                long requestTime = (Long)this.manager.requestTimes.get(message.arg1);
                AnalyticsEvents.logEventReport("ad_fb_suc_duration", "duration(ms)", System.currentTimeMillis() - requestTime + "");
            } catch (Exception ignored) {
                ;
            }

            AdViewData viewData = (AdViewData)message.obj;
            // The position is taken from the AdSourceData's mid, not from arg1.
            int position = viewData.getFBAdInfoItem().mid;
            AdCallback callback = (AdCallback)this.manager.pendingCallbacks.get(position);
            View view = AdViewFactory.createViewByAdvType(viewData);
            if (callback != null) {
                if (view != null) {
                    // Only the R.id.gb child is registered with the native ad for interaction. The
                    // callback moves from pending to shown after onShowAd.
                    viewData.getFBAdInfoItem().nativeAd.registerViewForInteraction(view.findViewById(R.id.gb));
                    view.setTag(position);
                    AnalyticsEvents.logEventReport("event_ad_impression", "ID", position + "");
                    callback.onShowAd(view);
                    this.manager.shownCallbacks.put(position, this.manager.pendingCallbacks.remove(position));
                }
            } else if (view != null) {
                CachedAd cached = new CachedAd();
                cached.timestamp = System.currentTimeMillis();
                cached.view = view;
                this.manager.cachedAds.put(position, cached);
            }
        } else if (message.what == 0) {
            try {
                long requestTime = (Long)this.manager.requestTimes.get(message.arg1);
                AnalyticsEvents.logEventReport("ad_fb_fail_duration", "duration-failByImage(ms)", System.currentTimeMillis() - requestTime + "");
            } catch (Exception ignored) {
                ;
            }

            // requestAdByAdmob first consults the cache, then prefers AdMob for this position.
            this.manager.requestAdByAdmob(message.arg1, (AdCallback)this.manager.pendingCallbacks.get(message.arg1));
        }

    }
}
