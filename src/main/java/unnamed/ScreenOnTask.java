/*
 * Runs the delayed screen-on dispatch that FloatWinManager.onScreenOn posts.
 */
package unnamed;

class ScreenOnTask implements Runnable {
    final FloatWinManager manager;

    ScreenOnTask(FloatWinManager manager) {
        super();
        this.manager = manager;
    }

    public void run() {
        // Skips the dispatch if init never created the dispatcher.
        if (this.manager.eventDispatcher != null) {
            this.manager.eventDispatcher.dispatch(FloatEvent.EVENT_SCREEN_ON, "", "");
        }

    }
}
