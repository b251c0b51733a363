/*
 * Reroutes registerReceiver through the plugin host. The caller package becomes the host's, the
 * receiver and filter are registered with PluginHost, and a filter with actions is swapped for the
 * one PluginServiceClient returns. afterInvoke adds an extra to the returned intent when the
 * filter has a marker action. From ICS MR1 on, a caller-package argument sits at index 1, which
 * moves the later arguments up by one.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class RegisterReceiverHook extends PackageNameIndexHook {


    public RegisterReceiverHook(Context context) {
        super(context);
    }

    private Intent lastIntent = null;
    /**
     * Holds the original caller package from the latest ICS MR1+ call on this instance.
     */
    private String callingPackage;

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        Object who = null;
        IntentFilter intentFilter = null;
        if (args != null && args.length > 4) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                callingPackage = (String) args[1];
                args[1] = this.context.getPackageName();
                who = args[2];
                intentFilter = (IntentFilter) args[3];
                // On both layouts, the argument right after the filter is cleared before the real
                // call.
                args[4] = null;
            } else {
                who = args[1];
                intentFilter = (IntentFilter) args[2];
                args[3] = null;
            }
        }
        if (who != null && PluginHost.getInstance() != null) {
            PluginHost.getInstance().registerReceiver((IInterface) who, intentFilter);
            if (intentFilter.countActions() > 0) {
                // Only filters with at least one action are replaced. A null return keeps the
                // original filter.
                IntentFilter ret = PluginServiceClient.getInstance().registerReceiverIntentFilter(intentFilter);
                if (ret != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        args[3] = ret;
                    } else {
                        args[2] = ret;
                    }
                }
            }
        }
        return super.beforeInvoke(receiver, method, args);
    }

    @Override
    protected void afterInvoke(Object receiver, Method method, Object[] args, Object result) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // Reads args[3], which may by now be the replacement filter set in beforeInvoke.
            IntentFilter who = (IntentFilter) args[3];
            Intent intent = null;
            if (who != null && who.hasAction("action_get_main_authority")) {
                if (result != null) {
                    intent = (Intent) result;
                } else {
                    intent = new Intent();
                }
                // A non-null result intent is reused, otherwise a new one is made. Either way
                // setResult replaces the call's result with it.
                intent.putExtra("extra_main_binder", context.getPackageName() + ".msdocker.main.i");
                setResult(intent);
            }
        }
        super.afterInvoke(receiver, method, args, result);
    }

    @Override
    protected int getArgIndex() {
        return 1;
    }
}
