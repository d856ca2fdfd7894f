/*
 * A fragment that shows a feed page with a header above a paged list of ad items. The header holds
 * the followed shops, a detail panel for one selected shop and a row of hot recommended shops.
 * initWidget builds the refresh layout and header, then refreshData asks for the index page.
 * dispatchNetResponse sends index results to handleIndexResult, which fills the header through
 * showIndexData and the list through appendData, and sends shop-detail results to showShopHeader.
 * The fields page and shopCache are shared state: a full refresh sets page to 0 and empties the
 * cache, and each response of 10 or more items moves page forward by one.
 */
package app.home;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.RecommendShopListActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponShopActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.redpacke.RedPacketMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.FindGZMerchantBean;
import com.talsara.wodeshaoyang.data.find.FindLoveshopIndexBean;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.HorizontalListView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter.FavShopProductAdapter;
import app.adapter.RecommendAdapter;
import app.adapter.ShopLogoAdapter;
import app.adapter.ShopRecommendAdapter;

import app.config.AppConfig;

import app.dialog.OpenTimeDialog;

import app.image.IntPair;

import app.image2.ImageLoader;

import app.strings.Messages;

import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.TakeAwayScheduleUtils;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindRecommendFragment extends BaseBindingFragment {

    /**
     * Set by inflaterView; initRefreshLayout finds the refresh layout inside it, so inflaterView
     * must have run before initWidget.
     */
    public View rootView;
    //自动刷新控件
    public AutoRefreshLayout refreshLayout;
    /**
     * Inflated once in initRefreshLayout and reused for the whole life of the fragment;
     * showIndexData and showShopHeader find every header widget through it, so they must not run
     * before initRefreshLayout.
     */
    public View headerView;
    //已关注的商家
    public HorizontalListView gzShopList;
    //热门推荐
    public HorizontalListView topShopList;
    //底部的首页商家展示
    public RecommendAdapter adapter;
    /**
     * Shown only when the first page of the index response carries at least one ad item;
     * appendData hides it otherwise.
     */
    public LinearLayout adTitleLayout;
    /**
     * The same list object that is handed to RecommendAdapter; appendData clears and fills it in
     * place and then asks the refresh layout to notify the adapter.
     */
    public List shopList;
    //页号
    public int page = 0;

    //缓存商家信息
    public Map shopCache = new HashMap();
    //回到顶部按钮
    public ImageView upButton;
    //累计滚动距离,超过scrollThreshold就显示回到顶部按钮
    public int scrollY = 0;
    //显示回到顶部按钮的滚动阈值(1.5个屏幕高度)
    public int scrollThreshold = 0;
    //当前是否隐藏
    public boolean hidden = false;
    //用户登陆信息
    public LoginBean user;

    /**
     * Inflates the main layout and keeps it in rootView, which initRefreshLayout reads later.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = setContentView(inflater, container, R.layout.csl_find_recommend_main);
        return rootView;
    }

    /**
     * Reads the stored login under "APP_USER_KEY"; it is null when no one is logged in, and
     * loadLovedShopIndex then sends a null customer id.
     */
    @Override
    public void initData() {
        super.initData();
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    /**
     * The steps run in this order because initListeners needs upButton and refreshLayout, and the
     * index response handlers touch refreshLayout and headerView, which initRefreshLayout creates
     * before refreshData sends the first request.
     */
    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        // Example: a screen height of 1280 px gives a threshold of 1920 px.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        upButton = (ImageView) view.findViewById(R.id.mean_up);
        initRefreshLayout();
        loading();
        refreshData(true);
        initListeners();
    }

    /**
     * Records the hidden state so the delayed release can check it again. When the fragment is
     * shown, reloadResours rebinds the adapters so that images cleared by relaseResours load
     * again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            // The release waits 200 ms. A quick hide followed by show inside that window flips the
            // flag back, and then nothing is released.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is read again when the task runs, not when it was posted, because
                    // the fragment may have been shown again during the delay.
                    if (FindRecommendFragment.this.hidden) {
                        relaseResours();
                    }
                }
            }, 200l);
        } else {
            reloadResours();
        }
    }

    /**
     * Does nothing beyond the base class.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Compares the stored login with the user snapshot. A different id, or a login after a null
     * snapshot, starts a full refresh. A logout after a non-null snapshot only hides the shop
     * detail panel and the followed-shops section. Re-logging in with the same id changes nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean != null) {
            if (user != null) {
                // Example: snapshot id "12" and stored id "12" send no request; stored id "15"
                // replaces the snapshot and reloads from page 0.
                if (!loginBean.id.equals(user.id)) {
                    user = loginBean;
                    refreshData(true);
                }

            } else {
                user = loginBean;
                refreshData(true);
            }
        } else {
            if (user != null) {
                if (headerView != null) {
                    //未登录状态，隐藏店铺详情
                    headerView.findViewById(R.id.find_recommend_header_detail_ly).setVisibility(View.GONE);
                    headerView.findViewById(R.id.find_recommend_header_gzbusiness_ly).setVisibility(View.GONE);
                }
            }
        }
        // Runs in every branch, so after a logout the snapshot becomes null and the next login
        // counts as a new user.
        user = loginBean;
    }


    /**
     * Clears the bitmaps of the logo images in both horizontal shop lists and in the recommend
     * list rows currently attached, then clears the image loader's memory cache.
     */
    @Override
    public void relaseResours() {
        super.relaseResours();
        // Any exception thrown while walking the children is swallowed; the remaining loops are
        // then skipped, but the cache clearing below still runs.
        try {

            if (gzShopList != null) {
                for (int i = 0; i < gzShopList.getChildCount(); i++) {
                    View view = gzShopList.getChildAt(i);
                    ImageView logo = view.findViewById(R.id.shop_logoimg);
                    logo.setImageBitmap(null);//回收内存

                }
            }
            if (topShopList != null) {

                for (int i = 0; i < topShopList.getChildCount(); i++) {
                    View view = topShopList.getChildAt(i);
                    ImageView logo = view.findViewById(R.id.shop_logoimg);
                    logo.setImageBitmap(null);//回收内存

                }
            }

            // Only children the layout manager currently holds are visited, so rows that have
            // scrolled off and been recycled are not touched.
            RecyclerView.LayoutManager lm = refreshLayout.getRecyclerView().getLayoutManager();

            for (int i = 0; i < lm.getChildCount(); i++) {
                View childview = lm.getChildAt(i);
                RecyclerView.ViewHolder holder = refreshLayout.getRecyclerView().getChildViewHolder(childview);
                // The header and any other holder types are skipped; only RecommendViewHolder rows
                // have their image cleared.
                if (holder instanceof RecommendAdapter.RecommendViewHolder) {
                    RecommendAdapter.RecommendViewHolder viewHolder = (RecommendAdapter.RecommendViewHolder) holder;
                    if (viewHolder.imageView != null) {
                        viewHolder.imageView.setImageBitmap(null);//回收内存
                    }
                }
            }
        } catch (Exception ex) {

        }
        // This call sits outside the try block, so the memory cache is cleared even if a view
        // lookup above fails.
        ImageLoader.getInstance().clearMemoryCache(mContext);
    }

    /**
     * Notifies the list adapter and both header adapters so their rows rebind and load the images
     * dropped by relaseResours again. The casts expect the adapter types that showIndexData sets.
     */
    @Override
    public void reloadResours() {
        super.reloadResours();
        refreshLayout.notifyAdapterDataChanged();
        if (gzShopList != null && gzShopList.getAdapter() != null) {
            ((ShopLogoAdapter) gzShopList.getAdapter()).notifyDataSetChanged();
        }
        if (topShopList != null && topShopList.getAdapter() != null) {
            ((ShopRecommendAdapter) topShopList.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Every response first closes the progress dialog and ends the loading state. Then the request
     * id picks the handler: 4369 goes to the index handling and 4370 to the shop detail handling.
     */
    @Override
    public void dispatchNetResponse(String code, int id, String msg, final Object model) {
        cancelProgressDialog();
        refreshLayout.finishLoading();
        switch (id) {
            case 4369://首页接口
                // Only the code "500" goes to the success path. "-1" shows a network-error toast
                // and marks the load as failed. Any other code is treated as no data.
                if ("500".equals(code)) {
                    handleIndexResult((FindLoveshopIndexBean) model);
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(page);
                    refreshLayout.showLoadFailed();
                } else {
                    loadNodata(page);
                    refreshLayout.showLoadFailed();
                }
                break;
            case 4370://店铺详情
                // Any code other than "500" calls showShopHeader(null), which hides the detail
                // panel.
                if ("500".equals(code)) {
                    showShopHeader((FindGZMerchantBean) model);
                } else {
                    showShopHeader(null);
                }
                break;
        }
    }

    /**
     * Retrying after a failed load always starts over from page 0 with an empty shop cache.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        refreshData(true);
    }

    /**
     * 获取关注商家信息
     */
    private void loadLovedShopIndex() {
        String customer_id = null;
        if (user != null) {
            customer_id = user.id;
        }
        FindRequestHelper.getLovedShopIndex(this, page, customer_id);
    }

    /**
     * 获取商家详情
     */
    private void loadLovedShopDetail(String shopid, String customer_id, boolean isShowDialog) {
        if (isShowDialog) {
            showProgressDialog();
        }
        FindRequestHelper.getLovedShopDetail(this, shopid, customer_id);
    }

    /**
     * Builds the list adapter, inflates the header and connects the pull-to-refresh and load-more
     * callbacks. Each list item has a height of width * 285 / 700 using integer division; for a
     * 1080 px wide screen that is 307800 / 700 = 439 px.
     */
    private void initRefreshLayout() {
        refreshLayout = (AutoRefreshLayout) rootView.findViewById(R.id.autorefresh_layout);
        int width = BaseApplication.screenWidth;
        int height = width * 285 / 700;
        //首页数据集合
        shopList = new ArrayList();
        adapter = new RecommendAdapter(mContext, shopList, width, height);
        headerView = LayoutInflater.from(mContext).inflate(R.layout.find_recommend_header, null);
        adTitleLayout = (LinearLayout) headerView.findViewById(R.id.find_recommend_header_adtitlely);

        refreshLayout.setHeaderView(headerView);
        refreshLayout.setItemSpacing(1);
        // BOTH turns on pull-to-refresh and load-more; the listener below maps them to
        // refreshData(true) and refreshData(false).
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setAdapter(adapter);

        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                refreshData(true);
            }

            @Override
            public void onLoadMore() {
                //加载更多
                refreshData(false);
            }
        });
    }

    /**
     * A refresh sets page back to 0 and empties the shop cache. A load-more keeps the current
     * page, which appendData has already moved forward. For example, after two full pages page is
     * 2, so a load-more asks for page 2.
     */
    private void refreshData(boolean isRefresh) {
        if (isRefresh) {
            shopCache.clear();
            page = 0;
        }
        loadLovedShopIndex();
    }

    /**
     * Shows the up button while the total scroll is past the threshold and hides it otherwise;
     * tapping the button jumps to the top.
     */
    private void initListeners() {
        refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY = scrollY + dy;
                if (scrollY > scrollThreshold) {
                    upButton.setVisibility(View.VISIBLE);
                } else {
                    upButton.setVisibility(View.GONE);
                }
            }
        });
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View given) {
                // Jumps to position 0 and resets the running total, so the button stays hidden
                // until the user scrolls past the threshold again.
                refreshLayout.scrollToPositionAt(0);
                scrollY = 0;
                upButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Copies a followed-shop bean into a takeaway shop bean for opening the takeaway shop screen.
     * The deduct, give and return lists are converted one element at a time and set only when the
     * source list is non-empty. avg_transit_time becomes a string through concatenation.
     * collect_count is set only when the count text is non-empty, and Integer.valueOf throws
     * NumberFormatException on non-numeric text.
     */
    private TakeAwayOutShopBean toTakeAwayOutShop(FindGZMerchantBean shop) {
        TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
        bean.id = shop.getShopid();
        bean.name = shop.getShopname();
        bean.map = shop.map;
        bean.prepareTime = shop.prepareTime;
        bean.sendType = shop.sendType;
        bean.picture = shop.getLogoImage();
        bean.userid = shop.getUserid();
        bean.nickname = shop.getNickname();
        bean.headimage = shop.getHeadimage();
        bean.score = shop.getScore();
        bean.sale_count = shop.getSaleCount();
        bean.longitude = shop.getLongitude();
        bean.latitude = shop.getLatitude();
        bean.transit_time = shop.getTransitTime();
        bean.least_money = shop.getLeastMoney();
        bean.shipping_fee = shop.getShippingFee();
        bean.telephone = shop.getPhone();
        bean.from_time = shop.getFromTime();
        bean.to_time = shop.getToTime();
        bean.certpicture = shop.getCertpicture();
        bean.sanitarypics = shop.getSanitarypic();
        bean.address = shop.getAddress();
        bean.avg_transit_time = "" + shop.getAvgTransitTime();
        bean.notice = shop.getNotice();
        bean.invoice = shop.getInvoice();
        bean.quality_score = shop.getQualityScore();
        bean.transit_score = shop.getTransitScore();
        bean.shipping_scope = shop.getShippingScope();
        bean.collect_flag = shop.getCollect_flag();
        bean.rest_from = shop.getRest_from();
        bean.rest_to = shop.getRest_to();
        // 满减信息
        List<TakeAwayOutShopBean.DeductEntity> deductList = new ArrayList<TakeAwayOutShopBean.DeductEntity>();
        List<DeductEntity> list = shop.getDeduct();
        if (list != null && list.size() > 0) {
            for (int index = 0; index < list.size(); index++) {
                // The entity types are inner classes of TakeAwayOutShopBean, so each element needs
                // an outer instance; a new TakeAwayOutShopBean is created here for that purpose
                // only.
                TakeAwayOutShopBean.DeductEntity deduct = new TakeAwayOutShopBean().new DeductEntity();
                deduct.cost = list.get(index).getCost();
                deduct.money = list.get(index).getMoney();
                deductList.add(deduct);
            }
            // When the source list is null or empty, bean.deduct is left at its default instead of
            // being set to an empty list.
            bean.deduct = deductList;
        }
        bean.isClose = shop.getIsClose();
        bean.coupon = shop.getCoupon();
        // 赠送信息
        List<TakeAwayOutShopBean.GiveEntity> giveList = new ArrayList<TakeAwayOutShopBean.GiveEntity>();
        List<GiveEntity> giveArr = shop.getGive();
        if (giveArr != null && giveArr.size() > 0) {
            for (int index = 0; index < giveArr.size(); index++) {
                TakeAwayOutShopBean.GiveEntity give = new TakeAwayOutShopBean().new GiveEntity();
                give.cost = giveArr.get(index).getCost();
                give.id = giveArr.get(index).getId();
                give.count = giveArr.get(index).getCount();
                give.name = giveArr.get(index).getName();
                giveList.add(give);
            }
            // Set only when there was at least one give entry, the same as the deduct list.
            bean.giveEntity = giveList;
        }

        // 返现信息
        List<TakeAwayOutShopBean.ReturnEntity> returnList = new ArrayList<TakeAwayOutShopBean.ReturnEntity>();
        List<ReturnEntity> returnArr = shop.getRetrunArr();
        if (returnArr != null && returnArr.size() > 0) {
            for (int index = 0; index < returnArr.size(); index++) {
                TakeAwayOutShopBean.ReturnEntity _return = new TakeAwayOutShopBean().new ReturnEntity();
                _return.cost = returnArr.get(index).getCost();
                _return.max_money = returnArr.get(index).getMax_money();
                _return.money = returnArr.get(index).getMoney();
                returnList.add(_return);
            }
            // Set only when there was at least one return entry.
            bean.returnEntity = returnList;
        }
        bean.nextday_flag = shop.nextday_flag;
        bean.send_flag = shop.send_flag;
        bean.send_fee = shop.send_fee;
        bean.cash_flag = shop.getCash_flag();
        bean.clerk_cnt = shop.getClerk_cnt();
        bean.wifi = shop.getWifi();
        bean.wifilist = shop.getWifilist();
        bean.maxkm = shop.getMaxkm();
        bean.perkmfee = shop.getPerkmfee();
        bean.perkmtime = shop.getPerkmtime();
        // An empty or null count leaves collect_count at its default.
        if (!TextTimeUtils.isEmptyOrNull(shop.getCollectCount())) {
            bean.collect_count = Integer.valueOf(shop.getCollectCount());
        }
        return bean;
    }

    /**
     * 首页结果处理逻辑
     */
    private void handleIndexResult(FindLoveshopIndexBean model) {
        if (model != null) {
            loadSuccess();
            showIndexData(model);
            // Read before appendData, because appendData may increment page. Example: a first page
            // of 10 items moves page to 1, yet the list still scrolls to the top here.
            boolean firstPage = page == 0;
            appendData(model.getAdlist());
            if (firstPage) {
                refreshLayout.scrollToPositionAt(0);//返回顶部
            }
        } else {
            loadNodata(page);
            refreshLayout.showNoMoreData();
        }
    }

    /**
     * 显示商家详细信息
     */
    private void showShopHeader(final FindGZMerchantBean data) {
        TextView shopNameText = null;
        ImageView couponOpenIcon = null;
        ImageView couponIcon = null;
        ImageView redpacketOpenIcon = null;
        ImageView redpacketIcon = null;
        ImageView wifiOpenIcon = null;
        TextView wifiNameText = null;
        ImageView wifiDot = null;
        ImageView shopTipCloseIcon = null;
        View headerCouponLayout = null;
        View headerRedpacketLayout = null;
        View headerOpenTimeLayout = null;
        android.view.View shopDetailLayout = headerView.findViewById(R.id.find_recommend_header_detail_ly);
        if (AppConfig.buildCode == 61 || AppConfig.buildCode == 337 || AppConfig.buildCode == 338||AppConfig.buildCode == 343) {
            shopDetailLayout.setVisibility(View.GONE);
            return;
        }

        if (data == null) {
            shopDetailLayout.setVisibility(View.GONE);
        } else {

            // Caching happens whenever a shop is shown, including the detail that arrives with the
            // index response, so a later tap on the same followed shop needs no request.
            shopCache.put(data.getShopid(), data);

            shopDetailLayout.setVisibility(View.VISIBLE);
            //显示商家公告
            final View gonggao_ly = headerView.findViewById(R.id.find_recommend_header_tip_ly);
            TextView gonggao = (TextView) headerView.findViewById(R.id.find_recommend_header_tip_txt);
            shopTipCloseIcon = (ImageView) headerView.findViewById(R.id.find_recommend_header_tip_closeicon);
            shopTipCloseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the notice on the bean itself. The same bean sits in shopCache, so
                    // showing this shop again from the cache keeps the notice hidden.
                    data.setNotice(null);
                    gonggao_ly.setVisibility(View.GONE);
                }
            });
            shopNameText = (TextView) headerView.findViewById(R.id.find_recommend_header_shopname);
            if (!TextTimeUtils.isEmptyOrNull(data.getNotice())) {
                gonggao_ly.setVisibility(View.VISIBLE);
                gonggao.setText(data.getNotice());
            } else {
                gonggao_ly.setVisibility(View.GONE);
            }
            shopNameText.setText(data.getShopname());
            couponOpenIcon = (ImageView) headerView.findViewById(R.id.find_recommend_header_shop_coupon_icon);
            couponIcon = (ImageView) headerView.findViewById(R.id.find_recommend_header_shop_coupon_newflag);
            redpacketOpenIcon = (ImageView) headerView.findViewById(R.id.find_recommend_header_shop_redpacket_icon);
            redpacketIcon = (ImageView) headerView.findViewById(R.id.find_recommend_header_shop_redpacket_newflag);
            wifiOpenIcon = (ImageView) headerView.findViewById(R.id.find_recommend_header_shop_wifi_icon);
            wifiNameText = (TextView) headerView.findViewById(R.id.find_recommend_header_shop_wifi_name);
            wifiDot = (ImageView) headerView.findViewById(R.id.find_recommend_header_shop_wifi_newflag);
            headerCouponLayout = headerView.findViewById(R.id.find_recommend_header_shop_coupon_ly);
            headerRedpacketLayout = headerView.findViewById(R.id.find_recommend_header_shop_redpacket_ly);
            headerOpenTimeLayout = headerView.findViewById(R.id.find_recommend_header_shop_wifi_ly);
            // The shop bean is stored as the tag on each clickable area, and the listeners read
            // the shop from the tapped view rather than from a field.
            headerRedpacketLayout.setTag(data);
            headerCouponLayout.setTag(data);
            headerOpenTimeLayout.setTag(data);
            headerRedpacketLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View given) {
                    FindGZMerchantBean shop = (FindGZMerchantBean) given.getTag();
                    // Taps are ignored while the shop has no red packets (lucky <= 0).
                    if (shop.getLucky() <= 0) {
                        return;
                    }
                    RedPacketMainActivity.launcher(mContext, shop.getShopid());
                }
            });
            headerCouponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View given) {
                    FindGZMerchantBean shop = (FindGZMerchantBean) given.getTag();
                    // Taps are ignored while the shop has no coupons; otherwise the coupon screen
                    // opens with the shop id.
                    if (shop.getCoupon() <= 0) {
                        return;
                    }
                    android.content.Intent intent = new android.content.Intent(mContext, CouponShopActivity.class);
                    intent.putExtra("shop_id_coupons", shop.getShopid());
                    startActivity(intent);
                }
            });
            headerOpenTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View given) {
                    FindGZMerchantBean shop = (FindGZMerchantBean) given.getTag();
                    // For shops of type 1 the notice popup opens only when the shop has no free
                    // wifi (wifi != 1). For other types the opening-time dialog opens only when
                    // wifi == 0. Any other combination makes the tap do nothing.
                    if (shop.getTypeId() == 1) {
                        if (shop.getWifi() != 1) { // 1为有免费wifi
                            showShopNoticePopup(refreshLayout, shop);
                        }
                    } else {
                        if (shop.getWifi() == 0) {
                            OpenTimeDialog dialog = new OpenTimeDialog(mContext, data);
                            dialog.show();
                        }

                    }

                }
            });
            // The icon and label here follow the same type and wifi rules as the click handler
            // above, so the label matches what a tap opens.
            if (data.getTypeId() == 1) {
                if (data.getWifi() == 1) {
                    wifiOpenIcon.setImageResource(R.mipmap.fs_main_wifi_icon_1);
                    wifiNameText.setText("免费WIFI");
                } else {
                    wifiOpenIcon.setImageResource(R.mipmap.fs_main_takeawaynotice_icon);
                    wifiNameText.setText("外卖须知");
                }
            } else {
                // For wifi == 0 the icon is picked from TakeAwayScheduleUtils.isDeliveryEnabled,
                // using the close flag, the opening hours and the rest period.
                if (data.getWifi() == 0) {
                    // 获取营业时间
                    boolean isOpen = TakeAwayScheduleUtils.isDeliveryEnabled(
                            data.getIsClose(), data.getFromTime(), data.getToTime(),
                            data.getRest_from(), data.getRest_to());
                    if (isOpen) {
                        wifiOpenIcon.setImageResource(R.mipmap.fs_main_close);
                    } else {
                        wifiOpenIcon.setImageResource(R.mipmap.fs_main_open);
                    }
                    wifiNameText.setText("营业时间");
                } else {
                    wifiOpenIcon.setImageResource(R.mipmap.fs_main_wifi_icon_1);
                    wifiNameText.setText("免费WIFI");
                }
            }


            // A positive coupon count shows the new-flag badge and the active coupon icon; zero or
            // less hides the badge and shows the inactive icon. The red-packet badge below follows
            // the same rule.
            if (data.getCoupon() > 0) {
                couponIcon.setVisibility(View.VISIBLE);
                couponOpenIcon.setImageResource(R.mipmap.fs_main_coupon_icon_1);
            } else {
                couponIcon.setVisibility(View.GONE);
                couponOpenIcon.setImageResource(R.mipmap.fs_main_coupon_icon_0);
            }
            if (data.getLucky() > 0) {
                redpacketIcon.setVisibility(View.VISIBLE);
                redpacketOpenIcon.setImageResource(R.mipmap.fs_main_redpacket_icon_1);
            } else {
                redpacketIcon.setVisibility(View.GONE);
                redpacketOpenIcon.setImageResource(R.mipmap.fs_main_redpacket_icon_0);
            }

            LinearLayout shopmjz_ly = (LinearLayout) headerView.findViewById(R.id.find_recommend_header_shopmjzly);
            LinearLayout shopreduce_ly = (LinearLayout) headerView.findViewById(R.id.find_recommend_header_shopreducely);
            LinearLayout shopgive_ly = (LinearLayout) headerView.findViewById(R.id.find_recommend_header_shopgively);
            LinearLayout shopreturn_ly = (LinearLayout) headerView.findViewById(R.id.find_recommend_header_shopreturnly);
            TextView shopreduce = (TextView) headerView.findViewById(R.id.find_recommend_header_shopreduce);
            TextView shopgive = (TextView) headerView.findViewById(R.id.find_recommend_header_shopgive);
            TextView shopreturn = (TextView) headerView.findViewById(R.id.find_recommend_header_shopreturn);
            //进店逛逛
            TextView goshop_btn = (TextView) headerView.findViewById(R.id.find_recommend_header_goshop_btn);
            // Shops of type 0 open the e-business screen with 1001 and the shop id. Any other type
            // is converted by toTakeAwayOutShop and opens the takeaway shop. Integer.parseInt
            // throws on a product count that is not numeric.
            goshop_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.getTypeId() == 0) {
                        EbussinessCommonFragmentActivity.launcher(mContext, 1001, data.getShopid());
                    } else {
                        TakeAwayOutShopBean bean = toTakeAwayOutShop(data);
                        bean.prod_count = Integer.parseInt(data.getProductCount());
                        ActivityLauncher.startTakeAwayShop(
                                mContext, bean, bean.prod_count, 0);
                    }
                }
            });

            String reduceStr = getReduceTip(data.getDeduct());
            // Set to 1 when either a reduce line or a give line is shown. The promotions container
            // is visible when any of the three lines is shown. Example: no reduce, a give line and
            // no return line make it visible.
            int hasMenjian = 0;// 是否有满减或满赠优惠
            if (!TextTimeUtils.isEmptyOrNull(reduceStr)) { // 有满减优惠
                shopreduce_ly.setVisibility(View.VISIBLE);
                shopreduce.setText(reduceStr);
                hasMenjian = 1;
            } else {
                shopreduce_ly.setVisibility(View.GONE);
            }

            String giveStr = getGiveTip(data.getGive());
            if (!TextTimeUtils.isEmptyOrNull(giveStr)) { // 有赠送信息
                shopgive_ly.setVisibility(View.VISIBLE);
                shopgive.setText(giveStr);
                hasMenjian = 1;
            } else {
                shopgive_ly.setVisibility(View.GONE);
            }

            // A non-empty return line shows the promotions container on its own, without checking
            // hasMenjian.
            String returnStr = getRetunTip(data.getRetrunArr());
            if (!TextTimeUtils.isEmptyOrNull(returnStr)) { // 有返现信息
                shopreturn_ly.setVisibility(View.VISIBLE);
                shopreturn.setText(returnStr);
                shopmjz_ly.setVisibility(View.VISIBLE);
            } else {
                shopreturn_ly.setVisibility(View.GONE);
                if (hasMenjian == 0) {
                    shopmjz_ly.setVisibility(View.GONE);
                } else {
                    shopmjz_ly.setVisibility(View.VISIBLE);
                }
            }

            GridView gridView = (GridView) headerView.findViewById(R.id.find_recommend_header_businesscheapproduct_gridView);

            // Without products the grid's adapter is set to null, so the previous shop's products
            // do not stay on screen.
            if (data.getProdlist() != null && !data.getProdlist().isEmpty()) {

                gridView.setAdapter(new FavShopProductAdapter(mContext, data.getProdlist()));
                gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View given, int index, long id) {

                        // For takeaway shops (type 1), tapping any product opens the shop as a
                        // whole; for other types it opens the tapped product's detail page by its
                        // id.
                        if (data.getTypeId() == 1) {
                            TakeAwayOutShopBean bean = toTakeAwayOutShop(data);
                            bean.prod_count = Integer.parseInt(data.getProductCount());
                            ActivityLauncher.startTakeAwayShop(
                                    mContext, bean, bean.prod_count, 0);
                        } else {
                            FindProdListBean bean = data.getProdlist().get(index);
                            ProductDetailsActivity.laucnher(mContext, String.valueOf(bean.id));
                        }

                    }
                });
            } else {
                gridView.setAdapter((android.widget.ListAdapter) null);
            }
        }
    }

    /**
     * 显示头部数据信息
     */
    private void showIndexData(FindLoveshopIndexBean data) {

        if (data != null) {
            //关注商铺
            gzShopList = (HorizontalListView) headerView.findViewById(R.id.find_recommend_header_gzbusinessre_list);
            View gz_ly = headerView.findViewById(R.id.find_recommend_header_gzbusiness_ly);
            TextView gzCount = (TextView) headerView.findViewById(R.id.find_recommend_header_gzcount);

            if (data.getShoplist() != null && !data.getShoplist().isEmpty()) {
                // Sets the message count of the first followed shop to 0 before the adapter is
                // built; taps below do the same for the tapped shop.
                data.getShoplist().get(0).setMsgCount(0);
                gz_ly.setVisibility(View.VISIBLE);
                gzCount.setText("已关注" + data.getShoplist().size() + "家");
                gzShopList.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 80.0F);

                // The logos are 80 dp square, and the list height is set to the same 80 dp so each
                // row fits one logo.
                final ShopLogoAdapter adapter = new ShopLogoAdapter(mContext, data.getShoplist(),
                        new IntPair(NavigationBarUtils.dpToPx(mContext, 80.0F), NavigationBarUtils.dpToPx(mContext, 80.0F)));
                // For the listed build codes no followed shop starts out selected.
                if (AppConfig.buildCode == 61 || AppConfig.buildCode == 337 || AppConfig.buildCode == 338||AppConfig.buildCode == 343) {
                    adapter.setSelectedPosition(-1);
                }
                gzShopList.setAdapter(adapter);
                gzShopList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View given, int index, long id) {
                        // The shop is looked up by index in the list captured from this response,
                        // not from the adapter.
                        FindGZMerchantBean shop = data.getShoplist().get(index);
                        shop.setMsgCount(0);
                        // In the listed builds a tap opens the shop directly. Otherwise it only
                        // switches the detail panel: from shopCache when possible, else by
                        // requesting the detail with the logged-in user's id and a progress
                        // dialog.
                        if (AppConfig.buildCode == 61 || AppConfig.buildCode == 337 || AppConfig.buildCode == 338||AppConfig.buildCode == 343) {
                            //仅仅进店
                            if (shop.getTypeId() == 0) {
                                EbussinessCommonFragmentActivity.launcher(mContext, 1001, "" + shop.getShopid());
                            } else {
                                TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
                                bean.id = shop.getShopid();
                                bean.prod_count = Integer.parseInt(shop.getProductCount());
                                ActivityLauncher.startTakeAwayShop(
                                        mContext, bean, bean.prod_count, 0);
                            }
                        } else {
                            FindGZMerchantBean shopDetail = (FindGZMerchantBean) shopCache.get(shop.getShopid());
                            if (shopDetail != null) {
                                showShopHeader(shopDetail);
                            } else {
                                loadLovedShopDetail(shop.getShopid(), user.id, true);
                            }
                        }
                        // The tapped item is marked selected in both cases, before any detail
                        // request has answered.
                        adapter.setSelectedPosition(index);
                    }
                });

            } else {
                gz_ly.setVisibility(View.GONE);
            }
            //显示商家信息
            showShopHeader(data.getShopdetail());
            //热门推荐
            View top_ly = headerView.findViewById(R.id.find_recommend_header_businessrecommend_ly);
            topShopList = (HorizontalListView) headerView.findViewById(R.id.find_recommend_header_businessrecommend_list);
            View all = headerView.findViewById(R.id.find_recommend_header_businessrecommend_all);

            if (data.getTopshoplist() != null && !data.getTopshoplist().isEmpty()) {
                top_ly.setVisibility(View.VISIBLE);
                topShopList.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 80.0F);
                ShopRecommendAdapter adapter = new ShopRecommendAdapter(mContext, data.getTopshoplist(),
                        new IntPair(NavigationBarUtils.dpToPx(mContext, 80.0F), NavigationBarUtils.dpToPx(mContext, 80.0F)));
                topShopList.setAdapter(adapter);
                topShopList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View given, int index, long id) {
                        AppRecommendedShopEntity shop = data.getTopshoplist().get(index);
                        // Type 0 opens the e-business screen. Any other type opens the takeaway
                        // shop with only the id and product count set, and Integer.parseInt throws
                        // on a non-numeric count.
                        if (shop.getType_id() == 0) {
                            EbussinessCommonFragmentActivity.launcher(mContext, 1001, "" + shop.getShopid());
                        } else {
                            com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean _bean = new com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean();
                            _bean.id = "" + shop.getShopid();
                            _bean.prod_count = Integer.parseInt(shop.getProduct_count());
                            ActivityLauncher.startTakeAwayShop(
                                    mContext, _bean, _bean.prod_count, 0);
                        }

                    }
                });
                // The "all" link opens the full list of recommended shops.
                all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View given) {
                        //热门店铺列表
                        android.content.Intent intent = new android.content.Intent(mContext, RecommendShopListActivity.class);
                        mContext.startActivity(intent);

                    }
                });
            } else {
                top_ly.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 底部广告数据集合处理
     */
    private void appendData(List cartList) {

        if (page == 0) {
            shopList.clear();
            if (cartList == null || cartList.isEmpty()) {
                adTitleLayout.setVisibility(View.GONE);
            } else {
                adTitleLayout.setVisibility(View.VISIBLE);
            }
        }
        if (cartList != null) {
            if (cartList.size() < 10) {
                refreshLayout.showNoMoreData();
            } else {
                page++;
                refreshLayout.resetLoadStatus();

            }
            shopList.addAll(cartList);
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    /*商家公告信息*/
    private void showShopNoticePopup(android.view.View view, final FindGZMerchantBean shop) {
        android.view.View windowView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_shopmenu_notice_popwindow, null);
        final PopupWindow popWindow = new PopupWindow(windowView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        // The popup gets a background drawable in addition to being outside-touchable; PopupWindow
        // relies on a background for outside touches and the back key to dismiss it on older
        // platform releases.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        ImageView close = (ImageView) windowView.findViewById(R.id.takeaway_shopmenunotice_pop_close);
        TextView reduceText = (TextView) windowView.findViewById(R.id.takeaway_shopmenunotice_pop_reduce);
        TextView returnText = (TextView) windowView.findViewById(R.id.takeaway_shopmenunotice_pop_return);
        TextView giveText = (TextView) windowView.findViewById(R.id.takeaway_shopmenunotice_pop_give);
        TextView noticeText = (TextView) windowView.findViewById(R.id.takeaway_shopmenunotice_pop_noticetip);
        android.view.View reduceLy = windowView.findViewById(R.id.takeaway_shopmenunotice_pop_reduce_ly);
        android.view.View returnLy = windowView.findViewById(R.id.takeaway_shopmenunotice_pop_return_ly);
        android.view.View giveLy = windowView.findViewById(R.id.takeaway_shopmenunotice_pop_give_ly);

        // 显示满减优惠信息
        String reduceStr = getReduceTip(shop.getDeduct());
        if (!TextTimeUtils.isEmptyOrNull(reduceStr)) { // 有满减优惠
            reduceLy.setVisibility(android.view.View.VISIBLE);
            reduceText.setText(reduceStr);
        } else {
            reduceLy.setVisibility(android.view.View.GONE);
        }

        // 显示赠送信息
        String giveStr = getGiveTip(shop.getGive());
        if (!TextTimeUtils.isEmptyOrNull(giveStr)) { // 有赠送信息
            giveLy.setVisibility(android.view.View.VISIBLE);
            giveText.setText(giveStr);
        } else {
            giveLy.setVisibility(android.view.View.GONE);
        }

        // 显示返现信息
        String returnStr = getRetunTip(shop.getRetrunArr());
        if (!TextTimeUtils.isEmptyOrNull(returnStr)) { // 有返现信息
            returnLy.setVisibility(android.view.View.VISIBLE);
            returnText.setText(returnStr);
        } else {
            returnLy.setVisibility(android.view.View.GONE);
        }

        if (!TextTimeUtils.isEmptyOrNull(shop.getNotice())) {
            noticeText.setVisibility(android.view.View.VISIBLE);
            noticeText.setText(shop.getNotice());
        } else {
            noticeText.setVisibility(android.view.View.GONE);
        }

        // The close icon is the explicit way out; it dismisses this popup instance.
        close.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                popWindow.dismiss();
            }
        });
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 满赠优惠信息
     */
    private String getGiveTip(List data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        StringBuffer tiptxt = new StringBuffer();
        for (int index = 0; index < data.size(); index++) {
            GiveEntity give = (GiveEntity) data.get(index);
            tiptxt.append("满");
            tiptxt.append(NumberFormats.formatDisplayPrice(String.valueOf(give.getCost())));
            tiptxt.append("赠送");
            tiptxt.append(give.getName());
            tiptxt.append(give.getCount());
            tiptxt.append("份");
            // No comma is added after the last entry.
            if (index != data.size() - 1) {
                tiptxt.append(",");
            }
        }
        return tiptxt.toString();
    }

    /**
     * 满减优惠信息
     */
    private String getReduceTip(List data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        StringBuffer tiptxt = new StringBuffer();
        for (int index = 0; index < data.size(); index++) {
            DeductEntity deduct = (DeductEntity) data.get(index);
            tiptxt.append("满");
            tiptxt.append(NumberFormats.formatDisplayPrice(String.valueOf(deduct.getCost())));
            tiptxt.append("减");
            tiptxt.append(NumberFormats.formatDisplayPrice(String.valueOf(deduct.getMoney())));
            if (index != data.size() - 1) {
                tiptxt.append(",");
            }
        }
        return tiptxt.toString();
    }

    /**
     * 返现信息
     */
    private String getRetunTip(List data) {

        if (data == null || data.isEmpty()) {
            return null;
        }
        StringBuffer tiptxt = new StringBuffer();
        for (int index = 0; index < data.size(); index++) {
            ReturnEntity _return = (ReturnEntity) data.get(index);
            tiptxt.append("每满");
            tiptxt.append(PriceFormatter.formatAmount(NumberFormats.formatDisplayPrice(String.valueOf(_return.getCost()))));
            tiptxt.append("返");
            tiptxt.append(PriceFormatter.formatAmount(NumberFormats.formatDisplayPrice(String.valueOf(_return.getMoney()))));
            // This comma splits the rate from the cap within one entry; the same comma also
            // separates entries, so two entries read "每满A返B,C封顶,每满D返E,F封顶".
            tiptxt.append(",");
            tiptxt.append(PriceFormatter.formatAmount(NumberFormats.formatDisplayPrice(String.valueOf(_return.getMax_money()))));
            tiptxt.append("封顶");
            if (index != data.size() - 1) {
                tiptxt.append(",");
            }
        }
        return tiptxt.toString();
    }
}
