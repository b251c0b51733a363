/*
 * Keeps message strings in the preference file named by PREF, using PrefStore for storage.
 * putString runs each value through DesCrypto with the key from getk1 before writing it, and
 * getString decrypts it on the way back out. If the crypto step throws, either path falls back to
 * the raw value. A value that was stored unencrypted after a failure is therefore still returned
 * when its decryption throws.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Single store for message strings in the floatwin_msg preferences; values are AES-encrypted on
 * write.
 */
public class EncryptedPrefs extends PrefStore {

    public static final String PREF = "floatwin_msg";

    private static EncryptedPrefs instance = null;

    /**
     * Lazy singleton guarded by the class lock. Only the Context passed on the first call is kept;
     * later contexts are ignored.
     */
    public synchronized static EncryptedPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new EncryptedPrefs(context);
        }
        return instance;
    }

    private EncryptedPrefs(Context context) {
        super(context, PREF);
    }

    @Override
    public synchronized boolean putString(String key, String value) {
        boolean ret = false;
        try {
            ret = super.putString(key, DesCrypto.DES_encrypt(value, DesCrypto.getk1()));// 加密
        } catch (Throwable e) {
            // Stores the plain value when encryption throws, so the write still succeeds.
            ret = super.putString(key, value);
        }
        return ret;
    }

    @Override
    public synchronized boolean remove(String key) {
        return super.remove(key);
    }

    @Override
    public String getString(String key, String defaultValue) {
        String value = "";
        try {
            String stored = super.getString(key, defaultValue);
            value = stored;
            // Null or empty stored values skip decryption and are returned as read, which is the
            // caller's default when the key is absent.
            if (!TextUtils.isEmpty(stored)) {
                value = DesCrypto.DES_decrypt(stored, DesCrypto.getk1());// 解密
            }
        } catch (Throwable e) {
            // Decryption failed, so the stored value is read again and returned undecrypted.
            value = super.getString(key, defaultValue);
        }
        return value;
    }
}
