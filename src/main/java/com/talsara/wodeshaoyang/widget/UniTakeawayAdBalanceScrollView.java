/*
 * An endlessly looping, auto-advancing image carousel built on ViewPager. Nothing is shown until
 * start() is called; it stores the poster list, dot indicator and outside page listener, installs
 * AdPagerAdapter and jumps to a page far from zero so the user can swipe both ways. With more than
 * one item the adapter reports Integer.MAX_VALUE pages and maps each position back with position %
 * size. A Handler re-posts autoScrollTask every interval ms while autoPlaying is true, and touches
 * switch that flag through stopTimer and startTimer.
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
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopPosterBean;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;

import app.image2.ImageLoader;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.span.ViewPagerScroller;

import java.util.List;

public class UniTakeawayAdBalanceScrollView extends ViewPager {

    public Context context;
    /**
     * Delay in milliseconds between automatic page advances. A value of 0 stops start() from
     * enabling auto-scroll.
     */
    public int interval = 3000;
    public List items;
    public boolean autoPlaying;
    public int currentIndex = 0;
    public CarouselPageIndicatorView indicator;
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    public boolean attached = false;
    public Handler handler = new Handler();
    public ViewPager.OnPageChangeListener pageListener;
    public ViewPagerScroller pageScroller;
    public LayoutInflater inflater;
    /**
     * Multiplier for the starting page. With 5 items the carousel opens at page 1000, leaving 1000
     * pages of room to swipe left.
     */
    public final int loopOffset = 200;
    public float imgRadius;
    public View.OnClickListener clickListener = new PosterClickListener();
    /**
     * Quintic ease-out: t = input - 1 and the result is t^5 + 1. Input 0 gives 0, 0.5 gives
     * 0.96875 and 1 gives 1, so pages move fast and then settle.
     */
    public static final Interpolator sInterpolator = new Interpolator() {
        public float getInterpolation(float input) {
            float t = input - 1.0F;
            return t * t * t * t * t + 1.0F;
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Images are loaded only while this flag is true; see instantiateItem.
        this.attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Any other action stops auto-scroll, so only lifting the finger restarts it.
        if (action != MotionEvent.ACTION_UP) {
            stopTimer();
        } else {
            startTimer();
        }

        return super.onTouchEvent(ev);
    }

    public UniTakeawayAdBalanceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflater = LayoutInflater.from(context);
    }

    public void setImgRadio(float imgRadius) {
        this.imgRadius = imgRadius;
    }

    public void setListen(View.OnClickListener listen) {
        this.clickListener = listen;
    }

    /**
     * items must be non-null, because its size is read unconditionally further down.
     */
    public void start(Context context, List items, CarouselPageIndicatorView advDotIv, ViewPager.OnPageChangeListener listener) {
        this.context = context;
        this.indicator = advDotIv;
        this.items = items;
        this.pageListener = listener;
        // Clears any pending autoScrollTask before the new adapter is set, so a tick left from an
        // earlier call cannot advance the fresh list.
        this.stopTimer();
        this.setAdapter(new AdPagerAdapter());
        this.setOvalLayout();
        // 只有一条广告时直接回调第一页被选中
        if (this.items != null && this.items.size() == 1 && this.pageListener != null) {
            this.pageListener.onPageSelected(0);
        }
        this.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                // Here pageListener receives the raw adapter position, while the indicator gets
                // the wrapped index. With 5 items, position 1003 becomes currentIndex 3.
                if (UniTakeawayAdBalanceScrollView.this.items.size() > 0 && autoPlaying) {
                    if (pageListener != null) {
                        pageListener.onPageSelected(position);
                    }

                    currentIndex = position % UniTakeawayAdBalanceScrollView.this.items.size();
                    if (indicator != null) {
                        indicator.setSelPosition(currentIndex);
                    }
                }

            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Auto-scroll needs a non-zero interval and at least two items. Only in that case is the
        // ease-out scroller installed and the timer started.
        if (interval != 0 && this.items.size() > 1) {
            this.pageScroller = new ViewPagerScroller(
                    context,
                    sInterpolator);
            this.pageScroller.installOn(this, 1000);
            this.startTimer();
        }

        if (this.items.size() > 1) {
            // Starts in the middle of the virtual range, at items.size() * loopOffset, which is a
            // multiple of the size and so shows item 0 first.
            setCurrentItem(getStartPageIndex());
        }
    }

    public void startTimer() {
        // When not already playing, pending posts are cleared first. The next tick then comes one
        // full interval later.
        if (!autoPlaying) {
            stopTimer();
        }

        autoPlaying = true;
        handler.postDelayed(autoScrollTask, interval);
    }

    public void stopTimer() {
        autoPlaying = false;
        // Passing null removes every callback and message on this handler, including
        // autoScrollTask.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Default click handler for poster images. It reads the bean that instantiateItem stored under
     * R.id.selected_view; setListen replaces it.
     */
    public class PosterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            UniTakeawayShopPosterBean bean = (UniTakeawayShopPosterBean) v.getTag(R.id.selected_view);
        }
    }

    public class AdPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One item gives 1 page and no items give 0. Any larger list gives Integer.MAX_VALUE
            // so the pager can keep wrapping.
            return items.size() == 1 ? items.size() : (items.size() == 0 ? 0 : Integer.MAX_VALUE);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps a virtual position back to a real item; for example 1003 % 5 = 3.
            final UniTakeawayShopPosterBean info = (UniTakeawayShopPosterBean) items.get(position % items.size());
            // 创建View
            View view = inflater.inflate(R.layout.uni_ebussiness_ad_item, null);
            CardView consignView = view.findViewById(R.id.ebussiness_img_cardview);
            consignView.setRadius(imgRadius);
            ImageView iconIV = view.findViewById(R.id.ebussiness_play_iv);
            iconIV.setVisibility(View.GONE);
            ImageView imgIV = view.findViewById(R.id.ebussiness_img_iv);
            imgIV.setOnClickListener(clickListener);
            imgIV.setTag(R.id.selected_view, info);
            imgIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int width = 0;
            int height = 0;
            // Without layout params the loader gets a width and height of 0. With them, the image
            // view also takes the pager's height.
            if (UniTakeawayAdBalanceScrollView.this.getLayoutParams() != null) {
                width = UniTakeawayAdBalanceScrollView.this.getLayoutParams().width;
                height = UniTakeawayAdBalanceScrollView.this.getLayoutParams().height;
                imgIV.getLayoutParams().height = UniTakeawayAdBalanceScrollView.this.getLayoutParams().height;
            }

            // While the view is detached the ImageView is left without a picture.
            if (attached) {
                imageLoader.loadImageWithCallback(context, imgIV, null, info.getPic(),
                        imageLoader.getPlaceholder(), imageLoader.getPlaceholder(), width, height, null);
            }

            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Stops a GIF's animation and drops its image before the page view is removed from the
            // pager.
            View view = (View) object;
            ImageView imgIV = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
            Drawable drawable = imgIV.getDrawable();
            if (drawable != null && drawable instanceof GifDrawable) {
                ((GifDrawable) drawable).stop();
            }

            imgIV.setImageBitmap(null);
            ((ViewPager) container).removeView(view);
        }
    }

    private int getStartPageIndex() {
        return items.size() * loopOffset;
    }

    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // The task re-posts itself only while autoPlaying is true, so stopTimer ends the
            // chain.
            if (autoPlaying) {
                setCurrentItem(getCurrentItem() + 1);
                handler.postDelayed(this, interval);
            }
        }
    };

    private void setOvalLayout() {
        // Dots are rebuilt only when an indicator was given. They are added only for two or more
        // items, and the first dot is selected.
        if (this.indicator != null) {
            this.indicator.removeAllViews();
            this.indicator.setModeColor(1);
            if (items.size() > 1) {
                this.indicator.addIndicators(items.size());
                currentIndex = 0;
                this.indicator.setSelPosition(0);
            }
        }
    }

}
