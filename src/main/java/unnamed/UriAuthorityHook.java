/*
 * Serves as the base for the provider hooks: it sets the calling-package argument to the host
 * package and moves the first Uri argument to the plugin provider's authority. The original
 * authority and a virtual uid for the host provider's package are kept as query parameters in the
 * new URI. Subclasses adjust their own arguments first and then call this.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

class UriAuthorityHook extends BaseHook {
    final ProviderProxy provider;
    public UriAuthorityHook(ProviderProxy provider, Context hostContext) {
        super(hostContext);
        this.provider = provider;
    }

    /**
     * Returns the index of the first Uri argument, or -1 when there is none or args is null or
     * empty; any later Uri arguments are never rewritten.
     */
    private int findUriArgIndex(Object[] args) {
        if (args != null && args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                if (args[i] instanceof Uri) {
                    return i;
                }
            }
        }
        return -1;
    }
    @Override
    protected boolean beforeInvoke(Object receiver, Method method,
            Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (args != null && args.length > 0) {
                // From API 18 (JELLY_BEAN_MR2), a leading String is taken as the calling package
                // and is replaced when it differs from the host package.
                if (args[0] instanceof String && !TextUtils.equals((String) args[0], context.getPackageName())) {
                    args[0] = context.getPackageName();
                }
            }
        }

        if (!provider.rewriteDisabled&&provider.pluginProvider != null) {
            int index = findUriArgIndex(args);
            if (index >= 0) {
                Uri oldUri = (Uri) args[index];
                String authority = oldUri.getAuthority();
                if (!TextUtils.equals(authority, provider.pluginProvider.authority)) {
                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme(oldUri.getScheme());
                    builder.authority(provider.pluginProvider.authority);
                    builder.path(oldUri.getPath());
                    // getQueryParameter returns only the first value for each name, so a repeated
                    // parameter keeps only its first value in the new URI.
                    Set<String> names = oldUri.getQueryParameterNames();
                    if (names != null && names.size() > 0) {
                        for (String name : names) {
                            builder.appendQueryParameter(name, oldUri.getQueryParameter(name));
                        }
                    }
                    builder.appendQueryParameter("TargetAuthority", authority);
                    // hostProvider must be non-null here; only pluginProvider is checked above.
                    int targetVUid = PluginServiceClient.getInstance().getVirtualUid(provider.hostProvider.packageName,
                            -1, DockerService.getDefaultPid());
                    builder.appendQueryParameter("target_vuid", String.valueOf(targetVUid));
                    builder.fragment(oldUri.getFragment());
                    args[index] = builder.build();
                }
            }
        }
        return super.beforeInvoke(receiver, method, args);
    }
}
