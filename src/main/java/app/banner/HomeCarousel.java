/*
 * Drives the home-page ad carousel on an endless ViewPager whose height keeps a 240:640 ratio to
 * the screen width. setAds refills the shared ad list, installs a new adapter, builds the
 * indicator and starts a Handler timer that moves one virtual page every intervalMillis. Touches
 * pause that timer and release resumes it, while window visibility changes stop it or load any
 * missing images and restart it. The adapter folds virtual positions onto the list with a modulo,
 * and the click listener routes each ad to a mapping or a web page. Small getters expose the
 * height, visibility and ad count.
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
import app.util2.TextTimeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告轮播对象
 */
public class HomeCarousel {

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

    // 轮播图片的显示高度，单位为像素，根据默认图640 x 240固定比例计算而来
    public int imageHeight;

    // 记录自动旋转状态的对象
    public boolean timerRunning;

    /**
     * 初始化首页幻灯照轮播视图数据对象
     *
     * @param carouselView - 首页轮播视图对象
     */
    public HomeCarousel(View carouselView) {
        // All three ids must exist in carouselView, because later methods use these fields without
        // null checks.
        viewPager = (WindowStateViewPager) carouselView.findViewById(R.id.carousel_view_pager);

        container = (RelativeLayout) carouselView.findViewById(R.id.carousel_view_layout);

        indicator = (CarouselPageIndicatorView) carouselView.findViewById(R.id.carousel_indicator_layout);

        // 指定广告轮播视图的横幅广告的固定长宽比例坚持图片缩放时不改变其原先的比例
        BaseApplication.getInstance();
        int screenWidth = BaseApplication.screenWidth;

        // The ratio is computed in float before truncating. A 1080-pixel screen gives 240 * 1080 /
        // 640 = 405 pixels, and a 750-pixel screen gives 281.25, which becomes 281.
        imageHeight = (int) (1.0f * 240 * screenWidth / 640);

        // The cast needs the pager's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams adLayout = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();

        adLayout.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        adLayout.height = imageHeight;

        viewPager.setLayoutParams(adLayout);

        // context and clickListener must be set before initPager, because the adapter built there
        // uses both whenever it creates a page.
        context = carouselView.getContext();
        clickListener = new AdClickListener();

        initPager();
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getVisibility() {
        // This reports the container's visibility, which setAds and hide set to GONE when nothing
        // is shown.
        return container.getVisibility();
    }

    /** The number of ads the carousel holds (0 when none are shown). */
    public int getCount() {
        // This counts real ads, not the virtual pages the adapter reports.
        return ads == null ? 0 : ads.size();
    }

    /**
     * 重设刷新首页横幅广告滚动视图的内容
     *
     * @param adsList - 要显示的广告列表
     */
    public void setAds(List<AppAdvEntity> adsList) {
        // The pending flip is cancelled first, so the timer cannot advance a pager whose adapter
        // is being swapped.
        stopAutoScroll();

        if (ads != null) {
            ads.clear();
        }
        // The list is the one created in initPager and is refilled in place because the adapter
        // reads it live.
        ads.addAll(adsList);
        if (ads.size() > 0) {
            container.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);

            // A fresh adapter is set instead of notifying the old one, so every page is rebuilt
            // for the new list.
            adapter = new AdPagerAdapter();
            viewPager.setAdapter(adapter);

            setupCarousel();
        } else {
            viewPager.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }

        // setupCarousel already started the timer for two or more ads, and this second start first
        // cancels the pending task, so only one task stays queued. A single ad has no indicator
        // and no timer.
        if (ads.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            startAutoScroll();
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    public void hide() {
        // Only the views are hidden. The ad list and the timer state stay as they are.
        container.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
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
                // The selected page is a virtual index, and the modulo maps it to the real ad:
                // page 602 with three ads selects ad 2. The indicator follows only while
                // timerRunning is true.
                if (ads.size() > 0 && timerRunning) {
                    currentPosition = position % ads.size();
                    indicator.setSelPosition(currentPosition);
                }
            }
        });

        // 修改广告滑动动画
        try {
            Field mScroller;
            // This swaps ViewPager's private scroller for a ViewPagerScroller driven by
            // scrollInterpolator. Any reflection failure is logged, and the pager keeps its
            // default scroller.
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
                // Every event except ACTION_UP and ACTION_CANCEL pauses auto-scroll, so the timer
                // never flips a page under the finger. ACTION_CANCEL resumes like ACTION_UP.
                // Returning false leaves the swipe itself to ViewPager.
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
                // Becoming visible loads the images of pages created while hidden (no drawable yet)
                // and restarts the timer. Becoming hidden stops the timer. The flag is checked by
                // instantiateItem before loading images.
                windowVisible = visible;
                if (windowVisible) {
                    for (int i = 0; i < viewPager.getChildCount(); i++) {
                        View child = viewPager.getChildAt(i);
                        Object tag = child.getTag(R.id.selected_view);
                        // Pages that already have a drawable or are not tagged ImageViews are
                        // skipped, so only pages built while hidden start loading.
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
            // This evaluates (t-1)^5 + 1: t = 0 gives 0, t = 1 gives 1 and t = 0.5 gives 0.96875,
            // so the flip covers most of its distance early.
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
        // Cancelling first keeps no more than one autoScrollTask queued, however many times this
        // is called.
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
        // This clears every callback and message on this handler, not just the scroll task.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A Handler with no arguments uses the looper of the constructing thread. Field initializers
     * run before the constructor body regardless of textual order, so this handler and
     * autoScrollTask exist when setAds posts to them.
     */
    public final Handler handler = new Handler();

    // 干货广告自动滚动轮播的线程对象
    public final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {

            // After stopAutoScroll clears the flag, a run that still happens neither moves the
            // page nor reposts itself.
            if (timerRunning) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

                // Removing before reposting keeps exactly one copy of the task in the queue.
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

        // With an empty list nothing is reset, and the indicator keeps its old dots.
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

            // Starting at ads.size() * 200 shows ad 0 because that page divides evenly by the
            // size, and it leaves that many pages to swipe back through. Four ads start at page
            // 800.
            viewPager.setCurrentItem(adapter.getVirtualCount());

            startAutoScroll();
        }
    }

    /**
     * 移除广告轮播视图所有的页面视图
     */
    public void removeAllPages() {
        // This removes the child views directly, bypassing the adapter's destroyItem.
        viewPager.removeAllViews();
    }

    /**
     * 广告点击响应事件
     */
    public class AdClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // instantiateItem stored the page's ad under this tag.
            AppAdvEntity currentAd = (AppAdvEntity) v.getTag(R.id.selected_view);

            // Without a URL the ad always opens its in-app mapping. With a URL, the mapping is
            // still used when it exists, has a non-empty id and has the type string "1000".
            // Otherwise the URL opens as a web page with the ad's title.
            if (currentAd == null || currentAd.url == null || currentAd.url.length() == 0) {
                LinkRouter.launchAdvMapping(context, currentAd.getTitle(), currentAd.mapping);
            } else {
                if (currentAd.getMapping() != null && !TextTimeUtils.isEmptyOrNull(currentAd.getMapping().getId()) && "1000".equals(currentAd.getMapping().getType())) {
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
            // This serves only as the starting page for setupCarousel.
            return ads.size() * loopFactor;
        }

        /**
         * 获取PagerView中当前的显示的条目个数,该值用于循环轮播,正常情况下如果只有1张图片就不会轮播,这里通过叠加原有的项目个数的方式来实现
         */
        @Override
        public int getCount() {
            // No ads give no pages, and one ad gives a single page with nothing to wrap to. Two or
            // more ads give Integer.MAX_VALUE pages that instantiateItem maps back with a modulo.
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

            // The click listener and the window-visibility listener read this tag back to find the
            // ad.
            imageView.setTag(R.id.selected_view, ad);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(clickListener);

            // 优化图片滚动显示效果
            if (windowVisible) {
                // Images load only while the window is visible. A page created while hidden loads
                // its image when the window becomes visible.
                loadAdImage(imageView, ad);
            }

            // The page must be added to the container here, because ViewPager only displays views
            // that instantiateItem has added.
            container.addView(imageView, 0);

            // 返回图片视图本身作为页面对象，与isViewFromObject对应
            return imageView;
        }

        /**
         * object is the ImageView that instantiateItem returned, so the casts always succeed.
         * Clearing the bitmap frees the image of a page dropped from the pager's cache.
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

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own views, so a reference comparison matches each view with its
            // page.
            return view == object;
        }

    }

}
