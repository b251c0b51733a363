/*
 * Delivers one broadcast to a receiver declared by a hosted package, on whatever thread runs it.
 * It finds the package's Application and its receiver-restricted context, loads and creates the
 * named receiver class with that package's class loader, attaches a pending result, calls
 * onReceive, and reports completion through the owning PluginHost. While onReceive runs, the
 * pending result sits in the owner's shared mPendingResults map under its id. It is removed and
 * finished only if the receiver still holds it afterwards.
 */
package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dralerio.droidplugin.client.PendingResultInfo;

class PendingReceiverTask implements Runnable {
    final ComponentName mComponent;
    final Intent mIntent;
    final PluginHost mOwner;
    final PendingResultInfo mResultInfo;

    PendingReceiverTask(PluginHost owner, ComponentName componentName, PendingResultInfo pendingResultInfo, Intent intent) {
        this.mOwner = owner;
        this.mComponent = componentName;
        this.mResultInfo = pendingResultInfo;
        this.mIntent = intent;
    }

    @Override
    public void run() {
        Application app = PluginHost.getInstance().getApplicationForPackage(this.mComponent.getPackageName());
        Object receiverRestrictedContext = ContextImplAccess.getReceiverRestrictedContext.invoke(app.getBaseContext());
        BroadcastReceiver.PendingResult pendingResult = this.mResultInfo.buildPendingResult();
        // Prefers the Application's own class loader and falls back to the loader that defined the
        // Application class.
        ClassLoader appClassLoader;
        if (app.getClassLoader() != null) {
            appClassLoader = app.getClassLoader();
        } else {
            appClassLoader = app.getClass().getClassLoader();
        }

        // Both the intent and its extras bundle need the package's loader, so that Parcelable
        // extras of that package's classes can be unmarshalled.
        Intent intent = PluginIntent.setIntentClassLoader(this.mIntent, appClassLoader);
        intent.setExtrasClassLoader(appClassLoader);
        BroadcastReceiver wrappedReceiver;
        RefMethod setPendingResultMethod;

        // If the receiver class cannot be loaded or created, an EmptyReceiver stands in. The
        // pending result is then still attached and finished below rather than left open.
        try {
            Class<?> receiverClass = appClassLoader.loadClass(this.mComponent.getClassName());
            wrappedReceiver = (BroadcastReceiver) receiverClass.newInstance();
            setPendingResultMethod = BroadcastReceiverAccess.setPendingResult;
        } catch (Exception ex) {
            wrappedReceiver = new EmptyReceiver();
            setPendingResultMethod = BroadcastReceiverAccess.setPendingResult;
        }

        Logger.i(PluginHost.TAG, "handleReceiver  ->" + wrappedReceiver);
        // The pending result must be set before onReceive, so that code inside the receiver that
        // takes the result, such as goAsync, finds it.
        setPendingResultMethod.invoke(wrappedReceiver, pendingResult);
        // Locks the shared map itself, which is the same monitor used when the entry is removed
        // below.
        synchronized (this.mOwner.mPendingResults) {
            this.mOwner.mPendingResults.put(this.mResultInfo.id, pendingResult);
        }

        // Exceptions from the receiver are logged and swallowed so that the completion step below
        // still runs.
        try {
            wrappedReceiver.onReceive((Context) receiverRestrictedContext, intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.i(PluginHost.TAG, "handleReceiver  exception  ->" + wrappedReceiver);
        }

        // A null here means the receiver took the result during onReceive and now finishes it
        // itself. Otherwise the result is dropped from the map and finished now.
        Object finalPendingResult = BroadcastReceiverAccess.getPendingResult.invoke(wrappedReceiver);
        if (finalPendingResult != null) {
            synchronized (this.mOwner.mPendingResults) {
                this.mOwner.mPendingResults.remove(this.mResultInfo.id);
            }

            this.mOwner.finishPendingResult(new PendingResultInfo((BroadcastReceiver.PendingResult) finalPendingResult));
        }

    }
}
