/*
 * Holds direct references to the views of the car-specific update layout so that a screen can read
 * and change them without looking each one up again. The inflate overloads build the view tree
 * from R.layout.carspecific_activity_update_layout and hand its root to bind. bind finds each
 * required child by id and wraps three container views (bottom, detail, tip) in their own binding
 * types. It builds an instance only when every lookup succeeds, and otherwise throws naming the
 * first absent id. All fields are final and set once in the constructor, so an instance stays tied
 * to the tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyGridView;
import androidx.viewbinding.ViewBindings;

public final class CarSpecificUpdateBinding {
  /**
   * The view passed to bind, cast to RelativeLayout. It is the same object that getRoot returns,
   * and it is the ancestor of every other view held here.
   */
  public final RelativeLayout rootLayout;

  public final TextView areaText;

  public final TextView bexpireText;

  public final LinearLayout bexpireLayout;

  /**
   * Wraps the child with id bottom. Views inside that container are reached through this binding's
   * own fields, not through fields of this class.
   */
  public final ContactInfoBinding bottomBinding;

  public final CheckBox checkBox;

  /**
   * Wraps the child with id detail, which bind finds and passes to BatteryPublishBinding.bind.
   */
  public final BatteryPublishBinding detailBinding;

  public final EditText drivenDistanceText;

  public final LinearLayout housesellReleaseBatteryLayout;

  public final TextView housesellReleaseBatteryNotice;

  public final View housesellReleaseMb;

  public final LinearLayout housesellReleaseOptionLayout;

  public final LinearLayout housesellReleaseOptionTitle;

  public final ImageView housesellReleaseOptionTitleIcon;

  public final TextView housesellReleaseOptionTitleLabel;

  public final TextView iexpireText;

  public final LinearLayout iexpireLayout;

  public final TextView licensePlateText;

  public final LinearLayout licensePlateLayout;

  public final TextView oneKeyFillingText;

  public final View oneKeyView;

  public final TextView pledgeText;

  public final LinearLayout pledgeLayout;

  public final TextView releaseBtnText;

  public final LinearLayout releaseDefaultLayout;

  public final EditText releaseDescText;

  public final RelativeLayout releaseSpreadLayout;

  public final MyGridView releaseStateGrid;

  public final EditText releaseTitleText;

  public final SwitchView releaseToggle;

  public final LinearLayout releaseVillageAreaLayout;

  public final TextView selectColourText;

  public final LinearLayout selectColourLayout;

  public final TextView serveInfoText;

  public final LinearLayout serveInfoLayout;

  public final TextView sortText;

  public final LinearLayout sortLayout;

  public final MyGridView supportingFacilitiesGrid;

  /**
   * Wraps the child with id tip, which bind finds and passes to ReleaseTipBinding.bind.
   */
  public final ReleaseTipBinding tipBinding;

  public final EditText totalPriceText;

  /**
   * Stores each reference exactly as given and performs no checks. bind only calls this once every
   * lookup has returned non-null, but a direct caller gets no such guarantee.
   */
  public CarSpecificUpdateBinding(RelativeLayout rootLayout, TextView areaText,
      TextView bexpireText, LinearLayout bexpireLayout,
      ContactInfoBinding bottomBinding, CheckBox checkBox,
      BatteryPublishBinding detailBinding, EditText drivenDistanceText,
      LinearLayout housesellReleaseBatteryLayout,
      TextView housesellReleaseBatteryNotice, View housesellReleaseMb,
      LinearLayout housesellReleaseOptionLayout,
      LinearLayout housesellReleaseOptionTitle,
      ImageView housesellReleaseOptionTitleIcon,
      TextView housesellReleaseOptionTitleLabel, TextView iexpireText,
      LinearLayout iexpireLayout, TextView licensePlateText,
      LinearLayout licensePlateLayout, TextView oneKeyFillingText,
      View oneKeyView, TextView pledgeText, LinearLayout pledgeLayout,
      TextView releaseBtnText, LinearLayout releaseDefaultLayout,
      EditText releaseDescText, RelativeLayout releaseSpreadLayout,
      MyGridView releaseStateGrid, EditText releaseTitleText,
      SwitchView releaseToggle, LinearLayout releaseVillageAreaLayout,
      TextView selectColourText, LinearLayout selectColourLayout,
      TextView serveInfoText, LinearLayout serveInfoLayout,
      TextView sortText, LinearLayout sortLayout,
      MyGridView supportingFacilitiesGrid, ReleaseTipBinding tipBinding,
      EditText totalPriceText) {
    this.rootLayout = rootLayout;
    this.areaText = areaText;
    this.bexpireText = bexpireText;
    this.bexpireLayout = bexpireLayout;
    this.bottomBinding = bottomBinding;
    this.checkBox = checkBox;
    this.detailBinding = detailBinding;
    this.drivenDistanceText = drivenDistanceText;
    this.housesellReleaseBatteryLayout = housesellReleaseBatteryLayout;
    this.housesellReleaseBatteryNotice = housesellReleaseBatteryNotice;
    this.housesellReleaseMb = housesellReleaseMb;
    this.housesellReleaseOptionLayout = housesellReleaseOptionLayout;
    this.housesellReleaseOptionTitle = housesellReleaseOptionTitle;
    this.housesellReleaseOptionTitleIcon = housesellReleaseOptionTitleIcon;
    this.housesellReleaseOptionTitleLabel = housesellReleaseOptionTitleLabel;
    this.iexpireText = iexpireText;
    this.iexpireLayout = iexpireLayout;
    this.licensePlateText = licensePlateText;
    this.licensePlateLayout = licensePlateLayout;
    this.oneKeyFillingText = oneKeyFillingText;
    this.oneKeyView = oneKeyView;
    this.pledgeText = pledgeText;
    this.pledgeLayout = pledgeLayout;
    this.releaseBtnText = releaseBtnText;
    this.releaseDefaultLayout = releaseDefaultLayout;
    this.releaseDescText = releaseDescText;
    this.releaseSpreadLayout = releaseSpreadLayout;
    this.releaseStateGrid = releaseStateGrid;
    this.releaseTitleText = releaseTitleText;
    this.releaseToggle = releaseToggle;
    this.releaseVillageAreaLayout = releaseVillageAreaLayout;
    this.selectColourText = selectColourText;
    this.selectColourLayout = selectColourLayout;
    this.serveInfoText = serveInfoText;
    this.serveInfoLayout = serveInfoLayout;
    this.sortText = sortText;
    this.sortLayout = sortLayout;
    this.supportingFacilitiesGrid = supportingFacilitiesGrid;
    this.tipBinding = tipBinding;
    this.totalPriceText = totalPriceText;
  }

  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment. The root therefore gets no layout params from a
   * container, and the caller must add getRoot to a window or container itself.
   */
  public static CarSpecificUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CarSpecificUpdateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attachToRoot false lets the inflater give the root
    // layout params suited to that parent. Attaching is done separately below. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.carspecific_activity_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is absent the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Looks up the required ids in a fixed order, with the assignment to id coming before each
   * lookup. For example, if both bexpire_ll and tip are absent, the loop stops at bexpire_ll
   * because it comes first, and only that id is named in the exception. rootView must be the root
   * of this layout, because it is cast to RelativeLayout at the end.
   */
  public static CarSpecificUpdateBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break jumps past the return inside this block straight to the throw below, and id still
    // holds the id whose lookup failed. If every view is found, the return exits the method and
    // the throw is never reached.
    missingId: {
      id = R.id.area_et;
      // The cast throws ClassCastException if a view with this id exists but has a different type.
      // Only a view that is absent altogether is reported through the descriptive exception below.
      TextView areaText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (areaText == null) {
        break missingId;
      }

      id = R.id.bexpire_et;
      TextView bexpireText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bexpireText == null) {
        break missingId;
      }

      id = R.id.bexpire_ll;
      LinearLayout bexpireLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bexpireLayout == null) {
        break missingId;
      }

      id = R.id.bottom;
      // The container is fetched as a plain View and checked for null before
      // ContactInfoBinding.bind sees it. An absent container is therefore reported here under the
      // id bottom. Any exception thrown inside the nested bind propagates out of this method
      // unchanged.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      ContactInfoBinding bottomBinding = ContactInfoBinding.bind(bottom);

      id = R.id.check_iv;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.detail;
      // Handled the same way as bottom: the lookup is null-checked first, and the view is then
      // handed to BatteryPublishBinding.bind.
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      BatteryPublishBinding detailBinding = BatteryPublishBinding.bind(detail);

      id = R.id.driven_distance_et;
      EditText drivenDistanceText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (drivenDistanceText == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_ly;
      LinearLayout housesellReleaseBatteryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseBatteryLayout == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_notice;
      TextView housesellReleaseBatteryNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseBatteryNotice == null) {
        break missingId;
      }

      id = R.id.housesell_release_mb;
      // Kept as a plain View, so any view type with this id is accepted and no cast can fail here.
      View housesellReleaseMb = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseMb == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_ly;
      LinearLayout housesellReleaseOptionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseOptionLayout == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_title;
      LinearLayout housesellReleaseOptionTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseOptionTitle == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_title_iv;
      ImageView housesellReleaseOptionTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseOptionTitleIcon == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_title_label;
      TextView housesellReleaseOptionTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseOptionTitleLabel == null) {
        break missingId;
      }

      id = R.id.iexpire_et;
      TextView iexpireText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iexpireText == null) {
        break missingId;
      }

      id = R.id.iexpire_ll;
      LinearLayout iexpireLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (iexpireLayout == null) {
        break missingId;
      }

      id = R.id.license_plate_et;
      TextView licensePlateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (licensePlateText == null) {
        break missingId;
      }

      id = R.id.license_plate_ll;
      LinearLayout licensePlateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (licensePlateLayout == null) {
        break missingId;
      }

      id = R.id.one_key_filling_tv;
      TextView oneKeyFillingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneKeyFillingText == null) {
        break missingId;
      }

      id = R.id.one_key_view;
      // Also kept as a plain View, so its type is not checked.
      View oneKeyView = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyView == null) {
        break missingId;
      }

      id = R.id.pledge_et;
      TextView pledgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pledgeText == null) {
        break missingId;
      }

      id = R.id.pledge_ll;
      LinearLayout pledgeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pledgeLayout == null) {
        break missingId;
      }

      id = R.id.release_btn_tv;
      TextView releaseBtnText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (releaseBtnText == null) {
        break missingId;
      }

      id = R.id.release_default_layout;
      LinearLayout releaseDefaultLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (releaseDefaultLayout == null) {
        break missingId;
      }

      id = R.id.release_desc_tv;
      EditText releaseDescText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (releaseDescText == null) {
        break missingId;
      }

      id = R.id.release_spread_rl;
      RelativeLayout releaseSpreadLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (releaseSpreadLayout == null) {
        break missingId;
      }

      id = R.id.release_state_gv;
      // The custom grid class must be the exact type declared for this id in the layout, or the
      // cast fails.
      MyGridView releaseStateGrid = (MyGridView) ViewBindings.findChildViewById(rootView, id);
      if (releaseStateGrid == null) {
        break missingId;
      }

      id = R.id.release_title_tv;
      EditText releaseTitleText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (releaseTitleText == null) {
        break missingId;
      }

      id = R.id.release_togle;
      // SwitchView comes from an external library, and the view with this id must be an instance
      // of it.
      SwitchView releaseToggle = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (releaseToggle == null) {
        break missingId;
      }

      id = R.id.release_villeagearea_ly;
      LinearLayout releaseVillageAreaLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (releaseVillageAreaLayout == null) {
        break missingId;
      }

      id = R.id.select_colour_et;
      TextView selectColourText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectColourText == null) {
        break missingId;
      }

      id = R.id.select_colour_ll;
      LinearLayout selectColourLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectColourLayout == null) {
        break missingId;
      }

      id = R.id.serve_info_tv;
      TextView serveInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serveInfoText == null) {
        break missingId;
      }

      id = R.id.serve_info_tv_ly;
      LinearLayout serveInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (serveInfoLayout == null) {
        break missingId;
      }

      id = R.id.sort_et;
      TextView sortText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.sort_ll;
      LinearLayout sortLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.supporting_facilities_gv;
      MyGridView supportingFacilitiesGrid = (MyGridView) ViewBindings.findChildViewById(rootView, id);
      if (supportingFacilitiesGrid == null) {
        break missingId;
      }

      id = R.id.tip;
      // Fetched as a plain View and null-checked before ReleaseTipBinding.bind receives it, the
      // same way as bottom and detail.
      View tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }
      ReleaseTipBinding tipBinding = ReleaseTipBinding.bind(tip);

      id = R.id.total_price_et;
      // This is the last id in the lookup order, so it is only reported as absent when every
      // earlier view was found.
      EditText totalPriceText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      // Every local is non-null at this point. The cast requires the layout's root element to be a
      // RelativeLayout, and otherwise throws ClassCastException after all the child lookups have
      // already succeeded.
      return new CarSpecificUpdateBinding((RelativeLayout) rootView, areaText, bexpireText,
          bexpireLayout, bottomBinding, checkBox, detailBinding, drivenDistanceText,
          housesellReleaseBatteryLayout, housesellReleaseBatteryNotice, housesellReleaseMb,
          housesellReleaseOptionLayout, housesellReleaseOptionTitle, housesellReleaseOptionTitleIcon,
          housesellReleaseOptionTitleLabel, iexpireText, iexpireLayout, licensePlateText,
          licensePlateLayout, oneKeyFillingText, oneKeyView, pledgeText, pledgeLayout,
          releaseBtnText, releaseDefaultLayout, releaseDescText, releaseSpreadLayout,
          releaseStateGrid, releaseTitleText, releaseToggle, releaseVillageAreaLayout,
          selectColourText, selectColourLayout, serveInfoText, serveInfoLayout, sortText,
          sortLayout, supportingFacilitiesGrid, tipBinding, totalPriceText);
    }
    // Converts the numeric id into its resource name, in the form package:id/entry, so the message
    // names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to signal the absent view. Callers that catch
    // NullPointerException around inflate or bind will also catch this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
