/*
 * Builds a device identifier as the lowercase hex MD5 of the caller's key, the ANDROID_ID secure
 * setting and the ro.serialno system property, joined in that order.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * 设备唯一标识获取
 *
 */
public final class DeviceIdUtils {

    private static final String logTag = DeviceIdUtils.class.getSimpleName();


    private static String getSerialNo() {
        String serialno = "";
        try {
            // The property is read by reflection on SystemProperties; any failure leaves the
            // serial as an empty string, so the hash then covers only the key and ANDROID_ID.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serialno = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
        }
        return serialno;
    }


    public static String getDeviceId(final Context context, String userKey) {
        return Md5Utils.md5String(userKey + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + getSerialNo());
    }

}
