/*
 * Binds the sell-update form: a RelativeLayout root with many inputs, labels, layouts and grids,
 * plus three included sections wrapped in their own bindings. inflate builds the layout and calls
 * bind. bind resolves each id in a fixed order and hands the views found at bottom, detail and tip
 * to BottomBarBinding2, DetailBinding and ReleaseTipBinding. The first absent id raises a
 * NullPointerException naming it. Only after every lookup succeeds does bind cast the root and
 * call the constructor, which copies each reference into a public final field.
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

import androidx.viewbinding.ViewBindings;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyGridView;

public final class SellUpdateBinding {
  public final RelativeLayout rootView;

  /**
   * Typed as TextView, not EditText, so bind accepts any TextView subclass at address_et, and
   * callers get only TextView methods without a cast.
   */
  public final TextView addressEt;

  public final LinearLayout addressLayout;

  /**
   * Also a TextView; bind accepts any TextView subclass found at area_et.
   */
  public final TextView areaEt;

  /**
   * Result of BottomBarBinding2.bind on the view found at bottom; that view itself is not kept in
   * a field here.
   */
  public final BottomBarBinding2 bottomLayout;

  public final CheckBox checkIv;

  /**
   * Result of DetailBinding.bind on the view found at detail; as with bottomLayout, the raw view
   * is not stored.
   */
  public final DetailBinding detailLayout;

  public final TextView oneKeyFillingTv;

  public final LinearLayout batteryLayout;

  public final TextView batteryNoticeTv;

  /**
   * The field name differs from its id, housesell_release_battery_togle, and error messages use
   * the id name.
   */
  public final SwitchView batterySwitch;

  public final EditText descEt;

  public final EditText floorEndEt;

  public final EditText floorStartEt;

  public final EditText floorTotalEt;

  public final EditText hallCountEt;

  /**
   * Typed as plain View, so bind accepts any view class at housesell_release_mb and never fails on
   * a cast for it.
   */
  public final View mbView;

  public final LinearLayout optionLayout;

  public final LinearLayout optionTitleLayout;

  public final ImageView optionTitleIv;

  public final TextView optionTitleLabel;

  public final EditText roomAreaEt;

  public final EditText roomCountEt;

  public final LinearLayout roomOrientationLayout;

  public final TextView roomOrientationTv;

  public final LinearLayout roomRenovationLayout;

  public final TextView roomRenovationTv;

  public final EditText titleEt;

  public final EditText totalPriceEt;

  public final LinearLayout villageAreaLayout;

  public final EditText washCountEt;

  /**
   * Also a plain View, found at one_key_view, with no type narrowing.
   */
  public final View oneKeyView;

  public final TextView releaseBtnTv;

  public final LinearLayout releaseDefaultLayout;

  /**
   * A view at release_files_gv that is not a MyGridView or subclass fails the typed assignment in
   * bind with ClassCastException.
   */
  public final MyGridView releaseFilesGv;

  public final TextView serveInfoTv;

  public final LinearLayout serveInfoLayout;

  public final MyGridView supportingFacilitiesGv;

  /**
   * Result of ReleaseTipBinding.bind on the view at tip, so that binding's rootView and tipLayout
   * both point to the tip view.
   */
  public final ReleaseTipBinding tipInclude;

  public final ImageView locationIv;

  /**
   * Stores references only and checks nothing. The non-null guarantee comes from bind, which calls
   * this constructor only after every lookup has succeeded.
   */
  public SellUpdateBinding(RelativeLayout rootView, TextView addressEt,
      LinearLayout addressLayout, TextView areaEt,
      BottomBarBinding2 bottomLayout, CheckBox checkIv,
      DetailBinding detailLayout, TextView oneKeyFillingTv,
      LinearLayout batteryLayout, TextView batteryNoticeTv,
      SwitchView batterySwitch, EditText descEt, EditText floorEndEt,
      EditText floorStartEt, EditText floorTotalEt, EditText hallCountEt,
      View mbView, LinearLayout optionLayout,
      LinearLayout optionTitleLayout, ImageView optionTitleIv,
      TextView optionTitleLabel, EditText roomAreaEt,
      EditText roomCountEt, LinearLayout roomOrientationLayout,
      TextView roomOrientationTv, LinearLayout roomRenovationLayout,
      TextView roomRenovationTv, EditText titleEt, EditText totalPriceEt,
      LinearLayout villageAreaLayout, EditText washCountEt,
      View oneKeyView, TextView releaseBtnTv,
      LinearLayout releaseDefaultLayout, MyGridView releaseFilesGv,
      TextView serveInfoTv, LinearLayout serveInfoLayout,
      MyGridView supportingFacilitiesGv, ReleaseTipBinding tipInclude, ImageView locationIv) {
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.addressLayout = addressLayout;
    this.areaEt = areaEt;
    this.bottomLayout = bottomLayout;
    this.checkIv = checkIv;
    this.detailLayout = detailLayout;
    this.oneKeyFillingTv = oneKeyFillingTv;
    this.batteryLayout = batteryLayout;
    this.batteryNoticeTv = batteryNoticeTv;
    this.batterySwitch = batterySwitch;
    this.descEt = descEt;
    this.floorEndEt = floorEndEt;
    this.floorStartEt = floorStartEt;
    this.floorTotalEt = floorTotalEt;
    this.hallCountEt = hallCountEt;
    this.mbView = mbView;
    this.optionLayout = optionLayout;
    this.optionTitleLayout = optionTitleLayout;
    this.optionTitleIv = optionTitleIv;
    this.optionTitleLabel = optionTitleLabel;
    this.roomAreaEt = roomAreaEt;
    this.roomCountEt = roomCountEt;
    this.roomOrientationLayout = roomOrientationLayout;
    this.roomOrientationTv = roomOrientationTv;
    this.roomRenovationLayout = roomRenovationLayout;
    this.roomRenovationTv = roomRenovationTv;
    this.titleEt = titleEt;
    this.totalPriceEt = totalPriceEt;
    this.villageAreaLayout = villageAreaLayout;
    this.washCountEt = washCountEt;
    this.oneKeyView = oneKeyView;
    this.releaseBtnTv = releaseBtnTv;
    this.releaseDefaultLayout = releaseDefaultLayout;
    this.releaseFilesGv = releaseFilesGv;
    this.serveInfoTv = serveInfoTv;
    this.serveInfoLayout = serveInfoLayout;
    this.supportingFacilitiesGv = supportingFacilitiesGv;
    this.tipInclude = tipInclude;
    this.locationIv = locationIv;
  }

  /**
   * Returns the same RelativeLayout that bind cast from its argument.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent, so the root's layout attributes are not turned into params
   * until the caller adds it somewhere.
   */
  public static SellUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false lets the inflater build layout params from it
   * without adding the view. Passing true with a null parent throws NullPointerException at
   * addView.
   */
  public static SellUpdateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.house_activity_sell_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the root's descendants. Each result goes straight into a typed local, so a view
   * of the wrong class at an id throws ClassCastException there, before its null check.
   */
  public static SellUpdateBinding bind(View rootView) {
    // The first missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.address_et;
      TextView addressEt = ViewBindings.findChildViewById(rootView, id);
      if (addressEt == null) {
        break missingId;
      }

      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.area_et;
      TextView areaEt = ViewBindings.findChildViewById(rootView, id);
      if (areaEt == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      // bottom is fetched as a plain View because it is handed whole to BottomBarBinding2.bind.
      // Anything that call throws leaves this method before check_iv is looked up.
      BottomBarBinding2 bottomLayout = BottomBarBinding2.bind(bottomView);

      id = R.id.check_iv;
      CheckBox checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.detail;
      View detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }
      // Same pattern as bottom: anything thrown inside DetailBinding.bind ends this method before
      // housesell_releas_one_key_filling_tv is checked.
      DetailBinding detailLayout = DetailBinding.bind(detailView);

      id = R.id.housesell_releas_one_key_filling_tv;
      TextView oneKeyFillingTv = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyFillingTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_ly;
      LinearLayout batteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_notice;
      TextView batteryNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryNoticeTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_togle;
      SwitchView batterySwitch = ViewBindings.findChildViewById(rootView, id);
      if (batterySwitch == null) {
        break missingId;
      }

      id = R.id.housesell_release_desc_tv;
      EditText descEt = ViewBindings.findChildViewById(rootView, id);
      if (descEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_floorend_et;
      EditText floorEndEt = ViewBindings.findChildViewById(rootView, id);
      if (floorEndEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_floorstart_et;
      EditText floorStartEt = ViewBindings.findChildViewById(rootView, id);
      if (floorStartEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_floortotal_et;
      EditText floorTotalEt = ViewBindings.findChildViewById(rootView, id);
      if (floorTotalEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_hallcount_et;
      EditText hallCountEt = ViewBindings.findChildViewById(rootView, id);
      if (hallCountEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_mb;
      View mbView = ViewBindings.findChildViewById(rootView, id);
      if (mbView == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_ly;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_title;
      LinearLayout optionTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionTitleLayout == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_title_iv;
      ImageView optionTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (optionTitleIv == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_title_label;
      TextView optionTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionTitleLabel == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomarea_et;
      EditText roomAreaEt = ViewBindings.findChildViewById(rootView, id);
      if (roomAreaEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomcount_et;
      EditText roomCountEt = ViewBindings.findChildViewById(rootView, id);
      if (roomCountEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomorientation;
      LinearLayout roomOrientationLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomOrientationLayout == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomorientation_tv;
      TextView roomOrientationTv = ViewBindings.findChildViewById(rootView, id);
      if (roomOrientationTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomrenovation;
      LinearLayout roomRenovationLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomRenovationLayout == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomrenovation_tv;
      TextView roomRenovationTv = ViewBindings.findChildViewById(rootView, id);
      if (roomRenovationTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_title_tv;
      EditText titleEt = ViewBindings.findChildViewById(rootView, id);
      if (titleEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_totalprice_et;
      EditText totalPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_villeagearea_ly;
      LinearLayout villageAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (villageAreaLayout == null) {
        break missingId;
      }

      id = R.id.housesell_release_washcount_et;
      EditText washCountEt = ViewBindings.findChildViewById(rootView, id);
      if (washCountEt == null) {
        break missingId;
      }

      id = R.id.one_key_view;
      View oneKeyView = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyView == null) {
        break missingId;
      }

      id = R.id.release_btn_tv;
      TextView releaseBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (releaseBtnTv == null) {
        break missingId;
      }

      id = R.id.release_default_layout;
      LinearLayout releaseDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (releaseDefaultLayout == null) {
        break missingId;
      }

      id = R.id.release_files_gv;
      MyGridView releaseFilesGv = ViewBindings.findChildViewById(rootView, id);
      if (releaseFilesGv == null) {
        break missingId;
      }

      id = R.id.serve_info_tv;
      TextView serveInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (serveInfoTv == null) {
        break missingId;
      }

      id = R.id.serve_info_tv_ly;
      LinearLayout serveInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (serveInfoLayout == null) {
        break missingId;
      }

      id = R.id.supporting_facilities_gv;
      MyGridView supportingFacilitiesGv = ViewBindings.findChildViewById(rootView, id);
      if (supportingFacilitiesGv == null) {
        break missingId;
      }

      id = R.id.tip;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      // ReleaseTipBinding.bind throws its own NullPointerException naming add_tv, alert_iv or
      // release_tip_label, not tip. It also casts the tip view to RelativeLayout, so a tip view of
      // another class throws ClassCastException.
      ReleaseTipBinding tipInclude = ReleaseTipBinding.bind(tipView);

      // iv_location is checked after tip. If both a view inside the tip section and iv_location
      // are absent, the error names the tip's inner id.
      id = R.id.iv_location;
      ImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      // The root cast comes only after every lookup passes; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new SellUpdateBinding((RelativeLayout) rootView, addressEt, addressLayout, areaEt,
          bottomLayout, checkIv, detailLayout, oneKeyFillingTv, batteryLayout, batteryNoticeTv,
          batterySwitch, descEt, floorEndEt, floorStartEt, floorTotalEt, hallCountEt, mbView,
          optionLayout, optionTitleLayout, optionTitleIv, optionTitleLabel, roomAreaEt, roomCountEt,
          roomOrientationLayout, roomOrientationTv, roomRenovationLayout, roomRenovationTv, titleEt,
          totalPriceEt, villageAreaLayout, washCountEt, oneKeyView, releaseBtnTv,
          releaseDefaultLayout, releaseFilesGv, serveInfoTv, serveInfoLayout, supportingFacilitiesGv,
          tipInclude, locationIv);
    }
    // Reached only through a break, with id holding the first absent view. For example, with
    // address_et present and address_layout missing, the message names address_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
