/*
 * Draws a centered icon inside a 40dp square holder that shows a translucent dark circle only
 * while pressed, within a frame always measured 48dp wide. The icon view is created in buildLayout
 * from the constructor, so setIcon and setDescription work right after construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class IconButton extends FrameLayout {
	
	ImageView icon;
	


	public IconButton(Context context) {
		super(context);
		this.buildLayout();
	}
	
	public void setDescription(CharSequence text) {
		this.icon.setContentDescription(text);
	}
	
	public void setIcon(Drawable drawable) {
		this.icon.setImageDrawable(drawable);
	}
	
	private void buildLayout() {
		FrameLayout childHolder = new FrameLayout(getContext());
		// The same 40dp value serves as both the width and the height of the holder, so the oval
		// background draws as a circle.
		int iconPadding = CommonUtils2.dip2px(getContext(), 40.0F);
		FrameLayout.LayoutParams holderParams = new FrameLayout.LayoutParams(iconPadding, iconPadding);
		holderParams.gravity = Gravity.CENTER;
		
		icon = new ImageView(getContext());
		FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		childParams.gravity = Gravity.CENTER;
		childHolder.addView(icon, childParams);
		
		// ARGB with alpha 0x33, about 20% opaque black.
		int backgroundColor = 0x33000000;
		ShapeDrawable backgroundShape = new ShapeDrawable( new OvalShape() );
		backgroundShape.getPaint().setColor(backgroundColor);
		
		// translucent circle shown only while pressed
		StateListDrawable mBtnBackgroudSelector = new StateListDrawable();
        // No other state is added, so when not pressed the selector draws nothing and the holder
        // stays transparent.
        mBtnBackgroudSelector.addState(new int[] {android.R.attr.state_pressed }, backgroundShape);
        
        childHolder.setBackgroundDrawable(mBtnBackgroudSelector);
		
		
		addView(childHolder, holderParams);
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// fixed width of 48dp
		widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(CommonUtils2.dip2px(getContext(), 48.0F), View.MeasureSpec.EXACTLY);
		
		// The height spec passes through unchanged, so the parent still decides the height.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
