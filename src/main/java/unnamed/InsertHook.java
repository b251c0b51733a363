/*
 * Handles insert with UriAuthorityHook's package and URI rewriting as is, adding no logic.
 */
package unnamed;

import android.content.Context;

class InsertHook extends UriAuthorityHook {

    final ProviderProxy provider;

    public InsertHook(ProviderProxy provider, Context hostContext) {
        super(provider, hostContext);
        this.provider = provider;
    }

}
