/*
 * Pops a 40 dp praise icon at given margins inside a parent and plays one animation set on it,
 * then removes it from the parent. The parent constructor calls show immediately. show builds
 * RelativeLayout margins, so the parent must accept RelativeLayout.LayoutParams. The set starts
 * with a 150 ms scale pulse and an instant tilt. After a 450 ms delay the icon grows, fades and
 * rises 400 px over one second.
 */
package com.talsara.wodeshaoyang.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.talsara.wodeshaoyang.R;

import java.util.Random;

import app.util2.NavigationBarUtils;

public class ZanView extends AppCompatImageView {

    //点赞图标缩放属性
    private static final String SCALEX = "scaleX";
    private static final String SCALEY = "scaleY";
    //点赞+1图标渐变和移动属性
    private static final String ALPHA = "alpha";
    private static final String TRANSLATIONY = "translationY";
    //点赞图标摇摆角度
    public float offsets[] = {-25f, 0f, 25f};
    //图标闪烁时间
    private static final long BIG_AND_SMALL = 150;
    //点赞图标缩放级别
    private static final float BIG_1_2 = 1.2f;
    private static final float SMALL_0_8 = 0.8f;
    private static final float NORMAL_1_0 = 1.0f;
    //点赞+1图标消失时间及出现时间
    private static final long PLUS_ONE_TIME = 1000;
    private static final long DISSMISS_TIME = 450;
    private static final long PLUS_INIT_TIME = 0;
    //点赞+1图标Y轴移动距离及透明度等级
    private static final float TRANSLATION_Y_400 = -400f;
    private static final float ALPHA_1_0 = 1.0f;
    private static final float ALPHA_0_1 = 0.0f;
    private static final float BIG_1_8 = 1.8f;
    private static final float SMALL_0_5 = 0.8f;
    public AnimatorSet animatorSet;
    public ViewGroup parent;
    public Context context;

    public ZanView(Context context, ViewGroup parent, float left, float top) {
        super(context);
        this.context = context;
        init();
        show(parent, left, top);
    }

    public ZanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ZanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
    }

    public void show(ViewGroup parent, float left, float top) {
        this.parent = parent;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(NavigationBarUtils.dpToPx(context, 40), NavigationBarUtils.dpToPx(context, 40));
        lp.leftMargin = (int) left;
        lp.topMargin = (int) top;
        setImageDrawable(context.getDrawable(R.mipmap.news_episode_praise_pressed));
        setLayoutParams(lp);
        setVisibility(View.VISIBLE);
        parent.addView(this);
        // The view was made visible just above, so the set always starts. It is built once and
        // reused if show is called again.
        if (getVisibility() == View.VISIBLE) {
            if (animatorSet == null) {
                animatorSet = createAnimator();
            }
            animatorSet.start();
        }
    }

    public final AnimatorSet createAnimator() {
        // All parts start together and differ only by delay. Scale goes 1.0→1.2→0.8 over 150 ms,
        // and rotation jumps at once to −25° or 0°. From 450 ms to 1450 ms alpha goes 1→0, scale
        // goes 0.8→1.8 and Y moves 0→−400 px.
        AnimatorSet animatorSet = new AnimatorSet();
        //点赞图标放大缩小
        animatorSet.play(propertyAnimator(this, SCALEX, BIG_AND_SMALL, PLUS_INIT_TIME, NORMAL_1_0, BIG_1_2, SMALL_0_8))
                .with(propertyAnimator(this, SCALEY, BIG_AND_SMALL, PLUS_INIT_TIME, NORMAL_1_0, BIG_1_2, SMALL_0_8))
                //旋转一定角度
                .with(rotationAnimator(this, 0, 0, offsets[new Random().nextInt(2)]))
                //点赞+1图标透明度 alpha
                .with(alphaAnimator(this, ALPHA_1_0, ALPHA_0_1, PLUS_ONE_TIME, DISSMISS_TIME))
                //点赞+1图标扩大
                .with(propertyAnimator(this, SCALEX, PLUS_ONE_TIME, DISSMISS_TIME, SMALL_0_5, BIG_1_8))
                .with(propertyAnimator(this, SCALEY, PLUS_ONE_TIME, DISSMISS_TIME, SMALL_0_5, BIG_1_8))
                //点赞+1图标垂直移动
                .with(translationYAnimator(this, 0f, TRANSLATION_Y_400, PLUS_ONE_TIME, DISSMISS_TIME));

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removal is posted to a Handler on the current thread's looper, so it runs after
                // this end callback returns.
                if (getVisibility() == View.VISIBLE) {
                    Handler handler = new Handler();
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            setVisibility(View.GONE);
                            parent.removeView(ZanView.this);
                        }
                    });
                }
            }

        });
        return animatorSet;
    }

    /**
     * Keyframes are spread evenly over the duration with linear timing, so three values give two
     * equal halves.
     */
    public static ObjectAnimator propertyAnimator(View animatable, String property, long duration, long delay, float... ascending) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(animatable, property, ascending);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    public static ObjectAnimator translationYAnimator(View animatable, float ascending, float descending, long duration, long delay) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(animatable, TRANSLATIONY, ascending, descending);
        translationY.setInterpolator(new LinearInterpolator());
        translationY.setStartDelay(delay);
        translationY.setDuration(duration);
        return translationY;
    }

    public static ObjectAnimator alphaAnimator(View animatable, float ascending, float descending, long duration, long delay) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(animatable, ALPHA, ascending, descending);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(delay);
        alpha.setDuration(duration);
        return alpha;
    }

    /**
     * The interpolator returns its input unchanged, which gives linear timing. With zero duration
     * the view snaps to the final value.
     */
    public static ObjectAnimator rotationAnimator(View animatable, long duration, long delay, float... value) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(animatable, "rotation", value);
        objectAnimator.setDuration(duration);
        objectAnimator.setStartDelay(delay);
        objectAnimator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float v) {
                return v;
            }
        });
        return objectAnimator;
    }

}
