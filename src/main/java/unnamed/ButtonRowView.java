package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * Icon row with a button at the right.
 */
public class ButtonRowView extends IconRowView {
    private final Button button;

    public ButtonRowView(Context context) {
        this(context, new Button(context));
    }

    private ButtonRowView(Context context, Button button) {
        super(context, button);
        this.button = button;
    }

    public void setButtonText(CharSequence text) {
        button.setText(text);
    }

    public void setButtonOnClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
