/*
 * Shows a full-screen popup where the buyer picks a product variant from up to two rows of option
 * chips, sets a quantity, and passes the chosen variant and count to a registered
 * OnBuyNumListener. At construction, init runs buildNodes to group the product's attribute list
 * into first-row (parent) and second-row (child) nodes with summed stock. It then builds the view
 * and binds price, stock and limit fields, either for the selected attribute or for the product as
 * a whole. Chip clicks update selectedParentNode, selectedChildNode and selectedAttr, rebind the
 * data, and grey out values whose stock is zero. The quantity field, the plus and minus buttons
 * and submit all clamp count against stockLimit and the limit fields that bindAttrData fills, and
 * the bits set in product.buyType choose which clamp helper runs.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.EbCouponUtils;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoNodeEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdBuyAttrNumEntity;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.NumberFormats;
import app.util.PopupWindowUtils;
import app.util.PriceFormatter;
import app.util.ToastHelper;
import app.util.AppToast;
import app.util.ForumUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;
import app.config.AppConfig;
import app.binding.AttrPopupBinding;
import app.strings.CartMessages;

/**
 * 选择产品规格Popup
 */
public class ProductAttrPopup2 extends PopupWindow {

    /**
     * View binding created in initView; every method that touches widgets needs initView to have
     * run first.
     */
    AttrPopupBinding binding;
    /**
     * Shared image loader, used for the product picture and the first-row chip icons.
     */
    private final ImageLoader appConfig = ImageLoader.getInstance();
    /**
     * 当前的商品
     */
    private EbProDetailBean product;
    /**
     * 产品分类的一级菜单的父节点
     */
    private List<EbElviZoNodeEntity> parentNodes;
    /**
     * 产品分类的二级菜单的节点
     */
    private List<EbElviZoNodeEntity> childNodes;

    private EbElviZoNodeEntity selectedParentNode; //选中的一级节点

    private EbElviZoNodeEntity selectedChildNode; //  选中的二级节点

    private EbElviZoEntity selectedAttr;// 选中的规格

    /**
     * 加入订单购买数量
     */
    private int count = 1;

    /**
     * 为false时跳过下一次输入框文本变化的处理
     */
    private boolean ignoreTextChange = true;

    /**
     * Starting quantity passed in by the caller. For bit 0x80 products without attributes, init
     * may validate it again before copying it into count.
     */
    private int initialCount;

    /**
     * 库存限制
     */
    private int stockLimit;

    /**
     * Activity quantity limit set by bindAttrData. It is 0 when there is no activity, and
     * otherwise getChooseNumTwo(0, activityNum), so it is 0 in any state where that method returns
     * its first argument. Submit rejects a count above it when it is at least 1.
     */
    private int activityNum;

    /**
     * Raw activity stock of the selected attribute or the product; it is passed only to the bit
     * 0x80 validation.
     */
    private int activityStock;

    /**
     * This field and the limit fields below are copied from the selected attribute or the product
     * in bindAttrData and passed to the clamp helpers; perUserLimit also caps the plus button for
     * bit 0x40 products.
     */
    private int perUserLimit;

    private int perDayLimit;

    private int groupNum;

    /**
     * Passed only to clampPurchaseQuantity, which runs for bit 8 products.
     */
    private int bonus;

    private int baseLimit;

    /**
     * Parsed from the dp text only for bit 0x80 products; in every other case it keeps its
     * previous value.
     */
    private int groupDeposit;  //大团定金

    /**
     * Receives the chosen attribute and count on a successful submit. It may be null, and then
     * submit just dismisses the popup.
     */
    private OnBuyNumListener onBuyListener;

    private Context context;
    /**
     * Set by the five-argument constructor and left at 0 by the four-argument one. A value of 1
     * selects the started branch for bit 4 products in both chooser methods and hides the rebate
     * label.
     */
    private int mode;

    /**
     * Stores the inputs and builds the whole popup at once, so the product must be non-null
     * because init reads it throughout.
     */
    public ProductAttrPopup2(Context ctx, EbProDetailBean product, EbElviZoEntity selectedAttr, int initialCount, int mode) {
        this.context = ctx;
        this.product = product;
        this.selectedAttr = selectedAttr;
        this.initialCount = initialCount;
        this.mode = mode;
        init();
    }


    /**
     * Same as the five-argument constructor, with mode left at 0.
     */
    public ProductAttrPopup2(Context ctx, EbProDetailBean product, EbElviZoEntity selectedAttr, int initialCount) {
        this.context = ctx;
        this.product = product;
        this.selectedAttr = selectedAttr;
        this.initialCount = initialCount;
        init();
    }

    /**
     * Builds the bulk-group tip in three parts: the led-step price, the minimum purchase with the
     * normal price from the next unit on, and a limit clause. A ledStep of 1 leaves the number out
     * of the first part. With ledStep 3 and minBuy 2, the text names 3 units at the drop price, a
     * minimum of 2, and the normal price from unit 4.
     */
    public String buildGroupAttrText(int ledStep, int minBuy, int limit, String dropPrice, String normalPrice) {
        String text = "首" + (ledStep == 1 ? "" : ledStep) + "件" +
                PriceFormatter.e() + EbCouponUtils.clearZerosAfterDecimal(dropPrice) + "/件，";
        text += minBuy + "件起购，第" + (ledStep + 1) + "件起" +
                PriceFormatter.e() + EbCouponUtils.clearZerosAfterDecimal(normalPrice) + "/件，";
        // A limit of 0 picks the once-per-person wording; any other value, including a negative
        // one, picks the once-per-day wording.
        if (limit == 0) {
            text += "每人限一次";
        } else {
            text += "每天限一次";
        }
        return text;
    }

    /**
     * 普通和特价按状态返回值
     */
    private int getChooseNumTwo(int mode, int actNum) {
        // Picks between the regular value (the parameter named mode, which hides the field of the
        // same name) and the activity value actNum, based on the product's state. Bits are tested
        // in the order 4, 2, 8 or 0x40, then 0x80, and the first match wins. Bit 4 decides by the
        // mode field: 1 gives the regular value, anything else gives actNum. With no bit set, the
        // regular value is returned.
        if ((product.buyType & 4) == 4) {
            if (this.mode == 1) {//特价活动开始
                return mode;
            } else {//特价预热
                return actNum;
            }
        } else if ((product.buyType & 2) == 2) {
            long doubleTime0 = product.lefetime;
            // Elapsed milliseconds since AppConfig.lastRefreshTime, or 0 when that time is unset,
            // so the countdown is measured from the last refresh.
            long currentTime =
                    AppConfig.lastRefreshTime > 0
                            ? System.currentTimeMillis() - AppConfig.lastRefreshTime
                            : 0;
            // lefetime is multiplied by 1000 and compared with the elapsed milliseconds. With
            // lefetime 60 and 20000 ms elapsed, the remainder is 40000, so the countdown is still
            // running. A lefetime of 0 or less is used as is and never counts as running.
            if ((product.lefetime > 0 ? product.lefetime * 1000 - currentTime : doubleTime0) > 0) {
                //启动时间||还未到启动时间
                if (product.lefetime_type == 0) {
                    // While the countdown runs, lefetime_type 0 gives actNum and any other type
                    // gives the regular value; after it expires the choice below is reversed.
                    return actNum;
                } else {
                    return mode;
                }
            }
            //到期
            if (product.lefetime_type == 0) {
                return mode;
            } else {
                return actNum;
            }
        } else if ((product.buyType & 8) == 8
                || (product.buyType & 0x40) == 0x40) {
            // Bits 8 and 0x40 take the activity value in both chooser methods.
            return actNum;
        } else if ((product.buyType & 0x80) == 0x80) {
            // Bit 0x80 adds the two values; for example, regular stock 3 plus activity stock 7
            // gives 10.
            return mode + actNum;

        }
        return mode;
    }

    /**
     * 特价按状态返回值
     */
    private double getChooseNumThree(double mode1, double mode2) {
        // Uses the same state test as getChooseNumTwo, but for prices: mode1 is the regular value
        // and mode2 the activity value. Here the mode field decides bit 4, and bit 0x80 returns
        // mode2 instead of a sum.
        if ((product.buyType & 4) == 4) {
            if (mode == 1) {//特价活动开始
                return mode1;
            } else {//特价预热
                return mode2;
            }
        } else if ((product.buyType & 2) == 2) {
            long doubleTime0 = product.lefetime;
            long currentTime =
                    AppConfig.lastRefreshTime > 0
                            ? System.currentTimeMillis() - AppConfig.lastRefreshTime
                            : 0;
            // Same countdown test as in getChooseNumTwo; while it runs, lefetime_type 0 gives the
            // activity price.
            if ((product.lefetime > 0 ? product.lefetime * 1000 - currentTime : doubleTime0) > 0) {
                //启动时间||还未到启动时间
                if (product.lefetime_type == 0) {
                    return mode2;
                } else {
                    return mode1;
                }
            }
            //到期
            if (product.lefetime_type == 0) {
                return mode1;
            } else {
                return mode2;
            }
        } else if ((product.buyType & 8) == 8
                || (product.buyType & 0x40) == 0x40) {
            return mode2;
        } else if ((product.buyType & 0x80) == 0x80) {
            return mode2;
        }
        return mode1;
    }

    /**
     * 获取库存数
     */
    private int getStock() {
        // Total stock shown before a variant is picked. For products with any of bits 4, 2, 8,
        // 0x40 or 0x80, it sums each attribute's stock, using the activity-aware value when the
        // attribute has an activity; all other products return product.onhand.
        int num = 0;
        if (((product.buyType & 4) == 4)
                || (product.buyType & 2) == 2
                || (product.buyType & 8) == 8
                || (product.buyType & 0x40) == 0x40
                || (product.buyType & 0x80) == 0x80) {
            // For example, two attributes with no activity and stock 3 and 5 give 8. Because init
            // runs buildNodes first, the stock values read here may already have been set to 0
            // there.
            if (product.attrList != null && !product.attrList.isEmpty()) {
                for (int i = 0; i < product.attrList.size(); i++) {
                    EbElviZoEntity attr = product.attrList.get(i);
                    int l;
                    if (attr.getActivityId() == 0) {
                        l = attr.getOnhand();
                    } else {
                        l = getChooseNumTwo(attr.getOnhand(), attr.getActivityOnhane());
                    }
                    // A -1 on any attribute means unlimited and ends the sum at once, so the total
                    // is -1, which showStock turns into 9999.
                    if (l == -1) {
                        //表示无限制
                        return -1;
                    }
                    num += l;
                }
                return num;
            }
            // Without an attribute list, the product-level stock is used; it is activity-aware
            // only when the product has an activity.
            if (product.activityId == 0) {
                return product.onhand;
            } else {
                return getChooseNumTwo(product.onhand, product.activityOnhand);
            }
        }
        return product.onhand;
    }

    /**
     * 动态生成规格节点
     */
    private View createItemView(final EbElviZoNodeEntity data) {
        // Inflates one chip from the grid item layout without a parent; the callers fill in its
        // text, icon and tag.
        View wrap = LayoutInflater.from(context).inflate(R.layout.ebussiness_item_elvizo_grid_item, null);
        return wrap;
    }

    /**
     * 根据选中结果 ， 获取选中的规格
     */
    private void selectAttrByNodes(EbElviZoNodeEntity parentNode, EbElviZoNodeEntity childNode) {
        // Returns without any change when there are no attributes or no parent is picked, so
        // selectedAttr keeps its earlier value, which may be null.
        List<EbElviZoEntity> attrList = product.attrList;
        if (attrList == null || attrList.isEmpty() || parentNode == null) {
            return;
        }
        // With a child picked, selectedAttr is cleared first and then set only by an attribute
        // whose first and second names both match, so a pair with no attribute leaves it null.
        if (childNode != null) {
            selectedAttr = null;
            for (EbElviZoEntity attr : attrList) {
                if (attr.getOneName().equals(parentNode.getNodeName())
                        && attr.getTwoName().equals(childNode.getNodeName())) {
                    selectedAttr = attr;
                    return;
                }
            }
        } else {
            // With no child picked, a match on the first name alone is taken only when the first
            // attribute has no second name. For two-level products, selectedAttr is left as it is
            // until a child is chosen.
            if (TextTimeUtils.isEmptyOrNull(attrList.get(0).getTwoName())) {
                for (EbElviZoEntity attr : attrList) {
                    if (attr.getOneName().equals(parentNode.getNodeName())) {
                        selectedAttr = attr;
                        return;
                    }
                }
            }
        }
    }

    /**
     * 初始化规格节点
     */
    private void initNodes() {
        // Rebuilds both node lists from the product's attribute list.
        buildNodes(product.attrList);
    }

    /**
     * Groups attributes into chip nodes keyed by the row title and value joined with two
     * underscores. nodes keeps each first-row key with its second-row nodes in first-seen order,
     * and pics keeps the first picture for each first-row key. maxValues sums stock per key, and
     * subNodes maps each key to stock per value of the other row. Example: Red/S stock 3, Red/M
     * stock 0 and Blue/S stock 2 give Red 3 with {S:3, M:0}, Blue 2 with {S:2}, and S 5 with
     * {Red:3, Blue:2}.
     */
    private void buildNodes(List<EbElviZoEntity> list) {
        // Existing lists are cleared in place rather than replaced.
        if (parentNodes != null) {
            parentNodes.clear();
        } else {
            parentNodes = new ArrayList<>();
        }
        if (childNodes != null) {
            childNodes.clear();
        } else {
            childNodes = new ArrayList<>();
        }
        Map<String, List<EbElviZoNodeEntity>> nodes = new LinkedHashMap<>();
        Map<String, HashMap<String, Integer>> subNodes = new LinkedHashMap<>();
        Map<String, String> pics = new LinkedHashMap<>();
        Map<String, Integer> maxValues = new LinkedHashMap<>();
        if (list != null) {
            for (EbElviZoEntity pModel : list) {
                //活动数量和活动库存都为0
                if (pModel.getActivityNum() == 0 && pModel.getActivityOnhane() == 0) {
                    // Writes into the product's own attribute objects. For bit 2 or 4 products, an
                    // attribute with no activity quantity and no activity stock loses its regular
                    // stock, so later stock reads, including getStock, see 0.
                    if (((product.buyType & 2) == 2)
                            || (product.buyType & 4) == 4) {
                        pModel.setOnhand(0);
                    }
                }
                if (((product.buyType & 8) == 8)
                        || (product.buyType & 0x10) == 0x10
                        || (product.buyType & 0x40) == 0x40
                        || (product.buyType & 0x80) == 0x80) {
                    // For bits 8, 0x10, 0x40 and 0x80, the regular stock of every attribute is set
                    // to 0, so any remaining stock can come only from the activity value through
                    // getChooseNumTwo.
                    pModel.setOnhand(0);
                }
                // The key includes the row title, so the same value under different titles stays
                // separate.
                String parentKey = pModel.getpOneName() + "__" + pModel.getOneName();
                if (!pics.containsKey(parentKey)) {
                    pics.put(parentKey, pModel.getPic());
                }
                Integer num = null;
                // Entries with the same key add up; a new key starts at 0 before its first stock
                // is added.
                if (maxValues.containsKey(parentKey)) {
                    num = maxValues.get(parentKey);
                } else {
                    num = 0;
                    maxValues.put(parentKey, num);
                }

                // Stock counted for this attribute: regular stock when it has no activity,
                // otherwise the activity-aware pick.
                final int parentOnhand;
                if (pModel.getActivityId() == 0) {
                    parentOnhand = pModel.getOnhand();
                } else {
                    parentOnhand = getChooseNumTwo(pModel.getOnhand(), pModel.getActivityOnhane());
                }
                maxValues.put(parentKey, num + parentOnhand);


                List<EbElviZoNodeEntity> childNode = null;
                if (nodes.containsKey(parentKey)) {
                    childNode = nodes.get(parentKey);
                } else {
                    childNode = new ArrayList<>();
                    nodes.put(parentKey, childNode);
                }
                // Only attributes with a second-row title create child nodes and cross maps.
                if (!TextTimeUtils.isEmptyOrNull(pModel.getpTwoname())) {
                    String childkey = pModel.getpTwoname() + "__" + pModel.getTwoName();
                    HashMap<String, Integer> subNode;
                    if (subNodes.containsKey(parentKey)) {
                        subNode = subNodes.get(parentKey);
                    } else {
                        subNode = new HashMap<>();
                        subNodes.put(parentKey, subNode);
                    }
                    // The first-row key records this attribute's stock under its second-row value,
                    // and the second-row key below records it under its first-row value, so
                    // refreshChildState can check a combination from either side. A repeated pair
                    // overwrites the earlier entry instead of adding to it.
                    subNode.put(pModel.getTwoName(), pModel.getActivityId() == 0 ? pModel.getOnhand() : getChooseNumTwo(pModel.getOnhand(), pModel.getActivityOnhane()));

                    if (subNodes.containsKey(childkey)) {
                        subNode = subNodes.get(childkey);
                    } else {
                        subNode = new HashMap<>();
                        subNodes.put(childkey, subNode);
                    }
                    subNode.put(pModel.getOneName(), pModel.getActivityId() == 0 ? pModel.getOnhand() : getChooseNumTwo(pModel.getOnhand(), pModel.getActivityOnhane()));

                    final int onHand;
                    if (maxValues.containsKey(childkey)) {
                        onHand = maxValues.get(childkey);
                    } else {
                        onHand = 0;
                        maxValues.put(childkey, onHand);
                    }
                    // Second-row totals add up across all first-row values; in the example, S gets
                    // 3 + 2 = 5.
                    maxValues.put(childkey, onHand + (pModel.getActivityId() == 0 ? pModel.getOnhand() : getChooseNumTwo(pModel.getOnhand(), pModel.getActivityOnhane())));
                    // A new child node is made for every attribute, so the same second-row value
                    // appears as separate objects under each first-row key.
                    EbElviZoNodeEntity node = new EbElviZoNodeEntity();
                    node.setNodeName(pModel.getTwoName());
                    node.setNodeParentName(pModel.getpTwoname());
                    childNode.add(node);
                }
            }
        }

        if (!nodes.isEmpty()) {
            Iterator<String> keys = nodes.keySet().iterator();

            while (keys.hasNext()) {
                EbElviZoNodeEntity pNode = new EbElviZoNodeEntity();
                String key = keys.next();
                // Splitting the key returns the row title at index 0 and the value at index 1 for
                // the first-row node.
                String[] parentKeys = key.split("__");
                pNode.setNodeParentName(parentKeys[0]);
                pNode.setNodeName(parentKeys[1]);
                pNode.setPic(pics.get(key));
                List<EbElviZoNodeEntity> children = nodes.get(key);

                // Every first-row node starts unchecked; fillParentNodes decides the initial
                // selection.
                pNode.setIscheck(false);
                if (children != null) {
                    // Each child node gets its cross map and total from its second-row key, so
                    // copies of one value under different parents carry the same figures.
                    for (int i = 0; i < children.size(); i++) {
                        EbElviZoNodeEntity tempNode = children.get(i);
                        String childkey = tempNode.getNodeParentName() + "__" + tempNode.getNodeName();
                        HashMap<String, Integer> subNode = subNodes.get(childkey);
                        Integer maxVal = maxValues.get(childkey);
                        nodes.get(key).get(i).setSubNodeList(subNode);
                        nodes.get(key).get(i).setOnhand(maxVal);
                    }
                    // childNodes collects each second-level value once, from the first parent
                    // that lists it, and the second row is drawn from that list.
                    for (EbElviZoNodeEntity child : children) {
                        boolean listed = false;
                        for (EbElviZoNodeEntity existing : childNodes) {
                            if (existing.getNodeName().equals(child.getNodeName())) {
                                listed = true;
                                break;
                            }
                        }
                        if (!listed) {
                            childNodes.add(child);
                        }
                    }
                }
                // For single-level products this map is null, because no second-row title ever
                // created an entry.
                HashMap<String, Integer> currentSubNode = subNodes.get(key);
                Integer onHand = maxValues.get(key);
                pNode.setSubNodeList(currentSubNode);
                pNode.setOnhand(onHand);
                parentNodes.add(pNode);
            }
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // 设置布局
        binding = AttrPopupBinding.inflate(LayoutInflater.from(context));
        // Sets the content, the full-screen size, focus and outside-touch dismissal, then wires
        // the quantity field and buttons. It also positions the animated panel and fills the chip
        // rows from parentNodes and childNodes, which buildNodes must already have filled.
        this.setContentView(binding.getRootView());
        // 设置宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // h is the screen height minus 110 dp and the status bar height; the panel's top margin
        // below is derived from it.
        DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(context);
        //屏幕高度
        int h = dm.heightPixels - NavigationBarUtils.dpToPx(context, 110.0f) - NavigationBarUtils.getStatusBarHeight(context);
        // Focusable, so the quantity field can take keyboard input.
        this.setFocusable(true);
        // 设置点击外部区域消失
        this.setOutsideTouchable(true);
        // 刷新状态
        this.setBackgroundDrawable(new BitmapDrawable());
        // update applies the settings above only to a popup that is already showing; before
        // showing, it has no visible effect.
        this.update();
        // The label's background must be a GradientDrawable or this cast throws; its fill colour
        // is then set in code.
        GradientDrawable drawable = (GradientDrawable) (binding.rebateMoneyTv.getBackground());
        drawable.setColor(Color.parseColor("#FEEAEB"));
        // Products with super_buy above 0 cannot type a quantity, and the plus button also refuses
        // them.
        if (product.super_buy > 0) {
            binding.buyNumber.setEnabled(false);
        }
        binding.buyNumber.clearFocus();
        // Tapping the field selects its whole text, so the next digit typed replaces it.
        binding.buyNumber.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextTimeUtils.isEmptyOrNull(binding.buyNumber.getText().toString())) {
                    binding.buyNumber.setSelection(0, binding.buyNumber.getText().toString().length());//光标全选
                }
            }
        });
        binding.buyNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Code that rewrites the field clears the flag first. This branch sets the flag
                // back and skips that one change, so a clamped value written back is not clamped
                // and written again.
                if (!ignoreTextChange) {
                    ignoreTextChange = true;
                } else {
                    String eachNum = s.toString();
                    // An empty field sets count to 1, or for bit 0x80 to initialCount validated
                    // with code 30, and shows that value only as a hint, leaving the field empty.
                    if (TextTimeUtils.isEmptyOrNull(eachNum)) {
                        count = 1;
                        if ((product.buyType & 0x80) == 0x80) {
                            count = ForumUtils.validatePurchaseQuantity(context, initialCount,
                                    stockLimit, activityStock, activityNum,
                                    groupNum, perDayLimit,
                                    baseLimit, perUserLimit, groupDeposit, 30);
                        }
                        binding.buyNumber.setHint(String.valueOf(count));
                    } else {
                        // A typed 0 becomes 1 when there is any stock. Setting the text runs this
                        // watcher again with the flag still true, so the 1 is parsed and clamped
                        // like typed input.
                        if ("0".equals(eachNum) && stockLimit >= 1) {
                            count = 1;
                            binding.buyNumber.setText("1");
                        } else {
                            int chooseNum;
                            Integer newNum;
                            try {
                                // Text too long for an int fails to parse and is treated as
                                // Integer.MAX_VALUE, so it is then clamped like any other
                                // oversized number.
                                newNum = Integer.valueOf(eachNum);
                            } catch (NumberFormatException e) {
                                newNum = Integer.MAX_VALUE;
                            }
                            // The clamp helper depends on buyType: clampPurchaseQuantity for bit
                            // 8, validatePurchaseQuantity with code 30 for bit 0x80, and
                            // clampQuantityTo200 for all others.
                            if ((product.buyType & 8) == 8) {
                                chooseNum = ForumUtils.clampPurchaseQuantity(context, newNum,
                                        stockLimit, activityNum,
                                        groupNum, perDayLimit,
                                        baseLimit, perUserLimit,
                                        bonus);
                            } else if ((product.buyType & 0x80) == 0x80) {
                                chooseNum = ForumUtils.validatePurchaseQuantity(context, newNum,
                                        stockLimit, activityStock, activityNum,
                                        groupNum,
                                        perDayLimit,
                                        baseLimit,
                                        perUserLimit, groupDeposit, 30);
                            } else {
                                chooseNum = ForumUtils.clampQuantityTo200(context, newNum,
                                        stockLimit, activityNum);
                            }
                            // Only a value above the clamp result is written back, with the flag
                            // cleared. If 300 is typed and the clamp returns 50, the field and
                            // count both become 50; a value at or below the result is kept as
                            // typed.
                            if (newNum > chooseNum) {
                                ignoreTextChange = false;
                                newNum = chooseNum;
                                count = newNum;
                                binding.buyNumber.setText(String.valueOf(newNum));
                            } else {
                                count = newNum;
                            }
                            // Keeps the cursor after the last digit.
                            binding.buyNumber.setSelection(String.valueOf(newNum).length());
                        }
                    }
                }
            }
        });

        // 设置通用监听事件
        ButtonClickListener listener = new ButtonClickListener(this);
        // One listener handles the backdrop, close, plus, minus and submit clicks, dispatching by
        // view id.
        binding.getRootView().setOnClickListener(listener);
        binding.closeExitIv.setOnClickListener(listener);
        binding.cartNumberAdd.setOnClickListener(listener);
        binding.cartNumberSub.setOnClickListener(listener);
        //提交事件
        binding.submitTv.setOnClickListener(listener);


        // The slide-in animation is attached before the popup shows, so it plays when the panel is
        // first drawn.
        binding.animationDisplayLayout.setAnimation(AnimationUtils.loadAnimation(binding.getRootView().getContext(),
                R.anim.shopwindow_translate_in));
        //设置动画Layout的边距
        RelativeLayout.LayoutParams linearLayouParame2 = (RelativeLayout.LayoutParams) binding.animationDisplayLayout.getLayoutParams();
        // The top margin is 30% of h. For example, 2000 px minus 330 px for 110 dp and 90 px for
        // the status bar gives h = 1580 and a margin of 474 px.
        linearLayouParame2.setMargins(0, (int) ((h / 10.0f) * 3), 0, 0);
        // 设置父节点
        if (parentNodes != null && !parentNodes.isEmpty()) {
            // Each row title comes from the first node of its list; a product without attributes
            // hides the whole option section.
            EbElviZoNodeEntity firstParentNode = parentNodes.get(0);
            binding.productAttrs1Title.setText(firstParentNode.getNodeParentName());
            // fillParentNodes restores the initial selection from selectedAttr.
            fillParentNodes(binding.productAttrs1Flow);
            // 设置子节点
            if (childNodes != null && !childNodes.isEmpty()) {
                EbElviZoNodeEntity firstChildNode = childNodes.get(0);
                binding.productAttrs2Title.setText(firstChildNode.getNodeParentName());
                fillChildNodes(binding.productAttrs2Flow);
            }
        } else {
            binding.productAttrsMain.setVisibility(View.GONE);
        }
        PopupWindowUtils.isShowStatusHead(this, true);
        // Lets the soft keyboard open for the quantity field and pans the window instead of
        // resizing it.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Copies display values and limit fields from selectedAttr when one is chosen, and from the
     * product itself otherwise. It writes to binding, so it must run after initView. init and
     * every chip click call it, so stockLimit, activityNum, activityStock and the other limits are
     * refreshed whenever the selection changes.
     */
    private void bindAttrData() {
        if (selectedAttr != null) {
            appConfig.loadImageAdaptive(binding.prodShowImg, selectedAttr.getPic());
            // The shown stock is the regular stock without an activity, otherwise the
            // activity-aware pick; showStock also sets stockLimit.
            int newOnhand =
                    selectedAttr.getActivityId() == 0
                            ? selectedAttr.getOnhand()
                            : getChooseNumTwo( selectedAttr.getOnhand(), selectedAttr.getActivityOnhane());
            showStock(newOnhand);
            // activityNum stays 0 when there is no activity, so the per-person activity check on
            // submit is skipped.
            activityNum = selectedAttr.getActivityId() == 0 ? 0 : getChooseNumTwo( 0,selectedAttr.getActivityNum());
            activityStock = selectedAttr.getActivityOnhane();
            perUserLimit = selectedAttr.lo;
            perDayLimit = selectedAttr.la;
            groupNum = selectedAttr.bn;
            bonus = selectedAttr.bo;
            baseLimit = selectedAttr.ba;
            // The deposit is parsed only for bit 0x80 with an activity quantity, and dp must then
            // hold an integer or parseInt throws. Otherwise the previous groupDeposit is kept.
            if ((product.buyType & 0x80) == 0x80) {
                if (activityNum > 0) {
                    groupDeposit =Integer.parseInt(selectedAttr.dp);
                }
            }
            Double price;
            // The price follows the same activity test: the regular price, or getChooseNumThree
            // between the regular and the activity price.
            if (selectedAttr.getActivityId() == 0) {
                price = selectedAttr.getPrice();
            } else {
                price = getChooseNumThree(selectedAttr.getPrice(), selectedAttr.getActivityPrice());
            }
            binding.prodMoneyTv.setText(PriceFormatter.c(EbCouponUtils.clearZerosAfterDecimal(String.valueOf(price))));

            // A count above the new stock is cut down to it. The flag is not cleared here, so the
            // watcher treats the written value as input.
            if (count > stockLimit) {
                binding.buyNumber.setText("" + stockLimit);
                count = stockLimit;
            }
            // Mode 1 hides the label. Otherwise groupType 4 shows the amount from rm, groupType 5
            // the amount from dp, and any other type hides it.
            if (mode == 1) {
                binding.rebateMoneyTv.setVisibility(View.GONE);
            } else {
                if (product.groupType == 4) {
                    binding.rebateMoneyTv.setVisibility(View.VISIBLE);
                    binding.rebateMoneyTv.setText("团长可返" + PriceFormatter.c(NumberFormats.q("" + selectedAttr.rm)));
                } else if (product.groupType == 5) {
                    binding.rebateMoneyTv.setVisibility(View.VISIBLE);
                    binding.rebateMoneyTv.setText("拼团定金" + PriceFormatter.c(NumberFormats.q(selectedAttr.dp)));
                } else {
                    binding.rebateMoneyTv.setVisibility(View.GONE);
                }
            }
            // The tip appears only for bit 0x80 with an activity quantity. It passes activityNum
            // as the led step, dp parsed as the minimum buy, and lo as the limit clause.
            if ((product.buyType & 0x80) == 0x80 && activityNum > 0) {
                binding.tipLayout.setVisibility(View.VISIBLE);
                int groupBuyOneLimit = selectedAttr.getActivityNum();
                int groupBuyEveryLimit = Integer.parseInt(selectedAttr.dp);
                String groupBuyAttText = buildGroupAttrText(groupBuyOneLimit, groupBuyEveryLimit, selectedAttr.lo, String.valueOf(selectedAttr.getActivityPrice()), String.valueOf(selectedAttr.getPrice()));
                binding.tipTv.setText(groupBuyAttText);
            } else {
                binding.tipLayout.setVisibility(View.GONE);
            }
        } else {
            // With no attribute selected, the tip is shown only for bit 0x80 products that have no
            // attributes at all; an empty product.dp is passed as 0.
            if ((product.buyType & 0x80) == 0x80 && (product.attrList == null || product.attrList.isEmpty())) {
                binding.tipLayout.setVisibility(View.VISIBLE);
                String groupBuyAttText = buildGroupAttrText(product.activityNum, TextTimeUtils.isEmptyOrNull(product.dp) ? 0 : Integer.parseInt(product.dp), product.lo, String.valueOf(product.aminprice), String.valueOf(product.price));
                binding.tipTv.setText(groupBuyAttText);
            } else {
                binding.tipLayout.setVisibility(View.GONE);
            }
            // Stock is the total from getStock, so before a variant is chosen the limit covers all
            // variants together.
            showStock(getStock());
            activityNum = product.activityId == 0 ? 0 : getChooseNumTwo( 0,product.activityNum);
            activityStock = product.activityId == 0 ? 0 : product.activityOnhand;
            perUserLimit = product.lo;
            perDayLimit = product.la;
            groupNum = product.bn;
            bonus = product.bo;
            baseLimit = product.ba;
            if ((product.buyType & 0x80) == 0x80) {
                if (!TextTimeUtils.isEmptyOrNull(product.dp)) {
                    groupDeposit = Integer.parseInt(product.dp);
                } else {
                    groupDeposit = 0;
                }
            }
            // An empty aminprice is replaced by "0" before Double.valueOf parses it.
            String minPrice = TextTimeUtils.isEmptyOrNull(product.aminprice) ? "0" : product.aminprice;
            Double price;
            if (product.activityId == 0) {
                price = product.price;
            } else {
                price = getChooseNumThree(product.price, Double.valueOf(minPrice));
            }
            binding.prodMoneyTv.setText(PriceFormatter.c(EbCouponUtils.clearZerosAfterDecimal(String.valueOf(price))));
            // The product's first picture is shown; with no pictures, the image view is left
            // unchanged.
            if (product.picList != null && product.picList.size() > 0) {
                appConfig.loadImageAdaptive(binding.prodShowImg, product.picList.get(0));
            }
            if (mode == 1) {
                binding.rebateMoneyTv.setVisibility(View.GONE);
            } else {
                // Products with attributes show no rebate label until a variant is chosen;
                // groupType 5 also needs a non-empty dp.
                if (product.attrList != null && !product.attrList.isEmpty()) {
                    binding.rebateMoneyTv.setVisibility(View.GONE);
                } else {
                    if (product.groupType == 4) {
                        binding.rebateMoneyTv.setVisibility(View.VISIBLE);
                        binding.rebateMoneyTv.setText("团长可返" + PriceFormatter.c(NumberFormats.q("" + product.rm)));
                    } else if (product.groupType == 5 && !TextTimeUtils.isEmptyOrNull(product.dp)) {
                        binding.rebateMoneyTv.setVisibility(View.VISIBLE);
                        binding.rebateMoneyTv.setText("拼团定金" + PriceFormatter.j(product.dp));
                    } else {
                        binding.rebateMoneyTv.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Stores the limit and displays it. A value of -1 (unlimited) becomes 9999 in both places, so
     * every clamp receives a finite cap.
     */
    private void showStock(int chooseNum) {
        if (chooseNum == -1) {
            this.stockLimit = 9999;
            binding.prodStockTv.setText("库存" + 9999 + "件");
        } else {
            // 库存文本
            binding.prodStockTv.setText("库存" + chooseNum + "件");
            this.stockLimit = chooseNum;
        }
    }

    /**
     * Can be set any time before submit; the listener is read only when a submit succeeds.
     */
    public void setOnBuyListener(OnBuyNumListener onBuyListener) {
        this.onBuyListener = onBuyListener;
    }

    /**
     * Shows the popup at the window's top-left corner; with its MATCH_PARENT size it covers the
     * screen, and the panel is pushed down by its top margin.
     */
    public void showAt(View root) {
        showAtLocation(root, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 刷新节点状态
     * 库存为0的规格不可选
     */
    private void refreshChildState(FlowLayout parent1, EbElviZoNodeEntity node) {
        // Enables or disables the chips in one row according to the node picked in the other row.
        // A chip is disabled when the node's cross map records 0 for its value; otherwise it is
        // enabled exactly when its own total is nonzero. A value missing from the map, or a null
        // node, falls back to that total: with Red picked, M (mapped to 0) is greyed out while S
        // stays active.
        for (int i = 0; i < parent1.getChildCount(); i++) {
            View childView = parent1.getChildAt(i);
            TextView tv = childView.findViewById(R.id.reprot_gride_item_tv);
            View item_ll = parent1.getChildAt(i).findViewById(R.id.reprot_gride_item_ll);
            // Each chip's node comes from the tag set by fillParentNodes or fillChildNodes, so
            // chips must be tagged before this runs, and a non-null node needs a non-null cross
            // map.
            EbElviZoNodeEntity temp = (EbElviZoNodeEntity) item_ll.getTag();
            if (node != null && node.getSubNodeList().get(temp.getNodeName()) != null
                    && node.getSubNodeList().get(temp.getNodeName()) == 0) {
                item_ll.setEnabled(false);
                tv.setEnabled(false);
            } else {
                if (temp.getOnhand() == 0) {
                    item_ll.setEnabled(false);
                    tv.setEnabled(false);
                } else {
                    item_ll.setEnabled(true);
                    tv.setEnabled(true);
                }
            }
        }
    }

    /**
     * 填充父节点数据
     */
    private void fillParentNodes(final FlowLayout parent) {
        // Rebuilds the first-row chips with icons. A chip starts selected when it matches
        // selectedAttr's first name or selectedParentNode, and selectedParentNode is then pointed
        // at this new node object. Zero-stock chips are disabled, and a disabled view does not
        // fire its click listener.
        parent.removeAllViews();
        if (parentNodes != null && !parentNodes.isEmpty()) {
            for (int i = 0; i < parentNodes.size(); i++) {
                final EbElviZoNodeEntity data = parentNodes.get(i);
                View view = createItemView(data);
                final TextView textView = view.findViewById(R.id.reprot_gride_item_tv);
                final View item_ll = view.findViewById(R.id.reprot_gride_item_ll);
                ImageView img = view.findViewById(R.id.icon_img);
                img.setVisibility(View.VISIBLE);
                appConfig.loadImageAdaptive(img, data.getPic());
                textView.setText(Html.fromHtml(data.getNodeName()).toString());
                if ((selectedAttr != null && !TextTimeUtils.isEmptyOrNull(selectedAttr.getOneName()) && selectedAttr.getOneName().equals(data.getNodeName()))
                        || (selectedParentNode != null && !TextTimeUtils.isEmptyOrNull(selectedParentNode.getNodeName()) && selectedParentNode.getNodeName().equals(data.getNodeName()))) {
                    item_ll.setSelected(true);
                    textView.setSelected(true);
                    data.setIscheck(true);
                    selectedParentNode = data;
                    // A preselected value also greys out the second-row values whose combination
                    // with it has no stock.
                    refreshChildState(binding.productAttrs2Flow, data);
                } else {
                    item_ll.setSelected(false);
                    textView.setSelected(false);
                    data.setIscheck(false);
                }
                // A zero total disables the chip even when it is preselected.
                if (data.getOnhand() == 0) {
                    item_ll.setEnabled(false);
                    textView.setEnabled(false);
                }
                item_ll.setTag(data);
                item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking toggles the chip. A selected value becomes deselected, clearing
                        // selectedAttr and selectedParentNode; otherwise the clicked value becomes
                        // the only selected value in the row.
                        EbElviZoNodeEntity node = (EbElviZoNodeEntity) v.getTag();
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            View childView = parent.getChildAt(i);
                            View item_ll = childView.findViewById(R.id.reprot_gride_item_ll);
                            TextView tv = parent.getChildAt(i).findViewById(R.id.reprot_gride_item_tv);
                            EbElviZoNodeEntity temp = (EbElviZoNodeEntity) item_ll.getTag();
                            if (node.getNodeName().equals(temp.getNodeName())) {
                                if (item_ll.isSelected()) {
                                    selectedAttr = null;
                                    selectedParentNode = null;
                                    item_ll.setSelected(false);
                                    tv.setSelected(false);
                                    temp.setIscheck(false);
                                } else {
                                    item_ll.setSelected(true);
                                    tv.setSelected(true);
                                    temp.setIscheck(true);
                                    selectedParentNode = temp;
                                }
                                //更换父
                                refreshChildState(binding.productAttrs2Flow, selectedParentNode);
                            } else {
                                item_ll.setSelected(false);
                                tv.setSelected(false);
                                temp.setIscheck(false);
                            }
                            // The disabled state of zero-stock chips is applied again on every
                            // click.
                            if (temp.getOnhand() == 0) {
                                item_ll.setEnabled(false);
                                tv.setEnabled(false);
                            }
                        }
                        // After the row is updated, the attribute is looked up again and price,
                        // stock and limits are bound again.
                        selectAttrByNodes(selectedParentNode, selectedChildNode);
                        bindAttrData();
                        // For bit 0x80, the current count is validated again against the new
                        // limits with code 26. A changed value is written with the flag cleared,
                        // and a result of 0 disables the field.
                        if (selectedAttr != null && ((product.buyType & 0x80) == 0x80)) {
                            int chooseNum = 0;
                            chooseNum = ForumUtils.validatePurchaseQuantity(context, count,
                                    stockLimit, activityStock, activityNum,
                                    groupNum, perDayLimit,
                                    baseLimit, perUserLimit, groupDeposit, 26);
                            if (chooseNum != count) {
                                ignoreTextChange = false;
                                count = chooseNum;
                                binding.buyNumber.setText(String.valueOf(count));
                                binding.buyNumber.setSelection(String.valueOf(count).length());
                            }
                            binding.buyNumber.setEnabled(chooseNum != 0);
                        }
                    }
                });
                parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

            }
        }
    }

    /**
     * 填充子节点数据
     */
    private void fillChildNodes(final FlowLayout parent) {
        // Mirrors fillParentNodes for the second row: no icons, the initial selection comes from
        // selectedAttr's second name or selectedChildNode, and refreshChildState runs against the
        // first row.
        parent.removeAllViews();
        if (childNodes != null && !childNodes.isEmpty()) {
            for (int i = 0; i < childNodes.size(); i++) {
                final EbElviZoNodeEntity data = childNodes.get(i);
                View view = createItemView(data);
                final TextView textView = view.findViewById(R.id.reprot_gride_item_tv);
                final View item_ll = view.findViewById(R.id.reprot_gride_item_ll);
                ImageView img = view.findViewById(R.id.icon_img);
                img.setVisibility(View.GONE);
                textView.setText(Html.fromHtml(data.getNodeName()).toString());
                if ((selectedAttr != null && !TextTimeUtils.isEmptyOrNull(selectedAttr.getTwoName()) && selectedAttr.getTwoName().equals(data.getNodeName()))
                        || (selectedChildNode != null && !TextTimeUtils.isEmptyOrNull(selectedChildNode.getNodeName()) && selectedChildNode.getNodeName().equals(data.getNodeName()))) {
                    item_ll.setSelected(true);
                    textView.setSelected(true);
                    data.setIscheck(true);
                    selectedChildNode = data;
                    refreshChildState(binding.productAttrs1Flow, data);
                } else {
                    item_ll.setSelected(false);
                    textView.setSelected(false);
                    data.setIscheck(false);
                }
                if (data.getOnhand() == 0) {
                    item_ll.setEnabled(false);
                    textView.setEnabled(false);
                }
                item_ll.setTag(data);
                item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EbElviZoNodeEntity node = (EbElviZoNodeEntity) v.getTag();
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            View childView = parent.getChildAt(i);
                            TextView tv = childView.findViewById(R.id.reprot_gride_item_tv);
                            View item_ll = parent.getChildAt(i).findViewById(R.id.reprot_gride_item_ll);
                            EbElviZoNodeEntity temp = (EbElviZoNodeEntity) item_ll.getTag();
                            if (node.getNodeName().equals(temp.getNodeName())) {
                                // This row reads the selection from the text view while the first
                                // row reads the container; both are always set together, so they
                                // agree.
                                if (tv.isSelected()) {
                                    selectedAttr = null;
                                    selectedChildNode = null;
                                    tv.setSelected(false);
                                    item_ll.setSelected(false);
                                    temp.setIscheck(false);
                                } else {
                                    tv.setSelected(true);
                                    item_ll.setSelected(true);
                                    temp.setIscheck(true);
                                    selectedChildNode = temp;
                                }
                                // A null selectedChildNode after deselecting lets every first-row
                                // value with stock be enabled again.
                                refreshChildState(binding.productAttrs1Flow, selectedChildNode);
                            } else {
                                tv.setSelected(false);
                                item_ll.setSelected(false);
                                temp.setIscheck(false);
                            }
                            if (temp.getOnhand() == 0) {
                                item_ll.setEnabled(false);
                                tv.setEnabled(false);
                            }
                        }

                        // Same follow-up as in the first row: look up the attribute, bind again,
                        // and validate the count again for bit 0x80.
                        selectAttrByNodes(selectedParentNode, selectedChildNode);
                        bindAttrData();
                        if (selectedAttr != null && ((product.buyType & 0x80) == 0x80)) {
                            int chooseNum = 0;
                            chooseNum = ForumUtils.validatePurchaseQuantity(context, count,
                                    stockLimit, activityStock, activityNum,
                                    groupNum, perDayLimit,
                                    baseLimit, perUserLimit, groupDeposit, 26);
                            if (chooseNum != count) {
                                ignoreTextChange = false;
                                count = chooseNum;
                                binding.buyNumber.setText(String.valueOf(count));
                                binding.buyNumber.setSelection(String.valueOf(count).length());
                            }
                            binding.buyNumber.setEnabled(chooseNum != 0);
                        }
                    }
                });
                parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // The order matters. Nodes come first because initView fills the rows from them, initView
        // comes before anything that touches binding, and stock and attribute data are bound so
        // the limits exist before the starting count is validated.
        initNodes();
        initView();
        // bindAttrData overwrites this stockLimit when an attribute is selected.
        showStock(getStock());
        bindAttrData();
        //是大团购而且没有规格
        if ((product.attrList == null || product.attrList.isEmpty()) &&
                (product.buyType & 0x80) == 0x80) {
            // Bulk-group products without attributes have their starting count validated with code
            // 30; a result of 0 disables the field.
            this.initialCount = ForumUtils.validatePurchaseQuantity(context, this.initialCount,
                    stockLimit, activityStock, activityNum,
                    groupNum, perDayLimit,
                    baseLimit, perUserLimit, groupDeposit, 30);

            if (this.initialCount == 0) {
                binding.buyNumber.setEnabled(false);
            }
        }
        // count is set by hand because the watcher skips the write below, whose flag has just been
        // cleared.
        count = initialCount;//每次输入之前更新默认值
        ignoreTextChange = false;
        binding.buyNumber.setText(String.valueOf(initialCount));
        binding.buyNumber.setSelection(String.valueOf(count).length());
        // Shows the product's remark text.
        binding.remindTv.setText(product.remark);
    }

    /**
     * Callback for a finished selection; param carries selectedAttr, which may be null, and count.
     */
    public interface OnBuyNumListener {
        void onClick(EbProdBuyAttrNumEntity param);
    }

    /**
     * 通用按钮监听事件
     */
    class ButtonClickListener implements View.OnClickListener {
        /**
         * Popup to dismiss. It is set to null after dismissal, so later clicks on this listener no
         * longer dismiss it or call the buy listener.
         */
        PopupWindow popup;

        public ButtonClickListener(PopupWindow popup) {
            this.popup = popup;
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id.
            int i = v.getId();
            // The close icon and the view with id attr_popwindow_layout both dismiss the popup.
            if (i == R.id.close_exit_iv || i == R.id.attr_popwindow_layout) {
                if (popup != null) {
                    if (popup.isShowing()) {
                        popup.dismiss();
                        popup = null;
                    }
                }
            } else if (i == R.id.cart_number_sub) {
                // Minus never goes below 1 here; for bit 0x80, the lowered count is validated
                // again with code 31. The text is then set with the flag true, so the watcher also
                // processes it.
                if (count > 1) {
                    count--;
                    if ((product.buyType & 0x80) == 0x80) {
                        int chooseNum = 0;
                        chooseNum = ForumUtils.validatePurchaseQuantity(context, count,
                                stockLimit, activityStock, activityNum,
                                groupNum, perDayLimit,
                                baseLimit, perUserLimit, groupDeposit, 31);
                        count = chooseNum;
                    }
                }

                binding.buyNumber.setText(String.valueOf(count));
                binding.buyNumber.setSelection(String.valueOf(count).length());

            } else if (i == R.id.cart_number_add) {
                // Products with super_buy above 0 cannot raise the count.
                if ((product.super_buy) > 0) {
                    ToastHelper.showShort("超级会员每次只能购买一件商品");
                    return;
                }
                // Bit 0x40 stops at perUserLimit before incrementing; with a limit of 2 and count
                // 2, the toast appears and count stays 2.
                if ((product.buyType & 0x40) == 0x40) {
                    if (count >= perUserLimit) {
                        ToastHelper.showShort("每次最多购买" + perUserLimit + "件商品");
                        return;
                    }
                }
                // Count is incremented and then passed through the same buyType-chosen clamp as
                // typed input.
                count++;
                int chooseNum;
                if ((product.buyType & 8) == 8) {
                    chooseNum = ForumUtils.clampPurchaseQuantity(context, count,
                            stockLimit, activityNum,
                            groupNum, perDayLimit,
                            baseLimit, perUserLimit,
                            bonus);
                } else if ((product.buyType & 0x80) == 0x80) {
                    chooseNum = ForumUtils.validatePurchaseQuantity(context, count,
                            stockLimit, activityStock, activityNum,
                            groupNum, perDayLimit,
                            baseLimit, perUserLimit, groupDeposit, 31);
                } else {
                    chooseNum = ForumUtils.clampQuantityTo200(context, count, stockLimit, activityNum);
                }

                count = chooseNum;


                binding.buyNumber.setText(String.valueOf(count));
                binding.buyNumber.setSelection(String.valueOf(count).length());

            } else if (i == R.id.submit_tv) {
                // Zero stock blocks submit before any other check.
                if (stockLimit == 0) {
                    AppToast.showShort(context, CartMessages.f());
                } else {
                    // 有规格但还未选中规格
                    if (selectedAttr == null && product.attrList != null && product.attrList.size() > 0) {
                        AppToast.showShort(context, CartMessages.b());
                        return;
                    }
                    boolean groupBool = false;
                    int maxChooseNum = 0;
                    // Bit 0x80 submits only when validation with code 31 leaves count unchanged
                    // and nonzero; otherwise it returns without a message from this method.
                    if ((product.buyType & 0x80) == 0x80) {
                        groupBool = true;
                        maxChooseNum = ForumUtils.validatePurchaseQuantity(context, count, stockLimit, activityStock, activityNum, groupNum,
                                perDayLimit, baseLimit, perUserLimit, groupDeposit, 31);
                        if (maxChooseNum == 0) {
                            return;
                        }
                        if (count != maxChooseNum) {
                            return;
                        }
                    }
                    // Other products need 1 ≤ count ≤ stockLimit; count 6 with stock 5 shows the
                    // over-stock toast.
                    if (groupBool || (!groupBool && (stockLimit >= count && count >= 1))) {
                        // An activity limit of 1 or more caps count, so activityNum 2 with count 3
                        // shows the per-person limit toast; bit 0x80 skips this check.
                        if (groupBool || activityNum < 1 || !(count > activityNum)) {
                            boolean attrBool = false;
                            if (parentNodes != null && !parentNodes.isEmpty()) {
                                attrBool = true;
                            }
                            boolean childBool = false;
                            // Collects the first checked node in each row; a two-level product
                            // needs two nodes and a single-level product needs one.
                            List<EbElviZoNodeEntity> selectNodes = new ArrayList<>();
                            if (parentNodes != null && !parentNodes.isEmpty()) {
                                for (EbElviZoNodeEntity node : parentNodes) {
                                    if (node.ischeck()) {
                                        selectNodes.add(node);
                                        break;
                                    }
                                }
                                if (childNodes != null && !childNodes.isEmpty()) {
                                    childBool = true;
                                    for (EbElviZoNodeEntity node : childNodes) {
                                        if (node.ischeck()) {
                                            selectNodes.add(node);
                                            break;
                                        }
                                    }
                                }
                            }
                            if (attrBool && selectNodes.isEmpty()) {
                                AppToast.showShort(context, CartMessages.b());
                                return;
                            }
                            if (childBool && selectNodes.size() < 2) {
                                AppToast.showShort(context, CartMessages.b());
                                return;
                            }
                            // The result goes to the listener only while the popup is still
                            // showing, and the popup is dismissed even when no listener is set.
                            if (popup != null && popup.isShowing()) {
                                if (onBuyListener != null) {
                                    EbProdBuyAttrNumEntity retEntity = new EbProdBuyAttrNumEntity();
                                    retEntity.setAttrEntity(selectedAttr);
                                    retEntity.setNum(count);
                                    onBuyListener.onClick(retEntity);
                                }
                                popup.dismiss();
                                popup = null;
                            }
                        } else {
                            AppToast.showShort(context, "每人限购" + activityNum + "件，请联系商家哦~");
                        }
                    } else {
                        AppToast.showShort(context, "超出单件购买库存，请联系商家~");
                    }
                }
            }
        }
    }

}
