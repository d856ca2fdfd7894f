/*
 * Scans QR codes from the camera preview or from an image picked in the gallery, then decides
 * where the decoded text leads. Camera results (onScanResultCallback) and gallery results
 * (onActivityResult) both go to processScannedUrl. It stores the text in scannedText and asks the
 * server to map it, with the reply arriving in responseHandler under tag 18. A "500" reply opens
 * the mapped target. A "501" reply falls back to queryCodeNetWork, which parses the text as a URL:
 * links for this app with a known path open native pages, the take-away shop path makes a second
 * request (tag 5641), and anything else opens as a web page. Most outcomes finish the activity,
 * and showProgressDialog/cancelProgressDialog share the single progressDialog field.
 */
package com.talsara.wodeshaoyang.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.king.view.viewfinderview.ViewfinderView;
import com.king.wechat.qrcode.WeChatQRCodeDetector;
import com.king.wechat.qrcode.scanning.WeChatCameraScanActivity;
import com.king.mlkit.vision.camera.AnalyzeResult;
import com.king.mlkit.vision.camera.analyze.Analyzer;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.dorletia.DorleTiaProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageDetailActivity;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.PublicMappingEntity;
import com.talsara.wodeshaoyang.data.helper.HttpHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.Param;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;

import app.dialog.ProgressDialogManager;

import app.callback.ConfirmCancelCallback;
import app.callback.VoidCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.PermissionUtils;
import app.util.RomPermissionHelper;
import app.util.UrlBuilder;
import app.util.UrlHelper;
import app.util.UrlUtils;
import app.util.SkinTheme;

import app.strings.Messages;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.config.ServerIds;

import app.router.LinkRouter;

/**
 * Camera preview, decoding and the torch come from the base scan activity; this subclass wires the
 * toolbar buttons and routes decoded text.
 */
public class MyQRCodeActivity extends WeChatCameraScanActivity implements View.OnClickListener{
    public ImageView resultImageView;
    public ViewfinderView viewfinderView;
    public View shopHeadSpace;
    public ImageView leftImage, rightImage, flashlightImage, pictureImage;
    /**
     * Local record of the torch state, flipped by the flashlight button and reset to false in
     * onPause.
     */
    public boolean flashlightOn = false;
    /**
     * Last decoded text, kept so the "501" mapping reply can run the local URL fallback on it.
     */
    public String scannedText;
    /**
     * Created and dismissed only inside runOnUiThread blocks, so at most one loading dialog is
     * tracked.
     */
    public ProgressDialogManager progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_qrcode;
    }

    @Override
    public void initUI() {
        super.initUI();

        resultImageView = findViewById(R.id.ivResult);
        viewfinderView = findViewById(R.id.viewfinderView);

        shopHeadSpace = findViewById(R.id.shop_head_space);
        leftImage = findViewById(R.id.iv_left);
        flashlightImage = findViewById(R.id.iv_flashlight);
        pictureImage = findViewById(R.id.iv_picture);
        rightImage = findViewById(R.id.iv_reight);

        // With a translucent status bar the spacer takes the status bar height so the toolbar sits
        // below it; otherwise it is a fixed 10dp gap.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            shopHeadSpace.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(this);
        } else {
            shopHeadSpace.getLayoutParams().height = NavigationBarUtils.dpToPx(this, 10.0F);
        }
        leftImage.setOnClickListener(this);
        pictureImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);

        flashlightImage.setOnClickListener(this);
        // Turns on the beep for a decoded result and hands flashlightImage to the camera scan.
        getCameraScan().setPlayBeep(true).bindFlashlightView(flashlightImage);
    }

    @Override
    public Analyzer<List<String>> createAnalyzer() {
        // Keeps the base analyzer, whose List<String> results reach onScanResultCallback.
        return super.createAnalyzer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code pickImage uses, and only a successful pick is handled.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            if (data == null) {
                return;
            }
            try {
                final Bitmap bitmap;
                // A result without an image URI returns quietly and leaves the scanner open.
                if (data.getData() == null) {
                    return;
                } else {
                    // A failed image read is shown as a toast.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                }
                // Decoding runs on the UI thread. Only the first decoded text is used, and a null
                // or empty list shows the format-error toast without closing the screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        List<String> resultList = WeChatQRCodeDetector.detectAndDecode(bitmap);
                        if (resultList != null && resultList.size() > 0) {
                            processScannedUrl(resultList.get(0));
                        } else {
                            AppToast.showShort(MyQRCodeActivity.this, Messages.scanFormatError());
                        }
                    }
                });
            } catch (IOException e) {
                AppToast.showShort(this, Messages.scanFormatError());
            }
        }
    }

    /**
     * 打开相册
     */
    public final void pickImage() {
        // Android 13 (TIRAMISU) and later use the system photo picker; older versions use
        // ACTION_PICK on external images. Both report back under request code 1001.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent pickIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            pickIntent.setType("image/*");
            startActivityForResult(pickIntent, 1001);
        } else {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(pickIntent, 1001);
        }
    }

    /**
     * Local fallback when the server has no mapping. Empty or non-URL text shows a toast and
     * closes; a URL is routed to a native page when it qualifies, otherwise opened as a web page.
     */
    private void queryCodeNetWork(String text) {
        if (!text.isEmpty()&&UrlUtils.isUrl(text)) {
            if(UrlHelper.isUrlAllowed(text)){
                //解析链接中的参数
                Map<String,String> urlParams = new HashMap<>();
                String[]values = text.split("\\?|&");
                if(values.length > 1){
                    for (int i=1; i < values.length; i++){
                        String[]childValues = values[i].split("=");
                        if(childValues.length > 1){
                            urlParams.put(childValues[0],childValues[1]);
                        }
                    }
                }
                String accId = null;
                String idParam = null;
                if(urlParams.containsKey("accid")){
                    accId = urlParams.get("accid");
                }
                if(urlParams.containsKey("id")){
                    idParam = urlParams.get("id");
                }
                //本应用的链接直接打开对应页面
                if(!TextTimeUtils.isEmptyOrNull(accId) && !TextTimeUtils.isEmptyOrNull(idParam) && ServerIds.appIdA.equals(accId) ){
                    // Reached only when accid and id are both non-empty and accid equals
                    // ServerIds.appIdA. The base URL is tested with contains against each path in
                    // this order, and the first match wins.
                    if(values.length > 0 && values[0].contains(UrlBuilder.productPath())){
                        ProductDetailsActivity.laucnher(this, idParam);
                        finish();
                        return;
                    }else if(values.length > 0 && values[0].contains(UrlBuilder.shopPath())){
                        EbussinessCommonFragmentActivity.launcher(this, 1001, idParam);
                        finish();
                        return;
                    }else if(values.length > 0 && values[0].contains(UrlBuilder.outshopPath())){
                        // Does not finish here; the tag-5641 reply closes the activity.
                        requestOutShopDetail(idParam);
                        return;
                    }else if(values.length > 0 && values[0].contains(UrlBuilder.ladderGproductPath())){
                        DorleTiaProdDetailsActivity.laucnher(this, idParam);
                        finish();
                        return;
                    }else if(values.length > 0 && values[0].contains(UrlBuilder.yellowPath())){
                        Intent intent = new Intent(this,YellowPageDetailActivity.class);
                        intent.putExtra("shop_id", idParam);
                        startActivity(intent);
                        finish();
                        return;
                    }
                }
            }
            // Disallowed URLs, other accids and unmatched paths all open as a web page.
            openUrl(text);
        } else {
            AppToast.showShort(this,Messages.scanFormatError());
            finish();
        }
    }

    /**
     * Sends an "outshopdetail" request for the shop id, and its reply arrives in responseHandler
     * under tag 5641.
     */
    public final void requestOutShopDetail(String idParam) {
        showProgressDialog("正在努力加载中...");
        Param param = new Param("outshopdetail");
        param.add("shopid", idParam);
        HttpHelper.send(null, this, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), TakeAwayOutShopBean.class, true, 5641, responseHandler);
    }

    //扫码跳转
    public final void openUrl(String text) {
        // Opens the scanned link in the web page screen and closes the scanner.
        LinkRouter.openWebPageWithShare(MyQRCodeActivity.this, text, "",1);
        finish();
    }

    @Override
    public void onBackPressed() {
        // With result points shown, the preview is reset to scanning instead of the default back
        // handling.
        if (viewfinderView.isShowPoints()) {
            resultImageView.setImageResource(0);
            viewfinderView.showScanner();
            // Restarts the analysis that onScanResultCallback stopped, so the next code can be
            // read.
            getCameraScan().setAnalyzeImage(true);
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onScanResultCallback(AnalyzeResult<List<String>> result) {
        // 停止分析
        getCameraScan().setAnalyzeImage(false);

        // Only the first decoded text is used, and analysis stays off until a back press restores
        // it or the activity closes.
        processScannedUrl(result.getResult().get(0));
    }

    @Override
    public void onPause() {
        super.onPause();
        flashlightOn = false;
    }

    @Override
    public void onClick(View v) {

        // Left closes the screen, right opens the scan help page as a non-shareable web view,
        // picture starts the album flow and flashlight toggles the torch.
        if (v.getId() == R.id.iv_left) {
            finish();
        } else if (v.getId() == R.id.iv_reight) {
            Bundle bundle = new Bundle();
            bundle.putString("uri_key", UrlBuilder.qrcodeUrl());
            bundle.putString("name", "扫描帮助文档");
            bundle.putBoolean("shareflag", false);
            showActivity(this, WebViewActivity.class, bundle);
        } else if (v.getId() == R.id.iv_picture) {
            // The callback roles are swapped by requestStoragePermission: onConfirm runs when
            // permission is denied and onCancel when it is granted, which opens the picker.
            requestStoragePermission(new ConfirmCancelCallback() {
                @Override
                public void onConfirm() {
                    // Explains the missing album permission; the confirm action opens the
                    // permission manager and the other action does nothing.
                    DialogHelper.Dialogs.showOpenWifiDialog(MyQRCodeActivity.this, "权限不足提示",
                            "选择图片识别二维码需要访问本地相册，请打开相册权限",
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    RomPermissionHelper.openMiuiPermissionManager(MyQRCodeActivity.this);
                                }
                            }, new VoidCallback() {
                                @Override
                                public void onCallBack() {

                                }
                            });
                }

                @Override
                public void onCancel() {
                    pickImage();
                }
            });
        } else if (v.getId() == R.id.iv_flashlight) {
            // Flips the local flag and applies the new value to the camera torch.
            flashlightOn = !flashlightOn;
            getCameraScan().enableTorch(flashlightOn);
        }
    }

    /**
     * Sends a "url2mapping" request with the scanned text, and the reply comes back to the given
     * handler under tag 18.
     */
    public final void requestUrlMapping(String code, Handler handler) {
        //请求url映射
        showProgressDialog("正在努力加载中...");
        Param param = new Param("url2mapping");
        param.add("url", code);
        HttpHelper.send(null, this, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), PublicMappingEntity.class, true, 18, handler);
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that built the
     * activity. msg.obj is a NetStatus: reponseTag picks the request, and info "500" is success,
     * "-1" a network error and anything else a failure whose object is used as the message.
     */
    public Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (netStatus.reponseTag) {
                case 18:
                    cancelProgressDialog();
                    //二维码映射的
                    if ("500".equals(netStatus.info)) {
                        PublicMappingEntity resultinfo = (PublicMappingEntity) netStatus.object;
                        if (resultinfo != null) {
                            // A mapping entity was returned, and LinkRouter opens its destination.
                            LinkRouter.launchPublicMapping(MyQRCodeActivity.this, "", resultinfo);
                        } else {
                            AppToast.showShort(MyQRCodeActivity.this, getString(R.string.load_nodata));
                        }
                    } else if ("-1".equals(netStatus.info)) {
                        AppToast.showShort(MyQRCodeActivity.this, Messages.networkError());
                    } else if ("501".equals(netStatus.info)) {
                        queryCodeNetWork(scannedText);
                        break;
                    } else {
                        AppHelper.showToastOrFallback(MyQRCodeActivity.this, Messages.loadDataFailed(), netStatus.object);
                    }
                    // The activity closes after every other tag-18 outcome; the "501" fallback
                    // closes it itself or through the 5641 case.
                    finish();
                    break;
                case 5641:
                    cancelProgressDialog();
                    if ("500".equals(netStatus.info)) {
                        TakeAwayOutShopBean resultinfo = (TakeAwayOutShopBean) netStatus.object;
                        if (resultinfo != null) {
                            // Opens the take-away shop page with the shop and its product count.
                            ActivityLauncher.startTakeAwayShop(MyQRCodeActivity.this,resultinfo,resultinfo.prod_count,0);
                        } else {
                            AppToast.showShort(MyQRCodeActivity.this, getString(R.string.load_nodata));
                        }
                    } else if ("-1".equals(netStatus.info)) {
                        AppToast.showShort(MyQRCodeActivity.this, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(MyQRCodeActivity.this, Messages.loadDataFailed(), netStatus.object);
                    }
                    // Every tag-5641 outcome closes the scanner.
                    finish();
                    break;
            }
        }
    };

    /**
     * Null text only shows a toast and keeps the screen. Empty text shows a toast and closes. Any
     * other text is stored and sent for mapping.
     */
    public final void processScannedUrl(String scannedText) {
        if (scannedText == null) {
            AppToast.showShort(MyQRCodeActivity.this, Messages.scanFormatError());
            return;
        }
        // Stored before the request because the "501" branch reads the field rather than a
        // parameter.
        this.scannedText = scannedText;
        if (scannedText.isEmpty()) {
            AppToast.showShort(MyQRCodeActivity.this, Messages.scanFormatError());
            finish();
        } else {
            requestUrlMapping(this.scannedText, responseHandler);
        }
    }

    /**
     * Maps the album permission result onto the callback: a failure calls onConfirm and a success
     * calls onCancel. A null callback is ignored.
     */
    public void requestStoragePermission(ConfirmCancelCallback callback) {
        PermissionUtils.requestAlbumPermission(this, "从相册选择图片识别二维码需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.onConfirm();
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts pClass from aty with the bundle as extras; used for the help page.
     */
    public void showActivity(Activity aty, Class<?> pClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(aty, pClass);
        aty.startActivity(intent);
    }

    /**
     * Replaces any dialog already showing, so progressDialog holds only the newest one.
     */
    public void showProgressDialog(String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                cancelProgressDialog();
                progressDialog = DialogHelper.Indicators.showLoading(MyQRCodeActivity.this, msg, null);
            }
        });

    }

    // 结束进度对话框
    public void cancelProgressDialog() {
        // Runs at once on the UI thread and is queued otherwise. Clearing the field makes repeated
        // calls harmless.
        runOnUiThread(new Runnable() {
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss2();
                    progressDialog = null;
                }
            }
        });

    }
}
