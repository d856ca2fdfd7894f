/*
 * Collects typed references to a RelativeLayout root and eight descendants of the ebussiness_main
 * layout: an ImageView, a RadioGroup, five RadioButtons and a FrameLayout. Callers either inflate
 * the layout, optionally attaching it to a parent, or pass an existing root to bind. Both routes
 * produce a binding only when all eight IDs resolve; otherwise they throw with the first missing
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class EbussinessMainBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView addIv;

  @NonNull
  public final RadioGroup ebussinessBottombarGroup;

  @NonNull
  public final RadioButton ebussinessBottombarItem1;

  @NonNull
  public final RadioButton ebussinessBottombarItem2;

  @NonNull
  public final RadioButton ebussinessBottombarItem3;

  @NonNull
  public final RadioButton ebussinessBottombarItem4;

  @NonNull
  public final RadioButton ebussinessBottombarItem5;

  @NonNull
  public final FrameLayout ebussinessMainContent;

  public EbussinessMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addIv,
      @NonNull RadioGroup ebussinessBottombarGroup,
      @NonNull RadioButton ebussinessBottombarItem1,
      @NonNull RadioButton ebussinessBottombarItem2,
      @NonNull RadioButton ebussinessBottombarItem3,
      @NonNull RadioButton ebussinessBottombarItem4,
      @NonNull RadioButton ebussinessBottombarItem5,
      @NonNull FrameLayout ebussinessMainContent) {
    this.rootView = rootView;
    this.addIv = addIv;
    this.ebussinessBottombarGroup = ebussinessBottombarGroup;
    this.ebussinessBottombarItem1 = ebussinessBottombarItem1;
    this.ebussinessBottombarItem2 = ebussinessBottombarItem2;
    this.ebussinessBottombarItem3 = ebussinessBottombarItem3;
    this.ebussinessBottombarItem4 = ebussinessBottombarItem4;
    this.ebussinessBottombarItem5 = ebussinessBottombarItem5;
    this.ebussinessMainContent = ebussinessMainContent;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbussinessMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbussinessMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attachToRoot false returns the layout's own root for bind.
    // It also lets parent shape the root's layout parameters. Attachment follows by hand, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ebussiness_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbussinessMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break out of this block leaves the failing ID
    // for the message after it.
    missingId: {
      id = R.id.add_iv;
      ImageView addIv = ViewBindings.findChildViewById(rootView, id);
      if (addIv == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_group;
      RadioGroup ebussinessBottombarGroup = ViewBindings.findChildViewById(rootView, id);
      if (ebussinessBottombarGroup == null) {
        break missingId;
      }

      // Each RadioButton is looked up from the root, not from the RadioGroup. A button only has to
      // sit somewhere under the root for bind to succeed.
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

      id = R.id.ebussiness_bottombar_item_4;
      RadioButton ebussinessBottombarItem4 = ViewBindings.findChildViewById(rootView, id);
      if (ebussinessBottombarItem4 == null) {
        break missingId;
      }

      id = R.id.ebussiness_bottombar_item_5;
      RadioButton ebussinessBottombarItem5 = ViewBindings.findChildViewById(rootView, id);
      if (ebussinessBottombarItem5 == null) {
        break missingId;
      }

      id = R.id.ebussiness_main_content;
      // The content FrameLayout is the last lookup, so its absence is reported only when all seven
      // earlier IDs were found.
      FrameLayout ebussinessMainContent = ViewBindings.findChildViewById(rootView, id);
      if (ebussinessMainContent == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups pass, so a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new EbussinessMainBinding((RelativeLayout) rootView, addIv, ebussinessBottombarGroup,
          ebussinessBottombarItem1, ebussinessBottombarItem2, ebussinessBottombarItem3,
          ebussinessBottombarItem4, ebussinessBottombarItem5, ebussinessMainContent);
    }
    // Only the first failure is reported. If ebussiness_bottombar_item_3 and
    // ebussiness_bottombar_item_5 are both missing, the break happens at item_3, so only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
