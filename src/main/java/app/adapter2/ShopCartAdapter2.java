/*
 * Binds a shopping cart to an expandable list, with one group per shop (EbShopCartBean) and one
 * child per cart line (EbShopCartDetailBean). getGroupView and getChildView fill recycled views
 * from the shared beans. Click handlers change the beans' check flags in place, call
 * notifyDataSetChanged to redraw, and then report through the listener interfaces. Ticking a shop
 * copies its state to that shop's items, and ticking an item recomputes the shop as checked only
 * when all its items are. When mode is 1, items that are out of stock or have a goods_status other
 * than 1 are kept unchecked. Quantity changes are only reported to childUpdateListener; the
 * adapter never changes goods_number itself.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopCartBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopCartDetailBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util.ForumUtils;
import app.util.PriceFormatter;
import app.util2.TextTimeUtils;

public class ShopCartAdapter2 extends BaseExpandableListAdapter {

    /**
     * Each element is cast to EbShopCartBean. The adapter writes check and oversell flags straight
     * into these beans, so the caller sees every change through this list.
     */
    public List groups;

    public Context context;

    public CartNumberListener cartNumberListener;

    public final ImageLoader imageManager = ImageLoader.getInstance();

    public GroupCheckListener groupCheckListener;

    /**
     * Same interface as groupCheckListener, but fired when the shop name is tapped rather than the
     * check area. It is set through setItemListeners.
     */
    public GroupCheckListener shopClickListener;

    public ChildCheckListener childCheckListener;

    public ChildUpdateListener childUpdateListener;

    public ChildItemListener childItemListener;

    public CouponListener couponListener;

    public LayoutInflater inflater;

    /**
     * Only the value 1 is tested. In that mode, items that cannot be bought are forced unchecked
     * on bind and ignored by every check handler.
     */
    public int mode;

    public ShopCartAdapter2(Context context, List groups) {
        this.context = context;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A stock of -1 counts as in stock, and any other value below 1 counts as out of stock. For
     * example, -1 gives false, 0 and -5 give true, and 3 gives false.
     */
    public boolean isOutOfStock(int stock) {
        if (stock == -1) {
            return false;
        } else if (stock < 1) {
            return true;
        } else {
            return false;
        }
    }

    public void setCouponListener(CouponListener couponListener) {
        this.couponListener = couponListener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Both listeners are null-checked before use, so calling this is optional.
     */
    public void setItemListeners(ChildItemListener childItemListener, GroupCheckListener groupItemListener) {
        this.childItemListener = childItemListener;
        this.shopClickListener = groupItemListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        EbShopCartBean group = (EbShopCartBean) groups.get(groupPosition);

        return group.getCartlist().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the position inside the group.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        // The bean is fetched before the recycling check so that every click handler below
        // captures the item for this exact position, even when the row view is reused.
        final EbShopCartDetailBean product = ((EbShopCartBean) groups.get(groupPosition)).getCartlist().get(childPosition);
        // ViewHolder pattern: inflate and look up the views once, then reuse them through the tag
        // on later binds.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.csl_cart_item, null);
            holder.a = (TextView) convertView.findViewById(R.id.cart_title);
            holder.b = (TextView) convertView.findViewById(R.id.cart_good_attr);
            holder.c = (TextView) convertView.findViewById(R.id.cart_price);
            holder.d = (TextView) convertView.findViewById(R.id.cart_number);
            holder.n = convertView.findViewById(R.id.shop_num_tv);
            holder.e = (ImageView) convertView.findViewById(R.id.icon_image);
            holder.i = (ImageView) convertView.findViewById(R.id.cart_number_add);
            holder.j = (ImageView) convertView.findViewById(R.id.cart_number_sub);
            holder.f = (CheckBox) convertView.findViewById(R.id.check);
            holder.h = convertView.findViewById(R.id.sendtype_flag);
            holder.g = (RelativeLayout) convertView.findViewById(R.id.checkLayout);
            holder.l = convertView.findViewById(R.id.amount_ll);
            holder.m = convertView.findViewById(R.id.cart_number_1);
            holder.k = convertView.findViewById(R.id.status_tv);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Only the last item of a shop shows the summary row, which totals goods_number over the
        // shop's items. For example, quantities 2 and 3 give "共计5件商品". The text turns grey when
        // getGroupView has flagged the shop as having no buyable item.
        if (isLastChild) {
            holder.n.setVisibility(View.VISIBLE);
            EbShopCartBean groupBean = (EbShopCartBean) groups.get(groupPosition);

            // 该商家的商品总数量
            int goodsNumberCount = 0;
            List<EbShopCartDetailBean> cartlist = ((EbShopCartBean) groups.get(groupPosition)).getCartlist();
            for (EbShopCartDetailBean bean : cartlist) {
                goodsNumberCount += bean.getGoods_number();
            }
            holder.n.setText("共计" + goodsNumberCount + "件商品");
            if (groupBean.isOversell()) {
                groupBean.setOversell(true);
                holder.n.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            } else {
                holder.n.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }
        } else {
            holder.n.setVisibility(View.GONE);
        }
        // Hidden by default, so a recycled row never keeps it; only the buyable branch with
        // limit_num 1 shows it again.
        holder.m.setVisibility(View.GONE);
        // Three display states. A buyable item (status 1 and in stock) shows the quantity stepper
        // l, or m instead when limit_num is 1. Status 5 or no stock shows "已售罄". Anything else
        // shows "已下架" with a grey title. An item with status 1 but no stock falls into the second
        // branch.
        if (product.getGoods_status() == 1 && !isOutOfStock(product.getOnhand())) {
            if (product.getLimit_num() == 1) {
                holder.m.setVisibility(View.VISIBLE);
                holder.l.setVisibility(View.GONE);
                holder.k.setVisibility(View.GONE);
            } else {
                holder.l.setVisibility(View.VISIBLE);
                holder.k.setVisibility(View.GONE);
            }
            holder.a.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
        } else if (product.getGoods_status() == 5 || isOutOfStock(product.getOnhand())) {
            holder.l.setVisibility(View.GONE);
            holder.k.setVisibility(View.VISIBLE);
            holder.k.setText("已售罄");
            holder.a.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
        } else {
            holder.l.setVisibility(View.GONE);
            holder.k.setVisibility(View.VISIBLE);
            holder.k.setText("已下架");
            holder.a.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
        }
        holder.a.setText(product.getGoods_name());
        StringBuffer attrBuffer = new StringBuffer();
        EbElviZoEntity attr = product.getGoods_attr();
        if (attr != null && !TextTimeUtils.isEmptyOrNull(attr.getOneName())) {
            attrBuffer.append(attr.getOneName());
            if (!TextTimeUtils.isEmptyOrNull(attr.getTwoName())) {
                attrBuffer.append("; ").append(attr.getTwoName());
            }
        }

        // Builds "name: value " for each spec pair whose two names are both non-empty. For
        // example, pa1 "颜色" with a1 "红" gives "颜色: 红 ".
        StringBuffer sb = new StringBuffer();
        if ((!TextTimeUtils.isEmptyOrNull(product.getPa1_name())) && !TextTimeUtils.isEmptyOrNull(product.getA1_name())) {
            sb.append(product.getPa1_name());
            sb.append(": ");
            sb.append(product.getA1_name());
            sb.append(" ");
        }
        if ((!TextTimeUtils.isEmptyOrNull(product.getPa2_name())) && !TextTimeUtils.isEmptyOrNull(product.getA2_name())) {
            sb.append(product.getPa2_name());
            sb.append(": ");
            sb.append(product.getA2_name());
            sb.append(" ");
        }

        // The text is cleared as well as hidden so a recycled row cannot show another item's
        // specs. INVISIBLE keeps the row's layout height.
        if (!TextTimeUtils.isBlank(sb)) {
            holder.b.setText(sb);
            holder.b.setVisibility(View.VISIBLE);
        } else {
            holder.b.setText("");
            holder.b.setVisibility(View.INVISIBLE);
        }

        holder.c.setText(PriceFormatter.formatPrice(product.getGoods_price()));

        imageManager.loadImageAdaptive(holder.e, product.getPicture());
        // 判断是否下架 或售罄
        if (mode == 1 && (isOutOfStock(product.getOnhand()) || product.getGoods_status() != 1)) {
            product.setCheck(false);
            holder.f.setChecked(false);
        } else {
            holder.f.setChecked(product.isCheck());
        }

        // Toggles this item, recomputes the shop's flag from all its items, and redraws before
        // reporting. childCheckListener is called without a null check, so setListeners must have
        // run first.
        holder.g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 1 && (isOutOfStock(product.getOnhand()) || product.getGoods_status() != 1)) {
                    return;
                }
                product.setCheck(!product.isCheck());
                EbShopCartBean tempg = (EbShopCartBean) groups.get(groupPosition);
                // 获取子商品的集合对象
                List<EbShopCartDetailBean> childs = tempg.getCartlist();
                // 判断所有子商品是否都被选中
                boolean allChildCheck = true;

                // 获取出里面的所有孩子items，并逐个遍历
                if (childs != null) {
                    // The group is checked only if every child is. In mode 1 an unchecked child
                    // without stock or with a goods_status other than 1 does not block it.
                    for (EbShopCartDetailBean p : childs) {
                        if (mode == 1) {

                            if (!p.isCheck() && !isOutOfStock(p.getOnhand()) && p.getGoods_status() == 1) {
                                allChildCheck = false;
                                break;
                            }
                        } else {
                            if (!p.isCheck()) {
                                allChildCheck = false;
                                break;
                            }
                        }
                    }
                }
                // For example, with items A checked and B unchecked but out of stock, mode 1 sets
                // the shop to checked, while any other mode leaves it unchecked.
                tempg.setCheck(allChildCheck);
                notifyDataSetChanged();
                childCheckListener.childCheck(tempg, product);
            }
        });

        // Tapping the image, the title or the spec line opens the same item callback.
        holder.e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childItemListener != null) {
                    childItemListener.onChildItemListener((EbShopCartBean) groups.get(groupPosition), product);
                }
            }
        });
        holder.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childItemListener != null) {
                    childItemListener.onChildItemListener((EbShopCartBean) groups.get(groupPosition), product);
                }
            }
        });
        holder.b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childItemListener != null) {
                    childItemListener.onChildItemListener((EbShopCartBean) groups.get(groupPosition), product);
                }
            }
        });
        // The bean is stored on the quantity view so its click handler reads the item from the
        // view itself.
        holder.d.setTag(product);
        holder.d.setText(product.getGoods_number() + "");
        holder.d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EbShopCartDetailBean tempP = (EbShopCartDetailBean) v.getTag();
                cartNumberListener.cartNumber(tempP);
            }
        });

        // The quantity view is tagged on the plus button so focus can be moved back to it after
        // the click.
        holder.i.setTag(R.id.selected_view, holder.d);
        holder.i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView selectedView = (TextView) v.getTag(R.id.selected_view);
                int number;
                // When bit 8 of buy_type is set, the requested quantity is checked with
                // validateQuantity and its extra bounds; otherwise clampQuantityTo2000 checks it
                // against stock and limit_num. Only when the returned value equals the requested
                // goods_number + 1 is the change reported. For example, with goods_number 3, a
                // result of 3 means the increase is dropped.
                if ((product.getBuy_type() & 8) == 8) {
                    number = ForumUtils.validateQuantity(context, product.getGoods_number() + 1, product.getOnhand(), product.getLimit_num(), product.getBuy_num(), product.getLa(), product.getBa(), product.getLo(), product.getBo());
                } else {
                    number = ForumUtils.clampQuantityTo2000(context, product.getGoods_number() + 1, product.getOnhand(), product.getLimit_num());
                }
                if (number == product.getGoods_number() + 1) {
                    childUpdateListener.childUpdate(product, number);
                }
                selectedView.requestFocus();
            }
        });

        // At a quantity of 1 or less, the minus icon is greyed and its click returns early, so a
        // reported quantity is never below 1.
        if (product.getGoods_number() <= 1) {
            holder.j.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_no_subtraction));
        } else {
            holder.j.setImageDrawable(context.getDrawable(R.mipmap.cart_itme_subtraction));
        }
        holder.j.setTag(R.id.selected_view, holder.d);
        holder.j.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView selectedView = (TextView) v.getTag(R.id.selected_view);
                if (product.getGoods_number() <= 1) {
                    return;
                }
                childUpdateListener.childUpdate(product, product.getGoods_number() - 1);
                selectedView.requestFocus();
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null cart list counts as zero children, so getChildView is never asked for items of
        // such a shop.
        return ((EbShopCartBean) groups.get(groupPosition)).getCartlist() == null ? 0 : ((EbShopCartBean) groups.get(groupPosition)).getCartlist().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        final EbShopCartBean group = (EbShopCartBean) groups.get(groupPosition);
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.csl_shop_parent_item, null);
            holder.a = (TextView) convertView.findViewById(R.id.cart_shop);
            holder.b = (TextView) convertView.findViewById(R.id.tv_get_coupon);
            holder.c = (CheckBox) convertView.findViewById(R.id.check);
            holder.d = (RelativeLayout) convertView.findViewById(R.id.checkLayout);
            holder.e = convertView.findViewById(R.id.close_shop_tv);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // A new CouponClickListener is built on each bind so a recycled view always claims coupons
        // for the shop now shown.
        if (group.getIs_coupon() == 1) {
            // 可以领取优惠券
            holder.b.setVisibility(View.VISIBLE);
            holder.b.setOnClickListener(new CouponClickListener(group.getShopId()));
        } else {
            // 不能领取优惠券
            holder.b.setVisibility(View.GONE);
        }
        // Shop id "0" shows a fixed string resource instead of the shop name.
        if ("0".equals(group.getShopId())) {
            holder.a.setText(context.getString(R.string.optimization_main_title));
        } else {
            holder.a.setText(group.getShopName());
        }
        if (group.getIsClose() == 1) {
            holder.e.setVisibility(View.VISIBLE);
        } else {
            holder.e.setVisibility(View.GONE);
        }
        // The flag stays true unless at least one item is in stock with status 1, so an empty or
        // null cart list counts as oversold. The result is stored on the bean, where the last
        // child's summary row and the group check handler read it.
        boolean isOversell = true;
        List<EbShopCartDetailBean> tempCarts = group.getCartlist();
        for (int i = 0; tempCarts != null && i < tempCarts.size(); i++) {
            if (!isOutOfStock(tempCarts.get(i).getOnhand()) && tempCarts.get(i).getGoods_status() == 1) {
                isOversell = false;
            }
        }
        if (isOversell) {
            group.setOversell(true);
            holder.a.setTextColor(context.getColor(R.color.base_txt_three_color));
            holder.b.setTextColor(context.getColor(R.color.base_txt_three_color));
            Drawable drawable = context.getDrawable(R.mipmap.ic_get_coupon_gray);
            // setCompoundDrawables draws with the bounds it is given, so the bounds must be set
            // first or the icon will not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.b.setCompoundDrawables(drawable, null, null, null);
            // setOnClickListener makes a view clickable, so this call has to come after the coupon
            // listener is attached to take effect.
            holder.b.setClickable(false);
        } else {
            holder.a.setTextColor(context.getColor(R.color.base_txt_one_color));
            holder.b.setTextColor(context.getColor(R.color.base_txt_one_color));
            Drawable drawable = context.getDrawable(R.mipmap.ic_get_coupon_black);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.b.setCompoundDrawables(drawable, null, null, null);
            holder.b.setClickable(true);
        }
        // As with items, an oversold shop in mode 1 is forced unchecked in both the bean and the
        // checkbox.
        if (mode == 1 && group.isOversell()) {
            group.setCheck(false);
            holder.c.setChecked(false);
        } else {
            holder.c.setChecked(group.isCheck());
        }
        // The bean is read back from the tag on click so the handler always acts on the shop
        // currently bound to this view.
        holder.a.setTag(R.id.selected_item, group);
        holder.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopClickListener != null) {
                    EbShopCartBean temp = (EbShopCartBean) v.getTag(R.id.selected_item);
                    shopClickListener.gourpCheck(temp);
                }
            }
        });
        holder.d.setTag(R.id.selected_item, group);
        // Toggles the shop and copies the new state to its items, skipping items that cannot be
        // bought when mode is 1. It then redraws and calls groupCheckListener without a null
        // check.
        holder.d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EbShopCartBean tempM = (EbShopCartBean) v.getTag(R.id.selected_item);
                if (mode == 1) {
                    if (tempM.isOversell()) {
                        return;
                    }
                }
                tempM.setCheck(!tempM.isCheck());
                // 把分组的勾选状态赋给子商品
                List<EbShopCartDetailBean> childs = tempM.getCartlist();
                if (childs != null) {
                    for (EbShopCartDetailBean product : childs) {
                        if (mode == 1) {
                            if (isOutOfStock(product.getOnhand()) || product.getGoods_status() != 1) {
                                continue;
                            }
                        }
                        product.setCheck(tempM.isCheck());
                    }
                }
                notifyDataSetChanged();
                // 回调
                groupCheckListener.gourpCheck(tempM);
            }
        });
        return convertView;
    }

    /**
     * Unlike the item and coupon listeners, these four are invoked without null checks, so set
     * them before the list can be clicked.
     */
    public void setListeners(GroupCheckListener groupCheckListener,
                             ChildCheckListener childCheckListener,
                             ChildUpdateListener childUpdateListener,
                             CartNumberListener cartNumberListener) {

        this.groupCheckListener = groupCheckListener;
        this.childCheckListener = childCheckListener;
        this.childUpdateListener = childUpdateListener;
        this.cartNumberListener = cartNumberListener;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * CheckBox 组件监听器
     *
     * @see GroupCheckListener
     */
    public interface GroupCheckListener {
        void gourpCheck(EbShopCartBean group);
    }

    /**
     * 子节点触发事件的接口
     */
    public interface ChildCheckListener {
        void childCheck(EbShopCartBean group, EbShopCartDetailBean product);
    }

    /**
     * 子更新接口
     */
    public interface ChildUpdateListener {
        void childUpdate(EbShopCartDetailBean product, int itemCount);
    }


    /**
     * Holds the group views: a is the shop name, b the coupon button, c the checkbox, d the
     * tappable check area and e the closed-shop label.
     */
    public static class GroupViewHolder {
        public TextView a;
        public TextView b;
        public CheckBox c;
        public RelativeLayout d;
        public TextView e;
    }

    /**
     * Holds the item views: a is the title, b the spec line, c the price, d the quantity, e the
     * image, f the checkbox, g the check area, i and j the plus and minus buttons, k the status
     * label, l and m the two quantity rows, and n the shop summary.
     */
    public static class ChildViewHolder {
        public TextView a;
        public TextView b;
        public TextView c;
        public TextView d;
        public ImageView e;
        public CheckBox f;
        public RelativeLayout g;
        public TextView h;
        public ImageView i;
        public ImageView j;
        public TextView k;
        public View l;
        public View m;
        public TextView n;
    }

    /**
     * 购物车数量
     *
     * @see CartNumberListener
     */
    public interface CartNumberListener {
        void cartNumber(EbShopCartDetailBean cart);
    }

    /**
     * 点击商品
     *
     * @see ChildItemListener
     */
    public interface ChildItemListener {
        void onChildItemListener(EbShopCartBean group, EbShopCartDetailBean cart);
    }

    /**
     * It is an inner class so it can reach the adapter's couponListener, which is read at click
     * time and may be null.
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
     * Receives the id of the shop whose coupon button was tapped.
     */
    public interface CouponListener {
        void getCoupon(String shopId);

    }
}
