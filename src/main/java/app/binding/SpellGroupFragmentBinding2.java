/*
 * Gives typed, final access to the views of the spell_group_new_fragment layout, whose root must
 * be a RelativeLayout. inflate builds the layout without attaching it, adds it to the parent when
 * asked and passes the root to bind. bind looks up each of seventeen required ids below the root
 * in a fixed order. At the first missing id it throws a NullPointerException carrying that id's
 * resource name.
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


/**
 * Only the three-argument inflate is offered, so callers pass a parent, which may be null,
 * together with an attach flag.
 */
public final class SpellGroupFragmentBinding2 {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under the id autorefresh_layout, spelled without the separator the field name suggests.
   */
  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  @NonNull
  public final LinearLayout headCondition;

  /**
   * headSpaceLineView, headSpaceView, homeBgHeadBar and titleBgView are typed as plain View: bind
   * does not cast them, so any view class with these ids is accepted.
   */
  @NonNull
  public final View headSpaceLineView;

  @NonNull
  public final View headSpaceView;

  @NonNull
  public final View homeBgHeadBar;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final RelativeLayout llTitleBar;

  /**
   * Uses the same id name, load_data_view, as the vip send binding; each binding searches only
   * below the root it was given, so the two lookups do not interfere.
   */
  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView mineOrder;

  @NonNull
  public final ImageView remindIv;

  @NonNull
  public final ImageView rightMoreIv;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final ImageView shopcar;

  @NonNull
  public final RelativeLayout shopcarItem;

  @NonNull
  public final View titleBgView;

  @NonNull
  public final TextView titleTv;

  /**
   * Assigns the references without checks; the parameter order here is the order bind must pass
   * them in, and views of the same type, such as the seven ImageViews, would be silently swapped
   * by a misordered call.
   */
  public SpellGroupFragmentBinding2(@NonNull RelativeLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull LinearLayout headCondition,
      @NonNull View headSpaceLineView, @NonNull View headSpaceView, @NonNull View homeBgHeadBar,
      @NonNull ImageView leftIv, @NonNull RelativeLayout llTitleBar,
      @NonNull LoadDataView loadDataView, @NonNull ImageView mineOrder,
      @NonNull ImageView remindIv, @NonNull ImageView rightMoreIv, @NonNull RelativeLayout rlRight,
      @NonNull ImageView searchIv, @NonNull ImageView shopcar, @NonNull RelativeLayout shopcarItem,
      @NonNull View titleBgView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.headCondition = headCondition;
    this.headSpaceLineView = headSpaceLineView;
    this.headSpaceView = headSpaceView;
    this.homeBgHeadBar = homeBgHeadBar;
    this.leftIv = leftIv;
    this.llTitleBar = llTitleBar;
    this.loadDataView = loadDataView;
    this.mineOrder = mineOrder;
    this.remindIv = remindIv;
    this.rightMoreIv = rightMoreIv;
    this.rlRight = rlRight;
    this.searchIv = searchIv;
    this.shopcar = shopcar;
    this.shopcarItem = shopcarItem;
    this.titleBgView = titleBgView;
    this.titleTv = titleTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpellGroupFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the inflater returns the layout root rather than parent;
    // bind then receives the RelativeLayout it casts.
    View root = inflater.inflate(R.layout.spell_group_new_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpellGroupFragmentBinding2 bind(@NonNull View rootView) {
    int id;
    // A break from any lookup jumps past the return to the error lines; falling through to the
    // return needs all seventeen views present.
    missingId: {
      // ViewBindings.findChildViewById looks through the children of rootView and their
      // descendants, not rootView itself, and yields null when no view has the id.
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.head_condition;
      LinearLayout headCondition = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headCondition == null) {
        break missingId;
      }

      id = R.id.head_space_line_view;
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

      id = R.id.mine_order;
      ImageView mineOrder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mineOrder == null) {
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

      // The root is cast to RelativeLayout only here, once every child is known to exist.
      return new SpellGroupFragmentBinding2((RelativeLayout) rootView, autoRefreshLayout,
          headCondition, headSpaceLineView, headSpaceView, homeBgHeadBar, leftIv, llTitleBar,
          loadDataView, mineOrder, remindIv, rightMoreIv, rlRight, searchIv, shopcar, shopcarItem,
          titleBgView, titleTv);
    }
    // Reports only the first missing id: if shopcar is absent, the message ends with id/shopcar,
    // and shopcar_item and the ids after it are not checked, so restoring one missing id can
    // reveal the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
