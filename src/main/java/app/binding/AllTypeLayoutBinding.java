/*
 * Gives typed, final references to the root LinearLayout and fifteen child views of one inflated
 * layout, so callers can reach them without repeated id lookups. Both inflate methods create the
 * view tree from R.layout.optimization_activity_alltype_layout and hand its root to bind. bind
 * finds each child by id, casts it to its field type and passes all of them to the constructor. If
 * a child cannot be found, bind throws a NullPointerException naming that id, so it never returns
 * a partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class AllTypeLayoutBinding {
  /**
   * The outermost view of the layout. bind casts whatever root it is given to LinearLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView buyCartIv;

  @NonNull
  public final TextView cartNumberTv;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final LinearLayout publicTitleBarMlayout;

  @NonNull
  public final ImageView rightMoreIv;

  @NonNull
  public final Button rightMsgNum;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlTitleBar;

  /**
   * Typed as a plain View, so bind applies no narrowing cast here and accepts any view class
   * carrying this id.
   */
  @NonNull
  public final View rlTitleBarBg;

  @NonNull
  public final RelativeLayout rlayoutBuyCart;

  @NonNull
  public final FrameLayout shopmenuItemLayout;

  @NonNull
  public final RecyclerView shopmenuItemRecylv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ListView typeMenuLv;

  /**
   * Stores the given views as they are, with no lookup or null check. Going through bind is what
   * makes sure each one was found under the same root.
   */
  public AllTypeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView buyCartIv,
      @NonNull TextView cartNumberTv, @NonNull ImageView leftIv,
      @NonNull LoadDataView loadDataView, @NonNull LinearLayout publicTitleBarMlayout,
      @NonNull ImageView rightMoreIv, @NonNull Button rightMsgNum,
      @NonNull RelativeLayout rlRight, @NonNull RelativeLayout rlTitleBar,
      @NonNull View rlTitleBarBg, @NonNull RelativeLayout rlayoutBuyCart,
      @NonNull FrameLayout shopmenuItemLayout, @NonNull RecyclerView shopmenuItemRecylv,
      @NonNull TextView titleTv, @NonNull ListView typeMenuLv) {
    this.rootView = rootView;
    this.buyCartIv = buyCartIv;
    this.cartNumberTv = cartNumberTv;
    this.leftIv = leftIv;
    this.loadDataView = loadDataView;
    this.publicTitleBarMlayout = publicTitleBarMlayout;
    this.rightMoreIv = rightMoreIv;
    this.rightMsgNum = rightMsgNum;
    this.rlRight = rlRight;
    this.rlTitleBar = rlTitleBar;
    this.rlTitleBarBg = rlTitleBarBg;
    this.rlayoutBuyCart = rlayoutBuyCart;
    this.shopmenuItemLayout = shopmenuItemLayout;
    this.shopmenuItemRecylv = shopmenuItemRecylv;
    this.titleTv = titleTv;
    this.typeMenuLv = typeMenuLv;
  }

  /**
   * Returns the same LinearLayout that was stored as rootView, which is the view that shows the
   * whole layout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater has no container from which to
   * build the root's layout params.
   */
  @NonNull
  public static AllTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that the root's layout params suit it. The inflater is
   * always told not to attach, and addView does the attaching afterwards. As a result, passing
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static AllTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.optimization_activity_alltype_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block is left by break at the first lookup that returns null. Because id is set
   * before each lookup, it still holds the failing id after the block. For example, if buy_cart_iv
   * is found but cart_number_tv is not, the block stops at the second check, the exception names
   * cart_number_tv, and the other thirteen ids are never searched.
   */
  @NonNull
  public static AllTypeLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first one missing, reports its id.
    int id;
    missingId: {
      id = R.id.buy_cart_iv;
      // If a view is found under this id but has a different class, this cast throws
      // ClassCastException instead of the missing-view exception.
      ImageView buyCartIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buyCartIv == null) {
        break missingId;
      }

      id = R.id.cart_number_tv;
      TextView cartNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartNumberTv == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.public_title_bar_mlayout;
      LinearLayout publicTitleBarMlayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarMlayout == null) {
        break missingId;
      }

      id = R.id.right_more_iv;
      ImageView rightMoreIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightMoreIv == null) {
        break missingId;
      }

      id = R.id.right_msg_num;
      Button rightMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightMsgNum == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rl_title_bar_bg;
      View rlTitleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBarBg == null) {
        break missingId;
      }

      id = R.id.rlayout_buy_cart;
      RelativeLayout rlayoutBuyCart = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlayoutBuyCart == null) {
        break missingId;
      }

      id = R.id.shopmenu_item_layout;
      FrameLayout shopmenuItemLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopmenuItemLayout == null) {
        break missingId;
      }

      id = R.id.shopmenu_item_recylv;
      RecyclerView shopmenuItemRecylv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (shopmenuItemRecylv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.type_menu_lv;
      ListView typeMenuLv = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (typeMenuLv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root cast runs last, so a root that
      // is not a LinearLayout is reported only after every child has been found.
      return new AllTypeLayoutBinding((LinearLayout) rootView, buyCartIv, cartNumberTv, leftIv,
          loadDataView, publicTitleBarMlayout, rightMoreIv, rightMsgNum, rlRight, rlTitleBar,
          rlTitleBarBg, rlayoutBuyCart, shopmenuItemLayout, shopmenuItemRecylv, titleTv, typeMenuLv);
    }
    // getResourceName turns the integer id back into its package:type/entry name, so the message
    // names the layout's id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
