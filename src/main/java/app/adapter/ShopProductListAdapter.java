/*
 * Binds FindProdListBean products into RecyclerView rows showing the image, a title with icon
 * badges, the shop name, a struck-through list price, the price actually charged, the sales count,
 * the distance from the user and colored tag labels. The four badge icons are built once in the
 * constructor and reused across rows, and setShowContent turns placeholder tags appended to the
 * name into those icons. Edit mode shows a delete button on each row whose clicks go to the delete
 * listener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;

import java.util.List;

import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.AppHelper;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class ShopProductListAdapter extends RecyclerView.Adapter {

    public List items;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public Context context;
    /**
     * Together with userLongitude, the origin for the distance shown on each row.
     */
    public double userLatitude;
    public double userLongitude;
    public View.OnClickListener deleteClickListener;
    public View.OnClickListener itemClickListener;
    /**
     * Read on each bind; changing it shows or hides delete buttons only after rows are rebound.
     */
    public boolean editMode;

    /**
     * Reused scratch buffer for titles; setShowContent clears it on every call, so bindings must
     * not overlap.
     */
    public StringBuilder labelBuilder = null;
    public CenteredImageSpan groupBuyIcon = null;
    public CenteredImageSpan recommendIcon = null;
    public CenteredImageSpan fastBuyIcon = null;
    public CenteredImageSpan limitBuyIcon = null;

    /**
     * Placeholder text appended to a title and then covered by the matching icon span; the text
     * itself stays in the string beneath the image.
     */
    public final String groupBuyTag = "[groupbuy]";
    public final String recommendTag = "[recommed]";
    public final String fastBuyTag = "[fastbuy]";
    public final String limitBuyTag = "[limitbuy]";

    public ShopProductListAdapter(Context context, List items, double userLatitude, double userLongitude) {
        this.context = context;
        this.userLatitude = userLatitude;
        this.userLongitude = userLongitude;
        this.items = items;

        setAppendImgFlag(context);
    }

    private void setAppendImgFlag(Context context) {
        labelBuilder = new StringBuilder();

        Drawable drawable = context.getDrawable(R.mipmap.commodity_03);
        // All four icons share one 13dp square, for example 39 px at density 3.
        int imgSize = NavigationBarUtils.dpToPx(context, 13);
        drawable.setBounds(0, 0, imgSize, imgSize);
        groupBuyIcon = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.commodity_05);
        drawable.setBounds(0, 0, imgSize, imgSize);
        recommendIcon = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.commodity_13);
        drawable.setBounds(0, 0, imgSize, imgSize);
        fastBuyIcon = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.commodity_07);
        drawable.setBounds(0, 0, imgSize, imgSize);
        limitBuyIcon = new CenteredImageSpan(drawable);

    }

    /**
     * Builds the title in stages: the name, then a space and a placeholder tag for each flag equal
     * to 1 in a fixed order, and finally an icon span over each placeholder found. For example,
     * the name "Tea" with group_buy and time_buy set gives "Tea [groupbuy] [limitbuy]", with the
     * group-buy icon over 4 to 14 and the time-buy icon over 15 to 25, end exclusive.
     */
    private void setShowContent(FindProdListBean entity, String originalString, TextView contentView) {
        labelBuilder.setLength(0);
        labelBuilder.append(originalString);

        if (entity.group_buy == 1) {
            labelBuilder.append(" ");
            labelBuilder.append(groupBuyTag);
        }
        if (entity.recommended == 1) {
            labelBuilder.append(" ");
            labelBuilder.append(recommendTag);
        }
        if (entity.panic_buy == 1) {
            labelBuilder.append(" ");
            labelBuilder.append(fastBuyTag);
        }
        if (entity.time_buy == 1) {
            labelBuilder.append(" ");
            labelBuilder.append(limitBuyTag);
        }

        // Replace each appended tag with its icon
        SpannableString spannableString = new SpannableString(labelBuilder);

        // indexOf returns -1 when a flag was not set, which skips that span.
        int spanStart = labelBuilder.indexOf(groupBuyTag);
        if (spanStart >= 0)
            spannableString.setSpan(groupBuyIcon, spanStart, spanStart + groupBuyTag.length(), 1);
        spanStart = labelBuilder.indexOf(recommendTag);
        if (spanStart >= 0)
            spannableString.setSpan(recommendIcon, spanStart, spanStart + recommendTag.length(), 1);
        spanStart = labelBuilder.indexOf(fastBuyTag);
        if (spanStart >= 0)
            spannableString.setSpan(fastBuyIcon, spanStart, spanStart + fastBuyTag.length(), 1);
        spanStart = labelBuilder.indexOf(limitBuyTag);
        if (spanStart >= 0)
            spannableString.setSpan(limitBuyIcon, spanStart, spanStart + limitBuyTag.length(), 1);

        contentView.setText(spannableString);
    }

    public void setDeleteClickListener(View.OnClickListener listener) {
        deleteClickListener = listener;
    }

    public void setOnItemClickListener(View.OnClickListener listener){
        itemClickListener = listener;
    }

    public void setEditMode(boolean mode){
        editMode = mode;
    }

    public void bindItem(ProductViewHolder viewHolder, final int position){

        FindProdListBean prod = (FindProdListBean) items.get(position);

        if (editMode) {
            viewHolder.deleteView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteView.setVisibility(View.GONE);
        }

        // setFlags replaces all paint flags with strike-through alone, so anti-aliasing has to be
        // switched back on in the next line.
        viewHolder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.priceView.getPaint().setAntiAlias(true);

        imageLoader.loadImageAdaptive(viewHolder.icon, prod.image);

        setShowContent(prod, prod.name, viewHolder.titleView);

        viewHolder.shopNameView.setText(prod.shopname);

        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
        if (homeResultBean != null && homeResultBean.getAbout() != null
                && homeResultBean.getAbout().sale_cnt_flag == 1) {
            // When the home result's about section has sale_cnt_flag 1, the monthly sales wording
            // is used; in any other case, including a missing home result, the general wording is
            // used.
            viewHolder.buyNumView.setText(String.format(context.getResources().getString(R.string.public_buy_num_month), "" + prod.sale_count));
        } else {
            viewHolder.buyNumView.setText(String.format(context.getResources().getString(R.string.public_buy_num), "" + prod.sale_count));
        }

        String _pFmt = PriceFormatter.format(SpanFormatter.shortenLargeValue(prod.price));

        viewHolder.priceView.setText(_pFmt);

        // Points purchases show the points count with a unit; other products show the discount
        // price.
        if (prod.jfbuy_type == 1) {
            viewHolder.couponPriceView.setText(SpanFormatter.withUnitSuffix(context, "" + prod.jfcount));
        } else {
            viewHolder.couponPriceView.setText(SpanFormatter.priceSpan(context, prod.discount_price));
        }

        // A time-limited price or a panic-buy price replaces the one above only when exactly one
        // of the two flags is 1; with both set, the discount or points text stays.
        if (prod.time_buy == 1 && prod.panic_buy != 1) {
            viewHolder.couponPriceView.setText(SpanFormatter.priceSpan(context, prod.time_price));
        }

        if (prod.panic_buy == 1 && prod.time_buy != 1) {
            viewHolder.couponPriceView.setText(SpanFormatter.priceSpan(context, prod.panic_buy_price));
        }

        // Both coordinates must be present, or else the distance is cleared so a recycled row does
        // not show the previous product's distance.
        if (!TextTimeUtils.isEmptyOrNull(prod.longitude) && !TextTimeUtils.isEmptyOrNull(prod.latitude)) {
            String content = AppHelper.formatGeoDistance(userLatitude, userLongitude, Double.valueOf(prod.longitude), Double.valueOf(prod.latitude));
            viewHolder.distanceView.setText(content);
        } else {
            viewHolder.distanceView.setText("");
        }

        if (prod.tag != null) {

            // Tag views from an earlier binding of this holder are removed before the new ones are
            // added.
            viewHolder.flagLayout.removeAllViews();
            viewHolder.flagLayout.setVisibility(View.VISIBLE);

            for (int itemIndex = 0; itemIndex < prod.tag.size(); itemIndex++) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams paddingLeftFlagLP = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                if (itemIndex != prod.tag.size() - 1) {
                    // Every tag except the last gets a 5 px gap on its right, in raw pixels.
                    paddingLeftFlagLP.rightMargin = 5;
                }

                textView.setText(prod.tag.get(itemIndex).getN());
                textView.setGravity(Gravity.CENTER);
                textView.setMaxLines(1);

                textView.setBackgroundResource(R.drawable.shop_send_flag_shape);

                if (!TextTimeUtils.isEmptyOrNull(prod.tag.get(itemIndex).getB())) {

                    ((GradientDrawable) textView.getBackground().mutate()).setColor(Color.parseColor("#" + prod.tag.get(itemIndex).getB()));
                }

                // White is the default text color, replaced when the tag supplies one.
                textView.setTextColor(context.getResources().getColor(android.R.color.white));

                if (!TextTimeUtils.isEmptyOrNull(prod.tag.get(itemIndex).getC())) {
                    textView.setTextColor(Color.parseColor("#" + prod.tag.get(itemIndex).getC()));
                }

                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

                textView.setLayoutParams(paddingLeftFlagLP);

                viewHolder.flagLayout.addView(textView);
            }

        } else {
            // INVISIBLE keeps the row's space reserved; the old tag views stay in the layout but
            // hidden.
            viewHolder.flagLayout.setVisibility(View.INVISIBLE);
        }

        // The delete listener receives this view, whose tag holds the product.
        viewHolder.deleteView.setTag(prod);
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClickListener != null) {
                    deleteClickListener.onClick(v);
                }
            }
        });

        // The item click listener attached in the holder receives this view, whose tag is the
        // bound position.
        viewHolder.recommendLayout.setTag(position);

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.collect_item_product_list, viewGroup, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((ProductViewHolder) holder, i);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView titleView;
        public TextView shopNameView;
        public TextView priceView;
        public TextView couponPriceView;
        public TextView buyNumView;
        public TextView distanceView;
        public LinearLayout flagLayout;
        public TextView deleteView;
        public LinearLayout recommendLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.product_lv_icon_img);
            titleView = (TextView) itemView.findViewById(R.id.shop_title_tv);
            shopNameView = (TextView) itemView.findViewById(R.id.shop_name_tv);

            couponPriceView = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            priceView = (TextView) itemView.findViewById(R.id.shop_price_tv);
            buyNumView = (TextView) itemView.findViewById(R.id.buy_num_tv);
            distanceView = (TextView) itemView.findViewById(R.id.distance_tv);
            flagLayout = (LinearLayout) itemView.findViewById(R.id.flag_layout);
            deleteView = (TextView) itemView.findViewById(R.id.delete_tv);

            recommendLayout = (LinearLayout) itemView.findViewById(R.id.recommend_ly);
            // Only a listener set before this holder is created gets attached; setting one later
            // does not reach existing holders.
            if (itemClickListener != null) {
                recommendLayout.setOnClickListener(itemClickListener);
            }
        }
    }
}
