/*
 * Answers whether a string equals the value of any public static final String constant in
 * Settings.System. The values are gathered once by reflection and kept behind a soft reference.
 * The garbage collector may drop them under memory pressure, and the next lookup then rebuilds
 * them.
 */
package unnamed;

import android.provider.Settings;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

public class SettingsKeyCache {
    /**
     * volatile, so a set published inside the lock is visible to threads that read without the
     * lock.
     */
    private static volatile SoftReference cachedKeys;

    public static boolean containsSystemSetting(String settingKey) {
        Set allKeys = null;
        if (cachedKeys != null) allKeys = (Set) cachedKeys.get();
        if (allKeys == null) {
            // The second check inside the lock stops concurrent callers from rebuilding the set
            // twice. The local strong reference keeps the set alive through the contains call
            // below.
            synchronized (SettingsKeyCache.class) {
                if (cachedKeys != null) allKeys = (Set) cachedKeys.get();
                if (allKeys == null) {
                    allKeys = new HashSet();
                    collectSettingKeys(allKeys);
                    cachedKeys = new SoftReference(allKeys);
                }
            }
        }
        return allKeys.contains(settingKey);
    }

    private static void collectSettingKeys(Set dstSet) {
        try {
            Class clz = Settings.System.class;
            Field[] fields = clz.getDeclaredFields();
            if (fields != null) {
                for (Field f : fields) {
                    // The field must be public, static and final, and must be typed String.
                    // f.get(null) then reads its static value. If a failure occurs partway,
                    // whatever was gathered is still cached.
                    if ((f.getModifiers() & Modifier.PUBLIC) != 0 &&
                            (f.getModifiers() & Modifier.STATIC) != 0 &&
                            (f.getModifiers() & Modifier.FINAL) != 0 &&
                            f.getType() == String.class) {
                        dstSet.add(f.get(null));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
