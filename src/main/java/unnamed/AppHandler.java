package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The application's shared handler on the main looper.
 */
public class AppHandler extends Handler {
    public AppHandler() {
        super(Looper.getMainLooper());
    }
}
