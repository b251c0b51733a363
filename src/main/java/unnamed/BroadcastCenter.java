/*
 * Queues broadcast requests and delivers them to plugin receivers for one user id on a dedicated
 * "broadcast" HandlerThread. sendBroadcast wraps the request in a BroadcastItem and posts it, and
 * BroadcastHandler later runs handleBroadcast for it on that thread. handleBroadcast sends static
 * receivers an explicit wrapped intent through the Context, then calls each matching dynamic
 * receiver, and finally the caller's own binder, through reflection on the hidden IIntentReceiver
 * proxy. Dynamic receivers are added by registerReceiver and dropped by removeReceiver or
 * removeReceiversByPid. The receiver list is shared across threads, so every access synchronizes
 * on the list itself.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.dralerio.droidplugin.client.PendingResultInfo;
import com.dralerio.droidplugin.pm.ComponentRequest;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class BroadcastCenter {
    /**
     * Used to send the wrapped static broadcasts, to look up sticky intents and to supply the
     * class loader for incoming extras.
     */
    private Context context;
    /**
     * The value that sendBroadcast puts in Message.arg1 for a foreground broadcast;
     * handleBroadcast compares arg1 back against it.
     */
    private int foregroundFlag;
    /**
     * Bound to broadcastThread's looper, so every queued broadcast is handled one at a time, in
     * the order it was posted.
     */
    private Handler handler;
    private HandlerThread broadcastThread;
    private PluginHostBase manager;
    private boolean paused;

    private PluginManagerService pluginManager;

    private Intent[] systemActions;
    /**
     * Registered dynamic ReceiverInfo entries; reached from caller threads and from the broadcast
     * thread, so every read and write holds this list's monitor.
     */
    private final List dynamicReceivers;

    /**
     * Every receiver query, virtual uid lookup and stub resolution made here is scoped to this
     * user id.
     */
    private int userId;

    /**
     * Starts the handler thread before building the handler, because getLooper blocks until the
     * started thread has created its looper.
     */
    BroadcastCenter(Context context, PluginManagerService pluginManager, PluginHostBase manager, int userId) {
        this.dynamicReceivers = new LinkedList();
        this.systemActions = new Intent[]{new Intent("android.net.wifi.STATE_CHANGE"), new Intent("android.net.wifi.WIFI_STATE_CHANGED"), new Intent("android.net.conn.CONNECTIVITY_CHANGE"), new Intent("android.intent.action.BATTERY_CHANGED"), new Intent("android.intent.action.BATTERY_LOW"), new Intent("android.intent.action.BATTERY_OKAY"), new Intent("android.intent.action.ANY_DATA_STATE")};
        this.handler = null;
        this.paused = false;
        this.foregroundFlag = 1;
        this.context = context;
        this.userId = userId;
        this.pluginManager = pluginManager;
        this.manager = manager;
        this.broadcastThread = new HandlerThread("broadcast");
        this.broadcastThread.start();
        this.handler = new BroadcastHandler(this, this.broadcastThread.getLooper());
    }

    void setForeground(boolean foreground) {
    }

    /**
     * Delivers one BroadcastItem to one dynamic receiver, both carried in a BroadcastMessage
     * posted with what 3.
     */
    void handleDispatch(Message msg) {
        BroadcastMessage bMsg = (BroadcastMessage) msg.obj;
        notifyDynamicReceiver(bMsg.receiver, bMsg.broadcastItem);
    }

    /**
     * Runs on the broadcast thread for each message with what 1. It does nothing when the item has
     * no intent. Otherwise it picks the static receivers, snapshots the matching dynamic
     * receivers, and delivers to static receivers, then dynamic receivers, then the caller's
     * binder.
     */
    final void handleBroadcast(Message msg) {
        ResolveInfo info;
        String permissions[];
        // True only when sendBroadcast marked the request as foreground; for example, arg1 of 1
        // equals foregroundFlag, while arg1 of 0 does not.
        boolean isForeground = msg.arg1 == foregroundFlag;
        BroadcastItem item = (BroadcastItem) msg.obj;
        List staticReceivers;
        String action = item.action;
        int pid = item.pid;
        Intent intent = item.intent;
        String callingPackage = item.callingPackage;
        staticReceivers = item.resolveInfos;
        permissions = item.permissions;
        // package names and priorities of the (at most two) top receivers on an initiated boot
        SparseArray topReceivers = new SparseArray();
        int[] priorityArray = new int[2];
        int tmpPriority = 0;
        int receiverNum = 0;
        IBinder callerBinder = item.callerBinder;

        if (intent != null) {
            try {
                // Replaces the caller-supplied list with a fresh query for this user; if the query
                // throws, the list passed to sendBroadcast is kept.
                staticReceivers = pluginManager.queryReceivers(pid, intent, callingPackage, 131072, userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean selectTopReceivers = false;
            // Top-receiver selection applies only to a boot-completed intent whose
            // "initiative_start" extra is true.
            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
                selectTopReceivers = intent.getBooleanExtra("initiative_start", false);
            }
            if (selectTopReceivers && staticReceivers != null) {
                Iterator receiverIter = staticReceivers.iterator();
                while (receiverIter.hasNext()) {
                    ResolveInfo ri = (ResolveInfo) receiverIter.next();
                    // Skips packages in the vending and GMS package lists and packages whose
                    // per-user boolean setting is true.
                    if (!PackageLists.vendingPackages.contains(ri.activityInfo.packageName) &&
                            !PackageLists.gmsPackages.contains(ri.activityInfo.packageName) &&
                            AppStorageUtils.getBooleanSetting(ri.activityInfo.packageName, userId) == false) {
                        tmpPriority = PackageStats.getPriority(context, ri.activityInfo.packageName);
                        // A package with priority 0 never takes a slot.
                        if (tmpPriority != 0) {
                            int i;
                            // The first two qualifying receivers fill slots 0 and 1 in iteration
                            // order, with no comparison of priorities.
                            if (receiverNum < 2) {
                                topReceivers.put(receiverNum, ri.activityInfo.packageName);
                                priorityArray[receiverNum] = tmpPriority;
                                receiverNum++;
                            } else {
                                // Slot 0 is tried first. For example, with A(5) in slot 0 and B(3)
                                // in slot 1, C(4) fails against 5 but beats 3, so it overwrites
                                // slot 1, giving A(5), C(4). D(7) then beats slot 0, A is copied
                                // down into slot 1 and D takes slot 0, giving D(7), A(5).
                                for (i = 0; i < 2; i++) {
                                    if (tmpPriority > priorityArray[i]) {
                                        int j = topReceivers.indexOfValue(ri.activityInfo.packageName);
                                        // Inserts only if the package is absent or sits at or
                                        // below slot i. If it already ranks higher, inserting it
                                        // again would give one package both slots.
                                        if (j == -1 || j >= i) {
                                            for (j = topReceivers.size() - 1; j > i; j--) {
                                                priorityArray[j] = priorityArray[j - 1];
                                                topReceivers.put(j, (String) topReceivers.valueAt(j - 1));
                                            }
                                            priorityArray[i] = tmpPriority;
                                            topReceivers.put(i, ri.activityInfo.packageName);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Returns a copy built under the list lock, so the deliveries below iterate without
            // the lock while registrations and removals go on.
            List dynamicReceivers = findMatchingReceivers(action, intent, permissions);
            Logger.i("BroadcastCenter", "handleBroadcast Intent:" + intent.toString() + " staticBroadcast resolveInfos.size:" + (staticReceivers != null ? Integer.valueOf(staticReceivers.size()) : null) + " dynamicItems.size:" + dynamicReceivers.size());

            List targetReceivers = new ArrayList();

            if (staticReceivers != null) {
                Iterator receiverIter = staticReceivers.iterator();
                while (receiverIter.hasNext()) {
                    info = (ResolveInfo) receiverIter.next();
                    // Keeps the receiver unless the broadcast is foreground and its package's
                    // boolean setting is true.
                    if (!isForeground || !AppStorageUtils.getBooleanSetting(info.activityInfo.packageName, userId)) {
                        if (selectTopReceivers) {
                            // On an initiated boot, having no top receiver at all stops static
                            // delivery; otherwise every receiver whose package holds a slot
                            // passes, including several receivers from the same package.
                            if (receiverNum == 0) {
                                break;
                            } else if (topReceivers.indexOfValue(info.activityInfo.packageName) < 0) {
                                continue;
                            }
                        }
                        ReceiverInfo ri = new ReceiverInfo();
                        ri.setActivityInfo(info.activityInfo);
                        ri.setPackageName(info.activityInfo.packageName);
                        ri.setReceiverName(info.activityInfo.name);
                        ri.setIntentFilter((IntentFilter) null);
                        // Static entries carry no filter and pid -1; they are addressed by
                        // package, process and ActivityInfo instead.
                        ri.setPid(-1);
                        ri.setProcessName(info.activityInfo.processName);
                        targetReceivers.add(ri);
                    }
                }

            }
            // One try covers all three delivery stages. A RemoteException from resolveActivityInfo
            // therefore skips the remaining static receivers, every dynamic receiver and the
            // caller's binder for this broadcast.
            try {
                for (int i = 0; i < targetReceivers.size(); i++) {
                    ReceiverInfo targetReceiver = (ReceiverInfo) targetReceivers.get(i);
                    ComponentRequest request = new ComponentRequest();
                    request.packageName = targetReceiver.getPackageName();
                    request.processName = targetReceiver.getProcessName();

                    // The request carries only the package and process names; the ActivityInfo
                    // returned names the component that actually receives the broadcast.
                    ActivityInfo ai = manager.resolveActivityInfo(request, userId);
                    Intent targetIntent = new Intent();
                    // The explicit intent reaches the resolved component, while the real
                    // receiver's ActivityInfo, names, virtual uid, user id and original intent
                    // travel as extras.
                    targetIntent.setClassName(ai.packageName, ai.name);
                    targetIntent.putExtra("target_vuid", pluginManager.getVirtualUid(targetReceiver.getActivityInfo().packageName, -1, userId));
                    targetIntent.putExtra("com.dralerio.droidplugin.OldIntent", intent);
                    targetIntent.putExtra("target_info", targetReceiver.getActivityInfo());
                    targetIntent.putExtra("com.dralerio.droidplugin.target.receiver.packagename", targetReceiver.getPackageName());
                    targetIntent.putExtra("com.dralerio.droidplugin.target.receiver.processname", request.processName);
                    targetIntent.putExtra("com.dralerio.droidplugin.peceiver", targetReceiver.getReceiverName());
                    targetIntent.putExtra("com.dralerio.droidplugin.stub.receiver.processname", ai.processName);
                    targetIntent.putExtra("USER_ID", userId);

                    // The pending result is forwarded only when the sender's extras supplied one.
                    if (item.resultInfo != null) {
                        targetIntent.putExtra("com.dralerio.droidplugin.broadcast.param", item.resultInfo);
                    }
                    Logger.i("BroadcastCenter", "handleBroadcast static targetReceiver.name:" + targetReceiver.getReceiverName());
                    context.sendBroadcast(targetIntent);
                }
                // Each dynamic receiver is called synchronously on this thread; its failures are
                // caught inside notifyDynamicReceiver, so one receiver cannot stop the rest.
                for (int i = 0; i < dynamicReceivers.size(); i++) {
                    notifyDynamicReceiver((ReceiverInfo) dynamicReceivers.get(i), item);
                }
                // The caller's own receiver binder, if given, receives the broadcast last.
                if (callerBinder != null) {
                    notifyBinderReceiver(callerBinder, item);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            Logger.i("BroadcastCenter", " process next broadcast completed");
        }
    }

    /**
     * Calls performReceive on the hidden IIntentReceiver proxy through reflection. It returns
     * silently for a null or dead binder, and every reflection or remote failure is printed and
     * swallowed.
     */
    private void notifyBinderReceiver(@NonNull IBinder binder, @NonNull BroadcastItem broadcastItem) {
        if (binder == null || !binder.isBinderAlive()) {
            return;
        }
        Intent intent = broadcastItem.intent;
        Method method = null;
        try {
            Class<?> proxyClass = Class.forName("android.content.IIntentReceiver$Stub$Proxy");
            Class<?> stubClass = Class.forName("android.content.IIntentReceiver$Stub");
            // API 16 and older take a six-argument performReceive; newer versions add a trailing
            // sending-user int, and the invoke calls below must match whichever signature was
            // looked up.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = proxyClass.getDeclaredMethod("performReceive", new Class[]{Intent.class, Integer.TYPE, String.class, Bundle.class, Boolean.TYPE, Boolean.TYPE});
            } else {
                method = proxyClass.getDeclaredMethod("performReceive", new Class[]{Intent.class, Integer.TYPE, String.class, Bundle.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE});
            }
            // asInterface wraps the raw binder, and the performReceive found on the proxy class is
            // then invoked on that wrapper.
            Object stub = stubClass.getDeclaredMethod("asInterface", new Class[]{IBinder.class}).invoke(null, new Object[]{binder});
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                if (broadcastItem.resultInfo != null) {
                    method.invoke(stub, new Object[]{intent, Integer.valueOf(broadcastItem.resultInfo.resultCode), broadcastItem.resultInfo.resultData, broadcastItem.resultInfo.resultExtras, Boolean.valueOf(broadcastItem.resultInfo.ordered), Boolean.valueOf(broadcastItem.resultInfo.sticky)});
                } else {
                    // With no pending result, the call sends result code 0, null data and extras,
                    // non-ordered and non-sticky, and on newer versions user 0.
                    method.invoke(stub, new Object[]{intent, 0, null, null, false, false});
                }
            } else if (broadcastItem.resultInfo != null) {
                method.invoke(stub, new Object[]{intent, Integer.valueOf(broadcastItem.resultInfo.resultCode), broadcastItem.resultInfo.resultData, broadcastItem.resultInfo.resultExtras, Boolean.valueOf(broadcastItem.resultInfo.ordered), Boolean.valueOf(broadcastItem.resultInfo.sticky), broadcastItem.resultInfo.sendingUser});
            } else {
                method.invoke(stub, new Object[]{intent, 0, null, null, false, false, 0});
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does the same as notifyBinderReceiver, but takes the binder from the ReceiverInfo;
     * isReceiverAlive covers both the null and the dead case.
     */
    private void notifyDynamicReceiver(@NonNull ReceiverInfo targetReceiver, @NonNull BroadcastItem broadcastItem) {
        if (!targetReceiver.isReceiverAlive()) {
            return;
        }
        Intent intent = broadcastItem.intent;
        Method method = null;
        try {
            Class<?> proxyClass = Class.forName("android.content.IIntentReceiver$Stub$Proxy");
            Class<?> stubClass = Class.forName("android.content.IIntentReceiver$Stub");
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = proxyClass.getDeclaredMethod("performReceive", new Class[]{Intent.class, Integer.TYPE, String.class, Bundle.class, Boolean.TYPE, Boolean.TYPE});
            } else {
                method = proxyClass.getDeclaredMethod("performReceive", new Class[]{Intent.class, Integer.TYPE, String.class, Bundle.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE});
            }
            Object stub = stubClass.getDeclaredMethod("asInterface", new Class[]{IBinder.class}).invoke(null, new Object[]{targetReceiver.getBinder()});
            Logger.i("BroadcastCenter", "handleBroadcast dynamic targetReceiver.name:" + targetReceiver.getReceiverName());
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                if (broadcastItem.resultInfo != null) {
                    method.invoke(stub, new Object[]{intent, Integer.valueOf(broadcastItem.resultInfo.resultCode), broadcastItem.resultInfo.resultData, broadcastItem.resultInfo.resultExtras, Boolean.valueOf(broadcastItem.resultInfo.ordered), Boolean.valueOf(broadcastItem.resultInfo.sticky)});
                } else {
                    method.invoke(stub, new Object[]{intent, 0, null, null, false, false});
                }
            } else if (broadcastItem.resultInfo != null) {
                method.invoke(stub, new Object[]{intent, Integer.valueOf(broadcastItem.resultInfo.resultCode), broadcastItem.resultInfo.resultData, broadcastItem.resultInfo.resultExtras, Boolean.valueOf(broadcastItem.resultInfo.ordered), Boolean.valueOf(broadcastItem.resultInfo.sticky), broadcastItem.resultInfo.sendingUser});
            } else {
                method.invoke(stub, new Object[]{intent, 0, null, null, false, false, 0});
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a dynamic receiver entry and returns whatever context.registerReceiver(null, filter)
     * yields: the current sticky intent matching the filter, or null. Nothing is registered with
     * the system receiver itself.
     */
    Intent registerReceiver(int pid, String packageName, String targetProcessName, IntentFilter intentFilter, IBinder binder, String receiverName, String extraTag) {
        Logger.i("BroadcastCenter", "addRegisterReceiver,pid=%d  packageName=%s targetProcessName=%s  receiverName=%s", Integer.valueOf(pid), packageName, targetProcessName, receiverName);
        synchronized (this.dynamicReceivers) {
            Iterator it = this.dynamicReceivers.iterator();
            while (it.hasNext()) {
                ReceiverInfo ri = (ReceiverInfo) it.next();
                // A duplicate is a case-insensitive name match plus the same binder instance. The
                // list is left unchanged, so the filter stored first stays in force.
                if (ri.getReceiverName().equalsIgnoreCase(receiverName) && ri.getBinder() == binder) {
                    Intent registerReceiver = context.registerReceiver(null, intentFilter);
                    return registerReceiver;
                }
            }
            ReceiverInfo ri = new ReceiverInfo();
            ri.setPid(pid);
            ri.setPackageName(packageName);
            ri.setProcessName(targetProcessName);
            ri.setIntentFilter(intentFilter);
            ri.setReceiverName(receiverName);
            ri.setBinder(binder);
            // The extra tag is later compared against a broadcast's permission list in
            // findMatchingReceivers.
            ri.setExtraTag(extraTag);
            this.dynamicReceivers.add(ri);
            Intent registerReceiver = context.registerReceiver(null, intentFilter);
            return registerReceiver;
        }
    }

    void removeReceiversByPid(int pid) {
        synchronized (this.dynamicReceivers) {
            // Iterates from the end so that removing by index does not shift entries that have not
            // been checked yet.
            for (int i = this.dynamicReceivers.size() - 1; i >= 0; i--) {
                if (pid == ((ReceiverInfo) this.dynamicReceivers.get(i)).getPid()) {
                    this.dynamicReceivers.remove(i);
                }
            }
        }
    }

    /**
     * Removes at most one entry: the first match found scanning from the end. Name and package are
     * compared case-insensitively, the binder by identity.
     */
    void removeReceiver(String packageName, String receiverName, IBinder binder) {
        synchronized (this.dynamicReceivers) {
            for (int i = this.dynamicReceivers.size() - 1; i >= 0; i--) {
                ReceiverInfo receiverInfo = (ReceiverInfo) this.dynamicReceivers.get(i);
                if (receiverInfo.getReceiverName().equalsIgnoreCase(receiverName) && receiverInfo.getPackageName().equalsIgnoreCase(packageName) && receiverInfo.getBinder() == binder) {
                    this.dynamicReceivers.remove(i);
                    return;
                }
            }

        }
    }

    /**
     * Selects entries whose filter accepts the intent's action. When permissions are given, an
     * entry with an extra tag needs a case-insensitive match in that array. For example, with
     * permissions {"a.P"}, tag "A.p" matches, tag "b" is skipped, and a null tag always passes.
     */
    private List findMatchingReceivers(String action, @NonNull Intent intent, String permissions[]) {
        List res = new ArrayList();
        synchronized (this.dynamicReceivers) {
            Iterator it = this.dynamicReceivers.iterator();
            while (it.hasNext()) {
                ReceiverInfo receiverInfo = (ReceiverInfo) it.next();
                // Only the action is tested; categories, type and data in the filter are not
                // consulted.
                if (receiverInfo.getIntentFilter().matchAction(intent.getAction())) {
                    if (permissions == null || permissions.length <= 0) {
                        res.add(receiverInfo);
                    } else if (receiverInfo.getExtraTag() == null) {
                        res.add(receiverInfo);
                    } else {
                        int i = 0;
                        while (true) {
                            if (i < permissions.length) {
                                if (!receiverInfo.getExtraTag().equalsIgnoreCase(permissions[i])) {
                                    i++;
                                } else {
                                    res.add(receiverInfo);
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return res;
    }

    /**
     * Returns 0 as soon as the request is queued; delivery happens later on the broadcast thread,
     * so failures never reach the caller.
     */
    public int sendBroadcast(int pid, Intent intent, IBinder callerBinder, String callingPackage, List staticReceivers, Bundle extras, String permissions[], boolean isForeground) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.arg1 = isForeground ? foregroundFlag : 0;
        BroadcastItem item = new BroadcastItem();
        item.pid = pid;
        item.intent = intent;
        item.callingPackage = callingPackage;
        item.resolveInfos = staticReceivers;
        item.permissions = permissions;
        item.callerBinder = callerBinder;
        if (extras != null) {
            // The class loader must be set before getParcelable so the bundle can unmarshal the
            // PendingResultInfo class.
            extras.setClassLoader(context.getClassLoader());
            item.resultInfo = (PendingResultInfo) extras.getParcelable("com.dralerio.droidplugin.broadcast.param");
        }
        msg.obj = item;
        handler.sendMessage(msg);
        return 0;
    }
}
