/*
 * Delayed task posted by ScaleStartListener that starts bounce step 0 of ScaleGuideFragment with
 * the run's token.
 */
package unnamed;

class ScaleStartDelayTask implements Runnable{

    final ScaleStartListener listener;

    ScaleStartDelayTask(ScaleStartListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.animateStep(0, listener.token);
    }
}
