/*
 * Handles one Facebook native ad request. On load it copies the ad's title, body, image URLs and
 * button text into AdSourceData, then passes that and AdManager's UI handler to ImageLoader;
 * AdMessageHandler later turns the result into a view. On error it logs timing and, except for
 * positions 1 and 2, retries through the AdMob-preferred path.
 */
package unnamed;

import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import info.cloneapp.mochat.in.goast.R;

class FbNativeAdListener implements AdListener {
    final AdManager manager;
    final int position;
    final NativeAd nativeAd;

    FbNativeAdListener(AdManager manager, int position, NativeAd nativeAd) {
        this.manager = manager;
        this.position = position;
        this.nativeAd = nativeAd;
    }

    public void onError(Ad ad, AdError error) {
        AnalyticsEvents.logEventReport("event_ad_err", "ID", this.position + "", "err", error == null ? "unknown" : error.getErrorMessage());

        try {
            // Unboxing a missing start time throws, and the exception is swallowed so the fallback
            // below still runs.
            long requestTime = (Long)this.manager.requestTimes.get(this.position);
            AnalyticsEvents.logEventReport("ad_fb_fail_duration", "duration-failByErr(ms)", System.currentTimeMillis() - requestTime + "");
        } catch (Exception ignored) {
            ;
        }

        // Positions 1 and 2 get no fallback, so their callback stays pending with no notice.
        if (this.position != 1 && this.position != 2) {
            this.manager.requestAdByAdmob(this.position, (AdCallback)this.manager.pendingCallbacks.get(this.position));
        }

    }

    public void onAdLoaded(Ad ad) {
        // Ignores load events for any ad object other than this listener's own.
        if (ad == this.nativeAd) {
            AnalyticsEvents.logEventReport("event_ad_load", "ID", this.position + "");
            // Clears any earlier view registration; AdMessageHandler registers the new view once
            // it is built.
            this.nativeAd.unregisterView();
            this.nativeAd.getAdTitle();
            NativeAd.Image coverImage = this.nativeAd.getAdCoverImage();
            NativeAd.Image icon = this.nativeAd.getAdIcon();
            String callToAction = this.nativeAd.getAdCallToAction();
            this.nativeAd.getAdBody();
            AdSourceData sourceData = new AdSourceData();
            sourceData.mid = this.position;
            // Requires the ad to have both an icon and a cover image, since getUrl is called on
            // each without a check.
            sourceData.icon = icon.getUrl();
            sourceData.creatives = coverImage.getUrl();
            sourceData.title = this.nativeAd.getAdTitle();
            sourceData.des = this.nativeAd.getAdBody();
            sourceData.nativeAd = this.nativeAd;
            // R.string.f0 is the default button text, replaced by the ad's call-to-action when
            // that is non-empty.
            sourceData.btnName = this.manager.context.getString(R.string.f0);
            if (!TextUtils.isEmpty(callToAction)) {
                sourceData.btnName = callToAction;
            }

            this.manager.imageLoader.loadImage(sourceData, this.manager.uiHandler);
        }

    }

    public void onAdClicked(Ad ad) {
        // The clicked ad is destroyed, then notifyClick sends onHideAd to the callback shown at
        // this position.
        ad.destroy();
        this.manager.notifyClick(this.position);
        AnalyticsEvents.logEventReport("event_ad_click", "ID", this.position + "");
    }

    public void onLoggingImpression(Ad ad) {
    }
}
