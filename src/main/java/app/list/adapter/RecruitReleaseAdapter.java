/*
 * Lists the user's own job postings, each row with salary, title, a "time ago | views" line,
 * status images and action buttons. bindView works out the row's look from three item fields in
 * order. jobStatus sets the colors and whether refresh is active, refFree can then override the
 * refresh button as already done, and bstatus picks the promotion flag. Actions reach the caller
 * through listeners that read the row position from view tags set in bindView. The item and more
 * listeners are attached when a holder is created, the refresh listener during binding, and the
 * extension listener is looked up on each click.
 */
package app.list.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.recruit.RecruitPublishJobItemBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

import app.listener.OnItemClickListener;
import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

public class RecruitReleaseAdapter extends RecyclerView.Adapter {
    public Context context;
    public List items;

    public View.OnClickListener itemClickListener;
    public View.OnClickListener moreClickListener;
    public View.OnClickListener refreshClickListener;
    public OnItemClickListener extensionListener;
    /**
     * Copied once in the constructor, so a later change to the home result is not seen here. A
     * value of 1 shows the extension button.
     */
    public int batteryMode;

    public void setExtensionListener(OnItemClickListener extensionListener) {
        this.extensionListener = extensionListener;
    }

    public RecruitReleaseAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        // Every step of this chain is dereferenced, so the home result and its about data must
        // exist when the adapter is built.
        batteryMode= BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void bindView(RecruitViewHolder holder, int position) {
        RecruitPublishJobItemBean item = (RecruitPublishJobItemBean) items.get(position);

        holder.priceView.setText(item.salary);
        holder.nameView.setText(item.title);

        // For example, a viewCount of 12 gives "<time ago> | 浏览12次".
        String refTime = DateUtils.formatTimeAgo(item.reftime);
        String viewCount = "浏览" + item.viewCount + "次";
        holder.descriptionView.setText(refTime + " | "+viewCount);

        // Hidden first so that statuses other than 0, 2 and 4 show no state image on a recycled
        // holder.
        holder.jobStateView.setVisibility(View.GONE);
        // Statuses 0, 2 and 4 each show their own state image, grey the refresh button and remove
        // its click listener. Status 0 keeps normal text colors, while 2 and 4 grey the name and
        // the salary.
        if (item.jobStatus == 0) {
            //验证中
            holder.jobStateView.setVisibility(View.VISIBLE);
            holder.jobStateView.setImageResource(R.mipmap.recruit_job_verify_img);
            applyVerifyingColors(holder);
            applyTertiaryStyle(holder.refreshView);
            holder.refreshView.setOnClickListener(null);
        } else if (item.jobStatus == 2) {
            holder.jobStateView.setVisibility(View.VISIBLE);
            holder.jobStateView.setImageResource(R.mipmap.recruit_job_fail_img);
            applyInactiveColors(holder);
            applyTertiaryStyle(holder.refreshView);
            holder.refreshView.setOnClickListener(null);
        } else if (item.jobStatus == 4) {
            holder.jobStateView.setVisibility(View.VISIBLE);
            holder.jobStateView.setImageResource(R.mipmap.recruit_job_stop_img);
            applyInactiveColors(holder);
            applyTertiaryStyle(holder.refreshView);
            holder.refreshView.setOnClickListener(null);
        } else {
            // Any other status uses normal colors and an active refresh button. The listener is
            // attached only when one has been set.
            applyNormalColors(holder);
            applyPrimaryStyle(holder.refreshView);
            if (refreshClickListener != null){
                holder.refreshView.setOnClickListener(refreshClickListener);
            }

        }
        // This runs after the status branch, so it wins. A refFree of 1 greys and disables refresh
        // whatever the status; for example, an active posting that was already refreshed shows 已刷新
        // and does nothing on click. Otherwise only the label text is restored, and the style from
        // the status branch stays.
        if (item.refFree == 1) {
            //已刷新
            holder.refreshView.setText("已刷新");
            applyTertiaryStyle(holder.refreshView);
            holder.refreshView.setOnClickListener(null);
        } else {
            holder.refreshView.setText(context.getResources().getString(R.string.recurit_to_fresh_label_btn));
        }

        // Reset before the bstatus check. Values 1 and 2 show different promotion images, any
        // other value shows none, and the more button is always visible.
        holder.stateFlagView.setVisibility(View.GONE);
        holder.moreView.setVisibility(View.VISIBLE);
        if(item.bstatus == 1) {
            holder.stateFlagView.setImageResource(R.mipmap.promotion_audit_img);
            holder.stateFlagView.setVisibility(View.VISIBLE);
        } else if (item.bstatus == 2) {
            holder.stateFlagView.setImageResource(R.mipmap.promotion_ing_img);
            holder.stateFlagView.setVisibility(View.VISIBLE);
        }
        // The state and time views are hidden for every row.
        holder.stateView.setVisibility(View.GONE);
        holder.timeView.setVisibility(View.GONE);

        if (batteryMode != 1){
            holder.extensionView.setVisibility(View.GONE);

        }else {
            holder.extensionView.setVisibility(View.VISIBLE);
        }

        // Positions go into tags on every clickable view because the listeners are shared or made
        // once per holder, and holders are reused for other rows.
        holder.extensionView.setTag(position);

        holder.rootLayout.setTag(position);
        holder.moreView.setTag(position);
        holder.refreshView.setTag(position);
    }

    @Override
    public RecruitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the root's layout_ attributes from the XML are not applied
        // and RecyclerView gives the view its default layout params.
        View convertView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.recruit_item_my_release_layout, null);

        return new RecruitViewHolder(convertView);
    }

    /**
     * Outlined pill style: transparent fill, 15dp corners on all four sides, and border and text
     * both in base_txt_one_color. The tertiary and merchant variants below differ only in color.
     */
    private void applyPrimaryStyle(TextView textView) {
        int color = context.getResources().getColor(R.color.base_txt_one_color);
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15);
        GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(Color.TRANSPARENT, 1,
                color, Color.TRANSPARENT, 0, radius, radius, radius, radius);
        textView.setBackground(gradientDrawable);
        textView.setTextColor(color);
    }

    /**
     * The grey variant, used for the refresh button when it is disabled or already used.
     */
    public final void applyTertiaryStyle(TextView textView) {
        int color = context.getResources().getColor(R.color.base_txt_three_color);
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15);
        GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(Color.TRANSPARENT, 1, color,
                Color.TRANSPARENT, Color.TRANSPARENT, radius, radius, radius, radius);
        textView.setTextColor(color);
        textView.setBackground(gradientDrawable);
    }

    /**
     * Used only for the extension button, applied once when its holder is created.
     */
    public final void applyMerchantStyle(TextView textView) {
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15);
        int borderColor = context.getResources().getColor(R.color.merchant_detail_prod_title_color);

        GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(Color.TRANSPARENT, 1,
                borderColor, Color.TRANSPARENT, Color.TRANSPARENT, radius, radius, radius, radius);

        textView.setBackground(gradientDrawable);
        textView.setTextColor(borderColor);
    }

    public final void applyNormalColors(RecruitViewHolder holder) {
        holder.nameView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
        holder.priceView.setTextColor(context.getResources().getColor(R.color.order_price));
    }

    /**
     * Greys both the name and the salary, used for statuses 2 and 4.
     */
    public final void applyInactiveColors(RecruitViewHolder holder) {
        holder.nameView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
        holder.priceView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
    }

    //验证中
    public final void applyVerifyingColors(RecruitViewHolder holder) {
        holder.nameView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
        holder.priceView.setTextColor(context.getResources().getColor(R.color.order_price));
    }

    /**
     * An inner class, so the holder reads the adapter's listener fields and styles directly.
     */
    public class RecruitViewHolder extends RecyclerView.ViewHolder{
        public TextView descriptionView;

        public TextView nameView;

        public TextView priceView;

        public ImageView stateFlagView;

        public ImageView jobStateView;

        public LinearLayout rootLayout;

        public RelativeLayout batteryLayout;

        public TextView stateView;

        public TextView timeView;

        public TextView moreView;

        public TextView extensionView;

        public TextView refreshView;

        public View opButtonLayout;

        public RecruitViewHolder(View convertView) {
            super(convertView);
            descriptionView = (TextView) convertView.findViewById(R.id.posted_job_item_des_tv);
            nameView = (TextView) convertView.findViewById(R.id.posted_job_item_name_tv);
            priceView = (TextView) convertView.findViewById(R.id.posted_job_item_price_tv);
            stateFlagView = (ImageView) convertView.findViewById(R.id.state_flag_iv);
            jobStateView = (ImageView) convertView.findViewById(R.id.recruit_job_state_iv);
            rootLayout = (LinearLayout) convertView.findViewById(R.id.recruit_root_layout);
            batteryLayout = (RelativeLayout) convertView.findViewById(R.id.battery_bottom_layout);
            stateView = (TextView) convertView.findViewById(R.id.state_tv);
            timeView = (TextView) convertView.findViewById(R.id.time_tv);
            moreView = (TextView) convertView.findViewById(R.id.more_tv);
            extensionView = (TextView) convertView.findViewById(R.id.extension_tv);
            refreshView = (TextView) convertView.findViewById(R.id.delete_tv);
            opButtonLayout = convertView.findViewById(R.id.op_btn_ly);

            // These listener fields are read when the holder is created. A listener set after some
            // holders exist reaches only holders created later.
            if (itemClickListener != null){
                rootLayout.setOnClickListener(itemClickListener);
            }
            if (moreClickListener != null){
                moreView.setOnClickListener(moreClickListener);
            }
            // extensionListener is read at click time, so it can be set at any point. The position
            // comes from the tag written in bindView.
            extensionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    if (extensionListener != null){
                        extensionListener.onItemClick(position);
                    }
                }
            });

            // The more and extension buttons are styled once per holder, and bindView restyles
            // only the refresh button.
            applyPrimaryStyle(moreView);
            applyMerchantStyle(extensionView);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((RecruitViewHolder) holder,position);
    }

    /**
     * Set this before rows are first created, because the holder constructor is where it gets
     * attached.
     */
    public void setOnItemClickListener(View.OnClickListener clickListener){
        this.itemClickListener = clickListener;
    }
    public void setMoreClickListener(View.OnClickListener clickListener){
        this.moreClickListener = clickListener;
    }
    public void setRefreshClickListener(View.OnClickListener clickListener){
        this.refreshClickListener = clickListener;
    }
}
