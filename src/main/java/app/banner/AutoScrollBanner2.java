/*
 * Drives an image banner: a ViewPager sized from the screen width shows one ImageView per URL
 * string and moves one page ahead every five seconds through a task posted on a Handler. Touches
 * and window visibility stop and restart that task. With more than one item the adapter reports an
 * almost endless page count, so the pager only moves forward and each position maps back to an
 * item by modulo. setItems replaces the content; startAutoPlay and stopAutoPlay share the
 * autoPlaying flag and the handler queue.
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
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsApplyVipActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.view.WindowStateViewPager;

import app.image2.ImageLoader;
import app.span.ViewPagerScroller;
import app.util.ActivityLauncher;
import app.util2.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AutoScrollBanner2 {
    /**
     * Every post and removal in this class goes through this one handler, and stopAutoPlay empties
     * its whole queue.
     */
    private final Handler handler = new Handler();
    private WindowStateViewPager pager;
    private RelativeLayout container;
    private BannerAdapter adapter;
    private List items;
    private boolean pausedByWindow = false;
    private boolean autoPlaying;
    private int intervalMs = 5000;
    private int bannerHeight;
    private int currentIndex = 0;
    private Context context;
    private View.OnClickListener clickListener;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Moves one page ahead and posts itself again, so it fires every intervalMs while autoPlaying
     * stays true; the removeCallbacks call keeps at most one pending copy in the queue.
     */
    private final Runnable scrollTask = new Runnable() {

        @Override
        public void run() {
            if(autoPlaying) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                handler.removeCallbacks(scrollTask);
                handler.postDelayed(this, intervalMs);
            }
        }
    };

    public AutoScrollBanner2(View rootView){
        pager = (WindowStateViewPager) rootView.findViewById(R.id.carousel_view_pager);
        container = (RelativeLayout) rootView.findViewById(R.id.carousel_view_layout);
        // Height keeps a 640:150 ratio to the screen width, e.g. a 1080 px screen gives (int)
        // 253.125 = 253 px; the cast below requires the pager's parent to be a RelativeLayout.
        bannerHeight = (int)(BaseApplication.screenWidth * 150f / 640f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)pager.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = bannerHeight;
        pager.setLayoutParams(layoutParams);
        context = rootView.getContext();
        initPager();
    }

    public void clear(){
        pager.removeAllViews();
    }

    /**
     * Stops playback first so no pending scroll runs against the old adapter; items is not null
     * here because initPager creates it in the constructor. The new elements are copied into
     * items, a new adapter is set only when there is something to show, and a single item is shown
     * without auto-play.
     */
    public void setItems(List pageItems) {
        stopAutoPlay();
        if(items != null)
            items.clear();
        items.addAll(pageItems);
        if(items.size() > 0){
            container.setVisibility(View.VISIBLE);
            pager.setVisibility(View.VISIBLE);
            adapter = new BannerAdapter();
            pager.setAdapter(adapter);
        }else{
            pager.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }

        if(items.size() > 1)
            startAutoPlay();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Must run before setItems, which writes into the items list created here.
     */
    private void initPager() {

        items = new ArrayList();
        adapter = new BannerAdapter();
        pager.setAdapter(adapter);
        // Replace the pager's scroller so automatic page changes animate more slowly
        try {
            // If the reflective lookup or assignment fails, the exception is only logged and the
            // pager keeps its default scroller.
            final Field mScroller = ViewPager.class.getDeclaredField(
                    "mScroller");
            mScroller.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(
                    pager.getContext(), scrollInterpolator);
            scroller.installOn(pager, 2000);
            mScroller.set(pager, scroller);
        } catch (Exception e) {
            Logger.e(e.toString());
        }

        this.pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Any action other than ACTION_UP or ACTION_CANCEL stops auto-play, and an up or
                // cancel restarts it. Returning false leaves the swipe to the pager.
                if (motionEvent.getAction() != MotionEvent.ACTION_UP
                        && motionEvent.getAction() != MotionEvent.ACTION_CANCEL) {
                    stopAutoPlay();
                } else {
                    startAutoPlay();
                }
                return false;
            }
        });

        pager.setWindowListener(new WindowStateViewPager.WindowListener() {
            @Override
            public void onWindowStateChanged(boolean visible) {
                // The flag holds window visibility. Becoming visible restarts auto-play, and
                // becoming hidden stops it. The flag also gates image loading in
                // instantiateItem.
                pausedByWindow = visible;
                if(pausedByWindow)
                    startAutoPlay();
                else
                    stopAutoPlay();
            }
        });
    }

    /**
     * Calling stopAutoPlay first cancels any pending task, so repeated calls on each touch release
     * or window show never stack timers; the first page change comes a full intervalMs later.
     */
    public void startAutoPlay(){
        stopAutoPlay();
        autoPlaying = true;
        handler.postDelayed(scrollTask, intervalMs);
    }

    public void stopAutoPlay(){
        autoPlaying = false;
        handler.removeCallbacks(scrollTask);
        // Passing null drops every callback and message on this handler, not only scrollTask.
        handler.removeCallbacksAndMessages(null);
    }

    class BannerAdapter extends PagerAdapter {
        private final int loopOffset;

        private BannerAdapter(){
            loopOffset = 200;
        }

        // More than one item loops endlessly by reporting a huge page count
        @Override
        public int getCount() {
            // A single item gets exactly one page, so the +1 in scrollTask has no page to move to;
            // no items gives no pages.
            if(items.size() == 1)
                return items.size();
            else if(items.size() == 0)
                return 0;

            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View v, Object ob) {
            return v == ob;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is tagged under imgview_cancel and its bitmap is dropped before it leaves
            // the pager.
            ImageView detach = (ImageView) object;
            detach.setTag(R.id.imgview_cancel, true);
            detach.setImageBitmap(null);
            ((ViewPager)container).removeView((View)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Virtual positions wrap onto items, e.g. with 3 URLs position 7 shows item 7 % 3 = 1.
            final String imageUrl = (String)items.get(position % items.size());
            ImageView detail = new ImageView(context);
            detail.setTag(R.id.selected_view, imageUrl);
            detail.setTag(detail.getId(), position);
            detail.setScaleType(ImageView.ScaleType.CENTER_CROP);

            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, taps do nothing for two or fewer items; otherwise only
                    // virtual positions divisible by 3 (0, 3, 6, ...) start
                    // RunErrandsApplyVipActivity through ActivityLauncher.startActivityClearTop,
                    // whichever item they show.
                    if(clickListener != null){
                        clickListener.onClick(v);
                    }else {
                        if (items == null || items.size() <= 2)
                            return;

                        if (position % 3 == 0) {
                            ActivityLauncher.startActivityClearTop(context, RunErrandsApplyVipActivity.class);
                        }
                    }
                }
            });

            if(pausedByWindow) {
                imageLoader.loadImageWithCallback(context, detail, null, imageUrl, imageLoader.getPlaceholder(), imageLoader.getPlaceholder(), 0, 0, null);
            }
            container.addView(detail, 0);
            return detail;
        }
    }

    // Quintic ease-out
    private static final Interpolator scrollInterpolator = new Interpolator() {

        @Override
        public float getInterpolation(float input) {
            input -= 1.0f;
            // Computes (t - 1)^5 + 1: 0 maps to 0, 1 to 1, and 0.5 already to 0.96875, so almost
            // all of the movement happens early in the slide.
            return input * input * input * input * input + 1.0f;
        }
    };
}
