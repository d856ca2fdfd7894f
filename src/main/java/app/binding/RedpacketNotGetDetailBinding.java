/*
 * Binds the redpacket detail screen: a RelativeLayout root holding an AutoRefreshLayout, a
 * LoadDataView, four ImageViews, a title LinearLayout and a plain View for the title status.
 * inflate builds the tree from the layout resource and passes the root to bind, which checks eight
 * ids in a fixed order and returns a binding only when all are present. The first missing id stops
 * the search and is reported by name through a NullPointerException, so a binding from bind holds
 * no null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * View binding for R.layout.csl_activity_redpacket_not_get_detail
 */
public final class RedpacketNotGetDetailBinding {
  public final RelativeLayout rootView;

  /**
   * Custom refresh container found under R.id.autorefresh_layout; the view with that id must be an
   * AutoRefreshLayout, or bind throws ClassCastException.
   */
  public final AutoRefreshLayout autoRefreshLayout;

  public final LoadDataView loadDataView;

  public final ImageView redpacketDetailLink;

  public final ImageView redpacketDetailShare;

  public final ImageView redpacketDetailShop;

  public final ImageView redpacketDetailTitleBack;

  public final LinearLayout redpacketDetailTitleLayout;

  /**
   * Held as a plain View, so any view class is accepted under
   * R.id.redpacket_detail_title_ll_status.
   */
  public final View redpacketDetailTitleStatus;

  /**
   * Stores the given references with no checks; direct callers are responsible for passing
   * non-null views.
   */
  public RedpacketNotGetDetailBinding(RelativeLayout rootView,
      AutoRefreshLayout autoRefreshLayout, LoadDataView loadDataView,
      ImageView redpacketDetailLink, ImageView redpacketDetailShare,
      ImageView redpacketDetailShop, ImageView redpacketDetailTitleBack,
      LinearLayout redpacketDetailTitleLayout, View redpacketDetailTitleStatus) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.loadDataView = loadDataView;
    this.redpacketDetailLink = redpacketDetailLink;
    this.redpacketDetailShare = redpacketDetailShare;
    this.redpacketDetailShop = redpacketDetailShop;
    this.redpacketDetailTitleBack = redpacketDetailTitleBack;
    this.redpacketDetailTitleLayout = redpacketDetailTitleLayout;
    this.redpacketDetailTitleStatus = redpacketDetailTitleStatus;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and no attaching; the null parent is never used because addView is
   * skipped when the flag is false.
   */
  public static RedpacketNotGetDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RedpacketNotGetDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.csl_activity_redpacket_not_get_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RedpacketNotGetDetailBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      // The id is resolved only among views under this root, so the same id used in other layouts
      // does not interfere.
      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // The four image lookups run link, share, shop, then title back. For example, if share is
      // missing, link has already been found, id holds R.id.redpacket_detail_share, and the
      // exception names share while shop and title back are never searched.
      id = R.id.redpacket_detail_link;
      ImageView redpacketDetailLink = ViewBindings.findChildViewById(rootView, id);
      if (redpacketDetailLink == null) {
        break missingId;
      }

      id = R.id.redpacket_detail_share;
      ImageView redpacketDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (redpacketDetailShare == null) {
        break missingId;
      }

      id = R.id.redpacket_detail_shop;
      ImageView redpacketDetailShop = ViewBindings.findChildViewById(rootView, id);
      if (redpacketDetailShop == null) {
        break missingId;
      }

      id = R.id.redpacket_detail_title_back;
      ImageView redpacketDetailTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (redpacketDetailTitleBack == null) {
        break missingId;
      }

      id = R.id.redpacket_detail_title_ll;
      LinearLayout redpacketDetailTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (redpacketDetailTitleLayout == null) {
        break missingId;
      }

      id = R.id.redpacket_detail_title_ll_status;
      View redpacketDetailTitleStatus = ViewBindings.findChildViewById(rootView, id);
      if (redpacketDetailTitleStatus == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root is cast to RelativeLayout here, so a
      // different root class throws ClassCastException.
      return new RedpacketNotGetDetailBinding((RelativeLayout) rootView, autoRefreshLayout,
          loadDataView, redpacketDetailLink, redpacketDetailShare, redpacketDetailShop,
          redpacketDetailTitleBack, redpacketDetailTitleLayout, redpacketDetailTitleStatus);
    }
    // getResourceName maps the saved id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
