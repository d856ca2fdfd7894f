/*
 * Shows at most the first two comments of a forum post, one styled TextView line each. getView
 * passes each comment's fields, the post owner's id and the logged-in user to buildCommentSpan.
 * That method writes the author, an owner badge, an optional reply target, the content, a relative
 * time and, for a moderator of this forum type, a delete link. It records each segment's offsets,
 * then lays shared span objects over them. The clickable spans read the comment back from the
 * TextView's tag, which getView sets before the text. A long press opens a copy dialog and turns
 * span handling off until a dialog callback restores it.
 */
package forum.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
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

import java.util.List;

import app.callback.VoidCallback;
import app.span.CenteredImageSpan;
import app.util.DialogHelper;
import app.util.LinkMovementHelper;
import app.util.ViewHolderUtils;
import app.util2.FormatUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

// 评论列表适配器，负责渲染评论文本、楼主标记和删除入口。
public class CommentListAdapter extends BaseAdapter {
    /**
     * The post being commented on: its type id gates the delete link, and its user id decides
     * which names get the [LZ] badge.
     */
    private ForumDetailEntity forumDetail;
    private Context context;
    /**
     * The span objects are built once in initSpans and reused for every row's text; each
     * SpannableString keeps its own start and end for them.
     */
    private ForegroundColorSpan replyNameSpan;
    private ForegroundColorSpan nameSpan;
    private ForegroundColorSpan redSpan;
    private ForegroundColorSpan timeColorSpan;
    private CenteredImageSpan lzSpan;
    private CenteredImageSpan replyLzSpan;
    private ImageSpan timeFlagSpan;
    private ImageSpan replyTimeFlagSpan;
    private AbsoluteSizeSpan textSizeSpan;
    /**
     * Read once in initSpans, so a later login or logout is not seen by this adapter instance.
     */
    private LoginBean loginUser;//当前登录用户
    /**
     * A raw list; getView casts each element to CommentEntity.
     */
    private List comments;
    private OnCommentClickListener commentListener;
    private View.OnClickListener itemClickListener;
    /**
     * Builds text shaped like name[LZ] 回复 reName[LZ]: content   time  删除. Segments are appended in
     * order while position tracks the text length, so each segment's start and end can be
     * recorded, with -1 marking a segment that was left out. content must be non-null, because its
     * length is added to position.
     */
    private SpannableString buildCommentSpan(String nickname, String userid, String reNickname, String reUserId,
                                             String content, String time, String ownerId, LoginBean loginUser) {
        StringBuffer buffer = new StringBuffer();
        // 当前已写入文本的长度
        int position = 0;
        int userName_start = -1;
        int userName_end = -1;
        int lz_start = -1;
        int lz_end = -1;
        int reUserName_start = -1;
        int reUserName_end = -1;
        int reLz_start = -1;
        int reLz_end = -1;
        int time_start = -1;
        int time_end = -1;
        int delete_start = -1;
        int delete_end = -1;
        if (!TextTimeUtils.isEmptyOrNull(nickname)) {
            String name = FormatUtils.normalizeText(nickname);
            // The logged-in user's own name is shown as 我 instead of the nickname.
            if (loginUser != null && loginUser.id.equals(userid)) {
                name = "我";
            }
            buffer.append(name);
            userName_start = 0;
            userName_end = userName_start + name.length();
            position = userName_end;
        }
        // The badge is added even when the nickname was empty; the image span later draws the icon
        // over these four characters.
        if (ownerId != null && ownerId.equals(userid)) {
            buffer.append("[LZ]");
            lz_start = position;
            lz_end = lz_start + "[LZ]".length();
            position = lz_end;
        }

        // A reply target is shown only when it differs from the author, so a reply to oneself
        // reads as a plain comment; a null userid also skips this block.
        if (!TextTimeUtils.isEmptyOrNull(reNickname) && userid != null && !userid.equals(reUserId)) {
            String reName = FormatUtils.normalizeText(reNickname);
            if (loginUser != null && loginUser.id.equals(reUserId)) {
                reName = "我";
            }
            buffer.append(" ");
            buffer.append("回复");
            buffer.append(" ");
            // The offset skips the separator " 回复 ": two spaces plus the two-character word. For
            // example, with author 张三 (position 2), the target name starts at 2 + 2 + 2 = 6.
            reUserName_start = position + "回复".length() + 2;
            reUserName_end = reUserName_start + reName.length();
            position = reUserName_end;
            buffer.append(reName);
            if (ownerId != null && ownerId.equals(reUserId)) {
                buffer.append("[LZ]");
                reLz_start = reUserName_end;
                reLz_end = reLz_start + "[LZ]".length();
                position = reLz_end;
            }
        }
        buffer.append(":");
        buffer.append(" ");
        buffer.append(content);
        buffer.append("   ");
        // Adds ": " (2 characters), the content and three spaces. For example, position 8 with
        // content hi becomes 8 + 1 + 1 + 2 + 3 = 15, where the time starts.
        position = position + ":".length() + 1 + content.length() + "   ".length();
        // The time is written only if its relative form is non-empty; otherwise position stays at
        // the end of the spaces, which is where the delete offsets begin.
        if (!TextTimeUtils.isEmptyOrNull(time)) {
            String fixTime = DateUtils.getRelativeTime(time);
            if (!TextTimeUtils.isEmptyOrNull(fixTime)) {
                buffer.append(fixTime);
                time_start = position;
                time_end = time_start + fixTime.length();
                position = time_end;
            }
        }

        // The delete link appears only when the user's bbs_type_id is positive and equals the
        // post's type id, and moderator_type is 1. The offsets skip the two spaces: from position
        // 15, 删除 covers 17 to 19.
        if (loginUser != null && loginUser.bbs_type_id > 0 && forumDetail.getType_id() == loginUser.bbs_type_id) {
            if (loginUser.moderator_type == 1) {
                buffer.append("  ");
                delete_start = position + 2;
                buffer.append("删除");
                delete_end = position + 4;
            }
        }

        // Spans go on only after the whole buffer is built; each >= 0 check skips a segment that
        // was not written.
        SpannableString info = new SpannableString(buffer);
        if (userName_start >= 0) {
            info.setSpan(userClickSpan, userName_start, userName_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            info.setSpan(nameSpan, userName_start, userName_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The image span draws the LZ icon in place of the characters [LZ].
        if (lz_start >= 0) {
            info.setSpan(lzSpan, lz_start, lz_end, 1);
        }
        if (reUserName_start >= 0) {
            info.setSpan(replyUserClickSpan, reUserName_start, reUserName_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            info.setSpan(replyNameSpan, reUserName_start, reUserName_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (reLz_start >= 0) {
            info.setSpan(replyLzSpan, reLz_start, reLz_end, 1);
        }
        // The time is drawn at the smaller absolute size and in the gray color.
        if (time_start >= 0) {
            info.setSpan(textSizeSpan, time_start, time_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            info.setSpan(timeColorSpan, time_start, time_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (delete_start >= 0) {
            info.setSpan(deleteClickSpan, delete_start, delete_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            info.setSpan(redSpan, delete_start, delete_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return info;
    }

    /**
     * Receives the TextView itself, so it takes the comment from the tag getView stored and opens
     * that author's home page.
     */
    ClickableSpan userClickSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            CommentEntity comment = (CommentEntity) view.getTag();
            ForumMyHomePageActivity.launchActivity(context,comment.getUserid());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Removes the underline that super.updateDrawState turns on for clickable text.
            ds.setUnderlineText(false);
        }
    };

    ClickableSpan replyUserClickSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            CommentEntity comment = (CommentEntity) view.getTag();
            // Does nothing when the comment has no reply target id.
            if (!TextTimeUtils.isEmptyOrNull(comment.getReuserid())) {
                ForumMyHomePageActivity.launchActivity(context,comment.getReuserid());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    };

    ClickableSpan deleteClickSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            CommentEntity comment = (CommentEntity) view.getTag();
            // Deletion itself is left to the listener; with none set, the tap does nothing.
            if (commentListener != null) {
                commentListener.onCommentClick(comment);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    };
    /**
     * Resolves colors and drawables through context, so it must run after context is assigned, as
     * the constructor does.
     */
    private void initSpans() {
        replyNameSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.light_blue));
        nameSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.light_blue));
        redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red_dark));
        timeColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.gray_c7));
        Drawable lzIcon = context.getDrawable(R.mipmap.forum_lz_icon);
        int iconWidth = NavigationBarUtils.dpToPx(context, 20);
        // Height is 36/57 of the width; for example, a 60 px width gives 60 × 36 / 57 = 37.89,
        // truncated to 37.
        int iconHeight = (int) (iconWidth * 36f / 57f);
        lzIcon.setBounds(0, 0, iconWidth, iconHeight);
        Drawable timeIcon = context.getDrawable(R.mipmap.forum_time_flag_icon);
        // The time icon gets a 10 dp square; the LZ icon keeps its own bounds because it is a
        // separate Drawable.
        iconHeight = iconWidth = NavigationBarUtils.dpToPx(context, 10);
        timeIcon.setBounds(0, 0, iconWidth, iconHeight);
        lzSpan = new CenteredImageSpan(lzIcon);
        // Both badge spans share one Drawable with the bounds set above.
        replyLzSpan = new CenteredImageSpan(lzIcon);
        timeFlagSpan = new CenteredImageSpan(timeIcon);
        replyTimeFlagSpan = new CenteredImageSpan(timeIcon);
        // AbsoluteSizeSpan with a plain int takes pixels, so 12 dp is converted first.
        textSizeSpan = new AbsoluteSizeSpan(NavigationBarUtils.dpToPx(context, 12));
        loginUser = (LoginBean) BaseApplication.getInstance().getUserInfoStore(context).getObject("APP_USER_KEY");
    }

    public CommentListAdapter(Context context, List comments, ForumDetailEntity forumDetail) {
        this.context = context;
        this.comments = comments;
        this.forumDetail = forumDetail;
        initSpans();
    }

    public interface OnCommentClickListener {
        void onCommentClick(CommentEntity comment);
    }

    public void setCommentListener(OnCommentClickListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // Caps the rows at the first two comments; a null list counts as empty.
        return comments == null ? 0 : comments.size() > 2 ? 2 : comments.size();//只能显示2条
    }

    @Override
    public Object getItem(int position) {
        return comments == null ? null : comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getCount keeps position below 2, so only the first two entries are read.
        CommentEntity comment = (CommentEntity) comments.get(position);
        View view = convertView;
        // A recycled row is reused as is; every field below is rebound for the new comment.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.forum_comment_listitem_comments_item, null);
        }
        final TextView infoView = (TextView) ViewHolderUtils.findCachedView(view, R.id.forum_subcomment_item_info);
        // The tag is set before the text, so the clickable spans and the copy callback read this
        // row's comment.
        infoView.setTag(comment);
        SpannableString info = buildCommentSpan(comment.getNickname(), comment.getUserid(), comment.getRenickname(), comment.getReuserid(),
                comment.getContent(), comment.getTime(), String.valueOf(forumDetail.getUserid()), loginUser);

        infoView.setText(info);
        // Linkify adds link spans for web, email, phone and map text next to the custom spans; the
        // app's movement method is then set so taps reach both kinds.
        Linkify.addLinks(infoView, Linkify.ALL);
        infoView.setMovementMethod(LinkMovementHelper.getInstance());
        infoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The first callback copies the content to the clipboard; both callbacks restore
                // the links and the movement method that the long press switches off.
                DialogHelper.Dialogs.showCopyDialog(context, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        // Reads the tag when the callback runs, so it gets whatever comment this
                        // recycled view holds at that moment.
                        CommentEntity comment = (CommentEntity) v.getTag();//获得评论数据
                        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clip.setText(comment.getContent());
                        Linkify.addLinks(infoView, Linkify.ALL);
                        infoView.setMovementMethod(LinkMovementHelper.getInstance());
                    }
                }, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        Linkify.addLinks(infoView, Linkify.ALL);
                        infoView.setMovementMethod(LinkMovementHelper.getInstance());
                    }
                });
                // Switches off span and link taps; the dialog callbacks above turn them back on.
                infoView.setMovementMethod(null);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        // Set only when non-null, so a recycled view keeps any listener it already had.
        if (itemClickListener != null) {
            view.setOnClickListener(itemClickListener);
        }

        return view;
    }

}
