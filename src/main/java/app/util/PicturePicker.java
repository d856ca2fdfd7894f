/*
 * Opens a single-picture gallery with a camera entry through PictureSelector and, when compression
 * is on, shrinks each chosen picture to fit the configured bounds before the selector returns it
 * through the screen's launcher. The setters only store values that open() reads when it runs, so
 * they must be called before open(); a later change applies only to the next open(). release()
 * clears the context and launcher, after which open() does nothing.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks one picture from the gallery with PictureSelector; the result comes back through the
 * screen's launcher (PictureSelector.obtainSelectorList reads it). With compression on, a picture
 * larger than maxWidth x maxHeight is scaled down into a JPEG in the app's cache first.
 */
public class PicturePicker {

    private Context context;
    private ActivityResultLauncher<Intent> launcher;
    /**
     * A bound of 0 or less, the default, leaves that side unlimited; with both at 0 the compressor
     * keeps every picture as it is.
     */
    private int maxWidth;
    private int maxHeight;
    private boolean compress;

    public PicturePicker(Context context, ActivityResultLauncher<Intent> launcher) {
        this.context = context;
        this.launcher = launcher;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    /** Opens the gallery for one picture. */
    public void open() {
        // Stops use after release() or on a picker built with null arguments.
        if (context == null || launcher == null) {
            return;
        }
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .isDisplayCamera(true)
                .setImageEngine(new GlideImageEngine())
                .setCompressEngine(compress ? new ScaleCompressEngine(maxWidth, maxHeight) : null)
                .forResult(launcher);
    }

    /** Drops the screen's context and launcher once the screen is gone. */
    public void release() {
        context = null;
        launcher = null;
    }

    /** Shows the gallery's pictures with Glide. */
    private static final class GlideImageEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }

    /**
     * Scales each picture down to fit maxWidth x maxHeight (a bound of 0 means none) into a JPEG in
     * the cache; a picture that fits, or one that can't be read, is kept as it is (null result).
     */
    private static final class ScaleCompressEngine implements CompressFileEngine {
        private final int maxWidth;
        private final int maxHeight;

        ScaleCompressEngine(int maxWidth, int maxHeight) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // Each source is reported back under its URI string; a failure on one picture yields
            // null for it and the loop goes on with the rest.
            for (Uri uri : source) {
                String out = null;
                try {
                    out = scale(context, uri);
                } catch (Exception e) {
                    out = null;
                }
                if (call != null) {
                    call.onCallback(uri.toString(), out);
                }
            }
        }

        private String scale(Context context, Uri uri) throws Exception {
            // The first pass reads only the pixel size, without allocating the picture.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
            int rotation = 0;
            // The ExifInterface constructor that takes an InputStream needs API 24; on older
            // versions the rotation stays 0 and the picture is measured and written as stored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                in = context.getContentResolver().openInputStream(uri);
                try {
                    if (in != null) {
                        int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL);
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                            rotation = 90;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                            rotation = 180;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                            rotation = 270;
                        }
                    }
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
            }
            // Bounds are checked against the upright size, so a 90 or 270 degree turn swaps width
            // and height: a stored 4000x3000 photo tagged ROTATE_90 is measured as 3000 wide and
            // 4000 high.
            boolean turned = rotation == 90 || rotation == 270;
            int width = turned ? bounds.outHeight : bounds.outWidth;
            int height = turned ? bounds.outWidth : bounds.outHeight;
            boolean fits = (maxWidth <= 0 || width <= maxWidth) && (maxHeight <= 0 || height <= maxHeight);
            // A size of 0 or less means the stream could not be decoded, so the original is kept.
            if (width <= 0 || height <= 0 || fits) {
                return null;
            }
            // The ratio is the smaller of the per-side ratios, so both sides end within their
            // bounds: with bounds 1080x1920 and the 3000x4000 upright size, ratio = min(1080/3000,
            // 1920/4000) = min(0.36, 0.48) = 0.36.
            float ratio = 1f;
            if (maxWidth > 0) {
                ratio = Math.min(ratio, maxWidth / (float) width);
            }
            if (maxHeight > 0) {
                ratio = Math.min(ratio, maxHeight / (float) height);
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            // The sample size decodes a smaller picture to save memory without going below the
            // target: 1/0.36 floors to 2, so the 4000x3000 picture is decoded at about 2000x1500,
            // and the decoder may round the value down to a power of two.
            decode.inSampleSize = Math.max(1, (int) Math.floor(1f / ratio));
            Bitmap bitmap;
            in = context.getContentResolver().openInputStream(uri);
            try {
                bitmap = BitmapFactory.decodeStream(in, null, decode);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
            if (bitmap == null) {
                return null;
            }
            // The exact target uses the stored size because rotation comes after: 4000x3000 times
            // 0.36 gives 1440x1080, with at least 1 pixel per side.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bounds.outWidth * ratio)),
                    Math.max(1, Math.round(bounds.outHeight * ratio)), true);
            // Turning last makes the example 1080x1440, within the 1080x1920 bounds.
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                scaled = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, true);
            }
            // The file goes in the app's cache directory under a time-based name, and its path is
            // what the selector receives as the compressed result.
            File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
            OutputStream os = new FileOutputStream(file);
            try {
                // JPEG at quality 90, matching the .jpg name.
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } finally {
                os.close();
            }
            return file.getPath();
        }
    }
}
