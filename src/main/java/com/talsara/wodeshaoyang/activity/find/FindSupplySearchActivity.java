/*
 * Searches one shop's supply-chain goods by keyword and lists them in pages, with the shop id
 * taken from the "shop_id" intent extra. Tapping search trims the keyword, resets page to 0 and
 * calls setProdSearch. Load-more repeats the same keyword at the current page. Replies with code
 * 5128 are parsed into EbSupplyGoodsListBean and bound by setSupplyDataView. Code 1151058 is the
 * add-to-cart reply, which posts a ShopCartEvent on success. Cart taps on goods with attr_flag 2
 * open the details screen instead of adding directly.
 */
package com.talsara.wodeshaoyang.activity.find;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyChainGoodsDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyProductListAdapter;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSupplyGoodsListBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.SearchRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.event.ShopCartEvent;
import app.strings.CartToasts;
import app.strings.Messages;
import app.strings.SearchToasts;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.JsonUtils;

/**
 * 搜索
 */
public class FindSupplySearchActivity extends BaseActivity {

    /**
     * All three views are looked up in initWidget.
     */
    public SearchBoxView searchBox;
    public AutoRefreshLayout refreshLayout;
    public LoadDataView loadDataView;

    //下一页
    public int page = 0;
    public SupplyProductListAdapter adapter;
    /**
     * Passed to the adapter at construction; setSupplyDataView clears and appends to this instance
     * and then notifies the layout.
     */
    public List<EbProdListBean> productItems = new ArrayList<>();
    public List searchResults;


    /**
     * Set only when the search button is tapped, so load-more reuses the last submitted keyword.
     */
    public String keyword;
    /**
     * Read once in initWidget; its id goes into every search and add-to-cart request.
     */
    public LoginBean loginInfo;
    public String shopId;

    /**
     * The progress dialog, the refresh spinner and the loading view are reset before either
     * request code is examined. Each outcome then shows its own state.
     */
    @Override
    public void dispatchNetResponse(String responseCode, int requestCode, String response, Object resultObj) {
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadDataView.hideAll();
        switch (requestCode) {
            case 5128:
                if ("500".equals(responseCode)) {
                    // The raw response is parsed with "" as the fallback argument to
                    // getJsonMessageOr. A null parse result counts as an empty page.
                    EbSupplyGoodsListBean listBean = (EbSupplyGoodsListBean) JsonUtils.fromJson2(AppHelper.getJsonMessageOr(mContext, "", response), EbSupplyGoodsListBean.class);
                    if (listBean != null) {
                        setSupplyDataView(listBean);
                    } else {
                        if (page == 0) {
                            loadDataView.showNoData();
                        } else {
                            refreshLayout.showNoMoreData();
                        }
                    }
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    // A network error on the first page also replaces the list with the failure
                    // view; later pages only mark load-more as failed.
                    if (page == 0) {
                        loadDataView.showFailure();
                    }
                    refreshLayout.showLoadFailed();
                } else {
                    if (page == 0) {
                        if (resultObj != null) {
                            loadDataView.showNoDataMsg(resultObj.toString());
                        } else {
                            loadDataView.showNoDataIcon(page);
                        }
                    } else {
                        refreshLayout.showLoadFailed();
                    }
                }
                break;
            // Add-to-cart reply. On success, a ShopCartEvent is posted on the default EventBus.
            // Other failures show resultObj through showToastOrFallback, with a generic message as
            // the fallback.
            case 1151058:
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), resultObj);
                }
                break;
        }
    }

    /**
     * Wires the search box, the adapter and load-more. shopId and loginInfo are read first because
     * both click handlers and the search use them.
     */
    @Override
    public void initWidget() {
        super.initStatusBar();
        shopId = getIntent().getStringExtra("shop_id");
        loginInfo = BaseApplication.getInstance().getLoginBean();
        refreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
        loadDataView = (LoadDataView) findViewById(R.id.load_data_view);
        searchBox = (SearchBoxView) findViewById(R.id.SearchBoxView);
        searchBox.setBackOnClickListener(this);
        searchBox.setSearchOnClickListener(this);
        searchBox.binding.searchEt.setHint("请输入该商家的商品");
        searchResults = new ArrayList<>();
        refreshLayout.setItemSpacing(1);
        // Only pulling from the end triggers a request, so onRefresh below is left empty and new
        // searches start from widgetClick.
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        adapter = new SupplyProductListAdapter(productItems);
        // Opens the goods details screen with the shop id and the goods id.
        adapter.setMenuItemClickListener(new SupplyProductListAdapter.MenuItemClickListener() {
            @Override
            public void MenuItemListener(EbProdListBean entity, int position) {
                Intent intent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("shopId", shopId);
                intent.putExtra("goodsId", entity.id);
                startActivity(intent);
                Log.d("MenuItemListener", "MenuItemListener: ");
            }
        });
        adapter.setOnShopCarClickListener(new SupplyProductListAdapter.OnShopEventClickListener() {
            @Override
            public void onShopCarclick(EbProdListBean entity) {
                // Goods with attr_flag 2 open the details screen with pop set to 1. Others are
                // added to the cart directly, and the progress dialog stays up until
                // dispatchNetResponse dismisses it.
                if(entity.attr_flag==2){
                    Intent intent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("goodsId", entity.id);
                    intent.putExtra("pop", 1);
                    startActivity(intent);
                    Log.d("MenuItemListener", "MenuItemListener: ");
                }else {
                    showProgressDialog();
                    EbussinessHelper.addActSupplyCart(FindSupplySearchActivity.this, shopId, loginInfo.id, entity.id, null, 1);
                }

            }
        });
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                setProdSearch();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the current keyword and page with the user and shop ids. On load-more, keyword is
     * still null if no search was submitted.
     */
    public final void setProdSearch() {
        SearchRequestHelper.getSupplySearchProList(this, loginInfo.id, shopId, keyword, page, 0, 0);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.find_activity_merchant_shop_search);
    }


    @Override
    public void widgetClick(View v) {
        int id = v.getId();
        if (id == R.id.return_iv) {
            finish();
        } else if (id == R.id.search_tv) {
            keyword = searchBox.binding.searchEt.getText().toString().trim();
            // A blank keyword after trimming shows a toast and stops, leaving page and the current
            // results untouched.
            if (TextUtils.isEmpty(keyword)) {
                AppToast.showShort(mContext, SearchToasts.enterGoodsToSearch());
                return;
            }
            softHideDimmiss();
            loadDataView.showLoadingMsg("正在为您努力搜索中...");
            // 新的搜索从第一页开始
            page = 0;
            setProdSearch();
        }
    }

    /**
     * page 0 replaces the list and later pages append to it. An empty product list on page 0 shows
     * a not-found message. Ten or more products advance page. For example, 12 products on page 0
     * set page to 1. Three products keep page and show no more data, and a null list shows the
     * empty state on page 0.
     */
    public final void setSupplyDataView(EbSupplyGoodsListBean listBean) {
        if (page == 0) {
            productItems.clear();
        }
        if (listBean.getProdlist() != null) {
            if (listBean.getProdlist().size() > 0) {
                productItems.addAll(listBean.getProdlist());
            } else {
                if (page == 0) {
                    loadDataView.showNoDataMsg("抱歉,没有搜索到该商品!");
                }
            }
            if (listBean.getProdlist().size() >= 10) {
                page++;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else {
            if (page == 0) {
                loadDataView.showNoData();
            } else {
                refreshLayout.showNoMoreData();
            }
        }
        refreshLayout.notifyAdapterDataChanged();
    }
}
