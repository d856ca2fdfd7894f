/*
 * Wraps the view tree inflated from R.layout.csl_activity_tab_mine and exposes each required child
 * as a final, non-null field. inflate builds the tree without attaching it to any parent, adds it
 * to the given parent if asked, and hands the root to bind. bind finds every child by id in a
 * fixed order, binds the nested vip subtree through VipStateBinding, and passes all results to the
 * constructor. If any lookup fails it throws instead of returning a partly filled instance, and
 * instances hold nothing beyond these references.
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
import androidx.annotation.UiThread;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.MyGridView;
import com.talsara.wodeshaoyang.view.TakeawayOrderQuickView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

public final class MineTabBinding3 {
  /**
   * Must run on the UI thread. The inflater is called with attachToParent false so that it returns
   * the layout's own top view, not the parent; that view is then added by hand when requested.
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @UiThread
  public static MineTabBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.csl_activity_tab_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Does no inflating and attaches nothing; it only looks up and casts. It accepts any tree whose
   * top is a FrameLayout and that holds every id below with a matching view class.
   */
  @NonNull
  public static MineTabBinding3 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump to the shared error path after it. The label
    // and the local String of the same name live in separate Java namespaces, so they do not
    // clash.
    missingId: {
      // id is assigned before each lookup so that, at a break, it still holds the id that was not
      // found.
      id = R.id.bottom_gv;
      // findChildViewById searches below rootView and returns null if no descendant has the id.
      // The result is cast to the variable's type, so a view of another class under this id fails
      // with ClassCastException rather than reaching the null check.
      MyGridView bottomGv = ViewBindings.findChildViewById(rootView, id);
      if (bottomGv == null) {
        break missingId;
      }

      id = R.id.centre_gv;
      MyGridView centreGv = ViewBindings.findChildViewById(rootView, id);
      if (centreGv == null) {
        break missingId;
      }

      id = R.id.delivery_item_layout;
      RelativeLayout deliveryItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryItemLayout == null) {
        break missingId;
      }

      id = R.id.delivery_item_tv;
      TextView deliveryItemTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryItemTv == null) {
        break missingId;
      }

      id = R.id.delivery_num_tv;
      TextView deliveryNumTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNumTv == null) {
        break missingId;
      }

      id = R.id.head_parent_layout;
      RelativeLayout headParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (headParentLayout == null) {
        break missingId;
      }

      id = R.id.head_parent_main_layout;
      RelativeLayout headParentMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (headParentMainLayout == null) {
        break missingId;
      }

      id = R.id.is_login_tv;
      TextView isLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (isLoginTv == null) {
        break missingId;
      }

      id = R.id.item_order_img_1;
      ImageView itemOrderImg1 = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderImg1 == null) {
        break missingId;
      }

      id = R.id.item_order_img_2;
      ImageView itemOrderImg2 = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderImg2 == null) {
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
      // CircleImageView, TakeawayOrderQuickView, UserPerInfoView and MyGridView are project view
      // classes, so the layout must use these classes or their subclasses at the matching ids.
      CircleImageView myHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (myHeadImg == null) {
        break missingId;
      }

      id = R.id.my_sign_iv;
      ImageView mySignIv = ViewBindings.findChildViewById(rootView, id);
      if (mySignIv == null) {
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
      // The TabLayout and the ViewPager are looked up separately, and nothing in this class links
      // them to each other.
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
      // Looked up as a plain View because only its subtree matters: it is passed to
      // VipStateBinding.bind, whose result becomes the vipBinding field.
      View vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }
      // This nested bind runs only after all of this class's own lookups have succeeded. Any
      // exception it throws leaves this method unchanged.
      VipStateBinding binding1 = VipStateBinding.bind(vip);

      // The cast requires the layout's top element to be a FrameLayout, and any other root type
      // throws ClassCastException here. The arguments must stay in the constructor's parameter
      // order, since several neighbouring parameters share a type and a swap would still compile.
      return new MineTabBinding3((FrameLayout) rootView, bottomGv, centreGv, deliveryItemLayout,
          deliveryItemTv, deliveryNumTv, headParentLayout, headParentMainLayout, isLoginTv,
          itemOrderImg1, itemOrderImg2, leftShortMsgNum, loginInfoLayout, loginLayout, messageIv,
          mineAddressTv, mineJyLabel, mineJyProgressbar, mineVip, myHeadImg, mySignIv, sexImg,
          signNumberDay, tablayout, takeawayOrderQuickView, toUniOrderTv, uploadIcon, uploadLy,
          userLy, viewpager, binding1);
    }
    // Only reached through a break. The name has the form package:id/entry, for example
    // com.talsara.wodeshaoyang:id/bottom_gv when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so a caller that wants to recover must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The top FrameLayout of the tree, also returned by getRootView; every other view field was
   * found beneath it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MyGridView bottomGv;

  @NonNull
  public final MyGridView centreGv;

  @NonNull
  public final RelativeLayout deliveryItemLayout;

  @NonNull
  public final TextView deliveryItemTv;

  @NonNull
  public final TextView deliveryNumTv;

  @NonNull
  public final RelativeLayout headParentLayout;

  @NonNull
  public final RelativeLayout headParentMainLayout;

  @NonNull
  public final TextView isLoginTv;

  @NonNull
  public final ImageView itemOrderImg1;

  @NonNull
  public final ImageView itemOrderImg2;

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
  public final TextView mineJyLabel;

  @NonNull
  public final ProgressBar mineJyProgressbar;

  @NonNull
  public final LinearLayout mineVip;

  @NonNull
  public final CircleImageView myHeadImg;

  @NonNull
  public final ImageView mySignIv;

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
   * Binding for the nested vip subtree, so the views inside it are reached through this object
   * rather than through fields of this class.
   */
  @NonNull
  public final VipStateBinding vipBinding;

  /**
   * Stores the references as given, with no checks or lookups. Only bind ensures they are non-null
   * and all come from one tree, so a caller using this constructor directly must ensure both.
   */
  public MineTabBinding3(@NonNull FrameLayout rootView, @NonNull MyGridView bottomGv,
      @NonNull MyGridView centreGv, @NonNull RelativeLayout deliveryItemLayout,
      @NonNull TextView deliveryItemTv, @NonNull TextView deliveryNumTv,
      @NonNull RelativeLayout headParentLayout, @NonNull RelativeLayout headParentMainLayout,
      @NonNull TextView isLoginTv, @NonNull ImageView itemOrderImg1,
      @NonNull ImageView itemOrderImg2, @NonNull Button leftShortMsgNum,
      @NonNull RelativeLayout loginInfoLayout, @NonNull LinearLayout loginLayout,
      @NonNull ImageView messageIv, @NonNull TextView mineAddressTv, @NonNull TextView mineJyLabel,
      @NonNull ProgressBar mineJyProgressbar, @NonNull LinearLayout mineVip,
      @NonNull CircleImageView myHeadImg, @NonNull ImageView mySignIv, @NonNull ImageView sexImg,
      @NonNull TextView signNumberDay, @NonNull TabLayout tablayout,
      @NonNull TakeawayOrderQuickView takeawayOrderQuickView, @NonNull TextView toUniOrderTv,
      @NonNull ImageView uploadIcon, @NonNull RelativeLayout uploadLy,
      @NonNull UserPerInfoView userLy, @NonNull ViewPager viewpager,
      @NonNull VipStateBinding vipBinding) {
    this.rootView = rootView;
    this.bottomGv = bottomGv;
    this.centreGv = centreGv;
    this.deliveryItemLayout = deliveryItemLayout;
    this.deliveryItemTv = deliveryItemTv;
    this.deliveryNumTv = deliveryNumTv;
    this.headParentLayout = headParentLayout;
    this.headParentMainLayout = headParentMainLayout;
    this.isLoginTv = isLoginTv;
    this.itemOrderImg1 = itemOrderImg1;
    this.itemOrderImg2 = itemOrderImg2;
    this.leftShortMsgNum = leftShortMsgNum;
    this.loginInfoLayout = loginInfoLayout;
    this.loginLayout = loginLayout;
    this.messageIv = messageIv;
    this.mineAddressTv = mineAddressTv;
    this.mineJyLabel = mineJyLabel;
    this.mineJyProgressbar = mineJyProgressbar;
    this.mineVip = mineVip;
    this.myHeadImg = myHeadImg;
    this.mySignIv = mySignIv;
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
   * Returns the same object as the rootView field, typed as FrameLayout.
   */
  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }
}
