package unnamed;

import java.io.Closeable;

/** Closes streams and cursors, ignoring what closing throws. */
public class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
