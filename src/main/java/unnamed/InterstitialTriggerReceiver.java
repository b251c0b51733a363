/*
 * Receives the local ACTION_AD_INTERSTITAL broadcast registered by AdManager and starts the
 * interstitial chain at position 7, ignoring the intent's contents.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InterstitialTriggerReceiver extends BroadcastReceiver {
    final AdManager manager;
    
    InterstitialTriggerReceiver(AdManager manager) {
        this.manager = manager;
    }

    public void onReceive(Context context, Intent intent) {
        this.manager.requestInterstitialAd(7);
    }
}
