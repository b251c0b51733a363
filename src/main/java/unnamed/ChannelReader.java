/*
 * Resolves a numeric channel id once per process and caches it in a static field. The lookup tries
 * the stored preference, then a cid.dat asset, then ApkChannelReader, and otherwise falls back to
 * 100001. A value found by any later step is written back to preferences, so later launches stop
 * at the first step.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.DataInputStream;

public class ChannelReader {
    private static final String TAG = ChannelReader.class.getSimpleName();

    /**
     * -1 marks the cache as empty; any negative value triggers a fresh lookup.
     */
    private static int cachedChannelId = -1;

    public static int readCID(Context context) {
        // Not synchronized, so concurrent first calls may each run the full lookup.
        if (cachedChannelId < 0) {
            //取配置
            int channelId = ChannelPrefs.getChannelFromPref();
            if (-1 != channelId) {
                if (DebugConfig.DEBUG_LOG) Log.d(TAG, "Init from Pref CID = " + channelId);
                cachedChannelId = channelId;
                return channelId;
            }

            //取Assets文件
            channelId = ChannelReader.readChannelFromAssets(context);
            if (-1 != channelId) {
                ChannelPrefs.setChannelToPref(context, channelId);
                if (DebugConfig.DEBUG_LOG) Log.d(TAG, "Init from Assets CID = "
                        + channelId);
                cachedChannelId = channelId;
                return channelId;
            }
            //EOCD读取
            cachedChannelId = ApkChannelReader.getChannel(context);
            // Example: if ApkChannelReader returns -1, the id becomes 100001, and that value is
            // persisted and returned from preferences on every later lookup.
            if (cachedChannelId == -1) {
                cachedChannelId = 100001;
            }
            ChannelPrefs.setChannelToPref(context, cachedChannelId);
            if (DebugConfig.DEBUG_LOG) Log.d(TAG, "Init from EOCD CID = " + cachedChannelId);
        }

        return cachedChannelId;
    }

    private static int readChannelFromAssets(Context context) {
        int result = -1;
        DataInputStream dis = null;
        AssetManager assetManager;
        assetManager = context.getAssets();
        try {
            dis = new DataInputStream(assetManager.open("cid.dat"));
            // Only the first line of the asset is used. A missing file, an empty file or
            // non-numeric text throws inside this try and leaves result at -1.
            String cidStr = dis.readLine().trim();
            result = Integer.parseInt(cidStr);
            if (DebugConfig.DEBUG_LOG) Log.d(TAG, "readChannelFromAssets cid = " + result);
        } catch (Exception e) {
            // 读取失败则返回-1
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (Exception e2) {

                }
            }
        }
        return result;
    }
}
