/*
 * Turns a platform code and a rebate string into one styled line in a TextView. A placeholder
 * token for the platform is put in front and drawn as a 14dp-high icon through an image span.
 * Every occurrence of an optional highlight string is coloured red. showPlatformRebateText passes
 * a null highlight to showPlatformRebateTextHighlighted, which does all the work and ends by
 * setting the spannable on the view.
 */
package app.display;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import app.span.CenteredImageSpan;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public abstract
class RebateTextHelper {

    public
    static void showPlatformRebateText(Context context, int platForm, TextView textView, String rebate) {
        showPlatformRebateTextHighlighted(context, platForm, textView, rebate, null);
    }

    public
    static void showPlatformRebateTextHighlighted(Context context, int platForm, TextView textView, String rebate, String highlighted) {
        StringBuilder showText = new StringBuilder();
        // Codes 0, 1 and 2 each add their own token plus a space; any other code adds no token, so
        // the line is the rebate text alone with no icon.
        switch (platForm) {
            case 0:
                showText.append("[#TAOBAO]");
                showText.append(" ");
                textView.setText("淘宝");
                break;
            case 1:
                showText.append("[#TIANMAO]");
                showText.append(" ");
                textView.setText("天猫");
                break;
            case 2:
                showText.append("[#PDD]");
                showText.append(" ");
                textView.setText("拼多多");
                break;
        }
        if (!TextTimeUtils.isEmptyOrNull(rebate)) {
            showText.append(rebate);
        }
        Drawable tbDrawable = context.getDrawable(R.mipmap.rebate_taobao_icon);
        int dim = NavigationBarUtils.dpToPx(context, 14.0F);
        // Width keeps the icon's aspect ratio at the target height, and multiplying before
        // dividing reduces integer truncation; e.g. a 60x30 icon with dim 42 gives 60*42/30 = 84.
        int w = tbDrawable.getMinimumWidth() * dim / tbDrawable.getMinimumHeight();
        tbDrawable.setBounds(0, 0, w, dim);
        CenteredImageSpan tbCenterImageSpan = new CenteredImageSpan(tbDrawable);
        Drawable tmDrawable = context.getDrawable(R.mipmap.rebate_tianmao_icon);
        tmDrawable.setBounds(0, 0, tmDrawable.getMinimumWidth() * dim / tmDrawable.getMinimumHeight(), dim);
        CenteredImageSpan tmCenterImageSpan = new CenteredImageSpan(tmDrawable);
        Drawable pddDrawable = context.getDrawable(R.mipmap.rebate_pdd_icon);
        pddDrawable.setBounds(0, 0, pddDrawable.getMinimumWidth() * dim / pddDrawable.getMinimumHeight(), dim);
        CenteredImageSpan pddCenterImageSpan = new CenteredImageSpan(pddDrawable);
        SpannableString content = new SpannableString(showText);

        // Each span covers the whole token, so the token's characters are drawn as the icon; a
        // token that is absent gives -1 and gets no span.
        int tbIndex = showText.indexOf("[#TAOBAO]");
        int tmIndex = showText.indexOf("[#TIANMAO]");
        int pddIndex = showText.indexOf("[#PDD]");
        if (tbIndex >= 0) {
            content.setSpan(tbCenterImageSpan, tbIndex, tbIndex + "[#TAOBAO]".length(), 1);
        }
        if (tmIndex >= 0) {
            content.setSpan(tmCenterImageSpan, tmIndex, tmIndex + "[#TIANMAO]".length(), 1);
        }
        if (pddIndex >= 0) {
            content.setSpan(pddCenterImageSpan, pddIndex, pddIndex + "[#PDD]".length(), 1);
        }
        String needShowText = showText.toString();
        // An empty highlight is excluded because indexOf of an empty string returns startOff
        // itself, so startOff would never advance and the loop would not end.
        if (!TextTimeUtils.isEmptyOrNull(highlighted) && !TextTimeUtils.isEmptyOrNull(needShowText)) {
            int startOff = 0;
            while (needShowText.indexOf(highlighted, startOff) != -1) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red));// 设置文本字体前景采色
                content.setSpan(foregroundColorSpan,
                        needShowText.indexOf(highlighted, startOff),
                        needShowText.indexOf(highlighted, startOff) + highlighted.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Searching resumes just past each match, so matches never overlap; e.g. in
                // "[#TAOBAO] 返5元返5元" the highlight "5元" is coloured at 11–13 and 14–16, end
                // exclusive.
                startOff = needShowText.indexOf(highlighted, startOff) + highlighted.length();
            }
        }
        textView.setText(content);
    }
}
