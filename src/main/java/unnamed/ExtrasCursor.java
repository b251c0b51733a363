/*
 * Carries a caller's Bundle inside an empty MatrixCursor's extras under the "info" key, so a
 * Bundle can be returned wherever a Cursor is expected; getInfoBundle unwraps it again.
 */
package unnamed;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;

public class ExtrasCursor extends MatrixCursor {

    public static final String EXTRAS_INFO = "info";

    private Bundle extras;

    private static final String[] INFO_KEYS = {EXTRAS_INFO};

    private ExtrasCursor(String[] columnNames, Bundle extras) {
        super(columnNames);
        // Extras are never null here, so a cursor created with null info gives null from
        // getInfoBundle instead of failing.
        this.extras = new Bundle();
        if (extras != null) {
            this.extras.putParcelable(EXTRAS_INFO, extras);
        }
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    public static Cursor createCursor(Bundle info) {
        return new ExtrasCursor(INFO_KEYS, info);
    }

    public static Bundle getInfoBundle(Cursor cursor) {
        return cursor.getExtras().getParcelable(ExtrasCursor.EXTRAS_INFO);
    }

}
