/*
 * Binds finished one-shop purchase records (OneShopMyAddRecordBean) into RecyclerView rows from a
 * single ended-record layout. Each row shows the product, term, required and bought counts, plus
 * the winner's number, time, avatar and profile details when the record carries a winner. Clicks
 * are handled three ways: the row listener is attached when a holder is constructed, the status
 * listener is attached to the look-number text at bind time, and taps on the winner's avatar or
 * name go to this adapter's own onClick, which opens that user's forum home page using the Selcted
 * object stored in the view's tag.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.data.oneshopping.OneShopMyAddRecordBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import java.util.List;

import app.image2.ImageLoader;
import app.util.PhoneUtils;

public class EndedRecordAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public Context context;// 运行上下文
    /**
     * Declared as a wildcard list, but each element is cast to OneShopMyAddRecordBean when bound.
     */
    public List<?> items; // 数据集合
    public View.OnClickListener onItemClickListener;
    public View.OnClickListener onStatusClickListener;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public EndedRecordAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates EndedRecordViewHolder, whatever
        // the view type.
        bindEndedRecord((EndedRecordViewHolder) holder, position);
    }

    @Override
    public EndedRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row, so viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.oneshop_orecord_item_end, parent, false);
        return new EndedRecordViewHolder(view);
    }

    /**
     * Read only in the holder constructor, so it must be set before rows are created. Holders
     * built earlier never receive it.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Applied during binding, so it takes effect from the next bind onwards.
     */
    public void setOnStatusClickListener(View.OnClickListener onStatusClickListener) {
        this.onStatusClickListener = onStatusClickListener;
    }

    public class EndedRecordViewHolder extends RecyclerView.ViewHolder {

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

        public EndedRecordViewHolder(View itemView) {
            super(itemView);
            userInfoView = itemView.findViewById(R.id.user_ly);
            headImage = itemView.findViewById(R.id.orecord_head_iv);
            shopNameText = itemView.findViewById(R.id.orecord_shop_name);
            needShopNumberText = itemView.findViewById(R.id.orecord_need_shop_number);
            parNumberText = itemView.findViewById(R.id.par_number_tv);
            winnerNumberText = itemView.findViewById(R.id.winner_number_tv);
            buyNumberText = itemView.findViewById(R.id.buy_number_tv);
            openTimeText = itemView.findViewById(R.id.open_time_tv);
            winnerHeaderImage = itemView.findViewById(R.id.winner_header_iv);
            lookNumberText = itemView.findViewById(R.id.orecord_look_number);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            // The listener is captured once here. The row's position comes from the tag set in
            // bindEndedRecord.
            if (onItemClickListener != null) {
                parentLayout.setOnClickListener(onItemClickListener);
            }
        }
    }

    public void bindEndedRecord(EndedRecordViewHolder endedHolder, int position) {
        OneShopMyAddRecordBean bean = (OneShopMyAddRecordBean) items.get(position);
        OneShopMyAddRecordBean.Selcted selcted = bean.selcted;
        imageLoader.loadImageAdaptive(endedHolder.headImage, bean.prod_picture);
        // The title is the term in brackets followed by the product name, e.g. term 12 with name P
        // gives "(第12期)P".
        endedHolder.shopNameText.setText("(第" + bean.term_no + "期)" + bean.prod_name);
        endedHolder.needShopNumberText.setText("总需:" + bean.total_count);
        endedHolder.parNumberText.setText(String.valueOf(bean.buy_count));
        // Winner fields are filled only when the record has a Selcted. Otherwise every winner
        // view, tag and click handler is reset, so a recycled row shows no stale winner and cannot
        // open the previous winner's page.
        if (selcted != null) {
            endedHolder.winnerNumberText.setText(selcted.open_number);
            endedHolder.buyNumberText.setText(String.valueOf(selcted.buy_count));
            endedHolder.openTimeText.setText(selcted.end_time);
            imageLoader.loadImageAdaptive(endedHolder.winnerHeaderImage, selcted.headimage);
            // The winner object is stored under the selected_view key on both the avatar and the
            // name, and onClick reads it back to get the user id.
            endedHolder.winnerHeaderImage.setTag(R.id.selected_view, selcted);
            endedHolder.userInfoView.nameText.setTag(R.id.selected_view, selcted);
            endedHolder.userInfoView.nameText.setOnClickListener(this);
            endedHolder.winnerHeaderImage.setOnClickListener(this);
            endedHolder.userInfoView.setNickNameTv(PhoneUtils.maskPhone(selcted.nickname));
            endedHolder.userInfoView.levelView.setVisibility(View.VISIBLE);
            endedHolder.userInfoView.setLevelMt(selcted.mtitle);
            endedHolder.userInfoView.setLevelValue("" +selcted.level);
            // lc is a hex color without the leading '#', e.g. "ff6600" becomes "#ff6600".
            // Color.parseColor throws IllegalArgumentException for a value it cannot parse.
            endedHolder.userInfoView.setColor(Color.parseColor("#"+selcted.lc));
            endedHolder.userInfoView.setMedalPicture(selcted.medal_pic);
        } else {
            endedHolder.winnerNumberText.setText("");
            endedHolder.buyNumberText.setText("");
            endedHolder.openTimeText.setText("");
            endedHolder.winnerHeaderImage.setImageDrawable(null);
            endedHolder.winnerHeaderImage.setTag(R.id.selected_view, null);
            endedHolder.userInfoView.nameText.setTag(R.id.selected_view, null);
            endedHolder.userInfoView.nameText.setOnClickListener(null);
            endedHolder.winnerHeaderImage.setOnClickListener(null);
            endedHolder.userInfoView.setNickNameTv("");
            endedHolder.userInfoView.levelView.setVisibility(View.GONE);
            endedHolder.userInfoView.setMedalPicture(null);
        }
        // The adapter position is tagged on the row and look-number views so the external
        // listeners can find the record. The tag is refreshed only when the row is rebound.
        endedHolder.parentLayout.setTag(position);
        endedHolder.lookNumberText.setTag(position);
        if (onStatusClickListener != null) {
            endedHolder.lookNumberText.setOnClickListener(onStatusClickListener);
        }
    }

    @Override
    public void onClick(View view) {
        // Only a view tagged with a Selcted navigates. A cleared (null) tag makes the tap do
        // nothing.
        if (view.getTag(R.id.selected_view) != null) {
            if(view.getTag(R.id.selected_view) instanceof OneShopMyAddRecordBean.Selcted) {
                OneShopMyAddRecordBean.Selcted selcted = (OneShopMyAddRecordBean.Selcted) view.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(context,selcted.userid);
            }
        }
    }

}
