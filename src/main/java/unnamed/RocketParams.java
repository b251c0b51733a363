/*
 * Parameter holder for RocketTrack; it has no fields and an empty constructor.
 */
package unnamed;

public class RocketParams {

    public RocketParams() {
    }
}
