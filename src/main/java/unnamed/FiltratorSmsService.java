/*
 * Singleton that holds the context for SMS filtering. Unlike the number service, its setContext
 * runs no initialisation step: it only stores the context and always returns true.
 */
package unnamed;

import android.content.Context;

public class FiltratorSmsService {

    private static volatile FiltratorSmsService instance;

    private Context context;
    private static boolean DEBUG = false;
    private static String TAG = DEBUG ? "FiltratorSmsService" : FiltratorSmsService.class.getSimpleName() ;

    public static FiltratorSmsService getInstance() {
        if (instance == null) {
            synchronized (FiltratorSmsService.class) {
                if (instance == null) {
                    instance = new FiltratorSmsService();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized like the number service, so setting the context is serialised on the instance.
     */
    public synchronized boolean setContext(Context context) {
        this.context = context;
        return true;
    }

}
