/*
 * Shows one contestant's detail page in a voting feature and lets the user vote for them. initData
 * reads the launch extras and the stored user, and initWidget styles the title bar, starts the
 * detail request and wires the vote and share buttons. Network replies arrive in
 * dispatchNetResponse. The detail reply fills the header, the image banner and an HTML intro shown
 * in a WebView. The vote reply raises the shown count, shows a tip popup that the handler
 * dismisses two seconds later, and posts an event. Requests made by the intro page through its
 * JavaScript bridge are answered through dispatchNetResponseWithReqParam, which hands the reply
 * back to the page's doRequestRs function.
 */
package com.talsara.wodeshaoyang.activity.vote;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.VoteHelper;
import com.talsara.wodeshaoyang.data.helper.WebViewHelper;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.vote.VotePlayerDetailBean;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.data.web.WebRequestBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.VoteAccuserDetailBinding;
import app.callback.LoginCallback;
import app.event.LabelCount;
import app.popup.TipPopupHelper;
import app.popup.VotePlayerSharePopup;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.WebViewHelper2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import transformer.CardPageTransformer;

import org.greenrobot.eventbus.EventBus;

/**
 * Depends on its base class to call setRootView, initData and initWidget, and to route network
 * replies into the two dispatch methods.
 */
public class VoteAccuserDetailActivity extends BaseTitleBarActivity2 {

    private String accuserId;
    private String accuserName;
    /**
     * Null until a detail reply with tag "500" arrives; doVote and the vote-success branch read
     * it, and the share popup receives it as it is.
     */
    private VotePlayerDetailBean playerDetail;
    /**
     * The tip popup currently on screen, kept so a newer tip or the delayed handler message can
     * dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Null while no user is logged in; it is replaced in the login callback, and its id goes into
     * votes and bridge requests.
     */
    private LoginBean loginUser;
    private VoteAccuserDetailBinding binding;
    /**
     * Handles only message 2, which dismisses the tip popup; a successful vote sends it after 2000
     * ms, and onDestroy clears any that are still queued.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }
    };

    /**
     * The extra keys "accuserid" and "accuserName" must match the ones initData reads. NEW_TASK
     * lets a non-activity context start the screen; CLEAR_TOP reuses an existing instance and
     * drops the activities above it.
     */
    public static void launcher(Context context, String accuserId, String accuserName) {
        Intent intent = new Intent(context, VoteAccuserDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("accuserid", accuserId);
        intent.putExtra("accuserName", accuserName);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = VoteAccuserDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        // Returns null when no user is stored under "APP_USER_KEY"; the cast expects a LoginBean
        // under that key.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        accuserId = getIntent().getStringExtra("accuserid");
        accuserName = getIntent().getStringExtra("accuserName");

    }

    @Override
    public void initWidget() {
        super.initWidget();
        // initTitleBar sets the title from accuserName, so initData must already have read the
        // extras.
        initTitleBar();
        // The loading state stays until the detail reply calls loadSuccess or loadFailure.
        loading();
        getData();
        // When nobody is logged in, the login flow runs first and the vote goes ahead in its
        // callback with the new user, so the user does not need to tap again.
        binding.voteButton.setOnClickListener(v -> {
            // 检查登录状态
            if (loginUser == null) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;
                        // 登录成功后执行投票
                        doVote();
                    }
                });
            } else {
                doVote();
            }
        });
        // Passes playerDetail as it stands, which is still null before the detail reply arrives.
        binding.shareButton.setOnClickListener(v -> {
            new VotePlayerSharePopup(mContext, playerDetail).showAtView(getTitleBarView());
        });
    }


    private void getData() {
        // Passes this activity as the receiver, so the reply comes back through its dispatch
        // methods.
        VoteHelper.getVoteAccuserDetailInfo(this, accuserId);
    }

    @Override
    public void dispatchNetResponse(String netTag, int actionType, String originalData, Object dataObject) {
        // Cancels the progress dialog for every reply, whatever the action or tag.
        cancelProgressDialog();
        // In both cases tag "500" takes the success path, "-1" takes a generic failure path, and
        // any other tag is treated as a server-side failure.
        switch (actionType) {
            case 81923:
                // loadSuccess runs for every detail reply; the loadFailure calls below then
                // replace it when the tag is not "500".
                loadSuccess();
                if (netTag.equals("500")) {
                    playerDetail = (VotePlayerDetailBean) dataObject;
                    bindPlayerDetail(playerDetail);
                } else if ("-1".equals(netTag)) {
                    loadFailure();
                } else {
                    // For other tags, dataObject's text becomes the failure message when it is
                    // present.
                    if (dataObject != null) {
                        loadFailure(dataObject.toString());
                    } else {
                        loadFailure();
                    }
                }
                break;
            case 81924:
                cancelProgressDialog();
                if (netTag.equals("500")) {

                    // The count is raised locally instead of being fetched again; for example, 41
                    // becomes 42 and is written back as text.
                    playerDetail.setPlayer_vote_counts(playerDetail.getPlayer_vote_counts() + 1);
                    binding.voteCount.setText(playerDetail.getPlayer_vote_counts() + "");
                    // Any earlier tip is dismissed before a new one is created, so the field only
                    // ever tracks one popup.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    popupWindow = TipPopupHelper.showTipPopup(mContext, getTitleBarView(), "投票成功!");
                    // Message 2 reaches the handler 2000 ms later and closes the tip if it is
                    // still showing.
                    handler.sendEmptyMessageDelayed(2, 2000);
                    // Carries the contestant id and the fixed code 1052689 to any EventBus
                    // subscribers.
                    EventBus.getDefault().post(new LabelCount(accuserId, 1052689));
                } else if ("-1".equals(netTag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    // Shows the message found in originalData, or the generic load-failed text
                    // when there is none.
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), originalData);
                }
                break;

        }
    }

    @Override
    public void dispatchNetResponseWithReqParam(String netTag, int actionType, String originalData, Object dataObject, Object reqParam) {
        super.dispatchNetResponseWithReqParam(netTag, actionType, originalData, dataObject, reqParam);
        if (actionType == 1245185) {
            if ("500".equals(netTag)) {
                HashMap map = (HashMap) reqParam;
                // The server JSON gains "uuid" and "info" fields, with info set to "500", then is
                // serialised and placed as a literal argument; for example {"data":1} with uuid
                // "u1" becomes javascript:doRequestRs({"data":1,"uuid":"u1","info":"500"}).
                JsonObject jsonObject = JsonUtils.parseObject(originalData);
                jsonObject.addProperty("uuid", (String) map.get("uuid"));
                jsonObject.addProperty("info", "500");
                String jsonString = JsonUtils.toJson3(jsonObject);
                binding.introWebView.evaluateJavascript("javascript:doRequestRs(" + jsonString + ")", null);
            } else {
                // On failure, info holds the actual tag and msg holds the server message or the
                // generic load-failed text, so the page can tell the two outcomes apart.
                HashMap map = (HashMap) reqParam;
                JsonObject jsonObject = JsonUtils.parseObject(originalData);
                jsonObject.addProperty("uuid", (String) map.get("uuid"));
                jsonObject.addProperty("info", netTag);
                jsonObject.addProperty("msg", AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(), originalData));
                String jsonString = JsonUtils.toJson3(jsonObject);
                binding.introWebView.evaluateJavascript("javascript:doRequestRs(" + jsonString + ")", null);
            }
        }
    }

    /**
     * The vote button gets a gradient from the skin's gradient colour to its primary colour with
     * 20dp corners. The number badge gets a fixed two-colour gradient with 4dp corners and the
     * same angle.
     */
    private void initTitleBar() {
        setTitle(accuserName);
        int startColor = SkinTheme.getInstance().getGradientColor();
        int endColor = SkinTheme.getInstance().getPrimaryColor();
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        // Skin gradient type "2" gives a diagonal 315-degree gradient; any other value gives 0
        // degrees.
        int angle = "2".equals(SkinTheme.getInstance().getGradientType()) ? 315 : 0;
        GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(
                startColor, endColor, angle,
                0, 0, 0, 0,
                radius, radius, radius, radius);
        binding.voteButton.setBackgroundDrawable(gradientDrawable);

        int r = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);
        int colorStart = Color.parseColor("#AE51C6");
        int colorEnd = Color.parseColor("#474AFA");
        gradientDrawable = DrawableFactory.createGradientDrawable(
                colorStart, colorEnd, angle,
                0, 0, 0, 0,
                r, r, r, r);
        binding.accuserNo.setBackground(gradientDrawable);
    }

    /**
     * Does nothing for a null or empty list. One image gets 10dp side padding and a width of the
     * screen minus 20dp. Several images get a 10dp page margin, 20dp side padding and a width of
     * the screen minus 40dp, so neighbouring pages show at the edges. The height equals that
     * width; on a 1080px screen at density 3 it is 1020px for one image and 960px for several.
     */
    public void setupBanner(List<String> banners, boolean isVideo, String videoUrl, ViewPager.OnPageChangeListener listener) {
        if (banners != null && banners.size() > 0) {
            if (banners.size() <= 1) {
                binding.picsScroll.setPageTransformer(true, new CardPageTransformer());
                binding.picsScroll.setClipToPadding(false); // 设置是否在padding中绘制
                int pageMargin = NavigationBarUtils.dpToPx(mContext, 10);
                binding.picsScroll.setPadding(pageMargin, 0, pageMargin, 0);
                //设置viewPager的所有子view的圆角半径
                int radius = NavigationBarUtils.dpToPx(mContext, 10);
                binding.picsScroll.setImgRadio(radius);
                // Only index 0 of the array is ever filled or read.
                int screenSize[] = new int[2];
                screenSize[0] = BaseApplication.getInstance().ScreenWidth;
                int bannerWidth = screenSize[0] - NavigationBarUtils.dpToPx(mContext, 20);
                // A 640 by 640 ratio makes the banner square.
                int bannerHeight = (int) (bannerWidth * 640.0 / 640.0);
                ViewGroup.LayoutParams layoutParams = binding.picsScroll.getLayoutParams();
                // The pager itself spans the full screen width; the reduced banner width only sets
                // its height.
                layoutParams.width = screenSize[0];
                layoutParams.height = bannerHeight;
                binding.picsScroll.setLayoutParams(layoutParams);
            } else {
                int pageMargin = NavigationBarUtils.dpToPx(mContext, 10);
                binding.picsScroll.setPageMargin(pageMargin);
                binding.picsScroll.setPageTransformer(true, new CardPageTransformer());
                binding.picsScroll.setClipToPadding(false); // 设置是否在padding中绘制
                pageMargin = NavigationBarUtils.dpToPx(mContext, 20);
                binding.picsScroll.setPadding(pageMargin, 0, pageMargin, 0);
                //设置viewPager的所有子view的圆角半径
                int radius = NavigationBarUtils.dpToPx(mContext, 10);
                binding.picsScroll.setImgRadio(radius);
                int screenSize[] = new int[2];
                screenSize[0] = BaseApplication.getInstance().ScreenWidth;
                int bannerWidth = screenSize[0] - NavigationBarUtils.dpToPx(mContext, 40);
                int bannerHeight = bannerWidth * 640 / 640;
                ViewGroup.LayoutParams layoutParams = binding.picsScroll.getLayoutParams();
                layoutParams.width = screenSize[0];
                layoutParams.height = bannerHeight;
                binding.picsScroll.setLayoutParams(layoutParams);
            }
            // Each URL is wrapped as a banner entity. When isVideo is set, the first entity also
            // carries the video URL and flag, which matches bindPlayerDetail putting the video
            // poster at index 0.
            List<AppAdvEntity> advEntities = new ArrayList<>();
            for (String s : banners) {
                AppAdvEntity advEntity = new AppAdvEntity();
                advEntity.setImageUrl(s);
                advEntities.add(advEntity);
            }
            if (isVideo && !advEntities.isEmpty()) {
                advEntities.get(0).setVideoUrl(videoUrl);
                advEntities.get(0).videoflag = true;
            }
            binding.picsScroll.start(mContext, advEntities, binding.indicator, listener);
        }
    }

    /**
     * Sets up the bridge, download handling, link routing and location prompts before loading the
     * HTML, so they are in place when the page runs.
     */
    private void loadDetailHtml(String detailContent) {
        WebViewHelper2.attach(binding.introWebView);
        final DemoJavascriptInterface dji = new DemoJavascriptInterface(mContext, binding.introWebView);
        // Ignores empty or non-JSON requests and requests without a URL. Valid ones are sent with
        // their params, their uuid and the user id, or an empty id when nobody is logged in.
        dji.setmWebCommonRequestInterface(new DemoJavascriptInterface.WebCommonRequestInterface() {
            @Override
            public void commonRequest(String request) {
                if (TextTimeUtils.isEmptyOrNull(request)) {
                    return;
                }
                if (!JsonUtils.isJson(request)) {
                    return;
                }
                WebRequestBean webRequestBean = (WebRequestBean) JsonUtils.fromJson2(request, WebRequestBean.class);
                if (webRequestBean != null && !TextTimeUtils.isEmptyOrNull(webRequestBean.getUrl())) {
                    String uid = "";
                    if (loginUser != null) {
                        uid = loginUser.id;
                    }
                    WebViewHelper.getCommonData(VoteAccuserDetailActivity.this, webRequestBean.getUrl(), webRequestBean.getParams(), webRequestBean.getUuid(), uid);
                }
            }
        });
        // Page scripts reach the bridge object under the name "chanceapp".
        binding.introWebView.addJavascriptInterface(dji, "chanceapp");

        // Downloads are handed to an outside app through ACTION_VIEW; if that fails, for example
        // when no app can open the URL, the exception is swallowed and nothing happens.
        binding.introWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        //设置Web视图
        binding.introWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) { // 页面加载完成
                // Network images are blocked when a page starts loading and unblocked here when it
                // finishes.
                super.onPageFinished(view, url);
                if (binding != null && binding.introWebView != null) {
                    if (binding.introWebView.getSettings() != null) {
                        binding.introWebView.getSettings().setBlockNetworkImage(false);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) { //开始加载页面
                super.onPageStarted(view, url, favicon);
                if (binding != null && binding.introWebView != null) {
                    if (binding.introWebView.getSettings() != null) {
                        binding.introWebView.getSettings().setBlockNetworkImage(true);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { //加载网页出错
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // the intro is HTML loaded without a base URL: no web link is the page's own
                if (url != null && (url.startsWith("http:") || url.startsWith("https:"))) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                // Returns null when the navigation did not come from a user's tap on the page.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                //如果hitTestResult为空，则说明这次url重定向不是人为点击触发的。
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            String num = url.substring(4);
                        } else {
                            if (url.startsWith("http:") || url.startsWith("https:")) {
                                view.loadUrl(url);
                            } else {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    return true;
                }
                // The null case has already returned above, so hitTestResult is non-null here.
                if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        binding.introWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                PermissionUtils.requestLocationPermission(VoteAccuserDetailActivity.this, 1, "获取您的当前位置以便于确认您是否有权限投票", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        callback.invoke(origin, true, false);
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation location) {
                                LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                // Only the network provider is checked; when it is off, a dialog
                                // offers to open the system location settings.
                                if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    // 网络定位
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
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
                        callback.invoke(origin, false, false);
                    }
                });
                // Runs right after the permission request starts, without waiting for its
                // asynchronous result.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });
        binding.introWebView.getSettings().setDefaultFontSize(15);
        // The HTML is loaded as UTF-8 text/html with a null base URL.
        binding.introWebView.loadDataWithBaseURL(null, detailContent, "text/html", "utf-8", null);
    }

    /**
     * The badge shows the contestant number with the suffix "号". The banner list starts from the
     * contestant's images, with the video poster put in front when a video URL is present. The
     * page listener does nothing.
     */
    private void bindPlayerDetail(VotePlayerDetailBean detail) {
        binding.accuserName.setText(detail.getPlayer_name());
        binding.accuserNo.setText(detail.getPlayer_no() + "号");
        binding.voteCount.setText(detail.getPlayer_vote_counts() + "");
        binding.voteCountUnit.setText(detail.getVote_unit());
        loadDetailHtml(detail.getVote_player_content());
        binding.voteButton.setText(detail.getVote_button_name());
        List<String> advs = new ArrayList<>();
        // Copying into a new list means inserting the poster leaves the detail's own image list
        // unchanged.
        advs.addAll(detail.getPlayer_img());
        boolean isVideo = false;
        if (!TextTimeUtils.isEmptyOrNull(detail.getPlayer_video())) {
            advs.add(0, detail.getPlayer_video_pic());
            isVideo = true;
        }
        setupBanner(advs, isVideo, detail.getPlayer_video(), new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Needs playerDetail and loginUser to be set. When vote_address is 2, a location is requested:
     * success sends the longitude and latitude, while a location error or a denied permission
     * sends 0 and 0. Any other value sends 0 and 0 at once. Every path passes 1 as the fifth
     * argument.
     */
    private void doVote() {
        if (playerDetail.getVote_address() == 2) {
            PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于确认您是否有权限投票", new PermissionUtils.PermissionCallback() {
                @Override
                public void onSuccess() {
                    // The progress dialog is shown only after the permission is granted; the
                    // denied path votes without showing it.
                    showProgressDialog();
                    LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                        @Override
                        public void Success(TencentLocation location) {
                            VoteHelper.voteToPlayer(VoteAccuserDetailActivity.this, playerDetail.getVote_id(), accuserId, loginUser.id
                                    , 1, location.getLongitude(), location.getLatitude());
                        }

                        @Override
                        public void Error() {
                            VoteHelper.voteToPlayer(VoteAccuserDetailActivity.this, playerDetail.getVote_id(), accuserId, loginUser.id
                                    , 1, 0, 0);
                        }
                    });
                }

                @Override
                public void onFailed() {
                    VoteHelper.voteToPlayer(VoteAccuserDetailActivity.this, playerDetail.getVote_id(), accuserId, loginUser.id
                            , 1, 0, 0);
                }
            });
        } else {
            showProgressDialog();
            VoteHelper.voteToPlayer(VoteAccuserDetailActivity.this, playerDetail.getVote_id(), accuserId, loginUser.id
                    , 1, 0, 0);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        // Clears queued tip dismissals and destroys the WebView before the base class tears the
        // activity down.
        handler.removeCallbacksAndMessages(null);
        binding.introWebView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An IllegalArgumentException thrown by the base touch handling is logged, and the event
        // is reported as not handled.
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
