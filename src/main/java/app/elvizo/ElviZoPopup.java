/*
 * Shows a full-screen purchase popup for one product, where the user picks up to two attribute
 * values, a quantity and, for some product types, a use date, then hands the result to a
 * BuyCallback. The constructor runs initDates (which builds the attribute node lists and the date
 * options from the product bean), then initView (which inflates and wires every view), then shows
 * stock, quantity, remark and price. Several fields hold the shared selection state:
 * applySelection and redraw are the chosen row-one and row-two nodes, getTierBo is the attribute
 * entity matching them, getAttrFlow1 is the current stock cap and buyCount is the quantity. Each
 * chip tap resolves getTierBo through selectAttrEntity and then redraws stock, limits and price
 * through refreshPrice. pickByBuyType decides everywhere whether default or activity values apply.
 */
package app.elvizo;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.calendar.DateRangeDialog;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoNodeEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdBuyAttrNumEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.util.AppToast;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PopupWindowUtils;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.config.AppConfig;
import app.image2.ImageLoader;
import app.strings.CartMessages;

public class ElviZoPopup extends PopupWindow {

    /**
     * 规格信息
     */
    private View attrPopLayout;
    /**
     * 选择的商品详情商品图片
     */
    private RoundedImageView isDateSelected;
    /**
     * One shared loader draws both the main product image and the icons on the row-one chips.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * 关闭弹框按钮
     */
    private ImageView closeIv;
    /**
     * 选中商品后的价格
     */
    private TextView getDate1Tv;

    /**
     * May stay null; submit then only dismisses the popup without reporting anything.
     */
    private BuyCallback callback;
    /**
     * Starts at 1 but is overwritten with initialNum in initDates. The text watcher and the minus
     * and plus buttons keep it in step with buyNumEt.
     */
    private int buyCount = 1;
    /**
     * 选中商品后的库存
     */
    private TextView getSelectedDate;
    /**
     * 提交按钮
     */
    private TextView setSelectedDate;
    /**
     * 备注提示
     */
    private TextView getDateToday;
    /**
     * 减购买数量按钮
     */
    private ImageView getDate2Tv;
    /**
     * 加购买数量按钮
     */
    private ImageView getDate3Tv;
    /**
     * 购买数量
     */
    private EditText buyNumEt;

    private Context context;
    /**
     * Holds the product detail passed to the constructor; every stock, price, limit and date rule
     * below reads from it.
     */
    public PeldaLinProDetailBean getBuyCount;
    /**
     * 选中的商品规格
     */
    public EbElviZoEntity getTierBo;

    /**
     * 商品规格属性
     */
    public List attrNodes1;

    /**
     * Quantity to show when the popup opens; initDates copies it into buyCount.
     */
    private int initialNum;
    /**
     * Only the five-argument constructor sets this, so it is 0 otherwise. When buyType has bit 4,
     * a value of 1 makes pickByBuyType return the default value, and in refreshPrice a value of 1
     * hides computeStock.
     */
    private int entryMode;
    /**
     * 库存
     */
    private int getAttrFlow1;
    /**
     * These five limits are copied in refreshPrice from the selected entity, or from the product
     * when none is selected, and are passed unchanged to ForumUtils.clampPurchaseQuantity.
     */
    private int getProduct;
    private int getContext;
    /**
     * Per-person limit. It is 0 whenever pickByBuyType chooses the default side, and 0 switches
     * off the per-person check on submit.
     */
    private int activityNum;
    private int getActivityNum;
    private int getTierBn;
    private int getTierLa;

    /**
     * Called at most once per popup, from a submit that passes every check, with the chosen
     * entity, the quantity and the date.
     */
    public interface BuyCallback {
        void onClick(EbProdBuyAttrNumEntity attrBuyEntity);
    }

    /**
     * initDates must run before initView, because initView reads dateMode, attrNodes1 and
     * applyAttrState. showStock must run after initView, because it writes into a view that
     * initView looks up. refreshPrice runs last so its quantity clamp can write into buyNumEt.
     */
    public ElviZoPopup(Context context, PeldaLinProDetailBean proDetail, EbElviZoEntity attrBo, int initialNum) {
        this.context = context;
        this.getBuyCount = proDetail;
        this.getTierBo = attrBo;
        this.initialNum = initialNum;
        initDates();
        initView();
        // Sets the cap from the product-wide total first; refreshPrice replaces it with the
        // entity's own stock when getTierBo is already set.
        showStock(getStockTotal());
        buyNumEt.setText(String.valueOf(buyCount));
        buyNumEt.setSelection(String.valueOf(buyCount).length());
        // The product remark goes into the remind TextView, which the field name does not suggest.
        getDateToday.setText(proDetail.remark);
        refreshPrice();

    }


    private FlowLayout attrFlow1;
    private FlowLayout attrFlow2;
    private TextView propertyTv;
    private TextView computeStock;

    /**
     * Same sequence as the four-argument constructor, except that giveUp is stored as entryMode so
     * pickByBuyType and refreshPrice can act on it.
     */
    public ElviZoPopup(Context context, PeldaLinProDetailBean proDetail, EbElviZoEntity attrBo, int initialNum, int giveUp) {
        this.context = context;
        this.getBuyCount = proDetail;
        this.getTierBo = attrBo;
        this.initialNum = initialNum;
        this.entryMode = giveUp;
        initDates();
        initView();
        showStock(getStockTotal());
        buyNumEt.setText(String.valueOf(buyCount));
        buyNumEt.setSelection(String.valueOf(buyCount).length());
        getDateToday.setText(proDetail.remark);
        refreshPrice();
    }

    /**
     * 整数价格不带小数
     */
    private String formatDecimal(double price) {
        // The cast truncates and the comparison widens the int back to double, so whole prices
        // lose their ".0". For example, 12.0 gives "12" and 12.5 gives "12.5".
        int priceInt = (int) price;
        if (priceInt == price) {
            return String.valueOf(priceInt);
        } else {
            return String.valueOf(price);
        }
    }

    /**
     * @param a1 默认
     * @param a2 活动
     */
    private Object pickByBuyType(Object a1, Object a2) {
        // Checks the buyType bits in a fixed priority order: 4, then 2, then 8, then 128,
        // otherwise the default. a1 and a2 must hold the boxed type the caller casts the result
        // to.
        if ((getBuyCount.buyType & 4) == 4) {

            if (entryMode == 1) {
                return a1;
            } else {
                return a2;
            }
        } else if ((getBuyCount.buyType & 2) == 2) {
            // lefetime is treated as seconds and compared in milliseconds against the time elapsed
            // since AppConfig.lastRefreshTime. For example, lefetime 60 refreshed 20,000 ms ago
            // leaves sec = 60,000 − 20,000 = 40,000. When lastRefreshTime is not positive, nothing
            // is subtracted.
            long sec = getBuyCount.lefetime;
            long dif = 0;
            if (AppConfig.lastRefreshTime > 0) {
                dif = System.currentTimeMillis() - AppConfig.lastRefreshTime;
            }
            if (getBuyCount.lefetime > 0) {
                sec = sec * 1000 - dif;
            } else {
                // A lefetime that is zero or negative is kept as is, so the expired branch below
                // is taken.
                sec = getBuyCount.lefetime;
            }
            // While time remains, lefetime_type 0 gives the activity value and any other type
            // gives the default. Once time runs out, the two swap.
            if (sec > 0) {
                if (getBuyCount.lefetime_type == 0) {
                    return a2;
                } else {
                    return a1;
                }
            } else {
                if (getBuyCount.lefetime_type == 0) {
                    return a1;
                } else {
                    return a2;
                }
            }

        } else if ((getBuyCount.buyType & 8) == 8) {
            return a2;
        } else if ((getBuyCount.buyType & 128) == 128) {
            return a2;
        } else {
            return a1;
        }
    }

    /**
     * With attributes and any of bits 4, 2, 8 or 128, this returns the sum of each entity's chosen
     * stock. For example, 3 and 5 give 8. Any entry of -1 returns -1 at once, which showStock
     * turns into 9999. Without attributes, it uses the product-level pair. Without those bits, it
     * uses the plain onhand.
     */
    private int getStockTotal() {
        int onhand;
        if ((getBuyCount.buyType & 4) == 4 || (getBuyCount.buyType & 2) == 2 || (getBuyCount.buyType & 8) == 8 || (getBuyCount.buyType & 128) == 128) {
            //判断是否有商品属性
            if (getBuyCount.attrList != null && !getBuyCount.attrList.isEmpty()) {
                int stock = 0;
                for (int i = 0; i < getBuyCount.attrList.size(); i++) {
                    EbElviZoEntity attr = getBuyCount.attrList.get(i);
                    int inv = (int) pickByBuyType(attr.getOnhand(), attr.getActivityOnhane());
                    if (inv == -1) {
                        return -1;
                    }
                    stock += inv;
                }
                onhand = stock;
            } else {
                //普通规格
                onhand = (int) pickByBuyType(getBuyCount.onhand, getBuyCount.activityOnhand);
            }
        } else {
            onhand = getBuyCount.onhand;
        }
        return onhand;

    }

    /**
     * -1 spreads through sums, so addStock(4, 6) is 10 but addStock(4, -1) and addStock(-1, 6) are
     * both -1.
     */
    private int addStock(int total, int inv) {
        return (total == -1 || inv == -1) ? -1 : total + inv;
    }

    /**
     * The node is not used here. Because the view is inflated without a parent, callers pass
     * explicit wrap_content params to addView.
     */
    private View inflateAttrItem(EbElviZoNodeEntity node) {
        View myView = LayoutInflater.from(context).inflate(R.layout.ebussiness_item_elvizo_grid_item, null);
        return myView;
    }

    /**
     * applySelection is the chosen row-one node and redraw is the chosen row-two node. Each is
     * null while nothing is chosen in its row.
     */
    public EbElviZoNodeEntity applySelection, redraw;

    /**
     * 选中的规格Bo
     *
     * @param one 属性一
     * @param two 属性二
     */
    private void selectAttrEntity(EbElviZoNodeEntity one, EbElviZoNodeEntity two) {
        // Without attributes or without a row-one choice, getTierBo is left exactly as it was.
        if (getBuyCount.attrList == null || getBuyCount.attrList.isEmpty() || one == null) {
            return;
        }
        if (two != null) {
            // Cleared first, so it stays null when no entity has this pair of names.
            getTierBo = null;
            for (EbElviZoEntity attr : getBuyCount.attrList) {
                if ((attr.getOneName().equals(one.getNodeName())) && (attr.getTwoName().equals(two.getNodeName()))) {
                    getTierBo = attr;
                    break;
                }
            }
        } else {
            //属性一只有属性值
            if (TextTimeUtils.isEmptyOrNull(getBuyCount.attrList.get(0).getTwoName())) {
                for (EbElviZoEntity attr : getBuyCount.attrList) {
                    if ((attr.getOneName().equals(one.getNodeName()))) {
                        getTierBo = attr;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Distinct row-two nodes in first-seen order, filled by buildAttrNodes and drawn as the second
     * chip row.
     */
    private List applyAttrState;
    /**
     * All are yyyy-MM-dd strings; an empty string means refreshPrice hides that date chip.
     */
    String dateToday, dateTomorrow, dateAfterTomorrow;
    String startDate, endDate;
    /**
     * True when pType has bit 8, 16 or 32; it switches the popup from the quantity row to the date
     * row.
     */
    boolean dateMode;

    private void initDates() {
        // Builds the nodes before the dates, because the dates do not depend on them but initView
        // needs both.
        buildAttrNodes(getBuyCount.attrList);
        buyCount = initialNum;
        dateMode = false;
        // The three offsets use int arithmetic: one day is 86,400,000 ms, and three days is
        // 259,200,000 ms, which still fits an int before being added to a long.
        if ((getBuyCount.pType & 8) == 8 || (getBuyCount.pType & 16) == 16 || (getBuyCount.pType & 32) == 32) {
            this.dateMode = true;
            long currentTimeMillis = System.currentTimeMillis();
            dateToday = DateUtils.formatEpochMillis(currentTimeMillis, "yyyy-MM-dd");
            dateTomorrow = DateUtils.formatEpochMillis(currentTimeMillis + 1000 * 60 * 60 * 24, "yyyy-MM-dd");
            dateAfterTomorrow = DateUtils.formatEpochMillis(currentTimeMillis + 1000 * 60 * 60 * 24 * 2, "yyyy-MM-dd");
            // consumeStart and consumeEnd are seconds, so they are scaled by 1000L into long
            // milliseconds before formatting.
            startDate = DateUtils.formatEpochMillis(getBuyCount.consumeStart * 1000L, "yyyy-MM-dd");
            String evaluateFill = DateUtils.formatEpochMillis(getBuyCount.consumeStart * 1000L + 1000 * 60 * 60 * 24, "yyyy-MM-dd");
            String requestUpdateQueue = DateUtils.formatEpochMillis(getBuyCount.consumeStart * 1000L + 1000 * 60 * 60 * 24 * 2, "yyyy-MM-dd");
            endDate = DateUtils.formatEpochMillis(getBuyCount.consumeEnd * 1000L, "yyyy-MM-dd");
            //截止日期早于今天时，取截止日期前三天
            if (endDate.compareTo(dateToday) < 0) {
                // When the end date E is already past, the chips become E−3, E−2 and E−1. If E−2
                // falls before the start, the chips slide up: tomorrow takes E−1 and the third
                // chip empties. If E−3 is also before the start, today takes that value and the
                // second chip empties. With the start at E−1, only one chip, E−1, is left.
                dateToday = DateUtils.formatEpochMillis(getBuyCount.consumeEnd * 1000L - 1000 * 60 * 60 * 24 * 3, "yyyy-MM-dd");
                dateTomorrow = DateUtils.formatEpochMillis(getBuyCount.consumeEnd * 1000L - 1000 * 60 * 60 * 24 * 2, "yyyy-MM-dd");
                dateAfterTomorrow = DateUtils.formatEpochMillis(getBuyCount.consumeEnd * 1000L - 1000 * 60 * 60 * 24, "yyyy-MM-dd");
                if (dateTomorrow.compareTo(startDate) < 0) {
                    dateTomorrow = dateAfterTomorrow;
                    dateAfterTomorrow = "";
                }
                if (dateToday.compareTo(startDate) < 0) {
                    dateToday = dateTomorrow;
                    dateTomorrow = "";
                }
            } else {
                // A start date after today makes the chips start, start+1 and start+2, with any of
                // the last two that pass the end date blanked.
                if (startDate.compareTo(dateToday) > 0) {//交付日期大于当前系统时间
                    if (evaluateFill.compareTo(endDate) > 0) {//交付日期加1天大于截止日期
                        evaluateFill = "";
                    }
                    if (requestUpdateQueue.compareTo(endDate) > 0) {//交付日期加2天大于截止日期
                        requestUpdateQueue = "";
                    }
                    dateToday = startDate;
                    dateTomorrow = evaluateFill;
                    dateAfterTomorrow = requestUpdateQueue;
                } else {
                    // Otherwise the chips stay today, +1 and +2, and any that pass the end date
                    // are blanked.
                    if (dateTomorrow.compareTo(endDate) > 0) {//当前系统时间加1天大于截止日期
                        dateTomorrow = "";
                    }
                    if (dateAfterTomorrow.compareTo(endDate) > 0) {//当前系统时间加2天大于截止日期
                        dateAfterTomorrow = "";
                    }
                }
            }
        }

    }

    /**
     * Groups the entities under "parentName__value" keys. subNodes maps each row-one key to its
     * row-two child nodes, and currentDate maps it to the first picture seen. taskState maps each
     * key to the stock of each value in the other row, and ms maps each key to its summed stock,
     * with -1 spreading.
     */
    private void buildAttrNodes(List attrList) {
        //属性一集合
        if (this.attrNodes1 != null) {
            this.attrNodes1.clear();
        } else {
            this.attrNodes1 = new ArrayList<EbElviZoNodeEntity>();
        }
        if (applyAttrState != null) {
            applyAttrState.clear();
        } else {
            applyAttrState = new ArrayList<EbElviZoNodeEntity>();
        }
        LinkedHashMap<String, List<EbElviZoNodeEntity>> subNodes = new LinkedHashMap<>();
        LinkedHashMap<String, String> currentDate = new LinkedHashMap<>();
        LinkedHashMap<String, HashMap<String, Integer>> taskState = new LinkedHashMap<>();
        LinkedHashMap<String, Integer> ms = new LinkedHashMap<>();
        String info;
        Integer baseStockCount;
        if (attrList != null) {
            for (EbElviZoEntity attr : (List<EbElviZoEntity>) attrList) {
                // Names should not contain "__", because the loop below splits the key on it and
                // takes index 0 and index 1.
                info = attr.getpOneName() + "__" + attr.getOneName();
                if (!currentDate.containsKey(info)) {
                    currentDate.put(info, attr.getPic());
                }
                if (ms.containsKey(info)) {
                    baseStockCount = ms.get(info);
                } else {
                    baseStockCount = 0;
                    ms.put(info, baseStockCount);
                }
                // For example, red/S with stock 3 and red/M with stock 4 leave ms at "Color__red"
                // = 7.
                baseStockCount = addStock(baseStockCount, (int) pickByBuyType(attr.getOnhand(), attr.getActivityOnhane()));
                ms.put(info, baseStockCount);

                List<EbElviZoNodeEntity> nodes = null;
                if (subNodes.containsKey(info)) {
                    nodes = subNodes.get(info);
                } else {
                    nodes = new ArrayList<EbElviZoNodeEntity>();
                    subNodes.put(info, nodes);
                }
                // Entities without a second parent name only add to row-one totals and create no
                // row-two node.
                if (!TextTimeUtils.isEmptyOrNull(attr.getpTwoname())) {
                    String detail = attr.getpTwoname() + "__" + attr.getTwoName();
                    HashMap<String, Integer> stockMap = null;
                    if (taskState.containsKey(info)) {
                        stockMap = taskState.get(info);
                    } else {
                        stockMap = new HashMap<>();
                        taskState.put(info, stockMap);
                    }
                    // Cross maps: the row-one key maps each two-name to its stock, and the row-two
                    // key maps each one-name to its stock. updateFlowState uses them to grey out
                    // combinations that have zero stock.
                    stockMap.put(attr.getTwoName(), (int) pickByBuyType(attr.getOnhand(), attr.getActivityOnhane()));

                    HashMap<String, Integer> stockMap2 = null;
                    if (taskState.containsKey(detail)) {
                        stockMap2 = taskState.get(detail);
                    } else {
                        stockMap2 = new HashMap<>();
                        taskState.put(detail, stockMap2);
                    }
                    stockMap2.put(attr.getOneName(), (int) pickByBuyType(attr.getOnhand(), attr.getActivityOnhane()));

                    if (ms.containsKey(detail)) {
                        baseStockCount = ms.get(detail);
                    } else {
                        baseStockCount = 0;
                        ms.put(detail, baseStockCount);
                    }
                    baseStockCount = addStock(baseStockCount, (int) pickByBuyType(attr.getOnhand(), attr.getActivityOnhane()));
                    ms.put(detail, baseStockCount);

                    // One child node is created per entity, so the same row-two value appears
                    // under several row-one keys until the dedup below.
                    EbElviZoNodeEntity node = new EbElviZoNodeEntity();
                    node.setNodeName(attr.getTwoName());
                    node.setNodeParentName(attr.getpTwoname());

                    nodes.add(node);
                }
            }
        }
        //设置子规格
        if (!subNodes.isEmpty()) {
            // LinkedHashMap iteration keeps the chips in the order the values first appear in
            // attrList.
            Iterator iter = subNodes.keySet().iterator();//遍历所有规格属性名称
            while (iter.hasNext()) {
                EbElviZoNodeEntity node = new EbElviZoNodeEntity();//create attr Node
                String nodeNameAndPrentName = (String) iter.next();
                String[] nodeNameArray = nodeNameAndPrentName.split("__");
                node.setNodeParentName(nodeNameArray[0]);
                node.setNodeName(nodeNameArray[1]);
                node.setPic(currentDate.get(nodeNameAndPrentName));

                List<EbElviZoNodeEntity> childNodes = subNodes.get(nodeNameAndPrentName);
                node.setIscheck(false);
                //遍历当前组的所有属性值
                HashMap<String, Integer> subAttrs2 = null;
                Integer qty = null;
                if (childNodes != null) {
                    // Each child gets the cross map and summed stock of its row-two key, so the
                    // copies of one value all carry the same totals.
                    for (int i = 0; i < childNodes.size(); i++) {
                        EbElviZoNodeEntity nodeTmp = childNodes.get(i);
                        String nodeNameAndPrentName2 = nodeTmp.getNodeParentName() + "__" + nodeTmp.getNodeName();
                        subAttrs2 = taskState.get(nodeNameAndPrentName2);
                        qty = ms.get(nodeNameAndPrentName2);

                        childNodes.get(i).setSubNodeList(subAttrs2);
                        childNodes.get(i).setOnhand(qty);
                    }
                    // Collects the distinct second-row nodes across all first values.
                    for (EbElviZoNodeEntity child : childNodes) {
                        // Matching is by node name only, so the first node with a given name is
                        // kept. Its parent name later becomes the row-two title.
                        boolean known = false;
                        for (Object o : applyAttrState) {
                            if (((EbElviZoNodeEntity) o).getNodeName().equals(child.getNodeName())) {
                                known = true;
                                break;
                            }
                        }
                        if (!known) {
                            applyAttrState.add(child);
                        }
                    }
                }
                // The row-one node gets the stock of each row-two value paired with it, plus its
                // own summed stock.
                subAttrs2 = taskState.get(nodeNameAndPrentName);
                qty = ms.get(nodeNameAndPrentName);

                node.setSubNodeList(subAttrs2);
                node.setOnhand(qty);
                this.attrNodes1.add(node);
            }
        }
    }

    private void initView() {
        // Inflated without a parent and set as the content; the window spans the whole screen and
        // the card is placed by margins inside it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.ebussiness_commodity_attribute, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //屏幕可用高度
        DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(context);
        int bottomH = dm.heightPixels;
        // h is the screen height minus 110 dp and minus the status bar. The card's top margin is
        // set to 30% of h further down, so h = 2000 gives a 600 px margin.
        int h = bottomH - (NavigationBarUtils.dpToPx(context, 110)) - NavigationBarUtils.getStatusBarHeight(context);
        // A focusable window lets buyNumEt receive keyboard input.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        update();
        attrPopLayout = contentView.findViewById(R.id.attr_popwindow_layout);
        isDateSelected = contentView.findViewById(R.id.prod_show_img);
        closeIv = (ImageView) contentView.findViewById(R.id.close_exit_iv);
        getDate1Tv = (TextView) contentView.findViewById(R.id.prod_money_tv);
        propertyTv = (TextView) contentView.findViewById(R.id.property);
        computeStock = (TextView) contentView.findViewById(R.id.rebate_money_tv);
        // The layout must give this view a GradientDrawable background, or the cast fails.
        GradientDrawable gd = (GradientDrawable) computeStock.getBackground();
        gd.setColor(Color.parseColor("#FEEAEB"));
        getSelectedDate = (TextView) contentView.findViewById(R.id.prod_stock_tv);
        setSelectedDate = (TextView) contentView.findViewById(R.id.submit_tv);
        getDateToday = (TextView) contentView.findViewById(R.id.remind_tv);
        getDate2Tv = (ImageView) contentView.findViewById(R.id.cart_number_sub);
        getDate3Tv = (ImageView) contentView.findViewById(R.id.cart_number_add);
        buyNumEt = (EditText) contentView.findViewById(R.id.buy_Number);
        buyNumEt.clearFocus();
        // Tapping the field selects all of its text, so the next key press replaces the number.
        buyNumEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextTimeUtils.isEmptyOrNull(buyNumEt.getText().toString())) {
                    buyNumEt.setSelection(0, buyNumEt.getText().toString().length());
                }
            }
        });
        buyNumEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field sets buyCount to 1 but leaves the field empty. "0" becomes "1"
                // while there is stock. Calling setText here re-enters the watcher; the second
                // pass finds a value within the limit and stops.
                String result = s.toString();
                if (TextTimeUtils.isEmptyOrNull(result)) {
                    buyCount = 1;
                    return;
                } else if ("0".equals(result) && getAttrFlow1 >= 1) {
                    buyCount = 1;
                    buyNumEt.setText("1");
                    return;
                }
                Integer i;
                try {
                    i = Integer.valueOf(result);
                } catch (NumberFormatException e) {
                    // Text that does not parse, such as digits beyond int range, is treated as the
                    // largest int so the clamp below lowers it.
                    i = Integer.MAX_VALUE;
                }
                // Bits 8 or 128 use the clamp that takes all five limits; every other type passes
                // only the stock cap and activityNum.
                if ((getBuyCount.buyType & 8) == 8 || (getBuyCount.buyType & 128) == 128) {
                    buyCount = ForumUtils.clampPurchaseQuantity(context, i, getAttrFlow1, activityNum, getActivityNum,
                            getContext, getTierLa, getProduct, getTierBn);
                } else {
                    buyCount = ForumUtils.clampQuantityTo200(context, i, getAttrFlow1, activityNum);
                }
                // The field is rewritten only when the clamp lowered the value. For example, if
                // typing 9 is clamped to 5, the field becomes "5", the watcher runs again with 5
                // and makes no further change.
                if (i > buyCount) {
                    buyNumEt.setText(String.valueOf(buyCount));
                }
                buyNumEt.setSelection(String.valueOf(buyCount).length());
            }
        });

        // One listener serves the backdrop, the close button, minus, plus and submit, and
        // dispatches on the view id.
        ActionClickListener actionClickListener = new ActionClickListener(this);
        attrPopLayout.setOnClickListener(actionClickListener);
        closeIv.setOnClickListener(actionClickListener);
        getDate3Tv.setOnClickListener(actionClickListener);
        getDate2Tv.setOnClickListener(actionClickListener);
        setSelectedDate.setOnClickListener(actionClickListener);

        RelativeLayout actionsRl = (RelativeLayout) contentView.findViewById(R.id.animation_display_layout);
        Animation dialogScaleAinimation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.shopwindow_translate_in);
        actionsRl.setAnimation(dialogScaleAinimation);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actionsRl.getLayoutParams();
        // Top margin of 30% of h; see h above.
        layoutParams.setMargins(0, (int) (h / 10.0f * 3), 0, 0);

        View attrsMain = contentView.findViewById(R.id.product_attrs_main);
        final TextView tv1 = (TextView) contentView.findViewById(R.id.product_attrs1_title);
        attrFlow1 = (FlowLayout) contentView.findViewById(R.id.product_attrs1_fl);
        attrFlow2 = (FlowLayout) contentView.findViewById(R.id.product_attrs2_fl);

        getDateAfter = (RelativeLayout) contentView.findViewById(R.id.num_rl);
        dateLl = (LinearLayout) contentView.findViewById(R.id.date_ll);
        date1Tv = (TextView) contentView.findViewById(R.id.date1_tv);
        date2Tv = (TextView) contentView.findViewById(R.id.date2_tv);
        date3Tv = (TextView) contentView.findViewById(R.id.date3_tv);
        date4Tv = (TextView) contentView.findViewById(R.id.date4_tv);

        final TextView tv2 = (TextView) contentView.findViewById(R.id.product_attrs2_title);

        // In date mode the quantity row is hidden and the date row is shown. The first chip starts
        // selected with selectedDate set to dateToday, and the submit label changes.
        if (this.dateMode) {
            getDateAfter.setVisibility(View.GONE);
            dateLl.setVisibility(View.VISIBLE);
            date1Tv.setSelected(true);
            selectedDate = dateToday;
            date1Tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once a date has come from the picker, the first chip shows that date and
                    // ignores taps, while the other two chips are hidden.
                    if (dateSelected) {
                        return;
                    }
                    if (!date1Tv.isSelected()) {
                        selectedDate = dateToday;
                        date1Tv.setSelected(true);
                        date2Tv.setSelected(false);
                        date3Tv.setSelected(false);
                        date4Tv.setSelected(false);
                        date4Tv.setText("更多时间");
                    }
                }
            });
            // The second and third chips select dateTomorrow and dateAfterTomorrow and reset the
            // "more" chip label.
            date2Tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!date2Tv.isSelected()) {
                        selectedDate = dateTomorrow;
                        date2Tv.setSelected(true);
                        date1Tv.setSelected(false);
                        date3Tv.setSelected(false);
                        date4Tv.setSelected(false);
                        date4Tv.setText("更多时间");
                    }
                }
            });
            date3Tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!date3Tv.isSelected()) {
                        selectedDate = dateAfterTomorrow;
                        date3Tv.setSelected(true);
                        date1Tv.setSelected(false);
                        date2Tv.setSelected(false);
                        date4Tv.setSelected(false);
                        date4Tv.setText("更多时间");
                    }
                }
            });
            date4Tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Builds the picker range [minDate, tag]. The default is today to today plus
                    // three months, narrowed by the product's start and end dates in the branches
                    // below.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    String img = df.format(new Date());
                    Calendar cle = Calendar.getInstance();
                    cle.add(Calendar.MONTH, 3);
                    String tag = df.format(cle.getTime());
                    String minDate = img;
                    // An end date already past gives [max(end − 3 months, start), end].
                    if (endDate.compareTo(img) < 0) {
                        tag = endDate;
                        // Parses the yyyy-MM-dd fields by position; Calendar months start at 0,
                        // hence the −1.
                        cle.set(Integer.parseInt(endDate.substring(0, 4)), Integer.parseInt(endDate.substring(5, 7)) - 1, Integer.parseInt(endDate.substring(8, 10)));
                        cle.add(Calendar.MONTH, -3);
                        minDate = df.format(cle.getTime());
                        if (minDate.compareTo(startDate) < 0) {
                            minDate = startDate;
                        }
                    } else {
                        // A start date before today keeps minDate at today, unless today plus
                        // three months passes the end date. In that case the range becomes
                        // [max(end − 3 months, start), end].
                        if (startDate.compareTo(img) < 0) {
                            if (tag.compareTo(endDate) > 0) {
                                tag = endDate;
                                cle.set(Integer.parseInt(endDate.substring(0, 4)), Integer.parseInt(endDate.substring(5, 7)) - 1, Integer.parseInt(endDate.substring(8, 10)));
                                cle.add(Calendar.MONTH, -3);
                                minDate = df.format(cle.getTime());
                                if (minDate.compareTo(startDate) < 0) {
                                    minDate = startDate;
                                }
                            }
                        } else {
                            // A start date on or after today gives [start, min(start + 3 months,
                            // end)].
                            minDate = startDate;
                            cle.set(Integer.parseInt(startDate.substring(0, 4)), Integer.parseInt(startDate.substring(5, 7)) - 1, Integer.parseInt(startDate.substring(8, 10)));
                            cle.add(Calendar.MONTH, 3);
                            tag = df.format(cle.getTime());
                            if (tag.compareTo(endDate) > 0) {
                                tag = endDate;
                            }
                        }
                    }

                    new DateRangeDialog(context, minDate, tag, selectedDate, "", false, true, new DateRangeDialog.DateSelectListener() {
                        @Override
                        public void onConfirm(String start, String end, String targetStartDate, String targetEndDate, int pickerLimit) {

                            // If the picker's start equals the current selection and its target
                            // start differs, the target start is taken; otherwise the start is
                            // taken.
                            if (selectedDate.equals(start) && !selectedDate.equals(targetStartDate)) {
                                selectedDate = targetStartDate;
                            } else {
                                selectedDate = start;
                            }
                            dateSelected = true;
                            date1Tv.setSelected(true);
                            date2Tv.setSelected(false);
                            date3Tv.setSelected(false);

                            // substring(5) drops the "yyyy-" prefix so the chip shows only MM-dd.
                            date1Tv.setText(selectedDate.substring(5));
                            date2Tv.setVisibility(View.GONE);
                            date3Tv.setVisibility(View.GONE);
                        }

                    }).show();
                }
            });
            setSelectedDate.setText("下一步");
        }

        // Row titles come from the parent name of the first node in each list. Row two is drawn
        // only when some entity has a second value.
        if (this.attrNodes1 != null && !this.attrNodes1.isEmpty()) {
            tv1.setText(((EbElviZoNodeEntity) attrNodes1.get(0)).getNodeParentName());
            fillAttrNodes1(attrFlow1);
            if (applyAttrState != null && !applyAttrState.isEmpty()) {
                tv2.setText(((EbElviZoNodeEntity) applyAttrState.get(0)).getNodeParentName());
                fillAttrNodes2(attrFlow2);
            }
            propertyTv.setText(this.dateMode ? "请选择属性和使用日期" : "请选择属性和数量");
        } else {
            attrsMain.setVisibility(View.GONE);
            propertyTv.setText(this.dateMode ? "请选择使用日期" : "请选择数量");
        }
        PopupWindowUtils.isShowStatusHead((PopupWindow) this, true);
        // Lets the keyboard open over the popup and pans the content instead of resizing it.
        ElviZoPopup.this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        ElviZoPopup.this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private TextView date1Tv, date2Tv, date3Tv, date4Tv;
    boolean dateSelected;
    String selectedDate;
    private LinearLayout dateLl;
    private RelativeLayout getDateAfter;

    /**
     * With getTierBo set, stock, limits, price and image come from that entity. Without it, they
     * come from the product, and the activity price is parsed from aminprice. The date labels are
     * refreshed at the end in both cases.
     */
    private void refreshPrice() {
        if (getTierBo != null) {
            imageLoader.loadImageAdaptive(isDateSelected, getTierBo.getPic());
            Double price;
            showStock((int) pickByBuyType(getTierBo.getOnhand(), getTierBo.getActivityOnhane()));
            activityNum = (int) pickByBuyType(0, getTierBo.getActivityNum());
            getProduct = getTierBo.lo;
            getContext = getTierBo.la;
            getActivityNum = getTierBo.bn;
            getTierBn = getTierBo.bo;
            getTierLa = getTierBo.ba;

            // getPrice and getActivityPrice must return Double, because the result is cast to
            // Double.
            price = (Double) pickByBuyType(getTierBo.getPrice(), getTierBo.getActivityPrice());
            this.getDate1Tv.setText(PriceFormatter.formatPrice(formatDecimal(price)));
            // A quantity above the new stock is lowered to it. For example, buyCount 8 with stock
            // 5 sets the field to "5", and the watcher then runs on that text.
            if (buyCount > getAttrFlow1) {
                buyNumEt.setText("" + getAttrFlow1);
                buyCount = getAttrFlow1;
            }

            // entryMode 1 always hides the extra price line. Otherwise groupType 4 and 5 each show
            // their own text with the entity's value, and any other group hides it.
            if (entryMode == 1) {
                computeStock.setVisibility(View.GONE);
            } else {
                if (getBuyCount.groupType == 4) {//团长商品
                    computeStock.setVisibility(View.VISIBLE);
                    computeStock.setText("团长可返" + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + getTierBo.rm)));
                } else if (getBuyCount.groupType == 5) {//拼团商品
                    computeStock.setVisibility(View.VISIBLE);
                    computeStock.setText("拼团定金" + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(this.getTierBo.dp)));
                } else {
                    computeStock.setVisibility(View.GONE);
                }
            }
        } else {
            showStock(getStockTotal());
            activityNum = (int) pickByBuyType(0, getBuyCount.activityNum);
            getProduct = getBuyCount.lo;
            getContext = getBuyCount.la;
            getActivityNum = getBuyCount.bn;
            getTierBn = getBuyCount.bo;
            getTierLa = getBuyCount.ba;
            Double price;
            String price_ac = getBuyCount.aminprice;
            // An empty aminprice counts as "0". Any other value must be numeric text for
            // Double.valueOf.
            String price_ac_2 = TextTimeUtils.isEmptyOrNull(price_ac) ? "0" : price_ac;
            price = (Double) pickByBuyType(getBuyCount.price, Double.valueOf(price_ac_2));
            this.getDate1Tv.setText(PriceFormatter.formatPrice(formatDecimal(price)));
            if (getBuyCount.picList != null && getBuyCount.picList.size() > 0) {
                imageLoader.loadImageAdaptive(isDateSelected, getBuyCount.picList.get(0));
            }

            if (entryMode == 1) {
                computeStock.setVisibility(View.GONE);
            } else {
                // The product-level extra line is shown only for products without attributes. With
                // attributes, it appears once an entity is chosen.
                if (getBuyCount.attrList == null || getBuyCount.attrList.isEmpty() == true) {
                    if (getBuyCount.groupType == 4) {//团长商品
                        computeStock.setVisibility(View.VISIBLE);
                        computeStock.setText("团长可返" + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + getBuyCount.rm)));
                    } else if (getBuyCount.groupType == 5 && !TextTimeUtils.isEmptyOrNull(getBuyCount.dp)) {//拼团商品
                        computeStock.setVisibility(View.VISIBLE);
                        computeStock.setText("拼团定金" + PriceFormatter.formatRawPrice(this.getBuyCount.dp));
                    } else {
                        computeStock.setVisibility(View.GONE);
                    }
                } else {
                    computeStock.setVisibility(View.GONE);
                }
            }
        }

        // An empty second or third date hides that chip and also the "more" chip.
        if (dateMode) {
            this.date1Tv.setText((dateSelected ? selectedDate : dateToday).substring(5));
            if (dateTomorrow.length() > 0) {
                date2Tv.setText(dateTomorrow.substring(5));
            } else {
                date2Tv.setVisibility(View.GONE);
                date4Tv.setVisibility(View.GONE);
            }
            if (dateAfterTomorrow.length() > 0) {
                date3Tv.setText(dateAfterTomorrow.substring(5));
            } else {
                date3Tv.setVisibility(View.GONE);
                date4Tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * -1 means no limit: the cap becomes 9999 and the label reads 9999. Any other value, including
     * 0, is shown and used as is.
     */
    public void showStock(int stock) {
        if (stock == -1) {
            getAttrFlow1 = 9999;
            getSelectedDate.setText("库存9999件");
        } else {
            int defaultInv = stock;
            getSelectedDate.setText("库存" + stock + "件");
            getAttrFlow1 = defaultInv;
        }
    }

    /**
     * Set before the user submits; see the callback field.
     */
    public void setCallback(BuyCallback callback) {
        this.callback = callback;
    }

    public void showAt(View parent) {
        // NO_GRAVITY at (0, 0) together with full-screen size places the window over the whole
        // parent window.
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * For each chip in the given row, it is disabled when the chosen node's cross map holds that
     * chip's name with stock 0, or, failing that check, when the chip's own total is 0; otherwise
     * it is enabled. A null currentNode leaves only the total check. A stock of -1 is not 0, so it
     * stays enabled.
     */
    private void updateFlowState(FlowLayout parentLayout, EbElviZoNodeEntity currentNode) {
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            TextView tv = (TextView) parentLayout.getChildAt(i).findViewById(R.id.reprot_gride_item_tv);
            View view = parentLayout.getChildAt(i).findViewById(R.id.reprot_gride_item_ll);
            EbElviZoNodeEntity node = (EbElviZoNodeEntity) view.getTag();

            if (currentNode != null && (currentNode.getSubNodeList().get(node.getNodeName()) != null && (int) currentNode.getSubNodeList().get(node.getNodeName()) == 0)) {
                //无库存
                view.setEnabled(false);
                tv.setEnabled(false);
            } else {
                if (node.getOnhand() == 0) {//颜色灰色失效
                    view.setEnabled(false);
                    tv.setEnabled(false);
                } else {
                    view.setEnabled(true);
                    tv.setEnabled(true);
                }
            }
        }
    }

    // 属性一
    private void fillAttrNodes1(FlowLayout parentLayout) {
        // Rebuilds the row-one chips. A chip is preselected when it matches getTierBo's one name,
        // or else applySelection's name, and the preselected chip limits row two through
        // updateFlowState.
        parentLayout.removeAllViews();
        if (attrNodes1 == null || attrNodes1.isEmpty()) {
            return;
        }
        for (int i = 0; i < attrNodes1.size(); i++) {
            final EbElviZoNodeEntity node = (EbElviZoNodeEntity) attrNodes1.get(i);
            final FlowLayout container = parentLayout;
            View myView = inflateAttrItem(node);
            TextView tv = (TextView) myView.findViewById(R.id.reprot_gride_item_tv);
            View view = myView.findViewById(R.id.reprot_gride_item_ll);
            ImageView iconImg = (ImageView) myView.findViewById(R.id.icon_img);
            iconImg.setVisibility(View.VISIBLE);
            imageLoader.loadImageAdaptive(iconImg, node.getPic());
            tv.setText(Html.fromHtml(node.getNodeName()).toString());
            if (getTierBo != null && !TextTimeUtils.isEmptyOrNull(getTierBo.getOneName()) && getTierBo.getOneName().equals(node.getNodeName())) {
                view.setSelected(true);
                tv.setSelected(true);
                node.setIscheck(true);
                this.applySelection = node;
                updateFlowState(attrFlow2, node);
            } else if (applySelection != null && !TextTimeUtils.isEmptyOrNull(applySelection.getNodeName()) && applySelection.getNodeName().equals(node.getNodeName())) {
                view.setSelected(true);
                tv.setSelected(true);
                node.setIscheck(true);
                this.applySelection = node;
                updateFlowState(attrFlow2, node);
            } else {
                view.setSelected(false);
                tv.setSelected(false);
                node.setIscheck(false);
            }
            // A zero total greys the chip out whether it is selected or not.
            if (node.getOnhand() == 0) {//颜色灰色失效
                view.setEnabled(false);
                tv.setEnabled(false);
            }
            view.setTag(node);
            final View tempView5 = view;
            // Tapping a selected chip clears it, together with getTierBo and applySelection;
            // tapping another chip selects it and deselects the rest. Row two is then rechecked,
            // the entity is resolved and the price is redrawn.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    EbElviZoNodeEntity currentNode = (EbElviZoNodeEntity) tempView5.getTag();
                    //切换选中与未选中
                    for (int j = 0; j < container.getChildCount(); j++) {
                        View view = container.getChildAt(j).findViewById(R.id.reprot_gride_item_ll);
                        TextView tv = (TextView) container.getChildAt(j).findViewById(R.id.reprot_gride_item_tv);
                        EbElviZoNodeEntity node = (EbElviZoNodeEntity) view.getTag();
                        if (currentNode.getNodeName().equals(node.getNodeName())) {
                            if (view.isSelected()) {
                                getTierBo = null;
                                applySelection = null;
                                view.setSelected(false);
                                tv.setSelected(false);
                                node.setIscheck(false);
                            } else {
                                view.setSelected(true);
                                tv.setSelected(true);
                                node.setIscheck(true);
                                applySelection = node;
                            }
                            updateFlowState(attrFlow2, applySelection);
                        } else {
                            view.setSelected(false);
                            tv.setSelected(false);
                            node.setIscheck(false);
                        }
                        // Keeps zero-stock chips greyed out after the selection states change.
                        if (node.getOnhand() == 0) {
                            tv.setEnabled(false);
                            view.setEnabled(false);
                        }
                    }
                    // Uses the current pair, so a row-two choice made earlier still takes part.
                    selectAttrEntity(applySelection, redraw);
                    refreshPrice();
                }
            });
            parentLayout.addView(myView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Same logic as fillAttrNodes1 for the row-two chips, which have no icons; redraw plays the
     * role of applySelection, and row one is the row that gets limited.
     */
    private void fillAttrNodes2(FlowLayout parentLayout) {
        parentLayout.removeAllViews();
        if (applyAttrState == null || applyAttrState.isEmpty()) {
            return;
        }
        for (int i = 0; i < applyAttrState.size(); i++) {
            final EbElviZoNodeEntity node = (EbElviZoNodeEntity) applyAttrState.get(i);
            final FlowLayout container = parentLayout;
            View myView = inflateAttrItem(node);
            TextView tv = (TextView) myView.findViewById(R.id.reprot_gride_item_tv);
            View view = myView.findViewById(R.id.reprot_gride_item_ll);
            ImageView iconImg = (ImageView) myView.findViewById(R.id.icon_img);
            iconImg.setVisibility(View.GONE);
            tv.setText(Html.fromHtml(node.getNodeName()).toString());
            if (getTierBo != null && !TextTimeUtils.isEmptyOrNull(getTierBo.getTwoName()) && getTierBo.getTwoName().equals(node.getNodeName())) {
                view.setSelected(true);
                tv.setSelected(true);
                node.setIscheck(true);
                redraw = node;
                updateFlowState(attrFlow1, node);
            } else if (redraw != null && !TextTimeUtils.isEmptyOrNull(redraw.getNodeName()) && redraw.getNodeName().equals(node.getNodeName())) {
                view.setSelected(true);
                tv.setSelected(true);
                node.setIscheck(true);
                redraw = node;
                updateFlowState(attrFlow1, node);
            } else {
                view.setSelected(false);
                tv.setSelected(false);
                node.setIscheck(false);
            }
            if (node.getOnhand() == 0) {//颜色灰色失效
                view.setEnabled(false);
                tv.setEnabled(false);
            }

            view.setTag(node);
            final View tempView5 = view;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    EbElviZoNodeEntity currentNode = (EbElviZoNodeEntity) tempView5.getTag();
                    for (int j = 0; j < container.getChildCount(); j++) {
                        TextView tv = (TextView) container.getChildAt(j).findViewById(R.id.reprot_gride_item_tv);
                        View view = container.getChildAt(j).findViewById(R.id.reprot_gride_item_ll);
                        EbElviZoNodeEntity node = (EbElviZoNodeEntity) view.getTag();
                        if (currentNode.getNodeName().equals(node.getNodeName())) {
                            // tv and view always have their selected state set together, so
                            // checking tv here matches the view check in row one.
                            if (tv.isSelected()) {
                                getTierBo = null;
                                redraw = null;
                                tv.setSelected(false);
                                view.setSelected(false);
                                node.setIscheck(false);
                            } else {
                                tv.setSelected(true);
                                view.setSelected(true);
                                node.setIscheck(true);
                                redraw = node;
                            }
                            updateFlowState(attrFlow1, redraw);
                        } else {
                            tv.setSelected(false);
                            view.setSelected(false);
                            node.setIscheck(false);
                        }

                        if (node.getOnhand() == 0) {
                            view.setEnabled(false);
                            tv.setEnabled(false);
                        }
                    }
                    selectAttrEntity(applySelection, redraw);
                    refreshPrice();
                }
            });
            parentLayout.addView(myView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Holds the popup and nulls it after dismiss, so later taps on close or submit do nothing.
     */
    private class ActionClickListener implements View.OnClickListener {
        private PopupWindow popup;

        public ActionClickListener(PopupWindow popup) {
            this.popup = popup;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (R.id.close_exit_iv == id || R.id.attr_popwindow_layout == id) {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                    popup = null;
                }
            } else if (R.id.cart_number_sub == id) {//减少数量
                // The quantity never goes below 1. setText triggers the watcher, which clamps
                // again.
                if (buyCount > 1) {
                    buyCount = buyCount - 1;
                }
                buyNumEt.setText(String.valueOf(buyCount));
                buyNumEt.setSelection(String.valueOf(buyCount).length());
            } else if (R.id.cart_number_add == id) {//添加数量
                // Increments first, then applies the same clamp as the watcher, so the plus button
                // cannot pass the limits.
                buyCount = buyCount + 1;
                if ((getBuyCount.buyType & 8) == 8 || (getBuyCount.buyType & 128) == 128) {
                    buyCount = ForumUtils.clampPurchaseQuantity(context, buyCount, getAttrFlow1, activityNum,
                            getActivityNum, getContext, getTierLa, getProduct, getTierBn);
                } else {
                    buyCount = ForumUtils.clampQuantityTo200(context, buyCount, getAttrFlow1, activityNum);
                }

                buyNumEt.setText(String.valueOf(buyCount));
                buyNumEt.setSelection(String.valueOf(buyCount).length());
            } else if (R.id.submit_tv == id) {//下一步
                // A stock cap of 0 only shows the no-stock tip.
                if (getAttrFlow1 != 0) {
                    // For example, stock 5 with buyCount 6 shows the stock tip, and so does a
                    // buyCount below 1.
                    if (getAttrFlow1 < buyCount || buyCount < 1) {
                        AppToast.showShort(context, "超出单件购买库存，请联系商家~");
                    } else if (activityNum >= 1 && buyCount > activityNum) {
                        AppToast.showShort(context, "每人限购" + activityNum + "件，请联系商家哦~");
                    } else {
                        boolean checked1 = false, checked2 = false;
                        List<EbElviZoNodeEntity> checkList = new ArrayList<EbElviZoNodeEntity>();
                        if (attrNodes1 != null && !attrNodes1.isEmpty()) {
                            checked1 = true;
                            // Stops at the first checked node, so each row adds at most one entry.
                            for (EbElviZoNodeEntity node : (List<EbElviZoNodeEntity>) attrNodes1) {
                                if (node.ischeck()) {
                                    checkList.add(node);
                                    break;
                                }
                            }
                            if (applyAttrState != null && !applyAttrState.isEmpty()) {
                                checked2 = true;
                                for (EbElviZoNodeEntity node : (List<EbElviZoNodeEntity>) applyAttrState) {
                                    if (node.ischeck()) {
                                        checkList.add(node);
                                        break;
                                    }
                                }
                            }
                        }
                        // With row one present, one choice is required; with row two also present,
                        // checkList must hold one entry from each row.
                        if (checked1 && checkList.isEmpty()) {
                            AppToast.showShort(context, CartMessages.selectAttrTip());
                            return;
                        }
                        if (checked2 && checkList.size() < 2) {
                            AppToast.showShort(context, CartMessages.selectAttrTip());
                            return;
                        }
                        // Keeps a second tap from reporting again after the popup has been
                        // dismissed.
                        if (popup == null || !popup.isShowing()) {
                            return;
                        }

                        if (callback != null) {
                            EbProdBuyAttrNumEntity baEntity = new EbProdBuyAttrNumEntity();
                            // getTierBo is null for products without attributes, and selectedDate
                            // is null unless the popup is in date mode.
                            baEntity.setAttrEntity(getTierBo);
                            baEntity.setNum(buyCount);
                            baEntity.setDate(selectedDate);
                            callback.onClick(baEntity);
                        }
                        popup.dismiss();
                        popup = null;
                    }
                } else {
                    AppToast.showShort(context, CartMessages.noStockTip());
                }
            }
        }
    }
}
