/*
 * Runs a worker that drains a shared TaskQueue of ImageTask objects, loads each bitmap and reports
 * the outcome to the task's Handler. For each task, run records it in the TaskMap under its URL
 * and then calls downloadBitmap. downloadBitmap first tries a file read through
 * WallpaperFileManager; otherwise it fetches the URL over HTTP, decodes the body and saves the
 * result as a thumbnail. Success sends a message with what 666 and the URL as obj, and failure
 * goes through errorMessage with what 999. The queue and the map are passed in from outside and
 * can be shared with other code.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageDownloadThread extends Thread {

    /**
     * Holds in-progress tasks keyed by URL; a task is added before its download starts and is not
     * removed anywhere in this class.
     */
    private TaskMap nowDoingTask;
    private TaskQueue tasks;                //现在要做的
    private String tag = "ImageDownloadThread";

    public ImageDownloadThread(TaskQueue taskPool, TaskMap tasks) {
        this.tasks = taskPool;
        this.nowDoingTask = tasks;
    }

    @Override
    public void run() {
        ImageTask imgTask = null;
        try {
            // The loop ends when the thread is interrupted or the queue reports no tasks left;
            // Thread.interrupted() also clears the interrupt flag as it checks it.
            while (!Thread.interrupted() && tasks.getPoolSize() > 0) {
                // The cast assumes every queued item is an ImageTask; any other type throws, and
                // the catch below then ends the whole loop.
                imgTask = (ImageTask) tasks.get();
                nowDoingTask.addTask(imgTask.getUrl(), imgTask);
                // Only the URL and the path are used for the lookup and download; the decoded
                // result comes back here or as null.
                Bitmap bitmap = downloadBitmap(imgTask.getUrl(), imgTask.cacheEnabled, imgTask.getPath());
                if (bitmap != null) {
                    imgTask.setBitmap(bitmap);
                    // Message.obtain takes a pooled Message, and obj carries the URL so the
                    // receiver can tell which task finished.
                    Message msg = Message.obtain();
                    msg.what = 666;  //task loaded successfully
                    msg.obj = imgTask.getUrl();
                    imgTask.getHandler().sendMessage(msg);
                } else {
                    errorMessage(imgTask);  //bitmap 就是null吧
                }
            }
        } catch (Exception e) {
            // Any exception, such as a failed cast or a null handler, reports an error for the
            // task in hand and ends the thread, leaving the remaining tasks queued; imgTask is
            // still null if the first get threw, in which case errorMessage sends nothing.
            errorMessage(imgTask);
            e.printStackTrace();
        }
    }



    /**
     * Returns null when url is empty, when the server answers with a status other than 200, when
     * the body is missing, or when any exception occurs. A bitmap found by
     * getBitmapFromFileWithMd5 skips the network entirely; otherwise a new DefaultHttpClient is
     * created for this call and shut down in the finally block.
     */
    Bitmap downloadBitmap(String url, boolean isSdcard, String path) {
        Bitmap bitmap = null;
        final HttpClient client;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        bitmap = WallpaperFileManager.getBitmapFromFileWithMd5(url, path);
        if (bitmap != null) {
            return bitmap;
        }

        //取得HttpClient 对象
        client = new DefaultHttpClient();
        final HttpGet getRequest = new HttpGet(url);   //请求对象
        try {
            HttpResponse response = client.execute(getRequest);
            final int statusCode = response.getStatusLine().getStatusCode();
            // The early return still runs the outer finally, so the connection manager is shut
            // down on this path too.
            if (statusCode != HttpStatus.SC_OK) {
                Log.w("ImageDownloader", "Error " + statusCode + " while retrieving bitmap from "
                        + url);
                return null;
            }
            final HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream inputStream = null;
                try {
                    inputStream = entity.getContent();
                    // SkipSafeInputStream turns a network skip that moves zero bytes into
                    // single-byte reads, so skip calls on the stream keep consuming bytes instead
                    // of stopping short.
                    Bitmap decoded = BitmapFactory.decodeStream(new SkipSafeInputStream(inputStream));
                    // The bitmap is saved under the url alone; the task's path is not passed to
                    // this call.
                    WallpaperFileManager.saveThumbnailBitmapToFileWithMd5(decoded,
                            url);
                    return decoded;
                } finally {
                    // Closing the stream and consuming the entity release the response before the
                    // client is shut down in the outer finally.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    entity.consumeContent();
                }
            }
        } catch (IOException e) {
            // Each failure branch aborts the request, logs the error and falls through to return
            // the still-null bitmap.
            getRequest.abort();
            e.printStackTrace();
            Log.e(tag, "I/O error while retrieving bitmap from " + url);
        } catch (IllegalStateException e) {
            getRequest.abort();
            e.printStackTrace();
            Log.e(tag, "Incorrect URL: " + url);
        } catch (Exception e) {
            getRequest.abort();
            e.printStackTrace();
            Log.e(tag, "Error while retrieving bitmap from " + url);
        } finally {
            client.getConnectionManager().shutdown();
        }

        // Reached only after a caught exception or a null entity, so the value here is null.
        return bitmap;
    }

    //---------------------------------------
    // getter && setter
    //---------------------------------------
    public String getTAG() {
        return tag;
    }

    public void setTAG(String tag) {
        this.tag = tag;
    }

    public TaskQueue getTasks() {
        return tasks;
    }

    public void setTasks(TaskQueue tasks) {
        this.tasks = tasks;
    }

    public TaskMap getNowDoingTask() {
        return nowDoingTask;
    }

    public void setNowDoingTask(TaskMap nowDoingTask) {
        this.nowDoingTask = nowDoingTask;
    }

    /**
     * Sends what 999 with the URL as obj; when the task or its handler is null, nothing is sent
     * and the obtained Message goes unused.
     */
    public void errorMessage(ImageTask imgTask) {
        Message msg = Message.obtain();
        msg.what = 999; //task download error
        if (imgTask != null && imgTask.getHandler() != null) {
            msg.obj = imgTask.getUrl();
            imgTask.getHandler().sendMessage(msg);
        }
    }
}
