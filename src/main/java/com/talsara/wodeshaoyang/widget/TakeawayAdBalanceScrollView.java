/*
 * Runs an endlessly looping, auto-advancing image banner on a ViewPager. start() stores the items,
 * indicator and listener, then installs BannerAdapter and a decelerating scroller. It then jumps
 * to a page deep inside a huge virtual range so the user can swipe both ways; every adapter
 * position maps to an item by position modulo the item count. A Handler reposts autoPlayRunnable
 * every intervalMillis while autoPlaying is true, and touches pause and resume it. Images load
 * only while the view is attached to a window.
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
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopPosterBean;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;

import app.image2.ImageLoader;
import app.span.ViewPagerScroller;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.List;

public class TakeawayAdBalanceScrollView extends ViewPager {
    /**
     * Raw list whose elements the adapter casts to TakeawayShopPosterBean; start() must set it
     * before any adapter or page callback reads its size.
     */
    public List pageItems;
    public boolean autoPlaying;
    public ViewPagerScroller autoScroller;
    /**
     * Auto-advance delay in milliseconds (3000); a value of 0 makes start() skip auto-play.
     */
    public int intervalMillis = 3 * 1000;
    /**
     * Real item index from 0 to size-1, not the virtual pager position.
     */
    public int currentPosition = 0;
    public Context context;
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    public LayoutInflater inflater;
    public CarouselPageIndicatorView indicatorView; //轮播图的小圆点
    public ViewPager.OnPageChangeListener pageChangeListener;
    public float imgRadius;

    /**
     * Kept in step with window attachment by the overrides at the end; it gates image loading in
     * instantiateItem.
     */
    public boolean attached = false;

    public TakeawayAdBalanceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }

    public static final Interpolator decelerateInterpolator =
            new Interpolator() {
                // Quintic ease-out f(t) = (t-1)^5 + 1, so f(0) = 0, f(1) = 1 and f(0.5) = 1 -
                // 0.03125 = 0.96875; most of the motion happens early.
                public float getInterpolation(float t) {
                    t -= 1.0f;
                    return t * t * t * t * t + 1;
                }
            };

    /**
     * 获取viewpager 开始页码位置
     */
    private int getStartPageIndex() {
        // With 3 items this gives 600; 600 % 3 = 0, so the pager opens on the first item with 600
        // pages of room to swipe backwards.
        return pageItems.size() * loopMultiplier;
    }


    private void setOvalLayout() {
        if (indicatorView != null) {
            indicatorView.removeAllViews();
            indicatorView.setModeColor(1);
            // A single item gets no dots; with several items, the dots restart at the first one.
            if (pageItems.size() > 1) {
                indicatorView.addIndicators(pageItems.size());
                currentPosition = 0;
                indicatorView.setSelPosition(currentPosition);

            }
        }
    }

    /**
     * Created with no Looper argument, so it binds to the thread that constructs the view.
     */
    public Handler posterHandler = new Handler();
    public Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself only while autoPlaying is true, so stopTimer's flag reset and
            // callback removal together end the loop.
            if (autoPlaying) {
                setCurrentItem(getCurrentItem() + 1);
                posterHandler.postDelayed(this, intervalMillis);
            }
        }
    };

    public final int loopMultiplier = 200;
    public View.OnClickListener itemClickListener = new PosterClickListener();

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Any touch other than ACTION_UP pauses auto-play; lifting the finger waits a full
        // interval before the next advance.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startTimer();
        } else {
            stopTimer();
        }
        return super.onTouchEvent(ev);
    }


    public void setImgRadio(float radius) {
        imgRadius = radius;
    }

    public void setListen(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void start(Context context, List pageItems, final CarouselPageIndicatorView indicatorView, final ViewPager.OnPageChangeListener pageChangeListener) {
        this.context = context;

        this.indicatorView = indicatorView;
        this.pageItems = pageItems;
        this.pageChangeListener = pageChangeListener;
        // Cancels any loop left from an earlier start() before the adapter is replaced.
        stopTimer();
        setAdapter(new BannerAdapter());
        setOvalLayout();

        // With one item the pager never changes page, so the listener is told about page 0
        // directly.
        if (pageItems != null && pageItems.size() == 1) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(0);
            }
        }
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both the outer listener and the dots update only while auto-play is on. The
                // listener gets the raw virtual position, while currentPosition is reduced; for
                // example, page 601 with 3 items selects item 1.
                if (getPageItems().size() > 0 && isAutoPlaying()) {
                    if (TakeawayAdBalanceScrollView.this.pageChangeListener != null)
                        TakeawayAdBalanceScrollView.this.pageChangeListener.onPageSelected(position);
                    currentPosition = position % getPageItems().size();

                    if (getIndicatorView() != null) {
                        getIndicatorView().setSelPosition(getCurrentPosition());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Auto-play and the custom scroller are set up only when there are at least two items and
        // a non-zero interval.
        if (this.intervalMillis != 0 && pageItems.size() > 1) {
            autoScroller = new ViewPagerScroller(context, decelerateInterpolator);
            autoScroller.installOn(this, 1000);
            startTimer();
        }
        if (this.pageItems.size() > 1) {
            setCurrentItem(getStartPageIndex());
        }
    }

    public class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One item gives a single fixed page, none gives an empty pager, and more than one
            // gives Integer.MAX_VALUE virtual pages for looping.
            if (getPageItems().size() == 1) {
                return getPageItems().size();
            }
            if (getPageItems().size() == 0) {
                return 0;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the virtual position to a real item; for example, position 602 with 3 items
            // uses item 2.
            final TakeawayShopPosterBean info = (TakeawayShopPosterBean) getPageItems().get(position % getPageItems().size());

            View view = getInflater().inflate(R.layout.ebussiness_ad_item, null);
            CardView cardView = view.findViewById(R.id.ebussiness_img_cardview);
            cardView.setRadius(getImgRadius());

            ImageView imgPlayIv = view.findViewById(R.id.ebussiness_play_iv);
            imgPlayIv.setVisibility(View.GONE);
            ImageView imgIv = view.findViewById(R.id.ebussiness_img_iv);
            imgIv.setOnClickListener(getItemClickListener());
            // Stores the bean under R.id.selected_view so a click listener can read which poster
            // was tapped.
            imgIv.setTag(R.id.selected_view, info);
            imgIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            int width = 0;
            int height = 0;
            // The pager's own layout params set the image height and the requested load size;
            // without params, width and height stay 0.
            if (getLayoutParams() != null) {
                width = getLayoutParams().width;
                height = getLayoutParams().height;
                imgIv.getLayoutParams().height = getLayoutParams().height;
            }

            // Pages built while the view is detached get no image request.
            if (isAttached()) {
                getImageLoader().loadImageWithCallback(getHostContext(), imgIv, null, info.getPic(), getImageLoader().getPlaceholder(), getImageLoader().getPlaceholder(), width, height, null);
            }

            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            ImageView imgIv = view.findViewById(R.id.ebussiness_img_iv);
            Drawable drawable = imgIv.getDrawable();
            // An animated GIF is stopped, and the image is cleared, before the page leaves the
            // container.
            if (drawable != null && drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                gifDrawable.stop();
            }
            imgIv.setImageBitmap(null);
            ((ViewPager) container).removeView(view);
        }
    }

    public void startTimer() {
        // Clears pending callbacks only when not already playing, then posts one run after a full
        // interval.
        if (!autoPlaying) {
            stopTimer();
        }
        autoPlaying = true;
        posterHandler.postDelayed(autoPlayRunnable, intervalMillis);
    }

    public void stopTimer() {
        autoPlaying = false;
        // The null token removes every pending callback and message on this handler, not only
        // autoPlayRunnable.
        posterHandler.removeCallbacksAndMessages(null);
    }

    public class PosterClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            TakeawayShopPosterBean info = (TakeawayShopPosterBean) view.getTag(R.id.selected_view);
        }
    }

    private int getCurrentPosition() {
        return currentPosition;
    }

    private CarouselPageIndicatorView getIndicatorView() {
        return indicatorView;
    }

    private List getPageItems() {
        return pageItems;
    }

    private Context getHostContext() {
        return this.context;
    }

    private ImageLoader getImageLoader() {
        return imageLoader;
    }

    private View.OnClickListener getItemClickListener() {
        return itemClickListener;
    }

    private LayoutInflater getInflater() {
        return this.inflater;
    }

    private boolean isAutoPlaying() {
        return autoPlaying;
    }

    private boolean isAttached() {
        return attached;
    }

    private float getImgRadius() {
        return imgRadius;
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

}
