/*
 * Feeds the category column of a shop menu: one row per category plus a trailing 80dp gray spacer
 * row. getItemCount adds one to the list size and getItemViewType marks the last position as the
 * footer, so onBindViewHolder binds only non-footer rows and indexes the list directly. Each
 * category row shows its name with an icon chosen from getI() and isCoupons(), a cart-count badge
 * that is zeroed when the shop set through setShop is closed, and selected or unselected styling.
 * A row's click listener is attached when its holder is built, so setOnItemClickListener must come
 * before rows are first created; the listener reads the row position from the item view's tag.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdListBean;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;
import app.span.CenteredImageSpan;
import app.util.DrawableFactory;
import app.util.OrderStatus;
import app.util2.BadgeFactory;
import app.util2.NavigationBarUtils;

public class CategoryMenuAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and may be null, which gives an empty adapter with no footer row either.
     */
    private List<TakeawayShopProdListBean> items;
    private TakeAwayOutShopBean shop;

    /**
     * Shared across binds; each branch that shows a side image loads a fresh drawable into it
     * before setting its bounds.
     */
    private Drawable icon;
    private Context context;
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;
    public View.OnClickListener itemClickListener;

    public CategoryMenuAdapter(Context context, List<TakeawayShopProdListBean> items) {
        this.context = context;
        this.items =  items;
    }

    public List<TakeawayShopProdListBean> getItems() {
        return  items;
    }

    public TakeawayShopProdListBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        if(items == null) {
            return 0;
        }
        // one extra row for the footer spacer
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With three categories the count is 4, so position 3 is the footer and positions 0 to 2
        // map straight to items.get(position).
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }

        return TYPE_ITEM;
    }

    public void setShop(TakeAwayOutShopBean shop) {
        this.shop = shop;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if(getItemViewType(position) != TYPE_FOOTER) {
            CategoryViewHolder holder = (CategoryViewHolder)viewHolder;
            TakeawayShopProdListBean item = items.get(position);

            holder.nameText.setText(item.getN());
            // Set from the cart count first, then overridden with 0 when the shop is known and
            // closed; with a null shop the count shows unchanged.
            holder.countBadge.setBadgeNumber(item.getShopCartNum());

            if(shop != null && OrderStatus.isShopClosed(shop)) {
                holder.countBadge.setBadgeNumber(0);
            }

            //打折
            if(item.getI() == -1){

                // Bounds must be set before setCompoundDrawables, which draws the drawable at its
                // own bounds; here the intrinsic minimum size is used with a 5dp gap to the text.
                icon = context.getDrawable(R.mipmap.takeaway_actegory_discount_img);
                icon.setBounds(0, 0,icon.getMinimumWidth(),icon.getMinimumHeight());
                holder.nameText.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context,5));

                holder.nameText.setCompoundDrawables(icon,null,null,null);
            }else if (item.getI() == -2){//第二份半价
                // Two leading spaces: the image span replaces the first character and the second
                // leaves a gap before the name. This setText overrides the plain name set above.
                SpannableString str = new SpannableString("  " + item.getN());
                int h = NavigationBarUtils.dpToPx(context,12);
                Drawable dw = context.getDrawable(R.mipmap.takeaway_actegory_half_price_img);
                // Scales the width by the height ratio to keep the aspect: a 60x20 image with h of
                // 36 px becomes 108x36. Multiplying before dividing keeps integer rounding to the
                // last step.
                dw.setBounds(0,0,dw.getMinimumWidth() * h/dw.getMinimumHeight(),h);
                CenteredImageSpan span = new CenteredImageSpan(dw);
                str.setSpan(span,0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameText.setText(str);
                // Side drawables are cleared so a recycled row that had a side icon shows only the
                // inline span.
                holder.nameText.setCompoundDrawables(null,null,null,null);
            }else if(item.isCoupons()){//红包
                icon = context.getDrawable(R.mipmap.takeaway_categroy_coupon_img);
                icon.setBounds(0, 0,icon.getMinimumWidth(),icon.getMinimumHeight());
                holder.nameText.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context,5));
                holder.nameText.setCompoundDrawables(icon,null,null,null);
            } else {

                // Cleared for plain categories so an icon from an earlier binding of this holder
                // does not remain.
                holder.nameText.setCompoundDrawables(null,null,null,null);
            }
            // Both background and fake-bold paint are set on every bind, so a recycled row never
            // keeps the selected look.
            if(item.isselect()){
                holder.rootLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
                holder.nameText.getPaint().setFakeBoldText(true);
            }else{
                holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_f7));
                holder.nameText.getPaint().setFakeBoldText(false);
            }
            // The position tag lets the single shared click listener tell which category row was
            // tapped.
            holder.itemView.setTag(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer is a bare TextView used only as a gray 80dp spacer; no text is ever set
            // on it.
            TextView view = new TextView(context);
            view.setBackgroundColor(context.getResources().getColor(R.color.gray_f1));
            view.setHeight(NavigationBarUtils.dpToPx(context, 80));
            return new FooterViewHolder(view);
        }

        View view = LayoutInflater.from(context)
                .inflate(R.layout.takeaway_shopmenu_listcategory_item, parent, false);
        return new CategoryViewHolder(view);

    }

    public void setOnItemClickListener(View.OnClickListener listener){
        this.itemClickListener = listener;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        QBadgeView countBadge;
        TextView attrText;
        View divider;
        RelativeLayout rootLayout;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView)itemView.findViewById(R.id.takeaway_shopmenu_listcategory_item_name);

            // Each holder gets its own badge, built with the application context and bound onto
            // the count view from the layout.
            countBadge = BadgeFactory.createPlainBadge(context.getApplicationContext());
            countBadge.bindTarget(itemView.findViewById(R.id.takeaway_shopmenu_listcategory_item_selcount));
            divider = itemView.findViewById(R.id.takeaway_shopmenu_line_view);

            rootLayout = (RelativeLayout)itemView.findViewById(R.id.takeaway_shopmenu_listcategory_root_layout);
            attrText = (TextView)itemView.findViewById(R.id.takeaway_shopcart_poplistcontent_item_additional_attr);

            int normalColor = context.getResources().getColor(R.color.gray_b6);
            divider.setBackground(DrawableFactory.createLineDrawable(normalColor, 1, normalColor, 3, 2));
            // Only a listener present at construction is attached; holders built earlier keep
            // none, and later calls to setOnItemClickListener do not reach them.
            if(itemClickListener != null){
                itemView.setOnClickListener(itemClickListener);
            }
        }
    }

    /**
     * Has no fields, since onBindViewHolder skips footer positions entirely.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
