/*
 * Shrinks a TextView's text size one pixel at a time until the given title fits. The available
 * width is the given width minus the view's horizontal padding and a 10-pixel margin.
 */
package unnamed;

import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

public class TextSizeFitter {

  public static void fitTextSize(TextView titleTextView, int width, String title) {
    int temp_width = width - titleTextView.getPaddingLeft() - titleTextView.getPaddingRight() - 10;
    if (temp_width > 0) {
      // Measuring with a copy of the paint leaves the view's own paint unchanged until the final
      // size is set.
      TextPaint paint2 = new TextPaint(titleTextView.getPaint());
      float temp_text_size = paint2.getTextSize();
      // Example: a width of 200 with 8 pixels of padding on each side leaves 174. The size then
      // drops by 1 px per pass until the measured title is at most 174 pixels wide.
      while (paint2.measureText(title) > temp_width) {
        temp_text_size -= 1;
        paint2.setTextSize(temp_text_size);
      }
      // The size is set in raw pixels to match the paint measurements; the title text itself is
      // not set on the view here.
      titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, temp_text_size);
    }
  }
}
