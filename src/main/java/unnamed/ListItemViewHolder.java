/*
 * Plain holder for one list row's views and the path it belongs to.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ListItemViewHolder {
  RelativeLayout container;

  ImageView thumbnail;
  TextView title;
  ImageView overlay;
  ImageView loadingIcon;
  ImageView checkMark;

  String path;
}
