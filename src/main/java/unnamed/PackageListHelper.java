package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages installed on the device; an empty list when the package manager fails (its
 * answer can be too large for one binder call on devices with many apps).
 */
public class PackageListHelper {
    private final Context context;

    public PackageListHelper(Context context) {
        this.context = context;
    }

    public List<PackageInfo> getInstalledPackages(int flags) {
        try {
            List<PackageInfo> list = context.getPackageManager().getInstalledPackages(flags);
            return list != null ? list : new ArrayList<PackageInfo>();
        } catch (Exception e) {
            Logger.w("PackageListHelper", "getInstalledPackages", e);
            return new ArrayList<PackageInfo>();
        }
    }
}
