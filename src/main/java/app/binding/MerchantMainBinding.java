/*
 * Holds typed references to the nineteen required child views of the merchant main layout and its
 * RelativeLayout root. Callers either inflate the layout through inflate, which hands the new root
 * to bind, or call bind on a tree they already have. bind finds each child by id in a fixed order.
 * It returns an instance only when every lookup succeeds, and otherwise throws naming the first
 * missing id. Every field is final and assigned once in the constructor, so the binding refers to
 * exactly one view tree for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class MerchantMainBinding {
  /**
   * Outermost view, also returned by getRoot. bind casts the root it is given to RelativeLayout,
   * so any other root type fails with ClassCastException after all lookups pass.
   */
  public final RelativeLayout rootView;

  public final ImageView buyCartImage;

  public final TextView cartNumberText;

  public final FrameLayout controllerContentLayout;

  public final FrameLayout controllerMainLayout;

  public final RadioGroup radioGroup;

  public final ImageView leftImage;

  public final LoadDataView loadDataView;

  public final RadioButton merchantRadio1;

  public final RadioButton merchantRadio2;

  public final ImageView rightMoreImage;

  public final Button rightMsgButton;

  public final RelativeLayout rightLayout;

  public final RelativeLayout titleBarLayout;

  /**
   * titleBarBackground, searchBackground and titleBarLine are typed as plain View and fetched
   * without a cast, so any view class under those ids is accepted.
   */
  public final View titleBarBackground;

  public final RelativeLayout buyCartLayout;

  public final View searchBackground;

  public final ImageView searchImage;

  public final RelativeLayout searchLayout;

  public final View titleBarLine;

  public MerchantMainBinding(RelativeLayout rootView, ImageView buyCartImage,
      TextView cartNumberText, FrameLayout controllerContentLayout,
      FrameLayout controllerMainLayout, RadioGroup radioGroup,
      ImageView leftImage, LoadDataView loadDataView,
      RadioButton merchantRadio1, RadioButton merchantRadio2,
      ImageView rightMoreImage, Button rightMsgButton,
      RelativeLayout rightLayout, RelativeLayout titleBarLayout,
      View titleBarBackground, RelativeLayout buyCartLayout,
      View searchBackground, ImageView searchImage,
      RelativeLayout searchLayout, View titleBarLine) {
    this.rootView = rootView;
    this.buyCartImage = buyCartImage;
    this.cartNumberText = cartNumberText;
    this.controllerContentLayout = controllerContentLayout;
    this.controllerMainLayout = controllerMainLayout;
    this.radioGroup = radioGroup;
    this.leftImage = leftImage;
    this.loadDataView = loadDataView;
    this.merchantRadio1 = merchantRadio1;
    this.merchantRadio2 = merchantRadio2;
    this.rightMoreImage = rightMoreImage;
    this.rightMsgButton = rightMsgButton;
    this.rightLayout = rightLayout;
    this.titleBarLayout = titleBarLayout;
    this.titleBarBackground = titleBarBackground;
    this.buyCartLayout = buyCartLayout;
    this.searchBackground = searchBackground;
    this.searchImage = searchImage;
    this.searchLayout = searchLayout;
    this.titleBarLine = titleBarLine;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is built without container layout parameters and is not attached
   * anywhere.
   */
  public static MerchantMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MerchantMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets the inflater create layout parameters for that
    // parent before the view is added. When attachToParent is true, parent must be non-null or the
    // add fails.
    View root = inflater.inflate(R.layout.find_activity_merchant_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MerchantMainBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every step assigns id before its lookup, so a break leaves id holding the view that was not
    // found. The order matters when several are missing: if both search_iv and titlebar_line were
    // absent, the exception names search_iv, because it is checked earlier.
    missingId: {
      id = R.id.buy_cart_iv;
      // findChildViewById searches beneath rootView, so ids that also appear in other layouts,
      // such as load_data_view, resolve only within this tree.
      ImageView buyCartImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buyCartImage == null) {
        break missingId;
      }

      id = R.id.cart_number_tv;
      TextView cartNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartNumberText == null) {
        break missingId;
      }

      id = R.id.controller_content_layout;
      FrameLayout controllerContentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (controllerContentLayout == null) {
        break missingId;
      }

      id = R.id.controller_content_main_layout;
      FrameLayout controllerMainLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (controllerMainLayout == null) {
        break missingId;
      }

      id = R.id.find_radio_rg;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.merchant_rb1;
      RadioButton merchantRadio1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (merchantRadio1 == null) {
        break missingId;
      }

      id = R.id.merchant_rb2;
      RadioButton merchantRadio2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (merchantRadio2 == null) {
        break missingId;
      }

      id = R.id.right_more_iv;
      ImageView rightMoreImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightMoreImage == null) {
        break missingId;
      }

      id = R.id.right_msg_num;
      Button rightMsgButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightMsgButton == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rightLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout titleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.rl_title_bar_bg;
      View titleBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBackground == null) {
        break missingId;
      }

      id = R.id.rlayout_buy_cart;
      RelativeLayout buyCartLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buyCartLayout == null) {
        break missingId;
      }

      id = R.id.search_bg;
      View searchBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchBackground == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.search_lay;
      RelativeLayout searchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.titlebar_line;
      View titleBarLine = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLine == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (ImageView,
      // RelativeLayout, View), so swapping two of them would still compile but attach the wrong
      // view to a field.
      return new MerchantMainBinding((RelativeLayout) rootView, buyCartImage, cartNumberText,
          controllerContentLayout, controllerMainLayout, radioGroup, leftImage, loadDataView,
          merchantRadio1, merchantRadio2, rightMoreImage, rightMsgButton, rightLayout,
          titleBarLayout, titleBarBackground, buyCartLayout, searchBackground, searchImage,
          searchLayout, titleBarLine);
    }
    // Reached only through a break. It turns the numeric id into its package:type/entry name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
