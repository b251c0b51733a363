/*
 * Base Activity that applies a theme style, an immersive layout and fixed transition animations.
 * onCreate applies the style and, when immersiveEnabled is set and ImmersiveUtils.isSupported() is
 * true, makes the status bar translucent before calling super.onCreate. onContentChanged then
 * shows the view tagged common_immersive_tag after each content change. Every finish and activity
 * start is followed by overridePendingTransition.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.MessageQueue;
import android.util.Log;

import info.cloneapp.mochat.in.goast.R;

public abstract class ImmersiveActivity extends Activity implements MessageQueue.IdleHandler {

    private Context baseContext;
    private boolean immersiveEnabled = true;
    private boolean assistEnabled = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        this.baseContext = newBase;
        super.attachBaseContext(newBase);
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so that later inflation sees the style; passing true lets
        // it override attributes already in the theme.
        getTheme().applyStyle(R.style.dm, true);
        if (immersiveEnabled && ImmersiveUtils.isSupported()) {
            ImmersiveUtils.setStatusBarTranslucent(getWindow());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (immersiveEnabled && ImmersiveUtils.isSupported()) {
            ImmersiveUtils.showImmersiveView(getWindow().getDecorView().findViewWithTag("common_immersive_tag"));
            if (assistEnabled) {
                ActivityLayoutAssistant.assistActivity(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restore failures are logged instead of thrown, so a bad saved state does not crash the
        // activity when it is recreated.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Throwable e) {
            Log.e("LoaderActivity", "o r i s: p=" + getPackageCodePath() + "; " + e.getMessage(), e);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition takes effect only when called right after finish or
        // startActivity.
        overridePendingTransition(R.anim.k, R.anim.l);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.m, R.anim.n);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.m, R.anim.n);
    }

    /**
     * Returning true keeps this idle handler registered for later idle passes.
     */
    @Override
    public boolean queueIdle() {
        return true;
    }
}
