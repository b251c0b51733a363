/*
 * Stands in for a receiver registered at runtime; PluginHost.registerReceiver installs it in place
 * of the original receiver. For each broadcast it decides whether the broadcast reaches the
 * original receiver, and in what form. It provides getReceiver, getContext and filterIntent to
 * ReceiverHookBase. filterIntent unwraps plugin intents and withholds package events about the
 * receiver's own package or about changed plugin packages. Context and receiver are held weakly,
 * so once either is collected, filterIntent returns null.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public final class ReceiverProxy extends ReceiverHookBase {
    PluginHost mHost;
    private WeakReference mContextRef;
    private WeakReference mReceiverRef;

    public ReceiverProxy(PluginHost host, Context context, BroadcastReceiver receiver) {
        this.mHost = host;
        this.mContextRef = new WeakReference(context);
        this.mReceiverRef = new WeakReference(receiver);
    }

    @Override
    protected BroadcastReceiver getReceiver(Context context) {
        return (BroadcastReceiver) this.mReceiverRef.get();
    }

    @Override
    protected Context getContext() {
        return (Context) this.mContextRef.get();
    }

    @Override
    protected Intent filterIntent(Intent intent) {
        Object context = this.mContextRef.get();
        Object receiver = this.mReceiverRef.get();
        Intent result = null;
        if (context != null && receiver != null) {
            // The receiver's own class loader is set on the intent before unwrapping, so extras of
            // the receiver's classes can be read.
            ClassLoader classLoader = receiver.getClass().getClassLoader();
            intent = PluginIntent.setIntentClassLoader(intent, classLoader);
            Intent unwrapped = PluginIntent.unwrapIntent(intent);
            if (unwrapped != null) {
                if (!this.handlePackageIntent(unwrapped, ((Context) this.mContextRef.get()).getPackageName())) {
                    if (PluginWhitelist.isAllowedAction(unwrapped)) {
                        return null;
                    }

                    result = unwrapped;
                }
            }
        }

        return result;
    }

    /**
     * Returns true for intents to withhold: those without an action,
     * add/remove/replace/restart/full-remove events naming this package, and changed or
     * data-cleared events for a plugin package. For add/remove/replace/restart/full-remove of a
     * plugin package with a UID extra, it rewrites the UID and returns false. The new UID is this
     * process's own uid, or 90000 when the plugin client reports the package as a resource
     * provider.
     */
    public boolean handlePackageIntent(Intent intent, String packageName) {
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            if (!TextUtils.equals("android.intent.action.PACKAGE_FULLY_REMOVED", action) && !TextUtils.equals("android.intent.action.PACKAGE_REMOVED", action) && !TextUtils.equals("android.intent.action.PACKAGE_ADDED", action) && !TextUtils.equals("android.intent.action.PACKAGE_REPLACED", action) && !TextUtils.equals("android.intent.action.PACKAGE_RESTARTED", action)) {
                if ((TextUtils.equals("android.intent.action.PACKAGE_CHANGED", action) || TextUtils.equals("android.intent.action.PACKAGE_DATA_CLEARED", action)) && intent.getData() != null) {
                    String changedPackage = intent.getData().getSchemeSpecificPart();
                    if (changedPackage != null) {
                        PluginServiceClient client = PluginServiceClient.getInstance();
                        int pid = DockerService.getDefaultPid();
                        if (client.isPluginPackage(changedPackage, pid)) {
                            return true;
                        }
                    }
                }

                return false;
            } else {
                boolean handled = false;
                if (intent.getData() != null) {
                    // The package name is the scheme-specific part of the data URI, as in
                    // package:name.
                    String targetPackage = intent.getData().getSchemeSpecificPart();
                    if (TextUtils.equals(targetPackage, packageName)) {
                        return true;
                    }

                    handled = false;
                    if (PluginServiceClient.getInstance().isPluginPackage(targetPackage, DockerService.getDefaultPid()) && intent.getExtras().containsKey("android.intent.extra.UID")) {
                        if (!DockerService.getPluginClient(DockerService.getDefaultPid()).isResourceProvider(targetPackage)) {
                            intent.putExtra("android.intent.extra.UID", android.os.Process.myUid());
                            return handled;
                        }

                        intent.putExtra("android.intent.extra.UID", 90000);
                        return handled;
                    }
                }

                return handled;
            }
        } else {
            return true;
        }
    }
}
