/*
 * Copies an input stream into a destination file in 4096-byte chunks, creating missing parent
 * directories first, and reports success as a boolean instead of throwing. A failure while
 * writing, flushing or closing sets the result to false and deletes the partial file. The caller's
 * input stream is read to its end but is not closed here.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils2 {
    public static boolean copyToFile(InputStream inputStream, File destFile) {
        OutputStream out = null;
        boolean result = true;
        try {
            // An existing file is deleted before writing only when its parent directory already
            // exists; when the directories have just been made, no file can be there yet.
            if(!destFile.getParentFile().exists()){
                destFile.getParentFile().mkdirs();
            }else if(destFile.exists()){
                destFile.delete();
            }
            out = new FileOutputStream(destFile);
            byte[] buffer = new byte[4096];
            int len = 0;
            while ((len = inputStream.read(buffer)) >= 0) {
                out.write(buffer, 0, len);
            }
        } catch (final Exception e) {
            result = false;
        } finally {
            if (out != null) {
                try {
                    out.flush();
                } catch (final Exception e) {
                    result = false;
                }
                try {
                    out.close();
                } catch (final Exception e) {
                    result = false;
                }
            }
        }
        if(!result){
            destFile.delete();
        }
        return result;
    }
}
