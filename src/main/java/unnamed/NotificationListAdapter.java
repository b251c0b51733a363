/*
 * Renders the locker fragment's notification list. The rows live in the fragment's notifications
 * field, which the constructor and setList replace, and which getCount and getView read directly.
 * A type 1 row becomes a placeholder with a button that opens notification-access settings. Any
 * other row is built by applying the posted notification's own RemoteViews into the row frame,
 * then swapping in a scaled icon and recoloured text.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import com.qihoo.magic.notification.NLService;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;
import java.util.List;

// 消息列表Adapter
class NotificationListAdapter extends BaseAdapter {
    final LockerFragment fragment;
    private Context context;
    private PackageManager packageManager;

    private final LayoutInflater inflater;


    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * A null list keeps whatever list the fragment already holds; a non-null one is shared as is
     * rather than copied.
     */
    public NotificationListAdapter(final LockerFragment fragment, final Context context,
            ArrayList notifications) {
        super();
        this.fragment = fragment;
        this.context = context;
        packageManager = context.getPackageManager();
        inflater = LayoutInflater.from(context);
        if (notifications != null) {
            fragment.notifications = notifications;
        }
    }


    /**
     * The incoming list is copied, so later changes to the caller's list do not reach the adapter.
     * A null argument keeps the old rows but still triggers a redraw.
     */
    public void setList(List notificationList) {
        if (notificationList != null) {
            fragment.notifications = new ArrayList(notificationList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragment.notifications.size();
    }

    public NotificationItem getItemAt(int position) {
        return (NotificationItem)(fragment.notifications.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow a row when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup root;
        // The margin shifts are applied only to freshly inflated rows. Recycled rows already carry
        // the shift, so repeating it would move the panels another 300 pixels each time.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            root = (ViewGroup)inflater.inflate(R.layout.ct, parent, false);

            LinearLayout nf_view_credit = (LinearLayout)root.findViewById(R.id.lw);
            RelativeLayout.LayoutParams cparams = (RelativeLayout.LayoutParams)nf_view_credit.getLayoutParams();
            int mleft = cparams.leftMargin;
            // Moves this panel 300 pixels further left; for example, a left margin of 0 becomes
            // -300.
            cparams.setMargins(mleft - 300, cparams.topMargin, cparams.rightMargin,
                    cparams.bottomMargin);
            nf_view_credit.setLayoutParams(cparams);

            LinearLayout nf_view_debit = (LinearLayout)root.findViewById(R.id.ly);
            RelativeLayout.LayoutParams dparams = (RelativeLayout.LayoutParams)nf_view_debit.getLayoutParams();
            int mRight = dparams.rightMargin;
            // Mirrors the shift above on the other panel's right margin.
            dparams.setMargins(dparams.leftMargin, dparams.topMargin, mRight - 300,
                    dparams.bottomMargin);
            nf_view_debit.setLayoutParams(dparams);

            convertView = root;

        } else {
            root = (ViewGroup)convertView;
        }

        LinearLayout frame = (LinearLayout)root.findViewById(R.id.lx);
        // A recycled row still holds the previous row's content, so the frame is emptied before
        // the new content is added.
        frame.removeAllViews();
        if (((NotificationItem)this.fragment.notifications.get(position)).type == 1) {
            View notificationEmptyView = this.fragment.getLayoutInflater(null).inflate(R.layout.cy, null);
            notificationEmptyView.setBackgroundColor(0);

            // Each bind of a placeholder row logs a show event, so scrolling a row back into view
            // logs again.
            AnalyticsEvents.logEventReport("locker_page_notify_show");
            AnalyticsEvents.logEventReport("locker_page_operate_state", "state", "0");

            View setButton = notificationEmptyView.findViewById(R.id.m3);
            setButton.setOnClickListener(new SettingsClickListener(this));

            frame.addView(notificationEmptyView);
        } else {
            AnalyticsEvents.logEventReport("locker_page_operate_state", "state", "1");

            StatusBarNotification notificationItem = ((NotificationItem)this.fragment.notifications
                    .get(position)).notification;
            Notification notification = notificationItem.getNotification();
            RemoteViews remoteView = notification.contentView;
            // The notification's contentView is inflated with the frame as parent, so the row
            // shows the same layout the posting app supplied.
            View itemView = remoteView.apply(context, frame);
            View iconView = itemView.findViewById(android.R.id.icon);
            ImageView imageView;
            if ((iconView != null) && (iconView instanceof ImageView)) {
                imageView = (ImageView)iconView;
                // Any failure here, including a drawable that is not a BitmapDrawable, is
                // swallowed, and the row keeps the icon from the applied layout.
                try {
                    Drawable drawable = NLService.getNotificationIcon(notificationItem);
                    if (drawable != null) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        // A recycled bitmap is skipped, because scaling one would fail.
                        if (!bitmap.isRecycled()) {
                            imageView.setImageBitmap(fragment.scaleBitmap(bitmap, 200, 200));
                        }
                    }
                } catch (Exception e) {

                }
            }

            itemView.setBackgroundColor(0);
            // Zero marks the id as not yet looked up, so the lookup runs at most once per
            // fragment, unless it returns 0.
            if (fragment.dimTextColorId == 0)
                fragment.dimTextColorId = fragment.getResources().getIdentifier("text", "id", "android");
            fragment.applyTextColors(itemView);
            // Rows default to 224 pixels. A positive layout height from the applied view replaces
            // that default, while match_parent and wrap_content (both negative) keep 224.
            int itemHeight = 224;
            if (itemView.getLayoutParams().height > 0) {
                itemHeight = itemView.getLayoutParams().height;
            }
            root.getLayoutParams().height = itemHeight;
            frame.addView(itemView);
        }
        return convertView;
    }

}
