/*
 * Wraps the takeaway balance-payment layout. inflate builds the view tree from the layout resource
 * and hands its root to bind, which looks up each required child by id and packs the found views
 * into the final fields of a new instance. Besides the balance row views, there are four repeated
 * groups: city currency, currency, other currency and redpacket. Each group contributes a layout,
 * a switch, a tag text, a number text and a change text. Lookups run in a fixed order and stop at
 * the first missing id, which becomes the message of a NullPointerException, so a binding returned
 * by bind holds no null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;

/**
 * View binding for R.layout.balance_payment_takeaway_view
 */
public final class BalancePaymentTakeawayBinding {
  /**
   * Root of the inflated layout; bind requires it to be a LinearLayout and casts it before any
   * child lookup.
   */
  public final LinearLayout rootView;

  /**
   * Holds the same LinearLayout object as rootView, because bind passes the cast root for both
   * constructor arguments; changes made through either field affect the same view.
   */
  public final LinearLayout rootLayoutAlias;

  public final TextView balanceStrText;

  public final SwitchView balanceSwitch;

  public final TextView balanceText;

  public final TextView cityCurrencyChangeText;

  public final LinearLayout cityCurrencyLayout;

  public final TextView cityCurrencyNumText;

  public final SwitchView cityCurrencySwitch;

  public final TextView cityCurrencyTagText;

  public final TextView currencyChangeText;

  public final LinearLayout currencyLayout;

  public final TextView currencyNumText;

  public final SwitchView currencySwitch;

  public final TextView currencyTagText;

  public final TextView otherCurrencyChangeText;

  public final LinearLayout otherCurrencyLayout;

  public final TextView otherCurrencyNumText;

  public final SwitchView otherCurrencySwitch;

  public final TextView otherCurrencyTagText;

  public final TextView redpacketChangeText;

  public final ImageView redpacketIntroductionImage;

  public final LinearLayout redpacketLayout;

  public final TextView redpacketNumText;

  public final SwitchView redpacketSwitch;

  public final TextView redpacketTagText;

  /**
   * Found under R.id.rlayout_balance; the only RelativeLayout the binding holds.
   */
  public final RelativeLayout balanceLayout;

  public final TextView unBalanceText;

  /**
   * Stores each reference as given, with no null or type checks. bind calls it only after all 26
   * child lookups have succeeded, so values that come from bind are non-null, while direct callers
   * must ensure that themselves.
   */
  public BalancePaymentTakeawayBinding(LinearLayout rootView,
      LinearLayout rootLayoutAlias, TextView balanceStrText,
      SwitchView balanceSwitch, TextView balanceText,
      TextView cityCurrencyChangeText, LinearLayout cityCurrencyLayout,
      TextView cityCurrencyNumText, SwitchView cityCurrencySwitch,
      TextView cityCurrencyTagText, TextView currencyChangeText,
      LinearLayout currencyLayout, TextView currencyNumText,
      SwitchView currencySwitch, TextView currencyTagText,
      TextView otherCurrencyChangeText, LinearLayout otherCurrencyLayout,
      TextView otherCurrencyNumText, SwitchView otherCurrencySwitch,
      TextView otherCurrencyTagText, TextView redpacketChangeText,
      ImageView redpacketIntroductionImage, LinearLayout redpacketLayout,
      TextView redpacketNumText, SwitchView redpacketSwitch,
      TextView redpacketTagText, RelativeLayout balanceLayout,
      TextView unBalanceText) {
    this.rootView = rootView;
    this.rootLayoutAlias = rootLayoutAlias;
    this.balanceStrText = balanceStrText;
    this.balanceSwitch = balanceSwitch;
    this.balanceText = balanceText;
    this.cityCurrencyChangeText = cityCurrencyChangeText;
    this.cityCurrencyLayout = cityCurrencyLayout;
    this.cityCurrencyNumText = cityCurrencyNumText;
    this.cityCurrencySwitch = cityCurrencySwitch;
    this.cityCurrencyTagText = cityCurrencyTagText;
    this.currencyChangeText = currencyChangeText;
    this.currencyLayout = currencyLayout;
    this.currencyNumText = currencyNumText;
    this.currencySwitch = currencySwitch;
    this.currencyTagText = currencyTagText;
    this.otherCurrencyChangeText = otherCurrencyChangeText;
    this.otherCurrencyLayout = otherCurrencyLayout;
    this.otherCurrencyNumText = otherCurrencyNumText;
    this.otherCurrencySwitch = otherCurrencySwitch;
    this.otherCurrencyTagText = otherCurrencyTagText;
    this.redpacketChangeText = redpacketChangeText;
    this.redpacketIntroductionImage = redpacketIntroductionImage;
    this.redpacketLayout = redpacketLayout;
    this.redpacketNumText = redpacketNumText;
    this.redpacketSwitch = redpacketSwitch;
    this.redpacketTagText = redpacketTagText;
    this.balanceLayout = balanceLayout;
    this.unBalanceText = unBalanceText;
  }

  /**
   * Inflates with attachToRoot false so a non-null parent still supplies layout parameters for the
   * root, then adds the root to the parent only when attachToParent is true; a true flag with a
   * null parent throws at addView. The result always goes through bind, so a layout lacking a
   * required id fails here rather than later.
   */
  public static BalancePaymentTakeawayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.balance_payment_takeaway_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BalancePaymentTakeawayBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casts before any lookup, so a root that is not a LinearLayout throws ClassCastException at
      // once instead of a missing-view error.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // Each step stores the id before searching, so when a lookup returns null and breaks out, id
      // still names that view. For example, if balance_str_tv and balance_stv are found but
      // balance_tv is not, the block is left with id equal to R.id.balance_tv and only that name
      // appears in the message; the remaining 23 ids are never searched.
      id = R.id.balance_str_tv;
      // The generic result is cast to the declared variable type on assignment, so a view of an
      // unrelated class under this id throws ClassCastException rather than being treated as
      // missing.
      TextView balanceStrText = ViewBindings.findChildViewById(rootView, id);
      if (balanceStrText == null) {
        break missingId;
      }

      id = R.id.balance_stv;
      SwitchView balanceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (balanceSwitch == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.city_currency_change_tv;
      TextView cityCurrencyChangeText = ViewBindings.findChildViewById(rootView, id);
      if (cityCurrencyChangeText == null) {
        break missingId;
      }

      id = R.id.city_currency_ll;
      LinearLayout cityCurrencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityCurrencyLayout == null) {
        break missingId;
      }

      id = R.id.city_currency_num_tv;
      TextView cityCurrencyNumText = ViewBindings.findChildViewById(rootView, id);
      if (cityCurrencyNumText == null) {
        break missingId;
      }

      id = R.id.city_currency_stv;
      SwitchView cityCurrencySwitch = ViewBindings.findChildViewById(rootView, id);
      if (cityCurrencySwitch == null) {
        break missingId;
      }

      id = R.id.city_currency_tag_tv;
      TextView cityCurrencyTagText = ViewBindings.findChildViewById(rootView, id);
      if (cityCurrencyTagText == null) {
        break missingId;
      }

      id = R.id.currency_change_tv;
      TextView currencyChangeText = ViewBindings.findChildViewById(rootView, id);
      if (currencyChangeText == null) {
        break missingId;
      }

      id = R.id.currency_ll;
      LinearLayout currencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (currencyLayout == null) {
        break missingId;
      }

      id = R.id.currency_num_tv;
      TextView currencyNumText = ViewBindings.findChildViewById(rootView, id);
      if (currencyNumText == null) {
        break missingId;
      }

      id = R.id.currency_stv;
      SwitchView currencySwitch = ViewBindings.findChildViewById(rootView, id);
      if (currencySwitch == null) {
        break missingId;
      }

      id = R.id.currency_tag_tv;
      TextView currencyTagText = ViewBindings.findChildViewById(rootView, id);
      if (currencyTagText == null) {
        break missingId;
      }

      id = R.id.other_currency_change_tv;
      TextView otherCurrencyChangeText = ViewBindings.findChildViewById(rootView, id);
      if (otherCurrencyChangeText == null) {
        break missingId;
      }

      id = R.id.other_currency_ll;
      LinearLayout otherCurrencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherCurrencyLayout == null) {
        break missingId;
      }

      id = R.id.other_currency_num_tv;
      TextView otherCurrencyNumText = ViewBindings.findChildViewById(rootView, id);
      if (otherCurrencyNumText == null) {
        break missingId;
      }

      id = R.id.other_currency_stv;
      SwitchView otherCurrencySwitch = ViewBindings.findChildViewById(rootView, id);
      if (otherCurrencySwitch == null) {
        break missingId;
      }

      id = R.id.other_currency_tag_tv;
      TextView otherCurrencyTagText = ViewBindings.findChildViewById(rootView, id);
      if (otherCurrencyTagText == null) {
        break missingId;
      }

      id = R.id.redpacket_change_tv;
      TextView redpacketChangeText = ViewBindings.findChildViewById(rootView, id);
      if (redpacketChangeText == null) {
        break missingId;
      }

      id = R.id.redpacket_introdcution_tv;
      // Looked up under R.id.redpacket_introdcution_tv and assigned to an ImageView variable, so
      // the view carrying that id must be an ImageView or a subclass of it.
      ImageView redpacketIntroductionImage = ViewBindings.findChildViewById(rootView, id);
      if (redpacketIntroductionImage == null) {
        break missingId;
      }

      id = R.id.redpacket_ll;
      LinearLayout redpacketLayout = ViewBindings.findChildViewById(rootView, id);
      if (redpacketLayout == null) {
        break missingId;
      }

      id = R.id.redpacket_num_tv;
      TextView redpacketNumText = ViewBindings.findChildViewById(rootView, id);
      if (redpacketNumText == null) {
        break missingId;
      }

      id = R.id.redpacket_stv;
      SwitchView redpacketSwitch = ViewBindings.findChildViewById(rootView, id);
      if (redpacketSwitch == null) {
        break missingId;
      }

      id = R.id.redpacket_tag_tv;
      TextView redpacketTagText = ViewBindings.findChildViewById(rootView, id);
      if (redpacketTagText == null) {
        break missingId;
      }

      id = R.id.rlayout_balance;
      RelativeLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.un_balance_tv;
      TextView unBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (unBalanceText == null) {
        break missingId;
      }

      // Runs only when none of the 26 lookups broke out of the block, so every argument here is
      // non-null; the same cast root fills the first two parameters.
      return new BalancePaymentTakeawayBinding(rootView_, rootView_, balanceStrText,
          balanceSwitch, balanceText, cityCurrencyChangeText, cityCurrencyLayout, cityCurrencyNumText,
          cityCurrencySwitch, cityCurrencyTagText, currencyChangeText, currencyLayout,
          currencyNumText, currencySwitch, currencyTagText, otherCurrencyChangeText,
          otherCurrencyLayout, otherCurrencyNumText, otherCurrencySwitch, otherCurrencyTagText,
          redpacketChangeText, redpacketIntroductionImage, redpacketLayout, redpacketNumText,
          redpacketSwitch, redpacketTagText, balanceLayout, unBalanceText);
    }
    // Reached only through a break. getResourceName turns the saved numeric id into its
    // package:type/entry name and throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers get either a fully
    // populated binding or an exception naming the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
