/*
 * Click handler that ends the current screen by finishing the Activity passed in as its context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qihoo360.wallpaper.ui.common.CommonTitleBar;

public class BackClickListener implements View.OnClickListener {
    final CommonTitleBar titleBar;
    final Context context;

    public BackClickListener(final CommonTitleBar titleBar, final Context context) {
        this.titleBar = titleBar;
        this.context = context;
    }

    /**
     * The stored context must be an Activity; any other Context makes this cast throw
     * ClassCastException.
     */
    @Override
    public void onClick(final View view) {
        ((Activity) context).finish();
    }

}
