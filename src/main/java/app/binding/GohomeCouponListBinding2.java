/*
 * Binds the views of R.layout.fragment_gohome_coupon_list to typed fields, with the title bar held
 * as a nested binding and not as a plain view. inflate inflates the layout and hands the root to
 * bind. bind finds each required child in a fixed order, wraps the title bar view with
 * BaseTitlebarBinding.bind, and throws with the name of the first id it cannot find. Only the
 * three-argument inflate is declared here, so callers always supply a parent and say whether to
 * attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class GohomeCouponListBinding2 {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the result of BaseTitlebarBinding.bind on the view with id R.id.base_titlebar_layout,
   * not that view itself.
   */
  @NonNull
  public final BaseTitlebarBinding titleBar;

  @NonNull
  public final RelativeLayout expireRl;

  @NonNull
  public final TextView expiredTv;

  /**
   * expiredView, nouseView and usedView are typed as plain View, so only the base View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View expiredView;

  @NonNull
  public final LinearLayout headLl;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final RelativeLayout nouseRl;

  @NonNull
  public final TextView nouseTv;

  @NonNull
  public final View nouseView;

  @NonNull
  public final RelativeLayout usedRl;

  @NonNull
  public final TextView usedTv;

  @NonNull
  public final View usedView;

  /**
   * Only assigns the fields; the lookups and null checks that back the non-null annotations happen
   * in bind.
   */
  public GohomeCouponListBinding2(@NonNull LinearLayout rootView,
      @NonNull BaseTitlebarBinding titleBar, @NonNull RelativeLayout expireRl,
      @NonNull TextView expiredTv, @NonNull View expiredView, @NonNull LinearLayout headLl,
      @NonNull FrameLayout mainContent, @NonNull RelativeLayout nouseRl, @NonNull TextView nouseTv,
      @NonNull View nouseView, @NonNull RelativeLayout usedRl, @NonNull TextView usedTv,
      @NonNull View usedView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.expireRl = expireRl;
    this.expiredTv = expiredTv;
    this.expiredView = expiredView;
    this.headLl = headLl;
    this.mainContent = mainContent;
    this.nouseRl = nouseRl;
    this.nouseTv = nouseTv;
    this.nouseView = nouseView;
    this.usedRl = usedRl;
    this.usedTv = usedTv;
    this.usedView = usedView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GohomeCouponListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams; attachment is done separately by
    // addView below, so the view is attached before bind runs.
    View root = inflater.inflate(R.layout.fragment_gohome_coupon_list, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GohomeCouponListBinding2 bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing ends the block with its id.
    int id;
    // id is reassigned before every lookup, so when a check breaks, the code after the block
    // reports exactly the view that was absent.
    missingId: {
      id = R.id.base_titlebar_layout;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is wrapped as soon as it is found, so if this inner bind throws, its
      // exception propagates before any later id in this method is checked.
      BaseTitlebarBinding binding_titleBar = BaseTitlebarBinding.bind(titleBar);

      id = R.id.expire_rl;
      RelativeLayout expireRl = ViewBindings.findChildViewById(rootView, id);
      if (expireRl == null) {
        break missingId;
      }

      id = R.id.expired_tv;
      TextView expiredTv = ViewBindings.findChildViewById(rootView, id);
      if (expiredTv == null) {
        break missingId;
      }

      id = R.id.expired_view;
      View expiredView = ViewBindings.findChildViewById(rootView, id);
      if (expiredView == null) {
        break missingId;
      }

      id = R.id.head_ll;
      LinearLayout headLl = ViewBindings.findChildViewById(rootView, id);
      if (headLl == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.nouse_rl;
      RelativeLayout nouseRl = ViewBindings.findChildViewById(rootView, id);
      if (nouseRl == null) {
        break missingId;
      }

      id = R.id.nouse_tv;
      TextView nouseTv = ViewBindings.findChildViewById(rootView, id);
      if (nouseTv == null) {
        break missingId;
      }

      id = R.id.nouse_view;
      View nouseView = ViewBindings.findChildViewById(rootView, id);
      if (nouseView == null) {
        break missingId;
      }

      id = R.id.used_rl;
      RelativeLayout usedRl = ViewBindings.findChildViewById(rootView, id);
      if (usedRl == null) {
        break missingId;
      }

      id = R.id.used_tv;
      TextView usedTv = ViewBindings.findChildViewById(rootView, id);
      if (usedTv == null) {
        break missingId;
      }

      id = R.id.used_view;
      View usedView = ViewBindings.findChildViewById(rootView, id);
      if (usedView == null) {
        break missingId;
      }

      // Runs only once every lookup has succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new GohomeCouponListBinding2((LinearLayout) rootView, binding_titleBar, expireRl,
          expiredTv, expiredView, headLl, mainContent, nouseRl, nouseTv, nouseView, usedRl, usedTv,
          usedView);
    }
    // The message carries the resource name of the last id assigned, which is the first view that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
