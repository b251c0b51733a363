/*
 * One-method callback interface; implementers receive a no-argument onFinished call.
 */
package unnamed;

public interface FinishListener {
    void onFinished();
}
