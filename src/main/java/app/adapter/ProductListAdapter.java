/*
 * Binds a list of FindProdListBean products into a RecyclerView in one of two layouts chosen by
 * mode: 0 gives grid rows and any other value gives list rows. The constructor builds six icon
 * spans once. Each bind turns the product name plus placeholder tags into a SpannableString in
 * which those spans cover the tags, then fills the image, sales count, price and tag chips. The
 * list layout also shows a struck-through original price, the shop name and the distance from the
 * location held in longitude and latitude. Row clicks go to the OnItemClickListener as adapter
 * positions.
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
import app.listener.OnItemClickListener;
import app.span.CenteredImageSpan;
import app.util.AppHelper;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 商品列表数据适配器
 */
public class ProductListAdapter extends RecyclerView.Adapter {

    /**
     * Used for resources and to create the chip TextViews added during binding.
     */
    public Context context;
    /**
     * 0 selects grid rows and any other value selects list rows; onCreateViewHolder,
     * getItemViewType and onBindViewHolder all read it.
     */
    public int mode;
    /**
     * Elements must be FindProdListBean objects; a null list counts as empty.
     */
    public List items;
    public OnItemClickListener itemClickListener;

    public ImageLoader imageLoader = null;
    /**
     * One builder is shared by every bind. setShowContent clears it first, which relies on
     * RecyclerView binding rows one at a time on the UI thread.
     */
    public StringBuilder nameBuilder = null;
    /**
     * Built once in the constructor and reused as spans in every row's title.
     */
    public CenteredImageSpan groupBuyIcon = null, recommendIcon = null, fastBuyIcon = null, limitBuyIcon = null, newBuyIcon = null, ladderBuyIcon = null;
    /**
     * The user's own position, used as the start point for distances; changing it does not rebind
     * rows already shown.
     */
    public double longitude, latitude;
    /**
     * Placeholder texts that are appended to a name and then covered by the matching icon span.
     * setShowContent finds them with indexOf, so each must be distinct and must not appear inside
     * another.
     */
    public final String groupBuyTag = "[groupbuy]";
    public final String recommendTag = "[recommed]";
    public final String fastBuyTag = "[fastbuy]";
    public final String limitBuyTag = "[limitbuy]";
    public final String newBuyTag = "[newbuy]";
    public final String ladderBuyTag = "[ladderbuy]";

    public ProductListAdapter(Context ctx, int mode, List productItems, double lng, double lat) {
        this.context = ctx;
        this.mode = mode;
        this.items = productItems;
        this.longitude = lng;
        this.latitude = lat;

        this.imageLoader = ImageLoader.getInstance();
        // 设置特殊图标标识文字
        setAppendImgFlag(this.context);
    }


    // 商品标志图标
    private void setAppendImgFlag(Context ctx) {
        nameBuilder = new StringBuilder();
        Drawable grBuyDrawable = ctx.getDrawable(R.mipmap.commodity_03);
        // One size for all six icons, so they line up evenly in the title line.
        int iconSize = NavigationBarUtils.dpToPx(ctx, 13);
        // getDrawable returns a drawable with empty bounds, so each one is given the icon size
        // before it is wrapped in a span.
        grBuyDrawable.setBounds(0, 0, iconSize, iconSize);
        groupBuyIcon = new CenteredImageSpan(grBuyDrawable); // 团购图标

        Drawable recomDrawable = ctx.getDrawable(R.mipmap.commodity_05);
        recomDrawable.setBounds(0, 0, iconSize, iconSize);
        recommendIcon = new CenteredImageSpan(recomDrawable); // 推荐标志

        Drawable fastBuyDrawable = ctx.getDrawable(R.mipmap.commodity_13); //抢购
        fastBuyDrawable.setBounds(0, 0, iconSize, iconSize);
        fastBuyIcon = new CenteredImageSpan(fastBuyDrawable);

        Drawable limitDrawable = ctx.getDrawable(R.mipmap.commodity_07); //限时
        limitDrawable.setBounds(0, 0, iconSize, iconSize);
        limitBuyIcon = new CenteredImageSpan(limitDrawable);

        Drawable newBuyDrawable = ctx.getDrawable(R.mipmap.commodity_new_buy_flag); //新品
        newBuyDrawable.setBounds(0, 0, iconSize, iconSize);
        newBuyIcon = new CenteredImageSpan(newBuyDrawable);

        Drawable ladderDrawable = ctx.getDrawable(R.mipmap.order_list_lad_flag); //阶梯购
        ladderDrawable.setBounds(0, 0, iconSize, iconSize);
        ladderBuyIcon = new CenteredImageSpan(ladderDrawable);
    }


    /**
     * This only stores the mode and neither notifies nor rebuilds holders. The view type follows
     * the mode, so holders made under the old mode are recreated rather than bound again.
     */
    public void changeMode(int mode) {
        this.mode = mode;
    }

    /**
     * 设置内容及图标
     */
    private void setShowContent(FindProdListBean item, String cont, TextView contTextView) {
        // Reset, because the builder still holds the previous row's text.
        nameBuilder.setLength(0);
        // A null name is appended as the four letters null.
        nameBuilder.append(cont);

        // Tags are appended in a fixed order, each after a space, and only for flags equal to
        // exactly 1. Example: the name Tea with group_buy 1 and new_buy 1 gives Tea [groupbuy]
        // [newbuy].
        if (item.group_buy == 1) {  //团购标志
            nameBuilder.append(" ").append(groupBuyTag);
        }

        if (item.recommended == 1) { //推荐标志
            nameBuilder.append(" ").append(recommendTag);
        }

        if (item.panic_buy == 1) { //抢购
            nameBuilder.append(" ").append(fastBuyTag);
        }

        if (item.time_buy == 1) { //限时
            nameBuilder.append(" ").append(limitBuyTag);
        }

        if (item.new_buy == 1) { //新品
            nameBuilder.append(" ").append(newBuyTag);
        }

        if (item.ladder_buy == 1) { //阶梯购
            nameBuilder.append(" ").append(ladderBuyTag);
        }

        // The builder's text is copied into the spannable here, so reusing nameBuilder later does
        // not change text already set on a view.
        SpannableString sp = new SpannableString(nameBuilder);
        // 团购
        int from = nameBuilder.indexOf(groupBuyTag);
        // indexOf returns -1 for a missing tag, so the end is used only after the from check. In
        // the Tea example the group-buy span covers 4 to 14 and the new-buy span covers 15 to 23,
        // each exactly over its tag's characters.
        int to = from + groupBuyTag.length();
        if (from >= 0) {
            sp.setSpan(groupBuyIcon, from, to, 1);
        }
        // 推荐
        int from2 = nameBuilder.indexOf(recommendTag);
        int to2 = from2 + recommendTag.length();
        if (from2 >= 0) {
            sp.setSpan(recommendIcon, from2, to2, 1);
        }
        // 抢购
        int from3 = nameBuilder.indexOf(fastBuyTag);
        int to3 = from3 + fastBuyTag.length();
        if (from3 >= 0) {
            sp.setSpan(fastBuyIcon, from3, to3, 1);
        }
        //限时
        int from4 = nameBuilder.indexOf(limitBuyTag);
        int to4 = from4 + limitBuyTag.length();
        if (from4 >= 0) {
            sp.setSpan(limitBuyIcon, from4, to4, 1);
        }
        //新品
        int from5 = nameBuilder.indexOf(newBuyTag);
        int to5 = from5 + newBuyTag.length();
        if (from5 >= 0) {
            sp.setSpan(newBuyIcon, from5, to5, 1);
        }
        //阶梯购
        int from6 = nameBuilder.indexOf(ladderBuyTag);
        int to6 = from6 + ladderBuyTag.length();
        if (from6 >= 0) {
            sp.setSpan(ladderBuyIcon, from6, to6, 1);
        }

        contTextView.setText(sp);
    }

    /**
     * 绑定网格数据
     */
    public final void bindGridItem(RecyclerView.ViewHolder holder, FindProdListBean item) {
        // The holder must be a GridProductHolder. onBindViewHolder sends grid binds only when mode
        // is 0, which matches onCreateViewHolder.
        GridProductHolder newHolder = (GridProductHolder) holder;
        //加载网络图片
        this.imageLoader.loadImageAdaptive(newHolder.image, item.middle_image);
        //商品名称
        setShowContent(item, item.name, newHolder.titleText);

        //购买数
        HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
        // The global home result decides the wording. A sale_cnt_flag of 1 selects the monthly
        // sales string; any other value, or missing data, selects the plain one. Both get
        // sale_count as a string argument.
        if (homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag == 1) {
            String sales = context.getResources().getString(R.string.public_buy_num_month);
            newHolder.saleNumText.setText(String.format(sales, "" + item.sale_count));
        } else {
            String sales = context.getResources().getString(R.string.public_buy_num);
            newHolder.saleNumText.setText(String.format(sales, "" + item.sale_count));
        }
        //价格
        if (item.jfbuy_type == 1) {
            // jfbuy_type 1 shows the points count with a unit suffix instead of a money price.
            newHolder.couponPriceText.setText(SpanFormatter.withUnitSuffix(context, "" + item.jfcount)); //使用积分
        } else {
            newHolder.couponPriceText.setText(SpanFormatter.priceSpan(context, item.discount_price)); //正常价格
        }

        // Runs after the base price is set, so it replaces that price, points included, when
        // exactly one of time_buy and panic_buy is 1. When both are 1, neither override runs and
        // the discount or points price stays. Example: time_buy 1 and panic_buy 0 show time_price
        // even if jfbuy_type is 1.
        if (item.time_buy == 1 && item.panic_buy != 1) { //限时
            newHolder.couponPriceText.setText(SpanFormatter.priceSpan(context, item.time_price));
        }

        if (item.panic_buy == 1 && item.time_buy != 1) {//抢购
            newHolder.couponPriceText.setText(SpanFormatter.priceSpan(context, item.panic_buy_price));
        }

        //标志块
        newHolder.flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 14);
        // On every bind, the chip row's height is changed from the 15dp set in the holder
        // constructor to 14dp. A null tag list hides the row but keeps its space; an empty list
        // leaves it visible with no chips.
        if (item.tag != null) {
            // A recycled holder still carries the previous product's chips, so they are cleared
            // before new ones are added.
            newHolder.flagLayout.removeAllViews();
            newHolder.flagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.tag.size(); i++) {
                TextView flag = new TextView(context);
                LinearLayout.LayoutParams flagLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i != item.tag.size() - 1) {
                    // 5 raw pixels between chips, with none after the last chip.
                    flagLp.rightMargin = 5;
                }
                flag.setText(item.tag.get(i).getN());
                flag.setGravity(Gravity.CENTER);
                flag.setBackgroundResource(R.drawable.shop_send_flag_shape);
                flag.setMaxLines(1);
                // Colors come as hex digits without the leading #, so parseColor expects RRGGBB or
                // AARRGGBB after it and throws IllegalArgumentException on other text. mutate
                // gives this chip its own drawable state, so recoloring it leaves other chips made
                // from the same shape resource unchanged.
                if (!TextTimeUtils.isEmptyOrNull(item.tag.get(i).getB())) {
                    ((GradientDrawable) flag.getBackground().mutate()).setColor(Color.parseColor("#" + item.tag.get(i).getB()));
                }
                // White is the default text color and is replaced only when the tag supplies one.
                flag.setTextColor(context.getResources().getColor(android.R.color.white));
                if (!TextTimeUtils.isEmptyOrNull(item.tag.get(i).getC())) {
                    flag.setTextColor(Color.parseColor("#" + item.tag.get(i).getC()));
                }
                //字体大小
                flag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                flag.setLayoutParams(flagLp);
                newHolder.flagLayout.addView(flag);
            }
        } else {
            newHolder.flagLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 绑定列表数据
     */
    public final void bindListItem(RecyclerView.ViewHolder holder, FindProdListBean item) {
        // Must be a ListProductHolder; any mode other than 0 sends binds here.
        ListProductHolder newHolder = (ListProductHolder) holder;
        //加载网络图片
        this.imageLoader.loadImageAdaptive(newHolder.image, item.image);
        //商品名称
        setShowContent(item, item.name, newHolder.titleText);
        //店名
        newHolder.shopNameText.setText(item.shopname);

        //购买数
        HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
        if (homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag == 1) {
            String sales = context.getResources().getString(R.string.public_buy_num_month);
            newHolder.buyNumText.setText(String.format(sales, "" + item.sale_count));
        } else {
            String sales = context.getResources().getString(R.string.public_buy_num);
            newHolder.buyNumText.setText(String.format(sales, "" + item.sale_count));
        }
        // Original price, passed through SpanFormatter and PriceFormatter; the holder draws it
        // struck through.
        String num1 = SpanFormatter.shortenLargeValue(item.price);//划线价
        newHolder.priceText.setText(PriceFormatter.formatPrice(num1));
        //价格
        if (item.jfbuy_type == 1) {
            newHolder.couponPriceText.setText(SpanFormatter.withUnitSuffix(context, "" + item.jfcount)); //使用积分
        } else {
            newHolder.couponPriceText.setText(SpanFormatter.priceSpan(context, item.discount_price)); //正常价格
        }

        // Same override rules as in the grid bind.
        if (item.time_buy == 1 && item.panic_buy != 1) { //限时
            newHolder.couponPriceText.setText(SpanFormatter.priceSpan(context, item.time_price));
        }

        if (item.panic_buy == 1 && item.time_buy != 1) {//抢购
            newHolder.couponPriceText.setText(SpanFormatter.priceSpan(context, item.panic_buy_price));
        }

        // The distance is shown only when the item has both coordinates, and Double.valueOf throws
        // NumberFormatException if either is not a number. Otherwise the text is cleared, so a
        // recycled row does not keep an old distance.
        if (!TextTimeUtils.isEmptyOrNull(item.longitude) &&
                !TextTimeUtils.isEmptyOrNull(item.latitude)) {
            String distance = AppHelper.formatGeoDistance(this.longitude, this.latitude,
                    Double.valueOf(item.longitude), Double.valueOf(item.latitude));
            newHolder.distanceText.setText(distance);
        } else {
            newHolder.distanceText.setText("");
        }

        //标志块
        if (item.tag != null) {
            // Chips are built the same way as in the grid bind, with two differences: the layout
            // height is left as inflated, and the text size is different. That size is 10dp
            // converted to pixels and then to sp, because setTextSize(float) reads its value as
            // sp.
            newHolder.flagLayout.removeAllViews();
            newHolder.flagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.tag.size(); i++) {
                TextView flag = new TextView(context);
                LinearLayout.LayoutParams flagLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i != item.tag.size() - 1) {
                    flagLp.rightMargin = 5;
                }
                flag.setText(item.tag.get(i).getN());
                flag.setGravity(Gravity.CENTER);
                flag.setBackgroundResource(R.drawable.shop_send_flag_shape);
                flag.setMaxLines(1);
                if (!TextTimeUtils.isEmptyOrNull(item.tag.get(i).getB())) {
                    ((GradientDrawable) flag.getBackground().mutate()).setColor(Color.parseColor("#" + item.tag.get(i).getB()));
                }
                flag.setTextColor(context.getResources().getColor(android.R.color.white));
                if (!TextTimeUtils.isEmptyOrNull(item.tag.get(i).getC())) {
                    flag.setTextColor(Color.parseColor("#" + item.tag.get(i).getC()));
                }
                //字体大小
                flag.setTextSize(NavigationBarUtils.pxToSp(context, NavigationBarUtils.dpToPx(context, 10)));
                flag.setLayoutParams(flagLp);
                newHolder.flagLayout.addView(flag);
            }
        } else {
            newHolder.flagLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder type follows mode, which getItemViewType also returns.
        if (mode == 0) {
            // Inflated against parent with attachToRoot false, so the layout params from the XML
            // apply while RecyclerView attaches the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_product_gv_item, parent, false);
            return new GridProductHolder(view);
        }

        // 列表模式
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_product_lv_item, parent, false);
        // Every mode other than 0 gets the list layout.
        return new ListProductHolder(view);
    }

    /**
     * 网格视图
     */
    public class GridProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public TextView titleText;
        public TextView couponPriceText;
        public TextView priceText;
        public TextView saleNumText;
        public LinearLayout flagLayout;

        public GridProductHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            titleText = (TextView) itemView.findViewById(R.id.shop_title_tv);
            couponPriceText = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            priceText = (TextView) itemView.findViewById(R.id.shop_price_tv);
            saleNumText = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (LinearLayout) itemView.findViewById(R.id.flag_layout);
            // Starting height for the chip row; bindGridItem sets it to 14dp on every bind.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 15);
            // The whole row is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder's
                // position is not yet known, and the listener receives that value unchanged.
                itemClickListener.onItemClick(getAdapterPosition());
            }

        }
    }

    /**
     * 列表视图
     */
    public class ListProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public TextView titleText;
        public TextView shopNameText;
        public TextView couponPriceText;
        public TextView priceText;
        public TextView distanceText;
        public TextView buyNumText;
        public LinearLayout flagLayout;

        public ListProductHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.product_lv_icon_img);
            titleText = (TextView) itemView.findViewById(R.id.shop_title_tv);
            shopNameText = (TextView) itemView.findViewById(R.id.shop_name_tv);
            couponPriceText = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            priceText = (TextView) itemView.findViewById(R.id.shop_price_tv);
            buyNumText = (TextView) itemView.findViewById(R.id.buy_num_tv);
            distanceText = (TextView) itemView.findViewById(R.id.distance_tv);
            flagLayout = (LinearLayout) itemView.findViewById(R.id.flag_layout);
            // setFlags replaces every paint flag with strike-through alone, which drops
            // anti-aliasing, so the next line turns it back on.
            priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
            priceText.getPaint().setAntiAlias(true); // 去锯齿
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // Reports the position the same way the grid holder does.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }

    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, equal to the current mode.
        return mode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each element must be a FindProdListBean or the cast fails.
        FindProdListBean item = (FindProdListBean) this.items.get(position);
        // Dispatches on the current mode, matching the holder type that onCreateViewHolder made
        // for it.
        if (mode == 0) {
            bindGridItem(holder, item);
        } else {
            bindListItem(holder, item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        // The listener is read at click time, so it can be set after holders exist.
        this.itemClickListener = clickListener;
    }

    /**
     * 设置我的位置
     **/
    public void setMyLatitude(double latitude) {
        // Neither setter rebinds; the new location appears in distances only as rows are bound
        // again.
        this.latitude = latitude;
    }

    public void setMyLongitude(double longitude) {
        this.longitude = longitude;
    }
}
