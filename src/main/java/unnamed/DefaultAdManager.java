/*
 * Final subclass of BaseAdManager that adds no members, so it behaves exactly like BaseAdManager.
 */
package unnamed;

public final class DefaultAdManager extends BaseAdManager {
}
