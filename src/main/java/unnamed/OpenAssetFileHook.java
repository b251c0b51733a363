/*
 * Handles openAssetFile with UriAuthorityHook's package and URI rewriting as is, adding no logic.
 */
package unnamed;

import android.content.Context;

class OpenAssetFileHook extends UriAuthorityHook {

    final ProviderProxy provider;

    public OpenAssetFileHook(ProviderProxy provider, Context hostContext) {
        super(provider, hostContext);
        this.provider = provider;
    }

}
