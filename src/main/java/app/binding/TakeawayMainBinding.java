/*
 * Gives typed access to the uni_takeaway_new_main layout: a RelativeLayout root holding a
 * RadioGroup bottom bar with four RadioButtons and a FrameLayout for the main content. The inflate
 * overloads create the tree and pass it to bind. bind resolves six IDs in order and throws a
 * NullPointerException naming the first missing one, and the RelativeLayout root cast happens only
 * after all six are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class TakeawayMainBinding {
  // root
  public final RelativeLayout root;

  /**
   * The group and its four buttons are looked up separately from the root view. bind does not
   * check that the buttons sit inside this group.
   */
  public final RadioGroup bottomBarGroup;

  /**
   * The bottomBarItem fields map in order to ebussiness_bottombar_item_1 through
   * ebussiness_bottombar_item_4.
   */
  public final RadioButton bottomBarItem1;

  public final RadioButton bottomBarItem2;

  public final RadioButton bottomBarItem3;

  public final RadioButton bottomBarItem4;

  /**
   * mainContent comes from ebussiness_main_content and is a FrameLayout, so a view of another
   * class with that ID fails the cast in bind.
   */
  public final FrameLayout mainContent;

  public TakeawayMainBinding(
      RelativeLayout root,
      RadioGroup bottomBarGroup,
      RadioButton bottomBarItem1,
      RadioButton bottomBarItem2,
      RadioButton bottomBarItem3,
      RadioButton bottomBarItem4,
      FrameLayout mainContent) {
    this.root = root;
    this.bottomBarGroup = bottomBarGroup;
    this.bottomBarItem1 = bottomBarItem1;
    this.bottomBarItem2 = bottomBarItem2;
    this.bottomBarItem3 = bottomBarItem3;
    this.bottomBarItem4 = bottomBarItem4;
    this.mainContent = mainContent;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static TakeawayMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters here, since attachToRoot is false. addView attaches
   * the root afterwards when requested, which needs a non-null parent.
   */
  public static TakeawayMainBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uni_takeaway_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is group, items 1 to 4, then main content. If several are missing, the earliest in
   * that order is the one reported.
   */
  public static TakeawayMainBinding bind(View rootView) {
    int id;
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

      id = R.id.ebussiness_main_content;
      FrameLayout mainContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The body of this binding is the root view.
      return new TakeawayMainBinding((RelativeLayout) rootView, bottomBarGroup, bottomBarItem1,
          bottomBarItem2, bottomBarItem3, bottomBarItem4, mainContent);
    }
    // The failing ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
