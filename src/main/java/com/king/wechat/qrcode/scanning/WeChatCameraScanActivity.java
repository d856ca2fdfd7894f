package com.king.wechat.qrcode.scanning;

import com.king.mlkit.vision.camera.h_2;
import com.king.mlkit.vision.camera.j_2;
import com.king.wechat.qrcode.scanning.analyze.WeChatScanningAnalyzer;

/**
 * <pre>
 *
 * desc   : 使用WeChatScanningAnalyzer的扫码Activity抽象类
 * </pre>
 */
public abstract class WeChatCameraScanActivity extends h_2 {

    @Override
    public y6.a_2 createAnalyzer() {
        // A new analyzer is made on each call; the no-arg constructor turns vertex output off, so
        // results carry no corner points.
        return new WeChatScanningAnalyzer();
    }

    @Override
    public void onScanResultFailure() {
        //默认的扫码失败处理
        j_2.a(this);
    }

    @Override
    public abstract void onScanResultCallback(com.king.mlkit.vision.camera.a_2 result);
}
