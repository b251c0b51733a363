/*
 * Answers getRunningAppProcesses from the plugin service client for the current process name,
 * instead of making the real call.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.lang.reflect.Method;
import java.util.List;

class RunningAppProcessesHook extends BaseHook {

    public RunningAppProcessesHook(Context c) {
        super(c);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) {
        Logger.i(ActivityManagerHooks.TAG, "method.name:" + method.getName());
        // Because the real call is skipped, res is always null in afterInvoke.
        return true;
    }

    @Override
    protected void afterInvoke(Object receiver, Method method, Object[] args, Object res) {
        List<ActivityManager.RunningAppProcessInfo> result = PluginServiceClient.getInstance()
                .getRunningAppProcesses(DockerService.getProcessName(), DockerService.getDefaultPid());
        int hostVuid = DockerService.hostUid;
        // Entries carrying the host uid are given the uid the plugin client maps their pkgList to,
        // so those processes show a plugin uid rather than the host's.
        for (ActivityManager.RunningAppProcessInfo appProcess : result) {
            if (appProcess.uid == hostVuid) {
                appProcess.uid = DockerService.getPluginClient(DockerService.getDefaultPid()).getUidForPackages(appProcess.pkgList);
            }
        }
        setResult(result);
    }

}
