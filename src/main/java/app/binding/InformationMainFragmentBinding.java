/*
 * Binds the information main fragment layout. inflate loads information_main_fragment detached,
 * optionally adds it to the parent, and passes the root to bind. bind finds each required child by
 * id and builds the binding. The root must be a LinearLayout, and a missing child ends bind with a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Only the three-argument inflate exists here, so callers always state a parent, possibly null,
 * and whether to attach.
 */
public final class InformationMainFragmentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout informationLayout;

  @NonNull
  public final LoadDataView informationTypeLoadview;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final LinearLayout publicTitleBarMlayout;

  @NonNull
  public final ImageView releasePostIv;

  @NonNull
  public final ImageView rightMoreIv;

  /**
   * Typed as Button, so the view under right_msg_num must be a Button or subclass; another class
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final Button rightMsgNum;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlTitleBar;

  /**
   * Plain View: bind only requires that something exists under rl_title_bar_bg.
   */
  @NonNull
  public final View rlTitleBarBg;

  @NonNull
  public final RelativeLayout rlayoutSearch;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final FrameLayout suspensionLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores arguments without checks; bind is what ensures none of them is null.
   */
  public InformationMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout informationLayout,
      @NonNull LoadDataView informationTypeLoadview, @NonNull ImageView leftIv,
      @NonNull LinearLayout publicTitleBarMlayout, @NonNull ImageView releasePostIv,
      @NonNull ImageView rightMoreIv, @NonNull Button rightMsgNum, @NonNull RelativeLayout rlRight,
      @NonNull RelativeLayout rlTitleBar, @NonNull View rlTitleBarBg,
      @NonNull RelativeLayout rlayoutSearch, @NonNull ImageView searchIv,
      @NonNull FrameLayout suspensionLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.informationLayout = informationLayout;
    this.informationTypeLoadview = informationTypeLoadview;
    this.leftIv = leftIv;
    this.publicTitleBarMlayout = publicTitleBarMlayout;
    this.releasePostIv = releasePostIv;
    this.rightMoreIv = rightMoreIv;
    this.rightMsgNum = rightMsgNum;
    this.rlRight = rlRight;
    this.rlTitleBar = rlTitleBar;
    this.rlTitleBarBg = rlTitleBarBg;
    this.rlayoutSearch = rlayoutSearch;
    this.searchIv = searchIv;
    this.suspensionLayout = suspensionLayout;
    this.titleTv = titleTv;
  }

  /**
   * Returns the LinearLayout passed to bind, which is the root of the inflated layout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true with a null parent fails at addView, because the parent is dereferenced
   * there. With false, the parent only supplies layout params.
   */
  @NonNull
  public static InformationMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the layout's own root, which bind needs for its
    // cast.
    View root = inflater.inflate(R.layout.information_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added when attachToParent is true.
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout containing every id below. Lookups stop at the first
   * failure.
   */
  @NonNull
  public static InformationMainFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks run in the order listed, so with several ids absent the exception names the earliest,
    // for example information_layout before title_tv.
    missingId: {
      id = R.id.information_layout;
      // AutoRefreshLayout and LoadDataView are app classes. The typed assignments require the
      // views under these ids to be of those classes, or a ClassCastException is thrown.
      AutoRefreshLayout informationLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationLayout == null) {
        break missingId;
      }

      id = R.id.information_type_loadview;
      LoadDataView informationTypeLoadview = ViewBindings.findChildViewById(rootView, id);
      if (informationTypeLoadview == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.public_title_bar_mlayout;
      LinearLayout publicTitleBarMlayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarMlayout == null) {
        break missingId;
      }

      id = R.id.release_post_iv;
      ImageView releasePostIv = ViewBindings.findChildViewById(rootView, id);
      if (releasePostIv == null) {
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

      id = R.id.suspension_layout;
      FrameLayout suspensionLayout = ViewBindings.findChildViewById(rootView, id);
      if (suspensionLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout, even after all
      // children were found.
      return new InformationMainFragmentBinding((LinearLayout) rootView, informationLayout,
          informationTypeLoadview, leftIv, publicTitleBarMlayout, releasePostIv, rightMoreIv,
          rightMsgNum, rlRight, rlTitleBar, rlTitleBarBg, rlayoutSearch, searchIv, suspensionLayout,
          titleTv);
    }
    // getResourceName gives the package:type/entry name of the id still held in id at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
