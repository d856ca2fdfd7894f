/*
 * Abstract callback whose every hook has an empty body, so a subclass overrides just the hooks it
 * needs.
 */
package app.image;

import android.graphics.Bitmap;

import java.io.File;

public abstract class ImageCallback {
    public void onPreLoad() {}
    public void onDoHttp() {}
    public void onSuccess(Bitmap bitmap) {}

    public void onSuccess(Bitmap bitmap, String url) {}

    public void onFinish() {}
    public void onFailure(Exception e) {}
    public void onDownLoadSuccess(File file,String url) {}
}
