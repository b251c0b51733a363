/*
 * Holds the one media-scanner action exposed as PackageLists.mediaScanActions.
 */
package unnamed;

import java.util.HashSet;

final class MediaScanActionSet extends HashSet {
    MediaScanActionSet() {
        add("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
    }
}
