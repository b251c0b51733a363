/*
 * Grid adapter for wallpaper tiles in two modes: TYPE_RECOMMEND only downloads thumbnails, while
 * TYPE_MY reserves fixed tiles at the first positions and marks the wallpaper currently saved as
 * custom. setData swaps in the caller's list and mode, setEditWallpaper switches check marks to
 * selection marks, and updateUi rereads the saved wallpaper path before redrawing. Each row's view
 * holder caches its views and the id of the item whose thumbnail it last requested, so recycled
 * rows skip repeat downloads. A click listener is created once per row view and rebound to the
 * current position on every getView.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo360.wallpaper.utils.WallPaperInfo;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;
import java.util.List;

public class WallpaperAdapter extends BaseAdapter {

    public static final int TYPE_MY = 1;
    public static final int TYPE_RECOMMEND = 0;
    /**
     * In edit mode positions show selection marks; index 0 of TYPE_MY is then a plain placeholder
     * tile.
     */
    boolean editing;
    public AsyncImageLoader imageLoader;
    ActionCallback photoClickListener;
    List items = new ArrayList();
    final Context context;
    int mode;
    /**
     * Path read from the key_custom_wallpaper preference; an item whose url equals it gets the
     * check mark.
     */
    private String customPath;
    private String customWallpaperUrl;
    private String thumbDir;
    /**
     * Not set in this class, so it stays false and the custom-path marking in getView applies.
     */
    private boolean customHidden;

    /**
     * Reads the saved wallpaper before anything else; thumbDir is handed to each thumbnail
     * download.
     */
    public WallpaperAdapter(Context context, String s) {
        this.context = context;
        getNowWallpaper();
        thumbDir = s;
        imageLoader = new AsyncImageLoader(context, null);
    }

    public void setData(List data, int md) {
        mode = md;
        // Keeps the caller's list itself, not a copy, so later changes to it show on the next
        // notify.
        items = data;
        notifyDataSetChanged();
    }

    public void updateUi() {
        getNowWallpaper();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        boolean flag = true;
        ListItemViewHolder holder;
        WallPaperClickListener listener;

        if (convertView == null) {
            holder = new ListItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dr, parent, false);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.nr);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.nt);
            holder.checkMark = (ImageView) convertView.findViewById(R.id.nw);
            holder.title = (TextView) convertView.findViewById(R.id.nv);
            holder.overlay = (ImageView) convertView.findViewById(R.id.nu);
            holder.loadingIcon = (ImageView) convertView.findViewById(R.id.ns);
            listener = new WallPaperClickListener(this);
            holder.container.setOnClickListener(listener);
            // The listener is stored under the container's resource id as the tag key, apart from
            // the plain tag holding the holder, so a recycled view returns both.
            convertView.setTag(holder.container.getId(), listener);
            convertView.setTag(holder);
        } else {
            holder = (ListItemViewHolder) convertView.getTag();
            listener = (WallPaperClickListener) convertView.getTag(holder.container.getId());
        }

        String path;
        WallPaperInfo info = (WallPaperInfo) getItem(index);

        if (info != null) {
            path = info.thumbUrl;

            if (mode == TYPE_RECOMMEND) {
                if (imageLoader != null) {
                    // The condition reduces to holder.path being empty or different from info.id;
                    // holder.path holds the item id, so a recycled row already showing the same
                    // item is not downloaded again.
                    if (TextUtils.isEmpty(holder.path) || (TextUtils.isEmpty(holder.path) != true && !holder.path.equals(info.id))) {
                        holder.path = info.id;
                        imageLoader.download(path, holder.thumbnail, null, thumbDir);
                    }
                }
            } else if (!editing) {
                // TYPE_MY outside edit mode: index 0 shows the title and overlay instead of a
                // thumbnail, index 1 a fixed drawable, later indexes a downloaded thumbnail.
                if (index == 0) {
                    holder.loadingIcon.setVisibility(View.INVISIBLE);
                    holder.title.setVisibility(View.VISIBLE);
                    holder.thumbnail.setVisibility(View.INVISIBLE);
                    holder.overlay.setVisibility(View.VISIBLE);
                } else {
                    holder.title.setVisibility(View.GONE);
                    holder.thumbnail.setVisibility(View.VISIBLE);
                    holder.overlay.setVisibility(View.GONE);

                    if (index == 1) {
                        // Clearing the cached id makes the row download again if it is later
                        // reused for a normal item.
                        holder.path = null;
                        holder.thumbnail.setImageDrawable(null);
                        holder.thumbnail.setBackgroundResource(R.drawable.bh);
                    } else if (imageLoader != null) {
                        if (TextUtils.isEmpty(holder.path) || (TextUtils.isEmpty(holder.path) != true && !holder.path.equals(info.id))) {
                            holder.path = info.id;
                            imageLoader.download(path, holder.thumbnail, null, thumbDir);
                        }
                    }
                }
            } else {
                holder.title.setVisibility(View.GONE);
                holder.thumbnail.setVisibility(View.VISIBLE);
                holder.overlay.setVisibility(View.GONE);

                if (index == 0) {
                    holder.path = null;
                    holder.thumbnail.setImageDrawable(null);
                    holder.thumbnail.setBackgroundResource(R.drawable.bh);
                } else if (imageLoader != null) {
                    if (TextUtils.isEmpty(holder.path) || (TextUtils.isEmpty(holder.path) != true && !holder.path.equals(info.id))) {
                        holder.path = info.id;
                        imageLoader.download(path, holder.thumbnail, null, thumbDir);
                    }
                }
            }

            // Selected items show the checked image fm; unselected ones show fl except index 0,
            // which shows no mark.
            if (editing) {
                if (info.selected) {
                    holder.checkMark.setVisibility(View.VISIBLE);
                    holder.checkMark.setImageResource(R.drawable.fm);
                } else {
                    if (index != 0) {
                        holder.checkMark.setVisibility(View.VISIBLE);
                        holder.checkMark.setImageResource(R.drawable.fl);
                    } else {
                        holder.checkMark.setVisibility(View.GONE);
                    }
                }
            } else {
                // path is reused to hold the full url for comparison with customPath.
                path = info.url;

                // flag is always true, so this asks that customHidden be false.
                if (mode == TYPE_MY && index != 0 && customHidden != flag) {
                    if (TextUtils.isEmpty(path) != true && path.equals(customPath)) {
                        holder.checkMark.setVisibility(View.VISIBLE);
                        holder.checkMark.setImageResource(R.drawable.fm);
                    } else {
                        // An item with no url counts as current when no custom path is saved, e.g.
                        // a null url with a null customPath marks the row.
                        if (TextUtils.isEmpty(path) && TextUtils.isEmpty(customPath)) {
                            holder.checkMark.setVisibility(View.VISIBLE);
                            holder.checkMark.setImageResource(R.drawable.fm);
                        } else {
                            holder.checkMark.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.checkMark.setVisibility(View.GONE);
                }
            }
        }

        // Runs for every position, even a null item, so the recycled listener always reports the
        // row now shown.
        listener.bind(index, info, holder.checkMark);
        return convertView;
    }

    /**
     * customWallpaperUrl is only refreshed when the saved path exists as a file; otherwise it
     * keeps its previous value.
     */
    public void getNowWallpaper() {
        customPath = SharedPrefHelper.getString(context, "key_custom_wallpaper", null);

        if (!TextUtils.isEmpty(customPath) && FileUtils3.exsistFile(customPath)) {
            customWallpaperUrl = SharedPrefHelper.getString(context, "key_custom_wallpaper_url", null);
        }

    }

    public void setOnPhotoClickListener(ActionCallback call) {
        photoClickListener = call;
    }

    public void setEditWallpaper(boolean isEdit) {
        editing = isEdit;
    }
}
