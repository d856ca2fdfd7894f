/*
 * Decodes a barcode from an Android bitmap with ZXing, first using a hybrid binarizer and, if that
 * fails, a global histogram binarizer over the same pixels. A shared static hint map limits
 * recognition to the listed formats, which go beyond QR codes, and sets UTF-8 text. Every failure
 * ends in a null result rather than an exception.
 */
package app.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import app.util2.Logger;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public abstract class QrCodeDecoder {

    /**
     * Raw, public and mutable: every decode reads this one map, so entries added elsewhere change
     * all later decodes.
     */
    public static final Map DECODE_HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        List<BarcodeFormat> decodeFormats = new ArrayList<>();
        decodeFormats.add(BarcodeFormat.AZTEC);
        decodeFormats.add(BarcodeFormat.CODABAR);
        decodeFormats.add(BarcodeFormat.CODE_39);
        decodeFormats.add(BarcodeFormat.CODE_93);
        decodeFormats.add(BarcodeFormat.CODE_128);
        decodeFormats.add(BarcodeFormat.DATA_MATRIX);
        decodeFormats.add(BarcodeFormat.EAN_8);
        decodeFormats.add(BarcodeFormat.EAN_13);
        decodeFormats.add(BarcodeFormat.ITF);
        decodeFormats.add(BarcodeFormat.MAXICODE);
        decodeFormats.add(BarcodeFormat.PDF_417);
        decodeFormats.add(BarcodeFormat.QR_CODE);
        decodeFormats.add(BarcodeFormat.RSS_14);
        decodeFormats.add(BarcodeFormat.RSS_EXPANDED);
        decodeFormats.add(BarcodeFormat.UPC_A);
        decodeFormats.add(BarcodeFormat.UPC_E);
        decodeFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        DECODE_HINTS.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);
        DECODE_HINTS.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        DECODE_HINTS.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    public static Result decodeQrCode(Bitmap bitmap) {
        RGBLuminanceSource source = null;
        MultiFormatReader reader = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Pixels are copied as packed ARGB ints, one per pixel, e.g. a 300x200 bitmap needs
            // 60,000 ints.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);
            reader = new MultiFormatReader();
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), DECODE_HINTS);
        } catch (Exception e) {
            // Both a failure to find a code and unexpected errors such as a null bitmap land here;
            // a retry is possible only when the luminance source was already built.
            Logger.logError(e.toString());
            // 混合二值化识别失败时改用全局直方图二值化再试一次
            if (source != null) {
                try {
                    return new MultiFormatReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), DECODE_HINTS);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        } catch (OutOfMemoryError error) {
            // 内存不足时返回 null
        } finally {
            // Runs on every path; the retry uses its own fresh reader, so only the first one is
            // reset here.
            if (reader != null) {
                reader.reset();
            }
        }
        // Reached after a failed retry, an OutOfMemoryError, or an exception thrown before the
        // source existed.
        return null;
    }
}
