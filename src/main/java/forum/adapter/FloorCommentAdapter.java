/*
 * Binds a list of floor comments to RecyclerView rows, filling each row with avatar, relative time
 * and city, linkified text, an optional quoted reply, the user's level details and an author
 * badge. Whether the delete button shows depends on allowDeleteAll and loginUser, which
 * setUserState sets and which rebinds every row when either changes. The avatar and the nickname
 * share headClickListener, which opens the commenter's home page. The item and delete listeners
 * get the row position from the clicked view's tag. Those two listeners are read when each view
 * holder is built, so set them before the list first shows.
 */
package forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumDetailEntity;
import com.talsara.wodeshaoyang.data.forum.ForumFloorCommentBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import java.util.List;

import app.util.PhoneUtils;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

/**
 * Floor comment adapter of Forum
 */
public class FloorCommentAdapter extends RecyclerView.Adapter {

    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Raw list whose elements are cast to ForumFloorCommentBean in bindComment; a null list shows
     * no rows.
     */
    public List comments;
    public View.OnClickListener itemClickListener;
    public View.OnClickListener deleteListener;
    public Context context;
    public LoginBean loginUser;
    public boolean allowDeleteAll; //允许删除所有评论
    public ForumDetailEntity detail;

    public FloorCommentAdapter(Context context, List comments, ForumDetailEntity detail) {
        this.context = context;
        this.comments = comments;
        this.detail = detail;
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * Every bound view is set in both branches of each check, because holders are recycled and a
     * row would otherwise keep the previous comment's quote, delete button or author badge.
     */
    public void bindComment(FloorCommentAdapter.FloorCommentViewHolder holder, int position) {
        ForumFloorCommentBean comment = (ForumFloorCommentBean) comments.get(position);
        imageLoader.loadImageAdaptive(holder.avatar, comment.headimage);
        holder.timeText.setText(DateUtils.getRelativeTime(comment.time)+ " 来自" + comment.city);
        holder.contentText.setText(comment.content);
        // Runs after setText because Linkify scans the text already in the view and turns web
        // addresses, emails and phone numbers into clickable spans.
        Linkify.addLinks(holder.contentText, Linkify.ALL);
        // A positive reuserid means the comment quotes another one, so the divider line and the
        // quote text are shown together.
        if(comment.reuserid>0){
            holder.lineView.setVisibility(View.VISIBLE);
            holder.quoteText.setVisibility(View.VISIBLE);
            // For example, with nickname N, reply time R and quoted text Q, this builds "引用" +
            // masked N + relative R + "发表的:" then a newline and Q.
            String mRecontent = "引用"+PhoneUtils.maskPhone(comment.renickname)+ DateUtils.getRelativeTime(comment.retime)+"发表的:\n"+comment.recontent;
            holder.quoteText.setText(mRecontent);
        }else{
            holder.quoteText.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
        }

        if(allowDeleteAll){
            holder.deleteText.setVisibility(View.VISIBLE);
        }else{
            //如果是本人的评论，才显示删除
            if(loginUser != null && loginUser.id.equals(comment.userid)){
                holder.deleteText.setVisibility(View.VISIBLE);
            }else{
                holder.deleteText.setVisibility(View.GONE);
            }
        }

        // The avatar uses the keyed tag and the name text uses the plain tag; headClickListener
        // checks the plain tag first, then the keyed one.
        holder.avatar.setTag(R.id.selected_view, comment);
        holder.userInfoView.nameText.setTag(comment);
        // The position stored here is the position at bind time; the item and delete listeners
        // read it back with getTag().
        holder.floorLayout.setTag(position);
        holder.deleteText.setTag(position);
        holder.userInfoView.setNickNameTv(PhoneUtils.maskPhone(comment.nickname));
        holder.userInfoView.setLevelMt(comment.mtitle);
        holder.userInfoView.setLevelValue(comment.levelId+"");
        // lc must be hex digits such as "FF8800"; Color.parseColor throws IllegalArgumentException
        // for text it cannot parse.
        holder.userInfoView.setColor(Color.parseColor("#" + comment.lc));
        holder.userInfoView.setMedalPicture(comment.medalPic);
        holder.userInfoView.boldName();
        // The post's user id is turned into a String so that it compares with the comment's String
        // userid; an empty or null userid never shows the badge.
        if (detail != null && !TextTimeUtils.isEmptyOrNull(comment.userid)
                && String.valueOf(detail.getUserid()).equals(comment.userid)) {
            holder.authorImage.setVisibility(View.VISIBLE);
        }else {
            holder.authorImage.setVisibility(View.GONE);
        }
    }

    @Override
    public FloorCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_floor_comment, parent, false);
        FloorCommentViewHolder viewHolder = new FloorCommentViewHolder(v);
        return viewHolder;
    }

    public void setDeleteListener(View.OnClickListener deleteListener){
        this.deleteListener = deleteListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindComment((FloorCommentViewHolder) holder, position);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The rebind only runs when a value actually changes. loginUser is compared by reference, so a
     * new but equal LoginBean still causes a refresh.
     */
    public void setUserState(boolean allowDeleteAll,LoginBean loginUser){
       if(this.allowDeleteAll != allowDeleteAll || this.loginUser != loginUser){
           this.allowDeleteAll = allowDeleteAll;
           this.loginUser = loginUser;
           notifyDataSetChanged();
       }
    }


    /**
     * Created with the adapter, so it exists before any holder is built and attaches it.
     */
    public View.OnClickListener headClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getTag() != null && view.getTag() instanceof ForumFloorCommentBean) {
                ForumFloorCommentBean floor = (ForumFloorCommentBean) view.getTag();
                ForumMyHomePageActivity.launchActivity(context, floor.userid);
            } else {
                if (view.getTag(R.id.selected_view) != null && view.getTag(R.id.selected_view) instanceof ForumFloorCommentBean) {
                    ForumFloorCommentBean floor = (ForumFloorCommentBean) view.getTag(R.id.selected_view);
                    ForumMyHomePageActivity.launchActivity(context, floor.userid);
                }
            }
        }
    };

    public class FloorCommentViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatar;
        public TextView timeText;
        public RelativeLayout headLayout;
        public TextView quoteText;
        public TextView contentText;
        public View lineView;
        public RelativeLayout floorLayout;
        public TextView deleteText;
        public UserPerInfoView userInfoView;
        public ImageView authorImage;

        public FloorCommentViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.forum_comment_item_img);
            timeText = (TextView) itemView.findViewById(R.id.forum_comment_item_time);
            headLayout = (RelativeLayout) itemView.findViewById(R.id.comment_head_layout);
            quoteText = (TextView) itemView.findViewById(R.id.comment_quote_tv);
            contentText = (TextView) itemView.findViewById(R.id.comment_tv);
            lineView = itemView.findViewById(R.id.line_view);
            floorLayout = (RelativeLayout) itemView.findViewById(R.id.floor_comment_layout);
            deleteText = (TextView) itemView.findViewById(R.id.delete_tv);
            userInfoView = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            authorImage = (ImageView) itemView.findViewById(R.id.forum_comment_item_lz_img);
            avatar.setOnClickListener(headClickListener);
            userInfoView.nameText.setOnClickListener(headClickListener);
            floorLayout.setOnClickListener(itemClickListener);
            // The listener fields are read once here, so a listener set after a holder exists
            // never reaches that holder.
            deleteText.setOnClickListener(deleteListener);
        }
    }
}
