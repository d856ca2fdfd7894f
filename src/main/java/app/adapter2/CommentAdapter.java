/*
 * Binds a list of comment entities to RecyclerView rows, each showing the relative time with an
 * optional city, linkified content, an avatar, and the author's nickname, level, title, medal and
 * optional color. onCreateViewHolder picks one of two row layouts from layoutType, and
 * onBindViewHolder hands each row to bindComment. The adapter itself is the one click listener for
 * every avatar and name. It finds the comment stored as a view tag and opens that author's home
 * page.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.data.find.CommentEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import app.image2.ImageLoader;
import app.util.PhoneUtils;
import app.util2.TextTimeUtils;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public int layoutType;

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // viewType is ignored. Only layoutType, fixed in the constructor, picks the layout: 0
        // gives the first layout and any other value gives the second.
        if (layoutType==0) {
            view = LayoutInflater.from(context).inflate(R.layout.csl_yellowpage_discuss_item, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.csl_yellowpage_discuss_item1, parent, false);
        }
        CommentViewHolder holder = new CommentViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindComment((CommentViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return comments == null ? 0 : comments.size();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {

        public ImageView headImage;
        public TextView timeText;
        public TextView contentText;
        public UserPerInfoView userInfoView;


        public CommentViewHolder(View view) {
            super(view);
            headImage = (ImageView) view.findViewById(R.id.yp_discuss_head);//头像
            contentText = (TextView) view.findViewById(R.id.yp_discuss_content);//内容
            timeText = (TextView) view.findViewById(R.id.yp_discuss_time);//时间
            userInfoView = (UserPerInfoView) view.findViewById(R.id.user_ly);
        }
    }

    public Context context;
    /**
     * A raw list read by getItemCount and bindComment, which casts each element to CommentEntity.
     */
    public List comments;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public CommentAdapter(Context context, List comments, int layoutType) {
        this.context = context;
        this.comments = comments;
        this.layoutType = layoutType;
    }

    public void bindComment(CommentViewHolder holder, int commentIndex) {
        CommentEntity comment = (CommentEntity) comments.get(commentIndex);

        String time = DateUtils.formatRelativeDateTime(comment.time);
        // With relative time "X" and city "Y", the text becomes "X 来自Y". An empty or null city
        // leaves just the time.
        String timeString = time + (TextTimeUtils.isEmptyOrNull(comment.getCity()) ? "" : " 来自" + comment.getCity());
        holder.timeText.setText(timeString);

        holder.contentText.setText(comment.content);
        // Links are detected after setText, because Linkify scans the text currently in the view.
        Linkify.addLinks(holder.contentText, Linkify.ALL);

        //头像
        imageLoader.loadImageAdaptive(holder.headImage, comment.headimage);
        // The nickname goes through maskPhone before it is displayed.
        holder.userInfoView.setNickNameTv(PhoneUtils.maskPhone(comment.getNickname()));
        holder.userInfoView.setLevelMt(comment.getMtitle());
        holder.userInfoView.setLevelValue(String.valueOf(comment.getLevel()));
        holder.userInfoView.setMedalPicture(comment.getMedal_pic());
        // The color is applied only when a color string exists. It is parsed as a hex color after
        // '#' is prefixed.
        if (!TextTimeUtils.isEmptyOrNull(comment.getLc())) {
            holder.userInfoView.setColor(Color.parseColor("#" + comment.getLc()));
        }
        // Storing the comment under R.id.selected_view lets the shared onClick find which row's
        // author was tapped. The tag is rewritten on every bind, so a recycled view always points
        // to its current comment.
        holder.userInfoView.nameText.setTag(R.id.selected_view, comment);
        holder.userInfoView.nameText.setOnClickListener(this);
        holder.headImage.setTag(R.id.selected_view, comment);
        holder.headImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The avatar and the name carry the same tag, so either one opens the home page of the
        // same user id.
        CommentEntity tag = (CommentEntity) v.getTag(R.id.selected_view);
        ForumMyHomePageActivity.launchActivity(context, tag.getUserid());
    }
}
