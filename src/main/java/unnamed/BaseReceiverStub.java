/*
 * Runs a plugin's broadcast receiver inside this stub process. It takes the plugin's own intent
 * out of a field on the incoming intent, reads the target package, class and process names from
 * extras, and bails out unless DockerService initialises for that process and its package name
 * matches. It then loads the receiver class through the plugin's class loader and calls its
 * onReceive with the plugin application's context. When a PendingResultInfo extra is present, it
 * lends this stub's framework pending result to the plugin receiver for the call and restores it
 * afterwards.
 */
package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.dralerio.droidplugin.client.PendingResultInfo;

import java.lang.reflect.Field;

public class BaseReceiverStub extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        prepareReceiver(context, intent);
    }

    private void prepareReceiver(Context context, Intent intent) {
        Logger.i("BaseReceiverStub", "receiverPrepare");


        try {
            // A null wrapped intent skips all dispatch and only logs the error in the else branch.
            Intent targetIntent = (Intent) ReflectHelper.getObjectField(intent, "com.dralerio.droidplugin.OldIntent");
            if (targetIntent != null) {
                // A null or empty action logs the whole intent, since the action line alone would
                // show nothing useful.
                if (targetIntent.getAction() == null || targetIntent.getAction().equalsIgnoreCase("")) {
                    Logger.i("BaseReceiverStub", "targetIntent:" + targetIntent.toString());
                }
                Logger.i("BaseReceiverStub", "targetIntent.action=" + (targetIntent.getAction() != null ? targetIntent.getAction() : "null"));
                // Runs before the receiver info lookup and the class loading below.
                PluginEnvironment.hookPackageManager(context);
                String receiverPackageName = intent.getStringExtra("com.dralerio.droidplugin.target.receiver.packagename");
                String receiverClassName = intent.getStringExtra("com.dralerio.droidplugin.peceiver");
                String receiverProcess = intent.getStringExtra("com.dralerio.droidplugin.target.receiver.processname");
                String stubProcess = intent.getStringExtra("com.dralerio.droidplugin.stub.receiver.processname");
                PendingResultInfo broadcastPendingResult = intent.getParcelableExtra("com.dralerio.droidplugin.broadcast.param");
                ActivityInfo receiverInfo = intent.getParcelableExtra("target_info");
                // Defaults to user 0 when the extra is absent.
                int userId = intent.getIntExtra("USER_ID", 0);
                // A null package or class extra makes this constructor throw, and the outer catch
                // logs the failure.
                ComponentName targetCmp = new ComponentName(receiverPackageName, receiverClassName);
                if (receiverInfo == null) {
                	// Falls back to asking the plugin service when the intent carries no receiver
                	// info.
                	receiverInfo = PluginServiceClient.getInstance().getReceiverInfo(targetCmp, 0, userId);
                }
                Logger.i("BaseReceiverStub", "receiverPrepare OK packageName:%s  receiverName:%s, stubProcessName:%s  targetProcessName:%s",
                        receiverPackageName, receiverClassName, stubProcess, receiverProcess);
                // Dispatch goes ahead only when init returns true and receiverProcess equals
                // DockerService.getPackageName(); a false init or a different name stops here.
                boolean isRegChannel = !DockerService.getInstance().init(context, intent.getIntExtra("target_vuid", -1), receiverPackageName, receiverProcess);
                if (isRegChannel || !TextUtils.equals(receiverProcess, DockerService.getPackageName())) {
                    Logger.e("BaseReceiverStub", "Error: Run in wrong stub!!!");
                    return;
                }
                ClassLoader classLoader = null;
                if (receiverInfo != null) {
                    // A relative name is expanded for the wrapped intent, e.g. package "a.b" with
                    // ".R" becomes "a.b.R".
                    if (targetCmp.getClassName().startsWith(".")) {
                        targetIntent.setClassName(targetCmp.getPackageName(), targetCmp.getPackageName() + targetCmp.getClassName());
                    }
                    classLoader = PluginProcessManager.getClassLoader(targetCmp.getPackageName());
                    //修改这个是必须的，不然unparel这个targetintent的时候可能会出现classnotfound
                    setExtrasClassLoader(targetIntent, classLoader);
                    // The stub's own intent gets the same loader so its parcelable extras also
                    // resolve plugin classes.
                    setExtrasClassLoader(intent, classLoader);

                    Logger.i("BaseReceiverStub", "receiverPrepare  start process targetProcessName:%s", receiverProcess);
                } else {
                    Logger.i("BaseReceiverStub", "receiverPrepare  process already run");
                    // Same loader lookup, but the class name is not expanded and neither intent's
                    // extras loader is changed.
                    classLoader = PluginProcessManager.getClassLoader(targetCmp.getPackageName());
                }
                if (classLoader == null) {
                    // Returning here, or at the wrong-stub check, skips SysCallbackChecker at the
                    // end of the method.
                    return;
                }
                // Needs a public no-argument constructor, and any load or instantiation error ends
                // in the outer catch.
                BroadcastReceiver receiver = (BroadcastReceiver) classLoader
                        .loadClass(receiverClassName).newInstance();
                Field mPendingResultField = null;
                BroadcastReceiver.PendingResult mPendingResult = null;
                PendingResultInfo pendingResultInfo = null;
                if (broadcastPendingResult != null) {
                    try {
                        mPendingResultField = BroadcastReceiver.class.getDeclaredField("mPendingResult");
                        if (mPendingResultField != null) {
                            mPendingResultField.setAccessible(true);
                            // Reads the pending result the framework placed on this stub.
                            mPendingResult = (BroadcastReceiver.PendingResult) mPendingResultField.get(this);
                            if (mPendingResult != null) {
                                pendingResultInfo = new PendingResultInfo(mPendingResult);
                                broadcastPendingResult.id = pendingResultInfo.id;
                                PendingResultInfo.SetPendingResult(mPendingResult, broadcastPendingResult);
                                // Puts the same PendingResult on the plugin receiver, so its
                                // result calls act on the real broadcast.
                                mPendingResultField.set(receiver, mPendingResult);
                            }

                        }
                    } catch (Exception e) {
                        // On failure the plugin receiver still runs, just without a pending
                        // result.
                        e.printStackTrace();
                    }

                }

                Application application = PluginProcessManager.getApplication(receiverPackageName);
                // With no application loaded for the package, onReceive is never called.
                if (application != null) {
                    receiver.onReceive(application.getApplicationContext(),
                            targetIntent);
                }

                if (broadcastPendingResult != null && mPendingResultField != null) {
                    try {
                        BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) mPendingResultField.get(receiver);
                        // A null field means the plugin receiver took the result, as goAsync
                        // clears it, so the stub drops its own and finishing is left to the
                        // plugin.
                        if (pendingResult == null) {
                            mPendingResultField.set(this, null);
                        } else {
                            //把之前的恢复了
                            if (mPendingResult != null) {
                                // Otherwise the original PendingResultInfo state is put back and
                                // the stub keeps its pending result.
                                PendingResultInfo.SetPendingResult(mPendingResult, pendingResultInfo);
                                mPendingResultField.set(this, mPendingResult);
                            }
                        }
                    } catch (Exception e) {
                        Logger.e("BaseReceiverStub", "Error: " + e.getMessage());
                    }
                }
            } else {
                Logger.e("BaseReceiverStub", "receiverPrepare targetIntent==null");
            }
        } catch (Exception e) {
            Logger.e("BaseReceiverStub", "receiverPrepare FAIL", e);
        }
        SysCallbackChecker.checkSysCallback();
    }

    /**
     * Creates an empty extras bundle when the intent has none, so the loader is in place before
     * any later unparcelling. The finally block also calls the public setter if the reflective
     * access fails.
     */
    private void setExtrasClassLoader(Intent intent, ClassLoader classLoader) {
        try {
            Bundle mExtras = (Bundle) IntentFieldAccessor.getField(intent, "mExtras");
            if (mExtras != null) {
                mExtras.setClassLoader(classLoader);
            } else {
                Bundle bundle = new Bundle();
                bundle.setClassLoader(classLoader);
                IntentFieldAccessor.setField(intent, "mExtras", bundle);
            }
        } catch (Exception e) {
            Logger.e("BaseReceiverStub", "Error: " + e.getMessage());
        } finally {
            intent.setExtrasClassLoader(classLoader);
        }
    }
}
