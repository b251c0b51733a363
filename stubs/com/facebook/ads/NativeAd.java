// Stand-in for Facebook Audience Network's NativeAd: serves no ad; loadAd reports no fill.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd extends NoFillAd {

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        setListener(listener);
    }

    public void loadAd(MediaCacheFlag flag) {
        postNoFill();
    }

    /* No ad is ever loaded, so the ad's parts below are all empty. */

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public void registerViewForInteraction(View view) {
    }

    public void unregisterView() {
    }

    public enum MediaCacheFlag {
        ALL
    }

    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
