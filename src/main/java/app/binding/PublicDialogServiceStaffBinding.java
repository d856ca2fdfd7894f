/*
 * Collects a close icon, a ViewPager, a dots container and an inner RelativeLayout from one
 * inflated layout whose root is also a RelativeLayout. inflate builds and optionally attaches the
 * tree, then calls bind. bind finds the four views by ID and builds the binding, or throws naming
 * the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;

public final class PublicDialogServiceStaffBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ViewPager homeGroupPager;

  @NonNull
  public final LinearLayout llDots;

  /**
   * A descendant of rootView, not rootView itself. findChildViewById searches only the root's
   * children and their subtrees, so the parent_layout ID cannot be on the layout's top element.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  public PublicDialogServiceStaffBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull ViewPager homeGroupPager,
      @NonNull LinearLayout llDots, @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.homeGroupPager = homeGroupPager;
    this.llDots = llDots;
    this.parentLayout = parentLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicDialogServiceStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicDialogServiceStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; attaching
    // happens below, and only when asked.
    View root = inflater.inflate(R.layout.public_dialog_service_staff_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDialogServiceStaffBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.home_group_vp;
      ViewPager homeGroupPager = ViewBindings.findChildViewById(rootView, id);
      if (homeGroupPager == null) {
        break missingId;
      }

      id = R.id.ll_dots;
      LinearLayout llDots = ViewBindings.findChildViewById(rootView, id);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      return new PublicDialogServiceStaffBinding((RelativeLayout) rootView, closeIv,
          homeGroupPager, llDots, parentLayout);
    }
    // Reached only through a break, so id here is the first missing view's ID. getResourceName
    // throws Resources.NotFoundException for an ID these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
