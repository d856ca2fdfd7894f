/*
 * Shows fragment pages in a ViewPager with a circle indicator and moves to the next page every
 * three seconds from a background thread. setItems installs the adapter, and startAutoScroll
 * relies on it, because each tick reads the adapter's page count on the UI thread. running and
 * scrollThread are shared between the UI thread and the worker. stopAutoScroll only clears
 * running, so the loop ends after its current sleep.
 */
package app.banner;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import app.adapter2.FragmentListPagerAdapter;
import me.relex.circleindicator.CircleIndicator;

/**
 * 自动滚动视图
 */

public class AutoScrollBanner {
    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    private CircleIndicator indicator;
    private List items;
    private Activity activity;

    private volatile boolean running = false;
    private volatile Thread scrollThread;

    public AutoScrollBanner(Activity activity, FragmentManager fragmentManager, ViewPager viewPager, CircleIndicator indicator){
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        this.indicator = indicator;
    }

    public void setItems(List items) {
        this.items = items;
        // The pager is rebuilt only when the list is non-empty and scrolling is off; while
        // scrolling runs, the new list is stored but the current adapter stays in place.
        if(items != null && !items.isEmpty() && !running) {
            if(items.size() == 1){
                indicator.setVisibility(View.GONE);
            }else{
                indicator.setVisibility(View.VISIBLE);
            }
            viewPager.setAdapter(new FragmentListPagerAdapter(fragmentManager, items));
            indicator.setViewPager(viewPager);
        }
    }

    public Fragment findFragment(int position, Fragment fragment) {
        // Builds the tag in the form androidx FragmentPagerAdapter gives its pages, so a page
        // already attached by such an adapter is found and reused; otherwise the fragment passed
        // in is returned.
        String tag = "android:switcher:" + viewPager.getId() + ":" + position;
        Fragment data = fragmentManager.findFragmentByTag(tag);
        if(data != null){
            return data;
        }
        return fragment;
    }

    public void startAutoScroll() {
        if(!running && items != null && !items.isEmpty()) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    // The scrollThread == this check ends an older loop once a later start has
                    // replaced it, even if running was switched back on in between.
                    while(running && scrollThread == this) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // From the last page it wraps to the first: with 3 pages, item 2
                                // goes to 0.
                                if(viewPager.getCurrentItem() + 1 >= viewPager.getAdapter().getCount()){
                                    viewPager.setCurrentItem(0);
                                }else{
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                }
                            }
                        });

                        // The sleep comes after the post, so starting moves one page at once and
                        // then one every 3000 ms; an interrupt is printed and the loop carries on.
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
            };
            running = true;
            scrollThread = thread;
            thread.start();
        }
    }

    public void stopAutoScroll() {
        running = false;
    }
}
