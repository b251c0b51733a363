/*
 * Handles uncanonicalize with UriAuthorityHook's package and URI rewriting as is, adding no logic.
 */
package unnamed;

import android.content.Context;

class UncanonicalizeHook extends UriAuthorityHook {

    final ProviderProxy provider;

    public UncanonicalizeHook(ProviderProxy provider, Context hostContext) {
        super(provider, hostContext);
        this.provider = provider;
    }

}
