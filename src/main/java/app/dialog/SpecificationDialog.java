/*
 * Shows a full-screen dialog where a takeaway product's options are chosen: up to two levels of
 * spec options, optional add-on attributes and a label list. It then adds or removes that exact
 * combination in the local shop cart. onCreate sizes the layout, styles the buttons, binds clicks
 * and calls loadProductData. That method either uses a cached product detail that has attributes
 * or requests one; the handler parses the reply, caches it and calls bindDetail. bindDetail groups
 * attribute rows into option nodes and renders them. Every selection click updates the
 * selected-node fields and calls refreshPriceState, which recomputes the prices, rebuilds the
 * add-on id string and reloads the cart count for the current combination.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.find.FindElviZoEntity;
import com.talsara.wodeshaoyang.data.find.FindElviZoNodeEntity;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAdditionalAttributes;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayProdDetailBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;
import com.talsara.wodeshaoyang.view.FlowLayout;

import app.analytics.ShopCartHelper;
import app.analytics.TakeawayCartHelper;
import app.binding.TakeawaySpecificationDialogBinding;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.takeaway.adapter.TakeAwayLabelAdapter;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ShopCartViews;
import app.util.SkinTheme;
import app.util.TakeAwayScheduleUtils;
import app.util.ThemeStyler;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dialog is its own click listener for the stepper, add and close views. All state sits in
 * public mutable fields shared by the render, click, price and cart methods, so the order in which
 * they run matters.
 */
public class SpecificationDialog extends Dialog implements View.OnClickListener {

    /**
     * Assigned in onCreate; every method that touches views must run after onCreate has inflated
     * it.
     */
    public TakeawaySpecificationDialogBinding binding;
    public Context context;
    public TakeAwayProdDetailBean productDetail;
    public String shopId;
    /**
     * Sent with shopId in the detail request, used as the cache key and passed to every cart query
     * and save for this product.
     */
    public String secondaryId;

    /** 动画相关的锚点视图（加入购物车位置） */
    public View anchorView;

    /**
     * JSON array of the selected add-ons as objects with i, n and m; buildExtAttrJson rewrites it
     * on each price refresh and saveCartState passes it to the cart.
     */
    public String selectedExtAttrsJson = ""; //选择的附加属性

    /**
     * Content width set by layoutSizes; each option view gets a minimum width of one third of this
     * minus 54dp.
     */
    public int itemWidth;
    /**
     * Allocated in initDimens as two floats.
     */
    public float sizes[];


    /**
     * 规格数据列表
     */
    public List<FindElviZoNodeEntity> firstLevelNodes = new ArrayList<>();
    /**
     * Replaced by the child list from groupedNodeMap each time a first-level option is clicked, so
     * it always describes the children of the current first-level choice.
     */
    public List<FindElviZoNodeEntity> secondLevelNodes = new ArrayList<>();
    /**
     * Set by the first-level click listener; it also resets selectedSecondNode to null before the
     * second level is re-rendered.
     */
    public FindElviZoNodeEntity selectedFirstNode;
    public FindElviZoNodeEntity selectedSecondNode;
    /**
     * Maps "pOneId_oneId" (single underscore) to that first-level option's second-level nodes.
     * groupAttrNodes only puts entries into it and never clears it.
     */
    public Map<String, List<FindElviZoNodeEntity>> groupedNodeMap = new HashMap<>();

    /**外卖添加的附加属性*/
    public List<FindElviZoNodeEntity> extAttrNodes = new ArrayList<>();
    /**
     * Raw label list from the product's extEndLabel; joined into label ids and a JSON string that
     * form part of the cart row identity.
     */
    public List endLabels = new ArrayList<>();
    /**
     * Same items as endLabels; this list backs the label adapter.
     */
    public List endLabelsCopy = new ArrayList<>();
    public TakeAwayLabelAdapter extAttrAdapter;

    /**
     * Add-on nodes in click order until buildExtAttrJson sorts them by numeric id; their prices
     * are added in refreshPriceState.
     */
    public List<FindElviZoNodeEntity> selectedExtAttrs = new ArrayList<>();
    /**
     * Position of the last clicked second-level option. renderSecondLevel clicks that position
     * again after a first-level change, and resets it to 0 when the new list is shorter.
     */
    public int selectedSecondIndex=0;
    /**
     * 原价
     */
    public double originalPrice;
    /**
     * 会员价
     */
    public double currentPrice;

    /**
     * Quantity of the currently selected combination in the cart, loaded by refreshCartCount and
     * changed by addToCart and reduceFromCart.
     */
    public int cartCount;
    /**
     * selectedAttrIds holds the "&"-joined add-on ids, or "&" alone when none is chosen. It is
     * first set by refreshCartCount, and the cart methods call toString on it, so a price refresh
     * must run before any add or reduce.
     */
    public StringBuilder selectedAttrIds, extAttrBuilder;
    public String extLabels;

    /**
     * Stores the callback used after a reduce (onSpecChanged) and from the add animation
     * (onSpecAdded).
     */
    public void setSpecChangeListener(OnSpecChangeListener listener){
        this.specChangeListener = listener;
    }

    /**
     * Only stores its arguments; no view work happens until onCreate. imageView is the view
     * animated toward the cart when an item is added.
     */
    public SpecificationDialog(Context context, TakeAwayProdDetailBean productDetail,
                               String shopId, String secondaryId, View anchorView, ImageView imageView) {
        super(context, R.style.full_screen_dialog_style);
        this.context = context;
        this.productDetail = productDetail;
        this.shopId = shopId;
        this.secondaryId = secondaryId;
        this.anchorView = anchorView;
        this.imageView = imageView;
    }

    /**
     * Receives the result of requestDetail. The loading indicator is hidden for every message.
     * Returning false lets the Handler's own handleMessage run after this callback.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            binding.specificationEmptyLayout.hideLoading();
            NetStatus netStatus = (NetStatus) msg.obj;
            // Only replies carrying this tag change the empty layout; other messages just end the
            // loading state.
            if (netStatus.reponseTag == 5653) {
                binding.specificationEmptyLayout.setVisibility(View.VISIBLE);
                // On this info value, the "msg" field of the body is parsed as the product detail,
                // cached under shopId and secondaryId, and bound.
                if ("500".equals(netStatus.info)) {
                    binding.specificationEmptyLayout.setVisibility(View.GONE);
                    try {
                        JSONObject responseJsonObject = new JSONObject(netStatus.json);
                        String productDetailJson = responseJsonObject.optString("msg");
                        // The field is replaced before bindDetail, which reads the name and price
                        // from this.productDetail rather than from its argument.
                        productDetail = (TakeAwayProdDetailBean) JsonUtils.fromJson2(productDetailJson, TakeAwayProdDetailBean.class);
                        //缓存商品到缓存.
                        AppHelper.cacheProductDetail(shopId, secondaryId, productDetail);
                        bindDetail(productDetail);
                    } catch (JSONException e) {
                        // A malformed body is logged and the empty layout shows the
                        // data-not-found message.
                        Logger.logError(e.toString());
                        binding.specificationEmptyLayout.setVisibility(View.VISIBLE);
                        binding.specificationEmptyLayout.showError(Messages.findGoodDataFailed());
                    }
                } else if ("-1".equals(netStatus.info)) {
                    binding.specificationEmptyLayout.showError(Messages.loadFailedCheckNetwork());
                } else {
                    binding.specificationEmptyLayout.setVisibility(View.VISIBLE);
                    binding.specificationEmptyLayout.showError(Messages.findGoodDataFailed());
                }
            }
            return false;
        }
    });

    /**
     * Asynchronous; the outcome arrives through handler, not as a return value.
     */
    public final void requestDetail(Context context, String shopId, String secondaryId, JSONArray jsonLabelIds) {
        TakeAwayRequestHelper.outShopDetailAct(context, shopId, secondaryId, jsonLabelIds, handler);
    }

    /**
     * 根据属性ID查找对应的 entity
     */
    public final FindElviZoEntity findAttrEntity(String pOneId, String pTwoId) {
        // Both sides are compared through String.valueOf. A null id becomes "null" and matches
        // only an attribute row whose id also renders as "null". This assumes getProdDetail() is
        // non-null.
        List<FindElviZoEntity> attrList = productDetail.getProdDetail().getAttrList();
        if (attrList == null || attrList.isEmpty()) return null;
        for (FindElviZoEntity entity : attrList) {
            if (String.valueOf(entity.getOneId()).equals(String.valueOf(pOneId)) &&
                    String.valueOf(entity.getTwoId()).equals(String.valueOf(pTwoId))) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 构建附加属性节点列表
     */
    public final void buildExtAttrNodes(List<TakeAwayAdditionalAttributes> data){
        // A null list leaves the previous nodes in place; an empty list clears them.
        if(data==null){
            return;
        }
        extAttrNodes.clear();
        for(TakeAwayAdditionalAttributes bean: data){
            FindElviZoNodeEntity node = new FindElviZoNodeEntity();
            // The bean's i, n and m become node id, name and price; the price is later added to
            // both the current and the market price.
            node.setNodeId(bean.getI());
            node.setNodeName(bean.getN());
            node.setPrice(bean.getM());

            extAttrNodes.add(node);
        }
    }

    /**
     * A null list keeps the previous labels; otherwise both lists are refilled with the same
     * items.
     */
    public final void buildEndLabels(List data){
        if(data==null){
            return;
        }
        endLabels.clear();
        endLabels.addAll(data);

        endLabelsCopy.clear();
        endLabelsCopy.addAll(data);
    }

    /**
     * 按分组属性分组规格节点
     */
    public final void groupAttrNodes(List<FindElviZoEntity> attrList) {
        // LinkedHashMap keeps attrList order, so first-level options appear in the order their
        // first row appears.
        Map<String, List<FindElviZoNodeEntity>> nodeMap = new LinkedHashMap<>();
        if(attrList!=null && attrList.size()>0){
            for (FindElviZoEntity attr : attrList) {
                String pparentId ="";
                // Rows without a second level (pTwoid empty or "0") get a key that also carries
                // price, discount and discountPrice. With price 12.5, discount 8.0 and
                // discountPrice 10.0 the key is "1__Size__10__Large__12.5__8.0__10.0". Rows with a
                // second level use only the four id and name fields, so all rows sharing a
                // first-level option collapse into one entry.
                if(TextTimeUtils.isEmptyOrNull(attr.getpTwoid()) || "0".equals(attr.getpTwoid())){
                    // key = pOneId__pOneName__oneId__oneName__price__discount__discountPrice
                    pparentId = attr.getpOneId() + "__" + attr.getpOneName() + "__" + attr.getOneId()
                            + "__" + attr.getOneName()+"__"+attr.getPrice();
                    pparentId += "__" + attr.getDiscount() + "__" + attr.getDiscountPrice() ;
                }else{
                    // key = pOneId__pOneName__oneId__oneName
                    pparentId = attr.getpOneId() + "__" + attr.getpOneName() + "__" + attr.getOneId()
                            + "__" + attr.getOneName();
                }

                List<FindElviZoNodeEntity> nodeList;
                if (nodeMap.containsKey(pparentId)) {
                    nodeList = nodeMap.get(pparentId);
                } else {
                    nodeList = new ArrayList<>();
                    nodeMap.put(pparentId, nodeList);
                }
                // Only two-level rows add a child node; single-level rows leave their entry with
                // an empty list.
                if(!TextTimeUtils.isEmptyOrNull(attr.getpTwoid()) && !"0".equals(attr.getpTwoid())){
                    FindElviZoNodeEntity node = new FindElviZoNodeEntity();
                    node.setNodeId(attr.getTwoId());
                    node.setNodeName(attr.getTwoName());
                    node.setNodeParentId(attr.getpTwoid());
                    node.setNodeParentName(attr.getpTwoname());
                    node.setPrice(attr.getPrice());
                    node.setDiscount(attr.getDiscount());
                    node.setDiscountPrice(attr.getDiscountPrice());

                    nodeList.add(node);
                }

            }
        }



        firstLevelNodes.clear();
        if (!nodeMap.isEmpty()) {
            for (String pparentId : nodeMap.keySet()) {
                // Fields 0 to 3 are always present; index 4 holds the price and indexes 5 and 6
                // the discount values, and these appear only in single-level keys.
                String[] split = pparentId.split("__");
                FindElviZoNodeEntity parentNode = new FindElviZoNodeEntity();
                parentNode.setNodeParentId(split[0]);
                parentNode.setNodeParentName(split[1]);
                parentNode.setNodeId(split[2]);
                parentNode.setNodeName(split[3]);
                // Parses back the price that was concatenated into the key; two-level parents keep
                // the node's default price.
                if(split.length>4){
                    parentNode.setPrice(Double.valueOf(split[4]));
                }
                if(split.length>6){
                    parentNode.setDiscount(Double.valueOf(split[5]));
                    parentNode.setDiscountPrice(Double.valueOf(split[6]));
                }
                List<FindElviZoNodeEntity> entityList = nodeMap.get(pparentId);
                if(entityList!=null){
                    // Keyed with a single underscore, matching the lookup in
                    // FirstLevelClickListener.
                    String nodeMapKey = parentNode.getNodeParentId()+"_"+parentNode.getNodeId();
                    groupedNodeMap.put(nodeMapKey, entityList);

                }
                firstLevelNodes.add(parentNode);
            }
        }

    }

    /**
     * Only allocates the array; nothing in this class writes into it.
     */
    public final void initDimens(){
        sizes = new float[2];
    }

    /**
     * Returns checkProdShopClosed's result, or false without a product. onClick runs add and
     * reduce only when this returns false.
     */
    public final boolean canBuy(){

        if(productDetail!=null){
           return TakeAwayScheduleUtils.checkProdShopClosed(context, productDetail);
        }
        return false;
    }

    /**
     * Shows the name and base price from the detail passed in first. Then a cached detail with a
     * non-empty attribute list is bound directly; otherwise loading is shown and a request is
     * sent.
     */
    public final void loadProductData(){
        binding.takeawayProddetailPriceLabel.setText(PriceFormatter.priceLabel());
        // Draws the market price with strike-through and anti-aliasing.
        binding.takeawayCostpriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.takeawayCostpriceTv.getPaint().setAntiAlias(true);
        if(productDetail!=null){
            TakeawayShopProdBean shopProdBean = productDetail.getProdDetail();

            binding.takeawayProdNameTv.setText(shopProdBean.getN());
            // With a non-zero moreFlag, sc is shown as the current price and c (a string parsed as
            // double) as the struck market price; otherwise c is used for both.
            if(shopProdBean.getMoreFlag()!=0) {//会员价或者半价 获取原价进行显示。
                showPrice(shopProdBean.getSc(), Double.parseDouble(shopProdBean.getC()));
            }else{
                showPrice(Double.parseDouble(shopProdBean.getC()), Double.parseDouble(shopProdBean.getC()));
            }
        }

        // The cached copy replaces the constructor's detail only when it actually has attribute
        // rows.
        TakeAwayProdDetailBean tadb = AppHelper.getCachedProductDetail(shopId, secondaryId);
        if(tadb!=null && tadb.getProdDetail()!=null &&
                (tadb.getProdDetail().getAttrList()!=null && tadb.getProdDetail().getAttrList().size()>0)){
            this.productDetail = tadb;
            bindDetail(this.productDetail);
        }else{
            binding.specificationEmptyLayout.showLoading();
            requestDetail(context, shopId, secondaryId, null);
        }

    }

    /**
     * Clears the label adapter's selection, but only when labels exist and the adapter has been
     * built. Both spec click listeners call it, so label choices reset whenever a spec changes.
     */
    public final void notifyExtAdapter(){
        if(endLabels==null || endLabels.isEmpty()){
            return;
        }
        if(extAttrAdapter!=null){
            extAttrAdapter.clearSelection();
        }
    }

    /**
     * Recomputes label ids and label JSON, then hands the count, price, chosen nodes, discount
     * count, originalPrice and the add-on id and JSON strings to the cart helper.
     */
    public final void saveCartState(TakeAwayProdDetailBean productDetail, int cartCount, double needPayPrice, FindElviZoNodeEntity elviZo1, FindElviZoNodeEntity elviZo2, int discountNum) {
        extAttrBuilder = TakeawayCartHelper.joinLabelIds(endLabels);
        extLabels = TakeawayCartHelper.labelsToJsonArrayString(endLabels);
        TakeawayCartHelper.addProdDetailToCart(context, productDetail, cartCount, needPayPrice, elviZo1, elviZo2, discountNum, originalPrice, selectedExtAttrsJson, selectedAttrIds.toString(), extAttrBuilder.toString(), extLabels);
    }

    /**
     * Builds the identity of the selected combination: first and second parent and node ids (empty
     * strings when nothing is selected), add-on ids, label ids and label JSON. It then takes
     * cartCount from the matching cart row, or 0 when no row exists.
     */
    public final void refreshCartCount(){
        String pOneId ="";
        String OneId = "";
        if(selectedFirstNode!=null){
            pOneId = selectedFirstNode.getNodeParentId();
            OneId = selectedFirstNode.getNodeId();
        }

        String pTwoId = "";
        String TwoId = "";
        if(selectedSecondNode!=null){
            pTwoId = selectedSecondNode.getNodeParentId();
            TwoId = selectedSecondNode.getNodeId();
        }

        // Besides returning the ids, this sorts selectedExtAttrs and rewrites
        // selectedExtAttrsJson.
        selectedAttrIds = buildExtAttrJson();
        extAttrBuilder = TakeawayCartHelper.joinLabelIds(endLabels);
        extLabels = TakeawayCartHelper.labelsToJsonArrayString(endLabels);

        TakeAwayShopCartEntity750 obj = TakeawayShopcartDB.getInstance(context).queryObjSpecificationNew(shopId,secondaryId,pOneId,OneId,pTwoId,TwoId,selectedAttrIds.toString(),extAttrBuilder.toString(),extLabels);
        if(obj!=null){
            this.cartCount = obj.getShopCarCount();
        }else{
            cartCount = 0;
        }
        updateCartView(cartCount);
    }

    /**
     * The minus button gets a transparent oval with a 0.5dp gray border, and the plus button a
     * filled oval in the theme color.
     */
    public final void setupButtons(){
        int transparentColor = context.getResources().getColor(R.color.transparent);
        int gray_c4 = context.getResources().getColor(R.color.gray_c4);
        int dp_05 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);
        Drawable transGray = DrawableFactory.createOvalDrawable(transparentColor, dp_05, gray_c4, 0, 0);
        binding.takeawayShopmenuListcontentReduceLayout.setBackgroundDrawable(transGray);

        int themeColor = SkinTheme.getInstance().getPrimaryColor();
        Drawable themeAdd = DrawableFactory.createOvalDrawable(themeColor, 0, themeColor, 0, 0);
        binding.takeawayShopmenuListcontentAddLayout.setBackgroundDrawable(themeAdd);

        ShopCartViews.applyRoundBackground(binding.takeawayProddetailShopnumberAddBtn, context);

        // Kept hidden until bindDetail has a product to show.
        binding.takeawayProddetailShopnumberAddBtn.setVisibility(View.GONE);

    }

    /**
     * All six views route to onClick, which dispatches on the view id.
     */
    public final void bindClicks(){
        binding.takeawayProddetailShopnumberReduce.setOnClickListener(this);
        binding.takeawayProddetailShopnumberAdd.setOnClickListener(this);
        binding.takeawayProddetailShopnumberAddBtn.setOnClickListener(this);
        binding.parentLayout.setOnClickListener(this);
        binding.specificationParentLayout.setOnClickListener(this);
        binding.specificationCloseIv.setOnClickListener(this);
    }

    /**
     * Root size equals the screen; content width is 940/1080 of the screen width, for example
     * 720px gives (int)(940*720/1080) = 626.
     */
    public final void layoutSizes(){
        int rootWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
        int rootHeight = NavigationBarUtils.getDisplayMetrics2(context).heightPixels;
        int contentWidth = (int)(940.0f * rootWidth / 1080f);

        binding.parentLayout.getLayoutParams().width = rootWidth;
        binding.parentLayout.getLayoutParams().height = rootHeight;
        binding.specificationParentLayout.getLayoutParams().width = contentWidth;

        itemWidth = contentWidth;
    }


    /**
     * 规格选中监听
     */
    public interface OnSpecChangeListener{
        void onSpecChanged();
        void onSpecAdded();

    }

    public OnSpecChangeListener specChangeListener;

    /**
     * 渲染附加属性行（多选）
     */
    public final void renderExtAttrs(FlowLayout layout) {
        // Views are rebuilt from extAttrNodes every time, always starting unchecked.
        layout.removeAllViews();
        if (extAttrNodes==null || extAttrNodes.isEmpty()) {
            binding.takeawayProductAdditionalAttributes.setVisibility(View.GONE);
            return;
        }
        binding.takeawayProductAdditionalAttributes.setVisibility(View.VISIBLE);
        // The hint says the choice is optional for one add-on and allows none, one or several when
        // there are more.
        if(extAttrNodes.size()==1){
            binding.takeawayProductAdditionalAttributesTitle.setText("(可不选)");
        }else{
            binding.takeawayProductAdditionalAttributesTitle.setText("(不选、单选、多选均可)");
        }

        for (int i = 0; i < extAttrNodes.size(); i++) {
            FindElviZoNodeEntity node = extAttrNodes.get(i);
            View child = createExtAttrItemView();
            CheckBox tv = child.findViewById(R.id.reprot_gride_item_check_iv);
            // For example, itemWidth 940 and 54dp equal to 162px gives a minimum width of
            // (940-162)/3 ≈ 259.
            tv.setMinimumWidth((int) ((itemWidth - NavigationBarUtils.dpToPx(context, 54.0f))/3.0f));
            tv.setText(node.getNodeName());
            tv.setChecked(false);
            // The tag carries the node so the click listener can identify it and toggle its state.
            tv.setTag(node);
            tv.setOnClickListener(new ExtAttrClickListener(layout));
            ThemeStyler.applyDefaultCheckBoxStyle(tv);
            layout.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 附加属性点击监听 — 多选切换
     */
    public final class ExtAttrClickListener implements View.OnClickListener {
        public FlowLayout layout;

        public ExtAttrClickListener(FlowLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onClick(View view) {
            // Finds the child whose node matches the clicked one by id and flips its checked
            // state, style and ischeck flag. It adds the node to or removes it from
            // selectedExtAttrs and stops at that first match. The price is then refreshed whether
            // or not a match was found.
            FindElviZoNodeEntity clicked = (FindElviZoNodeEntity) view.getTag();
            for (int i = 0; i < layout.getChildCount(); i++) {
                CheckBox check_view = (CheckBox) layout.getChildAt(i).findViewById(R.id.reprot_gride_item_check_iv);
                FindElviZoNodeEntity node = (FindElviZoNodeEntity) check_view.getTag();
                if (clicked.getNodeId() != node.getNodeId()) {
                    continue;
                }
                if (node.ischeck()) {
                    ThemeStyler.applyDefaultCheckBoxStyle(check_view);
                    selectedExtAttrs.remove(node);
                    check_view.setChecked(false);
                    node.setIscheck(false);
                } else {
                    ThemeStyler.applyThemeCheckBoxStyle(check_view);
                    check_view.setChecked(true);
                    node.setIscheck(true);
                    selectedExtAttrs.add(node);
                }
                break;
            }
            refreshPriceState();
        }
    }

    public final void renderFirstLevel(FlowLayout layout) {
        // Rebuilds the first-level options. The first one is styled as selected and clicked
        // programmatically, which selects it, renders its second level and refreshes the price.
        layout.removeAllViews();
        if(firstLevelNodes==null || firstLevelNodes.isEmpty()){
            return;
        }

        for (int i = 0; i < firstLevelNodes.size(); i++) {
            FindElviZoNodeEntity specNode = firstLevelNodes.get(i);
            View item = createSpecItemView(specNode);
            View reprot_gride_item_ll = item.findViewById(R.id.reprot_gride_item_ll);
            TextView textView = item.findViewById(R.id.reprot_gride_item_tv);
            View iconView = item.findViewById(R.id.icon_img);
            TextView discountView = item.findViewById(R.id.reprot_gride_item_discount_tv);
            reprot_gride_item_ll.setMinimumWidth((int) ((itemWidth - NavigationBarUtils.dpToPx(context, 54.0f))/3.0f));
            textView.setText(specNode.getNodeName());
            // A badge appears only when discount is above -1 and discountPrice is positive. It
            // shows "<discount>折", or "会员价" when moreFlag equals VipPrice.
            if (specNode.getDiscount() > -1 && specNode.getDiscountPrice() > 0) {//有折扣
                iconView.setVisibility(View.VISIBLE);
                discountView.setVisibility(View.VISIBLE);
                discountView.setText(specNode.getDiscount() + "折");
                if(productDetail!=null && productDetail.getProdDetail()!=null){
                    if(productDetail.getProdDetail().getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()){
                        discountView.setText("会员价");
                    }
                }

            }
            textView.setSelected(false);
            reprot_gride_item_ll.setSelected(false);
            reprot_gride_item_ll.setTag(specNode);
            reprot_gride_item_ll.setOnClickListener(new FirstLevelClickListener(layout));

            if (i == 0) {
                ThemeStyler.applyThemeStyle(reprot_gride_item_ll, textView, iconView, discountView);
            } else {
                ThemeStyler.applyDefaultStyle(reprot_gride_item_ll, textView, iconView, discountView);
            }
            layout.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The click happens after addView because the listener walks the layout's children. At
            // this point only the first item exists, and later items are added in the default
            // style.
            if (i == 0) {
                reprot_gride_item_ll.performClick();
            }
        }
    }

    public final void renderSecondLevel(FlowLayout layout) {
        // Clamps the remembered position to the new list; for example, index 3 with two new nodes
        // becomes 0.
        if(selectedSecondIndex>=secondLevelNodes.size()){
            selectedSecondIndex = 0;
        }
        layout.removeAllViews(); //移除所有
        if(secondLevelNodes==null || secondLevelNodes.isEmpty()){
            return;
        }
        for (int i = 0; i < secondLevelNodes.size(); i++) {
            FindElviZoNodeEntity specNode = secondLevelNodes.get(i);
            View item = createSpecItemView(specNode);
            View reprot_gride_item_ll = item.findViewById(R.id.reprot_gride_item_ll);
            View icon_img = item.findViewById(R.id.icon_img);
            TextView textView = item.findViewById(R.id.reprot_gride_item_tv);
            TextView discountView = item.findViewById(R.id.reprot_gride_item_discount_tv);
            reprot_gride_item_ll.setMinimumWidth((int) ((itemWidth - NavigationBarUtils.dpToPx(context, 54.0f))/3.0f));
            textView.setText(specNode.getNodeName());
            if (specNode.getDiscount() > -1 && specNode.getDiscountPrice() > 0) {//有折扣
                icon_img.setVisibility(View.VISIBLE);
                discountView.setVisibility(View.VISIBLE);
                discountView.setText(specNode.getDiscount() + "折");
                if(productDetail!=null && productDetail.getProdDetail()!=null){
                    if(productDetail.getProdDetail().getMoreFlag() == TakeawayProductType.VipPrice.getSortOrder()){
                        discountView.setText("会员价");
                    }
                }
            }
            textView.setSelected(false);
            reprot_gride_item_ll.setSelected(false);
            // Every second-level icon gets a gray_8d background.
            icon_img.setBackgroundColor(context.getResources().getColor(R.color.gray_8d));
            reprot_gride_item_ll.setTag(specNode);
            reprot_gride_item_ll.setOnClickListener(new SecondLevelClickListener(layout));

            if (i == 0) {
                ThemeStyler.applyThemeStyle(reprot_gride_item_ll, textView, icon_img, discountView);
            } else {
                ThemeStyler.applyDefaultStyle(reprot_gride_item_ll, textView, icon_img, discountView);
            }
            layout.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Clicks the remembered item as soon as it is added. The listener restyles only the
            // children added so far, which makes this item the selected one.
            if (i == selectedSecondIndex) {
                reprot_gride_item_ll.performClick();
            }

        }
    }

    /**
     * Create a view for the spec item (first/second level).
     */
    public final View createSpecItemView(FindElviZoNodeEntity node) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; layout params are supplied when the view is added to the
        // FlowLayout.
        View view = inflater.inflate(R.layout.takeaway_item_elvizo_grid_item, null);
        return view;
    }

    /**
     * Create a view for the extended attribute item.
     */
    public final View createExtAttrItemView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.find_item_elvizo_grid_item, null);
    }

    /**
     * First level item click listener.
     */
    public final class FirstLevelClickListener implements View.OnClickListener {
        public FlowLayout layout;

        public FirstLevelClickListener(FlowLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onClick(View view) {
            // Selects the clicked option, clears the others, drops the second-level choice and
            // loads the second-level list for the key "parentId_nodeId". Rendering it clicks a
            // second-level item, which sets selectedSecondNode again. After the loop, labels are
            // reset and the price is refreshed once more.
            FindElviZoNodeEntity clicked = (FindElviZoNodeEntity) view.getTag();
            for (int i = 0; i < layout.getChildCount(); i++) {
                View reprot_gride_item_ll = layout.getChildAt(i).findViewById(R.id.reprot_gride_item_ll);
                TextView textView = (TextView) layout.getChildAt(i).findViewById(R.id.reprot_gride_item_tv);
                View iconView = layout.getChildAt(i).findViewById(R.id.icon_img);
                TextView discountView = (TextView) layout.getChildAt(i).findViewById(R.id.reprot_gride_item_discount_tv);
                FindElviZoNodeEntity node = (FindElviZoNodeEntity) reprot_gride_item_ll.getTag();
                if (clicked.getNodeId().equals(node.getNodeId())) {
                    ThemeStyler.applyThemeStyle(reprot_gride_item_ll, textView, iconView, discountView);
                    reprot_gride_item_ll.setSelected(true);
                    node.setIscheck(true);
                    textView.setSelected(true);
                    selectedFirstNode = node;
                    selectedSecondNode = null;
                    // When groupedNodeMap is empty, secondLevelNodes keeps its current contents.
                    if(groupedNodeMap!=null && !groupedNodeMap.isEmpty()){
                        String pparentId = selectedFirstNode.getNodeParentId()+"_"+selectedFirstNode.getNodeId();
                        secondLevelNodes = groupedNodeMap.get(pparentId);
                    }
                    renderSecondLevel(binding.takeawayProductAttrs2Fl);
                } else {
                    ThemeStyler.applyDefaultStyle(reprot_gride_item_ll, textView, iconView, discountView);
                    textView.setSelected(false);
                    reprot_gride_item_ll.setSelected(false);
                    node.setIscheck(false);
                }
            }
            notifyExtAdapter();
            refreshPriceState();
        }
    }

    /**
     * Second level item click listener.
     */
    public final class SecondLevelClickListener implements View.OnClickListener {
        public FlowLayout layout;

        public SecondLevelClickListener(FlowLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onClick(View view) {
            // Selects the clicked option and clears the others. It records the clicked position so
            // the same position is reselected after a first-level change, then resets labels and
            // refreshes the price.
            FindElviZoNodeEntity clicked = (FindElviZoNodeEntity) view.getTag();
            for (int i = 0; i < layout.getChildCount(); i++) {
                View reprot_gride_item_ll = layout.getChildAt(i).findViewById(R.id.reprot_gride_item_ll);
                View iconView = layout.getChildAt(i).findViewById(R.id.icon_img);
                TextView textView = (TextView) layout.getChildAt(i).findViewById(R.id.reprot_gride_item_tv);
                TextView discountView = (TextView) layout.getChildAt(i).findViewById(R.id.reprot_gride_item_discount_tv);
                FindElviZoNodeEntity node = (FindElviZoNodeEntity) reprot_gride_item_ll.getTag();
                if (clicked.getNodeId().equals(node.getNodeId())) {
                    ThemeStyler.applyThemeStyle(reprot_gride_item_ll, textView, iconView, discountView);
                    reprot_gride_item_ll.setSelected(true);
                    node.setIscheck(true);
                    textView.setSelected(true);
                    selectedSecondNode = node;
                    selectedSecondIndex = i;
                } else {
                    ThemeStyler.applyDefaultStyle(reprot_gride_item_ll, textView, iconView, discountView);
                    reprot_gride_item_ll.setSelected(false);
                    node.setIscheck(false);
                    textView.setSelected(false);
                }
            }
            notifyExtAdapter();
            refreshPriceState();
        }
    }

    /**
     * 刷新价格状态 — 计算新总价并更新UI
     */
    public final void refreshPriceState() {
        // Starts from the product price. Non-General moreFlag uses sc as current and c as market;
        // otherwise c is used for both.
        currentPrice = 0;
        double marketPrice = 0;
        if(productDetail!=null) {
            TakeawayShopProdBean prodBean = productDetail.getProdDetail();
            if (prodBean != null) {

                if(prodBean.getMoreFlag()!=TakeawayProductType.General.getSortOrder()){//会员价半价等特有处理
                    currentPrice = prodBean.getSc();
                    marketPrice = Double.parseDouble(prodBean.getC());//默认原价
                }else{
                    marketPrice = currentPrice = Double.parseDouble(prodBean.getC());//默认原价
                }

            }
        }

        String pp = null;
        FindElviZoNodeEntity firstNode = selectedFirstNode;
        if (firstNode != null){
            pp = firstNode.getNodeId();
        }
        String sp = null;
        FindElviZoNodeEntity secondNode = selectedSecondNode;
        if (secondNode != null){
            sp = secondNode.getNodeId();
        }
        // A matching attribute row overrides the base price. Discounted rows (discount above -1
        // and discountPrice positive) use discountPrice as current and price as market; otherwise
        // price is used for both.
        FindElviZoEntity entity = findAttrEntity(pp, sp);
        if (entity != null) {
            if (entity.getDiscount() > -1 && entity.getDiscountPrice() > 0) {
                currentPrice = entity.getDiscountPrice();
                marketPrice = entity.getPrice();
            } else {
                currentPrice = entity.getPrice();
                marketPrice = entity.getPrice();
            }
        }
        // Each add-on price is added to both totals. For example, a row with price 20 and
        // discountPrice 15 plus one add-on of 2 gives current 17 and market 22.
        for (FindElviZoNodeEntity extNode : selectedExtAttrs) {
            currentPrice = NumberFormats.add2(currentPrice, extNode.getPrice());
            marketPrice = NumberFormats.add2(marketPrice, extNode.getPrice());
        }
        // Recomputes the cart count before showing the price. showPrice stores the market price in
        // originalPrice, which addToCart and reduceFromCart use for the discount difference.
        refreshCartCount();
        showPrice(currentPrice, marketPrice);
    }

    /**
     * 加入购物车
     */
    public final void addToCart() {
        // Anything other than 1 in o is treated as sold out and nothing is added.
        if(productDetail!=null){
            if(productDetail.getProdDetail().getO() != 1){
                AppToast.showShort(context, OrderToasts.goodsSoldOut());
                return;
            }
        }

        // Sums the counts of every cart row in this shop per product id, so all spec rows of one
        // product count toward its stock.
        List<TakeAwayShopCartEntity750> shopCartEntities = TakeawayShopcartDB.getInstance(context).queryAll(shopId);
        Map<String, Integer> shopCarInfo = new HashMap<>();
        for (TakeAwayShopCartEntity750 entity : shopCartEntities) {
            Integer count = shopCarInfo.get(entity.getProdId());
            if (count == null) count = entity.getShopCarCount();
            else count += entity.getShopCarCount();
            shopCarInfo.put(entity.getProdId(), count);
        }
        int cout = productDetail.getProdDetail().getMoreCount();
        // A k1 of -1 skips the stock checks. Otherwise adding fails when moreCount exceeds k1,
        // when k1 is 0, or when the product's total in the cart already reaches k1. For example,
        // k1 5 with rows of 3 and 2 gives 5 >= 5, which is refused.
        if (productDetail.getProdDetail().getK1() != -1 && cout > productDetail.getProdDetail().getK1()) {
            AppToast.showShort(context, "所购商品"+productDetail.getProdDetail().getN()+"库存不足");
            return;
        }
        if (productDetail.getProdDetail().getK1() == 0) {
            AppToast.showShort(context, "所购商品"+productDetail.getProdDetail().getN()+"库存不足");
            return;
        }
        if (shopCarInfo.size() > 0) {
            for (String id : shopCarInfo.keySet()) {
                if (productDetail.getProdDetail().getI().equals(id) && productDetail.getProdDetail().getK1() != -1 && productDetail.getProdDetail().getK1() <= shopCarInfo.get(id)) {
                    AppToast.showShort(context, "所购商品"+productDetail.getProdDetail().getN()+"库存不足");
                    return;
                }
            }
        }

        FindElviZoNodeEntity elviZo1Entity = null;
        FindElviZoNodeEntity elviZo2Entity = null;

        // When first-level options exist, one must be checked; the same rule applies to the second
        // level below.
        if (firstLevelNodes!=null && !firstLevelNodes.isEmpty()) {
            String fnodeId = null;
            for (FindElviZoNodeEntity nodeEntity : firstLevelNodes) {
                if(nodeEntity.ischeck()){
                    elviZo1Entity = nodeEntity;
                    fnodeId = nodeEntity.getNodeId();
                    break;
                }
            }
            if (TextTimeUtils.isEmptyOrNull(fnodeId)) {
                AppToast.showShort(context, OrderToasts.selectAttribute());
                return;
            }
        }

        if(secondLevelNodes!=null && !secondLevelNodes.isEmpty()){
            String snodeId = null;
            for (FindElviZoNodeEntity secondLevelNode : secondLevelNodes) {
                if(secondLevelNode.ischeck()){
                    elviZo2Entity = secondLevelNode;
                    snodeId = secondLevelNode.getNodeId();
                    break;
                }

            }
            if (TextTimeUtils.isEmptyOrNull(snodeId)) {
                AppToast.showShort(context, OrderToasts.selectAttribute());
                return;
            }
        }


        // ln is the default discount count passed to the cart save.
        int discountNum = productDetail.getProdDetail().getLn();

        // 检查是否有折扣
        extAttrBuilder = TakeawayCartHelper.joinLabelIds(endLabels);
        extLabels = TakeawayCartHelper.labelsToJsonArrayString(endLabels);
        // On the discount path, the difference originalPrice - currentPrice is checked by the
        // helper. A result of "false" aborts; a numeric result becomes discountNum, and an
        // unparseable one keeps ln. The count then rises by one.
        if (TakeawayCartHelper.hasDiscountAttr(productDetail.getProdDetail(), elviZo1Entity, elviZo2Entity)) {
            double subRealPrice = NumberFormats.subtract3(originalPrice, currentPrice);
            String result = TakeawayCartHelper.checkProdDiscount(context, productDetail.getProdDetail(), shopId, selectedAttrIds.toString(), 1, elviZo1Entity, elviZo2Entity, subRealPrice, extAttrBuilder.toString(), extLabels);
            if("false".equals(result)){
                return;
            }
            try {
                discountNum = Integer.parseInt(result);
            }catch (Exception e){
                e.printStackTrace();
            }
            cartCount++;
        } else {
            // General-priced combinations save with a discount count of 0. Otherwise the helper
            // adds the bean and its shopcartCount is read back as the new count; a failed add
            // stops before anything is saved.
            if(TakeawayCartHelper.isGeneralPrice(productDetail.getProdDetail(),elviZo1Entity, elviZo2Entity)){
                discountNum = 0;
            }
            productDetail.getProdDetail().setShopcartCount(cartCount);
            boolean success = ShopCartHelper.addBeanToCart(context, productDetail.getProdDetail());
            cartCount = productDetail.getProdDetail().getShopcartCount();
            if (!success) {
                return;
            }
        }
        // The view and the saved row are updated first. The animation runs only when an anchor
        // view was given, although it animates imageView.
        updateCartView(cartCount);
        saveCartState(productDetail, cartCount, currentPrice, elviZo1Entity, elviZo2Entity, discountNum);

        if (anchorView != null) {
            showCartAnimation(500);
        }
    }

    /**
     * 从购物车减少
     */
    public final void reduceFromCart() {
        // Subtracts the amount the helper computes from the count and moreCount. A negative result
        // is clamped to 0 and the method returns without saving anything.
        int reduceCount = ShopCartHelper.computeRemoveCount(cartCount, productDetail.getProdDetail().getMoreCount());
        cartCount -= reduceCount;
        if (cartCount < 0) {
            cartCount = 0;
            return;
        }

        FindElviZoNodeEntity elviZo1Entity = null;
        FindElviZoNodeEntity elviZo2Entity = null;

        if (firstLevelNodes!=null && !firstLevelNodes.isEmpty()) {
            for (FindElviZoNodeEntity nodeEntity : firstLevelNodes) {
                if(nodeEntity.ischeck()){
                    elviZo1Entity = nodeEntity;
                    break;
                }
            }

            // 二级属性只在有一级属性时查找
            if(secondLevelNodes!=null && !secondLevelNodes.isEmpty()){
                for (FindElviZoNodeEntity secondLevelNode : secondLevelNodes) {
                    if(secondLevelNode.ischeck()){
                        elviZo2Entity = secondLevelNode;
                        break;
                    }

                }
            }
        }

        int discountNum = productDetail.getProdDetail().getLn();
        int currentDiscountNum = 0;
        boolean reduceDiscount = false;
        // On the discount path, the existing cart row is read before the reduced count is saved.
        // If its discount count is positive and at least its quantity, one discount is removed.
        // For example, a row with discountNum 2, quantity 2 and isonly 0 gives reduceDiscount true
        // and a saved discount count of 1.
        if (TakeawayCartHelper.hasDiscountAttr(productDetail.getProdDetail(), elviZo1Entity, elviZo2Entity)) {
            String pOneId ="";
            String OneId = "";
            if(elviZo1Entity!=null){
                pOneId = elviZo1Entity.getNodeParentId();
                OneId = elviZo1Entity.getNodeId();
            }

            String pTwoId= "";
            String TwoId= "";
            if(elviZo2Entity!=null){
                pTwoId = elviZo2Entity.getNodeParentId();
                TwoId = elviZo2Entity.getNodeId();
            }
            extAttrBuilder = TakeawayCartHelper.joinLabelIds(endLabels);
            extLabels = TakeawayCartHelper.labelsToJsonArrayString(endLabels);
            TakeAwayShopCartEntity750 obj = TakeawayShopcartDB.getInstance(context).queryObjSpecificationNew(shopId,secondaryId,pOneId,OneId,pTwoId,TwoId,selectedAttrIds.toString(),extAttrBuilder.toString(),extLabels);
            if(obj!=null){
                if(obj.getDiscountNum()> 0 && obj.getDiscountNum()>=obj.getShopCarCount()){
                    reduceDiscount = true;
                    discountNum = obj.getDiscountNum() - 1;
                }
                // The saved discount count is 1 for a row with discounts and isonly 1, and 0 for a
                // row without discounts when isonly is 0 or 1. Otherwise it is the possibly
                // decremented discountNum, or ln when no row exists.
                if (obj.getDiscountNum() > 0 && obj.getIsonly() == 1) {
                    currentDiscountNum = 1;
                }else if(obj.getDiscountNum() == 0 && obj.getIsonly() == 1){
                    currentDiscountNum = 0;
                }else if(obj.getDiscountNum() == 0 && obj.getIsonly() == 0){
                    currentDiscountNum = 0;
                }else {
                    currentDiscountNum = discountNum;
                }
            }else{
                currentDiscountNum = discountNum;
            }

        } else {
            // General-priced combinations save 0; the others save ln.
            if(TakeawayCartHelper.isGeneralPrice(productDetail.getProdDetail(),elviZo1Entity, elviZo2Entity)){
                discountNum = 0;
                currentDiscountNum = 0;
            }else{
                currentDiscountNum = discountNum;
            }

        }
        // Saves the reduced count, then, when a discount was removed, lets the helper choose the
        // best discount again. isonly 1 uses the platform id; otherwise the shop and secondaryId
        // are used.
        updateCartView(cartCount);
        saveCartState(productDetail, cartCount, currentPrice, elviZo1Entity, elviZo2Entity, currentDiscountNum);
        if(TakeawayCartHelper.hasDiscountAttr(productDetail.getProdDetail(), elviZo1Entity, elviZo2Entity) && reduceDiscount){
            double subRealPrice = NumberFormats.subtract3(originalPrice, currentPrice);
            if(productDetail.getProdDetail().getIsonly() == 1){
                TakeawayCartHelper.chooseBestDiscount(context, shopId, subRealPrice, productDetail.getProdDetail().getPlatformid());
            }else{
                TakeawayCartHelper.bumpBestDiscountItem(context, shopId, secondaryId, subRealPrice);
            }

        }



        // Tells the opener that the cart changed, even when the count did not drop below zero.
        if(specChangeListener!=null){
            specChangeListener.onSpecChanged();
        }
    }

    public final void bindDetail(TakeAwayProdDetailBean productDetail){
        // The name and price come from this.productDetail, while the attribute lists come from the
        // argument, so callers assign the field first. Grouping must run before renderAll, and
        // renderAll before refreshPriceState, which also refreshes cartCount before updateCartView
        // shows it.
        if (productDetail != null) {
            binding.takeawayProddetailShopnumberAddBtn.setVisibility(View.VISIBLE);
            binding.takeawayProdNameTv.setText(this.productDetail.getProdDetail().getN());
            TakeawayShopProdBean prodBean = this.productDetail.getProdDetail();
            if(prodBean.getMoreFlag()!=0) {
                showPrice(prodBean.getSc(), Double.parseDouble(prodBean.getC()));
            }else{
                showPrice(Double.parseDouble(prodBean.getC()), Double.parseDouble(prodBean.getC()));
            }
            groupAttrNodes(productDetail.getProdDetail().getAttrList());
            buildExtAttrNodes(productDetail.getProdDetail().getExtEndAttr());
            buildEndLabels(productDetail.getProdDetail().getExtEndLabel());
            renderAll();
            refreshPriceState();
            updateCartView(cartCount);
        }
    }

    public final void setupEndLabelList(){
        // Hides the label list when there are no labels; otherwise a new vertical adapter over
        // endLabelsCopy is created on each render.
        if(endLabelsCopy==null || endLabelsCopy.isEmpty()){
            binding.takeawayProductExtendLabel.setVisibility(View.GONE);
            return;
        }
        binding.takeawayProductExtendLabel.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        extAttrAdapter = new TakeAwayLabelAdapter(context, endLabelsCopy, itemWidth, true);
        binding.takeawayProductExtendLabel.setAdapter(extAttrAdapter);
        extAttrAdapter.setListener(new TakeAwayLabelAdapter.SelectionListener() {
            @Override
            public void onSelected() {
                // A label choice triggers the same price and cart-count refresh as a spec click.
                refreshPriceState();
            }
        });
        binding.takeawayProductExtendLabel.setVisibility(View.VISIBLE);
    }

    public final void renderAll(){
        // Both spec sections start hidden and are shown only when their lists have nodes.
        binding.takeawayProductAttrs1Main.setVisibility(View.GONE);
        binding.takeawayProductAttrs2Main.setVisibility(View.GONE);
        if(firstLevelNodes!=null && !firstLevelNodes.isEmpty()){
            binding.takeawayProductAttrs1Main.setVisibility(View.VISIBLE);
            FindElviZoNodeEntity node = firstLevelNodes.get(0);
            binding.takeawayProductAttrs1Title.setText(node.getNodeParentName());
            // Rendering the first level clicks its first option, which fills secondLevelNodes.
            // That is why the check below sees the children of that option; they are then rendered
            // a second time here.
            renderFirstLevel(binding.takeawayProductAttrs1Fl);
            if(secondLevelNodes!=null && !secondLevelNodes.isEmpty()){
                binding.takeawayProductAttrs2Main.setVisibility(View.VISIBLE);
                FindElviZoNodeEntity node2 = secondLevelNodes.get(0);
                binding.takeawayProductAttrs2Title.setText(node2.getNodeParentName());
                renderSecondLevel(binding.takeawayProductAttrs2Fl);
            }
        }

        renderExtAttrs(binding.takeawayProductAdditionalAttributesFl);
        setupEndLabelList();
    }

    /**
     * 获取外卖规格属性拼接串 selectedAttrIds
     */
    public final StringBuilder buildExtAttrJson() {

        // Sorts add-ons by their ids read as integers, with empty or null ids counted as 0, so the
        // id string does not depend on click order.
        if (selectedExtAttrs.size() > 0) {
            Collections.sort(selectedExtAttrs, new Comparator<FindElviZoNodeEntity>() {
                @Override
                public int compare(FindElviZoNodeEntity left, FindElviZoNodeEntity right) {
                    int leftValue = 0;
                    int rightValue = 0;
                    if(!TextTimeUtils.isEmptyOrNull(left.getNodeId())) {
                        leftValue = Integer.valueOf(left.getNodeId());
                    }
                    if(!TextTimeUtils.isEmptyOrNull(right.getNodeId())) {
                        rightValue = Integer.valueOf(right.getNodeId());
                    }
                    if (leftValue > rightValue) {
                        return 1;
                    } else if (leftValue < rightValue) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        selectedExtAttrsJson = "";
        JSONArray jsonArray = new JSONArray();
        StringBuilder builder = new StringBuilder();
        // Joins the ids with "&"; for example, add-ons 12 then 3 give "3&12". The same loop fills
        // the JSON array with i, n and m for each add-on.
        for (int i = 0; i < selectedExtAttrs.size(); i++) {
            FindElviZoNodeEntity data = selectedExtAttrs.get(i);
            builder.append(data.getNodeId());
            if (i != selectedExtAttrs.size() - 1) {
                builder.append("&");
            }

            JSONObject obj = new JSONObject();
            try {
                obj.put("i", data.getNodeId());
                obj.put("n", data.getNodeName());
                obj.put("m", data.getPrice());
            } catch (JSONException e) {
                Logger.logError(e.toString());
            }
            jsonArray.put(obj);
        }
        // With no add-ons the string is "&" rather than empty, and that value is passed to cart
        // queries and saves.
        if (builder.length() == 0) {
            builder.append("&");
        }
        selectedExtAttrsJson = jsonArray.toString();
        return builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the binding must exist before sizing, layoutSizes sets itemWidth before
        // any option is rendered, and loading runs last.
        super.onCreate(savedInstanceState);
        binding = TakeawaySpecificationDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initDimens();
        layoutSizes();
        setupButtons();
        bindClicks();
        loadProductData();

    }


    public final void updateCartView(int count) {
        // Assumes productDetail and its product bean are non-null. With a count above 0 the
        // quantity stepper replaces the add button; the button text includes moreCount when that
        // exceeds 1.
        binding.takeawayProddetailShopnumberMain.setVisibility(View.GONE);
        binding.takeawayProddetailShopnumberAddBtn.setVisibility(View.VISIBLE);
        if(productDetail.getProdDetail().getMoreCount() > 1){
            binding.takeawayProddetailShopnumberAddBtn.setText(context.getString(R.string.takeaway_shop_add_many_specifications, productDetail.getProdDetail().getMoreCount()));
        }else{
            binding.takeawayProddetailShopnumberAddBtn.setText("加入购物车");
        }

        if (count > 0) {
            binding.takeawayProddetailShopnumberAddBtn.setVisibility(View.GONE);
            binding.takeawayProddetailShopnumberMain.setVisibility(View.VISIBLE);
            binding.takeawayProddetailShopnumberEtcount.setText(String.valueOf(count));
        }
    }

    public final void showPrice(double realPrice, double marketPrice) {
        // Always records the market price as originalPrice. For HalfPrice products, only the
        // market price is shown, without a struck price.
        originalPrice = marketPrice;
        if(productDetail!=null && productDetail.getProdDetail()!=null){
            if(productDetail.getProdDetail().getMoreFlag()==TakeawayProductType.HalfPrice.getSortOrder()){
                binding.takeawayCostpriceTv.setText("");
                binding.takeawayProddetailPrice.setText(NumberFormats.formatDisplayPrice(String.valueOf(marketPrice)));
                return;
            }
        }
        binding.takeawayProddetailPrice.setText(NumberFormats.formatDisplayPrice(String.valueOf(realPrice)));
        // Otherwise the current price is shown and the market price is struck through only when it
        // differs; for example, 15 and 20 show 15 with a struck 20.
        if (marketPrice == realPrice) {
            binding.takeawayCostpriceTv.setText("");
        } else {
            binding.takeawayCostpriceTv.setText(PriceFormatter.formatCostPrice(NumberFormats.formatDisplayPrice(String.valueOf(marketPrice))));
        }
    }

    /** 标记图片，供购物车动画使用 */
    public ImageView imageView;

    public void showCartAnimation(long duration) {
        // Animates imageView from the plus button inside parentLayout; the helper's callback
        // reports onSpecAdded to the opener.
        ShopCartViews.animateAddToCart(context, binding.takeawayProddetailShopnumberAdd,
                duration, binding.parentLayout, imageView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specChangeListener != null) {
                            specChangeListener.onSpecAdded();
                        }
                    }
                });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Add and reduce run only when canBuy() returns false; the close icon and the view with id
        // specification_root_layout dismiss the dialog.
        if (id == R.id.takeaway_proddetail_shopnumber_reduce) {
            if(!canBuy()){
                reduceFromCart();
            }
        } else if (id == R.id.takeaway_proddetail_shopnumber_add_btn || id == R.id.takeaway_proddetail_shopnumber_add) {
            if(!canBuy()){
                addToCart();
            }
        } else if (id == R.id.specification_close_iv || id == R.id.specification_root_layout) {
            dismiss();
        }
    }


    /** setSpecChangeListener(listener) under the name that some screens call. */
    public void setOnSpecChangeListener(OnSpecChangeListener listener) {
        // Delegates to setSpecChangeListener, so both names set the same field.
        setSpecChangeListener(listener);
    }
}
