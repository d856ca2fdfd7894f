/*
 * Lists vote activities, showing each one's first image or a default picture, its name and its
 * start and end dates. Through HeaderAdapter it also supplies header views: getHeaderId returns an
 * item's type, so positions with equal types share a header id. bindHeader labels type 1 as
 * current activities and any other type as past ones. Row clicks go through a VoteItemClickHandler
 * that holds the item and position captured at bind time and forwards them, together with the
 * whole list, to the shared listener.
 */
package app.vote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.vote.VoteInfoItem;

import java.util.List;

import app.decor.HeaderAdapter;
import app.util.SkinTheme;
import app.util2.DateUtils2;
import app.image2.ImageLoader;

public class VoteMainAdapter extends RecyclerView.Adapter implements HeaderAdapter {
    
    public Context context;
    public LayoutInflater inflater;
    
    /**
     * Raw list whose elements are cast to VoteInfoItem; its type field drives both header ids and
     * header labels.
     */
    public List items;
    public VoteItemClickListener itemListener;

    /**
     * 内部类：头部ViewHolder
     */
    public static class VoteHeaderHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public TextView nameView;
        public View lineView;
        
        public VoteHeaderHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.takeaway_shopmenu_listcontentheader_item_layout);
            nameView = (TextView) itemView.findViewById(R.id.takeaway_shopmenu_listcontentheader_item_name);
            lineView = itemView.findViewById(R.id.takeaway_shopmenu_line_view);
            
            // 设置当前主题色
            int selectBgColor = SkinTheme.getInstance().getPrimaryColor();
            lineView.setBackgroundColor(selectBgColor);
        }
    }

    public interface VoteItemClickListener {
        void onItemClick(View v, VoteInfoItem voteInfoItem, List data, int position);
    }

    public VoteMainAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.vote_main_list_item, parent, false);
        VoteMainItemHolder mainHeadHolder = new VoteMainItemHolder(view);
        return mainHeadHolder;
    }

    @Override
    public VoteHeaderHolder onCreateViewHolder2(ViewGroup parent) {
        View view = inflater.inflate(R.layout.vote_main_list_header_item, parent, false);
        return new VoteHeaderHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, so each row is inflated from vote_main_list_item.
        return 1;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VoteMainItemHolder itemHolder = (VoteMainItemHolder) holder;
        // Positions past the list end are left unbound.
        if (position < items.size()) {
            VoteInfoItem voteInfoItem = (VoteInfoItem) items.get(position);
            // A new handler is made on each bind, so a click reports the item and position from
            // the most recent bind of that row.
            itemHolder.itemView.setOnClickListener(new VoteItemClickHandler(voteInfoItem, position));

            List<String> imgs = voteInfoItem.getUl_imgs();
            // A null or empty image list falls back to the default picture, which also clears an
            // image left from a recycled row.
            if (imgs == null || imgs.isEmpty()) {
                itemHolder.imageView.setImageResource(R.mipmap.cs_pub_default_pic);
            } else {
                ImageLoader.getInstance().loadImageAdaptive(itemHolder.imageView, imgs.get(0));
            }
            itemHolder.actNameView.setText(voteInfoItem.getVote_name());

            // 转换时间
            long startDate = DateUtils2.parseWithPattern(voteInfoItem.getStart_time(), "yyyy-MM-dd");
            long endDate = DateUtils2.parseWithPattern(voteInfoItem.getEnd_time(), "yyyy-MM-dd");
            String startTime = DateUtils2.formatDateCn(startDate);
            String endTime = DateUtils2.formatDateCn(endDate);

            itemHolder.timeView.setText(startTime + "-" + endTime);
        }
    }
    
    /**
     * 点击处理器：保存绑定时的项目与位置
     */
    public class VoteItemClickHandler implements View.OnClickListener {
        public VoteInfoItem item;
        public int position;
        
        public VoteItemClickHandler(VoteInfoItem item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemListener != null) {
                // The listener receives the full backing list as well as the item, so it can look
                // at neighbouring entries.
                itemListener.onItemClick(v, item, items, position);
            }
        }
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        VoteHeaderHolder headHolder = (VoteHeaderHolder) holder;
        bindHeader(headHolder, position);
    }

    @Override
    public long getHeaderId(int position) {
        // Positions at or beyond the end fall back to the last item's type; with 3 items, position
        // 3 returns items.get(2).getType().
        if (position >= items.size()) {
            return ((VoteInfoItem) items.get(items.size() - 1)).getType();
        } else {
            return ((VoteInfoItem) items.get(position)).getType();
        }
    }
    
    /**
     * 绑定头部数据
     */
    public void bindHeader(VoteHeaderHolder holder, int position) {
        // Only type 1 is shown as a current activity; every other value, including 0 or negative
        // numbers, is shown as a past one.
        int type = ((VoteInfoItem) items.get(position)).getType();
        if (type == 1) {
            holder.nameView.setText("当前活动");
        } else {
            holder.nameView.setText("历史活动");
        }
    }

    public class VoteMainItemHolder extends RecyclerView.ViewHolder {

        public TextView actNameView;
        public TextView timeView;
        public ImageView imageView;

        public VoteMainItemHolder(View itemView) {
            super(itemView);

            actNameView = (TextView) itemView.findViewById(R.id.vote_main_list_item_actname);
            timeView = (TextView) itemView.findViewById(R.id.vote_main_list_item_time);
            imageView = (ImageView) itemView.findViewById(R.id.vote_main_list_item_actimg);
        }
    }

    public void setItemListener(VoteItemClickListener listener) {
        this.itemListener = listener;
    }
}
