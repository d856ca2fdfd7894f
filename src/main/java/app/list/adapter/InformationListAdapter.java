/*
 * Binds a list of UsedListItemBean entries to rows inflated from one layout, filling image, price,
 * title, video icon, done icon, place and condition line, and view count for each position. A
 * single drawable and CenteredImageSpan are built in the constructor and shared by every
 * recommended title. Clicks go to one shared listener that the view holder attaches when it is
 * created. bindItem tags the row layout with its position so that listener can tell which row was
 * tapped.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.AppInfo;
import app.util.ForumUtils;
import app.util2.FormatUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.used.UsedListItemBean;

import java.util.List;

/**
 * 资讯列表 adapter
 */

public class InformationListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<UsedListItemBean> items;

    /**
     * Read only inside the ItemViewHolder constructor, so a listener set after rows exist never
     * reaches those rows.
     */
    public View.OnClickListener itemClickListener;
    /**
     * One span instance reused for every recommended title, wrapping recommendDrawable.
     */
    public CenteredImageSpan recommendSpan;
    public Drawable recommendDrawable;

    public InformationListAdapter(Context context, List<UsedListItemBean> items) {
        this.context = context;
        this.items = items;
        recommendDrawable = context.getDrawable(R.mipmap.information_recom_flag_iv);
        // The drawable is given bounds equal to its minimum size so the image span has a size to
        // draw at.
        recommendDrawable.setBounds(0, 0, recommendDrawable.getMinimumWidth(), recommendDrawable.getMinimumHeight());
        recommendSpan = new CenteredImageSpan(recommendDrawable);
    }


    /**
     * Call before the list first lays out rows, because each holder copies the listener only at
     * construction.
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_public_layout, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(v);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        bindItem((ItemViewHolder) holder, position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        //商品图片
        public ImageView image;
        //视频播放图标
        public ImageView videoPlayIcon;
        //已完成标签
        public ImageView doneIcon;
        //标题
        public TextView title;
        //商品价格
        public TextView price;
        //商品地点
        public TextView address;
        //浏览次数
        public TextView viewCount;
        //整个布局
        public LinearLayout parentLayout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.used_item_img);
            title = (TextView) itemView.findViewById(R.id.used_item_title);
            videoPlayIcon = (ImageView) itemView.findViewById(R.id.video_play_iv);
            address = (TextView) itemView.findViewById(R.id.used_item_address);
            price = (TextView) itemView.findViewById(R.id.used_item_price);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            viewCount = (TextView) itemView.findViewById(R.id.view_count_tv);
            doneIcon = (ImageView) itemView.findViewById(R.id.done_icon);

            // With no listener set at this moment, the row stays unclickable even after recycling.
            if (itemClickListener != null) {
                this.parentLayout.setOnClickListener(itemClickListener);
            }

        }
    }

    /**
     * For recommend == 1, prefixes the title with an 8-character placeholder and covers it with
     * the shared image span. For example, "Bike" becomes "[#recom] Bike": indexOf gives 0, the end
     * is 0 + 8 = 8, and only the placeholder is drawn as the image while the space and title stay
     * text.
     */
    private void bindTitle(UsedListItemBean d, TextView title) {
        if (d.getRecommend() == 1) {
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("[#recom]");
            strBuilder.append(" ");
            strBuilder.append(d.getTitle());
            SpannableString tagSpannable = new SpannableString(strBuilder);
            int recomendStart = strBuilder.indexOf("[#recom]");
            int recomendEnd = recomendStart + 8;

            if (recomendStart >= 0) {
                tagSpannable.setSpan(recommendSpan, recomendStart, recomendEnd, 1);
                title.setText(tagSpannable);
            }
        } else {
            // Any other recommend value, including 0, shows the plain title, which also clears a
            // span left on a recycled row.
            title.setText(d.getTitle());
        }
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // The position must be inside items, or List.get throws.
        UsedListItemBean d = items.get(position);
        ImageLoader.getInstance().loadImageAdaptive(holder.image, d.getImage());
        holder.price.setText(AppInfo.formatPrice(d.getPrice()));

        bindTitle(d, holder.title);

        // Both branches set visibility because a recycled holder may still show the icon from an
        // earlier item.
        if (!TextTimeUtils.isEmptyOrNull(d.getVideo())){
            holder.videoPlayIcon.setVisibility(View.VISIBLE);
        }else {
            holder.videoPlayIcon.setVisibility(View.GONE);
        }

        //新旧程度 或者 (商品位置/新旧程度)
        String address = "";
        // With a district of "North", the line reads "North/" followed by the formatted condition;
        // without one, it shows only the condition.
        if (!TextTimeUtils.isEmptyOrNull(d.getDistrict())) {
            address += d.getDistrict();
            address += "/";
        }
        address += FormatUtils.formatConditionLevel(d.getOld());
        // Only a done flag of exactly 1 shows the done icon; every other value hides it.
        holder.doneIcon.setVisibility(d.getDone_flag() == 1 ? View.VISIBLE : View.GONE);

        holder.address.setText(address);

        // The read count goes through ForumUtils.formatTenThousands and then gets the fixed
        // view-count suffix.
        String viewCount = ForumUtils.formatTenThousands(d.getReadcount()) + "次浏览";
        holder.viewCount.setText(viewCount);

        // Stores the adapter position as a boxed Integer; the shared click listener reads it back
        // with getTag() to find the tapped item.
        holder.parentLayout.setTag(position);
    }
}
