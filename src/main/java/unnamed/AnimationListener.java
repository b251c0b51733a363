package unnamed;

/**
 * Callbacks for the end of an animation and for each level change.
 */
public interface AnimationListener {

    //动画结束

    void onAnimationEnd();
    //level 改变

    void onLevelChanged(int level);

}
