/*
 * A horizontal rating row built in code: a name label, five drawn star views, and a level label
 * that stays hidden unless setEbussiness(true) is called. The score is an integer from 0 to 10.
 * setScore clamps it, lights each star fully, by half or not at all, and picks the level text.
 * Tapping star i sets the score to (i + 1) * 2 and then calls the listener unless clicks are
 * turned off. setScore and setCheckInScore never call it.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 评分条：名称 + 5 颗星 + 评价文字。分数 0~10，每颗星 2 分，点第 i 颗星得 (i+1)*2 分。
 * 电商样式（setEbussiness(true)）在星后显示评价文字。
 */
public class TakeAwayScoreView extends LinearLayout {

    private static final int STAR_COUNT = 5;
    /**
     * One label per two points: setScore maps scores 1 and 2 to index 0, up to 9 and 10 to index
     * 4.
     */
    private static final String[] LEVELS = {"非常差", "差", "一般", "满意", "非常满意"};

    public interface ScoreChangeListener {
        void onScoreChangeListener(int score);
    }

    private TextView nameTv;
    private TextView levelTv;
    /**
     * Filled in init from left to right, so stars[i] is the i-th star after the name.
     */
    private final StarView[] stars = new StarView[STAR_COUNT];
    private int score;
    private boolean noClick;
    private boolean ebussiness;
    private ScoreChangeListener scoreChange;

    public TakeAwayScoreView(Context context) {
        this(context, null);
    }

    public TakeAwayScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int starSize = dp(22);
        int gap = dp(6);
        nameTv = new TextView(context);
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameTv.setTextColor(Color.parseColor("#333333"));
        LayoutParams nameLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameLp.rightMargin = dp(12);
        addView(nameTv, nameLp);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Copied into a final local so that each click listener keeps its own star's index.
            final int index = i;
            StarView star = new StarView(context);
            LayoutParams lp = new LayoutParams(starSize, starSize);
            lp.rightMargin = gap;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so setNoClick takes effect for stars that already
                    // exist.
                    if (noClick) {
                        return;
                    }
                    // Example: the third star (index 2) gives 6 points, lights the first three
                    // stars and picks LEVELS[2].
                    setScore((index + 1) * 2);
                    if (scoreChange != null) {
                        // The listener reads the field after setScore, so it receives the clamped
                        // value.
                        scoreChange.onScoreChangeListener(score);
                    }
                }
            });
            stars[i] = star;
            addView(star, lp);
        }
        levelTv = new TextView(context);
        levelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        levelTv.setTextColor(Color.parseColor("#999999"));
        // Hidden by default; setEbussiness(true) shows it.
        levelTv.setVisibility(GONE);
        LayoutParams levelLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        levelLp.leftMargin = dp(6);
        addView(levelTv, levelLp);
        // Starts with every star unlit and the level text empty.
        setScore(0);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setNameTv(String name) {
        nameTv.setText(name);
    }

    public void setNameColor(int color) {
        nameTv.setTextColor(color);
    }

    public void setEbussiness(boolean ebussiness) {
        this.ebussiness = ebussiness;
        levelTv.setVisibility(ebussiness ? VISIBLE : GONE);
        // Re-applies the current score so the level text is up to date when the label appears.
        setScore(score);
    }

    public void setNoClick(boolean noClick) {
        this.noClick = noClick;
    }

    public void setScoreChange(ScoreChangeListener scoreChange) {
        this.scoreChange = scoreChange;
    }

    /**
     * 初始分数（不回调监听）
     */
    public void setCheckInScore(int score) {
        setScore(score);
    }

    public void setScore(int score) {
        // Clamped to 0..10, so -3 becomes 0 and 12 becomes 10.
        this.score = Math.max(0, Math.min(score, STAR_COUNT * 2));
        // Example: score 7 gives parts 7, 5, 3, 1 and -1 for the five stars, so three full stars,
        // one half star and one unlit star.
        for (int i = 0; i < STAR_COUNT; i++) {
            // 每颗星 2 分：满 2 分整颗亮，1 分亮半颗
            int part = this.score - i * 2;
            stars[i].setFill(part >= 2 ? 1f : (part == 1 ? 0.5f : 0f));
        }
        if (this.score > 0) {
            // (score + 1) / 2 - 1 rounds odd scores up: 7 gives (8 / 2) - 1 = 3, so LEVELS[3].
            levelTv.setText(LEVELS[(this.score + 1) / 2 - 1]);
        } else {
            levelTv.setText("");
        }
    }

    public int getScore() {
        return score;
    }

    /**
     * 五角星，fill 为点亮的比例（0、0.5、1）
     */
    private static class StarView extends View {

        private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private float fill;

        StarView(Context context) {
            super(context);
            onPaint.setColor(Color.parseColor("#FFB400"));
            offPaint.setColor(Color.parseColor("#DDDDDD"));
        }

        void setFill(float fill) {
            this.fill = fill;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            float cx = w / 2f;
            float cy = h / 2f;
            float outer = Math.min(w, h) / 2f;
            // An inner radius of 0.4 times the outer radius sets how deep the star's notches cut
            // in.
            float inner = outer * 0.4f;
            path.reset();
            // Ten points alternate between outer and inner radius every 36 degrees, starting at
            // -90 degrees so the first point faces straight up.
            for (int i = 0; i < 10; i++) {
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float r = i % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            // The whole star is drawn in the unlit colour first, then redrawn in the lit colour
            // clipped to the left fill fraction of the width, so 0.5 lights the left half.
            canvas.drawPath(path, offPaint);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(0, 0, w * fill, h);
                canvas.drawPath(path, onPaint);
                canvas.restore();
            }
        }
    }
}
