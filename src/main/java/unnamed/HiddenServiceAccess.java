package unnamed;

/**
 * Marker parameter of the public constructors of the update service's callbacks; always null.
 */
public final class HiddenServiceAccess {
    private HiddenServiceAccess() {
    }
}
