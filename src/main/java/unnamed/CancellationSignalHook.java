/*
 * Registered for createCancellationSignal; all of its behaviour comes from UriAuthorityHook, with
 * nothing added here.
 */
package unnamed;

import android.content.Context;

class CancellationSignalHook extends UriAuthorityHook {

    final ProviderProxy provider;

    public CancellationSignalHook(ProviderProxy provider, Context hostContext) {
        super(provider, hostContext);
        this.provider = provider;
    }

}
