/*
 * Copies a stream into a file, unpacks a zip archive into a directory, and drops the extension
 * from a file name. writeStreamToFile replaces any existing file, tries to delete its output on
 * any failure, and returns whether it succeeded. unzipTo rejects any entry whose resolved path
 * lies outside the target directory, and it throws IOException to the caller.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 写文问件工具类。
 */
public class FileUtil {


  /**
   * 从输入流到获取的数据写到指定的文件中。
   * @param is 要写入到文件中的数据流。
   * @param outputFile 要操作的文件。
   * @return true 写入成功，否则为false.
   *
   */
  public static boolean writeStreamToFile(InputStream is, File outputFile) {
    OutputStream os = null;
    boolean isOk = false;
    try {
      // When the parent directory has to be created, no file can exist yet, so deletion is only
      // tried in the other branch.
      if (!outputFile.getParentFile().exists()) {
        outputFile.getParentFile().mkdirs();
      }else if(outputFile.exists()){
        //如果存在则删除文件再写入
        outputFile.delete();
      }
      os = new FileOutputStream(outputFile);
      byte[] buffer = new byte[4096];
      int read;
      // read returns -1 at end of stream. A zero-length read writes nothing and loops again.
      while ((read = is.read(buffer)) >= 0) {
        os.write(buffer, 0, read);
      }
      isOk = true;
    } catch (Exception e) {
      // isOk stays false, so the file is deleted below
    } finally {
      if (os != null) {
        try {
          os.flush();
        } catch (Exception e1) {
          isOk = false;
        }
        try {
          os.close();
        } catch (Exception e1) {
          isOk = false;
        }
      }
    }

    // After any failure, including a failed flush or close, an attempt is made to delete the
    // output so a partial file is not left behind.
    if (!isOk) {
      outputFile.delete();
    }
    return isOk;
  }

  public static void unzipTo(File zip, String toDir) throws IOException {
    File outFile;
    File dir = new File(toDir);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    // The trailing separator stops a sibling such as "/data/out2" from passing the prefix test for
    // "/data/out".
    String dirPath = dir.getCanonicalPath() + File.separator;
    ZipFile zipFile = new ZipFile(zip);
    try {
    Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
    ZipEntry zipEntry;
    InputStream in;
    OutputStream out;
    while (enumeration.hasMoreElements()) {
      zipEntry = (ZipEntry) enumeration.nextElement();
      String outPath = (toDir + File.separator + zipEntry.getName());
      // The path is built before the containment check, so the check applies to the final
      // path.
      String cs = outPath;
      outFile = new File(cs);
      // Canonical paths resolve ".." segments and symbolic links, so an entry named "../x" lands
      // outside dirPath and the unzip stops with an IOException. Entries extracted before it stay
      // on disk.
      if (!outFile.getCanonicalPath().startsWith(dirPath)) {
        throw new IOException("Zip entry is outside the target dir: " + zipEntry.getName());
      }
      if (zipEntry.isDirectory()) {
        outFile.mkdirs();
        continue;
      }
      in = zipFile.getInputStream(zipEntry);
      out = null;
      try {
      if (!outFile.exists()) {
        File dirs = outFile.getParentFile();
        if (!dirs.exists()) {
          dirs.mkdirs();
        }
        outFile.createNewFile();
      }
      out = new FileOutputStream(outFile);
      byte[] b = new byte[1024];
      int i;
      while ((i = in.read(b)) > 0) {
        out.write(b, 0, i);
      }
      } finally {
        try {
          // The nested finally still closes the output when closing the input throws.
          in.close();
        } finally {
          if (out != null) {
            out.close();
          }
        }
      }
    }
    } finally {
      zipFile.close();
    }
  }

  public static String stripExtension(String fileName) {
    if (fileName != null && fileName.length() > 0) {
      // The last dot wins: "a.tar.gz" becomes "a.tar", ".bashrc" becomes an empty string, and a
      // name without a dot is returned unchanged.
      int i = fileName.lastIndexOf('.');
      if (i > -1 && i < fileName.length()) {
        fileName = fileName.substring(0, i);
      }
    }
    return fileName;
  }
}
