package unnamed;

import android.view.View;

import com.qihoo.magic.favor.FavorableCommentActivity;

/**
 * The guide's rating stars: opens the app's store page to rate it.
 */
public class RateGuideListener implements View.OnClickListener {
    final FavorableCommentActivity activity;

    public RateGuideListener(FavorableCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FavorableCommentActivity.jumpToRate(activity);
    }
}
