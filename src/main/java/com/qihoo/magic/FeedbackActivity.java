/*
 * Runs the feedback form screen. initViews wires the close and submit buttons, the type spinner
 * and the contact and content fields. submitFeedback requires non-empty content and hands type,
 * contact and content to a FeedbackSendTask along with a loading dialog. Leaving with typed
 * content, by the close button or back, first asks in a dialog. Static accessors let helper
 * classes reach the submitting flag, the content field and error display.
 */
package com.qihoo.magic;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import info.cloneapp.mochat.in.goast.R;

import unnamed.DropDownAdapter;
import unnamed.ContactSelectionListener;
import unnamed.FeedbackSendTask;
import unnamed.DismissAndFinishListener;
import unnamed.DismissAndResetListener;
import unnamed.LoadingDialog;
import unnamed.FeedbackResponseException;
import unnamed.FeedbackRequestException;
import unnamed.AnalyticsEvents;
import unnamed.CommonUtils2;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {
    private View submitButton;

    private Spinner typeSpinner;
    private EditText contactInput;
    private EditText contentInput;

    /**
     * Read and written only through the static isSubmitting/setSubmitting accessors; this class
     * never checks it.
     */
    private boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a7);
        CommonUtils2.enableImmersiveStatusBar(this);
        CommonUtils2.setImmersiveColor(FeedbackActivity.this, getResources().getColor(R.color.cg));
        initViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // df is the submit button and cn the close button, as wired in initViews.
            case R.id.df:
                AnalyticsEvents.logEventReport("click_feedback_submit");
                submitFeedback();
                break;
            case R.id.cn:
                // Closing discards nothing silently: with typed content it asks first, with empty
                // content it finishes right away.
                boolean isEmpty = TextUtils.isEmpty(contentInput.getText().toString());
                if (!isEmpty) {
                    showExitDialog();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true once startActivity returns and false when it throws, for example when no
     * installed app handles the URI.
     */
    public static boolean joinQQGroup(Context context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY"));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    protected void initViews() {
        Resources resources = getResources();
        findViewById(R.id.cn).setOnClickListener(this);
        submitButton = findViewById(R.id.df);
        submitButton.setOnClickListener(this);

        typeSpinner = (Spinner) findViewById(R.id.dd);
        String[] types = getResources().getStringArray(R.array.a);
        // The same string array is passed twice, so each spinner item uses the same text in both
        // places.
        DropDownAdapter adapter = new DropDownAdapter(this, this, R.layout.cr, types, types);
        typeSpinner.setAdapter(adapter);

        contactInput = (EditText) findViewById(R.id.de);
        contentInput = (EditText) findViewById(R.id.dc);

        typeSpinner.setOnItemSelectedListener(new ContactSelectionListener(this, types, resources));
    }

    /**
     * The flag works inverted: true disables the contact field, shows hint ax and clears its text;
     * false enables it with hint dc.
     */
    public void setContactInputEnabled(boolean flag) {
        Resources resources = getResources();
        contactInput.setEnabled(!flag);
        contactInput.setHint(flag
                ? resources.getString(R.string.ax)
                : resources.getString(R.string.dc));
        if (flag) {
            contactInput.setText("");
        }
    }

    public void submitFeedback() {
        String fbType = typeSpinner.getSelectedItem().toString();
        String fbContact = contactInput.getText().toString();
        String fbContent = contentInput.getText().toString();

        // Only the content is required; the contact field may be empty.
        if (TextUtils.isEmpty(fbContent)) {
            Toast.makeText(this, R.string.cu, Toast.LENGTH_SHORT).show();
            return;
        }

        final LoadingDialog pd = new LoadingDialog(this, R.string.fa);
        // Sending and closing the dialog are left to FeedbackSendTask; this method returns as soon
        // as the task is started.
        FeedbackSendTask task = new FeedbackSendTask(this, pd, fbType, fbContact, fbContent);
        task.execute();
    }

    /**
     * Only these two exception types show a toast. A request failure shows the fixed string cs, a
     * response failure shows the exception's own message, and any other Throwable shows nothing.
     */
    private void showError(Throwable t) {
        if (t instanceof FeedbackRequestException) {
            Toast.makeText(this, getResources().getString(R.string.cs), Toast.LENGTH_LONG).show();
        } else if (t instanceof FeedbackResponseException) {
            String errorMsg = t.getMessage();
            Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same rule as the close button: back leaves at once only when the content field
        // is empty.
        boolean isEmpty = TextUtils.isEmpty(contentInput.getText().toString());
        if (!isEmpty)
            showExitDialog();
        else
            super.onBackPressed();
    }

    private void showExitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // Positive button f8 goes to DismissAndResetListener, negative button ep to
        // DismissAndFinishListener.
        dialog.setMessage(R.string.cv)
                .setPositiveButton(R.string.f8, new DismissAndResetListener(this))
                .setNegativeButton(R.string.ep, new DismissAndFinishListener(this));
        dialog.show();
    }

    public static boolean isSubmitting(FeedbackActivity activity) {
        return activity.submitting;
    }

    public static boolean setSubmitting(FeedbackActivity activity, boolean submitting) {
        activity.submitting = submitting;
        return submitting;
    }

    /**
     * Lets helper classes such as the send task reach the private showError.
     */
    public static void handleError(FeedbackActivity activity, Throwable t) {
        activity.showError(t);
    }

    public static EditText getContentInput(FeedbackActivity activity) {
        return activity.contentInput;
    }
}
