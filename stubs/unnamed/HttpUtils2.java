// Stand-in for the wallpaper server's HTTP API (a fixed host that can't be reached here): every request gets no data.
package unnamed;

import java.util.HashMap;

public class HttpUtils2 {

    /**
     * Would GET url followed by the URL-encoded params and return the body. Here the server is
     * absent, so the answer is null, as when the network is down: the recommended page shows its
     * retry view, and the local wallpapers work as usual.
     */
    public static String downLoadData(String url, HashMap params) {
        return null;
    }
}
