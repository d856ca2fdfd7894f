/*
 * Binds a RecyclerView of listing items, each row showing image, title, district and condition,
 * price, time, promotion flag, review state and action buttons. Refresh, more and extension clicks
 * are forwarded to listeners set from outside, found by the row position stored in each view's tag
 * during binding. A row tap opens the detail screen directly with a HouseListItemBean copied from
 * the item. The showPromotion flag and the isBattery value fetched at construction decide which
 * parts of every row are visible.
 */
package app.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;
import com.talsara.wodeshaoyang.data.used.UsedListItemBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

import app.listener.OnItemClickListener;
import app.util.DrawableFactory;
import app.util.PriceFormatter;
import app.util2.FormatUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;

public class UsedListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List items;  // 数据源
    /**
     * When false, bindItem hides both the promotion flag and the battery bottom layout.
     */
    public boolean showPromotion = true;
    public OnItemClickListener editListener, refreshListener, moreListener, extensionListener;
    public int isBattery; // 1为开启

    public UsedListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        // Read once here, so later changes are not seen by this adapter; every getter in the chain
        // must return non-null or construction fails.
        this.isBattery = BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery();
    }

    /**
     * Styles a button with a rounded outline built from base_txt_one_color and a 15dp radius,
     * using the same color for its text; used for active buttons.
     */
    private void setTextOneStyle(TextView tv) {
        //创建圆角矩形
        int roundRadiusPx = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15.0F);
        int strokeColor = context.getResources().getColor(R.color.base_txt_one_color);
        float radius = roundRadiusPx;
        tv.setBackground(DrawableFactory.createRoundRect(0, 1, strokeColor, 0, 0, radius, radius, radius, radius));
        tv.setTextColor(strokeColor);
    }

    /**
     * Same rounded outline as setTextOneStyle but in base_txt_three_color, used whenever refresh
     * is disabled.
     */
    private void setTextThreeStyle(TextView tv) {
        //创建圆角矩形
        int roundRadiusPx = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15.0F);
        int strokeColor =context.getResources().getColor(R.color.base_txt_three_color);
        float radius = roundRadiusPx;
        tv.setBackground(DrawableFactory.createRoundRect(0, 1, strokeColor, 0, 0, radius, radius, radius, radius));
        tv.setTextColor(strokeColor);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void bindItem(final ViewHolder holder, final int position) {
        // Assumes every element is a UsedListItemBean; another type throws ClassCastException.
        UsedListItemBean bean = (UsedListItemBean) items.get(position);
        ImageLoader.getInstance().loadImageAdaptive(holder.image, bean.getImage());
        holder.title.setText(bean.getTitle());

        // The play icon shows only when the item has a non-empty video value.
        if (!TextTimeUtils.isEmptyOrNull(bean.getVideo())) {
            holder.videoPlay.setVisibility(View.VISIBLE);
        } else {
            holder.videoPlay.setVisibility(View.GONE);
        }

        // A present district is followed by a slash and the formatted condition, giving
        // "district/condition"; with no district only the condition text appears.
        String address = "";
        if (!TextTimeUtils.isEmptyOrNull(bean.getDistrict())) {
            address += bean.getDistrict();
            address += "/";
        }
        address += FormatUtils.formatConditionLevel(bean.getOld());
        holder.address.setText(address);
        holder.price.setText(PriceFormatter.formatPrice(bean.getPrice()));
        // A positive modified_time wins and is turned into a string for formatUnixSeconds; zero or
        // negative falls back to the created value.
        if (bean.modified_time > 0) {
            holder.time.setText(DateUtils.formatUnixSeconds(bean.modified_time + ""));
        } else {
            holder.time.setText(DateUtils.formatUnixSeconds(bean.getCreated()));
        }

        //推广状态
        holder.stateFlag.setVisibility(View.GONE);
        // The flag is reset to GONE just above because holders are reused; bstatus 1 shows the
        // audit image, 2 the in-progress image, and any other value leaves it hidden.
        if (showPromotion) {
            if (bean.getBstatus() == 1) {
                //审核
                holder.stateFlag.setImageResource(R.mipmap.promotion_audit_img);
                holder.stateFlag.setVisibility(View.VISIBLE);
            } else if (bean.getBstatus() == 2) {
                //推广中
                holder.stateFlag.setImageResource(R.mipmap.promotion_ing_img);
                holder.stateFlag.setVisibility(View.VISIBLE);
            }
        }

        //审核状态
        if (bean.getStatus() == 0) {
            // Status 0 and status 2 both disable and gray out refresh; every other status is
            // treated as published.
            holder.state.setText("提交审核");
            holder.state.setTextColor(context.getResources().getColor(R.color.red_fe));
            holder.refresh.setEnabled(false);
            setTextThreeStyle(holder.refresh);
        } else if (bean.getStatus() == 2) {
            //审核失败
            holder.state.setText("审核失败");
            holder.state.setTextColor(context.getResources().getColor(R.color.gray_23));
            holder.refresh.setEnabled(false);
            setTextThreeStyle(holder.refresh);
        } else {
            holder.state.setText("已发布");
            holder.state.setTextColor(context.getResources().getColor(R.color.dark_green));
            // A published item whose promotion is still under audit cannot be refreshed.
            if (bean.getBstatus() == 1) {
                holder.refresh.setEnabled(false);
                setTextThreeStyle(holder.refresh);
            } else {
                // Enabled must be set explicitly because a reused holder may have been disabled by
                // an earlier item.
                setTextOneStyle(holder.refresh);
                holder.refresh.setEnabled(true);
            }
        }

        //电池
        if (isBattery != 1) {
            // The extension button depends only on isBattery being 1, not on showPromotion.
            holder.extension.setVisibility(View.GONE);
        } else {
            holder.extension.setVisibility(View.VISIBLE);
        }

        //是否显示
        if (!showPromotion) {
            // The whole bottom layout follows showPromotion, independent of the extension button's
            // own visibility.
            holder.batteryLayout.setVisibility(View.GONE);
        } else {
            holder.batteryLayout.setVisibility(View.VISIBLE);
        }

        // These tags let the listeners attached once in ViewHolder find which item was tapped;
        // they are rewritten on every bind because a holder moves between positions.
        holder.extension.setTag(position);
        holder.refresh.setTag(position);
        holder.parentLayout.setTag(position);
        holder.more.setTag(position);

        // The done icon shows only when done_flag is exactly 1.
        holder.doneIcon.setVisibility(bean.getDone_flag()==1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_my_house_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    /**
     * Each listener field is read at click time, so setting one after rows are bound still takes
     * effect.
     */
    public void setEditListener(OnItemClickListener listener) {
        this.editListener = listener;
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

    /**
     * Only rows bound after this call reflect the new value; rows already on screen keep their
     * state until rebound.
     */
    public void setShowPromotion(boolean showPromotion) {
        this.showPromotion = showPromotion;
    }

    /**
     * Inner class so its click handlers can reach the adapter's context, items and listener
     * fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title, address, price, refresh, more, extension, time, state;
        public ImageView image, stateFlag, videoPlay;
        public ImageView doneIcon;
        public LinearLayout parentLayout;
        public View opButtons;
        public RelativeLayout batteryLayout;

        /**
         * Views are looked up, styled and given click handlers once per holder, while bindItem
         * only changes per-item data and tags.
         */
        public ViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.used_item_img);
            title = (TextView) v.findViewById(R.id.used_item_title);
            address = (TextView) v.findViewById(R.id.used_item_address);
            price = (TextView) v.findViewById(R.id.used_item_price);
            parentLayout = (LinearLayout) v.findViewById(R.id.parent_layout);
            stateFlag = (ImageView) v.findViewById(R.id.state_flag_iv);
            extension = (TextView) v.findViewById(R.id.extension_tv);
            more = (TextView) v.findViewById(R.id.more_tv);
            refresh = (TextView) v.findViewById(R.id.refresh_tv);
            videoPlay = (ImageView) v.findViewById(R.id.video_play_iv);
            time = (TextView) v.findViewById(R.id.time_tv);
            state = (TextView) v.findViewById(R.id.state_tv);
            batteryLayout = (RelativeLayout) v.findViewById(R.id.battery_bottom_layout);
            opButtons = v.findViewById(R.id.op_btn_ly);
            doneIcon = (ImageView)v.findViewById(R.id.done_icon);

            //创建圆角矩形
            styleProdTitle(extension);
            setTextOneStyle(more);
            setTextOneStyle(refresh);

            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unboxes the position stored by bindItem; with no listener set the click does
                    // nothing.
                    int position = (int) view.getTag();
                    if (refreshListener != null) {
                        refreshListener.onItemClick(position);
                    }
                }
            });
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    if (moreListener != null) {
                        moreListener.onItemClick(position);
                    }
                }
            });
            extension.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    if (extensionListener != null) {
                        extensionListener.onItemClick(position);
                    }
                }
            });
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies bstatus, status, recommend, id, sstatus and islightning into a
                    // HouseListItemBean, passed to launchDetail with the item id and the type code
                    // 7.
                    int position = (int) view.getTag();
                    UsedListItemBean bean = (UsedListItemBean) items.get(position);
                    HouseListItemBean itemBean = new HouseListItemBean();
                    itemBean.setBstatus(bean.getBstatus());
                    itemBean.setStatus(bean.getStatus());
                    itemBean.setRecommend(bean.getRecommend());
                    itemBean.setId(bean.getId());
                    itemBean.setSstatus(bean.getSstatus());
                    itemBean.islightning = bean.islightning;
                    InformationPublicDetailActivity.launchDetail(context,((UsedListItemBean) items.get(position)).getId(), 7,itemBean);
                }
            });
        }

        //设置背景形状（产品名称）
        private void styleProdTitle(TextView tv) {
            //创建圆角矩形
            int roundRadiusPx = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15.0F);
            // Same rounded outline style but in merchant_detail_prod_title_color, applied once to
            // the extension button.
            int strokeColor = context.getResources().getColor(R.color.merchant_detail_prod_title_color);
            float radius = roundRadiusPx;
            tv.setBackground(DrawableFactory.createRoundRect(0, 1, strokeColor, 0, 0, radius, radius, radius, radius));
            tv.setTextColor(strokeColor);
        }

    }
}
