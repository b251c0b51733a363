package unnamed;

import android.support.annotation.NonNull;

/**
 * Implementations are always passed a non-null result, as the annotation declares.
 */
public interface ResultCallback {
    /**
     * <p>
     * Called with a result.
     * </p>
     * 
     * @param result the result
     */
    void onResult(@NonNull Result result);
}
