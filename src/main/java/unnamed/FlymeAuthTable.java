/*
 * Lookup from integer auth codes to integer values, built once by a static initialiser.
 * FlymeRomAdapter.init stores status 6 for codes mapped to -1, and isActivityJumpSupported checks
 * membership. The entry for code 11 depends on FlymeRomAdapter.romMajorVersion at the moment this
 * class is first initialised: 1 for major 5, -1 for major 6, and no entry at all for any other
 * value, including the starting -1.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

class FlymeAuthTable {
    public static Map authCodeMap = new HashMap();

    static {
        authCodeMap.put(Integer.valueOf(1), 20);
        authCodeMap.put(Integer.valueOf(2), 14);
        authCodeMap.put(Integer.valueOf(3), 4);
        authCodeMap.put(Integer.valueOf(4), 6);
        authCodeMap.put(Integer.valueOf(5), 24);
        authCodeMap.put(Integer.valueOf(6), 1);
        authCodeMap.put(Integer.valueOf(7), -1);
        authCodeMap.put(Integer.valueOf(8), -1);
        authCodeMap.put(Integer.valueOf(9), 26);
        authCodeMap.put(Integer.valueOf(10), -1);
        // init sets romMajorVersion before its loop touches this table, so if that loop is the
        // first use, the parsed version decides this entry. A later change to romMajorVersion does
        // not rebuild it, because class initialisation runs only once.
        if (FlymeRomAdapter.romMajorVersion == 5) {
            authCodeMap.put(Integer.valueOf(11), 1);
        } else if (FlymeRomAdapter.romMajorVersion == 6) {
            authCodeMap.put(Integer.valueOf(11), -1);
        }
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
        authCodeMap.put(Integer.valueOf(66), 1);
    }
}
