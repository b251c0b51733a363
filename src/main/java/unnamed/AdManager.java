/*
 * Serves ads per integer position. A caller registers an AdCallback, and the manager either
 * returns a cached view under 59 minutes old or asks AdViewFactory for a unit ID and loads a
 * Facebook native ad or an AdMob native express view. The listener classes report results back
 * through this object's shared maps: pendingCallbacks holds callbacks awaiting a load,
 * shownCallbacks holds those that received a view, cachedAds holds views that finished loading
 * while no callback was waiting, and requestTimes holds Facebook request start times used for
 * duration events. Interstitials are loaded separately, starting from showOpenAppAd or a local
 * broadcast, and their listeners step through a fallback chain of positions. The instance is a
 * lazily created singleton that holds the application context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAd.MediaCacheFlag;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import info.cloneapp.mochat.in.goast.R;

import java.util.HashMap;
import java.util.Set;

public class AdManager {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance to another thread.
     */
    private static volatile AdManager instance;
    /**
     * Packages for which showOpenAppAd does nothing at all, not even counting opens.
     */
    private static final Set blockedPackages = new BlockedPackageList();
    public static final String ACTION_AD_REQUEST_RESULT = "com.facelock.ad.RESULT";

    public static final String KEY_AD_RESULT = "key_ad_result";
    public static final int VALUE_AD_FAIL = 0;
    public static final int VALUE_AD_SUC = 1;

    public static final String ACTION_AD_INTERSTITAL = "com.facelock.ad.interstital";

    Context context;
    /**
     * Position to CachedAd. Listeners fill it when a load finishes with no waiting callback, and
     * the requestAd overloads remove the entry on every call, whether or not it is used.
     */
    HashMap cachedAds;
    /**
     * Position to the callback waiting on a load. A later request at the same position replaces
     * the earlier callback.
     */
    HashMap pendingCallbacks;
    /**
     * Position to the callback that already received a view; notifyClick calls its onHideAd.
     */
    HashMap shownCallbacks;
    ImageLoader imageLoader;
    Handler uiHandler;
    private BroadcastReceiver resultReceiver;
    private boolean ready;
    /**
     * Starts at -1 and is recomputed on every medium-size AdMob request.
     */
    private int adWidthDp;
    /**
     * Starts at -1 and is computed on the first banner-size AdMob request only, then reused, so
     * later width changes are not picked up.
     */
    private int bannerWidthDp;
    InterstitialAd interstitialAd;

    /**
     * Position to the millis when its Facebook native request started. Both the success and
     * failure paths read it to log durations.
     */
    HashMap requestTimes;

    // constructor

    private AdManager(Context context) {
        this.ready = true;
        this.adWidthDp = -1;
        this.bannerWidthDp = -1;
        this.requestTimes = new HashMap(3);
        // Bound to the main looper, so image-load results and the callbacks they trigger run on
        // the UI thread.
        this.uiHandler = new AdMessageHandler(this, Looper.getMainLooper());
        // The application context is kept instead of the caller's, because the singleton outlives
        // any single activity.
        this.context = context.getApplicationContext();
        this.cachedAds = new HashMap();
        this.pendingCallbacks = new HashMap();
        this.shownCallbacks = new HashMap();
        int adImageWidth = this.context.getResources().getDimensionPixelSize(R.dimen.bb);
        int adImageHeight = this.context.getResources().getDimensionPixelSize(R.dimen.ba);
        this.imageLoader = new ImageLoader(this.context, adImageWidth, adImageHeight);
        DiskImageCache diskCache = new DiskImageCache(this.context, "AdImages");
        this.imageLoader.addImageCache(diskCache);
        this.resultReceiver = new InterstitialTriggerReceiver(this);
        // Registered through LocalBroadcastManager, so only in-process local broadcasts of
        // ACTION_AD_INTERSTITAL reach the receiver.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(resultReceiver, new IntentFilter(ACTION_AD_INTERSTITAL));
    }

    /**
     * The callback stays in shownCallbacks, so repeated clicks at the same position call onHideAd
     * each time.
     */
    public void notifyClick(int position) {
        AdCallback callback = (AdCallback)this.shownCallbacks.get(position);
        if (callback != null) {
            callback.onHideAd();
        }
    }

    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            synchronized(AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(context);
                }
            }
        }

        return instance;
    }

    public void setReady() {
        this.ready = true;
    }

    /**
     * Skips the cache and leaves any cached view in place; preferAdmob picks which ad source
     * loadFromNetwork tries first.
     */
    public void requestAd(int position, AdCallback callback, boolean preferAdmob) {
        if (this.ready) {
            this.pendingCallbacks.put(position, callback);
            this.loadFromNetwork(preferAdmob, position);
        }

    }

    /**
     * The cache entry is removed before any check, so a stale one is discarded either way.
     * Example: a view cached at t and requested at t+3,000,000 ms (50 min) is shown; at
     * t+3,600,000 ms it is dropped and a Facebook load starts. With a null callback the entry is
     * discarded and the null is stored as pending.
     */
    public void requestAd(int position, AdCallback callback) {
        CachedAd cached = (CachedAd)this.cachedAds.remove(position);
        if (cached != null && callback != null) {
            long timestamp = cached.timestamp;
            if (System.currentTimeMillis() - timestamp < 3540000L) {
                View view = cached.view;
                if (view != null) {
                    callback.beforeShow();
                    callback.onShowAd(view);
                    this.shownCallbacks.put(position, callback);
                    return;
                }
            }
        }

        if (this.ready) {
            this.pendingCallbacks.put(position, callback);
            this.loadFromNetwork(false, position);
        }

    }

    /**
     * Same cache rule as requestAd, but a network load prefers AdMob. Facebook failure paths also
     * call this as their fallback.
     */
    public void requestAdByAdmob(int position, AdCallback callback) {
        CachedAd cached = (CachedAd)this.cachedAds.remove(position);
        if (cached != null && callback != null) {
            long timestamp = cached.timestamp;
            if (System.currentTimeMillis() - timestamp < 3540000L) {
                View view = cached.view;
                if (view != null) {
                    callback.beforeShow();
                    callback.onShowAd(view);
                    this.shownCallbacks.put(position, callback);
                    return;
                }
            }
        }

        if (this.ready) {
            this.pendingCallbacks.put(position, callback);
            this.loadFromNetwork(true, position);
        }

    }

    /**
     * With preferAdmob, an AdMob unit is tried first, then a Facebook unit, and noValidUnits is
     * sent only when both IDs are empty. Without it, only Facebook is tried; if that ID is empty
     * nothing loads and the callback stays pending without notice.
     */
    private void loadFromNetwork(boolean preferAdmob, int position) {
        AnalyticsEvents.logEventReport("event_ad_request", "ID", position + "");
        String unitId;
        if (preferAdmob) {
            unitId = AdViewFactory.getAdmobAd(position);
            if (!TextUtils.isEmpty(unitId)) {
                this.loadAdmobNative(position, unitId);
            } else {
                unitId = AdViewFactory.getFBAd(position);
                if (!TextUtils.isEmpty(unitId)) {
                    this.loadFacebookNative(position, unitId);
                } else {
                    AdCallback callback = (AdCallback)this.pendingCallbacks.remove(position);
                    if (callback != null) {
                        callback.noValidUnits();
                    }
                }
            }
        } else {
            unitId = AdViewFactory.getFBAd(position);
            if (!TextUtils.isEmpty(unitId)) {
                this.loadFacebookNative(position, unitId);
            }
        }

    }

    /**
     * beforeShow fires before the load starts, so callers get it even when the load later fails.
     * The start time must be stored before loadAd so that the listener and handler can compute
     * durations.
     */
    private void loadFacebookNative(int position, String placementId) {
        AdCallback callback = (AdCallback)this.pendingCallbacks.get(position);
        if (callback != null) {
            callback.beforeShow();
        }

        this.requestTimes.put(position, System.currentTimeMillis());
        NativeAd nativeAd = new NativeAd(this.context, placementId);
        nativeAd.setAdListener(new FbNativeAdListener(this, position, nativeAd));
        nativeAd.loadAd(MediaCacheFlag.ALL);
    }

    /**
     * Banner positions 1, 2, 13 and 14 use a width of the screen in dp minus 22, floored at 320,
     * and a height of that unfloored value plus 5. For example, a 360dp screen gives 338x343, and
     * a 300dp screen gives 320x283. Positions 5 and 6 use the width minus 70, and all other
     * positions the width minus 60, each floored at 280 with a height of 250; a 360dp screen at
     * position 3 gives 300x250.
     */
    private void loadAdmobNative(int position, String adUnitId) {
        AdCallback callback = (AdCallback)this.pendingCallbacks.get(position);
        if (callback != null) {
            Log.d("ADManager", "requestAdmob: beforeShow " + position);
            callback.beforeShow();
        }

        long requestTime = System.currentTimeMillis();
        NativeExpressAdView adView = new NativeExpressAdView(this.context);
        adView.setVisibility(NativeExpressAdView.VISIBLE);
        if (1 != position && 2 != position && 13 != position && 14 != position) {
            if (5 != position && 6 != position) {
                this.adWidthDp = CommonUtils2.px2dip(this.context, this.context.getResources().getDisplayMetrics().widthPixels) - 60;
                adView.setAdSize(new AdSize(this.adWidthDp >= 280 ? this.adWidthDp : 280, 250));
            } else {
                this.adWidthDp = CommonUtils2.px2dip(this.context, this.context.getResources().getDisplayMetrics().widthPixels) - 70;
                adView.setAdSize(new AdSize(this.adWidthDp >= 280 ? this.adWidthDp : 280, 250));
            }
        } else {
            if (this.bannerWidthDp == -1) {
                this.bannerWidthDp = CommonUtils2.px2dip(this.context, this.context.getResources().getDisplayMetrics().widthPixels) - 22;
            }

            adView.setAdSize(new AdSize(this.bannerWidthDp >= 320 ? this.bannerWidthDp : 320, this.bannerWidthDp + 5));
        }

        // The listener keeps the callback read at request time, so it still receives onShowAd even
        // if stopRequestAd or a newer request changes pendingCallbacks in the meantime.
        adView.setAdListener(new AdmobBannerListener(this, requestTime, position, adView, callback));
        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        adView.setAdUnitId(adUnitId);

        // Exceptions thrown by loadAd are only printed, and nothing is sent to the callback from
        // here.
        try {
            adView.loadAd(builder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Detaches callbacks only. Cached views and in-flight loads stay; a Facebook load that
     * finishes afterwards finds no pending callback and is cached.
     */
    public void stopRequestAd(int position) {
        AnalyticsEvents.logEventReport("event_ad_stop_request", "ID", position + "");
        this.pendingCallbacks.remove(position);
        this.shownCallbacks.remove(position);
    }

    /**
     * Works only when ad_next is in the past (its default of 0 always passes) and counts opens per
     * package. Counts 0 and 1 are raised to 1 and 2, and from the third open on, each call
     * requests an interstitial at position 7 without raising the count further.
     */
    public void showOpenAppAd(String packageName) {
        if (!this.blockedPackages.contains(packageName))
            if (System.currentTimeMillis() > PrefsHelper2.getSharedPreferences("locker").getLong("ad_next", 0)) {
                int openCount = PrefsHelper2.getSharedPreferences("locker").getInt("ad_count" + packageName, 0);
                if (openCount > 1) {
                    this.requestInterstitialAd(7);
                } else {
                    ++openCount;
                    PrefsHelper2.getSharedPreferences("locker").edit().putInt("ad_count" + packageName, openCount).commit();
                }

            }

    }

    /**
     * Each call creates a new InterstitialAd and overwrites the field. An empty placement ID stops
     * here without starting any fallback.
     */
    public void requestInterstitialAd(int position) {
        String placementId = AdViewFactory.getFBAd(position);
        if (!TextUtils.isEmpty(placementId)) {
            this.interstitialAd = new InterstitialAd(this.context, placementId);
            this.interstitialAd.setAdListener(new FbInterstitialListener(this, position));
            this.interstitialAd.loadAd();
        }

    }

    /**
     * Clearing the field makes FbInterstitialListener.onAdLoaded skip showing; any exception from
     * destroy is ignored.
     */
    final void destroyInterstitial() {
        try {
            if (this.interstitialAd != null) {
                this.interstitialAd.destroy();
                this.interstitialAd = null;
            }
        } catch (Exception ignored) {
            ;
        }

    }

    /**
     * Not stored in a field; the AdMob interstitial is referenced only by its listener, which
     * shows it once loaded.
     */
    final void loadAdmobInterstitial(int position) {
        String adUnitId = AdViewFactory.getAdmobAd(position);
        if (!TextUtils.isEmpty(adUnitId)) {
            com.google.android.gms.ads.InterstitialAd admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this.context);
            admobInterstitial.setAdUnitId(adUnitId);
            AdRequest request = (new com.google.android.gms.ads.AdRequest.Builder()).build();
            admobInterstitial.setAdListener(new AdmobInterstitialListener(this, admobInterstitial, position));
            admobInterstitial.loadAd(request);
        }

    }
}
