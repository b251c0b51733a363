/*
 * Replaces the real getTasks result with a translated list. It wraps the task list in a
 * PluginIntentInfo, has the plugin service client translate it for the default pid, and returns
 * the translated task list; a null result passes through unchanged.
 */
package unnamed;

import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;

import java.lang.reflect.Method;
import java.util.List;

import msdocker.PluginIntentInfo;

class GetTasksHook extends BaseHook {
    public GetTasksHook(Context c) {
        super(c);
    }

    @Override
    protected void afterInvoke(Object receiver, Method method, Object[] args, Object res) {
        Logger.i(ActivityManagerHooks.TAG, "getTasks");
        if (res != null) {
            List<RunningTaskInfo> tasks = (List<RunningTaskInfo>) res;
            PluginIntentInfo pluginIntentInfo = new PluginIntentInfo(tasks);
            PluginServiceClient packageManagerProxy = PluginServiceClient.getInstance();
            PluginIntentInfo pluginTaskInfo = packageManagerProxy.transRunningTaskInfo(
                    pluginIntentInfo, DockerService.getDefaultPid());
            setResult(pluginTaskInfo.getTaskList());
        }

    }

}
