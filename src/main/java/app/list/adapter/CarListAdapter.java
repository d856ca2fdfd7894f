/*
 * Binds the user's car listings into RecyclerView rows showing cover, title with an optional
 * recommend badge, location, price, time and a review state, plus refresh, more and extension
 * buttons. bindItem stores the row position as the tag of each clickable view. Each button
 * listener, attached once in the holder, reads that tag and forwards it to the matching listener
 * set on the adapter. A tap on the row opens the detail screen. Three style helpers give the
 * buttons rounded outlines in a primary or a secondary color, which marks the refresh button as
 * usable or not.
 */
package app.list.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;
import com.talsara.wodeshaoyang.data.information.CarSpecificListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

import app.span.CenteredImageSpan;
import app.image2.ImageLoader;
import app.listener.OnItemClickListener;
import app.util.DrawableFactory;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.CarViewHolder> {
    public Context context;
    /**
     * Raw list. Every element is cast to CarSpecificListBean in bindItem and in the row click
     * handler.
     */
    public List items;
    public OnItemClickListener refreshListener;
    public OnItemClickListener extensionListener;
    public OnItemClickListener moreListener;
    /**
     * Read once at construction. Only the value 1 shows the extension button, so a later change
     * needs a new adapter.
     */
    public int isBattery;
    /**
     * Bounds are set once from the intrinsic size so the image span can draw it. One span object
     * serves every recommended row.
     */
    public Drawable recommendFlag;
    public CenteredImageSpan recommendSpan;

    public CarListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        isBattery = BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery();
        recommendFlag = this.context.getDrawable(R.mipmap.information_recom_flag_iv);
        recommendFlag.setBounds(0, 0, recommendFlag.getIntrinsicWidth(), recommendFlag.getIntrinsicHeight());
        recommendSpan = new CenteredImageSpan(recommendFlag);
    }

    public void setRefreshListener(OnItemClickListener listener) {
        this.refreshListener = listener;
    }

    public void setMoreListener(OnItemClickListener listener) {
        this.moreListener = listener;
    }

    public void setExtensionListener(OnItemClickListener listener) {
        this.extensionListener = listener;
    }

    @Override
    public CarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_my_house_layout, parent, false);
        return new CarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CarViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Every visibility and style it touches is set on each path, so a recycled holder carries over
     * no state from its previous item.
     */
    public void bindItem(CarViewHolder viewHolder, int position) {

        CarSpecificListBean usedListBean = ((CarSpecificListBean) items.get(position));
        ImageLoader.getInstance().loadImageAdaptive(viewHolder.coverImage, usedListBean.image);
        bindTitle(usedListBean,viewHolder.titleText);

        if(!TextTimeUtils.isEmptyOrNull(usedListBean.video)) {
            viewHolder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.videoIcon.setVisibility(View.GONE);
        }
        // Location text is "district/" followed by the formatted mileage. Example: district "A"
        // with mileage gives "A/" plus the mileage. District alone gives "A". Mileage alone has
        // no slash, and neither gives an empty string.
        String temp = "";
        if(!TextTimeUtils.isEmptyOrNull(usedListBean.district)) {
            temp += usedListBean.district;
        }
        if(!TextTimeUtils.isEmptyOrNull(usedListBean.mileage)) {
            temp += (temp.isEmpty() ? "" : "/") + PriceFormatter.formatMileage(usedListBean.mileage);
        }
        // Hidden first, then shown for bstatus 1 or 2 with its own image. Any other bstatus leaves
        // it hidden.
        viewHolder.stateFlag.setVisibility(View.GONE);
        if (usedListBean.bstatus == 1) {
            viewHolder.stateFlag.setImageResource(R.mipmap.promotion_audit_img);
            viewHolder.stateFlag.setVisibility(View.VISIBLE);
        } else if (usedListBean.bstatus == 2) {
            viewHolder.stateFlag.setImageResource(R.mipmap.promotion_ing_img);
            viewHolder.stateFlag.setVisibility(View.VISIBLE);
        }
        // Refresh button: status 0 or 2 disables it with the secondary style. For other statuses
        // it is enabled with the primary style, unless bstatus is 1. Example: status 1 with
        // bstatus 1 is published but its refresh stays disabled.
        if (usedListBean.status == 0) {
            viewHolder.stateText.setText("\u63d0\u4ea4\u5ba1\u6838");
            viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.red_fe));

            viewHolder.refreshText.setEnabled(false);
            applySecondaryStyle(viewHolder.refreshText);
        } else if (usedListBean.status == 2) {
            viewHolder.stateText.setText("\u5ba1\u6838\u5931\u8d25");
            viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.gray_23));
            viewHolder.refreshText.setEnabled(false);
            applySecondaryStyle(viewHolder.refreshText);
        } else {
            viewHolder.stateText.setText("\u5df2\u53d1\u5e03");
            viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.dark_green));
            if (usedListBean.bstatus == 1) {
                viewHolder.refreshText.setEnabled(false);
                applySecondaryStyle(viewHolder.refreshText);
            } else {
                applyPrimaryStyle(viewHolder.refreshText);
                viewHolder.refreshText.setEnabled(true);
            }
        }

        if (isBattery != 1) {
            viewHolder.extensionText.setVisibility(View.GONE);
        } else {
            viewHolder.extensionText.setVisibility(View.VISIBLE);
        }

        viewHolder.addressText.setText(temp);
        viewHolder.priceText.setText(PriceFormatter.formatPrice(usedListBean.price));
        // modified_time must be numeric text, since Long.parseLong throws otherwise. A value of 0
        // or an empty field falls back to created. Example: "0" uses created, while "1700" is
        // formatted as seconds.
        if(!TextTimeUtils.isEmptyOrNull(usedListBean.modified_time) && Long.parseLong(usedListBean.modified_time) > 0) {
            viewHolder.timeText.setText(DateUtils.formatUnixSeconds(usedListBean.modified_time + ""));
        }else {
            viewHolder.timeText.setText(DateUtils.formatUnixSeconds(usedListBean.created));
        }
        // These tags are the only way the holder's listeners learn which row was clicked, so they
        // must be set on every bind.
        viewHolder.extensionText.setTag(position);
        viewHolder.refreshText.setTag(position);
        viewHolder.parentLayout.setTag(position);
        viewHolder.moreText.setTag(position);
        viewHolder.doneIcon.setVisibility(usedListBean.done_flag == 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * Recommended titles get a "[#recom] " prefix, and its first 8 characters are covered by the
     * badge span. Example: title "Sedan" becomes "[#recom] Sedan", the span runs from 0 to 8, and
     * " Sedan" stays as text after the image.
     */
    public final void bindTitle(CarSpecificListBean usedListBean , TextView titleText){

        if(usedListBean.recommend  == 1){
            StringBuilder sb = new StringBuilder();
            sb.append("[#recom] ").append(usedListBean.title);
            SpannableString spannableString =new  SpannableString(sb);
            int index = sb.indexOf("[#recom]");
            int end = index +"[#recom]".length();
            // 替换为图片
            if(index >= 0) {
                spannableString.setSpan(recommendSpan, index, end, 1);
                titleText.setText(spannableString);
            }
        }else{
            titleText.setText(usedListBean.title);
        }
    }

    /**
     * Inner class, so its listeners read the adapter's current listener fields and items at click
     * time. A setter called after holders exist still takes effect.
     */
    public class CarViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView titleText;
        public TextView addressText;
        public TextView priceText;
        public LinearLayout parentLayout;
        public ImageView stateFlag;
        public TextView extensionText;
        public ImageView videoIcon;
        public TextView timeText;
        public TextView stateText;
        public TextView moreText;
        public TextView refreshText;
        public View operationLayout;
        public ImageView doneIcon;

        public CarViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.used_item_img);
            titleText = (TextView) itemView.findViewById(R.id.used_item_title);
            addressText = (TextView) itemView.findViewById(R.id.used_item_address);
            priceText = (TextView) itemView.findViewById(R.id.used_item_price);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            stateFlag = (ImageView) itemView.findViewById(R.id.state_flag_iv);
            extensionText = (TextView) itemView.findViewById(R.id.extension_tv);
            videoIcon = (ImageView) itemView.findViewById(R.id.video_play_iv);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
            stateText = (TextView) itemView.findViewById(R.id.state_tv);
            moreText = (TextView) itemView.findViewById(R.id.more_tv);
            refreshText = (TextView) itemView.findViewById(R.id.refresh_tv);
            operationLayout = itemView.findViewById(R.id.op_btn_ly);
            doneIcon = (ImageView) itemView.findViewById(R.id.done_icon);
            // Extension, more and refresh get their default look here. bindItem later restyles
            // only the refresh button.
            applyExtensionStyle(extensionText);
            applyPrimaryStyle(moreText);
            applyPrimaryStyle(refreshText);
            refreshText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the tag set in bindItem. A null listener makes the click do nothing.
                    int position = (int) view.getTag();
                    if (refreshListener != null) {
                        refreshListener.onItemClick(position);
                    }
                }
            });
            moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    if (moreListener != null) {
                        moreListener.onItemClick(position);
                    }
                }
            });
            extensionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    if (extensionListener != null) {
                        extensionListener.onItemClick(position);
                    }
                }
            });
            // Copies the status, recommend, id, islightning and sstatus fields into a
            // HouseListItemBean and passes it to the detail screen with the item id and type 5.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    CarSpecificListBean carSpecificListBean = (CarSpecificListBean)items.get(position);
                    HouseListItemBean houseListItemBean = new HouseListItemBean();
                    houseListItemBean.setBstatus(carSpecificListBean.bstatus);
                    houseListItemBean.setStatus(carSpecificListBean.status);
                    houseListItemBean.setRecommend(carSpecificListBean.recommend);
                    houseListItemBean.setId(carSpecificListBean.id);
                    houseListItemBean.islightning = carSpecificListBean.islightning;
                    houseListItemBean.setSstatus(carSpecificListBean.sstatus);
                    InformationPublicDetailActivity.launchDetail(context, ((CarSpecificListBean) items.get(position)).id, 5, houseListItemBean);
                }
            });
        }

        /**
         * Builds a rounded background from the title color, with the same 15 dp radius passed for
         * all four radius arguments. The text uses the same color.
         */
        public final void applyExtensionStyle(TextView tv) {
            int roundRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15.0F);
            int color = context.getResources().getColor(R.color.merchant_detail_prod_title_color);
            float radius = roundRadius;
            Drawable bg = DrawableFactory.createRoundDrawable(0, 1, color, 0, 0, radius, radius, radius, radius);
            tv.setBackground(bg);
            tv.setTextColor(color);
        }
    }

    /**
     * Primary look: same rounded shape in base_txt_one_color. Used for the more button and an
     * enabled refresh button.
     */
    public final void applyPrimaryStyle(TextView tv) {
        int roundRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15.0F);
        int color = context.getResources().getColor(R.color.base_txt_one_color);
        float radius = roundRadius;
        Drawable bg = DrawableFactory.createRoundDrawable(0, 1, color, 0, 0, radius, radius, radius, radius);
        tv.setBackground(bg);
        tv.setTextColor(color);
    }

    /**
     * Secondary look in base_txt_three_color. bindItem applies it with setEnabled(false) whenever
     * refresh is disabled.
     */
    public final void applySecondaryStyle(TextView tv) {
        int roundRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15.0F);
        int color = context.getResources().getColor(R.color.base_txt_three_color);
        float radius = roundRadius;
        Drawable bg = DrawableFactory.createRoundDrawable(0, 1, color, 0, 0, radius, radius, radius, radius);
        tv.setBackground(bg);
        tv.setTextColor(color);
    }
}
