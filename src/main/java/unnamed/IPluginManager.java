/*
 * Defines the binder interface of the plugin manager together with its Stub and Proxy, so a
 * process can call the service that lives in another process. A caller gets an IPluginManager from
 * Stub.asInterface. Inside the service's own process that is the Stub itself; elsewhere it is a
 * Proxy that writes the interface token and each argument into a Parcel, sends it with transact
 * under a fixed code from 1 to 110, and decodes the reply. Stub.onTransact reads the same fields
 * in the same order, calls the abstract method, and writes the result after a no-exception header.
 * Proxy and Stub must agree on every code and on the order of every field, so changing one side
 * alone corrupts the call.
 */
package unnamed;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.IPackageInstallerSession;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dralerio.droidplugin.client.PendingResultInfo;

import java.util.List;

/**
 * Every method except isReady declares RemoteException. Each method travels under its own
 * transaction code, given in the comments below. Most methods end with an int that is passed
 * through unchanged.
 */
public interface IPluginManager extends IInterface {

    /**
     * Code 1. The bundle is sent behind a presence flag, so it may be null. The binder is written
     * directly.
     */
    int dealPendingActivityIntent(int i, int i2, IBinder iBinder, Bundle bundle, int i3) throws RemoteException;

    /**
     * Code 2. The intent and the bundle may each be null. strArr travels as a string array and may
     * itself be null.
     */
    int broadcastIntent(int i, Intent intent, IBinder iBinder, String str, Bundle bundle, String[] strArr, int i2) throws RemoteException;

    /**
     * Code 3. This is the overload that takes the Intent first; code 57 is the overload that
     * starts with two strings.
     */
    int startActivityByService(Intent intent, IBinder iBinder, int i, Bundle bundle, int i2) throws RemoteException;

    /**
     * Code 4. The callback is sent as its binder, or as null when none is given.
     */
    int startMainActivityByService(Intent intent, IBinder iBinder, int i, Bundle bundle, IActivityCallback iActivityCallback, int i2) throws RemoteException;

    /**
     * Code 5. A null PackageInfo is allowed on the wire and reaches the implementation as null.
     */
    int installPackageFromSys(PackageInfo packageInfo, IInstallObserver observer, int i) throws RemoteException;

    /**
     * Code 6. The request may be null; the bridge travels as a binder.
     */
    int getMIMEType(IProcessBridge iProcessBridge, com.dralerio.droidplugin.pm.ComponentRequest request, String str, int i) throws RemoteException;

    /**
     * Code 7. The observer is passed as a binder, or as null.
     */
    int installPackage(String str, int i, IInstallObserver observer, int i2) throws RemoteException;

    /**
     * Code 8. A null ComponentName result comes back as null through a 0 flag.
     */
    ComponentName startServiceByService(Intent intent, int i) throws RemoteException;

    /**
     * Code 9. Both the filter sent and the filter returned may be null.
     */
    IntentFilter registerReceiverIntentFilter(IntentFilter intentFilter, int i) throws RemoteException;

    /**
     * Code 10. The first of two selectStubActivityInfo overloads; on the wire only their codes
     * tell them apart.
     */
    ActivityInfo selectStubActivityInfo(int i, Intent intent, IBinder iBinder, int i2, int i3) throws RemoteException;

    /**
     * Code 11. A null argument and a null result are both carried by presence flags.
     */
    ActivityInfo getActivityInfo(ComponentName componentName, int i, int i2) throws RemoteException;

    /**
     * Code 12. The overload that takes an ActivityInfo, sent under its own code, distinct from
     * code 10.
     */
    ActivityInfo selectStubActivityInfo(ActivityInfo activityInfo, Intent intent, IBinder iBinder, int i, int i2) throws RemoteException;

    /**
     * Code 13. Returns null when the remote side returned null.
     */
    PackageInfo getPackageInfo(String str, int i, int i2) throws RemoteException;

    /**
     * Code 14. A lookup by name whose ProviderInfo result may be null.
     */
    ProviderInfo resolveContentProvider(int i, String str, int i2, int i3) throws RemoteException;

    /**
     * Code 15. The request and the result may each be null.
     */
    ProviderInfo selectStubProviderInfo(com.dralerio.droidplugin.pm.ComponentRequest request, String str, int i) throws RemoteException;

    /**
     * Code 16. The ResolveInfo result may be null.
     */
    ResolveInfo resolveIntent(int i, Intent intent, String str, int i2, int i3) throws RemoteException;

    /**
     * Code 17. The request and the result may each be null.
     */
    ServiceInfo selectStubServiceInfo(com.dralerio.droidplugin.pm.ComponentRequest request, int i) throws RemoteException;

    /**
     * Code 18. The IBinder comes back as a strong binder reference and may be null.
     */
    IBinder getBinderFromPlugin(String str, String str2, String str3, int i) throws RemoteException;

    /**
     * Code 19. The String result may be null.
     */
    String getProcessNameForUid(int i, int i2, String str, int i3) throws RemoteException;

    /**
     * Code 20. The token binder is sent as is.
     */
    String getCallingPackage(IBinder iBinder, int i) throws RemoteException;

    /**
     * Code 21. On the caller side the List is rebuilt as an ArrayList, with elements resolved
     * through the Proxy's class loader.
     */
    List queryIntentActivities(Intent intent, String str, int i, int i2) throws RemoteException;

    /**
     * Code 22. Returns a List, decoded as for code 21.
     */
    List getReceiverIntentFilter(ActivityInfo activityInfo, int i) throws RemoteException;

    /**
     * Code 23. Sends three strings and a binder, and gets back a PluginComponentInfo or null.
     */
    msdocker.PluginComponentInfo reportMyProcessName(String str, String str2, String str3, IBinder iBinder, int i) throws RemoteException;

    /**
     * Code 24. The ParceledList result may be null.
     */
    msdocker.ParceledList getInstalledPackages(int i, int i2) throws RemoteException;

    /**
     * Code 25. The five-argument overload.
     */
    msdocker.PluginPackageInfo getRunningProcessInfo(int i, String str, int i2, String str2, int i3) throws RemoteException;

    /**
     * Code 26. The six-argument overload; i4 is written after i3.
     */
    msdocker.PluginPackageInfo getRunningProcessInfo(int i, String str, int i2, String str2, int i3, int i4) throws RemoteException;

    /**
     * Code 27. A PluginIntentInfo goes out and a PluginIntentInfo, possibly null, comes back.
     */
    msdocker.PluginIntentInfo transRunningTaskInfo(msdocker.PluginIntentInfo stateInfo, int i) throws RemoteException;

    /**
     * Code 28. Void, but the call still waits for the reply and rethrows a remote exception.
     */
    void notifyPackageEvent(int i, int i2, String str, String str2, int i3) throws RemoteException;

    /**
     * Code 29. A void call that still waits for its reply.
     */
    void updateProcessState(int i, String str, int i2) throws RemoteException;

    /**
     * Code 30. The intent may be null.
     */
    void restartLauncherStubActivity(Intent intent, String str, int i) throws RemoteException;

    /**
     * Code 31. The three parcelable arguments may each be null independently.
     */
    void onActivityOnNewIntent(ActivityInfo activityInfo, ActivityInfo activityInfo2, Intent intent, int i) throws RemoteException;

    /**
     * Code 32. Both ActivityInfo arguments are flagged, so either may be null.
     */
    void onActivityDestroy(ActivityInfo activityInfo, ActivityInfo activityInfo2, IBinder iBinder, int i) throws RemoteException;

    /**
     * Code 33. Same layout as code 32, with an extra int at the end.
     */
    void onActivityCreated(ActivityInfo activityInfo, ActivityInfo activityInfo2, IBinder iBinder, int i, int i2) throws RemoteException;

    /**
     * Code 34. Two ProviderInfo values, each behind its own flag.
     */
    void onProviderCreated(ProviderInfo providerInfo, ProviderInfo providerInfo2, int i) throws RemoteException;

    /**
     * Code 35. Two ServiceInfo values, each behind its own flag.
     */
    void onServiceDestroy(ServiceInfo serviceInfo, ServiceInfo serviceInfo2, int i) throws RemoteException;

    /**
     * Code 36. The Intent array is sent as a typed array.
     */
    void registerIntentSender(IBinder iBinder, Intent[] intentArr, String str, int i) throws RemoteException;

    /**
     * Code 37. The request may be null.
     */
    void unbindService(IProcessBridge iProcessBridge, com.dralerio.droidplugin.pm.ComponentRequest request, IBinder iBinder, int i) throws RemoteException;

    /**
     * Code 38. Same as code 37, plus a ComponentName that may be null.
     */
    void bindService(IProcessBridge iProcessBridge, com.dralerio.droidplugin.pm.ComponentRequest request, IBinder iBinder, ComponentName componentName, int i) throws RemoteException;

    /**
     * Code 39. Sends the callback's binder, or null.
     */
    void setClientCallback(IClientCallback clientCallback, int i) throws RemoteException;

    /**
     * Code 40. A string, a binder and an int.
     */
    void addMainBinder(String str, IBinder iBinder, int i) throws RemoteException;

    /**
     * Code 41. The second string follows the binder.
     */
    void addMainBinderForProcess(String str, IBinder iBinder, String str2, int i) throws RemoteException;

    /**
     * Code 42. The callback is sent as a binder.
     */
    void deleteApplicationCacheFiles(String str, IPluginCallback callback, int i) throws RemoteException;

    /**
     * Code 43. pendingResultInfo may be null.
     */
    void finishReceiver(String str, PendingResultInfo pendingResultInfo, int i) throws RemoteException;

    /**
     * Code 44. Two strings and an int; a void call.
     */
    void removeMainBinderByName(String str, String str2, int i) throws RemoteException;

    /**
     * Code 45. serviceInfo may be null.
     */
    void onServiceCreated(String str, String str2, ServiceInfo serviceInfo, int i) throws RemoteException;

    /**
     * Code 46. Two strings, a binder and an int.
     */
    void unRegisterReceiver(String str, String str2, IBinder iBinder, int i) throws RemoteException;

    /**
     * Code 47. Each boolean is sent as the int 1 or 0.
     */
    void setPluginFlags(String str, boolean z, boolean z2, int i) throws RemoteException;

    /**
     * Code 48. z is sent as 1 or 0.
     */
    void unInstallGoogleFramework(boolean z, int i) throws RemoteException;

    /**
     * Code 49. The only method with neither arguments nor a RemoteException clause.
     */
    boolean isReady();

    /**
     * Code 50. z is sent as 1 or 0, and the boolean result comes back the same way.
     */
    boolean isUserRunning(int i, boolean z) throws RemoteException;

    /**
     * Code 51. The intent and the request may each be null.
     */
    boolean stopService(Intent intent, com.dralerio.droidplugin.pm.ComponentRequest request, int i, int i2) throws RemoteException;

    /**
     * Code 52. The callback and the second binder are both sent as binders.
     */
    boolean checkPermissionForBinder(IServiceCallback2 iServiceCallback2, IBinder iBinder, int i) throws RemoteException;

    /**
     * Code 53. Returns a boolean carried as 1 or 0.
     */
    boolean isPackageEnabled(String str, int i) throws RemoteException;

    /**
     * Code 54. The notification may be null.
     */
    boolean postNotification(String str, int i, String str2, Notification notification, int i2) throws RemoteException;

    /**
     * Code 55. The observer is passed as a binder, or as null.
     */
    int deletePackage(String str, int i, IInstallObserver observer, int i2) throws RemoteException;

    /**
     * Code 56. Returns the int the remote side produced.
     */
    int checkSignatures(String str, String str2, int i) throws RemoteException;

    /**
     * Code 57. An overload of code 3 with two strings before the intent.
     */
    int startActivityByService(String str, String str2, Intent intent, int i) throws RemoteException;

    /**
     * Code 58. A null result comes back through a 0 flag.
     */
    ComponentName getCallingActivity(IBinder iBinder, int i) throws RemoteException;

    /**
     * Code 59. The ComponentName argument and the ActivityInfo result may each be null.
     */
    ActivityInfo getReceiverInfo(ComponentName componentName, int i, int i2) throws RemoteException;

    /**
     * Code 60. The result may be null.
     */
    PermissionInfo getPermissionInfo(String str, int i, int i2) throws RemoteException;

    /**
     * Code 61. The intent and the ResolveInfo result may each be null.
     */
    ResolveInfo resolveService(int i, Intent intent, String str, int i2, int i3) throws RemoteException;

    /**
     * Code 62. Returns a binder reference, or null.
     */
    IBinder getAccountManager(int i) throws RemoteException;

    /**
     * Code 63. Returns a List, decoded as for code 21.
     */
    List queryIntentServices(Intent intent, String str, int i, int i2) throws RemoteException;

    /**
     * Code 64. The ParceledList result may be null.
     */
    msdocker.ParceledList getInstalledApplications(int i, int i2) throws RemoteException;

    /**
     * Code 65. The callback is sent as a binder.
     */
    void clearApplicationUserData(String str, IPluginCallback callback, int i) throws RemoteException;

    /**
     * Code 66. The intent may be null; returns a boolean.
     */
    boolean handleOemEvent(Intent intent, int i) throws RemoteException;

    /**
     * Code 67. Returns a boolean carried as 1 or 0.
     */
    boolean checkPluginExistsByPluginPackage(String str, int i) throws RemoteException;

    /**
     * Code 68. Same layout as code 16, under a separate code.
     */
    ResolveInfo resolveActivityIntent(int i, Intent intent, String str, int i2, int i3) throws RemoteException;

    /**
     * Code 69. The ComponentName argument and the ServiceInfo result may each be null.
     */
    ServiceInfo getServiceInfo(ComponentName componentName, int i, int i2) throws RemoteException;

    /**
     * Code 70. Returns a binder reference, or null.
     */
    IBinder getUserManager(int i) throws RemoteException;

    /**
     * Code 71. Returns a List, decoded as for code 21.
     */
    List getPackageNameByPid(int i, int i2) throws RemoteException;

    /**
     * Code 72. Returns a List; the intent may be null.
     */
    List queryIntentContentProviders(Intent intent, String str, int i, int i2) throws RemoteException;

    /**
     * Code 73. Returns a List.
     */
    List queryPermissionsByGroup(String str, int i, int i2) throws RemoteException;

    /**
     * Code 74. Sends a binder and an int; a void call.
     */
    void preventForwardResult(IBinder iBinder, int i) throws RemoteException;

    /**
     * Code 75. Returns an int.
     */
    int getVUidForIntentSender(IBinder iBinder, int i) throws RemoteException;

    /**
     * Code 76. The result may be null.
     */
    PermissionGroupInfo getPermissionGroupInfo(String str, int i, int i2) throws RemoteException;

    /**
     * Code 77. The ComponentName argument and the ProviderInfo result may each be null.
     */
    ProviderInfo getProviderInfo(ComponentName componentName, int i, int i2) throws RemoteException;

    /**
     * Code 78. The String result may be null.
     */
    String getIntentSenderActivityBridge(int i) throws RemoteException;

    /**
     * Code 79. Returns a List.
     */
    List getAllPermissionGroups(int i, int i2) throws RemoteException;

    /**
     * Code 80. Returns a List rather than the single ResolveInfo of code 16.
     */
    List resolveReceiver(int i, Intent intent, String str, int i2, int i3) throws RemoteException;

    /**
     * Code 81. Returns a List; the intent may be null.
     */
    List queryIntentReceivers(Intent intent, String str, int i, int i2) throws RemoteException;

    /**
     * Code 82. Returns a boolean.
     */
    boolean killApplicationProcess(String str, int i) throws RemoteException;

    /**
     * Code 83. The ApplicationInfo result may be null.
     */
    ApplicationInfo getApplicationInfo(String str, int i, int i2) throws RemoteException;

    /**
     * Code 84. The Bundle result may be null.
     */
    Bundle getPluginExtras(int i) throws RemoteException;

    /**
     * Code 85. The String result may be null.
     */
    String getPackageForIntentSender(IBinder iBinder, int i) throws RemoteException;

    /**
     * Code 86. Returns a boolean.
     */
    boolean checkPluginExistsByPluginName(String str, int i) throws RemoteException;

    /**
     * Code 87. The Bundle result may be null.
     */
    Bundle getPluginConfig(int i) throws RemoteException;

    /**
     * Code 88. A void call that still waits for its reply.
     */
    void forceStopPackage(String str, int i) throws RemoteException;

    /**
     * Code 89. The string array result may be null.
     */
    String[] getPackagesForUid(int i, int i2) throws RemoteException;

    /**
     * Code 90. Returns an int.
     */
    int getVirtualUid(String str, int i, int i2) throws RemoteException;

    /**
     * Code 91. Returns a List.
     */
    List getAllNotificationInterceptApp(int i) throws RemoteException;

    /**
     * Code 92. Returns an int.
     */
    int getCurrentGoogleFrameworkState(int i) throws RemoteException;

    /**
     * Code 93. A void call.
     */
    void setNotificationInterceptState(String str, int i, int i2) throws RemoteException;

    /**
     * Code 94. Returns a boolean.
     */
    boolean isInstallerWorking(int i) throws RemoteException;

    /**
     * Code 95. Returns a boolean.
     */
    boolean isPackageInstalling(String str, int i) throws RemoteException;

    /**
     * Code 96. The Intent result may be null.
     */
    Intent getLaunchIntentForPackage(String str, int i) throws RemoteException;

    /**
     * Code 97. A void call with only the trailing int.
     */
    void manualInstallGoogleFramework(int i) throws RemoteException;

    /**
     * Code 98. Returns an int.
     */
    int getUidForSharedUser(String str, int i) throws RemoteException;

    /**
     * Code 99. Returns an int.
     */
    int getNotificationInterceptState(String str, int i) throws RemoteException;

    /**
     * Code 100. The array travels as a typed array of ComponentName.
     */
    ComponentName[] getTargetServiceByStub(String str, int i) throws RemoteException;

    /**
     * Code 101. Returns an int.
     */
    int forceKillApps(String str, int i) throws RemoteException;

    /**
     * Code 102. Returns an int.
     */
    int getInstallType(String str, int i) throws RemoteException;

    /**
     * Code 103. The string array result may be null.
     */
    String[] getSharedPackages(String str, int i) throws RemoteException;

    /**
     * Code 104. A void call.
     */
    void killBackgroundProcesses(String str, int i) throws RemoteException;

    /**
     * Code 105. The ParceledList result may be null.
     */
    msdocker.ParceledList getRunningAppProcesses(String str, int i) throws RemoteException;

    /**
     * Code 106. The result may be null.
     */
    com.dralerio.droidplugin.client.PermissionGroup getAppProperty(String str, int i) throws RemoteException;

    /**
     * Code 107. Returns an int.
     */
    int getPluginUid(String str, int i) throws RemoteException;

    /**
     * Code 108. The result may be null.
     */
    com.dralerio.droidplugin.client.PackageInfoEntry getDexPatch(String str, int i) throws RemoteException;

    /**
     * Code 109. A void call.
     */
    void resetForceKillApp(String str, int i) throws RemoteException;

    /**
     * Code 110, the highest code the Stub handles.
     */
    void removeMainBinder(String str, int i) throws RemoteException;

    /**
     * The server side: a Binder that is also the IPluginManager. A subclass supplies the interface
     * methods, and onTransact turns each incoming parcel into a call on them.
     */
    abstract class Stub extends Binder implements IPluginManager {
        /**
         * The interface token, written first into every request and checked on arrival. Proxy and
         * Stub must use the same string, and changing it breaks every existing client.
         */
        private static final String DESCRIPTOR = "unnamed.IPluginManager";

        /**
         * attachInterface registers this object under DESCRIPTOR, which is what lets
         * queryLocalInterface in asInterface find it within the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local Stub when the binder lives in this process,
         * and otherwise a new Proxy that wraps it.
         */
        public static IPluginManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns an object only when the binder was attached locally
            // under this same descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPluginManager) {
                return (IPluginManager) iin;
            }
            // A new Proxy is created on each call; none is cached.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The standard interface query from the binder framework, answered with the
                // descriptor and with no token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // dealPendingActivityIntent reads i, i2, a binder, a flagged Bundle and i3, and
                // replies with the int result.
                case 1: {
                    // Throws a SecurityException unless the token the proxy wrote equals
                    // DESCRIPTOR; every case starts this way.
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    int i2 = data.readInt();
                    IBinder iBinder = data.readStrongBinder();
                    // A flag of 0 stands for null; any other value means a Bundle follows and is
                    // read with its CREATOR.
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int i3 = data.readInt();
                    int result = dealPendingActivityIntent(i, i2, iBinder, bundle, i3);
                    // The header must come before the result, because the proxy reads it with
                    // readException before calling readInt.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // broadcastIntent reads i, a flagged Intent, a binder, str, a flagged Bundle, a
                // string array and i2, and replies with an int.
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    IBinder iBinder = data.readStrongBinder();
                    String str = data.readString();
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    String[] strArr = data.createStringArray();
                    int i2 = data.readInt();
                    int result = broadcastIntent(i, intent, iBinder, str, bundle, strArr, i2);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // The first startActivityByService overload reads a flagged Intent, a binder, i, a
                // flagged Bundle and i2, and replies with an int.
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    IBinder iBinder = data.readStrongBinder();
                    int i = data.readInt();
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int i2 = data.readInt();
                    int result = startActivityByService(intent, iBinder, i, bundle, i2);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // startMainActivityByService has the layout of code 3, with the callback binder,
                // converted through IActivityCallback.Stub.asInterface, placed before the final
                // int.
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    IBinder iBinder = data.readStrongBinder();
                    int i = data.readInt();
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    IActivityCallback iActivityCallback = IActivityCallback.Stub.asInterface(data.readStrongBinder());
                    int i2 = data.readInt();
                    int result = startMainActivityByService(intent, iBinder, i, bundle, iActivityCallback, i2);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // installPackageFromSys reads a flagged PackageInfo, then the observer binder as
                // an IInstallObserver, then i, and replies with an int.
                case 5: {
                    data.enforceInterface(DESCRIPTOR);
                    PackageInfo packageInfo = data.readInt() != 0 ? PackageInfo.CREATOR.createFromParcel(data) : null;
                    IInstallObserver observer = IInstallObserver.Stub.asInterface(data.readStrongBinder());
                    int i = data.readInt();
                    int result = installPackageFromSys(packageInfo, observer, i);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // getMIMEType reads the bridge binder as an IProcessBridge, a flagged
                // ComponentRequest, str and i, and replies with an int.
                case 6: {
                    data.enforceInterface(DESCRIPTOR);
                    IProcessBridge iProcessBridge = IProcessBridge.Stub.asInterface(data.readStrongBinder());
                    com.dralerio.droidplugin.pm.ComponentRequest request = data.readInt() != 0 ? com.dralerio.droidplugin.pm.ComponentRequest.CREATOR.createFromParcel(data) : null;
                    String str = data.readString();
                    int i = data.readInt();
                    int result = getMIMEType(iProcessBridge, request, str, i);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // installPackage reads str, i, the observer binder and i2, and replies with an
                // int.
                case 7: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    IInstallObserver observer = IInstallObserver.Stub.asInterface(data.readStrongBinder());
                    int i2 = data.readInt();
                    int result = installPackage(str, i, observer, i2);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // startServiceByService reads a flagged Intent and i. A non-null ComponentName
                // goes back as flag 1 followed by its fields; null goes back as flag 0 alone.
                case 8: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    int i = data.readInt();
                    ComponentName result = startServiceByService(intent, i);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // registerReceiverIntentFilter reads a flagged IntentFilter and i; the returned
                // filter is flagged the same way.
                case 9: {
                    data.enforceInterface(DESCRIPTOR);
                    IntentFilter intentFilter = data.readInt() != 0 ? IntentFilter.CREATOR.createFromParcel(data) : null;
                    int i = data.readInt();
                    IntentFilter result = registerReceiverIntentFilter(intentFilter, i);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // The int-first selectStubActivityInfo reads i, a flagged Intent, a binder, i2 and
                // i3, and replies with a flagged ActivityInfo.
                case 10: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    IBinder iBinder = data.readStrongBinder();
                    int i2 = data.readInt();
                    int i3 = data.readInt();
                    ActivityInfo result = selectStubActivityInfo(i, intent, iBinder, i2, i3);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // getActivityInfo reads a flagged ComponentName, i and i2, and replies with a
                // flagged ActivityInfo.
                case 11: {
                    data.enforceInterface(DESCRIPTOR);
                    ComponentName componentName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                    int i = data.readInt();
                    int i2 = data.readInt();
                    ActivityInfo result = getActivityInfo(componentName, i, i2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // The ActivityInfo-first selectStubActivityInfo reads a flagged ActivityInfo, a
                // flagged Intent, a binder, i and i2, and replies with a flagged result.
                case 12: {
                    data.enforceInterface(DESCRIPTOR);
                    ActivityInfo activityInfo = data.readInt() != 0 ? ActivityInfo.CREATOR.createFromParcel(data) : null;
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    IBinder iBinder = data.readStrongBinder();
                    int i = data.readInt();
                    int i2 = data.readInt();
                    ActivityInfo result = selectStubActivityInfo(activityInfo, intent, iBinder, i, i2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // getPackageInfo reads str, i and i2, and replies with a flagged PackageInfo.
                case 13: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    int i2 = data.readInt();
                    PackageInfo result = getPackageInfo(str, i, i2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // resolveContentProvider reads i, str, i2 and i3, and replies with a flagged
                // ProviderInfo.
                case 14: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    String str = data.readString();
                    int i2 = data.readInt();
                    int i3 = data.readInt();
                    ProviderInfo result = resolveContentProvider(i, str, i2, i3);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // selectStubProviderInfo reads a flagged ComponentRequest, str and i, and replies
                // with a flagged ProviderInfo.
                case 15: {
                    data.enforceInterface(DESCRIPTOR);
                    com.dralerio.droidplugin.pm.ComponentRequest request = data.readInt() != 0 ? com.dralerio.droidplugin.pm.ComponentRequest.CREATOR.createFromParcel(data) : null;
                    String str = data.readString();
                    int i = data.readInt();
                    ProviderInfo result = selectStubProviderInfo(request, str, i);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // resolveIntent reads i, a flagged Intent, str, i2 and i3, and replies with a
                // flagged ResolveInfo.
                case 16: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    String str = data.readString();
                    int i2 = data.readInt();
                    int i3 = data.readInt();
                    ResolveInfo result = resolveIntent(i, intent, str, i2, i3);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // selectStubServiceInfo reads a flagged ComponentRequest and i, and replies with a
                // flagged ServiceInfo.
                case 17: {
                    data.enforceInterface(DESCRIPTOR);
                    com.dralerio.droidplugin.pm.ComponentRequest request = data.readInt() != 0 ? com.dralerio.droidplugin.pm.ComponentRequest.CREATOR.createFromParcel(data) : null;
                    int i = data.readInt();
                    ServiceInfo result = selectStubServiceInfo(request, i);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // getBinderFromPlugin reads three strings and i. The reply holds the binder itself
                // with no flag, because writeStrongBinder already carries null.
                case 18: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    String str2 = data.readString();
                    String str3 = data.readString();
                    int i = data.readInt();
                    IBinder result = getBinderFromPlugin(str, str2, str3, i);
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }
                // getProcessNameForUid reads i, i2, str and i3. The String reply needs no flag
                // because writeString carries null itself.
                case 19: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    int i2 = data.readInt();
                    String str = data.readString();
                    int i3 = data.readInt();
                    String result = getProcessNameForUid(i, i2, str, i3);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                // getCallingPackage reads a binder and i, and replies with a String.
                case 20: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder iBinder = data.readStrongBinder();
                    int i = data.readInt();
                    String result = getCallingPackage(iBinder, i);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                // queryIntentActivities reads a flagged Intent, str, i and i2. The List is written
                // with writeList, so its elements must be types a Parcel can write.
                case 21: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    String str = data.readString();
                    int i = data.readInt();
                    int i2 = data.readInt();
                    List result = queryIntentActivities(intent, str, i, i2);
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
                // getReceiverIntentFilter reads a flagged ActivityInfo and i, and replies with a
                // List through writeList.
                case 22: {
                    data.enforceInterface(DESCRIPTOR);
                    ActivityInfo activityInfo = data.readInt() != 0 ? ActivityInfo.CREATOR.createFromParcel(data) : null;
                    int i = data.readInt();
                    List result = getReceiverIntentFilter(activityInfo, i);
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
                // reportMyProcessName reads three strings, a binder and i, and replies with a
                // flagged PluginComponentInfo.
                case 23: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    String str2 = data.readString();
                    String str3 = data.readString();
                    IBinder iBinder = data.readStrongBinder();
                    int i = data.readInt();
                    msdocker.PluginComponentInfo result = reportMyProcessName(str, str2, str3, iBinder, i);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // getInstalledPackages reads i and i2, and replies with a flagged ParceledList.
                case 24: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    int i2 = data.readInt();
                    msdocker.ParceledList result = getInstalledPackages(i, i2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // The five-argument getRunningProcessInfo reads i, str, i2, str2 and i3, and
                // replies with a flagged result.
                case 25: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    String str = data.readString();
                    int i2 = data.readInt();
                    String str2 = data.readString();
                    int i3 = data.readInt();
                    msdocker.PluginPackageInfo result = getRunningProcessInfo(i, str, i2, str2, i3);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // The six-argument getRunningProcessInfo reads the same fields as code 25, then
                // i4.
                case 26: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    String str = data.readString();
                    int i2 = data.readInt();
                    String str2 = data.readString();
                    int i3 = data.readInt();
                    int i4 = data.readInt();
                    msdocker.PluginPackageInfo result = getRunningProcessInfo(i, str, i2, str2, i3, i4);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // transRunningTaskInfo reads a flagged PluginIntentInfo and i, and replies with a
                // flagged PluginIntentInfo.
                case 27: {
                    data.enforceInterface(DESCRIPTOR);
                    msdocker.PluginIntentInfo stateInfo = data.readInt() != 0 ? msdocker.PluginIntentInfo.CREATOR.createFromParcel(data) : null;
                    int i = data.readInt();
                    msdocker.PluginIntentInfo result = transRunningTaskInfo(stateInfo, i);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // notifyPackageEvent reads i, i2, str, str2 and i3. Its reply holds only the
                // no-exception header.
                case 28: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    int i2 = data.readInt();
                    String str = data.readString();
                    String str2 = data.readString();
                    int i3 = data.readInt();
                    notifyPackageEvent(i, i2, str, str2, i3);
                    reply.writeNoException();
                    return true;
                }
                // updateProcessState reads i, str and i2, and sends a header-only reply.
                case 29: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    String str = data.readString();
                    int i2 = data.readInt();
                    updateProcessState(i, str, i2);
                    reply.writeNoException();
                    return true;
                }
                // restartLauncherStubActivity reads a flagged Intent, str and i, and sends a
                // header-only reply.
                case 30: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    String str = data.readString();
                    int i = data.readInt();
                    restartLauncherStubActivity(intent, str, i);
                    reply.writeNoException();
                    return true;
                }
                // onActivityOnNewIntent reads two flagged ActivityInfo values, a flagged Intent
                // and i, and sends a header-only reply.
                case 31: {
                    data.enforceInterface(DESCRIPTOR);
                    ActivityInfo activityInfo = data.readInt() != 0 ? ActivityInfo.CREATOR.createFromParcel(data) : null;
                    ActivityInfo activityInfo2 = data.readInt() != 0 ? ActivityInfo.CREATOR.createFromParcel(data) : null;
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    int i = data.readInt();
                    onActivityOnNewIntent(activityInfo, activityInfo2, intent, i);
                    reply.writeNoException();
                    return true;
                }
                // onActivityDestroy reads two flagged ActivityInfo values, a binder and i, and
                // sends a header-only reply.
                case 32: {
                    data.enforceInterface(DESCRIPTOR);
                    ActivityInfo activityInfo = data.readInt() != 0 ? ActivityInfo.CREATOR.createFromParcel(data) : null;
                    ActivityInfo activityInfo2 = data.readInt() != 0 ? ActivityInfo.CREATOR.createFromParcel(data) : null;
                    IBinder iBinder = data.readStrongBinder();
                    int i = data.readInt();
                    onActivityDestroy(activityInfo, activityInfo2, iBinder, i);
                    reply.writeNoException();
                    return true;
                }
                // onActivityCreated has the layout of code 32 with i2 added at the end.
                case 33: {
                    data.enforceInterface(DESCRIPTOR);
                    ActivityInfo activityInfo = data.readInt() != 0 ? ActivityInfo.CREATOR.createFromParcel(data) : null;
                    ActivityInfo activityInfo2 = data.readInt() != 0 ? ActivityInfo.CREATOR.createFromParcel(data) : null;
                    IBinder iBinder = data.readStrongBinder();
                    int i = data.readInt();
                    int i2 = data.readInt();
                    onActivityCreated(activityInfo, activityInfo2, iBinder, i, i2);
                    reply.writeNoException();
                    return true;
                }
                // onProviderCreated reads two flagged ProviderInfo values and i.
                case 34: {
                    data.enforceInterface(DESCRIPTOR);
                    ProviderInfo providerInfo = data.readInt() != 0 ? ProviderInfo.CREATOR.createFromParcel(data) : null;
                    ProviderInfo providerInfo2 = data.readInt() != 0 ? ProviderInfo.CREATOR.createFromParcel(data) : null;
                    int i = data.readInt();
                    onProviderCreated(providerInfo, providerInfo2, i);
                    reply.writeNoException();
                    return true;
                }
                // onServiceDestroy reads two flagged ServiceInfo values and i.
                case 35: {
                    data.enforceInterface(DESCRIPTOR);
                    ServiceInfo serviceInfo = data.readInt() != 0 ? ServiceInfo.CREATOR.createFromParcel(data) : null;
                    ServiceInfo serviceInfo2 = data.readInt() != 0 ? ServiceInfo.CREATOR.createFromParcel(data) : null;
                    int i = data.readInt();
                    onServiceDestroy(serviceInfo, serviceInfo2, i);
                    reply.writeNoException();
                    return true;
                }
                // registerIntentSender reads a binder, an Intent array through createTypedArray,
                // str and i.
                case 36: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder iBinder = data.readStrongBinder();
                    Intent[] intentArr = data.createTypedArray(Intent.CREATOR);
                    String str = data.readString();
                    int i = data.readInt();
                    registerIntentSender(iBinder, intentArr, str, i);
                    reply.writeNoException();
                    return true;
                }
                // unbindService reads the bridge binder, a flagged ComponentRequest, a binder and
                // i.
                case 37: {
                    data.enforceInterface(DESCRIPTOR);
                    IProcessBridge iProcessBridge = IProcessBridge.Stub.asInterface(data.readStrongBinder());
                    com.dralerio.droidplugin.pm.ComponentRequest request = data.readInt() != 0 ? com.dralerio.droidplugin.pm.ComponentRequest.CREATOR.createFromParcel(data) : null;
                    IBinder iBinder = data.readStrongBinder();
                    int i = data.readInt();
                    unbindService(iProcessBridge, request, iBinder, i);
                    reply.writeNoException();
                    return true;
                }
                // bindService has the layout of code 37, with a flagged ComponentName before the
                // final int.
                case 38: {
                    data.enforceInterface(DESCRIPTOR);
                    IProcessBridge iProcessBridge = IProcessBridge.Stub.asInterface(data.readStrongBinder());
                    com.dralerio.droidplugin.pm.ComponentRequest request = data.readInt() != 0 ? com.dralerio.droidplugin.pm.ComponentRequest.CREATOR.createFromParcel(data) : null;
                    IBinder iBinder = data.readStrongBinder();
                    ComponentName componentName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                    int i = data.readInt();
                    bindService(iProcessBridge, request, iBinder, componentName, i);
                    reply.writeNoException();
                    return true;
                }
                // setClientCallback reads the callback binder, converted to an IClientCallback,
                // then i.
                case 39: {
                    data.enforceInterface(DESCRIPTOR);
                    IClientCallback clientCallback = IClientCallback.Stub.asInterface(data.readStrongBinder());
                    int i = data.readInt();
                    setClientCallback(clientCallback, i);
                    reply.writeNoException();
                    return true;
                }
                // addMainBinder reads str, a binder and i, and sends a header-only reply.
                case 40: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    IBinder iBinder = data.readStrongBinder();
                    int i = data.readInt();
                    addMainBinder(str, iBinder, i);
                    reply.writeNoException();
                    return true;
                }
                // addMainBinderForProcess reads str, a binder, str2 and i.
                case 41: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    IBinder iBinder = data.readStrongBinder();
                    String str2 = data.readString();
                    int i = data.readInt();
                    addMainBinderForProcess(str, iBinder, str2, i);
                    reply.writeNoException();
                    return true;
                }
                // deleteApplicationCacheFiles reads str, the callback binder as an
                // IPluginCallback, and i.
                case 42: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    IPluginCallback callback = IPluginCallback.Stub.asInterface(data.readStrongBinder());
                    int i = data.readInt();
                    deleteApplicationCacheFiles(str, callback, i);
                    reply.writeNoException();
                    return true;
                }
                // finishReceiver reads str, a flagged PendingResultInfo and i.
                case 43: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    PendingResultInfo pendingResultInfo = data.readInt() != 0 ? PendingResultInfo.CREATOR.createFromParcel(data) : null;
                    int i = data.readInt();
                    finishReceiver(str, pendingResultInfo, i);
                    reply.writeNoException();
                    return true;
                }
                // removeMainBinderByName reads str, str2 and i.
                case 44: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    String str2 = data.readString();
                    int i = data.readInt();
                    removeMainBinderByName(str, str2, i);
                    reply.writeNoException();
                    return true;
                }
                // onServiceCreated reads str, str2, a flagged ServiceInfo and i.
                case 45: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    String str2 = data.readString();
                    ServiceInfo serviceInfo = data.readInt() != 0 ? ServiceInfo.CREATOR.createFromParcel(data) : null;
                    int i = data.readInt();
                    onServiceCreated(str, str2, serviceInfo, i);
                    reply.writeNoException();
                    return true;
                }
                // unRegisterReceiver reads str, str2, a binder and i.
                case 46: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    String str2 = data.readString();
                    IBinder iBinder = data.readStrongBinder();
                    int i = data.readInt();
                    unRegisterReceiver(str, str2, iBinder, i);
                    reply.writeNoException();
                    return true;
                }
                // setPluginFlags reads str, then two booleans each read as a nonzero int, then i.
                // So 1 gives true and 0 gives false.
                case 47: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    boolean z = data.readInt() != 0;
                    boolean z2 = data.readInt() != 0;
                    int i = data.readInt();
                    setPluginFlags(str, z, z2, i);
                    reply.writeNoException();
                    return true;
                }
                // Reads the boolean z as a nonzero int, then i, and sends a header-only reply.
                case 48: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean z = data.readInt() != 0;
                    int i = data.readInt();
                    unInstallGoogleFramework(z, i);
                    reply.writeNoException();
                    return true;
                }
                // isReady carries no arguments after the token; its boolean reply is written as 1
                // or 0.
                case 49: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isReady();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // isUserRunning reads i and a boolean, and sends its boolean reply as 1 or 0.
                case 50: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    boolean z = data.readInt() != 0;
                    boolean result = isUserRunning(i, z);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // stopService reads a flagged Intent, a flagged ComponentRequest, i and i2, and
                // replies with a boolean.
                case 51: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    com.dralerio.droidplugin.pm.ComponentRequest request = data.readInt() != 0 ? com.dralerio.droidplugin.pm.ComponentRequest.CREATOR.createFromParcel(data) : null;
                    int i = data.readInt();
                    int i2 = data.readInt();
                    boolean result = stopService(intent, request, i, i2);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // checkPermissionForBinder reads the callback binder as an IServiceCallback2, a
                // second binder and i, and replies with a boolean.
                case 52: {
                    data.enforceInterface(DESCRIPTOR);
                    IServiceCallback2 iServiceCallback2 = IServiceCallback2.Stub.asInterface(data.readStrongBinder());
                    IBinder iBinder = data.readStrongBinder();
                    int i = data.readInt();
                    boolean result = checkPermissionForBinder(iServiceCallback2, iBinder, i);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // isPackageEnabled reads str and i, and replies with a boolean.
                case 53: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    boolean result = isPackageEnabled(str, i);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // postNotification reads str, i, str2, a flagged Notification and i2, and replies
                // with a boolean.
                case 54: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    String str2 = data.readString();
                    Notification notification = data.readInt() != 0 ? Notification.CREATOR.createFromParcel(data) : null;
                    int i2 = data.readInt();
                    boolean result = postNotification(str, i, str2, notification, i2);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // deletePackage reads str, i, the observer binder and i2, and replies with an int.
                case 55: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    IInstallObserver observer = IInstallObserver.Stub.asInterface(data.readStrongBinder());
                    int i2 = data.readInt();
                    int result = deletePackage(str, i, observer, i2);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // checkSignatures reads str, str2 and i, and replies with an int.
                case 56: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    String str2 = data.readString();
                    int i = data.readInt();
                    int result = checkSignatures(str, str2, i);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // The second startActivityByService overload reads str, str2, a flagged Intent and
                // i, and replies with an int.
                case 57: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    String str2 = data.readString();
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    int i = data.readInt();
                    int result = startActivityByService(str, str2, intent, i);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // getCallingActivity reads a binder and i, and replies with a flagged
                // ComponentName.
                case 58: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder iBinder = data.readStrongBinder();
                    int i = data.readInt();
                    ComponentName result = getCallingActivity(iBinder, i);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // getReceiverInfo reads a flagged ComponentName, i and i2, and replies with a
                // flagged ActivityInfo.
                case 59: {
                    data.enforceInterface(DESCRIPTOR);
                    ComponentName componentName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                    int i = data.readInt();
                    int i2 = data.readInt();
                    ActivityInfo result = getReceiverInfo(componentName, i, i2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // getPermissionInfo reads str, i and i2, and replies with a flagged
                // PermissionInfo.
                case 60: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    int i2 = data.readInt();
                    PermissionInfo result = getPermissionInfo(str, i, i2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // resolveService reads i, a flagged Intent, str, i2 and i3, and replies with a
                // flagged ResolveInfo.
                case 61: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    String str = data.readString();
                    int i2 = data.readInt();
                    int i3 = data.readInt();
                    ResolveInfo result = resolveService(i, intent, str, i2, i3);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // getAccountManager reads i and replies with a binder.
                case 62: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    IBinder result = getAccountManager(i);
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }
                // queryIntentServices reads a flagged Intent, str, i and i2, and replies with a
                // List.
                case 63: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    String str = data.readString();
                    int i = data.readInt();
                    int i2 = data.readInt();
                    List result = queryIntentServices(intent, str, i, i2);
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
                // getInstalledApplications reads i and i2, and replies with a flagged
                // ParceledList.
                case 64: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    int i2 = data.readInt();
                    msdocker.ParceledList result = getInstalledApplications(i, i2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // clearApplicationUserData reads str, the callback binder and i, and sends a
                // header-only reply.
                case 65: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    IPluginCallback callback = IPluginCallback.Stub.asInterface(data.readStrongBinder());
                    int i = data.readInt();
                    clearApplicationUserData(str, callback, i);
                    reply.writeNoException();
                    return true;
                }
                // handleOemEvent reads a flagged Intent and i, and replies with a boolean.
                case 66: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    int i = data.readInt();
                    boolean result = handleOemEvent(intent, i);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // checkPluginExistsByPluginPackage reads str and i, and replies with a boolean.
                case 67: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    boolean result = checkPluginExistsByPluginPackage(str, i);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // resolveActivityIntent uses the same layout as code 16 under a separate code.
                case 68: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    String str = data.readString();
                    int i2 = data.readInt();
                    int i3 = data.readInt();
                    ResolveInfo result = resolveActivityIntent(i, intent, str, i2, i3);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // getServiceInfo reads a flagged ComponentName, i and i2, and replies with a
                // flagged ServiceInfo.
                case 69: {
                    data.enforceInterface(DESCRIPTOR);
                    ComponentName componentName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                    int i = data.readInt();
                    int i2 = data.readInt();
                    ServiceInfo result = getServiceInfo(componentName, i, i2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // getUserManager reads i and replies with a binder.
                case 70: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    IBinder result = getUserManager(i);
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }
                // getPackageNameByPid reads i and i2, and replies with a List.
                case 71: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    int i2 = data.readInt();
                    List result = getPackageNameByPid(i, i2);
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
                // queryIntentContentProviders reads a flagged Intent, str, i and i2, and replies
                // with a List.
                case 72: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    String str = data.readString();
                    int i = data.readInt();
                    int i2 = data.readInt();
                    List result = queryIntentContentProviders(intent, str, i, i2);
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
                // queryPermissionsByGroup reads str, i and i2, and replies with a List.
                case 73: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    int i2 = data.readInt();
                    List result = queryPermissionsByGroup(str, i, i2);
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
                // preventForwardResult reads a binder and i, and sends a header-only reply.
                case 74: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder iBinder = data.readStrongBinder();
                    int i = data.readInt();
                    preventForwardResult(iBinder, i);
                    reply.writeNoException();
                    return true;
                }
                // getVUidForIntentSender reads a binder and i, and replies with an int.
                case 75: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder iBinder = data.readStrongBinder();
                    int i = data.readInt();
                    int result = getVUidForIntentSender(iBinder, i);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // getPermissionGroupInfo reads str, i and i2, and replies with a flagged result.
                case 76: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    int i2 = data.readInt();
                    PermissionGroupInfo result = getPermissionGroupInfo(str, i, i2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // getProviderInfo reads a flagged ComponentName, i and i2, and replies with a
                // flagged ProviderInfo.
                case 77: {
                    data.enforceInterface(DESCRIPTOR);
                    ComponentName componentName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                    int i = data.readInt();
                    int i2 = data.readInt();
                    ProviderInfo result = getProviderInfo(componentName, i, i2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // getIntentSenderActivityBridge reads i and replies with a String.
                case 78: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    String result = getIntentSenderActivityBridge(i);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                // getAllPermissionGroups reads i and i2, and replies with a List.
                case 79: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    int i2 = data.readInt();
                    List result = getAllPermissionGroups(i, i2);
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
                // resolveReceiver reads i, a flagged Intent, str, i2 and i3, and replies with a
                // List rather than a single flagged ResolveInfo.
                case 80: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    String str = data.readString();
                    int i2 = data.readInt();
                    int i3 = data.readInt();
                    List result = resolveReceiver(i, intent, str, i2, i3);
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
                // queryIntentReceivers reads a flagged Intent, str, i and i2, and replies with a
                // List.
                case 81: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    String str = data.readString();
                    int i = data.readInt();
                    int i2 = data.readInt();
                    List result = queryIntentReceivers(intent, str, i, i2);
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
                // killApplicationProcess reads str and i, and replies with a boolean.
                case 82: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    boolean result = killApplicationProcess(str, i);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // getApplicationInfo reads str, i and i2, and replies with a flagged
                // ApplicationInfo.
                case 83: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    int i2 = data.readInt();
                    ApplicationInfo result = getApplicationInfo(str, i, i2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // getPluginExtras reads i and replies with a flagged Bundle.
                case 84: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    Bundle result = getPluginExtras(i);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // getPackageForIntentSender reads a binder and i, and replies with a String.
                case 85: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder iBinder = data.readStrongBinder();
                    int i = data.readInt();
                    String result = getPackageForIntentSender(iBinder, i);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                // checkPluginExistsByPluginName reads str and i, and replies with a boolean.
                case 86: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    boolean result = checkPluginExistsByPluginName(str, i);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // getPluginConfig reads i and replies with a flagged Bundle.
                case 87: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    Bundle result = getPluginConfig(i);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // forceStopPackage reads str and i, and sends a header-only reply.
                case 88: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    forceStopPackage(str, i);
                    reply.writeNoException();
                    return true;
                }
                // getPackagesForUid reads i and i2. It replies with a string array, and
                // writeStringArray itself encodes null.
                case 89: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    int i2 = data.readInt();
                    String[] result = getPackagesForUid(i, i2);
                    reply.writeNoException();
                    reply.writeStringArray(result);
                    return true;
                }
                // getVirtualUid reads str, i and i2, and replies with an int.
                case 90: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    int i2 = data.readInt();
                    int result = getVirtualUid(str, i, i2);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // getAllNotificationInterceptApp reads i and replies with a List.
                case 91: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    List result = getAllNotificationInterceptApp(i);
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
                // Reads i and replies with an int.
                case 92: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    int result = getCurrentGoogleFrameworkState(i);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // setNotificationInterceptState reads str, i and i2, and sends a header-only
                // reply.
                case 93: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    int i2 = data.readInt();
                    setNotificationInterceptState(str, i, i2);
                    reply.writeNoException();
                    return true;
                }
                // isInstallerWorking reads i and replies with a boolean.
                case 94: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    boolean result = isInstallerWorking(i);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // isPackageInstalling reads str and i, and replies with a boolean.
                case 95: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    boolean result = isPackageInstalling(str, i);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // getLaunchIntentForPackage reads str and i, and replies with a flagged Intent.
                case 96: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    Intent result = getLaunchIntentForPackage(str, i);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Reads only i and sends a header-only reply.
                case 97: {
                    data.enforceInterface(DESCRIPTOR);
                    int i = data.readInt();
                    manualInstallGoogleFramework(i);
                    reply.writeNoException();
                    return true;
                }
                // getUidForSharedUser reads str and i, and replies with an int.
                case 98: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    int result = getUidForSharedUser(str, i);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // getNotificationInterceptState reads str and i, and replies with an int.
                case 99: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    int result = getNotificationInterceptState(str, i);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // getTargetServiceByStub reads str and i. The array goes out through
                // writeTypedArray and is matched by createTypedArray in the proxy.
                case 100: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    ComponentName[] result = getTargetServiceByStub(str, i);
                    reply.writeNoException();
                    reply.writeTypedArray(result, 0);
                    return true;
                }
                // forceKillApps reads str and i, and replies with an int.
                case 101: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    int result = forceKillApps(str, i);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // getInstallType reads str and i, and replies with an int.
                case 102: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    int result = getInstallType(str, i);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // getSharedPackages reads str and i, and replies with a string array.
                case 103: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    String[] result = getSharedPackages(str, i);
                    reply.writeNoException();
                    reply.writeStringArray(result);
                    return true;
                }
                // killBackgroundProcesses reads str and i, and sends a header-only reply.
                case 104: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    killBackgroundProcesses(str, i);
                    reply.writeNoException();
                    return true;
                }
                // getRunningAppProcesses reads str and i, and replies with a flagged ParceledList.
                case 105: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    msdocker.ParceledList result = getRunningAppProcesses(str, i);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // getAppProperty reads str and i, and replies with a flagged PermissionGroup.
                case 106: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    com.dralerio.droidplugin.client.PermissionGroup result = getAppProperty(str, i);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // getPluginUid reads str and i, and replies with an int.
                case 107: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    int result = getPluginUid(str, i);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // getDexPatch reads str and i, and replies with a flagged PackageInfoEntry.
                case 108: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    com.dralerio.droidplugin.client.PackageInfoEntry result = getDexPatch(str, i);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // resetForceKillApp reads str and i, and sends a header-only reply.
                case 109: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    resetForceKillApp(str, i);
                    reply.writeNoException();
                    return true;
                }
                // removeMainBinder reads str and i, and sends a header-only reply.
                case 110: {
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    int i = data.readInt();
                    removeMainBinder(str, i);
                    reply.writeNoException();
                    return true;
                }
                // Any other code goes to Binder's own onTransact.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The client side. It turns each interface call into a transact on the wrapped binder with
         * flags 0, so every call, void ones included, waits for the reply.
         */
        private static class Proxy implements IPluginManager {
            /**
             * The binder of the remote Stub; every call goes through it.
             */
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped binder, so a Proxy passed back through writeStrongBinder
                // sends the original remote object.
                return remote;
            }

            @Override
            public int dealPendingActivityIntent(int i, int i2, IBinder iBinder, Bundle bundle, int i3) throws RemoteException {
                // Parcels come from a shared pool and go back to it through recycle in the finally
                // block, whether the call succeeds or throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must be written first, because Stub.onTransact checks it before
                    // reading anything else.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeInt(i2);
                    data.writeStrongBinder(iBinder);
                    // A presence flag of 1 comes before the Bundle's own fields; a 0 alone stands
                    // for null, which the Stub turns back into null.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i3);
                    // Blocks until the Stub has replied, since flags is 0.
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side reported in the reply header;
                    // otherwise it moves past the header to the result.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // After recycle neither parcel may be used again, so the result has already
                    // been read out by this point.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 2. writeStringArray writes strArr with its own length, which createStringArray
             * on the Stub side reads back, null included.
             */
            @Override
            public int broadcastIntent(int i, Intent intent, IBinder iBinder, String str, Bundle bundle, String[] strArr, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iBinder);
                    data.writeString(str);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStringArray(strArr);
                    data.writeInt(i2);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 3. The Intent and the Bundle each get their own flag, so either may be null
             * without shifting the fields that follow.
             */
            @Override
            public int startActivityByService(Intent intent, IBinder iBinder, int i, Bundle bundle, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iBinder);
                    data.writeInt(i);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i2);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 4. The callback is written through asBinder, and a null callback is written as
             * a null binder.
             */
            @Override
            public int startMainActivityByService(Intent intent, IBinder iBinder, int i, Bundle bundle, IActivityCallback iActivityCallback, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iBinder);
                    data.writeInt(i);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iActivityCallback != null ? iActivityCallback.asBinder() : null);
                    data.writeInt(i2);
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 5. Returns whatever int the remote implementation produced.
             */
            @Override
            public int installPackageFromSys(PackageInfo packageInfo, IInstallObserver observer, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (packageInfo != null) {
                        data.writeInt(1);
                        packageInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    data.writeInt(i);
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 6. The bridge goes first as a binder, then the flagged request.
             */
            @Override
            public int getMIMEType(IProcessBridge iProcessBridge, com.dralerio.droidplugin.pm.ComponentRequest request, String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(iProcessBridge != null ? iProcessBridge.asBinder() : null);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(6, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 7. The observer is sent through asBinder, or as null.
             */
            @Override
            public int installPackage(String str, int i, IInstallObserver observer, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    data.writeInt(i2);
                    remote.transact(7, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 8. A reply flag of 0 returns null; otherwise the ComponentName is rebuilt with
             * its CREATOR.
             */
            @Override
            public ComponentName startServiceByService(Intent intent, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    remote.transact(8, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 9. A filter is rebuilt from the reply only when its flag is nonzero.
             */
            @Override
            public IntentFilter registerReceiverIntentFilter(IntentFilter intentFilter, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (intentFilter != null) {
                        data.writeInt(1);
                        intentFilter.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    remote.transact(9, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? IntentFilter.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 10. Shares its name with code 12; only the code number tells the Stub which
             * overload to call.
             */
            @Override
            public ActivityInfo selectStubActivityInfo(int i, Intent intent, IBinder iBinder, int i2, int i3) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iBinder);
                    data.writeInt(i2);
                    data.writeInt(i3);
                    remote.transact(10, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? ActivityInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 11. Returns null when the Stub wrote flag 0.
             */
            @Override
            public ActivityInfo getActivityInfo(ComponentName componentName, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (componentName != null) {
                        data.writeInt(1);
                        componentName.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(11, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? ActivityInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 12. Two flagged parcelables are written in a row and read back in the same
             * order.
             */
            @Override
            public ActivityInfo selectStubActivityInfo(ActivityInfo activityInfo, Intent intent, IBinder iBinder, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (activityInfo != null) {
                        data.writeInt(1);
                        activityInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iBinder);
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(12, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? ActivityInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 13. The PackageInfo is rebuilt in this process from the reply.
             */
            @Override
            public PackageInfo getPackageInfo(String str, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(13, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? PackageInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ProviderInfo resolveContentProvider(int i, String str, int i2, int i3) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeString(str);
                    data.writeInt(i2);
                    data.writeInt(i3);
                    remote.transact(14, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? ProviderInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ProviderInfo selectStubProviderInfo(com.dralerio.droidplugin.pm.ComponentRequest request, String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(15, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? ProviderInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ResolveInfo resolveIntent(int i, Intent intent, String str, int i2, int i3) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    data.writeInt(i2);
                    data.writeInt(i3);
                    remote.transact(16, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? ResolveInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ServiceInfo selectStubServiceInfo(com.dralerio.droidplugin.pm.ComponentRequest request, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    remote.transact(17, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? ServiceInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 18. readStrongBinder returns the binder, or null when the Stub wrote null.
             */
            @Override
            public IBinder getBinderFromPlugin(String str, String str2, String str3, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeString(str2);
                    data.writeString(str3);
                    data.writeInt(i);
                    remote.transact(18, data, reply, 0);
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 19. readString gives back null when null was written.
             */
            @Override
            public String getProcessNameForUid(int i, int i2, String str, int i3) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeInt(i2);
                    data.writeString(str);
                    data.writeInt(i3);
                    remote.transact(19, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getCallingPackage(IBinder iBinder, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(iBinder);
                    data.writeInt(i);
                    remote.transact(20, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 21. readArrayList loads any parcelable elements with this Proxy's class loader,
             * so their classes must be visible to it.
             */
            @Override
            public List queryIntentActivities(Intent intent, String str, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(21, data, reply, 0);
                    reply.readException();
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 22. The list is decoded as for code 21.
             */
            @Override
            public List getReceiverIntentFilter(ActivityInfo activityInfo, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (activityInfo != null) {
                        data.writeInt(1);
                        activityInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    remote.transact(22, data, reply, 0);
                    reply.readException();
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public msdocker.PluginComponentInfo reportMyProcessName(String str, String str2, String str3, IBinder iBinder, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeString(str2);
                    data.writeString(str3);
                    data.writeStrongBinder(iBinder);
                    data.writeInt(i);
                    remote.transact(23, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? msdocker.PluginComponentInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public msdocker.ParceledList getInstalledPackages(int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(24, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? msdocker.ParceledList.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public msdocker.PluginPackageInfo getRunningProcessInfo(int i, String str, int i2, String str2, int i3) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeString(str);
                    data.writeInt(i2);
                    data.writeString(str2);
                    data.writeInt(i3);
                    remote.transact(25, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? msdocker.PluginPackageInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 26. i4 is written last, after the fields that code 25 also sends.
             */
            @Override
            public msdocker.PluginPackageInfo getRunningProcessInfo(int i, String str, int i2, String str2, int i3, int i4) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeString(str);
                    data.writeInt(i2);
                    data.writeString(str2);
                    data.writeInt(i3);
                    data.writeInt(i4);
                    remote.transact(26, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? msdocker.PluginPackageInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public msdocker.PluginIntentInfo transRunningTaskInfo(msdocker.PluginIntentInfo stateInfo, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (stateInfo != null) {
                        data.writeInt(1);
                        stateInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    remote.transact(27, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? msdocker.PluginIntentInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 28. Although void, it still waits for the reply and calls readException, so
             * remote failures surface here.
             */
            @Override
            public void notifyPackageEvent(int i, int i2, String str, String str2, int i3) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeInt(i2);
                    data.writeString(str);
                    data.writeString(str2);
                    data.writeInt(i3);
                    remote.transact(28, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateProcessState(int i, String str, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeString(str);
                    data.writeInt(i2);
                    remote.transact(29, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void restartLauncherStubActivity(Intent intent, String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(30, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 31. Three flags, one per parcelable, are written in argument order.
             */
            @Override
            public void onActivityOnNewIntent(ActivityInfo activityInfo, ActivityInfo activityInfo2, Intent intent, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (activityInfo != null) {
                        data.writeInt(1);
                        activityInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (activityInfo2 != null) {
                        data.writeInt(1);
                        activityInfo2.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    remote.transact(31, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onActivityDestroy(ActivityInfo activityInfo, ActivityInfo activityInfo2, IBinder iBinder, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (activityInfo != null) {
                        data.writeInt(1);
                        activityInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (activityInfo2 != null) {
                        data.writeInt(1);
                        activityInfo2.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iBinder);
                    data.writeInt(i);
                    remote.transact(32, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onActivityCreated(ActivityInfo activityInfo, ActivityInfo activityInfo2, IBinder iBinder, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (activityInfo != null) {
                        data.writeInt(1);
                        activityInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (activityInfo2 != null) {
                        data.writeInt(1);
                        activityInfo2.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iBinder);
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(33, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onProviderCreated(ProviderInfo providerInfo, ProviderInfo providerInfo2, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (providerInfo != null) {
                        data.writeInt(1);
                        providerInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (providerInfo2 != null) {
                        data.writeInt(1);
                        providerInfo2.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    remote.transact(34, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onServiceDestroy(ServiceInfo serviceInfo, ServiceInfo serviceInfo2, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (serviceInfo != null) {
                        data.writeInt(1);
                        serviceInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (serviceInfo2 != null) {
                        data.writeInt(1);
                        serviceInfo2.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    remote.transact(35, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 36. writeTypedArray writes the array length and then a flag for each element,
             * so null entries survive.
             */
            @Override
            public void registerIntentSender(IBinder iBinder, Intent[] intentArr, String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(iBinder);
                    data.writeTypedArray(intentArr, 0);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(36, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unbindService(IProcessBridge iProcessBridge, com.dralerio.droidplugin.pm.ComponentRequest request, IBinder iBinder, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(iProcessBridge != null ? iProcessBridge.asBinder() : null);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iBinder);
                    data.writeInt(i);
                    remote.transact(37, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void bindService(IProcessBridge iProcessBridge, com.dralerio.droidplugin.pm.ComponentRequest request, IBinder iBinder, ComponentName componentName, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(iProcessBridge != null ? iProcessBridge.asBinder() : null);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iBinder);
                    if (componentName != null) {
                        data.writeInt(1);
                        componentName.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    remote.transact(38, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setClientCallback(IClientCallback clientCallback, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(clientCallback != null ? clientCallback.asBinder() : null);
                    data.writeInt(i);
                    remote.transact(39, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addMainBinder(String str, IBinder iBinder, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeStrongBinder(iBinder);
                    data.writeInt(i);
                    remote.transact(40, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addMainBinderForProcess(String str, IBinder iBinder, String str2, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeStrongBinder(iBinder);
                    data.writeString(str2);
                    data.writeInt(i);
                    remote.transact(41, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void deleteApplicationCacheFiles(String str, IPluginCallback callback, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeInt(i);
                    remote.transact(42, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void finishReceiver(String str, PendingResultInfo pendingResultInfo, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    if (pendingResultInfo != null) {
                        data.writeInt(1);
                        pendingResultInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    remote.transact(43, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeMainBinderByName(String str, String str2, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeString(str2);
                    data.writeInt(i);
                    remote.transact(44, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onServiceCreated(String str, String str2, ServiceInfo serviceInfo, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeString(str2);
                    if (serviceInfo != null) {
                        data.writeInt(1);
                        serviceInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    remote.transact(45, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unRegisterReceiver(String str, String str2, IBinder iBinder, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeString(str2);
                    data.writeStrongBinder(iBinder);
                    data.writeInt(i);
                    remote.transact(46, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 47. Booleans go out as 1 or 0; for example, z true and z2 false write 1 and
             * then 0.
             */
            @Override
            public void setPluginFlags(String str, boolean z, boolean z2, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(z ? 1 : 0);
                    data.writeInt(z2 ? 1 : 0);
                    data.writeInt(i);
                    remote.transact(47, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unInstallGoogleFramework(boolean z, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(z ? 1 : 0);
                    data.writeInt(i);
                    remote.transact(48, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 49. Only the token is sent.
             */
            @Override
            public boolean isReady() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(49, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } catch (RemoteException e) {
                    // This method declares no RemoteException; a failed call reads as "nothing".
                    return false;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 50. Any nonzero reply int reads as true.
             */
            @Override
            public boolean isUserRunning(int i, boolean z) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeInt(z ? 1 : 0);
                    remote.transact(50, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean stopService(Intent intent, com.dralerio.droidplugin.pm.ComponentRequest request, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(51, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 52. The callback is sent through asBinder, and the second binder as is.
             */
            @Override
            public boolean checkPermissionForBinder(IServiceCallback2 iServiceCallback2, IBinder iBinder, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(iServiceCallback2 != null ? iServiceCallback2.asBinder() : null);
                    data.writeStrongBinder(iBinder);
                    data.writeInt(i);
                    remote.transact(52, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isPackageEnabled(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(53, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean postNotification(String str, int i, String str2, Notification notification, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeString(str2);
                    if (notification != null) {
                        data.writeInt(1);
                        notification.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i2);
                    remote.transact(54, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int deletePackage(String str, int i, IInstallObserver observer, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    data.writeInt(i2);
                    remote.transact(55, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int checkSignatures(String str, String str2, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeString(str2);
                    data.writeInt(i);
                    remote.transact(56, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 57. Same name as code 3 but a different argument layout.
             */
            @Override
            public int startActivityByService(String str, String str2, Intent intent, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeString(str2);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    remote.transact(57, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ComponentName getCallingActivity(IBinder iBinder, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(iBinder);
                    data.writeInt(i);
                    remote.transact(58, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ActivityInfo getReceiverInfo(ComponentName componentName, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (componentName != null) {
                        data.writeInt(1);
                        componentName.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(59, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? ActivityInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public PermissionInfo getPermissionInfo(String str, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(60, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? PermissionInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ResolveInfo resolveService(int i, Intent intent, String str, int i2, int i3) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    data.writeInt(i2);
                    data.writeInt(i3);
                    remote.transact(61, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? ResolveInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 62. Returns the raw binder without wrapping it in any interface.
             */
            @Override
            public IBinder getAccountManager(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    remote.transact(62, data, reply, 0);
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List queryIntentServices(Intent intent, String str, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(63, data, reply, 0);
                    reply.readException();
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public msdocker.ParceledList getInstalledApplications(int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(64, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? msdocker.ParceledList.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearApplicationUserData(String str, IPluginCallback callback, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeInt(i);
                    remote.transact(65, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean handleOemEvent(Intent intent, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    remote.transact(66, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkPluginExistsByPluginPackage(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(67, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 68. The same layout as code 16 under a different code.
             */
            @Override
            public ResolveInfo resolveActivityIntent(int i, Intent intent, String str, int i2, int i3) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    data.writeInt(i2);
                    data.writeInt(i3);
                    remote.transact(68, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? ResolveInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ServiceInfo getServiceInfo(ComponentName componentName, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (componentName != null) {
                        data.writeInt(1);
                        componentName.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(69, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? ServiceInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 70. Returns a raw binder, as code 62 does.
             */
            @Override
            public IBinder getUserManager(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    remote.transact(70, data, reply, 0);
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getPackageNameByPid(int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(71, data, reply, 0);
                    reply.readException();
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List queryIntentContentProviders(Intent intent, String str, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(72, data, reply, 0);
                    reply.readException();
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List queryPermissionsByGroup(String str, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(73, data, reply, 0);
                    reply.readException();
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void preventForwardResult(IBinder iBinder, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(iBinder);
                    data.writeInt(i);
                    remote.transact(74, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getVUidForIntentSender(IBinder iBinder, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(iBinder);
                    data.writeInt(i);
                    remote.transact(75, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public PermissionGroupInfo getPermissionGroupInfo(String str, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(76, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? PermissionGroupInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ProviderInfo getProviderInfo(ComponentName componentName, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (componentName != null) {
                        data.writeInt(1);
                        componentName.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(77, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? ProviderInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getIntentSenderActivityBridge(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    remote.transact(78, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getAllPermissionGroups(int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(79, data, reply, 0);
                    reply.readException();
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List resolveReceiver(int i, Intent intent, String str, int i2, int i3) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    data.writeInt(i2);
                    data.writeInt(i3);
                    remote.transact(80, data, reply, 0);
                    reply.readException();
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List queryIntentReceivers(Intent intent, String str, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(81, data, reply, 0);
                    reply.readException();
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean killApplicationProcess(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(82, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ApplicationInfo getApplicationInfo(String str, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(83, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? ApplicationInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle getPluginExtras(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    remote.transact(84, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getPackageForIntentSender(IBinder iBinder, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(iBinder);
                    data.writeInt(i);
                    remote.transact(85, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkPluginExistsByPluginName(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(86, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle getPluginConfig(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    remote.transact(87, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void forceStopPackage(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(88, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 89. createStringArray returns null when the Stub wrote a null array.
             */
            @Override
            public String[] getPackagesForUid(int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(89, data, reply, 0);
                    reply.readException();
                    return reply.createStringArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getVirtualUid(String str, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(90, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getAllNotificationInterceptApp(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    remote.transact(91, data, reply, 0);
                    reply.readException();
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getCurrentGoogleFrameworkState(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    remote.transact(92, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setNotificationInterceptState(String str, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeInt(i2);
                    remote.transact(93, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isInstallerWorking(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    remote.transact(94, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isPackageInstalling(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(95, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Intent getLaunchIntentForPackage(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(96, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? Intent.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void manualInstallGoogleFramework(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    remote.transact(97, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getUidForSharedUser(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(98, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getNotificationInterceptState(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(99, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 100. createTypedArray rebuilds each ComponentName with its CREATOR and keeps
             * null entries.
             */
            @Override
            public ComponentName[] getTargetServiceByStub(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(100, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArray(ComponentName.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int forceKillApps(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(101, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getInstallType(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(102, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String[] getSharedPackages(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(103, data, reply, 0);
                    reply.readException();
                    return reply.createStringArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void killBackgroundProcesses(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(104, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public msdocker.ParceledList getRunningAppProcesses(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(105, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? msdocker.ParceledList.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public com.dralerio.droidplugin.client.PermissionGroup getAppProperty(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(106, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? (com.dralerio.droidplugin.client.PermissionGroup) com.dralerio.droidplugin.client.PermissionGroup.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getPluginUid(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(107, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public com.dralerio.droidplugin.client.PackageInfoEntry getDexPatch(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(108, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? (com.dralerio.droidplugin.client.PackageInfoEntry) com.dralerio.droidplugin.client.PackageInfoEntry.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void resetForceKillApp(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(109, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 110, the last code the Stub knows.
             */
            @Override
            public void removeMainBinder(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    remote.transact(110, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
