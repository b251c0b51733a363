/*
 * Answers getPackageInfo calls for the package manager proxy by giving a null result, giving
 * plugin package info from PluginServiceClient, or letting the normal call go ahead. The package
 * name and flags are read from the first two arguments. Whitelisted email and extra packages get
 * null, and so do vending and GMS packages under some Google framework states. Other names are
 * looked up as plugins, with the host name first mapped to the current process name, and a hit has
 * its uid replaced by the plugin client's uid for that package.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GetPackageInfoHook extends BaseHook {

	final PackageManagerProxy service;

	public GetPackageInfoHook(PackageManagerProxy service, Context context) {
		super(context);
		this.service = service;
	}

	@Override
	protected boolean beforeInvoke(Object receiver, Method method, Object[] args)
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		Logger.i(PackageManagerProxy.TAG, "getPackageInfo");
		if (null != args) {
			String pkg = null;
			int flags = 0;
			if (args.length > 0 && args[0] != null && args[0] instanceof String) {
				pkg = (String) args[0];
			}
			// flagsOf accepts int or long flags; any other type leaves flags at 0.
			if (args.length > 1 && args[1] != null
					&& PackageManagerProxy.isFlags(args[1])) {
				flags = PackageManagerProxy.flagsOf(args[1]);
			}

			Logger.i(PackageManagerProxy.TAG, "getPackageInfo  packageName "+pkg);
			if (pkg != null) {

				// Email or extra whitelist packages that are not plugin packages are reported as
				// absent through a null result.
				if (!PackageManagerProxy.isHiddenPackage(pkg)
						&& (PluginWhitelist.isEmailPackage(pkg)
						|| PluginWhitelist.isExtraPackage(pkg))) {
					setResult(null);
					return true;
				}

				// Vending and GMS packages get null unless the Google framework state is 1 and
				// PluginSettings is enabled for the default pid.
				if ((PluginServiceClient.getInstance()
						.getCurrentGoogleFrameworkState() != 1 || !PluginSettings
						.isEnabled(DockerService.getDefaultPid()))
						&& (PackageLists.vendingPackages.contains(pkg) || PackageLists.gmsPackages
								.contains(pkg))) {
					setResult(null);
					return true;
				}

				PackageInfo pkginfo = null;
				try {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						// From Android N, when neither 0x80000 nor 0x40000 is set, 0x40000 is
						// added; for example, flags 0x40 become 0x40040.
						if ((flags & 0x80000) == 0
								&& (flags & 0x40000) == 0) {
							flags |= 0x40000;
						}
					}

					// Requests for the host package are answered with the running plugin's package
					if (pkg.equals(context.getPackageName())) {
						pkg = DockerService.getProcessName();
						if (null == pkg) {
							pkg = context.getPackageName();
						}
						// If no process name is known, or it equals the host package, the host's
						// own info comes from the normal path through the superclass.
						if (pkg.equals(context.getPackageName())) {
							return super.beforeInvoke(receiver, method, args);
						}
					}
					// The adjusted flags only reach this lookup, because args keep the caller's
					// flags; any exception leaves pkginfo null.
					pkginfo = PluginServiceClient.getInstance().getPackageInfo(
							pkg, flags, DockerService
							.getDefaultPid());
				} catch (Exception e) {
					e.printStackTrace();
				}

				// This is checked after the lookup, so when DeviceUtils.isMeizu() holds, game
				// whitelist packages get null even if plugin info was found.
				if (DeviceUtils.isMeizu() && PluginWhitelist.isGamePackage(pkg)) {
					setResult(null);
					return true;
				}

				if (pkginfo != null) {
					// The returned applicationInfo.uid is overwritten with the plugin client's uid
					// for pkg, which may by now be the process name rather than the requested
					// name.
					int uid = DockerService.getPluginClient(
							DockerService.getDefaultPid()).getPackageUid(
							pkg);

					pkginfo.applicationInfo.uid = uid;
					setResult(pkginfo);
					Logger.i(PackageManagerProxy.TAG,"packageInfo: "+pkginfo+"  "+pkginfo.packageName+"  "+ pkginfo.applicationInfo.uid+"  "+ DockerService
							.getProcessName());
					return true;
				}

				// A failed lookup falls through to the normal call.
				Logger.i(PackageManagerProxy.TAG, "getPackageInfo(%s) fail,pkginfo is null", pkg);

			}
		}
		return super.beforeInvoke(receiver, method, args);
	}

}
