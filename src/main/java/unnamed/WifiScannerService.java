/*
 * Binder stub for the wifi scanner interface that returns inert answers: a Messenger backed by a
 * main-looper Handler, and an empty channel list for any band.
 */
package unnamed;

import android.net.wifi.IWifiScanner;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.util.Log;

import java.util.ArrayList;

public class WifiScannerService extends IWifiScanner.Stub {

    private Handler handler;

    public WifiScannerService() {
        // The main looper lets this be built on any thread; the plain Handler overrides nothing,
        // so messages sent to the Messenger are dropped.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public Messenger getMessenger() {
        Log.i("wifiscanner", "getMessenger");
        return new Messenger(this.handler);
    }

    @Override
    public Bundle getAvailableChannels(int band) {
        Log.i("wifiscanner", "getAvailableChannels");
        Bundle extras = new Bundle();
        // The band argument is ignored; the list is always empty under the key from
        // WifiScannerExtras.
        extras.putIntegerArrayList((String) WifiScannerExtras.GET_AVAILABLE_CHANNELS_EXTRA.get(), new ArrayList());
        return extras;
    }
}
