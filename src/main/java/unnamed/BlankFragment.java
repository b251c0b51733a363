/*
 * An overlay page with no behaviour of its own: onCreateView inflates a fixed layout and keeps it
 * in rootView, startAnim does nothing, and onBackPressed returns false.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.cloneapp.mochat.in.goast.R;

public class BlankFragment extends OverlayFragment {
    private static final String TAG = BlankFragment.class.getSimpleName();
    private  View  rootView;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void startAnim() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.bu, container, false);
        return rootView;
    }

}
