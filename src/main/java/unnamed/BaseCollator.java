/*
 * Default collator: the sort key is the name unchanged, and there are no lookup keys (null).
 */
package unnamed;

import java.util.Iterator;

public class BaseCollator {

    final CollatorManager owner;

    public BaseCollator(CollatorManager collatorManager) {
        owner = collatorManager;
    }

    public String getSortKey(String name) {
        return name;
    }

    public Iterator getNameLookupKeys(String name) {
        return null;
    }
}
