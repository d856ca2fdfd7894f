/*
 * Shows search results for a keyword, with shops and products in one adapter, pull-to-refresh and
 * paged loading of more products. initWidget reads the keyword, two flags and an optional first
 * result from the intent, then builds the adapter from that result without sending any request. A
 * refresh resets pageIndex to 0 and loadSearchPage sends the request with the user id and the
 * location. For tag 4104, dispatchNetResponse either replaces the whole result and adapter when
 * pageIndex is 0, or appends the products of a later page. pageIndex is the shared state: 0 means
 * the next success replaces the data, and any other value means it appends.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Intent;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.SearchRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppNewSearchResultEntity;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.adapter2.SearchResultAdapter;
import app.binding.FindSearchResultBinding;
import config.AppConfig;
import app.strings.Messages;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.JsonUtils;
import app.util.LocationUtils;

public class NewSearchResultActivity extends BaseTitleBarActivity2 {
    private int resultType = 0;
    private int forAll = 0;
    private String keyWords;
    private List itemList;
    private List resultList;
    /**
     * Index of the next page to request. It only becomes non-zero when searchResult is non-null,
     * so the append paths can rely on searchResult being set.
     */
    private int pageIndex = 0;

    LoginBean loginUser;
    AppNewSearchResultEntity searchResult;
    private FindSearchResultBinding binding;
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDonw();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 加载数据
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private void loadSearchPage() {
        // Without a logged-in user the request carries the id "0".
        String userId = "0";
        if (this.loginUser != null) {
            userId = loginUser.id;
        }
        LocationEntity currLocation;
        // Builds 728 and 681 read the location from LocationUtils, and other builds read it from
        // the application. When no location is known, 0.0 is sent for both longitude and latitude.
        if (AppConfig.buildCode == 728 || AppConfig.buildCode == 681) {
            currLocation = LocationUtils.getCurrentLocation();
        } else{
            currLocation =BaseApplication.getInstance().getLocation();
        }
        SearchRequestHelper.getSearchShopAndProdList(this, keyWords, this.pageIndex, userId, forAll,
                currLocation == null ? 0.0 : currLocation.getLng(),
                currLocation == null ? 0.0 : currLocation.getLat());
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    private void appendProducts(List products) {
        // 首先将数据进行处理
        if (products != null && products.size() > 0) {
            // Grows the product list of the existing result that the adapter was built on. This
            // relies on searchResult being non-null, which holds whenever pageIndex is above 0.
            searchResult.getProd().addAll(products);
        }
        // A non-empty page advances the index and re-enables load-more. For example, pageIndex 1
        // with 5 products becomes 2. An empty or null page marks the end of the data instead.
        if (products != null && products.size() > 0) {
            this.pageIndex++;
            binding.refreshLayout.resetLoadStatus();
        } else {
            binding.refreshLayout.showNoMoreData();
        }
        if (products == null || products.size() == 0) {
            loadFailure(pageIndex);
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String result, int dataTag, String json, Object object) {
        // The base handler runs first, then the loading state and the refresh or load spinner are
        // cleared for every tag before the switch picks a case.
        super.dispatchNetResponse(result, dataTag, json, object);
        loadSuccess();
        binding.refreshLayout.finishLoading();
        switch (dataTag) {
            case 4104:
                // "500" is the success code, "-1" a network failure, and any other value a server
                // error.
                if ("500".equals(result)) {
                    // The parsed page goes into a local variable that hides the field, so the
                    // field only changes on the page-0 path below.
                    AppNewSearchResultEntity searchResult = (AppNewSearchResultEntity) JsonUtils.fromJson2(AppHelper.getJsonMessageOr(mContext, "", json), AppNewSearchResultEntity.class);
                    // On a first load or refresh, the old result is dropped and a new adapter is
                    // built. If parsing gave null, pageIndex stays 0, so the next load-more takes
                    // this replace path again.
                    if (this.pageIndex == 0) {
                        this.searchResult = searchResult;
                        if (this.searchResult != null) {
                            this.pageIndex = 1;
                        }
                        SearchResultAdapter adapter = null;
                        if (AppConfig.buildCode == 728 || AppConfig.buildCode == 681) {
                            adapter = new SearchResultAdapter(this.mContext, searchResult);
                            adapter.setLocation(LocationUtils.getCurrentLocation());
                        } else{
                            adapter = new SearchResultAdapter(this.mContext, searchResult);
                            adapter.setLocation(BaseApplication.getInstance().getLocation());
                        }
                        binding.refreshLayout.setAdapter(adapter);
                        // The listener reads this.searchResult when clicked, so it passes the shop
                        // list of the latest result, not the one at creation time.
                        adapter.setMoreListener(new SearchResultAdapter.OnMoreClickListener() {
                            @Override
                            public void onMoreClick(){

                                Intent intent = new Intent(NewSearchResultActivity.this, SearchResultActivity.class);
                                intent.putExtra("type", resultType);
                                intent.putExtra("forall",forAll );
                                intent.putExtra("result", (Serializable) NewSearchResultActivity.this.searchResult.getShop());
                                intent.putExtra("key_words", keyWords);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // A later page contributes only its products; its shops are ignored.
                        appendProducts(searchResult == null ? null : searchResult.getProd());
                    }

                } else if ("-1".equals(result)) { // 网络问题
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(pageIndex);
                    binding.refreshLayout.showLoadFailed();
                } else { // 服务端错误
                    // A server error on the first page shows the no-data view, with the response
                    // text when there is one. On later pages only the list footer shows the
                    // failure.
                    if (this.pageIndex == 0) {
                        if(object != null) {
                            loadNoData(object.toString());
                        } else{
                            loadNoData();
                        }
                    } else { // 加载更多
                        binding.refreshLayout.showLoadFailed();
                    }
                }
                break;
            case 4105:
                if ("500".equals(result)) {
                    // Tag 4105 delivers the product list directly as the response object.
                    setProductData((List) object);
                } else if ("-1".equals(result)) { // 网络问题
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(pageIndex);
                } else { // 服务端错误
                    if (this.pageIndex == 0) {
                        if(object!=null&&!TextTimeUtils.isEmptyOrNull(object.toString())) {
                            loadNoData(object.toString());
                        }else{
                            binding.refreshLayout.showLoadFailed();
                        }
                    } else { // 加载更多
                        binding.refreshLayout.showLoadFailed();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Logger.logError("=====================SearchResultActivity===================");

        setTitle("搜索结果");

        // The user may be missing; loadSearchPage then sends "0".
        this.loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        this.itemList = new ArrayList<>();
        this.resultList = new ArrayList<>();

        // Both flags default to 1 when the extra is absent, replacing the field defaults of 0.
        this.resultType = getIntent().getIntExtra("type", 1);
        this.forAll = getIntent().getIntExtra("forall", 1);
        this.keyWords = getIntent().getStringExtra("key_words");

        loading();

        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setItemSpacing(1);
        // A result passed in by the caller is shown at once and pageIndex starts at 1. Without
        // one, pageIndex stays 0 and the list stays empty until a refresh.
        final AppNewSearchResultEntity searchResult = (AppNewSearchResultEntity)getIntent().getExtras().getSerializable("result");
        this.searchResult = searchResult;
        if (this.searchResult != null) {
            this.pageIndex = 1;
        } else{
            this.pageIndex = 0;
        }
        final SearchResultAdapter adapter;
        if (AppConfig.buildCode == 728 || AppConfig.buildCode == 681) {
            adapter = new SearchResultAdapter(this.mContext, searchResult);
            adapter.setLocation(LocationUtils.getCurrentLocation());
        } else{
            adapter = new SearchResultAdapter(this.mContext, searchResult);
            adapter.setLocation(BaseApplication.getInstance().getLocation());
        }
        binding.refreshLayout.setAdapter(adapter);
        adapter.setMoreListener(new SearchResultAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(){

                Intent intent = new Intent(NewSearchResultActivity.this, SearchResultActivity.class);
                intent.putExtra("type", resultType);
                intent.putExtra("forall",forAll );
                intent.putExtra("result", (Serializable) NewSearchResultActivity.this.searchResult.getShop());
                intent.putExtra("key_words", keyWords);
                startActivity(intent);
            }
        });

        // Load-more requests the current pageIndex; a refresh first resets it to 0.
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                loadSearchPage();
            }

            @Override
            public void onRefresh() {
                pullDonw();
            }
        });
        // No request is made here, so loading() is undone right away and the screen shows only
        // what the intent supplied.
        loadSuccess();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 刷新与产品数据
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private void pullDonw() {
        // Zero makes the next 4104 success replace the result and rebuild the adapter instead of
        // appending.
        this.pageIndex = 0;

        loadSearchPage();
    }

    private void setProductData(List products) {
        // Works like appendProducts, except that on page 0 it first empties the existing product
        // list, so a reload replaces the products rather than duplicating them.
        if(pageIndex==0){
            this.searchResult.getProd().clear();
        }
        // 首先将数据进行处理
        if (products != null && products.size() > 0) {
            searchResult.getProd().addAll(products);
        }
        if (products != null && products.size() > 0) {
            this.pageIndex++;
            binding.refreshLayout.resetLoadStatus();
        } else {
            binding.refreshLayout.showNoMoreData();
        }
        if (products == null || products.size() == 0) {
            loadFailure(pageIndex);
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void setRootView() {
        // Every other method reaches views through binding, so it is assigned here along with the
        // content view.
        binding= FindSearchResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
