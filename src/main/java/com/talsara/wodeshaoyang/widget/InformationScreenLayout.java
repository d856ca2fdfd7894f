/*
 * Filter header item that shows a name with an arrow drawable on its right. expand turns the text
 * and an up arrow to the skin theme color, and collapse returns the text to a fixed gray with an
 * untinted down arrow, so the two calls switch the look between an open and a closed filter popup.
 */
package com.talsara.wodeshaoyang.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import app.util.SkinTheme;

/**
 * 资讯筛选控件
 */
public class InformationScreenLayout extends LinearLayout {

    public Context context;
    public TextView nameTextView;

    public InformationScreenLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public InformationScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public InformationScreenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        // Inflates with attachToRoot true, so the returned view is this layout itself and
        // findViewById searches its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.information_item_screen_layout, this, true);
        nameTextView = (TextView) view.findViewById(R.id.item_name_tv);
    }

    /**
     * 向下箭头
     */
    public void showDownArrow() {
        nameTextView.setTextColor(context.getResources().getColor(R.color.gray_23));
        Drawable downDrawable = context.getDrawable(R.mipmap.information_down_img);
        // setCompoundDrawables draws nothing sensible without explicit bounds; the intrinsic size
        // shows the arrow at its natural size.
        downDrawable.setBounds(0, 0, downDrawable.getIntrinsicWidth(), downDrawable.getIntrinsicHeight());
        nameTextView.setCompoundDrawables(null, null, downDrawable, null);
    }

    /**
     * 向上箭头
     */
    public void showUpArrow() {
        nameTextView.setTextColor(SkinTheme.getInstance().getThemeColor());
        Drawable upDrawable = context.getDrawable(R.mipmap.information_up_img);
        // Only the up arrow is tinted to the theme color; the down arrow keeps the drawable's own
        // colors.
        upDrawable.setTint(SkinTheme.getInstance().getThemeColor());
        upDrawable.setBounds(0, 0, upDrawable.getIntrinsicWidth(), upDrawable.getIntrinsicHeight());
        nameTextView.setCompoundDrawables(null, null, upDrawable, null);
    }

    /**
     * 设置名称
     */
    public void setName(String name) {
        nameTextView.setText(name);
    }

    /**
     * 设置名称颜色
     */
    public void setNameColor(int nameColor) {
        nameTextView.setTextColor(nameColor);
    }

    /**
     * 筛选弹窗打开：向上箭头
     */
    public void expand() {
        showUpArrow();
    }

    /**
     * 筛选弹窗关闭：向下箭头
     */
    public void collapse() {
        showDownArrow();
    }
}
