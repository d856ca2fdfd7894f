/*
 * Holds typed references to the views of the panic_buying_fragment layout and builds them from an
 * inflated tree. inflate parses the layout, optionally attaches it to a parent, and hands the root
 * to bind. bind looks up each child ID in a fixed sequence and passes the results to the
 * constructor. If any lookup returns null, bind stops at that ID and throws a NullPointerException
 * naming it, so inflate and bind return a binding only once all its views were found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

/**
 * Holder of final view references. inflate and bind check that each view exists, while the public
 * constructor stores whatever it receives.
 */
public final class PanicBuyingFragmentBinding {
  /**
   * Layout root, returned by getRoot. bind gets it by casting the view it was given, so that view
   * must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final ViewPager deliveryViewpager;

  @NonNull
  public final LinearLayout infoLl;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView rightMoreIv;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final ImageView searchIv;

  /**
   * Typed as plain View, so the state_view lookup in bind accepts a view of any class.
   */
  @NonNull
  public final View stateView;

  /**
   * statusTv1 to statusTv5, like the timeLl and timeTv groups below, are separate fields bound to
   * separate numbered IDs, so code that handles them as a set must name each one.
   */
  @NonNull
  public final TextView statusTv1;

  @NonNull
  public final TextView statusTv2;

  @NonNull
  public final TextView statusTv3;

  @NonNull
  public final TextView statusTv4;

  @NonNull
  public final TextView statusTv5;

  @NonNull
  public final LinearLayout timeLl1;

  @NonNull
  public final LinearLayout timeLl2;

  @NonNull
  public final LinearLayout timeLl3;

  @NonNull
  public final LinearLayout timeLl4;

  @NonNull
  public final LinearLayout timeLl5;

  @NonNull
  public final RecyclerView timeRecyclerview;

  @NonNull
  public final TextView timeTv1;

  @NonNull
  public final TextView timeTv2;

  @NonNull
  public final TextView timeTv3;

  @NonNull
  public final TextView timeTv4;

  @NonNull
  public final TextView timeTv5;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final TabLayout typeTab;

  /**
   * Stores each argument as it is, with no null or type checks.
   */
  public PanicBuyingFragmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLl,
      @NonNull ViewPager deliveryViewpager, @NonNull LinearLayout infoLl, @NonNull TextView infoTv,
      @NonNull ImageView leftIv, @NonNull LinearLayout llTitleBar, @NonNull LoadDataView loadDataView,
      @NonNull ImageView rightMoreIv, @NonNull RelativeLayout rlRight,
      @NonNull RelativeLayout rlTitleBar, @NonNull ImageView searchIv, @NonNull View stateView,
      @NonNull TextView statusTv1, @NonNull TextView statusTv2, @NonNull TextView statusTv3,
      @NonNull TextView statusTv4, @NonNull TextView statusTv5, @NonNull LinearLayout timeLl1,
      @NonNull LinearLayout timeLl2, @NonNull LinearLayout timeLl3, @NonNull LinearLayout timeLl4,
      @NonNull LinearLayout timeLl5, @NonNull RecyclerView timeRecyclerview,
      @NonNull TextView timeTv1, @NonNull TextView timeTv2, @NonNull TextView timeTv3,
      @NonNull TextView timeTv4, @NonNull TextView timeTv5, @NonNull ImageView titleIv,
      @NonNull TabLayout typeTab) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.deliveryViewpager = deliveryViewpager;
    this.infoLl = infoLl;
    this.infoTv = infoTv;
    this.leftIv = leftIv;
    this.llTitleBar = llTitleBar;
    this.loadDataView = loadDataView;
    this.rightMoreIv = rightMoreIv;
    this.rlRight = rlRight;
    this.rlTitleBar = rlTitleBar;
    this.searchIv = searchIv;
    this.stateView = stateView;
    this.statusTv1 = statusTv1;
    this.statusTv2 = statusTv2;
    this.statusTv3 = statusTv3;
    this.statusTv4 = statusTv4;
    this.statusTv5 = statusTv5;
    this.timeLl1 = timeLl1;
    this.timeLl2 = timeLl2;
    this.timeLl3 = timeLl3;
    this.timeLl4 = timeLl4;
    this.timeLl5 = timeLl5;
    this.timeRecyclerview = timeRecyclerview;
    this.timeTv1 = timeTv1;
    this.timeTv2 = timeTv2;
    this.timeTv3 = timeTv3;
    this.timeTv4 = timeTv4;
    this.timeTv5 = timeTv5;
    this.titleIv = titleIv;
    this.typeTab = typeTab;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it. If attachToParent is true and parent is null, the call
   * throws NullPointerException at addView.
   */
  @NonNull
  public static PanicBuyingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that parent, when given, only supplies the root's LayoutParams.
    // Attaching happens below, and only when requested.
    View root = inflater.inflate(R.layout.panic_buying_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order and constructs the binding only if all of them
   * are found.
   */
  @NonNull
  public static PanicBuyingFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can name it.
    int id;
    // Each break missingId skips the return and lands on the throw, with id still set to the
    // lookup that failed. The return is the only normal exit from this block.
    missingId: {
      id = R.id.bottom_ll;
      // The result is cast to the declared type at this assignment. A view with this ID but a
      // different class therefore throws ClassCastException instead of breaking out.
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      // Lookup order decides what is reported. If bottom_ll is found but delivery_viewpager is
      // not, id holds R.id.delivery_viewpager at the break, and only that ID is named even if
      // later ones are also missing.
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

      id = R.id.status_tv1;
      TextView statusTv1 = ViewBindings.findChildViewById(rootView, id);
      if (statusTv1 == null) {
        break missingId;
      }

      id = R.id.status_tv2;
      TextView statusTv2 = ViewBindings.findChildViewById(rootView, id);
      if (statusTv2 == null) {
        break missingId;
      }

      id = R.id.status_tv3;
      TextView statusTv3 = ViewBindings.findChildViewById(rootView, id);
      if (statusTv3 == null) {
        break missingId;
      }

      id = R.id.status_tv4;
      TextView statusTv4 = ViewBindings.findChildViewById(rootView, id);
      if (statusTv4 == null) {
        break missingId;
      }

      id = R.id.status_tv5;
      TextView statusTv5 = ViewBindings.findChildViewById(rootView, id);
      if (statusTv5 == null) {
        break missingId;
      }

      id = R.id.time_ll1;
      LinearLayout timeLl1 = ViewBindings.findChildViewById(rootView, id);
      if (timeLl1 == null) {
        break missingId;
      }

      id = R.id.time_ll2;
      LinearLayout timeLl2 = ViewBindings.findChildViewById(rootView, id);
      if (timeLl2 == null) {
        break missingId;
      }

      id = R.id.time_ll3;
      LinearLayout timeLl3 = ViewBindings.findChildViewById(rootView, id);
      if (timeLl3 == null) {
        break missingId;
      }

      id = R.id.time_ll4;
      LinearLayout timeLl4 = ViewBindings.findChildViewById(rootView, id);
      if (timeLl4 == null) {
        break missingId;
      }

      id = R.id.time_ll5;
      LinearLayout timeLl5 = ViewBindings.findChildViewById(rootView, id);
      if (timeLl5 == null) {
        break missingId;
      }

      id = R.id.time_recyclerview;
      RecyclerView timeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (timeRecyclerview == null) {
        break missingId;
      }

      id = R.id.time_tv1;
      TextView timeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (timeTv1 == null) {
        break missingId;
      }

      id = R.id.time_tv2;
      TextView timeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (timeTv2 == null) {
        break missingId;
      }

      id = R.id.time_tv3;
      TextView timeTv3 = ViewBindings.findChildViewById(rootView, id);
      if (timeTv3 == null) {
        break missingId;
      }

      id = R.id.time_tv4;
      TextView timeTv4 = ViewBindings.findChildViewById(rootView, id);
      if (timeTv4 == null) {
        break missingId;
      }

      id = R.id.time_tv5;
      TextView timeTv5 = ViewBindings.findChildViewById(rootView, id);
      if (timeTv5 == null) {
        break missingId;
      }

      // titleIv is taken from the ID title_tv, so the view under that ID must be an ImageView.
      id = R.id.title_tv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.type_tab;
      TabLayout typeTab = ViewBindings.findChildViewById(rootView, id);
      if (typeTab == null) {
        break missingId;
      }

      // rootView is cast only here, after all thirty lookups succeed. A root that is not a
      // RelativeLayout therefore fails with ClassCastException at this point.
      return new PanicBuyingFragmentBinding((RelativeLayout) rootView, bottomLl, deliveryViewpager,
          infoLl, infoTv, leftIv, llTitleBar, loadDataView, rightMoreIv, rlRight, rlTitleBar,
          searchIv, stateView, statusTv1, statusTv2, statusTv3, statusTv4, statusTv5, timeLl1,
          timeLl2, timeLl3, timeLl4, timeLl5, timeRecyclerview, timeTv1, timeTv2, timeTv3, timeTv4,
          timeTv5, titleIv, typeTab);
    }
    // Turns the numeric id into a resource name of the form package:type/entry.
    // Resources.NotFoundException is thrown if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
