/*
 * Binds a list of FindProdListBean products into a RecyclerView in one of two layouts: a grid when
 * mode is 0 and a list for any other value. The mode is also returned as the view type, so
 * changeMode makes RecyclerView build holders of the new layout instead of reusing old ones. Each
 * bind loads the image and builds a title in which markers for the active promotion flags are
 * replaced by shared icon spans. It also formats the price and sales count and rebuilds the
 * coloured tag labels. The list layout adds the shop name and a distance from the adapter's stored
 * coordinates to the product's. The click listener reaches rows only if it is set before their
 * holders are created, and each row's position is stored as the tag of its parent layout.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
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
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class ProductListAdapter2 extends RecyclerView.Adapter {
    public Context context;
    public List items;
    public View.OnClickListener itemClickListener;
    /**
     * One loader instance from getInstance serves every row's image request.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public int mode = 0;
    /**
     * The marker texts are placeholders inside the title string. setShowContent appends them and
     * then covers each one with its icon span, so the marker text itself never shows.
     */
    public final String groupBuyMarker = "[groupbuy]";
    public final String recommendMarker = "[recommed]";
    public final String fastBuyMarker = "[fastbuy]";
    public final String limitBuyMarker = "[limitbuy]";
    public final String newBuyMarker = "[newbuy]";
    /**
     * The icon spans are built once in the constructor and the same instances are attached to
     * every row's title.
     */
    public CenteredImageSpan groupBuyIcon = null;
    public CenteredImageSpan recommendIcon = null;
    public CenteredImageSpan fastBuyIcon = null;
    public CenteredImageSpan limitBuyIcon = null;
    public CenteredImageSpan newBuyIcon = null;
    /**
     * Scratch buffer reused by every setShowContent call. It is cleared at the start of each call,
     * so binds must not overlap. spannable is replaced on each call.
     */
    public StringBuilder textBuilder = null;
    public SpannableString spannable = null;
    /**
     * The user's position, used as the origin for every distance in list mode. The setters below
     * update it.
     */
    public double longitude;
    public double latitude;

    public ProductListAdapter2(Context context, int mode, List<FindProdListBean> items, double longitude, double latitude) {
        this.mode = mode;
        this.items = items;
        this.context = context;
        this.longitude = longitude;
        this.latitude = latitude;
        // This must run in the constructor because setShowContent uses the icon fields, which stay
        // null until this call.
        setAppendImgFlag(context);
    }

    private void setAppendImgFlag(Context context) {
        textBuilder = new StringBuilder();
        Drawable afterTextDrawable = context.getDrawable(R.mipmap.commodity_03);
        // Every icon gets the same square bounds of 13dp, so icons of different source sizes line
        // up beside the text.
        int imgSize = NavigationBarUtils.dpToPx(context, 13f);
        afterTextDrawable.setBounds(0, 0, imgSize, imgSize);
        groupBuyIcon = new CenteredImageSpan(afterTextDrawable);
        afterTextDrawable = context.getDrawable(R.mipmap.commodity_05);
        afterTextDrawable.setBounds(0, 0, imgSize, imgSize);
        recommendIcon = new CenteredImageSpan(afterTextDrawable);
        afterTextDrawable = context.getDrawable(R.mipmap.commodity_13);
        afterTextDrawable.setBounds(0, 0, imgSize, imgSize);
        fastBuyIcon = new CenteredImageSpan(afterTextDrawable);
        afterTextDrawable = context.getDrawable(R.mipmap.commodity_07);
        afterTextDrawable.setBounds(0, 0, imgSize, imgSize);
        limitBuyIcon = new CenteredImageSpan(afterTextDrawable);
        afterTextDrawable = context.getDrawable(R.mipmap.commodity_new_buy_flag);
        afterTextDrawable.setBounds(0, 0, imgSize, imgSize);
        newBuyIcon = new CenteredImageSpan(afterTextDrawable);
    }

    /**
     * notifyDataSetChanged rebinds every row. Because getItemViewType now returns the new mode,
     * RecyclerView requests holders of the matching layout.
     */
    public void changeMode(int newMode) {
        mode = newMode;
        notifyDataSetChanged();
    }

    /**
     * Holder constructors read this field only when they run. A listener set after holders exist
     * does not reach them until new holders are created.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType equals the mode at creation time, which picks the holder's layout.
        if (mode == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.merchant_item_product_gv_item, null);
            return new ProductListAdapter2.GridViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.merchant_item_product_lv_item, null);
            return new ProductListAdapter2.ListViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is the mode, and holders of the other mode's layout are not rebound after a
        // changeMode, so the holder's class matches it.
        int mType = getItemViewType(position);
        FindProdListBean bean = (FindProdListBean) items.get(position);
        if (mType == 0 && holder instanceof GridViewHolder) {
            GridViewHolder viewHolder = (GridViewHolder) holder;
            bindGridItem(viewHolder, bean);
            // The position is stored on the clickable parent layout, so the shared click listener
            // can find which item was tapped from the view it receives.
            viewHolder.parentLayout.setTag(position);
        } else if (holder instanceof ListViewHolder) {
            ListViewHolder viewHolder = (ListViewHolder) holder;
            bindListItem(viewHolder, bean);
            viewHolder.parentLayout.setTag(position);
        }
    }

    // Appends a marker for each active flag and replaces every marker with its icon span.
    private void setShowContent(FindProdListBean bean, String content, TextView view) {
        // Clearing the shared buffer drops the previous row's title before the new one is built.
        textBuilder.setLength(0);
        textBuilder.append(content);
        // A flag counts as active only when it equals exactly 1, and markers are appended in a
        // fixed order. For example, name "Tea" with group_buy and new_buy set gives "Tea
        // [groupbuy] [newbuy]".
        if (bean.group_buy == 1) {
            textBuilder.append(" ").append(groupBuyMarker);
        }
        if (bean.recommended == 1) {
            textBuilder.append(" ").append(recommendMarker);
        }
        if (bean.panic_buy == 1) {
            textBuilder.append(" ").append(fastBuyMarker);
        }
        if (bean.time_buy == 1) {
            textBuilder.append(" ").append(limitBuyMarker);
        }
        if (bean.new_buy == 1) {
            textBuilder.append(" ").append(newBuyMarker);
        }
        spannable = new SpannableString(textBuilder);
        // indexOf finds each marker's first occurrence. In the example above, "[groupbuy]" starts
        // at 4 and is 10 long, so the span covers 4 to 14. "[newbuy]" covers 15 to 23.
        int starIndex = textBuilder.indexOf(groupBuyMarker);
        int endIndex = starIndex + groupBuyMarker.length();
        // A start of -1 means the flag was off and its marker was not appended. In that case no
        // span is set, even though endIndex was already computed.
        if (starIndex >= 0) {
            spannable.setSpan(groupBuyIcon, starIndex, endIndex, 1);
        }
        starIndex = textBuilder.indexOf(recommendMarker);
        endIndex = starIndex + recommendMarker.length();
        if (starIndex >= 0) {
            spannable.setSpan(recommendIcon, starIndex, endIndex, 1);
        }

        starIndex = textBuilder.indexOf(fastBuyMarker);
        endIndex = starIndex + fastBuyMarker.length();
        if (starIndex >= 0) {
            spannable.setSpan(fastBuyIcon, starIndex, endIndex, 1);
        }
        starIndex = textBuilder.indexOf(limitBuyMarker);
        endIndex = starIndex + limitBuyMarker.length();
        if (starIndex >= 0) {
            spannable.setSpan(limitBuyIcon, starIndex, endIndex, 1);
        }
        starIndex = textBuilder.indexOf(newBuyMarker);
        endIndex = starIndex + newBuyMarker.length();
        if (starIndex >= 0) {
            spannable.setSpan(newBuyIcon, starIndex, endIndex, 1);
        }
        view.setText(spannable);
    }

    public final void bindGridItem(GridViewHolder holder, FindProdListBean bean) {
        // The grid uses middle_image while the list uses image.
        imageLoader.loadImageAdaptive(holder.productImage, bean.middle_image);
        setShowContent(bean, bean.name, holder.shopTitle);
        holder.couponPrice.setText(SpanFormatter.priceSpan(context, bean.discount_price + ""));
        // The original price is always hidden, so only the discount price shows.
        holder.price.setVisibility(View.GONE);
        HomeResultBean result = BaseApplication.getInstance().getHomeResult();
        // The monthly sales wording is used only when the app-wide home result, its about section
        // and sale_cnt_flag == 1 are all present. A null result at any level falls back to the
        // plain wording.
        if (result != null && result.getAbout() != null && result.getAbout().sale_cnt_flag == 1) {
            holder.saleNum.setText(String.format(context.getResources().getString(R.string.public_buy_num_month), bean.sale_count + ""));
        } else {
            holder.saleNum.setText(String.format(context.getResources().getString(R.string.public_buy_num), bean.sale_count + ""));
        }

        // Only the grid fixes the tag row height, at 14dp. The list keeps the height from its
        // layout file.
        holder.flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 14f);
        if (bean.tag != null) {
            // Removing the old labels first stops a recycled row from piling up tags from earlier
            // binds.
            holder.flagLayout.removeAllViews();
            holder.flagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < bean.tag.size(); i++) {
                TextView tagFlag = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every label except the last gets a right margin of 5 raw pixels, so the gap
                // appears only between labels. With three tags, labels 0 and 1 get the margin.
                if (i != bean.tag.size() - 1) {
                    params.rightMargin = 5;
                }
                tagFlag.setText(bean.tag.get(i).getN());
                tagFlag.setGravity(Gravity.CENTER);
                tagFlag.setBackgroundResource(R.drawable.shop_send_flag_shape);
                if (!TextTimeUtils.isEmptyOrNull(bean.tag.get(i).getB())) {
                    // mutate gives this view its own copy of the shape's state. Changing the
                    // colour therefore does not alter other views that load the same drawable
                    // resource.
                    GradientDrawable drawable = (GradientDrawable) tagFlag.getBackground().mutate();
                    // The background colour string is prefixed with "#" for parseColor, which
                    // throws IllegalArgumentException if the result is not a valid colour.
                    drawable.setColor(Color.parseColor("#" + bean.tag.get(i).getB()));
                }
                tagFlag.setMaxLines(1);
                // White is set first as the default and is then replaced when the tag supplies its
                // own text colour.
                tagFlag.setTextColor(context.getResources().getColor(android.R.color.white));
                if (!TextTimeUtils.isEmptyOrNull(bean.tag.get(i).getC())) {
                    tagFlag.setTextColor(Color.parseColor("#" + bean.tag.get(i).getC()));
                }
                // Grid tags use a fixed 9dp text size. The list sets its size differently below.
                tagFlag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                tagFlag.setLayoutParams(params);
                holder.flagLayout.addView(tagFlag);
            }
        } else {
            // INVISIBLE rather than GONE keeps the tag row's space, so rows with and without tags
            // stay the same height.
            holder.flagLayout.setVisibility(View.INVISIBLE);
        }
    }

    public final void bindListItem(ListViewHolder holder, FindProdListBean bean) {
        imageLoader.loadImageAdaptive(holder.productImage, bean.image);
        setShowContent(bean, bean.name, holder.shopTitle);
        holder.shopName.setText(bean.shopname);
        holder.couponPrice.setText(SpanFormatter.priceSpan(context, bean.discount_price + ""));
        holder.price.setVisibility(View.GONE);
        holder.buyNum.setText(String.format(context.getResources().getString(R.string.public_buy_num), bean.sale_count + ""));
        HomeResultBean result = BaseApplication.getInstance().getHomeResult();
        if (result != null && result.getAbout() != null && result.getAbout().sale_cnt_flag == 1) {
            holder.buyNum.setText(String.format(context.getResources().getString(R.string.public_buy_num_month), bean.sale_count + ""));
        } else {
            holder.buyNum.setText(String.format(context.getResources().getString(R.string.public_buy_num), bean.sale_count + ""));
        }

        // The distance is written only when both coordinates are present. Otherwise it is
        // cleared, so a recycled view shows no earlier distance.
        if (!TextTimeUtils.isEmptyOrNull(bean.longitude) && !TextTimeUtils.isEmptyOrNull(bean.latitude)) {
            // Both coordinate strings go through Double.valueOf, which throws
            // NumberFormatException for non-numeric text. The adapter's own longitude and latitude
            // are the first pair of arguments.
            holder.distance.setText(AppHelper.formatGeoDistance(longitude, latitude, Double.valueOf(bean.longitude), Double.valueOf(bean.latitude)));
        } else {
            holder.distance.setText("");
        }
        if (bean.tag != null) {
            holder.flagLayout.removeAllViews();
            holder.flagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < bean.tag.size(); i++) {
                TextView tagFlag = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i != bean.tag.size() - 1) {
                    params.rightMargin = 5;
                }
                tagFlag.setMaxLines(1);
                tagFlag.setText(bean.tag.get(i).getN());
                tagFlag.setGravity(Gravity.CENTER);
                tagFlag.setBackgroundResource(R.drawable.shop_send_flag_shape);
                if (!TextTimeUtils.isEmptyOrNull(bean.tag.get(i).getB())) {
                    GradientDrawable drawable = (GradientDrawable) tagFlag.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#" + bean.tag.get(i).getB()));
                }
                tagFlag.setTextColor(context.getResources().getColor(android.R.color.white));
                if (!TextTimeUtils.isEmptyOrNull(bean.tag.get(i).getC())) {
                    tagFlag.setTextColor(Color.parseColor("#" + bean.tag.get(i).getC()));
                }
                // The size passes through dpToPx and then pxToDp before reaching setTextSize,
                // whose single-argument form reads the value as scaled pixels.
                tagFlag.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 10f)));
                tagFlag.setLayoutParams(params);

                holder.flagLayout.addView(tagFlag);
            }
        } else {
            // As in the grid, the tag row is hidden but still keeps its space.
            holder.flagLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Holds the views of one grid cell. It is created only while mode is 0.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView shopTitle;
        public TextView couponPrice;
        public TextView price;
        public TextView saleNum;
        public LinearLayout flagLayout;
        public LinearLayout parentLayout;

        public GridViewHolder(View convertView) {
            super(convertView);
            productImage = convertView.findViewById(R.id.product_gv_icon_img);
            shopTitle = convertView.findViewById(R.id.shop_title_tv);
            // The image height is set once per holder to half the screen width. Recycled cells
            // keep this height across binds.
            productImage.getLayoutParams().height = NavigationBarUtils.getScreenWidth(ProductListAdapter2.this.context) / 2;
            couponPrice = convertView.findViewById(R.id.shop_coupon_price_tv);
            price = convertView.findViewById(R.id.shop_price_tv);
            saleNum = convertView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = convertView.findViewById(R.id.flag_layout);
            parentLayout = convertView.findViewById(R.id.parent_layout);
            // The listener is attached only when it was set before this holder was built. Holders
            // created earlier keep no listener.
            if (itemClickListener != null) {
                parentLayout.setOnClickListener(itemClickListener);
            }
        }
    }

    /**
     * Holds the views of one list row. It is created for every mode other than 0.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView shopTitle;
        public TextView shopName;
        public TextView couponPrice;
        public TextView price;
        public TextView buyNum;
        public TextView distance;
        public LinearLayout flagLayout;
        public LinearLayout parentLayout;

        public ListViewHolder(View convertView) {
            super(convertView);
            productImage = convertView.findViewById(R.id.product_lv_icon_img);
            shopTitle = convertView.findViewById(R.id.shop_title_tv);
            shopName = convertView.findViewById(R.id.shop_name_tv);
            couponPrice = convertView.findViewById(R.id.shop_coupon_price_tv);
            price = convertView.findViewById(R.id.shop_price_tv);
            buyNum = convertView.findViewById(R.id.buy_num_tv);
            distance = convertView.findViewById(R.id.distance_tv);
            flagLayout = convertView.findViewById(R.id.flag_layout);
            // The list layout's clickable parent has a different view ID from the grid's, so each
            // holder looks up its own.
            parentLayout = convertView.findViewById(R.id.product_parent_layout);
            if (itemClickListener != null) {
                parentLayout.setOnClickListener(itemClickListener);
            }
        }
    }


    /**
     * Neither location setter triggers a rebind. Distances that are already shown keep their old
     * value until their rows are bound again.
     */
    public void setMyLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMyLatitude(double latitude) {
        this.latitude = latitude;
    }
}
