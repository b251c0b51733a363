package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

/**
 * The boost shortcut's result card ("N MB freed"), shown in the activity's result layout. Once the
 * user touches the card it stays ("showing") until a tap outside it closes the activity.
 */
public class ResultDialog {
    private final Activity activity;
    private final boolean fromLocker;
    private final RelativeLayout parent;
    private final View cardView;
    private final TextView sizeView;
    public boolean showing;

    public ResultDialog(Activity activity, boolean fromLocker, RelativeLayout parent) {
        this.activity = activity;
        this.fromLocker = fromLocker;
        this.parent = parent;
        cardView = LayoutInflater.from(activity).inflate(R.layout.result_dialog, parent, false);
        sizeView = (TextView) cardView.findViewById(R.id.result_size);
        cardView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showing = true;
                return true;
            }
        });
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setClearSize(String size) {
        sizeView.setText(activity.getString(R.string.hf, size));
    }

    public void show() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // From the locker the card sits in the middle of the screen; from the launcher a little
        // above it, near the shortcut.
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (fromLocker) {
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            lp.topMargin = CommonUtils2.getScreenHeight(activity) / 3;
        }
        parent.addView(cardView, lp);
        parent.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(200);
        cardView.startAnimation(fadeIn);
    }

    public void dismiss() {
        showing = false;
        parent.removeView(cardView);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
