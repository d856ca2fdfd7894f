/*
 * Gives typed access to the views of the dorletia_main_activity layout. Either inflate overload
 * builds the view tree and passes its root to bind, which looks up twelve child views by id, casts
 * each to its declared type and hands them, with the root, to the constructor. If any lookup
 * returns null, bind throws instead of returning a partly filled object. The fields are public and
 * final, so a binding is fixed once built and callers read views from it directly.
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

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


/**
 * Holds the views of dorletia_main_activity, which bind looks up once. After construction every
 * field is non-null, so callers need no null checks.
 */
public final class DorleTiaMainActivityBinding {
  public final LinearLayout root;

  public final AutoRefreshLayout refreshLayout;

  public final ImageView leftIv;

  public final LoadDataView loadDataView;

  public final ImageView meanUp;

  /**
   * Kept as a plain View because its lookup has no cast, so any view class at this id is accepted
   * and only View methods are usable without a caller-side cast.
   */
  public final View titleBarMlayout;

  public final ImageView rightMoreIv;

  public final Button rightMsgNum;

  public final RelativeLayout rlRight;

  public final RelativeLayout rlTitleBar;

  public final View rlTitleBarBg;

  public final TextView ruleTv;

  public final TextView titleTv;

  /**
   * Assigns the arguments as given with no null checks; the non-null guarantee comes from bind, so
   * code calling this constructor directly must keep it itself.
   */
  public DorleTiaMainActivityBinding(LinearLayout root,
      AutoRefreshLayout refreshLayout, ImageView leftIv,
      LoadDataView loadDataView, ImageView meanUp,
      View titleBarMlayout, ImageView rightMoreIv, Button rightMsgNum,
      RelativeLayout rlRight, RelativeLayout rlTitleBar,
      View rlTitleBarBg, TextView ruleTv, TextView titleTv) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.leftIv = leftIv;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.titleBarMlayout = titleBarMlayout;
    this.rightMoreIv = rightMoreIv;
    this.rightMsgNum = rightMsgNum;
    this.rlRight = rlRight;
    this.rlTitleBar = rlTitleBar;
    this.rlTitleBarBg = rlTitleBarBg;
    this.ruleTv = ruleTv;
    this.titleTv = titleTv;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so the root gets no layout
   * params from a container and the caller must add it somewhere later.
   */
  public static DorleTiaMainActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DorleTiaMainActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root, which bind needs,
    // rather than the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dorletia_main_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DorleTiaMainActivityBinding bind(View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The lookup order decides which id is reported: with both left_iv and title_tv absent, the
      // second lookup breaks out first, so the message names left_iv and title_tv is never
      // checked.
      id = R.id.autorefresh_layout;
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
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

      id = R.id.public_title_bar_mlayout;
      View titleBarMlayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarMlayout == null) {
        break missingId;
      }

      id = R.id.right_more_iv;
      ImageView rightMoreIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightMoreIv == null) {
        break missingId;
      }

      id = R.id.right_msg_num;
      Button rightMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightMsgNum == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rl_title_bar_bg;
      View rlTitleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBarBg == null) {
        break missingId;
      }

      id = R.id.rule_tv;
      TextView ruleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ruleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new DorleTiaMainActivityBinding((LinearLayout) rootView, refreshLayout, leftIv,
          loadDataView, meanUp, titleBarMlayout, rightMoreIv, rightMsgNum, rlRight, rlTitleBar,
          rlTitleBarBg, ruleTv, titleTv);
    }
    // Turns the int id into a name of the form package:id/entry for the message, e.g.
    // "com.talsara.wodeshaoyang:id/title_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers need no try block,
    // but a layout lacking an id fails as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
