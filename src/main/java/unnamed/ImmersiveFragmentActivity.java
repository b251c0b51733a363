/*
 * FragmentActivity counterpart of ImmersiveActivity. It applies the same theme style in onCreate,
 * shows the view tagged common_immersive_tag after content changes when immersive mode is enabled
 * and supported, and runs the same transition animations on finish and on every activity start.
 * Unlike ImmersiveActivity, its onCreate does not make the status bar translucent, and restore
 * errors are not caught.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.MessageQueue;
import android.support.v4.app.FragmentActivity;

import info.cloneapp.mochat.in.goast.R;

public abstract class ImmersiveFragmentActivity extends FragmentActivity implements MessageQueue.IdleHandler {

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
        // Style applied before super.onCreate so that fragments and later inflation see it.
        getTheme().applyStyle(R.style.dm, true);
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
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow finish directly for the exit animation to apply.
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

    @Override
    public boolean queueIdle() {
        // Returning true keeps this idle handler registered for later idle passes.
        return true;
    }
}
