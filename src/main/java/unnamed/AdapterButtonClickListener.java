package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.qihoo.cleandroid.sdk.processclear.ProcessClearWhitelistActivity;

/**
 * A delete-mode row's button: slides the row out, then removes its entry.
 */
public class AdapterButtonClickListener implements View.OnClickListener {
    final ProcessClearWhitelistActivity.ProcessClearAdapter adapter;
    final ItemViewHolder holder;

    public AdapterButtonClickListener(ProcessClearWhitelistActivity.ProcessClearAdapter adapter,
                                      ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The holder is rebound when the row is recycled, so the item is taken now.
        final Object item = holder.item;
        Animation animation = adapter.getSlideAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                ProcessClearWhitelistActivity.removeItem(adapter.activity, item);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        holder.view.startAnimation(animation);
    }
}
