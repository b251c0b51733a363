/*
 * Fragment base that tracks the user-visible hint and calls loadData whenever the fragment becomes
 * visible, so subclasses fetch data on demand.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract class LazyLoadFragment extends Fragment
{
    protected boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // onVisible runs on every true hint, so loadData can be called more than once.
        if (getUserVisibleHint())
        {
            userVisible = true;
            onVisible();
        }
        else
        {
            userVisible = false;
            onHidden();
        }
    }

    protected abstract void loadData();

    protected void onVisible()
    {
        loadData();
    }

    protected void onHidden()
    {
    }
}
