/*
 * Runs task callbacks on the thread of the given looper. Message code 1 delivers a finished result
 * and code 2 delivers progress, each unpacked from an AsyncTaskResult in msg.obj.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class InternalHandler extends Handler {
    public InternalHandler(Looper looper) {
        super(looper);
    }

    @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
    @Override
    public void handleMessage(Message msg) {
        AsyncTaskResult result = (AsyncTaskResult) msg.obj;
        // Any other what code is ignored.
        switch (msg.what) {
            // finish receives data[0], so the array must hold at least one element or this throws.
            case 1:
                // There is only one result
                result.task.finish(result.data[0]);
                break;
            case 2:
                // The whole data array is passed to onProgressUpdate.
                result.task.onProgressUpdate(result.data);
                break;
        }
    }
}
