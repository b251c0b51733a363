/*
 * Draws a crop guide: the view is dimmed everywhere except a centred frame that keeps the view's
 * own aspect ratio, and the frame is outlined in white. The padding set from outside fixes the
 * frame width, and the height is derived on each draw; setHorizontalPadding does not invalidate,
 * so a new value shows at the next redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CropFrameView extends View {

  private int innerWidth;
  private final int borderColor = Color.parseColor("#FFFFFF");
  private int borderWidth = 1;

  private int verticalInset;
  private int horizontalPadding;

  private final Paint paint;

  public CropFrameView(final Context context) {
    this(context, null);
  }

  public CropFrameView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CropFrameView(
      final Context context, final AttributeSet attrs, final int defStyle
  ) {
    super(context, attrs, defStyle);
    // Turns the 1 dp default border into pixels once, at construction.
    this.borderWidth = (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.borderWidth,
        getResources().getDisplayMetrics());
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
  }

  @Override
  protected void onDraw(final Canvas canvas) {

    super.onDraw(canvas);

    this.innerWidth = getWidth() - 2 * this.horizontalPadding;
    // Frame height is innerWidth * H / W in integer math; 1080x1920 with padding 40 gives
    // innerWidth 1000, frame height 1777 and inset 71.
    this.verticalInset = (getHeight() - this.innerWidth * getHeight() / getWidth()) / 2;

    // Darken everything outside the frame
    this.paint.setColor(Color.parseColor("#aa000000"));
    this.paint.setStyle(Paint.Style.FILL);
    // Left and right strips span the full height, while the top and bottom bands fill only the
    // space between them, so no area is dimmed twice.
    canvas.drawRect(0, 0, this.horizontalPadding, getHeight(), this.paint);
    canvas.drawRect(getWidth() - this.horizontalPadding, 0, getWidth(), getHeight(),
        this.paint);
    canvas.drawRect(this.horizontalPadding, 0, getWidth()
            - this.horizontalPadding, this.verticalInset, this.paint);
    canvas.drawRect(this.horizontalPadding, getHeight() - this.verticalInset,
        getWidth() - this.horizontalPadding, getHeight(), this.paint);

    this.paint.setColor(this.borderColor);
    this.paint.setStrokeWidth(this.borderWidth);
    this.paint.setStyle(Paint.Style.STROKE);
    canvas.drawRect(this.horizontalPadding, this.verticalInset,
        getWidth() - this.horizontalPadding, getHeight()
            - this.verticalInset, this.paint);

  }


  public void setHorizontalPadding(final int horizontalPadding) {
    this.horizontalPadding = horizontalPadding;
  }
}
