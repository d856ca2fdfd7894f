/*
 * Wraps the panicbuy_new_fragment layout so callers reach its views through typed final fields
 * instead of repeated id lookups. inflate builds the layout from resources and hands its root to
 * bind. bind looks up each required view by id in a fixed order and passes all of them to the
 * constructor. The first id that finds no view ends the lookups, and bind throws a
 * NullPointerException naming that id's resource name. A binding therefore either has every view
 * field set or is never created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class PanicbuyFragmentBinding {
  /**
   * The inflated top-level layout itself, not a view found by id; bind casts the root view to
   * RelativeLayout, so a layout whose root has another type fails there with a ClassCastException.
   */
  public final RelativeLayout rootView;

  public final AutoRefreshLayout autorefreshLayout;

  public final LinearLayout headCondition;

  public final View headSpaceLineView;

  public final View headSpaceView;

  public final View homeBgHeadBar;

  public final ImageView leftIv;

  public final RelativeLayout llTitleBar;

  public final LoadDataView loadDataView;

  public final ImageView meanUp;

  public final ImageView remindIv;

  public final ImageView rightMoreIv;

  public final RelativeLayout rlRight;

  public final ImageView searchIv;

  public final ImageView shopcar;

  public final RelativeLayout shopcarItem;

  public final View titleBgView;

  public final TextView titleTv;

  /**
   * Only stores the references and checks nothing, so a caller that builds the binding directly
   * instead of through bind can leave fields null.
   */
  public PanicbuyFragmentBinding(RelativeLayout rootView,
      AutoRefreshLayout autorefreshLayout, LinearLayout headCondition,
      View headSpaceLineView, View headSpaceView, View homeBgHeadBar,
      ImageView leftIv, RelativeLayout llTitleBar,
      LoadDataView loadDataView, ImageView meanUp, ImageView remindIv,
      ImageView rightMoreIv, RelativeLayout rlRight,
      ImageView searchIv, ImageView shopcar,
      RelativeLayout shopcarItem, View titleBgView, TextView titleTv) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.headCondition = headCondition;
    this.headSpaceLineView = headSpaceLineView;
    this.headSpaceView = headSpaceView;
    this.homeBgHeadBar = homeBgHeadBar;
    this.leftIv = leftIv;
    this.llTitleBar = llTitleBar;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.remindIv = remindIv;
    this.rightMoreIv = rightMoreIv;
    this.rlRight = rlRight;
    this.searchIv = searchIv;
    this.shopcar = shopcar;
    this.shopcarItem = shopcarItem;
    this.titleBgView = titleBgView;
    this.titleTv = titleTv;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PanicbuyFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters that suit that parent, while false
    // keeps it from attaching; inflate then returns the new layout's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.panicbuy_new_fragment, parent, false);
    // With attachToParent true the parent must not be null, or addView fails with a
    // NullPointerException; a null parent with false simply inflates without parent-derived layout
    // parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects an already inflated view of this layout. Each step assigns id before its lookup, so a
   * break leaves id holding the id that was not found. For example, if head_condition is absent,
   * the autorefresh_layout lookup succeeds, id becomes head_condition's id, that lookup returns
   * null, and the exception names head_condition. A view of an unexpected class throws
   * ClassCastException at its cast instead.
   */
  public static PanicbuyFragmentBinding bind(View rootView) {
    int id;
    // Leaving this block keeps the id of the first view that is missing.
    missingId: {
      id = R.id.autorefresh_layout;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none carries the id; casting that null is legal, so the null check below is what
      // decides.
      AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.head_condition;
      LinearLayout headCondition = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headCondition == null) {
        break missingId;
      }

      id = R.id.head_space_line_view;
      // Declared as a plain View, so any view class under this id is accepted without a cast.
      View headSpaceLineView = ViewBindings.findChildViewById(rootView, id);
      if (headSpaceLineView == null) {
        break missingId;
      }

      id = R.id.head_space_view;
      View headSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (headSpaceView == null) {
        break missingId;
      }

      id = R.id.home_bg_head_bar;
      View homeBgHeadBar = ViewBindings.findChildViewById(rootView, id);
      if (homeBgHeadBar == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      RelativeLayout llTitleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.remind_iv;
      ImageView remindIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (remindIv == null) {
        break missingId;
      }

      id = R.id.right_more_iv;
      ImageView rightMoreIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightMoreIv == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.shopcar;
      ImageView shopcar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopcar == null) {
        break missingId;
      }

      id = R.id.shopcar_item;
      RelativeLayout shopcarItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopcarItem == null) {
        break missingId;
      }

      id = R.id.title_bg_view;
      View titleBgView = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after every lookup above found a view; the root is cast here, after the
      // lookups, so a missing child is reported before a root of the wrong type.
      return new PanicbuyFragmentBinding((RelativeLayout) rootView, autorefreshLayout, headCondition,
          headSpaceLineView, headSpaceView, homeBgHeadBar, leftIv, llTitleBar, loadDataView,
          meanUp, remindIv, rightMoreIv, rlRight, searchIv, shopcar, shopcarItem, titleBgView,
          titleTv);
    }
    // Runs only when a break left the block; getResourceName turns the saved numeric id into its
    // full resource name (package, type and entry) for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
