/*
 * Handles delete with UriAuthorityHook's package and URI rewriting as is, adding no logic.
 */
package unnamed;

import android.content.Context;

class DeleteHook extends UriAuthorityHook {

    final ProviderProxy provider;

    public DeleteHook(ProviderProxy provider, Context hostContext) {
        super(provider, hostContext);
        this.provider = provider;
    }

}
