package unnamed;

import java.util.Map;

/**
 * EUI (LeTV) side of the permission guide: the auth codes its settings pages
 * handle (1); -1 would mark a code with no page on this ROM.
 */
class LetvAuthMap {
    // float window, auto start, background run, usage access, notification access,
    // notifications, storage
    static Map<Integer, Integer> authCodeMap = 
            RomAdapter.codeTable(1, 5, 11, 12, 24, 27, 28, 43, 44);
}
