/*
 * Drives a home tab: it builds one of several title bars from the home result's top template,
 * binds a refreshable recycler list to the home data cached by the application, and refreshes it
 * through remote requests whose replies come back in dispatchNetResponse. A pull-to-refresh calls
 * loadData; a successful reply (what 3) stores the new home data and passes it to applySkin.
 * applySkin either applies it at once or downloads a skin zip first, and applyHomeData then
 * rebuilds the adapter, paging state, title bar and startup dialogs. Load-more asks for
 * recommendation pages (what 4128) and advances page only after a full batch of ten. The summed
 * scroll offset in scrollY drives the back-to-top button and, for the transparent template, the
 * title bar fade-in.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.AllSearchActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.MyQRCodeActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppBottomEntity;
import com.talsara.wodeshaoyang.data.home.AppVersionEntity;
import com.talsara.wodeshaoyang.data.skin.SkinEntity;
import com.talsara.wodeshaoyang.data.skin.SkinParamsEntity;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter2.TakeAwayHomeAdapter;
import app.binding.HomeTabBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.chat3.ChatManager;
import app.config.AppConfig;
import app.config.ServerIds;
import app.dialog.CouponPackageDialog2;
import app.dialog.MessageDialog;
import app.file.FileUtils2;
import app.image2.ImageLoader;
import app.popup.MenuPopup;
import app.router.LinkRouter;
import app.titlebar.TitleBarMenu;
import app.util.ActivityLauncher;
import app.util.AnalyticsUtil;
import app.util.AppHelper;
import app.util.DownloadTask;
import app.util.MenuItemFactory;
import app.util.MineResources;
import app.util.PermissionUtils;
import app.util.ShareHelper;
import app.util.SkinPreferences;
import app.util.SkinTheme;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment2 extends BaseBindingFragment {

    /**
     * Next recommendation page to request. onRefresh resets it to 0, and it grows only when a
     * batch holds at least ten items, so onLoadMore always asks for the page after the last full
     * one.
     */
    public int page = 0;
    public HomeTabBinding binding;
    public MainActivity mainActivity;

    public TakeAwayHomeAdapter adapter;
    /**
     * Home payload shared with the application. Each successful what-3 reply replaces it, and the
     * title bar, paging, logout check and dialog code all read it, so it must be non-null once
     * initWidget runs.
     */
    public HomeResultBean homeData;
    /**
     * A running sum of every dy passed to onScrolled, not a reading of the list's real offset.
     * reSetTitleBar sets it back to zero after a jump to the top so the sum matches the list
     * again.
     */
    public int scrollY = 0;// 改变>scrollThreshold就显示toTopView
    /**
     * Set in initData to 1.5 screen heights. For example, a 2000 px tall screen gives 3000, so the
     * back-to-top button appears once scrollY passes 3000.
     */
    public int scrollThreshold = 0;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built once in initData from buildBroadcastFilter and holds its four actions.
     */
    public IntentFilter msgFilter;

    // title_bar
    public TitleBarMenu titleBarHelper;
    /**
     * titleBarLayout, titleView, searchView, topnavLine, centerTitle and the two icons are
     * assigned only by the non-template-3 branch of initTitleBar. The scroll and reset code
     * touches them only when the template equals topTemplate.
     */
    public RelativeLayout titleBarLayout;
    public View titleView, searchView, topnavLine;
    public TextView centerTitle;
    public ImageView ivLeft, ivRight;
    public Button shortMsgNum;

    // 使用透明标题栏的首页样式，默认为4
    public int topTemplate = 4;
    /**
     * Views of the template-3 title bar, assigned in initSearchIcons.
     */
    public Button leftShortMsgNum;
    public ImageView leftIcon;
    /**
     * Mirrors the last onHiddenChanged value. onPause and onResume skip the adapter timer while it
     * is true, and the delayed release checks it again so a quick hide-then-show frees nothing.
     */
    public boolean hidden = false;// 是否隐藏
    /**
     * Read from the manifest meta-data key "appstore" with default 0, and sent as a string with
     * every home request from loadData.
     */
    public int appStoreId = 0;// 应用市场渠道标识
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the base fragment places the returned root.
        binding = HomeTabBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        mainActivity = (MainActivity) getActivity();
        homeData = mAppcation.getHomeResult();
        // For example, a 1920 px screen height gives (int)(1920 * 1.5) = 2880.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);// 滚过1.5个手机高度
        msgFilter = buildBroadcastFilter();
        // Needed for onForumMessageEvent to receive events; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        try {
            // If the lookup throws, or there is no meta-data bundle and getInt is called on null,
            // the exception is logged and appStoreId keeps its default of 0.
            ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(
                    mActivity.getPackageName(),
                    PackageManager.GET_META_DATA);
            appStoreId = appInfo.metaData.getInt("appstore", 0);
        } catch (Exception ex) {
            Logger.logError(ex.toString());
        }
    }

    @Override
    public void initWidget(View view) {
        // Reads the home result again if initData got null. getTop_template is called on the next
        // line, so homeData must be present by now.
        if (null == homeData) homeData = mAppcation.getHomeResult();
        initTitleBar(homeData.getTop_template());
        initRecycleView();
        // meanUp is the back-to-top button. The scroll listener shows it, and a tap scrolls to
        // item 0 and resets the title bar.
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movieToTop();
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 初始化titlebar
     */
    private void initTitleBar(int style) {
        // Both containers are emptied first because initTitleBar runs again after each home reply
        // and each skin download; without this a second bar would stack on the first.
        binding.homeTitlebarLayout.removeAllViews();
        binding.homeTitlebarLayoutAlpha.removeAllViews();

        // 版式3
        if (style == 3) {
            View titleBarView = LayoutInflater.from(mContext).inflate(R.layout.public_home_title_bar_145, null);
            View topnavLineView = titleBarView.findViewById(R.id.topnav_line);
            SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.homeTitlebarLayout);
            ViewStyles.applyIconBackgrounds(titleBarView, topnavLineView);
            binding.homeTitlebarLayout.setVisibility(View.VISIBLE);
            binding.homeTitlebarLayoutAlpha.setVisibility(View.GONE);
            binding.homeTitlebarLayout.addView(titleBarView);
            initSearchIcons(titleBarView);
            return;
        }

        // Every other template shares one layout. Its views are kept in fields because the scroll
        // listener and reSetTitleBar restyle them later.
        View titleBarView = LayoutInflater.from(mContext).inflate(R.layout.public_home_title_bar, null);
        topnavLine = titleBarView.findViewById(R.id.topnav_line);
        titleBarLayout = titleBarView.findViewById(R.id.public_title_bar_layout);
        titleView = titleBarView.findViewById(R.id.title_view);

        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.homeTitlebarLayout);
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, titleView);
        
        ivLeft = titleBarView.findViewById(R.id.iv_left);
        // These default icons are replaced below for the transparent template and for style 2.
        ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon7());
        ivRight = titleBarView.findViewById(R.id.iv_right);
        ivRight.setImageDrawable(SkinTheme.getInstance().getThemeIcon18());
        shortMsgNum = titleBarView.findViewById(R.id.short_msg_num);
        ViewStyles.applyIconBackgrounds(titleView, topnavLine);

        // 不同style的区别
        if (style == topTemplate) {
            ViewStyles.applySameBackground(titleView, topnavLine);
            binding.homeTitlebarLayout.setVisibility(View.GONE);
            binding.homeTitlebarLayoutAlpha.setVisibility(View.VISIBLE);
            binding.homeTitlebarLayoutAlpha.addView(titleBarView);// 透明titlebar
            // 一并设置透明titlebar的高度
            SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.homeTitlebarLayoutAlpha);
            SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, titleView);
            searchView = titleBarView.findViewById(R.id.search_view);
            searchView.setBackgroundResource(R.drawable.public_center_edit_titlebar_shape_white);
            searchView.setAlpha(0.8f);// 搜索框透明度为0.8
            // Alpha 0 matches scrollY = 0; onScrolled raises it toward 1 over the first third of
            // the screen.
            titleView.setAlpha(0);
            topnavLine.setAlpha(0);
            centerTitle = titleBarView.findViewById(R.id.iv_center);
            centerTitle.setTextColor(SkinTheme.getInstance().getDefaultTitleColor());
            ivLeft.setImageDrawable(SkinTheme.getInstance().getHomeScanIconZeroOn());
            ivRight.setImageDrawable(SkinTheme.getInstance().getHomeSignIconOn());
        } else {
            centerTitle = titleBarView.findViewById(R.id.iv_center);
            centerTitle.setTextColor(getResources().getColor(R.color.home_search_txtcolor1));
            binding.homeTitlebarLayout.setVisibility(View.VISIBLE);
            binding.homeTitlebarLayoutAlpha.setVisibility(View.GONE);
            binding.homeTitlebarLayout.addView(titleBarView);
            // Style 1 centres the title and uses the forum search shape. Style 2 only swaps the
            // left and right icons.
            if (style == 1) {
                RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                centerTitle.setLayoutParams(centerParams);
                View search = titleBarView.findViewById(R.id.search_view);
                search.setBackgroundResource(R.drawable.forum_search_post_shape);
            } else if (style == 2) {
                ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon18());
                ivRight.setImageDrawable(SkinTheme.getInstance().getThemeIcon3());
            }
        }
        // Both calls need the views assigned above: TitleBarMenu binds to titleBarLayout, and the
        // touch listener reads the template.
        initTitleBarTabs();
        initTouchListener();
    }


    /**
     * 标题栏图标点击事件
     */
    private void initTitleBarTabs() {
        // The template is captured when the listeners are made. With template 1 or topTemplate,
        // left scans and right opens sign-in. With any other, left opens sign-in and right shows
        // the popup menu. A later template change takes effect only after initTitleBar runs again.
        final int titleBarStyle = homeData.getTop_template();
        titleBarHelper = TitleBarMenu.create(mActivity, titleBarLayout, titleBarStyle, topTemplate);
        titleBarHelper.setOnLeftClickListener(new TitleBarMenu.OnLeftClickListener() {

            @Override
            public void onClick(View v, Object... str) {
                if (titleBarStyle == 1 || titleBarStyle == topTemplate) {
                    toScanQr();
                } else {
                    openSignIn();
                }
            }
        });

        titleBarHelper.setOnCenterClickListener(new TitleBarMenu.OnCenterClickListener() {

            @Override
            public void onClick(View v, Object... str) {
                AllSearchActivity.launch(mContext);
            }
        });

        titleBarHelper.setOnRightClickListener(new TitleBarMenu.OnRightClickListener() {

            @Override
            public void onClick(View v, Object... str) {
                if (titleBarStyle == 1 || titleBarStyle == topTemplate) {
                    openSignIn();
                } else {
                    showMenuPopup(titleBarLayout);
                }

            }
        });
    }
    /**
     * 版式3初始化标题栏图标
     */
    private void initSearchIcons(View titleBarView) {
        leftShortMsgNum = titleBarView.findViewById(R.id.left_short_msg_num);
        leftIcon = titleBarView.findViewById(R.id.rl_left_icon);
        // Keeps a 300:65 width-to-height ratio for a 40 dp tall image. For example, at density 3,
        // 40 dp is 120 px and the width is (int)(120 * 300 / 65) = (int)553.8 = 553 px.
        int leftWidth = (int) (NavigationBarUtils.dpToPx(mContext, 40) * 300f / 65f);// 按照原比例设置
        leftIcon.getLayoutParams().width = leftWidth;
        // Must follow the leftIcon assignment above, since loadTopImage loads into leftIcon.
        loadTopImage();
        ImageView saoIcon = titleBarView.findViewById(R.id.iv_right_scan);
        ImageView searchIcon = titleBarView.findViewById(R.id.iv_right_search);
        ImageView messageIcon = titleBarView.findViewById(R.id.iv_right_message);

        saoIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon7());
        searchIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon2());
        messageIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon18());

        saoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toScanQr();
            }
        });

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllSearchActivity.launch(mContext);
            }
        });

        // In this template the message icon opens sign-in, like the sign-in button of the other
        // templates.
        messageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSignIn();
            }
        });
    }
    /**
     * 加载头部图标
     */
    private void loadTopImage() {
        // With no top image URL nothing is loaded, and the layout's own drawable stays.
        if (!TextTimeUtils.isEmptyOrNull(homeData.getTop_img())) {
            imageLoader.loadImageNoPlaceholderWithContext(mContext, leftIcon, homeData.getTop_img());
        }
    }

    private void openSignIn() {
        // The page opens only after a login completes. The callback's user id and the app id build
        // the sign-in URL, shown in a web view with sharing turned off.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {

            @Override
            public void onLogin(LoginBean user) {
                Bundle bundle = new Bundle();
                bundle.putString("uri_key", UrlBuilder.userSigninUrl(ServerIds.appIdA, user.id));
                bundle.putBoolean("shareflag", false);
                bundle.putString("name", "签到");
                ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
            }
        });
    }

    /**
     * Only the transparent template gets this listener. While a downward drag happens near the top
     * (back-to-top hidden), the overlay bar is hidden so the refresh header shows. On release, a
     * message 250 ms later lets the handler show the bar again unless a refresh is running.
     */
    public void initTouchListener() {
        if (homeData.getTop_template() == topTemplate) {
            binding.autoRefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {

                // Y of the current gesture's ACTION_DOWN and of the latest ACTION_MOVE, both in
                // view coordinates.
                public int moveY = 0, downY = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            moveY = (int) event.getY();
                            // For example, down at 400 and move to 460 gives dy = 60, a downward
                            // drag, so the overlay bar is hidden.
                            int dy = moveY - downY;
                            if (dy > 0) {// 向下滑动
                                if (binding.meanUp.getVisibility() == View.GONE) {
                                    binding.homeTitlebarLayoutAlpha.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (homeData.getTop_template() == topTemplate) {
                                if (binding.meanUp.getVisibility() == View.GONE) {
                                    handler.sendEmptyMessageDelayed(0, 250);
                                }
                            }
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the list still scrolls and
                    // refreshes.
                    return false;
                }
            });
        }
    }

    /**
     * 初始化RecycleView
     */
    private void initRecycleView() {
        // Replaces whatever initWidget loaded with the application's current home result before
        // the adapter is built from it.
        homeData = mAppcation.getHomeResult();
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));// 设置item间距
        // BOTH turns on pull-to-refresh and load-more, which reach onRefresh and onLoadMore below.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adapter = new TakeAwayHomeAdapter(mContext, homeData, homeData.getHomeTmpLatesList(), getChildFragmentManager());
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // requestRecommendList returns false only for a negative page index.
                if (!requestRecommendList(page)) {
                    binding.autoRefreshLayout.showNoMoreData();
                }
            }

        });
        // The fade spans one third of the screen. For example, with a 1800 px screen height this
        // is 600. At scrollY 300 the alpha is 0.5; at 580 it is 0.967, which is above 0.95 and is
        // snapped to 1. Past 600, the icons switch to their dark versions and the search box gets
        // the shadow card.
        final float alphaHeight = BaseApplication.screenHeight / 3.0f;
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum follows the net offset.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                if (homeData.getTop_template() == topTemplate) {
                    if (scrollY <= alphaHeight) {
                        // titleView头部透明效果
                        float alfa = scrollY / alphaHeight;
                        titleView.setAlpha(alfa > 0.95f ? 1 : alfa);// titlebar
                        ivLeft.setImageDrawable(SkinTheme.getInstance().getHomeScanIconZeroOn());
                        ivRight.setImageDrawable(SkinTheme.getInstance().getHomeSignIconOn());
                        searchView.setBackgroundResource(R.drawable.public_center_edit_titlebar_shape_white);
                        centerTitle.setTextColor(SkinTheme.getInstance().getDefaultTitleColor());
                    } else {
                        titleView.setAlpha(1);
                        ivLeft.setImageDrawable(SkinTheme.getInstance().getHomeScanIcon());
                        ivRight.setImageDrawable(SkinTheme.getInstance().getHomeSignIcon());
                        searchView.setBackgroundDrawable(SkinTheme.getInstance().getShadowCardBackground());
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passes the RecyclerView scroll state on to the adapter each time it changes.
                adapter.setScrollstate(newState);
            }

        });
        initTouchListener();
        // Sets paging from the cached data: a cached recommendation list of ten or more advances
        // page from 0 to 1, so the first load-more asks for page 1.
        updateLoadMoreState();
        // Cached home data may already carry the phone-change flag, so the logout check runs here
        // as well as after each reload.
        checkPhoneChange();
    }

    /**
     * 请求推荐列表，页码小于0时不请求
     */
    private boolean requestRecommendList(int pageIndex) {
        // Only non-negative pages are requested. The reply arrives in dispatchNetResponse with
        // what 4128.
        if (pageIndex >= 0) {
            RemoteRequestHelper.getRecommendList(this, 1, pageIndex, false);
            return true;
        }
        return false;
    }

    /**
     * 加载首页
     */
    private void loadData() {
        // Sends the template id the user declined, read from private preferences with default
        // empty, and the stored user's id, or empty when logged out. The reply arrives as what 3.
        SharedPreferences sp = getActivity().getSharedPreferences("OneCity", Context.MODE_PRIVATE);
        String disAgreeId = sp.getString("disagree_tpl_id", "");
        LoginBean userBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        RemoteRequestHelper.getSystemInfo(this, appStoreId + "", disAgreeId, userBean != null ? userBean.id : "");
    }

    /**
     * 移到顶部
     */
    private void movieToTop() {
        // The scroll happens first and the title bar is reset after, so the fade and button
        // restart from zero.
        binding.autoRefreshLayout.scrollToPositionAt(0);
        reSetTitleBar();
    }

    /**
     * 恢复titlebar的状态
     */
    private void reSetTitleBar() {
        // Needed because onScrolled sums deltas; without this the back-to-top button and title
        // fade would use the old offset after the jump.
        scrollY = 0;
        if (homeData.getTop_template() == topTemplate) {
            titleView.setAlpha(0);
            ivLeft.setImageDrawable(SkinTheme.getInstance().getHomeScanIconZeroOn());
            ivRight.setImageDrawable(SkinTheme.getInstance().getHomeSignIconOn());
            searchView.setBackgroundResource(R.drawable.public_center_edit_titlebar_shape_white);
            centerTitle.setTextColor(SkinTheme.getInstance().getDefaultTitleColor());
        }
    }

    private void toScanQr() {
        // The scanner opens only when the camera permission is granted and isNetwork is true. A
        // denial falls into the empty onFailed and does nothing.
        PermissionUtils.requestCameraPermission(this, "二维码扫描需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                if (isNetwork()) {
                    Intent intent = new Intent(mContext, MyQRCodeActivity.class);
                    mContext.startActivity(intent);
                }

            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void dispatchNetResponse(String netTag, int what, String errCode, Object data) {

        // Only what codes 3 (home) and 4128 (more recommendations) are handled; any other code is
        // ignored. A netTag of "500" means success.
        switch (what) {
            case 3:// 首页
                // Container visibility is set from the template of the data held before the reply.
                // The new data can change the template, and initTitleBar in applyHomeData then
                // sets the visibility again.
                if (homeData.getTop_template() == topTemplate) {
                    binding.homeTitlebarLayout.setVisibility(View.GONE);
                    binding.homeTitlebarLayoutAlpha.setVisibility(View.VISIBLE);
                } else {
                    binding.homeTitlebarLayout.setVisibility(View.VISIBLE);
                    binding.homeTitlebarLayoutAlpha.setVisibility(View.GONE);
                }
                if (netTag.equals("500")) {
                    if (data != null) {
                        // The order matters: caches are cleared, the new data is stored in the
                        // application and preferences, config is reloaded, and template data is
                        // prepared before applySkin, because applyHomeData builds the adapter from
                        // it.
                        mAppcation.setRunErrandsSendTemp(null);// 清除跑腿下单缓存
                        mAppcation.saveRechargeList(null);// 清除充值列表缓存
                        homeData = (HomeResultBean) data;
                        mAppcation.setHomeResultLocal(homeData);
                        mPlateformPreference.putObject(homeData, "APP_PLATEFORM_HOME_INDEX_KEY_NEW8");
                        MineResources.getInstance().loadConfig();
                        homeData.initTempleteData();
                        applySkin(homeData.getSkinEntity());
                        handleBottomResource(homeData.getBottom());
                    }
                    // Sent with false for a "500" tag even when data is null; the "-2" tag sends
                    // true after stopping the loading spinner.
                    LinkRouter.sendNetworkBroadcast(mContext, false);
                } else if (netTag.equals("-2")) {
                    binding.autoRefreshLayout.finishLoading();
                    LinkRouter.sendNetworkBroadcast(mContext, true);
                } else {
                    // Any other tag only stops the loading spinner and leaves the current data in
                    // place.
                    binding.autoRefreshLayout.finishLoading();
                }
                break;
            case 4128://获取更多推荐
                // Stops the footer spinner first, whatever the result.
                binding.autoRefreshLayout.finishLoading();
                if (netTag.equals("500")) {
                    List homeTmpLatesList = (List) data;
                    if (homeTmpLatesList != null) {
                        // Ten items count as a full page. For example, 10 items move page from 1
                        // to 2 and re-enable loading, while 7 items leave page alone and show the
                        // no-more footer. In both cases the items are still appended.
                        if (homeTmpLatesList.size() >= 10) {
                            page += 1;
                            binding.autoRefreshLayout.resetLoadStatus();
                        } else {
                            binding.autoRefreshLayout.showNoMoreData();
                        }
                        // The new items are appended to the existing template data with the
                        // currently selected template entity.
                        homeData.addTempleteData(homeTmpLatesList, homeData.getSelTmpentity());
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }

                } else {
                    binding.autoRefreshLayout.showLoadFailed();
                }
                break;
        }
    }

    public void showCouponDialog() {
        // Pending coupon messages are kept in user preferences. The key is removed right after
        // showing them, so the dialog appears only once per stored list.
        List dialogCouponMessageList = (List) mUserPreference.getObject("APP_COUPON_MESSAGE_KEY");
        if (dialogCouponMessageList != null && !dialogCouponMessageList.isEmpty()) {
            CouponPackageDialog2 couponPackageDialog2 = new CouponPackageDialog2(mContext, dialogCouponMessageList);
            couponPackageDialog2.show();
            mUserPreference.remove("APP_COUPON_MESSAGE_KEY");
        }
    }

    private IntentFilter buildBroadcastFilter() {
        // Collects four action strings into one filter.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_RESP");
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_JPUSH");
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_EASE_MSG");
        return filter;
    }

    /**
     * 检查手机号是否变更，变更则退出登录
     */
    private void checkPhoneChange() {
        // Logs the user out when the home data flags a phone change and a user is stored. The flag
        // is cleared and saved first, so cached data does not repeat the logout. After that, user
        // preferences, the app login, analytics, third-party authorizations and the chat session
        // are all cleared, and an exit dialog is shown.
        final LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (homeData.getPhone_change() == 1 && loginBean != null) {
            //退出登录
            homeData.setPhone_change(0);
            mPlateformPreference.putObject(homeData, "APP_PLATEFORM_HOME_INDEX_KEY_NEW8");
            mUserPreference.clear();
            mAppcation.setLoginBean(null);
            AnalyticsUtil.reset();
            mainActivity.showLoginExitDialog(null);
            // 取消第三方授权
            ShareHelper.getInstance().logout(Wechat.NAME);
            ShareHelper.getInstance().logout(QQ.NAME);
            if (ChatManager.getInstance().isLoggedIn()) {
                ChatManager.getInstance().logout(null);
            }
        }
    }

    /**
     * 显示开屏弹窗
     */
    private void showStartupDialogs() {
        // With no home data or no about section, only the coupon dialog can show. Every later
        // branch also ends in showCouponDialog, either directly or when a message dialog closes.
        if (homeData == null || homeData.getAbout() == null) {
            showCouponDialog();
            return;
        }
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The first-order dialog needs a logged-in user with an id, a positive first-order amount
        // and order_first_used equal to 0. For example, "5" parses to 5.0, which passes.
        if (loginBean != null && !TextTimeUtils.isEmptyOrNull(loginBean.id)
                && !TextTimeUtils.isEmptyOrNull(homeData.getAbout().getOrderFirst())
                && Double.valueOf(homeData.getAbout().getOrderFirst()) > 0
                && loginBean.order_first_used == 0) {

            // AppHelper decides from the splash preferences whether this user already saw the
            // dialog. The key is saved right after showing it, so it appears once.
            if (AppHelper.shouldShowIndexMessage(mSplashPreference, loginBean)) {
                MessageDialog indexMessage = new MessageDialog(mContext,
                        homeData.getAbout().getOrderFirst(), 1);// 首单弹窗
                indexMessage.setListener(new MessageDialog.OnMessageCloseListener() {

                    @Override
                    public void onClose() {
                        showCouponDialog();
                    }
                });
                indexMessage.show();
                AppHelper.saveIndexMessageKey(mSplashPreference, loginBean);
            } else {
                showCouponDialog();
            }
        } else {
            // Otherwise the register-money dialog shows only to users with no id, and only when
            // the amount is positive.
            String register = homeData.getAbout().getRegisterMoney();
            //未注册用户
            if (!TextTimeUtils.isEmptyOrNull(register) && Double.valueOf(register) > 0
                    && (loginBean == null || TextTimeUtils.isEmptyOrNull(loginBean.id))) {
                MessageDialog messageDialog = new MessageDialog(mContext,
                        register, 2);// 注册弹窗
                messageDialog.setListener(new MessageDialog.OnMessageCloseListener() {

                    @Override
                    public void onClose() {
                        showCouponDialog();
                    }
                });
                messageDialog.show();
            } else {
                showCouponDialog();
            }
        }
    }

    /**
     * Increments page rather than setting it. After onRefresh sets page to 0, a reloaded
     * recommendation list of 12 makes it 1 and re-enables loading, while a list of 9 leaves it at
     * 0 and shows the no-more footer.
     */
    private void updateLoadMoreState() {
        if (homeData != null && homeData.getmRecommendProductList() != null
                && homeData.getmRecommendProductList().size() >= 10) {
            page++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
    }

    /**
     * 主题入口
     */
    private void applySkin(SkinEntity skinEntity) {
        // Only mode type 0 with params uses a skin zip. If the zip URL maps to a saved path whose
        // file exists, the data is applied at once. Otherwise a download starts and this method
        // returns; applyHomeData then runs from the download's onStart.
        if (skinEntity != null) {
            SkinParamsEntity skinParams = skinEntity.getParams();
            if (skinEntity.getModeType() == 0 && skinParams != null) {
                //下载素材
                String zipUrl = skinParams.getZipUrl();
                // SkinPreferences maps a zip URL to the local path recorded by onComplete.
                String savePath = SkinPreferences.getInstance(BaseApplication.getInstance())
                        .getString(zipUrl);
                if (TextTimeUtils.isEmptyOrNull(savePath)) {
                    downloadSkinResource(zipUrl, getDownloadDir());
                    return;
                } else {
                    File resourceFile = new File(savePath);
                    if (!resourceFile.exists()) {
                        downloadSkinResource(zipUrl, getDownloadDir());
                        return;
                    }
                }
            }
        }
        applyHomeData();
    }

    /**
     * 应用主题数据
     */
    private void applyHomeData() {
        // The skin config loads before the adapter is built or updated, so the rebound views pick
        // it up.
        SkinTheme.getInstance().loadSkinConfig();
        binding.autoRefreshLayout.finishLoading();
        // The first call builds the adapter. Later calls stop the old adapter's timer and release
        // it, clear the template list and the recycler's child views, then push the new data and
        // set the adapter again. Exceptions from stopTimer or release are swallowed so the rebuild
        // still happens.
        if (adapter == null) {
            adapter = new TakeAwayHomeAdapter(mContext, homeData, homeData.getHomeTmpLatesList(),
                    getChildFragmentManager());
            binding.autoRefreshLayout.setAdapter(adapter);
        } else {
            // 重新加载数据
            try {
                adapter.stopTimer();
                adapter.release();
            } catch (Exception e) {
            }
            homeData.setHomeTmpLatesList(null);
            binding.autoRefreshLayout.getRecyclerView().removeAllViews();
            adapter.updateData(homeData, homeData.getHomeTmpLatesList());
            binding.autoRefreshLayout.setAdapter(adapter);
        }
        ((MainActivity) getActivity()).refreshAllData();
        updateLoadMoreState();
        // 检查版本升级通知
        handleVersionCheck(homeData.getmVersion());
        // Rebuilt because the new data may carry a different top template or skin icons.
        initTitleBar(homeData.getTop_template());
        checkPhoneChange();
    }

    /**
     * 下载资源压缩包
     */
    private void downloadSkinResource(String url, String downloadDir) {
        // DownloadTask reports onStart when the download begins and onComplete with the URL and
        // the saved path.
        DownloadTask downloadTask = new DownloadTask(url, downloadDir);
        downloadTask.start(new DownloadTask.DownloadCallback() {

            // applyHomeData runs here at download start. onComplete only reloads the skin config,
            // rebinds the list and rebuilds the title bar, so paging and startup dialogs run once.
            @Override
            public void onStart() {
                applyHomeData();
            }

            @Override
            public void onComplete(String url, String savePath) {
                // Records the saved path so the next applySkin finds the file and skips the
                // download.
                SkinPreferences.getInstance(BaseApplication.getInstance()).putString(url, savePath);
                SkinTheme.getInstance().loadSkinConfig();
                binding.autoRefreshLayout.notifyAdapterDataChanged();
                initTitleBar(homeData.getTop_template());
            }
        });
    }

    /**
     * 获取下载目录
     */
    private String getDownloadDir() {
        // Skin and bottom-bar zips are saved into the directory FileUtils2 returns for the
        // application context.
        return FileUtils2.getDir(mContext.getApplicationContext()).getPath();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData so the bus stops delivering to this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForumMessageEvent(String messageEvent) {
        // Only the typeUpdateAction string is handled; any other String event is ignored. The
        // adapter takes the forum category from the application's home result, not from homeData.
        if (messageEvent.equalsIgnoreCase(AppConfig.ForumKeys.typeUpdateAction)) {
            //页面刷新时
            adapter.setForumCategory(BaseApplication.getInstance().getHomeResult().getmForumCategory());
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * 显示菜单弹框
     */
    private void showMenuPopup(View locationView) {
        // Item types 1012 (search) and 1013 (scan) are handled and return true; any other type
        // returns false.
        MenuPopup mMenuPopup = new MenuPopup((BaseActivity) getActivity(), buildMenuItems(), new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem item, int text) {
                if (item.getType() == 1012) {
                    AllSearchActivity.launch(mContext);
                    return true;
                }
                if (item.getType() == 1013) {
                    toScanQr();
                    return true;
                }
                return false;
            }
        });
        // Places the popup 140 dp from the right edge. For example, a 1080 px wide screen at
        // density 3 gives 1080 - 420 = 660 px, and the vertical offset is 5 dp = 15 px.
        int offsetX = NavigationBarUtils.getScreenWidth(mainActivity) - NavigationBarUtils.dpToPx(mActivity, 140);
        int offsetY = NavigationBarUtils.dpToPx(mActivity, 5);
        mMenuPopup.setOffsetX(offsetX);// 修正x坐标
        mMenuPopup.setOffsetY(offsetY);
        mMenuPopup.show(locationView);
    }

    /**
     * 构建menu数据
     */
    private List<OMenuItem> buildMenuItems() {
        List<OMenuItem> data = new ArrayList<OMenuItem>();
        // The factory may return null for a type; such items are left out, so the menu can hold
        // zero, one or two entries.
        OMenuItem searchItem = MenuItemFactory.createMenuItem(1012);// 搜索
        OMenuItem scanItem = MenuItemFactory.createMenuItem(1013);// 扫一扫
        if (searchItem != null)
            data.add(searchItem);
        if (scanItem != null)
            data.add(scanItem);
        return data;
    }

    /**
     * 版本升级处理：没有下载地址时显示开屏弹窗
     */
    private void handleVersionCheck(AppVersionEntity versionBean) {
        // When the version data has a download URL, the startup dialogs are not shown here.
        boolean c = versionBean == null || TextTimeUtils.isEmptyOrNull(versionBean.getDownloadurl());
        if (c) {
            showStartupDialogs();
        }
    }

    /**
     * Receives the delayed message from the touch listener's ACTION_UP; msg.what is not checked.
     * The overlay bar stays hidden while a refresh is running and shows again otherwise. The null
     * checks cover a message that arrives without a binding or its views.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (null != binding && null != binding.autoRefreshLayout &&
                    binding.autoRefreshLayout.isRefreshing()) {
                if (null != binding && null != binding.homeTitlebarLayoutAlpha) {
                    binding.homeTitlebarLayoutAlpha.setVisibility(View.GONE);
                }
            } else {
                if (null != binding && null != binding.homeTitlebarLayoutAlpha) {
                    binding.homeTitlebarLayoutAlpha.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * 处理底部资源文件
     */
    private void handleBottomResource(AppBottomEntity skinEntity) {
        // Same cache rule as the skin: if a saved file exists for the zip URL, the bottom bar
        // refreshes now. Otherwise the zip is downloaded and the refresh happens in onComplete.
        // Without a zip URL nothing happens.
        if (skinEntity != null && !TextTimeUtils.isEmptyOrNull(skinEntity.getZfile())) {
            String zipUrl = skinEntity.getZfile();
            String savePath = SkinPreferences.getInstance(BaseApplication.getInstance())
                    .getString(zipUrl);
            if (TextTimeUtils.isEmptyOrNull(savePath)) {
                downloadBottomResource(zipUrl, getDownloadDir());
            } else {
                File resourceFile = new File(savePath);
                if (!resourceFile.exists()) {
                    downloadBottomResource(zipUrl, getDownloadDir());
                } else {
                    // 通知主页底部导航栏重新加载数据
                    ((MainActivity) getActivity()).refreshBottomBar();
                }
            }
        }
    }

    /**
     * 下载底部资源文件
     */
    private void downloadBottomResource(String url, String downloadDir) {
        DownloadTask downloadTask = new DownloadTask(url, downloadDir);
        downloadTask.start(new DownloadTask.DownloadCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(String url, String savePath) {
                // Records the path before refreshing, so later home replies find the file and skip
                // the download.
                SkinPreferences.getInstance(BaseApplication.getInstance()).putString(url, savePath);
                // 通知主页底部导航栏重新加载数据
                ((MainActivity) getActivity()).refreshBottomBar();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // On hide, the timer stops at once, and resources are released 200 ms later only if the
        // fragment is still hidden. On show, the timer restarts and the list rebinds.
        if (hidden) {
            adapter.stopTimer();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (HomeFragment2.this.hidden) {
                        relaseResours();
                    }
                }
            }, 200);
        } else {
            adapter.startTimer();
            reloadResours();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is touched only while visible; while hidden, onHiddenChanged already stopped
        // it.
        if (!hidden) adapter.stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) adapter.startTimer();
    }

    @Override
    public void reBottomClick() {
        super.reBottomClick();
        // A hidden back-to-top button means the list is near the top. In that case a second tap on
        // the tab scrolls up and starts an auto-refresh 500 ms later. From further down, it only
        // scrolls up.
        boolean isAnim = binding.meanUp.getVisibility() == View.GONE;
        movieToTop();
        binding.meanUp.setVisibility(View.GONE);
        if (isAnim) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The delayed run checks the binding again before starting the refresh.
                    if (null == binding || null == binding.autoRefreshLayout) return;
                    binding.autoRefreshLayout.enableAutoRefresh();
                }
            }, 500);
        }
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
        // Releases the adapter and clears the image memory cache; skipped when the adapter was
        // never built.
        if (null != adapter) {
            adapter.release();
            ImageLoader.getInstance().clearMemoryCache(mContext);
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        // Notifying the adapter rebinds every visible item, reloading what relaseResours freed.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

}
