/*
 * Shows hotel questions, each with an optional reply, and draws a small image badge in place of a
 * text marker at the start of each question or reply. It extends BaseRecyclerAdapter with one row
 * layout; convert casts each item and hands it to bindQuestion. The three badge spans are built
 * once in the constructor and reused on every row. bindIssue, bindMerchantReply and
 * bindPlatformReply each put their marker in front of the text and then cover the marker with the
 * matching span.
 */
package app.hotel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import app.span.CenteredImageSpan;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.hotel.HotelQuestionAnswerBean;
import com.talsara.wodeshaoyang.data.hotel.HotelQuestionAnswerEntity;

import java.util.List;

public class QuestionAnswerAdapter extends BaseRecyclerAdapter {
    /**
     * Shared scratch fields; each bind call replaces them, so they hold only the text built most
     * recently.
     */
    public StringBuilder builder = null;
    public SpannableString spannable;

    // 文本中的占位标记，显示时由对应的图片替换
    public final String issueTag = "[issue]";
    public final String merchantTag = "[merchant]";
    public final String platformTag = "[platform]";
    /**
     * Built once by setAppendImgFlag; the same span object is attached to the text of many rows.
     */
    public CenteredImageSpan issueTagSpan = null;
    public CenteredImageSpan merchantTagSpan = null;
    public CenteredImageSpan platformTagSpan = null;

    public QuestionAnswerAdapter(Context context, List datas) {
        super(context, datas, R.layout.question_answer_item_layout);
        setAppendImgFlag(context);
    }

    private void setAppendImgFlag(Context context) {
        builder = new StringBuilder();
        Drawable issueTagDrawable = context.getDrawable(R.mipmap.eb_issue_tag);
        // All badges are 16dp high. The issue badge is square, while the other two keep their
        // drawable's minimum width with the height forced to 16dp.
        int h = NavigationBarUtils.dpToPx(context, 16);
        issueTagDrawable.setBounds(0, 0, h, h);
        issueTagSpan = new CenteredImageSpan(issueTagDrawable);

        Drawable merchantTagDrawable = context.getDrawable(R.mipmap.eb_merchant_tag);
        merchantTagDrawable.setBounds(0, 0, merchantTagDrawable.getMinimumWidth(), h);
        merchantTagSpan = new CenteredImageSpan(merchantTagDrawable);

        Drawable platformTagDrawable = context.getDrawable(R.mipmap.eb_platform_tag);
        platformTagDrawable.setBounds(0, 0, platformTagDrawable.getMinimumWidth(), h);
        platformTagSpan = new CenteredImageSpan(platformTagDrawable);
    }


    @Override
    public void convert(BaseViewHolder viewHolder, Object data) {
        // Every data item must be a HotelQuestionAnswerBean.
        HotelQuestionAnswerBean item = (HotelQuestionAnswerBean) data;
        bindQuestion(viewHolder, item);
    }

    public void bindQuestion(BaseViewHolder viewHolder, HotelQuestionAnswerBean item) {

        TextView issueTv = (TextView) viewHolder.findView(R.id.issue_tv);
        View line = viewHolder.findView(R.id.line);
        TextView issueTimeTv = (TextView) viewHolder.findView(R.id.issue_time_tv);
        TextView answer1Tv = (TextView) viewHolder.findView(R.id.answer1_tv);
        TextView answer1TimeTv = (TextView) viewHolder.findView(R.id.answer1_time_tv);
        TextView answer2Tv = (TextView) viewHolder.findView(R.id.answer2_tv);
        TextView answer2TimeTv = (TextView) viewHolder.findView(R.id.answer2_time_tv);

        issueTimeTv.setText("提问于" + item.creatime);
        bindIssue(item.content, issueTv);

        // Both branches set every visibility because holders are reused. With a reply, the divider
        // and the first answer slot show; the second slot stays hidden either way.
        if (item.reply != null) {
            line.setVisibility(View.VISIBLE);
            answer2Tv.setVisibility(View.GONE);
            answer2TimeTv.setVisibility(View.GONE);
            answer1Tv.setVisibility(View.VISIBLE);
            answer1TimeTv.setVisibility(View.VISIBLE);
            bindReply(answer1Tv, answer1TimeTv, item.reply, 0);
        } else {
            answer2Tv.setVisibility(View.GONE);
            answer2TimeTv.setVisibility(View.GONE);
            answer1Tv.setVisibility(View.GONE);
            answer1TimeTv.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * userid 0 gets the platform badge and 1 the merchant badge; for any other value this method
     * sets nothing.
     */
    public final void bindReply(TextView tvView, TextView tvTimeView, HotelQuestionAnswerEntity item, int index) {
        if (item.userid == 0) {
            bindPlatformReply(item.content, tvView);
            tvTimeView.setText(item.creatime);
        } else if (item.userid == 1) {
            bindMerchantReply(item.content, tvView);
            tvTimeView.setText(item.creatime);
        }
    }

    public final void bindIssue(String str, TextView issueTv) {
        builder = new StringBuilder();
        builder.setLength(0);
        // Text becomes marker, space, content, e.g. "[issue] text". The marker is at index 0, so
        // start is 0 and end is 7, the marker's length.
        builder.append(issueTag).append(" ").append(str);
        spannable = new SpannableString(builder);
        int start = builder.indexOf(issueTag);
        int end = start + issueTag.length();
        if (start >= 0) {
            spannable.setSpan(issueTagSpan, start, end, 1);
        }
        issueTv.setText(spannable);
    }

    public final void bindMerchantReply(String str, TextView merchantTv) {
        builder = new StringBuilder();
        builder.setLength(0);
        // Same pattern as bindIssue with the 10-character merchant marker, so the span covers
        // indices 0 to 10.
        builder.append(merchantTag).append(" ").append(str);
        spannable = new SpannableString(builder);
        int start = builder.indexOf(merchantTag);
        int end = start + merchantTag.length();
        if (start >= 0) {
            spannable.setSpan(merchantTagSpan, start, end, 1);
        }
        merchantTv.setText(spannable);
    }

    public final void bindPlatformReply(String str, TextView platformTv) {
        builder = new StringBuilder();
        builder.setLength(0);
        // Same pattern with the 10-character platform marker, covering indices 0 to 10.
        builder.append(platformTag).append(" ").append(str);
        spannable = new SpannableString(builder);
        int start = builder.indexOf(platformTag);
        int end = start + platformTag.length();
        if (start >= 0) {
            spannable.setSpan(platformTagSpan, start, end, 1);
        }
        platformTv.setText(spannable);
    }
}
