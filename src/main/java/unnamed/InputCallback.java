package unnamed;

/**
 * Notified when a text input is completed or cancelled.
 */
public interface InputCallback {
    /**
     * Receives the entered text. onCancel is called instead when input is abandoned.
     */
    void inputCompleted(String inputText);
    void onCancel();
}
