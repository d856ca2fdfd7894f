/*
 * Maps the product details layout to typed fields: a RelativeLayout root and seventeen child
 * views, typed as image, text, button, frame, linear, plain View and LoadDataView. Each inflate
 * overload inflates with attachToRoot false, attaches to the parent only when asked, and then
 * calls bind on the layout's own root. bind searches under that root for each child in the order
 * listed. It stops at the first absent id and reports it through a NullPointerException, so a
 * broken layout fails at bind time instead of at first use of a field.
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

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

/**
 * Holds the views of dorletia_prod_details_activity. bind throws rather than building a partial
 * binding, so every field is non-null once it returns.
 */
public final class ProductDetailsBinding {
  public final RelativeLayout root;

  public final ImageView callPhoneIv;

  public final TextView cartNumberTv;

  /**
   * Bound from iv_expand, whose word order differs from the field name; search the layout for
   * iv_expand when changing it.
   */
  public final ImageView expandIv;

  /**
   * Bound from loadview; the view there must be a LoadDataView or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  public final LoadDataView loadDataView;

  public final LinearLayout productDetailsBottomChatLayout;

  public final LinearLayout productDetailsBottomLayout;

  public final TextView productDetailsBuyTv;

  public final FrameLayout productDetailsContainer;

  public final TextView productInviteFriendsTv;

  public final FrameLayout productShopcarFl;

  /**
   * Typed as plain View, so any view class under public_title_bar_mlayout passes bind. Code that
   * needs a specific class must cast it itself.
   */
  public final View publicTitleBarMlayout;

  /**
   * A Button bound from right_msg_num. Button extends TextView, so text can be set on it directly.
   */
  public final Button rightMsgNum;

  public final ImageView topTitlebarBack;

  public final RelativeLayout topTitlebarLayout;

  public final FrameLayout topTitlebarMore;

  /**
   * Also a plain View, so bind only checks that topnav_line exists, not its class.
   */
  public final View topnavLine;

  public final TextView tvCenterTitle;

  /**
   * Takes the views as given and checks none of them; building one here skips the lookups and
   * casts that bind performs.
   */
  public ProductDetailsBinding(RelativeLayout root, ImageView callPhoneIv,
      TextView cartNumberTv, ImageView expandIv,
      LoadDataView loadDataView, LinearLayout productDetailsBottomChatLayout,
      LinearLayout productDetailsBottomLayout, TextView productDetailsBuyTv,
      FrameLayout productDetailsContainer, TextView productInviteFriendsTv,
      FrameLayout productShopcarFl, View publicTitleBarMlayout,
      Button rightMsgNum, ImageView topTitlebarBack,
      RelativeLayout topTitlebarLayout, FrameLayout topTitlebarMore,
      View topnavLine, TextView tvCenterTitle) {
    this.root = root;
    this.callPhoneIv = callPhoneIv;
    this.cartNumberTv = cartNumberTv;
    this.expandIv = expandIv;
    this.loadDataView = loadDataView;
    this.productDetailsBottomChatLayout = productDetailsBottomChatLayout;
    this.productDetailsBottomLayout = productDetailsBottomLayout;
    this.productDetailsBuyTv = productDetailsBuyTv;
    this.productDetailsContainer = productDetailsContainer;
    this.productInviteFriendsTv = productInviteFriendsTv;
    this.productShopcarFl = productShopcarFl;
    this.publicTitleBarMlayout = publicTitleBarMlayout;
    this.rightMsgNum = rightMsgNum;
    this.topTitlebarBack = topTitlebarBack;
    this.topTitlebarLayout = topTitlebarLayout;
    this.topTitlebarMore = topTitlebarMore;
    this.topnavLine = topnavLine;
    this.tvCenterTitle = tvCenterTitle;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static ProductDetailsBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout's root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static ProductDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's own root because attachToRoot is false; when attachToParent is
    // true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.dorletia_prod_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductDetailsBinding bind(View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.call_phone_iv;
      ImageView callPhoneIv = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneIv == null) {
        break missingId;
      }

      id = R.id.cart_number_tv;
      TextView cartNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (cartNumberTv == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView expandIv = ViewBindings.findChildViewById(rootView, id);
      if (expandIv == null) {
        break missingId;
      }

      id = R.id.loadview;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.product_details_bottom_chat_layout;
      LinearLayout productDetailsBottomChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBottomChatLayout == null) {
        break missingId;
      }

      id = R.id.product_details_bottom_layout;
      LinearLayout productDetailsBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBottomLayout == null) {
        break missingId;
      }

      id = R.id.product_details_buy_tv;
      TextView productDetailsBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBuyTv == null) {
        break missingId;
      }

      id = R.id.product_details_container;
      FrameLayout productDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsContainer == null) {
        break missingId;
      }

      id = R.id.product_invite_friends_tv;
      TextView productInviteFriendsTv = ViewBindings.findChildViewById(rootView, id);
      if (productInviteFriendsTv == null) {
        break missingId;
      }

      id = R.id.product_shopcar_fl;
      FrameLayout productShopcarFl = ViewBindings.findChildViewById(rootView, id);
      if (productShopcarFl == null) {
        break missingId;
      }

      // The target type is View, so this step can fail only when the id is absent, never because
      // of the view's class.
      id = R.id.public_title_bar_mlayout;
      View publicTitleBarMlayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarMlayout == null) {
        break missingId;
      }

      // The cast inserted at this assignment throws ClassCastException if the view under
      // right_msg_num is not a Button.
      id = R.id.right_msg_num;
      Button rightMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (rightMsgNum == null) {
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

      // All seventeen lookups succeeded. The root cast is the last check and throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ProductDetailsBinding((RelativeLayout) rootView, callPhoneIv, cartNumberTv,
          expandIv, loadDataView, productDetailsBottomChatLayout, productDetailsBottomLayout,
          productDetailsBuyTv, productDetailsContainer, productInviteFriendsTv, productShopcarFl,
          publicTitleBarMlayout, rightMsgNum, topTitlebarBack, topTitlebarLayout, topTitlebarMore,
          topnavLine, tvCenterTitle);
    }
    // Example: if call_phone_iv through product_shopcar_fl exist and public_title_bar_mlayout does
    // not, id holds that id. The message names it, and the six later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
