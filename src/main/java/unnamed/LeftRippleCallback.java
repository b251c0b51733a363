/*
 * Declares one method, onRippleOver, for signaling that a ripple has finished.
 */
package unnamed;

public interface LeftRippleCallback {

    void onRippleOver();
}
