/*
 * A borderless, untitled dialog that shows a spinner above a small grey status line whose text can
 * be replaced through setMessage. A message set before the dialog is shown is kept in a field and
 * applied in onStart, while one set during display is written to the TextView at once. The search
 * key is consumed, so pressing it does nothing while the dialog is up.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class GooglePlaySwitchDialog extends Dialog {

  public GooglePlaySwitchDialog(Context context) {
    super(context);
    this.context = context;
    // Window features must be requested before setContentView, so this line has to stay ahead of
    // the content call below.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    setContentView(buildLayout());
  }

  private View buildLayout() {
    LinearLayout linearLayout = new LinearLayout(context);
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

    progressBar = new ProgressBar(context);
    linearLayout.addView(progressBar);

    statusText = new TextView(context);
    statusText.setTextAppearance(context, android.R.style.TextAppearance_Small);
    statusText.setTextColor(Color.parseColor("#B3B3B3"));
    statusText.setText("Switching to Google Play...");
    linearLayout.addView(statusText);

    return linearLayout;
  }

  private void updateText() {
    statusText.setText(message);
  }

  public void setMessage(String msg) {
    message = msg;

    if (isShowing())
      updateText();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // With no message set, the built-in text from buildLayout stays on screen.
    if (message != null)
      updateText();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent msg) {
    // Swallow the search key while the dialog is up
    if (keyCode == KeyEvent.KEYCODE_SEARCH) {
      return true;
    }
    return super.onKeyDown(keyCode, msg);
  }

  private TextView statusText;
  private ProgressBar progressBar;
  private String message;
  private Context context;
}
