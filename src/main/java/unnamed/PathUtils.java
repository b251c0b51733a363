/*
 * Joins two path strings with one slash, and makes sure a directory exists, optionally replacing a
 * file that stands in its place.
 */
package unnamed;

import java.io.File;

public class PathUtils {
	public static String joinPath(String a, String b) {
		StringBuilder builder;
		if(a == null){
			a = "";
		}
		if(b == null){
			b = "";
		}
		builder = new StringBuilder(a);
		// A slash is added only when a lacks one: ("a", "b") and ("a/", "b") both give "a/b",
		// while ("a", "/b") gives "a//b".
		if(!a.endsWith("/")){
			builder.append('/');
		}
		builder.append(b);		
		return builder.toString();
	}
	
	public static boolean ensureDirectory(String pathname) {
		return ensureDirectory(new File(pathname));
	}
	
	public static boolean ensureDirectory(File path) {
		return ensureDirectory(path, false);
	}
	
	public static boolean ensureDirectory(File path, boolean clearIfFailed) {
		if(path != null) {
			if(path.isDirectory()) {
				return true;
			} else if(!path.exists()) {
				return path.mkdirs();
			} else if(clearIfFailed && path.delete()) {
				return path.mkdirs();
			}
		}
		return false;
	}
}
