/*
 * Handles canonicalize with UriAuthorityHook's package and URI rewriting as is, adding no logic.
 */
package unnamed;

import android.content.Context;

class CanonicalizeHook extends UriAuthorityHook {

    final ProviderProxy provider;

    public CanonicalizeHook(ProviderProxy provider, Context hostContext) {
        super(provider, hostContext);
        this.provider = provider;
    }

}
