/*
 * Pairs a package name with the intents registered for one intent sender token.
 */
package unnamed;

import android.content.Intent;

class IntentSenderRecord {
    String packageName;
    Intent[] intents;

    IntentSenderRecord(String packageName, Intent[] intents) {
        this.packageName = packageName;
        this.intents = intents;
    }
}
