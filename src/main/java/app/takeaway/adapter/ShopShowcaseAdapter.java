/*
 * Binds a takeaway shop's product showcase cells in a RecyclerView, each sized to the width and
 * height given at construction, with price, tags, name, image and cart controls chosen by product
 * flags. onCreateViewHolder inflates a cell and ShopViewHolder styles it once; onBindViewHolder
 * casts each list element to TakeawayShopProdBean and ShopViewHolder.bind resets the controls'
 * visibility and then sets content. Clicks on the cell body, add icon, attribute text and reduce
 * icon all go through ShopItemClickListener to the listener from setListener. setShop supplies the
 * shop whose closed state hides the controls.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;

import java.util.List;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.TakeAwayScheduleUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 外卖商铺商品橱窗
 *
 */
public class ShopShowcaseAdapter extends RecyclerView.Adapter {

    /**
     * Elements must be TakeawayShopProdBean or getProduct throws ClassCastException; a null list
     * gives zero cells.
     */
    public List items;

    /**
     * Shared ImageLoader singleton used by bind to load each product's picture.
     */
    public ImageLoader cartManager = ImageLoader.getInstance();

    /**
     * Optional; while null, clicks on any cell view do nothing.
     */
    public TakeawayMenuAdapter.ItemClickListener listener;

    /**
     * Pixel sizes applied in initViews to every cell's main view width and image width and height.
     */
    public int itemHeight;

    public int itemWidth;

    public LayoutInflater inflater;

    public Context context;

    /**
     * Null until setShop; while null, bind skips the closed-shop check and keeps the controls
     * visible.
     */
    public TakeAwayOutShopBean shop;


    public ShopShowcaseAdapter(Context context, List items, int itemWidth, int itemHeight) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setListener(TakeawayMenuAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    public final TakeawayShopProdBean getProduct(int positon) {
        return (TakeawayShopProdBean) items.get(positon);
    }

    /**
     * Relies on onCreateViewHolder producing only ShopViewHolder instances for the cast.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShopViewHolder) holder).bind(getProduct(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View shopItem = inflater.inflate(R.layout.shopad_showcase_item_shop, null);
        return new ShopViewHolder(shopItem);
    }

    /**
     * Holds one cell's views; initViews runs once per inflated cell and bind runs on each reuse.
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder {
        public View operateView;
        public View mainView;
        public ImageView shopImage;

        public TextView priceText;
        public TextView salesCountText;
        public TextView shopNameText;
        public TextView attrText;
        public TextView floridianText;
        public TextView costPriceText;
        public TextView addMoreText;

        public ImageView addImage;
        public View addIcon;
        public View reduceIcon;
        public View reduceLayout;
        public View cartLayout;
        public EditText countEdit;

        public LinearLayout addLayout;

        public TextView buyNumberText;
        public ImageView hotTagImage;
        public TextView tagText;

        public ShopViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        /**
         * Does all product-independent work once per holder: resolves views, sizes the main view
         * and image, and builds the backgrounds, so bind only sets content and visibility.
         */
        public final void initViews(View itemView) {
            operateView = itemView.findViewById(R.id.takeaway_operate_view);
            mainView = itemView.findViewById(R.id.supermarket_item_shop_main);
            shopImage = itemView.findViewById(R.id.market_shop_iv);

            priceText = itemView.findViewById(R.id.price_tv);
            salesCountText = itemView.findViewById(R.id.sales_count_tv);
            shopNameText = itemView.findViewById(R.id.market_shop_name_tv);
            attrText = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_attr);
            floridianText = itemView.findViewById(R.id.takeaway_floridian_tv);
            costPriceText = itemView.findViewById(R.id.cost_price_tv);
            addMoreText = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_add_more_layout);

            addImage = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_add_iv);
            addIcon = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon);
            reduceIcon = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_reduceicon);
            reduceLayout = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_reduce_layout);
            cartLayout = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_ly);
            countEdit = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_count);

            buyNumberText = itemView.findViewById(R.id.tv_buy_number);
            hotTagImage = itemView.findViewById(R.id.iv_hot_tag);
            tagText = itemView.findViewById(R.id.tv_tag);

            // Edits the existing layout params in place; they take effect on the cell's first
            // layout pass, and mainView and shopImage must have params from the XML or this throws
            // NullPointerException.
            mainView.getLayoutParams().width = itemWidth;
            shopImage.getLayoutParams().width = itemWidth;
            shopImage.getLayoutParams().height = itemHeight;

            int transparent = context.getResources().getColor(R.color.transparent);
            // Oval background for the reduce button, built from the transparent and gray_c4 colors
            // and a 0.5dp value converted to pixels with the application context.
            reduceLayout.setBackgroundDrawable(DrawableFactory.createOvalDrawable(transparent, NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f), context.getResources().getColor(R.color.gray_c4), 0, 0));
            addLayout = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_add_layout);

            // attrText and addLayout each get their own round drawable in the skin's primary
            // color, with 12dp converted to pixels as every corner radius.
            int themeColor = SkinTheme.getInstance().getPrimaryColor();
            attrText.setTextColor(context.getResources().getColor(android.R.color.white));

            float round = (float) NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 12.0f);
            GradientDrawable borderDrawable = DrawableFactory.createRoundDrawable(themeColor, 1, themeColor, 0, 0, round, round, round, round);
            attrText.setBackgroundDrawable(borderDrawable);

            GradientDrawable addLayoutDrawable = DrawableFactory.createRoundDrawable(themeColor, 1, themeColor, 0, 0, round, round, round, round);
            addLayout.setBackgroundDrawable(addLayoutDrawable);

        }

        /**
         * 商品item绑定数据
         */
        public final void bind(TakeawayShopProdBean prod, int position) {
            priceText.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(prod.getC())));
            // Controls are shown first and hidden only when a shop is set and reported closed, so
            // a recycled cell from a closed shop does not stay hidden.
            operateView.setVisibility(View.VISIBLE);

            if (shop != null && TakeAwayScheduleUtils.isShopClosed(shop)) {
                operateView.setVisibility(View.INVISIBLE);
            }
            // Both tag views start hidden; hot_tags "0", any unknown value, and "3" with an empty
            // getTa() leave them hidden. hotTagImage stays hidden in every case.
            hotTagImage.setVisibility(View.GONE);
            tagText.setVisibility(View.GONE);
            if (TextTimeUtils.isEmptyOrNull(prod.getHot_tags()) == false) {
                if ((prod.getHot_tags()).equals("0")) {// 无

                    hotTagImage.setVisibility(View.GONE);
                    tagText.setVisibility(View.GONE);
                } else if ((prod.getHot_tags()).equals("1")) {// 爆品
                    hotTagImage.setVisibility(View.GONE);
                    tagText.setVisibility(View.VISIBLE);
                    tagText.setText("爆品");
                } else if ((prod.getHot_tags()).equals("2")) {// 推荐
                    hotTagImage.setVisibility(View.GONE);
                    tagText.setVisibility(View.VISIBLE);
                    tagText.setText("推荐");
                } else if ((prod.getHot_tags()).equals("3")) {// 自定义
                    if (TextTimeUtils.isEmptyOrNull(prod.getTa()) == false) {
                        hotTagImage.setVisibility(View.GONE);
                        tagText.setVisibility(View.VISIBLE);
                        tagText.setText(prod.getTa());
                    }
                }
            }
            // 特价商品
            if (prod.getMoreFlag() != TakeawayProductType.General.getSortOrder()) {
                String productPrice = String.valueOf(prod.getSc());
                productPrice = NumberFormats.formatDisplayPrice(productPrice);
                priceText.setText(SpanFormatter.prefixedSpan(context, productPrice, 10, 18));

                String priceVal2 = PriceFormatter.formatOriginalPrice(NumberFormats.formatDisplayPrice(String.valueOf(prod.getC())));
                costPriceText.setText(priceVal2);
                // setFlags replaces all paint flags with strike-through, which clears
                // anti-aliasing, so the next line turns it back on.
                costPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                costPriceText.getPaint().setAntiAlias(true);
                salesCountText.setVisibility(View.GONE);

                // HalfPrice blanks the struck-through text and puts getC() back as the main price,
                // while the sales count stays hidden.
                if (prod.getMoreFlag() == TakeawayProductType.HalfPrice.getSortOrder()) {
                    costPriceText.setText("");
                    productPrice = String.valueOf(prod.getC());
                    productPrice = NumberFormats.formatDisplayPrice(productPrice);
                    priceText.setText(SpanFormatter.prefixedSpan(context, productPrice, 10, 18));
                }

            } else {
                // General products show only getC() as price; the sales count text is cleared and
                // hidden.
                costPriceText.setText("");
                String productPrice = String.valueOf(prod.getC());
                productPrice = NumberFormats.formatDisplayPrice(productPrice);
                priceText.setText(SpanFormatter.prefixedSpan(context, productPrice, 10, 18));

                salesCountText.setText("");
                salesCountText.setVisibility(View.GONE);
            }


            // 加入购物车，加减框
            attrText.setVisibility(View.GONE);
            cartLayout.setVisibility(View.GONE);
            buyNumberText.setVisibility(View.GONE);
            // Any other getO() shows floridianText and hides the reduce icon and count field, and
            // cartLayout stays hidden from the reset above.
            if (prod.getO() == 1) {// 代表是正常的商品
                floridianText.setVisibility(View.GONE);

                // getF() of 0 shows the inline add/reduce box; any other value shows the attrText
                // button with a count badge instead.
                if (prod.getF() == 0) {
                    cartLayout.setVisibility(View.VISIBLE);
                    // Example: cart count 2 shows the plus image, the reduce icon and 2 in the
                    // count field; count 0 with getMoreCount() 3 hides the plus image and puts "+"
                    // and the string formatted with 3 in addMoreText.
                    if (prod.getShopcartCount() > 0) {
                        addImage.setVisibility(View.VISIBLE);
                        addMoreText.setText("");
                        reduceIcon.setVisibility(View.VISIBLE);
                        countEdit.setVisibility(View.VISIBLE);
                        countEdit.setText(String.valueOf(prod.getShopcartCount()));
                    } else {
                        reduceIcon.setVisibility(View.GONE);
                        countEdit.setVisibility(View.GONE);
                        if (prod.getMoreCount() > 1) {
                            addImage.setVisibility(View.GONE);
                            addMoreText.setText("+" + context.getString(R.string.takeaway_shop_add_many_specifications, prod.getMoreCount()));
                        } else {
                            addMoreText.setText("");
                            addImage.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // buyNumberText shows the cart count only above zero. getMoreCount() of 1 or
                    // less uses the plain specifications string; 2 or more uses the string
                    // formatted with the count.
                    attrText.setVisibility(View.VISIBLE);
                    if (prod.getShopcartCount() > 0) {
                        buyNumberText.setVisibility(View.VISIBLE);
                        buyNumberText.setText(String.valueOf(prod.getShopcartCount()));
                    } else {
                        buyNumberText.setVisibility(View.GONE);
                    }
                    if (prod.getMoreCount() > 1) {
                        attrText.setText(context.getString(R.string.takeaway_shop_add_many_specifications, prod.getMoreCount()));
                    } else {
                        attrText.setText(context.getString(R.string.takeaway_shop_add_specifications));
                    }
                }
            } else {
                floridianText.setVisibility(View.VISIBLE);
                attrText.setVisibility(View.GONE);
                reduceIcon.setVisibility(View.GONE);
                countEdit.setVisibility(View.GONE);
            }
            shopNameText.setText(prod.getN());

            // The default picture is set before loadImageAdaptive, so the cell does not keep the
            // previous product's picture; the load path is getP() with ".middle.jpg" appended.
            shopImage.setImageResource(R.mipmap.cs_pub_default_pic);
            cartManager.loadImageAdaptive(shopImage, prod.getP() + ".middle.jpg");

            // Each clickable view stores the product under R.id.selected_view and gets a new
            // listener holding the product and bind-time position; the clicked view is passed on,
            // so the receiver can tell the four sources apart.
            mainView.setTag(R.id.selected_view, prod);
            mainView.setOnClickListener(new ShopItemClickListener(prod, position));

            addIcon.setTag(R.id.selected_view, prod);
            addIcon.setOnClickListener(new ShopItemClickListener(prod, position));

            attrText.setTag(R.id.selected_view, prod);
            attrText.setOnClickListener(new ShopItemClickListener(prod, position));

            reduceIcon.setTag(R.id.selected_view, prod);
            reduceIcon.setOnClickListener(new ShopItemClickListener(prod, position));
        }

    }

    /**
     * item点击事件
     *
     */
    public class ShopItemClickListener implements View.OnClickListener {

        /**
         * Product and adapter position captured when the cell was bound.
         */
        public TakeawayShopProdBean prod;
        public int position;

        public ShopItemClickListener(TakeawayShopProdBean prod, int position) {
            this.prod = prod;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Passes the whole items list along with the product and position.
            if (listener != null) {
                listener.onItemClick(v, prod, items, position);
            }
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it show after the
     * adapter is notified.
     */
    public List getItemList() {
        return items;
    }

    /**
     * Does not rebind; cells already bound keep their control visibility until they are bound
     * again.
     */
    public void setShop(TakeAwayOutShopBean shop) {
        this.shop = shop;
    }
}
