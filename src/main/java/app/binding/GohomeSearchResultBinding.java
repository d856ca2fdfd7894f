/*
 * Wraps the view tree of the activity_gohome_search_result layout so callers reach its sixteen
 * required children through typed final fields instead of repeated lookups. Either inflate
 * overload builds the tree from the layout resource and hands it to bind, while bind alone can
 * wrap a tree that already exists. bind resolves every child before the constructor runs, so an
 * instance obtained through it never holds a null view. Any absent id ends instead in a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


/**
 * View binding for the activity_gohome_search_result layout.
 */
public final class GohomeSearchResultBinding {
  /**
   * Top view of the layout; bind casts the passed view to LinearLayout, so a different root type
   * fails there with ClassCastException.
   */
  public final LinearLayout rootView;
  public final AutoRefreshLayout autorefreshLayout;
  public final ImageView ivLeft;
  /**
   * Held as plain View, so bind accepts whatever widget type carries this id without a cast.
   */
  public final View ivLeftLogoV;
  public final ImageView ivRight;
  public final ImageView ivRightMore;
  public final LoadDataView loadDataView;
  public final RelativeLayout publicTitleBarLayout;
  public final TextView resultCountTv;
  public final RelativeLayout rlLeft;
  public final RelativeLayout rlRight;
  public final EditText searchChannelEt;
  public final ImageView searchCityEtClear;
  public final RelativeLayout searchLay;
  public final TextView searchTv;
  public final Button shortMsgNum;
  public final View titleBgView;

  /**
   * Stores each reference as passed, with no checks of its own; bind is the path that proves all
   * seventeen are non-null before calling it.
   */
  public GohomeSearchResultBinding(
      LinearLayout rootView,
      AutoRefreshLayout autorefreshLayout,
      ImageView ivLeft,
      View ivLeftLogoV,
      ImageView ivRight,
      ImageView ivRightMore,
      LoadDataView loadDataView,
      RelativeLayout publicTitleBarLayout,
      TextView resultCountTv,
      RelativeLayout rlLeft,
      RelativeLayout rlRight,
      EditText searchChannelEt,
      ImageView searchCityEtClear,
      RelativeLayout searchLay,
      TextView searchTv,
      Button shortMsgNum,
      View titleBgView) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.ivLeft = ivLeft;
    this.ivLeftLogoV = ivLeftLogoV;
    this.ivRight = ivRight;
    this.ivRightMore = ivRightMore;
    this.loadDataView = loadDataView;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.resultCountTv = resultCountTv;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.searchChannelEt = searchChannelEt;
    this.searchCityEtClear = searchCityEtClear;
    this.searchLay = searchLay;
    this.searchTv = searchTv;
    this.shortMsgNum = shortMsgNum;
    this.titleBgView = titleBgView;
  }

  /**
   * Returns rootView unchanged; it is the whole inflated tree, so attaching it shows every bound
   * child.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GohomeSearchResultBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's own layout params are dropped and the result
    // is never attached; the caller must add it.
    return inflate(inflater, null, false);
  }

  public static GohomeSearchResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params for the root, while
    // the tree stays detached until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_gohome_search_result, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static GohomeSearchResultBinding bind(View view) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // Breaking out of this labeled block skips the constructor call and jumps to the error code,
    // with id still holding the resource that was not found.
    missingId: {
      id = R.id.autorefresh_layout;
      // Lookups run in this fixed order and stop at the first miss; for example, if
      // autorefresh_layout is found but iv_left is not, id is left at R.id.iv_left and the later
      // ids are never searched.
      AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(view, id);
      if (autorefreshLayout == null) {
        break missingId;
      }
      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivLeft == null) {
        break missingId;
      }
      id = R.id.iv_left_logo_v;
      View ivLeftLogoV = ViewBindings.findChildViewById(view, id);
      if (ivLeftLogoV == null) {
        break missingId;
      }
      id = R.id.iv_right;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivRight == null) {
        break missingId;
      }
      id = R.id.iv_right_more;
      ImageView ivRightMore = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivRightMore == null) {
        break missingId;
      }
      id = R.id.loadDataView;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(view, id);
      if (loadDataView == null) {
        break missingId;
      }
      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }
      id = R.id.result_count_tv;
      TextView resultCountTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (resultCountTv == null) {
        break missingId;
      }
      id = R.id.rl_left;
      RelativeLayout rlLeft = (RelativeLayout) ViewBindings.findChildViewById(view, id);
      if (rlLeft == null) {
        break missingId;
      }
      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(view, id);
      if (rlRight == null) {
        break missingId;
      }
      id = R.id.search_channel_et;
      EditText searchChannelEt = (EditText) ViewBindings.findChildViewById(view, id);
      if (searchChannelEt == null) {
        break missingId;
      }
      id = R.id.search_city_et_clear;
      ImageView searchCityEtClear = (ImageView) ViewBindings.findChildViewById(view, id);
      if (searchCityEtClear == null) {
        break missingId;
      }
      id = R.id.search_lay;
      RelativeLayout searchLay = (RelativeLayout) ViewBindings.findChildViewById(view, id);
      if (searchLay == null) {
        break missingId;
      }
      id = R.id.search_tv;
      TextView searchTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (searchTv == null) {
        break missingId;
      }
      id = R.id.short_msg_num;
      Button shortMsgNum = (Button) ViewBindings.findChildViewById(view, id);
      if (shortMsgNum == null) {
        break missingId;
      }
      id = R.id.title_bg_view;
      View titleBgView = ViewBindings.findChildViewById(view, id);
      if (titleBgView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root cast happens last, so a wrong root
      // type surfaces only after every child was found.
      return new GohomeSearchResultBinding((LinearLayout) view, autorefreshLayout, ivLeft,
          ivLeftLogoV, ivRight, ivRightMore, loadDataView, publicTitleBarLayout, resultCountTv,
          rlLeft, rlRight, searchChannelEt, searchCityEtClear, searchLay, searchTv, shortMsgNum,
          titleBgView);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // which layout entry is absent rather than a number.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
