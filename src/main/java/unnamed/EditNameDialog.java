/*
 * An inline rename panel rather than a system dialog. It is a view tree inflated once, with a
 * title, confirm and cancel buttons, and a name field taken from a ViewStub. getRootView exposes
 * the tree for a host to place. setEditPackageInfo fills the field, and setVisibility shows the
 * panel and focuses the field. Confirm, cancel and back each hide it and report to the
 * EditNameCallback.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

public class EditNameDialog implements View.OnKeyListener {

  View rootView;
  TextView titleView;
  Button confirmButton;
  Button cancelButton;
  EditText nameEditText;
  PackageInfo packageInfo;
  EditNameCallback listener;
  Context context;

  public EditNameDialog(Context context, EditNameCallback listener) {
    this.context = context;
    // listener is assigned after initViews; the click listeners read it only when clicked.
    initViews();
    this.listener = listener;
  }

  /**
   * info and its sharedUserId, which holds the clone name, must be non-null. The cursor is placed
   * at the end of the text.
   */
  public void setEditPackageInfo(PackageInfo info) {
    packageInfo = info;
    nameEditText.setText(packageInfo.sharedUserId);
    nameEditText.setSelection(packageInfo.sharedUserId.length());
  }

  private void initViews() {
    // Inflated with no parent, so the layout's root params apply only once a host attaches the
    // view.
    rootView = LayoutInflater.from(context).inflate(R.layout.bc, null);
    titleView = (TextView) rootView.findViewById(R.id.it);
    titleView.setText(context.getString(R.string.fj));
    confirmButton = (Button) rootView.findViewById(R.id.ff);
    confirmButton.setText(R.string.bt);
    confirmButton.setOnClickListener(new EditNameConfirmListener(this));

    cancelButton = (Button) rootView.findViewById(R.id.fe);
    cancelButton.setText(R.string.bs);
    cancelButton.setOnClickListener(new EditNameCancelListener(this));

    // The stub is inflated at once, so nameEditText exists when the constructor returns; a
    // ViewStub can be inflated only once.
    ViewStub viewstub = (ViewStub) rootView.findViewById(R.id.iu);
    viewstub.setLayoutResource(R.layout.c_);
    View inflatedView = viewstub.inflate();
    TextView nameTitley = (TextView) (inflatedView.findViewById(R.id.me));
    nameTitley.setVisibility(View.GONE);
    nameEditText = (EditText) inflatedView.findViewById(R.id.l2);
    nameEditText.setFocusableInTouchMode(true);
    nameEditText.setOnKeyListener(this);
  }


  public View getRootView() {
    return rootView;
  }

  /**
   * Does nothing until rootView exists; showing the panel also moves focus to the name field.
   */
  public void setVisibility(int visible) {
    if (rootView != null) {
      rootView.setVisibility(visible);
      if (visible == View.VISIBLE) {
        nameEditText.requestFocus();
      }
    }
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    boolean result = false;
    // Back is caught on the name field itself, which holds focus while the panel is shown.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      setVisibility(View.GONE);
      if (listener != null) {
        listener.onCancel();
      }
      result = true;
    }
    return result;
  }

}
