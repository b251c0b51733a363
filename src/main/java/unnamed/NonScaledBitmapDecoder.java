/*
 * On screens denser than DENSITY_HIGH, decodes bitmap resources at their stored pixel size and
 * seeds the Resources drawable cache with them, so a later normal load of the same id gets the
 * unscaled drawable. collectDrawables drives this: it checks density, skips colours, asks
 * DrawableCacheHelper whether the cache can be reached, walks selector XML into each item, and
 * decodes and caches bitmap files. Each decoded drawable that was cached is appended to the
 * caller's list.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class NonScaledBitmapDecoder {
  public static final String TAG = "CommonNonScaledBitmapDecoder";
  public static final boolean DEBUG = false;

  /**
   * Returns null for ids of 0 or below and on any decode failure; the raw stream is closed in
   * every path.
   */
  public static Drawable decodeDrawableFromRes (Resources res, int resId) {
    Drawable dr = null;
    if (resId > 0) {
      TypedValue value = new TypedValue();
      res.getValue(resId, value, true);
      InputStream is = null;
      try {
        String file = value.string.toString();
        is = res.openRawResource(resId);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inScaled is turned off only above DENSITY_HIGH, which keeps the bitmap's stored pixel
        // size.
        opts.inScaled = !isHighDensity(res);
        dr = Drawable.createFromResourceStream(res, value, is, file, opts);
      } catch (Exception e) {
      } finally {
        if (is != null) {
          try {
            is.close();
          } catch (IOException e) {
          }
        }
      }
    }
    return dr;
  }

  public static Bitmap decodeBitmapFromRes (Resources res, int resId) {
    Bitmap bmp = null;
    if (resId > 0) {
      BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inScaled = !isHighDensity(res);
      bmp = BitmapFactory.decodeResource(res, resId, opts);
    }
    return bmp;
  }

  /**
   * Returns attrs unchanged; the work is the side effect of caching the src drawable named in
   * them.
   */
  static AttributeSet resolveAttributes (Context context, ArrayList drawables, AttributeSet attrs, int defStyle) {
    if (isHighDensity(context.getResources()) && attrs != null) {
      int srcId = DrawableCacheHelper.obtainImageViewSrc(context, attrs, defStyle);
      if (srcId > 0) {
        collectDrawables(context, srcId, drawables);
      }
    }
    return attrs;
  }

  /**
   * Decodes the drawable with the given id without density scaling and puts it
   * into the drawable cache of the resources. The items of a selector are
   * handled one by one.
   *
   * @param context
   * @param resId
   */
  static void collectDrawables (Context context, int resId, ArrayList drawables) {
    if (context == null || resId <= 0) {
      return;
    }

    Resources resources = context.getResources();
    if (!isHighDensity(resources)) {
      return;
    }

    TypedValue value = new TypedValue();
    resources.getValue(resId, value, true);
    // Colour values name no file to decode, so they are left alone.
    if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
      return;
    }

    if (!DrawableCacheHelper.isDrawableCacheAccessible(context)) {
      return;
    }

    String file = value.string.toString();
    if (file.endsWith(".xml")) {
      XmlResourceParser parser = null;
      try {
        parser = DrawableCacheHelper.loadXmlResourceParser(resources, file, resId, value);
        int type;
        // Skips to the root element; an empty document leaves type at END_DOCUMENT, and nothing
        // further is done.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
          // Empty loop
        }

        if (type == XmlPullParser.START_TAG) {
          if (parser.getName().equals("selector")) {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            // Only direct children of the selector count: with the root at depth 1, items sit at
            // depth 2, deeper tags are skipped, and an END_TAG above depth 2 ends the walk.
            int depth = parser.getDepth() + 1;
            while (true) {
              type = parser.next();
              if (type == XmlPullParser.END_DOCUMENT) {
                break;
              }

              int currentDepth = parser.getDepth();
              if (currentDepth < depth && type == XmlPullParser.END_TAG) {
                break;
              }

              if (type != XmlPullParser.START_TAG || currentDepth > depth || !parser.getName().equals("item")) {
                continue;
              }

              // attrs tracks the parser's current tag, so this reads the item's android:drawable;
              // items without a resource reference give 0 and are skipped.
              resId = attrs.getAttributeResourceValue(
                  "http://schemas.android.com/apk/res/android", "drawable", 0);
              if (resId > 0) {
                collectDrawables(context, resId, drawables);
              }
            }
          }
        }
      } catch (Exception e) {
      } finally {
        if (parser != null) {
          parser.close();
        }
      }
    } else if (!DrawableCacheHelper.hasCachedDrawable(context, value)) {
      try {
        Drawable dr = decodeDrawableFromRes(resources, resId);
        if (DrawableCacheHelper.cacheDrawable(context, dr, value)) {
          if (drawables != null) {
            drawables.add(dr);
          }
        }
      } catch (Exception e) {
      }
    }
  }

  /**
   * The test is strictly greater: hdpi (240) is excluded, while xhdpi (320) and above qualify.
   */
  private static boolean isHighDensity (Resources resources) {
    return resources.getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_HIGH;
  }

}
