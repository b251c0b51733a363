/*
 * Registers hook objects for IPackageManager method names on top of BaseBinderProxy, which is
 * given the host context and the original interface. registerHandlers maps each method name to a
 * handler built with this proxy and the host context, and isEnabled always returns true. The
 * static helpers are shared by those handlers: plugin-package lookup for the default pid, int or
 * long flag handling, merging plugin entries into list results, and removing vending, GMS and
 * whitelisted extra packages from lists in place.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IInterface;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hooking and proxying IPackageManager.
 */
public class PackageManagerProxy extends BaseBinderProxy {

	/**
	 * Log tag shared by the package hooks, for example GetPackageInfoHook and GetPackageUidHook.
	 */
	static final String TAG = PackageManagerProxy.class.getSimpleName();

	public PackageManagerProxy(Context hostContext, IInterface orig) {
		super(hostContext, orig);
	}

	@Override
	protected boolean isEnabled() {
		// The proxy reports itself enabled unconditionally.
		return true;
	}

	@Override
	protected void registerHandlers() {
		// Each put creates a fresh handler, and a later put under the same name would replace the
		// earlier one; checkSignatures and checkUidSignatures each get their own
		// CheckSignaturesHook instance.
		methodHandlers.put("getPackageInfo", new GetPackageInfoHook(this, context));
		methodHandlers.put("getPackageUid", new GetPackageUidHook(this, context));
		methodHandlers.put("getPackageGids", new GetPackageGidsHook(this, context));
		methodHandlers.put("currentToCanonicalPackageNames",
				new CurrentToCanonicalNamesHook(this, context));
		methodHandlers.put("canonicalToCurrentPackageNames",
				new CanonicalToCurrentNamesHook(this, context));
		methodHandlers.put("getPermissionInfo", new PermissionInfoHook(this, context));
		methodHandlers.put("queryPermissionsByGroup",
				new QueryPermissionsByGroupHook(this, context));
		methodHandlers.put("getPermissionGroupInfo", new PermissionGroupInfoHook(this,
				context));
		methodHandlers.put("getAllPermissionGroups",
				new AllPermissionGroupsHook(this, context));
		methodHandlers.put("getApplicationInfo", new ApplicationInfoHook(this, context));
		methodHandlers.put("getActivityInfo", new ActivityInfoHook(this, context));
		methodHandlers.put("getReceiverInfo", new ReceiverInfoHook(this, context));
		methodHandlers.put("getServiceInfo", new ServiceInfoHook(this, context));
		methodHandlers.put("getProviderInfo", new ProviderInfoHook(this, context));
		methodHandlers.put("checkPermission", new CheckPermissionHook(this, context));
		methodHandlers.put("checkUidPermission",
				new CheckUidPermissionHook(this, context));
		methodHandlers.put("addPermission", new AddPermissionHook(this, context));
		methodHandlers.put("removePermission", new RemovePermissionHook(this, context));
		methodHandlers.put("grantPermission", new PackageNameSpoofHook(this, context));
		methodHandlers.put("revokePermission", new RevokePermissionHook(this, context));
		methodHandlers.put("checkSignatures", new CheckSignaturesHook(this, context));
		methodHandlers.put("checkUidSignatures", new CheckSignaturesHook(this, context));

		methodHandlers.put("getPackagesForUid", new PackagesForUidHook(this, context));
		methodHandlers.put("getNameForUid", new NameForUidHook(this, context));
		methodHandlers.put("getUidForSharedUser", new SharedUserUidHook(this, context));
		methodHandlers.put("getFlagsForUid", new FlagsForUidHook(this, context));
		methodHandlers.put("resolveIntent", new ResolveIntentHook(this, context));
		methodHandlers.put("queryIntentActivities",
				new QueryIntentActivitiesHook(this, context));
		methodHandlers.put("queryIntentActivityOptions",
				new QueryIntentActivityOptionsHook(this, context));
		methodHandlers.put("queryIntentReceivers", new QueryIntentReceiversHook(this,
				context));
		methodHandlers.put("resolveService", new ResolveServiceHook(this, context));
		methodHandlers.put("queryIntentServices", new QueryIntentServicesHook(this,
				context));
		methodHandlers.put("queryIntentContentProviders", new QueryIntentProvidersHook(
				this, context));
		methodHandlers.put("getInstalledPackages", new InstalledPackagesHook(this,
				context));
		methodHandlers.put("getPackagesHoldingPermissions",
				new PackagesHoldingPermissionsHook(this, context));
		methodHandlers.put("getInstalledApplications", new InstalledApplicationsHook(
				this, context));
		methodHandlers.put("getPersistentApplications", new ActivityHookStub(this,
				context));
		methodHandlers.put("resolveContentProvider", new ResolveContentProviderHook(
				this, context));
		methodHandlers.put("querySyncProviders", new QuerySyncProvidersHook(this,
				context));
		methodHandlers.put("queryContentProviders", new ResolverHookStub(this, context));
		methodHandlers.put("getInstrumentationInfo", new InstrumentationInfoHook(this,
				context));
		methodHandlers.put("queryInstrumentation", new HiddenQueryHook(this, context));
		methodHandlers.put("getInstallerPackageName", new InstallerPackageNameHook(this,
				context));
		methodHandlers.put("addPackageToPreferred", new AddPackageToPreferredHook(this,
				context));
		methodHandlers.put("removePackageFromPreferred",
				new RemovePackageFromPreferredHook(this, context));
		methodHandlers.put("getPreferredPackages", new ProviderHookStub(this, context));
		methodHandlers.put("resetPreferredActivities",
				new ResetPreferredActivitiesHook(this, context));
		methodHandlers.put("getLastChosenActivity", new LastChosenActivityHook(this,
				context));
		methodHandlers.put("setLastChosenActivity", new SetLastChosenActivityHook(this,
				context));
		methodHandlers.put("addPreferredActivity", new AddPreferredActivityHook(this,
				context));
		methodHandlers.put("replacePreferredActivity", new ReplacePreferredActivityHook(
				this, context));
		methodHandlers.put("clearPackagePreferredActivities",
				new ClearPreferredActivitiesHook(this, context));
		methodHandlers.put("getPreferredActivities",
				new ServiceHookStub(this, context));
		methodHandlers.put("getHomeActivities", new HomeActivitiesHook(this, context));

		methodHandlers.put("setComponentEnabledSetting", new SetComponentEnabledHook(
				this, context));
		methodHandlers.put("getComponentEnabledSetting", new ComponentEnabledHook(this,
				context));
		methodHandlers.put("setApplicationEnabledSetting",
				new SetApplicationEnabledHook(this, context));
		methodHandlers.put("getApplicationEnabledSetting", new ApplicationEnabledHook(
				this, context));
		methodHandlers.put("setPackageStoppedState", new SetPackageStoppedHook(this,
				context));
		methodHandlers.put("deleteApplicationCacheFiles", new DeleteCacheFilesHook(this,
				context));
		methodHandlers.put("clearApplicationUserData", new ClearUserDataHook(this,
				context));
		methodHandlers.put("getPackageSizeInfo",
				new GetPackageSizeInfoHook(this, context));

		methodHandlers.put("performDexOpt", new ComponentHookStub(this, context));

		methodHandlers.put("movePackage", new ActivityOptionsHookStub(this, context));
		methodHandlers.put("addOnPermissionsChangeListener",
				new AddPermissionsListenerHook(this, context));
		methodHandlers.put("removeOnPermissionsChangeListener",
				new RemovePermissionsListenerHook(this, context));
		methodHandlers.put("getPackageInstaller", new GetPackageInstallerHook(this,
				context));
		methodHandlers.put("addPermissionAsync", new AddPermissionAsyncHook(this,
				context));

	}

	/**
	 * True when PluginServiceClient reports the package as a plugin package for the default pid;
	 * GetPackageInfoHook and filterUnavailablePackages use its negation.
	 */
	static boolean isHiddenPackage(String packageName) {
		return PluginServiceClient.getInstance().isPluginPackage(packageName,
				DockerService.getDefaultPid());
	}

	/**
	 * Adds the plugin entries to a list result, a ParceledListSlice or a plain List, and returns
	 * the result to hand back.
	 */
	static Object addPluginEntries(Object result, List plugin) throws IllegalAccessException,
			InstantiationException, InvocationTargetException {
		// A null or empty plugin list returns result itself, without copying it.
		if (plugin == null || plugin.isEmpty()) {
			return result;
		}
		// ParceledListReflect.Class may be null, and then this branch is skipped. A slice result
		// is unpacked through getList, copied, extended and rebuilt through ctor, so the caller's
		// slice list is not extended.
		if (ParceledListReflect.Class != null && ParceledListReflect.Class.isInstance(result)) {
			List list = new ArrayList((List) ParceledListReflect.getList.invoke(result));
			list.addAll(plugin);
			return ParceledListReflect.ctor.newInstance(new Object[]{list});
		}
		// Any result that is not a List, including null, is replaced by just the plugin entries;
		// for example, result [a, b] with plugin [c] gives a new list [a, b, c].
		List list = result instanceof List ? new ArrayList((List) result) : new ArrayList();
		list.addAll(plugin);
		return list;
	}

	/**
	 * Flags are an int before API 33 and a long from then on.
	 */
	static int flagsOf(Object arg) {
		// Any Number is narrowed with intValue, so a long above 32 bits keeps only its low bits,
		// for example 0x100000001L gives 1; values that are not numbers give 0.
		return arg instanceof Number ? ((Number) arg).intValue() : 0;
	}

	static boolean isFlags(Object arg) {
		// Only Integer or Long count as flags, the two types that withFlags can handle.
		return arg instanceof Integer || arg instanceof Long;
	}

	/** The flags argument with the given bits added, of the type the call gave. */
	static Object withFlags(Object arg, int bits) {
		// Keeps the boxed type: Long 0x10 with bits 0x40000 gives Long 0x40010, and Integer 0x10
		// gives Integer 0x40010; arg must be an Integer or a Long.
		return arg instanceof Long ? Long.valueOf((Long) arg | bits) : Integer.valueOf((Integer) arg | bits);
	}

	static void filterHiddenPackages(List list) {
		if (list != null) {
			// Vending and GMS entries are removed only when the Google framework state is not 1 or
			// PluginSettings is disabled for the default pid, the same condition
			// GetPackageInfoHook uses to answer null.
			if (PluginServiceClient.getInstance()
					.getCurrentGoogleFrameworkState() != 1
					|| !PluginSettings.isEnabled(DockerService
							.getDefaultPid())) {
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
							// Entries other than PackageInfo and ApplicationInfo stay in the list.
							continue;
						}

						// Removal goes through the iterator, and a failure on one entry is caught
						// so that iteration continues.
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

					// Removes whitelisted extra packages unless they are plugin packages, matching
					// the extra-package half of GetPackageInfoHook's first check; unlike
					// filterHiddenPackages, it does not depend on the framework state.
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
