/*
 * Fills each comment row from a list of NewsCommentListBean: avatar, nickname with level and
 * medal, device name, relative time, and the praise count with liked or unliked styling. Tapping
 * the avatar or the nickname opens the author's home page. A praise tap either shows an
 * already-liked toast or goes to the listener given through setPraiseClickListener. Row positions
 * are stored as view tags, so those shared listeners can find the comment they were fired for. A
 * reply is shown as one spannable string in which the quoted author's name is coloured and opens
 * that author's page when tapped.
 */
package news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.news.NewsCommentListBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import com.talsara.wodeshaoyang.widget.CollapsibleTextView;

import java.util.List;

import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.strings.FavoriteToasts;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.LinkMovementHelper;
import app.util.PhoneUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;

/*** 资讯评论列表适配器
 */
public class NewsCommentAdapter2 extends RecyclerView.Adapter<NewsCommentAdapter2.CommentViewHolder> {
    private Context context;
    /**
     * Raw list whose elements bindComment casts to NewsCommentListBean, so only those beans may be
     * stored here. The caller's list is kept as given, so changes to it need a notify call before
     * they show.
     */
    private List comments;
    /**
     * Read only in the holder constructor, so it reaches only rows created after
     * setOnItemClickListener is called.
     */
    private View.OnClickListener itemClickListener;
    /**
     * Called only for comments not yet praised, with the praise TextView, whose tag holds the row
     * position.
     */
    private View.OnClickListener praiseClickListener;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public NewsCommentAdapter2(Context context, List<NewsCommentListBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_item_discuss_layout, parent, false);
        return new CommentViewHolder(view);
    }
    public void setPraiseClickListener(View.OnClickListener praiseClickListener){
        this.praiseClickListener = praiseClickListener;
    }
    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        bindComment(holder, position);
    }

    /**
     * Sets text, styling and listeners on every bind, because holders are reused across positions.
     */
    public void bindComment(CommentViewHolder holder, int position) {
        final NewsCommentListBean comment = (NewsCommentListBean) comments.get(position);
        imageLoader.loadImageAdaptive(holder.avatarIv, comment.photo);

        holder.nicknameView.setNickNameTv(PhoneUtils.maskPhone(comment.nickname));
        holder.nicknameView.setLevelMt(comment.medalTitle);
        // levelColor is expected as bare hex digits, so ff8800 becomes #ff8800; Color.parseColor
        // throws IllegalArgumentException for text it cannot parse.
        holder.nicknameView.setColor(Color.parseColor("#"+comment.levelColor));
        holder.nicknameView.setLevelValue(comment.levelId+"");
        holder.nicknameView.setMedalPicture(comment.medalPicture);

        holder.phoneModelTv.setText(comment.device_name);
        holder.timeTv.setText(TimeFormatUtils.formatRelativeTimestamp(comment.creation_time));
        holder.replyNumTv.setVisibility(View.GONE);
        int n1 = comment.praise_num;
        // A zero count shows the word label instead of 0, and any other count is formatted by
        // formatTenThousandsInt.
        if(n1==0){
            holder.praiseTv.setText("赞");
        }else {
            holder.praiseTv.setText(ForumUtils.formatTenThousandsInt(n1));
        }
        // Only praise_flag 1 counts as liked; every other value gets the normal icon and colour.
        if(comment.praise_flag == 1){
            holder.praiseTv.setTextColor(context.getResources().getColor(R.color.runerrands_orderstatus_color_send));
            Drawable drawable = context.getDrawable(R.mipmap.news_comment_praise_selected);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without them the icon has empty bounds and does not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.praiseTv.setCompoundDrawables(drawable, null, null, null);
        }else {
            holder.praiseTv.setTextColor(context.getResources().getColor(R.color.news_no_zan_color));
            Drawable drawable  = context.getDrawable(R.mipmap.news_comment_praise_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.praiseTv.setCompoundDrawables(drawable, null, null, null);
        }

        // Avatar and nickname both open the profile of comment.userid, and the final bean makes
        // each listener use the comment bound here.
        holder.nicknameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumMyHomePageActivity.launchActivity(context, comment.userid);
            }
        });
        holder.avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumMyHomePageActivity.launchActivity(context, comment.userid);
            }
        });
        holder.praiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // praise_flag is read from the bean at click time, so if the praise listener sets
                // it to 1, later taps show the already-liked toast instead of praising again.
                if(comment.praise_flag == 1){
                    MessageUtils.showToastText(context, FavoriteToasts.alreadyLiked());
                }else {
                    if(praiseClickListener!=null) {
                        praiseClickListener.onClick(v);
                    }
                }
            }
        });
        // Both tags hold the adapter position at bind time, so a shared listener can tell which
        // row it was fired for.
        holder.discussLayout.setTag(position);
        holder.praiseTv.setTag(position);
        //展示新回复的评论，高亮@的用户
        holder.contentTv.setCollapsedLines(Integer.MAX_VALUE);
        holder.contentTv.setMaxLines(Integer.MAX_VALUE);
        // With a parent name the text becomes content + " //" + pname + ":" + pcontent; for
        // example, content "Hi", pname "Bob" and pcontent "ok" give "Hi //Bob:ok".
        if (!TextTimeUtils.isEmptyOrNull(comment.pname)) {
            StringBuilder completeString = new StringBuilder(comment.content);
            completeString.append(" //").append(comment.pname).append(":").append(comment.pcontent);
            SpannableString spannableStr = new SpannableString(completeString);
            // The built string starts with content + " //", so indexOf returns 0 and pnameStart is
            // that prefix's length. For "Hi //Bob:ok" it is 5, and pnameEnd is 5 + 3 + 1 = 9, so
            // the span covers "Bob:", colon included.
            int pnameStart = completeString.indexOf(comment.content + " //") + (comment.content + " //").length();
            int pnameEnd = pnameStart + comment.pname.length() + 1;
            spannableStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.base_highlight_username_color)),
                    pnameStart,
                    pnameEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The clickable span covers the same range and opens the page of comment.puserid;
            // updateDrawState draws it at 12dp in the highlight colour without the default link
            // underline.
            spannableStr.setSpan(new ClickableSpan() {
                                     @Override
                                     public void onClick(View v) {
                                         ForumMyHomePageActivity.launchActivity(context, comment.puserid);
                                     }

                                     @Override
                                     public void updateDrawState(TextPaint ds) {
                                         super.updateDrawState(ds);
                                         ds.setTextSize(NavigationBarUtils.dpToPx(context, 12));
                                         ds.setColor(context.getResources().getColor(R.color.base_highlight_username_color));
                                         ds.setUnderlineText(false);
                                     }
                                 }
                    ,
                    pnameStart,
                    pnameEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.contentTv.setText(spannableStr);
            // Without a link movement method the TextView does not pass taps on to the
            // ClickableSpan.
            holder.contentTv.setMovementMethod(LinkMovementHelper.getInstance());
            holder.contentTv.setText(spannableStr);
        } else {
            holder.contentTv.setFullString(comment.content);
        }
        // The host label and the reply count are hidden for every row, though replyNumTv still
        // gets its rounded background in the holder.
        holder.hostTv.setVisibility(View.GONE);
        holder.praiseLayout.setTag(position);
    }

    @Override
    public int getItemCount() {
        return comments != null ? comments.size() : 0;
    }

    public void setOnItemClickListener(View.OnClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarIv;
        TextView praiseTv,  timeTv, phoneModelTv, replyNumTv, hostTv;
        CollapsibleTextView contentTv;
        UserPerInfoView nicknameView;
        View praiseLayout;
        LinearLayout discussLayout;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarIv = (CircleImageView) itemView.findViewById(R.id.news_circle_iv);
            praiseTv = (TextView) itemView.findViewById(R.id.news_comment_list_praise_tv);
            nicknameView =  itemView.findViewById(R.id.news_comment_nickname_tv);
            timeTv = (TextView) itemView.findViewById(R.id.news_comment_time_tv);
            phoneModelTv = (TextView) itemView.findViewById(R.id.news_comment_phone_model_tv);
            replyNumTv = (TextView) itemView.findViewById(R.id.news_comment_reply_num_tv);
            contentTv = (CollapsibleTextView) itemView.findViewById(R.id.news_comment_tv);
            praiseLayout = itemView.findViewById(R.id.news_comment_list_praise_ly);
            discussLayout = (LinearLayout) itemView.findViewById(R.id.news_discuss_layout);
            hostTv = (TextView) itemView.findViewById(R.id.news_comment_host_tv);
            setupListeners();
        }

        /**
         * Runs once per holder from the constructor. It gives replyNumTv a gray_f1 rounded
         * background with 20dp corner values, and attaches itemClickListener to the discussion and
         * praise areas only if it was already set at that moment.
         */
        private void setupListeners() {
            int bgColor = context.getResources().getColor(R.color.gray_f1);
            float dp20 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
            GradientDrawable drawable = DrawableFactory.createRoundDrawable(bgColor, 1, 0, 0, 0, dp20, dp20, dp20, dp20);
            replyNumTv.setBackground(drawable);
            if (itemClickListener != null) {
                discussLayout.setOnClickListener(itemClickListener);
                praiseLayout.setOnClickListener(itemClickListener);
            }
        }
    }
}
