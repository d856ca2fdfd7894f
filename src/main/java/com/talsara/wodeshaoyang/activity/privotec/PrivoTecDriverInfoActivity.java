/*
 * Shows one driver's vehicle-owner certification record, fetched by the id passed in the launch
 * intent, and lets the user change the record's avatar and tagline. initData reads the id,
 * initWidget sends the request, and dispatchNetResponse either shows an embedded application web
 * page (no record, or no id card) or hands the record to fillForm, which picks the panels for its
 * status and copies the driver flag, name and mobile into the stored login bean. An avatar change
 * goes from the photo menu to the camera or album, then resultForImages, uploadPhoto and
 * setDriverCard. setDriverCard keeps the requested values in pending fields that are applied only
 * when the submit response reports "500". onNewIntent re-reads the id and repeats the load.
 */
package com.talsara.wodeshaoyang.activity.privotec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ContentEditActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.PrivotecRequestHelper;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecDriverInfoBean;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;

import app.callback.VoidCallback;
import app.config.ServerIds;
import app.binding.PrivoTecDriverInfoBinding;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util2.FileUtils2;
import utils.ImageUploader;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util.WebViewHelper2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivoTecDriverInfoActivity extends BaseTitleBarActivity2 {


    /**
     * Assigned in setRootView; every view access in this class, including the WebView callbacks,
     * goes through it.
     */
    public PrivoTecDriverInfoBinding binding;

    /**
     * NEW_TASK lets callers start this screen from a non-Activity context; CLEAR_TOP removes
     * activities stacked above an existing instance, and onNewIntent reloads when that instance
     * receives the new intent.
     */
    public static void launcher(Context context, String driverId) {
        Intent intent = new Intent(context, PrivoTecDriverInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("driverId", driverId);
        context.startActivity(intent);
    }

    /**
     * Sent unchanged to the info request; it is null when the launching intent carried no
     * "driverId" extra.
     */
    public String driverId;

    @Override
    public void initData() {
        super.initData();
        driverId = getIntent().getStringExtra("driverId");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        // loading() is paired with loadSuccess or loadFailure in dispatchNetResponse once the info
        // reply arrives.
        loading();
        loadDriverInfo(driverId);
        // All eight views report to this activity's onClick(View), which branches on the view id.
        binding.driverInfoOverdateCallButton.setOnClickListener(this);
        binding.driverInfoSignEdit.setOnClickListener(this);
        binding.driverInfoTopUserHead.setOnClickListener(this);
        binding.applyDriveServicePhone.setOnClickListener(this);
        binding.driverMainApplyButton.setOnClickListener(this);
        binding.drivingLicense1.setOnClickListener(this);
        binding.drivingLicense2.setOnClickListener(this);
        binding.driverInfoGPhoto.setOnClickListener(this);

    }

    /**
     * Left empty, so tapping the failure state does not resend the info request.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        binding = PrivoTecDriverInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());
    }


    /**
     * Stays null until a response with a non-empty id card reaches fillForm; showPhotos and the
     * sign-edit click check for null before using it.
     */
    public PrivoTecDriverInfoBean driverInfo;

    /**
     * Passes this activity so the reply can come back through dispatchNetResponse, where the data
     * is cast to PrivoTecDriverInfoBean.
     */
    public final void loadDriverInfo(String driverId) {
        PrivotecRequestHelper.getPrivoTecDriverInfo(this, driverId);
    }


    private void initTitleBar() {
        setTitle("我是车主");
        ViewStyles.applyTransparentBackground(binding.driverMainApplyButton);
        // Requires the application's home result and its about section to be loaded already, since
        // the phone is read through that chain with no null checks.
        String tel = "客服热线：" + BaseApplication.getInstance().getHomeResult().getAbout().getPhone();
        binding.applyDriveServicePhone.setText(tel);
    }


    /**
     * Null input is ignored, so the previous record and panels stay on screen.
     */
    private void fillForm(PrivoTecDriverInfoBean driverInfo) {
        if (driverInfo == null) {
            return;
        }
        this.driverInfo = driverInfo;
        // 驾照
        ImageLoader.getInstance().loadImageAdaptive(binding.drivingLicense1, driverInfo.getPic1());
        ImageLoader.getInstance().loadImageAdaptive(binding.drivingLicense2, driverInfo.getPic2());
        ImageLoader.getInstance().loadImageAdaptive(binding.driverInfoGPhoto, driverInfo.getPic3());
        // 详细信息
        binding.driverInfoName.setText(driverInfo.getName());
        binding.driverInfoBrand.setText(driverInfo.getBrand());
        binding.driverInfoIdCard.setText(driverInfo.getIdcard());
        binding.driverInfoCarNumber.setText(driverInfo.getCarno());
        binding.driverInfoPhone.setText(driverInfo.getMobile());
        // The validity line is cleared, not left stale, when the record has no valid-to text;
        // otherwise it reads "有效期：" followed by the date.
        if (!TextTimeUtils.isEmptyOrNull(driverInfo.getValidto())) {
            binding.driverInfoTopOverdate.setText("有效期：" + driverInfo.getValidto());
        } else {
            binding.driverInfoTopOverdate.setText(null);
        }

        binding.driverInfoTopBrand.setText(driverInfo.getBrand());
        binding.driverInfoTopCarNumber.setText(driverInfo.getCarno());

        ImageLoader.getInstance().loadImageAdaptive(binding.driverInfoTopUserHead, driverInfo.getHeadimg());

        // Sex 1 shows the male icon and 2 the female icon; any other value hides the icon
        // entirely.
        if (driverInfo.getSex() == 1) {
            binding.driverInfoTopUserSex.setVisibility(View.VISIBLE);
            binding.driverInfoTopUserSex.setImageResource(R.mipmap.cs_forum_detail_man);
        } else if (driverInfo.getSex() == 2) {
            binding.driverInfoTopUserSex.setVisibility(View.VISIBLE);
            binding.driverInfoTopUserSex.setImageResource(R.mipmap.cs_forum_detail_woman);
        } else {
            binding.driverInfoTopUserSex.setVisibility(View.GONE);
        }

        binding.driverInfoTopName.setText(driverInfo.getName());
        setSign(driverInfo.getIsign());
        // All three status panels are hidden first so each branch only turns on what it needs;
        // without this, panels from an earlier status would survive a reload through onNewIntent.
        binding.driverInfoTopMain.setVisibility(View.GONE);
        binding.driverInfoTopContent.setVisibility(View.GONE);
        binding.driverInfoOverdateMain.setVisibility(View.GONE);
        // Only status 1 sets this to true, and it becomes driver_flag 1 in the stored login bean;
        // statuses 0, 2, 3 and any other value store 0.
        boolean isDriver = false;
        if (driverInfo.getStatus() == 0) { // 审核中
            binding.driverInfoStatusInfo.setText("审核中");
            binding.driverInfoStatusReason.setText("您的车主认证申请已提交，平台会尽快进行审核");
            binding.driverInfoStatusIcon.setImageResource(R.mipmap.privotec_driver_statu_applying);
            binding.driverInfoTopContent.setVisibility(View.VISIBLE);
            setRightTxt(null);
        } else if (driverInfo.getStatus() == 1) { // 审核成功
            isDriver = true;
            binding.driverInfoTopMain.setVisibility(View.VISIBLE);
            binding.driverInfoStatusInfo.setText("审核成功");
            binding.driverInfoStatusReason.setText("审核成功");
            binding.driverInfoStatusIcon.setImageResource(R.mipmap.privotec_driver_statu_applying);
            setRightTxt("变更");
            // The listener reads this.driverInfo at click time, so it opens the change form with
            // whatever record was filled most recently.
            setmOnRightClickListener(new TitleRightClickListener() {
                @Override
                public void onClick(View view) {
                    PrivoTecApplyDriverOneActivity.launchWithInfo(mContext, PrivoTecDriverInfoActivity.this.driverInfo);
                }
            });
        } else if (driverInfo.getStatus() == 2) { // 审核失败
            binding.driverInfoTopContent.setVisibility(View.VISIBLE);
            binding.driverInfoStatusInfo.setText("审核失败");
            binding.driverInfoStatusReason.setText(driverInfo.getRemarks());
            binding.driverInfoStatusIcon.setImageResource(R.mipmap.privotec_driver_statu_failure);
            setRightTxt("修改");
            // Status 2 shows the server's remarks as the reason text and offers a "修改" action that
            // opens the same form as the approved case.
            setmOnRightClickListener(new TitleRightClickListener() {
                @Override
                public void onClick(View view) {
                    PrivoTecApplyDriverOneActivity.launchWithInfo(mContext, PrivoTecDriverInfoActivity.this.driverInfo);
                }
            });
        } else if (driverInfo.getStatus() == 3) { // 已过期
            // Statuses 3 and 4-or-other share a layout and differ only in the tip string and
            // status text; both style the call button orange so the user can phone support.
            binding.driverInfoOverdateMain.setVisibility(View.VISIBLE);
            binding.driverInfoOverdateMainLabel.setText(R.string.privotec_driver_statu_overdate_tip);
            binding.driverInfoTopMain.setVisibility(View.VISIBLE);
            ViewStyles.styleOrangeButton(binding.driverInfoOverdateCallButton);
            binding.driverInfoStatusInfo.setText("认证已过期");
            binding.driverInfoStatusIcon.setImageResource(R.mipmap.privotec_driver_statu_failure);
            setRightTxt(null);
        } else { // 已停用
            binding.driverInfoOverdateMain.setVisibility(View.VISIBLE);
            binding.driverInfoOverdateMainLabel.setText(R.string.privotec_driver_statu_stop_tip);
            binding.driverInfoTopMain.setVisibility(View.VISIBLE);
            ViewStyles.styleOrangeButton(binding.driverInfoOverdateCallButton);
            binding.driverInfoStatusInfo.setText("认证已被停用");
            binding.driverInfoStatusIcon.setImageResource(R.mipmap.privotec_driver_statu_failure);
            setRightTxt(null);
        }

        // Persists the certification fields in the saved login object under "APP_USER_KEY"; when
        // nobody is logged in, nothing is written.
        if (mAppcation.getLoginBean() != null) {
            mAppcation.getLoginBean().driver_flag = isDriver ? 1 : 0;
            mAppcation.getLoginBean().driver_name = driverInfo.getName();
            mAppcation.getLoginBean().driver_mobile = driverInfo.getMobile();
            mUserPreference.saveObject(mAppcation.getLoginBean(),
                    "APP_USER_KEY");
        }

    }

    /**
     * An empty or null sign shows the "编辑车主宣言" prompt instead of a blank line, inviting the user
     * to tap and edit.
     */
    public final void setSign(String sign) {
        if (TextTimeUtils.isEmptyOrNull(sign)) {
            binding.driverInfoTopSign.setText("编辑车主宣言");
        } else {
            binding.driverInfoTopSign.setText(sign);
        }
    }


    /**
     * Built on the first viewer request and reused after that; it is rebuilt only while null or
     * empty.
     */
    public ArrayList photoItems;

    /**
     * The start index matches the order pic1, pic2, pic3, so tapping the second licence image
     * passes 1 and the viewer opens on pic2.
     */
    public final void showPhotos(int start) {
        if (driverInfo == null) { // 没有车主信息
            return;
        }
        if (photoItems == null || photoItems.isEmpty()) {
            photoItems = new ArrayList<>();
            PhotoItem item1 = new PhotoItem();
            item1.setThb_url(driverInfo.getPic1());
            item1.setUrl(driverInfo.getPic1());
            photoItems.add(item1);

            PhotoItem item2 = new PhotoItem();
            item2.setThb_url(driverInfo.getPic2());
            item2.setUrl(driverInfo.getPic2());
            photoItems.add(item2);

            PhotoItem item3 = new PhotoItem();
            item3.setThb_url(driverInfo.getPic3());
            item3.setUrl(driverInfo.getPic3());
            photoItems.add(item3);
        }

        ActivityLauncher.showImages(mContext, photoItems, start);

    }


    /**
     * Each request mode closes its own loading or progress UI before looking at the response code.
     */
    @Override
    public void dispatchNetResponse(String responseCode, int requestMode, String msg, Object data) {
        switch (requestMode) {
            // In this branch data is treated as a PrivoTecDriverInfoBean; only code "500" uses it,
            // and "-1" also shows a network-failure toast before loadFailure.
            case 70921:
                loadSuccess();
                if (responseCode.equals("500")) {
                    PrivoTecDriverInfoBean bean = (PrivoTecDriverInfoBean) data;
                    // A missing bean or an empty id card counts as "not applied": the apply panel
                    // and application web page are shown instead of the record.
                    if (bean == null || TextTimeUtils.isEmptyOrNull(bean.getIdcard())) {
                        binding.driverInfoUnapplyMain.setVisibility(View.VISIBLE);
                        binding.driverInfoApplyMain.setVisibility(View.GONE);
                        initWebView();
                    } else {
                        binding.driverInfoApplyMain.setVisibility(View.VISIBLE);
                        binding.driverInfoUnapplyMain.setVisibility(View.GONE);
                        fillForm(bean);
                    }
                } else if (responseCode.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkFailure());
                    loadFailure();
                } else {
                    loadFailure();
                }
                break;
            // The pending sign and avatar are applied only on "500", so a failed or dropped submit
            // leaves the displayed values unchanged.
            case 70947:
                cancelProgressDialog();
                if (responseCode.equals("500")) {
                    AppToast.showShort(mActivity, Messages.submitSuccess());
                    // Both pending values are written because setDriverCard always submits both,
                    // even when only one of them changed.
                    driverInfo.setIsign(pendingSign);
                    setSign(pendingSign);
                    driverInfo.setHeadimg(pendingHeadimg);
                    ImageLoader.getInstance().
                            loadImageAdaptive(binding.driverInfoTopUserHead, pendingHeadimg);

                } else if (responseCode.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkFailure());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.submitFailure(), data);
                }
                break;
        }
    }


    /**
     * Set just before each submit and read back in the response; a second submit sent before the
     * first reply overwrites them.
     */
    public String pendingSign;
    public String pendingHeadimg;

    /**
     * Callers keep the field they are not changing: a sign edit passes driverInfo.getHeadimg(),
     * and an avatar upload passes driverInfo.getIsign().
     */
    public final void setDriverCard(String memberId, String headimg, String sign) {
        pendingSign = sign;
        pendingHeadimg = headimg;
        PrivotecRequestHelper.setPrivotecDriverCard(this, memberId, headimg, sign);
    }


    /**
     * ================================================================
     * 未开通Webview
     */
    private void initWebView() {
        // Runs each time an info reply says the user has not applied, so it re-registers the
        // interface and reloads the start page every time.
        WebView webView_action = binding.driverWebView;
        WebViewHelper2.applySettings(webView_action);
        webView_action.requestFocusFromTouch();
        /*JS交互、WebViewClient*/
        DemoJavascriptInterface demoJavascriptInterface = new DemoJavascriptInterface(mContext, webView_action);
        // Page scripts reach DemoJavascriptInterface through the global name "chanceapp".
        webView_action.addJavascriptInterface(demoJavascriptInterface, "chanceapp");
        final String startUrl = UrlBuilder.cartApplyCertificationUrl(ServerIds.appIdA);
        // The start page's host decides which http(s) links stay inside this WebView and which go
        // to an external app.
        final String pageHost = Uri.parse(startUrl).getHost();

        // Downloads are handed to whatever app handles an ACTION_VIEW for the URL; any exception,
        // such as no matching app, is swallowed.
        webView_action.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    // do nothing
                }
            }
        });
        webView_action.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                // The null checks guard callbacks that may arrive while the binding or progress
                // bar is unavailable.
                if ((null != binding) && (null != binding.webViewProgressBar)) {
                    binding.webViewProgressBar.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

                if ((null != binding) && (null != binding.webViewProgressBar)) {
                    binding.webViewProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String linkUrl) {
                // Everything in this branch is handled here and the WebView does not load it by
                // itself.
                if (!TextUtils.isEmpty(linkUrl)) {
                    if (linkUrl == null) {
                        return true;
                    } else {
                        // Drops the four-character "tel:" prefix, so "tel:123" asks for call
                        // permission with "123".
                        if (linkUrl.startsWith("tel:")) { // 拨号功能
                            final String phonenum = linkUrl.substring(4);
                            requestPhonePerssion(phonenum);
                        } else if (linkUrl.startsWith("http:") || linkUrl.startsWith("https:")) {
                            if (isSameHost(linkUrl, pageHost)) {
                                // 重定向，使用自身webView跳转
                                webView.loadUrl(linkUrl);
                            } else {
                                openInBrowser(linkUrl);
                            }
                        } else {
                            // 其他链接跳转
                            try {
                                // Other schemes go to an external ACTION_VIEW; a URL no app can
                                // handle fails silently.
                                Intent oIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                                startActivity(oIntent);
                            } catch (Exception e) {
                                // do nothing
                            }
                        }
                        return true;
                    }
                } else {
                    // Empty URLs fall through to the default WebViewClient behaviour.
                    return super.shouldOverrideUrlLoading(webView, linkUrl);
                }
            }

        });
        webView_action.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Asks for runtime location permission with request code 1; a grant allows this
                // origin once (invoke with retain false) and then starts a location fix.
                PermissionUtils.requestLocationPermission(PrivoTecDriverInfoActivity.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        callback.invoke(origin, true, false);
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation location) {
                                // After a fix arrives, checks whether network-based location is
                                // enabled and, if not, offers to open the system location
                                // settings.
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                boolean ok = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                if (!ok) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            // Request code 0 is not handled in onActivityResult,
                                            // so returning from settings triggers nothing here.
                                            startActivityForResult(intent, 0);
                                        }
                                    });
                                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();
                                }
                            }

                            @Override
                            public void Error() {

                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        // A refused permission denies the page's geolocation request, again
                        // without remembering the choice.
                        callback.invoke(origin, false, false);
                    }
                });

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onHideCustomView() {
                // Shows the WebView again when full-screen content closes, undoing the hide in
                // onShowCustomView.
                binding.driverWebView.setVisibility(View.VISIBLE);
                super.onHideCustomView();
            }


            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Feeds the page load percentage (0 to 100) to the bar that onPageStarted shows
                // and onPageFinished hides.
                if ((null != binding) && (null != binding.webViewProgressBar)) {
                    binding.webViewProgressBar.setProgress(i);
                }

            }


            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                /*
                 * 这个方法是说当网页出现全屏播放视频按钮，
                 * 点击触发的时候，我们的要展示的View被传送了过来
                 * */
                binding.driverWebView.setVisibility(View.GONE);

                super.onShowCustomView(view, callback);
            }

        });
        webView_action.loadUrl(startUrl);

    }

    /**
     * Returns false if either host is null, so when the start URL has no host every http(s) link
     * opens externally.
     */
    private static boolean isSameHost(String url, String host) {
        String linkHost = Uri.parse(url).getHost();
        return linkHost != null && host != null && linkHost.equalsIgnoreCase(host);
    }

    /**
     * Launch failures, such as no browser able to take the intent, are swallowed.
     */
    private void openInBrowser(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // do nothing
        }
    }


    //  =========================申请=====================

    /**
     * 拍照路径
     */
    public String photoPath;
    /**
     * Kept as a field so the item listeners can dismiss the menu after starting their action.
     */
    public BottomMenuDialog dialog;

    /**
     * Dismisses a menu still on screen before the reference is replaced, so two menus never stack.
     */
    private void showPhotoDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new BottomMenuDialog.Builder(mContext)
                .addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPhoto();
                        dialog.dismiss();
                    }
                })
                .addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        camera();
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    private void camera() {

        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // This local shadows the photoPath field; the field itself is set through
                // PrivoTecDriverInfoActivity.this further down.
                File photoPath = FileUtils2.getPhotoDir(mContext, false);
                if (photoPath != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Names the capture after the current time in milliseconds, giving names such
                    // as "1700000000000.png".
                    String pathName = System.currentTimeMillis()
                            + ".png";
                    File filePath = new File(photoPath, pathName);
                    PrivoTecDriverInfoActivity.this.photoPath = filePath.getPath();
                    intent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(mContext,
                                    "com.talsara.wodeshaoyang.provider", filePath) : Uri.fromFile(filePath));
                    // Code 1001 is matched in onActivityResult, which reads the saved photoPath to
                    // build the local file.
                    startActivityForResult(intent, 1001);
                } else {
                    AppToast.showShort(mContext, Messages.photoDirUnavailable());
                }
            }

            @Override
            public void onFailed() {

            }
        });


    }

    private void selectPhoto() {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // Limits selection to one image; only the first entry of the returned list is
                // used, and an empty list does nothing.
                PhotoSelectDialog photoSelectDialog = new PhotoSelectDialog(mContext, 1, new PhotoSelectDialog.SelectCallback() {

                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> imageList) {
                        if (imageList != null && !imageList.isEmpty()) {
                            resultForImages(imageList.get(0));
                        }
                    }

                });
                photoSelectDialog.show();
            }

            @Override
            public void onFailed() {

            }
        });

    }

    /**
     * 拍照或者相册选择完成
     */
    private void resultForImages(LocalImageHelper.LocalFile localFile) {
        // Camera and album results both arrive here; a null file is ignored, and no progress
        // dialog is shown.
        if (localFile == null) {
            return;
        }
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(localFile.getOriginalUri());
        item.setLocalthbPic(localFile.getThumbnailUri());

        // 获取图片的宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the size without allocating the bitmap; if the file cannot
        // be decoded, outWidth and outHeight stay -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localFile.getOriginalUri(), options);
        item.setPw(options.outWidth);
        item.setPh(options.outHeight);

        // Uses the logged-in member id, or the literal "1001" when there is no login bean,
        // together with the file name and size to build the remote image name and its thumbnail
        // name.
        String pic = AppHelper.buildImagePath(0, BaseApplication.getInstance().getLoginBean() != null ? BaseApplication.getInstance().getLoginBean().id : "1001",
                FileUtils2.getFileName(localFile.getOriginalUri()),
                options.outWidth, options.outHeight);
        item.setPic(pic);
        String thb = AppHelper.toThumbnailName(pic);
        item.setThbpic(thb);
        // The progress dialog stays open until the upload fails or the later card submit replies.
        showProgressDialog("正在提交数据...");
        // Passes the current sign so the submit that follows the upload keeps it unchanged.
        uploadPhoto(item, mAppcation.getLoginBean().id, driverInfo.getIsign());
    }

    /**
     * ImageUploader is a shared instance, so setCallback replaces any earlier callback and only
     * the latest upload reports to this screen.
     */
    public final void uploadPhoto(ForumPublishContentImgsItem item, final String memberId, final String sign) {
        String imgPath = item.getLocalPic(); // 获取本地路径
        // 开始上传
        ImageUploader mImageUploader = ImageUploader.getInstance();
        mImageUploader.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void initUpload(int sum) {

            }


            @Override
            public void onUploadProcess(int uploadSize) {
            }

            @Override
            public void onUploadError(String message) {
                cancelProgressDialog();
                AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
            }

            @Override
            public void onUploadFailed(int requestcode) {
                cancelProgressDialog();
                AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
            }

            @Override
            public void onUploadSucced(String result) {
                // Only a result containing "upload" is accepted, and that whole string becomes the
                // new head image value; anything else closes the dialog with a failure toast.
                if (result.contains("upload")) {
                    setDriverCard(memberId, result, sign);
                } else {
                    cancelProgressDialog();
                    AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
                }
            }

        });
        // Extra form fields sent with the file, which is posted under the "Filedata" key.
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "driver_pic");
        params.put("check", "nocheck");
        mImageUploader.uploadWithCompress(
                imgPath,    // 文件路径
                "Filedata",		// 文件 key
                UploadPaths.getUploadUrl(),    // 目标文件夹
                params);
    }


    /**
     * The base class's widgetClick runs first for every click; the id comparisons below then pick
     * this screen's action.
     */
    @Override
    public void onClick(View v) {
        super.widgetClick(v);
        int vid = v.getId();
        // The overdue call button and the service-phone line both open the same call dialog; the
        // sign edit uses request code 101, which onActivityResult matches to submit the new text.
        if (vid == R.id.privotec_driverinfo_overdate_call_btn) {
            // 拨打客服热线
            dialPhone(mAppcation.getHomeResult().getAbout().getPhone());
        } else if (vid == R.id.privotec_driverinfo_sign_edit) {
            // 编辑简介
            ContentEditActivity.launch(this, "编辑简介", driverInfo == null ? null : driverInfo.getIsign(), 30, 101);
        } else if (vid == R.id.privotec_driverinfo_top_userhead) {
            // 修改头像
            showPhotoDialog();
        } else if (vid == R.id.privotec_driver_main_applybtn) {
            // 去申请
            PrivoTecApplyDriverOneActivity.launcher(mContext);
        } else if (vid == R.id.privotec_driverinfo_drivinglisence1) {
            // Both licence images and the personal photo open one shared viewer, starting at
            // indexes 0, 1 and 2.
            showPhotos(0);
        } else if (vid == R.id.privotec_driverinfo_drivinglisence2) {
            showPhotos(1);
        } else if (vid == R.id.privotec_driverinfo_gphoto) {
            // 个人头像
            showPhotos(2);
        } else if (vid == R.id.privotec_applydrive_servicephone) {
            // 拨打客服电话
            dialPhone(BaseApplication.getInstance().getHomeResult().getAbout().getPhone());
        }
    }

    /**
     * Stored so the confirm callback can dismiss the dialog before the call permission request
     * starts.
     */
    public Dialog callDialog;

    /**
     * The call happens only after the user confirms in the dialog; confirming dismisses it and
     * then asks for phone permission with the given number.
     */
    private void dialPhone(final String phone) {
        callDialog = DialogHelper.Dialogs.showCallPhoneDialog(mContext, phone, new VoidCallback() {

            @Override
            public void onCallBack() {
                callDialog.dismiss();
                requestPhonePerssion(phone);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; only codes 1001 and 101 are acted on.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) { // 拍照
                // photoPath is set only once camera permission is granted, so a null here skips
                // the capture result.
                if (photoPath == null) {
                    return;
                }
                // Wraps the captured file with a 200 by 200 IntPair through BitmapUtils and then
                // follows the same upload path as an album pick.
                IntPair pair = new IntPair();
                pair.setSecond(200);
                pair.setFirst(200);
                resultForImages(BitmapUtils.createLocalFile(photoPath, pair));

            } else if (requestCode == 101) { // 编辑简介
                // Reads the edited text from the "resultdata" extra and submits it with the
                // current head image, so the avatar is unchanged.
                String content = data.getStringExtra("resultdata");
                showProgressDialog();
                setDriverCard(mAppcation.getLoginBean().id, driverInfo.getHeadimg(), content);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so getIntent returns the new extras; otherwise the id from the first
        // launch would be read again.
        setIntent(intent);
        this.driverId = getIntent().getStringExtra("driverId");
        loading();
        loadDriverInfo(driverId);
    }
}
