/*
 * Holds typed references to the seventeen child views of a product details screen, plus its
 * RelativeLayout root, so callers reach each view without repeated lookups. inflate creates the
 * layout and hands the root to bind, and bind can also be called alone on a view inflated
 * elsewhere. bind resolves each id in a fixed order, stops at the first one it cannot find and
 * throws a NullPointerException naming it. Otherwise it passes all found views to the constructor,
 * whose fields are final and never reassigned.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;

/**
 * 普通商品详情界面
 * R.layout.optimization_fragment_product_ordinary_details_layout；
 */
public final class ProductDetailsBinding2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final TextView cartCountText;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView addToCartText;

  @NonNull
  public final LinearLayout chatLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final ViewPager productPager;

  @NonNull
  public final FrameLayout shopcartLayout;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final Button rightMsgButton;

  @NonNull
  public final ImageView titleBackIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final FrameLayout titleMoreLayout;

  @NonNull
  public final TabLayout titleTabLayout;

  /**
   * Declared as a plain View, so any view type carrying topnav_line is accepted without a cast
   * failure.
   */
  @NonNull
  public final View topLine;

  /**
   * Stores the given references as is, with no checks; the NonNull annotations are lint hints, so
   * a direct caller passing null gets a binding whose field is null.
   */
  public ProductDetailsBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView callIcon,
      @NonNull TextView cartCountText, @NonNull ImageView expandIcon,
      @NonNull TextView addToCartText, @NonNull LinearLayout chatLayout,
      @NonNull LinearLayout bottomLayout, @NonNull TextView buyText,
      @NonNull ViewPager productPager, @NonNull FrameLayout shopcartLayout,
      @NonNull LinearLayout titleBarLayout, @NonNull Button rightMsgButton,
      @NonNull ImageView titleBackIcon, @NonNull TextView titleText,
      @NonNull RelativeLayout titleBar, @NonNull FrameLayout titleMoreLayout,
      @NonNull TabLayout titleTabLayout, @NonNull View topLine) {
    this.rootView = rootView;
    this.callIcon = callIcon;
    this.cartCountText = cartCountText;
    this.expandIcon = expandIcon;
    this.addToCartText = addToCartText;
    this.chatLayout = chatLayout;
    this.bottomLayout = bottomLayout;
    this.buyText = buyText;
    this.productPager = productPager;
    this.shopcartLayout = shopcartLayout;
    this.titleBarLayout = titleBarLayout;
    this.rightMsgButton = rightMsgButton;
    this.titleBackIcon = titleBackIcon;
    this.titleText = titleText;
    this.titleBar = titleBar;
    this.titleMoreLayout = titleMoreLayout;
    this.titleTabLayout = titleTabLayout;
    this.topLine = topLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are built from it, but with attach false; the
    // explicit addView below is the only place the view joins parent, which must then be non-null.
    View root = inflater.inflate(R.layout.optimization_fragment_product_ordinary_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the RelativeLayout root of this screen; a root of another type fails
   * with ClassCastException at the cast in the final return, and only after all lookups have
   * succeeded.
   */
  @NonNull
  public static ProductDetailsBinding2 bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.call_phone_iv;
      // findChildViewById is generic, so the cast to each declared type happens at the assignment;
      // a view of another type under this id throws ClassCastException here instead of being
      // reported as missing.
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.cart_number_tv;
      TextView cartCountText = ViewBindings.findChildViewById(rootView, id);
      if (cartCountText == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.product_details_addshopcart_tv;
      TextView addToCartText = ViewBindings.findChildViewById(rootView, id);
      if (addToCartText == null) {
        break missingId;
      }

      id = R.id.product_details_bottom_chat_layout;
      LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.product_details_bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.product_details_buy_tv;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.product_details_viewpager;
      // The same type rule holds for the library widgets ViewPager and, further down, TabLayout:
      // the view found must be of that class or a subclass.
      ViewPager productPager = ViewBindings.findChildViewById(rootView, id);
      if (productPager == null) {
        break missingId;
      }

      id = R.id.product_shopcar_fl;
      FrameLayout shopcartLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopcartLayout == null) {
        break missingId;
      }

      id = R.id.public_title_bar_mlayout;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.right_msg_num;
      Button rightMsgButton = ViewBindings.findChildViewById(rootView, id);
      if (rightMsgButton == null) {
        break missingId;
      }

      id = R.id.top_titlebar_back;
      ImageView titleBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleBackIcon == null) {
        break missingId;
      }

      id = R.id.top_titlebar_imgtxt;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_titlebar_layout;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_titlebar_more;
      FrameLayout titleMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleMoreLayout == null) {
        break missingId;
      }

      id = R.id.top_titlebar_tablayout;
      TabLayout titleTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTabLayout == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Arguments follow the same order as the lookups and the constructor parameters; several
      // neighbours share a type, such as the TextViews, so a swap would still compile and bind the
      // wrong view.
      return new ProductDetailsBinding2((RelativeLayout) rootView, callIcon, cartCountText,
          expandIcon, addToCartText, chatLayout, bottomLayout, buyText, productPager,
          shopcartLayout, titleBarLayout, rightMsgButton, titleBackIcon, titleText, titleBar,
          titleMoreLayout, titleTabLayout, topLine);
    }
    // id still holds the last id tried, which is the one that failed, and getResourceName turns it
    // into its full resource name; for example, when iv_expand is absent the message ends in the
    // name of R.id.iv_expand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
