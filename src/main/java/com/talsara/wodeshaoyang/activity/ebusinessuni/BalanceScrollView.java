/*
 * Runs an auto-advancing, endlessly looping carousel of ad images with a page indicator. start()
 * stores the ad list and indicator, installs MyPagerAdapter, builds the indicator dots and
 * registers a page listener that maps the selected page back to an ad index. For two or more ads
 * it also installs the eased scroller, starts the timer and jumps to a far-off starting page. The
 * timer is a Handler chain in which mRunnable advances one page and reposts itself every
 * mScrollTime ms while isSlide is true. Touches pause that chain and lifting the finger resumes
 * it, and a tap on an ad image opens a video, a web page or a mapped target.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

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

import app.image2.ImageLoader;
import app.span.ViewPagerScroller;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumVideoPayActivity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.util2.TextTimeUtils;

import java.util.List;

public class BalanceScrollView extends ViewPager {

    private ViewPagerScroller mScroller;
    private Context context;
    /**
     * Interval in milliseconds between automatic advances; start() runs auto-scroll only when it
     * is nonzero.
     */
    private int mScrollTime = 3000;
    private List<AppAdvEntity> mAdDataList;
    private int curIndex = 0;
    private CarouselPageIndicatorView mIndicatorView;

    private final ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Set by the attach and detach callbacks; instantiateItem loads an image only when this is
     * true.
     */
    private boolean isAttached = false;
    /**
     * True while the auto-scroll chain runs. mRunnable checks it before each advance, and the page
     * listeners update curIndex and the indicator only while it is true.
     */
    private boolean isSlide;
    private LayoutInflater mayoutInflater;
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        public void run() {
            // Checking the flag here ends the chain if stopTimer ran after this callback was
            // posted; otherwise it advances one page and reposts itself, every 3000 ms with the
            // default interval.
            if (isSlide) {
                BalanceScrollView.this.setCurrentItem(getCurrentItem() + 1);
                mHandler.postDelayed(this, mScrollTime);
            }
        }
    };


    /**
     * Corner radius given to each page's CardView in instantiateItem; pages already built keep the
     * radius they were created with.
     */
    private float imgRadio;

    public BalanceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mayoutInflater = LayoutInflater.from(context);
    }



    public void setImgRadio(float imgRadio) {
        this.imgRadio = imgRadio;
    }


    // Quintic ease-out curve used for the page scroll animation
    private static final Interpolator sInterpolator = new Interpolator() {
        // Shifting to t-1 and adding 1 to its fifth power gives 0 at t=0 and 1 at t=1; at t=0.5 it
        // gives 1-0.03125=0.96875, so most of the motion happens early.
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };


    /**
     * Starting-page multiplier, leaving many laps of pages below the start for backward swipes.
     */
    private final int MULTIPLE_COUNT = 200;

    /**
     * Resets the timer and indicator and rebuilds the adapter from the list, whose size is read
     * without a null check. Each call adds one more page listener to the pager.
     */
    public void start(Context context, List<AppAdvEntity> mAdDataList, final CarouselPageIndicatorView mIndicatorView) {
        this.context = context;
        this.mIndicatorView = mIndicatorView;
        this.mAdDataList = mAdDataList;
        stopTimer();



        this.setAdapter(new MyPagerAdapter());
        setOvalLayout();
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager position is virtual; modulo the list size it gives the real ad, e.g.
                // with 3 ads page 601 maps to ad 1.
                if (BalanceScrollView.this.mAdDataList.size() > 0 && isSlide) {
                    curIndex = position % BalanceScrollView.this.mAdDataList.size();
                    if (BalanceScrollView.this.mIndicatorView != null)
                        BalanceScrollView.this.mIndicatorView.setSelPosition(curIndex);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Auto-scroll and the starting-page jump apply only with two or more ads; a single ad is
        // one static page.
        if (mScrollTime != 0 && mAdDataList.size() > 1) {
            mScroller = new ViewPagerScroller(context, sInterpolator);
            mScroller.installOn(this, 1000);
            startTimer();
        }
        if (this.mAdDataList.size() > 1)
            setCurrentItem(getStartPageIndex());
    }

    /**
     * Works like the three-argument start but also forwards selections to the given listener,
     * which receives the raw virtual position and must reduce it by the list size itself.
     */
    public void start(Context context, List<AppAdvEntity> mAdDataList, final CarouselPageIndicatorView mIndicatorView, final OnPageChangeListener onPageChangeListener) {
        this.context = context;
        this.mIndicatorView = mIndicatorView;
        this.mAdDataList = mAdDataList;
        this.mOtherOnPageChangeListener = onPageChangeListener;
        stopTimer();



        this.setAdapter(new MyPagerAdapter());
        setOvalLayout();

        // With exactly one ad the page never changes, so the external listener is told about
        // position 0 right away.
        if (mAdDataList != null && mAdDataList.size() == 1) {
            if (mOtherOnPageChangeListener != null)
                mOtherOnPageChangeListener.onPageSelected(0);
        }

        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (BalanceScrollView.this.mAdDataList.size() > 0 && isSlide) {
                    if (mOtherOnPageChangeListener != null)
                        mOtherOnPageChangeListener.onPageSelected(position);
                    curIndex = position % BalanceScrollView.this.mAdDataList.size();
                    if (BalanceScrollView.this.mIndicatorView != null)
                        BalanceScrollView.this.mIndicatorView.setSelPosition(curIndex);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (mScrollTime != 0 && mAdDataList.size() > 1) {
            mScroller = new ViewPagerScroller(context, sInterpolator);
            mScroller.installOn(this, 1000);
            startTimer();
        }
        if (this.mAdDataList.size() > 1)
            setCurrentItem(getStartPageIndex());
    }


    private OnPageChangeListener mOtherOnPageChangeListener;

    /**
     * A multiple of the list size, so the start page maps to ad 0: with 3 ads this is 600, and 600
     * % 3 = 0.
     */
    private int getStartPageIndex() {
        return MULTIPLE_COUNT * mAdDataList.size();
    }

    /**
     * Dots are added and the first selected only for two or more ads; with zero or one ad the
     * indicator is left empty.
     */
    private void setOvalLayout() {
        if (mIndicatorView != null) {
            mIndicatorView.removeAllViews();
            if (mAdDataList.size() > 1) {
                mIndicatorView.addIndicators(mAdDataList.size());
                curIndex = 0;
                mIndicatorView.setSelPosition(0);
            }
        }
    }


    public boolean isSlide() {
        return isSlide;
    }

    private MyClickListen listen = new MyClickListen();

    public class MyClickListen implements OnClickListener {

        @Override
        public void onClick(View view) {
            // The tag is set on each page image in instantiateItem. A video flag with a non-empty
            // video URL wins; otherwise a non-empty url opens the mapped ad when the mapping has
            // an id and type "1000", else the web page, and a null or empty url falls back to the
            // mapped ad.
            AppAdvEntity advEntity = (AppAdvEntity) view.getTag(R.id.selected_view);
            if (advEntity.videoflag && !TextTimeUtils.isEmptyOrNull(advEntity.videoUrl)) {
                ForumVideoPayActivity.launcher(context, advEntity.videoUrl, null, 0L);
            } else if (advEntity.url != null && advEntity.url.length() != 0)
                if (advEntity.getMapping() != null && !TextTimeUtils.isEmptyOrNull(advEntity.getMapping().getId()) && "1000".equals(advEntity.getMapping().getType())) {
                    MappingUtils.mappingJumpByAd(context, advEntity.getTitle(), advEntity.mapping);
                } else {
                    MappingUtils.mappingJumpTOWeb(context, advEntity.url, advEntity.title);
                }
            else
                MappingUtils.mappingJumpByAd(context, advEntity.getTitle(), advEntity.mapping);
        }
    }

    public class MyPagerAdapter extends PagerAdapter {

        private MyPagerAdapter() {
        }

        // More than one item: report a huge count so the pager can loop endlessly
        @Override
        public int getCount() {
            // One ad gives one real page and an empty list gives none; only two or more ads
            // produce the Integer.MAX_VALUE count.
            if (mAdDataList.size() == 1) {
                return mAdDataList.size();
            } else if (mAdDataList.size() == 0) {
                return 0;
            } else {
                return Integer.MAX_VALUE;
            }

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every virtual position reuses the ad at position modulo size, so one ad backs many
            // pages.
            AppAdvEntity advEntity = mAdDataList.get(position % mAdDataList.size());
            View view = mayoutInflater.inflate(R.layout.ebussiness_ad_item, null);
            CardView imgCard = (CardView) view.findViewById(R.id.ebussiness_img_cardview);
            imgCard.setRadius(imgRadio);
            ImageView playIc = (ImageView) view.findViewById(R.id.ebussiness_play_iv);

            // The play icon shows for a mapping of type "79" or for a video flag with a non-empty
            // video URL.
            if ((advEntity.getMapping() != null && "79".equals(advEntity.getMapping().getType())) || (advEntity.videoflag && !TextTimeUtils.isEmptyOrNull(advEntity.videoUrl))) {
                playIc.setVisibility(View.VISIBLE);
            } else {
                playIc.setVisibility(View.GONE);
            }
            ImageView img = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
            img.setOnClickListener(listen);
            img.setTag(R.id.selected_view, advEntity);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int width = 0, height = 0;
            // The pager's layout width and height become the requested image size and the image's
            // height, so they may be MATCH_PARENT or WRAP_CONTENT rather than pixels.
            if(getLayoutParams()!=null){
                width = getLayoutParams().width;
                height = getLayoutParams().height;
                img.getLayoutParams().height = getLayoutParams().height;
            }
            if (isAttached)
                mImageLoader.loadImageWithCallback(context, img, null, advEntity.imageUrl, mImageLoader.getPlaceholder(), mImageLoader.getPlaceholder(), width, height, null);
            // isViewFromObject compares against this returned view, so the page object and its
            // view are the same.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            View view = (View) object;
            ImageView imageView = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
            Drawable drawable = imageView.getDrawable();
            // Stopping an animated GIF and clearing the image before removal keeps a discarded
            // page from animating on.
            if (drawable != null && drawable instanceof GifDrawable) {
                GifDrawable animatedDrawable = (GifDrawable) drawable;
                animatedDrawable.stop();
            }

            imageView.setImageBitmap(null);
            ((ViewPager) container).removeView(view);

        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every action except ACTION_UP pauses the carousel; ACTION_UP restarts it, so the next
        // advance comes a full interval after the finger lifts.
        if (ev.getAction() != MotionEvent.ACTION_UP) {
            stopTimer();
        } else {
            startTimer();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Only direct children that are ImageViews get their GIF stopped and image cleared; then every
     * child is removed.
     */
    public void release() {
        View view;
        Drawable drawable;
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            view = getChildAt(i);
            if (view instanceof ImageView) {
                drawable = ((ImageView) view).getDrawable();
                if (drawable instanceof GifDrawable) {
                    GifDrawable animatedDrawable = (GifDrawable) drawable;
                    animatedDrawable.stop();
                }
                ((ImageView) view).setImageBitmap(null);
            }
        }
        removeAllViews();
    }

    public void stopTimer() {
        isSlide = false;
        // Passing null drops every pending callback and message on this handler, not only
        // mRunnable.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void startTimer() {
        // When not already sliding, pending posts are cleared first; then one advance is scheduled
        // mScrollTime ms ahead.
        if (!isSlide) {
            stopTimer();
        }
        isSlide = true;
        mHandler.postDelayed(mRunnable, mScrollTime);
    }

}
