package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.image.IntPair;
import app.util2.Logger;

/**
 * Bitmap helpers: drawing a view into a bitmap (for share posters), rounding corners, decoding a
 * picture scaled down to a size, writing the scaled copy as the picture's thumbnail file, and
 * Base64 for uploads. A size is an IntPair of width (first) and height (second); a picture is
 * sampled down by powers of two until it fits, then turned upright by its EXIF angle.
 */
public abstract class BitmapUtils extends BitmapUtils2 {

    // ---- a view drawn into a bitmap ----

    /**
     * Draws the view at its laid-out size. With whiteBackground the bitmap is filled white first,
     * so transparent parts of the view do not turn black once compressed to JPEG. Null when the
     * view has no size yet or memory runs out.
     */
    public static Bitmap captureView(View view, boolean whiteBackground) {
        if (view == null) {
            return null;
        }
        return createBitmapFromView(view, view.getWidth(), view.getHeight(), whiteBackground);
    }

    public static Bitmap viewToBitmap(View view, boolean whiteBackground) {
        return captureView(view, whiteBackground);
    }

    public static Bitmap getViewBitmap(View view, boolean whiteBackground) {
        return captureView(view, whiteBackground);
    }

    public static Bitmap createViewBitmap(View view, boolean whiteBackground) {
        return captureView(view, whiteBackground);
    }

    public static Bitmap fromView(View view, boolean whiteBackground) {
        return captureView(view, whiteBackground);
    }

    public static Bitmap getBitmapFromView(View view, boolean whiteBackground) {
        return captureView(view, whiteBackground);
    }

    public static Bitmap captureViewBitmap(View view, boolean whiteBackground) {
        return captureView(view, whiteBackground);
    }

    public static Bitmap createBitmapFromView(View view, boolean whiteBackground) {
        return captureView(view, whiteBackground);
    }

    /** Draws the view at the given size, on white. */
    public static Bitmap createBitmapFromView(View view, int width, int height) {
        return createBitmapFromView(view, width, height, true);
    }

    private static Bitmap createBitmapFromView(View view, int width, int height, boolean whiteBackground) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (whiteBackground) {
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            Logger.logError("createBitmapFromView out of memory");
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** A copy with a white border of padding pixels on every side. */
    public static Bitmap addPadding(Bitmap bitmap, int padding) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth() + padding * 2, bitmap.getHeight() + padding * 2,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, padding, padding, null);
        return out;
    }

    // ---- rounded corners ----

    /** A copy whose corners are cut to the radius (pixels); outside the corners is transparent. */
    public static Bitmap roundCorners(Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }

    public static Bitmap toRoundCorner(Bitmap bitmap, float radius) {
        return roundCorners(bitmap, radius);
    }

    public static Bitmap roundCorner(Bitmap bitmap, float radius) {
        return roundCorners(bitmap, radius);
    }

    public static Bitmap roundBitmap(Bitmap bitmap, float radius) {
        return roundCorners(bitmap, radius);
    }

    public static Bitmap toRoundedBitmap(Bitmap bitmap, float radius) {
        return roundCorners(bitmap, radius);
    }

    public static Bitmap toRoundBitmap(Bitmap bitmap, float radius) {
        return roundCorners(bitmap, radius);
    }

    public static Bitmap addRoundedCorners(Bitmap bitmap, float radius) {
        return roundCorners(bitmap, radius);
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius) {
        return roundCorners(bitmap, radius);
    }

    public static Bitmap roundBitmapCorners(Bitmap bitmap, float radius) {
        return roundCorners(bitmap, radius);
    }

    /** The share image: the bitmap with rounded corners. */
    public static Bitmap toImageData(Bitmap bitmap, float radius) {
        return roundCorners(bitmap, radius);
    }

    /** The share image: the bitmap with rounded corners. */
    public static Bitmap scaleBitmap(Bitmap bitmap, float radius) {
        return roundCorners(bitmap, radius);
    }

    /** The share image: the bitmap with rounded corners. */
    public static Bitmap compressBitmap(Bitmap bitmap, float radius) {
        return roundCorners(bitmap, radius);
    }

    /**
     * A blurred copy: the bitmap is shrunk by the radius and drawn back to its size with
     * filtering, then its corners are rounded by the same radius.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        int factor = Math.max(2, (int) radius);
        int w = Math.max(1, bitmap.getWidth() / factor);
        int h = Math.max(1, bitmap.getHeight() / factor);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
        return roundCorners(blurred, radius);
    }

    // ---- decoding a picture to a size ----

    /** The EXIF rotation of a JPEG in degrees (0, 90, 180 or 270); 0 when it can't be read. */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    public static int readRotationDegree(String path) {
        return readPictureDegree(path);
    }

    /**
     * Decodes the file with the largest power-of-two sample size that still leaves it at least
     * as large as the size (first = width, second = height). Not rotated. Null if it can't be read.
     */
    public static Bitmap decodeSampledBitmap(String path, IntPair size) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int reqW = size == null ? 0 : size.getFirst();
        int reqH = size == null ? 0 : size.getSecond();
        int sample = 1;
        if (reqW > 0 && reqH > 0) {
            while (opts.outWidth / (sample * 2) >= reqW && opts.outHeight / (sample * 2) >= reqH) {
                sample *= 2;
            }
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(path, opts);
        } catch (OutOfMemoryError e) {
            Logger.logError("decodeSampledBitmap out of memory");
            return null;
        }
    }

    /** decodeSampledBitmap, turned upright by the EXIF angle. */
    public static Bitmap decodeUri(String path, IntPair size) {
        Bitmap bitmap = decodeSampledBitmap(path, size);
        int degree = readPictureDegree(path);
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap decodeScaledBitmap(String path, IntPair size) {
        return decodeUri(path, size);
    }

    public static Bitmap compressUri(String path, IntPair size) {
        return decodeUri(path, size);
    }

    public static Bitmap decodeSampledUri(String path, IntPair size) {
        return decodeUri(path, size);
    }

    public static Bitmap loadBitmap(String path, IntPair size) {
        return decodeUri(path, size);
    }

    public static Bitmap scaleFromUri(String path, IntPair size) {
        return decodeUri(path, size);
    }

    // ---- a picture and its thumbnail file ----

    /**
     * The picture as the image lists hold it: the original path and a thumbnail decoded to the
     * size, upright, written as JPEG into the cache folder. If no thumbnail can be made the
     * original stands for it.
     */
    public static LocalImageHelper.LocalFile createLocalFile(String path, IntPair size) {
        LocalImageHelper.LocalFile file = new LocalImageHelper.LocalFile();
        file.setOriginalUri(path);
        file.setThumbnailUri(path);
        file.setModifyDate(System.currentTimeMillis());
        Bitmap thumb = decodeUri(path, size);
        if (thumb != null) {
            File dir = BaseApplication.getInstance().getCacheDir();
            File out = new File(dir, "thumb_" + System.currentTimeMillis() + ".jpg");
            if (saveBitmapToFile(thumb, out.getPath(), 90)) {
                file.setThumbnailUri(out.getPath());
            }
        }
        return file;
    }

    /** A recorded video: the original path and a frame of it, scaled to the size, as thumbnail. */
    public static LocalImageHelper.LocalFile loadThumbnail(String videoPath, IntPair size) {
        LocalImageHelper.LocalFile file = new LocalImageHelper.LocalFile();
        file.setOriginalUri(videoPath);
        file.setThumbnailUri(videoPath);
        file.setModifyDate(System.currentTimeMillis());
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (frame != null) {
            if (size != null && size.getFirst() > 0 && size.getSecond() > 0) {
                frame = ThumbnailUtils.extractThumbnail(frame, size.getFirst(), size.getSecond());
            }
            File out = new File(BaseApplication.getInstance().getCacheDir(), "thumb_" + System.currentTimeMillis() + ".jpg");
            if (saveBitmapToFile(frame, out.getPath(), 90)) {
                file.setThumbnailUri(out.getPath());
            }
        }
        return file;
    }

    public static LocalImageHelper.LocalFile toLocalFile(String path, IntPair size) {
        return createLocalFile(path, size);
    }

    public static LocalImageHelper.LocalFile compressToLocalFile(String path, IntPair size) {
        return createLocalFile(path, size);
    }

    public static LocalImageHelper.LocalFile compressImage(String path, IntPair size) {
        return createLocalFile(path, size);
    }

    public static LocalImageHelper.LocalFile compressLocalFile(String path, IntPair size) {
        return createLocalFile(path, size);
    }

    public static LocalImageHelper.LocalFile buildLocalFile(String path, IntPair size) {
        return createLocalFile(path, size);
    }

    public static LocalImageHelper.LocalFile buildLocalFiles(String path, IntPair size) {
        return createLocalFile(path, size);
    }

    public static LocalImageHelper.LocalFile compressToSize(String path, IntPair size) {
        return createLocalFile(path, size);
    }

    public static LocalImageHelper.LocalFile decodeFile(String path, IntPair size) {
        return createLocalFile(path, size);
    }

    public static LocalImageHelper.LocalFile loadLocalFile(String path, IntPair size) {
        return createLocalFile(path, size);
    }

    public static LocalImageHelper.LocalFile loadScaled(String path, IntPair size) {
        return createLocalFile(path, size);
    }

    public static LocalImageHelper.LocalFile loadScaledImage(String path, IntPair size) {
        return createLocalFile(path, size);
    }

    public static LocalImageHelper.LocalFile scaleImage(String path, IntPair size) {
        return createLocalFile(path, size);
    }

    public static LocalImageHelper.LocalFile scaleToLocalFile(String path, IntPair size) {
        return createLocalFile(path, size);
    }

    public static LocalImageHelper.LocalFile decodeScaled(String path, IntPair size) {
        return createLocalFile(path, size);
    }

    /** createLocalFile as a list of one, for the screens that take a list of pictures. */
    public static List<LocalImageHelper.LocalFile> createLocalFiles(String path, IntPair size) {
        List<LocalImageHelper.LocalFile> list = new ArrayList<>();
        list.add(createLocalFile(path, size));
        return list;
    }

    public static List<LocalImageHelper.LocalFile> toLocalFiles(String path, IntPair size) {
        return createLocalFiles(path, size);
    }

    public static List<LocalImageHelper.LocalFile> buildLocalImageList(String path, IntPair size) {
        return createLocalFiles(path, size);
    }

    public static List<LocalImageHelper.LocalFile> buildImageList(String path, IntPair size) {
        return createLocalFiles(path, size);
    }

    public static List<LocalImageHelper.LocalFile> decodeImageFiles(String path, IntPair size) {
        return createLocalFiles(path, size);
    }

    public static List<LocalImageHelper.LocalFile> decodeLocalFile(String path, IntPair size) {
        return createLocalFiles(path, size);
    }

    public static List<LocalImageHelper.LocalFile> decodeToLocalFile(String path, IntPair size) {
        return createLocalFiles(path, size);
    }

    // ---- files and Base64 ----

    /** Writes the bitmap as JPEG at the quality; false if it could not be written. */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path, int quality) {
        if (bitmap == null || path == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            Logger.logError("saveBitmapToFile " + e);
            return false;
        }
    }

    public static boolean compressAndSave(Bitmap bitmap, String path, int quality) {
        return saveBitmapToFile(bitmap, path, quality);
    }

    /** The bitmap as JPEG (quality 100) in Base64, the form the upload operations take. */
    public static String encodeBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static String toBase64(Bitmap bitmap) {
        return encodeBase64(bitmap);
    }

    public static String encodeBitmap(Bitmap bitmap) {
        return encodeBase64(bitmap);
    }

    /** The picture file at the path (mostly a thumbnail), decoded and given as Base64 JPEG. */
    public static String encodeUri(String path) {
        return encodeBase64(path == null ? null : BitmapFactory.decodeFile(path));
    }

    public static String encodeUriBase64(String path) {
        return encodeUri(path);
    }

    public static String encodeBase64Uri(String path) {
        return encodeUri(path);
    }

    public static String thumbnailToBase64(String path) {
        return encodeUri(path);
    }

    /** The picture and its scaled thumbnail file, as the image lists hold them (createLocalFile). */
    public static LocalImageHelper.LocalFile loadScaledBitmap(String path, IntPair size) {
        return createLocalFile(path, size);
    }

    public static Bitmap decodeBitmap(String path, IntPair size) {
        return decodeUri(path, size);
    }

    public static int getRotationDegree(String path) {
        return readPictureDegree(path);
    }

    public static boolean compressToFile(Bitmap bitmap, String path, int quality) {
        return saveBitmapToFile(bitmap, path, quality);
    }
}
