/*
 * Shows one product category of a takeaway shop as a two-column grid that pages in from the
 * network, with each product's cart count taken from the local shopcart database. The first page
 * loads lazily, once the view exists and the tab is visible; `initWidget` and `setUserVisibleHint`
 * both check this and share the `loaded` and `visible` flags. Responses arrive in
 * `dispatchNetResponse`, which fills the shared `products` list and advances `pageIndex`. Cart
 * taps are handed to a parent `TakawayShopMenuFragment`. Pulls at either end of the list are
 * reported to an `ActionListener` with the tab's position and count.
 */
package app.takeaway2;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayMode3Activity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCouponsPacketGetBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayStoreProdBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.TakeawayPullFoot;
import com.talsara.wodeshaoyang.widget.TakeawayPullHeader;

import app.binding.SupermarketMenuContentListBinding;
import app.dialog.CouponPackageDialog;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.takeaway.adapter.TakeawayShopAdapter;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakeAwayMenuContentFragment  extends BaseFragment   {


    public SupermarketMenuContentListBinding binding;
    public BatteryGoodsEntity goodsEntity;

    /**
     * Raw list of `TakeawayShopProdBean`, created in `setupList` and handed to the adapter by
     * reference. The `clear` and `addAll` calls in `dispatchNetResponse` change what the grid
     * shows once `notifyAdapterDataChanged` runs.
     */
    public List products;

    public TakeawayShopAdapter productAdapter;
    /**
     * Zero-based page sent with every request. It is reset to 0 in `setupList` and on the first
     * visible load, and it goes up only after a page that has products.
     */
    public int pageIndex;
    public TakeAwayOutShopBean shop;

    /**
     * `loaded` stops a second first-page request. It is cleared in `onDestroyView`, so a rebuilt
     * view loads again. `visible` keeps the last visibility hint, because the hint can arrive
     * before the view exists.
     */
    public boolean loaded = false;
    public boolean visible = false;

    public List getProducts() {
        return products;
    }

    public int typeId;

    /**
     * Titles of all category tabs. `setupPullRefresh` uses them to label the pull header and
     * footer with the neighbouring tab names.
     */
    public List tabTitles;

    public TextView couponText;


    /**
     * Packs all arguments into a `Bundle` so they survive recreation. `goodsEntity` is stored only
     * when it is non-null, so `initData` reads back null in that case. `position` and `count`
     * later decide the end-of-list label and which pull directions are turned on.
     */
    public static TakeAwayMenuContentFragment newInstance(TakeAwayOutShopBean shop, int typeId,BatteryGoodsEntity goodsEntity, int position, int count, String title,
                                                          ArrayList tiltelist) {
        TakeAwayMenuContentFragment fragment = new TakeAwayMenuContentFragment();
        Bundle args = new Bundle();
        args.putSerializable("shop", shop);
        args.putInt("typeid", typeId);
        if(goodsEntity != null){
            args.putSerializable("goodsEntity", goodsEntity);
        }
        args.putInt("position", position);
        args.putInt("count", count);
        args.putString("title", title);
        args.putStringArrayList("tiltelist", tiltelist);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SupermarketMenuContentListBinding.inflate(inflater, container, false);
        SmartRefreshLayout rootLayout = binding.getRootLayout();
        // This has to run before `setupPullRefresh`, whose labels read `tabTitles`.
        tabTitles = getArguments().getStringArrayList("tiltelist");
        setupPullRefresh(rootLayout);
        return rootLayout;
    }

    @Override
    public void initData() {
        shop = (TakeAwayOutShopBean) getArguments().getSerializable("shop");
        typeId = getArguments().getInt("typeid");
        goodsEntity = (BatteryGoodsEntity)getArguments().getSerializable("goodsEntity");

    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        setupList();
        // Covers the case where the visibility hint arrived before the view was built.
        // `setUserVisibleHint` then skipped the load because `binding` was null, so the first page
        // is requested here instead.
        if (!this.loaded && this.visible) {
            this.loaded = true;
            this.binding.loadDataView.showLoading();
            requestProducts();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
        // The null checks on `binding` leave the load to `initWidget` when this hint comes before
        // inflation.
        if (!loaded && isVisibleToUser && binding != null && binding.contentListLayout != null
        ) {
            this.loaded = true;
            this.pageIndex = 0;
            this.binding.loadDataView.showLoading();
            requestProducts();
        }
        // 只要切换到该页面且已有产品列表，就合并一次购物车数量（不限定只有第一次才合并）
        if (isVisibleToUser && products != null && !products.isEmpty()) {
            // Cart entries are looked up by the shop id as a string. Re-merging on every visit
            // picks up cart changes made while another tab or screen was showing.
            List<TakeAwayShopCartEntity750> cartItems = TakeawayShopcartDB.getInstance(mContext)
                    .queryAll(String.valueOf(this.shop.id));
            mergeShopcartCounts(products, cartItems);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the flag is reset. `setupList` creates a new `products` list and sets `pageIndex`
        // to 0 when the view is built again.
        this.loaded = false;
    }

    @Override
    public void dispatchNetResponse(String STATE, int NET_ACTION_ID, String mRespDesc, Object requestValues) {
        switch (NET_ACTION_ID) {
            case 5657:
                Logger.logError("====================SupermarketMenuContentListFragment==============================");
                // Loading indicators are stopped before the state check, so the failure branches
                // also end the spinner.
                this.binding.contentListLayout.finishLoading();
                this.binding.contentListLayout.resetLoadStatus();
                if ("500".equals(STATE)) {
                    TakeAwayStoreProdBean resObj = (TakeAwayStoreProdBean) requestValues;
                    ((TakeAwayMode3Activity)getActivity()).onShopDataLoaded(resObj);
                    if (resObj == null) {
                        return;
                    }
                    // Page 0 replaces the list and later pages append. A retry or a load-more of
                    // the first page therefore does not duplicate items.
                    if (this.pageIndex == 0) {
                        this.products.clear();
                    }

                    List<TakeawayShopProdBean> productList = resObj.p;

                    if (productList != null && productList.size()>0) {
                        // `productIds` now holds only the ids of the page just received. An item
                        // click rebuilds it before it is used.
                        productIds.clear();
                        for (TakeawayShopProdBean prod : productList){
                            productIds.add(prod.getI());
                        }
                        this.products.addAll(resObj.p);
                        // 需要去更新商品数量。
                        List<TakeAwayShopCartEntity750> cartItems = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
                        mergeShopcartCounts(products, cartItems);
                    }
                    // A null or empty page does not advance `pageIndex` and marks the list as
                    // having no more data.
                    if (productList != null && productList.size() > 0) {
                        this.pageIndex++;
                        this.binding.contentListLayout.resetLoadStatus();
                    } else {
                        this.binding.contentListLayout.showNoMoreData();
                    }
                    // The empty state depends on the whole accumulated list, so an empty later
                    // page still leaves earlier products visible.
                    if (this.products.size() == 0) {
                        this.binding.loadDataView.showNoData();
                    } else {
                        this.binding.loadDataView.hideAll();
                    }
                    this.binding.contentListLayout.notifyAdapterDataChanged();

                } else if ("-1".equals(STATE)) {
                    this.binding.loadDataView.showFailure();
                } else {
                    this.binding.loadDataView.showFailure();
                }
                break;
            // Result of claiming the shop's coupon packet. The response is cast to
            // `TakeAwayCouponsPacketGetBean`, and the progress dialog is closed first in every
            // branch.
            case 5664:
                cancelProgressDialog();
                if ("500".equals(STATE)) {//领取成功
                    couponsPacket = (TakeAwayCouponsPacketGetBean) requestValues;
                    if (couponsPacket == null) {
                        return;
                    }
                    if(shop.coupons!=null){
                        // Marks the shop's coupon as claimed in the shared `shop` object, then
                        // passes both the shop and the packet to the parent menu fragment so it
                        // shows the same state.
                        shop.coupons.isGet = 1;
                        //点击领优惠卷成功之后，更新shop中优惠卷的状态
                        if (getParentFragment() instanceof TakawayShopMenuFragment) {
                            TakawayShopMenuFragment fragment = (TakawayShopMenuFragment) getParentFragment();
                            fragment.setShopData(shop,couponsPacket);
                        }
                    }
                    couponText.setText(mContext.getResources().getString(R.string.takeaway_coupons_already_get));
                    couponText.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
                    showCouponDialog();
                } else if ("-1".equals(STATE)) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if ("506".equals(STATE)) {
                    // In the "506" branch the packet is dropped and the parent is forced to
                    // refresh with a null packet. The list header view is also removed.
                    couponsPacket = null;
                    if (getParentFragment() instanceof TakawayShopMenuFragment) {
                        TakawayShopMenuFragment fragment = (TakawayShopMenuFragment) getParentFragment();
                        fragment.setForceRefresh(true);
                        fragment.setShopData(shop,couponsPacket);
                    }
                    binding.contentListLayout.setHeaderView(null);
                    if (requestValues != null) {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), requestValues);
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, OrderToasts.orderSubmitFailed(), requestValues);
                }
                break;
        }
    }

    /**
     * Product ids handed to the detail screen. Filled per page in `dispatchNetResponse` and
     * rebuilt per category on item click.
     */
    public ArrayList productIds = new ArrayList<>();

    public Handler handler = new Handler();

    /**
     * Must run before any request, because it creates the `products` list that responses write
     * into.
     */
    private void setupList() {
        binding.contentListLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.contentListLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
        binding.contentListLayout.applyLoadMoreLayoutSizes();

        // Every tab except the last gets an end label that invites the user to pull up into the
        // next category.
        if (getPosition() < getCount() - 1) {
            binding.contentListLayout.setLoadMoreFinishLabel("没有更多内容了,上拉继续浏览");
        } else {
            binding.contentListLayout.setLoadMoreFinishLabel("没有更多内容了");
        }
        this.products = new ArrayList();
        this.pageIndex = 0;
        // Half of seven ninths of the screen width, minus 25dp, using integer division. With
        // `screenWidth` 1080 and 25dp equal to 75px: 1080*7/9 = 840, (840 − 75)/2 = 382 for both
        // the width and the height of an item.
        int itemWidth = (BaseApplication.screenWidth * 7 / 9 - NavigationBarUtils.dpToPx(mContext, 25.0F)) / 2;
        productAdapter = new TakeawayShopAdapter(mContext, products, itemWidth, itemWidth, false);
        binding.contentListLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 5.0F));
        productAdapter.setShopInfo(shop);
        this.binding.contentListLayout.initLayout(this.productAdapter, AutoRefreshLayout.Layout.Grid, 2);

        this.binding.contentListLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the current `pageIndex`, which was already advanced past the
                // last page received. `onRefresh` below does nothing.
                requestProducts();
            }

            @Override
            public void onRefresh() {

            }
        });

        this.productAdapter.setListener(new TakeawayShopAdapter.ShopItemListener() {
            @Override
            public void onItemClick(TakeawayShopProdBean product, List products ,int pos ) {
                // The detail screen gets only the products in the tapped product's category, in
                // list order, and starts at the tapped one. For example, if ids 11, 12 and 13
                // share a category and 13 is tapped, the ids are [11, 12, 13] and the start index
                // is 2.
                productIds.clear();
                if(products!=null&&products.size()>0){
                    for (Object object : products) {
                        TakeawayShopProdBean product1 = (TakeawayShopProdBean) object;
                        if(product.getCategoryId() == product1.getCategoryId()){
                            productIds.add(product1.getI());
                        }
                    }
                }
                if (productIds!= null && productIds.size() > 0) {
                    TakeAwayProductDetailActivity.launcher(mActivity,
                            String.valueOf(shop.id),
                            shop,
                            goodsEntity,
                            productIds,
                            productIds.indexOf(product.getI()));

                }
            }

            @Override
            public void onAddClick(TakeawayShopProdBean product, View view) {
                // Cart changes happen in the parent. The grid is refreshed only when that parent
                // exists, so the counts it shows stay in line with what the parent did.
                if (getParentFragment() instanceof TakawayShopMenuFragment) {
                    TakawayShopMenuFragment fragment = (TakawayShopMenuFragment) getParentFragment();
                    fragment.addProduct(product, view);
                    binding.contentListLayout.notifyAdapterDataChanged();
                }
            }

            @Override
            public void onReduceClick(TakeawayShopProdBean product, View view) {
                if (getParentFragment() instanceof TakawayShopMenuFragment) {
                    TakawayShopMenuFragment fragment = (TakawayShopMenuFragment) getParentFragment();
                    fragment.reduceProduct(product, view);
                    binding.contentListLayout.notifyAdapterDataChanged();
                }
            }

            @Override
            public void onSpecClick(TakeawayShopProdBean product, View view) {
                if (getParentFragment() instanceof TakawayShopMenuFragment) {
                    TakawayShopMenuFragment fragment = (TakawayShopMenuFragment) getParentFragment();
                    fragment.specattrOperation(product);
                }
            }
        });

        // Retrying from the failure view shows loading again and repeats the request for the
        // current `pageIndex`.
        this.binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                requestProducts();
            }
        });
    }

    /**
     * Sums cart quantities per product id, because several cart rows can share one product id,
     * then writes each product's total. For example, rows A:2, A:1 and B:4 give A = 3 and B = 4,
     * and any other product gets 0. A null cart resets every product to 0. Product ids are
     * compared as `String.valueOf(getI())` against `getProdId()`.
     */
    public void mergeShopcartCounts(List products, List<TakeAwayShopCartEntity750> shopcartItems) {
        if (products == null) return;
        if (shopcartItems == null) {
            for (Object obj : products) {
                ((TakeawayShopProdBean) obj).setShopcartCount(0);
            }
            binding.contentListLayout.notifyAdapterDataChanged();
            return;
        }

        Map<String, Integer> countMap = new HashMap<>();
        for (TakeAwayShopCartEntity750 item : shopcartItems) {
            String prodId = item.getProdId();
            // The quantity comes from `AppHelper.getCartCount`, not from a field on the row
            // directly.
            int num = AppHelper.getCartCount(item);
            if (countMap.containsKey(prodId)) {
                countMap.put(prodId, countMap.get(prodId) + num);
            } else {
                countMap.put(prodId, num);
            }
        }
        for (Object obj : products) {
            TakeawayShopProdBean product = (TakeawayShopProdBean) obj;
            String pid = String.valueOf(product.getI());
            if (countMap.containsKey(pid)) {
                product.setShopcartCount(countMap.get(pid));
            } else {
                product.setShopcartCount(0);
            }
        }
        binding.contentListLayout.notifyAdapterDataChanged();
    }

    /**
     * Requests one page of this category using the shop id and `typeId` as strings and the current
     * `pageIndex`. It passes this fragment as the first argument. Nothing is returned: results are
     * handled in `dispatchNetResponse`.
     */
    private void requestProducts() {
        TakeAwayRequestHelper.getTakeawayOutShopProdListMethod(this,
                "" + shop.id, null, 0, 2,
                typeId + "",
                null,
                pageIndex,
                null, null,
                null,
                null, 0);
    }

    /**
     * `getPosition`, `getCount` and `getTitle` read the arguments on every call instead of caching
     * them, so they work as soon as the arguments are set.
     */
    public int getPosition() {
        return getArguments().getInt("position");
    }

    public int getCount() {
        return getArguments().getInt("count");
    }

    public String getTitle() {
        return getArguments().getString("title");
    }

    /**
     * `onTabAction` gets flag 1 from the callback passed to `e` and flag 2 from the callback
     * passed to `f`, plus this tab's position and the total tab count.
     */
    public interface ActionListener {
        void onTabAction(int flag, int pos, int count);
    }

    public ActionListener listener;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void refreshData(Bundle tData) {
        super.refreshData(tData);
    }

    /**
     * Set from the coupon response and shown by `showCouponDialog`. It becomes null after the
     * "506" response.
     */
    public TakeAwayCouponsPacketGetBean couponsPacket;


    /**
     * 显示领取到的优惠券礼包弹窗
     */
    public final void showCouponDialog() {
        new CouponPackageDialog(mContext,couponsPacket,shop).show();
    }

    /**
     * Called from `inflaterView`, before `initData` and `initWidget`, so it depends only on the
     * arguments and `tabTitles`.
     */
    public final void setupPullRefresh(View rootView) {
        l8.i_2 refreshLayout = (l8.i_2) rootView.findViewById(R.id.refreshLayout);
        int position = getPosition();
        int count = getCount();
        refreshLayout.h(false);
        refreshLayout.d(true);
        refreshLayout.p(true);
        // 最后一个分类不能上拉切换，第一个分类不能下拉切换
        if (position >= count - 1) {
            refreshLayout.p(false);
        }
        if (position == 0) {
            refreshLayout.d(false);
        }

        TakeawayPullHeader header = new TakeawayPullHeader(mContext);
        header.setBackgroundResource(R.color.white);
        TakeawayPullFoot foot = new TakeawayPullFoot(mContext);
        foot.setBackgroundResource(R.color.white);
        int preIndex = position - 1;
        // The bounds check leaves the header label unset on the first tab and the footer label
        // unset on the last. For example, with titles [A, B, C] at position 1, the header names A
        // and the footer names C.
        if (tabTitles != null && preIndex >= 0 && preIndex <= tabTitles.size() - 1) {
            header.setLabel("下拉继续浏览" + (String) tabTitles.get(preIndex));
        }
        int nextIndex = position + 1;
        if (tabTitles != null && nextIndex >= 0 && nextIndex <= tabTitles.size() - 1) {
            foot.setLabel("上拉继续浏览" + (String) tabTitles.get(nextIndex));
        }
        refreshLayout.i(header);
        refreshLayout.a(foot);
        // Each pull callback reports to the listener only when one has been set with
        // `setListener`. The call on the layout with 1000 runs either way.
        refreshLayout.e(new p8.c_2() {
            @Override
            public void a(l8.i_2 layout) {
                if (listener != null) {
                    listener.onTabAction(1, getPosition(), getCount());
                }
                layout.b(1000);
            }
        });
        refreshLayout.f(new p8.b_2() {
            @Override
            public void a(l8.i_2 layout) {
                if (listener != null) {
                    listener.onTabAction(2, getPosition(), getCount());
                }
                layout.g(1000);
            }
        });
    }


}
