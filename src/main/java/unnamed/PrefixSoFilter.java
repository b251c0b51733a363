/*
 * Filename filter that accepts names starting with prefix and ending with ".so"; the directory
 * argument is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class PrefixSoFilter implements FilenameFilter {
    final String prefix;

    PrefixSoFilter(String str) {
        this.prefix = str;
    }

    @Override
    public boolean accept(File file, String str) {
        return str.startsWith(prefix) && str.endsWith(".so");
    }
}
