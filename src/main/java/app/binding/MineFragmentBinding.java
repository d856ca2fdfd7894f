/*
 * Holds typed references to the twenty required child views of the mine screen layout, whose root
 * is a ScrollView. The layout includes order status rows with count texts, user header fields and
 * a VIP entry. inflate builds the tree and hands the root to bind. bind looks up each child by id
 * and either returns a fully populated instance or throws naming the first id it could not find.
 * Fields are final and set once, so an instance refers to a single tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;

public final class MineFragmentBinding {
  /**
   * Outermost view, returned by getRoot. bind casts the supplied root to ScrollView, so a root of
   * any other class throws ClassCastException once every lookup has passed.
   */
  public final ScrollView rootView;

  public final RelativeLayout headLayout;

  public final FrameLayout acvipLayout;

  public final TextView acvipButton;

  public final LinearLayout backLayout;

  public final RelativeLayout cancelLayout;

  public final TextView cancelNum;

  public final RelativeLayout finishLayout;

  public final TextView finishNum;

  public final TextView paymentNum;

  /**
   * Typed as plain View and fetched without a cast, so any view class under
   * mine_item_order_counttip satisfies the lookup.
   */
  public final View countPlaceholder;

  public final RelativeLayout waitGetLayout;

  public final TextView waitGetNum;

  public final RelativeLayout waitPayLayout;

  public final RelativeLayout waitSendLayout;

  public final TextView waitSendNum;

  public final LinearLayout userContent;

  public final CircleImageView userHeadImage;

  public final LinearLayout userInfo;

  public final TextView userMobile;

  public final TextView userNickname;

  public MineFragmentBinding(ScrollView rootView, RelativeLayout headLayout,
      FrameLayout acvipLayout, TextView acvipButton,
      LinearLayout backLayout, RelativeLayout cancelLayout,
      TextView cancelNum, RelativeLayout finishLayout,
      TextView finishNum, TextView paymentNum, View countPlaceholder,
      RelativeLayout waitGetLayout, TextView waitGetNum,
      RelativeLayout waitPayLayout, RelativeLayout waitSendLayout,
      TextView waitSendNum, LinearLayout userContent,
      CircleImageView userHeadImage, LinearLayout userInfo,
      TextView userMobile, TextView userNickname) {
    this.rootView = rootView;
    this.headLayout = headLayout;
    this.acvipLayout = acvipLayout;
    this.acvipButton = acvipButton;
    this.backLayout = backLayout;
    this.cancelLayout = cancelLayout;
    this.cancelNum = cancelNum;
    this.finishLayout = finishLayout;
    this.finishNum = finishNum;
    this.paymentNum = paymentNum;
    this.countPlaceholder = countPlaceholder;
    this.waitGetLayout = waitGetLayout;
    this.waitGetNum = waitGetNum;
    this.waitPayLayout = waitPayLayout;
    this.waitSendLayout = waitSendLayout;
    this.waitSendNum = waitSendNum;
    this.userContent = userContent;
    this.userHeadImage = userHeadImage;
    this.userInfo = userInfo;
    this.userMobile = userMobile;
    this.userNickname = userNickname;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload. Callers must pass a parent, or null, together with an
   * attach flag. Passing the parent with false lets the inflater build matching layout parameters.
   * When attachToParent is true, parent must be non-null for the add.
   */
  public static MineFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebussiness_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MineFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores id before looking it up, so on break the id identifies the missing view.
    // The first failure ends the search, and views after it are never looked up.
    missingId: {
      id = R.id.mine_head_ly;
      RelativeLayout headLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.mine_item_acvip;
      FrameLayout acvipLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (acvipLayout == null) {
        break missingId;
      }

      id = R.id.mine_item_acvip_btn;
      TextView acvipButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (acvipButton == null) {
        break missingId;
      }

      id = R.id.mine_item_back;
      LinearLayout backLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.mine_item_cancel;
      RelativeLayout cancelLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.mine_item_cancel_num;
      TextView cancelNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelNum == null) {
        break missingId;
      }

      id = R.id.mine_item_finish;
      RelativeLayout finishLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.mine_item_finish_num;
      TextView finishNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (finishNum == null) {
        break missingId;
      }

      id = R.id.mine_item_payment_num;
      TextView paymentNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentNum == null) {
        break missingId;
      }

      id = R.id.mine_item_waitget;
      RelativeLayout waitGetLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (waitGetLayout == null) {
        break missingId;
      }

      id = R.id.mine_item_waitget_num;
      TextView waitGetNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waitGetNum == null) {
        break missingId;
      }

      id = R.id.mine_item_waitpay;
      RelativeLayout waitPayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (waitPayLayout == null) {
        break missingId;
      }

      id = R.id.mine_item_waitsend;
      RelativeLayout waitSendLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (waitSendLayout == null) {
        break missingId;
      }

      id = R.id.mine_item_waitsend_num;
      TextView waitSendNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waitSendNum == null) {
        break missingId;
      }

      id = R.id.mine_user_content;
      LinearLayout userContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userContent == null) {
        break missingId;
      }

      id = R.id.mine_user_head_img;
      CircleImageView userHeadImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHeadImage == null) {
        break missingId;
      }

      id = R.id.mine_user_info;
      LinearLayout userInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.mine_user_mobile;
      TextView userMobile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userMobile == null) {
        break missingId;
      }

      // This lookup runs after mine_user_mobile even though the field is declared earlier. If both
      // mine_user_mobile and mine_item_order_counttip were missing, the message would name
      // mine_user_mobile.
      id = R.id.mine_item_order_counttip;
      View countPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (countPlaceholder == null) {
        break missingId;
      }

      id = R.id.mine_user_nickname;
      TextView userNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Many parameters share a type (TextView,
      // RelativeLayout, LinearLayout), so a swap would compile yet bind the wrong views, for
      // example mixing up finishNum and paymentNum.
      return new MineFragmentBinding((ScrollView) rootView, headLayout, acvipLayout, acvipButton,
          backLayout, cancelLayout, cancelNum, finishLayout, finishNum, paymentNum, countPlaceholder,
          waitGetLayout,
          waitGetNum, waitPayLayout, waitSendLayout, waitSendNum, userContent, userHeadImage,
          userInfo, userMobile, userNickname);
    }
    // Turns the failing id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
