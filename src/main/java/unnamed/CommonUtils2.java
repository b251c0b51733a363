/*
 * Static helpers shared by the UI code: byte counts become short display strings with a unit,
 * package names become labels and icons, dp and px are converted by screen density, a translucent
 * status bar is set up around the view tagged "IMMERSE_TAG", screen size is read, and simple
 * colored shape drawables are built. Many helpers catch their own failures and fall back to a
 * default such as the package name, the default icon, 0 or 25dp; px2dip and the screen-size
 * readers do not catch and throw instead. The one piece of shared state is a lazily loaded class
 * used to look up view ids by name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.regex.Pattern;

public class CommonUtils2 {

    @SuppressWarnings("unused")
    private static final String TAG = CommonUtils2.class.getSimpleName();

    /* 产生数据大小及单位，长度2 */
    public static final String[] getFormatSizeSource(long sizeB) {

        // Index 0 holds the number text and index 1 the unit, so getFormatSize can simply join
        // them.
        String[] result = new String[2];

        // NumberFormat.getInstance follows the default locale, so the decimal separator and
        // grouping vary by device; each branch below sets the fraction digits it needs.
        NumberFormat numFormat = NumberFormat.getInstance();
        numFormat.setMaximumFractionDigits(0);
        numFormat.setMinimumFractionDigits(0);
        // Units switch at 1000 of the lower unit rather than 1024, so values just past a switch
        // show below one: 1,048,576,000 bytes / 1,073,741,824 ≈ 0.977 gives "0.98" GB.
        if (sizeB >= (1024 * 1024) * 1000f) {
            result[1] = "GB";
            // Anything over 999 GiB is capped at the text "999" GB; there is no larger unit.
            if (sizeB > 999f * 1024 * 1024 * 1024) {
                result[0] = "999";
            } else if (sizeB >= 100f * 1024 * 1024 * 1024) {
                numFormat.setMaximumFractionDigits(0);
                numFormat.setMinimumFractionDigits(0);
                result[0] = "" + numFormat.format(sizeB / (1024 * 1024 * 1024f));
            } else if (sizeB >= 10f * 1024 * 1024 * 1024) {
                numFormat.setMaximumFractionDigits(1);
                numFormat.setMinimumFractionDigits(1);
                result[0] = "" + numFormat.format(sizeB / (1024 * 1024 * 1024f));
            } else {
                // Fewer decimals as the number grows keeps about three significant figures:
                // 1,500,000,000 bytes ≈ 1.397 GiB gives "1.40", 15 GiB gives "15.0" and 150 GiB
                // gives "150".
                numFormat.setMaximumFractionDigits(2);
                numFormat.setMinimumFractionDigits(2);
                result[0] = "" + numFormat.format(sizeB / (1024 * 1024 * 1024f));
            }
        } else if (sizeB >= 1024 * 1000f) {
            // MB starts at 1,024,000 bytes; 15,728,640 bytes / 1,048,576 = 15 falls in the
            // one-decimal case and gives "15.0".
            result[1] = "MB";
            if (sizeB >= 100f * 1024 * 1024) {
                numFormat.setMaximumFractionDigits(0);
                numFormat.setMinimumFractionDigits(0);
                result[0] = "" + numFormat.format(sizeB / (1024 * 1024f));
            } else if (sizeB >= 10f * 1024 * 1024) {
                numFormat.setMaximumFractionDigits(1);
                numFormat.setMinimumFractionDigits(1);
                result[0] = "" + numFormat.format(sizeB / (1024 * 1024f));
            } else {
                numFormat.setMaximumFractionDigits(2);
                numFormat.setMinimumFractionDigits(2);
                result[0] = "" + numFormat.format(sizeB / (1024 * 1024f));
            }
        } else if (sizeB >= 1000) {
            // KB starts at 1000 bytes: 1000 / 1024 ≈ 0.977 gives "0.98" KB, while 999 bytes stays
            // "999" B.
            result[1] = "KB";
            if (sizeB >= 100f * 1024) {
                numFormat.setMaximumFractionDigits(0);
                numFormat.setMinimumFractionDigits(0);
                result[0] = "" + numFormat.format(sizeB / 1024f);
            } else if (sizeB >= 10f * 1024) {
                numFormat.setMaximumFractionDigits(1);
                numFormat.setMinimumFractionDigits(1);
                result[0] = "" + numFormat.format(sizeB / 1024f);
            } else {
                numFormat.setMaximumFractionDigits(2);
                numFormat.setMinimumFractionDigits(2);
                result[0] = "" + numFormat.format(sizeB / 1024f);
            }
        } else {
            // Negative sizes are clamped so they print as "0" B.
            long size = sizeB > 0 ? sizeB : 0;
            result[1] = "B";
            result[0] = size + "";
        }
        return result;
    }

    /**
     * Joins number and unit with no space, e.g. "1.40GB".
     */
    public static final String getFormatSize(long sizeB) {
        String[] res = getFormatSizeSource(sizeB);
        return res[0] + res[1];
    }

    /**
     * Returns the app's label, falling back to pkg when the lookup throws (for example for an
     * uninstalled package) and to an empty string when that is null, so the result is never null.
     */
    public static final String getAppName(final String pkg, final PackageManager pm) {
        String name = null;
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            if (info != null) {
                name = info.loadLabel(pm).toString();
            } else {
                name = pkg;
            }
        } catch (Throwable e) {
            name = pkg;
        }

        if (name == null) {
            name = "";
        }

        return name;
    }

    /**
     * 获得程序图标.
     *
     * @param pkg 程序包名
     * @param pm  PackageManager对象
     * @return 程序图标
     */
    public static Drawable getApplicationIcon(final String pkg, final PackageManager pm) {

        Drawable res = null;
        try {
            res = pm.getApplicationIcon(pkg);
        } catch (PackageManager.NameNotFoundException ex) {
            // A missing package, an out-of-memory error and any other failure all yield the
            // default activity icon; the out-of-memory path first asks the VM to collect garbage.
            res = pm.getDefaultActivityIcon();
        } catch (OutOfMemoryError e) {
            System.gc();
            res = pm.getDefaultActivityIcon();
        } catch (Throwable e) {
            res = pm.getDefaultActivityIcon();
        }

        return res;
    }

    /**
     * 获得HelveticaNeue字体
     *
     * @param context 上下文
     * @return 如果出错，返回为null
     */
    @Nullable
    public static Typeface getHelveticaNeueLTProFonts(@NonNull Context context) {
        Typeface typeface = null;
        try {
            // The asset is read again on every call; a missing or unreadable file is printed and
            // null is returned.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTPro-Th-1.otf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeface;
    }

    /**
     * Converts dp to px, rounding to nearest for positive input: at density 2.75, 3dp gives 8.25 +
     * 0.5 = 8.75, cast to 8. Negative input truncates toward zero after the +0.5 (-3dp at density
     * 2 gives -5), and any failure, such as a null context, yields 0.
     */
    public static int dip2px(Context context, float dpValue) {
        int ret = 0;

        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            ret = (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Inverse of dip2px with the same rounding (45px at density 2 gives 22.5 + 0.5, so 23), but
     * with no catch, so a null context throws.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * On API 19 and up the status bar becomes translucent so content draws beneath it, and the
     * view tagged "IMMERSE_TAG" gets a top padding equal to the status bar height to keep its
     * content below the bar. Older versions do nothing and any exception is swallowed.
     */
    public static void enableImmersiveStatusBar(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.getWindow()
                        .setFlags(
                                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                View immerseMark = activity.getWindow().getDecorView().findViewWithTag("IMMERSE_TAG");
                if (immerseMark != null) {
                    immerseMark.setPadding(0, getStatusBarHeight(activity), 0, 0);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the tagged view, or null below API 19, when no view carries the tag, or on any
     * exception.
     */
    public static View getImmersiveView(Activity activity) {
        View result = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View immerseMark = activity.getWindow().getDecorView().findViewWithTag("IMMERSE_TAG");
                if (immerseMark != null) {
                    result = immerseMark;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Sets the tagged view's background color; does nothing below API 19 or when no view carries
     * the tag.
     */
    public static void setImmersiveColor(Activity activity, int color) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View immerseMark = activity.getWindow().getDecorView().findViewWithTag("IMMERSE_TAG");
                if (immerseMark != null) {
                    immerseMark.setBackgroundColor(color);
                }
            }
        } catch (Exception e) {
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was
            // not found and leaves result at 0.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
        }
        // A zero from a missing id or a failure falls back to 25dp, e.g. 25 × 3 + 0.5 = 75.5, so
        // 75 px at density 3.
        return result == 0 ? CommonUtils2.dip2px(context, 25) : result;
    }

    /**
     * Width in px of the default display, read through the application context; a null context
     * throws a RuntimeException.
     */
    public static int getScreenWidth(Context context) {
        if (context == null)
            throw new RuntimeException("context can not be null when getScreenWidth(...)");

        int screenWidth;
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Display.getSize exists from API 13; older versions use the deprecated getWidth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            display.getSize(point);
            screenWidth = point.x;
        } else {
            screenWidth = wm.getDefaultDisplay().getWidth();
        }

        return screenWidth;
    }

    /**
     * Same approach as getScreenWidth but for height, using getHeight below API 13.
     */
    public static int getScreenHeight(Context context) {
        if (context == null)
            throw new RuntimeException("context can not be null when getScreenHeight(...)");

        int screenHeight = 0;
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
        } else {
            screenHeight = wm.getDefaultDisplay().getHeight();
        }

        return screenHeight;
    }

    /**
     * Loaded on the first getId call and reused by every later call.
     */
    private static Class idClass;

    /**
     * Resolves a view id from its field name through reflection, so ids can be found by a name
     * given at run time; a missing class or an unknown name prints the error and returns 0.
     */
    public static int getId(String name) {
        int id = 0;
        try {
            if (idClass == null) {
                idClass = Class.forName("com.qihoo.cleandroid_cn.R$id");
            }
            Field field = idClass.getField(name);
            field.setAccessible(true);
            id = field.getInt(null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Shorthand for parentView.findViewById; returns null when no descendant has the id, and a
     * null parentView throws.
     */
    public static View $(View parentView, @IdRes int id) {
        return parentView.findViewById(id);
    }

    /**
     * Stacks two rounded rectangles with the same corner radius in px: layer 0 is filled with
     * bgColor over the full bounds and layer 1 is filled with strokeColor, inset 1 px on every
     * side, so a 1 px ring of bgColor surrounds an area of strokeColor.
     */
    public static Drawable getBorderDrawable(int bgColor, int strokeColor, int radius) {

        // RoundRectShape takes eight radii, an x and y pair per corner, so every corner is equal;
        // the null inset and inner radii make the shape solid.
        ShapeDrawable bgDrawable = new ShapeDrawable(new RoundRectShape(new float[]{radius, radius, radius, radius,
                radius, radius, radius, radius}, null, null));
        bgDrawable.getPaint().setColor(bgColor);

        ShapeDrawable middleDrawable = new ShapeDrawable(new RoundRectShape(new float[]{radius, radius, radius,
                radius, radius, radius, radius, radius}, null, null));
        middleDrawable.getPaint().setColor(strokeColor);

        Drawable[] drawArray = new Drawable[]{bgDrawable, middleDrawable};

        LayerDrawable ld = new LayerDrawable(drawArray);
        ld.setLayerInset(0, 0, 0, 0, 0);
        ld.setLayerInset(1, 1, 1, 1, 1);
        return ld;
    }

    /**
     * Uses a 3dp corner radius, e.g. 6 px at density 2.
     */
    public static Drawable getBorderDrawable(Context context, int bgColor, int strokeColor) {
        return getBorderDrawable(bgColor, strokeColor, dip2px(context, 3));
    }

    /**
     * A single solid rounded rectangle of bgColor with 3dp corners.
     */
    public static Drawable getRoundRectDrawable(Context context, int bgColor) {
        int radius = dip2px(context, 3);
        RoundRectShape rrshape = new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius,
                radius}, null, null);
        ShapeDrawable bgColorShape = new ShapeDrawable(rrshape);
        bgColorShape.getPaint().setColor(bgColor);
        return bgColorShape;
    }

    public static Drawable getRectDrawable(Context context, int bgColor) {
        dip2px(context, 3);
        // Plain rectangle with square corners, filled with bgColor over whatever bounds it is
        // given.
        RectShape rrshape = new RectShape();
        ShapeDrawable bgColorShape = new ShapeDrawable(rrshape);
        bgColorShape.getPaint().setColor(bgColor);

        return bgColorShape;
    }

    /**
     * 返回当前系统版本用于添加在WindowManager上面的view的类型
     */
    public static int getLayoutParamsType() {
        // API 19 and up gets the toast window type for views added to the WindowManager; older
        // versions get the phone type.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? WindowManager.LayoutParams.TYPE_TOAST
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    /**
     * 计算字符串长度，宽字按2计算
     */
    public static int getWordCount(String s) {
        // Each char outside 0x00–0xFF is replaced by two asterisks before counting, e.g. "ab中"
        // becomes "ab**", length 4; a null string throws.
        return s.replaceAll("[^\\x00-\\xff]", "**").length();
    }

    public static boolean isInteger(String str) {
        // An optional leading + or - followed by zero or more digits, so "", "-" and "+" also
        // match while "12.5" and " 7" do not; there is no length check, so a matching string may
        // not fit in an int.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }
}
