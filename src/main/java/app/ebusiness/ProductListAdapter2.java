/*
 * Shows products either as grid cells (mode 0) or as list rows (any other mode). The view type
 * equals the current mode, so onCreateViewHolder creates the holder class that the bind methods
 * then cast to. Binding fills the image, name, sale count and formatted price, then a cart icon or
 * an activity label chosen by buy_type, then a row of tag chips. A row tap sends the position
 * stored in the item view's tag to OnItemClickListener. A cart tap reaches this adapter's onClick,
 * which reads the product stored in the icon's tag and passes it to OnShopCarClickListener.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.List;

import app.image2.ImageLoader;
import app.listener.OnItemClickListener;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.DimensionUtil;

public class ProductListAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {

    public Context context;
    /**
     * 0 selects the grid layout and holder; any other value selects the list ones.
     */
    public int mode;      //列表模式
    public List products;
    public OnItemClickListener itemClickListener;
    public OnShopCarClickListener shopCarClickListener;
    public ImageLoader imageLoader = null;
    /**
     * When true, the cart icon is hidden after buy_type has been applied, so this overrides the
     * icon that buy_type 0 shows.
     */
    public boolean hideCart = false;
    public double myLongitude;
    public double myLatitude;

    public ProductListAdapter2(Context context, int mode, List products, double myLongitude, double myLatitude) {
        this.context = context;
        this.mode = mode;
        this.products = products;
        this.myLongitude = myLongitude;
        this.myLatitude = myLatitude;

        imageLoader = ImageLoader.getInstance();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnShopCarClickListener(OnShopCarClickListener listener) {
        this.shopCarClickListener = listener;
    }

    /**
     * Only the field changes. Holders already created keep their old class, but the view type
     * follows the mode, so holders of the old class are not rebound for the new mode.
     */
    public void changeMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so all rows use one holder class at a time.
        return mode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EbProdListBean product = (EbProdListBean) products.get(position);
        // The position is stored on the item view for the holder's click handler. It is rewritten
        // on each bind, so a tap reports the position from the latest bind.
        holder.itemView.setTag(position);
        if (mode == 0) {
            setGvModeData(holder, product);
        } else {
            setLvModeData(holder, product);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder class comes from viewType, which getItemViewType sets to the current mode.
        if (viewType == 0) {
            // Inflated without a parent, so nothing is attached here; RecyclerView adds the view
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebussiness_productlist_gv_item, null);
            return new GridViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebussiness_productlist_lv_item, null);
            return new ListViewHolder(view);
        }
    }

    /**
     * 设置宫格模式数据
     */
    public final void setGvModeData(RecyclerView.ViewHolder holder, EbProdListBean product) {

        // This cast needs a holder that was created while mode was 0.
        final GridViewHolder gvHolder = (GridViewHolder) holder;

        imageLoader.loadImageAdaptive(gvHolder.icon, product.picture);

        gvHolder.shopTitleTv.setText(product.name);
        BaseApplication.getInstance().getHomeResult();

        // The sale count is turned into a string and fills the public_buy_num format; for example,
        // sale_count 12 puts "12" in its placeholder.
        gvHolder.saleNumTv.setText(String.format(context.getResources().getString(R.string.public_buy_num), "" + product.sale_count));
        gvHolder.couponPriceTv.setText(SpanFormatter.priceSpan(context, product.price));
        // buy_type 0 shows the cart icon. Types 1, 2, 3, 5 and 6 hide it and show the label button
        // with their own label string. Any other value, such as 4, hides both.
        if (product.buy_type == 0) {//普通购买
            gvHolder.shopCarIcon.setVisibility(View.VISIBLE);
            gvHolder.ptBtnTv.setVisibility(View.GONE);
        } else {
            gvHolder.shopCarIcon.setVisibility(View.GONE);
            gvHolder.ptBtnTv.setVisibility(View.VISIBLE);
            if (product.buy_type == 1) {
                gvHolder.ptBtnTv.setText(R.string.eb_activity_pt_label);
            } else if (product.buy_type == 2) {
                gvHolder.ptBtnTv.setText(R.string.eb_activity_ms_label);
            } else if (product.buy_type == 3) {
                gvHolder.ptBtnTv.setText(R.string.eb_activity_tg_label);
            } else if (product.buy_type == 5) {
                gvHolder.ptBtnTv.setText(R.string.eb_activity_tgq_label);
            } else if (product.buy_type == 6) {
                gvHolder.ptBtnTv.setText(R.string.eb_activity_first_label);
            } else {
                gvHolder.ptBtnTv.setVisibility(View.GONE);
            }
        }

        if (hideCart) {
            gvHolder.shopCarIcon.setVisibility(View.GONE);
        }
        gvHolder.shopCarIcon.setTag(product);
        gvHolder.shopCarIcon.setOnClickListener(this);

        // A null tag list makes the area INVISIBLE, so it still takes up its space. A non-null
        // empty list leaves the area visible and empty.
        if (product.ptag == null) {//隐藏标签
            gvHolder.flagLayout.setVisibility(View.INVISIBLE);
        } else {//显示标签
            // Chips from the row this recycled holder showed before are removed before new ones
            // are added.
            gvHolder.flagLayout.removeAllViews();
            gvHolder.flagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < product.ptag.size(); i++) {
                TextView tv = new TextView(context);
                // Each chip is as tall as the tag area, which the holder constructor fixed at
                // 15dp. Every chip but the last gets a 2dp right margin, so three tags put margins
                // on the first two only.
                FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, gvHolder.flagLayout.getLayoutParams().height);
                if (i != product.ptag.size() - 1) {
                    params.rightMargin = DimensionUtil.dpToPx(context, 2.0F);
                }
                tv.setText(product.ptag.get(i));
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                // The background is mutated before it is colored, so the color applies to this
                // chip alone and not to other views that use shop_send_flag_shape.
                tv.setMaxLines(1);
                ((GradientDrawable) tv.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                tv.setTextColor(context.getResources().getColor(android.R.color.white));
                tv.setTextColor(Color.parseColor("#FF5660"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                tv.setLayoutParams(params);
                gvHolder.flagLayout.addView(tv);
            }
        }
    }

    /**
     * 设置线性列表模式的数据
     */
    public final void setLvModeData(RecyclerView.ViewHolder holder, EbProdListBean product) {
        // Same steps as setGvModeData, with the shop name added; this cast needs a holder that was
        // created while mode was not 0.
        final ListViewHolder lvHolder = (ListViewHolder) holder;
        imageLoader.loadImageAdaptive(lvHolder.icon, product.picture);

        lvHolder.titleTv.setText(product.name);
        lvHolder.shopNameTv.setText(product.shopname);

        lvHolder.buyNumTv.setText(String.format(context.getResources().getString(R.string.public_buy_num), "" + product.sale_count));
        lvHolder.couponPriceTv.setText(SpanFormatter.priceSpan(context, product.price));
        if (product.buy_type == 0) {//普通购买
            lvHolder.shopCarIcon.setVisibility(View.VISIBLE);
            lvHolder.ptBtnTv.setVisibility(View.GONE);
        } else {
            lvHolder.shopCarIcon.setVisibility(View.GONE);
            lvHolder.ptBtnTv.setVisibility(View.VISIBLE);
            if (product.buy_type == 1) {
                lvHolder.ptBtnTv.setText(R.string.eb_activity_pt_label);
            } else if (product.buy_type == 2) {
                lvHolder.ptBtnTv.setText(R.string.eb_activity_ms_label);
            } else if (product.buy_type == 3) {
                lvHolder.ptBtnTv.setText(R.string.eb_activity_tg_label);
            } else if (product.buy_type == 5) {
                lvHolder.ptBtnTv.setText(R.string.eb_activity_tgq_label);
            } else if (product.buy_type == 6) {
                lvHolder.ptBtnTv.setText(R.string.eb_activity_first_label);
            } else {
                lvHolder.ptBtnTv.setVisibility(View.GONE);
            }
        }

        if (hideCart) {
            lvHolder.shopCarIcon.setVisibility(View.GONE);
        }

        lvHolder.shopCarIcon.setTag(product);
        lvHolder.shopCarIcon.setOnClickListener(this);

        // Same chip building as in grid mode: INVISIBLE for a null list, otherwise old chips are
        // removed and one 15dp-high chip is added per tag.
        if (product.ptag == null) {
            lvHolder.flagLayout.setVisibility(View.INVISIBLE);
        } else {
            lvHolder.flagLayout.removeAllViews();
            lvHolder.flagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < product.ptag.size(); i++) {
                TextView tv = new TextView(context);
                FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, lvHolder.flagLayout.getLayoutParams().height);
                if (i != product.ptag.size() - 1) {
                    params.rightMargin = DimensionUtil.dpToPx(context, 2.0F);
                }
                tv.setText(product.ptag.get(i));
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                tv.setMaxLines(1);
                ((GradientDrawable) tv.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                tv.setTextColor(context.getResources().getColor(android.R.color.white));
                tv.setTextColor(Color.parseColor("#FF5660"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                tv.setLayoutParams(params);
                lvHolder.flagLayout.addView(tv);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cart icon is handled here. The adapter is set as its listener on each bind, and
        // its tag holds the product bound last.
        int resId = v.getId();
        if (resId == R.id.shopcar) {//购物车
            EbProdListBean product = (EbProdListBean) v.getTag();
            if (shopCarClickListener != null) {
                shopCarClickListener.onclick(product);
            }
        }
    }

    /**
     * Inner class so that it can reach the adapter's context for the dp conversion and
     * itemClickListener for row taps.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView shopTitleTv;
        public TextView couponPriceTv;
        public TextView saleNumTv;
        public TextView ptBtnTv;
        public FlowLayout flagLayout;
        public ImageView shopCarIcon;

        public GridViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            shopTitleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            saleNumTv = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // Fixes the tag area height once per holder; the chips added at bind time read this
            // height.
            flagLayout.getLayoutParams().height = DimensionUtil.dpToPx(context, 15.0F);
            shopCarIcon = (ImageView) itemView.findViewById(R.id.shopcar);
            ptBtnTv = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            // Applied once at creation, so every later bind reuses the same styled label button.
            ViewStyles.applyRoundedBackground(ptBtnTv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Reads the Integer position that onBindViewHolder wrote on the item view.
                itemClickListener.onItemClick((Integer) v.getTag());
            }
        }
    }

    /**
     * Counterpart of GridViewHolder for list rows, with its own image id and extra shop name and
     * buy count views.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView titleTv;
        public TextView shopNameTv;
        public TextView couponPriceTv;
        public TextView ptBtnTv;
        public TextView buyNumTv;
        public TextView distanceTv;
        public FlowLayout flagLayout;
        public ImageView shopCarIcon;

        public ListViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.product_lv_icon_img);
            titleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            buyNumTv = (TextView) itemView.findViewById(R.id.buy_num_tv);
            distanceTv = (TextView) itemView.findViewById(R.id.distance_tv);

            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            flagLayout.getLayoutParams().height = DimensionUtil.dpToPx(context, 15.0F);
            shopCarIcon = (ImageView) itemView.findViewById(R.id.shopcar);
            ptBtnTv = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(ptBtnTv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick((Integer) v.getTag());
            }
        }
    }

    /**
     * Only the stored value changes; rows already bound are not rebound by this call.
     */
    public void setMyLongitude(double myLongitude) {
        this.myLongitude = myLongitude;
    }

    public void setMyLatitude(double myLatitude) {
        this.myLatitude = myLatitude;
    }

    /**
     * Receives the product whose cart icon was tapped; it is called only after a listener has been
     * set.
     */
    public interface OnShopCarClickListener {
        void onclick(EbProdListBean product);
    }
}
