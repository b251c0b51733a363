/*
 * Holds the setup for one proxied content provider and maps each provider method name to a hook.
 * The setup is the plugin-side and host-side ProviderInfo, a flag that turns off URI rewriting,
 * and a cached binder. Every hook receives this proxy and reads its fields at call time, so all
 * hooks share this state.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.IBinder;

public class ProviderProxy extends HookRegistry {

    /**
     * This is the target authority for rewritten URIs; when it is null, UriAuthorityHook leaves
     * URIs alone.
     */
    final ProviderInfo pluginProvider;

    /**
     * Its package name selects the virtual uid added to rewritten URIs and call names, and
     * CallHook compares its authority with the settings authority.
     */
    final ProviderInfo hostProvider;

    /**
     * When true, UriAuthorityHook skips URI rewriting but still replaces the package argument.
     */
    final boolean rewriteDisabled;

    public static final Uri SETTINGS_URI = Uri.parse("content://settings");
    public static final Uri SYSTEM_SETTINGS_URI = Uri.parse("content://settings/system");
    /**
     * Set on the first asBinder call by AsBinderHook and returned from then on.
     */
    IBinder binder;

    public ProviderProxy(Context hostContext, ProviderInfo pluginProvider, ProviderInfo hostProvider, boolean rewriteDisabled) {
        super(hostContext);
        this.pluginProvider = pluginProvider;
        this.hostProvider = hostProvider;
        this.rewriteDisabled=rewriteDisabled;
    }

    @Override
    protected void registerHandlers() {
        methodHandlers.put("query", new QueryHook(this, context));
        methodHandlers.put("getType", new GetTypeHook(this, context));
        methodHandlers.put("insert", new InsertHook(this, context));
        methodHandlers.put("bulkInsert", new BulkInsertHook(this, context));
        methodHandlers.put("delete", new DeleteHook(this, context));
        methodHandlers.put("update", new UpdateHook(this, context));
        methodHandlers.put("openFile", new OpenFileHook(this, context));
        methodHandlers.put("openAssetFile", new OpenAssetFileHook(this, context));
        methodHandlers.put("applyBatch", new ApplyBatchHook(this, context));
        methodHandlers.put("call", new CallHook(this, context));
        methodHandlers.put("createCancellationSignal", new CancellationSignalHook(this, context));
        methodHandlers.put("canonicalize", new CanonicalizeHook(this, context));
        methodHandlers.put("uncanonicalize", new UncanonicalizeHook(this, context));
        methodHandlers.put("getStreamTypes", new GetStreamTypesHook(this, context));
        methodHandlers.put("openTypedAssetFile", new OpenTypedAssetFileHook(this, context));
        methodHandlers.put("asBinder", new AsBinderHook(this, context));
    }

}
