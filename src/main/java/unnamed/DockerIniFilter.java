/*
 * A FilenameFilter that accepts any name starting with Docker_ini_; it ignores the directory and
 * never consults the stored manager.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class DockerIniFilter implements FilenameFilter {

    final PluginManagerService manager;

    DockerIniFilter(PluginManagerService manager) {
        this.manager = manager;
    }

    @Override // java.io.FilenameFilter
    public boolean accept(File file, String str) {
        return str.startsWith("Docker_ini_");
    }
}
