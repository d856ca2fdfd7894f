/*
 * Stand-in for jenly's com.king.wechat.qrcode.WeChatQRCodeDetector (not served by the registry; the original
 * runs OpenCV's native WeChat QR model, which can't load here). Written from the app's calls: finds and
 * decodes the QR codes in a bitmap with ZXing (served), answering their texts (an empty list when there is
 * none). The points list is not filled: corner points would have to be OpenCV Mats, which need the native
 * library.
 */
package com.king.wechat.qrcode;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class WeChatQRCodeDetector {

    private static boolean initialized;

    private WeChatQRCodeDetector() {
    }

    /** Prepares the detector (nothing to load for the stand-in). */
    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static List<String> detectAndDecode(Bitmap bitmap) {
        if (bitmap == null) {
            return new ArrayList<>();
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        LuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(source));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        List<String> texts = new ArrayList<>();
        try {
            for (Result r : new QRCodeMultiReader().decodeMultiple(image, hints)) {
                if (r.getText() != null && !texts.contains(r.getText())) {
                    texts.add(r.getText());
                }
            }
        } catch (NotFoundException e) {
            try {
                Result r = new QRCodeReader().decode(image, hints);
                texts.add(r.getText());
            } catch (Exception ignored) {
                // no QR code in the image
            }
        }
        return texts;
    }

    /** As detectAndDecode(bitmap); points is left as given (see the note above). */
    public static <T> List<String> detectAndDecode(Bitmap bitmap, List<T> points) {
        return detectAndDecode(bitmap);
    }
}
