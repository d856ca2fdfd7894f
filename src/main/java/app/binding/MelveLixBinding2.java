/*
 * Binds the fragment_hotel_index_layout tree to typed fields. inflate builds the tree and passes
 * its root to bind, which resolves the required children in a fixed order, casts the root to
 * RelativeLayout and hands everything to the constructor. The first absent child stops the lookups
 * and raises a NullPointerException naming that id, so bind returns an object only after every
 * lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class MelveLixBinding2 {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final View detailTitlebar;

  @NonNull
  public final ImageView ivHead1;

  @NonNull
  public final ImageView ivHead2;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final View titleBarBg;

  @NonNull
  public final ImageView toOrderIv;

  public MelveLixBinding2(@NonNull RelativeLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull View detailTitlebar,
      @NonNull ImageView ivHead1, @NonNull ImageView ivHead2, @NonNull ImageView ivLeft,
      @NonNull LoadDataView loadDataView, @NonNull View titleBarBg, @NonNull ImageView toOrderIv) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.detailTitlebar = detailTitlebar;
    this.ivHead1 = ivHead1;
    this.ivHead2 = ivHead2;
    this.ivLeft = ivLeft;
    this.loadDataView = loadDataView;
    this.titleBarBg = titleBarBg;
    this.toOrderIv = toOrderIv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MelveLixBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines because an attaching inflate would return parent instead
    // of this root. parent is still passed so the root gets layout params from it, and it must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hotel_index_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MelveLixBinding2 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that was not found,
    // and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.detail_titlebar;
      // Declared as plain View, so this lookup accepts any view class. The typed lookups instead
      // throw ClassCastException at assignment if the layout holds a different class under their
      // id.
      View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitlebar == null) {
        break missingId;
      }

      id = R.id.iv_head1;
      ImageView ivHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead1 == null) {
        break missingId;
      }

      id = R.id.iv_head2;
      ImageView ivHead2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead2 == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.to_order_iv;
      ImageView toOrderIv = ViewBindings.findChildViewById(rootView, id);
      if (toOrderIv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new MelveLixBinding2((RelativeLayout) rootView, autorefreshLayout, detailTitlebar,
          ivHead1, ivHead2, ivLeft, loadDataView, titleBarBg, toOrderIv);
    }
    // getResourceName gives the package:type/entry form, so a missing to_order_iv yields a message
    // ending in id/to_order_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
