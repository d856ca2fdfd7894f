/*
 * An auto-advancing, effectively endless ad carousel built on ViewPager. start() stores the ad
 * list and indicator, then installs AdPagerAdapter. For two or more ads the adapter reports
 * Integer.MAX_VALUE pages and maps each page to an ad by position modulo list size. start() then
 * jumps to list size times loopFactor, so the user can swipe in both directions. While
 * timerRunning is true, a Handler-posted runnable advances one page every autoScrollInterval ms;
 * touches stop it and ACTION_UP restarts it. Page selection updates the indicator, and taps on an
 * image go to AdClickListener.
 */
package com.talsara.wodeshaoyang.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumVideoPayActivity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;

import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.span.ViewPagerScroller;
import app.util2.TextTimeUtils;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.List;

public class BalanceScrollView extends ViewPager {

    private Context context;

    // 主要用于更新主线程UI
    private Handler handler = new Handler();
    /**
     * Re-posts itself on each run, so a single post keeps the carousel moving until timerRunning
     * is false or the handler's queue is cleared.
     */
    private Runnable autoScrollTask;

    /**
     * Raw list whose elements are cast to AppAdvEntity in the adapter and the click listener.
     */
    private List adList;
    // 是否是正在循环
    private boolean timerRunning;

    /**
     * Delay in ms between automatic advances; a value of 0 skips scroller and timer setup in
     * start().
     */
    private int autoScrollInterval = 3000;

    private final int loopFactor = 200;

    /**
     * Index into adList, not the pager position, kept in step with the indicator.
     */
    private int currentPosition = 0;

    private CarouselPageIndicatorView indicatorView;

    /**
     * Corner radius given to each item's CardView.
     */
    private float imgRadio;

    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;
    private ViewPagerScroller scroller;

    /**
     * 是否是已装载状态。
     */
    private boolean attached = false;

    /**
     * One shared listener for every page; the ad is read back from the clicked view's tag.
     */
    private AdClickListener clickListener = new AdClickListener();

    private OnItemBtnListener itemBtnListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Reports whether auto-scroll is active, which also gates indicator updates in onPageSelected.
     */
    public boolean isSlide() {
        return timerRunning;
    }

    public BalanceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater = LayoutInflater.from(context);

        autoScrollTask = new Runnable() {
            @Override
            public void run() {
                // A run that fires after stopTimer has cleared the flag does nothing and does not
                // reschedule, which ends the chain.
                if (timerRunning) {
                    int currentItem = getCurrentItem();
                    // Stepping by one page has room because the adapter reports Integer.MAX_VALUE
                    // pages for lists of two or more ads.
                    setCurrentItem(currentItem + 1);
                    handler.postDelayed(autoScrollTask, autoScrollInterval);
                }
            }
        };
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // DOWN, MOVE and CANCEL all stop auto-scroll. Only UP restarts it, and it waits a full
        // interval before the next advance. startTimer runs before super sees the UP, so a
        // selection made by that swipe finds timerRunning true and moves the indicator.
        if (ev.getAction() != MotionEvent.ACTION_UP) {
            stopTimer();
        } else {
            startTimer();
        }
        return super.onTouchEvent(ev);
    }

    public interface OnItemBtnListener {
        void onItemBtnClick(AppAdvEntity appAdvEntity);
    }

    public void setOnItemBtnListener(OnItemBtnListener onItemBtnListener) {
        this.itemBtnListener = onItemBtnListener;
    }

    public void setImgRadio(float imgRadio) {
        this.imgRadio = imgRadio;
    }

    /**
     * adList must be non-null, since its size is read without a check. The order matters: the old
     * timer is stopped before the adapter is swapped, and the indicator is rebuilt from the new
     * list before the start page is set.
     */
    public void start(Context context, List adList, CarouselPageIndicatorView indicatorView) {
        this.context = context;
        this.indicatorView = indicatorView;
        this.adList = adList;
        stopTimer();
        setAdapter(new AdPagerAdapter());

        setOvalLayout();

        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int position) {

                // Selections made while auto-scroll is stopped leave currentPosition and the
                // indicator unchanged.
                if (BalanceScrollView.this.adList.size() > 0 && timerRunning) {
                    // Example: with 5 ads, pager position 1003 maps to ad 3.
                    currentPosition = position % BalanceScrollView.this.adList.size();

                    if (BalanceScrollView.this.indicatorView != null) {
                        BalanceScrollView.this.indicatorView.setSelPosition(currentPosition);
                    }

                }
            }
        });
        // Scroller and timer are installed only when there is more than one ad; the scroller uses
        // the ease-out quintic curve defined below.
        if (autoScrollInterval != 0) {
            if (adList.size() > 1) {
                scroller = new ViewPagerScroller(context, easeOutQuintInterpolator);
                scroller.installOn(this, 1000);
                startTimer();
            }
        }
        // A single ad stays at page 0 of a one-page adapter.
        if (this.adList.size() > 1) {
            setCurrentItem(getStartPageIndex());

        }
    }

    /**
     * Rebuilds the indicator dots and selects the first; a single ad gets no dots. Does nothing
     * without an indicator.
     */
    public final void setOvalLayout() {
        if (indicatorView != null) {
            indicatorView.removeAllViews();
        } else {
            return;
        }
        if (this.adList.size() > 1) {
            indicatorView.addIndicators(this.adList.size());

            currentPosition = 0;
            indicatorView.setSelPosition(currentPosition);
        }
    }


    public void startTimer() {
        // When the timer is not running, any queued task is cleared before a new delayed run is
        // posted.
        if (!timerRunning) {
            stopTimer();
        }
        timerRunning = true;
        handler.postDelayed(autoScrollTask, autoScrollInterval);
    }

    public void stopTimer() {
        timerRunning = false;
        // A null token removes every callback and message on this handler, which only ever carries
        // autoScrollTask.
        handler.removeCallbacksAndMessages(null);
    }

    public class AdPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Zero ads give zero pages. One ad gives one page, so it does not loop. More ads give
            // Integer.MAX_VALUE pages for endless swiping.
            if (adList.size() == 1) {
                return adList.size();

            } else if (adList.size() == 0) {
                return 0;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Stops a running GIF and releases the bitmap before the page view is removed.
            View view = (View) object;
            ImageView imageView = view.findViewById(R.id.ebussiness_img_iv);
            Drawable drawable = imageView.getDrawable();
            if (drawable != null && drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                gifDrawable.stop();
            }
            imageView.setImageBitmap(null);
            ((ViewPager) container).removeView(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Only reached when getCount is positive, so the modulo never divides by zero.
            int realItemNum = position % adList.size();
            AppAdvEntity ad = (AppAdvEntity) adList.get(realItemNum);
            View imgView = inflater.inflate(R.layout.ebussiness_ad_item, null);

            CardView cardview = imgView.findViewById(R.id.ebussiness_img_cardview);
            cardview.setRadius(imgRadio);
            final ImageView pauseImg = imgView.findViewById(R.id.ebussiness_play_iv);
            //播放按钮
            if ((ad.getMapping() != null && "79".equals(ad.getMapping().getType())) || (ad.videoflag && !TextTimeUtils.isEmptyOrNull(ad.videoUrl))) {
                pauseImg.setVisibility(View.VISIBLE);//显示播放按钮
            } else {
                pauseImg.setVisibility(View.GONE);
            }

            final ImageView imageView = imgView.findViewById(R.id.ebussiness_img_iv);

            imageView.setOnClickListener(clickListener);
            // The ad travels with the view so AdClickListener can recover it.
            imageView.setTag(R.id.selected_view, ad);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int width = 0;
            int height = 0;
            // The requested load size is the pager's own layout width and height, or 0 when it has
            // no layout params.
            if (getLayoutParams() != null) {
                width = BalanceScrollView.this.getLayoutParams().width;

                height = BalanceScrollView.this.getLayoutParams().height;
                imageView.getLayoutParams().height = BalanceScrollView.this.getLayoutParams().height;
            }

            // When the view is not attached, the item is added without starting an image load.
            if (attached) {
                imageLoader.loadImageWithCallback(context, imageView, null
                        , ad.imageUrl, imageLoader.getPlaceholder()
                        , imageLoader.getPlaceholder(), width, height, null);
            }
            container.addView(imgView, 0);
            return imgView;
        }

    }

    /**
     * 广告点击监听
     */
    public class AdClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The external listener, when set, handles every tap alone. Otherwise a video ad opens
            // the player. An ad with a url and a mapping of type "1000" with an id goes to the
            // internal mapping, and any other ad with a url opens a web page. An ad with no url
            // falls back to the mapping.
            AppAdvEntity ad = (AppAdvEntity) v.getTag(R.id.selected_view);
            if (itemBtnListener != null) {
                itemBtnListener.onItemBtnClick(ad);
                return;
            }
            if (ad.videoflag && !TextTimeUtils.isEmptyOrNull(ad.videoUrl)) {//是否播放视频
                ForumVideoPayActivity.launcher(context, ad.videoUrl, null, 0L);
            } else {
                if (ad.url != null && ad.url.length() != 0) {
                    if (ad.getMapping() != null && !TextTimeUtils.isEmptyOrNull(ad.getMapping().getId()) && "1000".equals(ad.getMapping().getType())) {//是否优先内部跳转
                        LinkRouter.launchAdvMapping(context, ad.getTitle(), ad.mapping);
                    } else {
                        LinkRouter.openWebPage(context, ad.url, ad.title);
                    }
                } else {
                    LinkRouter.launchAdvMapping(context, ad.getTitle(), ad.mapping);
                }
            }

        }
    }

    /**
     * Example: 5 ads give start page 1000, and 1000 % 5 = 0 is the first ad, with 1000 pages of
     * room to swipe backward.
     */
    private int getStartPageIndex() {
        int startPageIndex = adList.size() * loopFactor;
        return startPageIndex;
    }

    /**
     * Same setup as the other start(), but it also forwards selections to the caller's listener.
     * The forwarded value is the raw pager position, not the modulo index.
     */
    public void start(Context context, List adList, CarouselPageIndicatorView indicatorView, ViewPager.OnPageChangeListener listener) {
        this.context = context;
        this.indicatorView = indicatorView;
        this.adList = adList;
        this.pageChangeListener = listener;
        stopTimer();
        setAdapter(new AdPagerAdapter());

        setOvalLayout();

        // A single ad never pages, so its selection is reported once here.
        if (adList != null && adList.size() == 1) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(0);
            }
        }

        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int position) {

                if (BalanceScrollView.this.adList.size() > 0 && timerRunning) {

                    if (pageChangeListener != null) {
                        pageChangeListener.onPageSelected(position);
                    }
                    currentPosition = position % BalanceScrollView.this.adList.size();

                    if (BalanceScrollView.this.indicatorView != null) {
                        BalanceScrollView.this.indicatorView.setSelPosition(currentPosition);
                    }

                }
            }
        });
        if (autoScrollInterval != 0) {
            if (adList.size() > 1) {
                scroller = new ViewPagerScroller(context, easeOutQuintInterpolator);
                scroller.installOn(this, 1000);
                startTimer();
            }
        }
        if (this.adList.size() > 1) {
            setCurrentItem(getStartPageIndex());

        }

    }

    /**
     * Ease-out quintic curve f(t) = (t−1)^5 + 1. At t=0 it gives 0, at t=0.5 it gives 0.96875, and
     * at t=1 it gives 1, so most of the motion happens early and the page settles slowly.
     */
    public static final Interpolator easeOutQuintInterpolator = new Interpolator() {
        public float getInterpolation(float paramAnonymousFloat) {
            float f = paramAnonymousFloat - 1.0F;
            return f * f * f * f * f + 1.0F;
        }
    };

}
