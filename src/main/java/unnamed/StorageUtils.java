/*
 * Returns the external storage root path when its state is "mounted", and null otherwise,
 * including when reading the state throws.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

public class StorageUtils {

    public static String getSdcardPath() {
        String flag = null;
        try {
            flag = Environment.getExternalStorageState();
        } catch (Throwable e) {
        }

        String result = null;
        if ((!TextUtils.isEmpty(flag)) && (flag.equals("mounted"))) {
            result = Environment.getExternalStorageDirectory().toString();
        }
        return result;
    }


}
