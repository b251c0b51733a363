package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * ImageView which applies no size compatibility scaling on its drawable backed
 * by bitmap.
 *
 * <p>It works only for the high-resolution screens, where size compatibility
 * mode would be present. For other screens behaviour is identical to
 * {@link android.widget.ImageView}.
 */
public class NonBitmapScalingImageView extends ImageView {
  public static final String TAG = "CommonNonBitmapScalingImageView";
  public static final boolean DEBUG = false;

  /**
   * Set only while the three-argument constructor runs, so decoded drawables stay referenced until
   * super has loaded src.
   */
  private static ArrayList pendingDrawables = null;

  public NonBitmapScalingImageView (Context context) {
    super(context);
  }

  public NonBitmapScalingImageView (Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NonBitmapScalingImageView (Context context, AttributeSet attrs, int defStyle) {
    // The src drawable must be cached before super() loads it, so the work runs inside the
    // argument expression, the only code allowed before super.
    super(context, NonScaledBitmapDecoder.resolveAttributes(context, pendingDrawables = new ArrayList(), attrs, defStyle), defStyle);
    pendingDrawables.clear();
    pendingDrawables = null;
  }

  @Override
  public void setImageResource (int resId) {
    // Keeps the decoded drawables referenced until super.setImageResource has loaded the image.
    ArrayList pendingDrawables = new ArrayList();
    NonScaledBitmapDecoder.collectDrawables(getContext(), resId, pendingDrawables);
    super.setImageResource(resId);
    pendingDrawables.clear();
  }
}
