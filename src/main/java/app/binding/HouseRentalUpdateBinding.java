/*
 * Holds typed references to the views of the house_activity_shop_rental_update layout that carry
 * ids, so callers reach them without their own lookups. Both inflate methods read the layout and
 * hand its root to bind. bind finds each child by id in a fixed order and wraps the three included
 * sections, bottom, detail and tip, in their own binding classes. It then passes everything to the
 * constructor. The first missing view stops binding with a NullPointerException that names its
 * resource id, and the object keeps no state beyond its final fields.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyGridView;

/**
 * Each instance belongs to one inflated view tree, and its fields point into that tree for as long
 * as the instance lives; a second tree needs its own instance from bind.
 */
public final class HouseRentalUpdateBinding {
  /**
   * The layout's top-level view. bind casts its argument to RelativeLayout, so the root of
   * whatever tree is bound must be that class.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView addressEt;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView areaEt;

  /**
   * Binding for the included section with id bottom, built by ContactInfoBinding.bind on that
   * view; the section's own children are reached through this object, not through fields of this
   * class.
   */
  @NonNull
  public final ContactInfoBinding bottom;

  @NonNull
  public final CheckBox checkIv;

  /**
   * Binding for the included section with id detail, built by BatteryPublishBinding.bind on that
   * view, so its inner views are read through it.
   */
  @NonNull
  public final BatteryPublishBinding detail;

  @NonNull
  public final TextView housesellReleasOneKeyFillingTv;

  @NonNull
  public final LinearLayout housesellReleaseBatteryLy;

  @NonNull
  public final TextView housesellReleaseBatteryNotice;

  @NonNull
  public final SwitchView housesellReleaseBatteryTogle;

  @NonNull
  public final EditText housesellReleaseDescTv;

  @NonNull
  public final EditText housesellReleaseFloorendEt;

  @NonNull
  public final EditText housesellReleaseFloorstartEt;

  @NonNull
  public final EditText housesellReleaseFloortotalEt;

  @NonNull
  public final LinearLayout housesellReleaseLot;

  @NonNull
  public final TextView housesellReleaseLotTv;

  /**
   * Kept as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View housesellReleaseMb;

  @NonNull
  public final LinearLayout housesellReleaseOptionLy;

  @NonNull
  public final LinearLayout housesellReleaseOptionTitle;

  @NonNull
  public final ImageView housesellReleaseOptionTitleIv;

  @NonNull
  public final TextView housesellReleaseOptionTitleLabel;

  @NonNull
  public final EditText housesellReleaseRoomareaEt;

  @NonNull
  public final EditText housesellReleaseTitleTv;

  @NonNull
  public final EditText housesellReleaseTotalpriceEt;

  @NonNull
  public final EditText housesellReleaseTransferfeeEt;

  @NonNull
  public final LinearLayout housesellReleasVilleageareaLy;

  /**
   * Also a plain View; bind does no cast for it, so any view class at this id is accepted.
   */
  @NonNull
  public final View oneKeyView;

  @NonNull
  public final TextView releaseBtnTv;

  @NonNull
  public final LinearLayout releaseDefaultLayout;

  @NonNull
  public final MyGridView releaseFilesGv;

  @NonNull
  public final TextView serveInfoTv;

  @NonNull
  public final LinearLayout serveInfoTvLy;

  @NonNull
  public final MyGridView supportingFacilitiesGv;

  /**
   * Binding for the included section with id tip, produced by ReleaseTipBinding.bind as the last
   * lookup in bind.
   */
  @NonNull
  public final ReleaseTipBinding tip;

  public HouseRentalUpdateBinding(@NonNull RelativeLayout rootView, @NonNull TextView addressEt,
      @NonNull LinearLayout addressLayout, @NonNull TextView areaEt,
      @NonNull ContactInfoBinding bottom, @NonNull CheckBox checkIv,
      @NonNull BatteryPublishBinding detail,
      @NonNull TextView housesellReleasOneKeyFillingTv,
      @NonNull LinearLayout housesellReleaseBatteryLy,
      @NonNull TextView housesellReleaseBatteryNotice,
      @NonNull SwitchView housesellReleaseBatteryTogle, @NonNull EditText housesellReleaseDescTv,
      @NonNull EditText housesellReleaseFloorendEt,
      @NonNull EditText housesellReleaseFloorstartEt,
      @NonNull EditText housesellReleaseFloortotalEt,
      @NonNull LinearLayout housesellReleaseLot, @NonNull TextView housesellReleaseLotTv,
      @NonNull View housesellReleaseMb, @NonNull LinearLayout housesellReleaseOptionLy,
      @NonNull LinearLayout housesellReleaseOptionTitle,
      @NonNull ImageView housesellReleaseOptionTitleIv,
      @NonNull TextView housesellReleaseOptionTitleLabel,
      @NonNull EditText housesellReleaseRoomareaEt, @NonNull EditText housesellReleaseTitleTv,
      @NonNull EditText housesellReleaseTotalpriceEt,
      @NonNull EditText housesellReleaseTransferfeeEt,
      @NonNull LinearLayout housesellReleasVilleageareaLy, @NonNull View oneKeyView,
      @NonNull TextView releaseBtnTv, @NonNull LinearLayout releaseDefaultLayout,
      @NonNull MyGridView releaseFilesGv, @NonNull TextView serveInfoTv,
      @NonNull LinearLayout serveInfoTvLy, @NonNull MyGridView supportingFacilitiesGv,
      @NonNull ReleaseTipBinding tip) {
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.addressLayout = addressLayout;
    this.areaEt = areaEt;
    this.bottom = bottom;
    this.checkIv = checkIv;
    this.detail = detail;
    this.housesellReleasOneKeyFillingTv = housesellReleasOneKeyFillingTv;
    this.housesellReleaseBatteryLy = housesellReleaseBatteryLy;
    this.housesellReleaseBatteryNotice = housesellReleaseBatteryNotice;
    this.housesellReleaseBatteryTogle = housesellReleaseBatteryTogle;
    this.housesellReleaseDescTv = housesellReleaseDescTv;
    this.housesellReleaseFloorendEt = housesellReleaseFloorendEt;
    this.housesellReleaseFloorstartEt = housesellReleaseFloorstartEt;
    this.housesellReleaseFloortotalEt = housesellReleaseFloortotalEt;
    this.housesellReleaseLot = housesellReleaseLot;
    this.housesellReleaseLotTv = housesellReleaseLotTv;
    this.housesellReleaseMb = housesellReleaseMb;
    this.housesellReleaseOptionLy = housesellReleaseOptionLy;
    this.housesellReleaseOptionTitle = housesellReleaseOptionTitle;
    this.housesellReleaseOptionTitleIv = housesellReleaseOptionTitleIv;
    this.housesellReleaseOptionTitleLabel = housesellReleaseOptionTitleLabel;
    this.housesellReleaseRoomareaEt = housesellReleaseRoomareaEt;
    this.housesellReleaseTitleTv = housesellReleaseTitleTv;
    this.housesellReleaseTotalpriceEt = housesellReleaseTotalpriceEt;
    this.housesellReleaseTransferfeeEt = housesellReleaseTransferfeeEt;
    this.housesellReleasVilleageareaLy = housesellReleasVilleageareaLy;
    this.oneKeyView = oneKeyView;
    this.releaseBtnTv = releaseBtnTv;
    this.releaseDefaultLayout = releaseDefaultLayout;
    this.releaseFilesGv = releaseFilesGv;
    this.serveInfoTv = serveInfoTv;
    this.serveInfoTvLy = serveInfoTvLy;
    this.supportingFacilitiesGv = supportingFacilitiesGv;
    this.tip = tip;
  }

  /**
   * Returns the root passed to the constructor, which for the inflate paths is the top view of the
   * inflated layout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout's root gets no layout params from
   * a container; use the three-argument form when the container is known.
   */
  @NonNull
  public static HouseRentalUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout params, and inflation is always unattached.
   * With attach set, the inflater would return the parent rather than the layout root, and bind
   * would search the wrong view. When attachToParent is true, parent must be non-null because
   * addView is called on it. The view is added before bind runs, so if bind throws, the view stays
   * attached.
   */
  @NonNull
  public static HouseRentalUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.house_activity_shop_rental_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose children carry these ids, casting each one to its
   * field type. A view of another class at an expected id fails with ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public static HouseRentalUpdateBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of this block it
    // still holds the failing id. The return at the end of the block runs only when every lookup
    // succeeds.
    missingId: {
      id = R.id.address_et;
      TextView addressEt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressEt == null) {
        break missingId;
      }

      id = R.id.address_layout;
      LinearLayout addressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.area_et;
      TextView areaEt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (areaEt == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // The included section is bound right after its container is found, so any exception from
      // ContactInfoBinding.bind propagates from here before any later lookup runs.
      ContactInfoBinding bindingBottom = ContactInfoBinding.bind(bottom);

      id = R.id.check_iv;
      CheckBox checkIv = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.detail;
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      // As with bottom, the nested binding is made at once, and an exception from
      // BatteryPublishBinding.bind ends bind before housesell_releas_one_key_filling_tv is looked
      // up.
      BatteryPublishBinding bindingDetail = BatteryPublishBinding.bind(detail);

      id = R.id.housesell_releas_one_key_filling_tv;
      TextView housesellReleasOneKeyFillingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleasOneKeyFillingTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_ly;
      LinearLayout housesellReleaseBatteryLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseBatteryLy == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_notice;
      TextView housesellReleaseBatteryNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseBatteryNotice == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_togle;
      SwitchView housesellReleaseBatteryTogle = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseBatteryTogle == null) {
        break missingId;
      }

      id = R.id.housesell_release_desc_tv;
      EditText housesellReleaseDescTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseDescTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_floorend_et;
      EditText housesellReleaseFloorendEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseFloorendEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_floorstart_et;
      EditText housesellReleaseFloorstartEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseFloorstartEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_floortotal_et;
      EditText housesellReleaseFloortotalEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseFloortotalEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_lot;
      LinearLayout housesellReleaseLot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseLot == null) {
        break missingId;
      }

      id = R.id.housesell_release_lot_tv;
      TextView housesellReleaseLotTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseLotTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_mb;
      View housesellReleaseMb = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseMb == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_ly;
      LinearLayout housesellReleaseOptionLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseOptionLy == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_title;
      LinearLayout housesellReleaseOptionTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseOptionTitle == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_title_iv;
      ImageView housesellReleaseOptionTitleIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseOptionTitleIv == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_title_label;
      TextView housesellReleaseOptionTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseOptionTitleLabel == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomarea_et;
      EditText housesellReleaseRoomareaEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseRoomareaEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_title_tv;
      EditText housesellReleaseTitleTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseTitleTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_totalprice_et;
      EditText housesellReleaseTotalpriceEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseTotalpriceEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_Transferfee_et;
      EditText housesellReleaseTransferfeeEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseTransferfeeEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_villeagearea_ly;
      LinearLayout housesellReleasVilleageareaLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleasVilleageareaLy == null) {
        break missingId;
      }

      id = R.id.one_key_view;
      View oneKeyView = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyView == null) {
        break missingId;
      }

      id = R.id.release_btn_tv;
      TextView releaseBtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (releaseBtnTv == null) {
        break missingId;
      }

      id = R.id.release_default_layout;
      LinearLayout releaseDefaultLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (releaseDefaultLayout == null) {
        break missingId;
      }

      id = R.id.release_files_gv;
      MyGridView releaseFilesGv = (MyGridView) ViewBindings.findChildViewById(rootView, id);
      if (releaseFilesGv == null) {
        break missingId;
      }

      id = R.id.serve_info_tv;
      TextView serveInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serveInfoTv == null) {
        break missingId;
      }

      id = R.id.serve_info_tv_ly;
      LinearLayout serveInfoTvLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (serveInfoTvLy == null) {
        break missingId;
      }

      id = R.id.supporting_facilities_gv;
      MyGridView supportingFacilitiesGv = (MyGridView) ViewBindings.findChildViewById(rootView, id);
      if (supportingFacilitiesGv == null) {
        break missingId;
      }

      id = R.id.tip;
      View tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }
      // The last nested binding; only when it returns does construction happen.
      ReleaseTipBinding bindingTip = ReleaseTipBinding.bind(tip);

      // Reached only after all lookups succeed. The cast of rootView happens here, so a root of
      // the wrong class is reported only once every child has been found.
      return new HouseRentalUpdateBinding((RelativeLayout) rootView, addressEt, addressLayout,
          areaEt, bindingBottom, checkIv, bindingDetail, housesellReleasOneKeyFillingTv,
          housesellReleaseBatteryLy, housesellReleaseBatteryNotice, housesellReleaseBatteryTogle,
          housesellReleaseDescTv, housesellReleaseFloorendEt, housesellReleaseFloorstartEt,
          housesellReleaseFloortotalEt, housesellReleaseLot, housesellReleaseLotTv,
          housesellReleaseMb, housesellReleaseOptionLy, housesellReleaseOptionTitle,
          housesellReleaseOptionTitleIv, housesellReleaseOptionTitleLabel,
          housesellReleaseRoomareaEt, housesellReleaseTitleTv, housesellReleaseTotalpriceEt,
          housesellReleaseTransferfeeEt, housesellReleasVilleageareaLy, oneKeyView, releaseBtnTv,
          releaseDefaultLayout, releaseFilesGv, serveInfoTv, serveInfoTvLy, supportingFacilitiesGv,
          bindingTip);
    }
    // Example: if no view has id area_et, the block exits with id equal to R.id.area_et, and the
    // message becomes "Missing required view with ID: " followed by the package:type/entry name
    // that getResourceName returns, ending in id/area_et.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
