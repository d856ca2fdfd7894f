/*
 * Shows a pull-to-refresh, load-more feed of ad items under a header with the followed shops, the
 * chosen shop's detail panel and a strip of recommended shops. initWidget builds the list and
 * calls loadData, which requests the followed-shops index for the current pageIndex. The reply
 * comes back through dispatchNetResponse, which binds the header with bindIndexHeader and appends
 * ads with handleAdList. handleAdList moves pageIndex forward only when a full page arrives.
 * Tapping a followed shop either rebinds its detail from shopDetailMap or requests it, and that
 * detail reply also arrives through dispatchNetResponse.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.RecommendShopListActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponShopActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.redpacke.RedPacketMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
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

import app.dialog.OpenTimeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ActivityLauncher;
import app.util.TakeAwayScheduleUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.AppToast;

import app.strings.Messages;

import app.binding.FindRecommendBinding;

import app.config.AppConfig;
import app.image.IntPair;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class EBussinessAttentionRecomActivity extends BaseTitleBarActivity2 {

    /**
     * Page index sent with the next index request; 0 means the first page. Reset by loadData(true)
     * and incremented in handleAdList only after a page of 10 or more items.
     */
    public int pageIndex = 0;
    public FindRecommendBinding binding;
    /**
     * Holds the ad items shown by the list. The same list object is handed to the adapter in
     * setupRecycler, so clear/addAll in handleAdList change what the adapter shows once
     * notifyAdapterDataChanged runs.
     */
    public List items;
    public RecommendAdapter adapter;

    /**
     * Header inflated once in setupRecycler and reused by every bind, so all the header lookups
     * below find the same views on each call.
     */
    public View headerView;
    public LinearLayout headerLayout;
    public HorizontalListView gzList;
    public HorizontalListView recommendList;
    public LoginBean loginUser;

    /**
     * Cache of shop detail beans keyed by shop id, filled by bindShopDetail and emptied on every
     * refresh. A tapped followed shop that is already cached is rebound without a network request.
     */
    public Map shopDetailMap = new HashMap<>();

    /**
     * Running sum of vertical scroll deltas, used as an approximate offset because the listener
     * only reports dy.
     */
    public int scrollY = 0;
    /**
     * Offset past which the back-to-top button appears. Set in initWidget to 1.5 screen heights,
     * so a 1920 px screen gives 2880.
     */
    public int showMoveToTopY = 0;
    private void setMoveToTop(){
        // Shows the back-to-top button while the accumulated offset is above the threshold and
        // hides it otherwise. The button scrolls to the first item and resets the offset.
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling back up, so the sum drops again and the button
                // hides once it falls to the threshold or below.
                scrollY+=dy;
                if (scrollY > showMoveToTopY){
                    binding.meanUp.setVisibility(View.VISIBLE);
                }else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        binding.meanUp.setOnClickListener(v -> {
            binding.refreshLayout.scrollToPositionAt(0);
            // The sum is reset by hand because scrolling to position 0 here is not counted through
            // dy in this listener.
            scrollY = 0;
            binding.meanUp.setVisibility(View.GONE);
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retries after a failed load by doing a full refresh: the cache is cleared and the
        // request starts from page 0.
        loadData(true);
    }
    public final void requestLovedShopIndex(){
        // uid stays null when no user is stored, so the index request is sent without a user id.
        String uid = null;
        if (loginUser != null) {
            uid = loginUser.id;
        }

        FindRequestHelper.getLovedShopIndex(this,pageIndex,uid);
    }

    /**
     * Builds one promotion line per gift entry, of the form 满<cost>赠送<name><count>份, joined by
     * commas with no trailing comma. Returns null for a null or empty list, and callers treat null
     * as "hide this row".
     */
    public final String getGiveStr(List giveEntityArrayList) {
        if (giveEntityArrayList == null || giveEntityArrayList.isEmpty()) {
            return null;
        }

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < giveEntityArrayList.size(); i++) {
            GiveEntity giveEntity = (GiveEntity) giveEntityArrayList.get(i);
            // The cost is turned into a string and then formatted for display, so its text depends
            // on NumberFormats.formatDisplayPrice.
            stringBuffer.append("满" + NumberFormats.formatDisplayPrice(giveEntity.getCost() + ""));
            stringBuffer.append("赠送" + giveEntity.getName() + giveEntity.getCount() + "份");
            if (i != giveEntityArrayList.size() - 1) {
                stringBuffer.append(",");
            }
        }

        return stringBuffer.toString();
    }

    /**
     * Same pattern as getGiveStr for deduction entries. Two entries give
     * 满<cost1>减<money1>,满<cost2>减<money2>, and null comes back for a null or empty list.
     */
    public final String getReducetr(List deductEntityArrayList) {
        if (deductEntityArrayList == null || deductEntityArrayList.isEmpty()) {
            return null;
        }

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < deductEntityArrayList.size(); i++) {
            DeductEntity deductEntity = (DeductEntity) deductEntityArrayList.get(i);
            stringBuffer.append("满" + NumberFormats.formatDisplayPrice(deductEntity.getCost() + ""));
            stringBuffer.append("减" + NumberFormats.formatDisplayPrice(deductEntity.getMoney() + ""));

            if (i != deductEntityArrayList.size() - 1) {
                stringBuffer.append(",");
            }
        }

        return stringBuffer.toString();
    }

    /**
     * Builds 每满<cost>返<money>,<max>封顶 per return entry, each amount passed through
     * formatDisplayPrice and then PriceFormatter. Entries are joined with the same comma used
     * inside an entry, so two entries read 每满A返B,C封顶,每满D返E,F封顶. Returns null on a null or empty
     * list.
     */
    public final String getReturntr(List returnEntityArrayList) {
        if (returnEntityArrayList == null || returnEntityArrayList.isEmpty()) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < returnEntityArrayList.size(); i++) {
            ReturnEntity returnEntity = (ReturnEntity) returnEntityArrayList.get(i);
            stringBuffer.append("每满" + PriceFormatter.format(NumberFormats.formatDisplayPrice(returnEntity.getCost() + "")));
            stringBuffer.append("返" + PriceFormatter.format(NumberFormats.formatDisplayPrice(returnEntity.getMoney() + "")));
            stringBuffer.append("," + PriceFormatter.format(NumberFormats.formatDisplayPrice(returnEntity.getMax_money() + "")) + "封顶");

            if (i != returnEntityArrayList.size() - 1) {
                stringBuffer.append(",");
            }
        }

        return stringBuffer.toString();
    }

    /**
     * Fires the single-shop detail request. The reply comes back to dispatchNetResponse, which
     * closes the dialog opened here.
     */
    public final void requestLovedShopDetail(String shopId,String userId, boolean showProgressDlg) {
        if (showProgressDlg) {
            showProgressDialog();
        }
        FindRequestHelper.getLovedShopDetail(this,shopId, userId);
    }

    public final void setupRecycler() {
        int width = BaseApplication.screenWidth;
        int bannerW = width;
        // The banner keeps a 285:700 height-to-width ratio using integer division. A 1080 px wide
        // screen gives 285 * 1080 / 700 = 307800 / 700 = 439 px.
        int bannerH = 285 * bannerW / 700;

        // Must be created before any response is handled, because handleAdList clears and fills
        // this list.
        items = new ArrayList();//数据源
        adapter = new RecommendAdapter(mContext,(ArrayList) items,bannerW,bannerH);

        headerView = LayoutInflater.from(mContext).inflate(R.layout.find_recommend_header, null);
        headerLayout = (LinearLayout) headerView.findViewById(R.id.find_recommend_header_adtitlely);
        // The header view must be attached here before bindIndexHeader and bindShopDetail look up
        // its children.
        binding.refreshLayout.setHeaderView(headerView);
        binding.refreshLayout.setItemSpacing(1);
        // BOTH turns on pull-to-refresh and load-more. Refresh restarts from page 0, while
        // load-more asks for the current pageIndex.
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }

            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
    }

    /**
     * A refresh clears the detail cache and rewinds to page 0. Load-more keeps both, so the
     * request uses whatever page handleAdList last moved to.
     */
    public final void loadData(boolean isRefresh) {
        if (isRefresh) {
            shopDetailMap.clear();
            pageIndex = 0;
        }
        requestLovedShopIndex();
    }

    /**
     * Copies a followed-shop bean into the takeaway-shop bean used to open a takeaway shop page.
     * Discount lists are copied entry by entry into the target's inner types. Each target list is
     * set only when the source list is non-null and non-empty; otherwise that field is left as the
     * new bean had it.
     */
    public final TakeAwayOutShopBean convertToTakeAwayShop(FindGZMerchantBean shop){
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
        // The average transit time becomes a string by concatenation, so a numeric value such as
        // 30 becomes "30".
        bean.avg_transit_time = shop.getAvgTransitTime() + "";
        bean.notice = shop.getNotice();
        bean.invoice = shop.getInvoice();
        bean.quality_score = shop.getQualityScore();
        bean.transit_score = shop.getTransitScore();
        bean.shipping_scope = shop.getShippingScope();

        bean.collect_flag = shop.getCollect_flag();
        bean.rest_from  = shop.getRest_from();
        bean.rest_to  = shop.getRest_to();

        List<TakeAwayOutShopBean.DeductEntity> deductEntities = new ArrayList<>();
        List<DeductEntity> depDeductEntities = shop.getDeduct();
        if (depDeductEntities != null && depDeductEntities.size() > 0){
            for (int i = 0; i < depDeductEntities.size(); i++){
                // Each inner entry needs an enclosing TakeAwayOutShopBean instance, so a throwaway
                // outer bean is made per entry, separate from the bean being filled.
                TakeAwayOutShopBean.DeductEntity deductEntity = new TakeAwayOutShopBean().new DeductEntity();
                deductEntity.cost = depDeductEntities.get(i).getCost();
                deductEntity.money = depDeductEntities.get(i).getMoney();
                deductEntities.add(deductEntity);
            }
            bean.deduct = deductEntities;
        }

        bean.isClose = shop.getIsClose();
        bean.coupon = shop.getCoupon();
        List<TakeAwayOutShopBean.GiveEntity> giveEntities = new ArrayList<>();
        List<GiveEntity> depGiveEntities = shop.getGive();
        if (depGiveEntities != null && depGiveEntities.size() > 0){
            for (int i = 0; i < depGiveEntities.size(); i++){
                TakeAwayOutShopBean.GiveEntity giveEntity = new TakeAwayOutShopBean().new GiveEntity();
                giveEntity.cost = depGiveEntities.get(i).getCost();
                giveEntity.id = depGiveEntities.get(i).getId();
                giveEntity.count = depGiveEntities.get(i).getCount();
                giveEntity.name = depGiveEntities.get(i).getName();
                giveEntities.add(giveEntity);
            }
            bean.giveEntity = giveEntities;
        }

        List<TakeAwayOutShopBean.ReturnEntity> returnEntities = new ArrayList<>();
        // The source getter is spelled getRetrunArr; it supplies the same return entries that
        // getReturntr formats.
        List<ReturnEntity> depReturnEntities = shop.getRetrunArr();
        if (depReturnEntities != null && depReturnEntities.size() > 0){
            for (int i = 0; i < depReturnEntities.size(); i++){
                TakeAwayOutShopBean.ReturnEntity returnEntity = new TakeAwayOutShopBean().new ReturnEntity();
                returnEntity.cost = depReturnEntities.get(i).getCost();
                returnEntity.max_money = depReturnEntities.get(i).getMax_money();
                returnEntity.money = depReturnEntities.get(i).getMoney();
                returnEntities.add(returnEntity);
            }
            bean.returnEntity = returnEntities;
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

        // Collect count is parsed only when the string is non-empty. A non-numeric value would
        // make Integer.valueOf throw NumberFormatException.
        if(!TextTimeUtils.isEmptyOrNull(shop.getCollectCount())){
            bean.collect_count = Integer.valueOf(shop.getCollectCount());
        }

        return bean;
    }

    /**
     * Handles the index reply. A non-null bean marks loading done, rebinds the whole header, and
     * then merges the ad list. A null bean marks no data for the current page and ends load-more.
     */
    public final void handleIndexResult(FindLoveshopIndexBean lbean) {
        if (lbean != null) {
            // This runs before the header bind, so the success state is set even when the header
            // lists are empty.
            loadSuccess();
            bindIndexHeader(lbean);
            boolean firstPage = pageIndex == 0;
            handleAdList(lbean.getAdlist());
            // The page is noted before handleAdList, which may move pageIndex past 0 when a
            // full page arrived.
            if (firstPage) {
                binding.refreshLayout.scrollToPositionAt(0);
            }
        } else {
            loadNoData(pageIndex);
            binding.refreshLayout.showNoMoreData();
        }
    }

    /**
     * Fills the shop detail panel in the header from one followed-shop bean and caches that bean
     * by shop id. A null bean hides the panel, which is what a failed detail request leads to.
     * Listeners are set again on every call and replace the ones from the previous shop.
     */
    public final void bindShopDetail(FindGZMerchantBean lbean) {
        View shopDetailLayout = headerView.findViewById(R.id.find_recommend_header_detail_ly);
        // these builds never show the shop detail panel
        if (AppConfig.buildCode == 61 ||
                AppConfig.buildCode == 337 ||
                AppConfig.buildCode == 338 ||
                AppConfig.buildCode == 343) {
            shopDetailLayout.setVisibility(View.GONE);
        } else {
            if (lbean == null) {
                shopDetailLayout.setVisibility(View.GONE);
            } else {
                // The cached instance is the same object the close icon changes below. After its
                // notice is cleared, a later rebind from the cache keeps the tip hidden until a
                // refresh empties the cache.
                shopDetailMap.put(lbean.getShopid(),lbean);

                shopDetailLayout.setVisibility(View.VISIBLE);
                View tipLayout = headerView.findViewById(R.id.find_recommend_header_tip_ly);
                TextView tipTxt = (TextView)headerView.findViewById(R.id.find_recommend_header_tip_txt);
                ImageView closeIco = (ImageView)headerView.findViewById(R.id.find_recommend_header_tip_closeicon);
                closeIco.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lbean.setNotice(null);
                        tipLayout.setVisibility(View.GONE);
                    }
                });

                TextView shopNameText = (TextView) headerView.findViewById(R.id.find_recommend_header_shopname);
                if (!TextTimeUtils.isEmptyOrNull(lbean.getNotice())) {
                    tipLayout.setVisibility(View.VISIBLE);
                    tipTxt.setText(lbean.getNotice());
                } else {
                    tipLayout.setVisibility(View.GONE);
                }

                shopNameText.setText(lbean.getShopname());

                ImageView redPacketIco = (ImageView) headerView.findViewById(R.id.find_recommend_header_shop_redpacket_icon);
                ImageView redPacketNewFlagIco = (ImageView) headerView.findViewById(R.id.find_recommend_header_shop_redpacket_newflag);
                ImageView couponIco = (ImageView) headerView.findViewById(R.id.find_recommend_header_shop_coupon_icon);
                ImageView couponNewFlagIco = (ImageView) headerView.findViewById(R.id.find_recommend_header_shop_coupon_newflag);
                ImageView wifiIco = (ImageView) headerView.findViewById(R.id.find_recommend_header_shop_wifi_icon);
                TextView wifiText = (TextView) headerView.findViewById(R.id.find_recommend_header_shop_wifi_name);
                ImageView wifiNewFlagIco = (ImageView) headerView.findViewById(R.id.find_recommend_header_shop_wifi_newflag);

                View couponLayout = headerView.findViewById(R.id.find_recommend_header_shop_coupon_ly);
                View redpacketLayout = headerView.findViewById(R.id.find_recommend_header_shop_redpacket_ly);
                View wifiLayout = headerView.findViewById(R.id.find_recommend_header_shop_wifi_ly);
                // The bean is stored as a tag and read back in the click handlers, so a tap acts
                // on the shop bound last.
                redpacketLayout.setTag(lbean);
                couponLayout.setTag(lbean);
                wifiLayout.setTag(lbean);

                redpacketLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindGZMerchantBean shop = (FindGZMerchantBean) v.getTag();
                        // Red-packet and coupon taps do nothing unless the shop's count is
                        // positive, which matches the grey icons chosen below for a zero count.
                        if (shop.getLucky() <= 0) {
                            return;
                        }

                        RedPacketMainActivity.launcher(mContext, shop.getShopid());
                    }
                });

                couponLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindGZMerchantBean shop = (FindGZMerchantBean) v.getTag();
                        if (shop.getCoupon() <= 0) {
                            return;
                        }

                        Intent intent = new Intent(mContext, CouponShopActivity.class);
                        intent.putExtra("shop_id_coupons", shop.getShopid());
                        startActivity(intent);
                    }
                });

                wifiLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindGZMerchantBean shop = (FindGZMerchantBean) v.getTag();
                        // For typeId 1 a tap opens the notice popup unless the shop has wifi,
                        // where wifi == 1 means the free-wifi label. For other types it opens the
                        // opening-hours dialog only when wifi == 0. Any other combination does
                        // nothing.
                        if (shop.getTypeId() == 1) {
                            if (shop.getWifi() != 1) {
                                showNoticePopup(binding.refreshLayout, shop);
                            }
                        } else {
                            if (shop.getWifi() == 0) {
                                OpenTimeDialog openTimeDialog = new OpenTimeDialog(mContext, lbean);
                                openTimeDialog.show();
                            }
                        }
                    }
                });

                // Icon and label follow the same typeId/wifi cases as the tap handler above, so
                // the label tells which action a tap will take.
                if (lbean.getTypeId() == 1) {
                    if (lbean.getWifi() == 1) {
                        wifiIco.setImageResource(R.mipmap.fs_main_wifi_icon_1);
                        wifiText.setText("免费WIFI");
                    } else {
                        wifiIco.setImageResource(R.mipmap.fs_main_takeawaynotice_icon);
                        wifiText.setText("外卖须知");
                    }
                } else {
                    if (lbean.getWifi() == 0) {
                        // For non-1 shops without wifi, the icon is picked from the schedule check
                        // on close flag, opening hours and rest hours, and the label stays the
                        // opening-hours text either way.
                        if (TakeAwayScheduleUtils.isDeliveryEnabled(lbean.getIsClose(), lbean.getFromTime(), lbean.getToTime(), lbean.getRest_from(), lbean.getRest_to())) {
                            wifiIco.setImageResource(R.mipmap.fs_main_close);
                        } else {
                            wifiIco.setImageResource(R.mipmap.fs_main_open);
                        }
                        wifiText.setText("营业时间");
                    } else {
                        wifiIco.setImageResource(R.mipmap.fs_main_wifi_icon_1);
                        wifiText.setText("免费WIFI");
                    }
                }

                if (lbean.getCoupon() > 0) {
                    couponNewFlagIco.setVisibility(View.VISIBLE);
                    couponIco.setImageResource(R.mipmap.fs_main_coupon_icon_1);
                } else {
                    couponNewFlagIco.setVisibility(View.GONE);
                    couponIco.setImageResource(R.mipmap.fs_main_coupon_icon_0);
                }

                if (lbean.getLucky() > 0) {
                    redPacketNewFlagIco.setVisibility(View.VISIBLE);
                    redPacketIco.setImageResource(R.mipmap.fs_main_redpacket_icon_1);
                } else {
                    redPacketNewFlagIco.setVisibility(View.GONE);
                    redPacketIco.setImageResource(R.mipmap.fs_main_redpacket_icon_0);
                }

                View mjLayout = (LinearLayout) headerView.findViewById(R.id.find_recommend_header_shopmjzly);
                View jianchLayout = (LinearLayout) headerView.findViewById(R.id.find_recommend_header_shopreducely);
                View giveLayout = (LinearLayout) headerView.findViewById(R.id.find_recommend_header_shopgively);
                View fanjfLayout = (LinearLayout) headerView.findViewById(R.id.find_recommend_header_shopreturnly);
                TextView reduceText = (TextView) headerView.findViewById(R.id.find_recommend_header_shopreduce);
                TextView giveText = (TextView) headerView.findViewById(R.id.find_recommend_header_shopgive);
                TextView returnText = (TextView) headerView.findViewById(R.id.find_recommend_header_shopreturn);


                TextView gotoShopBtn = (TextView) headerView.findViewById(R.id.find_recommend_header_goshop_btn);
                gotoShopBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // typeId 0 opens the common shop screen with code 1001. Any other type is
                        // converted and opened as a takeaway shop, with the product count parsed
                        // from the bean's string.
                        if (lbean.getTypeId() == 0) {
                            EbussinessCommonFragmentActivity.launcher(mContext, 1001, lbean.getShopid());
                        } else {
                            TakeAwayOutShopBean bean = convertToTakeAwayShop(lbean);
                            bean.prod_count = Integer.parseInt(lbean.getProductCount());
                            ActivityLauncher.startTakeAwayShop(mContext,bean, bean.prod_count, 0);
                        }

                    }
                });

                // Records whether a reduce or give row is shown, so the promotion block stays
                // visible when the return row is empty but another row has text.
                boolean mjShowFlag = false;

                String reduceStr = getReducetr(lbean.getDeduct());
                if (!TextTimeUtils.isEmptyOrNull(reduceStr)) {
                    mjShowFlag = true;
                    jianchLayout.setVisibility(View.VISIBLE);
                    reduceText.setText(reduceStr);
                } else {
                    jianchLayout.setVisibility(View.GONE);
                }

                String giveStr = getGiveStr(lbean.getGive());
                if (!TextTimeUtils.isEmptyOrNull(giveStr)) {
                    mjShowFlag = true;
                    giveLayout.setVisibility(View.VISIBLE);
                    giveText.setText(giveStr);
                } else {
                    giveLayout.setVisibility(View.GONE);
                }

                // The promotion block is visible when any of the three rows has text and hidden
                // only when all three are empty.
                String fanjfText = getReturntr(lbean.getRetrunArr());
                if (!TextTimeUtils.isEmptyOrNull(fanjfText)) {
                    fanjfLayout.setVisibility(View.VISIBLE);
                    returnText.setText(fanjfText);
                    mjLayout.setVisibility(View.VISIBLE);
                } else {
                    fanjfLayout.setVisibility(View.GONE);
                    if (!mjShowFlag) {
                        mjLayout.setVisibility(View.GONE);
                    } else {
                        mjLayout.setVisibility(View.VISIBLE);
                    }
                }

                GridView gvPro = (GridView) headerView.findViewById(R.id.find_recommend_header_businesscheapproduct_gridView);
                // With no products the grid adapter is cleared, so an earlier shop's products are
                // not left on screen.
                if (lbean.getProdlist() == null || lbean.getProdlist().isEmpty()) {
                    gvPro.setAdapter(null);
                } else {
                    FavShopProductAdapter favShopProductAdapter = new FavShopProductAdapter(mContext, lbean.getProdlist());
                    gvPro.setAdapter(favShopProductAdapter);
                    gvPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The grid checks typeId == 1 for takeaway, unlike the go-to-shop
                            // button, which checks == 0. A takeaway shop opens the whole shop, and
                            // any other type opens the tapped product's detail by position.
                            if (lbean.getTypeId() == 1) {
                                TakeAwayOutShopBean bean = convertToTakeAwayShop(lbean);
                                bean.prod_count = Integer.parseInt(lbean.getProductCount());
                                ActivityLauncher.startTakeAwayShop(mContext,bean, bean.prod_count, 0);
                            } else {
                                FindProdListBean bean = lbean.getProdlist().get(position);
                                 ProductDetailsActivity.laucnher(mContext,String.valueOf(bean.id));
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * Binds the three header sections from one index reply: the followed-shop strip, the detail
     * panel for the reply's shopdetail, and the recommended-shop strip. A null reply leaves the
     * header unchanged. Each section is hidden when its list is null or empty.
     */
    public final void bindIndexHeader(FindLoveshopIndexBean findLoveshopIndexBean) {
        if (findLoveshopIndexBean != null) {
            gzList = (HorizontalListView) headerView.findViewById(R.id.find_recommend_header_gzbusinessre_list);
            View gzlayout = headerView.findViewById(R.id.find_recommend_header_gzbusiness_ly);
            TextView gzcountText = (TextView) headerView.findViewById(R.id.find_recommend_header_gzcount);
            if (findLoveshopIndexBean.getShoplist() == null || findLoveshopIndexBean.getShoplist().isEmpty()) {
                gzlayout.setVisibility(View.GONE);
            } else {
                // Zeroes the first followed shop's message count before the adapter is built, just
                // as the click handler below does for any tapped shop.
                findLoveshopIndexBean.getShoplist().get(0).setMsgCount(0);
                gzlayout.setVisibility(View.VISIBLE);
                // The count shown is the size of the returned shop list, e.g. a list of 3 shops
                // gives 已关注3家.
                gzcountText.setText("已关注" + findLoveshopIndexBean.getShoplist().size() + "家");

                // The strip height and each logo cell are fixed at 80 dp, converted to pixels for
                // this device.
                gzList.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 80.0F);
                ShopLogoAdapter shopLogoAdapter = new ShopLogoAdapter(mContext, findLoveshopIndexBean.getShoplist(), new IntPair(NavigationBarUtils.dpToPx(mContext, 80.0F),
                        NavigationBarUtils.dpToPx(mContext, 80.0F)));

                if (AppConfig.buildCode == 61 ||
                        AppConfig.buildCode == 337 ||
                        AppConfig.buildCode == 338 ||
                        AppConfig.buildCode == 343) {
                    // In these builds no logo starts selected. That matches their click handling
                    // below, which opens the shop page instead of showing the detail panel.
                    shopLogoAdapter.setSelectedPosition(-1);
                }

                gzList.setAdapter(shopLogoAdapter);
                gzList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        FindGZMerchantBean shop = findLoveshopIndexBean.getShoplist().get(position);
                        shop.setMsgCount(0);

                        if (AppConfig.buildCode == 61 ||
                                AppConfig.buildCode == 337 ||
                                AppConfig.buildCode == 338 ||
                                AppConfig.buildCode == 343) {
                            if (shop.getTypeId() == 0) {
                                EbussinessCommonFragmentActivity.launcher(mContext, 1001, "" + shop.getShopid());
                            } else {
                                TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
                                bean.id = shop.getShopid();
                                bean.prod_count = Integer.parseInt(shop.getProductCount());
                                ActivityLauncher.startTakeAwayShop(mContext,bean, bean.prod_count, 0);
                            }
                        } else {
                            // In other builds a tap fills the detail panel, using the cached bean
                            // when this shop was already fetched since the last refresh; otherwise
                            // it requests the detail with a progress dialog.
                            FindGZMerchantBean mbean = (FindGZMerchantBean)shopDetailMap.get(shop.getShopid());
                            if (mbean != null) {
                                bindShopDetail(mbean);
                            } else {
                                requestLovedShopDetail(shop.getShopid(),loginUser.id,true);
                            }
                        }
                        // Selection moves to the tapped logo in both branches, even while a detail
                        // request is still pending.
                        shopLogoAdapter.setSelectedPosition(position);
                    }
                });
            }

            // Runs even when the followed list is empty; a null shopdetail then hides the panel.
            bindShopDetail(findLoveshopIndexBean.getShopdetail());

            View recommendLayout = headerView.findViewById(R.id.find_recommend_header_businessrecommend_ly);
            recommendList = (HorizontalListView) headerView.findViewById(R.id.find_recommend_header_businessrecommend_list);
            View businessRecommendAllText = headerView.findViewById(R.id.find_recommend_header_businessrecommend_all);
            if (findLoveshopIndexBean.getTopshoplist() == null || findLoveshopIndexBean.getTopshoplist().isEmpty()) {
                recommendLayout.setVisibility(View.GONE);
            } else {
                recommendLayout.setVisibility(View.VISIBLE);
                recommendList.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 80.0F);
                ShopRecommendAdapter shopRecommendAdapter = new ShopRecommendAdapter(mContext, findLoveshopIndexBean.getTopshoplist(), new IntPair(NavigationBarUtils.dpToPx(mContext, 80.0F),
                        NavigationBarUtils.dpToPx(mContext, 80.0F)));
                recommendList.setAdapter(shopRecommendAdapter);
                recommendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Recommended shops open the same way as followed shops: type 0 goes to
                        // the common shop screen, and any other type gets a takeaway bean carrying
                        // only id and parsed product count.
                        AppRecommendedShopEntity shop = findLoveshopIndexBean.getTopshoplist().get(position);
                        if (shop.getType_id() == 0) {
                            EbussinessCommonFragmentActivity.launcher(mContext, 1001, "" + shop.getShopid());
                        } else {
                            TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
                            bean.id = shop.getShopid() + "";
                            bean.prod_count = Integer.parseInt(shop.getProduct_count());
                            ActivityLauncher.startTakeAwayShop(mContext,bean, bean.prod_count, 0);
                        }
                    }
                });

                businessRecommendAllText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, RecommendShopListActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Merges one page of ads into the shared list. Page 0 replaces the list and shows the ad
     * header only when ads came back. A page with fewer than 10 items ends load-more and leaves
     * pageIndex where it is. A page of 10 or more advances pageIndex. For example, 10 items on
     * page 0 move pageIndex to 1, and then 4 items show no more data with pageIndex still 1.
     */
    public final void handleAdList(List lst) {
        if (pageIndex == 0) {
            items.clear();
            if (lst == null || lst.isEmpty()) {
                headerLayout.setVisibility(View.GONE);
            } else {
                headerLayout.setVisibility(View.VISIBLE);
            }
        }

        // A null list adds nothing and leaves the load-more state unchanged, though page 0 has
        // already been cleared above.
        if (lst != null) {
            if (lst.size() < 10) {
                binding.refreshLayout.showNoMoreData();
            } else {
                pageIndex++;
                binding.refreshLayout.resetLoadStatus();
            }
            items.addAll(lst);
        }

        // Called in every case, so a cleared first page also refreshes the screen.
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 显示优惠信息
     */
    public final void showNoticePopup(View view, FindGZMerchantBean shop) {
        /* 绑定布局 */
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_shopmenu_notice_popwindow, null);
        /* 声明PopupWindow对象的引用 */
        final PopupWindow window = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        /* 设置得到焦点 */
        window.setFocusable(true);
        /* 设置点击弹窗外部使其消失 */
        window.setOutsideTouchable(true);
        // Sets a background drawable, which PopupWindow needs for outside touches and the back key
        // to dismiss it on older platform versions.
        window.update();
        /* 设置PopupWindow弹窗的背景 */
        window.setBackgroundDrawable(new BitmapDrawable());

        ImageView closeIco = (ImageView) contentView.findViewById(R.id.takeaway_shopmenunotice_pop_close);
        TextView reduceText = (TextView) contentView.findViewById(R.id.takeaway_shopmenunotice_pop_reduce);
        TextView fanhuanText = (TextView) contentView.findViewById(R.id.takeaway_shopmenunotice_pop_return);
        TextView giveText = (TextView) contentView.findViewById(R.id.takeaway_shopmenunotice_pop_give);
        TextView noticeTipText = (TextView) contentView.findViewById(R.id.takeaway_shopmenunotice_pop_noticetip);

        View reduceLayout = contentView.findViewById(R.id.takeaway_shopmenunotice_pop_reduce_ly);
        View fanhuanLayout = contentView.findViewById(R.id.takeaway_shopmenunotice_pop_return_ly);
        View giveLayout = contentView.findViewById(R.id.takeaway_shopmenunotice_pop_give_ly);

        closeIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        // Each section is hidden when its builder returns null, which happens for a null or empty
        // source list.
        String reduceStr = getReducetr(shop.getDeduct());
        if (!TextTimeUtils.isEmptyOrNull(reduceStr)) {
            reduceLayout.setVisibility(View.VISIBLE);
            reduceText.setText(reduceStr);
        } else {
            reduceLayout.setVisibility(View.GONE);
        }

        String giveStr = getGiveStr(shop.getGive());
        if (!TextTimeUtils.isEmptyOrNull(giveStr)) {
            giveLayout.setVisibility(View.VISIBLE);
            giveText.setText(giveStr);
        } else {
            giveLayout.setVisibility(View.GONE);
        }

        String returnStr = getReturntr(shop.getRetrunArr());
        if (!TextTimeUtils.isEmptyOrNull(returnStr)) {
            fanhuanLayout.setVisibility(View.VISIBLE);
            fanhuanText.setText(returnStr);
        } else {
            fanhuanLayout.setVisibility(View.GONE);
        }

        if(!TextTimeUtils.isEmptyOrNull(shop.getNotice())){
            noticeTipText.setVisibility(View.VISIBLE);
            noticeTipText.setText(shop.getNotice());
        }else{
            noticeTipText.setVisibility(View.GONE);
        }

        // The popup fills the window and is centred over the window that holds the given view.
        window.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void dispatchNetResponse(String errorNo, int requestCode, String strResult, Object responseObjects) {
        // These two calls run for every reply, success or not, so both the progress dialog and the
        // refresh or load-more spinner always stop.
        cancelProgressDialog();
        binding.refreshLayout.finishLoading();
        switch (requestCode) {
            // followed shops index request
            case 4369: {
                // Only errorNo "500" takes the success path and passes the parsed object to
                // handleIndexResult, which also handles a null object.
                if ("500".equals(errorNo)) {
                    FindLoveshopIndexBean lbean = (FindLoveshopIndexBean) responseObjects;
                    handleIndexResult(lbean);
                } else if ("-1".equals(errorNo)) {
                    // "-1" shows a network error toast and the failure state, so the failure
                    // screen's retry can call LoadingFarlureClickCallBack. Any other code shows
                    // the no-data state instead.
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(pageIndex);
                    binding.refreshLayout.showLoadFailed();
                } else {
                    loadNoData(pageIndex);
                    binding.refreshLayout.showLoadFailed();
                }
                break;
            }
            // single shop detail request
            case 4370: {
                if ("500".equals(errorNo)) {
                    FindGZMerchantBean lbean = (FindGZMerchantBean) responseObjects;
                    bindShopDetail(lbean);
                } else {
                    // Any failure hides the detail panel rather than leaving the previous shop's
                    // detail on screen.
                    bindShopDetail(null);
                }
                break;
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("关注推荐");

        // The user must be read before loadData runs, because the index request takes its uid from
        // this field.
        loginUser = (LoginBean)mUserPreference.getObject("APP_USER_KEY");
        showMoveToTopY = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        // setupRecycler must come before loadData, because response handling uses items, adapter
        // and the header view it creates.
        setupRecycler();
        loading();
        loadData(true);
        setMoveToTop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // The binding is assigned here, and every other method reads its refresh layout and
        // back-to-top button through it.
        this.binding = FindRecommendBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
    }
}
