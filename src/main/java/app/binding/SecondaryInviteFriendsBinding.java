/*
 * Binds the invite-friends layout to a holder of its FrameLayout root and twenty-two child views,
 * including seven numbered image views, a nested scroll view, a list view and a load-data view.
 * Callers go through an inflate overload, which inflates the layout and calls bind, or they call
 * bind directly on a view inflated elsewhere. bind looks up the ids in a fixed order and builds
 * the holder only when all of them are present. A missing id ends the lookup with a
 * NullPointerException naming it. Three of the children are kept as plain View, so bind places no
 * type demand on them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;


import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.LoadDataView;

/**
 * Every field is final and assigned once; the holder stores nothing but view references.
 */
public final class SecondaryInviteFriendsBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView copyCodeText;

  /**
   * Kept as a plain View; bind does no cast for this id, so any view type is accepted there.
   */
  @NonNull
  public final View headLayout;

  /**
   * The seven image views are looked up one after another, from image_iv1 to image_iv7, so the
   * first absent one among them is the one reported.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout invitationCodeLayout;

  @NonNull
  public final LinearLayout invitationQrCodeLayout;

  /**
   * A plain View like headLayout: whatever view carries invite_btn is accepted without a cast.
   */
  @NonNull
  public final View inviteButton;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final ImageView leftImage;

  /**
   * Cast to the custom IListView type in bind; a view of another type under listview fails with a
   * ClassCastException, not the missing-id message.
   */
  @NonNull
  public final IListView listView;

  @NonNull
  public final LoadDataView loadDataView;

  /**
   * Also untyped, so the title-bar id can sit on any view, including the root of an included
   * layout.
   */
  @NonNull
  public final View titleBarLayout;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * Assigns twenty-three references without checks. bind passes them in the same order as this
   * parameter list, so reordering parameters means changing the call in bind as well.
   */
  public SecondaryInviteFriendsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView codeText,
      @NonNull TextView copyCodeText, @NonNull View headLayout, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull LinearLayout invitationCodeLayout, @NonNull LinearLayout invitationQrCodeLayout,
      @NonNull View inviteButton, @NonNull TextView inviteText, @NonNull ImageView leftImage,
      @NonNull IListView listView, @NonNull LoadDataView loadDataView,
      @NonNull View titleBarLayout, @NonNull ImageView qrCodeImage,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.codeText = codeText;
    this.copyCodeText = copyCodeText;
    this.headLayout = headLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.invitationCodeLayout = invitationCodeLayout;
    this.invitationQrCodeLayout = invitationQrCodeLayout;
    this.inviteButton = inviteButton;
    this.inviteText = inviteText;
    this.leftImage = leftImage;
    this.listView = listView;
    this.loadDataView = loadDataView;
    this.titleBarLayout = titleBarLayout;
    this.qrCodeImage = qrCodeImage;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView below does that when asked. A true
    // attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.secondary_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryInviteFriendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if qr_code_iv is absent, the nineteen lookups before it succeed. The break leaves
    // id set to R.id.qr_code_iv, and scroll_view and title_tv are never looked up.
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.code_tv;
      TextView codeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.copy_code_tv;
      TextView copyCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copyCodeText == null) {
        break missingId;
      }

      id = R.id.head_ll;
      // No cast here, so only absence can fail this lookup, never a type mismatch.
      View headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.image_iv1;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.image_iv2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.image_iv3;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.image_iv4;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.image_iv5;
      ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.image_iv6;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.image_iv7;
      ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.invitation_code_ll;
      LinearLayout invitationCodeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (invitationCodeLayout == null) {
        break missingId;
      }

      id = R.id.invitation_qr_code_ll;
      LinearLayout invitationQrCodeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (invitationQrCodeLayout == null) {
        break missingId;
      }

      id = R.id.invite_btn;
      View inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.invite_tv;
      TextView inviteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.listview;
      IListView listView = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.public_title_bar_mlayout;
      View titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.qr_code_iv;
      ImageView qrCodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned a view; the FrameLayout cast on the
      // root happens here, last of all.
      return new SecondaryInviteFriendsBinding((FrameLayout) rootView, bottomLayout, codeText,
          copyCodeText, headLayout, imageView1, imageView2, imageView3, imageView4, imageView5,
          imageView6, imageView7, invitationCodeLayout, invitationQrCodeLayout, inviteButton,
          inviteText, leftImage, listView, loadDataView, titleBarLayout, qrCodeImage, scrollView,
          titleText);
    }
    // The integer id becomes its resource name for the message. Only the first missing id is
    // reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
