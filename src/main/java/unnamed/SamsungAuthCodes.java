package unnamed;

import java.util.Map;

/**
 * Samsung (Smart Manager) side of the permission guide: the auth codes its settings pages
 * handle (1); -1 would mark a code with no page on this ROM.
 */
class SamsungAuthCodes {
    // auto start, usage access, notification access, notifications, storage
    static Map<Integer, Integer> authCodeMap = RomAdapter.codeTable(1, 11, 24, 27, 28, 43, 44);
}
