package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * The system activity manager (ActivityManagerNative.getDefault) that ActivityTokenUtils asks to
 * finish an activity.
 */
class ActivityManagerNativeHelper {
    static Object getDefaultManager() throws ClassNotFoundException, NoSuchMethodException,
            InvocationTargetException, IllegalAccessException {
        return Class.forName("android.app.ActivityManagerNative").getMethod("getDefault").invoke(null);
    }
}
