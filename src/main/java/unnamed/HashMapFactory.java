/*
 * Creates a new, empty raw HashMap for callers that want an untyped map.
 */
package unnamed;

import java.util.HashMap;

public class HashMapFactory {

    @SuppressWarnings("unchecked")
    static public HashMap newMap() {

        return new HashMap();
    }

}
