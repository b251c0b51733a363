package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) for values kept in preferences; cipher text is Base64. The key is made
 * once per install and kept in the default preferences.
 */
public class DesCrypto {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String KEY_PREF = "des_crypto_k1";

    public static String DES_encrypt(String plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(UTF8))));
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);
    }

    public static String DES_decrypt(String encrypted, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(UTF8))));
        return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), UTF8);
    }

    public static synchronized String getk1() {
        String key = PrefsHelper2.getDefaultSharedPreferences().getString(KEY_PREF, null);
        if (key == null) {
            byte[] bytes = new byte[8];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            PrefsHelper2.getDefaultSharedPreferences().edit().putString(KEY_PREF, key).apply();
        }
        return key;
    }
}
