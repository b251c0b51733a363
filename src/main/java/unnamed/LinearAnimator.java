/*
 * Frame-counted progress: each call returns elapsed over duration and, while below 1, advances
 * elapsed by one frame interval regardless of real time.
 */
package unnamed;

class LinearAnimator extends BaseAnimator {
    private long elapsed = 0;

    @Override
    public float getProgress() {
        if (duration == 0) {
            return 1;
        }
        float v = elapsed * 1.0f / duration;
        if (v < 1) {
            elapsed += frameDelay;
        }
        return v;
    }

    @Override
    public void reset() {
        elapsed = 0;
    }
}
