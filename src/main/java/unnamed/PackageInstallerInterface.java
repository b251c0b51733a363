package unnamed;

/**
 * @see android.content.pm.IPackageInstaller
 */
public class PackageInstallerInterface {
    public static Class Class = RefClass.init(PackageInstallerInterface.class, "android.content.pm.IPackageInstaller");
}
