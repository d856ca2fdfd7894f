/*
 * Renders a list of takeaway products as cards in a RecyclerView, showing price, sales count,
 * discount labels and cart controls, and passes clicks to one registered ShopActionListener.
 * onCreateViewHolder inflates a single layout, and ShopViewHolder styles it once when built: image
 * size, rounded primary-colour backgrounds and the card background. onBindViewHolder casts each
 * list element to UniTakeawayShopProdBean and has bindData set the state of every row view again
 * for that product. The shop given to setShop hides the operate area when
 * TakeawayTimeUtils.isShopClosedNow reports it closed. The action listener is read only when a
 * click happens, so it can be set or replaced after rows are bound.
 */
package adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;

import java.util.List;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.TakeawayTimeUtils;
import app.util2.NavigationBarUtils;

public class ShopListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list held by reference: getItemList and onItemClick hand out this same list. Every
     * element must be a UniTakeawayShopProdBean, or the cast in getProduct fails. It may be null,
     * which getItemCount treats as empty.
     */
    private List items;
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Pixel sizes written straight into the product image's layout params when each holder is
     * built.
     */
    private int itemHeight;
    private int itemWidth;
    private ShopActionListener actionListener;
    /**
     * One instance each of the add, attr and reduce listeners serves every row: they read the
     * product from the clicked view's R.id.selected_view tag instead of holding it.
     * ItemClickListener, by contrast, is created anew on each bind.
     */
    private AddClickListener addClickListener = new AddClickListener();
    private AttrClickListener attrClickListener = new AttrClickListener();
    private ReduceClickListener reduceClickListener = new ReduceClickListener();
    /**
     * Read only in ninePatchLayout while a holder is built, so it fixes the card background for
     * the adapter's lifetime.
     */
    private boolean whiteBackground;
    /**
     * Null until setShop is called; while null, bindData never hides the operate area.
     */
    private UniTakeAwayOutShopBean shop;

    /**
     * Receives the product taken from the view tag set on that row's last bind, plus the clicked
     * view, for example to anchor an animation or popup.
     */
    public interface ShopActionListener {
        void onItemClick(UniTakeawayShopProdBean product,List items, int position);

        void onAddClick(UniTakeawayShopProdBean product,View view);

        void onAttrClick(UniTakeawayShopProdBean product,View view);

        void onReduceClick(UniTakeawayShopProdBean product,View view);
    }

    /**
     * No view is touched here; sizes and the background flag are used later, when holders are
     * created.
     */
    public ShopListAdapter(Context context, List items, int itemWidth, int itemHeight, boolean whiteBackground) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
        this.whiteBackground = whiteBackground;
    }

    private UniTakeawayShopProdBean getProduct(int position) {
        return (UniTakeawayShopProdBean) items.get(position);
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        ShopViewHolder holder = (ShopViewHolder) viewHolder;
        UniTakeawayShopProdBean product = getProduct(i);
        holder.bindData(product, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        // Only one view type exists, so the viewType argument is ignored. attachToRoot is false
        // because RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.uni_supermarket_item_shop, viewGroup, false);
        ShopViewHolder viewHolder = new ShopViewHolder(itemView);
        return viewHolder;
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder {

        private View operateView;
        private ImageView shopImage;
        private View mainView;
        private TextView sales_count_tv;
        private TextView price_tv;
        private TextView name_tv;
        private TextView cost_price_tv;
        private TextView takeaway_floridian_tv;
        private TextView takeaway_discount_tv;
        private TextView takeaway_shopmenu_listcontent_item_shopcart_attr;
        private ImageView takeaway_shopmenu_listcontent_add_iv;
        private TextView takeaway_shopmenu_listcontent_add_more_layout;
        private LinearLayout takeaway_shopmenu_listcontent_add_layout;
        private View reduceLayout;
        private View addicon;
        private View reduceIcon;
        private View takeaway_shopmenu_listcontent_item_shopcart_ly;
        private EditText countET;
        private TextView tv_buy_number;

        /**
         * bindViews must run first, because ninePatchLayout styles reduceLayout, the attr button
         * and mainView, which bindViews looks up.
         */
        public ShopViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            ninePatchLayout();
        }

        private void bindViews(View itemView) {
            mainView = itemView.findViewById(R.id.supermarket_item_shop_main);
            shopImage = (ImageView) itemView.findViewById(R.id.market_shop_iv);
            operateView = itemView.findViewById(R.id.takeaway_operate_view);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv);
            sales_count_tv = (TextView) itemView.findViewById(R.id.sales_count_tv);
            name_tv = (TextView) itemView.findViewById(R.id.market_shop_name_tv);
            takeaway_shopmenu_listcontent_item_shopcart_attr = (TextView) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_attr);
            takeaway_floridian_tv = (TextView) itemView.findViewById(R.id.takeaway_floridian_tv);
            takeaway_discount_tv = (TextView) itemView.findViewById(R.id.takeaway_discount_tv);
            cost_price_tv = (TextView) itemView.findViewById(R.id.cost_price_tv);
            takeaway_shopmenu_listcontent_add_more_layout = (TextView) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_add_more_layout);
            takeaway_shopmenu_listcontent_add_iv = (ImageView) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_add_iv);
            addicon = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon);
            reduceIcon = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_reduceicon);
            reduceLayout = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_reduce_layout);
            takeaway_shopmenu_listcontent_item_shopcart_ly = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_ly);
            countET = (EditText) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_count);
            tv_buy_number = (TextView) itemView.findViewById(R.id.tv_buy_number);
            // The layout params are changed before the view is first laid out, so no requestLayout
            // call is needed.
            shopImage.getLayoutParams().width = itemWidth;
            shopImage.getLayoutParams().height = itemHeight;

        }

        /**
         * One-time styling that depends on nothing per row: the outlined reduce area, the
         * primary-colour pills for the attr and add controls, and the card background.
         */
        private void ninePatchLayout() {
            int transparentColor = context.getResources().getColor(R.color.transparent);
            int lineColor = context.getResources().getColor(R.color.gray_c4);
            Drawable lineDrawable = DrawableFactory.createLineDrawable(transparentColor, NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f),
                    lineColor, 0, 0);
            reduceLayout.setBackgroundDrawable(lineDrawable);
            // Looked up here rather than in bindViews; it must be set before its background is
            // applied below.
            takeaway_shopmenu_listcontent_add_layout = (LinearLayout) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_add_layout);

            //纯色
            int primaryColor = SkinTheme.getInstance().getPrimaryColor();
            // White text is used because the button background below is filled with the theme's
            // primary colour.
            takeaway_shopmenu_listcontent_item_shopcart_attr.setTextColor(context.getResources().getColor(android.R.color.white));
            float dpToPx = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 12f);
            GradientDrawable mLeftShapedrawable = DrawableFactory.createRoundDrawable(primaryColor, 1, primaryColor, 0, 0, dpToPx, dpToPx, dpToPx, dpToPx);
            takeaway_shopmenu_listcontent_item_shopcart_attr.setBackgroundDrawable(mLeftShapedrawable);
            // A second drawable with the same look is made instead of reusing the first, because
            // one Drawable instance keeps one set of bounds and one callback and should not back
            // two views.
            GradientDrawable shoppingCardshapedrawable = DrawableFactory.createRoundDrawable(primaryColor, 1, primaryColor, 0, 0, dpToPx, dpToPx, dpToPx, dpToPx);
            takeaway_shopmenu_listcontent_add_layout.setBackgroundDrawable(shoppingCardshapedrawable);
            if (whiteBackground) {
                mainView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            } else {
                mainView.setBackground(context.getDrawable(R.drawable.takeaway_shop_item_bg_shape));
            }
        }

        /**
         * Holders are recycled, so each visibility, text and paint flag is set for both outcomes.
         * Otherwise a row would keep the state of the product it showed before, such as a hidden
         * operate area or a struck-through price.
         */
        private void bindData(final UniTakeawayShopProdBean product, final int i) {
            operateView.setVisibility(View.VISIBLE);
            if (shop != null)
                if (TakeawayTimeUtils.isShopClosedNow(shop)) {
                    operateView.setVisibility(View.INVISIBLE);
                }
            price_tv.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(product.getC())));
            //活动
            if (product.getMoreFlag() != UniTakeawayProductType.General.getKind()) {
                Drawable nav_up = context.getDrawable(R.mipmap.takeaway_discount_label_img);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here
                // from its minimum size; without bounds the icon would not appear.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                takeaway_discount_tv.setCompoundDrawables(nav_up, null, null, null);
                String specialPrice = NumberFormats.formatDisplayPrice(String.valueOf(product.getSc()));
                takeaway_discount_tv.setVisibility(View.VISIBLE);
                price_tv.setText(SpanFormatter.prefixedSpan(context, specialPrice, 10, 15));
                HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                // sale_cnt_flag chooses the sales prefix: 1 gives monthly sales ("月销"), 2 gives
                // quarterly sales ("季销"), and a missing home result or any other value gives plain
                // "销量".
                if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 1) {
                    sales_count_tv.setText("月销" + ForumUtils.formatCappedAt999(Integer.valueOf(product.getS())));
                } else if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 2) {
                    sales_count_tv.setText("季销" + ForumUtils.formatCappedAt999(Integer.valueOf(product.getS())));
                } else {
                    sales_count_tv.setText("销量" + ForumUtils.formatCappedAt999(Integer.valueOf(product.getS())));
                }
                String oldPrice = NumberFormats.formatDisplayPrice(String.valueOf(product.getC()));
                cost_price_tv.setText(PriceFormatter.formatCostPrice(oldPrice));
                // setFlags replaces every paint flag, including anti-aliasing, which is why
                // anti-aliasing is switched back on right after.
                cost_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
                cost_price_tv.getPaint().setAntiAlias(true);
                // Each promotion kind then changes the label. HalfPrice shows its hint, blanks the
                // struck price and puts the normal price back as the main price. VipPrice swaps
                // the label icon for the VIP icon and clears the text. Every other kind shows the
                // discount and any purchase limit.
                switch (UniTakeawayProductType.fromKind(product.getMoreFlag())) {
                    case HalfPrice:
                        takeaway_discount_tv.setText(context.getString(R.string.takeaway_half_price_hint));
                        cost_price_tv.setText("");
                        price_tv.setText(SpanFormatter.prefixedSpan(context, oldPrice, 10, 15));
                        break;
                    case VipPrice:
                        Drawable vipicon = context.getDrawable(R.mipmap.takeaway_list_activi_vip_icon);
                        vipicon.setBounds(0, 0, vipicon.getMinimumWidth(), vipicon.getMinimumHeight());
                        takeaway_discount_tv.setCompoundDrawables(vipicon, null, null, null);
                        takeaway_discount_tv.setText("");
                        break;
                    default:
                        // A limit of 9999 or more is shown without a limit. For example, getDc()
                        // 8.5 with getLn() 3 gives "8.5折  限3份", while getLn() 9999 gives just
                        // "8.5折".
                        if (product.getLn() >= 9999) {
                            takeaway_discount_tv.setText(product.getDc() + "折");
                        } else {
                            takeaway_discount_tv.setText(product.getDc() + "折" + "  " + "限" + product.getLn() + "份");
                        }
                        break;
                }
            } else {
                // For a plain product the discount label is hidden, sales_count_tv is blanked, and
                // the sales figure moves into cost_price_tv instead.
                takeaway_discount_tv.setVisibility(View.GONE);
                String price = NumberFormats.formatDisplayPrice(String.valueOf(product.getC()));
                price_tv.setText(SpanFormatter.prefixedSpan(context, price, 10, 15));
                sales_count_tv.setText("");
                HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 1) {
                    cost_price_tv.setText("月销" + ForumUtils.formatCappedAt999(Integer.valueOf(product.getS())));
                } else if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 2) {
                    cost_price_tv.setText("季销" + ForumUtils.formatCappedAt999(Integer.valueOf(product.getS())));
                } else {
                    cost_price_tv.setText("销量" + ForumUtils.formatCappedAt999(Integer.valueOf(product.getS())));
                }
                // Clearing all flags removes a strike-through left by a promotion row this holder
                // showed before; it also clears anti-aliasing, so that is set again.
                cost_price_tv.getPaint().setFlags(0);
                cost_price_tv.getPaint().setAntiAlias(true);
            }
            // Every cart control is hidden first; the branches below show only the ones that
            // apply.
            takeaway_shopmenu_listcontent_item_shopcart_attr.setVisibility(View.GONE);
            takeaway_shopmenu_listcontent_item_shopcart_ly.setVisibility(View.GONE);
            tv_buy_number.setVisibility(View.GONE);
            // When getO() is 0, takeaway_floridian_tv replaces the cart controls, and the reduce
            // icon and count field are hidden as well.
            if (product.getO() == 0) {
                takeaway_floridian_tv.setVisibility(View.VISIBLE);
                takeaway_shopmenu_listcontent_item_shopcart_attr.setVisibility(View.GONE);
                reduceIcon.setVisibility(View.GONE);
                countET.setVisibility(View.GONE);
            } else {

                takeaway_floridian_tv.setVisibility(View.GONE);
                // A nonzero getF() uses the single attr button, with a count badge when the cart
                // holds any. Zero uses the inline add/reduce stepper.
                if (product.getF() != 0) {
                    takeaway_shopmenu_listcontent_item_shopcart_attr.setVisibility(View.VISIBLE);
                    if (product.getShopcartCount() > 0) {
                        tv_buy_number.setVisibility(View.VISIBLE);
                        tv_buy_number.setText(String.valueOf(product.getShopcartCount()));
                    } else {
                        tv_buy_number.setVisibility(View.GONE);
                    }
                    // getMoreCount() above 1 uses the format string that takes the count as its
                    // argument; a count of 1 or less uses the fixed text.
                    if (product.getMoreCount() > 1) {
                        takeaway_shopmenu_listcontent_item_shopcart_attr.setText(context.getString(R.string.takeaway_shop_add_many_specifications, product.getMoreCount()));
                    } else {
                        takeaway_shopmenu_listcontent_item_shopcart_attr.setText(context.getString(R.string.takeaway_shop_add_specifications));
                    }
                } else {
                    takeaway_shopmenu_listcontent_item_shopcart_ly.setVisibility(View.VISIBLE);
                    // With items in the cart, the stepper shows reduce, the count and the add
                    // icon. The "+" text is cleared in case a multi-spec row set it earlier.
                    if (product.getShopcartCount() > 0) {
                        takeaway_shopmenu_listcontent_add_iv.setVisibility(View.VISIBLE);
                        takeaway_shopmenu_listcontent_add_more_layout.setText("");
                        reduceIcon.setVisibility(View.VISIBLE);
                        countET.setVisibility(View.VISIBLE);
                        countET.setText(String.valueOf(product.getShopcartCount()));
                    } else {
                        reduceIcon.setVisibility(View.GONE);
                        countET.setVisibility(View.GONE);
                        // An empty cart with more than one spec swaps the add icon for text. For
                        // example, getMoreCount() 3 gives "+" followed by the formatted string
                        // with 3.
                        if (product.getMoreCount() > 1) {
                            takeaway_shopmenu_listcontent_add_iv.setVisibility(View.GONE);
                            takeaway_shopmenu_listcontent_add_more_layout.setText("+" + context.getString(R.string.takeaway_shop_add_many_specifications, product.getMoreCount()));
                        } else {
                            takeaway_shopmenu_listcontent_add_more_layout.setText("");
                            takeaway_shopmenu_listcontent_add_iv.setVisibility(View.VISIBLE);

                        }
                    }
                }
            }
            name_tv.setText(product.getN());
            // The placeholder is set first, so the picture of the row this holder showed before
            // does not stay if the new load does not replace it.
            shopImage.setImageResource(R.mipmap.cs_pub_default_pic);
            // The image address is getP() with ".middle.jpg" appended.
            imageLoader.loadImageAdaptive(shopImage, product.getP() + ".middle.jpg");
            // Every clickable view is tagged with the current product so the shared listeners can
            // find it.
            shopImage.setTag(R.id.selected_view, product);
            shopImage.setOnClickListener(new ItemClickListener(product, i));

            mainView.setTag(R.id.selected_view, product);
            mainView.setOnClickListener(new ItemClickListener(product, i));

            // The add, attr and reduce views share one listener each across rows, and the tag set
            // just before tells them which product was clicked.
            addicon.setTag(R.id.selected_view, product);
            addicon.setOnClickListener(addClickListener);

            takeaway_shopmenu_listcontent_item_shopcart_attr.setTag(R.id.selected_view, product);
            takeaway_shopmenu_listcontent_item_shopcart_attr.setOnClickListener(attrClickListener);

            reduceIcon.setTag(R.id.selected_view, product);
            reduceIcon.setOnClickListener(reduceClickListener);
        }
    }

    /**
     * Captures the product and position at bind time. Both stay fixed until the row is bound
     * again, even if the list changes in between.
     */
    private class ItemClickListener implements View.OnClickListener {

        private UniTakeawayShopProdBean product;
        private int position;

        public ItemClickListener(UniTakeawayShopProdBean product, int position) {
            this.product = product;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (actionListener != null) {
                // Passes the whole backing list along with the position, so the receiver can look
                // at neighbouring items.
                actionListener.onItemClick(product, items, position);
            }
        }
    }

    private class AddClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Reads the product from the tag that bindData set on this view. With no listener
            // registered the click is ignored.
            UniTakeawayShopProdBean product = (UniTakeawayShopProdBean) view.getTag(R.id.selected_view);
            if (actionListener != null) {
                actionListener.onAddClick(product, view);
            }
        }
    }

    private class AttrClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            UniTakeawayShopProdBean product = (UniTakeawayShopProdBean) view.getTag(R.id.selected_view);
            if (actionListener != null) {
                actionListener.onAttrClick(product, view);
            }
        }
    }

    private class ReduceClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            UniTakeawayShopProdBean product = (UniTakeawayShopProdBean) view.getTag(R.id.selected_view);
            if (actionListener != null) {
                actionListener.onReduceClick(product, view);
            }
        }
    }

    /**
     * Returns the live backing list itself, not a copy.
     */
    public List getItemList() {
        return items;
    }

    /**
     * Passing null makes every click a no-op; the value is read at click time, so rows bound
     * earlier pick up a new listener too.
     */
    public void setActionListener(ShopActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Nothing is refreshed here, so rows already on screen keep their operate visibility until
     * they are bound again.
     */
    public void setShop(UniTakeAwayOutShopBean uniTakeAwayShopBean) {
        this.shop=uniTakeAwayShopBean;
    }
}
