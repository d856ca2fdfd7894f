/*
 * Shows a paged image banner whose counter text tracks the selected image and which can advance
 * itself on a timer. The constructor sets up the adapter, a page listener that rewrites the
 * "n/total" counter, a custom scroller with an ease-out curve, and a touch listener. Callers then
 * use startAutoPlay and stopAutoPlay. The autoPlaying flag and the handler are shared by the touch
 * listener, the timed runnable and the page listener, so a finger on the pager suspends timed
 * advancing until it lifts.
 */
package app.banner;

import adapter.ImagePagerAdapter;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.span.ViewPagerScroller;

import java.lang.reflect.Field;

/**
 * Image banner with auto play and a page counter.
 */
public class AutoScrollBanner3 {

	private String [] imageUrls;
	private ViewPager viewPager;
	private boolean autoPlaying;
	private TextView counterText;
	private ImagePagerAdapter imageAdapter;

	/**
	 * Delay in milliseconds between automatic page advances, used for the first post and for every
	 * repost.
	 */
	private int intervalMillis = 3000;
	private Context context;
	private int currentIndex = 0;

	public AutoScrollBanner3(Context context, String [] imageUrls, ViewPager viewPager, TextView counterText){
		this.context = context;
		this.imageUrls = imageUrls;
		this.viewPager = viewPager;
		this.counterText = counterText;
		setupViewPager();
	}

	/**
	 * Ease-out curve f(t) = (t - 1)^5 + 1, which gives f(0) = 0, f(1) = 1 and f(0.5) = 0.96875, so
	 * most of the slide happens early and it then settles slowly.
	 */
	private static final Interpolator scrollInterpolator = new Interpolator() {
		@Override
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t * t * t + 1.0f;
		}
	};

	protected void setupViewPager(){
		imageAdapter = new ImagePagerAdapter(this.context, this.imageUrls);
		viewPager.setAdapter(imageAdapter);
		counterText.setText((currentIndex + 1) + "/" + imageUrls.length);
		// number of page changed
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				if (imageUrls.length > 0 && autoPlaying) {
					// Positions are reduced modulo the URL count, so position 7 with 3 URLs gives
					// index 1 and shows "2/3". The length check avoids division by zero, and the
					// counter changes only while autoPlaying is true.
					currentIndex = position % imageUrls.length;
					counterText.setText((currentIndex + 1) + "/" + imageUrls.length);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// Reflection swaps ViewPager's private mScroller for a ViewPagerScroller built with the
		// curve above. If any step throws, the trace is printed and the pager keeps its own
		// scroller.
		try {
			Field f = ViewPager.class.getDeclaredField("mScroller");
			f.setAccessible(true);
			ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(), scrollInterpolator);
			f.set(viewPager, scroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		// switch between auto play / pause
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any action other than ACTION_UP or ACTION_CANCEL pauses auto play, and lifting the
				// finger or a cancelled gesture resumes it. Returning false lets the ViewPager still handle the swipe.
				if(event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL){
					stopAutoPlay();
				}else{
					startAutoPlay();
				}
				return false;
			}
		});
	}

	// auto play start
	public void startAutoPlay(){
		// Only arrays with two or more URLs auto play; a null, empty or single-image array hides
		// the counter instead.
		if((this.imageUrls != null && this.imageUrls.length>1)){
			// Stopping first clears any pending task, so repeated starts never leave two advance
			// loops posted.
			stopAutoPlay();
			this.autoPlaying = true;
			handler.postDelayed(autoScrollTask, intervalMillis);
		}else{
			counterText.setVisibility(View.GONE);
		}
	}

	// auto play stop
	public void stopAutoPlay(){
		this.autoPlaying = false;
		handler.removeCallbacks(autoScrollTask);
		// Passing null removes every callback and message queued on this handler, not only the
		// advance task.
		handler.removeCallbacksAndMessages(null);
	}

	private final Runnable autoScrollTask = new Runnable() {
		@Override
		public void run() {
			// The flag check makes a run that was already dequeued do nothing once auto play has
			// been stopped.
			if (autoPlaying) {
				// Always moves one page forward from the current item; whether this wraps depends
				// on the adapter's count.
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				// Removing before reposting keeps at most one copy of this task queued.
				handler.removeCallbacks(autoScrollTask);
				handler.postDelayed(this, intervalMillis);
			}
		}
	};

	/**
	 * Instance fields initialise in textual order before the constructor body runs, so this
	 * handler exists by the time setupViewPager installs listeners that use it. The no-argument
	 * Handler binds to the looper of the thread that creates the banner.
	 */
	private final Handler handler = new Handler();
}
