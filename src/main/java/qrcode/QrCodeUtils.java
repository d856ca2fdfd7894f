/*
 * Renders ZXing bit matrices as ARGB bitmaps with a black foreground. Every public method ends in
 * the private six-argument encode, which returns null for null or empty content, a non-positive
 * size, or a writer failure. createQrCode alone reinterprets its third argument, and createBarcode
 * alone uses CODE 128.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

import app.util2.Logger;

/**
 * QR codes and bar codes (ZXing) as bitmaps: black modules on white. createQrCode's third
 * argument is the height, or, when it is a colour (it has alpha bits), the background colour of a
 * square code.
 */
public abstract class QrCodeUtils {

    public static Bitmap createQrCode(String content, int width, int heightOrBackground) {
        // Values from 0 to 0xFFFFFF are heights; anything else is a colour. For example,
        // createQrCode(s, 300, 200) gives a 300x200 code on white. createQrCode(s, 300,
        // Color.WHITE) is negative, so it gives a 300x300 code on white.
        boolean isColor = heightOrBackground < 0 || heightOrBackground > 0xFFFFFF;
        int height = isColor ? width : heightOrBackground;
        int background = isColor ? heightOrBackground : Color.WHITE;
        return encode(content, BarcodeFormat.QR_CODE, width, height, Color.BLACK, background);
    }

    public static Bitmap encode(String content, int width, int height) {
        return encode(content, BarcodeFormat.QR_CODE, width, height, Color.BLACK, Color.WHITE);
    }

    public static Bitmap generateQrCode(String content, int width, int height) {
        return encode(content, BarcodeFormat.QR_CODE, width, height, Color.BLACK, Color.WHITE);
    }

    /** A CODE 128 bar code (the pay code). */
    public static Bitmap createBarcode(String content, int width, int height) {
        return encode(content, BarcodeFormat.CODE_128, width, height, Color.BLACK, Color.WHITE);
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height, int foreground, int background) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // The margin is one module of blank border around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            // The size is taken from the matrix, not the arguments, so the pixel array always
            // matches what ZXing produced.
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Pixels are stored row by row at y * w + x; with w = 200, module (5, 2) lands
                    // at index 405.
                    pixels[y * w + x] = matrix.get(x, y) ? foreground : background;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            Logger.logError("QrCodeUtils " + e);
            return null;
        }
    }

    public static Bitmap createQrBitmap(String content, int width, int height) {
        return encode(content, width, height);
    }
}
