/*
 * Holds typed references to the views of the integral_shoppingmall_main_fragment layout so callers
 * can reach them without repeated lookups. A caller gets an instance from inflate, which builds
 * the layout and passes its root to bind, or calls bind directly on an existing root. bind looks
 * up each required child by id in a fixed order, wraps the view with id head in its own binding,
 * and then passes everything to the constructor. If any child is absent it throws with the
 * resource name of that id instead of returning a partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Every field is final and set once, so a change to the layout's children means updating the
 * fields, the constructor and bind together.
 */
public final class IntegralShoppingMallFragmentBinding {
  /**
   * The layout's root; bind casts the passed view to LinearLayout, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  /**
   * Not a view but the binding for the view with id head, built by HeadChangeModeBinding.bind
   * inside bind.
   */
  @NonNull
  public final HeadChangeModeBinding headBar;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final LoadDataView loaddataview;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final LinearLayout publicTitleBarMlayout;

  @NonNull
  public final ImageView rightMoreIv;

  @NonNull
  public final Button rightMsgNum;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final View rlTitleBarBg;

  @NonNull
  public final RelativeLayout rlayoutSearch;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView titlebarCenterIcon;

  /**
   * Stores the references as given with no checks; bind is the path that makes sure each one was
   * found.
   */
  public IntegralShoppingMallFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull HeadChangeModeBinding headBar,
      @NonNull ImageView leftIv, @NonNull LoadDataView loaddataview, @NonNull ImageView meanUp,
      @NonNull LinearLayout publicTitleBarMlayout, @NonNull ImageView rightMoreIv,
      @NonNull Button rightMsgNum, @NonNull RelativeLayout rlRight,
      @NonNull RelativeLayout rlTitleBar, @NonNull View rlTitleBarBg,
      @NonNull RelativeLayout rlayoutSearch, @NonNull ImageView searchIv, @NonNull View titleLine,
      @NonNull TextView titleTv, @NonNull ImageView titlebarCenterIcon) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.headBar = headBar;
    this.leftIv = leftIv;
    this.loaddataview = loaddataview;
    this.meanUp = meanUp;
    this.publicTitleBarMlayout = publicTitleBarMlayout;
    this.rightMoreIv = rightMoreIv;
    this.rightMsgNum = rightMsgNum;
    this.rlRight = rlRight;
    this.rlTitleBar = rlTitleBar;
    this.rlTitleBarBg = rlTitleBarBg;
    this.rlayoutSearch = rlayoutSearch;
    this.searchIv = searchIv;
    this.titleLine = titleLine;
    this.titleTv = titleTv;
    this.titlebarCenterIcon = titlebarCenterIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static IntegralShoppingMallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take layout params from parent; the add
    // happens below only on request, and bind sees the same root either way.
    View root = inflater.inflate(R.layout.integral_shoppingmall_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first missing child, in the order listed below, is the one named in the
   * exception, so reordering the lookups changes which id a broken layout reports.
   */
  @NonNull
  public static IntegralShoppingMallFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error below can name it.
    int id;
    // Each lookup writes its id before searching, so at a break id holds exactly the id that came
    // back null. ViewBindings.findChildViewById searches the root's descendants, not the root
    // itself.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // Only the head view's presence is checked here; any view missing inside it is reported by
      // HeadChangeModeBinding.bind, not by this block.
      HeadChangeModeBinding headBar = HeadChangeModeBinding.bind(head);

      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.loaddataview;
      LoadDataView loaddataview = ViewBindings.findChildViewById(rootView, id);
      if (loaddataview == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.public_title_bar_mlayout;
      LinearLayout publicTitleBarMlayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarMlayout == null) {
        break missingId;
      }

      id = R.id.right_more_iv;
      ImageView rightMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (rightMoreIv == null) {
        break missingId;
      }

      id = R.id.right_msg_num;
      Button rightMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (rightMsgNum == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rl_title_bar_bg;
      View rlTitleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBarBg == null) {
        break missingId;
      }

      id = R.id.rlayout_search;
      RelativeLayout rlayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutSearch == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.titlebar_center_icon;
      ImageView titlebarCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterIcon == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view; the root is the same object that
      // was passed in, cast to LinearLayout.
      return new IntegralShoppingMallFragmentBinding((LinearLayout) rootView, autoRefreshLayout,
          headBar, leftIv, loaddataview, meanUp, publicTitleBarMlayout, rightMoreIv, rightMsgNum,
          rlRight, rlTitleBar, rlTitleBarBg, rlayoutSearch, searchIv, titleLine, titleTv,
          titlebarCenterIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing title_tv
    // yields a message ending in id/title_tv rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
