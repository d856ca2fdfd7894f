/*
 * Binds an activity layout whose root is a RelativeLayout. It holds a LinearLayout, a RadioGroup,
 * three RadioButtons and a FrameLayout, each found by ID. Besides the usual three-argument
 * inflate, it offers a one-argument inflate that creates a detached root. Both inflate paths end
 * in bind. bind either returns a binding with every view present or throws, naming the first
 * absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class LuckMainActivityBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  /**
   * The group and its buttons are looked up separately. bind checks that each exists somewhere
   * under the root, not that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup ebussinessBottombarGroup;

  @NonNull
  public final RadioButton ebussinessBottombarItem1;

  @NonNull
  public final RadioButton ebussinessBottombarItem2;

  @NonNull
  public final RadioButton ebussinessBottombarItem3;

  @NonNull
  public final FrameLayout ebussinessMainContent;

  /**
   * Keeps the views exactly as passed. The non-null promise rests on bind, which calls this only
   * after every lookup succeeds.
   */
  public LuckMainActivityBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLl,
      @NonNull RadioGroup ebussinessBottombarGroup,
      @NonNull RadioButton ebussinessBottombarItem1,
      @NonNull RadioButton ebussinessBottombarItem2,
      @NonNull RadioButton ebussinessBottombarItem3,
      @NonNull FrameLayout ebussinessMainContent) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.ebussinessBottombarGroup = ebussinessBottombarGroup;
    this.ebussinessBottombarItem1 = ebussinessBottombarItem1;
    this.ebussinessBottombarItem2 = ebussinessBottombarItem2;
    this.ebussinessBottombarItem3 = ebussinessBottombarItem3;
    this.ebussinessMainContent = ebussinessMainContent;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so addView is never reached and the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; attaching, if requested, happens separately on the
    // next lines.
    View root = inflater.inflate(R.layout.luck_main_activity, parent, false);
    // With attachToParent true, parent must be non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckMainActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_group;
      RadioGroup ebussinessBottombarGroup = ViewBindings.findChildViewById(rootView, id);
      if (ebussinessBottombarGroup == null) {
        break missingId;
      }

      // The three buttons are checked in numeric order. If items 2 and 3 are both absent,
      // ebussiness_bottombar_item_2 is the ID reported.
      id = R.id.ebussiness_bottombar_item_1;
      RadioButton ebussinessBottombarItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ebussinessBottombarItem1 == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_2;
      RadioButton ebussinessBottombarItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ebussinessBottombarItem2 == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_3;
      RadioButton ebussinessBottombarItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ebussinessBottombarItem3 == null) {
        break missingId;
      }

      id = R.id.ebussiness_main_content;
      FrameLayout ebussinessMainContent = ViewBindings.findChildViewById(rootView, id);
      if (ebussinessMainContent == null) {
        break missingId;
      }

      // Casting the root comes after all six lookups, so a root that is not a RelativeLayout
      // throws ClassCastException only once every child was found.
      return new LuckMainActivityBinding((RelativeLayout) rootView, bottomLl,
          ebussinessBottombarGroup, ebussinessBottombarItem1, ebussinessBottombarItem2,
          ebussinessBottombarItem3, ebussinessMainContent);
    }
    // getResourceName gives the full name of the failed ID. It throws Resources.NotFoundException
    // instead if that ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
