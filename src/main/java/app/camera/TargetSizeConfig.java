/*
 * Computes a target resolution that follows the display's orientation and its nearest aspect ratio
 * (4:3 or 16:9), with the short side capped at an expected length, and applies it to image
 * capture. Both constructors run chooseTargetSize once, and the default cap is 1080 pixels.
 * buildImageCapture sets targetSize before delegating to BaseConfig. Preview and analysis pass
 * through unchanged.
 */
package app.camera;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;

import com.king.mlkit.vision.camera.util.LogUtils;

import java.util.Locale;


public class TargetSizeConfig extends BaseConfig {

    public Size targetSize;

    public TargetSizeConfig(Context context) {
        this(context, 1080);
    }

    public TargetSizeConfig(Context context, int expectSize) {
        this.chooseTargetSize(context, expectSize);
    }

    @Override
    public ImageCapture buildImageCapture(ImageCapture.Builder builder) {
        builder.setTargetResolution(this.targetSize);
        return super.buildImageCapture(builder);
    }

    @Override
    public Preview buildPreview(Preview.Builder builder) {
        return super.buildPreview(builder);
    }

    @Override
    public ImageAnalysis buildImageAnalysis(ImageAnalysis.Builder builder) {
        return super.buildImageAnalysis(builder);
    }

    public final void chooseTargetSize(Context context, int expectSize) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        LogUtils.d(String.format(Locale.getDefault(), "displayMetrics: %dx%d", width, height));

        float ratio3x4 = 4.0f / 3;
        float ratio9x16 = 16.0f / 9;

        // In portrait the width is the short side, so expect comes from the width and the height
        // is derived. Example: 1080x2340 with a cap of 1080 gives a ratio of 2.167, which is
        // nearest 16:9, so the size is 1080x1920.
        if (width < height) {
            float ratio = (float) height / width;
            int expect = Math.min(width, expectSize);
            if (Math.abs(ratio - ratio3x4) < Math.abs(ratio - ratio9x16)) {
                this.targetSize = new Size(expect, Math.round(expect * ratio3x4));
            } else {
                this.targetSize = new Size(expect, Math.round(expect * ratio9x16));
            }
        } else {
            // Landscape and square screens come here, with the height as the short side. Example:
            // 1280x800 gives a ratio of 1.6, which is nearer 16:9, and round(800 × 1.778) gives
            // 1422x800.
            int expect = Math.min(height, expectSize);
            float ratio = (float) width / height;
            if (Math.abs(ratio - ratio3x4) < Math.abs(ratio - ratio9x16)) {
                this.targetSize = new Size(Math.round(expect * ratio3x4), expect);
            } else {
                this.targetSize = new Size(Math.round(expect * ratio9x16), expect);
            }
        }

        LogUtils.d("targetSize: " + targetSize);
    }
}
