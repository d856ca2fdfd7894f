/*
 * Turns a camera frame into decoded QR strings: analyze converts the ImageProxy to a Bitmap,
 * detectAndDecode runs WeChatQRCodeDetector on it, and the outcome goes to the listener. The
 * isOutputVertices flag, set by the constructor, picks the detector overload that also takes a
 * list for corner points. Those points travel in a QRCodeAnalyzeResult alongside the source bitmap
 * and the strings.
 */
package com.king.wechat.qrcode.scanning.analyze;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import com.king.mlkit.vision.camera.AnalyzeResult;
import com.king.mlkit.vision.camera.analyze.Analyzer;
import com.king.mlkit.vision.camera.util.BitmapUtils;
import com.king.mlkit.vision.camera.util.LogUtils;

import com.king.wechat.qrcode.WeChatQRCodeDetector;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Mat;

/**
 * <pre>
 *
 * desc   : 基于WeChatQRCodeDetector实现的图像分析器
 * </pre>
 */
public class WeChatScanningAnalyzer implements Analyzer<List<String>> {

    /**
     * 是否输出二维码四个顶点坐标点
     */
    private boolean isOutputVertices;

    /**
     * 分析结果
     */
    public static class QRCodeAnalyzeResult<T> extends AnalyzeResult<T> {

        /**
         * 二维码四个顶点坐标点
         */
        private List<Mat> points;

        public QRCodeAnalyzeResult(Bitmap originalBitmap, T result) {
            super(originalBitmap, result);
        }

        /**
         * detectAndDecode uses this constructor only when vertices are requested; the other
         * constructor leaves points null, so callers of getPoints must handle null.
         */
        public QRCodeAnalyzeResult(Bitmap originalBitmap, T result, List<Mat> points) {
            super(originalBitmap, result);
            this.points = points;
        }

        /**
         * @return 返回二维码的四个顶点坐标点
         */
        public List<Mat> getPoints() {
            return this.points;
        }

        /**
         * 已弃用，不建议调用。
         */
        @Deprecated
        public void setPoints(List<Mat> points) {
            this.points = points;
        }
    }


    /**
     * Defaults to no vertex output.
     */
    public WeChatScanningAnalyzer() {
        this(false);
    }

    /**
     * @param isOutputVertices 是否输出二维码四个顶点坐标点，true 输出
     */
    public WeChatScanningAnalyzer(boolean isOutputVertices) {
        this.isOutputVertices = isOutputVertices;
    }

    /**
     * 二维码检测
     *
     * @param bitmap           位图
     * @param isOutputVertices 是否输出二维码四个顶点坐标点，true 输出
     */
    private AnalyzeResult<List<String>> detectAndDecode(Bitmap bitmap, boolean isOutputVertices) {
        // Stays null when the detector returns null or an empty list, which analyze reports as a
        // failure.
        AnalyzeResult<List<String>> result = null;
        //判断是否输出二维码四个顶点的坐标点
        if (isOutputVertices) {
            // Passed empty to the detector, and this same list instance is stored in the result.
            List<Mat> points = new ArrayList<>();
            List<String> list = WeChatQRCodeDetector.detectAndDecode(bitmap, points);
            if (list != null && !list.isEmpty()) {
                result = new QRCodeAnalyzeResult<>(bitmap, list, points);
            }
        } else {
            List<String> list = WeChatQRCodeDetector.detectAndDecode(bitmap);
            if (list != null && !list.isEmpty()) {
                result = new QRCodeAnalyzeResult<>(bitmap, list);
            }
        }
        return result;
    }

    @Override
    public void analyze(ImageProxy image, OnAnalyzeListener<AnalyzeResult<List<String>>> callback) {
        AnalyzeResult<List<String>> scanResult = null;
        try {
            // Any Exception from the conversion or the detection is logged and leaves scanResult
            // null, so it ends in onFailure instead of propagating.
            Bitmap bitmap = BitmapUtils.getBitmap(image);
            scanResult = detectAndDecode(bitmap, isOutputVertices);
        } catch (Exception e) {
            //记录异常
            LogUtils.w(e);
        }
        // Success needs a non-null result holding a non-empty list; everything else goes to
        // onFailure.
        if (scanResult != null && !((List) scanResult.getResult()).isEmpty()) {
            callback.onSuccess(scanResult);
        } else {
            callback.onFailure();
        }
    }


}
