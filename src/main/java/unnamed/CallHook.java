/*
 * Intercepts the provider's call method. The three PUT_ settings writes are blocked. Any other
 * call gets the host authority and a virtual uid encoded into the method-name argument, and then
 * UriAuthorityHook's usual rewriting runs. The argument layout is detected from the argument
 * count, because one form has an extra leading argument. A null reply is replaced by an empty
 * Bundle afterwards.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class CallHook extends UriAuthorityHook {

    final ProviderProxy provider;

    public CallHook(ProviderProxy provider, Context hostContext) {
        super(provider, hostContext);
        this.provider = provider;
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method,
            Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // String method, String arg, Bundle extras)
        String callMethodName = null;
        String arg = null;
        Bundle arg2 = null;
        // With more than three arguments, the method name, arg and extras sit one slot later than
        // in the three-argument form; both branches read the same three values.
        if (args.length > 3) {
            callMethodName = (String) args[1];
            arg = (String) args[2];
            arg2 = (Bundle) args[3];
        } else {
            callMethodName = (String) args[0];
            arg = (String) args[1];
            arg2 = (Bundle) args[2];
        }
        // This only logs when the host provider uses the settings authority; it does not change
        // the flow.
        if(provider.hostProvider != null
                && provider.hostProvider.authority.equalsIgnoreCase(ProviderProxy.SETTINGS_URI.getAuthority())) {
            Logger.i("IContentProviderInvokeHandle", "call, warning  is operate settings");
        }

        Logger.i("IContentProviderInvokeHandle",
                "call, PUT_system.equalsIgnoreCase(callMethodName):"+"PUT_system".equalsIgnoreCase
                        (callMethodName)
                        +" PUT_secure.equalsIgnoreCase(callMethodName):"+"PUT_secure".equalsIgnoreCase
                        (callMethodName) +
                        "PUT_global.equalsIgnoreCase(callMethodName):"+"PUT_global".equalsIgnoreCase
                        (callMethodName));
        // The match ignores case, so "put_system" is blocked too, and a null method name never
        // matches. Returning true here skips both the name rewrite and the superclass call.
        if("PUT_system".equalsIgnoreCase(callMethodName)
                || "PUT_secure".equalsIgnoreCase(callMethodName)
                || "PUT_global".equalsIgnoreCase(callMethodName)) {
            Logger.i("IContentProviderInvokeHandle", "call, warning  visit forbid");
            return true;
        }

        // Example: method "GET_system", host authority "settings" and a virtual uid of 5 give
        // "GET_system:settings:5". That string goes into whichever slot held the method name.
        if (provider.hostProvider != null && provider.hostProvider.authority != null) {
             Logger.i("IContentProviderInvokeHandle",
                     "call, mTargetProvider.authority is not null   "
                             + provider.hostProvider.authority + "   " + provider.pluginProvider.authority);
            StringBuilder builder = new StringBuilder();
            builder.append(callMethodName)
                    .append(":").append(provider.hostProvider.authority)
                    .append(":").append(PluginServiceClient.getInstance().getVirtualUid(provider.hostProvider.packageName,
                            -1, DockerService.getDefaultPid()));
            if (args.length > 3) {
                args[1] = builder.toString();
            } else {
                args[0] = builder.toString();
            }
        }
        return super.beforeInvoke(receiver, method, args);
    }

    @Override
    protected void afterInvoke(Object receiver, Method method,
            Object[] args, Object result) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        // A null reply becomes an empty Bundle, so callers can read from the result without
        // checking for null.
        if (result == null) {
            setResult(new Bundle());
        }
        super.afterInvoke(receiver, method, args, result);
    }

}
