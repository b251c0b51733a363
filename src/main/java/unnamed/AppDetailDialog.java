package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

/**
 * The app's common dialog: a title row with two optional images, a centre area (a message, or a
 * layout set by setCenterView) and up to two buttons, each shown once it gets a text.
 */
public class AppDetailDialog extends Dialog {
    private final View titleBar;
    private final TextView titleView;
    private final View titleImgLeft;
    private final View titleImgRight;
    private final FrameLayout centerView;
    private final TextView messageView;

    public AppDetailDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.app_detail_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        titleBar = findViewById(R.id.dialog_title_bar);
        titleView = (TextView) findViewById(R.id.dialog_title);
        titleImgLeft = findViewById(R.id.dialog_title_img_left);
        titleImgRight = findViewById(R.id.dialog_title_img_right);
        centerView = (FrameLayout) findViewById(R.id.dialog_center);
        messageView = (TextView) findViewById(R.id.dialog_message);
    }

    public AppDetailDialog(Context context, String title, String msg) {
        this(context);
        setTitle(title);
        messageView.setText(msg);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void hideTitle() {
        titleBar.setVisibility(View.GONE);
    }

    public View getTitleImgLeft() {
        return titleImgLeft;
    }

    public View getTitleImgRight() {
        return titleImgRight;
    }

    /**
     * Replaces the message with the given layout; its views are then found with findViewById.
     */
    public void setCenterView(int layoutId) {
        centerView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, centerView, true);
    }

    public void setButtonText(int buttonId, int textId) {
        Button button = (Button) findViewById(buttonId);
        button.setText(textId);
        button.setVisibility(View.VISIBLE);
    }

    public void setButtonOnClickListener(int buttonId, View.OnClickListener listener) {
        findViewById(buttonId).setOnClickListener(listener);
    }

    public void setBtnOk(String text, View.OnClickListener listener) {
        setButton(R.id.f, text, listener);
    }

    public void setBtnCancel(String text, View.OnClickListener listener) {
        setButton(R.id.dialog_btn_cancel, text, listener);
    }

    private void setButton(int buttonId, String text, View.OnClickListener listener) {
        Button button = (Button) findViewById(buttonId);
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
