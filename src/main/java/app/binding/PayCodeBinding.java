/*
 * Binds the 33 required child views of the pay code layout to typed final fields beside a
 * RelativeLayout root. The one-argument inflate delegates to the three-argument form, which
 * inflates detached, optionally adds the result to parent, and calls bind. bind searches for each
 * id in the order the fields are declared and, on the first null, stops and throws a
 * NullPointerException naming that id, so a returned holder has every field set. The constructor
 * does no checking of its own, so only instances from bind carry that guarantee.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;

public final class PayCodeBinding {
  /**
   * Root of the inflated layout; bind fills it by casting the view it was given, not by searching
   * for an id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView balanceMaxTv;

  @NonNull
  public final TextView balanceTitleTv;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final ImageView barcodeFullIv;

  @NonNull
  public final ImageView barcodeIv;

  @NonNull
  public final TextView barcodeShowTv;

  @NonNull
  public final ImageView barcodeTextIv;

  @NonNull
  public final ImageView barcodeTipIv;

  @NonNull
  public final TextView barcodeTipTv;

  @NonNull
  public final TextView barcodeTxtTv;

  @NonNull
  public final FrameLayout baseTitlebarCenterContainer;

  @NonNull
  public final TextView baseTitlebarCenterTxt;

  @NonNull
  public final ImageView baseTitlebarLeftIcon;

  @NonNull
  public final FrameLayout baseTitlebarRightContainer;

  @NonNull
  public final FrameLayout baseTitlebarRightMain;

  @NonNull
  public final ImageView codeRefreshIv;

  @NonNull
  public final TextView codeTipTv;

  @NonNull
  public final TextView codeTitleTv;

  @NonNull
  public final RelativeLayout fullRl;

  /**
   * Declared as plain View, so only View methods are reachable without a cast, and any view class
   * under this id passes bind.
   */
  @NonNull
  public final View layoutStabar;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final RelativeLayout mainRl;

  /**
   * Typed as the app's CircleImageView, so the view with this id must be that class or a subclass.
   */
  @NonNull
  public final CircleImageView myHeadImg;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final Button passBtn;

  @NonNull
  public final TextView payMoneyTv;

  @NonNull
  public final TextView payTypeNameTv;

  @NonNull
  public final RelativeLayout payTypeRl;

  @NonNull
  public final ImageView payTypeSetIv;

  @NonNull
  public final RelativeLayout publicTitleBarLayout;

  @NonNull
  public final ImageView qrcodeIv;

  @NonNull
  public final TextView qrcodeTv;

  @NonNull
  public final RelativeLayout userProfileRl;

  /**
   * Arguments are positional and many share a type, so two TextView or ImageView arguments swapped
   * in a call still compile but bind the wrong views to the fields.
   */
  public PayCodeBinding(@NonNull RelativeLayout rootView, @NonNull TextView balanceMaxTv,
      @NonNull TextView balanceTitleTv, @NonNull TextView balanceTv, @NonNull ImageView barcodeFullIv,
      @NonNull ImageView barcodeIv, @NonNull TextView barcodeShowTv,
      @NonNull ImageView barcodeTextIv, @NonNull ImageView barcodeTipIv,
      @NonNull TextView barcodeTipTv, @NonNull TextView barcodeTxtTv,
      @NonNull FrameLayout baseTitlebarCenterContainer, @NonNull TextView baseTitlebarCenterTxt,
      @NonNull ImageView baseTitlebarLeftIcon, @NonNull FrameLayout baseTitlebarRightContainer,
      @NonNull FrameLayout baseTitlebarRightMain, @NonNull ImageView codeRefreshIv,
      @NonNull TextView codeTipTv, @NonNull TextView codeTitleTv, @NonNull RelativeLayout fullRl,
      @NonNull View layoutStabar, @NonNull FrameLayout leftContainer,
      @NonNull RelativeLayout mainRl, @NonNull CircleImageView myHeadImg,
      @NonNull TextView nicknameTv, @NonNull Button passBtn, @NonNull TextView payMoneyTv,
      @NonNull TextView payTypeNameTv, @NonNull RelativeLayout payTypeRl,
      @NonNull ImageView payTypeSetIv, @NonNull RelativeLayout publicTitleBarLayout,
      @NonNull ImageView qrcodeIv, @NonNull TextView qrcodeTv,
      @NonNull RelativeLayout userProfileRl) {
    // Fields are final and set once, so the binding keeps these exact view references even if the
    // tree changes later; a new tree needs a new call to bind.
    this.rootView = rootView;
    this.balanceMaxTv = balanceMaxTv;
    this.balanceTitleTv = balanceTitleTv;
    this.balanceTv = balanceTv;
    this.barcodeFullIv = barcodeFullIv;
    this.barcodeIv = barcodeIv;
    this.barcodeShowTv = barcodeShowTv;
    this.barcodeTextIv = barcodeTextIv;
    this.barcodeTipIv = barcodeTipIv;
    this.barcodeTipTv = barcodeTipTv;
    this.barcodeTxtTv = barcodeTxtTv;
    this.baseTitlebarCenterContainer = baseTitlebarCenterContainer;
    this.baseTitlebarCenterTxt = baseTitlebarCenterTxt;
    this.baseTitlebarLeftIcon = baseTitlebarLeftIcon;
    this.baseTitlebarRightContainer = baseTitlebarRightContainer;
    this.baseTitlebarRightMain = baseTitlebarRightMain;
    this.codeRefreshIv = codeRefreshIv;
    this.codeTipTv = codeTipTv;
    this.codeTitleTv = codeTitleTv;
    this.fullRl = fullRl;
    this.layoutStabar = layoutStabar;
    this.leftContainer = leftContainer;
    this.mainRl = mainRl;
    this.myHeadImg = myHeadImg;
    this.nicknameTv = nicknameTv;
    this.passBtn = passBtn;
    this.payMoneyTv = payMoneyTv;
    this.payTypeNameTv = payTypeNameTv;
    this.payTypeRl = payTypeRl;
    this.payTypeSetIv = payTypeSetIv;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.qrcodeIv = qrcodeIv;
    this.qrcodeTv = qrcodeTv;
    this.userProfileRl = userProfileRl;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, the class bind cast it to, so callers can use
    // RelativeLayout methods without their own cast.
    return rootView;
  }

  @NonNull
  public static PayCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and no layout parameters
    // taken from one; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout parameters, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pay_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view is reported with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere as long as its root is a RelativeLayout holding all 33 ids.
   */
  @NonNull
  public static PayCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: if balance_tv and qrcode_iv are both absent, balance_max_tv
    // and balance_title_tv are found, balance_tv returns null, the break leaves id at
    // R.id.balance_tv, and the message names only that id while qrcode_iv is never searched.
    missingId: {
      id = R.id.balance_max_tv;
      // findChildViewById looks the id up among rootView's descendants and returns null when none
      // matches.
      TextView balanceMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceMaxTv == null) {
        break missingId;
      }

      id = R.id.balance_title_tv;
      TextView balanceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitleTv == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      TextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.barcode_full_iv;
      ImageView barcodeFullIv = ViewBindings.findChildViewById(rootView, id);
      if (barcodeFullIv == null) {
        break missingId;
      }

      id = R.id.barcode_iv;
      ImageView barcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (barcodeIv == null) {
        break missingId;
      }

      id = R.id.barcode_show_tv;
      TextView barcodeShowTv = ViewBindings.findChildViewById(rootView, id);
      if (barcodeShowTv == null) {
        break missingId;
      }

      id = R.id.barcode_text_iv;
      ImageView barcodeTextIv = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTextIv == null) {
        break missingId;
      }

      id = R.id.barcode_tip_iv;
      ImageView barcodeTipIv = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTipIv == null) {
        break missingId;
      }

      id = R.id.barcode_tip_tv;
      TextView barcodeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTipTv == null) {
        break missingId;
      }

      id = R.id.barcode_txt_tv;
      TextView barcodeTxtTv = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTxtTv == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_container;
      // A view found under this id but of another class does not break out; the generic result is
      // cast on assignment and throws ClassCastException here instead.
      FrameLayout baseTitlebarCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_txt;
      TextView baseTitlebarCenterTxt = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterTxt == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_icon;
      ImageView baseTitlebarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_container;
      FrameLayout baseTitlebarRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_main;
      FrameLayout baseTitlebarRightMain = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightMain == null) {
        break missingId;
      }

      id = R.id.code_refresh_iv;
      ImageView codeRefreshIv = ViewBindings.findChildViewById(rootView, id);
      if (codeRefreshIv == null) {
        break missingId;
      }

      id = R.id.code_tip_tv;
      TextView codeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTipTv == null) {
        break missingId;
      }

      id = R.id.code_title_tv;
      TextView codeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTitleTv == null) {
        break missingId;
      }

      id = R.id.full_rl;
      RelativeLayout fullRl = ViewBindings.findChildViewById(rootView, id);
      if (fullRl == null) {
        break missingId;
      }

      id = R.id.layout_stabar;
      // Assigned to View, so this lookup cannot throw ClassCastException; only an absent id fails
      // it.
      View layoutStabar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStabar == null) {
        break missingId;
      }

      id = R.id.left_container;
      FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.main_rl;
      RelativeLayout mainRl = ViewBindings.findChildViewById(rootView, id);
      if (mainRl == null) {
        break missingId;
      }

      id = R.id.my_head_img;
      // The assignment casts to CircleImageView, so a plain ImageView under my_head_img throws
      // ClassCastException rather than reaching the missing-view message.
      CircleImageView myHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (myHeadImg == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.pass_btn;
      Button passBtn = ViewBindings.findChildViewById(rootView, id);
      if (passBtn == null) {
        break missingId;
      }

      id = R.id.pay_money_tv;
      TextView payMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (payMoneyTv == null) {
        break missingId;
      }

      id = R.id.pay_type_name_tv;
      TextView payTypeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (payTypeNameTv == null) {
        break missingId;
      }

      id = R.id.pay_type_rl;
      RelativeLayout payTypeRl = ViewBindings.findChildViewById(rootView, id);
      if (payTypeRl == null) {
        break missingId;
      }

      id = R.id.pay_type_set_iv;
      ImageView payTypeSetIv = ViewBindings.findChildViewById(rootView, id);
      if (payTypeSetIv == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.qrcode_iv;
      ImageView qrcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeIv == null) {
        break missingId;
      }

      id = R.id.qrcode_tv;
      TextView qrcodeTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTv == null) {
        break missingId;
      }

      // Last of the 33 lookups; binding another required view takes a new field, constructor
      // parameter, lookup and argument, each at the matching position.
      id = R.id.user_profile_rl;
      RelativeLayout userProfileRl = ViewBindings.findChildViewById(rootView, id);
      if (userProfileRl == null) {
        break missingId;
      }

      // All 33 lookups succeeded by this point; the root cast to RelativeLayout is the last check
      // and throws ClassCastException for any other root class.
      return new PayCodeBinding((RelativeLayout) rootView, balanceMaxTv, balanceTitleTv, balanceTv,
          barcodeFullIv, barcodeIv, barcodeShowTv, barcodeTextIv, barcodeTipIv, barcodeTipTv,
          barcodeTxtTv, baseTitlebarCenterContainer, baseTitlebarCenterTxt, baseTitlebarLeftIcon,
          baseTitlebarRightContainer, baseTitlebarRightMain, codeRefreshIv, codeTipTv, codeTitleTv,
          fullRl, layoutStabar, leftContainer, mainRl, myHeadImg, nicknameTv, passBtn, payMoneyTv,
          payTypeNameTv, payTypeRl, payTypeSetIv, publicTitleBarLayout, qrcodeIv, qrcodeTv,
          userProfileRl);
    }
    // Every break follows an assignment to id, so it holds the failed lookup's value, and
    // getResourceName turns it into a full name ending in the id entry, such as id/balance_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
