// Part of the replacement for the clean SDK: one running app found by the process scan.
package com.qihoo.cleandroid.sdk.i.processclear;

import android.os.Bundle;

public class AppPackageInfo {
    /** Cleared by stopping its background processes. */
    public static final int CLEAR_TYPE_KILL = 1;

    public String packageName;
    public String appName;
    /** Memory (total PSS) of the app's processes, in KB. */
    public long usedMemory;
    /**
     * "ui_proc" (boolean): a process is in the foreground or visible; "ui_select" (boolean):
     * selected for clearing.
     */
    public Bundle bundle;
    public int flag;
    public int type;
    int clearType = CLEAR_TYPE_KILL;

    public int getClearType() {
        return clearType;
    }
}
