/*
 * Binds a list of takeaway product beans into RecyclerView rows, showing price, discount, sales,
 * tags and cart controls for each product. onCreateViewHolder inflates a row, and ShopViewHolder
 * finds and styles that row's views once. onBindViewHolder then has the holder rewrite each row
 * from the bean at that position, resetting visibility first because rows are recycled. Clicks go
 * back to one ShopItemListener. The add, spec and reduce buttons each share one listener object
 * that reads the bean from the view tag, while image and row clicks get a fresh listener holding
 * the bean and position. Shop info from setShopInfo decides whether the operate area shows.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

import java.util.ArrayList;
import java.util.List;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.ForumUtils;
import app.util.TakeAwayScheduleUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class TakeawayShopAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Raw list whose elements getItem casts to TakeawayShopProdBean; getItems hands out this same
     * list, and item clicks pass it to the listener.
     */
    private List items;
    private LayoutInflater inflater;
    /**
     * Pixel sizes forced onto each row's product image in bindViews, fixed at construction.
     */
    private int imageWidth;
    private int imageHeight;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Set at construction: a plain white row background when true, otherwise the shaped drawable.
     */
    private boolean useWhiteBackground;
    /**
     * May be null; each click handler checks it and does nothing when it is absent.
     */
    public ShopItemListener listener;
    /**
     * Shared by all rows; each reads the clicked bean from the view's selected_view tag, so
     * bindData must set that tag before these can report the right product.
     */
    AddClickListener addClickListener = new AddClickListener();
    SpecClickListener specClickListener = new SpecClickListener();
    ReduceClickListener reduceClickListener = new ReduceClickListener();
    /**
     * Null skips the closed-shop check. A new value only affects rows bound afterwards, since
     * setting it does not request a rebind.
     */
    private TakeAwayOutShopBean shopInfo;

    /**
     * Callbacks for row actions; the view passed is the clicked widget, and onItemClick also
     * receives the whole list and the position from the last bind.
     */
    public interface ShopItemListener {
        void onAddClick(TakeawayShopProdBean shopBean, View view);

        void onSpecClick(TakeawayShopProdBean shopBean, View view);

        void onReduceClick(TakeawayShopProdBean shopBean, View view);

        void onItemClick(TakeawayShopProdBean shopBean, List items, int position);
    }

    public void setShopInfo(TakeAwayOutShopBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setListener(ShopItemListener listener) {
        this.listener = listener;
    }

    public TakeawayShopAdapter(Context context, List items, int imgW, int imgH, boolean useWhiteBackground) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageHeight = imgH;
        this.imageWidth = imgW;
        this.useWhiteBackground = useWhiteBackground;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return (items == null) ? 0 : items.size();
    }

    private TakeawayShopProdBean getItem(int position) {
        // Throws ClassCastException if the element at this position is not a TakeawayShopProdBean.
        return (TakeawayShopProdBean) items.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShopViewHolder) holder).bindData(getItem(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.supermarket_item_shop, null);
        return new ShopViewHolder(view);
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it show up on the
     * next bind.
     */
    public List getItems() {
        return items;
    }

    private class ShopViewHolder extends RecyclerView.ViewHolder {
        TextView discountText;
        EditText countEdit;
        ImageView addImage;
        LinearLayout addLayout;
        TextView costPriceText;
        TextView attrText;
        ImageView hotTagImage;
        TextView shopNameText;
        TextView floridianText;
        View shopcartLayout;
        TextView priceText;
        View reduceLayout;
        View reduceIcon;
        View addIcon;
        View itemMainView;
        TextView salesCountText;
        ImageView shopImage;
        TextView addMoreText;
        TextView tagView;
        View operateView;
        TextView buyNumberText;
        SingleLineFlowLayout tagFlowLayout;

        public ShopViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        /**
         * Runs once per holder. It finds the row's views and applies styling that does not depend
         * on the bean, so bindData only has to set content and visibility.
         */
        private void bindViews(View view) {
            itemMainView = view.findViewById(R.id.supermarket_item_shop_main);
            shopImage = (ImageView) view.findViewById(R.id.market_shop_iv);
            operateView = view.findViewById(R.id.takeaway_operate_view);
            priceText = (TextView) view.findViewById(R.id.price_tv);
            salesCountText = (TextView) view.findViewById(R.id.sales_count_tv);
            shopNameText = (TextView) view.findViewById(R.id.market_shop_name_tv);
            attrText = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_attr);
            floridianText = (TextView) view.findViewById(R.id.takeaway_floridian_tv);
            discountText = (TextView) view.findViewById(R.id.takeaway_discount_tv);
            costPriceText = (TextView) view.findViewById(R.id.cost_price_tv);
            addMoreText = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_more_layout);
            addImage = (ImageView) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_iv);
            addIcon = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon);
            reduceIcon = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_reduceicon);
            reduceLayout = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_reduce_layout);
            shopcartLayout = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_ly);
            countEdit = (EditText) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_count);
            buyNumberText = (TextView) itemView.findViewById(R.id.tv_buy_number);
            hotTagImage = (ImageView) itemView.findViewById(R.id.iv_hot_tag);
            //               商品 左上角 热销标签
            tagView = (TextView) itemView.findViewById(R.id.tv_tag);
            //单点不送等个性化标签
            tagFlowLayout = (SingleLineFlowLayout) itemView.findViewById(R.id.flowlayout_tag);
            // Overrides the layout's image size with the constructor values by changing the
            // existing layout params in place.
            shopImage.getLayoutParams().width = imageWidth;
            shopImage.getLayoutParams().height = imageHeight;
            int background = context.getResources().getColor(R.color.transparent);
            int strokecolor = context.getResources().getColor(R.color.gray_c4);
            // The reduce button is framed by a transparent oval with a 0.5dp gray stroke.
            reduceLayout.setBackgroundDrawable(DrawableFactory.createOvalDrawable(
                    background,
                    NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f),
                    strokecolor,
                    0, 0));
            addLayout = (LinearLayout) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_add_layout);
            // The spec and add buttons take the skin's primary color with 12dp corners, and the
            // spec text is white so it reads on that fill.
            int maincolor = SkinTheme.getInstance().getPrimaryColor();
            attrText.setTextColor(context.getResources().getColor(android.R.color.white));
            float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 12);
            attrText.setBackgroundDrawable(DrawableFactory.createRoundDrawable(
                    maincolor, 1, maincolor, 0,
                    0, radius, radius, radius, radius));
            addLayout.setBackgroundDrawable(DrawableFactory.createRoundDrawable(
                    maincolor, 1, maincolor, 0,
                    0, radius, radius, radius, radius));
            if (useWhiteBackground)
                itemMainView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            else
                itemMainView.setBackground(context.getDrawable(R.drawable.takeaway_shop_item_bg_shape));
        }

        /**
         * Rewrites the row from one bean. Each view whose state depends on the bean is set on
         * every path, so values left behind by a recycled row do not leak through.
         */
        private void bindData(final TakeawayShopProdBean data, int position) {
            // Reset to visible before the closed check. INVISIBLE rather than GONE keeps the row's
            // layout the same for closed shops.
            operateView.setVisibility(View.VISIBLE);
            if (null != shopInfo
                    && TakeAwayScheduleUtils.isShopClosed(shopInfo)) {//休息中商铺管理隐藏
                operateView.setVisibility(View.INVISIBLE);
            }
//          price
            priceText.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(
                    data.getC())));
//          判断热销标签
            hotTagImage.setVisibility(View.GONE);
            tagView.setVisibility(View.GONE);
            // Both tag views are hidden before the code check, so empty or unrecognized codes
            // leave them hidden. Code "0" hides them, "1" and "2" show fixed labels, and "3" shows
            // getTa() only when it is non-empty. The hot image stays hidden in every case.
            if (!TextTimeUtils.isEmptyOrNull(data.getHot_tags())) {
                if (data.getHot_tags().equals("0")) {
                    hotTagImage.setVisibility(View.GONE);
                    tagView.setVisibility(View.GONE);
                } else if (data.getHot_tags().equals("1")) {
                    hotTagImage.setVisibility(View.GONE);
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setText("爆品");
                } else if (data.getHot_tags().equals("2")) {
                    hotTagImage.setVisibility(View.GONE);
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setText("推荐");
                } else if (data.getHot_tags().equals("3")) {
                    if (!TextTimeUtils.isEmptyOrNull(data.getTa())) {
                        hotTagImage.setVisibility(View.GONE);
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setText(data.getTa());
                    }
                }
            }

            // When getTmust() is 6, the fixed tag is put first in the bean's own tag list, and the
            // list is created if needed; this changes the bean itself, not just the row.
            if (data.getTmust() == 6) {
                if (data.getQ() == null)
                    data.setQ(new ArrayList<String>());
                // rows are bound again when recycled, so the tag is added only once
                if (!data.getQ().contains("单点不送"))
                    data.getQ().add(0, "单点不送");
            }
            if (data.getQ() != null && data.getQ().size() > 0) {

                tagFlowLayout.setVisibility(View.VISIBLE);
                // Clears tags from the previous bean bound to this recycled row before the new
                // ones are added.
                tagFlowLayout.removeAllViews();
                for (int i = 0; i < data.getQ().size(); i++) {
                    TextView textView = new TextView(context);
                    // Each tag wraps its text and takes the flow layout's fixed height. Only the
                    // gaps between tags get an 8dp right margin: with three tags, the first two
                    // carry it and the last ends flush.
                    FlowLayout.FlowLayoutParams param = new FlowLayout.FlowLayoutParams
                            (FlowLayout.FlowLayoutParams.WRAP_CONTENT, tagFlowLayout.getLayoutParams().height);
                    if (i != data.getQ().size() - 1) {
                        param.rightMargin = (NavigationBarUtils.dpToPx(context, 8));
                    }
                    textView.setText(data.getQ().get(i));
                    textView.setPadding(NavigationBarUtils.dpToPx(context, 5), NavigationBarUtils.dpToPx(context, 2), NavigationBarUtils.dpToPx(context, 5), NavigationBarUtils.dpToPx(context, 2));
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.gray_fa_round_pressed_shape);
                    textView.setMaxLines(1);
                    textView.setTextColor(Color.parseColor("#878788"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    textView.setLayoutParams(param);
                    tagFlowLayout.addView(textView);
                }
            } else {
                tagFlowLayout.setVisibility(View.GONE);
            }
            // Any moreFlag other than the General sort order counts as a promotion. The sale price
            // getSc() becomes the main price and getC() becomes the struck-through original, and
            // the switch below then adjusts this per type.
            if (data.getMoreFlag() != TakeawayProductType.General.getSortOrder()) {
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first or the icon would not appear.
                Drawable drawable = context.getDrawable(R.mipmap.takeaway_discount_label_img);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                discountText.setCompoundDrawables(drawable, null, null, null);
                String realPrice = NumberFormats.formatDisplayPrice(String.valueOf(data.getSc()));
                discountText.setVisibility(View.VISIBLE);
                priceText.setText(SpanFormatter.prefixedSpan(context, realPrice, 10, 15));
//销量
                HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                // The sales prefix follows sale_cnt_flag from the cached home result. Values 1 and
                // 2 pick the two period labels, and any other value or a missing result falls back
                // to the generic label.
                if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 1) {
                    salesCountText.setText("月销" + ForumUtils.formatCappedAt999(Integer.valueOf(data.getS())));
                } else if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 2) {
                    salesCountText.setText("季销" + ForumUtils.formatCappedAt999(Integer.valueOf(data.getS())));
                } else {
                    salesCountText.setText("销量" + ForumUtils.formatCappedAt999(Integer.valueOf(data.getS())));
                }
                String price = NumberFormats.formatDisplayPrice(String.valueOf(data.getC()));
                costPriceText.setText(PriceFormatter.formatStrikePrice(price));
                // setFlags replaces every paint flag, so anti-aliasing, which it clears, is
                // switched back on right after.
                costPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                costPriceText.getPaint().setAntiAlias(true);

                // fromSortOrder maps moreFlag back to the enum; promotion types without their own
                // case fall to default.
                switch (TakeawayProductType.fromSortOrder(data.getMoreFlag())) {
                    // Replaces the discount label icon with the VIP icon and shows no text.
                    case VipPrice:
                        Drawable drawable2 = context.getDrawable(R.mipmap.takeaway_list_activi_vip_icon);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        discountText.setCompoundDrawables(drawable2, null, null, null);
                        discountText.setText("");
                        break;
                    // Half price shows a hint and drops the struck-through price. It shows the
                    // getC() price as the main price, overriding the sale price set above.
                    case HalfPrice:
                        discountText.setText(context.getString(R.string.takeaway_half_price_hint));
                        costPriceText.setText("");
                        priceText.setText(SpanFormatter.prefixedSpan(context, price, 10, 15));
                        break;
                    default:
                        // A limit of 9999 or more is shown without a quantity. For example,
                        // getDc() 8.5 with getLn() 3 gives the rate text, two spaces, then the
                        // limit of 3.
                        if (data.getLn() >= 9999)
                            discountText.setText(data.getDc() + "折");
                        else
                            discountText.setText(data.getDc() + "折" + "  限" + data.getLn() + "份");
                        break;
                }
            } else {
                // Plain products hide the discount label and clear the original-price text, so
                // nothing from a promoted row that used this holder remains.
                discountText.setVisibility(View.GONE);
                costPriceText.setText("");
                String price = NumberFormats.formatDisplayPrice(String.valueOf(data.getC()));
                priceText.setText(SpanFormatter.prefixedSpan(context, price, 10, 15));
                //销量
                HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 1) {
                    salesCountText.setText("月销" + ForumUtils.formatCappedAt999(Integer.valueOf(data.getS())));
                } else if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 2) {
                    salesCountText.setText("季销" + ForumUtils.formatCappedAt999(Integer.valueOf(data.getS())));
                } else {
                    salesCountText.setText("销量" + ForumUtils.formatCappedAt999(Integer.valueOf(data.getS())));
                }
            }

            // Cart widgets start hidden, and the branches below reveal only the set that fits this
            // product.
            attrText.setVisibility(View.GONE);
            shopcartLayout.setVisibility(View.GONE);
            buyNumberText.setVisibility(View.GONE);
            // When getO() is not 1, floridianText replaces the cart controls, and shopcartLayout
            // stays hidden from the reset above.
            if (data.getO() != 1) {
                floridianText.setVisibility(View.VISIBLE);
                attrText.setVisibility(View.GONE);
                reduceIcon.setVisibility(View.GONE);
                countEdit.setVisibility(View.GONE);
            } else {
                floridianText.setVisibility(View.GONE);
                // A non-zero getF() means the product has spec options. The spec button shows
                // along with a cart-count badge: a count of 2 shows "2", and a count of 0 hides
                // the badge.
                if (data.getF() != 0) {
//                    有规格属性
                    attrText.setVisibility(View.VISIBLE);
                    if (data.getShopcartCount() > 0) {
                        buyNumberText.setVisibility(View.VISIBLE);
                        buyNumberText.setText(String.valueOf(data.getShopcartCount()));
                    } else {
                        buyNumberText.setVisibility(View.GONE);
                    }
                    // With more than one option, the option count is put into the spec button
                    // text.
                    if (data.getMoreCount() > 1) {
                        attrText.setText(context.getString(R.string.takeaway_shop_add_many_specifications, data.getMoreCount()));
                    } else
                        attrText.setText(context.getString(R.string.takeaway_shop_add_specifications));
                } else {
//                  无规格属性
                    shopcartLayout.setVisibility(View.VISIBLE);
                    // Without spec options the stepper shows. When the product is already in the
                    // cart, the reduce icon and count field show the current number beside the add
                    // icon.
                    if (data.getShopcartCount() > 0) {
                        addImage.setVisibility(View.VISIBLE);
                        addMoreText.setText("");
                        reduceIcon.setVisibility(View.VISIBLE);
                        countEdit.setVisibility(View.VISIBLE);
                        countEdit.setText(String.valueOf(data.getShopcartCount()));
                    } else {
                        // With an empty cart the count is hidden. If getMoreCount() is above 1,
                        // the add icon gives way to a "+" text carrying that count.
                        reduceIcon.setVisibility(View.GONE);
                        countEdit.setVisibility(View.GONE);
                        if (data.getMoreCount() > 1) {
                            addImage.setVisibility(View.GONE);
                            addMoreText.setText("+" + context.getString(R.string.takeaway_shop_add_many_specifications, data.getMoreCount()));
                        } else {
                            addMoreText.setText("");
                            addImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            shopNameText.setText(data.getN());
            // The placeholder is set before the load starts, so a recycled row does not keep the
            // previous product's picture in the meantime.
            shopImage.setImageResource(R.mipmap.cs_pub_default_pic);
            // The image address is getP() with ".middle.jpg" appended.
            imageLoader.loadImageAdaptive(shopImage, data.getP() + ".middle.jpg");
// 商品图片
            shopImage.setTag(R.id.selected_view, data);
            // Image and row clicks capture the bean and position as of this bind, with a new
            // listener created on each bind.
            shopImage.setOnClickListener(new ItemClickListener(data,position));
// 整块商品内容
            itemMainView.setTag(R.id.selected_view, data);
            itemMainView.setOnClickListener(new ItemClickListener(data,position));
//          增加商品按钮
            addIcon.setTag(R.id.selected_view, data);
            // The shared listeners read the bean from the tag set just above, so each tag must go
            // on the same view that gets the listener.
            addIcon.setOnClickListener(addClickListener);
//            选取规则按钮
            attrText.setTag(R.id.selected_view, data);
            attrText.setOnClickListener(specClickListener);
//            减少商品按钮
            reduceIcon.setTag(R.id.selected_view, data);
            reduceIcon.setOnClickListener(reduceClickListener);
        }
    }


    /**
     * Reads the bean from the clicked view's tag at click time, so one instance serves every row.
     */
    class AddClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            TakeawayShopProdBean data = (TakeawayShopProdBean) view.getTag(R.id.selected_view);
            if (listener != null) {
                listener.onAddClick(data, view);
            }
        }
    }

    /**
     * Spec clicks come from attrText, which the bind shows only for products that have spec
     * options.
     */
    class SpecClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            TakeawayShopProdBean data = (TakeawayShopProdBean) view.getTag(R.id.selected_view);
            if (listener != null) {
                listener.onSpecClick(data, view);
            }

        }
    }

    /**
     * Reduce clicks come from reduceIcon, which the bind shows when a product without spec options
     * is already in the cart.
     */
    class ReduceClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            TakeawayShopProdBean data = (TakeawayShopProdBean) view.getTag(R.id.selected_view);
            if (listener != null) {
                listener.onReduceClick(data, view);
            }

        }
    }

    /**
     * Unlike the shared listeners, this holds its bean and position directly and passes the
     * adapter's list along with them.
     */
    class ItemClickListener implements View.OnClickListener {
        TakeawayShopProdBean item;
        int position;

        public ItemClickListener(TakeawayShopProdBean item, int position) {
            super();
            this.item = item;
            this.position=position;
        }

        @Override
        public void onClick(View v) {

            if (listener != null) {
                listener.onItemClick(item, items, position);
            }
        }

    }

}
