/*
 * Holds typed references to the views of the
 * optimization_fragment_product_grouppurchase_details_layout layout, so callers need no
 * findViewById lookups. inflate builds the view tree from that layout, optionally adds it to a
 * parent, and hands the root to bind. bind looks up all sixteen child ids in a fixed order and
 * calls the constructor only when every one is found. A missing id ends construction with a
 * NullPointerException naming that id, so an instance returned by bind never holds a null field.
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

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import androidx.viewbinding.ViewBindings;

public final class GroupPurchaseDetailsBinding {
  /**
   * Root of the layout: the same object bind received, cast to RelativeLayout; getRoot returns it.
   */
  public final RelativeLayout rootView;

  public final ImageView callPhoneIv;

  public final TextView cartNumberTv;

  public final ImageView ivExpand;

  /**
   * Bound to R.id.loadview, written without an underscore, unlike the load_view id used by the
   * merchant binding.
   */
  public final LoadDataView loadView;

  public final FrameLayout optimizationProductDetailsContainer;

  public final LinearLayout productDetailsBottomChatLayout;

  public final LinearLayout productDetailsBottomLayout;

  public final TextView productDetailsBuyTv;

  public final FrameLayout productShopcarFl;

  public final LinearLayout publicTitleBarMlayout;

  /**
   * Bound to R.id.right_msg_num and typed as Button, so bind throws ClassCastException if the
   * layout declares a view there that is not a Button.
   */
  public final Button rightMsgNum;

  public final ImageView topTitlebarBack;

  public final RelativeLayout topTitlebarLayout;

  public final FrameLayout topTitlebarMore;

  /**
   * Typed as plain View, so bind applies no cast and any view type under R.id.topnav_line is
   * accepted.
   */
  public final View topnavLine;

  public final TextView tvCenterTitle;

  /**
   * Stores each argument as given, with no null or type checks; only bind guarantees that all
   * seventeen references are non-null.
   */
  public GroupPurchaseDetailsBinding(RelativeLayout rootView,
      ImageView callPhoneIv, TextView cartNumberTv, ImageView ivExpand,
      LoadDataView loadView, FrameLayout optimizationProductDetailsContainer,
      LinearLayout productDetailsBottomChatLayout,
      LinearLayout productDetailsBottomLayout, TextView productDetailsBuyTv,
      FrameLayout productShopcarFl, LinearLayout publicTitleBarMlayout,
      Button rightMsgNum, ImageView topTitlebarBack,
      RelativeLayout topTitlebarLayout, FrameLayout topTitlebarMore,
      View topnavLine, TextView tvCenterTitle) {
    this.rootView = rootView;
    this.callPhoneIv = callPhoneIv;
    this.cartNumberTv = cartNumberTv;
    this.ivExpand = ivExpand;
    this.loadView = loadView;
    this.optimizationProductDetailsContainer = optimizationProductDetailsContainer;
    this.productDetailsBottomChatLayout = productDetailsBottomChatLayout;
    this.productDetailsBottomLayout = productDetailsBottomLayout;
    this.productDetailsBuyTv = productDetailsBuyTv;
    this.productShopcarFl = productShopcarFl;
    this.publicTitleBarMlayout = publicTitleBarMlayout;
    this.rightMsgNum = rightMsgNum;
    this.topTitlebarBack = topTitlebarBack;
    this.topTitlebarLayout = topTitlebarLayout;
    this.topTitlebarMore = topTitlebarMore;
    this.topnavLine = topnavLine;
    this.tvCenterTitle = tvCenterTitle;
  }

  /**
   * Returns the same root on every call; this is the view a caller places into the hierarchy.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static GroupPurchaseDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the layout root itself comes back. When parent
    // is non-null, the inflater still uses it to build the root's layout params; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.optimization_fragment_product_grouppurchase_details_layout, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached at this point if that was requested, so a failure in bind
    // leaves it inside parent.
    return bind(root);
  }

  public static GroupPurchaseDetailsBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the failing
    // resource, so the code after the block knows which one to report. Example: if call_phone_iv
    // and cart_number_tv are both absent, only call_phone_iv is named, because its check runs
    // first.
    missingId: {
      id = R.id.call_phone_iv;
      ImageView callPhoneIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (callPhoneIv == null) {
        break missingId;
      }

      id = R.id.cart_number_tv;
      TextView cartNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartNumberTv == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.loadview;
      LoadDataView loadView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.optimization_product_details_container;
      FrameLayout optimizationProductDetailsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (optimizationProductDetailsContainer == null) {
        break missingId;
      }

      id = R.id.product_details_bottom_chat_layout;
      LinearLayout productDetailsBottomChatLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBottomChatLayout == null) {
        break missingId;
      }

      id = R.id.product_details_bottom_layout;
      LinearLayout productDetailsBottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBottomLayout == null) {
        break missingId;
      }

      id = R.id.product_details_buy_tv;
      TextView productDetailsBuyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBuyTv == null) {
        break missingId;
      }

      id = R.id.product_shopcar_fl;
      FrameLayout productShopcarFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (productShopcarFl == null) {
        break missingId;
      }

      id = R.id.public_title_bar_mlayout;
      LinearLayout publicTitleBarMlayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarMlayout == null) {
        break missingId;
      }

      id = R.id.right_msg_num;
      Button rightMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightMsgNum == null) {
        break missingId;
      }

      id = R.id.top_titlebar_back;
      ImageView topTitlebarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topTitlebarBack == null) {
        break missingId;
      }

      id = R.id.top_titlebar_layout;
      RelativeLayout topTitlebarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topTitlebarLayout == null) {
        break missingId;
      }

      id = R.id.top_titlebar_more;
      FrameLayout topTitlebarMore = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topTitlebarMore == null) {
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

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new GroupPurchaseDetailsBinding((RelativeLayout) rootView, callPhoneIv, cartNumberTv,
          ivExpand, loadView, optimizationProductDetailsContainer, productDetailsBottomChatLayout,
          productDetailsBottomLayout, productDetailsBuyTv, productShopcarFl, publicTitleBarMlayout,
          rightMsgNum, topTitlebarBack, topTitlebarLayout, topTitlebarMore, topnavLine,
          tvCenterTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; it
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
