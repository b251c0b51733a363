// Stand-in for the QDAS statistics SDK's NetworkService callback.
package unnamed;

import com.qihoo.sdk.report.network.NetworkService;

public class NetworkServiceCallback implements ServiceCallback {
    private final NetworkService service;

    public NetworkServiceCallback(NetworkService service) {
        this.service = service;
    }
}
