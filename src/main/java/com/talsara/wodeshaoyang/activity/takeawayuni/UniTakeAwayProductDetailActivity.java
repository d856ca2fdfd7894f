/*
 * Shows a swipeable list of takeaway products, one fragment per product id, above a bottom cart
 * bar whose totals come from a local cart database for the shop. A static launcher packs the shop
 * id, product ids, start position, entry type and optional merchant and battery objects into the
 * Intent. initData reads them and builds the fragments, and initWidget wires the pager, the
 * pull-to-close layout, the skin and the cart bar. EventBus drives it from then on: a posted
 * product-detail bean becomes prodDetail, and detail or cart events rerun caluteShopcartCount,
 * which feeds showShopCarNumberView and isReduce. The order button routes through
 * OrderClickListener to selOk, which either starts a login or opens order commit.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import adapter.FragmentListPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.binding.TakeawayShopMenuBottomBinding;
import app.binding.UniTakeawayProductDetailBinding;
import bounce.BounceDistanceListener;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.UniLoginInfoCallback;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.event.EnabledFlag;
import app.event.VisibleFlag;
import app.map.MessageUtils;
import app.navigation.ProductDetailFragment;
import app.navigation.UniLoginHelper;
import app.popup.SharePopup;
import app.strings.OrderToasts;
import app.util.AppHelper;
import util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ShopCartHelper;
import app.util.ShopCartViews;
import app.util.SkinTheme;
import app.util.TakeAwayUtils;
import app.util.TakeawayTimeUtils;
import app.util.UploadPaths;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.UniTakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayProdDetailBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayReductionEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEvent;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;
import com.talsara.wodeshaoyang.view.UniTakeawayShopCartListView;
import com.talsara.wodeshaoyang.view.rebound.ReBoundLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UniTakeAwayProductDetailActivity extends BaseActivity {

    /**
     * Shop whose cart rows caluteShopcartCount queries and which every product fragment is built
     * for.
     */
    public String shopId;

    /**
     * Merchant object from the Intent. launcher never puts one in, so it is null for the OTHER
     * entry type.
     */
    public UniTakeAwayOutShopBean outShop;

    public boolean showMerchant;

    /**
     * Raw list of product id strings from the Intent; getProdsData makes one fragment per element,
     * and PageChangeListener uses its size to spot the last page.
     */
    public ArrayList prodList;

    /**
     * Requested start page. initWiewPagerAndReBoundLayout falls back to 0 when it is out of range.
     */
    public int position;

    /**
     * Null until the first UniTakeAwayProdDetailBean event arrives. Cart-bar delivery info,
     * reduction tips, the cart list and ordering all wait for it.
     */
    public UniTakeAwayProdDetailBean prodDetail; //商品详情

    public UniLoginInfoBean loginInfo;

    public LoginBean loginBean;

    public List fragmentList = new ArrayList<>();

    /**
     * Last result of the cart database query, replaced on every recalculation.
     */
    public List shopCartList; //购物车

    /**
     * Unread message count from onMessageNumberLisener. It drives the title-bar badge and is
     * copied into the message menu item.
     */
    public int messageNumber; //消息数

    /**
     * True when any cart row has tmust 3. Reset and recomputed on each recalculation and passed to
     * the submit-button helper.
     */
    public boolean hasSpecialItem = false;

    /**
     * True when any cart row has tmust 0 or 5. Recomputed like hasSpecialItem.
     */
    public boolean hasCustomItem = false;

    /**
     * Set from the home result's marketBox: 0 makes it false, 1 makes it true, and any other value
     * keeps the default true. When false, isReduce matches reduction tiers against the item total
     * without meal fees.
     */
    public boolean showDiscountPrice = true;

    /**
     * Meal-box fees from the latest recalculation, kept so isReduce can take them out of, or add
     * them back to, the total.
     */
    public double mealFeeTotal;

    /**
     * Page reported by the last onPageScrolled call, used to tell whether an edge swipe happened
     * on the first or last page.
     */
    public int currentPosition = 0;

    /**
     * Set when a page has actually moved by some pixels since the last scroll-state change, which
     * tells a real swipe apart from a blocked one at either end.
     */
    public boolean isPageDragging = false;

    /**
     * When this is null, caluteShopcartCount attaches a fresh OrderClickListener to the submit
     * button on each recalculation.
     */
    public OrderClickListener loginListener;

    public UniTakeawayProductDetailBinding binding;

    /**
     * Optional battery goods object from the Intent, passed to every DETAIL or SEARCH fragment and
     * to order commit.
     */
    public BatteryGoodsEntity batteryGoods;



    /**
     * Tells which launcher opened the screen. getProdsData picks a different ProductDetailFragment
     * factory for each value.
     */
    public enum EntryType {
        OTHER, DETAIL, SEARCH
    }

    /**
     * The launcher called most recently sets it, getIntentData restores it from the Intent, and
     * getProdsData chooses the fragment factory from it.
     */
    public static EntryType entryType;


    /**
     * Opens the screen with the merchant shown and no merchant or battery object, so fragments get
     * only the shop and product ids. The static entryType is set at once, before the activity
     * starts.
     */
    public static void launcher(Context context,
                                String shopid, ArrayList prodlist, int pos) {
        entryType = EntryType.OTHER;
        Intent intent = new Intent(context, UniTakeAwayProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entrytype", EntryType.OTHER);
        bundle.putString("shopid", shopid);
        bundle.putBoolean("showmerchant", true);
        bundle.putStringArrayList("prodlist", prodlist);
        bundle.putInt("position", pos);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with the merchant hidden, passing the merchant bean. The battery extra is
     * written only when one is given, so getIntentData reads null otherwise.
     */
    public static void startDetail(Context context, String shopid,
                                   UniTakeAwayOutShopBean merchant, BatteryGoodsEntity batteryGoodsEntity,
                                   ArrayList prodList, int pos) {
        entryType = EntryType.DETAIL;
        Intent intent = new Intent(context, UniTakeAwayProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entrytype", EntryType.DETAIL);
        bundle.putString("shopid", shopid);
        bundle.putBoolean("showmerchant", false);
        bundle.putSerializable("merchant", merchant);
        if (batteryGoodsEntity != null) {
            bundle.putSerializable("takeaway_battery", batteryGoodsEntity);
        }
        bundle.putStringArrayList("prodlist", prodList);
        bundle.putInt("position", pos);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as startDetail except that the caller chooses whether the merchant is shown.
     */
    public static void startSearch(Context context, String shopid,
                                   UniTakeAwayOutShopBean merchant, boolean showMerchant,
                                   BatteryGoodsEntity batteryGoodsEntity, ArrayList prodList, int pos) {
        entryType = EntryType.SEARCH;
        Intent intent = new Intent(context, UniTakeAwayProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entrytype", EntryType.SEARCH);
        bundle.putString("shopid", shopid);
        bundle.putSerializable("merchant", merchant);
        bundle.putBoolean("showmerchant", showMerchant);

        if (batteryGoodsEntity != null) {
            bundle.putSerializable("takeaway_battery", batteryGoodsEntity);
        }
        bundle.putStringArrayList("prodlist", prodList);
        bundle.putInt("position", pos);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }



    @Override
    public void setRootView() {
        // Registering here is paired with unregistering in onDestroy. It must come before any
        // event is posted, or the detail bean that fills prodDetail would be missed.
        binding = UniTakeawayProductDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    public UniTakeawayProductDetailBinding getViewBinding() {
        return binding;
    }

    @Override
    public void initData() {
        // Reads the extras before building fragments, because getProdsData needs shopId, prodList,
        // outShop, batteryGoods and the resolved entryType.
        super.initData();
        getIntentData();
        getProdsData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Plays the entry animation and no exit animation for the screen being covered.
        overridePendingTransition(R.anim.anim_activity_in, 0);
        initStatusBar();
        // Sets the pager's current item by checking position against fragmentList.size(), so the
        // fragments must already be built for the requested start page to be used.
        initWiewPagerAndReBoundLayout();
        initSkin();
        initShopCartWigdit();
        binding.returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through EventBus rather than finish(). This activity's own
                // EnabledFlag subscriber then runs the 500 ms slide-out, and any other EnabledFlag
                // subscriber gets the same event.
                EventBus.getDefault().post(new EnabledFlag(true));
            }
        });

        binding.flayoutExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(binding.barLayout);
            }
        });

        binding.bottomBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShopCartClicked();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the cart list is open, back only closes the list and leaves the activity running.
        if (getShopCartIsShow()) {
            shopCartDismissClose();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMessageNumberLisener(int number) {
        this.messageNumber = number;
        if (number > 0) {
            binding.rightMsgNum.setVisibility(View.VISIBLE);
        } else {
            binding.rightMsgNum.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(EnabledFlag event) {
        if (event == null) {
            return;
        }
        // Only a true flag closes the screen. A false flag is ignored.
        if (event.enabled) {
            closeActivity(500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(UniTakeAwayProdDetailBean event) {
        if (event == null) {
            return;
        }
        // The latest bean posted replaces the previous one, and the cart bar is rebuilt at once
        // because delivery info and reduction tips depend on its shop.
        prodDetail = event;
        updateShopCartDatas();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(VisibleFlag event) {
        // A null event turns interception on, the same as a visible flag.
        if (event == null) {
            binding.reBoundLayout.setIsIntercept(true);
            return;
        }
        if (event.visible) {
            binding.reBoundLayout.setIsIntercept(true);
        } else {
            binding.reBoundLayout.setIsIntercept(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(UniTakeAwayShopCartEvent event) {
        if (event == null) {
            return;
        }
        // SHOP_CAR_NUMBER, which showShopCartListPopWindow posts after clearing the cart, reaches
        // this subscriber too but matches neither case and is ignored.
        switch (event.eventType) {
            case UPDATE: {
                updateShopCartDatas();
                break;
            }
            case SHOP_CART_ANIM: {
                // The cart icon animation plays before the totals are recomputed.
                ShopCartViews.playShopcartAnim(
                        mContext, binding.bottomBinding.takeawayShopmenuBottommenuShopcart);
                updateShopCartDatas();
                break;
            }
        }
    }

    /*跳入商品详情*/
    private void getIntentData() {
        // Assumes the Intent has an extras bundle. The getXxxExtra calls below read that same
        // bundle.
        shopId = getIntent().getExtras().getString("shopid");
        batteryGoods = (BatteryGoodsEntity) getIntent().getExtras().getSerializable("takeaway_battery");
        showMerchant = getIntent().getExtras().getBoolean("showmerchant");
        outShop = (UniTakeAwayOutShopBean) getIntent().getSerializableExtra("merchant");
        prodList = getIntent().getStringArrayListExtra("prodlist");
        position = getIntent().getIntExtra("position", 0);
        // The value in the Intent overrides the static one whenever it is present, so a later
        // launcher call that changed the static does not change this screen's fragment type.
        EntryType intentEntryType = (EntryType) getIntent().getSerializableExtra("entrytype");
        if (intentEntryType != null) {
            entryType = intentEntryType;
        }
        Logger.logError("=============================getIntentData=======================================position = " + position);
    }

    /*商品id列表*/
    private void getProdsData() {
        // With no id list the fragment list stays empty and the pager has no pages.
        if (prodList == null) {
            return;
        }
        // Clearing first makes a rerun rebuild the list rather than append to it.
        fragmentList.clear();
        for (String prodId : (ArrayList<String>) prodList) {
            // Example: ids ["a","b"] with DETAIL give two fragments made by newInstance with
            // outShop and batteryGoods. With OTHER, only the shop and product ids are passed.
            switch (entryType) {
                case OTHER: {
                    fragmentList.add(ProductDetailFragment
                            .newInstanceShowMerchant(mContext, shopId, prodId));
                    break;
                }
                case DETAIL: {
                    fragmentList.add(ProductDetailFragment
                            .newInstance(mContext, shopId, prodId, outShop, batteryGoods));
                    break;
                }
                case SEARCH: {
                    fragmentList.add(ProductDetailFragment.newInstanceWithFlag(
                            mContext, shopId, prodId, outShop, showMerchant, batteryGoods));
                    break;
                }
            }
        }
    }

    /**
     * Builds a share object from the shop in prodDetail rather than from the product. It returns
     * null until a detail bean with a shop has arrived.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (prodDetail != null && prodDetail.getOutShop() != null) {
            UniTakeAwayOutShopBean uniTakeAwayOutShopBean = prodDetail.getOutShop();
            shareObj = new ShareObj();
            String links = uniTakeAwayOutShopBean.picture;
            shareObj.setTitle(uniTakeAwayOutShopBean.name);
            shareObj.setContent(uniTakeAwayOutShopBean.address);
            shareObj.setImgUrl(links);
            shareObj.setShareUrl(uniTakeAwayOutShopBean.share_url);
            // Share type 403 and the shop id tell the share target what is being shared.
            shareObj.setShareType(403);
            shareObj.setShareId(String.valueOf(uniTakeAwayOutShopBean.id));
        }
        return shareObj;
    }

    /**
     * Builds the popup menu from factory items 1002 and 1003. The second carries the unread
     * message count.
     */
    private void showMoreItem(View view) {
        List list = new ArrayList<>();
        list.add(MenuItemFactory.create(1002));
        OMenuItem msgItem = MenuItemFactory.create(1003);
        msgItem.setMsgNumber(messageNumber);
        list.add(msgItem);
        SharePopup sharePopup = new SharePopup(this, list, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int pos) {
                // Returns false for every item, so this callback adds no handling of its own.
                return false;
            }
        }, false);
        // This may be null when no detail bean has arrived yet.
        sharePopup.setShareObj(getShareObj());
        sharePopup.show(view);
    }

    /*初始化皮肤*/
    private void initSkin() {
        // With a translucent status bar the title bar grows by the status-bar height so its 50 dp
        // of content sits below it. Example: a 60 px status bar plus a 150 px bar gives 210 px.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            /*透明状态栏*/
            int statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            int barHeight = NavigationBarUtils.dpToPx(mContext, 50);
            binding.barLayout.getLayoutParams().height = statusBarHeight + barHeight;
        } else {
            binding.barLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }
    }

    /*初始化详情数据*/
    private void initWiewPagerAndReBoundLayout() {
        // The adapter is given fragmentList, which getProdsData has already filled during
        // initData.
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(
                this.getSupportFragmentManager(), fragmentList);
        binding.viewpager.setAdapter(adapter);
        Logger.logError("===============position = " + position + " fragmentList size = " + fragmentList.size());
        int pos = 0;
        // Only positions 1 to size−1 are kept; 0, negative or too-large values open the first
        // page. Example: position 5 with 3 fragments opens page 0.
        if (position > 0 && position < fragmentList.size()) {
            pos = position;
        } else {
            pos = 0;
        }
        binding.viewpager.setCurrentItem(pos);
        binding.viewpager.addOnPageChangeListener(new PageChangeListener());

        // Pulling down from the top drives PullCloseListener, which moves the content and may
        // close the screen.
        binding.reBoundLayout.setPullType(ReBoundLayout.PullType.TOP);
        binding.reBoundLayout.setIsIntercept(true);
        binding.reBoundLayout.setOnBounceDistanceChangeListener(new PullCloseListener());
    }

    /*初始化购物车布局*/
    private void initShopCartWigdit() {
        binding.bottomBinding.takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);
        // Strikes through the original-price label that caluteShopcartCount shows when the paid
        // total is below the original one.
        binding.bottomBinding.takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Assumes the home result is already loaded. A null about block keeps the default
        // showDiscountPrice.
        AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
        if (about != null) {
            int marketBox = about.getMarketBox();
            switch (marketBox) {
                case 0: {
                    showDiscountPrice = false;
                    break;
                }
                case 1: {
                    showDiscountPrice = true;
                    break;
                }
            }
        }
        ShopCartViews.applyRoundBackground(binding.bottomBinding.takeawayShopmenuBottommenuOk, mContext);
    }


    /**
     * 显示时布局可见 消失时不可见
     */
    private boolean getShopCartIsShow() {
        // The cart list counts as open exactly when the frame holds child views.
        // shopCartDismissClose empties the frame to close it.
        return binding.takeawayShopcartFrameLayout.getChildCount() > 0;
    }

    public void selOk() {
        // isShopClosed returns true for a closed shop, so ordering goes ahead only when it returns
        // false. prodDetail must be non-null; the submit listener is attached only in the branch
        // of caluteShopcartCount where it is.
        boolean isopen = TakeawayTimeUtils.isShopClosed(prodDetail.getOutShop());
        if (!isopen) {
            shopCartDismissClose();
            // The app login is read from preferences, and the separate login info the order needs
            // is read from the application.
            loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            loginInfo = BaseApplication.getInstance().getUniLoginInfo();

            // Without login info, the user logs in, the login info is fetched with that mobile
            // number and saved under APP_UNI_USER_KEY, and the method returns. The order does not
            // resume, so the user has to tap submit again.
            if (loginInfo == null) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean _bean) {
                        loginBean = _bean;
                        UniLoginHelper.login(mContext, loginBean.mobile,
                                new UniLoginInfoCallback() {
                                    @Override
                                    public void onLoginInfoLoaded(UniLoginInfoBean bean) {
                                        loginInfo = bean;
                                        mUserPreference.saveObject(loginInfo, "APP_UNI_USER_KEY");
                                    }
                                });
                    }
                });
                return;
            }
            UniTakeAwayCommitOrderEntity entity = new UniTakeAwayCommitOrderEntity();
            entity.shopInfoBean = prodDetail.getOutShop();
            // Starts the commit-order screen with the shop and the optional battery goods.
            ShopCartHelper.startCommitOrder(mContext, prodDetail.getOutShop(), batteryGoods, null);
        }
    }

    /*重新计算购物车内我的价格等*/
    private void updateShopCartDatas() {
        // Every cart-bar refresh comes through here: events, the cart list and the detail bean.
        caluteShopcartCount();
    }


    /*刷新购物车列表*/
    private void caluteShopcartCount() {
        // The flags are reset first so that removing the last item of a kind clears its flag.
        hasSpecialItem = false;
        hasCustomItem = false;

        double itemsTotal = 0;
        double mealFees = 0;
        double vipItemsTotal = 0;
        double originalItemsTotal = 0;
        int cartCount = 0;

        // Reads every cart row for this shop. A null result leaves all totals at zero, so the bar
        // shows an empty cart.
        List<UniTakeAwayShopCartEntity750> cartList = UniTakeawayShopcartDB.getInstance(mContext).queryAll(shopId);
        shopCartList = cartList;
        if (cartList != null) {
            for (UniTakeAwayShopCartEntity750 cartEntity : cartList) {
                // Item totals below multiply by getShopCarCount, while the meal-fee, VIP and
                // original totals multiply by TakeAwayUtils.getCartCount.
                if (cartEntity.getTmust() == 3) {
                    hasSpecialItem = true;
                }
                if (cartEntity.getTmust() == 0 || cartEntity.getTmust() == 5) {
                    hasCustomItem = true;
                }

                cartCount += TakeAwayUtils.getCartCount(cartEntity);

                try {
                    // Discount, MoreBuy, HalfPrice and VipPrice items are priced by promotion
                    // rules. Rows whose count is zero add nothing to itemsTotal.
                    if (cartEntity.getMoreFlag() == UniTakeawayProductType.Discount
                            .getKind() ||
                            cartEntity.getMoreFlag() == UniTakeawayProductType.MoreBuy
                                    .getKind() ||
                            cartEntity.getMoreFlag() == UniTakeawayProductType.HalfPrice
                                    .getKind() ||
                            cartEntity.getMoreFlag() == UniTakeawayProductType.VipPrice
                                    .getKind()) {
                        int stockNum = cartEntity.getStockNum();
                        int discountNum = cartEntity.getDiscountNum();
                        if (TakeAwayUtils.getCartCount(cartEntity) != 0) {
                            // VIP items use the discounted price only when supercoupons are
                            // enabled. Otherwise they use the normal price.
                            if (cartEntity.getMoreFlag() == UniTakeawayProductType.VipPrice.getKind()) {
                                int shopCarCount = cartEntity.getShopCarCount();
                                if (UploadPaths.isSupercouponEnabled()) {
                                    itemsTotal = NumberFormats.add2(
                                            itemsTotal,
                                            NumberFormats.multiply5(
                                                    shopCarCount,
                                                    cartEntity.getDicountPrice()));
                                } else {
                                    itemsTotal = NumberFormats.add2(
                                            itemsTotal,
                                            NumberFormats.multiply4(
                                                    shopCarCount,
                                                    cartEntity.getProdPrice()));
                                }
                            } else {
                                // The item has a promotion limit but no promotion stock left, so
                                // the whole quantity is charged at the normal price.
                                if (discountNum > 0 && stockNum == 0) {
                                    //总数量都按原价计算
                                    itemsTotal = NumberFormats.add2(
                                            itemsTotal,
                                            NumberFormats.multiply4(
                                                    cartEntity.getShopCarCount(),
                                                    cartEntity.getProdPrice()));
                                } else if (stockNum > 0 && stockNum < discountNum) {
                                    //判断剩余优惠数量
                                    int disShopCarCount = cartEntity.getShopCarCount();
                                    if (cartEntity.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) {
                                        // For half-price items only half the units, rounded down,
                                        // get the discount price. Example: 5 units give 2
                                        // discounted and 3 at normal price.
                                        disShopCarCount = disShopCarCount / 2;
                                    }
                                    // For non-half-price items disShopCarCount equals the whole
                                    // quantity, so nothing is left to charge at normal price in
                                    // this branch.
                                    if (disShopCarCount <= stockNum) {
                                        //部分数量优惠
                                        itemsTotal = NumberFormats.add2(
                                                itemsTotal,
                                                NumberFormats.multiply5(
                                                        disShopCarCount,
                                                        cartEntity.getDicountPrice()));
                                        //剩余按原价计算
                                        if (cartEntity.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) {
                                            int orShopCarCount = cartEntity.getShopCarCount() - disShopCarCount;
                                            itemsTotal = NumberFormats.add2(
                                                    itemsTotal,
                                                    NumberFormats.multiply4(
                                                            orShopCarCount,
                                                            cartEntity.getProdPrice()));
                                        }
                                    } else {
                                        // More units than the discounted stock: stockNum units at
                                        // the discount price and the rest at normal price.
                                        // Example: 5 units with stock 2 give 2 discounted and 3
                                        // normal.
                                        int orShopCarCount = cartEntity.getShopCarCount() - stockNum;
                                        itemsTotal = NumberFormats.add2(
                                                itemsTotal,
                                                NumberFormats.multiply5(
                                                        stockNum,
                                                        cartEntity.getDicountPrice()));
                                        itemsTotal = NumberFormats.add2(
                                                itemsTotal,
                                                NumberFormats.multiply4(
                                                        orShopCarCount,
                                                        cartEntity.getProdPrice()));
                                    }
                                } else {
                                    // Stock covers the limit, or there is no limit, so discountNum
                                    // caps the discounted units. With discountNum 0 and quantity
                                    // 3, all 3 units are charged at normal price.
                                    int disShopCarCount = cartEntity.getShopCarCount();
                                    if (cartEntity.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) {
                                        disShopCarCount = disShopCarCount / 2;
                                    }
                                    if (disShopCarCount <= discountNum) {
                                        //部分数量优惠
                                        itemsTotal = NumberFormats.add2(
                                                itemsTotal,
                                                NumberFormats.multiply5(
                                                        disShopCarCount,
                                                        cartEntity.getDicountPrice()));
                                        //剩余按原价计算
                                        if (cartEntity.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) {
                                            int orShopCarCount = cartEntity.getShopCarCount() - disShopCarCount;
                                            itemsTotal = NumberFormats.add2(
                                                    itemsTotal,
                                                    NumberFormats.multiply4(
                                                            orShopCarCount,
                                                            cartEntity.getProdPrice()));
                                        }
                                    } else {
                                        // Example: Discount item, quantity 5, limit 3 and stock 10
                                        // gives 3 units at the discount price and 2 at normal
                                        // price.
                                        int orShopCarCount = cartEntity.getShopCarCount() - discountNum;
                                        itemsTotal = NumberFormats.add2(
                                                itemsTotal,
                                                NumberFormats.multiply5(
                                                        discountNum,
                                                        cartEntity.getDicountPrice()));
                                        itemsTotal = NumberFormats.add2(
                                                itemsTotal,
                                                NumberFormats.multiply4(
                                                        orShopCarCount,
                                                        cartEntity.getProdPrice()));
                                    }
                                }
                            }
                        }
                    } else if (TakeAwayUtils.getCartCount(cartEntity) != 0) {
                        // Items with no promotion are charged quantity × normal price.
                        double prodPrice = Double.valueOf(cartEntity.getProdPrice());
                        itemsTotal = NumberFormats.add2(
                                itemsTotal,
                                NumberFormats.multiply5(
                                        cartEntity.getShopCarCount(),
                                        prodPrice));
                    }
                    //餐盒费
                    mealFees = NumberFormats.add2(
                            mealFees,
                            NumberFormats.multiply5(
                                    TakeAwayUtils.getCartCount(cartEntity),
                                    cartEntity.getMealfee()));

                    // vipItemsTotal prices VIP items as they are priced when no VIP discount
                    // applies on this path, and prices every other item at its normal price.
                    // Subtracting the paid total from it gives vipSaveMoney.
                    if (cartEntity.getMoreFlag() == UniTakeawayProductType.VipPrice
                            .getKind()) {
                        if (UploadPaths.isSupercouponEnabled()) {
                            vipItemsTotal = NumberFormats.add2(
                                    vipItemsTotal,
                                    NumberFormats.multiply5(
                                            TakeAwayUtils.getCartCount(cartEntity),
                                            cartEntity.getDicountPrice()));
                        } else {
                            vipItemsTotal = NumberFormats.add2(
                                    vipItemsTotal,
                                    NumberFormats.multiply4(
                                            TakeAwayUtils.getCartCount(cartEntity),
                                            cartEntity.getProdPrice()));
                        }
                    } else {
                        vipItemsTotal = NumberFormats.add2(
                                vipItemsTotal,
                                NumberFormats.multiply4(
                                        TakeAwayUtils.getCartCount(cartEntity),
                                        cartEntity.getProdPrice()));
                    }

                    originalItemsTotal = NumberFormats.add2(
                            originalItemsTotal,
                            NumberFormats.multiply4(
                                    TakeAwayUtils.getCartCount(cartEntity),
                                    cartEntity.getProdPrice()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // All three totals include the same meal fees, so the two savings below are differences in
        // item prices only.
        double itemTotalPrice = NumberFormats.add2(itemsTotal, mealFees);
        double vipTotalPrice = NumberFormats.add2(vipItemsTotal, mealFees);
        double originalTotalPrice = NumberFormats.add2(originalItemsTotal,
                mealFees);
        mealFeeTotal = mealFees;
        // Example: 2 Discount units at normal price 10 and discount price 6 under a limit of 5
        // with stock 10, plus a meal fee of 1 each, give paid 14, original 22, VIP 22, and savings
        // of 8 and 8.
        double vipSaveMoney = NumberFormats.subtract3(vipTotalPrice,
                itemTotalPrice);
        double mponeySave = NumberFormats.subtract3(originalTotalPrice,
                itemTotalPrice);
        // The struck-through original price appears only when something is actually saved.
        if (mponeySave > 0) {
            binding.bottomBinding.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        } else {
            binding.bottomBinding.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        String originalTotalStr = NumberFormats.formatDisplayPrice(originalTotalPrice + "");
        binding.bottomBinding.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.formatPrice(originalTotalStr));
        //原价  购物车图标  购物车数量  购物车价格  立即支付
        showShopCarNumberView(cartCount, itemTotalPrice, vipSaveMoney,
                mponeySave);

        //配送明细
        if (prodDetail != null) {
            // sendType 1 shows the pickup label.
            if (prodDetail.getOutShop().sendType == 1) {
                binding.bottomBinding.takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
            } else {
                binding.bottomBinding.takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
            }
            double leastMoney = prodDetail.getOutShop().least_money;// 最低起送
            // Amount still needed to reach the minimum order. Example: minimum 20 and paid 14
            // leave 6.
            double sendMoney = NumberFormats.subtract3(leastMoney, itemTotalPrice);// 还差金额
            // When this switch is 0 the VIP saving is added back before comparing. Example: 14 + 8
            // = 22 against 20 gives −2, which counts as reaching the minimum.
            if (UploadPaths.getLeastMoneyType2() == 0) {//根据开关来设置
                sendMoney = NumberFormats.subtract3(leastMoney, NumberFormats.add2(itemTotalPrice, vipSaveMoney));
            }
            ShopCartHelper.updateSubmitButton(cartCount, mContext, sendMoney, prodDetail.getOutShop(),
                    binding.bottomBinding.takeawayShopmenuBottommenuOk, hasCustomItem, hasSpecialItem);
            // The listener is attached only after prodDetail is known, which is what lets selOk
            // use prodDetail without checking it.
            binding.bottomBinding.takeawayShopmenuBottommenuOk.setOnClickListener(loginListener == null ? new OrderClickListener() : loginListener);
            bindShopCartViews(prodDetail.getOutShop());
        } else {
            binding.bottomBinding.takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
        }
    }

    /**
     * 起送费显示
     *
     * @param outShop 商店信息
     */
    public final void bindShopCartViews(UniTakeAwayOutShopBean outShop) {
        // Does nothing for a null shop. Otherwise the helper fills the delivery-fee label and its
        // old-fee label.
        if (outShop == null) {
            return;
        }
        TakeawayShopMenuBottomBinding bottomBinding = binding.bottomBinding;
        ShopCartHelper.bindShippingFee(outShop, bottomBinding.takeawayShopmenuBottommenuStart, bottomBinding.takeawayShopmenuBottommenuStartOld);
    }

    /*展示 优惠等文字显示*/
    private void isReduce(double vipSaveMoney, double itemTotalPrice, double sendMoney) {
        if (prodDetail == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // When discount prices are hidden, meal fees are taken out so the reduction tiers are
        // matched against items alone.
        double li75TotalTotal = itemTotalPrice;
        if (!showDiscountPrice) {
            li75TotalTotal = NumberFormats.subtract3(itemTotalPrice, mealFeeTotal);
        }
        binding.takeawayReduceTipsBottomTv.setVisibility(View.VISIBLE);
        // A positive VIP saving replaces the tier text with a single "already reduced" amount:
        // sendMoney when positive, otherwise the VIP saving.
        if (vipSaveMoney > 0) {
            if (sendMoney > 0) {
                sb.append("已减" + PriceFormatter.currencySymbol());
                sb.append(NumberFormats.formatDisplayPrice(sendMoney + ""));
            } else {
                sb.append("已减" + PriceFormatter.currencySymbol());
                sb.append(NumberFormats.formatDisplayPrice(vipSaveMoney + ""));
            }
        } else {
            List<UniTakeAwayReductionEntity> reductionLis = prodDetail.getOutShop().marketReductionList;
            if (reductionLis != null && !reductionLis.isEmpty()) {
                // Sorts the shop's reduction list in place, by threshold ascending, so the scan
                // below can stop at the first tier it cannot reach.
                Collections.sort(reductionLis, new Comparator() {
                    @Override
                    public int compare(Object p1, Object p2) {
                        return compareByFull(
                                (UniTakeAwayReductionEntity) p1,
                                (UniTakeAwayReductionEntity) p2);
                    }
                });
            }
            if (reductionLis != null && reductionLis.size() > 0) {
                // With nothing in the cart every tier is listed, separated by tabs.
                if (li75TotalTotal <= 0) {
                    for (int i = 0; i < reductionLis.size(); i++) {
                        UniTakeAwayReductionEntity reductionEntity = reductionLis.get(i);
                        sb.append("满" + NumberFormats.formatDisplayPrice(reductionEntity.getFull() + ""));
                        sb.append("减" + NumberFormats.formatDisplayPrice(reductionEntity.getCut() + ""));
                        if (i != reductionLis.size() - 1) {
                            sb.append("\t");
                        }
                    }
                } else {
                    UniTakeAwayReductionEntity selMaxReductionEntity = null;
                    int maxPosition = -1;
                    // Finds the highest threshold the total reaches. Example: tiers (20,3) and
                    // (40,8) with a total of 25 pick the first tier, stop at 40, and produce
                    // "已减¥3，再买¥15减¥8".
                    for (int i = 0; i < reductionLis.size(); i++) {
                        UniTakeAwayReductionEntity reductionEntity = reductionLis.get(i);
                        if (reductionEntity.getFull() <= li75TotalTotal) {
                            maxPosition = i;
                            selMaxReductionEntity = reductionEntity;
                        } else {
                            break;
                        }
                    }
                    if (maxPosition != -1) {
                        if (maxPosition < reductionLis.size() - 1) {
                            UniTakeAwayReductionEntity nextReductionEntity = reductionLis.get(maxPosition + 1);
                            double nextMinus = NumberFormats.subtract3(nextReductionEntity.getFull(), li75TotalTotal);
                            sb.append("已减");
                            sb.append(PriceFormatter.currencySymbol());
                            sb.append(NumberFormats.formatDisplayPrice(selMaxReductionEntity.getCut() + ""));
                            sb.append("，再买");
                            sb.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice(nextMinus + ""));
                            sb.append("减");
                            sb.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice(nextReductionEntity.getCut() + ""));
                        } else {
                            //没有更高的优惠条件
                            sb.append("已减");
                            sb.append(PriceFormatter.currencySymbol());
                            sb.append(NumberFormats.formatDisplayPrice(selMaxReductionEntity.getCut() + ""));
                        }
                        // Meal fees taken out for matching are added back so the prices shown
                        // below include them.
                        if (!showDiscountPrice) {
                            li75TotalTotal = NumberFormats.add2(li75TotalTotal, mealFeeTotal);
                        }
                        if (selMaxReductionEntity != null) {
                            // Overwrites the total price set by showShopCarNumberView with the
                            // total minus the reached cut. Example: 25 − 3 shows 22.
                            double giveSendMoney1 = NumberFormats.subtract3(li75TotalTotal, selMaxReductionEntity.getCut());
                            String giveSendMoneyStr1 = NumberFormats.formatDisplayPrice(String.valueOf(giveSendMoney1));
                            binding.bottomBinding.takeawayShopmenuBottommenuTotalprice.setText(PriceFormatter.formatPrice(giveSendMoneyStr1));

                            // The struck-through price becomes the total plus sendMoney when that
                            // is positive, so the difference shown covers both the cut and that
                            // amount.
                            double itemTotal = sendMoney > 0
                                    ? NumberFormats.add2(li75TotalTotal, sendMoney) : li75TotalTotal;
                            binding.bottomBinding.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                            String itemTotalStr = NumberFormats.formatDisplayPrice(itemTotal + "");
                            binding.bottomBinding.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.currencySymbol() + itemTotalStr);
                        }
                    } else {
                        //没有低档满减促销可以减
                        UniTakeAwayReductionEntity nextReductionEntity2 = reductionLis.get(0);
                        double nextMinus2 = NumberFormats.subtract3(nextReductionEntity2.getFull(), li75TotalTotal);
                        if (!showDiscountPrice) {
                            NumberFormats.add2(li75TotalTotal, mealFeeTotal);
                        }
                        sb.append("满");
                        sb.append(PriceFormatter.currencySymbol());
                        sb.append(NumberFormats.formatDisplayPrice(nextReductionEntity2.getFull() + ""));
                        sb.append("减");
                        sb.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice(nextReductionEntity2.getCut() + ""));
                        sb.append("，还差");
                        sb.append(PriceFormatter.currencySymbol() + NumberFormats.formatDisplayPrice(nextMinus2 + ""));
                    }
                }
            } else {
                // A shop with no reduction tiers shows no tip at all unless the VIP branch has
                // already written one.
                binding.takeawayReduceTipsBottomTv.setVisibility(View.GONE);
            }
        }
        // The product's pbshow and k both being 0 hide the tip whatever text was built. Otherwise
        // it shows only when text exists and the shop is open now.
        if (prodDetail.getProdDetail().getPbshow() == 0 && prodDetail.getProdDetail().getK() == 0) {
            binding.takeawayReduceTipsBottomTv.setVisibility(View.GONE);
        } else {
            if (sb.length() > 0 && !TakeawayTimeUtils.isShopClosedNow(prodDetail.getOutShop())) {
                binding.takeawayReduceTipsBottomTv.setText(sb.toString());
                binding.takeawayReduceTipsBottomTv.setVisibility(View.VISIBLE);
            } else {
                binding.takeawayReduceTipsBottomTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Orders tiers by threshold ascending and treats equal thresholds as equal, so isReduce can
     * scan from cheapest to dearest.
     */
    private int compareByFull(UniTakeAwayReductionEntity item1,
                              UniTakeAwayReductionEntity item2) {
        if (item1.getFull() < item2.getFull()) {
            return -1;
        } else if (item1.getFull() > item2.getFull()) {
            return 1;
        } else {
            return 0;
        }
    }

    /*原价  购物车图标  购物车数量  购物车价格  立即支付*/
    private void showShopCarNumberView(int cartCount, double itemsTotal, double vipSaveMoney,
                                       double mponeySave) {
        // An empty cart uses INVISIBLE rather than GONE, so the badge keeps its space in the
        // layout.
        if (cartCount > 0) {
            binding.bottomBinding.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.VISIBLE);
            ShopCartViews.showShopcartIcon(binding.bottomBinding.takeawayShopmenuBottommenuShopcart);
        } else {
            ShopCartViews.showNoDataIcon(binding.bottomBinding.takeawayShopmenuBottommenuShopcart);
            binding.bottomBinding.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.INVISIBLE);
        }
        binding.bottomBinding.takeawayShopmenuBottommenuShopcartNum.setText(AppHelper.formatBadgeCount(cartCount));
        // isReduce may replace this total text when a reduction tier applies.
        String priceStr = NumberFormats.formatDisplayPrice(itemsTotal + "");
        binding.bottomBinding.takeawayShopmenuBottommenuTotalprice.setText(PriceFormatter.formatPrice(priceStr));
        isReduce(vipSaveMoney, itemsTotal, mponeySave);
    }

    /*我的购物车列表*/
    public void onShopCartClicked() {
        // The list cannot open before the detail bean has arrived or while the shop is closed.
        if (prodDetail == null) {
            return;
        }
        boolean isOpen = TakeawayTimeUtils.isShopClosed(prodDetail.getOutShop());
        if (isOpen) {
            return;
        }
        showShopCartListPopWindow();
    }

    private void showShopCartListPopWindow() {
        // The list view is given the frame it draws into, together with the tip and hint views it
        // uses.
        UniTakeawayShopCartListView shopcartListView = new UniTakeawayShopCartListView(mContext);
        shopcartListView.bind(
                binding.takeawayShopcartFrameLayout,
                binding.takeawayReduceTipsBottomTv,
                binding.bottomBinding.shopcartHintTv,
                prodDetail.getOutShop(),
                new UniTakeawayShopCartListView.ShopCartListener() {
                    @Override
                    public void onShopCartDisimiss() {
                        shopCartDismissClose();
                    }

                    @Override
                    public void onClearBack() {
                        // After a clear, the totals are recomputed from the emptied database and
                        // the list is closed. A zero count is then posted so other subscribers can
                        // reset their cart numbers.
                        caluteShopcartCount();
                        shopCartDismissClose();
                        UniTakeAwayShopCartEvent event = new UniTakeAwayShopCartEvent(
                                UniTakeAwayShopCartEvent.EventType.SHOP_CAR_NUMBER);
                        event.setShopCarNumber(0);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onRefreshShopCar() {
                        caluteShopcartCount();
                    }
                });
        shopcartListView.showCartList();
    }

    /*关闭我的购物车列表*/
    private void shopCartDismissClose() {
        // Emptying the frame is what makes getShopCartIsShow return false, which brings back the
        // normal back-button behaviour.
        binding.bottomBinding.shopcartHintTv.setVisibility(View.GONE);
        binding.takeawayShopcartFrameLayout.removeAllViews();
    }

    /*关闭当前产品详情*/
    private void closeActivity(int time) {
        // Slides the content far down while the delayed finish waits the same time, so the screen
        // closes once the slide ends. It is called with 500 ms for the return path and 300 ms for
        // a pull.
        binding.reBoundLayout.animate().translationY(5000).setDuration(time);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, time);
    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {
        public PageChangeListener() {
        }

        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Records the page and marks a real move only when the offset is above zero.
            currentPosition = position;
            if (positionOffsetPixels > 0) {
                isPageDragging = true;
            }
        }

        public void onPageScrollStateChanged(int state) {
            // With one product or none, no edge toasts are shown and the move flag is not reset.
            if (prodList != null && prodList.size() > 1) {
                // Reaching idle with no pixel movement since the last state change means a swipe
                // was blocked at an end. Example: on page 0 of 3, swiping toward earlier pages
                // shows "前面没有啦".
                if (state == ViewPager.SCROLL_STATE_IDLE && !isPageDragging) {
                    if (currentPosition == 0) {
                        Toast.makeText(mContext, "前面没有啦",
                                Toast.LENGTH_SHORT).show();
                    } else if (prodList.size() - 1 == currentPosition) {
                        Toast.makeText(mContext, "最后一个啦",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                // Resetting on every state change means only movement after the latest change
                // counts for the next idle check.
                isPageDragging = false;
            }
        }

        public void onPageSelected(int arg0) {
        }
    }

    public final class PullCloseListener implements BounceDistanceListener {
        @Override
        public void onDistanceChange(int x, int y) {
        }

        @Override
        public void onFingerUp(int velocityX, int velocityY) {
        }

        /**
         * The title bar and pager follow the pull together.
         */
        @Override
        public void onDistanceChange(float distance) {
            binding.barLayout.setTranslationY(distance);
            binding.viewpager.setTranslationY(distance);
        }

        @Override
        public void onFingerUp(float distance, long durationMillis) {
            // A pull deeper than a quarter of the screen closes it. Example: with a 2000 px
            // screen, more than 500 px closes. The views spring back in either case.
            if (distance > NavigationBarUtils.getScreenHeight(mContext) / 4) {
                closeActivity(300);
            }
            binding.barLayout.animate().translationY(0)
                    .setDuration(durationMillis)
                    .setInterpolator(new AccelerateDecelerateInterpolator());
            binding.viewpager.animate().translationY(0)
                    .setDuration(durationMillis)
                    .setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * Handles the submit button: an ordinary tap orders, while a button showing the required-item
     * message only reminds the user.
     */
    public final class OrderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            boolean isRequiredClicked = false;
            if (v instanceof TextView) {//检查是否点击了必选
                // Compares the button's current text with the required-item message to tell the
                // two states apart.
                isRequiredClicked = OrderToasts.noRequiredItemSelected().contentEquals(((TextView) v).getText());
            }
            if (!isRequiredClicked) {
                selOk();
            } else {
                // The toast names the shop's required category, so nothing happens without a shop.
                if (prodDetail == null || prodDetail.getOutShop() == null) return;
                shopCartDismissClose();
                MessageUtils.showToastText(mContext,
                        "需选择" + prodDetail.getOutShop().requiredName + "下的商品才可下单哦");
            }
        }
    }
}
