/*
 * Runnable that waits until the time returned by a.b(manager) has passed, then calls manager.a(3,
 * false, 0L) followed by manager.a().
 */
package unnamed;

public final class UserInfoScheduleTask implements Runnable {

    /**
     * 用户信息管理器对象
     */
    private com.tencent.bugly.crashreport.biz.a userInfoManager;

    public UserInfoScheduleTask(com.tencent.bugly.crashreport.biz.a manager) {
        userInfoManager = manager;
    }

    @Override
    public final void run() {
        long nowTime = System.currentTimeMillis();
        if (nowTime < com.tencent.bugly.crashreport.biz.a.b(userInfoManager)) {
            com.tencent.bugly.proguard.w mgr = com.tencent.bugly.proguard.w.a();
            com.tencent.bugly.crashreport.biz.a manager = userInfoManager;
            // Retries five seconds after the target time. For example, a target 10000 ms ahead
            // gives a delay of 15000 ms, and the fresh task repeats this check when it runs.
            long scheduleTaskDelayTime = com.tencent.bugly.crashreport.biz.a.b(manager) - nowTime + 5000L;
            mgr.a(new UserInfoScheduleTask(manager),
                    scheduleTaskDelayTime);
        } else {
            userInfoManager.a(3, false, 0L);
            userInfoManager.a();
        }
    }
}
