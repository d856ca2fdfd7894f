/*
 * Binds product cards whose layout depends on two ints fixed at construction: mode and type. Mode
 * 0 shows the sale count and distance in the card body, and a positive mode shows a shop block
 * with shop name, score, distance and saved amount. Type 0 shows coupon tags, a positive type
 * hides score and distance and shows product tags, and type 2 also shows a pack tag. RecyclerView
 * must call onCreateViewHolder before any bind, because that is where the context used for
 * inflation and coupon tags is captured. A tap records the position, rebinds every row, then calls
 * the optional listener with the product and its bound position.
 */
package app.ebusiness.floor;

import static app.util2.TextTimeUtils.isEmptyOrNull;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

import java.util.List;

import app.checkout.CouponHelper;
import app.util.AppInfo;
import app.util.NumberFormats;
import app.image2.ImageLoader;

public class EbInStoreProdAdapter extends RecyclerView.Adapter {
    public List<EbInStoreProdDataBean> products;
    /**
     * Layout switch. 0 is the body layout with distance and sale count, a positive value is the
     * shop-block layout, and a negative value shows neither sale count nor the positive-mode
     * block.
     */
    public int mode;

    /**
     * Tag and distance switch. 0 means coupon tags, a positive value means product tags with score
     * and distance hidden, and 2 also shows the pack tag.
     */
    public int type;

    /**
     * Not set by the constructor; onCreateViewHolder assigns it from the parent, so it is null
     * until the first holder is created.
     */
    public Context context;

    public EbInStoreProdAdapter.OnProdClickListener clickListener; //点击事件

    public interface OnProdClickListener {
        /**
         * Receives the tapped product and the position it was bound at.
         */
        void MenuItemListener(EbInStoreProdDataBean data, int position);
    }

    public void setClickListener(EbInStoreProdAdapter.OnProdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Shared ImageLoader instance, fetched once in the constructor.
     */
    public ImageLoader imageLoader = null;


    public EbInStoreProdAdapter(List<EbInStoreProdDataBean> products, int mode, int type) {
        this.products = products;
        this.mode = mode;
        this.type = type;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder only ever creates ProdViewHolder.
        EbInStoreProdAdapter.ProdViewHolder viewHolder = (EbInStoreProdAdapter.ProdViewHolder) holder;
        EbInStoreProdDataBean prod = products.get(position);

        if (prod != null) {
            //更新数据
            viewHolder.root.setVisibility(View.VISIBLE);
            imageLoader.loadImageAdaptive(viewHolder.picture, prod.getPicture());
            // Shop details are merged into the name and score lines only when a shop name exists
            // and both mode and type are zero or less. Otherwise the plain name is shown, and the
            // score is written only when both are exactly 0.
            if (!isEmptyOrNull(prod.getShop_name()) && mode <= 0 && type <= 0) {
                if (isEmptyOrNull(prod.getShop_short())) {
                    viewHolder.name.setText(prod.getName());
                } else {
                    // E.g. a short name "AB" and a name "Tea" give "AB|Tea", with only characters
                    // 0..2 ("AB") colored, because highlightText covers [0, short length).
                    String name = prod.getShop_short() + "|" + prod.getName();
                    viewHolder.name.setText(highlightText(name, Color.parseColor("#AF722B"), 0, prod.getShop_short().length()));
                }
                viewHolder.score.setText(CouponHelper.trimDecimal(prod.getAvg_score()) + "分|" + prod.getShop_name());
            } else {
                viewHolder.name.setText(prod.getName());
                if (mode == 0 && type == 0)
                    viewHolder.score.setText(CouponHelper.trimDecimal(prod.getAvg_score()) + "分");
            }
            viewHolder.moneyFlag.setText(AppInfo.getCurrencySymbol());
            viewHolder.money.setText(CouponHelper.trimDecimal(prod.getPrice()));

            // This is a string comparison, so "10" and "10.00" count as different and would show a
            // discount.
            if (prod.getPrice().equals(prod.getOld_price())) {
                viewHolder.prePrice.setVisibility(View.GONE);
                viewHolder.discount.setVisibility(View.GONE);
            } else {
                viewHolder.prePrice.setText(AppInfo.getCurrencySymbol() + CouponHelper.trimDecimal(prod.getOld_price()));
                viewHolder.prePrice.setPaintFlags(viewHolder.prePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.discount.setVisibility(View.VISIBLE);
                viewHolder.prePrice.setVisibility(View.VISIBLE);
                // Buy type 7 shows a fixed label instead of a computed ratio.
                if (prod.getBuy_type() == 7) {
                    viewHolder.discount.setText("立减");
                } else {
                    // Price is multiplied by 10 before formatRatio, so a price of 8 against an old
                    // price of 10 passes 80 and 10 for a discount shown in tenths. parseDouble
                    // throws NumberFormatException on a non-numeric price.
                    String discount = NumberFormats.formatRatio((Double.parseDouble(prod.getPrice()) * 10), Double.parseDouble(prod.getOld_price()));
                    // A very small ratio that formats to zero is raised to 0.1, so the label never
                    // reads as a zero discount.
                    if (discount.equals("0") || discount.equals("0.0")) discount = "0.1";
                    viewHolder.discount.setText(CouponHelper.trimDecimal(discount) + "折");
                }
            }
            if (mode == 0) viewHolder.saleCount.setText("已售:" + prod.getSale_count());

            // A positive type hides score and distance entirely; the pack tag is shown only for
            // type 2 and hidden otherwise, so recycled rows are reset.
            if (type > 0) {
                viewHolder.score.setVisibility(View.GONE);
                viewHolder.distanceText.setVisibility(View.GONE);
                if (type == 2) viewHolder.packTag.setVisibility(View.VISIBLE);
                else viewHolder.packTag.setVisibility(View.GONE);
            } else {
                //根据模式判断物理距离显示组件
                TextView distance = null;
                // Mode 0 writes the distance into the body text view, and any other mode writes it
                // into the shop block's view.
                if (mode == 0) distance = viewHolder.distanceText;
                else distance = viewHolder.shopDistance;
                // Distances are in meters. Under 1000 the value is rounded up, e.g. 356.2 becomes
                // 357.0 before trimDecimal. From 1000 up it is divided by 1000, e.g. 2345 becomes
                // 2.345 before roundUpFraction, and shown with a km suffix.
                if (Double.parseDouble(prod.getDistance()) < 1000) {
                    distance.setText(CouponHelper.trimDecimal(String.valueOf(Math.ceil(Double.parseDouble(prod.getDistance())))) + "m");
                } else {
                    distance.setText(CouponHelper.trimDecimal(String.valueOf(NumberFormats.roundUpFraction(Double.parseDouble(prod.getDistance()) / 1000))) + "km");
                }
            }

            //标签
            if (type == 0) {
                if (prod.getCoupon_label() != null && !prod.getCoupon_label().isEmpty()) {
                    viewHolder.labelLayout.setVisibility(View.VISIBLE);
                    CouponHelper.showCouponTags(context, viewHolder.labelLayout, prod.getCoupon_label());
                } else {
                    viewHolder.labelLayout.setVisibility(View.GONE);
                }
            } else {
                if (prod.getPtag() != null && !prod.getPtag().isEmpty()) {
                    viewHolder.labelLayout.setVisibility(View.VISIBLE);
                    // Clears tags from the holder's previous bind so they do not build up across
                    // recycling.
                    viewHolder.labelLayout.removeAllViews();
                    for (String item : prod.getPtag()) {
                        // Each tag is inflated without a parent.
                        View tag = LayoutInflater.from(context).inflate(R.layout.ebussiness_coupon_tag, null);
                        TextView text = (TextView) tag.findViewById(R.id.tv_name);
                        text.setText(item);
                        // Each tag wraps its content inside the single-line flow layout.
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        viewHolder.labelLayout.addView(tag, layoutParams);
                    }
                } else {
                    viewHolder.labelLayout.setVisibility(View.GONE);
                }
            }


            // The shop block is only switched on here and is not hidden when mode is 0 or less,
            // which relies on mode staying the same for the adapter's life.
            if (mode > 0) {
                viewHolder.score.setVisibility(View.GONE);
                viewHolder.distanceText.setVisibility(View.GONE);
                viewHolder.saleCount.setVisibility(View.GONE);
                viewHolder.shopName.setVisibility(View.VISIBLE);
                viewHolder.shopScore.setVisibility(View.VISIBLE);
                viewHolder.shopDistance.setVisibility(View.VISIBLE);
                viewHolder.discountDown.setVisibility(View.VISIBLE);
                viewHolder.shopName.setText(prod.getShop_name());

                // The saved amount is the old price minus the price, e.g. 10 and 8 give 2, shown
                // between the save and yuan characters.
                viewHolder.discountDown.setText("省" + CouponHelper.trimDecimal(String.valueOf(NumberFormats.subtract2(prod.getOld_price(), prod.getPrice()))) + "元");
                viewHolder.shopScore.setText(CouponHelper.trimDecimal(prod.getAvg_score()) + "分");
            }
            viewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the selection first, which rebinds all rows, then reports the product
                    // and the position captured at bind time.
                    setSelectPosition(position);
                    if (clickListener != null) {
                        clickListener.MenuItemListener(prod, position);
                    }
                }
            });
        }

    }

    /**
     * Colors [start, end) of text. EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is
     * inserted at either edge.
     */
    private Spannable highlightText(String text, int color, int start, int end) {
        Spannable spannable = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }


    @SuppressLint("ResourceAsColor")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @SuppressLint("RecyclerView") int viewType) {
        // Captures the context here because the constructor takes none. Binding depends on it for
        // tag inflation and CouponHelper.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.peldalin_template_prodlist_mode_item, parent, false);
        return new EbInStoreProdAdapter.ProdViewHolder(view);
    }

    // 定义ViewHolder类
    public static class ProdViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout root;
        public ImageView picture;
        public TextView shopName;
        public TextView name;
        public TextView score;
        public TextView shopScore;
        public TextView moneyFlag;  //货币符号
        public TextView money;
        public TextView discount;
        public TextView prePrice;
        public TextView shopDistance;
        public TextView distanceText;
        public TextView discountDown;
        public TextView saleCount;
        public TextView packTag;
        /**
         * Container for either coupon tags or product tags, depending on type.
         */
        public SingleLineFlowLayout labelLayout;

        public ProdViewHolder(@NonNull View itemView) {
            super(itemView);
            //根据layout文件中的ID找到控件实例
            picture = (ImageView) itemView.findViewById(R.id.product_img);
            name = (TextView) itemView.findViewById(R.id.tv_good_name);
            distanceText = (TextView) itemView.findViewById(R.id.tv_distance);
            saleCount = (TextView) itemView.findViewById(R.id.tv_sale_count);
            labelLayout = (SingleLineFlowLayout) itemView.findViewById(R.id.label_fl);
            moneyFlag = (TextView) itemView.findViewById(R.id.tv_money_flag);
            money = (TextView) itemView.findViewById(R.id.tv_money);
            discount = (TextView) itemView.findViewById(R.id.tv_discount);
            prePrice = (TextView) itemView.findViewById(R.id.tv_pre_price);
            score = (TextView) itemView.findViewById(R.id.tv_score);
            root = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            shopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            shopScore = (TextView) itemView.findViewById(R.id.tv_shop_score);
            shopDistance = (TextView) itemView.findViewById(R.id.tv_shop_distance);
            discountDown = (TextView) itemView.findViewById(R.id.tv_discount_down);
            packTag = (TextView) itemView.findViewById(R.id.tv_pack_tag);
        }
    }

    /**
     * Last tapped position. It is stored here, but binding does not read it.
     */
    public int selectedPosition;

    public void setSelectPosition(int position) {
        this.selectedPosition = position;
        // Rebinds every row, not just the old and new selection.
        notifyDataSetChanged();
    }
}
