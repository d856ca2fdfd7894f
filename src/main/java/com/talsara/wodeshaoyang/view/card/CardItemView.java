/*
 * Renders one card of a swipeable stack, sized from the screen width, and shows a loading,
 * countdown, no-data or content display that bindSecret picks from the bound bean's typeId and
 * time. Two Rebound springs move the card: setTargetPosition seeds them with the card's current
 * left/top, and each spring update offsets the card and notifies the CardSlidePanel given by
 * setParentView. Tapping look-more switches to loading and posts an event on the default EventBus,
 * while the report button opens ReportActivity for the bound bean. onDetachedFromWindow cancels
 * the countdown and drops the view references.
 */
package com.talsara.wodeshaoyang.view.card;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ReportActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.pelranex.GardenLookSecretDetilasBean;
import com.talsara.wodeshaoyang.view.CircleImageView;

import app.util.ActivityLauncher;
import app.util.BitmapUtils2;
import app.util.NextWaveCountdown;

import app.event.CountWrapper;

import app.image2.ImageLoader;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;

public class CardItemView extends FrameLayout {

    public TextView lookMoreTv;
    public TextView countTimeTv;     //倒计时
    public TextView contentHintTv; //内容倒计时提示

    public LinearLayout loadingView;
    public ImageView loadingProgress;
    public TextView loadingMsg;
    public TextView noDataTv;

    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Used by touch handling and both spring listeners, so setParentView must be called before the
     * card is touched or animated.
     */
    public CardSlidePanel parentView;
    public Context context;
    public CardView cardContent;
    public CircleImageView headIcon;
    public TextView nicknameTv, secretTv, reportTv;
    public RelativeLayout contentLayout, countTimeLayout;
    public Spring springX;
    public Spring springY;
    /**
     * Kept so the report button can read its typeId; bindSecret, showContent and showCountDown
     * each overwrite it.
     */
    public GardenLookSecretDetilasBean secretBean; //这张卡片的秘密
    /**
     * At most one timer per card: showCountDown cancels the previous one before replacing it.
     */
    public NextWaveCountdown countDown; //倒计时CountDownTimer

    public CardItemView(Context context) {
        this(context, null);
    }

    public CardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before initViews looks up children, and initSprings comes after
     * so the springs exist before any positioning call.
     */
    public CardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.garden_card_item, this);
        initViews();
        initSprings();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Coordinates are the event's local x/y, compared against cardContent's bounds by
                // isInCard.
                if (isInCard((int) event.getX(), (int) event.getY())) {
                    // A press on the card itself asks the panel's parent to stop intercepting, so
                    // the rest of the gesture reaches the card instead of being taken by an outer
                    // scrolling container.
                    parentView.getParent().requestDisallowInterceptTouchEvent(true);

                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    //初始化Views
    public final void initViews() {
        cardContent = (CardView) findViewById(R.id.card_content_layout);

        BaseApplication application = BaseApplication.getInstance();
        //按比例重新设置卡片的宽高 810*980
        int cardWidth = (int) (application.screenWidth * 0.75);
        cardContent.getLayoutParams().width = cardWidth;
        cardContent.getLayoutParams().height = 980 * cardWidth / 810;

        countTimeTv = (TextView) findViewById(R.id.count_time_tv);
        lookMoreTv = (TextView) findViewById(R.id.look_more_tv);
        contentHintTv = (TextView) findViewById(R.id.content_hint_tv);

        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        countTimeLayout = (RelativeLayout) findViewById(R.id.count_time_layout);

        headIcon = (CircleImageView) findViewById(R.id.head_icon_iv);
        nicknameTv = (TextView) findViewById(R.id.nickname_tv);
        secretTv = (TextView) findViewById(R.id.secret_tv);
        reportTv = (TextView) findViewById(R.id.report_tv);
        loadingView = (LinearLayout) findViewById(R.id.loading_view);
        loadingProgress = (ImageView) findViewById(R.id.loading_progress);
        loadingMsg = (TextView) findViewById(R.id.loading_msg);
        noDataTv = (TextView) findViewById(R.id.no_data_tv);

        lookMoreTv.setOnClickListener(lookMoreClickListener);
        // The loading image shares this listener; showLoading(true) disables it, so taps are
        // ignored while loading and work again as a retry once showLoading(false) re-enables it.
        loadingProgress.setOnClickListener(lookMoreClickListener);

        reportTv.setOnClickListener(reportClickListener);
    }

    public OnClickListener reportClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (secretBean != null) {
                //跳转至举报页面
                Bundle bundle = new Bundle();
                // The typeId is sent as a string under KEY_REPORT_ID; nothing happens if no bean
                // has been bound yet.
                bundle.putString("KEY_REPORT_ID", secretBean.typeId + "");
                ActivityLauncher.startActivityWithBundle(context, ReportActivity.class, bundle);
            }
        }
    };

    //查看更多
    public OnClickListener lookMoreClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoading(true);
            // The CountWrapper's fixed code lets subscribers on the default bus recognise this
            // request.
            EventBus.getDefault().post(new CountWrapper(65553));
        }
    };

    //显示加载中
    public final void showLoading(boolean b) {
        //动态修改加载的背景
        String loadUrl = null;
        // Any exception along this chain of getters is swallowed, leaving loadUrl null so the
        // built-in animation is used.
        try {
            loadUrl = BaseApplication.getInstance().getHomeResult().getAbout().getLoadingImgUrl();
        } catch (Exception e) {

        }

        if (b) {
            contentLayout.setVisibility(View.GONE);
            countTimeLayout.setVisibility(View.GONE);
            noDataTv.setVisibility(View.GONE);
            // Only showLoading(true) shows the loading view; the false branch leaves visibility
            // alone, and the other show methods hide it themselves.
            loadingView.setVisibility(View.VISIBLE);
            loadingProgress.setEnabled(false);
            loadingProgress.setImageResource(R.drawable.loading_anim);
            loadingMsg.setText(getResources().getString(R.string.progress_public_loading));
            if (TextTimeUtils.isEmptyOrNull(loadUrl)) {
                loadingProgress.setImageResource(R.drawable.loading_anim);
                ((AnimationDrawable) loadingProgress.getDrawable()).start();
            } else {
                ImageLoader.getInstance().loadImageSafe(getContext(), loadingProgress, loadUrl);
            }
        } else {
            loadingProgress.setEnabled(true);
            // The animation is only stopped when the built-in drawable was used; an image loaded
            // from loadUrl is left as is.
            if (TextTimeUtils.isEmptyOrNull(loadUrl) && loadingProgress.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) loadingProgress.getDrawable();
                animationDrawable.stop();
            }

        }
    }

    public TextView getLookMoreTv() {
        return lookMoreTv;
    }

    //设置卡片目标位置
    public void setTargetPosition(int targetX, int targetY) {
        // Syncing both springs to the card's real layout position first makes the animation start
        // where the card is now, not where the last animation ended.
        springTo(getLeft(), getTop());
        springX.setEndValue(targetX);
        springY.setEndValue(targetY);
    }

    //设置当前位置
    public final void springTo(int x, int y) {
        springX.setCurrentValue(x);
        springY.setCurrentValue(y);
    }

    //设置卡片位置
    public void setScreenX(int screenX) {
        // Offsets by the difference so that getLeft() becomes screenX; with left 100 and screenX
        // 130 the view shifts 30 pixels right.
        offsetLeftAndRight(screenX - getLeft());
    }

    //设置卡片位置
    public void setScreenY(int screenY) {
        offsetTopAndBottom(screenY - getTop());
    }

    //判断是否点击到卡片
    public boolean isInCard(int x, int y) {
        // Padding is excluded, so only the inner card area counts.
        int left = cardContent.getLeft() + cardContent.getPaddingLeft();
        int top = cardContent.getTop() + cardContent.getPaddingTop();
        int right = cardContent.getRight() - cardContent.getPaddingRight();
        int bottom = cardContent.getBottom() - cardContent.getPaddingBottom();
        // Strict comparisons exclude the edges: with left 20 and padding 10, x must be greater
        // than 30.
        return x > left && x < right && y > top && y < bottom;
    }

    //====================================功能性函数===============================================

    public final void initSprings() {
        // Both axes share one config and one SpringSystem, so X and Y settle at the same pace.
        SpringConfig config = SpringConfig.fromOrigamiTensionAndFriction(15.0, 20.0);
        SpringSystem mSpringSystem = SpringSystem.create();
        springX = mSpringSystem.createSpring().setSpringConfig(config);
        springY = mSpringSystem.createSpring().setSpringConfig(config);
        springX.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // The spring value is truncated to int before moving the card.
                int currentValue = (int) spring.getCurrentValue();
                setScreenX(currentValue);
                // Fires once per axis update, so the panel may be notified twice per animation
                // step.
                parentView.onCardPositionChanged(CardItemView.this);
            }
        });
        springY.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                int currentValue = (int) spring.getCurrentValue();
                setScreenY(currentValue);
                parentView.onCardPositionChanged(CardItemView.this);
            }
        });
    }

    public void stopSprings() {
        // Halts both axes where they are, so no further updates move the card.
        springX.setAtRest();
        springY.setAtRest();
    }

    public void setParentView(CardSlidePanel slidePanel) {
        this.parentView = slidePanel;
    }

    //绑定秘密数据
    public void bindSecret(final GardenLookSecretDetilasBean secretBean) {
        this.secretBean = secretBean;
        // For example typeId 0 with time 30 shows a 30-second countdown, typeId -1 with time 0
        // shows no data, and any other combination, such as typeId 5, shows content.
        if (secretBean.typeId == 0 && secretBean.time == 0) {
            //加载中
            showLoading(true);
        } else if (secretBean.typeId == 0 && secretBean.time > 0) {
            //显示倒计时
            showLoading(false);
            showCountDown(secretBean);
        } else if (secretBean.typeId == -1 && secretBean.time == 0) {
            //显示暂无数据
            showLoading(false);
            showNoData();
        } else {
            //显示内容
            showLoading(false);
            showContent(secretBean);
        }
    }

    //显示暂无数据
    public final void showNoData() {
        // Hides every other display so only the no-data text remains.
        noDataTv.setVisibility(View.VISIBLE);
        lookMoreTv.setVisibility(View.GONE);
        countTimeTv.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        countTimeLayout.setVisibility(View.GONE);
    }

    public final void showContent(GardenLookSecretDetilasBean secretBean) {
        this.secretBean = secretBean;
        lookMoreTv.setVisibility(View.VISIBLE);
        countTimeTv.setVisibility(View.GONE);
        noDataTv.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        countTimeLayout.setVisibility(View.GONE);

        // Each field is set only when non-empty, so an empty or null field keeps whatever the view
        // showed before.
        if (!TextTimeUtils.isEmptyOrNull(secretBean.headimage)) {
            imageLoader.loadImageAdaptive(headIcon, secretBean.headimage);
        }
        if (!TextTimeUtils.isEmptyOrNull(secretBean.nickname)) {
            nicknameTv.setText(secretBean.nickname);
        }
        if (!TextTimeUtils.isEmptyOrNull(secretBean.msg)) {
            secretTv.setText(secretBean.msg);
        }
    }

    //显示倒计时
    public final void showCountDown(GardenLookSecretDetilasBean secretBean) {
        this.secretBean = secretBean;
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        noDataTv.setVisibility(View.GONE);

        countTimeLayout.setVisibility(View.VISIBLE);
        lookMoreTv.setVisibility(View.GONE);
        countTimeTv.setVisibility(View.VISIBLE);
        contentHintTv.setText(getResources().getString(R.string.garden_card_count_time_tips));
        // The secret's id tags the countdown text and is passed to the timer, which reports it
        // back in onFinish.
        int id = secretBean.id;
        countTimeTv.setTag(id);

        if (countDown != null) {
            countDown.cancel();
        }
        // time is in seconds and the timer takes milliseconds, so time 30 becomes 30000.
        final NextWaveCountdown timer = new NextWaveCountdown(secretBean.time * 1000, 10, id);
        countDown = timer;
        countDown.start();
        countDown.setTextView(countTimeTv);
        countDown.setListener(new NextWaveCountdown.OnFinishListener() {
            @Override
            public void onFinish(int id) {
                // Acts only if the timer that fired is still the current one. The null check skips
                // views cleared in onDetachedFromWindow.
                if (timer == countDown && timer.isFinished()) {
                    //时间到了
                    if (lookMoreTv != null) {
                        // On expiry the countdown text is replaced by the look-more button and the
                        // end-of-countdown hint.
                        lookMoreTv.setVisibility(View.VISIBLE);
                        countTimeTv.setVisibility(View.GONE);
                        contentHintTv.setText(getResources().getString(R.string.garden_card_count_end_tips));
                    }
                }
            }
        });
    }

    //显示刷新中的动画
    public void showReset() {
        // Re-enables the loading image and, when no loading URL is set, stops the built-in
        // animation before the reset message and static image replace it; this call does not
        // itself make the loading view visible.
        showLoading(false);
        loadingMsg.setText(getResources().getString(R.string.progress_reset_loading));
        loadingProgress.setImageResource(R.mipmap.garden_reset_loading);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the avatar's image before the view references are cleared.
        BitmapUtils2.recycleImageView(headIcon);

        cardContent = null;
        contentLayout = null;
        countTimeLayout = null;
        nicknameTv = null;
        secretTv = null;
        loadingView = null;
        loadingProgress = null;
        loadingMsg = null;
        countTimeTv = null;
        lookMoreTv = null;
        contentHintTv = null;

        // Cancelling stops the timer from updating countTimeTv after the card leaves the window.
        if (countDown != null) {
            countDown.cancel();
        }
        countDown = null;
    }
}
