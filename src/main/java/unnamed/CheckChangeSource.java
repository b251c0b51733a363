/*
 * A Checkable view that also reports check changes to one OnCheckChangedListener.
 */
package unnamed;

import android.widget.Checkable;

public interface CheckChangeSource extends Checkable{
    void setOnCheckedChangedListener(OnCheckChangedListener l);
}
