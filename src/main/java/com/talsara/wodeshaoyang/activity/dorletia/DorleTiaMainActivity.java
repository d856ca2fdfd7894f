/*
 * Shows a product list under a banner header, loading it page by page through
 * DorleTiaRequestHelper using pageIndex. Responses arrive in dispatchNetResponse, which passes a
 * DorleTiaIndexBean to onIndexDataLoaded. There, page 0 replaces the share fields, banner ads and
 * product list, and later pages only append products. pageIndex advances only after a page of at
 * least ten products, and pullDown resets it to 0. prodList is shared with the adapter, so it must
 * be created in initData before initList builds the adapter, and it is only ever changed in place.
 */
package com.talsara.wodeshaoyang.activity.dorletia;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.DorleTiaRequestHelper;
import com.talsara.wodeshaoyang.data.dorletia.DorleTiaIndexBean;
import com.talsara.wodeshaoyang.data.dorletia.DorleTiaProdListBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.banner.HomeCarousel;

import app.callback.MenuItemCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.SkinTheme;
import app.util.AppHelper;
import util.MenuItemFactory;
import app.util.ViewStyles;
import app.util.AppToast;

import app.strings.Messages;

import app.popup.SharePopup;

import app.util2.TextTimeUtils;

import app.binding.DorleTiaMainActivityBinding;

import app.dorletia.DorleTiaProdAdapter;

import app.util2.NavigationBarUtils;

/**
 * 阶梯团购
 */

public class DorleTiaMainActivity extends BaseActivity {
    /**
     * Created in setRootView; every view access in this class goes through it.
     */
    public DorleTiaMainActivityBinding binding;
    public View headView;
    public TextView headTitle;
    /**
     * shareUrl, shareContent and shareTitle are only overwritten from a page-0 response, and only
     * with non-empty values, so earlier values survive a blank response.
     */
    public String shareUrl;
    public String shareContent;
    public String shareTitle;
    /**
     * Last count passed to onMessageNumberLisener; it is copied onto the message menu item each
     * time the popup opens.
     */
    public int messageNumber = 0;
    /**
     * Page sent with the next request: 0 means a full reload, and it grows by one after each full
     * page.
     */
    public int pageIndex = 0;
    public HomeCarousel headBanner;
    /**
     * Raw lists; prodList is the same instance the adapter holds, so replacing it instead of
     * clearing it would leave the adapter showing stale data.
     */
    public List advList;
    public List prodList;
    public DorleTiaProdAdapter adapter;
    /**
     * Running sum of every dy, so it tracks net distance from the top; it is reset only when the
     * top button is tapped.
     */
    public int scrollOffset; // 滚动的距离
    /**
     * Set in initList to 1.5 screen heights, for example 1920 px gives 2880, so the button appears
     * after scrolling past about a screen and a half.
     */
    public int moveToTopThreshold = 0; // ”推”置顶阈值,当滑动距离>阈值,显示“置顶”的提示图标

    /**
     * Resetting pageIndex first makes onIndexDataLoaded treat the reply as a full reload that
     * clears both lists.
     */
    private void pullDown() {
        pageIndex = 0;
        requestIndexData();
    }

    /**
     * Requests whatever page pageIndex currently holds; load-more relies on onIndexDataLoaded
     * having already advanced it.
     */
    public final void requestIndexData() {
        DorleTiaRequestHelper.getIndexData(this, pageIndex);
    }

    /**
     * 视图滚动距离
     */
    private void setMoveToTop() {
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Downward scrolls add and upward scrolls subtract, so scrolling back near the top
                // hides the button again.
                scrollOffset += dy;
                if (scrollOffset > moveToTopThreshold) binding.meanUp.setVisibility(View.VISIBLE);
                else binding.meanUp.setVisibility(View.GONE);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    /**
     * Rule dialog whose content box is sized to the screen width when it is created.
     */
    public class RuleDialog extends Dialog {

        public Context context;

        public RuleDialog(Context context) {
            super(context, R.style.red_dialog);
            this.context = context;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ladder_group_rule_dialog_layout);
            LinearLayout cartBuyNumberLayout = findViewById(R.id.cart_buy_number_layout);
            // Four fifths of the screen width, for example 1080 px gives 864 px.
            int width = (int) (NavigationBarUtils.getScreenWidth(context) * 4.0f / 5.0f);
            cartBuyNumberLayout.getLayoutParams().width = width;
            findViewById(R.id.specification_close_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_iv) {
            finish();
        } else if (id == R.id.rl_right) {
            showMoreItem(binding.rlTitleBar);
        } else if (id == R.id.mean_up) {
            // Jumping to the top does not pass through onScrolled's sum, so the offset and button
            // are reset by hand here.
            binding.refreshLayout.scrollToPositionAt(0);
            scrollOffset = 0;
            binding.meanUp.setVisibility(View.GONE);
        } else if (id == R.id.rule_tv) {
            new RuleDialog(mContext).show();
        }
    }

    /**
     * Builds two menu items and puts the current unread count on the second; the callback returns
     * false for every item.
     */
    private void showMoreItem(View v) {
        List<OMenuItem> lists = new ArrayList<>();
        lists.add(MenuItemFactory.createMenuItem(1002));
        OMenuItem oMenuItem = MenuItemFactory.createMenuItem(1003);
        oMenuItem.setMsgNumber(messageNumber);
        lists.add(oMenuItem);
        SharePopup popup = new SharePopup(this, lists, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int childItemPos) {
                return false;
            }
        });
        popup.showShareLists(getShareObj());
        popup.togglePopup(v);
    }

    /**
     * Returns null unless both URL and content are non-empty; a missing title falls back to the
     * string resource and is also stored back into shareTitle.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (!TextTimeUtils.isEmptyOrNull(shareUrl) && !TextTimeUtils.isEmptyOrNull(shareContent)) {
            shareObj = new ShareObj();
            if (TextTimeUtils.isEmptyOrNull(shareTitle))
                shareTitle = getResources().getString(R.string.dorletia_main_title);
            shareObj.setTitle(shareTitle);
            shareObj.setContent(shareContent);
            shareObj.setShareType(22);
            shareObj.setShareUrl(shareUrl);
        }
        return shareObj;
    }

    @Override
    public void dispatchNetResponse(String status, int requestCode, String hit, Object rb) {
        // Every response, whatever its status, first hides the loading view and ends the refresh
        // or load-more indicator.
        super.dispatchNetResponse(status, requestCode, hit, rb);
        binding.loadDataView.hideAll();
        binding.refreshLayout.finishLoading();
        switch (requestCode) {
            case 70657:
                if ("500".equals(status)) {
                    // A null or non-index body under status "500" counts as empty: on page 0 this
                    // shows the no-data view, and on later pages it shows no more data.
                    if (rb != null && rb instanceof DorleTiaIndexBean) {
                        onIndexDataLoaded((DorleTiaIndexBean) rb);
                    } else {
                        if (pageIndex == 0) {
                            binding.loadDataView.showNoData();
                            AppToast.showShort(mContext, Messages.noData());
                        } else {
                            binding.refreshLayout.showNoMoreData();
                        }
                    }
                } else if ("-1".equals(status)) {
                    // For status "-1", page 0 replaces the whole screen with the failure view,
                    // while a later page only marks load-more as failed and keeps the loaded
                    // items.
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                    if (pageIndex == 0) {
                        binding.loadDataView.showFailure();
                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }
                } else {
                    // 其他错误
                    AppHelper.showToastOrFallback(this, Messages.loadDataFailed(), rb);
                    if (pageIndex == 0) {
                        // The body's text is shown as the failure message when present; otherwise
                        // the generic failure view is used.
                        if (rb != null) {
                            binding.loadDataView.showFailureMsg(rb.toString());
                        } else binding.loadDataView.showFailure();
                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }
                }
                break;
        }

    }

    public void onIndexDataLoaded(DorleTiaIndexBean rb) {
        // Only a first-page reply refreshes share data, the banner and the header title, and
        // clears both lists before new items are added.
        if (pageIndex == 0) {
            if (!TextTimeUtils.isEmptyOrNull(rb.getShare_url())) {
                shareUrl = rb.getShare_url();
            }
            if (!TextTimeUtils.isEmptyOrNull(rb.getShare_txt())) {
                shareContent = rb.getShare_txt();
            }
            if (!TextTimeUtils.isEmptyOrNull(rb.getShareTitle())) {
                shareTitle = rb.getShareTitle();
            }
            prodList.clear();
            advList.clear();
            if (rb.getAdvList() != null) advList.addAll(rb.getAdvList());
            // The banner receives the list even when it is empty, so stale ads are removed.
            headBanner.setAds(advList);
            if (rb.getProdlist() != null && rb.getProdlist().size() > 0) {
                headTitle.setText(getString(R.string.dorletia_main_prod_head));
            } else {
                headTitle.setText("敬请期待");
            }
        }
        List<DorleTiaProdListBean> tlist = rb.getProdlist();
        if (tlist != null && tlist.size() > 0) {
            prodList.addAll(tlist);
        }
        // Ten or more items advance the page. For example, 10 items on page 0 make the next load
        // request page 1, while 9 items or none end paging with no more data.
        if (tlist != null && tlist.size() >= 10) {
            pageIndex++;
            binding.refreshLayout.resetLoadStatus();
        } else {
            binding.refreshLayout.showNoMoreData();
        }
        // Called on every successful reply, including one that ended paging, so additions and
        // clears both reach the adapter.
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll runs only while the screen is in the foreground and restarts in onResume.
        headBanner.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        headBanner.startAutoScroll();
    }

    @Override
    public void initData() {
        super.initData();
        advList = new ArrayList();
        prodList = new ArrayList();
        initStatusBar();
    }

    @Override
    public void onDestroy() {
        // Timers and banner pages are released before the base teardown runs.
        adapter.cancelAllTimers();
        headBanner.removeAllPages();
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = DorleTiaMainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initHeadView();
        initList();
        setMoveToTop();
        // Retrying from the failure view is a full reload from page 0.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
        // The request is started before the loading view is shown; the response hides it through
        // hideAll in dispatchNetResponse.
        requestIndexData();
        binding.loadDataView.showLoading();
        binding.leftIv.setOnClickListener(this);
        binding.rlRight.setOnClickListener(this);
        binding.meanUp.setOnClickListener(this);
        binding.ruleTv.setOnClickListener(this);
    }

    private void initTitleBar() {
        ViewStyles.applyIconBackgrounds(binding.titleBarMlayout, null);
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.titleBarMlayout, 0);
        ViewStyles.applyIconBackgrounds(binding.rlTitleBarBg, null);
        binding.titleTv.setTextColor(SkinTheme.getInstance().getTitleTextColor());
        binding.ruleTv.setTextColor(SkinTheme.getInstance().getTitleTextColor());
        binding.leftIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.rightMoreIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
    }

    private void initHeadView() {
        // Inflated without a parent and handed to the refresh layout as its header, with the
        // banner built on top of it.
        headView = LayoutInflater.from(mContext).inflate(R.layout.dorletia_main_activity_head, null);

        headTitle = headView.findViewById(R.id.home_bar_name);
        binding.refreshLayout.setHeaderView(headView);
        headBanner = new HomeCarousel(headView);

    }

    private void initList() {
        moveToTopThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5); // 默认显示一屏半
        binding.refreshLayout.setItemSpacing(1);
        // Both directions are on: pull-to-refresh reloads page 0, and load-more asks for the page
        // that pageIndex already points to.
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestIndexData();
            }
        });
        // The adapter keeps prodList itself, so the list's contents must change only in place.
        adapter = new DorleTiaProdAdapter(mContext, prodList);
        binding.refreshLayout.setAdapter(adapter);
    }

    @Override
    public void onMessageNumberLisener(int number) {
        messageNumber = number;
        // The badge is shown only for a positive count, so zero or a negative number hides it.
        if (number > 0) binding.rightMsgNum.setVisibility(View.VISIBLE);
        else binding.rightMsgNum.setVisibility(View.GONE);
    }
}
