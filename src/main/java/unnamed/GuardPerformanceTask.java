/*
 * On each run, this timer task reports the device model and this process's proportional set size
 * from Debug.getPss, in kilobytes, as a guard_performance analytics event.
 */
package unnamed;

import android.os.Build;
import android.os.Debug;

import com.dralerio.droidplugin.PluginApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

class GuardPerformanceTask extends TimerTask {
    @Override
    public void run() {
        Map<String, String> par = new HashMap<String, String>();
        par.put("model", Build.MODEL);
        par.put("pss", String.valueOf(Debug.getPss()));
        EventAnalytics.onEvent(PluginApplication.getAppContext(), "guard_performance", (HashMap) par);
    }
}
