/*
 * Callable run on a worker thread. It marks the task as invoked, lowers the thread to background
 * priority, runs doInBackground with the params set on the base class, and returns what postResult
 * gives back.
 */
package unnamed;

/**
 * 在后台线程执行任务的Callable
 */
/*package*/ class WorkerTask extends BaseTaskCallable {
    final BackgroundTask task;

    WorkerTask(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        task.taskInvoked.set(true); //使异步任务标记位设置为真
        // Priority is lowered before the work starts so that the task competes less with
        // foreground threads.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        Object result = task.doInBackground(params); //这里获得返回结果
        return task.postResult(result); //在这里获取到返回的结果进行处理后变回任务运行的返回的结果
    }
}
