/*
 * Vertical ticker that shows limit rows at a time and periodically slides them up to reveal the
 * next limit rows from an adapter, wrapping around the data. Two inner layouts swap roles:
 * currentLayout is visible, nextLayout waits one page below, and scrollUp moves both up by
 * itemHeight, then swaps the references, puts the old layout back below and refills it. A
 * main-thread Handler orders the work: fillMessage rebuilds both layouts from index zero, and each
 * scrollMessage runs one slide that reschedules the next unless paused.
 */
package com.talsara.wodeshaoyang.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.talsara.wodeshaoyang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯布局
 */
public class LimitScrollerView extends LinearLayout implements View.OnClickListener {
    public String tag = "LimitScrollerView";
    
    /**
     * Rows per page; each of the two layouts holds this many views.
     */
    public int limit;//显示条目数

    public int durationTime;//动画时间
    /**
     * Delay in ms before the first slide and between the end of one slide and the start of the
     * next.
     */
    public int periodTime;//转换周期(>durationTime)

    /**
     * Height this view reports after onMeasure halves it, used as the distance each slide moves.
     */
    public int itemHeight;//item高度
    /**
     * Next adapter position to create. It advances across both layouts and wraps to 0 at getCount,
     * so consecutive pages continue the sequence.
     */
    public int dataIndex;//数据位置
    public boolean filled, paused;//是否填充完成或是挂起

    public LinearLayout contentLayout1, contentLayout2;//主副布局
    public LinearLayout currentLayout, nextLayout;//主副的引用
    public ScrollAdapter adapter;//数据适配器
    public Handler handler;//消息处理
    public final int fillMessage = 1;//填充信息
    public final int scrollMessage = 2;//滚动消息


    public LimitScrollerView(Context context) {
        this(context, null);
    }

    public LimitScrollerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //消息的处理
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == fillMessage) {//填充布局
                    // A fill always restarts from the first data item and rebuilds both layouts.
                    dataIndex = 0;
                    fillViews(true);
                } else if (msg.what == scrollMessage) {//转换
                    // A scroll message that arrives after pause is dropped without rescheduling,
                    // which ends the cycle until startScroll is called.
                    if (paused) {//判断是否暂停
                        return;
                    }
                    scrollUp();
                }
            }
        };

        initView(context, attrs);
    }

    /**
     * 填充视图
     */
    public final void fillViews(boolean first) {
        // Without data, dataIndex and both layouts are left untouched.
        if (adapter == null || adapter.getCount() <= 0)
            return;
        Context c = getContext();
        // Skips the work once the hosting activity is destroyed, since queued messages and
        // animation callbacks can still arrive after that.
        if (c instanceof FragmentActivity) {
            if (((FragmentActivity) c).isDestroyed()) {
                return;
            }
        } else if (c instanceof Activity) {
            if (((Activity) c).isDestroyed()) {
                return;
            }
        }
        if (first) {
            filled = true;
            currentLayout.removeAllViews();
            // Example with 5 items and limit 2: the first fill puts 0,1 in currentLayout and 2,3
            // in nextLayout. After one slide the hidden layout gets 4,0, and after the next slide
            // it gets 1,2.
            for (int i = 0; i < limit; i++) {
                if (dataIndex >= adapter.getCount()) {
                    dataIndex = 0;
                }
                View view = adapter.createView(dataIndex, i);
                if (i == 0) {
                    // Only the top row of the visible page is reported as shown; scrollUp reports
                    // later pages the same way.
                    adapter.onViewShown(view);
                }
                view.setClickable(true);
                view.setOnClickListener(this);
                currentLayout.addView(view);
                dataIndex++;
            }
        }

        // The hidden layout is always refilled, so after each slide it holds the page that
        // follows.
        nextLayout.removeAllViews();
        for (int i = 0; i < limit; i++) {
            if (dataIndex >= adapter.getCount()) {
                dataIndex = 0;
            }
            View view = adapter.createView(dataIndex, i);
            view.setClickable(true);
            view.setOnClickListener(this);
            nextLayout.addView(view);
            dataIndex++;
        }
    }

    /**
     * 暂停转动
     */
    public void pause() {
        paused = true;
    }

    /**
     * 初始化页面
     */
    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.limit_scroller, this, true);

        contentLayout1 = (LinearLayout) findViewById(R.id.ll_content1);
        contentLayout2 = (LinearLayout) findViewById(R.id.ll_content2);

        currentLayout = contentLayout1;
        nextLayout = contentLayout2;

        if (attrs != null) {

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitScroller);
            // These defaults apply only when attributes are present. A view built in code without
            // attrs keeps limit, durationTime and periodTime at 0 until they are set.
            limit = typedArray.getInt(R.styleable.LimitScroller_limit, 1);
            durationTime = typedArray.getInt(R.styleable.LimitScroller_durationTime, 1000);
            periodTime = typedArray.getInt(R.styleable.LimitScroller_periodTime, 1000);
            typedArray.recycle();
        }
    }

    @Override
    public void onClick(View view) {//点击触发事件
        // The tag is whatever the adapter set on the row; a row without a tag reports null.
        if (onItemClickListener != null) {
            Object tag = view.getTag();
            onItemClickListener.onItemClick(tag);
        }
    }

    /**
     * 重置控件的高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reports half the height the children asked for, e.g. 160 px becomes 80 px, and keeps
        // that as itemHeight.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() / 2);
        itemHeight = getMeasuredHeight();
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Rebuilds both layouts from the integer tags of their current rows, so the adapter recreates
     * each row for the same data index. Rows whose tag is null or not an integer are dropped. The
     * new rows get no click listener and no onViewShown call.
     */
    public void sortViews() {
        Context c = getContext();
        if (c instanceof FragmentActivity) {
            if (((FragmentActivity) c).isDestroyed()) {
                return;
            }
        } else if (c instanceof Activity) {
            if (((Activity) c).isDestroyed()) {
                return;
            }
        }

        if (currentLayout != null) {
            List<Integer> ss = new ArrayList<>();
            for (int i = 0, l = currentLayout.getChildCount(); i < l; i++) {
                try {
                    if (currentLayout.getChildAt(i).getTag() != null) {
                        ss.add(Integer.parseInt(currentLayout.getChildAt(i).getTag().toString()));
                    }
                } catch (Exception e) {

                }
            }
            currentLayout.removeAllViews();
            for (int i = 0; i < ss.size(); i++) {
                View view = adapter.createView(ss.get(i), i);
                currentLayout.addView(view);
            }
        }

        if (nextLayout != null) {
            List<Integer> ss = new ArrayList<>();
            for (int i = 0, l = nextLayout.getChildCount(); i < l; i++) {
                try {
                    if (nextLayout.getChildAt(i).getTag() != null) {
                        ss.add(Integer.parseInt(nextLayout.getChildAt(i).getTag().toString()));
                    }
                } catch (Exception e) {

                }
            }
            nextLayout.removeAllViews();
            for (int i = 0; i < ss.size(); i++) {
                View view = adapter.createView(ss.get(i), i);
                nextLayout.addView(view);
            }
        }
    }

    /**
     * 循环滚动动画
     */
    public final void scrollUp() {
        if (paused) {//暂停后不再转动
            return;
        }
        // Both layouts move up one page together: the current page slides out at the top while the
        // next one slides into view.
        ObjectAnimator currentAnimator = ObjectAnimator.ofFloat(currentLayout, "Y", currentLayout.getY(), currentLayout.getY() - itemHeight);
        ObjectAnimator nextAnimator = ObjectAnimator.ofFloat(nextLayout, "Y", nextLayout.getY(), nextLayout.getY() - itemHeight);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(durationTime);
        animatorSet.playTogether(currentAnimator, nextAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //动画结束后主副布局位置恢复
                currentLayout.setY(itemHeight);
                nextLayout.setY(0);

                // After the repositioning, the layout at y 0 becomes current, and the one moved to
                // itemHeight becomes next and is refilled with the following page.
                LinearLayout t = currentLayout;
                currentLayout = nextLayout;
                nextLayout = t;
                fillViews(false);
                adapter.onViewShown(currentLayout.getChildAt(0));
                // Clears any queued scroll before queuing a new one, so a startScroll during the
                // animation does not leave two cycles running.
                handler.removeMessages(scrollMessage);
                if (!paused) {//是否暂停
                    handler.sendEmptyMessageDelayed(scrollMessage, periodTime);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    /**
     * 开始转动
     */
    public void startScroll() {
        // Without data the cycle is not started and paused keeps its previous value.
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        if (!filled) {//没有填充时
            // Queued ahead of the delayed scroll, so the layouts are filled before the first slide
            // runs.
            handler.sendEmptyMessage(fillMessage);
        }
        paused = false;
        handler.removeMessages(scrollMessage);
        handler.sendEmptyMessageDelayed(scrollMessage, periodTime);
    }

    /**
     * 设置数据适配器
     */
    public void setDataAdapter(ScrollAdapter adapter) {
        this.adapter = adapter;
        // Each new adapter triggers a full refill from index 0 on the handler; scrolling is not
        // started here.
        handler.sendEmptyMessage(fillMessage);
    }

    /**
     * 设置数据
     */
    public void setLimit(int limit) {
        this.limit = limit;
        // Changing the page size also forces a full refill from index 0.
        handler.sendEmptyMessage(fillMessage);
    }

    /**
     * 创建view的适配器
     */
    public interface ScrollAdapter {
        /**
         * 创建view
         */
        View createView(int dataIndex, int limitIndex);

        /**
         * 数目
         */
        int getCount();

        /**
         * 展示
         */
        void onViewShown(View view);
    }


    public OnItemClickListener onItemClickListener;

    /**
     * 回调接口
     */
    public interface OnItemClickListener {
        public void onItemClick(Object tag);
    }

    /**
     * 设置点击回调
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // ---- the names the callers use for the operations above ----

    public interface ItemClickListener extends OnItemClickListener {
    }

    /**
     * Adds nothing to ScrollAdapter. The start and flipping methods below map onto startScroll and
     * pause.
     */
    public interface ScrollerAdapter extends ScrollAdapter {
    }

    public void start() {
        startScroll();
    }

    public void startFlipping() {
        startScroll();
    }

    public void stopScroll() {
        pause();
    }

    public void stopFlipping() {
        pause();
    }
}
