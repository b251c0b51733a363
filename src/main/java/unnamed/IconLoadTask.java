/*
 * Loads application icons on a background thread and hands them to an AppRelevanceView.
 * doInBackground adds the target package's icon first, then one icon per package from
 * RelevantInstallActivity.getInstalledPackages. onPostExecute then passes the list to the view on
 * the main thread. A package that isn't found, or whose icon is not a BitmapDrawable, is skipped,
 * so the list can be shorter than the package count, or empty.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.qihoo.magic.RelevantInstallActivity;
import com.qihoo.magic.view.AppRelevanceView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IconLoadTask extends AsyncTask<Void, Void, List<Bitmap>> {
    final RelevantInstallActivity activity;
    final PackageManager packageManager;
    final AppRelevanceView iconView;

    public IconLoadTask(RelevantInstallActivity activity, PackageManager packageManager, AppRelevanceView iconView) {
        this.activity = activity;
        this.packageManager = packageManager;
        this.iconView = iconView;
    }

    protected List<Bitmap> doInBackground(Void... params) {
        // The capacity of 4 is only an initial size; the list grows past it.
        ArrayList icons = new ArrayList(4);

        try {
            Drawable targetIcon = this.packageManager.getApplicationIcon(RelevantInstallActivity.getTargetPackage(this.activity));
            // Only a BitmapDrawable yields a Bitmap directly; any other drawable type is left out
            // of the list.
            if (targetIcon instanceof BitmapDrawable) {
                icons.add(((BitmapDrawable)targetIcon).getBitmap());
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        Iterator iterator = RelevantInstallActivity.getInstalledPackages(this.activity).iterator();

        while(iterator.hasNext()) {
            String packageName = (String)iterator.next();

            try {
                Drawable icon = this.packageManager.getApplicationIcon(packageName);
                if (icon instanceof BitmapDrawable) {
                    icons.add(((BitmapDrawable)icon).getBitmap());
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return icons;
    }

    protected void onPostExecute(List<Bitmap> icons) {
        this.applyIcons(icons);
    }

    protected void applyIcons(List<Bitmap> icons) {
        this.iconView.setIcons(icons);
        // The base AsyncTask.onPostExecute is empty, so this call only keeps the super chain
        // intact.
        super.onPostExecute(icons);
    }
}
