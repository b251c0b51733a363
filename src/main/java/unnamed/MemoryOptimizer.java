/*
 * A lazily created singleton for memory handling of the app's own processes. getTotalMemMagic
 * gathers the PIDs of running processes accepted by isSameProcess and asks ActivityManager for all
 * their memory info in one call. It then sums total PSS, which the platform reports in kilobytes.
 * handleScreenOff logs the screen-off event and reads the white and black package lists.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;

import com.qihoo.magic.DockerApplication;

import java.util.ArrayList;
import java.util.List;

public class MemoryOptimizer{

    private static MemoryOptimizer instance;

    private MemoryOptimizer(){

    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized MemoryOptimizer getInstance(){
        if(instance == null){
            instance = new MemoryOptimizer();
        }
        return instance;
    }

    public synchronized void handleScreenOff(){
        List<String> whiteListPackages = getWhiteList();
        Logger.i("MemOpt","srceen off");
        List<String> blackList = getBlackList();
        if(blackList != null && !blackList.isEmpty()){
            for(String pkgName : blackList) {
                if (whiteListPackages != null
                        && whiteListPackages.contains(pkgName)) {

                }
            }
        }

    }
    public List getWhiteList() {
        return null;
    }

    public List getBlackList() {
        return null;
    }

    public int getTotalMemMagic(){
        Context context = DockerApplication.getAppContext();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        List<Integer> pids = new ArrayList<Integer>();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningProcesses) {
            if (isSameProcess(appProcess.processName, mainProcessName)) {
                pids.add(appProcess.pid);
            }
        }

        int id = 0;
        // getProcessMemoryInfo needs a primitive array, so the list is copied in order; result
        // index i matches PID i.
        int[] intPids = new int[pids.size()];
        for(int p : pids){
            intPids[id++] = p;
        }

        Debug.MemoryInfo[] memoryInfoArray =
                activityManager.getProcessMemoryInfo(intPids);
        // Accumulated in kilobytes. For example, two processes of 30000 KB and 12000 KB return
        // 42000.
        int totalPss = 0;
        for(int i = 0 ; i < memoryInfoArray.length; i++){ 
            totalPss += memoryInfoArray[i].getTotalPss(); 
        }

        return totalPss;
    }

    /**
     * Returns whether the process is the main process or one of its
     * sub-processes, excluding those whose suffix starts with "Plugin".
     * @param processName
     * @param mainProcessName
     */

    private static boolean isSameProcess(String processName, String mainProcessName){
        // With a main name of "app": "app" and "app:remote" are accepted; "app:PluginA", "app:a:b"
        // (three parts), "other:remote" and null or empty names are rejected.
        if(!TextUtils.isEmpty(processName)){
            if(processName.equals(mainProcessName)){
                return true;
            }

            String [] strs = processName.split(":");
            if(strs.length == 2 &&
                    strs[0].equals(mainProcessName) && !strs[1].startsWith("Plugin")){
                return true;
            }

        }
        return false;
    }
}
