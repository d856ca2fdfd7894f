/*
 * Builds the ImageEngine handed to PictureSelector, which loads every picture with Glide; each
 * load and each pause or resume first checks the context with
 * ActivityCompatHelper.assertValidRequest and does nothing when the check fails.
 */
package app.picture;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * The image engine the screens hand to PictureSelector: the gallery's pictures, album covers and
 * previews are loaded with Glide, and nothing is loaded into a screen that is already gone.
 */
public final class SelectorEngines {

    private SelectorEngines() {
    }

    public static ImageEngine create() {
        // A new engine on each call; the engine holds no state, so instances are interchangeable.
        return new GlideImageEngine();
    }

    private static final class GlideImageEngine implements ImageEngine {

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            if (!ActivityCompatHelper.assertValidRequest(context)) {
                return;
            }
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            if (!ActivityCompatHelper.assertValidRequest(context)) {
                return;
            }
            // Decodes to the maxWidth by maxHeight size passed in rather than to the view's own
            // size.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            if (!ActivityCompatHelper.assertValidRequest(context)) {
                return;
            }
            // Album covers are decoded as bitmaps of 180 by 180 pixels, cropped to fill.
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            if (!ActivityCompatHelper.assertValidRequest(context)) {
                return;
            }
            // Grid cells use 200 by 200 pixels, centre-cropped, so each thumbnail fills its
            // square.
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // Pausing is skipped for an invalid context, like the loads above.
            if (ActivityCompatHelper.assertValidRequest(context)) {
                Glide.with(context).pauseRequests();
            }
        }

        @Override
        public void resumeRequests(Context context) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                Glide.with(context).resumeRequests();
            }
        }
    }
}
