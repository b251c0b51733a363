/*
 * Pairs a token with the result target it passes on to activities launched with FORWARD_RESULT.
 */
package unnamed;

import android.os.IBinder;

class ForwardRelation {
    BinderRecord binderRecord; //target info
    IBinder token;         //current Token

    ForwardRelation(BinderRecord forwardTargetElement, IBinder token) {
        this.binderRecord = forwardTargetElement;
        this.token = token;
    }
}
