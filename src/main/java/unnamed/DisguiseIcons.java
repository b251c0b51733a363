package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.qihoo.magic.DockerApplication;

import java.util.List;

/**
 * Helpers of the float page's clone list: the running state of a cloned package and the soft
 * keyboard for the rename field.
 */
public class DisguiseIcons {

    /**
     * True when any clone of the package has a running process in the plugin manager.
     */
    public static boolean isAppRunning(String pkg) {
        try {
            List plugins = UserPluginHelper.getInstalledPackages(DockerApplication.getAppContext());
            if (plugins == null) {
                return false;
            }
            for (Object o : plugins) {
                PluginInfo info = (PluginInfo) o;
                if (pkg != null && pkg.equals(info.packageName)) {
                    List processes = PluginConstants.pluginManager()
                            .getRunningAppProcesses(pkg, info.groupId);
                    if (processes != null && !processes.isEmpty()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("DisguiseIcons", "isAppRunning", e);
        }
        return false;
    }

    public static void showInputMethod(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
