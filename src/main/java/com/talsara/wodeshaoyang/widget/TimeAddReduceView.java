/*
 * Number stepper made of a reduce button, an add button and a zero-padded value text, inflated
 * from time_add_reduce_layout. Each click moves the value by one, clamps it to the range last
 * given to setRange, and refreshes the text.
 */
package com.talsara.wodeshaoyang.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import app.util2.NavigationBarUtils;
import app.util.DrawableFactory;

public class TimeAddReduceView extends LinearLayout implements View.OnClickListener {

    public Context context;
    public ImageView reduceButton;
    public ImageView addButton;
    public TextView timeText;

    /**
     * Until setRange is called all three are 0, so clicks keep the value at 0. For example, add
     * gives 1, which exceeds max 0 and is clamped back to 0.
     */
    public int minValue;
    public int maxValue;
    public int value;

    public TimeAddReduceView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TimeAddReduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TimeAddReduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Must run before updateText, which writes to timeText. Every constructor calls it right after
     * storing context.
     */
    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.time_add_reduce_layout, this);
        reduceButton = findViewById(R.id.reduce_btn_tv);
        addButton = findViewById(R.id.add_btn_tv);
        timeText = findViewById(R.id.time_tv);
        addButton.setOnClickListener(this);
        reduceButton.setOnClickListener(this);
        updateText();
        initBackground();
    }

    public final void initBackground() {
        int color = context.getResources().getColor(R.color.base_bg_color);

        // The dp values are converted to pixels so the rounded shape scales with screen density.
        int radius = NavigationBarUtils.dpToPx(context, 1f);
        float radius5 = NavigationBarUtils.dpToPx(context, 5f);
        Drawable borderDrawable = DrawableFactory.createRoundDrawable(color, radius, color,
                0,
                0, radius5, radius5, radius5, radius5);
        setBackground(borderDrawable);
    }

    /**
     * [minValue, maxValue]
     * 设置选择的时间范围
     *
     * @param minValue 最小值
     * @param maxValue 最大值
     * @param count    默认值
     */
    public void setRange(int minValue, int maxValue, int count) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        // count is stored as given and is not clamped here; the range only takes effect on the
        // next click.
        this.value = count;
        if (timeText != null) {
            updateText();
        }
    }

    /**
     * 更新显示的时间
     */
    public final void updateText() {
        // Single digits get a leading zero: 7 shows as "07", while 12 shows as "12".
        if (value < 10) {
            timeText.setText("0" + value);
        } else {
            timeText.setText("" + value);
        }
    }

    /**
     * 当前值
     */
    public int getTemValue() {
        return this.value;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_btn_tv) {
            // With max 10 and value 10, add gives 11, which is clamped back to 10, so the text
            // stays "10".
            value++;
            if (value > maxValue) {
                value = maxValue;
            }
            updateText();
        } else if (id == R.id.reduce_btn_tv) {
            value--;
            if (value < minValue) {
                value = minValue;
            }
            updateText();
        }
    }
}
