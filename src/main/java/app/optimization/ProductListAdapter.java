/*
 * Binds product beans into RecyclerView rows using one of two layouts. MODE_GRID selects the grid
 * holder and any other mode value selects the list holder. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all branch on the current mode field, so a holder is cast correctly only while
 * the mode still matches the one it was created under. On each bind, the product's tags are
 * rebuilt as small coloured TextViews inside flagLayout. Both holder types report clicks as
 * adapter positions to an optional OnItemClickListener.
 */
package app.optimization;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import com.talsara.wodeshaoyang.data.optimization.OptimizationProdListBean;

import java.util.List;

import app.image2.ImageLoader;
import app.listener.OnItemClickListener;
import app.span.CenteredImageSpan;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class ProductListAdapter extends RecyclerView.Adapter {
    /**
     * Grid layout value; any other int selects the list layout.
     */
    public static final int MODE_GRID = 0;

    private ImageLoader imageLoader = null;
    private Context context;
    private List products;
    private int mode;
    private StringBuilder flagText = null;
    private CenteredImageSpan groupBuyFlag = null;
    private CenteredImageSpan limitBuyFlag = null;
    private CenteredImageSpan fastBuyFlag = null;
    private CenteredImageSpan recommendFlag = null;
    private CenteredImageSpan newBuyFlag = null;
    private final String groupBuyTag = "[groupbuy]";
    private final String recommendTag = "[recommed]";
    private final String fastBuyTag = "[fastbuy]";
    private final String limitBuyTag = "[limitbuy]";
    private final String newBuyTag = "[newbuy]";

    public ProductListAdapter(Context context, int mode, List productsList) {
        this.context = context;
        this.mode = mode;
        this.products = productsList;
        imageLoader = ImageLoader.getInstance();
        setAppendImgFlag(this.context);
    }

    /**
     * Only the field changes. The view type follows the mode, so holders inflated under the
     * previous mode are not rebound after this call.
     */
    public void changeMode(int mode) {
        this.mode = mode;
    }

    /**
     * Builds five image spans, each from its own Drawable instance bounded to a 13dp square so it
     * sits at text size. Bounds must be set before the span is used, because a Drawable with empty
     * bounds draws nothing.
     */
    private void setAppendImgFlag(Context context){
        flagText = new StringBuilder();
        Drawable drawable1 = context.getDrawable(R.mipmap.commodity_03);
        int drawableWidth = NavigationBarUtils.dpToPx(context, 13.0f);
        drawable1.setBounds(0, 0, drawableWidth, drawableWidth);
        groupBuyFlag = new CenteredImageSpan(drawable1);

        Drawable drawable2 = context.getDrawable(R.mipmap.commodity_05);
        drawable2.setBounds(0, 0, drawableWidth, drawableWidth);
        limitBuyFlag = new CenteredImageSpan(drawable2);

        Drawable drawable3 = context.getDrawable(R.mipmap.commodity_13);
        drawable3.setBounds(0, 0, drawableWidth, drawableWidth);
        fastBuyFlag = new CenteredImageSpan(drawable3);

        Drawable drawable4 = context.getDrawable(R.mipmap.commodity_07);
        drawable4.setBounds(0, 0, drawableWidth, drawableWidth);
        recommendFlag = new CenteredImageSpan(drawable4);

        Drawable drawable5 = context.getDrawable(R.mipmap.commodity_new_buy_flag);
        drawable5.setBounds(0, 0, drawableWidth, drawableWidth);
        newBuyFlag = new CenteredImageSpan(drawable5);
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    /**
     * Returning the mode gives the two layouts different view types, so RecyclerView keeps their
     * recycled holders in separate pools.
     */
    @Override
    public int getItemViewType(int position) {
        return mode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts a raw list element; any element that is not an OptimizationProdListBean throws
        // ClassCastException here.
        OptimizationProdListBean productEntity = (OptimizationProdListBean) products.get(position);
        if (mode == MODE_GRID) {
            bindGridItem(holder, productEntity);
        } else {
            bindListItem(holder, productEntity);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType equals the mode at creation time, which picks the holder's layout.
        if (mode == MODE_GRID) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.opt_merchant_item_product_gv_item, parent, false);
            GridViewHolder vh = new GridViewHolder(view);
            return vh;
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.opt_merchant_item_product_lv_item, parent, false);
            ListViewHolder vh = new ListViewHolder(view);
            return vh;
        }
    }

    private void bindGridItem(RecyclerView.ViewHolder holder, OptimizationProdListBean productEntity) {
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        imageLoader.loadImageAdaptive(gridViewHolder.icon, productEntity.middle_image);
        gridViewHolder.titleText.setText(productEntity.name);
        // saleCount is turned into a string by concatenation and filled into the public_buy_num
        // format string.
        gridViewHolder.saleNumText.setText(String.format(context.getResources().getString(R.string.public_buy_num), productEntity.saleCount + ""));
        gridViewHolder.couponPriceText.setText(SpanFormatter.priceSpan(context,  String.valueOf(productEntity.discountPrice)));
        // Sets the tag row to 14dp on every bind, replacing the 15dp set when the holder was
        // built.
        gridViewHolder.flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 14.0f);
        if (productEntity.tags != null ) {
            // Holders are recycled, so old tag views must be removed or they would pile up with
            // each bind. When tags is null, the old views stay but are hidden; INVISIBLE still
            // keeps their space in the layout.
            gridViewHolder.flagLayout.removeAllViews();
            gridViewHolder.flagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < productEntity.tags.size(); i++) {
                TextView text = new TextView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every tag except the last gets a 5px right margin (raw pixels, not dp). With 3
                // tags, the first two get the margin.
                if(i != productEntity.tags.size() - 1)
                    lp.rightMargin = 5;
                text.setText(productEntity.tags.get(i).getN());
                text.setGravity(Gravity.CENTER);
                text.setBackgroundResource(R.drawable.shop_send_flag_shape);
                text.setMaxLines(1);
                // mutate() gives this view its own copy of the shape's state, so setting the
                // colour doesn't tint other views that share the same background resource. Like
                // the text colour below, the value is hex without '#'.
                if (!TextTimeUtils.isEmptyOrNull(productEntity.tags.get(i).getB()))
                    ((GradientDrawable) text.getBackground().mutate()).setColor(Color.parseColor("#" + productEntity.tags.get(i).getB()));
                // White is the default, and the optional text colour from the tag replaces it.
                text.setTextColor(context.getResources().getColor(android.R.color.white));
                if (!TextTimeUtils.isEmptyOrNull(productEntity.tags.get(i).getC()))
                    text.setTextColor(Color.parseColor("#" + productEntity.tags.get(i).getC()));
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0f);
                text.setLayoutParams(lp);
                gridViewHolder.flagLayout.addView(text);
            }
        } else {
            gridViewHolder.flagLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void bindListItem(RecyclerView.ViewHolder holder, OptimizationProdListBean productEntity) {
        ListViewHolder listViewHolder = (ListViewHolder) holder;
        // The list icon is a square 30% of the screen width (1080 gives 324px), recalculated on
        // every bind.
        int width = (int) (NavigationBarUtils.getScreenWidth(context) * 0.3f);
        listViewHolder.icon.getLayoutParams().height = width;
        listViewHolder.icon.getLayoutParams().width = width;
        imageLoader.loadImageAdaptive(listViewHolder.icon, productEntity.image);
        listViewHolder.titleText.setText(productEntity.name);
        listViewHolder.buyNumText.setText(String.format(context.getResources().getString(R.string.public_buy_num), productEntity.saleCount + ""));
        // The full price is made compact and then formatted; the holder draws it with a
        // strike-through.
        String strPrice = SpanFormatter.toCompactString(productEntity.price);
        String tempPrice = PriceFormatter.formatPrice(strPrice);
        listViewHolder.priceText.setText(tempPrice);
        listViewHolder.couponPriceText.setText(SpanFormatter.priceSpan(context, String.valueOf(productEntity.discountPrice)));
        if (productEntity.tags != null) {
            listViewHolder.flagLayout.removeAllViews();
            listViewHolder.flagLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < productEntity.tags.size(); i++) {
                TextView tv = new TextView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if(i != productEntity.tags.size() - 1)
                    lp.rightMargin = 5;
                tv.setText(productEntity.tags.get(i).getN());
                tv.setMaxLines(1);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                if (!TextTimeUtils.isEmptyOrNull(productEntity.tags.get(i).getB()))
                    ((GradientDrawable) tv.getBackground().mutate()).setColor(Color.parseColor("#" + productEntity.tags.get(i).getB()));
                tv.setTextColor(context.getResources().getColor(android.R.color.white));
                if (!TextTimeUtils.isEmptyOrNull(productEntity.tags.get(i).getC()))
                    tv.setTextColor(Color.parseColor("#" + productEntity.tags.get(i).getC()));
                // The one-argument setTextSize treats its value as sp. The value passed is 10dp
                // converted to pixels and back.
                tv.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 10.0f)));
                tv.setLayoutParams(lp);
                listViewHolder.flagLayout.addView(tv);
            }
        } else {
            listViewHolder.flagLayout.setVisibility(View.INVISIBLE);
        }
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView icon;
        TextView titleText;
        TextView couponPriceText;
        TextView priceText;
        TextView saleNumText;
        LinearLayout flagLayout;

        public GridViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            titleText = (TextView) itemView.findViewById(R.id.shop_title_tv);
            couponPriceText = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            priceText = (TextView) itemView.findViewById(R.id.shop_price_tv);
            saleNumText = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (LinearLayout) itemView.findViewById(R.id.flag_layout);
            // Sets an initial 15dp height; bindGridItem replaces it with 14dp.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 15.0f);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is pending,
            // and that value is passed on unchecked.
            if(itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView icon;
        TextView titleText;
        TextView couponPriceText;
        TextView priceText;
        TextView buyNumText;
        TextView distanceText;
        LinearLayout flagLayout;

        public ListViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.product_lv_icon_img);
            titleText = (TextView) itemView.findViewById(R.id.shop_title_tv);
            couponPriceText = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            priceText = (TextView) itemView.findViewById(R.id.shop_price_tv);
            buyNumText = (TextView) itemView.findViewById(R.id.buy_num_tv);
            distanceText = (TextView) itemView.findViewById(R.id.distance_tv);
            flagLayout = (LinearLayout) itemView.findViewById(R.id.flag_layout);
            // setFlags replaces every paint flag with strike-through alone, so anti-aliasing has
            // to be turned back on afterwards. Reversing the two calls would lose it.
            priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceText.getPaint().setAntiAlias(true);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Null until set, so clicks are ignored until a listener is registered.
     */
    private OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
