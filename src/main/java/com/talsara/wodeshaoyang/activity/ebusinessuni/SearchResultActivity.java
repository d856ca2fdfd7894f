/*
 * Shows search results as either a shop list (type 1) or a product list (type 2), with
 * pull-to-refresh and load-more paging, and opens the matching detail screen when a row is tapped.
 * The first page is not fetched here: it comes in through the SEARCH_RESULT intent extra. Later
 * pages are requested through SearchRequestHelper and arrive in dispatchNetResponse, under return
 * code 4104 for shops and 4105 for products. mPage is the state these methods share: pullDonw
 * resets it to 0, searchInfoThread sends it as the page to fetch, and setMerchantData and
 * setProductData advance it only after a full page arrives.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.view.View;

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

import app.binding.FindSearchResultBinding;
import app.config.AppConfig;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util2.TextTimeUtils;

public class SearchResultActivity extends BaseTitleBarActivity2 {

    public static final String SEARCH_KEY_WORDS = "key_words";

    /**
     * Passed unchanged as the forall argument of both search requests; defaults to 1 when the
     * extra is absent.
     */
    public static final String SEARCH_FORALL = "forall";

    /**
     * 1 selects shop mode and 2 selects product mode; any other value sets no adapter. Defaults to
     * 1 when absent.
     */
    public static final String SEARCH_TYPE = "type";

    /**
     * Serializable first page of results: a List of AppRecommendedShopEntity in type 1, or of
     * FindProdListBean in type 2.
     */
    public static final String SEARCH_RESULT = "result";
    private FindSearchResultBinding binding;

    private int type = 0;
    private int forall = 0;

    private String searchKeyWord;             //需要查询的关键字
    private LoginBean mLoginBean;
    /**
     * The user id sent with searches is taken from this bean only when both login beans are
     * non-null.
     */
    private UniLoginInfoBean mUniLoginBean;

    /**
     * Both lists are handed to the adapters, so they are cleared and filled in place and never
     * reassigned.
     */
    private List<FindProdListBean> productList;
    private List<AppRecommendedShopEntity> shopList;
    private SearchProductAdapter productListAdapter;
    private SearchShopStoreAdapter recomShopListAdapter;
    /**
     * Index of the next page to request. Example: the intent delivers 10 shops at page 0,
     * setMerchantData raises this to 1, and the next load-more requests page 1.
     */
    private int mPage = 0;

    @Override
    public void setRootView() {
        binding = FindSearchResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("搜索结果");
        mLoginBean = (LoginBean) mUserPreference.n("APP_USER_KEY");
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.n("APP_UNI_USER_KEY");
        productList = new ArrayList<>();
        shopList = new ArrayList<>();
        type = getIntent().getIntExtra(SEARCH_TYPE, 1);
        forall = getIntent().getIntExtra(SEARCH_FORALL, 1);
        searchKeyWord = getIntent().getStringExtra(SEARCH_KEY_WORDS);
        loading();
        // BOTH turns on pull-to-refresh and load-more, which map to pullDonw and searchInfoThread
        // below.
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setItemSpacing(1);
        switch (type) {
            case 1:
                List<AppRecommendedShopEntity> shopListEntity = (List<AppRecommendedShopEntity>) getIntent().getExtras().getSerializable(SEARCH_RESULT);
                LocationEntity location;
                int buildCode = AppConfig.buildCode;
                // Build codes 728 and 681 read the location from LocationUtils, and all others
                // from the application object. searchInfoThread repeats the same choice.
                if (buildCode == 728 || buildCode == 681) {
                    location = LocationUtils.getCurrentLocation();
                } else {
                    location = BaseApplication.getInstance().getLocation();
                }
                // A null location passes 0.0 for both longitude and latitude.
                recomShopListAdapter = new SearchShopStoreAdapter(mContext, shopList, location == null ? 0.0 : location.getLng(), location == null ? 0.0 : location.getLat());
                binding.refreshLayout.setAdapter(recomShopListAdapter);
                // Called after setAdapter so that its notifyAdapterDataChanged redraws the new
                // adapter. mPage is still 0 here, so shopList is cleared first.
                setMerchantData(shopListEntity);
                recomShopListAdapter.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row view's tag must hold its Integer position; any other tag ignores
                        // the click.
                        if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
                            return;
                        }
                        int position = (int) v.getTag();
                        AppRecommendedShopEntity bean = shopList.get(position);
                        // Shops with type_id 1 are converted and opened as takeaway shops. All
                        // other shops open the common e-business screen with page code 1001 and
                        // the shop id as a string.
                        if (bean.getType_id() == 1) {
                            TakeAwayOutShopBean takeAwayBean = toTakeAwayBean(bean);
                            takeAwayBean.prod_count = bean.getProd_count();
                            ActivityLauncher.startTakeAwayShop(mContext, takeAwayBean, takeAwayBean.prod_count, 0);
                        } else {
                            EbussinessCommonFragmentActivity.launcher(mContext, 1001, String.valueOf(bean.getShopid()));
                        }
                    }
                });
                recomShopListAdapter.setOnExpandClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the item listener, this casts the tag without checking it, so the
                        // adapter must set an Integer position on the expand view.
                        int pos = (int) v.getTag();
                        // Only type_id 1 shops toggle isExpand. The whole adapter is then redrawn
                        // so the row re-renders expanded or collapsed.
                        if (shopList.get(pos).getType_id() == 1) {
                            shopList.get(pos).isExpand = !shopList.get(pos).isExpand;    //取反操作
                            binding.refreshLayout.notifyAdapterDataChanged();
                        }
                    }
                });
                break;
            case 2:
                List<FindProdListBean> dates = (List<FindProdListBean>) getIntent().getExtras().getSerializable(SEARCH_RESULT);
                productListAdapter = new SearchProductAdapter(mContext, productList);
                binding.refreshLayout.setAdapter(productListAdapter);
                setProductData(dates);
                productListAdapter.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() == null || !(v.getTag() instanceof Integer))
                            return;
                        int pos = (int) v.getTag();
                        FindProdListBean data = productList.get(pos);
                        // Takeaway products with requiredType 1 open their shop. Other takeaway
                        // products open the product detail screen with a one-item id list at index
                        // 0. Non-takeaway products open the e-business product detail.
                        if (data.type_id == 1) { //外卖
                            if (data.requiredType == 1) {
                                ActivityLauncher.startTakeAwayWithAddShop(mContext, data.shopid, data.prod_count, null);
                            } else {
                                ArrayList<String> pid = new ArrayList<>();
                                pid.add(data.id);
                                TakeAwayProductDetailActivity.launcher(mContext, data.shopid, pid, 0);
                            }
                        } else {
                            EBussinessProdDetailsActivity.launcher(mContext, data.id);
                        }
                    }
                });
                break;
            default:
                break;
        }
        // A pull restarts from page 0. Load-more fetches the current mPage, which the data setters
        // have already advanced past the last page shown.
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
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

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDonw();
    }


    @Override
    public void dispatchNetResponse(String tag, int returnCode, String errorMsg, Object rp) {
        super.dispatchNetResponse(tag, returnCode, errorMsg, rp);
        loadSuccess();
        binding.refreshLayout.finishLoading();
        switch (returnCode) {
            case 4104:
                if ("500".equals(tag)) { //成功
                    setMerchantData((List<AppRecommendedShopEntity>) rp);
                } else if (("-1").equals(tag)) {  //网络错误
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(mPage);
                    binding.refreshLayout.showLoadFailed();
                } else {
                    // On the first page, the empty-state view is shown, using rp's text when
                    // present. On later pages, only the list footer is marked as failed, so rows
                    // already shown stay visible.
                    if (mPage == 0) {
                        if (rp != null) {
                            loadNoData(rp.toString());
                        } else {
                            loadNoData();
                        }
                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }
                }
                break;
            case 4105:
                if ("500".equals(tag)) { //成功
                    setProductData((List<FindProdListBean>) rp);
                } else if (("-1").equals(tag)) {  //网络错误
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(mPage);
                } else {
                    // For products, the empty-state view needs a non-empty message. Otherwise,
                    // including on later pages, only the footer shows the failure.
                    if (mPage == 0 && rp != null && !TextTimeUtils.isEmptyOrNull(rp.toString()))
                        loadNoData(rp.toString());
                    else
                        binding.refreshLayout.showLoadFailed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 从第一页重新搜索
     */
    private void pullDonw() {
        mPage = 0;
        searchInfoThread();
    }

    /**
     * Sends one search request for page mPage and returns. The result is handled later in
     * dispatchNetResponse.
     */
    private void searchInfoThread() {
        // "0" is sent when either login bean is missing.
        String userid = "0";
        if (mLoginBean != null && mUniLoginBean != null)
            userid = mUniLoginBean.getId();
        // Any type other than 2 runs a shop search, with the location chosen as in initWidget.
        if (type == 2) { //商品
            SearchRequestHelper.getSearchProListUNI(this, searchKeyWord, mPage, userid, forall);//获取商品信息
        } else { //门店
            int buildCode = AppConfig.buildCode;
            LocationEntity location;
            if (buildCode == 728 || buildCode == 681) {
                location = LocationUtils.getCurrentLocation();
            } else {
                location = BaseApplication.getInstance().getLocation();
            }
            SearchRequestHelper.getSearchShopListUNI(this, searchKeyWord, mPage, userid, forall, location == null ? 0.0 : location.getLng(), location == null ? 0.0 : location.getLat()); //获取门店信息
        }
    }

    /**
     * 设置门店信息
     */
    private void setMerchantData(List<AppRecommendedShopEntity> rp) {
        // mPage 0 means this is a first page, from the intent or after a refresh, so the old rows
        // are dropped. Otherwise the rows are appended.
        if (mPage == 0) {
            shopList.clear();
        }
        if (rp != null && rp.size() > 0) {
            shopList.addAll(rp);
        }
        // 10 rows is treated as a full page. Example: page 1 returns 7 rows, so they are appended,
        // mPage stays 1, and the footer shows no more data.
        if (rp != null && rp.size() >= 10) {
            mPage++;
            binding.refreshLayout.resetLoadStatus();
        } else {
            binding.refreshLayout.showNoMoreData();
        }
        // An empty or null page also reports a load failure for the current mPage.
        if (rp == null || rp.size() == 0)
            loadFailure(mPage);
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 设置商品信息
     */
    private void setProductData(List<FindProdListBean> rp) {
        // Follows the same paging rules as setMerchantData, applied to productList.
        if (mPage == 0) {
            productList.clear();
        }

        if (rp != null && rp.size() > 0) {
            productList.addAll(rp);
        }

        if (rp != null && rp.size() >= 10) {
            mPage++;
            binding.refreshLayout.resetLoadStatus();
        } else {
            binding.refreshLayout.showNoMoreData();
        }
        if (rp == null || rp.size() == 0)
            loadFailure(mPage);
        binding.refreshLayout.notifyAdapterDataChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Copies the shop's fields into the bean the takeaway shop screen expects; a null input
     * returns an empty bean. The discount, gift and return lists are rebuilt element by element,
     * and a null or empty source yields an empty, non-null list.
     */
    private TakeAwayOutShopBean toTakeAwayBean(AppRecommendedShopEntity dataBean) {
        TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
        if (dataBean == null)
            return bean;
        // Concatenating with "" turns the numeric shop id into the bean's string id.
        bean.id = "" + dataBean.getShopid();
        bean.name = dataBean.getShopname();
        bean.picture = dataBean.getLogoImage();
        bean.userid = dataBean.getUserid();
        bean.nickname = dataBean.getNickname();
        bean.headimage = dataBean.getHeadimage();
        bean.sendType = dataBean.getSendType();
        bean.prepareTime = dataBean.prepareTime;
        bean.score = dataBean.getScore();
        bean.sale_count = dataBean.getSale_count();
        bean.longitude = dataBean.getLongitude();
        bean.latitude = dataBean.getLatitude();
        bean.transit_time = dataBean.getTransit_time();
        bean.least_money = dataBean.getLeast_money();
        bean.shipping_fee = dataBean.getShipping_fee();
        bean.telephone = dataBean.getPhone();
        bean.from_time = dataBean.getForm_time();
        bean.to_time = dataBean.getTo_time();
        bean.certpicture = dataBean.getCertpicture();
        bean.sanitarypics = dataBean.getSanitarypic();
        bean.address = dataBean.getAddress();
        bean.avg_transit_time = dataBean.getAvg_transit_time();
        bean.notice = dataBean.getNotice();
        bean.invoice = dataBean.getInvoice();
        bean.quality_score = dataBean.getQuality_score();
        bean.transit_score = dataBean.getTransit_score();
        bean.shipping_scope = dataBean.getShipping_scope();
        bean.collect_flag = dataBean.getCollect_flag();
        bean.isClose = dataBean.getIsClose();
        bean.coupon = dataBean.getCoupon();
        bean.prod_count = dataBean.getProd_count();
        bean.cash_flag = dataBean.getCash_flag();
        bean.clerk_cnt = dataBean.getClerk_cnt();
        bean.rest_from = dataBean.getRest_from();
        bean.rest_to = dataBean.getRest_to();
        bean.wifi = dataBean.getWifi();
        bean.wifilist = dataBean.getWifilist();
        bean.share_url = dataBean.getShare_url();
        List<DeductEntity> deduct = dataBean.getDeduct();
        List<TakeAwayOutShopBean.DeductEntity> deductEntities = new ArrayList<>();
        if (deduct != null && deduct.size() > 0) {
            for (int i = 0; i < deduct.size(); i++) {
                // The inner-class entry needs an enclosing TakeAwayOutShopBean instance, so a
                // fresh one is created for each element rather than using bean.
                TakeAwayOutShopBean.DeductEntity deductEntity = new TakeAwayOutShopBean().new DeductEntity();
                deductEntity.money = deduct.get(i).getMoney();
                deductEntity.cost = deduct.get(i).getCost();
                deductEntities.add(deductEntity);
            }
        }
        bean.deduct = deductEntities;
        List<GiveEntity> give = dataBean.getGive();
        List<TakeAwayOutShopBean.GiveEntity> giveEntities = new ArrayList<>();
        if (give != null && give.size() > 0) {
            for (int i = 0; i < give.size(); i++) {
                TakeAwayOutShopBean.GiveEntity giveEntity = new TakeAwayOutShopBean().new GiveEntity();
                giveEntity.name = give.get(i).getName();
                giveEntity.count = give.get(i).getCount();
                giveEntity.id = give.get(i).getId();
                giveEntity.cost = give.get(i).getCost();
                giveEntities.add(giveEntity);
            }
        }
        bean.giveEntity = giveEntities;
        List<ReturnEntity> retrunArr = dataBean.getRetrunArr();
        List<TakeAwayOutShopBean.ReturnEntity> returnEntities = new ArrayList<>();
        if (retrunArr != null && retrunArr.size() > 0) {
            for (int i = 0; i < retrunArr.size(); i++) {
                TakeAwayOutShopBean.ReturnEntity returnEntity = new TakeAwayOutShopBean().new ReturnEntity();
                returnEntity.money = retrunArr.get(i).getMoney();
                returnEntity.max_money = retrunArr.get(i).getMax_money();
                returnEntity.cost = retrunArr.get(i).getCost();
                returnEntities.add(returnEntity);
            }
        }
        bean.returnEntity = returnEntities;
        bean.send_flag = dataBean.send_flag;
        bean.send_fee = dataBean.send_fee;
        bean.nextday_flag = dataBean.nextday_flag;
        // collect_count keeps its default when the text is empty. Integer.valueOf throws
        // NumberFormatException if the text is not a number.
        if (!TextTimeUtils.isEmptyOrNull(dataBean.getCollect_count()))
            bean.collect_count = Integer.valueOf(dataBean.getCollect_count());
        bean.maxkm = dataBean.getMaxkm();
        bean.perkmfee = dataBean.getPerkmfee();
        bean.perkmtime = dataBean.getPerkmtime();
        return bean;
    }

    /**
     * The product overload copies only the shop id, and only when it is non-empty.
     */
    private TakeAwayOutShopBean toTakeAwayBean(FindProdListBean dataBean) {
        TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
        if (dataBean == null)
            return bean;
        if (!TextTimeUtils.isEmptyOrNull(dataBean.shopid))
            bean.id = dataBean.shopid;
        return bean;
    }
}
