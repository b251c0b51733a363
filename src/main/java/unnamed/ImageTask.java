/*
 * Holds one image request: the URL that identifies it, an optional storage path, a cache flag, the
 * Handler that receives results, and soft references to the views that should show the image.
 * ImageDownloadThread reads url, path and cacheEnabled, stores the decoded bitmap with setBitmap
 * and then messages the handler. More views for the same URL can be attached with
 * addImageViewForThisUrl. Because the views are held through SoftReference, each get() can return
 * null and has to be checked.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class ImageTask {

    /**
     * Boxed flag that defaults to false; isCancel unboxes it, so after setCancel(null) a call to
     * isCancel throws a NullPointerException.
     */
    private java.lang.Boolean cancel = false;
    private Bitmap bitmap; //这里为下载好的图片Bitmap
    private String url;  //图片地址，可以作为ImageTask的unique identifer.
    /**
     * Public and boxed; the second constructor leaves it at false, and the first stores whatever
     * Boolean it is given.
     */
    public Boolean cacheEnabled = false;
    private Handler handler;  //receives the task result messages
    /**
     * These lists do not stay index-aligned: imageViewRefs gains one entry per constructor or add
     * call, while the constructor adds to viewRefs and parentViewRefs only for non-null views.
     */
    public final List<SoftReference<ImageView>> imageViewRefs = new ArrayList<SoftReference<ImageView>>();
    public final List<SoftReference<View>> viewRefs = new ArrayList<SoftReference<View>>();
    public final List<SoftReference<View>> parentViewRefs = new ArrayList<SoftReference<View>>();
    private String user_id;
    private int downloadNum;
    private String path; //加载的图片存储地址
    /**
     * Records only the ImageView, with no extra view or parent view.
     */
    public ImageTask(ImageView imageview, Handler handler, String url, Boolean cacheEnabled, String path) {
        this.imageViewRefs.add(new SoftReference<ImageView>(imageview));
        this.handler = handler;
        this.cacheEnabled = cacheEnabled;
        this.path = path;
        this.url = url;
    }

    /**
     * A null view or parentView is skipped rather than stored, so viewRefs and parentViewRefs may
     * stay empty; cacheEnabled keeps its false default.
     */
    public ImageTask(View parentView, View view, ImageView imageview, Handler handler, String url, String path) {
        this.imageViewRefs.add(new SoftReference<ImageView>(imageview));
        if(view!=null) {
            this.viewRefs.add(new SoftReference<View>(view));
        }
        if(parentView!=null) {
            this.parentViewRefs.add(new SoftReference<View>(parentView));
        }
        this.handler = handler;
        this.path = path;
        this.url = url;
    }

    /**
     * The second argument goes into viewRefs, not parentViewRefs, and is stored even when it is
     * null.
     */
    public void addImageViewForThisUrl(ImageView view, View parentView) {
        this.imageViewRefs.add(new SoftReference<ImageView>(view));
        this.viewRefs.add(new SoftReference<View>(parentView));
    }

    //---------------------------------------------------------
    // getter && setter
    //---------------------------------------------------------

    public boolean isCancel() {
        return this.cancel;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDownloadNum() {
        return this.downloadNum;
    }

    public void setDownloadNum(int i) {
        this.downloadNum = i;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public java.lang.Boolean getCancel() {
        return this.cancel;
    }

    public void setCancel(java.lang.Boolean cancel) {
        this.cancel = cancel;
    }

    public List<SoftReference<ImageView>> getImageViewReference() {
        return this.imageViewRefs;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Handler getHandler() {
        return this.handler;
    }

    /**
     * Accepts only an ImageHandler, while both constructors accept any Handler.
     */
    public void setHandler(ImageHandler handler) {
        this.handler = handler;
    }

}
