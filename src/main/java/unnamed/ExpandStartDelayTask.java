/*
 * Delayed task posted by ExpandStartListener that starts bounce step 0 on its owner, carrying the
 * listener's token so a stale run stops.
 */
package unnamed;

class ExpandStartDelayTask implements Runnable {
    final ExpandStartListener listener;

    ExpandStartDelayTask(ExpandStartListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.animateStep(0, listener.token);
    }
}
