/*
 * An Exception that carries an Intent; getIntent returns a new Intent built from the stored one on
 * every call.
 */
package unnamed;

import android.content.Intent;

public class IntentCarrierException extends Exception {
    private final Intent carriedIntent;

    public IntentCarrierException(String msg, Intent intent) {
        super(msg);
        carriedIntent = intent;
    }

    public Intent getIntent() {
        return new Intent(carriedIntent);
    }
}
