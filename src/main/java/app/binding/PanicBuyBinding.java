/*
 * Binds the views of a single screen layout to typed final fields. inflate builds the tree from
 * the layout resource, optionally adds it to a parent, and passes it to bind. bind finds each
 * required child by id in a fixed order and calls the constructor only when every lookup succeeds;
 * the first missing view becomes a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

/**
 * Holds the views of panic_buy_fragment.
 */
public final class PanicBuyBinding {
  /**
   * The root view passed to bind, cast to RelativeLayout; getRoot returns this same object.
   */
  public final RelativeLayout rootView;

  public final LoadDataView loadDataView;

  public final RelativeLayout rlRight;

  public final LinearLayout llTitleBar;

  public final RecyclerView timeRecyclerview;

  public final ImageView leftIv;

  public final ImageView rightMoreIv;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies the lookup.
   */
  public final View rightAnchor;

  public final ImageView searchIv;

  public final TabLayout typeTab;

  public final ViewPager deliveryViewpager;

  public final TextView infoTv;

  public final LinearLayout bottomLl;

  public final LinearLayout infoLl;

  /**
   * Stores each argument without checks; only bind guarantees that they are non-null.
   */
  public PanicBuyBinding(RelativeLayout rootView, LoadDataView loadDataView, RelativeLayout rlRight,
      LinearLayout llTitleBar, RecyclerView timeRecyclerview, ImageView leftIv, ImageView
      rightMoreIv, View rightAnchor, ImageView searchIv, TabLayout typeTab, ViewPager
      deliveryViewpager, TextView infoTv, LinearLayout bottomLl, LinearLayout infoLl) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.rlRight = rlRight;
    this.llTitleBar = llTitleBar;
    this.timeRecyclerview = timeRecyclerview;
    this.leftIv = leftIv;
    this.rightMoreIv = rightMoreIv;
    this.rightAnchor = rightAnchor;
    this.searchIv = searchIv;
    this.typeTab = typeTab;
    this.deliveryViewpager = deliveryViewpager;
    this.infoTv = infoTv;
    this.bottomLl = bottomLl;
    this.infoLl = infoLl;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed to inflate so the root's layout attributes resolve against it, but
   * attachToRoot stays false so the layout's own root comes back for bind; parent must be non-null
   * when attachToParent is true.
   */
  public static PanicBuyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panic_buy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only below rootView; if rootView is not a ViewGroup, the first lookup returns
   * null and load_data_view is reported.
   */
  public static PanicBuyBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the id that was missed; with
      // rl_right absent, the message names rl_right and later ids are never tried.
      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.time_recyclerview;
      RecyclerView timeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (timeRecyclerview == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.right_more_iv;
      ImageView rightMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (rightMoreIv == null) {
        break missingId;
      }

      id = R.id.right_anchor;
      View rightAnchor = ViewBindings.findChildViewById(rootView, id);
      if (rightAnchor == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.type_tab;
      TabLayout typeTab = ViewBindings.findChildViewById(rootView, id);
      if (typeTab == null) {
        break missingId;
      }

      id = R.id.delivery_viewpager;
      ViewPager deliveryViewpager = ViewBindings.findChildViewById(rootView, id);
      if (deliveryViewpager == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.info_ll;
      LinearLayout infoLl = ViewBindings.findChildViewById(rootView, id);
      if (infoLl == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups, so a root of another type fails here with
      // a ClassCastException instead of the missing-view message.
      return new PanicBuyBinding((RelativeLayout) rootView, loadDataView, rlRight, llTitleBar,
          timeRecyclerview, leftIv, rightMoreIv, rightAnchor, searchIv, typeTab, deliveryViewpager,
          infoTv, bottomLl, infoLl);
    }
    // getResourceName gives the id's package:type/entry name, for example one ending in
    // ":id/info_tv" when info_tv is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
