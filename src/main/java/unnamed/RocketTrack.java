/*
 * Holds a RocketView together with start and end coordinates and a color, all zero by default.
 */
package unnamed;

import com.qihoo.magic.floatwin.view.RocketView;

public class RocketTrack {
    public int startX = 0, startY = 0;
    public int endX = 0, endY = 0;
    public int color;

    final RocketView view;

    private RocketTrack(RocketView view) {
        this.view = view;
    }

    public RocketTrack(RocketView view, RocketParams params) {
        this(view);
    }
}
