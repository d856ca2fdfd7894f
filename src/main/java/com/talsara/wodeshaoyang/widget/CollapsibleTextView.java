/*
 * Shows a string cut to a few lines with a colored expand suffix, and on each click toggles to the
 * full string with a colored collapse suffix. setFullString, setCollapsedLines and onClick put the
 * plain full string into the view and raise pendingCollapse. The next onLayout, once line counts
 * are known, clears the flag and calls applyState to swap in the trimmed or full text plus suffix.
 * Because the flag is already cleared, the relayout caused by that swap leaves the text alone.
 */
package com.talsara.wodeshaoyang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.talsara.wodeshaoyang.R;

/**
 * 可折叠文字：全文（setFullString）超过 collapsedLines 行时截断并在末尾加 collapsedText，
 * 点击后展开全文并显示 expandedText，再点收起。
 */
public class CollapsibleTextView extends AppCompatTextView implements View.OnClickListener {

    private int suffixColor = Color.BLUE;
    private int collapsedLines = 1;
    private String collapsedText = " 展开";
    private String expandedText = " 收起";
    private static final String ELLIPSIS = "...";
    private String fullText;
    private boolean expanded = false;
    /**
     * Set when the plain full string has just been put in the view and still awaits trimming or
     * its suffix.
     */
    private boolean pendingCollapse = false;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CollapsibleTextView, defStyleAttr, 0);
        suffixColor = a.getColor(R.styleable.CollapsibleTextView_suffixColor, suffixColor);
        // At least 1 line, as setCollapsedLines also enforces.
        collapsedLines = Math.max(1, a.getInt(R.styleable.CollapsibleTextView_collapsedLines, 1));
        String text = a.getString(R.styleable.CollapsibleTextView_collapsedText);
        if (!TextUtils.isEmpty(text)) {
            collapsedText = text;
        }
        text = a.getString(R.styleable.CollapsibleTextView_expandedText);
        if (!TextUtils.isEmpty(text)) {
            expandedText = text;
        }
        a.recycle();
        setOnClickListener(this);
    }

    public void setCollapsedLines(int collapsedLines) {
        this.collapsedLines = Math.max(1, collapsedLines);
        // Without a full string there is nothing to remeasure, so only a relayout is requested.
        pendingCollapse = fullText != null;
        if (pendingCollapse) {
            setText(fullText);
        }
        requestLayout();
    }

    /**
     * 设置全文，初始为收起状态
     */
    public void setFullString(String text) {
        fullText = text == null ? "" : text;
        expanded = false;
        pendingCollapse = true;
        setText(fullText);
    }

    public String getFullString() {
        return fullText;
    }

    @Override
    public void onClick(View v) {
        if (fullText == null) {
            return;
        }
        expanded = !expanded;
        pendingCollapse = true;
        setText(fullText);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Line counts need getLayout(), so until a layout exists the flag stays set for a later
        // pass.
        if (!pendingCollapse || fullText == null || getLayout() == null) {
            return;
        }
        pendingCollapse = false;
        // Collapsed text that already fits gets no suffix, while expanded text always gets the
        // collapse suffix.
        if (getLineCount() <= collapsedLines && !expanded) {
            // 不超过限定行数，原样显示
            return;
        }
        applyState();
    }

    private void applyState() {
        String txt = fullText;
        String suffix;
        if (expanded) {
            suffix = expandedText;
        } else {
            suffix = ELLIPSIS + collapsedText;
            // Offset just past the last allowed line of the plain layout, the start point for
            // trimming.
            int end = getLayout().getLineEnd(Math.min(collapsedLines, getLineCount()) - 1);
            Paint paint = getPaint();
            // The allowed lines are treated as one strip: 300 px of content width and 2 lines give
            // 600 px, compared with the one-line width of text plus ellipsis and suffix.
            int maxWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) * collapsedLines;
            // 逐字去掉，直到正文加后缀能放进限定行数
            while (end > 0 && paint.measureText(txt.substring(0, end) + suffix) > maxWidth) {
                end--;
            }
            txt = txt.substring(0, Math.max(0, end));
        }
        SpannableString ss = new SpannableString(txt + suffix);
        // Color begins after the ellipsis when collapsed, so only the suffix is colored.
        int start = expanded ? txt.length() : txt.length() + ELLIPSIS.length();
        ss.setSpan(new ForegroundColorSpan(suffixColor), start, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (expanded) {
            setMaxLines(Integer.MAX_VALUE);
        }
        setText(ss);
    }
}
