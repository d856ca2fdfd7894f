/*
 * Holds direct references to the views of the privotec_activity_driverinfo layout, so screen code
 * can reach each one without its own findViewById calls. The inflate entry points build the view
 * tree from that layout and hand its root to bind. bind looks up every required child by id,
 * throws a NullPointerException naming the first absent id, and only when all are found passes
 * them to the constructor. The result never changes after construction: every field is public and
 * final, set once from bind's arguments, and refers to a view in the same tree as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.numberprogressbar.NumberProgressBar;

public final class PrivoTecDriverInfoBinding {
  /**
   * The root of the inflated tree. bind casts the view it is given into this field instead of
   * looking it up by id, so this view is never one of the ids reported as missing.
   */
  public final RelativeLayout rootLayout;

  /**
   * Like every view field below, its declared type must fit the class the layout declares for its
   * id (here R.id.driver_webView). The generic lookup in bind casts to this type on assignment and
   * throws ClassCastException there when the view is not an instance of it.
   */
  public final WebView driverWebView;

  public final TextView applyDriveServicePhone;

  public final Button driverMainApplyButton;

  public final ScrollView driverInfoApplyMain;

  public final TextView driverInfoBrand;

  public final TextView driverInfoCarNumber;

  /**
   * Bound from the ids privotec_driverinfo_drivinglisence1 and privotec_driverinfo_drivinglisence2
   * respectively. Each is looked up on its own, so either one missing stops the bind.
   */
  public final ImageView drivingLicense1;

  public final ImageView drivingLicense2;

  public final ImageView driverInfoGPhoto;

  public final TextView driverInfoIdCard;

  public final TextView driverInfoName;

  public final Button driverInfoOverdateCallButton;

  public final LinearLayout driverInfoOverdateMain;

  public final TextView driverInfoOverdateMainLabel;

  public final TextView driverInfoPhone;

  public final LinearLayout driverInfoSignEdit;

  public final ImageView driverInfoStatusIcon;

  public final TextView driverInfoStatusInfo;

  public final TextView driverInfoStatusReason;

  public final TextView driverInfoTopBrand;

  public final LinearLayout driverInfoTopBrandLayout;

  public final TextView driverInfoTopCarNumber;

  /**
   * Bound from R.id.privotec_driverinfo_top_drivervalite.
   */
  public final ImageView driverInfoTopDriverValid;

  public final FrameLayout driverInfoTopMain;

  /**
   * driverInfoTopMain is bound from privotec_driverinfo_top_main and driverInfoTopContent from
   * privotec_driverinfo_top_main1, so here the field names do not mirror the id names.
   */
  public final LinearLayout driverInfoTopContent;

  public final TextView driverInfoTopName;

  public final LinearLayout driverInfoTopNameLayout;

  /**
   * Bound from R.id.privotec_driverinfo_top_odate.
   */
  public final TextView driverInfoTopOverdate;

  public final TextView driverInfoTopSign;

  public final CircleImageView driverInfoTopUserHead;

  public final ImageView driverInfoTopUserSex;

  public final RelativeLayout driverInfoUnapplyMain;

  /**
   * Bound from R.id.webview_progressbar, the last id bind checks, so it is reported as missing
   * only when every earlier view was found.
   */
  public final NumberProgressBar webViewProgressBar;

  /**
   * Only stores the views it receives, with no lookups or null checks of its own, so a caller
   * other than bind must supply non-null views from one tree itself. Many parameters share a type,
   * TextView in particular, so passing two of them in swapped order still compiles. The argument
   * order in bind must follow this parameter list exactly.
   */
  public PrivoTecDriverInfoBinding(
     RelativeLayout rootViewId,
     WebView driverWebView,
     TextView applyDriveServicePhone,
     Button driverMainApplyButton,
     ScrollView driverInfoApplyMain,
     TextView driverInfoBrand,
     TextView driverInfoCarNumber,
     ImageView drivingLicense1,
     ImageView drivingLicense2,
     ImageView driverInfoGPhoto,
     TextView driverInfoIdCard,
     TextView driverInfoName,
     Button driverInfoOverdateCallButton,
     LinearLayout driverInfoOverdateMain,
     TextView driverInfoOverdateMainLabel,
     TextView driverInfoPhone,
     LinearLayout driverInfoSignEdit,
     ImageView driverInfoStatusIcon,
     TextView driverInfoStatusInfo,
     TextView driverInfoStatusReason,
     TextView driverInfoTopBrand,
     LinearLayout driverInfoTopBrandLayout,
     TextView driverInfoTopCarNumber,
     ImageView driverInfoTopDriverValid,
     FrameLayout driverInfoTopMain,
     LinearLayout driverInfoTopContent,
     TextView driverInfoTopName,
     LinearLayout driverInfoTopNameLayout,
     TextView driverInfoTopOverdate,
     TextView driverInfoTopSign,
     CircleImageView driverInfoTopUserHead,
     ImageView driverInfoTopUserSex,
     RelativeLayout driverInfoUnapplyMain,
     NumberProgressBar webViewProgressBar) {
    // The parameter is named rootViewId but holds the root view itself, not an id.
    this.rootLayout = rootViewId;
    this.driverWebView = driverWebView;
    this.applyDriveServicePhone = applyDriveServicePhone;
    this.driverMainApplyButton = driverMainApplyButton;
    this.driverInfoApplyMain = driverInfoApplyMain;
    this.driverInfoBrand = driverInfoBrand;
    this.driverInfoCarNumber = driverInfoCarNumber;
    this.drivingLicense1 = drivingLicense1;
    this.drivingLicense2 = drivingLicense2;
    this.driverInfoGPhoto = driverInfoGPhoto;
    this.driverInfoIdCard = driverInfoIdCard;
    this.driverInfoName = driverInfoName;
    this.driverInfoOverdateCallButton = driverInfoOverdateCallButton;
    this.driverInfoOverdateMain = driverInfoOverdateMain;
    this.driverInfoOverdateMainLabel = driverInfoOverdateMainLabel;
    this.driverInfoPhone = driverInfoPhone;
    this.driverInfoSignEdit = driverInfoSignEdit;
    this.driverInfoStatusIcon = driverInfoStatusIcon;
    this.driverInfoStatusInfo = driverInfoStatusInfo;
    this.driverInfoStatusReason = driverInfoStatusReason;
    this.driverInfoTopBrand = driverInfoTopBrand;
    this.driverInfoTopBrandLayout = driverInfoTopBrandLayout;
    this.driverInfoTopCarNumber = driverInfoTopCarNumber;
    this.driverInfoTopDriverValid = driverInfoTopDriverValid;
    this.driverInfoTopMain = driverInfoTopMain;
    this.driverInfoTopContent = driverInfoTopContent;
    this.driverInfoTopName = driverInfoTopName;
    this.driverInfoTopNameLayout = driverInfoTopNameLayout;
    this.driverInfoTopOverdate = driverInfoTopOverdate;
    this.driverInfoTopSign = driverInfoTopSign;
    this.driverInfoTopUserHead = driverInfoTopUserHead;
    this.driverInfoTopUserSex = driverInfoTopUserSex;
    this.driverInfoUnapplyMain = driverInfoUnapplyMain;
    this.webViewProgressBar = webViewProgressBar;
  }

  /**
   * Returns the same view that was passed to bind, which is also the root that inflateWithParent
   * adds to its parent when asked.
   */
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * With a null parent, the inflater has no parent to build layout params from, so the root's
   * layout_width and layout_height attributes are not turned into layout params here.
   */
  public static PrivoTecDriverInfoBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it directly. With attachToParent false, parent may be null and is used only by
   * the inflater to create the root's layout params.
   */
  public static PrivoTecDriverInfoBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so it returns
    // the layout's own root rather than parent. Attaching is done by hand below, so bind always
    // receives the RelativeLayout root it expects.
    View root = inflater.inflate(R.layout.privotec_activity_driverinfo, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a required view is missing the exception is
      // thrown after the root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of privotec_activity_driverinfo, which is a RelativeLayout. A root
   * of another type passes every lookup and then fails with a ClassCastException at the
   * constructor call.
   */
  public static PrivoTecDriverInfoBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path below. id always holds the id of the lookup that just ran, so after a break it is
    // the one that returned null.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the earliest in
      // this list is named. For example, with both privotec_driverinfo_name and
      // webview_progressbar absent, the break at the name check leaves id set to
      // R.id.privotec_driverinfo_name, and the progress bar is never looked up.
      id = R.id.driver_webView;
      WebView driverWebView = ViewBindings.findChildViewById(rootView, id);
      if (driverWebView == null) {
        break missingId;
      }

      id = R.id.privotec_applydrive_servicephone;
      TextView applyDriveServicePhone = ViewBindings.findChildViewById(rootView, id);
      if (applyDriveServicePhone == null) {
        break missingId;
      }

      id = R.id.privotec_driver_main_applybtn;
      Button driverMainApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (driverMainApplyButton == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_apply_main;
      ScrollView driverInfoApplyMain = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoApplyMain == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_brand;
      TextView driverInfoBrand = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoBrand == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_carnumber;
      TextView driverInfoCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoCarNumber == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_drivinglisence1;
      ImageView drivingLicense1 = ViewBindings.findChildViewById(rootView, id);
      if (drivingLicense1 == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_drivinglisence2;
      ImageView drivingLicense2 = ViewBindings.findChildViewById(rootView, id);
      if (drivingLicense2 == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_gphoto;
      ImageView driverInfoGPhoto = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoGPhoto == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_idcard;
      TextView driverInfoIdCard = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoIdCard == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_name;
      TextView driverInfoName = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoName == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_overdate_call_btn;
      Button driverInfoOverdateCallButton = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoOverdateCallButton == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_overdate_main;
      LinearLayout driverInfoOverdateMain = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoOverdateMain == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_overdate_main_label;
      TextView driverInfoOverdateMainLabel = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoOverdateMainLabel == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_phone;
      TextView driverInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoPhone == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_sign_edit;
      LinearLayout driverInfoSignEdit = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoSignEdit == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_statuicon;
      ImageView driverInfoStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoStatusIcon == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_statuinfo;
      TextView driverInfoStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoStatusInfo == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_statureson;
      TextView driverInfoStatusReason = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoStatusReason == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_top_brand;
      TextView driverInfoTopBrand = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoTopBrand == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_top_brand_ly;
      LinearLayout driverInfoTopBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoTopBrandLayout == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_top_carnumber;
      TextView driverInfoTopCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoTopCarNumber == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_top_drivervalite;
      ImageView driverInfoTopDriverValid = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoTopDriverValid == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_top_main;
      FrameLayout driverInfoTopMain = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoTopMain == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_top_main1;
      LinearLayout driverInfoTopContent = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoTopContent == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_top_name;
      TextView driverInfoTopName = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoTopName == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_top_name_ly;
      LinearLayout driverInfoTopNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoTopNameLayout == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_top_odate;
      TextView driverInfoTopOverdate = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoTopOverdate == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_top_sign;
      TextView driverInfoTopSign = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoTopSign == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_top_userhead;
      CircleImageView driverInfoTopUserHead = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoTopUserHead == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_top_usersex;
      ImageView driverInfoTopUserSex = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoTopUserSex == null) {
        break missingId;
      }

      id = R.id.privotec_driverinfo_unapply_main;
      RelativeLayout driverInfoUnapplyMain = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoUnapplyMain == null) {
        break missingId;
      }

      id = R.id.webview_progressbar;
      NumberProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The arguments follow the constructor's
      // parameter order one for one, with the cast root first.
      return new PrivoTecDriverInfoBinding((RelativeLayout) rootView, driverWebView, applyDriveServicePhone, driverMainApplyButton, driverInfoApplyMain, driverInfoBrand, driverInfoCarNumber, drivingLicense1, drivingLicense2, driverInfoGPhoto, driverInfoIdCard, driverInfoName, driverInfoOverdateCallButton, driverInfoOverdateMain, driverInfoOverdateMainLabel, driverInfoPhone, driverInfoSignEdit, driverInfoStatusIcon, driverInfoStatusInfo, driverInfoStatusReason, driverInfoTopBrand, driverInfoTopBrandLayout, driverInfoTopCarNumber, driverInfoTopDriverValid, driverInfoTopMain, driverInfoTopContent, driverInfoTopName, driverInfoTopNameLayout, driverInfoTopOverdate, driverInfoTopSign, driverInfoTopUserHead, driverInfoTopUserSex, driverInfoUnapplyMain, webViewProgressBar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/privotec_driverinfo_name" rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown as an exception rather than returned as null, so callers never
    // receive a binding with an absent view. The local missingId can share its name with the block
    // label because Java keeps labels in a separate namespace.
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
