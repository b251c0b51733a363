/*
 * Handles getStreamTypes with UriAuthorityHook's package and URI rewriting as is, adding no logic.
 */
package unnamed;

import android.content.Context;

class GetStreamTypesHook extends UriAuthorityHook {

    final ProviderProxy provider;

    public GetStreamTypesHook(ProviderProxy provider, Context hostContext) {
        super(provider, hostContext);
        this.provider = provider;
    }

}
