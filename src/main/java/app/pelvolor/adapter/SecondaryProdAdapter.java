/*
 * Lists second-level products either as a grid (mode 0) or as a list (any other mode), using the
 * same view type for every row. onBindViewHolder tags each row with its position and sends the
 * item to bindGridItem or bindListItem. In grid mode the host hears about taps through
 * OnItemClickListener, which receives the tagged position. In list mode a row tap opens the
 * product detail screen directly, and the cart icon is routed to this adapter's own onClick.
 */
package app.pelvolor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseListAdapter;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryProdInfoBean;
import com.talsara.wodeshaoyang.view.FlowLayout;

import app.image2.ImageLoader;
import app.listener.OnItemClickListener;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

import java.util.List;

public class SecondaryProdAdapter extends BaseListAdapter implements View.OnClickListener {
    private Context context;
    List<SecondaryProdInfoBean> items;
    private ImageLoader imageLoader = null;
    /**
     * Stored through the constructor and the two setters.
     */
    double myLatitude;
    double myLongitude;
    private OnItemClickListener itemClickListener;

    /**
     * Only the field changes. Holders already created keep their class, but the view type follows
     * the mode, so they are not bound again under the new mode.
     */
    public void changeMode(int mode) {
        this.mode = mode;
    }

    private int mode;

    /**
     * Takes longitude before latitude, the reverse of the field order.
     */
    public SecondaryProdAdapter(Context context, int mode, List<SecondaryProdInfoBean> items, double myLongitude, double myLatitude) {
        super();
        this.context = context;
        this.mode = mode;
        this.items = items;
        this.myLongitude = myLongitude;
        this.myLatitude = myLatitude;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports mode as its view type, so all rows in the list are of one kind.
        return mode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SecondaryProdInfoBean item = items.get(position);
        // The position tag is what GridHolder.onClick reads back as an Integer.
        holder.itemView.setTag(position);
        if (mode == 0) {
            bindGridItem(holder, item);
        } else {
            bindListItem(holder, item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout follows the mode field, not viewType; inflating with the parent and false
        // resolves the layout params against the RecyclerView without attaching the view.
        if (mode == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.secondary_hot_shop_prod_list_gv_item, parent, false);
            return new GridHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.secondary_hot_shop_prod_list_lv_item, parent, false);
            return new ListHolder(v);
        }
    }

    /**
     * Grid cell; the click listener is set once and reads the tag at tap time, so it gets the
     * position from the latest bind.
     */
    class GridHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleTv;
        public TextView couponPriceTv;
        public TextView saleNumTv;
        public ImageView icon;
        public FlowLayout flagLayout;

        public TextView ptBtnTv;
        public ImageView shopcarIv;

        public GridHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            icon = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            titleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            saleNumTv = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = itemView.findViewById(R.id.flag_layout);
            shopcarIv = itemView.findViewById(R.id.shopcar);
            ptBtnTv = itemView.findViewById(R.id.pt_btn_tv);

            // Fixes the tag strip to 15 dp, converted to pixels for the current screen density.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(context,15);

            ViewStyles.applyRoundedBackground(ptBtnTv);

        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The tag must be the Integer set in onBindViewHolder.
                itemClickListener.onItemClick((Integer) v.getTag());
            }
        }
    }

    /**
     * List row; it has no row-level listener of its own, and its clicks are attached in
     * bindListItem.
     */
    class ListHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView shopNameTv;
        public TextView couponPriceTv;
        public TextView buyNumTv;
        public TextView distanceTv;

        public TextView ptBtnTv;
        public ImageView shopcarIv;
        public ImageView icon;
        public FlowLayout flagLayout;

        public TextView makeMoneyTv;
        public LinearLayout parentLayout;

        public ListHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.product_parent_layout);
            icon = (ImageView) itemView.findViewById(R.id.product_lv_icon_img);
            titleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            buyNumTv = (TextView) itemView.findViewById(R.id.buy_num_tv);
            distanceTv = (TextView) itemView.findViewById(R.id.distance_tv);
            flagLayout = itemView.findViewById(R.id.flag_layout);
            shopcarIv = itemView.findViewById(R.id.shopcar);
            ptBtnTv = itemView.findViewById(R.id.pt_btn_tv);
            makeMoneyTv = itemView.findViewById(R.id.tv_make_money);

        }
    }

    private void bindGridItem(RecyclerView.ViewHolder holder1, SecondaryProdInfoBean item) {
        // A null item leaves the recycled cell showing its previous content.
        if (item == null) {
            return;
        }
        GridHolder holder = (GridHolder) holder1;
        imageLoader.loadImageAdaptive(holder.icon, item.picture);
        holder.titleTv.setText(item.name);
        BaseApplication.getInstance().getHomeResult();
        // The sales count is inserted as a string into the public_buy_num format resource.
        String allSalesProdStr = String.format(context.getResources().getString(R.string.public_buy_num), item.sale_count + "");
        holder.saleNumTv.setText(allSalesProdStr);
        String ebGoodsPrice = item.price + "";
        CharSequence spannableString = SpanFormatter.priceSpan(context, ebGoodsPrice);
        holder.couponPriceTv.setText(spannableString);
    }

    private void bindListItem(RecyclerView.ViewHolder holder1, SecondaryProdInfoBean item) {
        if (item == null) {
            return;
        }
        ListHolder holder = (ListHolder) holder1;

        imageLoader.loadImageAdaptive(holder.icon, item.picture);
        holder.titleTv.setText(item.name);
        holder.shopNameTv.setText(item.name);
        BaseApplication.getInstance().getHomeResult();
        String allSalesProdStr = String.format(context.getResources().getString(R.string.public_buy_num), item.sale_count + "");
        holder.buyNumTv.setText(allSalesProdStr);
        String ebGoodsPrice = item.price + "";
        CharSequence spannableString = SpanFormatter.priceSpan(context, ebGoodsPrice);
        holder.couponPriceTv.setText(spannableString);

        // The cart icon carries the item as its tag and uses this adapter as its click listener.
        holder.shopcarIv.setTag(item);
        holder.shopcarIv.setOnClickListener(this);
        holder.makeMoneyTv.setText(item.brokerage);

        // A new listener is set on each bind, so the tap opens the details of the item bound last.
        holder.parentLayout.setOnClickListener(new ProductDetailsClickListener(context, item));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the cart icon is the only case handled.
        switch (v.getId()) {
            case R.id.shopcar:
                EbProdListBean bean = (EbProdListBean) v.getTag();
                break;
        }
    }

    /**
     * Holds the context and bean at bind time and opens the e-business detail screen with the
     * bean's id turned into a string.
     */
    private final class ProductDetailsClickListener implements View.OnClickListener {
        private SecondaryProdInfoBean bean;
        private Context context;

        public ProductDetailsClickListener(Context context, SecondaryProdInfoBean bean) {
            this.context = context;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            EBussinessProdDetailsActivity.launcherSecondary(context, bean.id + "");
        }
    }

    public void setMyLatitude(double myLatitude) {
        this.myLatitude = myLatitude;
    }

    public void setMyLongitude(double myLongitude) {
        this.myLongitude = myLongitude;
    }
}
