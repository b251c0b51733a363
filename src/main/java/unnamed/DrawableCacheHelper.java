/*
 * Reaches into private parts of android.content.res.Resources by reflection to read an ImageView's
 * src attribute, open a drawable's XML parser, and look up or insert entries in the resources'
 * drawable cache. The calls depend on the platform level: from Lollipop the private
 * getCachedDrawable and cacheDrawable take a Theme, and before it the cache is filled directly
 * with weak references. isDrawableCacheAccessible is meant to be asked first, and its answer is
 * kept in static fields. Every method catches all exceptions and then returns 0, null or false.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class DrawableCacheHelper {
  /**
   * Shared by all callers: checked stops repeated probing once an answer is fixed, and supported
   * holds that answer.
   */
  private static boolean checked = false;
  private static boolean supported = false;

  /**
   * Reads android:src from the given attributes through the hidden ImageView styleable array and
   * index, returning 0 when a field lookup or the attribute fails; the TypedArray is recycled in
   * every path.
   */
  static int obtainImageViewSrc (Context context, AttributeSet attrs, int defStyle) {
    int resId = 0;
    TypedArray array = null;
    try {
      final Class<?> clazz = Class.forName("com.android.internal.R$styleable");
      Field declaredfield = clazz.getDeclaredField("ImageView");
      declaredfield.setAccessible(true);
      int styleable[] = (int[]) declaredfield.get(null);
      array = context.obtainStyledAttributes(attrs, styleable, defStyle, 0);
      declaredfield = clazz.getDeclaredField("ImageView_src");
      declaredfield.setAccessible(true);
      int index = declaredfield.getInt(null);
      resId = array.getResourceId(index, 0);
    } catch (Exception e) {
    } finally {
      if (array != null) {
        array.recycle();
      }
    }
    return resId;
  }

  static XmlResourceParser loadXmlResourceParser (Resources resources, String file, int resId, TypedValue value) {
    XmlResourceParser parser = null;
    try {
      Method method = Resources.class.getDeclaredMethod("loadXmlResourceParser",
          String.class, int.class, int.class, String.class);
      method.setAccessible(true);
      // Returns null on any failure, so callers must expect a null parser.
      parser = (XmlResourceParser) method.invoke(resources, file, resId, value.assetCookie, "drawable");
    } catch (Exception e) {
    }
    return parser;
  }

  static boolean isDrawableCacheAccessible (Context context) {
    if (checked) {
      return supported;
    }

    // Set before probing so later calls reuse the result, including a false one from a failed
    // lookup.
    checked = true;

    /*
     * Do we have complete access to the Resources drawable cache?
     * Check all used classes, methods and fields to be available
     */
    Resources resources = context.getResources();
    try {
      Field field = Resources.class.getDeclaredField("mDrawableCache");
      field.setAccessible(true);
      Object drCache = field.get(resources);

      // From Lollipop on, finding both private method signatures is enough to mark the cache
      // usable.
      if (isLollipop()) {
        Resources.class.getDeclaredMethod("getCachedDrawable",
            drCache.getClass(), long.class, Resources.Theme.class);
        Resources.class.getDeclaredMethod("cacheDrawable",
            TypedValue.class, Resources.Theme.class, boolean.class, drCache.getClass(), long.class, Drawable.class);
        supported = true;
      } else {
        // Before Lollipop, every piece that cacheDrawable and getCacheLock use must exist, and a
        // filled cache must hold WeakReference entries, matching what cacheDrawable puts in.
        Resources.class.getDeclaredMethod("getCachedDrawable", drCache.getClass(), long.class);
        drCache.getClass().getMethod("put", long.class, Object.class);
        Resources.class.getDeclaredField("mTmpValue");
        Integer size = (Integer) drCache.getClass()
            .getMethod("size").invoke(drCache);
        if (size > 0) {
          Object drawableReference = drCache.getClass()
              .getMethod("valueAt", int.class).invoke(drCache, 0);
          if (drawableReference instanceof WeakReference) {
            supported = true;
          }
        } else {
          // The cache is empty: check again on the next call.
          checked = false;
        }
      }
    } catch (Exception ex) {
    }
    return supported;
  }

  static boolean hasCachedDrawable (Context context, TypedValue value) {
    boolean success = false;
    try {
      Resources resources = context.getResources();
      Field field = Resources.class.getDeclaredField("mDrawableCache");
      field.setAccessible(true);
      Object drCache = field.get(resources);
      // The cache key puts the asset cookie in the high 32 bits and ORs in data; cookie 2 and data
      // 5 give 8589934597.
      Object mDrawableCacheKey = (long) value.assetCookie << 32 | value.data;
      if (isLollipop()) {
        Method method = Resources.class.getDeclaredMethod("getCachedDrawable",
            drCache.getClass(), long.class, Resources.Theme.class);
        method.setAccessible(true);
        // Any non-null cached entry counts as a hit; reflection failures report false.
        success = (method.invoke(resources, drCache, mDrawableCacheKey, context.getTheme()) != null);
      } else {
        Method method = Resources.class.getDeclaredMethod("getCachedDrawable",
            drCache.getClass(), long.class);
        method.setAccessible(true);
        success = (method.invoke(resources, drCache, mDrawableCacheKey) != null);
      }
    } catch (Exception e) {
    }

    return success;
  }

  static boolean cacheDrawable (Context context, Drawable dr, TypedValue value) {
    Resources resources = context.getResources();
    try {
      // Insert this drawable into the cache.
      Field field = Resources.class.getDeclaredField("mDrawableCache");
      field.setAccessible(true);
      Object drCache = field.get(resources);
      // Copies the resource's changing configurations onto the drawable before it is stored.
      dr.setChangingConfigurations(value.changingConfigurations);
      final long key = (long) value.assetCookie << 32 | value.data;
      if (isLollipop()) {
        Method method = Resources.class.getDeclaredMethod("cacheDrawable",
            TypedValue.class, Resources.Theme.class, boolean.class, drCache.getClass(), long.class, Drawable.class);
        method.setAccessible(true);
        method.invoke(resources, value, context.getTheme(), false, drCache, key, dr);
      } else {
        // Before Lollipop the cache holds weak references to constant states
        Drawable.ConstantState entry = dr.getConstantState();
        // A drawable without a constant state is not stored, but the method still returns true.
        if (entry != null) {
          final Method putMethod = drCache.getClass().getMethod("put", long.class,
              Object.class);
          // Locks the object that getCacheLock returns; if that object is null, synchronized
          // throws and the method returns false.
          synchronized (getCacheLock(resources)) {
            putMethod.invoke(drCache, key, new WeakReference<Drawable.ConstantState>(entry));
          }
        }
      }
      return true;
    } catch (Exception e) {
    }

    return false;
  }

  private static Object getCacheLock (Resources resources) {
    Object lockObj = null;
    try {
      // Lollipop and later lock on mAccessLock, and earlier versions on mTmpValue; the result is
      // null when the field is missing.
      String fieldName = isLollipop() ? "mAccessLock" : "mTmpValue";
      Field field = Resources.class.getDeclaredField(fieldName);
      field.setAccessible(true);
      lockObj = field.get(resources);
    } catch (Exception e) {
    }
    return lockObj;
  }

  private static boolean isLollipop () {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

}
