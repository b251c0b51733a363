package unnamed;

import android.content.Intent;
import android.os.Parcelable;

/**
 * Reads extras of intents that come from other apps. A bad parcel (an unknown class, a broken
 * bundle) throws while the extras are unpacked; these getters then answer null instead.
 */
public class ReflectHelper {
    private static final String TAG = "ReflectHelper";

    public static Parcelable getParcelableExtra(Intent intent, String name) {
        try {
            return intent.getParcelableExtra(name);
        } catch (Throwable e) {
            Logger.w(TAG, "bad extra " + name, e);
            return null;
        }
    }

    public static Parcelable[] getParcelableArrayExtra(Intent intent, String name) {
        try {
            return intent.getParcelableArrayExtra(name);
        } catch (Throwable e) {
            Logger.w(TAG, "bad extra " + name, e);
            return null;
        }
    }

    public static CharSequence getCharSequenceExtra(Intent intent, String name) {
        try {
            return intent.getCharSequenceExtra(name);
        } catch (Throwable e) {
            Logger.w(TAG, "bad extra " + name, e);
            return null;
        }
    }

    /** Any extra under name, whatever its type. */
    public static Object getObjectField(Intent intent, String name) {
        try {
            return intent.getExtras() != null ? intent.getExtras().get(name) : null;
        } catch (Throwable e) {
            Logger.w(TAG, "bad extra " + name, e);
            return null;
        }
    }
}
