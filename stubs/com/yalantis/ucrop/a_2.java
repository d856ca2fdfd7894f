/*
 * Stand-in for the uCrop fork's UCrop under its obfuscated name com.yalantis.ucrop.a_2 (the lucksiege uCrop
 * fork is not served by the registry). Written from the app's calls (activity/ypay/YpayActivity,
 * activity/battery/BatteryBindAlipayActivity): i(src, dst, list) = of, l(options) = withOptions,
 * j(engine) = setImageEngine, k(activity, fragment, requestCode) = start; nested a_3 = Options.
 *
 * There is no crop screen in the stand-in: start() crops at once, without user input. It decodes the
 * source, cuts the centre to the options' aspect ratio (q), scales it down to the options' largest size (r),
 * writes it as JPEG to the destination and gives the fragment its result on the main looper:
 * RESULT_OK with the destination under "output" and "com.yalantis.ucrop.OutputUri" (what PictureSelector's
 * Crop.getOutput reads), or 96 with the error under "com.yalantis.ucrop.Error".
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class a_2 {

    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final int RESULT_ERROR = 96;

    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSource;
    private a_3 options = new a_3();
    private xg.c_2 engine;

    private a_2(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource == null ? new ArrayList<String>() : new ArrayList<>(dataSource);
    }

    /** of(source, destination, list of the paths to crop). */
    public static a_2 i(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new a_2(source, destination, dataSource);
    }

    /** withOptions. */
    public a_2 l(a_3 options) {
        this.options = options == null ? new a_3() : options;
        return this;
    }

    /** setImageEngine. */
    public a_2 j(xg.c_2 engine) {
        this.engine = engine;
        return this;
    }

    /** start: crops at once and reports to the fragment's onActivityResult with the request code. */
    public void k(Activity activity, final Fragment fragment, final int requestCode) {
        final Intent data = new Intent();
        int resultCode;
        try {
            int[] size = crop(activity.getContentResolver());
            data.putExtra("output", destination);
            data.putExtra(EXTRA_OUTPUT_URI, destination);
            data.putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, size[0]);
            data.putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
            resultCode = Activity.RESULT_OK;
        } catch (Exception e) {
            data.putExtra(EXTRA_ERROR, e);
            resultCode = RESULT_ERROR;
        }
        final int code = resultCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fragment != null && fragment.isAdded()) {
                    fragment.onActivityResult(requestCode, code, data);
                }
            }
        });
    }

    private int[] crop(ContentResolver resolver) throws Exception {
        Bitmap src;
        InputStream in = resolver.openInputStream(source);
        if (in == null) {
            throw new IllegalStateException("cannot open " + source);
        }
        try {
            src = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (src == null) {
            throw new IllegalStateException("not an image: " + source);
        }
        int w = src.getWidth();
        int h = src.getHeight();
        float ratioX = options.getFloat(a_3.KEY_ASPECT_X);
        float ratioY = options.getFloat(a_3.KEY_ASPECT_Y);
        int cropW = w;
        int cropH = h;
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if (w / (float) h > ratio) {
                cropW = Math.max(1, Math.round(h * ratio));
            } else {
                cropH = Math.max(1, Math.round(w / ratio));
            }
        }
        Bitmap out = Bitmap.createBitmap(src, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        int maxW = options.getInt(a_3.KEY_MAX_WIDTH);
        int maxH = options.getInt(a_3.KEY_MAX_HEIGHT);
        if (maxW > 0 && maxH > 0 && (cropW > maxW || cropH > maxH)) {
            float scale = Math.min(maxW / (float) cropW, maxH / (float) cropH);
            out = Bitmap.createScaledBitmap(out, Math.max(1, Math.round(cropW * scale)),
                    Math.max(1, Math.round(cropH * scale)), true);
        }
        int quality = options.getInt(a_3.KEY_QUALITY);
        OutputStream os = resolver.openOutputStream(destination);
        if (os == null) {
            throw new IllegalStateException("cannot write " + destination);
        }
        try {
            out.compress(Bitmap.CompressFormat.JPEG, quality > 0 ? quality : 90, os);
        } finally {
            os.close();
        }
        return new int[]{out.getWidth(), out.getHeight()};
    }

    /**
     * The crop options under their obfuscated setter names. Known meanings: q(x, y) aspect ratio,
     * r(w, h) largest result size, g(dir) output folder, m(types...) mime types not to crop,
     * j(quality), n/o/p colours of the crop screen; the other flags are kept as given.
     */
    public static class a_3 {

        static final String KEY_ASPECT_X = "aspectX";
        static final String KEY_ASPECT_Y = "aspectY";
        static final String KEY_MAX_WIDTH = "maxWidth";
        static final String KEY_MAX_HEIGHT = "maxHeight";
        static final String KEY_QUALITY = "quality";

        private final Bundle values = new Bundle();

        public Bundle getOptionBundle() {
            return values;
        }

        float getFloat(String key) {
            return values.getFloat(key, 0f);
        }

        int getInt(String key) {
            return values.getInt(key, 0);
        }

        public void b(boolean v) {
            values.putBoolean("b", v);
        }

        public void c(boolean v) {
            values.putBoolean("c", v);
        }

        public void d(boolean v) {
            values.putBoolean("d", v);
        }

        public void e(boolean v) {
            values.putBoolean("e", v);
        }

        public void f(boolean v) {
            values.putBoolean("f", v);
        }

        /** The folder the crop result goes to. */
        public void g(String dir) {
            values.putString("outputDir", dir);
        }

        public void h(boolean v) {
            values.putBoolean("h", v);
        }

        public void i(boolean v) {
            values.putBoolean("i", v);
        }

        /** JPEG quality of the result. */
        public void j(float quality) {
            values.putInt(KEY_QUALITY, Math.round(quality));
        }

        public void k(boolean v) {
            values.putBoolean("k", v);
        }

        public void l(boolean v) {
            values.putBoolean("l", v);
        }

        /** Mime types that are not cropped. */
        public void m(String... mimeTypes) {
            values.putStringArray("skipMimeTypes", mimeTypes);
        }

        public void n(int color) {
            values.putInt("n", color);
        }

        public void o(int color) {
            values.putInt("o", color);
        }

        public void p(int color) {
            values.putInt("p", color);
        }

        /** Aspect ratio of the crop frame. */
        public void q(float x, float y) {
            values.putFloat(KEY_ASPECT_X, x);
            values.putFloat(KEY_ASPECT_Y, y);
        }

        /** Largest size of the result. */
        public void r(int width, int height) {
            values.putInt(KEY_MAX_WIDTH, width);
            values.putInt(KEY_MAX_HEIGHT, height);
        }
    }
}
