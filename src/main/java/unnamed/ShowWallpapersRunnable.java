/*
 * UI-thread step after LoadWallpapersTask that passes the refilled wallpapers list to the
 * fragment's adapter, if there is one.
 */
package unnamed;

class ShowWallpapersRunnable implements Runnable {
    final LoadWallpapersTask task;

    ShowWallpapersRunnable(LoadWallpapersTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.fragment.adapter != null) {
            task.fragment.adapter.setData(task.fragment.wallpapers, 1);
        }
    }
}
