/*
 * Binds a favorites list in one of two modes: house rows from list, cast to HouseListItemBean, or
 * car rows from carList, cast to CarSpecificListBean, with isCar fixed by which constructor was
 * used. Both modes fill the same row layout with an image, a title that may carry a recommended
 * badge, an address line, a price and a video marker. A tap on a row reads the position stored in
 * the row's tag and opens the detail screen with the item id and listType. The delete button
 * carries the bean itself in its tag and forwards its click to the listener set by
 * setOnClickListener.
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

import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.PriceFormatter;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;
import com.talsara.wodeshaoyang.data.information.CarSpecificListBean;

import java.util.List;

/**
 * 导购卖我收藏
 */

public class InfoCollectAdapter extends RecyclerView.Adapter {

    /**
     * Shared loader instance; every bound row requests its image through it.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    Context context;
    /**
     * House-mode items, read only when isCar is false.
     */
    List list;
    /**
     * Car-mode items, read only when isCar is true; in that mode list stays null.
     */
    List carList;
    /**
     * Receives delete-button clicks and may be null, in which case those clicks do nothing. The
     * clicked view's tag holds that row's bean.
     */
    View.OnClickListener clickListener; //删除
    /**
     * Passed through to the detail screen and, in house mode, chooses the address and price
     * format.
     */
    private int listType;
    private boolean isCar; //是否是导购卖车的
    /**
     * Read only while binding, so a change shows only on rows bound afterwards, for example after
     * notifyDataSetChanged.
     */
    private boolean showDelete;//显示删除

    /**
     * One span instance, built in the constructor and set on the title of each recommended row.
     */
    private CenteredImageSpan recomSpan; //推荐
    private Drawable recomDrawable;

    public InfoCollectAdapter(Context context, List list, int listType) {
        this.context = context;
        this.list = list;
        this.listType = listType;
        // The bounds are set to the drawable's intrinsic size because an ImageSpan draws its
        // drawable inside its bounds, and those bounds start out empty.
        recomDrawable = context.getDrawable(R.mipmap.information_recom_flag_iv);
        recomDrawable.setBounds(0, 0, recomDrawable.getIntrinsicWidth(), recomDrawable.getIntrinsicHeight());
        recomSpan = new CenteredImageSpan(recomDrawable);
    }

    /**
     * Keeps the given list as carList and puts the adapter into car mode; list stays null.
     */
    public InfoCollectAdapter(Context context, List list, int listType, boolean isCar) {
        this.context = context;
        this.carList = list;
        this.listType = listType;
        this.isCar = true;
        recomDrawable = context.getDrawable(R.mipmap.information_recom_flag_iv);
        recomDrawable.setBounds(0, 0, recomDrawable.getIntrinsicWidth(), recomDrawable.getIntrinsicHeight());
        recomSpan = new CenteredImageSpan(recomDrawable);
    }

    @Override
    public int getItemCount() {
        // Counts whichever list the current mode uses; a null list gives zero rows.
        if (isCar) {
            if (carList != null) {
                return carList.size();
            }
        } else {
            if (list != null) {
                return list.size();
            }
        }
        return 0;
    }

    /**
     * Fills one recycled holder. Each visibility is set in both branches because a holder may come
     * back from another row with the opposite state.
     */
    public void bindItem(InfoCollectViewHolder holder, int position) {

        if (isCar) {
            // The cast assumes carList holds only CarSpecificListBean entries.
            CarSpecificListBean carSpecificListBean = (CarSpecificListBean) carList.get(position);
            imageLoader.loadImageAdaptive(holder.image, carSpecificListBean.image);

            bindCarTitle(carSpecificListBean, holder.title);

            if (showDelete) {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.GONE);
            }

            if (!TextTimeUtils.isEmptyOrNull(carSpecificListBean.video)) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }

            String address = "";

            // The slash goes between district and mileage, only when both are present. With
            // district "X" the text is "X/" plus the formatted mileage; with no district it is the
            // mileage alone.
            if (!TextTimeUtils.isEmptyOrNull(carSpecificListBean.district)) {
                address = address + carSpecificListBean.district;
            }

            if (!TextTimeUtils.isEmptyOrNull(carSpecificListBean.mileage)) {
                address = address + (address.isEmpty() ? "" : "/") + PriceFormatter.formatMileage(carSpecificListBean.mileage);
            }

            holder.address.setText(address);

            holder.price.setText(PriceFormatter.formatPrice(carSpecificListBean.price));
            // The row's position goes into its tag. The holder's click listener reads it back to
            // look up the item, so the list must not change without a refresh.
            holder.parentLayout.setTag(position);
            // Through this tag the delete listener receives the bean rather than the position.
            holder.deleteView.setTag(carSpecificListBean);
            // A fresh listener is attached on each bind. It looks up clickListener at click time,
            // so calling setOnClickListener after binding still takes effect.
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
        } else {
            // The cast assumes list holds only HouseListItemBean entries.
            HouseListItemBean itemBean = (HouseListItemBean) list.get(position);

            imageLoader.loadImageAdaptive(holder.image, itemBean.getImage());

            bindHouseTitle(itemBean, holder.title);


            if (showDelete) {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.GONE);
            }

            if (!TextTimeUtils.isEmptyOrNull(itemBean.getVideo())) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }

            String address = "";

            if (!TextTimeUtils.isEmptyOrNull(itemBean.getDistrict())) {
                address = address + itemBean.getDistrict();
            }

            // Worked example: district A, 2 rooms, 1 hall, 1 bath, area 80 and listType 1 give
            // A/2室1厅1卫/80㎡. With listType 6 the same item gives A/80㎡.
            if (listType != 6 && listType != 9 && listType != 8) { //类型6、8、9不显示户型
                address += "/";
                address += itemBean.getRoom();
                address += "室";
                address += itemBean.getHall();
                address += "厅";
                address += itemBean.getBathroom();
                address += "卫";
            }


            // The slash before the area is added only when something comes before it. With no
            // district and listType 6, 8 or 9, the line is just the area, such as 80㎡.
            if (address.length() > 0) {
                address += "/";
            }
            address += itemBean.getHousing_area();
            address += "㎡";

            // For listType 9, an item whose isoutlet and islightning are both 0 shows this fixed
            // text instead of the built line.
            if (listType == 9 && itemBean.getIsoutlet() == 0 && itemBean.islightning == 0) {
                holder.address.setText("无门店");
            } else {
                holder.address.setText(address);
            }


            // Price format by listType: 8 and 9 show the transfer fee, 3 shows rent through
            // formatPrice, and every other type shows rent through formatRent.
            if (listType == 3 || listType == 9 || listType == 8) {
                if (listType == 9 || listType == 8) {
                    holder.price.setText(PriceFormatter.formatTransferFee(itemBean.getTransferfee()));
                } else {
                    holder.price.setText(PriceFormatter.formatPrice(itemBean.getRent()));
                }
            } else {
                holder.price.setText(PriceFormatter.formatRent(itemBean.getRent()));
            }

            holder.parentLayout.setTag(position);
            holder.deleteView.setTag(itemBean);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
        }

    }

    @Override
    public InfoCollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.information_item_collect_layout, parent, false);

        return new InfoCollectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        bindItem((InfoCollectViewHolder) holder, position);
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * An inner, non-static class, so its click listener can read the adapter's mode, lists,
     * context and listType.
     */
    public class InfoCollectViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView address;
        TextView price;
        LinearLayout parentLayout;
        ImageView videoIcon;
        TextView deleteView;

        public InfoCollectViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.used_item_img);
            title = (TextView) itemView.findViewById(R.id.used_item_title);
            address = (TextView) itemView.findViewById(R.id.used_item_address);
            price = (TextView) itemView.findViewById(R.id.used_item_price);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            videoIcon = (ImageView) itemView.findViewById(R.id.video_play_iv);
            deleteView = (TextView) itemView.findViewById(R.id.delete_tv);
            // Registered once per holder. Because the holder is reused, the listener captures no
            // item and instead reads the current position from the tag set in bindItem.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    if (isCar) { //导购卖车
                        CarSpecificListBean carSpecificListBean = (CarSpecificListBean) carList.get(
                                position);
                        // Opens the detail screen for the tapped item's id and passes the
                        // adapter's listType along.
                        InformationPublicDetailActivity.launchActivity(context,
                                carSpecificListBean.id, listType);
                    } else {
                        HouseListItemBean itemBean = (HouseListItemBean) list.get(position);
                        InformationPublicDetailActivity.launchActivity(context,
                                itemBean.getId(), listType);
                    }

                }
            });
        }
    }

    /**
     * For recommended items (recommend == 1), the title is prefixed with a placeholder token and a
     * space, and on screen recomSpan replaces the token's characters. Other titles are set as
     * plain text.
     */
    public final void bindHouseTitle(HouseListItemBean itemBean, TextView view) {
        if (itemBean.getRecommend() == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("[#recom]");
            sb.append(" ");
            sb.append(itemBean.getTitle());
            SpannableString spannableString = new SpannableString(sb);

            // The token is appended first, so startIndex is 0 and endIndex is the token length.
            // The check below therefore passes for every recommended item.
            int startIndex = sb.indexOf("[#recom]");
            int endIndex = startIndex + "[#recom]".length();
            if (startIndex >= 0) {
                spannableString.setSpan(recomSpan, startIndex,
                        endIndex, 1);
                view.setText(spannableString);
            }

        } else {
            view.setText(itemBean.getTitle());
        }
    }

    /**
     * Car counterpart of bindHouseTitle, reading the bean's public recommend and title fields.
     */
    private void bindCarTitle(CarSpecificListBean itemBean, TextView view) {
        if (itemBean.recommend == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("[#recom]");
            sb.append(" ");
            sb.append(itemBean.title);
            SpannableString spannableString = new SpannableString(sb);

            int startIndex = sb.indexOf("[#recom]");
            int endIndex = startIndex + "[#recom]".length();
            if (startIndex >= 0) {
                spannableString.setSpan(recomSpan, startIndex,
                        endIndex, 1);
                view.setText(spannableString);
            }

        } else {
            view.setText(itemBean.title);
        }
    }

    /**
     * Only stores the flag. Call it before the rows bind, or refresh the list afterwards.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
