/*
 * Binds news comments to rows inflated from one layout, in one of two modes chosen by maxLines. A
 * nonzero value collapses each comment to that many lines and shows its reply count. A value of 0
 * expands the comment and appends the quoted parent comment with a tappable parent nickname. Each
 * bind decides whether the delete control shows by comparing the author with currentUserId, fills
 * the user info, time, device and praise state, and rebuilds click listeners that capture the
 * current comment. The row, the praise text and the praise area carry the position as a tag, so
 * the listeners given through the setters can find the item.
 */
package news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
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

import app.image2.ImageLoader;
import app.strings.FavoriteToasts;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.LinkMovementHelper;
import app.util.PhoneUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;

import java.util.List;

public class NewsCommentAdapter extends RecyclerView.Adapter<NewsCommentAdapter.CommentViewHolder> {
    private Context context;
    private List items;
    private int maxLines; //0：显示全部内容及被回复的内容；其他值：折叠显示的行数
    /**
     * Compared with each comment's userid to decide whether its delete control shows. When it is
     * empty, every row hides the control.
     */
    private String currentUserId;

    private View.OnClickListener itemClickListener;

    private View.OnClickListener praiseClickListener;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    public NewsCommentAdapter(Context context, List items, String currentUserId, int maxlines) {
        this.context = context;
        this.items = items;
        this.currentUserId = currentUserId;
        this.maxLines = maxlines;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.news_item_discuss_layout, parent, false);
        CommentViewHolder viewHolder = new CommentViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        bindView(holder, position);
    }

    /**
     * Only rows bound afterwards see the new id, so visible rows need the adapter refreshed before
     * they change.
     */
    public void setCurrentUserId(String userId) {
        this.currentUserId = userId;
    }

    private void bindView(CommentViewHolder holder, final int position) {
        final NewsCommentListBean comment = (NewsCommentListBean) items.get(position);

        // The delete control is visible only on the current user's own comments. Every other case
        // hides it explicitly, so a recycled row never keeps a stale VISIBLE state.
        if(!TextTimeUtils.isEmptyOrNull(currentUserId)) {
            if (currentUserId.equals(comment.userid)) {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.GONE);
            }
        }else{
            holder.deleteView.setVisibility(View.GONE);
        }


        // Collapsed mode: the same line count serves as both the fold threshold and the maximum,
        // and the parent comment is never quoted.
        if (maxLines != 0) {
            holder.contentView.setCollapsedLines(maxLines);
            holder.contentView.setMaxLines(maxLines);
            holder.contentView.setFullString(comment.content);
        } else {
            // Integer.MAX_VALUE lifts the line limit, so full mode never folds.
            holder.contentView.setCollapsedLines(Integer.MAX_VALUE);
            holder.contentView.setMaxLines(Integer.MAX_VALUE);


            if (!TextTimeUtils.isEmptyOrNull(comment.pname)) {
                // Builds the text as content + " //" + pname + ":" + pcontent.
                StringBuilder showString = new StringBuilder(comment.content).append(" //").append(comment.pname).append(":").append(comment.pcontent);
                SpannableString spanString = new SpannableString(showString);
                // 被回复者的昵称（含冒号）高亮并可点击
                int startIndex = showString.indexOf(comment.content + " //") + (comment.content + " //").length();
                // The +1 takes in the colon. Continuing the example, pname "Tom" gives endIndex
                // 5+3+1=9, which covers "Tom:".
                int endIndex = comment.pname.length() + startIndex + 1;


                ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.base_highlight_username_color));
                spanString.setSpan(blueSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                // Tapping opens the parent commenter's home page. updateDrawState forces 12 dp
                // text, the highlight color and no underline, so the name looks like the color
                // span rather than a default link.
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ForumMyHomePageActivity.launchActivity(context, comment.puserid);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setTextSize(NavigationBarUtils.dpToPx(context, 12));
                        ds.setColor(context.getResources().getColor(R.color.base_highlight_username_color));
                        ds.setUnderlineText(false);
                    }
                };
                spanString.setSpan(clickSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                holder.contentView.setText(spanString);
                // A ClickableSpan only receives taps when the TextView has a movement method, so
                // this is set together with the spanned text.
                holder.contentView.setMovementMethod(LinkMovementHelper.getInstance());
                holder.contentView.setText(spanString);
            } else {
                holder.contentView.setFullString(comment.content);
            }
        }


        imageLoader.loadImageAdaptive(holder.avatarView, comment.photo);
        holder.nicknameView.setNickNameTv(PhoneUtils.maskPhone(comment.nickname));
        holder.nicknameView.setLevelMt(comment.medalTitle);
        if (!TextTimeUtils.isEmptyOrNull(comment.levelColor))
            holder.nicknameView.setColor(Color.parseColor("#" + comment.levelColor));
        holder.nicknameView.setLevelValue(comment.levelId + "");
        holder.nicknameView.setMedalPicture(comment.medalPicture);
        holder.deviceView.setText(comment.device_name);
        holder.timeView.setText(TimeFormatUtils.formatRelativeTimestamp(comment.creation_time));
        // The reply count shows only in collapsed mode and only when the comment has replies.
        if (comment.reply_num > 0 && maxLines != 0) {
            holder.replyCountView.setVisibility(View.VISIBLE);
            holder.replyCountView.setText(comment.reply_num + "回复");
        } else {
            holder.replyCountView.setVisibility(View.GONE);
        }
        int num = comment.praise_num;
        // A count of zero shows the word "赞" in place of a number.
        if (num == 0) {
            holder.praiseView.setText("赞");
        } else {
            holder.praiseView.setText(ForumUtils.formatTenThousands(num));
        }
        if (comment.praise_flag == 1) {
            holder.praiseView.setTextColor(context.getResources().getColor(R.color.runerrands_orderstatus_color_send));
            Drawable marksDrawable = context.getDrawable(R.mipmap.news_comment_praise_selected);
            // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
            // minimum size. Without them the icon would not appear.
            marksDrawable.setBounds(0, 0, marksDrawable.getMinimumWidth(), marksDrawable.getMinimumHeight());
            holder.praiseView.setCompoundDrawables(marksDrawable, null, null, null);

        } else {
            holder.praiseView.setTextColor(context.getResources().getColor(R.color.news_no_zan_color));
            Drawable marksDrawable = context.getDrawable(R.mipmap.news_comment_praise_normal);
            marksDrawable.setBounds(0, 0, marksDrawable.getMinimumWidth(), marksDrawable.getMinimumHeight());
            holder.praiseView.setCompoundDrawables(marksDrawable, null, null, null);
        }


        // The listeners are rebuilt on each bind so they capture this row's comment and not an
        // earlier one from a recycled holder. Nickname and avatar both open the author's home
        // page.
        holder.nicknameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumMyHomePageActivity.launchActivity(context, comment.userid);
            }
        });


        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumMyHomePageActivity.launchActivity(context, comment.userid);
            }
        });


        holder.praiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An already praised comment only shows a toast. Otherwise the click goes to the
                // external listener, which can read the position from the view's tag.
                if (comment.praise_flag == 1) {
                    AppToast.showShort(context, FavoriteToasts.alreadyLiked());
                    return;
                }
                if (praiseClickListener != null)
                    praiseClickListener.onClick(v);
            }
        });
        // These position tags are how the item and praise listeners, which are shared across rows,
        // identify the tapped comment.
        holder.rootLayout.setTag(position);
        holder.praiseView.setTag(position);
        holder.praiseLayout.setTag(position);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnPraiseClickListener(View.OnClickListener listener) {
        praiseClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        UserPerInfoView nicknameView;
        TextView timeView;
        TextView deviceView;
        TextView praiseView;
        TextView replyCountView;
        CollapsibleTextView contentView;

        View praiseLayout;
        TextView deleteView;
        LinearLayout rootLayout;

        public CommentViewHolder(View view) {
            super(view);
            avatarView = (CircleImageView) view.findViewById(R.id.news_circle_iv);
            praiseView = (TextView) view.findViewById(R.id.news_comment_list_praise_tv);
            nicknameView = (UserPerInfoView) view.findViewById(R.id.news_comment_nickname_tv);
            timeView = (TextView) view.findViewById(R.id.news_comment_time_tv);
            deviceView = (TextView) view.findViewById(R.id.news_comment_phone_model_tv);
            replyCountView = (TextView) view.findViewById(R.id.news_comment_reply_num_tv);
            contentView = (CollapsibleTextView) view.findViewById(R.id.news_comment_tv);

            praiseLayout = view.findViewById(R.id.news_comment_list_praise_ly);
            rootLayout = (LinearLayout) view.findViewById(R.id.news_discuss_layout);
            deleteView = (TextView) view.findViewById(R.id.news_comment_host_tv);
            initViews();
        }

        private void initViews() {

            // Gives the reply count a rounded background built from gray_f1 and a 20 dp radius.
            int colorLabel = context.getResources().getColor(R.color.gray_f1);
            float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
            GradientDrawable drawable = DrawableFactory.createRoundDrawable(colorLabel, 1, 0, 0, 0, radius, radius, radius, radius);
            replyCountView.setBackground(drawable);

            // Like the listener setup in other adapters, this reads itemClickListener only at
            // holder creation, so it must be set before rows are created. Both the whole row and
            // the praise area forward to it.
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
                praiseLayout.setOnClickListener(itemClickListener);
            }
        }
    }
}
