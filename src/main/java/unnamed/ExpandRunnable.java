/*
 * Posted by ZoomAnimListener to start the owner's height expansion partway through the icon zoom.
 */
package unnamed;

class ExpandRunnable implements Runnable {
    final ZoomAnimListener listener;

    ExpandRunnable(ZoomAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.animateHeightToScreen();
    }
}
