package scan;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import camera.ScanCameraManager;

/**
 * Helpers of the scan screen: the torch, and decoding a code from a picked picture.
 */
public class QrCodeUtils {

    /** Switches the camera's torch; nothing happens while no camera is open. */
    public static void setFlashlight(boolean on) {
        ScanCameraManager manager = ScanCameraManager.get();
        if (manager != null) {
            manager.setTorch(on);
        }
    }

    /**
     * Decodes the QR code (or barcode) in bitmap.
     *
     * @return the result, or null when bitmap is null or holds no readable code
     */
    public static Result decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (Exception e) {
            return null;
        }
    }
}
