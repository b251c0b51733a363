/*
 * Page 0 of the lock pager. It inflates a fixed layout with a null root, so the container's layout
 * params are not applied.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.cloneapp.mochat.in.goast.R;

public class LockPageFragment extends Fragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bx, null);
    }
}
