package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Reads the channel id that the release tool writes into the APK's zip comment (the end of the
 * central directory). The comment is kept in the sdk_apk_info prefs after the first read; -1 when
 * the APK carries none.
 */
public class ApkChannelReader {
    public static int getChannel(Context context) {
        String channel = ChannelPrefs.loadApkChannel(context);
        if (TextUtils.isEmpty(channel)) {
            try (java.util.zip.ZipFile apk = new java.util.zip.ZipFile(context.getApplicationInfo().sourceDir)) {
                channel = apk.getComment();
            } catch (Exception e) {
                Logger.w("ApkChannelReader", e);
            }
            if (TextUtils.isEmpty(channel)) {
                return -1;
            }
            ChannelPrefs.saveApkChannel(context, channel);
        }
        try {
            return Integer.parseInt(channel.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
