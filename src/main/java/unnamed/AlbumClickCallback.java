/*
 * On the adapter's photo click, logs an analytics event, then reserves the crop output path before
 * opening the image picker, because the crop step reads that path.
 */
package unnamed;

class AlbumClickCallback implements ActionCallback {
    final CustomWallpaperFragment fragment;

    AlbumClickCallback(CustomWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback() {
        AnalyticsEvents.logEventReport("locker_page_click_my_album");
        fragment.prepareCustomFile();
        fragment.openGallery();
    }
}
