/*
 * A dialog that cannot be cancelled by the user, showing a rotating spinner image and a message.
 * The message is fixed at construction and applied in onCreate, which also starts the spinner
 * animation.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

public class LoadingDialog extends Dialog {
    private final CharSequence message;
    ImageView spinner;
    TextView messageView;

    public LoadingDialog(Context context, int stringId) {
        this(context, context.getResources().getText(stringId));

    }

    public LoadingDialog(Context context, CharSequence message) {
        super(context, R.style.hm);
        this.message = message;
        // Stops the default back-key and outside-touch cancellation.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cu);
        spinner = (ImageView) findViewById(R.id.lz);
        spinner.setImageResource(R.drawable.iq);
        // The animation starts as soon as the view is created and runs for as long as the dialog
        // shows.
        final Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.u);
        spinner.startAnimation(rotate);

        messageView = (TextView) findViewById(R.id.m0);
        messageView.setText(message);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key events skip the superclass handling and return false, so pressing back has no
        // effect on the dialog; only code calling dismiss or cancel closes it.
        return event.getKeyCode() != KeyEvent.KEYCODE_BACK ? super.dispatchKeyEvent(event) : false;
    }

}
