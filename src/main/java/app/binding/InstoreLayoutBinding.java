/*
 * Binds the in-store screen layout: a RelativeLayout root holding a RadioGroup with five
 * RadioButtons, a FrameLayout content area and a LoadDataView. inflate builds the tree from the
 * layout resource and passes the root to bind, which resolves each child by id in order. bind
 * either returns a binding with all eight views set or throws a NullPointerException naming the
 * first missing id. The one-argument inflate creates the tree with no parent, leaving the caller
 * to place getRoot() into a container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

/**
 * View binding for R.layout.activity_instore_layout
 */
public final class InstoreLayoutBinding {
  public final RelativeLayout rootView;

  /**
   * Found separately from the five buttons; bind checks only that each button id exists under the
   * root, not that the buttons sit inside this group.
   */
  public final RadioGroup bottombarGroup;

  public final RadioButton bottombarItem1;

  public final RadioButton bottombarItem2;

  public final RadioButton bottombarItem3;

  public final RadioButton bottombarItem4;

  public final RadioButton bottombarItem5;

  public final FrameLayout mainContent;

  public final LoadDataView loadDataView;

  public InstoreLayoutBinding(RelativeLayout rootView,
      RadioGroup bottombarGroup, RadioButton bottombarItem1,
      RadioButton bottombarItem2, RadioButton bottombarItem3,
      RadioButton bottombarItem4, RadioButton bottombarItem5,
      FrameLayout mainContent, LoadDataView loadDataView) {
    this.rootView = rootView;
    this.bottombarGroup = bottombarGroup;
    this.bottombarItem1 = bottombarItem1;
    this.bottombarItem2 = bottombarItem2;
    this.bottombarItem3 = bottombarItem3;
    this.bottombarItem4 = bottombarItem4;
    this.bottombarItem5 = bottombarItem5;
    this.mainContent = mainContent;
    this.loadDataView = loadDataView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent layout parameters and is not
   * attached; the null parent is never dereferenced because addView runs only when the flag is
   * true.
   */
  public static InstoreLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InstoreLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps a non-null parent's layout parameters while leaving
    // the add step to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_instore_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InstoreLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ebussiness_bottombar_group;
      RadioGroup bottombarGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottombarGroup == null) {
        break missingId;
      }

      // The five button ids are checked one by one from item 1 to item 5. For example, if item 3
      // is absent, items 1 and 2 are found, id is left at R.id.ebussiness_bottombar_item_3, and
      // that name ends the exception message.
      id = R.id.ebussiness_bottombar_item_1;
      RadioButton bottombarItem1 = ViewBindings.findChildViewById(rootView, id);
      if (bottombarItem1 == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_2;
      RadioButton bottombarItem2 = ViewBindings.findChildViewById(rootView, id);
      if (bottombarItem2 == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_3;
      RadioButton bottombarItem3 = ViewBindings.findChildViewById(rootView, id);
      if (bottombarItem3 == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_4;
      RadioButton bottombarItem4 = ViewBindings.findChildViewById(rootView, id);
      if (bottombarItem4 == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_5;
      RadioButton bottombarItem5 = ViewBindings.findChildViewById(rootView, id);
      if (bottombarItem5 == null) {
        break missingId;
      }

      id = R.id.ebussiness_main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the root cast happens last, so a root that is
      // not a RelativeLayout surfaces as ClassCastException only after all ids were found.
      return new InstoreLayoutBinding((RelativeLayout) rootView, bottombarGroup, bottombarItem1,
          bottombarItem2, bottombarItem3, bottombarItem4, bottombarItem5, mainContent, loadDataView);
    }
    // getResourceName yields the package:type/entry form of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
