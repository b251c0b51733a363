/*
 * Builds the favor guide from an inflated view and reports, once per construction, which guide
 * variant is shown. One second later it starts the arrow animation in GuideAnimRunnable. The
 * comment and rate views only get their click listeners when that animation ends
 * (GuideAnimListener). So setCommentGuideListener and setRateGuideListener must be called before
 * then, or the fields still hold null when they are read.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import info.cloneapp.mochat.in.goast.R;

public class FavorGuideHolder {

    private static final String TAG = FavorGuideHolder.class.getSimpleName();

    View rootView;
    ImageView coverIcon;
    ImageView favorIcon;
    Button favorButton;

    ImageView arrowIcon;
    ImageView tipIcon;
    View commentView;
    View rateView;

    View.OnClickListener commentGuideListener;
    View.OnClickListener rateGuideListener;

    int favorState;

    public FavorGuideHolder(View rootView, View.OnClickListener listener) {
        this.rootView = rootView;

        // The favor icon and the favor button share the one listener passed in, so it must tell
        // them apart by view.
        favorIcon = (ImageView) this.rootView.findViewById(R.id.d5);
        favorIcon.setOnClickListener(listener);

        coverIcon = (ImageView) this.rootView.findViewById(R.id.d7);

        favorButton = (Button) this.rootView.findViewById(R.id.db);
        favorButton.setOnClickListener(listener);
        arrowIcon = (ImageView) this.rootView.findViewById(R.id.da);
        tipIcon = (ImageView) this.rootView.findViewById(R.id.d8);
        commentView = this.rootView.findViewById(R.id.d9);
        rateView = this.rootView.findViewById(R.id.d_);

        // The delay runs on the main looper no matter which thread builds the holder, because the
        // animation touches views.
        new Handler(Looper.getMainLooper()).postDelayed(new GuideAnimRunnable(this), 1000);

        // A favor_state of 0 reports the first dialog and 1 the second; any other value reports
        // nothing.
        favorState = PrefsHelper2.getSharedPreferences(null).getInt("favor_state", 0);
        if (favorState == 0) {
            EventReporter.reportDialogShown("favorable_show_guide_dialog_first");
        } else if (favorState == 1) {
            EventReporter.reportDialogShown("favorable_show_guide_dialog_second");
        }
    }

    public void startAnimation() {

    }

    public void setCommentGuideListener(View.OnClickListener commentGuideListener) {
        this.commentGuideListener = commentGuideListener;
    }

    public void setRateGuideListener(View.OnClickListener rateGuideListener) {
        this.rateGuideListener = rateGuideListener;
    }
}
