/*
 * Handles query with UriAuthorityHook's package and URI rewriting as is, adding no logic.
 */
package unnamed;

import android.content.Context;

class QueryHook extends UriAuthorityHook {

    final ProviderProxy provider;

    public QueryHook(ProviderProxy provider, Context hostContext) {
        super(provider, hostContext);
        this.provider = provider;
    }

}
