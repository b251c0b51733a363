/*
 * Delayed task posted by ExpandStepListener at bounce step 0 that calls animateThird on the owner
 * with the run's token.
 */
package unnamed;

class ExpandStepDelayTask implements Runnable {
    final ExpandStepListener listener;

    ExpandStepDelayTask(ExpandStepListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.animateThird(listener.token);
    }
}
