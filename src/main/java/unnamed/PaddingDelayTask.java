/*
 * Delayed task posted by PaddingListener that starts ScaleGuideFragment's slide step with the same
 * token.
 */
package unnamed;

class PaddingDelayTask implements Runnable{

    final PaddingListener listener;
    PaddingDelayTask(PaddingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.owner.animateSlide(this.listener.token);
    }
}
