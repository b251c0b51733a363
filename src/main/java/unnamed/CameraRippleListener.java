/*
 * Runs when the camera button's right ripple finishes. Unless the host activity is already
 * finishing, it asks for a still-image camera in a new task and logs locker_page_click_camera. It
 * then finishes the host activity, even if the launch threw.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;

class CameraRippleListener implements RightRippleCallback {
    final LockerFragment host;

    CameraRippleListener(LockerFragment locker) {
        host = locker;
    }

    @Override
    public void onRippleOver() {
        // The finishing check stops a late ripple from launching anything once the page has begun
        // to close.
        if (!host.getActivity().isFinishing()) {
            try {
                Intent cameraIntent = new Intent();
                PackageManager packageManager = host.getActivity().getPackageManager();
                // The intent is pinned to com.android.camera only when that package has a launch
                // intent; otherwise the implicit action lets any camera app answer.
                if (packageManager.getLaunchIntentForPackage("com.android.camera") != null) {
                    cameraIntent.setPackage("com.android.camera");
                }
                cameraIntent.setAction("android.media.action.STILL_IMAGE_CAMERA");
                cameraIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                host.startActivity(cameraIntent);
                AnalyticsEvents.logEventReport("locker_page_click_camera");
            } catch (Exception e) {
            }
            host.getActivity().finish();
        }
    }
}
