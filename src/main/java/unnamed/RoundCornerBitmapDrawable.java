/*
 * Draws a bitmap scaled to the canvas and clipped to a rounded rectangle. It paints a filled round
 * rect with a BitmapShader whose matrix is rebuilt on every draw. The fluent setters change the
 * corner radius or the scaling mode and request a redraw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundCornerBitmapDrawable extends Drawable {

    private final Bitmap bitmap;
    private final BitmapShader shader;
    private final Matrix matrix;
    private final Paint paint;
    private float cornerRadius = 0;
    private boolean fixedRatio = false;

    public RoundCornerBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        // CLAMP repeats edge pixels, which only shows if the scaled bitmap is smaller than the
        // canvas.
        shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        matrix = new Matrix();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setShader(shader);
    }

    public RoundCornerBitmapDrawable setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidateSelf();
        return this;
    }

    public RoundCornerBitmapDrawable setFixedRatio(boolean fixedRatio) {
        this.fixedRatio = fixedRatio;
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // A missing or recycled bitmap is skipped instead of drawn.
        if (bitmap == null || bitmap.isRecycled())
            return;
        float scaleX = canvas.getWidth() * 1f / bitmap.getWidth();
        float scaleY = canvas.getHeight() * 1f / bitmap.getHeight();
        // In fixed-ratio mode, the larger scale fills the canvas without distortion and crops the
        // overflow from the right or bottom, since there is no translation. For example, a 100x50
        // bitmap on a 200x200 canvas gives scales 2 and 4, so it is drawn at 400x200 and the right
        // half is clipped. Otherwise each axis is stretched independently.
        if (fixedRatio) {
            float scale = Math.max(scaleX, scaleY);
            matrix.setScale(scale, scale);
        } else {
            matrix.setScale(scaleX, scaleY);
        }
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // The shader is scaled to the same canvas bounds as this rectangle, so the image lines up
        // with the rounded corners.
        canvas.drawRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha applies to the shader fill as well, since it is set on the same paint.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
