/*
 * Maps the ebussiness_fragment_type layout to typed fields: a LinearLayout root holding a
 * FrameLayout, a radio group, an image view, two radio buttons, a RelativeLayout and two plain
 * views. inflate creates the tree and defers to bind. bind checks the eight children in field
 * order and returns a binding only if each one is found; otherwise it throws, naming the first
 * absent id. getRoot then hands back the root for the caller to display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class TypeFragmentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrameLayout;

  /**
   * Filled from the id find_radio_rg, whose ending differs from the field name.
   */
  @NonNull
  public final RadioGroup findRadioGroup;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final RadioButton merchantRb1;

  @NonNull
  public final RadioButton merchantRb2;

  /**
   * Filled from the id rl_title_bar.
   */
  @NonNull
  public final RelativeLayout titleBarLayout;

  /**
   * Typed only as View, so bind makes no class check on status_view and any view type passes.
   */
  @NonNull
  public final View statusView;

  /**
   * Also a plain View, looked up under the id titlebar_line with no class restriction.
   */
  @NonNull
  public final View titlebarLine;

  /**
   * Stores the arguments without checking them. merchantRb1 and merchantRb2 share a type, as do
   * statusView and titlebarLine, so swapping either pair at a call site still compiles.
   */
  public TypeFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrameLayout,
      @NonNull RadioGroup findRadioGroup, @NonNull ImageView leftIv,
      @NonNull RadioButton merchantRb1, @NonNull RadioButton merchantRb2,
      @NonNull RelativeLayout titleBarLayout, @NonNull View statusView,
      @NonNull View titlebarLine) {
    this.rootView = rootView;
    this.contentFrameLayout = contentFrameLayout;
    this.findRadioGroup = findRadioGroup;
    this.leftIv = leftIv;
    this.merchantRb1 = merchantRb1;
    this.merchantRb2 = merchantRb2;
    this.titleBarLayout = titleBarLayout;
    this.statusView = statusView;
    this.titlebarLine = titlebarLine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout parameters without attaching. If attachToParent is true,
    // addView runs before bind, so a missing child throws after the view is already in parent.
    View root = inflater.inflate(R.layout.ebussiness_fragment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // For example, if rl_title_bar is absent, the first five lookups succeed and id stays at
    // R.id.rl_title_bar at the break. status_view and titlebar_line are then never searched.
    missingId: {
      id = R.id.content_frame_layout;
      FrameLayout contentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameLayout == null) {
        break missingId;
      }

      id = R.id.find_radio_rg;
      RadioGroup findRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (findRadioGroup == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.merchant_rb1;
      RadioButton merchantRb1 = ViewBindings.findChildViewById(rootView, id);
      if (merchantRb1 == null) {
        break missingId;
      }

      id = R.id.merchant_rb2;
      RadioButton merchantRb2 = ViewBindings.findChildViewById(rootView, id);
      if (merchantRb2 == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.titlebar_line;
      View titlebarLine = ViewBindings.findChildViewById(rootView, id);
      if (titlebarLine == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after every lookup has succeeded. A wrong root
      // type therefore shows up as ClassCastException, never as the missing-id message.
      return new TypeFragmentBinding((LinearLayout) rootView, contentFrameLayout, findRadioGroup,
          leftIv, merchantRb1, merchantRb2, titleBarLayout, statusView, titlebarLine);
    }
    // getResourceName gives a name of the form package:id/entry, so the exception message
    // identifies the absent view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
