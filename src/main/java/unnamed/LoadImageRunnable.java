/*
 * Binds an image target to its image on the main thread. It first unlinks the target from any
 * receiver recorded for it. It answers at once when the request has no uri, when
 * ImageManager.a(manager, request) returns a bitmap, or when the uri's stored timestamp is under
 * an hour old; otherwise it attaches the target to one shared ImageManager$ImageReceiver per uri.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.common.images.ImageManager$ImageReceiver;

public final class LoadImageRunnable implements Runnable{

	private final BaseImageTarget callback;
	private ImageManager imageManager;
	
	public LoadImageRunnable(ImageManager imageManager, BaseImageTarget callback) {
		this.imageManager = imageManager;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		Preconditions2.checkMainThread("LoadImageRunnable must be executed on the main thread");
		
		ImageManager$ImageReceiver imageReceiver = (ImageManager$ImageReceiver)ImageManager.a(this.imageManager).get(this.callback);
		if (imageReceiver != null)
		{
			ImageManager.a(this.imageManager).remove(this.callback);
			imageReceiver.b(this.callback);
		}
		
		ImageRequest imageRequest = this.callback.request;
		if (imageRequest.uri == null)
		{
			this.callback.setImage(ImageManager.b(imageManager), ImageManager.c(this.imageManager), true);
			return;
		}
		Bitmap myBitmap = ImageManager.a(this.imageManager, imageRequest);
		if (myBitmap != null)
		{
			this.callback.setImage(ImageManager.b(imageManager), myBitmap, true);
			return;
		}
		Long localLong = (Long)ImageManager.d(this.imageManager).get(imageRequest.uri);
		if (localLong != null)
		{
			// a recent failure for this uri is still within one hour
			if (SystemClock.elapsedRealtime() - localLong.longValue() < 3600000L)
			{
				this.callback.setImage(ImageManager.b(imageManager), ImageManager.c(this.imageManager), true);
				return;
			}
			// Example: a timestamp of 1,000 ms with the clock now at 3,602,000 ms gives 3,601,000,
			// which is not under the hour, so the entry is dropped and a fresh load follows.
			ImageManager.d(this.imageManager).remove(imageRequest.uri);
		}
		this.callback.setImage(ImageManager.b(imageManager), ImageManager.c(this.imageManager));
		ImageManager$ImageReceiver localImageManager=((ImageManager$ImageReceiver)ImageManager.e(this.imageManager).get(imageRequest.uri));
		if (localImageManager == null)
		{
			localImageManager = new ImageManager$ImageReceiver(this.imageManager, imageRequest.uri);
			ImageManager.e(this.imageManager).put(imageRequest.uri, localImageManager);
		}
		localImageManager.a(this.callback);
		if (!(this.callback instanceof WeakDrawableTarget)) {
			ImageManager.a(this.imageManager).put(this.callback, localImageManager);
		}
		// The contains check and the add share one lock, so of concurrent runs for one uri only
		// the first calls a() on the receiver.
		synchronized (ImageManager.a())
		{
			if (!ImageManager.b().contains(imageRequest.uri))
			{
				ImageManager.b().add(imageRequest.uri);
				localImageManager.a();
			}
		}
	}	
}
