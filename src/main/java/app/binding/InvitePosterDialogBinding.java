/*
 * Keeps typed references to the views of the invite poster dialog, so callers can reach them
 * without looking each one up again. Both inflate overloads build the view tree from the layout
 * resource and pass it to bind. bind finds seven required child views by id and either returns a
 * filled instance or throws, naming the first id it could not find. The root must be a
 * LinearLayout because bind casts it without checking.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;

public final class InvitePosterDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CardView posterCard;

  @NonNull
  public final RelativeLayout posterLayout;

  @NonNull
  public final ImageView qrcodeImage;

  @NonNull
  public final CircleImageView userHeadImage;

  @NonNull
  public final TextView userNicknameText;

  @NonNull
  public final LinearLayout userInfoLayout;

  /**
   * Only stores the given views. Callers normally get an instance through inflate or bind, which
   * pass views already checked for null.
   */
  public InvitePosterDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull CardView posterCard, @NonNull RelativeLayout posterLayout,
      @NonNull ImageView qrcodeImage, @NonNull CircleImageView userHeadImage,
      @NonNull TextView userNicknameText, @NonNull LinearLayout userInfoLayout) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.posterCard = posterCard;
    this.posterLayout = posterLayout;
    this.qrcodeImage = qrcodeImage;
    this.userHeadImage = userHeadImage;
    this.userNicknameText = userNicknameText;
    this.userInfoLayout = userInfoLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitePosterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitePosterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and the returned view is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_invate_poster, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitePosterDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this labeled block leaves id holding
    // the first absent view's id. The later local also named missingId does not clash with this
    // label.
    missingId: {
      id = R.id.invite_poster_close;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.invite_poster_ly;
      CardView posterCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (posterCard == null) {
        break missingId;
      }

      id = R.id.invite_poster_main;
      RelativeLayout posterLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (posterLayout == null) {
        break missingId;
      }

      id = R.id.invite_poster_qrcode;
      ImageView qrcodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.invite_poster_user_head;
      CircleImageView userHeadImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHeadImage == null) {
        break missingId;
      }

      id = R.id.invite_poster_user_nickname;
      TextView userNicknameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNicknameText == null) {
        break missingId;
      }

      id = R.id.invite_poster_userinfo;
      LinearLayout userInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new InvitePosterDialogBinding((LinearLayout) rootView, closeIcon, posterCard,
          posterLayout, qrcodeImage, userHeadImage, userNicknameText, userInfoLayout);
    }
    // Example: if the qrcode image is absent, id still holds R.id.invite_poster_qrcode, and the
    // message ends with a name of the form package:id/invite_poster_qrcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
