package unnamed;

/**
 * The feedback could not be sent (no connection, the server not reached).
 */
public class FeedbackRequestException extends Exception {
    public FeedbackRequestException(Throwable cause) {
        super(cause);
    }
}
