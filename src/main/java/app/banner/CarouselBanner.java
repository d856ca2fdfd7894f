/*
 * Drives a banner ViewPager that moves on one page every intervalMillis through a Runnable that
 * reposts itself on a Handler, with a line indicator following the selected page. The constructor
 * sizes the views to a 1080x575 image ratio and installs the adapter, page listener, eased
 * scroller and touch listener. updateBanners then swaps the list, shows a fallback image instead
 * of the carousel when the list is empty, and restarts auto-scroll through refreshIndicators.
 * Touch input and the isPlaying flag gate the timer, so a swipe is not fought by an automatic page
 * change.
 */
package app.banner;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.redpacke.RedPacketMainActivity;
import com.talsara.wodeshaoyang.view.CarouselPageLineIndicatorView;
import com.talsara.wodeshaoyang.view.WindowStateViewPager;

import app.adapter2.RedPacketPagerAdapter;
import app.image2.ImageLoader;
import app.span.ViewPagerScroller;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.lang.reflect.Field;
import java.util.List;

public class CarouselBanner {
    private View rootView;
    private List banners;

    private WindowStateViewPager viewPager;
    private CarouselPageLineIndicatorView indicator;

    /**
     * Banner index of the selected page, kept within 0..size-1 by taking the pager position modulo
     * the banner count.
     */
    private int currentIndex = 0;
    private int intervalMillis = 5000; // 自动轮播间隔，默认5秒

    /**
     * Read by autoScrollTask on every run; clearing it stops the repost chain even for a task that
     * is already queued.
     */
    private boolean isPlaying;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this object, and autoScrollTask runs on that thread.
     */
    private Handler handler = new Handler();
    private RedPacketPagerAdapter pagerAdapter;
    private ImageView noAdImage;

    private RelativeLayout carouselLayout;

    private final int imageHeight;
    private Context context;

    public CarouselBanner(RedPacketMainActivity callback, View rootView, List banners){
        this.rootView = rootView;
        this.banners = banners;
        this.context = rootView.getContext();
        viewPager = rootView.findViewById(R.id.carousel_view_pager);
        indicator = rootView.findViewById(R.id.carousel_indicator_layout);
        noAdImage = rootView.findViewById(R.id.red_packet_noad_iv);
        carouselLayout = rootView.findViewById(R.id.carousel_view_layout);

        //图片高 为 575，宽 1080
        int screenWidth = NavigationBarUtils.getScreenWidth(context);
        int padding = NavigationBarUtils.dpToPx(context, 20.0F);
        int bannerHeight = NavigationBarUtils.dpToPx(context, 40.0F);
        // Scales the usable width by 575/1080 to keep the image aspect ratio. For example, a
        // 1080px screen with 60px padding gives 1020*575/1080 = 543px of image, and a 120px strip
        // on top of that makes 663px for the layouts.
        double width = (screenWidth - padding)*575 ;
        int height =  (int) (bannerHeight + width/1080) ;

        // Kept apart from height so the fallback image in updateBanners matches the banner image
        // alone, without the extra 40dp strip.
        imageHeight = (int) (width/1080);

        rootView.getLayoutParams().height = height;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = height;
        viewPager.setLayoutParams(params);

        pagerAdapter = new RedPacketPagerAdapter(callback.getSupportFragmentManager(), banners, callback);
        // Runs after pagerAdapter is assigned, because initViewPager installs that adapter on the
        // pager.
        initViewPager();
    }


    private void refreshIndicators() {

        // With no banners, the indicator keeps its old views and auto-scroll is not started.
        if(banners.size() == 0)
        {
            return ;
        }

        indicator.removeAllViews();

        // A single banner leaves the indicator empty and does not auto-scroll; two or more reset
        // the selection to index 0 and start the timer.
        if(banners.size() > 1)
        {
            indicator.setPageCount(banners.size());
            currentIndex = 0;
            indicator.setSelPosition(currentIndex);
            //开始轮播
            startAutoScroll();
        }

    }

    // 刷新数据
    public void updateBanners(List banners, String noAdImageUrl) {
        //停止轮播
        stopAutoScroll();
        // Auto-scroll is stopped first so no pending task pages through the old list while it is
        // replaced; refreshIndicators restarts it only for two or more banners.
        this.banners = banners;

        if(banners.size() > 0) {
            carouselLayout.setVisibility(View.VISIBLE);

            noAdImage.setVisibility(View.GONE);
        }
        else {
            // The fallback image takes the computed image height; a null or blank URL loads
            // nothing and leaves whatever it already shows.
            noAdImage.getLayoutParams().height = imageHeight;

            if(!TextTimeUtils.isEmptyOrNull(noAdImageUrl)) {
                ImageLoader.getInstance().loadImageWithCallback(context, noAdImage, null, noAdImageUrl, null, null, 0, 0, null);
            }

            carouselLayout.setVisibility(View.GONE);
            noAdImage.setVisibility(View.VISIBLE);
        }

        // Pages are refreshed before the indicator is rebuilt and auto-scroll resumes.
        pagerAdapter.notifyDataSetChanged();
        refreshIndicators();
    }

    private void initViewPager() {
        // 初始化ViewPager
        viewPager.setAdapter(pagerAdapter);

        // 添加页面变化监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (banners.size() > 0) {
                    // The modulo wraps positions past the end of the list; with 3 banners,
                    // position 7 selects indicator 1.
                    currentIndex = position % banners.size();
                    indicator.setSelPosition(currentIndex);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        //替换ViewPager的滚动器
        try {
            // Replaces the pager's private scroller field by reflection so page changes follow
            // scrollInterpolator; if the field cannot be found or set, the error is only logged
            // and the default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(), scrollInterpolator);
            field.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
            Logger.logError(e.toString());
        } catch (IllegalArgumentException e) {
            Logger.logError(e.toString());
        } catch (IllegalAccessException e) {
            Logger.logError(e.toString());
        }

        //触摸事件
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any event other than UP or CANCEL stops auto-scroll, and only ACTION_UP or
                // ACTION_CANCEL restarts it. Returning false lets the pager still handle the swipe.
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    startAutoScroll();
                } else {
                    stopAutoScroll();
                }
                return false;
            }
        });
    }

    // 开始自动轮播
    public void startAutoScroll() {
        if (!isPlaying) {
            stopAutoScroll();
        }
        isPlaying = true;
        // Each start posts the task once, and the task then keeps itself going by reposting while
        // isPlaying is true.
        handler.postDelayed(autoScrollTask, intervalMillis);
    }

    // 停止自动轮播
    public void stopAutoScroll() {
        isPlaying = false;
        handler.removeCallbacks(autoScrollTask);
        // Removing with a null token clears every callback and message on this handler, not only
        // autoScrollTask.
        handler.removeCallbacksAndMessages(null);
    }

    // 自动滚动任务
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Checked at run time so a task that fires after stopAutoScroll neither pages nor
            // reposts.
            if (isPlaying) {
                // 滚动到下一项
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                // 循环发送滚动任务
                handler.postDelayed(this, intervalMillis);
            }
        }
    };

    public interface CarouselListener {
    }

    /**
     * Quintic ease-out: with u = t - 1 it returns u^5 + 1, so t=0 gives 0, t=1 gives 1 and t=0.5
     * gives 0.96875. Most of the distance is covered early, and the motion slows toward the end.
     */
    static final Interpolator scrollInterpolator = new Interpolator() {

        @Override
        public float getInterpolation(float t) {
            // 将动画从0-1映射到-1-0
            t -= 1.0f;

            // 五次多项式缓动输出（减速）
            return t * t * t * t * t + 1.0f;
        }
    };
}
