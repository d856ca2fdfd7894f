/*
 * Binds shop rows for a RecyclerView from a list of RelationOutShopBean objects. The constructor
 * snapshots the current location once. OutShopViewHolder.bind then fills in status, delivery mode,
 * rating, sales, minimum-order and shipping text, travel time with distance, and a flow layout of
 * activity, pickup and invoice tags. Each bind stores the bean as a tag on the row and on the tag
 * area, so TagClickListener and the optional expand listener act on the shop currently shown. The
 * expand listener is attached when a holder is constructed, so setOnExpandClickListener must be
 * called before rows are created for it to reach them.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.TakeawayCartHelper;
import app.config.AppConfig;
import app.forum.video.ForumUtils;
import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.CountFormatter;
import app.util.DrawableFactory;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.RecentTimestampChecker;
import app.util.TakeAwayTextMeasure;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.data.yellowpage.RelationOutShopBean;
import com.talsara.wodeshaoyang.view.ExpandFlowLayout;

import java.util.List;

public class OutShopAdapter extends RecyclerView.Adapter {

    private List items;
    private Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private View.OnClickListener expandClickListener;
    private double longitude;
    private double latitude;

    /**
     * Location is read only here. When none is available, both coordinates stay 0, which bind
     * treats as no location and shows travel time without distance.
     */
    public OutShopAdapter(Context context, List items){
        this.context = context;
        this.items = items;
        LocationEntity entity = LocationUtils.getCurrentLocation();
        double lng = 0;
        double lat = 0;
        if (null != entity) {
            lng = entity.getLng();
            lat = entity.getLat();
        }
        this.longitude = lng;
        this.latitude = lat;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The cast expects every list element to be a RelationOutShopBean; onBindViewHolder forwards
     * here.
     */
    protected void bindItem(OutShopViewHolder holder, int position) {
        RelationOutShopBean item = (RelationOutShopBean) items.get(position);
        holder.bind(item);
    }

    @Override
    public OutShopViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attach set to false applies the RecyclerView's layout
        // params while leaving it to the RecyclerView to add the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_yellowpage_outshop, viewGroup, false);
        return new OutShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OutShopViewHolder) holder, position);
    }

    public void setOnExpandClickListener(View.OnClickListener listener){
        this.expandClickListener = listener;
    }

    /**
     * Not static, so it can read the adapter's context, location and expand listener.
     */
    class OutShopViewHolder extends RecyclerView.ViewHolder {

        private ImageView pictureView;
        private TextView nameView;
        private TextView salesView;
        private TextView typeFlagView;
        private ExpandFlowLayout flagLayout;
        private RelativeLayout specLayout;
        private ImageView specArrow;

        private TextView closedView;
        private ImageView sendTypeFlagView;
        private TextView sendTypeView;
        private TextView sendTimeView;
        private RelativeLayout parentLayout;

        private TextView commentView;
        private TextView scoreView;
        private ImageView newStoreView;
        private TextView originalPriceView;
        private TextView levelView;
        private ImageView levelIcon;
        private ImageView instoreView;
        public OutShopViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.iv_commodity_head);
            nameView = itemView.findViewById(R.id.tv_commodity_name);
            salesView = itemView.findViewById(R.id.tv_sales_number);
            typeFlagView = itemView.findViewById(R.id.tv_type_flag);

            specLayout = itemView.findViewById(R.id.takeaway_spec_layout);
            flagLayout = itemView.findViewById(R.id.flag_flowlayout);
            specArrow = itemView.findViewById(R.id.takeaway_spec_arrow_iv);

            closedView = itemView.findViewById(R.id.iv_closedwon);
            sendTypeFlagView = itemView.findViewById(R.id.iv_send_type_flag);
            sendTypeView = itemView.findViewById(R.id.tv_send_type);
            sendTimeView = itemView.findViewById(R.id.tv_send_time);
            parentLayout = itemView.findViewById(R.id.parent_layout);

            scoreView = itemView.findViewById(R.id.takeaway_score_tv);
            newStoreView = itemView.findViewById(R.id.new_store_open_tv);
            originalPriceView = itemView.findViewById(R.id.original_price_tv);
            commentView = itemView.findViewById(R.id.comment_shop_tv);
            levelView = itemView.findViewById(R.id.takeaway_level_tv);
            levelIcon = itemView.findViewById(R.id.takeaway_level_iv);
            instoreView = itemView.findViewById(R.id.instore_tv);

            // Checked once per holder, so a listener set later never reaches holders that already
            // exist.
            if(expandClickListener != null) specLayout.setOnClickListener(expandClickListener);
            // Each holder gets its own TagClickListener, which reads the bean from the tag written
            // in bind.
            parentLayout.setOnClickListener(new TagClickListener());
        }

        void bind(RelationOutShopBean entity) {
            // A null bean leaves the row showing whatever the holder displayed before.
            if (null == entity) {
                return;
            }
            // Tags are refreshed on every bind because holders are recycled across positions.
            parentLayout.setTag(entity);
            specLayout.setTag(entity);
            if (!TextTimeUtils.isEmptyOrNull(entity.getReview())) {
                commentView.setText(entity.getReview());
                commentView.setVisibility(View.VISIBLE);
            } else {
                commentView.setVisibility(View.GONE);
            }

            // Order of precedence: a closed shop (isClose 1) shows the paused label on the gray
            // color. Otherwise, a non-empty stips string shows a green hint formatted with it.
            // Otherwise, the label is hidden.
            if (entity.getIsClose() == 1) {
                closedView.setVisibility(View.VISIBLE);
                closedView.setText("暂停营业");
                closedView.setBackgroundColor(context.getResources().getColor(R.color.base_txt_three_color));
            } else if (!TextTimeUtils.isEmptyOrNull(entity.getStips())) {
                closedView.setBackgroundColor(Color.parseColor("#22AC38"));
                closedView.setVisibility(View.VISIBLE);
                closedView.setText(context.getString(R.string.takeaway_destine_time_hint, entity.getStips()));
            } else {
                closedView.setVisibility(View.GONE);
            }

            HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
            // Bit 2 of icpFlag in the about section hides both delivery-mode views on every row.
            // Without home data or its about section, each shop's own mode decides.
            if (homeResult != null && homeResult.getAbout() != null
                    && (homeResult.getAbout().getIcpFlag() & 2) != 0) {
                sendTypeFlagView.setVisibility(View.GONE);
                sendTypeView.setVisibility(View.GONE);
            } else {
                // sendFlag 1 shows the self-delivery icon. Otherwise, a non-empty send_str is
                // shown as text, and failing that the platform-delivery icon is used.
                if (entity.getSendFlag() == 1) {
                    sendTypeFlagView.setVisibility(View.VISIBLE);
                    sendTypeFlagView.setImageResource(R.mipmap.takeaway_self_send_icon);
                    sendTypeView.setVisibility(View.GONE);
                } else {
                    if (!TextTimeUtils.isEmptyOrNull(entity.getSend_str())) {
                        sendTypeFlagView.setVisibility(View.GONE);
                        sendTypeView.setText(entity.getSend_str());
                        sendTypeView.setVisibility(View.VISIBLE);
                    } else {
                        sendTypeFlagView.setVisibility(View.VISIBLE);
                        sendTypeFlagView.setImageResource(R.mipmap.takeaway_platform_send_icon);
                        sendTypeView.setText("");
                        sendTypeView.setVisibility(View.GONE);
                    }
                }
            }

            // An empty or null name leaves the text view unchanged.
            if (!TextTimeUtils.isEmptyOrNull(entity.getName())) {
                nameView.setText(entity.getName());
            }

            // The new-store badge depends only on RecentTimestampChecker's test of the created
            // value.
            if (RecentTimestampChecker.isRecent(entity.getCreated())) {
                newStoreView.setVisibility(View.VISIBLE);
            } else {
                newStoreView.setVisibility(View.GONE);
            }

            // sendType 2 shows the in-store badge; addFlags separately adds a pickup tag for
            // sendType 1 or 2.
            instoreView.setVisibility(entity.getSendType()==2?View.VISIBLE:View.GONE);

            // A zero score means unrated, shown with the gray star and the no-rating label. Any
            // other score shows half its value in orange.
            if (entity.getScore() != 0) {
                levelView.setText(NumberFormats.truncateFloatString(entity.getScore() / 2));
                levelView.setTextColor(Color.parseColor("#EE7D34"));
                levelIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_level_star));
            } else {
                levelView.setText("无评分");
                levelIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_level_star_no));
                levelView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            }

            HomeResultBean bean = BaseApplication.getInstance().getHomeResult();
            // sale_cnt_flag 1 labels the count as monthly sales and 2 as quarterly; any other
            // value, or missing home data, gives the plain sales label. The count is formatted by
            // formatTenThousandsInt in every case.
            if(bean != null && bean.getAbout() != null && bean.getAbout().sale_cnt_flag == 1){
                salesView.setText("月销 " + CountFormatter.formatTenThousandsInt(entity.getSaleCount()));
            }else if(bean != null && bean.getAbout() != null && bean.getAbout().sale_cnt_flag == 2){
                salesView.setText("季销 " + CountFormatter.formatTenThousandsInt(entity.getSaleCount()));
            }else{
                salesView.setText("销量 " + CountFormatter.formatTenThousandsInt(entity.getSaleCount()));
            }

            StringBuilder flagText = new StringBuilder();
            // The tag text is the minimum-order part, a space, then the shipping part added below.
            flagText = flagText.append("起送").append(PriceFormatter.currencySymbol()).append(NumberFormats.formatDisplayPrice(entity.getLeastMoney()+"")).append(" ");
            // The base shipping price comes from TakeawayCartHelper, which also receives
            // scoreView.
            double shippingPrice = TakeawayCartHelper.applyRelationShipping(entity, scoreView);
            
            // 减去配送费优惠，最低为0
            if (entity.getShippingCut() > 0) {
                shippingPrice = NumberFormats.subtract3(shippingPrice, entity.getShippingCut());
                if (shippingPrice <= 0) {
                    shippingPrice = 0;
                }
                originalPriceView.setVisibility(View.GONE);
            } else {
                originalPriceView.setVisibility(View.GONE);
            }
            // The label word changes only for build code 769 and is shared by the free text and
            // the priced text.
            String shippingLabel = AppConfig.buildCode == 769 ? "服务" : "配送";
            String freeShippingText = shippingLabel + PriceFormatter.currencySymbol() + "0起";
            // Only an exact zero selects the prebuilt free text; the same string is then passed to
            // highlightText as the part to mark within the full text.
            if (shippingPrice == 0) {
                flagText.append(freeShippingText);
            } else {
                flagText.append(shippingLabel).append(PriceFormatter.currencySymbol()).append(NumberFormats.formatDisplayPrice(shippingPrice+"") + "起");
            }

            CharSequence styledText = ForumUtils.highlightText(flagText.toString(), freeShippingText);
            typeFlagView.setText(styledText);

            // Both coordinates being 0 means the constructor found no location. Otherwise, the
            // distance is appended after "|" only when the shop has both coordinates, which are
            // parsed from strings.
            if (longitude == 0 && latitude == 0) {
                sendTimeView.setText(entity.getTransitTime() + "分钟");
            } else {
                if (null != entity.getLongitude() && null != entity.getLatitude()) {
                    sendTimeView.setText(entity.getTransitTime() + "分钟|" +
                            AppHelper.formatGeoDistance(longitude, latitude,
                                    Double.parseDouble(entity.getLongitude()),
                                    Double.parseDouble(entity.getLatitude())));
                } else {
                    sendTimeView.setText(entity.getTransitTime() + "分钟");
                }
            }

            // The tag area and arrow start hidden. addFlags makes the area visible as soon as it
            // adds any tag, so a shop with no tags keeps it hidden.
            specLayout.setVisibility(View.GONE);
            specArrow.setVisibility(View.GONE);
            // The arrow icon and the flow layout's expand state both follow entity.isExpand().
            if(entity.isExpand()) {
                specArrow.setImageResource(R.mipmap.takeaway_list_special_up2);
            }else {
                specArrow.setImageResource(R.mipmap.takeaway_list_special_down2);
            }
            flagLayout.setExpand(entity.isExpand());
            specLayout.setTag(entity);
            // 收起时显示的标签数量
            int showCount = TakeAwayTextMeasure.fitSpecialTagsWithPickup(context, entity.getActivities(), entity.getSendType(), entity.getInvoice(), specArrow);
            //填充flaglayout
            if(!entity.isExpand()) {
                addFlags(flagLayout, specLayout, entity, showCount);
            }else {
                // When expanded, the measured count is replaced by the full activity count, or by
                // 0 when there are no activities.
                if (entity.getActivities() != null && entity.getActivities().size()>0) {
                    showCount = entity.getActivities().size();
                }else {
                    showCount = 0;
                }
                addFlags(flagLayout, specLayout, entity, showCount);
            }
            imageLoader.loadImageAdaptive(pictureView, entity.getPicture());
            // 标签与提示都不显示时，保留占位
            if (flagLayout != null && flagLayout.getChildCount() <= 0 && commentView.getVisibility() == View.GONE && closedView.getVisibility() == View.GONE && scoreView.getVisibility() == View.GONE) {
                closedView.setVisibility(View.INVISIBLE);
            }
        }
        
        /**
         * Rebuilds the tag row from scratch. It clears views left by a recycled holder, adds the
         * first showCount activities, then adds a pickup tag for sendType 1 or 2 and an invoice
         * tag when invoice is 1. showCount must not exceed the activity count, because every index
         * below it is read from the list.
         */
        private void addFlags(ExpandFlowLayout flagLayout, RelativeLayout specLayout, RelationOutShopBean entity, int showCount) {
            flagLayout.removeAllViews();
            if (entity.getActivities() != null && entity.getActivities().size()>0) {
                int colorRed = context.getResources().getColor(R.color.takeaway_flag_red_color);
                for(int i = 0; i<showCount; i++){
                    TakeAwaySpecialEntity flag = entity.getActivities().get(i);
                    specLayout.setVisibility(View.VISIBLE);
                    // Type 12 inflates an image-only tag at index 0, so it leads the row. Type -1
                    // uses an image-and-text layout with the title. Every other type becomes a red
                    // outlined text tag.
                    if(flag.type == 12){
                        View takeawayFlagImgLayout = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                        flagLayout.addView(takeawayFlagImgLayout,0, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }else if(flag.type == -1){
                        View takeawayFlagImgLayout = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_txt_layout, null);
                        TextView tvTxt = takeawayFlagImgLayout.findViewById(R.id.tv_txt);
                        tvTxt.setText(flag.title);
                        flagLayout.addView(takeawayFlagImgLayout, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else{
                        View takeawayFlagImgLayout = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView tvHostSearchName = takeawayFlagImgLayout.findViewById(R.id.tv_host_searchname);
                        tvHostSearchName.setText(flag.title);
                        tvHostSearchName.setBackground(DrawableFactory.createDefaultDrawable(context, colorRed));
                        tvHostSearchName.setTextColor(colorRed);
                        flagLayout.addView(takeawayFlagImgLayout, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
            // Pickup and invoice tags come after the activity tags, use the orange color, and are
            // added even when showCount is 0.
            if (entity.getSendType() == 1 || entity.getSendType() == 2) {
                specLayout.setVisibility(View.VISIBLE);
                int colorOrange = context.getResources().getColor(R.color.takeaway_flag_orange_color);
                View takeawayFlagImgLayout = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView tvHostSearchName = takeawayFlagImgLayout.findViewById(R.id.tv_host_searchname);
                tvHostSearchName.setText("支持自提");
                tvHostSearchName.setBackground(DrawableFactory.createDefaultDrawable(context,colorOrange));
                tvHostSearchName.setTextColor(colorOrange);
                flagLayout.addView(takeawayFlagImgLayout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            if (entity.getInvoice() == 1) {
                specLayout.setVisibility(View.VISIBLE);
                int colorOrange = context.getResources().getColor(R.color.takeaway_flag_orange_color);
                View takeawayFlagImgLayout = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView tvHostSearchName = takeawayFlagImgLayout.findViewById(R.id.tv_host_searchname);
                tvHostSearchName.setText("开发票");
                tvHostSearchName.setBackground(DrawableFactory.createDefaultDrawable(context,colorOrange));
                tvHostSearchName.setTextColor(colorOrange);
                flagLayout.addView(takeawayFlagImgLayout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    final class TagClickListener implements View.OnClickListener {

        public void onClick(View v) {
            // The tag is the bean written in bind; a view not yet bound has no tag and the click
            // is ignored.
            RelationOutShopBean item = (RelationOutShopBean) v.getTag();
            if (null == item) {
                return;
            }
            ActivityLauncher.startTakeAwayShopById(context, item.getId(), item.getProdCount(), 0);
        }
    }
}
