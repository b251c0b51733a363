package unnamed;

import java.util.Map;

/**
 * Funtouch OS (vivo) side of the permission guide: the codes its screens handle (-1 = no page on
 * this ROM) and the states it can tell.
 */
class VivoAuthCodes {
    /** Returned by getPermissionState when the ROM doesn't tell; the stored status stands. */
    static final int STATE_UNKNOWN = -2;

    // float window, auto start, background run, usage access, notification access,
    // notifications, storage
    static Map<Integer, Integer> authCodeMap = 
            RomAdapter.codeTable(1, 5, 11, 12, 24, 27, 28, 43, 44);

    static int queryFloatWindowStatus() {
        return RomAdapter.overlayStatus();
    }

    /** The i Manager keeps the other permission states in its own store, which apps can't read. */
    static int getPermissionState(int authCode) {
        return STATE_UNKNOWN;
    }
}
