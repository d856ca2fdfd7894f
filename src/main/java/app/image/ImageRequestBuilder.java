/*
 * Glide request builder whose chained options, loads and listeners return ImageRequestBuilder, so
 * code built on ImageRequestManager can set up a request without casting. ImageRequestManager.as
 * creates these builders through the first constructor, and getDownloadOnlyRequest copies one
 * through the second with File as the target type. Settings made here affect only this builder, or
 * a copy when the options are auto-cloned.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

/**
 * Subclass of RequestBuilder whose overrides only call the parent and cast, so every chained call returns
 * ImageRequestBuilder. Each cast holds only while the parent returns this builder or a copy of the
 * same class; otherwise it throws ClassCastException.
 */
public class ImageRequestBuilder extends RequestBuilder implements Cloneable {

   /**
    * Creates an empty builder whose loads produce cls, bound to manager so the request follows
    * that manager's lifecycle.
    */
   public ImageRequestBuilder(Glide glide, RequestManager manager, Class cls, Context context) {
       super(glide, manager,cls,context);
    }

    /**
     * Copies the model, options and settings of other into a builder that targets cls instead;
     * getDownloadOnlyRequest uses it to turn this builder into one for File.
     */
    public ImageRequestBuilder(Class cls, RequestBuilder other) {
        super(cls, other);
    }

    @Override
    public ImageRequestBuilder getDownloadOnlyRequest() {
        // Makes a File-typed copy of this builder and applies DOWNLOAD_ONLY_OPTIONS to it. apply already returns
        // ImageRequestBuilder, so no cast is needed here.
        return new ImageRequestBuilder(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Adds listener to those already set; listener below instead replaces them all, and passing
     * null there clears them.
     */
    @Override
    public ImageRequestBuilder addListener(RequestListener listener) {
       return (ImageRequestBuilder) super.addListener(listener);
    }

    @Override
    public ImageRequestBuilder listener(RequestListener listener) {
        return (ImageRequestBuilder) super.listener(listener);
    }

    @Override
    public ImageRequestBuilder load(Bitmap bitmap) {
        // Glide also applies DiskCacheStrategy.NONE for a Bitmap model, so nothing from it is
        // written to the disk cache.
        return (ImageRequestBuilder) super.load(bitmap);
    }

    @Override
    public ImageRequestBuilder load(Uri uri) {
        return (ImageRequestBuilder) super.load(uri);
    }

    @Override
    public ImageRequestBuilder load(Integer num) {
        // num is read as an Android resource id.
        return (ImageRequestBuilder) super.load(num);
    }

    @Override
    public ImageRequestBuilder load(Object obj) {
        // The model's runtime class decides which loader Glide uses; an unsupported type fails
        // when the request runs, not here.
        return (ImageRequestBuilder) super.load(obj);
    }

    @Override
    public ImageRequestBuilder load(String str) {
        return (ImageRequestBuilder) super.load(str);
    }

    @Override
    public ImageRequestBuilder placeholder(int value) {
        return (ImageRequestBuilder) super.placeholder(value);
    }

    @Override
    public ImageRequestBuilder placeholder(Drawable drawable) {
        return (ImageRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public ImageRequestBuilder priority(Priority priority) {
        return (ImageRequestBuilder) super.priority(priority);
    }

    @Override
    public ImageRequestBuilder set(Option option, Object obj) {
        return (ImageRequestBuilder) super.set(option, obj);
    }

    @Override
    public ImageRequestBuilder signature(Key key) {
        return (ImageRequestBuilder) super.signature(key);
    }

    @Override
    public ImageRequestBuilder sizeMultiplier(float value) {
        return (ImageRequestBuilder) super.sizeMultiplier(value);
    }

    @Override
    public ImageRequestBuilder skipMemoryCache(boolean flag) {
        return (ImageRequestBuilder) super.skipMemoryCache(flag);
    }

    @Override
    public ImageRequestBuilder theme(Resources.Theme theme) {
        return (ImageRequestBuilder) super.theme(theme);
    }

    @Override
    public ImageRequestBuilder transform(Transformation transformation) {
        return (ImageRequestBuilder) super.transform(transformation);
    }

    @Override
    public ImageRequestBuilder transform(Transformation... transformations) {
        // All given transformations are applied in the order passed, each to the result of the one
        // before.
        return (ImageRequestBuilder) super.transform(transformations);
    }

    @Override
    public ImageRequestBuilder useAnimationPool(boolean flag) {
        return (ImageRequestBuilder) super.useAnimationPool(flag);
    }

    @Override
    public ImageRequestBuilder apply(BaseRequestOptions options) {
        // Merges options into this builder's own options, and where both set a value the one from
        // options wins; this is how an ImageOptions built elsewhere reaches a request.
        return (ImageRequestBuilder) super.apply(options);
    }

    @Override
    public ImageRequestBuilder override(int value) {
        // Uses value as both width and height, so override(100) equals override(100, 100).
        return (ImageRequestBuilder) super.override(value);
    }

    /**
     * The copy has its own options, so changes made to it leave this builder as it was.
     */
    @Override
    public ImageRequestBuilder clone() {
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    public ImageRequestBuilder centerCrop() {
        return (ImageRequestBuilder) super.centerCrop();
    }

    /**
     * first is the width and second the height, in pixels.
     */
    @Override
    public ImageRequestBuilder override(int first, int second) {
        return (ImageRequestBuilder) super.override(first, second);
    }

    @Override
    public ImageRequestBuilder centerInside() {
        return (ImageRequestBuilder) super.centerInside();
    }

    @Override
    public ImageRequestBuilder decode(Class cls) {
        return (ImageRequestBuilder) super.decode(cls);
    }

    @Override
    public ImageRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestBuilder dontAnimate() {
        // Disables animated decoding and any transition for this request.
        return (ImageRequestBuilder) super.dontAnimate();
    }

    @Override
    public ImageRequestBuilder dontTransform() {
        return (ImageRequestBuilder) super.dontTransform();
    }

    @Override
    public ImageRequestBuilder downsample(DownsampleStrategy strategy) {
        return (ImageRequestBuilder) super.downsample(strategy);
    }

    @Override
    public ImageRequestBuilder error(int value) {
        return (ImageRequestBuilder) super.error(value);
    }

    @Override
    public ImageRequestBuilder error(Drawable drawable) {
        return (ImageRequestBuilder) super.error(drawable);
    }

    @Override
    public ImageRequestBuilder optionalCenterCrop() {
        return (ImageRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestBuilder optionalCenterInside() {
        return (ImageRequestBuilder) super.optionalCenterInside();
    }

    /**
     * Crops to a circle only for resource types Glide can transform and leaves others as loaded.
     */
    @Override
    public ImageRequestBuilder optionalCircleCrop() {
        return (ImageRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public ImageRequestBuilder optionalFitCenter() {
        return (ImageRequestBuilder) super.optionalFitCenter();
    }

}
