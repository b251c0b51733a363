package com.qihoo.magic;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's side of the boost jobs: Robolectric's activity manager with running apps that use
 * memory (each process's PSS), and killBackgroundProcesses ending a package's processes as the
 * system does. Use it with @Config(shadows = RunningApps.class).
 */
@Implements(ActivityManager.class)
public class RunningApps extends ShadowActivityManager {
    static final Map<Integer, Integer> PSS_KB = new HashMap<>();
    static final List<String> KILLED = new ArrayList<>();

    /** Installs each package and runs it in one background process of the given PSS (KB). */
    static void run(Object... packagesAndPss) {
        PSS_KB.clear();
        KILLED.clear();
        List<RunningAppProcessInfo> processes = new ArrayList<>();
        String own = RuntimeEnvironment.getApplication().getPackageName();
        processes.add(process(own, 1000, RunningAppProcessInfo.IMPORTANCE_FOREGROUND));
        for (int i = 0; i < packagesAndPss.length; i += 2) {
            String pkg = (String) packagesAndPss[i];
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
            info.applicationInfo.enabled = true;
            CoreProcessJob.installWithLauncher(info);
            processes.add(process(pkg, 2000 + i, RunningAppProcessInfo.IMPORTANCE_CACHED));
            PSS_KB.put(2000 + i, (Integer) packagesAndPss[i + 1]);
        }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(processes);
    }

    private static RunningAppProcessInfo process(String pkg, int pid, int importance) {
        RunningAppProcessInfo process = new RunningAppProcessInfo(pkg, pid, new String[] {pkg});
        process.importance = importance;
        return process;
    }

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            Integer pss = PSS_KB.get(pids[i]);
            infos[i].otherPss = pss == null ? 0 : pss;
        }
        return infos;
    }

    @Override
    @Implementation
    protected void killBackgroundProcesses(String packageName) {
        super.killBackgroundProcesses(packageName);
        KILLED.add(packageName);
        List<RunningAppProcessInfo> left = new ArrayList<>();
        List<RunningAppProcessInfo> running = getRunningAppProcesses();
        for (RunningAppProcessInfo process : running == null ? left : running) {
            if (!packageName.equals(process.pkgList[0])) {
                left.add(process);
            }
        }
        setProcesses(left);
    }
}
