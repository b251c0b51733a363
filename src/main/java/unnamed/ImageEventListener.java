/*
 * Banner callbacks for RecommendFragment: a click opens the banner link in a VIEW intent, and
 * images load through the adapter's AsyncImageLoader.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

class ImageEventListener implements BannerEventListener {
    final RecommendFragment fragment;

    ImageEventListener(RecommendFragment recommendFragment) {
        fragment = recommendFragment;
    }

    @Override
    public void onImageClick(BannerInfo banner, int position, View imageView) {
        if (banner != null) {
            try {
                String link = banner.getLink();
                String[] temp = link.split(":", 2);

                if (temp[0].equals("http")) {
                    temp[0] = "https";
                }

                String schemeLink = (new StringBuilder()).append(temp[0]).append(":").append(temp[1]).toString();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse((new StringBuilder()).append(schemeLink).append(schemeLink.indexOf('?') >= 0 ? "&" : "?").append("src=sw_bizhi_banner").toString()));
                fragment.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void displayImage(String imagePath, ImageView imageView) {
        // Nothing loads until the fragment has built its adapter in onCreate.
        if (fragment.adapter != null) {
            AsyncImageLoader loader = fragment.adapter.imageLoader;
            if (loader != null) {
                loader.download(imagePath, imageView, null, null);
            }
        }
    }
}
