/*
 * Wraps the view tree of activity_direct_con_detail_layout: inflate builds it and hands it to
 * bind, which finds the one required FrameLayout child, casts the root to LinearLayout and stores
 * both in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ActivityDirectConDetailBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final FrameLayout newsBaseContentLayout;

	/**
	 * Stores both views as given, with no checks; bind is the path that guarantees both exist.
	 */
	public ActivityDirectConDetailBinding(@NonNull LinearLayout rootView,
			@NonNull FrameLayout newsBaseContentLayout) {
		this.rootView = rootView;
		this.newsBaseContentLayout = newsBaseContentLayout;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityDirectConDetailBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityDirectConDetailBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so the root gets layout params from it, and attaching happens
		// in the next step; attachToParent true with a null parent throws NullPointerException at
		// addView.
		View root = inflater.inflate(R.layout.activity_direct_con_detail_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityDirectConDetailBinding bind(@NonNull View rootView) {
		// Looks up the required child; a missing id is reported.
		int id;
		missingId: {
			id = R.id.news_base_content_layout;
			FrameLayout newsBaseContentLayout = ViewBindings.findChildViewById(rootView, id);
			if (newsBaseContentLayout == null) {
				break missingId;
			}

			return new ActivityDirectConDetailBinding((LinearLayout) rootView,
					newsBaseContentLayout);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
