/*
 * Shows a grid of vote contestants, each card with an image, a number suffixed with "号", a vote
 * count followed by the vote unit, a name and a vote button. setVoteDetail must be called before
 * any row is bound, because binding reads the unit and the button label from voteDetailBean. The
 * adapter itself listens to the card and the vote button. A tap on the button goes to
 * VoteClickListener with the player stored in its tag, and any other tap goes to
 * OnItemClickListener with the position stored under R.id.selected_item. The holder registers
 * itself on the card in its constructor, but binding replaces that listener with the adapter.
 */
package app.vote;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listener.OnItemClickListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.vote.VoteDetailBean;
import com.talsara.wodeshaoyang.data.vote.VotePlayerItem;

import java.util.List;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

public class VotePlayerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public Context context;
    public List players;
    /**
     * Must be non-null before rows bind; binding calls getVote_unit and getVote_button_name on it.
     */
    public VoteDetailBean voteDetailBean;

    public VoteClickListener voteListener;
    public OnItemClickListener itemClickListener;

    public VotePlayerAdapter(Context context, List players) {
        this.context = context;
        this.players = players;
    }

    public interface VoteClickListener {
        void onVoteClick(VotePlayerItem playerItem);
    }

    public void setVoteListener(VoteClickListener listener) {
        this.voteListener = listener;
    }

    public void setVoteDetail(VoteDetailBean bean) {
        this.voteDetailBean = bean;
    }

    @Override
    public int getItemCount() {
        return players == null ? 0 : players.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VotePlayerItem playerItem = (VotePlayerItem) players.get(position);

        //保存序号
        holder.itemView.setTag(position);

        VotePlayerViewHolder baseItemViewHolder = (VotePlayerViewHolder) holder;
        //保存序号
        baseItemViewHolder.itemView.setTag(R.id.selected_item, position);
        //为Layout 添加监听事件
        baseItemViewHolder.itemView.setOnClickListener(this);

        ImageLoader.getInstance().loadImageAdaptive(baseItemViewHolder.headView, playerItem.getPlayer_img());
        baseItemViewHolder.noView.setText(playerItem.getPlayer_no() + "号");
        // The count and unit are joined with no separator; a count of 12 with unit U gives "12U".
        baseItemViewHolder.countView.setText(playerItem.getPlayer_vote_counts() + voteDetailBean.getVote_unit());
        baseItemViewHolder.nameView.setText(playerItem.getPlayer_name());
        baseItemViewHolder.voteButton.setTag(playerItem); //保存选手数据
        // The button and the card share this adapter as listener, and onClick tells them apart by
        // view id.
        baseItemViewHolder.voteButton.setOnClickListener(this);
        baseItemViewHolder.voteButton.setText(voteDetailBean.getVote_button_name());
    }


    public class VotePlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView headView; //头像
        public TextView noView; //序号
        public TextView nameView; //名字
        public TextView countView; //票数
        public TextView voteButton; //投票按钮

        public VotePlayerViewHolder(View itemView) {
            super(itemView);

            //图片
            headView = (ImageView) itemView.findViewById(R.id.vote_detail_item_head);
            noView = (TextView) itemView.findViewById(R.id.vote_detail_item_no);
            nameView = (TextView) itemView.findViewById(R.id.vote_detail_item_pname);
            countView = (TextView) itemView.findViewById(R.id.vote_detail_item_pcount);

            voteButton = (TextView) itemView.findViewById(R.id.vote_detail_item_vbtn);
            //圆角
            ViewStyles.applyRoundedBackground(voteButton);
            
            // 设置序号TextView的背景渐变
            int cornerRadius = NavigationBarUtils.dpToPx(context, 5);
            int colorStart = Color.parseColor("#AE51C6");  // 起始颜色
            int colorEnd = Color.parseColor("#474AFA");    // 结束颜色
            int gradientAngle = 0;

            ViewStyles.applyBackgroundCorners(noView, colorStart, colorEnd, gradientAngle,
                    0, 0, cornerRadius);

            // Temporary listener: onBindViewHolder sets the adapter as the card's listener, so
            // this one stays only until the first bind.
            itemView.setOnClickListener(this);

            int roundRadius = NavigationBarUtils.dpToPx(context, 10); // 10dp 圆角
            int gradientStartColor = Color.parseColor("#FFFFFF");  // 渐变起始颜色
            int gradientEndColor = Color.parseColor("#FFFFFF");    // 渐变结束颜色
            int gradAngle = 0;
            // The float overload allows a fractional stroke of 0.5dp before conversion to whole
            // pixels.
            int strokeWidth = NavigationBarUtils.dpToPx(context, 0.5f);  // 0.5dp 边框宽度
            int strokeColor = Color.parseColor("#F0F0F0");  // 边框颜色

            // 使用 DrawableFactory 创建带边框和圆角的背景
            Drawable gradientDrawable = DrawableFactory.createGradientDrawable(
                    gradientStartColor,
                    gradientEndColor,
                    gradAngle,
                    strokeWidth,
                    strokeColor,
                    0,
                    0,
                    roundRadius,
                    roundRadius,
                    roundRadius,
                    roundRadius
            );

            // 获取父容器布局并设置背景
            View layoutItem = itemView.findViewById(R.id.parent_layout);
            layoutItem.setBackground(gradientDrawable);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Reads the plain position tag set in onBindViewHolder; it only runs before the
                // adapter replaces this listener.
                int position = (Integer) v.getTag();
                itemClickListener.onItemClick(position);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the vote button's id goes to the vote callback; every other view goes to the item
        // callback if one is set.
        if (v.getId() == R.id.vote_detail_item_vbtn) {
            if (voteListener != null) {
                voteListener.onVoteClick((VotePlayerItem) v.getTag());
            }
        } else if (itemClickListener != null) {
            // toString then parseInt turns the stored Integer back into the row position.
            itemClickListener.onItemClick(Integer.parseInt(v.getTag(R.id.selected_item).toString()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context instead of the stored context field.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vote_detail_contentlist_gv_item, parent, false);
        VotePlayerViewHolder viewHolder = new VotePlayerViewHolder(view);
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.itemClickListener = mListener;
    }
}
