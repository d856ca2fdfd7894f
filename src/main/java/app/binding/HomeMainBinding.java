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

/**
 * A view binding for use with the {@code R.layout.go_home_main} layout file.
 *
 * @see #inflate
 * @see #bind
 */
public final class HomeMainBinding {
  /**
   * The root view of this binding.
   */
  public final RelativeLayout rootView;

  public final RadioGroup ebussinessBottombarGroup;

  public final RadioButton ebussinessBottombarItem1;

  public final RadioButton ebussinessBottombarItem2;

  public final RadioButton ebussinessBottombarItem3;

  public final RadioButton ebussinessBottombarItem4;

  public final FrameLayout ebussinessMainContent;

  /**
   * Four RadioButton arguments in a row: swapping two still compiles and binds the wrong item.
   * This constructor has no null checks; only bind guarantees every view is present.
   */
  public HomeMainBinding(RelativeLayout rootView, RadioGroup ebussinessBottombarGroup,
      RadioButton ebussinessBottombarItem1, RadioButton ebussinessBottombarItem2,
      RadioButton ebussinessBottombarItem3, RadioButton ebussinessBottombarItem4,
      FrameLayout ebussinessMainContent) {
    this.rootView = rootView;
    this.ebussinessBottombarGroup = ebussinessBottombarGroup;
    this.ebussinessBottombarItem1 = ebussinessBottombarItem1;
    this.ebussinessBottombarItem2 = ebussinessBottombarItem2;
    this.ebussinessBottombarItem3 = ebussinessBottombarItem3;
    this.ebussinessBottombarItem4 = ebussinessBottombarItem4;
    this.ebussinessMainContent = ebussinessMainContent;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource without attaching it.
   */
  public static HomeMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is set and {@code parent} is {@code null}.
   */
  public static HomeMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False even when attaching, so the inflater returns the layout root rather than the parent,
    // and the later cast applies to the right view.
    View root = inflater.inflate(R.layout.go_home_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link HomeMainBinding}.
   *
   * @param rootView the {@code View} to bind.
   * @return a new instance of {@link HomeMainBinding} for the given {@code View}.
   * @throws NullPointerException if a required child view is missing.
   */
  public static HomeMainBinding bind(View rootView) {
    int id;
    // Checks run in this order and stop at the first null, so only the first missing id reaches
    // the message.
    missingId: {
      id = R.id.ebussiness_bottombar_group;
      RadioGroup ebussinessBottombarGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (ebussinessBottombarGroup == null) {
        break missingId;
      }

      // Each button is checked by its own id, apart from the group, so finding the group does not
      // vouch for any button.
      id = R.id.ebussiness_bottombar_item_1;
      RadioButton ebussinessBottombarItem1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (ebussinessBottombarItem1 == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_2;
      RadioButton ebussinessBottombarItem2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (ebussinessBottombarItem2 == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_3;
      RadioButton ebussinessBottombarItem3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (ebussinessBottombarItem3 == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_4;
      RadioButton ebussinessBottombarItem4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (ebussinessBottombarItem4 == null) {
        break missingId;
      }

      id = R.id.ebussiness_main_content;
      FrameLayout ebussinessMainContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ebussinessMainContent == null) {
        break missingId;
      }

      // Reached only when all six checks passed. A root that is not a RelativeLayout throws
      // ClassCastException here, after the children were checked.
      return new HomeMainBinding((RelativeLayout) rootView, ebussinessBottombarGroup,
          ebussinessBottombarItem1, ebussinessBottombarItem2, ebussinessBottombarItem3,
          ebussinessBottombarItem4, ebussinessMainContent);
    }
    // Only a break reaches this, with id still holding the failed id. getResourceName turns it
    // into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
