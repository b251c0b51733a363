/*
 * Binds SortablePackageInfo items from CloneAppListView into rows. Each row shows the clone's
 * name, a running or not-running status, the owner's shared icon and an edit button. Child views
 * are cached as keyed tags on the row, so recycled rows skip findViewById. The row's plain tag and
 * the edit button's tag both carry the PackageInfo that the click listeners read.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

import java.util.List;

class CloneAppListAdapter extends BaseAdapter {
  List items;
  final CloneAppListView owner;

  CloneAppListAdapter(CloneAppListView appListView) {
    owner = appListView;
  }

  public void setItems(List items) {
    this.items = items;
  }

  @Override
  public int getCount() {
    // A null list, as before setItems is first called, counts as empty.
    return (items != null) ? items.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return (items != null) ? ((SortablePackageInfo) items.get(position)) : null;
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0;
  }

  @Override
  public int getViewTypeCount() {
    return super.getViewTypeCount();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(owner.getContext()).inflate(R.layout.bp,
              parent, false);
      // Each child is stored under its own id, so later binds of a recycled row fetch it from the
      // tag. These keyed tags are separate from the plain tag set at the end.
      convertView.setTag(R.id.gn, convertView.findViewById(R.id.gn));
      convertView.setTag(R.id.ji, convertView.findViewById(R.id.ji));
      convertView.setTag(R.id.jj, convertView.findViewById(R.id.jj));
      convertView.setTag(R.id.jd, convertView.findViewById(R.id.jd));
      convertView.setTag(R.id.jh, convertView.findViewById(R.id.jh));
    }
    TextView name = (TextView) convertView.getTag(R.id.gn);
    name.setVisibility(View.VISIBLE);
    TextView status = (TextView) convertView.getTag(R.id.ji);
    ImageView icon = (ImageView) convertView.getTag(R.id.jd);
    EditText editText = (EditText)convertView.getTag(R.id.jh);
    editText.setVisibility(View.GONE);
    // This assumes items is non-null; getCount returns 0 when it is null, so the list asks for no
    // rows then.
    SortablePackageInfo item = (SortablePackageInfo) items.get(position);
    PackageInfo info = item.info;
    ImageView editView = (ImageView) convertView.getTag(R.id.jj);
    editView.setImageResource(R.drawable.he);
    editView.setOnClickListener(owner.editClickListener);
    editView.setTag(info);
    // The clone's display name travels in sharedUserId, which CloneAppListView.loadApps fills from
    // multipleName.
    name.setText(info.sharedUserId);
    status.setText(DisguiseIcons.isAppRunning(info.packageName) ? owner.getResources().getString(R.string.cx) :
            owner.getResources().getString(R.string.cy));
    // Every row uses the single icon passed to CloneAppListView.setPkgName.
    icon.setImageDrawable(owner.pkgIcon);
    // This replaces only the plain tag with this row's PackageInfo; the keyed child tags above
    // stay intact.
    convertView.setTag(info);
    return convertView;
  }

}
