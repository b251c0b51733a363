/*
 * Runs the delayed slide step for ViewRevealListener, passing the listener's token to the owning
 * ExpandGuideFragment.
 */
package unnamed;

final class ViewRevealRunnable implements Runnable {
    final ViewRevealListener listener;

    ViewRevealRunnable(ViewRevealListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.owner.animateSlide(listener.tag);
    }
}
