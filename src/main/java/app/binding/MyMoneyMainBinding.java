/*
 * Gives typed access to the views of my_money_main_layout. inflate builds the tree from that
 * layout, attaches it only on request, and passes the root to bind. bind looks up 27 child views
 * by id in a fixed order and casts each to its field type. Only when all of them are found does it
 * build the binding, with the root cast to RelativeLayout. The first lookup that returns null ends
 * the search and raises a NullPointerException naming that id.
 */
package app.binding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.TextViewDin;

public final class MyMoneyMainBinding {
  /**
   * Set from the inflated view by a cast in bind, so the layout's top element must be a
   * RelativeLayout or bind throws ClassCastException.
   */
  public final RelativeLayout root;

  public final AppBarLayout appBarLayout;

  public final Button btnExchange;

  public final CoordinatorLayout coordinatorLayout;

  public final LinearLayout forumMyhomepageTopContent;

  public final ImageView ivLeftBack;

  public final ImageView ivOnecardTip;

  public final ImageView ivOtherList;

  public final LinearLayout llMoney;

  public final LoadDataView loadView;

  public final TextView lookRedpacketRecord;

  public final TextView moneyNameTv;

  /**
   * The TextViewDin fields (myMoneyTv, tvOneCityCoin, tvRedMoney, tvTotalPrice) are cast to that
   * class in bind, so the layout must place a TextViewDin or a subclass at those ids, not a plain
   * TextView.
   */
  public final TextViewDin myMoneyTv;

  public final ImageView payCodeIv;

  public final ImageView redpacketHeadIv;

  public final TextView redpacketTitle;

  public final RelativeLayout rlHeadTopBgLayout;

  public final RelativeLayout rlTitle;

  public final TabLayout tablayout;

  public final TextViewDin tvOneCityCoin;

  public final TextView tvRecharge;

  public final TextViewDin tvRedMoney;

  public final TextView tvTips;

  public final TextView tvTitle;

  public final TextViewDin tvTotalPrice;

  public final TextView tvTotalPriceNote;

  public final ViewPager viewpager;

  /**
   * Last field and last constructor parameter; its id is also looked up last, after viewpager, so
   * it is reported only when every other view was found.
   */
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Assigns the arguments in order without checks. The parameter list must stay in step with the
   * call in bind, because many neighbouring parameters share a type, such as the TextView and
   * TextViewDin ones, and a swap would still compile.
   */
  public MyMoneyMainBinding(RelativeLayout root, AppBarLayout appBarLayout,
      Button btnExchange, CoordinatorLayout coordinatorLayout,
      LinearLayout forumMyhomepageTopContent, ImageView ivLeftBack,
      ImageView ivOnecardTip, ImageView ivOtherList,
      LinearLayout llMoney, LoadDataView loadView,
      TextView lookRedpacketRecord, TextView moneyNameTv,
      TextViewDin myMoneyTv, ImageView payCodeIv,
      ImageView redpacketHeadIv, TextView redpacketTitle,
      RelativeLayout rlHeadTopBgLayout, RelativeLayout rlTitle,
      TabLayout tablayout, TextViewDin tvOneCityCoin, TextView tvRecharge,
      TextViewDin tvRedMoney, TextView tvTips, TextView tvTitle,
      TextViewDin tvTotalPrice, TextView tvTotalPriceNote,
      ViewPager viewpager, SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.btnExchange = btnExchange;
    this.coordinatorLayout = coordinatorLayout;
    this.forumMyhomepageTopContent = forumMyhomepageTopContent;
    this.ivLeftBack = ivLeftBack;
    this.ivOnecardTip = ivOnecardTip;
    this.ivOtherList = ivOtherList;
    this.llMoney = llMoney;
    this.loadView = loadView;
    this.lookRedpacketRecord = lookRedpacketRecord;
    this.moneyNameTv = moneyNameTv;
    this.myMoneyTv = myMoneyTv;
    this.payCodeIv = payCodeIv;
    this.redpacketHeadIv = redpacketHeadIv;
    this.redpacketTitle = redpacketTitle;
    this.rlHeadTopBgLayout = rlHeadTopBgLayout;
    this.rlTitle = rlTitle;
    this.tablayout = tablayout;
    this.tvOneCityCoin = tvOneCityCoin;
    this.tvRecharge = tvRecharge;
    this.tvRedMoney = tvRedMoney;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceNote = tvTotalPriceNote;
    this.viewpager = viewpager;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Returns the same RelativeLayout that bind received, the view a caller places on screen.
   */
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Calls the three-argument form with a null parent and no attach, so the root is detached and
   * has no layout params from a container.
   */
  public static MyMoneyMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyMoneyMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root, which bind needs;
    // a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.my_money_main_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyMoneyMainBinding bind(View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Example of the order: if both ll_money and viewpager are absent, the search breaks at
      // ll_money, the eighth lookup, and the message names that id, while viewpager is never
      // checked.
      id = R.id.appbarlayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_exchange;
      Button btnExchange = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.coordinatorlayout;
      // A view that is found but has the wrong class fails here with ClassCastException, not the
      // NullPointerException below, so changing a view's class in the layout also means changing
      // its field type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.forum_myhomepage_top_content;
      LinearLayout forumMyhomepageTopContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (forumMyhomepageTopContent == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_onecard_tip;
      ImageView ivOnecardTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOnecardTip == null) {
        break missingId;
      }

      id = R.id.iv_other_list;
      ImageView ivOtherList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOtherList == null) {
        break missingId;
      }

      id = R.id.ll_money;
      LinearLayout llMoney = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadDataView loadView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.look_redpacket_record;
      TextView lookRedpacketRecord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lookRedpacketRecord == null) {
        break missingId;
      }

      id = R.id.money_name_tv;
      TextView moneyNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyNameTv == null) {
        break missingId;
      }

      id = R.id.my_money_tv;
      TextViewDin myMoneyTv = (TextViewDin) ViewBindings.findChildViewById(rootView, id);
      if (myMoneyTv == null) {
        break missingId;
      }

      id = R.id.pay_code_iv;
      ImageView payCodeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (payCodeIv == null) {
        break missingId;
      }

      id = R.id.redpacket_head_iv;
      ImageView redpacketHeadIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redpacketHeadIv == null) {
        break missingId;
      }

      id = R.id.redpacket_title;
      TextView redpacketTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (redpacketTitle == null) {
        break missingId;
      }

      id = R.id.rl_head_top_bg_layout;
      RelativeLayout rlHeadTopBgLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHeadTopBgLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tv_one_city_coin;
      TextViewDin tvOneCityCoin = (TextViewDin) ViewBindings.findChildViewById(rootView, id);
      if (tvOneCityCoin == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_red_money;
      TextViewDin tvRedMoney = (TextViewDin) ViewBindings.findChildViewById(rootView, id);
      if (tvRedMoney == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextViewDin tvTotalPrice = (TextViewDin) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_note;
      TextView tvTotalPriceNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceNote == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // No cast is written because findChildViewById is generic and infers the target type; a view
      // of another class still fails with ClassCastException at this assignment.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed; the arguments follow the constructor's order,
      // with refreshLayout last.
      return new MyMoneyMainBinding((RelativeLayout) rootView, appBarLayout, btnExchange,
          coordinatorLayout, forumMyhomepageTopContent, ivLeftBack, ivOnecardTip, ivOtherList,
          llMoney, loadView, lookRedpacketRecord, moneyNameTv, myMoneyTv, payCodeIv, redpacketHeadIv,
          redpacketTitle, rlHeadTopBgLayout, rlTitle, tablayout, tvOneCityCoin, tvRecharge,
          tvRedMoney, tvTips, tvTitle, tvTotalPrice, tvTotalPriceNote, viewpager, refreshLayout);
    }
    // Builds the message from the resource name, e.g. "com.talsara.wodeshaoyang:id/viewpager", rather
    // than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name rides along as the message, so the log shows which id the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
