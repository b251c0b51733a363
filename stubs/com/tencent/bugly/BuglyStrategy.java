// Stand-in for Tencent Bugly's strategy: holds the report settings; nothing is uploaded.
package com.tencent.bugly;

import com.tencent.bugly.crashreport.CrashReport;

public class BuglyStrategy {
    private long appReportDelay;
    private boolean uploadProcess = true;
    private CrashReport.CrashHandleCallback crashHandleCallback;

    public void setAppReportDelay(long delayMillis) {
        this.appReportDelay = delayMillis;
    }

    public void setUploadProcess(boolean uploadProcess) {
        this.uploadProcess = uploadProcess;
    }

    public void setCrashHandleCallback(CrashReport.CrashHandleCallback callback) {
        this.crashHandleCallback = callback;
    }

    public CrashReport.CrashHandleCallback getCrashHandleCallback() {
        return crashHandleCallback;
    }
}
