/*
 * Loads classes from a dex path. On devices whose upper-cased manufacturer is in a fixed list it
 * tries its own dex before the parent; on all other devices it uses the normal parent-first
 * delegation unchanged.
 */
package unnamed;

import android.os.Build;

import dalvik.system.DexClassLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginClassLoader extends DexClassLoader {
   private static final String tag;
   private static final List allowedManufacturers;
   public static Map classCache;

   static {
      tag = PluginClassLoader.class.getSimpleName();
      allowedManufacturers = new ArrayList();
      allowedManufacturers.add("QIKU");
      classCache = new HashMap();
   }

   public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
      super(dexPath, optimizedDirectory, librarySearchPath, parent);
   }

   protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
      // On these devices, look in the own dex first before delegating to the parent
      if(Build.MANUFACTURER != null && allowedManufacturers.contains(Build.MANUFACTURER.toUpperCase())) {
         try {
            Logger.d(tag, "class name :" + name);
            // findClass searches only this loader's dex; a ClassNotFoundException is swallowed so
            // the class can still come from the parent path below.
            Class found = this.findClass(name);
            if(found != null) {
               return found;
            }
         } catch (ClassNotFoundException ignored) {
            ;
         }
      }

      // The resolve flag is passed on only here; a class returned early from findClass is not
      // resolved.
      return super.loadClass(name, resolve);
   }
}
