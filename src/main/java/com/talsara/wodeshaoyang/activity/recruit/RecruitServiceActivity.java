/*
 * Recruit service page: a banner pager of service entries at the top and a paged list of set-meal
 * subscription records below it. One request returns both. refreshNotes resets tabIndex, page and
 * firstLoadFlag and starts the load; the first reply builds the pager, and later replies only page
 * records in. When the user swipes the pager, the record list switches to that tab (tabIndex is
 * the 1-based pager position) and loads again from page 0. A subscribed event code also triggers a
 * full refresh, and the EventBus registration made in setRootView is removed in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.view.View;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitServiceIndexBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitServiceSetMealRecordEntity;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.recruit.adapter.ServiceAdPagerAdapter;
import app.recruit.adapter.ServiceSetMealAdapter;
import app.binding.RecruitServiceBinding;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.event.KeyedObject;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.span.ViewPagerScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 招聘服务
 */
public class RecruitServiceActivity extends BaseTitleBarActivity2 {
    public RecruitServiceBinding binding;

    /**
     * Quintic ease-out curve (t−1)^5+1: 0 maps to 0, 1 maps to 1, and 0.5 maps to 0.96875, so a
     * page transition covers most of its distance early and then settles.
     */
    public static final Interpolator SCROLL_INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            input -= 1.0f;
            return input * input * input * input * input + 1.0f;
        }
    };

    public LoginBean loginUser;
    public int page;
    public int tabIndex = 1;//选中的index，下标从1开始
    public ServiceAdPagerAdapter pagerAdapter;
    public ServiceSetMealAdapter noteAdapter;//套餐订阅记录adpater
    /**
     * Accumulates records across pages; it is cleared only when a reply arrives while page is 0.
     */
    public List noteList;//套餐记录数据
    public RecruitServiceIndexBean serviceIndex;
    public int vipState;
    public int vipExists;
    /**
     * 1 means the next reply is a first load that rebuilds the banner; bindServiceIndex sets it to
     * 0, and it is also sent with the request.
     */
    public int firstLoadFlag = 1;
    public List pagerItems;


    @Override
    public void setRootView() {
        binding = RecruitServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here and unregistered in onDestroy so onRecruitMethodEvent gets events only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void dispatchNetResponse(String code, int flag, String msg, Object bean) {
        super.dispatchNetResponse(code, flag, msg, bean);
        switch (flag) {
            case 593970:
                // "500" takes the success path: loading ends and the reply becomes serviceIndex;
                // "-1" shows the network failure message.
                if (code.equals("500")) {
                    loadSuccess();
                    binding.loadDataView.dismissLoading();
                    binding.ml.finishLoading();

                    serviceIndex = (RecruitServiceIndexBean) bean;
                    bindServiceIndex();
                } else if (code.equals("-1")) {
                    loadFailure(Messages.loadFailedCheckNetwork());
                } else {
                    loadFailure();
                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void bindServiceIndex() {
        // A null reply shows the no-data state only on a first load; when paging, the records
        // already on screen stay.
        if (serviceIndex == null) {
            if (firstLoadFlag == 1) {
                loadNoData();
            }
            return;
        }
        if (firstLoadFlag == 1) {
            // Builds the pages from up to four non-null entries in a fixed order (publish, top,
            // down, ref), so the point count and the tab numbers follow that order.
            pagerItems.clear();
            if (serviceIndex.publish != null) {
                pagerItems.add(serviceIndex.publish);
            }
            if (serviceIndex.top != null) {
                pagerItems.add(serviceIndex.top);
            }
            if (serviceIndex.down != null) {
                pagerItems.add(serviceIndex.down);
            }
            if (serviceIndex.ref != null) {
                pagerItems.add(serviceIndex.ref);
            }
            vipState = serviceIndex.vipstate;
            vipExists = serviceIndex.vipexists;
            setupPager();
        }
        firstLoadFlag = 0;

        // Page 0 means a refresh or a tab switch, so the old records are dropped before the new
        // ones are added.
        if (page == 0) {
            noteList.clear();
        }

        List<RecruitServiceSetMealRecordEntity> list = serviceIndex.notes;
        if (list != null && list.size() > 0) {
            noteList.addAll(list);
        }
        // A full page of 10 or more records moves page on and allows load-more; e.g. 10 records
        // set page from 0 to 1, while 7 records mark the end of the list.
        if (list != null && list.size() >= 10) {
            page++;
            binding.ml.resetLoadStatus();
        } else {
            binding.ml.showNoMoreData();
        }
        if (noteList.size() == 0) {
            binding.loadDataView.showNoData();
        }
        binding.ml.notifyAdapterDataChanged();
    }

    public final void requestNotes() {
        // With no stored login user nothing is requested.
        if (loginUser == null) {
            return;
        }
        RecruiRequestHelper.getRecruitWorkServiceNotes(this, loginUser.id, page, tabIndex, firstLoadFlag);
    }


    public final void refreshNotes() {
        loading();
        // Every paging and first-load flag goes back to its starting value, so the next reply
        // rebuilds the banner and replaces the list.
        tabIndex = 1;
        firstLoadFlag = 1;
        page = 0;
        requestNotes();
    }

    /**
     * 初始化顶部的多条广告信息轮播图
     */
    public final void initBanner() {
        int width = BaseApplication.screenWidth;
        // Keeps a 720:270 aspect ratio, e.g. a 1080 px wide screen gives a 405 px high banner; the
        // container gets the same height.
        int height = (int) (width * 270f / 720);

        RelativeLayout.LayoutParams layoutPramas = (RelativeLayout.LayoutParams) binding.topViewPager.getLayoutParams();
        layoutPramas.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutPramas.height = height;

        binding.topViewPager.setLayoutParams(layoutPramas);
        binding.topLayout.getLayoutParams().height = height;

        // The pager starts with an empty list; the first reply fills pagerItems and calls
        // setupPager again.
        pagerItems = new ArrayList();
        setupPager();

        //修改viewPager动画
        try {
            Field mScroller;
            // Swaps ViewPager's private scroller through reflection so page changes use
            // SCROLL_INTERPOLATOR; if the swap fails, it is logged and the default scroller stays.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(binding.topViewPager.getContext(), SCROLL_INTERPOLATOR);
            mScroller.set(binding.topViewPager, scroller);
        } catch (NoSuchFieldException e) {
            Logger.logError(e.toString());
        } catch (IllegalArgumentException e) {
            Logger.logError(e.toString());
        } catch (IllegalAccessException e) {
            Logger.logError(e.toString());
        }
    }

    public final void setupPager() {
        pagerAdapter = new ServiceAdPagerAdapter(mContext, pagerItems);
        binding.topViewPager.setAdapter(pagerAdapter);

        // The indicator has one point for each page in the pager.
        binding.rsp.setPointCount(pagerItems.size());
        binding.rsp.setSelPosition(0);

        binding.topViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs only when the page maps to a different tab: position 0 is tab 1, so
                // selecting position 2 loads tab 3 from page 0.
                if (tabIndex != (position + 1)) {
                    binding.rsp.setSelPosition(position);
                    tabIndex = position + 1;
                    binding.loadDataView.startLoading();
                    page = 0;
                    requestNotes();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("招聘服务");

        //顶部banner条
        initBanner();

        // Read before refreshNotes below, because requestNotes sends this user's id.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        noteList = new ArrayList();
        noteAdapter = new ServiceSetMealAdapter(noteList);

        binding.ml.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 1.0F));
        binding.ml.setAdapter(noteAdapter);
        binding.ml.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.ml.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                //暂时没有逻辑

            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the current page, which bindServiceIndex has already moved
                // forward after a full page.
                requestNotes();
            }
        });
        refreshNotes();

        //查看购买记录
        binding.buyHistoryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivityClearTop(mContext, RecruitBuyServiceRecrodActivity.class);
            }
        });

        //立即发布按钮
        binding.rementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitEnterpriseRecruitmentActivity.start30(mContext, vipState, false);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(KeyedObject event) {
        if (event == null) {
            return;
        }
        // Only this event code triggers a full reload; any other event is ignored.
        if (event.code == 1052694) {
            refreshNotes();
        }
    }
}
