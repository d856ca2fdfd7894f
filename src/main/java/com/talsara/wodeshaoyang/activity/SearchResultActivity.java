/*
 * Shows search results as a list of either shops or products, seeded from a list passed in the
 * launching intent and extended page by page through SearchRequestHelper. initWidget reads the
 * search type, keywords and first results from the intent, puts the matching adapter on the
 * refresh layout and wires item clicks to shop or product screens. Pull-to-refresh and load-more
 * both call searchInfoThread, whose answer returns through dispatchNetResponse to setMerchantData
 * or setProductData. Those setters share pageIndex with the request code: they clear the list on
 * page 0 and advance the index only after a page of ten or more items.
 */
package com.talsara.wodeshaoyang.activity;

import android.view.View;

import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.helper.SearchRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.ProductAdapter;
import app.adapter2.ShopListAdapter;
import app.binding.FindSearchResultBinding;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import config.AppConfig;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.LocationUtils;

/**
 * 搜索结果页面
 */
public class SearchResultActivity extends BaseTitleBarActivity2 {


    /**
     * Assigned in setRootView; initWidget, the list setters and the response handler all reach the
     * refresh layout through it.
     */
    public FindSearchResultBinding binding;

    /**
     * Holds AppRecommendedShopEntity items and is the same instance handed to merchantAdapter, so
     * the setters change it in place with clear and addAll and then notify instead of replacing
     * it.
     */
    public List merchantList;
    public ShopListAdapter merchantAdapter;

    /**
     * Holds FindProdListBean items and is shared with productAdapter in the same way as
     * merchantList.
     */
    public List productList;
    public ProductAdapter productAdapter;

    // 1:商家  2:商品
    public int searchType = 0;

    /**
     * Read from the "forall" extra, defaulting to 1, and passed unchanged to both the shop and the
     * product search requests.
     */
    public int forAll = 0;

    // 分页
    public int pageIndex = 0;

    // 搜索条件
    public String keyWords;

    /**
     * Null when no user object is stored; searchInfoThread then sends user id "0".
     */
    public LoginBean loginUser;

    @Override
    public void setRootView() {
        binding = FindSearchResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Setup runs between loading() and loadSuccess(), so the loading state covers building the
     * adapter and filling it with the intent's first page.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        Logger.logError("=====================SearchResultActivity===================");
        setTitle("搜索结果");
        // The stored preference object is cast directly, so anything other than a LoginBean under
        // this key throws ClassCastException.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        productList = new ArrayList();
        merchantList = new ArrayList();
        // Defaults to 1 (shops). A value other than 1 or 2 matches no case below, so no adapter or
        // click listener is set, while searchInfoThread still sends it as a shop search.
        searchType = getIntent().getIntExtra("type", 1);
        forAll = getIntent().getIntExtra("forall", 1);
        keyWords = getIntent().getStringExtra("key_words");

        loading();
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setItemSpacing(1);
        switch (searchType) {
            case 1:
                // The first page comes as a Serializable extra and is cast unchecked; getExtras()
                // must be non-null here.
                List<AppRecommendedShopEntity> shopEntityArrayList = (List<AppRecommendedShopEntity>) getIntent().getExtras().getSerializable("result");
                LocationEntity locationEntity;
                // The two listed build codes read the location from LocationUtils; every other
                // build uses the location held by the application instance.
                if (AppConfig.buildCode == 681 || AppConfig.buildCode == 728)
                    locationEntity = LocationUtils.getCurrentLocation();
                else
                    locationEntity = BaseApplication.getInstance().getLocation();
                // With no location the adapter gets 0 for both coordinates.
                merchantAdapter = new ShopListAdapter(mContext, merchantList, locationEntity == null ? 0 : locationEntity.getLng(), locationEntity == null ? 0 : locationEntity.getLat());
                binding.refreshLayout.setAdapter(merchantAdapter);
                // pageIndex is still 0 here, so the list is cleared and filled; with 12 shops
                // pageIndex becomes 1 and the next load-more asks for page 1, with 4 shops it
                // stays 0 and no-more-data is shown.
                setMerchantData(shopEntityArrayList);
                merchantAdapter.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter tags each clicked view with its list position; clicks on
                        // views without an Integer tag do nothing.
                        if (v.getTag() != null && v.getTag() instanceof Integer) {
                            int pos = (Integer) v.getTag();
                            AppRecommendedShopEntity shopDetails = (AppRecommendedShopEntity) merchantList.get(pos);
                            //外卖
                            if (shopDetails.getType_id() == 1) {
                                // Shops with type_id 1 are converted to a TakeAwayOutShopBean and
                                // open the takeaway shop screen; every other type opens the common
                                // fragment activity with code 1001 and the shop id as text.
                                TakeAwayOutShopBean outShopBean = toTakeAwayBean(shopDetails);
                                outShopBean.prod_count = shopDetails.getProd_count();
                                ActivityLauncher.startTakeAwayShop(mContext, outShopBean, outShopBean.prod_count, 0);
                            } else {
                                EbussinessCommonFragmentActivity.launcher(mContext, 1001, String.valueOf(shopDetails.getShopid()));
                            }
                        }
                    }
                });
                merchantAdapter.setOnExpandClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (Integer) v.getTag();
                        AppRecommendedShopEntity entity = (AppRecommendedShopEntity) merchantList.get(pos);
                        // Only type_id 1 shops toggle isExpand; the layout is then notified so the
                        // row redraws in its new state.
                        if (entity.getType_id() == 1) {
                            ((AppRecommendedShopEntity) merchantList.get(pos)).isExpand = !((AppRecommendedShopEntity) merchantList.get(pos)).isExpand;
                            binding.refreshLayout.notifyAdapterDataChanged();
                        }
                    }
                });
                break;
            case 2:
                // Same unchecked cast as the shop case, this time to product beans.
                List<FindProdListBean> prodListBeans = (List<FindProdListBean>) getIntent().getExtras().getSerializable("result");
                productAdapter = new ProductAdapter(mContext, productList);
                binding.refreshLayout.setAdapter(productAdapter);
                setProductData(prodListBeans);
                productAdapter.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof Integer) {
                            int pos = (Integer) v.getTag();
                            FindProdListBean prodDetails = ((FindProdListBean) productList.get(pos));
                            // Products with type_id 1 open the takeaway shop in add mode when
                            // requiredType is 1, otherwise the takeaway product detail; all other
                            // types open the e-business product detail by id.
                            if (prodDetails.type_id == 1) {
                                if (prodDetails.requiredType == 1) {
                                    ActivityLauncher.startTakeAwayWithAddShop(mContext, prodDetails.shopid, prodDetails.prod_count, null);
                                } else {
                                    // The takeaway detail launcher takes a list of ids, so the
                                    // single id is wrapped in a one-element list.
                                    ArrayList productId = new ArrayList<>();
                                    productId.add(prodDetails.id);
                                    TakeAwayProductDetailActivity.launcher(mContext, prodDetails.shopid, productId, 0);
                                }
                            } else {
                                EBussinessProdDetailsActivity.launcher(mContext, prodDetails.id);
                            }
                        }
                    }
                });
                break;
        }
        // onRefresh starts again from page 0, while onLoadMore reuses whatever pageIndex the last
        // setter left.
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDonw();
            }

            @Override
            public void onLoadMore() {
                searchInfoThread();
            }
        });
        loadSuccess();
    }

    /***** 下拉刷新 *******/
    private void pullDonw() {
        // Resetting before the request makes the setter clear the old list when the answer
        // arrives.
        pageIndex = 0;
        searchInfoThread();
    }

    /***
     * 综合搜索
     **/
    private void searchInfoThread() {
        String userId = "0";
        if (loginUser != null) {
            userId = loginUser.id;
        }

        // Only type 2 asks for products; every other type asks for shops and adds the current
        // coordinates.
        if (searchType == 2) {
            SearchRequestHelper.getSearchProList(this, keyWords, pageIndex, userId, forAll);
        } else {
            LocationEntity locationEntity;
            if (AppConfig.buildCode == 681 || AppConfig.buildCode == 728)
                locationEntity = LocationUtils.getCurrentLocation();
            else
                locationEntity = BaseApplication.getInstance().getLocation();
            // A missing location sends 0 for longitude and latitude.
            double lng = locationEntity == null ? 0 : locationEntity.getLng();
            double lat = locationEntity == null ? 0 : locationEntity.getLat();
            SearchRequestHelper.getSearchShopList(this, keyWords, pageIndex, userId, forAll, lng, lat);
        }
    }


    /**
     * Retrying after a load failure restarts from the first page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDonw();
    }

    @Override
    public void dispatchNetResponse(String msgId, int tag, String errorCode, Object response) {
        super.dispatchNetResponse(msgId, tag, errorCode, response);
        loadSuccess();
        binding.refreshLayout.finishLoading();
        switch (tag) {
            case 4104:
                // A msgId of "500" carries a result list, "-1" is reported as a network error, and
                // any other code is treated as no data.
                if ("500".equals(msgId)) {
                    setMerchantData((List<AppRecommendedShopEntity>) response);
                } else if ("-1".equals(msgId)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(pageIndex);
                    binding.refreshLayout.showLoadFailed();
                } else {
                    // On the first page the empty state is shown, with the response text as its
                    // message when there is one; on later pages only load-more is marked failed,
                    // so the items already shown stay.
                    if (pageIndex == 0) {
                        if (response != null) {
                            loadNoData(response.toString());
                        } else {
                            loadNoData();
                        }
                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }
                }
                break;
            case 4105:
                if ("500".equals(msgId)) {
                    setProductData((List<FindProdListBean>) response);
                } else if ("-1".equals(msgId)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    // Unlike the shop branch, a network error here does not mark load-more as
                    // failed.
                    loadFailure(pageIndex);
                } else {
                    // The product empty state needs page 0 and a non-blank response text;
                    // otherwise, even on page 0, only load-more is marked failed.
                    if (pageIndex == 0 && response != null && !TextTimeUtils.isEmptyOrNull(response.toString())) {
                        loadNoData(response.toString());
                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }
                }
                break;
        }
    }

    /**
     * The parameter shadows the field, so this.productList is the adapter's list and productList
     * is the new page.
     */
    private void setProductData(List productList) {
        if (pageIndex == 0) {
            this.productList.clear();
        }
        if (productList != null && productList.size() > 0) {
            this.productList.addAll(productList);
        }
        // Ten items counts as a full page: 10 items move pageIndex from 0 to 1 and re-enable
        // load-more, while 7 items leave the index unchanged and show no-more-data.
        if (productList != null && productList.size() >= 10) {
            pageIndex++;
            binding.refreshLayout.resetLoadStatus();
        } else {
            binding.refreshLayout.showNoMoreData();
        }
        // A null or empty page also calls loadFailure with the current page index.
        if (productList == null || productList.size() == 0) {
            loadFailure(pageIndex);
        }
        // Notifying last makes the clear, add and status changes show up in one redraw.
        binding.refreshLayout.notifyAdapterDataChanged();
    }


    /**
     * Same paging rules as setProductData, applied to the shop list; the parameter also shadows
     * the field here.
     */
    public final void setMerchantData(List merchantList) {
        if (pageIndex == 0) {
            this.merchantList.clear();
        }
        if (merchantList != null && merchantList.size() > 0) {
            this.merchantList.addAll(merchantList);
        }
        if (merchantList != null && merchantList.size() >= 10) {
            pageIndex++;
            binding.refreshLayout.resetLoadStatus();
        } else {
            binding.refreshLayout.showNoMoreData();
        }
        if (merchantList == null || merchantList.size() == 0) {
            loadFailure(pageIndex);
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Copies shop fields into the bean the takeaway screens expect; a null shop yields a bean with
     * default fields.
     */
    public final TakeAwayOutShopBean toTakeAwayBean(AppRecommendedShopEntity shopDetails) {
        TakeAwayOutShopBean shop = new TakeAwayOutShopBean();
        if (shopDetails == null) {
            return shop;
        }
        // The numeric shop id is turned into text by concatenating an empty string.
        shop.id = shopDetails.getShopid() + "";
        shop.name = shopDetails.getShopname();
        shop.picture = shopDetails.getLogoImage();
        shop.userid = shopDetails.getUserid();
        shop.nickname = shopDetails.getNickname();
        shop.headimage = shopDetails.getHeadimage();
        shop.map = shopDetails.map;
        shop.sendType = shopDetails.getSendType();
        shop.prepareTime = shopDetails.prepareTime;
        shop.score = shopDetails.getScore();
        shop.sale_count = shopDetails.getSale_count();
        shop.longitude = shopDetails.getLongitude();
        shop.latitude = shopDetails.getLatitude();
        shop.transit_time = shopDetails.getTransit_time();
        shop.least_money = shopDetails.getLeast_money();
        shop.shipping_fee = shopDetails.getShipping_fee();
        shop.telephone = shopDetails.getPhone();
        shop.from_time = shopDetails.getForm_time();
        shop.to_time = shopDetails.getTo_time();
        shop.certpicture = shopDetails.getCertpicture();
        shop.sanitarypics = shopDetails.getSanitarypic();
        shop.address = shopDetails.getAddress();
        shop.avg_transit_time = shopDetails.getAvg_transit_time();
        shop.notice = shopDetails.getNotice();
        shop.invoice = shopDetails.getInvoice();
        shop.quality_score = shopDetails.getQuality_score();
        shop.transit_score = shopDetails.getTransit_score();
        shop.shipping_scope = shopDetails.getShipping_scope();
        shop.collect_flag = shopDetails.getCollect_flag();
        shop.isClose = shopDetails.getIsClose();
        shop.coupon = shopDetails.getCoupon();
        shop.prod_count = shopDetails.getProd_count();
        shop.cash_flag = shopDetails.getCash_flag();
        shop.clerk_cnt = shopDetails.getClerk_cnt();
        shop.rest_from = shopDetails.getRest_from();
        shop.rest_to = shopDetails.getRest_to();
        shop.wifi = shopDetails.getWifi();
        shop.wifilist = shopDetails.getWifilist();
        shop.share_url = shopDetails.getShare_url();
        List<DeductEntity> deductEntities = shopDetails.getDeduct();
        // Each entity is an inner class, so a new outer TakeAwayOutShopBean is made only to create
        // it; the resulting list is never null, just empty when the source list is null or empty.
        List<TakeAwayOutShopBean.DeductEntity> deductEntityList = new ArrayList<>();
        if (deductEntities != null && deductEntities.size() > 0) {
            for (int i = 0; i < deductEntities.size(); i++) {
                TakeAwayOutShopBean.DeductEntity entity = new TakeAwayOutShopBean().new DeductEntity();
                entity.money = deductEntities.get(i).getMoney();
                entity.cost = deductEntities.get(i).getCost();
                deductEntityList.add(entity);
            }
        }
        shop.deduct = deductEntityList;
        // Gift entries are copied field by field into the bean's own GiveEntity type, following
        // the same null-or-empty rule.
        List<GiveEntity> giveEntities = shopDetails.getGive();
        List<TakeAwayOutShopBean.GiveEntity> giveEntityList = new ArrayList<>();
        if (giveEntities != null && giveEntities.size() > 0) {
            for (int i = 0; i < giveEntities.size(); i++) {
                TakeAwayOutShopBean.GiveEntity entity = new TakeAwayOutShopBean().new GiveEntity();
                entity.name = giveEntities.get(i).getName();
                entity.count = giveEntities.get(i).getCount();
                entity.id = giveEntities.get(i).getId();
                entity.cost = giveEntities.get(i).getCost();
                giveEntityList.add(entity);
            }
        }
        shop.giveEntity = giveEntityList;

        // The return entries are read through getRetrunArr and copied like the deduct list.
        List<ReturnEntity> returnEntities = shopDetails.getRetrunArr();
        List<TakeAwayOutShopBean.ReturnEntity> returnEntityList = new ArrayList<>();
        if (returnEntities != null && returnEntities.size() > 0) {
            for (int i = 0; i < returnEntities.size(); i++) {
                TakeAwayOutShopBean.ReturnEntity entity = new TakeAwayOutShopBean().new ReturnEntity();
                entity.money = returnEntities.get(i).getMoney();
                entity.max_money = returnEntities.get(i).getMax_money();
                entity.cost = returnEntities.get(i).getCost();
                returnEntityList.add(entity);
            }
        }
        shop.returnEntity = returnEntityList;

        shop.send_flag = shopDetails.send_flag;
        shop.send_fee = shopDetails.send_fee;
        shop.nextday_flag = shopDetails.nextday_flag;

        // collect_count is parsed only when the text is non-blank, so blank input leaves the
        // bean's default; non-numeric text makes Integer.valueOf throw NumberFormatException.
        if (!TextTimeUtils.isEmptyOrNull(shopDetails.getCollect_count())) {
            shop.collect_count = Integer.valueOf(shopDetails.getCollect_count());
        }

        // The per-kilometre fields are copied last and returned with the rest of the bean.
        shop.maxkm = shopDetails.getMaxkm();
        shop.perkmfee = shopDetails.getPerkmfee();
        shop.perkmtime = shopDetails.getPerkmtime();
        return shop;
    }
}
