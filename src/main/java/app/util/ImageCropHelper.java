package app.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The system crop screen (com.android.camera.action.CROP) for a photo the web pages asked for: it
 * crops the picture at source into a square-or-given aspect of outputX x outputY pixels and writes
 * the JPEG to output instead of returning it in the result.
 */
public final class ImageCropHelper {

    private ImageCropHelper() {
    }

    public static Intent buildCropIntent(Uri source, Uri output, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", outputX);
        intent.putExtra("aspectY", outputY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }

    public static Intent createCropIntent(Uri source, Uri output, int outputX, int outputY) {
        return buildCropIntent(source, output, outputX, outputY);
    }
}
