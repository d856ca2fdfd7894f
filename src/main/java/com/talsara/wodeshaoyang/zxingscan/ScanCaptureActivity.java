/*
 * Runs a QR scanning screen. Once camera permission is granted, ScanCameraManager is initialized;
 * the camera opens when the preview surface is created, or on resume if the surface already
 * exists, and a CaptureActivityHandler is built for it. A result from the camera or from an album
 * image goes through handleDecodeResult. That method gives feedback and sends the text to a
 * URL-mapping request, which is answered in dispatchNetResponse. A "501" answer falls back to
 * parsing the URL locally in handleScannedUrl, which opens a matching in-app screen or a web page.
 * The surfaceReady flag is shared by the surface callbacks and onResume, so the camera opens once
 * per surface; onPause tears the handler and driver down.
 */
package com.talsara.wodeshaoyang.zxingscan;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.Result;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.dorletia.DorleTiaProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageDetailActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.PublicMappingEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.zxingscan.decoding.CaptureActivityHandler;
import com.talsara.wodeshaoyang.zxingscan.view.ViewfinderView;

import app.callback.VoidCallback;
import camera.ScanCameraManager;
import app.config.ServerIds;
import app.dialog.DialogHelper;
import app.dialog.PhotoSelectDialog;
import app.router.LinkRouter;
import scan.QrCodeUtils;
import scan.ScanWindowHelper;
import app.strings.Messages;
import timer.AdHolder;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils2;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UrlBuilder;
import app.util.UrlHelper;
import app.util.UrlUtils;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ScanCaptureActivity extends BaseActivity implements SurfaceHolder.Callback,
        View.OnClickListener {


    /**
     * Built in initCamera only when null. onPause quits it and clears it, so each resume gets a
     * fresh one. getHandler exposes it, and album-image decoding is queued through it.
     */
    public CaptureActivityHandler captureHandler;
    public ViewfinderView viewfinderView;
    public View statusBarLayout;
    /**
     * Set true in surfaceCreated and false in surfaceDestroyed and initWidget. onResume reads it
     * to choose between opening the camera now and waiting for the surface callback.
     */
    public boolean surfaceReady;
    /**
     * Reset to null on every resume after the camera is opened; it is passed to the
     * CaptureActivityHandler together with characterSet.
     */
    public Vector decodeFormats;
    public String characterSet;
    /**
     * Created in initWidget, told about each decode in handleDecodeResult, and shut down in
     * onDestroy.
     */
    public AdHolder inactivityTimer;
    public MediaPlayer beepPlayer;
    /**
     * Recomputed on each resume from the ringer mode; when false, initBeepPlayer creates nothing
     * and playBeepAndVibrate plays nothing.
     */
    public boolean playBeep;
    public boolean vibrate;
    public SurfaceView previewView;
    public SurfaceHolder previewHolder;
    public ImageView backButton;
    public ImageView flashlightButton, pictureButton, helpButton;
    public TextView scanTipView;
    /**
     * Toggled by the flashlight button, and forced false on pause and before the album picker
     * opens, so the next tap turns the light on again.
     */
    public boolean flashlightOn = false;
    /**
     * Taken from ScanCameraManager after openDriver succeeds; closeCamera releases it and sets it
     * to null, and surfaceDestroyed uses that null as the sign that nothing is open.
     */
    public Camera camera;
    /**
     * The first image chosen in the picker; the decode runnable posted from onClick reads it
     * later.
     */
    public LocalImageHelper.LocalFile selectedImage;
    /**
     * Holds the last decoded text, so a "501" mapping response can pass the same string to
     * handleScannedUrl.
     */
    public String sacnResult;

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    public final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds to the start so the next start() in playBeepAndVibrate plays the whole beep
            // again.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Unlike the other routes in handleScannedUrl, this does not finish the activity. The
     * take-away shop branch of dispatchNetResponse closes the dialog and finishes once the
     * response arrives.
     */
    private void requestOutShopDetail(String shopId) {
        //显示加载动画
        showProgressDialog("正在努力加载中...");
        //调取外卖店铺详情接口
        TakeAwayRequestHelper.outShopDetail(this, shopId);
    }

    private void handleScannedUrl(String sacnResult) {
        //判断二维码结果是否合法
        if (sacnResult.isEmpty() || !UrlUtils.isValidUrl(sacnResult)) {
            AppToast.showShort(mContext, Messages.scanFailed());
            finish();
            return;
        }
        //判断是否是业务二维码
        if (UrlHelper.isUrlAllowed(sacnResult)) {
            //解析二维码
            String[] parms = sacnResult.split("\\?|&");
            Map vhs = new HashMap();
            // Index 0 is the part before "?", so only later pieces are read as pairs. A piece
            // without a value after "=" is skipped, and for a repeated key the last value wins.
            if (parms.length > 1) {
                for (int i = 1; i < parms.length; i++) {
                    String[] split = parms[i].split("=");
                    if (split.length > 1) {
                        // Only the text between the first and second "=" is kept; for "a=b=c" the
                        // value is "b".
                        vhs.put(split[0], split[1]);
                    }
                }
            }
            String accid = null;
            String id = null;
            if (vhs.containsKey("accid"))
                accid = (String) vhs.get("accid");
            if (vhs.containsKey("id"))
                id = (String) vhs.get("id");
            //处理页面
            if (!TextTimeUtils.isEmptyOrNull(accid) && !TextTimeUtils.isEmptyOrNull(id) && ServerIds.appIdA.equals(accid)) {
                //商铺，商品二维码
                if (parms.length > 0 && parms[0].contains(UrlBuilder.productPath())) {
                    ProductDetailsActivity.laucnher(this, id);
                    finish();
                    return;
                }
                if (parms.length > 0 && parms[0].contains(UrlBuilder.shopPath())) {
                    EbussinessCommonFragmentActivity.launcher(mContext, 1001, id);
                    finish();
                    return;
                }
                if (parms.length > 0 && parms[0].contains(UrlBuilder.outshopPath())) {
                    requestOutShopDetail(id);
                    return;
                }
                if (parms.length > 0 && parms[0].contains(UrlBuilder.ladderGproductPath())) {
                    DorleTiaProdDetailsActivity.laucnher(mContext, id);
                    finish();
                    return;
                }
                //黄页详情，终端详情
                if (parms.length > 0 && parms[0].contains(UrlBuilder.yellowPath())) {
                    Intent intent = new Intent(mContext, YellowPageDetailActivity.class);
                    intent.putExtra("shop_id", id);
                    mActivity.startActivity(intent);
                    finish();
                    return;
                }
            }
        }

        //外部链接，跳转h5中转页
        openWebResult(sacnResult);
    }

    private void openWebResult(String sacnResult) {
        //二维码结果不能识别
        LinkRouter.openUrl(mContext, sacnResult, "", 1);
        finish();
    }

    private void initView() {
        // 设置状态栏
        statusBarLayout = (findViewById(R.id.public_title_bar_layout_status));
        // With an immersive status bar, the placeholder view is sized to the real status bar
        // height so the title bar sits below it; otherwise it is hidden.
        if (SkinTheme.getInstance().isImmersiveStatusBar()) {
            statusBarLayout.setVisibility(View.VISIBLE);
            statusBarLayout.getLayoutParams().height = NavigationBarUtils
                    .getStatusBarHeight(mContext);
            changStatusIconCollor(false);
        } else {
            statusBarLayout.setVisibility(View.GONE);
        }
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        previewHolder = previewView.getHolder();
        backButton = (ImageView) findViewById(R.id.iv_left);
        flashlightButton = (ImageView) findViewById(R.id.iv_flashlight);
        pictureButton = (ImageView) findViewById(R.id.iv_picture);
        helpButton = (ImageView) findViewById(R.id.iv_reight);
        scanTipView = (TextView) findViewById(R.id.scan_tv);
        backButton.setOnClickListener(this);
        flashlightButton.setOnClickListener(this);
        pictureButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public Handler getHandler() {
        return captureHandler;
    }

    /**
     * Shows a loading dialog and asks the server to map the scanned text. The answer arrives in
     * dispatchNetResponse's link-mapping branch, which closes the dialog.
     */
    public final void requestUrlMapping(String data) {
        //显示加载动画
        showProgressDialog("正在努力加载中...");
        //调取链接映射接口
        CommonRequestHelper.getUrl2Mapping(this, data);
    }

    /**
     * A barcode has been decoded: give feedback and process the result.
     */
    public void handleDecodeResult(Result rawResult, Bitmap sourceBitmapUri) {

        // Each decode resets the inactivity timer, then plays feedback and hides the tip before
        // the result is handled.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        setScanTipVisible(false);

        processResult(rawResult);
    }


    /**
     * Creates the beep MediaPlayer in advance.
     */
    public final void initBeepPlayer() {
        // The player is built at most once per instance, because the null check skips it on later
        // resumes. If loading the raw beep fails, beepPlayer is set back to null, so
        // playBeepAndVibrate plays no sound.
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer
                    .setOnCompletionListener(beepCompletionListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                // Plays the beep at one tenth of full volume on both channels.
                beepPlayer.setVolume(0.10f, 0.10f);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }

    /**
     * Opens the camera on the given surface and creates the decode handler.
     *
     * @param surfaceHolder
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        // Both an IOException and a RuntimeException from opening the driver are handled the same
        // way. The camera is released and a one-button dialog appears whose button closes the
        // screen; no handler is created.
        try {
            ScanCameraManager.get().openDriver(surfaceHolder);
            camera = ScanCameraManager.get().getCamera();
        } catch (IOException ioe) {
            closeCamera();
            DialogHelper.showSingleButtonDialog(mContext, "",
                    "我知道了", Messages.cameraDenied(), new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            finish();
                        }
                    });
            return;
        } catch (RuntimeException e) {
            closeCamera();
            DialogHelper.showSingleButtonDialog(mContext, "",
                    "我知道了", Messages.cameraDenied(), new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            finish();
                        }
                    });
            return;
        }
        // The existing handler is kept if one is already set; onPause nulls it, so a resume after
        // a pause builds a new one.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet, viewfinderView);
        }
    }

    /**
     * Plays beep sound and vibrates the device, if the corresponding setting is
     * on.
     */
    public final void playBeepAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms.
            vibrator.vibrate(200);
        }
    }

    public final void closeCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void startCameraPreview(SurfaceHolder surfaceHolder) {
        initCamera(surfaceHolder);
    }

    /**
     * A null result shows a toast but leaves the screen open. An empty text shows a toast and
     * closes it. Any other text goes to the mapping request and is kept in sacnResult.
     */
    public final void processResult(Result rawResult) {
        //处理扫描结果
        if (null == rawResult) {
            AppToast.showShort(mContext, Messages.scanFailed());
        } else {
            sacnResult = rawResult.getText();
            if (sacnResult.isEmpty()) {
                AppToast.showShort(mContext, Messages.scanFailed());
                finish();
            } else {
                requestUrlMapping(sacnResult);
            }
        }
    }

    public final void setScanTipVisible(boolean isShow) {

        // Hides the tip after a decode; shows it while a picked image is being decoded.
        int visibility = (isShow) ? View.VISIBLE : View.GONE;

        scanTipView.setVisibility(visibility);
        scanTipView.setText(Messages.scanTip());
    }

    @Override
    public void dispatchNetResponse(String statusCode, int loadType, String url,
                                    Object responseObject) {
        super.dispatchNetResponse(statusCode, loadType, url, responseObject);
        // A status of "500" is the success case for both requests, and "-1" means a network error.
        // Every branch finishes the activity, the "501" branch through handleScannedUrl.
        switch (loadType) {
            // 外卖店铺详情
            case 5641:
                // The dialog shown by requestOutShopDetail is closed before any outcome is
                // handled.
                cancelProgressDialog();
                if ("500".equals(statusCode)) {
                    TakeAwayOutShopBean shopBean = (TakeAwayOutShopBean) responseObject;
                    if (shopBean != null) {
                        ActivityLauncher.startTakeAwayShop(mContext, shopBean, shopBean.prod_count, 0);
                    } else {
                        AppToast.showShort(mActivity, getString(R.string.load_nodata));
                    }
                } else if ("-1".equals(statusCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    // For statuses other than "500" and "-1", AppHelper decides whether to show
                    // the generic failure text or something taken from the response.
                    AppHelper.showToastOrFallback(this,
                            Messages.requestFailed(),
                            responseObject);
                }
                finish();
                break;
            // 链接映射
            case 18:
                cancelProgressDialog();
                if ("500".equals(statusCode)) {
                    PublicMappingEntity ment = (PublicMappingEntity) responseObject;
                    if (ment != null) {
                        LinkRouter.openMapping(mContext, "", ment);
                    } else {
                        AppToast.showShort(mActivity, getString(R.string.load_nodata));
                    }
                } else if ("-1".equals(statusCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else if ("501".equals(statusCode)) {
                    // Returns before finish(), because handleScannedUrl either finishes itself or,
                    // for a take-away shop URL, waits for another response.
                    handleScannedUrl(sacnResult);
                    return;
                } else {
                    AppHelper.showToastOrFallback(this,
                            Messages.requestFailed(),
                            responseObject);
                }
                finish();
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // 设置状态栏
        super.initStatusBar();

        //basically ensure once surface created only set camera once
        surfaceReady = false;
        // The timer is created here, before any surface callback can decode, so handleDecodeResult
        // and onDestroy can use it.
        inactivityTimer = new AdHolder(this);

        initView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.iv_flashlight) {
            // The flag is flipped first and then passed to QrCodeUtils, so the stored state and
            // the light stay in step.
            flashlightOn = !flashlightOn;
            QrCodeUtils.setFlashlight(flashlightOn);
        } else if (id == R.id.iv_picture) {
            // Album decoding needs storage permission. If it is refused, onFailed does nothing and
            // scanning goes on.
            PermissionUtils.requestAlbumPermission(ScanCaptureActivity.this, "选择图片识别二维码需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
                @Override
                public void onSuccess() {
                    Dialog localPicDialog = new PhotoSelectDialog(mContext, 1, new PhotoSelectDialog.SelectCallback() {
                        @Override
                        public void onGetSuccess(List list) {
                            //处理选中图片
                            if (list != null && !list.isEmpty()) {
                                selectedImage = (LocalImageHelper.LocalFile) list.get(0);
                                setScanTipVisible(true);
                                //处理选择图片后的二维码识别问题
                                getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap mScanBitmap = null;
                                        try {
                                            mScanBitmap = BitmapUtils2.decodeScaledBitmap(selectedImage.getOriginalUri());
                                        } catch (IOException e) {
                                            Logger.logError(e.toString());
                                        }
                                        Result rawResult = QrCodeUtils.decode(mScanBitmap);
                                        handleDecodeResult(rawResult, null);
                                    }
                                });
                            }
                        }
                    });
                    // Turns the light off before the picker covers the preview.
                    flashlightOn = false;
                    QrCodeUtils.setFlashlight(flashlightOn);
                    localPicDialog.show();
                }

                @Override
                public void onFailed() {

                }
            });

        } else if (id == R.id.iv_reight) {
            // Opens the scan help page in WebViewActivity with sharing turned off.
            Bundle bundle = new Bundle();
            bundle.putString("uri_key", UrlBuilder.qrcodeUrl());
            bundle.putString("name", "扫描帮助文档");
            bundle.putBoolean("shareflag", false);
            showActivity(this, WebViewActivity.class, bundle);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        inactivityTimer.shutdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Quits the handler before closing the driver and clears it, so initCamera on the next
        // resume builds a new one.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        flashlightOn = false;
        // Any exception while closing the driver is ignored, so the pause still completes.
        try {
            ScanCameraManager.get().closeDriver();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the surface survived a pause, the camera opens now. Otherwise this activity registers
        // as the surface callback, and surfaceCreated opens it.
        if (surfaceReady) {
            initCamera(previewHolder);
        } else {
            // activity reCreate and was previously surface created
            previewHolder.addCallback(this);
            previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;

        final AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        playBeep = true;
        // The beep is turned off in silent or vibrate ringer mode; vibration stays on in every
        // mode.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Called after playBeep is set, because initBeepPlayer builds nothing while it is false.
        initBeepPlayer();
        vibrate = true;
    }

    @Override
    public void setRootView() {
        // Sets up the window before the layout is inflated. If camera permission is refused, a
        // dialog explains the denial and closes the screen when its button is pressed.
        ScanWindowHelper.setup(this);
        setContentView(R.layout.scancapture_activity_layout);
        PermissionUtils.requestCameraPermission(ScanCaptureActivity.this, "二维码扫描需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // 初始化整个摄像头管理器 要先初始化好，才能调surfaceHolder的回调事件
                try {
                    ScanCameraManager.init(ScanCaptureActivity.this);
                } catch (Exception e) {
                    finish();
                }
            }

            @Override
            public void onFailed() {
                //点击暂不授权,提示信息告知用户权限被拒绝
                DialogHelper.showSingleButtonDialog(mContext, "",
                        "我知道了", Messages.cameraDenied(), new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                finish();
                            }
                        });
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Ignores a second create while the flag is still set, so the camera is not opened twice
        // for the same surface.
        if (surfaceReady)
            return;
        else {
            surfaceReady = true;
        }
        startCameraPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clears the flag first, so the next resume waits for a new surface. If a preview is
        // running, it stops it and detaches the preview and autofocus callbacks from any handler,
        // then releases the camera.
        surfaceReady = false;
        if (camera == null) {
            return;
        }
        if (camera != null && ScanCameraManager.get().isPreviewing()) {
            // The per-frame preview callback is cleared only when the manager does not use
            // one-shot callbacks.
            if (!ScanCameraManager.get().usesOneShotPreviewCallback()) {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            ScanCameraManager.get().getPreviewCallback()
                    .setHandler(null, 0);
            ScanCameraManager.get().getAutoFocusCallback()
                    .setHandler(null, 0);
            ScanCameraManager.get().setPreviewing(false);
        }

        closeCamera();
    }
}
