package app.image;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import n3.f_2;

import w2.h_2;

/**
 * Subclass of f_2 whose overrides only call the parent and cast the result, so chained calls keep
 * the ImageOptions type. Each cast holds only while the parent returns this object or a copy of
 * the same class; otherwise it throws ClassCastException.
 */
public final class ImageOptions extends f_2 implements Cloneable {

    /**
     * Accepts any n3.a_2. ImageRequestManager.v relies on this to turn options of another type
     * into ImageOptions.
     */
    @Override
    public ImageOptions b(n3.a_2 options) {
        return (ImageOptions) super.b(options);
    }

    @Override
    public ImageOptions c() {
        return (ImageOptions) super.c();
    }

    @Override
    public ImageOptions clone() {
        // The copy must keep the runtime class ImageOptions for this cast to hold.
        return (ImageOptions) super.clone();
    }

    @Override
    public ImageOptions d() {
        return (ImageOptions) super.d();
    }

    @Override
    public ImageOptions g(Class cls) {
        return (ImageOptions) super.g(cls);
    }

    @Override
    public ImageOptions h(y2.c_2 strategy) {
        return (ImageOptions) super.h(strategy);
    }

    @Override
    public ImageOptions j() {
        return (ImageOptions) super.j();
    }

    @Override
    public ImageOptions k(DownsampleStrategy strategy) {
        return (ImageOptions) super.k(strategy);
    }

    @Override
    public ImageOptions l(int value) {
        return (ImageOptions) super.l(value);
    }

    @Override
    public ImageOptions m(Drawable drawable) {
        return (ImageOptions) super.m(drawable);
    }

    @Override
    public ImageOptions n() {
        return (ImageOptions) super.n();
    }

    @Override
    public ImageOptions o(DecodeFormat format) {
        return (ImageOptions) super.o(format);
    }

    @Override
    public ImageOptions W() {
        return (ImageOptions) super.W();
    }

    @Override
    public ImageOptions X() {
        return (ImageOptions) super.X();
    }

    @Override
    public ImageOptions Y() {
        return (ImageOptions) super.Y();
    }

    @Override
    public ImageOptions Z() {
        return (ImageOptions) super.Z();
    }

    @Override
    public ImageOptions d0(int first, int second) {
        // Both ints are passed through in the same order.
        return (ImageOptions) super.d0(first, second);
    }

    @Override
    public ImageOptions e0(int value) {
        return (ImageOptions) super.e0(value);
    }

    @Override
    public ImageOptions f0(Drawable drawable) {
        return (ImageOptions) super.f0(drawable);
    }

    @Override
    public ImageOptions g0(Priority priority) {
        return (ImageOptions) super.g0(priority);
    }

    @Override
    public ImageOptions m0(w2.d_2 option, Object obj) {
        return (ImageOptions) super.m0(option, obj);
    }

    @Override
    public ImageOptions n0(w2.b_2 key) {
        return (ImageOptions) super.n0(key);
    }

    @Override
    public ImageOptions o0(float value) {
        return (ImageOptions) super.o0(value);
    }

    @Override
    public ImageOptions p0(boolean flag) {
        return (ImageOptions) super.p0(flag);
    }

    @Override
    public ImageOptions q0(Resources.Theme theme) {
        return (ImageOptions) super.q0(theme);
    }

    @Override
    public ImageOptions t0(h_2 transformation) {
        return (ImageOptions) super.t0(transformation);
    }

    @Override
    public ImageOptions w0(boolean flag) {
        return (ImageOptions) super.w0(flag);
    }

}
