/*
 * Shows one news article: a header holding the title, source and time, read count and a WebView
 * that loads the article body URL, followed by a paged comment list and a bottom bar for
 * commenting, collecting and sharing. The article comes either from a NewsDetailBean in the
 * arguments or from a detail request. Network replies are handled in dispatchNetResponse by
 * integer code and update the shared fields newsDetail, comments and loginUser. One reused
 * BeanRecord posts collect and comment changes on EventBus, and the same bus feeds reply-count and
 * praise changes back into the list. Page requests made through the JavaScript bridge are answered
 * by dispatchNetResponseWithReqParam, and custom video views switch the window to landscape full
 * screen.
 */
package app.news.detail;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.helper.WebViewHelper;
import com.talsara.wodeshaoyang.data.home.AppBottomNewsMenuEntity;
import com.talsara.wodeshaoyang.data.news.NewsCommentListBean;
import com.talsara.wodeshaoyang.data.news.NewsDetailBean;
import com.talsara.wodeshaoyang.data.news.NewsDiscussBean;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.data.web.WebRequestBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.NewsBottomCommentView;
import com.talsara.wodeshaoyang.view.NewsBottomExpand;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.view.numberprogressbar.NumberProgressBar;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.binding.NewsOrdinaryDetailsBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.event.BeanRecord;
import app.popup.SharePopup;
import app.prefs.AppPrefs;
import app.strings.CommonToasts;
import app.strings.FavoriteToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ForumUtils;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.MenuItemFactory;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util.WebViewHelper2;
import app.util2.BadgeFactory;
import app.util2.DeviceUtils;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;

import news.adapter.NewsCommentAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * 继承关系(Inheritance)
 * └── com.talsara.wodeshaoyang.base.BaseFragment
 *     └── app.news.detail.NewsDetailFragment2
 */
public class NewsDetailFragment2 extends BaseFragment {
    /**
     * Set in inflaterView; most widgets, including the comment list, the bottom bar and the video
     * container, are reached through it.
     */
    private NewsOrdinaryDetailsBinding binding;
    /**
     * These three start from the fragment arguments in initData, are replaced by the bean's values
     * when a bean is passed, and are then sent with every detail, comment, praise and collect
     * request.
     */
    private String newsId;
    private int newsType;
    private int isAdmin;
    private NewsDetailBean newsDetail;
    private LoginBean loginUser;
    /**
     * True while the list is scrolled so the comment section sits at the top. toggleCommentList
     * flips it, and addLocalComment sets it after jumping to a new comment.
     */
    private boolean commentPanelShown;
    /**
     * Raw list of NewsCommentListBean that the adapter holds by reference. Changes only show after
     * notifyAdapterDataChanged. It is created in initWidget, so it is null before that.
     */
    private List comments;
    private NewsCommentAdapter adapter;
    private QBadgeView commentBadge;
    private View headView;
    private TextView titleView;
    private TextView describeView;
    private NewsBottomExpand bottomExpand;
    private WebView webView;
    private NumberProgressBar progressBar;
    private TextView lookCountView;
    /**
     * Set by onReceivedError and cleared by onPageStarted, so a later onPageFinished for the
     * failed load does not hide the failure message.
     */
    private boolean loadFailed;
    /**
     * Kept from onShowCustomView so onHideCustomView can tell the WebView the full-screen view has
     * gone.
     */
    private WebChromeClient.CustomViewCallback fullScreenCallback;
    /**
     * Created once in initData with the news id as its name and reused for every post. Each post
     * overwrites only some fields, so values set by an earlier post, such as the remark from a
     * comment, are still present on later collect posts.
     */
    private BeanRecord commentEvent;
    private View noDataView;
    /**
     * Text of the last onSend. It is read again by addLocalComment when the submit reply arrives,
     * to build the local list entry.
     */
    private String commentContent;
    /**
     * Empty listener used only as the handle for the focus requested in onPause and abandoned in
     * onResume.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private AudioManager audioManager;

    /**
     * Shows the loading view and starts the detail request; the reply arrives in the branch of
     * dispatchNetResponse that expects a NewsDetailBean. The retry button set in initRetryCallback
     * also calls this.
     */
    private void loadNewsDetail() {
        binding.loadDataView.showLoading();
        NewsRequestHelper.getNewsDetail(this, newsId, newsType, isAdmin);
    }

    /**
     * Stores only "id" and "detailBean". initData also reads "type" and "isAdmin", which come back
     * as 0 here unless the bean supplies them.
     */
    public static NewsDetailFragment2 newInstance(String str, NewsDetailBean newsDetailBean) {
        NewsDetailFragment2 newsDetailFragment = new NewsDetailFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("id", str);
        bundle.putSerializable("detailBean", newsDetailBean);
        newsDetailFragment.setArguments(bundle);
        return newsDetailFragment;
    }

    /**
     * Builds a list entry for a comment the server just accepted, using the logged-in user's
     * profile so it shows without reloading the list. It then posts the change on EventBus. The
     * caller has already raised the comment count, so the event carries the new total.
     */
    private void addLocalComment(String deviceName, String commentId) {
        NewsCommentListBean newsCommentListBean = new NewsCommentListBean();
        newsCommentListBean.userid = loginUser.id;
        newsCommentListBean.reply_num = 0;
        newsCommentListBean.id = commentId;
        newsCommentListBean.nickname = loginUser.nickname;
        newsCommentListBean.photo = loginUser.headimage;
        // Seconds since the epoch as text, e.g. 12345 ms becomes "12".
        newsCommentListBean.creation_time = (System.currentTimeMillis() / 1000) + "";
        newsCommentListBean.device_name = deviceName;
        newsCommentListBean.praise_num = 0;
        newsCommentListBean.praise_flag = 0;
        newsCommentListBean.levelId = loginUser.level_id;
        newsCommentListBean.levelColor = loginUser.lc;
        newsCommentListBean.medalTitle = loginUser.mtitle;
        newsCommentListBean.medalPicture = loginUser.medal_pic;
        newsCommentListBean.device_name = deviceName;
        newsCommentListBean.content = commentContent;
        // Index 0 puts the new comment first, ahead of any loaded pages.
        this.comments.add(0, newsCommentListBean);
        // With load status 3 the footer label depends on whether comments is empty. Calling
        // showNoMoreData again lets the label move from the no-comments text to the
        // no-more-comments text now that the list holds an entry.
        if (binding.autoRefreshLayout.getLoadStatus() == 3) {
            binding.autoRefreshLayout.showNoMoreData();
        }
        commentPanelShown = true;
        binding.autoRefreshLayout.notifyAdapterDataChanged();
        // Same jump as the open branch of toggleCommentList: position 1 with a 10 dp offset, so
        // the comment section shows below the header.
        setListOffset(1, NavigationBarUtils.dpToPx(mContext, 10));
        // The fields must be set before the post, because subscribers read this same object.
        commentEvent.setCount(65557);
        commentEvent.setRemark(commentContent);
        commentEvent.setUrl(deviceName);
        commentEvent.setStatus(newsDetail.getCommentCnt());
        commentEvent.setContent(commentId);
        EventBus.getDefault().post(commentEvent);
    }

    private void setListOffset(int i, int i2) {
        binding.autoRefreshLayout.scrollToPositionWithOffsetAt(i, i2);
    }

    /**
     * Compares the host of a link with the host of the article body URL, ignoring case. It returns
     * false when there is no body, for example a body on host A and a link on host A match, while
     * a link on host B does not. Both link routing and geolocation prompts depend on this.
     */
    private boolean isDetailPageHost(String url) {
        if (newsDetail == null || newsDetail.getContent() == null || TextTimeUtils.isEmptyOrNull(newsDetail.getContent().body)) {
            return false;
        }
        String host = Uri.parse(newsDetail.getContent().body).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private void updateCollectIcon() {
        // A collect flag of 1 means collected. Any other value shows the not-collected icon.
        if (newsDetail.getCollectFlag() == 1) {
            binding.detailBottomLayout.favoriteIcon.setImageDrawable(mContext.getDrawable(R.mipmap.recruit_collect_img));
        } else {
            binding.detailBottomLayout.favoriteIcon.setImageDrawable(mContext.getDrawable(R.mipmap.recruit_no_collect_img));
        }
    }

    /**
     * Reads the current count from newsDetail, so callers change that count first. Nonzero counts
     * are shown as formatted badge text.
     */
    private void updateCommentBadge() {
        if (newsDetail.getCommentCnt() == 0) {
            commentBadge.e(newsDetail.getCommentCnt());
        } else {
            commentBadge.setBadgeText(ForumUtils.formatTenThousands(newsDetail.getCommentCnt()));
        }
    }

    /**
     * Hides the status bar, keeps the screen on and forces landscape while a web video is full
     * screen. quitFullScreenForVedio undoes each step.
     */
    private void fullScreenForVedio() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Returns an empty ShareObj when no detail is loaded. Otherwise it copies the share fields,
     * using share type 28 when isAdmin is above 0 and 3 otherwise.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = new ShareObj();
        NewsDetailBean newsDetailBean = newsDetail;
        if (newsDetailBean != null) {
            shareObj.setTitle(newsDetailBean.getShareTitle());
            shareObj.setContent(newsDetail.getShareTxt());
            shareObj.setImgUrl(newsDetail.getSharePic());
            shareObj.setShareUrl(newsDetail.getShareUrl());
            if (isAdmin > 0) {
                shareObj.setShareType(28);
            } else {
                shareObj.setShareType(3);
            }
            shareObj.setShareId(newsId + "");
        }
        return shareObj;
    }

    /**
     * Inflates the article header with no parent and installs it as the list header, so the
     * WebView scrolls together with the comments. It also caches the header widgets that setData
     * fills.
     */
    private void initHeadView() {
        headView = LayoutInflater.from(mContext).inflate(R.layout.news_ordinary_details_head, null);
        binding.autoRefreshLayout.setHeaderView(headView);
        titleView = (TextView) headView.findViewById(R.id.news_title_tv);
        describeView = (TextView) headView.findViewById(R.id.news_describe_tv);
        bottomExpand = (NewsBottomExpand) headView.findViewById(R.id.news_bottom_expand);
        lookCountView = (TextView) headView.findViewById(R.id.news_look_tv);
        webView = (WebView) headView.findViewById(R.id.news_webView);
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);
        progressBar = (NumberProgressBar) headView.findViewById(R.id.webview_progressbar);
        bottomExpand.setLikeClick(new NewsBottomExpand.LikeListener() {
            @Override
            public void onClick() {
                // Reread from preferences on each tap, so a login made elsewhere is picked up.
                // Without a user the tap only opens login and sends no like.
                loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (loginUser != null) {
                    NewsRequestHelper.setNewsLikePraise(NewsDetailFragment2.this, loginUser.id, newsId, 1, 0, isAdmin, null);
                } else {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            loginUser = loginBean;
                        }
                    });
                }
            }
        });
    }

    /**
     * Applies theme icons and colours to the title bar. It hides the close button when any
     * configured bottom menu entry has type 7.
     */
    private void initTitleBar() {
        binding.titleBar.ivLeftBack.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.titleBar.ivLeftClose.setImageDrawable(SkinTheme.getInstance().getThemeIcon4());
        ViewStyles.applyIconBackgrounds(binding.titleBar.getRoot(), binding.titleBar.titleBar);
        ViewStyles.applyThemeTextColor(binding.titleBar.tvCenterTitle);
        List<AppBottomNewsMenuEntity> menus = mAppcation.getAppConfig().getBottom().getMenus();
        if (menus != null && menus.size() > 0) {
            for (int i = 0; i < menus.size(); i++) {
                if (menus.get(i).getType() == 7) {
                    binding.titleBar.ivLeftClose.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Configures the WebView, bridge, download handling, link routing, geolocation and full-screen
     * video. It then shows the passed-in detail or requests it, so it must run after initHeadView
     * creates the WebView and after the list and badge exist.
     */
    private void initWebView() {
        WebViewHelper2.initSettings(webView);
        webView.requestFocusFromTouch();
        DemoJavascriptInterface javascriptInterface = new DemoJavascriptInterface(mContext, webView);
        javascriptInterface.setmWebCommonRequestInterface(new DemoJavascriptInterface.WebCommonRequestInterface() {
            @Override
            public void commonRequest(String str) {
                // Bridge calls are ignored when the argument is empty, is not JSON, fails to parse
                // or has no URL. The rest are forwarded with the page's uuid.
                if (TextTimeUtils.isEmptyOrNull(str)) {
                    return;
                }
                if (JsonUtils.isJson(str)) {
                    WebRequestBean webRequestBean = (WebRequestBean) JsonUtils.fromJson2(str, WebRequestBean.class);
                    if (webRequestBean != null) {
                        if (!TextTimeUtils.isEmptyOrNull(webRequestBean.getUrl())) {
                            // An empty user id is sent when nobody is logged in.
                            String userId = loginUser == null ? "" : loginUser.id;
                            WebViewHelper.getCommonData(NewsDetailFragment2.this, webRequestBean.getUrl(), webRequestBean.getParams(), webRequestBean.getUuid(), userId);
                        }
                    }
                }
            }
        });
        // Page scripts reach the bridge under this name.
        webView.addJavascriptInterface(javascriptInterface, "chanceapp");
        // Downloads are not handled in the WebView. The URL is handed to a VIEW intent, and any
        // failure, such as no app able to open it, is ignored.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri parse = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                if (binding != null && binding.loadDataView != null && !loadFailed) {
                    binding.loadDataView.hideAll();
                }
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
                // Each new page load clears the error flag.
                loadFailed = false;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Shows the failure text, which prefixes the error description with a load-failed
                // label.
                loadFailed = true;
                binding.loadDataView.showFailureMsg("加载失败：" + description);
                // This replaces the retry callback from initRetryCallback, so from now on retry
                // reloads the failing URL instead of requesting the detail again.
                binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                    @Override
                    public void onclick() {
                        binding.loadDataView.showLoading();
                        NewsDetailFragment2.this.webView.loadUrl(failingUrl);
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                // Routing, checked in order: web links to another host open outside; when there is
                // no hit-test result, tel links ask for phone permission, web links load here and
                // other schemes open outside; for hit types 0 or 2 (unknown or phone), links that
                // are not web links open outside; everything else uses the default handling.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                // For example, with the body on host A, a tapped https link on host B opens in
                // another app and true stops the WebView from loading it.
                if (!TextUtils.isEmpty(str) && hitTestResult != null && (str.startsWith("http:") || str.startsWith("https:")) && !isDetailPageHost(str)) {
                    // 非详情页地址用自带的浏览器打开
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                if (!TextUtils.isEmpty(str) && hitTestResult == null) {
                    if (str != null) {
                        if (str.startsWith("tel:")) {
                            // "tel:123" becomes "123".
                            String substring = str.substring(4);
                            requestPhonePerssion(substring);
                        } else if (str.startsWith("http:") || str.startsWith("https:")) {
                            webView.loadUrl(str);
                        } else {
                            try {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                    return true;
                } else if (!TextUtils.isEmpty(str) && (hitTestResult.getType() == 0 || hitTestResult.getType() == 2) && !str.startsWith("http:") && !str.startsWith("https:")) {
                    try {
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(str));
                        startActivity(intent2);
                    } catch (Exception e) {
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webView, str);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String str, final GeolocationPermissions.Callback callback) {
                // Pages from other hosts are denied at once, with retain false so the answer is
                // not remembered.
                if (!isDetailPageHost(str)) {
                    callback.invoke(str, false, false);
                    return;
                }
                // Asks for the runtime location permission with request code 1. The WebView origin
                // is allowed only on success, again without retaining the choice.
                PermissionUtils.requestLocationPermission(NewsDetailFragment2.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onFailed() {
                        callback.invoke(str, false, false);
                    }

                    @Override
                    public void onSuccess() {
                        callback.invoke(str, true, false);
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Error() {
                            }

                            @Override
                            public void Success(TencentLocation tencentLocation) {
                                // After a fix, if the network location provider is off, a dialog
                                // asks the user to turn on WLAN and mobile network location. Its
                                // confirm button opens the location source settings.
                                if (!((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled("network")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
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
                        });
                    }
                });
                super.onGeolocationPermissionsShowPrompt(str, callback);
            }

            @Override
            public void onHideCustomView() {
                // Restores the window first, then tells the WebView the custom view has gone.
                // After that the article view comes back and the video container is emptied.
                quitFullScreenForVedio();
                if (fullScreenCallback != null) {
                    fullScreenCallback.onCustomViewHidden();
                }
                webView.setVisibility(View.VISIBLE);
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // progressBar is created in initHeadView, which runs before this client is
                // installed.
                progressBar.setProgress(i);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
                // The WebView's video view is moved into videoContainer while the article WebView
                // is hidden.
                fullScreenForVedio();
                webView.setVisibility(View.GONE);
                binding.videoContainer.setVisibility(View.VISIBLE);
                binding.videoContainer.addView(view);
                fullScreenCallback = customViewCallback;
                super.onShowCustomView(view, customViewCallback);
            }
        });
        if (newsDetail != null) {
            setData();
        } else {
            loadNewsDetail();
        }
    }

    private void quitFullScreenForVedio() {
        // Clears the full-screen flag through the window attributes. It then clears no-limits and
        // keep-screen-on and sets portrait, whatever the orientation was before.
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;// 取消全屏
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Fills the header and the first comments from newsDetail. A null newsDetail or a null content
     * field throws here, so callers only reach this with a bean set.
     */
    private void setData() {
        binding.loadDataView.hideAll();
        // An empty body leaves the WebView unloaded, but the header, comments and icons are still
        // filled.
        if (TextTimeUtils.isEmptyOrNull(newsDetail.getContent().body)) {
        } else {
            String smsB = DeviceUtils.getVersionName(mContext);
            // The body is used as the page URL, with the app version name passed through
            // UrlBuilder.appendBParam.
            String url = UrlBuilder.appendBParam(newsDetail.getContent().body, smsB);
            webView.loadUrl(url);
        }
        titleView.setText(newsDetail.getTitle());
        describeView.setText(newsDetail.getSource() + "   " + TimeFormatUtils
                .formatMonthDayMinute(newsDetail.getDate() + ""));
        bottomExpand.setData(newsDetail);
        lookCountView.setText(ForumUtils.formatTenThousands(newsDetail.getReadCount()));
        if (newsDetail.getComment() == null || newsDetail.getComment().isEmpty()) {
            binding.autoRefreshLayout.showNoMoreData();
        } else {
            comments.addAll(newsDetail.getComment());
            // A first batch of up to 10 comments counts as the whole list, e.g. 10 shows the
            // no-more footer and 11 enables loading more.
            if (newsDetail.getComment().size() <= 10) {
                binding.autoRefreshLayout.showNoMoreData();
            } else {
                binding.autoRefreshLayout.resetLoadStatus();
            }
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
        updateCollectIcon();
        updateCommentBadge();
        binding.autoRefreshLayout.scrollBy(0, 0); // 刷新判断一次评论底部
    }

    /**
     * Must run before setData, because updateCommentBadge uses commentBadge.
     */
    private void initCommentBar() {
        commentBadge = BadgeFactory.createCornerBadge(mContext.getApplicationContext());
        commentBadge.bindTarget(binding.detailBottomLayout.msgIcon);
        binding.newsCommentInput.setContentCallBack(new NewsBottomCommentView.CommentCallback() {
            @Override
            public void onKeyboardHidden() {
                // Saves the unsent text per news id when the keyboard closes; the comment-opening
                // paths restore it from there.
                String editContent = binding.newsCommentInput.getEditContent();
                AppPrefs.getInstance().setNewsComment(newsId, editContent);
            }

            @Override
            public void onSend(String s) {
                commentContent = s;
                // Without a login the text only opens login and is not submitted. The reply to a
                // submit arrives in the branch of dispatchNetResponse that parses "msg".
                if (loginUser != null) {
                    showProgressDialog();
                    NewsRequestHelper.submitNewsComments(NewsDetailFragment2.this, newsId, loginUser.id, commentContent, null, null, null, isAdmin, newsType, loginUser.nickname);
                } else {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            loginUser = loginBean;
                        }
                    });
                }
            }
        });
    }

    private void initRetryCallback() {
        // Retry requests the whole detail again. The WebView's onReceivedError later replaces this
        // with a page reload.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadNewsDetail();
            }
        });
    }

    /**
     * Needs a user with a non-empty id, otherwise it only opens login. The collect flag decides
     * between delete and add, and the reply updates the icon.
     */
    public void toggleCollect() {
        if (loginUser != null && !TextTimeUtils.isEmptyOrNull(loginUser.id)) {
            // Type 3 is sent, or 10 when the article has isAdmin above 0.
            int type = 3;
            if (newsDetail.getIsAdmin() > 0) {
                type = 10;
            }
            if (newsDetail.getCollectFlag() == 1) {
                showProgressDialog(FavoriteToasts.cancelingFavorite());
                MineRemoteRequestHelper.deteteCollectData(this, type, newsId + "", loginUser.id);
            } else {
                showProgressDialog(FavoriteToasts.favoriting());
                // Integer.valueOf throws NumberFormatException for a news id that is not a plain
                // integer, e.g. an empty id.
                CommonRequestHelper.collection(this, Integer.valueOf(newsId), type, loginUser.id);
            }
        } else {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                }
            });
        }
    }

    /**
     * The input is shown only from the login callback, and the draft saved under this news id is
     * put back into it.
     */
    public void openCommentInput() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                loginUser = loginBean;
                String newsComment = AppPrefs.getInstance().getNewsComment(newsId);
                binding.newsCommentInput.setEditContent(newsComment);
                binding.newsCommentInput.show();
            }
        });
    }

    /**
     * With no comments it opens the input the same way as openCommentInput. Otherwise it moves the
     * list between the top (position 0) and the comment section (position 1, 10 dp offset).
     */
    public void toggleCommentList() {
        if (newsDetail.getCommentCnt() <= 0) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    String newsComment = AppPrefs.getInstance().getNewsComment(newsId);
                    binding.newsCommentInput.setEditContent(newsComment);
                    binding.newsCommentInput.show();
                }
            });
        } else if (commentPanelShown) {
            commentPanelShown = false;
            setListOffset(0, 0);
        } else {
            commentPanelShown = true;
            setListOffset(1, NavigationBarUtils.dpToPx(mContext, 10));
        }
    }

    /**
     * The share popup gets one extra menu item of type 1017, which copies the share URL to the
     * clipboard.
     */
    private void showShareMenu() {
        List list = new ArrayList();
        list.add(MenuItemFactory.createMenuItem(1017));
        SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, list, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int i) {
                // True marks the item as handled, even when there is no URL to copy. Other item
                // types return false and are left to the popup.
                if (menuItem.getType() == 1017) {
                    if (TextTimeUtils.isEmptyOrNull(newsDetail.getShareUrl())) {
                        return true;
                    }
                    ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE)).setText(newsDetail.getShareUrl());
                    AppToast.showShort(mContext, CommonToasts.copySuccess());
                    return true;
                }
                return false;
            }
        }, false, false, false);
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(binding.detailBottomLayout.msgIcon);
    }

    /**
     * Each case handles one request's reply. Info "500" applies the result, "-1" shows a network
     * error, and other values mostly show the message parsed from json with a fallback.
     */
    @Override
    public void dispatchNetResponse(String info, int code, String json, Object obj) {
        switch (code) {
            case 4118:
                if ("500".equals(info)) {
                    // A reply without a NewsDetailBean shows the no-data view even when info is
                    // "500".
                    if (obj != null && (obj instanceof NewsDetailBean)) {
                        newsDetail = (NewsDetailBean) obj;
                        setData();
                        return;
                    }
                    binding.loadDataView.showNoData();
                    return;
                } else if (info.equals("-1")) {
                    binding.loadDataView.showFailureMsg(Messages.loadFailedCheckNetwork());
                    AppToast.showShort(mActivity, Messages.networkError());
                    return;
                } else if (obj != null) {
                    binding.loadDataView.showNoDataMsg(obj.toString());
                    return;
                } else {
                    binding.loadDataView.showNoData();
                    return;
                }
            case 4121:
                cancelProgressDialog();
                if ("500".equals(info)) {
                    // A reply that is not a List ends paging. A non-empty page is appended and
                    // paging re-enabled, while an empty page ends it.
                    if (obj == null || !(obj instanceof List)) {
                        binding.autoRefreshLayout.showNoMoreData();
                        return;
                    }
                    List list = (List) obj;
                    if (!list.isEmpty()) {
                        comments.addAll(list);
                        binding.autoRefreshLayout.resetLoadStatus();
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    return;
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    return;
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), json);
                    return;
                }
            case 4129:
                cancelProgressDialog();
                if (info.equals("500")) {
                    JSONObject jSONObject = null;
                    try {
                        // The reply's "msg" field holds a second JSON document as text. A parse
                        // failure leaves jSONObject null.
                        jSONObject = new JSONObject(new JSONObject(json).optString("msg"));
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                    // With no parsed object, or status "0", only the audit hint is shown and the
                    // comment is neither counted nor added to the list.
                    if (jSONObject == null || "0".equals(jSONObject.optString("status"))) {
                        AppToast.showShort(mContext, Messages.commentAuditHint());
                    } else {
                        AppToast.showShort(mContext, Messages.commentSucceeded());
                        String deviceName = jSONObject.optString("device_name");
                        String commentId = jSONObject.optString("id");
                        // The count is raised before addLocalComment, so the badge and the posted
                        // event both use the new total.
                        newsDetail.setCommentCnt(newsDetail.getCommentCnt() + 1);
                        updateCommentBadge();
                        addLocalComment(deviceName, commentId);
                    }
                    // The input is cleared whether the comment was published or held for audit.
                    binding.newsCommentInput.resetInput();
                    return;
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    return;
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), json);
                    return;
                }
            case 1794:
                cancelProgressDialog();
                if (info.equals("500")) {
                    // Type 0 marks un-collecting on the shared event, and the app-wide broadcast
                    // follows.
                    commentEvent.setType(0);
                    newsDetail.setCollectFlag(0);
                    updateCollectIcon();
                    commentEvent.setCount(65554);
                    EventBus.getDefault().post(commentEvent);
                    AppToast.showShort(mActivity, Messages.cancelCollectSuccess());
                    return;
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    return;
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), json);
                    return;
                }
            case 1795:
                cancelProgressDialog();
                // Info "500" and "505" are handled identically: flag set to 1, icon updated, event
                // posted with type 1.
                if ("500".equals(info)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    newsDetail.setCollectFlag(1);
                    updateCollectIcon();
                    commentEvent.setType(1);
                    commentEvent.setCount(65554);
                    EventBus.getDefault().post(commentEvent);
                    AppToast.showShort(mContext, Messages.collectSuccess());
                } else if ("505".equals(info)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    newsDetail.setCollectFlag(1);
                    updateCollectIcon();
                    commentEvent.setType(1);
                    commentEvent.setCount(65554);
                    EventBus.getDefault().post(commentEvent);
                    AppToast.showShort(mContext, Messages.collectSuccess());
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), json);
                }
            // The 1795 branches have no return and fall through to here, which does nothing.
            default:
        }
    }

    @Override
    public void dispatchNetResponseWithReqParam(String info, int code, String json, Object obj, Object reqParam) {
        super.dispatchNetResponseWithReqParam(info, code, json, obj, reqParam);
        if (code != 1245185) {
            return;
        }
        if ("500".equals(info)) {
            HashMap params = (HashMap) reqParam;
            JsonObject result = JsonUtils.parseObject(json);
            // On "500" the server body is passed through unchanged apart from uuid and info.
            result.addProperty("uuid", (String) params.get("uuid"));
            result.addProperty("info", "500");
            String resultJson = JsonUtils.toJson3(result);
            String script = "javascript:doRequestRs(" + resultJson + ")";
            webView.evaluateJavascript(script, null);
            return;
        }
        HashMap params = (HashMap) reqParam;
        JsonObject result = JsonUtils.parseObject(json);
        result.addProperty("uuid", (String) params.get("uuid"));
        result.addProperty("info", info);
        // On failure, msg is replaced by the server's message, or by a generic request-failed text
        // when none is present.
        result.addProperty("msg", AppHelper.getJsonMessageOr(mActivity, Messages.requestFailed(), json));
        String resultJson = JsonUtils.toJson3(result);
        String script = "javascript:doRequestRs(" + resultJson + ")";
        webView.evaluateJavascript(script, null);
    }

    @Override
    public View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Registers for EventBus here; onDestroy unregisters, so each registration is balanced.
        binding = NewsOrdinaryDetailsBinding.inflate(layoutInflater, viewGroup, false);
        RelativeLayout root = binding.getRoot();
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void initData() {
        super.initData();
        ViewStyles.applyIconBackgrounds(binding.publicTitleBarMlayout, null);
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.publicTitleBarMlayout);
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        newsId = getArguments().getString("id");
        newsType = getArguments().getInt("type");
        isAdmin = getArguments().getInt("isAdmin");
        NewsDetailBean newsDetailBean = (NewsDetailBean) getArguments().getSerializable("detailBean");
        newsDetail = newsDetailBean;
        // A passed bean overrides id, type and isAdmin from the arguments.
        if (newsDetailBean != null) {
            newsId = newsDetailBean.getId();
            newsType = newsDetail.getType();
            isAdmin = newsDetail.getIsAdmin();
        }
        commentEvent = new BeanRecord();
        commentEvent.setName(newsId);
        // "audio" is the value of Context.AUDIO_SERVICE.
        audioManager = (AudioManager) mContext.getSystemService("audio");
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int i) {
            }
        };
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        initTitleBar();
        // comments and the adapter must exist before initWebView, which may call setData and fill
        // them.
        comments = new ArrayList();
        adapter = new NewsCommentAdapter(mContext, comments, null, 3);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.autoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setAdapter(adapter);
        noDataView = LayoutInflater.from(mContext).inflate(R.layout.news_item_episode_bottom_nodata_layout, null);
        // Load status codes drive the footer label: 0 tap to load more, 1 loading, 2 failed with
        // tap to retry, 3 no comments or no more comments.
        binding.autoRefreshLayout.setLoadMoreView(noDataView, new AutoRefreshLayout.OnLoadStatusListener() {
            @Override
            public void onLoadStatusChanged(int i) {
                TextView textView = (TextView) noDataView.findViewById(R.id.home_bar_name);
                if (i == 0) {
                    textView.setText("点击加载更多");
                } else if (i == 1) {
                    textView.setText("加载中...");
                } else if (i == 2) {
                    textView.setText("加载失败，点击重新加载");
                } else if (i == 3) {
                    if (comments == null || comments.isEmpty()) {
                        textView.setText("暂无评论");
                    } else {
                        textView.setText("没有更多评论了");
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the comment's index in comments. The dialog gets that comment's
                // reply count and id together with this article's id, type and admin flag.
                Object tag = view.getTag();
                if (tag instanceof Integer) {
                    int intValue = (Integer) tag;
                    NewsCommentListBean newsCommentListBean = (NewsCommentListBean) comments.get(intValue);
                    NewsDiscussBean newsDiscussBean = new NewsDiscussBean();
                    newsDiscussBean.setCommentCnt(newsCommentListBean.reply_num);
                    newsDiscussBean.setDiscussId(newsCommentListBean.id);
                    newsDiscussBean.setNewsId(newsDetail.getId());
                    newsDiscussBean.setIsAdmin(isAdmin);
                    newsDiscussBean.setType(newsType);
                    new NewsDiscussDialog(mContext, newsDiscussBean).showAndDelayCheck(view);
                }
            }
        });
        adapter.setOnPraiseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag();
                if (tag instanceof Integer) {
                    int intValue = (Integer) tag;
                    NewsCommentListBean newsCommentListBean = (NewsCommentListBean) comments.get(intValue);
                    // The like is shown at once (flag 1, count plus one) before any reply. Without
                    // a user the tap only opens login.
                    if (loginUser != null) {
                        NewsRequestHelper.setNewsLikePraise(NewsDetailFragment2.this, loginUser.id, newsCommentListBean.id, 0, 1, newsDetail.getIsAdmin(), newsCommentListBean.userid);
                        newsCommentListBean.praise_flag = 1;
                        newsCommentListBean.praise_num++;
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                        return;
                    }
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            loginUser = loginBean;
                        }
                    });
                }
            }
        });
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                if (comments == null || comments.isEmpty()) {
                    binding.autoRefreshLayout.showNoMoreData();
                    return;
                }
                NewsRequestHelper.getNewsCommentList(NewsDetailFragment2.this, newsId, 0, newsType, ((NewsCommentListBean) comments.get(comments.size() - 1)).id);
            }

            @Override
            public void onRefresh() {
            }
        });
        // The header must exist before initWebView uses webView, and the badge before setData
        // updates it.
        initHeadView();
        initCommentBar();
        initRetryCallback();
        initWebView();
        binding.detailBottomLayout.msgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCommentList();
            }
        });
        binding.titleBar.ivLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        binding.titleBar.ivLeftClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the existing MainActivity, clearing activities above it, with
                // "go_home" set to 1010.
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("go_home", 1010);
                getActivity().startActivity(intent);
            }
        });
        binding.detailBottomLayout.episodeDiscussText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCommentInput();
            }
        });
        binding.detailBottomLayout.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareMenu();
            }
        });
        binding.detailBottomLayout.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCollect();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Destroys the WebView and stops event delivery. The fragment's own collect and comment
        // posts are not handled by onEventBus in any case, since their counts match neither
        // branch.
        super.onDestroy();
        webView.clearFormData();
        webView.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BeanRecord beanRecord) {
        if (beanRecord == null || comments == null || comments.size() <= 0) {
            return;
        }
        // Count 65558 matches a comment by the event content and sets its reply count from the
        // event level.
        if (beanRecord.getCount() == 65558) {
            Iterator it = comments.iterator();
            while (it.hasNext()) {
                NewsCommentListBean newsCommentListBean = (NewsCommentListBean) it.next();
                if (newsCommentListBean.id.equals(beanRecord.getContent())) {
                    newsCommentListBean.reply_num = beanRecord.getLevel();
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    return;
                }
            }
        } else if (beanRecord.getCount() == 65552) {
            // Count 65552 matches a comment by the event name and marks it liked with the count
            // taken from the event status.
            Iterator it2 = comments.iterator();
            while (it2.hasNext()) {
                NewsCommentListBean newsCommentListBean2 = (NewsCommentListBean) it2.next();
                if (newsCommentListBean2.id.equals(beanRecord.getName())) {
                    newsCommentListBean2.praise_flag = 1;
                    newsCommentListBean2.praise_num = beanRecord.getStatus();
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onPause() {
        try {
            if (webView != null) {
                try {
                    Method m = webView.getClass().getMethod("onPause");
                    m.invoke(webView, (Object[]) null);
                } catch (Exception e) {
                }
                webView.onPause();
            }
        } catch (Exception ex) {
            Logger.logError(ex.toString());
        }

        int focusResult;
        int i = 0;

        try {
            // At most 10 requests: i goes from 0 to 9, and the loop ends early once focus is
            // granted. Any exception ends the attempts silently.
            do {
                focusResult = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            } while (focusResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED && ++i < 10);
        } catch (Exception x) {
        }
        super.onPause();
        // A comment still being typed when the fragment pauses is passed to the input view's
        // sendComment with this news id.
        if (binding.newsCommentInput.keyboardShown) {
            binding.newsCommentInput.sendComment(newsId);
        }
    }

    @Override
    public void onResume() {
        try {
            if (webView != null) {
                try {
                    Method m = webView.getClass().getMethod("onResume");
                    m.invoke(webView, (Object[]) null);
                } catch (Exception e) {
                }
                webView.onResume();
            }
        } catch (Exception ex) {
            Logger.logError(ex.toString());
        }

        // Gives back the audio focus taken in onPause, with a null check because onResume can run
        // before initData sets audioManager.
        if (audioManager != null) {
            try {
                //remove the audio focus change listener
                audioManager.abandonAudioFocus(audioFocusListener);
            } catch (Exception ex) {
            }
        }

        super.onResume();
    }
}
