package unnamed;

import android.content.Context;

/** Build switches of the release build, and the channel id the analytics report. */
public class DebugConfig {
    public static final boolean DEBUG = false;
    public static final boolean DEBUG_LOG = false;

    public static int getCID(Context context) {
        return ChannelReader.readCID(context);
    }
}
