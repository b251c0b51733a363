/*
 * Callback run when the confirm dialog's positive button is clicked, before the dialog is
 * dismissed.
 */
package unnamed;

public interface ConfirmListener {
    void onConfirm();
}
