/*
 * Runs a takeaway product detail page. It reads shop and product ids from its arguments, requests
 * the product detail, and on success fills the image banner, prices, specification pickers, add-on
 * options, label list, set-meal list and an optional merchant card. Picking a first-level option,
 * a second-level option or an add-on leads to recalcPrice, which recomputes both prices and calls
 * refreshCartState to find the matching row in the local cart database and set the quantity
 * control. addToCart and removeFromCart write through saveToCart and then post EventBus update
 * events. Incoming EventBus events and a local order-success broadcast keep the count, the cart
 * and the sales figure in step.
 */
package app.navigation;

import adapter.LabelAdapter;
import adapter.SetMealAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.AutoScrollBanner3;
import app.binding.ProductDetailBinding;
import app.binding.ShopCommodityItemBinding;
import app.config.AppConfig;
import app.event.VisibleFlag;
import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.strings.OrderToasts;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.RecentTimestampChecker;
import app.util.SkinTheme;
import app.util.TakeAwayTextMeasure;
import app.util.TakeAwayUtils;
import app.util.TakeawayTimeUtils;
import app.util.AppToast;
import app.util.IntentNavigator;
import app.util.LocationUtils;
import app.util.ShopCartViews;
import app.util.ThemeStyler;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.analytics.CartHelper;
import app.analytics.ShopCartHelper;
import app.analytics.ShopCartHelper2;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.UniTakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.find.FindElviZoEntity;
import com.talsara.wodeshaoyang.data.find.FindElviZoNodeEntity;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayAdditionalAttributes;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayLabel;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayProdDetailBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEvent;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;
import com.talsara.wodeshaoyang.view.ExpandFlowLayout;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖商品详情
 */
public class ProductDetailFragment extends BaseBindingFragment {

    /**
     * Both are set by orderSuccessReceiver after a paid order; onResume reads them together, adds
     * the ordered units to sales once, then resets them to empty and false.
     */
    public String pendingShopId;
    public boolean pendingClear;
    /**
     * Filled by readArguments. prodId is compared with equals in onShopCartEvent, so it must be
     * non-null once arguments are read.
     */
    public String shopId;
    public String prodId;
    /**
     * Assigned only on a successful response in dispatchNetResponse. addToCart, removeFromCart,
     * syncCartCount and getSelAttrEntity dereference it, so they assume the detail has loaded.
     */
    public UniTakeAwayProdDetailBean prodDetailBean;
    /**
     * Quantity in the local cart for the current specification, add-on and label combination. It
     * is reloaded from the database in refreshCartState, changed by addToCart and removeFromCart,
     * and overwritten by SHOP_CAR_NUMBER events.
     */
    public int cartCount;
    public ProductDetailBinding binding;

    public View rootView;

    // ===============================请求数据的字段======================

    public BatteryGoodsEntity battery;

    // ===============================请求数据的字段结束======================


    public boolean showMerchant;// 是否显示商家信息
    /**
     * Set by onLoginEvent and cleared as soon as a detail response arrives, on both the success
     * and the error path.
     */
    public boolean reloadOnLogin; // 登录后重新加载时使用当前 shopId 请求

    public UniTakeAwayOutShopBean outShop;

    /**
     * Image loader used only to show the merchant avatar on the merchant card.
     */
    public ImageLoader appConfig = ImageLoader.getInstance();
    /**
     * oneAttrNodes holds the first-level options built by initElviZoNodeList. twoAttrNodes is not
     * filled here: OneAttrClickListener points it at the child list stored in attrNodeMap for the
     * chosen option, so it may be empty or null.
     */
    public List<FindElviZoNodeEntity> oneAttrNodes = new ArrayList<>();
    public List<FindElviZoNodeEntity> twoAttrNodes = new ArrayList<>();
    /**
     * Maps "parentId_nodeId" of each first-level option to its second-level options. An option
     * with no second level maps to an empty list.
     */
    public Map<String, List<FindElviZoNodeEntity>> attrNodeMap = new HashMap<>();
    /**
     * Add-on options currently checked, in the order they were clicked until buildAttrIds sorts
     * the list in place. recalcPrice adds each entry's price to both prices.
     */
    public List<FindElviZoNodeEntity> selectedAttrs;
    /**
     * Current first- and second-level choices, set only by the click listeners. They feed
     * recalcPrice and refreshCartState.
     */
    public FindElviZoNodeEntity selOneAttr, selTwoAttr;
    /**
     * extAttrs holds add-on options rebuilt from the server's extra attributes. extLabels and
     * extAdapterData both receive the same label objects; the adapter list is handed to
     * LabelAdapter, while extLabels is read to build the label key and label JSON.
     */
    public List<FindElviZoNodeEntity> extAttrs = new ArrayList<>();
    public List<UniTakeAwayLabel> extLabels = new ArrayList<>();
    public List<UniTakeAwayLabel> extAdapterData = new ArrayList<>();
    public LabelAdapter extAdapter;
    /**
     * Unit prices for the current selection. saveToCart stores salePrice, and the discount paths
     * use originalPrice minus salePrice as the per-unit discount.
     */
    public double originalPrice, salePrice;
    /**
     * Ids of the checked add-ons joined by "&" in ascending numeric order, or "&" alone when none
     * are checked. It is part of the key used for cart lookups and writes.
     */
    public StringBuilder attrIds;
    public String labelNames;
    public StringBuilder labelIds;
    /**
     * prepareLoad sets it from showMerchant, onLoginEvent forces it to true, and displayData
     * replaces it with the result of syncCartWithItems.
     */
    public boolean useLocalCart;//标记是否使用本地购物车中的数据并成功同步
    /**
     * Position of the last chosen second-level option. showTwoAttrs clicks that position again
     * after the first-level choice changes, and falls back to 0 when the new list is shorter.
     */
    public int selAttrIndex = 0;

    /**
     * Replaced each time displayProduct receives images; the old instance is stopped first.
     * onPause and onResume stop and restart auto play.
     */
    public AutoScrollBanner3 bannerHelper;

    /**
     * Starts with an empty add-on selection; the other lists are created by their field
     * initializers.
     */
    public ProductDetailFragment() {
        selectedAttrs = new ArrayList<>();
    }

    /**
     * Builds a page that shows the merchant card. No shop bean or battery entity is passed, and
     * the request later sends the real shop id.
     */
    public static ProductDetailFragment newInstanceShowMerchant(Context context, String shopId, String prodId) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("shopid", shopId);
        arguments.putString("prodid", prodId);
        arguments.putBoolean("showmerchant", true);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Builds a page without the merchant card. The request then sends an empty shop id, and the
     * given shop bean replaces the one in the response. The battery entity is stored only when
     * non-null.
     */
    public static ProductDetailFragment newInstance(Context context, String shopId, String prodId, UniTakeAwayOutShopBean outShop, BatteryGoodsEntity battery) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("shopid", shopId);
        arguments.putString("prodid", prodId);
        arguments.putBoolean("showmerchant", false);
        arguments.putSerializable("merchant", outShop);
        if (battery != null) {
            arguments.putSerializable("takeaway_battery", battery);
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Lets the caller choose whether the merchant card is shown. The shop bean is always stored,
     * but displayData applies it only when showMerchant is false.
     */
    public static ProductDetailFragment newInstanceWithFlag(Context context, String shopId, String prodId, UniTakeAwayOutShopBean outShop, boolean showMerchant, BatteryGoodsEntity battery) {

        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("shopid", shopId);
        arguments.putString("prodid", prodId);
        arguments.putSerializable("merchant", outShop);
        arguments.putBoolean("showmerchant", showMerchant);
        if (battery != null) {
            arguments.putSerializable("takeaway_battery", battery);
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Starts loading the detail. When useLocalCart is set, every cart row stored for this shop is
     * converted to a JSON array and sent with the request; otherwise the array stays null.
     * dispatchNetResponse handles the reply under case 5653.
     */
    private void requestProdDetail() {
        binding.loadview.showLoading();
        JSONArray array = null;
        //如果使用了本地购物车重新登录时需要重新同步一次
        if (useLocalCart) {
            UniTakeawayShopcartDB db = UniTakeawayShopcartDB.getInstance(mContext);
            List<UniTakeAwayShopCartEntity750> dbList = db.queryAll(shopId);
            array = ShopCartHelper2.toShopCartJsonArray(dbList);
            // The flag stays true only if the conversion produced an array, so an empty or
            // unconvertible cart switches syncing off for this load.
            if (array != null) {
                useLocalCart = true;
            } else {
                useLocalCart = false;
            }
        }
        // Without the merchant card an empty shop id is sent. requestOutShopDetail swaps in
        // this.shopId only while reloadOnLogin is set.
        if (!showMerchant) requestOutShopDetail(this, "", prodId, array);
        else requestOutShopDetail(this, shopId, prodId, array);
    }

    @Override
    public void dispatchNetResponse(String responeId, int what, String s, Object o) {
        switch (what) {
            case 5653:
                binding.loadview.hideLoading();
                reloadOnLogin = false;
                if ("500".equals(responeId)) {//请求正常
                    prodDetailBean = (UniTakeAwayProdDetailBean) o;
                    //未使用本地购物车时缓存详情数据
                    if (!useLocalCart) {
                        // The detail is cached under shop and product id only when this load did
                        // not sync the local cart.
                        TakeAwayUtils.cacheProductDetail(shopId, prodId, prodDetailBean);
                    }
                    displayData(prodDetailBean);
                    // Posts the whole bean on EventBus for any subscriber, after the page has been
                    // filled.
                    EventBus.getDefault().post(prodDetailBean);
                } else {
                    if (o != null) {
                        binding.loadview.showError(o.toString());
                    } else {
                        binding.loadview.showError("加载失败");
                    }
                }
        }
    }

    /**
     * The order matters. The cart is synced first, then the specification lists, add-ons and
     * labels are rebuilt, because displayProduct calls showAttrLists, which reads them and clicks
     * the default options. Those clicks run recalcPrice and refreshCartState. The shop bean is
     * attached before the merchant card is drawn, and refreshCartState runs once more at the end
     * for products that have no options to click. A null bean shows the empty state instead.
     */
    private void displayData(UniTakeAwayProdDetailBean prodDetailBean) {
        if (prodDetailBean != null) {
            binding.loadview.hideLoading();
            //需要同步数据到服务器
            useLocalCart = ShopCartHelper2.syncCartWithItems(mContext, shopId, prodDetailBean.getTakeAwayProdShopcarItems(), useLocalCart);
            initElviZoNodeList(prodDetailBean.getProdDetail().getAttrList());
            setExtAttrs(prodDetailBean.getProdDetail().getExtEndAttr());
            setExtLabels(prodDetailBean.getProdDetail().getExtEndLabel());
            List<FindElviZoEntity> attrList = prodDetailBean.getProdDetail().getAttrList();
            List<UniTakeAwayAdditionalAttributes> extEndAttr = prodDetailBean.getProdDetail().getExtEndAttr();
            List<UniTakeAwayLabel> extEndLabel = prodDetailBean.getProdDetail().getExtEndLabel();
            if (attrList != null) {
                for (FindElviZoEntity entity : attrList) {
                    Logger.logError("1=========displayData==========" + entity.getOneName());
                }
            }
            if (extEndAttr != null) {
                for (UniTakeAwayAdditionalAttributes entity : extEndAttr) {
                    Logger.logError("2=========displayData==========" + entity.getN());
                }
            }
            if (extEndLabel != null) {
                for (UniTakeAwayLabel entity : extEndLabel) {
                    Logger.logError("3=========displayData==========" + entity.getN());
                }
            }

            showPackages();
            displayProduct(prodDetailBean.getProdDetail());
            // The shop bean from the arguments wins over the server's copy only on the page
            // without the merchant card.
            if (outShop != null && !showMerchant) {
                prodDetailBean.setOutShop(outShop);
            }
            displayOutShop(prodDetailBean.getOutShop());
            // Covers products with no first-level options, where no default click has set
            // cartCount or the quantity control yet.
            refreshCartState();
            // When both pbshow and k are 0 and the host is UniTakeAwayProductDetailActivity, that
            // activity's cart button and bottom menu are hidden and its notice text is shown.
            if (prodDetailBean.getProdDetail().getPbshow() == 0 && prodDetailBean.getProdDetail().getK() == 0) {
                if (getActivity() instanceof UniTakeAwayProductDetailActivity) {
                    ((UniTakeAwayProductDetailActivity) getActivity()).getViewBinding().bottomBinding.takeawayShopmenuBottommenuShopcartBtn.setVisibility(View.GONE);
                    ((UniTakeAwayProductDetailActivity) getActivity()).getViewBinding().takeawayNotBottomTv.setVisibility(View.VISIBLE);
                    ((UniTakeAwayProductDetailActivity) getActivity()).getViewBinding().bottomMenu.setVisibility(View.GONE);
                }
            }
            // Hides the quantity controls when the shop is closed at this moment.
            if (TakeawayTimeUtils.isShopClosedNow(prodDetailBean.getOutShop())) {
                binding.takeawayOperateView.setVisibility(View.GONE);
            }
        } else {
            binding.loadview.showEmpty();
        }

    }

    /**
     * Always drops the previous add-on selection. When extEndAttr is null it returns before
     * clearing, so extAttrs keeps its previous contents. Each server attribute is copied into a
     * node entity: i becomes the id, n the name and m the price.
     */
    private void setExtAttrs(List<UniTakeAwayAdditionalAttributes> extEndAttr) {
        selectedAttrs.clear();
        if (extEndAttr == null) return;
        extAttrs.clear();
        FindElviZoNodeEntity entity;
        for (UniTakeAwayAdditionalAttributes attribute : extEndAttr) {
            entity = new FindElviZoNodeEntity();
            entity.setNodeId(attribute.getI());
            entity.setNodeName(attribute.getN());
            entity.setPrice(attribute.getM());
            extAttrs.add(entity);
        }
    }

    /**
     * A null list returns early and leaves both label lists as they were. Otherwise both are
     * refilled with the same label objects, so selection state set through the adapter is visible
     * when extLabels is read.
     */
    private void setExtLabels(List<UniTakeAwayLabel> extEndLabel) {
        if (extEndLabel == null) return;
        extLabels.clear();
        extLabels.addAll(extEndLabel);
        extAdapterData.clear();
        extAdapterData.addAll(extEndLabel);
    }

    /**
     * Only the page with the merchant card sends local cart rows with its first request.
     */
    private void prepareLoad() {
        if (showMerchant) useLocalCart = true;
        else useLocalCart = false;
        requestProdDetail();
    }


    /**
     * Hides all three specification sections, then re-shows only those with data.
     * showOneAttr1ListView clicks the first option, and that click already fills twoAttrNodes with
     * its children. The check below therefore sees the second-level list that belongs to the
     * default choice.
     */
    private void showAttrLists() {
        binding.takeawayProductAttrs1Main.setVisibility(View.GONE);
        binding.takeawayProductAttrs2Main.setVisibility(View.GONE);
        binding.takeawayProductAttrsMain.setVisibility(View.GONE);
        if (oneAttrNodes != null && !oneAttrNodes.isEmpty()) {
            binding.takeawayProductAttrsMain.setVisibility(View.VISIBLE);
            binding.takeawayProductAttrs1Main.setVisibility(View.VISIBLE);
            // The section title is the parent name of the first option. initElviZoNodeList gives
            // every option in the list the same parent.
            binding.takeawayProductAttrs1Title.setText(oneAttrNodes.get(0).getNodeParentName());
            showOneAttr1ListView(binding.takeawayProductAttrs1Fl);
            //第一列默认选中第一个
            if (twoAttrNodes != null && !twoAttrNodes.isEmpty()) {
                // The second-level section title comes from the parent name of its first option.
                // All options in that list share the same parent because initElviZoNodeList groups
                // them that way.
                binding.takeawayProductAttrs2Main.setVisibility(View.VISIBLE);
                binding.takeawayProductAttrs2Title.setText(twoAttrNodes.get(0).getNodeParentName());
                showTwoAttrs(binding.takeawayProductAttrs2Fl);
            }
        }
        showExtAttrs();
        initExtAdapter();
    }

    /*展示附加属性*/
    private void showExtAttrs() {
        // Draws the add-on section only when there is at least one add-on. It also makes the
        // shared specification container visible, since showAttrLists may have left it hidden.
        if (extAttrs == null || extAttrs.isEmpty()) return;
        showAddOnAttrs(binding.takeawayProductAdditionalAttributesFl);
        binding.takeawayProductAttrsMain.setVisibility(View.VISIBLE);
    }


    // 刷新附加标签
    private void refreshExtAdapter() {
        //标签刷新
        if (extLabels != null && !extLabels.isEmpty()) {
            // Called after every first- or second-level click, so a change of specification clears
            // the chosen labels. Nothing happens when there are no labels or no adapter yet.
            if (extAdapter != null) extAdapter.clearSelection();
        }
    }

    /**
     * Builds the full cart key for the current selection. Parent and node ids of both levels are
     * used, or empty strings when a level has no choice. buildAttrIds supplies the add-on ids and
     * rewrites attrJson. The label key and label JSON come from extLabels. The database row
     * matching all of these gives cartCount, or 0 when no row exists, and the quantity control is
     * updated.
     */
    private void refreshCartState() {
        //判断该商品是否在购物车中
        String oneId = "", twoId = "";
        String pOneId = "", pTwoId = "";
        if (selOneAttr != null) {
            pOneId = selOneAttr.getNodeParentId();
            oneId = selOneAttr.getNodeId();
        }
        if (selTwoAttr != null) {
            pTwoId = selTwoAttr.getNodeParentId();
            twoId = selTwoAttr.getNodeId();
        }
        attrIds = buildAttrIds();
        labelIds = ShopCartHelper2.buildLabelKey(extLabels);
        labelNames = ShopCartHelper2.labelsToJson(extLabels);
        UniTakeawayShopcartDB db = UniTakeawayShopcartDB.getInstance(mContext);
        UniTakeAwayShopCartEntity750 scEntity = db.queryObjSpecificationNew(shopId, prodId, pOneId, oneId, pTwoId, twoId, attrIds.toString(), labelIds.toString(), labelNames);
        if (scEntity != null) {// 有这个商品
            cartCount = scEntity.getShopCarCount();
        } else {//购物车里面没有该数据
            cartCount = 0;
        }
        updateCartButton(cartCount);
    }

    /**
     * Adds the currency symbol to an already formatted amount.
     */
    private String formatPrice(String price) {
        return PriceFormatter.withCurrency(price);
    }

    // 商家信息
    private void displayOutShop(UniTakeAwayOutShopBean shop) {
        // The tip and confirm parts of the host activity's bottom menu are switched by whether the
        // shop is closed. This reads the shop in prodDetailBean rather than the parameter; after
        // displayData they are the same object. The merchant card below is filled only when the
        // shop exists, has a name and the page shows the merchant card.
        if (getActivity() instanceof UniTakeAwayProductDetailActivity) {
            if (TakeawayTimeUtils.isShopClosed(prodDetailBean.getOutShop())) {
                ((UniTakeAwayProductDetailActivity) getActivity()).getViewBinding().bottomBinding.takeawayShopmenuBottommenuTip.setVisibility(View.VISIBLE);
                ((UniTakeAwayProductDetailActivity) getActivity()).getViewBinding().bottomBinding.takeawayShopmenuBottommenuOk.setVisibility(View.GONE);
            } else {
                ((UniTakeAwayProductDetailActivity) getActivity()).getViewBinding().bottomBinding.takeawayShopmenuBottommenuTip.setVisibility(View.GONE);
                ((UniTakeAwayProductDetailActivity) getActivity()).getViewBinding().bottomBinding.takeawayShopmenuBottommenuOk.setVisibility(View.VISIBLE);
            }
        }
        if (shop != null && !TextTimeUtils.isEmptyOrNull(shop.name) && showMerchant) {
            if (!TextTimeUtils.isEmptyOrNull(shop.review)) {
                binding.store.commentShopText.setText(shop.review);
                binding.store.commentShopText.setVisibility(View.VISIBLE);
            } else {
                binding.store.commentShopText.setVisibility(View.GONE);
            }
            binding.store.closedText.setVisibility(View.GONE);
            // isClose equal to 1 shows the grey paused notice. Otherwise a non-empty stips shows a
            // green booking-time hint, and with neither the label is hidden.
            if (shop.isClose == 1) {
                binding.store.closedText.setVisibility(View.VISIBLE);
                binding.store.closedText.setText("暂停营业");
                binding.store.closedText.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            } else if (!TextTimeUtils.isEmptyOrNull(shop.stips)) {
                binding.store.closedText.setBackgroundColor(Color.parseColor("#22AC38"));
                binding.store.closedText.setVisibility(View.VISIBLE);
                binding.store.closedText.setText(mContext.getString(R.string.takeaway_destine_time_hint, shop.stips));
            } else {
                binding.store.closedText.setVisibility(View.GONE);
            }
            binding.takeawayMerchantMain.setVisibility(View.VISIBLE);
            appConfig.displayImage(binding.store.commodityHeadIcon, shop.picture);
            binding.store.commodityNameText.setText(shop.name);
            binding.store.sendTimeText.setText(shop.transit_time + "分钟");
            LocationUtils.getInstance();
            // The stored score is halved before formatting, so 9.0 is passed on as 4.5. A score of
            // exactly 0 shows the no-rating text with the empty star.
            if (shop.score != 0.0f) {
                binding.store.takeawayLevelText.setText(NumberFormats.formatScore(shop.score / 2.0f) + "分");
                binding.store.takeawayLevelText.setTextColor(Color.parseColor("#EE7D34"));
                binding.store.takeawayLevelIcon.setImageDrawable(mContext.getDrawable(R.mipmap.takeaway_level_star));
            } else {
                binding.store.takeawayLevelText.setText("无评分");
                binding.store.takeawayLevelIcon.setImageDrawable(mContext.getDrawable(R.mipmap.takeaway_level_star_no));
                binding.store.takeawayLevelText.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            }
            HomeResultBean result = BaseApplication.getInstance().getHomeResult();
            // sale_cnt_flag from the home configuration selects the monthly label (1) or the
            // quarterly label (2); anything else, or missing configuration, uses the plain sales
            // label.
            if (result != null && result.getAbout() != null && result.getAbout().sale_cnt_flag == 1) {
                binding.store.salesNumberText.setText("月销 " + shop.sale_count);
            } else if (result != null && result.getAbout() != null && result.getAbout().sale_cnt_flag == 2) {
                binding.store.salesNumberText.setText("季销 " + shop.sale_count);
            } else {
                binding.store.salesNumberText.setText("销量 " + shop.sale_count);
            }
            // Builds the line with the minimum order and delivery fee. The minimum is added when
            // least_money is 0 or more. The fee is the base fee minus shippingCut and never goes
            // below 0: a base fee of 5 with a cut of 6 becomes 0.
            StringBuffer buf = new StringBuffer();
            if (shop.least_money >= 0) {
                buf.append("起送");
                buf.append(formatPrice(NumberFormats.formatDisplayPrice("" + shop.least_money)));
                buf.append(" ");
            }
            double shippingFee = ShopCartHelper2.getBaseShippingFee(shop, null);
            double shippingCut = shop.shippingCut;
            if (shippingCut > 0) {
                shippingFee = NumberFormats.subtract3(shippingFee, shippingCut);
                if (shippingFee <= 0) {
                    shippingFee = 0;
                }
            }
            binding.store.originalPriceText.setVisibility(View.GONE);
            String sendLabel;
            // buildCode 769 uses the service label instead of the delivery label. The same label
            // starts both the free text and the priced text.
            if (AppConfig.buildCode == 769) {
                sendLabel = "服务";
            } else {
                sendLabel = "配送";
            }
            String freeText = sendLabel + PriceFormatter.currencySymbol() + "0起";
            // With a zero fee the appended text is exactly freeText, so highlightText marks it in
            // the line; with a real fee freeText does not appear in the line.
            if (shippingFee == 0) {
                buf.append(freeText);
            } else {
                buf.append(sendLabel);
                buf.append(PriceFormatter.currencySymbol());
                buf.append(NumberFormats.formatDisplayPrice("" + shippingFee));
                buf.append("起");
            }
            binding.store.typeFlagText.setText(app.forum.video.ForumUtils.highlightText(buf.toString(), freeText));
            if (shop.send_flag == 0) {
                binding.store.sendTypeFlagIcon.setVisibility(View.VISIBLE);
            } else {
                binding.store.sendTypeFlagIcon.setVisibility(View.GONE);
            }
            if (RecentTimestampChecker.isRecent(shop.created)) {
                binding.store.newStoreOpenIcon.setVisibility(View.VISIBLE);
            } else {
                binding.store.newStoreOpenIcon.setVisibility(View.GONE);
            }
            // The tag row and arrow start hidden. addFlagViews makes the row visible again as soon
            // as it adds any tag, while the arrow stays hidden even though its image is still kept
            // in step with isExpand.
            binding.store.takeawaySpecLayout.setVisibility(View.GONE);
            binding.store.takeawaySpecArrowIcon.setVisibility(View.GONE);
            if (shop.isExpand) {
                binding.store.takeawaySpecArrowIcon.setImageResource(R.mipmap.takeaway_list_special_up2);
            } else {
                binding.store.takeawaySpecArrowIcon.setImageResource(R.mipmap.takeaway_list_special_down2);
            }
            binding.store.flagFlowLayout.setExpand(shop.isExpand);
            binding.store.takeawaySpecLayout.setTag(shop);
            // 收起时可显示的标签数
            int visibleCount = TakeAwayTextMeasure.countVisibleFlags(mContext, shop.activities, shop.sendType, shop.invoice, binding.store.takeawaySpecArrowIcon);
            // Collapsed, only the first visibleCount activities are drawn. Expanded, all
            // activities are drawn. Pick-up and invoice tags are added after them in both cases.
            if (!shop.isExpand) {
                ShopCommodityItemBinding info = binding.store;
                addFlagViews(info.flagFlowLayout, info.takeawaySpecLayout, shop, visibleCount);
            } else {
                List<UniTakeAwaySpecialEntity> activities = shop.activities;
                int count = activities != null && activities.size() > 0 ? shop.activities.size() : 0;
                ShopCommodityItemBinding info = binding.store;
                addFlagViews(info.flagFlowLayout, info.takeawaySpecLayout, shop, count);
            }
            // Each tap reads the layout's own expand state, flips it and redraws the tags with the
            // shop and visibleCount captured when the card was filled.
            binding.store.takeawaySpecLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean expand = !binding.store.flagFlowLayout.isExpand();
                    binding.store.flagFlowLayout.setExpand(expand);
                    if (!expand) {
                        addFlagViews(binding.store.flagFlowLayout, binding.store.takeawaySpecLayout, shop, visibleCount);
                    } else {
                        List<UniTakeAwaySpecialEntity> activities = shop.activities;
                        int count = activities != null && activities.size() > 0 ? shop.activities.size() : 0;
                        addFlagViews(binding.store.flagFlowLayout, binding.store.takeawaySpecLayout, shop, count);
                    }
                    if (expand) {
                        binding.store.takeawaySpecArrowIcon.setImageResource(R.mipmap.takeaway_list_special_up2);
                    } else {
                        binding.store.takeawaySpecArrowIcon.setImageResource(R.mipmap.takeaway_list_special_down2);
                    }
                }
            });
            // When the card has no tags, no review, no closed notice and no score text, the closed
            // label is made INVISIBLE rather than GONE, because an INVISIBLE view still takes up
            // its space in the layout.
            ViewGroup tagsFl = binding.store.flagFlowLayout;
            if (tagsFl != null && tagsFl.getChildCount() <= 0 && binding.store.commentShopText.getVisibility() == View.GONE
                    && binding.store.closedText.getVisibility() == View.GONE && binding.store.takeawayScoreText.getVisibility() == View.GONE) {
                binding.store.closedText.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.takeawayMerchantMain.setVisibility(View.GONE);
        }
    }


    // 商家活动、自提、发票标签
    private void addFlagViews(ExpandFlowLayout expandTagsFl, RelativeLayout takeawayInfoRl, UniTakeAwayOutShopBean outShop, int length) {
        // Redraws every merchant tag from scratch. The activity loop reads the first length
        // activities, so length must not exceed the list size. It is skipped entirely when the
        // list is null or empty. Type 12 adds an image tag at the front, type -1 adds an
        // image-and-text tag, and every other type adds a red text tag. Any tag added makes the
        // tag row visible.
        expandTagsFl.removeAllViews();
        List<UniTakeAwaySpecialEntity> listActivities = outShop.activities;
        if (listActivities != null && listActivities.size() > 0) {
            int color = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
            for (int i = 0; i < length; i++) {
                UniTakeAwaySpecialEntity entity = outShop.activities.get(i);
                takeawayInfoRl.setVisibility(View.VISIBLE);
                if (entity.type == 12) {
                    View defFlag = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                    expandTagsFl.addView(defFlag, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else if (entity.type == -1) {
                    View typetxtFlag = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_img_txt_layout, null);
                    TextView tvTitle = typetxtFlag.findViewById(R.id.tv_txt);
                    tvTitle.setText(entity.title);
                    expandTagsFl.addView(typetxtFlag, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    View titleFlag = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                    TextView tvTitle = titleFlag.findViewById(R.id.tv_host_searchname);
                    tvTitle.setText(entity.title);
                    tvTitle.setBackground(DrawableFactory.createDefaultDrawable(mContext, color));
                    tvTitle.setTextColor(color);
                    expandTagsFl.addView(titleFlag, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }

        //自提
        if (outShop.sendType == 1 || outShop.sendType == 2) {
            // sendType 1 or 2 adds the orange self-pickup tag. It does not count against length.
            takeawayInfoRl.setVisibility(View.VISIBLE);
            int colorOrg = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
            View zitiFlag = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView tvTitle = zitiFlag.findViewById(R.id.tv_host_searchname);
            tvTitle.setText("支持自提");
            tvTitle.setBackground(DrawableFactory.createDefaultDrawable(mContext, colorOrg));
            tvTitle.setTextColor(colorOrg);
            expandTagsFl.addView(zitiFlag, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        //发票
        if (outShop.invoice == 1) {
            // invoice equal to 1 adds the orange invoice tag, also outside the length limit.
            takeawayInfoRl.setVisibility(View.VISIBLE);
            int colorInvoice = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
            View invoiceFlag = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView tvTitle = invoiceFlag.findViewById(R.id.tv_host_searchname);
            tvTitle.setText("开发票");
            tvTitle.setBackground(DrawableFactory.createDefaultDrawable(mContext, colorInvoice));
            tvTitle.setTextColor(colorInvoice);
            expandTagsFl.addView(invoiceFlag, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * buildCode 377 shows the bare title. Otherwise a space follows the title, and on the merchant
     * page a placeholder is appended and covered by a centered icon. For a four-character title
     * the placeholder starts at index 5, and the span covers 5 to 15.
     */
    private void setTitleText(String title, TextView para) {
        StringBuffer buf = new StringBuffer();
        buf.setLength(0);
        buf.append(title);
        buf.append(" ");
        if (AppConfig.buildCode == 377) {
            para.setText(title);
            return;
        }
        SpannableString span = null;
        if (showMerchant) {
            buf.append("[takeaway]");
            span = new SpannableString(buf);
            int where = buf.indexOf("[takeaway]");
            int where2 = where + "[takeaway]".length();

            int txtSize = (int) para.getTextSize();
            Drawable bmp = mContext.getDrawable(R.mipmap.business_12);
            // The icon is sized to a square as wide and high as the title text, so it lines up
            // with the characters.
            bmp.setBounds(0, 0, txtSize, txtSize);

            CenteredImageSpan taSpan = new CenteredImageSpan(bmp);

            if (where >= 0) span.setSpan(taSpan, where, where2, 1);
        } else {
            span = new SpannableString(buf);
        }
        para.setText(span);

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProductDetailBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        // Registration is guarded because the view can be inflated again. onDestroyView and
        // onDestroy both remove it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /**
     * Reads shopId, prodId, showMerchant, the shop bean and the battery entity. prepareLoad in
     * initWidget depends on these fields, so this must run before initWidget.
     */
    @Override
    public void initData() {
        super.initData();
        readArguments();


    }


    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        // Builds the backgrounds for the buttons. The minus button is a transparent oval with a
        // 0.5dp grey border, the plus button an oval filled with the primary color, and the
        // add-to-cart button a 25dp rounded shape in the theme color.
        int bgColorWhile = mContext.getResources().getColor(R.color.transparent);
        int borderColorLightGrey = mContext.getResources().getColor(R.color.gray_c4);
        int strokeWidthLine = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);
        Drawable cnDrawable = DrawableFactory.createOvalDrawable(bgColorWhile, strokeWidthLine, borderColorLightGrey, 0, 0);
        binding.takeawayShopmenuListcontentReduceLayout.setBackgroundDrawable(cnDrawable);

        int screenColor1 = SkinTheme.getInstance().getPrimaryColor();

        Drawable addDrawable = DrawableFactory.createOvalDrawable(screenColor1, 0, screenColor1, 0, 0);
        binding.takeawayShopmenuListcontentAddLayout.setBackgroundDrawable(addDrawable);

        int radius = NavigationBarUtils.dpToPx(mContext, 25f);
        int screenColor = SkinTheme.getInstance().getThemeColor();
        float radiusF = radius;

        GradientDrawable addBtnDrawable = DrawableFactory.createRoundDrawable(screenColor, 0, 0, 0, 0, radiusF, radiusF, radiusF, radiusF);

        binding.takeawayProddetailShopnumberAddBtn.setBackgroundDrawable(addBtnDrawable);

        // The receiver is registered before loading so that an order success during the request is
        // still handled. The image area is sized before the banner is created, and then the first
        // request starts.
        registerReceiver();
        initLayout();
        prepareLoad();

        binding.bodyLay.setOnScrollChangeListener(new ScrollChangeListener());
        binding.takeawayProddetailShopnumberReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFromCart();
            }
        });

        binding.takeawayMerchantMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShop();
            }
        });
        binding.takeawayProddetailShopnumberAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToCart(view);
            }
        });
        binding.takeawayProddetailShopnumberAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToCart(view);
            }
        });
    }


    /**
     * 加入购物车动画
     */
    public void playCartAnim(View view, View badgeView, ViewGroup loyMain, long duration) {
        // Passes the tapped view, the content layout and the bottom cart icon to the shared
        // animation, with a callback that posts SHOP_CART_ANIM. badgeView is not passed on.
        ShopCartViews.animateAddToCart(
                mContext,
                view,
                duration,
                loyMain,
                binding.cart.takeawayShopmenuBottommenuShopcart,
                v -> EventBus.getDefault().post(new UniTakeAwayShopCartEvent(UniTakeAwayShopCartEvent.EventType.SHOP_CART_ANIM))
        );
    }

    private void initLayout() {
        binding.takeawayProddetailPriceLabel.setText(PriceFormatter.currencySymbol());
        // Sets the image area height to the screen width, which makes the banner square.
        ViewGroup.LayoutParams lp = binding.takeawayProdDetailImgLayout.getLayoutParams();
        lp.height = NavigationBarUtils.getScreenWidth(mContext);
    }


    /*读取参数*/
    private void readArguments() {
        // Every factory method writes both ids and the flag. The battery entity is null when it
        // was not supplied.
        shopId = getArguments().getString("shopid");
        prodId = getArguments().getString("prodid");
        battery = (BatteryGoodsEntity) getArguments().getSerializable("takeaway_battery");
        showMerchant = getArguments().getBoolean("showmerchant");
        outShop = (UniTakeAwayOutShopBean) getArguments().getSerializable("merchant");
    }


    /**
     * Normally sends the shop id given by the caller. During a reload after login it always sends
     * this.shopId, so the page without the merchant card also sends the real shop after login.
     */
    private void requestOutShopDetail(BaseFragment context, String shopId, String prodId, JSONArray array) {
        String dataShopId = shopId;
        if (reloadOnLogin) {//登录后重新加载时使用当前的 shopId
            dataShopId = this.shopId;
        }
        UniTakeAwayRequestHelper.outShopDetailAct(context, dataShopId, prodId, array);
    }


    @Override
    public void LoadingFarlureClickCallBack() {
    }


    /**
     * The checks run in order. A closed shop returns silently. Sold out (o equal to 0) shows a
     * toast. Zero stock with pbshow 0 shows the stock toast. Each level that has options must have
     * a checked one, or the select-attribute toast is shown. Only then is the new count worked
     * out, saved, animated and announced with an UPDATE event.
     */
    public void addToCart(View view) {

        if (TakeawayTimeUtils.isShopClosed(prodDetailBean.getOutShop())) return;

        if (prodDetailBean != null && prodDetailBean.getProdDetail().getO() == 0) {
            AppToast.showShort(mContext, OrderToasts.goodsSoldOut());
            return;
        }
        if (prodDetailBean != null && prodDetailBean.getProdDetail().getK() == 0) {
            if (prodDetailBean.getProdDetail().getPbshow() == 0) {
                AppToast.showShort(mContext, OrderToasts.stockExceeded(prodDetailBean.getProdDetail().getN(), prodDetailBean.getProdDetail().getK()));
                return;
            }
        }

        // The first checked entry is the selected option. Single selection in the click listeners
        // means at most one is normally checked.
        FindElviZoNodeEntity oneAttr = null;
        if (oneAttrNodes != null && !oneAttrNodes.isEmpty()) {
            String oneAttrId = null;
            for (FindElviZoNodeEntity attr : oneAttrNodes) {
                if (attr.ischeck()) {
                    oneAttr = attr;
                    oneAttrId = attr.getNodeId();
                    break;
                }
            }
            if (TextTimeUtils.isEmptyOrNull(oneAttrId)) {
                AppToast.showShort(mContext, OrderToasts.selectAttribute());
                return;
            }
        }

        FindElviZoNodeEntity twoAttr = null;
        if (twoAttrNodes != null && !twoAttrNodes.isEmpty()) {
            String twoId = null;
            for (FindElviZoNodeEntity attr : twoAttrNodes) {
                if (attr.ischeck()) {
                    twoAttr = attr;
                    twoId = attr.getNodeId();
                    break;
                }
            }
            if (TextTimeUtils.isEmptyOrNull(twoId)) {
                AppToast.showShort(mContext, OrderToasts.selectAttribute());
                return;
            }
        }
        //到了这一步属性都已选好，可以加入购物车了
        int discountNum = prodDetailBean.getProdDetail().getLn();
        // The label key is rebuilt from extLabels here because labels can change through the
        // adapter without a cart refresh. discountNum starts at the product's ln value.
        labelIds = ShopCartHelper2.buildLabelKey(extLabels);
        labelNames = ShopCartHelper2.labelsToJson(extLabels);
        //判断是否可以打折
        if (ShopCartHelper2.isDiscountProduct(prodDetailBean.getProdDetail(), oneAttr, twoAttr)) {
            // The per-unit discount is original minus sale price. computeDiscountNumForProd checks
            // the product's discount quota for this key and one more unit: "false" cancels the
            // add, a numeric string becomes the new discountNum, and any other text keeps ln.
            double discount = NumberFormats.subtract3(originalPrice, salePrice);
            //判断该商品是否已经超过了可以优惠打折数量
            String jsnum = ShopCartHelper2.computeDiscountNumForProd(mContext, prodDetailBean.getProdDetail(), shopId, attrIds.toString(), 1, oneAttr, twoAttr, discount, labelIds.toString(), labelNames);
            if ("false".equals(jsnum)) return;
            try {
                discountNum = Integer.parseInt(jsnum);
            } catch (Exception e) {

            }
            // Only the discount path raises the count itself, by exactly one.
            ++cartCount;
        } else {
            // General products get discountNum 0. The current count is stored in the bean,
            // CartHelper.checkProdAdd decides whether adding is allowed, and the count is read
            // back from the bean. The new count is whatever the helper leaves there. A refusal
            // returns before anything is saved.
            if (ShopCartHelper2.isGeneralProduct(prodDetailBean.getProdDetail(), oneAttr, twoAttr)) {
                discountNum = 0;
            }
            prodDetailBean.getProdDetail().setShopcartCount(cartCount);
            boolean isCanAdd = CartHelper.checkProdAdd(mContext, prodDetailBean.getProdDetail());
            //重新获取购物车数量
            cartCount = prodDetailBean.getProdDetail().getShopcartCount();
            //如果不能添加那么直接退出来
            if (!isCanAdd) return;
        }
        // The button is updated and the row saved before the animation and event, so listeners of
        // the UPDATE event read the new database state.
        updateCartButton(cartCount);
        saveToCart(prodDetailBean, cartCount, salePrice, oneAttr, twoAttr, discountNum);

        playCartAnim(view, binding.cart.takeawayShopmenuBottommenuShopcartNum, binding.contentMainLayout, 500);
        //刷新界面
        UniTakeAwayShopCartEvent event = new UniTakeAwayShopCartEvent(UniTakeAwayShopCartEvent.EventType.UPDATE);
        EventBus.getDefault().post(event);

    }


    /**
     * Opens the shop page with the shop bean and its product count. It does nothing before the
     * detail has loaded.
     */
    public void openShop() {
        if (prodDetailBean != null && prodDetailBean.getOutShop() != null) {
            IntentNavigator.openTakeawayShop(mContext, prodDetailBean.getOutShop(), prodDetailBean.getOutShop().prod_count, 0);
        }
    }

    /**
     * Writes one cart row for the current selection. Labels are re-read from extLabels, but
     * attrIds and attrJson are taken as left by the last buildAttrIds call, so refreshCartState
     * must have run for the current add-on set.
     */
    private void saveToCart(UniTakeAwayProdDetailBean detailBean, int count, double salePrice, FindElviZoNodeEntity oneAttr, FindElviZoNodeEntity twoAttr, int discountNum) {
        labelIds = ShopCartHelper2.buildLabelKey(extLabels);
        labelNames = ShopCartHelper2.labelsToJson(extLabels);
        ShopCartHelper2.saveProdToCart(mContext, detailBean, count, salePrice, oneAttr, twoAttr, discountNum, originalPrice, attrJson, attrIds.toString(), labelIds.toString(), labelNames);
    }

    /**
     * Inflates a fresh option view for the first- and second-level lists.
     */
    private View getAttrView(FindElviZoNodeEntity attrEntity) {
        return LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_elvizo_grid_item, null);
    }

    /**
     * Builds one CheckBox per add-on. The title text depends on the count: with one add-on it
     * reads as optional, with several it says none, one or many may be chosen. The section is
     * hidden when there are no add-ons.
     */
    private void showAddOnAttrs(FlowLayout flowLayout) {

        flowLayout.removeAllViews();
        if (extAttrs == null || extAttrs.isEmpty()) {
            binding.takeawayProductAdditionalAttributes.setVisibility(View.GONE);
            return;
        }
        binding.takeawayProductAdditionalAttributes.setVisibility(View.VISIBLE);
        if (extAttrs.size() == 1) {
            binding.takeawayProductAdditionalAttributesTitle.setText("附加选项 (可不选)");
        } else {
            binding.takeawayProductAdditionalAttributesTitle.setText("附加选项 (不选、单选、多选均可)");
        }
        for (int i = 0; i < extAttrs.size(); i++) {
            FindElviZoNodeEntity attrEntity = extAttrs.get(i);
            //画多个选项自定义控件
            // 自定义选项按钮
            View gridView = createGridItem();
            CheckBox textCheckBox = (CheckBox) gridView.findViewById(R.id.reprot_gride_item_check_iv);
            // Minimum width is a third of the screen width minus 45dp. On a 1080px screen at
            // density 3, that is (1080 - 135) / 3 = 315px.
            textCheckBox.setMinWidth((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 45f)) / 3);
            textCheckBox.setText(attrEntity.getNodeName());
            // Boxes start unchecked, which matches the cleared selectedAttrs and the freshly
            // created add-on entities.
            textCheckBox.setChecked(false);
            textCheckBox.setTag(attrEntity);
            textCheckBox.setOnClickListener(new AddOnClickListener(flowLayout));
            ThemeStyler.applyDefaultCheckBoxStyle(textCheckBox);
            flowLayout.addView(gridView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Inflates the add-on layout, which holds the CheckBox that showAddOnAttrs and
     * AddOnClickListener look up.
     */
    private View createGridItem() {
        return LayoutInflater.from(mContext).inflate(R.layout.find_item_elvizo_grid_item, null);
    }


    /**
     * Draws the first-level options, each a third of the usable width like the add-ons. A discount
     * badge appears when discount is above -1 and the discount price is positive. It shows the
     * discount with the 折 suffix, or the member-price text for VIP products. The first option gets
     * the theme style and is clicked as soon as it is added.
     */
    private void showOneAttr1ListView(FlowLayout flowLayout) {
        flowLayout.removeAllViews();
        if (oneAttrNodes == null || oneAttrNodes.isEmpty()) {
            return;
        }
        for (int i = 0; i < oneAttrNodes.size(); i++) {
            FindElviZoNodeEntity attrEntity = oneAttrNodes.get(i);
            //画多个选项自定义控件
            // 自定义选项按钮
            View gridView = getAttrView(attrEntity);
            View layout = gridView.findViewById(R.id.reprot_gride_item_ll);
            View icon = gridView.findViewById(R.id.icon_img);
            TextView textView = (TextView) gridView.findViewById(R.id.reprot_gride_item_tv);
            TextView disCount = (TextView) gridView.findViewById(R.id.reprot_gride_item_discount_tv);
            layout.setMinimumWidth((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 45f)) / 3);
            textView.setText(attrEntity.getNodeName());
            if (attrEntity.getDiscount() > -1 && attrEntity.getDiscountPrice() > 0) {
                icon.setVisibility(View.VISIBLE);
                disCount.setVisibility(View.VISIBLE);
                disCount.setText(attrEntity.getDiscount() + "折");
                if (prodDetailBean != null && prodDetailBean.getProdDetail() != null &&
                        prodDetailBean.getProdDetail().getMoreFlag() == UniTakeawayProductType.VipPrice.getKind()) {
                    icon.setVisibility(View.VISIBLE);
                    disCount.setVisibility(View.VISIBLE);
                    disCount.setText("会员价");
                }
            }
            // The icon background is reset to grey after the badge logic, whatever that logic
            // decided.
            icon.setBackgroundColor(mContext.getResources().getColor(R.color.gray_8d));
            textView.setSelected(false);
            layout.setSelected(false);
            layout.setTag(attrEntity);
            layout.setOnClickListener(new OneAttrClickListener(flowLayout));
            if (i == 0) {
                ThemeStyler.applyThemeStyle(layout, textView, icon, disCount);
            } else {
                ThemeStyler.applyDefaultStyle(layout, textView, icon, disCount);
            }
            flowLayout.addView(gridView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // At this moment the container holds only this first child, so the listener's loop
            // restyles and checks that child alone. The options added afterwards keep the default
            // style.
            if (i == 0) {//默认第一个选中  每次对第一个进行触摸
                layout.performClick();
            }
        }
    }

    //根據選項顯示第二個屬性列表
    private void showTwoAttrs(FlowLayout flowLayout) {
        //设置数据
        if (selAttrIndex >= twoAttrNodes.size()) selAttrIndex = 0;
        // Draws the children of the chosen first-level option with the same badge rules as the
        // first level. The option at selAttrIndex is clicked, so the same position stays selected
        // across first-level switches. If the last pick was index 2 and the new list has two
        // entries, index 0 is chosen. The click restyles every option added so far, which removes
        // the theme style given to the first one.
        flowLayout.removeAllViews();
        if (twoAttrNodes == null || twoAttrNodes.isEmpty()) {
            return;
        }
        for (int i = 0; i < twoAttrNodes.size(); i++) {
            FindElviZoNodeEntity attrEntity = twoAttrNodes.get(i);
            //画多个选项自定义控件
            // 自定义选项按钮
            View gridView = getAttrView(attrEntity);
            View layout = gridView.findViewById(R.id.reprot_gride_item_ll);
            TextView textView = (TextView) gridView.findViewById(R.id.reprot_gride_item_tv);
            View icon = gridView.findViewById(R.id.icon_img);
            TextView discount = (TextView) gridView.findViewById(R.id.reprot_gride_item_discount_tv);
            layout.setMinimumWidth((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 45f)) / 3);

            textView.setText(attrEntity.getNodeName());
            if (attrEntity.getDiscount() > -1 && attrEntity.getDiscountPrice() > 0) {
                icon.setVisibility(View.VISIBLE);
                discount.setVisibility(View.VISIBLE);
                discount.setText(attrEntity.getDiscount() + "折");

                if (prodDetailBean != null && prodDetailBean.getProdDetail() != null &&
                        prodDetailBean.getProdDetail().getMoreFlag() == UniTakeawayProductType.VipPrice.getKind()) {
                    icon.setVisibility(View.VISIBLE);
                    discount.setVisibility(View.VISIBLE);
                    discount.setText("会员价");
                }
            }

            textView.setSelected(false);
            layout.setSelected(false);
            layout.setTag(attrEntity);
            layout.setOnClickListener(new TwoAttrClickListener(flowLayout));
            if (i == 0) {
                ThemeStyler.applyThemeStyle(layout, textView, icon, discount);
            } else {
                ThemeStyler.applyDefaultStyle(layout, textView, icon, discount);
            }
            flowLayout.addView(gridView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The click happens right after this option is added, so options added later keep the
            // default style and are not reset by the listener.
            if (i == selAttrIndex) {//默认选中上次选中的项
                layout.performClick();
            }
        }
    }


    /**
     * Returns at once while the shop is closed. ShopCartHelper.computeRemoveCount gives the step
     * from the current count and moreCount. If subtracting it goes below zero, the count is set to
     * 0 and nothing is saved.
     */
    public void removeFromCart() {
        if (TakeawayTimeUtils.isShopClosed(prodDetailBean.getOutShop())) return;
        //减少该商品在购物车中的数量
        int minNum = ShopCartHelper.computeRemoveCount(cartCount, prodDetailBean.getProdDetail().getMoreCount());
        // The count is lowered before the database lookup below, so that lookup still reads the
        // row as it was before this removal.
        cartCount = (cartCount - minNum);
        if (cartCount < 0) {
            cartCount = 0;
            return;
        }
        updateCartButton(cartCount);
        FindElviZoNodeEntity oneAttr = null;
        FindElviZoNodeEntity twoAttr = null;
        // The second level is looked at only when the first level has options, matching how
        // initElviZoNodeList builds them.
        if (oneAttrNodes != null && !oneAttrNodes.isEmpty()) {
            // Finds the checked options the same way addToCart does, without the toasts, because
            // removal can only follow an earlier add.
            for (FindElviZoNodeEntity attr : oneAttrNodes) {
                if (attr.ischeck()) {
                    oneAttr = attr;
                    break;
                }
            }
            if (twoAttrNodes != null && !twoAttrNodes.isEmpty()) {
                for (FindElviZoNodeEntity attr : twoAttrNodes) {
                    if (attr.ischeck()) {
                        twoAttr = attr;
                        break;
                    }
                }
            }
        }
        // subDis marks that the removed unit was one of the discounted units. Only then is the
        // shop's discount tally adjusted after saving.
        boolean subDis = false;
        int discountNum = prodDetailBean.getProdDetail().getLn();
        if (ShopCartHelper2.isDiscountProduct(prodDetailBean.getProdDetail(), oneAttr, twoAttr)) {
            String pOneId = "", pTwoId = "";
            String oneId = "", twoId = "";
            if (oneAttr != null) {
                pOneId = oneAttr.getNodeParentId();
                oneId = oneAttr.getNodeId();
            }
            if (twoAttr != null) {
                pTwoId = twoAttr.getNodeParentId();
                twoId = twoAttr.getNodeId();
            }
            labelIds = ShopCartHelper2.buildLabelKey(extLabels);
            labelNames = ShopCartHelper2.labelsToJson(extLabels);
            UniTakeawayShopcartDB db = UniTakeawayShopcartDB.getInstance(mContext);
            UniTakeAwayShopCartEntity750 scEntity = db.queryObjSpecificationNew(shopId, prodId, pOneId, oneId, pTwoId, twoId, attrIds.toString(), labelIds.toString(), labelNames);
            // A row whose discount count is at least its total count has only discounted units, so
            // removing one lowers the discount count by one. With count 2 and discount count 2 the
            // result is discount count 1. With count 3 and discount count 2 the default ln value
            // is kept.
            if (scEntity != null && scEntity.getDiscountNum() > 0 && scEntity.getDiscountNum() >= scEntity.getShopCarCount()) {
                subDis = true;
                discountNum = scEntity.getDiscountNum() - 1;
            }
        } else if (ShopCartHelper2.isGeneralProduct(prodDetailBean.getProdDetail(), oneAttr, twoAttr)) {
            discountNum = 0;
            subDis = false;
        }
        updateCartButton(cartCount);

        // Saves the lowered count with the same key parts that addToCart uses.
        saveToCart(prodDetailBean, cartCount, salePrice, oneAttr, twoAttr, discountNum);

        // bumpDiscountCount receives the per-unit discount, original minus sale price, for this
        // shop and product.
        if (ShopCartHelper2.isDiscountProduct(prodDetailBean.getProdDetail(), oneAttr, twoAttr) && subDis) {
            double discount = NumberFormats.subtract3(originalPrice, salePrice);
            ShopCartHelper2.bumpDiscountCount(mContext, shopId, prodId, discount);
        }
        //刷新界面
        EventBus.getDefault().post(new UniTakeAwayShopCartEvent(UniTakeAwayShopCartEvent.EventType.UPDATE));
    }

    /**
     * Sold-out products show only the sold-out text. Otherwise the add button is shown, with the
     * multi-specification text when moreCount is above 1. A positive count swaps it for the minus,
     * number and plus controls. This branch dereferences prodDetailBean, so it expects a loaded
     * detail.
     */
    private void updateCartButton(int cartCount) {
        if (prodDetailBean != null && prodDetailBean.getProdDetail() != null && prodDetailBean.getProdDetail().getO() == 0) {
            binding.takeawayProddetailShopnumberMain.setVisibility(View.GONE);
            binding.takeawayProddetailShopnumberAddBtn.setVisibility(View.GONE);
            binding.takeawayProddetailFloridianTv.setVisibility(View.VISIBLE);
        } else {
            binding.takeawayProddetailFloridianTv.setVisibility(View.GONE);
            binding.takeawayProddetailShopnumberMain.setVisibility(View.GONE);
            binding.takeawayProddetailShopnumberAddBtn.setVisibility(View.VISIBLE);
            if (prodDetailBean.getProdDetail().getMoreCount() > 1) {
                binding.takeawayProddetailShopnumberAddBtn.setText(getString(R.string.takeaway_shop_add_many_specifications, prodDetailBean.getProdDetail().getMoreCount()));
            } else {
                binding.takeawayProddetailShopnumberAddBtn.setText("加入购物车");
            }

            if (cartCount > 0) {
                binding.takeawayProddetailShopnumberAddBtn.setVisibility(View.GONE);
                binding.takeawayProddetailShopnumberMain.setVisibility(View.VISIBLE);
                binding.takeawayProddetailShopnumberEtcount.setText(String.valueOf(cartCount));
            }
        }
    }

    /**
     * Groups the flat specification rows into first-level options. Rows with no second level
     * (pTwoid empty or "0") get a key of seven "__"-separated parts that also carries price,
     * discount and discount price. Rows with a second level get a four-part key and add a child
     * node to that key's list. The LinkedHashMap keeps the server's order.
     */
    private void initElviZoNodeList(List<FindElviZoEntity> fpaEntryList) {
        Map<String, List<FindElviZoNodeEntity>> fpaMap = new LinkedHashMap<>();
        if (fpaEntryList != null) {
            for (FindElviZoEntity fpaEntry : fpaEntryList) {
                String mapKey;
                if (TextTimeUtils.isEmptyOrNull(fpaEntry.getpTwoid()) || "0".equals(fpaEntry.getpTwoid())) {//无二级属性，那么他就是属性一列表
                    mapKey = fpaEntry.getpOneId() + "__" + fpaEntry.getpOneName() + "__" + fpaEntry.getOneId() + "__" + fpaEntry.getOneName();
                    mapKey += ("__" + fpaEntry.getPrice());
                    mapKey += ("__" + fpaEntry.getDiscount() + "__" + fpaEntry.getDiscountPrice());
                } else {
                    mapKey = fpaEntry.getpOneId() + "__" + fpaEntry.getpOneName() + "__" + fpaEntry.getOneId() + "__" + fpaEntry.getOneName();
                }
                List<FindElviZoNodeEntity> attrList = null;
                // Rows that share the same first-level option share one list, so their
                // second-level children collect under a single option.
                if (fpaMap.containsKey(mapKey)) {
                    attrList = fpaMap.get(mapKey);
                } else {
                    attrList = new ArrayList<>();
                    fpaMap.put(mapKey, attrList);
                }
                if (!TextTimeUtils.isEmptyOrNull(fpaEntry.getpTwoid()) && !"0".equals(fpaEntry.getpTwoid())) {//有二级属性
                    FindElviZoNodeEntity attrNode = new FindElviZoNodeEntity();
                    attrNode.setNodeId(fpaEntry.getTwoId());
                    attrNode.setNodeName(fpaEntry.getTwoName());
                    attrNode.setNodeParentId(fpaEntry.getpTwoid());
                    attrNode.setNodeParentName(fpaEntry.getpTwoname());
                    attrNode.setPrice(fpaEntry.getPrice());
                    attrNode.setDiscount(fpaEntry.getDiscount());
                    attrNode.setDiscountPrice(fpaEntry.getDiscountPrice());
                    attrList.add(attrNode);
                }
            }
        }

        //清空旧数据
        oneAttrNodes.clear();
        // twoAttrNodes is not cleared here; the first-level click after redraw points it at the
        // new lists.
        attrNodeMap.clear();
        Iterator<String> iterator = fpaMap.keySet().iterator();
        String key;
        if (!fpaMap.isEmpty()) {
            while (iterator.hasNext()) {
                FindElviZoNodeEntity fpan = new FindElviZoNodeEntity();
                key = iterator.next();
                // The split assumes no id or name contains "__". Parts 0 to 3 are parent id,
                // parent name, node id and node name. Part 4 holds the price, and parts 5 and 6
                // the discount values, present only for rows without a second level.
                String[] valStrs = key.split("__");
                fpan.setNodeParentId(valStrs[0]);
                fpan.setNodeParentName(valStrs[1]);
                fpan.setNodeId(valStrs[2]);
                fpan.setNodeName(valStrs[3]);
                if (valStrs.length > 4) fpan.setPrice(Double.valueOf(valStrs[4]));
                if (valStrs.length > 6) {
                    fpan.setDiscount(Double.valueOf(valStrs[5]));
                    fpan.setDiscountPrice(Double.valueOf(valStrs[6]));
                }


                List<FindElviZoNodeEntity> attrList = fpaMap.get(key);
                // The map key uses a single underscore, "parentId_nodeId", which is the form
                // OneAttrClickListener rebuilds for its lookup.
                if (attrList != null) {
                    //存入map
                    String attrKey = fpan.getNodeParentId() + "_" + fpan.getNodeId();
                    attrNodeMap.put(attrKey, attrList);
                }
                oneAttrNodes.add(fpan);
            }
        }
    }


    /**
     * JSON array of {i, n, m} objects for the checked add-ons. buildAttrIds rewrites it on every
     * call, and saveToCart passes it to the cart row.
     */
    public String attrJson = "";
    /**
     * Sorts the checked add-ons by numeric id, treating an empty id as 0, so the key does not
     * depend on click order. Ids must be numeric, otherwise Integer.valueOf throws.
     */
    private StringBuilder buildAttrIds() {
        //先将数据进行升序排序
        if (selectedAttrs.size() > 0) {
            Comparator<FindElviZoNodeEntity> comparator = new Comparator<FindElviZoNodeEntity>() {
                @Override
                public int compare(FindElviZoNodeEntity o1, FindElviZoNodeEntity o2) {
                    int itemId0 = 0;
                    if (!TextTimeUtils.isEmptyOrNull(o1.getNodeId())) {
                        itemId0 = Integer.valueOf(o1.getNodeId());
                    }
                    int itemId1 = 0;
                    if (!TextTimeUtils.isEmptyOrNull(o2.getNodeId())) {
                        itemId1 = Integer.valueOf(o2.getNodeId());
                    }
                    if (itemId0 > itemId1) return 1;
                    else if (itemId0 < itemId1) return -1;
                    else return 0;
                }
            };
            Collections.sort(selectedAttrs, comparator);
        }


        // Each call starts attrJson from empty, so only the current selection ends up in it.
        attrJson = "";
        JSONArray array = new JSONArray();
        StringBuilder builder = new StringBuilder();
        FindElviZoNodeEntity entity = null;
        for (int i = 0; i < selectedAttrs.size(); i++) {
            entity = selectedAttrs.get(i);
            builder.append(entity.getNodeId());
            // Ids are joined with "&" and none is added after the last one. Selecting ids 12 and 3
            // gives "3&12".
            if (i != selectedAttrs.size() - 1) builder.append("&");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("i", entity.getNodeId());
                jsonObject.put("n", entity.getNodeName());
                jsonObject.put("m", entity.getPrice());
            } catch (JSONException e) {
                Logger.logError(e.toString());
            }
            array.put(jsonObject);
        }
        //循环结束后这个字符串就被拼接好了 多个ids 组成的
        if (builder.length() == 0) {
            // With no add-ons the key is "&" rather than empty, which is the value every lookup
            // and write for the plain product uses.
            builder.append("&");
        }
        attrJson = array.toString();
        return builder;
    }


    /**
     * 监听滚动事件
     */
    public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (scrollY == 0 || oldScrollY == 0) {
                EventBus.getDefault().post(new VisibleFlag(true));
            } else {
                EventBus.getDefault().post(new VisibleFlag(false));
            }
        }
    }


    /**
     * Starts from the product price. General products use c for both prices. Other products use sc
     * as sale and c as original. A matching specification row then replaces both. Its discount
     * price becomes the sale price when discount is above -1 and the discount price is positive.
     * Finally each checked add-on's price is added to both. A row priced 20 with a discount price
     * of 15 and one 2 add-on gives sale 17 and original 22.
     */
    private void recalcPrice() {
        salePrice = 0;
        originalPrice = 0;
        if (prodDetailBean != null && prodDetailBean.getProdDetail() != null) {
            UniTakeawayShopProdBean prodBean = prodDetailBean.getProdDetail();
            if (prodBean.getMoreFlag() != UniTakeawayProductType.General.getKind()) {
                salePrice = prodBean.getSc();
                originalPrice = Double.parseDouble(prodBean.getC());
            } else {
                salePrice = Double.parseDouble(prodBean.getC());
                originalPrice = Double.parseDouble(prodBean.getC());
            }
        }

        String oneId = null, twoId = null;
        if (selOneAttr != null) {
            oneId = selOneAttr.getNodeId();
        }
        if (selTwoAttr != null) {
            twoId = selTwoAttr.getNodeId();
        }
        //根据所选的规格重新计价
        FindElviZoEntity elviZoEntity = getSelAttrEntity(oneId, twoId);
        if (elviZoEntity != null) {
            if (elviZoEntity.getDiscount() > -1 && elviZoEntity.getDiscountPrice() > 0) {
                salePrice = elviZoEntity.getDiscountPrice();
                originalPrice = elviZoEntity.getPrice();
            } else {
                originalPrice = elviZoEntity.getPrice();
                salePrice = elviZoEntity.getPrice();
            }
        }

        //加上附加选项的价格
        for (FindElviZoNodeEntity attrNodeEntity : selectedAttrs) {
            salePrice = NumberFormats.add2(salePrice, attrNodeEntity.getPrice());
            originalPrice = NumberFormats.add2(originalPrice, attrNodeEntity.getPrice());
        }

        // The cart lookup runs before the price text so the quantity control matches the new
        // selection. Labels change the cart key but not the price.
        refreshCartState();
        updatePriceText(salePrice, originalPrice);
    }

    /**
     * Stores only originalPrice in the field; callers have already set salePrice.
     */
    private void updatePriceText(double salePrice, double originalPrice) {
        this.originalPrice = originalPrice;
        //半价商品只显示原价
        if (prodDetailBean != null && prodDetailBean.getProdDetail() != null &&
                prodDetailBean.getProdDetail().getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) {
            // Half-price products show only the original amount, with no struck-through second
            // price.
            binding.takeawayCostpriceTv.setText("");
            binding.takeawayProddetailPrice.setText(NumberFormats.formatDisplayPrice(String.valueOf(originalPrice)));
        } else {
            binding.takeawayProddetailPrice.setText(NumberFormats.formatDisplayPrice(String.valueOf(salePrice)));
            // The struck-through original is shown only when it differs from the sale price.
            if (originalPrice == salePrice) {
                binding.takeawayCostpriceTv.setText("");
            } else {
                binding.takeawayCostpriceTv.setText(PriceFormatter.withCurrency(NumberFormats.formatDisplayPrice(String.valueOf(originalPrice))));
            }
        }
    }

    /**
     * Returns the first row whose first- and second-level ids match. String.valueOf turns a null
     * id into "null" on both sides so nulls can be compared. An empty list or no match returns
     * null, which keeps the base prices.
     */
    private FindElviZoEntity getSelAttrEntity(String oneId, String twoId) {
        List<FindElviZoEntity> fpaEntryList = prodDetailBean.getProdDetail().getAttrList();
        if (fpaEntryList == null || fpaEntryList.isEmpty()) return null;
        for (FindElviZoEntity entity : fpaEntryList) {
            if (String.valueOf(entity.getOneId()).equals(String.valueOf(oneId)) && String.valueOf(entity.getTwoId()).equals(String.valueOf(twoId))) {
                return entity;
            }
        }
        return null;
    }

    private void initExtAdapter() {
        if (extAdapterData != null && !extAdapterData.isEmpty()) {
            binding.takeawayProductExtendLabel.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            // A new adapter is created on each redraw. Its selection callback reruns recalcPrice,
            // so a label change also refreshes the cart state.
            extAdapter = new LabelAdapter(mContext, extAdapterData, NavigationBarUtils.getScreenWidth(mContext));
            binding.takeawayProductExtendLabel.setAdapter(extAdapter);
            extAdapter.setListener(new LabelAdapter.LabelListener() {
                @Override
                public void onSelectionChanged() {
                    recalcPrice();
                }
            });
            binding.takeawayProductExtendLabel.setVisibility(View.VISIBLE);
            binding.takeawayProductAttrsMain.setVisibility(View.VISIBLE);
        } else {
            binding.takeawayProductExtendLabel.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the set-meal list and its item count when the product has packages. The list and count
     * view are looked up through rootView.
     */
    private void showPackages() {
        //套餐部分
        List<?> list = prodDetailBean.getProdDetail().getPackages();
        if (list != null && list.size() > 0) {
            binding.setmeal.containerLayout.setVisibility(View.VISIBLE);
            MyRecyclerView recyclerView = rootView.findViewById(R.id.takeaway_setmeal_rv);
            LinearLayoutManager llManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(llManager);
            SetMealAdapter adapter = new SetMealAdapter(mContext, prodDetailBean.getProdDetail().getPackages());
            recyclerView.setAdapter(adapter);
            TextView setmealNumTv = rootView.findViewById(R.id.takeaway_setmeal_num_tv);
            setmealNumTv.setText("套餐包含商品(" + list.size() + ")");
        } else {
            binding.setmeal.containerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        // Listens on the local broadcast manager only; onDestroy unregisters the same receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(orderSuccessReceiver, filter);
    }

    /**
     * 订单支付成功广播的接收者
     */
    public BroadcastReceiver orderSuccessReceiver = new BroadcastReceiver() {
        // Any non-empty shop id in the extras is accepted, not only this page's shopId, and that
        // shop's cart rows are deleted. An empty id returns without finishing the activity.
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast".equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                pendingShopId = bundle.getString("com.talsara.wodeshaoyang.takeaway.ordersuccess.data.shopid");
                if (TextTimeUtils.isEmptyOrNull(pendingShopId)) return;
                // A page paused in the back stack finishes without resuming, so the cart is
                // cleared here; onResume, if it runs, adds the ordered units to sales.
                UniTakeawayShopcartDB.getInstance(mContext).deleteAll(pendingShopId);
                // The activity is finished before the pending flag is set. onResume checks the
                // flag only if the fragment resumes again.
                getActivity().finish();
                pendingClear = true;
            }
        }
    };

    /**
     * Removes both the broadcast receiver and the EventBus registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(orderSuccessReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard keeps a second unregister from running when the view goes before the fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Accepts any String posted on EventBus and reacts only to the login-state action, ignoring
     * case. A toast warns that prices may change. The page then reloads with its local cart rows
     * and its own shopId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String action) {
        if (TextTimeUtils.isEmptyOrNull(action) || !action.equalsIgnoreCase("csl.loginchangstate.broadcast")) return;
        //refresh
        AppToast.showShort(mContext, OrderToasts.priceChangeAfterLogin());
        useLocalCart = true;
        reloadOnLogin = true;
        requestProdDetail();
    }

    /**
     * Stops banner auto play while the page is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bannerHelper != null) bannerHelper.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerHelper != null) bannerHelper.startAutoPlay();
        // The receiver has already cleared the paid shop's cart. Sales are updated once, then the
        // pending markers are cleared so a later resume does not add them again.
        if (pendingClear && !TextTimeUtils.isEmptyOrNull(pendingShopId)) {
            syncCartCount();
            pendingShopId = "";
            pendingClear = false;
        }
    }

    /**
     * Adds the ordered quantity to the sales count, which must be an integer string: "120" with
     * cartCount 2 becomes "122". cartCount is read before displayProduct, because displayProduct's
     * default clicks query the now empty cart. The count and button are then forced to zero.
     */
    private void syncCartCount() {
        prodDetailBean.getProdDetail().setS("" + (Integer.valueOf(prodDetailBean.getProdDetail().getS()) + cartCount));
        displayProduct(prodDetailBean.getProdDetail());
        cartCount = 0;
        updateCartButton(0);
    }

    private void displayProduct(UniTakeawayShopProdBean prodDetail) {
        // The specification container starts hidden; showAttrLists and the add-on and label
        // helpers show it again when they have content.
        binding.takeawayProductAttrsMain.setVisibility(View.GONE);
        if (prodDetail != null) {
            String[] picsArr = prodDetail.getPics();
            if (null != picsArr && picsArr.length > 0) {
                // The old banner is stopped before being replaced so two instances do not
                // auto-play at once.
                if (bannerHelper != null) bannerHelper.stopAutoPlay();
                bannerHelper = new AutoScrollBanner3(mContext, picsArr, binding.takeawayProdImgViewpager, binding.takeawayProdImgNumTv);
                bannerHelper.startAutoPlay();
            } else {
                binding.takeawayProdImgNumTv.setVisibility(View.GONE);
            }
            setTitleText(prodDetail.getN(), binding.takeawayProddetailTitle);

            //包装费
            if (prodDetail.getMealfee() > 0) {
                // The packaging fee line is shown only for a positive fee.
                binding.takeawayPackagingFee.setText("包装费" + PriceFormatter.withCurrency(prodDetail.getMealfee() + "") + "/份");
                binding.takeawayPackagingFee.setVisibility(View.VISIBLE);
            }
            // Strike-through is set here once, so the original price shown by updatePriceText
            // always appears crossed out.
            binding.takeawayCostpriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding.takeawayCostpriceTv.getPaint().setAntiAlias(true);//著色清晰
            // Every non-general product shows the discount tag and starts from sc as sale and c as
            // original prices. Case 3 shows the half-price hint. Case 4 swaps in the VIP icon with
            // no text.
            if (prodDetail.getMoreFlag() != UniTakeawayProductType.General.getKind()) {
                //特惠 （打折）
                Drawable flagDrawable = mContext.getDrawable(R.mipmap.takeaway_discount_label_img);
                flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(), flagDrawable.getMinimumHeight());
                binding.takeawayDiscountTv.setCompoundDrawables(flagDrawable, null, null, null);
                salePrice = prodDetail.getSc();
                originalPrice = Double.parseDouble(prodDetail.getC());
                binding.takeawayDiscountTv.setVisibility(View.VISIBLE);
                switch (prodDetail.getMoreFlag()) {
                    case 3://半价
                        binding.takeawayDiscountTv.setText(mContext.getString(R.string.takeaway_half_price_hint));
                        break;
                    case 4:// VIP 价格
                        Drawable vipDrawable = mContext.getDrawable(R.mipmap.takeaway_list_activi_vip_icon);
                        vipDrawable.setBounds(0, 0, vipDrawable.getMinimumWidth(), vipDrawable.getMinimumHeight());
                        binding.takeawayDiscountTv.setCompoundDrawables(vipDrawable, null, null, null);
                        binding.takeawayDiscountTv.setText("");
                        break;
                    default:
                        // An ln of 9999 or more shows only the discount; a smaller ln adds the
                        // limit, so dc 8 with ln 2 shows the discount followed by a two-portion
                        // limit.
                        if (prodDetail.getLn() >= 9999) {
                            binding.takeawayDiscountTv.setText(prodDetail.getDc() + "折");
                        } else {
                            binding.takeawayDiscountTv.setText(prodDetail.getDc() + "折  限" + prodDetail.getLn() + "份");
                        }
                }

            } else {
                binding.takeawayDiscountTv.setVisibility(View.GONE);
                salePrice = Double.parseDouble(prodDetail.getC());
                originalPrice = Double.parseDouble(prodDetail.getC());

            }
            updatePriceText(salePrice, originalPrice);
            // The sales figure uses the same three-way label choice as the merchant card and is
            // shortened by formatTenThousandsInt.
            HomeResultBean result = BaseApplication.getInstance().getHomeResult();
            //根据首页配置显示月销量、季销量或销量
            if (result != null && result.getAbout() != null && result.getAbout().sale_cnt_flag == 1) {
                //月销量
                binding.takeawayProddetailSalecount.setText("月销 " + ForumUtils.formatTenThousandsInt(Integer.valueOf(prodDetail.getS())));
            } else if (result != null && result.getAbout() != null && result.getAbout().sale_cnt_flag == 2) {
                binding.takeawayProddetailSalecount.setText("季销 " + ForumUtils.formatTenThousandsInt(Integer.valueOf(prodDetail.getS())));
            } else {
                binding.takeawayProddetailSalecount.setText("销量 " + ForumUtils.formatTenThousandsInt(Integer.valueOf(prodDetail.getS())));
            }

            //有商品描述时显示
            if (!TextTimeUtils.isEmptyOrNull(prodDetail.getD())) {
                binding.takeawayProddetailMain.setVisibility(View.VISIBLE);
                binding.takeawayProddetailInfo.setText(prodDetail.getD());
            } else {
                binding.takeawayProddetailMain.setVisibility(View.GONE);
            }
            // Runs last, because its default clicks call recalcPrice, which overwrites the prices
            // set above with the price of the chosen specification.
            showAttrLists();
        }
    }

    /**
     * Toggles one add-on. State comes from the entity's ischeck, and setChecked overrides whatever
     * the tap itself toggled on the CheckBox. The entity is added to or removed from
     * selectedAttrs, then prices and the cart state are recomputed.
     */
    public final class AddOnClickListener implements View.OnClickListener {

        public FlowLayout container;

        public AddOnClickListener(FlowLayout container) {
            this.container = container;
        }

        @Override
        public void onClick(View view) {
            FindElviZoNodeEntity attr = (FindElviZoNodeEntity) view.getTag();
            CheckBox cb = null;
            FindElviZoNodeEntity entity = null;
            for (int i = 0; i < container.getChildCount(); i++) {
                cb = container.getChildAt(i).findViewById(R.id.reprot_gride_item_check_iv);
                entity = (FindElviZoNodeEntity) cb.getTag();
                // The tapped entity is found by scanning the container's boxes and comparing each
                // tag's node id with the tapped tag.
                if (attr.getNodeId() == entity.getNodeId()) {
                    if (entity.ischeck()) {
                        ThemeStyler.applyDefaultCheckBoxStyle(cb);
                        selectedAttrs.remove(entity);
                        cb.setChecked(false);
                        entity.setIscheck(false);
                    } else {
                        ThemeStyler.applyThemeCheckBoxStyle(cb);
                        cb.setChecked(true);
                        entity.setIscheck(true);
                        selectedAttrs.add(entity);
                    }
                    break;
                }
            }
            // recalcPrice also rebuilds attrIds through refreshCartState, so the cart key follows
            // the new add-on set.
            recalcPrice();
        }
    }

    /**
     * Single selection for the second level. The tapped option gets the theme style and ischeck
     * true and becomes selTwoAttr. All others are reset. The labels are then cleared and prices
     * recomputed.
     */
    public final class TwoAttrClickListener implements View.OnClickListener {
        public FlowLayout container;

        public TwoAttrClickListener(FlowLayout container) {
            this.container = container;
        }

        @Override
        public void onClick(View view) {
            FindElviZoNodeEntity attr = (FindElviZoNodeEntity) view.getTag();
            View layout;
            TextView cb;
            View icon;
            TextView discount;
            FindElviZoNodeEntity entity = null;
            for (int i = 0; i < container.getChildCount(); i++) {
                layout = container.getChildAt(i).findViewById(R.id.reprot_gride_item_ll);
                cb = container.getChildAt(i).findViewById(R.id.reprot_gride_item_tv);
                icon = container.getChildAt(i).findViewById(R.id.icon_img);
                discount = container.getChildAt(i).findViewById(R.id.reprot_gride_item_discount_tv);

                entity = (FindElviZoNodeEntity) layout.getTag();
                if (attr.getNodeId() == entity.getNodeId()) {
                    ThemeStyler.applyThemeStyle(layout, cb, icon, discount);
                    layout.setSelected(true);
                    entity.setIscheck(true);
                    cb.setSelected(true);
                    selTwoAttr = entity;
                    // Remembers the position so showTwoAttrs can pick the same index after the
                    // first-level choice changes.
                    selAttrIndex = i;
                } else {
                    ThemeStyler.applyDefaultStyle(layout, cb, icon, discount);
                    cb.setSelected(false);
                    layout.setSelected(false);
                    entity.setIscheck(false);
                }
            }
            refreshExtAdapter();
            recalcPrice();
        }
    }

    /**
     * Single selection for the first level. On a match it loads that option's children into
     * twoAttrNodes and redraws the second list. That redraw clicks a default child, which runs its
     * own recalcPrice before this listener finishes.
     */
    public final class OneAttrClickListener implements View.OnClickListener {
        public FlowLayout container;

        public OneAttrClickListener(FlowLayout container) {
            this.container = container;
        }

        @Override
        public void onClick(View view) {
            FindElviZoNodeEntity attr = (FindElviZoNodeEntity) view.getTag();
            View layout;
            TextView cb;
            FindElviZoNodeEntity entity = null;
            View icon;
            TextView disCount;
            for (int i = 0; i < container.getChildCount(); i++) {
                layout = container.getChildAt(i).findViewById(R.id.reprot_gride_item_ll);
                icon = container.getChildAt(i).findViewById(R.id.icon_img);
                cb = container.getChildAt(i).findViewById(R.id.reprot_gride_item_tv);
                disCount = container.getChildAt(i).findViewById(R.id.reprot_gride_item_discount_tv);
                entity = (FindElviZoNodeEntity) layout.getTag();
                if (attr.getNodeId() == entity.getNodeId()) {
                    ThemeStyler.applyThemeStyle(layout, cb, icon, disCount);
                    layout.setSelected(true);
                    entity.setIscheck(true);
                    cb.setSelected(true);
                    selOneAttr = entity;
                    if (attrNodeMap != null && !attrNodeMap.isEmpty()) {
                        // The key must match the "parentId_nodeId" form written in
                        // initElviZoNodeList. With no entry, twoAttrNodes becomes null.
                        String nodeKey = selOneAttr.getNodeParentId() + "_" + selOneAttr.getNodeId();
                        twoAttrNodes = attrNodeMap.get(nodeKey);
                    }
                    // The redraw runs inside the loop, before the remaining first-level options
                    // are restyled.
                    showTwoAttrs(binding.takeawayProductAttrs2Fl);
                } else {
                    ThemeStyler.applyDefaultStyle(layout, cb, icon, disCount);
                    cb.setSelected(false);
                    layout.setSelected(false);
                    entity.setIscheck(false);
                }
            }
            // Clears the labels and recomputes, so the final price and count reflect the
            // first-level option and the default second-level child.
            refreshExtAdapter();
            recalcPrice();
        }
    }

    /**
     * Only SHOP_CAR_NUMBER events are handled; every other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(UniTakeAwayShopCartEvent event) {
        if (event == null) return;
        switch (event.eventType) {
            case SHOP_CAR_NUMBER:
                Logger.logError("==========================prodId = " + prodId + " event.getProdId() = " + event.getProdId() + " event.getShopCarNumber() = " + event.getShopCarNumber());
                // A count for this product is applied as is, whichever specification is selected.
                if (prodId.equals(event.getProdId())) {
                    Logger.logError("==================");
                    cartCount = event.getShopCarNumber();
                    updateCartButton(event.getShopCarNumber());
                } else {
                    // An event with an empty product id resets the count to zero, while events for
                    // other products leave it unchanged.
                    if (TextTimeUtils.isEmptyOrNull(event.getProdId())) {
                        cartCount = 0;
                        updateCartButton(0);
                    }
                }
                break;
            default:
                break;
        }
    }
}
