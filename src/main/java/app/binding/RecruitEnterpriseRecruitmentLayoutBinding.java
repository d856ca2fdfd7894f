/*
 * Wraps a layout whose only bound view is its FrameLayout root: inflate creates the tree, bind
 * casts the root, and the same object is exposed as both rootView and container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talsara.wodeshaoyang.R;

/**
 * recruit_activity_enterprise_recruitment_layout.
 */
public final class RecruitEnterpriseRecruitmentLayoutBinding {

  public final FrameLayout rootView;

  /**
   * When built by bind, this is the same instance as rootView; no id lookup is done for it.
   */
  public final FrameLayout container;

  public RecruitEnterpriseRecruitmentLayoutBinding(FrameLayout rootView,
                                                    FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate.
   * @param inflater  inflater.
   * @return inflate data.
   */
  public static RecruitEnterpriseRecruitmentLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate.
   * @param inflater  inflater.
   * @param root    root.
   * @param attachTo   attachTo.
   * @return  inflate data.
   */
  public static RecruitEnterpriseRecruitmentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachTo) {
    // attachToRoot is false so the returned view is the layout's own root; attachTo true requires
    // a non-null root for the addView call.
    View rootView = inflater.inflate(R.layout.recruit_activity_enterprise_recruitment_layout, root, false);
    if (attachTo) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind.
   * @param rootView  rootView.
   * @return bind data.
   */
  public static RecruitEnterpriseRecruitmentLayoutBinding bind(View rootView) {
    // Casting null would not throw, so without this check a binding holding nulls would be
    // returned; the exception message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The single cast to FrameLayout is stored in both fields, and a root of another type throws
    // ClassCastException.
    return new RecruitEnterpriseRecruitmentLayoutBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
