/*
 * Shows one takeaway product inside its hosting activity: the fragment requests the product and
 * shop detail, then renders images or video, prices, tags, specification chips, add-on and label
 * options and a merchant card. It also lets the user add or remove units in the local shop cart
 * database. The static factories set the arguments, which initData reads; initWidget then styles
 * the cart controls, registers the order-success receiver and starts the request, whose result
 * arrives in dispatchNetResponse and flows into displayData. Tapping spec or add-on chips updates
 * the shared selection fields, calcPrice turns them into discountPrice and originalPrice,
 * refreshCartCount finds the matching cart row and updateCartButtons redraws the add button or the
 * stepper. The add and minus handlers write through TakeawayCartHelper and post
 * TakeAwayShopCartEvent on EventBus, and the same bus brings login changes and cart-count updates
 * back to this fragment.
 */
package app.takeaway2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.analytics.ShopCartHelper;
import app.analytics.TakeawayCartHelper;
import app.binding.TakeawayProductDetailBinding2;
import app.config.AppConfig;
import app.dialog.SpecificationDialog;
import app.ebusiness.AdFragmentPagerAdapter;
import app.event.CheckedFlag;
import app.forum.video.ForumUtils;
import app.image2.ImageLoader;
import app.player.AbstractVideoStateListener;
import app.span.CenteredImageSpan;
import app.strings.OrderToasts;
import app.takeaway.adapter.SetMealAdapter;
import app.takeaway.adapter.TakeAwayLabelAdapter;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.CountFormatter;
import app.util.DrawableFactory;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.RecentTimestampChecker;
import app.util.ShopCartViews;
import app.util.SkinTheme;
import app.util.TakeAwayScheduleUtils;
import app.util.TakeAwayTextMeasure;
import app.util.ThemeStyler;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.video.DensityUtils;
import app.video.VideoPlayer;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.find.FindElviZoEntity;
import com.talsara.wodeshaoyang.data.find.FindElviZoNodeEntity;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAdditionalAttributes;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayLabel;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayProdDetailBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayProdShopcarItem;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEvent;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;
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
 * Selection and cart state live in plain fields that the click listeners, calcPrice and the cart
 * handlers all share. Most of them only hold meaningful values after displayData has filled them
 * from a loaded detail bean.
 */
public class ProductDetailFragment extends BaseBindingFragment {
    public TakeawayProductDetailBinding2 binding;
    /**
     * Root of the binding; the set-meal list and its count title are looked up from it with
     * findViewById rather than through the binding.
     */
    public View rootView;

    /**
     * Shop id from the arguments; every cart database query uses it. After a login change the
     * reload request also sends it, even when the first request sent an empty shop id.
     */
    public String shopId;
    public String prodId;
    /**
     * Price of the current selection after discounts, add-on prices included; calcPrice and
     * showProdInfo recompute it, and the add and minus handlers pass it to addToCart as the unit
     * price.
     */
    public double discountPrice = 0;
    /**
     * Undiscounted counterpart of discountPrice; original minus discount is the per-unit saving
     * passed to the discount-limit and best-discount helpers.
     */
    public double originalPrice = 0;

    /**
     * Units of the current spec and add-on combination in the cart, as last read from the database
     * or changed by the add, minus, event and order-success paths.
     */
    public int shopCartCount = 0;
    public com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity battery;
    /**
     * Image loader used for the shop icon on the merchant card.
     */
    public ImageLoader settings = ImageLoader.getInstance();
    /**
     * First-level spec nodes built by initElviZoNodeList, one per distinct grouping key, in the
     * order the keys first appear in the attribute rows.
     */
    public List oneAttrs = new ArrayList();
    /**
     * Second-level nodes of the currently selected first-level node. SpecClickListener reassigns
     * it to the list stored in childAttrMap, so it can be an empty list when that node has no
     * children.
     */
    public List twoAttrs = new ArrayList();
    /**
     * Maps "parentId_nodeId" of each first-level node to its second-level child list. Example:
     * parent "10" and node "11" give the key "10_11".
     */
    public Map childAttrMap = new HashMap();
    /**
     * Set by SpecClickListener when a first-level chip is tapped; refreshCartCount uses its parent
     * id and node id as part of the cart key.
     */
    public FindElviZoNodeEntity selectedOneAttr;
    /**
     * Cleared whenever the first-level choice changes. It is set again only if the second-level
     * refill clicks a chip, so it stays null for nodes without children.
     */
    public FindElviZoNodeEntity selectedTwoAttr;
    /**
     * Add-on options converted to node entities; fillAddonLayout renders them as checkboxes.
     */
    public List addonList = new ArrayList();
    /**
     * Extended labels whose ids and JSON form part of the cart key. labelItems holds the same
     * element references and backs the label adapter.
     */
    public List labelList = new ArrayList();
    public List labelItems = new ArrayList();
    /**
     * Ids of the checked add-ons, joined with "&" in ascending numeric order, or a lone "&" when
     * none are checked. refreshCartCount builds it and addToCart and the cart queries read it, so
     * it is null until the first refreshCartCount.
     */
    public StringBuilder attrIds;
    /**
     * Label ids joined by TakeawayCartHelper.joinLabelIds; rebuilt from labelList before every
     * cart read or write.
     */
    public StringBuilder addonIds;

    /**
     * JSON string of labelList from labelsToJsonArrayString; part of the key that identifies a
     * cart row.
     */
    public String addonKey;
    /**
     * Adapter of the label list. showLabelList creates it only when labels exist, so it stays null
     * otherwise.
     */
    public TakeAwayLabelAdapter addonAdapter;
    /**
     * Checked add-on nodes, toggled by AddonClickListener and sorted in place by buildAttrIds;
     * calcPrice adds each node's price to both prices.
     */
    public List selectedAttrs = new ArrayList();
    /**
     * JSON array of the checked add-ons, one object with keys i, n and m per node, rebuilt by
     * buildAttrIds; it is "[]" when none are checked.
     */
    public String attrJson = "";
    /**
     * Position of the selected second-level chip. It is kept across first-level changes so the
     * same position is reselected, and it falls back to 0 when the new list is shorter.
     */
    public int selectedTwoIndex = 0;

    /**
     * Set when buildPhotoItems adds a video item; a banner with a video does not start the
     * auto-advance loop.
     */
    public boolean hasVideo = false;
    /**
     * Run flag of the auto-advance thread: the thread loops while it is true, and onPause and
     * onResume clear it.
     */
    public boolean autoPlaying = false;
    /**
     * Set and cleared by the video callbacks; while it is true the auto-advance thread skips its
     * page change.
     */
    public boolean videoPlaying = false;

    /**
     * Cart items of the detail response whose getIsonly() is 1; displayData uses them to mark one
     * item per platform id with discountNum 1.
     */
    public List cartItems = new ArrayList();
    /**
     * Items shown in the banner; its size drives the page counter and the wrap-around of the
     * auto-advance.
     */
    public ArrayList pageList = new ArrayList();
    /**
     * Last successful detail response. Most handlers dereference it directly, so they assume a
     * load has completed.
     */
    public TakeAwayProdDetailBean detailBean;
    /**
     * From the arguments. When true, the request carries shopId, the title gets the shop icon and
     * the merchant card is shown. When false, the card is hidden and the passed merchant replaces
     * the response's shop.
     */
    public boolean showMerchant;
    // 下单成功广播中的店铺ID
    public String orderShopId;
    /**
     * Set by orderSuccessReceiver and consumed once in onResume together with orderShopId.
     */
    public boolean clearCartOnResume;
    /**
     * Set by onLoginEvent so that requestOutShopDetail sends shopId; cleared when a response with
     * code 5653 arrives.
     */
    public boolean reloadAfterLogin;
    /**
     * Player handed over by the pager adapter; the video callbacks use it to leave the small
     * window or full screen.
     */
    public VideoPlayer videoPlayer;
    /**
     * Set when the small window is tapped into full screen; onQuitFullscreen then reopens a small
     * window and clears it.
     */
    public boolean restoreSmallWindow = false;
    /**
     * Shop passed through the arguments; it replaces the response's shop only when showMerchant is
     * false.
     */
    public TakeAwayOutShopBean merchant;


    /**
     * Builds a fragment that shows the merchant card and requests with shopId. No merchant or
     * battery goes into the arguments, so readArguments reads both back as null.
     */
    public static ProductDetailFragment newInstance(Context context, String shopId, String prodId) {
        ProductDetailFragment mFragment = new ProductDetailFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("shopid", shopId);
        mBundle.putString("prodid", prodId);
        mBundle.putBoolean("showmerchant", true);
        mFragment.setArguments(mBundle);
        return mFragment;
    }


    /**
     * Builds a fragment that hides the merchant card and sends an empty shop id in the first
     * request. The serialized merchant later replaces the response's shop, and battery is stored
     * only when non-null.
     */
    public static ProductDetailFragment newInstanceWithMerchant(Context context, String shopId, String prodId, TakeAwayOutShopBean merchant, com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity battery) {
        ProductDetailFragment mFragment = new ProductDetailFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("shopid", shopId);
        mBundle.putString("prodid", prodId);
        mBundle.putBoolean("showmerchant", false);
        mBundle.putSerializable("merchant", merchant);
        if (battery != null) {
            mBundle.putSerializable("takeaway_battery", battery);
        }
        mFragment.setArguments(mBundle);
        return mFragment;
    }


    /**
     * Like newInstanceWithMerchant, but the caller chooses showMerchant. When a merchant is passed
     * and showMerchant is true, the response's own shop is kept and the passed one is not used.
     */
    public static ProductDetailFragment newInstanceFull(Context context, String shopId, String prodId, TakeAwayOutShopBean merchant, boolean showMerchant, com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity battery) {
        ProductDetailFragment mFragment = new ProductDetailFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("shopid", shopId);
        mBundle.putString("prodid", prodId);
        mBundle.putSerializable("merchant", merchant);
        mBundle.putBoolean("showmerchant", showMerchant);
        if (battery != null) {
            mBundle.putSerializable("takeaway_battery", battery);
        }
        mFragment.setArguments(mBundle);
        return mFragment;
    }


    /**
     * On order success for a shop this clears the shop's cart rows, closes the hosting activity and
     * leaves the sales update to onResume. An empty shop id in the extras does nothing.
     */
    public BroadcastReceiver orderSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context paramContext1, Intent paramIntent) {
            String action = paramIntent.getAction();

            // Only the order-success action is handled; registerOrderReceiver registers this
            // receiver for just that action with LocalBroadcastManager, so only in-process
            // broadcasts reach it.
            if ("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast".equals(action)) {
                Bundle data = paramIntent.getExtras();
                orderShopId = data.getString("com.talsara.wodeshaoyang.takeaway.ordersuccess.data.shopid");
                if (!TextTimeUtils.isEmptyOrNull(orderShopId)) {
                    // 下单成功后退出
                    TakeawayShopcartDB.getInstance(mContext).deleteAll(orderShopId);
                    getActivity().finish();
                    clearCartOnResume = true;
                }
            }
        }
    };


    /**
     * Copies the factory arguments into fields. Keys missing from the bundle read back as null,
     * and "showmerchant" reads back as false.
     */
    private void readArguments() {
        Bundle args = getArguments();
        shopId = args.getString("shopid");
        prodId = args.getString("prodid");
        battery = (com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity) args.getSerializable("takeaway_battery");
        showMerchant = args.getBoolean("showmerchant");
        merchant = (TakeAwayOutShopBean) args.getSerializable("merchant");
    }


    /**
     * Maps each TakeAwayAdditionalAttributes onto a new node entity, using getI(), getN() and
     * getM() as id, name and price. It also clears selectedAttrs, so a reload drops earlier add-on
     * choices. A null list returns before anything is cleared and leaves the old options in place.
     */
    private void loadAddonAttrs(List list) {
        if (list == null) return;
        addonList.clear();
        selectedAttrs.clear();
        for (Object o : list) {
            TakeAwayAdditionalAttributes attr = (TakeAwayAdditionalAttributes) o;
            FindElviZoNodeEntity entity = new FindElviZoNodeEntity();
            entity.setNodeId(attr.getI());
            entity.setNodeName(attr.getN());
            entity.setPrice(attr.getM());
            addonList.add(entity);
        }
    }


    /**
     * Fills labelList and labelItems with the same elements, so both lists reference the same
     * label objects. A null list leaves both unchanged.
     */
    private void loadExtLabels(List list) {
        if (list == null) return;
        labelList.clear();
        labelList.addAll(list);
        labelItems.clear();
        labelItems.addAll(list);
    }


    /**
     * Only merchant-card mode sends the stored cart with the request; loadProductDetail then
     * checks that rows exist. It reads showMerchant, shopId and prodId, so readArguments must
     * already have run.
     */
    private void initCartAndLoad() {
        if (showMerchant) {
            hasCart = true;
        } else {
            hasCart = false;
        }
        loadProductDetail();
    }

    /**
     * True when the request should carry the stored cart. loadProductDetail clears it when no JSON
     * could be built, and syncCartStock reassigns it in displayData. A false value lets
     * dispatchNetResponse call AppHelper.onProdDetailLoaded.
     */
    public boolean hasCart;

    /**
     * Shows the currency symbol beside the price and makes the image area square by setting its
     * height to the screen width.
     */
    private void initTitleAndHeight() {
        binding.takeawayProddetailPriceLabel.setText(PriceFormatter.getCurrencySymbol());
        binding.takeawayProdDetailImgLayout.getLayoutParams().height = NavigationBarUtils.getScreenWidth(mContext);
    }


    /**
     * Shows the loading view and sends the detail request. With hasCart set, the shop's rows in
     * TakeawayShopcartDB go along as a JSON array; a null array from buildCartJsonArray turns
     * hasCart off, so the request carries no cart. Without the merchant card the shop id is sent
     * empty.
     */
    private void loadProductDetail() {
        binding.loadview.showLoading();
        JSONArray jsonArray = null;
        if (hasCart) {
            jsonArray = TakeawayCartHelper.buildCartJsonArray(TakeawayShopcartDB.getInstance(mContext).queryAll(shopId));
            if (jsonArray != null) {
                hasCart = true;
            } else {
                hasCart = false;
            }
        }
        if (!showMerchant) {
            requestOutShopDetail(this, "", prodId, jsonArray);
        } else {
            requestOutShopDetail(this, shopId, prodId, jsonArray);
        }
    }


    /**
     * A retry tap on the load view does nothing here; a failed load stays on the error view.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
    }


    /**
     * Groups the flat spec rows into first-level nodes and their second-level children. Each row
     * yields a key of "__"-joined fields, rows with the same key share one child list, and a
     * LinkedHashMap keeps the keys in first-seen order. The keys are then split back into nodes
     * for oneAttrs, and every child list is stored in childAttrMap under "parentId_nodeId", even
     * when it is empty.
     */
    private void initElviZoNodeList(List list) {
        LinkedHashMap map = new LinkedHashMap();
        if (list != null) {
            for (Object o : list) {
                FindElviZoEntity attrEntity = (FindElviZoEntity) o;
                String key;
                // Rows without a second level (empty or "0" parent id) put their own price,
                // discount and discount price into the key, so the first-level node alone can
                // carry a price. Example: pOneId "10", pOneName "Size", oneId "11", oneName
                // "Large" and price 12.0 give a key starting "10__Size__11__Large__12.0". Two such
                // rows that differ only in price give two separate keys.
                if (TextTimeUtils.isEmptyOrNull(attrEntity.getpTwoid()) || "0".equals(attrEntity.getpTwoid())) {
                    // 无二级分类，直接用价格做key
                    key = attrEntity.getpOneId() + "__" + attrEntity.getpOneName() +
                            "__" + attrEntity.getOneId() + "__" + attrEntity.getOneName() +
                            "__" + attrEntity.getPrice();
                    key = key + "__" + attrEntity.getDiscount() + "__" + attrEntity.getDiscountPrice();
                } else {
                    // With a second level only the four first-level fields form the key, so all
                    // rows of one first-level value share a key and collect their second-level
                    // nodes in one list.
                    key = attrEntity.getpOneId() + "__" + attrEntity.getpOneName() +
                            "__" + attrEntity.getOneId() + "__" + attrEntity.getOneName();
                }
                // Looks up or creates the child list for the key; for rows without a second level
                // the list stays empty.
                List childList = map.containsKey(key) ? (List) map.get(key) : new ArrayList();
                if (!map.containsKey(key)) {
                    map.put(key, childList);
                }
                // Each second-level row becomes a child node carrying the row's price and
                // discounts; fillTwoAttrLayout reads them for the discount badge.
                if (!TextTimeUtils.isEmptyOrNull(attrEntity.getpTwoid()) && !"0".equals(attrEntity.getpTwoid())) {
                    FindElviZoNodeEntity node = new FindElviZoNodeEntity();
                    node.setNodeId(attrEntity.getTwoId());
                    node.setNodeName(attrEntity.getTwoName());
                    node.setNodeParentId(attrEntity.getpTwoid());
                    node.setNodeParentName(attrEntity.getpTwoname());
                    node.setPrice(attrEntity.getPrice());
                    node.setDiscount(attrEntity.getDiscount());
                    node.setDiscountPrice(attrEntity.getDiscountPrice());
                    childList.add(node);
                }
            }
        }

        // The old nodes are discarded before rebuilding, so an empty or null attribute list leaves
        // oneAttrs and childAttrMap empty.
        oneAttrs.clear();
        childAttrMap.clear();
        if (!map.isEmpty()) {
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                FindElviZoNodeEntity node = new FindElviZoNodeEntity();
                String key = (String) iterator.next();
                // Splitting on "__" restores the fields in key order: parent id, parent name, id,
                // name, then optionally price, discount and discount price.
                String[] ids = key.split("__");
                node.setNodeParentId(ids[0]);
                node.setNodeParentName(ids[1]);
                node.setNodeId(ids[2]);
                node.setNodeName(ids[3]);
                // Only keys from rows without a second level have more than four parts; four-part
                // keys give a node with no price set here.
                if (ids.length > 4) {
                    node.setPrice(Double.valueOf(ids[4]));
                }

                // Seven parts carry the discount and the discount price; a key with exactly five
                // or six parts would keep only its price.
                if (ids.length > 6) {
                    node.setDiscount(Double.valueOf(ids[5]));
                    node.setDiscountPrice(Double.valueOf(ids[6]));
                }

                List childList = (List) map.get(key);
                if (childList != null) {
                    // Same key format that SpecClickListener uses to look up the children.
                    String childKey = node.getNodeParentId() + "_" + node.getNodeId();
                    childAttrMap.put(childKey, childList);
                }
                oneAttrs.add(node);
            }
        }
    }

    /**
     * Shows the set-meal section only when getPackages() is non-empty, with a vertical list and a
     * count title. Example: three packages give "套餐包含商品(3)". It reads detailBean, so it runs only
     * after a response is stored.
     */
    private void showPackages() {
        List packages = detailBean.getProdDetail().getPackages();
        if (packages == null || packages.size() <= 0) {
            binding.setmeal.containerLayout.setVisibility(View.GONE);
            return;
        }
        binding.setmeal.containerLayout.setVisibility(View.VISIBLE);
        MyRecyclerView setRecyclerView = rootView.findViewById(R.id.takeaway_setmeal_rv);
        setRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        SetMealAdapter setMealAdapter = new SetMealAdapter(mContext, detailBean.getProdDetail().getPackages());
        setRecyclerView.setAdapter(setMealAdapter);
        TextView tvSetCount = rootView.findViewById(R.id.takeaway_setmeal_num_tv);
        tvSetCount.setText("套餐包含商品(" + packages.size() + ")");
    }


    /**
     * Renders the add-on checkboxes when options exist and hides the combined attribute section.
     * With no options it returns at once and leaves the add-on block as it was.
     */
    private void showAddonList() {
        if (addonList == null || addonList.isEmpty()) return;
        fillAddonLayout(binding.takeawayProductAdditionalAttributesFl);
        binding.takeawayProductAttrsMain.setVisibility(View.GONE);
    }


    /**
     * Registers orderSuccessReceiver with the app-local broadcast manager; onDestroy unregisters
     * it.
     */
    private void registerOrderReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(orderSuccessReceiver, filter);
    }


    /**
     * Called after each spec chip tap; clears the label adapter's selection so that labels picked
     * for the previous spec are dropped. It does nothing when there are no labels or the adapter
     * was never created.
     */
    private void notifyAddonAdapter() {
        if (labelList == null || labelList.isEmpty()) return;
        if (addonAdapter != null) {
            addonAdapter.clearSelection();
        }
    }

    /**
     * Inflates the checkbox chip layout used for add-ons; with a null parent the layout params
     * come from the later addView call.
     */
    private View inflateAttrItem() {
        return LayoutInflater.from(mContext).inflate(R.layout.find_item_elvizo_grid_item, null);
    }


    /**
     * Rebuilds the add-on chips from addonList, one unchecked CheckBox per option tagged with its
     * node. The title wording depends on whether there is one option or several. Each chip is at
     * least a third of the screen width less 45dp; example: a 1080px screen at density 3 gives
     * (1080 - 135) / 3 = 315px.
     */
    private void fillAddonLayout(FlowLayout layout) {
        layout.removeAllViews();
        if (addonList == null || addonList.isEmpty()) {
            binding.takeawayProductAdditionalAttributes.setVisibility(View.GONE);
        } else {
            binding.takeawayProductAdditionalAttributes.setVisibility(View.VISIBLE);
            if (addonList.size() == 1) {
                binding.takeawayProductAdditionalAttributesTitle.setText("附加选项 (可不选)");
            } else {
                binding.takeawayProductAdditionalAttributesTitle.setText("附加选项 (不选、单选、多选均可)");
            }

            for (int i = 0; i < addonList.size(); ++i) {
                FindElviZoNodeEntity entity = (FindElviZoNodeEntity) addonList.get(i);
                View flowView = inflateAttrItem();
                CheckBox checkBox = (CheckBox) flowView.findViewById(R.id.reprot_gride_item_check_iv);
                checkBox.setMinWidth((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 45.0F)) / 3);
                checkBox.setText(entity.getNodeName());
                checkBox.setChecked(false);
                checkBox.setTag(entity);
                checkBox.setOnClickListener(new AddonClickListener(layout));
                ThemeStyler.applyUncheckedStyle(checkBox);
                layout.addView(flowView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }


    /**
     * Rebuilds the second-level chips from twoAttrs and reselects the chip at selectedTwoIndex by
     * clicking it; the click sets selectedTwoAttr and reprices through AttrClickListener.
     */
    private void fillTwoAttrLayout(FlowLayout layout) {
        // Clamps the remembered position. Example: index 2 with a new list of two chips falls back
        // to 0.
        if (selectedTwoIndex >= twoAttrs.size()) {
            selectedTwoIndex = 0;
        }
        layout.removeAllViews();
        if (twoAttrs != null && !twoAttrs.isEmpty()) {
            for (int i = 0, total = twoAttrs.size(); i < total; ++i) {
                FindElviZoNodeEntity attrNode = (FindElviZoNodeEntity) twoAttrs.get(i);
                View flowView = getAttrView(attrNode);
                View mLinleayout = flowView.findViewById(R.id.reprot_gride_item_ll);
                TextView tvText = (TextView) flowView.findViewById(R.id.reprot_gride_item_tv);
                View iconImg = flowView.findViewById(R.id.icon_img);
                TextView tvDiscount = (TextView) flowView.findViewById(R.id.reprot_gride_item_discount_tv);
                mLinleayout.setMinimumWidth((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 45F)) / 3);
                tvText.setText(attrNode.getNodeName());

                // A discount badge appears only for a discount above -1 together with a positive
                // discount price. VIP-priced products show "会员价" in place of the discount figure.
                if (attrNode.getDiscount() > -1 && attrNode.getDiscountPrice() > 0) {
                    iconImg.setVisibility(View.VISIBLE);
                    tvDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setText(attrNode.getDiscount() + "折");
                    if (detailBean != null && detailBean.getProdDetail() != null && detailBean.getProdDetail().getMoreFlag() == TakeawayProductType.VipPrice.getValue()) {
                        iconImg.setVisibility(View.VISIBLE);
                        tvDiscount.setVisibility(View.VISIBLE);
                        tvDiscount.setText("会员价");
                    }
                }
                tvText.setSelected(false);
                mLinleayout.setSelected(false);
                mLinleayout.setTag(attrNode);
                mLinleayout.setOnClickListener(new AttrClickListener(layout));
                // 第一项默认选中
                if (i == 0) {
                    ThemeStyler.applySelectedStyle(mLinleayout, tvText, iconImg, tvDiscount);
                } else {
                    ThemeStyler.applyUnselectedStyle(mLinleayout, tvText, iconImg, tvDiscount);
                }

                layout.addView(flowView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // 选中对应
                if (i == selectedTwoIndex) {
                    // The click runs while only chips 0 to i are in the layout, so the listener
                    // restyles just those, and later chips are added unselected. Example: with
                    // index 2 the click unselects chips 0 and 1 and selects chip 2.
                    mLinleayout.performClick();
                }
            }
        }
    }


    /**
     * Inflates the spec chip layout, which holds the container, text, icon and discount views that
     * the callers look up.
     */
    private View getAttrView(FindElviZoNodeEntity entity) {
        return LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_elvizo_grid_item, null);
    }


    public final class SpecClickListener implements View.OnClickListener {
        public FlowLayout layout;

        public SpecClickListener(FlowLayout layout) {
            this.layout = layout;
        }


        /**
         * The tapped view's tag is the node it was built from. The loop walks every chip in the
         * layout and styles it selected or unselected depending on whether its tagged node matches
         * the tapped one.
         */
        @Override
        public void onClick(View paramView) {
            FindElviZoNodeEntity entity = (FindElviZoNodeEntity) paramView.getTag();

            for (int i = 0; i < layout.getChildCount(); ++i) {
                View mLinleayout = layout.getChildAt(i).findViewById(R.id.reprot_gride_item_ll);
                View mIvIcon = layout.getChildAt(i).findViewById(R.id.icon_img);
                TextView tvText = (TextView) layout.getChildAt(i).findViewById(R.id.reprot_gride_item_tv);
                TextView tvDiscount = (TextView) layout.getChildAt(i).findViewById(R.id.reprot_gride_item_discount_tv);
                FindElviZoNodeEntity att = (FindElviZoNodeEntity) mLinleayout.getTag();
                if (entity.getNodeId() == att.getNodeId()) {
                    ThemeStyler.applySelectedStyle(mLinleayout, tvText, mIvIcon, tvDiscount);
                    mLinleayout.setSelected(true);
                    att.setIscheck(true);
                    tvText.setSelected(true);
                    // Choosing a first-level node clears the second-level choice; the refill below
                    // sets it again only when the new node has children.
                    selectedOneAttr = att;
                    selectedTwoAttr = null;
                    // twoAttrs now refers to the list held in childAttrMap, not a copy of it.
                    if (childAttrMap != null && !childAttrMap.isEmpty()) {
                        String childKey = selectedOneAttr.getNodeParentId() + "_" + selectedOneAttr.getNodeId();
                        twoAttrs = (List) childAttrMap.get(childKey);
                    }
                    fillTwoAttrLayout(binding.takeawayProductAttrs2Fl);
                } else {
                    ThemeStyler.applyUnselectedStyle(mLinleayout, tvText, mIvIcon, tvDiscount);
                    tvText.setSelected(false);
                    mLinleayout.setSelected(false);
                    att.setIscheck(false);
                }
            }

            // Runs after the loop, so the label reset and the price reflect the final first- and
            // second-level choice.
            notifyAddonAdapter();
            calcPrice();
        }
    }

    /**
     * Shows the label list when labels exist, with a new adapter on each call that reprices on
     * every selection. Like showAddonList, it hides the combined attribute section.
     */
    private void showLabelList() {
        if (labelItems == null || labelItems.isEmpty()) {
            binding.takeawayProductExtendLabel.setVisibility(View.GONE);
        } else {
            binding.takeawayProductExtendLabel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            addonAdapter = new TakeAwayLabelAdapter(mContext, labelItems, NavigationBarUtils.getScreenWidth(mContext));
            binding.takeawayProductExtendLabel.setAdapter(addonAdapter);
            addonAdapter.setListener(new TakeAwayLabelAdapter.SelectionListener() {
                @Override
                public void onSelected() {
                    calcPrice();
                }
            });
            binding.takeawayProductExtendLabel.setVisibility(View.VISIBLE);
            binding.takeawayProductAttrsMain.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the current combination to the cart with the given count and unit price. Label ids
     * and JSON are rebuilt from labelList, while attrIds and attrJson come from the last
     * buildAttrIds call, so refreshCartCount must have run at least once. limitNum receives
     * whatever cartCount the caller computed.
     */
    public final void addToCart(TakeAwayProdDetailBean detailBean, int count, double price, FindElviZoNodeEntity one, FindElviZoNodeEntity two, int limitNum) {
        addonIds = TakeawayCartHelper.joinLabelIds(labelList);
        addonKey = TakeawayCartHelper.labelsToJsonArrayString(labelList);
        TakeawayCartHelper.addProdDetailToCart(mContext, detailBean, count, price, one, two, limitNum, originalPrice, attrJson, attrIds.toString(), addonIds.toString(), addonKey);
    }


    public final class AttrClickListener implements View.OnClickListener {
        public FlowLayout layout;

        public AttrClickListener(FlowLayout layout) {
            this.layout = layout;
        }


        /**
         * Marks the tapped second-level chip and unmarks the others. It records the node in
         * selectedTwoAttr and its position in selectedTwoIndex, so the next refill reselects the
         * same position; then it clears labels and reprices.
         */
        @Override
        public void onClick(View paramView) {
            FindElviZoNodeEntity entity = (FindElviZoNodeEntity) paramView.getTag();

            for (int i = 0; i < layout.getChildCount(); ++i) {
                View mLinleayout = layout.getChildAt(i).findViewById(R.id.reprot_gride_item_ll);
                TextView tvText = (TextView) layout.getChildAt(i).findViewById(R.id.reprot_gride_item_tv);
                View mIvIcon = layout.getChildAt(i).findViewById(R.id.icon_img);
                TextView tvDiscount = (TextView) layout.getChildAt(i).findViewById(R.id.reprot_gride_item_discount_tv);
                FindElviZoNodeEntity att = (FindElviZoNodeEntity) mLinleayout.getTag();
                if (entity.getNodeId() == att.getNodeId()) {
                    ThemeStyler.applySelectedStyle(mLinleayout, tvText, mIvIcon, tvDiscount);
                    mLinleayout.setSelected(true);
                    att.setIscheck(true);
                    tvText.setSelected(true);
                    selectedTwoAttr = att;

                    selectedTwoIndex = i;
                } else {
                    ThemeStyler.applyUnselectedStyle(mLinleayout, tvText, mIvIcon, tvDiscount);
                    tvText.setSelected(false);
                    mLinleayout.setSelected(false);
                    att.setIscheck(false);
                }

            }
            notifyAddonAdapter();
            calcPrice();
        }
    }


    public final class AddonClickListener implements View.OnClickListener {
        public FlowLayout layout;

        public AddonClickListener(FlowLayout layout) {
            this.layout = layout;
        }


        /**
         * Toggles the tapped add-on: the node's ischeck flag, the CheckBox state and the node's
         * membership in selectedAttrs change together. The loop stops at the first match, then
         * calcPrice adds the checked prices.
         */
        @Override
        public void onClick(View paramView) {
            FindElviZoNodeEntity entity = (FindElviZoNodeEntity) paramView.getTag();

            for (int i = 0; i < layout.getChildCount(); ++i) {

                CheckBox checkBox = (CheckBox) layout.getChildAt(i).findViewById(R.id.reprot_gride_item_check_iv);
                FindElviZoNodeEntity node = (FindElviZoNodeEntity) checkBox.getTag();
                if (entity.getNodeId() == node.getNodeId()) {
                    if (node.ischeck()) {
                        ThemeStyler.applyUncheckedStyle(checkBox);
                        selectedAttrs.remove(node);
                        checkBox.setChecked(false);
                        node.setIscheck(false);
                    } else {
                        ThemeStyler.applyCheckedStyle(checkBox);
                        checkBox.setChecked(true);
                        node.setIscheck(true);
                        selectedAttrs.add(node);
                    }
                    break;
                }
            }
            calcPrice();
        }
    }


    /**
     * Chooses between the add button and the minus/count stepper. When getO() is not 1, both are
     * hidden and the takeawayNotBottomTv text shows. Otherwise the add button is shown and its
     * text and the stepper depend on the product's specs and the count.
     */
    private void updateCartButtons(int count) {
        if (detailBean == null || detailBean.getProdDetail() == null) {
            return;
        }
        if (detailBean.getProdDetail().getO() != 1) {
            binding.takeawayProddetailShopnumberMain.setVisibility(View.GONE);
            binding.takeawayProddetailShopnumberAddBtn.setVisibility(View.GONE);
            binding.takeawayNotBottomTv.setVisibility(View.VISIBLE);
        } else {
            binding.takeawayNotBottomTv.setVisibility(View.GONE);
            binding.takeawayProddetailShopnumberMain.setVisibility(View.GONE);
            binding.takeawayProddetailShopnumberAddBtn.setVisibility(View.VISIBLE);
            TakeawayShopProdBean prodBean = detailBean.getProdDetail();
            boolean hasSpecs = prodBean.getAttrList() != null && prodBean.getAttrList().size() > 0
                    || prodBean.getExtEndAttr() != null && prodBean.getExtEndAttr().size() > 0
                    || prodBean.getExtEndLabel() != null && prodBean.getExtEndLabel().size() > 0;
            // Example: getMoreCount() 3 formats takeaway_shop_add_many_specifications with 3.
            // Products with spec rows, add-ons or labels read "规格", others "加入购物车". The text
            // matters beyond display, because onAddToCartClick opens the spec dialog when it reads
            // "规格".
            if (prodBean.getMoreCount() > 1) {
                binding.takeawayProddetailShopnumberAddBtn.setText(getString(R.string.takeaway_shop_add_many_specifications,
                        Integer.valueOf(prodBean.getMoreCount())));
            } else if (hasSpecs) {
                binding.takeawayProddetailShopnumberAddBtn.setText("规格");
            } else {
                binding.takeawayProddetailShopnumberAddBtn.setText("加入购物车");
            }
            // With a positive count, a spec product keeps "规格". A plain product swaps to the
            // stepper; example: count 2 hides the button and shows "2".
            if (count > 0) {
                if (hasSpecs) {
                    binding.takeawayProddetailShopnumberAddBtn.setText("规格");
                } else {
                    binding.takeawayProddetailShopnumberAddBtn.setVisibility(View.GONE);
                    binding.takeawayProddetailShopnumberMain.setVisibility(View.VISIBLE);
                    binding.takeawayProddetailShopnumberEtcount.setText(String.valueOf(count));
                }
            }
        }
    }


    /**
     * Stores originalPrice and shows the prices. Half-price products show the original as the main
     * price and no struck-through price. Others show price and strike through the original only
     * when it differs; example: price 8.0 and original 10.0 show 8.0 with 10.0 struck through.
     */
    private void showPrices(double price, double originalPrice) {
        this.originalPrice = originalPrice;
        if (detailBean != null && detailBean.getProdDetail() != null && detailBean.getProdDetail().getMoreFlag() == TakeawayProductType.HalfPrice.getValue()) {
            binding.takeawayCostpriceTv.setText("");
            binding.takeawayProddetailPrice.setText(NumberFormats.formatDisplayPrice(String.valueOf(originalPrice)));
        } else {
            binding.takeawayProddetailPrice.setText(NumberFormats.formatDisplayPrice(String.valueOf(price)));

            if (originalPrice == price) {
                binding.takeawayCostpriceTv.setText("");
            } else {
                binding.takeawayCostpriceTv.setText(PriceFormatter.addCurrencySymbol(NumberFormats.formatDisplayPrice(String.valueOf(originalPrice))));
            }
        }
    }


    /**
     * Shows a 1-based "current/total" counter, for example "2/5" on the second of five items; the
     * counter is hidden when the banner has a single item.
     */
    private void setInPositionTxt(int in) {
        if (pageList.size() == 1) {
            binding.takeawayProdImgNumTv.setVisibility(View.GONE);
        } else {
            binding.takeawayProdImgNumTv.setVisibility(View.VISIBLE);
            binding.takeawayProdImgNumTv.setText(in + "/" + pageList.size());
        }
    }


    /**
     * Finds the raw spec row whose first- and second-level ids both match the selection. It
     * compares through String.valueOf, so a null selection matches a row whose id is also null,
     * since both become "null". It returns the first match, or null when the product has no spec
     * rows or none matches.
     */
    private FindElviZoEntity getSelAttrEntity(String selOneId, String selTwoId) {
        List attrList = detailBean.getProdDetail().getAttrList();
        if (attrList == null || attrList.isEmpty()) {
            return null;
        }
        FindElviZoEntity findEntity = null;
        Iterator iterator = attrList.iterator();

        while (iterator.hasNext()) {
            FindElviZoEntity entity = (FindElviZoEntity) iterator.next();
            if (String.valueOf(entity.getOneId()).equals(String.valueOf(selOneId)) && String.valueOf(entity.getTwoId()).equals(String.valueOf(selTwoId))) {
                findEntity = entity;
                break;
            }
        }
        return findEntity;
    }


    /**
     * Builds the first-level chips, tags each with its node and selects the first by clicking it
     * right after it is added. That click runs SpecClickListener with only one chip in the layout,
     * and it loads the first node's children into twoAttrs before showAttrSections checks them.
     */
    private void showOneAttr1ListView(FlowLayout layout) {
        layout.removeAllViews();
        if (oneAttrs != null && !oneAttrs.isEmpty()) {
            for (int i = 0; i < oneAttrs.size(); ++i) {
                FindElviZoNodeEntity entity = (FindElviZoNodeEntity) oneAttrs.get(i);
                View flowView = getAttrView(entity);
                View mLinleayout = flowView.findViewById(R.id.reprot_gride_item_ll);
                View iconImg = flowView.findViewById(R.id.icon_img);
                TextView tvText = (TextView) flowView.findViewById(R.id.reprot_gride_item_tv);
                TextView tvDiscount = (TextView) flowView.findViewById(R.id.reprot_gride_item_discount_tv);
                mLinleayout.setMinimumWidth((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 45F)) / 3);
                tvText.setText(entity.getNodeName());

                if (entity.getDiscount() > -1 && entity.getDiscountPrice() > 0) {
                    iconImg.setVisibility(View.VISIBLE);
                    tvDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setText(entity.getDiscount() + "折");
                    if (detailBean != null && detailBean.getProdDetail() != null && detailBean.getProdDetail().getMoreFlag() == TakeawayProductType.VipPrice.getValue()) {
                        iconImg.setVisibility(View.VISIBLE);
                        tvDiscount.setVisibility(View.VISIBLE);
                        tvDiscount.setText("会员价");
                    }
                }
                iconImg.setBackgroundColor(mContext.getResources().getColor(R.color.gray_8d));
                tvText.setSelected(false);
                mLinleayout.setSelected(false);
                mLinleayout.setTag(entity);
                mLinleayout.setOnClickListener(new SpecClickListener(layout));
                // 第一项默认选中
                if (i == 0) {
                    ThemeStyler.applySelectedStyle(mLinleayout, tvText, iconImg, tvDiscount);
                } else {
                    ThemeStyler.applyUnselectedStyle(mLinleayout, tvText, iconImg, tvDiscount);
                }
                layout.addView(flowView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (i == 0) {
                    mLinleayout.performClick();
                }
            }
        }
    }


    /**
     * Hides all attribute sections, then shows the first-level section, titled with the first
     * node's parent name, when there are nodes. The second-level section depends on twoAttrs as
     * left by the default first-chip click, so it appears only when the first node has children.
     * Add-ons and labels render last, and each may hide takeawayProductAttrsMain again.
     */
    private void showAttrSections() {
        binding.takeawayProductAttrs1Main.setVisibility(View.GONE);
        binding.takeawayProductAttrs2Main.setVisibility(View.GONE);
        binding.takeawayProductAttrsMain.setVisibility(View.GONE);
        // 规格显示在这里
        if (oneAttrs != null && !oneAttrs.isEmpty()) {
            binding.takeawayProductAttrsMain.setVisibility(View.GONE);
            binding.takeawayProductAttrs1Main.setVisibility(View.VISIBLE);
            binding.takeawayProductAttrs1Title.setText(((FindElviZoNodeEntity) oneAttrs.get(0)).getNodeParentName());
            showOneAttr1ListView(binding.takeawayProductAttrs1Fl);
            if (twoAttrs != null && !twoAttrs.isEmpty()) {
                // 二级属性上否显示出来
                binding.takeawayProductAttrs2Main.setVisibility(View.VISIBLE);
                binding.takeawayProductAttrs2Title.setText(((FindElviZoNodeEntity) twoAttrs.get(0)).getNodeParentName());
                // Repeats the refill done by the default click and reselects the chip at
                // selectedTwoIndex.
                fillTwoAttrLayout(binding.takeawayProductAttrs2Fl);
            }
        }
        showAddonList();
        showLabelList();
    }

    /**
     * Sorts selectedAttrs by numeric node id, with empty ids counted as 0, joins the ids with "&"
     * and rebuilds attrJson as an array of id, name and price objects. Example: checked ids "7"
     * and "3" give "3&7" and two objects in that order; no checked add-ons give "&" and "[]".
     */
    private StringBuilder buildAttrIds() {
        StringBuilder attrIds = new StringBuilder();
        // 将选择的规格排序
        if (selectedAttrs.size() > 0) {
            // Sorting in place means the same set of add-ons gives the same id string whatever
            // order they were tapped in, so repeated selections reach the same cart row.
            Collections.sort(selectedAttrs, new Comparator<FindElviZoNodeEntity>() {
                @Override
                public int compare(FindElviZoNodeEntity findElviZoNodeEntity, FindElviZoNodeEntity t1) {
                    int id1 = 0;
                    int id2 = 0;
                    if (!TextTimeUtils.isEmptyOrNull(findElviZoNodeEntity.getNodeId())) {
                        id1 = Integer.valueOf(findElviZoNodeEntity.getNodeId());
                    }
                    if (!TextTimeUtils.isEmptyOrNull(t1.getNodeId())) {
                        id2 = Integer.valueOf(t1.getNodeId());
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
        // attrList序列化转字符串
        attrJson = "";
        JSONArray attrArray = new JSONArray();
        JSONObject attrObj = null;
        for (int x = 0; x < selectedAttrs.size(); x++) {
            FindElviZoNodeEntity entity = (FindElviZoNodeEntity) selectedAttrs.get(x);
            attrIds.append(entity.getNodeId());
            if (x != selectedAttrs.size() - 1) {
                attrIds.append("&");
            }
            //规格
            attrObj = new JSONObject();
            try {
                attrObj.put("i", entity.getNodeId());//i => id
                attrObj.put("n", entity.getNodeName());//n => name
                attrObj.put("m", entity.getPrice());//m => price
            } catch (JSONException jex) {
                Logger.logError(jex.toString());
            }
            attrArray.put(attrObj);
        }
        // An empty selection still yields a non-empty key, "&".
        if (attrIds.length() == 0)
            attrIds.append("&");
        attrJson = attrArray.toString();
        return attrIds;
    }

    private String formatPrice(String price) {
        return PriceFormatter.addCurrencySymbol(price);
    }

    /**
     * Reads the cart count for the exact current combination and redraws the buttons. The first-
     * and second-level parts of the key are each selected node's parent id and node id, and they
     * are empty when nothing is selected. attrIds, addonIds and addonKey are rebuilt first so the
     * query matches the rows addToCart writes, and no matching row means a count of 0.
     */
    private void refreshCartCount() {

        String oneId = "";
        String twoId = "";
        String oneName = "";
        String twoName = "";


        if (selectedOneAttr != null) {
            oneId = selectedOneAttr.getNodeParentId();
            oneName = selectedOneAttr.getNodeId();
        }
        if (selectedTwoAttr != null) {
            twoId = selectedTwoAttr.getNodeParentId();
            twoName = selectedTwoAttr.getNodeId();
        }

        // buildAttrIds also re-sorts selectedAttrs and refreshes attrJson as a side effect.
        attrIds = buildAttrIds();
        addonIds = TakeawayCartHelper.joinLabelIds(labelList);
        addonKey = TakeawayCartHelper.labelsToJsonArrayString(labelList);

        TakeAwayShopCartEntity750 cartEntity = TakeawayShopcartDB.getInstance(mContext).queryObjSpecificationNew(shopId, prodId, oneId, oneName, twoId, twoName, attrIds.toString(), addonIds.toString(), addonKey);

        if (cartEntity != null) {
            shopCartCount = cartEntity.getShopCarCount();
            updateCartButtons(shopCartCount);
        } else {
            shopCartCount = 0;
            updateCartButtons(shopCartCount);
        }
    }


    /**
     * Sets the product title. Build code 377 gets the plain title. Otherwise a trailing space is
     * appended, and with showMerchant a "[takeaway]" marker follows and is covered by a square
     * image span as tall as the text size; 10 is the marker's length, so the span covers the whole
     * marker.
     */
    private void setTitleWithTag(String value, TextView textView) {
        StringBuffer mIndexStr = new StringBuffer();
        mIndexStr.setLength(0);
        mIndexStr.append(value);
        mIndexStr.append(" ");
        SpannableString spannableString;
        if (AppConfig.buildCode == 377) {
            textView.setText(value);
            return;
        } else if (showMerchant) {
            mIndexStr.append("[takeaway]");
            spannableString = new SpannableString(mIndexStr);
            int position = mIndexStr.indexOf("[takeaway]");
            int endPosition = position + 10;
            int mH = (int) textView.getTextSize();
            Drawable mDrawable = mContext.getDrawable(R.mipmap.business_12);
            mDrawable.setBounds(0, 0, mH, mH);
            CenteredImageSpan span = new CenteredImageSpan(mDrawable);
            if (position >= 0)
                spannableString.setSpan(span, position, endPosition, 1);
        } else {
            spannableString = new SpannableString(mIndexStr);
        }

        textView.setText(spannableString);
    }


    /**
     * Installs a pager adapter over the photo items, with a video player configuration and a page
     * counter. It returns without change for an empty list or while the auto-advance flag is set,
     * so a re-render during auto-advance keeps the current pager. Auto-advance starts only when
     * buildPhotoItems found no video.
     */
    public final void showBanner(ArrayList list) {
        if (list == null || list.isEmpty() || autoPlaying) {
            return;
        }

        pageList = list;
        AdFragmentPagerAdapter adapter = new AdFragmentPagerAdapter(getChildFragmentManager(), list);
        // 视频播放属性
        VideoPlayer.VideoPlayerBuilder videoBuilder = new VideoPlayer.VideoPlayerBuilder()
                .setHideActionBar(false)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(true)
                .setLockLand(true)
                .setVideoCallback(new AbstractVideoStateListener() {
                    // The start and resume callbacks set videoPlaying and the stop and completion
                    // callbacks clear it; the auto-advance thread checks this flag before each
                    // page change.
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        Logger.logError("============onStartPrepared=======================");
                        videoPlaying = true;
                    }

                    // On completion the player leaves the small window if it is in one, and
                    // otherwise leaves full screen.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        Logger.logError("============onAutoComplete=======================");
                        videoPlaying = false;
                        if (videoPlayer.isSmallWindow()) {
                            videoPlayer.exitSmallWindow();
                        } else if (videoPlayer.isFullScreen()) {
                            videoPlayer.toggleFullScreen();
                        }
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        videoPlaying = true;
                        Logger.logError("============onClickStartIcon=======================");
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        videoPlaying = false;
                        Logger.logError("============onClickStop=======================");
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        videoPlaying = true;
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        videoPlaying = false;
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        videoPlaying = true;
                        Logger.logError("============onClickResume=======================");
                    }

                    // After full screen ends, reopens a 150dp square small window, but only when
                    // full screen was entered from the small window; the flag is cleared either
                    // way.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        if (restoreSmallWindow) {
                            int size = DensityUtils.dip2px(mContext, 150.0F);
                            videoPlayer.showSmallWindow(new Point(size, size), true, false);
                        }
                        restoreSmallWindow = false;
                    }

                });

        // The adapter hands back the player it creates. A tap on the small window sets
        // restoreSmallWindow and switches from the small window to full screen.
        adapter.setListeners(new AdFragmentPagerAdapter.SmallVideoCallback() {
            @Override
            public void getSmallVideoHelper(VideoPlayer videoplayer) {
                videoPlayer = videoplayer;
                videoPlayer.getPlayerView().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        restoreSmallWindow = true;
                        videoPlayer.exitSmallWindow();
                        videoPlayer.toggleFullScreen();
                    }
                });
            }
        }, videoBuilder);

        binding.takeawayProdImgViewpager.setAdapter(adapter);
        binding.takeawayProdImgViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // Pager positions are 0-based and the counter is 1-based.
            @Override
            public void onPageSelected(int position) {
                setInPositionTxt(position + 1);
            }
        });
        // Starts the counter at the first item before any page change.
        setInPositionTxt(1);
        if (!hasVideo) {
            startAutoPlay();
        }
    }


    /**
     * Inflates the binding and registers for EventBus events; the isRegistered check avoids a
     * second registration when the view is created again.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = TakeawayProductDetailBinding2.inflate(inflater, container, false);
        rootView = binding.getRoot();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return rootView;
    }


    /**
     * Loads the factory arguments into fields; the request that initWidget starts uses the values
     * read here.
     */
    @Override
    public void initData() {
        super.initData();
        readArguments();
    }


    /**
     * Styles the stepper and the add button from theme colors, then registers the order receiver,
     * sizes the image area and starts the load. After that it wires the scroll listener, the minus
     * control, the merchant card and both add controls; the add button and the stepper's plus both
     * go through onAddToCartClick.
     */
    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        int colorTransparent = mContext.getResources().getColor(R.color.transparent);
        int colorGray = mContext.getResources().getColor(R.color.gray_c4);
        int strokeWidth = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5F);
        // The minus control gets a transparent fill with a 0.5dp gray stroke, and the plus control
        // a solid fill in the theme's primary color.
        GradientDrawable gd_reduce = DrawableFactory.createLineDrawable(colorTransparent, strokeWidth, colorGray, 0, 0);
        binding.takeawayShopmenuListcontentReduceLayout.setBackgroundDrawable(gd_reduce);
        // color_theme
        int colorTheme = SkinTheme.getInstance().getPrimaryColor();
        GradientDrawable gd_add = DrawableFactory.createLineDrawable(colorTheme, 0, colorTheme, 0, 0);
        binding.takeawayShopmenuListcontentAddLayout.setBackgroundDrawable(gd_add);
        // add_btn
        int round = NavigationBarUtils.dpToPx(mContext, 25F);
        int addBtnColor = SkinTheme.getInstance().getThemeColor();
        GradientDrawable gd = DrawableFactory.createRoundDrawable(addBtnColor, 0, 0, 0, 0,
                round, round, round, round);
        binding.takeawayProddetailShopnumberAddBtn.setBackgroundDrawable(gd);
        registerOrderReceiver();
        initTitleAndHeight();
        initCartAndLoad();


        // Every scroll change of the body posts a CheckedFlag event through ScrollListener.
        binding.bodyLay.setOnScrollChangeListener(new ScrollListener());

        binding.takeawayProddetailShopnumberReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMinusClick();
            }
        });
        binding.takeawayMerchantMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openShopDetail();
            }
        });
        binding.takeawayProddetailShopnumberAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddToCartClick(view);
            }
        });
        binding.takeawayProddetailShopnumberAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddToCartClick(view);
            }
        });

    }


    /**
     * Removes units of the selected combination. It returns when the shop is marked closed;
     * otherwise it subtracts the amount ShopCartHelper.computeRemoveCount gives for the current
     * count and getMoreCount(). A negative result only resets the count to 0 and returns without
     * writing the cart.
     */
    public void onMinusClick() {
        if (TakeAwayScheduleUtils.isShopMarkedClosed(detailBean.getOutShop())) {
            return;
        }
        int needCount = ShopCartHelper.computeRemoveCount(shopCartCount, detailBean.getProdDetail().getMoreCount());

        shopCartCount -= needCount;
        if (shopCartCount < 0) {
            shopCartCount = 0;
            return;
        }

        updateCartButtons(shopCartCount);

        FindElviZoNodeEntity oneAttr = null;
        FindElviZoNodeEntity twoAttr = null;
        // The selection is read from the ischeck flags on the nodes, not from selectedOneAttr and
        // selectedTwoAttr; second-level nodes are scanned only when first-level nodes exist.
        if (oneAttrs != null && !oneAttrs.isEmpty()) {
            Iterator iterator = oneAttrs.iterator();

            while (iterator.hasNext()) {
                FindElviZoNodeEntity entity = (FindElviZoNodeEntity) iterator.next();
                if (entity.ischeck()) {
                    oneAttr = entity;
                    break;
                }
            }

            if (twoAttrs != null && !twoAttrs.isEmpty()) {
                iterator = twoAttrs.iterator();

                while (iterator.hasNext()) {
                    FindElviZoNodeEntity entity = (FindElviZoNodeEntity) iterator.next();
                    if (entity.ischeck()) {
                        twoAttr = entity;
                        break;
                    }
                }
            }
        }
        // cartCount starts as getLn(); the discount and general-price cases below may override it.
        int cartCount = detailBean.getProdDetail().getLn();

        boolean isDiscount = false;

        // For a discounted spec, the stored row's discountNum decides the new discounted count:
        // when it is positive and at least the row's count, cartCount becomes discountNum - 1.
        // Example: discountNum 2 with 2 in the cart gives 1. The query uses attrIds from the last
        // refreshCartCount.
        if (TakeawayCartHelper.hasDiscountAttr(detailBean.getProdDetail(), oneAttr, twoAttr)) {
            // 判断当前选择的是否 是优惠规格

            String discountOneId = "";
            String discountOneName = "";
            if (oneAttr != null) {
                discountOneId = oneAttr.getNodeParentId();
                discountOneName = oneAttr.getNodeId();
            }

            String discountTwoId = "";
            String discountTwoName = "";
            if (twoAttr != null) {
                discountTwoId = twoAttr.getNodeParentId();
                discountTwoName = twoAttr.getNodeId();
            }
            addonIds = TakeawayCartHelper.joinLabelIds(labelList);
            addonKey = TakeawayCartHelper.labelsToJsonArrayString(labelList);
            TakeAwayShopCartEntity750 cartEntity = TakeawayShopcartDB.getInstance(mContext).queryObjSpecificationNew(shopId, prodId, discountOneId, discountOneName, discountTwoId, discountTwoName, attrIds.toString(), addonIds.toString(), addonKey);
            if (cartEntity != null) {
                if (cartEntity.getDiscountNum() > 0 && cartEntity.getDiscountNum() >= cartEntity.getShopCarCount()) {
                    cartCount = cartEntity.getDiscountNum() - 1;
                    isDiscount = true;
                }
            }
        } else {
            // A general-price spec writes a cartCount of 0.
            boolean isGeneralPrice = TakeawayCartHelper.isGeneralPrice(detailBean.getProdDetail(), oneAttr, twoAttr);
            if (isGeneralPrice) {
                cartCount = 0;
                isDiscount = false;
            }
        }

        updateCartButtons(shopCartCount);
        // addToCart writes the already reduced shopCartCount as the row's quantity.
        addToCart(detailBean, shopCartCount, discountPrice, oneAttr, twoAttr, cartCount);

        // Only when the discounted count was reduced does bumpBestDiscountItem get the per-unit
        // saving, originalPrice minus discountPrice.
        if (TakeawayCartHelper.hasDiscountAttr(detailBean.getProdDetail(), oneAttr, twoAttr) && isDiscount) {
            double cost = NumberFormats.subtract3(originalPrice, discountPrice);
            TakeawayCartHelper.bumpBestDiscountItem(mContext, shopId, prodId, cost);
        }

        // Posts UPDATE on EventBus after the cart write.
        TakeAwayShopCartEvent event = new TakeAwayShopCartEvent(TakeAwayShopCartEvent.EventType.UPDATE);
        EventBus.getDefault().post(event);
    }


    /**
     * Handles only responses with code 5653; other codes are ignored and the loading view stays.
     * Method "500" carries the detail bean, which is stored, rendered by displayData and posted
     * again on EventBus. Any other method shows the error view with the data's text, or "加载失败"
     * when there is no data. In both cases reloadAfterLogin is cleared.
     */
    @Override
    public void dispatchNetResponse(String method, int responseCode, String errCode, Object data) {
        if (responseCode == 5653) {
            binding.loadview.showContent();
            reloadAfterLogin = false;
            if ("500".equals(method)) {
                detailBean = (TakeAwayProdDetailBean) data;
                // AppHelper.onProdDetailLoaded is called only for loads sent without the stored
                // cart.
                if (!hasCart) {
                    AppHelper.onProdDetailLoaded(shopId, prodId, detailBean);
                }
                displayData(detailBean);
                EventBus.getDefault().post(detailBean);
            } else {
                if (data != null)
                    binding.loadview.showError(data.toString());
                else
                    binding.loadview.showError("加载失败");
            }
        }

    }


    /**
     * Recomputes discountPrice and originalPrice for the current selection in three layers: the
     * product's base prices, then the matching spec row, then every checked add-on added to both.
     * Example: a selected row with no discount and price 15.0, plus add-ons of 2.0 and 3.0, ends
     * at 20.0 for both. It finishes with refreshCartCount, so every reprice also rereads the cart
     * count.
     */
    private void calcPrice() {
        discountPrice = 0;
        originalPrice = 0;
        if (detailBean != null && detailBean.getProdDetail() != null) {
            TakeawayShopProdBean prodBean = detailBean.getProdDetail();

            // Non-general products start from getSc() as the discounted price and getC() as the
            // original; general ones use getC() for both.
            if (prodBean.getMoreFlag() != TakeawayProductType.General.getValue()) {
                discountPrice = prodBean.getSc();
                originalPrice = Double.parseDouble(prodBean.getC());
            } else {
                discountPrice = Double.parseDouble(prodBean.getC());
                originalPrice = Double.parseDouble(prodBean.getC());
            }
        }

        String selOneId = null;
        String selTwoId = null;
        if (selectedOneAttr != null) {
            selOneId = selectedOneAttr.getNodeId();
        }
        if (selectedTwoAttr != null) {
            selTwoId = selectedTwoAttr.getNodeId();
        }

        FindElviZoEntity findEntity = getSelAttrEntity(selOneId, selTwoId);
        if (findEntity != null) {
            // Same rule as the chip badge: a discount above -1 with a positive discount price uses
            // the row's discount price; otherwise both prices take the row's price.
            if (findEntity.getDiscount() > -1 && findEntity.getDiscountPrice() > 0) {
                discountPrice = findEntity.getDiscountPrice();
                originalPrice = findEntity.getPrice();
            } else {
                originalPrice = findEntity.getPrice();
                discountPrice = findEntity.getPrice();
            }
        }

        for (Object o : selectedAttrs) {
            FindElviZoNodeEntity node = (FindElviZoNodeEntity) o;
            discountPrice = NumberFormats.add(discountPrice, node.getPrice());
            originalPrice = NumberFormats.add(originalPrice, node.getPrice());
        }

        refreshCartCount();
    }

    // 下单成功后把购物车数量计入销量并重置购物车数量
    private void applyCartCount() {
        // getS() is parsed as an integer and increased by the cart count; example: "120" with 3 in
        // the cart becomes "123". showProdInfo then redraws the whole product part before the
        // count and buttons are reset.
        detailBean.getProdDetail().setS("" + (Integer.valueOf(detailBean.getProdDetail().getS()).intValue() + shopCartCount));
        showProdInfo(detailBean.getProdDetail());
        shopCartCount = 0;
        updateCartButtons(0);
    }

    /**
     * Renders the product part of the page from prodBean: banner, title, tag chips, packaging fee,
     * discount label, prices, sales count, description and finally the attribute sections. It also
     * sets discountPrice and originalPrice from the base prices before any spec is applied. A null
     * bean only hides the combined attribute section.
     */
    public final void showProdInfo(TakeawayShopProdBean prodBean) {
        binding.takeawayProductAttrsMain.setVisibility(View.GONE);
        if (prodBean != null) {
            String[] prodImgs = prodBean.getPics();
            // The banner is built only when there are pictures, so a video without pictures shows
            // no banner.
            if (prodImgs != null && prodImgs.length > 0) {
                //显示轮播图
                Logger.logError("==============displayProdBaseInfo===================");
                showBanner(buildPhotoItems(prodBean));
            } else {
                binding.takeawayProdImgNumTv.setVisibility(View.GONE);
            }
            // 商品名称
            setTitleWithTag(prodBean.getN(), binding.takeawayProddetailTitle);

            // A null getQ() is replaced by an empty list, and getTmust() 6 inserts "单点不送" at the
            // front of that same list.
            if (prodBean.getQ() == null) {
                prodBean.setQ(new ArrayList());
            }
            if (prodBean.getTmust() == 6) {
                prodBean.getQ().add(0, "单点不送");
            }
            if (prodBean.getQ().size() > 0) {
                binding.flagLayout.setVisibility(View.VISIBLE);
                binding.flagLayout.removeAllViews();
                for (int i = 0; i < prodBean.getQ().size(); i++) {
                    TextView tvTag = new TextView(mContext);
                    // Each chip takes the flag layout's height and an 8dp right margin, except the
                    // last one.
                    ViewGroup.MarginLayoutParams mlp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, binding.flagLayout.getLayoutParams().height);
                    if (i != prodBean.getQ().size() - 1) {
                        mlp.rightMargin = NavigationBarUtils.dpToPx(mContext, 8f);
                    }
                    tvTag.setText((CharSequence) prodBean.getQ().get(i));
                    tvTag.setPadding(NavigationBarUtils.dpToPx(mContext, 5f), NavigationBarUtils.dpToPx(mContext, 2f), NavigationBarUtils.dpToPx(mContext, 5f), NavigationBarUtils.dpToPx(mContext, 2f));
                    tvTag.setGravity(Gravity.CENTER);
                    tvTag.setBackgroundResource(R.drawable.gray_fa_round_pressed_shape);
                    tvTag.setMaxLines(1);
                    tvTag.setTextColor(mContext.getColor(R.color.black_26));
                    tvTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    tvTag.setLayoutParams(mlp);

                    binding.flagLayout.addView(tvTag);
                }
            } else {
                binding.flagLayout.setVisibility(View.GONE);
            }
            // The fee line is only set visible here; a fee of 0 leaves the view's visibility
            // unchanged.
            if (prodBean.getMealfee() > 0) {
                binding.takeawayPackagingFee.setText("包装费" + PriceFormatter.addCurrencySymbol(prodBean.getMealfee() + "") + "/份");
                binding.takeawayPackagingFee.setVisibility(View.VISIBLE);
            }
            // 滑线
            binding.takeawayCostpriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding.takeawayCostpriceTv.getPaint().setAntiAlias(true);

            // Any getMoreFlag() other than general gets the discount label: 3 shows the half-price
            // hint, 4 swaps in the VIP icon with no text, and any other value shows getDc() with
            // 折. That last case adds a 限N份 limit unless getLn() is 9999 or more; example: getDc()
            // 8 and getLn() 2 give "8折  限2份".
            if (prodBean.getMoreFlag() != TakeawayProductType.General.getValue()) {
                // 不是 普通商品
                Drawable drawable = mContext.getDrawable(R.mipmap.takeaway_discount_label_img);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.takeawayDiscountTv.setCompoundDrawables(drawable, null, null, null);
                discountPrice = prodBean.getSc();
                originalPrice = Double.parseDouble(prodBean.getC());
                binding.takeawayDiscountTv.setVisibility(View.VISIBLE);
                switch (prodBean.getMoreFlag()) {
                    case 3://半价优惠
                        binding.takeawayDiscountTv.setText(mContext.getString(R.string.takeaway_half_price_hint));
                        break;
                    case 4://VIP 专享价
                        drawable = mContext.getDrawable(R.mipmap.takeaway_list_activi_vip_icon);

                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        binding.takeawayDiscountTv.setCompoundDrawables(drawable, null, null, null);
                        binding.takeawayDiscountTv.setText("");
                        break;
                    default://多件优惠
                        if (prodBean.getLn() >= 9999) {
                            binding.takeawayDiscountTv.setText(prodBean.getDc() + "折");
                        } else {
                            binding.takeawayDiscountTv.setText(prodBean.getDc() + "折" + "  " + "限" + prodBean.getLn() + "份");
                        }
                        break;
                }
            } else {
                binding.takeawayDiscountTv.setVisibility(View.GONE);
                discountPrice = Double.parseDouble(prodBean.getC());
                originalPrice = Double.parseDouble(prodBean.getC());
            }
            showPrices(discountPrice, originalPrice);

            // The sales prefix follows sale_cnt_flag from the cached home result; getS() is parsed
            // as an integer and shortened by CountFormatter.formatLargeCount.
            HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
            //sale_cnt_flag:销量显示规则控制标识：0、默认显示；1、月销量；2、季销量；
            if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 1) {
                binding.takeawayProddetailSalecount.setText("月销 " + CountFormatter.formatLargeCount(Integer.valueOf(prodBean.getS())));
            } else if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 2) {
                binding.takeawayProddetailSalecount.setText("季销 " + CountFormatter.formatLargeCount(Integer.valueOf(prodBean.getS())));
            } else {
                binding.takeawayProddetailSalecount.setText("销量 " + CountFormatter.formatLargeCount(Integer.valueOf(prodBean.getS())));
            }

            // The description view is hidden when getD() is empty or null.
            if (!TextTimeUtils.isEmptyOrNull(prodBean.getD())) {
                binding.takeawayProddetailInfo.setVisibility(View.VISIBLE);
                binding.takeawayProddetailInfo.setText(prodBean.getD());
            } else {
                binding.takeawayProddetailInfo.setVisibility(View.GONE);
            }


            showAttrSections();
        }
    }


    /**
     * Fills the shop's chip row with the first activiCount activities, then the pickup and invoice
     * chips. Type 12 inserts an image chip at the front, type -1 adds an image-and-text chip, and
     * other types add a red text chip. sendType 1 or 2 adds an orange "支持自提" chip and invoice 1 an
     * orange "开发票" chip. The row is cleared first, and its container becomes visible only when a
     * chip is added.
     */
    public final void showShopFlags(ExpandFlowLayout flowLayout, RelativeLayout relativeLayout, final TakeAwayOutShopBean outShop, int activiCount) {
        int color = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
        flowLayout.removeAllViews();
        if (outShop.activities != null && outShop.activities.size() > 0) {
            for (int i = 0; i < activiCount; i++) {
                TakeAwaySpecialEntity specialEntity = outShop.activities.get(i);
                View flowView;
                relativeLayout.setVisibility(View.VISIBLE);
                if (specialEntity.type == 12) {
                    flowView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                    flowLayout.addView(flowView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else if (specialEntity.type == -1) {
                    flowView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_img_txt_layout, null);
                    TextView tvSearchName = flowView.findViewById(R.id.tv_txt);
                    tvSearchName.setText(specialEntity.title);
                    flowLayout.addView(flowView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    flowView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                    TextView tvHostSearchName = flowView.findViewById(R.id.tv_host_searchname);
                    tvHostSearchName.setText(specialEntity.title);
                    tvHostSearchName.setBackground(DrawableFactory.createDefaultDrawable(mContext, color));
                    tvHostSearchName.setTextColor(color);
                    flowLayout.addView(flowView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        if (outShop.sendType == 1 || outShop.sendType == 2) {
            relativeLayout.setVisibility(View.VISIBLE);
            int colorOrange = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
            View flowView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView tvHostSearchName = flowView.findViewById(R.id.tv_host_searchname);
            tvHostSearchName.setText("支持自提");
            tvHostSearchName.setBackground(DrawableFactory.createDefaultDrawable(mContext, colorOrange));
            tvHostSearchName.setTextColor(colorOrange);
            flowLayout.addView(flowView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (outShop.invoice == 1) {
            relativeLayout.setVisibility(View.VISIBLE);
            int colorOrange = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
            View flowView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView tvHostSearchName = flowView.findViewById(R.id.tv_host_searchname);
            tvHostSearchName.setText("开发票");
            tvHostSearchName.setBackground(DrawableFactory.createDefaultDrawable(mContext, colorOrange));
            tvHostSearchName.setTextColor(colorOrange);
            flowLayout.addView(flowView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }


    /**
     * Fills the merchant card and the hosting activity's bottom menu. Inside
     * TakeAwayProductDetailActivity, the bottom tip or the confirm button shows depending on
     * whether the stored detail's shop is marked closed. The card is shown only in merchant-card
     * mode for a shop with a name, and is hidden otherwise.
     */
    public final void showShopInfo(final TakeAwayOutShopBean outShop) {
        if (getActivity() instanceof TakeAwayProductDetailActivity) {
            if (TakeAwayScheduleUtils.isShopMarkedClosed(detailBean.getOutShop())) {
                ((TakeAwayProductDetailActivity) getActivity()).binding.cartBinding.takeawayShopmenuBottommenuTip.setVisibility(View.VISIBLE);
                ((TakeAwayProductDetailActivity) getActivity()).binding.cartBinding.takeawayShopmenuBottommenuOk.setVisibility(View.GONE);
            } else {
                ((TakeAwayProductDetailActivity) getActivity()).binding.cartBinding.takeawayShopmenuBottommenuTip.setVisibility(View.GONE);
                ((TakeAwayProductDetailActivity) getActivity()).binding.cartBinding.takeawayShopmenuBottommenuOk.setVisibility(View.VISIBLE);
            }
        }
        if (outShop != null && !TextTimeUtils.isEmptyOrNull(outShop.name) && showMerchant) {
            //店铺运营状态
            if (!TextTimeUtils.isEmptyOrNull(outShop.review)) {
                binding.store.commentShopText.setText(outShop.review);
                binding.store.commentShopText.setVisibility(View.VISIBLE);
            } else {
                binding.store.commentShopText.setVisibility(View.GONE);
            }

            // Status text priority: a shop with isClose 1 shows "暂停营业"; otherwise a non-empty
            // stips shows the booking hint on green; otherwise the text stays hidden.
            binding.store.closedText.setVisibility(View.GONE);
            if (outShop.isClose == 1) {
                binding.store.closedText.setVisibility(View.VISIBLE);
                binding.store.closedText.setText("暂停营业");
                binding.store.closedText.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            } else if (!TextTimeUtils.isEmptyOrNull(outShop.stips)) {
                binding.store.closedText.setBackgroundColor(Color.parseColor("#22AC38"));
                binding.store.closedText.setVisibility(View.VISIBLE);
                binding.store.closedText.setText(mContext.getString(R.string.takeaway_destine_time_hint, outShop.stips));
            } else {
                binding.store.closedText.setVisibility(View.GONE);

            }
            binding.takeawayMerchantMain.setVisibility(View.VISIBLE);

            // 店铺ICO
            settings.loadImageAdaptive(binding.store.commodityHeadIcon, outShop.picture);

            // 标题
            binding.store.commodityNameText.setText(outShop.name);

            // Without shop coordinates only the delivery minutes show. With them, the distance
            // from the current location is appended, using 0,0 when no location is known.
            LocationEntity locationEntity = LocationUtils.getCurrentLocation();
            // 配送
            if (TextTimeUtils.isEmptyOrNull(outShop.longitude)
                    || TextTimeUtils.isEmptyOrNull(outShop.latitude)) {
                binding.store.sendTimeText.setText(outShop.transit_time + "分钟");
            } else {
                binding.store.sendTimeText.setText(outShop.transit_time + "分钟" + "|"
                        + AppHelper.formatGeoDistance(locationEntity == null ? 0 : locationEntity.getLng(),
                        locationEntity == null ? 0 : locationEntity.getLat(),
                        Double.parseDouble(outShop.longitude),
                        Double.parseDouble(outShop.latitude)));
            }

            // 星级
            if (outShop.score != 0) {
                binding.store.takeawayLevelText.setText(NumberFormats.truncateFloatString(outShop.score / 2) + "分");
                binding.store.takeawayLevelText.setTextColor(Color.parseColor("#EE7D34"));
                binding.store.takeawayLevelIcon.setImageDrawable(mContext.getDrawable(R.mipmap.takeaway_level_star));
            } else {
                binding.store.takeawayLevelText.setText("无评分");
                binding.store.takeawayLevelIcon.setImageDrawable(mContext.getDrawable(R.mipmap.takeaway_level_star_no));
                binding.store.takeawayLevelText.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            }

            HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
            //sale_cnt_flag:销量显示规则控制标识：0、默认显示；1、月销量；2、季销量；
            if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 1) {
                binding.store.salesNumberText.setText("月销 " + outShop.sale_count);
            } else if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 2) {
                binding.store.salesNumberText.setText("季销 " + outShop.sale_count);
            } else {
                binding.store.salesNumberText.setText("销量 " + outShop.sale_count);
            }


            // 配送价格
            StringBuffer stringBuffer = new StringBuffer();
            // The minimum-order part is added for any least_money of 0 or more.
            if (outShop.least_money >= 0) {
                stringBuffer.append("起送");
                stringBuffer.append(formatPrice(NumberFormats.formatDisplayPrice("" + outShop.least_money)));
                stringBuffer.append(" ");
            }
            // The shipping fee from applyShopShipping is reduced by shippingCut and clamped at 0;
            // example: a fee of 5 with a cut of 3 leaves 2, shown as the label, the currency
            // symbol, the formatted 2 and 起. A fee of 0 appends priceMsg itself, so highlightText
            // can find that text and mark it. The label is 服务 under build code 769 and 配送
            // otherwise.
            double cost = TakeawayCartHelper.applyShopShipping(outShop, null);
            double shippingCut = outShop.shippingCut;
            if (shippingCut > 0) {
                cost = NumberFormats.subtract3(cost, shippingCut);
                if (cost <= 0) {
                    cost = 0;
                }
            }
            binding.store.originalPriceText.setVisibility(View.GONE);


            String sendLabel = AppConfig.buildCode == 769 ? "服务" : "配送";
            String priceMsg = sendLabel + PriceFormatter.getCurrencySymbol() + "0起";

            if (cost == 0) {
                stringBuffer.append(priceMsg);
            } else {
                stringBuffer.append(sendLabel);
                stringBuffer.append(PriceFormatter.getCurrencySymbol());
                stringBuffer.append(NumberFormats.formatDisplayPrice("" + cost));
                stringBuffer.append("起");
            }
            binding.store.typeFlagText.setText(ForumUtils.highlightText(stringBuffer.toString(), priceMsg));

            // 配送类型
            if (homeResultBean == null || homeResultBean.getAbout() == null || (homeResultBean.getAbout().getIcpFlag() & 2) == 0) {
                // The delivery type shows only when no home result is cached or the value 2 bit of
                // getIcpFlag() is clear. A send_flag other than 1 shows send_str as text, or the
                // platform icon when send_str is empty; send_flag 1 shows the self-delivery icon.
                if (outShop.send_flag != 1) {
                    //平台配送处理
                    if (!TextTimeUtils.isEmptyOrNull(outShop.send_str)) {
                        binding.store.sendTypeFlagIcon.setVisibility(View.GONE);
                        binding.store.sendTypeText.setText(outShop.send_str);
                        binding.store.sendTypeText.setVisibility(View.VISIBLE);
                    } else {
                        binding.store.sendTypeFlagIcon.setVisibility(View.VISIBLE);
                        binding.store.sendTypeFlagIcon.setImageResource(R.mipmap.takeaway_platform_send_icon);
                        binding.store.sendTypeText.setVisibility(View.GONE);
                    }
                } else {
                    binding.store.sendTypeFlagIcon.setVisibility(View.VISIBLE);
                    binding.store.sendTypeFlagIcon.setImageResource(R.mipmap.takeaway_self_send_icon);
                    binding.store.sendTypeText.setVisibility(View.GONE);
                }
            } else {
                binding.store.sendTypeFlagIcon.setVisibility(View.GONE);
                binding.store.sendTypeText.setVisibility(View.GONE);
            }

            // The new-store icon follows RecentTimestampChecker on the shop's created value.
            if (RecentTimestampChecker.isRecent(outShop.created)) {
                binding.store.newStoreOpenIcon.setVisibility(View.VISIBLE);
            } else {
                binding.store.newStoreOpenIcon.setVisibility(View.GONE);
            }

            // Both views start hidden; showShopFlags makes the layout visible when it adds a chip,
            // and the arrow view is handed to fitSpecialTagsWithPickup.
            binding.store.takeawaySpecLayout.setVisibility(View.GONE);
            binding.store.takeawaySpecArrowIcon.setVisibility(View.GONE);

            if (outShop.isExpand) {
                binding.store.takeawaySpecArrowIcon.setImageResource(R.mipmap.takeaway_list_special_up2);
            } else {
                binding.store.takeawaySpecArrowIcon.setImageResource(R.mipmap.takeaway_list_special_down2);
            }

            binding.store.flagFlowLayout.setExpand(outShop.isExpand);
            binding.store.takeawaySpecLayout.setTag(outShop);
            // activiCount is the number of activities that the helper returns for the collapsed
            // row; the collapsed state shows that many and the expanded state shows all
            // activities.
            final int activiCount = TakeAwayTextMeasure.fitSpecialTagsWithPickup(mContext,
                    outShop.activities, outShop.sendType, outShop.invoice, binding.store.takeawaySpecArrowIcon);
            if (!outShop.isExpand) {
                showShopFlags(binding.store.flagFlowLayout, binding.store.takeawaySpecLayout, outShop, activiCount);
            } else {
                int count = 0;
                if (outShop.activities != null && outShop.activities.size() > 0) {
                    count = outShop.activities.size();
                }
                showShopFlags(binding.store.flagFlowLayout, binding.store.takeawaySpecLayout, outShop, count);
            }
            // A tap on the chip row flips the flow layout's expand flag and redraws with the
            // matching count and arrow; the shop's own isExpand field is not changed by the tap.
            binding.store.takeawaySpecLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 切换标签区域的展开状态
                    boolean expand = !binding.store.flagFlowLayout.isExpand();
                    binding.store.flagFlowLayout.setExpand(expand);
                    int count = 0;
                    if (!expand) {
                        showShopFlags(binding.store.flagFlowLayout, binding.store.takeawaySpecLayout, outShop, activiCount);
                    } else {
                        if (outShop.activities != null && outShop.activities.size() > 0) {
                            count = outShop.activities.size();
                        }
                        showShopFlags(binding.store.flagFlowLayout, binding.store.takeawaySpecLayout, outShop, count);
                    }

                    if (expand) {
                        binding.store.takeawaySpecArrowIcon.setImageResource(R.mipmap.takeaway_list_special_up2);
                    } else {
                        binding.store.takeawaySpecArrowIcon.setImageResource(R.mipmap.takeaway_list_special_down2);
                    }
                }
            });
            // When the card has no chips and its review, status and score texts are all hidden,
            // closedText becomes INVISIBLE, which keeps its space in the layout where GONE would
            // drop it.
            if (binding.store.flagFlowLayout != null && binding.store.flagFlowLayout.getChildCount() <= 0 && binding.store.commentShopText.getVisibility() == View.GONE && binding.store.closedText.getVisibility() == View.GONE && binding.store.takeawayScoreText.getVisibility() == View.GONE) {
                binding.store.closedText.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.takeawayMerchantMain.setVisibility(View.GONE);
        }
    }


    /**
     * Builds banner items: first a video item of type 1 with getVpic() as its cover, then one type
     * 0 item per picture. Example: a video and three pictures give four items and a counter of
     * "1/4". Finding a video sets hasVideo, which nothing here resets; a null bean returns null.
     */
    public final ArrayList buildPhotoItems(TakeawayShopProdBean prodBean) {
        if (prodBean == null) {
            return null;
        }
        ArrayList photoItems = new ArrayList();
        // 添加视频
        if (!TextTimeUtils.isEmptyOrNull(prodBean.getVideo())) {
            hasVideo = true;
            PhotoItem item = new PhotoItem();
            item.setType(1);
            item.setUrl(prodBean.getVpic());
            item.setVideo(prodBean.getVideo());
            photoItems.add(item);
        }

        // 添加图片
        String[] prodImgs = prodBean.getPics();
        if (prodImgs != null && prodImgs.length > 0) {
            for (String imgUrl : prodImgs) {
                PhotoItem item = new PhotoItem();
                item.setType(0);
                item.setUrl(imgUrl);
                photoItems.add(item);
            }
        }
        return photoItems;
    }


    public final class ScrollListener implements NestedScrollView.OnScrollChangeListener {
        public ScrollListener() {
        }

        /**
         * Posts CheckedFlag(true) when either the new or the previous vertical offset is 0, and
         * CheckedFlag(false) otherwise, on every scroll change.
         */
        @Override
        public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
            if (y == 0 || oldY == 0) {
                EventBus.getDefault().post(new CheckedFlag(true));
            } else {
                EventBus.getDefault().post(new CheckedFlag(false));
            }
        }
    }


    /**
     * Renders a loaded response. For each platform id it first marks the single-purchase cart item
     * with the largest saving. It then syncs cart stock, rebuilds the spec, add-on and label
     * state, and renders packages, product, shop and cart count in that order; a null response
     * shows the empty view. The spec lists must be rebuilt before showProdInfo, whose attribute
     * sections read them.
     */
    public final void displayData(TakeAwayProdDetailBean data) {
        if (data != null) {
            binding.loadview.showContent();
        } else {
            binding.loadview.showEmpty();
            return;
        }

        if (cartItems != null) {
            cartItems.clear();
        }
        // Only items with getIsonly() 1 take part in the marking.
        for (TakeAwayProdShopcarItem shopcarItem : data.getTakeAwayProdShopcarItems()) {
            if (shopcarItem.getIsonly() == 1) {
                cartItems.add(shopcarItem);
            }
        }
        // Items are grouped by platform id. Items with getK() of 0 or less are left out, so a
        // group can end up empty and then gets no pick.
        if (cartItems != null && cartItems.size() > 0) {
            Map<String, ArrayList<TakeAwayProdShopcarItem>> arrayListMap = new HashMap<>();
            Iterator<TakeAwayProdShopcarItem> mapIterator = cartItems.iterator();
            while (mapIterator.hasNext()) {
                TakeAwayProdShopcarItem item = mapIterator.next();
                ArrayList<TakeAwayProdShopcarItem> shopcarItemArrayList = arrayListMap.get(String.valueOf(item.getPlatformid()));
                if (shopcarItemArrayList == null) {
                    shopcarItemArrayList = new ArrayList<>();
                    arrayListMap.put(String.valueOf(item.getPlatformid()), shopcarItemArrayList);
                }
                if (item.getK() > 0) {
                    shopcarItemArrayList.add(item);
                }
            }
            List<TakeAwayProdShopcarItem> shopcarItems = new ArrayList<>();
            for (String key : arrayListMap.keySet()) {
                List<TakeAwayProdShopcarItem> itemList = arrayListMap.get(key);
                if (itemList != null && itemList.size() > 0) {
                    // Collections.max picks the item with the largest price minus discounted
                    // price. Example: savings of 2 and 5 in one group pick the item that saves 5.
                    TakeAwayProdShopcarItem shopcarItem = Collections.max(itemList, new Comparator<TakeAwayProdShopcarItem>() {
                        @Override
                        public int compare(TakeAwayProdShopcarItem shop, TakeAwayProdShopcarItem t1) {
                            double m1 = NumberFormats.subtract3(shop.getPrice(), shop.getDicountPrice());
                            double m2 = NumberFormats.subtract3(t1.getPrice(), t1.getDicountPrice());
                            if (m1 > m2) {
                                return 1;
                            } else if (m1 < m2) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    shopcarItems.add(shopcarItem);
                }
            }
            // Every candidate is reset to discountNum 0, and the picked items, matched with
            // equals, are set to 1.
            for (TakeAwayProdShopcarItem shopcarItem : (List<TakeAwayProdShopcarItem>) cartItems) {
                shopcarItem.setDiscountNum(0);
            }
            for (int i = 0; i < shopcarItems.size(); i++) {
                for (TakeAwayProdShopcarItem item : (List<TakeAwayProdShopcarItem>) cartItems) {
                    if (item.equals(shopcarItems.get(i))) {
                        item.setDiscountNum(1);
                    }
                }
            }
        }

        // syncCartStock returns the new hasCart value, computed from the response items.
        hasCart = TakeawayCartHelper.syncCartStock(mContext, shopId, data.getTakeAwayProdShopcarItems(), hasCart);
        initElviZoNodeList(data.getProdDetail().getAttrList());
        loadAddonAttrs(data.getProdDetail().getExtEndAttr());
        loadExtLabels(data.getProdDetail().getExtEndLabel());
        List oneAttrs_child = data.getProdDetail().getAttrList();
        List oneAttrs_addon = data.getProdDetail().getExtEndAttr();
        List oneAttrs_label = data.getProdDetail().getExtEndLabel();
        // These loops only log the names of the raw spec, add-on and label entries.
        if (oneAttrs_child != null && !oneAttrs_child.isEmpty()) {
            for (Object o : oneAttrs_child) {
                FindElviZoEntity node = (FindElviZoEntity) o;
                Logger.logError("1=========displayData==========" + node.getOneName());
            }
        }
        if (oneAttrs_addon != null && !oneAttrs_addon.isEmpty()) {
            for (Object o : oneAttrs_addon) {
                TakeAwayAdditionalAttributes node = (TakeAwayAdditionalAttributes) o;
                Logger.logError("2=========displayData==========" + node.getN());
            }
        }
        if (oneAttrs_label != null && !oneAttrs_label.isEmpty()) {
            for (Object o : oneAttrs_label) {
                TakeAwayLabel node = (TakeAwayLabel) o;
                Logger.logError("3=========displayData==========" + node.getN());
            }
        }

        showPackages();

        showProdInfo(data.getProdDetail());
        // In card-hidden mode the merchant from the arguments replaces the shop in the response;
        // since the response is also detailBean, showShopInfo and all later readers see it.
        if (merchant != null && !showMerchant) {
            data.setOutShop(merchant);
        }
        showShopInfo(data.getOutShop());

        // The cart count read after rendering uses the default chip selections made during
        // showAttrSections.
        refreshCartCount();

        // With both getPbshow() and getK() at 0, the activity's cart button and bottom menu are
        // hidden and its notice text is shown.
        if (data.getProdDetail().getPbshow() == 0 && data.getProdDetail().getK() == 0) {
            if (getActivity() instanceof TakeAwayProductDetailActivity) {
                ((TakeAwayProductDetailActivity) getActivity()).binding.cartBinding.takeawayShopmenuBottommenuShopcartBtn.setVisibility(View.GONE);
                ((TakeAwayProductDetailActivity) getActivity()).binding.notBottomText.setVisibility(View.VISIBLE);
                ((TakeAwayProductDetailActivity) getActivity()).binding.bottomMenu.setVisibility(View.GONE);
            }
        }

        // A shop that isShopClosed reports as closed hides the operate view.
        if (TakeAwayScheduleUtils.isShopClosed(data.getOutShop())) {
            binding.takeawayOperateView.setVisibility(View.GONE);
        }
    }


    /**
     * After a login change the stored shopId is sent in place of merShopId.
     */
    public final void requestOutShopDetail(final BaseFragment mFragment, String merShopId, String prodId, JSONArray cartArray) {
        TakeAwayRequestHelper.outShopDetailAct(mFragment, reloadAfterLogin ? shopId : merShopId, prodId, cartArray);
    }


    /**
     * Runs a background loop that advances the banner every 3 seconds on the UI thread and wraps
     * to the first page after the last; example: with three items and the pager on index 2 it goes
     * back to 0. The loop skips turns while a video plays and ends when autoPlaying is cleared or
     * the activity is gone. A call returns at once if the flag is already set.
     */
    public final void startAutoPlay() {
        if (autoPlaying) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                autoPlaying = true;
                while (autoPlaying) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }

                    if (videoPlaying) {
                        continue;
                    }

                    if (getActivity() == null || getActivity().isDestroyed()) {
                        break;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.logError("==============thread===========mViewPagerList.size()=" + pageList.size());
                            if ((binding.takeawayProdImgViewpager.getCurrentItem() + 1) >= pageList.size()) {
                                Logger.logError("==============thread=====1====binding.takeawayProdImgViewpager.getCurrentItem()=" + binding.takeawayProdImgViewpager.getCurrentItem());
                                binding.takeawayProdImgViewpager.setCurrentItem(0);
                            } else {
                                Logger.logError("==============thread======2====binding.takeawayProdImgViewpager.getCurrentItem()=" + binding.takeawayProdImgViewpager.getCurrentItem());
                                binding.takeawayProdImgViewpager.setCurrentItem(binding.takeawayProdImgViewpager.getCurrentItem() + 1);
                            }
                        }
                    });
                }
            }
        }.start();
    }


    /**
     * Unregisters the order receiver and the EventBus subscription taken in initWidget and
     * inflaterView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(orderSuccessReceiver);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Unregisters from EventBus when the view goes; the isRegistered guard lets inflaterView
     * register again for a new view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Reacts on the main thread to the login-state string and ignores any other string. It shows a
     * toast, turns on both the stored-cart request and the login reload, and reloads, so the
     * request carries shopId even in card-hidden mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        if (TextTimeUtils.isEmptyOrNull(event)) {
            return;
        }
        if (!event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            return;
        }

        // 登录状态变化后重新加载
        AppToast.showShort(mContext, OrderToasts.priceChangeAfterLogin());
        hasCart = true;
        reloadAfterLogin = true;
        loadProductDetail();
    }


    /**
     * Stops the auto-advance loop, which ends after its current sleep.
     */
    @Override
    public void onPause() {
        super.onPause();
        autoPlaying = false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs once per order success. The receiver has already cleared the shop's cart rows; this
        // adds the cart count to sales, then resets both markers so a later resume does nothing.
        if (clearCartOnResume && !TextTimeUtils.isEmptyOrNull(orderShopId)) {
            applyCartCount();
            orderShopId = "";
            clearCartOnResume = false;
        }
        // Clearing the flag here also stops any loop still running; showBanner, through
        // startAutoPlay, is the path that starts one again.
        autoPlaying = false;
    }


    /**
     * Applies cart-count events: a matching prodId takes the event's count, an empty prodId resets
     * the count to 0, and events for other products are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(TakeAwayShopCartEvent event) {
        if (event == null) {
            return;
        }
        switch (event.eventType) {
            case SHOP_CAR_NUMBER:
                Logger.logError("==========================prodId = " + prodId + " event.getProdId() = " + event.getProdId() + " event.getShopCarNumber() = " + event.getShopCarNumber());
                if (prodId.equals(event.getProdId())) {
                    //根据商品ID判断是否是该商品的购物车更新消息
                    shopCartCount = event.getShopCarNumber();
                    updateCartButtons(event.getShopCarNumber());
                } else {
                    if (TextTimeUtils.isEmptyOrNull(event.getProdId())) {
                        shopCartCount = 0;
                        updateCartButtons(0);
                    }
                }
                break;
            default:
                break;
        }

    }


    /**
     * Posts UPDATE and rereads this combination's count; the spec dialog callbacks call it with
     * null.
     */
    @Override
    public void refreshData(Bundle data) {
        super.refreshData(data);
        TakeAwayShopCartEvent event = new TakeAwayShopCartEvent(TakeAwayShopCartEvent.EventType.UPDATE);
        EventBus.getDefault().post(event);
        refreshCartCount();
    }


    /**
     * Opens the shop page from the loaded detail; before a load it does nothing.
     */
    public void openShopDetail() {
        if (detailBean != null && detailBean.getOutShop() != null)
            ActivityLauncher.startTakeAwayShop(mContext, detailBean.getOutShop(), detailBean.getOutShop().prod_count, 0);
    }


    /**
     * Adds one step of the current combination after several checks, each of which ends the call:
     * the shop is marked closed, getO() is not 1 (goodsSoldOut toast), or getK() and getPbshow()
     * are both 0 (stockExceeded toast).
     */
    public void onAddToCartClick(View l) {

        if (TakeAwayScheduleUtils.isShopMarkedClosed(detailBean.getOutShop())) {
            return;
        }

        if (detailBean != null && detailBean.getProdDetail().getO() != 1) {
            AppToast.showShort(mContext, OrderToasts.goodsSoldOut());
            return;
        }
        if (detailBean != null && detailBean.getProdDetail().getK() == 0 && detailBean.getProdDetail().getPbshow() == 0) {
            AppToast.showShort(mContext, OrderToasts.stockExceeded(detailBean.getProdDetail().getN(), detailBean.getProdDetail().getK()));
            return;
        }

        // When the button reads "规格", as updateCartButtons sets it for spec products, the spec
        // dialog opens instead of a direct add.
        if (binding.takeawayProddetailShopnumberAddBtn.getText().toString().trim().equals("规格")) {
            showSpecDialog(detailBean.getProdDetail());
        } else {
            // Totals the cart counts per product id across all of the shop's rows, since one
            // product can have several rows for different specs. Example: rows of 2 and 1 for the
            // same product give 3.
            List<TakeAwayShopCartEntity750> cartList = TakeawayShopcartDB.getInstance(mContext).queryAll(shopId);
            Map<String, Integer> cartCountMap = new HashMap<>();
            for (TakeAwayShopCartEntity750 entity : cartList) {
                Integer orderProdCount = cartCountMap.get(entity.getProdId());

                if (orderProdCount == null) {
                    orderProdCount = entity.getShopCarCount();
                } else {
                    orderProdCount += entity.getShopCarCount();
                }
                cartCountMap.put(entity.getProdId(), orderProdCount);
            }
            // Stock is limited unless getK1() is -1. The add fails when getMoreCount() exceeds
            // getK1(), when getK1() is 0, or when this product's total is already at or above
            // getK1(). Example: getK1() 3 with 3 in the cart blocks the add.
            int goodCount = detailBean.getProdDetail().getMoreCount();
            if (detailBean.getProdDetail().getK1() != -1 && goodCount > detailBean.getProdDetail().getK1()) {
                AppToast.showShort(mContext, "所购商品" + detailBean.getProdDetail().getN() + "库存不足");
                return;
            }
            if (detailBean.getProdDetail().getK1() == 0) {
                AppToast.showShort(mContext, "所购商品" + detailBean.getProdDetail().getN() + "库存不足");
                return;
            }
            if (cartCountMap.size() > 0) {
                Iterator iterator = cartCountMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if (detailBean.getProdDetail().getI().equals(key) && (detailBean.getProdDetail().getK1() != -1) && detailBean.getProdDetail().getK1() <= cartCountMap.get(key)) {
                        AppToast.showShort(mContext, "所购商品" + detailBean.getProdDetail().getN() + "库存不足");
                        return;
                    }
                }
            }
            FindElviZoNodeEntity oneAttr = null;
            FindElviZoNodeEntity twoAttr = null;


            // A first-level and a second-level choice are required whenever those lists are
            // non-empty; the checked node is found by its ischeck flag.
            if (oneAttrs != null && !oneAttrs.isEmpty()) {
                String oneAttrId = null;
                Iterator iterator = oneAttrs.iterator();

                while (iterator.hasNext()) {
                    FindElviZoNodeEntity entity = (FindElviZoNodeEntity) iterator.next();
                    if (entity.ischeck()) {
                        oneAttr = entity;
                        oneAttrId = entity.getNodeId();
                        break;
                    }
                }

                if (TextTimeUtils.isEmptyOrNull(oneAttrId)) {
                    AppToast.showShort(mContext, OrderToasts.selectAttribute());
                    return;
                }
            }

            if (twoAttrs != null && !twoAttrs.isEmpty()) {
                String twoAttrId = null;
                Iterator iterator = twoAttrs.iterator();

                while (iterator.hasNext()) {
                    FindElviZoNodeEntity entity = (FindElviZoNodeEntity) iterator.next();
                    if (entity.ischeck()) {
                        twoAttrId = entity.getNodeId();
                        twoAttr = entity;
                        break;
                    }
                }

                if (TextTimeUtils.isEmptyOrNull(twoAttrId)) {
                    AppToast.showShort(mContext, OrderToasts.selectAttribute());
                    return;
                }
            }
            int cartCount = detailBean.getProdDetail().getLn();
            addonIds = TakeawayCartHelper.joinLabelIds(labelList);
            addonKey = TakeawayCartHelper.labelsToJsonArrayString(labelList);

            // For a discounted spec, checkProdDiscount returns either "false", which stops the
            // call, or a number used as cartCount; a value that does not parse keeps getLn(). The
            // count is then raised by one here.
            if (TakeawayCartHelper.hasDiscountAttr(detailBean.getProdDetail(), oneAttr, twoAttr)) {
                //判断当前选择的是否 是优惠规格
                double cost = NumberFormats.subtract3(originalPrice, discountPrice);
                String checkLimit = TakeawayCartHelper.checkProdDiscount(mContext, detailBean.getProdDetail(), shopId, attrIds.toString(), 1, oneAttr, twoAttr, cost, addonIds.toString(), addonKey);
                if ("false".equals(checkLimit)) {
                    return;
                }
                try {
                    cartCount = Integer.parseInt(checkLimit);
                } catch (Exception ex) {
                }
                shopCartCount++;
            } else {
                // For other specs, a general price sets cartCount to 0, and products with
                // getIsonly() 1 go through the same discount-limit check.
                boolean isGeneralPrice = TakeawayCartHelper.isGeneralPrice(detailBean.getProdDetail(), oneAttr, twoAttr);
                if (isGeneralPrice) {
                    cartCount = 0;
                }
                // 限时特卖 也限制
                if (detailBean.getProdDetail().getIsonly() == 1) {
                    double cost = NumberFormats.subtract3(originalPrice, discountPrice);
                    String checkLimit = TakeawayCartHelper.checkProdDiscount(mContext, detailBean.getProdDetail(), shopId, attrIds.toString(), 1, oneAttr, twoAttr, cost, addonIds.toString(), addonKey);
                    if ("false".equals(checkLimit)) {
                        return;
                    }
                    try {
                        cartCount = Integer.parseInt(checkLimit);
                    } catch (Exception ex) {
                    }
                }

                // ShopCartHelper.addBeanToCart receives the current count on the bean and leaves
                // the new count there; a false result ends the call without writing the cart.
                detailBean.getProdDetail().setShopcartCount(shopCartCount);
                boolean added = ShopCartHelper.addBeanToCart(mContext, detailBean.getProdDetail());
                shopCartCount = detailBean.getProdDetail().getShopcartCount();
                if (!added) {
                    return;
                }
            }

            // Writes the row, animates from the tapped view toward the cart icon over 500ms and
            // posts UPDATE.
            updateCartButtons(shopCartCount);
            addToCart(detailBean, shopCartCount, discountPrice, oneAttr, twoAttr, cartCount);
            playAddAnim(l, binding.bottom.takeawayShopmenuBottommenuShopcartNum, binding.contentMainLayout, 500);
            TakeAwayShopCartEvent event = new TakeAwayShopCartEvent(TakeAwayShopCartEvent.EventType.UPDATE);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Opens the specification dialog for the product and its shop, bound to the bottom cart views;
     * both spec callbacks refresh the count through refreshData.
     */
    public void showSpecDialog(final TakeawayShopProdBean prodDetailBean) {
        SpecificationDialog specificationDialog = new SpecificationDialog(mContext, TakeawayCartHelper.createProdDetailBean(prodDetailBean, detailBean.getOutShop()), String.valueOf(detailBean.getOutShop().id), prodDetailBean.getI(), binding.bottom.takeawayShopmenuBottommenuShopcartNum, binding.bottom.takeawayShopmenuBottommenuShopcart);
        specificationDialog.show();
        specificationDialog.setSpecChangeListener(new SpecificationDialog.OnSpecChangeListener() {
            @Override
            public void onSpecChanged() {
                refreshData(null);
            }

            @Override
            public void onSpecAdded() {
                refreshData(null);
            }
        });
    }


    /**
     * Starts ShopCartViews.animateAddToCart from the tapped view toward the cart icon; the
     * listener it receives posts SHOP_CART_ANIM when the helper invokes it.
     */
    public void playAddAnim(View view, View end, ViewGroup root, long duration) {
        ShopCartViews.animateAddToCart(mContext, view, duration, root, binding.bottom.takeawayShopmenuBottommenuShopcart, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TakeAwayShopCartEvent(TakeAwayShopCartEvent.EventType.SHOP_CART_ANIM));
            }
        });
    }


}
