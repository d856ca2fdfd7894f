/*
 * Binds the app_activity_user_guide layout, whose root is a RelativeLayout holding a page
 * indicator, a pager and a button. inflate creates the tree, and bind finds the three children by
 * id in the order indicator, pager, splash_btn_go. The first missing one is reported through a
 * NullPointerException naming its id; otherwise the instance is built from all three.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.imageviewpager.indicator.CirclePageIndicator;
import com.talsara.wodeshaoyang.view.imageviewpager.indicator.HackyViewPager;

public final class UserGuideBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * CirclePageIndicator and HackyViewPager come from the app's own view package. bind only finds
   * them and does not connect the indicator to the pager, so that is left to the caller.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final Button splashBtnGo;

  public UserGuideBinding(@NonNull RelativeLayout rootView, @NonNull CirclePageIndicator indicator,
      @NonNull HackyViewPager pager, @NonNull Button splashBtnGo) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
    this.splashBtnGo = splashBtnGo;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_activity_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGuideBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      HackyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.splash_btn_go;
      Button splashBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (splashBtnGo == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after the lookups, so binding a tree with
      // another root type throws ClassCastException.
      return new UserGuideBinding((RelativeLayout) rootView, indicator, pager, splashBtnGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
