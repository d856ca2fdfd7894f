/*
 * Binds the mine_fragment_index_mode7 layout, whose root is a FrameLayout, to forty-one typed
 * references: forty child views and one nested VipStateBinding for the view with id vip. inflate
 * creates the tree, adds it to a parent only when asked and passes it to bind. bind searches for
 * each id in turn, wraps the vip view in its own binding last, and either returns an instance with
 * every field set or throws for the first id not found. Fields are final and public, so callers
 * read views directly and an instance never switches to another tree.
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
import com.talsara.wodeshaoyang.view.UserLevelView;

public final class MineFragmentBinding4 {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns it, and every other field refers
   * to something found beneath it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout amountItem;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final LinearLayout couponItem;

  @NonNull
  public final TextView couponTv;

  @NonNull
  public final FrameLayout headFrameLayout;

  @NonNull
  public final RelativeLayout headParentLayout;

  @NonNull
  public final ImageView inviteTv;

  @NonNull
  public final TextView isLoginTv;

  @NonNull
  public final LinearLayout jfItem;

  @NonNull
  public final TextView jfTv;

  @NonNull
  public final TextView jifHintTv;

  @NonNull
  public final Button leftShortMsgNum;

  @NonNull
  public final RelativeLayout loginInfoLayout;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView luckDrawHintTv;

  @NonNull
  public final LinearLayout luckDrawItem;

  /**
   * Held as a plain View, so only View methods are available without a cast; bind accepts any view
   * type carrying the luck_draw_item_view id.
   */
  @NonNull
  public final View luckDrawItemView;

  @NonNull
  public final TextView luckDrawTv;

  @NonNull
  public final ImageView medicImg;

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

  /**
   * CircleImageView, TakeawayOrderQuickView, MyGridView and UserLevelView come from the app's own
   * view package; bind requires the views at these ids to be of exactly those classes or
   * subclasses of them.
   */
  @NonNull
  public final CircleImageView myHeadImg;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final ImageView sexImg;

  @NonNull
  public final TextView shopcartTv;

  @NonNull
  public final TextView signNumberDay;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TakeawayOrderQuickView takeawayOrderQuickView;

  @NonNull
  public final TextView toUniOrderTv;

  @NonNull
  public final MyGridView typeGv;

  @NonNull
  public final ImageView uploadIcon;

  @NonNull
  public final RelativeLayout uploadLy;

  @NonNull
  public final UserLevelView userLevelLy;

  @NonNull
  public final ImageView usersexImg;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Not a view but a nested binding, built by VipStateBinding.bind from the view whose id is vip.
   */
  @NonNull
  public final VipStateBinding vip;

  /**
   * Takes forty-two positional arguments and stores them as given with no checks. Many
   * neighbouring parameters share a type, for example thirteen TextViews, so swapping two of them
   * in a call still compiles but wires the wrong views; bind passes them in the same order the
   * fields are declared.
   */
  public MineFragmentBinding4(@NonNull FrameLayout rootView, @NonNull LinearLayout amountItem,
      @NonNull TextView amountTv, @NonNull LinearLayout couponItem, @NonNull TextView couponTv,
      @NonNull FrameLayout headFrameLayout, @NonNull RelativeLayout headParentLayout,
      @NonNull ImageView inviteTv, @NonNull TextView isLoginTv, @NonNull LinearLayout jfItem,
      @NonNull TextView jfTv, @NonNull TextView jifHintTv, @NonNull Button leftShortMsgNum,
      @NonNull RelativeLayout loginInfoLayout, @NonNull LinearLayout loginLayout,
      @NonNull TextView luckDrawHintTv, @NonNull LinearLayout luckDrawItem,
      @NonNull View luckDrawItemView, @NonNull TextView luckDrawTv, @NonNull ImageView medicImg,
      @NonNull ImageView messageIv, @NonNull TextView mineAddressTv,
      @NonNull LinearLayout mineFavLy, @NonNull TextView mineJyLabel,
      @NonNull ProgressBar mineJyProgressbar, @NonNull LinearLayout mineVip,
      @NonNull CircleImageView myHeadImg, @NonNull TextView nickNameTv,
      @NonNull ImageView settingIv, @NonNull ImageView sexImg, @NonNull TextView shopcartTv,
      @NonNull TextView signNumberDay, @NonNull TabLayout tablayout,
      @NonNull TakeawayOrderQuickView takeawayOrderQuickView, @NonNull TextView toUniOrderTv,
      @NonNull MyGridView typeGv, @NonNull ImageView uploadIcon, @NonNull RelativeLayout uploadLy,
      @NonNull UserLevelView userLevelLy, @NonNull ImageView usersexImg,
      @NonNull ViewPager viewpager, @NonNull VipStateBinding vip) {
    // Each assignment only copies a reference; nothing here touches the views, so construction has
    // no effect on the tree.
    this.rootView = rootView;
    this.amountItem = amountItem;
    this.amountTv = amountTv;
    this.couponItem = couponItem;
    this.couponTv = couponTv;
    this.headFrameLayout = headFrameLayout;
    this.headParentLayout = headParentLayout;
    this.inviteTv = inviteTv;
    this.isLoginTv = isLoginTv;
    this.jfItem = jfItem;
    this.jfTv = jfTv;
    this.jifHintTv = jifHintTv;
    this.leftShortMsgNum = leftShortMsgNum;
    this.loginInfoLayout = loginInfoLayout;
    this.loginLayout = loginLayout;
    this.luckDrawHintTv = luckDrawHintTv;
    this.luckDrawItem = luckDrawItem;
    this.luckDrawItemView = luckDrawItemView;
    this.luckDrawTv = luckDrawTv;
    this.medicImg = medicImg;
    this.messageIv = messageIv;
    this.mineAddressTv = mineAddressTv;
    this.mineFavLy = mineFavLy;
    this.mineJyLabel = mineJyLabel;
    this.mineJyProgressbar = mineJyProgressbar;
    this.mineVip = mineVip;
    this.myHeadImg = myHeadImg;
    this.nickNameTv = nickNameTv;
    this.settingIv = settingIv;
    this.sexImg = sexImg;
    this.shopcartTv = shopcartTv;
    this.signNumberDay = signNumberDay;
    this.tablayout = tablayout;
    this.takeawayOrderQuickView = takeawayOrderQuickView;
    this.toUniOrderTv = toUniOrderTv;
    this.typeGv = typeGv;
    this.uploadIcon = uploadIcon;
    this.uploadLy = uploadLy;
    this.userLevelLy = userLevelLy;
    this.usersexImg = usersexImg;
    this.viewpager = viewpager;
    this.vip = vip;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, using parent only for the root's layout params; the
    // addView below attaches instead, and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mine_fragment_index_mode7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Anything bind throws escapes inflate too; when attachToParent was true, the root has already
    // been added to parent by that point and stays there.
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding4 bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the constructor call and
    // leaving id holding the resource that was not found. The ids are searched in ascending order
    // of name, from amount_item to vip, so if both coupon_tv and sex_img were absent the message
    // would name coupon_tv.
    missingId: {
      id = R.id.amount_item;
      // findChildViewById returns its result through an unchecked generic cast, so if a view with
      // this id exists but is not a LinearLayout, this assignment throws ClassCastException
      // instead of reaching the missing-view path; the same holds for every typed lookup below.
      LinearLayout amountItem = ViewBindings.findChildViewById(rootView, id);
      if (amountItem == null) {
        break missingId;
      }

      id = R.id.amount_tv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.coupon_item;
      LinearLayout couponItem = ViewBindings.findChildViewById(rootView, id);
      if (couponItem == null) {
        break missingId;
      }

      id = R.id.coupon_tv;
      TextView couponTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTv == null) {
        break missingId;
      }

      id = R.id.head_frame_layout;
      FrameLayout headFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (headFrameLayout == null) {
        break missingId;
      }

      id = R.id.head_parent_layout;
      RelativeLayout headParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (headParentLayout == null) {
        break missingId;
      }

      id = R.id.invite_tv;
      ImageView inviteTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTv == null) {
        break missingId;
      }

      id = R.id.is_login_tv;
      TextView isLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (isLoginTv == null) {
        break missingId;
      }

      id = R.id.jf_item;
      LinearLayout jfItem = ViewBindings.findChildViewById(rootView, id);
      if (jfItem == null) {
        break missingId;
      }

      id = R.id.jf_tv;
      TextView jfTv = ViewBindings.findChildViewById(rootView, id);
      if (jfTv == null) {
        break missingId;
      }

      id = R.id.jif_hint_tv;
      TextView jifHintTv = ViewBindings.findChildViewById(rootView, id);
      if (jifHintTv == null) {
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

      id = R.id.luck_draw_hint_tv;
      TextView luckDrawHintTv = ViewBindings.findChildViewById(rootView, id);
      if (luckDrawHintTv == null) {
        break missingId;
      }

      id = R.id.luck_draw_item;
      LinearLayout luckDrawItem = ViewBindings.findChildViewById(rootView, id);
      if (luckDrawItem == null) {
        break missingId;
      }

      // Requested as View, so this check passes for whatever widget type carries the id; only
      // absence fails it.
      id = R.id.luck_draw_item_view;
      View luckDrawItemView = ViewBindings.findChildViewById(rootView, id);
      if (luckDrawItemView == null) {
        break missingId;
      }

      id = R.id.luck_draw_tv;
      TextView luckDrawTv = ViewBindings.findChildViewById(rootView, id);
      if (luckDrawTv == null) {
        break missingId;
      }

      id = R.id.medic_img;
      ImageView medicImg = ViewBindings.findChildViewById(rootView, id);
      if (medicImg == null) {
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

      // mine_vip is a separate LinearLayout found as an ordinary view, distinct from the vip view
      // that is bound below as a nested binding.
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

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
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

      id = R.id.shopcart_tv;
      TextView shopcartTv = ViewBindings.findChildViewById(rootView, id);
      if (shopcartTv == null) {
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

      id = R.id.type_gv;
      MyGridView typeGv = ViewBindings.findChildViewById(rootView, id);
      if (typeGv == null) {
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

      id = R.id.user_level_ly;
      UserLevelView userLevelLy = ViewBindings.findChildViewById(rootView, id);
      if (userLevelLy == null) {
        break missingId;
      }

      id = R.id.usersex_img;
      ImageView usersexImg = ViewBindings.findChildViewById(rootView, id);
      if (usersexImg == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The vip view is fetched as a plain View because it serves only as the root handed to
      // VipStateBinding.bind.
      id = R.id.vip;
      View vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }
      // Runs only after all forty lookups above succeed; this method catches nothing, so any
      // exception it throws passes straight to the caller of bind.
      VipStateBinding binding_vip = VipStateBinding.bind(vip);

      // The root is cast to FrameLayout, throwing ClassCastException for any other root type;
      // arguments follow field declaration order, and vip is passed as its binding, not as a view.
      return new MineFragmentBinding4((FrameLayout) rootView, amountItem, amountTv, couponItem,
          couponTv, headFrameLayout, headParentLayout, inviteTv, isLoginTv, jfItem, jfTv,
          jifHintTv, leftShortMsgNum, loginInfoLayout, loginLayout, luckDrawHintTv, luckDrawItem,
          luckDrawItemView, luckDrawTv, medicImg, messageIv, mineAddressTv, mineFavLy, mineJyLabel,
          mineJyProgressbar, mineVip, myHeadImg, nickNameTv, settingIv, sexImg, shopcartTv,
          signNumberDay, tablayout, takeawayOrderQuickView, toUniOrderTv, typeGv, uploadIcon,
          uploadLy, userLevelLy, usersexImg, viewpager, binding_vip);
    }
    // id still holds the last resource tried, which is the one whose lookup returned null;
    // getResourceName turns it into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
