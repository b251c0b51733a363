package unnamed;

/**
 * The feedback server refused the feedback; the message is shown to the user.
 */
public class FeedbackResponseException extends Exception {
    public FeedbackResponseException(String message) {
        super(message);
    }
}
