/*
 * Shows a title, a message and up to two buttons, hiding each part whose text is null or empty.
 * onCreate sets the outer layout and then calls inflateMessage to fill a ViewStub with the layout
 * from getLayoutId. Subclasses override these two hooks to change the message area. The positive
 * button runs the confirm listener, if set, and dismisses; the negative button cancels the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

public class ConfirmDialog extends Dialog {
    private final CharSequence title;
    private final CharSequence message;
    private final CharSequence positiveText;
    private final CharSequence negativeText;


    /**
     * Package-private so PositiveClickListener can read it; it may stay null.
     */
    ConfirmListener confirmListener;
    public ConfirmDialog(
            @NonNull Context context,
            @Nullable CharSequence message,
            @Nullable CharSequence title,
            @Nullable CharSequence positiveText,
            @Nullable CharSequence negativeText) {
        super(context, R.style.hm);

        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    /**
     * A resource id of 0 or below stands for no text. In both constructors the message comes
     * before the title.
     */
    public ConfirmDialog(@NonNull Context context, int message, int title, int positiveText, int negativeText){
        this(
                context,
                message > 0 ? context.getText(message) : null,
                title > 0 ? context.getText(title) : null,
                positiveText > 0 ? context.getText(positiveText) : null,
                negativeText > 0 ? context.getText(negativeText) : null
        );
    }
    public void setOnConfirmListener(@Nullable ConfirmListener listener){
        this.confirmListener = listener;
    }

    protected int getLayoutId() {
        return R.layout.cv;
    }

    protected View inflateMessage(ViewStub messageStub) {
        // The layout must be set before inflate, and a ViewStub can be inflated only once.
        messageStub.setLayoutResource(getLayoutId());
        final View inflate = messageStub.inflate();
        // The layout from getLayoutId must contain a TextView with id me.
        final TextView messageTV = (TextView) inflate.findViewById(R.id.me);//message
        if (TextUtils.isEmpty(message)) {
            messageTV.setVisibility(View.GONE);
        } else {
            messageTV.setText(message);
        }
        return inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc);

        TextView titleTV = (TextView) findViewById(R.id.it);//title
        if (TextUtils.isEmpty(title)) {
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setText(title);
        }

        ViewStub messageStub = (ViewStub) findViewById(R.id.iu);//message stub
        // Called after setContentView so the stub is already in the view hierarchy.
        inflateMessage(messageStub);
        Button btnPositive = (Button) findViewById(R.id.ff);//positive
        if (!TextUtils.isEmpty(positiveText)) {
            btnPositive.setText(positiveText);
        } else {
            btnPositive.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is gone; a GONE view receives no clicks.
        btnPositive.setOnClickListener(new PositiveClickListener(this));

        Button btnNegative = (Button) findViewById(R.id.fe);//negative
        if (!TextUtils.isEmpty(negativeText)) {
            btnNegative.setText(negativeText);
        } else {
            btnNegative.setVisibility(View.GONE);
        }
        // Uses cancel rather than dismiss, so any cancel listener on the dialog also fires; the
        // confirm listener is not called.
        btnNegative.setOnClickListener(new NegativeClickListener2(this));

    }

}
