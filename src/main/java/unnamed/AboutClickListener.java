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
        Intent intent = new Intent(host.getActivity(), AboutActivity.class);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK. The locker finishes right after starting About.
        intent.addFlags(268435456);
        host.startActivity(intent);
        host.getActivity().finish();
    }
}
