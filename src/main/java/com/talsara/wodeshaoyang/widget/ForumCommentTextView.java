/*
 * Shows a forum comment as sender name, an optional [LZ] marker, an optional " 回复 " target name
 * with its own marker, then ": " and the content. Name ranges get caller-supplied click and colour
 * spans, and markers get image spans. setComment builds the text with buildCommentText, which
 * records span offsets in fields, and shows it in full. The next onLayout whose line count exceeds
 * collapsedLines calls collapseText. collapseText uses the finished layout to cut the text,
 * appends an ellipsis and coloured suffix, and re-applies the spans clipped to the shortened text.
 */
package com.talsara.wodeshaoyang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.CommentEntity;

import app.span.CenteredImageSpan;

import app.util2.FormatUtils;
import app.util2.TextTimeUtils;

public class ForumCommentTextView extends AppCompatTextView {


    /**
     * The color of the suffix
     */
    private int suffixColor = Color.BLUE;

    /**
     * 收起时最大显示行数
     */
    private int collapsedLines = 1;

    /**
     * 是否在OnLayout中进行折叠
     */
    private boolean pendingCollapse = true;

    /**
     * 是否展开
     */
    private boolean expanded = false;

    /**
     * 默认收起的后缀
     */
    private String collapsedText = " [查看全文]";

    /**
     * 默认展开的后缀
     */
    private String expandedText = " [查看全文]";

    /**
     * 前缀
     */
    private String ellipsis = "...";

    /**
     * The full built string; every recorded span offset refers to it.
     */
    private String fullText;

    private CommentEntity comment;

    public ForumCommentTextView(Context context) {
        this(context, null);
    }

    public ForumCommentTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForumCommentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The resource colour is only a default; the styleable suffixColor attribute overrides it
        // when present.
        suffixColor = context.getResources().getColor(R.color.takeaway_protocol_color);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CollapsibleTextView, defStyleAttr, 0);

        suffixColor = a.getColor(R.styleable.CollapsibleTextView_suffixColor, suffixColor);

        // Must be at least 1, or collapseText throws.
        collapsedLines = a.getInt(R.styleable.CollapsibleTextView_collapsedLines, 1);

        // A missing or empty attribute falls back to the built-in suffix; the expanded text below
        // does the same.
        collapsedText = a.getString(R.styleable.CollapsibleTextView_collapsedText);
        if (TextUtils.isEmpty(collapsedText)) {
            collapsedText = " [查看全文]";
        }

        expandedText = a.getString(R.styleable.CollapsibleTextView_expandedText);
        if (TextUtils.isEmpty(expandedText)) {
            expandedText = " [查看全文]";
        }
        a.recycle();
    }

    /**
     * @param collapse true-展开状态，false-收起状态
     */
    private void collapseText(boolean collapse) {
        // Needs a finished layout, which is why only onLayout calls it. Only the collapsed state
        // shortens the text; the expanded state keeps fullText and appends expandedText.
        if (comment == null || TextUtils.isEmpty(comment.getContent())) {
            return;
        }
        String txt = fullText;
        String suffixTxt = expandedText;

        if (!collapse) {
            int end = collapsedLines - 1;
            if (end < 0) {
                throw new RuntimeException("CollapsedLines must equal or greater than 1");
            }
            // Character offset just past the last line allowed to show.
            end = getLayout().getLineEnd(end);
            suffixTxt = ellipsis + collapsedText;
            // Leaves room for the suffix plus 3 more characters. Example: line end 40 and suffix
            // "..." + " [查看全文]" (10 chars) give end = 27.
            end = end - suffixTxt.length() - 3;
            // When the visible text is shorter than that margin, the raw line end is used and the
            // loop below trims it.
            if (end <= 0) {
                end = getLayout().getLineEnd(collapsedLines - 1);
            }
            Paint paint = getPaint();
            // Example: 320 px wide with 10 px padding on each side and 2 lines gives 600 px.
            int maxWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) * collapsedLines;
            // Removes one character at a time until the candidate, measured as one run of text,
            // fits the total width.
            while (true) {
                String showTxt = txt.substring(0, end) + suffixTxt;
                float w = paint.measureText(showTxt);
                if (w <= maxWidth) {
                    break;
                }
                --end;
            }
            txt = txt.substring(0, end);
        }

        SpannableString ssb = new SpannableString(txt + suffixTxt);
        // The colour span starts after the ellipsis, so the "..." keeps the normal text colour.
        int start = (txt + ellipsis).length();
        int end = (txt + suffixTxt).length();
        ssb.setSpan(new ForegroundColorSpan(suffixColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The ranges were computed against fullText and are clipped to the truncated text.
        int len = txt.length();
        if (nickStart >= 0 && nickStart < len) {
            ssb.setSpan(nickClickSpan, nickStart, Math.min(nickEnd, len), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(nickColor, nickStart, Math.min(nickEnd, len), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Marker image spans are applied only when the whole four-character marker survives the
        // cut, while name spans may be cut short.
        if (lzStart >= 0 && lzEnd <= len) {
            ssb.setSpan(lzSpan, lzStart, lzEnd, 1);
        }
        if (replyStart >= 0 && replyStart < len) {
            ssb.setSpan(replyClickSpan, replyStart, Math.min(replyEnd, len), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(replyNameColor, replyStart, Math.min(replyEnd, len), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (lzReplyStart >= 0 && lzReplyEnd <= len) {
            ssb.setSpan(replyLzSpan, lzReplyStart, lzReplyEnd, 1);
        }
        setText(ssb);
    }

    /**
     * Offsets into fullText, with -1 meaning the part is absent; buildCommentText resets them on
     * every build.
     */
    private int nickStart = -1;
    private int nickEnd = -1;

    private int replyStart = -1;
    private int replyEnd = -1;

    private int lzReplyStart = -1;
    private int lzReplyEnd = -1;

    private int lzStart = -1;
    private int lzEnd = -1;

    private void resetSpanRanges() {
        nickStart = -1;
        nickEnd = -1;
        replyStart = -1;
        replyEnd = -1;
        lzReplyStart = -1;
        lzReplyEnd = -1;
        lzStart = -1;
        lzEnd = -1;
    }

    /**
     * Example: a 3-char sender who is the poster replies to a 2-char target. That gives nick 0–3,
     * sender marker 3–7, " 回复 " at 7–11 and reply name 11–13, then ": ", the content and three
     * spaces.
     */
    public final String buildCommentText(String fromName, String fromUserId, String toName, String toUserId, String content, String posterId) {
        resetSpanRanges();
        StringBuffer nickBuf = new StringBuffer();
        int index = 0;
        if (!TextTimeUtils.isEmptyOrNull(fromName)) {
            String frName = FormatUtils.normalizeText(fromName);
            nickBuf.append(frName);
            nickStart = index;
            index += frName.length();
            nickEnd = index;
        }
        // A null posterId never matches, so no marker is added.
        if (posterId != null && posterId.equals(fromUserId)) {
            nickBuf.append("[LZ]");
            lzStart = index;
            index += 4;
            lzEnd = index;
        }
        // The reply part appears only when there is a target name, the sender id is non-null and
        // the target is a different user.
        if (!TextTimeUtils.isEmptyOrNull(toName) && fromUserId != null && !fromUserId.equals(toUserId)) {
            String toName2 = FormatUtils.normalizeText(toName);
            nickBuf.append(" ");
            nickBuf.append("回复");
            nickBuf.append(" ");
            // Skips the four characters of " 回复 " so replyStart lands on the target name.
            index += 4;
            nickBuf.append(toName2);
            replyStart = index;
            index += toName2.length();
            replyEnd = index;
            if (posterId != null && posterId.equals(toUserId)) {
                nickBuf.append("[LZ]");
                lzReplyStart = index;
                index += 4;
                lzReplyEnd = index;
            }
        }
        nickBuf.append(":");
        nickBuf.append(" ");

        nickBuf.append(content);
        nickBuf.append("   ");

        String nickStr = nickBuf.toString();
        return nickStr;
    }

    private ClickableSpan replyClickSpan;
    private ClickableSpan nickClickSpan;

    private CenteredImageSpan lzSpan;
    private CenteredImageSpan replyLzSpan;

    private ForegroundColorSpan replyNameColor;
    private ForegroundColorSpan nickColor;

    private LoginBean loginUser;

    private String posterId;

    /**
     * comment must be non-null. The span objects are stored so collapseText can re-apply them.
     * Resetting pendingCollapse makes the next layout re-check the line count for the new text.
     */
    public void setComment(CommentEntity comment, String posterId, ForegroundColorSpan replyNameColor, ForegroundColorSpan nickColor, CenteredImageSpan lzSpan, CenteredImageSpan replyLzSpan, LoginBean loginUser, ClickableSpan nickClickSpan, ClickableSpan replyClickSpan) {
        this.comment = comment;
        this.pendingCollapse = true;
        this.replyNameColor = replyNameColor;
        this.nickColor = nickColor;
        this.lzSpan = lzSpan;
        this.replyLzSpan = replyLzSpan;
        this.loginUser = loginUser;
        this.replyClickSpan = replyClickSpan;
        this.nickClickSpan = nickClickSpan;
        this.posterId = posterId;

        fullText = buildCommentText(comment.getNickname(), this.comment.getUserid(),
                this.comment.getRenickname(), this.comment.getReuserid(),
                this.comment.getContent(), this.posterId);
        SpannableString spannableString = new SpannableString(fullText);

        if (nickStart >= 0) {
            spannableString.setSpan(nickClickSpan, nickStart, nickEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(nickColor, nickStart, nickEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (lzStart >= 0) {
            spannableString.setSpan(lzSpan, lzStart, lzEnd, 1);
        }
        if (replyStart >= 0) {
            spannableString.setSpan(replyClickSpan, replyStart, replyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(replyNameColor, replyStart, replyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (lzReplyStart >= 0) {
            spannableString.setSpan(replyLzSpan, lzReplyStart, lzReplyEnd, 1);
        }
        setText(spannableString);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // With few enough lines, the flag stays set so later layouts, for example after a width
        // change, check again.
        if (pendingCollapse) {
            if (getLineCount() <= collapsedLines) {
                return;
            }
            // Cleared before collapsing because collapseText calls setText, which triggers another
            // layout that must not collapse a second time.
            pendingCollapse = false;
            collapseText(expanded);
        }
    }
}
