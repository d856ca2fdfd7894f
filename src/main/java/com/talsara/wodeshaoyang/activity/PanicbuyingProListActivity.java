/*
 * Shows a paginated list of flash-sale products under three time-slot tabs, with a countdown for
 * the selected slot. Startup inflates the binding, builds the header (tabs, ad carousel, countdown
 * views) and starts the first load. Each response goes through dispatchNetResponse to renderData,
 * which fills the tabs through bindTimes, restarts the countdown through refreshTabState and
 * appends products. currentKey, currentTab, currentTimes and pageNum are shared by the refresh,
 * load-more and tab-click paths and decide which slot and page the next request asks for. A
 * once-per-second Handler message keeps the countdown ticking while under a day remains.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Intent;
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
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.AppPaincProductEntity;
import com.talsara.wodeshaoyang.data.AppPaincProductTimesEntity;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.PaincProductBean;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.enums.PaincProductStatu;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter2.PanicBuyingAdapter;
import app.banner.HomeCarousel;
import app.binding.PanicBuyingListBinding;
import app.callback.MenuItemCallback;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util.AppToast;
import app.util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PanicbuyingProListActivity extends BaseActivity {
    /**
     * Time key of the selected slot, sent with every list request; null or empty means no slot is
     * chosen yet, so the next render falls back to the first tab and clears the ads.
     */
    public String currentKey;
    public PaincProductStatu currentStatus;
    public AppPaincProductTimesEntity currentTimes;

    /**
     * Slot start and end instants in milliseconds, converted from the seconds given by each times
     * entry in bindTimes and compared with System.currentTimeMillis by scheduleCountdown.
     */
    public long startTime1;
    public long endTime1;
    public long startTime2;
    public long endTime2;
    public long startTime3;
    public long endTime3;

    public String shareUrl;
    public String shareText;
    public String shareTitle;
    public String ruleUrl;
    public int msgNumber;

    public List<AppPaincProductEntity> productList;
    public List adList;

    public PanicBuyingAdapter adapter;

    /**
     * Holds the carousel image height, or 0 when there are no ads; the scroll listener uses it as
     * the offset at which the tab bar pins to the top.
     */
    public int adCount;
    /**
     * Running sum of vertical scroll deltas since the last page-0 render or tab switch, not a
     * value read from the RecyclerView.
     */
    public int scrollDistance;
    /**
     * Set to 1.5 screen heights in initScrollListener; the back-to-top button shows only past this
     * distance.
     */
    public int scrollThreshold = 0;

    /**
     * Zero-based page to request next; renderData advances it only after a full page, and a
     * refresh or tab switch resets it to 0.
     */
    public int pageNum = 0;
    /**
     * Holds the view id of the selected tab layout, so it can be compared directly with a clicked
     * view's getId().
     */
    public int currentTab = R.id.panicbuying_top_1;

    public PanicBuyingListBinding binding;

    public View headView;
    public LinearLayout topLayout;
    /**
     * One tab-bar view that moves between tabbarContainer in the header and the pinned copy
     * container, so it must be detached before each re-add.
     */
    public View topTabbar;
    public FrameLayout tabbarContainer;
    // 商品抢购时间
    public LinearLayout top1Layout;
    public TextView top1TimeText;
    public TextView top1StatusText;
    public LinearLayout top1Arrow;

    public LinearLayout top2Layout;
    public TextView top2TimeText;
    public TextView top2StatusText;
    public LinearLayout top2Arrow;

    public LinearLayout top3Layout;
    public TextView top3TimeText;
    public TextView top3StatusText;
    public LinearLayout top3Arrow;

    /**
     * Holds the hour/minute/second countdown; stateTop3Text shows the day-or-more text instead,
     * and stateTop1Text shows the ended state.
     */
    public RelativeLayout stateTop2Layout;

    public TextView stateTop3Text;
    public TextView hourText;
    public TextView minuteText;
    public TextView secondText;

    // 首次加载
    public boolean firstLoad = true;
    /**
     * Wraps the inflated header and shows the ads or hides itself on page-0 renders.
     */
    public HomeCarousel headerHolder;

    @Override
    public void initData() {
        super.initData();
        // The adapter is built on this list object in initListView, so renderData clears and
        // appends to it in place rather than replacing it.
        productList = new ArrayList<>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        // Must run before selectTopTab and initListView, which use the tab views, arrows and
        // header that it finds or inflates.
        initHeadView();
        initTheme();
        selectTopTab(currentTab);
        // Triggers the first network load, so the tab and layout setup above has to be done by
        // then.
        initListView();
        initLoadFailureCallback();
        initScrollListener();
        //返回事件
        binding.everydayShoppingTitleBar.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanicbuyingProListActivity.this.finish();
            }
        });
        binding.everydayShoppingTitleBar.rightExpandedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(binding.everydayShoppingTitleBar.navLayout);
            }
        });
        binding.everydayShoppingTitleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rule URL from the server yet, the tap does nothing.
                if (!TextTimeUtils.isEmptyOrNull(ruleUrl)) {
                    Intent intent = new Intent(PanicbuyingProListActivity.this, WebViewActivity.class);
                    intent.putExtra("uri_key", ruleUrl);
                    intent.putExtra("name", "抢购规则");
                    intent.putExtra("shareflag", false);
                    startActivity(intent);
                }
            }
        });
    }

    // 每秒刷新一次倒计时
    public final Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick redraws the selected tab, and refreshTabState queues the next tick only
            // when under a day remains.
            refreshTabState(currentTab);
        }
    };

    /**
     * Positive while the instant is still ahead and negative once it has passed; scheduleCountdown
     * picks its branch from the sign.
     */
    public long remainingMillis(long countdownPoint) {
        long now = System.currentTimeMillis();
        return countdownPoint - now;
    }

    @Override
    public void onDestroy() {
        // The handler outlives the activity, so its queued ticks are dropped here to stop updates
        // to destroyed views.
        super.onDestroy();
        // 1. 移除所有handler中未执行的消息和任务
        timerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Seconds are dropped and zero parts skipped; for example 90,061,000 ms gives 1 day, 1 hour
     * and 1 minute, "1天1小时1分钟", and under one minute yields an empty string.
     */
    public String formatRemaining(Long remainingMs) {
        // 1. 计算毫秒 → 天/时/分 的“组件”
        long days = remainingMs / (1000L * 60 * 60 * 24);
        long hours = (remainingMs - days * 1000L * 60 * 60 * 24) / (1000L * 60 * 60);
        long mins = (remainingMs - days * 1000L * 60 * 60 * 24 - hours * 1000L * 60 * 60) / (1000L * 60);

        // 2. 按中文格式拼字符串
        StringBuffer result = new StringBuffer();
        if (days > 0) {
            result.append(days);
            result.append("天");
        }
        if (hours > 0) {
            result.append(hours);
            result.append("小时");
        }
        if (mins > 0) {
            result.append(mins);
            result.append("分钟");
        }
        return result.toString();
    }

    /**
     * Splits the span the same way as formatRemaining but into the hour, minute and second fields;
     * for example 3,725,000 ms shows 01, 02, 05. Days are computed but never shown, because
     * scheduleCountdown only passes spans of up to one day.
     */
    public void updateCountdown(Long remainingMs) {
        // 1. 剩余 天/时/分/秒
        long days = remainingMs / (1000L * 60 * 60 * 24);
        long hours = (remainingMs - days * 1000L * 60 * 60 * 24) / (1000L * 60 * 60);
        long mins = (remainingMs - days * 1000L * 60 * 60 * 24 - hours * 1000L * 60 * 60) / (1000L * 60);
        long secs = (remainingMs - days * 1000L * 60 * 60 * 24 - hours * 1000L * 60 * 60 - mins * 1000L * 60) / 1000L;

        // 2. 时 / 分 / 秒 两位补零
        if (hours == 0) {
            hourText.setText("00");
        } else if (hours > 0 && hours < 10) {
            hourText.setText("0" + hours);
        } else {
            hourText.setText("" + hours);
        }
        if (mins == 0) {
            minuteText.setText("00");
        } else if (mins > 0 && mins < 10) {
            minuteText.setText("0" + mins);
        } else {
            minuteText.setText("" + mins);
        }
        if (secs == 0) {
            secondText.setText("00");
        } else if (secs > 0 && secs < 10) {
            secondText.setText("0" + secs);
        } else {
            secondText.setText("" + secs);
        }
        // 倒计时归零
        if (hours == 0 && mins == 0 && secs == 0 && currentTimes != null) {
            // 3. 计算当前生效状态
            int open = currentTimes.getOpen();
            // Any nonzero open code becomes 1, and 0 stays 0.
            if (open == 0) {
                open = 0;
            } else {
                open = 1;
            }
            currentTimes.setOpen(open);
            //修改标识状态
            currentStatus = PaincProductStatu.fromCode(currentTimes.getOpen());
            // 更新标志状态
            adapter.setStatus(currentStatus);
            // Redraws the rows so they pick up the status just given to the adapter.
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        }
    }

    @Override
    public void setRootView() {
        // Inflated here before initWidget, because every view access in this class goes through
        // binding.
        binding = PanicBuyingListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    //获取分享对象
    private ShareObj getShareObj() {
        // Returns null unless both a share URL and a share text came from the server, and those
        // arrive only on page-0 renders.
        ShareObj localShareObj = null;
        if (!TextTimeUtils.isEmptyOrNull(shareUrl) && !TextTimeUtils.isEmptyOrNull(shareText)) {
            localShareObj = new ShareObj();
            if (TextTimeUtils.isEmptyOrNull(shareTitle)) {
                // The default title is written back into the field, so later calls skip this
                // branch.
                shareTitle = getResources().getString(R.string.title_every_day_buy);
            }
            localShareObj.setTitle(shareTitle);
            localShareObj.setContent(shareText);
            localShareObj.setShareType(13);
            localShareObj.setShareUrl(shareUrl);
        }
        return localShareObj;
    }


    /**
     * 初始化标题栏主题
     */
    private void initTheme() {
        //设置布局的背景色
        ViewStyles.applyIconBackgrounds(binding.publicTitleBarLayout, null);
        // Sets the title bar layout to the default top-bar height before the icons and colors
        // below are applied.
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.publicTitleBarLayout) ;
        // 设置标题栏图标
        binding.everydayShoppingTitleBar.centerTitleIcon.setImageDrawable(SkinTheme.getInstance().getPanicTitleIcon());
        //设置返回图标
        binding.everydayShoppingTitleBar.leftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        //设置 更多图标
        binding.everydayShoppingTitleBar.rightExpandedIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());

        ViewStyles.applyIconBackgrounds(binding.everydayShoppingTitleBar.navLayout, binding.everydayShoppingTitleBar.topnavLine);

        ViewStyles.applyThemeTextColor(binding.everydayShoppingTitleBar.rightText);
    }

    @Override
    public void dispatchNetResponse(String errCode,int responseId,String errMsg,Object obj) {
        // The progress dialog and the pull-to-refresh or load-more spinner are stopped for every
        // response, even ones with another id.
        cancelProgressDialog();
        binding.autoRefreshLayout.finishLoading();
        if(responseId == 4128) {
            // Only errCode "500" together with a PaincProductBean payload counts as success; any
            // other code or payload type takes the failure path below.
            if (errCode.equals("500")) {
                if (obj instanceof PaincProductBean) {
                    PaincProductBean data = (PaincProductBean) obj;
                    // 隐藏加载任何页面
                    binding.loadDataView.hideAll();
                    renderData(data);
                } else {
                    binding.autoRefreshLayout.showLoadFailed();
                    if (firstLoad) {
                        // The first load gets a full-page failure view (on page 0); later loads
                        // only get a toast.
                        loadFailure();
                    } else {
                        AppToast.showShort(mContext, Messages.loadDataFailed());
                    }
                }
            } else {
                // 加载失败
                binding.autoRefreshLayout.showLoadFailed();
                if (firstLoad) {
                    loadFailure();
                } else {
                    AppToast.showShort(mContext, Messages.loadDataFailed());
                }
            }
        }
    }

    /**
     * pageNum and currentKey are read at call time, so callers set them before calling.
     */
    public final void loadPanicProList(boolean showLoading) {
        RemoteRequestHelper.getPanicProList(PanicbuyingProListActivity.this,pageNum,currentKey,showLoading);
    }

    /**
     * Needs at least three slots and silently ignores shorter or null lists, leaving the tabs as
     * they were. Entry times are in seconds and scaled by 1000 for the countdown fields.
     */
    public final void bindTimes(List<AppPaincProductTimesEntity> times) {
        if (times == null || times.size() < 3) {
            return;
        }
        AppPaincProductTimesEntity item = times.get(0);
        startTime1 = item.getTime() * 1000;
        endTime1 = item.getEndtime() * 1000;
        // The tag is read back by setTopState when this tab is tapped.
        top1TimeText.setText(DateUtils2.formatRelativeDay(item.getTime() * 1000));
        PaincProductStatu fromCode = PaincProductStatu.fromCode(item.getOpen());
        if (fromCode != null) {
            top1StatusText.setText(fromCode.getLabel());
        }
        top1Layout.setTag(item);
        if (currentTab == R.id.panicbuying_top_1) {
            currentStatus = fromCode;
            // The adapter status is set here only on a fresh load where no slot key exists yet;
            // tab switches set it in setTopState.
            if (TextTimeUtils.isEmptyOrNull(currentKey)) {
                adapter.setStatus(currentStatus);
            }
            // Only the selected tab's entry becomes current, which makes the server's time for
            // that slot the key for the following page requests.
            currentKey = String.valueOf(item.getTime());
            currentTimes = item;
        }

        AppPaincProductTimesEntity item2 = times.get(1);
        startTime2 = item2.getTime() * 1000;
        endTime2 = item2.getEndtime() * 1000;
        top2TimeText.setText(DateUtils2.formatRelativeDay(item2.getTime() * 1000));
        PaincProductStatu fromCode2 = PaincProductStatu.fromCode(item2.getOpen());
        if (fromCode2 != null) {
            top2StatusText.setText(fromCode2.getLabel());
        }
        top2Layout.setTag(item2);
        if (currentTab == R.id.panicbuying_top_2) {
            currentKey = String.valueOf(item2.getTime());
            currentStatus = fromCode2;
            currentTimes = item2;
        }

        AppPaincProductTimesEntity item3 = times.get(2);
        startTime3 = item3.getTime() * 1000;
        endTime3 = item3.getEndtime() * 1000;
        top3TimeText.setText(DateUtils2.formatRelativeDay(item3.getTime() * 1000));
        PaincProductStatu fromCode3 = PaincProductStatu.fromCode(item3.getOpen());
        if (fromCode3 != null) {
            top3StatusText.setText(fromCode3.getLabel());
        }
        top3Layout.setTag(item3);
        if (currentTab == R.id.panicbuying_top_3) {
            currentKey = String.valueOf(item3.getTime());
            currentStatus = fromCode3;
            currentTimes = item3;
        }
    }

    public final void refreshTabState(int currentTab) {
        // 只保留一个待执行的倒计时
        timerHandler.removeCallbacksAndMessages(null);
        // Everything is hidden first so that scheduleCountdown shows exactly one of the three
        // state views.
        stateTop1Text.setVisibility(View.INVISIBLE);
        stateTop2Layout.setVisibility(View.INVISIBLE);
        stateTop3Text.setVisibility(View.INVISIBLE);
        titleText.setVisibility(View.VISIBLE);
        // A fresh message each time, because the previous one was either delivered or removed just
        // above.
        Message message = Message.obtain();
        if (currentTab == R.id.panicbuying_top_1) {
            scheduleCountdown(message, startTime1, endTime1);
        } else if (currentTab == R.id.panicbuying_top_2) {
            scheduleCountdown(message, startTime2, endTime2);
        } else if (currentTab == R.id.panicbuying_top_3) {
            scheduleCountdown(message, startTime3, endTime3);
        }
    }

    /**
     * Picks one of three states: both instants passed shows the ended view, start ahead counts
     * down to the start, and between start and end counts down to the end. Spans over 86,400,000
     * ms (one day) get a static text with no tick queued, so the display only changes on the next
     * redraw.
     */
    public final void scheduleCountdown(Message message, long startTime, long endTime) {
        if (remainingMillis(startTime) < 0 && remainingMillis(endTime) < 0) {
            titleText.setVisibility(View.GONE);
            stateTop1Text.setVisibility(View.VISIBLE);
        } else if (remainingMillis(startTime) > 0) {
            // 未开始进行倒计时
            titleText.setText(getString(R.string.panic_buying_list_start_title));
            long milliSeconds = remainingMillis(startTime);
            if (milliSeconds > 86400000L) {
                stateTop3Text.setVisibility(View.VISIBLE);
                stateTop3Text.setText("还剩" + formatRemaining(milliSeconds));
            } else {
                stateTop2Layout.setVisibility(View.VISIBLE);
                updateCountdown(milliSeconds);
                // Queues the next one-second tick, which redraws through refreshTabState.
                timerHandler.sendMessageDelayed(message, 1000);
            }
        } else if (remainingMillis(startTime) < 0 && remainingMillis(endTime) > 0) {
            // 正在进行中进行倒计时
            titleText.setText(getString(R.string.panic_buying_list_end_title));
            long milliSeconds = remainingMillis(endTime);
            if (milliSeconds > 86400000L) {
                stateTop3Text.setVisibility(View.VISIBLE);
                stateTop3Text.setText("还剩" + formatRemaining(milliSeconds));
            } else {
                stateTop2Layout.setVisibility(View.VISIBLE);
                updateCountdown(milliSeconds);
                timerHandler.sendMessageDelayed(message, 1000);
            }
        }
    }

    /**
     * Ids that match none of the three tabs hide all arrows and leave this.currentTab unchanged.
     */
    public final void selectTopTab(int currentTab) {
        top1Arrow.setVisibility(View.INVISIBLE);
        top2Arrow.setVisibility(View.INVISIBLE);
        top3Arrow.setVisibility(View.INVISIBLE);
        if (currentTab == R.id.panicbuying_top_1) {
            top1Arrow.setVisibility(View.VISIBLE);
            this.currentTab = R.id.panicbuying_top_1;
        } else if (currentTab == R.id.panicbuying_top_2) {
            top2Arrow.setVisibility(View.VISIBLE);
            this.currentTab = R.id.panicbuying_top_2;
        } else if (currentTab == R.id.panicbuying_top_3) {
            top3Arrow.setVisibility(View.VISIBLE);
            this.currentTab = R.id.panicbuying_top_3;
        }
    }

    /**
     * Heading above the countdown, switched between the "starts in" and "ends in" strings.
     */
    public TextView titleText;
    public TextView stateTop1Text;

    public void initHeadView() {
        // Inflated without a parent because initListView gives it to the refresh layout as the
        // list header.
        headView = LayoutInflater.from(mContext).inflate(R.layout.cls_panicbuying_headview, null);
        topLayout = (LinearLayout) headView.findViewById(R.id.panicbuying_top_all);

        topTabbar = headView.findViewById(R.id.top_tabbar);
        tabbarContainer = (FrameLayout) headView.findViewById(R.id.top_tabbar_container);

        // 商品抢购时间
        top1Layout = (LinearLayout) headView.findViewById(R.id.panicbuying_top_1);
        top1TimeText = (TextView) headView.findViewById(R.id.panicbuying_top_time_1);
        top1StatusText = (TextView) headView.findViewById(R.id.panicbuying_top_stat_1);
        top1Arrow = (LinearLayout) headView.findViewById(R.id.panicbuying_top_icdown_1);
        top2Layout = (LinearLayout) headView.findViewById(R.id.panicbuying_top_2);
        top2TimeText = (TextView) headView.findViewById(R.id.panicbuying_top_time_2);
        top2StatusText = (TextView) headView.findViewById(R.id.panicbuying_top_stat_2);
        top2Arrow = (LinearLayout) headView.findViewById(R.id.panicbuying_top_icdown_2);
        top3Layout = (LinearLayout) headView.findViewById(R.id.panicbuying_top_3);
        top3TimeText = (TextView) headView.findViewById(R.id.panicbuying_top_time_3);
        top3StatusText = (TextView) headView.findViewById(R.id.panicbuying_top_stat_3);
        top3Arrow = (LinearLayout) headView.findViewById(R.id.panicbuying_top_icdown_3);

        titleText = (TextView) headView.findViewById(R.id.tv_top1);
        stateTop1Text = (TextView) headView.findViewById(R.id.state_top1);
        stateTop2Layout = (RelativeLayout) headView.findViewById(R.id.state_top2);
        stateTop3Text = (TextView) headView.findViewById(R.id.state_top3);
        hourText = (TextView) headView.findViewById(R.id.count_hourse);
        minuteText = (TextView) headView.findViewById(R.id.count_minute);
        secondText = (TextView) headView.findViewById(R.id.count_second);

        // Created here so renderData can clear and append ads to it on every page-0 render.
        adList = new ArrayList<>();
        headerHolder = new HomeCarousel(headView);
    }

    public final void initScrollListener() {
        // For example a 1920-pixel-high screen gives a threshold of 2880.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollDistance += dy;
                // Past the carousel height the tab bar moves into the pinned copy container above
                // the list; otherwise it goes back into the header. Both containers are cleared
                // first, because a view that already has a parent cannot be added to another.
                if (scrollDistance > 0 && scrollDistance >= adCount) {
                    tabbarContainer.removeAllViews();
                    binding.topTabbarCopyContainer.removeAllViews();
                    binding.topTabbarCopyContainer.addView(topTabbar);
                } else {
                    binding.topTabbarCopyContainer.removeAllViews();
                    tabbarContainer.removeAllViews();
                    tabbarContainer.addView(topTabbar);
                }
                if (scrollDistance > scrollThreshold) {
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
                // Scrolling back up through onScrolled would also hide the button; it is hidden
                // right away here.
                binding.autoRefreshLayout.smoothScrollToPositionAt(0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    public final void initListView() {
        // BOTH turns on pull-to-refresh and load-more, wired to the two callbacks below.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        adapter = new PanicBuyingAdapter(mContext, productList);
        binding.autoRefreshLayout.setHeaderView(headView);
        binding.autoRefreshLayout.setItemSpacing(1);
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                loadPanicProList(false);
            }

            @Override
            public void onRefresh() {
                // A refresh clears the slot key so the response decides the tab again and resets
                // the ads.
                pageNum = 0;
                currentKey = null;
                loadPanicProList(false);
            }
        });

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is expected to tag each row view with its list position.
                int position = (int) v.getTag();
                AppPaincProductEntity itemBean = productList.get(position);
                // The selected slot key goes along so the detail screen knows the slot.
                ProductDetailsActivity.laucnher(mContext, String.valueOf(itemBean.getId()), 1, currentKey);
            }
        });
        top1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopState(v);
            }
        });

        top2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopState(v);
            }
        });

        top3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopState(v);
            }
        });
        // 加载数据
        binding.loadDataView.showLoading();
        // showLoadingDialog is false because loadDataView already shows its own loading state.
        loadPanicProList(false);
    }

    /**
     * 展示更多菜单（分享、消息）
     */
    private void showMoreItem(View topBar) {
        List<OMenuItem> list = new ArrayList<OMenuItem>();
        list.add(MenuItemFactory.createMenuItem(1002));
        OMenuItem m5 = MenuItemFactory.createMenuItem(1003);
        // Only the second menu item carries the unread message count.
        m5.setMsgNumber(msgNumber);
        list.add(m5);
        // The callback returns false for every item and does nothing else.
        SharePopup popupMenu = new SharePopup(this, list, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        });
        // May receive null from getShareObj when no share data has loaded.
        popupMenu.showShareLists(getShareObj());
        popupMenu.togglePopup(topBar);
    }

    public final void initLoadFailureCallback() {
        // 加载失败处理事件
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {

            @Override
            public void onclick() {
                // A retry shows the progress dialog, unlike the initial load.
                loadPanicProList(true);
            }
        });
    }

    /**
     * The failure page is shown only when nothing has been paged in yet; later pages keep the
     * loaded list on screen.
     */
    private void loadFailure() {
        // 加载失败
        if (pageNum == 0) {
            binding.loadDataView.showFailure();
        }
    }


    /**
     * On page 0 it replaces the list and reloads the ads and share data; it then rebinds the tabs,
     * restarts the countdown and appends the products. Paging stays open only when at least 10
     * products arrived.
     */
    public final void renderData(PaincProductBean data) {
        if (data == null) {
            return;
        }
        // 首次加载，根据响应内容，添加头部数据
        if (pageNum == 0) {
            // Page 0 replaces the list; later pages append to it.
            productList.clear();
            // 未指定场次时清除广告
            if (TextTimeUtils.isEmptyOrNull(currentKey)) {
                // With a slot key set (a tab switch), the earlier ads are kept and this page's ads
                // are appended to them.
                adList.clear();
            }
            if (data.getAd() != null && data.getAd().size() > 0) {
                adList.addAll(data.getAd());
            }
            // The header is rebuilt, so the scroll offset that drives tab-bar pinning starts again
            // from the top.
            scrollDistance = 0;
            if (!adList.isEmpty()) {
                // Read before setAds so the pinning threshold matches the carousel height.
                adCount = headerHolder.getImageHeight();
                headerHolder.setAds(adList);
            } else {
                headerHolder.hide();
                adCount = 0;
            }
            // 分享及规则内容
            if (!TextTimeUtils.isEmptyOrNull(data.getShare_txt())) {
                // Empty values keep the previous share and rule data rather than clearing it.
                shareText = data.getShare_txt();
            }
            if (!TextTimeUtils.isEmptyOrNull(data.getRule_url())) {
                ruleUrl = data.getRule_url();
            }
            if (!TextTimeUtils.isEmptyOrNull(data.getShare_url())) {
                shareUrl = data.getShare_url();
            }
            if (!TextTimeUtils.isEmptyOrNull(data.getShareTitle())) {
                shareTitle = data.getShareTitle();
            }
        }
        // With no slot chosen, the first tab is forced before bindTimes, so bindTimes takes tab
        // 1's entry as current.
        if (TextTimeUtils.isEmptyOrNull(currentKey)) {
            currentTab = R.id.panicbuying_top_1;
            selectTopTab(currentTab);
        }
        topLayout.setVisibility(View.VISIBLE);
        bindTimes(data.getTimes());
        // Must follow bindTimes, which fills the start and end times this reads.
        refreshTabState(currentTab);

        List<AppPaincProductEntity> list = data.getProdlist();
        if (list != null) {
            // An empty first page shows the no-data view on the first load and a toast later; an
            // empty later page adds nothing.
            if (pageNum == 0 && list.size() == 0) {
                // 首次加载
                if (firstLoad) {
                    binding.loadDataView.showNoData();
                } else {
                    AppToast.showShort(mContext, Messages.noData());
                }
            } else {
                productList.addAll(list);
            }
        } else {
            // 首次加载
            if (firstLoad) {
                binding.loadDataView.showNoData();
            } else {
                AppToast.showShort(mContext, Messages.noData());
            }
        }
        // Fewer than 10 items, or a null list, is treated as the last page. For example a 10-item
        // page moves pageNum from 0 to 1.
        if (list != null && list.size() >= 10) {
            // 设置可以加载更多
            pageNum++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
        // After any successful render, later failures and empty results show toasts instead of
        // full-page views.
        firstLoad = false;
    }

    /**
     * Switching to another slot resets paging and the header, then reloads page 0 for that slot's
     * key.
     */
    public  void setTopState(View v) {
        // Tapping the tab that is already selected does nothing.
        if (currentTab == (v.getId())) {
            return;
        }
        selectTopTab(v.getId());
        // The tag is empty until bindTimes has run, and then the previous key and status are kept.
        if (v.getTag() != null) {
            currentTimes = (AppPaincProductTimesEntity) v.getTag();
            if (currentTimes != null) {
                currentKey = String.valueOf(currentTimes.getTime());
                currentStatus = PaincProductStatu.fromCode(currentTimes.getOpen());
            }
        }
        adapter.setStatus(currentStatus);
        // Setting the adapter again makes the list pick up the new status before the reload.
        binding.autoRefreshLayout.setAdapter(adapter);
        // Puts the tab bar back in the header, because the list starts again from the top.
        resetAdView();
        pageNum = 0;
        binding.autoRefreshLayout.showLoading();
        loadPanicProList(true);
    }

    /**
     * Clears both containers before adding, because topTabbar may still be attached to either one.
     */
    public final void resetAdView() {
        scrollDistance = 0;
        binding.topTabbarCopyContainer.removeAllViews();
        tabbarContainer.removeAllViews();
        tabbarContainer.addView(topTabbar);
    }
}
