/*
 * Holds typed references to thirty-three child views and two nested bindings in the in-store shop
 * detail layout, plus its root LinearLayout. inflate builds the view tree from the layout resource
 * and hands the root to bind. bind looks up each id in turn and constructs the holder only when
 * every lookup succeeds. The first absent id stops the search and is reported by name in a
 * NullPointerException, so a caller gets either a fully populated binding or an exception.
 * Instances hold no state beyond their final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class InstoreShopDetailBinding {
  /**
   * Root of the inflated tree, cast to LinearLayout in bind; getRoot returns this same reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView evaluateTv;

  /**
   * Typed as plain View, like instoreView, mealView and shopHeadSpace, so any view class under
   * that id is accepted and no subclass methods are available without a cast.
   */
  @NonNull
  public final View evaluateView;

  @NonNull
  public final TextView instoreTv;

  @NonNull
  public final View instoreView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llCommand;

  @NonNull
  public final LinearLayout llEvaluate;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llInstore;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final TextView mealTv;

  @NonNull
  public final View mealView;

  /**
   * Holds a binding object for the subtree found under R.id.prod rather than the view itself; that
   * subtree's views are reached through this object.
   */
  @NonNull
  public final ProdItemBinding prod;

  /**
   * Like prod, this is a nested binding built from the view under R.id.prod_detail, not a View.
   */
  @NonNull
  public final HeadEvaluateBinding prodDetail;

  @NonNull
  public final PullToRefreshScrollView productDetailMainScrollView;

  @NonNull
  public final RecyclerView recyclerviewCommand;

  @NonNull
  public final RecyclerView recyclerviewProd;

  @NonNull
  public final RelativeLayout rlCommandAll;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final ImageView shopAddressIcon;

  @NonNull
  public final LinearLayout shopContent;

  @NonNull
  public final LinearLayout shopHeadBg;

  @NonNull
  public final LinearLayout shopHeadBgMb;

  @NonNull
  public final View shopHeadSpace;

  @NonNull
  public final ImageView shopIconIv;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final AutoRefreshLayout takeawayAutoLayout;

  @NonNull
  public final TextView tvCommand;

  @NonNull
  public final TextView tvConcant;

  @NonNull
  public final TextView tvIsClose;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvShowEvaluate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final FrameLayout videoContainer;

  public InstoreShopDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView evaluateTv,
      @NonNull View evaluateView, @NonNull TextView instoreTv, @NonNull View instoreView,
      @NonNull ImageView ivRight, @NonNull LinearLayout llAddress, @NonNull LinearLayout llCommand,
      @NonNull LinearLayout llEvaluate, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llInstore, @NonNull LoadDataView loadDataView,
      @NonNull TextView mealTv, @NonNull View mealView, @NonNull ProdItemBinding prod,
      @NonNull HeadEvaluateBinding prodDetail,
      @NonNull PullToRefreshScrollView productDetailMainScrollView,
      @NonNull RecyclerView recyclerviewCommand, @NonNull RecyclerView recyclerviewProd,
      @NonNull RelativeLayout rlCommandAll, @NonNull TextView shopAddress,
      @NonNull ImageView shopAddressIcon, @NonNull LinearLayout shopContent,
      @NonNull LinearLayout shopHeadBg, @NonNull LinearLayout shopHeadBgMb,
      @NonNull View shopHeadSpace, @NonNull ImageView shopIconIv, @NonNull TextView shopNameTv,
      @NonNull AutoRefreshLayout takeawayAutoLayout, @NonNull TextView tvCommand,
      @NonNull TextView tvConcant, @NonNull TextView tvIsClose, @NonNull TextView tvMore,
      @NonNull TextView tvShowEvaluate, @NonNull TextView tvTime,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.evaluateTv = evaluateTv;
    this.evaluateView = evaluateView;
    this.instoreTv = instoreTv;
    this.instoreView = instoreView;
    this.ivRight = ivRight;
    this.llAddress = llAddress;
    this.llCommand = llCommand;
    this.llEvaluate = llEvaluate;
    this.llHead = llHead;
    this.llInstore = llInstore;
    this.loadDataView = loadDataView;
    this.mealTv = mealTv;
    this.mealView = mealView;
    this.prod = prod;
    this.prodDetail = prodDetail;
    this.productDetailMainScrollView = productDetailMainScrollView;
    this.recyclerviewCommand = recyclerviewCommand;
    this.recyclerviewProd = recyclerviewProd;
    this.rlCommandAll = rlCommandAll;
    this.shopAddress = shopAddress;
    this.shopAddressIcon = shopAddressIcon;
    this.shopContent = shopContent;
    this.shopHeadBg = shopHeadBg;
    this.shopHeadBgMb = shopHeadBgMb;
    this.shopHeadSpace = shopHeadSpace;
    this.shopIconIv = shopIconIv;
    this.shopNameTv = shopNameTv;
    this.takeawayAutoLayout = takeawayAutoLayout;
    this.tvCommand = tvCommand;
    this.tvConcant = tvConcant;
    this.tvIsClose = tvIsClose;
    this.tvMore = tvMore;
    this.tvShowEvaluate = tvShowEvaluate;
    this.tvTime = tvTime;
    this.videoContainer = videoContainer;
  }

  /**
   * Same object as the rootView field, returned under its declared LinearLayout type.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to derive layout params from, and the root is left
   * detached for the caller to add.
   */
  @NonNull
  public static InstoreShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstoreShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. The parent still lets the inflater produce layout
    // params suited to it, and attaching, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.activity_instore_shop_detail_layout, parent, false);
    // addView is called on parent directly, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of id name, and each one writes its id into the shared local
   * before searching. When the block is left early, that local therefore names the view that
   * failed. For example, if both ll_head and tv_time are absent, the break at ll_head fires first,
   * so only ll_head is reported and tv_time is never searched.
   */
  @NonNull
  public static InstoreShopDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a forward jump: every failed lookup breaks out to the throw below
    // it, while full success returns from inside the block.
    missingId: {
      // findChildViewById returns null when nothing under rootView carries the id. The typed local
      // comes from a generic return, so a view of the wrong class under the id fails with
      // ClassCastException at the assignment instead of reaching the null check.
      id = R.id.evaluate_tv;
      TextView evaluateTv = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTv == null) {
        break missingId;
      }

      id = R.id.evaluate_view;
      View evaluateView = ViewBindings.findChildViewById(rootView, id);
      if (evaluateView == null) {
        break missingId;
      }

      id = R.id.instore_tv;
      TextView instoreTv = ViewBindings.findChildViewById(rootView, id);
      if (instoreTv == null) {
        break missingId;
      }

      id = R.id.instore_view;
      View instoreView = ViewBindings.findChildViewById(rootView, id);
      if (instoreView == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_command;
      LinearLayout llCommand = ViewBindings.findChildViewById(rootView, id);
      if (llCommand == null) {
        break missingId;
      }

      id = R.id.ll_evaluate;
      LinearLayout llEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (llEvaluate == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_instore;
      LinearLayout llInstore = ViewBindings.findChildViewById(rootView, id);
      if (llInstore == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.meal_tv;
      TextView mealTv = ViewBindings.findChildViewById(rootView, id);
      if (mealTv == null) {
        break missingId;
      }

      id = R.id.meal_view;
      View mealView = ViewBindings.findChildViewById(rootView, id);
      if (mealView == null) {
        break missingId;
      }

      id = R.id.prod;
      // Kept as a plain View because the included subtree is wrapped by its own binding in the
      // next step.
      View prod = ViewBindings.findChildViewById(rootView, id);
      if (prod == null) {
        break missingId;
      }
      // ProdItemBinding.bind runs as soon as the view is found, before any later lookup, so it
      // executes even when a later id turns out to be missing and the whole bind throws.
      ProdItemBinding binding_prod = ProdItemBinding.bind(prod);

      id = R.id.prod_detail;
      View prodDetail = ViewBindings.findChildViewById(rootView, id);
      if (prodDetail == null) {
        break missingId;
      }
      // Same pattern as prod: the found view is wrapped at once, before the remaining lookups.
      HeadEvaluateBinding binding_prodDetail = HeadEvaluateBinding.bind(prodDetail);

      id = R.id.product_detail_main_scrollview;
      PullToRefreshScrollView productDetailMainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (productDetailMainScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerview_command;
      RecyclerView recyclerviewCommand = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewCommand == null) {
        break missingId;
      }

      id = R.id.recyclerview_prod;
      RecyclerView recyclerviewProd = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewProd == null) {
        break missingId;
      }

      id = R.id.rl_command_all;
      RelativeLayout rlCommandAll = ViewBindings.findChildViewById(rootView, id);
      if (rlCommandAll == null) {
        break missingId;
      }

      id = R.id.shop_address;
      TextView shopAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shop_address_icon;
      ImageView shopAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopAddressIcon == null) {
        break missingId;
      }

      id = R.id.shop_content;
      LinearLayout shopContent = ViewBindings.findChildViewById(rootView, id);
      if (shopContent == null) {
        break missingId;
      }

      id = R.id.shop_head_bg;
      LinearLayout shopHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (shopHeadBg == null) {
        break missingId;
      }

      id = R.id.shop_head_bg_mb;
      LinearLayout shopHeadBgMb = ViewBindings.findChildViewById(rootView, id);
      if (shopHeadBgMb == null) {
        break missingId;
      }

      id = R.id.shop_head_space;
      View shopHeadSpace = ViewBindings.findChildViewById(rootView, id);
      if (shopHeadSpace == null) {
        break missingId;
      }

      id = R.id.shop_icon_iv;
      ImageView shopIconIv = ViewBindings.findChildViewById(rootView, id);
      if (shopIconIv == null) {
        break missingId;
      }

      id = R.id.shop_name_tv;
      TextView shopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.takeaway_auto_layout;
      AutoRefreshLayout takeawayAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayAutoLayout == null) {
        break missingId;
      }

      id = R.id.tv_command;
      TextView tvCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvCommand == null) {
        break missingId;
      }

      id = R.id.tv_concant;
      TextView tvConcant = ViewBindings.findChildViewById(rootView, id);
      if (tvConcant == null) {
        break missingId;
      }

      id = R.id.tv_is_close;
      TextView tvIsClose = ViewBindings.findChildViewById(rootView, id);
      if (tvIsClose == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_show_evaluate;
      TextView tvShowEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvShowEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The only id here written in camelCase, so its constant is R.id.videoContainer; it is still
      // searched last in the alphabetical order.
      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed. A root that is not a LinearLayout
      // fails here with ClassCastException rather than the missing-view message. The two nested
      // bindings are passed in place of their found views.
      return new InstoreShopDetailBinding((LinearLayout) rootView, evaluateTv, evaluateView,
          instoreTv, instoreView, ivRight, llAddress, llCommand, llEvaluate, llHead, llInstore,
          loadDataView, mealTv, mealView, binding_prod, binding_prodDetail, productDetailMainScrollView,
          recyclerviewCommand, recyclerviewProd, rlCommandAll, shopAddress, shopAddressIcon,
          shopContent, shopHeadBg, shopHeadBgMb, shopHeadSpace, shopIconIv, shopNameTv,
          takeawayAutoLayout, tvCommand, tvConcant, tvIsClose, tvMore, tvShowEvaluate, tvTime,
          videoContainer);
    }
    // Reached only through a break. getResourceName converts the last assigned id into its full
    // package:type/entry name, so a missing ll_head gives a name ending in id/ll_head.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers catching a failed bind must expect NullPointerException, carrying the missing name,
    // rather than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
