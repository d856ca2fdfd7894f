/*
 * Supplies a pull-down header for SmartRefreshLayout with the same parts as the footer: a square
 * blank spacer sized by dpToPx(context, 20f) above a centered text label. setLabel changes the
 * shown text and stores it in labelText, which onStateChanged redisplays for the handled states.
 * The remaining RefreshHeader callbacks do nothing or return constants, and drag is reported as
 * unsupported.
 */
package com.talsara.wodeshaoyang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.talsara.wodeshaoyang.R;

import app.util2.NavigationBarUtils;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class TakeawayPullHeader extends LinearLayout implements RefreshHeader {

    public TextView titleView;

    private void initLayout(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        // Created before setLabel is called, because setLabel writes to it.
        titleView = new TextView(context);
        setLabel("下拉进入上一个分类");
        titleView.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
        int padding = NavigationBarUtils.dpToPx(context, 10);
        titleView.setPadding(padding, padding, padding, padding);
        // The spacer is added first so it sits above the label; the footer orders the two the
        // other way.
        addView(new View(context), NavigationBarUtils.dpToPx(context, 20f), NavigationBarUtils.dpToPx(context, 20f));
        addView(titleView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void setLabel(String label) {
        titleView.setText(label);
        labelText = label;
    }

    /**
     * This initializer runs after super() and before initLayout, so the setLabel call in
     * initLayout sets the final value.
     */
    public String labelText = "下拉进入上一个分类";

    public TakeawayPullHeader(Context context) {
        super(context);
        initLayout(context);
    }

    public TakeawayPullHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public TakeawayPullHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // None, PullDownToRefresh, Refreshing and ReleaseToRefresh all redisplay labelText; other
        // states leave the text unchanged.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleView.setText(labelText);
                break;
            case Refreshing:
                titleView.setText(labelText);
                break;
            case ReleaseToRefresh:
                titleView.setText(labelText);
                break;
        }
    }

    @Override
    public void onDrag(float percent, int offset, int footerHeight) {
    }

    @Override
    public boolean isDragSupported() {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int footerHeight, int extendHeight) {

    }

    @Override
    public void onReleased(RefreshLayout layout, int distance, int totalHeight) {

    }

    @Override
    public void onMoving(boolean max, float percent, int offset, int bottomHeight, int extendHeight) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.STANDARD;
    }

    @Override
    public View getView() {
        return this;//真实的视图就是自己
    }

    @Override
    public void onAnimationStart(RefreshLayout refreshLayout, int layoutHeight, int extendHeight) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Returns 0 whatever success is.
        return 0;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
}
