/*
 * Holds typed references to the twenty-three id-bearing views of the fragment_supply_index_layout
 * layout. inflate reads the layout and passes its root to bind. bind looks up each child by id in
 * a fixed order, casts it to its field type and builds the object through the constructor. The
 * first id with no matching view ends binding with a NullPointerException naming that id, so a
 * returned instance always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class SupplyIndexBinding {
  /**
   * bind casts the bound view to RelativeLayout when constructing, so the layout root must be of
   * that class.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as the app's AutoRefreshLayout; bind casts the found view to that class, so the layout
   * must declare it at id autorefresh_layout.
   */
  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  @NonNull
  public final ImageView ebussinessHomeBgIcon;

  @NonNull
  public final View headLineSpaceView;

  @NonNull
  public final View headSpaceView;

  @NonNull
  public final View homeBgHeadBar;

  @NonNull
  public final TextView indexTxtTv;

  /**
   * Despite its prefix, this is a TextView, because bind casts the view at iv_center to TextView;
   * image calls are not available on it.
   */
  @NonNull
  public final TextView ivCenter;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final View ivLeftLogoV;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRightMore;

  /**
   * The field and the resource id share the name loadDataView, and the view is cast to
   * LoadDataView.
   */
  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final View msgCntView;

  @NonNull
  public final RelativeLayout publicTitleBarLayout;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout searchLay;

  @NonNull
  public final ImageView shopcar;

  @NonNull
  public final RelativeLayout shopcarItem;

  /**
   * Held as a Button, the class bind casts to for short_msg_num.
   */
  @NonNull
  public final Button shortMsgNum;

  @NonNull
  public final View titleBgView;

  @NonNull
  public final View topnavLine;

  /**
   * Assigns the views exactly as passed, without checks, so callers other than bind must keep this
   * parameter order and supply every view.
   */
  public SupplyIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull ImageView ebussinessHomeBgIcon,
      @NonNull View headLineSpaceView, @NonNull View headSpaceView, @NonNull View homeBgHeadBar,
      @NonNull TextView indexTxtTv, @NonNull TextView ivCenter, @NonNull ImageView ivLeft,
      @NonNull View ivLeftLogoV, @NonNull ImageView ivRight, @NonNull ImageView ivRightMore,
      @NonNull LoadDataView loadDataView, @NonNull ImageView meanUp, @NonNull View msgCntView,
      @NonNull RelativeLayout publicTitleBarLayout, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlRight, @NonNull RelativeLayout searchLay,
      @NonNull ImageView shopcar, @NonNull RelativeLayout shopcarItem,
      @NonNull Button shortMsgNum, @NonNull View titleBgView, @NonNull View topnavLine) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.ebussinessHomeBgIcon = ebussinessHomeBgIcon;
    this.headLineSpaceView = headLineSpaceView;
    this.headSpaceView = headSpaceView;
    this.homeBgHeadBar = homeBgHeadBar;
    this.indexTxtTv = indexTxtTv;
    this.ivCenter = ivCenter;
    this.ivLeft = ivLeft;
    this.ivLeftLogoV = ivLeftLogoV;
    this.ivRight = ivRight;
    this.ivRightMore = ivRightMore;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.msgCntView = msgCntView;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.searchLay = searchLay;
    this.shopcar = shopcar;
    this.shopcarItem = shopcarItem;
    this.shortMsgNum = shortMsgNum;
    this.titleBgView = titleBgView;
    this.topnavLine = topnavLine;
  }

  /**
   * Returns the root given at construction, the top view of the inflated layout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches, so bind receives the layout root rather than the parent. When
   * attachToParent is true, parent must be non-null because addView is called on it. Since the
   * view is added before bind, a bind failure leaves it attached.
   */
  @NonNull
  public static SupplyIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_supply_index_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose descendants carry these ids. A view of the wrong class at an id throws
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public static SupplyIndexBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // Setting id before each lookup means that when a result is null, the break leaves id on that
    // lookup's resource, which the message below reports.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.ebussiness_home_bgicon;
      ImageView ebussinessHomeBgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ebussinessHomeBgIcon == null) {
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

      id = R.id.index_txt_tv;
      TextView indexTxtTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (indexTxtTv == null) {
        break missingId;
      }

      id = R.id.iv_center;
      TextView ivCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_left_logo_v;
      View ivLeftLogoV = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftLogoV == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right_more;
      ImageView ivRightMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightMore == null) {
        break missingId;
      }

      // This is the only lookup whose resource id is written in camel case; the field name matches
      // it as is.
      id = R.id.loadDataView;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.msg_cnt_view;
      View msgCntView = ViewBindings.findChildViewById(rootView, id);
      if (msgCntView == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.search_lay;
      RelativeLayout searchLay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLay == null) {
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

      // The view at short_msg_num is cast to Button, so a TextView there would fail the cast.
      id = R.id.short_msg_num;
      Button shortMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
      if (shortMsgNum == null) {
        break missingId;
      }

      id = R.id.title_bg_view;
      View titleBgView = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      // Runs only when all twenty-three lookups found a view; the cast of rootView to
      // RelativeLayout happens here, after the children are found.
      return new SupplyIndexBinding((RelativeLayout) rootView, autoRefreshLayout,
          ebussinessHomeBgIcon, headLineSpaceView, headSpaceView, homeBgHeadBar, indexTxtTv,
          ivCenter, ivLeft, ivLeftLogoV, ivRight, ivRightMore, loadDataView, meanUp, msgCntView,
          publicTitleBarLayout, rlLeft, rlRight, searchLay, shopcar, shopcarItem, shortMsgNum,
          titleBgView, topnavLine);
    }
    // Example: a layout without topnav_line reaches this point with id equal to R.id.topnav_line,
    // and the message ends in id/topnav_line, in the package:type/entry form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so callers never handle a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
