package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

/**
 * Icon row with a check box at the right.
 */
public class CheckableRowView extends IconRowView {
    private final CheckBox checkBox;

    public CheckableRowView(Context context) {
        this(context, new CheckBox(context));
    }

    private CheckableRowView(Context context, CheckBox checkBox) {
        super(context, checkBox);
        this.checkBox = checkBox;
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * The box has already toggled itself when the listener runs.
     */
    public void setCheckBoxOnClickListener(View.OnClickListener listener) {
        checkBox.setOnClickListener(listener);
    }
}
