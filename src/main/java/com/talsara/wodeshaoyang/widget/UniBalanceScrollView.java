/*
 * Ad carousel built on ViewPager that pages through a list of ads without end. start binds the
 * list, adapter and dot indicator, jumps to a page far from zero, and starts a timer that advances
 * one page per interval. For more than one ad, the adapter reports a huge page count and maps each
 * position back with position % size, so swiping either way wraps around. Touching stops the timer
 * and lifting the finger restarts it. A tap on a page is routed by the ad's video flag, URL and
 * mapping.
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

import app.util2.TextTimeUtils;
import app.image2.ImageLoader;
import app.navigation.ActionRouter;
import app.span.ViewPagerScroller;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.List;

public class UniBalanceScrollView extends ViewPager {
    //动画缓动插值器
    public final static Interpolator EASE_OUT_QUINT = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Quintic ease-out, f(t) = (t - 1)^5 + 1. This gives f(0) = 0, f(0.5) = 0.96875 and
            // f(1) = 1: a fast start and a slow settle.
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    /**
     * Milliseconds between automatic page advances, as passed to postDelayed. A value of 0 skips
     * the auto-scroll setup in start.
     */
    public int interval = 3000;  //自动滚动间隔时间
    public int selectedIndex = 0; //当前Item
    public Context context;
    /**
     * Raw list whose elements must be AppAdvEntity, since instantiateItem and the click listener
     * cast to it.
     */
    public List adList;
    /**
     * Gates both autoScrollTask and the indicator update in onPageSelected.
     */
    public boolean timerRunning;
    public float imgRadius;
    public CarouselPageIndicatorView indicator;

    /**
     * 广告页面点击回调
     */
    public BannerViewHolder clickListener = new BannerViewHolder();
    public LayoutInflater inflater;
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Pages created while the view is detached skip the image load, so their image stays empty.
     */
    public boolean attached = false;
    /**
     * Multiplier for the start page, which leaves many pages behind it to swipe back into.
     */
    public final int loopBase = 200;

    public ViewPagerScroller autoScroller; //viewpage自动滚动器
    public Handler handler = new Handler();
    /**
     * Reschedules itself after each advance, forming a loop that runs until stopTimer clears the
     * flag and removes pending posts.
     */
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (timerRunning) {
                setCurrentItem(getCurrentItem() + 1);
                handler.postDelayed(this, interval);
            }
        }
    };

    public UniBalanceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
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
        // Any action other than UP stops the timer during a drag. UP restarts it, so auto scroll
        // waits a full interval after the finger lifts.
        if (ev.getAction() != MotionEvent.ACTION_UP) {
            stopTimer();
        } else {
            startTimer();
        }
        return super.onTouchEvent(ev);
    }


    /**
     * 取得页面开始位置(一般为广告数据起始位置*loopBase)
     *
     * @return 页面开始位置
     */
    private int getStartPageIndex() {
        // With 3 ads the start page is 3 * 200 = 600, and 600 % 3 = 0 shows the first ad.
        return adList.size() * loopBase;
    }


    /**
     * 轮播圆点
     */
    private void setOvalLayout() {
        if (this.indicator != null) {
            this.indicator.removeAllViews();
            // A single ad gets no dots; otherwise there is one dot per ad, with the first
            // selected.
            if (adList.size() > 1) {
                this.indicator.addIndicators(adList.size());
                selectedIndex = 0;
                this.indicator.setSelPosition(selectedIndex);
            }
        }
    }

    /**
     * The radius is applied in instantiateItem, so it affects only pages created afterwards.
     */
    public void setImgRadio(float imgRadio) {
        this.imgRadius = imgRadio;
    }

    /**
     * adList must be non-null, because the indicator setup, the page listener and the adapter all
     * read its size.
     */
    public void start(Context context, List adList, CarouselPageIndicatorView indicator) {
        this.context = context;
        this.indicator = indicator;
        this.adList = adList;

        //停止自动滚动
        stopTimer();

        //设置适配器
        AdPagerAdapter adapter = new AdPagerAdapter();
        // A new adapter is set on every call, so all pages are rebuilt from the new list.
        setAdapter(adapter);

        setOvalLayout();

        this.addOnPageChangeListener(new OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageSelected(int arg0) {
                if (UniBalanceScrollView.this.adList.size() > 0) {
                    if (timerRunning) {
                        // Maps the virtual page back to an ad index: page 601 with 3 ads selects
                        // dot 1.
                        selectedIndex = arg0 % UniBalanceScrollView.this.adList.size();
                        if (UniBalanceScrollView.this.indicator != null) {
                            UniBalanceScrollView.this.indicator.setSelPosition(selectedIndex);
                        }
                    }
                }
            }
        });

        //初始化自动滚动器
        if (interval != 0 && adList.size() > 1) {
            // The eased scroller and the timer are set up only when auto scroll is enabled and
            // there is more than one ad to cycle.
            autoScroller = new ViewPagerScroller(context, EASE_OUT_QUINT);
            autoScroller.installOn(this, 1000);
            startTimer();
        }

        //设置第一张广告
        if (adList.size() > 1) {
            // A single-ad list stays on page 0, since getCount is then 1.
            setCurrentItem(getStartPageIndex());
        }
    }


    public void startTimer() {
        if (!timerRunning) {
            // When the timer is not running, all pending handler posts are cleared first, so an
            // earlier queued task cannot fire alongside the new one.
            stopTimer();
        }
        timerRunning = true;
        handler.postDelayed(autoScrollTask, interval);
    }


    public void stopTimer() {
        timerRunning = false;
        // Removes every callback and message on this handler, including any queued autoScrollTask.
        handler.removeCallbacksAndMessages(null);
    }


    public class AdPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            ImageView imageView = view.findViewById(R.id.ebussiness_img_iv);
            Drawable drawable = imageView.getDrawable();
            // Stops a GifDrawable and drops the image before the page view is removed.
            if (drawable != null && drawable instanceof GifDrawable) {
                ((GifDrawable) drawable).stop();
            }
            imageView.setImageBitmap(null);
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            // With 0 ads nothing is shown, and 1 ad shows a single page without wrapping. More ads
            // get Integer.MAX_VALUE pages for the endless loop.
            if (adList.size() == 1) {
                return adList.size();
            } else if (adList.size() == 0) {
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
            // The position is reduced modulo the list size, so page 600 with 3 ads shows ad 0.
            AppAdvEntity timelineMediaBean = (AppAdvEntity) adList.get(position % adList.size());
            View imageLayout = inflater.inflate(R.layout.ebussiness_ad_item, null);
            CardView cardView = imageLayout.findViewById(R.id.ebussiness_img_cardview);
            cardView.setRadius(imgRadius);

            ImageView iv = imageLayout.findViewById(R.id.ebussiness_play_iv);
            // && binds tighter than ||, so the play icon shows when the mapping type matches "79",
            // or when the ad is flagged as video with a non-empty video URL.
            if (timelineMediaBean.getMapping() != null && "79".equals(timelineMediaBean.getMapping().getType())
                    || timelineMediaBean.videoflag && !TextTimeUtils.isEmptyOrNull(timelineMediaBean.videoUrl)) {
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
            }

            //加载图片
            ImageView imageView = imageLayout.findViewById(R.id.ebussiness_img_iv);
            // One shared listener serves all pages; it reads the ad back from the selected_view
            // tag set on the next line.
            imageView.setOnClickListener(clickListener);
            imageView.setTag(R.id.selected_view, timelineMediaBean);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            int width = 0;
            int height = 0;
            // Sizes the image from the pager's own layout params. Without params, width and height
            // stay 0 for the loader.
            if (getLayoutParams() != null) {
                width = getLayoutParams().width;
                height = getLayoutParams().height;
                imageView.getLayoutParams().height = getLayoutParams().height;
            }
            if (attached) {
                imageLoader.loadImageWithCallback(context, imageView, null, timelineMediaBean.imageUrl,
                        imageLoader.getPlaceholder(), imageLoader.getPlaceholder(), width, height, null);
            }

            container.addView(imageLayout, 0);

            // The returned view is the key object that isViewFromObject compares and destroyItem
            // removes.
            return imageLayout;
        }
    }

    /**
     * 页图点击回调
     */
    public class BannerViewHolder implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            AppAdvEntity appAdvEntity = (AppAdvEntity) view.getTag(R.id.selected_view);
            // Video ads open the video page and skip all URL handling.
            if (appAdvEntity.videoflag && !TextTimeUtils.isEmptyOrNull(appAdvEntity.videoUrl)) {
                ForumVideoPayActivity.launcher(context, appAdvEntity.videoUrl, null, 0L);
                return;
            }
            // With no URL, the mapping decides the target. With a URL, a mapping that has an id
            // and type "1000" still takes precedence; otherwise the URL opens in a web view.
            if (appAdvEntity.url == null || appAdvEntity.url.length() == 0) {
                ActionRouter.dispatchMapping(context, appAdvEntity.getTitle(), appAdvEntity.mapping);
            } else {
                if (appAdvEntity.getMapping() != null && !TextTimeUtils.isEmptyOrNull(appAdvEntity.getMapping().getId())
                        && "1000".equals(appAdvEntity.getMapping().getType())) {
                    ActionRouter.dispatchMapping(context, appAdvEntity.getTitle(), appAdvEntity.mapping);
                } else {
                    ActionRouter.openShareWebView(context, appAdvEntity.url, appAdvEntity.title);
                }
            }
        }
    }

}
