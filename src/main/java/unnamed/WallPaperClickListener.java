/*
 * Handles a click on one wallpaper grid cell, using the position, info and check image given by
 * bind. In edit mode it toggles the item's selected flag and swaps the check image. Otherwise, in
 * mode 1, position 0 runs the photo callback and position 1 opens WallPaperSetActivity as the
 * default wallpaper, and any other cell opens that activity after logging an analytics event.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import com.qihoo360.wallpaper.activity.WallPaperSetActivity;
import com.qihoo360.wallpaper.utils.WallPaperInfo;

import info.cloneapp.mochat.in.goast.R;

class WallPaperClickListener implements View.OnClickListener {
  final WallpaperAdapter adapter;
  int position;
  WallPaperInfo info;
  ImageView image;

  WallPaperClickListener(final WallpaperAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * Must run before a click; each call replaces the previous binding.
   */
  public void bind(final int position, final WallPaperInfo info, final ImageView image) {
    this.position = position;
    this.info = info;
    this.image = image;
  }

  @Override
  public void onClick(final View view) {
    if (adapter.editing) {
      // Position 0 ignores clicks in edit mode; other positions flip selected and show drawable fm
      // when selected and fl when not.
      if (position != 0) {
        image.setVisibility(View.VISIBLE);
        if (!info.selected) {
          info.selected = true;
          image.setImageResource(R.drawable.fm);
        } else {
          info.selected = false;
          image.setImageResource(R.drawable.fl);
        }
      }
    } else {
      if (adapter.mode == 1 && position == 0) {
        if (adapter.photoClickListener != null) {
          adapter.photoClickListener.callback();
        }
      } else if (adapter.mode == 1 && position == 1) {
        final Intent intent = new Intent(adapter.context, WallPaperSetActivity.class);
        // The item extra is left out when the position is past the end of the list, but the index
        // is still sent.
        if (position < adapter.items.size()) {
          intent.putExtra("flag_wallpaper_info", (Parcelable) adapter.items.get(position));
        }
        intent.putExtra("flag_small_image_index", position);
        intent.putExtra("flag_big_image_type", adapter.mode);
        intent.putExtra("flag_jump_be_from",
            adapter.mode == 1 ? 2 : 1);

        intent.putExtra("flag_default_wallpaper", true);
        adapter.context.startActivity(intent);
        AnalyticsEvents.logEventReport("locker_page_click_my_download_pic");
      } else {
        // Reached by mode 1 from position 2 onward and by every position in other modes.
        if (adapter.mode == 1) {
          AnalyticsEvents.logEventReport("locker_page_click_my_download_pic");
        } else {
          AnalyticsEvents.logEventReport("locker_page_click_rec_pic");
        }
        final Intent intent = new Intent(adapter.context, WallPaperSetActivity.class);
        if (position < adapter.items.size()) {
          intent.putExtra("flag_wallpaper_info", (Parcelable) adapter.items.get(position));
        }
        intent.putExtra("flag_small_image_index", position);
        intent.putExtra("flag_big_image_type", adapter.mode);
        intent.putExtra("flag_jump_be_from",
            adapter.mode == 1 ? 2 : 1);
        adapter.context.startActivity(intent);
      }
    }
  }
}
