/*
 * Binds the nineteen views of the activity_takeaway_other_pay_layout screen under a RelativeLayout
 * root into one object of final fields. They include a switch and its label, a round head image
 * with mobile and nickname texts, a product RecyclerView, minute and second texts, and amount and
 * tip views. Callers use either inflate overload, which creates the tree and delegates to bind, or
 * call bind on a root inflated elsewhere. bind checks each id in a fixed order and fails at the
 * first missing one, so a returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;


public final class TakeawayOtherPayBinding {
  /**
   * Cast from the view passed to bind, so the layout's top element must be a RelativeLayout or
   * bind throws ClassCastException.
   */
  public final RelativeLayout rootView;

  public final SwitchView hideSwitch;

  public final TextView hideText;

  public final CircleImageView myHeadImage;

  public final TextView myMobileText;

  public final TextView myNicknameText;

  /**
   * bind only locates this RecyclerView by id; it sets no adapter or layout manager, so the caller
   * must set both before the list shows items.
   */
  public final RecyclerView prodList;

  public final TextView sendToOtherText;

  public final TextView shopNameText;

  public final TextView timeMinText;

  public final TextView timeSecText;

  public final TextView toPayMoneyFlagText;

  public final LinearLayout toPayMoneyLayout;

  public final TextView toPayMoneyText;

  public final LinearLayout toPayTimeLayout;

  /**
   * Comes from androidx CardView, so the layout must use that same class under to_pay_tip or the
   * cast in bind fails.
   */
  public final CardView toPayTip;

  public final TextView toPayText;

  /**
   * viewEndLine and viewLine are kept as plain View, so no cast is made and any view type with
   * these ids is accepted.
   */
  public final View viewEndLine;

  public final View viewLine;

  public TakeawayOtherPayBinding(RelativeLayout rootView,
      SwitchView hideSwitch, TextView hideText,
      CircleImageView myHeadImage, TextView myMobileText,
      TextView myNicknameText, RecyclerView prodList,
      TextView sendToOtherText, TextView shopNameText,
      TextView timeMinText, TextView timeSecText,
      TextView toPayMoneyFlagText, LinearLayout toPayMoneyLayout,
      TextView toPayMoneyText, LinearLayout toPayTimeLayout,
      CardView toPayTip, TextView toPayText, View viewEndLine,
      View viewLine) {
    this.rootView = rootView;
    this.hideSwitch = hideSwitch;
    this.hideText = hideText;
    this.myHeadImage = myHeadImage;
    this.myMobileText = myMobileText;
    this.myNicknameText = myNicknameText;
    this.prodList = prodList;
    this.sendToOtherText = sendToOtherText;
    this.shopNameText = shopNameText;
    this.timeMinText = timeMinText;
    this.timeSecText = timeSecText;
    this.toPayMoneyFlagText = toPayMoneyFlagText;
    this.toPayMoneyLayout = toPayMoneyLayout;
    this.toPayMoneyText = toPayMoneyText;
    this.toPayTimeLayout = toPayTimeLayout;
    this.toPayTip = toPayTip;
    this.toPayText = toPayText;
    this.viewEndLine = viewEndLine;
    this.viewLine = viewLine;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent and no attaching, so the result's root has no parent until the
   * caller adds it.
   */
  public static TakeawayOtherPayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TakeawayOtherPayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_takeaway_other_pay_layout, parent, false);
    // parent.addView is only reached when attachToParent is true, so a null parent is fine only
    // with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TakeawayOtherPayBinding bind(View rootView) {
    int id;
    // All nineteen checks break out of this one block. If both hide_switch and view_line were
    // absent, the break happens at hide_switch and the message names only that id.
    missingId: {
      id = R.id.hide_switch;
      SwitchView hideSwitch = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (hideSwitch == null) {
        break missingId;
      }

      id = R.id.hide_tv;
      TextView hideText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hideText == null) {
        break missingId;
      }

      id = R.id.my_head_img;
      CircleImageView myHeadImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (myHeadImage == null) {
        break missingId;
      }

      id = R.id.my_mobile_tv;
      TextView myMobileText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myMobileText == null) {
        break missingId;
      }

      id = R.id.my_nickname_tv;
      TextView myNicknameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myNicknameText == null) {
        break missingId;
      }

      id = R.id.prod_list_rv;
      RecyclerView prodList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (prodList == null) {
        break missingId;
      }

      id = R.id.send_to_other_tv;
      TextView sendToOtherText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendToOtherText == null) {
        break missingId;
      }

      id = R.id.shop_name_tv;
      TextView shopNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopNameText == null) {
        break missingId;
      }

      id = R.id.time_min_tv;
      TextView timeMinText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeMinText == null) {
        break missingId;
      }

      id = R.id.time_sec_tv;
      TextView timeSecText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeSecText == null) {
        break missingId;
      }

      id = R.id.to_pay_money_flag_tv;
      TextView toPayMoneyFlagText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toPayMoneyFlagText == null) {
        break missingId;
      }

      id = R.id.to_pay_money_layout;
      LinearLayout toPayMoneyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toPayMoneyLayout == null) {
        break missingId;
      }

      id = R.id.to_pay_money_tv;
      TextView toPayMoneyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toPayMoneyText == null) {
        break missingId;
      }

      id = R.id.to_pay_time_layout;
      LinearLayout toPayTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toPayTimeLayout == null) {
        break missingId;
      }

      id = R.id.to_pay_tip;
      CardView toPayTip = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (toPayTip == null) {
        break missingId;
      }

      id = R.id.to_pay_tv;
      TextView toPayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toPayText == null) {
        break missingId;
      }

      id = R.id.view_end_line;
      View viewEndLine = ViewBindings.findChildViewById(rootView, id);
      if (viewEndLine == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view. The root cast is the last
      // check that can still fail.
      return new TakeawayOtherPayBinding((RelativeLayout) rootView, hideSwitch, hideText,
          myHeadImage, myMobileText, myNicknameText, prodList, sendToOtherText, shopNameText,
          timeMinText, timeSecText, toPayMoneyFlagText, toPayMoneyLayout, toPayMoneyText,
          toPayTimeLayout, toPayTip, toPayText, viewEndLine, viewLine);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, for example
    // package:id/to_pay_tip, and concat appends it to the fixed text. Throwing here means no
    // caller ever receives a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
