/*
 * Binds activity_supply_chain, whose RelativeLayout root holds a RadioGroup, five RadioButtons and
 * a FrameLayout content area. Callers either inflate the layout, which leads into bind, or bind an
 * existing tree. bind must find all seven children, in the order group, items one to five, then
 * content, before it builds the binding. The first child not found stops the search and is named
 * in a NullPointerException. Field names differ from the ids they are read from; for example,
 * bottomBarItem3 comes from ebussiness_bottombar_item_3.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class SupplyChainBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Each RadioButton is looked up from rootView on its own, not from this group. The binding
   * therefore does not check that the buttons are children of it.
   */
  @NonNull
  public final RadioGroup bottomBarGroup;

  @NonNull
  public final RadioButton bottomBarItem1;

  @NonNull
  public final RadioButton bottomBarItem2;

  @NonNull
  public final RadioButton bottomBarItem3;

  @NonNull
  public final RadioButton bottomBarItem4;

  @NonNull
  public final RadioButton bottomBarItem5;

  /**
   * This view is resolved last, so the error names it only when the group and all five buttons
   * were found.
   */
  @NonNull
  public final FrameLayout mainContent;

  public SupplyChainBinding(@NonNull RelativeLayout rootView, @NonNull RadioGroup bottomBarGroup,
      @NonNull RadioButton bottomBarItem1, @NonNull RadioButton bottomBarItem2,
      @NonNull RadioButton bottomBarItem3, @NonNull RadioButton bottomBarItem4,
      @NonNull RadioButton bottomBarItem5, @NonNull FrameLayout mainContent) {
    this.rootView = rootView;
    this.bottomBarGroup = bottomBarGroup;
    this.bottomBarItem1 = bottomBarItem1;
    this.bottomBarItem2 = bottomBarItem2;
    this.bottomBarItem3 = bottomBarItem3;
    this.bottomBarItem4 = bottomBarItem4;
    this.bottomBarItem5 = bottomBarItem5;
    this.mainContent = mainContent;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupplyChainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupplyChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated RelativeLayout itself, with any
    // parent used only for layout params.
    View root = inflater.inflate(R.layout.activity_supply_chain, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupplyChainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // id is reassigned before each of the seven lookups, so after a break it holds the one that
    // failed. For example, if ebussiness_bottombar_item_4 is absent, items one to three were
    // already found and item four's resource name is reported.
    missingId: {
      id = R.id.ebussiness_bottombar_group;
      RadioGroup bottomBarGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarGroup == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_1;
      RadioButton bottomBarItem1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarItem1 == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_2;
      RadioButton bottomBarItem2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarItem2 == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_3;
      RadioButton bottomBarItem3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarItem3 == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_4;
      RadioButton bottomBarItem4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarItem4 == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_5;
      RadioButton bottomBarItem5 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarItem5 == null) {
        break missingId;
      }

      id = R.id.ebussiness_main_content;
      FrameLayout mainContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new SupplyChainBinding((RelativeLayout) rootView, bottomBarGroup, bottomBarItem1,
          bottomBarItem2, bottomBarItem3, bottomBarItem4, bottomBarItem5, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
