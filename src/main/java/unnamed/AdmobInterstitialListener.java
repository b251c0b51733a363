/*
 * Handles one AdMob interstitial. On load it pushes ad_next 14,400,000 ms (4 hours) ahead,
 * broadcasts success and shows the ad at once; on failure it moves from position 9 to 10 or
 * broadcasts failure.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.qihoo.magic.DockerApplication;

class AdmobInterstitialListener extends AdListener {
    final AdManager manager;
    final InterstitialAd interstitialAd;
    final int position;
    
    AdmobInterstitialListener(AdManager manager, InterstitialAd interstitialAd, int position) {
        this.manager = manager;
        this.interstitialAd = interstitialAd;
        this.position = position;
    }

    public void onAdLoaded() {
        PrefsHelper2.getSharedPreferences("locker").edit().putLong("ad_next", System.currentTimeMillis() + 14400000L).commit();
        Intent intent = new Intent("com.facelock.ad.RESULT");
        intent.putExtra("key_ad_result", 1);
        // Sent with Context.sendBroadcast, not LocalBroadcastManager, so it does not reach
        // InterstitialTriggerReceiver.
        this.manager.context.sendBroadcast(intent);
        this.interstitialAd.show();
    }

    public void onAdFailedToLoad(int errorCode) {
        // Only position 9 has a next step. A failure at 10 or any other position ends the chain
        // with a failure broadcast.
        if (this.position == 9) {
            this.manager.loadAdmobInterstitial(10);
        } else {
            Intent intent = new Intent("com.facelock.ad.RESULT");
            intent.putExtra("key_ad_result", 0);
            this.manager.context.sendBroadcast(intent);
        }

    }

    public void onAdClosed() {
    }

    /**
     * Finishes the activity that DockerApplication holds in mAdmobAdActiviy, if it is set.
     */
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        if (DockerApplication.mAdmobAdActiviy != null) {
            DockerApplication.mAdmobAdActiviy.finish();
        }

    }

    /**
     * Finishes the activity held in DockerApplication.mMainActiviy when the ad opens.
     */
    public void onAdOpened() {
        super.onAdOpened();
        if (DockerApplication.mMainActiviy != null) {
            DockerApplication.mMainActiviy.finish();
        }

    }
}
