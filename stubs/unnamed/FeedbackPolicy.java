// Stand-in for the QDAS statistics SDK's feedback policy.
package unnamed;

public class FeedbackPolicy {
    /**
     * The SDK took this switch from its server's policy; the stand-in fetches none, so feedback
     * stays off.
     */
    public static boolean isFeedbackEnabled() {
        return false;
    }
}
