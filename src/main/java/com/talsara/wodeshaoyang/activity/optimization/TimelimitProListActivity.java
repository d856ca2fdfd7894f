/*
 * Shows a pull-to-refresh, paged list of time-limited products under a header that holds an ad
 * carousel, three time-slot tabs and a countdown for the selected slot. initWidget builds the
 * header and list and sends the first request through OptimizationRequestHelper; replies come back
 * in dispatchNetResponse, and handlerGoodsData then fills the ads, share text, slot tabs (via
 * setTimesData) and list rows. The selected tab (curTopId), its start time in seconds (times), the
 * page index (mPage), the slot entity (f_curTime) and the adapter status (statu) are shared by the
 * request, tab-switch and countdown code. A Handler re-runs the countdown once a second while the
 * selected slot is less than a day from its start or end. The tab bar view moves between the
 * header and a pinned container as the list scrolls.
 */
package com.talsara.wodeshaoyang.activity.optimization;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.AppPaincProductTimesEntity;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.OptimizationRequestHelper;
import com.talsara.wodeshaoyang.data.optimization.OptimizationProdListBean;
import com.talsara.wodeshaoyang.data.optimization.TimelimitProductBean;
import com.talsara.wodeshaoyang.enums.PaincProductStatu;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.banner.HomeCarousel;

import app.callback.MenuItemCallback;

import app.chat3.ChatManager;

import app.optimization.TimeLimitProductAdapter;

import app.popup.SharePopup;

import app.strings.Messages;

import app.util.AppToast;
import util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.ViewStyles;

import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.binding.TimeLimitProListBinding;

import java.util.ArrayList;
import java.util.List;

public class TimelimitProListActivity extends BaseActivity {
    /**
     * binding
     */
    private TimeLimitProListBinding binding;
    /**
     * Unread chat count read in onResume; it sets the badge visibility and is handed to the
     * message menu item in showMoreItem.
     */
    private int msgNum = 0;


    /**
     * Header inflated in initHeadView and given to the list as its header view; it holds the
     * carousel, the three tabs and the countdown views.
     */
    private View topview;
    private LinearLayout panicbuyingAll;
    /**
     * One tab bar view that is moved between top_tabbar_container inside the header and
     * binding.topTabbarCopyContainer, which pins it while the list scrolls.
     */
    private View top_tabbar;
    private FrameLayout top_tabbar_container;
    private LinearLayout panicbuying_top_1;
    private TextView panicbuying_top_time_1;
    private TextView panicbuying_top_stat_1;
    private LinearLayout panicbuying_top_icdown_1;

    private LinearLayout panicbuying_top_2;
    private TextView panicbuying_top_time_2;
    private TextView panicbuying_top_stat_2;
    private LinearLayout panicbuying_top_icdown_2;

    private LinearLayout panicbuying_top_3;
    private TextView panicbuying_top_time_3;
    private TextView panicbuying_top_stat_3;
    private LinearLayout panicbuying_top_icdown_3;

    private TextView timeTopview;
    private TextView time_state_top1;
    private TextView state_top1;
    private TextView state_top3;
    private RelativeLayout state_top2;
    private TextView count_hourse;
    private TextView count_minute;
    private TextView count_second;

    /**
     * Slot start times in epoch milliseconds, set in setTimesData from the server's seconds
     * multiplied by 1000.
     */
    private long panicbuying_top_1_time;
    private long panicbuying_top_2_time;
    private long panicbuying_top_3_time;

    /**
     * Slot end times in epoch milliseconds, converted the same way as the start times.
     */
    private long panicbuying_top_1_endtime;
    private long panicbuying_top_2_endtime;
    private long panicbuying_top_3_endtime;
    /**
     * Ad list for the carousel, created in initHeadView; page-0 replies clear it only when times
     * is empty or new ads arrive.
     */
    List adv;
    private String share_txt;//分享文案
    private String share_url;//分享链接
    private String share_title;

    /**
     * 当前滚动的位置
     */
    private int scrollY = 0;
    /**
     * 当前所在Top
     */
    private int curTopId = R.id.panicbuying_top_1;
    /**
     * 顶部banner的高度，滚动超过该距离时顶部Item固定
     */
    private int topBannerHeight = 0;
    /**
     * 回到顶部的箭头显示条件  toTopIconY
     */
    private int toTopIconY = 0;

    /**
     * Zero-based page sent with each request; it advances only when a reply brings at least 10
     * rows, and is reset to 0 on refresh and on a tab switch.
     */
    private int mPage = 0;
    private TimeLimitProductAdapter mProductAdapter;

    /**
     * Rows handed to the adapter; page-0 replies clear it, each reply appends its rows, and item
     * clicks look up products here by position.
     */
    private List<OptimizationProdListBean> mDates;

    /**
     * 是否首次加载数据
     */
    private boolean isLoadFirst = true;

    //广告Banner
    private HomeCarousel mCarouselPager;

    /**
     * Entity of the selected slot, taken from a tab's tag or from setTimesData; the countdown
     * reads its open code when the timer reaches zero.
     */
    private AppPaincProductTimesEntity f_curTime;
    /**
     * Selected slot's start time in seconds, as text, sent as the request parameter; when it is
     * null or empty, handlerGoodsData selects tab 1 and clears the ads.
     */
    private String times;
    /**
     * Status of the selected slot, built with PaincProductStatu.fromCode and pushed to the
     * adapter.
     */
    private PaincProductStatu statu;

    //倒计时每秒刷新一次
    private final Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick re-enters setTopDataByTabId, which clears pending messages and posts the
            // next one only while under 24 hours remain, so the loop stops on its own in the other
            // cases.
            setTopDataByTabId(curTopId);
        }
    };


    /**
     * ============================================================================================
     *                                覆写父类
     * ============================================================================================
     */


    @Override
    public void setRootView() {
        // The binding must exist before setContentView and before every later method, all of which
        // reach views through it.
        binding = TimeLimitProListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        // The list must exist before initListView passes it to the adapter's constructor.
        mDates = new ArrayList<>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Must run first: setTopStateByTabId, initListView and onTopScroll all use the header
        // views and the carousel created here.
        initHeadView();//初始化头部视图和顶部TAB相关的
        initTheme();//设置界面的样式
        //设置TAB的显示状态
        setTopStateByTabId(curTopId);
        //设置ListView相关属性
        initListView();
        //设置LoadDataView的回调接口
        setLoadCallBack();
        //设置顶部滚动的监听
        onTopScroll();

        // The activity is the listener for both buttons; onClick tells them apart by view id.
        binding.topTitlebarBack.setOnClickListener(this);
        binding.ivExpand.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_titlebar_back) {//返回
            finish();
        } else if (id == R.id.iv_expand) {//更多菜单
            showMoreItem(binding.topTitlebarLayout);
        }
    }

    /**
     * 主题
     */
    private void initTheme() {
        // The title bar colours and icons come from the SkinTheme singleton.
        ViewStyles.applyIconBackgrounds(binding.publicTitleBarMlayout, null);
        SkinTheme.getInstance().setTitleBarBackground(mContext, binding.publicTitleBarMlayout, 0);
        ViewStyles.applyIconBackgrounds(binding.topTitlebarLayout, binding.topnavLine);
        binding.tvCenterTitle.setTextColor(SkinTheme.getInstance().getTitleTextColor());
        binding.topTitlebarBack.setImageDrawable(SkinTheme.getInstance().getBackDrawable());
        binding.ivExpand.setImageDrawable(SkinTheme.getInstance().getMoreDrawable());
    }

    @Override
    public void onDestroy() {
        // Removing pending messages stops a queued countdown tick from updating views after the
        // activity is destroyed.
        mCarouselPager.removeAllPages();
        super.onDestroy();
        mHander.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Carousel auto-scroll runs only between onResume and onPause.
        mCarouselPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCarouselPager.startAutoScroll();
        // The count is refreshed on each resume so the badge and the menu item match the chat
        // state after returning from another screen.
        msgNum = getMsgCenterCount();
        if (msgNum > 0) {
            binding.rightMsgNum.setVisibility(View.VISIBLE);
        } else {
            binding.rightMsgNum.setVisibility(View.GONE);
        }
    }

    private int getMsgCenterCount() {
        int mCount = ChatManager.getInstance().getUnreadCount();
        return mCount;
    }

    private ShareObj getShareObj() {
        ShareObj obj = null;
        // Returns null unless both the share link and the share text are non-empty; a missing
        // title falls back to the string resource and is kept in share_title for later calls.
        if (!TextTimeUtils.isEmpty(share_url) && !TextTimeUtils.isEmpty(share_txt)) {
            obj = new ShareObj();
            if (TextTimeUtils.isEmpty(share_title)) {
                share_title = getResources().getString(R.string.optimization__time_limit_products);
            }
            obj.setTitle(share_title);
            obj.setContent(share_txt);
            obj.setShareType(21);
            obj.setShareUrl(share_url);
        }
        return obj;
    }

    private void onTopScroll() {
        // Threshold for the back-to-top arrow, 1.5 screen heights; on a 1920 px screen it is 2880
        // px of scrolling.
        toTopIconY = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.50);
        //listview滚动的监听
        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Position is built by adding each dy delta, not read as an absolute offset, so it
                // must be reset to 0 whenever the content is replaced (clearTab, page-0 replies).
                scrollY += dy;
                // The bar is pinned once the scroll reaches the banner height. With a 400 px
                // banner it stays in the header at 399 and pins at 400; with no ads
                // topBannerHeight is 0, so any positive scroll pins it.
                if ((scrollY > 0) && (scrollY >= topBannerHeight)) {
                    // Both containers are emptied before addView because Android throws when a
                    // view that already has a parent is added again.
                    top_tabbar_container.removeAllViews();
                    binding.topTabbarCopyContainer.removeAllViews();
                    binding.topTabbarCopyContainer.addView(top_tabbar);
                } else {
                    binding.topTabbarCopyContainer.removeAllViews();
                    top_tabbar_container.removeAllViews();
                    top_tabbar_container.addView(top_tabbar);
                }
                // The arrow shows only past toTopIconY and hides again as the accumulated scroll
                // drops back below it.
                if (scrollY > toTopIconY) {//滚动距离超过阈值时显示回到顶部箭头
                    binding.meanUp.setVisibility(View.VISIBLE);

                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });



        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scrollY is not reset here; it comes back down only through the dy values
                // reported to onScrolled during the scroll.
                binding.autorefreshLayout.smoothScrollToPositionAt(0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 重置TAB
     */
    private void clearTab() {
        // Used on a tab switch: scroll tracking restarts at 0 and the tab bar goes back into the
        // header, to match the reloaded list.
        scrollY = 0;
        binding.topTabbarCopyContainer.removeAllViews();
        top_tabbar_container.removeAllViews();
        top_tabbar_container.addView(top_tabbar);
    }

    //设置top_tabbar的显示状态
    private void setTopStateByTabId(int id) {
        // All indicators are hidden first, then only the matching one is shown; for an id that is
        // not one of the three tabs, all stay hidden and curTopId is unchanged.
        panicbuying_top_icdown_1.setVisibility(View.INVISIBLE);
        panicbuying_top_icdown_2.setVisibility(View.INVISIBLE);
        panicbuying_top_icdown_3.setVisibility(View.INVISIBLE);
        if (id == R.id.panicbuying_top_1) {
            panicbuying_top_icdown_1.setVisibility(View.VISIBLE);
            curTopId = R.id.panicbuying_top_1;
        } else if (id == R.id.panicbuying_top_2) {
            panicbuying_top_icdown_2.setVisibility(View.VISIBLE);
            curTopId = R.id.panicbuying_top_2;
        } else if (id == R.id.panicbuying_top_3) {
            panicbuying_top_icdown_3.setVisibility(View.VISIBLE);
            curTopId = R.id.panicbuying_top_3;
        }
    }

    //时间
    private void setTopDataByTabId(int id) {
        // Every call hides the three state views, cancels any pending tick and obtains a new
        // Message, which countTime sends only when it wants another tick.
        state_top1.setVisibility(View.INVISIBLE);
        state_top2.setVisibility(View.INVISIBLE);
        state_top3.setVisibility(View.INVISIBLE);
        time_state_top1.setVisibility(View.VISIBLE);
        mHander.removeCallbacksAndMessages(null);
        Message msg = Message.obtain();
        if (id == R.id.panicbuying_top_1) {
            countTime(msg, panicbuying_top_1_time, panicbuying_top_1_endtime);
        } else if (id == R.id.panicbuying_top_2) {
            countTime(msg, panicbuying_top_2_time, panicbuying_top_2_endtime);
        } else if (id == R.id.panicbuying_top_3) {
            countTime(msg, panicbuying_top_3_time, panicbuying_top_3_endtime);

        }

    }

    private void countTime(Message msg, long time, long endtime) {
        // Three cases: start and end both past means ended; start in the future counts to the
        // start; start past and end in the future counts to the end. A difference of exactly 0
        // matches none of them, so only the slot label shows. Each getTimeContdown call reads the
        // clock again.
        if (getTimeContdown(time) < 0 && getTimeContdown(endtime) < 0) {//已结束
            time_state_top1.setVisibility(View.GONE);
            state_top1.setVisibility(View.VISIBLE);
        } else {
            if (getTimeContdown(time) > 0) { //距离开始
                time_state_top1.setText(getString(R.string.optimization_waiting_snap_up_title));
                long cg = getTimeContdown(time);
                // Beyond 24 hours (86,400,000 ms), coarse text is shown and nothing is scheduled.
                // Within 24 hours, HH:MM:SS is shown and the next tick is queued one second later.
                if (cg > 1000l * 3600 * 24) {
                    state_top3.setVisibility(View.VISIBLE);
                    state_top3.setText("还剩" + getDatePoor(cg));
                } else {
                    state_top2.setVisibility(View.VISIBLE);
                    timeTopview.setText("距开始");
                    //开始计时
                    startCounting(cg);
                    mHander.sendMessageDelayed(msg, 1000);
                }
            } else if (getTimeContdown(time) < 0 && getTimeContdown(endtime) > 0) {
                time_state_top1.setText(getString(R.string.optimization_snapping_up_title));
                long cg = getTimeContdown(endtime);
                if (cg > 1000l * 3600 * 24) {
                    state_top3.setVisibility(View.VISIBLE);
                    state_top3.setText("还剩" + getDatePoor(cg));
                } else {
                    state_top2.setVisibility(View.VISIBLE);
                    timeTopview.setText("距结束");
                    //开始计时
                    startCounting(cg);
                    mHander.sendMessageDelayed(msg, 1000);
                }
            }
        }
    }

    /**
     * 当前时间与目标时间的差时间差
     */
    public long getTimeContdown(long target) {//时间差
        // Positive while the target, in epoch milliseconds, is still ahead of the device clock;
        // negative once it has passed.
        long aa = target - System.currentTimeMillis();
        return aa;
    }

    /**
     * 根据时间差计算天时分
     */
    public String getDatePoor(Long timeContdown) {
        // Splits a millisecond span into days, hours and minutes and drops zero parts. For
        // 90,061,000 ms: 1 day (86,400,000), 3,661,000 left gives 1 hour, 61,000 left gives 1
        // minute, so the result is "1天1小时1分钟". A span under one minute returns an empty string.
        long i = 0; //初始化相减后的值

        Long day = timeContdown / (1000 * 24 * 3600);//天
        i = timeContdown / (1000 * 24 * 3600); //天
        Long hours = (timeContdown - i * (1000 * 24 * 3600)) / (1000 * 3600);//时
        i = timeContdown - i * (1000 * 3600 * 24) - hours * (1000 * 3600);
        Long mins = i / (1000 * 60);//分
        StringBuffer result = new StringBuffer();
        if (day > 0) {
            result.append(day).append("天");
        }
        if (hours > 0) {
            result.append(hours).append("小时");
        }
        if (mins > 0) {
            result.append(mins).append("分钟");
        }
        return result.toString();
    }

    public void startCounting(Long timeContdown) {
        // Days are computed but never shown; callers pass spans under 24 hours, so days is 0. For
        // 3,725,000 ms: 1 hour, 125,000 ms left gives 2 minutes, then 5 seconds, shown as "01",
        // "02", "05".
        long day = timeContdown / (1000 * 24 * 3600);//天
        Long hours = (timeContdown - day * (1000 * 24 * 3600)) / (1000 * 3600);//时
        Long mins = (timeContdown - day * (1000 * 24 * 3600) - hours * (1000 * 3600)) / (1000 * 60);//分
        Long sc = (timeContdown - day * (1000 * 24 * 3600) - hours * (1000 * 3600) - mins * (1000 * 60)) / 1000;//秒
        // Each field is zero-padded to two digits; values of 10 or more are shown as they are.
        if (hours == 0) {
            count_hourse.setText("00");
        } else if (hours > 0 && hours < 10) {
            count_hourse.setText("0" + hours);
        } else {
            count_hourse.setText("" + hours);
        }
        if (mins == 0) {
            count_minute.setText("00");
        } else if (mins > 0 && mins < 10) {
            count_minute.setText("0" + mins);
        } else {
            count_minute.setText("" + mins);
        }
        if (sc == 0) {
            count_second.setText("00");
        } else if (sc > 0 && sc < 10) {
            count_second.setText("0" + sc);
        } else {
            count_second.setText("" + sc);
        }
        // When less than one second is left, any non-zero open code on the slot becomes 1 and zero
        // stays 0. The adapter status is rebuilt from that code and the list is redrawn.
        if (hours == 0 && mins == 0 && sc == 0) {
            if (f_curTime != null) {
                int s = f_curTime.getOpen();
                if (s == 0) {
                    f_curTime.setOpen(0);
                } else {
                    f_curTime.setOpen(1);
                }
                // 重新构造更改过“状态”的对象
                statu = PaincProductStatu.fromCode(f_curTime.getOpen());
                mProductAdapter.setStatus(statu);
                binding.autorefreshLayout.notifyDataChanged();


            }
        }
    }

    @Override
    public void dispatchNetResponse(String cmdId, int errorId, String errorString, Object response) {
        super.dispatchNetResponse(cmdId, errorId, errorString, response);
        // The progress dialog and the refresh indicator are dismissed for every reply, before its
        // result is checked.
        cancelProgressDialog();
        binding.autorefreshLayout.onRefreshComplete();
        // Only replies with errorId 70402 are handled here. Of those, only cmdId "500" carrying a
        // TimelimitProductBean is treated as data; any other reply with that errorId is shown as a
        // load failure.
        if (errorId == 70402) {
            if (cmdId.equals("500")) {
                if (response != null && response instanceof TimelimitProductBean) {
                    TimelimitProductBean bean = (TimelimitProductBean) response;
                    binding.loadDataView.showSuccess();
                    // 加载数据成功
                    handlerGoodsData(bean);
                } else {
                    binding.autorefreshLayout.showLoadFailed();
                    // The first load fails with the full-page failure view (shown only on page 0);
                    // later loads fail with a toast instead.
                    if (isLoadFirst) {
                        loadFailure();
                    } else {
                        AppToast.show(mContext, Messages.getLoadFailedTip());
                    }
                }
            } else {
                binding.autorefreshLayout.showLoadFailed();
                if (isLoadFirst) {
                    loadFailure();
                } else {
                    AppToast.show(mContext, Messages.getLoadFailedTip());
                }
            }

        }
    }

    private void initHeadView() {
        // Inflated with no parent because the list adds it later through setHeaderView.
        topview = LayoutInflater.from(mContext).inflate(R.layout.timelinmit_headview, null);
        panicbuyingAll = (LinearLayout) topview.findViewById(R.id.panicbuying_top_all);
        top_tabbar = topview.findViewById(R.id.top_tabbar);
        top_tabbar_container = (FrameLayout) topview.findViewById(R.id.top_tabbar_container);
        panicbuying_top_1 = (LinearLayout) topview.findViewById(R.id.panicbuying_top_1);
        panicbuying_top_time_1 = (TextView) topview.findViewById(R.id.panicbuying_top_time_1);
        panicbuying_top_stat_1 = (TextView) topview.findViewById(R.id.panicbuying_top_stat_1);
        panicbuying_top_icdown_1 = (LinearLayout) topview.findViewById(R.id.panicbuying_top_icdown_1);

        panicbuying_top_2 = (LinearLayout) topview.findViewById(R.id.panicbuying_top_2);
        panicbuying_top_time_2 = (TextView) topview.findViewById(R.id.panicbuying_top_time_2);
        panicbuying_top_stat_2 = (TextView) topview.findViewById(R.id.panicbuying_top_stat_2);
        panicbuying_top_icdown_2 = (LinearLayout) topview.findViewById(R.id.panicbuying_top_icdown_2);

        panicbuying_top_3 = (LinearLayout) topview.findViewById(R.id.panicbuying_top_3);
        panicbuying_top_time_3 = (TextView) topview.findViewById(R.id.panicbuying_top_time_3);
        panicbuying_top_stat_3 = (TextView) topview.findViewById(R.id.panicbuying_top_stat_3);
        panicbuying_top_icdown_3 = (LinearLayout) topview.findViewById(R.id.panicbuying_top_icdown_3);

        time_state_top1 = (TextView) topview.findViewById(R.id.tv_top1);
        timeTopview = (TextView) topview.findViewById(R.id.tv_top2);
        state_top1 = (TextView) topview.findViewById(R.id.state_top1);
        state_top3 = (TextView) topview.findViewById(R.id.state_top3);

        state_top2 = (RelativeLayout) topview.findViewById(R.id.state_top2);
        count_hourse = (TextView) topview.findViewById(R.id.count_hourse);
        count_minute = (TextView) topview.findViewById(R.id.count_minute);
        count_second = (TextView) topview.findViewById(R.id.count_second);

        //轮播图
        adv = new ArrayList<>();
        // The carousel is built on the header and starts with the app-wide ad list; its image
        // height becomes the first pin threshold.
        mCarouselPager = new HomeCarousel(topview);
        //设置轮播视图
        mCarouselPager.setAds(mAppcation.getAppData().getmAdvList());
        topBannerHeight = mCarouselPager.getImageHeight();

    }

    public void setTopState(View view) {
        // Tapping the tab that is already selected does nothing, so no reload happens.
        if (curTopId == view.getId()) {
            return;
        }
        setTopStateByTabId(view.getId());
        // A tab's tag is the slot entity set by setTimesData. Before the first reply the tag is
        // null, and times and statu keep their old values.
        if (view.getTag() != null) {
            f_curTime = (AppPaincProductTimesEntity) view.getTag();
            if (f_curTime != null) {
                times = String.valueOf(f_curTime.getTime());
                statu = PaincProductStatu.fromCode(f_curTime.getOpen());

            }
        }
        mProductAdapter.setStatus(statu);
        // Setting the adapter again and resetting page and load state starts the slot from page 0;
        // mDates itself is cleared later, when the page-0 reply reaches handlerGoodsData.
        binding.autorefreshLayout.setAdapter(mProductAdapter);
        clearTab();
        mPage = 0;
        binding.autorefreshLayout.resetLoadStatus();
        reqData(true);
        return;
    }

    private void initListView() {
        //设置刷新模式
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mProductAdapter = new TimeLimitProductAdapter(mContext, mDates);
        binding.autorefreshLayout.setHeaderView(topview);
        binding.autorefreshLayout.setItemSpacing(1);
        binding.autorefreshLayout.setAdapter(mProductAdapter);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            /**
             * 加载更多
             */
            @Override
            public void onLoadMore() {
                // Requests mPage, which handlerGoodsData has already advanced after a full page.
                reqData(false);
            }

            /**
             * 刷新数据
             */
            @Override
            public void onRefresh() {
                // Clearing times asks for the default slot; the reply then selects tab 1 again and
                // clears the ads.
                mPage = 0;
                times = null;
                reqData(false);
            }
        });
        mProductAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the row position in the tag; the detail screen is given the
                // product id and the current slot's start time.
                int position = (Integer) v.getTag();
                OptimizationProdListBean entity = mDates.get(position);
                OptimizationProductDetailsActivity.laucnherTime(mContext, String.valueOf(entity.id), times);
            }
        });

        //点击顶部切换商品
        panicbuying_top_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopState(v);
            }
        });
        panicbuying_top_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopState(v);
            }
        });
        panicbuying_top_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopState(v);
            }
        });
        //显示加载中
        binding.loadDataView.showLoading();
        // The first request shows the page-level loading view instead of a dialog.
        reqData(false);
    }

    /**
     * 回调
     */
    private void setLoadCallBack() {
        // 点击重试
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                // Retry sends a request with a progress dialog and keeps the current mPage and
                // times.
                reqData(true);
            }
        });
    }

    private void reqData(boolean withdialog) {
        // Sends the slot start time (possibly null) and the page; the reply arrives in
        // dispatchNetResponse.
        OptimizationRequestHelper.getTimelimitIndex(this, times, mPage, withdialog);
    }

    /**
     * 加载失败
     */
    private void loadFailure() {
        // The full-page failure view is used only when no page has loaded yet.
        if (mPage == 0) {
            binding.loadDataView.showFailure();
        }
    }

    private void showMoreItem(View view) {
        List<OMenuItem> items = new ArrayList<>();
        // The second menu item carries the unread count from the last onResume; the callback
        // returns false for every item, and the share object may be null.
        items.add(MenuItemFactory.create(1002));
        OMenuItem msgItem = MenuItemFactory.create(1003);
        msgItem.setMsgNumber(msgNum);
        items.add(msgItem);
        MenuItemCallback callback;
        callback = new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        };
        SharePopup share = new SharePopup(this, items, callback);
        share.setShareObj(getShareObj());
        share.show(view);

    }

    /**
     * 处理三个时间段的数据
     */
    private void setTimesData(List list) {
        // Lists with fewer than three slots are ignored, and the earlier tab values stay. Each
        // slot sets its millisecond times, start label, status text and tab tag; the slot under
        // curTopId also sets times (in seconds), statu and f_curTime.
        if (list != null && list.size() >= 3) {
            AppPaincProductTimesEntity zero = (AppPaincProductTimesEntity) list.get(0);
            panicbuying_top_1_time = zero.getTime() * 1000L;
            panicbuying_top_1_endtime = zero.getEndtime() * 1000L;
            panicbuying_top_time_1.setText(DateUtils2.formatTime(zero.getTime() * 1000L));
            PaincProductStatu sta = PaincProductStatu.fromCode(zero.getOpen());
            if (sta != null) {
                panicbuying_top_stat_1.setText(sta.getLabel());
            }
            panicbuying_top_1.setTag(zero);

            if (curTopId == R.id.panicbuying_top_1) {
                statu = sta;
                // For tab 1, the status reaches the adapter here only when no slot was chosen yet,
                // which is checked before times is overwritten just below.
                if (TextTimeUtils.isEmpty(times)) {
                    mProductAdapter.setStatus(statu);
                }
                times = String.valueOf(zero.getTime());
                f_curTime = zero;
            }

            AppPaincProductTimesEntity one = (AppPaincProductTimesEntity) list.get(1);
            panicbuying_top_2_time = one.getTime() * 1000L;
            panicbuying_top_2_endtime = one.getEndtime() * 1000L;
            panicbuying_top_time_2.setText(DateUtils2.formatTime(one.getTime() * 1000L));
            PaincProductStatu sta1 = PaincProductStatu.fromCode(one.getOpen());
            if (sta1 != null) {
                panicbuying_top_stat_2.setText(sta1.getLabel());
            }
            panicbuying_top_2.setTag(one);
            if (curTopId == R.id.panicbuying_top_2) {
                times = String.valueOf(one.getTime());
                statu = sta1;
                f_curTime = one;
            }

            AppPaincProductTimesEntity two = (AppPaincProductTimesEntity) list.get(2);
            panicbuying_top_3_time = two.getTime() * 1000L;
            panicbuying_top_3_endtime = two.getEndtime() * 1000L;
            panicbuying_top_time_3.setText(DateUtils2.formatTime(two.getTime() * 1000L));
            PaincProductStatu sta2 = PaincProductStatu.fromCode(two.getOpen());
            if (sta2 != null) {
                panicbuying_top_stat_3.setText(sta2.getLabel());
            }
            panicbuying_top_3.setTag(two);
            if (curTopId == R.id.panicbuying_top_3) {
                times = String.valueOf(two.getTime());
                statu = sta2;
                f_curTime = two;
            }
        }
    }

    /**
     * 数据加载成功
     */
    public final void handlerGoodsData(TimelimitProductBean dataObj) {
        //处理返回的广告数据
        if (mPage == 0) {
            //加载数据
            mDates.clear();
            // Ads are cleared when no slot was requested or when new ads arrive; otherwise the
            // existing list is kept.
            boolean hasNewAds = dataObj.getAd() != null && dataObj.getAd().size() > 0;
            // With no slot chosen or with new ads in the reply, the old ads are dropped; otherwise
            // the current carousel list is kept.
            if (TextTimeUtils.isEmpty(times) || hasNewAds) {
                adv.clear();
            }
            if (hasNewAds) {
                adv.addAll(dataObj.getAd());
            }
            // Page-0 content replaces the header state, so scroll tracking restarts. With no ads
            // the carousel is hidden and the pin threshold becomes 0.
            scrollY = 0;
            if (!adv.isEmpty()) {
                topBannerHeight = mCarouselPager.getImageHeight();
                mCarouselPager.setAds(adv);
            } else {
                mCarouselPager.hide();
                topBannerHeight = 0;
            }
            // Share fields are only replaced by non-empty values, so values from an earlier reply
            // stay when a reply leaves them out.
            if (!TextTimeUtils.isEmpty(dataObj.getShare_txt())) {
                share_txt = dataObj.getShare_txt();
            }

            if (!TextTimeUtils.isEmpty(dataObj.getShare_url())) {
                share_url = dataObj.getShare_url();
            }
            if (!TextTimeUtils.isEmpty(dataObj.getShare_title())) {
                share_title = dataObj.getShare_title();
            }


        }
        //处理时间数据
        if (dataObj != null) {
            //如果首次参数为空
            if (TextTimeUtils.isEmpty(times)) {
                // Tab 1 must be selected before setTimesData so that it takes slot 0's start time
                // as times.
                curTopId = R.id.panicbuying_top_1;
                //处理点击切换效果
                setTopStateByTabId(curTopId);
            }
            panicbuyingAll.setVisibility(View.VISIBLE);
            // Slot times must be filled before setTopDataByTabId reads them to start the
            // countdown.
            setTimesData(dataObj.getTimes());
            setTopDataByTabId(curTopId);
        }
        //列表数据
        List<OptimizationProdListBean> productLists = dataObj.getProdlist();
        if (productLists != null) {
            // An empty first page shows the empty view on the first load and a toast afterwards;
            // other pages are appended to mDates.
            if (mPage == 0 && productLists.size() == 0) {
                if (isLoadFirst) {
                    binding.loadDataView.showEmpty();
                } else {
                    AppToast.show(mContext, Messages.getNoDataTip());
                }
            } else {
                //为适配器添加数据
                mDates.addAll(productLists);
            }
        } else {
            if (isLoadFirst) {
                binding.loadDataView.showEmpty();
            } else {
                AppToast.show(mContext, Messages.getNoDataTip());
            }
        }

        // Full pages hold 10 rows. Ten or more advance mPage and keep load-more enabled; a reply
        // with 7 rows calls loadMoreEnd and leaves mPage unchanged.
        if (productLists != null && productLists.size() >= 10) {
            mPage++;
            binding.autorefreshLayout.loadMoreComplete();
        } else {
            binding.autorefreshLayout.loadMoreEnd();
        }
        //通知数据改变
        binding.autorefreshLayout.notifyDataChanged();
        // 设置不是第一次加载
        isLoadFirst = false;

    }

}
