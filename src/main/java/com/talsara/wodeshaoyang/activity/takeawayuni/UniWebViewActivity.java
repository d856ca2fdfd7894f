/*
 * Hosts a web page in a WebView and bridges it to native features. The page calls the JavaScript
 * interface registered as "chanceapp" to ask for scanning, photos, Alipay or WeChat payment,
 * recharge, screen-mode changes and share data. The activity answers by calling global page
 * functions such as photoAlbumCallBack, takePictureCallBack, doPaySucess, doPayFail and
 * doDepositRs. Fields such as mUMA, imageUri, photouri, imgPath, imageThread, orderId and
 * payParameter carry state from a started request to its later result in onActivityResult, a
 * payment callback, the local pay broadcast or dispatchNetResponse. initWidget and the title
 * checks read fields that initData fills in, so initData must run before them.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.EventBus;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.FixedRechargeActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.forum.ForumMyFriendActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayMarketingEntity;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.zxingscan.ScanCaptureActivity;

import app.binding.WebViewBinding2;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.dialog.PhotoSelectDialog;
import app.event.SizeWrapper;
import app.files.FileUtils2;
import app.image.IntPair;
import app.listener.BaseCallback;
import app.popup.SharePopup;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.ImageCropHelper;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.MenuItemFactory;
import app.util.MiuiUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.TakeAwayUtils;
import app.util.UriFileResolver;
import app.util.ViewStyles;
import app.util.WebViewHelper2;
import app.util2.NavigationBarUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;
import app.wxpay.WeixinPayer;
import alipay.AlipayHelper;
import alipay.PayOrder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements BaseCallback; onLoadProgressDone resets the progress bar, and the message-count
 * callback updates the title-bar badge and the "more" menu item.
 */
public class UniWebViewActivity extends BaseActivity implements BaseCallback {

    /**
     * Registered in registerBroadReceiver for the pay-success action and unregistered in
     * onDestroy, so registration must have happened before the activity is destroyed.
     */
    public PayResultReceiver payResultReceiver;
    public LocalBroadcastManager broadcastManager;
    /**
     * Comes from the "shareflag" extra, default true; it adds the copy-link item to the menu and
     * makes the popup show the share targets.
     */
    public boolean shareFlag=false;
    /**
     * Last count passed to onMessageNumberLisener; buildMenuItems copies it onto the "more" item.
     * It is stored even while the title bar is hidden, so the next menu shows the current count.
     */
    public int messageNumber=0;
    /**
     * Preferred link for sharing and copying; when it is null or empty, the start url is used
     * instead.
     */
    public String shareUrl;
    public WebViewBinding2 binding;
    //跳转地址
    public String url=null;
    //标题
    public String title=null;
    /**
     * Non-null only while the page shows an HTML5 custom view such as full-screen video; the back
     * key checks it first to leave that view.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Also stops a second onShowCustomView from replacing a view that is still shown.
     */
    public View fullScreenView;// 全屏时加载的view
    /**
     * At most one image job is live: before a new thread is assigned, the old one gets cancelled =
     * true so its late result is dropped.
     */
    public ImageProcessThread imageThread;
    /**
     * Output target set by openImageChooser; it is returned to the page when the chooser ends with
     * RESULT_OK but gives no picked Uri, which is the case for a photo taken by a camera app.
     */
    public Uri imageUri;
    /**
     * The back key treats "1" as "leave page full screen before going back".
     */
    public String screenMode="0";//  屏幕状态 1全屏 0非全屏
    public String screenOrientationMode="1";// 1竖屏 其他横屏
    /**
     * True (default) takes title-bar icons and text color from SkinTheme; false uses the fixed
     * drawables.
     */
    public boolean  themeflag;
    /**
     * Set when the title is "联盟卡" or the page's share data has shareType 1, and never reset. It
     * switches the share popup style to 3 and, after a successful WeChat payment of order_stype 1,
     * marks the stored user as alliance = 1.
     */
    public boolean allianceCard;//是否是联盟卡
    /**
     * Share data sent by the page through the title listener; when non-null it takes priority in
     * getShareObj and for the copied link.
     */
    public UniTakeAwayMarketingEntity marketingEntity;
    /** Android 11及以上拍照输出的Uri */
    public Uri photouri = null;
    /**5.0调用图库返回结果回调*/
    public ValueCallback<Uri[]> mUMA;
    /** 调用图库返回结果回调 */
    public ValueCallback<Uri> mUM;
    /**
     * Request code for the file chooser started by openImageChooser; onActivityResult routes it to
     * mUMA or mUM.
     */
    private final static int REQUESTRESULTCODE5 = 1002;
    /**
     * Request code shared by both camera paths in camera(); onActivityResult repeats the same SDK
     * check to know whether the photo is at photouri or imgPath.
     */
    private final static int REQUESTRESULTCODE6 = 1003;
    /**
     * Parameters of the last WeChat payment, read by PayResultReceiver to decide whether the
     * alliance flag is set.
     */
    public EbPayParameterBean lastPayParameter;// 支付参数
    public boolean moreShow=true;//是否显示更多菜单
    /**
     * Set only when an Alipay payment succeeds; notifyPaySuccess and queryDepositOrder read it
     * afterwards.
     */
    public EbPayParameterBean payParameter;
    /**
     * Once non-null, every later http(s) navigation is loaded with the previous URL as its
     * Referer, and this field then moves on to the new URL.
     */
    public String referer;
    public boolean deviceId=true;//是否给web传设备ID
    public boolean signIn;//是否是签到活动跳转过来  true签到跳转
    /**
     * PayResultReceiver ignores broadcasts while this is null or empty and clears it on the first
     * one it accepts, so one payment is reported to the page at most once.
     */
    public String orderId;// 微信支付返回判断是否为当前订单标识
    /**
     * Read in onCreate from a stored preference, default true; while true, navigations skip the
     * Alipay H5 interception.
     */
    public boolean firstInApp =false;
    /**
     * Set by onReceivedError and cleared by onPageStarted; onPageFinished keeps the failure view
     * visible while it is true.
     */
    public boolean loadFailed = false;

    @Override
    public void setRootView() {
        // All other methods reach views through binding, so this must run before initWidget and
        // the WebView setup.
        binding = WebViewBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initWidget before the WebView is torn down.
        broadcastManager.unregisterReceiver(payResultReceiver);
        binding.wvWebview.clearFormData();
        binding.wvWebview.destroy();
    }

    /**
     * 图片处理线程，处理完成后回调给网页
     */
    public class ImageProcessThread extends Thread {
        /**
         * Album picks; only the first image is encoded and sent, even when the dialog allowed
         * several.
         */
        public List<LocalImageHelper.LocalFile> pickedImages;
        public LocalImageHelper.LocalFile localFile;
        /**
         * Checked only inside the runnable posted to the UI thread. A replaced thread still
         * finishes its compression, but it neither dismisses the dialog nor calls the page.
         */
        public boolean cancelled;

        public void setLocalFile(LocalImageHelper.LocalFile localFile) {
            this.localFile = localFile;
        }

        public void setPickedImages(List<LocalImageHelper.LocalFile> pickedImages) {
            this.pickedImages = pickedImages;
        }

        @Override
        public void run() {
            super.run();
            // Picked album images take priority; localFile is used only when no album list was
            // set.
            if (pickedImages != null && !pickedImages.isEmpty()) {
                IntPair pair;
                LocalImageHelper.LocalFile file = pickedImages.get(0);
                pair = new IntPair();
                // The decode target is one third of the screen in each direction, for example a
                // 1080x2340 screen gives 360 wide by 780 high.
                pair.setSecond((int) (NavigationBarUtils.getScreenHeight(mContext) / 3f));
                pair.setFirst((int) (NavigationBarUtils.getScreenWidth(mContext) / 3f));
                Bitmap bitmap = BitmapUtils.compressUri(file.getOriginalUri(), pair);
                // Line breaks are removed because the Base64 text is placed inside a single-quoted
                // JavaScript string, and a raw newline there would end the script with a syntax
                // error.
                final String base64String = BitmapUtils.encodeBase64(bitmap).replaceAll("\n", "");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            return;
                        }
                        // Closes the "正在处理图片" dialog that the caller opened before starting this
                        // thread.
                        cancelProgressDialog();
                        // Sends the image to the page as a JPEG data URL through
                        // photoAlbumCallBack.
                        binding.wvWebview.evaluateJavascript("javascript:photoAlbumCallBack('data:image/jpeg;base64,"
                                + base64String + "')", null);
                    }
                });
            } else if (localFile != null) {
                // Camera path: the thumbnail Uri of the already compressed photo is encoded here,
                // off the UI thread, and only the page call is posted back.
                final String base64String = BitmapUtils.encodeUriBase64(localFile.getThumbnailUri()).replaceAll("\n", "");
                // 调拍照接口
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            return;
                        }
                        cancelProgressDialog();
                        // The page receives camera photos through takePictureCallBack, separate
                        // from album picks.
                        binding.wvWebview.evaluateJavascript("javascript:takePictureCallBack('data:image/jpeg;base64,"
                                + base64String + "')", null);
                    }
                });
            }
        }
    }

    /**
     * Handles page requests (after a 400 ms delay) and the back key. isfull "1" enters full screen
     * and hides the title bar; any other value leaves it. mode "1" asks for portrait and any other
     * value for landscape, so ("2", "1") gives full-screen landscape. Both values are saved so the
     * back key can restore the same orientation with full screen off.
     */
    private void applyScreenMode(String mode, String isfull) {
        screenMode = isfull;
        screenOrientationMode = mode;
        if("1".equals(isfull)){
            // Full screen also keeps the screen on, and FullScreen() applies the base class's own
            // full-screen handling.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);//会有虚拟按键
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
            FullScreen();
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The FLAG_FULLSCREEN bit is cleared in the window attributes and the attributes are
            // set again; only then are the layout and keep-on flags cleared and the title bar
            // shown.
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            binding.publicTitleBarLayout.getRoot().setVisibility(View.VISIBLE);
            quitFullScreen();
        }
        // Only the exact string "1" selects portrait; null or any other value selects landscape.
        if("1".equals(mode)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    // 处理拍照功能
    public String imgPath;
    /**
     * Takes a photo for the page after the camera permission is granted. On Android 11+ a
     * MediaStore row in DCIM is created and its Uri kept in photouri; on older versions a
     * timestamped .png path in the app cache is kept in imgPath. Both start the camera with
     * request code 1003, and onActivityResult picks its branch with the same SDK check. If the
     * permission is refused, nothing is reported to the page.
     */
    private void camera() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //  Android 11及以上通过MediaStore创建图片Uri
                    ContentResolver contentResolver = getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    // Display name and description both carry the current time in milliseconds, so
                    // each capture gets its own row name.
                    contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "PhotoCapture_" + System.currentTimeMillis());
                    contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, "PhotoCapture_" + System.currentTimeMillis());
                    contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                    contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                    // The camera app writes the full image into this MediaStore Uri because it is
                    // passed as EXTRA_OUTPUT.
                    photouri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photouri);
                    startActivityForResult(captureIntent, REQUESTRESULTCODE6);
                } else {
                    // false is passed on to FileUtils2; a null directory ends in the
                    // storage-insufficient toast and no camera start.
                    File cache = FileUtils2.getAppCacheDir(mContext,false);
                    if (cache != null) {
                        Intent intentc = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        String photoName = System.currentTimeMillis() + ".png";
                        File file = new File(cache, photoName);
                        // The camera result intent does not carry the file path, so it is kept
                        // here for onActivityResult to compress.
                        imgPath = file.getPath();
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //通过FileProvider创建一个content类型的Uri
                            uri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", file);
                        } else {
                            //将file转换成uri
                            uri = Uri.fromFile(file);
                        }
                        intentc.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intentc, REQUESTRESULTCODE6);
                    } else {
                        // 缓存目录空间不足
                        AppToast.showShort(mContext, Messages.storageInsufficient());
                    }
                }
            }

            @Override
            public void onFailed() {

            }
        });

    }


    // 二维码扫描
    private void openScanner() {
        // Opens the scanner with startActivity rather than for a result, so this activity gets no
        // scan result back.
        PermissionUtils.requestCameraPermission(this, "二维码扫描需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(mContext, ScanCaptureActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Builds share data. The page's marketingEntity wins when present. Otherwise the app's about
     * info is needed; with no about info the result is null. title is never null here because
     * initData turns a missing title into "".
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (marketingEntity != null) {
            shareObj = new ShareObj();
            shareObj.setTitle(marketingEntity.shareTitle);
            shareObj.setContent(marketingEntity.shareDesc);
            shareObj.setImgUrl(marketingEntity.shareImgUrl);
            shareObj.setShareUrl(marketingEntity.shareLink);
        } else {
            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
            if (about != null) {
                // The store-entry page shares a fixed recruitment text and the logo, and no share
                // type is set.
                if (title.equals(getString(R.string.fragment_mine_store_enter_str))) {
                    shareObj = new ShareObj();
                    shareObj.setTitle("推荐这个平台给你，等你加盟");
                    shareObj.setContent("这是一个校园服务平台");
                    shareObj.setImgUrl(about.logoImageUrl);
                } else {
                    shareObj = new ShareObj();
                    String imgurl = about.logoImageUrl;
                    shareObj.setTitle(getString(R.string.app_name));
                    shareObj.setContent(title);
                    shareObj.setImgUrl(imgurl);
                    // The merchant-dynamic title gets share type 12; every other title gets 0.
                    if (title.equals(getString(R.string.merchant_dynamic_title))) {//商家动态
                        shareObj.setShareType(12);
                    } else {
                        shareObj.setShareType(0);
                    }
                }
                shareObj.setShareId("");
                LoginBean info = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
                UniLoginInfoBean uniLoginInfoBean = BaseApplication.getInstance().getUniLoginInfo();
                // shareUrl wins when non-empty; otherwise the page's start url is shared.
                String shareUrlLink = TextTimeUtils.isEmptyOrNull(shareUrl) ? url : shareUrl;
                shareObj.setShareUrl(shareUrlLink);
                // The user id comes from the uni login info, or is "" when there is none.
                if (uniLoginInfoBean != null) {
                    shareObj.setUserId(uniLoginInfoBean.getId());
                } else {
                    shareObj.setUserId("");
                }
            }
        }
        return shareObj;
    }

    /**
     * 初始化按钮
     */
    private void initTitleBar() {
        binding.publicTitleBarLayout.tvCenterTitle.setText(title);
        // moreShow ("sharemoreurl" extra) only hides or shows the right-hand more/share icon; the
        // refresh icon is not affected.
        if (!moreShow) {
            binding.publicTitleBarLayout.ivRightShare.setVisibility(View.GONE);
        } else {
            binding.publicTitleBarLayout.ivRightShare.setVisibility(View.VISIBLE);
        }
        // themeflag picks the skin icons and colors; the else branch sets fixed drawables and the
        // base text color.
        if (themeflag) {
            binding.publicTitleBarLayout.ivLeftBack.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
            binding.publicTitleBarLayout.ivLeftClose.setImageDrawable(SkinTheme.getInstance().getThemeIcon4());
            binding.publicTitleBarLayout.ivRightRefresh.setImageDrawable(SkinTheme.getInstance().getThemeIcon5());
            binding.publicTitleBarLayout.ivRightShare.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
            ViewStyles.applyIconBackgrounds(binding.publicTitleBarLayout.getRoot(), binding.publicTitleBarLayout.rlRight);
            ViewStyles.applyThemeTextColor(binding.publicTitleBarLayout.tvCenterTitle);
        } else {
            binding.publicTitleBarLayout.ivLeftBack.setImageDrawable(getDrawable(R.mipmap.ebussiness_top_back));
            binding.publicTitleBarLayout.ivLeftClose.setImageDrawable(getDrawable(R.mipmap.pelranex_dialog_close));
            binding.publicTitleBarLayout.ivRightRefresh.setImageDrawable(getDrawable(R.mipmap.information_refresh_ic));
            binding.publicTitleBarLayout.ivRightShare.setImageDrawable(getDrawable(R.mipmap.eb_prod_expand_white_img));
            binding.publicTitleBarLayout.tvCenterTitle.setTextColor(getColor(R.color.base_txt_one_color));
        }

        // 全面屏适配
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // With a translucent status bar the bar also covers the status bar area. For example,
            // a 72 px status bar plus 50 dp at density 3 (150 px) gives 222 px.
            binding.publicTitleBarLayout.getRoot().getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50.0F);
        } else {
            binding.publicTitleBarLayout.getRoot().getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F);
        }
    }

    /**
     * 初始化控件
     */
    private void initWebView() {
        // Sets up the WebView: applies the shared settings, wires each page request on the
        // JavaScript interface to a native action, loads the start URL with an extra header, and
        // installs the navigation and chrome clients.
        WebViewHelper2.initSettings(binding.wvWebview);
        binding.wvWebview.requestFocusFromTouch();// 让WEBView能够获取焦点
        // Despite its variable name this is the JavaScript bridge object, not a WebViewClient; it
        // is added to the page as "chanceapp" below.
        final DemoJavascriptInterface webViewClient = new DemoJavascriptInterface(this);
        // Passes on the "deviceid" extra, which decides whether the page is given the device ID.
        webViewClient.setDeviceIdEnabled(deviceId);
        webViewClient.setWebView(binding.wvWebview);
        webViewClient.setScanListener(new DemoJavascriptInterface.ScanListener() {
            @Override
            public void toscan() {
                 openScanner();
            }
        });
        webViewClient.setFullModeListener(new DemoJavascriptInterface.FullModeListener() {
            @Override
            public void onchange(final String mode, final String isfull) {
                // Bridge methods are called on a WebView thread, not the UI thread, so the window
                // change is posted to the main-loop handler, here with a 400 ms delay.
                mMainLoopHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        applyScreenMode(mode,isfull);
                    }
                }, 400);
            }
        });
        webViewClient.setTitleListener(new DemoJavascriptInterface.TitleListener() {
            @Override
            public void showTitle(String json) {
                // A parse result of null leaves allianceCard unchanged but still replaces any
                // earlier marketingEntity with null.
                marketingEntity = (UniTakeAwayMarketingEntity) JsonUtils.fromJson2(json, UniTakeAwayMarketingEntity.class);
                if(marketingEntity!=null && marketingEntity.shareType==1){//联盟卡
                    allianceCard = true;
                }
            }
        });
        //充值
        webViewClient.setRechargeListener(new DemoJavascriptInterface.RechargeListener() {
            @Override
            public void moneyRecharge(final double money) {
                // The recharge screen opens only after a login succeeds; its result comes back
                // with request code 1001 and is passed to the page as doDepositRs.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        FixedRechargeActivity.launch(UniWebViewActivity.this, money, 1001);
                    }
                });
            }
        });
        // 积分
        webViewClient.setIntegralListener(new DemoJavascriptInterface.IntegralListener() {
            @Override
            public void setIntegral(String integral) {
                // Updates the cached score both in the stored user and in the application object;
                // if nobody is logged in, the value is dropped.
                LoginBean info = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
                if(info!=null){
                    info.score = integral;
                    mUserPreference.saveObject(info,"APP_USER_KEY");
                    mAppcation.setLoginBean(info);
                }
            }
        });

        //打开相册或者图片
        webViewClient.setPhotoListener(new DemoJavascriptInterface.PhotoListener() {
            @Override
            public void photoalbum(int maxPicNum) {
                // The page may send 0 or a negative count; it is raised to 1, so 0 becomes 1 and 3
                // stays 3.
                if(maxPicNum<=0){
                    maxPicNum=1;
                }
                openAlbum(maxPicNum);
            }

            @Override
            public void takepicture() {
                camera();
            }
        });
        webViewClient.setPayListener(new DemoJavascriptInterface.PayListener() {
            @Override
            public void onAliPay(String aliPayInfo) {
                // Input that does not parse yields null and is ignored without a page callback.
                final EbPayParameterBean payParameter = (EbPayParameterBean) JsonUtils.fromJson2(aliPayInfo, EbPayParameterBean.class);
                if (payParameter != null) {
                    toAliPay(payParameter);
                }
            }

            @Override
            public void onWXPay(String wxPayInfo) {
                final EbPayParameterBean payParameter = (EbPayParameterBean) JsonUtils.fromJson2(wxPayInfo, EbPayParameterBean.class);
                if (payParameter != null) {
                    toWxPay(payParameter);
                }
            }
        });
        //设置渠道
        Map<String, String> headerMap = new HashMap<>();
        // This header goes only with the first load below; later navigations, the error retry and
        // reloads do not add it.
        headerMap.put("X-stype", "2");
        binding.wvWebview.addJavascriptInterface(webViewClient, "chanceapp");
        if (!TextTimeUtils.isEmptyOrNull(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
                binding.wvWebview.loadUrl(url, headerMap);
            } else{
                binding.wvWebview.loadUrl(url,headerMap);
            }
        }

        binding.wvWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                try {
                    Uri _uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, _uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        binding.wvWebview.setWebViewClient(new WebViewClient() {
            // Sent as the Referer for URLs that match the host fragment checked below.
            public String siteUrl="http://www.lj3505.com";
            public String pinduoduoUrl="http://www.p.pinduoduo.com";
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
                binding.loadview.showFailureMsg("加载失败："+description);
                binding.loadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                    @Override
                    public void onclick() {
                        binding.loadview.showLoading();
                        binding.wvWebview.loadUrl(failingUrl);
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // While firstInApp is true, Alipay H5 pay pages are not intercepted and load like
                // any other link.
                if (!firstInApp){
                    if (interceptPayUrl(url, webView)) {
                        // 交给支付宝客户端自己处理
                        return true;
                    }
                }
                // 其他网站的链接交给系统浏览器打开
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                // hitTestResult is only read by the later check for null or empty URLs.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (!TextUtils.isEmpty(url)) {
                    if (url != null) {
                        // A tel: link goes to the phone-permission flow, for example "tel:12345"
                        // passes "12345".
                        if (url.startsWith("tel:")) {
                            String telPhone = url.substring(4);
                            requestPhonePerssion(telPhone);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            //添加referer
                            if (!TextTimeUtils.isEmptyOrNull(referer)) {
                                Map<String, String> headers2 = new HashMap<>();
                                headers2.put("Referer", referer);
                                webView.loadUrl(url, headers2);
                                referer = url;
                                return true;
                            }
                            // The first matching link starts that chain with the fixed siteUrl as
                            // its Referer.
                            if( url.indexOf("lj3505") != -1) {
                                Map<String, String> headers2 = new HashMap<>();
                                headers2.put("Referer", siteUrl);
                                webView.loadUrl(url, headers2);
                                referer = url;
                                return true;
                            }
                            // false lets the WebView load the same-site link itself, with no extra
                            // headers.
                            return false;
                        } else {
                            // Other schemes such as app deep links go to the system; if no app
                            // handles them, the error is swallowed but the URL is still consumed.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Every non-empty URL returns inside this block; only a null or empty URL
                    // continues below.
                    return true;
                }
                if ((!TextUtils.isEmpty(url)) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new load clears the error state, so an error on an earlier page no longer
                // keeps the failure view.
                loadFailed = false;
                // Network images are blocked while the page loads and unblocked in onPageFinished,
                // which then fetches them.
                if(binding!=null && binding.wvWebview!=null && binding.wvWebview.getSettings()!=null)
                    binding.wvWebview.getSettings().setBlockNetworkImage(true);
                if(binding!=null && binding.webviewProgressbar!=null)
                    binding.webviewProgressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(binding!=null && binding.wvWebview!=null && binding.wvWebview.getSettings()!=null)
                    binding.wvWebview.getSettings().setBlockNetworkImage(false);
                if(binding!=null && binding.webviewProgressbar!=null){
                    binding.webviewProgressbar.setVisibility(View.INVISIBLE);
                }
                // After an error, the failure view with its retry tap stays shown instead of being
                // hidden by the finish event.
                if (!loadFailed){
                    binding.loadview.hideAll();
                }
            }
        });
        binding.wvWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);
                // A non-empty page title replaces the title from the intent; the title field used
                // for the menu checks keeps the intent value.
                if (binding.publicTitleBarLayout.tvCenterTitle != null && !TextTimeUtils.isEmptyOrNull(receivedTitle)) {
                    binding.publicTitleBarLayout.tvCenterTitle.setText(receivedTitle);
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                if(binding!=null && binding.webviewProgressbar!=null)
                    binding.webviewProgressbar.setProgress(progress);
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // The page's camera/microphone request is answered in every case: allow grants the
                // requested resources, while deny and dismissing the dialog both refuse it.
                new AlertDialog.Builder(UniWebViewActivity.this)
                        .setMessage(request.getOrigin() + " 请求使用摄像头/麦克风")
                        .setPositiveButton("允许", (dialog, which) -> request.grant(request.getResources()))
                        .setNegativeButton("拒绝", (dialog, which) -> request.deny())
                        .setOnCancelListener(dialog -> request.deny())
                        .show();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Geolocation is granted to the page only after the app's location permission is
                // granted; a refusal answers false. The answer is never retained, so each new
                // prompt asks again.
                PermissionUtils.requestLocationPermission(UniWebViewActivity.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        callback.invoke(origin, true, false);
                        // Starts a location request without a listener.
                        LocationUtils.requestLocation(UniWebViewActivity.this, null);
                        LocationManager locationManager
                                = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                        // 判断网络定位是否开启
                        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage("请打开WLAN及移动网络定位");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    Intent intent = new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    // Request code 0 is not handled in onActivityResult; returning
                                    // from settings only resumes this page.
                                    startActivityForResult(intent, 0);
                                    // 此为设置完成后返回到获取界面
                                }
                            });
                            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                }
                            });
                            builder.show();
                        }
                    }

                    @Override
                    public void onFailed() {
                        callback.invoke(origin, false, false);
                    }
                });
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Keeps the page's file callback for handleChooserResult. Returning true tells the
                // WebView the app will deliver the result itself.
                mUMA = filePathCallback;
                openImageChooser();
                return true;
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Without a shown custom view there is nothing to restore.
                if (fullScreenView == null) return;
                if (customViewCallback != null) customViewCallback.onCustomViewHidden();
                binding.wvWebview.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                customViewCallback = null;
                fullScreenView = null;
                quitFullScreenForVedio();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second full-screen request while one is shown is refused at once by hiding it.
                if (fullScreenView != null) {// 不允许重复全屏
                    callback.onCustomViewHidden();
                    return;
                }
                fullScreenView = view;
                binding.wvWebview.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                // The video view gets a black background and is moved in front of other views so
                // the page does not show around or over it.
                view.setBackgroundResource(R.color.black);
                binding.videoContainer.addView(view);
                binding.videoContainer.bringToFront();
                customViewCallback = callback;
                // Window flags and orientation are switched only after the view is attached.
                fullScreenForVedio();
                super.onShowCustomView(view, callback);
            }
        });
    }

    /**
     * Full screen for page video: landscape is requested except on MIUI, and screenMode becomes
     * "1" with the title bar hidden.
     */
    private void fullScreenForVedio() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);//会有虚拟按键
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(!MiuiUtils.isMiui()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
        screenMode = "1";
        FullScreen();
    }
    /**
     * Leaving video full screen always asks for portrait, whatever screenOrientationMode the page
     * set earlier, and sets screenMode back to "0".
     */
    private void quitFullScreenForVedio() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        screenMode = "0";
        binding.publicTitleBarLayout.getRoot().setVisibility(View.VISIBLE);
        quitFullScreen();
    }

    /**
     * 注册
     *
     */
    private void registerBroadReceiver() {
        // Receives the WeChat pay result through LocalBroadcastManager, so only broadcasts sent in
        // this app's process with this exact action reach PayResultReceiver.
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        payResultReceiver = new PayResultReceiver();
        broadcastManager.registerReceiver(payResultReceiver, filter);
    }

    /**
     * Starts an Alipay payment. Failure and "waiting for result" both call doPayFail. Success
     * stores the parameters in payParameter, then either queries a deposit order (pay type 1) or
     * reports success to the page.
     */
    private void toAliPay(final EbPayParameterBean payParameter) {
        PayOrder payOrder = new PayOrder();
        // aliPlayInfo is used as the pay URL and getAl_type() as the pay type that onPaySuccess
        // checks again.
        payOrder.setPayUrl(payParameter.aliPlayInfo);
        payOrder.setPayType(payParameter.getAl_type());
        AlipayHelper alipayHelper = new AlipayHelper(this);

        alipayHelper.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int reason) {
                // The callback may run off the UI thread, so the page call is posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null);
                    }
                });
            }

            @Override
            public void onPaySuccess(PayOrder orderInfo) {
                // Must be set before the next call, because both notifyPaySuccess and
                // queryDepositOrder read this field.
                UniWebViewActivity.this.payParameter = payParameter;
                if (orderInfo.getPayType() == 1) {// 充值订单
                    queryDepositOrder();
                } else {
                    notifyPaySuccess();
                }
            }

            @Override
            public void onPayWaitResult() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null);
                    }
                });
            }
        });
    }

    /**
     * Starts a WeChat payment from the page's parameters. The result does not come back here; it
     * arrives through PayResultReceiver, which only accepts it while orderId is set.
     */
    private void toWxPay(EbPayParameterBean payParameter) {
        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
        weixin.setAppid(payParameter.wx_appid);
        weixin.setApikey(payParameter.wx_apikey);
        weixin.setNoncestr(payParameter.wx_noncestr);
        weixin.setPartnerid(payParameter.wx_partnerid);
        weixin.setPrepayid(payParameter.wx_prepayid);
        weixin.setSign(payParameter.wx_sign);
        weixin.setTimestamp(payParameter.wx_timestamp);
        // Set before the pay starts so that the broadcast that follows is accepted.
        this.orderId = payParameter.orderId;

        // 设置小程序跳转信息
        weixin.setWxAppage(payParameter.wxAppage);
        // Mini-program page and app ids are passed along with the pay fields.
        weixin.setWxApplets(payParameter.wxApplets);

        new WeixinPayer(mContext, payParameter.shopname, payParameter.orderId, weixin);
        // Kept so that PayResultReceiver can check order_stype for the alliance flag.
        lastPayParameter = payParameter;
    }

    /**
     * A link counts as same-site when its host equals the start URL's host (ignoring case) and it
     * does not move from https to http. For example, start https on host h with target http on h
     * gives false, and start http on h with target https on h gives true. A missing target host or
     * an empty start url gives false.
     */
    private boolean isTrustedUrl(String target) {
        if (TextTimeUtils.isEmptyOrNull(url)) {
            return false;
        }
        Uri start = Uri.parse(url);
        Uri uri = Uri.parse(target);
        String host = uri.getHost();
        if (host == null || !host.equalsIgnoreCase(start.getHost())) {
            return false;
        }
        return "https".equalsIgnoreCase(uri.getScheme()) || !"https".equalsIgnoreCase(start.getScheme());
    }

    /**
     * @param url     跳转路径
     * @param webView 是支付宝h5页面
     */
    private boolean interceptPayUrl(String url, WebView webView) {
        // Asks the Alipay SDK whether this URL is an H5 pay page it can take over. Only when it
        // returns true does the SDK call onPayResult later; the caller then consumes the
        // navigation.
        PayTask alipay = new PayTask(this);
        boolean isIntercepted = alipay.payInterceptorWithUrl(url, true, new H5PayCallback() {
            @Override
            public void onPayResult(final H5PayResultModel result) {
                // If the pay flow gives a return URL, the WebView loads it on the UI thread.
                final String url = result.getReturnUrl();
                if (!TextUtils.isEmpty(url)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(url);
                        }
                    });
                }
                // Three result codes are treated as the pay page closing, and the WebView goes
                // back one page.
                boolean isClose = "5000".equals(result.getResultCode())
                        || "6001".equals(result.getResultCode())
                        || "6002".equals(result.getResultCode());
                if (isClose) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.goBack();// 返回上一页
                        }
                    });
                }
            }
        });
        return isIntercepted;// 该方法只有在true的情况下才会收到支付宝的回调
    }

    /**
     * Builds the popup menu items. The store-entry page gets an empty list. Otherwise refresh
     * (when created), the "more" item with the current message count, copy-link when shareFlag is
     * on, and full screen (when created) are added in that order.
     */
    private List buildMenuItems() {
        List<OMenuItem> list = new ArrayList<>();
        if (title.equals(getString(R.string.fragment_mine_store_enter_str))) {
            return list;
        }
        OMenuItem refresh = MenuItemFactory.createMenuItem(1002);
        OMenuItem more = MenuItemFactory.createMenuItem(1003);
        OMenuItem share = MenuItemFactory.createMenuItem(1017);
        more.setMsgNumber(messageNumber);
        OMenuItem screen = MenuItemFactory.createMenuItem(1020);

        if (refresh != null)
            list.add(refresh);
        list.add(more);
        if (shareFlag && share != null)
            list.add(share);
        if(screen!=null) list.add(screen);
        return list;
    }

    /**
     * 退出时判断是WebView 是否需要返回上个页面
     *
     */
    private void handleBack() {
        // The sign-in event is posted on every back tap from the title bar, whether the page goes
        // back in history or the activity finishes.
        if (signIn) {//签到返回
            EventBus.getDefault().post(new SizeWrapper(1));
        }
        if (binding.wvWebview.canGoBack() == true) {
            binding.wvWebview.goBack();
        } else {
            finish();
        }
    }


    @Override
    public void onLoadProgressDone(int progress, int max) {
        // Also closes any progress dialog and hides the bar with its progress reset to 0.
        cancelProgressDialog();
        binding.webviewProgressbar.setProgress(0);
        binding.webviewProgressbar.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customViewCallback != null) {//退出全屏
                quitFullScreenForVedio();
                if (customViewCallback != null) customViewCallback.onCustomViewHidden();
                binding.wvWebview.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                customViewCallback = null;
                return true;
            }
            else if(screenMode != null && screenMode.equals("1")){
                mMainLoopHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        applyScreenMode(screenOrientationMode,"0");
                    }
                }, 400);
                return true;
            }
            else if (binding.wvWebview.canGoBack() == true) {
                binding.wvWebview.goBack();
                return true;
            } else {
                // Here the sign-in event is posted only when the activity finishes, unlike the
                // title-bar back button.
                if (signIn) {//签到返回
                    EventBus.getDefault().post(new SizeWrapper(1));
                }
                // After finish() the key still goes to the base class.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the popup from buildMenuItems. Full screen, copy link and invite-after-login are
     * handled here; every item returns false. The alliance card passes style 3 instead of 0.
     */
    private void showShareMenu(View view) {
        SharePopup sharePopup = new SharePopup(UniWebViewActivity.this,
                buildMenuItems(),
                new MenuItemCallback() {
                    @Override
                    public boolean onCallBack(OMenuItem item, int type) {
                        switch (item.getType()) {
                            case 1020://全屏显示
                                // Full screen from the menu keeps the current orientation.
                                applyFullScreenMode();
                                break;
                            case 1017://复制链接
                                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // The copied link prefers the page's shareLink, then shareUrl,
                                // then the start url.
                                String shareUrlLink = marketingEntity != null && !TextTimeUtils.isEmptyOrNull(marketingEntity.shareLink) ? marketingEntity.shareLink : TextTimeUtils.isEmptyOrNull(shareUrl) ? url : shareUrl;
                                clipboardManager.setText(shareUrlLink);
                                AppToast.showShort(UniWebViewActivity.this, CommonToasts.copySuccess());
                                break;
                            case 1031://登录后邀请好友
                                // Inviting needs a login; with page share data it opens the
                                // friends screen with a share object, otherwise the plain friends
                                // screen.
                                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                    @Override
                                    public void onLogin(LoginBean loginBean) {
                                        if(marketingEntity!=null) {
                                            ForumMyFriendActivity.startWithShare(mContext, 2, getShareObj());
                                        } else {
                                            ForumMyFriendActivity.launcher(mContext, 2, 0);
                                        }
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                }, allianceCard ? 3 : 0, true);// 如果是联盟卡则图标内容是立即参与

        // Share targets are loaded only when shareFlag is on; getShareObj may give null when no
        // share data or about info exists.
        if (shareFlag) sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(view);
    }

    // 全屏显示
    private void applyFullScreenMode() {
        // Unlike applyScreenMode this does not touch orientation or screenOrientationMode, so the
        // back key later restores whatever the page last set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  //会有虚拟按键
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        screenMode = "1";
        binding.publicTitleBarLayout.getRoot().setVisibility(View.GONE);
        FullScreen();
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        this.url = bundle.getString("uri_key");
        this.title = bundle.getString("name");
        this.title = title == null ? "" : title;
        this.shareFlag = bundle.getBoolean("shareflag", true);
        this.themeflag = bundle.getBoolean("themeflag", true);
        this.shareUrl = bundle.getString("shareurl");
        this.moreShow = bundle.getBoolean("sharemoreurl", true);
        this.deviceId = bundle.getBoolean("deviceid", true);
        this.signIn = bundle.getBoolean("is_sign", false);
    }

    @Override
    public void dispatchNetResponse(String rspName, int requestCode, String status, Object object) {
        super.dispatchNetResponse(rspName, requestCode, status, object);
        if (requestCode==4870){
            cancelProgressDialog();
            if("500".equals(rspName)) {
                ForumUpdateorderEntity responseData = (ForumUpdateorderEntity) object;
                if(responseData!=null&&responseData.getOrder_status()==2){
                    notifyPaySuccess();
                }else{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null);
                        }
                    });
                }
            } else if("-1".equals(rspName)){
                AppToast.showShort(mContext, Messages.networkError());
            } else{
                TakeAwayUtils.showJsonMessage(mActivity, Messages.loadDataFailed(),status);
            }
        }
    }

    /**
     * 相册
     *
    * @param maxNum 最多可选图片数 */
    public void openAlbum(final int maxNum) {
        if (imageThread != null) {
            imageThread.cancelled = true;
            imageThread = null;
        }

        PermissionUtils.requestAlbumPermission(UniWebViewActivity.this, "选择图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // The permission callback's thread is not assumed, so the dialog is built on the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhotoSelectDialog photoDiaog = new PhotoSelectDialog(mContext, maxNum, new PhotoSelectDialog.SelectCallback() {
                            @Override
                            public void onGetSuccess(List<LocalImageHelper.LocalFile> pickedImages) {
                                // The dialog opened here is closed by the thread's UI runnable
                                // once the image is sent.
                                showProgressDialog("正在处理图片");
                                imageThread = new ImageProcessThread();
                                imageThread.setPickedImages(pickedImages);
                                imageThread.start();
                            }
                        });
                        photoDiaog.show();
                    }
                });

            }

            @Override
            public void onFailed() {

            }
        });

    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initStatusBar();
        initWebView();
        // The store-entry page hides close and refresh.
        if (title.equals(getString(R.string.fragment_mine_store_enter_str))) {
            binding.publicTitleBarLayout.ivLeftClose.setVisibility(View.GONE);
            binding.publicTitleBarLayout.ivRightRefresh.setVisibility(View.GONE);
        } else if (title.equals(getString(R.string.title_prod_graphic_details))) {
            if (!shareFlag) {
                binding.publicTitleBarLayout.ivLeftClose.setVisibility(View.GONE);
                binding.publicTitleBarLayout.ivRightRefresh.setVisibility(View.GONE);
                binding.publicTitleBarLayout.ivRightShare.setVisibility(View.GONE);
            }
        }
        // The alliance card page is also recognised by its title, before the page sends its own
        // share data.
        if("联盟卡".equals(title)){
            allianceCard = true;
        }



        registerBroadReceiver();
        binding.publicTitleBarLayout.ivLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon steps back in page history first, while the close icon always
                // finishes.
                handleBack();
            }
        });
        binding.publicTitleBarLayout.ivLeftClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.publicTitleBarLayout.ivRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.wvWebview.reload();
            }
        });
        binding.publicTitleBarLayout.ivRightShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareMenu(binding.publicTitleBarLayout.ivRightShare);
            }
        });

    }

    /**
     * 结果回调
     *
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Chooser result: if neither file callback is waiting, there is nothing to answer.
        if (REQUESTRESULTCODE5 == requestCode) {
            if (mUM == null && mUMA == null)
                return;
            // Cancel or empty data gives null; this value is only used for the older single-Uri
            // callback.
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();
            if (mUMA != null) {
                handleChooserResult(requestCode, resultCode, data);
            } else if (mUM != null) {
                if (result == null) {
                    // With no picked Uri, the older callback gets imageUri, where a camera app
                    // would have written the photo.
                    mUM.onReceiveValue(imageUri);
                    mUM = null;
                } else {
                    mUM.onReceiveValue(result);
                    mUM = null;
                }
            }
        } else if (1001 == requestCode) {
            // Recharge result: on RESULT_OK the page gets the amount as text, for example 50.0
            // becomes doDepositRs('50.0'). A cancelled recharge sends nothing.
            if (resultCode == RESULT_OK) {
                double money = 0.0;
                if (data != null) {
                    money = data.getDoubleExtra("money", 0.0);
                }
                binding.wvWebview.evaluateJavascript("javascript:doDepositRs('" + money + "')", null);
            }
        }else if (REQUESTRESULTCODE5 == requestCode) {//打开图片
            if (mUMA == null && mUM == null) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (mUMA != null) {// For Android >= 5.0
                handleChooserResult(requestCode, resultCode, data);
            } else if (mUM != null) {// For Android < 5.0
                mUM.onReceiveValue(result);
                mUM = null;
            }
        } else if (REQUESTRESULTCODE6 == requestCode) {//相机
            // The camera result is used only on RESULT_OK; a cancelled capture sends nothing to
            // the page.
            if (resultCode == RESULT_OK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Android 11+: the photo at photouri is cropped in place to 640x640, and the
                    // crop result comes back as request code 19.
                    startActivityForResult(ImageCropHelper.buildCropIntent(photouri, photouri, 640, 640), 19);
                } else {
                    if (!TextTimeUtils.isEmptyOrNull(imgPath)) {
                        IntPair pair = new IntPair();
                        pair.setSecond((int) (NavigationBarUtils.getScreenHeight(mContext) / 3f));
                        pair.setFirst((int) (NavigationBarUtils.getScreenWidth(mContext) / 3f));
                        // Older versions compress the file at imgPath to one third of the screen
                        // here on the UI thread; the thread then only encodes and sends it.
                        LocalImageHelper.LocalFile localFile = BitmapUtils.compressImage(imgPath, pair);
                        if (imageThread != null) {
                            imageThread.cancelled = true;
                            imageThread = null;
                        }
                        showProgressDialog("正在处理图片");
                        imageThread = new ImageProcessThread();
                        imageThread.setLocalFile(localFile);
                        imageThread.start();
                    }
                }

            }
        } else if (requestCode == 19) {
            // After the crop, the compression and file-path lookup run on a new background thread.
            new Thread(() -> processCapturedImage()).start();
        }

    }

    // 该任务需在子线程执行
    private void processCapturedImage() {
        // Turns the MediaStore Uri into a file path so it can be compressed like the older camera
        // path; the result goes to the page through takePictureCallBack.
        String videoPhotoPath = UriFileResolver.getFilePath(this, photouri);
        IntPair pair = new IntPair();
        pair.setSecond((int) (NavigationBarUtils.getScreenHeight(mContext) / 3f));
        pair.setFirst((int) (NavigationBarUtils.getScreenWidth(mContext) / 3f));
        LocalImageHelper.LocalFile localFile = BitmapUtils.compressImage(videoPhotoPath, pair);
        if (imageThread != null) {
            imageThread.cancelled = true;
            imageThread = null;
        }
        // Any older image job was cancelled just above, so only this job's result reaches the
        // page.
        showProgressDialog("正在处理图片");
        imageThread = new ImageProcessThread();
        imageThread.setLocalFile(localFile);
        imageThread.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle baseBundle) {
        super.onCreate(baseBundle);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
        // A missing "key" entry counts as true, so the Alipay interception stays off until that
        // preference is stored as false.
        PrefsStore prefsStore = new PrefsStore(mContext,"APP_FIRST_GUIDE_INFO_20220811");
        firstInApp = prefsStore.getBoolean("key",true);
    }

    @Override
    public void onMessageNumberLisener(int number) {
        messageNumber = number;
        if (binding.publicTitleBarLayout.getRoot().getVisibility() == View.GONE) {
            return;
        }
        if (title.equals(getString(R.string.fragment_mine_store_enter_str))) {
            binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.GONE);
        } else if (title.equals(getString(R.string.title_prod_graphic_details)) && !shareFlag) {
            binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.GONE);
        } else if (number > 0) {
            binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.VISIBLE);
        } else {
            binding.publicTitleBarLayout.tvRightMsgNum.setVisibility(View.GONE);
        }
    }

    private void handleChooserResult(int requestCode, int resultCode, Intent intent) {
        // Only the chooser request with a waiting multi-file callback is answered; any other call
        // returns at once.
        if (requestCode != REQUESTRESULTCODE5 || mUMA == null) {
            return;
        }

        Uri[] results = null;
        // Check that the response is a good one
        if (resultCode == RESULT_OK) {
            // RESULT_OK without data means a camera app wrote to imageUri.
            if (intent == null) {
                // If there is not data, then we may have taken a photo
                results = new Uri[]{imageUri};

            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Several picks come as ClipData, one Uri per item, for example three picked
                // images give three Uris.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A single data Uri replaces the ClipData list when both are present.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        // The callback is answered and cleared in every branch, since the WebView expects each
        // file-chooser callback to get exactly one answer.
        if (results != null) {
            mUMA.onReceiveValue(results);
            mUMA = null;
        } else {
            // With no Uri found, RESULT_OK still returns imageUri, while a cancel returns null.
            results = resultCode == RESULT_OK ? new Uri[]{
                    imageUri
            } : null;

            mUMA.onReceiveValue(results);
            mUMA = null;
        }
    }

    /**
     * 打开手机的图片
     *
     */
    private void openImageChooser() {
        // Builds one chooser that offers a content picker for images plus each installed camera
        // app. imageUri is prepared first and passed as each camera's output, so a photo taken
        // there is returned through imageUri.
        File cache = FileUtils2.getAppCacheDir(mContext,false);
        if (cache != null) {
            String photoName = System.currentTimeMillis() + ".png";
            File file = new File(cache, photoName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //通过FileProvider创建一个content类型的Uri
                imageUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", file);
            } else {
                //将file转换成uri
                imageUri = Uri.fromFile(file);
            }
            List<Intent> cameraIntents = new ArrayList<Intent>();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PackageManager packageManager = getPackageManager();
            // Each camera activity found gets its own explicit copy of the capture intent,
            // carrying the same output Uri.
            List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntents.add(intent);
            }
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
            // The camera intents are added as extra entries next to the content picker in the same
            // chooser.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
            startActivityForResult(chooserIntent, REQUESTRESULTCODE5);
        } else {
            // 缓存目录空间不足
            AppToast.showShort(mContext, Messages.storageInsufficient());
        }
    }


    /**
     * Receives the local WeChat pay broadcast. Only code 200 counts as success; 201 and 202 call
     * doPayFail, and any other code is ignored after orderId has already been cleared.
     */
    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while no WeChat payment is pending, or after it was handled,
            // are dropped here.
            if (TextTimeUtils.isEmptyOrNull(orderId)) return;
            orderId = null;
            int code = intent.getIntExtra("code", -1);
            switch (code) {
                case 200:
                case 201:
                case 202:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 微信支付成功后，也需要回调成功，刷新页面
                            if (200 == code) {// 支付成功
                                // After a successful alliance-card purchase (order_stype 1) the
                                // stored and in-memory user are marked alliance = 1 before the
                                // page is told.
                                if(allianceCard&& lastPayParameter!=null && lastPayParameter.order_stype==1){
                                    LoginBean bean = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
                                    if(bean!=null){
                                        bean.alliance = 1;
                                        mUserPreference.saveObject(bean,"APP_USER_KEY");
                                        mAppcation.setLoginBean(bean);
                                    }

                                }
                                binding.wvWebview.evaluateJavascript("javascript:doPaySucess()", null);
                            } else {
                                binding.wvWebview.evaluateJavascript("javascript:doPayFail()", null);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reports an Alipay payment as successful. It needs payParameter to be non-null, which
     * onPaySuccess ensures before calling. For order_stype 1 the stored user is first marked
     * alliance = 1. The page call is posted to the UI thread because this may run from the pay
     * callback or the network response.
     */
    private void notifyPaySuccess() {
        if (payParameter.order_stype == 1) {
            LoginBean bean = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
            if (bean != null) {
                bean.alliance = 1;
                mUserPreference.saveObject(bean, "APP_USER_KEY");
                mAppcation.setLoginBean(bean);
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.wvWebview.evaluateJavascript("javascript:doPaySucess()", null);
            }
        });
    }


    /**
     * Asks the server for a deposit order's status after Alipay success; the answer is handled in
     * dispatchNetResponse. If nobody is logged in, it returns without a dialog, query or page
     * callback.
     */
    private void queryDepositOrder(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginBean bean = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
                if (bean == null) {
                    return;
                }
                if (payParameter != null) {
                    showProgressDialog(Messages.paymentConfirming());
                    int merchant_stype = 0;
                    // 充值订单类型映射
                    if (payParameter.order_stype == 1) {
                        merchant_stype = 4;
                    } else if (payParameter.order_stype == 2) {
                        merchant_stype = 7;
                    }
                    int order_type = merchant_stype;
                    // A positive order_type from the page overrides that mapping, for example
                    // order_stype 2 with order_type 0 queries 7, while order_type 5 queries 5.
                    if (payParameter.order_type > 0) {// 订单类型大于0则用该类型查询
                        order_type = payParameter.order_type;
                    }
                    // The order id is sent as a string, along with the logged-in user's id.
                    CouponRequestHelper.searchDepositorder(UniWebViewActivity.this, bean.id, payParameter.orderId+"", order_type);
                }
            }
        });
    }

}
