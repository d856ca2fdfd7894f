/*
 * A text box with a character counter. initView inflates the layout, keeps the edit text, the
 * counter and the container, and attaches a watcher that redraws the counter after each edit from
 * limitType and maxInputNum. setMaxInputNum redraws the counter at once and caps input with a
 * length filter. The remaining setters forward size, color, focus, padding and text settings to
 * the inner views.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import app.util2.NavigationBarUtils;

/**
 * 检测文本的输入框限制
 */
public class LimitEditTextLayout extends LinearLayout {

    public LinearLayout limitLayout; //输入框 输入内容+ 输入展示的布局

    public EditText editText; //输入框

    public TextWatcher watcher;

    public Context context;//上下文

    public TextView limitNumTv;//限制输入个数



    /**
     * Also the length cap applied by setMaxInputNum; it is 0 until that method runs.
     */
    public int maxInputNum;//最大的输入字数限制


    /**
     * 第一个参数用于表示 0：输入n个字    1：已输入n/每个字
     */
    public int limitType;

    public LimitEditTextLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LimitEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * 初始化界面
     */
    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent and then added, so the XML root's layout_ attributes are not
        // applied and addView gives it default parameters.
        View view = inflater.inflate(R.layout.public_limit_edit_text_layout, null);
        editText = (EditText) view.findViewById(R.id.limit_edit_text);
        limitNumTv = (TextView) view.findViewById(R.id.limit_num_tv);
        limitLayout = (LinearLayout) view.findViewById(R.id.limit_edit_root_layout);
        watcher = new TextWatcher() {
            public int length;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With maxInputNum 100 and 30 characters, type 0 shows 您还可以输入70字 and any other
                // type shows 30/100个字.
                length = s.length();
                if (limitType == 0) {
                    limitNumTv.setText("您还可以输入" + (maxInputNum - length) + "字");
                } else {
                    limitNumTv.setText(length + "/" + maxInputNum + "个字");
                }
            }
        };
        // The watcher fires only on later edits; the counter's first text comes from
        // setMaxInputNum.
        editText.addTextChangedListener(watcher);
        addView(view);
    }

    public String getEditTextContent() {
        return editText.getText().toString();
    }

    public void setEditEnabled(boolean isEnable) {
        editText.setEnabled(isEnable);
    }

    /**
     * 设置输入框的是否可以输入
     * @param isFocusable
     */
    public void setEditFocus(boolean isFocusable) {
        editText.setFocusable(isFocusable);
        editText.setFocusableInTouchMode(isFocusable);
    }

    /**
     * 设置输入框的提示语
     * @param hint
     */
    public void setEditHintText(String hint) {
        editText.setHint(hint);
    }

    /**
     * 设置提示字符的颜色
     * @param color
     */
    public void setEditHintTextColor(int color) {
        editText.setHintTextColor(color);
    }

    /**
     * 设置输入框的文本
     *
     * @param text
     */
    public void setEditText(String text) {
        editText.setText(text);
    }

    /**
     * 设置输入框文本的颜色
     *
     * @param color
     */
    public void setEditTextColor(int color) {
        editText.setTextColor(color);
    }

    /**
     * 设置输入框的高度
     *
     * @param height
     */
    public void setEditTextHeight(final int height) {
        // Writes into the existing params object; the new height shows on the next layout pass.
        editText.getLayoutParams().height = height;
    }

    /**
     * 设置输入框的文本大小
     *
     * @param size
     */
    public void setEditTextSize(int size) {
        // The size is converted from dp to px and back, then given to setTextSize, which reads it
        // as sp.
        editText.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, size)));
    }

    /**
     * 设置输入框的宽度
     *
     * @param width
     */
    public void setEditTextWidth(final int width) {
        editText.getLayoutParams().width = width;
    }

    /**
     * 设置限制布局的背景
     * @param bgColor
     */
    public void setLimitLayoutBgColor(int bgColor) {
        limitLayout.setBackgroundColor(bgColor);
    }

    /**
     * 设置限制布局的文本的大小
     *
     * @param size
     */
    public void setLimitNumTvSize(int size) {
        limitNumTv.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, size)));
    }

    /**
     * 设置限制布局的显示
     *
     * @param show
     */
    public void setLimitNumVisibleBoolean(boolean show) {
        if(show) {
            limitNumTv.setVisibility(View.VISIBLE);
        }else{
            limitNumTv.setVisibility(View.GONE);
        }
    }

    /**
     * 设置限制的类型,0：输入n个字 ;1：已输入n/每个字
     * @param limitType
     */
    public void setLimitType(int limitType) {
        // Only stores the type; the counter keeps its old format until the next edit or
        // setMaxInputNum, so set the type first.
        this.limitType = limitType;
    }

    /**
     * 设置最大的输入字数限制
     * @param maxInput
     */
    public void setMaxInputNum(int maxInput){
        // The counter is redrawn from the text already present.
        this.maxInputNum = maxInput;
        int length = editText.getText().length();
        if(limitType == 0) {
            limitNumTv.setText("您还可以输入" + (maxInput - length) + "字");
        }else{
            limitNumTv.setText(length + "/" + maxInputNum  + "个字");
        }
        // LengthFilter rejects input beyond maxInputNum characters, including text set later with
        // setEditText.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputNum)});//限制输入
    }

    /**
     * 设置内容的padding
     *
     * @param dx
     */
    @Override
    public void setPadding(int dx, int dx1, int dx2, int dx3) {
        // Padding goes to the edit text, not to this layout.
        editText.setPadding(dx, dx1, dx2, dx3);
    }
}
