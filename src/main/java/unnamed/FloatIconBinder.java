package unnamed;

import android.content.Context;

/**
 * A client's hold on the bound FloatService: switch the float icon on or off, tell whether the
 * bind is up, and release it.
 */
public interface FloatIconBinder {
    void setFloatIconEnabled(boolean enabled);

    boolean hasBinded();

    void unbind(Context context);
}
