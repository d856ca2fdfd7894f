/*
 * Lists the user's own house postings with their review and promotion state and a set of action
 * buttons. bindItem builds the address and price text by type, then sets the time, state label,
 * promotion badge and whether refreshing is allowed. Each button stores its row position in its
 * tag and passes it to the matching OnItemClickListener, and each listener is optional. A tap on
 * the row body opens the detail screen with the item. isBattery decides whether the extension
 * button shows, and whether an edit listener is set decides whether the op buttons show.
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

import app.image2.ImageLoader;
import app.listener.OnItemClickListener;
import app.util.DrawableFactory;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

/**
 * 我的房源
 */

public class MyHouseAdapter extends RecyclerView.Adapter {
    Context context;
    List list;
    private OnItemClickListener refreshListener; //手动刷新
    private OnItemClickListener moreListener;
    private OnItemClickListener editListener;
    private OnItemClickListener extensionListener;//延期推广
    /**
     * Chooses the address and price format in bindItem and is passed to the detail screen.
     */
    private int type;
    /**
     * When false, the bottom layout and the promotion badge are hidden on every row.
     */
    private boolean showBottomLayout = true;
    /**
     * Copied once from the application's home result. Only the value 1 shows the extension button,
     * and later changes there do not reach this adapter.
     */
    private int isBattery;

    public MyHouseAdapter(Context context, List list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
        // Assumes the home result and its about section are already loaded when the adapter is
        // built.
        isBattery = BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery();
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * Every view whose state depends on the item is set in each branch, since the holder may have
     * shown a different item before.
     */
    public void bindItem(MyHouseViewHolder holder, int position) {
        HouseListItemBean houseListItemBean = (HouseListItemBean) list.get(position);

        ImageLoader.getInstance().loadImageAdaptive(holder.image, houseListItemBean.getImage());

        holder.title.setText(houseListItemBean.getTitle());

        if (!TextTimeUtils.isEmptyOrNull(houseListItemBean.getVideo())) {
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }

        String address = "";

        if (!TextTimeUtils.isEmptyOrNull(houseListItemBean.getDistrict())) {
            address = address + houseListItemBean.getDistrict();
        }

        if (type != 6 && type != 9 && type != 8) {//类型6、8、9不显示户型
            address += "/";
            address += houseListItemBean.getRoom();
            address += "室";
            address += houseListItemBean.getHall();
            address += "厅";
            address += houseListItemBean.getBathroom();
            address += "卫";
        }


        // With district A, 3 rooms, 2 halls, 1 bath, area 95 and type 1 the line reads
        // A/3室2厅1卫/95㎡. With type 8 it reads A/95㎡, and with no district and type 8 it is just
        // 95㎡.
        if (address.length() > 0) {
            address += "/";
        }
        address += houseListItemBean.getHousing_area();
        address += "㎡";

        // Type 9 items with both isoutlet and islightning at 0 show this fixed text in place of
        // the built line.
        if (type == 9 && houseListItemBean.getIsoutlet() == 0
                && houseListItemBean.islightning == 0) {
            holder.address.setText("无门店");
        } else {
            holder.address.setText(address);
        }


        // Types 8 and 9 show the transfer fee, type 3 shows rent via formatPrice, and other types
        // show rent via formatRent.
        if (type == 3 || type == 9 || type == 8) {
            if (type == 9 || type == 8) {
                holder.price.setText(PriceFormatter.formatTransferFee(houseListItemBean.getTransferfee()));
            } else {
                holder.price.setText(PriceFormatter.formatPrice(houseListItemBean.getRent()));
            }
        } else {
            holder.price.setText(PriceFormatter.formatRent(houseListItemBean.getRent()));
        }

        // The numeric modification time is used when it is positive and is turned into a string
        // for the formatter. Otherwise the creation value, already a string, is shown.
        if (houseListItemBean.modified_time > 0) {
            holder.timeView.setText(DateUtils.formatUnixSeconds("" + houseListItemBean.modified_time));
        } else {
            holder.timeView.setText(DateUtils.formatUnixSeconds(houseListItemBean.getCreated()));
        }

        // Hidden first so a recycled holder does not keep an old badge. bstatus 1 and 2 each pick
        // their own image, and any other value leaves the badge hidden.
        holder.stateFlag.setVisibility(View.GONE);
        if (houseListItemBean.getBstatus() == 1) {
            holder.stateFlag.setImageResource(R.mipmap.promotion_audit_img);
            holder.stateFlag.setVisibility(View.VISIBLE);
        } else if (houseListItemBean.getBstatus() == 2) {
            holder.stateFlag.setImageResource(R.mipmap.promotion_ing_img);
            holder.stateFlag.setVisibility(View.VISIBLE);
        }

        // The status label and the refresh button go together: status 0 and 2 disable and mute
        // refresh, and any other status counts as published. A disabled view does not fire its
        // click listener on touch, so refreshListener is reached only while refresh is enabled.
        if (houseListItemBean.getStatus() == 0) {
            holder.stateView.setText("提交审核");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.red_fe));
            holder.refreshView.setEnabled(false);
            applyMutedStyle(holder.refreshView);
        } else if (houseListItemBean.getStatus() == 2) {
            holder.stateView.setText("审核失败");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.gray_23));
            holder.refreshView.setEnabled(false);
            applyMutedStyle(holder.refreshView);
        } else {
            holder.stateView.setText("已发布");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.dark_green));
            if (houseListItemBean.getBstatus() == 1) {//推广审核中，手动刷新不可点击
                holder.refreshView.setEnabled(false);
                applyMutedStyle(holder.refreshView);
            } else {
                // The style is reapplied here because this holder may have been muted while it
                // showed another item.
                applyPrimaryStyle(holder.refreshView);
                holder.refreshView.setEnabled(true);
            }
        }

        if (isBattery != 1) {
            holder.extensionView.setVisibility(View.GONE);
        } else {
            holder.extensionView.setVisibility(View.VISIBLE);
        }

        // Hiding the bottom layout also hides the badge, overriding what the bstatus check set
        // above.
        if (showBottomLayout) {
            holder.batteryBottomLayout.setVisibility(View.VISIBLE);
        } else {
            holder.stateFlag.setVisibility(View.GONE);
            holder.batteryBottomLayout.setVisibility(View.GONE);
        }

        // Each clickable view stores the position, and the listeners in the holder read it back
        // when tapped.
        holder.extensionView.setTag(position);
        holder.parentLayout.setTag(position);
        holder.refreshView.setTag(position);
        holder.moreView.setTag(position);
        holder.opButtons.setTag(position);
        // The op buttons show only if an edit listener was set before binding. Call
        // setEditListener before the first layout, or refresh afterwards.
        holder.opButtons.setVisibility(editListener != null ? View.VISIBLE : View.GONE);
        // The done icon shows only when done_flag is 1.
        holder.doneIcon.setVisibility(houseListItemBean.getDone_flag() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public MyHouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.information_item_my_house_layout, parent, false);

        return new MyHouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder makes only this holder type.
        bindItem((MyHouseViewHolder) holder, position);
    }

    /**
     * An inner class, so its listeners can reach the adapter's list, listeners, context and type.
     */
    public class MyHouseViewHolder extends RecyclerView.ViewHolder {


        ImageView image;
        TextView title;
        TextView address;
        TextView price;
        LinearLayout parentLayout;
        ImageView stateFlag;//审核中， 已上架标志
        TextView refreshView;
        TextView moreView;
        TextView extensionView;
        ImageView videoIcon;
        TextView timeView;
        TextView stateView;
        RelativeLayout batteryBottomLayout;
        View opButtons;
        ImageView doneIcon;

        public MyHouseViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.used_item_img);
            title = (TextView) itemView.findViewById(R.id.used_item_title);
            address = (TextView) itemView.findViewById(R.id.used_item_address);
            price = (TextView) itemView.findViewById(R.id.used_item_price);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            stateFlag = (ImageView) itemView.findViewById(R.id.state_flag_iv);
            extensionView = (TextView) itemView.findViewById(R.id.extension_tv);
            moreView = (TextView) itemView.findViewById(R.id.more_tv);
            refreshView = (TextView) itemView.findViewById(R.id.refresh_tv);
            videoIcon = (ImageView) itemView.findViewById(R.id.video_play_iv);
            timeView = (TextView) itemView.findViewById(R.id.time_tv);
            stateView = (TextView) itemView.findViewById(R.id.state_tv);
            batteryBottomLayout = (RelativeLayout) itemView.findViewById(R.id.battery_bottom_layout);
            opButtons = itemView.findViewById(R.id.op_btn_ly);
            doneIcon = (ImageView) itemView.findViewById(R.id.done_icon);

            // Extension and more keep these styles for the holder's lifetime. Refresh is restyled
            // on every bind according to the item's state.
            applyAccentStyle(extensionView);
            applyPrimaryStyle(moreView);
            applyPrimaryStyle(refreshView);

            // Listeners are attached once per holder and look up both the position tag and the
            // adapter's listener at click time. Listeners set after binding therefore still work,
            // and while a listener is null its button does nothing.
            refreshView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    if (refreshListener != null) {
                        refreshListener.onItemClick(position);
                    }
                }
            });

            opButtons.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editListener != null) {
                        editListener.onItemClick((int) v.getTag());
                    }
                }
            });

            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    if (moreListener != null) {
                        moreListener.onItemClick(position);
                    }
                }
            });

            extensionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    if (extensionListener != null) {
                        extensionListener.onItemClick(position);
                    }
                }
            });

            // Passes the item's id, the item itself (taken from list at the tagged position) and
            // type to the detail screen.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    HouseListItemBean itemBean = (HouseListItemBean) list.get(position);
                    InformationPublicDetailActivity.launchDetail(context, itemBean.getId(), type, (HouseListItemBean) list.get(position));
                }
            });
        }

        /**
         * Builds a rounded background in the accent color, passing the 15dp radius converted to
         * pixels as the last four arguments, and uses the same color for the text.
         */
        private void applyAccentStyle(TextView view) {
            int pillRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15f);
            int accent = context.getResources().getColor(R.color.merchant_detail_prod_title_color);
            view.setBackground(DrawableFactory.createRoundDrawable(0, 1, accent,
                    0, 0, pillRadius, pillRadius, pillRadius, pillRadius));
            view.setTextColor(accent);
        }
    }

    /**
     * Same construction as applyAccentStyle but with the base text color; used for enabled
     * buttons.
     */
    private void applyPrimaryStyle(TextView view) {
        int pillRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15f);
        int primary = context.getResources().getColor(R.color.base_txt_one_color);
        view.setBackground(DrawableFactory.createRoundDrawable(0, 1, primary,
                0, 0, pillRadius, pillRadius, pillRadius, pillRadius));
        view.setTextColor(primary);
    }

    /**
     * Same construction with base_txt_three_color; bindItem uses it together with
     * setEnabled(false).
     */
    private void applyMutedStyle(TextView view) {
        int pillRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15f);
        int muted = context.getResources().getColor(R.color.base_txt_three_color);
        view.setBackground(DrawableFactory.createRoundDrawable(0, 1, muted,
                0, 0, pillRadius, pillRadius, pillRadius, pillRadius));
        view.setTextColor(muted);
    }

    /**
     * These setters only store the listener; the click handlers read the field at click time.
     */
    public void setRefreshListener(OnItemClickListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setMoreListener(OnItemClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setEditListener(OnItemClickListener editListener) {
        this.editListener = editListener;
    }

    public void setExtensionListener(OnItemClickListener extensionListener) {
        this.extensionListener = extensionListener;
    }

    /**
     * Only stored, so rows already bound keep their bottom layout until they are rebound.
     */
    public void setShowBottomLayout(boolean b) {
        showBottomLayout = b;
    }
}
