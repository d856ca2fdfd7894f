/*
 * Shows one shop's detail page and the actions that hang off it. initWidget reads the shop id from
 * the intent, sets up the web view, banner and related-item lists, and sends the detail request.
 * Every response comes back through dispatchNetResponse, which picks a branch by method code. The
 * detail branch stores detailBean, renders its fields, loads the description page into the web
 * view and fills the job and shop lists. Phone, navigation, location, correction, comment and site
 * clicks open dialogs or other screens. The title menu toggles favorite state, shares, or builds a
 * poster, and those results also return through dispatchNetResponse and update detailBean and the
 * local counters.
 */
package com.talsara.wodeshaoyang.activity.yellowpage;

import app.adapter2.CommentAdapter;
import app.adapter2.OutShopAdapter;
import app.adapter2.RecruitJobAdapter2;
import app.banner.YellowPageBanner;
import app.binding.YellowPageDetailBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import config.AppConfig;
import app.config.ServerIds;
import app.dialog.CallPhoneDialog;
import app.dialog.PhoneCallDialog2;
import app.ebusiness.MerchantListAdapter;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import app.popup.SharePopup;
import app.router.LinkRouter;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.JsonUtils;
import app.util.LocationUtils;
import util.MenuItemFactory;
import app.util.MiuiUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import util.WebViewHelper2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.SimpleNaviActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.common.PosterImageShareActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitPerfectJobInfoActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.CommentEntity;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.PhoneInfoRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.helper.YellowPageRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitCollectApplyBean;
import com.talsara.wodeshaoyang.data.web.DemoJavascriptInterface;
import com.talsara.wodeshaoyang.data.yellowpage.RelationJobsBean;
import com.talsara.wodeshaoyang.data.yellowpage.RelationOutShopBean;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 黄页商铺详情界面
 */
@SuppressLint("NewApi")
public class YellowPageDetailActivity extends BaseTitleBarActivity2 {

    /**
     * Inflated in setRootView and dereferenced by initWidget and nearly every callback, so it has
     * to be set before any of them run.
     */
    public YellowPageDetailBinding binding;
    /**
     * Last count passed to onMessageNumberLisener; showMoreItem copies it onto the menu item of
     * type 1003 each time the menu is built.
     */
    public int messageNumber = 0;
    /**
     * Taken from the "shop_id" extra and replaced by a non-blank "intent.detailId" extra.
     * getShareObj parses it with Integer.parseInt, so a non-numeric id throws there.
     */
    public String shopId;
    /**
     * Filled from the detail's getUrl() in bindRelations; iv_jump opens it only when it is
     * non-empty.
     */
    public String shopUrl;
    /**
     * Null until the first successful detail response, and kept afterwards. Most handlers return
     * early or skip their work while it is null.
     */
    public YellowPageDetailBean detailBean;
    public YellowPageBanner bannerHelper;
    /**
     * Total shown in the "more discussion" label. It is seeded from comment_count in renderDetail
     * and raised by newCommentCount in onActivityResult.
     */
    public int commentCount = 0;
    /**
     * Local favorite counter. It is seeded from collect_count only when that is positive, then
     * moved by ±1 on favorite responses, so the label changes without a new detail request.
     */
    public long collectCount = 0;

    /**
     * Built once by getShareObj and reused on later menu opens. Its image is the screen as
     * captured on that first build.
     */
    public ShareObj shareObj;
    //是否已经请求过微信小程序码
    public boolean wxCodeFetched = false;
    /**
     * Bridge that initWebView exposes to page scripts as "chanceapp". renderDetail hands it the
     * detail as JSON before loading the description page.
     */
    public DemoJavascriptInterface jsInterface;
    /**
     * Used together with the empty listener below: focus is requested in onPause and abandoned in
     * onResume.
     */
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Kept from onShowCustomView so that onHideCustomView can tell the web view its fullscreen
     * video view was removed.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Set by the login callback in collectShop. Its id is the user id sent with the favorite
     * requests.
     */
    public LoginBean loginBean;
    /**
     * Raw list of the comments on screen, capped at three. renderDetail creates it, and
     * onActivityResult clears and refills the same instance.
     */
    public List commentList;
    public CommentAdapter commentAdapter;
    public MerchantListAdapter eshopAdapter;
    public RecruitJobAdapter2 relationJobsAdapter;
    public OutShopAdapter outShopAdapter;
    /**
     * The three lists below are the same instances held by the adapters built in initAdapter, so
     * the refresh methods clear and refill them rather than reassign them.
     */
    public List<RelationJobsBean> relationJobs = new ArrayList<>();
    public List<RelationOutShopBean> outShops = new ArrayList<>();
    public List<FindMerchantBean> eshops = new ArrayList<>();
    /**
     * Set by the apply button before the login check. The 593927 success branch uses it to mark
     * that job as applied.
     */
    public int clickedJobIndex;
    /**
     * The user's last known position from initData, or 0,0 when there is none. renderDetail treats
     * 0,0 as unknown and shows no distance.
     */
    public double latitude;
    public double longitude;

    /**
     * 拨打电话
     */
    private void callShopPhone() {
        // Copies the detail into a YellowPageBean540 because both phone dialogs take that type.
        // Counts become strings by concatenation, and Integer.valueOf throws on a non-numeric
        // shopid.
        if (detailBean != null) {
            if (TextTimeUtils.isEmptyOrNull(detailBean.shopid))
                return;
            YellowPageBean540 data = new YellowPageBean540();
            data.setShopid(Integer.valueOf(detailBean.shopid));
            data.setShop_name(detailBean.shop_name);
            data.setTelephone(detailBean.telephone);
            data.setTelephone1(detailBean.telephone1);
            data.setDescription(detailBean.description);
            data.setLogo_pic(detailBean.logo_pic);
            data.setCreation_time(detailBean.creation_time);
            data.setComment_count(detailBean.comment_count + "");
            data.setCollect_count(detailBean.collect_count + "");
            data.setShare_count(detailBean.share_count + "");
            data.setLatitude(detailBean.latitude);
            data.setLongitude(detailBean.longitude);

            // PhoneCallDialog2 opens when either number is empty; CallPhoneDialog opens only when
            // both are present. Example: telephone "123" with telephone1 empty gives
            // PhoneCallDialog2.
            if (TextTimeUtils.isEmptyOrNull(data.getTelephone())
                    || TextTimeUtils.isEmptyOrNull(data.getTelephone1())) {
                new PhoneCallDialog2(this, data, 0, 0).show();
            } else {
                new CallPhoneDialog(this, data, 0, 0).show();
            }
        }
    }

    /**
     * Retry from the load-failure view. It re-sends the detail request for the same shopId.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        requestShopDetail();
    }

    /**
     * Resumes the web view, once through reflection and once directly, then releases the audio
     * focus taken in onPause. A failed reflective call is only printed, and the outer catch logs
     * anything else, so super.onResume is always reached.
     */
    @Override
    public void onResume() {
        try {
            if (null != binding && null != binding.describeCollapstv) {

                try {
                    Method onResumeMethod = binding.describeCollapstv.getClass().getMethod(
                            "onResume");
                    onResumeMethod.invoke(binding.describeCollapstv, (Object[]) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                binding.describeCollapstv.onResume();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        // 释放音频焦点
        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(audioFocusListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onResume();
    }

    /**
     * Pauses the web view the same way onResume resumes it, then asks for transient music focus.
     */
    @Override
    public void onPause() {
        try {
            if (null != binding && null != binding.describeCollapstv) {

                try {
                    Method onPauseMethod = binding.describeCollapstv.getClass().getMethod(
                            "onPause");
                    onPauseMethod.invoke(binding.describeCollapstv, (Object[]) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                binding.describeCollapstv.onPause();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        // 申请音频焦点
        int tryAudioCount = 0;
        try {
            // Retries until focus is granted, with at most 10 calls. The counter rises after each
            // refusal and breaks on reaching 10, so constant refusal makes exactly 10 requests. A
            // null audioManager throws, and the catch absorbs it.
            while (audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // 重试直到请求音频焦点成功为止，最多10次
                tryAudioCount++;
                if (tryAudioCount >= 10)
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Clears form data and destroys the web view after the activity itself is torn down, releasing
     * the page's resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.describeCollapstv.clearFormData();
        binding.describeCollapstv.destroy();
    }

    // 跳转到评论页面
    private void openDiscussActivity() {
        // Opens the discussion screen with request code 201. onActivityResult reacts to a result
        // code of 201 and does not check the request code.
        Intent intent = new Intent(this, YellowPageDiscussActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("comment_type", 2);
        intent.putExtra("where_in", 201);
        startActivityForResult(intent, 201);
    }

    /**
     * 导航到商铺
     */
    private void navigateToShop() {
        // The listed build codes parse the shop coordinates and pass them to
        // LinkRouter.openNavigation as destination latitude then longitude, followed by the user's
        // longitude then latitude. Every other build opens SimpleNaviActivity with the raw
        // strings.
        if (detailBean != null) {
            if (AppConfig.buildCode == 61 || AppConfig.buildCode == 337
                    || AppConfig.buildCode == 338 || AppConfig.buildCode == 157
                    || AppConfig.buildCode == 343) {

                // Both strings must be non-empty. Double.parseDouble still throws on text that is
                // not a number.
                if (!TextTimeUtils.isEmptyOrNull(detailBean.longitude)
                        && !TextTimeUtils.isEmptyOrNull(detailBean.latitude)) {

                    double lat = Double.parseDouble(detailBean.latitude); // 纬度
                    double lng = Double.parseDouble(detailBean.longitude); // 经度

                    LinkRouter.openNavigation(this,
                            getString(R.string.map_navigation_route_title), lat, lng,
                            this.longitude, this.latitude);
                } else {
                    AppToast.showShort(mActivity, getString(R.string.toast_gps_null));
                }
            } else {
                // This branch stops only on null coordinates; the strings go into the
                // "csl.map.lat" and "csl.map.lng" extras without parsing.
                if (detailBean.longitude == null || detailBean.latitude == null) {
                    AppToast.showShort(mContext, Messages.gpsNullHint());
                    return;
                }

                // 跳转到自定义导航页面
                Intent intent = new Intent(YellowPageDetailActivity.this,
                        SimpleNaviActivity.class);
                intent.putExtra("csl.map.lat", detailBean.latitude);
                intent.putExtra("csl.map.lng", detailBean.longitude);
                startActivity(intent);
            }

        }
    }

    /**
     * Single sink for every request this screen sends. The method code picks the branch, status
     * "500" is the success path, and "-1" shows the network-error toast in the favorite and apply
     * branches. The progress dialog is cancelled first for every response.
     */
    @Override
    public void dispatchNetResponse(String status, int method, String tipMsg,
            Object data) {
        cancelProgressDialog();
        switch (method) {
            // On success it stores the bean, renders the page, then binds related items. Any other
            // status shows the failure view, whose retry calls LoadingFarlureClickCallBack.
            case 4355:
                if ("500".equals(status)) {
                    detailBean = (YellowPageDetailBean) data;
                    renderDetail();
                    bindRelations(detailBean);
                } else
                    loadFailure();
                break;

            // Favorite added: setting collect_flag to "1" makes the next menu show the favorited
            // state and sends the next collectShop call down the cancel path.
            case 1795:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    // 设置已收藏
                    detailBean.collect_flag = "1";
                    this.collectCount++;
                    showCollectCount();
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext,
                            Messages.operationFailed(), data);
                }
                break;
            // Favorite removed: the flag goes back to "0" and the counter drops by one, guarded
            // against a missing detail.
            case 1794:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    // 设置未收藏
                    if (detailBean != null) {
                        detailBean.collect_flag = "0";
                        this.collectCount--;
                        showCollectCount();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext,
                            Messages.operationFailed(), data);
                }
                break;

            // wxCodeFetched is set even on failure, so later poster taps skip the code request. On
            // success, a non-empty "img" field becomes wxCodeImg. Parse errors are ignored, so the
            // poster screen opens in every case.
            case 6160:
                cancelProgressDialog();
                // 无论成功/失败，都进入海报生成
                wxCodeFetched = true;
                if ("500".equals(status) && data != null) {
                    {
                        String resp = (String) data;
                        try {
                            JSONObject obj = new JSONObject(resp);
                            String imgUrl = obj.optString("img", "");
                            if (!TextUtils.isEmpty(imgUrl)) {
                                detailBean.wxCodeImg = imgUrl;
                            }
                        } catch (JSONException ignore) {
                        }
                    }
                }
                PosterImageShareActivity.startYellowPage(mContext, detailBean);
                break;

            // On success the job at clickedJobIndex is flagged as applied and the list is redrawn.
            // The toast text comes from the response bean.
            case 593927:
                cancelProgressDialog();
                if (status.equals("500")) {
                    RecruitCollectApplyBean bean = (RecruitCollectApplyBean) data;
                    if (bean != null) {
                        relationJobs.get(clickedJobIndex).setApplyfor(1);
                        relationJobsAdapter.notifyDataSetChanged();
                        AppToast.showShort(mContext, bean.message);
                    }
                } else if (status.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
        }
    }

    @Override
    public void initData() {
        // Falls back to 0,0 when no last location is known; renderDetail reads that as unknown.
        super.initData();
        LocationEntity myLocation = LocationUtils.getLastLocation();
        latitude = (myLocation == null) ? 0l : myLocation.getLat();
        longitude = (myLocation == null) ? 0l : myLocation.getLng();
    }

    @Override
    public void initWidget() {
        // getExtras() gives null when the intent has no extras, and this line then throws.
        shopId = getIntent().getExtras().getString("shop_id", "0");
        String detailId = getIntent().getStringExtra("intent.detailId");
        if (!TextTimeUtils.isBlankString(detailId)) {
            shopId = detailId;
        }
        // Arc header height is fixed at 15 dp, converted to pixels.
        binding.archeader.setArcHeight(NavigationBarUtils.dpToPx(mContext, 15));
        initTitleBar();
        initWebView();

        binding.callPhoneLl.setBackgroundColor(SkinTheme.getInstance().getThemeColor());
        // 设置顶部图像的高度
        int bgHeight = 340 * BaseApplication.screenWidth / 640;
        binding.iconBgLayout.getLayoutParams().height = bgHeight;

        // The banner helper must exist before renderDetail, which passes it the image list.
        bannerHelper = new YellowPageBanner(this);
        // 显示加载动画
        loading();
        // The loading state ends in loadSuccess (page finished, page error, or no description) or
        // in loadFailure.
        requestShopDetail();

        // bindRelations refreshes through the three adapters created here.
        initAdapter();
    }

    private void initAdapter() {

        // Each list turns off its own vertical scrolling, so only the page scrolls and the lists
        // do not scroll inside it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        relationJobsAdapter = new RecruitJobAdapter2(mContext, relationJobs);
        binding.recyclerviewRecruit.setLayoutManager(layoutManager);
        binding.recyclerviewRecruit.setAdapter(relationJobsAdapter);

        // The view tag holds the job bean. moreflag toggles between 0 and 1, and the whole list is
        // redrawn.
        relationJobsAdapter.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelationJobsBean jobsBean = (RelationJobsBean) v.getTag();
                if (jobsBean.getMoreflag() == 0) {
                    jobsBean.setMoreflag(1);
                } else {
                    jobsBean.setMoreflag(0);
                }
                relationJobsAdapter.notifyDataSetChanged();
            }
        });

        relationJobsAdapter.setCompanyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag here is the row index, not the bean. It is saved before the login and
                // resume checks so that the later apply response can find the job.
                int index = (int) v.getTag();
                clickedJobIndex = index;
                checkResumeAndApplyJob(relationJobs.get(index).getJobid());
            }
        });

        relationJobsAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All job ids are collected in list order so the detail pager can page through
                // them starting at the tapped position. If the tag cast fails, position stays 0
                // and the id list stays empty.
                ArrayList<String> jobIds = new ArrayList<String>();
                int position = 0;
                try {
                    position = (int) v.getTag();// 获取点击的位置
                    for (RelationJobsBean bean : relationJobs) {
                        jobIds.add(bean.getJobid());
                    }
                } catch (Exception e) {

                }
                // 预览招聘详情
                RecruitForJobDetailsMainActivity.startWithJobs(mContext, jobIds, position, 0, 30, 2101505);
            }
        });

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        outShopAdapter = new OutShopAdapter(mContext, outShops);
        binding.recyclerviewOutshop.setLayoutManager(layoutManager2);
        binding.recyclerviewOutshop.setAdapter(outShopAdapter);
        // Flips the tagged shop's expand flag and redraws the list.
        outShopAdapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelationOutShopBean shopBean = (RelationOutShopBean) v.getTag();
                shopBean.setExpand(!shopBean.isExpand());
                outShopAdapter.notifyDataSetChanged();
            }
        });

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // The e-shop list hides its divider lines. The separate dshop list is always hidden.
        eshopAdapter = new MerchantListAdapter(mContext, eshops, 0, 0);
        eshopAdapter.setLineHidden(true);
        binding.recyclerviewEshop.setLayoutManager(layoutManager3);
        binding.recyclerviewEshop.setAdapter(eshopAdapter);
        binding.recyclerviewDshop.setVisibility(View.GONE);

    }

    /**
     * Build code 653 picks a different title string. The right icon opens the more menu, and the
     * fallback pager stays hidden until onPageFinished checks the page height.
     */
    private void initTitleBar() {
        // 设置标题
        setTitle(AppConfig.buildCode == 653 ? getString(R.string.yellow_detail_title_str_luohetongcheng)
        : getString(R.string.yellow_detail_title_str));
        // 设置右键
        setRightIcon(SkinTheme.getInstance().getTitleRightIcon());
        // 设置右键监听器
        setmOnRightClickListener(new TitleRightClickListener() {

            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });

        binding.yellowViewpager.setVisibility(View.GONE);
    }

    private boolean isShopPageHost(String url) {
        if (detailBean == null || TextTimeUtils.isEmptyOrNull(detailBean.description)) {
            return false;
        }
        String host = Uri.parse(detailBean.description).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private void initWebView() {
        // 音频控制
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };

        // The web view cannot take focus, which keeps it from grabbing focus in the surrounding
        // page.
        binding.describeCollapstv.setFocusable(false);
        binding.describeCollapstv.setFocusableInTouchMode(false);
        // setting of the webview
        WebViewHelper2.configure(binding.describeCollapstv);

        // init the webview
        binding.describeCollapstv.requestFocusFromTouch();
        // 把 DemoJavascriptInterface 实例注入 WebView, 并且指定该对象使用的别名为chanceapp
        jsInterface = new DemoJavascriptInterface(mContext, binding.describeCollapstv);
        // Page scripts reach jsInterface under the name "chanceapp".
        binding.describeCollapstv.addJavascriptInterface(jsInterface, "chanceapp");

        // 下载监听器
        binding.describeCollapstv.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        binding.describeCollapstv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (binding != null && binding.describeCollapstv != null && binding.describeCollapstv.getSettings() != null) {
                    binding.describeCollapstv.getSettings().setBlockNetworkImage(false);
                }

                loadSuccess();

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (view.getContentHeight() > 0) {
                            binding.yellowViewpager.setVisibility(View.GONE);
                        } else {
                            binding.yellowViewpager.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding != null && binding.describeCollapstv != null && binding.describeCollapstv.getSettings() != null) {
                    binding.describeCollapstv.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadSuccess();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && (url.startsWith("http:") || url.startsWith("https:")) && !isShopPageHost(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ex) {
                    }
                    return true;
                }

                WebView.HitTestResult hit = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hit == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {// 点击拨打电话
                            String position = url.substring("tel:".length());
                            requestPhonePerssion(position);
                        } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {// 如果是H5页面就继续在当前WebView中加载
                            view.loadUrl(url);
                        }
                    }
                    return true;
                }
                // hit is non-null here because the null case has already returned. Unknown or
                // phone hits with a non-http scheme go external; everything else uses the default
                // handling.
                if (!TextUtils.isEmpty(url) && (hit.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hit.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        binding.describeCollapstv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                PermissionUtils.requestLocationPermission(
                        YellowPageDetailActivity.this, 1, "\u83b7\u53d6\u60a8\u7684\u5f53\u524d\u4f4d\u7f6e\u4ee5\u4fbf\u4e8e\u4e3a\u60a8\u63a8\u8350\u5468\u8fb9\u751f\u6d3b\u670d\u52a1", new PermissionUtils.PermissionCallback() {

                            @Override
                            public void onSuccess() {
                                callback.invoke(origin, true, false);
                                // 请求定位
                                LocationUtils.requestLocation(mContext,
                                        new LocationUtils.LocationCallback() {

                                            @Override
                                            public void Success(TencentLocation location) {
                                                // 检测设备网络定位功能是否打开，没打开则弹窗提示
                                                LocationManager locationManager = (LocationManager) mContext
                                                        .getSystemService(Context.LOCATION_SERVICE);
                                                // When network location is off, the dialog's
                                                // positive button opens location settings with
                                                // request code 0, and the neutral button dismisses
                                                // it.
                                                if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                                                    dialog.setMessage("\u8bf7\u6253\u5f00WLAN\u53ca\u79fb\u52a8\u7f51\u7edc\u5b9a\u4f4d");
                                                    dialog.setPositiveButton("\u786e\u5b9a",
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    // 跳转定位设置界面
                                                                    Intent intent = new Intent(
                                                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                                    startActivityForResult(intent, 0);
                                                                }
                                                            });
                                                    dialog.setNeutralButton("\u53d6\u6d88",
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface arg0, int arg1) {
                                                                    arg0.dismiss();
                                                                }
                                                            });
                                                    dialog.show();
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
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                fullScreenForVedio();
                binding.videoContainer.setVisibility(View.VISIBLE);
                // 设置自定义View
                binding.videoContainer.addView(view);

                // 设置标准的退出方法
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                quitFullScreenForVedio();
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                binding.videoContainer.removeAllViews();
                binding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }
        });

        // All of these views are routed to onClick, which tells them apart by id.
        binding.recoveryTv.setOnClickListener(this);
        binding.locationLayout.setOnClickListener(this);
        binding.callPhoneLl.setOnClickListener(this);
        binding.tvMoreDiscuss.setOnClickListener(this);
        binding.discussTv.setOnClickListener(this);
        binding.daohangLl.setOnClickListener(this);
        binding.commentLl.setOnClickListener(this);

        binding.ivJump.setOnClickListener(this);
    }

    private void requestShopDetail() {
        // Used for the first load and for the failure retry, always with the current shopId.
        YellowPageRequestHelper.getShopDetail(this, shopId);
    }

    @Override
    public void onClick(View v) {

        // Correction passes shopid as "result" to the feedback screen and does nothing without a
        // detail. iv_jump opens shopUrl with "shareflag" true.
        int id = v.getId();
        if (id == R.id.call_phone_ll) {// 点击拨打电话
            callShopPhone();
        } else if (id == R.id.daohang_ll) {// 点击导航
            navigateToShop();
        } else if (id == R.id.location_layout) {// 查看位置
            openLocation();
        } else if (id == R.id.recovery_tv) {// 点击纠错
            if (detailBean != null) {
                Bundle back = new Bundle();
                back.putString("result", detailBean.shopid);
                ActivityLauncher.startActivityWithBundle(mContext,
                        YellowPageFeedBackActvity.class, back);
            }
        } else if (id == R.id.tv_more_discuss
                || id == R.id.discuss_tv
                || id == R.id.comment_ll) {// 点击查看更多讨论
            openDiscussActivity();
        } else if (id == R.id.iv_jump) {
            if (!TextTimeUtils.isEmptyOrNull(shopUrl)) {
                Bundle back = new Bundle();
                back.putString("uri_key", shopUrl);
                back.putBoolean("shareflag", true);
                ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class,
                        back);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 201 && data != null) {
            List<CommentEntity> newComment = (List<CommentEntity>) data
                    .getSerializableExtra("newComment");
            commentList.clear();
            if (newComment != null && newComment.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    commentList.add(newComment.get(i));
                }
            } else if (newComment != null) {
                commentList.addAll(newComment);
            }
            commentAdapter.notifyDataSetChanged();

            int newCommentCount = data.getIntExtra("newCommentCount", 0);

            commentCount += newCommentCount;

            if (newCommentCount > 0) {
                binding.tvMoreDiscuss.setVisibility(View.VISIBLE);
                binding.tvMoreDiscuss.setText(String.format(
                        getString(R.string.yellow_more_discuss_look_str), commentCount + ""));
                binding.discussTv.setVisibility(View.VISIBLE);
            } else {
                binding.tvMoreDiscuss.setVisibility(View.GONE);
                binding.discussTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示浏览次数
     */
    private void showBrowseCount(long browseCount) {
        // Fills the browse-count format string with the count as text.
        String sliderStr = String.format(getResources().getString(R.string.yellow_browse_num_str),
                browseCount + "");
        binding.browseNumTv.setText(sliderStr);
    }

    @Override
    public void setRootView() {
        // Inflates the view binding and makes its root the content view.
        binding = YellowPageDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }

    /**
     * 显示收藏次数
     */
    private void showCollectCount() {
        // 收藏次数和浏览次数都大于0时显示出这条分割线
        if (collectCount > 0 && detailBean.click_count > 0) {
            binding.line.setVisibility(View.VISIBLE);
        }
        String sliderStr = String.format(getResources().getString(R.string.yellow_collect_num_str),
                collectCount + "");
        binding.collectNumTv.setText(sliderStr);
    }

    /**
     * 获取分享对象
     */
    private ShareObj getShareObj() {
        // Returns null until the detail is loaded, then the cached object. Share type is 4 and the
        // share id is shopid.
        if (detailBean == null)
            return null;

        if (shareObj != null)
            return shareObj;

        shareObj = new ShareObj();
        String imgUrl = detailBean.logo_pic;

        // 设置分享信息
        shareObj.setTitle(detailBean.shop_name);
        shareObj.setContent(detailBean.share_desc);
        shareObj.setImgUrl(imgUrl);
        shareObj.setShareUrl(detailBean.shareUrl);

        // 设置分享类型
        shareObj.setShareType(4);
        // 设置分享主键ID
        shareObj.setShareId(String.valueOf(detailBean.shopid));

        // 处理微信小程序相关参数
        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            // 设置小程序原始ID
            shareObj.setWxUserName(UploadPaths.getWxAppId());
            // 设置小程序页面路径
            shareObj.setWxPath(UrlBuilder.infoYellowDetailPath(ServerIds.appIdA, Integer.parseInt(shopId)));

            // 使用rootView生成图片
            Bitmap bmp = BitmapUtils.captureView(binding.getRoot(), true);
            if (bmp != null) {
                Bitmap roundBmp = BitmapUtils.roundCorners(bmp, NavigationBarUtils.dpToPx(mContext, 5));
                shareObj.setImageData(roundBmp);
            }
        }
        return shareObj;
    }

    /**
     * 展示更多选项
     */
    private void showMoreItem(View v) {

        // Item 1009 appears only with a loaded detail; items 1002, 1003 and 1029 always appear.
        // Only 1009 and 1029 are handled below, and other types return false to the popup.
        List<OMenuItem> items = new ArrayList<OMenuItem>();
        items.add(MenuItemFactory.createMenuItem(1002));

        OMenuItem item = MenuItemFactory.createMenuItem(1003);
        item.setMsgNumber(messageNumber);
        items.add(item);

        if (detailBean != null) {
            items.add(MenuItemFactory.createMenuItem(1009));
        }
        items.add(MenuItemFactory.createMenuItem(1029));

        SharePopup more = new SharePopup(this, items, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                switch (item.getType()) {
                    case 1009:
                        collectShop();
                        return true;
                    case 1029:
                        if (detailBean != null) {
                            // With an app id set and no code fetched yet, the poster opens from
                            // the 6160 response branch. Otherwise it opens at once.
                            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !wxCodeFetched) {
                                showProgressDialog();
                                PhoneInfoRequestHelper.getWxCode(YellowPageDetailActivity.this, detailBean.shopid, 1);
                            } else {
                                PosterImageShareActivity.startYellowPage(mContext, detailBean);
                            }
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        }, true, false, false);

        // 初始化收藏状态
        if (detailBean != null && !TextTimeUtils.isEmptyOrNull(detailBean.collect_flag)) {
            // collect_flag is parsed to an int to set the popup's favorite state.
            more.setFavoriteCollect(Integer.valueOf(detailBean.collect_flag));
        }
        // 设置分享的实体
        more.setShowShareLists(getShareObj());
        more.togglePopup(v);
    }

    /**
     * 收藏商铺
     */
    private void collectShop() {
        // Requires login first. With collect_flag "1" it sends a delete of type 2; otherwise it
        // sends a type-2 collection. The response toggles the flag.
        if (detailBean != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean currLoginBean) {
                    loginBean = currLoginBean;
                    if (detailBean.collect_flag.equals("1")) {// 已收藏，现在取消
                        MineRemoteRequestHelper.deteteCollectData(YellowPageDetailActivity.this, 2,
                                detailBean.shopid + "", loginBean.id);
                    } else {// 未收藏，现在收藏
                        CommonRequestHelper.collection(YellowPageDetailActivity.this,
                                Integer.valueOf(detailBean.shopid), 2, loginBean.id);
                    }
                }
            });
        }
    }

    /**
     * Applies only when the logged-in user's resumeFlag is 1. Otherwise a dialog offers
     * RecruitPerfectJobInfoActivity to complete the job info.
     */
    private void checkResumeAndApplyJob(final String jobId) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                if (bean.resumeFlag == 1) {
                    applyRecruit(bean, jobId);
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
     * The job id is passed as clientCode. The progress dialog shown here is closed in
     * dispatchNetResponse.
     */
    private void applyRecruit(LoginBean loginBean, String clientCode) {
        if (loginBean == null) {
            return;
        }
        showProgressDialog();
        RecruiRequestHelper.recruitWorkForApply(this, loginBean.id, clientCode, 1);
    }

    private void openLocation() {
        // Passes the raw coordinate strings to the map screen.
        if (detailBean == null) return;

        MapNavigator.openMap(this, detailBean.latitude, detailBean.longitude);
    }

    @Override

    public void onMessageNumberLisener(int messageNumber) {
        // Stores the count for the next menu build and shows the badge only for a positive count.
        this.messageNumber = messageNumber;
        if (messageNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    /**
     * 全屏播放设置
     */
    private void fullScreenForVedio() {

        // Goes fullscreen and keeps the screen on. It forces landscape only when
        // MiuiUtils.isMiui() is false.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置全屏后保持屏幕高亮
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 设置横屏显示
        if (!MiuiUtils.isMiui()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 退出全屏设置
     */
    private void quitFullScreenForVedio() {
        // 退出全屏显示
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only the fullscreen bit through the window attributes. It then drops the
        // no-limits and keep-on flags and forces portrait on every device.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // 清除全屏后保持屏幕高亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 设置为竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void bindRelations(YellowPageDetailBean detail) {

        if (detail == null) {
            return;
        }

        // iv_jump is shown only when the detail carries a non-empty url.
        shopUrl = detail.getUrl();

        if (TextTimeUtils.isEmptyOrNull(detail.getUrl())) {
            binding.ivJump.setVisibility(View.GONE);
        } else {
            binding.ivJump.setVisibility(View.VISIBLE);
        }

        List<RelationJobsBean> relationJobs = detail.getRelationJobs();
        // With no related jobs the section is hidden and the job list is left untouched.
        if (relationJobs == null || relationJobs.isEmpty()) {
            binding.rlRecruit.setVisibility(View.GONE);
        } else {
            refreshRelationJobs(relationJobs);
        }

        RelationOutShopBean outShop = detail.getRelationOutshop();
        FindMerchantBean eshop = detail.getRelationEshop();

        // The shop section is hidden only when both are null. Each present item is wrapped in a
        // one-element list. Example: an out-shop with no e-shop refreshes outShops and leaves
        // eshops as before.
        if (outShop == null && eshop == null) {
            binding.rlShops.setVisibility(View.GONE);
        } else {
            List<RelationOutShopBean> relationOutShops = new ArrayList<>();
            List<FindMerchantBean> ess = new ArrayList<>();
            if (outShop != null) {
                relationOutShops.add(outShop);
            }
            if (eshop != null) {
                ess.add(eshop);
            }

            refreshOutShopList(relationOutShops);
            refreshEshopList(ess);
        }

    }

    /**
     * Null or empty input changes nothing, so earlier rows stay. The three refresh methods share
     * this rule.
     */
    private void refreshRelationJobs(List<RelationJobsBean> list) {
        if (list != null && !list.isEmpty()) {
            relationJobs.clear();
            relationJobs.addAll(list);
            relationJobsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same rule as refreshRelationJobs, applied to the out-shop list.
     */
    private void refreshOutShopList(List<RelationOutShopBean> list) {
        if (list != null && !list.isEmpty()) {
            outShops.clear();
            outShops.addAll(list);
            outShopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same rule again, applied to the e-shop list.
     */
    private void refreshEshopList(List<FindMerchantBean> list) {
        if (list != null && !list.isEmpty()) {
            eshops.clear();
            eshops.addAll(list);
            eshopAdapter.notifyDataSetChanged();
        }
    }

    private void renderDetail() {
        // Without a detail it only ends the loading state.
        if (detailBean == null) {
            loadSuccess();
            return;
        }

        // The bridge gets the JSON before loadUrl below, so the page can read it once it loads.
        jsInterface.setJson(JsonUtils.toJson3(detailBean));

        if (TextTimeUtils.isEmptyOrNull(detailBean.longitude)
                || TextTimeUtils.isEmptyOrNull(detailBean.latitude) ) {
            binding.locationTv.setText(null);
        }else {
            // Distance is shown only when the shop has both coordinates and the user position is
            // not 0,0, so a real fix at exactly 0,0 also counts as unknown.
            if ( latitude == 0 && longitude == 0) {
                binding.locationTv.setText(null);
            } else {
                double lng = Double.valueOf(detailBean.longitude);
                double lat = Double.valueOf(detailBean.latitude);
                binding.locationTv.setText(AppHelper.formatGeoDistance(this.longitude, this.latitude, lng, lat));
            }
        }
        if (!TextTimeUtils.isEmptyOrNull(detailBean.address)) {
            binding.locationInfoTv.setText(detailBean.address);
        }
        // The second number is appended after a tab and spaces only when it is non-empty.
        if (!TextTimeUtils.isEmptyOrNull(detailBean.telephone1)) {
            binding.telephoneTv.setText(detailBean.telephone + "\t    "
                    + detailBean.telephone1);
        } else {
            binding.telephoneTv.setText(detailBean.telephone);
        }

        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!TextTimeUtils.isEmptyOrNull(detailBean.logo_pic)) {
            imageLoader.loadImageAdaptive(binding.headImg, detailBean.logo_pic);
        }
        // Banner source order: the images array first, then bg_pic, then logo_pic. With none of
        // these, the banner is left unset.
        if (detailBean.images != null && detailBean.images.length > 0) {
            bannerHelper.setImageUrls(detailBean.images);
        } else if (!TextTimeUtils.isEmptyOrNull(detailBean.bg_pic)) {
            bannerHelper.setImageUrls(new String[] { detailBean.bg_pic });
        } else if (!TextTimeUtils.isEmptyOrNull(detailBean.logo_pic)) {
            bannerHelper.setImageUrls(new String[] { detailBean.logo_pic });
        }
        // description holds the URL of the page loaded in the web view. Without it the loading
        // state ends here and the section is hidden.
        if (!TextTimeUtils.isEmptyOrNull(detailBean.description)) {
            binding.describeCollapstv.loadUrl(detailBean.description);
        } else {
            // 如果没数据则当作加载成功
            loadSuccess();
            binding.describeLayout.setVisibility(View.GONE);
        }
        // 设置文字
        if (!TextTimeUtils.isEmptyOrNull(detailBean.shop_name)) {
            binding.nameTv.setText(detailBean.shop_name);
        }
        // 收藏次数
        if (detailBean.collect_count > 0) {
            collectCount = detailBean.collect_count;
            showCollectCount();
            if (detailBean.click_count > 0) {
                binding.line.setVisibility(View.VISIBLE);
            }
        }
        // 设置浏览次数
        if (detailBean.click_count > 0) {
            showBrowseCount(detailBean.click_count);
        }

        // 讨论
        commentList = new ArrayList();
        if (detailBean.comments != null) {
            // The loop breaks at i == 3, so only indices 0 to 2 are copied. Example: 7 comments
            // show 3. commentCount is set only when comments is non-null.
            if (detailBean.comments.size() > 3) {
                for (int i = 0; i < detailBean.comments.size(); i++) {
                    if (i != 3) {
                        commentList.add(detailBean.comments.get(i));
                    } else {
                        break;
                    }
                }
            } else {
                commentList.addAll(detailBean.comments);
            }
            commentCount = detailBean.comment_count;
        }
        // A new adapter is built on each render over the new commentList instance.
        commentAdapter = new CommentAdapter(mContext, commentList, 0);
        binding.newDiscussLv.setLayoutManager(new LinearLayoutManager(this));
        binding.newDiscussLv.setHasFixedSize(true);
        binding.newDiscussLv.setAdapter(commentAdapter);

        binding.newDiscussLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDiscussActivity();
            }
        });

        if (commentCount > 0) {
            binding.tvMoreDiscuss.setVisibility(View.VISIBLE);
            binding.tvMoreDiscuss.setText(String.format(
                    getString(R.string.yellow_more_discuss_look_str), commentCount + ""));
            binding.discussTv.setVisibility(View.VISIBLE);
        } else {
            binding.discussTv.setVisibility(View.GONE);
        }
        // Scrolls the page back to the top 100 ms later, after the content set above has been laid
        // out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding != null && binding.ypParentSv != null) {
                    binding.ypParentSv.scrollTo(0, 0);
                }
            }
        }, 100);
    }
}
