/*
 * Binds a shopping cart into a two-level expandable list: each group row is an EbShopCartBean shop
 * and each child row is one EbShopCartDetailBean item from that shop's cart list. getGroupView and
 * getChildView recycle rows through holder objects kept in view tags, derive on-sale, sold-out and
 * off-shelf states from stock, status and buy-type bits, and change check flags on the beans while
 * binding. Check-box clicks update the beans, recompute the shop's all-checked flag, call
 * notifyDataSetChanged and then report to a listener; the plus and minus buttons validate the new
 * count and pass it to ChildUpdateListener without changing the bean. setMode switches between
 * mode 1 and edit mode 2 and rewrites check state, and setListeners must run before any check or
 * quantity click because those listeners are called without null checks.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.EbCouponUtils;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopCartBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopCartDetailBean;

import java.util.List;

import app.binding.CartItemBinding;
import app.binding.ShopParentItemBinding;
import app.image2.ImageLoader;
import app.util.AppToast;
import app.util.ForumUtils;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * Groups come from the carts list by position, children from each group's getCartlist(), and the
 * adapter writes check and oversell flags straight back into those beans.
 */
public class ShopCartAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Holds the caller's list by reference and casts each element to EbShopCartBean, so changes
     * the caller makes to the list show after the next notifyDataSetChanged.
     */
    private List carts;
    private GroupCheckListener groupCheckListener;
    private ChildCheckListener childCheckListener;
    private ChildUpdateListener childUpdateListener;
    private CartNumberListener cartNumberListener;
    private ChildItemListener childItemListener;
    /**
     * Receives taps on the shop name, while groupCheckListener receives taps on the shop check
     * box; both use the same interface.
     */
    private GroupCheckListener groupClickListener;
    private CouponListener couponListener;
    private ActionListener actionListener;
    /**
     * When true, the last child of the last group also shows the showOtherText row, whose click
     * goes to actionListener.
     */
    private boolean hasFooter;

    /**
     * Mode 1 is the state in which unbuyable items are forced unchecked and cannot be selected; in
     * edit mode those limits are lifted.
     */
    private int mode;//2为编辑模式

    /**
     * These tag drawables are loaded once by initDrawables and shared by every title TextView, so
     * rows don't reload resources on each bind.
     */
    private Drawable groupFlag;
    private Drawable hotelFlag;
    private Drawable spikeFlag;
    private Drawable pinFlag;
    private Drawable jifFlag;
    private Drawable shareFlag;
    private Drawable superFlag;
    private Drawable firstBuyIcon;
    private Drawable commodityIcon;

    /**
     * Loads the tag drawables at once, so every flag field is set before the first row is bound.
     */
    public ShopCartAdapter(Context context, List list) {
        this.context = context;
        this.carts = list;
        this.inflater = LayoutInflater.from(context);

        initDrawables();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Casts the group to EbShopCartBean and indexes its cart list, so the group's cart list
        // must not be null when a child is requested.
        return ((EbShopCartBean) carts.get(groupPosition)).getCartlist().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // The bean is read before the view is set up, because the click listeners below capture it
        // as final.
        final EbShopCartDetailBean detail = ((EbShopCartBean) carts.get(groupPosition)).getCartlist().get(childPosition);
        // A recycled row keeps its holder in the view tag, so each branch below must reset every
        // view it might have changed for an earlier item.
        if (convertView == null) {
            CartItemBinding itemBinding = CartItemBinding.inflate(inflater);
            childViewHolder = new ChildViewHolder(itemBinding);
            convertView = itemBinding.getRoot();
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Footer text and bottom line are hidden first and shown again only for the last child of
        // the last group.
        childViewHolder.views.showOtherText.setVisibility(View.GONE);
        childViewHolder.views.bottomLine.setVisibility(View.GONE);
        // The per-shop total appears only under a shop's last item; for items of 2 and 3 pieces
        // the loop below sums to 5 and shows "共计5件商品".
        if (isLastChild) {
            if (groupPosition == carts.size() - 1) {
                childViewHolder.views.bottomLine.setVisibility(View.VISIBLE);
            }
            // The footer click listener is set again on every bind, so it always reaches the
            // current actionListener.
            if (hasFooter && groupPosition == carts.size() - 1) {
                childViewHolder.views.showOtherText.setVisibility(View.VISIBLE);
                childViewHolder.views.showOtherText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            actionListener.onAction();
                        }
                    }
                });
            }

            childViewHolder.views.shopNumber.setVisibility(View.VISIBLE);
            EbShopCartBean ebShopCartBean = (EbShopCartBean) carts.get(groupPosition);
            int number = 0;
            for (EbShopCartDetailBean bean : ((EbShopCartBean) carts.get(groupPosition)).getCartlist()) {
                number = number + bean.getGoods_number();
            }
            childViewHolder.views.shopNumber.setText("共计" + number + "件商品");
            // The total is greyed when the shop was flagged oversell, which getGroupView sets when
            // none of its items is on sale.
            if (ebShopCartBean.isOversell()) {
                ebShopCartBean.setOversell(true);
                childViewHolder.views.shopNumber.setTextColor(context.getColor(R.color.base_txt_three_color));
            } else {
                childViewHolder.views.shopNumber.setTextColor(context.getColor(R.color.base_txt_one_color));
            }
        } else {
            childViewHolder.views.shopNumber.setVisibility(View.GONE);
        }

        // 初始化显示
        childViewHolder.views.cartNumberAlt.setVisibility(View.GONE);
        // 根据状态设置价格可见性
        if (detail.editMode) {
            // In edit mode price and status stay INVISIBLE, not GONE, so they keep their space and
            // the row height matches normal rows.
            childViewHolder.views.amountLayout.setVisibility(View.INVISIBLE);
            childViewHolder.views.statusText.setVisibility(View.INVISIBLE);
        } else if (detail.getGoods_status() == 1 && !isSoldOut(detail.getOnhand()) && canPurchase(detail)) {
            // 在售状态
            if (detail.getLimit_num() == 1 && (detail.getBuy_type() & 0x80) != 128) {
                // 仅限购一件
                childViewHolder.views.cartNumberAlt.setVisibility(View.VISIBLE);
                // This branch runs for a limit of one piece on items without bit 0x80; the
                // alternate count view replaces the quantity controls.
                childViewHolder.views.amountLayout.setVisibility(View.GONE);
                childViewHolder.views.statusText.setVisibility(View.GONE);
            } else {
                // 正常购买
                childViewHolder.views.amountLayout.setVisibility(View.VISIBLE);
                childViewHolder.views.statusText.setVisibility(View.GONE);
            }
            // Only the on-sale branch resets the title to the normal colour, which undoes the grey
            // a recycled row may carry.
            childViewHolder.views.cartTitle.setTextColor(context.getColor(R.color.base_txt_one_color));
        } else if (detail.getGoods_status() == 5 || isSoldOut(detail.getOnhand()) || !canPurchase(detail)) { // 状态为5、售罄或不能购买
            childViewHolder.views.amountLayout.setVisibility(View.GONE);
            childViewHolder.views.statusText.setVisibility(View.VISIBLE);
            childViewHolder.views.statusText.setText("已售罄");
            childViewHolder.views.cartTitle.setTextColor(context.getColor(R.color.base_txt_three_color));
        } else {
            childViewHolder.views.amountLayout.setVisibility(View.GONE);
            childViewHolder.views.statusText.setVisibility(View.VISIBLE);
            childViewHolder.views.statusText.setText("已下架");
            childViewHolder.views.cartTitle.setTextColor(context.getColor(R.color.base_txt_three_color));
        }
        // 设置标签
        applyGoodsTag(0, detail.getBuy_type(), detail.getGoods_name(), childViewHolder.views.cartTitle);
        // Joins the two attribute names with "; ", so "Red" and "XL" give "Red; XL"; the second
        // name is shown only when the first exists.
        StringBuffer propertyStr = new StringBuffer();
        EbElviZoEntity goods_attr = detail.getGoods_attr();
        if (goods_attr!=null && !TextTimeUtils.isEmptyOrNull(goods_attr.getOneName())) {
            propertyStr.append(goods_attr.getOneName());
            if (!TextTimeUtils.isEmptyOrNull(goods_attr.getTwoName())) {
                propertyStr.append("; ");
                propertyStr.append(goods_attr.getTwoName());
            }
        }
        // A blank attribute line is cleared and made INVISIBLE, not GONE, so rows without
        // attributes keep the same layout height.
        if (!TextTimeUtils.isBlank(propertyStr)) {
            childViewHolder.views.cartGoodAttr.setText(propertyStr);
            childViewHolder.views.cartGoodAttr.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.views.cartGoodAttr.setText("");
            childViewHolder.views.cartGoodAttr.setVisibility(View.INVISIBLE);
        }
        // 设置价格

        childViewHolder.views.cartPrice.setText(PriceFormatter.getCurrencySymbol() + EbCouponUtils.clearZerosAfterDecimal(String.valueOf(detail.getAllPrice())));

        // The earlier price is shown struck through only when it differs from the current total.
        if (detail.getAllPricePre() != detail.getAllPrice()) {
            childViewHolder.views.prePrice.setText(PriceFormatter.getCurrencySymbol() + EbCouponUtils.clearZerosAfterDecimal(String.valueOf(detail.getAllPricePre())));
            //中线
            childViewHolder.views.prePrice.setPaintFlags(childViewHolder.views.prePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            childViewHolder.views.prePrice.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.views.prePrice.setVisibility(View.GONE);
        }
        // Bit 0x80 marks tiered pricing: the first limit_num pieces cost goods_price and later
        // pieces real_price.
        if ((detail.getBuy_type() & 0x80) == 128) {
            // With limit_num 2, goods_price 9.9 and real_price 19.9 the text becomes
            // "首2件<symbol>9.9/件，第3件起<symbol>19.9/件"; with limit_num 1 the number after 首 is
            // dropped.
            String priceRule = "首";
            if (detail.getLimit_num()>1) {
                priceRule = priceRule+detail.getLimit_num();
            }
            priceRule = priceRule + "件"+ PriceFormatter.getCurrencySymbol() +  EbCouponUtils.clearZerosAfterDecimal(String.valueOf(detail.getGoods_price())) + "/件，";
            priceRule = priceRule + "第"+(detail.getLimit_num()+1)+"件起";
            priceRule = priceRule + PriceFormatter.getCurrencySymbol() +  EbCouponUtils.clearZerosAfterDecimal(String.valueOf(detail.getReal_price())) + "/件";
            childViewHolder.views.priceTip.setText(priceRule);
        }

        // Loads the product picture through the shared ImageLoader instance into the recycled
        // image view.
        imageLoader.loadImageAdaptive(childViewHolder.views.iconImage, detail.getPicture());
        // Outside edit mode in mode 1, an item that is sold out, not status 1, or rejected by
        // canPurchase is unchecked in the bean itself, not only on screen.
        if(!detail.editMode && mode == 1 && (isSoldOut(detail.getOnhand()) || detail.getGoods_status() != 1 || !canPurchase(detail))){
            detail.setCheck(false);
            childViewHolder.views.checkBox.setChecked(false);
        }else{
            childViewHolder.views.checkBox.setChecked(detail.isCheck());
        }
        // The whole check area takes the click, so the check box shows state while this listener
        // owns the toggling.
        childViewHolder.views.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same condition as the binding above, so a box that binding forced off
                // cannot be turned back on by a tap.
                if (!detail.editMode && mode == 1
                        && (isSoldOut(detail.getOnhand())
                        || detail.getGoods_status() != 1
                        || !canPurchase(detail)))//售罄、已下架或不可购买时不能选中
                {
                    return;
                }
                // The item's flag is flipped first, and the shop's all-checked flag is then
                // rebuilt from all of its items.
                detail.setCheck(!detail.isCheck());
                EbShopCartBean bean = (EbShopCartBean) carts.get(groupPosition);
                List<EbShopCartDetailBean> cartlist = bean.getCartlist();
                // Starts true and is cleared by the first unchecked item that counts; an empty or
                // null cart list leaves the shop checked.
                boolean isAllCheck = true;
                if (cartlist != null) {
                    for (EbShopCartDetailBean bean1 : cartlist
                    ) {
                        // In mode 1 an unchecked item counts against all-checked only when it has
                        // stock and canPurchase accepts it, so unbuyable items never block the
                        // shop box.
                        if (mode == 1) {
                            //售罄或不可购买的商品不参与全选判断
                            if (!bean1.isCheck()
                                    && !isSoldOut(bean1.getOnhand())
                                    && canPurchase(bean1)) {
                                isAllCheck = false;
                                break;
                            }
                        } else {
                            if (!bean1.isCheck()) {
                                isAllCheck = false;
                                break;
                            }
                        }
                    }
                }
                // The shop flag is written before the redraw so the group row shows the new state.
                bean.setCheck(isAllCheck);
                ShopCartAdapter.this.notifyDataSetChanged();
                // Called after the redraw, so the listener already sees both updated flags; it has
                // no null check.
                childCheckListener.childCheck(bean, detail);
            }
        });
        childViewHolder.views.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childItemListener != null) {
                    childItemListener.onChildItemListener((EbShopCartBean) carts.get(groupPosition), detail);
                }
            }
        });
        childViewHolder.views.cartTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childItemListener != null) {
                    childItemListener.onChildItemListener((EbShopCartBean) carts.get(groupPosition), detail);
                }
            }
        });
        childViewHolder.views.cartGoodAttr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childItemListener != null) {
                    childItemListener.onChildItemListener((EbShopCartBean) carts.get(groupPosition), detail);
                }
            }
        });
        // The count view carries the bound item in its tag, and its listener reads the tag, so a
        // recycled row always reports the item it currently shows.
        childViewHolder.views.cartNumber.setTag(detail);
        childViewHolder.views.cartNumber.setText("" + detail.getGoods_number());
        childViewHolder.views.cartNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EbShopCartDetailBean goods = (EbShopCartDetailBean) v.getTag();
                cartNumberListener.cartNumber(goods);
            }
        });

        // Plus and minus keep the count view in their tags so they can give it focus after a
        // change.
        childViewHolder.views.cartNumberAdd.setTag(R.id.selected_view, childViewHolder.views.cartNumber);
        childViewHolder.views.cartNumberAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView selected_view = (TextView) v.getTag(R.id.selected_view);

                // Holds the count the validator returns for one more piece; the choice of
                // validator follows the buy-type bits.
                int minQuantity = 0;
                // Bit 8 is tested before 0x80, so an item with both bits goes through
                // validateQuantity; items with neither are clamped by clampQuantityTo200.
                if ((detail.getBuy_type() & 8) == 8) {
                    minQuantity = ForumUtils.validateQuantity(context, detail.getGoods_number() + 1, detail.getOnhand(), detail.getLimit_num(), detail.getBuy_num(), detail.getLa(), detail.getBa(), detail.getLo(), detail.getBo());
                } else if ((detail.getBuy_type() & 0x80) == 128) {
                    minQuantity = ForumUtils.validatePurchaseQuantity(context, detail.getGoods_number() + 1, detail.getOnhand() + detail.getAo(), detail.getAo(), detail.getLimit_num(), detail.getBuy_num(), detail.getLa(), detail.getBa(), detail.getLo(), detail.getDeposit_price(), 31);
                } else {
                    minQuantity = ForumUtils.clampQuantityTo200(context, detail.getGoods_number() + 1, detail.getOnhand(), detail.getLimit_num());
                }

                // The update is sent only when the validator returns exactly the requested count;
                // with 3 pieces the request is 4, and any other result leaves the count unchanged.
                if (minQuantity == detail.getGoods_number() + 1)
                    childUpdateListener.childUpdate(detail, minQuantity);
                selected_view.requestFocus();
            }
        });

        // The minus button shows its disabled image at 1 piece or fewer, matching the early return
        // in its listener.
        if (detail.getGoods_number() <= 1) {
            childViewHolder.views.cartNumberSub.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_no_subtraction));
        } else {
            childViewHolder.views.cartNumberSub.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_subtraction));
        }

        childViewHolder.views.cartNumberSub.setTag(R.id.selected_view, childViewHolder.views.cartNumber);
        childViewHolder.views.cartNumberSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView selected_view = (TextView) v.getTag(R.id.selected_view);
                // Stops at one piece, so the count never goes below 1 through this button.
                if (detail.getGoods_number() <= 1) {
                    return;
                }
                // For tiered items the count cannot go below deposit_price; when they are equal a
                // short toast shows that minimum and nothing is sent.
                if ((detail.getBuy_type() & 0x80) == 128 && detail.getDeposit_price() == detail.getGoods_number()) {
                    AppToast.showShort(context, "当前特价商品必须" + detail.getDeposit_price() + "件起购");
                    return;
                }
                // Only asks the listener for the new count; the bean and the text change after the
                // listener updates data and refreshes the list.
                childUpdateListener.childUpdate(detail, detail.getGoods_number() - 1);
                selected_view.requestFocus();
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null cart list counts as zero children instead of failing.
        return ((EbShopCartBean) carts.get(groupPosition)).getCartlist() == null ? 0 : ((EbShopCartBean) carts.get(groupPosition)).getCartlist().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return carts.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return carts.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // The shop bean is read before inflation so the listeners below can get it from view tags.
        EbShopCartBean bean = (EbShopCartBean) carts.get(groupPosition);
        if (convertView == null) {
            ShopParentItemBinding carItemBinding = ShopParentItemBinding.inflate(inflater);
            groupViewHolder = new GroupViewHolder(carItemBinding);
            convertView = carItemBinding.getRoot();
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The right-hand area appears when the shop offers coupons or a first-purchase discount,
        // and is hidden when it has neither.
        if (bean.getIs_coupon() == 1 || bean.getFirst_buy() > 0) {
            groupViewHolder.views.rightLl.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.views.rightLl.setVisibility(View.GONE);
        }
        if (bean.getIs_coupon() == 1) {
            groupViewHolder.views.tvGetCoupon.setVisibility(View.VISIBLE);
            groupViewHolder.views.tvGetCoupon.setOnClickListener(new CouponClickListener(bean.getShopId()));
        } else {
            groupViewHolder.views.tvGetCoupon.setVisibility(View.GONE);
        }
        if (bean.getFirst_buy() > 0) {
            groupViewHolder.views.tvFirstBuy.setVisibility(View.VISIBLE);
            // A new drawable is fetched per bind and its bounds are set at once, because
            // setCompoundDrawables draws with the drawable's current bounds.
            Drawable firstBuy = context.getDrawable(R.mipmap.ecom_cart_discount_ic);

            firstBuy.setBounds(0, 0, firstBuy.getIntrinsicWidth(), firstBuy.getIntrinsicHeight());
            //高亮
            if (bean.getFirst_buy_real() > 0) {
                // The discount icon is tinted red when first_buy_real is positive and black
                // otherwise; SRC_IN keeps the icon's shape and replaces its colour.
                DrawableCompat.setTint(firstBuy, Color.RED);
                DrawableCompat.setTintMode(firstBuy, PorterDuff.Mode.SRC_IN);
            } else {
                DrawableCompat.setTint(firstBuy, Color.BLACK);
                DrawableCompat.setTintMode(firstBuy, PorterDuff.Mode.SRC_IN);
            }
            groupViewHolder.views.tvFirstBuy.setCompoundDrawables(firstBuy, null, null, null);

            // Builds "立减<amount>元" from first_buy with trailing decimal zeros removed.
            String firstBuyText = "立减" + EbCouponUtils.clearZerosAfterDecimal(String.valueOf(bean.getFirst_buy())) + "元";

            SpannableString spannableString = new SpannableString(firstBuyText);
            // The span runs from index 2 to length minus 1, covering just the amount: for "立减5元"
            // (length 4) it colours only the "5".
            spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.red)), 2, firstBuyText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            groupViewHolder.views.tvFirstBuy.setText(spannableString);
            groupViewHolder.views.tvFirstBuy.setOnClickListener(new CouponClickListener(bean.getShopId()));
        } else {
            groupViewHolder.views.tvFirstBuy.setVisibility(View.GONE);
        }

        // Shop id "0" shows the app's own title resource instead of a shop name.
        if ("0".equals(bean.getShopId())) {
            groupViewHolder.views.cartShopTv.setText(context.getString(R.string.optimization_main_title));
        } else {
            groupViewHolder.views.cartShopTv.setText(bean.getShopName());
        }
        if (bean.getIsClose() == 1) {
            groupViewHolder.views.closeShopTv.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.views.closeShopTv.setVisibility(View.GONE);
        }
        // Starts true and becomes false once any item is in stock, has status 1 and passes
        // canPurchase; an empty list leaves it true.
        boolean isOversell = true;
        List<EbShopCartDetailBean> cartlist = bean.getCartlist();
        for (int i = 0; i < cartlist.size(); i++) {
            if (!isSoldOut(cartlist.get(i).getOnhand()) && cartlist.get(i).getGoods_status() == 1 && canPurchase(cartlist.get(i))) {
                isOversell = false;
            }
        }

        // This sets the bean's flag only to true, and it greys the shop name and coupon text and
        // disables the coupon click.
        if (isOversell) {
            bean.setOversell(true);
            groupViewHolder.views.cartShopTv.setTextColor(context.getColor(R.color.base_txt_three_color));
            groupViewHolder.views.tvGetCoupon.setTextColor(context.getColor(R.color.base_txt_three_color));
            Drawable drawable = context.getDrawable(R.mipmap.ic_get_coupon_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            groupViewHolder.views.tvGetCoupon.setCompoundDrawables(drawable, null, null, null);
            groupViewHolder.views.tvGetCoupon.setClickable(false);

        } else {
            groupViewHolder.views.cartShopTv.setTextColor(context.getColor(R.color.base_txt_one_color));
            groupViewHolder.views.tvGetCoupon.setTextColor(context.getColor(R.color.base_txt_one_color));
            Drawable drawable = context.getDrawable(R.mipmap.ic_get_coupon_black);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            groupViewHolder.views.tvGetCoupon.setCompoundDrawables(drawable, null, null, null);
            groupViewHolder.views.tvGetCoupon.setClickable(true);
        }
        // In mode 1 a shop flagged oversell is unchecked in the bean as well as on screen,
        // matching the child rule.
        if(mode == 1 && bean.isOversell()){
            bean.setCheck(false);
            groupViewHolder.views.checkBox.setChecked(false);
        }else{
            groupViewHolder.views.checkBox.setChecked(bean.isCheck());
        }
        // The bean rides in the view tag under R.id.selected_item so the shared listener acts on
        // the shop now bound to this row.
        groupViewHolder.views.cartShopTv.setTag(R.id.selected_item, bean);
        groupViewHolder.views.cartShopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupClickListener != null) {
                    EbShopCartBean goods = (EbShopCartBean) v.getTag(R.id.selected_item);
                    groupClickListener.gourpCheck(goods);
                }
            }
        });

        groupViewHolder.views.checkLayout.setTag(R.id.selected_item, bean);
        groupViewHolder.views.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EbShopCartBean shopBean = (EbShopCartBean) v.getTag(R.id.selected_item);
                // Taps are ignored for oversell shops in mode 1, so a box the binding forced off
                // cannot be turned on.
                if (mode == 1 && shopBean.isOversell()) {
                    return;
                }
                // The shop flag is flipped first and then copied down to the children chosen
                // below.
                shopBean.setCheck(!shopBean.isCheck());
                List<EbShopCartDetailBean> cartlist = shopBean.getCartlist();
                if (cartlist != null) {
                    for (EbShopCartDetailBean bean : cartlist
                    ) {
                        // Outside mode 1 every item follows the shop; in mode 1 only edit-mode
                        // items or items that are in stock, status 1 and pass canPurchase follow,
                        // so unbuyable items stay unchecked.
                        if(mode!=1 || bean.editMode
                                || (mode==1
                                && (!isSoldOut(bean.getOnhand())
                                        && bean.getGoods_status() ==1
                                        && canPurchase(bean)))) {
                            bean.setCheck(shopBean.isCheck());
                        }
                    }
                }
                // Redraws before the listener call, which has no null check.
                notifyDataSetChanged();
                groupCheckListener.gourpCheck(shopBean);
            }
        });
        return convertView;
    }

    /**
     * Fills the tag drawable fields that applyGoodsTag sets on titles.
     */
    public final void initDrawables() {
        groupFlag = context.getDrawable(R.mipmap.eb_group_flag);
        hotelFlag = context.getDrawable(R.mipmap.hotel_hui_icon);
        spikeFlag = context.getDrawable(R.mipmap.eb_spike_flag);
        pinFlag = context.getDrawable(R.mipmap.eb_pin_flag);
        jifFlag = context.getDrawable(R.mipmap.eb_jif_flag);
        shareFlag = context.getDrawable(R.mipmap.eb_share_flag);
        superFlag = context.getDrawable(R.mipmap.eb_super_flag);
        firstBuyIcon = context.getDrawable(R.mipmap.commodity_first_buy_ic);
        commodityIcon = context.getDrawable(R.mipmap.commodity_07);

        // Bounds are required because setCompoundDrawables uses them; most flags use their
        // intrinsic size.
        groupFlag.setBounds(0, 0, groupFlag.getIntrinsicWidth(), groupFlag.getIntrinsicHeight());
        spikeFlag.setBounds(0, 0, spikeFlag.getIntrinsicWidth(), spikeFlag.getIntrinsicHeight());
        jifFlag.setBounds(0, 0, jifFlag.getIntrinsicWidth(), jifFlag.getIntrinsicHeight());
        shareFlag.setBounds(0, 0, shareFlag.getIntrinsicWidth(), shareFlag.getIntrinsicHeight());
        pinFlag.setBounds(0, 0, pinFlag.getIntrinsicWidth(), pinFlag.getIntrinsicHeight());
        superFlag.setBounds(0, 0, superFlag.getIntrinsicWidth(), superFlag.getIntrinsicHeight());
        firstBuyIcon.setBounds(0, 0, firstBuyIcon.getIntrinsicWidth(), firstBuyIcon.getIntrinsicHeight());
        // This icon is sized to a fixed 15 dp square instead of its intrinsic size.
        commodityIcon.setBounds(0, 0, NavigationBarUtils.dpToPx(context, 15.0F), NavigationBarUtils.dpToPx(context, 15.0F));
    }

    /**
     * Stores the mode and recomputes each item's editMode and check flag and each shop's
     * all-checked flag; it does not redraw, so the list shows the result after the next notify.
     */
    public void setMode(int mode) {
        this.mode = mode;
        // Every shop's cart list is iterated without a null check, so each must be non-null here.
        for (EbShopCartBean bean : (List<EbShopCartBean>) carts
        ) {
            boolean isAllCheck = true;
            for (EbShopCartDetailBean bean1 : bean.getCartlist()
            ) {
                // Edit mode is mode 2 exactly; any other value turns edit mode off.
                bean1.editMode = this.mode == 2;
                // Leaving edit mode unchecks items that are not status 1, that isSoldOut flags, or
                // that canPurchase rejects.
                if(!bean1.editMode) {
                    if (bean1.getGoods_status() != 1 || isSoldOut(bean1.getGoods_number())||!canPurchase(bean1))//售罄或已下架不能选中
                    {
                        bean1.setCheck(false);
                    }
                }
                // An unchecked item clears the shop flag only when it is in edit mode or still
                // buyable, so a shop whose only unchecked items are unbuyable stays checked.
                if (!bean1.isCheck()
                        && (bean1.editMode || (bean1.getGoods_status() == 1
                        && !isSoldOut(bean1.getGoods_number()) && canPurchase(bean1)))) {
                    isAllCheck = false;
                }
            }
            bean.setCheck(isAllCheck);
        }
    }

    /**
     * These four listeners are called from click handlers without null checks, so this must run
     * before the list takes taps.
     */
    public void setListeners(GroupCheckListener gc, ChildCheckListener cc, ChildUpdateListener cu, CartNumberListener cnl) {
        this.groupCheckListener = gc;
        this.childCheckListener = cc;
        this.childUpdateListener = cu;
        this.cartNumberListener = cnl;
    }

    //设置adapter主体点击事件
    public void setItemListeners(ChildItemListener cil, GroupCheckListener cl) {
        // Both of these are checked for null before use, so they are optional.
        this.childItemListener = cil;
        this.groupClickListener = cl;
    }

    /**
     * Receives the shop id from coupon and first-purchase taps through CouponClickListener.
     */
    public void setCouponListener(CouponListener listener) {
        this.couponListener = listener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Fired after a shop check toggle, with the shop's and its items' flags already updated.
     */
    public interface GroupCheckListener {
        void gourpCheck(EbShopCartBean bean);
    }

    public interface ChildCheckListener {
        void childCheck(EbShopCartBean bean, EbShopCartDetailBean details);
    }

    /**
     * Receives the requested new count for an item; the adapter does not store that count itself.
     */
    public interface ChildUpdateListener {
        void childUpdate(EbShopCartDetailBean details, int number);
    }

    public interface CartNumberListener {
        void cartNumber(EbShopCartDetailBean details);
    }

    //主体点击事件
    public interface ChildItemListener {
        void onChildItemListener(EbShopCartBean bean, EbShopCartDetailBean details);
    }

    /**
     * Stored in a group row's tag so recycled rows reuse their binding instead of inflating again.
     */
    public static class GroupViewHolder {
        public ShopParentItemBinding views;

        public GroupViewHolder(ShopParentItemBinding views) {
            this.views = views;
        }
    }

    public static class ChildViewHolder {
        public CartItemBinding views;

        public ChildViewHolder(CartItemBinding views) {
            this.views = views;
        }
    }

    public interface CouponListener {
        void getCoupon(String shopId);
    }

    public interface ActionListener {
        void onAction();
    }

    /**
     * Fixes the shop id when the row is bound, and a new instance is set on each bind, so a
     * recycled row reports the shop now shown.
     */
    public final class CouponClickListener implements View.OnClickListener {
        public String shopId;

        public CouponClickListener(String shopId) {
            this.shopId = shopId;
        }

        @Override
        public void onClick(View v) {
            if (couponListener != null) {
                couponListener.getCoupon(shopId);
            }
        }
    }

    /**
     * A value of -1 is never treated as sold out; 0 and other values below 1 are, so 0 gives true,
     * -1 false and 3 false.
     */
    public boolean isSoldOut(int onhand) {
        return onhand != -1 && onhand < 1;
    }
    /**
     * Items without bit 0x80 are always purchasable; for tiered items the result is whether
     * validatePurchaseQuantity, asked about one more piece with its last argument 0, returns a
     * nonzero value.
     */
    public boolean canPurchase(EbShopCartDetailBean detail) {
        return (detail.getBuy_type() & 0x80) != 128
                || ForumUtils.validatePurchaseQuantity(context, detail.getGoods_number() + 1, detail.getOnhand() + detail.getAo(), detail.getAo(), detail.getLimit_num(), detail.getBuy_num(), detail.getLa(), detail.getBa(), detail.getLo(), detail.getDeposit_price(), 0)!=0;
    }
    /**
     * Sets the title and one leading tag drawable; sourceCode 1 and 2 win over buyType, and the
     * buyType bits are then tried in a fixed order, so only the first matching bit sets the tag.
     * This adapter passes sourceCode 0, so here the tag comes from buyType alone.
     */
    public final void applyGoodsTag(int sourceCode, int buyType, String title, TextView goodsName) {
        // 设置商品名称
        goodsName.setText(title);
        // 根据sourceCode和buyType设置对应的标签
        if (sourceCode == 1) {
            goodsName.setCompoundDrawables(jifFlag, null, null, null);
        } else if (sourceCode == 2) {
            goodsName.setCompoundDrawables(shareFlag, null, null, null);
        } else if ((buyType & 2) == 2) {
            // 秒杀商品
            goodsName.setCompoundDrawables(spikeFlag, null, null, null);
        } else if ((buyType & 4) == 4) {
            // 拼购商品
            goodsName.setCompoundDrawables(pinFlag, null, null, null);
        } else if ((buyType & 8) == 8) {
            // Bit 8 selects the group flag, the same bit that sends quantity checks through
            // validateQuantity.
            goodsName.setCompoundDrawables(groupFlag, null, null, null);
        } else if ((buyType & 0x10) == 16) {
            goodsName.setCompoundDrawables(superFlag, null, null, null);
        } else if ((buyType & 0x10) == 64) {
            goodsName.setCompoundDrawables(hotelFlag, null, null, null);
        } else if ((buyType & 0x80) == 128) {
            goodsName.setCompoundDrawables(firstBuyIcon, null, null, null);
        } else {
            goodsName.setCompoundDrawables(null, null, null, null);
        }
    }


    /**
     * Takes effect on the next bind of the last group's last child, so the caller should refresh
     * the list after changing it.
     */
    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }
}
