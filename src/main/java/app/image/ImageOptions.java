/*
 * Glide request options whose setters return ImageOptions instead of the parent type, so a chain
 * such as new ImageOptions().centerCrop().override(w, h) can be passed on without casts.
 * ImageRequestManager.setRequestOptions turns any other RequestOptions into this class through
 * apply, so the default options it hands to the parent are of this type.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Subclass of RequestOptions whose overrides only call the parent and cast the result, so chained calls keep
 * the ImageOptions type. Each cast holds only while the parent returns this object or a copy of
 * the same class; otherwise it throws ClassCastException.
 */
public final class ImageOptions extends RequestOptions implements Cloneable {

    /**
     * Accepts any BaseRequestOptions. ImageRequestManager.v relies on this to turn options of another type
     * into ImageOptions.
     */
    @Override
    public ImageOptions apply(BaseRequestOptions options) {
        // Copies the settings of options onto this object, and where both set a value the one from
        // options wins; on an auto-clone instance Glide applies them to a copy instead.
        return (ImageOptions) super.apply(options);
    }

    @Override
    public ImageOptions autoClone() {
        // After this, every setter below works on a copy and leaves this instance unchanged, so
        // callers must keep the returned object; the casts depend on that copy being an
        // ImageOptions.
        return (ImageOptions) super.autoClone();
    }

    @Override
    public ImageOptions clone() {
        // Gives an independent copy, so later setters on it do not change this instance.
        return (ImageOptions) super.clone();
    }

    @Override
    public ImageOptions centerCrop() {
        return (ImageOptions) super.centerCrop();
    }

    @Override
    public ImageOptions decode(Class cls) {
        return (ImageOptions) super.decode(cls);
    }

    @Override
    public ImageOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageOptions dontTransform() {
        return (ImageOptions) super.dontTransform();
    }

    @Override
    public ImageOptions downsample(DownsampleStrategy strategy) {
        return (ImageOptions) super.downsample(strategy);
    }

    @Override
    public ImageOptions error(int value) {
        return (ImageOptions) super.error(value);
    }

    @Override
    public ImageOptions error(Drawable drawable) {
        return (ImageOptions) super.error(drawable);
    }

    @Override
    public ImageOptions fitCenter() {
        return (ImageOptions) super.fitCenter();
    }

    @Override
    public ImageOptions format(DecodeFormat format) {
        return (ImageOptions) super.format(format);
    }

    @Override
    public ImageOptions optionalCenterCrop() {
        // Unlike centerCrop, the optional forms skip the transformation for resource types Glide
        // cannot transform, instead of making the request fail.
        return (ImageOptions) super.optionalCenterCrop();
    }

    @Override
    public ImageOptions optionalCenterInside() {
        return (ImageOptions) super.optionalCenterInside();
    }

    @Override
    public ImageOptions optionalCircleCrop() {
        return (ImageOptions) super.optionalCircleCrop();
    }

    @Override
    public ImageOptions optionalFitCenter() {
        return (ImageOptions) super.optionalFitCenter();
    }

    @Override
    public ImageOptions override(int first, int second) {
        // first is the target width and second the height, in pixels, the same order IntPair uses.
        return (ImageOptions) super.override(first, second);
    }

    @Override
    public ImageOptions placeholder(int value) {
        return (ImageOptions) super.placeholder(value);
    }

    @Override
    public ImageOptions placeholder(Drawable drawable) {
        return (ImageOptions) super.placeholder(drawable);
    }

    @Override
    public ImageOptions priority(Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    @Override
    public ImageOptions set(Option option, Object obj) {
        return (ImageOptions) super.set(option, obj);
    }

    /**
     * The key becomes part of the cache key, so a new key makes Glide load again rather than reuse
     * a cached result.
     */
    @Override
    public ImageOptions signature(Key key) {
        return (ImageOptions) super.signature(key);
    }

    /**
     * Glide accepts only values from 0 to 1 and throws IllegalArgumentException otherwise; 0.5
     * loads at half the target size.
     */
    @Override
    public ImageOptions sizeMultiplier(float value) {
        return (ImageOptions) super.sizeMultiplier(value);
    }

    /**
     * true keeps results out of the memory cache; the disk cache is still set by
     * diskCacheStrategy.
     */
    @Override
    public ImageOptions skipMemoryCache(boolean flag) {
        return (ImageOptions) super.skipMemoryCache(flag);
    }

    @Override
    public ImageOptions theme(Resources.Theme theme) {
        return (ImageOptions) super.theme(theme);
    }

    @Override
    public ImageOptions transform(Transformation transformation) {
        return (ImageOptions) super.transform(transformation);
    }

    @Override
    public ImageOptions useAnimationPool(boolean flag) {
        return (ImageOptions) super.useAnimationPool(flag);
    }

}
