/*
 * Handles bulkInsert with UriAuthorityHook's package and URI rewriting as is, adding no logic.
 */
package unnamed;

import android.content.Context;

class BulkInsertHook extends UriAuthorityHook {

    final ProviderProxy provider;

    public BulkInsertHook(ProviderProxy provider, Context hostContext) {
        super(provider, hostContext);
        this.provider = provider;
    }
}
