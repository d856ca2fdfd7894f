/*
 * Binds the uni_activity_takeaway_product_detail layout, whose root must be a ReBoundLayout, to
 * that root and twelve child references, one of them a nested TakeawayShopMenuBottomBinding.
 * inflate always ends in bind. bind walks the ids in a fixed order, casts the root partway through
 * and wraps the R.id.bottom view in its own binding. The root is stored twice, as rootView and
 * reBoundLayout, and the first absent id ends bind with a NullPointerException naming it.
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
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.rebound.ReBoundLayout;


public final class UniTakeawayProductDetailBinding {
  @NonNull
  public final ReBoundLayout rootView;

  @NonNull
  public final RelativeLayout barLayout;

  /**
   * Built from the view at R.id.bottom by TakeawayShopMenuBottomBinding.bind; the bare view is not
   * kept.
   */
  @NonNull
  public final TakeawayShopMenuBottomBinding bottomBinding;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final FrameLayout flayoutExpand;

  @NonNull
  public final ImageView ivExpand;

  /**
   * Same object as rootView; bind casts the root once and passes it for both.
   */
  @NonNull
  public final ReBoundLayout reBoundLayout;

  @NonNull
  public final ImageView returnBtn;

  /**
   * Uses the same id, right_msg_num, as TakeawayWebviewBinding and is likewise cast to Button.
   */
  @NonNull
  public final Button rightMsgNum;

  @NonNull
  public final TextView takeawayNotBottomTv;

  @NonNull
  public final TextView takeawayReduceTipsBottomTv;

  @NonNull
  public final FrameLayout takeawayShopcartFrameLayout;

  /**
   * A plain View at R.id.v_top, so no cast is applied.
   */
  @NonNull
  public final View vTop;

  /**
   * Typed as the androidx ViewPager, so the view at R.id.viewpager must be that class or a
   * subclass of it.
   */
  @NonNull
  public final ViewPager viewpager;

  public UniTakeawayProductDetailBinding(@NonNull ReBoundLayout rootView,
      @NonNull RelativeLayout barLayout, @NonNull TakeawayShopMenuBottomBinding bottomBinding,
      @NonNull LinearLayout bottomMenu, @NonNull FrameLayout flayoutExpand,
      @NonNull ImageView ivExpand, @NonNull ReBoundLayout reBoundLayout,
      @NonNull ImageView returnBtn, @NonNull Button rightMsgNum,
      @NonNull TextView takeawayNotBottomTv, @NonNull TextView takeawayReduceTipsBottomTv,
      @NonNull FrameLayout takeawayShopcartFrameLayout, @NonNull View vTop,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.bottomBinding = bottomBinding;
    this.bottomMenu = bottomMenu;
    this.flayoutExpand = flayoutExpand;
    this.ivExpand = ivExpand;
    this.reBoundLayout = reBoundLayout;
    this.returnBtn = returnBtn;
    this.rightMsgNum = rightMsgNum;
    this.takeawayNotBottomTv = takeawayNotBottomTv;
    this.takeawayReduceTipsBottomTv = takeawayReduceTipsBottomTv;
    this.takeawayShopcartFrameLayout = takeawayShopcartFrameLayout;
    this.vTop = vTop;
    this.viewpager = viewpager;
  }

  @NonNull
  public ReBoundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniTakeawayProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: no layout parameters from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniTakeawayProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own ReBoundLayout root; parent, if given, only
    // supplies layout parameters, and addView attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.uni_activity_takeaway_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniTakeawayProductDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bar_layout;
      RelativeLayout barLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind never sees null; an exception it
      // throws passes out unchanged instead of through the missing-id message.
      TakeawayShopMenuBottomBinding bottomBinding = TakeawayShopMenuBottomBinding.bind(bottomView);

      id = R.id.bottommenu;
      LinearLayout bottomMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.flayout_expand;
      FrameLayout flayoutExpand = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flayoutExpand == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // The root cast sits between the iv_expand and return_btn lookups. An absent bar_layout,
      // bottom, bottommenu, flayout_expand or iv_expand is reported before a wrong root type
      // throws ClassCastException; an absent return_btn or later id is not.
      ReBoundLayout reBoundLayout = (ReBoundLayout) rootView;

      id = R.id.return_btn;
      ImageView returnBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.right_msg_num;
      Button rightMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightMsgNum == null) {
        break missingId;
      }

      id = R.id.takeaway_not_bottom_tv;
      TextView takeawayNotBottomTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayNotBottomTv == null) {
        break missingId;
      }

      id = R.id.takeaway_reduce_tips_bottom_tv;
      TextView takeawayReduceTipsBottomTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayReduceTipsBottomTv == null) {
        break missingId;
      }

      id = R.id.takeaway_shopcart_frame_layout;
      FrameLayout takeawayShopcartFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopcartFrameLayout == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // reBoundLayout is passed as both root and field, so, unlike the other bindings, no second
      // cast is done here.
      return new UniTakeawayProductDetailBinding(reBoundLayout, barLayout, bottomBinding,
          bottomMenu, flayoutExpand, ivExpand, reBoundLayout, returnBtn, rightMsgNum,
          takeawayNotBottomTv, takeawayReduceTipsBottomTv, takeawayShopcartFrameLayout, vTop,
          viewpager);
    }
    // id holds the failed lookup, e.g. an absent viewpager gives a message ending in id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
