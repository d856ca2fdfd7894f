/*
 * Shows a paged list of limited-time products under a header that holds an ad carousel and a
 * horizontal bar of category tags. initWidget builds the views, reads cached tags to choose
 * tagMode, then requests the first page through FindRequestHelper. Responses arrive in
 * dispatchNetResponse, and handleProductResult fills the share fields, tags, ads and products and
 * advances pageIndex. As the list scrolls, the single tag bar view moves between the header and a
 * sticky container, based on the accumulated scrollY. Picking a tag or pulling to refresh resets
 * pageIndex to 0 and reloads.
 */
package com.talsara.wodeshaoyang.activity.limittime;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.OnTypeSelectListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.LimittimeProductBean;
import com.talsara.wodeshaoyang.data.find.TagBean;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.callback.MenuItemCallback;
import app.util.AppHelper;
import app.util.AppToast;
import util.MenuItemFactory;
import app.util.SkinTheme;
import app.promo.LimitTimeAdapter;
import app.promo.TagAdapter;
import app.strings.Messages;
import app.popup.SharePopup;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.binding.GroupbuyingActivityBinding;
import app.banner.HomeCarousel;

import java.util.ArrayList;
import java.util.List;

public class LimittimeGoodsActivity extends BaseTitleBarActivity2 {
    public GroupbuyingActivityBinding binding;
    /**
     * Page sent with the next request. pullDown resets it to 0, and it only increases when a page
     * returns at least 10 items. A value of 0 makes handleProductResult reset the share data,
     * tags, banner and header.
     */
    public int pageIndex = 0;
    /**
     * Tag id sent with each request. It stays 0 until a tag is picked, and the banner is only
     * refreshed while it is 0.
     */
    public int tagId;
    /**
     * Sent with each request: 0 once a tag list is known from the cache or a response, otherwise
     * 1.
     */
    public int tagMode = 1;
    /**
     * Backs TagAdapter. It is cleared and refilled in place, so the adapter keeps the same list
     * reference.
     */
    public List goodsTypes;
    /**
     * Container outside the list (R.id.type_layout) that holds the tag bar once the header has
     * scrolled away. A view can have only one parent, so both containers are emptied before each
     * move.
     */
    public FrameLayout stickyLayout;
    /** 悬浮布局 */
    public LinearLayout floatedLayout;
    /** 顶部布局 */
    public View headerView;
    /**
     * The one tag bar view that is moved between floatedLayout and stickyLayout.
     */
    public RecyclerView goodsTypeRecycler;
    /**
     * Y轴滚动距离
     */
    public int scrollY = 0;

    /**
     * Created only once, in setGoodsTypeView, over goodsTypes.
     */
    public TagAdapter goodsTypeAdapter;
    /** 当前选中的分类位置 */
    public int selectedTypeIndex;
    /**
     * Shown as the message count on menu item 1003. Nothing shown here changes it from 0.
     */
    public int messageCount = 0;

    /** 分享参数 */
    public String shareUrl;
    public String shareText;
    public String shareTitle;

    /**
     * Backs goodsAdapter. It is cleared on the first page and appended to on later pages.
     */
    public List products;
    /** Banner 数据源 */
    public List adList;
    /** 顶部轮播图 */
    public HomeCarousel bannerHelper;
    public LimitTimeAdapter goodsAdapter;
    /** 触发回到顶部的 Y 轴滚动阈值 */
    public int scrollThreshold = 0;


    @Override
    public void setRootView() {
        // initWidget and the response handlers all go through binding.refreshLayout, so the
        // binding is inflated here.
        binding = GroupbuyingActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * 初始化标题栏（限时购样式）
     */
    private void initTitleBar() {
        setTitleIcon(SkinTheme.getInstance().getTitleIconLimit());
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
    }

    /**
     * 重置头部布局到初始状态
     */
    private void resetHeaderState() {
        // Zeroing scrollY matches the jump of the list to the top below. onScrolled only adds
        // deltas, so a stale offset would make the bar stick at the wrong place.
        scrollY = 0;
        floatedLayout.removeAllViews();
        stickyLayout.removeAllViews();
        stickyLayout.setVisibility(View.GONE);
        floatedLayout.addView(goodsTypeRecycler);
        // 确保列表滚动到顶部
        binding.refreshLayout.scrollToPositionAt(0);
    }

    /**
     * @return 分享数据体，分享链接或分享内容为空时返回 null
     */
    private ShareObj getShareObj() {
        // Returns null unless both shareUrl and shareText are non-empty. A missing title falls
        // back to a string resource and is stored in shareTitle, so later calls reuse it.
        ShareObj obj = null;
        if (!TextTimeUtils.isEmptyOrNull(shareUrl) && !TextTimeUtils.isEmptyOrNull(shareText)) {
            obj = new ShareObj();
            if (TextTimeUtils.isEmptyOrNull(shareTitle)) {
                shareTitle = getResources().getString(R.string.home_limittime_title);
            }
            obj.setTitle(shareTitle);
            obj.setContent(shareText);
            obj.setShareType(16);
            obj.setShareUrl(shareUrl);
        }
        return obj;
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a failed load asks again for the current pageIndex.
        loadData();
    }

    private void loadData() {
        requestGoods();
    }

    public void setReleaseState(boolean isRelease) {
    }

    private void pullDown() {
        // With pageIndex 0, handleProductResult treats the answer as a first page and replaces the
        // product list.
        pageIndex = 0;
        requestGoods();
    }

    /**
     * 请求商品列表
     */

    public final void requestGoods() {
        // Responses with requestId 4128 are handled in dispatchNetResponse.
        FindRequestHelper.getLimittimeProductNew(this, pageIndex, this.tagId, this.tagMode);

    }

    /** 从缓存加载商品分类，决定 tagMode */
    public final void loadTypesFromCache() {
        // Reads the app-wide HomeResultBean. A non-empty cached tag list sets tagMode 0 and fills
        // goodsTypes. A null bean or an empty list sets tagMode 1.
        HomeResultBean bean = this.mAppcation.getHomeResultBean();
        if (bean != null) {
            List<TagBean> limittimeGoodsType = bean.getLimittimeGoodsType();
            if (limittimeGoodsType != null && limittimeGoodsType.size() > 0) {
                tagMode = 0;
                goodsTypes.clear();
                goodsTypes.addAll(limittimeGoodsType);
            } else {
                tagMode = 1;
            }
        } else {
            tagMode = 1;
        }
    }

    /** 缓存商品分类到 HomeResultBean */
    public final void cacheGoodsTypes(List types) {
        // A null list is ignored, and tagMode only changes when a HomeResultBean exists.
        if (types == null) {
            return;
        }
        HomeResultBean bean = this.mAppcation.getHomeResultBean();
        if (bean != null) {
            bean.setLimittimeGoodsTypeList(types);
            tagMode = 0;
        }
    }

    /**
     * 处理限时购商品列表数据
     *
     * @param response 限时购商品列表响应数据
     */
    public final void handleProductResult(LimittimeProductBean response) {
        if (response != null) {
            // 首次请求 标签和标题赋值
            if (pageIndex == 0) {
                // 分享
                if (!TextTimeUtils.isEmptyOrNull(response.getShare_url())) {
                    shareUrl = response.getShare_url();
                }
                if (!TextTimeUtils.isEmptyOrNull(response.getShare_txt())) {
                    shareText = response.getShare_txt();
                }
                if (!TextTimeUtils.isEmptyOrNull(response.getShareTitle())) {
                    shareTitle = response.getShareTitle();
                }

                // Clearing here makes a refresh or a tag change replace the list instead of adding
                // to it.
                products.clear();

                // Only a non-empty tag list replaces the current tags. Otherwise the previous tags
                // stay.
                if (response.getTag() != null && response.getTag().size() > 0) {
                    goodsTypes.clear();
                    goodsTypes.addAll(response.getTag());
                    // Keeps the selection inside the new list. For example, with tag 5 selected
                    // and only 3 tags returned, the selection goes back to 0.
                    if (selectedTypeIndex >= goodsTypes.size()) {
                        selectedTypeIndex = 0;
                        goodsTypeAdapter.setSelectedPosition(0);
                    }
                    goodsTypeAdapter.notifyDataSetChanged();
                    // 缓存商品分类
                    cacheGoodsTypes(response.getTag());
                }

                // The banner is refreshed only for the unfiltered list (tagId 0). With a tag
                // selected, the previous ads stay.
                if (pageIndex == 0 && tagId == 0) {
                    adList.clear();
                    if (response.getAd() != null) adList.addAll(response.getAd());
                    bannerHelper.setAds(adList);
                }

                resetHeaderState();
            }

            // 商品列表数据
            List<FindProdListBean> prodlist = response.getProdlist();
            // On any page, an empty or null prodlist shows the toast and adds nothing.
            if (prodlist != null && prodlist.size() > 0) {
                products.addAll(prodlist);
            } else {
                // 无数据
                AppToast.showShort(this, "暂无数据");
            }

            // 检查是否全部加载完成
            if (prodlist != null && prodlist.size() >= 10) {
                pageIndex = pageIndex + 1;
                binding.refreshLayout.resetLoadStatus();
            } else {
                binding.refreshLayout.showNoMoreData();
            }

            goodsAdapter.notifyDataSetChanged();
            binding.refreshLayout.notifyAdapterDataChanged();
        } else {
            // A null bean ends paging and shows the empty state for the current page.
            binding.refreshLayout.showNoMoreData();
            loadNoData(pageIndex);
        }
    }

    /**
     * 初始化滚动监听：控制悬浮分类栏、回到顶部按钮
     */
    public final void initScrollListener() {
        // Back-to-top appears after scrolling past 1.5 screen heights. For example, a 1920 px
        // screen gives 2880.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);

        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY is a running sum of dy rather than a position read from the list, so it
                // relies on resetHeaderState zeroing it whenever the list jumps to the top.
                scrollY += dy;
                // With the banner shown, the bar sticks once the header is scrolled by its height
                // minus the bar height. For example, a 600 px header and a 100 px bar stick at
                // 500. Without the banner, it sticks once scrollY exceeds the bar height. Every
                // scroll event removes and re-adds the bar.
                if (bannerHelper.getVisibility() == View.VISIBLE) {
                    if (scrollY >= headerView.getHeight() - goodsTypeRecycler.getHeight()) {
                        floatedLayout.removeAllViews();
                        stickyLayout.removeAllViews();
                        stickyLayout.addView(goodsTypeRecycler);
                        stickyLayout.setVisibility(View.VISIBLE);
                    } else {
                        stickyLayout.removeAllViews();
                        floatedLayout.removeAllViews();
                        floatedLayout.addView(goodsTypeRecycler);
                        stickyLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (scrollY > goodsTypeRecycler.getHeight()) {
                        floatedLayout.removeAllViews();
                        stickyLayout.removeAllViews();
                        stickyLayout.addView(goodsTypeRecycler);
                        stickyLayout.setVisibility(View.VISIBLE);
                    } else {
                        stickyLayout.removeAllViews();
                        floatedLayout.removeAllViews();
                        floatedLayout.addView(goodsTypeRecycler);
                        stickyLayout.setVisibility(View.GONE);
                    }
                }
                if (scrollY > scrollThreshold) {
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
                // The smooth scroll emits onScrolled with negative dy, which brings scrollY back
                // down.
                binding.refreshLayout.smoothScrollToPositionAt(0);
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String tag, int requestId, String msg, Object response) {
        // Every response closes the progress dialog and stops the loading indicator, whatever its
        // requestId.
        super.dispatchNetResponse(tag, requestId, msg, response);
        cancelProgressDialog();
        binding.refreshLayout.finishLoading();

        // Only requestId 4128 is handled. Tag "500" should carry a LimittimeProductBean, and "-1"
        // is a load failure. Any other tag shows the failed footer with the no-data state and
        // passes response to the toast helper.
        if (requestId == 4128) {
            this.loadSuccess();
            if ("500".equals(tag)) {
                if (response != null && response instanceof LimittimeProductBean) {
                    handleProductResult((LimittimeProductBean) response);
                } else {
                    binding.refreshLayout.showNoMoreData();
                    loadNoData(pageIndex);
                    if (pageIndex == 0) {
                        AppToast.showShort(mContext, Messages.noData());
                    }
                }
            } else if ("-1".equals(tag)) {
                binding.refreshLayout.showLoadFailed();
                loadFailure(pageIndex);
                if (pageIndex == 0) {
                    AppToast.showShort(mContext, Messages.loadDataFailed());
                }
            } else {
                // 其他错误：显示加载失败
                binding.refreshLayout.showLoadFailed();
                loadNoData(pageIndex);
                if (pageIndex == 0) {
                    AppHelper.showToastOrFallback(this, Messages.loadDataFailed(), response);
                }
            }
        }
    }

    /**
     * 显示右上角分享菜单
     *
     * @param v 菜单按钮 View
     */
    private void showMoreItem(View v) {
        // Two menu entries are built from ids 1002 and 1003, and the second one carries
        // messageCount as its badge.
        List list = new ArrayList();
        list.add(MenuItemFactory.createMenuItem(1002));
        OMenuItem item = MenuItemFactory.createMenuItem(1003);
        item.setMsgNumber(messageCount);
        list.add(item);

        SharePopup popup = new SharePopup(this, list, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        });

        // The share object is null when the share url or text has not arrived yet.
        popup.showShareLists(getShareObj());
        popup.togglePopup(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setReleaseState(true);
        // Removes the carousel pages when the activity is destroyed.
        bannerHelper.removeAllPages();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll runs only between onResume and onPause.
        bannerHelper.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerHelper.startAutoScroll();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (isLevelRelease(level)) {
            setReleaseState(false);
        }
    }

    public void setGoodsTypeView(View goodsTypeView) {
        // Both views are looked up inside the inflated header, so this must run after the header
        // is inflated.
        floatedLayout = (LinearLayout) goodsTypeView.findViewById(R.id.limittime_floated_layout);
        goodsTypeRecycler = (RecyclerView) goodsTypeView.findViewById(R.id.rlv_goods_type_name);
        LinearLayoutManager layManage = new LinearLayoutManager(this);
        layManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 设置固定大小
        goodsTypeRecycler.setHasFixedSize(true);
        // 设置动画
        goodsTypeRecycler.setItemAnimator(new DefaultItemAnimator());
        goodsTypeRecycler.setLayoutManager(layManage);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Each tag item is given a fifth of the display width, so five tags fit across. For
        // example, 1080 px gives 216 px.
        int displayWidth = getWindowManager().getDefaultDisplay().getWidth();
        if (goodsTypeAdapter == null) {
            goodsTypeAdapter = new TagAdapter(goodsTypes, displayWidth / 5);
        }
        goodsTypeRecycler.setAdapter(goodsTypeAdapter);
        goodsTypeAdapter.setListener(new OnTypeSelectListener() {
            @Override
            public void onTypeSelected(int position) {
                // 避免重复点击
                if (position == selectedTypeIndex) {
                    return;
                }
                // Called before selectedTypeIndex is updated, because scrollToTypePosition
                // compares against the old index to know the direction.
                scrollToTypePosition(position);
                selectedTypeIndex = position;
                // 显示选中位置
                goodsTypeAdapter.setSelectedPosition(position);

                // parseInt throws NumberFormatException if the tag id is not a decimal integer.
                tagId = Integer.parseInt(((TagBean) goodsTypes.get(position)).getId());
                showProgressDialog();
                pullDown();
            }
        });

    }

    /**
     * Moving right scrolls to two tags past the target if that tag exists. For example, going from
     * 1 to 3 scrolls to 5 when there are more than 5 tags. Moving left scrolls to position-1 only
     * when position is above 2, so going to 4 scrolls to 3 and going to 0–2 does not scroll.
     */
    public final void scrollToTypePosition(int position) {
        if (selectedTypeIndex < position) {
            int tempId = position + 2;
            if (tempId < goodsTypes.size()) {
                goodsTypeRecycler.smoothScrollToPosition(tempId);
            }
        } else {
            if (position - 2 > 0) {
                goodsTypeRecycler.smoothScrollToPosition(position - 1);
            }
        }

    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();

        // Both lists must exist before setGoodsTypeView and LimitTimeAdapter take references to
        // them.
        goodsTypes = new ArrayList();
        products = new ArrayList();

        stickyLayout = (FrameLayout) findViewById(R.id.type_layout);
        stickyLayout.setVisibility(View.GONE);

        // The header is inflated without a parent and handed to refreshLayout. The tag bar and the
        // carousel are then found inside it.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.limittime_goods_activity_head, null);
        binding.refreshLayout.setHeaderView(headerView);
        setGoodsTypeView(headerView);

        adList = new ArrayList();
        bannerHelper = new HomeCarousel(headerView);

        goodsAdapter = new LimitTimeAdapter(mContext, products);
        binding.refreshLayout.setItemSpacing(1);
        // Allows both pull-to-refresh and load more. Load more asks for the current pageIndex,
        // while refresh goes through pullDown and starts again at 0.
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setAdapter(goodsAdapter);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });

        // Cached tags are read before the first request so that tagMode is already set when
        // requestGoods sends it.
        loadTypesFromCache();
        initScrollListener();
        this.loading();
        loadData();
    }
}
