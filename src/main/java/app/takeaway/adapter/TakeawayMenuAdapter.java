/*
 * Drives a RecyclerView that lists a shop's menu as sticky-header sections through HeaderAdapter.
 * Each TakeawayShopProdBean in items becomes a coupon row (view type 0) when getCoupons() is
 * non-null, or a product row (type 1) otherwise. While showFooter is true, one blank footer row
 * (type 2) is added after the last bean. getHeaderId groups consecutive rows by category id, and
 * onCreateViewHolder2/onBindViewHolder2 build and fill the section headers. Taps on product rows
 * reach itemListener through ProductClickListener. couponClickListener is read only when a
 * CouponViewHolder is constructed, so it must be set before coupon rows are first created.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCouponsEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

import app.decor.HeaderAdapter;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.TakeAwayScheduleUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;

import java.util.List;

/**
 * Holds every setting as a public field; the setters only store values and never call
 * notifyDataSetChanged, so rows already on screen keep their old state until they are rebound.
 */
public class TakeawayMenuAdapter extends RecyclerView.Adapter implements HeaderAdapter {
    public LayoutInflater inflater;
    /**
     * Raw list whose elements are cast to TakeawayShopProdBean on each access; a footer position
     * is never used to index it.
     */
    public List items;
    public Context context;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * When null, taps on product rows are ignored.
     */
    public ItemClickListener itemListener;
    /**
     * Read only in the CouponViewHolder constructor, so coupon rows created before it is set never
     * get a click handler.
     */
    public View.OnClickListener couponClickListener;
    /**
     * When null, product rows always show their add/remove controls.
     */
    public TakeAwayOutShopBean outShop;
    public View.OnClickListener headerClickListener;

    public TakeawayMenuAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Consecutive rows with the same category id share one sticky header. The footer gets footerId
     * so it forms its own group; e.g. 5 beans with showFooter true give a count of 6, and position
     * 5 returns footerId.
     */
    @Override
    public long getHeaderId(int position) {
        if (showFooter && position == getItemCount() - 1) {
            return footerId;
        }

        return ((TakeawayShopProdBean) items.get(position)).getCategoryId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the coupon row chosen by getItemViewType.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.takeaway_item_prod_content_head, parent, false);
            return new CouponViewHolder(view);
        } else if (viewType == 2) {
            TextView emptyView = new TextView(context);
            emptyView.setBackgroundColor(context.getResources().getColor(R.color.gray_f1));
            emptyView.setHeight(NavigationBarUtils.dpToPx(context, 80));
            return new EmptyFooterViewHolder(emptyView);
        }

        View view = inflater.inflate(R.layout.takeaway_shopmenu_listcontent_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public HeaderViewHolder onCreateViewHolder2(ViewGroup parent) {
        // Header views are requested by the sticky-header decoration through HeaderAdapter, not by
        // the normal view-type path.
        View view = inflater.inflate(R.layout.takeaway_shopmenu_listcontentheader_item,
                parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final int itemType = getItemViewType(position);
        // A coupon row exists only for a bean whose getCoupons() is non-null, since that is the
        // test getItemViewType uses.
        if (itemType == 0) {
            CouponViewHolder mHolder = (CouponViewHolder) holder;
            TakeawayShopProdBean bean = (TakeawayShopProdBean) items.get(position);
            TakeAwayCouponsEntity coupons = bean.getCoupons();
            if (coupons != null) {
                // The money is formatted with formatDisplayPrice and then passed to SpanFormatter
                // with 15 and 25; product prices use 10 and 15 instead.
                CharSequence moneyString = SpanFormatter.prefixedSpan(context,
                        NumberFormats.formatDisplayPrice(coupons.money + ""), 15, 25);
                //优惠券钱数
                mHolder.couponMoney.setText(moneyString);
                //优惠券名字
                if (!TextTimeUtils.isEmptyOrNull(coupons.name)) {
                    mHolder.couponName.setText(coupons.name);
                } else {
                    // Cleared rather than left alone because a recycled holder would otherwise
                    // keep the previous coupon's name.
                    mHolder.couponName.setText("");
                }
                mHolder.couponNum.setText(Html.fromHtml(
                        context.getResources().getString(R.string.takeaway_coupons_packet_num, coupons.count + "")));

                // Re-enabled on every bind, since the sold-out branch below may have disabled this
                // recycled view for another coupon.
                mHolder.couponRootLayout.setEnabled(true);
                // isGet 0 shows the "to get" text in red; any other value shows "already got" in
                // gray.
                if (coupons.isGet == 0) {
                    mHolder.couponGetButton.setText(context.getResources().getString(R.string.takeaway_coupons_to_get));
                    mHolder.couponGetButton.setTextColor(context.getResources().getColor(R.color.red_dark));
                } else {
                    mHolder.couponGetButton.setText(context.getResources().getString(R.string.takeaway_coupons_already_get));
                    mHolder.couponGetButton.setTextColor(context.getResources().getColor(R.color.gray_8d));
                }

                // Runs after the isGet choice and overrides it. isOver 1 with isGet 0 disables the
                // row and shows the "ended" text; isOver 1 with isGet 1 keeps "already got" and
                // stays enabled.
                if (coupons.isOver == 1 && coupons.isGet != 1) {
                    mHolder.couponRootLayout.setEnabled(false);
                    mHolder.couponGetButton.setText(context.getResources().getString(R.string.takeaway_coupons_get_end));
                    mHolder.couponGetButton.setTextColor(context.getResources().getColor(R.color.gray_8d));
                }


            }
        } else if (itemType != 2) {
            ProductViewHolder productHolder = (ProductViewHolder) holder;

            final TakeawayShopProdBean item = (TakeawayShopProdBean) items.get(position);
            productHolder.nameText.setText(item.getN());

            // 营业时间，如果不营业，不显示操作按钮
            productHolder.operateView.setVisibility(View.VISIBLE);
            // The controls are shown first and only then hidden for a closed shop, because
            // recycled holders would otherwise keep another row's visibility.
            if (outShop != null && TakeAwayScheduleUtils.isShopClosed(outShop)) {
                productHolder.operateView.setVisibility(View.INVISIBLE);
            }


            //描述和单点不送 tmust列为6不送，单点不送，否则都为可以配送
            if (TextTimeUtils.isEmptyOrNull(item.getD()) && item.getTmust() != 6) {
                productHolder.descText.setVisibility(View.INVISIBLE);
            } else {
                String dc;
                // 1.标记过单点不送商品
                if (item.getTmust() == 6) {
                    dc = "单点不送 ";
                } else {
                    dc = "";
                }
                // 2.商品描述有效
                if (!TextTimeUtils.isEmptyOrNull(item.getD())) {
                    dc = dc + item.getD();
                }
                productHolder.descText.setText(dc);
                productHolder.descText.setVisibility(View.VISIBLE);
            }

            /*添加商品标签*/
            if (item.getQ() != null && item.getQ().size() > 0) {
                productHolder.tagFlowLayout.setVisibility(View.VISIBLE);
                // The old tags are removed first, so a recycled holder does not pile up chips from
                // earlier rows.
                productHolder.tagFlowLayout.removeAllViews();

                for (int i = 0; i < item.getQ().size(); i++) {
                    TextView textView = new TextView(context);
                    // Each chip takes the strip's own layout height, and every chip except the
                    // last gets an 8dp right gap; 3 tags give gaps after the first two only.
                    FlowLayout.FlowLayoutParams layoutParams =
                            new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT,
                                    productHolder.tagFlowLayout.getLayoutParams().height);
                    if (i != item.getQ().size() - 1) {
                        layoutParams.rightMargin = NavigationBarUtils.dpToPx(context, 8);
                    }
                    // getQ() elements are cast to CharSequence, so they must be strings or other
                    // CharSequences.
                    textView.setText((CharSequence) item.getQ().get(i));
                    textView.setPadding(NavigationBarUtils.dpToPx(context, 5),
                            NavigationBarUtils.dpToPx(context, 2),
                            NavigationBarUtils.dpToPx(context, 5),
                            NavigationBarUtils.dpToPx(context, 2));
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.gray_fa_round_pressed_shape);
                    textView.setMaxLines(1);
                    textView.setTextColor(Color.parseColor("#878788"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    textView.setLayoutParams(layoutParams);
                    productHolder.tagFlowLayout.addView(textView);
                }
            } else {
                productHolder.tagFlowLayout.setVisibility(View.GONE);
            }

		/*打折商品*/
            if (item.getMoreFlag() != TakeawayProductType.General.getSortOrder()) {
                productHolder.discPriceLayout.setVisibility(View.VISIBLE);
                // setCompoundDrawables draws only within the bounds already set on the drawable,
                // so the bounds are set to its minimum size first.
                Drawable discLeft = context.getDrawable(R.mipmap.takeaway_discount_label_img1);
                discLeft.setBounds(0, 0, discLeft.getMinimumWidth(), discLeft.getMinimumHeight());
                productHolder.discPriceText.setCompoundDrawables(discLeft, null, null, null);
                // getSc() becomes the large price here, and getC() becomes the struck-through
                // original just below.
                String price = NumberFormats.formatDisplayPrice(String.valueOf(item.getSc()));
                productHolder.discPriceText.setVisibility(View.VISIBLE);
                productHolder.priceText.setText(SpanFormatter.prefixedSpan(
                        context, price, 10, 15));
                String primePrice = NumberFormats.formatDisplayPrice(String.valueOf(item.getC()));
                productHolder.primePriceText.setVisibility(View.VISIBLE);
                productHolder.primePriceText.setText(PriceFormatter.format(primePrice));
                productHolder.limitText.setVisibility(View.GONE);
                // The badge background is restored on every bind because the VipPrice case sets it
                // to null on recycled holders.
                productHolder.discPriceText.setBackground(context.getDrawable(R.drawable.shape_takeaway_dis_bg));
                switch (TakeawayProductType.fromSortOrder(item.getMoreFlag())) {
                    // Half-price items show getC() as the main price and clear the struck-through
                    // text.
                    case HalfPrice:
                        productHolder.discPriceText.setText(context.getString(R.string.takeaway_half_price_hint));
                        productHolder.primePriceText.setText("");
                        productHolder.priceText.setText(SpanFormatter.prefixedSpan(
                                context, primePrice, 10, 15));
                        break;
                    // VIP items swap the discount icon for a VIP icon and drop the badge text and
                    // background, so only the icon remains.
                    case VipPrice:
                        Drawable vipLeft = context.getDrawable(R.mipmap.takeaway_list_activi_vip_icon);
                        vipLeft.setBounds(0, 0, vipLeft.getMinimumWidth(), vipLeft.getMinimumHeight());
                        productHolder.discPriceText.setCompoundDrawables(vipLeft, null, null, null);
                        productHolder.discPriceText.setText("");
                        productHolder.discPriceText.setBackground(null);

                        break;
                    default:
                        // getLn() of 9999 or more omits the quantity limit: getDc() 8.5 with
                        // getLn() 3 gives "8.5折  限3份", while getLn() 9999 gives "8.5折".
                        if (item.getLn() >= 9999) {
                            productHolder.discPriceText.setText(item.getDc() + "折");
                        } else {
                            productHolder.discPriceText.setText(item.getDc() + "折  限" + item.getLn() + "份");
                            productHolder.limitText.setVisibility(View.GONE);
                        }
                        break;
                }

            } else { /*普通商品*/
                // INVISIBLE keeps the discount area's space, so plain rows line up with discounted
                // ones.
                productHolder.discPriceLayout.setVisibility(View.INVISIBLE);
                productHolder.discPriceText.setVisibility(View.GONE);
                productHolder.primePriceText.setVisibility(View.GONE);
                String price = NumberFormats.formatDisplayPrice(String.valueOf(item.getC()));
                productHolder.priceText.setText(SpanFormatter.prefixedSpan(
                        context, price, 10, 15));
            }
            // 销量标签：1 为月销，2 为季销，其余为销量
            HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
            if (homeResultBean != null && homeResultBean.getAbout() != null
                    && homeResultBean.getAbout().sale_cnt_flag == 1) {
                productHolder.saleCountText.setText("月销 " + ForumUtils.formatCappedAt999(Integer.valueOf(item.getS())));
            } else if (homeResultBean != null && homeResultBean.getAbout() != null
                    && homeResultBean.getAbout().sale_cnt_flag == 2) {
                productHolder.saleCountText.setText("季销 " + ForumUtils.formatCappedAt999(Integer.valueOf(item.getS())));
            } else {
                productHolder.saleCountText.setText("销量 " + ForumUtils.formatCappedAt999(Integer.valueOf(item.getS())));
            }

            // Each control carries the bean as its tag and gets a new listener holding this bind's
            // position. The clicked View is passed on, so itemListener can tell add, reduce, row
            // and spec taps apart.
            productHolder.addIcon.setTag(item);
            productHolder.addIcon.setOnClickListener(new ProductClickListener(item, position));

            productHolder.reduceIcon.setTag(item);
            productHolder.reduceIcon.setOnClickListener(new ProductClickListener(item, position));

            productHolder.mainView.setOnClickListener(new ProductClickListener(item, position));
            productHolder.mainView.setTag(item);
            // The placeholder is set before the load starts, so a recycled row never shows the
            // previous product's picture. The thumbnail URL is getP() with ".thumb.jpg" appended.
            productHolder.iconImage.setImageResource(R.mipmap.cs_pub_default_pic);
            imageLoader.loadImageAdaptive(productHolder.iconImage, item.getP() + ".thumb.jpg");
// 商品规格处理
            productHolder.shopcartAttr.setVisibility(View.GONE);
            productHolder.shopcartLayout.setVisibility(View.GONE);
            productHolder.buyNumberText.setVisibility(View.GONE);
            productHolder.shopcartAttr.setOnClickListener(new ProductClickListener(item, position));
            productHolder.shopcartAttr.setTag(item);

            productHolder.hotTagImage.setVisibility(View.GONE);
            productHolder.tagText.setVisibility(View.GONE);

            // "0" hides the tag, "1" and "2" both show "爆品", and "3" shows getTa() only when
            // getTa() is non-empty. Any other value, or "3" with an empty getTa(), leaves the tag
            // hidden by the reset above.
            if (!TextTimeUtils.isEmptyOrNull(item.getHot_tags())) {
                if (item.getHot_tags().equals("0")) {/*不显示*/
                    productHolder.hotTagImage.setVisibility(View.GONE);
                    productHolder.tagText.setVisibility(View.GONE);
                } else if (item.getHot_tags().equals("1")) {
                    productHolder.hotTagImage.setVisibility(View.GONE);
                    productHolder.tagText.setVisibility(View.VISIBLE);
                    productHolder.tagText.setText("爆品");
                } else if (item.getHot_tags().equals("2")) {/*文本*/
                    productHolder.hotTagImage.setVisibility(View.GONE);
                    productHolder.tagText.setVisibility(View.VISIBLE);
                    productHolder.tagText.setText("爆品");
                } else if (item.getHot_tags().equals("3") && !TextTimeUtils.isEmptyOrNull(item.getTa())) {/*自定义*/
                    productHolder.hotTagImage.setVisibility(View.GONE);
                    productHolder.tagText.setVisibility(View.VISIBLE);
                    productHolder.tagText.setText(item.getTa());
                }
            }

            // getO() other than 1 shows the not-for-sale text and hides the cart controls;
            // shopcartLayout is already hidden by the reset above.
            if (item.getO() != 1) {// 站点不可售
                productHolder.floridianText.setVisibility(View.VISIBLE);
                productHolder.shopcartAttr.setVisibility(View.GONE);
                productHolder.reduceIcon.setVisibility(View.GONE);
                productHolder.countEdit.setVisibility(View.GONE);
            } else { //站点可售
                productHolder.floridianText.setVisibility(View.GONE);
                // A non-zero getF() shows the spec button instead of the +/- controls, with a
                // count badge only when the cart holds some; getMoreCount() above 1 uses the text
                // that includes that count.
                if (item.getF() != 0) {// 有规格的商品
                    productHolder.shopcartAttr.setVisibility(View.VISIBLE);
                    if (item.getShopcartCount() > 0) {
                        productHolder.buyNumberText.setVisibility(View.VISIBLE);
                        productHolder.buyNumberText.setText(String.valueOf(item.getShopcartCount()));
                    } else {
                        productHolder.buyNumberText.setVisibility(View.GONE);
                    }
                    if (item.getMoreCount() > 1) {
                        productHolder.shopcartAttr.setText(context.getString(R.string.takeaway_shop_add_many_specifications, item.getMoreCount()));
                    } else {
                        productHolder.shopcartAttr.setText(context.getString(R.string.takeaway_shop_add_specifications));
                    }

                } else {// 没有规格的商品
                    // Without specs, a cart count above 0 shows minus, count and plus. At 0 it
                    // shows either "+" plus the multi-spec text (when getMoreCount() is above 1)
                    // or the bare plus icon.
                    productHolder.shopcartLayout.setVisibility(View.VISIBLE);
                    if (item.getShopcartCount() > 0) {
                        productHolder.addImage.setVisibility(View.VISIBLE);
                        productHolder.addMoreText.setText("");
                        productHolder.reduceIcon.setVisibility(View.VISIBLE);
                        productHolder.countEdit.setVisibility(View.VISIBLE);
                        productHolder.countEdit.setText(String.valueOf(item.getShopcartCount()));
                    } else {
                        productHolder.reduceIcon.setVisibility(View.GONE);
                        productHolder.countEdit.setVisibility(View.GONE);

                        if (item.getMoreCount() > 1) {
                            productHolder.addImage.setVisibility(View.GONE);
                            productHolder.addMoreText.setText("+" + context.getString(R.string.takeaway_shop_add_many_specifications, item.getMoreCount()));
                        } else {
                            // 显示加号按钮
                            productHolder.addMoreText.setText("");
                            productHolder.addImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Controls both the extra footer row and the footerId header group; default is on.
     */
    public boolean showFooter = true;
    /**
     * Sentinel header id for the footer group. It must differ from every category id, or
     * bindHeader would blank that category's header.
     */
    public int footerId = -1008611;

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        bindHeader((HeaderViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // For 5 beans this gives 6 with the footer and 5 without; a null list gives 1 or 0.
        return showFooter ? (items != null ? items.size() + 1 : 1) : (items == null ? 0 : items.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, because that position has no bean in items.
        if (showFooter && position == getItemCount() - 1) {
            return 2;
        }

        TakeawayShopProdBean item = (TakeawayShopProdBean) items.get(position);
        TakeAwayCouponsEntity bean = item.getCoupons();
        if (bean != null) {
            return 0;
        } else {
            return 1;
        }

    }

    /**
     * Returns the adapter's own list, so changes made through it show up only after the caller
     * notifies the adapter.
     */
    public List getItems() {
        return items;
    }

    /**
     * Valid only for bean positions, not the footer position.
     */
    public TakeawayShopProdBean getItem(int position) {
        return ((TakeawayShopProdBean) items.get(position));
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setCouponClickListener(View.OnClickListener couponClickListener) {
        this.couponClickListener = couponClickListener;
    }

    public void setOutShop(TakeAwayOutShopBean outShop) {
        this.outShop = outShop;
    }

    /**
     * The divider is tinted with the skin's primary colour once, when the holder is created, so a
     * theme change reaches only headers created afterwards.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public View lineView;
        public TextView nameText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView
                    .findViewById(R.id.takeaway_shopmenu_listcontentheader_item_layout);
            nameText = (TextView) itemView
                    .findViewById(R.id.takeaway_shopmenu_listcontentheader_item_name);
            lineView = itemView.findViewById(R.id.takeaway_shopmenu_line_view);

            // 分割线使用主题色
            int themeColor = SkinTheme.getInstance().getPrimaryColor();
            lineView.setBackgroundColor(themeColor);
        }
    }

    /**
     * Has no bound content; it only reserves space at the end of the list.
     */
    public class EmptyFooterViewHolder extends RecyclerView.ViewHolder {

        public EmptyFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner class so it can read the adapter's context and couponClickListener. The root gets 10dp
     * padding on top, right and bottom, and none on the left.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout couponRootLayout;
        public TextView couponGetButton, couponName, couponMoney, couponNum;
        public LinearLayout couponRightLayout;

        public CouponViewHolder(View itemView) {
            super(itemView);
            couponGetButton = (TextView) itemView.findViewById(R.id.coupon_packet_get_btn_tv);
            couponRightLayout = (LinearLayout) itemView.findViewById(R.id.coupon_packet_right_layout);
            couponMoney = (TextView) itemView.findViewById(R.id.coupon_money_tv);
            couponName = (TextView) itemView.findViewById(R.id.coupon_packet_name_tv);
            couponNum = (TextView) itemView.findViewById(R.id.coupon_packet_num_tv);
            couponRootLayout = (RelativeLayout) itemView.findViewById(R.id.coupon_packet_root_layout);
            int padding = NavigationBarUtils.dpToPx(context, 10);
            couponRootLayout.setPadding(0, padding, padding, padding);
            if (couponClickListener != null) {
                couponRootLayout.setOnClickListener(couponClickListener);
            }
        }
    }

    /**
     * Looks up every product-row view once and styles the strike-through price and the +/- button
     * backgrounds; per-item content is set later in onBindViewHolder.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public View mainView;
        public View addIcon;
        public ImageView iconImage;
        public TextView nameText, descText, priceText, saleCountText;
        public TextView limitText;
        public View reduceIcon;
        public EditText countEdit;
        public View shopcartLayout;
        public TextView shopcartAttr;
        public LinearLayout reduceLayout;
        public LinearLayout addLayout;
        public TextView addMoreText;
        public ImageView addImage;
        public TextView floridianText;
        public TextView discPriceText;
        public TextView primePriceText;
        public View operateView;
        public ImageView hotTagImage;//热卖标签图标
        public TextView buyNumberText;//购买数量
        public LinearLayout discPriceLayout;
        public TextView tagText;//自定义标签
        public SingleLineFlowLayout tagFlowLayout;//商品标签

        public ProductViewHolder(View itemView) {
            super(itemView);
            // 营业时间，如果不营业，不显示操作按钮
            operateView = itemView.findViewById(R.id.takeaway_operate_view);
            addIcon = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon);
            nameText = (TextView) itemView
                    .findViewById(R.id.takeaway_shopmenu_listcontent_item_name);
            descText = (TextView) itemView.findViewById(R.id.takeaway_shopmenu_item_des);
            saleCountText = (TextView) itemView
                    .findViewById(R.id.takeaway_shopmenu_listcontent_item_salecount);
            priceText = (TextView) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_price);
            mainView = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_main);
            iconImage = (ImageView) itemView
                    .findViewById(R.id.takeaway_shopmenu_listcontent_item_icon);
            reduceIcon = itemView
                    .findViewById(R.id.takeaway_shopmenu_listcontent_item_reduceicon);
            countEdit = (EditText) itemView
                    .findViewById(R.id.takeaway_shopmenu_listcontent_item_count);
            shopcartLayout = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_ly);
            shopcartAttr = (TextView) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_attr);

            //站点不可售商品
            floridianText = (TextView) itemView.findViewById(R.id.takeaway_floridian_tv);

            reduceLayout = (LinearLayout) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_reduce_layout);
            addLayout = (LinearLayout) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_add_layout);
            addMoreText = (TextView) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_add_more_layout);
            addImage = (ImageView) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_add_iv);
            //外卖打折商品
            discPriceText = (TextView) itemView.findViewById(R.id.takeaway_disc_price_tv);
            primePriceText = (TextView) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_prime_price);
            buyNumberText = (TextView) itemView.findViewById(R.id.tv_buy_number);
            hotTagImage = (ImageView) itemView.findViewById(R.id.iv_hot_tag);
            tagText = (TextView) itemView.findViewById(R.id.tv_tag);
            limitText = (TextView) itemView.findViewById(R.id.limit_tv);
            discPriceLayout = (LinearLayout) itemView.findViewById(R.id.takeaway_disc_price_ll);

            //商品标签
            tagFlowLayout = (SingleLineFlowLayout) itemView.findViewById(R.id.flowlayout_tag);


            // 原价加中划线
            primePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
            primePriceText.getPaint().setAntiAlias(true);// 抗锯齿
            // 按主题色设置加减按钮背景
            int reducebackcolor = context.getResources().getColor(R.color.transparent);
            int reduceStrokecolor = context.getResources().getColor(R.color.gray_c4);
            int reducestrokewidth = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);

            reduceLayout.setBackgroundDrawable(DrawableFactory.createOvalDrawable(reducebackcolor,
                    reducestrokewidth, reduceStrokecolor, 0, 0));

            // The add and spec buttons use the skin's primary colour with 12dp corners, and the
            // spec text is white. The stroke width of 1 is passed as is, without dp conversion.
            int backcolor = SkinTheme.getInstance().getPrimaryColor();
            int textcolor = backcolor;
            int addtextcolor = context.getResources().getColor(android.R.color.white);
            int strokecolor = backcolor;
            int strokewidth = 1;

            shopcartAttr.setTextColor(addtextcolor);
            float cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 12f);
            GradientDrawable addShoppingBackground = DrawableFactory.createRoundDrawable(textcolor, strokewidth, strokecolor,
                    0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            shopcartAttr.setBackgroundDrawable(addShoppingBackground);


            GradientDrawable addShoppingBackground2 = DrawableFactory.createRoundDrawable(backcolor, strokewidth, strokecolor,
                    0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            addLayout.setBackgroundDrawable(addShoppingBackground2);

        }
    }

    /**
     * Holds the bean and the position from bind time. On a tap it hands both to itemListener along
     * with the adapter's current items list.
     */
    public class ProductClickListener implements View.OnClickListener {
        public TakeawayShopProdBean product;
        public int position;

        public ProductClickListener(TakeawayShopProdBean product, int pos) {
            this.product = product;
            position = pos;
        }

        @Override
        public void onClick(View view) {
            if (itemListener != null) {
                itemListener.onItemClick(view, product, items, position);
            }
        }
    }

    /**
     * Receives the tapped view, its bean, the whole list and the bound position.
     */
    public interface ItemClickListener {
        public void onItemClick(View v, TakeawayShopProdBean bean, List items, int pos);
    }

    /**
     * The footer group and coupon rows get a blank header with the divider hidden. Category rows
     * show getCategoryName() followed by getCount() in parentheses; for example, "Drinks" with 4
     * gives "Drinks(4)".
     */
    public void bindHeader(HeaderViewHolder viewHolder, int position) {
        if (showFooter && getHeaderId(position) == footerId) {
            viewHolder.lineView.setVisibility(View.GONE);
            viewHolder.nameText.setText("");
        } else {
            TakeawayShopProdBean item = (TakeawayShopProdBean) items.get(position);
            TakeAwayCouponsEntity bean = item.getCoupons();
            if (bean != null) {
                viewHolder.lineView.setVisibility(View.GONE);
                viewHolder.nameText.setText("");
            } else {
                viewHolder.lineView.setVisibility(View.VISIBLE);
                String title = item.getCategoryName() + "(" + item.getCount() + ")";
                viewHolder.nameText.setText(title);
            }
        }
    }

    /**
     * Only stores the listener.
     */
    public void setHeaderClickListener(View.OnClickListener listener) {
        headerClickListener = listener;
    }

}
