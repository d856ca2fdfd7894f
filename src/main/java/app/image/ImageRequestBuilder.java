package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.h_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

/**
 * Subclass of h_2 whose overrides only call the parent and cast, so every chained call returns
 * ImageRequestBuilder. Each cast holds only while the parent returns this builder or a copy of the
 * same class; otherwise it throws ClassCastException.
 */
public class ImageRequestBuilder extends h_2 implements Cloneable {

   /**
    * ImageRequestManager.a creates its builders through this constructor, passing its own fields d
    * and e.
    */
   public ImageRequestBuilder(com.bumptech.glide.c_2 glide, i_2 manager, Class cls, Context context) {
       super(glide, manager,cls,context);
    }

    /**
     * Builds from another builder for the resource class cls.
     */
    public ImageRequestBuilder(Class cls, h_2 other) {
        super(cls, other);
    }

    @Override
    public ImageRequestBuilder F0() {
        // Makes a File-typed copy of this builder and applies U to it. b already returns
        // ImageRequestBuilder, so no cast is needed here.
        return new ImageRequestBuilder(File.class, this).b(U);
    }

    @Override
    public ImageRequestBuilder x0(n3.e_2 listener) {
       return (ImageRequestBuilder) super.x0(listener);
    }

    @Override
    public ImageRequestBuilder O0(n3.e_2 listener) {
        return (ImageRequestBuilder) super.O0(listener);
    }

    @Override
    public ImageRequestBuilder P0(Bitmap bitmap) {
        return (ImageRequestBuilder) super.P0(bitmap);
    }

    @Override
    public ImageRequestBuilder Q0(Uri uri) {
        return (ImageRequestBuilder) super.Q0(uri);
    }

    @Override
    public ImageRequestBuilder R0(Integer num) {
        return (ImageRequestBuilder) super.R0(num);
    }

    @Override
    public ImageRequestBuilder S0(Object obj) {
        return (ImageRequestBuilder) super.S0(obj);
    }

    @Override
    public ImageRequestBuilder T0(String str) {
        return (ImageRequestBuilder) super.T0(str);
    }

    @Override
    public ImageRequestBuilder e0(int value) {
        return (ImageRequestBuilder) super.e0(value);
    }

    @Override
    public ImageRequestBuilder f0(Drawable drawable) {
        return (ImageRequestBuilder) super.f0(drawable);
    }

    @Override
    public ImageRequestBuilder g0(Priority priority) {
        return (ImageRequestBuilder) super.g0(priority);
    }

    @Override
    public ImageRequestBuilder m0(w2.d_2 option, Object obj) {
        return (ImageRequestBuilder) super.m0(option, obj);
    }

    @Override
    public ImageRequestBuilder n0(w2.b_2 key) {
        return (ImageRequestBuilder) super.n0(key);
    }

    @Override
    public ImageRequestBuilder o0(float value) {
        return (ImageRequestBuilder) super.o0(value);
    }

    @Override
    public ImageRequestBuilder p0(boolean flag) {
        return (ImageRequestBuilder) super.p0(flag);
    }

    @Override
    public ImageRequestBuilder q0(Resources.Theme theme) {
        return (ImageRequestBuilder) super.q0(theme);
    }

    @Override
    public ImageRequestBuilder t0(w2.h_2 transformation) {
        return (ImageRequestBuilder) super.t0(transformation);
    }

    @Override
    public ImageRequestBuilder v0(w2.h_2... transformations) {
        // The varargs array is handed to the parent unchanged.
        return (ImageRequestBuilder) super.v0(transformations);
    }

    @Override
    public ImageRequestBuilder w0(boolean flag) {
        return (ImageRequestBuilder) super.w0(flag);
    }

    @Override
    public ImageRequestBuilder b(n3.a_2 options) {
        return (ImageRequestBuilder) super.b(options);
    }

    @Override
    public ImageRequestBuilder c0(int value) {
        return (ImageRequestBuilder) super.c0(value);
    }

    @Override
    public ImageRequestBuilder clone() {
        // The copy must keep the runtime class ImageRequestBuilder for this cast to hold.
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    public ImageRequestBuilder d() {
        return (ImageRequestBuilder) super.d();
    }

    @Override
    public ImageRequestBuilder d0(int first, int second) {
        // Both ints are passed through in the same order.
        return (ImageRequestBuilder) super.d0(first, second);
    }

    @Override
    public ImageRequestBuilder e() {
        return (ImageRequestBuilder) super.e();
    }

    @Override
    public ImageRequestBuilder g(Class cls) {
        return (ImageRequestBuilder) super.g(cls);
    }

    @Override
    public ImageRequestBuilder h(y2.c_2 strategy) {
        return (ImageRequestBuilder) super.h(strategy);
    }

    @Override
    public ImageRequestBuilder i() {
        return (ImageRequestBuilder) super.i();
    }

    @Override
    public ImageRequestBuilder j() {
        return (ImageRequestBuilder) super.j();
    }

    @Override
    public ImageRequestBuilder k(DownsampleStrategy strategy) {
        return (ImageRequestBuilder) super.k(strategy);
    }

    @Override
    public ImageRequestBuilder l(int value) {
        return (ImageRequestBuilder) super.l(value);
    }

    @Override
    public ImageRequestBuilder m(Drawable drawable) {
        return (ImageRequestBuilder) super.m(drawable);
    }

    @Override
    public ImageRequestBuilder W() {
        return (ImageRequestBuilder) super.W();
    }

    @Override
    public ImageRequestBuilder X() {
        return (ImageRequestBuilder) super.X();
    }

    @Override
    public ImageRequestBuilder Y() {
        return (ImageRequestBuilder) super.Y();
    }

    @Override
    public ImageRequestBuilder Z() {
        return (ImageRequestBuilder) super.Z();
    }

}
