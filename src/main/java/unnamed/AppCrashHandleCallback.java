package unnamed;

import com.dralerio.droidplugin.PluginApplication;
import com.qihoo.magic.DockerApplication;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the process name and the fake-device switch to every crash report.
 */
public class AppCrashHandleCallback extends CrashReport.CrashHandleCallback {
    final DockerApplication application;

    public AppCrashHandleCallback(DockerApplication application) {
        this.application = application;
    }

    @Override
    public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage,
                                                  String errorStack) {
        Map<String, String> extras = new HashMap<>();
        extras.put("process", PluginApplication.getProcessName());
        extras.put("devie_fake_set", String.valueOf(application.getParams_2().get(0)));
        return extras;
    }
}
