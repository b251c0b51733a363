/*
 * Declares one method, onRippleOver, signaling that a right-hand ripple has finished.
 */
package unnamed;

public interface RightRippleCallback {

    void onRippleOver();
}
