/*
 * Glide request manager that hands out ImageRequestBuilder from each as and load method shown and
 * keeps its default options as ImageOptions. as creates the builder itself, while the other
 * overrides cast what the parent returns, so those casts hold only while the parent gets its
 * builders through as.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {

   public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle,treeNode,context);
    }

    // Options of another type are wrapped so that they become ImageOptions
    @Override
    protected synchronized void setRequestOptions(RequestOptions options) {
        // An ImageOptions instance is passed on as is; any other RequestOptions is merged into a new
        // ImageOptions through apply.
        if (options instanceof ImageOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new ImageOptions().apply(options));
        }
    }

    @Override
    public ImageRequestBuilder as(Class cls) {
        // glide and context are the parent's fields; the builder gets this manager so its requests
        // follow this manager's lifecycle.
        return new ImageRequestBuilder(glide, this, cls, context);
    }

    @Override
    public ImageRequestBuilder asBitmap() {
        return (ImageRequestBuilder) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder asDrawable() {
        return (ImageRequestBuilder) super.asDrawable();
    }

    @Override
    public ImageRequestBuilder asFile() {
        return (ImageRequestBuilder) super.asFile();
    }

    @Override
    public ImageRequestBuilder asGif() {
        return (ImageRequestBuilder) super.asGif();
    }

    @Override
    public ImageRequestBuilder downloadOnly() {
        // Gives a File builder that fetches the source into Glide's disk cache and yields the
        // cached file, without decoding an image.
        return (ImageRequestBuilder) super.downloadOnly();
    }

    @Override
    public ImageRequestBuilder load(Bitmap bitmap) {
        return (ImageRequestBuilder) super.load(bitmap);
    }

    @Override
    public ImageRequestBuilder load(Uri uri) {
        return (ImageRequestBuilder) super.load(uri);
    }

    @Override
    public ImageRequestBuilder load(Integer num) {
        return (ImageRequestBuilder) super.load(num);
    }

    @Override
    public ImageRequestBuilder load(Object obj) {
        return (ImageRequestBuilder) super.load(obj);
    }

    @Override
    public ImageRequestBuilder load(String str) {
        // Glide loads a String through asDrawable, so this yields a Drawable builder whether the
        // string is a path or a URL.
        return (ImageRequestBuilder) super.load(str);
    }


}
