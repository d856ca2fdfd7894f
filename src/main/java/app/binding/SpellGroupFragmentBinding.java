/*
 * Binds the views of the spell_group_fragment layout, a RelativeLayout root with 15 required
 * children, into final fields. inflate builds the tree, optionally adds it to a parent, and passes
 * the root to bind. bind looks up each child id in turn and either constructs the binding from all
 * 15 or throws a NullPointerException naming the first id it could not find. Only a three-argument
 * inflate is provided, so callers always state the parent and the attach choice.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;


import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class SpellGroupFragmentBinding {
  public final RelativeLayout rootView;

  public final LinearLayout bottomLl;

  public final ViewPager deliveryViewpager;

  public final LinearLayout infoLl;

  public final TextView infoTv;

  public final ImageView leftIv;

  public final LinearLayout llTitleBar;

  public final LoadDataView loadDataView;

  public final ImageView remindIv;

  public final ImageView rightMoreIv;

  public final RelativeLayout rlRight;

  public final RelativeLayout rlTitleBar;

  public final ImageView searchIv;

  /**
   * Plain View, so any view class under state_view satisfies the lookup.
   */
  public final View stateView;

  /**
   * Held as an ImageView despite its name. The lookup for title_tv is cast to ImageView, so a
   * TextView under that id throws ClassCastException.
   */
  public final ImageView titleTv;

  public final TabLayout typeTab;

  /**
   * Stores each view unchanged. Non-null arguments are ensured only when called from bind, whose
   * argument list follows this parameter order.
   */
  public SpellGroupFragmentBinding(RelativeLayout rootView,
      LinearLayout bottomLl, ViewPager deliveryViewpager,
      LinearLayout infoLl, TextView infoTv, ImageView leftIv,
      LinearLayout llTitleBar, LoadDataView loadDataView,
      ImageView remindIv, ImageView rightMoreIv, RelativeLayout rlRight,
      RelativeLayout rlTitleBar, ImageView searchIv, View stateView,
      ImageView titleTv, TabLayout typeTab) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.deliveryViewpager = deliveryViewpager;
    this.infoLl = infoLl;
    this.infoTv = infoTv;
    this.leftIv = leftIv;
    this.llTitleBar = llTitleBar;
    this.loadDataView = loadDataView;
    this.remindIv = remindIv;
    this.rightMoreIv = rightMoreIv;
    this.rlRight = rlRight;
    this.rlTitleBar = rlTitleBar;
    this.searchIv = searchIv;
    this.stateView = stateView;
    this.titleTv = titleTv;
    this.typeTab = typeTab;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed to the inflater only for layout params, and attach stays false so the
   * inflater returns the new root. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  public static SpellGroupFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spell_group_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing all 15 ids. The first lookup that returns null
   * ends the method through the labeled break, so no partially filled binding is ever returned.
   */
  public static SpellGroupFragmentBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // id is set before each lookup so the error path can name the view that failed.
      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.delivery_viewpager;
      ViewPager deliveryViewpager = ViewBindings.findChildViewById(rootView, id);
      if (deliveryViewpager == null) {
        break missingId;
      }

      id = R.id.info_ll;
      LinearLayout infoLl = ViewBindings.findChildViewById(rootView, id);
      if (infoLl == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      // ll_title_bar is looked up as a LinearLayout, while rl_title_bar below is a RelativeLayout;
      // each cast must match the view class in the layout.
      id = R.id.ll_title_bar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.remind_iv;
      ImageView remindIv = ViewBindings.findChildViewById(rootView, id);
      if (remindIv == null) {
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

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.state_view;
      View stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      ImageView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.type_tab;
      TabLayout typeTab = ViewBindings.findChildViewById(rootView, id);
      if (typeTab == null) {
        break missingId;
      }

      // Reached only when all 15 lookups succeeded. The RelativeLayout cast on the root comes
      // last, so a wrong root class surfaces only after every child was found.
      return new SpellGroupFragmentBinding((RelativeLayout) rootView, bottomLl, deliveryViewpager,
          infoLl, infoTv, leftIv, llTitleBar, loadDataView, remindIv, rightMoreIv, rlRight,
          rlTitleBar, searchIv, stateView, titleTv, typeTab);
    }
    // Converts the int id kept by the failed step into its resource name, so with info_tv the
    // first absent view the message ends in id/info_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
