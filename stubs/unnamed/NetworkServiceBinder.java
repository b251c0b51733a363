// Stand-in for the QDAS statistics SDK's NetworkService binder: a plain local binder.
package unnamed;

import android.os.Binder;

import com.qihoo.sdk.report.network.NetworkService;

public class NetworkServiceBinder extends Binder {
    private final NetworkService service;

    public NetworkServiceBinder(NetworkService service) {
        this.service = service;
    }
}
