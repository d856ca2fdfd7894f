/*
 * Binds shop cards: logo, name, score with a half-scale rating bar, label chips, coupon tags, a
 * nested list of pack products, a distance and category types. Compact mode flattens the card
 * before the data is applied. The distance comes from the server string when present, otherwise it
 * is computed from the last known location, and it is hidden when neither exists. The context
 * comes from onCreateViewHolder, so binding depends on a holder having been created first. A tap
 * records the position, rebinds every row, then calls the optional listener with the shop and its
 * bound position.
 */
package app.ebusiness.floor;

import static app.util2.TextTimeUtils.isEmptyOrNull;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinShopDataBean;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

import java.util.List;

import app.adapter.PackProductAdapter;
import app.checkout.CouponHelper;
import app.util.AppHelper;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.image2.ImageLoader;

public class PeldaLinShopAdapter extends RecyclerView.Adapter {
    public List<PeldaLinShopDataBean> shops;
    public Context context;

    /**
     * Optional; while null, a tap only updates the selection.
     */
    public PeldaLinShopAdapter.OnShopClickListener clickListener; //点击事件

    public interface OnShopClickListener {
        void onShopClick(PeldaLinShopDataBean shop, int position);
    }

    public void setClickListener(PeldaLinShopAdapter.OnShopClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ImageLoader imageLoader = null;


    /**
     * Takes no context; it is filled in when the first holder is created.
     */
    public PeldaLinShopAdapter(List<PeldaLinShopDataBean> shops) {
        this.shops = shops;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder only creates ShopViewHolder.
        PeldaLinShopAdapter.ShopViewHolder viewHolder = (PeldaLinShopAdapter.ShopViewHolder) holder;
        PeldaLinShopDataBean shop = shops.get(position);

        // Compact mode removes the card's elevation, corner radius and margins and gives it a
        // white background. Nothing here restores those values when compact is false, so
        // setCompact should be called before rows are bound.
        if (compact) {//紧凑模式

            viewHolder.card.setCardElevation(0);
            viewHolder.card.setCardBackgroundColor(Color.WHITE);
            viewHolder.card.setRadius(0);

            RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) viewHolder.card.getLayoutParams();
            l.setMargins(0, 0, 0, 0);
            viewHolder.card.setLayoutParams(l);
        }

        if (shop != null) {
            //更新数据
            if (!isEmptyOrNull(shop.getLogos())) {
                //店铺logo
                viewHolder.logo.setVisibility(View.VISIBLE);
                imageLoader.loadImageAdaptive(viewHolder.logo, shop.getLogos());
            } else {
                viewHolder.logo.setVisibility(View.GONE);
            }
            viewHolder.shopName.setText(shop.getShop_name());
            // The score string is parsed here, and parseDouble throws NumberFormatException if it
            // is not numeric. Exactly 0 is treated as no rating: gray text and no rating bar.
            double score = Double.parseDouble(shop.getAvg_score());
            if (score == 0) {
                viewHolder.scoreText.setText("暂无评分");
                viewHolder.scoreText.setTextColor(context.getResources().getColor(R.color.color_5E6064));
                viewHolder.ratingBar.setVisibility(View.GONE);
            } else {
                viewHolder.scoreText.setText(shop.getAvg_score() + "分");
                viewHolder.scoreText.setTextColor(context.getResources().getColor(R.color.color_FF4214));
                viewHolder.ratingBar.setVisibility(View.VISIBLE);
                // The rating bar gets half the score, truncated by truncateFloatString. For
                // example, 9.0 becomes 4.5.
                viewHolder.ratingBar.setRating(Float.valueOf(NumberFormats.truncateFloatString(Float.valueOf(shop.getAvg_score()) / 2)));
            }

            // The label array must be non-null, because its length is read directly.
            if (shop.getLabel().length > 0) {
                viewHolder.labelText.setVisibility(View.GONE);
                StringBuilder label = new StringBuilder();
                // Each pass overwrites the text color, so the label's last index decides it: even
                // uses the first color, odd the second. Each label is followed by two tab
                // characters.
                for (int i = 0; i < shop.getLabel().length; i++) {
                    if (i % 2 == 0) {
                        viewHolder.labelText.setTextColor(context.getResources().getColor(R.color.color_86ABFB));
                    } else {
                        viewHolder.labelText.setTextColor(context.getResources().getColor(R.color.color_EF9D9D));
                    }
                    label.append(shop.getLabel()[i] + "\t\t");
                }
                viewHolder.labelText.setText(label.toString());
                viewHolder.flagLayout.setVisibility(View.VISIBLE);
                // Clears chips from a previous bind before adding one chip per label, so recycled
                // rows do not build up chips.
                viewHolder.flagLayout.removeAllViews();
                for (int i = 0; i < shop.getLabel().length; i++) {
                    View linearLayout = LayoutInflater.from(context).inflate(R.layout.instore_item_flow_flag_layout, null);
                    {
                        TextView text = (TextView) linearLayout.findViewById(R.id.tv_host_searchname);
                        text.setText(shop.getLabel()[i]);
                    }

                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    viewHolder.flagLayout.addView(linearLayout, layoutParams);
                }
            } else {
                viewHolder.flagLayout.setVisibility(View.GONE);
                viewHolder.labelText.setVisibility(View.GONE);
            }

            if (shop.getCoupon_label() != null && shop.getCoupon_label().size() > 0) {
                viewHolder.couponLayout.setVisibility(View.VISIBLE);
                CouponHelper.showCouponTags(context, viewHolder.couponLayout, shop.getCoupon_label());
            } else {
                viewHolder.couponLayout.setVisibility(View.GONE);
            }

            // Builds a new vertical layout manager and PackProductAdapter on every bind, so the
            // nested list always shows this shop's pack products.
            if (shop.getPack_prod() != null && shop.getPack_prod().size() > 0) {
                viewHolder.divider.setVisibility(View.VISIBLE);
                viewHolder.packInfoText.setVisibility(View.VISIBLE);
                viewHolder.packList.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(layoutManager.VERTICAL);
                viewHolder.packList.setLayoutManager(layoutManager);
                PackProductAdapter packProductAdapter = new PackProductAdapter(shop.getPack_prod());
                viewHolder.packList.setAdapter(packProductAdapter);
            } else {
                viewHolder.divider.setVisibility(View.GONE);
                viewHolder.packList.setVisibility(View.GONE);
                viewHolder.packInfoText.setVisibility(View.GONE);
            }
            viewHolder.salesText.setText("已售: " + shop.getSale_count());
            // The sales text is filled in but always kept hidden.
            viewHolder.salesText.setVisibility(View.GONE);

            // -1 marks an unknown distance. The server value has priority; otherwise the distance
            // is computed from the last location to the shop's coordinates, and a shop with
            // neither stays at -1 and is hidden.
            double distance = -1.000;
            if (!isEmptyOrNull(shop.getDistance())) {
                distance = Double.parseDouble(shop.getDistance());
            } else if (LocationUtils.getLastLocation() != null) {
                // Passes longitude before latitude for both points. The shop's coordinate strings
                // must parse as doubles.
                distance = AppHelper.calcDistanceMeters(LocationUtils.getLastLocation().getLng(), LocationUtils.getLastLocation().getLat(), Double.parseDouble(shop.getLongitude()), Double.parseDouble(shop.getLatitude()));
            }
            if (distance == -1.000) {
                viewHolder.distanceText.setVisibility(View.GONE);
            } else {
                viewHolder.distanceText.setVisibility(View.VISIBLE);
                // Below 100 a fixed label is shown. Below 1000 the raw double is concatenated, so
                // 356.7 shows as "356.7m" and 500 as "500.0m". From 1000 up it is converted to km
                // through roundUpFraction, e.g. 2345 becomes 2.345.
                if (distance < 100) {
                    viewHolder.distanceText.setText("<100m");
                } else if (distance < 1000) {
                    viewHolder.distanceText.setText(distance + "m");
                } else {
                    viewHolder.distanceText.setText(NumberFormats.roundUpFraction(distance / 1000) + "km");
                }
            }

            if (shop.getTypes() != null && shop.getTypes().size() > 0) {
                viewHolder.typeText.setVisibility(View.VISIBLE);
                String type = "";
                // Joins the types with spaces and then trims the trailing one, e.g. ["Cafe",
                // "Bakery"] becomes "Cafe Bakery".
                for (String text : shop.getTypes()) {
                    type += text + " ";
                }
                type = type.trim();
                viewHolder.typeText.setText(type);
            } else {
                viewHolder.typeText.setVisibility(View.GONE);
            }

        }

        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is set before the listener runs, and setting it rebinds every row.
                // The shop and position are the ones captured at bind time.
                setSelectPosition(position);
                if (clickListener != null) {
                    clickListener.onShopClick(shop, position);
                }
            }
        });
    }

    /**
     * Read on every bind, so changing it affects rows bound after the change.
     */
    public boolean compact = false;

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    @SuppressLint("ResourceAsColor")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @SuppressLint("RecyclerView") int viewType) {
        // Captures the context from the parent because the constructor takes none. Binding needs
        // it for colors and inflation.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.instore_template_shoplist_modeitem, parent, false);
        return new PeldaLinShopAdapter.ShopViewHolder(view);
    }

    // 定义ViewHolder类
    public static class ShopViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView shopName;
        public TextView scoreText;
        public TextView labelText;
        public TextView salesText;
        public TextView distanceText;
        public RatingBar ratingBar;
        public TextView packInfoText;
        public FlowLayout flagLayout;
        /**
         * Nested list of pack products; it gets a new adapter on each bind.
         */
        public RecyclerView packList;
        public SingleLineFlowLayout couponLayout;
        public TextView typeText;
        public RelativeLayout root;
        public View divider;
        /**
         * Card wrapper whose elevation, radius, background and margins compact mode overrides.
         */
        public CardView card;


        public ShopViewHolder(@NonNull View itemView) {
            super(itemView);
            //根据layout文件中的ID找到控件实例
            root = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            logo = (ImageView) itemView.findViewById(R.id.product_img);
            shopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            scoreText = (TextView) itemView.findViewById(R.id.tv_score);
            labelText = (TextView) itemView.findViewById(R.id.tv_label);
            packList = (RecyclerView) itemView.findViewById(R.id.lv_pack);
            divider = itemView.findViewById(R.id.instore_line);
            salesText = (TextView) itemView.findViewById(R.id.sale_num);
            distanceText = (TextView) itemView.findViewById(R.id.tv_distance);
            ratingBar = (RatingBar) itemView.findViewById(R.id.discuss_grade_ratbar);
            packInfoText = (TextView) itemView.findViewById(R.id.tv_pack_info);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_flowlayout);
            couponLayout = (SingleLineFlowLayout) itemView.findViewById(R.id.coupon_flowlayout);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            card = (CardView) itemView.findViewById(R.id.cd_content);

        }
    }

    /**
     * Last tapped position. It is stored here, but binding does not read it.
     */
    public int selectedPosition;

    public void setSelectPosition(int position) {
        this.selectedPosition = position;
        // Rebinds every row, not just the changed ones.
        notifyDataSetChanged();
    }

}
