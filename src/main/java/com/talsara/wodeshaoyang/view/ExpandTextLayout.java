/*
 * A text block that can be cut to a set number of lines, with a toggle below it that opens and
 * closes the full text. setText stores the text and then posts a check that runs once the text has
 * been laid out. That check shows the toggle only when the line count exceeds maxLines, and puts
 * the block back in its collapsed form. The toggle's click listener flips expanded, switching the
 * line limit between maxLines and unlimited and swapping the label and arrow icon.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import app.util2.Logger;
import app.util2.TextTimeUtils;

public class ExpandTextLayout extends LinearLayout {
    /**
     * Starts at 0. setTextMaxLines has to run before the posted check in setText, or any non-empty
     * text counts as too long and is cut to zero lines.
     */
    public int maxLines;
    public boolean expanded;
    public TextView expandText;
    public TextView expandBtn;
    public Context context;

    public ExpandTextLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ExpandTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching (false), so the match_parent width and wrap_content height
        // params set below are the ones used when the view is added.
        View rootView = inflater.inflate(R.layout.expand_text_layout, this, false);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(params);
        expandText = (TextView) rootView.findViewById(R.id.expand_text_tv);
        expandBtn = (TextView) rootView.findViewById(R.id.expand_btn_tv);
        expandBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                if (expanded) {
                    expandText.setMaxLines(Integer.MAX_VALUE);
                    showCollapseLabel();
                } else {
                    expandText.setMaxLines(maxLines);
                    showExpandLabel();
                }
            }
        });

        addView(rootView);
    }


    public final void showExpandLabel() {
        Drawable drawable = context.getDrawable(R.mipmap.expand_down_img);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        expandBtn.setCompoundDrawables(null, null, drawable, null);
        expandBtn.setText("展开信息");
    }

    public final void showCollapseLabel() {
        Drawable drawable = context.getDrawable(R.mipmap.expand_up_img);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        expandBtn.setCompoundDrawables(null, null, drawable, null);
        expandBtn.setText("收起信息");
    }

    public void setBtnText(String expandDescribe) {
        expandBtn.setText(expandDescribe);
    }

    public void setBtnTextSize(int dimension) {
        // The int goes to TextView.setTextSize(float), which reads it in scaled pixels (sp).
        expandBtn.setTextSize(dimension);
    }

    public void setText(String expandText) {
        if (TextTimeUtils.isEmptyOrNull(expandText)) {
            // Empty or null text only hides the toggle; the previous text stays in the text view.
            expandBtn.setVisibility(GONE);
        } else {
            this.expandText.setText(expandText);
            // Posted so the line count is read after the new text has been laid out; before
            // layout, getLineCount returns 0.
            this.expandText.post(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebugWithTag("TAG", "lineCount: " + ExpandTextLayout.this.expandText.getLineCount());
                    int lineCount = ExpandTextLayout.this.expandText.getLineCount();
                    if (lineCount <= maxLines) {
                        expandBtn.setVisibility(GONE);
                    }else {
                        expandBtn.setVisibility(VISIBLE);
                        ExpandTextLayout.this.expandText.setMaxLines(maxLines);
                        // New text always arrives collapsed: an open state is closed and its label
                        // reset.
                        if (expanded) {
                            expanded = false;
                            showExpandLabel();
                        }
                    }
                }
            });
        }
    }

    public void setTextMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * As with the button, the value is read in scaled pixels (sp).
     */
    public void setTextSize(int dimension) {
        this.expandText.setTextSize(dimension);
    }
}
