/*
 * Binds activity products into RecyclerView cards showing image, title, shop name, sales count,
 * discounted price, struck-through original price, a countdown and a row of tag chips.
 * onBindViewHolder stores the row's position in the item view's tag before filling the views, and
 * each holder's click handler reads that tag back to report the position to the
 * OnItemClickListener. A single rounded background, built in the constructor, is shared by the
 * status label of every holder. The countdown and the status label appear only when
 * formatCountdown returns text, which happens while less than one day remains before the end time.
 */
package app.ebusiness;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityActProdListBean;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.List;

import app.image2.ImageLoader;
import app.listener.OnItemClickListener;
import app.util.DrawableFactory;
import app.util.PriceFormatter;
import app.util2.DimensionUtil;
import app.util2.StringUtil;

public class ActivityProdListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private int position;

    /**
     * 标签背景
     */
    private Drawable background;

    private List<EbActivityActProdListBean> items;
    private Context context;

    private OnItemClickListener itemClickListener;

    /**
     * The list is kept by reference, so changes to it appear only after the caller notifies the
     * adapter.
     */
    public ActivityProdListAdapter(Context context, List<EbActivityActProdListBean> items) {

        this.context = context;
        this.items = items;
        int color = Color.parseColor("#EE7D61");
        // Five dp is turned into pixels for the screen density, for example 10 px at density 2,
        // and the resulting drawable is reused by every status label.
        int radius = DimensionUtil.dpToPx(this.context, 5);
        background = DrawableFactory.createCornerGradientDrawable(color, color, radius, 0, 0, 0);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @NonNull
    @Override
    public ActivityProdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving it to RecyclerView to add the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebussiness_allactivitys_item, parent, false);
        return new ActivityProdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        EbActivityActProdListBean shopProductEntity = items.get(position);
        // Views are recycled, so the tag must be rewritten on every bind; the holder's click
        // handler reads it to find the row.
        viewHolder.itemView.setTag(position);
        fillViewHolder(viewHolder, shopProductEntity);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public class ActivityProdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView productImage;
        TextView titleView;
        TextView statusView;
        TextView shopNameView;
        TextView couponPriceView;
        TextView oldPriceView;
        TextView saleNumView;
        TextView distanceView;
        TextView endTimeView;
        FlowLayout flagLayout;

        public ActivityProdViewHolder(View v) {
            super(v);
            productImage = v.findViewById(R.id.product_lv_icon_img);
            titleView = v.findViewById(R.id.shop_title_tv);
            shopNameView = v.findViewById(R.id.shop_name_tv);
            statusView = v.findViewById(R.id.product_status_tv);
            // Every holder gets the same Drawable instance built in the constructor.
            statusView.setBackground(background);
            couponPriceView = v.findViewById(R.id.shop_coupon_price_tv);
            oldPriceView = v.findViewById(R.id.shop_old_price_tv);
            saleNumView = v.findViewById(R.id.sale_num_tv);
            distanceView = v.findViewById(R.id.distance_tv);
            flagLayout = v.findViewById(R.id.flag_layout);
            endTimeView= v.findViewById(R.id.endtime_tv);
            // The fixed 15 dp height is also reused as the height of each tag chip in
            // fillViewHolder.
            flagLayout.getLayoutParams().height = DimensionUtil.dpToPx(context, 15);
            // setFlags replaces every paint flag with strike-through, which clears anti-aliasing;
            // the next line turns it back on.
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
            oldPriceView.getPaint().setAntiAlias(true);// 抗锯齿
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Relies on onBindViewHolder having stored an Integer position in this view's tag.
                int position = (int) v.getTag();
                itemClickListener.onItemClick(position);
            }
        }
    }


    /**
     * 填充商品数据
     */
    private void fillViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, EbActivityActProdListBean shopProductEntity) {
        // The cast holds because onCreateViewHolder only creates ActivityProdViewHolder instances.
        ActivityProdViewHolder groupView = (ActivityProdViewHolder) viewHolder;
        ImageLoader.getInstance().loadImageAdaptive(groupView.productImage, shopProductEntity.picture);
        groupView.titleView.setText(shopProductEntity.name);
        groupView.shopNameView.setText(shopProductEntity.shopname);
        groupView.saleNumView.setText(String.format(context.getResources().getString(R.string.public_sale_num_new),
                "" + shopProductEntity.sale_count));
        groupView.couponPriceView.setText(PriceFormatter.priceSpan(context, shopProductEntity.aprice));
        groupView.oldPriceView.setText("原价" + PriceFormatter.priceSpan(context, shopProductEntity.price));
        // Reset on every bind so a recycled row never keeps the label from an earlier item; it is
        // shown again only when a countdown exists.
        groupView.statusView.setVisibility(View.GONE);
        // end_time is in seconds and formatCountdown expects milliseconds, so 90 becomes 90000.
        String endTimeText=formatCountdown(shopProductEntity.end_time*1000L);
        if(StringUtil.isEmptyOrNull(endTimeText)){
            // A null or empty result means the item has ended or has a day or more left; INVISIBLE
            // keeps the row height stable.
            groupView.endTimeView.setVisibility(View.INVISIBLE);
        }else{
            groupView.endTimeView.setVisibility(View.VISIBLE);
            groupView.endTimeView.setText(endTimeText);
            groupView.statusView.setVisibility(View.VISIBLE);
        }

        if (shopProductEntity.ptag != null) {
            // A recycled holder still holds the previous item's chips, so they are cleared before
            // new ones are added.
            groupView.flagLayout.removeAllViews();
            groupView.flagLayout.setVisibility(View.VISIBLE);
            for (int j = 0; j < shopProductEntity.ptag.size(); j++) {
                TextView flagTextView = new TextView(context);
                FlowLayout.FlowLayoutParams flowLayoutParams = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        groupView.flagLayout.getLayoutParams().height);
                // Adds a 2 dp gap after each chip except the last one.
                if (j != shopProductEntity.ptag.size() - 1) {
                    flowLayoutParams.rightMargin = DimensionUtil.dpToPx(context, 2);
                }
                flagTextView.setText(shopProductEntity.ptag.get(j));
                flagTextView.setGravity(Gravity.CENTER);
                flagTextView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                flagTextView.setMaxLines(1);
                ((GradientDrawable) flagTextView.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                flagTextView.setTextColor(context.getResources().getColor(android.R.color.white));
                flagTextView.setTextColor(Color.parseColor("#FF5660"));
                flagTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                flagTextView.setLayoutParams(flowLayoutParams);
                groupView.flagLayout.addView(flagTextView);
            }
        } else {
            // INVISIBLE rather than GONE keeps the space reserved for the chip row.
            groupView.flagLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * The listener receives the adapter position read from the clicked row's tag.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 说明:格式化时分剩余有限显示
     */
    private String formatCountdown(long startTime){
        long endTime = startTime - System.currentTimeMillis();
        if(endTime<=0)return null;
        StringBuffer sb = new StringBuffer();
        long s = endTime / 1000;

        if(s < 0){
            s = 0;
        }
        // Splits the seconds into days, then hours within the day, minutes within the hour and
        // leftover seconds.
        long day = s/60/60/24;
        long tempDay = s%(60*60*24);
        long hour = tempDay/60/60;
        long tempHour = tempDay%(60*60);
        long minute = tempHour/60;
        long second = tempHour%60;
        if(day>0){ //剩余多天
            return null;
        }
        else{
            if(hour>0){ //剩余多小时
                if(hour < 10){//小于10个小时 那么前面补0
                    sb.append("0"+hour+"时");
                }
                else{
                    sb.append(hour+"时");
                }
            }
        }
        if(minute < 10)//小于10分钟 那么前面补0
            sb.append("0"+minute+"分");
        else
            sb.append(minute+"分");


        if(second < 10)
            sb.append("0"+second+"秒");
        else
            sb.append(second+"秒");
        return sb.toString();
    }



}
