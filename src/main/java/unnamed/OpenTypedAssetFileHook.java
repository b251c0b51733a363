/*
 * Handles openTypedAssetFile with UriAuthorityHook's package and URI rewriting as is, adding no
 * logic.
 */
package unnamed;

import android.content.Context;

class OpenTypedAssetFileHook  extends UriAuthorityHook {

    final ProviderProxy provider;

    public OpenTypedAssetFileHook(ProviderProxy provider, Context hostContext) {
        super(provider, hostContext);
        this.provider = provider;
    }

}
