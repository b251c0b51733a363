/*
 * Caches a share row's icon and text views so that ShareTargetAdapter finds them only once per
 * inflated row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.magic.ShareActivity;

public class ShareViewHolder {
    ImageView icon;
    TextView label;

    final ShareActivity activity;

    ShareViewHolder(ShareActivity activity) {
        this.activity = activity;
    }

}
