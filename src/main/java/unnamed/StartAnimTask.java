/*
 * Runnable that calls startAnim on its ScaleGuideFragment; onCreateView posts it to the root view.
 */
package unnamed;

class StartAnimTask implements Runnable{
    final ScaleGuideFragment fragment;

    StartAnimTask(ScaleGuideFragment scaleGuideFragment) {
        fragment = scaleGuideFragment;
    }

    @Override
    public void run() {
        fragment.startAnim();
    }
}
