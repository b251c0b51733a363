package unnamed;

import java.util.Map;

/**
 * ColorOS (OPPO) side of the permission guide: the codes its screens handle, each with how the
 * ROM treats it (bit flags below, -1 = no page on this ROM).
 */
class AuthStatusTable {
    static final int ALWAYS_GRANTED = 1;
    static final int GRANTED = 2;
    static final int REQUEST_NEEDED = 4;
    static final int RESTART_NEEDED = 8;

    // float window, auto start, background run, usage access, notification access,
    // notifications, storage
    static Map<Integer, Integer> authAttributes = 
            RomAdapter.codeTable(REQUEST_NEEDED, 5, 11, 12, 24, 27, 28, 43, 44);

    static boolean isAlwaysGranted(int attributes) {
        return attributes != -1 && (attributes & ALWAYS_GRANTED) != 0;
    }

    static boolean isGranted(int attributes) {
        return attributes != -1 && (attributes & GRANTED) != 0;
    }

    static boolean isRequestNeeded(int attributes) {
        return attributes != -1 && (attributes & REQUEST_NEEDED) != 0;
    }

    static boolean isRestartNeeded(int attributes) {
        return attributes != -1 && (attributes & RESTART_NEEDED) != 0;
    }

    static int getFloatWindowAuthStatus() {
        return RomAdapter.overlayStatus();
    }

    /** ColorOS keeps the background-run switch in its own store, which apps can't read: unknown. */
    static int getBackgroundAuthStatus() {
        return 3;
    }
}
