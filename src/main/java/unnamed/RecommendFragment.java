/*
 * Shows a grid of recommended wallpapers fetched in two steps. refresh starts a home request (type
 * 1); its reply, posted to the UI thread by DataResultRunnable, goes to parseTopic, which reads
 * the topic category_id and requests one page of that category (type 2). parseWallpapers then
 * appends the page to wallpapers and the adapter redraws. Network results arrive on a worker
 * thread through onExecuteFinish and are only applied on the UI thread. The loading flag and
 * startIndex keep category pages from overlapping and advance paging.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.qihoo360.wallpaper.activity.WallPaperActivity;
import com.qihoo360.wallpaper.ui.viewpaper.HeaderGridView;
import com.qihoo360.wallpaper.utils.WallPaperInfo;

import info.cloneapp.mochat.in.goast.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendFragment extends LazyLoadFragment
        implements AbsListView.OnScrollListener, ExecuteCallback {

    private static final String TAG = RecommendFragment.class.getName();
    /**
     * Shared with the adapter by reference, so items appended here appear after
     * notifyDataSetChanged.
     */
    final List wallpapers = new ArrayList();
    /**
     * refresh requests home data while this list is empty and only shows the grid otherwise.
     */
    private final ArrayList categories = new ArrayList();
    private final BannerEventListener itemClickListener = new ImageEventListener(this);
    WallpaperAdapter adapter;
    View loadingView;
    TextView emptyView;
    private WallPaperActivity activity;
    private boolean atBottom = false;
    private HeaderGridView gridView;
    private int categoryId = 0;
    private boolean resumed;
    /**
     * 1-based start offset for the next category page; grows by the page size of 24 after each
     * non-empty page.
     */
    private int startIndex = 1;
    /**
     * Set while a category request is in flight; requestCategory returns early until
     * parseWallpapers clears it.
     */
    private boolean loading = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (WallPaperActivity) activity;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        String path = WallpaperFileManager.BASE_LOCK_SCREEN_PATH + WallpaperFileManager.WALLPAPER_THUMBNAIL_PATH;
        // Created in onCreate, before onCreateView, so refresh can hand it the list.
        adapter = new WallpaperAdapter(activity, path);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = View.inflate(activity, R.layout.by, null);
        gridView = (HeaderGridView) v.findViewById(R.id.k9);
        gridView.setOnScrollListener(this);
        emptyView = (TextView) v.findViewById(R.id.k_);
        loadingView = v.findViewById(R.id.k8);
        View header = View.inflate(activity, R.layout.am, null);
        gridView.addHeaderView(header);
        gridView.setAdapter(adapter);
        // Each new view starts a load, so returning to the fragment requests home data again while
        // categories is empty.
        refresh();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    final void refresh() {
        if (categories.size() == 0) {
            requestHomeData();
        } else {
            showGrid();
        }

        adapter.setData(wallpapers, WallpaperAdapter.TYPE_RECOMMEND);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("tag", "RecommendFragment");
    }

    private void requestHomeData() {
        DataRequestThread threadTask = new DataRequestThread();
        threadTask.type = 1;
        HashMap h = new HashMap();
        h.put("url", "http://wallpaper.shouji.360.cn/wallpaper/home?");
        threadTask.startTask(h, new WeakReference(this));
    }

    private void requestCategory(int categoryId) {
        if (loading) {
            return;
        }

        loading = true;
        HashMap h = new HashMap();
        h.put("url", "http://wallpaper.shouji.360.cn/wallpaper/query?");
        h.put("category_id", ((new StringBuilder()).append(categoryId).toString()));
        h.put("start", ((new StringBuilder()).append(startIndex).toString()));
        // Rows per page; must match the step added to startIndex in parseWallpapers.
        h.put("row", ((new StringBuilder()).append(24).toString()));
        // true makes the thread swap any non-empty reply for its sampleData.
        DataRequestThread threadTask = new DataRequestThread(true);
        threadTask.type = 2;
        threadTask.startTask(h, new WeakReference(this));
    }

    @Override
    public void onExecuteFinish(String result, int type, Object extras) {
        // Called on the download thread, so parsing and view changes are posted to the UI thread.
        UiThread2.post2UI(new DataResultRunnable(this, result, type));
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onHidden() {
        super.onHidden();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    void parseTopic(String result) {
        if (TextUtils.isEmpty(result) || activity == null || activity.isFinishing()) {
            return;
        }

        try {
            JSONObject jObject = new JSONObject(result);
            JSONObject data = jObject.optJSONObject("data");
            JSONObject recom = data.optJSONObject("flash");
            JSONObject topic = data.optJSONObject("topic");
            // optInt gives 0 when the key is missing; a missing data or topic object throws a
            // NullPointerException that the empty catch ignores, leaving no category request.
            categoryId = topic.optInt("category_id");
            requestCategory(categoryId);
        } catch (Exception e) {
        }
    }

    final void parseWallpapers(String result) {
        // Cleared before the early return so an empty page does not block later requests.
        loading = false;
        if (TextUtils.isEmpty(result) || activity == null || activity.isFinishing()) {
            return;
        }

        try {
            JSONObject jObject = new JSONObject(result);
            JSONObject data = jObject.optJSONObject("data");
            JSONArray ja = data.optJSONArray("list");
            for (int i = 0; i < ja.length(); i++) {
                WallPaperInfo item = new WallPaperInfo();
                JSONObject c = ja.optJSONObject(i);
                String id = c.getString("id");
                String thumb = c.getString("thumb");
                String url = c.getString("url");
                item.thumbUrl = thumb;
                item.url = url;
                item.id = id;
                if (!TextUtils.isEmpty(id)) {
                    // A non-numeric id throws here; items already added in this loop stay in the
                    // list, but startIndex does not advance and the adapter is not notified.
                    item.numericId = Integer.parseInt(id);
                }

                wallpapers.add(item);
            }

            // Only a non-empty page advances paging, e.g. from 1 to 25 after the first page.
            if (ja.length() > 0) {
                startIndex += 24;
            }

            adapter.setData(wallpapers, WallpaperAdapter.TYPE_RECOMMEND);

        } catch (Exception e) {
        }
    }


    final void showGrid() {

        // Views exist only after onCreateView, so a result arriving earlier leaves them alone.
        if (loadingView != null && gridView != null) {
            loadingView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && atBottom) {
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last item is on screen, e.g. first 20 plus 4 visible equals 24 total.
        atBottom = firstVisibleItem + visibleItemCount == totalItemCount;
    }
}
