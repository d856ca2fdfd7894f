/*
 * Shows one takeaway product with its spec choices, extra options, labels and shop card, and keeps
 * a bottom cart bar in step with the local cart database for the shop. initWidget starts the
 * detail request through loadingData and requestOutShopDetail. dispatchNetResponse stores the
 * reply in prodDetailBean, and bindProdDetail turns its flat attribute rows into specList and
 * subSpecMap before rendering every section. Clicks on spec, sub spec and extra items update the
 * selection fields and call refreshPrices, which recomputes the unit price and re-reads how many
 * of that exact combination are in the cart. addToshopCar and removeOneFromCart write the new
 * count through ShopCartHelper2, and caluteShopcartCount then re-totals every cart row of the shop
 * to redraw the bar, reduction tips and settle button.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import adapter.LabelAdapter;
import adapter.SetMealAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.AutoScrollBanner3;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.UniLoginInfoCallback;
import app.analytics.ShopCartHelper2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import config.AppConfig;
import app.binding.TakeawayProdDetailsBinding;
import app.image2.ImageLoader;
import app.navigation.UniLoginHelper;
import app.map.MessageUtils;
import app.popup.SharePopup;
import app.span.CenteredImageSpan;
import app.strings.OrderToasts;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import util.ForumUtils;
import app.util.IntentNavigator;
import app.util.LocationUtils;
import util.MemberHelper;
import util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.RecentTimestampChecker;
import app.util.ShopCartHelper;
import app.util.ShopCartViews;
import app.util.SkinTheme;
import app.util.TakeAwayTextMeasure;
import app.util.TakeAwayUtils;
import app.util.TakeawayTimeUtils;
import app.util.ThemeStyler;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.UniTakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.find.FindElviZoEntity;
import com.talsara.wodeshaoyang.data.find.FindElviZoNodeEntity;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayAdditionalAttributes;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayLabel;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayProdDetailBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayReductionEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;
import com.talsara.wodeshaoyang.view.ExpandFlowLayout;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.MyRecyclerView;
import com.talsara.wodeshaoyang.view.UniTakeawayShopCartListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 外卖详情
 */
public class UniTakeawayProdDetailsActivity extends BaseActivity {
    /**
     * Placeholder text appended to the product name in setProdNameWithTag; indexOf finds it there
     * so an image span can cover exactly its characters.
     */
    public final String takeawayTag = "[takeaway]";
    public TakeawayProdDetailsBinding binding;
    /**
     * Loads the shop picture into the merchant card in bindShopInfo.
     */
    public ImageLoader dataCache = ImageLoader.getInstance();

    /**
     * Rebuilt on every bindProdInfo call that has pictures; the old instance is stopped first, and
     * onPause/onResume stop and restart whichever instance is current.
     */
    public AutoScrollBanner3 bannerPager;
    /**
     * Both come from the launching intent in initData and form the first two parts of every cart
     * database lookup and save in this screen.
     */
    public String prodId, shopId;
    /**
     * Last value passed to onMessageNumberLisener; showMoreItem copies it onto the message menu
     * item so the popup can show the count.
     */
    public int messageNumber;
    /**
     * Created lazily the first time caluteShopcartCount runs and then reused, so repeated
     * recalculations do not allocate a new listener for the settle button.
     */
    public AddButtonClickListener addButtonListener;//按钮事件Listener

    /**
     * Raw list of level-one spec nodes, rebuilt by bindSpecAttributes in the order the attribute
     * rows first name them; the click listener flips each node's ischeck flag, and addToshopCar
     * and removeOneFromCart scan for the checked one.
     */
    public List specList = new ArrayList<FindElviZoNodeEntity>();// 属性1选择列表
    /**
     * Starts empty and is replaced by the list stored in subSpecMap each time a level-one spec is
     * clicked; it is the same list object held by the map, so ischeck changes persist across
     * switches.
     */
    public List subSpecList = new ArrayList<FindElviZoNodeEntity>();// 属性二选择列表

    /**
     * Keys are "parentId_nodeId" of a level-one node (single underscore); values are its sub spec
     * nodes, which may be an empty list for rows without a second level.
     */
    public Map subSpecMap = new HashMap<String, List<FindElviZoNodeEntity>>();// 属性二选择集合

    /**
     * Extra options rebuilt from the response by bindAdditionalAttributes; each entry carries id,
     * name and price, and renderAdditionalOptions makes one checkbox per entry.
     */
    public List additionalList = new ArrayList<FindElviZoNodeEntity>();//附加属性列表
    /**
     * Holds the same labels as labelList; this typed copy feeds buildLabelKey and labelsToJson,
     * which become part of the cart key for each lookup and save.
     */
    public List<UniTakeAwayLabel> labelIds = new ArrayList<UniTakeAwayLabel>();//扩展标签
    /**
     * Backing data for LabelAdapter in renderLabelList.
     */
    public List labelList = new ArrayList<String>();// 标签列表
    /**
     * Extras currently ticked, in click order until buildSelectedExtrasJson sorts them by id;
     * refreshPrices adds each price to both the selling and original unit price.
     */
    public List<FindElviZoNodeEntity> selectedExtras = new ArrayList<FindElviZoNodeEntity>(); //附加属性已选择列表
    /**
     * Every cart row stored for shopId, re-queried at the start of each caluteShopcartCount run.
     */
    public List<UniTakeAwayShopCartEntity750> shopCartList;
    public LabelAdapter specialAdapter;//标签列表适配器

    /**
     * Set only by the spec and sub spec click listeners; loadSelectedCartCount and refreshPrices
     * build the cart key and the price lookup from them.
     */
    public FindElviZoNodeEntity selectedSpec, selectedSubSpec;//已选择属性1，属性2

    /**
     * Filled by orderSuccessReceiver from the broadcast extras; onResume clears that shop's cart
     * when it is non-empty and then resets it to "".
     */
    public String orderShopId;//提交订单店铺ID
    /**
     * When true, loadingData sends the shop's cart rows as JSON with the request, and
     * dispatchNetResponse skips caching the reply.
     */
    public boolean needRefreshCart;//是否需要重新加载购物车数据
    /**
     * Set by onLoginEvent so requestOutShopDetail sends this.shopId even when loadingData passed
     * an empty id; cleared when the response arrives.
     */
    public boolean loginChanged = false;

    /**
     * Recomputed from scratch in every caluteShopcartCount pass: this one is true when any cart
     * row has tmust 3, the next when any has tmust 0 or 5; both go to
     * ShopCartHelper.updateSettleButton.
     */
    public boolean hasTmust3Item = false;
    public boolean hasTmust0Item = false;
    /**
     * Total packing fee of the whole cart from the last caluteShopcartCount; isReduce takes it out
     * of the threshold comparison when marketBoxEnabled is false.
     */
    public double packingFee; //包装费
    /**
     * Set by the ViewStub inflate listener so renderSetMeal inflates the stub at most once;
     * calling inflate on a ViewStub a second time throws IllegalStateException because the stub
     * has left its parent.
     */
    public boolean viewStubInflated;//是否已加载套餐布局
    /**
     * Cart quantity of the currently selected spec, sub spec, extras and labels combination, not
     * of the whole cart; loadSelectedCartCount loads it, add and remove change it by one before
     * saving.
     */
    public int shopCartCount = 0; //购物车数量
    /**
     * Read from the intent and passed unchanged to ShopCartHelper.settle in selOk.
     */
    public BatteryGoodsEntity batteryGoods;
    /**
     * Controls three things: whether loadingData sends the real shop id, whether the merchant card
     * is shown, and whether setProdNameWithTag adds the image tag.
     */
    public boolean showMerchant;
    /**
     * Shop passed in by the caller; bindProdDetail substitutes it for the response's shop when
     * showMerchant is false.
     */
    public UniTakeAwayOutShopBean intentShop;

    /**
     * Unit selling price of the current selection, set by bindProdInfo and then refreshPrices;
     * addToshopCar and removeOneFromCart save it with the cart row.
     */
    public double currentPrice;//当前价格
    /**
     * Unit original price of the current selection; updatePriceViews also writes it.
     * caluteShopcartCount declares a local of the same name for cart totals, which does not touch
     * this field.
     */
    public double originalPrice;//原价
    /**
     * JSON array text built by buildSelectedExtrasJson, with one object per ticked extra holding
     * keys "i", "n" and "m"; "[]" when nothing is ticked.
     */
    public String selectedExtrasJson = ""; //所选附加属性

    /**
     * Position of the last clicked sub spec; renderSubSpecOptions re-clicks the same position
     * after the level-one choice changes, or position 0 if the new list is shorter.
     */
    public int selectedSpecIndex = 0;
    /**
     * Stays true unless the app's about data reports market box 0 in initWidget; false makes
     * isReduce measure reduction tiers without the packing fee.
     */
    public boolean marketBoxEnabled = true;

    /**
     * Set by orderSuccessReceiver together with orderShopId; onResume acts on the pair and resets
     * both.
     */
    public boolean orderSuccess; //是否成功下单

    /**
     * Extra ids sorted and joined with "&", or "&" alone when none are ticked, as returned by
     * buildSelectedExtrasJson; it must be non-null before addToshopCar, removeOneFromCart or
     * saveCartItem call toString on it, and loadSelectedCartCount sets it.
     */
    public StringBuilder selectedSpecIds;//所选附加属性ID

    /**
     * Rebuilt from labelIds right before each cart query or save so the key matches the current
     * labels.
     */
    public StringBuilder additionalIds;//由扩展标签生成
    public String additionalIdsText;//由扩展标签生成的文本

    /**
     * Set from a successful response in dispatchNetResponse; most methods read it without a null
     * check, so they expect that response to have arrived.
     */
    public UniTakeAwayProdDetailBean prodDetailBean;
    /**
     * Filled in selOk from the user preference store or from the login callback.
     */
    public LoginBean loginUser;//登录用户
    public UniLoginInfoBean loginInfo;

    /**
     * Re-totals the whole shop cart from the database: item count, payable product price, packing
     * fee, a total that applies only VIP pricing, and a total at plain product price. Promotional
     * rows are priced in three stages by stock and discount number; for example a half-price row
     * with 5 in cart, stockNum 3 and discountNum 4 is stage two, so 5/2 = 2 units at the discount
     * price and 3 at the product price. The results drive the bottom bar, reduction tip, settle
     * button and start price.
     */
    private void caluteShopcartCount() {
        shopCartList = UniTakeawayShopcartDB.getInstance(mContext).queryAll(shopId);
        // Both flags are reset before the loop so a removed tmust row no longer blocks or changes
        // the settle button.
        hasTmust3Item = false;
        hasTmust0Item = false;
        int shopcarCount = 0;
        double productPrice = 0;//商品价格
        double mealPrice = 0;//打包费
        double totalDiscountPrice = 0;//优惠
        double originalPrice = 0;//原价
        if (shopCartList != null) {
            for (UniTakeAwayShopCartEntity750 entity : shopCartList) {
                if (entity.getTmust() == 3) {
                    hasTmust3Item = true;
                }
                if (entity.getTmust() == 0 || entity.getTmust() == 5) {
                    hasTmust0Item = true;
                }
                // The item count uses getCartCount while the pricing below multiplies
                // getShopCarCount; the count is added before the try, so a row whose pricing
                // throws still counts toward the badge.
                Integer num = TakeAwayUtils.getCartCount(entity);
                shopcarCount = shopcarCount + num;
                // An exception in pricing continues the loop, which also skips the packing fee
                // block below for that row.
                try {
                    if (entity.getMoreFlag() == UniTakeawayProductType.Discount.getKind() ||
                            entity.getMoreFlag() == UniTakeawayProductType.MoreBuy.getKind() ||
                            entity.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind() ||
                            entity.getMoreFlag() == UniTakeawayProductType.VipPrice.getKind()) { //如果是促销，计算活动
                        int lineNum = entity.getStockNum(); //获取活动库存
                        int discountedNum = entity.getDiscountNum(); //获取活动数量
                        if (TakeAwayUtils.getCartCount(entity) != 0) {
                            // Stage one, discount quantity set but stock number still 0: every
                            // unit of the row is charged at the product price.
                            if (discountedNum > 0 && lineNum == 0) { //如果是第一阶段
                                double tempD = NumberFormats.multiplyPrice(entity.getShopCarCount(), entity.getProdPrice());
                                productPrice = NumberFormats.add(productPrice, tempD);
                            } else if (entity.getMoreFlag() == UniTakeawayProductType.VipPrice.getKind()) { //如果是会员价商品
                                int count = entity.getShopCarCount();
                                if (MemberHelper.isMember()) { //如果是会员
                                    double tempD = NumberFormats.multiply(count, entity.getDicountPrice());
                                    productPrice = NumberFormats.add(productPrice, tempD);
                                } else {
                                    double tempD = NumberFormats.multiplyPrice(count, entity.getProdPrice());
                                    productPrice = NumberFormats.add(productPrice, tempD);
                                }
                            } else if (lineNum > 0 && lineNum < discountedNum) { //如果是第二阶段优惠
                                int realShopCarNum = entity.getShopCarCount();
                                // Half-price rows count pairs: integer division turns 5 units into
                                // 2 discounted units, with the other 3 charged at product price
                                // below.
                                if (entity.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) { //半价商品，按一半数量计算优惠
                                    realShopCarNum = realShopCarNum / 2;
                                }
                                if (realShopCarNum <= lineNum) {
                                    double tempD = NumberFormats.multiply(realShopCarNum, entity.getDicountPrice());
                                    productPrice = NumberFormats.add(productPrice, tempD);
                                    if (entity.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) {//半价商品，其余按原价
                                        tempD = NumberFormats.multiplyPrice(entity.getShopCarCount() - realShopCarNum, entity.getProdPrice());
                                        productPrice = NumberFormats.add(productPrice, tempD);
                                    }
                                } else {
                                    // More units than the cap: for example count 5 with stock
                                    // number 3 gives 3 at the discount price and 2 at the product
                                    // price.
                                    int remainNum = entity.getShopCarCount() - lineNum;
                                    double tempD = NumberFormats.multiply(lineNum, entity.getDicountPrice());
                                    productPrice = NumberFormats.add(productPrice, tempD);
                                    tempD = NumberFormats.multiplyPrice(remainNum, entity.getProdPrice());
                                    productPrice = NumberFormats.add(productPrice, tempD);
                                }
                            } else { //如果是第三阶段售卖
                                int realShopCarNum = entity.getShopCarCount();
                                int discountNum = entity.getDiscountNum();
                                if (entity.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) { //半价商品
                                    realShopCarNum = realShopCarNum / 2;
                                }
                                if (realShopCarNum <= discountNum) {
                                    double tempD = NumberFormats.multiply(realShopCarNum, entity.getDicountPrice());
                                    productPrice = NumberFormats.add(productPrice, tempD);
                                    if (entity.getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) { //半价商品
                                        tempD = NumberFormats.multiplyPrice(entity.getShopCarCount() - realShopCarNum, entity.getProdPrice());
                                        productPrice = NumberFormats.add(productPrice, tempD);
                                    }
                                } else {
                                    // Over the discountNum cap: for example count 4 with
                                    // discountNum 3 gives 3 discounted units and 1 at product
                                    // price.
                                    int remainNum = entity.getShopCarCount() - discountNum;
                                    double tempD = NumberFormats.multiply(discountNum, entity.getDicountPrice());
                                    productPrice = NumberFormats.add(productPrice, tempD);
                                    tempD = NumberFormats.multiplyPrice(remainNum, entity.getProdPrice());
                                    productPrice = NumberFormats.add(productPrice, tempD);
                                }
                            }
                        }
                    } else {
                        // Non-promotional rows: product price times count, with no caps or stages.
                        if (TakeAwayUtils.getCartCount(entity) != 0) {
                            double tempD = Double.valueOf(entity.getProdPrice());
                            tempD = NumberFormats.multiply(entity.getShopCarCount(), tempD);
                            productPrice = NumberFormats.add(productPrice, tempD);
                        }
                    }
                } catch (Exception e) {
                    continue;
                }

                // Per-row packing fee is fee times count; totalDiscountPrice prices only VIP rows
                // at the member price, and the local originalPrice prices every row at product
                // price.
                try {//打包费
                    int tempI = TakeAwayUtils.getCartCount(entity);
                    double price = NumberFormats.multiply(tempI, entity.getMealfee());
                    mealPrice = NumberFormats.add(mealPrice, price);
                    if (entity.getMoreFlag() == UniTakeawayProductType.VipPrice.getKind() && MemberHelper.isMember()) { //如果是会员价商品
                        totalDiscountPrice = NumberFormats.add(totalDiscountPrice, NumberFormats.multiply(tempI, entity.getDicountPrice()));
                    } else
                        totalDiscountPrice = NumberFormats.add(totalDiscountPrice, NumberFormats.multiplyPrice(tempI, entity.getProdPrice()));
                    originalPrice = NumberFormats.add(originalPrice, NumberFormats.multiplyPrice(tempI, entity.getProdPrice()));
                } catch (Exception e) {
                }
            }
        }
        /******************************计算加包装费***************************************/
        productPrice = NumberFormats.add(productPrice, mealPrice);
        // The packing fee is added to all three totals so the differences taken below exclude it.
        totalDiscountPrice = NumberFormats.add(totalDiscountPrice, mealPrice);
        originalPrice = NumberFormats.add(originalPrice, mealPrice);

        // sendType 1 shows the pickup marker in the bottom bar; any other value hides it.
        if (prodDetailBean.getOutShop().sendType == 1)//是否支持自提
            binding.bottom.takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
        else
            binding.bottom.takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
        // Saved for isReduce, which runs later in this pass through showShopCarNumberView.
        packingFee = mealPrice;
        // reduceAmt1 is the saving beyond VIP pricing, reduceAmt2 the saving against plain product
        // price; for example plain 30 and payable 24 give reduceAmt2 6 and show the struck-out
        // original price.
        double reduceAmt1 = NumberFormats.subtract(totalDiscountPrice, productPrice);
        double reduceAmt2 = NumberFormats.subtract(originalPrice, productPrice);
        if (reduceAmt2 > 0) {
            binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        } else {
            binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        // The struck-out text is set even when hidden; isReduce may overwrite it when a reduction
        // tier applies.
        binding.bottom.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.format(NumberFormats.formatDisplayPrice("" + originalPrice)));
        /*
         * 显示购物车数量与价格
         */
        showShopCarNumberView(shopcarCount, productPrice, reduceAmt1, reduceAmt2);

        // Gap to the shop's minimum order; with price mode 0 the gap is measured from productPrice
        // + reduceAmt1, which equals totalDiscountPrice. For example least_money 20, payable 15,
        // VIP-only total 18: mode 0 gives 2, other modes give 5.
        double priceDiff = NumberFormats.subtract(prodDetailBean.getOutShop().least_money, productPrice);//差额
        if (MemberHelper.getPriceMode() == 0) {
            double tempD1 = NumberFormats.add(productPrice, reduceAmt1);
            priceDiff = NumberFormats.subtract(prodDetailBean.getOutShop().least_money, tempD1);
        }

        /*
         * 占用店铺数据信息并判断是否显示下单按钮
         */
        ShopCartHelper.updateSettleButton(shopcarCount, mContext, priceDiff,
                prodDetailBean.getOutShop(), binding.bottom.takeawayShopmenuBottommenuOk, hasTmust0Item, hasTmust3Item);
        // Lazy creation here means the settle button gets its listener only after the first cart
        // recalculation.
        if (addButtonListener == null) {
            addButtonListener = new AddButtonClickListener();
        }
        binding.bottom.takeawayShopmenuBottommenuOk.setOnClickListener(addButtonListener);

        showShopInfo(prodDetailBean.getOutShop());
    }

    /**
     * Does nothing without shop data; otherwise ShopCartHelper fills both start price views.
     */
    private void showShopInfo(UniTakeAwayOutShopBean shopInfoBean) {
        if (shopInfoBean == null) { //店铺信息
            return;
        }
        ShopCartHelper.showStartPrice(shopInfoBean, binding.bottom.takeawayShopmenuBottommenuStart, binding.bottom.takeawayShopmenuBottommenuStartOld);
    }

    /**
     * Returns null when there is no detail or no shop, and builds the share data only from the
     * shop fields with a fixed share type of 403.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (prodDetailBean != null) {
            if (prodDetailBean.getOutShop() != null) {
                UniTakeAwayOutShopBean shopBean = prodDetailBean.getOutShop();
                String imgUrl = shopBean.picture;
                shareObj = new ShareObj();
                shareObj.setTitle(shopBean.name);
                shareObj.setContent(shopBean.address);
                shareObj.setImgUrl(imgUrl);
                shareObj.setShareUrl(shopBean.share_url);
                shareObj.setShareType(403);
                shareObj.setShareId(String.valueOf(shopBean.id));
            }
        }
        return shareObj;
    }

    /**
     * The cart list popup is open exactly while its frame layout has children;
     * shopCartDismissClose removes them to close it.
     */
    private boolean getShopCartIsShow() {
        return binding.takeawayShopcartFrameLayout.getChildCount() > 0;
    }

    /**
     * Runs from onResume after an order succeeds: adds the current combination's quantity to the
     * product's sales number string and redraws, e.g. sales "12" with 2 in cart becomes "14".
     * Integer.valueOf throws on a non-numeric sales string.
     */
    private void onShopCartItemAdded() { //在商品购物车中添加商品
        Integer tempInt = Integer.valueOf(prodDetailBean.getProdDetail().getS());
        tempInt = tempInt + shopCartCount;
        prodDetailBean.getProdDetail().setS("" + tempInt);
        bindProdInfo(prodDetailBean.getProdDetail());
        // The count is zeroed because onResume has just deleted that shop's cart rows, and
        // displayShopCarInfo then redraws the bar from the now empty cart.
        shopCartCount = 0;
        updateAddButtonState(shopCartCount);
        displayShopCarInfo();
    }

    /**
     * Builds the reduction hint above the bottom bar. Parameter order differs from the caller's
     * names: showShopCarNumberView passes reduceAmt1 first, the payable total second and
     * reduceAmt2 third. An existing saving is shown directly; otherwise the shop's full-reduction
     * tiers are sorted ascending and compared with the total.
     */
    private void isReduce(double reduceAmt1, double totalPrice, double reduceAmt2) {
        if (prodDetailBean == null)
            return;
        // Without market box, tiers are matched against the total minus the whole cart's packing
        // fee; the fee is added back near the end before any price is displayed.
        if (!marketBoxEnabled) {
            totalPrice = NumberFormats.subtract(totalPrice, packingFee);
        }
        binding.takeawayReduceTipsBottomTv.setVisibility(View.VISIBLE);
        boolean reduceFlag = false;
        int beginIndex;
        StringBuilder sb = new StringBuilder();
        // A saving already exists: show reduceAmt2 when positive, otherwise reduceAmt1, and skip
        // the tier logic entirely.
        if (reduceAmt1 > 0) { //已经减
            if (reduceAmt2 > 0) {
                sb.append("已减" + PriceFormatter.symbol());
                sb.append(NumberFormats.formatDisplayPrice("" + reduceAmt2));
            } else {
                sb.append("已减" + PriceFormatter.symbol());
                sb.append(NumberFormats.formatDisplayPrice("" + reduceAmt1));
            }
        } else {
            List<UniTakeAwayReductionEntity> reList = prodDetailBean.getOutShop().marketReductionList;
            if (reList != null && !reList.isEmpty()) {
                // Sorts the shop bean's own list in place by ascending full amount; the search
                // loop below relies on this order to stop at the first tier it cannot reach.
                Collections.sort(reList, new Comparator<UniTakeAwayReductionEntity>() {
                    @Override
                    public int compare(UniTakeAwayReductionEntity lhs,
                                       UniTakeAwayReductionEntity rhs) {
                        if (lhs.getFull() < rhs.getFull()) {
                            return -1;
                        } else if (lhs.getFull() > rhs.getFull()) {
                            return 1;
                        }
                        return 0;
                    }
                });
            }
            // With no tiers at all the hint is hidden here, though the final block below can still
            // hide or show it based on the text length.
            if (reList != null && reList.size() > 0) {
                double sendMoney = -1;
                if (totalPrice > 0) {
                    UniTakeAwayReductionEntity highest = null; //我已经买跟到的满减规则
                    UniTakeAwayReductionEntity lowest = null; //该店铺最低的满减规则
                    UniTakeAwayReductionEntity nextHighest = null; //我已经买跟到满减规则的下一档
                    int targetIndex = -1;
                    // Keeps the last tier whose full amount is within the total. Example with
                    // tiers 20-off-3 and 40-off-8 and total 25: targetIndex 0, the next tier is
                    // 40, and the text becomes "已减", symbol, 3, "，再买", symbol, 15, "减", symbol, 8.
                    for (int i = 0; i < reList.size(); i++) { //查找满足的较高档
                        UniTakeAwayReductionEntity item = reList.get(i);
                        if (item.getFull() <= totalPrice) {
                            highest = item;
                            targetIndex = i;
                        } else {
                            break; //找到即跳出
                        }
                    }
                    // No tier reached: hint shows the lowest tier and the shortfall, e.g. total 12
                    // against the 20 tier gives a shortfall of 8.
                    if (targetIndex == -1) { //如果全不够满足档次
                        UniTakeAwayReductionEntity item = reList.get(0);
                        sendMoney = NumberFormats.subtract(item.getFull(), totalPrice); //还差金额
                        lowest = item;
                    } else {
                        reduceFlag = true;
                        if (targetIndex < reList.size() - 1) { //如果有下一档
                            beginIndex = targetIndex + 1;
                            nextHighest = reList.get(beginIndex);
                        }
                    }
                    if (!reduceFlag) { //如果没有满足满减档次
                        if (!marketBoxEnabled) {
                            NumberFormats.add(totalPrice, packingFee);
                        }
                        sb.append("满");
                        sb.append(PriceFormatter.symbol());
                        sb.append(NumberFormats.formatDisplayPrice("" + lowest.getFull()));
                        sb.append("减");
                        sb.append(PriceFormatter.symbol() + NumberFormats.formatDisplayPrice("" + lowest.getCut()));
                        sb.append("，还差");
                        sb.append(PriceFormatter.symbol() + NumberFormats.formatDisplayPrice("" + sendMoney));
                    } else if (nextHighest != null) {
                        sendMoney = NumberFormats.subtract(nextHighest.getFull(), totalPrice);
                        sb.append("已减");
                        sb.append(PriceFormatter.symbol());
                        sb.append(NumberFormats.formatDisplayPrice("" + highest.getCut()));
                        sb.append("，再买");
                        sb.append(PriceFormatter.symbol() + NumberFormats.formatDisplayPrice("" + sendMoney));
                        sb.append("减");
                        sb.append(PriceFormatter.symbol() + NumberFormats.formatDisplayPrice("" + nextHighest.getCut()));
                    } else {
                        sb.append("已减");
                        sb.append(PriceFormatter.symbol());
                        sb.append(NumberFormats.formatDisplayPrice("" + highest.getCut()));
                    }
                    if (!marketBoxEnabled) {
                        totalPrice = NumberFormats.add(totalPrice, packingFee); //加回包装费
                    }
                    // When a tier applies, the bottom total is replaced by total minus cut and the
                    // struck-out price by total plus reduceAmt2; e.g. total 25, cut 3, reduceAmt2
                    // 0 shows 22 with 25 struck out.
                    if (highest != null) {
                        double reducedPrice = NumberFormats.subtract(totalPrice, highest.getCut());
                        binding.bottom.takeawayShopmenuBottommenuTotalprice.setText(PriceFormatter.format(NumberFormats.formatDisplayPrice(String.valueOf(reducedPrice))));
                        double sellingPrice = totalPrice; //原价
                        if (reduceAmt2 > 0) {
                            sellingPrice = NumberFormats.add(totalPrice, reduceAmt2);
                        }
                        binding.bottom.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                        binding.bottom.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.symbol() + NumberFormats.formatDisplayPrice("" + sellingPrice));
                    }
                } else { //如果没有满减档次
                    // With an empty cart total, every tier is listed with tabs between them and
                    // without the currency symbol.
                    for (int i = 0; i < reList.size(); i++) {
                        UniTakeAwayReductionEntity item = reList.get(i);
                        sb.append("满");
                        sb.append(NumberFormats.formatDisplayPrice("" + item.getFull()));
                        sb.append("减");
                        sb.append(NumberFormats.formatDisplayPrice("" + item.getCut()));
                        if (i != reList.size() - 1) {
                            sb.append("\t");
                        }
                    }
                }
            } else
                binding.takeawayReduceTipsBottomTv.setVisibility(View.GONE);
        }

        // Products with pbshow 0 and k 0 never show the hint; otherwise it needs non-empty text
        // and a shop that is open now.
        if (prodDetailBean.getProdDetail().getPbshow() == 0 && prodDetailBean.getProdDetail().getK() == 0) {
            binding.takeawayReduceTipsBottomTv.setVisibility(View.GONE);
        } else {
            if (sb.length() > 0 && !TakeawayTimeUtils.isShopClosedNow(prodDetailBean.getOutShop())) {
                binding.takeawayReduceTipsBottomTv.setText(sb.toString());
                binding.takeawayReduceTipsBottomTv.setVisibility(View.VISIBLE);
            } else {
                binding.takeawayReduceTipsBottomTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts a detail request with the loading view showing; the reply comes back through
     * dispatchNetResponse with tag 5653.
     */
    private void loadingData() {
        binding.loadview.showLoading();
        JSONArray jsonArrar = null;
        // Cart JSON is only built when a refresh was asked for, and the flag stays true only when
        // the conversion produced an array.
        if (needRefreshCart) {
            jsonArrar = ShopCartHelper2.toShopCartJsonArray(UniTakeawayShopcartDB.getInstance(mContext).queryAll(shopId));
            if (jsonArrar != null) {
                needRefreshCart = true;
            } else {
                needRefreshCart = false;
            }
        }
        // Without merchant mode the shop id is sent empty, unless loginChanged makes
        // requestOutShopDetail put the real id back.
        if (!showMerchant) { //如果不显示店家信息
            requestOutShopDetail(this, "", prodId, jsonArrar);
        } else {
            requestOutShopDetail(this, shopId, prodId, jsonArrar);
        }
    }

    /**
     * Closes the cart popup by emptying its container, which also makes getShopCartIsShow return
     * false.
     */
    private void shopCartDismissClose() {
        binding.bottom.shopcartHintTv.setVisibility(View.GONE);
        binding.takeawayShopcartFrameLayout.removeAllViews();
    }

    /**
     * Builds a two-entry menu from item types 1002 and 1003, puts the unread count on the second,
     * and attaches the share data, which may be null when the detail has not loaded.
     */
    private void showMoreItem(View view) {
        List<OMenuItem> fromList = new ArrayList<>();
        OMenuItem fromItem = MenuItemFactory.createMenuItem(1002);
        fromList.add(fromItem);
        OMenuItem fromItem1 = MenuItemFactory.createMenuItem(1003); //消息
        fromItem1.setMsgNumber(messageNumber);
        fromList.add(fromItem1);

        SharePopup sharePopup = new SharePopup(this, fromList, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                return false;
            }
        }, false);
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(view);
    }

    /**
     * Updates the badge and payable total, then lets isReduce build the hint and possibly
     * overwrite the total with a reduced one. INVISIBLE keeps the badge's layout space when the
     * cart is empty.
     */
    private void showShopCarNumberView(int shopcarCount, double totalMenoy, double discount, double totalDiscountMoney) {
        if (shopcarCount > 0) {
            binding.bottom.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.VISIBLE); //显示购物车数量
            ShopCartViews.activateCartIcon(binding.bottom.takeawayShopmenuBottommenuShopcart);
        } else {
            ShopCartViews.deactivateCartIcon(binding.bottom.takeawayShopmenuBottommenuShopcart);
            binding.bottom.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.INVISIBLE); //隐藏购物车数量
        }
        binding.bottom.takeawayShopmenuBottommenuShopcartNum.setText(AppHelper.formatCount(shopcarCount));
        String payMoney = NumberFormats.formatDisplayPrice("" + totalMenoy);
        binding.bottom.takeawayShopmenuBottommenuTotalprice.setText(PriceFormatter.format(payMoney)); //支付总价
        isReduce(discount, totalMenoy, totalDiscountMoney);//判断是否减
    }

    /**
     * Creates a fresh cart list view on each open. Clearing the cart zeroes the current
     * combination and re-totals; a change inside the list re-reads the combination count before
     * re-totaling so the stepper matches the database.
     */
    private void showShopCartListPopWindow() {
        UniTakeawayShopCartListView shopCartListView = new UniTakeawayShopCartListView(mContext);
        shopCartListView.bind(binding.takeawayShopcartFrameLayout, binding.takeawayReduceTipsBottomTv,
                binding.bottom.shopcartHintTv, prodDetailBean.getOutShop(), new UniTakeawayShopCartListView.ShopCartListener() {
                    @Override
                    public void onClearBack() {
                        shopCartCount = 0;
                        updateAddButtonState(shopCartCount);
                        /*
                         * 显示购物车数量
                         */
                        caluteShopcartCount();
                        shopCartDismissClose();
                    }

                    @Override
                    public void onRefreshShopCar() {
                        loadSelectedCartCount();

                        /*
                         * 显示购物车数量
                         */
                        caluteShopcartCount();
                    }

                    @Override
                    public void onShopCartDisimiss() { //关闭购物车列表
                        shopCartDismissClose();
                    }
                });
        shopCartListView.show();
    }

    /**
     * 重新加载商品数据
     */
    public final void reloadCartData() {
        // Cart JSON is sent with the request only in merchant mode, so the flag simply mirrors
        // showMerchant before loadingData reads it.
        if (showMerchant) {
            needRefreshCart = true;
        } else {
            needRefreshCart = false;
        }
        loadingData();
    }

    /**
     * 绑定属性数据
     */
    public final void bindSpecAttributes(List<FindElviZoEntity> attrList) {
        // Groups the flat attribute rows into level-one nodes, keyed by a "__"-joined string in a
        // LinkedHashMap that keeps first-seen order. Rows with a second level key on four fields
        // and add a sub node; one-level rows also append price, discount and discount price so
        // those can be parsed back from the key.
        Map<String, List<FindElviZoNodeEntity>> map = new LinkedHashMap<>();
        if (attrList != null) {
            for (FindElviZoEntity attr : attrList) {
                String nodeKey;
                if (!TextTimeUtils.isEmptyOrNull(attr.getpTwoid()) &&
                        !"0".equals(attr.getpTwoid())) {// 2级价格
                    nodeKey = attr.getpOneId() + "__" + attr.getpOneName() + "__" + attr.getOneId() + "__" + attr.getOneName();
                } else {
                    // Example one-level key: parent id 1, parent name Size, id 11, name Large,
                    // price 12.0, discount 8.0, discount price 9.6 gives
                    // "1__Size__11__Large__12.0__8.0__9.6", which splits back into seven parts.
                    nodeKey = attr.getpOneId() + "__" + attr.getpOneName() + "__" + attr.getOneId() + "__" + attr.getOneName() + // 1级价格
                            "__" + attr.getPrice();
                    nodeKey += "__" + attr.getDiscount();
                    nodeKey += "__" + attr.getDiscountPrice();
                }
                List<FindElviZoNodeEntity> twoNodeList;
                // Two-level rows that share a level-one node land in the same list, so the node's
                // sub specs accumulate in response order.
                if (map.containsKey(nodeKey)) {
                    twoNodeList = map.get(nodeKey);
                } else {
                    twoNodeList = new ArrayList<>();
                    map.put(nodeKey, twoNodeList);
                }
                // One-level rows add nothing here, so their key maps to an empty list and later
                // clears subSpecList when that spec is clicked.
                if (!TextTimeUtils.isEmptyOrNull(attr.getpTwoid()) && !"0".equals(attr.getpTwoid())) {
                    FindElviZoNodeEntity twoNodeItem = new FindElviZoNodeEntity();
                    twoNodeItem.setNodeId(attr.getTwoId());
                    twoNodeItem.setNodeName(attr.getTwoName());
                    twoNodeItem.setNodeParentId(attr.getpTwoid());
                    twoNodeItem.setNodeParentName(attr.getpTwoname());
                    twoNodeItem.setPrice(attr.getPrice());
                    twoNodeItem.setDiscount(attr.getDiscount());
                    twoNodeItem.setDiscountPrice(attr.getDiscountPrice());
                    twoNodeList.add(twoNodeItem);
                }
            }
        }

        // Both collections are cleared even when attrList is null, which leaves no spec section to
        // render.
        specList.clear();
        subSpecMap.clear();
        if (!map.isEmpty()) {
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                FindElviZoNodeEntity cateNodeItem = new FindElviZoNodeEntity();
                String nodeKey = iterator.next();
                String[] nodeArr = nodeKey.split("__");
                // 一级节点
                cateNodeItem.setNodeParentId(nodeArr[0]);
                cateNodeItem.setNodeParentName(nodeArr[1]);
                // 二级节点
                cateNodeItem.setNodeId(nodeArr[2]);
                cateNodeItem.setNodeName(nodeArr[3]);
                // Only one-level keys have more than four parts, so level-one nodes of two-level
                // products carry no price of their own; their prices come from the matching row in
                // refreshPrices.
                if (nodeArr.length > 4) {
                    cateNodeItem.setPrice(Double.valueOf(nodeArr[4]));
                }
                if (nodeArr.length > 6) { //如果有折扣
                    cateNodeItem.setDiscount(Double.valueOf(nodeArr[5]));
                    cateNodeItem.setDiscountPrice(Double.valueOf(nodeArr[6]));
                }

                List<FindElviZoNodeEntity> subNodeList = map.get(nodeKey);
                if (subNodeList != null) {
                    // Single underscore here, matching the lookup key built in
                    // SpecOptionClickListener.
                    String subNodeKey = cateNodeItem.getNodeParentId() + "_" + cateNodeItem.getNodeId();
                    subSpecMap.put(subNodeKey, subNodeList);
                }
                specList.add(cateNodeItem);
            }
        }
    }

    /**
     * Sets the currency symbol and makes the image area as tall as the screen is wide, so the
     * banner is square.
     */
    public final void initTopBar() {
        binding.takeawayProddetailPriceLabel.setText(PriceFormatter.symbol());//货币符号
        binding.takeawayProdDetailImgLayout.getLayoutParams().height = NavigationBarUtils
                .getScreenWidth(mContext);
    }

    /**
     * Listens on the local broadcast manager only; the receiver is removed again in onDestroy.
     */
    public final void registerOrderReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(orderSuccessReceiver, intentFilter);
    }

    /**
     * Finishes this screen when a success broadcast carries a non-empty shop id, and records the
     * id for onResume to clear that shop's cart.
     */
    public BroadcastReceiver orderSuccessReceiver = new BroadcastReceiver() { //订单结算成功后退出
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast".equals(action)) {
                Bundle bundle = intent.getExtras();
                orderShopId = bundle.getString("com.talsara.wodeshaoyang.takeaway.ordersuccess.data.shopid");
                if (!TextTimeUtils.isEmptyOrNull(orderShopId)) {
                    UniTakeawayProdDetailsActivity.this.finish();
                    orderSuccess = true;
                }
            }
        }
    };

    /**
     * 从购物车中删除一个
     */
    public void removeOneFromCart() {
        // A closed shop exits before the count changes, so the stepper and the database stay in
        // step.
        if (TakeawayTimeUtils.isShopClosed(prodDetailBean.getOutShop())) { //店铺不可下单
            return;
        }

        // The count is decremented first; if that goes below zero it is put back to 0 and nothing
        // is saved.
        shopCartCount--;

        if (shopCartCount < 0) {
            shopCartCount = 0;
            return;
        }
        updateAddButtonState(shopCartCount);
        FindElviZoNodeEntity oneNode = null;
        FindElviZoNodeEntity twoNode = null;
        // Finds the checked level-one and level-two nodes; both stay null when the product has no
        // specs.
        if (specList != null && !specList.isEmpty()) { //查找已选属性
            for (int i = 0; i < specList.size(); i++) {
                FindElviZoNodeEntity node = (FindElviZoNodeEntity) specList.get(i);
                if (node.ischeck()) {
                    oneNode = node;
                    break;
                }
            }
            if (subSpecList != null && !subSpecList.isEmpty()) {
                for (int i = 0; i < subSpecList.size(); i++) {
                    FindElviZoNodeEntity node = (FindElviZoNodeEntity) subSpecList.get(i);
                    if (node.ischeck()) {
                        twoNode = node;
                        break;
                    }
                }
            }
        }
        // Default line number is the product's ln; discount products may lower it and general
        // products reset it to 0.
        int lineNumber = prodDetailBean.getProdDetail().getLn();
        boolean isDiscount = false;//是否折扣商品
        if (ShopCartHelper2.isDiscountProduct(prodDetailBean.getProdDetail(), oneNode, twoNode)) {
            // The oneName and twoName arguments carry the sub spec's parent id and node id, the
            // same layout loadSelectedCartCount uses, so the query finds the same row.
            String oneId = "", twoId = "", oneName = "", twoName = "";
            if (oneNode != null) {
                oneId = oneNode.getNodeParentId();
                twoId = oneNode.getNodeId();
            }
            if (twoNode != null) {
                oneName = twoNode.getNodeParentId();
                twoName = twoNode.getNodeId();
            }
            additionalIds = ShopCartHelper2.buildLabelKey(labelIds);
            additionalIdsText = ShopCartHelper2.labelsToJson(labelIds);
            UniTakeawayShopcartDB cartDB = UniTakeawayShopcartDB.getInstance(mContext);
            UniTakeAwayShopCartEntity750 entity = cartDB.queryObjSpecificationNew(shopId, prodId, oneId,
                    twoId, oneName, twoName, selectedSpecIds.toString(), additionalIds.toString(), additionalIdsText);
            if (entity != null) {
                // While every unit in the row still falls within discountNum, the line number
                // becomes discountNum - 1; e.g. discountNum 3 with 2 in cart gives 2 and marks the
                // removal as a discounted unit.
                if (entity.getDiscountNum() > 0 && entity.getDiscountNum() >= entity.getShopCarCount()) {//如果是默认低价
                    isDiscount = true;
                    lineNumber = entity.getDiscountNum() - 1;
                }
            }
        } else if (ShopCartHelper2.isGeneralProduct(prodDetailBean.getProdDetail(), oneNode, twoNode)) {//如果是死优惠
            lineNumber = 0;
        }
        updateAddButtonState(shopCartCount);
        // Saves the already decremented absolute count, not a delta.
        saveCartItem(prodDetailBean, shopCartCount, currentPrice, oneNode, twoNode, lineNumber);

        // A discounted unit removal also passes the per-unit saving (original minus current price)
        // to bumpDiscountCount.
        if (ShopCartHelper2.isDiscountProduct(prodDetailBean.getProdDetail(), oneNode, twoNode)) {//如果是默认低价并且是折扣商品
            if (isDiscount == true) {
                double reduceAmt = NumberFormats.subtract(originalPrice, currentPrice); //减
                ShopCartHelper2.bumpDiscountCount(mContext, shopId, prodId, reduceAmt);
            }
        }
        // Re-totals the whole cart after the row has been written.
        caluteShopcartCount();
    }

    /**
     * 通知标签数据全部更新
     */
    public final void notifyLabelAdapter() {
        // Clears the adapter's label selection on every spec or sub spec change, but only when
        // labels exist and the adapter has been created.
        if (labelIds != null && !labelIds.isEmpty()) {
            if (specialAdapter != null) {
                specialAdapter.clearSelection();
            }
        }
    }

    /**
     * 保存或更新购物车数据
     */
    public final void saveCartItem(UniTakeAwayProdDetailBean prodDetailData,
                                   int alreayAddCount, double sellPrice, FindElviZoNodeEntity pAttr,
                                   FindElviZoNodeEntity subAttr, int lineNumber) {
        // Rebuilds the label key first so the saved row's key matches the labels at save time;
        // alreayAddCount is the new total for the combination, and selectedSpecIds must already be
        // built.
        additionalIds = ShopCartHelper2.buildLabelKey(labelIds);
        additionalIdsText = ShopCartHelper2.labelsToJson(labelIds);
        ShopCartHelper2.saveProdToCart(mContext, prodDetailData, alreayAddCount, sellPrice, pAttr, subAttr,
                lineNumber, originalPrice, selectedExtrasJson, selectedSpecIds.toString(), additionalIds.toString(), additionalIdsText);
    }

    /**
     * 加载所选规格在购物车中的数量
     */
    public final void loadSelectedCartCount() {
        //查询选中项的在购物车的信息
        String oneId = "", twoId = "", oneName = "", twoName = "";
        // Key order is spec parent id, spec id, sub spec parent id, sub spec id, extras, labels;
        // empty strings stand in for a missing level.
        if (selectedSpec != null) {
            oneId = selectedSpec.getNodeParentId();
            twoId = selectedSpec.getNodeId();
        }
        if (selectedSubSpec != null) {
            oneName = selectedSubSpec.getNodeParentId();
            twoName = selectedSubSpec.getNodeId();
        }
        // Calling buildSelectedExtrasJson here also sorts selectedExtras and refreshes
        // selectedExtrasJson, so later saves use the same key.
        selectedSpecIds = buildSelectedExtrasJson();
        additionalIds = ShopCartHelper2.buildLabelKey(labelIds);
        additionalIdsText = ShopCartHelper2.labelsToJson(labelIds);
        UniTakeawayShopcartDB cartDB = UniTakeawayShopcartDB.getInstance(mContext);
        UniTakeAwayShopCartEntity750 shopCarData = cartDB.queryObjSpecificationNew(shopId, prodId, oneId, twoId, oneName, twoName, selectedSpecIds.toString(), additionalIds.toString(), additionalIdsText);
        // No matching row means this combination is not in the cart, so the stepper falls back to
        // the add button.
        if (shopCarData != null) {
            shopCartCount = shopCarData.getShopCarCount();
        } else {
            shopCartCount = 0;
        }
        updateAddButtonState(shopCartCount);
    }

    /**
     * Draws badges into the flow layout: the first count shop activities (count must not exceed
     * the list size), then a pickup badge for sendType 1 or 2 and an invoice badge when invoice is
     * 1, which are added whatever count is. The container rl is made visible when any badge is
     * added.
     */
    public final void renderSpecialFlags(ExpandFlowLayout li, RelativeLayout rl, UniTakeAwayOutShopBean bean, int count) {
        li.removeAllViews();
        if (bean.activities != null && bean.activities.size() > 0) {
            int color = mContext.getColor(R.color.takeaway_flag_red_color);
            for (int i = 0; i < count; i++) {
                UniTakeAwaySpecialEntity entity = bean.activities.get(i);
                rl.setVisibility(View.VISIBLE);
                // Type 12 inflates an image-only badge and inserts it at index 0, ahead of badges
                // already added; type -1 is image plus title; any other type becomes a red text
                // badge.
                if (entity.type == 12) {
                    View v = LayoutInflater.from(mContext).inflate(
                            R.layout.takeaway_item_flow_flag_img_layout, null);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    li.addView(v, 0, lp);
                } else if (entity.type == -1) {
                    View v = LayoutInflater.from(mContext).inflate(
                            R.layout.takeaway_item_flow_flag_img_txt_layout, null);
                    TextView tv = v.findViewById(R.id.tv_txt);
                    tv.setText(entity.title);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    li.addView(v, lp);
                } else {
                    View v = LayoutInflater.from(mContext).inflate(
                            R.layout.takeaway_item_flow_flag_layout, null);
                    TextView txt = v.findViewById(R.id.tv_host_searchname);
                    txt.setText(entity.title);
                    txt.setBackground(DrawableFactory.createFlagBackground(mContext, color));
                    txt.setTextColor(color);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    li.addView(v, lp);
                }
            }
        }
        if (bean.sendType == 1 || bean.sendType == 2) { //支持自提
            rl.setVisibility(View.VISIBLE);
            int color = mContext.getColor(R.color.takeaway_flag_orange_color);
            View v = LayoutInflater.from(mContext).inflate(
                    R.layout.takeaway_item_flow_flag_layout, null);
            TextView txt = v.findViewById(R.id.tv_host_searchname);
            txt.setText("支持自提");
            txt.setBackground(DrawableFactory.createFlagBackground(mContext, color));
            txt.setTextColor(color);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            li.addView(v, lp);
        }
        if (bean.invoice == 1) {//开发票
            rl.setVisibility(View.VISIBLE);
            int color = mContext.getColor(R.color.takeaway_flag_orange_color);
            View v = LayoutInflater.from(mContext).inflate(
                    R.layout.takeaway_item_flow_flag_layout, null);
            TextView txt = v.findViewById(R.id.tv_host_searchname);
            txt.setText("开发票");
            txt.setBackground(DrawableFactory.createFlagBackground(mContext, color));
            txt.setTextColor(color);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            li.addView(v, lp);
        }
    }

    /**
     * Sets the product title; in merchant mode a shop icon sized to the text replaces the
     * placeholder tag, e.g. name "Noodles" gives "Noodles [takeaway]" with the span over
     * characters 8 to 18.
     */
    public final void setProdNameWithTag(String prodName, TextView prodNameTag) {
        StringBuffer sb = new StringBuffer("");
        sb.setLength(0);
        sb.append(prodName).append(" ");

        // Build code 377 shows the plain name with no trailing space and no icon.
        if (AppConfig.buildCode == 377) {
            prodNameTag.setText(prodName);
            return;
        }

        SpannableString spanStr;
        if (!showMerchant) {
            spanStr = new SpannableString(sb);
        } else {
            sb.append(takeawayTag);
            spanStr = new SpannableString(sb);
            int start = sb.indexOf(takeawayTag);
            int end = start + takeawayTag.length();
            int defSize = (int) prodNameTag.getTextSize();
            Drawable dDraw = mContext.getDrawable(R.mipmap.business_12);
            dDraw.setBounds(0, 0, defSize, defSize);
            CenteredImageSpan span = new CenteredImageSpan(dDraw);
            if (start >= 0) {
                spanStr.setSpan(span, start, end, 1);
            }
        }
        prodNameTag.setText(spanStr);
    }

    /**
     * Rebuilds the extra option checkboxes; the title changes with one option versus several.
     * Minimum width is (screen width - 45dp) / 3, e.g. 1080px at density 3 gives (1080 - 135) / 3
     * = 315px.
     */
    public final void renderAdditionalOptions(FlowLayout fl) {
        fl.removeAllViews();
        if (additionalList == null || additionalList.isEmpty()) {
            binding.takeawayProductAdditionalAttributes.setVisibility(View.GONE);
        } else {
            binding.takeawayProductAdditionalAttributes.setVisibility(View.VISIBLE);
            if (additionalList.size() == 1) {
                binding.takeawayProductAdditionalAttributesTitle.setText("附加选项 (可不选)");
            } else {
                binding.takeawayProductAdditionalAttributesTitle.setText("附加选项 (不选、单选、多选均可)");
            }
            for (int i = 0; i < additionalList.size(); i++) {
                FindElviZoNodeEntity item = (FindElviZoNodeEntity) additionalList.get(i);
                View gridItem = createSpecGridItem();
                CheckBox tv = gridItem.findViewById(R.id.reprot_gride_item_check_iv);
                tv.setMinWidth((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dp2px(mContext, 45)) / 3);
                tv.setText(item.getNodeName());
                // Each checkbox starts unchecked and carries its node as a tag, which
                // AdditionalOptionClickListener reads back.
                tv.setChecked(false);
                tv.setTag(item);
                tv.setOnClickListener(new AdditionalOptionClickListener(fl));

                ThemeStyler.setUnchecked(tv);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                fl.addView(gridItem, lp);
            }
        }
    }

    /**
     * 渲染属性1
     */
    public final void renderSpecOptions(FlowLayout fl) {
        // Renders level-one specs and preselects the first by clicking it, which through
        // SpecOptionClickListener loads subSpecList, renders the sub specs and refreshes prices.
        fl.removeAllViews();
        View gridItem;
        if (specList == null || specList.isEmpty()) {
            return;
        }
        for (int i = 0; i < specList.size(); i++) {
            FindElviZoNodeEntity item = (FindElviZoNodeEntity) specList.get(i);
            gridItem = createSpecItemView(item);
            View ll = gridItem.findViewById(R.id.reprot_gride_item_ll);
            TextView tv = gridItem.findViewById(R.id.reprot_gride_item_tv);
            TextView discountTxt = gridItem.findViewById(R.id.reprot_gride_item_discount_tv);
            tv.setText(item.getNodeName());
            View imgView = gridItem.findViewById(R.id.icon_img);
            // The discount badge shows only when discount is above -1 and discount price is
            // positive; the badge text is the discount value followed by "折".
            if (item.getDiscount() > -1 && item.getDiscountPrice() > 0) {
                imgView.setVisibility(View.VISIBLE);
                discountTxt.setVisibility(View.VISIBLE);
                discountTxt.setText(item.getDiscount() + "折");
            }
            imgView.setBackgroundColor(mContext.getColor(R.color.gray_8d));
            tv.setSelected(false);
            ll.setSelected(false);
            ll.setTag(item);
            ll.setOnClickListener(new SpecOptionClickListener(fl));

            if (i == 0) {
                ThemeStyler.setSelected(ll, tv, imgView, discountTxt);
            } else {
                ThemeStyler.setUnselected(ll, tv, imgView, discountTxt);
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            fl.addView(gridItem, lp);
            // The click runs right after the first item is added, so the listener's loop sees only
            // that child; later items get unselected styling from the branch above.
            if (i == 0) {
                ll.performClick();
            }
        }
    }

    /**
     * 渲染属性2
     */
    public final void renderSubSpecOptions(FlowLayout fl) {
        View gridItem;
        // Clamps the remembered sub spec position, e.g. position 2 with a new list of 2 items
        // becomes 0.
        if (selectedSpecIndex >= subSpecList.size()) { //下标越界时默认选择第一条
            selectedSpecIndex = 0;
        }
        fl.removeAllViews();
        if (subSpecList == null || subSpecList.isEmpty()) {
            return;
        }

        for (int i = 0; i < subSpecList.size(); i++) {
            FindElviZoNodeEntity item = (FindElviZoNodeEntity) subSpecList.get(i);
            gridItem = createSpecItemView(item);
            View ll = gridItem.findViewById(R.id.reprot_gride_item_ll);
            TextView tv = gridItem.findViewById(R.id.reprot_gride_item_tv);
            View imgView = gridItem.findViewById(R.id.icon_img);
            TextView discountTxt = gridItem.findViewById(R.id.reprot_gride_item_discount_tv);
            tv.setText(item.getNodeName());

            if (item.getDiscount() > -1 && item.getDiscountPrice() > 0) {
                imgView.setVisibility(View.VISIBLE);
                discountTxt.setVisibility(View.VISIBLE);
                discountTxt.setText(item.getDiscount() + "折");
            }
            tv.setSelected(false);
            imgView.setBackgroundColor(mContext.getColor(R.color.gray_8d));
            ll.setSelected(false);
            ll.setTag(item);
            ll.setOnClickListener(new SubSpecOptionClickListener(fl));

            if (i == 0) {
                ThemeStyler.setSelected(ll, tv, imgView, discountTxt);
            } else {
                ThemeStyler.setUnselected(ll, tv, imgView, discountTxt);
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            fl.addView(gridItem, lp);
            // Re-clicks the remembered position after it is added; the listener then unselects the
            // earlier children, while later ones are styled unselected as they are added.
            if (i == selectedSpecIndex) {
                ll.performClick();
            }
        }
    }

    /**
     * 更新添加按钮状态
     */
    public final void updateAddButtonState(int count) {
        // A product with o 0 cannot be ordered online: both the stepper and the add button are
        // hidden and only the notice shows.
        if (prodDetailBean != null && prodDetailBean.getProdDetail() != null) {
            if (prodDetailBean.getProdDetail().getO() == 0) { //不可在线下单
                binding.takeawayProddetailShopnumberMain.setVisibility(View.GONE);
                binding.takeawayProddetailShopnumberAddBtn.setVisibility(View.GONE);
                binding.takeawayProddetailFloridianTv.setVisibility(View.VISIBLE);
                return;
            }
        }
        binding.takeawayProddetailFloridianTv.setVisibility(View.GONE);
        binding.takeawayProddetailShopnumberMain.setVisibility(View.GONE);
        binding.takeawayProddetailShopnumberAddBtn.setVisibility(View.VISIBLE);
        // Multi-spec products label the add button with the spec count from a string resource.
        if (prodDetailBean.getProdDetail().getMoreCount() > 1) { //多属性
            binding.takeawayProddetailShopnumberAddBtn.setText(getString(R.string.takeaway_shop_add_many_specifications, prodDetailBean.getProdDetail().getMoreCount()));
        }
        // With none of this combination in the cart, the add button stays; a positive count swaps
        // it for the stepper showing the count.
        if (count <= 0) { //购物车中数量=0
            return;
        }

        binding.takeawayProddetailShopnumberAddBtn.setVisibility(View.GONE);
        binding.takeawayProddetailShopnumberMain.setVisibility(View.VISIBLE);
        binding.takeawayProddetailShopnumberEtcount.setText(String.valueOf(count));
    }

    /**
     * Also stores originPrice into originalPrice; equal prices clear the struck-out text instead
     * of showing the same value twice.
     */
    public final void updatePriceViews(double sellPrice, double originPrice) {
        originalPrice = originPrice;
        String sellPriceStr = NumberFormats.formatDisplayPrice(String.valueOf(sellPrice));
        binding.takeawayProddetailPrice.setText(sellPriceStr);
        if (originPrice == sellPrice) {
            binding.takeawayCostpriceTv.setText("");
        } else {
            String originPriceStr = NumberFormats.formatDisplayPrice(String.valueOf(originPrice));
            binding.takeawayCostpriceTv.setText(PriceFormatter.format(originPriceStr));
        }
    }

    /**
     * 添加到购物车动画
     */
    public void animateAddToCart(View view, View from, ViewGroup holder, long duration) {
        // Plays the fly-to-cart animation into the cart icon and re-totals the cart from its
        // callback, so the bar updates after the row has been saved.
        ShopCartViews.playAddAnimation(mContext, view, duration, holder, binding.bottom.takeawayShopmenuBottommenuShopcart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caluteShopcartCount();
            }
        });
    }

    /**
     * 添加到购物车
     */
    public void addToshopCar(View view) {
        // Checks run in order: shop closed, product not orderable, sold out (k 0 and pbshow 0),
        // then a level-one and level-two choice must be checked whenever those lists are
        // non-empty.
        if (TakeawayTimeUtils.isShopClosed(prodDetailBean.getOutShop())) {
            return;
        }
        if (prodDetailBean != null && prodDetailBean.getProdDetail().getO() == 0) { //不可在线下单
            AppToast.show(mContext, OrderToasts.notOrderable());
            return;
        }
        if (prodDetailBean != null && prodDetailBean.getProdDetail().getK() == 0 && prodDetailBean.getProdDetail().getPbshow() == 0) {
            AppToast.show(mContext, OrderToasts.soldOut(prodDetailBean.getProdDetail().getN(), prodDetailBean.getProdDetail().getK()));
            return;
        }

        FindElviZoNodeEntity pAttr = null;
        FindElviZoNodeEntity subAttr = null;

        if (specList != null && !specList.isEmpty()) { //收集属性id
            String oneId = null;

            for (int i = 0; i < specList.size(); i++) {
                pAttr = (FindElviZoNodeEntity) specList.get(i);
                if (pAttr.ischeck()) {
                    oneId = pAttr.getNodeId();
                    break;
                }
            }

            if (TextTimeUtils.isEmptyOrNull(oneId)) {
                pAttr = null;
                AppToast.show(mContext, OrderToasts.selectSpec());
                return;
            }
        }

        if (subSpecList != null && !subSpecList.isEmpty()) {//收集属性id
            String twoId = null;

            for (int i = 0; i < subSpecList.size(); i++) {
                subAttr = (FindElviZoNodeEntity) subSpecList.get(i);
                if (subAttr.ischeck()) {
                    twoId = subAttr.getNodeId();
                    break;
                }
            }

            if (TextTimeUtils.isEmptyOrNull(twoId)) {
                subAttr = null;
                AppToast.show(mContext, OrderToasts.selectSpec());
                return;
            }
        }

        // The label key is rebuilt before the discount check because computeDiscountNumForProd
        // receives it.
        int lineNumber = prodDetailBean.getProdDetail().getLn();
        additionalIds = ShopCartHelper2.buildLabelKey(labelIds);
        additionalIdsText = ShopCartHelper2.labelsToJson(labelIds);
        // Default low-price items are stored by computeDiscountNumForProd. "false" aborts, a numeric result
        // becomes the line number, and anything else keeps getLn.
        if (ShopCartHelper2.isDiscountProduct(prodDetailBean.getProdDetail(), pAttr, subAttr)) {//如果是默认低价
            double reduceAmt = NumberFormats.subtract(originalPrice, currentPrice);
            String num = ShopCartHelper2.computeDiscountNumForProd(mContext, prodDetailBean.getProdDetail(), shopId, selectedSpecIds.toString(), 1, pAttr, subAttr, reduceAmt, additionalIds.toString(), additionalIdsText);
            if ("false".equals(num)) {
                return;
            }
            try {
                lineNumber = Integer.parseInt(num);
            } catch (Exception e) {
            }
            // The count rises only after the discount path did not abort, so an aborted add leaves
            // shopCartCount unchanged.
            shopCartCount++;
        } else {
            // General products always save with line number 0; other non-discount products keep
            // the product's ln.
            if (ShopCartHelper2.isGeneralProduct(prodDetailBean.getProdDetail(), pAttr, subAttr)) {//如果是死优惠
                lineNumber = 0;
            }
            shopCartCount++;

            // Limits apply only when sc is above -1 and ln is positive; with pbshow 0 an add that
            // would exceed stock k or limit ln is undone with a toast. Example: k 2, ln 5, count
            // rises to 3, so 3 - 2 = 1 reverts it to 2.
            if (prodDetailBean.getProdDetail().getSc() > -1) {
                if (prodDetailBean.getProdDetail().getLn() > 0) {
                    int killCount = prodDetailBean.getProdDetail().getLn();
                    int kind = prodDetailBean.getProdDetail().getK();
                    if (prodDetailBean.getProdDetail().getPbshow() == 0) {
                        if (shopCartCount - kind >= 1) {
                            shopCartCount--;
                            AppToast.show(mContext, OrderToasts.soldOut(prodDetailBean.getProdDetail().getN(), kind));
                            return;
                        }
                    }
                    if (prodDetailBean.getProdDetail().getPbshow() == 0) {
                        if (shopCartCount - killCount >= 1) {
                            shopCartCount--;
                            AppToast.show(mContext, OrderToasts.overLimit(prodDetailBean.getProdDetail().getN(), killCount));
                            return;
                        }
                    }
                    // Hint toasts when the add goes through: first add with k 0; exceeding stock
                    // by exactly one when stock is positive but below the limit (e.g. k 3, ln 5,
                    // count 4); or exceeding the limit by exactly one otherwise.
                    if (kind == 0 && shopCartCount == 1) {
                        AppToast.show(mContext, OrderToasts.firstAddHint());
                    } else if (kind > 0 && kind < killCount) { //如果SKU库存不是无限,并且库存小于秒杀数量
                        if (shopCartCount - kind == 1) {
                            AppToast.show(mContext, OrderToasts.stockLimitHint(kind));
                        }
                    } else if (shopCartCount - killCount == 1) {
                        AppToast.show(mContext, OrderToasts.discountLimitHint(killCount));
                    }
                }
            }
        }
        // Saves the new absolute count, then animates; the animation callback re-totals the cart.
        updateAddButtonState(shopCartCount);
        saveCartItem(prodDetailBean, shopCartCount, currentPrice, pAttr, subAttr, lineNumber);
        animateAddToCart(view, binding.bottom.takeawayShopmenuBottommenuShopcartNum, binding.contentMainLayout, 500);
    }

    @Override
    public void dispatchNetResponse(String responseCode, int addrTag,
                                    String message, Object resultDataBean) {
        // Only tag 5653, the detail request, is handled; response code "500" is the branch that
        // binds data, any other shows the result text or a fallback error.
        switch (addrTag) {
            case 5653:
                binding.loadview.hideLoading();
                loginChanged = false;
                if ("500".equals(responseCode)) {
                    prodDetailBean = (UniTakeAwayProdDetailBean) resultDataBean;
                    // The reply is cached only when it was not a cart-refresh request.
                    if (!needRefreshCart) { //显示购物车需要该接口数据
                        TakeAwayUtils.cacheProductDetail(shopId, prodId, prodDetailBean);
                    }
                    bindProdDetail(prodDetailBean);
                } else {
                    if (null != resultDataBean) {
                        binding.loadview.showError(resultDataBean.toString());
                    } else {
                        binding.loadview.showError("加载失败");
                    }
                }
                break;
        }
    }

    /**
     * Refreshes the stepper for the current combination and then the whole-cart bar.
     */
    public final void displayShopCarInfo() {
        updateAddButtonState(shopCartCount);

        /*
         * 显示购物车数量
         */
        caluteShopcartCount();
    }

    /**
     * 刷新价格
     */
    public final void refreshPrices() {
        // Base unit prices come from the product: with dc above -1 and a positive ln, sc is the
        // selling price and c the original; otherwise both are c.
        currentPrice = 0;
        originalPrice = 0;
        if (prodDetailBean != null && prodDetailBean.getProdDetail() != null) {
            UniTakeawayShopProdBean pData = prodDetailBean.getProdDetail();
            //商品信息
            if (pData.getDc() > -1) {
                if (pData.getLn() > 0) {
                    currentPrice = pData.getSc();
                    originalPrice = Double.parseDouble(pData.getC());
                } else {
                    currentPrice = Double.parseDouble(pData.getC());
                    originalPrice = Double.parseDouble(pData.getC());
                }
            } else {
                currentPrice = Double.parseDouble(pData.getC());
                originalPrice = Double.parseDouble(pData.getC());
            }
        }

        String oneId = null;
        String twoId = null;
        if (selectedSpec != null) {
            oneId = selectedSpec.getNodeId();
        }
        if (selectedSubSpec != null) {
            twoId = selectedSubSpec.getNodeId();
        }
        // A matching attribute row overrides the base; discount rows sell at the discount price.
        // Extras are then added to both, e.g. row 12 with discount price 9.6 plus extras 2 and 1
        // gives 12.6 selling and 15 original.
        FindElviZoEntity attr = findAttrEntity(oneId, twoId);
        if (attr != null) { //所选规格
            if (attr.getDiscount() > -1 && attr.getDiscountPrice() > 0) {//如果是默认低价即为折扣商品
                currentPrice = attr.getDiscountPrice();
                originalPrice = attr.getPrice();
            } else {
                originalPrice = attr.getPrice();
                currentPrice = attr.getPrice();
            }
        }
        List<FindElviZoNodeEntity> list = selectedExtras;
        for (FindElviZoNodeEntity item : list) { //附加属性
            currentPrice = NumberFormats.add(currentPrice, item.getPrice());
            originalPrice = NumberFormats.add(originalPrice, item.getPrice());
        }

        /*
         * 显示购物车数量
         */
        loadSelectedCartCount();

        updatePriceViews(currentPrice, originalPrice);
    }

    @Override
    public void initData() { //获取Intent传值
        super.initData();

        // Each extra is read from the intent; the shop and product ids become the base of every
        // cart key in this screen.
        shopId = getIntent().getExtras().getString("shopid");//店铺ID
        prodId = getIntent().getExtras().getString("prodid");//商品ID
        batteryGoods = (BatteryGoodsEntity) getIntent().getExtras().getSerializable("takeaway_battery");//换电商品
        showMerchant = getIntent().getExtras().getBoolean("showmerchant");//是否显示店铺数据
        intentShop = (UniTakeAwayOutShopBean) getIntent().getSerializableExtra("merchant");//店铺
    }

    @Override
    public void initWidget() {
        // Styles the static views, sets the top bar to 50dp plus the status bar height when
        // immersive, then registers the receiver and starts the first load through reloadCartData.
        initStatusBar();
        int rgba = mContext.getColor(R.color.transparent);
        int rgba2 = mContext.getColor(R.color.gray_c4);
        int strokeWidth = NavigationBarUtils.dp2px(BaseApplication.getInstance(), 0.5f);
        Drawable mainDraw = DrawableFactory.createRect(rgba, strokeWidth, rgba2,
                0, 0);
        binding.takeawayShopmenuListcontentReduceLayout.setBackgroundDrawable(mainDraw);

        //添加购物车的按钮
        int redius = NavigationBarUtils.dp2px(mContext, 14);
        Drawable addBtnDrawable = DrawableFactory.createRoundRect(
                Color.parseColor("#FF4B21"),
                0, 0, 0, 0,
                (float) redius, (float) redius, (float) redius,
                (float) redius);
        binding.takeawayProddetailShopnumberAddBtn.setBackground(addBtnDrawable);
        int primaryColor = SkinTheme.getInstance().getPrimaryColor();
        Drawable addDrawable = DrawableFactory.createRect(primaryColor, 0, primaryColor,
                0, 0);
        binding.takeawayShopmenuListcontentAddLayout.setBackgroundDrawable(addDrawable);
        binding.bottom.takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);
        // Strike-through plus anti-alias on the bottom bar's original price text.
        binding.bottom.takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ShopCartViews.styleSettleButton(binding.bottom.takeawayShopmenuBottommenuOk, mContext);
        if (SkinTheme.getInstance().isImmersiveStatusBar()) {
            ViewGroup.LayoutParams lp = binding.barLayout.getLayoutParams();
            lp.height = NavigationBarUtils
                    .getStatusBarHeight(mContext) + NavigationBarUtils
                    .dp2px(mContext, 50);
        } else {
            ViewGroup.LayoutParams lp = binding.barLayout.getLayoutParams();
            lp.height = NavigationBarUtils.dp2px(mContext, 50);
        }

        // Market box 0 disables and 1 enables packing-fee inclusion in tier matching; other values
        // keep the default true.
        AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
        if (about != null) {
            int hasPack = about.getMarketBox();
            if (hasPack == 0) {
                marketBoxEnabled = false;
            } else if (hasPack == 1) {
                marketBoxEnabled = true;
            }
        }

        // The listener is attached before any load so renderSetMeal can see that the stub has been
        // inflated.
        binding.takeawaySetmealViewstub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                viewStubInflated = true;
            }
        });
        registerOrderReceiver();
        initTopBar();
        reloadCartData();

        /*
         * 返回键
         */
        binding.returnBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /*
         * 显示右上角的更多按钮
         */
        binding.flayoutExpand.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showMoreItem(binding.barLayout);
            }
        });


        /*
         * 删除一个。
         */
        binding.takeawayProddetailShopnumberReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeOneFromCart();
            }
        });

        /*
         * 店家信息
         */
        binding.takeawayMerchantMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShopDetail();
            }
        });

        /*
         * 添加购物车
         */
        binding.takeawayProddetailShopnumberAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToshopCar(view);
            }
        });
        binding.takeawayProddetailShopnumberAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToshopCar(view);
            }
        });
        /*
         * 打开购物车
         */
        binding.bottom.bottomMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShopCartClick();
            }
        });
    }

    public final String formatPrice(String price) {
        return PriceFormatter.format(price);
    }

    /**
     * Renders the extras section only when there are extras, and then shows the shared attribute
     * container.
     */
    public final void renderAdditionalSection() {
        if (additionalList != null && !additionalList.isEmpty()) {
            renderAdditionalOptions(binding.takeawayProductAdditionalAttributesFl);
            binding.takeawayProductAttrsMain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters: cart rows are synced first, then specs, extras and labels are bound before
     * bindProdInfo renders them. The shop is swapped before bindShopInfo, and the combination
     * count is loaded before the bar is drawn. The parameter shadows the field, and bindShopInfo
     * and renderSetMeal read the field, which dispatchNetResponse set to the same object.
     */
    public final void bindProdDetail(UniTakeAwayProdDetailBean prodDetailBean) {
        if (prodDetailBean != null) {
            binding.loadview.hideLoading();

            // 同步购物车数据
            needRefreshCart = ShopCartHelper2.syncCartWithItems(mContext, shopId,
                    prodDetailBean.getTakeAwayProdShopcarItems(), needRefreshCart);

            // 绑定数据
            bindSpecAttributes(prodDetailBean.getProdDetail().getAttrList());//价格规则
            bindAdditionalAttributes(prodDetailBean.getProdDetail().getExtEndAttr());//附加属性
            bindLabels(prodDetailBean.getProdDetail().getExtEndLabel());//标签
            renderSetMeal();//套餐商品
            bindProdInfo(prodDetailBean.getProdDetail());//商品信息

            if (intentShop != null && !showMerchant) { //如果不显示商店信息
                prodDetailBean.setOutShop(intentShop);
            }
            bindShopInfo(prodDetailBean.getOutShop()); //商店信息

            loadSelectedCartCount();

            /*
             * 显示购物车数量
             */
            displayShopCarInfo();

            // A sold-out product (pbshow 0 and k 0) replaces the whole bottom bar with the
            // not-available notice.
            if (prodDetailBean.getProdDetail().getPbshow() == 0 && prodDetailBean.getProdDetail().getK() == 0) {
                binding.bottom.bottomMenuLayout.setVisibility(View.GONE);
                binding.takeawayNotBottomTv.setVisibility(View.VISIBLE);
                binding.takeawayReduceTipsBottomTv.setVisibility(View.GONE);
            }

            // A shop closed right now hides the add and stepper area.
            if (TakeawayTimeUtils.isShopClosedNow(prodDetailBean.getOutShop())) {
                binding.takeawayOperateView.setVisibility(View.GONE);
            }
        } else {
            binding.loadview.showEmpty();
        }
    }

    /**
     * Creates a new adapter on each call; notifyLabelAdapter clears the selection on whichever
     * adapter is current.
     */
    public final void renderLabelList() {
        if (labelList != null && !labelList.isEmpty()) {
            binding.takeawayProductExtendLabel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            specialAdapter = new LabelAdapter(mContext, labelList, NavigationBarUtils.getScreenWidth(mContext));
            binding.takeawayProductExtendLabel.setAdapter(specialAdapter);
            binding.takeawayProductExtendLabel.setVisibility(View.VISIBLE);
            binding.takeawayProductAttrsMain.setVisibility(View.VISIBLE);
        } else
            binding.takeawayProductExtendLabel.setVisibility(View.GONE);
    }

    public final void bindShopInfo(UniTakeAwayOutShopBean bean) { //绑定店家信息
        // The closed-shop tip is decided from the field's shop, before the null check on bean
        // below.
        if (TakeawayTimeUtils.isShopClosed(prodDetailBean.getOutShop())) {
            binding.bottom.takeawayShopmenuBottommenuTip.setVisibility(View.VISIBLE);
            binding.bottom.takeawayShopmenuBottommenuShow.setVisibility(View.GONE);
        } else {
            binding.bottom.takeawayShopmenuBottommenuTip.setVisibility(View.GONE);
            binding.bottom.takeawayShopmenuBottommenuShow.setVisibility(View.VISIBLE);
        }

        // The merchant card is hidden without a shop, without a shop name, or outside merchant
        // mode.
        if (null == bean || TextTimeUtils.isEmptyOrNull(bean.name) || !showMerchant) {
            binding.takeawayMerchantMain.setVisibility(View.GONE);
        } else {
            //店铺公告通知
            if (!TextTimeUtils.isEmptyOrNull(bean.review)) { //通知
                binding.store.commentShopText.setText(bean.review);
                binding.store.commentShopText.setVisibility(View.VISIBLE);
            } else {
                binding.store.commentShopText.setVisibility(View.GONE);
            }
            binding.store.closedText.setVisibility(View.GONE);
            // isClose 1 shows the paused label; otherwise a non-empty stips shows a pre-order hint
            // in the same view.
            if (bean.isClose == 1) { //暂停营业
                binding.store.closedText.setVisibility(View.VISIBLE);
                binding.store.closedText.setText("暂停营业");
                binding.store.closedText.setBackgroundColor(mContext.getColor(R.color.base_txt_three_color));
            } else {
                //显示定时间营业数据
                if (!TextTimeUtils.isEmptyOrNull(bean.stips)) {
                    binding.store.closedText.setBackgroundColor(Color.parseColor("#22AC38"));
                    binding.store.closedText.setVisibility(View.VISIBLE);
                    binding.store.closedText.setText(mContext.getString(R.string.takeaway_destine_time_hint, bean.stips));
                } else {
                    binding.store.closedText.setVisibility(View.GONE);
                }
            }
            binding.takeawayMerchantMain.setVisibility(View.VISIBLE);
            dataCache.loadImageAdaptive(binding.store.commodityHeadIcon, bean.picture);
            binding.store.commodityNameText.setText(bean.name);
            LocationUtils.getLocation();
            binding.store.sendTimeText.setText(bean.transit_time + "分钟");

            // The score is halved for display, e.g. 9 shows as 4.5; 0 shows the no-score text and
            // icon.
            if (bean.score != 0) {
                binding.store.takeawayLevelText.setText(NumberFormats.formatScore(bean.score / 2f) + "分");
                binding.store.takeawayLevelText.setTextColor(Color.parseColor("#EE7D34"));
                binding.store.takeawayLevelIcon.setImageDrawable(mContext.getDrawable(R.mipmap.takeaway_level_star));
            } else {
                binding.store.takeawayLevelText.setText("无评分");
                binding.store.takeawayLevelIcon.setImageDrawable(mContext.getDrawable(R.mipmap.takeaway_level_star_no));
                binding.store.takeawayLevelText.setTextColor(mContext.getColor(R.color.base_txt_three_color));
            }

            HomeResultBean add = BaseApplication.getInstance().getHomeResult();
            // sale_cnt_flag 1 and 2 choose between two sales labels; any other value, or missing
            // about data, uses the plain label.
            if (add != null && add.getAbout() != null && add.getAbout().sale_cnt_flag == 1) {
                binding.store.salesNumberText.setText("月销 " + bean.sale_count);
            } else if (add != null && add.getAbout() != null && add.getAbout().sale_cnt_flag == 2) {
                binding.store.salesNumberText.setText("季销 " + bean.sale_count);
            } else {
                binding.store.salesNumberText.setText("销量 " + bean.sale_count);
            }
            StringBuffer tipsBuf = new StringBuffer();
            // The minimum order is shown only when it is 0 or more.
            if (bean.least_money >= 0) {
                tipsBuf.append("起送");
                String price = NumberFormats.formatDisplayPrice("" + bean.least_money);
                tipsBuf.append(formatPrice(price));
                tipsBuf.append(" ");
            }
            // Shipping shown is the base fee minus any cut, floored at 0; e.g. fee 5 with cut 6
            // gives 0 and the zero-fee text, which is highlighted.
            double shipping = ShopCartHelper2.getBaseShippingFee(bean, null);
            if (bean.shippingCut > 0) { //如果有派送减免
                shipping = NumberFormats.subtract(shipping, bean.shippingCut);
                if (shipping <= 0) {
                    shipping = 0; //如果减免后小于0即为0
                }
            }
            binding.store.originalPriceText.setVisibility(View.GONE);
            String sendTxt = "配送" + PriceFormatter.symbol() + "0起";
            if (shipping == 0) {
                tipsBuf.append(sendTxt);
            } else {
                tipsBuf.append("配送");
                tipsBuf.append(PriceFormatter.symbol());
                tipsBuf.append(NumberFormats.formatDisplayPrice("" + shipping));
                tipsBuf.append("起");
            }
            binding.store.typeFlagText.setText(app.forum.video.ForumUtils.highlightText(tipsBuf.toString(), sendTxt));
            if (bean.send_flag == 0) {
                binding.store.sendTypeFlagIcon.setVisibility(View.VISIBLE);
            } else {
                binding.store.sendTypeFlagIcon.setVisibility(View.GONE);
            }
            if (RecentTimestampChecker.isRecent(bean.created)) { //是否新开张
                binding.store.newStoreOpenIcon.setVisibility(View.VISIBLE);
            } else {
                binding.store.newStoreOpenIcon.setVisibility(View.GONE);
            }
            binding.store.takeawaySpecLayout.setVisibility(View.GONE);
            binding.store.takeawaySpecArrowIcon.setVisibility(View.GONE);
            if (bean.isExpand) {
                binding.store.takeawaySpecArrowIcon.setImageResource(R.mipmap.takeaway_list_special_up2);
            } else {
                binding.store.takeawaySpecArrowIcon.setImageResource(R.mipmap.takeaway_list_special_down2);
            }
            binding.store.flagFlowLayout.setExpand(bean.isExpand);
            binding.store.takeawaySpecLayout.setTag(bean);
            // How many activity badges fit while collapsed; the collapsed render and the toggle
            // below both use this count.
            final int activicount = TakeAwayTextMeasure.getVisibleFlagCount(mContext, bean.activities, bean.sendType,
                    bean.invoice, binding.store.takeawaySpecArrowIcon);
            if (!bean.isExpand) {
                renderSpecialFlags(binding.store.flagFlowLayout, binding.store.takeawaySpecLayout, bean,
                        activicount);
            } else {
                int expandActiCount = 0;
                if (bean.activities != null && bean.activities.size() > 0) {
                    expandActiCount = bean.activities.size();
                }
                renderSpecialFlags(binding.store.flagFlowLayout, binding.store.takeawaySpecLayout, bean,
                        expandActiCount);
            }
            final UniTakeAwayOutShopBean spi = bean;
            binding.store.takeawaySpecLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the flow layout's expand state and redraws with either the
                    // collapsed count or every activity, then swaps the arrow icon.
                    boolean isExpand = !binding.store.flagFlowLayout.isExpand();

                    if (!isExpand) {
                        binding.store.flagFlowLayout.setExpand(isExpand);
                        renderSpecialFlags(binding.store.flagFlowLayout,
                                binding.store.takeawaySpecLayout, spi, activicount);
                    } else {
                        int actiCount = 0;
                        if (spi.activities != null && spi.activities.size() > 0) {
                            actiCount = spi.activities.size();
                        }
                        binding.store.flagFlowLayout.setExpand(isExpand);
                        renderSpecialFlags(binding.store.flagFlowLayout,
                                binding.store.takeawaySpecLayout, spi, actiCount);
                    }
                    if (isExpand) {
                        binding.store.takeawaySpecArrowIcon
                                .setImageResource(R.mipmap.takeaway_list_special_up2);
                    } else {
                        binding.store.takeawaySpecArrowIcon
                                .setImageResource(R.mipmap.takeaway_list_special_down2);
                    }
                }
            });
            // 无标签时占位
            if (binding.store.flagFlowLayout != null && binding.store.flagFlowLayout.getChildCount() <= 0
                    && binding.store.commentShopText.getVisibility() == View.GONE
                    && binding.store.closedText.getVisibility() == View.GONE
                    && binding.store.takeawayScoreText.getVisibility() == View.GONE) {
                binding.store.closedText.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void bindProdInfo(UniTakeawayShopProdBean pData) {
        // The shared attribute container is hidden first; renderSpecSections shows it again if any
        // section has content.
        binding.takeawayProductAttrsMain.setVisibility(View.GONE);
        if (pData != null) {
            String[] imglist = pData.getPics();
            // An old banner is stopped before being replaced so only one keeps auto-playing.
            if (imglist != null && imglist.length > 0) {
                if (bannerPager != null) {
                    bannerPager.stopAutoPlay();
                }
                bannerPager = new AutoScrollBanner3(mContext, imglist, binding.takeawayProdImgViewpager,
                        binding.takeawayProdImgNumTv);//图片轮播
                bannerPager.startAutoPlay();
            } else {
                binding.takeawayProdImgNumTv.setVisibility(View.GONE);
            }
            setProdNameWithTag(pData.getN(), binding.takeawayProddetailTitle);

            // 商品包装费
            if (pData.getMealfee() > 0) {
                binding.takeawayPackagingFee.setText("包装费" + PriceFormatter.format("" + pData.getMealfee()) + "/份");
                binding.takeawayPackagingFee.setVisibility(View.VISIBLE);
            }
            binding.takeawayCostpriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding.takeawayCostpriceTv.getPaint().setAntiAlias(true);// 抗锯齿
            //商品信息
            if (pData.getMoreFlag() != UniTakeawayProductType.General.getKind()) {
                Drawable yellowDrawable = mContext.getDrawable(R.mipmap.takeaway_discount_label_img);
                yellowDrawable.setBounds(0, 0, yellowDrawable.getMinimumWidth(), yellowDrawable.getMinimumHeight());
                binding.takeawayDiscountTv.setCompoundDrawables(yellowDrawable, null, null, null);
                currentPrice = pData.getSc();
                originalPrice = Double.parseDouble(pData.getC());
                binding.takeawayDiscountTv.setVisibility(View.VISIBLE);
                switch (pData.getMoreFlag()) {
                    case 3:
                        binding.takeawayDiscountTv.setText(mContext.getString(R.string.takeaway_half_price_hint));
                        break;
                    case 4:
                        Drawable yellowDrawable2 = mContext.getDrawable(R.mipmap.takeaway_list_activi_vip_icon);
                        yellowDrawable2.setBounds(0, 0, yellowDrawable2.getMinimumWidth(), yellowDrawable2.getMinimumHeight());
                        binding.takeawayDiscountTv.setCompoundDrawables(yellowDrawable2, null, null, null);
                        binding.takeawayDiscountTv.setText("");
                        break;
                    default:
                        if (pData.getLn() >= 9999)//不显示多少份
                            binding.takeawayDiscountTv.setText(pData.getDc() + "折");
                        else
                            binding.takeawayDiscountTv.setText(pData.getDc() + "折" + "  限" + pData.getLn() + "份");
                        break;
                }
            } else {
                binding.takeawayDiscountTv.setVisibility(View.GONE);
                currentPrice = Double.parseDouble(pData.getC());
                originalPrice = Double.parseDouble(pData.getC());
            }
            // When specs exist, renderSpecSections below clicks the first spec, and refreshPrices
            // replaces the prices set here.
            updatePriceViews(currentPrice, originalPrice); //更新价格视图
            HomeResultBean add = BaseApplication.getInstance().getHomeResult();
            if (add != null && add.getAbout() != null && add.getAbout().sale_cnt_flag == 1) {
                // Integer.valueOf on the sales string throws when it is not a number.
                binding.takeawayProddetailSalecount
                        .setText("月销 " + ForumUtils.formatSaleCount(Integer.valueOf(pData.getS())));
            } else if (add != null && add.getAbout() != null && add.getAbout().sale_cnt_flag == 2) {
                binding.takeawayProddetailSalecount
                        .setText("季销 " + ForumUtils.formatSaleCount(Integer.valueOf(pData.getS())));
            } else {
                binding.takeawayProddetailSalecount
                        .setText("销量 " + ForumUtils.formatSaleCount(Integer.valueOf(pData.getS())));
            }

            if (!TextTimeUtils.isEmptyOrNull(pData.getD())) {
                binding.takeawayProddetailMain.setVisibility(View.VISIBLE);
                binding.takeawayProddetailInfo.setText(pData.getD());
            } else {
                binding.takeawayProddetailMain.setVisibility(View.GONE);
            }

            renderSpecSections(); // 渲染属性1，2，附加属性和标签列表
        }
    }

    public final void renderSpecSections() {
        // All spec sections are hidden first so a product without specs does not keep the previous
        // layout.
        binding.takeawayProductAttrs1Main.setVisibility(View.GONE);
        binding.takeawayProductAttrs2Main.setVisibility(View.GONE);
        binding.takeawayProductAttrsMain.setVisibility(View.GONE);
        //渲染属性1
        if (specList != null && !specList.isEmpty()) {
            binding.takeawayProductAttrsMain.setVisibility(View.VISIBLE);
            binding.takeawayProductAttrs1Main.setVisibility(View.VISIBLE);
            // The section title is the parent name of the first node, on the assumption that all
            // nodes in the list share one parent.
            FindElviZoNodeEntity spec0 = (FindElviZoNodeEntity) specList.get(0);
            binding.takeawayProductAttrs1Title.setText(spec0.getNodeParentName());
            renderSpecOptions(binding.takeawayProductAttrs1Fl);
            //渲染属性2
            if (subSpecList != null && !subSpecList.isEmpty()) {
                binding.takeawayProductAttrs2Main.setVisibility(View.VISIBLE);
                FindElviZoNodeEntity subSpec = (FindElviZoNodeEntity) subSpecList.get(0);
                binding.takeawayProductAttrs2Title.setText(subSpec.getNodeParentName());
                // renderSpecOptions has already rendered the sub specs through its click; this
                // call redraws them and re-clicks the remembered position.
                renderSubSpecOptions(binding.takeawayProductAttrs2Fl);
            }
        }

        // 渲染附加属性、标签
        renderAdditionalSection();
        renderLabelList();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open cart popup before it closes the screen.
        if (getShopCartIsShow()) {
            shopCartDismissClose();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerOrderReceiver and with the EventBus registration in setRootView.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(orderSuccessReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String keyName) {
        // Only the login-change key triggers a reload; the match ignores case, and the reload
        // sends the cart and forces the real shop id.
        if (!TextTimeUtils.isEmptyOrNull(keyName)) {
            if (keyName.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
                AppToast.show(mContext, OrderToasts.loginStateChanged());
                needRefreshCart = true;
                loginChanged = true;
                loadingData();
            }
        }
    }

    @Override
    public void onMessageNumberLisener(int number) { //关于消息数量的监听
        messageNumber = number;
        // The badge on the more button shows only for a positive count.
        if (number > 0) {
            binding.rightMsgNum.setVisibility(View.VISIBLE);
        } else {
            binding.rightMsgNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerPager != null) {
            bannerPager.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        // Resumes the banner and re-reads the cart from the database once the detail has loaded.
        super.onResume();
        if (bannerPager != null) {
            bannerPager.startAutoPlay();
        }
        if (prodDetailBean != null && prodDetailBean.getOutShop() != null) {
            loadSelectedCartCount();
            displayShopCarInfo();
        }
        // After a successful order the shop's cart rows are deleted, the sales number is bumped
        // and the bar redrawn, then the pair is reset so this runs once.
        if (orderSuccess && !TextTimeUtils.isEmptyOrNull(orderShopId)) { //如果下单成功
            //删除该店铺的购物车数据
            UniTakeawayShopcartDB cartDB = UniTakeawayShopcartDB.getInstance(mContext);
            cartDB.deleteAll(orderShopId);

            onShopCartItemAdded();
            orderShopId = "";
            orderSuccess = false;
        }
    }

    @Override
    public void setRootView() {
        binding = TakeawayProdDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here and unregistered in onDestroy; onLoginEvent is the subscriber.
        EventBus.getDefault().register(this);
    }

    public final void renderSetMeal() {
        // Package products inflate the stub once, then look up the list and title by id, since
        // those views exist only after inflation.
        List goodsList = prodDetailBean.getProdDetail().getPackages();
        if (goodsList != null && goodsList.size() > 0) {
            if (viewStubInflated == false) {
                binding.takeawaySetmealViewstub.inflate();
            }
            RecyclerView setMealRV = (MyRecyclerView) findViewById(R.id.takeaway_setmeal_rv);
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            setMealRV.setLayoutManager(manager);
            setMealRV.setAdapter(new SetMealAdapter(mContext, prodDetailBean.getProdDetail().getPackages()));
            TextView setMealNumTV = (TextView) findViewById(R.id.takeaway_setmeal_num_tv);
            String setMealTitle = "套餐包含商品(" + goodsList.size() + ")";
            setMealNumTV.setText(setMealTitle);
        }
    }

    public final StringBuilder buildSelectedExtrasJson() {// 已选择附加属性
        // Sorts ticked extras by numeric id (empty ids count as 0) so the same set gives the same
        // key whatever the click order; a non-numeric id throws NumberFormatException from
        // Integer.valueOf.
        if (selectedExtras.size() > 0) { //按ID排序
            Collections.sort(selectedExtras, new Comparator<FindElviZoNodeEntity>() {
                /**
                 * 比较函数
                 *
                 * @return 负数 小于， 0 相等，正数 大于
                 */
                @Override
                public int compare(FindElviZoNodeEntity item1, FindElviZoNodeEntity item2) {
                    int id1 = 0;
                    if (!TextTimeUtils.isEmptyOrNull(item1.getNodeId())) {
                        id1 = Integer.valueOf(item1.getNodeId());
                    }
                    int id2 = 0;
                    if (!TextTimeUtils.isEmptyOrNull(item2.getNodeId())) {
                        id2 = Integer.valueOf(item2.getNodeId());
                    }

                    if (id1 > id2) {
                        return 1;
                    } else if (id1 < id2) {
                        return -1;
                    }
                    return 0;
                }
            });
        }
        /**********************处理选择的附加属性****************************/
        selectedExtrasJson = "";
        JSONArray jsonArr = new JSONArray();
        StringBuilder defValBuilder = new StringBuilder();
        // Example: ids "7" then "3" sort to "3&7", with a JSON array of two objects holding id,
        // name and price under "i", "n" and "m".
        for (int i = 0; i < selectedExtras.size(); i++) {
            FindElviZoNodeEntity item = selectedExtras.get(i);
            defValBuilder.append(item.getNodeId());
            if (i != selectedExtras.size() - 1) {
                defValBuilder.append("&");
            }
            JSONObject json = new JSONObject();
            try {
                json.put("i", item.getNodeId());
                json.put("n", item.getNodeName());
                json.put("m", item.getPrice());
            } catch (JSONException e) {
                Logger.error(e.toString());
            }
            jsonArr.put(json);
        }
        // No extras gives "&", never an empty string, so the key part is always present.
        if (defValBuilder.length() == 0) {
            defValBuilder.append("&");
        }

        selectedExtrasJson = jsonArr.toString();
        return defValBuilder;
    }

    /**
     * Inflated with a null parent, so callers pass their own LayoutParams to addView.
     */
    public final View createSpecGridItem() {
        return LayoutInflater.from(mContext).inflate(
                R.layout.find_item_elvizo_grid_item, null);
    }

    public final View createSpecItemView(FindElviZoNodeEntity item) {
        return LayoutInflater.from(mContext).inflate(
                R.layout.takeaway_item_elvizo_grid_item, null);
    }


    public final void requestOutShopDetail(BaseActivity bActivity, String shopId, String prod_id, JSONArray shop_json) {
        // After a login change the real shop id is sent even when the caller passed an empty one.
        if (loginChanged) {
            shopId = this.shopId;
        }
        UniTakeAwayRequestHelper.outShopDetailAct(bActivity, shopId, prod_id, shop_json);
    }

    /**
     * 属性
     * @param pId 切换属性1，为第一个属性的id
     * @param twoPid 切换属性2，为第二个属性的id
     */
    public final FindElviZoEntity findAttrEntity(String pId, String twoPid) {
        // Returns the first row whose level-one and level-two ids match as strings; String.valueOf
        // turns a null id into "null", so a missing sub spec matches only a row whose twoId also
        // renders as "null".
        List<FindElviZoEntity> attrList = prodDetailBean.getProdDetail().getAttrList();
        if (attrList != null && !attrList.isEmpty()) {
            for (FindElviZoEntity attr : attrList) {
                if (String.valueOf(attr.getOneId()).equals(String.valueOf(pId))
                        && String.valueOf(attr.getTwoId()).equals(String.valueOf(twoPid))) {
                    return attr;
                }
            }
        }
        return null;
    }

    public class AddButtonClickListener implements View.OnClickListener { //按钮执行点击事件

        @Override
        public void onClick(View v) {
            // When the settle button shows the required-item text, ordering is blocked with a
            // toast naming the required category instead of settling.
            if (v instanceof TextView) {
                if (OrderToasts.requiredItemText().contentEquals(((TextView) v).getText())) {
                    if (prodDetailBean != null) {
                        if (prodDetailBean.getOutShop() != null) {
                            shopCartDismissClose();
                            MessageUtils.showToastText(mContext, "需选择" + prodDetailBean.getOutShop().requiredName + "下的商品才可下单哦");
                        }
                    }
                    return;
                }
            }
            selOk();
        }
    }

    public void selOk() { //去结算
        // A closed shop exits early; otherwise the cart popup closes before login or settlement.
        if (TakeawayTimeUtils.isShopClosed(prodDetailBean.getOutShop())) { //店铺不可下单
            return;
        }
        shopCartDismissClose();
        loginUser = (LoginBean) mUserPreference.get("APP_USER_KEY");
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();
        // Without login info the login flow runs and its callbacks store the new info, but
        // settlement does not continue in that path; the user must tap again.
        if (loginInfo == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginUser = bean;
                    // 更新登录信息
                    String phoneNum = loginUser.mobile;
                    UniLoginHelper.login(mContext, phoneNum, new UniLoginInfoCallback() {
                        @Override
                        public void onLoginInfoLoaded(UniLoginInfoBean bean) {
                            loginInfo = bean;
                            mUserPreference.put(loginInfo,
                                    "APP_UNI_USER_KEY");
                        }
                    });
                }
            });
        } else {
            UniTakeAwayCommitOrderEntity order = new UniTakeAwayCommitOrderEntity();
            order.shopInfoBean = prodDetailBean.getOutShop();
            // Settlement receives the shop and the battery goods from the intent.
            ShopCartHelper.settle(mContext, prodDetailBean.getOutShop(), batteryGoods, null);
        }
    }

    public void openShopDetail() { //打开店铺详情
        if (prodDetailBean != null && prodDetailBean.getOutShop() != null) {
            // Opens the shop page with its product count; does nothing before the detail has
            // loaded.
            IntentNavigator.openTakeawayShop(mContext, prodDetailBean.getOutShop(), prodDetailBean.getOutShop().prod_count, 0);
        }
    }

    public void onShopCartClick() { //点击购物车
        // A closed shop ignores taps on the cart bar.
        if (TakeawayTimeUtils.isShopClosed(prodDetailBean.getOutShop())) { //店铺不可下单
            return;
        }

        showShopCartListPopWindow();
    }

    public final void bindAdditionalAttributes(List<UniTakeAwayAdditionalAttributes> list) {
        // A null list returns early, leaving the previous extras in place; otherwise the list is
        // rebuilt from id, name and price.
        if (list == null)
            return;
        additionalList.clear();
        for (UniTakeAwayAdditionalAttributes item : list) {
            FindElviZoNodeEntity entity = new FindElviZoNodeEntity();
            entity.setNodeId(item.getI());
            entity.setNodeName(item.getN());
            entity.setPrice(item.getM());
            additionalList.add(entity);
        }
    }

    public final void bindLabels(List<UniTakeAwayLabel> list) {
        // A null list leaves the previous labels; otherwise both lists get the same label objects.
        if (list == null)
            return;
        labelIds.clear();
        labelIds.addAll(list);
        labelList.clear();
        labelList.addAll(list);
    }

    public final class SpecOptionClickListener implements View.OnClickListener { //属性1
        public FlowLayout flowLayout;

        public SpecOptionClickListener(FlowLayout fl) {
            this.flowLayout = fl;
        }

        @Override
        public void onClick(View v) {
            // Walks every child of the level-one layout: the matching child is selected, marked
            // checked and stored in selectedSpec, and its sub spec list is loaded from the map;
            // all other children are unselected and unchecked.
            FindElviZoNodeEntity node = (FindElviZoNodeEntity) v.getTag();
            for (int i = 0; i < flowLayout.getChildCount(); i++) {
                View itemView = flowLayout.getChildAt(i).findViewById(R.id.reprot_gride_item_ll);
                TextView itemTV = flowLayout.getChildAt(i).findViewById(R.id.reprot_gride_item_tv);
                View itemImgView = flowLayout.getChildAt(i).findViewById(R.id.icon_img);
                TextView itemDisTV = flowLayout.getChildAt(i).findViewById(R.id.reprot_gride_item_discount_tv);
                FindElviZoNodeEntity itemNode = (FindElviZoNodeEntity) itemView.getTag();
                if (node.getNodeId() == itemNode.getNodeId()) {
                    ThemeStyler.setSelected(itemView, itemTV, itemImgView, itemDisTV);
                    itemView.setSelected(true);
                    itemNode.setIscheck(true);
                    itemTV.setSelected(true);
                    selectedSpec = itemNode;
                    // If the map is empty, subSpecList keeps its previous list; the sub spec
                    // layout is redrawn either way.
                    if (subSpecMap != null && !subSpecMap.isEmpty()) {
                        String subKey = selectedSpec.getNodeParentId() + "_" + selectedSpec.getNodeId(); //属性1父ID_属性1ID
                        subSpecList = (List<FindElviZoNodeEntity>) subSpecMap.get(subKey);
                    }
                    renderSubSpecOptions(binding.takeawayProductAttrs2Fl);
                } else {
                    ThemeStyler.setUnselected(itemView, itemTV, itemImgView, itemDisTV);
                    itemTV.setSelected(false);
                    itemView.setSelected(false);
                    itemNode.setIscheck(false);
                }
            }
            // Labels are cleared before prices are refreshed, since the new cart key is built from
            // the current labels.
            notifyLabelAdapter();
            refreshPrices();
        }
    }

    public final class AdditionalOptionClickListener implements View.OnClickListener { //附加属性
        public FlowLayout flowLayout;

        public AdditionalOptionClickListener(FlowLayout fl) {
            this.flowLayout = fl;
        }

        @Override
        public void onClick(View v) {
            // Toggles only the matching checkbox: checked nodes are removed from selectedExtras
            // and unchecked ones added, then the loop stops and prices are recomputed.
            FindElviZoNodeEntity node = (FindElviZoNodeEntity) v.getTag();
            for (int i = 0; i < flowLayout.getChildCount(); i++) {
                CheckBox itemCB = flowLayout.getChildAt(i).findViewById(R.id.reprot_gride_item_check_iv);
                FindElviZoNodeEntity itemNode = (FindElviZoNodeEntity) itemCB.getTag();
                if (node.getNodeId() == itemNode.getNodeId()) {
                    if (itemNode.ischeck()) {
                        ThemeStyler.setUnchecked(itemCB);
                        selectedExtras.remove(itemNode);
                        itemCB.setChecked(false);
                        itemNode.setIscheck(false);
                    } else {
                        ThemeStyler.setChecked(itemCB);
                        itemCB.setChecked(true);
                        itemNode.setIscheck(true);
                        selectedExtras.add(itemNode);
                    }
                    break;
                }
            }
            refreshPrices();
        }
    }

    public final class SubSpecOptionClickListener implements View.OnClickListener { //属性二
        public FlowLayout flowLayout;

        public SubSpecOptionClickListener(FlowLayout fl) {
            this.flowLayout = fl;
        }

        @Override
        public void onClick(View v) {
            // Selects the matching sub spec, stores it and its position for the next redraw, and
            // unselects the rest before refreshing labels and prices.
            FindElviZoNodeEntity node = (FindElviZoNodeEntity) v.getTag();
            for (int i = 0; i < flowLayout.getChildCount(); i++) {
                View itemView = flowLayout.getChildAt(i).findViewById(R.id.reprot_gride_item_ll);
                TextView itemTV = flowLayout.getChildAt(i).findViewById(R.id.reprot_gride_item_tv);
                View itemIMGView = flowLayout.getChildAt(i).findViewById(R.id.icon_img);
                TextView itemDisTV = flowLayout.getChildAt(i).findViewById(R.id.reprot_gride_item_discount_tv);
                FindElviZoNodeEntity itemNode = (FindElviZoNodeEntity) itemView.getTag();
                if (node.getNodeId() == itemNode.getNodeId()) {
                    ThemeStyler.setSelected(itemView, itemTV, itemIMGView, itemDisTV);
                    itemView.setSelected(true);
                    itemNode.setIscheck(true);
                    itemTV.setSelected(true);
                    selectedSubSpec = itemNode;
                    selectedSpecIndex = i;
                } else {
                    ThemeStyler.setUnselected(itemView, itemTV, itemIMGView, itemDisTV);
                    itemTV.setSelected(false);
                    itemView.setSelected(false);
                    itemNode.setIscheck(false);
                }
            }
            notifyLabelAdapter();
            refreshPrices();
        }
    }
}
