/*
 * Pairs a background task with the values it posts; InternalHandler reads this from msg.obj and
 * unpacks it.
 */
package unnamed;

/*package*/ class AsyncTaskResult {
    final BackgroundTask task;
    final Object[] data;

    AsyncTaskResult(BackgroundTask task, Object... data) {
        this.task = task;
        this.data = data;
    }
}
