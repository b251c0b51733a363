/*
 * An image target that hands a loaded Drawable to an ImageCallback held only through a
 * WeakReference, so the target never keeps the callback reachable. Nothing is delivered when z2 is
 * true or the callback has been collected. Two targets are equal only while both callbacks are
 * still reachable and equal and their requests are equal; hashCode uses the request alone, which
 * stays consistent with that.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public final class WeakDrawableTarget extends BaseImageTarget {
    private WeakReference callback;

    public WeakDrawableTarget(ImageCallback imageCallback, Uri uri) {
        super(uri, 0);
        Preconditions2.checkNotNull(imageCallback);
        this.callback = new WeakReference(imageCallback);
    }

    @Override
    protected final void deliverDrawable(Drawable drawable, boolean z, boolean z2, boolean z3) {
        if (!z2) {
            ImageCallback imageCallback = (ImageCallback) this.callback.get();
            if (imageCallback != null) {
                imageCallback.onImageLoaded(this.request.uri, drawable, z3);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof WeakDrawableTarget)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        WeakDrawableTarget weakDrawableTarget = (WeakDrawableTarget) obj;
        ImageCallback imageCallback = (ImageCallback) this.callback.get();
        ImageCallback imageCallback2 = (ImageCallback) weakDrawableTarget.callback.get();
        // Once either callback is cleared, two distinct targets compare unequal even if they
        // matched before.
        if (imageCallback2 == null || imageCallback == null || !Objects.equal(imageCallback2, imageCallback) || !Objects.equal(weakDrawableTarget.request, this.request)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.request});
    }
}
