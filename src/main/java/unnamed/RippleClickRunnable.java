/*
 * Deferred click that calls finishRipple, then re-enters the host's performClick, where the
 * isDrawRippleDrawing check decides the outcome.
 */
package unnamed;

class RippleClickRunnable implements Runnable {
    final RippleHelper2 ripple;

    RippleClickRunnable(RippleHelper2 r) {
        ripple = r;
    }

    @Override
    public void run() {
        ripple.finishRipple();
        ripple.hostView.performClick();
    }
}
