package unnamed;

import android.support.v4.app.Fragment;

/**
 * A fragment whose screen lists packages: the hosting activity hands it every package added or
 * removed, on the system or inside the plugin framework.
 */
public abstract class BasePackageFragment extends Fragment {
    /**
     * @param action the broadcast action, e.g. android.intent.action.PACKAGE_REMOVED or
     *               com.dralerio.doirplugin.PACKAGE_REMOVED
     * @param packageName the package the broadcast names
     */
    public abstract void onPackageChanged(String action, String packageName);
}
