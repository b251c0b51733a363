/*
 * Rocket button tap: it reports a stat, asks the cloner to clean, and starts the rocket view's
 * animation with an argument of 3000.
 */
package unnamed;

import android.view.View;

class RocketClickListener implements View.OnClickListener {
  final CloneGridPage owner;

  RocketClickListener(CloneGridPage cloneGridPage) {
    owner = cloneGridPage;
  }

  @Override
  public void onClick(View view) {
    FloatStatEvent.report(FloatStatEvent.C_3);
    owner.cloner.clean();
    owner.rocketView.startAnim(3000);
  }
}
