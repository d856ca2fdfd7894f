/*
 * Shows a user's one-shop purchase records in a RecyclerView, with two row kinds chosen by the
 * record's status. Statuses 0 and 1 use an ongoing layout with the remaining count, progress and
 * win chance, and any other status uses an ended layout with winner details. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on that status split, because the bind step
 * casts the holder according to it. Row, status and look-number listeners are captured when
 * holders are constructed, while positions are tagged at bind time so those listeners can find the
 * record. Taps on a winner's avatar or name go to this adapter's onClick, which opens that user's
 * forum home page.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.data.oneshopping.OneShopMyAddRecordBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import java.util.List;

import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.PhoneUtils;

public class ShopRecordAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public Context context;// 运行上下文
    /**
     * Elements are cast to OneShopMyAddRecordBean. getItemCount tolerates a null list, but the
     * other methods do not.
     */
    public List<?> items; // 数据集合
    public View.OnClickListener onItemClickListener;
    public View.OnClickListener onStatusClickListener;
    public View.OnClickListener onLookClickListener;
    /**
     * Decides whether ongoing records with status 0 show the 追加 label or hide the status text. It
     * is read at bind time.
     */
    public boolean showAddButton;
    /**
     * Holds the last holder of this kind that was bound. It is overwritten on every bind and used
     * as the working holder within it.
     */
    public OngoingViewHolder ongoingHolder;
    public EndedViewHolder endedHolder;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public ShopRecordAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the record's status itself, e.g. status 1 maps to the ongoing layout
        // and status 2 to the ended one.
        OneShopMyAddRecordBean bean = (OneShopMyAddRecordBean) items.get(position);
        return bean.status;
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        OneShopMyAddRecordBean bean = (OneShopMyAddRecordBean) items.get(position);
        OneShopMyAddRecordBean.Selcted selcted = bean.selcted;
        if (type == 0 || type == 1) {
            this.ongoingHolder = (OngoingViewHolder) holder;
            imageLoader.loadImageAdaptive(ongoingHolder.headImage, bean.prod_picture);
            ongoingHolder.shopNameText.setText("(第" + bean.term_no + "期)" + bean.prod_name);
            ongoingHolder.needNumberText.setText("总需:" + bean.total_count);
            // The remaining count is total minus actual, e.g. total 100 and actual 37 shows 63.
            ongoingHolder.residueNumberText.setText(String.valueOf(bean.total_count - bean.actual_count));
            ongoingHolder.parNumberText.setText(String.valueOf(bean.buy_count));
            ongoingHolder.progressBar.setProgress(bean.progress);
            // The win chance is the user's buy count over the total, formatted by NumberFormats
            // with a percent sign appended.
            ongoingHolder.winnerProbText.setText("您的中奖概率为" + NumberFormats.formatPercentTwoDecimal(bean.buy_count, bean.total_count) + "%");
            // Status 0 shows 追加 when showAddButton is set and hides the label otherwise. Status 1
            // shows 揭晓中.
            if (bean.status == 0) {
                if (showAddButton) {
                    ongoingHolder.statusText.setText("追加");
                } else {
                    ongoingHolder.statusText.setVisibility(View.GONE);
                }
            } else if (bean.status == 1) {
                ongoingHolder.statusText.setText("揭晓中");
            }
            // Positions are tagged so the listeners attached in the holder constructors can locate
            // the record.
            ongoingHolder.statusText.setTag(position);
            ongoingHolder.parentLayout.setTag(position);
            ongoingHolder.lookNumberText.setTag(position);
        } else {
            this.endedHolder = (EndedViewHolder) holder;
            imageLoader.loadImageAdaptive(endedHolder.headImage, bean.prod_picture);
            endedHolder.shopNameText.setText("(第" + bean.term_no + "期)" + bean.prod_name);
            endedHolder.needShopNumberText.setText("总需:" + bean.total_count);
            endedHolder.parNumberText.setText(String.valueOf(bean.buy_count));
            // Winner fields, tags and click handling are set only when selcted is present. Without
            // a winner, this bind clears those views and tags.
            if (selcted != null) {
                endedHolder.winnerNumberText.setText(selcted.open_number);
                endedHolder.buyNumberText.setText(String.valueOf(selcted.buy_count));
                endedHolder.openTimeText.setText(selcted.end_time);
                imageLoader.loadImageAdaptive(endedHolder.winnerHeaderImage, selcted.headimage);
                // The winner object is stored under selected_view so onClick can read the user id.
                endedHolder.userInfoView.nameText.setTag(R.id.selected_view, selcted);
                endedHolder.winnerHeaderImage.setTag(R.id.selected_view, selcted);
                endedHolder.winnerHeaderImage.setOnClickListener(this);
                endedHolder.userInfoView.nameText.setOnClickListener(this);
                endedHolder.userInfoView.setNickNameTv(PhoneUtils.maskPhone(selcted.nickname));
                endedHolder.userInfoView.levelView.setVisibility(View.VISIBLE);
                endedHolder.userInfoView.setLevelMt(selcted.mtitle);
                endedHolder.userInfoView.setLevelValue("" + selcted.level);
                // lc is a hex color without '#', e.g. "ff6600" becomes "#ff6600". Color.parseColor
                // throws IllegalArgumentException on a value it cannot parse.
                endedHolder.userInfoView.setColor(Color.parseColor("#" + selcted.lc));
                endedHolder.userInfoView.setMedalPicture(selcted.medal_pic);
            } else {
                endedHolder.winnerNumberText.setText("");
                endedHolder.buyNumberText.setText("");
                endedHolder.openTimeText.setText("");
                endedHolder.winnerHeaderImage.setImageDrawable(null);
                endedHolder.userInfoView.setNickNameTv("");
                endedHolder.userInfoView.levelView.setVisibility(View.GONE);
                endedHolder.userInfoView.setMedalPicture(null);
                endedHolder.userInfoView.nameText.setTag(R.id.selected_view, null);
                endedHolder.winnerHeaderImage.setTag(R.id.selected_view, null);
            }
            // Tags are refreshed on each bind, so a recycled row reports its current position.
            endedHolder.parentLayout.setTag(position);
            endedHolder.lookNumberText.setTag(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must match the split in getItemViewType: 0 and 1 inflate the ongoing layout and anything
        // else the ended one.
        if (viewType == 0 || viewType == 1) {
            View view1 = LayoutInflater.from(context).inflate(R.layout.oneshop_orecord_item_in, parent, false);
            return new OngoingViewHolder(view1);
        } else {
            View view2 = LayoutInflater.from(context).inflate(R.layout.oneshop_orecord_item_end, parent, false);
            return new EndedViewHolder(view2);
        }
    }

    /**
     * The row, status and look listeners are read only inside holder constructors, so they must be
     * set before rows are created.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnStatusClickListener(View.OnClickListener onStatusClickListener) {
        this.onStatusClickListener = onStatusClickListener;
    }

    public void setOnLookClickListener(View.OnClickListener onLookClickListener) {
        this.onLookClickListener = onLookClickListener;
    }

    /**
     * Holder for status 0 and 1 records. The status listener is attached only on this kind.
     */
    public class OngoingViewHolder extends RecyclerView.ViewHolder {

        public ImageView headImage; // 头像
        public TextView shopNameText; // 商品名称
        public TextView needNumberText; // 总需人次
        public TextView residueNumberText; // 剩余人次
        public TextView parNumberText; // 参与人次
        public ProgressBar progressBar;
        public TextView winnerProbText;
        public TextView statusText; // 商品状态: 0:追加, 1:揭晓中
        public TextView lookNumberText; // 查看号码
        public LinearLayout parentLayout;

        public OngoingViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.orecord_head_iv);
            shopNameText = itemView.findViewById(R.id.orecord_shop_name);
            progressBar = itemView.findViewById(R.id.lottery_schedult_bar);
            needNumberText = itemView.findViewById(R.id.need_number_tv);
            residueNumberText = itemView.findViewById(R.id.residue_number_tv);
            statusText = itemView.findViewById(R.id.qrecord_status_tv);
            parNumberText = itemView.findViewById(R.id.par_number_tv);
            lookNumberText = itemView.findViewById(R.id.orecord_look_number);
            winnerProbText = itemView.findViewById(R.id.winner_prob_tv);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            if (onItemClickListener != null) {
                parentLayout.setOnClickListener(onItemClickListener);
            }
            if (onStatusClickListener != null) {
                statusText.setOnClickListener(onStatusClickListener);
            }
            if (onLookClickListener != null) {
                lookNumberText.setOnClickListener(onLookClickListener);
            }
        }
    }

    /**
     * Holder for ended records. It gets the row and look listeners but no status listener.
     */
    public class EndedViewHolder extends RecyclerView.ViewHolder {

        public ImageView headImage; // 头像
        public TextView shopNameText; // 商品名称
        public TextView needShopNumberText; // 总需人次
        public TextView parNumberText; // 参与人次
        public TextView winnerNumberText; // 中奖号
        public TextView buyNumberText; // 购买人次
        public TextView openTimeText; // 揭晓时间
        public CircleImageView winnerHeaderImage; // 获奖者头像
        public TextView lookNumberText; // 查看号码
        public LinearLayout parentLayout;
        public UserPerInfoView userInfoView; // 获奖者昵称

        public EndedViewHolder(View itemView) {
            super(itemView);
            userInfoView = itemView.findViewById(R.id.user_ly);
            headImage = itemView.findViewById(R.id.orecord_head_iv);
            shopNameText = itemView.findViewById(R.id.orecord_shop_name);
            needShopNumberText = itemView.findViewById(R.id.orecord_need_shop_number);
            parNumberText = itemView.findViewById(R.id.par_number_tv);
            winnerNumberText = itemView.findViewById(R.id.winner_number_tv);
            buyNumberText = itemView.findViewById(R.id.buy_number_tv);
            openTimeText = itemView.findViewById(R.id.open_time_tv);
            lookNumberText = itemView.findViewById(R.id.orecord_look_number);
            winnerHeaderImage = itemView.findViewById(R.id.winner_header_iv);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            if (onItemClickListener != null) {
                parentLayout.setOnClickListener(onItemClickListener);
            }
            if (onLookClickListener != null) {
                lookNumberText.setOnClickListener(onLookClickListener);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only a view tagged with a Selcted navigates, so winner views whose tags were cleared
        // during bind do nothing when tapped.
        if (view.getTag(R.id.selected_view) != null) {
            if(view.getTag(R.id.selected_view) instanceof OneShopMyAddRecordBean.Selcted) {
                OneShopMyAddRecordBean.Selcted selcted = (OneShopMyAddRecordBean.Selcted) view.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(context,selcted.userid);
            }
        }
    }

}
