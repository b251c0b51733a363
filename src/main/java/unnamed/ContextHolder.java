package unnamed;

import android.content.Context;

/**
 * Holds this process's base context: set while the application attaches, attached again once it
 * is created.
 */
public class ContextHolder {
    private static final ContextHolder INSTANCE = new ContextHolder();
    private Context context;

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void attachContext(Context context) {
        if (context != null) {
            this.context = context;
        }
    }

}
