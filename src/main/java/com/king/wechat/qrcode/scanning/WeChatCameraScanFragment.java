/*
 * Fragment counterpart of the scan Activity: it supplies a WeChatScanningAnalyzer to the base
 * camera Fragment so results are lists of decoded strings, leaves ViewModel creation extras and
 * failure handling to the base class, and requires subclasses to implement onScanResultCallback.
 */
package com.king.wechat.qrcode.scanning;

import com.king.wechat.qrcode.scanning.analyze.WeChatScanningAnalyzer;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.king.mlkit.vision.camera.AnalyzeResult;
import com.king.mlkit.vision.camera.BaseCameraScanFragment;
import com.king.mlkit.vision.camera.analyze.Analyzer;

import java.util.List;

/**
 * <pre>
 *
 * desc   : 使用WeChatScanningAnalyzer的扫码Fragment抽象类
 * </pre>
 */
public abstract class WeChatCameraScanFragment extends BaseCameraScanFragment<List<String>> {

    @Override
    public Analyzer<List<String>> createAnalyzer() {
        // The no-argument constructor turns vertex output off, so getPoints on these results
        // returns null.
        return new WeChatScanningAnalyzer();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void onScanResultFailure() {
        //默认的扫码失败处理
        super.onScanResultFailure();
    }

    @Override
    public abstract void onScanResultCallback(AnalyzeResult<List<String>> result);
}
