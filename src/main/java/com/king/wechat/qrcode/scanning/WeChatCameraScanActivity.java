/*
 * Abstract scan Activity that hands a WeChatScanningAnalyzer to the base camera Activity, so
 * results arrive as lists of decoded strings; subclasses must implement onScanResultCallback, and
 * failures keep the base class handling.
 */
package com.king.wechat.qrcode.scanning;

import com.king.mlkit.vision.camera.AnalyzeResult;
import com.king.mlkit.vision.camera.BaseCameraScanActivity;
import com.king.mlkit.vision.camera.analyze.Analyzer;
import com.king.wechat.qrcode.scanning.analyze.WeChatScanningAnalyzer;

import java.util.List;

/**
 * <pre>
 *
 * desc   : 使用WeChatScanningAnalyzer的扫码Activity抽象类
 * </pre>
 */
public abstract class WeChatCameraScanActivity extends BaseCameraScanActivity<List<String>> {

    @Override
    public Analyzer<List<String>> createAnalyzer() {
        // Built without vertex output, so results carry no points.
        return new WeChatScanningAnalyzer();
    }

    @Override
    public void onScanResultFailure() {
        //默认的扫码失败处理
        super.onScanResultFailure();
    }

    @Override
    public abstract void onScanResultCallback(AnalyzeResult<List<String>> result);
}
