package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IInterface;

import java.util.Iterator;
import java.util.List;

/**
 * Hooking and proxying IPackageManager.
 */
public class PackageManagerProxy extends BaseBinderProxy {

	static final String TAG = PackageManagerProxy.class.getSimpleName();

	public PackageManagerProxy(Context hostContext, IInterface orig) {
		super(hostContext, orig);
	}

	@Override
	protected boolean isEnabled() {
		// Always true, so this proxy's hooks are never switched off by the enabled check.
		return true;
	}

	/**
	 * Keys must match IPackageManager method names exactly. A repeated put with the same key would
	 * replace the earlier handler. Some handler types serve several keys, e.g. checkSignatures and
	 * checkUidSignatures.
	 */
	@Override
	protected void registerHooks() {
		hooks.put("getPackageInfo", new GetPackageInfoHook(this, context));
		hooks.put("getPackageUid", new GetPackageUidHook(this, context));
		hooks.put("getPackageGids", new GetPackageGidsHook(this, context));
		hooks.put("currentToCanonicalPackageNames",
				new CurrentToCanonicalNamesHook(this, context));
		hooks.put("canonicalToCurrentPackageNames",
				new CanonicalToCurrentNamesHook(this, context));
		hooks.put("getPermissionInfo", new PermissionInfoHook(this, context));
		hooks.put("queryPermissionsByGroup",
				new QueryPermissionsByGroupHook(this, context));
		hooks.put("getPermissionGroupInfo", new PermissionGroupInfoHook(this,
				context));
		hooks.put("getAllPermissionGroups",
				new AllPermissionGroupsHook(this, context));
		hooks.put("getApplicationInfo", new ApplicationInfoHook(this, context));
		hooks.put("getActivityInfo", new ActivityInfoHook(this, context));
		hooks.put("getReceiverInfo", new ReceiverInfoHook(this, context));
		hooks.put("getServiceInfo", new ServiceInfoHook(this, context));
		hooks.put("getProviderInfo", new ProviderInfoHook(this, context));
		hooks.put("checkPermission", new CheckPermissionHook(this, context));
		hooks.put("checkUidPermission",
				new CheckUidPermissionHook(this, context));
		hooks.put("addPermission", new AddPermissionHook(this, context));
		hooks.put("removePermission", new RemovePermissionHook(this, context));
		hooks.put("grantPermission", new PackageNameSpoofHook(this, context));
		hooks.put("revokePermission", new RevokePermissionHook(this, context));
		hooks.put("checkSignatures", new CheckSignaturesHook(this, context));
		hooks.put("checkUidSignatures", new CheckSignaturesHook(this, context));

		hooks.put("getPackagesForUid", new PackagesForUidHook(this, context));
		hooks.put("getNameForUid", new NameForUidHook(this, context));
		hooks.put("getUidForSharedUser", new SharedUserUidHook(this, context));
		hooks.put("getFlagsForUid", new FlagsForUidHook(this, context));
		hooks.put("resolveIntent", new ResolveIntentHook(this, context));
		hooks.put("queryIntentActivities",
				new QueryIntentActivitiesHook(this, context));
		hooks.put("queryIntentActivityOptions",
				new QueryIntentActivityOptionsHook(this, context));
		hooks.put("queryIntentReceivers", new QueryIntentReceiversHook(this,
				context));
		hooks.put("resolveService", new ResolveServiceHook(this, context));
		hooks.put("queryIntentServices", new QueryIntentServicesHook(this,
				context));
		hooks.put("queryIntentContentProviders", new QueryIntentProvidersHook(
				this, context));
		hooks.put("getInstalledPackages", new InstalledPackagesHook(this,
				context));
		hooks.put("getPackagesHoldingPermissions",
				new PackagesHoldingPermissionsHook(this, context));
		hooks.put("getInstalledApplications", new InstalledApplicationsHook(
				this, context));
		hooks.put("getPersistentApplications", new ActivityHookStub(this,
				context));
		hooks.put("resolveContentProvider", new ResolveContentProviderHook(
				this, context));
		hooks.put("querySyncProviders", new QuerySyncProvidersHook(this,
				context));
		hooks.put("queryContentProviders", new ResolverHookStub(this, context));
		hooks.put("getInstrumentationInfo", new InstrumentationInfoHook(this,
				context));
		hooks.put("queryInstrumentation", new HiddenQueryHook(this, context));
		hooks.put("getInstallerPackageName", new InstallerPackageNameHook(this,
				context));
		hooks.put("addPackageToPreferred", new AddPackageToPreferredHook(this,
				context));
		hooks.put("removePackageFromPreferred",
				new RemovePackageFromPreferredHook(this, context));
		hooks.put("getPreferredPackages", new ProviderHookStub(this, context));
		hooks.put("resetPreferredActivities",
				new ResetPreferredActivitiesHook(this, context));
		hooks.put("getLastChosenActivity", new LastChosenActivityHook(this,
				context));
		hooks.put("setLastChosenActivity", new SetLastChosenActivityHook(this,
				context));
		hooks.put("addPreferredActivity", new AddPreferredActivityHook(this,
				context));
		hooks.put("replacePreferredActivity", new ReplacePreferredActivityHook(
				this, context));
		hooks.put("clearPackagePreferredActivities",
				new ClearPreferredActivitiesHook(this, context));
		hooks.put("getPreferredActivities",
				new ServiceHookStub(this, context));
		hooks.put("getHomeActivities", new HomeActivitiesHook(this, context));

		hooks.put("setComponentEnabledSetting", new SetComponentEnabledHook(
				this, context));
		hooks.put("getComponentEnabledSetting", new ComponentEnabledHook(this,
				context));
		hooks.put("setApplicationEnabledSetting",
				new SetApplicationEnabledHook(this, context));
		hooks.put("getApplicationEnabledSetting", new ApplicationEnabledHook(
				this, context));
		hooks.put("setPackageStoppedState", new SetPackageStoppedHook(this,
				context));
		hooks.put("deleteApplicationCacheFiles", new DeleteCacheFilesHook(this,
				context));
		hooks.put("clearApplicationUserData", new ClearUserDataHook(this,
				context));
		hooks.put("getPackageSizeInfo",
				new GetPackageSizeInfoHook(this, context));

		hooks.put("performDexOpt", new ComponentHookStub(this, context));

		hooks.put("movePackage", new ActivityOptionsHookStub(this, context));
		hooks.put("addOnPermissionsChangeListener",
				new AddPermissionsListenerHook(this, context));
		hooks.put("removeOnPermissionsChangeListener",
				new RemovePermissionsListenerHook(this, context));
		hooks.put("getPackageInstaller", new GetPackageInstallerHook(this,
				context));
		hooks.put("addPermissionAsync", new AddPermissionAsyncHook(this,
				context));

	}

	/**
	 * A package counts as hidden when the plugin service reports it as a plugin package for the
	 * default pid.
	 */
	static boolean isHiddenPackage(String packageName) {
		return PluginServiceClient.getInstance().isPluginPackage(packageName,
				DockerService.getDefaultPid());
	}

	/**
	 * A null list is a no-op. Entries named in vendingPackages or gmsPackages are removed unless
	 * the framework state is 1 and the default pid is allowed; in that case the list is left as it
	 * is.
	 */
	static void filterHiddenPackages(List list) {
		if (list != null) {
			if (PluginServiceClient.getInstance()
					.getCurrentGoogleFrameworkState() != 1
					|| !PluginSettings.isAllowed(DockerService
							.getDefaultPid())) {
				// Removal goes through the iterator so the list can shrink mid-loop, which
				// requires a list that supports remove(). Entries that are neither PackageInfo nor
				// ApplicationInfo are kept.
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					// A failure on one entry, including an unsupported remove, is ignored and the
					// loop moves on to the next.
					try {
						Object obj = iter.next();
						String pkg = null;
						if (obj instanceof PackageInfo) {
							pkg = ((PackageInfo) obj).packageName;
						} else if (obj instanceof ApplicationInfo) {
							pkg = ((ApplicationInfo) obj).packageName;
						} else {
							continue;
						}

						if (PackageLists.vendingPackages.contains(pkg)
								|| PackageLists.gmsPackages.contains(pkg)) {
							iter.remove();
						}
					} catch (Exception e) {
						// ignore;
					}
				}
			}

		}
	}

	/**
	 * Removes entries that PluginWhitelist marks as extra packages, except plugin packages, which
	 * are kept. A null list is a no-op. Failures per entry are ignored, as above.
	 */
	static void filterUnavailablePackages(List list) {
		if (list != null) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				try {
					Object obj = iter.next();
					String pkg = null;
					if (obj instanceof PackageInfo) {
						pkg = ((PackageInfo) obj).packageName;
					} else if (obj instanceof ApplicationInfo) {
						pkg = ((ApplicationInfo) obj).packageName;
					} else {
						continue;
					}

					if (!isHiddenPackage(pkg)
							&& PluginWhitelist.isExtraPackage(pkg)) {
						iter.remove();
					}
				} catch (Exception e) {
					// ignore;
				}
			}
		}
	}

}
