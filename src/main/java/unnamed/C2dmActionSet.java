/*
 * Holds the one intent action that PackageLists.isC2dmIntent matches against.
 */
package unnamed;

import java.util.HashSet;

final class C2dmActionSet extends HashSet {
    C2dmActionSet() {
        add("com.google.android.c2dm.intent.RECEIVE");
    }
}
