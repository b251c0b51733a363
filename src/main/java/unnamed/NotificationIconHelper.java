/*
 * Rewrites a plugin's notification before it is shown. The legacy icon field is replaced with a
 * resource that NotifyBarResolver picks for the package. On Marshmallow and later, Icon objects
 * are cleared, converted to bitmaps or swapped for resource icons. The package name is stored in
 * the extras, and custom views of apps targeting below Lollipop are nested inside a layout owned
 * by this process. applyIconPolicy drives this, using wrapRemoteViews, convertIcon and
 * drawableToBitmap, and it writes Icon fields through the NotificationFields reflection handles.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.widget.RemoteViews;

import info.cloneapp.mochat.in.goast.R;

/**
 * 为了通知栏图标能正常显示，需要进行一些适配操作。
 */
public class NotificationIconHelper {
	
    /**
     * Apply icon policy to the notification's icons and custom views.
     *
     * @param context 上下文
     * @param pkg 插件包名
     * @param notification 通知栏信息
     * @param posting true to clear the small icon instead of converting it
     * @return the same notification, modified
     */
	public static Notification applyIconPolicy(Context context, String pkg,
			Notification notification, boolean posting) {

		int iconRes = notification.icon;
		notification.icon = NotifyBarResolver.getNotifyBarLayout(pkg);

		// Android 4.4以下，没有自定义视图时不设置图标
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2
				&& notification.icon != 0 && notification.contentView == null) {
			notification.icon = 0;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Marshmallow
			if (posting) {
				// When posting is true, the small icon field is set to null rather than converted,
				// and the extras are left as they are.
				NotificationFields.mSmallIcon.set(notification, null);
			} else if (!"samsung".equalsIgnoreCase(Build.MANUFACTURER)
					&& !"ZTE".contains(Build.MANUFACTURER)) {
				// 遇到小图标，进行适配处理
				Icon smallIcon = notification.getSmallIcon();
				if (smallIcon != null) {
					smallIcon = convertIcon(context, smallIcon,
							notification.icon, pkg);
					NotificationFields.mSmallIcon.set(notification, smallIcon);
					notification.extras.putParcelable(Notification.EXTRA_SMALL_ICON, smallIcon);
				}
				Icon largeIcon = notification.getLargeIcon();
				if (largeIcon != null) {
					Icon newLargeIcon = convertIcon(context, largeIcon,
							notification.icon, pkg);
					NotificationFields.mLargeIcon.set(notification, newLargeIcon);
				}
			} else {
				// 三星和ZTE直接使用资源图标
				if (notification.getSmallIcon() != null) {
					// For the two excluded manufacturers, both icons become resource icons built
					// from the same NotifyBarResolver resource instead of converted bitmaps.
					Icon smallIcon = Icon.createWithResource(context,
							NotifyBarResolver.getNotifyBarLayout(pkg));
					NotificationFields.mSmallIcon.set(notification, smallIcon);
					notification.extras.putParcelable(Notification.EXTRA_SMALL_ICON,
							smallIcon);
				}
				if (notification.getLargeIcon() != null) {
					NotificationFields.mLargeIcon.set(notification, Icon.createWithResource(context,
							NotifyBarResolver.getNotifyBarLayout(pkg)));
				}
			}
		} 
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Tags the extras with the plugin package name and a fixed index of 1; the extras
			// bundle is only touched from KitKat on.
			notification.extras.putString("com.qihoo.msdocker.target.pkgname", pkg);
			notification.extras.putInt("com.qihoo.msdocker.target.index", 1);
		} 

		Application application = PluginHost.getInstance().getApplication();
		if (application != null) {
			int targetSdkVersion = application.getApplicationInfo().targetSdkVersion;
			if (targetSdkVersion < Build.VERSION_CODES.LOLLIPOP
					&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// 如果应用的目标SDK如果小于Lollipop，需要对Notification的自定义视图进行装箱操作。
				if (notification.contentView != null) {
					notification.contentView = wrapRemoteViews(notification.contentView, pkg);
				}
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
						&& notification.bigContentView != null) {
					// bigContentView is introduced in JELLY_BEAN.
					notification.bigContentView = wrapRemoteViews(notification.bigContentView, pkg);
				}
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
						&& notification.headsUpContentView != null) {
					notification.headsUpContentView = wrapRemoteViews(notification.headsUpContentView, pkg);
				}
			}
		}

		return notification;
	}
	
	 /** 将自定义RemoteViews放入本进程的空布局中 */
    private static RemoteViews wrapRemoteViews(RemoteViews contentView, String pkg) {
        // Layouts whose id fails isValidResId are returned unwrapped.
        if (!isValidResId(contentView.getLayoutId())) {
            return contentView;
        }

        // 是否为魅族系统
		boolean isMeizu = false;
		if (Build.DISPLAY != null) isMeizu = Build.DISPLAY.toLowerCase().contains("flyme os");
		
        // Views are also left alone when the display string names the checked OS, for packages in
        // PackageLists.qqPackages, when the view already belongs to this process, or when it
        // already uses the empty layout, which keeps a view from being wrapped twice.
        if (isMeizu
				|| PackageLists.qqPackages.contains(pkg)
                || DockerService.getProcessName().equals(contentView.getPackage())
                || contentView.getLayoutId() == R.layout.notification_empty_layout) {
            return contentView;
        }
        // The wrapper belongs to this process and holds the original view as a child of
        // R.id.empty.
        final RemoteViews cv = new RemoteViews(DockerService.getProcessName(),
        		R.layout.notification_empty_layout);
        cv.addView(R.id.empty, contentView);
        
        return cv;
    }

	@TargetApi(Build.VERSION_CODES.M)
	private static Icon convertIcon(Context context, Icon icon, int iconRes,
			String pkg) {
		// A zero resource falls back to the default notification drawable, so the resource-icon
		// branches below get a nonzero id.
		if (iconRes == 0) {
			iconRes = R.drawable.notification_default;
		}
		// The type is read through a reflective getType call; icons that are neither resource nor
		// URI icons are returned unchanged.
		int type = (Integer) unnamed.ReflectionMembers.getType.invoke(icon);
		if (type == Icon.TYPE_RESOURCE || type == Icon.TYPE_URI) {
			// 资源或URI图标，需要取出图标进行转换。
			String iconPkg = pkg;
			Bitmap bitmap = null;
			// BitmapDrawables are processed directly, while other drawables are first rendered
			// through drawableToBitmap; a failed load leaves bitmap null.
			Drawable iconDrawable = icon.loadDrawable(context);
			if (iconDrawable != null) {
				if (iconDrawable instanceof BitmapDrawable) {
					BitmapDrawable bitmapDrawable = (BitmapDrawable) iconDrawable;
					if (bitmapDrawable.getBitmap() != null) {
						bitmap = BitmapHelper.processBitmap(
								context, bitmapDrawable.getBitmap());
					}
				} else {
					bitmap = drawableToBitmap(iconDrawable);
					if (bitmap != null) {
						bitmap = BitmapHelper.
								processBitmap(context, bitmap);
					}
				}
			}
			if (bitmap != null) {
				// On builds whose display string contains the checked marker, even a loaded bitmap
				// is dropped in favour of a resource icon from this app's package; elsewhere the
				// processed bitmap itself becomes the icon.
				if (Build.DISPLAY.toLowerCase().contains("flyme")) {
					// 本地包名
					iconPkg = context.getPackageName();
					icon = Icon.createWithResource(iconPkg, iconRes);
				} else {
					icon = Icon.createWithBitmap(bitmap);
				}
			} else {// 取不到图时，用本地包名下的资源图标
				iconPkg = context.getPackageName();
				icon = Icon.createWithResource(iconPkg, iconRes);
			}
		}
		
		return icon;
	}
	
    private static Bitmap drawableToBitmap(Drawable drawable) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();  
		
		// Drawables without an intrinsic size return null, so the caller falls back to a resource
		// icon.
		if (width <= 0 || height <= 0) {
			return null;
		}
		// Non-opaque drawables keep transparency with ARGB_8888; opaque ones use the smaller
		// RGB_565.
		Bitmap.Config config =
		    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
		                                                : Bitmap.Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(width, height, config);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		
		return bitmap;
    }
    
    private static boolean isValidResId(int layoutId) {
    	// The top byte is the resource package id, e.g. 0x7f030001 gives 0x7f and passes, while
    	// 0x01090000 gives 0x01 (framework) and fails, as does 0.
    	return layoutId != 0 && (layoutId >> 24) > 0x01;
    }
}
