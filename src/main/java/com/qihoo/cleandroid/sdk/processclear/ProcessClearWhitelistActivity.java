/*
 * Shows the process-clean whitelist as one list that switches between a delete mode, where each
 * row has a button that removes its entry, and an add mode, where rows not yet listed have check
 * boxes. Rows come from two sources, merged by getMergedWhiteList or getMergedUnWhiteList:
 * WhitelistInfo entries from ProcessClearWhitelistHelper and InnerWhitelistItem rows queried from
 * PluginContract.CONTENT_URI. Packages in the static protected list are placed first. The
 * viewStatus field drives both the activity's mode and the adapter's row type, and refreshList
 * reloads the adapter whenever the mode or the data changes. Checked WhitelistInfo rows are staged
 * in the helper's cache until saveTempAdd or clearTempAdd, while InnerWhitelistItem changes go to
 * CleanHelper at once.
 */
package com.qihoo.cleandroid.sdk.processclear;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.cleandroid.sdk.CleanHelper;
import com.qihoo.cleandroid.sdk.CleanIconUtil;
import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearWhitelistHelper;
import com.qihoo.cleandroid.sdk.i.whitelist.WhitelistInfo;
import com.qihoo.cleandroid.sdk.utils.SystemUtils;
import com.qihoo360.mobilesafe.ui.common.btn.CommonBtnA;
import com.qihoo360.mobilesafe.ui.common.layout.CommonTitleBar2;
import com.qihoo360.mobilesafe.ui.common.row.CommonListTitleIcon;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AdapterButtonClickListener;
import unnamed.AdapterCheckBoxClickListener;
import unnamed.AddButtonListener;
import unnamed.ButtonRowView;
import unnamed.CallBackImpl;
import unnamed.CheckableRowView;
import unnamed.CommonUtils2;
import unnamed.InnerWhitelistItem;
import unnamed.IoUtils;
import unnamed.ItemViewHolder;
import unnamed.PluginContract;
import unnamed.ProtectedPackageList;

public class ProcessClearWhitelistActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Log tag used when the content query in the merge methods throws.
     */
    public static final String TAG = ProcessClearWhitelistActivity.class
            .getSimpleName();
    /**
     * The mode values double as adapter view types: getItemViewType returns viewStatus unchanged
     * and getViewTypeCount returns 2, so these constants must stay 0 and 1.
     */
    public static final int VIEW_STATUS_DELETE = 0;
    public static final int VIEW_STATUS_ADD = 1;
    /**
     * Package names whose rows are moved to the top of both merged lists, in this list's iteration
     * order. It is built once in the static initializer and shared by every instance.
     */
    private static final List protectedPackages;
    /**
     * Application context set in onCreate; the adapter also uses it to construct row views.
     */
    private Context context;
    private CommonTitleBar2 titleBar;
    private CommonBtnA actionButton;
    private CommonListTitleIcon titleIcon;
    /**
     * One adapter serves both modes; refreshList swaps its items instead of creating a new
     * adapter.
     */
    private ProcessClearAdapter adapter;
    private View contentView;
    private ListView listView;
    private ViewStub emptyStub;
    /**
     * Found by the same id as titleIcon; refreshList hides it together with the list when there
     * are no rows.
     */
    private View listTitleView;
    private View loadingView;
    /**
     * Current mode. Starts in delete mode, and is read by the adapter on every getView call.
     */
    private int viewStatus = VIEW_STATUS_DELETE;
    private ProcessClearWhitelistHelper helper;
    /**
     * InnerWhitelistItem rows the user has checked in add mode; the adapter reads it to set the
     * check state when a row is bound, because inner items carry no flag of their own.
     */
    private List selectedList = new ArrayList();
    /**
     * Created in a field initializer so it already exists when onCreate passes it to
     * helper.startLoad.
     */
    private final ProcessClearWhitelistHelper.CallBack callBack = new CallBackImpl(this);

    static {
        protectedPackages = new ProtectedPackageList();
    }

    // Accessors used by the listener and callback classes.
    public static void refresh(ProcessClearWhitelistActivity activity) {
        // Reloads the list for whichever mode is current, so a caller does not need to know the
        // mode.
        activity.refreshList(activity.viewStatus == VIEW_STATUS_ADD);
    }

    /**
     * In delete mode the action button opens add mode; in add mode it saves the checked apps and
     * returns to delete mode.
     */
    public static void onActionButtonClick(ProcessClearWhitelistActivity activity) {
        if (activity.viewStatus == VIEW_STATUS_DELETE) {
            activity.enterAddMode();
        } else {
            // Commits the WhitelistInfo rows staged by toggleWhitelistItem before exitAddMode
            // reloads the delete-mode list, so the reload reads the saved state.
            activity.helper.saveTempAdd();
            activity.exitAddMode();
        }
    }

    /**
     * Removes a delete-mode row's entry: a whitelist entry through the helper, a clone through
     * CleanHelper.
     */
    public static void removeItem(ProcessClearWhitelistActivity activity, Object item) {
        if (item instanceof WhitelistInfo) {
            activity.helper.removeWhitelist((WhitelistInfo) item);
        } else if (item instanceof InnerWhitelistItem) {
            InnerWhitelistItem inner = (InnerWhitelistItem) item;
            // Writes state 0 for this package and group, the same value toggleInnerWhitelistItem
            // writes when a row is unchecked.
            CleanHelper.updateInnerWhiteListState(inner.pkg, inner.groupId, 0);
        }
        // Reloads the delete-mode list so the removed row disappears.
        activity.refreshList(false);
    }

    /**
     * viewStatus is set before refreshList so that, once the adapter is notified, getItemViewType
     * reports the add type and the rows are rebuilt as CheckableRowView instead of reusing
     * ButtonRowView rows.
     */
    private void enterAddMode() {
        viewStatus = VIEW_STATUS_ADD;
        refreshList(true);
        actionButton.setText(getString(R.string.bt));
        titleBar.setTitle(getString(R.string.whitelist_add_title));
        titleIcon.setTitle(getString(R.string.whitelist_add_list_title));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b2);
        // Clears the window background drawable; the content view supplies its own background.
        getWindow().setBackgroundDrawable(null);

        // Status bar coloring is done before the views are looked up and does not depend on them.
        setImmersiveColor();

        // The application context is kept, not the activity, and is what the adapter's row views
        // are built with.
        context = getApplicationContext();
        titleBar = (CommonTitleBar2) findViewById(R.id.hq);
        titleBar.setBackgroundColor(getResources().getColor(R.color.a8));
        titleBar.setTitle(getString(R.string.bg));
        contentView = findViewById(R.id.hw);
        loadingView = findViewById(R.id.hr);
        emptyStub = (ViewStub) findViewById(R.id.hu);
        listTitleView = findViewById(R.id.hs);
        titleIcon = (CommonListTitleIcon) findViewById(R.id.hs);
        titleIcon.setTitle(getString(R.string.bm));
        listView = (ListView) findViewById(R.id.ht);
        listView.setOnItemClickListener(this);
        actionButton = (CommonBtnA) findViewById(R.id.hv);
        actionButton.setBackgroundResource(R.drawable.c0);
        actionButton.setText(getString(R.string.br));
        actionButton.setOnClickListener(new AddButtonListener(this));

        // The helper must exist before the next line, because getMergedWhiteList calls
        // helper.getWhitelistList; the adapter must exist before refreshList below.
        helper = new ProcessClearWhitelistHelper(context);
        adapter = new ProcessClearAdapter(this, context, getMergedWhiteList());
        listView.setAdapter(adapter);
        // Shows either the delete-mode rows or the empty view, using whatever the helper returns
        // at this point.
        refreshList(false);
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);

        // startLoad is called last, once the adapter and views that callBack may reach through the
        // static accessors are in place.
        helper.startLoad(callBack);
    }

    private void setImmersiveColor() {
        // The immersive status bar is enabled first, then given the color resource.
        CommonUtils2.enableImmersiveStatusBar(this);
        int color = getResources().getColor(info.cloneapp.mochat.in.goast.R.color.cg);
        CommonUtils2.setImmersiveColor(this, color);
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped before super.onDestroy so the helper does not keep working for a
        // destroyed activity.
        helper.stopLoad();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Pending adds are discarded on every back press. In add mode the activity returns to
        // delete mode and stays open; in delete mode super closes it, which runs finish and its
        // result.
        helper.clearTempAdd();
        if (!exitAddMode())
            super.onBackPressed();
    }

    /**
     * Returns true only when it actually left add mode, which tells onBackPressed not to close the
     * activity.
     */
    private boolean exitAddMode() {
        if (viewStatus == VIEW_STATUS_ADD) {
            viewStatus = VIEW_STATUS_DELETE;
            refreshList(false);
            actionButton.setText(getString(R.string.br));
            titleBar.setTitle(getString(R.string.bg));
            titleIcon.setTitle(getString(R.string.bm));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Row clicks only matter in add mode; delete-mode rows act through their own button.
        if (viewStatus != VIEW_STATUS_DELETE) {
            // The cast holds because getView builds only CheckableRowView rows while viewStatus is
            // the add type.
            CheckableRowView rowView = (CheckableRowView) view;
            if (adapter.getItem(position) instanceof WhitelistInfo)
                toggleWhitelistItem(rowView, (WhitelistInfo) adapter.getItem(position));
            else if (adapter.getItem(position) instanceof InnerWhitelistItem)
                toggleInnerWhitelistItem(rowView, (InnerWhitelistItem) adapter.getItem(position));
        }
    }

    /**
     * Flips the row's check mark and mirrors it into the helper's cache; nothing is persisted
     * until saveTempAdd runs from the action button.
     */
    private void toggleWhitelistItem(CheckableRowView rowView, WhitelistInfo item) {
        if (rowView.isChecked()) {
            rowView.setChecked(false);
            helper.removeWhiteListFromCache(item);
        } else {
            rowView.setChecked(true);
            helper.addWhiteListToCache(item);
        }
    }

    /**
     * Unlike toggleWhitelistItem, this writes state 1 or 0 to CleanHelper immediately rather than
     * staging it in the helper's cache. selectedList is updated so the check survives the row
     * being rebound.
     */
    private void toggleInnerWhitelistItem(CheckableRowView rowView, InnerWhitelistItem item) {
        if (rowView.isChecked()) {
            rowView.setChecked(false);
            selectedList.remove(item);
            CleanHelper.updateInnerWhiteListState(item.pkg, item.groupId, 0);
        } else {
            rowView.setChecked(true);
            selectedList.add(item);
            CleanHelper.updateInnerWhiteListState(item.pkg, item.groupId, 1);
        }
    }

    /**
     * true loads the add-mode list from getMergedUnWhiteList and false loads the delete-mode list
     * from getMergedWhiteList. Each branch then shows either the list with its title or the empty
     * stub, with text that depends on the mode.
     */
    private void refreshList(boolean isWhiteList) {
        if (isWhiteList) {
            adapter.refresh(getMergedUnWhiteList());
            if (adapter.getCount() < 1) {
                listView.setVisibility(View.GONE);
                listTitleView.setVisibility(View.GONE);
                // The stub is made visible before findViewById, because a ViewStub inflates its
                // layout on the first setVisibility(VISIBLE), so views in that layout exist only
                // after this call.
                emptyStub.setVisibility(View.VISIBLE);
                TextView emptyText = (TextView) findViewById(R.id.hx);
                emptyText.setText(R.string.bj);
                emptyStub.setContentDescription(getString(R.string.bj));
            } else {
                listView.setVisibility(View.VISIBLE);
                listTitleView.setVisibility(View.VISIBLE);
                emptyStub.setVisibility(View.GONE);
            }
        } else {
            adapter.refresh(getMergedWhiteList());
            if (adapter.getCount() < 1) {
                listView.setVisibility(View.GONE);
                listTitleView.setVisibility(View.GONE);
                emptyStub.setVisibility(View.VISIBLE);
                TextView emptyText = (TextView) findViewById(R.id.hx);
                emptyText.setText(R.string.bn);
                emptyStub.setContentDescription(getString(R.string.bn));
            } else {
                listView.setVisibility(View.VISIBLE);
                listTitleView.setVisibility(View.VISIBLE);
                emptyStub.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void finish() {
        // The result is built in finish, not in onBackPressed, so every way of closing the
        // activity reports the helper's isWhitelistChanged flag under this extra key.
        Intent result = new Intent();
        result.putExtra("isWhitelistChanged", helper.isWhitelistChanged());
        setResult(RESULT_OK, result);
        super.finish();
    }

    /**
     * Get merged whitelist according to the rule:
     * entries of protected packages are placed in the very beginning,
     * in the order of the protected package list, followed by inner items
     * without a matching whitelist entry, then each whitelist entry
     * followed by its inner items.
     *
     * @return the merged list
     */
    public List getMergedWhiteList() {
        // Example: protected list [P1, P2]; whitelist entries W(P2), W(A), W(B); query rows I(P1),
        // I(A), I(C). Step 1 moves W(P2) out of flatList. The cursor sends I(P1) to the protected
        // map and I(A), I(C) to the unprotected map. Step 2 emits I(P1), W(P2); step 3 builds
        // W(A), I(A), W(B) and drops A from the map; step 4 emits I(C); step 5 appends the rest.
        // The result is I(P1), W(P2), I(C), W(A), I(A), W(B).
        List result = new ArrayList();
        Map multiProtectedList = new HashMap();
        List flatList = new ArrayList();

        // Entries are copied into flatList, so the removals in step 1 change only this copy; a
        // null or empty result leaves flatList empty.
        List deletableWhitelistInfos = helper.getWhitelistList();

        if (deletableWhitelistInfos != null && deletableWhitelistInfos.size() > 0) {
            flatList.addAll(deletableWhitelistInfos);
        }

        // 1. group protected packages and load inner items
        for (Iterator i = flatList.iterator(); i.hasNext(); ) {
            WhitelistInfo entity = (WhitelistInfo) i.next();
            // Protected entries are grouped by package name so that step 2 can emit them in
            // protected-list order.
            if (protectedPackages.contains(entity.packageName)) {
                List pkgList = (List) multiProtectedList.get(entity.packageName);
                if (pkgList == null)
                    pkgList = new ArrayList();

                // Removing through the iterator avoids a ConcurrentModificationException while
                // flatList is being walked.
                pkgList.add(entity);
                // remove from flat list
                i.remove();
                multiProtectedList.put(entity.packageName, pkgList);
            }
        }

        Map multiUnprotectedList = new HashMap();

        // Read by index below: 0 is the package, 1 the label and 2 the group id, so this order
        // must match those getString and getInt calls.
        String[] projection = new String[]{
                "package_name",
                "mutiple_name",
                "groupid",
        };
        // Only rows with clean_flag 1 are read here; getMergedUnWhiteList reads the rows with 0.
        String selection = "clean_flag=1";
        Cursor cursor = null;

        try {
            cursor = this.getContentResolver().query(PluginContract.CONTENT_URI,
                    projection,
                    selection,
                    null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // A fresh item is made for each row, so items from earlier refreshes are never
                    // reused.
                    InnerWhitelistItem item = new InnerWhitelistItem(this, null);
                    item.pkg = cursor.getString(0);
                    item.label = cursor.getString(1);
                    // the group id is passed with pkg to CleanHelper when the item is toggled
                    item.groupId = cursor.getInt(2);

                    // Inner items of protected packages go into the same per-package list as that
                    // package's WhitelistInfo entries, so step 2 emits both together, with the
                    // whitelist entries first.
                    if (protectedPackages.contains(item.pkg)) {
                        List pkgList =
                                (List) multiProtectedList.get(item.pkg);
                        if (pkgList == null)
                            pkgList = new ArrayList();
                        pkgList.add(item);
                        multiProtectedList.put(item.pkg, pkgList);
                    } else {
                        List pkgList =
                                (List) multiUnprotectedList.get(item.pkg);
                        if (pkgList == null)
                            pkgList = new ArrayList();
                        pkgList.add(item);
                        multiUnprotectedList.put(item.pkg, pkgList);
                    }
                }

            }

        } catch (Exception ex) {
            // On any failure the error is logged and the merge goes on with the items read so far;
            // whitelist entries from step 1 still appear. The finally block closes the cursor
            // whether or not the query threw.
            Log.e(TAG, "", ex);
        } finally {
            IoUtils.closeQuietly(cursor);
        }

        // 2. add protected packages at the beginning
        for (Iterator i = protectedPackages.iterator(); i.hasNext(); ) {
            String pkgName = (String) i.next();
            List pkgList = (List) multiProtectedList.get(pkgName);
            if (pkgList != null && pkgList.size() > 0) {
                result.addAll(pkgList);
            }

        }

        // 3. add the white list and the corresponding unprotected package names
        List unprotected = new ArrayList();
        // Each remaining whitelist entry is followed by the inner items of the same package.
        // Removing that key keeps step 4 from adding the same items a second time.
        for (int i = 0; i < flatList.size(); i++) {
            WhitelistInfo entity = (WhitelistInfo) flatList.get(i);
            // add main white list item
            unprotected.add(entity);
            // then inner package name, use pkg as the key
            List pkgList = (List) multiUnprotectedList.get(entity.packageName);
            if (pkgList != null) {
                unprotected.addAll(pkgList);
                multiUnprotectedList.remove(entity.packageName);
            }

        }

        // 4. add multi-unprotected packages
        for (Iterator iterator = multiUnprotectedList.keySet().iterator(); iterator.hasNext(); ) {
            String pkgName = (String) iterator.next();
            List pkgList = (List) multiUnprotectedList.get(pkgName);
            if (pkgList != null) {
                result.addAll(pkgList);
            }
        }

        // 5. add remaining unprotected
        if (unprotected.size() > 0) {
            // Whitelist entries and their inner items go last, after the unmatched inner items.
            result.addAll(unprotected);
        }
        return result;
    }

    /**
     * Builds the add-mode list with the same five steps as getMergedWhiteList, but fed by
     * helper.getUnWhitelistList and by query rows with clean_flag 0.
     */
    public List getMergedUnWhiteList() {
        List result = new ArrayList();
        Map multiProtectedList = new HashMap();
        List flatList = new ArrayList();

        List deletableWhitelistInfos = helper.getUnWhitelistList();

        if (deletableWhitelistInfos != null && deletableWhitelistInfos.size() > 0) {
            flatList.addAll(deletableWhitelistInfos);
        }

        // 1. group protected packages and load inner items
        for (Iterator i = flatList.iterator(); i.hasNext(); ) {
            WhitelistInfo entity = (WhitelistInfo) i.next();
            if (protectedPackages.contains(entity.packageName)) {
                List pkgList = (List) multiProtectedList.get(entity.packageName);
                if (pkgList == null)
                    pkgList = new ArrayList();

                pkgList.add(entity);
                // remove from flat list
                i.remove();
                multiProtectedList.put(entity.packageName, pkgList);
            }
        }

        Map multiUnprotectedList = new HashMap();

        String[] projection = new String[]{
                "package_name",
                "mutiple_name",
                "groupid",
        };
        // The only difference from getMergedWhiteList's query.
        String selection = "clean_flag=0";
        Cursor cursor = null;

        try {
            cursor = this.getContentResolver().query(PluginContract.CONTENT_URI,
                    projection,
                    selection,
                    null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    InnerWhitelistItem item = new InnerWhitelistItem(this, null);
                    item.pkg = cursor.getString(0);
                    item.label = cursor.getString(1);
                    item.groupId = cursor.getInt(2);

                    if (protectedPackages.contains(item.pkg)) {
                        List pkgList =
                                (List) multiProtectedList.get(item.pkg);
                        if (pkgList == null)
                            pkgList = new ArrayList();
                        pkgList.add(item);
                        multiProtectedList.put(item.pkg, pkgList);
                    } else {
                        List pkgList =
                                (List) multiUnprotectedList.get(item.pkg);
                        if (pkgList == null)
                            pkgList = new ArrayList();
                        pkgList.add(item);
                        multiUnprotectedList.put(item.pkg, pkgList);
                    }
                }

            }

        } catch (Exception ex) {
            Log.e(TAG, "", ex);
        } finally {
            IoUtils.closeQuietly(cursor);
        }

        // 2. add protected packages at the beginning
        for (Iterator i = protectedPackages.iterator(); i.hasNext(); ) {
            String pkgName = (String) i.next();
            List pkgList = (List) multiProtectedList.get(pkgName);
            if (pkgList != null && pkgList.size() > 0) {
                result.addAll(pkgList);
            }

        }

        // 3. add the white list and the corresponding unprotected package names
        List unprotected = new ArrayList();
        for (int i = 0; i < flatList.size(); i++) {
            WhitelistInfo entity = (WhitelistInfo) flatList.get(i);
            // add main white list item
            unprotected.add(entity);
            // then inner package name, use pkg as the key
            List pkgList = (List) multiUnprotectedList.get(entity.packageName);
            if (pkgList != null) {
                unprotected.addAll(pkgList);
                multiUnprotectedList.remove(entity.packageName);
            }

        }

        // 4. add multi-unprotected packages
        for (Iterator it = multiUnprotectedList.keySet().iterator(); it.hasNext(); ) {
            String pkgName = (String) it.next();
            List pkgList = (List) multiUnprotectedList.get(pkgName);
            if (pkgList != null) {
                result.addAll(pkgList);
            }

        }

        // 5. add remaining unprotected
        if (unprotected.size() > 0) {
            result.addAll(unprotected);
        }
        return result;
    }

    /**
     * Binds the merged rows for the current mode, holding its own copy of the item list and
     * reading the mode and selection back from the outer activity.
     */
    public static class ProcessClearAdapter extends
            BaseAdapter {
        private List items;
        private PackageManager packageManager;
        private final LayoutInflater inflater;
        private final Animation slideAnimation;
        public final ProcessClearWhitelistActivity activity;

        /**
         * The incoming list is copied, so later changes to the caller's list do not reach the
         * adapter; null becomes an empty list.
         */
        public ProcessClearAdapter(ProcessClearWhitelistActivity activity, Context context, List items) {
            super();
            this.activity = activity;
            packageManager = context.getPackageManager();
            inflater = LayoutInflater.from(context);
            if (items == null) {
                this.items = new ArrayList(0);
            } else {
                this.items = new ArrayList(items);
            }
            // Slides a view left by twice its own width with no vertical movement over 300 ms; it
            // is only created here, and getSlideAnimation hands it out.
            slideAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -2,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            slideAnimation.setDuration(300);
        }

        public Animation getSlideAnimation() {
            return slideAnimation;
        }

        /**
         * Replaces the items with a copy, or an empty list for null, then notifies the ListView so
         * it rebinds every visible row.
         */
        public void refresh(List items) {
            if (items == null) {
                this.items = new ArrayList(0);
            } else {
                this.items = new ArrayList(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids are not stable across refresh.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Every row gets the same type, the current mode. When the mode changes, the ListView
            // therefore stops passing rows of the old class as convertView.
            return activity.viewStatus;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = null;
            int viewType = getItemViewType(position);
            // Out-of-range positions yield null instead of throwing from items.get.
            if (position < 0 || position >= getCount()) {
                return rowView;
            }

            switch (viewType) {
                case VIEW_STATUS_DELETE:
                    // A new row gets its holder as tag and a button listener bound to that holder
                    // exactly once; recycled rows keep both.
                    if (convertView == null) {
                        rowView = new ButtonRowView(activity.context);
                        ItemViewHolder holder = new ItemViewHolder(null);
                        ((ButtonRowView) rowView).setButtonText(activity.getString(R.string.bo));
                        rowView.setTag(holder);
                        ((ButtonRowView) rowView).setButtonOnClickListener(new AdapterButtonClickListener(this, holder));
                    } else {
                        rowView = convertView;
                    }
                    if (items.get(position) instanceof WhitelistInfo) {
                        WhitelistInfo item = (WhitelistInfo) items.get(position);
                        // Falls back to a bundled drawable when no app icon is found for the
                        // package.
                        Drawable drawable = SystemUtils.getAppIcon(item.packageName, packageManager);
                        if (drawable != null)
                            ((ButtonRowView) rowView).setImageDrawable(drawable);
                        else
                            ((ButtonRowView) rowView).setImageResource(R.drawable.gf);
                        ((ButtonRowView) rowView).setText(item.desc);
                    } else if (items.get(position) instanceof InnerWhitelistItem) {
                        InnerWhitelistItem item = (InnerWhitelistItem) items.get(position);
                        Bitmap b = CleanIconUtil.getBitmapScript(activity, item.pkg);
                        if (b != null) {
                            ((ButtonRowView) rowView).setImageBitmap(b);
                        } else {
                            ((ButtonRowView) rowView).setImageResource(R.drawable.gf);
                        }
                        ((ButtonRowView) rowView).setText(item.label);
                    }
                    // The last row gets false for its divider's left padding and every other row
                    // gets true, so the final divider looks different from the rest.
                    if (position == items.size() - 1) {
                        ((ButtonRowView) rowView).setDividerLeftPadding(false);
                    } else {
                        ((ButtonRowView) rowView).setDividerLeftPadding(true);
                    }
                    // The holder is updated on every bind, so the listener attached when the row
                    // was created acts on the item currently shown.
                    ItemViewHolder holder = (ItemViewHolder) ((ButtonRowView) rowView).getTag();
                    holder.item = items.get(position);
                    holder.view = rowView;

                    break;
                case VIEW_STATUS_ADD:
                    if (convertView == null) {
                        // Add-mode rows get a holder and a check box listener the same way
                        // delete-mode rows get a button listener.
                        rowView = new CheckableRowView(activity.context);
                        ItemViewHolder viewHolder = new ItemViewHolder(null);
                        rowView.setTag(viewHolder);
                        ((CheckableRowView) rowView).setCheckBoxOnClickListener(new AdapterCheckBoxClickListener(this, viewHolder, (CheckableRowView) rowView));
                    } else {
                        rowView = convertView;
                    }
                    if (items.get(position) instanceof WhitelistInfo) {
                        WhitelistInfo item = (WhitelistInfo) items.get(position);
                        ((CheckableRowView) rowView).setImageDrawable(SystemUtils.getAppIcon(item.packageName, packageManager));
                        ((CheckableRowView) rowView).setText(item.desc);
                        // A flag of -1 shows the row unchecked; any other value shows it checked.
                        if (item.flag == -1)
                            ((CheckableRowView) rowView)
                                    .setChecked(false);
                        else
                            ((CheckableRowView) rowView)
                                    .setChecked(true);
                    } else if (items.get(position) instanceof InnerWhitelistItem) {
                        InnerWhitelistItem item = (InnerWhitelistItem) items.get(position);
                        ((CheckableRowView) rowView).setImageBitmap(CleanIconUtil.getBitmapScript(activity, item.pkg));
                        ((CheckableRowView) rowView).setText(item.label);
                        ((CheckableRowView) rowView).setChecked(activity.selectedList.contains(item));
                    }
                    ItemViewHolder viewHolder = (ItemViewHolder) ((CheckableRowView) rowView).getTag();
                    // Position and item are refreshed on each bind so the check box listener sees
                    // the current row.
                    viewHolder.position = position;
                    viewHolder.item = items.get(position);
                    if (position == items.size() - 1) {
                        ((CheckableRowView) rowView).setDividerLeftPadding(false);
                    } else {
                        ((CheckableRowView) rowView).setDividerLeftPadding(true);
                    }
                    break;
                // Reached only if viewStatus holds a value other than the two mode constants; the
                // recycled view is returned unchanged.
                default:
                    rowView = convertView;
                    break;
            }
            return rowView;
        }

    }

}
