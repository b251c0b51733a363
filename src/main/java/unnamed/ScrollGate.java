/*
 * Single yes-or-no query deciding whether page scrolling is allowed.
 */
package unnamed;

public interface ScrollGate {
    boolean canScroll();
}
