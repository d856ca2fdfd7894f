/*
 * Runs the home-page banner as an endless ViewPager. For two or more ads the adapter reports
 * Integer.MAX_VALUE pages and maps each position onto the ad list with a modulo, and setupCarousel
 * starts far from page 0 so swiping backwards also works. A Handler task moves one page forward
 * every intervalMillis while timerRunning is set, and touches, window visibility changes and
 * setAds stop and restart it. Images load only while windowVisible is true. Clicks on a page route
 * either to an in-app mapping or to a web page.
 */
package app.banner;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.view.WindowStateViewPager;

import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.span.ViewPagerScroller;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * APP首页横幅广告轮播对象
 */
public class HomeBannerCarousel {
    // 轮播幻灯片数据列表
    public List<AppAdvEntity> ads;

    // 轮播广告图片轮播分页适配器
    public AdPagerAdapter adapter;

    // 定时切换广告页面间隔步长
    public int intervalMillis = 3000;

    // 广告图片轮播列表当前选中的位置，默认为首个元素
    public int currentPosition = 0;

    // 获取全局默认的图片加载工具类
    public ImageLoader settings = ImageLoader.getInstance();

    // 水平滚动Pager视图
    public WindowStateViewPager viewPager;

    // 轮播容器
    public RelativeLayout container;

    // 图片轮播指数
    public CarouselPageIndicatorView indicator;

    // 上下文界面
    public Context context;

    // 广告点击事件处理器
    public AdClickListener clickListener;

    // 轮播图片的显示高度，单位为像素，固定为295dp换算而来
    public int imageHeight;

    // 记录自动旋转状态的对象
    public boolean timerRunning;

    /**
     * 初始化APP首页横幅广告轮播数据视图对象
     *
     * @param carouselView - 首页轮播视图对象
     */
    public HomeBannerCarousel(View carouselView) {
        // These ids must exist in carouselView, because every method below uses these fields
        // without null checks.
        viewPager = carouselView.findViewById(R.id.carousel_view_pager);

        container = carouselView.findViewById(R.id.carousel_view_layout);

        indicator = carouselView.findViewById(R.id.carousel_indicator_layout);

        // 指定广告轮播视图的横幅广告的固定高度
        BaseApplication.getInstance();

        context = carouselView.getContext();
        // The width matches the parent, but the height is a fixed 295 dp turned into pixels, so it
        // does not follow the screen width.
        imageHeight = NavigationBarUtils.dpToPx(context, 295.0F);
        // The cast needs the pager's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams adLayout = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();

        adLayout.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        adLayout.height = imageHeight;

        viewPager.setLayoutParams(adLayout);

        // context and clickListener are set before initPager because the adapter created there
        // uses both when it builds pages.
        clickListener = new AdClickListener();

        initPager();
    }

    /**
     * 重设刷新首页横幅广告滚动视图的内容
     *
     * @param adsList - 要显示的广告列表
     */
    public void setAds(List<AppAdvEntity> adsList) {
        // Stopping first drops any pending page flip, so the timer never moves a pager whose
        // adapter is being replaced.
        stopAutoScroll();

        if (ads != null) {
            ads.clear();
        }
        // ads is the list created in initPager and is reused. The adapter reads it live, so the
        // list is cleared and refilled rather than replaced.
        ads.addAll(adsList);
        if (ads.size() > 0) {
            container.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);

            // A new adapter is set instead of notifying the old one, so ViewPager rebuilds every
            // page for the new list.
            adapter = new AdPagerAdapter();
            viewPager.setAdapter(adapter);

            setupCarousel();
        } else {
            viewPager.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }

        // With one ad the adapter has a single page, so the indicator is hidden and the timer
        // stays off. For two or more ads setupCarousel has already started the timer, and starting
        // it again is harmless because startAutoScroll cancels the pending task first.
        if (ads.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            startAutoScroll();
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化首页的横幅广告滚动视图控件
     */
    public final void initPager() {
        ads = new ArrayList<>();

        adapter = new AdPagerAdapter();
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is the virtual page index, and the modulo gives the real ad: page 601
                // with three ads selects ad 1. The indicator only moves while timerRunning is
                // true.
                if (ads.size() > 0 && timerRunning) {
                    currentPosition = position % ads.size();
                    indicator.setSelPosition(currentPosition);
                }
            }
        });

        // 修改广告滑动动画
        try {
            Field mScroller;
            // Reflection replaces ViewPager's private scroller with a ViewPagerScroller built on
            // scrollInterpolator, which changes the page-flip animation. If the field is missing
            // or cannot be set, the error is logged and the default scroller stays in place.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);

            ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(), scrollInterpolator);

            mScroller.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
            Logger.logError(e.toString());
        } catch (IllegalArgumentException e) {
            Logger.logError(e.toString());
        } catch (IllegalAccessException e) {
            Logger.logError(e.toString());
        }

        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any event other than ACTION_UP or ACTION_CANCEL pauses the timer, and those two
                // resume it. Returning false lets ViewPager still handle the drag.
                if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
                    stopAutoScroll();
                } else {
                    startAutoScroll();
                }
                return false;
            }
        });

        viewPager.setWindowListener(new WindowStateViewPager.WindowListener() {
            @Override
            public void onWindowStateChanged(boolean visible) {
                // Becoming visible restarts the timer and loads the images of pages created while
                // hidden (no drawable yet). Becoming hidden stops the timer.
                windowVisible = visible;
                if (windowVisible) {
                    // Only ImageView children tagged with an ad and still without a drawable are
                    // loaded, so pages that already show an image are not reloaded.
                    for (int i = 0; i < viewPager.getChildCount(); i++) {
                        View child = viewPager.getChildAt(i);
                        Object tag = child.getTag(R.id.selected_view);
                        if (child instanceof ImageView && tag instanceof AppAdvEntity && ((ImageView) child).getDrawable() == null) {
                            loadAdImage((ImageView) child, (AppAdvEntity) tag);
                        }
                    }
                    startAutoScroll();
                } else {
                    stopAutoScroll();
                }
            }
        });

    }

    public static final Interpolator scrollInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // 开始快，然后减速
            t -= 1.0f;
            // This computes (t-1)^5 + 1, which gives 0 at t = 0 and 1 at t = 1. At t = 0.5 it is
            // already 0.96875, so most of the movement happens early.
            return t * t * t * t * t + 1.0f;
        }
    };

    /**
     * Loads the ad's image into its page view. Used when a page is created and when the window
     * becomes visible again.
     */
    private void loadAdImage(ImageView imageView, AppAdvEntity ad) {
        settings.loadImageWithCallback(context, imageView, null, ad.imageUrl, settings.getPlaceholder(), settings.getPlaceholder(), 0, 0, null);
    }

    /**
     * 启动干货告屏幕的滑动轮播图片的定时器
     */
    public void startAutoScroll() {
        // Cancelling before posting keeps at most one autoScrollTask pending, however often this
        // method is called.
        stopAutoScroll();
        timerRunning = true;
        handler.postDelayed(autoScrollTask, intervalMillis);
    }

    /**
     * 停止干货广告屏幕滑动轮播图片定时器的运行
     */
    public void stopAutoScroll() {
        timerRunning = false;
        handler.removeCallbacks(autoScrollTask);
        // This also removes every other message or runnable posted to this handler, not only
        // autoScrollTask.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs this
     * object. Field initializers run before the constructor body whatever their place in the
     * class, so this handler already exists when setAds first uses it.
     */
    public final Handler handler = new Handler();

    // 干货广告自动滚动轮播的线程对象
    public final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {

            // Once stopAutoScroll clears the flag, a run that still happens does nothing and does
            // not post itself again.
            if (timerRunning) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

                // Removing before reposting keeps a single pending copy of the task.
                handler.removeCallbacks(autoScrollTask);
                handler.postDelayed(this, intervalMillis);
            }
        }
    };

    /**
     * 当前窗体是否可见, true表示可见，false则表示不可见
     */
    public boolean windowVisible = false;

    /**
     * 开始轮播幻灯片
     */
    public final void setupCarousel() {

        // With no ads the indicator and the page position are left unchanged.
        if (ads.size() == 0) {
            return;
        }

        indicator.removeAllViews();
        if (ads.size() > 1) {

            // 创建指数器
            indicator.addIndicators(ads.size());

            // 指示器重置到首项，页面跳到放大后的起始页
            currentPosition = 0;
            indicator.setSelPosition(currentPosition);

            // ads.size() * 200 divides evenly by the list size, so this page shows ad 0 with that
            // many pages available to swipe back. Three ads start at page 600.
            viewPager.setCurrentItem(adapter.getVirtualCount());

            startAutoScroll();
        }
    }

    /**
     * 移除广告轮播视图所有的页面视图
     */
    public void removeAllPages() {
        // Removes the page views from the pager directly, without calling the adapter's
        // destroyItem.
        viewPager.removeAllViews();
    }

    /**
     * 广告点击响应事件
     */
    public class AdClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
           // The tag was set in instantiateItem, so it holds the ad of the clicked page.
           AppAdvEntity currentAd = (AppAdvEntity) v.getTag(R.id.selected_view);

            // An ad without a URL goes to its in-app mapping. An ad with a URL still goes to the
            // mapping when the mapping exists, has a non-empty id and has the type string "1000".
            // Any other ad opens its URL as a web page titled with the ad's title.
            if (currentAd == null || currentAd.url == null || currentAd.url.length() == 0) {
                LinkRouter.launchAdvMapping(context, currentAd.getTitle(), currentAd.mapping);
            } else {
                if (currentAd.getMapping() != null && !TextTimeUtils.isEmptyOrNull(currentAd.getMapping().getId())&& "1000".equals(currentAd.getMapping().getType())) {
                    LinkRouter.launchAdvMapping(context, currentAd.getTitle(), currentAd.mapping);
                } else {
                    LinkRouter.openWebPage(context, currentAd.url, currentAd.title);
                }
            }
        }
    }

    /**
     * 定义轮播图广告图片切换适配器
     */
    public class AdPagerAdapter extends PagerAdapter {

        // 设置的循环基数
        public final int loopFactor = 200;

        /**
         * 获取虚拟总页数，实际上根据循环因子放大了页数
         */
        public int getVirtualCount() {
            // This is used only as the starting page, for example 600 for three ads.
            return ads.size() * loopFactor;
        }

        /**
         * The object is the ImageView returned by instantiateItem, so the casts hold. Clearing the
         * bitmap drops the image of a page that leaves the pager's cache.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 清除位图资源
            ImageView imageView = (ImageView) object;

            // 标记加载任务取消
            imageView.setTag(R.id.imgview_cancel, true);
            imageView.setImageBitmap(null);
            ((ViewPager) container).removeView((ImageView) object);
        }

        /**
         * 获取PagerView中当前的显示的条目个数,该值用于循环轮播,正常情况下如果只有1张图片就不会轮播,这里通过叠加原有的项目个数的方式来实现
         */
        @Override
        public int getCount() {
            // Zero ads give no pages, and one ad gives exactly one page with no wrap-around. Two
            // or more ads give an effectively endless count that instantiateItem folds back with a
            // modulo.
            if (ads.size() == 1) {
                return ads.size();
            } else if (ads.size() == 0) {
                return 0;
            } else {
                return Integer.MAX_VALUE;
            }
        }

        /**
         * PagerAdapter只缓存三张要显示的图片,如果滑动的图片超出了缓存的范围,就会重新调用这个方法
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 根据ads实际大小获取显示项目
            AppAdvEntity ad = ads.get(position % ads.size());

            // 初始化图片视图控件
            ImageView imageView = new ImageView(context);

            // The click listener and the window-visibility listener both read this tag to find the
            // page's ad.
            imageView.setTag(R.id.selected_view, ad);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(clickListener);

            // 优化图片滚动显示效果
            if (windowVisible) {
                // Loads only while the window is visible; otherwise the page loads once the window
                // becomes visible.
                loadAdImage(imageView, ad);
            }

            container.addView(imageView, 0);

            // 返回图片视图本身作为页面对象，与isViewFromObject对应
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the view itself, so comparing identity is enough.
            return view == object;
        }

    }
}
