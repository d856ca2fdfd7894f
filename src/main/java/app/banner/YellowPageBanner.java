/*
 * Drives an image carousel on an activity's pager, with a dot indicator. The constructor only
 * looks up the pager and indicator, so the activity's layout must already hold those ids.
 * setImageUrls must be called before the pager shows anything. Each call installs a new adapter,
 * replaces the page listener, swaps in an ease-out scroller and rebuilds the dots. With more than
 * one image, the adapter reports a near-endless count and maps each position back to an image by
 * modulo.
 */
package app.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.view.WindowStateViewPager;

import app.image2.ImageLoader;
import app.span.ViewPagerScroller;
import app.util2.Logger;

import java.lang.reflect.Field;

public class YellowPageBanner {

	private String [] imageUrls;
	private WindowStateViewPager viewPager;
	private CarouselPageIndicatorView indicator;
	private int currentIndex = 0;
	/**
	 * Shared image loader that fetches each page's picture.
	 */
	private ImageLoader settings = ImageLoader.getInstance();
	private BannerImageAdapter adapter;
	private Activity activity;
	private ViewPager.OnPageChangeListener pageChangeListener;

	public YellowPageBanner(Activity act){
		this.activity = act;
		this.initViews();
	}

	/**
	 * Quintic ease-out (t - 1)^5 + 1: it gives 0 at the start, 1 at the end and 0.96875 halfway.
	 */
	private static final Interpolator scrollInterpolator = new Interpolator() {
		@Override
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t * t * t + 1.0f;
		}
	};

	private void updateIndicator(){
		// A null or empty list returns before any existing dots are cleared.
		if(this.imageUrls == null || this.imageUrls.length == 0){
			return ;
		}
		indicator.removeAllViews();
		// A single image gets no dots; two or more get one dot per image, with the first selected.
		if (this.imageUrls.length > 1) {
			indicator.addIndicators(this.imageUrls.length);
			currentIndex = 0;
			indicator.setSelPosition(0);
		}
	}

	private void initViews(){
		viewPager = (WindowStateViewPager)activity.findViewById(R.id.yellow_viewpager);
		indicator = (CarouselPageIndicatorView)activity.findViewById(R.id.yellowpage_point);
	}

	public void setImageUrls(String [] urls){
		this.imageUrls = urls;

		adapter = new BannerImageAdapter();
		viewPager.setAdapter(adapter);
		// number of page changed
		if (pageChangeListener != null) {
			viewPager.removeOnPageChangeListener(pageChangeListener);
		}
		pageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				if (imageUrls.length > 0) {
					// Position 10 with 4 images selects dot 2; the length check avoids division by
					// zero.
					currentIndex = position % imageUrls.length;
					indicator.setSelPosition(currentIndex);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		};
		viewPager.addOnPageChangeListener(pageChangeListener);

		// Replaces ViewPager's private mScroller through reflection; any failure is logged and the
		// default scroller stays.
		try {
			Field f = ViewPager.class.getDeclaredField("mScroller");
			f.setAccessible(true);
			ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(), scrollInterpolator);
			f.set(viewPager, scroller);
		} catch (Exception e) {
			Logger.logError(e.toString());
		}
		this.updateIndicator();
	}

	private class BannerImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// One image yields one page with no wrapping and no images yield no pages. More images
			// yield Integer.MAX_VALUE pages, so swiping forward practically never ends.
			if (imageUrls.length == 1) {
				return imageUrls.length;
			}
			if (imageUrls.length == 0) {
				return 0;
			}
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imgview = new ImageView(activity);
			// The URL is stored on the view under selected_view, and modulo maps the large
			// position back into the array.
			imgview.setTag(R.id.selected_view, imageUrls[position % imageUrls.length]);
			imgview.setScaleType(ImageView.ScaleType.CENTER_CROP);
			settings.loadImageAdaptive(imgview, imageUrls[position % imageUrls.length]);
			// The view is inserted at index 0 of the container and is itself the page key that
			// isViewFromObject compares.
			container.addView(imgview, 0);
			return imgview;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ImageView img = (ImageView)object;
			// Marks the view with the imgview_cancel tag and drops its bitmap before removing it
			// from the pager.
			img.setTag(R.id.imgview_cancel, true);
			img.setImageBitmap(null);
			
			((ViewPager) container).removeView((View)object);
		}

	}
}
