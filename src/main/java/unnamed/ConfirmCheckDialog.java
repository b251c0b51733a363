/*
 * Extends the confirm dialog with a check box under the message. It swaps in its own message
 * layout and, after the base class inflates it, hides the box when no label text was given or sets
 * the text otherwise. Callers read isChecked after the user responds.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;

import info.cloneapp.mochat.in.goast.R;

public class ConfirmCheckDialog extends ConfirmDialog {

    private CheckBox checkBox;
    private final CharSequence text;
    public ConfirmCheckDialog(
            @NonNull Context context,
            @Nullable CharSequence message,
            @Nullable CharSequence title,
            @Nullable CharSequence positiveText,
            @Nullable CharSequence negativeText,
            @Nullable CharSequence text) {
        super(context, message, title, positiveText, negativeText);
        this.text = text;
    }

    public ConfirmCheckDialog(@NonNull Context context, int message, int title, int positiveText, int negativeText, int text){
        super(context, message, title, positiveText, negativeText);
        // A resource id of 0 or below means no label, which hides the check box.
        this.text = text > 0 ? context.getText(text) : null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c9;
    }

    @Override
    protected View inflateMessage(ViewStub messageStub) {
        final View inflate = super.inflateMessage(messageStub);
        // Must run after super.inflateMessage, which inflates the layout returned by getLayoutId;
        // that layout must contain a CheckBox with id l1.
        checkBox = (CheckBox) inflate.findViewById(R.id.l1);
        if (TextUtils.isEmpty(text)) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setText(text);
        }
        return inflate;
    }

    public boolean isChecked() {
        // Returns false before onCreate has inflated the view, since checkBox is still null then.
        return checkBox != null && checkBox.isChecked();
    }
}
