package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.i_2;
import com.bumptech.glide.manager.j_2;
import com.bumptech.glide.manager.o_2;

import n3.f_2;

/**
 * Request manager whose builders are ImageRequestBuilder and whose stored options are
 * ImageOptions.
 */
public class ImageRequestManager extends i_2 {

   public ImageRequestManager(com.bumptech.glide.c_2 glide, j_2 lifecycle, o_2 treeNode, Context context) {
        super(glide, lifecycle,treeNode,context);
    }

    // Options of another type are wrapped so that they become ImageOptions
    @Override
    public void v(f_2 options) {
        // An ImageOptions instance is passed on as is; any other f_2 is merged into a new
        // ImageOptions through b.
        if (options instanceof ImageOptions) {
            super.v(options);
        } else {
            super.v(new ImageOptions().b(options));
        }
    }

    @Override
    public ImageRequestBuilder a(Class cls) {
        // The casts in the methods below hold only while the parent creates their builders through
        // this method.
        return new ImageRequestBuilder(d, this, cls, e);
    }

    @Override
    public ImageRequestBuilder b() {
        return (ImageRequestBuilder) super.b();
    }

    @Override
    public ImageRequestBuilder c() {
        return (ImageRequestBuilder) super.c();
    }

    @Override
    public ImageRequestBuilder d() {
        return (ImageRequestBuilder) super.d();
    }

    @Override
    public ImageRequestBuilder e() {
        return (ImageRequestBuilder) super.e();
    }

    @Override
    public ImageRequestBuilder i() {
        return (ImageRequestBuilder) super.i();
    }

    @Override
    public ImageRequestBuilder m(Bitmap bitmap) {
        return (ImageRequestBuilder) super.m(bitmap);
    }

    @Override
    public ImageRequestBuilder n(Uri uri) {
        return (ImageRequestBuilder) super.n(uri);
    }

    @Override
    public ImageRequestBuilder o(Integer num) {
        return (ImageRequestBuilder) super.o(num);
    }

    @Override
    public ImageRequestBuilder p(Object obj) {
        return (ImageRequestBuilder) super.p(obj);
    }

    @Override
    public ImageRequestBuilder q(String str) {
        return (ImageRequestBuilder) super.q(str);
    }


}
