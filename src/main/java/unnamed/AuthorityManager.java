/*
 * Lazily created singleton that wraps an AuthGuideManager with local helpers: preferences through
 * PrefsHelper2, a broadcaster that does nothing, a logging listener and a root checker that
 * reports no root. Callers can ask whether the ROM is supported, query the status of a permission
 * type, start a guide directly, or request a guide dialog for a type. Only type 27 has a
 * registered guide.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.qihoo.magic.DockerApplication;

public class AuthorityManager {
    private static volatile AuthorityManager instance;
    static final String TAG = AuthorityManager.class.getSimpleName();
    PreferencesProvider prefsProvider = new SharedPrefsProvider(this);
    BroadcastHelper2 broadcaster = new NoOpBroadcaster(this);
    AuthGuideListener authListener = new AuthSuggestListener(this);
    RootProxy rootChecker = new RootChecker(this);
    /**
     * Field initializers run in order, so the four helpers above exist before they are passed
     * here.
     */
    private final AuthGuideManager authManager2 = new AuthGuideManager(
            DockerApplication.getAppContext(), false,
            this.prefsProvider, this.broadcaster, this.authListener, this.rootChecker);
    private SparseArray guides = new SparseArray(2);

    @NonNull
    public static AuthorityManager getInstance() {
        // Double-checked locking; the volatile field makes the finished instance visible to other
        // threads.
        if (instance == null) {
            synchronized (AuthorityManager.class) {
                if (instance == null) {
                    instance = new AuthorityManager();
                }
            }
        }
        return instance;
    }

    private AuthorityManager() {
        guides.put(27, new ResourceAuthGuide(this, authManager2, 27));
    }

    public boolean isRomAdapted() {
        boolean z = false;
        try {
            return this.authManager2.isRomAdapted();
        } catch (RemoteException e) {
            return z;
        }
    }

    public void guideAuthority(int authType) {
        try {
            authManager2.startAuthGuide(authType);
        } catch (RemoteException e) {
        }
    }

    public int queryAuthStatus(int authType) {
        return authManager2.queryAuthStatus(authType);
    }

    public Dialog guideAuthority(Context context, int authType, boolean force) {
        Dialog dialog = null;
        try {
            // A type with no registered guide yields null, and so does a remote failure.
            AuthGuide guide = (AuthGuide) guides.get(authType);
            if (guide != null) {
                dialog = guide.getDialog(context, force);
            }
            return dialog;
        } catch (RemoteException e) {
            return null;
        }
    }
}
