/*
 * Creates a new, empty raw ArrayList for callers that want an untyped list.
 */
package unnamed;

import java.util.ArrayList;

public class ArrayListFactory {

    @SuppressWarnings("unchecked")
    static public ArrayList newList() {
        return new ArrayList();
    }

}
