/*
 * Handles openFile with UriAuthorityHook's package and URI rewriting as is, adding no logic.
 */
package unnamed;

import android.content.Context;

class OpenFileHook extends UriAuthorityHook {

    final ProviderProxy provider;

    public OpenFileHook(ProviderProxy provider, Context hostContext) {
        super(provider, hostContext);
        this.provider = provider;
    }

}
