/*
 * Receives download results on the looper of the thread that created it and passes them back to
 * the owning loader by URL. Both message kinds carry the URL in msg.obj, and the task is looked up
 * in taskPool. A task that has already been removed turns the message into a no-op. On success the
 * image is shown and then the task is dropped from the pool. On failure the error state is shown,
 * and removeTask then clears the bound views' drawables and drops the task.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class ImageHandler extends Handler {


    private Context context;
    final AsyncImageLoader owner;

    public ImageHandler(AsyncImageLoader asyncImageLoader, Context context) {
        super();
        owner = asyncImageLoader;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AsyncImageLoader.ImagePrepared: {
                String imgUrl = (String) msg.obj;
                ImageTask imageTask = (ImageTask) (owner.taskPool.get(imgUrl));
                if (imageTask != null) {
                    owner.showImage(imageTask);
                    owner.taskPool.removeTask(imgUrl);
                }
                break;
            }
            case AsyncImageLoader.IMAGEPREPAREERROR: {
                String imgUrl = (String) msg.obj;
                ImageTask imageTask = (ImageTask) (owner.taskPool
                        .get(imgUrl));
                if (imageTask != null) {
                    owner.showError(imageTask);
                    owner.removeTask(imageTask.getUrl());
                }
                break;
            }

        } // end of switch
    }

} // end of class
