/*
 * Handles update with UriAuthorityHook's package and URI rewriting as is, adding no logic.
 */
package unnamed;

import android.content.Context;

class UpdateHook extends UriAuthorityHook {

    final ProviderProxy provider;

    public UpdateHook(ProviderProxy provider, Context hostContext) {
        super(provider, hostContext);
        this.provider = provider;
    }

}
