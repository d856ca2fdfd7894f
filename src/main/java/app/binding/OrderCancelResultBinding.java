/*
 * Binds the views of one RelativeLayout-rooted layout to final fields. Both inflate overloads
 * build the tree from the layout resource and hand it to bind, which finds seven descendants by ID
 * in a fixed order and constructs the binding only if all are present. getRoot returns the same
 * root that bind received, so a caller can inflate, read fields such as the check box or submit
 * text, and attach getRoot where it is needed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class OrderCancelResultBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancelFourTitle;

  @NonNull
  public final TextView cancelOneTitle;

  @NonNull
  public final CheckBox cancelResultCheck;

  @NonNull
  public final TextView cancelResultTitle;

  @NonNull
  public final TextView cancelSubmit;

  @NonNull
  public final TextView cancelThreeTitle;

  @NonNull
  public final TextView cancelTwoTitle;

  public OrderCancelResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelFourTitle, @NonNull TextView cancelOneTitle,
      @NonNull CheckBox cancelResultCheck, @NonNull TextView cancelResultTitle,
      @NonNull TextView cancelSubmit, @NonNull TextView cancelThreeTitle,
      @NonNull TextView cancelTwoTitle) {
    this.rootView = rootView;
    this.cancelFourTitle = cancelFourTitle;
    this.cancelOneTitle = cancelOneTitle;
    this.cancelResultCheck = cancelResultCheck;
    this.cancelResultTitle = cancelResultTitle;
    this.cancelSubmit = cancelSubmit;
    this.cancelThreeTitle = cancelThreeTitle;
    this.cancelTwoTitle = cancelTwoTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCancelResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create layout params for the root, so layout_ attributes
    // on the layout's top element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCancelResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root rather than parent, while a
    // non-null parent still supplies matching layout params; attaching is left to the branch
    // below.
    View root = inflater.inflate(R.layout.order_cancel_result_main_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, as addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCancelResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed check breaks out with id still set to the ID just tried, and the message after
    // the block resolves that ID.
    missingId: {
      id = R.id.cancel_four_title_tv;
      TextView cancelFourTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelFourTitle == null) {
        break missingId;
      }

      id = R.id.cancel_one_title_tv;
      TextView cancelOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelOneTitle == null) {
        break missingId;
      }

      id = R.id.cancel_result_cb;
      CheckBox cancelResultCheck = ViewBindings.findChildViewById(rootView, id);
      if (cancelResultCheck == null) {
        break missingId;
      }

      id = R.id.cancel_result_title_tv;
      TextView cancelResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelResultTitle == null) {
        break missingId;
      }

      id = R.id.cancel_submit_tv;
      TextView cancelSubmit = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubmit == null) {
        break missingId;
      }

      id = R.id.cancel_three_title_tv;
      TextView cancelThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelThreeTitle == null) {
        break missingId;
      }

      id = R.id.cancel_two_title_tv;
      TextView cancelTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelTwoTitle == null) {
        break missingId;
      }

      return new OrderCancelResultBinding((RelativeLayout) rootView, cancelFourTitle,
          cancelOneTitle, cancelResultCheck, cancelResultTitle, cancelSubmit, cancelThreeTitle,
          cancelTwoTitle);
    }
    // getResourceName yields the full package:type/entry name for the message and throws
    // Resources.NotFoundException if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
