/*
 * Shows the user's own forum replies, with each item cast to FourmMyReplyInfoBean and bound into a
 * card. A card holds the original post title, the relative time and city, the author's details, a
 * type tag, the avatar, a nested list of sub-replies and the counts. One View.OnClickListener is
 * attached to four views of each card, each carrying the bean as its tag, so the handler can read
 * which item was tapped from the view. The same listener and the IntPair callback are passed on to
 * each nested ReplyListAdapter.
 */
package forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.forum.FourmMyReplyInfoBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import java.util.List;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.AppHelper;
import app.util.PhoneUtils;
import app.util.TimeFormatUtils;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

//我的论坛评论列表

public class MyReplyAdapter extends RecyclerView.Adapter {

    public Context context;
    public List items;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public View.OnClickListener itemClickListener;
    /**
     * Not used directly here. It is handed to every nested ReplyListAdapter.
     */
    public IntPair replyCallback;

    public MyReplyAdapter(Context context, List items, IntPair replyCallback) {
        this.context = context;
        this.items = items;
        this.replyCallback = replyCallback;
    }

    /**
     * Rows bound before this call keep the listener they had, which may be null, until they are
     * bound again.
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindReply(ReplyViewHolder holder, int position) {
        FourmMyReplyInfoBean bean = (FourmMyReplyInfoBean) items.get(position);
        // The bean is stored as each clickable view's tag so the shared listener can tell which
        // reply was tapped.
        holder.userInfoContainer.setTag(bean);
        holder.userInfoContainer.setOnClickListener(itemClickListener);
        holder.replyText.setTag(bean);
        holder.replyText.setOnClickListener(itemClickListener);
        holder.itemLayout.setTag(bean);
        holder.itemLayout.setOnClickListener(itemClickListener);
        holder.lookMoreText.setTag(bean);
        holder.lookMoreText.setOnClickListener(itemClickListener);
        holder.titleText.setText("原帖 : " + bean.getTitle());
        // The creation time is first rewritten into the full date-time pattern, then turned into
        // an elapsed-time label. "来自" (from) and the city are appended only when the city is
        // non-empty.
        String newTime = DateUtils.convertDateToPattern(bean.getCreation_time(), "yyyy-MM-dd HH:mm:ss");
        String newTimeResult = DateUtils.formatTimeAgo(newTime);
        if (!TextTimeUtils.isEmptyOrNull(bean.getCity())){
            holder.timeText.setText(newTimeResult + " 来自" + bean.getCity());
        }else{
            holder.timeText.setText(newTimeResult);
        }

        holder.userInfoView.setNickNameTv(PhoneUtils.maskPhone(bean.getNickname()));
        holder.userInfoView.setLevelMt(bean.mtitle);//等级称号
        holder.userInfoView.setLevelValue(bean.level+"");
        // lc is parsed with '#' prepended and is not checked for empty, so an empty or malformed
        // value makes Color.parseColor throw.
        holder.userInfoView.setColor(Color.parseColor("#"+bean.lc));
        holder.userInfoView.setMedalPicture(bean.getMedal_pic());

        // The same colouring rule as the post list: the colour comes from tc when present,
        // otherwise from a resource colour, and the tag is cleared when there is no type name.
        if (!TextTimeUtils.isEmptyOrNull(bean.getType_name())){
            if(!TextTimeUtils.isEmptyOrNull(bean.getTc())){
                holder.typeText.setText(Html.fromHtml(AppHelper.buildColoredText("",bean.getType_name(), Color.parseColor("#"+bean.getTc()))));
            }else{
                holder.typeText.setText(Html.fromHtml(AppHelper.buildColoredText("",bean.getType_name(), context.getResources().getColor(R.color.mine_order_alipay_bg))));
            }
        }else{
            holder.typeText.setText("");
        }

        imageLoader.loadImageAdaptive(holder.avatarImage, bean.getHeadimage());
        // The old adapter is removed and the container made visible before the check below, so a
        // reused row never keeps the previous item's sub-replies.
        holder.commentList.setAdapter(null);
        holder.commentListContainer.setVisibility(View.VISIBLE);
        if (bean.getReplylist() != null && !bean.getReplylist().isEmpty()) {
            // A new nested adapter is built on every bind. It gets the city as the source name and
            // the shared click listener.
            ReplyListAdapter replyAdapter = new ReplyListAdapter(context, bean.getReplylist(), bean, replyCallback);
            replyAdapter.setSourceName(bean.getCity());
            replyAdapter.setItemClickListener(itemClickListener);
            holder.commentList.setAdapter(replyAdapter);
            // "Look more" appears at 3 or more sub-replies: 2 hides it and 3 shows it.
            if(bean.getReplylist().size()>=3){
                holder.lookMoreText.setVisibility(View.VISIBLE);
            }else{
                holder.lookMoreText.setVisibility(View.GONE);
            }
        } else {
            holder.commentListContainer.setVisibility(View.GONE);
            holder.lookMoreText.setVisibility(View.GONE);
        }

        holder.goodCountText.setText(String.valueOf(bean.getGood_count()));
        holder.commentCountText.setText(String.valueOf(bean.getComment_count()));

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReply((ReplyViewHolder) holder, position);
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.forum_fragment_myreply_list_item, parent, false);
        return new ReplyViewHolder(itemView);
    }

    public class ReplyViewHolder extends RecyclerView.ViewHolder {
        public View userInfoContainer;
        public TextView timeText;
        public TextView titleText;
        public ImageView avatarImage;
        public ListView commentList;
        public View commentListContainer;
        public TextView replyText;
        public TextView typeText;
        public TextView goodCountText;
        public TextView commentCountText;
        public RelativeLayout itemLayout;
        public TextView lookMoreText;
        public UserPerInfoView userInfoView;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            userInfoContainer = itemView.findViewById(R.id.forum_comment_item_userinfo);
            timeText = itemView.findViewById(R.id.forum_comment_item_time);
            titleText = itemView.findViewById(R.id.forum_comment_item_title);
            avatarImage = itemView.findViewById(R.id.forum_comment_item_img);
            commentList = itemView.findViewById(R.id.forum_comment_item_comments);
            commentListContainer = itemView.findViewById(R.id.forum_comment_item_comments_ly);
            replyText = itemView.findViewById(R.id.forum_comment_item_reply);
            typeText = itemView.findViewById(R.id.forum_comment_item_typname);
            goodCountText = itemView.findViewById(R.id.forum_comment_item_zancount);
            commentCountText = itemView.findViewById(R.id.forum_comment_item_replycount);
            itemLayout = itemView.findViewById(R.id.rl_forum_comment_item);
            lookMoreText = itemView.findViewById(R.id.look_more_tv);
            userInfoView = itemView.findViewById(R.id.user_ly);

            // The pixel sizes come from the application context, so they don't depend on the
            // adapter's context. 10dp and 5dp are passed in alternating order to replyText's
            // padded rounded background, once per holder.
            int hsPadding = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
            int rsPadding = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 10);
            ViewStyles.applyBackgroundPaddedRadius(replyText, rsPadding, hsPadding, rsPadding, hsPadding);

        }

    }
}
