/*
 * Searches nearby in-store shops by keyword and shows them in a paged list with three sort orders.
 * A search or sort action resets the page and calls setProdSearch, which sends the cached
 * location, keyword, sort type and page number. Replies arrive in dispatchNetResponse. There they
 * are appended to shopList, the same list the adapter was built with, and mPage advances only when
 * a full page of 10 arrives. Tapping a shop opens its detail screen.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.instore;

import org.greenrobot.eventbus.EventBus;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyProductListAdapter;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSupplyGoodsListBean;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util.LocationUtils;
import app.util.AppToast;

import app.strings.CartToasts;
import app.strings.SearchToasts;
import app.strings.Messages;

import app.binding.ShopSearchBinding2;

import app.event.ShopCartEvent;

public class InStoreSearchActivity extends BaseActivity implements View.OnClickListener {

    private LoginBean mLoginBean;
    private AutoRefreshLayout mAutoRefreshLayout;
    private LoadDataView mLoadDataView;
    /**
     * Zero-based page sent with each request. Value 0 also marks the reply as a first page, which
     * clears the list before appending.
     */
    private int mPage = 0;
    private String searchKey;
    private String shopId;
    SearchBoxView mSearchBoxView;
    private List<FindProdListBean> mProdList;
    private SupplyProductListAdapter supplyProductListAdapter;
    private InstoreMapShopListAdapter instoreMapShopListAdapter;
    private List<EbProdListBean> supplyGoodsList = new ArrayList<>();

    public static final String MERCHANT_SHOP_SEARCH = "shop_id";
    private String latitude;
    private String longitude;

    /**
     * Sort mode sent to the server. The praise, distance and sale-count buttons set it to 1, 2 and
     * 3.
     */
    private int otype = 1;
    /**
     * Passed by reference to the adapter, so clearing or appending here changes what the list
     * shows once notifyAdapterDataChanged runs.
     */
    private List<EbInStoreShopDataBean> shopList = new ArrayList<>();
    private ShopSearchBinding2 binding;

    /**
     * Applies the paging rule to mProdList. Page 0 clears the list. A page of 10 or more advances
     * mPage and re-enables loading. A shorter page shows no-more-data. For example, 10 items on
     * page 0 move mPage to 1, while 7 items leave mPage at 0.
     */
    private void setDataView(List<FindProdListBean> list) {

        if (mPage == 0) {
            mProdList.clear();
        }

        if (list != null) {
            if (list.size() > 0) {
                mProdList.addAll(list);
            } else {
                if (mPage == 0) {
                    mLoadDataView.showNoDataMsg("抱歉,没有搜索到该商品!");
                }
            }

            if (list.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.resetLoadStatus();
            } else {
                mAutoRefreshLayout.showNoMoreData();
            }

        } else {
            if (mPage == 0) {
                mLoadDataView.showNoData();
            }
        }
        mAutoRefreshLayout.notifyAdapterDataChanged();

    }


    /**
     * Uses the last cached location, or empty coordinates when none is available. The fixed
     * argument 2 is passed on every request.
     */
    private void setProdSearch() {
        LocationEntity lastLocation = LocationUtils.getLastLocation();
        if (lastLocation != null) {
            EbussinessHelper.getActInStoreMapShopList(this, lastLocation.getLng() + "", lastLocation.getLat() + "", searchKey, 2, otype, mPage);
        } else {
            EbussinessHelper.getActInStoreMapShopList(this, "", "", searchKey, 2, otype, mPage);
        }

    }

    /**
     * Same paging rule as setDataView, applied to supplyGoodsList. bean itself must be non-null,
     * since its product list is read without a check.
     */
    private void setSupplyDataView(EbSupplyGoodsListBean bean) {

        if (mPage == 0) {
            supplyGoodsList.clear();
        }

        if (bean.getProdlist() != null) {
            if (bean.getProdlist().size() > 0) {
                supplyGoodsList.addAll(bean.getProdlist());
            } else {
                if (mPage == 0) {
                    mLoadDataView.showNoDataMsg("抱歉,没有搜索到该商品!");
                }
            }

            if (bean.getProdlist().size() >= 10) {
                mPage++;
                mAutoRefreshLayout.resetLoadStatus();
            } else {
                mAutoRefreshLayout.showNoMoreData();
            }

        } else {
            if (mPage == 0) {
                mLoadDataView.showNoData();
            }
        }
        mAutoRefreshLayout.notifyAdapterDataChanged();

    }


    /**
     * These three calls run for every message type, so any reply stops the spinner and the
     * load-more indicator.
     */
    @Override
    public void dispatchNetResponse(String tag, int msgType, String nativeMsg, Object data) {
        cancelProgressDialog();
        mAutoRefreshLayout.finishLoading();
        mLoadDataView.hideAll();
        switch (msgType) {
            // On "500", posts ShopCartEvent after the toast so subscribers can react to the cart
            // change. Other tags only show a message.
            case 1151058:
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);

                }
                break;
            case 1151074:
                mAutoRefreshLayout.finishLoading();
                if ("500".equals(tag)) {
                    mLoadDataView.hideAll();
                    EbInStoreShopListBean bean = ((EbInStoreShopListBean) data);
                    List<EbInStoreShopDataBean> list = bean.getList();

                    // Page 0 replaces earlier results, so a new search or sort change does not mix
                    // with old rows.
                    if (mPage == 0) {
                        shopList.clear();
                    }
                    if (list != null && list.size() > 0) {
                        binding.orderLayout.setVisibility(View.VISIBLE);
                        shopList.addAll(list);
                    } else {
                        if (mPage == 0) {
                            binding.orderLayout.setVisibility(View.GONE);
                            mLoadDataView.showNoData();
                        }

                    }
                    // Only a full page advances mPage. For example, 10 rows move page 2 to 3,
                    // while 4 rows or a null list end paging with no-more-data.
                    if (list != null && list.size() >= 10) {
                        mPage++;
                        mAutoRefreshLayout.resetLoadStatus();
                    } else {
                        mAutoRefreshLayout.showNoMoreData();
                    }
                    mAutoRefreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (mPage == 0) {
                        mLoadDataView.showFailure();
                    }
                    mAutoRefreshLayout.showLoadFailed();
                } else {
                    // On a first-page error, the response data's text is used as the message when
                    // present.
                    if (mPage == 0) {
                        if (data != null) {
                            mLoadDataView.showNoDataMsg(data.toString());
                        } else {
                            mLoadDataView.showNoDataIcon(mPage);
                        }
                    } else {
                        mAutoRefreshLayout.showLoadFailed();
                    }
                }
                break;
        }
    }

    /**
     * shopId comes from the MERCHANT_SHOP_SEARCH extra. The adapter is built on shopList before
     * any data arrives, and the sort bar stays hidden until a non-empty first page comes back.
     */
    @Override
    public void initWidget() {
        super.initStatusBar();
        shopId = getIntent().getStringExtra(MERCHANT_SHOP_SEARCH);
        mLoginBean = BaseApplication.getInstance().getLoginBean();

        mAutoRefreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
        mLoadDataView = (LoadDataView) findViewById(R.id.load_data_view);
        mSearchBoxView = (SearchBoxView) findViewById(R.id.SearchBoxView);
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.binding.searchEt.setHint("请输入搜索内容");
        mProdList = new ArrayList<>();
        binding.orderLayout.setVisibility(View.GONE);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        instoreMapShopListAdapter = new InstoreMapShopListAdapter(shopList);
        mAutoRefreshLayout.setAdapter(instoreMapShopListAdapter);

        instoreMapShopListAdapter.setMenuItemClickListener(new InstoreMapShopListAdapter.MenuItemClickListener() {
            @Override
            public void MenuItemListener(EbInStoreShopDataBean data, int mPostion) {
                InstoreNewShopDetailActivity.launchActivity(mContext, data.getShop_id(), 2);
            }
        });


        // Load-more reuses mPage, which the last full page already advanced. Refresh resets it to
        // 0, so the reply clears the list.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                setProdSearch();
            }

            @Override
            public void onRefresh() {
                mPage = 0;
                setProdSearch();

            }
        });
        binding.praiseOrderTv.setOnClickListener(this);
        binding.distanceOrderTv.setOnClickListener(this);
        binding.saleCountOrderTv.setOnClickListener(this);
        binding.searchBox.binding.returnIv.setOnClickListener(this);
        binding.searchBox.binding.searchTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each sort branch resets the page, sets otype, highlights its own button, shows loading,
        // queries, and scrolls back to the top.
        int id = v.getId();
        if (id == R.id.tv_praise_order) {
            mPage = 0;
            otype = 1;
            setTextOTypeColor(binding.praiseOrderTv, binding.distanceOrderTv, binding.saleCountOrderTv);
            mLoadDataView.showLoading();
            setProdSearch();
            mAutoRefreshLayout.scrollToPositionAt(0);

        } else if (id == R.id.tv_distance_order) {
            mPage = 0;
            otype = 2;
            setTextOTypeColor(binding.distanceOrderTv, binding.praiseOrderTv, binding.saleCountOrderTv);
            mLoadDataView.showLoading();
            setProdSearch();
            mAutoRefreshLayout.scrollToPositionAt(0);

        } else if (id == R.id.tv_sale_count_order) {
            mPage = 0;
            otype = 3;
            setTextOTypeColor(binding.saleCountOrderTv, binding.distanceOrderTv, binding.praiseOrderTv);
            mLoadDataView.showLoading();
            setProdSearch();
            mAutoRefreshLayout.scrollToPositionAt(0);


        } else if (id == R.id.return_iv) {
            finish();
        } else if (id == R.id.search_tv) {// 搜索
            // 获得搜索内容
            searchKey = mSearchBoxView.binding.searchEt.getText().toString().trim();
            // An empty or blank keyword only shows a toast and sends no request.
            if (TextUtils.isEmpty(searchKey)) {
                AppToast.showShort(mContext, SearchToasts.enterGoodsToSearch());
            } else {
                softHideDimmiss(); // 隐藏键盘
                mLoadDataView.showLoadingMsg("正在为您努力搜索中...");
                mPage = 0;
                setProdSearch();
            }
        }

    }

    /**
     * The first view is highlighted in black and the other two are greyed.
     */
    private void setTextOTypeColor(TextView tv1, TextView tv2, TextView tv3) {
        tv1.setTextColor(getColor(R.color.black));
        tv2.setTextColor(getColor(R.color.color_9c9c9c));
        tv3.setTextColor(getColor(R.color.color_9c9c9c));
    }

    private void getShopListInfo() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void setRootView() {
        binding = ShopSearchBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Handles back and search the same way as onClick, but leaves mPage as it is instead of
     * resetting it.
     */
    @Override
    public void widgetClick(View v) {
        int id = v.getId();
        if (id == R.id.return_iv) {
            finish();
        } else if (id == R.id.search_tv) {// 搜索
            // 获得搜索内容
            searchKey = mSearchBoxView.binding.searchEt.getText().toString().trim();
            if (TextUtils.isEmpty(searchKey)) {
                AppToast.showShort(mContext, SearchToasts.enterGoodsToSearch());
            } else {
                softHideDimmiss(); // 隐藏键盘
                mLoadDataView.showLoadingMsg("正在为您努力搜索中...");
                setProdSearch();
            }
        }
    }


}
