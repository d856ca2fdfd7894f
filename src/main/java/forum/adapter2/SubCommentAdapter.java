/*
 * Renders the replies under one forum comment as a ListView adapter. The constructor prepares the
 * color spans, icon spans and logged-in user once. getView hands them, with the topic author's id,
 * to ForumCommentTextView.setComment for each row. The two ClickableSpan fields are shared by
 * every row and find their comment through the tag on the clicked text view. Row clicks go to a
 * listener the owner sets, and long presses offer to copy the reply's text.
 */
package forum.adapter2;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.CommentEntity;
import com.talsara.wodeshaoyang.data.forum.ForumDetailEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.widget.ForumCommentTextView;

import java.util.List;

import app.span.CenteredImageSpan;
import app.callback.VoidCallback;
import app.util.DialogHelper;
import app.util.LinkMovementHelper;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class SubCommentAdapter extends BaseAdapter {

    private Context context;
    private List<CommentEntity> comments;
    private ForegroundColorSpan nameSpan;
    private ForegroundColorSpan replySpan;
    private CenteredImageSpan lzIconDrawable;
    private CenteredImageSpan timeFlagDrawable;
    private ForumDetailEntity topic;
    /**
     * Read once when the adapter is built and passed to every row's setComment call.
     */
    private LoginBean loginUser;
    private View.OnClickListener itemClickListener;

    /**
     * The list and topic are kept by reference; getView reads the topic's user id for each row.
     */
    public SubCommentAdapter(Context context, List<CommentEntity> comments, ForumDetailEntity topic) {
        this.context = context;
        this.comments = comments;
        this.topic = topic;
        initResources();
    }

    /**
     * Attached to row views inside getView, so only rows drawn after this call get the listener.
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void initResources() {
        // Two separate span objects with the same light blue color, passed to setComment in the
        // name and reply positions.
        nameSpan = new ForegroundColorSpan(context.getColor(R.color.light_blue));
        replySpan = new ForegroundColorSpan(context.getColor(R.color.light_blue));
        Drawable lzIcon = context.getDrawable(R.mipmap.forum_lz_icon);
        int lzIconWidth = NavigationBarUtils.dpToPx(context, 20);
        // Height keeps the icon's 57:36 ratio; for example, 20 dp at density 3 is 60 px wide and
        // (int) (60 * 36 / 57f) = 37 px high.
        int lzIconHeight = (int) (lzIconWidth * 36f / 57);
        lzIcon.setBounds(0, 0, lzIconWidth, lzIconHeight);

        Drawable timeFlagIcon = context.getDrawable(R.mipmap.forum_time_flag_icon);
        // The time flag icon is a square 10 dp on each side.
        int timeFlagIconWidth = NavigationBarUtils.dpToPx(context, 10);
        int timeFlagIconHeight = timeFlagIconWidth;
        timeFlagIcon.setBounds(0, 0, timeFlagIconWidth, timeFlagIconHeight);

        lzIconDrawable = new CenteredImageSpan(lzIcon);
        timeFlagDrawable = new CenteredImageSpan(lzIcon);

        // Reads the stored login object under the key "APP_USER_KEY" from the app's user info
        // store.
        loginUser = (LoginBean) BaseApplication.getInstance().getUserInfoStore(context).getObject("APP_USER_KEY");
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and getItem below returns null in that case.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments == null ? null : comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they are not stable when the list changes.
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final CommentEntity entity = comments.get(i);
        // Recycled row views are reused, and a new one is inflated only when the ListView has none
        // to give.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.forum2_comment_listitem_comments_item, null);
        }
        // findCachedView is used instead of findViewById on each call, since the same row view
        // comes back many times.
        final ForumCommentTextView commentView = (ForumCommentTextView) ViewHolderUtils.findCachedView(view,
                R.id.forum_subcomment_item_info);
        TextView timeView = (TextView) ViewHolderUtils.findCachedView(view,
                R.id.forum_subcoment_time_tv);
        // Cleared when the time is empty so a recycled row never shows the previous reply's time.
        if (!TextTimeUtils.isEmptyOrNull(entity.getTime())) {
            timeView.setText(DateUtils.getRelativeTime(entity.getTime()));
        } else {
            timeView.setText("");
        }
        // The comment tag is what the shared name spans and the copy callback read back from the
        // view.
        commentView.setTag(entity);

        // The topic author's id goes in as a string, matching how ForumCommentAdapter compares
        // user ids for the lz badge.
        commentView.setComment(entity, String.valueOf(topic.getUserid()), nameSpan, replySpan,
                lzIconDrawable, timeFlagDrawable, loginUser, userNameSpan, replyNameSpan);

        // Linkify runs after setComment, and LinkMovementHelper takes over taps on both the link
        // spans and the two name ClickableSpans.
        Linkify.addLinks(commentView, Linkify.ALL);
        commentView.setMovementMethod(LinkMovementHelper.getInstance());
        // Same copy flow as in ForumCommentAdapter: the movement method is cleared while the
        // dialog is open and restored by either callback, and true consumes the long press.
        commentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                DialogHelper.Dialogs.showCopyDialog(context,
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                CommentEntity currentComment = (CommentEntity) v.getTag();
                                ClipboardManager clipboardManager = (ClipboardManager) context
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboardManager.setText(currentComment.getContent());
                                Linkify.addLinks(commentView, Linkify.ALL);
                                commentView
                                        .setMovementMethod(LinkMovementHelper.getInstance());
                            }
                        }, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                Linkify.addLinks(commentView, Linkify.ALL);
                                commentView.setMovementMethod(LinkMovementHelper.getInstance());
                            }

                        });
                commentView.setMovementMethod(null);
                return true;
            }
        });
        // Only set when a listener exists, so rows drawn before setItemClickListener keep no click
        // handler.
        if (itemClickListener != null) {
            view.setOnClickListener(itemClickListener);
        }
        return view;
    }

    /**
     * One instance serves every row; the view passed to a ClickableSpan is the TextView it sits
     * in, whose tag is that row's comment.
     */
    ClickableSpan userNameSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            CommentEntity currentComment = (CommentEntity) view.getTag();
            ForumMyHomePageActivity.launchActivity(context, currentComment.getUserid());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the name in its color span but removes the default link underline.
            ds.setUnderlineText(false);
        }
    };
    ClickableSpan replyNameSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            CommentEntity currentComment = (CommentEntity) view.getTag();
            // Tapping the replied-to name does nothing when the reply has no target user id.
            if (!TextTimeUtils.isEmptyOrNull(currentComment.getReuserid())) {
                ForumMyHomePageActivity.launchActivity(context, currentComment.getReuserid());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    };
}
