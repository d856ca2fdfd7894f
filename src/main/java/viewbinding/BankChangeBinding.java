/*
 * Inflates or binds the layout ypay_bank_change_activity and keeps each of its eight required
 * child views in a field. Both inflate methods end in bind, which looks the views up under the
 * given root and throws when any is absent, so a built binding never holds a null view. The root
 * must be a LinearLayout, because bind casts it.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Holds the views of the bank-card change screen (ypay_bank_change_activity): the current holder,
 * card and bank, the new card number, the photo button, the bank choice, the tip and the confirm
 * button.
 */
public final class BankChangeBinding {
  /**
   * The layout's top view, handed out by getRoot and used to attach or show the whole screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView cardNoTv;

  @NonNull
  public final TextView bankNameTv;

  /**
   * The only editable view here; its text is not read or checked by this class.
   */
  @NonNull
  public final EditText cardNoEt;

  @NonNull
  public final LinearLayout selectPhotoLl;

  @NonNull
  public final TextView chooseBankTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView confirmBtn;

  private BankChangeBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTv,
      @NonNull TextView cardNoTv, @NonNull TextView bankNameTv, @NonNull EditText cardNoEt,
      @NonNull LinearLayout selectPhotoLl, @NonNull TextView chooseBankTv, @NonNull TextView tipTv,
      @NonNull TextView confirmBtn) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.cardNoTv = cardNoTv;
    this.bankNameTv = bankNameTv;
    this.cardNoEt = cardNoEt;
    this.selectPhotoLl = selectPhotoLl;
    this.chooseBankTv = chooseBankTv;
    this.tipTv = tipTv;
    this.confirmBtn = confirmBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards makes the returned view the
    // layout's own root; inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.ypay_bank_change_activity, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankChangeBinding bind(@NonNull View rootView) {
    // Lookups run in field order; id names the first absent view in the thrown message.
    int id;
    // Every lookup that finds nothing breaks out to the throw after this block; only when all
    // eight are found does the block return a binding.
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.card_no_tv;
      TextView cardNoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNoTv == null) {
        break missingId;
      }

      id = R.id.bank_name_tv;
      TextView bankNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bankNameTv == null) {
        break missingId;
      }

      id = R.id.card_no_et;
      EditText cardNoEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cardNoEt == null) {
        break missingId;
      }

      id = R.id.select_photo_ll;
      LinearLayout selectPhotoLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoLl == null) {
        break missingId;
      }

      id = R.id.choose_bank_tv;
      TextView chooseBankTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chooseBankTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // A root of any other view type makes this cast throw ClassCastException.
      return new BankChangeBinding((LinearLayout) rootView, nameTv, cardNoTv, bankNameTv,
          cardNoEt, selectPhotoLl, chooseBankTv, tipTv, confirmBtn);
    }
    // The id of the first missing view becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
