/*
 * Drives a lucky-draw home page as a fragment that fetches one index payload through LuckHelper
 * and flattens it into floorList, a single list of typed floor entities for a refreshable
 * recycler. bindIndexData fills the header (ad carousel, winner banner, seven-day check-in strip)
 * and then appends a wish, lottery or sign section per enabled menu_set entry. Each section is a
 * head, its items and an optional footer; footer clicks request further pages, and the append
 * methods splice new rows into floorList at recorded end indices. dispatchNetResponse routes every
 * LuckHelper result by request type, and a one-second Handler loop asks the adapter to refresh
 * countdowns while the fragment is resumed.
 */
package app.luck.page;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.luck.LuckCJDetailActivity;
import com.talsara.wodeshaoyang.activity.luck.LuckDBDetailActivity;
import com.talsara.wodeshaoyang.activity.luck.LuckMainActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.LuckHelper;
import com.talsara.wodeshaoyang.data.luck.LuckFloorDataEntity;
import com.talsara.wodeshaoyang.data.luck.LuckIndexBean;
import com.talsara.wodeshaoyang.data.luck.LuckLotteryItemBean;
import com.talsara.wodeshaoyang.data.luck.LuckSignItem;
import com.talsara.wodeshaoyang.data.luck.LuckWishHeadItem;
import com.talsara.wodeshaoyang.data.luck.LuckWishItemBean;
import com.talsara.wodeshaoyang.data.luck.MenuSetBean;
import com.talsara.wodeshaoyang.data.luck.SignActItemBean;
import com.talsara.wodeshaoyang.enums.LuckTemplateType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.ViewStyles;

import app.luck.BannerAdapter;
import app.luck.LuckFloorAdapter;
import app.luck.SignDayAdapter;

import app.strings.Messages;

import app.popup.SharePopup;

import app.banner.BalanceAdView;

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;

import app.map.MessageUtils;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.binding.LuckIndexHeadBinding;
import app.binding.LuckRecentRecordBinding;

public class LuckMainFragment extends BaseFragment {
    // 打卡
    private static final int LUCK_SIGNDAY = 73731;
    // 首页初始化
    private static final int LUCK_INDEX = 73728;
    // 加载更多许愿
    private static final int LUCK_LOADMORE_WISH = 73736;
    // 大转盘加载更多
    private static final int LUCK_LOADMORE_LOTTERY = 73737;
    // 签到加载更多
    private static final int LUCK_LOADMORE_SIGN = 73751;
    // 来源：2时隐藏标题栏，1时隐藏返回按钮
    public int from;
    public LuckMainActivity luckActivity;// 与LuckMainActivity交互
    public LuckRecentRecordBinding binding;
    public List floorList;                // 页面楼层集合
    public LuckFloorAdapter floorAdapter; // 楼层数据适配器
    public BalanceAdView adsAdapter;                          // 首页广告图幻灯片适配器
    /**
     * Page counters sent with the next load-more request; each starts at 0 on every bind and goes
     * up by one whenever a section or an appended batch holds at least 3 items, so after a full
     * first batch the next request asks for page 1.
     */
    public int wishPage, lotteryPage, signPage;             // 许愿、大转盘、签到楼层加载页数
    public LuckIndexBean indexBean;                          // 首页数据实体
    public LuckIndexHeadBinding headerBinding;
    public List signList;//签到的list
    public SignDayAdapter signAdapter;
    /**
     * Seconds the device clock is ahead of the server clock, passed to the floor adapter; it keeps
     * its previous value when the payload carries no positive now_time.
     */
    public long timeOffset;// 服务器时间差
    public LoginBean loginBean;

    /**
     * userVisible and dataLoaded together gate the first index request, so it is sent once, either
     * at view creation or at the first time the fragment becomes visible.
     */
    public boolean userVisible;
    public boolean dataLoaded;

    /**
     * Created on the thread that constructs the fragment and used only to repost refreshRunnable.
     */
    public Handler handler = new Handler();
    /**
     * Positions in floorList just past the last item of each section, which is also where that
     * section's footer sits and where appended items go; -1 means the section is absent or empty,
     * and because -1 is never greater than a real position it is never shifted by the other
     * sections' inserts or removals.
     */
    public int lotteryEnd = -1, wishEnd = -1, signEnd = -1;

    public LuckMainFragment() {
        // Required empty public constructor
    }

    public static LuckMainFragment newInstance() {
        LuckMainFragment fragment = new LuckMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static LuckMainFragment newInstanceFrom(int from) {
        LuckMainFragment fragment = new LuckMainFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    private void showShareDialog(View v) {
        // Sharing needs a loaded index with a non-empty share_url; otherwise only a toast is
        // shown.
        if (indexBean == null || TextTimeUtils.isEmptyOrNull(indexBean.getShare_url())) {
            MessageUtils.showToastText(mContext, "暂时无法分享");
            return;
        }
        // The callback always returns false.
        MenuItemCallback mCallBack = new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem items, int flag) {
                return false;
            }
        };
        SharePopup mPopup = new SharePopup(((BaseActivity) mContext), null, mCallBack);
        mPopup.showShareLists(getShareObj());
        mPopup.togglePopup(v);
    }

    private void getIndexData() {
        LuckHelper.getLuckIndexInfo(this, (loginBean == null ? null : loginBean.id));
    }

    /**
     * Copies the share fields of indexBean into a ShareObj; with no index the object is returned
     * unfilled.
     */
    private ShareObj getShareObj() {
        ShareObj obj = new ShareObj();
        if (indexBean != null) {
            obj.setTitle(indexBean.getShare_title());
            obj.setContent(indexBean.getShare_desc());
            obj.setImgUrl(indexBean.getShare_img());
            obj.setShareUrl(indexBean.getShare_url());
            obj.setShareType(1112);
        }
        return obj;
    }

    private void initTitleBar() {
        if (from == 2) {
            binding.title.rootLayout.setVisibility(View.GONE);
        } else if (from == 1) {
            binding.title.baseTitlebarLeftMain.setVisibility(View.INVISIBLE);
        }
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // The spacer view gets the real status bar height only in translucent themes, so the
            // title row is not drawn under the status bar; otherwise it collapses to zero height.
            binding.title.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.title.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.title.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.title.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        ViewStyles.applyIconBackgrounds(binding.title.publicTitleBarLayoutStabar, binding.title.baseTitlebarLine);
        ViewStyles.applyIconBackgrounds(binding.title.publicTitleBarLayout, binding.title.baseTitlebarLine);
        binding.title.baseTitlebarCenterTxt.setText(getString(R.string.luck_main_title));
        ViewStyles.applyThemeTextColor(binding.title.baseTitlebarCenterTxt);
        ViewStyles.applyThemeTextColor(binding.title.baseTitlebarRightTxt);
        binding.title.baseTitlebarLeftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.title.baseTitlebarLeftMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        binding.title.baseTitlebarRightIcon.setVisibility(View.VISIBLE);
        binding.title.baseTitlebarRightIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());

        binding.title.baseTitlebarRightMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(v);
            }
        });

        // Starts as a no-op; dispatchNetResponse replaces it with a retry handler after a failed
        // index load.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
            }
        });

    }

    private void initView() {
        // Arguments are read before initTitleBar, because that method branches on from.
        if (getArguments() != null) {
            from = getArguments().getInt("from", 0);
        }
        loginBean = BaseApplication.getInstance().getLoginBean();
        initTitleBar();

        floorList = new ArrayList<>();
        // floorList is created as an ArrayList just above, so this cast always holds.
        floorAdapter = new LuckFloorAdapter(mContext, (ArrayList<LuckFloorDataEntity>) floorList, getChildFragmentManager());

        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setLoadMoreFinishLabel("已经到底了~");
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setAdapter(floorAdapter);
        binding.autoRefreshLayout.notifyAdapterDataChanged();

        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh() {
                // A pull-down re-requests the whole index, and bindIndexData then rebuilds
                // floorList from scratch.
                pullDown();
            }
        });

        floorAdapter.setListener(new LuckFloorAdapter.OnFloorActionListener() {
            @Override
            public void onTreasureFooterClick() {
                showProgressDialog();
                loadMoreWish();
            }

            @Override
            public void onSignFooterClick() {
                showProgressDialog();
                loadMoreSign();
            }

            @Override
            public void onLuckItemClick(LuckFloorDataEntity obj) {
                // Each click handler casts getData to the bean type its template was built with in
                // the add and append methods, so the template code and the data type must stay
                // paired.
                LuckLotteryItemBean bean = (LuckLotteryItemBean) obj.getData();
                LuckCJDetailActivity.launcher(mContext, bean.id);
            }

            @Override
            public void onTreasureItemClick(LuckFloorDataEntity obj) {
                LuckWishItemBean bean = (LuckWishItemBean) obj.getData();
                LuckDBDetailActivity.launcher(mContext, bean.id);
            }


            @Override
            public void onSignItemClick(LuckFloorDataEntity obj) {
                SignActItemBean bean = (SignActItemBean) obj.getData();
                // Sign items without a url do nothing on click.
                if (!TextTimeUtils.isEmptyOrNull(bean.url)) {
                    Bundle b = new Bundle();
                    b.putString("uri_key", bean.url);
                    b.putBoolean("shareflag", false);
                    b.putString("name", "签到");
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, b);
                }
            }

            @Override
            public void onLuckFooterClick() {
                showProgressDialog();
                loadMoreLottery();
            }
        });

        initHeader();
    }

    private void pullDown() {
        getIndexData();
    }

    // 表头初始化
    public final void initHeader() {
        // The header is inflated without a parent and attached here; bindIndexData later detaches
        // it when all three header blocks end up hidden.
        headerBinding = LuckIndexHeadBinding.inflate(LayoutInflater.from(mContext), null, false);
        binding.autoRefreshLayout.setHeaderView(headerBinding.getRoot());
        adsAdapter = new BalanceAdView(headerBinding.balanceAdLayout);
        // Derived from screen width at a 570:750 ratio, so a 1080 px wide screen gives 820; the
        // value is assigned to the width of luckAdLy.
        int adheight = (int) (NavigationBarUtils.getScreenWidth(mContext) * 570f / 750f);
        headerBinding.luckAdLy.getLayoutParams().width = adheight;
        headerBinding.luckAdLy.setVisibility(View.VISIBLE);
        int theme = mContext.getColor(R.color.transparent_A8);
        int cornerRadius = NavigationBarUtils.dpToPx(mContext, 15);
        headerBinding.luckAdLy.setBackground(DrawableFactory.createRoundDrawable(theme, 0, theme, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius));

        //签到的的选项卡
        signList = new ArrayList<>();
        int theme2 = mContext.getColor(R.color.white);
        int cornerRadius2 = NavigationBarUtils.dpToPx(mContext, 10);
        // Only the two top corners of the check-in block are rounded; the bottom radii are 0.
        headerBinding.luckSignLy.setBackground(DrawableFactory.createRoundDrawable(theme2, 0, theme2, 0, 0, cornerRadius2, cornerRadius2, 0f, 0f));
        signAdapter = new SignDayAdapter(mContext, signList);
        headerBinding.signListv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        headerBinding.signListv.setLayoutManager(llm);
        headerBinding.signListv.setAdapter(signAdapter);

        //不允许列表获取焦点
        headerBinding.signListv.setFocusable(false);
        headerBinding.signListv.setFocusableInTouchMode(false);
    }

    // 加载更多大转盘数据
    public final void loadMoreLottery() {
        LuckHelper.getMoreLotteryData(this, (loginBean == null ? null : loginBean.id), lotteryPage);
    }

    // 加载更多签到
    public final void loadMoreSign() {
        LuckHelper.getMoreSignData(this, signPage);
    }

    // 加载更多许愿数据
    public final void loadMoreWish() {
        LuckHelper.getMoreWishData(this, wishPage);
    }

    public final void bindIndexData(LuckIndexBean bean) {
        // A null payload skips the rebuild and shows the no-data state; a non-null one first
        // resets pages, end indices and floorList so a refresh never appends to the old floors.
        indexBean = bean;
        if (indexBean != null) {
            lotteryEnd = -1;
            wishEnd = -1;
            signEnd = -1;
            wishPage = 0;
            lotteryPage = 0;
            signPage = 0;
            floorList.clear();

            if (indexBean.getNow_time() > 0L) {
                // Device time in seconds minus server time; for example a device at 1000 and a
                // server at 990 give an offset of 10.
                timeOffset = (System.currentTimeMillis() / 1000 - indexBean.getNow_time());
            }
            floorAdapter.setTimeOffset(timeOffset);

            // 没有广告则不显示，否则显示
            if (indexBean.getAds() != null && indexBean.getAds().size() > 0) {
                headerBinding.balanceAdLayout.setVisibility(View.VISIBLE);
                adsAdapter.startCarousel(indexBean.getAds());
            } else {
                headerBinding.balanceAdLayout.setVisibility(View.GONE);
            }

            // The winner banner appears only when is_show is 2 or 3 and lottery_user has entries.
            if (indexBean.getIs_show() == 2 || indexBean.getIs_show() == 3) {
                if (indexBean.getLottery_user() == null || indexBean.getLottery_user().isEmpty()) {
                    headerBinding.luckAdLy.setVisibility(View.GONE);
                } else {
                    if (!indexBean.getLottery_user().isEmpty()) {
                        headerBinding.luckAdLy.setVisibility(View.VISIBLE);
                        headerBinding.autotranstbBanner.setVisibility(View.VISIBLE);
                        BannerAdapter bannerAdapter = new BannerAdapter(mContext, indexBean.getLottery_user());
                        headerBinding.autotranstbBanner.setDataAdapter(bannerAdapter);
                        // More than one entry scrolls; a single entry is given a limit equal to
                        // the list size and is started and stopped right away.
                        if (indexBean.getLottery_user().size() > 1) {//数据大于1条才滚动
                            headerBinding.autotranstbBanner.startScroll();
                        } else {
                            headerBinding.autotranstbBanner.setLimit(indexBean.getLottery_user().size());
                            headerBinding.autotranstbBanner.startScroll();
                            headerBinding.autotranstbBanner.stopScroll();
                        }


                    } else {
                        headerBinding.luckAdLy.setVisibility(View.GONE);
                    }
                }


            } else {
                headerBinding.luckAdLy.setVisibility(View.GONE);
            }

            signList.clear();
            List<String> clock_gift = indexBean.getClock_gift();
            // The strip needs clock equal to 1 and at least 8 gift entries, because days past the
            // seventh and the tip text both read index 7.
            if (indexBean.getClock() == 1 && clock_gift != null && !clock_gift.isEmpty() && indexBean.getClock_gift().size() > 7) {
                headerBinding.luckSignLy.setVisibility(View.VISIBLE);

                //签到的列表，每7天一组
                int cnt;
                // Picks the seven-day block to show, with cnt as the block number: clock_time 10
                // checked today gives (10 - 1) / 7 = 1, so days 8 to 14; clock_time 7 checked
                // today gives 0, so days 1 to 7, all marked signed; clock_time 7 not yet checked
                // gives 1, so days 8 to 14.
                if (indexBean.getToday_is_clock() == 1)
                    cnt = (indexBean.getClock_time() - 1) / 7;
                else
                    cnt = (indexBean.getClock_time()) / 7;
                int spos1 = cnt * 7;

                // Always builds exactly seven entries, numbered spos1 + 1 to spos1 + 7.
                for (int i = spos1 + 1; i < spos1 + 7 + 1; i++) {
                    LuckSignItem data = new LuckSignItem();
                    data.title = "第" + i + "天";
                    // Days 1 to 7 use their own gift entry and every later day reuses entry 7, so
                    // day 12 shows clock_gift.get(7).
                    if (i > 7)
                        data.count = indexBean.getClock_gift().get(7);
                    else
                        data.count = indexBean.getClock_gift().get(i - 1);
                    // A day counts as signed when its number is at most clock_time, so with
                    // clock_time 10 days 8, 9 and 10 are marked in the block for days 8 to 14.
                    if (i <= indexBean.getClock_time()) {
                        data.isgn = 1;
                    } else {
                        data.isgn = 0;
                    }
                    signList.add(data);
                }


                // The tip shows the gift for the day after clock_time, capped at index 7:
                // clock_time 3 reads entry 3, which is the gift for day 4, while clock_time 12
                // reads entry 7.
                int signcnt = indexBean.getClock_time();
                int datapos = signcnt;
                if (datapos > 7)
                    datapos = 7;
                String giftcount = indexBean.getClock_gift().get(datapos);
                if (indexBean.getToday_is_clock() == 1) {
                    headerBinding.signShowtip.setText("已连续打卡" + indexBean.getClock_time() + "天，明天打卡得" + giftcount + "许愿币");
                    updateCheckInButton(2);//已打卡
                } else {
                    headerBinding.signShowtip.setText("已连续打卡" + indexBean.getClock_time() + "天，今天打卡得" + giftcount + "许愿币");
                    updateCheckInButton(1);//打卡
                }

                if (signList == null || signList.isEmpty()) {
                    headerBinding.luckSignLy.setVisibility(View.GONE);
                } else {
                    headerBinding.luckSignLy.setVisibility(View.VISIBLE);
                    signAdapter.notifyDataSetChanged();
                }
            } else {
                headerBinding.luckSignLy.setVisibility(View.GONE);
            }

            // The header is attached only while at least one of the ad, banner or check-in blocks
            // is visible.
            if (headerBinding.balanceAdLayout.getVisibility() == View.GONE && headerBinding.luckSignLy.getVisibility() == View.GONE && headerBinding.luckAdLy.getVisibility() == View.GONE) {
                binding.autoRefreshLayout.setHeaderView(null);
            } else {
                binding.autoRefreshLayout.setHeaderView(headerBinding.getRoot());
            }

            // Bit mask of the sections built: wish adds 1, lottery 2 and sign 4, so wish plus sign
            // gives 5; the result is stored on the bean and passed to the activity.
            int act_flag = 0;

            if (indexBean.getMenu_set() != null && indexBean.getMenu_set().size() > 0) {
                for (MenuSetBean tmp : indexBean.getMenu_set()) {
                    // Entries with f equal to 0 are skipped, and sections are appended in menu_set
                    // order, which fixes their relative positions in floorList.
                    if (tmp.f == 0) continue;
                    switch (tmp.t) {
                        case 1:
                            act_flag = act_flag + 1;
                            addWishSection(indexBean);
                            break;
                        case 2:
                            act_flag = act_flag + 2;
                            addLotterySection(indexBean);
                            break;
                        case 3:
                            act_flag = act_flag + 4;
                            addSignSection(indexBean);
                            break;
                        default:
                            break;
                    }
                }
            }
            indexBean.setAct_flag(act_flag);
            if (luckActivity != null) {
                luckActivity.setPosition(act_flag);
            }

            // 暂无更多结果
            binding.autoRefreshLayout.showNoMoreData();
            // Load-more is marked finished on the list because paging goes through the section
            // footers instead.
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        } else {
            // 数据异常
            binding.loadDataView.showNoData();
        }
    }

    public final void addLotterySection(LuckIndexBean tmp) {
        List<LuckLotteryItemBean> lotterys = tmp.getLottery_info();
        LuckFloorDataEntity luckhead = new LuckFloorDataEntity();
        luckhead.setTemplate(LuckTemplateType.LuckHead.getCode());
        LuckWishHeadItem headitem = new LuckWishHeadItem();
        headitem.tilte = "大转盘";
        headitem.desc = "共计" + tmp.getLottery_time() + "次机会";
        luckhead.setData(headitem);
        floorList.add(luckhead);
        if (lotterys != null && !lotterys.isEmpty()) {
            for (int i = 0; i < lotterys.size(); i++) {
                LuckFloorDataEntity entity = new LuckFloorDataEntity();
                entity.setTemplate(LuckTemplateType.LuckItem.getCode());
                entity.setData(lotterys.get(i));
                floorList.add(entity);
            }
            // Taken after the items are added and before any footer, so the footer sits at this
            // index and appended items are inserted in front of it.
            lotteryEnd = floorList.size();
            // A first batch of fewer than 3 items counts as complete, so no footer is added and
            // the page counter stays at 0.
            if (lotterys.size() >= 3) {
                lotteryPage++;
                // footer
                LuckFloorDataEntity footer = new LuckFloorDataEntity();
                footer.setTemplate(LuckTemplateType.LuckFooter.getCode());
                floorList.add(footer);
            }
        } else {
            // empty
            LuckFloorDataEntity empty = new LuckFloorDataEntity();
            empty.setTemplate(LuckTemplateType.Empty.getCode());
            LuckWishHeadItem d = new LuckWishHeadItem();
            d.type = 1;
            empty.setData(d);
            floorList.add(empty);
        }
    }

    public final void addSignSection(LuckIndexBean tmp) {
        List<SignActItemBean> sign_info = tmp.getSign_info();
        LuckFloorDataEntity signhead = new LuckFloorDataEntity();
        signhead.setTemplate(LuckTemplateType.LuckHead.getCode());
        LuckWishHeadItem d = new LuckWishHeadItem();
        d.tilte = "签到";
        d.desc = "";
        signhead.setData(d);
        floorList.add(signhead);
        if (sign_info != null && !sign_info.isEmpty()) {
            for (int i = 0; i < sign_info.size(); i++) {
                LuckFloorDataEntity entity = new LuckFloorDataEntity();
                entity.setTemplate(LuckTemplateType.SignItem.getCode());
                entity.setData(sign_info.get(i));
                floorList.add(entity);
            }
            signEnd = floorList.size();
            if (sign_info.size() >= 3) {
                signPage++;
                // footer
                LuckFloorDataEntity footer = new LuckFloorDataEntity();
                footer.setTemplate(LuckTemplateType.SignFooter.getCode());
                floorList.add(footer);
            }
        } else {
            // empty
            LuckFloorDataEntity empty = new LuckFloorDataEntity();
            empty.setTemplate(LuckTemplateType.Empty.getCode());
            LuckWishHeadItem e = new LuckWishHeadItem();
            e.type = 2;
            empty.setData(e);
            floorList.add(empty);
        }
    }

    public final void addWishSection(LuckIndexBean tmp) {
        // The wish section uses the Treasure templates, which route clicks to the treasure
        // callbacks and the wish load-more.
        LuckFloorDataEntity wishhead = new LuckFloorDataEntity();
        wishhead.setTemplate(LuckTemplateType.TreasureHead.getCode());
        LuckWishHeadItem d = new LuckWishHeadItem();
        d.tilte = "许愿";
        d.desc = "已有" + tmp.getWish_coin() + "许愿币";
        wishhead.setData(d);
        floorList.add(wishhead);
        List<LuckWishItemBean> wishs = tmp.getWish_info();
        if (wishs != null && !wishs.isEmpty()) {
            for (int i = 0; i < wishs.size(); i++) {
                LuckFloorDataEntity entity = new LuckFloorDataEntity();
                entity.setTemplate(LuckTemplateType.TreasureItem.getCode());
                entity.setData(wishs.get(i));
                floorList.add(entity);
            }
            wishEnd = floorList.size();
            if (wishs.size() >= 3) {
                wishPage++;
                // footer
                LuckFloorDataEntity footer = new LuckFloorDataEntity();
                footer.setTemplate(LuckTemplateType.TreasureFooter.getCode());
                floorList.add(footer);
            }
        } else {
            // empty
            LuckFloorDataEntity empty = new LuckFloorDataEntity();
            empty.setTemplate(LuckTemplateType.Empty.getCode());
            LuckWishHeadItem e = new LuckWishHeadItem();
            e.type = 0;
            empty.setData(e);
            floorList.add(empty);
        }
    }

    /**
     * Called with the next lottery page; a non-empty batch is spliced in at lotteryEnd, and an
     * empty or null batch shows a toast and drops the footer.
     */
    public final void appendLotteryItems(List data) {
        if (data != null && !data.isEmpty()) {
            List entities = new ArrayList();
            for (int i = 0; i < data.size(); i++) {
                LuckFloorDataEntity entity = new LuckFloorDataEntity();
                entity.setTemplate(LuckTemplateType.LuckItem.getCode());
                entity.setData(data.get(i));
                entities.add(entity);
            }
            // Inserts before the footer. The end indices of sections placed after it are absolute
            // positions in floorList, so they are shifted along with this section's end index.
            if (wishEnd > lotteryEnd) wishEnd = wishEnd + entities.size();
            if (signEnd > lotteryEnd) signEnd = signEnd + entities.size();
            // With a wish section ending at 4 before a lottery footer at 9, three new lottery
            // items go to 9 to 11 and lotteryEnd becomes 12, while wishEnd stays 4 because it
            // comes earlier.
            floorList.addAll(lotteryEnd, entities);
            lotteryEnd = lotteryEnd + entities.size();
            // A short batch ends paging by removing the footer; a full one advances the page for
            // the next footer click.
            if (data.size() < 3) {
                removeLotteryFooter();
            } else {
                lotteryPage++;
            }
        } else {
            MessageUtils.showToastText(mContext, "没有更多数据了");
            // footer
            removeLotteryFooter();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    public final void appendSignItems(List data) {
        if (data != null && !data.isEmpty()) {
            List entities = new ArrayList();
            for (int i = 0; i < data.size(); i++) {
                LuckFloorDataEntity entity = new LuckFloorDataEntity();
                entity.setTemplate(LuckTemplateType.SignItem.getCode());
                entity.setData(data.get(i));
                entities.add(entity);
            }
            // Same splice as appendLotteryItems, for the sign section: ends of sections placed
            // after signEnd shift by the batch size before the insert.
            if (lotteryEnd > signEnd) lotteryEnd = lotteryEnd + entities.size();
            if (wishEnd > signEnd) wishEnd = wishEnd + entities.size();
            floorList.addAll(signEnd, entities);
            signEnd = signEnd + entities.size();
            if (data.size() < 3) {
                removeSignFooter();
            } else {
                signPage++;
            }
        } else {
            MessageUtils.showToastText(mContext, "没有更多数据了");
            // footer
            removeSignFooter();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    public final void appendWishItems(List data) {
        if (data != null && !data.isEmpty()) {
            List entities = new ArrayList();
            for (int i = 0; i < data.size(); i++) {
                LuckFloorDataEntity entity = new LuckFloorDataEntity();
                entity.setTemplate(LuckTemplateType.TreasureItem.getCode());
                entity.setData(data.get(i));
                entities.add(entity);
            }
            // For example, a wish footer at 4 and a lottery footer at 9: appending three wish
            // items moves lotteryEnd to 12, inserts at 4 and sets wishEnd to 7.
            if (lotteryEnd > wishEnd) lotteryEnd = lotteryEnd + entities.size();
            if (signEnd > wishEnd) signEnd = signEnd + entities.size();
            floorList.addAll(wishEnd, entities);
            wishEnd = wishEnd + entities.size();
            if (data.size() < 3) {
                removeWishFooter();
            } else {
                wishPage++;
            }
        } else {
            MessageUtils.showToastText(mContext, "没有更多数据了");
            // footer
            removeWishFooter();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    public final void requireLogin() {
        // After a login the progress dialog is shown and the stored loginBean is replaced before
        // the check-in request is sent with the new user id.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean infoBean) {
                showProgressDialog();
                loginBean = infoBean;
                LuckHelper.lockDay(LuckMainFragment.this, infoBean.id);
            }
        });
    }

    public final void removeLotteryFooter() {
        if (floorList != null) {
            // Removes the first lottery footer found and stops, which also keeps the iterator from
            // being used after the list changes.
            Iterator<LuckFloorDataEntity> iterator = floorList.iterator();
            while (iterator.hasNext()) {
                LuckFloorDataEntity item = iterator.next();
                if (item.getTemplate() == LuckTemplateType.LuckFooter.getCode()) {
                    floorList.remove(item);
                    // The footer sits at lotteryEnd, so only sections after it move back one
                    // place; with a lottery footer at 9 and wishEnd 14, wishEnd becomes 13.
                    if (wishEnd > lotteryEnd) wishEnd--;
                    if (signEnd > lotteryEnd) signEnd--;
                    break;
                }
            }
        }
    }

    public final void removeSignFooter() {
        if (floorList != null) {
            Iterator<LuckFloorDataEntity> iterator = floorList.iterator();
            while (iterator.hasNext()) {
                LuckFloorDataEntity item = iterator.next();
                if (item.getTemplate() == LuckTemplateType.SignFooter.getCode()) {
                    floorList.remove(item);
                    if (lotteryEnd > signEnd) lotteryEnd--;
                    if (wishEnd > signEnd) wishEnd--;
                    break;
                }
            }
        }
    }

    public final void removeWishFooter() {
        if (floorList != null) {
            Iterator<LuckFloorDataEntity> iterator = floorList.iterator();
            while (iterator.hasNext()) {
                LuckFloorDataEntity item = iterator.next();
                if (item.getTemplate() == LuckTemplateType.TreasureFooter.getCode()) {
                    floorList.remove(item);
                    if (lotteryEnd > wishEnd) lotteryEnd--;
                    if (signEnd > wishEnd) signEnd--;
                    break;
                }
            }
        }
    }

    public void setLuckActivity(LuckMainActivity act) {
        luckActivity = act;
    }


    /**
     * A flag of 1 shows a clickable check-in button that starts the login flow; any other value
     * shows the checked-in state with no click listener, both drawn with the same border width and
     * radius.
     */
    public final void updateCheckInButton(int flag) {
        // 边框都是0.3dp，圆角5dp
        if (flag == 1) {
            // 今天还未打卡，按钮为"打卡"
            int bgColor = mContext.getColor(R.color.transparent);
            int fontColor = mContext.getColor(R.color.red_4d);
            int bdWidth = NavigationBarUtils.dpToPx(mContext, 0.3f);
            int bdRadius = NavigationBarUtils.dpToPx(mContext, 5);

            headerBinding.signBtn.setBackground(DrawableFactory.createRoundDrawable(bgColor, bdWidth, fontColor, 0, 0, bdRadius, bdRadius, bdRadius, bdRadius));
            headerBinding.signBtn.setTextColor(fontColor);
            headerBinding.signBtn.setText("打卡");
            headerBinding.signBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requireLogin();
                }
            });
        } else {
            // 已打卡，按钮为"已打卡"，不可点击，字体色为 base_txt_three_color
            int bgColor = mContext.getColor(R.color.transparent);
            int fontColor = mContext.getColor(R.color.base_txt_three_color);
            int bdWidth = NavigationBarUtils.dpToPx(mContext, 0.3f);
            int bdRadius = NavigationBarUtils.dpToPx(mContext, 5);

            headerBinding.signBtn.setBackground(DrawableFactory.createRoundDrawable(bgColor, bdWidth, fontColor, 0, 0, bdRadius, bdRadius, bdRadius, bdRadius));
            headerBinding.signBtn.setTextColor(fontColor);
            headerBinding.signBtn.setOnClickListener(null);
            headerBinding.signBtn.setText("已打卡");
        }

    }

    //===========定时器======
    public void startTimer() {
        // Without this removal, each onResume would start another posting chain and countdowns
        // would tick several times a second.
        handler.removeCallbacks(refreshRunnable); // 先移除旧的

        handler.post(refreshRunnable);
    }

    public void stopTimer() {
        handler.removeCallbacks(refreshRunnable);
    }

    //数字刷新
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshCountdown();
            // The runnable reposts itself, so it runs every second until stopTimer removes it.
            handler.postDelayed(this, 1000); // 1秒后再次执行
        }
    };

    /**
     * 倒计时
     */
    public void refreshCountdown() {
        // 确保只在 wishEnd > 0 时更新，避免不必要的更新
        if (floorAdapter != null && wishEnd > 0) {
            // wishEnd is positive only after a wish section with items has been built, so the
            // adapter is not asked to refresh before then.
            floorAdapter.timeRefresh();
        }
    }

    @Override
    public void dispatchNetResponse(String responseCode, int requestType, String msg, Object obj) {
        // The index result always ends the refresh animation, hides the load view and closes the
        // progress dialog before its response code is checked.
        switch (requestType) {
            case LUCK_INDEX:
                //大转盘许愿树首页信息
                binding.autoRefreshLayout.finishLoading();
                binding.loadDataView.hideAll();
                cancelProgressDialog();
                // The "500" branch binds the payload, "-1" shows the icon failure state, and any
                // other code shows obj's text when present; both failure branches install a retry
                // that reloads the index.
                if ("500".equals(responseCode)) {
                    bindIndexData((LuckIndexBean) obj);
                } else if ("-1".equals(responseCode)) {
                    binding.loadDataView.showFailureIcon(0);
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            binding.loadDataView.showLoading();
                            getIndexData();
                        }
                    });
                    binding.autoRefreshLayout.showLoadFailed();
                } else {
                    // obj.toString() is used as the failure message only when it is non-empty;
                    // otherwise the icon failure state is used.
                    if (obj != null && !TextTimeUtils.isEmptyOrNull(obj.toString())) {
                        binding.loadDataView.showFailureMsg(obj.toString());
                    } else {
                        binding.loadDataView.showFailureIcon(0);
                    }
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            binding.loadDataView.showLoading();
                            getIndexData();
                        }
                    });

                    binding.autoRefreshLayout.showLoadFailed();
                }
                break;
            case LUCK_LOADMORE_LOTTERY:
                //加载更多大转盘
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    // The load-more branches cast obj to a List without checking, so the helper
                    // must deliver a list for these request types.
                    List data = (List) obj;
                    appendLotteryItems(data);
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext,
                            Messages.operationFailed(),
                            obj);
                }
                break;
            case LUCK_LOADMORE_SIGN:
                //加载更多签到
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    List data = (List) obj;
                    appendSignItems(data);
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext,
                            Messages.operationFailed(),
                            obj);
                }
                break;
            case LUCK_LOADMORE_WISH:
                //加载更多许愿
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    List data = (List) obj;
                    appendWishItems(data);
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext,
                            Messages.operationFailed(),
                            obj);
                }
                break;
            case LUCK_SIGNDAY:
                //打卡的结果
                cancelProgressDialog();
                // After a check-in, every code except "-1" refetches the index, so the check-in
                // strip and button reflect the server state.
                if ("500".equals(responseCode)) {
                    AppToast.showShort(mActivity, "今日打卡成功");
                    pullDown();
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                    pullDown();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is taken from the inflated view before initData and initView, which both use
        // it.
        binding = LuckRecentRecordBinding.inflate(inflater, null, false);
        View view = binding.getRoot();
        mContext = view.getContext();
        initData();
        initView();
        // 可见时或非MainActivity进入时才加载
        if (!dataLoaded && (userVisible || from != 2)) {
            // dataLoaded is set before the request so a later setUserVisibleHint does not send a
            // second initial load; with from equal to 2 the load waits until the fragment is
            // visible.
            dataLoaded = true;
            binding.loadDataView.showLoading();
            getIndexData();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here and restarting in onResume keeps the countdown loop running only while the
        // fragment is resumed.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // The binding check covers a visibility change that arrives before the view exists; in
        // that case inflaterView performs the load once userVisible has been stored.
        if (!dataLoaded && isVisibleToUser && binding != null && binding.loadDataView != null) {
            dataLoaded = true;
            binding.loadDataView.showLoading();
            getIndexData();
        }
    }
}
