/*
 * Binds the activity_ypay_layout view tree, a RelativeLayout root with forty-two required
 * children, to typed final fields so callers avoid repeated lookups. The inflate overloads build
 * the tree from the layout and pass it to bind; bind can also wrap a tree that already exists.
 * bind resolves the children one by one in a fixed order, then either throws NullPointerException
 * naming the first absent id or, once all are found, casts the root and calls the constructor. An
 * instance obtained through bind therefore never holds a null view.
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

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


/**
 * View binding for the activity_ypay_layout layout.
 */
public final class YpayLayoutBinding {
  /**
   * Root of the layout, cast to RelativeLayout only after every child lookup has succeeded.
   */
  public final RelativeLayout rootView;
  /**
   * Text inputs such as this one are cast to EditText in bind, so a plain TextView at that id
   * would throw ClassCastException.
   */
  public final EditText addressEt;
  public final TextView areaTv;
  public final LinearLayout buttonLl;
  public final TextView cardBankTv;
  public final EditText cardNoEt;
  public final ImageView cardNoIv;
  public final TextView draftSaveTv;
  public final ImageView idCardBackIv;
  public final ImageView idCardFontIv;
  public final TextView idCardTypeTv;
  public final EditText mobileEt;
  public final ImageView msgIv;
  public final TextView msgTv;
  public final EditText nameEt;
  public final TextView nextTv;
  public final EditText numberEt;
  public final TextView prevTv;
  public final LinearLayout rejectLl;
  public final TextView rejectTv;
  /**
   * The step fields follow a pattern by number: step0 has only a LinearLayout, step1 an image and
   * a LinearLayout, step2 and step3 an image, LinearLayout, RelativeLayout, text and plain View
   * each, with step2 having only a right line and step3 both lines, while step4 has only a left
   * line and no LinearLayout.
   */
  public final LinearLayout step0Ll;
  public final ImageView step1Iv;
  public final LinearLayout step1Ll;
  public final ImageView step2Iv;
  /**
   * Held as plain View; bind stores whatever widget has this id without casting, so only its
   * absence can fail.
   */
  public final View step2LineRight;
  public final LinearLayout step2Ll;
  public final RelativeLayout step2Rl;
  public final TextView step2Tv;
  public final View step2V;
  public final ImageView step3Iv;
  public final View step3LineLeft;
  public final View step3LineRight;
  public final LinearLayout step3Ll;
  public final RelativeLayout step3Rl;
  public final TextView step3Tv;
  public final View step3V;
  public final ImageView step4Iv;
  public final View step4LineLeft;
  public final RelativeLayout step4Rl;
  public final TextView step4Tv;
  public final View step4V;
  public final LinearLayout toBackPicLl;
  public final LinearLayout toFrontPicLl;

  /**
   * Takes forty-three references, the root plus one per child, in the same order bind passes them;
   * swapping two arguments of the same type would still compile and bind the wrong views.
   */
  public YpayLayoutBinding(
      RelativeLayout rootView,
      EditText addressEt,
      TextView areaTv,
      LinearLayout buttonLl,
      TextView cardBankTv,
      EditText cardNoEt,
      ImageView cardNoIv,
      TextView draftSaveTv,
      ImageView idCardBackIv,
      ImageView idCardFontIv,
      TextView idCardTypeTv,
      EditText mobileEt,
      ImageView msgIv,
      TextView msgTv,
      EditText nameEt,
      TextView nextTv,
      EditText numberEt,
      TextView prevTv,
      LinearLayout rejectLl,
      TextView rejectTv,
      LinearLayout step0Ll,
      ImageView step1Iv,
      LinearLayout step1Ll,
      ImageView step2Iv,
      View step2LineRight,
      LinearLayout step2Ll,
      RelativeLayout step2Rl,
      TextView step2Tv,
      View step2V,
      ImageView step3Iv,
      View step3LineLeft,
      View step3LineRight,
      LinearLayout step3Ll,
      RelativeLayout step3Rl,
      TextView step3Tv,
      View step3V,
      ImageView step4Iv,
      View step4LineLeft,
      RelativeLayout step4Rl,
      TextView step4Tv,
      View step4V,
      LinearLayout toBackPicLl,
      LinearLayout toFrontPicLl) {
    // Plain assignments with no checks; non-null values are guaranteed only when the call comes
    // from bind.
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.areaTv = areaTv;
    this.buttonLl = buttonLl;
    this.cardBankTv = cardBankTv;
    this.cardNoEt = cardNoEt;
    this.cardNoIv = cardNoIv;
    this.draftSaveTv = draftSaveTv;
    this.idCardBackIv = idCardBackIv;
    this.idCardFontIv = idCardFontIv;
    this.idCardTypeTv = idCardTypeTv;
    this.mobileEt = mobileEt;
    this.msgIv = msgIv;
    this.msgTv = msgTv;
    this.nameEt = nameEt;
    this.nextTv = nextTv;
    this.numberEt = numberEt;
    this.prevTv = prevTv;
    this.rejectLl = rejectLl;
    this.rejectTv = rejectTv;
    this.step0Ll = step0Ll;
    this.step1Iv = step1Iv;
    this.step1Ll = step1Ll;
    this.step2Iv = step2Iv;
    this.step2LineRight = step2LineRight;
    this.step2Ll = step2Ll;
    this.step2Rl = step2Rl;
    this.step2Tv = step2Tv;
    this.step2V = step2V;
    this.step3Iv = step3Iv;
    this.step3LineLeft = step3LineLeft;
    this.step3LineRight = step3LineRight;
    this.step3Ll = step3Ll;
    this.step3Rl = step3Rl;
    this.step3Tv = step3Tv;
    this.step3V = step3V;
    this.step4Iv = step4Iv;
    this.step4LineLeft = step4LineLeft;
    this.step4Rl = step4Rl;
    this.step4Tv = step4Tv;
    this.step4V = step4V;
    this.toBackPicLl = toBackPicLl;
    this.toFrontPicLl = toFrontPicLl;
  }

  /**
   * Returns rootView, the whole inflated tree, so attaching it shows every bound child.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static YpayLayoutBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's own params are dropped and the result stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static YpayLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never attaches; a non-null parent still supplies
    // layout params, and the explicit addView below attaches when requested.
    View root = inflater.inflate(R.layout.activity_ypay_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static YpayLayoutBinding bind(View view) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // Breaking out of this labeled block skips the constructor call and leaves id at the resource
    // that failed.
    missingId: {
      id = R.id.address_et;
      // The forty-two lookups run alphabetically by id name from address_et to to_front_pic_ll;
      // for example, if name_et and step4_v are both absent, id stops at R.id.name_et and step4_v
      // is never searched.
      EditText addressEt = (EditText) ViewBindings.findChildViewById(view, id);
      if (addressEt == null) {
        break missingId;
      }
      id = R.id.area_tv;
      TextView areaTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (areaTv == null) {
        break missingId;
      }
      id = R.id.button_ll;
      LinearLayout buttonLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (buttonLl == null) {
        break missingId;
      }
      id = R.id.card_bank_tv;
      TextView cardBankTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (cardBankTv == null) {
        break missingId;
      }
      id = R.id.card_no_et;
      EditText cardNoEt = (EditText) ViewBindings.findChildViewById(view, id);
      if (cardNoEt == null) {
        break missingId;
      }
      id = R.id.card_no_iv;
      ImageView cardNoIv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (cardNoIv == null) {
        break missingId;
      }
      id = R.id.draft_save_tv;
      TextView draftSaveTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (draftSaveTv == null) {
        break missingId;
      }
      id = R.id.id_card_back_iv;
      ImageView idCardBackIv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (idCardBackIv == null) {
        break missingId;
      }
      id = R.id.id_card_font_iv;
      ImageView idCardFontIv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (idCardFontIv == null) {
        break missingId;
      }
      id = R.id.id_card_type_tv;
      TextView idCardTypeTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (idCardTypeTv == null) {
        break missingId;
      }
      id = R.id.mobile_et;
      EditText mobileEt = (EditText) ViewBindings.findChildViewById(view, id);
      if (mobileEt == null) {
        break missingId;
      }
      id = R.id.msg_iv;
      ImageView msgIv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (msgIv == null) {
        break missingId;
      }
      id = R.id.msg_tv;
      TextView msgTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (msgTv == null) {
        break missingId;
      }
      id = R.id.name_et;
      EditText nameEt = (EditText) ViewBindings.findChildViewById(view, id);
      if (nameEt == null) {
        break missingId;
      }
      id = R.id.next_tv;
      TextView nextTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (nextTv == null) {
        break missingId;
      }
      id = R.id.number_et;
      EditText numberEt = (EditText) ViewBindings.findChildViewById(view, id);
      if (numberEt == null) {
        break missingId;
      }
      id = R.id.prev_tv;
      TextView prevTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (prevTv == null) {
        break missingId;
      }
      id = R.id.reject_ll;
      LinearLayout rejectLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (rejectLl == null) {
        break missingId;
      }
      id = R.id.reject_tv;
      TextView rejectTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (rejectTv == null) {
        break missingId;
      }
      id = R.id.step0_ll;
      LinearLayout step0Ll = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (step0Ll == null) {
        break missingId;
      }
      id = R.id.step1_iv;
      ImageView step1Iv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (step1Iv == null) {
        break missingId;
      }
      id = R.id.step1_ll;
      LinearLayout step1Ll = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (step1Ll == null) {
        break missingId;
      }
      id = R.id.step2_iv;
      ImageView step2Iv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (step2Iv == null) {
        break missingId;
      }
      id = R.id.step2_line_right;
      View step2LineRight = ViewBindings.findChildViewById(view, id);
      if (step2LineRight == null) {
        break missingId;
      }
      id = R.id.step2_ll;
      LinearLayout step2Ll = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (step2Ll == null) {
        break missingId;
      }
      id = R.id.step2_rl;
      RelativeLayout step2Rl = (RelativeLayout) ViewBindings.findChildViewById(view, id);
      if (step2Rl == null) {
        break missingId;
      }
      id = R.id.step2_tv;
      TextView step2Tv = (TextView) ViewBindings.findChildViewById(view, id);
      if (step2Tv == null) {
        break missingId;
      }
      id = R.id.step2_v;
      // step2_v, step3_v and step4_v, like the line views, are taken without a cast, so any widget
      // type at these ids passes.
      View step2V = ViewBindings.findChildViewById(view, id);
      if (step2V == null) {
        break missingId;
      }
      id = R.id.step3_iv;
      ImageView step3Iv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (step3Iv == null) {
        break missingId;
      }
      id = R.id.step3_line_left;
      View step3LineLeft = ViewBindings.findChildViewById(view, id);
      if (step3LineLeft == null) {
        break missingId;
      }
      id = R.id.step3_line_right;
      View step3LineRight = ViewBindings.findChildViewById(view, id);
      if (step3LineRight == null) {
        break missingId;
      }
      id = R.id.step3_ll;
      LinearLayout step3Ll = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (step3Ll == null) {
        break missingId;
      }
      id = R.id.step3_rl;
      RelativeLayout step3Rl = (RelativeLayout) ViewBindings.findChildViewById(view, id);
      if (step3Rl == null) {
        break missingId;
      }
      id = R.id.step3_tv;
      TextView step3Tv = (TextView) ViewBindings.findChildViewById(view, id);
      if (step3Tv == null) {
        break missingId;
      }
      id = R.id.step3_v;
      View step3V = ViewBindings.findChildViewById(view, id);
      if (step3V == null) {
        break missingId;
      }
      id = R.id.step4_iv;
      ImageView step4Iv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (step4Iv == null) {
        break missingId;
      }
      id = R.id.step4_line_left;
      View step4LineLeft = ViewBindings.findChildViewById(view, id);
      if (step4LineLeft == null) {
        break missingId;
      }
      id = R.id.step4_rl;
      RelativeLayout step4Rl = (RelativeLayout) ViewBindings.findChildViewById(view, id);
      if (step4Rl == null) {
        break missingId;
      }
      id = R.id.step4_tv;
      TextView step4Tv = (TextView) ViewBindings.findChildViewById(view, id);
      if (step4Tv == null) {
        break missingId;
      }
      id = R.id.step4_v;
      View step4V = ViewBindings.findChildViewById(view, id);
      if (step4V == null) {
        break missingId;
      }
      id = R.id.to_back_pic_ll;
      LinearLayout toBackPicLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (toBackPicLl == null) {
        break missingId;
      }
      id = R.id.to_front_pic_ll;
      // Last lookup; passing it is the only way to reach the constructor call.
      LinearLayout toFrontPicLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (toFrontPicLl == null) {
        break missingId;
      }

      // The root cast happens here, after all lookups, so a tree whose root is not a
      // RelativeLayout still runs forty-two searches before ClassCastException.
      return new YpayLayoutBinding((RelativeLayout) view, addressEt, areaTv, buttonLl, cardBankTv,
          cardNoEt, cardNoIv, draftSaveTv, idCardBackIv, idCardFontIv, idCardTypeTv, mobileEt,
          msgIv, msgTv, nameEt, nextTv, numberEt, prevTv, rejectLl, rejectTv, step0Ll, step1Iv,
          step1Ll, step2Iv, step2LineRight, step2Ll, step2Rl, step2Tv, step2V, step3Iv,
          step3LineLeft, step3LineRight, step3Ll, step3Rl, step3Tv, step3V, step4Iv, step4LineLeft,
          step4Rl, step4Tv, step4V, toBackPicLl, toFrontPicLl);
    }
    // Resolves the failed int id to its full resource name so the message points at the layout
    // entry.
    String missingId = view.getResources().getResourceName(id);
    // Only the first absent child is reported, so adding it to the layout may reveal the next
    // absent id on the following call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
