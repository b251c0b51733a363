// Stand-in for the QDAS statistics SDK's NetworkService start-up task: sets up the environment, uploads nothing.
package unnamed;

import com.qihoo.sdk.report.network.NetworkService;

public class NetworkServiceTask implements Runnable {
    private final NetworkService service;

    public NetworkServiceTask(NetworkService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (NetworkService.isDestroyed(service)) {
            return;
        }
        ReportEnvironment.init(service.getApplicationContext());
        ReportLog.log("NetworkService", "ready, nothing to upload");
    }
}
