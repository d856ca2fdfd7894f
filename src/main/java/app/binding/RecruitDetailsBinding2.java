/*
 * Wraps the recruit details layout, a RelativeLayout root with one required ViewPager, in a holder
 * of final fields. Either inflate overload builds the layout and passes its root to bind, which
 * finds the pager by ID or throws, naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class RecruitDetailsBinding2 {
  public final RelativeLayout rootView;

  public final ViewPager pager;

  public RecruitDetailsBinding2(RelativeLayout rootView, ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root stays unattached and gets no layout params from a
   * parent.
   */
  public static RecruitDetailsBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecruitDetailsBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recruit_activity_forjob_details_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecruitDetailsBinding2 bind(View rootView) {
    // A failed lookup breaks out to report the missing view by its resource name.
    int id;
    missingId: {
      id = R.id.recruit_details_vp;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, otherwise this cast throws a ClassCastException.
      return new RecruitDetailsBinding2((RelativeLayout) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
