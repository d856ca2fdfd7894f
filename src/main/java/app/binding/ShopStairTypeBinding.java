/*
 * Binds a layout whose root is an AutoRefreshLayout. inflate builds the tree without attaching it,
 * adds it to the parent only on request, and hands the root to bind. bind finds two ImageViews by
 * id and stores the root twice, as rootView and rootlayout. The first absent id makes it throw a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class ShopStairTypeBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final AutoRefreshLayout rootlayout;

  @NonNull
  public final ImageView searchIv;

  public ShopStairTypeBinding(@NonNull AutoRefreshLayout rootView, @NonNull ImageView meanUp,
      @NonNull AutoRefreshLayout rootlayout, @NonNull ImageView searchIv) {
    this.rootView = rootView;
    this.meanUp = meanUp;
    this.rootlayout = rootlayout;
    this.searchIv = searchIv;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopStairTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to resolve against until
    // the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopStairTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_activity_shop_stairtype_layout, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; a null parent then throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopStairTypeBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so a missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      // rootlayout is the root cast, not a lookup, so it can never be missing. A root of another
      // type throws ClassCastException here, before search_iv is checked.
      AutoRefreshLayout rootlayout = (AutoRefreshLayout) rootView;

      id = R.id.search_iv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      return new ShopStairTypeBinding((AutoRefreshLayout) rootView, meanUp, rootlayout, searchIv);
    }
    // getResourceName gives the package:type/name form of the last id tried, either mean_up or
    // search_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
