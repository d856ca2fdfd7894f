/*
 * Builds typed references to the ebussiness_activitys view tree: a RelativeLayout root plus
 * fourteen descendants found by ID. inflate creates the tree and hands its root to bind. bind
 * resolves each ID in a fixed order. It then either returns a fully filled binding or throws with
 * the name of the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class EbussinessActivitysBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final ImageView ebussinessHomeBgicon;

  @NonNull
  public final LinearLayout headCondition;

  @NonNull
  public final View headLineSpaceView;

  @NonNull
  public final View headSpaceView;

  @NonNull
  public final View homeBgHeadBar;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final RelativeLayout llTitleBar;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final ImageView rightMoreIv;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final View titleBgView;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the given views as they are, without checking them. bind is the path that makes sure
   * each argument was really found under the root.
   */
  public EbussinessActivitysBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull ImageView ebussinessHomeBgicon,
      @NonNull LinearLayout headCondition, @NonNull View headLineSpaceView,
      @NonNull View headSpaceView, @NonNull View homeBgHeadBar, @NonNull ImageView leftIv,
      @NonNull RelativeLayout llTitleBar, @NonNull LoadDataView loadDataView,
      @NonNull ImageView meanUp, @NonNull ImageView rightMoreIv, @NonNull RelativeLayout rlRight,
      @NonNull View titleBgView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.ebussinessHomeBgicon = ebussinessHomeBgicon;
    this.headCondition = headCondition;
    this.headLineSpaceView = headLineSpaceView;
    this.headSpaceView = headSpaceView;
    this.homeBgHeadBar = homeBgHeadBar;
    this.leftIv = leftIv;
    this.llTitleBar = llTitleBar;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.rightMoreIv = rightMoreIv;
    this.rlRight = rlRight;
    this.titleBgView = titleBgView;
    this.titleTv = titleTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbussinessActivitysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout parameters but still
    // returns the root itself, which bind needs. attachToParent true therefore needs a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.ebussiness_activitys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbussinessActivitysBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID of the view that was
    // absent.
    int id;
    // The labeled block gives every failed lookup one shared exit: a break skips the return and
    // falls through to the exception after the block.
    missingId: {
      id = R.id.autorefresh_layout;
      // findChildViewById searches beneath rootView and returns null when nothing carries the ID,
      // so each result is tested before the next lookup. The generic result is also cast to the
      // declared type on assignment, so a view of the wrong class throws ClassCastException
      // instead.
      AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.ebussiness_home_bgicon;
      ImageView ebussinessHomeBgicon = ViewBindings.findChildViewById(rootView, id);
      if (ebussinessHomeBgicon == null) {
        break missingId;
      }

      id = R.id.head_condition;
      LinearLayout headCondition = ViewBindings.findChildViewById(rootView, id);
      if (headCondition == null) {
        break missingId;
      }

      id = R.id.head_line_space_view;
      View headLineSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (headLineSpaceView == null) {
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
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      RelativeLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      // This layout uses the id loadDataView. The bindings for the peldalin and actor layouts use
      // load_data_view, which is a separate id.
      id = R.id.loadDataView;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.right_more_iv;
      ImageView rightMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (rightMoreIv == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.title_bg_view;
      View titleBgView = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup has succeeded. A root of another type
      // passes all fourteen lookups and then fails here with ClassCastException, not with the
      // missing-ID message.
      return new EbussinessActivitysBinding((RelativeLayout) rootView, autorefreshLayout,
          ebussinessHomeBgicon, headCondition, headLineSpaceView, headSpaceView, homeBgHeadBar,
          leftIv, llTitleBar, loadDataView, meanUp, rightMoreIv, rlRight, titleBgView, titleTv);
    }
    // getResourceName turns the numeric ID into its full name. For example, if left_iv is absent,
    // id still equals R.id.left_iv here. The message then names left_iv, even if later views such
    // as title_tv are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
