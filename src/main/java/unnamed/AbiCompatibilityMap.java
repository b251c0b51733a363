/*
 * Maps each device ABI name to an array of ABI names; each 64-bit key lists only 32-bit names and
 * never itself.
 */
package unnamed;

import java.util.HashMap;

final class AbiCompatibilityMap extends HashMap<String, String[]> {
    AbiCompatibilityMap(int i) {
        super(i);
        // For armeabi-v7a the array holds itself first, then armeabi.
        put("armeabi-v7a", new String[]{"armeabi-v7a", "armeabi"});
        put("armeabi", new String[]{"armeabi"});
        put("x86", new String[]{"x86"});
        put("mips", new String[]{"mips"});
        put("arm64-v8a", new String[]{"armeabi-v7a", "armeabi"});
        put("x86_64", new String[]{"x86"});
        put("mips64", new String[]{"mips"});
    }
}
