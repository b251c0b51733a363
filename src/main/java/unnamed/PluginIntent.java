/*
 * Packs and unpacks intents that pass through proxy components. The parse methods read an original
 * intent stored as an extra in a stub intent. When no target info is attached, they resolve an
 * ActivityInfo or ServiceInfo through PluginServiceClient, then return the result with a component
 * and the carried vuid. The wrap methods go the other way: they store a copy of the original plus
 * vuid and pid extras in a carrier intent. readPluginExtras, parseIntentParams and unwrapIntent
 * read those carriers back.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

public final class PluginIntent {

    private static final String TAG = PluginIntent.class.getSimpleName();
    /**
     * Taken from the "target_vuid" extra, not from defVUID, and -1 when that extra is absent.
     */
    public int vuid;
    public Intent intent;
    /**
     * The original intent's explicit component, or one built from targetInfo's package and class
     * name when the intent had none.
     */
    public ComponentName component;
    public ComponentInfo targetInfo;

    private PluginIntent(int vuid, Intent intent, ComponentName component, ComponentInfo targetInfo) {
        this.vuid = vuid;
        this.intent = intent;
        this.component = component;
        this.targetInfo = targetInfo;
    }

    public static PluginIntent parseActivityIntent(Intent in, int defVUID) {
        if (in == null) {
            return null;
        }
        // Without this embedded original intent there is nothing to resolve, so the method returns
        // null.
        Intent intent = in.getParcelableExtra("com.dralerio.droidplugin.OldIntent");
        if (intent == null) {
            return null;
        }
        ActivityInfo targetInfo = in.getParcelableExtra("target_info");
        // A "target_info" extra, when present, skips the remote lookup. Otherwise
        // PluginServiceClient resolves the intent with flags 0 under defVUID. A RemoteException is
        // printed and treated like an unresolved intent.
        if (targetInfo == null) {
            try {
                targetInfo = PluginServiceClient.getInstance()
                        .resolveActivityInfo(PluginProcessManager.getHostVersion(), intent, 0, defVUID);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            if (targetInfo == null) {
                Logger.e(TAG, "target info is NULL! intent = " + intent.toString());
                return null;
            }
        }
        ComponentName component = intent.getComponent();
        if (component == null)
            component = new ComponentName(targetInfo.packageName, targetInfo.name);
        // defVUID only affects resolution. The result's vuid is the carried extra, or -1.
        return new PluginIntent(in.getIntExtra("target_vuid", -1), intent, component, targetInfo);
    }

    /**
     * Same steps as parseActivityIntent, but it resolves a ServiceInfo.
     */
    public static PluginIntent parseServiceIntent(Intent in, int defVUID) {
        if (in == null) {
            return null;
        }
        Intent intent = in.getParcelableExtra("com.dralerio.droidplugin.OldIntent");
        if (intent == null) {
            return null;
        }
        ServiceInfo targetInfo = in.getParcelableExtra("target_info");
        if (targetInfo == null) {
            try {
                targetInfo = PluginServiceClient.getInstance()
                        .resolveServiceInfo(PluginProcessManager.getHostVersion(), intent, 0, defVUID);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            if (targetInfo == null) {
                Logger.e(TAG, "target info is NULL! intent = " + intent.toString());
                return null;
            }
        }
        ComponentName component = intent.getComponent();
        if (component == null)
            component = new ComponentName(targetInfo.packageName, targetInfo.name);
        return new PluginIntent(in.getIntExtra("target_vuid", -1), intent, component, targetInfo);
    }

    /**
     * Identical to parseServiceIntent, except that a null in throws instead of returning null.
     */
    public static PluginIntent parseServiceIntentUnchecked(Intent in, int defVUID) {
        Intent intent = in.getParcelableExtra("com.dralerio.droidplugin.OldIntent");
        if (intent == null) {
            return null;
        }
        ServiceInfo targetInfo = in.getParcelableExtra("target_info");
        if (targetInfo == null) {
            try {
                targetInfo = PluginServiceClient.getInstance()
                        .resolveServiceInfo(PluginProcessManager.getHostVersion(), intent, 0, defVUID);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            if (targetInfo == null) {
                Logger.e(TAG, "target info is NULL! intent = " + intent.toString());
                return null;
            }
        }
        ComponentName component = intent.getComponent();
        if (component == null)
            component = new ComponentName(targetInfo.packageName, targetInfo.name);
        return new PluginIntent(in.getIntExtra("target_vuid", -1), intent, component, targetInfo);
    }

    /**
     * Example: action "X" with vuid 3 gives "com.dralerio.droidplugin_special_X_3". A null action
     * is appended as the text "null".
     */
    public static String buildSpecialAction(String action, int vuid) {
        StringBuilder builder = new StringBuilder();
        builder.append("com.dralerio.droidplugin_special_");
        builder.append(action);
        builder.append("_");
        builder.append(vuid);
        return builder.toString();
    }

    public static String formatPluginAction(String pkg, String cls, int vuid) {
        // Uses the same ACTION_FORMAT as wrapComponentIntent, but passes vuid where that method
        // passes pid.
        return String.format(ExtraKeys.ACTION_FORMAT, pkg, cls, vuid);
    }


    /**
     * Returns extras only when both the vuid and pid extras are present and not -1. Even then,
     * component and intent may be null. A vuid stored as -1 on purpose looks the same as a missing
     * one.
     */
    public static PluginIntentExtras readPluginExtras(Intent intent) {
        PluginIntentExtras extras = null;
        if (intent != null) {
            PluginIntentExtras parsed = new PluginIntentExtras();
            parsed.vuid = intent.getIntExtra(ExtraKeys.EXTRA_VUID, -1);
            if (parsed.vuid != -1) {
                parsed.pid = intent.getIntExtra(ExtraKeys.EXTRA_PID, -1);
                if (parsed.pid != -1) {
                    parsed.component = intent.getParcelableExtra(ExtraKeys.EXTRA_COMPONENT);
                    parsed.intent = intent.getParcelableExtra(ExtraKeys.EXTRA_INTENT);
                    extras = parsed;
                }
            }
        }

        return extras;
    }

    /**
     * Builds a fresh intent whose action formats the component's package, class and pid. The
     * component and a copy of target travel as extras, and readPluginExtras or unwrapIntent read
     * them back.
     */
    public static Intent wrapComponentIntent(int vuid, ComponentName comp, Intent target, int pid) {
        Intent intent = new Intent();
        String action = String.format(ExtraKeys.ACTION_FORMAT,
                comp.getPackageName(), comp.getClassName(), pid);
        intent.setAction(action);
        intent.putExtra(ExtraKeys.EXTRA_VUID, vuid);
        intent.putExtra(ExtraKeys.EXTRA_PID, pid);
        intent.putExtra(ExtraKeys.EXTRA_COMPONENT, comp);
        intent.putExtra(ExtraKeys.EXTRA_INTENT, copyIntent(target));
        return intent;
    }

    public static Intent wrapPackageIntent(int vuid, String action, String pkg, Intent target, int pid) {
        // cloneFilter copies the filter fields but no extras, so the original's extras survive
        // only inside the copied EXTRA_INTENT. The action argument is stored under EXTRA_PACKAGE,
        // and unwrapIntent later applies that value as the package.
        Intent wrapper = target.cloneFilter();
        wrapper.putExtra(ExtraKeys.EXTRA_VUID, vuid);
        wrapper.putExtra(ExtraKeys.EXTRA_PID, pid);
        if (action != null) {
            wrapper.putExtra(ExtraKeys.EXTRA_PACKAGE, action);
        }
        // Overrides any package that was cloned from target.
        wrapper.setPackage(pkg);
        wrapper.putExtra(ExtraKeys.EXTRA_INTENT, copyIntent(target));
        return wrapper;
    }

    public static Intent wrapPluginIntent(int vuid, Intent target, int pid) {
        Intent wrapper = target.cloneFilter();
        // Stores the original component in flattened form, such as "pkg/.Cls", as the MIME type
        // while keeping the data. As a result, wrappers for different components do not compare
        // equal under Intent.filterEquals.
        if (target.getComponent() != null)
            wrapper.setDataAndType(wrapper.getData(), target.getComponent().flattenToString());
        // Redirects delivery to ExtraKeys.PROXY_CLASS inside the host package.
        wrapper.setComponent(new ComponentName(DockerService.getContext().getPackageName(),
                ExtraKeys.PROXY_CLASS));
        wrapper.putExtra(ExtraKeys.EXTRA_VUID, vuid);
        wrapper.putExtra(ExtraKeys.EXTRA_PID, pid);
        // Stores the original as a URI string rather than a parcelable. parseIntentParams reads it
        // back with Intent.parseUri.
        wrapper.putExtra(ExtraKeys.EXTRA_INTENT, copyIntent(target).toUri(0));
        return wrapper;
    }

    public static boolean sendProviderCall(Context context, String auth, String method, Bundle bundle) {
        Uri uri = Uri.parse("content://" + auth);
        Bundle result = BitmapHelper.call(context, uri, ExtraKeys.PROVIDER_METHOD, method, bundle);
        return result != null;
    }

    private static Intent copyIntent(Intent source) {
        // The copy constructor gives the wrapped intent its own fields, so later changes to
        // source's action, data or component do not alter it.
        Intent dest = new Intent(source);
        return dest;
    }

    public static PluginIntentExtras parseIntentParams(Intent intent) {
        int vuid = intent.getIntExtra(ExtraKeys.EXTRA_VUID, -1);
        int pid = intent.getIntExtra(ExtraKeys.EXTRA_PID, -1);
        PluginIntentExtras params = null;
        // Only vuid >= 0 is accepted, and pid may stay -1. A missing or malformed URI string makes
        // parseUri throw; the exception is swallowed and null is returned. component is never set
        // here.
        if (vuid >= 0) {
            try {
                Intent target = Intent
                        .parseUri(intent
                                .getStringExtra(ExtraKeys.EXTRA_INTENT), 0);
                params = new PluginIntentExtras();
                params.vuid = vuid;
                params.pid = pid;
                params.intent = target;
            } catch (Exception e) {
            }
        }
        return params;
    }

    /**
     * Applies to wrapComponentIntent and wrapPackageIntent output. Returns the stored intent with
     * any carried package and component applied, or the wrapper itself when no intent is stored.
     */
    public static Intent unwrapIntent(Intent wrapper) {
        Intent target = wrapper.getParcelableExtra(ExtraKeys.EXTRA_INTENT);
        if (target == null)
            return wrapper;

        String pkg = wrapper.getStringExtra(ExtraKeys.EXTRA_PACKAGE);
        if (pkg != null)
            target.setPackage(pkg);
        ComponentName comp = wrapper.getParcelableExtra(ExtraKeys.EXTRA_COMPONENT);
        if (comp != null)
            target.setComponent(comp);
        return target;
    }

    public static Intent setIntentClassLoader(Intent intent, ClassLoader loader) {
        intent.setExtrasClassLoader(loader);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            try {
                // Example: EXTRA_BUNDLE {a:1} and EXTRA_BUNDLE_ALT {a:2, b:3} become extras {a:2,
                // b:3}, because alternate entries overwrite equal keys. When a nested bundle is
                // found, it replaces all extras, so any other top-level extras are dropped.
                Bundle bundle1 = bundle.getBundle(ExtraKeys.EXTRA_BUNDLE);
                Bundle result = bundle.getBundle(ExtraKeys.EXTRA_BUNDLE_ALT);
                if (bundle1 != null || result != null) {
                    if (bundle1 != null) {
                        bundle1.setClassLoader(loader);
                    }
                    if (result != null) {
                        result.setClassLoader(loader);
                    }
                    if (bundle1 != null && result != null) {
                        bundle1.putAll(result);
                    }
                    intent.replaceExtras(bundle1 != null ? bundle1 : result);
                }
            } catch (Throwable t) {
                // ignore
            }
        }
        return intent;
    }
}
