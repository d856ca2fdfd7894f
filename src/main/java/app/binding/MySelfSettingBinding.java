/*
 * Inflates the csl_myselfsetting_main layout, or wraps a root already inflated from it, and keeps
 * the ScrollView root plus forty-four child views in public final fields. Both inflate overloads
 * end in bind. bind looks each child up under its ID in a fixed sequence that follows the
 * alphabetical order of the ID names. The object is built only once every lookup has returned a
 * view. The first lookup that returns null stops the sequence and becomes a NullPointerException
 * naming that ID, so callers get either a binding with every view present or no binding at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

/**
 * Holds view references only and adds no behaviour; every field is assigned once in the
 * constructor.
 */
public final class MySelfSettingBinding {
  /**
   * Typed ScrollView, so bind requires the layout's root to be one and throws ClassCastException
   * otherwise, while the other bindings shown expect a RelativeLayout root.
   */
  public final ScrollView rootView;

  /**
   * This is the first ID bind checks, so a layout missing about_me_head reports that ID even when
   * other views are missing as well.
   */
  public final RelativeLayout aboutMeHead;

  public final ImageView addCartIv;

  public final ImageView arrowItem1;

  public final TextView cartCountNumberTv;

  public final ImageView couponArrowIv;

  public final TextView couponCountNumberTv;

  public final TextView forumAdminState2;

  public final TextView forumSlidemenuAdmin2;

  public final ImageView itemCollectImg1;

  public final ImageView itemCouponImg1;

  public final ImageView itemForumImg1;

  public final ImageView itemForumIv;

  public final ImageView itemIssuceImg1;

  /**
   * Typed ImageView and bound to item_money_1, which bind checks just before item_money_img_1
   * because the character 1 sorts ahead of i.
   */
  public final ImageView itemMoney1;

  public final ImageView itemMoneyImg1;

  public final ImageView itemMoreImg1;

  public final ImageView itemMyTopicImg1;

  public final ImageView itemOneshopImg1;

  public final ImageView itemOneshopIv;

  /**
   * Bound to R.id.item_orderumber_iv, whose spelling differs from the field name, so edit the
   * layout element under that exact ID to affect this view.
   */
  public final ImageView itemOrderNumberIv;

  public final ImageView itemShareIv;

  public final ImageView itemShoppcartImg1;

  /**
   * Bound to R.id.item_takeaywayorder_img_1; the ID and field name are spelled differently, so
   * search the layout for the ID as written.
   */
  public final ImageView itemTakeawayOrderImg1;

  public final LinearLayout loginedHeadLayout;

  public final RelativeLayout myActivityItem;

  public final RelativeLayout myApplyBanzhuItem;

  public final RelativeLayout myCouponItem;

  public final RelativeLayout myFansGuanzhuItem;

  public final LinearLayout myHeadBorder;

  /**
   * A RelativeLayout while myHeadBorder is a LinearLayout; changing either element's type in the
   * layout means changing its field, constructor parameter and cast together.
   */
  public final RelativeLayout myHeadBorder2;

  /**
   * Declared as CircleImageView, so the cast in bind fails with ClassCastException if the view at
   * my_head_img is of another class.
   */
  public final CircleImageView myHeadImg;

  public final RelativeLayout myHomepageItem;

  public final TextView myLoginTv;

  public final TextView myMoneyTv;

  public final RelativeLayout myPostItem;

  public final RelativeLayout mySettingItem;

  public final RelativeLayout myShareItem;

  public final RelativeLayout myShoucangItem;

  public final RelativeLayout myTopicItem;

  public final RelativeLayout myToupiaoItem;

  /**
   * Bound to R.id.oneshop_ordernumber_tv, where order and number run together in the ID but not in
   * the field name.
   */
  public final TextView oneshopOrderNumberTv;

  public final TextView signature;

  /**
   * Bound to R.id.takeaway_ordernumber_tv, with the same run-together spelling in the ID as
   * oneshop_ordernumber_tv.
   */
  public final TextView takeawayOrderNumberTv;

  /**
   * The last ID checked, so it is reported missing only when all forty-three earlier lookups
   * succeeded.
   */
  public final UserPerInfoView userLy;

  /**
   * Takes the views in the same order as the fields and stores them unchecked, so a direct call
   * can leave fields null; instances built by bind never have a null field.
   */
  public MySelfSettingBinding(ScrollView rootView, RelativeLayout aboutMeHead,
      ImageView addCartIv, ImageView arrowItem1,
      TextView cartCountNumberTv, ImageView couponArrowIv,
      TextView couponCountNumberTv, TextView forumAdminState2,
      TextView forumSlidemenuAdmin2, ImageView itemCollectImg1,
      ImageView itemCouponImg1, ImageView itemForumImg1,
      ImageView itemForumIv, ImageView itemIssuceImg1,
      ImageView itemMoney1, ImageView itemMoneyImg1,
      ImageView itemMoreImg1, ImageView itemMyTopicImg1,
      ImageView itemOneshopImg1, ImageView itemOneshopIv,
      ImageView itemOrderNumberIv, ImageView itemShareIv,
      ImageView itemShoppcartImg1, ImageView itemTakeawayOrderImg1,
      LinearLayout loginedHeadLayout, RelativeLayout myActivityItem,
      RelativeLayout myApplyBanzhuItem, RelativeLayout myCouponItem,
      RelativeLayout myFansGuanzhuItem, LinearLayout myHeadBorder,
      RelativeLayout myHeadBorder2, CircleImageView myHeadImg,
      RelativeLayout myHomepageItem, TextView myLoginTv,
      TextView myMoneyTv, RelativeLayout myPostItem,
      RelativeLayout mySettingItem, RelativeLayout myShareItem,
      RelativeLayout myShoucangItem, RelativeLayout myTopicItem,
      RelativeLayout myToupiaoItem, TextView oneshopOrderNumberTv,
      TextView signature, TextView takeawayOrderNumberTv,
      UserPerInfoView userLy) {
    // Assignment order mirrors the parameter list; adding a view means adding a field, a
    // parameter, a lookup in bind and an argument in the constructor call at the same position.
    this.rootView = rootView;
    this.aboutMeHead = aboutMeHead;
    this.addCartIv = addCartIv;
    this.arrowItem1 = arrowItem1;
    this.cartCountNumberTv = cartCountNumberTv;
    this.couponArrowIv = couponArrowIv;
    this.couponCountNumberTv = couponCountNumberTv;
    this.forumAdminState2 = forumAdminState2;
    this.forumSlidemenuAdmin2 = forumSlidemenuAdmin2;
    this.itemCollectImg1 = itemCollectImg1;
    this.itemCouponImg1 = itemCouponImg1;
    this.itemForumImg1 = itemForumImg1;
    this.itemForumIv = itemForumIv;
    this.itemIssuceImg1 = itemIssuceImg1;
    this.itemMoney1 = itemMoney1;
    this.itemMoneyImg1 = itemMoneyImg1;
    this.itemMoreImg1 = itemMoreImg1;
    this.itemMyTopicImg1 = itemMyTopicImg1;
    this.itemOneshopImg1 = itemOneshopImg1;
    this.itemOneshopIv = itemOneshopIv;
    this.itemOrderNumberIv = itemOrderNumberIv;
    this.itemShareIv = itemShareIv;
    this.itemShoppcartImg1 = itemShoppcartImg1;
    this.itemTakeawayOrderImg1 = itemTakeawayOrderImg1;
    this.loginedHeadLayout = loginedHeadLayout;
    this.myActivityItem = myActivityItem;
    this.myApplyBanzhuItem = myApplyBanzhuItem;
    this.myCouponItem = myCouponItem;
    this.myFansGuanzhuItem = myFansGuanzhuItem;
    this.myHeadBorder = myHeadBorder;
    this.myHeadBorder2 = myHeadBorder2;
    this.myHeadImg = myHeadImg;
    this.myHomepageItem = myHomepageItem;
    this.myLoginTv = myLoginTv;
    this.myMoneyTv = myMoneyTv;
    this.myPostItem = myPostItem;
    this.mySettingItem = mySettingItem;
    this.myShareItem = myShareItem;
    this.myShoucangItem = myShoucangItem;
    this.myTopicItem = myTopicItem;
    this.myToupiaoItem = myToupiaoItem;
    this.oneshopOrderNumberTv = oneshopOrderNumberTv;
    this.signature = signature;
    this.takeawayOrderNumberTv = takeawayOrderNumberTv;
    this.userLy = userLy;
  }

  /**
   * Returns the ScrollView that bind received, with no wrapper around it.
   */
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree gets no layout parameters from a parent and is
   * added to no container.
   */
  public static MySelfSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MySelfSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself; with true,
    // inflate would return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.csl_myselfsetting_main, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by inflate; parent must be non-null whenever
      // attachToParent is true, or this line throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  public static MySelfSettingBinding bind(View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Any break leaves this block and skips the return, landing on the resource name lookup below
    // with id holding the ID that failed.
    missingId: {
      id = R.id.about_me_head;
      // Each lookup searches beneath rootView for the ID and casts the result; a view of another
      // class under that ID throws ClassCastException rather than the missing-view message.
      RelativeLayout aboutMeHead = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutMeHead == null) {
        break missingId;
      }

      id = R.id.add_cart_iv;
      ImageView addCartIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addCartIv == null) {
        break missingId;
      }

      id = R.id.arrow_item_1;
      ImageView arrowItem1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowItem1 == null) {
        break missingId;
      }

      id = R.id.cart_count_number_tv;
      TextView cartCountNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartCountNumberTv == null) {
        break missingId;
      }

      id = R.id.coupon_arrow_iv;
      ImageView couponArrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (couponArrowIv == null) {
        break missingId;
      }

      id = R.id.coupon_count_number_tv;
      TextView couponCountNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponCountNumberTv == null) {
        break missingId;
      }

      id = R.id.forum_admin_state2;
      TextView forumAdminState2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forumAdminState2 == null) {
        break missingId;
      }

      id = R.id.forum_slidemenu_admin2;
      TextView forumSlidemenuAdmin2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forumSlidemenuAdmin2 == null) {
        break missingId;
      }

      id = R.id.item_collect_img_1;
      ImageView itemCollectImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemCollectImg1 == null) {
        break missingId;
      }

      id = R.id.item_coupon_img_1;
      ImageView itemCouponImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemCouponImg1 == null) {
        break missingId;
      }

      id = R.id.item_forum_img_1;
      ImageView itemForumImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemForumImg1 == null) {
        break missingId;
      }

      id = R.id.item_forum_iv;
      ImageView itemForumIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemForumIv == null) {
        break missingId;
      }

      id = R.id.item_issuce_img_1;
      ImageView itemIssuceImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemIssuceImg1 == null) {
        break missingId;
      }

      id = R.id.item_money_1;
      ImageView itemMoney1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemMoney1 == null) {
        break missingId;
      }

      id = R.id.item_money_img_1;
      ImageView itemMoneyImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemMoneyImg1 == null) {
        break missingId;
      }

      id = R.id.item_more_img_1;
      ImageView itemMoreImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemMoreImg1 == null) {
        break missingId;
      }

      id = R.id.item_my_topic_img_1;
      ImageView itemMyTopicImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemMyTopicImg1 == null) {
        break missingId;
      }

      id = R.id.item_oneshop_img_1;
      ImageView itemOneshopImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemOneshopImg1 == null) {
        break missingId;
      }

      id = R.id.item_oneshop_iv;
      ImageView itemOneshopIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemOneshopIv == null) {
        break missingId;
      }

      id = R.id.item_orderumber_iv;
      ImageView itemOrderNumberIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemOrderNumberIv == null) {
        break missingId;
      }

      id = R.id.item_share_iv;
      ImageView itemShareIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemShareIv == null) {
        break missingId;
      }

      id = R.id.item_shoppcart_img_1;
      ImageView itemShoppcartImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemShoppcartImg1 == null) {
        break missingId;
      }

      // item_takeaywayorder_img_1 sorts after item_shoppcart_img_1, so it is the twenty-third
      // lookup, and a failure here means the twenty-two before it all found their views.
      id = R.id.item_takeaywayorder_img_1;
      ImageView itemTakeawayOrderImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemTakeawayOrderImg1 == null) {
        break missingId;
      }

      id = R.id.logined_head_layout;
      LinearLayout loginedHeadLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginedHeadLayout == null) {
        break missingId;
      }

      id = R.id.my_activity_item;
      RelativeLayout myActivityItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (myActivityItem == null) {
        break missingId;
      }

      id = R.id.my_apply_banzhu_item;
      RelativeLayout myApplyBanzhuItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (myApplyBanzhuItem == null) {
        break missingId;
      }

      id = R.id.my_coupon_item;
      RelativeLayout myCouponItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (myCouponItem == null) {
        break missingId;
      }

      id = R.id.my_fans_guanzhu_item;
      RelativeLayout myFansGuanzhuItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (myFansGuanzhuItem == null) {
        break missingId;
      }

      // my_head_border is checked before my_head_border2 and my_head_img because border sorts
      // ahead of border2, and b ahead of i.
      id = R.id.my_head_border;
      LinearLayout myHeadBorder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (myHeadBorder == null) {
        break missingId;
      }

      id = R.id.my_head_border2;
      RelativeLayout myHeadBorder2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (myHeadBorder2 == null) {
        break missingId;
      }

      id = R.id.my_head_img;
      CircleImageView myHeadImg = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (myHeadImg == null) {
        break missingId;
      }

      id = R.id.my_homepage_item;
      RelativeLayout myHomepageItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (myHomepageItem == null) {
        break missingId;
      }

      id = R.id.my_login_tv;
      TextView myLoginTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myLoginTv == null) {
        break missingId;
      }

      id = R.id.my_money_tv;
      TextView myMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myMoneyTv == null) {
        break missingId;
      }

      id = R.id.my_post_item;
      RelativeLayout myPostItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (myPostItem == null) {
        break missingId;
      }

      id = R.id.my_setting_item;
      RelativeLayout mySettingItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mySettingItem == null) {
        break missingId;
      }

      id = R.id.my_share_item;
      RelativeLayout myShareItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (myShareItem == null) {
        break missingId;
      }

      id = R.id.my_shoucang_item;
      RelativeLayout myShoucangItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (myShoucangItem == null) {
        break missingId;
      }

      id = R.id.my_topic_item;
      RelativeLayout myTopicItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (myTopicItem == null) {
        break missingId;
      }

      id = R.id.my_toupiao_item;
      RelativeLayout myToupiaoItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (myToupiaoItem == null) {
        break missingId;
      }

      id = R.id.oneshop_ordernumber_tv;
      TextView oneshopOrderNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneshopOrderNumberTv == null) {
        break missingId;
      }

      id = R.id.signature;
      TextView signature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.takeaway_ordernumber_tv;
      TextView takeawayOrderNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderNumberTv == null) {
        break missingId;
      }

      // This is the final check; reaching the constructor below means all forty-four IDs resolved
      // to views.
      id = R.id.user_ly;
      UserPerInfoView userLy = (UserPerInfoView) ViewBindings.findChildViewById(rootView, id);
      if (userLy == null) {
        break missingId;
      }

      // rootView is cast to ScrollView only here, after every child was found, so a wrong root
      // type surfaces as ClassCastException instead of a missing-view message.
      return new MySelfSettingBinding((ScrollView) rootView, aboutMeHead, addCartIv, arrowItem1,
          cartCountNumberTv, couponArrowIv, couponCountNumberTv, forumAdminState2,
          forumSlidemenuAdmin2, itemCollectImg1, itemCouponImg1, itemForumImg1, itemForumIv,
          itemIssuceImg1, itemMoney1, itemMoneyImg1, itemMoreImg1, itemMyTopicImg1,
          itemOneshopImg1, itemOneshopIv, itemOrderNumberIv, itemShareIv, itemShoppcartImg1,
          itemTakeawayOrderImg1, loginedHeadLayout, myActivityItem, myApplyBanzhuItem,
          myCouponItem, myFansGuanzhuItem, myHeadBorder, myHeadBorder2, myHeadImg, myHomepageItem,
          myLoginTv, myMoneyTv, myPostItem, mySettingItem, myShareItem, myShoucangItem, myTopicItem,
          myToupiaoItem, oneshopOrderNumberTv, signature, takeawayOrderNumberTv, userLy);
    }
    // getResourceName maps the numeric ID back to its package:id/name form, so a layout without
    // signature yields a message ending in id/signature; an ID absent from the resources would
    // throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
