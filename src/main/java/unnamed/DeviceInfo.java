/*
 * Captures the SDK level and lowercased Build fields once, when the class initialises, so the
 * values stay fixed for the process; only product, model and brand are public.
 */
package unnamed;

import android.os.Build;

/**
 * 设备Build信息.
 */
public class DeviceInfo {

    private final static int sdkInt = Build.VERSION.SDK_INT;

    public final static String product = Build.PRODUCT.toLowerCase();
    public final static String model = Build.MODEL.toLowerCase();
    public final static String brand = Build.BRAND.toLowerCase();
    private final static String manufacturer = Build.MANUFACTURER.toLowerCase();
    private final static String host = Build.HOST.toLowerCase();
    private final static String display = Build.DISPLAY.toLowerCase();
    private final static String fingerprint = Build.FINGERPRINT.toLowerCase();

}
