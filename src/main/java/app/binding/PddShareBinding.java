/*
 * Binds the pdd_share_activity layout, rooted at a RelativeLayout, to ten typed child views,
 * including a RadioGroup and two RadioButtons. inflate produces the tree and passes its root to
 * bind, which looks the ids up in a fixed order and constructs the binding only when every one
 * resolves. A missing id raises a NullPointerException with that id's resource name, so instances
 * returned by bind carry no null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class PddShareBinding {
  public final RelativeLayout rootView;

  public final FrameLayout container;

  public final LinearLayout forumIndexTmp3Topbar;

  public final ImageView leftBack;

  /**
   * Bound to R.id.load_data_view, a third spelling beside loadview and load_view in the other
   * bindings.
   */
  public final LoadDataView loadDataView;

  public final TextView revenueTv;

  public final LinearLayout tag;

  public final RadioButton topnavImgRb;

  /**
   * Bound to R.id.topnav_line1 and typed as View, so bind applies no cast.
   */
  public final View topnavLine1;

  /**
   * topnavRg and the two RadioButtons are looked up independently; bind does not check that the
   * buttons sit inside this group.
   */
  public final RadioGroup topnavRg;

  public final RadioButton topnavTextRb;

  public PddShareBinding(RelativeLayout rootView, FrameLayout container,
      LinearLayout forumIndexTmp3Topbar, ImageView leftBack,
      LoadDataView loadDataView, TextView revenueTv, LinearLayout tag,
      RadioButton topnavImgRb, View topnavLine1, RadioGroup topnavRg,
      RadioButton topnavTextRb) {
    this.rootView = rootView;
    this.container = container;
    this.forumIndexTmp3Topbar = forumIndexTmp3Topbar;
    this.leftBack = leftBack;
    this.loadDataView = loadDataView;
    this.revenueTv = revenueTv;
    this.tag = tag;
    this.topnavImgRb = topnavImgRb;
    this.topnavLine1 = topnavLine1;
    this.topnavRg = topnavRg;
    this.topnavTextRb = topnavTextRb;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PddShareBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static PddShareBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView below does any attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pdd_share_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PddShareBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id set to that resource. Since container is checked first,
    // it is the one named when it and any later id are both missing.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.forum_index_tmp3_topbar;
      LinearLayout forumIndexTmp3Topbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (forumIndexTmp3Topbar == null) {
        break missingId;
      }

      id = R.id.left_back;
      ImageView leftBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftBack == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.revenue_tv;
      TextView revenueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (revenueTv == null) {
        break missingId;
      }

      id = R.id.tag;
      LinearLayout tag = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.topnav_img_rb;
      RadioButton topnavImgRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (topnavImgRb == null) {
        break missingId;
      }

      id = R.id.topnav_line1;
      View topnavLine1 = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine1 == null) {
        break missingId;
      }

      id = R.id.topnav_rg;
      RadioGroup topnavRg = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (topnavRg == null) {
        break missingId;
      }

      id = R.id.topnav_text_rb;
      RadioButton topnavTextRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (topnavTextRb == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout's root is another type.
      return new PddShareBinding((RelativeLayout) rootView, container, forumIndexTmp3Topbar,
          leftBack, loadDataView, revenueTv, tag, topnavImgRb, topnavLine1, topnavRg, topnavTextRb);
    }
    // getResourceName throws Resources.NotFoundException rather than returning a name if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
