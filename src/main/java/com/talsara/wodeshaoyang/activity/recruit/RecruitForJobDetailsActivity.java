/*
 * Shows one recruitment job in detail: the job id from the launching intent drives a detail
 * request, and the handler for request id 593926 in dispatchNetResponse stores the reply in
 * workDetails and binds it into the views. The long description either loads into a WebView or
 * shows as plain text. That WebView carries a JavaScript bridge whose requests are answered
 * through dispatchNetResponseWithReqParam. Apply and collect actions go through login first,
 * record the action in pendingAction, and send the apply request. Its reply (id 593927) updates
 * workDetails and the buttons, then posts events for other screens. Most actions read workDetails,
 * which stays null until the first successful load.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ReportActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.helper.WebViewHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitCollectApplyBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobApplyBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitWorkDetailsBean;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.data.web.WebRequestBean;
import com.talsara.wodeshaoyang.enums.ReportFromType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.dialog.PhoneCallDialog;

import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.callback.MenuItemCallback;

import app.config.ServerIds;

import app.decor.ColorDividerDecoration;

import app.binding.RecruitForjobDetailsBinding;

import app.recruit.adapter.RecommendJobAdapter;

import app.event.PagedPayload;

import app.chat3.ChatManager;

import bus.EventDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.SkinTheme;
import app.util.JsonUtils;
import app.util.BitmapUtils;
import app.util.PermissionUtils;
import app.util.AppHelper;
import util.PhoneUtils;
import app.util.ActivityLauncher;
import util.WebViewHelper2;
import app.util.UploadPaths;
import app.util.LocationUtils;
import app.util.UrlBuilder;
import app.util.MiuiUtils;
import util.MenuItemFactory;
import app.util.AppToast;
import app.util.DialogHelper;

import app.strings.CommonToasts;
import app.strings.Messages;

import app.popup.SharePopup;

import app.util2.NavigationBarUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

public class RecruitForJobDetailsActivity extends BaseTitleBarActivity2 {
    /**
     * Job id read from the launching intent's "jobId" extra; it is only used for the detail
     * request, while later actions use workDetails.jobid from the server reply.
     */
    public String jobId;
    /**
     * Unread message count from onMessageNumberLisener, copied onto the message menu item each
     * time buildMenuItems runs.
     */
    public int messageNumber = 0;
    /**
     * Callback handed over by onShowCustomView; onHideCustomView calls it so the WebView can take
     * the full-screen video back.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Null until the detail request succeeds. handleCollectResult also writes sendFlag and
     * keepFlag back into it, so later button states and collect toggles follow the server's latest
     * answer.
     */
    public RecruitWorkDetailsBean workDetails;
    public LoginBean loginUser;
    /**
     * Stays null while no user is logged in, so the detail request and bridge calls then send a
     * null user id.
     */
    public String userId;
    /**
     * Share data built once by getShareObj and reused for every later menu opening.
     */
    public ShareObj shareObj;
    /**
     * Set to 1 by the collect action and 2 by the apply action; handleCollectResult reads it to
     * decide which event to post.
     */
    public int pendingAction;
    public RecruitForjobDetailsBinding binding;

    @Override
    public void setRootView() {
        // Inflating through the generated binding gives typed access to every view used below, so
        // no findViewById calls are needed.
        binding = RecruitForjobDetailsBinding.inflate(this.getLayoutInflater());
        this.setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        // The base class setup runs first, so the title bar exists before its title, right icon
        // and click listener are set.
        super.initWidget();
        Logger.logError("============================================recruit=============================1");
        setTitle("职位详情");
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(view -> showMoreMenu(view));

        jobId = this.getIntent().getStringExtra("jobId");
        // The user is read before initWebView and loadData, because both the detail request and
        // the bridge requests send userId.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        refreshUserId();
        // initWebView runs before loadData, so the WebView's clients are already in place when
        // bindWorkDetails loads the job url into it.
        initWebView();

        this.loadData();

        //关联关系绑定
        binding.recruitForjobDetailsCallphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactDialog();
            }
        });
        // Chat, collect and apply each pass through a login check first; calling and copying only
        // need workDetails.
        binding.recruitForjobDetailsMsm.setOnClickListener(v -> checkLoginAndChat());
        binding.recruitForjobDetailsCollect.setOnClickListener(v -> checkLoginAndCollect());
        binding.recruitForjobDetailsApply.setOnClickListener(v -> checkLoginAndApply());
        binding.copyTv.setOnClickListener(v -> copyAddress());
    }

    /**
     * Copies the id from loginUser, and leaves the previous userId in place when loginUser is
     * null.
     */
    public final void refreshUserId() {
        if (loginUser != null) {
            userId = loginUser.id;
        }
    }

    private void initWebView() {
        // The WebView is neither focusable nor focusable in touch mode, so it does not take focus
        // while the page and the native views around it scroll together.
        binding.recruitDetailsWebview.setFocusable(false);
        binding.recruitDetailsWebview.setFocusableInTouchMode(false);
        WebViewHelper2.configureWebView(binding.recruitDetailsWebview);
        binding.recruitDetailsWebview.requestFocusFromTouch();
        // Bridge object that the page reaches under the name "chanceapp"; its commonRequest
        // callback turns page requests into native network calls.
        DemoJavascriptInterface dji = new DemoJavascriptInterface(mContext, binding.recruitDetailsWebview);
        dji.setmWebCommonRequestInterface(new DemoJavascriptInterface.WebCommonRequestInterface() {
            @Override
            public void commonRequest(String result) {
                // Only a non-empty string that parses as JSON is turned into a WebRequestBean;
                // anything else is dropped without a reply to the page.
                if (!TextTimeUtils.isEmptyOrNull(result) && JsonUtils.isJson(result)) {
                    WebRequestBean bean = (WebRequestBean) JsonUtils.fromJson2(result, WebRequestBean.class);
                    if (bean != null && !TextTimeUtils.isEmptyOrNull(bean.getUrl())) {
                        // Forwards the page's url, params and uuid with the current userId; the
                        // reply comes back through dispatchNetResponseWithReqParam, which sends
                        // the uuid back to the page.
                        WebViewHelper.getCommonData(RecruitForJobDetailsActivity.this, bean.getUrl(),
                                bean.getParams(), bean.getUuid(), userId);
                    }
                }
            }
        });
        binding.recruitDetailsWebview.addJavascriptInterface(dji, "chanceapp");
        // WebView配置 文件下载
        binding.recruitDetailsWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // File downloads are handed to any app that can view the URL through ACTION_VIEW;
                // if no app can take it, the exception is swallowed and nothing happens.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    //nothing to do
                }
            }
        });

        binding.recruitDetailsWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the loading state when the page finishes; onReceivedError does the same, so
                // a failed page never leaves the loader spinning.
                loadSuccess();
                //判断下是否在load成功后设置恢复图片显示
                if (binding != null && binding.recruitDetailsWebview != null &&
                        binding.recruitDetailsWebview.getSettings() != null) {
                    // Network images were blocked in onPageStarted, so the page text renders
                    // first; they are released here once the page has finished.
                    binding.recruitDetailsWebview.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding != null && binding.recruitDetailsWebview != null &&
                        binding.recruitDetailsWebview.getSettings() != null) {
                    binding.recruitDetailsWebview.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadSuccess();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any http or https link whose host differs from the job page's host opens in an
                // outside app. If workDetails is not loaded yet, isJobPageHost returns false, so
                // every web link goes outside.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isJobPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ex) {
                    }
                    return true;
                }
                // A null hit test result means no user tap led to this navigation, for example a
                // script redirect. The branch below handles that case on its own.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // Drops the four characters of "tel:", so "tel:" followed by a number
                            // leaves only the number for the phone permission request.
                            String phoneNumber = url.substring(4);
                            requestPhonePerssion(phoneNumber);

                        } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                                //could not find an application to handle the URL

                            }
                        } else {
                            // Only reached for http or https links on the job page's own host,
                            // because every other web link was already sent outside by the first
                            // check.
                            view.loadUrl(url);
                        }
                    }
                    return true;
                }
                // For a tap whose hit type is unknown or phone, any non-web scheme is sent to an
                // outside app. Web links fall through to the default handling.
                if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)
                        && !url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        //could not find an application to handle the URL

                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // WebView加载web资源
        binding.recruitDetailsWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The page's location request first asks for the app's runtime location
                // permission. The WebView's geolocation callback is answered only after that
                // outcome, allowing on success and denying on failure, and the answer is not kept
                // for later requests.
                PermissionUtils.requestLocationPermission(RecruitForJobDetailsActivity.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        callback.invoke(origin, true, false);
                        // After permission is granted, a location fix is requested. On success it
                        // checks whether network location is switched on and offers the system
                        // location settings when it is off; errors are ignored.
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation tencentLocation) {
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            //进入设置界面
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, 0);
                                        }
                                    });
                                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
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
                        callback.invoke(origin, false, false);
                    }
                });

                // The default implementation still runs after the permission request has started,
                // while the callback is answered from the permission result above.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }


            /**
             * 全屏播放
             */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The page's full-screen video view goes into the separate videoContainer, which
                // is made visible. The window first switches to full screen so the video covers
                // the title bar and the content.
                fullScreenForVedio();
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }

            //退出
            @Override
            public void onHideCustomView() {
                // Undoes the steps of onShowCustomView in reverse: restore the window, tell the
                // WebView the custom view is gone, then empty and hide the container.
                quitFullScreenForVedio();
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }
        });
    }

    /**
     * Compares only the hosts of the two URLs, ignoring letter case, so a link to another path on
     * the job page's server counts as internal. It returns false when workDetails or its url is
     * missing, or when the job url has no host.
     */
    private boolean isJobPageHost(String url) {
        if (workDetails == null || TextTimeUtils.isEmptyOrNull(workDetails.url)) {
            return false;
        }
        String host = Uri.parse(workDetails.url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * 进入全屏
     */
    private void fullScreenForVedio() {
        //横屏，应用内部全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the screen on while the video plays; quitFullScreenForVedio clears this flag
        // again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Landscape is forced on every system except the ones for which MiuiUtils.isMiui() returns
        // true; there only the full-screen and keep-screen-on flags apply.
        if (!MiuiUtils.isMiui()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        }

    }

    /**
     * 退出全屏
     */
    private void quitFullScreenForVedio() {
        // FLAG_FULLSCREEN is removed by editing the window attributes directly, and the two other
        // flags are then cleared. Orientation always returns to portrait, even on systems where
        // landscape was never requested.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
    }

    @Override
    public void onDestroy() {
        // The WebView is cleared and destroyed after the base class teardown, so it does not
        // outlive the activity.
        super.onDestroy();
        binding.recruitDetailsWebview.clearFormData();
        binding.recruitDetailsWebview.destroy();
    }

    private void loadData() {
        // Shows the loading state before the request. The handler for id 593926 in
        // dispatchNetResponse later ends it with loadSuccess or loadFailure.
        loading();
        if (loginUser != null)
            userId = loginUser.id;
        // userId is null here when nobody is logged in.
        RecruiRequestHelper.getWorkJobDetail(this, jobId, userId);

    }

    /**
     * Retry hook from the failure view; it repeats the whole detail request.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        this.loadData();
    }

    /**
     * The first item is added only when the factory returns one, while the other three are added
     * as returned. The message item carries the current unread count for the badge.
     */
    private List buildMenuItems() {
        List mCustomItems = new ArrayList();
        OMenuItem mShareItem = MenuItemFactory.createMenuItem(1002);
        OMenuItem mMessageItem = MenuItemFactory.createMenuItem(1003);
        mMessageItem.setMsgNumber(messageNumber);
        if (mShareItem != null) {
            mCustomItems.add(mShareItem);
        }
        mCustomItems.add(mMessageItem);
        OMenuItem mHomeItem = MenuItemFactory.createMenuItem(1007);
        mCustomItems.add(mHomeItem);
        OMenuItem mRefushItem = MenuItemFactory.createMenuItem(1017);
        mCustomItems.add(mRefushItem);
        return mCustomItems;
    }

    private void showMoreMenu(View v) {
        // Types 1007 and 1017 are handled here and return true. Every other type returns false,
        // leaving it to the popup's own handling.
        SharePopup morePop = new SharePopup(this, buildMenuItems(), new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                switch (item.getType()) {
                    case 1007:
                        reportJob();
                        break;
                    case 1017:
                        // Copies the job's share link only after details have loaded and the link
                        // is non-empty; otherwise the item does nothing.
                        if (workDetails != null && !TextTimeUtils.isEmptyOrNull(workDetails.shareUrl)) {
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                            cmb.setText(workDetails.shareUrl);
                            AppToast.showShort(mContext, CommonToasts.copySuccess());
                        }
                        break;
                    default:
                        return false;

                }
                return true;
            }
        });
        // The share data is attached before the popup is shown, so getShareObj runs on every
        // opening and builds the object on the first opening after details have loaded.
        morePop.showShareLists(getShareObj());
        morePop.togglePopup(v);
    }


    /**
     * After login the apply action needs a completed resume (resumeFlag 1): it then sets
     * pendingAction 2 and sends sentType 1. Otherwise it shows a dialog that leads to
     * RecruitPerfectJobInfoActivity and sends no request.
     */
    public void checkLoginAndApply() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                loginUser = user;
                refreshUserId();
                if (loginUser.resumeFlag == 1) {
                    pendingAction = 2;//报名
                    loginUser = user;
                    applyForJob(1);
                } else {
                    DialogHelper.Dialogs.showCompleteJobInfoDialog(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            ActivityLauncher.startActivityClearTop(mContext, RecruitPerfectJobInfoActivity.class);
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * The sentType follows the current collection state: 2 collects a job that is not collected,
     * and 3 cancels when collection is 1. For example, collection 1 sends 3, and the reply's
     * keepFlag then updates workDetails for the next toggle.
     */
    public void checkLoginAndCollect() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                pendingAction = 1;//职位收藏/取消收藏
                loginUser = user;
                refreshUserId();
                int sentType = 2;
                if (workDetails.collection == 1) {
                    sentType = 3;
                }
                applyForJob(sentType);
            }
        });

    }

    /**
     * The dialog gets the job id and the full number, and opens only when a mobile number is
     * present.
     */
    public void showContactDialog() {
        if (workDetails != null && !TextTimeUtils.isEmptyOrNull(workDetails.mobile)) {
            PhoneCallDialog phoneCallDialog = new PhoneCallDialog(this, workDetails.jobid, workDetails.mobile);
            phoneCallDialog.show();
        }
    }

    /**
     * Chat needs loaded details. After login, the chat manager is initialised with this context
     * before the conversation with the job's hxuname account is opened.
     */
    public void checkLoginAndChat() {
        if (workDetails != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean user) {
                    loginUser = user;
                    ChatManager.getInstance().init(mContext);
                    ChatManager.getInstance().openChat(workDetails.hxuname, false);
                }
            });
        }
    }

    /**
     * Copies the full address shown on the page; nothing happens while details are missing or the
     * address is empty.
     */
    public void copyAddress() {
        if (workDetails != null && !TextTimeUtils.isEmptyOrNull(workDetails.address)) {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(workDetails.address);
            AppToast.showShort(this, CommonToasts.copySuccess());
        }
    }

    @Override
    public void dispatchNetResponse(final String result, final int requestId, final String msg, final Object obj) {
        super.dispatchNetResponse(result, requestId, msg, obj);
        // In both cases the result string "500" is the success branch and "-1" is a network error;
        // any other value shows a message parsed from msg or obj, with a default text when there
        // is none.
        switch (requestId) {
            case 593926:
                switch (result) {
                    case "500":
                        loadSuccess();
                        // obj is cast to RecruitWorkDetailsBean without a check, so a successful
                        // detail reply has to carry that type.
                        workDetails = (RecruitWorkDetailsBean) obj;
                        bindWorkDetails();
                        break;
                    case "-1":
                        loadFailure(Messages.networkError());
                        break;
                    default:
                        loadFailure(AppHelper.parseJsonMessage(this, Messages.loadDataFailed(), msg));
                        break;
                }
                break;
            case 593927:
                // Dismisses the progress dialog that applyForJob showed, whatever the outcome.
                cancelProgressDialog();
                switch (result) {
                    case "500":
                        handleCollectResult((RecruitCollectApplyBean) obj);
                        break;
                    case "-1":
                        AppToast.showShort(mActivity, Messages.networkError());
                        break;
                    default:
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dispatchNetResponseWithReqParam(final String result, final int requestId, final String msg, final Object obj, final Object reqParams) {
        super.dispatchNetResponseWithReqParam(result, requestId, msg, obj, reqParams);
        // Id 1245185 carries the reply to a bridge request. The server's JSON in msg is returned
        // to the page through doRequestRs, with the request's uuid added so the page can tell
        // which call it answers.
        switch (requestId) {
            case 1245185:
                if ("500".equals(result)) {
                    HashMap<String, String> param = (HashMap<String, String>) reqParams;
                    JsonObject jsonObject = JsonUtils.parseObject(msg);
                    jsonObject.addProperty("uuid", param.get("uuid"));
                    // On success "info" is the fixed "500"; on failure it is the result code, plus
                    // a "msg" field holding a readable error with a default text.
                    jsonObject.addProperty("info", "500");
                    String json = JsonUtils.toJson3(jsonObject);
                    // evaluateJavascript runs the call in the page without a result callback, so
                    // the page sees the reply only through doRequestRs.
                    binding.recruitDetailsWebview.evaluateJavascript("javascript:doRequestRs(" + json + ")", null);
                } else {
                    HashMap<String, String> param = (HashMap<String, String>) reqParams;
                    JsonObject jsonObject = JsonUtils.parseObject(msg);
                    jsonObject.addProperty("uuid", param.get("uuid"));
                    jsonObject.addProperty("info", result);
                    jsonObject.addProperty("msg", AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), msg));
                    String json = JsonUtils.toJson3(jsonObject);
                    binding.recruitDetailsWebview.evaluateJavascript("javascript:doRequestRs(" + json + ")", null);
                }

                break;
            default:
                break;
        }
    }

    /**
     * A value of 1 shows the collected style with the "取消收藏" text; 0 and every other value show
     * the uncollected style.
     */
    private void updateCollectButton(int collect) {
        Drawable drawable;
        switch (collect) {
            case 1:
                drawable = mContext.getDrawable(R.mipmap.recruit_collect_img);
                binding.recruitForjobDetailsCollect.setTextColor(getResources().getColor(R.color.red_dark));
                binding.recruitForjobDetailsCollect.setText("取消收藏");
                break;
            case 0:
            default:
                drawable = mContext.getDrawable(R.mipmap.recruit_no_collect_img);
                binding.recruitForjobDetailsCollect.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                binding.recruitForjobDetailsCollect.setText("收藏");
                break;
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its natural size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.recruitForjobDetailsCollect.setCompoundDrawables(null, drawable, null, null);
    }

    //绑定详情
    private void bindWorkDetails() {
        // Returns early because every later step reads workDetails fields.
        if (workDetails == null) {
            return;
        }
        if (!TextTimeUtils.isEmptyOrNull(workDetails.title)) {
            binding.recruitJobtitleTv.setText(workDetails.title);
        }

        binding.recruitJobTimeTv.setText(DateUtils.formatTimeAgo(workDetails.reftime));
        // jobType 1 fills the two info rows with experience and education. jobType 2 fills them
        // with validity days and salary type. Any other type leaves both rows and the salary
        // untouched.
        if (workDetails.jobType == 1) {
            binding.recruitJobPriceTv.setText(workDetails.salary);
            Drawable drawable = getDrawable(R.mipmap.recruit_workyear_flag_img);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.workingYearTv.setCompoundDrawables(drawable, null, null, null);
            binding.workingYearTv.setText(workDetails.experience);
            Drawable drawable2 = getDrawable(R.mipmap.recruit_educational_img);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            binding.educationalTv.setCompoundDrawables(drawable2, null, null, null);
            binding.educationalTv.setText(workDetails.education);
        } else if (workDetails.jobType == 2) {
            binding.recruitJobPriceTv.setText(workDetails.salary);
            Drawable drawable = getDrawable(R.mipmap.recruit_have_time_flag_img);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.workingYearTv.setCompoundDrawables(drawable, null, null, null);
            String effectDay = "长期有效";
            // A validity of 0 shows the "长期有效" text; any other number is shown as it is, so 30
            // becomes "30".
            if (workDetails.effectday != 0) {
                effectDay = "" + workDetails.effectday;
            }
            binding.workingYearTv.setText(effectDay);
            Drawable drawable2 = getDrawable(R.mipmap.recruit_account_flag_img);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            binding.educationalTv.setCompoundDrawables(drawable2, null, null, null);
            binding.educationalTv.setText(workDetails.salaryType);
        }
        // Shows the head count with a "人" suffix, for example 5 becomes "5人". The count is shown
        // even when it is zero.
        binding.recruitNumTv.setText(workDetails.numberpople + "人");
        binding.browseNumTv.setText("已浏览" + workDetails.viewCount + "次");

        if (!TextTimeUtils.isEmptyOrNull(workDetails.companyName)) {
            binding.recruitCompanyTv.setText(workDetails.companyName);
            bindCompanyName(binding.recruitJobCompanyNameTv);
        }

        if (!TextTimeUtils.isEmptyOrNull(workDetails.contactname)) {
            binding.forjobContactsTv.setText(workDetails.contactname);
        }

        bindContactMobile();
        if (!TextTimeUtils.isEmptyOrNull(workDetails.address)) {
            binding.forjobAddressTv.setText(workDetails.address);
        }

        // A non-empty job url replaces the text description with the WebView page. Without one,
        // the content, or a default "无特殊要求" when it is empty, shows folded to three lines.
        if (!TextTimeUtils.isEmptyOrNull(workDetails.url)) {
            binding.recruitDetailsJobDesLayout.setVisibility(View.GONE);
            binding.recruitDetailsWebview.setVisibility(View.VISIBLE);
            binding.recruitDetailsWebview.loadUrl(workDetails.url);
        } else {
            binding.recruitDetailsWebview.setVisibility(View.GONE);
            if (!TextTimeUtils.isEmptyOrNull(workDetails.content)) {
                binding.recruitDetailsJobDesLayout.setTextMaxLines(3);
                binding.recruitDetailsJobDesLayout.setText(workDetails.content);
            } else {
                binding.recruitDetailsJobDesLayout.setTextMaxLines(3);
                binding.recruitDetailsJobDesLayout.setText("无特殊要求");
            }
        }

        if (!TextTimeUtils.isEmptyOrNull(workDetails.companyScale)) {
            binding.recruitCompanyNumTv.setText(workDetails.companyScale);
        }

        if (!TextTimeUtils.isEmptyOrNull(workDetails.positionName)) {
            binding.recruitJobTypeTv.setText(workDetails.positionName);
        }

        if (!TextTimeUtils.isEmptyOrNull(workDetails.comContent)) {
            binding.recruitDetailsCompanyDesLayout.setVisibility(View.VISIBLE);
            binding.recruitDetailsCompanyDesLayout.setTextMaxLines(3);
            binding.recruitDetailsCompanyDesLayout.setText(workDetails.comContent);
        } else {
            binding.recruitDetailsCompanyDesLayout.setVisibility(View.GONE);
        }
        if (workDetails.industry != null && workDetails.industry.length > 0) {
            StringBuilder temIndustry = new StringBuilder();
            // Joins the industry names with "+" and puts no separator after the last one, so three
            // entries A, B and C become "A+B+C".
            for (int i = 0; i < workDetails.industry.length; i++) {
                temIndustry.append(workDetails.industry[i]);
                if (i != workDetails.industry.length - 1) {
                    temIndustry.append("+");
                }
            }
            binding.recruitCompanyDesTv.setText(temIndustry.toString());
        }

        bindLabels();

        // The recommended list gets a fresh layout manager, divider and adapter on every bind, and
        // is hidden when there are no jobs.
        if (workDetails.jobs != null && workDetails.jobs.size() > 0) {
            binding.recruitHotJobLayout.setVisibility(View.VISIBLE);
            RecommendJobAdapter recommendAdapter = new RecommendJobAdapter(mContext, workDetails.jobs);
            binding.recommendRlv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            binding.recommendRlv.setNestedScrollingEnabled(false);
            ColorDividerDecoration mItemDecoration = new ColorDividerDecoration(mContext);
            mItemDecoration.setHeight(1.0F);
            mItemDecoration.setColor2(mContext.getResources().getColor(R.color.base_bg_color));
            binding.recommendRlv.addItemDecoration(mItemDecoration);
            binding.recommendRlv.setAdapter(recommendAdapter);
        } else {
            binding.recruitHotJobLayout.setVisibility(View.GONE);
        }

        // The collect and apply buttons are set from the loaded flags, so their first state
        // matches the server.
        updateCollectButton(workDetails.collection);
        updateApplyButton();
        //聊天不可用、icpFlag >= 1、chatFlag 为 0 或者 hxuname 为空时 聊天按钮隐藏
        if (UploadPaths.isChatDisabled() || BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1 ||
                BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0 || TextTimeUtils.isEmptyOrNull(workDetails.hxuname)) {
            // The chat button is only ever hidden here and never made visible again, so one bind
            // that meets a hiding condition hides it for the rest of the screen's life.
            binding.recruitForjobDetailsMsm.setVisibility(View.GONE);
        }

    }

    /**
     * Reads workDetails.label without a null check on workDetails, so it must run after details
     * have loaded, as bindWorkDetails does. A null list makes the area INVISIBLE, which keeps its
     * space, while an empty list leaves it visible with no labels.
     */
    public final void bindLabels() {
        if (workDetails.label != null) {
            int padding5 = NavigationBarUtils.dpToPx(mContext, 5.0F);
            // Old labels are removed first, so binding again does not add a second set.
            binding.recruitJobLabelFlowlayout.removeAllViews();
            binding.recruitJobLabelFlowlayout.setVisibility(View.VISIBLE);
            int size = workDetails.label.size();
            for (int i = 0; i < size; i++) {
                TextView labelTextView = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout linearLayout = new LinearLayout(mContext);
                // Each label sits in its own wrapper with 5dp padding on the left and top, which
                // spaces the labels apart inside the flow layout.
                linearLayout.setPadding(padding5, padding5, 0, 0);
                linearLayout.setLayoutParams(params);
                labelTextView.setText(workDetails.label.get(i).n);
                labelTextView.setGravity(Gravity.CENTER);
                labelTextView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                labelTextView.setMaxLines(1);
                if (!TextTimeUtils.isEmptyOrNull(workDetails.label.get(i).b))
                    ((GradientDrawable) labelTextView.getBackground().mutate()).setColor(Color.parseColor("#" + workDetails.label.get(i).b));
                labelTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                if (!TextTimeUtils.isEmptyOrNull(workDetails.label.get(i).c))
                    labelTextView.setTextColor(Color.parseColor("#" + workDetails.label.get(i).c));
                labelTextView.setTextSize(NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 10.0F)));
                labelTextView.setLayoutParams(params);
                linearLayout.addView(labelTextView);
                binding.recruitJobLabelFlowlayout.addView(linearLayout);
            }
        } else {
            binding.recruitJobLabelFlowlayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A guest sees the number masked through PhoneUtils.maskPhone, and a logged-in user sees it in
     * full. It is not bound again after a later login on this screen.
     */
    public final void bindContactMobile() {
        if (!TextTimeUtils.isEmptyOrNull(workDetails.mobile)) {
            if (loginUser == null) {
                binding.forjobPhoneTv.setText(PhoneUtils.maskPhone(workDetails.mobile));
            } else {
                binding.forjobPhoneTv.setText(workDetails.mobile);
            }

        }
    }

    /**
     * Any attest value other than 0 shows the certification badge.
     */
    public final void bindCompanyName(TextView companyNameTextView) {
        companyNameTextView.setText(workDetails.companyName);
        if (workDetails.attest == 0) {
            binding.recruitCertificationSuccedLayout.setVisibility(View.GONE);
        } else {
            binding.recruitCertificationSuccedLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param sentType 1 报名 2 收藏，3 取消
     */
    public final void applyForJob(int sentType) {
        // Needs loaded details for the job id. The progress dialog stays up until the handler for
        // id 593927 cancels it.
        showProgressDialog();
        RecruiRequestHelper.recruitWorkForApply(this, userId, workDetails.jobid, sentType);
    }

    /**
     * The applied state is set first and the jobStatus 4 check comes last, so a paused job always
     * ends up disabled with the "暂停招聘" text, even when it has not been applied for.
     */
    public final void updateApplyButton() {
        if (workDetails.applyfor == 0) {
            binding.recruitForjobDetailsApply.setText("申请职位");
            binding.recruitForjobDetailsApply.setEnabled(true);
            binding.recruitForjobDetailsApply.setBackgroundColor(SkinTheme.getInstance().getThemeColor());
        } else {
            binding.recruitForjobDetailsApply.setText("已申请");
            binding.recruitForjobDetailsApply.setEnabled(false);
            binding.recruitForjobDetailsApply.setBackgroundColor(getResources().getColor(R.color.gray_c6));
        }

        if (workDetails.jobStatus == 4) {
            binding.recruitForjobDetailsApply.setText("暂停招聘");
            binding.recruitForjobDetailsApply.setEnabled(false);
            binding.recruitForjobDetailsApply.setBackgroundColor(getResources().getColor(R.color.gray_c6));

        }
    }

    public final void handleCollectResult(RecruitCollectApplyBean resultBean) {
        if (resultBean == null) {
            return;
        }
        // The server's flags replace the local ones before any button or event reads them, so both
        // the UI and the posted snapshot show the new state.
        workDetails.applyfor = resultBean.sendFlag;
        workDetails.collection = resultBean.keepFlag;
        updateApplyButton();
        updateCollectButton(resultBean.keepFlag);
        RecruitJobApplyBean mailBean = buildApplyBean();
        //通知收藏、取消收藏、申请职位的结果
        if (pendingAction == 1) {
            if (resultBean.keepFlag == 1) {
                EventDispatcher.getDefault().post(new PagedPayload(1052929, mailBean));
            } else {
                EventDispatcher.getDefault().post(new PagedPayload(1052930, mailBean));
            }
        }
        // This repeats the enabled rule of updateApplyButton: an applied job stays disabled, and
        // otherwise the button is enabled unless jobStatus is 4. The apply event 1052931 is posted
        // only when pendingAction is 2.
        if (workDetails.applyfor == 1) {
            binding.recruitForjobDetailsApply.setEnabled(false);
            if (pendingAction == 2) {
                EventDispatcher.getDefault().post(new PagedPayload(1052931, mailBean));
            }
        } else {
            binding.recruitForjobDetailsApply.setEnabled(workDetails.jobStatus != 4);
        }
        if (!TextTimeUtils.isEmptyOrNull(resultBean.message)) {
            AppToast.showShort(mContext, resultBean.message);
        }
    }

    /**
     * Copies the listed fields into a new bean for the posted events; label is passed as the same
     * list reference, not a copy.
     */
    public final RecruitJobApplyBean buildApplyBean() {
        RecruitJobApplyBean mailBean = new RecruitJobApplyBean();
        mailBean.jobid = workDetails.jobid;
        mailBean.title = workDetails.title;
        mailBean.reftime = workDetails.reftime;
        mailBean.salary = workDetails.salary;
        mailBean.companyName = workDetails.companyName;
        mailBean.jobType = workDetails.jobType;
        mailBean.jobstate = workDetails.jobStatus;
        mailBean.attest = workDetails.attest;
        mailBean.label = workDetails.label;
        mailBean.buyVip = workDetails.buyVip;
        return mailBean;
    }

    @Override
    public void onMessageNumberLisener(int number) {
        // The count is stored for the next menu build, and the title bar badge shows only for a
        // count above zero.
        messageNumber = number;
        if (number > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    private ShareObj getShareObj() {
        // Once built, the object is returned unchanged, so its title, link and screenshot stay as
        // they were at the first build. While workDetails is null, null is returned and nothing is
        // cached, so a later call can build it.
        if (shareObj != null) {
            return shareObj;
        }
        if (workDetails != null) {
            shareObj = new ShareObj();
            shareObj.setTitle(workDetails.title);
            if (!TextTimeUtils.isEmptyOrNull(workDetails.shareTxt)) {
                shareObj.setContent(workDetails.shareTxt);
            }
            shareObj.setShareUrl(workDetails.shareUrl);
            shareObj.setShareType(24);
            shareObj.setShareId(String.valueOf(workDetails.jobid));
            //微信分享小程序
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                String path = UrlBuilder.infoDetailPath(ServerIds.appIdA, 8, Integer.parseInt(workDetails.jobid));
                shareObj.setWxPath(path);
                // The screenshot of the whole root view is taken when the share data is first
                // built, and is then given rounded corners of 5dp.
                Bitmap bitmap = BitmapUtils.captureView(binding.getRoot(), true);
                if (bitmap != null) {
                    Bitmap bitmap1 = BitmapUtils.toRoundedBitmap(bitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
                    shareObj.setImageData(bitmap1);
                }
            }
        }
        return shareObj;
    }

    private void reportJob() {
        // Reporting opens only after details have loaded, and passes the job id with the recruit
        // source position.
        if (workDetails != null) {
            ReportActivity.launch(this, workDetails.jobid, ReportFromType.RECRUIT.getPosition());
        }
    }

}
