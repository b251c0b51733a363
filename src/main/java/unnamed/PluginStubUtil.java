/*
 * Validates stub slot indices, which run from 0 to 119, and parses them from stub names.
 */
package unnamed;

public final class PluginStubUtil {
    public static boolean isValidStubIndex(int stubIndex) {
        return (stubIndex >= 0 && stubIndex < 120);
    }

    public static int parseStubIndex(String stubName) {
        String v = BitmapHelper.extractStubIndex(stubName);
        if (v != null) {
            // Throws NumberFormatException if the extracted text is not numeric. -1 means only
            // that nothing was extracted.
            return Integer.valueOf(v);
        } else {
            Logger.e(PluginStubUtil.class.getSimpleName(), "parse Stub Name Error!--" + stubName);
            return -1;
        }
    }
}
