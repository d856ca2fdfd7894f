/*
 * Holds typed references to the views of the layout R.layout.spellgroup_index_activity, whose root
 * is a LinearLayout. Both inflate overloads build the view tree without letting the inflater
 * attach it, optionally add it to a parent, and then call bind. bind finds each required
 * descendant by ID, wraps the view under R.id.main in its own nested binding, and passes every
 * reference to the constructor. The first ID that cannot be found ends bind with a
 * NullPointerException naming that resource, so an instance returned by bind holds every field.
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

public final class SpellgroupIndexBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LoadDataView loadDataView;

  /**
   * A nested binding rather than a view: the views inside the R.id.main subtree are reached
   * through this object.
   */
  @NonNull
  public final OneShoppingMainFastBinding mainLayout;

  @NonNull
  public final ImageView meanUp;

  /**
   * Kept as a plain View, so whatever view class carries this ID in the layout is accepted without
   * a cast failure.
   */
  @NonNull
  public final View publicTitleBarMlayout;

  @NonNull
  public final Button rightMsgNum;

  @NonNull
  public final FrameLayout topTabbarCopyContainer;

  @NonNull
  public final ImageView topTitlebarBack;

  @NonNull
  public final RelativeLayout topTitlebarLayout;

  @NonNull
  public final FrameLayout topTitlebarMore;

  @NonNull
  public final View topnavLine;

  @NonNull
  public final TextView tvCenterTitle;

  public SpellgroupIndexBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull ImageView ivExpand,
      @NonNull LoadDataView loadDataView, @NonNull OneShoppingMainFastBinding mainLayout,
      @NonNull ImageView meanUp, @NonNull View publicTitleBarMlayout, @NonNull Button rightMsgNum,
      @NonNull FrameLayout topTabbarCopyContainer, @NonNull ImageView topTitlebarBack,
      @NonNull RelativeLayout topTitlebarLayout, @NonNull FrameLayout topTitlebarMore,
      @NonNull View topnavLine, @NonNull TextView tvCenterTitle) {
    // References are stored without any check; bind is the path that verifies each one exists
    // before this constructor runs.
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.ivExpand = ivExpand;
    this.loadDataView = loadDataView;
    this.mainLayout = mainLayout;
    this.meanUp = meanUp;
    this.publicTitleBarMlayout = publicTitleBarMlayout;
    this.rightMsgNum = rightMsgNum;
    this.topTabbarCopyContainer = topTabbarCopyContainer;
    this.topTitlebarBack = topTitlebarBack;
    this.topTitlebarLayout = topTitlebarLayout;
    this.topTitlebarMore = topTitlebarMore;
    this.topnavLine = topnavLine;
    this.tvCenterTitle = tvCenterTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpellgroupIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build the root's layout parameters from, so the
    // root element's layout_ attributes from the XML are dropped until the root is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpellgroupIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root's layout
    // parameters from it while still returning the root itself; attaching is left to addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.spellgroup_index_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so the same lookups and errors apply in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static SpellgroupIndexBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the ID currently being tried, so when a lookup fails and control leaves this
    // block, the error below names exactly that ID.
    missingId: {
      id = R.id.autorefresh_layout;
      // Each lookup searches below rootView, and the generic result is cast to the local's
      // declared type, so a view with the right ID but the wrong class throws ClassCastException
      // here instead of the missing-view error.
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.main;
      // Looked up as a plain View and handed to the nested binding's bind; anything that bind
      // throws surfaces before the IDs after R.id.main are checked.
      View main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }
      OneShoppingMainFastBinding mainLayout = OneShoppingMainFastBinding.bind(main);

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.public_title_bar_mlayout;
      View publicTitleBarMlayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarMlayout == null) {
        break missingId;
      }

      id = R.id.right_msg_num;
      Button rightMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (rightMsgNum == null) {
        break missingId;
      }

      id = R.id.top_tabbar_copy_container;
      FrameLayout topTabbarCopyContainer = ViewBindings.findChildViewById(rootView, id);
      if (topTabbarCopyContainer == null) {
        break missingId;
      }

      id = R.id.top_titlebar_back;
      ImageView topTitlebarBack = ViewBindings.findChildViewById(rootView, id);
      if (topTitlebarBack == null) {
        break missingId;
      }

      id = R.id.top_titlebar_layout;
      RelativeLayout topTitlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTitlebarLayout == null) {
        break missingId;
      }

      id = R.id.top_titlebar_more;
      FrameLayout topTitlebarMore = ViewBindings.findChildViewById(rootView, id);
      if (topTitlebarMore == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class fails with
      // ClassCastException even after every lookup succeeded.
      return new SpellgroupIndexBinding((LinearLayout) rootView, autoRefreshLayout, ivExpand,
          loadDataView, mainLayout, meanUp, publicTitleBarMlayout, rightMsgNum,
          topTabbarCopyContainer, topTitlebarBack, topTitlebarLayout, topTitlebarMore, topnavLine,
          tvCenterTitle);
    }
    // Example: if R.id.mean_up is absent, id still holds it on leaving the block, getResourceName
    // returns its full name in package:type/entry form ending in id/mean_up, and that name follows
    // the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
