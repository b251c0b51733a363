/*
 * Logo-style content. It inflates its layout into itself, binds the slide icon and icon image, and
 * reports a fixed 36 dp edge width, which the host uses when snapping to an edge.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import info.cloneapp.mochat.in.goast.R;

class LogoContentView extends FloatContentView {

    public LogoContentView(Context context, FloatIconView floatView) {
        super(context, floatView);
    }

    @Override
    protected void initViews() {
        // Called from the parent constructor, so only fields set there, such as context, are
        // usable.
        inflate(this.context, R.layout.bq, this);

        slideIcon = (SlideIconView) findViewById(R.id.jk);
        iconImage = (ImageView) findViewById(R.id.jl);
    }

    @Override
    public int getSideWidth() {
        return CommonUtils2.dip2px(context, 36);
    }
}
