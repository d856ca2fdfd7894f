/*
 * Shows product questions with up to two answers, each prefixed by an inline icon. Each show
 * method writes a bracketed tag, a space and the text into one shared StringBuilder. It then wraps
 * that in a SpannableString and covers the tag with a CenteredImageSpan, so the icon is drawn in
 * place of the tag text. setAppendImgFlag builds the icons once in the constructor, and it must
 * run before any binding because the show methods use the icons as they are. bindItem sets the
 * question and its date, decides how many answer rows to show from the size of the child list, and
 * passes each answer to bindAnswer, which picks the platform or merchant icon.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.ebusiness.EbQuestionAnswerBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbQuestionAnswerEntity;

import java.util.List;

import app.span.CenteredImageSpan;
import app.util2.NavigationBarUtils;
import app.util2.TimeFormatUtils;

public class QuestionAnswerAdapter extends BaseRecyclerAdapter {
    /**
     * Shared by every show call and cleared with setLength(0) first, so no text carries over
     * between rows.
     */
    private StringBuilder builder = null;
    /**
     * Overwritten on every show call, so it only ever holds the latest text.
     */
    private SpannableString spannedText;
    /**
     * Placeholder text covered by the image span; its length sets how many characters the icon
     * stands in for.
     */
    private final String issueTag = "[issue]";
    private final String merchantTag = "[merchant]";
    private final String platformTag = "[platform]";
    private CenteredImageSpan issueIcon = null;
    private CenteredImageSpan merchantIcon = null;
    private CenteredImageSpan platformIcon = null;

    public QuestionAnswerAdapter(Context context, List data) {
        super(context, data, R.layout.question_answer_item_layout);
        setAppendImgFlag(context);
    }

    private void showIssue(String content,TextView textView){
        if (builder == null) {
            builder = new StringBuilder();
        }
        builder.setLength(0);
        // Example: content "Is it waterproof?" gives "[issue] Is it waterproof?". The tag runs
        // from index 0 to 7, so those 7 characters are drawn as the icon and the space separates
        // it from the text.
        builder.append(issueTag).append(" ").append(content);
        spannedText = new SpannableString(builder);
        // The tag is always appended first, so idx is 0 and the check only guards the span call.
        int idx = builder.indexOf(issueTag);
        int endIndex = idx + issueTag.length();
        if (idx >= 0) {
            spannedText.setSpan(issueIcon, idx, endIndex, 1);
        }
        textView.setText(spannedText);
    }

    private void showMerchant(String content,TextView textView){
        if (builder == null) {
            builder = new StringBuilder();
        }
        builder.setLength(0);
        // Built the same way as showIssue with the merchant tag, so the span covers indexes 0 to
        // 10.
        builder.append(merchantTag).append(" ").append(content);
        spannedText = new SpannableString(builder);
        int idx = builder.indexOf(merchantTag);
        int endIndex = idx + merchantTag.length();
        if (idx >= 0) {
            spannedText.setSpan(merchantIcon, idx, endIndex, 1);
        }
        textView.setText(spannedText);
    }

    private void showPlatform(String content,TextView textView){
        if (builder == null) {
            builder = new StringBuilder();
        }
        builder.setLength(0);
        // Built the same way with the platform tag, whose span also covers indexes 0 to 10.
        builder.append(platformTag).append(" ").append(content);
        spannedText = new SpannableString(builder);
        int idx = builder.indexOf(platformTag);
        int endIndex = idx + platformTag.length();
        if (idx >= 0) {
            spannedText.setSpan(platformIcon, idx, endIndex, 1);
        }
        textView.setText(spannedText);
    }

    private void setAppendImgFlag(Context context){
        if (builder == null) {
            builder = new StringBuilder();
        }
        Drawable issueimg = context.getDrawable(R.mipmap.eb_issue_tag);
        // The issue icon is drawn as a 16 dp square.
        int iconSize = NavigationBarUtils.dpToPx(context, 16);
        issueimg.setBounds(0, 0, iconSize, iconSize);
        issueIcon = new CenteredImageSpan(issueimg);

        Drawable merchantimg = context.getDrawable(R.mipmap.eb_merchant_tag);
        // The merchant and platform icons keep their drawable's minimum width and take a 16 dp
        // height, so all three icons share one height.
        merchantimg.setBounds(0, 0, merchantimg.getMinimumWidth(), iconSize);
        merchantIcon = new CenteredImageSpan(merchantimg);

        Drawable platformimg = context.getDrawable(R.mipmap.eb_platform_tag);
        platformimg.setBounds(0, 0, platformimg.getMinimumWidth(), iconSize);
        platformIcon = new CenteredImageSpan(platformimg);
    }

    @Override
    public void convert(BaseViewHolder mBaseViewHolder, Object data) {
        EbQuestionAnswerBean item = (EbQuestionAnswerBean) data;
        bindItem(mBaseViewHolder, item);
    }

    public void bindItem(BaseViewHolder mBaseViewHolder, EbQuestionAnswerBean item) {

        TextView issue_tv = (TextView) mBaseViewHolder.findView(R.id.issue_tv);
        View line = mBaseViewHolder.findView(R.id.line);
        TextView issue_time_tv = (TextView) mBaseViewHolder.findView(R.id.issue_time_tv);
        TextView answer1_tv = (TextView) mBaseViewHolder.findView(R.id.answer1_tv);
        TextView answer1_time_tv = (TextView) mBaseViewHolder.findView(R.id.answer1_time_tv);
        TextView answer2_tv = (TextView) mBaseViewHolder.findView(R.id.answer2_tv);
        TextView answer2_time_tv = (TextView) mBaseViewHolder.findView(R.id.answer2_time_tv);

        // creatime is in seconds and is turned into milliseconds before formatting.
        issue_time_tv.setText("提问于"+ TimeFormatUtils.formatDotDateTime(item.creatime *1000L));
        showIssue(item.content,issue_tv);

        List<EbQuestionAnswerEntity> child = item.child;
        // The child count sets the layout. No children hides both answer rows and the divider. One
        // child shows only the first answer. Two or more show the first two answers, and any
        // further answers are not displayed.
        if (child != null && child.size()>0 ){
            line.setVisibility(View.VISIBLE);
            if(child.size()>=2){
                bindAnswer(answer1_tv,answer1_time_tv,child,0);
                bindAnswer(answer2_tv,answer2_time_tv,child,1);
                // Every branch sets the visibility of all four answer views, which a recycled row
                // needs.
                answer2_tv.setVisibility(View.VISIBLE);
                answer2_time_tv.setVisibility(View.VISIBLE);
                answer1_tv.setVisibility(View.VISIBLE);
                answer1_time_tv.setVisibility(View.VISIBLE);
            }else {
                answer2_tv.setVisibility(View.GONE);
                answer2_time_tv.setVisibility(View.GONE);
                answer1_tv.setVisibility(View.VISIBLE);
                answer1_time_tv.setVisibility(View.VISIBLE);
                bindAnswer(answer1_tv,answer1_time_tv,child,0);
            }
        }else {
            answer2_tv.setVisibility(View.GONE);
            answer2_time_tv.setVisibility(View.GONE);
            answer1_tv.setVisibility(View.GONE);
            answer1_time_tv.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    // userid 0 is a platform answer, 1 a merchant answer
    private void bindAnswer(TextView answer_tv,TextView answer_time_tv,List<EbQuestionAnswerEntity> child,int num){
        // A userid other than 0 or 1 matches neither branch and leaves both views with their
        // previous text.
        if (child.get(num).userid == 0){
            showPlatform(child.get(num).content,answer_tv);
            answer_time_tv.setText(TimeFormatUtils.formatDotDateTime(child.get(num).creatime *1000L));
        }else if (child.get(num).userid == 1) {
            showMerchant(child.get(num).content,answer_tv);
            answer_time_tv.setText(TimeFormatUtils.formatDotDateTime(child.get(num).creatime *1000L));
        }
    }
}
