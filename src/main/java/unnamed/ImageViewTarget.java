/*
 * Binds image loads to an ImageView held only weakly, so a load that finishes after the view has
 * been collected does nothing. applyDrawable either sets the drawable directly or cross-fades to
 * it from the view's current image over 250 ms. On a TransitionImageView it also records the
 * preview uri and the placeholder id, so that a repeat of the same placeholder can be skipped.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class ImageViewTarget extends BaseImageTarget {

	/**
	 * Only this weak reference holds the view, so every use must check get() for null.
	 */
	private WeakReference viewRef;


	public ImageViewTarget(ImageView view, int placeholderId) {
		super(null, placeholderId);
		Preconditions2.checkNotNull(view);
		viewRef = new WeakReference(view);
	}

	public ImageViewTarget(ImageView view, Uri uri) {
		super(uri, 0);
		Preconditions2.checkNotNull(view);
		viewRef = new WeakReference(view);
	}

	@Override
	protected final void applyDrawable(Drawable drawable, boolean isPlaceholder, boolean isDelayShow, boolean isPreview) {
		ImageView view = (ImageView) viewRef.get();
		if (null != view) {
			// A load is a drawable that is neither delayed nor a preview; only loads check for a
			// repeated placeholder, and only loads record placeholderId.
			boolean isLoad = !isDelayShow && !isPreview;
			if (isLoad) {
				if (view instanceof TransitionImageView) {
					TransitionImageView tiView = (TransitionImageView) view;
					int placeholder = tiView.getPlaceholderId();
					// Skip if the view already shows this placeholder
					if (placeholderId != 0 && placeholder == placeholderId) {
						return;
					}
				}
			}

			boolean showTransition = shouldCrossFade(isPlaceholder, isDelayShow);
			Drawable target;
			if(showTransition) {
				Drawable from = view.getDrawable();
				if(from != null) {
					// An existing CrossFadeDrawable contributes its wrapped drawable as the start
					// of the new fade, so fades are not nested inside each other.
					if(from instanceof CrossFadeDrawable) {
						from = ((CrossFadeDrawable)from).getWrappedDrawable();
					}
				} else {
					from = null;
				}
				target = new CrossFadeDrawable(from, drawable);
			} else {
				target = drawable;
			}

			view.setImageDrawable(target);

			if (view instanceof TransitionImageView) {
				TransitionImageView tiView = (TransitionImageView) view;

				tiView.setImageUri(isPreview ? source.uri : null);

				// Previews store the source uri, and anything that is not a load resets the stored
				// placeholder id to 0.
				tiView.setPlaceholderId(isLoad ? placeholderId : 0);
			}
			if (showTransition) {
				((CrossFadeDrawable) target).startTransition(250);
			}
		}
	}

	@Override
	public final boolean equals(Object object) {
		if (!(object instanceof ImageViewTarget)) {
			return false;
		} else if (this == object) {
			return true;
		} else {
			ImageViewTarget that = (ImageViewTarget) object;
			ImageView thisView = (ImageView) viewRef.get();
			ImageView thatView = (ImageView) that.viewRef.get();
			// Distinct targets compare equal only while both referenced views are still alive; a
			// cleared reference on either side gives false.
			return null != thatView && null != thisView && ew.equal(thatView, thisView);
		}
	}

	@Override
	public final int hashCode() {
		// A constant hash stays consistent with equals, whose outcome changes as views are
		// collected; all targets share one hash bucket.
		return 0;
	}
}
