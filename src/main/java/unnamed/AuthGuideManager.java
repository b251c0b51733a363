package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Entry of the permission-guide library: set up once with the host's providers (null ones get the
 * library's defaults), it picks the ROM adapter (RomFactory) and answers for it whether the ROM is
 * adapted, what a permission's status is, and opens the settings page of a permission.
 */
public class AuthGuideManager {
    /** The adapter of this device's ROM. */
    static RomAdapter authProcessor;
    private final EventDispatcher dispatcher = new EventDispatcher();

    public AuthGuideManager(Context context, boolean workingAsSdk, PreferencesProvider prefProvider,
                            BroadcastHelper2 broadcastHelper, AuthGuideListener listener, RootProxy rootProxy) {
        AppConfig.context = context;
        AppConfig.PACKAGENAME = context.getPackageName();
        AppConfig.LABEL = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        AppConfig.isWorkingAsSdk = workingAsSdk;
        AppConfig.prefProxy = prefProvider != null ? prefProvider : new PreferencesProviderImpl(this);
        AppConfig.uiProxy = listener != null ? listener : new AuthGuideListenerImpl(this);
        AppConfig.rootProxy = rootProxy != null ? rootProxy : new DisabledRootProxy(this);
        BroadcastHelper2 broadcaster = broadcastHelper != null ? broadcastHelper : new BroadcastHelper2Impl(this);

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(AppConfig.PACKAGENAME, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logError(AppConfig.TAG, e.getMessage(), e);
        }
        // The adapters read the flag in init(), so the new version is stored only after them.
        AppConfig.isNewVersionFirstRun = AuthGuidePrefs.getCurrentVersion() != versionCode;
        authProcessor = RomFactory.getInstance().createRom();
        AuthGuidePrefs.setCurrentVersion(versionCode);
        AuthGuidePrefs.setRomName(authProcessor.getName());
        AuthGuidePrefs.setRomVersion(authProcessor.getVersion());

        new ScreenStateMonitor(dispatcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        broadcaster.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("bScreenOn", Intent.ACTION_SCREEN_ON.equals(intent.getAction()));
                dispatcher.request(50, bundle);
            }
        }, filter);
        ThreadUtils.post2Thread(new RootAuthTask(this));
    }

    public boolean isRomAdapted() throws RemoteException {
        return authProcessor.isAdapted();
    }

    public boolean startAuthGuide(int authCode) throws RemoteException {
        Logger2.logDebug(AppConfig.TAG, "guide " + authCode + " on " + authProcessor.getName());
        return authProcessor.startAuthGuide(authCode);
    }

    public int queryAuthStatus(int authCode) {
        return authProcessor.queryAuthStatus(authCode);
    }
}
