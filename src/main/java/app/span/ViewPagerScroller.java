/*
 * Scroller that runs every scroll for its own duration field, whatever duration the caller asks
 * for. installOn stores the duration and puts this instance into ViewPager's private mScroller
 * field by reflection, so that pager's page changes use it. Any exception during that is
 * swallowed.
 */
package app.span;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {
	/**
	 * Milliseconds used for every scroll; 700 until setDuration or installOn changes it.
	 */
	public int duration = 700;
	public Context context;
	public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        this.context = context;
    }

	// Replaces the ViewPager's internal scroller so page changes use this duration
	public void installOn(ViewPager vp, int duration){
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			setDuration(duration);
			field.set(vp, this);
		}catch(Exception e) {

		}
	}
	public void setDuration(int duration) {
		this.duration = duration ;
	}

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int d) {
        // The requested duration d is ignored in favour of the field.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
    
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
