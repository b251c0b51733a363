/*
 * Contract for a permission guide that can build a dialog and supplies the toast text shown while
 * guiding.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.RemoteException;

interface AuthGuide {
    Dialog getDialog(Context context, boolean isAuto) throws RemoteException;

    String getToastMessage();
}
