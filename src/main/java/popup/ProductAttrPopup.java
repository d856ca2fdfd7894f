/*
 * Shows a full-screen popup where the buyer picks a product's attribute values from up to two rows
 * of chips and a quantity, then passes the chosen attribute row and count to a BuyListener.
 * buildNodeLists turns the product's flat attrs rows into one primary chip node per pn1/n1 pair
 * and name-deduplicated secondary nodes. Each node carries its summed stock and a map giving the
 * stock of each pair it forms with the other row's values. Chip clicks update selectedPrimary or
 * selectedSecondary and grey out chips in the other row whose pair has no stock.
 * selectMatchingAttrs then looks up the matching row, and updateProductDisplay refreshes the
 * picture, price and stock. The quantity field's TextWatcher, the plus and minus buttons and the
 * submit check all read and write the shared purchaseCount, stock and limitPerPerson.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.EbSupplyProdBuyAttrNumEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoNodeEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSupplyProDetailBean;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import app.image2.ImageLoader;
import app.strings.CartMessages;
import app.util.AppToast;
import app.util.ForumUtils;
import app.util.PopupWindowUtils;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 类：{@link ProductAttrPopup} 描述：商品属性对话框 (弹出式对话框)
 */
public class ProductAttrPopup extends PopupWindow {

    public ImageLoader imageLoader;

    public RoundedImageView productImage;

    public ImageView closeIcon;

    public TextView priceText;

    public TextView propertyText;

    public TextView rebateMoneyView;

    public TextView stockText;

    /**
     * Quantity the buyer has chosen. The TextWatcher and the plus and minus buttons keep it in
     * step with numberInput, and submit passes it to the BuyListener.
     */
    public int purchaseCount;

    public TextView submitText;

    public TextView remindText;

    public BuyListener buyListener;

    public View popLayout;

    public ImageView numberSubButton;

    public ImageView numberAddButton;

    public EditText numberInput;

    public EbSupplyProDetailBean product;

    /**
     * Quantity passed to the constructor. initData copies it into purchaseCount, overriding the 1
     * that the constructor sets just before.
     */
    public int initialCount;

    /**
     * Attribute row matching the current chip choice, or null while there is no complete match.
     * When it is set, its pic, price and O drive updateProductDisplay, and submit hands it to the
     * listener.
     */
    public EbSupplyProDetailBean.Attrs selectedAttrs;

    /**
     * Upper bound for the quantity. It is set only by updateStockText, which stores -1 as 9999.
     */
    public int stock;

    /**
     * Per-person cap used when clamping and on submit. It stays 0 until updateProductDisplay runs
     * with no selected row and sets it to 2000. Submit skips the cap check for values below 1.
     */
    public int limitPerPerson;

    /**
     * One node per distinct pn1/n1 pair, in the order the rows first list them.
     */
    public List<EbElviZoNodeEntity> primaryNodes;

    /**
     * Second-row nodes. The list is empty when no row has a pn2.
     */
    public List<EbElviZoNodeEntity> secondaryNodes;

    public Context context;

    public FlowLayout primaryFlow;

    public FlowLayout secondaryFlow;

    /**
     * Node chosen in the first row, or null. Rebuilding the chips matches it by name, not by
     * identity.
     */
    public EbElviZoNodeEntity selectedPrimary;

    /**
     * Node chosen in the second row, or null, matched by name in the same way as selectedPrimary.
     */
    public EbElviZoNodeEntity selectedSecondary;

    public int displayMode;

    public ProductAttrPopup(Context context, EbSupplyProDetailBean product, EbSupplyProDetailBean.Attrs selectedAttrs,
                            int purchaseCount) {
        super();
        imageLoader = ImageLoader.getInstance();
        this.context = context;
        this.product = product;
        this.selectedAttrs = selectedAttrs;
        this.initialCount = purchaseCount;
        this.purchaseCount = 1;
        initData();
        setupView();
        // Sets stock from the product-level onhand before the quantity text is written, so the
        // watcher's clamp on the next lines sees it.
        updateStockText(parseOnhand());
        // setText fires the TextWatcher added in setupView, which may lower purchaseCount.
        // limitPerPerson is still 0 at this point.
        numberInput.setText(String.valueOf(this.purchaseCount));
        numberInput.setSelection(String.valueOf(this.purchaseCount).length());
        remindText.setText(product.getRemark());
        // With no preselected row, this sets limitPerPerson to 2000 and shows the product-level
        // price and picture. With a preselected row, it may cut the quantity down to that row's
        // stock.
        updateProductDisplay();
    }

    public final void initData() {
        buildNodeLists(product.getAttrs());
        // Runs after the constructor's purchaseCount = 1, so the caller's count wins.
        purchaseCount = initialCount;
    }

    public final void buildNodeLists(List<EbSupplyProDetailBean.Attrs> attrList) {
        // Existing lists are cleared so a repeated call rebuilds them instead of appending
        // duplicate nodes.
        if (primaryNodes == null) {
            primaryNodes = new ArrayList<>();
        } else {
            primaryNodes.clear();
        }
        if (secondaryNodes == null) {
            secondaryNodes = new ArrayList<>();
        } else {
            secondaryNodes.clear();
        }
        // Each map is keyed by parent name and value name joined with "__", such as "Color__Red".
        // nodeMap holds each primary key's secondary nodes, and picMap the first pic seen for a
        // key. For a key of either row, subNodeMap maps the other row's value names to that pair's
        // O. onhandMap holds the summed O per key.
        LinkedHashMap<String, List<EbElviZoNodeEntity>> nodeMap = new LinkedHashMap<>();
        LinkedHashMap<String, String> picMap = new LinkedHashMap<>();
        LinkedHashMap<String, HashMap<String, Integer>> subNodeMap = new LinkedHashMap<>();
        LinkedHashMap<String, Integer> onhandMap = new LinkedHashMap<>();
        int i = 0;
        if (attrList != null) {
            for (EbSupplyProDetailBean.Attrs attr : attrList) {
                String key = attr.getPn1() + "__" + attr.getN1();
                if (!picMap.containsKey(key)) {
                    picMap.put(key, attr.getPic());
                }
                // Each row adds its O to the key's total, and an empty O adds 0. A non-numeric O
                // throws NumberFormatException out of the constructor.
                int onhand = onhandMap.containsKey(key) ? onhandMap.get(key) : 0;
                onhandMap.put(key, onhand);
                if (!TextTimeUtils.isEmptyOrNull(attr.getO())) {
                    onhandMap.put(key, onhand + Integer.parseInt(attr.getO()));
                } else {
                    onhandMap.put(key, onhand);
                }
                List<EbElviZoNodeEntity> nodes = nodeMap.containsKey(key) ? nodeMap.get(key) :
                        new ArrayList<EbElviZoNodeEntity>();
                nodeMap.put(key, nodes);
                // Rows without pn2 describe single-level products. Their key keeps an empty node
                // list and gets no subNodeMap entry, so the primary node's subNodeList stays null.
                if (!TextTimeUtils.isEmptyOrNull(attr.getPn2())) {
                    EbElviZoNodeEntity node;
                    String parentNodeNameStr = attr.getPn2() + "__" + attr.getN2();
                    // Pair stock stored under the primary key, by secondary name. A repeated pair
                    // overwrites the earlier value instead of adding to it.
                    HashMap<String, Integer> parentNodeList = subNodeMap.containsKey(key) ? subNodeMap.get(key) :
                            new HashMap<String, Integer>();
                    subNodeMap.put(key, parentNodeList);
                    if (!TextTimeUtils.isEmptyOrNull(attr.getO())) {
                        parentNodeList.put(attr.getN2(), Integer.parseInt(attr.getO()));
                    } else {
                        parentNodeList.put(attr.getN2(), 0);
                    }
                    // The same pair stock in the opposite direction: stored under the secondary
                    // key, by primary name.
                    parentNodeList = subNodeMap.containsKey(parentNodeNameStr) ? subNodeMap.get(parentNodeNameStr) :
                            new HashMap<String, Integer>();
                    subNodeMap.put(parentNodeNameStr, parentNodeList);
                    if (!TextTimeUtils.isEmptyOrNull(attr.getO())) {
                        parentNodeList.put(attr.getN1(), Integer.parseInt(attr.getO()));
                    } else {
                        parentNodeList.put(attr.getN1(), 0);
                    }
                    onhand = onhandMap.containsKey(parentNodeNameStr) ? onhandMap.get(parentNodeNameStr) : 0;
                    onhandMap.put(parentNodeNameStr, onhand);
                    if (!TextTimeUtils.isEmptyOrNull(attr.getO())) {
                        onhandMap.put(parentNodeNameStr, onhand + Integer.parseInt(attr.getO()));
                    } else {
                        onhandMap.put(parentNodeNameStr, onhand);
                    }
                    // Each row creates a new node, so a secondary value appears once in every
                    // primary list that has it. All copies get the same subNodeList and onhand
                    // below.
                    node = new EbElviZoNodeEntity();
                    node.setNodeName(attr.getN2());
                    node.setNodeParentName(attr.getPn2());
                    nodes.add(node);
                }
            }
        }
        // Example: rows (Color,Red,Size,S,O=3), (Color,Red,Size,M,O=0) and (Color,Blue,Size,S,O=2)
        // give these nodes. Primary Red has onhand 3 and {S=3, M=0}, and Blue has 2 and {S=2}.
        // Secondary S has 5 and {Red=3, Blue=2}, and M has 0 and {Red=0}.
        if (!nodeMap.isEmpty()) {
            Iterator<String> iter = nodeMap.keySet().iterator();
            while (iter.hasNext()) {
                EbElviZoNodeEntity parentNode = new EbElviZoNodeEntity();
                String key = iter.next();
                // Splitting the key recovers the parent name and the value name for the primary
                // node.
                String[] tempStrArr = key.split("__");
                parentNode.setNodeParentName(tempStrArr[0]);
                parentNode.setNodeName(tempStrArr[1]);
                parentNode.setPic(picMap.get(key));
                List<EbElviZoNodeEntity> nodesList = nodeMap.get(key);
                parentNode.setIscheck(false);
                if (nodesList != null) {
                    for (i = 0; i < nodesList.size(); i++) {
                        EbElviZoNodeEntity node = nodesList.get(i);
                        String parentNodeNameStr = node.getNodeParentName() + "__" + node.getNodeName();
                        HashMap<String, Integer> parentNodeList = subNodeMap.get(parentNodeNameStr);
                        Integer onhand = onhandMap.get(parentNodeNameStr);
                        nodesList.get(i).setSubNodeList(parentNodeList);
                        nodesList.get(i).setOnhand(onhand);
                    }
                    // secondaryNodes collects each secondary value once, from the first primary
                    // value that lists it, in row order.
                    for (EbElviZoNodeEntity node : nodesList) {
                        boolean listed = false;
                        for (EbElviZoNodeEntity existing : secondaryNodes) {
                            if (existing.getNodeName().equals(node.getNodeName())) {
                                listed = true;
                                break;
                            }
                        }
                        if (!listed) {
                            secondaryNodes.add(node);
                        }
                    }
                }
                // For single-level products there is no entry here, so the primary node's
                // subNodeList is null.
                HashMap<String, Integer> parentNodeList = subNodeMap.get(key);
                Integer onhand = onhandMap.get(key);
                parentNode.setSubNodeList(parentNodeList);
                parentNode.setOnhand(onhand);
                primaryNodes.add(parentNode);
            }
        }
    }

    public final void setupView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.eb_supply_commodity_attribute, null);
        setContentView(contentView);
        setWidth(RelativeLayout.LayoutParams.FILL_PARENT);
        setHeight(RelativeLayout.LayoutParams.FILL_PARENT);

        // Usable height: the screen height minus 110dp and the status bar. It is used only for the
        // panel's top margin below.
        int h = NavigationBarUtils.getDisplayMetrics2(context).heightPixels
                - NavigationBarUtils.dpToPx(context, 110.0f) - NavigationBarUtils.getStatusBarHeight(context);
        setFocusable(true);
        setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside touches and the back key to dismiss
        // it on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        this.update();

        popLayout = contentView.findViewById(R.id.attr_popwindow_layout);
        productImage = (RoundedImageView) contentView.findViewById(R.id.prod_show_img);
        closeIcon = (ImageView) contentView.findViewById(R.id.close_exit_iv);
        priceText = (TextView) contentView.findViewById(R.id.prod_money_tv);
        propertyText = (TextView) contentView.findViewById(R.id.property);
        rebateMoneyView = (TextView) contentView.findViewById(R.id.rebate_money_tv);
        GradientDrawable rebateMoneyViewBg = (GradientDrawable) rebateMoneyView.getBackground();
        // Recolours the rebate view's shape. The cast requires the layout to give that view a
        // GradientDrawable background.
        rebateMoneyViewBg.setColor(Color.parseColor("#FEEAEB"));
        stockText = (TextView) contentView.findViewById(R.id.prod_stock_tv);
        submitText = (TextView) contentView.findViewById(R.id.submit_tv);

        remindText = (TextView) contentView.findViewById(R.id.remind_tv);
        numberSubButton = (ImageView) contentView.findViewById(R.id.cart_number_sub);
        numberAddButton = (ImageView) contentView.findViewById(R.id.cart_number_add);
        numberInput = (EditText) contentView.findViewById(R.id.buy_Number);
        numberInput.clearFocus();
        numberInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap selects the whole number, so typing replaces it instead of appending.
                if (!TextTimeUtils.isEmptyOrNull(numberInput.getText().toString())) {
                    numberInput.setSelection(0, numberInput.getText().toString().length());
                }
            }
        });
        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String priceStr = s.toString();
                // Empty text sets the count to 1 without rewriting the field, so the user can go
                // on typing.
                if (TextTimeUtils.isEmptyOrNull(priceStr)) {
                    purchaseCount = 1;
                } else {
                    // A typed 0 becomes 1 when any stock exists, and the setText re-enters this
                    // watcher with "1". With stock 0, the text falls through to the clamp.
                    if ("0".equals(priceStr) && stock >= 1) {
                        purchaseCount = 1;
                        numberInput.setText("1");
                    } else {
                        // Text beyond the int range, for example "99999999999", counts as the
                        // largest int and is clamped like any other number.
                        Integer num;
                        try {
                            num = Integer.valueOf(priceStr);
                        } catch (NumberFormatException e) {
                            num = Integer.MAX_VALUE;
                        }
                        // The typed number, the stock and the per-person cap go to
                        // clampQuantityTo2000, whose result becomes the count.
                        purchaseCount = ForumUtils.clampQuantityTo2000(context, num, stock, limitPerPerson);
                        // The field is rewritten only when the typed number is above the result,
                        // which re-enters this watcher with the smaller text. For example, a
                        // result of 8 for a typed 50 replaces "50" with "8".
                        if (num > purchaseCount) {
                            numberInput.setText(String.valueOf(purchaseCount));
                        }
                        // Keeps the cursor after the last digit of the stored count.
                        numberInput.setSelection(String.valueOf(purchaseCount).length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // 绑定点击事件
        ClickHandler clickHandler = new ClickHandler(this);
        // A tap on popLayout closes the popup just as the close icon does.
        popLayout.setOnClickListener(clickHandler);
        closeIcon.setOnClickListener(clickHandler);
        numberAddButton.setOnClickListener(clickHandler);
        numberSubButton.setOnClickListener(clickHandler);
        submitText.setOnClickListener(clickHandler);
        // 动画显示
        RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.animation_display_layout);
        layout.setAnimation(AnimationUtils.loadAnimation(contentView.getContext(), R.anim.shopwindow_translate_in));

        //顶部边距为可用高度的3/10
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)layout.getLayoutParams(); //取控件 layout 当前的布局参数
        // Example: h = 1600 px gives a top margin of 480 px.
        lp.setMargins(0, (int)(h / 10.0f * 3), 0, 0);

        View mainLayout = contentView.findViewById(R.id.product_attrs_main);
        TextView title1 = (TextView) contentView.findViewById(R.id.product_attrs1_title);
        primaryFlow = (FlowLayout) contentView.findViewById(R.id.product_attrs1_fl);
        secondaryFlow = (FlowLayout) contentView.findViewById(R.id.product_attrs2_fl);
        TextView title2 = (TextView) contentView.findViewById(R.id.product_attrs2_title);

        // With no attribute rows, both chip rows are hidden and submit needs no choice.
        if (primaryNodes == null || primaryNodes.isEmpty()) {
            mainLayout.setVisibility(View.GONE);
        } else {
            // The row title is the pn1 of the first attribute row, and the second row's title is
            // its pn2.
            title1.setText(primaryNodes.get(0).getNodeParentName());
            populatePrimaryNodes(primaryFlow);
            // Primary chips are built first, so a preselected secondary chip can grey out primary
            // chips while populateSecondaryNodes runs.
            if (secondaryNodes != null && !secondaryNodes.isEmpty()) {
                title2.setText(secondaryNodes.get(0).getNodeParentName());
                populateSecondaryNodes(secondaryFlow);
            }
        }
        PopupWindowUtils.isShowStatusHead(this, true);
        // Lets the soft keyboard open for the quantity field and pans the window instead of
        // resizing it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    public final void populatePrimaryNodes(final FlowLayout layout) {
        // Removes earlier chips so a rebuild does not duplicate them.
        layout.removeAllViews();
        if (primaryNodes == null || primaryNodes.isEmpty()) {
            return;
        }
        for (int i = 0; i < primaryNodes.size(); i++) {
            final EbElviZoNodeEntity node = primaryNodes.get(i);
            View view = createNodeView(node);
            final TextView tv = (TextView) view.findViewById(R.id.reprot_gride_item_tv);
            final View ll = view.findViewById(R.id.reprot_gride_item_ll);
            ImageView imgView = (ImageView) view.findViewById(R.id.icon_img);
            imgView.setVisibility(View.VISIBLE);
            // Primary chips show the value's picture, while secondary chips hide their image view.
            imageLoader.loadImageAdaptive(imgView, node.getPic());
            // Node names may carry HTML entities, which fromHtml decodes to plain text.
            tv.setText(Html.fromHtml(node.getNodeName()).toString());
            // A chip starts selected when its name matches the preselected row's n1 or the current
            // selectedPrimary. The match becomes selectedPrimary and greys out secondary chips
            // whose pair stock is 0.
            if ((selectedAttrs != null && !TextTimeUtils.isEmptyOrNull(selectedAttrs.getN1()) &&
                    selectedAttrs.getN1().equals(node.getNodeName())) ||
                    (selectedPrimary != null && !TextTimeUtils.isEmptyOrNull(selectedPrimary.getNodeName()) &&
                            selectedPrimary.getNodeName().equals(node.getNodeName()))) {
                ll.setSelected(true);
                tv.setSelected(true);
                node.setIscheck(true);
                selectedPrimary = node;
                updateNodeEnabled(secondaryFlow, node);
            } else {
                ll.setSelected(false);
                tv.setSelected(false);
                node.setIscheck(false);
            }
            // Zero-stock values are disabled, and a disabled view does not deliver clicks, so they
            // cannot be chosen.
            if (node.getOnhand() == 0) {
                ll.setEnabled(false);
                tv.setEnabled(false);
            }
            //设置点击监听：第一列属性
            ll.setTag(node);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EbElviZoNodeEntity clickNode = (EbElviZoNodeEntity) view.getTag();
                    // Walks every chip in the row so that at most the clicked one stays selected.
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        View child = layout.getChildAt(i).findViewById(R.id.reprot_gride_item_ll);
                        TextView tv = (TextView) layout.getChildAt(i).findViewById(R.id.reprot_gride_item_tv);
                        EbElviZoNodeEntity childNode = (EbElviZoNodeEntity) child.getTag();
                        if (clickNode.getNodeName().equals(childNode.getNodeName())) {
                            // Clicking a selected chip deselects it and drops selectedAttrs, so
                            // the display falls back to product-level values.
                            if (child.isSelected()) {
                                selectedAttrs = null;
                                selectedPrimary = null;
                                child.setSelected(false);
                                tv.setSelected(false);
                                childNode.setIscheck(false);
                            } else {
                                child.setSelected(true);
                                tv.setSelected(true);
                                childNode.setIscheck(true);
                                selectedPrimary = childNode;
                            }
                            // Re-evaluates the secondary row for the new choice. With null, every
                            // secondary chip returns to its own onhand state.
                            updateNodeEnabled(secondaryFlow, selectedPrimary);
                        } else {
                            child.setSelected(false);
                            tv.setSelected(false);
                            childNode.setIscheck(false);
                        }
                        if (childNode.getOnhand() == 0) {
                            tv.setEnabled(false);
                            child.setEnabled(false);
                        }
                    }
                    // With no primary selected this returns at once, leaving selectedAttrs null.
                    selectMatchingAttrs(selectedPrimary, selectedSecondary);
                    updateProductDisplay();
                }
            });
            layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public final void populateSecondaryNodes(final FlowLayout layout) {
        layout.removeAllViews();
        if (secondaryNodes == null || secondaryNodes.isEmpty()) {
            return;
        }
        for (int i = 0; i < secondaryNodes.size(); i++) {
            final EbElviZoNodeEntity node = secondaryNodes.get(i);
            View view = createNodeView(node);
            final TextView tv = (TextView) view.findViewById(R.id.reprot_gride_item_tv);
            final View ll = view.findViewById(R.id.reprot_gride_item_ll);
            ImageView imgView = (ImageView) view.findViewById(R.id.icon_img);
            imgView.setVisibility(View.GONE);
            tv.setText(Html.fromHtml(node.getNodeName()).toString());
            // Same preselection rule as the primary row, using n2 and selectedSecondary, and it
            // greys out primary chips whose pair stock is 0.
            if ((selectedAttrs != null && !TextTimeUtils.isEmptyOrNull(selectedAttrs.getN2()) &&
                    selectedAttrs.getN2().equals(node.getNodeName())) ||
                    (selectedSecondary != null && !TextTimeUtils.isEmptyOrNull(selectedSecondary.getNodeName()) &&
                            selectedSecondary.getNodeName().equals(node.getNodeName()))) {
                ll.setSelected(true);
                tv.setSelected(true);
                node.setIscheck(true);
                selectedSecondary = node;
                updateNodeEnabled(primaryFlow, node);
            } else {
                ll.setSelected(false);
                tv.setSelected(false);
                node.setIscheck(false);
            }
            if (node.getOnhand() == 0) {
                ll.setEnabled(false);
                tv.setEnabled(false);
            }

            //设置点击监听：第二列属性
            ll.setTag(node);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EbElviZoNodeEntity clickNode = (EbElviZoNodeEntity) view.getTag();
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        TextView tv = (TextView) layout.getChildAt(i).findViewById(R.id.reprot_gride_item_tv);
                        View child = layout.getChildAt(i).findViewById(R.id.reprot_gride_item_ll);
                        EbElviZoNodeEntity childNode = (EbElviZoNodeEntity) child.getTag();
                        if (clickNode.getNodeName().equals(childNode.getNodeName())) {
                            // The toggle reads the text view's state, while the primary row reads
                            // the container's. Both views are always set together, so they agree.
                            if (tv.isSelected()) {
                                // Deselecting drops selectedAttrs. When the first row has an n2,
                                // selectMatchingAttrs below leaves it null, because a two-level
                                // product needs both values.
                                selectedAttrs = null;
                                selectedSecondary = null;
                                tv.setSelected(false);
                                child.setSelected(false);
                                childNode.setIscheck(false);
                            } else {
                                tv.setSelected(true);
                                child.setSelected(true);
                                childNode.setIscheck(true);
                                selectedSecondary = childNode;
                            }
                            updateNodeEnabled(primaryFlow, selectedSecondary);
                        } else {
                            tv.setSelected(false);
                            child.setSelected(false);
                            childNode.setIscheck(false);
                        }
                        if (childNode.getOnhand() == 0) {
                            child.setEnabled(false);
                            tv.setEnabled(false);
                        }
                    }
                    selectMatchingAttrs(selectedPrimary, selectedSecondary);
                    updateProductDisplay();
                }
            });
            layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public final void updateProductDisplay() {
        if (selectedAttrs != null) {
            imageLoader.loadImageAdaptive(productImage, selectedAttrs.getPic());
            // The row's O replaces the stock, while an empty O keeps the previous stock.
            if (!TextTimeUtils.isEmptyOrNull(selectedAttrs.getO())) {
                updateStockText(Integer.parseInt(selectedAttrs.getO()));
            }
            if (!TextTimeUtils.isEmptyOrNull(selectedAttrs.getP())) {
                double pMoney = Double.parseDouble(selectedAttrs.getP());
                // formatNumber drops a zero fraction before PriceFormatter formats the price.
                priceText.setText(PriceFormatter.formatPrice(formatNumber(pMoney)));
            }
            // Lowers the quantity to the row's stock. setText runs the watcher first, and
            // purchaseCount is then set directly.
            if (purchaseCount > stock) {
                numberInput.setText("" + stock);
                purchaseCount = stock;
            }
            rebateMoneyView.setVisibility(View.GONE);
        } else {
            // With no matching row, stock, price and picture come from the product, and the
            // per-person cap is reset to 2000.
            updateStockText(parseOnhand());
            limitPerPerson = 2000;
            if (!TextTimeUtils.isEmptyOrNull(product.getPrice())) {
                double pMoney = Double.parseDouble(product.getPrice());
                priceText.setText(PriceFormatter.formatPrice(formatNumber(pMoney)));
            }
            if (product.getPiclist() != null && product.getPiclist().size() > 0) {
                imageLoader.loadImageAdaptive(productImage, product.getPiclist().get(0));
            }
            if (displayMode == 1) {
                rebateMoneyView.setVisibility(View.GONE);
            } else {
                rebateMoneyView.setVisibility(View.GONE);
            }
        }
    }

    public final void updateStockText(int onhand) {
        // The value -1 is stored and shown as 9999. Any other value, including 0, is stored and
        // shown as it is.
        if (onhand == -1) {
            stock = 9999;
            stockText.setText("库存" + 9999 + "件");
        } else {
            stockText.setText("库存" + onhand + "件");
            stock = onhand;
        }

    }

    public final int parseOnhand() {
        // An empty or null onhand counts as 0, which makes submit report out of stock. A
        // non-numeric value throws NumberFormatException.
        if (!TextTimeUtils.isEmptyOrNull(product.getOnhand())) {
            return Integer.parseInt(product.getOnhand());
        }
        return 0;
    }

    public final void selectMatchingAttrs(EbElviZoNodeEntity attr1, EbElviZoNodeEntity attr2) {
        List<EbSupplyProDetailBean.Attrs> attrs = product.getAttrs();
        if (attrs == null || attrs.isEmpty() || attr1 == null) {
            return;
        }
        // Nothing is matched until a primary value is chosen. When no row matches a chosen pair,
        // selectedAttrs becomes null. Every row must have a non-null n1, and n2 when a second value
        // is chosen.
        if (attr2 != null) {
            selectedAttrs = null;
            for (EbSupplyProDetailBean.Attrs attr : attrs) {
                // The first row matching both names wins.
                if (attr.getN1().equals(attr1.getNodeName()) && attr.getN2().equals(attr2.getNodeName())) {
                    selectedAttrs = attr;
                    break;
                }
            }
        } else if (TextTimeUtils.isEmptyOrNull(attrs.get(0).getN2())) {
            for (EbSupplyProDetailBean.Attrs attr : attrs) {
                if (attr.getN1().equals(attr1.getNodeName())) {
                    selectedAttrs = attr;
                    break;
                }
            }
        }
    }

    public final void updateNodeEnabled(FlowLayout layout, EbElviZoNodeEntity selectedNode) {
        // Only the enabled state is changed, never the selection. For single-level products the
        // other row has no chips, so a null subNodeList is never read.
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView tv = (TextView) layout.getChildAt(i).findViewById(R.id.reprot_gride_item_tv);
            View ll = layout.getChildAt(i).findViewById(R.id.reprot_gride_item_ll);
            EbElviZoNodeEntity child = (EbElviZoNodeEntity) ll.getTag();
            // A chip is greyed out when the selected node's pair map gives it 0. Names missing
            // from the map, or a null selectedNode, fall back to the chip's own onhand. Example:
            // with Red's map {S=3, M=0}, M is greyed out. With Blue's map {S=2}, M is missing and
            // is greyed out only because its own onhand is 0.
            if (selectedNode != null && selectedNode.getSubNodeList().get(child.getNodeName()) != null &&
                    selectedNode.getSubNodeList().get(child.getNodeName()) == 0) {
                //子节点置灰
                ll.setEnabled(false);
                tv.setEnabled(false);
            } else {
                if (child.getOnhand() == 0) {
                    ll.setEnabled(false);
                    tv.setEnabled(false);
                } else {
                    ll.setEnabled(true);
                    tv.setEnabled(true);
                }
            }
        }
    }


    public final View createNodeView(EbElviZoNodeEntity node){
        LayoutInflater vi = LayoutInflater.from(context);
        // Inflated with no parent. The caller adds it to the FlowLayout with wrap-content params.
        View view = vi.inflate(R.layout.ebussiness_item_elvizo_grid_item, null);
        return view;
    }


    public final String formatNumber(double value) {
        // Example: 12.0 gives "12" and 12.5 gives "12.5". A value outside the int range never
        // equals its cast, so it keeps Double's own text.
        int intVal = (int) value;
        if (intVal == value) {
            return String.valueOf(intVal);
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * 自定义回调接口点击购买
     */
    public interface BuyListener
    {
        /**
         * Receives the chosen row, null for products without attribute rows, and the count, just
         * before the popup dismisses.
         */
        public void onClick(EbSupplyProdBuyAttrNumEntity bean);
    }

    /**
     * 设置点击购买监听器
     *
     * @param buyListener
     *            the buyListener to set
     */
    public void setBuyListener(BuyListener buyListener)
    {
        // With no listener set, a valid submit still dismisses the popup.
        this.buyListener = buyListener;
    }

    public class ClickHandler implements View.OnClickListener
    {
        /**
         * Set to null after dismissing, so later clicks cannot call the listener or dismiss a
         * second time.
         */
        public PopupWindow window;

        public ClickHandler(PopupWindow popupWindow)
        {
            this.window = popupWindow;
        }

        @Override
        public void onClick(View v)
        {
            int viewId = v.getId();
            // Close icon and background taps dismiss without calling the listener.
            if (viewId == R.id.close_exit_iv ||
                    viewId == R.id.attr_popwindow_layout)
            {
                if (window != null && window.isShowing())
                {
                    window.dismiss();
                    window = null;
                }
            }else if (viewId == R.id.cart_number_sub) {
                // The count never drops below 1 here. setText then runs the watcher, which clamps
                // it again.
                if (purchaseCount > 1) {
                    purchaseCount --;
                }
                numberInput.setText(String.valueOf(purchaseCount));
                numberInput.setSelection(String.valueOf(purchaseCount).length());
            }else if (viewId == R.id.cart_number_add) {
                // Adds one and then clamps against stock and the per-person cap, so the stored
                // count never goes past what the clamp allows.
                ++purchaseCount;
                purchaseCount = ForumUtils.clampQuantityTo2000(context, purchaseCount, stock, limitPerPerson);
                numberInput.setText(String.valueOf(purchaseCount));
                numberInput.setSelection(String.valueOf(purchaseCount).length());
            } else if (viewId == R.id.submit_tv) {
                // Stock 0 is reported before the quantity is looked at.
                if (stock == 0) {
                    AppToast.showShort(context, CartMessages.outOfStockMessage());
                } else if (stock >= purchaseCount && purchaseCount >= 1) {
                    // A cap below 1 means there is no per-person check. With a cap of 2000, a
                    // count of 2001 is refused.
                    if (limitPerPerson >= 1 && purchaseCount > limitPerPerson) {
                        AppToast.showShort(context, "每人限购" + limitPerPerson + "件，请联系商家哦~");
                        return;
                    }
                    boolean hasPrimary = false;
                    boolean hasSecondary = false;
                    List<EbElviZoNodeEntity> selectedNodes = new ArrayList<>();
                    // Collects the first checked node of each row. A product without attribute
                    // rows skips both selection checks and submits with selectedAttrs null.
                    if (primaryNodes != null && !primaryNodes.isEmpty()) {
                        hasPrimary = true;
                        for (EbElviZoNodeEntity node : primaryNodes) {
                            if (node.ischeck()) {
                                selectedNodes.add(node);
                                break;
                            }
                        }
                        if (secondaryNodes != null && !secondaryNodes.isEmpty()) {
                            hasSecondary = true;
                            for (EbElviZoNodeEntity node : secondaryNodes) {
                                if (node.ischeck()) {
                                    selectedNodes.add(node);
                                    break;
                                }
                            }
                        }
                    }
                    // Products with attributes need one checked primary node, and two-level
                    // products need one checked node in each row. A secondary value alone leaves
                    // size 1 and is rejected by the second test. A chosen pair with no matching
                    // row is rejected by the first.
                    if (hasPrimary && (selectedNodes.isEmpty() || selectedAttrs == null)) {
                        AppToast.showShort(context, CartMessages.selectAttrsMessage());
                        return;
                    } else if (hasSecondary && selectedNodes.size() < 2) {
                        AppToast.showShort(context, CartMessages.selectAttrsMessage());
                        return;
                    }
                    // The listener runs only while the popup is still showing, and the popup is
                    // dismissed afterwards.
                    if (window != null && window.isShowing())
                    {
                        if (buyListener != null) {
                            EbSupplyProdBuyAttrNumEntity entity = new EbSupplyProdBuyAttrNumEntity();
                            entity.setAttrEntity(selectedAttrs);
                            entity.setNum(purchaseCount);
                            buyListener.onClick(entity);
                        }
                        window.dismiss();
                        window = null;
                    }
                } else {
                    AppToast.showShort(context, "超出单件购买库存，请联系商家~");
                }
            }
        }
    }

    public void showAt(View mainView) {
        // Shown at the top-left corner of mainView's window with no offset, since the popup fills
        // the screen.
        showAtLocation(mainView, Gravity.NO_GRAVITY, 0, 0);
    }

}
