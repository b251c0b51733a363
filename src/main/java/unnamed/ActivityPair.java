/*
 * Pairs the stub ActivityInfo a launch passes through with the target ActivityInfo it stands for.
 */
package unnamed;

import android.content.pm.ActivityInfo;

class ActivityPair {
    ActivityInfo source;
    ActivityInfo target;

    ActivityPair(ActivityInfo source, ActivityInfo target) {
        this.source = source;
        this.target = target;
    }
}
