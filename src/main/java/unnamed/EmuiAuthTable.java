package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Auth codes the EMUI adapter knows. A value of -1 marks a code EMUI has no guide for (its status
 * is forced to 6); any other value marks a guided code. Same raw Map shape as CommonAuthTable.
 */
class EmuiAuthTable {
    public static Map authCodeMap = new HashMap();

    static {
        int[] guided = {1, 2, 3, 4, 5, 6, 9, 11, 12, 13, 14, 16, 17, 19, 20, 21, 22, 24, 27, 28, 43, 44};
        int[] notGuided = {7, 8, 10, 15, 18, 23, 25, 26};
        for (int code : guided) {
            authCodeMap.put(Integer.valueOf(code), 1);
        }
        for (int code : notGuided) {
            authCodeMap.put(Integer.valueOf(code), -1);
        }
    }
}
