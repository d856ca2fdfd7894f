/*
 * Shows a swipeable pager of product detail pages for one shop, built from a list of product ids
 * passed in the launch intent, with a pull-down-to-close gesture and a bottom cart bar. One of the
 * static launchers sets the static entryType and packs the extras; setRootView inflates the
 * binding and registers with EventBus; initData reads the extras and builds one fragment per id;
 * initWidget then wires the pager, bar height and cart bar. A TakeAwayProdDetailBean event stores
 * prodDetail and triggers a recount of the shop's cart rows from TakeawayShopcartDB. The recount
 * derives payable, member and original totals that drive the price labels, the reduction tip and
 * the checkout button. Cart events, CheckedFlag and SelectedFlag posted on EventBus refresh the
 * cart, toggle touch interception or close the page.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayProdDetailBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayReductionEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEvent;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;
import com.talsara.wodeshaoyang.view.TakeawayShopCartListView;
import com.talsara.wodeshaoyang.view.rebound.ReBoundLayout;

import app.takeaway.adapter.ShopPagerAdapter;
import app.binding.TakeawayProductDetailBinding;
import app.binding.TakeawayShopMenuBottomBinding;
import callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.event.CheckedFlag;
import app.event.SelectedFlag;
import app.takeaway2.ProductDetailFragment;
import app.util.AppHelper;
import helper.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ShopCartViews;
import app.util.SkinTheme;
import app.util.TakeAwayScheduleUtils;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.map.MessageUtils;
import app.popup.SharePopup;
import listener.OnBounceDistanceChangeListener;
import app.strings.OrderToasts;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *@function 商品详情页面
 * */
public class TakeAwayProductDetailActivity extends BaseActivity {

    /**
     * View binding created in setRootView; every view access below goes through it, so no other
     * lifecycle method may touch views before setRootView has run.
     */
    public TakeawayProductDetailBinding binding;

    public String shopId; //店铺id
    public BatteryGoodsEntity batteryGoods;
    public boolean showMerchant; //是否需要展示商家信息
    public TakeAwayOutShopBean outShop; //商家
    /**
     * Product id strings read from the "prodlist" extra; each id becomes one pager page, and its
     * size drives the first/last page toasts in PageChangeListener.
     */
    public ArrayList prodList; //通过他来初始化商品列表
    /**
     * Page to open first; initWiewPagerAndReBoundLayout falls back to page 0 when it is not within
     * 1..fragments.size()-1.
     */
    public int position; //当前位置
    /**
     * Static, so it is shared by every instance; each launcher sets it before starting the
     * activity, and getIntentData overwrites it from the "entrytype" extra when that extra is
     * present.
     */
    public static EntryType entryType;

    /**
     * Cached share data; getShareObj builds it once from prodDetail and returns the cached object
     * on every later call.
     */
    public ShareObj shareObj;
    /**
     * Latest message count from onMessageNumberLisener; controls the right message button and is
     * copied into the message item of the more-menu.
     */
    public int messageNumber; //消息数量

    /**
     * Cart rows for shopId, reloaded from the database at the start of every recount.
     */
    public List shopCartList; //购物车列表

    /**
     * Pager pages; getProdsData fills it during initData, before initWiewPagerAndReBoundLayout
     * hands it to the adapter in initWidget.
     */
    public List fragments = new ArrayList();

    /**
     * Checkout handler attached to the OK button; while it stays null, each recount attaches a
     * fresh CheckoutClickListener.
     */
    public CheckoutClickListener checkoutListener;

    /**
     * Reset to false at the start of each recount and set when any row has tmust 3; passed to
     * ShopCartViews.bindCheckoutButton.
     */
    public boolean hasRequiredGoods = false; // 控制必选商品提示

    /**
     * Reset at the start of each recount and set when any row has tmust 0, 5 or 6; passed to
     * ShopCartViews.bindCheckoutButton.
     */
    public boolean hasOptionalGoods = false; // 控制可选商品提示

    /**
     * Meal-box total from the last recount; isReduce removes it from the threshold amount while
     * discountEnabled is false and adds it back before showing totals.
     */
    public double mealFeeTotal; //餐盒费

    /**
     * Set from the app's market box setting in initShopCartWigdit: 0 makes it false, 1 makes it
     * true, and any other value keeps the current value.
     */
    public boolean discountEnabled = true; // 满减金额是否包含餐盒费

    /**
     * Read from preferences at checkout; the login callback replaces it once the user signs in.
     */
    public LoginBean loginUser;

    /**
     * Null until the first TakeAwayProdDetailBean event; onCartClick, isReduce and the recount's
     * shop section all check it first.
     */
    public TakeAwayProdDetailBean prodDetail; //商品详情

    @Override
    public void setRootView() {
        binding = TakeawayProductDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Subscriber methods below start receiving events only after this call; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initData() {
        super.initData();
        // 初始化购物车基础组件
        getIntentData();
        // Must follow getIntentData, because it reads prodList, shopId, outShop, batteryGoods and
        // entryType that getIntentData fills in.
        getProdsData();

    }

    /**
     * @function 获取商品数据
     */
    public final void getProdsData() {
        // Without an id list no pages are built and the pager starts empty.
        if(prodList==null){
            return;
        }
        // Clearing first keeps a repeated call from appending a second copy of every page.
        fragments.clear();

        // The list comes from getStringArrayListExtra, so each element is a String id.
        for (String prodId: (ArrayList<String>)prodList){
            // Each entry type builds its fragments through a different factory. This relies on
            // entryType having been set by the launcher that started this activity, or restored
            // from its intent.
            switch (entryType){
                case OTHER:
                    fragments.add(ProductDetailFragment.newInstance(mContext,shopId,prodId)); //其他入口
                    break;
                case DETAIL:
                    fragments.add(ProductDetailFragment.newInstanceWithMerchant(mContext,shopId,prodId,outShop,batteryGoods)); //详情入口
                    break;
                case SEARCH:
                    fragments.add(ProductDetailFragment.newInstanceFull(mContext,shopId,prodId,outShop,showMerchant,batteryGoods)); //搜索入口
                    break;
            }


        }
    }

    /**
     * @function 获取传递数据
     */
    public final void getIntentData() {
        // These keys must match the ones the launcher methods write into the bundle.
        shopId = getIntent().getExtras().getString("shopid");
        // Only the DETAIL and SEARCH launchers put this extra, and only when it is non-null, so
        // the field is often null.
        batteryGoods = (BatteryGoodsEntity) getIntent().getExtras().getSerializable("takeaway_battery");
        showMerchant = getIntent().getExtras().getBoolean("showmerchant");
        // Read from the same extras; the OTHER launcher puts no merchant, so it is null for that
        // entry.
        outShop = (TakeAwayOutShopBean) getIntent().getSerializableExtra("merchant");
        prodList = getIntent().getStringArrayListExtra("prodlist");
        // Missing position defaults to 0, the first page.
        position = getIntent().getIntExtra("position",0);
        EntryType intentEntryType = (EntryType) getIntent().getSerializableExtra("entrytype");
        // When the extra is absent, the static value set by the launcher is kept.
        if (intentEntryType != null) {
            entryType = intentEntryType;
        }
        Logger.logError("=============================getIntentData=======================================position = "+position);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        // Needs the fragments built during initData, so the pager is wired after the data step.
        initWiewPagerAndReBoundLayout();
        initSkin();
        initShopCartWigdit();

        binding.returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is requested through EventBus rather than finish();
                // onMobileEvent(SelectedFlag) receives it and calls closeActivity.
                EventBus.getDefault().post(new SelectedFlag(true)); //通知关闭页面
            }
        });
        binding.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more-menu popup is anchored to the top bar.
                showMoreItem(binding.barLayout);
            }
        });
        binding.cartBinding.bottomMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCartClick(); // 购物车
            }
        });
    }

    /**
     * @function 初始化ViewPager和ReBoundLayout
     */
    public final void initWiewPagerAndReBoundLayout() {
        // 设置ViewPager
        ShopPagerAdapter pagerAdapter = new ShopPagerAdapter(getSupportFragmentManager(), fragments);
        // The adapter receives the same fragments list that getProdsData filled.
        binding.viewPager.setAdapter(pagerAdapter);

        Logger.logError("===============position = "+position+" fragmentList size = "+fragments.size());

        // With 5 pages, position 3 opens page 3, while 5 or -1 opens page 0; position 0 also lands
        // on page 0.
        binding. viewPager.setCurrentItem(position>0 && position <fragments.size()? position: 0); //若position无效就设置成第一项
        binding.viewPager.addOnPageChangeListener(new PageChangeListener());

        // 配置ReBoundLayout
        binding.rootReBoundLayout.setPullType(ReBoundLayout.PullType.TOP);
        // Starts intercepting pull gestures; CheckedFlag events later switch this on or off.
        binding.rootReBoundLayout.setIsIntercept(true);
        binding.rootReBoundLayout.setOnBounceDistanceChangeListener(new BounceListener());

    }

    /**
     * Last page index reported by onPageScrolled; shared with PageChangeListener.
     */
    public int currentPage = 0;
    /**
     * True once any horizontal offset appeared during the current gesture; cleared when a gesture
     * ends without a toast.
     */
    public boolean pageDragged = false;

    /**
     * @function 为了获取ViewPager上的事件,即在ViewPager上左右滑动
     */
    public final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPage = position;
            // An over-scroll at either end produces no positive pixel offset, so the flag stays
            // false in that case.
            if (positionOffsetPixels > 0) {
                pageDragged = true;
            }
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // With one page or none, no end-of-list toast is shown.
            if (prodList == null  || prodList.size() <= 1) {
                return;
            }

            // Example with 3 products: on page 2 a swipe further left moves nothing, state turns
            // idle with pageDragged false, and currentPage 2 equals size-1, so "最后一个啦" is shown;
            // page 0 is tested first, so it gets "前面没有啦".
            if (state == ViewPager.SCROLL_STATE_IDLE && !pageDragged) {
                if (currentPage == 0) {
                    Toast toast = Toast.makeText(mContext, "前面没有啦", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                if ((prodList.size() - 1) == currentPage) {
                    Toast toast = Toast.makeText(mContext, "最后一个啦", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
            }
            // Reset so the next gesture starts without the previous drag.
            pageDragged = false;
        }

    }

    /**
     * @function listener for BounceDistanceLayout
     */
    public final class BounceListener implements OnBounceDistanceChangeListener {

        @Override
        public void onDistanceChange(float distance) {
            // Both views follow the pull distance so the whole content appears to slide down
            // together.
            binding.barLayout.setTranslationY(distance);
            binding.viewPager.setTranslationY(distance);
        }

        @Override
        public void onDistanceChange(int distanceX, int distanceY) {

        }

        @Override
        public void onFingerUp(float distance, long time) {
            // The threshold is a quarter of the screen height: on a 2000 px screen, releasing at
            // 600 px finishes the activity, while releasing at 400 px only springs back.
            if (distance > NavigationBarUtils.getScreenHeight(mContext) / 4) {
                closeActivity(300);
            }

            // Both views animate back to 0 over the time the layout reports, whether or not the
            // page is finishing.
            binding.barLayout.animate().translationY(0).
                    setDuration(time).
                    setInterpolator(new AccelerateDecelerateInterpolator());

            binding.viewPager.animate().translationY(0).
                    setDuration(time).
                    setInterpolator(new AccelerateDecelerateInterpolator());
        }

        @Override
        public void onFingerUp(int distanceX, int distanceY) {

        }

    }

    /**
     * @function 关闭activity
     */
    public final void closeActivity(int count) {

        // Finishes the activity at once.
        finish();//直接关闭商品详情页
    }

    /**
     * @function 购物车初始化
     */
    public final void initShopCartWigdit() {
        // The original-price label is drawn struck through, so it reads as a crossed-out price
        // beside the payable total.
        binding.cartBinding.takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);//抗锯齿
        binding.cartBinding.takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);

        // Expects getHomeResult() to be non-null; only the about entity itself is null-checked.
        AppAboutEntity aboutModel = BaseApplication.getInstance().getHomeResult().getAbout();
        if (aboutModel != null) {
            int display = aboutModel.getMarketBox();
            switch (display) {
                case 0:
                    discountEnabled = false;
                    break;
                case 1:
                    discountEnabled = true;
                    break;
            }
        }
        ShopCartViews.applyRoundBackground(binding.cartBinding.takeawayShopmenuBottommenuOk, mContext);
    }

    /**
     * Sizes the top bar at 50 dp, plus the status bar height when the skin draws under a
     * translucent status bar; for example, a 72 px status bar at density 3 gives 72 + 150 = 222
     * px.
     */
    public final void initSkin() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.barLayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        } else {
            binding.barLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the open cart overlay and only leaves the page when no overlay is
        // showing.
        if (getShopCartIsShow()) { //如果购物车的模糊框打开了就先关闭它
            shopCartDismissClose();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * @return 购物车弹窗是否打开
     */
    private boolean getShopCartIsShow() {
        // The overlay counts as open whenever shopCartLayout has any child; shopCartDismissClose
        // removes them all, which turns this back to false.
        if (binding.shopCartLayout.getChildCount() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMessageNumberLisener(int number) {
        messageNumber = number;
        if (messageNumber > 0) {
            binding.rightMsgButton.setVisibility(View.VISIBLE);
        } else {
            binding.rightMsgButton.setVisibility(View.GONE);
        }
    }

    /**
     * @return 分享信息
     */
    private ShareObj getShareObj() {
        // Once built, the cached object is returned even if a newer prodDetail has arrived since.
        if (shareObj != null) {
            return shareObj;
        }
        // Before product detail arrives this returns the still-null cache, so the popup receives
        // null share data.
        if (prodDetail == null || prodDetail.getOutShop() == null) {
            return shareObj;
        }
        TakeAwayOutShopBean outShop = prodDetail.getOutShop();
        shareObj = new ShareObj();
        String imgUrl = outShop.picture;

        shareObj.setTitle(outShop.name);
        shareObj.setContent(outShop.address);
        shareObj.setImgUrl(imgUrl);

        shareObj.setShareUrl(outShop.share_url);
        shareObj.setShareType(403);
        shareObj.setShareId(String.valueOf(outShop.id));
        // The mini-program user name and path are filled in only when an app id is configured;
        // otherwise the share has just title, content, image and URL.
        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            shareObj.setWxUserName(UploadPaths.getWxAppId());
            shareObj.setWxPath(UrlBuilder.restaurantInfoPath(String.valueOf(outShop.id),
                    1, outShop.did));
        }
        return shareObj;
    }

    /**
     * Builds a two-item menu from MenuItemFactory codes, with the current message count on the
     * second item, then shows the share list and toggles the popup under the given view. The item
     * callback returns false for every item.
     */
    private void showMoreItem(View v) {
        List menuItems = new ArrayList();
        menuItems.add(MenuItemFactory.createMenuItem(1002));
        OMenuItem msgItem = MenuItemFactory.createMenuItem(1003);
        msgItem.setMsgNumber(messageNumber);
        menuItems.add(msgItem);
        SharePopup sharePopup = new SharePopup(this, menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        }, false);
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(v);
    }



    /**
     * @function 购物车事件
     */
    public void onCartClick() {
        // Ignores taps until product detail has arrived, since the cart popup needs the shop from
        // prodDetail.
        if(prodDetail==null){
            return;
        }
        // Cart list does not open for a shop marked closed.
        if (TakeAwayScheduleUtils.isShopMarkedClosed(prodDetail.getOutShop())) {
            return;
        }
        showShopCartListPopWindow();
    }

    /**
     * @function 弹出购物车列表
     */
    private void showShopCartListPopWindow() {
        // A new list view is created on each open; bind attaches it into shopCartLayout, so
        // getShopCartIsShow sees it as open.
        TakeawayShopCartListView shopCartListView = new TakeawayShopCartListView(mContext);
        shopCartListView.bind(binding.shopCartLayout, binding.reduceTipsText,
                binding.cartBinding.shopcartHintTv, prodDetail.getOutShop(), new TakeawayShopCartListView.ShopCartCallback() {
                    @Override
                    public void onClearBack() {
                        // After the cart is cleared, the bar is recounted and the overlay closed
                        // before other subscribers are told the count is now 0.
                        caluteShopcartCount();
                        shopCartDismissClose();

                        TakeAwayShopCartEvent shopCartEvent = new TakeAwayShopCartEvent(TakeAwayShopCartEvent.EventType.SHOP_CAR_NUMBER);
                        shopCartEvent.setShopCarNumber(0);
                        // This activity also receives this event, but onShopCartEvent ignores
                        // SHOP_CAR_NUMBER in its default branch.
                        EventBus.getDefault().post(shopCartEvent); // 通知重载购物车

                    }

                    @Override
                    public void onRefreshShopCar() {
                        caluteShopcartCount();
                    }

                    @Override
                    public void onShopCartDisimiss() {
                        shopCartDismissClose();
                    }
                });
        shopCartListView.show();
    }


    /**
     * @function 计算购物车总数
     */
    private void caluteShopcartCount() {

        // Four running totals per recount: allShopCarNumber is what is paid for goods after
        // activity prices, costNumber the meal-box fees, needMoney the goods at full price (or the
        // discount price for VIP items when the user is a supercoupon user), and shippingFee the
        // goods at full original price.
        int compCount = 0;
        double allShopCarNumber = 0; // 商品金额
        double costNumber = 0; //餐盒费
        double shippingFee = 0; // 原价金额
        hasRequiredGoods = false;
        hasOptionalGoods = false;
        double needMoney = 0; // 不计活动优惠的金额

        // Rows are re-read on every recount, so the bar always reflects the database, not a cached
        // list.
        shopCartList = TakeawayShopcartDB.getInstance(mContext).queryAll(shopId);
        if (shopCartList != null) {
            for (int i = 0, size = shopCartList.size(); i < size; i++) {
                TakeAwayShopCartEntity750 shopcart = (TakeAwayShopCartEntity750) shopCartList.get(i);
                // tmust 3 marks a required item, while 0, 5 and 6 mark optional items; one row can
                // set at most one of the flags.
                if (shopcart.getTmust() == 3) { // 必选商品存在
                    hasRequiredGoods = true;
                }
                if (shopcart.getTmust() == 0
                        || shopcart.getTmust() == 5
                        || shopcart.getTmust() == 6) { //可选商品
                    hasOptionalGoods = true;
                }

                compCount += AppHelper.getCartCount(shopcart);
                try {
                    // Discount, MoreBuy, HalfPrice and VipPrice rows use activity pricing; every
                    // other row is charged at the product price.
                    if (shopcart.getMoreFlag() == TakeawayProductType.Discount.getSortOrder() ||
                            shopcart.getMoreFlag() == TakeawayProductType.MoreBuy.getSortOrder() ||
                            shopcart.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder() ||
                            shopcart.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()) {
                        int stockNumber = shopcart.getStockNum();
                        int discountNumber = shopcart.getDiscountNum();
                        // Rows with a zero cart count add nothing to the goods total, though the
                        // meal-fee and original-price sums below still run with count 0.
                        if (AppHelper.getCartCount(shopcart) != 0) {

                            if (shopcart.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()) {
                                int proCount = shopcart.getShopCarCount();
                                // VIP rows are charged at the discount price for every unit for
                                // supercoupon users, and at the product price for everyone else.
                                if (UploadPaths.isSupercouponUser()) {
                                    double tempMoney = NumberFormats.multiply5(
                                            proCount, shopcart.getDicountPrice());
                                    allShopCarNumber = NumberFormats.add2(allShopCarNumber, tempMoney);
                                } else { //普通用户
                                    // 价格为原价
                                    double tempMoney = NumberFormats.multiply4(shopcart.getShopCarCount(), shopcart.getProdPrice());
                                    allShopCarNumber = NumberFormats.add2(allShopCarNumber, tempMoney);
                                }

                            } else {
                                // A discount limit with no stock left means every unit is charged
                                // at the product price.
                                if (discountNumber > 0 && stockNumber == 0) {
                                    // 没有优惠库存,按原价购买
                                    double tempMoney = NumberFormats.multiply4(shopcart.getShopCarCount(), shopcart.getProdPrice());
                                    allShopCarNumber = NumberFormats.add2(allShopCarNumber, tempMoney);

                                } else if (stockNumber > 0 && stockNumber < discountNumber) {
                                    // 优惠库存少于优惠数量,超出部分按原价

                                    int proCount = shopcart.getShopCarCount();

                                    //买1免1
                                    if (shopcart.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                                        // For HalfPrice only every second unit is discounted:
                                        // count 5 gives proCount 2, so 2 units at the discount
                                        // price and 5 - 2 = 3 at the product price.
                                        proCount = proCount / 2;
                                    }

                                    if (proCount <= stockNumber) { // 商品数量不超过优惠库存数量
                                        double tempMoney = NumberFormats.multiply5(proCount, shopcart.getDicountPrice());
                                        allShopCarNumber = NumberFormats.add2(allShopCarNumber, tempMoney);

                                        if (shopcart.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {

                                            tempMoney = NumberFormats.multiply4(shopcart.getShopCarCount() - proCount, shopcart.getProdPrice());

                                            allShopCarNumber = NumberFormats.add2(allShopCarNumber, tempMoney);
                                        }
                                    } else {// 商品数量大于优惠数量 部分为优惠价格,部分为原价
                                        int otherCount = shopcart.getShopCarCount() - stockNumber;

                                        double tempMoney = NumberFormats.multiply5(stockNumber, shopcart.getDicountPrice());
                                        allShopCarNumber = NumberFormats.add2(allShopCarNumber, tempMoney);

                                        tempMoney = NumberFormats.multiply4(otherCount, shopcart.getProdPrice());
                                        allShopCarNumber = NumberFormats.add2(allShopCarNumber, tempMoney);

                                    }
                                } else {
                                    // 按优惠数量计算
                                    int proCount = shopcart.getShopCarCount();

                                    //买1免1
                                    if (shopcart.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                                        proCount = proCount / 2;
                                    }

                                    if (proCount <= discountNumber) {
                                        double tempMoney = NumberFormats.multiply5(proCount, shopcart.getDicountPrice());
                                        allShopCarNumber = NumberFormats.add2(allShopCarNumber, tempMoney);

                                        if (shopcart.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {

                                            tempMoney = NumberFormats.multiply4(shopcart.getShopCarCount() - proCount, shopcart.getProdPrice());

                                            allShopCarNumber = NumberFormats.add2(allShopCarNumber, tempMoney);
                                        }
                                    } else {// 购买数量 > 参与活动数量
                                        // Example: count 3, limit 2, product price 10, discount
                                        // price 6 gives 2 × 6 + 1 × 10 = 22.
                                        int otherCount = shopcart.getShopCarCount() - discountNumber;

                                        double tempMoney = NumberFormats.multiply5(discountNumber, shopcart.getDicountPrice());
                                        allShopCarNumber = NumberFormats.add2(allShopCarNumber, tempMoney);

                                        tempMoney = NumberFormats.multiply4(otherCount, shopcart.getProdPrice());
                                        allShopCarNumber = NumberFormats.add2(allShopCarNumber, tempMoney);

                                    }
                                }
                            }
                        }

                    } else {
                        if (AppHelper.getCartCount(shopcart) != 0) {
                            // 非活动商品按原价计算
                            double prodPrice = Double.valueOf(shopcart.getProdPrice());
                            double tempMoney = NumberFormats.multiply5(shopcart.getShopCarCount(), prodPrice);
                            allShopCarNumber = NumberFormats.add2(allShopCarNumber, tempMoney);
                        }
                    }

                    // 每个商品的餐盒费
                    int cartCount = AppHelper.getCartCount(shopcart);
                    // Meal fee is charged per unit counted by AppHelper.getCartCount, whatever the
                    // activity type.
                    double tempMealCost = NumberFormats.multiply5(cartCount, shopcart.getMealfee());
                    costNumber = NumberFormats.add2(costNumber, tempMealCost);

                    //如果是超淘用户,会员价按优惠价计算
                    if (shopcart.getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()
                            && UploadPaths.isSupercouponUser()) {
                        double tempMoney = NumberFormats.multiply5(cartCount, shopcart.getDicountPrice());
                        needMoney = NumberFormats.add2(needMoney, tempMoney);
                    } else {
                        double tempMoney = NumberFormats.multiply4(cartCount, shopcart.getProdPrice());
                        needMoney = NumberFormats.add2(needMoney, tempMoney);
                    }
                    // The full original price of every unit, used for the struck-through price.
                    double orginalPrice = NumberFormats.multiply4(cartCount, shopcart.getProdPrice());
                    shippingFee = NumberFormats.add2(shippingFee, orginalPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

        // Example: one Discount unit at price 10, discount 6, meal fee 1 gives moneyNeed 7,
        // memberMoney 11 and costPriceMoney 11, so pdpk = 4 and fee = 4, and a struck-through 11
        // is shown.
        double moneyNeed = NumberFormats.add2(allShopCarNumber, costNumber); // 实付金额
        double memberMoney = NumberFormats.add2(needMoney, costNumber);
        double costPriceMoney = NumberFormats.add2(shippingFee, costNumber); // 原价
        mealFeeTotal = costNumber;

        double pdpk = NumberFormats.subtract3(memberMoney, moneyNeed); // 省钱
        double fee = NumberFormats.subtract3(costPriceMoney, moneyNeed); // 与原价的差额
        // The original price is shown only when something is actually saved against it.
        if (fee > 0) {
            binding.cartBinding.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        } else {
            binding.cartBinding.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        binding.cartBinding.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + costPriceMoney)));


        // 展示购物车数量
        showShopCarNumberView(compCount, moneyNeed, pdpk, fee);

        TakeAwayProdDetailBean topDataModel = prodDetail;
        if (topDataModel != null) {
            // 商家信息
            if(topDataModel.getOutShop().sendType==1){
                //支持自提
                binding.cartBinding.takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
            }else{
                binding.cartBinding.takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
            }
            // Shortfall to the shop's minimum order, for example least_money 20 with moneyNeed 7
            // leaves 13.
            double needMinMoney = NumberFormats.subtract3(topDataModel.getOutShop().least_money, moneyNeed);

            // In start-price mode 0 the shortfall is measured against the pre-discount amount
            // moneyNeed + pdpk, so the same example leaves 20 - 11 = 9.
            if (UploadPaths.getStartPriceMode() == 0) {
                // 起送差额按未优惠的金额计算
                needMinMoney = NumberFormats.subtract3(topDataModel.getOutShop().least_money, NumberFormats.add2(moneyNeed, pdpk));
            }

            // 确定按钮
            ShopCartViews.bindCheckoutButton(compCount, mContext, needMinMoney,
                    topDataModel.getOutShop(), binding.cartBinding.takeawayShopmenuBottommenuOk, hasOptionalGoods, hasRequiredGoods);
            // The OK button gets the stored handler when one exists, and a fresh
            // CheckoutClickListener otherwise.
            binding. cartBinding.takeawayShopmenuBottommenuOk.setOnClickListener(checkoutListener == null ? new CheckoutClickListener() : checkoutListener);

            // 计算起送金额
            calculateMoneyShowFee(topDataModel.getOutShop());
        } else {
            binding.cartBinding.takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(TakeAwayProdDetailBean topDetailModel){
        if(topDetailModel==null){
            return;
        }
        prodDetail = topDetailModel;
        updateShopCartDatas();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(CheckedFlag flag){
        if(flag==null){
            binding.rootReBoundLayout.setIsIntercept(true);
            return;
        }else{
            if(flag.checked){
                binding.rootReBoundLayout.setIsIntercept(true);
            }else{
                binding.rootReBoundLayout.setIsIntercept(false);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(SelectedFlag selectedFlag){
        if(selectedFlag == null){
            return;
        }
        // Only a selected flag closes the page; the return button posts this same event.
        if(selectedFlag.selected){
            closeActivity(500);
        }
    }

    /**
     * @function 购物车结算事件
     */
    public final class CheckoutClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // Compares the button's text with the prompt text from OrderToasts, so the check
            // depends on bindCheckoutButton having set exactly that text.
            if (v instanceof TextView && OrderToasts.noRequiredItemSelected().contentEquals(((TextView) v).getText())) {

                if (prodDetail != null && prodDetail.getOutShop() != null) {
                    shopCartDismissClose();
                    MessageUtils.showToastText(mContext, "需选择" + prodDetail.getOutShop().requiredName + "下的商品才可下单哦");
                }
            } else {

                selOk();
            }
        }

    }

    /**
     * @function 结算
     */
    public void selOk() {

        if (TakeAwayScheduleUtils.isShopMarkedClosed(prodDetail.getOutShop())) {
            return;
        }

        // Overlay is closed before the login or order screen opens.
        shopCartDismissClose();


        //如果没有登陆则进行登陆
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        // When no user is saved, this only starts login; the callback stores the user, and the
        // user must tap checkout again to submit.
        if (loginUser == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean userModel) {
                    loginUser = userModel;

                }
            });
        } else {
            TakeAwayCommitOrderEntity orderBean = new TakeAwayCommitOrderEntity();
            orderBean.shopInfoBean = prodDetail.getOutShop();
            ShopCartViews.submitOrder(mContext, prodDetail.getOutShop(), batteryGoods, null);
        }
    }

    /**
     * @function 展示购物车数量和金额
     */
    public final void showShopCarNumberView(int compCount, double moneyNeed, double money, double costMoeny) {
        if (compCount > 0) {
            binding.cartBinding.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.VISIBLE);
            ShopCartViews.showShopcartIcon(binding.cartBinding.takeawayShopmenuBottommenuShopcart);
        } else {
            ShopCartViews.showNoDataIcon(binding.cartBinding.takeawayShopmenuBottommenuShopcart);
            // INVISIBLE rather than GONE keeps the badge's space in the layout when the cart is
            // empty.
            binding.cartBinding.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.INVISIBLE);
        }

        binding.cartBinding.takeawayShopmenuBottommenuShopcartNum.setText(AppHelper.formatBadgeCount(compCount));
        binding.cartBinding.takeawayShopmenuBottommenuTotalprice.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + moneyNeed)));
        isReduce(money, moneyNeed,costMoeny);
    }





    /**
     * @function 计算商品是否达到满减金额并展示提示
     */
    private void isReduce(double isSelect, double needMoney, double costPriceMoney) {
        TakeAwayProdDetailBean topDataModel = prodDetail;
        if (topDataModel == null) {
            return;
        }

        // 满减不计餐盒费
        if (!discountEnabled) {
            // When meal fees do not count toward the threshold, it is compared using goods only;
            // the fee is added back before totals are shown.
            needMoney = NumberFormats.subtract3(needMoney, mealFeeTotal);
        }

        // Made visible here and then hidden or shown by the final check at the end of the method.
        binding.reduceTipsText.setVisibility(View.VISIBLE);
        StringBuilder reduceStr = new StringBuilder();

        if (isSelect > 0) {
            // Shows the gap to the original price when it is positive, otherwise the savings value
            // itself.
            if (costPriceMoney > 0) {
                reduceStr.append("已减" + PriceFormatter.getCurrencySymbol());
                reduceStr.append(NumberFormats.formatDisplayPrice("" + costPriceMoney));
            } else {
                reduceStr.append("已减" + PriceFormatter.getCurrencySymbol());
                reduceStr.append(NumberFormats.formatDisplayPrice("" + isSelect));
            }
        } else {
            List<TakeAwayReductionEntity> reductionList = topDataModel.getOutShop().marketReductionList;
            //判断是否有优惠信息
            if (reductionList != null && reductionList.isEmpty() == false) {
                // Sorts the shop's own list in place by ascending threshold, so later calls and
                // other readers of that list see the sorted order.
                Collections.sort(reductionList, new Comparator<TakeAwayReductionEntity>() {
                    @Override
                    public int compare(TakeAwayReductionEntity lhs,
                                       TakeAwayReductionEntity rhs) {
                        if (lhs.getFull() < rhs.getFull()) {
                            return -1;
                        } else if (lhs.getFull() > rhs.getFull()) {
                            return 1;
                        }
                        return 0;
                    }
                });
            }
            if (reductionList != null && reductionList.size() > 0) {
                // With nothing payable, every tier is listed, tab-separated, e.g. "满20减3\t满40减8".
                if (needMoney <= 0) {
                    for (int j = 0; j < reductionList.size(); j++) {
                        TakeAwayReductionEntity reductionModel = reductionList.get(j);
                        reduceStr.append("满");
                        reduceStr.append(NumberFormats.formatDisplayPrice("" + reductionModel.getFull()));
                        reduceStr.append("减");
                        reduceStr.append(NumberFormats.formatDisplayPrice("" + reductionModel.getCut()));
                        if (j != reductionList.size() - 1) {
                            reduceStr.append("\t");
                        }
                    }
                } else {
                    // isLite ends as the index of the highest threshold not above needMoney, or -1
                    // when even the lowest is above it.
                    int isLite = -1;
                    TakeAwayReductionEntity reductionModel = null;
                    for (int i = 0; i < reductionList.size(); i++) {
                        if (reductionList.get(i).getFull() > needMoney) {
                            break;
                        }
                        reductionModel = reductionList.get(i);
                        isLite = i;
                    }
                    if (isLite != -1) {
                        // Tiers 20→3 and 40→8 with needMoney 25: isLite is 0, so the tip reads
                        // "已减¥3，再买¥15减¥8"; with needMoney 45, isLite is the last index and only
                        // "已减¥8" is shown.
                        if (isLite < reductionList.size() - 1) {
                            reductionModel = reductionList.get(isLite + 1);
                            double reMoney = NumberFormats.subtract3(reductionModel.getFull(), needMoney);
                            reduceStr.append("已减");
                            reduceStr.append(PriceFormatter.getCurrencySymbol());
                            reduceStr.append(NumberFormats.formatDisplayPrice("" + reductionList.get(isLite).getCut()));
                            reduceStr.append("，再买");
                            reduceStr.append(PriceFormatter.getCurrencySymbol()
                                    + NumberFormats.formatDisplayPrice("" + reMoney));
                            reduceStr.append("减");
                            reduceStr.append(PriceFormatter.getCurrencySymbol()
                                    + NumberFormats.formatDisplayPrice("" + reductionModel.getCut()));
                        } else {
                            reduceStr.append("已减");
                            reduceStr.append(PriceFormatter.getCurrencySymbol());
                            reduceStr.append(NumberFormats.formatDisplayPrice("" + reductionList.get(isLite).getCut()));
                        }
                        if (!discountEnabled) {
                            needMoney = NumberFormats.add2(needMoney, mealFeeTotal);
                        }
                        // 计算还需支付
                        if (reductionModel != null) {
                            // The total becomes the amount minus the reached tier's cut, e.g. 25 -
                            // 3 = 22, and the pre-reduction amount is shown struck through.
                            double nowPrice = NumberFormats.subtract3(needMoney, reductionList.get(isLite).getCut());
                            binding.cartBinding.takeawayShopmenuBottommenuTotalprice.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(String.valueOf(nowPrice))));

                            if (costPriceMoney > 0) {
                                needMoney = NumberFormats.add2(needMoney, costPriceMoney);
                            }

                            // 展示原价
                            binding.cartBinding.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                            binding.cartBinding.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.getCurrencySymbol()+NumberFormats.formatDisplayPrice("" + needMoney));
                        }
                    } else {
                        // Below the lowest tier: with needMoney 10 and tier 20→3 the tip reads
                        // "满¥20减¥3，还差¥10".
                        reductionModel = reductionList.get(0);
                        double reMoney = NumberFormats.subtract3(reductionModel.getFull(), needMoney);
                        if (!discountEnabled) {
                            needMoney = NumberFormats.add2(needMoney, mealFeeTotal);
                        }
                        reduceStr.append("满");
                        reduceStr.append(PriceFormatter.getCurrencySymbol());
                        reduceStr.append(NumberFormats.formatDisplayPrice("" + reductionModel.getFull()));
                        reduceStr.append("减");
                        reduceStr.append(PriceFormatter.getCurrencySymbol()
                                + NumberFormats.formatDisplayPrice("" + reductionModel.getCut()));
                        reduceStr.append("，还差");
                        reduceStr.append(PriceFormatter.getCurrencySymbol()
                                + NumberFormats.formatDisplayPrice("" + reMoney));
                    }
                }
            } else {
                // A shop with no tiers and no savings shows no tip.
                binding.reduceTipsText.setVisibility(View.GONE);

            }
        }

        // Final visibility: pbshow 0 together with k 0 hides the tip whatever text was built;
        // otherwise the tip shows only when there is text and the shop is not closed.
        if (prodDetail.getProdDetail().getPbshow() == 0 && prodDetail.getProdDetail().getK() == 0) {
            binding.reduceTipsText.setVisibility(View.GONE);
        } else if (reduceStr.length() > 0 && !TakeAwayScheduleUtils.isShopClosed(prodDetail.getOutShop())) {
            binding.reduceTipsText.setText(reduceStr.toString());
            binding.reduceTipsText.setVisibility(View.VISIBLE);
        } else {

            binding.reduceTipsText.setVisibility(View.GONE);
        }
    }



    /**
     * @function 计算费用
     */
    public final void calculateMoneyShowFee(TakeAwayOutShopBean topModel) {
        // Nothing is bound without shop data; otherwise both start-price labels are filled from
        // the shop by ShopCartViews.
        if (topModel == null) {
            return;
        }
        TakeawayShopMenuBottomBinding cartBinding = binding.cartBinding;
        ShopCartViews.bindShippingFee(topModel, cartBinding.takeawayShopmenuBottommenuStart, cartBinding.takeawayShopmenuBottommenuStartOld);

    }

    /**
     * 直接更新购物车信息
     */
    public final void updateShopCartDatas() {
        // Single entry point for a recount, used by the product and cart event handlers.
        caluteShopcartCount();
    }

    /**
     * @param event 更新购物车信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(TakeAwayShopCartEvent event) {
        if (event == null) {
            return;
        }
        // UPDATE recounts, and SHOP_CART_ANIM plays the cart icon animation before recounting; any
        // other type, including the SHOP_CAR_NUMBER this page posts itself, is ignored.
        switch (event.eventType) {
            case UPDATE:
                updateShopCartDatas();
                break;

            case SHOP_CART_ANIM: //更新购物车动画
                ShopCartViews.playShopcartAnim(mContext, binding.cartBinding.takeawayShopmenuBottommenuShopcart);
                updateShopCartDatas();
                break;

            default:
                break;
        }
    }



    /**
     * @function 关闭购物车模糊框
     */
    public final void shopCartDismissClose() {
        // Removing every child of shopCartLayout is what marks the overlay closed for
        // getShopCartIsShow and onBackPressed.
        binding.cartBinding.shopcartHintTv.setVisibility(View.GONE);
        binding. shopCartLayout.removeAllViews();
    }

    /**
     * 进入单品页面
     * @param context
     * @param shopId 店铺Id
     * @param prosList 商品列表
     * @param position 商品位置
     */
    public  static void launcher(Context context, String shopId, ArrayList prosList, int position){
        // OTHER entry: merchant info is shown and no merchant or battery extra is passed, so
        // getProdsData uses the plain factory.
        entryType = EntryType.OTHER;
        Intent intent = new Intent(context, TakeAwayProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entrytype", EntryType.OTHER);
        bundle.putString("shopid", shopId);
        bundle.putBoolean("showmerchant",true); //默认要显示商家信息
        bundle.putStringArrayList("prodlist",prosList); //需要传入商品列表
        bundle.putInt("position",position); //商品位置
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 进入单品详情
     * @param context
     * @param shopId 店铺Id
     * @param shopBean 店铺信息
     * @param batteryGoods
     * @param prosList 商品列表
     * @param position 商品位置
     */
    public  static void launcher(Context context, String shopId, TakeAwayOutShopBean shopBean,BatteryGoodsEntity batteryGoods, ArrayList prosList,int position){
        // DETAIL entry: merchant info is hidden, the shop bean is required, and battery goods are
        // added only when non-null.
        entryType = EntryType.DETAIL;
        Intent intent = new Intent(context, TakeAwayProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entrytype", EntryType.DETAIL);
        bundle.putString("shopid", shopId);
        bundle.putBoolean("showmerchant",false); // 不需要显示商家信息
        bundle.putSerializable("merchant",shopBean); //需要传入商家信息
        if (batteryGoods!= null) {
            bundle.putSerializable("takeaway_battery", batteryGoods); //可选
        }
        bundle.putStringArrayList("prodlist",prosList); //需要传入商品列表
        bundle.putInt("position",position); //商品位置
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 进入单品详情，从搜索进入
     * @param context
     * @param shopId 店铺Id
     * @param shopBean 店铺信息
     * @param showMerchant 是否需要显示商家信息
     * @param batteryGoods
     * @param prosList 商品列表
     * @param position 商品位置
     */
    public  static void launcherNew(Context context, String shopId, TakeAwayOutShopBean shopBean,boolean showMerchant,BatteryGoodsEntity batteryGoods, ArrayList prosList,int position){

        // SEARCH entry: the caller chooses whether merchant info is shown, and the shop bean and
        // optional battery goods are passed to the full factory.
        entryType = EntryType.SEARCH;
        Intent intent = new Intent(context, TakeAwayProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entrytype", EntryType.SEARCH);
        bundle.putString("shopid", shopId);
        bundle.putSerializable("merchant",shopBean); //需要传入商家信息
        bundle.putBoolean("showmerchant",showMerchant); //是否需要显示商家信息
        if (batteryGoods!= null) {
            bundle.putSerializable("takeaway_battery", batteryGoods); //可选
        }
        bundle.putStringArrayList("prodlist",prosList); //需要传入商品列表
        bundle.putInt("position",position); //商品位置
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // 进入商品详情的入口标志
    public enum EntryType {
        OTHER, //其他入口
        DETAIL, //详情入口
        SEARCH, //搜索入口
    }
}
