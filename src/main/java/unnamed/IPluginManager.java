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
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.dralerio.droidplugin.client.PendingResultInfo;

import java.util.List;

/**
 * As an IInterface, this may be served from another process. Methods that declare RemoteException
 * can fail when that process dies or a transaction fails, so callers must handle it on every such
 * call.
 */
public interface IPluginManager extends IInterface {
    int getUidState(int i) throws RemoteException;

    int resolveUid(int i, int i2, int i3) throws RemoteException;

    int startActivityProxy(int i, int i2, IBinder iBinder, Bundle bundle, int i3) throws RemoteException;

    int startActivityForResult(int i, Intent intent, IBinder iBinder, String str, Bundle bundle, String[] strArr, int i2) throws RemoteException;

    int startActivityFromIntent(Intent intent, IBinder iBinder, int i, Bundle bundle, int i2) throws RemoteException;

    int startActivityWithCallback(Intent intent, IBinder iBinder, int i, Bundle bundle, IActivityCallback iActivityCallback, int i2) throws RemoteException;

    int installPackageFromInfo(PackageInfo packageInfo, IInstallObserver observer, int i) throws RemoteException;

    int upgradePackage(PackageInfo packageInfo, IInstallObserver observer, boolean z, int i) throws RemoteException;

    int bindServiceProxy(IProcessBridge iProcessBridge, com.dralerio.droidplugin.pm.g request, String str, int i) throws RemoteException;

    int sendResult(com.dralerio.droidplugin.client.f params, String str, int i, String str2, int i2) throws RemoteException;

    int installPackage(String str, int i, IInstallObserver observer, int i2) throws RemoteException;

    ComponentName resolveComponent(Intent intent, int i) throws RemoteException;

    Intent registerReceiverProxy(String str, IntentFilter intentFilter, IBinder iBinder, String str2, String str3, String str4, int i) throws RemoteException;

    IntentFilter matchIntentFilter(IntentFilter intentFilter, int i) throws RemoteException;

    /**
     * This lookup, like several others here, declares no RemoteException. An implementation that
     * forwards it over Binder must deal with transport failures itself, since it cannot pass them
     * up as a checked exception.
     */
    ActivityInfo getActivityInfoForIntent(int i, Intent intent, IBinder iBinder, int i2, int i3);

    ActivityInfo getActivityInfo(ComponentName componentName, int i, int i2);

    ActivityInfo resolveActivityInfo(ActivityInfo activityInfo, Intent intent, IBinder iBinder, int i, int i2);

    PackageInfo getPackageInfo(String str, int i, int i2) throws RemoteException;

    ProviderInfo resolveContentProvider(int i, String str, int i2, int i3);

    ProviderInfo resolveProvider(com.dralerio.droidplugin.pm.g request, String str, int i);

    ResolveInfo resolveIntent(int i, Intent intent, String str, int i2, int i3);

    ServiceInfo getServiceInfoForIntent(int i, Intent intent, int i2) throws RemoteException;

    ServiceInfo resolveServiceInfo(ServiceInfo serviceInfo, int i) throws RemoteException;

    ServiceInfo getServiceInfoFromPackage(com.dralerio.droidplugin.pm.g request, int i);

    IBinder getServiceBinder(String str, String str2, String str3, int i) throws RemoteException;

    String getPluginName(int i, int i2, String str, int i3) throws RemoteException;

    String getNameForBinder(IBinder iBinder, int i) throws RemoteException;

    /**
     * Returns a raw List, so the signature fixes no element type. Callers cast each element
     * themselves, and a wrong cast fails only when that element is used.
     */
    List queryIntentActivities(Intent intent, String str, int i, int i2) throws RemoteException;

    List getActivityList(ActivityInfo activityInfo, int i) throws RemoteException;

    msdocker.BinderInfo getBinderInfo(String str, String str2, String str3, IBinder iBinder, int i);

    msdocker.ParceledList getInstalledPackages(int i, int i2) throws RemoteException;

    msdocker.RecordInfo getRecordInfo(int i, String str, int i2, String str2, int i3) throws RemoteException;

    msdocker.RecordInfo getRecordInfoWithFlags(int i, String str, int i2, String str2, int i3, int i4) throws RemoteException;

    msdocker.StateInfo updateState(msdocker.StateInfo stateInfo, int i) throws RemoteException;

    void setUidPackageInfo(int i, int i2, String str, String str2, int i3) throws RemoteException;

    void setPluginIcon(int i, Bitmap bitmap, int i2, String str, int i3) throws RemoteException;

    void setPluginName(int i, String str, int i2) throws RemoteException;

    void setUidEnabled(int i, boolean z, int i2) throws RemoteException;

    void sendBroadcastProxy(Intent intent, String str, int i) throws RemoteException;

    void replaceActivity(ActivityInfo activityInfo, ActivityInfo activityInfo2, Intent intent, int i);

    void replaceActivityBinder(ActivityInfo activityInfo, ActivityInfo activityInfo2, IBinder iBinder, int i);

    void replaceActivityFull(ActivityInfo activityInfo, ActivityInfo activityInfo2, IBinder iBinder, int i, int i2);

    void registerInstallerCallback(IPackageInstallerCallback iPackageInstallerCallback, int i) throws RemoteException;

    void notifyInstallerCallback(IPackageInstallerCallback iPackageInstallerCallback, int i, String str, int i2) throws RemoteException;

    void replaceProvider(ProviderInfo providerInfo, ProviderInfo providerInfo2, int i);

    void replaceService(ServiceInfo serviceInfo, ServiceInfo serviceInfo2, int i) throws RemoteException;

    void setBinderFlag(IBinder iBinder, boolean z, int i) throws RemoteException;

    void startActivities(IBinder iBinder, Intent[] intentArr, String str, int i) throws RemoteException;

    void attachApplication(IProcessBridge iProcessBridge, com.dralerio.droidplugin.pm.g request, IBinder iBinder, int i) throws RemoteException;

    void attachComponent(IProcessBridge iProcessBridge, com.dralerio.droidplugin.pm.g request, IBinder iBinder, ComponentName componentName, int i) throws RemoteException;

    void registerObserver(ClientCallback clientCallback, int i) throws RemoteException;

    void sendIntentSender(String str, IntentSender intentSender, int i) throws RemoteException;

    void setBinderForName(String str, IBinder iBinder, int i) throws RemoteException;

    void setBinderWithTag(String str, IBinder iBinder, String str2, int i) throws RemoteException;

    void registerCallback(String str, IDeleteCallback iDeleteCallback, int i);

    void finishPendingResult(String str, PendingResultInfo pendingResultInfo, int i) throws RemoteException;

    void setPackageAlias(String str, String str2, int i) throws RemoteException;

    void sendIntentToPackage(String str, String str2, Intent intent, int i) throws RemoteException;

    void setServiceForPackage(String str, String str2, ServiceInfo serviceInfo, int i);

    void setBinderForPair(String str, String str2, IBinder iBinder, int i) throws RemoteException;

    void setPackageFlags(String str, boolean z, boolean z2, int i) throws RemoteException;

    void setFlag(boolean z, int i) throws RemoteException;

    /**
     * Takes no trailing int and declares no RemoteException, unlike almost every other method.
     */
    boolean isReady();

    boolean setUidActive(int i, boolean z) throws RemoteException;

    boolean checkIntentAccess(Intent intent, com.dralerio.droidplugin.pm.g request, int i, int i2) throws RemoteException;

    boolean checkBinderIntent(IBinder iBinder, int i, Intent intent, int i2) throws RemoteException;

    boolean checkPermissionFor(IServiceCallback2 iServiceCallback2, int i) throws RemoteException;

    boolean checkPermissionForBinder(IServiceCallback2 iServiceCallback2, IBinder iBinder, int i) throws RemoteException;

    boolean isPackageEnabled(String str, int i) throws RemoteException;

    boolean showNotification(String str, int i, String str2, Notification notification, int i2) throws RemoteException;

    int deletePackage(String str, int i, IInstallObserver observer, int i2) throws RemoteException;

    int checkPermission(String str, String str2, int i);

    int sendPackageIntent(String str, String str2, Intent intent, int i) throws RemoteException;

    ComponentName getComponentForBinder(IBinder iBinder, int i) throws RemoteException;

    ActivityInfo getReceiverInfo(ComponentName componentName, int i, int i2);

    ActivityInfo getActivityInfoFromPackage(com.dralerio.droidplugin.pm.g request, int i) throws RemoteException;

    PermissionInfo getPermissionInfo(String str, int i, int i2);

    ResolveInfo resolveService(int i, Intent intent, String str, int i2, int i3);

    IBinder getBinderForUid(int i) throws RemoteException;

    List queryIntentServices(Intent intent, String str, int i, int i2);

    msdocker.ParceledList getInstalledApplications(int i, int i2);

    msdocker.ParceledList getRecordsForPackage(int i, String str, int i2) throws RemoteException;

    void setUidPackage(int i, int i2, String str, int i3) throws RemoteException;

    void addRecord(int i, String str, int i2, String str2, int i3) throws RemoteException;

    void unregisterObserver(ClientCallback clientCallback, int i) throws RemoteException;

    void unregisterCallback(String str, IDeleteCallback iDeleteCallback, int i);

    boolean isIntentAllowed(Intent intent, int i) throws RemoteException;

    boolean isPackageInstalled(String str, int i) throws RemoteException;

    ResolveInfo resolveReceiver(int i, Intent intent, String str, int i2, int i3);

    ServiceInfo getServiceInfo(ComponentName componentName, int i, int i2);

    IBinder getProcessBinder(int i) throws RemoteException;

    String getPackageSourcePath(String str, int i) throws RemoteException;

    List getPluginsByUid(int i, int i2);

    List queryIntentProviders(Intent intent, String str, int i, int i2) throws RemoteException;

    List queryContentProviders(String str, int i, int i2);

    void removeRecord(int i, String str, int i2, String str2, int i3) throws RemoteException;

    void releaseBinder(IBinder iBinder, int i) throws RemoteException;

    boolean checkPermissionPair(String str, String str2, int i) throws RemoteException;

    int getUidForBinder(IBinder iBinder, int i) throws RemoteException;

    PermissionGroupInfo getPermissionGroupInfo(String str, int i, int i2);

    ProviderInfo getProviderInfo(ComponentName componentName, int i, int i2);

    String getNameForUid(int i) throws RemoteException;

    List getProcessList(int i, int i2) throws RemoteException;

    List queryReceiversForUid(int i, Intent intent, String str, int i2, int i3);

    List queryIntentReceivers(Intent intent, String str, int i, int i2);

    boolean isPluginRunning(String str, int i) throws RemoteException;

    ApplicationInfo getApplicationInfo(String str, int i, int i2) throws RemoteException;

    Bundle getPluginExtras(int i) throws RemoteException;

    String getPackageForBinder(IBinder iBinder, int i) throws RemoteException;

    void setPluginUid(int i, int i2) throws RemoteException;

    boolean isPluginLoaded(String str, int i) throws RemoteException;

    Bundle getPluginMetadata(int i) throws RemoteException;

    List queryPackageComponents(String str, int i, int i2) throws RemoteException;

    void deletePackageByName(String str, int i) throws RemoteException;

    String[] getPackagesForUid(int i, int i2) throws RemoteException;

    int getPackageUid(String str, int i, int i2) throws RemoteException;

    IPackageInstallerSession openInstallerSession(int i, int i2) throws RemoteException;

    List getInstalledList(int i) throws RemoteException;

    boolean isPackageSuspended(String str, int i);

    int getInstallState(int i) throws RemoteException;

    com.dralerio.droidplugin.client.e getPluginSession(int i, int i2) throws RemoteException;

    void setPackageState(String str, int i, int i2) throws RemoteException;

    boolean isPackageHidden(String str, int i);

    msdocker.ParceledList getPackageRecordList(int i, int i2) throws RemoteException;

    boolean isUidActive(int i) throws RemoteException;

    boolean isPackageInstallable(String str, int i);

    Intent getLaunchIntent(String str, int i) throws RemoteException;

    void notifyEvent(int i) throws RemoteException;

    int getPackageFlags(String str, int i) throws RemoteException;

    int getPackageFlagsCompat(String str, int i) throws RemoteException;

    ComponentName[] getComponentsForPackage(String str, int i) throws RemoteException;

    int getPackageStatus(String str, int i) throws RemoteException;

    int getInstallLocation(String str, int i) throws RemoteException;

    String[] getRequestedPermissions(String str, int i) throws RemoteException;

    void clearPackageCache(String str, int i) throws RemoteException;

    msdocker.ParceledList getPluginRecordByPackage(String str, int i) throws RemoteException;

    com.dralerio.droidplugin.client.g getPluginInfoByPackage(String str, int i) throws RemoteException;

    int getPluginVersion(String str, int i) throws RemoteException;

    com.dralerio.droidplugin.client.c getPluginInfo(String str, int i) throws RemoteException;

    void clearPluginData(String str, int i) throws RemoteException;
}
