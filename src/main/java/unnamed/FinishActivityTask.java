/*
 * Closes the lock activity and then logs an unlock-click analytics event; LockPageChangeListener
 * posts it after a delay.
 */
package unnamed;

class FinishActivityTask implements Runnable{
    final LockPageChangeListener pageListener;

    FinishActivityTask(LockPageChangeListener listener) {
        pageListener = listener;
    }

    @Override
    public void run() {
        pageListener.activity.finish();
        AnalyticsEvents.logEventReport("locker_page_click_unlock");
    }
}
