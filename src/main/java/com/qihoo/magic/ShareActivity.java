/*
 * Lists the apps that can receive a share and sends the share image to the one the user picks.
 * onCreate turns each ResolveInfo from SocialLinkOpener.queryShareTargets into a ShareTarget
 * holding icon, label, package and activity name, then hands the list to ShareAdapter for display.
 * onItemClick builds an explicit intent for the picked activity and prepares the file through
 * ShareFileManager. It passes both, with a text resource, to SocialLinkOpener.share, then logs the
 * choice and closes.
 */
package com.qihoo.magic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsEvents;
import unnamed.ImmersiveActivity;
import unnamed.ShareFileManager;
import unnamed.SocialLinkOpener;

public class ShareActivity extends ImmersiveActivity implements AdapterView.OnItemClickListener {

    ListView listView;
    ShareAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        setContentView(R.layout.share_activity);
        listView = (ListView) findViewById(R.id.fk);
        List<ResolveInfo> resultList = SocialLinkOpener.queryShareTargets(ShareActivity.this);
        List<ShareTarget> list = new ArrayList<ShareTarget>();
        PackageManager pm = getPackageManager();
        // Icons and labels are loaded once, here on the main thread, so getView only reads cached
        // values while scrolling.
        for (ResolveInfo ri : resultList) {
            ShareTarget target = new ShareTarget();
            target.icon = ri.loadIcon(pm);
            target.appLabel = ri.loadLabel(pm).toString();
            target.packageName = ri.activityInfo.packageName;
            target.activityName = ri.activityInfo.name;
            list.add(target);
        }

        adapter = new ShareAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions from the list view are within the list, so the cast gets a real target here.
        ShareTarget target = (ShareTarget) adapter.getItem(position);
        Intent targetIntent = new Intent();
        // The component names exactly the tapped activity, taken from the ResolveInfo gathered in
        // onCreate.
        targetIntent.setComponent(new ComponentName(target.packageName, target.activityName));

        // init runs on every tap and always before getShareFile.
        ShareFileManager.init(this);
        File image = ShareFileManager.getShareFile();
        SocialLinkOpener.share(
                this,
                getString(R.string.g0),
                Uri.fromFile(image),
                targetIntent
        );
        AnalyticsEvents.logEventReport(
                "click_share_stage",
                "appName", target.appLabel,
                "pkg", target.packageName);
        // One share per visit: the screen closes right after sending.
        finish();
    }

    /**
     * Plain holder filled once per resolved activity; fields are read by the adapter and by
     * onItemClick.
     */
    class ShareTarget {
        Drawable icon;
        String appLabel;
        String packageName;
        String activityName;
    }

    class ShareViewHolder {
        ImageView iconView;
        TextView labelView;
    }

    public class ShareAdapter extends BaseAdapter {
        List<ShareTarget> items;

        Context context;

        public ShareAdapter(Context context, List<ShareTarget> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for a null list or a position past the end; negative positions are not
            // checked.
            return items == null || position >= items.size() ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShareViewHolder holder;
            // A new row inflates the layout and caches its two child views in the tag; a recycled
            // row reuses them without another lookup.
            if (convertView == null) {
                holder = new ShareViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.e2, parent, false);
                holder.iconView = (ImageView) convertView.findViewById(R.id.gy);
                holder.labelView = (TextView) convertView.findViewById(R.id.hb);
                convertView.setTag(holder);
            } else {
                holder = (ShareViewHolder) convertView.getTag();
            }

            ShareTarget target = items.get(position);
            // A null icon leaves whatever image a recycled row already showed.
            if (target.icon != null) {
                holder.iconView.setImageDrawable(target.icon);
            }
            holder.labelView.setText(target.appLabel);

            return convertView;
        }
    }
}
