package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

public class ClonePlugin implements AppCloner {
    Context context;
    private ShortcutProducer producer;

    public ClonePlugin(Context context) {
        this.context = context;
        producer = ShortcutProducerFactory.createProducer(context);
    }

    @Override
    public boolean clone(PackageInfo pkgInfo, IInstallObserver callback) {
        return false;
    }
    
    @Override
    public void startLoad(AppListLoadListener listener) {
        new AppListLoadTask(this, listener).execute(new Void[0]);
    }
    @Override
    public void clean() {
        PluginConstants.pluginManager().forceKillApps(null, -1);
    }

    /**
     * This one-slot array is both the lock and the holder for the package being launched.
     */
    private String[] launchingPackage = new String[1];
    private IInstallObserver launchCallback = new LaunchCallback(this);

    /**
     * Null names are ignored. Waiters on launchingPackage are woken only when the name matches the
     * stored one, ignoring case.
     */
    @Override
    public void tryNotifyLaunch(String pkgName) {
        if (pkgName == null) {
            return;
        }

        try {
            synchronized(launchingPackage) {
                if (launchingPackage[0] != null && launchingPackage[0].equalsIgnoreCase(pkgName)) {
                    launchingPackage.notifyAll();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
	@Override
	public void startlaunch(Context mcontext, PackageInfo info, IActivityCallback callback) {
		
	}
}
