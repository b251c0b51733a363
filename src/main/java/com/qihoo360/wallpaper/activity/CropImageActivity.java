package com.qihoo360.wallpaper.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.qihoo360.wallpaper.ui.crop.ClipImageLayout;

import info.cloneapp.mochat.in.goast.R;

import java.io.InputStream;

import unnamed.CropConfirmListener;
import unnamed.DisplayUtils;
import unnamed.ImmersiveActivity;
import unnamed.IoUtils;
import unnamed.Logger;

/**
 * Crops an image picked from the gallery for the lock-screen wallpaper. The intent's data is the
 * image; the "path" extra is the file the crop is written to (CropConfirmListener). Cancel or back
 * returns RESULT_CANCELED.
 */
public class CropImageActivity extends ImmersiveActivity implements View.OnClickListener {
    private static final String TAG = "CropImageActivity";

    private ClipImageLayout clipLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        clipLayout = (ClipImageLayout) findViewById(R.id.crop_clip_layout);
        findViewById(R.id.crop_confirm).setOnClickListener(new CropConfirmListener(this, clipLayout, getIntent()));
        findViewById(R.id.crop_cancel).setOnClickListener(this);

        Bitmap bitmap = decodeImage(getIntent().getData());
        if (bitmap == null) {
            DisplayUtils.showToast(this, R.string.crop_load_failed, Toast.LENGTH_SHORT);
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        clipLayout.setImage(bitmap);
    }

    @Override
    public void onClick(View v) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Decodes the picked image down-sampled to about twice the screen size, so a large photo does
     * not run out of memory.
     */
    private Bitmap decodeImage(Uri uri) {
        if (uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            IoUtils.closeQuietly(in);

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int maxSide = 2 * Math.max(metrics.widthPixels, metrics.heightPixels);
            int sample = 1;
            while (options.outWidth / sample > maxSide || options.outHeight / sample > maxSide) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            Logger.w(TAG, "can't read " + uri, e);
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
