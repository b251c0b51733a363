/*
 * Single-method callback interface for handling a back action.
 */
package unnamed;

public interface OnBackListener {
    void onBack();
}
