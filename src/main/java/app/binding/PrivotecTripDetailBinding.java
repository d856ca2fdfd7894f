/*
 * Gives callers a typed reference to each view of the trip detail layout, so they can use fields
 * instead of repeated id lookups. Either inflate method inflates
 * R.layout.privotec_activity_tripdetail, may add it to a parent, and passes the root to bind. bind
 * resolves thirty-six child ids one after another and passes them to the constructor, which only
 * stores them. An absent id stops binding with a NullPointerException, so every field of a
 * finished instance is non-null and never reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;

/**
 * The class is final and its fields are public final, so each reference is fixed once the
 * constructor runs, though the views themselves stay mutable and callers change them freely.
 */
public final class PrivotecTripDetailBinding {
  /**
   * The inflated root itself. bind casts its argument to RelativeLayout only after all lookups
   * succeed, so a layout whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This field and the other line fields (callPhoneLine, deleteLine, headLine, refreshLine) are
   * held as plain View. Their lookups in bind do no cast, so any view type under those ids is
   * accepted.
   */
  @NonNull
  public final View addTripLine;

  @NonNull
  public final TextView addTripText;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final LinearLayout brandLayout;

  @NonNull
  public final View callPhoneLine;

  @NonNull
  public final TextView callPhoneText;

  @NonNull
  public final View deleteLine;

  @NonNull
  public final TextView deleteText;

  /**
   * Bound to privotec_tripdetail_delete_1, an id separate from deleteText's
   * privotec_tripdetail_delete, so the two fields always refer to different views.
   */
  @NonNull
  public final TextView deleteText1;

  @NonNull
  public final TextView descStartAddress;

  @NonNull
  public final TextView descStartTime;

  @NonNull
  public final TextView descText;

  /**
   * Bound to the id privotec_tripdetail_drivervalite. The field name and the id are spelled
   * differently, so trace this view in the layout by the id.
   */
  @NonNull
  public final ImageView driverValidateIcon;

  @NonNull
  public final TextView endAddress;

  @NonNull
  public final View headLine;

  @NonNull
  public final TextView leftCountText;

  @NonNull
  public final TextView licenseText;

  @NonNull
  public final TextView pTimeText;

  @NonNull
  public final View refreshLine;

  /**
   * Bound to privotec_tripdetail_refreshstartTime. Its label is a separate TextView,
   * refreshStartTimeLabel, under the same id with a _label suffix.
   */
  @NonNull
  public final LinearLayout refreshStartTimeLayout;

  @NonNull
  public final TextView refreshStartTimeLabel;

  @NonNull
  public final TextView refreshText;

  @NonNull
  public final TextView startAddress;

  @NonNull
  public final TextView startTimeDate;

  @NonNull
  public final TextView startTimeHm;

  /**
   * Bound to privotec_main_item_trip_main, the only id in this binding outside the
   * privotec_tripdetail_ and privotec_detial_ prefixes.
   */
  @NonNull
  public final ScrollView tripMainScroll;

  @NonNull
  public final LinearLayout tripBottomLayout;

  /**
   * This field, tripErrorContent and tripErrorIcon come from the three privotec_detial_trip_error
   * ids. They are the first lookups bind makes.
   */
  @NonNull
  public final LinearLayout tripError;

  @NonNull
  public final TextView tripErrorContent;

  @NonNull
  public final ImageView tripErrorIcon;

  @NonNull
  public final TextView tripSetText;

  @NonNull
  public final ImageView tripSuccessIcon;

  @NonNull
  public final ImageView tripTypeIcon;

  /**
   * Cast in bind to the app's CircleImageView. The element under privotec_tripdetail_userhead must
   * be that class or a subclass, or binding throws ClassCastException.
   */
  @NonNull
  public final CircleImageView userHead;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final ImageView userSexIcon;

  /**
   * Parameters follow the order in which bind finds the views, not the field order. Many share the
   * type TextView or View, so moving a parameter or an argument still compiles but silently swaps
   * views. The constructor only stores references and checks nothing, so calling it directly skips
   * the missing-id check.
   */
  public PrivotecTripDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout tripError, @NonNull TextView tripErrorContent,
      @NonNull ImageView tripErrorIcon, @NonNull ScrollView tripMainScroll,
      @NonNull TextView addTripText, @NonNull View addTripLine,
      @NonNull LinearLayout tripBottomLayout, @NonNull TextView brandText,
      @NonNull LinearLayout brandLayout, @NonNull TextView callPhoneText,
      @NonNull View callPhoneLine, @NonNull TextView deleteText, @NonNull TextView deleteText1,
      @NonNull View deleteLine, @NonNull TextView descText, @NonNull TextView descStartAddress,
      @NonNull TextView descStartTime, @NonNull ImageView driverValidateIcon,
      @NonNull TextView endAddress, @NonNull View headLine, @NonNull TextView leftCountText,
      @NonNull TextView licenseText, @NonNull TextView pTimeText, @NonNull TextView refreshText,
      @NonNull View refreshLine, @NonNull LinearLayout refreshStartTimeLayout,
      @NonNull TextView refreshStartTimeLabel, @NonNull TextView startTimeDate,
      @NonNull TextView startTimeHm, @NonNull TextView startAddress,
      @NonNull TextView tripSetText, @NonNull ImageView tripSuccessIcon,
      @NonNull ImageView tripTypeIcon, @NonNull CircleImageView userHead,
      @NonNull TextView userNameText, @NonNull ImageView userSexIcon) {
    this.rootView = rootView;
    this.addTripLine = addTripLine;
    this.addTripText = addTripText;
    this.brandText = brandText;
    this.brandLayout = brandLayout;
    this.callPhoneLine = callPhoneLine;
    this.callPhoneText = callPhoneText;
    this.deleteLine = deleteLine;
    this.deleteText = deleteText;
    this.deleteText1 = deleteText1;
    this.descStartAddress = descStartAddress;
    this.descStartTime = descStartTime;
    this.descText = descText;
    this.driverValidateIcon = driverValidateIcon;
    this.endAddress = endAddress;
    this.headLine = headLine;
    this.leftCountText = leftCountText;
    this.licenseText = licenseText;
    this.pTimeText = pTimeText;
    this.refreshLine = refreshLine;
    this.refreshStartTimeLayout = refreshStartTimeLayout;
    this.refreshStartTimeLabel = refreshStartTimeLabel;
    this.refreshText = refreshText;
    this.startAddress = startAddress;
    this.startTimeDate = startTimeDate;
    this.startTimeHm = startTimeHm;
    this.tripMainScroll = tripMainScroll;
    this.tripBottomLayout = tripBottomLayout;
    this.tripError = tripError;
    this.tripErrorContent = tripErrorContent;
    this.tripErrorIcon = tripErrorIcon;
    this.tripSetText = tripSetText;
    this.tripSuccessIcon = tripSuccessIcon;
    this.tripTypeIcon = tripTypeIcon;
    this.userHead = userHead;
    this.userNameText = userNameText;
    this.userSexIcon = userSexIcon;
  }

  /**
   * Returns the same root that bind received, typed as RelativeLayout. This is the view to add to
   * a hierarchy when inflate ran without attaching.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. Layout attributes on the root element that need a
   * parent's LayoutParams are therefore not applied.
   */
  @NonNull
  public static PrivotecTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivotecTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to the
    // parent without adding the view. The explicit addView below does the attaching, so the root
    // is added at most once.
    View root = inflater.inflate(R.layout.privotec_activity_tripdetail, parent, false);
    // With attachToParent true, parent must be non-null. The @Nullable only holds when not
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a lookup fails, the root is already inside parent when the
    // exception propagates.
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, as long as it is a RelativeLayout that holds all
   * thirty-six ids below it.
   */
  @NonNull
  public static PrivotecTripDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. Because of the
    // return inside it, the code after the block runs only through a break, and id then holds the
    // id that failed.
    missingId: {
      id = R.id.privotec_detial_trip_error;
      // If the id exists but names a view of another type, this cast throws ClassCastException
      // rather than the missing-view message. Only a null result leads to the break.
      LinearLayout tripError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tripError == null) {
        break missingId;
      }

      id = R.id.privotec_detial_trip_error_content;
      TextView tripErrorContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripErrorContent == null) {
        break missingId;
      }

      id = R.id.privotec_detial_trip_error_icon;
      ImageView tripErrorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tripErrorIcon == null) {
        break missingId;
      }

      id = R.id.privotec_main_item_trip_main;
      ScrollView tripMainScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (tripMainScroll == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_addtrip;
      TextView addTripText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addTripText == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_addtrip_line;
      View addTripLine = ViewBindings.findChildViewById(rootView, id);
      if (addTripLine == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_bottom;
      LinearLayout tripBottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tripBottomLayout == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_brand;
      TextView brandText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_brand_ly;
      LinearLayout brandLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (brandLayout == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_callphone;
      TextView callPhoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callPhoneText == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_callphone_line;
      View callPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneLine == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_delete;
      TextView deleteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_delete_1;
      TextView deleteText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteText1 == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_delete_line;
      View deleteLine = ViewBindings.findChildViewById(rootView, id);
      if (deleteLine == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_desc;
      TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_desc_startaddress;
      TextView descStartAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descStartAddress == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_desc_starttime;
      TextView descStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descStartTime == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_drivervalite;
      ImageView driverValidateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (driverValidateIcon == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_endaddress;
      TextView endAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endAddress == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_head_line;
      View headLine = ViewBindings.findChildViewById(rootView, id);
      if (headLine == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_leftcount;
      TextView leftCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftCountText == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_license;
      TextView licenseText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (licenseText == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_ptime;
      TextView pTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pTimeText == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_refresh;
      TextView refreshText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_refresh_line;
      View refreshLine = ViewBindings.findChildViewById(rootView, id);
      if (refreshLine == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_refreshstartTime;
      LinearLayout refreshStartTimeLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshStartTimeLayout == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_refreshstartTime_label;
      TextView refreshStartTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (refreshStartTimeLabel == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_startTime_date;
      TextView startTimeDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTimeDate == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_startTime_hm;
      TextView startTimeHm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTimeHm == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_startaddress;
      TextView startAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startAddress == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_tripset;
      TextView tripSetText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripSetText == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_tripsuccess;
      ImageView tripSuccessIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tripSuccessIcon == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_triptype;
      ImageView tripTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tripTypeIcon == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_userhead;
      CircleImageView userHead = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_username;
      TextView userNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.privotec_tripdetail_usersex;
      ImageView userSexIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userSexIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, so tripError comes first even though
      // the fields start with addTripLine.
      return new PrivotecTripDetailBinding((RelativeLayout) rootView, tripError,
          tripErrorContent, tripErrorIcon, tripMainScroll, addTripText, addTripLine,
          tripBottomLayout, brandText, brandLayout, callPhoneText, callPhoneLine, deleteText,
          deleteText1, deleteLine, descText, descStartAddress, descStartTime, driverValidateIcon,
          endAddress, headLine, leftCountText, licenseText, pTimeText, refreshText, refreshLine,
          refreshStartTimeLayout, refreshStartTimeLabel, startTimeDate, startTimeHm,
          startAddress, tripSetText, tripSuccessIcon, tripTypeIcon, userHead, userNameText,
          userSexIcon);
    }
    // getResourceName returns the full package:type/entry form. For example, an absent
    // privotec_detial_trip_error gives "<package>:id/privotec_detial_trip_error", which the next
    // line appends to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
