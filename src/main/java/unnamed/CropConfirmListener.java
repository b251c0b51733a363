package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.qihoo360.wallpaper.activity.CropImageActivity;
import com.qihoo360.wallpaper.ui.crop.ClipImageLayout;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handles the crop screen's confirm tap. It writes the clipped image as a JPEG to the target path
 * and then closes the crop screen with RESULT_OK, or with RESULT_CANCELED if the write fails.
 */
public class CropConfirmListener implements View.OnClickListener {
    final ClipImageLayout clipLayout;
    final Intent intent;
    final CropImageActivity activity;

    public CropConfirmListener(CropImageActivity activity, ClipImageLayout clipLayout, Intent intent) {
        this.activity = activity;
        this.clipLayout = clipLayout;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = clipLayout.clip();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The whole image is encoded into memory at the highest JPEG quality before any file is
        // opened.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        String path = intent.getStringExtra("path");
        // If the "path" extra is missing or empty, the path that prepareCustomFile stored under
        // KEY_CUSTOM_WALLPAPER_PATH is used.
        if (TextUtils.isEmpty(path)) {
            path = SharedPrefHelper.getString(activity.getBaseContext(), CustomWallpaperFragment.KEY_CUSTOM_WALLPAPER_PATH, null);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            fos.write(byteArray);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The result is RESULT_OK only when the write worked; write errors end the screen with
        // RESULT_CANCELED above.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
