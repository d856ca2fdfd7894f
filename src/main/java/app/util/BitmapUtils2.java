/*
 * Provides image helpers: sizing a displayed image from the width and height packed into its file
 * name, decoding bitmaps from a raw resource or a file in the lighter RGB_565 format, decoding a
 * large file down-sampled by a power of two, and releasing an ImageView's bitmap. calcImageSize
 * relies on parseImageSizeFromName. That method reads the last two underscore-separated numbers
 * before the extension, which is the layout AppHelper.buildImagePath writes.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import app.image.IntPair;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public abstract class BitmapUtils2 {

    /**
     * 根据图片名中的宽高计算合理的显示大小
     */
    public static app.image.IntPair calcImageSize(String strValue, Context cxt) {
        // first and second are the last-but-one and last numbers of the name. Shapes are sorted by
        // ratio against the screen width. second at least 2.5×first gives 40% of the screen width
        // and 2.5× that height. first at least 2.5×second gives 85% width and screenWidth·200/375
        // height. Milder tall shapes get 50% width and milder wide ones 85%, each scaled by
        // second/first, and a square gets 75% on both sides. On a 1080 px screen, 720 and 1280
        // give 540 by 1280·540/720 = 960. Missing or non-positive numbers return null.
        IntPair intPair = parseImageSizeFromName(strValue);
        if (intPair != null && intPair.getSecond() > 0 && intPair.getFirst() > 0) {
            IntPair returnPair = new IntPair();
            if ((intPair.getFirst() * 2.5) <= intPair.getSecond()) {//高大于宽的情况
                int width = (int) (NavigationBarUtils.getScreenWidth(cxt) * 0.4);
                int height = (int) (width * 2.5);
                returnPair.setFirst(width);
                returnPair.setSecond(height);
            } else if ((intPair.getSecond() * 2.5) <= intPair.getFirst()) {//宽大于高的情况
                int width = (int) (NavigationBarUtils.getScreenWidth(cxt) * 0.85);
                int height = NavigationBarUtils.getScreenWidth(cxt) * 200 / 375;
                returnPair.setFirst(width);
                returnPair.setSecond(height);
            } else if (intPair.getSecond() < (intPair.getFirst() * 2.5) && intPair.getSecond() > intPair.getFirst()) {//高大于宽的情况
                int width = NavigationBarUtils.getScreenWidth(cxt) * 50 / 100;
                int height = intPair.getSecond() * width / intPair.getFirst();
                returnPair.setFirst(width);
                returnPair.setSecond(height);
            } else if (intPair.getFirst() < (intPair.getSecond() * 2.5) && intPair.getFirst() > intPair.getSecond()) {//宽大于高的情况
                int width = NavigationBarUtils.getScreenWidth(cxt) * 85 / 100;
                int height = intPair.getSecond() * width / intPair.getFirst();
                returnPair.setFirst(width);
                returnPair.setSecond(height);
            } else if (intPair.getFirst() == intPair.getSecond()) {
                int mm = NavigationBarUtils.getScreenWidth(cxt) * 75 / 100;
                returnPair.setFirst(mm);
                returnPair.setSecond(mm);
            } else {
                return intPair;
            }
            return returnPair;
        }
        return null;
    }

    public static app.image.IntPair parseImageSizeFromName(String filePath) {
        app.image.IntPair sizePair = null;
        if (!TextTimeUtils.isEmptyOrNull(filePath)) {
            // A "/" is required at an index above 0, so a bare name without a directory returns
            // null, and the dot is searched for only after it. "dir/abc_720_1280.png" gives
            // "abc_720_1280", so first is 720 and second is 1280. Fewer than three parts, or a
            // part that is not an int, also give null.
            int start = filePath.lastIndexOf("/");//获取最后一个‘/’
            if (start > 0) {
                int end = filePath.indexOf(".", start);
                if (end > 0) {
                    String fileName = filePath.substring(start + 1, end);
                    String[] ss = fileName.split("_");
                    if (ss != null && ss.length >= 3) {
                        sizePair = new app.image.IntPair();
                        String hStr = ss[ss.length - 2];
                        String wStr = ss[ss.length - 1];
                        try {
                            int h = Integer.parseInt(hStr);
                            int w = Integer.parseInt(wStr);
                            sizePair.setFirst(h);
                            sizePair.setSecond(w);
                        } catch (Exception e) {
                            sizePair = null;
                        }
                    }
                }
            }
        }
        return sizePair;
    }

    /**
     * 新加载本地资源图片的方法
     */
    public static Bitmap loadRawBitmap(Context cxt, int compressId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, and it drops
        // transparency.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // The stream is closed in finally, so it is released even when decoding throws; a close
        // failure is ignored.
        InputStream is = cxt.getResources().openRawResource(compressId);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 根据本地路径获取图片bitmap
     */
    public static Bitmap loadLocalBitmap(String url) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // A missing file is logged and gives null. BitmapFactory also returns null when the
            // data cannot be decoded.
            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis, null, options);
            } finally {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        } catch (FileNotFoundException fe) {
            Logger.logError("getLoacalBitmap load url error!!!");
            return null;
        }
    }

    /**
     * 回收指定的ImageView，其Drawable须为BitmapDrawable，会执行Bitmap的recycle
     */
    public static void recycleImageView(ImageView imageView) {
        if (imageView != null && imageView.getDrawable() != null) {
            Drawable drawable = imageView.getDrawable();

            // The view is cleared before recycle() so it no longer draws the recycled bitmap.
            // System.gc() is only a hint to the runtime.
            Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
            if (bmp != null) {
                imageView.setImageDrawable(null);
                bmp.recycle();
            }
            System.gc();
        }
    }

    /**
     * 按2的幂缩小采样，直到宽高都不超过1000
     */
    public static Bitmap decodeScaledBitmap(String jPath) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(jPath)));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass only reads the bounds into outWidth and outHeight. That pass consumes the
        // stream, so it is then closed and reopened.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, opts);
        in.close();

        int sampleSize = 0;
        int scale = 1000;
        // Each step halves both sides until neither exceeds 1000. For 4000×3000 the loop stops at
        // step 2 (1000 and 750), so inSampleSize is 2² = 4 and the result is about 1000×750.
        while (opts.outWidth >> (sampleSize) > scale
                || opts.outHeight >> (sampleSize) > scale) {
            sampleSize++;
        }

        in = new BufferedInputStream(new FileInputStream(new File(jPath)));
        opts.inSampleSize = (int) Math.pow(2.0D, sampleSize);
        opts.inJustDecodeBounds = false;
        Bitmap bm;
        try {
            bm = BitmapFactory.decodeStream(in, null, opts);
        } finally {
            in.close();
        }
        return bm;
    }

    // ---- the names the callers use ----

    /** A bundled image resource as a bitmap (loadRawBitmap). */
    public static Bitmap decodeResource(Context cxt, int resId) {
        return loadRawBitmap(cxt, resId);
    }

    /** A local image file as a bitmap, null when the file is missing (loadLocalBitmap). */
    public static Bitmap decodeFile(String path) {
        return loadLocalBitmap(path);
    }

    public static app.image.IntPair parseImageSize(String filePath) {
        return parseImageSizeFromName(filePath);
    }

    public static app.image.IntPair getDisplayImageSize(String strValue, Context cxt) {
        return calcImageSize(strValue, cxt);
    }
}
