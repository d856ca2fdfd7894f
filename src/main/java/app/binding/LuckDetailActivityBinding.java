/*
 * Binds a screen layout rooted at a RelativeLayout and exposes its title bar parts, a
 * loading-state view, a refreshable list container and a bottom button as final fields. inflate
 * creates the tree, optionally attaches it, and passes it to bind. bind resolves eight descendants
 * in a fixed order and throws on the first that is missing. The constructor's parameter order
 * differs from the field declaration order, and bind's call follows the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class LuckDetailActivityBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView bottomBtnTv;

  @NonNull
  public final AutoRefreshLayout buyerListLayout;

  @NonNull
  public final View detailTitlebar;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final View titleBarBg;

  @NonNull
  public final TextView titleNameTv;

  /**
   * Parameter order is detailTitlebar, ivLeft, ivRight, loadDataView, then bottomBtnTv and
   * buyerListLayout, which does not match the field listing above. Any new view must be added in
   * matching positions here and in bind's constructor call.
   */
  public LuckDetailActivityBinding(@NonNull RelativeLayout root, @NonNull View detailTitlebar,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull LoadDataView loadDataView,
      @NonNull TextView bottomBtnTv, @NonNull AutoRefreshLayout buyerListLayout,
      @NonNull View titleBarBg, @NonNull TextView titleNameTv) {
    this.root = root;
    this.detailTitlebar = detailTitlebar;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.loadDataView = loadDataView;
    this.bottomBtnTv = bottomBtnTv;
    this.buyerListLayout = buyerListLayout;
    this.titleBarBg = titleBarBg;
    this.titleNameTv = titleNameTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LuckDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only contributes layout params, then attaches
    // manually. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.luck_db_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the id of the first view not
    // found.
    missingId: {
      id = R.id.detail_titlebar;
      View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitlebar == null) {
        break missingId;
      }

      // findChildViewById searches every view below rootView, not just inside detailTitlebar, so
      // these icons are matched wherever their ids first occur in the tree.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.luck_detail_bottom_btn;
      TextView bottomBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnTv == null) {
        break missingId;
      }

      id = R.id.luck_detail_buyerlist;
      AutoRefreshLayout buyerListLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyerListLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      TextView titleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleNameTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. The arguments follow the constructor's order, not the
      // order of the lookups above.
      return new LuckDetailActivityBinding((RelativeLayout) rootView, detailTitlebar, ivLeft,
          ivRight, loadDataView, bottomBtnTv, buyerListLayout, titleBarBg, titleNameTv);
    }
    // Only reached after a break; the missing id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
