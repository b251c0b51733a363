/*
 * Initial load flags for LibLoader: "qcs" and "tsf", both false.
 */
package unnamed;

import java.util.HashMap;

final class BlockStateMap extends HashMap<String, Boolean> {
    BlockStateMap() {
        put("qcs", Boolean.valueOf(false));
        put("tsf", Boolean.valueOf(false));
    }
}
