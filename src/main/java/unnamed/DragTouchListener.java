/*
 * Runs drag and drop on the app grid, using the pending item and start position that
 * ItemLongClickListener records. While moving, it compares the float image's position with the
 * screen bounds of the menu and action buttons and highlights the one under it. Releasing over the
 * menu button passes a type 0 item to addPluginPackage and logs a create-shortcut event. Releasing
 * over the action button opens a delete confirmation dialog whose listeners restore the hidden
 * cell and toolbar. Other releases hide the top bar and show the add button.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.magic.MainActivity;

import info.cloneapp.mochat.in.goast.R;

public class DragTouchListener implements OnDragTouchListener {
  final MainActivity activity;

  public DragTouchListener(MainActivity activity) {
    this.activity = activity;
  }

  public boolean onTouch(int action, int x, int y) {
    // Reused for both buttons' screen positions: location[0] is x and location[1] is y.
    int location[] = new int[2];
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        break;

      case MotionEvent.ACTION_MOVE: {
        MainActivity.getMenuButton(activity).getLocationOnScreen(location);
        float[] fl = MainActivity.getAppGrid(activity).getDragFloatPos();

        AppApkItem pendingItem = (AppApkItem) MainActivity.getPendingItem(activity);
        // Inside 100 px left of and above the menu button's top-left corner, or anywhere beyond
        // it, the float image switches to style 2 with the item's icon. For example, with the
        // button at (600, 1200), a float at (550, 1150) passes and (450, 1150) does not.
        if ((fl[0] > (location[0] - 100)) && (fl[1] > (location[1] - 100))) {
          MainActivity.getAppGrid(activity).updateFloatImg(2, pendingItem.icon);
        } else {
          MainActivity.getAppGrid(activity).updateFloatImg(1, null);
        }

        // The hit test has no right edge: any x past the button's left side with y inside its
        // height counts. Returning true skips the action-button check.
        if ((fl[0] > location[0]) && (fl[1] > location[1]) && (fl[1] < (location[1] + MainActivity.getMenuButton(activity).getHeight()))) {
          MainActivity.getMenuButton(activity).setBackgroundResource(R.drawable.bb);
          MainActivity.getMenuButton(activity).setImageResource(R.drawable.hh);
          return true;
        }

        // Not over the menu button, so it goes back to its idle look before the action button is
        // tested.
        MainActivity.getMenuButton(activity).setBackgroundResource(R.drawable.ba);
        MainActivity.getMenuButton(activity).setImageResource(R.drawable.hg);
        MainActivity.getActionButton(activity).getLocationOnScreen(location);

        // Same test as for the menu button: past the left edge, with y between the top and the top
        // plus the height.
        if ((fl[0] > location[0]) && (fl[1] > location[1]) && (fl[1] < location[1] + MainActivity.getActionButton(activity).getHeight())) {
          MainActivity.getActionButton(activity).setBackgroundResource(R.drawable.bc);
          MainActivity.getActionButton(activity).setImageResource(R.drawable.hk);
          return true;
        }
        MainActivity.getActionButton(activity).setBackgroundResource(R.drawable.ba);
        MainActivity.getActionButton(activity).setImageResource(R.drawable.hj);
        break;
      }
      case MotionEvent.ACTION_UP: {
        AppApkItem pendingItem;
        MainActivity.getMenuButton(activity).getLocationOnScreen(location);
        float[] fl = MainActivity.getAppGrid(activity).getDragFloatPos();
        // Only type 0 items can be added here. The pending item is cleared afterwards, so the
        // action-button branch below sees null and opens no dialog.
        if (fl[0] > location[0] && fl[1] > location[1] && fl[1] < location[1] + MainActivity.getMenuButton(activity).getHeight()
            && MainActivity.getPendingItem(activity) != null
            && MainActivity.getPendingItem(activity).getItemType() == 0) {
          pendingItem = (AppApkItem) MainActivity.getPendingItem(activity);
          MainActivity.setUserId(activity, pendingItem.sortIndex);

          MainActivity.addPluginPackage(activity, pendingItem.packageInfo, pendingItem.label.toString());
          AnalyticsEvents.logEventReport("click_create_app_shortcut", "appName", pendingItem.label.toString(), "pkg", pendingItem.packageInfo.packageName);
          MainActivity.setPendingItem(activity, (ListItem) null);
        }
        MainActivity.getActionButton(activity).getLocationOnScreen(location);
        if ((fl[0] > location[0]) && (fl[1] > location[1]) && (fl[1] < (location[1] + MainActivity.getActionButton(activity).getHeight()))) {
          // A start state of -1 means no drag start is recorded. Resetting it to -1 before the
          // dialog opens, and clearing the pending item, stops a later release from opening a
          // second dialog.
          if (MainActivity.getStartState(activity) != -1) {
            View v = MainActivity.getAppGrid(activity).getChildAt(MainActivity.getStartState(activity));
            if (MainActivity.getPendingItem(activity) != null
                && MainActivity.getPendingItem(activity).getItemType() == 0) {
              pendingItem = (AppApkItem) MainActivity.getPendingItem(activity);
              String appName = pendingItem.label.toString();
              PackageInfo packageInfo = pendingItem.packageInfo;

              MainActivity.setStartState(activity, -1);
              // Hides the cell while the dialog is open; each dialog listener
              // shows it again.
              v.setVisibility(View.INVISIBLE);
              AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
              dialog.setMessage(R.string.c_);
              dialog.setPositiveButton("DELETE", new DeleteClickListener(this, v, packageInfo, pendingItem, appName))
                  .setNegativeButton("Cancel", new NegativeClickListener(this, v)).
                  setOnCancelListener(new CancelDialogListener(this, v));

              dialog.show();

              MainActivity.setPendingItem(activity, (ListItem) null);
            }
            // Returns true even when no dialog was shown, which skips the toolbar reset below.
            // When a dialog is shown, its listeners do that reset instead.
            return true;
          }
          // With no start position, a release over the action button leaves the top bar and add
          // button as they are.
          break;
        }
        // Reached for releases away from the action button, including right after a menu-button
        // drop.
        MainActivity.getTopBar(activity).setVisibility(View.GONE);
        MainActivity.getAddButton(activity).setVisibility(View.VISIBLE);
        break;
      }
    }

    return false;
  }
}
