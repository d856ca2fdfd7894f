/*
 * Shows one category page of a shop's products in a two-column grid, inside a host that pages
 * between categories. The arguments bundle built by newInstance carries the shop, category id,
 * page position, page count and all page titles, and the lifecycle methods read them back. The
 * first product request runs once the view exists and the page is visible, whichever comes second.
 * Results arrive in dispatchNetResponse, are appended page by page, and get cart counts merged in
 * from the local cart database. Pull gestures at the outer layout's edges are passed to
 * PageActionListener so the host can switch to the neighbouring category.
 */
package app.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayMode3Activity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.UniTakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCouponsPacketGetBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayStoreProdBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.TakeawayPullFoot;
import com.talsara.wodeshaoyang.widget.TakeawayPullHeader;

import adapter.ShopListAdapter;
import app.binding.SupermartMenuContentBinding;
import app.dialog.CouponPacketDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.refresh.LoadMoreListener;
import app.refresh.RefreshListener;
import app.strings.FallbackMessages;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.TakeAwayUtils;
import app.util.ToastUtil;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListFragment extends BaseFragment {

    /**
     * Called with action 1 when the outer layout's pull-down refresh fires and 2 when its pull-up
     * load-more fires; position and total are this page's position and count arguments.
     */
    public interface PageActionListener {
        void onPageAction(int action, int position, int total);
    }

    public UniTakeAwayOutShopBean shop;
    public UniTakeAwayCouponsPacketGetBean couponsPacket;
    /**
     * The same list instance is handed to ShopListAdapter, so adding, clearing or changing items
     * here shows in the grid after notifyAdapterDataChanged; setupProductAdapter replaces it with
     * a new empty list on every view creation.
     */
    public List products;
    public ShopListAdapter adapter;
    public int typeId;
    /**
     * Zero-based page number sent with each product request; it goes up by one only after a
     * non-empty response and returns to 0 when the adapter is rebuilt or a first load starts from
     * setUserVisibleHint.
     */
    public int page;
    public List titles;
    /**
     * Stops the first request from being sent twice, once from initWidget and once from
     * setUserVisibleHint; onDestroyView clears it so a recreated view loads again.
     */
    public boolean loaded;
    public BatteryGoodsEntity goodsEntity;
    public SupermartMenuContentBinding binding;
    /**
     * Last value passed to setUserVisibleHint; initWidget only starts loading when it is true.
     */
    public boolean visible;
    public PageActionListener listener;
    public TextView couponsLabel;

    public Handler handler = new Handler();

    /**
     * Reused by two paths: a successful product response fills it with that page's ids, and an
     * item click refills it with the ids of the clicked product's category before opening the
     * detail screen.
     */
    public ArrayList productIds = new ArrayList<>();



    /**
     * The key "tiltelist" must match the one inflaterView reads; goodsEntity is only stored when
     * non-null, so initData then reads back null for it.
     */
    public static ProductListFragment newInstance(UniTakeAwayOutShopBean shopBean, int typeid, BatteryGoodsEntity entity, int position, int count, String title, ArrayList tiltlelist) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop", shopBean);
        bundle.putInt("typeid", typeid);
        if (entity != null) {
            bundle.putSerializable("goodsEntity", entity);
        }
        bundle.putInt("position", position);
        bundle.putInt("count", count);
        bundle.putString("title", title);
        bundle.putStringArrayList("tiltelist", tiltlelist);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        shop = (UniTakeAwayOutShopBean) getArguments().getSerializable("shop");
        typeId = getArguments().getInt("typeid");
        goodsEntity = (BatteryGoodsEntity) getArguments().getSerializable("goodsEntity");
    }


    @Override
    public View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The titles are read before setupRefreshLayout because the header and footer labels are
        // built from them.
        binding = SupermartMenuContentBinding.inflate(layoutInflater, viewGroup, false);
        SmartRefreshLayout rootLayout = binding.getRoot();
        titles = getArguments().getStringArrayList("tiltelist");
        setupRefreshLayout(rootLayout);
        return rootLayout;

    }

    /**
     * Relies on couponsPacket having been set by the coupon response branch of
     * dispatchNetResponse.
     */
    private void showCouponsDialog() {
        CouponPacketDialog dlg = new CouponPacketDialog(mContext, couponsPacket, shop);
        dlg.show();
    }




    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        // The adapter and an empty products list are set up on every view creation, even when
        // loading is skipped below, so a later load always has an adapter to fill.
        setupProductAdapter();
        // Example: a page created while off screen has visible false and returns here; when
        // setUserVisibleHint(true) comes later, binding is already non-null and the load starts
        // there.
        if (loaded || !visible) {
            return;
        }
        loaded = true;
        binding.supermartMenuLoadview.showLoading();
        requestProducts();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void refreshData(Bundle bundle) {
        super.refreshData(bundle);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the flag cleared, the next view creation or visibility change requests products
        // again instead of showing an empty grid.
        loaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        // setUserVisibleHint can run before inflaterView, so binding is checked to avoid loading
        // into a view that does not yet exist.
        if (!loaded && isVisibleToUser && binding != null && binding.supermartMenuContentlistLayout != null) {
            loaded = true;
            page = 0;
            binding.supermartMenuLoadview.showLoading();
            requestProducts();
        }

        // Cart counts are re-read on every return to visibility, because items may have been added
        // or removed while another page was showing.
        if (isVisibleToUser && products != null && !products.isEmpty()) {
            List<UniTakeAwayShopCartEntity750> shopCartEntities = UniTakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
            applyShopcartCounts(products, shopCartEntities);

        }
    }

    /**
     * Example with count 3: position 0 gets no pull-down (nothing before it) but keeps pull-up,
     * position 1 keeps both, and position 2 loses pull-up since it is the last page.
     */
    private void setupRefreshLayout(View rootLayout) {
        RefreshLayout refreshLayout = (RefreshLayout) rootLayout.findViewById(R.id.refreshLayout);
        int position = getPosition();
        int count = getCount();

        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        if (position >= count - 1) {
            refreshLayout.setEnableLoadMore(false);
        }
        if (position == 0) {
            refreshLayout.setEnableRefresh(false);
        }

        TakeawayPullHeader takeawayPullHeader = new TakeawayPullHeader(mContext);
        takeawayPullHeader.setBackgroundResource(R.color.white);
        TakeawayPullFoot takeawayPullFoot = new TakeawayPullFoot(mContext);
        takeawayPullFoot.setBackgroundResource(R.color.white);

        // The header names the previous page's title and the footer the next one's; the bounds
        // checks leave the default label when there is no such neighbour.
        int lastPosition = position - 1;
        if (titles != null && lastPosition >= 0 && lastPosition <= titles.size() - 1) {
            takeawayPullHeader.setLabel("下拉继续浏览" + ((String)titles.get(lastPosition)));
        }

        int nextPosition = position + 1;
        if (titles != null && nextPosition >= 0 && nextPosition <= titles.size() - 1) {
            takeawayPullFoot.setLabel("上拉继续浏览" + ((String)titles.get(nextPosition)));
        }

        refreshLayout.setRefreshHeader(takeawayPullHeader);
        refreshLayout.setRefreshFooter(takeawayPullFoot);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (listener != null) {
                    listener.onPageAction(1, getPosition(), getCount());
                }
                // The header is closed after a 1000 ms delay, giving the listener time to switch
                // pages.
                refreshLayout.finishRefresh(1000);
            }
        }
        );
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (listener != null) {
                    listener.onPageAction(2, getPosition(), getCount());
                }
                // The footer likewise closes after 1000 ms; no products are loaded here, that
                // happens in the inner list's own load-more.
                refreshLayout.finishLoadMore(1000);
            }
        }
        );
    }


    private void setupProductAdapter() {
        // The inner list only loads more from its end; the finish label tells the user to keep
        // pulling when a next category page exists.
        binding.supermartMenuContentlistLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.supermartMenuContentlistLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
        binding.supermartMenuContentlistLayout.applyLoadMoreLayoutSizes();
        if (getPosition() < getCount() - 1) {
            binding.supermartMenuContentlistLayout.setLoadMoreFinishLabel("没有更多内容了,上拉继续浏览");
        } else {
            binding.supermartMenuContentlistLayout.setLoadMoreFinishLabel("没有更多内容了");
        }
        products = new ArrayList();
        page = 0;
        // two-column grid: item width = (screen width * 7 / 9 - 25dp) / 2, height = width
        int width = ((BaseApplication.screenWidth*7/9) - NavigationBarUtils.dpToPx(mContext,25.0F)) / 2;
        // Example for the grid size: with a 1080 px screen and 3 px per dp, 1080*7/9 = 840, minus
        // 75 gives 765, and integer division by 2 gives square 382 px items.
        adapter = new ShopListAdapter(mContext, products, width, width, false);
        binding.supermartMenuContentlistLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 5.0F));
        adapter.setShop(shop);
        binding.supermartMenuContentlistLayout.initLayout(adapter, AutoRefreshLayout.Layout.Grid, 2);
        // Pull-to-refresh on the inner list is left empty; only its load-more fetches the next
        // page of products.
        binding.supermartMenuContentlistLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMoreProducts(ProductListFragment.this);
            }
        });
        adapter.setActionListener(new ShopListAdapter.ShopActionListener() {
                                      @Override
                                      public void onReduceClick(UniTakeawayShopProdBean uniTakeawayShopProdBean, final View view) {

                                          // Cart changes are delegated to the parent menu
                                          // fragment, and the grid is redrawn right after so the
                                          // item's count updates; if the parent is a different
                                          // type the click does nothing.
                                          if (getParentFragment() instanceof TakeawayMenuFragment) {
                                              TakeawayMenuFragment takeawayMenuFragment = (TakeawayMenuFragment) getParentFragment();
                                              takeawayMenuFragment.onReduceClicked(uniTakeawayShopProdBean, view);
                                              binding.supermartMenuContentlistLayout.notifyAdapterDataChanged();
                                          }
                                      }

                                      @Override
                                      public void onAddClick(UniTakeawayShopProdBean uniTakeawayShopProdBean, final View view) {

                                          if (getParentFragment() instanceof TakeawayMenuFragment) {
                                              TakeawayMenuFragment takeawayMenuFragment = (TakeawayMenuFragment) getParentFragment();
                                              takeawayMenuFragment.onAddClicked(uniTakeawayShopProdBean, view);
                                              binding.supermartMenuContentlistLayout.notifyAdapterDataChanged();
                                          }
                                      }

                                      @Override
                                      public void onItemClick(UniTakeawayShopProdBean uniTakeawayShopProdBean, List prodList, int position) {
                                          // Collects ids of every product in the adapter's list
                                          // that shares the clicked product's category, so the
                                          // detail screen can swipe through them in grid order.
                                          productIds.clear();
                                          if (prodList != null && prodList.size() > 0) {
                                              for (UniTakeawayShopProdBean stgb : (List<UniTakeawayShopProdBean>) prodList) {
                                                  if (uniTakeawayShopProdBean.getCategoryId() == stgb.getCategoryId()) {
                                                      productIds.add(stgb.getI());
                                                  }
                                              }
                                          }
                                          if (productIds != null && productIds.size() > 0) {
                                              // indexOf gives the clicked product's place in that
                                              // id list as the detail screen's starting index.
                                              UniTakeAwayProductDetailActivity.startDetail(getHostActivity(ProductListFragment.this), String.valueOf(getShop(ProductListFragment.this).id), getShop(ProductListFragment.this), getGoodsEntity(ProductListFragment.this), productIds, productIds.indexOf(uniTakeawayShopProdBean.getI()));
                                          }
                                      }

                                      @Override
                                      public void onAttrClick(UniTakeawayShopProdBean uniTakeawayShopProdBean, final View view) {
                                          if (getParentFragment() instanceof TakeawayMenuFragment) {
                                              TakeawayMenuFragment takeawayMenuFragment = (TakeawayMenuFragment) getParentFragment();
                                              takeawayMenuFragment.showAttrDialog(uniTakeawayShopProdBean);
                                          }
                                      }
                                  }

        );
        // Retrying after a failure uses the current page, which a failed response never
        // increments, so the same page is requested again.
        binding.supermartMenuLoadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.supermartMenuLoadview.showLoading();
                loadMoreProducts(ProductListFragment.this);
            }
        });
    }

    private void requestProducts() {
        // Sends the shop id and category id as strings together with the current page number.
        UniTakeAwayRequestHelper.getTakeawayOutShopProdListMethod(this, shop.id + "", null, 0, 2, typeId + "", null, page, null, null, null, null, 0);

    }



    /**
     * Sums cart quantities per product id before applying them, because the cart can hold several
     * rows for one product. Example: rows for product "12" with counts 2 and 1 give that product
     * 3, and products with no row are reset to 0. Cart ids are strings, so each product id is
     * converted with String.valueOf before the lookup.
     */
    public void applyShopcartCounts(List products, List<UniTakeAwayShopCartEntity750> shopCartEntities) {
        if (products != null) {
            if (shopCartEntities != null) {
                Map<String, Integer> shopCartCountMap = new HashMap<>();
                for (UniTakeAwayShopCartEntity750 shopCartEntity : shopCartEntities) {
                    String prodId = shopCartEntity.getProdId();
                    int count = TakeAwayUtils.getCartCount(shopCartEntity);
                    if (shopCartCountMap.containsKey(prodId)) {
                        Integer tmpCount = shopCartCountMap.get(prodId);
                        shopCartCountMap.put(prodId, count + tmpCount);
                    } else {
                        shopCartCountMap.put(prodId, count);
                    }
                }
                for (Object obj : products) {
                    UniTakeawayShopProdBean shopProdEntity = (UniTakeawayShopProdBean) obj;
                    String prodId = String.valueOf(shopProdEntity.getI());
                    if (shopCartCountMap.containsKey(prodId)) {
                        shopProdEntity.setShopcartCount(shopCartCountMap.get(prodId));
                    } else {
                        shopProdEntity.setShopcartCount(0);
                    }
                }
            } else {
                // With no cart data every product is shown with a count of 0.
                for (Object obj : products) {
                    UniTakeawayShopProdBean shopProdEntity = (UniTakeawayShopProdBean) obj;
                    shopProdEntity.setShopcartCount(0);
                }
            }
            // The grid is only redrawn when there was a product list to update.
            binding.supermartMenuContentlistLayout.notifyAdapterDataChanged();
        }
    }


    /**
     * Bundle.getInt returns 0 when the key is missing, so a page built without newInstance acts as
     * the first page.
     */
    public int getPosition() {
        return getArguments().getInt("position");
    }

    public int getCount() {
        return getArguments().getInt("count");
    }

    public void setListener(PageActionListener listener) {
        this.listener = listener;
    }

    public String getTitle() {
        return getArguments().getString("title");
    }

    public List getProducts() {
        return products;
    }

    @Override
    public void dispatchNetResponse(final String status, final int what, final String message, final Object obj) {
        // 5657 carries the product list, 5664 the coupon packet; other codes are ignored.
        switch (what) {
            case 5657:
                Logger.logError("====================SupermarketMenuContentListFragment==============================");
                // Loading indicators are stopped before the status is checked, so a failure also
                // ends the spinner.
                binding.supermartMenuContentlistLayout.finishLoading();
                binding.supermartMenuContentlistLayout.resetLoadStatus();
                if ("500".equals(status)) {
                    final UniTakeAwayStoreProdBean stlb = (UniTakeAwayStoreProdBean) obj;
                    ((UniTakeAwayMode3Activity) getActivity()).refreshShopData(stlb);
                    if (stlb != null) {
                        // Page 0 means a fresh load, so earlier items are dropped; later pages are
                        // appended.
                        if (page == 0) {
                            products.clear();
                        }

                        List<UniTakeawayShopProdBean> prodList = stlb.p;
                        if (prodList != null && prodList.size() > 0) {
                            // Only the ids of the page just received are kept here, not those of
                            // earlier pages.
                            productIds.clear();
                            for (UniTakeawayShopProdBean stgb : prodList) {
                                productIds.add(stgb.getI());
                            }
                            products.addAll(stlb.p);
                            List<UniTakeAwayShopCartEntity750> shopCartEntities = UniTakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
                            applyShopcartCounts(products, shopCartEntities);
                        }

                        // An empty page marks the end of the list, and page stays put so a further
                        // load asks for the same page.
                        if (prodList != null && prodList.size() > 0) {
                            page++;
                            binding.supermartMenuContentlistLayout.resetLoadStatus();
                        } else {
                            binding.supermartMenuContentlistLayout.showNoMoreData();
                        }
                        // The no-data view appears only when no page so far has returned any
                        // product; otherwise the overlay is hidden to reveal the grid.
                        if (products.size() == 0) {
                            binding.supermartMenuLoadview.showNoData();
                        } else {
                            binding.supermartMenuLoadview.hideAll();
                        }

                        binding.supermartMenuContentlistLayout.notifyAdapterDataChanged();
                    }
                    return;
                }
                // Network errors and every other non-success status show the same failure view,
                // whose retry click reloads the current page.
                if ("-1".equals(status)) {
                    binding.supermartMenuLoadview.showFailure();
                } else {
                    binding.supermartMenuLoadview.showFailure();
                }
                return;
            // Coupon packet response: it dismisses the progress dialog before any status is
            // handled.
            case 5664:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    couponsPacket = (UniTakeAwayCouponsPacketGetBean) obj;
                    if (couponsPacket != null) {
                        if (shop.coupons != null) {
                            // Marks the shop's coupon as taken and passes the updated shop and
                            // packet to the parent menu, then greys out the label and shows the
                            // packet dialog.
                            shop.coupons.isGet = 1;
                            if (getParentFragment() instanceof TakeawayMenuFragment) {
                                ((TakeawayMenuFragment) getParentFragment()).setShopInfo(shop, couponsPacket);
                            }
                        }
                        couponsLabel.setText(mContext.getResources().getString(R.string.takeaway_coupons_already_get));
                        couponsLabel.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
                        showCouponsDialog();
                    }
                } else if ("-1".equals(status)) {
                    ToastUtil.showShort(mContext, Messages.networkErrorMessage());
                } else if ("506".equals(status)) {
                    // Status 506 drops the packet, tells the parent menu to refresh its shop info
                    // without it, and removes the list's header view; the message toast appears
                    // only when a response object came back.
                    couponsPacket = null;
                    if (getParentFragment() instanceof TakeawayMenuFragment) {
                        TakeawayMenuFragment parentFragment = (TakeawayMenuFragment) getParentFragment();
                        parentFragment.setPageFlag(true);
                        parentFragment.setShopInfo(shop, couponsPacket);
                    }
                    binding.supermartMenuContentlistLayout.setHeaderView(null);
                    if (obj != null) {
                        AppHelper.showToastOrFallback(mContext, Messages.couponsUnavailableMessage(), obj);
                    }
                } else {
                    // Any other status falls back to a generic request-failed toast unless the
                    // response object supplies its own message.
                    AppHelper.showToastOrFallback(mContext, FallbackMessages.requestFailedMessage(), obj);
                }
        }
    }

    /**
     * Static accessors let the anonymous listeners above reach this fragment's members through
     * ProductListFragment.this; loadMoreProducts requests whatever page is current.
     */
    public static void loadMoreProducts(ProductListFragment page) {
        page.requestProducts();
    }
    public static ArrayList getProductIds(ProductListFragment page) {
        return page.productIds;
    }



    public static PageActionListener getListener(ProductListFragment page) {
        return page.listener;
    }

    public static Activity getHostActivity(ProductListFragment page) {
        return page.mActivity;
    }

    public static UniTakeAwayOutShopBean getShop(ProductListFragment page) {
        return page.shop;
    }

    public static BatteryGoodsEntity getGoodsEntity(ProductListFragment page) {
        return page.goodsEntity;
    }

    public static SupermartMenuContentBinding getBinding(ProductListFragment page) {
        return page.binding;
    }


}
