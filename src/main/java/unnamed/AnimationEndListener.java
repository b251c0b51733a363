/*
 * Callback interface whose single no-argument method signals that an animation has ended.
 */
package unnamed;

public interface AnimationEndListener {
	public void onAnimationEnd();
}
