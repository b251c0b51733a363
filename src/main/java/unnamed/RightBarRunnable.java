/*
 * GuideFragment.animateRightBars posts this after each bar appears. When it runs, it asks for the
 * next bar by calling back with index + 1 and the same duration and token, and the callee stops
 * once the index reaches 25.
 */
package unnamed;

final class RightBarRunnable implements Runnable {
    final GuideFragment owner;
    final int index;
    final long duration;
    final Object tag;

    RightBarRunnable(GuideFragment owner, int index, long duration, Object tag) {
        this.owner = owner;
        this.index = index;
        this.duration = duration;
        this.tag = tag;
    }

    public void run() {
        this.owner.animateRightBars(this.index + 1, this.duration, this.tag);
    }
}
