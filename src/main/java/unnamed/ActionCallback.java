/*
 * A callback with no arguments and no result, for callers that only need a signal.
 */
package unnamed;

public interface ActionCallback {
  void callback();
}
