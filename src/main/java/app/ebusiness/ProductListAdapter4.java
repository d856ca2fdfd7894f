/*
 * Shows a product list in a grid or a list layout chosen by mode, followed by one load-more footer
 * row. getItemViewType gives the last position the footer type and every other position the type
 * of the current mode. onCreateViewHolder inflates the matching holder, and onBindViewHolder fills
 * it through the bind method for the same mode. Item taps go through a position stored as the row
 * view's tag on each bind. setFooterState changes the footer text or hides it and rebinds
 * everything.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.List;

import app.util.ViewStyles;

import app.binding.LoadMoreFootBinding;

import app.image2.ImageLoader;

import app.display.DimensionUtil;

import app.listener.OnItemClickListener;

import app.util.PriceFormatter;


public class ProductListAdapter4 extends RecyclerView.Adapter implements View.OnClickListener {

    public Context context;
    public List items;
    /**
     * Any nonzero value acts as list mode, both in getItemViewType and in onBindViewHolder.
     */
    public int mode;//0为Gridview模式;1为Listview模式
    public ImageLoader imageLoader = null;

    // 0: pull up to load more, 1: loading, 2: nothing more to load
    public int footerState = 0;
    public OnItemClickListener itemClickListener;
    /**
     * Only the list-mode bind reads this flag, and a change shows up at the next bind of each row.
     */
    public boolean hideCart = false;


    public ProductListAdapter4(Context context, int mode, List items) {
        this.context = context;
        this.mode = mode;
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }


    /**
     * Only the field changes here. The layout is picked when a holder is created, and the view type
     * of a product row follows the mode, so rows of the other layout are recreated, not rebound.
     */
    public void changeMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {

        // Product rows are always at positions below items.size(), because the footer takes the
        // last position, so items.get(position) stays in range.
        if (holder instanceof GridHolder || holder instanceof ListHolder) {
            EbProdListBean item = (EbProdListBean) items.get(position);
            // The holders' onClick reads this tag as an Integer. It is rewritten on each bind, so
            // a recycled row reports its new position.
            holder.itemView.setTag(position);
            // The bind follows the current mode, which must agree with the holder type
            // getItemViewType produced for this row.
            if (mode == 0) {
                setGvModeData(holder, item);
            } else {
                setLvModeData(holder, item);
            }
        } else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            // Values other than 0, 1 and 2 leave the footer as it was last bound.
            switch (footerState) {
                case 0:
                    footerHolder.getBinding().rootLayout.setVisibility(View.VISIBLE);
                    footerHolder.getBinding().loadtextTv.setText("上拉加载更多...");
                    break;
                case 1:
                    footerHolder.getBinding().rootLayout.setVisibility(View.VISIBLE);
                    footerHolder.getBinding().loadtextTv.setText("正加载更多...");
                    break;
                case 2:
                    // The footer row still counts as an item; only its root is hidden.
                    footerHolder.getBinding().rootLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a grid row, 2 a list row and 1 the footer, as set by getItemViewType. Any
        // other type returns null.
        if (viewType == 0 || viewType == 2) {
            if (viewType == 0) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ecom_super_prod, parent, false);
                GridHolder holder = new GridHolder(v);
                return holder;
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebussiness_productlist_lv_item, parent, false);
                ListHolder holder = new ListHolder(v);
                return holder;
            }
        } else if (viewType == 1) {
            LoadMoreFootBinding footBinding = LoadMoreFootBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            FooterHolder footerHolder = new FooterHolder(footBinding);
            return footerHolder;
        }
        return null;
    }

    /**
     * The holder must be a GridHolder, which the mode-0 view type guarantees.
     */
    private void setGvModeData( RecyclerView.ViewHolder holder, EbProdListBean item) {
        GridHolder gridHolder = (GridHolder) holder;
        imageLoader.loadImageAdaptive(gridHolder.icon, item.picture);
        gridHolder.titleText.setText(item.name);
        gridHolder.priceText.setText(PriceFormatter.priceSpan(context, item.price));
        // The old price is the currency symbol joined to the raw string, without the span styling
        // used for the current price.
        gridHolder.oldPriceText.setText(PriceFormatter.getCurrencySymbol() + item.old_price);
        // This adds strike-through to the paint flags already on the view.
        gridHolder.oldPriceText.setPaintFlags(gridHolder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void setLvModeData( RecyclerView.ViewHolder holder, EbProdListBean item) {
        ListHolder listHolder = (ListHolder) holder;
        imageLoader.loadImageAdaptive(listHolder.icon, item.picture);
        listHolder.titleText.setText(item.name);
        listHolder.shopNameText.setText(item.shopname);
        // sale_count is turned into a string by concatenation and substituted into the format
        // resource.
        listHolder.buyNumText.setText(String.format(context.getResources().getString(R.string.public_buy_num), item.sale_count + ""));
        listHolder.couponPriceText.setText(PriceFormatter.priceSpan(context, item.price));
        // Same mapping as the label logic above: 0 shows the cart icon, and types 1, 2, 3, 5 and 6
        // show the activity button with their label. Any other value hides both. Unlike the grid
        // row, no background is set per type here.
        if (item.buy_type == 0) {
            listHolder.cartButton.setVisibility(View.VISIBLE);
            listHolder.ptButton.setVisibility(View.GONE);

        } else {
            listHolder.cartButton.setVisibility(View.GONE);
            listHolder.ptButton.setVisibility(View.VISIBLE);
            if(item.buy_type== 1){
                listHolder.ptButton.setText(R.string.eb_activity_pt_label);
            }else if(item.buy_type== 2){
                listHolder.ptButton.setText(R.string.eb_activity_ms_label);
            }else if(item.buy_type== 3){
                listHolder.ptButton.setText(R.string.eb_activity_tg_label);
            }else if(item.buy_type== 5){
                listHolder.ptButton.setText(R.string.eb_activity_tgq_label);
            }else if(item.buy_type== 6){
                listHolder.ptButton.setText(R.string.eb_activity_first_label);
            }else{
                listHolder.ptButton.setVisibility(View.GONE);
            }
        }
        // hideCart hides the cart button; otherwise the buy_type decision stands.
        if(hideCart){
            listHolder.cartButton.setVisibility(View.GONE);
        }
        // The bean rides on the cart button's tag, and the adapter itself is registered as the
        // click listener.
        listHolder.cartButton.setTag(item);
        listHolder.cartButton.setOnClickListener(this);

        //产品标签
        if (item.ptag != null) {
            // Cleared first, because a recycled holder would otherwise keep earlier products'
            // tags.
            listHolder.flagLayout.removeAllViews();
            listHolder.flagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.ptag.size(); i++) {
                TextView TextView = new TextView(context);
                FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT
                        , listHolder.flagLayout.getLayoutParams().height);
                // Every tag except the last gets a 2dp right margin, so n tags get n-1 gaps.
                if (i != item.ptag.size() - 1) {
                    params.rightMargin = DimensionUtil.dpToPx(context, 2);
                }
                TextView.setText(item.ptag.get(i));
                TextView.setGravity(Gravity.CENTER);
                TextView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                TextView.setMaxLines(1);
                // mutate() keeps this label's recolored background from affecting other users of
                // the same drawable resource.
                GradientDrawable myGrad = (GradientDrawable) TextView.getBackground().mutate();
                myGrad.setColor(Color.parseColor("#FEEAEB"));
                TextView.setTextColor(context.getResources().getColor(android.R.color.white));
                TextView.setTextColor(Color.parseColor("#FF5660"));
                TextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                TextView.setLayoutParams(params);
                listHolder.flagLayout.addView(TextView);
            }
        } else {
            listHolder.flagLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Grid row holder. View lookups happen once at creation, and the row tap reports the position
     * tag that onBindViewHolder stores on the item view.
     */
    public class GridHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView titleText, priceText, oldPriceText;

        public GridHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.product_gv_icon_img);
            titleText = itemView.findViewById(R.id.shop_title_tv);
            priceText = itemView.findViewById(R.id.price_tv);
            oldPriceText = itemView.findViewById(R.id.pre_price_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The tag is the Integer position set in onBindViewHolder.
                itemClickListener.onItemClick((Integer) v.getTag());
            }
        }
    }

    /**
     * List row holder with the shop name, sales count, price, cart icon, activity button and tag
     * area.
     */
    public class ListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView titleText, shopNameText,buyNumText, distanceText,couponPriceText,ptButton;
        public ImageView cartButton;
        public FlowLayout flagLayout;
        public ListHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.product_lv_icon_img);
            titleText = itemView.findViewById(R.id.shop_title_tv);
            shopNameText = itemView.findViewById(R.id.shop_name_tv);
            couponPriceText = itemView.findViewById(R.id.shop_coupon_price_tv);
            buyNumText = itemView.findViewById(R.id.buy_num_tv);
            distanceText = itemView.findViewById(R.id.distance_tv);
            flagLayout = itemView.findViewById(R.id.flag_layout);
            // Fixes the tag area at 15dp. Each tag view created during bind copies this height.
            flagLayout.getLayoutParams().height = DimensionUtil.dpToPx(ProductListAdapter4.this.context,15);
            cartButton = itemView.findViewById(R.id.shopcar);
            ptButton = itemView.findViewById(R.id.pt_btn_tv);
            // The activity button's rounded style is applied once per holder, not per bind.
            ViewStyles.applyRoundedBackground(ptButton);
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
     * Wraps the load-more footer binding; its text and visibility are set from footerState in
     * onBindViewHolder.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {

        public LoadMoreFootBinding binding;

        public FooterHolder(LoadMoreFootBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public LoadMoreFootBinding getBinding() {
            return binding;
        }
    }

    // one extra item for the load-more footer
    @Override
    public int getItemCount() {
        // Ten products give 11 rows, with the footer at position 10. A null list gives 0 rows and
        // so no footer.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With 10 products, position 10 is the footer and
        // positions 0 to 9 follow mode. An empty list gives one row, the footer at position 0.
        if (position + 1 == getItemCount()) {
            return 1;
        }
        return mode == 0 ? 0 : 2;
    }

    public void setFooterState( int state) {
        this.footerState = state;
        // notifyDataSetChanged rebinds every row, not only the footer, so each footer change also
        // re-runs all product binds.
        notifyDataSetChanged();
    }

    public int getFooterState() {
        return footerState;
    }

    @Override
    public void onClick(View v) {
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }
}
