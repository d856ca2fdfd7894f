/*
 * Holds typed references to fifteen views found under the LinearLayout root of the
 * activity_mymoney_exchange_main layout. A caller gets an instance either from inflate, which
 * builds the tree, or by passing an existing tree to bind. Both paths end in bind, which looks up
 * each id among the root's descendants and either returns a complete instance or throws. Every
 * field is final and set once in the constructor, so the references stay fixed for the binding's
 * life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class MymoneyExchangeBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkIv3;

  @NonNull
  public final CheckBox checkIv4;

  @NonNull
  public final TextView exchangeResultTv;

  @NonNull
  public final TextView exchangeSubmitTv;

  @NonNull
  public final RadioGroup exchangeTypeRg;

  @NonNull
  public final EditText inputExchangeEt;

  @NonNull
  public final TextView jfenHasTv;

  @NonNull
  public final RadioButton jfenToMoneyRb;

  @NonNull
  public final LinearLayout jifenToWishLl;

  @NonNull
  public final RadioButton jifenToWishRb;

  @NonNull
  public final TextView moneyHasTv;

  @NonNull
  public final RadioButton moneyToJfenRb;

  @NonNull
  public final TextView wishHasTv;

  @NonNull
  public final LinearLayout wishToJifenLl;

  @NonNull
  public final RadioButton wishToJifenRb;

  /**
   * Stores the references as given without checking them; bind checks each looked-up view for null
   * before calling this.
   */
  public MymoneyExchangeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkIv3,
      @NonNull CheckBox checkIv4, @NonNull TextView exchangeResultTv,
      @NonNull TextView exchangeSubmitTv, @NonNull RadioGroup exchangeTypeRg,
      @NonNull EditText inputExchangeEt, @NonNull TextView jfenHasTv,
      @NonNull RadioButton jfenToMoneyRb, @NonNull LinearLayout jifenToWishLl,
      @NonNull RadioButton jifenToWishRb, @NonNull TextView moneyHasTv,
      @NonNull RadioButton moneyToJfenRb, @NonNull TextView wishHasTv,
      @NonNull LinearLayout wishToJifenLl, @NonNull RadioButton wishToJifenRb) {
    this.rootView = rootView;
    this.checkIv3 = checkIv3;
    this.checkIv4 = checkIv4;
    this.exchangeResultTv = exchangeResultTv;
    this.exchangeSubmitTv = exchangeSubmitTv;
    this.exchangeTypeRg = exchangeTypeRg;
    this.inputExchangeEt = inputExchangeEt;
    this.jfenHasTv = jfenHasTv;
    this.jfenToMoneyRb = jfenToMoneyRb;
    this.jifenToWishLl = jifenToWishLl;
    this.jifenToWishRb = jifenToWishRb;
    this.moneyHasTv = moneyHasTv;
    this.moneyToJfenRb = moneyToJfenRb;
    this.wishHasTv = wishHasTv;
    this.wishToJifenLl = wishToJifenLl;
    this.wishToJifenRb = wishToJifenRb;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MymoneyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MymoneyExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself, which bind needs;
    // the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_mymoney_exchange_main, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MymoneyExchangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set just before each lookup, so a break leaves it holding the first id not found. The
    // lookup order decides which id is reported when several are missing.
    missingId: {
      id = R.id.check_iv3;
      // findChildViewById searches only below rootView and returns null when the id is absent. A
      // view of another class under this id throws ClassCastException instead of being reported
      // missing.
      CheckBox checkIv3 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkIv3 == null) {
        break missingId;
      }

      id = R.id.check_iv4;
      CheckBox checkIv4 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkIv4 == null) {
        break missingId;
      }

      id = R.id.exchange_result_tv;
      TextView exchangeResultTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exchangeResultTv == null) {
        break missingId;
      }

      id = R.id.exchange_submit_tv;
      TextView exchangeSubmitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exchangeSubmitTv == null) {
        break missingId;
      }

      id = R.id.exchange_type_rg;
      RadioGroup exchangeTypeRg = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (exchangeTypeRg == null) {
        break missingId;
      }

      id = R.id.input_exchange_et;
      EditText inputExchangeEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputExchangeEt == null) {
        break missingId;
      }

      id = R.id.jfen_has_tv;
      TextView jfenHasTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jfenHasTv == null) {
        break missingId;
      }

      id = R.id.jfen_to_money_rb;
      RadioButton jfenToMoneyRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (jfenToMoneyRb == null) {
        break missingId;
      }

      id = R.id.jifen_to_wish_ll;
      LinearLayout jifenToWishLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (jifenToWishLl == null) {
        break missingId;
      }

      id = R.id.jifen_to_wish_rb;
      RadioButton jifenToWishRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (jifenToWishRb == null) {
        break missingId;
      }

      id = R.id.money_has_tv;
      TextView moneyHasTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyHasTv == null) {
        break missingId;
      }

      id = R.id.money_to_jfen_rb;
      RadioButton moneyToJfenRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (moneyToJfenRb == null) {
        break missingId;
      }

      id = R.id.wish_has_tv;
      TextView wishHasTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wishHasTv == null) {
        break missingId;
      }

      id = R.id.wish_to_jifen_ll;
      LinearLayout wishToJifenLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wishToJifenLl == null) {
        break missingId;
      }

      id = R.id.wish_to_jifen_rb;
      RadioButton wishToJifenRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (wishToJifenRb == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new MymoneyExchangeBinding((LinearLayout) rootView, checkIv3, checkIv4,
          exchangeResultTv, exchangeSubmitTv, exchangeTypeRg, inputExchangeEt, jfenHasTv,
          jfenToMoneyRb, jifenToWishLl, jifenToWishRb, moneyHasTv, moneyToJfenRb, wishHasTv,
          wishToJifenLl, wishToJifenRb);
    }
    // Turns the failing id into its full resource name. For example, if check_iv3 is found but
    // check_iv4 is not, the message ends in <package>:id/check_iv4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
