package unnamed;

/**
 * Zooms a CropImageView step by step (one step a frame) to a target scale around a point, then
 * clears the view's animating flag.
 */
class ZoomAnimation implements Runnable {
    private static final float ZOOM_IN_STEP = 1.07f;
    private static final float ZOOM_OUT_STEP = 0.93f;
    private final CropImageView view;
    private final float targetScale;
    private final float x;
    private final float y;
    private final float step;

    ZoomAnimation(CropImageView view, float targetScale, float x, float y) {
        this.view = view;
        this.targetScale = targetScale;
        this.x = x;
        this.y = y;
        this.step = view.getScale() < targetScale ? ZOOM_IN_STEP : ZOOM_OUT_STEP;
    }

    @Override
    public void run() {
        float before = view.getScale();
        view.zoomBy(step, x, y);
        float now = view.getScale();
        boolean notThereYet = step > 1 ? now < targetScale : now > targetScale;
        // Stops when the target is passed or the scale can't move further (a limit was reached).
        if (notThereYet && now != before) {
            view.postDelayed(this, 16);
        } else {
            view.zoomBy(targetScale / now, x, y);
            view.animating = false;
        }
    }
}
