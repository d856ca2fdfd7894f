/*
 * Holds typed references to twelve child views of the R.layout.dialog_withdraw_verification_layout
 * tree, whose root is a LinearLayout. The inflate overloads build the tree and call bind. bind
 * checks the ids in a fixed order, from bank_host_tv to verification_et. It returns the object
 * built from all of them, or throws a NullPointerException naming the first id not found. The
 * object stores references only and sets no listeners or text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class WithdrawVerificationBinding {
  public final LinearLayout rootView;

  public final TextView bankHostTv;

  public final RelativeLayout bankLayout;

  public final TextView bankNameTv;

  public final TextView btnTv;

  public final TextView cardNoTv;

  public final ImageView closeIv;

  public final TextView contentTv;

  public final TextView getVerificationTv;

  public final TextView numTv;

  public final TextView titleTv;

  public final ImageView verificationDelIv;

  /**
   * The only editable field here; the view with id verification_et must be an EditText, or its
   * typed assignment in bind throws ClassCastException.
   */
  public final EditText verificationEt;

  /**
   * Assigns arguments directly without checks; building through bind is what makes none of them
   * null.
   */
  public WithdrawVerificationBinding(LinearLayout rootView, TextView bankHostTv,
      RelativeLayout bankLayout, TextView bankNameTv, TextView btnTv,
      TextView cardNoTv, ImageView closeIv, TextView contentTv,
      TextView getVerificationTv, TextView numTv, TextView titleTv,
      ImageView verificationDelIv, EditText verificationEt) {
    this.rootView = rootView;
    this.bankHostTv = bankHostTv;
    this.bankLayout = bankLayout;
    this.bankNameTv = bankNameTv;
    this.btnTv = btnTv;
    this.cardNoTv = cardNoTv;
    this.closeIv = closeIv;
    this.contentTv = contentTv;
    this.getVerificationTv = getVerificationTv;
    this.numTv = numTv;
    this.titleTv = titleTv;
    this.verificationDelIv = verificationDelIv;
    this.verificationEt = verificationEt;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static WithdrawVerificationBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static WithdrawVerificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned, then attaches via addView only on
    // request; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_withdraw_verification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WithdrawVerificationBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run in the order below; with close_iv and title_tv both absent, the message names
    // close_iv because it is checked first.
    missingId: {
      id = R.id.bank_host_tv;
      TextView bankHostTv = ViewBindings.findChildViewById(rootView, id);
      if (bankHostTv == null) {
        break missingId;
      }

      id = R.id.bank_layout;
      RelativeLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.bank_name_tv;
      TextView bankNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTv == null) {
        break missingId;
      }

      id = R.id.btn_tv;
      TextView btnTv = ViewBindings.findChildViewById(rootView, id);
      if (btnTv == null) {
        break missingId;
      }

      id = R.id.card_no_tv;
      TextView cardNoTv = ViewBindings.findChildViewById(rootView, id);
      if (cardNoTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.get_verification_tv;
      TextView getVerificationTv = ViewBindings.findChildViewById(rootView, id);
      if (getVerificationTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.verification_del_iv;
      ImageView verificationDelIv = ViewBindings.findChildViewById(rootView, id);
      if (verificationDelIv == null) {
        break missingId;
      }

      id = R.id.verification_et;
      EditText verificationEt = ViewBindings.findChildViewById(rootView, id);
      if (verificationEt == null) {
        break missingId;
      }

      // Built only after all twelve lookups succeed; the cast needs a LinearLayout root or throws
      // ClassCastException.
      return new WithdrawVerificationBinding((LinearLayout) rootView, bankHostTv, bankLayout,
          bankNameTv, btnTv, cardNoTv, closeIv, contentTv, getVerificationTv, numTv, titleTv,
          verificationDelIv, verificationEt);
    }
    // Resolves the id of the failed lookup to its resource name so the message shows the name
    // instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
