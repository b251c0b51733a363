/*
 * Copies the bundled share.png asset into a mochat folder on external storage and returns that
 * copy later. init should run before getShareFile. getShareFile returns null when the folder or
 * the file is missing and never creates them.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ShareFileManager {

    public static void init(Context context){
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("share.png");
            File dir = new File(Environment.getExternalStorageDirectory(), "mochat");
            if(!dir.exists())
                dir.mkdir();
            File file = new File(dir,"share.png");
            // The empty file made here always exists, so the copy below runs only when its length
            // differs from inputStream.available(). A freshly created file has length 0 and is
            // filled, while a copy of matching length is kept.
            if(!file.exists())
                file.createNewFile();
            if(!file.exists()||file.length()!=inputStream.available())
                FileUtils2.copyToFile(inputStream, file);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static File getShareFile(){
        File dir = new File(Environment.getExternalStorageDirectory(), "mochat");
        if(!dir.exists())
            return null;
        File file = new File(dir,"share.png");
        if(file.exists())
            return file;
        else
            return null;

    }
}
