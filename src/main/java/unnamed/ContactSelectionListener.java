package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.qihoo.magic.FeedbackActivity;

import info.cloneapp.mochat.in.goast.R;

/**
 * Feedback type chosen: praise needs no reply, so the contact field is turned off for it and on
 * for every other type.
 */
public class ContactSelectionListener implements AdapterView.OnItemSelectedListener {
    final FeedbackActivity activity;
    final String[] types;
    final Resources resources;

    public ContactSelectionListener(FeedbackActivity activity, String[] types, Resources resources) {
        this.activity = activity;
        this.types = types;
        this.resources = resources;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        boolean noReply = types[position].equals(resources.getString(R.string.feedback_type_praise));
        // true turns the field off.
        activity.setContactInputEnabled(noReply);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
