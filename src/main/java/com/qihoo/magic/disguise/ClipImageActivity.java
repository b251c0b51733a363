package com.qihoo.magic.disguise;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.qihoo360.wallpaper.ui.crop.ClipImageLayout;

import info.cloneapp.mochat.in.goast.R;

import java.io.FileOutputStream;

import unnamed.CommonUtils2;
import unnamed.ImmersiveActivity;
import unnamed.IoUtils;
import unnamed.Logger;

/**
 * Crops a picked image to the square a clone's custom icon uses. The source and the target file
 * come as extras; OK writes the icon as PNG and returns RESULT_OK, cancel or back RESULT_CANCELED.
 */
public class ClipImageActivity extends ImmersiveActivity implements View.OnClickListener {
    private static final String TAG = "ClipImageActivity";
    private static final String EXTRA_SRC = "src_path";
    private static final String EXTRA_DST = "dst_path";
    /** Side of the stored icon in px. */
    private static final int ICON_SIZE = 192;

    private ClipImageLayout clipLayout;

    public static void startActivity(Activity activity, String srcPath, int requestCode, String dstPath) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra(EXTRA_SRC, srcPath);
        intent.putExtra(EXTRA_DST, dstPath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clip_image_activity);
        clipLayout = (ClipImageLayout) findViewById(R.id.clip_layout);
        findViewById(R.id.clip_ok).setOnClickListener(this);
        findViewById(R.id.clip_cancel).setOnClickListener(this);
        Bitmap bitmap = decode(getIntent().getStringExtra(EXTRA_SRC));
        if (bitmap == null) {
            Toast.makeText(this, R.string.clip_load_failed, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        clipLayout.setImage(bitmap);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clip_ok && save(clipLayout.clip(), getIntent().getStringExtra(EXTRA_DST))) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** Down-samples to about the screen width, so a large photo does not run out of memory. */
    private Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int target = CommonUtils2.getScreenWidth(this);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= target) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private boolean save(Bitmap clipped, String path) {
        if (clipped == null || path == null) {
            return false;
        }
        Bitmap icon = Bitmap.createScaledBitmap(clipped, ICON_SIZE, ICON_SIZE, true);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Logger.e(TAG, "save " + path, e);
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }
}
