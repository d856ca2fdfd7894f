/*
 * Binds the views of the csl_activity_tab_mine2 layout to typed final fields, plus one nested
 * binding for a child view. inflate leads into bind, which looks up each required child by ID
 * under the root in a fixed order. bind then hands the child with ID vip to VipStateBinding.bind
 * and passes every result to the constructor. A missing child stops the sequence at once and
 * raises a NullPointerException carrying that child's resource name, so bind never constructs an
 * instance after a failed lookup. Beyond these references the class keeps no state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.MyGridView;
import com.talsara.wodeshaoyang.view.TakeawayOrderQuickView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

/**
 * Unlike CouponGroupBinding, this class offers only the three-argument inflate overload, so
 * callers always state a parent and the attach choice.
 */
public final class MineTabBinding5 {
  /**
   * Root of the inflated layout. bind casts it to FrameLayout only after every lookup succeeds, so
   * a root of another class raises a ClassCastException at that point.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final MyGridView centreGv;

  @NonNull
  public final LinearLayout couponLl;

  @NonNull
  public final TextView couponTv;

  @NonNull
  public final RelativeLayout headParentLayout;

  @NonNull
  public final ImageView headParentMainBg;

  @NonNull
  public final RelativeLayout headParentMainLayout;

  @NonNull
  public final TextView inviteTv;

  @NonNull
  public final TextView isLoginTv;

  @NonNull
  public final LinearLayout jfLl;

  @NonNull
  public final TextView jfTv;

  @NonNull
  public final Button leftShortMsgNum;

  @NonNull
  public final RelativeLayout loginInfoLayout;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final ImageView messageIv;

  @NonNull
  public final TextView mineAddressTv;

  @NonNull
  public final LinearLayout mineFavLy;

  @NonNull
  public final TextView mineJyLabel;

  @NonNull
  public final ProgressBar mineJyProgressbar;

  @NonNull
  public final LinearLayout mineVip;

  @NonNull
  public final CircleImageView myHeadImg;

  @NonNull
  public final TextView mySignIv;

  @NonNull
  public final LinearLayout mySignLl;

  @NonNull
  public final TextView mySignTv;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final ImageView sexImg;

  @NonNull
  public final TextView signNumberDay;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TakeawayOrderQuickView takeawayOrderQuickView;

  @NonNull
  public final TextView toUniOrderTv;

  @NonNull
  public final ImageView uploadIcon;

  @NonNull
  public final RelativeLayout uploadLy;

  @NonNull
  public final UserPerInfoView userLy;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Holds whatever VipStateBinding.bind built from the child with ID vip. That child itself is not
   * kept as a separate field here, so code reaches it only through this nested object.
   */
  @NonNull
  public final VipStateBinding vipBinding;

  public MineTabBinding5(@NonNull FrameLayout rootView, @NonNull TextView amountTv,
      @NonNull MyGridView centreGv, @NonNull LinearLayout couponLl, @NonNull TextView couponTv,
      @NonNull RelativeLayout headParentLayout, @NonNull ImageView headParentMainBg,
      @NonNull RelativeLayout headParentMainLayout, @NonNull TextView inviteTv,
      @NonNull TextView isLoginTv, @NonNull LinearLayout jfLl, @NonNull TextView jfTv,
      @NonNull Button leftShortMsgNum, @NonNull RelativeLayout loginInfoLayout,
      @NonNull LinearLayout loginLayout, @NonNull ImageView messageIv,
      @NonNull TextView mineAddressTv, @NonNull LinearLayout mineFavLy,
      @NonNull TextView mineJyLabel, @NonNull ProgressBar mineJyProgressbar,
      @NonNull LinearLayout mineVip, @NonNull CircleImageView myHeadImg,
      @NonNull TextView mySignIv, @NonNull LinearLayout mySignLl, @NonNull TextView mySignTv,
      @NonNull ImageView settingIv, @NonNull ImageView sexImg, @NonNull TextView signNumberDay,
      @NonNull TabLayout tablayout, @NonNull TakeawayOrderQuickView takeawayOrderQuickView,
      @NonNull TextView toUniOrderTv, @NonNull ImageView uploadIcon,
      @NonNull RelativeLayout uploadLy, @NonNull UserPerInfoView userLy,
      @NonNull ViewPager viewpager, @NonNull VipStateBinding vipBinding) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.centreGv = centreGv;
    this.couponLl = couponLl;
    this.couponTv = couponTv;
    this.headParentLayout = headParentLayout;
    this.headParentMainBg = headParentMainBg;
    this.headParentMainLayout = headParentMainLayout;
    this.inviteTv = inviteTv;
    this.isLoginTv = isLoginTv;
    this.jfLl = jfLl;
    this.jfTv = jfTv;
    this.leftShortMsgNum = leftShortMsgNum;
    this.loginInfoLayout = loginInfoLayout;
    this.loginLayout = loginLayout;
    this.messageIv = messageIv;
    this.mineAddressTv = mineAddressTv;
    this.mineFavLy = mineFavLy;
    this.mineJyLabel = mineJyLabel;
    this.mineJyProgressbar = mineJyProgressbar;
    this.mineVip = mineVip;
    this.myHeadImg = myHeadImg;
    this.mySignIv = mySignIv;
    this.mySignLl = mySignLl;
    this.mySignTv = mySignTv;
    this.settingIv = settingIv;
    this.sexImg = sexImg;
    this.signNumberDay = signNumberDay;
    this.tablayout = tablayout;
    this.takeawayOrderQuickView = takeawayOrderQuickView;
    this.toUniOrderTv = toUniOrderTv;
    this.uploadIcon = uploadIcon;
    this.uploadLy = uploadLy;
    this.userLy = userLy;
    this.viewpager = viewpager;
    this.vipBinding = vipBinding;
  }

  /**
   * Returns the root that bind received, not any parent passed to inflate.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false because LayoutInflater returns the parent, not the new view,
   * when it attaches, and bind needs the layout's own root. The parent is still passed so the root
   * receives layout params generated from it.
   */
  @NonNull
  public static MineTabBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.csl_activity_tab_mine2, parent, false);
    // Attaching by hand requires a non-null parent whenever attachToParent is true; otherwise
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineTabBinding5 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block with id holding that lookup's resource
    // ID. Success returns from inside the block, so the statements after it run only on failure.
    missingId: {
      // The order of these 35 lookups decides which ID is reported when several are absent. For
      // example, if amount_tv and viewpager are both missing, only amount_tv appears in the
      // message.
      id = R.id.amount_tv;
      // findChildViewById returns null when no match is found. The assignment casts its generic
      // result, so a child with the right ID but an incompatible class raises a ClassCastException
      // rather than taking the missing-view path.
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.centre_gv;
      MyGridView centreGv = ViewBindings.findChildViewById(rootView, id);
      if (centreGv == null) {
        break missingId;
      }

      id = R.id.coupon_ll;
      LinearLayout couponLl = ViewBindings.findChildViewById(rootView, id);
      if (couponLl == null) {
        break missingId;
      }

      id = R.id.coupon_tv;
      TextView couponTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTv == null) {
        break missingId;
      }

      id = R.id.head_parent_layout;
      RelativeLayout headParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (headParentLayout == null) {
        break missingId;
      }

      id = R.id.head_parent_main_bg;
      ImageView headParentMainBg = ViewBindings.findChildViewById(rootView, id);
      if (headParentMainBg == null) {
        break missingId;
      }

      id = R.id.head_parent_main_layout;
      RelativeLayout headParentMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (headParentMainLayout == null) {
        break missingId;
      }

      id = R.id.invite_tv;
      TextView inviteTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTv == null) {
        break missingId;
      }

      id = R.id.is_login_tv;
      TextView isLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (isLoginTv == null) {
        break missingId;
      }

      id = R.id.jf_ll;
      LinearLayout jfLl = ViewBindings.findChildViewById(rootView, id);
      if (jfLl == null) {
        break missingId;
      }

      id = R.id.jf_tv;
      TextView jfTv = ViewBindings.findChildViewById(rootView, id);
      if (jfTv == null) {
        break missingId;
      }

      id = R.id.left_short_msg_num;
      Button leftShortMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (leftShortMsgNum == null) {
        break missingId;
      }

      id = R.id.login_info_layout;
      RelativeLayout loginInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginInfoLayout == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.message_iv;
      ImageView messageIv = ViewBindings.findChildViewById(rootView, id);
      if (messageIv == null) {
        break missingId;
      }

      id = R.id.mine_address_tv;
      TextView mineAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (mineAddressTv == null) {
        break missingId;
      }

      id = R.id.mine_fav_ly;
      LinearLayout mineFavLy = ViewBindings.findChildViewById(rootView, id);
      if (mineFavLy == null) {
        break missingId;
      }

      id = R.id.mine_jy_label;
      TextView mineJyLabel = ViewBindings.findChildViewById(rootView, id);
      if (mineJyLabel == null) {
        break missingId;
      }

      id = R.id.mine_jy_progressbar;
      ProgressBar mineJyProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (mineJyProgressbar == null) {
        break missingId;
      }

      id = R.id.mine_vip;
      LinearLayout mineVip = ViewBindings.findChildViewById(rootView, id);
      if (mineVip == null) {
        break missingId;
      }

      id = R.id.my_head_img;
      CircleImageView myHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (myHeadImg == null) {
        break missingId;
      }

      // The child with ID my_sign_iv is typed TextView here, so the layout must declare a
      // TextView, or a subclass of it, for that ID.
      id = R.id.my_sign_iv;
      TextView mySignIv = ViewBindings.findChildViewById(rootView, id);
      if (mySignIv == null) {
        break missingId;
      }

      id = R.id.my_sign_ll;
      LinearLayout mySignLl = ViewBindings.findChildViewById(rootView, id);
      if (mySignLl == null) {
        break missingId;
      }

      id = R.id.my_sign_tv;
      TextView mySignTv = ViewBindings.findChildViewById(rootView, id);
      if (mySignTv == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.sex_img;
      ImageView sexImg = ViewBindings.findChildViewById(rootView, id);
      if (sexImg == null) {
        break missingId;
      }

      id = R.id.sign_number_day;
      TextView signNumberDay = ViewBindings.findChildViewById(rootView, id);
      if (signNumberDay == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.takeaway_order_quick_view;
      TakeawayOrderQuickView takeawayOrderQuickView = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderQuickView == null) {
        break missingId;
      }

      id = R.id.to_uni_order_tv;
      TextView toUniOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (toUniOrderTv == null) {
        break missingId;
      }

      id = R.id.upload_icon;
      ImageView uploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      id = R.id.upload_ly;
      RelativeLayout uploadLy = ViewBindings.findChildViewById(rootView, id);
      if (uploadLy == null) {
        break missingId;
      }

      id = R.id.user_ly;
      UserPerInfoView userLy = ViewBindings.findChildViewById(rootView, id);
      if (userLy == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.vip;
      // vip is fetched as a plain View because this method only hands it on. Its presence is
      // checked like every other child's.
      View vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }
      // Runs only after all other lookups succeed. An exception thrown inside VipStateBinding.bind
      // leaves this method directly, without passing through the failure path below.
      VipStateBinding vipBinding = VipStateBinding.bind(vip);

      // Argument order must mirror the constructor's parameters exactly. Many share a type such as
      // TextView or LinearLayout, so a swapped pair would compile but wire the wrong views to the
      // fields.
      return new MineTabBinding5((FrameLayout) rootView, amountTv, centreGv, couponLl, couponTv,
          headParentLayout, headParentMainBg, headParentMainLayout, inviteTv, isLoginTv, jfLl, jfTv,
          leftShortMsgNum, loginInfoLayout, loginLayout, messageIv, mineAddressTv, mineFavLy,
          mineJyLabel, mineJyProgressbar, mineVip, myHeadImg, mySignIv, mySignLl, mySignTv,
          settingIv, sexImg, signNumberDay, tablayout, takeawayOrderQuickView, toUniOrderTv,
          uploadIcon, uploadLy, userLy, viewpager, vipBinding);
    }
    // getResourceName converts the ID into a package:type/entry string, so a missing upload_ly
    // yields a message ending in id/upload_ly. For an ID with no resource entry, getResourceName
    // itself throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
