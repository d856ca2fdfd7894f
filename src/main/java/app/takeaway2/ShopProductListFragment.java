/*
 * Shows one product category of a takeaway shop as a grid, loaded page by page, with each
 * product's count in the shopping cart. newInstance stores the shop, category id and an optional
 * goods entity in the arguments, and initData reads them back. initWidget builds the list and
 * starts loadGoods. Results come back through dispatchNetResponse and are merged into
 * shopProdList, the list the TakeawayShopAdapter shares. Cart counts come from TakeawayShopcartDB,
 * synchronously after each page and on a worker thread after EventBus cart events. Those events
 * are deferred through pendingRefresh until setUserVisibleHint runs. Add, reduce and spec taps are
 * forwarded to a TakeAwayMode2Activity host.
 */
package app.takeaway2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayMode2Activity;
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

import app.binding.SupermarketContentListBinding;
import app.dialog.CouponPackageDialog;
import app.event.CodeMessage;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.takeaway.adapter.TakeawayShopAdapter;
import app.util.AppHelper;
import app.util.ToastUtil;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopProductListFragment extends BaseFragment {

    public BatteryGoodsEntity goodsEntity;
    public SupermarketContentListBinding binding;
    public int page = 0;
    /**
     * 商品类型ID，用于筛选指定类别的商品
     */
    public int typeId;
    public List shopProdList;
    public TakeawayShopAdapter adapter;
    public TakeAwayOutShopBean shop;
    public TakeAwayCouponsPacketGetBean couponsPacketBean;
    /**
     * Set when a cart refresh could not run at once (page not visible, or another event code) so
     * setUserVisibleHint can run it later.
     */
    public boolean pendingRefresh;
    /**
     * Last value given to setUserVisibleHint; starts false until that callback arrives.
     */
    public boolean visible;

    /**
     * Created without a Looper, so it posts to the thread that constructs the fragment;
     * refreshShopCart uses it to notify the adapter off the worker thread.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getBinding(ShopProductListFragment.this).refreshLayout.notifyAdapterDataChanged();
        }
    };

    private void showCouponDialog() {
        new CouponPackageDialog(mContext, couponsPacketBean, shop).show();
    }

    public static ShopProductListFragment newInstance(TakeAwayOutShopBean shop, int typeid) {
        return newInstance(shop, typeid, null);
    }

    /**
     * Arguments are read back by initData under the same keys; goodsEntity is stored only when
     * non-null, so initData then reads null.
     */
    public static ShopProductListFragment newInstance(TakeAwayOutShopBean shop, int typeid, BatteryGoodsEntity goodsEntity) {
        ShopProductListFragment fragment = new ShopProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop", shop);
        bundle.putInt("typeid", typeid);
        if (goodsEntity != null) {
            bundle.putSerializable("goodsEntity", goodsEntity);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void dispatchNetResponse(String resultCode, int requestCode, String message, Object resultObj) {
        switch (requestCode) {
            // The response whose result is a TakeAwayStoreProdBean, the page requested by
            // loadGoods.
            case 5657:
                Logger.logError("====================SupermarketMod2ContentListFragment==============================");
                binding.refreshLayout.finishLoading();
                binding.refreshLayout.resetLoadStatus();
                TakeAwayStoreProdBean bean;
                if ("500".equals(resultCode)) {
                    bean = (TakeAwayStoreProdBean) resultObj;
                    // A null bean on success leaves the list, the loading view and the page
                    // untouched.
                    if (null != bean) {

                        // Page 0 means the first load, so any earlier items are cleared before
                        // adding.
                        if (page == 0) {
                            shopProdList.clear();
                        }
                        List<TakeawayShopProdBean> products = bean.p;
                        if (products != null && products.size() > 0) {
                            shopProdList.addAll(bean.p);
                            //更新购物车
                            List<TakeAwayShopCartEntity750> shopcartLists = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
                            bindShopCartCounts(shopProdList, shopcartLists);
                        }
                        // Unlike the comment list, any non-empty page advances the page number; an
                        // empty page shows the end marker.
                        if (products != null && products.size() > 0) {
                            page++;
                            binding.refreshLayout.resetLoadStatus();
                        } else {
                            binding.refreshLayout.showNoMoreData();
                        }

                        // Checked after merging, so an empty later page still keeps earlier items
                        // visible.
                        if (shopProdList.size() == 0) {
                            binding.supermartMenuLoadview.showNoData();
                        } else {
                            binding.supermartMenuLoadview.hideAll();
                        }
                        binding.refreshLayout.notifyAdapterDataChanged();
                    }
                } else if ("-1".equals(resultCode)) {
                    binding.supermartMenuLoadview.showFailure();
                } else {
                    binding.supermartMenuLoadview.showFailure();
                }
                break;
            // The response whose result is a TakeAwayCouponsPacketGetBean; it closes the progress
            // dialog and, on success, marks the shop's coupon as taken before showing the coupon
            // dialog.
            case 5664:
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    couponsPacketBean = (TakeAwayCouponsPacketGetBean) resultObj;
                    if (couponsPacketBean != null) {
                        if (shop.coupons != null) {
                            shop.coupons.isGet = 1;
                        }
                        showCouponDialog();
                    }
                } else if ("-1".equals(resultCode)) {
                    ToastUtil.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if ("506".equals(resultCode)) {
                    couponsPacketBean = null;
                    binding.refreshLayout.setHeaderView(null);
                    if (resultObj != null) {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), resultObj);
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, OrderToasts.orderSubmitFailed(), resultObj);
                }
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SupermarketContentListBinding.inflate(inflater, container, false);
        View topView = binding.getRoot();
        // Registered here and unregistered in onDestroyView, so cart events are received only
        // while the view exists.
        EventBus.getDefault().register(this);
        return topView;
    }

    @Override
    public void initData() {
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        shop = (TakeAwayOutShopBean) getArguments().getSerializable("shop");
        typeId = getArguments().getInt("typeid");
        goodsEntity = (BatteryGoodsEntity) getArguments().getSerializable("goodsEntity");
    }

    @Override
    public void widgetClick(View view) {
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        initProductList();

        binding.supermartMenuLoadview.showLoading();
        loadGoods();
    }

    private void initProductList() {
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.refreshLayout.setDefaultBackgroundColor(android.R.color.white);
        binding.refreshLayout.applyLoadMoreLayoutSizes();
        shopProdList = new ArrayList();

        // Item width is seven ninths of the screen minus 25dp, halved: on a 1080px screen where
        // 25dp is 75px, (840 - 75) / 2 = 382 (integer division); the same value is passed for both
        // adapter sizes.
        int dishWidth = (BaseApplication.ScreenWidth * 7 / 9 - NavigationBarUtils.dpToPx(mContext, 25.0F)) / 2;
        adapter = new TakeawayShopAdapter(mContext, shopProdList, dishWidth, dishWidth, false);
        binding.refreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 5.0F));
        adapter.setShopInfo(shop);
        binding.refreshLayout.initLayout(adapter, AutoRefreshLayout.Layout.Grid, 3);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            // Left empty; with PULL_FROM_END set above, loading more is the only gesture that
            // reaches this listener.
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadNextPage(ShopProductListFragment.this);
            }
        });
        adapter.setListener(new TakeawayShopAdapter.ShopItemListener() {
            @Override
            public void onAddClick(TakeawayShopProdBean trolleyGoodsEntity, View targetView) {
                // Cart changes are only possible when the host is a TakeAwayMode2Activity;
                // otherwise the tap does nothing.
                if (getActivity() instanceof TakeAwayMode2Activity) {
                    ((TakeAwayMode2Activity) getActivity()).addToShopCart(trolleyGoodsEntity, targetView, false);
                    getBinding(ShopProductListFragment.this).refreshLayout.notifyAdapterDataChanged();
                }
            }

            @Override
            public void onReduceClick(TakeawayShopProdBean trolleyGoodsEntity, View targetView) {
                if (getActivity() instanceof TakeAwayMode2Activity) {
                    ((TakeAwayMode2Activity) getActivity()).reduceFromShopCart(trolleyGoodsEntity, false);
                    getBinding(ShopProductListFragment.this).refreshLayout.notifyAdapterDataChanged();
                }
            }

            @Override
            public void onItemClick(TakeawayShopProdBean trolleyGoodsEntity, List beanList, int position) {
                // Collects the ids of the products in beanList that share the tapped product's
                // category, so the detail screen can page through that category.
                ArrayList datas = new ArrayList<>();
                datas.clear();
                if (beanList != null && beanList.size() > 0) {
                    for (int i = 0; i < beanList.size(); i++) {
                        TakeawayShopProdBean tempProd = (TakeawayShopProdBean) beanList.get(i);
                        if (trolleyGoodsEntity.getCategoryId() == tempProd.getCategoryId()) {
                            datas.add(tempProd.getI());
                        }
                    }
                }
                // The start index is the tapped product's id within that list; nothing is launched
                // when no product matched.
                if (datas.size() > 0) {
                    TakeAwayProductDetailActivity.launcher(getHostActivity(ShopProductListFragment.this), String.valueOf(getShop(ShopProductListFragment.this).id),
                            getShop(ShopProductListFragment.this), getGoodsEntity(ShopProductListFragment.this), datas, datas.indexOf(trolleyGoodsEntity.getI()));
                }
            }

            @Override
            public void onSpecClick(TakeawayShopProdBean trolleyGoodsEntity, View targetView) {
                if (getActivity() instanceof TakeAwayMode2Activity) {
                    ((TakeAwayMode2Activity) getActivity()).showSpecDialog(trolleyGoodsEntity);
                    getBinding(ShopProductListFragment.this).refreshLayout.notifyAdapterDataChanged();
                }
            }
        });
        binding.supermartMenuLoadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                getBinding(ShopProductListFragment.this).supermartMenuLoadview.showLoading();
                // Retries with the current page, which is still 0 after a failed first load.
                loadNextPage(ShopProductListFragment.this);
            }
        });
    }

    public static void loadNextPage(ShopProductListFragment record) {
        record.loadGoods();
    }

    private void loadGoods() {
        // A negative category id sends no request, leaving the loading view showing.
        if (typeId < 0) {
            return;
        }
        // Requests the given page of the shop's products filtered by typeId.
        TakeAwayRequestHelper.getTakeawayOutShopProdListMethod(this, shop.id + "", null, 0, 1, typeId + "", null, page, null, null, null, null, 0);
    }

    public static Activity getHostActivity(ShopProductListFragment record) {
        return record.mActivity;
    }

    public static TakeAwayOutShopBean getShop(ShopProductListFragment record) {
        return record.shop;
    }

    public static BatteryGoodsEntity getGoodsEntity(ShopProductListFragment record) {
        return record.goodsEntity;
    }

    public static SupermarketContentListBinding getBinding(ShopProductListFragment record) {
        return record.binding;
    }

    public static Context getAppContext(ShopProductListFragment record) {
        return record.mContext;
    }

    public static Handler getUiHandler(ShopProductListFragment record) {
        return record.uiHandler;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCarEvent(CodeMessage message) {
        // Only code 65554 refreshes right away, and only while visible; any other event, or a
        // hidden page, marks the refresh as pending.
        if (message != null && message.code == 65554) {
            if (visible) {
                refreshShopCart();
                pendingRefresh = false;
            } else {
                pendingRefresh = true;
            }
        } else {
            pendingRefresh = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        // A pending refresh runs on the next visibility change, whether the page is becoming
        // visible or hidden.
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshShopCart();
        }
    }

    /** 在子线程中刷新列表的购物车数量 */
    public final void refreshShopCart() {
        // Nothing to update before the first page has loaded or after the view is gone.
        if (shopProdList == null || shopProdList.isEmpty() || binding == null || binding.refreshLayout == null) {
            return;
        }
        // A new list holding the same product objects, so the worker thread can iterate safely
        // while the counts it sets still reach the beans the adapter shows.
        final List prodList = new ArrayList(shopProdList);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads shop through the static accessor from the worker thread; an empty shop id
                // stops the refresh without notifying the adapter.
                if (TextTimeUtils.isEmptyOrNull(getShop(ShopProductListFragment.this).id)) {
                    return;
                }
                List<TakeAwayShopCartEntity750> shopCartList = TakeawayShopcartDB.getInstance(getAppContext(ShopProductListFragment.this)).queryAll(getShop(ShopProductListFragment.this).id);
                if (shopCartList != null && !shopCartList.isEmpty()) {
                    for (int i = 0; i < prodList.size(); i++) {
                        ((TakeawayShopProdBean) prodList.get(i)).setShopcartCount(0);
                        for (int j = 0; j < shopCartList.size(); j++) {
                            if (shopCartList.get(j).getProdId().equals(((TakeawayShopProdBean) prodList.get(i)).getI())) {
                                ((TakeawayShopProdBean) prodList.get(i)).setShopcartCount(((TakeawayShopProdBean) prodList.get(i)).getShopcartCount() + shopCartList.get(j).getShopCarCount());
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < prodList.size(); i++) {
                        ((TakeawayShopProdBean) prodList.get(i)).setShopcartCount(0);
                    }
                }
                // The adapter is notified through uiHandler because views must not be touched from
                // this worker thread.
                getUiHandler(ShopProductListFragment.this).sendEmptyMessage(0);
            }
        }).start();
    }

    public void bindShopCartCounts(List productList, List shopCartList) {
        if (productList == null) {
            return;
        } else if (shopCartList != null) {
            // Cart rows are summed per product id: two rows for the same id with counts 2 and 3
            // give 5.
            Map<String, Integer> tempMap = new HashMap<>();
            for (TakeAwayShopCartEntity750 temp : (List<TakeAwayShopCartEntity750>) shopCartList) {
                String key = temp.getProdId();
                int count = AppHelper.getCartCount(temp);
                if (tempMap.containsKey(key)) {
                    tempMap.put(key, count + tempMap.get(key));
                } else {
                    tempMap.put(key, count);
                }
            }
            for (TakeawayShopProdBean temp : (List<TakeawayShopProdBean>) productList) {
                // Product ids are turned into strings to match the String keys taken from the cart
                // rows.
                String key = String.valueOf(temp.getI());
                if (tempMap.containsKey(key)) {
                    temp.setShopcartCount(tempMap.get(key));
                } else {
                    temp.setShopcartCount(0);
                }
            }

        } else {
            for (TakeawayShopProdBean temp : (List<TakeawayShopProdBean>) productList) {
                temp.setShopcartCount(0);
            }
        }

        // Reached on every path except a null product list, which returns before notifying.
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void refreshData(Bundle data) {
        super.refreshData(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }
}
