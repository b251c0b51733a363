/*
 * Defines a fixed lookup from integer auth codes to integer values, filled once by a static
 * initialiser when the class is first used. It covers thirty codes, 1 through 28 plus 43 and 44,
 * and several of them map to -1. The table has the same shape as the per-ROM tables that the
 * adapters walk in init, where a -1 value gives that code a stored status of 6.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

class CommonAuthTable {
    /**
     * Raw, mutable HashMap held in a public static field, so readers cast keys and values to
     * Integer themselves, as the adapters do with their own tables.
     */
    public static Map authCodeMap = new HashMap();

    static {
        authCodeMap.put(Integer.valueOf(1), 20);
        authCodeMap.put(Integer.valueOf(2), 14);
        authCodeMap.put(Integer.valueOf(3), 4);
        authCodeMap.put(Integer.valueOf(4), 6);
        authCodeMap.put(Integer.valueOf(5), -1);
        authCodeMap.put(Integer.valueOf(6), -1);
        authCodeMap.put(Integer.valueOf(7), -1);
        authCodeMap.put(Integer.valueOf(8), -1);
        authCodeMap.put(Integer.valueOf(9), 26);
        authCodeMap.put(Integer.valueOf(10), -1);
        authCodeMap.put(Integer.valueOf(11), -1);
        authCodeMap.put(Integer.valueOf(12), 1);
        authCodeMap.put(Integer.valueOf(13), 13);
        authCodeMap.put(Integer.valueOf(14), 20);
        authCodeMap.put(Integer.valueOf(15), 6);
        authCodeMap.put(Integer.valueOf(16), 18);
        authCodeMap.put(Integer.valueOf(17), 5);
        authCodeMap.put(Integer.valueOf(18), 15);
        authCodeMap.put(Integer.valueOf(19), 1);
        authCodeMap.put(Integer.valueOf(20), 27);
        authCodeMap.put(Integer.valueOf(21), 10);
        authCodeMap.put(Integer.valueOf(22), 39);
        authCodeMap.put(Integer.valueOf(23), 18);
        authCodeMap.put(Integer.valueOf(24), 1);
        authCodeMap.put(Integer.valueOf(25), -1);
        authCodeMap.put(Integer.valueOf(26), -1);
        authCodeMap.put(Integer.valueOf(27), 1);
        authCodeMap.put(Integer.valueOf(28), 1);
        authCodeMap.put(Integer.valueOf(43), 1);
        authCodeMap.put(Integer.valueOf(44), 1);
    }
}
