package unnamed;

import android.view.View;

import com.qihoo.magic.favor.FavorableCommentActivity;

/**
 * The guide's comment area: comments are written in the store, so this opens the app's store page.
 */
public class CommentGuideListener implements View.OnClickListener {
    final FavorableCommentActivity activity;

    public CommentGuideListener(FavorableCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FavorableCommentActivity.jumpToRate(activity);
    }
}
