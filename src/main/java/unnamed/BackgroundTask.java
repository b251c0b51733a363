package unnamed;

import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A copy of AsyncTask: runTask runs on a pool thread (WorkerTask), its result comes back to the
 * main thread (InternalHandler) and goes to onTaskFinished.
 */
public abstract class BackgroundTask {
    private static final String TAG = "BackgroundTask";
    private static final int MESSAGE_POST_RESULT = 1;
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
    private static final ThreadPoolExecutor EXECUTOR;
    private static InternalHandler sHandler;

    static {
        EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new AsyncTaskThreadFactory());
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    final AtomicBoolean taskInvoked = new AtomicBoolean();
    private final WorkerTask worker;
    private final FutureTask future;
    private volatile TaskStatus status = TaskStatus.PENDING;

    public BackgroundTask() {
        worker = new WorkerTask(this);
        future = new FutureTask(worker) {
            @Override
            protected void done() {
                try {
                    get();
                } catch (InterruptedException e) {
                    Logger.w(TAG, e.toString());
                } catch (ExecutionException e) {
                    throw new RuntimeException("An error occurred while executing runTask()", e.getCause());
                }
            }
        };
    }

    private static synchronized InternalHandler getHandler() {
        if (sHandler == null) {
            sHandler = new InternalHandler(Looper.getMainLooper());
        }
        return sHandler;
    }

    protected abstract Object runTask(Object[] params);

    protected void onTaskFinished(Object result) {
    }

    protected void onProgressUpdate(Object[] values) {
    }

    Object doInBackground(Object[] params) {
        return runTask(params);
    }

    Object postResult(Object result) {
        getHandler().obtainMessage(MESSAGE_POST_RESULT, new AsyncTaskResult(this, result)).sendToTarget();
        return result;
    }

    void finish(Object result) {
        onTaskFinished(result);
        status = TaskStatus.FINISHED;
    }

    public final BackgroundTask execute(Object... params) {
        if (status != TaskStatus.PENDING) {
            throw new IllegalStateException("Cannot execute task: the task is " + status);
        }
        status = TaskStatus.RUNNING;
        worker.params = params;
        EXECUTOR.execute(future);
        return this;
    }
}
