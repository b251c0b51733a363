/*
 * Bundles one Facebook native ad's AdSourceData with its icon and main image drawables;
 * AdMessageHandler reads it from Message.obj to build the view.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AdViewData implements Serializable {
    private Drawable adBitmapDrawable = null;
    private Drawable appIconDrawable = null;
    private AdSourceData fbAdInfo = null;

    public Drawable getAdBitmapDrawable() {
        return this.adBitmapDrawable;
    }

    public Drawable getAppIconDrawable() {
        return this.appIconDrawable;
    }

    /**
     * The arguments come in the order source data, icon, ad image, which differs from the order of
     * the fields.
     */
    public AdViewData(AdSourceData fbAdInfo, Drawable appIconDrawable, Drawable adBitmapDrawable) {
        this.fbAdInfo = fbAdInfo;
        this.appIconDrawable = appIconDrawable;
        this.adBitmapDrawable = adBitmapDrawable;
    }

    public AdSourceData getFBAdInfoItem() {
        return this.fbAdInfo;
    }
}
