/*
 * Routes hooked activity manager calls to per-method handlers and provides the static helpers
 * those handlers share for plugin lookups. registerHandlers fills methodHandlers with one handler
 * instance per method name, and some handlers also receive this registry. replaceServiceIntent
 * swaps a service intent that targets a plugin for one aimed at a stub service, and
 * rewriteInstallIntent rewrites package-install intents. The lookup helpers call
 * PluginServiceClient with DockerService's default pid. Most lookups turn a RemoteException into
 * null, but replaceServiceIntent rethrows its failures unchanged.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;

import com.dralerio.droidplugin.PluginApplication;

public class ActivityManagerHooks extends HookRegistry {

    /**
     * Log tag shared by the handler classes, which log under this class's simple name rather than
     * their own.
     */
    static final String TAG = ActivityManagerHooks.class.getSimpleName();

    public ActivityManagerHooks(Context context) {
        super(context);
    }

    /**
     * Keys are the intercepted method names. Each entry holds its own handler instance, so two
     * names never share per-call result state even when they use the same class, as
     * checkPermission and checkPermissionWithToken do. Putting the same name twice keeps only the
     * later handler.
     */
    @Override
    protected void registerHandlers() {
        methodHandlers.put("startActivity", new StartActivityMethodHook(context));
        methodHandlers.put("startActivityAsUser", new StartActivityAsUserHook(context));
        methodHandlers.put("startActivityAsCaller", new StartActivityAsCallerHook(context));
        methodHandlers.put("startActivityAndWait", new StartActivityAndWaitHook(context));
        methodHandlers.put("startActivityWithConfig", new StartActivityWithConfigHook(context));
        methodHandlers.put("startActivityIntentSender", new StartActivityIntentSenderHook(context));
        methodHandlers.put("startVoiceActivity", new StartVoiceActivityHook(context));
        methodHandlers.put("startNextMatchingActivity", new StartNextMatchingActivityHook(context));
        methodHandlers.put("startActivityFromRecents", new StartActivityFromRecentsHook(context));

        methodHandlers.put("finishActivity", new FinishActivityHook(context));


        methodHandlers.put("registerReceiver", new RegisterReceiverHook(context));

        methodHandlers.put("unregisterReceiver", new UnregisterReceiverHook(context));
        methodHandlers.put("broadcastIntent", new StartActivityHook(context));
        methodHandlers.put("unbroadcastIntent", new UnbroadcastIntentHook(context));

        methodHandlers.put("moveTaskToBack", new MoveTaskToBackHook(context));
        methodHandlers.put("moveActivityTaskToBack", new MoveActivityToBackHook(context));

        methodHandlers.put("getCallingPackage", new GetCallingPackageHook(context));
        methodHandlers.put("getCallingActivity", new GetCallingActivityHook(context));
        methodHandlers.put("getAppTasks", new GetAppTasksHook(context));
        methodHandlers.put("addAppTask", new AddAppTaskHook(context));
        methodHandlers.put("getTasks", new GetTasksHook(context));

        methodHandlers.put("getServices", new GetServicesHook(context));

        methodHandlers.put("getProcessesInErrorState", new BaseProviderHook(context));
        methodHandlers.put("getContentProvider", new GetContentProviderHook(context));
        methodHandlers.put("getContentProviderExternal", new GetContentProviderExternalHook(context));
        methodHandlers.put("removeContentProviderExternal", new RemoveContentProviderHook(context));
        methodHandlers.put("publishContentProviders", new PublishContentProvidersHook(context));

        methodHandlers.put("getRunningServiceControlPanel", new RunningServiceControlPanelHook(context));
        methodHandlers.put("startService", new StartServiceHook(context));
        methodHandlers.put("stopService", new StopServiceHook(context));
        methodHandlers.put("stopServiceToken", new StopServiceTokenHook(context));
        methodHandlers.put("setServiceForeground", new NotificationHook(context));
        methodHandlers.put("bindService", new BindServiceHook(context));
        methodHandlers.put("unbindService", new UnbindServiceHook(context));
        methodHandlers.put("publishService", new PublishServiceHook(context));
        methodHandlers.put("unbindFinished", new UnbindFinishedHook(context));
        methodHandlers.put("peekService", new PeekServiceHook(context));

        methodHandlers.put("bindBackupAgent", new BindBackupAgentHook(context));
        methodHandlers.put("backupAgentCreated", new BackupAgentCreatedHook(context));
        methodHandlers.put("unbindBackupAgent", new UnbindBackupAgentHook(context));

        methodHandlers.put("killApplicationProcess", new ForceStopPackageHook(context));
        methodHandlers.put("startInstrumentation", new StartInstrumentationHook(context));
        methodHandlers.put("getActivityClassForToken", new GetActivityClassForTokenHook(context));
        methodHandlers.put("getPackageForToken", new TokenPackageHook(context));
        methodHandlers.put("getIntentSender", new PendingIntentSenderHook(context));
        methodHandlers.put("clearApplicationUserData", new PackageQueryHook(context));
        methodHandlers.put("handleIncomingUser", new HandleIncomingUserHook(context));
        methodHandlers.put("grantUriPermission", new GrantUriPermissionHook(context));
        methodHandlers.put("getPersistedUriPermissions", new PackageNameArgHookLegacy(context));
        methodHandlers.put("killBackgroundProcesses", new KillPackageHook(context));
        methodHandlers.put("forceStopPackage", new RemovePackageHook(context));
        methodHandlers.put("getRunningAppProcesses", new RunningAppProcessesHook(context));
        methodHandlers.put("getRunningExternalApplications", new RunningExternalAppsHook(context));
        methodHandlers.put("getMyMemoryState", new MemoryStateHook(context));
        methodHandlers.put("crashApplication", new ReplaceCallerPackageHook(context));
        methodHandlers.put("grantUriPermissionFromOwner", new GrantUriPermissionFromOwnerHook(context));
        methodHandlers.put("checkGrantUriPermission", new ReplacePackageHook(context));

        methodHandlers.put("startActivities", new StartActivitiesHook(context));

        methodHandlers.put("getPackageScreenCompatMode", new PackageNameArgHookV15(context));
        methodHandlers.put("setPackageScreenCompatMode", new ReplacePackageNameSdkHook(context));
        methodHandlers.put("getPackageAskScreenCompat", new PackageNameArgHook2(context));
        methodHandlers.put("setPackageAskScreenCompat", new ReplaceCallingPackageHook(context));

        methodHandlers.put("navigateUpTo", new NoopHook(context));

        methodHandlers.put("serviceDoneExecuting", new IgnoreBinderHook(this, context));

        methodHandlers.put("isUserRunning", new IsUserRunningHook(this, context));
        methodHandlers.put("checkPermission", new CheckPermissionHook(this, context));
        methodHandlers.put("checkPermissionWithToken", new CheckPermissionHook(this, context));
        methodHandlers.put("getUidForIntentSender", new GetUidForIntentSenderHook(this, context));
        methodHandlers.put("getCurrentUser", new GetCurrentUserHook(this, context));
        methodHandlers.put("getPackageForIntentSender", new IntentSenderPackageHook(this, context));
        methodHandlers.put("shouldUpRecreateTask", new ReturnFalseHook(context));
        methodHandlers.put("setAppLockedVerifying", new ReplacePackageNameHook(this, context));

        methodHandlers.put("updateConfiguration", new UpdateConfigurationHook(this, context));
        methodHandlers.put("updatePersistentConfiguration", new UpdatePersistentConfigurationHook(this, context));
    }

    private static void initSysCallback(String hostPkg) {
        SysCallbackChecker.getInstance(null, null);
        SysCallbackChecker.checkSysCallback();
    }

    /**
     * Returns true only for an install request: action VIEW or INSTALL_PACKAGE, together with
     * either the package-archive MIME type (compared ignoring case) or a data URI starting with
     * market:. For example, ACTION_VIEW with type application/vnd.android.package-archive
     * qualifies, while ACTION_SEND with the same type does not. Any exception is logged and the
     * method returns false.
     */
    static boolean rewriteInstallIntent(Context context, Intent intent, Object[] args, int intentIndex) {
        boolean handled = false;
        try {
            String mimeType = intent.getType();
            String action = intent.getAction();
            Uri intentData = intent.getData();

            if ((Intent.ACTION_VIEW.equals(action) || Intent.ACTION_INSTALL_PACKAGE.equals(action))
                    && ("application/vnd.android.package-archive".equalsIgnoreCase(mimeType)
                    || (intentData != null && intentData.toString().startsWith("market:"))
            )) {
                UriRewriter.rewriteIntentUris(intent);
                // Puts the mimeType read before the rewrite back onto the current data, so the
                // type is kept even if the rewrite went through Intent.setData, which clears it.
                intent.setDataAndType(intent.getData(), mimeType);
                // The intent is stored back at intentIndex so that the caller's argument array
                // holds the rewritten intent.
                args[intentIndex] = intent;
                handled = true;
            }
        } catch (Exception ex) {
            Logger.e(TAG, "" + ex);
        }
        return handled;
    }

    /**
     * Resolves the first Intent argument as a service. When it belongs to a plugin package, that
     * argument is replaced by an intent for a stub service picked by PluginServiceClient, and the
     * plugin's ServiceInfo is returned. It returns null and leaves args unchanged in three cases:
     * the component is in the host's package; the target is listed in vendingPackages or
     * gmsPackages while the framework state is not 1 or the default pid is disabled; or the
     * service is not a plugin's.
     */
    static ServiceInfo replaceServiceIntent(Object[] args) throws android.os.DeadObjectException {
        try {
            int index = findIntentArgIndex(args);
            if (args != null && args.length > 1 && index >= 0) {
                Intent target = null;
                target = (Intent) args[index];
                ServiceInfo replaceServiceInfo = null;
                ComponentName component = target.getComponent();
                // A component in the host app's own package is not redirected, so the call
                // proceeds with the original intent.
                if (component != null && PluginApplication.getAppContext().getPackageName().equals(component.getPackageName())) {
                    Logger.d(TAG, "intent=%s is Magic Service ,so return null!", target.toString());
                    return null;
                }

                // Unless the framework state is 1 and the default pid is enabled, targets in
                // vendingPackages or gmsPackages are passed through. This is checked against both
                // the intent's package and its component's package.
                if (PluginServiceClient.getInstance().getCurrentGoogleFrameworkState() != 1
                        || !PluginSettings.isEnabled(DockerService.getDefaultPid())) {
                    if (PackageLists.vendingPackages.contains(target.getPackage()) ||
                            PackageLists.gmsPackages.contains(target.getPackage())) {
                        return null;
                    }
                    if (component != null && (PackageLists.vendingPackages.contains(component.getPackageName()) ||
                            PackageLists.gmsPackages.contains(component.getPackageName()))) {
                        return null;
                    }
                }

                // A RemoteException during resolution makes serviceInfo null, which leads to the
                // not-found branch and a null return.
                ServiceInfo serviceInfo = queryServiceInfo(PluginProcessManager.getHostVersion(), target);
                boolean found = false;
                ServiceInfo proxyServiceInfo = serviceInfo;

                if (serviceInfo != null && isPluginPackage(proxyServiceInfo.packageName)) {
                    found = true;
                }

                if (found) {
                    Logger.d(TAG, "replaceFirstServiceIntentOfArgs ser:" + proxyServiceInfo.toString());
                    ServiceInfo stubService = PluginServiceClient.getInstance().selectStubServiceInfo(proxyServiceInfo, DockerService.getDefaultPid());
                    if (stubService == null) {
                        // A plugin service with no available stub is treated as an error rather
                        // than a pass-through. This exception is caught below and rethrown to the
                        // caller.
                        throw new Exception("RFS:proxy return null!");
                    } else {
                        replaceServiceInfo = proxyServiceInfo;
                        Intent proxyIntent = new Intent();
                        // The stub intent names the stub component explicitly and uses the plugin
                        // service's class name as its action. It also carries a copy of the
                        // original intent, the plugin ServiceInfo under target_info, and the
                        // plugin's virtual uid under target_vuid.
                        proxyIntent.setClassName(stubService.packageName, stubService.name);
                        proxyIntent.setAction(proxyServiceInfo.name);

                        // the original intent travels along with the stub intent
                        Intent oldIntent = new Intent(target);
                        proxyIntent.putExtra("com.dralerio.droidplugin.OldIntent", oldIntent);

                        proxyIntent.putExtra("target_info", proxyServiceInfo);

                        int vuid = PluginServiceClient.getInstance().getVirtualUid(proxyServiceInfo.packageName, -1, DockerService.getDefaultPid());
                        proxyIntent.putExtra("target_vuid", vuid);


                        // Only the first Intent argument is replaced; later Intent arguments are
                        // not inspected.
                        args[index] = proxyIntent;
                        Logger.d(TAG, "replaceFirstServiceIntentOfArgs proxy info:" + stubService.toString());
                    }

                } else {
                    Logger.i(TAG, "RFS:return " + (serviceInfo == null ? false : true) + "," + target);

                }

                return replaceServiceInfo;
            }
            // Reached when args is null, has fewer than two elements or holds no Intent. The
            // message records the index and the length, with -1 standing for a null array; for
            // example, a single non-Intent argument gives RFS:-1,1.
            throw new Exception("RFS:" + index + "," + ((args == null) ? -1 : args.length));
        } catch (Throwable e) {
            // Every throwable from the block, including the two thrown above, reaches the caller
            // unwrapped through rethrow. As a result, checked exceptions other than
            // DeadObjectException can escape despite the signature.
            rethrow(e);
        }

        // Never reached, because rethrow always throws; the compiler cannot see that, so it needs
        // a return here.
        return null;
    }

    /**
     * Gives the index of the first Intent element, or -1 for a null or empty array or one with no
     * Intent.
     */
    private static int findIntentArgIndex(Object[] args) {
        if (args != null && args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                if (args[i] != null && args[i] instanceof Intent) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Returns the stub activity selected for a plugin activity. It returns null when target is
     * null, when no stub is selected, or when the lookup throws, in which case the exception is
     * only printed.
     */
    static ActivityInfo proxyActivityInfo(ActivityInfo pluginActivity, Intent target, IBinder resultTo, int vuid) {
        try {
            if (target != null) {
                ActivityInfo stubActivity = PluginServiceClient.getInstance().selectStubActivityInfo(pluginActivity, target, resultTo, vuid, DockerService.getDefaultPid());
                if (stubActivity != null) {
                    return stubActivity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Resolves an intent to an ActivityInfo with flags 0; a RemoteException gives null.
     */
    static ActivityInfo queryActivityInfo(int hostVersion, Intent intent) {
        try {
            return PluginServiceClient.getInstance().resolveActivityInfo(hostVersion, intent, 0, DockerService.getDefaultPid());
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Same as queryActivityInfo but for services; replaceServiceIntent relies on the null result
     * after a RemoteException.
     */
    static ServiceInfo queryServiceInfo(int hostVersion, Intent intent) {
        try {
            return PluginServiceClient.getInstance().resolveServiceInfo(hostVersion, intent, 0, DockerService.getDefaultPid());
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Tells whether pkg is a plugin package under the default pid. The grant and running-app
     * handlers use it to decide which entries or arguments to rewrite.
     */
    static boolean isPluginPackage(String pkg) {
        return PluginServiceClient.getInstance().isPluginPackage(pkg, DockerService.getDefaultPid());
    }

    /**
     * Gives the ApplicationInfo the plugin service client holds for pkg, with flags 0.
     * RunningExternalAppsHook keeps the original entry when this returns null.
     */
    static ApplicationInfo queryApplicationInfo(String pkg) {
        return PluginServiceClient.getInstance().getApplicationInfo(pkg, 0, DockerService.getDefaultPid());
    }

    /**
     * Forwards pkg and callback, null or not, to the client's clearApplicationUserData. It returns
     * true whatever happens; a RemoteException is only logged.
     */
    static boolean setPackageCallback(String pkg, Object callback) {
        try {
            if (callback == null) {
                PluginServiceClient.getInstance().clearApplicationUserData(pkg, null, DockerService.getDefaultPid());
            } else {
                PluginServiceClient.getInstance().clearApplicationUserData(pkg, callback, DockerService.getDefaultPid());
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "clearApplicationUserData", e);
        }

        return true;
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it cannot fail, and the original throwable
        // propagates with its own type.
        throw (T) thrown;
    }

}
