/*
 * Binds R.layout.ebussiness_uni_main into final fields: a RelativeLayout root holding a
 * RadioGroup, five RadioButtons and a FrameLayout. The one-argument inflate delegates with no
 * parent. The three-argument form inflates unattached, adds the root to the parent on request and
 * calls bind. bind returns an instance only after all seven ids are found, and otherwise throws
 * with the name of the first absent id.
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

public final class UniMainBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadioGroup bottombarGroup;

  @NonNull
  public final RadioButton item1;

  @NonNull
  public final RadioButton item2;

  @NonNull
  public final RadioButton item3;

  @NonNull
  public final RadioButton item4;

  @NonNull
  public final RadioButton item5;

  @NonNull
  public final FrameLayout mainContent;

  public UniMainBinding(@NonNull RelativeLayout rootView, @NonNull RadioGroup bottombarGroup,
      @NonNull RadioButton item1, @NonNull RadioButton item2, @NonNull RadioButton item3,
      @NonNull RadioButton item4, @NonNull RadioButton item5, @NonNull FrameLayout mainContent) {
    this.rootView = rootView;
    this.bottombarGroup = bottombarGroup;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.mainContent = mainContent;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a parent,
    // and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebussiness_uni_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniMainBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so the exception can name the missing view.
    int id;
    // The group is looked up first, then ebussiness_bottombar_item_1 to _5, then
    // ebussiness_main_content. If item_3 is absent, items 1 and 2 are found, id stays at
    // ebussiness_bottombar_item_3, and the message names it.
    missingId: {
      id = R.id.ebussiness_bottombar_group;
      RadioGroup bottombarGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottombarGroup == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_1;
      // Each button is searched from the root rather than inside bottombarGroup. The lookups
      // succeed wherever the buttons sit under the root, so bind does not check that they belong
      // to the group.
      RadioButton item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_2;
      RadioButton item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_3;
      RadioButton item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_4;
      RadioButton item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_5;
      RadioButton item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.ebussiness_main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout, after all seven lookups
      // have already passed.
      return new UniMainBinding((RelativeLayout) rootView, bottombarGroup, item1, item2, item3, item4, item5, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
