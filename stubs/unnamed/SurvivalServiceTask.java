// Stand-in for the QDAS statistics SDK's background-activity task: reports nothing.
package unnamed;

import com.qihoo.sdk.report.network.SurvivalService;

public class SurvivalServiceTask implements Runnable {
    private final SurvivalService service;

    public SurvivalServiceTask(SurvivalService service) {
        this.service = service;
    }

    @Override
    public void run() {
        ReportLog.log("SurvivalService", "background activity not sent");
    }
}
