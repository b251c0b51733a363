/*
 * GuideFadeListener posts this to start the scale steps at index 0 with its own token.
 */
package unnamed;

final class GuideStepRunnable implements Runnable {
    final GuideFadeListener listener;

    GuideStepRunnable(GuideFadeListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.owner.animateScaleStep(0, this.listener.tag);
    }
}
