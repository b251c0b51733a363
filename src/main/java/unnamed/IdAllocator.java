/*
 * Keeps, for each user, a map from names to numeric ids, and draws fresh random ids that do not
 * clash with that user's existing ids. generateId tests each candidate against the user's values
 * through containsId and saves the id it returns through PreferenceHelper.saveUid; it does not add
 * the id to the map. The other methods store, look up, reverse-look-up and remove names in that
 * same nested map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

class IdAllocator {

    final PluginManagerService manager;
    /**
     * Keys are user numbers, and each value is a HashMap from name to Integer id; several names
     * may hold the same id.
     */
    private final Map idMap;

    IdAllocator(PluginManagerService manager) {
        this.manager = manager;
        this.idMap = new HashMap();
    }

    /**
     * True only when id i already appears as a value in user i2's map; a user with no map has no
     * ids.
     */
    private boolean containsId(int i, int i2) {
        Map map = (Map) this.idMap.get(i2);
        if (map != null) {
            Iterator it = map.values().iterator();
            while (it.hasNext()) {
                if (((Integer) it.next()).intValue() == i) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Redraws on every clash or non-positive value. The id is not added to idMap here; putId does
     * that.
     */
    int generateId(int i) {
        Random random = new Random();
        int id;
        // User 0 draws from 10000..19999, other users from their own block above 20000
        if (i == 0) {
            do {
                // Example: if nextInt gives 12345, then 12345 % 10000 is 2345, and adding 10000
                // gives 12345.
                id = random.nextInt(19999) % 10000 + 10000;
            } while (id <= 0 || containsId(id, i));
        } else {
            do {
                // Example: user 5 gives a base of 20000 + 500 = 20500, and user 123 gives 20000 +
                // 1*10000 + 23*100 = 32300; nextInt(99) then adds 0 to 98.
                id = (i <= 99 ? 20000 + i * 100 : 20000 + i / 100 * 10000 + i % 100 * 100) + random.nextInt(99);
            } while (id <= 0 || containsId(id, i));
        }
        if (id != -1) {
            // The id is saved before returning, whether or not the caller later stores it with
            // putId.
            PreferenceHelper.saveUid(this.manager.context, id);
        }
        return id;
    }

    /**
     * Adds or replaces the id i of name str under user i2, creating the user's map on first use.
     */
    void putId(String str, int i, int i2) {
        if (this.idMap.containsKey(i2)) {
            Map map = (Map) this.idMap.get(i2);
            map.put(str, Integer.valueOf(i));
            this.idMap.put(i2, map);
            return;
        }
        HashMap map2 = new HashMap();
        map2.put(str, Integer.valueOf(i));
        this.idMap.put(i2, map2);
    }

    /**
     * Returns -1 when the user has no map or the name is absent.
     */
    int getId(String str, int i) {
        int iIntValue;
        if (this.idMap.containsKey(i)) {
            Integer num = (Integer) ((Map) this.idMap.get(i)).get(str);
            iIntValue = num != null ? num.intValue() : -1;
        } else {
            iIntValue = -1;
        }
        return iIntValue;
    }

    /**
     * A reverse lookup: every name in user i2's map whose id equals i, in the map's iteration
     * order. It returns null when the user has no map and an empty array when no name matches.
     */
    String[] getNamesForUid(int i, int i2) {
        Map map = (Map) this.idMap.get(i2);
        if (map == null) {
            return null;
        }
        Iterator it = map.keySet().iterator();
        ArrayList arrayList = new ArrayList();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (((Integer) map.get(str)).intValue() == i) {
                arrayList.add(str);
            }
        }
        return (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    /**
     * Lists every name of user i. The user must already have a map, because there is no null
     * check.
     */
    public String[] getIdNames(int i) {
        Iterator it = ((Map) this.idMap.get(i)).keySet().iterator();
        ArrayList arrayList = new ArrayList();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    /**
     * As with getIdNames, user i must already have a map; an absent name leaves the map unchanged.
     */
    void removeId(String str, int i) {
        Map map = (Map) this.idMap.get(i);
        if (map.containsKey(str)) {
            map.remove(str);
        }
    }
}
