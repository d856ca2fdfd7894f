/*
 * Inflates or wraps a dialog body whose root is a relative layout and collects its children into
 * final fields. These are a refresh container, a list frame, empty and loading views, content and
 * bottom sections, a close icon and a confirm text. Both inflate overloads end in bind, which
 * resolves eight children in order. It either returns the holder or throws, naming the first one
 * absent. The root also appears a second time as rootRelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;


public final class DialogBottomFeeDetailLayoutBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  /**
   * Kept as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final FrameLayout listFl;

  @NonNull
  public final LoadDataView loadDataView;

  public DialogBottomFeeDetailLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull LinearLayout bottomLl,
      @NonNull ImageView closeIv, @NonNull TextView confirmTv, @NonNull LinearLayout contentLl,
      @NonNull RelativeLayout rootRelativeLayout, @NonNull View emptyView,
      @NonNull FrameLayout listFl, @NonNull LoadDataView loadDataView) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.bottomLl = bottomLl;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.contentLl = contentLl;
    this.rootRelativeLayout = rootRelativeLayout;
    this.emptyView = emptyView;
    this.listFl = listFl;
    this.loadDataView = loadDataView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomFeeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no container layout params until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomFeeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can make layout params for the root. The manual
    // addView below means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_fee_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomFeeDetailLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each id is stored before its lookup, so a break reports the first missing view. For
    // instance, a layout with every child but list_fl exits after empty_view succeeds and names
    // list_fl.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      LinearLayout bottomLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      // No lookup here, so this step cannot break out, and id keeps the content_ll value until the
      // next assignment. The cast throws if the root is not a RelativeLayout.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list_fl;
      FrameLayout listFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (listFl == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      return new DialogBottomFeeDetailLayoutBinding((RelativeLayout) rootView, autorefreshLayout,
          bottomLl, closeIv, confirmTv, contentLl, rootRelativeLayout, emptyView, listFl,
          loadDataView);
    }
    // The resource name of the stored id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
