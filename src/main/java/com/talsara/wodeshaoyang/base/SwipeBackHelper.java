/*
 * Gives an activity a swipe-back container. initSwipeBack clears the window backgrounds and
 * inflates a SwipeBackLayout whose edge touches call ActivityUtil.prepareForSwipe. detachSwipeBack
 * later binds that layout to the activity.
 */
package com.talsara.wodeshaoyang.base;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import util.ActivityUtil;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.swipeback.SwipeBackLayout;

public class SwipeBackHelper {
	public SwipeBackLayout swipeBackLayout;
	public Activity activity;

	public SwipeBackHelper(Activity activity) {
		this.activity = activity;
	}

	public static Activity getActivity(SwipeBackHelper h) {
		return h.activity;
	}

	public View findViewById(int id) {
		// Before initSwipeBack runs there is no layout, so every lookup returns null.
		if (swipeBackLayout != null) {
			return swipeBackLayout.findViewById(id);
		}
		return null;
	}

	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackLayout;
	}

	public void initSwipeBack() {
		// A zero colour is fully transparent, so no window background is painted behind the
		// layout.
		activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		activity.getWindow().getDecorView().setBackgroundDrawable(null);
		swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(R.layout.swipeback_layout, null);
		swipeBackLayout.setSwipeListener(new SwipeBackLayout.SwipeListener() {
			@Override
			public void onScrollStateChange(int state, float scrollPercent) {
			}

			@Override
			public void onScrollOverThreshold() {
			}

			@Override
			public void onEdgeTouch(int state) {
				ActivityUtil.prepareForSwipe(activity);
			}
		});
	}

	public void detachSwipeBack() {
		// Needs initSwipeBack first; with no layout this throws NullPointerException.
		swipeBackLayout.bindActivity(activity);
	}

}
