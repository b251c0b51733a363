/*
 * Handles the About entry of the locker settings popup: it logs locker_page_about, starts
 * AboutActivity in a new task from the host fragment, and then finishes the host activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo.magic.AboutActivity;

class AboutClickListener implements View.OnClickListener {
    final LockerFragment host;

    AboutClickListener(LockerFragment locker) {
        host = locker;
    }

    @Override
    public void onClick(View view) {
        AnalyticsEvents.logEventReport("locker_page_about");
        // getActivity() must return non-null here, so the fragment must still be attached when the
        // popup entry is clicked.
        Intent intent = new Intent(host.getActivity(), AboutActivity.class);
        // The locker finishes right after starting About.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        host.startActivity(intent);
        host.getActivity().finish();
    }
}
