/*
 * Collects the views of the uni_csl_activity_tab_mine_normal tree, a ScrollView root with 31
 * required descendants, into final fields so callers skip repeated id lookups. inflate creates the
 * tree without letting the inflater attach it and hands it to bind. bind looks up each id in the
 * same order as the constructor's parameters and casts each result to its field type. It stops at
 * the first null and throws a NullPointerException whose message names that id. Only when all 31
 * are found does it cast the root to ScrollView and build the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;

/**
 Binding for the uni_csl_activity_tab_mine_normal layout.
 */
public final class MineNormalTabBinding {
  /**
   The view this binding is associated with, of type {@link ScrollView}.
   */
  public final ScrollView rootView;

  /**
   ID: back_iv
   Reference: com.talsara.wodeshaoyang.R.id.back_iv
   */
  public final ImageView backImage;

  /**
   ID: mine_head_ly
   Reference: com.talsara.wodeshaoyang.R.id.mine_head_ly
   */
  public final RelativeLayout mineHeadLayout;

  /**
   ID: mine_item_access
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_access
   */
  public final RelativeLayout mineItemAccessLayout;

  /**
   ID: mine_item_acvip
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_acvip
   */
  public final FrameLayout mineItemAcvipLayout;

  /**
   ID: mine_item_acvip_btn
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_acvip_btn
   */
  public final TextView mineItemAcvipBtn;

  /**
   ID: mine_item_addressmanager
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_addressmanager
   */
  public final RelativeLayout mineItemAddressManagerLayout;

  /**
   ID: mine_item_cancel
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_cancel
   */
  public final RelativeLayout mineItemCancelLayout;

  /**
   ID: mine_item_cancel_num
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_cancel_num
   */
  public final TextView mineItemCancelNum;

  /**
   ID: mine_item_coupon
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_coupon
   */
  public final RelativeLayout mineItemCouponLayout;

  /**
   ID: mine_item_fadeback
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_fadeback
   */
  public final RelativeLayout mineItemFeedbackLayout;

  /**
   ID: mine_item_finish
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_finish
   */
  public final RelativeLayout mineItemFinishLayout;

  /**
   ID: mine_item_finish_num
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_finish_num
   */
  public final TextView mineItemFinishNum;

  /**
   ID: mine_item_invate
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_invate
   */
  public final RelativeLayout mineItemInviteLayout;

  /**
   ID: mine_item_money
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_money
   */
  public final RelativeLayout mineItemMoneyLayout;

  /**
   ID: mine_item_order
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_order
   */
  public final RelativeLayout mineItemOrderLayout;

  /**
   ID: mine_item_order_counttip
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_order_counttip
   */
  public final View mineItemOrderCountTip;

  /**
   ID: mine_item_payment_num
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_payment_num
   */
  public final TextView mineItemPaymentNum;

  /**
   ID: mine_item_service
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_service
   */
  public final RelativeLayout mineItemServiceLayout;

  /**
   ID: mine_item_setting
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_setting
   */
  public final ImageView mineItemSettingIcon;

  /**
   ID: mine_item_waitget
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_waitget
   */
  public final RelativeLayout mineItemWaitGetLayout;

  /**
   ID: mine_item_waitget_num
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_waitget_num
   */
  public final TextView mineItemWaitGetNum;

  /**
   ID: mine_item_waitpay
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_waitpay
   */
  public final RelativeLayout mineItemWaitPayLayout;

  /**
   ID: mine_item_waitsend
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_waitsend
   */
  public final RelativeLayout mineItemWaitSendLayout;

  /**
   ID: mine_item_waitsend_num
   Reference: com.talsara.wodeshaoyang.R.id.mine_item_waitsend_num
   */
  public final TextView mineItemWaitSendNum;

  /**
   ID: mine_user_content
   Reference: com.talsara.wodeshaoyang.R.id.mine_user_content
   */
  public final LinearLayout mineUserContentLayout;

  /**
   ID: mine_user_head_img
   Reference: com.talsara.wodeshaoyang.R.id.mine_user_head_img
   */
  public final CircleImageView mineUserHeadImg;

  /**
   ID: mine_user_info
   Reference: com.talsara.wodeshaoyang.R.id.mine_user_info
   */
  public final LinearLayout mineUserInfoLayout;

  /**
   ID: mine_user_mobile
   Reference: com.talsara.wodeshaoyang.R.id.mine_user_mobile
   */
  public final TextView mineUserMobile;

  /**
   ID: mine_user_nickname
   Reference: com.talsara.wodeshaoyang.R.id.mine_user_nickname
   */
  public final TextView mineUserNickname;

  /**
   ID: mine_user_sign
   Reference: com.talsara.wodeshaoyang.R.id.mine_user_sign
   */
  public final TextView mineUserSign;

  /**
   ID: rl_mine_tips
   Reference: com.talsara.wodeshaoyang.R.id.rl_mine_tips
   */
  public final RelativeLayout rlMineTipsLayout;

  public MineNormalTabBinding(@NonNull ScrollView rootView, @NonNull ImageView backImage,
      @NonNull RelativeLayout mineHeadLayout, @NonNull RelativeLayout mineItemAccessLayout,
      @NonNull FrameLayout mineItemAcvipLayout, @NonNull TextView mineItemAcvipBtn,
      @NonNull RelativeLayout mineItemAddressManagerLayout,
      @NonNull RelativeLayout mineItemCancelLayout, @NonNull TextView mineItemCancelNum,
      @NonNull RelativeLayout mineItemCouponLayout, @NonNull RelativeLayout mineItemFeedbackLayout,
      @NonNull RelativeLayout mineItemFinishLayout, @NonNull TextView mineItemFinishNum,
      @NonNull RelativeLayout mineItemInviteLayout, @NonNull RelativeLayout mineItemMoneyLayout,
      @NonNull RelativeLayout mineItemOrderLayout, @NonNull View mineItemOrderCountTip,
      @NonNull TextView mineItemPaymentNum, @NonNull RelativeLayout mineItemServiceLayout,
      @NonNull ImageView mineItemSettingIcon, @NonNull RelativeLayout mineItemWaitGetLayout,
      @NonNull TextView mineItemWaitGetNum, @NonNull RelativeLayout mineItemWaitPayLayout,
      @NonNull RelativeLayout mineItemWaitSendLayout, @NonNull TextView mineItemWaitSendNum,
      @NonNull LinearLayout mineUserContentLayout, @NonNull CircleImageView mineUserHeadImg,
      @NonNull LinearLayout mineUserInfoLayout, @NonNull TextView mineUserMobile,
      @NonNull TextView mineUserNickname, @NonNull TextView mineUserSign,
      @NonNull RelativeLayout rlMineTipsLayout) {
    // Each parameter goes to the field of the same name. Fifteen parameters are RelativeLayouts
    // and nine are TextViews, so swapping two same-typed arguments in the call at the end of bind
    // still compiles but stores views under the wrong names; the compiler checks only types.
    this.rootView = rootView;
    this.backImage = backImage;
    this.mineHeadLayout = mineHeadLayout;
    this.mineItemAccessLayout = mineItemAccessLayout;
    this.mineItemAcvipLayout = mineItemAcvipLayout;
    this.mineItemAcvipBtn = mineItemAcvipBtn;
    this.mineItemAddressManagerLayout = mineItemAddressManagerLayout;
    this.mineItemCancelLayout = mineItemCancelLayout;
    this.mineItemCancelNum = mineItemCancelNum;
    this.mineItemCouponLayout = mineItemCouponLayout;
    this.mineItemFeedbackLayout = mineItemFeedbackLayout;
    this.mineItemFinishLayout = mineItemFinishLayout;
    this.mineItemFinishNum = mineItemFinishNum;
    this.mineItemInviteLayout = mineItemInviteLayout;
    this.mineItemMoneyLayout = mineItemMoneyLayout;
    this.mineItemOrderLayout = mineItemOrderLayout;
    this.mineItemOrderCountTip = mineItemOrderCountTip;
    this.mineItemPaymentNum = mineItemPaymentNum;
    this.mineItemServiceLayout = mineItemServiceLayout;
    this.mineItemSettingIcon = mineItemSettingIcon;
    this.mineItemWaitGetLayout = mineItemWaitGetLayout;
    this.mineItemWaitGetNum = mineItemWaitGetNum;
    this.mineItemWaitPayLayout = mineItemWaitPayLayout;
    this.mineItemWaitSendLayout = mineItemWaitSendLayout;
    this.mineItemWaitSendNum = mineItemWaitSendNum;
    this.mineUserContentLayout = mineUserContentLayout;
    this.mineUserHeadImg = mineUserHeadImg;
    this.mineUserInfoLayout = mineUserInfoLayout;
    this.mineUserMobile = mineUserMobile;
    this.mineUserNickname = mineUserNickname;
    this.mineUserSign = mineUserSign;
    this.rlMineTipsLayout = rlMineTipsLayout;
  }

  @NonNull
  public static MineNormalTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and false for attachment, so root is the
    // layout's own ScrollView; attaching is done separately below. A true attachToParent with a
    // null parent throws at addView.
    final View root = inflater.inflate(R.layout.uni_csl_activity_tab_mine_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    // bind either returns a binding with every field set or throws, so inflate never returns a
    // partly filled one.
    return bind(root);
  }

  @NonNull
  public static MineNormalTabBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, and it is the only value the failure path after the
    // labeled block reads.
    int viewId;
    // break missingId leaves this block and skips the return, landing on the throw. The block
    // cannot fall off its end, because it ends in a return.
    missingId: {
      // First of 31 lookups. If the layout lacks back_iv, viewId still holds back_iv when the
      // block is left, so the message names it and no later id is checked.
      viewId = com.talsara.wodeshaoyang.R.id.back_iv;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself, and returns null when rootView is not a ViewGroup. A root of that kind would
      // therefore be reported as missing back_iv.
      final ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
      if (backImage == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_head_ly;
      // Cast to RelativeLayout: a view of another class carrying this id throws ClassCastException
      // here, which is not the NullPointerException path and carries no id in this method's
      // message.
      final RelativeLayout mineHeadLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (mineHeadLayout == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_access;
      // Worked case: if back_iv and mine_head_ly are present but mine_item_access is not, the null
      // check below breaks out with viewId set to mine_item_access. The message then ends in that
      // id's resource name.
      final RelativeLayout mineItemAccessLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemAccessLayout == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_acvip;
      // Unlike the RelativeLayout rows around it, this entry must be a FrameLayout. Changing the
      // view's class in the layout requires changing this cast, the field and the constructor
      // parameter together.
      final FrameLayout mineItemAcvipLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemAcvipLayout == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_acvip_btn;
      // A TextView or any subclass of it, such as a Button, passes this cast.
      final TextView mineItemAcvipBtn = (TextView) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemAcvipBtn == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_addressmanager;
      // Each step repeats the same three actions: set viewId, look up and cast, then break on
      // null. Without the viewId assignment, a failure in that step would report the previous
      // step's id.
      final RelativeLayout mineItemAddressManagerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemAddressManagerLayout == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_cancel;
      // The order of lookups decides which id is reported when several are absent. With both
      // mine_item_cancel and mine_item_coupon missing, only mine_item_cancel is named.
      final RelativeLayout mineItemCancelLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemCancelLayout == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_cancel_num;
      // Searched from the root, not from inside mine_item_cancel, so where this view sits in the
      // layout does not matter to bind; only its presence does.
      final TextView mineItemCancelNum = (TextView) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemCancelNum == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_coupon;
      final RelativeLayout mineItemCouponLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemCouponLayout == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_fadeback;
      // The field is named mineItemFeedbackLayout but the id searched is mine_item_fadeback.
      // Renaming the field does not touch the id, and the layout must keep the id exactly as
      // written here.
      final RelativeLayout mineItemFeedbackLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemFeedbackLayout == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_finish;
      final RelativeLayout mineItemFinishLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemFinishLayout == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_finish_num;
      // mine_item_finish_num, like the other _num ids, is required here, so a layout variant that
      // omits any one of them cannot be bound by this class.
      final TextView mineItemFinishNum = (TextView) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemFinishNum == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_invate;
      // The field mineItemInviteLayout maps to id mine_item_invate. The R.id constant is generated
      // from the layout's ids, so renaming the id in the XML removes this constant and this line
      // stops compiling.
      final RelativeLayout mineItemInviteLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemInviteLayout == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_money;
      final RelativeLayout mineItemMoneyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemMoneyLayout == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_order;
      final RelativeLayout mineItemOrderLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemOrderLayout == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_order_counttip;
      // No cast here: the field type is plain View, so any widget or layout carrying
      // mine_item_order_counttip is accepted, and only its absence fails.
      final View mineItemOrderCountTip = ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemOrderCountTip == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_payment_num;
      final TextView mineItemPaymentNum = (TextView) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemPaymentNum == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_service;
      final RelativeLayout mineItemServiceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemServiceLayout == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_setting;
      // This id must resolve to an ImageView; the field holds an icon, not a RelativeLayout row
      // like most of its neighbours.
      final ImageView mineItemSettingIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemSettingIcon == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_waitget;
      final RelativeLayout mineItemWaitGetLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemWaitGetLayout == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_waitget_num;
      final TextView mineItemWaitGetNum = (TextView) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemWaitGetNum == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_waitpay;
      // Lookups follow the order of the constructor parameters, not grouped by view type, so the
      // reported id is always the earliest absent one in that order.
      final RelativeLayout mineItemWaitPayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemWaitPayLayout == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_waitsend;
      final RelativeLayout mineItemWaitSendLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemWaitSendLayout == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_item_waitsend_num;
      final TextView mineItemWaitSendNum = (TextView) ViewBindings.findChildViewById(rootView, viewId);
      if (mineItemWaitSendNum == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_user_content;
      // This is one of two LinearLayout lookups. The root is a ScrollView, so these two are the
      // only LinearLayouts the binding exposes.
      final LinearLayout mineUserContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (mineUserContentLayout == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_user_head_img;
      // CircleImageView is a class of this app's view package. The cast requires the view with
      // mine_user_head_img to be that class or a subclass of it.
      final CircleImageView mineUserHeadImg = (CircleImageView) ViewBindings.findChildViewById(rootView, viewId);
      if (mineUserHeadImg == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_user_info;
      final LinearLayout mineUserInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (mineUserInfoLayout == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_user_mobile;
      final TextView mineUserMobile = (TextView) ViewBindings.findChildViewById(rootView, viewId);
      if (mineUserMobile == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_user_nickname;
      final TextView mineUserNickname = (TextView) ViewBindings.findChildViewById(rootView, viewId);
      if (mineUserNickname == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.mine_user_sign;
      // Thirtieth lookup; one step remains before the binding can be built.
      final TextView mineUserSign = (TextView) ViewBindings.findChildViewById(rootView, viewId);
      if (mineUserSign == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.rl_mine_tips;
      // Last lookup. Reaching the return below means every one of the 31 ids resolved to a
      // non-null view of the expected type.
      final RelativeLayout rlMineTipsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (rlMineTipsLayout == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all lookups. A layout missing children
      // therefore reports the missing id even if its root is also the wrong type, and a full set
      // of children under a non-ScrollView root throws ClassCastException.
      return new MineNormalTabBinding((ScrollView) rootView, backImage, mineHeadLayout,
          mineItemAccessLayout, mineItemAcvipLayout, mineItemAcvipBtn, mineItemAddressManagerLayout,
          mineItemCancelLayout, mineItemCancelNum, mineItemCouponLayout, mineItemFeedbackLayout,
          mineItemFinishLayout, mineItemFinishNum, mineItemInviteLayout, mineItemMoneyLayout,
          mineItemOrderLayout, mineItemOrderCountTip, mineItemPaymentNum, mineItemServiceLayout,
          mineItemSettingIcon, mineItemWaitGetLayout, mineItemWaitGetNum, mineItemWaitPayLayout,
          mineItemWaitSendLayout, mineItemWaitSendNum, mineUserContentLayout, mineUserHeadImg,
          mineUserInfoLayout, mineUserMobile, mineUserNickname, mineUserSign, rlMineTipsLayout);
    }
    // getResourceName returns the full package:type/entry form, e.g.
    // com.talsara.wodeshaoyang:id/back_iv, and that form is what appears in the message.
    final String missingId = rootView.getResources().getResourceName(viewId);
    // The failure surfaces as a NullPointerException carrying a message, so callers that want to
    // handle a broken layout must catch that type. A missing rl_mine_tips, for instance, yields
    // "Missing required view with ID: " followed by its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the ScrollView stored at construction; no lookup happens here.
   */
  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }
}
