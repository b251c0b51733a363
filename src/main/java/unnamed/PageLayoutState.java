/*
 * Lets a touch listener ask whether the page is animating and where its main content starts.
 */
package unnamed;

interface PageLayoutState {
  boolean isAnimating();
  int getMainLayoutTop();
}
