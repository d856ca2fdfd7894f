package com.king.wechat.qrcode.scanning;

import com.king.wechat.qrcode.scanning.analyze.WeChatScanningAnalyzer;

import java.util.List;

import y6.a_2;

/**
 * <pre>
 *
 * desc   : 使用WeChatScanningAnalyzer的扫码Fragment抽象类
 * </pre>
 */
public abstract class WeChatCameraScanFragment extends com.king.mlkit.vision.camera.i_2<List<String>> {

    @Override
    public a_2 createAnalyzer() {
        // A new analyzer is made on each call with vertex output off, so getPoints() on every
        // result returns null.
        return new WeChatScanningAnalyzer();
    }

    @Override
    public w1.a_2 getDefaultViewModelCreationExtras() {
        return androidx.lifecycle.i_2.a(this);
    }

    @Override
    public void onScanResultFailure() {
        //默认的扫码失败处理
        com.king.mlkit.vision.camera.j_2.a(this);
    }

    @Override
    public abstract void onScanResultCallback(com.king.mlkit.vision.camera.a_2 result);
}
