/*
 * Builds a full-screen popup that shows a voting player's card (avatar, number, name, vote count,
 * event name and a QR code of the share URL) above an HTML details WebView and a row of share
 * targets. The constructor stores the activity and detail bean and runs initView. initView
 * inflates the binding, configures the WebView, binds the player data and then wires the share
 * list, so later calls rely on binding and playerDetail being set. A tapped share item leads to
 * one of three paths: the card in contentLayout is captured as a rounded bitmap for saving, the
 * share goes through a login check first, or the link is copied. The popup dismisses itself
 * afterwards, except when there is no share URL to copy.
 */
package app.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.vote.VotePlayerDetailBean;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;

import app.binding.VoteSharePopBinding;
import app.dialog.ProgressDialogManager;
import app.callback.LoginCallback;
import qrcode.QrCodeUtils;
import app.strings.CommonToasts;
import app.adapter2.MenuItemAdapter;
import app.image2.ImageLoader;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util.LocationUtils;
import util.MenuItemFactory;
import app.util.PermissionUtils;
import app.util.PopupWindowUtils;
import app.util.ShareHelper;
import app.util.SkinTheme;
import app.util.UrlHelper;
import util.WebViewHelper2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 投票活动 选手分享弹出窗口
 *
 * 职责:
 * - 选手信息卡片 (头像、名称、票数)
 * - 活动详情内容 (HTML)
 * - 二维码生成
 * - 分享到 微信/QQ/朋友圈
 * - 图片保存到相册
 */
public class VotePlayerSharePopup extends PopupWindow implements AdapterView.OnItemClickListener {
    public Activity activity;
    public VoteSharePopBinding binding;
    public String imageFileName;
    /**
     * Path of the saved card image. Before QQ or QZone sharing, onItemClick checks that this path
     * is set and the file exists, and saves the card first otherwise.
     */
    public String imagePath;
    /**
     * Raw capture of contentLayout from the last saveImageAndShare call, before its corners are
     * rounded.
     */
    public Bitmap savedBitmap;
    public VotePlayerDetailBean playerDetail;
    /**
     * Screen width minus 40 dp. For example, at density 3 on a 1080 px screen this is 1080 - 120 =
     * 960 px.
     */
    public int popupWidth;
    /**
     * At most one indicator is tracked. showLoading dismisses the previous one before storing a
     * new one, and dismissLoadingDialog clears the field.
     */
    public ProgressDialogManager loadingDialog;

    public Activity getActivity() {
        return activity;
    }

    public VoteSharePopBinding getBinding() {
        return binding;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String fileName) {
        this.imageFileName = fileName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String path) {
        this.imagePath = path;
    }

    public VotePlayerSharePopup(Context context, VotePlayerDetailBean playerDetail) {
        // The context must be an Activity, or this cast throws ClassCastException. playerDetail
        // must be non-null, because initView reads it at once through initWebView and
        // bindPlayerData.
        this.activity = (Activity) context;
        this.playerDetail = playerDetail;
        initView();
    }

    // ==================== 初始化 ====================

    public final void initView() {
        // Inflated with no parent and not attached; the root becomes the popup's content view
        // below.
        binding = VoteSharePopBinding.inflate(LayoutInflater.from(activity), null, false);
        View contentView = binding.getRoot();
        setContentView(contentView);

        // Full-screen size plus focus and outside touch make the popup cover the window and take
        // key events such as back.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        setBackgroundDrawable(new BitmapDrawable());

        // 取消按钮
        binding.menuCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Stored for callers; it is not used for the layout in this method.
        popupWidth = NavigationBarUtils.getScreenWidth(activity) - NavigationBarUtils.dpToPx(activity, 40);
        // One-fifth of the screen width less 20 dp, plus 30 dp, computed in double and then
        // truncated. For example, at density 3 on a 1080 px screen: (1080 - 60) / 5 = 204, plus 90
        // gives 294 px.
        int shareListHeight = (int) ((NavigationBarUtils.getScreenWidth(activity) -
                NavigationBarUtils.dpToPx(activity, 20)) / 5d) +
                NavigationBarUtils.dpToPx(activity, 30);

        binding.shareList.getLayoutParams().height = shareListHeight;

        // 设置选手编号标签的渐变背景色
        int angle = Integer.parseInt("2".equals(SkinTheme.getInstance().getGradientType()) ? "315" : "0");
        // The radius is converted from dp once and reused for each of the four trailing corner
        // arguments.
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4.0f);
        int color1 = Color.parseColor("#AE51C6");
        int color2 = Color.parseColor("#474AFA");

        GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(
                color1, color2, angle, 0, 0, 0, 0, radius, radius, radius, radius);

        binding.votePno.setBackground(gradientDrawable);

        // WebView 初始化
        initWebView();

        // 设置选手数据
        bindPlayerData();

        // 分享菜单
        MenuItemAdapter adapter = new MenuItemAdapter(activity, getShareItems());
        // onItemClick reads the tapped OMenuItem back from this adapter by position, so its type
        // codes must match the switch there.
        binding.shareList.setAdapter(adapter);
        binding.shareList.setOnItemClickListener(this);

        // Together with ADJUST_RESIZE, lets the soft keyboard appear over the popup and resize it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopupWindowUtils.isShowStatusHead(this, true);
    }

    /**
     * 获取分享菜单列表
     * 微信/微信朋友圈/保存图片/复制链接
     */
    public final List getShareItems() {
        // The order of the items here is the order of the share grid. Each type code must have a
        // case in onItemClick to do anything when tapped.
        List list = new ArrayList();
        list.add(MenuItemFactory.createMenuItem(1101));  // 微信
        list.add(MenuItemFactory.createMenuItem(1102));  // 微信朋友圈
        list.add(MenuItemFactory.createMenuItem(1028));  // 保存图片
        list.add(MenuItemFactory.createMenuItem(1017));  // 复制链接
        return list;
    }

    // ==================== WebView 初始化 ====================

    /**
     * 配置 WebView
     * JavaScript / DownloadListener / WebViewClient / WebChromeClient
     */
    public final void initWebView() {
        // 1. 基础配置
        WebViewHelper2.configure(binding.detailsWebView);

        // JS 交互接口
        DemoJavascriptInterface jsInterface = new DemoJavascriptInterface(activity, binding.detailsWebView);
        // JavaScript in the loaded details page can call this interface's exposed methods under
        // the global name chanceapp.
        binding.detailsWebView.addJavascriptInterface(jsInterface, "chanceapp");

        // 下载监听
        binding.detailsWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                try {
                    // Downloads are handed to another app through openExternalUri. A failure such
                    // as no matching activity is swallowed, so the popup stays open.
                    openExternalUri(url);
                } catch (Exception e) {
                    // Ignore
                }
            }
        });

        // 2. WebViewClient
        binding.detailsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (getBinding() != null && getBinding().detailsWebView != null) {
                    if (getBinding().detailsWebView.getSettings() != null) {
                        // Network images are blocked in onPageStarted and unblocked here. Text
                        // renders first, and the images start loading once the page has finished.
                        getBinding().detailsWebView.getSettings().setBlockNetworkImage(false);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (getBinding() != null && getBinding().detailsWebView != null) {
                    if (getBinding().detailsWebView.getSettings() != null) {
                        getBinding().detailsWebView.getSettings().setBlockNetworkImage(true);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // the details are HTML loaded without a base URL: no web link is the page's own
                if (url != null && (url.startsWith("http:") || url.startsWith("https:"))) {
                    try {
                        openExternalUri(url);
                    } catch (Exception e) {
                        // Ignore
                    }
                    // Returning true keeps every http or https link out of this WebView, so it
                    // only ever shows the HTML loaded at the end of initWebView.
                    return true;
                }
                // Non-web URLs get a hit-test check. A tapped link whose hit type is unknown or a
                // phone number is handed to an external app, for example a tel: link opening the
                // dialer.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (TextUtils.isEmpty(url) || hitTestResult != null) {
                    if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE ||
                            hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE) &&
                            !url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            openExternalUri(url);
                        } catch (Exception e) {
                            // Ignore
                        }
                        return true;
                    }
                } else {
                    // Reached for a non-empty URL when there is no hit-test result. The method
                    // returns true below, so the WebView never navigates by itself here.
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            String phoneNum = url.substring(4);
                        } else {
                            if (url.startsWith("http:") || url.startsWith("https:")) {
                                view.loadUrl(url);
                            } else {
                                try {
                                    openExternalUri(url);
                                } catch (Exception e) {
                                    // Ignore
                                }
                            }
                        }
                    }
                    return true;
                }
                // Remaining cases, such as a non-web URL with another hit type, fall back to the
                // default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // 3. WebChromeClient (处理地理位置权限等)
        binding.detailsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The WebView's geolocation callback is answered only when the permission request
                // resolves. retain is false, so the origin is asked again on later requests.
                PermissionUtils.requestLocationPermission(getActivity(), 1,
                        "获取您的当前位置以便于确认您是否有权限参与投票活动",
                        new PermissionUtils.PermissionCallback() {
                            public void onFailed() {
                                callback.invoke(origin, false, false);
                            }

                            public void onSuccess() {
                                callback.invoke(origin, true, false);
                                // After the grant, a location fix is requested. On success, the
                                // network provider is checked, and if it is off a dialog offers to
                                // open the system location settings.
                                LocationUtils.requestLocation(getActivity(), new LocationUtils.LocationCallback() {
                                    public void Error() {
                                    }

                                    public void Success(TencentLocation location) {
                                        LocationManager alm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                                        boolean openLoc = alm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                        if (!openLoc) {
                                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                                            alertDialog.setMessage("请打开WLAN及移动网络定位");
                                            alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    getActivity().startActivityForResult(intent, 0);
                                                }
                                            });
                                            alertDialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            alertDialog.show();
                                        }
                                    }
                                });
                            }
                        });
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        // The default font size applies to text in the details HTML that sets no size of its own.
        binding.detailsWebView.getSettings().setDefaultFontSize(15);

        // 加载详情内容
        if (TextTimeUtils.isEmptyOrNull(playerDetail.getVote_player_content())) {
            String htmlContent = "活动这么精彩，你都不看我一眼吗~";
            binding.detailsWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        } else {
            String content = playerDetail.getVote_player_content();
            binding.detailsWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    /**
     * Builds a VIEW intent limited to the BROWSABLE category, with component and selector cleared,
     * so the handler is chosen by ordinary intent resolution. startActivity throws
     * ActivityNotFoundException when nothing matches, and each caller catches it.
     */
    private void openExternalUri(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        getActivity().startActivity(intent);
    }

    // ==================== 数据绑定 ====================

    /**
     * 绑定选手数据
     * 头像/编号/名称/票数/活动名称/二维码
     */
    public final void bindPlayerData() {
        // 二维码
        int qrSize = NavigationBarUtils.dpToPx(activity, 60);
        int foreColor = Color.parseColor("#000000");
        Bitmap qrBitmap = QrCodeUtils.createQrCode(playerDetail.getShare_url(), qrSize, foreColor);
        if (qrBitmap != null) {
            binding.qrCodeImage.setImageBitmap(qrBitmap);
        }

        // 头像
        if (playerDetail.getPlayer_img() != null && !playerDetail.getPlayer_img().isEmpty()) {
            // Only the first image of a non-empty list is shown as the avatar.
            ImageLoader.getInstance().loadImageAdaptive(binding.voteShareHead, playerDetail.getPlayer_img().get(0));
        }

        // Screen width minus 60 dp, for example 1080 - 180 = 900 px at density 3.
        int headHeight = NavigationBarUtils.getScreenWidth(activity) - NavigationBarUtils.dpToPx(activity, 60);
        binding.voteShareHead.getLayoutParams().height = headHeight;

        // 选手信息
        binding.votePname.setText(playerDetail.getPlayer_name());
        binding.votePno.setText(playerDetail.getPlayer_no() + "号");
        // Appending "" turns the count into a String, so setText never receives it as a string
        // resource ID.
        binding.votePcount.setText(playerDetail.getPlayer_vote_counts() + "");
        binding.votePcountUnit.setText(playerDetail.getVote_unit());
        binding.voteVname.setText(playerDetail.getVote_name());
    }

    // ==================== 分享逻辑 ====================

    public void showAtView(View view) {
        // With the popup at full-screen size, gravity 0 and zero offsets make it fill the window
        // that holds the given view.
        showAtLocation(view, 0, 0, 0);
    }

    /**
     * 保存图片并分享
     */
    public final void saveImageAndShare(String platform) {
        // The field keeps the raw capture, while the local copy with 5 dp rounded corners is what
        // is handed on for saving.
        savedBitmap = BitmapUtils.getViewBitmap(binding.contentLayout, true);
        Bitmap savedBitmap = BitmapUtils.roundCorners(this.savedBitmap, NavigationBarUtils.dpToPx(activity, 5));


        // The rounded bitmap and the platform, null for the save-only item, go to
        // VoteSaveImageCallback, which runs when the album permission request resolves.
        PermissionUtils.requestAlbumPermission(activity, "保存图片需要您授权系统相册权限",
                new VoteSaveImageCallback(this, savedBitmap, platform));
    }

    /**
     * 登录后分享
     */
    public final void shareAfterLogin(final String platform) {
        final LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        // With no stored login, doShare runs only from the login callback, so the share happens
        // only after the user logs in.
        if (loginBean == null) {
            LoginActivity.loginWithListener(activity, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    doShare(platform, loginBean);
                }
            });
        } else {
            doShare(platform, loginBean);
        }
    }

    /**
     * 执行分享
     */
    public final void doShare(String platform, LoginBean loginBean) {
        ShareObj shareObj = new ShareObj();
        // WeChat targets get a fresh capture of the card as in-memory image data, and a failed
        // capture shows a toast and stops. QQ and QZone use the file at imagePath. Any other
        // platform is shared without an image.
        switch (platform) {
            case "Wechat":
            case "WechatMoments":
                Bitmap captureView = BitmapUtils.getViewBitmap(binding.contentLayout, true);
                if (captureView == null) {
                    AppToast.showShort(activity, "分享失败");
                    return;
                }
                captureView = BitmapUtils.roundCorners(captureView, NavigationBarUtils.dpToPx(activity, 5));
                shareObj.setImageData(captureView);
                break;
            case "QQ":
                shareObj.setImagePath(imagePath);
                break;
            case "QZone":
                shareObj.setImagePath(imagePath);
                break;
        }

        shareObj.setShareContentType(1);
        shareObj.setPlatform(platform);
        ShareHelper.getInstance().shareWithCallback((BaseActivity) activity, shareObj, null, false);
    }

    /**
     * 分享菜单点击回调
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Every handled type reaches dismiss() at the end, except copy-link with no share URL,
        // which returns first and leaves the popup open.
        OMenuItem oMenuItem = (OMenuItem) parent.getAdapter().getItem(position);
        int type = oMenuItem.getType();
        switch (type) {
            case 1104:  // QQ
                // QQ needs an image file. With no path or a missing file, the card is saved first;
                // otherwise sharing goes straight to the login check.
                if (TextTimeUtils.isEmptyOrNull(imagePath) || !new File(imagePath).exists()) {
                    saveImageAndShare(QQ.NAME);
                } else {
                    shareAfterLogin(QQ.NAME);
                }
                break;
            case 1101:  // 微信
                shareAfterLogin(Wechat.NAME);
                break;
            case 1102:  // 微信朋友圈
                shareAfterLogin(WechatMoments.NAME);
                break;
            case 1105:  // QQ空间
                if (TextTimeUtils.isEmptyOrNull(imagePath) || !new File(imagePath).exists()) {
                    saveImageAndShare(QZone.NAME);
                } else {
                    shareAfterLogin(QQ.NAME);
                }
                break;
            case 1028:  // 保存图片
                saveImageAndShare(null);  // 仅保存到相册
                break;
            case 1017:  // 复制链接
                if (playerDetail == null || TextTimeUtils.isEmptyOrNull(playerDetail.getShare_url())) {
                    return;
                }

                ClipboardManager clip = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied link is built from the share URL and the current login bean, which is
                // null when no one is logged in.
                String shareUrl = UrlHelper.appendUserCode(playerDetail.getShare_url(), BaseApplication.getInstance().getLoginBean());
                clip.setText(shareUrl);
                AppToast.showShort(activity, CommonToasts.copySuccess());
                break;
        }
        dismiss();
    }

    // ==================== 加载指示器 ====================

    /**
     * 销毁加载指示器
     */
    public void dismissLoadingDialog() {
        // The field is cleared only when the dialog was still showing; a non-showing dialog stays
        // referenced.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * 显示加载指示器
     */
    public void showLoading(String message) {
        // A blank message is replaced with the default loading text from resources.
        if (TextTimeUtils.isBlankString(message)) {
            message = this.activity.getResources().getString(R.string.loading_dialog_default_tips);
        }

        // Any current indicator is closed first, so its reference is not lost when the field is
        // overwritten.
        dismissLoadingDialog();
        loadingDialog = DialogHelper.Indicators.showLoading(this.activity, message, null);
    }
}
