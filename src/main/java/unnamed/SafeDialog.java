package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

/**
 * show and dismiss do nothing while the host Activity is finishing, and they log errors instead of
 * throwing.
 */
public class SafeDialog extends Dialog {
    public SafeDialog(Context context) {
        super(context);
    }

    public SafeDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        try {
            Context context = getContext();
            // Also skipped when already showing, so repeated calls add no window.
            if ((context != null && context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }
            if (isShowing()) {
                return;
            }
            super.show();
        } catch (Throwable t) {
            Log.e("dialog show error", t.getMessage());
        }

    }

    @Override
    public void dismiss() {
        try {
            Context context = getContext();
            // Skipped while finishing, and when the dialog is not showing.
            if ((context != null && context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }
            if (!isShowing()) {
                return;
            }
            super.dismiss();
        } catch (Throwable t) {
            Log.e("dialog dismiss error", t.getMessage());
        }
    }
}
