package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * File checks used by the wallpaper store: existence, creation (with the parent folders) and
 * deletion.
 */
public class FileUtils3 {

    public static boolean exsistFile(String path) {
        return path != null && exsistFile(new File(path));
    }

    public static boolean exsistFile(File file) {
        return file != null && file.exists();
    }

    /**
     * Creates the parent folders first, since the wallpaper folders may not exist yet.
     */
    public static boolean createNewFile(File file) {
        if (file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }
}
