/*
 * Chooses the CameraX target aspect ratio closest to the device display and applies it to image
 * capture. The constructor measures the screen once through chooseAspectRatio and stores the
 * result in aspectRatio. buildImageCapture sets that value on the builder and then calls the
 * BaseConfig build. Preview and analysis builders pass through unchanged.
 */
package app.camera;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;

import com.king.mlkit.vision.camera.util.LogUtils;

import java.util.Locale;


public final class AspectRatioConfig extends BaseConfig {

    public int aspectRatio;

    public AspectRatioConfig(Context context) {
        this.chooseAspectRatio(context);
    }

    @Override
    public ImageCapture buildImageCapture(ImageCapture.Builder builder) {
        builder.setTargetAspectRatio(aspectRatio);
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

    public final void chooseAspectRatio(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        LogUtils.d(String.format(Locale.getDefault(), "displayMetrics: %dx%d", width, height));

        // Using the min and max sides makes the ratio independent of orientation, so it is always
        // at least 1 and can be compared with 4/3 and 16/9.
        int min = Math.min(width, height);
        int max = Math.max(width, height);
        float ratio = (float) max / min;

        float ratio3x4 = 4.0f / 3;
        float ratio9x16 = 16.0f / 9;

        // Example: a 1080x2340 display gives 2.167, which is 0.833 from 1.333 but only 0.389 from
        // 1.778, so 16:9 wins. An exact tie also goes to 16:9.
        if (Math.abs(ratio - ratio3x4) < Math.abs(ratio - ratio9x16)) {
            // 4:3
            aspectRatio = 0;
        } else {
            // 16:9
            aspectRatio = 1;
        }

        LogUtils.d("aspectRatio: " + aspectRatio);
    }

}
