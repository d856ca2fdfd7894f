/*
 * Shows the recruiter-side home list of job seekers. A header holds an ad banner, a count of
 * joined seekers and a scrolling log carousel, and resume cards follow it in an AutoRefreshLayout.
 * initWidget wires the views once per created view, then calls loadData, which sends the index
 * request with the current pageIndex, position ids, user id and coordinates. The reply arrives in
 * dispatchNetResponse under tag 593989, is kept as indexData and is rendered by setData.
 * Pull-to-refresh and the failure retry both reset pageIndex, the position ids, scrollY and the
 * paging flags before requesting again. A scroll listener keeps a running scrollY and compares it
 * with scrollThreshold and anchorY to toggle the back-to-top button and the pinned list bar.
 */
package app.recruit;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.recruit.RecruitMainNewActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitPersonHuntingInfoActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitSearchActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitIndexBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobResumeItemEntity;
import com.talsara.wodeshaoyang.data.recruit.RecruitPositionBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.JsonUtils;
import app.util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.recruit.adapter.ResumeAdapter;
import app.popup.SharePopup;
import app.dialog.BottomMenuDialog;
import app.banner.BalanceAdView2;
import app.callback.MenuItemCallback;
import app.coupon.ui2.KeywordAdapter;
import app.config.ServerIds;
import app.prefs.AppPrefs;
import app.strings.CommonToasts;
import app.binding.RecruitActivityMainBinding;
import app.binding.RecruitHeadBinding;

/**
 * 招聘首页：求职者列表Fragment
 */
public class RecruitMainFragment2 extends BaseBindingFragment implements View.OnClickListener {

    /**
     * Adds a blank footer to the list: the footer layout's empty_view_tx child gets the given
     * pixel height, and the footer replaces any the refresh layout already has. setData uses it
     * when the resumes do not fill the screen.
     */
    private void addFooterView(int height){
        View view = LayoutInflater.from (mContext).inflate(R.layout.recruit_main_foot, null);
        View emptyViewTx = view.findViewById(R.id.empty_view_tx);
        ViewGroup.LayoutParams layoutParams_emptyView_tx = emptyViewTx.getLayoutParams();
        layoutParams_emptyView_tx.height = height;
        binding.recruitAutoLayout.setFooterView(view);
    }

    /**
     * Inflates the header and installs it on the refresh layout. Only the job-seeker list section
     * stays visible; recruitRecommendLayout and jpLayout are hidden.
     */
    private void initHeader(){
        headerBinding = RecruitHeadBinding.inflate(LayoutInflater.from (mContext),null,false);
        binding.recruitAutoLayout.setHeaderView(headerBinding.getRoot());
        headerBinding.recruitRecommendLayout.setVisibility(View.GONE);
        headerBinding.jpLayout.setVisibility(View.GONE);
        headerBinding.recruitListLayout.setVisibility(View.VISIBLE);
        headerBinding.recruitWantToJobLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the listener for fragment 2. The tap does nothing until setFragmentListener
                // has been called.
                if (fragmentListener != null) {
                    fragmentListener.changeFragment(2);
                }
            }
        });
        headerBinding.recruitLookMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragmentListener != null) {
                    fragmentListener.changeFragment(2);
                }
            }
        });
        // The listener is never removed, so anchorY is re-read on every layout pass. It stays 0
        // until the first layout, and the scroll listener treats 0 as not yet known and keeps the
        // pinned bar hidden.
        headerBinding.recruitListLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //  记录求职者列表在头部中的Y坐标
                anchorY = (int) headerBinding.recruitListLayout.getY();
            }
        });
    }

    /**
     * Takes no arguments. The host must call setMainActivity and setFragmentListener itself for
     * the switch and "more" controls to reach it.
     */
    public static RecruitMainFragment2 newInstance() {
        return new RecruitMainFragment2();
    }

    /**
     * Created in initHeader. onPause and onResume dereference it, so they need initWidget to have
     * run first.
     */
    private RecruitHeadBinding headerBinding;

    /**
     * Created in inflaterView, and every other method reads views through it.
     */
    private RecruitActivityMainBinding  binding;

    /**
     * Receives changeFragment(2) from all three "more" controls. When it is null, those taps do
     * nothing.
     */
    private RecruitMainFragment3 fragmentListener;

    /**
     * Item 1002 is added only when the factory returns non-null, while item 1017 is always added.
     * showSharePopup handles type 1017 itself as copying the share link.
     */
    private List buildShareMenu() { //构造分享menu的数据
        List menus = new ArrayList<OMenuItem>();
        OMenuItem menuItem = MenuItemFactory.createMenuItem(1002);
        if(menuItem != null){
            menus.add(menuItem);
        }
        menus.add(MenuItemFactory.createMenuItem(1017));
        return menus;
    }

    /**
     * 列表滚动
     */
    private int scrollY = 0;
    /**
     * 滚动到位置指定位置时，显示回到顶部按钮
     */
    private int scrollThreshold = 0;
    /**
     * 求职者列表位置
     */
    private int anchorY = 0;
    /**
     * 当前页码
     */
    private int pageIndex = 0;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 职位id
     * */
    private String positionId = null;
    /**
     * 上级职位id
     * */
    private String parentPositionId = null;
    /** 是否已加载完毕数据 */
    private boolean dataLoaded = false;

    /** 加载更多后，需要填充尾部标记 */
    private boolean needFillFooter;
    /**
     * 广告数据
     */
    private List adList;

    /**
     * 求职者列表
     */
    private List resumeList;
    /**
     * 请求返回数据
     */
    private RecruitIndexBean indexData;
    /**
     * 广告栏
     */
    private BalanceAdView2 bannerAdapter;//广告
    /**
     * 求职者列表适配器
     */
    private ResumeAdapter resumeAdapter;

    /** 是否加载更多 */
    private boolean loadingMore;
    /**
     * Pixel height of one resume card, taken as 105dp. setData multiplies it by the list size to
     * estimate how much of the screen the list covers.
     */
    private int itemHeight;


    /**
     * Backing list of logAdapter. setData clears and refills it in place, so the adapter built
     * once keeps pointing at the same list.
     */
    private List logList = new ArrayList<>();
    /**
     * 招聘模块日志轮播
     */
    private KeywordAdapter logAdapter;

    /**
     * Built on the first tap of the switch button and reused on every later tap.
     */
    private BottomMenuDialog switchDialog;

    /**
     * When set, choosing job seeking swaps the fragment inside this host. When null, a new
     * RecruitMainNewActivity is launched instead.
     */
    private RecruitMainNewActivity mainActivity;

    public void setMainActivity(RecruitMainNewActivity activity) {
        this.mainActivity = activity;
    }


    /**
     * Cleared in onDestroyView, so a recreated view is wired again by initWidget.
     */
    private boolean initialized = false;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The returned root becomes the fragment's view.
        binding = RecruitActivityMainBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    /**
     * Order matters here. loadPosition runs before the first loadData so a logged-out user's saved
     * position filters the first page. initHeader runs before the banner is built, because the
     * banner wraps a view inside headerBinding.
     */
    @Override
    public void initWidget(View rootView) {
        // Setup runs once per created view. Later calls for the same view return at once and do
        // not add listeners or send requests again.
        if (initialized) {
            return;
        }
        initialized = true;
        initTitleBar();
        loadPosition();
        binding.recruitFloatView.setVisibility(View.GONE);
        binding.ivCenter.setText("请输入职位搜索意向求职者");

        itemHeight = NavigationBarUtils.dpToPx (mContext, 105.0F);
        // Back-to-top shows after 1.5 screen heights of scrolling. For example, a 1920px screen
        // gives a threshold of 2880px.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight (mContext) * 1.5); // 滚动到达条件值

        // This list is shared with ResumeAdapter. It is only changed in place, followed by
        // notifyAdapterDataChanged.
        resumeList = new ArrayList();
        initHeader();
        // Starts with both pull-down and load-more enabled. setData switches this to
        // PULL_FROM_START after any successful reply.
        binding.recruitAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        binding.recruitAutoLayout.setBackgroundColor(Color.parseColor("#F5F5F5")); //背景色为#f5f5f5
        binding.recruitAutoLayout.setItemSpacing(0); //卡片间距为0

        resumeAdapter = new ResumeAdapter(mContext, resumeList);
        resumeAdapter.setHideCheckBox(true); //隐藏选择框
        resumeAdapter.setTopSpacingEnabled(false); // 关闭顶部间距
        binding.recruitAutoLayout.setAdapter(resumeAdapter);
        bannerAdapter = new BalanceAdView2(headerBinding.balanceAdBinding.getRoot(), 0, false, null);
        bannerAdapter.setAdPadding(NavigationBarUtils.dpToPx(mContext, 5.0F));

        binding.recruitAutoLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                // Requests with the current pageIndex and position filter, both left unchanged.
                loadData(); //加载更多
            }

            @Override
            public void onRefresh() {
                // Refresh also drops the position filter that loadPosition set, so the refreshed
                // first page is sent without it. With pageIndex at 0, setData clears the old list
                // before adding.
                positionId = null;
                parentPositionId = null;
                scrollY = 0;
                loadingMore = false;
                needFillFooter = false;
                dataLoaded = false;
                binding.recruitFloatView.setVisibility(View.GONE);
                pageIndex = 0;//重置page
                loadData(); //获取首页
            }
        });

        resumeAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card's tag holds its position in resumeList. The entity's id is passed on as
                // a string.
                int position = (Integer) v.getTag();
                RecruitJobResumeItemEntity item = (RecruitJobResumeItemEntity) resumeList.get(position);
                RecruitPersonHuntingInfoActivity.start32(mContext, "" + item.id, null, true);
            }
        });

        binding.recruitAutoLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY is a running sum of dy values, not read back from the view. resetScroll
                // and setData assign it directly after jumps, because a jump adds no distance to
                // the sum.
                scrollY = scrollY + dy;

                if (scrollY > scrollThreshold) {
                    binding.recruitMeanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.recruitMeanUp.setVisibility(View.GONE);
                }
                // The pinned list bar shows only when scrollY is past anchorY and at least one
                // resume exists. For example, with anchorY 600, scrolling to 650 with 3 resumes
                // shows it, and scrolling to 500 hides it.
                if (scrollY > 0 && anchorY > 0) {
                    // 滚动距离超过求职者列表位置且有数据时显示
                    if (scrollY > anchorY && resumeList.size() > 0) {
                        binding.recruitListRl.setVisibility(View.VISIBLE);
                    } else {
                        binding.recruitListRl.setVisibility(View.GONE);
                    }
                } else {
                    binding.recruitListRl.setVisibility(View.GONE);
                }
            }
        });

        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity rather than leaving only this fragment.
                getActivity().finish();
            }
        });

        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.startActivityClearTop(mContext, RecruitSearchActivity.class);
            }
        });

        binding.ivRightSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once. Its item handlers read switchDialog, which is already
                // assigned by the time any item can be tapped.
                if (switchDialog == null) {
                    switchDialog = new BottomMenuDialog.Builder(mContext)
                            .addItem("切换到"+ "\"" + "我要求职" + "\"",new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mainActivity != null) {
                                        mainActivity.switchFragment(1, true);
                                    } else {
                                        RecruitMainNewActivity.launcher(mContext, 1);
                                    }
                                    switchDialog.dismiss();
                                }
                            })
                            .addItem("继续浏览"+ "\"" + "我要招聘" + "\"", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 仅关闭弹框，不跳转
                                    switchDialog.dismiss();
                                }
                            })
                            .create();
                }
                switchDialog.show();
            }
        });

        binding.ivRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share popup is anchored to the title bar.
                showSharePopup(binding.publicTitleBarLayout);
            }
        });

        binding.recruitAddTabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestResume();
            }
        });

        binding.recruitMeanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetScroll();
            }
        });

        binding.recruitListRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，不做处理
            }
        });

        binding.recruitLookMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same fragment switch as the header's two controls.
                if (fragmentListener != null) {
                    fragmentListener.changeFragment(2);
                }
            }
        });

        // Shows the full-screen loading state until the first reply. dispatchNetResponse hides it
        // on success or turns it into the failure view while on page 0.
        binding.recruitLoaddataview.showLoading(); //加载中
        loadData(); //先请求首页
    }

    private void showSharePopup(View view) {
        // The callback returns true only for type 1017 and false for every other item. With no
        // indexData yet, a 1017 tap copies nothing but still returns true.
        SharePopup sharePop = new SharePopup((BaseActivity) getActivity(), buildShareMenu(), new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem pCoBean, int position) {
                if (pCoBean.getType() == 1017) {
                    if (indexData == null) {
                        return true;
                    }
                    // Puts the share URL from the last successful reply on the clipboard, then
                    // shows a copy-success toast.
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(indexData.getShareUrl());
                    AppToast.showShort(mContext, CommonToasts.copySuccess());
                    return true;
                }
                return false;
            }
        });
        // getShareObj returns null until a reply has been received.
        sharePop.showShareLists(getShareObj());
        sharePop.togglePopup(view);
    }

    /**
     * Built once from the first indexData seen. Nothing in this class clears it, so later replies
     * do not change it.
     */
    private ShareObj shareData;

    /**
     * The title falls back to "招聘" when the reply's title is empty, and content is set only when
     * the share text is non-empty. When a WeChat app id is configured, it also adds the
     * mini-program user name, the page path and a rounded screenshot of the root view.
     */
    private ShareObj getShareObj() {
        if (indexData == null) {
            return null;
        }
        if (shareData != null) {
            return shareData;
        }
        shareData = new ShareObj();
        String shareTitle = "招聘"; //默认
        if (!TextTimeUtils.isEmptyOrNull(indexData.getShareTitle())) {
            shareTitle = indexData.getShareTitle();
        }
        if (!TextTimeUtils.isEmptyOrNull(indexData.getShareTxt())) {
            shareData.setContent(indexData.getShareTxt());
        }
        shareData.setTitle(shareTitle);
        shareData.setShareType(24);
        shareData.setShareUrl(indexData.getShareUrl());
        shareData.setImgUrl(indexData.getShareImg());
        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            shareData.setWxUserName(UploadPaths.getWxAppId());
            // 小程序页面路径
            shareData.setWxPath(UrlBuilder.infoIndexPath(ServerIds.appIdA, 8));
            // 补充调起小程序，插图信息
            Bitmap bitmapRs = BitmapUtils.captureView(binding.publicTitleBarLayout.getRootView(), true);
            // The capture may return null. In that case the share goes out without image data.
            if (bitmapRs != null){
                // Rounds the screenshot's corners by 5dp.
                Bitmap bitmapCy = BitmapUtils.roundBitmap(bitmapRs, NavigationBarUtils.dpToPx (mContext, 5.0F));
                shareData.setImageData(bitmapCy);
            }
        }
        return shareData;
    }

    /**
     * 标题栏
     */
    private void initTitleBar() {
        binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeBackIcon());
        binding.ivRightMore.setImageDrawable(SkinTheme.getInstance().getMoreIconDefault());
        binding.ivRightSwitch.setImageResource(R.mipmap.job_top_switch_ic);
        binding.tvTitle.setText("我要招聘");
        binding.topnavLine.setBackgroundResource(R.color.transparent);
        // 沉浸式状态栏时，标题栏高度需加上状态栏高度
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // Makes the bar 50dp tall plus the status bar height.
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext)
                    + NavigationBarUtils.dpToPx (mContext, 50.0F);
        } else {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F);
        }
        // 背景高度延伸到广告图高度的2/3，广告图宽高比为640:240
        int height = (int) ((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 20.0F)) * 240 / 640.0 * 2/3)
                + NavigationBarUtils.dpToPx(mContext, 10.0F);
        int paddingTop = SkinTheme.getInstance().isTranslucentStatusBar() ?
                NavigationBarUtils.dpToPx(mContext, 50.0F) + NavigationBarUtils.getStatusBarHeight(mContext) : NavigationBarUtils.dpToPx(mContext, 50.0F);
        // The background covers the title bar plus two thirds of the 640:240 ad height and 10dp.
        // For example, on a 1080px-wide screen at density 3: (1080−60)·240/640·2/3 = 255, plus 30
        // gives 285, plus 150 for the bar gives 435px.
        binding.bgHeadBar.getLayoutParams().height = height + paddingTop;
    }

    /**
     * 加载求职者列表数据
     */
    private void loadData() {
        // Reads the user from mUserPreference under "APP_USER_KEY". When no user is stored, uid is
        // sent as an empty string.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String uid = "";
        if(loginBean != null){
            uid = loginBean.id;
        }
        // The reply comes back later through dispatchNetResponse with this fragment as the
        // receiver.
        RecruiRequestHelper.getRecruitIndexPerson(this, pageIndex, positionId, parentPositionId, uid,longitude,latitude);
    }

    /**
     * Only tag 593989 is handled here. Any other tag gets just the base class handling.
     */
    @Override
    public void dispatchNetResponse(String result, int tag_code, String message, Object data) {
        super.dispatchNetResponse(result, tag_code, message, data);
        if (tag_code == 593989) { //首页推荐数据
            cancelProgressDialog(); //关闭加载圈
            binding.recruitAutoLayout.finishLoading(); //结束刷新状态
            // "500" counts as success. Both "-1" and any other result take the same failure path.
            if (result.equals("500")) {
                //成功数据
                binding.recruitLoaddataview.hideAll(); //隐藏加载框
                indexData = (RecruitIndexBean) data;
                setData();
            } else if (result.equals("-1")) {
                // A first-page failure shows the full-screen failure view, whose retry resets
                // state just as refresh does. A failure on a later page only marks the list footer
                // as failed.
                if (pageIndex == 0) { //首次加载失败需要处理
                    binding.recruitLoaddataview.showFailure();
                    binding.recruitLoaddataview.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() { //配置点击函数
                        @Override
                        public void onclick() {
                            positionId = null;
                            parentPositionId = null;
                            scrollY = 0;
                            loadingMore = false;
                            needFillFooter = false;
                            dataLoaded = false;
                            binding.recruitFloatView.setVisibility(View.GONE);
                            pageIndex = 0;//重置page
                            loadData(); //获取首页
                        }
                    });
                } else {
                    binding.recruitAutoLayout.showLoadFailed();
                }
            } else {
                if (pageIndex == 0) { //首次加载失败需要处理
                    binding.recruitLoaddataview.showFailure();
                    binding.recruitLoaddataview.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() { //配置点击函数
                        @Override
                        public void onclick() {
                            positionId = null;
                            parentPositionId = null;
                            scrollY = 0;
                            loadingMore = false;
                            needFillFooter = false;
                            dataLoaded = false;
                            binding.recruitFloatView.setVisibility(View.GONE);
                            pageIndex = 0;//重置page
                            loadData(); //获取首页
                        }
                    });
                } else {
                    binding.recruitAutoLayout.showLoadFailed();
                }
            }
            // Cleared after every reply of this tag, success or failure, and only after setData
            // has read them.
            loadingMore = false;
            needFillFooter = false;
        }
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initData() {

    }

    /**
     * 重置滚动为顶部状态
     */
    public void resetScroll() {
        // Jumps to adapter position 0 and zeroes scrollY, because the jump adds no distance to the
        // running sum.
        binding.recruitAutoLayout.scrollToPositionAt(0);
        scrollY = 0;
        binding.recruitMeanUp.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is stopped only when ads were loaded. The log carousel is always stopped.
        if (adList != null && adList.size() > 0) {
            bannerAdapter.stopAutoScroll();
        }
        headerBinding.logsListView.stopScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重启广告轮播
        if (adList != null && adList.size() > 0) {
            // Stopping first means startAutoScroll always begins from a stopped banner, even if it
            // was still running.
            bannerAdapter.stopAutoScroll();
            bannerAdapter.startAutoScroll();
        }
        headerBinding.logsListView.startScroll();
    }

    public void setFragmentListener(RecruitMainFragment3 fragmentListener) {
        this.fragmentListener = fragmentListener;
    }


    /**
     * Clears initialized so a new view gets wired again. It drops logAdapter, which is bound to
     * the old header, and adList, and resets scrollY and pageIndex. resumeList, indexData and
     * shareData stay until initWidget or a reply replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        initialized = false;
        logAdapter = null;
        adList = null;
        scrollY = 0;
        pageIndex = 0;
    }

    /**
     * Runs only for logged-out users. It parses the saved position JSON array and uses the first
     * entry's pid and parentid as the list filter. An empty saved string or an empty list leaves
     * both ids null.
     */
    private void loadPosition() {
        if (BaseApplication.getInstance().getLoginBean() == null) {
            String job = AppPrefs.getInstance().getRecruitPositionFlag();
            List<RecruitPositionBean> recruitPositionList = null;
            if (!TextTimeUtils.isEmptyOrNull(job)) {
                recruitPositionList = JsonUtils.fromJsonArray(job, RecruitPositionBean.class);
            }
            if (recruitPositionList != null && !recruitPositionList.isEmpty()) {
                RecruitPositionBean recruitPositionBean = recruitPositionList.get(0);
                positionId = recruitPositionBean.pid;
                parentPositionId = recruitPositionBean.parentid;
            }
        }
    }

    /**
     * 求职意向
     */
    private void requestResume() {
        // Shows the progress dialog, then asks by user id when logged in, or with null and 1 when
        // logged out.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        showProgressDialog();
        if (loginBean != null) {
            RecruiRequestHelper.getRecruitObtainResume(this, loginBean.id);
        } else {
            RecruiRequestHelper.getRecruitObtainResume(this, null, 1);
        }
    }

    /**
     * 设置数据
     */
    private void setData() {
        if (indexData != null) {
            // Any fill footer from an earlier reply is removed before rendering.
            removeFooterView();
            // Replaces the BOTH mode set in initWidget with PULL_FROM_START.
            binding.recruitAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
            //广告数据
            if (pageIndex == 0 && !loadingMore) {
                // A fresh list is built on each first-page reply and handed to the banner.
                adList = new ArrayList<>();
                if (indexData.getAd() != null && indexData.getAd().size() > 0) {
                    adList.addAll(indexData.getAd());
                }
                bannerAdapter.setAds(adList);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) headerBinding.recruitFloatView.getLayoutParams();
                // With ads, recruitFloatView has no top margin. Without ads, its top margin is
                // 10dp.
                if (adList.size() > 0) {
                    headerBinding.balanceAdBinding.getRoot().setVisibility(View.VISIBLE);
                    // 0 表示广告填充头部，tab与广告直接连接。
                    marginLayoutParams.topMargin = 0;
                } else {
                    headerBinding.balanceAdBinding.getRoot().setVisibility(View.GONE);
                    // 无广告展示时填充顶部间距
                    marginLayoutParams.topMargin = NavigationBarUtils.dpToPx(mContext, 10.0F);
                }
                headerBinding.recruitFloatView.setLayoutParams(marginLayoutParams);
                //求职者
                String resumecount = AppHelper.formatCount(indexData.getResumecount());
                headerBinding.recruitWantToPeopleText.setText(resumecount); //已加入的求职者
                headerBinding.recruitWantToPeopleUnitText.setText("人");
                headerBinding.recruitWantToJobText.setText("已加入的求职者");
                // The carousel is stopped while logList changes and restarted after. A reply with
                // no logs leaves the previous entries in place.
                headerBinding.logsListView.stopScroll();
                if (indexData.getLogs() != null && indexData.getLogs().size() > 0) {
                    logList.clear();
                    logList.addAll(indexData.getLogs());
                }
                // The adapter is created and attached once per view, and later replies reuse it.
                if (logAdapter == null) {
                    logAdapter = new KeywordAdapter(mContext, logList);
                    headerBinding.logsListView.setDataAdapter(logAdapter);
                }
                headerBinding.logsListView.startScroll();
                // 广告位尾部填充间距10
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) headerBinding.recruitFloatView.getLayoutParams();
                // Changes in place the same params object already passed to setLayoutParams above.
                marginLayoutParams2.bottomMargin = NavigationBarUtils.dpToPx (mContext, 10.0F);
            }
            // Page 0 replaces the list, and later pages append to it.
            if(pageIndex == 0){
                resumeList.clear();
            }

            // Marks no more data before appending the new resumes.
            binding.recruitAutoLayout.showNoMoreData(); //先置为无更多数据状态
            //求职者列表
            if (indexData.getResumelist() != null) {
                resumeList.addAll(indexData.getResumelist());
            }
            // Runs only while loadingMore is true and pageIndex is 0 or 1.
            if(pageIndex - 1 <= 0 && loadingMore){ // 首页数据时滚动到列表位置
                // 数据不足一屏时填充尾部
                if(needFillFooter && resumeList.size() < 20){ //少于20个数据项需要填充尾部。
                    //高度不小于0时填充
                    int fillHeight = NavigationBarUtils.getScreenHeight(mContext) - NavigationBarUtils.dpToPx (mContext, 200.0F)
                            - NavigationBarUtils.getStatusBarHeight (mContext)
                            - resumeList.size() * itemHeight;
                    // For example, on a 1920px screen at density 3 with a 72px status bar, 3
                    // resumes give 1920−600−72−945 = 303px of footer. 5 resumes give −327, so no
                    // footer is added.
                    if(fillHeight >= 0){
                        addFooterView(fillHeight);
                        binding.recruitAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
                    }
                }
                // Scrolls adapter position 1 to 50dp from the top, and scrollY is set to anchorY
                // to match the jump.
                binding.recruitAutoLayout.scrollToPositionWithOffsetAt(1, NavigationBarUtils.dpToPx(mContext, 50.0F));
                scrollY = anchorY;
            }
            // Called once, after the list has been cleared and appended.
            binding.recruitAutoLayout.notifyAdapterDataChanged();
            dataLoaded = true;
        } else {
            // With no reply data, the full-screen no-data view is shown.
            binding.recruitLoaddataview.showNoData();
        }
    }

    private void removeFooterView(){
        // A null footer removes the current one.
        binding.recruitAutoLayout.setFooterView(null);
    }

}
