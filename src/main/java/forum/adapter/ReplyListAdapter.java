/*
 * Shows up to three replies under one forum post. Each row has a styled text line, a time and
 * source line, and an optional image grid. getView writes the author, an [LZ] badge for the post's
 * owner, an optional reply target and the content into one buffer, then finds the segments again
 * by length and indexOf to place click, color and badge spans. The clickable spans read the reply
 * from the text view's tag, and the row's main view holds the same reply under a keyed tag for the
 * item listener. A single image is sized from its own width and height; two or more fill a
 * three-column grid.
 */
package forum.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumDetailImagsEntity;
import com.talsara.wodeshaoyang.data.forum.FourmMyReplyInfoBean;
import com.talsara.wodeshaoyang.data.forum.FourmMyReplyInfoBean.ReplyItemEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.ForumPhotoGridAdapter;
import app.image.IntPair;
import app.span.CenteredImageSpan;
import app.util.TimeFormatUtils;
import app.util.ViewHolderUtils;
import app.util2.FormatUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

// 我的回复列表适配器，绘制回复正文、图片和跳转动作。
public class ReplyListAdapter extends BaseAdapter {
    /**
     * The post the replies belong to: its forum id is copied into each reply, and its user id
     * decides which names get the badge.
     */
    private FourmMyReplyInfoBean replyInfo;
    private Context context;
    /**
     * The first value is the base width used to size a single image and the minimum it is scaled
     * up to; the second value is the grid height for several images.
     */
    private IntPair imageSize;
    private ForegroundColorSpan replyNameSpan;
    private ForegroundColorSpan nameSpan;
    private CenteredImageSpan lzSpan;
    private CenteredImageSpan replyLzSpan;
    private AbsoluteSizeSpan textSizeSpan;
    /**
     * getView reads loginUser.id with no null check, so a user must be stored under APP_USER_KEY
     * before rows are drawn.
     */
    private LoginBean loginUser;//当前登录用户
    private List replies;
    private View.OnClickListener itemClickListener;
    private String sourceName;
    /**
     * Height is 36/57 of the width, as in the comment adapter; Context.getColor needs API level 23
     * or later.
     */
    private void initSpans() {
        replyNameSpan = new ForegroundColorSpan(context.getColor(R.color.light_blue));
        nameSpan = new ForegroundColorSpan(context.getColor(R.color.light_blue));
        Drawable lzIcon = context.getDrawable(R.mipmap.forum_lz_icon);
        int iconWidth = NavigationBarUtils.dpToPx(context, 20);
        int iconHeight = (int) (iconWidth * 36f / 57f);
        lzIcon.setBounds(0, 0, iconWidth, iconHeight);
        lzSpan = new CenteredImageSpan(lzIcon);
        replyLzSpan = new CenteredImageSpan(lzIcon);
        textSizeSpan = new AbsoluteSizeSpan(NavigationBarUtils.dpToPx(context, 10));
    }

    public ReplyListAdapter(Context context, List replies, FourmMyReplyInfoBean replyInfo, IntPair imageSize) {
        this.context = context;
        this.replies = replies;
        this.imageSize = imageSize;
        this.replyInfo = replyInfo;
        initSpans();
        loginUser = (LoginBean) BaseApplication.getInstance().getUserInfoStore(context).getObject("APP_USER_KEY");
    }

    /**
     * Shown after 来自 on the time line; if it is never set, the text shows the word null there.
     */
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getCount() {
        int count = replies == null ? 0 : replies.size();
        // Caps the rows at three; a null list counts as empty.
        return count < 3 ? count : 3;
    }

    @Override
    public Object getItem(int position) {
        return replies == null ? null : replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyItemEntity reply = (ReplyItemEntity) replies.get(position);
        // Copies the post's forum id onto each reply entity, so code that later reads the reply
        // from a tag also has the forum id.
        reply.setForumId(replyInfo.getForumid());
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.forum_myreply_comment_item, null);
        }
        // Parses the server time with the given pattern, then formats it for display.
        String fixedTime = TimeFormatUtils.formatTime(DateUtils.parseTime(reply.getTime(), "yyyy-MM-dd HH:mm:ss"));

        TextView infoView = (TextView) ViewHolderUtils.findCachedView(view, R.id.forum_myreply_subcomment_item_info);
        TextView timeView = (TextView) ViewHolderUtils.findCachedView(view, R.id.forum_myreply_subcomment_item_time);
        GridView grid = (GridView) ViewHolderUtils.findCachedView(view, R.id.forum_myreply_subcomment_item_imgs);
        View mainView = ViewHolderUtils.findCachedView(view, R.id.forum_myreply_subcomment_item_main);

        StringBuffer buffer = new StringBuffer();
        String name = FormatUtils.normalizeText(reply.getNickname());
        // The logged-in user's own name is shown as 我.
        if (loginUser.id.equals(reply.getUserid())) {
            name = "我";
        }
        buffer.append(name);
        // Ids are compared as strings through String.valueOf, so numeric and text ids can match.
        if (String.valueOf(reply.getUserid()).equals(replyInfo.getUserid())) {
            buffer.append("[LZ]");
        }
        String reNickname = reply.getRenickname();
        if (!TextTimeUtils.isEmptyOrNull(reNickname)) {
            // A reply to oneself shows no target and no second badge.
            if (!String.valueOf(reply.getUserid()).equals(String.valueOf(reply.getReuserid()))) {
                String reName = FormatUtils.normalizeText(reNickname);
                if (loginUser.id.equals(reply.getReuserid())) {
                    reName = "我";
                }
                buffer.append(" " + "回复" + " ");
                buffer.append(reName);
                // reNickname now holds the displayed form (normalized, or 我), which the span
                // search below must find.
                reNickname = reName;
                if (String.valueOf(reply.getReuserid()).equals(replyInfo.getUserid())) {
                    buffer.append("[LZ]");
                }
            }
        }
        buffer.append(": ");
        buffer.append(reply.getContent());
        SpannableString info = new SpannableString(buffer);
        // The author's name always starts at offset 0, because it is the first thing appended.
        int userName_start = 0;
        int userName_end = userName_start + name.length();
        info.setSpan(userClickSpan, userName_start, userName_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        info.setSpan(nameSpan, userName_start, userName_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Finds the first [LZ] in the whole text; when only the reply target owns the post, that
        // is the target's badge.
        int lz_start = buffer.indexOf("[LZ]");
        int lz_end = lz_start + "[LZ]".length();
        if (lz_start >= 0) {
            info.setSpan(lzSpan, lz_start, lz_end, 1);
        }

        if (!TextTimeUtils.isEmptyOrNull(reNickname) && !String.valueOf(reply.getUserid()).equals(String.valueOf(reply.getReuserid()))) {
            // The search starts after the author's name, so a target whose name matches the
            // author's is found at its own place; for 张三 回复 张三 it finds offset 6.
            int reUserName_start = buffer.indexOf(reNickname, userName_end);
            int reUserName_end = reUserName_start + reNickname.length();
            info.setSpan(replyUserClickSpan, reUserName_start, reUserName_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            info.setSpan(replyNameSpan, reUserName_start, reUserName_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The target's badge is searched only after the target's name.
            int reLz_start = buffer.indexOf("[LZ]", reUserName_end);
            int reLz_end = reLz_start + "[LZ]".length();
            if (reLz_start >= 0) {
                info.setSpan(replyLzSpan, reLz_start, reLz_end, 1);
            }
        }

        // The clickable spans get this reply from the tag.
        infoView.setTag(reply);
        infoView.setText(info);
        //使文本中的链接可点击
        infoView.setMovementMethod(LinkMovementMethod.getInstance());
        // Stored under a keyed tag, so the item listener can read which reply the tapped row
        // holds.
        mainView.setTag(R.id.selected_view, reply);
        mainView.setOnClickListener(itemClickListener);
        timeView.setText(fixedTime + " " + "来自" + sourceName);
        // Clears and hides the grid first, so a recycled row with no images shows nothing from an
        // earlier reply.
        grid.setAdapter(null);
        grid.setVisibility(View.GONE);
        if (reply.getImages() != null && reply.getImages().size() > 0) {
            grid.setVisibility(View.VISIBLE);
            List images = new ArrayList();
            List thbUrls = new ArrayList();
            for (int i = 0; i < reply.getImages().size(); i++) {
                images.add(reply.getImages().get(i).getPic());
                thbUrls.add(reply.getImages().get(i).getThbpic());
            }
            if (reply.getImages().size() == 1) {
                ForumDetailImagsEntity image = reply.getImages().get(0);
                int w = image.getTw();
                int h = image.getTh();
                // Clamps the width between the base width and three times it, keeping the aspect
                // ratio. With base 200, a 900 × 600 image becomes 600 × 400; a 100 × 50 image
                // becomes 200 × 100.
                if (w > imageSize.getFirst() * 3) {
                    int scaledWidth = imageSize.getFirst() * 3;
                    h = (int) ((float) scaledWidth * h / w);
                    w = scaledWidth;
                } else if (w > 0 && w < imageSize.getFirst()) {
                    int scaledWidth = imageSize.getFirst();
                    h = (int) ((float) scaledWidth * h / w);
                    w = scaledWidth;
                }
                // A missing or zero width, or a negative height, falls back to a base-width
                // square.
                if (!(w > 0 && h >= 0)) {
                    h = imageSize.getFirst();
                    w = h;
                }
                // The grid is exactly as tall as the one image.
                grid.getLayoutParams().height = h;
                grid.setNumColumns(1);
                // This local imageSize hides the field and passes the computed size to the photo
                // adapter.
                IntPair imageSize = new IntPair(w, h);
                ForumPhotoGridAdapter adapter = new ForumPhotoGridAdapter(context, thbUrls, false, imageSize);
                adapter.setImageUrls(images);
                grid.setAdapter(adapter);

            } else {
                // With two or more images, the grid height is the second value of the field's
                // size, and the field's size goes to the photo adapter.
                grid.getLayoutParams().height = imageSize.getSecond();
                ForumPhotoGridAdapter adapter = new ForumPhotoGridAdapter(context, thbUrls, false, imageSize);
                grid.setNumColumns(3);
                adapter.setImageUrls(images);
                grid.setAdapter(adapter);

            }
        }

        return view;
    }

    ClickableSpan userClickSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            // Receives the TextView, so it reads the reply from its tag and opens the author's
            // home page.
            ReplyItemEntity comment = (ReplyItemEntity) view.getTag();
            ForumMyHomePageActivity.launchActivity(context,comment.getUserid());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Removes the underline that super.updateDrawState turns on.
            ds.setUnderlineText(false);
        }
    };

    ClickableSpan replyUserClickSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            ReplyItemEntity comment = (ReplyItemEntity) view.getTag();
            // Does nothing when the reply has no target id.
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
}
