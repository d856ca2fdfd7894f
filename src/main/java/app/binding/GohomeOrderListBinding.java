/*
 * Gives typed access to the views of the order-list fragment layout: a title bar, a user header
 * with avatar, nickname and VIP row, and a TabLayout over a ViewPager. inflate builds the tree
 * detached, optionally adds it to the parent, then hands the root to bind. bind looks up every
 * required child by id in a fixed order and passes all of them to the constructor. The object
 * holds references only and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;

public final class GohomeOrderListBinding {
  /**
   * The layout's top view, cast to LinearLayout in bind; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding built from the included title bar view, not the raw view itself.
   */
  @NonNull
  public final TitleBarBinding7 titlebar;

  @NonNull
  public final CircleImageView myHeadImg;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ViewPager orderContentPager;

  @NonNull
  public final TabLayout orderTitleTab;

  @NonNull
  public final TextView toVipTv;

  @NonNull
  public final LinearLayout userInfoLl;

  @NonNull
  public final RelativeLayout vipInfoRl;

  public GohomeOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding7 titlebar, @NonNull CircleImageView myHeadImg,
      @NonNull TextView nickNameTv, @NonNull ViewPager orderContentPager,
      @NonNull TabLayout orderTitleTab, @NonNull TextView toVipTv,
      @NonNull LinearLayout userInfoLl, @NonNull RelativeLayout vipInfoRl) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.myHeadImg = myHeadImg;
    this.nickNameTv = nickNameTv;
    this.orderContentPager = orderContentPager;
    this.orderTitleTab = orderTitleTab;
    this.toVipTv = toVipTv;
    this.userInfoLl = userInfoLl;
    this.vipInfoRl = vipInfoRl;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GohomeOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent still supplies layout params, and inflate returns the
    // layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_gohome_order_list_layout, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GohomeOrderListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The title bar is found as a plain View and wrapped by TitleBarBinding7.bind before the
      // other children are checked.
      id = R.id.base_titlebar_layout;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      TitleBarBinding7 binding_titlebar = TitleBarBinding7.bind(titlebar);

      id = R.id.my_head_img;
      CircleImageView myHeadImg = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (myHeadImg == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.order_content_pager;
      ViewPager orderContentPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (orderContentPager == null) {
        break missingId;
      }

      id = R.id.order_title_tab;
      TabLayout orderTitleTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderTitleTab == null) {
        break missingId;
      }

      id = R.id.to_vip_tv;
      TextView toVipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toVipTv == null) {
        break missingId;
      }

      id = R.id.user_info_ll;
      LinearLayout userInfoLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userInfoLl == null) {
        break missingId;
      }

      id = R.id.vip_info_rl;
      RelativeLayout vipInfoRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipInfoRl == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root of another type fails
      // with ClassCastException rather than the missing-view message.
      return new GohomeOrderListBinding((LinearLayout) rootView, binding_titlebar, myHeadImg,
          nickNameTv, orderContentPager, orderTitleTab, toVipTv, userInfoLl, vipInfoRl);
    }
    // id still holds the lookup that failed; for example, if nick_name_tv is absent the block
    // exits at that step and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
