/*
 * Rewrites every operation in a content provider batch so that its URI points at the plugin
 * provider's authority. It first sets the calling-package argument to the host package. Each
 * operation whose authority differs then gets a new URI that keeps the old authority and a virtual
 * uid as query parameters. The new URI is written back into the operation through reflection.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;

class ApplyBatchHook extends UriAuthorityHook {

    final ProviderProxy provider;

    public ApplyBatchHook(ProviderProxy provider, Context hostContext) {
        super(provider, hostContext);
        this.provider = provider;
    }
    @Override
    protected boolean beforeInvoke(Object receiver, Method method,
            Object[] args) {

        //String callingPkg, ArrayList<ContentProviderOperation> operations
        args[0] = context.getPackageName();
        // The cast assumes the applyBatch layout in the comment above, with the operation list at
        // index 1.
        ArrayList<ContentProviderOperation> operations = (ArrayList<ContentProviderOperation>)args[1];
        // The size is read once; the loop only replaces URIs inside the existing operations and
        // never adds or removes entries.
        for (int i = 0, size = operations.size(); i < size; i++) {
            ContentProviderOperation op = operations.get(i);

            Uri oldUri = op.getUri();
            String authority = oldUri.getAuthority();
            // Operations already addressed to the plugin authority are left as they are, so
            // running this twice does not append the parameters again.
            if (!TextUtils.equals(authority, provider.pluginProvider.authority)) {
                Uri.Builder builder = new Uri.Builder();
                builder.scheme(oldUri.getScheme());
                builder.authority(provider.pluginProvider.authority);
                builder.path(oldUri.getPath());
                Set<String> names = oldUri.getQueryParameterNames();
                if (names != null && names.size() > 0) {
                    for (String name : names) {
                        builder.appendQueryParameter(name, oldUri.getQueryParameter(name));
                    }
                }
                builder.appendQueryParameter("TargetAuthority", authority);
                int targetVUid = PluginServiceClient.getInstance().getVirtualUid(provider.hostProvider.packageName,
                        -1, DockerService.getDefaultPid());
                builder.appendQueryParameter("target_vuid", String.valueOf(targetVUid));
                builder.fragment(oldUri.getFragment());
                Uri newUri = builder.build();
                // ContentProviderOperation has no public setter for its URI, so the reflected
                // field is overwritten in place on the same operation object.
                ProviderReflectFields.mUri.set(op, newUri);
            }
            operations.set(i, op);
        }
        // Returns false without calling the superclass, so UriAuthorityHook's search for a Uri
        // argument does not run for batches.
        return false;
    }
}
