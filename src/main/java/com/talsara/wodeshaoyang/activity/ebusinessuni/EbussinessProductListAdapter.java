/*
 * Binds a list of EbProdListBean products into RecyclerView rows in one of two layouts picked by
 * typeMode: MODE_GV cards or MODE_LV list rows. onCreateViewHolder inflates the layout and holder
 * for the current mode. onBindViewHolder fills the image, name, sales count, price, purchase-type
 * label, cart icon and tag chips through the matching set…ModeData method. Row taps go from the
 * holder's onClick, using the position stored in the item view's tag, to OnItemClickListener.
 * Cart-icon taps reach the adapter's own onClick, which passes the bean stored on the icon to
 * OnShopCarClickListener. The longitude and latitude given at construction are stored and exposed
 * through getters and setters.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import listener.OnItemClickListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.List;

import app.image2.ImageLoader;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

public class EbussinessProductListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context mContext;
    private int typeMode;
    private List<EbProdListBean> prodDataList;
    public static final int MODE_GV = 0; //全卡片模式
    public static final int MODE_LV = 1; //列表模式
    private ImageLoader mImageLoader = null;
    private double myLongitude;
    private double myLatitude;
    private OnItemClickListener onItemClickListener;
    private OnShopCarClickListener onShopCarClickListener;

    /**
     * The data list is kept by reference, not copied, so later changes to it show up after a
     * notify call. A null list is allowed and counts as empty.
     */
    public EbussinessProductListAdapter(Context context, int typeMode, List<EbProdListBean> data, double longitude, double latitude) {
        this.mContext = context;
        this.typeMode = typeMode;
        this.prodDataList = data;
        this.myLongitude = longitude;
        this.myLatitude = latitude;
        mImageLoader = ImageLoader.getInstance();
    }

    /**
     * 切换布局 ： 全卡片模式 和列表模式
     */
    public void changeMode(int mode) {
        // Only stores the mode. Unlike notifyMode it starts no refresh, so the caller has to
        // notify the adapter before rows change layout.
        this.typeMode = mode;
    }

    public void notifyMode(int typeMode) {

        this.typeMode = typeMode;
        // A full refresh rebinds every row. Because getItemViewType now returns the new mode,
        // RecyclerView asks onCreateViewHolder for holders of the new layout.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout follows the current typeMode, which getItemViewType also returns, so holders
        // of the old mode are not rebound after a switch.
        if (typeMode == MODE_GV) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebussiness_productlist_gv_item, parent, false);
            GvHolder gvHolder = new GvHolder(v);
            return gvHolder;
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebussiness_productlist_lv_item, parent, false);
            LvHolder lvHolder = new LvHolder(v);
            return lvHolder;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // position is always below getItemCount, so a null list never reaches this line because
        // the count is then 0.
        EbProdListBean data = prodDataList.get(position);
        // The holders' onClick reads this tag back and casts it to Integer, so it must stay a
        // boxed int position.
        holder.itemView.setTag(position);

        if (typeMode == MODE_GV) {
            setGvModeData(holder, data);
        } else {
            setLvModeData(holder, data);
        }
    }

    private void setLvModeData(@NonNull RecyclerView.ViewHolder holder, EbProdListBean data) {
        LvHolder viewHolder = (LvHolder) holder;
        //加载图片
        mImageLoader.loadImageAdaptive(viewHolder.lv_productIcon, data.picture);

        //设置商品名称
        viewHolder.lv_shopTitleTv.setText(data.name);
        //设置商家名称
        viewHolder.lv_shopNameTv.setText(data.shopname);

        //设置销量
        viewHolder.lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + data.sale_count));

        //设置现价
         viewHolder.lv_couponPriceTv.setText(SpanFormatter.priceSpan(mContext, data.price));

        // buy_type 0 shows the cart icon and hides the label. 1, 2 and 3 hide the icon and show
        // the matching label text. Any other value hides both.
        if (data.buy_type == 0) {
            viewHolder.shopCarIV.setVisibility(View.VISIBLE);
            viewHolder.pt_btn_tv.setVisibility(View.GONE);
        } else {
            viewHolder.shopCarIV.setVisibility(View.GONE);
            viewHolder.pt_btn_tv.setVisibility(View.VISIBLE);
            if (data.buy_type == 1) {
                viewHolder.pt_btn_tv.setText(R.string.eb_activity_pt_label);
            } else if (data.buy_type == 2) {
                viewHolder.pt_btn_tv.setText(R.string.eb_activity_ms_label);
            } else if (data.buy_type == 3) {
                viewHolder.pt_btn_tv.setText(R.string.eb_activity_tg_label);
            } else {
                viewHolder.pt_btn_tv.setVisibility(View.GONE);
            }
        }
        // in_cart is applied last and overrides the icon visibility set by buy_type. For example,
        // buy_type 2 with in_cart 1 shows both the label and the icon, and buy_type 0 with in_cart
        // 0 shows neither.
        if (data.in_cart == 0) {
            viewHolder.shopCarIV.setVisibility(View.GONE);
        } else {
            viewHolder.shopCarIV.setVisibility(View.VISIBLE);
        }
        // The bean tag is what the adapter's onClick hands to OnShopCarClickListener. The listener
        // is set again on each bind because holders are recycled between rows.
        viewHolder.shopCarIV.setTag(data);
        viewHolder.shopCarIV.setOnClickListener(this);
        //处理店铺标签
        if (data.ptag!=null) {
            // Recycled holders still hold the previous row's chips, so they are cleared before the
            // new ones are added. An empty ptag leaves the layout visible but with no chips.
            viewHolder.lv_flagLayout.removeAllViews();
            viewHolder.lv_flagLayout.setVisibility(View.VISIBLE);
            for (int i=0;i<data.ptag.size();i++) {
                TextView tv = new TextView(mContext);
                // Each chip takes the flag layout's height, which the holder constructor set to
                // 15dp.
                FlowLayout.FlowLayoutParams mFlowLayoutParams = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, viewHolder.lv_flagLayout.getLayoutParams().height);
                // Every chip but the last gets a 2dp right margin. With three tags, the first two
                // get the gap and the third ends flush.
                if (i != data.ptag.size() - 1) {
                    mFlowLayoutParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 2.0F);
                }
                tv.setText(data.ptag.get(i));
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                tv.setMaxLines(1);
                // mutate() gives this chip its own drawable state, so setting its color does not
                // recolor other views that load the same background resource.
                GradientDrawable mGradientDrawable = (GradientDrawable) tv.getBackground().mutate();
                mGradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                tv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                tv.setTextColor(Color.parseColor("#FF5660"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                tv.setLayoutParams(mFlowLayoutParams);
                viewHolder.lv_flagLayout.addView(tv);
            }
        } else {
            // INVISIBLE rather than GONE keeps the row height the same when a product has no tags.
            viewHolder.lv_flagLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills a card holder by the same buy_type, in_cart and ptag rules as setLvModeData. The card
     * layout has no shop name, and the holder passed in must be a GvHolder.
     */
    private void setGvModeData(@NonNull RecyclerView.ViewHolder holder, EbProdListBean data) {
        GvHolder viewHolder = (GvHolder) holder;
        //加载图片
        mImageLoader.loadImageAdaptive(viewHolder.gv_productIcon, data.picture);

        //设置商品
        viewHolder.gv_shopTitleTv.setText(data.name);

        //设置销量
        BaseApplication.getInstance().getHomeResult();
        viewHolder.gv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + data.sale_count));
        //设置现价
        viewHolder.gv_couponPriceTv.setText(SpanFormatter.priceSpan(mContext, data.price));

        // Same outcome table as the list mode: 0 shows the cart icon, 1 to 3 show a label, and any
        // other value hides both.
        if (data.buy_type == 0) {
            viewHolder.shopCarIV.setVisibility(View.VISIBLE);
            viewHolder.pt_btn_tv.setVisibility(View.GONE);
        } else {
            viewHolder.shopCarIV.setVisibility(View.GONE);
            viewHolder.pt_btn_tv.setVisibility(View.VISIBLE);
            if (data.buy_type == 1) {
                viewHolder.pt_btn_tv.setText(R.string.eb_activity_pt_label);
            } else if (data.buy_type == 2) {
                viewHolder.pt_btn_tv.setText(R.string.eb_activity_ms_label);
            } else if (data.buy_type == 3) {
                viewHolder.pt_btn_tv.setText(R.string.eb_activity_tg_label);
            } else {
                viewHolder.pt_btn_tv.setVisibility(View.GONE);
            }
        }
        // As in list mode, in_cart overrides the visibility buy_type chose for the cart icon.
        if (data.in_cart == 0) {
            viewHolder.shopCarIV.setVisibility(View.GONE);
        } else {
            viewHolder.shopCarIV.setVisibility(View.VISIBLE);
        }
        viewHolder.shopCarIV.setTag(data);
        viewHolder.shopCarIV.setOnClickListener(this);
        //处理店铺标签
        if (data.ptag!=null) {
            // Clears chips left over from a recycled row before adding this product's tags.
            viewHolder.gv_flagLayout.removeAllViews();
            viewHolder.gv_flagLayout.setVisibility(View.VISIBLE);
            for (int i=0;i<data.ptag.size();i++) {
                TextView tv = new TextView(mContext);
                FlowLayout.FlowLayoutParams mFlowLayoutParams = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, viewHolder.gv_flagLayout.getLayoutParams().height);
                // The 2dp gap goes between chips only, never after the last one.
                if (i != data.ptag.size() - 1) {
                    mFlowLayoutParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 2.0F);
                }
                tv.setText(data.ptag.get(i));
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                tv.setMaxLines(1);
                // Mutated so the fill color stays local to this chip.
                GradientDrawable mGradientDrawable = (GradientDrawable) tv.getBackground().mutate();
                mGradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                tv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                tv.setTextColor(Color.parseColor("#FF5660"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                tv.setLayoutParams(mFlowLayoutParams);
                viewHolder.gv_flagLayout.addView(tv);
            }
        } else {
            // Keeps the chip area's space when there are no tags.
            viewHolder.gv_flagLayout.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return prodDataList == null ? 0 : prodDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, equal to the current mode, so all holders in use
        // share one layout.
        return typeMode;
    }

    public double getMyLongitude() {
        return myLongitude;
    }

    public void setMyLongitude(double myLongitude) {
        this.myLongitude = myLongitude;
    }


    public double getMyLatitude() {
        return myLatitude;
    }

    public void setMyLatitude(double myLatitude) {
        this.myLatitude = myLatitude;
    }

    /**
     * Card-mode holder. It fixes the flag layout height that the chip layout params later copy,
     * and it handles taps on the whole card.
     */
    public class GvHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView gv_productIcon;
        TextView gv_shopTitleTv;
        TextView gv_couponPriceTv;
        TextView gv_saleNumTv;
        FlowLayout gv_flagLayout;
        TextView pt_btn_tv;
        ImageView shopCarIV;

        public GvHolder(@NonNull View itemView) {
            super(itemView);
            gv_productIcon = itemView.findViewById(R.id.product_gv_icon_img);
            gv_shopTitleTv = itemView.findViewById(R.id.shop_title_tv);
            gv_couponPriceTv = itemView.findViewById(R.id.shop_coupon_price_tv);
            gv_saleNumTv = itemView.findViewById(R.id.shop_sale_num_tv);
            gv_flagLayout = itemView.findViewById(R.id.flag_layout);
            // Set once per holder, before any bind, so setGvModeData can read it when sizing
            // chips.
            gv_flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 15.0F);
            shopCarIV = itemView.findViewById(R.id.shopcar);
            pt_btn_tv = itemView.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(pt_btn_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // The tag holds the adapter position set in onBindViewHolder. Taps are dropped
                // when no listener is set.
                onItemClickListener.onItemClick((Integer) view.getTag());
            }
        }
    }


    /**
     * List-mode holder, laid out like GvHolder with an extra shop name view. It also handles taps
     * on the whole row.
     */
    public class LvHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView lv_productIcon;
        TextView lv_shopTitleTv;
        TextView lv_shopNameTv;
        TextView lv_couponPriceTv;
        TextView lv_distanceTv;
        FlowLayout lv_flagLayout;
        TextView lv_saleNumTv;
        ImageView shopCarIV;
        TextView pt_btn_tv;

        public LvHolder(@NonNull View itemView) {
            super(itemView);
            lv_productIcon = itemView.findViewById(R.id.product_lv_icon_img);
            lv_shopTitleTv = itemView.findViewById(R.id.shop_title_tv);
            lv_shopNameTv = itemView.findViewById(R.id.shop_name_tv);
            lv_couponPriceTv = itemView.findViewById(R.id.shop_coupon_price_tv);
            lv_saleNumTv = itemView.findViewById(R.id.buy_num_tv);
            lv_distanceTv = itemView.findViewById(R.id.distance_tv);
            lv_flagLayout = itemView.findViewById(R.id.flag_layout);
            // Fixed at 15dp here so setLvModeData sizes each chip to this height.
            lv_flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 15.0F);
            shopCarIV = itemView.findViewById(R.id.shopcar);
            pt_btn_tv = itemView.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(pt_btn_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // Reports the position tagged on the row during binding.
                onItemClickListener.onItemClick((Integer) view.getTag());
            }
        }


    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public void setOnShopCarClickListener(OnShopCarClickListener onShopCarClickListener) {
        this.onShopCarClickListener = onShopCarClickListener;
    }

    @Override
    public void onClick(View view) {
        // The cart icon is the only view this adapter registers itself on, and it carries the
        // bound EbProdListBean as its tag.
        if (view.getId() == R.id.shopcar) {
            EbProdListBean tag = (EbProdListBean) view.getTag();
            if (onShopCarClickListener != null) {
                onShopCarClickListener.onclick(tag);
            }

        }
    }

    /**
     * Callback for taps on the cart icon. It receives the product of the tapped row.
     */
    public interface OnShopCarClickListener {
        void onclick(EbProdListBean data);
    }

}
