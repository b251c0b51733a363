/*
 * Gathers device identifiers once, at construction, into five public sets. The telephony service
 * gives the device ID and SIM serial, secure settings the Android ID, the Wi-Fi connection info
 * the MAC address, and the default Bluetooth adapter its address. Each lookup runs in its own try
 * block, so a missing permission or service only leaves its own set empty.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class DeviceIdCollector {
    /**
     * Each set holds at most one entry after construction, because each source is read once and
     * empty or null values are skipped.
     */
    public Set deviceIds = new HashSet();
    public Set androidIds = new HashSet();
    public Set wifiMacs = new HashSet();
    public Set bluetoothAddresses = new HashSet();
    public Set simSerials = new HashSet();

    /**
     * 收集设备ID
     */
    public DeviceIdCollector(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                // A SecurityException from a missing phone-state permission is swallowed, and the
                // set stays empty.
                String deviceId = tm.getDeviceId();
                if (!TextUtils.isEmpty(deviceId))
                    deviceIds.add(deviceId);
            } catch (SecurityException e) {
            }

            try {
                String serial = tm.getSimSerialNumber();
                if (!TextUtils.isEmpty(serial))
                    simSerials.add(serial);
            } catch (SecurityException e) {
            }
        }

        try {
            ContentResolver cr = context.getContentResolver();
            String aid = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(aid))
                androidIds.add(aid);
        } catch (Exception e) {
        }


        // Also catches NullPointerException and prints it, so a failure here does not stop the
        // Bluetooth lookup below.
        try {
            WifiManager wm = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo info = wm.getConnectionInfo();
                String macAddress = info != null ? info.getMacAddress() : null;
                if (!TextUtils.isEmpty(macAddress))
                    wifiMacs.add(macAddress);
            }
        } catch (SecurityException e) {
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }


        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            String macAddress = adapter != null ? adapter.getAddress() : null;
            if (!TextUtils.isEmpty(macAddress))
                bluetoothAddresses.add(macAddress);
        } catch (SecurityException e) {
        }

    }
}
