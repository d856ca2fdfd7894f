/*
 * Holds typed references to the views of the invite-friend layout. A caller either calls inflate,
 * which builds the tree and hands its root to bind, or passes an existing root straight to bind.
 * bind looks up thirteen child views by ID and stops with an exception at the first one that is
 * absent. Otherwise it casts the root to NestedScrollView and passes everything to the
 * constructor. All fields are final, so one binding stays tied to the one view tree it was built
 * from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.HorizontalListView;

public final class InviteFriendBinding {
  /**
   * When built by bind, this is the same object bind received, cast to NestedScrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final TextView firstOrderTv;

  @NonNull
  public final LinearLayout inventoryLl;

  @NonNull
  public final TextView inviteFriendsOrderTv;

  @NonNull
  public final TextView inviteMoneyTv;

  @NonNull
  public final TextView inviteNumTv;

  @NonNull
  public final LinearLayout inviterNotLl;

  @NonNull
  public final TextView moneyNumTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView ruleTv;

  @NonNull
  public final FrameLayout shareFl;

  /**
   * A custom view type, found by ID and required like the framework views; if the view with this
   * ID is of another type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HorizontalListView shareList;

  @NonNull
  public final TextView shareTv;

  /**
   * Stores the views as given without checking them. The non-null promise holds only because bind
   * calls this after every lookup has succeeded, so direct callers must supply real views
   * themselves.
   */
  public InviteFriendBinding(@NonNull NestedScrollView rootView, @NonNull TextView closeTv,
      @NonNull TextView firstOrderTv, @NonNull LinearLayout inventoryLl,
      @NonNull TextView inviteFriendsOrderTv, @NonNull TextView inviteMoneyTv,
      @NonNull TextView inviteNumTv, @NonNull LinearLayout inviterNotLl,
      @NonNull TextView moneyNumTv, @NonNull TextView moneyTv, @NonNull TextView ruleTv,
      @NonNull FrameLayout shareFl, @NonNull HorizontalListView shareList,
      @NonNull TextView shareTv) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.firstOrderTv = firstOrderTv;
    this.inventoryLl = inventoryLl;
    this.inviteFriendsOrderTv = inviteFriendsOrderTv;
    this.inviteMoneyTv = inviteMoneyTv;
    this.inviteNumTv = inviteNumTv;
    this.inviterNotLl = inviterNotLl;
    this.moneyNumTv = moneyNumTv;
    this.moneyTv = moneyTv;
    this.ruleTv = ruleTv;
    this.shareFl = shareFl;
    this.shareList = shareList;
    this.shareTv = shareTv;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters for the root,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.invite_friend_fragment, parent, false);
    // parent.addView is called directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the root is already added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static InviteFriendBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A break leaves this labelled block with id still holding the ID just tried and skips the
    // return, so reaching the code after the block always means a lookup failed.
    missingId: {
      // The lookups run in a fixed order, so only the first absent view is reported. For example,
      // if close_tv and share_tv are both absent, id still holds close_tv when the block is left.
      id = R.id.close_tv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.first_order_tv;
      TextView firstOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (firstOrderTv == null) {
        break missingId;
      }

      id = R.id.inventory_ll;
      LinearLayout inventoryLl = ViewBindings.findChildViewById(rootView, id);
      if (inventoryLl == null) {
        break missingId;
      }

      id = R.id.invite_friends_order_tv;
      TextView inviteFriendsOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsOrderTv == null) {
        break missingId;
      }

      id = R.id.invite_money_tv;
      TextView inviteMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteMoneyTv == null) {
        break missingId;
      }

      id = R.id.invite_num_tv;
      TextView inviteNumTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteNumTv == null) {
        break missingId;
      }

      id = R.id.inviter_not_ll;
      LinearLayout inviterNotLl = ViewBindings.findChildViewById(rootView, id);
      if (inviterNotLl == null) {
        break missingId;
      }

      id = R.id.money_num_tv;
      TextView moneyNumTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyNumTv == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.rule_tv;
      TextView ruleTv = ViewBindings.findChildViewById(rootView, id);
      if (ruleTv == null) {
        break missingId;
      }

      id = R.id.share_fl;
      FrameLayout shareFl = ViewBindings.findChildViewById(rootView, id);
      if (shareFl == null) {
        break missingId;
      }

      id = R.id.share_list;
      HorizontalListView shareList = ViewBindings.findChildViewById(rootView, id);
      if (shareList == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      // This cast is reached only after all thirteen lookups succeed, so a root of the wrong type
      // throws ClassCastException rather than the missing-view error.
      return new InviteFriendBinding((NestedScrollView) rootView, closeTv, firstOrderTv,
          inventoryLl, inviteFriendsOrderTv, inviteMoneyTv, inviteNumTv, inviterNotLl, moneyNumTv,
          moneyTv, ruleTv, shareFl, shareList, shareTv);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable;
    // it throws Resources.NotFoundException for an ID with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
