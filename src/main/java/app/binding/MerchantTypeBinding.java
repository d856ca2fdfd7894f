/*
 * Binds the merchant_activity_typemerchant_layout layout, whose root is a LinearLayout, to
 * twenty-four typed child view fields. Either inflate overload produces the view tree and passes
 * the root to bind; the one-argument overload forwards with no parent and no attaching. bind
 * resolves the ids one by one in a fixed order and builds the object only when all are found, so
 * an instance obtained from bind has no null fields. A missing id stops binding with a
 * NullPointerException carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class MerchantTypeBinding {
  /**
   * Root of the layout, named root here rather than rootView; it is the same object bind received,
   * cast to LinearLayout.
   */
  public final LinearLayout root;

  /**
   * Bound to R.id.autorefresh_layout; bind fails with ClassCastException if the layout puts a view
   * there that is not an AutoRefreshLayout.
   */
  public final AutoRefreshLayout autoRefreshLayout;

  public final RelativeLayout barLayout;

  public final RelativeLayout discussBestLayout;

  public final TextView discussBestTv;

  /**
   * discussBestView, levelView, recentlyView and recommendView are typed as plain View, so bind
   * casts none of them.
   */
  public final View discussBestView;

  public final LinearLayout headLayout;

  public final ImageView ivLeft;

  public final RelativeLayout levelLayout;

  public final TextView levelTv;

  public final View levelView;

  /**
   * Bound to R.id.load_view, spelled with an underscore, unlike the loadview id used by the group
   * purchase binding.
   */
  public final LoadDataView loadView;

  public final ImageView meanUp;

  public final RelativeLayout recentlyLayout;

  public final TextView recentlyTv;

  public final View recentlyView;

  public final RelativeLayout recommendLayout;

  public final TextView recommendTv;

  public final View recommendView;

  public final TextView screenTv;

  public final ImageView searchIv;

  /**
   * shopcar maps to R.id.shopcar as an ImageView, separate from shopcarItem, which maps to
   * R.id.shopcar_item as a RelativeLayout.
   */
  public final ImageView shopcar;

  public final RelativeLayout shopcarItem;

  public final View topnavLine;

  public final TextView tvCenterTitle;

  /**
   * Assigns each parameter to its field with no validation; the rootView parameter lands in the
   * field named root.
   */
  public MerchantTypeBinding(LinearLayout rootView,
      AutoRefreshLayout autoRefreshLayout, RelativeLayout barLayout,
      RelativeLayout discussBestLayout, TextView discussBestTv,
      View discussBestView, LinearLayout headLayout, ImageView ivLeft,
      RelativeLayout levelLayout, TextView levelTv, View levelView,
      LoadDataView loadView, ImageView meanUp,
      RelativeLayout recentlyLayout, TextView recentlyTv,
      View recentlyView, RelativeLayout recommendLayout,
      TextView recommendTv, View recommendView, TextView screenTv,
      ImageView searchIv, ImageView shopcar,
      RelativeLayout shopcarItem, View topnavLine,
      TextView tvCenterTitle) {
    this.root = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.barLayout = barLayout;
    this.discussBestLayout = discussBestLayout;
    this.discussBestTv = discussBestTv;
    this.discussBestView = discussBestView;
    this.headLayout = headLayout;
    this.ivLeft = ivLeft;
    this.levelLayout = levelLayout;
    this.levelTv = levelTv;
    this.levelView = levelView;
    this.loadView = loadView;
    this.meanUp = meanUp;
    this.recentlyLayout = recentlyLayout;
    this.recentlyTv = recentlyTv;
    this.recentlyView = recentlyView;
    this.recommendLayout = recommendLayout;
    this.recommendTv = recommendTv;
    this.recommendView = recommendView;
    this.screenTv = screenTv;
    this.searchIv = searchIv;
    this.shopcar = shopcar;
    this.shopcarItem = shopcarItem;
    this.topnavLine = topnavLine;
    this.tvCenterTitle = tvCenterTitle;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Forwards null and false, so the root is inflated without a parent and gets no layout params
   * generated from one. Use the three-argument overload when a parent is available.
   */
  public static MerchantTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MerchantTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is always the layout root; any
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.merchant_activity_typemerchant_layout, parent, false);
    // parent must be non-null whenever attachToParent is true; the one-argument overload passes
    // false, so addView never runs on a null parent from that path.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root attached above stays in parent.
    return bind(root);
  }

  public static MerchantTypeBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // break leaves this block with id holding the resource whose lookup returned null. Checks run
    // in the order written, so when several ids are missing, the earliest is the one reported; for
    // example, autorefresh_layout is named before bar_layout.
    missingId: {
      id = R.id.autorefresh_layout;
      // A null result from findChildViewById means no view with this id was found under rootView,
      // which routes to the error after the block.
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.bar_layout;
      RelativeLayout barLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.discuss_best_layout;
      RelativeLayout discussBestLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (discussBestLayout == null) {
        break missingId;
      }

      id = R.id.discuss_best_tv;
      TextView discussBestTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discussBestTv == null) {
        break missingId;
      }

      id = R.id.discuss_best_view;
      View discussBestView = ViewBindings.findChildViewById(rootView, id);
      if (discussBestView == null) {
        break missingId;
      }

      id = R.id.head_layout;
      LinearLayout headLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.level_layout;
      RelativeLayout levelLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.level_view;
      View levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadDataView loadView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.recently_layout;
      RelativeLayout recentlyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recentlyLayout == null) {
        break missingId;
      }

      id = R.id.recently_tv;
      TextView recentlyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recentlyTv == null) {
        break missingId;
      }

      id = R.id.recently_view;
      View recentlyView = ViewBindings.findChildViewById(rootView, id);
      if (recentlyView == null) {
        break missingId;
      }

      id = R.id.recommend_layout;
      RelativeLayout recommendLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.recommend_tv;
      TextView recommendTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendTv == null) {
        break missingId;
      }

      id = R.id.recommend_view;
      View recommendView = ViewBindings.findChildViewById(rootView, id);
      if (recommendView == null) {
        break missingId;
      }

      id = R.id.screen_tv;
      TextView screenTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (screenTv == null) {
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

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      // Runs only after all twenty-four lookups succeed; casting rootView to LinearLayout throws
      // ClassCastException if the layout root has another type.
      return new MerchantTypeBinding((LinearLayout) rootView, autoRefreshLayout, barLayout,
          discussBestLayout, discussBestTv, discussBestView, headLayout, ivLeft, levelLayout,
          levelTv, levelView, loadView, meanUp, recentlyLayout, recentlyTv, recentlyView,
          recommendLayout, recommendTv, recommendView, screenTv, searchIv, shopcar, shopcarItem,
          topnavLine, tvCenterTitle);
    }
    // Converts the numeric id to its full resource name for the exception text; getResourceName
    // throws Resources.NotFoundException instead if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
