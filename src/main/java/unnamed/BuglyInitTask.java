/*
 * Runnable that keeps a Context and a BuglyStrategy from its constructor and, when run, passes
 * both to b.b in the crash report biz package.
 */
package unnamed;

import android.content.Context;

import com.tencent.bugly.BuglyStrategy;

public final class BuglyInitTask implements Runnable {

    /**
     * 上下文对象
     */
    private Context context;

    /**
     * Bugly策略
     */
    private BuglyStrategy strategy;

    public BuglyInitTask(Context context, BuglyStrategy strategy) {
        this.context = context;
        this.strategy = strategy;
    }

    @Override
    public final void run() {
        com.tencent.bugly.crashreport.biz.b.b(context, strategy);
    }
}
