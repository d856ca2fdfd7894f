/*
 * Shows a full-screen dialog where the user picks a product's specification (a first group, an
 * optional second group tied to the first choice, optional extra attributes and labels), sees the
 * resulting price, and adds or removes that exact combination in the local takeaway cart. onCreate
 * inflates the binding, sizes the layout and calls loadData, which uses a cached product detail
 * when it has an attribute list and otherwise requests one, with the reply arriving in handler.
 * bindDetail builds the groups and renders them, and rendering clicks the default items. Every
 * selection click runs calculatePrice, which also refreshes nodeIds, extraJson and the cart count
 * for the current combination. The add and remove buttons read the checked nodes and write the new
 * count through ShopCartHelper2.saveProdToCart; a removal calls onCartChanged, and an add with an
 * anchor view plays a fly animation that ends in onFlyEnd.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.database.UniTakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.find.FindElviZoEntity;
import com.talsara.wodeshaoyang.data.find.FindElviZoNodeEntity;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayAdditionalAttributes;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayProdDetailBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;
import com.talsara.wodeshaoyang.view.FlowLayout;

import app.binding.TakeawaySpecificationDialogBinding;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ShopCartHelper;
import app.util.SkinTheme;
import app.util.TakeAwayUtils;
import app.util.TakeawayTimeUtils;
import app.util.ThemeStyler;
import app.util.DrawableFactory;
import app.util.AppToast;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.analytics.CartHelper;
import app.analytics.ShopCartHelper2;
import app.strings.Messages;
import app.strings.OrderToasts;
import adapter.LabelAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品规格选择弹窗
 *
 * 商品详情 -> 规格选择 -> 加购物车
 */
public class SpecSelectDialog extends Dialog implements View.OnClickListener {

    /** 规格组1 */
    public List attrGroup1 = new ArrayList();
    /** 规格组2（选中组1的规格后显示） */
    public List attrGroup2 = new ArrayList();
    /** 组1节点（父ID_ID） -> 组2列表 的映射 */
    public Map childrenMap = new HashMap();
    /** 附加属性列表 */
    public List extraAttrs = new ArrayList();
    /** 标签列表 */
    public List labels = new ArrayList();

    /**显示的标签*/
    public List shownLabels = new ArrayList();
    /** 已选的附加属性列表 */
    public List selectedExtras = new ArrayList();
    /** 附加属性JSON序列化字符串 */
    public String extraJson = "";

    /** 弹窗内容宽度 */
    public int itemWidth;
    /** 上下文 */
    public Context context;
    /** 商品详情数据 */
    public UniTakeAwayProdDetailBean detail;
    /** 店铺ID */
    public String shopId;
    /** 商品ID */
    public String productId;
    /** 尺寸数组 */
    public float[] sizes;

    /** 购物车中的数量 */
    public int cartCount;
    /** 回调接口 */
    public CartChangeListener callback;
    /** 锚点View（非空时加购后播放飞入动画） */
    public View anchorView;
    /** 飞入图片 */
    public ImageView flyImage;

    /** 选中的组1规格 */
    public FindElviZoNodeEntity selectedFirst;
    /** 选中的组2规格 */
    public FindElviZoNodeEntity selectedSecond;
    /** 当前价格 */
    public double price;
    /** 原价（未打折价） */
    public double basePrice;
    /** 选中的附加属性ID拼接 */
    public StringBuilder nodeIds;
    /**
     * Key built from labels by ShopCartHelper2.buildLabelKey; it is rebuilt before every cart
     * lookup or write, so it always reflects the labels' current state.
     */
    public StringBuilder labelIds;
    /**
     * Text form of labels from ShopCartHelper2.labelsToJson; it is stored with labelIds in the
     * cart row and is part of the database lookup.
     */
    public String labelText;
    /** 选中的组2 index（默认第一个） */
    public int selectedIndex = 0;
    /** 标签适配器 */
    public LabelAdapter adapter;

    /** Handler：处理商品详情接口返回 */
    public Handler handler = new Handler(new Handler.Callback() {
        // Hides the loading state first, whatever the outcome. Only replies whose reponseTag is
        // 5653 change the view; any other tag just hides loading. Returning false lets the
        // Handler's own handleMessage run as well.
        @Override
        public boolean handleMessage(Message msg) {
            binding.specificationEmptyLayout.hideLoading();
            NetStatus netStatus = (NetStatus) msg.obj;
            String content;
            // Within that tag, info "500" binds the data, "-1" shows the network message, and any
            // other value shows the not-found message.
            if (netStatus.reponseTag == 5653) {
                binding.specificationEmptyLayout.setVisibility(View.VISIBLE);
                if ("500".equals(netStatus.info)) {
                    binding.specificationEmptyLayout.setVisibility(View.GONE);
                    try {
                        // The reply's "msg" field is itself the product detail JSON text. The
                        // detail is assigned to the field before bindDetail, because bindDetail
                        // reads the field, and it is cached by shop and product id so a later
                        // loadData can skip the request.
                        JSONObject jsonObject = new JSONObject(netStatus.json);
                        content = jsonObject.optString("msg");
                        detail = (UniTakeAwayProdDetailBean) JsonUtils.fromJson2(content, UniTakeAwayProdDetailBean.class);
                        TakeAwayUtils.cacheProductDetail(shopId, productId, detail);
                        bindDetail(detail);
                    } catch (JSONException e) {
                        // On a parse failure the empty layout shows the data-not-found message.
                        Logger.logError(e.toString());
                        binding.specificationEmptyLayout.setVisibility(View.VISIBLE);
                        binding.specificationEmptyLayout.showError(Messages.findGoodDataFailed());
                    }
                } else if ("-1".equals(netStatus.info)) {
                    // The empty layout made visible above stays visible here, now showing the
                    // network-failure message.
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
     * 请求商品详情
     */
    public final void requestShopDetail(Context context, String shopId, String productId, JSONArray jsonArray) {
        // The request is asynchronous; its result comes back only through handler, never as a
        // return value.
        UniTakeAwayRequestHelper.outShopDetailAct(context, shopId, productId, jsonArray, handler);
    }

    /**
     * 根据组1和组2的选中ID查找对应的规格实体
     * @param pOneId 组1选中ID
     * @param pTwoId 组2选中ID
     * @return 匹配的规格实体，未找到返回null
     */
    public final FindElviZoEntity findAttr(String pOneId, String pTwoId) {
        // Linear search over the product's attribute list; the first entry whose oneId and twoId
        // both match wins. detail and its product detail must already be set.
        List<FindElviZoEntity> attrList = detail.getProdDetail().getAttrList();
        if (attrList != null && !attrList.isEmpty()) {
            Iterator<FindElviZoEntity> iterator = attrList.iterator();
            while(iterator.hasNext()) {
                FindElviZoEntity attr = iterator.next();
                // Both sides go through String.valueOf, so a numeric id and its text form compare
                // equal, and a null argument becomes the text "null". With no group-2 selection,
                // calculatePrice therefore only matches an entry whose twoId also converts to
                // "null".
                if (String.valueOf(attr.getOneId()).equals(String.valueOf(pOneId)) && String.valueOf(attr.getTwoId()).equals(String.valueOf(pTwoId))) {
                    return attr;
                }
            }
        }
        // Returned when the list is null, empty or has no match; calculatePrice then keeps the
        // product-level price.
        return null;
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param attr 商品详情（可能为null，稍后请求）
     * @param shopId 店铺ID
     * @param productId 商品ID
     * @param anchorView 加购锚点View
     * @param flyImage 飞入图片View
     */
    public SpecSelectDialog(Context context, UniTakeAwayProdDetailBean attr, String shopId, String productId, View anchorView, ImageView flyImage) {
        // attr may be null here; loadData then fetches the detail through requestShopDetail.
        super(context, R.style.full_screen_dialog_style);
        this.context = context;
        detail = attr;
        this.shopId = shopId;
        this.productId = productId;
        this.anchorView = anchorView;
        this.flyImage = flyImage;
    }

    /**
     * 填充附加属性列表
     * @param extEndAttr 从商品详情JSON中解析的附加属性实体列表
     */
    public final void fillExtraAttrs(List extEndAttr) {
        // A null list leaves the earlier extras in place, while a non-null list replaces them
        // entirely.
        if (extEndAttr == null) {
            return;
        }
        extraAttrs.clear();
        Iterator iterator = extEndAttr.iterator();
        while(iterator.hasNext()) {
            UniTakeAwayAdditionalAttributes extAttr = (UniTakeAwayAdditionalAttributes) iterator.next();
            FindElviZoNodeEntity node = new FindElviZoNodeEntity();
            // Each entry becomes a fresh node holding getI as id, getN as name and getM as price.
            // renderExtraAttrs draws these nodes and calculatePrice adds the prices of the checked
            // ones.
            node.setNodeId(extAttr.getI());
            node.setNodeName(extAttr.getN());
            node.setPrice(extAttr.getM());
            extraAttrs.add(node);
        }
    }

    /**
     * 填充标签列表
     * @param extLabels 从商品详情JSON中解析的标签实体列表
     */
    public final void setLabels(List extLabels) {
        // Same null rule as fillExtraAttrs. labels and shownLabels receive the same items: labels
        // feeds the cart key, while shownLabels feeds the adapter in setupLabelList.
        if (extLabels == null) {
            return;
        }
        labels.clear();
        labels.addAll(extLabels);
        shownLabels.clear();
        shownLabels.addAll(extLabels);
    }

    /**
     * 构建规格分组
     * 遍历所有规格项，按组1（parentId+parentName+id+name）分组
     * 组1列表存入attrGroup1，组2列表存入childrenMap（按 父ID_子ID 为key）
     *
     * @param attrList 规格项列表
     */
    public final void buildAttrGroups(List attrList) {
        // 用LinkedHashMap保持顺序
        LinkedHashMap groupMap = new LinkedHashMap();
        if (attrList != null) {
            for (FindElviZoEntity attr : (List<FindElviZoEntity>) attrList) {
                String groupKey;
                // pTwoid为空或为"0"时无组2，否则该组1项带组2列表
                if (!TextTimeUtils.isEmptyOrNull(attr.getpTwoid()) && !"0".equals(attr.getpTwoid())) {
                    // 组1带组2：用 父ID__父名__ID__名 作为组key
                    groupKey = attr.getpOneId() + "__" + attr.getpOneName() + "__" + attr.getOneId() + "__" + attr.getOneName();
                } else {
                    // 组1带价格和折扣：用 父ID__父名__ID__名__价格__折扣__折扣价 作为组key
                    groupKey = attr.getpOneId() + "__" + attr.getpOneName() + "__" + attr.getOneId() + "__" + attr.getOneName() + "__" + attr.getPrice();
                    // Example: pOneId 1, pOneName Size, oneId 11, oneName Large, price 12.5,
                    // discount 8.0, discountPrice 10.0 gives
                    // "1__Size__11__Large__12.5__8.0__10.0". A row with a second group gives only
                    // the four-part key "1__Size__11__Large".
                    groupKey = groupKey + "__" + attr.getDiscount() + "__" + attr.getDiscountPrice();
                }

                List children;
                // Rows with the same key share one list, so all second-group options under the
                // same first-group choice gather together in source order.
                if (groupMap.containsKey(groupKey)) {
                    children = (List) groupMap.get(groupKey);
                } else {
                    children = new ArrayList();
                    groupMap.put(groupKey, children);
                }

                // 组1带组2的情况：将当前项加入组2列表
                if (!TextTimeUtils.isEmptyOrNull(attr.getpTwoid()) && !"0".equals(attr.getpTwoid())) {
                    // The child takes the second-level id and name, the pTwoid and pTwoname as its
                    // parent, and the price and discount of this exact combination.
                    FindElviZoNodeEntity child = new FindElviZoNodeEntity();
                    child.setNodeId(attr.getTwoId());
                    child.setNodeName(attr.getTwoName());
                    child.setNodeParentId(attr.getpTwoid());
                    child.setNodeParentName(attr.getpTwoname());
                    child.setPrice(attr.getPrice());
                    child.setDiscount(attr.getDiscount());
                    child.setDiscountPrice(attr.getDiscountPrice());
                    children.add(child);
                }
            }
        }

        // 清空组1列表，重新填充
        attrGroup1.clear();
        if (!groupMap.isEmpty()) {
            Iterator keyIter = groupMap.keySet().iterator();
            while(true) {
                if (!keyIter.hasNext()) {
                    break;
                }
                FindElviZoNodeEntity parentNode = new FindElviZoNodeEntity();
                String groupKey = (String) keyIter.next();
                // Splitting reverses the key. A four-part key yields only ids and names; a
                // seven-part key also yields price and discount fields.
                String[] parts = groupKey.split("__");
                parentNode.setNodeParentId(parts[0]);
                parentNode.setNodeParentName(parts[1]);
                parentNode.setNodeId(parts[2]);
                parentNode.setNodeName(parts[3]);
                // Only keys built without a second group have more than four parts, so only those
                // nodes carry their own price.
                if (parts.length > 4) {
                    parentNode.setPrice(Double.valueOf(parts[4]));
                }

                if (parts.length > 6) {
                    parentNode.setDiscount(Double.valueOf(parts[5]));
                    parentNode.setDiscountPrice(Double.valueOf(parts[6]));
                }

                // Every key has a list, which is empty for price-only keys, so every group-1 node
                // gets an entry. Example key: "1_11". Choosing a node with an empty list makes
                // renderGroup2 clear the second section.
                List groupChildren = (List) groupMap.get(groupKey);
                if (groupChildren != null) {
                    // 将子列表存入childrenMap，key为 父ID_子ID
                    String childKey = parentNode.getNodeParentId() + "_" + parentNode.getNodeId();
                    childrenMap.put(childKey, groupChildren);
                }
                // The LinkedHashMap keeps attrGroup1 in the order in which each key first appeared
                // in attrList.
                attrGroup1.add(parentNode);
            }
        }
    }

    /**
     * 初始化尺寸参数
     */
    public final void initSizes() {
        float[] params = new float[2];
        sizes = params;
    }

    /**
     * 判断商品是否可用
     * @return true 不可用（不可用时不触发点击）
     */
    public final boolean isAvailable() {
        // Returns whatever showClosedTipForProduct returns; onClick runs add or remove only when
        // this is false. A null detail gives false, so clicks go through.
        if (detail != null) {
            return TakeawayTimeUtils.showClosedTipForProduct(context, detail);
        } else {
            return false;
        }
    }

    /**
     * 加载数据和 UI 初始化
     */
    public final void loadData() {
        // Default price text shown before any product data is bound.
        binding.takeawayProddetailPriceLabel.setText(PriceFormatter.defaultPrice());
        // 设置原价划线样式
        binding.takeawayCostpriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.takeawayCostpriceTv.getPaint().setAntiAlias(true);
        // 使用已传入的 detail 初始化基本信息
        if (detail != null) {
            UniTakeawayShopProdBean prod = detail.getProdDetail();
            binding.takeawayProdNameTv.setText(prod.getN());
            // A non-zero moreFlag shows getSc as the current price with getC as the original;
            // otherwise getC is used for both.
            if (prod.getMoreFlag() != 0) {
                // 非普通商品：显示特价/折扣价
                this.showPrice(prod.getSc(), Double.parseDouble(prod.getC()));
            } else {
                // 普通商品：显示原价
                this.showPrice(Double.parseDouble(prod.getC()), Double.parseDouble(prod.getC()));
            }

        }

        // 优先：有完整规格的商品详情则直接用，否则请求
        UniTakeAwayProdDetailBean detailBean = TakeAwayUtils.getProductDetail(shopId, productId);
        if (detailBean != null && detailBean.getProdDetail() != null && detailBean.getProdDetail().getAttrList() != null
                && detailBean.getProdDetail().getAttrList().size() > 0) {
            detail = detailBean;
            this.bindDetail(detailBean);
        } else {
            // 无数据，显示加载中并请求
            binding.specificationEmptyLayout.showLoading();
            // The loading state shown just above is hidden by handler when the reply arrives.
            requestShopDetail(context, shopId, productId, null);
        }
    }


    /**
     * Refreshes the label list only when labels exist and setupLabelList has created the adapter.
     */
    public final void notifyLabelAdapter() {
        // 通知标签适配器更新数据
        if (labels !=null && !labels.isEmpty()) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 提交购物车
     * @param detail 商品详情
     * @param cartCount 加购后数量
     * @param price 当前价格
     * @param firstNode 选中的组1规格
     * @param secondNode 选中的组2规格
     * @param discountCount 打折数量
     */
    public final void submitCart(UniTakeAwayProdDetailBean detail, int cartCount, double price, FindElviZoNodeEntity firstNode, FindElviZoNodeEntity secondNode, int discountCount) {
        // The label key and text are recomputed here, so the cart row matches the labels as they
        // are at the moment of the write.
        labelIds = ShopCartHelper2.buildLabelKey(labels);
        labelText = ShopCartHelper2.labelsToJson(labels);

        // nodeIds must be non-null; queryCartCount sets it through calculatePrice. basePrice and
        // extraJson are the values left by the last showPrice and buildSelectedIds.
        ShopCartHelper2.saveProdToCart(context, detail, cartCount, price, firstNode, secondNode, discountCount, basePrice, extraJson, nodeIds.toString(), labelIds.toString(), labelText);
    }

    /**
     * 查询购物车中当前已选规格组合的数量（刷新加购数量显示）
     * 根据组1和组2的选中ID从数据库查询已存在的购物车项
     */
    public final void queryCartCount() {

        // Empty strings, not null, stand for a missing selection in the database query.
        String pOneId = "";
        String oneId = "";
        if (selectedFirst != null) {
            pOneId = selectedFirst.getNodeParentId();
            oneId = selectedFirst.getNodeId();
        }

        String pTwoId = "";
        String twoId = "";
        if (selectedSecond != null) {
            pTwoId = selectedSecond.getNodeParentId();
            twoId = selectedSecond.getNodeId();
        }

        // buildSelectedIds also rewrites extraJson, so this call keeps nodeIds and extraJson in
        // step with selectedExtras.
        nodeIds = buildSelectedIds();
        labelIds = ShopCartHelper2.buildLabelKey(labels);
        labelText = ShopCartHelper2.labelsToJson(labels);

        // Looks up the row for this shop, product, both spec levels, the extras key and the
        // labels; a missing row means a count of 0.
        UniTakeAwayShopCartEntity750 shopCartEntity = UniTakeawayShopcartDB.getInstance(context).queryObjSpecificationNew(shopId, productId, pOneId, oneId, pTwoId, twoId, nodeIds.toString(), labelIds.toString(), labelText);
        if (shopCartEntity != null) {
            cartCount = shopCartEntity.getShopCarCount();
        } else {
            cartCount = 0;
        }

        updateCartButton(cartCount);
    }

    public final void applyStyles() {
        // 减号按钮背景
        int color = context.getResources().getColor(R.color.transparent);
        // The reduce button is a transparent oval with a 0.5 dp gray_c4 outline; the add button is
        // a solid oval in the skin's primary colour.
        int color2 = context.getResources().getColor(R.color.gray_c4);
        int px = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5F);
        binding.takeawayShopmenuListcontentReduceLayout.setBackgroundDrawable(DrawableFactory.createOvalDrawable(color, px, color2, 0, 0));
        // 加号按钮背景（主题色）
        color = SkinTheme.getInstance().getPrimaryColor();
        binding.takeawayShopmenuListcontentAddLayout.setBackgroundDrawable(DrawableFactory.createOvalDrawable(color, 0, color, 0, 0));

        ShopCartHelper.styleCheckoutButton(binding.takeawayProddetailShopnumberAddBtn, context);

        // The checkout-style add button stays hidden until bindDetail or updateCartButton shows
        // it.
        binding.takeawayProddetailShopnumberAddBtn.setVisibility(View.GONE);
    }

    public final void bindListeners() {
        // All six views go to this dialog's onClick, which routes on the view id.
        binding.takeawayProddetailShopnumberReduce.setOnClickListener(this);
        binding.takeawayProddetailShopnumberAdd.setOnClickListener(this);
        binding.takeawayProddetailShopnumberAddBtn.setOnClickListener(this);
        binding.parentLayout.setOnClickListener(this);
        binding.specificationParentLayout.setOnClickListener(this);
        binding.specificationCloseIv.setOnClickListener(this);
    }

    /**
     * 布局尺寸计算
     * 弹窗宽度为屏幕宽度的940/1080
     */
    public final void layoutSizes() {
        int screenWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
        int screenHeight = NavigationBarUtils.getDisplayMetrics2(context).heightPixels;
        // 弹窗宽度 940/1080 屏幕
        int dialogWidth = (int)(940.0F * (float)screenWidth / 1080.0F);
        // The outer layout covers the whole screen, and the content panel is centred inside it at
        // the computed width.
        binding.parentLayout.getLayoutParams().width = screenWidth;
        binding.parentLayout.getLayoutParams().height = screenHeight;
        // 弹窗内容区宽度
        binding.specificationParentLayout.getLayoutParams().width = dialogWidth;
        // itemWidth sets the minimum width of every option item, so layoutSizes must run before
        // any rendering.
        itemWidth = dialogWidth;
    }

    /**
     * 设置回调
     */
    public void setCallback(CartChangeListener l) { this.callback = l; }

    /**
     * 渲染附加属性FlowLayout
     * @param fl 容器FlowLayout
     */
    public final void renderExtraAttrs(FlowLayout fl) {
        fl.removeAllViews();
        if (this.extraAttrs != null && !this.extraAttrs.isEmpty()) {
            // 有附加属性显示区域
            binding.takeawayProductAdditionalAttributes.setVisibility(View.VISIBLE);
            // The hint says the choice is optional for a single extra, and that none, one or many
            // may be picked when there are several.
            if (this.extraAttrs.size() == 1) {
                binding.takeawayProductAdditionalAttributesTitle.setText("(可不选)");
            } else {
                binding.takeawayProductAdditionalAttributesTitle.setText("(不选、单选、多选均可)");
            }

            // 逐个渲染附加属性项
            for(int i = 0; i < this.extraAttrs.size(); ++i) {
                FindElviZoNodeEntity node = (FindElviZoNodeEntity) this.extraAttrs.get(i);
                View itemView = this.inflateExtraItem();
                // 附加属性使用CheckBox（支持多选）
                CheckBox cb = (CheckBox)itemView.findViewById(R.id.reprot_gride_item_check_iv);
                // Sizes items to about three per row. Example: itemWidth 940 and 54 dp converting
                // to 162 px give (940 - 162) / 3 = 259 px.
                cb.setMinimumWidth((int) ((itemWidth - NavigationBarUtils.dpToPx(context, 54.0F)) / 3.0F));
                cb.setText(node.getNodeName());
                cb.setChecked(false);
                // The node in the tag is what ExtraClickListener reads and toggles.
                cb.setTag(node);
                cb.setOnClickListener(new ExtraClickListener(fl));
                // 默认CheckBox样式
                ThemeStyler.applyDefaultCheckBoxStyle(cb);
                // The item was inflated with no parent, so these
                // params are the only ones it gets.
                fl.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            return;
        } else {
            binding.takeawayProductAdditionalAttributes.setVisibility(View.GONE);
        }
    }

    /**
     * 渲染组1规格FlowLayout
     * 默认选中第一个组1项
     * @param fl 容器FlowLayout
     */
    public final void renderGroup1(FlowLayout fl) {
        fl.removeAllViews();
        if (attrGroup1 != null && !attrGroup1.isEmpty()) {
            for(int i = 0; i < attrGroup1.size(); ++i) {
                FindElviZoNodeEntity node = (FindElviZoNodeEntity) attrGroup1.get(i);
                View itemView = this.inflateGroupItem(node);
                View layout = itemView.findViewById(R.id.reprot_gride_item_ll);
                TextView txtName = (TextView)itemView.findViewById(R.id.reprot_gride_item_tv);
                View typeView = itemView.findViewById(R.id.icon_img);
                TextView txtDiscount = (TextView)itemView.findViewById(R.id.reprot_gride_item_discount_tv);
                layout.setMinimumWidth((int) ((itemWidth - NavigationBarUtils.dpToPx(context, 54.0F)) / 3.0F));
                txtName.setText(node.getNodeName());
                // The badge shows when discount is above -1 and discountPrice is positive. It
                // shows, for example, "8.0折", because a double is joined into the text; a VipPrice
                // product shows 会员价 instead.
                if (node.getDiscount() > -1.0 && node.getDiscountPrice() > 0.0) {
                    typeView.setVisibility(View.VISIBLE);
                    txtDiscount.setVisibility(View.VISIBLE);
                    txtDiscount.setText(node.getDiscount() + "折");
                    // 会员价商品显示“会员价”
                    if (detail != null && detail.getProdDetail() != null && detail.getProdDetail().getMoreFlag() == UniTakeawayProductType.VipPrice.getKind()) {
                        txtDiscount.setText("会员价");
                    }
                }

                txtName.setSelected(false);
                layout.setSelected(false);
                layout.setTag(node);
                // Each item shares a listener bound to this FlowLayout, which scans all of its
                // children on every click.
                layout.setOnClickListener(new AttrGroup1ClickListener(fl));

                // 第一个项设置主题色样式，其余使用默认样式
                if (i == 0) {
                    ThemeStyler.applyThemeStyle(layout, txtName, typeView, txtDiscount);
                } else {
                    ThemeStyler.applyDefaultStyle(layout, txtName, typeView, txtDiscount);
                }

                fl.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (i == 0) {
                    // Clicking right after adding the first item means the listener sees only that
                    // child. It marks the item checked, loads attrGroup2 from childrenMap, renders
                    // group 2 and recalculates the price; the items added after it keep the
                    // default style.
                    layout.performClick();
                }
            }

        }

    }

    /**
     * 渲染组2规格FlowLayout
     * 默认选中上次选中的项（越界时为第一个）
     * @param fl 容器FlowLayout
     */
    public final void renderGroup2(FlowLayout fl) {
        // selectedIndex carries over from the last group-2 click under a different group-1 choice.
        // Example: index 2 with a new list of 2 items falls back to 0.
        if (this.selectedIndex >= this.attrGroup2.size()) {
            this.selectedIndex = 0;
        }

        fl.removeAllViews();
        if (this.attrGroup2 != null && !this.attrGroup2.isEmpty()) {
            for(int i = 0; i < this.attrGroup2.size(); ++i) {
                FindElviZoNodeEntity node = (FindElviZoNodeEntity) this.attrGroup2.get(i);
                View itemView = this.inflateGroupItem(node);
                View layout = itemView.findViewById(R.id.reprot_gride_item_ll);
                View typeView = itemView.findViewById(R.id.icon_img);
                TextView txtName = (TextView) itemView.findViewById(R.id.reprot_gride_item_tv);
                TextView txtDiscount = (TextView)itemView.findViewById(R.id.reprot_gride_item_discount_tv);
                layout.setMinimumWidth((int) ((itemWidth - NavigationBarUtils.dpToPx(context, 54.0F)) / 3.0F));
                txtName.setText(node.getNodeName());
                if (node.getDiscount() > -1.0 && node.getDiscountPrice() > 0.0) {
                    // 有折扣时显示折扣标识
                    typeView.setVisibility(View.VISIBLE);
                    txtDiscount.setVisibility(View.VISIBLE);
                    txtDiscount.setText(node.getDiscount() + "折");
                    // 会员价商品显示“会员价”
                    if (detail != null && detail.getProdDetail() != null && detail.getProdDetail().getMoreFlag() == UniTakeawayProductType.VipPrice.getKind()) {
                        txtDiscount.setText("会员价");
                    }
                }

                txtName.setSelected(false);
                layout.setSelected(false);
                // Icon background is set to gray_8d before the theme or default style is applied.
                typeView.setBackgroundColor(context.getResources().getColor(R.color.gray_8d));
                layout.setTag(node);
                layout.setOnClickListener(new AttrGroup2ClickListener(fl));

                if (i == 0) {
                    // 使用主题色样式
                    ThemeStyler.applyThemeStyle(layout, txtName, typeView, txtDiscount);
                } else {
                    // 使用默认样式
                    ThemeStyler.applyDefaultStyle(layout, txtName, typeView, txtDiscount);
                }

                fl.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (i == this.selectedIndex) {
                    // When this item is clicked, the children up to selectedIndex already exist,
                    // so the listener restyles them and themes only the clicked one. Children
                    // added afterwards keep the default style.
                    layout.performClick();
                }
            }
        }

    }

    /**
     * 更新购物车按钮区域显示
     * 如果当前规格组合已在购物车中，则显示加减按钮+数量；否则显示加入购物车按钮
     *
     * @param count 当前数量
     */
    public final void updateCartButton(int count) {

        binding.takeawayProddetailShopnumberMain.setVisibility(View.GONE);

        binding.takeawayProddetailShopnumberAddBtn.setVisibility(View.VISIBLE);
        // detail must be non-null here. A product with more than one spec count shows the string
        // resource filled with that count; otherwise the button shows the plain add text.
        if (this.detail.getProdDetail().getMoreCount() > 1) {
            binding.takeawayProddetailShopnumberAddBtn.setText(this.context.getString(R.string.takeaway_shop_add_many_specifications, this.detail.getProdDetail().getMoreCount()));
        } else {
            binding.takeawayProddetailShopnumberAddBtn.setText("加入购物车");
        }

        // A positive count swaps the add button for the plus and minus controls with the count
        // between them.
        if (count > 0) {
            binding.takeawayProddetailShopnumberAddBtn.setVisibility(View.GONE);
            binding.takeawayProddetailShopnumberMain.setVisibility(View.VISIBLE);
            binding.takeawayProddetailShopnumberEtcount.setText("" + count);
        }

    }

    /**
     * 显示商品价格和原价（带划线）
     * @param price 特价
     * @param costPrice 原价
     */
    public final void showPrice(double price, double costPrice) {
        // 记录原价用于折扣判断
        this.basePrice = costPrice;

        // basePrice is always set to costPrice first. A HalfPrice product shows costPrice as the
        // main price and no struck price.
        if (this.detail != null && this.detail.getProdDetail() != null && this.detail.getProdDetail().getMoreFlag() == UniTakeawayProductType.HalfPrice.getKind()) {
            binding.takeawayCostpriceTv.setText("");
            binding.takeawayProddetailPrice.setText(NumberFormats.formatDisplayPrice(String.valueOf(costPrice)));
        } else {
            binding.takeawayProddetailPrice.setText(NumberFormats.formatDisplayPrice(String.valueOf(price)));
            // Exact double comparison: for example, 10.0 against 12.5 shows 12.5 struck through,
            // while equal values clear the strike text.
            if (costPrice != price) {
                binding.takeawayCostpriceTv.setText(PriceFormatter.formatStrikePrice(NumberFormats.formatDisplayPrice(String.valueOf(costPrice))));
            } else {
                binding.takeawayCostpriceTv.setText("");
            }

        }
    }

    /**
     * 飞入动画（加购物车时图片飞向购物车按钮）
     * @param duration 动画时长（毫秒）
     */
    public void showFlyAnimation(long duration) {
        // The listener given to animateAddToCart forwards to onFlyEnd when a callback is set; the
        // animation runs from the add button inside parentLayout and uses flyImage.
        ShopCartHelper.animateAddToCart(this.context, binding.takeawayProddetailShopnumberAdd, duration, binding.parentLayout, flyImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SpecSelectDialog.this.callback != null) {
                    SpecSelectDialog.this.callback.onFlyEnd();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Routing: the reduce id removes, the two add ids add, and the close or root ids dismiss.
        if (id != R.id.takeaway_proddetail_shopnumber_reduce) {
            if (id != R.id.takeaway_proddetail_shopnumber_add_btn && id != R.id.takeaway_proddetail_shopnumber_add) {
                if (id == R.id.specification_close_iv || id == R.id.specification_root_layout) {
                    dismiss();
                }
            } else if (!isAvailable()) { // 加号按钮，商品可用时
                addToCart();
            }
        } else {  // 减号按钮，商品可用时
            // Remove likewise runs only when isAvailable returns false.
            if (!isAvailable()) {
                removeFromCart();
            }

        }
    }

    /**
     * Stays null until onCreate, so every method that touches views requires onCreate to have run.
     */
    public TakeawaySpecificationDialogBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the other steps. layoutSizes comes before loadData so that
        // itemWidth is known when loadData binds cached data and renders at once.
        binding = TakeawaySpecificationDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initSizes();
        layoutSizes();
        applyStyles();
        bindListeners();
        loadData();
    }

    /**
     * 计算商品价格（考虑组1/组2选中规格以及附加属性）
     * 设置标题价格、划线原价，并刷新购物车数量
     */
    public final void calculatePrice() {
        // The price is rebuilt from zero on each call; with no detail it stays 0 unless a matching
        // attribute is found.
        this.price = 0.0;
        double costPrice = 0.0;
        // 基于商品促销标志计算基础价格
        if (this.detail != null) {
            UniTakeawayShopProdBean prod = this.detail.getProdDetail();
            if (prod != null) {
                // A General product uses getC for both the current and original price; any other
                // kind uses getSc as current and getC as original.
                if (prod.getMoreFlag() != UniTakeawayProductType.General.getKind()) {
                    this.price = prod.getSc();
                    costPrice = Double.parseDouble(prod.getC());
                } else {
                    this.price = Double.parseDouble(prod.getC());
                    costPrice = Double.parseDouble(prod.getC());
                }
            }
        }

        // 查找选中的规格组合价格
        String selectedFirst = this.selectedFirst != null ? this.selectedFirst.getNodeId() : null;
        String strSelectedSecond = this.selectedSecond != null ? this.selectedSecond.getNodeId() : null;
        // A matching combination overrides the product-level price; its discounted price is used
        // when the same badge rule as in rendering holds.
        FindElviZoEntity attr = this.findAttr(selectedFirst, strSelectedSecond);
        if (attr != null) {
            if (attr.getDiscount() > -1.0 && attr.getDiscountPrice() > 0.0) {
                this.price = attr.getDiscountPrice();
                costPrice = attr.getPrice();
            } else {
                this.price = attr.getPrice();
                costPrice = attr.getPrice();
            }
        }

        // 加上附加属性价格
        for (FindElviZoNodeEntity extra : (List<FindElviZoNodeEntity>) selectedExtras) {
            this.price = NumberFormats.add2(this.price, extra.getPrice());
            costPrice = NumberFormats.add2(costPrice, extra.getPrice());
        }

        // queryCartCount runs first so nodeIds and extraJson match the selection used for the
        // count.
        this.queryCartCount();
        // showPrice stores costPrice into basePrice, which addToCart and removeFromCart use to get
        // the per-unit price difference.
        this.showPrice(price, costPrice);
    }


    /**
     * 加入购物车
     * 校验必选规格后提交到数据库
     */
    public final void addToCart() {
        // 商品已售罄时提示
        if (detail != null && detail.getProdDetail().getO() == 0) {
            AppToast.showShort(context, OrderToasts.goodsSoldOut());
            return;
        }

        // 检查组1必选是否已选
        FindElviZoNodeEntity firstNode = null;
        // The loop skips unchecked nodes and stops at the first checked one. If none is checked,
        // oneId stays null and the user is told to pick a spec, so firstNode holds the checked
        // node whenever the code goes on.
        if (this.attrGroup1 != null && !this.attrGroup1.isEmpty()) {
            Iterator iterator = this.attrGroup1.iterator();
            String oneId = null;
            while(true) {
                if (iterator.hasNext()) {
                    firstNode = (FindElviZoNodeEntity)iterator.next();
                    if (!firstNode.ischeck()) {
                        continue;
                    }
                    oneId = firstNode.getNodeId();
                }
                if (TextTimeUtils.isEmptyOrNull(oneId)) {
                    AppToast.showShort(context, OrderToasts.selectAttribute());
                    return;
                }
                break;
            }
        }

        // 检查组2必选是否已选
        FindElviZoNodeEntity secondNode = null;
        // The same check for group 2, which applies only when the current group-1 choice has
        // second-level options.
        if (this.attrGroup2 != null && !this.attrGroup2.isEmpty()) {
            Iterator iterator = this.attrGroup2.iterator();
            String twoId = null;
            while(true) {
                if (iterator.hasNext()) {
                    secondNode = (FindElviZoNodeEntity)iterator.next();
                    if (!secondNode.ischeck()) {
                        continue;
                    }
                    twoId = secondNode.getNodeId();
                }
                if (TextTimeUtils.isEmptyOrNull(twoId)) {
                    AppToast.showShort(context, OrderToasts.selectAttribute());
                    return;
                }
                break;
            }
        }

        // Defaults to the product's getLn value; the branches below may replace it.
        int discountNum = this.detail.getProdDetail().getLn();
        labelIds = ShopCartHelper2.buildLabelKey(labels);
        labelText = ShopCartHelper2.labelsToJson(labels);
        if (ShopCartHelper2.isDiscountProduct(this.detail.getProdDetail(), firstNode, secondNode)) {
            // 有折扣的商品：处理打折数量
            double basePrice = NumberFormats.subtract3(this.basePrice, this.price);
            // Asks about adding one unit. The text "false" stops the add; any other result is
            // expected to be the new discount count as text.
            String result = ShopCartHelper2.computeDiscountNumForProd(this.context, this.detail.getProdDetail(), this.shopId, this.nodeIds.toString(), 1, firstNode, secondNode, basePrice, labelIds.toString(), labelText);
            if ("false".equals(result)) {
                return;
            }

            // 尝试提取折扣数量
            try {
                // A result that is not an integer leaves discountNum at the getLn value.
                discountNum = Integer.parseInt(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cartCount++;
        } else {
            // 非折扣商品
            if (ShopCartHelper2.isGeneralProduct(this.detail.getProdDetail(), firstNode, secondNode)) {
                discountNum = 0;
            }

            // The current count is written into the product so checkProdAdd can check and change
            // it. cartCount is read back before the check, so it takes the product's value even
            // when the add is refused.
            this.detail.getProdDetail().setShopcartCount(cartCount );
            // 校验并增加加购数量
            boolean booleanAdd = CartHelper.checkProdAdd(context, this.detail.getProdDetail());
            cartCount = this.detail.getProdDetail().getShopcartCount();

            if (!booleanAdd) {
                return;
            }

        }

        // Only reached when the add is allowed; the button, the database row and the optional
        // animation then follow in that order.
        this.updateCartButton(cartCount);
        // 提交购物车
        this.submitCart(this.detail, cartCount, this.price, firstNode, secondNode, discountNum);
        if (this.anchorView != null) {
            this.showFlyAnimation(500L);
        }

    }

    /**
     * 从购物车移除选中的商品
     * 减少对应选中规格组合的数量
     */
    public final void removeFromCart() {
        // Example: cartCount 3 and a step of 1 give 2. A result below zero is clamped to 0 and
        // nothing is written.
        cartCount -= CartHelper.calcRemoveStep(cartCount, detail.getProdDetail().getMoreCount());
        if (cartCount < 0) {
            cartCount = 0;
            return;
        }
        // 获取组1和组2选中节点
        FindElviZoNodeEntity firstNode = null;
        FindElviZoNodeEntity secondNode = null;
        // Group 2 is searched only when group 1 has items, matching how the sections are rendered.
        if (this.attrGroup1 != null && !this.attrGroup1.isEmpty()) {
            Iterator iterator = this.attrGroup1.iterator();
            while(iterator.hasNext()) {
                FindElviZoNodeEntity node = (FindElviZoNodeEntity)iterator.next();
                if (node.ischeck()) {
                    firstNode = node;
                    break;
                }
            }
            if (this.attrGroup2 != null && !this.attrGroup2.isEmpty()) {
                Iterator iterator1 = this.attrGroup2.iterator();
                while(iterator1.hasNext()) {
                    FindElviZoNodeEntity node = (FindElviZoNodeEntity)iterator1.next();
                    if (node.ischeck()) {
                        secondNode = node;
                        break;
                    }
                }
            }
        }

        int discountNum = this.detail.getProdDetail().getLn();
        boolean isDiscount = false;
        if (ShopCartHelper2.isDiscountProduct(this.detail.getProdDetail(), firstNode, secondNode)) {
            // 有折扣的商品：查询折扣数量并递减
            String pOneId = firstNode != null ? firstNode.getNodeParentId() : "";
            String oneId = firstNode != null ? firstNode.getNodeId() : "";
            String pTwoId = secondNode != null ? secondNode.getNodeParentId() : "";
            String twoId = secondNode != null ? secondNode.getNodeId() : "";
            labelIds = ShopCartHelper2.buildLabelKey(labels);
            labelText = ShopCartHelper2.labelsToJson(labels);
            UniTakeAwayShopCartEntity750 shopCartEntity = UniTakeawayShopcartDB.getInstance(this.context).queryObjSpecificationNew(this.shopId, this.productId, pOneId, oneId, pTwoId, twoId, this.nodeIds.toString(),labelIds.toString(), labelText);
            // The count is lowered only while every unit in the row is discounted. Example: a row
            // with count 3 and discountNum 3 becomes discountNum 2; a row with count 3 and
            // discountNum 1 is left alone.
            if (shopCartEntity != null && shopCartEntity.getDiscountNum() > 0 && shopCartEntity.getDiscountNum() >= shopCartEntity.getShopCarCount()) {
                discountNum = shopCartEntity.getDiscountNum() - 1;
                isDiscount = true;
            }
        } else if (ShopCartHelper2.isGeneralProduct(this.detail.getProdDetail(), firstNode, secondNode)) {
            discountNum = 0;
        }

        this.updateCartButton(cartCount);
        // A count that has reached 0 is still written, so the stored row follows the display.
        submitCart(this.detail, cartCount, this.price, firstNode, secondNode, discountNum);
        // The shared discount count is adjusted only after the write, and only when the row's
        // discount count was lowered above.
        if (ShopCartHelper2.isDiscountProduct(this.detail.getProdDetail(), firstNode, secondNode) && isDiscount) {
            double basePrice = NumberFormats.subtract3(this.basePrice, this.price);
            ShopCartHelper2.bumpDiscountCount(this.context, this.shopId, this.productId, basePrice);
        }
        // Only removal calls onCartChanged; adding reports back through onFlyEnd.
        if(this.callback != null) {
            this.callback.onCartChanged();
        }
    }

    /**
     * Reads name and price from the field but the attribute lists from the parameter, so callers
     * assign the field first, as handler and loadData do.
     */
    public final void bindDetail(UniTakeAwayProdDetailBean detail) {
        if (detail != null) {
            binding.takeawayProddetailShopnumberAddBtn.setVisibility(View.VISIBLE);
            binding.takeawayProdNameTv.setText(this.detail.getProdDetail().getN());
            UniTakeawayShopProdBean prod = this.detail.getProdDetail();
            if (prod.getMoreFlag() != 0) {
                this.showPrice(prod.getSc(), Double.parseDouble(prod.getC()));
            } else {
                this.showPrice(Double.parseDouble(prod.getC()), Double.parseDouble(prod.getC()));
            }

            // The order matters: groups and extras must exist before renderAll draws them, and
            // renderAll's default clicks set the selections used by calculatePrice.
            this.buildAttrGroups(detail.getProdDetail().getAttrList());
            this.fillExtraAttrs(detail.getProdDetail().getExtEndAttr());
            this.setLabels(detail.getProdDetail().getExtEndLabel());
            this.renderAll();
            // Rendering clicks already recalculate when groups exist; this call also covers
            // products without any groups.
            this.calculatePrice();
            // cartCount here is the value just set by queryCartCount inside calculatePrice.
            this.updateCartButton(cartCount);
        }
    }

    public final void setupLabelList() {
        if (shownLabels != null && !shownLabels.isEmpty()) {
            // Each label selection change recalculates the price.
            binding.takeawayProductExtendLabel.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
            // The adapter shares the shownLabels list, so a later setLabels followed by
            // notifyLabelAdapter refreshes it.
            adapter = new LabelAdapter(this.context, shownLabels, itemWidth, true);
            binding.takeawayProductExtendLabel.setAdapter(adapter);
            adapter.setListener(new LabelAdapter.LabelListener() {
                @Override
                public void onSelectionChanged() {
                    calculatePrice();
                }
            });
            binding.takeawayProductExtendLabel.setVisibility(View.VISIBLE);
        } else {
            binding.takeawayProductExtendLabel.setVisibility(View.GONE);
        }

    }
    /**
     * 渲染所有规格区域（组1、组2、附加属性、标签）
     */
    public final void renderAll() {
        // Both sections are hidden first, so a product without groups shows none of them.
        binding.takeawayProductAttrs1Main.setVisibility(View.GONE);
        binding.takeawayProductAttrs2Main.setVisibility(View.GONE);
        if (this.attrGroup1 != null && !this.attrGroup1.isEmpty()) {
            binding.takeawayProductAttrs1Main.setVisibility(View.VISIBLE);
            // The section title is the parent name carried by the group-1 nodes.
            binding.takeawayProductAttrs1Title.setText(((FindElviZoNodeEntity) this.attrGroup1.get(0)).getNodeParentName());
            this.renderGroup1(binding.takeawayProductAttrs1Fl);
            // attrGroup2 here is the list that the first group-1 default click loaded from
            // childrenMap.
            if (this.attrGroup2 != null && !this.attrGroup2.isEmpty()) {
                binding.takeawayProductAttrs2Main.setVisibility(View.VISIBLE);
                binding.takeawayProductAttrs2Title.setText(((FindElviZoNodeEntity) this.attrGroup2.get(0)).getNodeParentName());
                // Group 2 is rendered a second time; selectedIndex makes it select the same item
                // again.
                this.renderGroup2(binding.takeawayProductAttrs2Fl);
            }
        }

        this.renderExtraAttrs(binding.takeawayProductAdditionalAttributesFl);
        this.setupLabelList();
    }

    /**
     * 构建已选附加属性ID拼接串（按ID升序，以&连接；无选中时为"&"）
     * 同时生成附加属性JSON
     */
    public final StringBuilder buildSelectedIds() {
        // Sorts selectedExtras in place by numeric id, with an empty id counting as 0; ids must be
        // integer text for Integer.valueOf.
        if (this.selectedExtras.size() > 0) {
            Collections.sort(this.selectedExtras, new Comparator<FindElviZoNodeEntity>() {
                @Override
                public int compare(FindElviZoNodeEntity o1, FindElviZoNodeEntity o2) {
                    int key = 0;
                    if (!TextTimeUtils.isEmptyOrNull(o1.getNodeId())) {
                        key = Integer.valueOf(o1.getNodeId());
                    }

                    int key2 = 0;
                    if (!TextTimeUtils.isEmptyOrNull(o2.getNodeId())) {
                        key2 = Integer.valueOf(o2.getNodeId());
                    }

                    if (key > key2) {
                        return 1;
                    } else {
                        return key < key2 ? -1 : 0;
                    }
                }
            });
        }

        this.extraJson = "";
        JSONArray jsonArray = new JSONArray();
        StringBuilder sb = new StringBuilder();

        // Example: selected ids 12 and 3 give "3&12", and extraJson becomes an array of two
        // objects with keys i, n and m in the same order.
        for(int i = 0; i < this.selectedExtras.size(); ++i) {
            FindElviZoNodeEntity extra = (FindElviZoNodeEntity)this.selectedExtras.get(i);
            sb.append(extra.getNodeId());
            if (i != this.selectedExtras.size() - 1) {
                sb.append("&");
            }

            // 构建附加属性JSON：i=节点ID, n=节点名称, m=价格
            JSONObject attrObj = new JSONObject();

            try {
                attrObj.put("i", extra.getNodeId());
                attrObj.put("n", extra.getNodeName());
                attrObj.put("m", extra.getPrice());
            } catch (JSONException e) {
                Logger.logError(e.toString());
            }

            jsonArray.put(attrObj);
        }

        // With nothing selected the key is "&", so it is never empty, and extraJson becomes "[]".
        if (sb.length() == 0) {
            sb.append("&");
        }

        this.extraJson = jsonArray.toString();
        return sb;
    }

    /**
     * 加载附加属性FlowLayout项布局
     * @return 加载的View
     */
    public final View inflateExtraItem() {
        // Inflated without a parent, so the layout params come from the addView call in
        // renderExtraAttrs.
        return LayoutInflater.from(this.context).inflate(R.layout.find_item_elvizo_grid_item, null);
    }


    public final View inflateGroupItem(FindElviZoNodeEntity node) {
        // Same inflation as inflateExtraItem, using the shared grid item layout for both groups;
        // the node argument does not change the result.
        return LayoutInflater.from(this.context).inflate(R.layout.takeaway_item_elvizo_grid_item, null);
    }

    /**
     * 附加属性点击监听器（支持多选）
     * 多次点击同一个项切换选中/取消选中，选中时使用主题色CheckBox样式
     */
    public final class ExtraClickListener implements View.OnClickListener {
        public FlowLayout flowLayout;

        public ExtraClickListener(FlowLayout flowLayout) {
            this.flowLayout = flowLayout;
        }

        @Override
        public void onClick(View v) {
            // 当前点击的节点
            FindElviZoNodeEntity clickedNode = (FindElviZoNodeEntity) v.getTag();

            // 遍历所有CheckBox，切换选中状态
            for(int i = 0; i < this.flowLayout.getChildCount(); ++i) {
                // Every child of this FlowLayout must contain the checkbox id, which holds for
                // items added by renderExtraAttrs.
                CheckBox cb = (CheckBox)this.flowLayout.getChildAt(i).findViewById(R.id.reprot_gride_item_check_iv);
                FindElviZoNodeEntity node = (FindElviZoNodeEntity) cb.getTag();
                // Only the matching item is toggled; the others keep their state, which allows
                // multiple selections.
                if (clickedNode.getNodeId() == node.getNodeId()) {
                    if (node.ischeck()) {
                        // 取消选中
                        ThemeStyler.applyDefaultCheckBoxStyle(cb);
                        // selectedExtras keeps click order; buildSelectedIds sorts it when the key
                        // is built.
                        selectedExtras.remove(node);
                        cb.setChecked(false);
                        node.setIscheck(false);
                    } else {
                        // 选中，使用主题色样式
                        ThemeStyler.applyThemeCheckBoxStyle(cb);
                        cb.setChecked(true);
                        node.setIscheck(true);
                        selectedExtras.add(node);
                    }

                    break;
                }
            }

            // Recalculates the price, which also rebuilds nodeIds and extraJson and looks up the
            // count for the new combination.
            calculatePrice();
        }
    }

    /**
     * 组1规格点击监听器
     * 单选模式，点击同一个项不取消（保持选中）
     * 选中组1后，从childrenMap取出对应的组2列表并重新渲染组2
     */
    public final class AttrGroup1ClickListener implements View.OnClickListener {
        public FlowLayout flowLayout;

        public AttrGroup1ClickListener(FlowLayout flowLayout) {
            this.flowLayout = flowLayout;
        }

        @Override
        public void onClick(View v) {
            // 当前点击的组1节点
            FindElviZoNodeEntity clickedNode = (FindElviZoNodeEntity) v.getTag();

            // 遍历所有组1项，切换选中状态
            for(int i = 0; i < this.flowLayout.getChildCount(); ++i) {
                // Every item is restyled: the clicked one is themed and checked, and all others
                // get the default style and are unchecked.
                View itemView = flowLayout.getChildAt(i);
                View layout = itemView.findViewById(R.id.reprot_gride_item_ll);
                TextView txtName = (TextView)itemView.findViewById(R.id.reprot_gride_item_tv);
                View typeView = itemView.findViewById(R.id.icon_img);
                TextView txtDiscount = (TextView)itemView.findViewById(R.id.reprot_gride_item_discount_tv);

                FindElviZoNodeEntity bean = (FindElviZoNodeEntity) layout.getTag();
                // Clicking the already selected item runs the same path again, clearing
                // selectedSecond and re-rendering group 2 at selectedIndex.
                if (clickedNode.getNodeId().equals(bean.getNodeId())) {
                    // 选中当前项，使用主题色样式
                    ThemeStyler.applyThemeStyle(layout, txtName, typeView, txtDiscount);
                    layout.setSelected(true);
                    bean.setIscheck(true);
                    txtName.setSelected(true);
                    // Selecting an item sets selectedFirst and clears selectedSecond. The group-2
                    // click made by renderGroup2 sets it again when the list is not empty.
                    selectedFirst = bean;
                    selectedSecond = null;

                    // 查找对应的组2列表
                    if (childrenMap != null && !childrenMap.isEmpty()) {
                       // Same key format as in buildAttrGroups, parent id and node id joined by
                       // one underscore.
                       String childKey = selectedFirst.getNodeParentId() + "_" + selectedFirst.getNodeId();
                        attrGroup2 = (List) childrenMap.get(childKey);
                    }

                    // 重新渲染组2
                    renderGroup2(binding.takeawayProductAttrs2Fl);
                } else {
                    // 取消选中，恢复默认样式
                    ThemeStyler.applyDefaultStyle(layout, txtName, typeView, txtDiscount);
                    txtName.setSelected(false);
                    layout.setSelected(false);
                    bean.setIscheck(false);
                }
            }

            // Refreshes the labels and then recalculates the price for the new first-group choice.
            notifyLabelAdapter();
            calculatePrice();
        }
    }

    /**
     * 组2规格点击监听器
     * 单选模式，点击后刷新价格
     */
    public final class AttrGroup2ClickListener implements View.OnClickListener {
        public FlowLayout flowLayout;

        public AttrGroup2ClickListener(FlowLayout flowLayout) {
            this.flowLayout = flowLayout;
        }

        @Override
        public void onClick(View v) {
            // 当前点击的组2节点
            FindElviZoNodeEntity clickedNode = (FindElviZoNodeEntity) v.getTag();

            // 遍历所有组2项，切换选中状态
            for(int i = 0; i < this.flowLayout.getChildCount(); ++i) {
                View itemView = flowLayout.getChildAt(i);
                View layout = itemView.findViewById(R.id.reprot_gride_item_ll);
                View typeView = itemView.findViewById(R.id.icon_img);
                TextView txtName = (TextView)itemView.findViewById(R.id.reprot_gride_item_tv);
                TextView txtDiscount = (TextView)itemView.findViewById(R.id.reprot_gride_item_discount_tv);
                FindElviZoNodeEntity bean = (FindElviZoNodeEntity) layout.getTag();

                // A single choice: only the item with an equal id stays checked.
                if (clickedNode.getNodeId().equals(bean.getNodeId())) {
                    // 选中当前项，使用主题色样式
                    ThemeStyler.applyThemeStyle(layout, txtName,typeView, txtDiscount);
                    layout.setSelected(true);
                    bean.setIscheck(true);
                    txtName.setSelected(true);
                    selectedSecond = bean;
                    // The index is remembered so that switching group 1 reselects the same
                    // position, when it exists, in the new group-2 list.
                    selectedIndex = i;

                } else {
                    // 取消选中，恢复默认样式
                    ThemeStyler.applyDefaultStyle(layout, txtName,typeView, txtDiscount);
                    layout.setSelected(false);
                    bean.setIscheck(false);
                    txtName.setSelected(false);
                }
            }
            notifyLabelAdapter();
            // When renderGroup2 triggers this click, it happens inside a group-1 click, so
            // calculatePrice runs for both clicks.
            calculatePrice();
        }
    }

    /**
     * 购物车变更回调接口
     */
    public interface CartChangeListener {
        /**
         * Called by removeFromCart after each write.
         */
        void onCartChanged();

        /**
         * Called when the add animation started by showFlyAnimation finishes.
         */
        void onFlyEnd();
    }
}
