/*
 * Holds typed references to the views of the share_free_fragment_tostore layout: a RelativeLayout
 * root and seven TextViews. inflate inflates the layout and hands its root to bind, or callers
 * call bind on a view they already inflated. bind looks up each id in a fixed order and builds the
 * holder only when all seven are found, so an instance returned by bind holds no null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class CyroRexTostoreBinding {
  public final RelativeLayout rootView;

  public final TextView submitTv;

  public final TextView tosotreInfo;

  public final TextView tosotreInfoLayout;

  public final TextView tosotrePhone;

  public final TextView tosotrePhoneLayout;

  public final TextView tosotreTime;

  public final TextView tosotreTimeLayout;

  /**
   * Stores the given views unchanged; bind is the caller shown here, and it passes only views it
   * has already null-checked.
   */
  public CyroRexTostoreBinding(RelativeLayout rootView, TextView submitTv,
      TextView tosotreInfo, TextView tosotreInfoLayout,
      TextView tosotrePhone, TextView tosotrePhoneLayout,
      TextView tosotreTime, TextView tosotreTimeLayout) {
    this.rootView = rootView;
    this.submitTv = submitTv;
    this.tosotreInfo = tosotreInfo;
    this.tosotreInfoLayout = tosotreInfoLayout;
    this.tosotrePhone = tosotrePhone;
    this.tosotrePhoneLayout = tosotrePhoneLayout;
    this.tosotreTime = tosotreTime;
    this.tosotreTimeLayout = tosotreTimeLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CyroRexTostoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than parent, so bind always
    // receives the layout's own root; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.share_free_fragment_tostore, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CyroRexTostoreBinding bind(View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.tosotre_info;
      TextView tosotreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tosotreInfo == null) {
        break missingId;
      }

      id = R.id.tosotre_info_layout;
      TextView tosotreInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tosotreInfoLayout == null) {
        break missingId;
      }

      id = R.id.tosotre_phone;
      TextView tosotrePhone = ViewBindings.findChildViewById(rootView, id);
      if (tosotrePhone == null) {
        break missingId;
      }

      id = R.id.tosotre_phone_layout;
      TextView tosotrePhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (tosotrePhoneLayout == null) {
        break missingId;
      }

      id = R.id.tosotre_time;
      TextView tosotreTime = ViewBindings.findChildViewById(rootView, id);
      if (tosotreTime == null) {
        break missingId;
      }

      id = R.id.tosotre_time_layout;
      TextView tosotreTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tosotreTimeLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new CyroRexTostoreBinding((RelativeLayout) rootView, submitTv, tosotreInfo,
          tosotreInfoLayout, tosotrePhone, tosotrePhoneLayout, tosotreTime, tosotreTimeLayout);
    }
    // id still holds the value set just before the failed lookup, e.g. if tosotre_phone is the
    // first absent view, the message names that id even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
