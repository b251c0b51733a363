// Stand-in for the QDAS statistics SDK's SurvivalService binder: a plain local binder.
package unnamed;

import android.os.Binder;

import com.qihoo.sdk.report.network.SurvivalService;

public class SurvivalServiceBinder extends Binder {
    private final SurvivalService service;

    public SurvivalServiceBinder(SurvivalService service) {
        this.service = service;
    }
}
