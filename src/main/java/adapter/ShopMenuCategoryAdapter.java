/*
 * Drives the left-hand category list of a takeaway shop menu, one row per
 * UniTakeawayShopProdListBean plus a fixed grey spacer as the final row. The spacer is given view
 * type 1 by getItemViewType, and both creation and binding branch on that type. Category rows show
 * the name, a badge with the cart count (forced to zero when the shop is closed per setShopInfo),
 * a special icon for discount, half-price or coupon categories, and a white bold style when
 * selected. The click listener and the shop info are plain fields read later, so the listener must
 * be set before holders are created.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdListBean;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;
import app.span.CenteredImageSpan;
import app.util.DrawableFactory;
import app.util.TakeawayTimeUtils;
import app.util2.BadgeFactory;
import app.util2.NavigationBarUtils;

public class ShopMenuCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Both constants are passed to DrawableFactory.createLineDrawable when each row's divider is
     * built.
     */
    private static final int DECORATION_HEIGHT = 3;
    private static final int DECORATION_LEFT = 2;
    public Context context;
    public List categories;
    public UniTakeAwayOutShopBean shopInfo;
    public View.OnClickListener itemClickListener;
    /**
     * Holds the icon last assigned by the discount or coupon branch in onBindViewHolder.
     */
    public Drawable drawable;

    public ShopMenuCategoryAdapter(Context context, List categories) {
        this.context = context;
        this.categories = categories;
    }

    public List getCategories() {
        return categories;
    }

    public UniTakeawayShopProdListBean getCategory(int index) {
        return (UniTakeawayShopProdListBean) categories.get(index);
    }

    @Override
    public int getItemCount() {

        // One extra position is counted for the footer; an empty list still yields a single footer
        // row, and a null list yields no rows at all.
        return categories == null ? 0 : categories.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // Only the last position is the footer, so every earlier position maps directly to the
        // same index in categories.
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            TextView textView = new TextView(context);
            textView.setBackgroundColor(context.getResources().getColor(R.color.gray_f1));
            // The footer's 80dp height is converted to pixels before setHeight, which expects
            // pixels.
            int height = NavigationBarUtils.dpToPx(context, 80f);
            textView.setHeight(height);
            FooterViewHolder footerViewHolder = new FooterViewHolder(textView);
            return footerViewHolder;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.uni_takeaway_shopmenu_listcategory_item, parent, false);
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(view);

        return categoryViewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType != 1) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            UniTakeawayShopProdListBean bean = (UniTakeawayShopProdListBean) categories.get(position);
            categoryViewHolder.nameText.setText(bean.getN());
            // Set on every bind and then possibly overridden to zero, so a recycled row never
            // keeps another category's count.
            categoryViewHolder.selCountBadge.setBadgeNumber(bean.getShopCartNum());
            // Without shop info the badge always shows the cart count.
            if (shopInfo != null && TakeawayTimeUtils.isShopClosedNow(shopInfo)) {
                categoryViewHolder.selCountBadge.setBadgeNumber(0);

            }

            //========左侧边栏=====特殊分类名称左边显示图标
            if (bean.getI() == -1) {
                Drawable mipmap = context.getDrawable(R.mipmap.takeaway_actegory_discount_img);
                drawable = mipmap;
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                categoryViewHolder.nameText.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 5f));// 设置图片和text之间的间距
                categoryViewHolder.nameText.setCompoundDrawables(drawable,null,null,null);
            } else if (bean.getI() == -2) {
                // The leading spaces give the image span a character to replace, so the name still
                // appears after the icon.
                String tail = "  " + bean.getN();
                SpannableString spannableString = new SpannableString(tail);


                int size = NavigationBarUtils.dpToPx(context, 12f);
                Drawable drawable = context.getDrawable(R.mipmap.takeaway_actegory_half_price_img);
                // The icon is scaled to the 12dp text height while keeping its aspect ratio; for a
                // 60x20 image and 36 pixels of height, width is 60*36/20 = 108, using integer
                // division.
                int width = drawable.getMinimumWidth() * size / drawable.getMinimumHeight();
                drawable.setBounds(0, 0, width, size);
                CenteredImageSpan span = new CenteredImageSpan(drawable);
                spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                categoryViewHolder.nameText.setText(spannableString);
                // Clears any left icon a recycled row kept from a discount or coupon category,
                // since this branch draws its icon inline.
                categoryViewHolder.nameText.setCompoundDrawables(null,null,null,null);

            } else if (bean.isCoupons()) {
                Drawable mipmap = context.getDrawable(R.mipmap.takeaway_categroy_coupon_img);
                drawable = mipmap;
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                categoryViewHolder.nameText.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 5f));// 设置图片和text之间的间距
                categoryViewHolder.nameText.setCompoundDrawables(drawable,null,null,null);
            } else {
                // Plain categories also clear the compound icon so a reused row loses any earlier
                // one.
                categoryViewHolder.nameText.setCompoundDrawables(null,null,null,null);
            }
            //========左侧边栏=====特殊分类名称左边显示图标

            //选中后有点击效果（白色背景，字体加粗）
            if (bean.isselect()) {
                categoryViewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
                TextPaint paint = categoryViewHolder.nameText.getPaint();
                // Fake bold is set explicitly both ways because the paint belongs to the TextView
                // and survives recycling.
                paint.setFakeBoldText(true);

            } else {
                categoryViewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_f7));
                TextPaint paint = categoryViewHolder.nameText.getPaint();
                paint.setFakeBoldText(false);
            }
            // The click listener receives the adapter position through this tag.
            categoryViewHolder.itemView.setTag(position);
        }


    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public QBadgeView selCountBadge;
        public View lineView;
        public RelativeLayout rootLayout;
        public TextView additionalAttrText;

        public CategoryViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.takeaway_shopmenu_listcategory_item_name);
            // The badge is built with the application context and attached to the count view from
            // the row layout.
            QBadgeView cartBadgeView = BadgeFactory.createPlainBadge(context.getApplicationContext());
            selCountBadge = cartBadgeView;
            cartBadgeView.bindTarget(view.findViewById(R.id.takeaway_shopmenu_listcategory_item_selcount));
            lineView = view.findViewById(R.id.takeaway_shopmenu_line_view);
            rootLayout = view.findViewById(R.id.takeaway_shopmenu_listcategory_root_layout);
            additionalAttrText = view.findViewById(R.id.takeaway_shopcart_poplistcontent_item_additional_attr);

            int color = context.getResources().getColor(R.color.gray_b6);
            Drawable lineDrawable;
            int dp = 1;
            lineDrawable = DrawableFactory.createLineDrawable(color, dp, color, DECORATION_HEIGHT, DECORATION_LEFT);
            lineView.setBackground(lineDrawable);

            // The listener is attached only at creation time, so setOnItemClickListener must run
            // before the rows are first created to take effect.
            if (itemClickListener != null) {
                view.setOnClickListener(itemClickListener);
            }
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    public void setShopInfo(UniTakeAwayOutShopBean shopInfo) {
        this.shopInfo = shopInfo;
    }
}
