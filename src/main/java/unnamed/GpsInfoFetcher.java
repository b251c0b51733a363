package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Keeps a snapshot of where the device is, from what it can see: GPS state and satellites, the
 * last known location, the serving and neighbouring cells and the strongest Wi-Fi networks. It
 * starts listening on a background thread and refreshes the snapshot periodically until close().
 * Missing location/phone permissions just leave those parts out.
 */
public class GpsInfoFetcher implements GpsStatus.Listener {
    static boolean debug = DebugConfig.DEBUG_LOG;
    static Context appContext;
    private static final String TAG = "FetchGpsInfo";
    private static final long FETCH_INTERVAL_MINUTES = 30;
    private static final int MAX_WIFI = 5;

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final GpsStateReceiver receiver = new GpsStateReceiver(this);
    private boolean receiverRegistered;
    private volatile boolean gpsEnabled;
    private volatile int satellitesInFix;
    private volatile List<ScanResult> wifiList = new ArrayList<ScanResult>();
    private volatile JSONObject latestInfo;

    public GpsInfoFetcher(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        executor.execute(new GpsStartupTask(this));
    }

    void debugLog(String msg) {
        Log.d(TAG, msg);
    }

    /** Reads the GPS switch and listens for its changes and for Wi-Fi scan results. */
    void prepareGpsListening() {
        LocationManager lm = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        satellitesInFix = 0;
        IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        appContext.registerReceiver(receiver, filter);
        receiverRegistered = true;
    }

    void startGpsFetching() {
        executor.scheduleWithFixedDelay(new GpsFetchTask(this), 0, FETCH_INTERVAL_MINUTES, TimeUnit.MINUTES);
    }

    @Override
    public void onGpsStatusChanged(int event) {
        if (event != GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            return;
        }
        try {
            LocationManager lm = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
            GpsStatus status = lm.getGpsStatus(null);
            int count = 0;
            for (GpsSatellite satellite : status.getSatellites()) {
                if (satellite.usedInFix()) {
                    count++;
                }
            }
            satellitesInFix = count;
        } catch (Exception e) {
            if (debug) {
                Log.w(TAG, e.getMessage());
            }
        }
    }

    void handleBroadcast(Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
            LocationManager lm = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
            WifiManager wm = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> results = new ArrayList<ScanResult>(wm.getScanResults());
            Collections.sort(results, new WifiLevelComparator(this));
            wifiList = results.size() > MAX_WIFI ? results.subList(0, MAX_WIFI) : results;
        }
    }

    /** Builds a new snapshot. */
    void fetchInfo() throws Exception {
        JSONObject info = new JSONObject();
        info.put("time", System.currentTimeMillis());
        info.put("gpsEnabled", gpsEnabled);
        info.put("satellites", satellitesInFix);
        try {
            LocationManager lm = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
            Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                info.put("latitude", location.getLatitude());
                info.put("longitude", location.getLongitude());
                info.put("accuracy", location.getAccuracy());
            }
        } catch (SecurityException e) {
            // no location permission
        }
        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            JSONObject cells = new JSONObject();
            if (CellInfoCollector.getPhoneInfo(tm, cells)) {
                info.put("cell", cells);
            } else {
                info.put("cellIds", new JSONArray(CellIdUtils.getCellIds(tm.getCellLocation())));
            }
        } catch (SecurityException e) {
            // no location/phone permission
        }
        JSONArray wifi = new JSONArray();
        for (ScanResult result : wifiList) {
            JSONObject item = new JSONObject();
            item.put("bssid", result.BSSID);
            item.put("level", result.level);
            wifi.put(item);
        }
        info.put("wifi", wifi);
        latestInfo = info;
        if (debug) {
            debugLog("info " + info);
        }
    }

    /** Stops listening and fetching. */
    public void close() {
        executor.shutdownNow();
        try {
            LocationManager lm = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
            lm.removeGpsStatusListener(this);
        } catch (Exception e) {
            // never added
        }
        if (receiverRegistered) {
            receiverRegistered = false;
            try {
                appContext.unregisterReceiver(receiver);
            } catch (Exception e) {
                // already gone
            }
        }
    }
}
