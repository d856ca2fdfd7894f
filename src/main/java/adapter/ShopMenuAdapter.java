/*
 * Turns a list of shop product beans into RecyclerView rows of three kinds: a coupon card for a
 * product that carries coupons, a product row with price and cart controls, and a blank grey
 * footer after the last product. getItemViewType picks the kind (0 coupon, 1 product, 2 footer),
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it. The HeaderAdapter
 * methods build and bind section headers, keyed by getHeaderId, so that consecutive products with
 * the same category id share one header. The click callback is read at click time, but the coupon
 * listener is read only when a coupon holder is created, so it must be set before rows are built.
 */
package adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.decor.HeaderAdapter;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.TakeawayTimeUtils;
import app.util.TextHelper;
import app.util2.NavigationBarUtils;
import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCouponsEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;

import java.util.List;

public class ShopMenuAdapter extends RecyclerView.Adapter implements HeaderAdapter {

    /**
     * Used for resources and inflation, and read by the inner holder classes when they are
     * constructed.
     */
    private Context context;
    /**
     * Raw list whose elements are cast to UniTakeawayShopProdBean wherever they are read;
     * getItemCount tolerates null, but every other method indexes it directly.
     */
    private List items;

    /**
     * Shared ImageLoader instance that loads product thumbnails during binding.
     */
    private ImageLoader settings = ImageLoader.getInstance();

    private LayoutInflater inflater;
    /**
     * Optional; when null, the closed-shop check in onBindViewHolder is skipped and the cart
     * controls stay visible.
     */
    private UniTakeAwayOutShopBean shopInfo;
    /**
     * Checked for null only when a product view is clicked, so it can be set after rows are bound.
     */
    private ItemClickListener clickCallback;
    /**
     * Read only inside the CouponViewHolder constructor; coupon rows created before this is set
     * get no click handler.
     */
    private View.OnClickListener couponClickListener;
    private View.OnClickListener headerClickListener;

    // When set, one extra footer item is appended after the products.
    private boolean showFooter = true;
    // Header id reported for the footer item.
    private final int footerId = -1008611;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are seen
     * by the next count or bind.
     */
    public ShopMenuAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setClickCallback(ItemClickListener clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setCouponClickListener(View.OnClickListener couponClickListener) {
        this.couponClickListener = couponClickListener;
    }

    public void setShopInfo(UniTakeAwayOutShopBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setHeaderClickListener(View.OnClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public List getProducts() {
        return items;
    }

    /**
     * pos must be below items.size(); the footer position has no product, so passing it goes past
     * the end of the list.
     */
    public UniTakeawayShopProdBean getProduct(int pos) {
        return (UniTakeawayShopProdBean) items.get(pos);
    }

    /**
     * The footer reports footerId, and every other row reports its category id. For example,
     * products in categories 3, 3, 7 plus the footer give ids 3, 3, 7, footerId, which produces
     * headers before rows 0 and 2.
     */
    @Override
    public long getHeaderId(int position) {
        if (showFooter && position == getItemCount() - 1) {
            return footerId;
        }
        return ((UniTakeawayShopProdBean) items.get(position)).getCategoryId();
    }

    /**
     * The footer adds one row: 3 products give 4 rows, and a null list still gives 1 row for the
     * footer alone.
     */
    @Override
    public int getItemCount() {
        if(showFooter){
            return items != null ? items.size() + 1 : 1;
        }else{
            return items == null? 0 : items.size();
        }
    }

    /**
     * The footer check must come first because the footer position equals items.size() and has no
     * bean to read.
     */
    @Override
    public int getItemViewType(int position) {
        if (showFooter && position == getItemCount() - 1) {
            return 2;
        }

        // Any product whose getCoupons is non-null is drawn as a coupon card instead of a product
        // row, whatever its other fields hold.
        if (((UniTakeawayShopProdBean) items.get(position)).getCoupons() != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.uni_takeaway_item_prod_content_head, parent, false);
            viewHolder = new CouponViewHolder(view);
        } else if(viewType == 2){
            // The footer is a plain 80dp grey TextView with no content, which leaves empty space
            // below the last product.
            TextView footerText = new TextView(context);
            footerText.setBackgroundColor(context.getResources().getColor(R.color.gray_f1));
            int height = NavigationBarUtils.dpToPx(context,80);
            footerText.setHeight(height);
            viewHolder = new FooterViewHolder(footerText);
        }else {
            View view = inflater.inflate(R.layout.uni_takeaway_shopmenu_listcontent_item, parent, false);
            viewHolder = new ProductViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Branches on the same type rule used for creation, so each cast matches the holder made for
     * that type; the footer type is not bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            CouponViewHolder couponHolder = (CouponViewHolder) holder;
            UniTakeAwayCouponsEntity couponBean = ((UniTakeawayShopProdBean) items.get(position)).getCoupons();
            if (couponBean != null) {
                // The money is formatted by NumberFormats and wrapped by
                // SpanFormatter.prefixedSpan with 15 and 25, while product prices use 10 and 15.
                couponHolder.moneyText.setText(SpanFormatter.prefixedSpan(context,
                        NumberFormats.formatDisplayPrice(couponBean.money + ""), 15, 25));

                if (!TextHelper.isEmptyOrNull(couponBean.name)) {
                    couponHolder.couponNameText.setText(couponBean.name);
                } else {
                    couponHolder.couponNameText.setText("");
                }
                couponHolder.couponNumText.setText(Html.fromHtml(
                        context.getResources().getString(R.string.takeaway_coupons_packet_num, couponBean.count + "")));

                // The row is re-enabled before the state checks because holders are recycled, and
                // a row disabled for an earlier coupon would otherwise stay disabled.
                couponHolder.rootLayout.setEnabled(true);
                // isGet 0 shows the to-get text in red; any other value shows the already-got text
                // in grey.
                if (couponBean.isGet == 0) {
                    couponHolder.couponGetButton.setText(context.getResources().getString(R.string.takeaway_coupons_to_get));
                    couponHolder.couponGetButton.setTextColor(context.getResources().getColor(R.color.red_dark));
                } else {
                    couponHolder.couponGetButton.setText(context.getResources().getString(R.string.takeaway_coupons_already_get));
                    couponHolder.couponGetButton.setTextColor(context.getResources().getColor(R.color.gray_8d));
                }
                // Overrides the texts above when the coupon is over and not taken. For example,
                // isGet 0 with isOver 1 gives the ended text and a disabled row, while isGet 1
                // with isOver 1 keeps already-got and stays enabled.
                if (couponBean.isOver == 1 && couponBean.isGet != 1) {
                    couponHolder.rootLayout.setEnabled(false);
                    couponHolder.couponGetButton.setText(context.getResources().getString(R.string.takeaway_coupons_get_end));
                    couponHolder.couponGetButton.setTextColor(context.getResources().getColor(R.color.gray_8d));
                }

            }
        } else if (viewType != 2) {
            ProductViewHolder holder_ = (ProductViewHolder) holder;
            UniTakeawayShopProdBean productBean = (UniTakeawayShopProdBean) items.get(position);
            holder_.nameText.setText(productBean.getN());
            // Reset to visible first so that a recycled row from a closed shop does not keep its
            // controls hidden.
            holder_.operateView.setVisibility(View.VISIBLE);
            if (shopInfo != null && TakeawayTimeUtils.isShopClosedNow(shopInfo)) {
                holder_.operateView.setVisibility(View.INVISIBLE);
            }
            if (!TextHelper.isNullOrEmpty(productBean.getD())) {
                holder_.descText.setText(productBean.getD());
                holder_.descText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the row keeps its layout height when there is no
                // description.
                holder_.descText.setVisibility(View.INVISIBLE);
            }
            // A General product shows a single price from getC, and both discount views are
            // hidden.
            if(productBean.getMoreFlag() == UniTakeawayProductType.General.getKind()){

                holder_.discPriceText.setVisibility(View.GONE);
                holder_.primePriceText.setVisibility(View.GONE);

                String primePrice = NumberFormats.formatDisplayPrice(String.valueOf(productBean.getC()));
                holder_.priceText.setText(SpanFormatter.prefixedSpan(context, primePrice, 10, 15));
            }else{

                Drawable discLabel = context.getDrawable(R.mipmap.takeaway_discount_label_img);
                // Bounds must be set explicitly because setCompoundDrawables draws with the
                // drawable's own bounds, and a freshly loaded drawable has empty bounds.
                discLabel.setBounds(0,0,discLabel.getMinimumWidth(),discLabel.getMinimumHeight());
                holder_.discPriceText.setCompoundDrawables(discLabel,null,null,null);

                // The main price shows the discounted getSc, and the struck-through prime price
                // below shows getC.
                String discPrice = NumberFormats.formatDisplayPrice(String.valueOf(productBean.getSc()));
                holder_.discPriceText.setVisibility(View.VISIBLE);
                holder_.priceText.setText(SpanFormatter.prefixedSpan(context, discPrice, 10, 15));

                String primePrice = NumberFormats.formatDisplayPrice(String.valueOf(productBean.getC()));
                holder_.primePriceText.setVisibility(View.VISIBLE);
                holder_.primePriceText.setText(PriceFormatter.formatPrice(primePrice));

                // VipPrice swaps the label for the VIP icon with no text. HalfPrice shows a hint,
                // clears the struck price and puts getC back in the main price. The default case
                // shows getDc with a suffix plus the getLn limit, which is dropped when getLn is
                // 9999 or more; for example, Dc 8 with Ln 5 shows both numbers, while Ln 9999
                // shows only the 8.
                switch (UniTakeawayProductType.fromKind(productBean.getMoreFlag())){
                    case VipPrice:
                        {
                            Drawable vipLabel = context.getDrawable(R.mipmap.takeaway_list_activi_vip_icon);
                            vipLabel.setBounds(0, 0, vipLabel.getMinimumWidth(), vipLabel.getMinimumHeight());
                            holder_.discPriceText.setCompoundDrawables(vipLabel, null, null, null);
                            holder_.discPriceText.setText("");
                        }
                        break;
                    case HalfPrice:
                        {
                            holder_.discPriceText.setText(context.getString(R.string.takeaway_half_price_hint));
                            holder_.primePriceText.setText("");
                            holder_.priceText.setText(SpanFormatter.prefixedSpan(context, primePrice, 10, 15));
                        }
                        break;

                    default:
                        if(productBean.getLn()>=9999){
                            holder_.discPriceText.setText( productBean.getDc()+"折");
                        }else{
                            holder_.discPriceText.setText( productBean.getDc()+"折  限"+ productBean.getLn()+"份");
                        }
                        break;
                }
            }

            // The label prefix depends on the home result's sale_cnt_flag: 1, 2, or anything else
            // including a missing home result. getS is parsed with Integer.valueOf, so a
            // non-numeric value throws NumberFormatException.
            HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
            if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 1) {
                holder_.saleCountText.setText("月销 " + ForumUtils.formatCappedAt999(Integer.valueOf(productBean.getS())));
            } else if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 2) {
                holder_.saleCountText.setText("季销 " + ForumUtils.formatCappedAt999(Integer.valueOf(productBean.getS())));
            } else {
                holder_.saleCountText.setText("销量 " + ForumUtils.formatCappedAt999(Integer.valueOf(productBean.getS())));
            }


            // Each clickable view gets both the bean as a tag and a ProductClickListener that
            // captures the bean and its position at bind time.
            holder_.addIconView.setTag(productBean);
            holder_.addIconView.setOnClickListener(new ProductClickListener(productBean, position));
            holder_.reduceIcon.setTag(productBean);
            holder_.reduceIcon.setOnClickListener(new ProductClickListener(productBean, position));
            holder_.mainView.setOnClickListener(new ProductClickListener(productBean, position));
            holder_.mainView.setTag(productBean);
            // The placeholder is set before the load so that a recycled row does not show the
            // previous product's image while the new one loads; the thumbnail URL is getP followed
            // by ".thumb.jpg".
            holder_.iconImage.setImageResource(R.mipmap.cs_pub_default_pic);
            settings.loadImageAdaptive(holder_.iconImage, productBean.getP() + ".thumb.jpg");

            // All cart views start hidden, and the branches below show only the ones that apply.
            holder_.shopcartAttrText.setVisibility(View.GONE);
            holder_.shopcartLayout.setVisibility(View.GONE);
            holder_.buyNumberText.setVisibility(View.GONE);

            holder_.shopcartAttrText.setOnClickListener(new ProductClickListener(productBean, position));
            holder_.shopcartAttrText.setTag(productBean);

            // When getO is 0, floridianText replaces the cart controls and nothing else below
            // applies.
            if (productBean.getO() == 0) {
                holder_.floridianText.setVisibility(View.VISIBLE);
                holder_.shopcartAttrText.setVisibility(View.GONE);
                holder_.reduceIcon.setVisibility(View.GONE);
                holder_.countEdit.setVisibility(View.GONE);
            } else {
                holder_.floridianText.setVisibility(View.GONE);
                // When getF is 0, the inline stepper is used: a positive cart count shows the
                // reduce icon and count field, and otherwise more than one variant replaces the
                // add icon with a text hint.
                if (productBean.getF() == 0) {
                    holder_.shopcartLayout.setVisibility(View.VISIBLE);
                    if (productBean.getShopcartCount() > 0) {
                        holder_.addImage.setVisibility(View.VISIBLE);
                        holder_.addMoreText.setText("");
                        holder_.reduceIcon.setVisibility(View.VISIBLE);
                        holder_.countEdit.setVisibility(View.VISIBLE);
                        holder_.countEdit.setText(String.valueOf(productBean.getShopcartCount()));
                    } else {
                        holder_.reduceIcon.setVisibility(View.GONE);
                        holder_.countEdit.setVisibility(View.GONE);
                        if (productBean.getMoreCount() > 1) {
                            holder_.addImage.setVisibility(View.GONE);
                            holder_.addMoreText.setText("+"
                                    + context.getString(R.string.takeaway_shop_add_many_specifications, productBean.getMoreCount()));
                        } else {
                            holder_.addMoreText.setText("");
                            holder_.addImage.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Otherwise the attribute button is shown, with a count badge only when the
                    // product is already in the cart. Its text names the number of variants when
                    // getMoreCount is above 1.
                    holder_.shopcartAttrText.setVisibility(View.VISIBLE);
                    if (productBean.getShopcartCount() > 0) {
                        holder_.buyNumberText.setVisibility(View.VISIBLE);
                        holder_.buyNumberText.setText(String.valueOf(productBean.getShopcartCount()));
                    } else {
                        holder_.buyNumberText.setVisibility(View.GONE);
                    }
                    if (productBean.getMoreCount() > 1) {
                        holder_.shopcartAttrText.setText(context.getString(R.string.takeaway_shop_add_many_specifications, productBean.getMoreCount()));
                    } else {
                        holder_.shopcartAttrText.setText(context.getString(R.string.takeaway_shop_add_specifications));
                    }
                }
            }
        }
    }

    /**
     * Footer and coupon positions get an empty title with the line hidden, and product rows show
     * the category name with its count, for example "Drinks(4)".
     */
    public void bindHeaderContent(HeaderViewHolder holder, int position) {

        // Checked before items.get because the footer position has no bean in the list.
        if (showFooter && getHeaderId(position) == footerId) {
            holder.lineView.setVisibility(View.GONE);
            holder.titleText.setText("");
        } else {
            UniTakeawayShopProdBean item = (UniTakeawayShopProdBean) items.get(position);
            if (item.getCoupons() != null) {
                holder.lineView.setVisibility(View.GONE);
                holder.titleText.setText("");
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
                holder.titleText.setText(item.getCategoryName() + "(" + item.getCount() + ")");
            }
        }
    }

    @Override
    public HeaderViewHolder onCreateViewHolder2(ViewGroup parent) {
        View view = inflater.inflate(R.layout.takeaway_shopmenu_listcontentheader_item, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * The cast requires the holder to come from onCreateViewHolder2.
     */
    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder,
                                 int position) {
        bindHeaderContent((HeaderViewHolder) holder, position);
    }

    /**
     * Inner, not static, so it can read context and couponClickListener when constructed.
     */
    private class CouponViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private TextView moneyText;
        private TextView couponNameText;
        private TextView couponNumText;
        private LinearLayout rightLayout;
        private TextView couponGetButton;

        public CouponViewHolder(View view) {
            super(view);
            couponGetButton = (TextView) view.findViewById(R.id.coupon_packet_get_btn_tv);
            rightLayout = (LinearLayout) view.findViewById(R.id.coupon_packet_right_layout);

            moneyText = (TextView) view.findViewById(R.id.coupon_money_tv);
            couponNameText = (TextView) view.findViewById(R.id.coupon_packet_name_tv);
            couponNumText = (TextView) view.findViewById(R.id.coupon_packet_num_tv);

            rootLayout = (RelativeLayout) view.findViewById(R.id.coupon_packet_root_layout);

            // Pads 10dp on the top, right and bottom, and leaves the left edge at 0.
            int padding = NavigationBarUtils.dpToPx(context, 10);
            rootLayout.setPadding(0, padding, padding, padding);

            if (couponClickListener != null) {
                rootLayout.setOnClickListener(couponClickListener);
            }
        }
    }

    /**
     * Static because it needs no adapter state; the line colour is read from SkinTheme once, so a
     * later skin change affects only headers created afterwards.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private View lineView;
        private RelativeLayout layout;

        public HeaderViewHolder(View view) {
            super(view);
            layout = (RelativeLayout) view.findViewById(R.id.takeaway_shopmenu_listcontentheader_item_layout);

            titleText = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontentheader_item_name);
            lineView = view.findViewById(R.id.takeaway_shopmenu_line_view);

            int section_header_line_color = SkinTheme.getInstance().getPrimaryColor();
            lineView.setBackgroundColor(section_header_line_color);
        }
    }

    /**
     * Holds no views because the footer is never bound.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder{

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The price strike-through, stroke and rounded backgrounds are set once here and survive
     * recycling, because binding never changes them.
     */
    private class ProductViewHolder extends RecyclerView.ViewHolder {
        private View addIconView;
        private TextView nameText;
        private TextView descText;
        private TextView saleCountText;
        private TextView priceText;
        private View mainView;
        private ImageView iconImage;
        private View reduceIcon;
        private EditText countEdit;
        private TextView discPriceText;
        private TextView primePriceText;
        private View operateView;
        private View shopcartLayout;
        private TextView shopcartAttrText;
        private LinearLayout reduceLayout;
        private LinearLayout addLayout;

        private TextView addMoreText;
        private ImageView addImage;
        private TextView buyNumberText;
        private TextView floridianText;

        public ProductViewHolder(View view) {
            super(view);
            operateView = view.findViewById(R.id.takeaway_operate_view);
            addIconView = view.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon);
            nameText = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_name);
            descText = (TextView) view.findViewById(R.id.takeaway_shopmenu_item_des);
            saleCountText = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_salecount);
            priceText = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_price);
            mainView = view.findViewById(R.id.takeaway_shopmenu_listcontent_item_main);
            iconImage = (ImageView) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_icon);
            reduceIcon = view.findViewById(R.id.takeaway_shopmenu_listcontent_item_reduceicon);
            countEdit = (EditText) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_count);
            shopcartLayout = view.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_ly);
            shopcartAttrText = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_attr);
            floridianText = (TextView) view.findViewById(R.id.takeaway_floridian_tv);
            reduceLayout = (LinearLayout) view.findViewById(R.id.takeaway_shopmenu_listcontent_reduce_layout);
            addLayout = (LinearLayout) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_layout);
            addMoreText = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_more_layout);
            addImage = (ImageView) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_iv);
            discPriceText = (TextView) view.findViewById(R.id.takeaway_disc_price_tv);
            primePriceText = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_prime_price);
            buyNumberText = (TextView) view.findViewById(R.id.tv_buy_number);

            // setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing is
            // switched back on straight after.
            primePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            primePriceText.getPaint().setAntiAlias(true);


            // The reduce control gets a transparent oval with a 0.5dp grey stroke.
            int transparent_color = context.getResources().getColor(R.color.transparent);
            int shopmenu_item_reduceicon_stroke_color = context.getResources().getColor(R.color.gray_c4);
            int strokeWidth = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5F);

            reduceLayout.setBackgroundDrawable(DrawableFactory.createOvalDrawable(transparent_color,
                    strokeWidth, shopmenu_item_reduceicon_stroke_color, 0, 0));

            // The attribute button and the add control share a fully rounded 12dp shape in the
            // skin's primary colour, and the attribute button's text is white.
            int addLayoutcolor = SkinTheme.getInstance().getPrimaryColor();
            shopcartAttrText.setTextColor(context.getResources().getColor(android.R.color.white));
            int cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 12);
            GradientDrawable drawable = DrawableFactory.createRoundDrawable(addLayoutcolor, 1, addLayoutcolor, 0,
                    0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            shopcartAttrText.setBackgroundDrawable(drawable);

            GradientDrawable addLayoutBg = DrawableFactory.createRoundDrawable(addLayoutcolor, 1, addLayoutcolor, 0,
                    0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            addLayout.setBackgroundDrawable(addLayoutBg);
        }
    }

    /**
     * The position is the one captured at bind time; if the list changes without a rebind, the
     * listener still reports the old index.
     */
    private class ProductClickListener implements View.OnClickListener {
        private UniTakeawayShopProdBean product;
        private int position;

        public ProductClickListener(UniTakeawayShopProdBean product, int position) {
            this.product = product;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The click is dropped when no callback is set, and the callback receives the live
            // items list along with the bean and position.
            if (clickCallback != null) {
                clickCallback.onItemClick(v, product, items, position);
            }
        }
    }

    /**
     * Receives the clicked view, its product, the adapter's list and the row position.
     */
    public interface ItemClickListener {
        public void onItemClick(View view, UniTakeawayShopProdBean value, List list, int pos);
    }
}
