/*
 * Handles getType with UriAuthorityHook's package and URI rewriting as is, adding no logic.
 */
package unnamed;

import android.content.Context;

class GetTypeHook extends UriAuthorityHook {

    final ProviderProxy provider;

    public GetTypeHook(ProviderProxy provider, Context hostContext) {
        super(provider, hostContext);
        this.provider = provider;
    }

}
