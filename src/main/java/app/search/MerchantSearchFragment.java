/*
 * Shows paged merchant search results for a keyword in an AutoRefreshLayout and opens a shop
 * screen when a row is tapped. inflaterView runs initData, which sets the location, the keyword
 * from the arguments and the user id, and then initView, which builds the adapter and listeners
 * and loads page 0 if the fragment is visible. pullDown resets paging and calls requestPage, the
 * reply is handled in dispatchNetResponse, and appendShops merges each page into the shared shops
 * list, dropping repeats by type and shop id. The needsRefresh flag ties initView,
 * setUserVisibleHint and setKeyword together, so a new view or keyword loads once, as soon as the
 * fragment is visible.
 */
package app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.AllSearchMerchantBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.helper.SearchRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.adapter2.ShopListAdapter;
import app.config.AppConfig;
import app.util.ActivityLauncher;
import app.util.LocationUtils;

public class MerchantSearchFragment extends BaseBindingFragment {
    public AutoRefreshLayout refreshLayout;
    /**
     * Rows shown by the adapter, holding AppRecommendedShopEntity items; the adapter is built on
     * this same list, so changes show after notifyAdapterDataChanged.
     */
    public List shops;
    public View headerView;
    /**
     * Keys are type_id values and values are lists of the shop ids already added for that type;
     * cleared together with shops on page 0.
     */
    public Map shopIdsByType;//根据类型获取商家siopId集合
    /**
     * Zero-based page sent with the next request; raised by one only after a page of 20 or more
     * rows.
     */
    public int page;
    public ShopListAdapter adapter;
    /**
     * Logged-in user id, or "0" when no user is stored.
     */
    public String userId;
    public String keyword;
    /**
     * 当前纬度
     */
    public double lat;
    /**
     * 当前经度
     */
    public double lng;
    /**
     * Paging values the server returns with each page and that are sent back unchanged on the next
     * request; pullDown clears both to null.
     */
    public String fillPage;
    public String fillNum;
    public View rootView;
    /**
     * Set when a load is owed, after a new view or a new keyword; cleared when a page-0 load
     * starts.
     */
    public boolean needsRefresh = true;

    @Override
    public View inflaterView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        this.rootView = setContentView(paramLayoutInflater, paramViewGroup, R.layout.csl_mine_coupon_listview);
        // initData runs first so keyword, userId and the coordinates are set before initView may
        // start the first request.
        initData();
        // A new view starts with an empty list, so it loads again.
        needsRefresh = true;
        initView();
        return this.rootView;
    }

    @Override
    public void initData() {
        shopIdsByType = new HashMap();
        // Request coordinates come from the last stored location; without one both are 0.0.
        LocationEntity localLocationEntity = LocationUtils.getLastLocation();//获取上一次地理位置坐标
        LocationEntity tempLocationEntity = localLocationEntity;
        lat = (tempLocationEntity == null ? 0.0 : tempLocationEntity.getLat());
        tempLocationEntity = localLocationEntity;
        lng = (tempLocationEntity == null ? 0.0 : tempLocationEntity.getLng());
        // keyword comes from the arguments set by newInstance and is read again each time a view
        // is created.
        if (getArguments() != null)
        {
            keyword = getArguments().getString("keyword");
        }
        // The stored login object supplies the user id; with none stored, the id sent is "0".
        LoginBean localLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (localLoginBean != null) {
            userId = localLoginBean.id;
            return;
        }
        userId = "0";
    }

    private void initView() {
        // Tapping the empty-state view shows the loading state and reloads from page 0.
        setOnLoadNodataClickCallBack(new LoadDataView.OnEmptyClickListener() {
            public void onclick() {
                MerchantSearchFragment.this.loading();
                MerchantSearchFragment.this.pullDown();
            }
        });
        refreshLayout = ((AutoRefreshLayout) this.rootView.findViewById(R.id.autorefresh_layout));
        refreshLayout.setItemSpacing(1);
        // Load-more requests the current page value, which appendShops has already advanced;
        // pull-to-refresh starts over from page 0.
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            public void onLoadMore() {
                MerchantSearchFragment.this.requestPage();
            }

            public void onRefresh() {
                MerchantSearchFragment.this.pullDown();
            }
        });
        shops = new ArrayList();
        Object localObject1 = null;
        // The adapter's distance origin is chosen apart from the request coordinates: the selected
        // location for two build codes, otherwise the application's current location, then the
        // last location, then 0.0.
        if ((AppConfig.buildCode == 728) || (AppConfig.buildCode == 681)) {
            localObject1 = LocationUtils.getSelectedLocation();
        } else {
            localObject1 = BaseApplication.getInstance().getCurrentLocation();
        }
        Object localObject2 = localObject1;
        if (localObject1 == null) {
            localObject2 = LocationUtils.getLastLocation();
        }
        // The constructor takes longitude before latitude.
        localObject1 = new ShopListAdapter(mContext, shops, localObject2 == null ? 0.0D : ((LocationEntity) localObject2).getLng(), localObject2 == null ? 0.0D : ((LocationEntity) localObject2).getLat());//配置列表
        adapter = ((ShopListAdapter) localObject1);
        this.adapter.setShowLocationTip(false);
        refreshLayout.setAdapter(adapter);
        // The header is only built here; dispatchNetResponse attaches it on page 0 when datatype
        // is "2".
        inflateHeaderView();
        this.adapter.setOnItemClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                // Rows tag their view with their Integer position in shops; views with any other
                // tag are ignored.
                if ((paramView.getTag() == null) || (!(paramView.getTag() instanceof Integer))) {
                    return;
                }
                int i = ((Integer) paramView.getTag()).intValue();
                // type_id picks the screen: 1 opens the takeaway shop, 0 the e-business page, 2
                // PeldaLinShopDetailActivity. Any other value does nothing.
                AppRecommendedShopEntity localObject = (AppRecommendedShopEntity) MerchantSearchFragment.this.shops.get(i);
                //如果是外卖
                if (localObject.getType_id() == 1) {
                    // The takeaway screen receives only the id and prod_count from the converted
                    // bean.
                    TakeAwayOutShopBean bean = MerchantSearchFragment.this.toTakeAwayBean(localObject);
                    bean.prod_count = localObject.getProd_count();
                    ActivityLauncher.startTakeAwayWithParams(MerchantSearchFragment.this.mContext, bean.id, bean.prod_count, null, null, null, null, null, 0, 2);
                    return;
                }
                if (localObject.getType_id() == 0) {
                    EbussinessCommonFragmentActivity.launcher(MerchantSearchFragment.this.mContext, 1001, String.valueOf(localObject.getShopid()));
                    return;
                }
                if (localObject.getType_id() == 2) {
                    PeldaLinShopDetailActivity.launchActivity(MerchantSearchFragment.this.mContext, String.valueOf(localObject.getShopid()), 1);
                    return;
                }
            }
        });
        //打开外卖商家下的美食列表
        adapter.setOnExpandClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                // The tag is cast directly to the row position. Only takeaway rows (type_id 1)
                // toggle isExpand; other types ignore the click.
                int i = ((Integer) paramView.getTag()).intValue();
                //如果是外卖商家 则展开美食
                if (((AppRecommendedShopEntity) shops.get(i)).getType_id() == 1) {
                    ((AppRecommendedShopEntity) shops.get(i)).isExpand = (!((AppRecommendedShopEntity) shops.get(i)).isExpand);
                    // Redraws the list so the toggled row shows or hides its items.
                    refreshLayout.notifyAdapterDataChanged();
                }
            }
        });
        // Load only if the fragment is visible now. Otherwise setUserVisibleHint or setKeyword
        // starts it later.
        if (getUserVisibleHint()) {
            loading();
            pullDown();
            needsRefresh = false;
        }
    }

    private View inflateHeaderView() {
        // Inflated without a parent so the refresh layout can attach it as its header later.
        return headerView = LayoutInflater.from(mContext).inflate(R.layout.all_search_noresult_header, null, false);
    }

    /**
     * Resets paging to the first page and clears the fill values so the request starts a fresh
     * result set.
     */
    private void pullDown() {
        fillPage = null;
        fillNum = null;
        page = 0;
        requestPage();
    }

    private void requestPage() {
        // Coordinates are sent as strings built by concatenation, e.g. 0.0 becomes "0.0".
        requestMerchants(userId, keyword, page, fillNum, fillPage, lat + "", lng + "");
    }

    public final void requestMerchants(String userId, String keyword, int pNum, String fillNum, String fillPage, String lat, String lng) {
        SearchRequestHelper.searchAllMerchantList(this, userId, keyword, pNum, fillNum, fillPage, lat, lng);
    }

    @Override
    public void dispatchNetResponse(String serviceCode, int requestCode, String errorCode, Object data) {
        // Every response first clears the loading indicators and sets the success state; the
        // branches below then switch to the empty or failed states as needed.
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadSuccess();
        // Only request code 69632 is handled; other codes stop after the three calls above.
        if (requestCode == 69632) {
            // With code "500" and a bean, its list is appended; without a bean, page 0 shows the
            // empty state and paging stops.
            if ("500".equals(serviceCode)) {
                if ((data != null) && ((data instanceof AllSearchMerchantBean))) {
                    data = (AllSearchMerchantBean) data;
                    // On the first page the adapter gets the keyword, and the header is shown only
                    // when datatype is "2".
                    if (page == 0) {
                        this.adapter.setKeyword(keyword);
                        if ("2".equals(((AllSearchMerchantBean) data).getDatatype())) {
                            refreshLayout.setHeaderView(headerView);
                        } else {
                            refreshLayout.setHeaderView(null);
                        }
                    }
                    // Stored here so the next requestPage call sends them back.
                    fillNum = ((AllSearchMerchantBean) data).getFill_num();
                    fillPage = ((AllSearchMerchantBean) data).getFill_page();
                    // Datatype "2" also stops paging after this page.
                    appendShops(((AllSearchMerchantBean) data).getList(), "2".equals(((AllSearchMerchantBean) data).getDatatype()));
                    return;
                }
                if (page == 0) {
                    loadNodata();
                }
                refreshLayout.showNoMoreData();
                return;
            }
            // "-1" is handled as a failure: loadFailure receives the current page, and the list
            // footer shows a failed load.
            if ("-1".equals(serviceCode)) {
                loadFailure(page);
                refreshLayout.showLoadFailed();
                return;
            }
            // Any other code on page 0 shows the empty state, with the text of data when data is
            // present; on later pages only the footer shows a failed load.
            if (page == 0) {
                if (data != null) {
                    loadNodata(data.toString());
                    return;
                }
                loadNodata();
                return;
            }
            refreshLayout.showLoadFailed();
            return;
        }
    }

    /**
     * Merges one page into shops, clearing the list and the id map first on page 0. A shop is
     * added unless its id is already listed under the same type_id, so one id under two types
     * gives two rows. Example: page 0 returns 20 rows with 2 repeats; 18 are shown and page
     * becomes 1, because the paging check uses the returned size, not the count added.
     */
    private void appendShops(List shopList, boolean showAllList) {
        if (page == 0) {
            shops.clear();
            shopIdsByType.clear();
        }
        if (shopList != null) {
            if (shopList.size() > 0) {
                Iterator iterator = shopList.iterator();
                while (iterator.hasNext()) {
                    AppRecommendedShopEntity homeShopEntity = (AppRecommendedShopEntity) iterator.next();
                    // Skipped when this type's id list already holds this shop id, including
                    // repeats within the same page.
                    if ((!shopIdsByType.containsKey(homeShopEntity.getType_id())) || (!((List) shopIdsByType.get(homeShopEntity.getType_id())).contains(homeShopEntity.getShopid()))) {
                        shops.add(homeShopEntity);

                        //根据类型获取商家
                        if (!shopIdsByType.containsKey(homeShopEntity.getType_id())) {
                            shopIdsByType.put(homeShopEntity.getType_id(), new ArrayList());
                        }
                        ((List) shopIdsByType.get(homeShopEntity.getType_id())).add(Integer.valueOf(homeShopEntity.getShopid()));
                    }
                }
            } else if (page == 0) {
                loadNodata();
            }
            // 20 or more rows with datatype other than "2" allow one more page: page goes up by
            // one and load-more is re-enabled. 12 rows, or datatype "2", show no more data.
            if ((shopList.size() >= 20) && (!showAllList)) {
                page += 1;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else if (page == 0) {
            loadNodata();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    /**
     * Copies the shop fields the takeaway screen uses into a new TakeAwayOutShopBean. A null shop
     * gives an empty bean with no fields set.
     */
    private TakeAwayOutShopBean toTakeAwayBean(AppRecommendedShopEntity paramHomeShopEntity) {
        TakeAwayOutShopBean localTakeAwayShopBeam = new TakeAwayOutShopBean();
        if (paramHomeShopEntity == null) {
            return localTakeAwayShopBeam;
        }
        localTakeAwayShopBeam.id = (paramHomeShopEntity.getShopid() + "");
        localTakeAwayShopBeam.name = paramHomeShopEntity.getShopname();//店名
        localTakeAwayShopBeam.picture = paramHomeShopEntity.getLogoImage();//头像
        localTakeAwayShopBeam.userid = paramHomeShopEntity.getUserid();//用户id
        localTakeAwayShopBeam.nickname = paramHomeShopEntity.getNickname();
        localTakeAwayShopBeam.headimage = paramHomeShopEntity.getHeadimage();//用户头像
        localTakeAwayShopBeam.map = paramHomeShopEntity.map;
        localTakeAwayShopBeam.sendType = paramHomeShopEntity.getSendType();
        localTakeAwayShopBeam.prepareTime = paramHomeShopEntity.prepareTime;
        localTakeAwayShopBeam.score = paramHomeShopEntity.getScore();//评分
        localTakeAwayShopBeam.sale_count = paramHomeShopEntity.getSale_count();//销量
        localTakeAwayShopBeam.longitude = paramHomeShopEntity.getLongitude();//经度
        localTakeAwayShopBeam.latitude = paramHomeShopEntity.getLatitude();//纬度
        localTakeAwayShopBeam.transit_time = paramHomeShopEntity.getTransit_time();//运送时间
        localTakeAwayShopBeam.least_money = paramHomeShopEntity.getLeast_money();//最小金额
        localTakeAwayShopBeam.shipping_fee = paramHomeShopEntity.getShipping_fee();//运送费
        localTakeAwayShopBeam.telephone = paramHomeShopEntity.getPhone();//电话
        localTakeAwayShopBeam.from_time = paramHomeShopEntity.getForm_time();//开始营业时间
        localTakeAwayShopBeam.to_time = paramHomeShopEntity.getTo_time();//结束营业时间
        localTakeAwayShopBeam.certpicture = paramHomeShopEntity.getCertpicture();
        localTakeAwayShopBeam.sanitarypics = paramHomeShopEntity.getSanitarypic();
        localTakeAwayShopBeam.address = paramHomeShopEntity.getAddress();//地址
        localTakeAwayShopBeam.avg_transit_time = paramHomeShopEntity.getAvg_transit_time();//平均配送时间
        localTakeAwayShopBeam.notice = paramHomeShopEntity.getNotice();
        localTakeAwayShopBeam.invoice = paramHomeShopEntity.getInvoice();
        localTakeAwayShopBeam.quality_score = paramHomeShopEntity.getQuality_score();//质量分
        localTakeAwayShopBeam.transit_score = paramHomeShopEntity.getTransit_score();//运送分
        localTakeAwayShopBeam.shipping_scope = paramHomeShopEntity.getShipping_scope();
        localTakeAwayShopBeam.collect_flag = paramHomeShopEntity.getCollect_flag();//是否收藏
        localTakeAwayShopBeam.isClose = paramHomeShopEntity.getIsClose();
        localTakeAwayShopBeam.coupon = paramHomeShopEntity.getCoupon();
        localTakeAwayShopBeam.prod_count = paramHomeShopEntity.getProd_count();//菜多少份
        localTakeAwayShopBeam.cash_flag = paramHomeShopEntity.getCash_flag();//是否支持线下支付
        localTakeAwayShopBeam.clerk_cnt = paramHomeShopEntity.getClerk_cnt();//配送员数量
        localTakeAwayShopBeam.rest_from = paramHomeShopEntity.getRest_from();
        localTakeAwayShopBeam.rest_to = paramHomeShopEntity.getRest_to();
        localTakeAwayShopBeam.wifi = paramHomeShopEntity.getWifi();
        localTakeAwayShopBeam.wifilist = paramHomeShopEntity.getWifilist();
        localTakeAwayShopBeam.share_url = paramHomeShopEntity.getShare_url();//分享的地址

        // Each offer list is rebuilt as the bean's own inner entity type; a null or empty source
        // list yields an empty list, not null.
        Object localObject = new ArrayList();
        List localList = paramHomeShopEntity.getDeduct();
        if ((localList != null) && (localList.size() > 0)) {
            int i = 0;
            while (i < localList.size()) {
                TakeAwayOutShopBean localDeduct = new TakeAwayOutShopBean();
                // Inner-class entities need an enclosing TakeAwayOutShopBean instance, so a
                // throwaway one is made for each item.
                TakeAwayOutShopBean.DeductEntity localLocalDeduct = localDeduct.new DeductEntity();
                localLocalDeduct.money = ((DeductEntity) localList.get(i)).getMoney();
                localLocalDeduct.cost = ((DeductEntity) localList.get(i)).getCost();
                ((List) localObject).add(localLocalDeduct);
                i += 1;
            }
        }
        localTakeAwayShopBeam.deduct = ((List) localObject);

        localObject = new ArrayList();
        localList = paramHomeShopEntity.getGive();
        if ((localList != null) && (localList.size() > 0)) {
            int i = 0;
            while (i < localList.size()) {
                TakeAwayOutShopBean localGive = new TakeAwayOutShopBean();
                TakeAwayOutShopBean.GiveEntity localLocalGive = localGive.new GiveEntity();
                localLocalGive.name = ((GiveEntity) localList.get(i)).getName();
                localLocalGive.count = ((GiveEntity) localList.get(i)).getCount();
                localLocalGive.id = ((GiveEntity) localList.get(i)).getId();
                localLocalGive.cost = ((GiveEntity) localList.get(i)).getCost();
                ((List) localObject).add(localLocalGive);
                i += 1;
            }
        }
        localTakeAwayShopBeam.giveEntity = ((List) localObject);

        localObject = new ArrayList();
        localList = paramHomeShopEntity.getRetrunArr();
        if ((localList != null) && (localList.size() > 0)) {
            int i = 0;
            while (i < localList.size()) {
                TakeAwayOutShopBean localReturnArr = new TakeAwayOutShopBean();

                TakeAwayOutShopBean.ReturnEntity localLocalRetrun = localReturnArr.new ReturnEntity();
                localLocalRetrun.money = ((ReturnEntity) localList.get(i)).getMoney();
                localLocalRetrun.max_money = ((ReturnEntity) localList.get(i)).getMax_money();
                localLocalRetrun.cost = ((ReturnEntity) localList.get(i)).getCost();
                ((List) localObject).add(localLocalRetrun);
                i += 1;
            }
        }
        localTakeAwayShopBeam.returnEntity = ((List) localObject);

        localTakeAwayShopBeam.send_flag = paramHomeShopEntity.send_flag;
        localTakeAwayShopBeam.send_fee = paramHomeShopEntity.send_fee;
        localTakeAwayShopBeam.nextday_flag = paramHomeShopEntity.nextday_flag;
        // collect_count is set only for non-empty text, which is parsed with Integer.valueOf; null
        // or empty text leaves the bean's default.
        if (!android.text.TextUtils.isEmpty(paramHomeShopEntity.getCollect_count())) {
            localTakeAwayShopBeam.collect_count = Integer.valueOf(paramHomeShopEntity.getCollect_count());
        }
        localTakeAwayShopBeam.maxkm = paramHomeShopEntity.getMaxkm();
        localTakeAwayShopBeam.perkmfee = paramHomeShopEntity.getPerkmfee();
        localTakeAwayShopBeam.perkmtime = paramHomeShopEntity.getPerkmtime();
        return localTakeAwayShopBeam;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Once the views exist, page 0 reloads when the fragment becomes visible with needsRefresh
        // set. Before that, needsRefresh stays set so initView performs the load.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (refreshLayout != null && needsRefresh) {
                loading();
                pullDown();
                needsRefresh = false;
            }
        }
    }

    /**
     * Stores a new keyword and marks a reload as owed. Page 0 loads at once if the fragment is
     * visible and its views exist; otherwise the load waits for setUserVisibleHint or the next
     * initView.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        needsRefresh = true;
        if ((getUserVisibleHint()) && (refreshLayout != null)) {
            loading();
            pullDown();
            needsRefresh = false;
        }
    }

    /**
     * Puts the keyword in the arguments bundle, where initData reads it each time the view is
     * created.
     */
    public static MerchantSearchFragment newInstance(String keyword) {
        MerchantSearchFragment merchantSearchFragment = new MerchantSearchFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        merchantSearchFragment.setArguments(args);
        return merchantSearchFragment;
    }
}
