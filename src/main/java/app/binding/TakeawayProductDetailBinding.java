/*
 * Binds the takeaway product detail layout, whose ReBoundLayout root holds a title bar, a
 * ViewPager, expand controls and a bottom menu with shopping-cart views. bind finds twelve child
 * views by id in a fixed order and wraps the cart view in its own TakeawayShopMenuBottomBinding.
 * It builds the binding only when every lookup succeeds. inflate just creates the tree and
 * delegates to bind. The root appears twice in the result, as rootView and as rootReBoundLayout,
 * both the same object.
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
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.rebound.ReBoundLayout;

public final class TakeawayProductDetailBinding {
  public final ReBoundLayout rootView;

  public final RelativeLayout barLayout;

  public final LinearLayout bottomMenu;

  /**
   * Nested binding built from the view with id cart; bind creates it before running the lookups
   * that follow it.
   */
  public final TakeawayShopMenuBottomBinding cartBinding;

  public final FrameLayout expandLayout;

  public final ImageView expandIcon;

  /**
   * Same object as rootView; both are the view passed to bind.
   */
  public final ReBoundLayout rootReBoundLayout;

  public final ImageView returnButton;

  public final Button rightMsgButton;

  public final TextView notBottomText;

  public final TextView reduceTipsText;

  public final FrameLayout shopCartLayout;

  /**
   * Kept as a plain View, so callers get no subtype-specific methods without casting.
   */
  public final View topView;

  public final ViewPager viewPager;

  public TakeawayProductDetailBinding(ReBoundLayout rootView, RelativeLayout barLayout,
      LinearLayout bottomMenu, TakeawayShopMenuBottomBinding cartBinding, FrameLayout expandLayout,
      ImageView expandIcon, ReBoundLayout rootReBoundLayout, ImageView returnButton,
      Button rightMsgButton, TextView notBottomText, TextView reduceTipsText,
      FrameLayout shopCartLayout, View topView, ViewPager viewPager) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.bottomMenu = bottomMenu;
    this.cartBinding = cartBinding;
    this.expandLayout = expandLayout;
    this.expandIcon = expandIcon;
    this.rootReBoundLayout = rootReBoundLayout;
    this.returnButton = returnButton;
    this.rightMsgButton = rightMsgButton;
    this.notBottomText = notBottomText;
    this.reduceTipsText = reduceTipsText;
    this.shopCartLayout = shopCartLayout;
    this.topView = topView;
    this.viewPager = viewPager;
  }

  public ReBoundLayout getRoot() {
    return rootView;
  }

  public static TakeawayProductDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TakeawayProductDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false here, with attaching done just below, keeps the inflated layout as the view given
    // to bind.
    View root = inflater.inflate(R.layout.activity_takeaway_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TakeawayProductDetailBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // A break leaves id set to the first missing view's id. For example, if bar_layout and
    // bottommenu are found but cart is not, id is R.id.cart and the exception names it.
    missingId: {
      id = R.id.bar_layout;
      RelativeLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.bottommenu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.cart;
      // Looked up as a plain View, then passed whole to TakeawayShopMenuBottomBinding.bind; only
      // its absence is checked here.
      View cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }
      TakeawayShopMenuBottomBinding cartBinding = TakeawayShopMenuBottomBinding.bind(cart);

      id = R.id.flayout_expand;
      FrameLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      // The root cast comes after the earlier lookups, so a missing child among them is reported
      // first. A root that is not a ReBoundLayout throws ClassCastException here, before the
      // return-button lookup.
      ReBoundLayout rootReBoundLayout = (ReBoundLayout) rootView;

      id = R.id.return_btn;
      ImageView returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.right_msg_num;
      Button rightMsgButton = ViewBindings.findChildViewById(rootView, id);
      if (rightMsgButton == null) {
        break missingId;
      }

      id = R.id.takeaway_not_bottom_tv;
      TextView notBottomText = ViewBindings.findChildViewById(rootView, id);
      if (notBottomText == null) {
        break missingId;
      }

      id = R.id.takeaway_reduce_tips_bottom_tv;
      TextView reduceTipsText = ViewBindings.findChildViewById(rootView, id);
      if (reduceTipsText == null) {
        break missingId;
      }

      id = R.id.takeaway_shopcart_frame_layout;
      FrameLayout shopCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopCartLayout == null) {
        break missingId;
      }

      id = R.id.v_top;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView and rootReBoundLayout receive the same object, cast twice.
      return new TakeawayProductDetailBinding((ReBoundLayout) rootView, barLayout, bottomMenu,
          cartBinding, expandLayout, expandIcon, rootReBoundLayout, returnButton, rightMsgButton,
          notBottomText, reduceTipsText, shopCartLayout, topView, viewPager);
    }
    // Only reached through a break, so the message names the single id that stopped the lookup
    // chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
