package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * Events of the recommended page's banner: a tap on a banner, and loading a banner image.
 */
public interface BannerEventListener {
    void onImageClick(BannerInfo banner, int position, View imageView);

    void displayImage(String imagePath, ImageView imageView);
}
