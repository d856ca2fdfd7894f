/*
 * Binds product rows for a RecyclerView in one of two layouts chosen by viewMode: 0 uses the grid
 * item and GridViewHolder, any other value the points-product item and JifenViewHolder.
 * getItemViewType returns viewMode for every row, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder sends the item to bindGridItem or bindJifenItem. Both binders use
 * setShowContent, which appends placeholders for the product's flags to its name and covers each
 * with an icon span, and buildPriceText, which joins the points and cash prices. Row clicks go to
 * one listener on each holder's parent layout, which carries the row position in its tag.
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
import com.talsara.wodeshaoyang.data.find.FindProdListBean;

import java.util.List;

import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class ProductGridAdapter extends RecyclerView.Adapter {
    public int viewMode;// 0 普通 1 积分
    public List items; // 商品数据列表
    public double priceMin;
    public double priceMax;
    public String exchangeHint; // 销量后缀文案
    public ImageLoader imageLoader;
    public Context context;
    public View.OnClickListener clickListener;
    /**
     * The five icon spans are created once in setAppendImgFlag and reused for every title instead
     * of being built per row.
     */
    public CenteredImageSpan groupBuyFlag = null;
    public CenteredImageSpan recommendFlag = null;
    public CenteredImageSpan fastBuyFlag = null;
    public CenteredImageSpan limitBuyFlag = null;
    public CenteredImageSpan newBuyFlag = null;
    /**
     * Placeholder texts that setShowContent appends to a title and then covers with the matching
     * icon span, which draws in place of their characters.
     */
    public final String groupBuyTag = "[groupbuy]";
    public final String recommendTag = "[recommed]";
    public final String fastBuyTag = "[fastbuy]";
    public final String limitBuyTag = "[limitbuy]";
    public final String newBuyTag = "[newbuy]";
    /**
     * Scratch state shared by every bind: setShowContent clears the builder and creates a new
     * spannable on each call.
     */
    public StringBuilder textBuilder = null;
    public SpannableString spannable = null;

    public ProductGridAdapter(Context context, int viewMode, List items, double priceMin, double priceMax) {
        this.imageLoader = ImageLoader.getInstance();
        this.context = context;
        this.viewMode = viewMode;
        this.items = items;
        this.priceMin = priceMin;
        this.priceMax = priceMax;
        // Read once; both binders place it directly after sale_count.
        exchangeHint = context.getResources().getString(R.string.integral_product_exchange_howmuch);

        // 加载标识图片
        setAppendImgFlag(context);
    }

    // 加载标识图片
    private void setAppendImgFlag(Context context) {
        textBuilder = new StringBuilder();
        // 团购标志
        Drawable groupBuyDrawable = context.getDrawable(R.mipmap.commodity_03);
        // One 13 dp square, converted to pixels, becomes the bounds of all five drawables before
        // each is wrapped in a span.
        int px = NavigationBarUtils.dpToPx(context, 13);
        groupBuyDrawable.setBounds(0, 0, px, px);
        groupBuyFlag = new CenteredImageSpan(groupBuyDrawable);

        // 推荐标志
        Drawable recommendDrawable = context.getDrawable(R.mipmap.commodity_05);
        recommendDrawable.setBounds(0, 0, px, px);
        recommendFlag = new CenteredImageSpan(recommendDrawable);

        // 秒杀标志
        Drawable fastBuyDrawable = context.getDrawable(R.mipmap.commodity_13);
        fastBuyDrawable.setBounds(0, 0, px, px);
        fastBuyFlag = new CenteredImageSpan(fastBuyDrawable);

        // 限时标志
        Drawable limitBuyDrawable = context.getDrawable(R.mipmap.commodity_07);
        limitBuyDrawable.setBounds(0, 0, px, px);
        limitBuyFlag = new CenteredImageSpan(limitBuyDrawable);

        // 新品标识
        Drawable newBuyDrawable = context.getDrawable(R.mipmap.commodity_new_buy_flag);
        newBuyDrawable.setBounds(0, 0, px, px);
        newBuyFlag = new CenteredImageSpan(newBuyDrawable);
    }

    private void setShowContent(FindProdListBean data, String name, TextView titleText) {
        textBuilder.setLength(0);
        textBuilder.append(name);
        // Flags are appended in a fixed order, each as a space plus its placeholder, only when the
        // field equals 1. With name "Tea", group_buy 1 and new_buy 1, the text becomes "Tea
        // [groupbuy] [newbuy]": the group-buy placeholder spans 4 to 14 and the new-buy one 15 to
        // 23.
        if (data.group_buy == 1) {
            textBuilder.append(" ").append(groupBuyTag);
        }
        if (data.recommended == 1) {
            textBuilder.append(" ").append(recommendTag);
        }
        if (data.panic_buy == 1) {
            textBuilder.append(" ").append(fastBuyTag);
        }

        if (data.time_buy == 1) {
            textBuilder.append(" ").append(limitBuyTag);
        }

        if (data.new_buy == 1) {
            textBuilder.append(" ").append(newBuyTag);
        }
        spannable = new SpannableString(textBuilder);
        // Each lookup returns the first match counted from the start of the whole text, name
        // included. end is computed even when begin is -1, but it is used only when the
        // placeholder was found.
        int begin = textBuilder.indexOf(groupBuyTag);
        int end = begin + groupBuyTag.length();
        if (begin >= 0) {
            spannable.setSpan(groupBuyFlag, begin, end, 1);
        }
        begin = textBuilder.indexOf(recommendTag);
        end = begin + recommendTag.length();
        if (begin >= 0) {
            spannable.setSpan(recommendFlag, begin, end, 1);
        }

        begin = textBuilder.indexOf(fastBuyTag);
        end = begin + fastBuyTag.length();
        if (begin >= 0) {
            spannable.setSpan(fastBuyFlag, begin, end, 1);
        }

        begin = textBuilder.indexOf(limitBuyTag);
        end = begin + limitBuyTag.length();
        if (begin >= 0) {
            spannable.setSpan(limitBuyFlag, begin, end, 1);
        }

        begin = textBuilder.indexOf(newBuyTag);
        end = begin + newBuyTag.length();
        if (begin >= 0) {
            spannable.setSpan(newBuyFlag, begin, end, 1);
        }
        titleText.setText(spannable);
    }

    /**
     * The view type follows the mode, so after a switch the rows are built anew in the other
     * layout instead of rebinding holders of the old one.
     */
    public void changeMode(int viewMode) {
        this.viewMode = viewMode;
        notifyDataSetChanged();
    }


    // 绑定商品信息
    public final void bindGridItem(final GridViewHolder holder, FindProdListBean data) {
        // A null item leaves the holder showing whatever it was last bound to.
        if (data == null) return;
        String imgUrl = data.middle_image;
        imageLoader.loadImageAdaptive(holder.productImage, imgUrl);
        String title = data.name;
        setShowContent(data, title, holder.titleText);

        // The combined points-and-cash text goes into couponPriceText, and the separate priceText
        // view is hidden.
        String priceText = buildPriceText(data);
        holder.couponPriceText.setText(priceText);
        holder.priceText.setVisibility(View.GONE);

        String saleNumText = data.sale_count + exchangeHint;
        holder.saleNumText.setText(saleNumText);

        //商家优惠描述
        holder.flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 14);
        if (data.tag != null) {
            // Tag views left from the holder's previous item are removed before this item's tags
            // are added. When tag is null they stay in place, but the row turns INVISIBLE, which
            // still keeps its space.
            holder.flagLayout.removeAllViews();
            holder.flagLayout.setVisibility(View.VISIBLE);

            for (int flag = 0; flag < data.tag.size(); flag++) {
                // 配置优惠标签样式
                TextView tag = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Tags sit 5 px apart, a raw pixel margin, with none after the last one.
                if (flag != data.tag.size() - 1) {
                    params.rightMargin = 5;
                }
                tag.setText(data.tag.get(flag).getN());
                tag.setGravity(Gravity.CENTER);
                tag.setBackgroundResource(R.drawable.shop_send_flag_shape);
                if (!TextTimeUtils.isEmptyOrNull(data.tag.get(flag).getB())) {
                    // mutate gives this view its own copy of the shape drawable, so recolouring it
                    // leaves other views using the same resource unchanged. B and C must be hex
                    // colour digits without the leading #, such as "FF5000", or Color.parseColor
                    // throws IllegalArgumentException.
                    GradientDrawable backgroundMySend = (GradientDrawable) tag.getBackground().mutate();
                    backgroundMySend.setColor(Color.parseColor("#" + data.tag.get(flag).getB()));
                }
                tag.setMaxLines(1);
                tag.setTextColor(context.getResources().getColor(android.R.color.white));
                if (!TextTimeUtils.isEmptyOrNull(data.tag.get(flag).getC())) {
                    tag.setTextColor(Color.parseColor("#" + data.tag.get(flag).getC()));
                }
                tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                tag.setLayoutParams(params);

                holder.flagLayout.addView(tag);
            }

        } else holder.flagLayout.setVisibility(View.INVISIBLE);

    }

    // 绑定积分商品信息
    public final void bindJifenItem(final JifenViewHolder holder, FindProdListBean data) {
        // Unlike bindGridItem, this has no null check on data, takes the image from image rather
        // than middle_image, and leaves the flag row's height as it is.
        String imgUrl = data.image;
        imageLoader.loadImageAdaptive(holder.productImage, imgUrl);

        String title = data.name;
        setShowContent(data, title, holder.titleText);
        String priceText = buildPriceText(data);
        holder.couponPriceText.setText(priceText);
        holder.priceText.setVisibility(View.GONE);

        String buyNumText = data.sale_count + exchangeHint;
        holder.buyNumText.setText(buyNumText);

        //商家优惠描述
        if (data.tag != null) {
            holder.flagLayout.removeAllViews();
            holder.flagLayout.setVisibility(View.VISIBLE);
            for (int flag = 0; flag < data.tag.size(); flag++) {
                // 配置优惠标签样式
                TextView tag = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (flag != data.tag.size() - 1) {
                    params.rightMargin = 5;
                }
                tag.setText(data.tag.get(flag).getN());
                tag.setGravity(Gravity.CENTER);
                tag.setMaxLines(1);
                tag.setBackgroundResource(R.drawable.shop_send_flag_shape);

                if (!TextTimeUtils.isEmptyOrNull(data.tag.get(flag).getB())) {
                    GradientDrawable backgroundMySend = (GradientDrawable) tag.getBackground().mutate();
                    backgroundMySend.setColor(Color.parseColor("#" + data.tag.get(flag).getB()));
                }

                tag.setTextColor(context.getResources().getColor(android.R.color.white));
                if (!TextTimeUtils.isEmptyOrNull(data.tag.get(flag).getC())) {
                    tag.setTextColor(Color.parseColor("#" + data.tag.get(flag).getC()));
                }
                // 10 dp is converted to pixels and back, and setTextSize(float) reads the result
                // as sp. If both helpers convert by screen density, at density 3 it goes 10 dp to
                // 30 px and back to 10, so tags get about 10 sp, with any rounding in dpToPx
                // carried through.
                int dp = NavigationBarUtils.dpToPx(context, 10);
                float sp = NavigationBarUtils.pxToDp(context, dp);
                tag.setTextSize(sp);
                tag.setLayoutParams(params);
                holder.flagLayout.addView(tag);
            }
        } else holder.flagLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // items must not be null here, since there is no null check.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type, the current mode, so RecyclerView pools holders
        // separately for each mode.
        return viewMode;
    }

    // 构建价格文本
    public final String buildPriceText(FindProdListBean data) {
        // Returns "" for null. With jfcount 200 and a buy_price printed as 9.9, the result is
        // "200积分+9.9元"; with only one of them above 0 it is that part alone, such as "200积分", and
        // with neither it is "". The "+" is added only when both parts are non-empty.
        if (data == null) return "";
        String pointPrice = "";
        String cashPrice = "";
        if (data.jfcount > 0) {
            pointPrice = data.jfcount + "积分";
        }
        if (data.buy_price > 0) {
            cashPrice = data.buy_price + "元";
        }
        return pointPrice + (TextTimeUtils.isEmptyOrNull(pointPrice) || TextTimeUtils.isEmptyOrNull(cashPrice) ? "" : "+") + cashPrice;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is the mode, and holders of the other mode's layout are not rebound after a
        // changeMode, so the holder's class matches it.
        int itemType = getItemViewType(position);
        FindProdListBean data = (FindProdListBean) items.get(position);
        // Grid binding needs both mode 0 and a GridViewHolder. Any JifenViewHolder is bound as a
        // points item whatever the mode, and a GridViewHolder outside mode 0 is left unbound.
        if (itemType == 0 && holder instanceof GridViewHolder) {
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            bindGridItem(gridViewHolder, data);
            // The position is stored on the clickable parent layout so the shared clickListener
            // can read from the view's tag which row was tapped.
            gridViewHolder.parentLayout.setTag(position);
        } else if (holder instanceof JifenViewHolder) {
            JifenViewHolder jifenViewHolder = (JifenViewHolder) holder;
            bindJifenItem(jifenViewHolder, data);
            jifenViewHolder.parentLayout.setTag(position);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Branches on the viewMode field, which equals viewType because getItemViewType returns
        // it.
        if (viewMode == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_product_gv_item, null);
            return new GridViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_jifen_product_lv_item, null);
            return new JifenViewHolder(view);
        }
    }

    /**
     * The holder constructors attach this listener, so only holders created after this call get
     * it; set it before the list first lays out its rows.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView titleText;
        public TextView couponPriceText;
        public TextView priceText;
        public TextView saleNumText;
        public LinearLayout flagLayout;
        public LinearLayout parentLayout;

        public GridViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.product_gv_icon_img);
            // The image height is set to half the screen width once, when the holder is created,
            // using the adapter's context.
            productImage.getLayoutParams().height = NavigationBarUtils.getScreenWidth(context) / 2;
            titleText = itemView.findViewById(R.id.shop_title_tv);
            couponPriceText = itemView.findViewById(R.id.shop_coupon_price_tv);
            priceText = itemView.findViewById(R.id.shop_price_tv);
            saleNumText = itemView.findViewById(R.id.shop_sale_num_tv);

            flagLayout = itemView.findViewById(R.id.flag_layout);

            parentLayout = itemView.findViewById(R.id.parent_layout);
            if (clickListener != null) parentLayout.setOnClickListener(clickListener);
        }
    }

    public class JifenViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView titleText;
        public TextView couponPriceText;
        public TextView priceText;
        public TextView buyNumText;

        public LinearLayout flagLayout;
        public LinearLayout parentLayout;

        public JifenViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.iv_product);
            titleText = itemView.findViewById(R.id.shop_title_tv);
            couponPriceText = itemView.findViewById(R.id.shop_coupon_price_tv);
            priceText = itemView.findViewById(R.id.shop_price_tv);
            buyNumText = itemView.findViewById(R.id.buy_num_tv);

            flagLayout = itemView.findViewById(R.id.flag_layout);

            parentLayout = itemView.findViewById(R.id.product_parent_layout);
            if (clickListener != null) parentLayout.setOnClickListener(clickListener);
        }
    }
}
