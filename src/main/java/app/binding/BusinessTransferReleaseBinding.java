/*
 * Inflates and binds the view tree of one release form layout, holding a typed, final reference to
 * each required child view plus three nested bindings for included sub-layouts. Both inflate
 * overloads end in bind. bind looks up each id under the given root in a fixed order and builds
 * the holder only once every lookup has succeeded. The first lookup that returns null ends the
 * search, and its id becomes an exception whose message names the resource. Callers then reach the
 * views through the public fields and hand the tree to whatever displays it via getRoot.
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

/**
 * Instances come from bind, which checks every reference before calling the constructor. The
 * fields add no behavior of their own and read straight through to the live views under rootView.
 */
public final class BusinessTransferReleaseBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to this type, so the layout's top
   * element must be a RelativeLayout.
   */
  public final RelativeLayout rootView;

  /**
   * Typed as TextView, unlike most fields ending in Et, which are EditText. Code using it cannot
   * call EditText-only methods without a cast.
   */
  public final TextView addressEt;

  public final LinearLayout addressLayout;

  public final TextView areaEt;

  /**
   * Binding of an included sub-layout, built by bind from the view with id bottom rather than held
   * as a plain View, so its own children are reached through it.
   */
  public final ContactInfoBinding bottom;

  public final CheckBox checkIv;

  public final TextView housesellReleasOneKeyFillingTv;

  public final LinearLayout housesellReleaseBatteryLy;

  public final TextView housesellReleaseBatteryNotice;

  public final SwitchView housesellReleaseBatteryTogle;

  public final EditText housesellReleaseDescTv;

  public final EditText housesellReleaseFloorendEt;

  public final LinearLayout housesellReleaseFloorsLy;

  public final EditText housesellReleaseFloorstartEt;

  public final LinearLayout housesellReleaseFloorstotalLy;

  public final EditText housesellReleaseFloortotalEt;

  public final EditText housesellReleaseIndustryEt;

  public final EditText housesellReleaseLeftdayEt;

  public final LinearLayout housesellReleaseLeftdayLy;

  public final LinearLayout housesellReleaseLot;

  public final TextView housesellReleaseLotTv;

  /**
   * Kept as a plain View because bind looks it up without a narrower type. Any widget class in the
   * layout under this id is accepted.
   */
  public final View housesellReleaseMb;

  public final LinearLayout housesellReleaseOptionLy;

  public final LinearLayout housesellReleaseOptionTitle;

  public final ImageView housesellReleaseOptionTitleIv;

  public final TextView housesellReleaseOptionTitleLabel;

  public final LinearLayout housesellReleaseOptionselLy;

  public final EditText housesellReleaseRoomareaEt;

  public final LinearLayout housesellReleaseRoomareaLy;

  public final LinearLayout housesellReleaseStoreselLy;

  public final TextView housesellReleaseStoreselTv;

  /**
   * Typed as EditText even though the name ends in Tv. bind looks it up with this type, so the
   * layout must declare an editable field here.
   */
  public final EditText housesellReleaseTitleTv;

  public final EditText housesellReleaseTotalpriceEt;

  public final LinearLayout housesellReleaseTotalpriceLy;

  public final EditText housesellReleaseTransferfeeEt;

  public final LinearLayout housesellReleaseTransferfeeLy;

  public final LinearLayout housesellReleaseVilleageareaLy;

  public final View oneKeyView;

  /**
   * Nested binding for the include with id plan, created in bind right after its root view is
   * found.
   */
  public final CustomPlanBinding plan;

  public final ImageView quickRelease;

  public final TextView releaseBtnTv;

  public final LinearLayout releaseDefaultLayout;

  public final MyGridView releaseFilesGv;

  public final TextView serveInfoTv;

  public final LinearLayout serveInfoTvLy;

  public final MyGridView supportingFacilitiesGv;

  public final LinearLayout supportingFacilitiesLy;

  /**
   * Nested binding for the include with id tip, which is the last view bind looks up.
   */
  public final ReleaseTipBinding tip;

  /**
   * Stores the references as given with no null checks. bind is the path that guarantees each is
   * non-null, so building an instance directly skips that guarantee. Parameter order must match
   * the argument order in bind, since many neighbours share a type and a swap would still compile.
   */
  public BusinessTransferReleaseBinding(RelativeLayout rootView, TextView addressEt,
      LinearLayout addressLayout, TextView areaEt, ContactInfoBinding bottom, CheckBox checkIv,
      TextView housesellReleasOneKeyFillingTv, LinearLayout housesellReleaseBatteryLy,
      TextView housesellReleaseBatteryNotice, SwitchView housesellReleaseBatteryTogle,
      EditText housesellReleaseDescTv, EditText housesellReleaseFloorendEt,
      LinearLayout housesellReleaseFloorsLy, EditText housesellReleaseFloorstartEt,
      LinearLayout housesellReleaseFloorstotalLy, EditText housesellReleaseFloortotalEt,
      EditText housesellReleaseIndustryEt, EditText housesellReleaseLeftdayEt,
      LinearLayout housesellReleaseLeftdayLy, LinearLayout housesellReleaseLot,
      TextView housesellReleaseLotTv, View housesellReleaseMb, LinearLayout housesellReleaseOptionLy,
      LinearLayout housesellReleaseOptionTitle, ImageView housesellReleaseOptionTitleIv,
      TextView housesellReleaseOptionTitleLabel, LinearLayout housesellReleaseOptionselLy,
      EditText housesellReleaseRoomareaEt, LinearLayout housesellReleaseRoomareaLy,
      LinearLayout housesellReleaseStoreselLy, TextView housesellReleaseStoreselTv,
      EditText housesellReleaseTitleTv, EditText housesellReleaseTotalpriceEt,
      LinearLayout housesellReleaseTotalpriceLy, EditText housesellReleaseTransferfeeEt,
      LinearLayout housesellReleaseTransferfeeLy, LinearLayout housesellReleaseVilleageareaLy,
      View oneKeyView, CustomPlanBinding plan, ImageView quickRelease, TextView releaseBtnTv,
      LinearLayout releaseDefaultLayout, MyGridView releaseFilesGv, TextView serveInfoTv,
      LinearLayout serveInfoTvLy, MyGridView supportingFacilitiesGv,
      LinearLayout supportingFacilitiesLy, ReleaseTipBinding tip) {
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.addressLayout = addressLayout;
    this.areaEt = areaEt;
    this.bottom = bottom;
    this.checkIv = checkIv;
    this.housesellReleasOneKeyFillingTv = housesellReleasOneKeyFillingTv;
    this.housesellReleaseBatteryLy = housesellReleaseBatteryLy;
    this.housesellReleaseBatteryNotice = housesellReleaseBatteryNotice;
    this.housesellReleaseBatteryTogle = housesellReleaseBatteryTogle;
    this.housesellReleaseDescTv = housesellReleaseDescTv;
    this.housesellReleaseFloorendEt = housesellReleaseFloorendEt;
    this.housesellReleaseFloorsLy = housesellReleaseFloorsLy;
    this.housesellReleaseFloorstartEt = housesellReleaseFloorstartEt;
    this.housesellReleaseFloorstotalLy = housesellReleaseFloorstotalLy;
    this.housesellReleaseFloortotalEt = housesellReleaseFloortotalEt;
    this.housesellReleaseIndustryEt = housesellReleaseIndustryEt;
    this.housesellReleaseLeftdayEt = housesellReleaseLeftdayEt;
    this.housesellReleaseLeftdayLy = housesellReleaseLeftdayLy;
    this.housesellReleaseLot = housesellReleaseLot;
    this.housesellReleaseLotTv = housesellReleaseLotTv;
    this.housesellReleaseMb = housesellReleaseMb;
    this.housesellReleaseOptionLy = housesellReleaseOptionLy;
    this.housesellReleaseOptionTitle = housesellReleaseOptionTitle;
    this.housesellReleaseOptionTitleIv = housesellReleaseOptionTitleIv;
    this.housesellReleaseOptionTitleLabel = housesellReleaseOptionTitleLabel;
    this.housesellReleaseOptionselLy = housesellReleaseOptionselLy;
    this.housesellReleaseRoomareaEt = housesellReleaseRoomareaEt;
    this.housesellReleaseRoomareaLy = housesellReleaseRoomareaLy;
    this.housesellReleaseStoreselLy = housesellReleaseStoreselLy;
    this.housesellReleaseStoreselTv = housesellReleaseStoreselTv;
    this.housesellReleaseTitleTv = housesellReleaseTitleTv;
    this.housesellReleaseTotalpriceEt = housesellReleaseTotalpriceEt;
    this.housesellReleaseTotalpriceLy = housesellReleaseTotalpriceLy;
    this.housesellReleaseTransferfeeEt = housesellReleaseTransferfeeEt;
    this.housesellReleaseTransferfeeLy = housesellReleaseTransferfeeLy;
    this.housesellReleaseVilleageareaLy = housesellReleaseVilleageareaLy;
    this.oneKeyView = oneKeyView;
    this.plan = plan;
    this.quickRelease = quickRelease;
    this.releaseBtnTv = releaseBtnTv;
    this.releaseDefaultLayout = releaseDefaultLayout;
    this.releaseFilesGv = releaseFilesGv;
    this.serveInfoTv = serveInfoTv;
    this.serveInfoTvLy = serveInfoTvLy;
    this.supportingFacilitiesGv = supportingFacilitiesGv;
    this.supportingFacilitiesLy = supportingFacilitiesLy;
    this.tip = tip;
  }

  /**
   * Returns the same root view bind received, already cast once, so no further lookup or cast is
   * needed to display the tree.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the full overload with a null parent and no attachment. The root's layout params
   * are then not derived from any container.
   */
  public static BusinessTransferReleaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BusinessTransferReleaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachToRoot is fixed to false. Attaching, when asked, happens separately below, so root is
    // the inflated layout itself and never the parent that inflate would return on attachment.
    View root = inflater.inflate(R.layout.house_activity_business_transfer_release, parent, false);
    // With attachToParent true and a null parent, the addView call throws, so callers asking for
    // attachment must supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view throws only after the tree has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Fails fast: any required view absent under rootView stops the scan, and no partially filled
   * binding is returned.
   */
  public static BusinessTransferReleaseBinding bind(View rootView) {
    // Every view is required; the first one missing leaves the block with its id.
    int id;
    // Labelled block used as a forward jump: each failed lookup breaks out with id still set to
    // the id just tried, and the code after the block reports it. For example, if address_et is
    // found but address_layout is not, id is left at R.id.address_layout and that name appears in
    // the message.
    missingId: {
      id = R.id.address_et;
      // The lookup is generic and takes its type from the declared variable. If the layout
      // declares a different widget class under this id, the assignment throws ClassCastException
      // instead of the missing-view error.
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
      // Fetched as a plain View because only its presence is checked here; its typed children are
      // resolved by the nested binding built next.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // The nested binding is created before any later id is checked. If its own bind throws, that
      // error surfaces first, even when views further down this layout are also missing.
      ContactInfoBinding binding_bottom = ContactInfoBinding.bind(bottom);

      id = R.id.check_iv;
      CheckBox checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.housesell_releas_one_key_filling_tv;
      TextView housesellReleasOneKeyFillingTv = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleasOneKeyFillingTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_ly;
      LinearLayout housesellReleaseBatteryLy = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseBatteryLy == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_notice;
      TextView housesellReleaseBatteryNotice = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseBatteryNotice == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_togle;
      SwitchView housesellReleaseBatteryTogle = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseBatteryTogle == null) {
        break missingId;
      }

      id = R.id.housesell_release_desc_tv;
      EditText housesellReleaseDescTv = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseDescTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_floorend_et;
      EditText housesellReleaseFloorendEt = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseFloorendEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_floors_ly;
      LinearLayout housesellReleaseFloorsLy = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseFloorsLy == null) {
        break missingId;
      }

      id = R.id.housesell_release_floorstart_et;
      EditText housesellReleaseFloorstartEt = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseFloorstartEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_floorstotal_ly;
      LinearLayout housesellReleaseFloorstotalLy = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseFloorstotalLy == null) {
        break missingId;
      }

      id = R.id.housesell_release_floortotal_et;
      EditText housesellReleaseFloortotalEt = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseFloortotalEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_industry_et;
      EditText housesellReleaseIndustryEt = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseIndustryEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_leftday_et;
      EditText housesellReleaseLeftdayEt = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseLeftdayEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_leftday_ly;
      LinearLayout housesellReleaseLeftdayLy = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseLeftdayLy == null) {
        break missingId;
      }

      id = R.id.housesell_release_lot;
      LinearLayout housesellReleaseLot = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseLot == null) {
        break missingId;
      }

      id = R.id.housesell_release_lot_tv;
      TextView housesellReleaseLotTv = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseLotTv == null) {
        break missingId;
      }

      // Declared as View, so any widget class with this id passes; only presence is verified.
      id = R.id.housesell_release_mb;
      View housesellReleaseMb = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseMb == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_ly;
      LinearLayout housesellReleaseOptionLy = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseOptionLy == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_title;
      LinearLayout housesellReleaseOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseOptionTitle == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_title_iv;
      ImageView housesellReleaseOptionTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseOptionTitleIv == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_title_label;
      TextView housesellReleaseOptionTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseOptionTitleLabel == null) {
        break missingId;
      }

      id = R.id.housesell_release_optionsel_ly;
      LinearLayout housesellReleaseOptionselLy = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseOptionselLy == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomarea_et;
      EditText housesellReleaseRoomareaEt = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseRoomareaEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomarea_ly;
      LinearLayout housesellReleaseRoomareaLy = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseRoomareaLy == null) {
        break missingId;
      }

      id = R.id.housesell_release_storesel_ly;
      LinearLayout housesellReleaseStoreselLy = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseStoreselLy == null) {
        break missingId;
      }

      id = R.id.housesell_release_storesel_tv;
      TextView housesellReleaseStoreselTv = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseStoreselTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_title_tv;
      EditText housesellReleaseTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseTitleTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_totalprice_et;
      EditText housesellReleaseTotalpriceEt = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseTotalpriceEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_totalprice_ly;
      LinearLayout housesellReleaseTotalpriceLy = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseTotalpriceLy == null) {
        break missingId;
      }

      // This id and the next keep an upper-case T, while the field names use lower case. Renaming
      // either id in the layout means changing the matching reference here too.
      id = R.id.housesell_release_Transferfee_et;
      EditText housesellReleaseTransferfeeEt = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseTransferfeeEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_Transferfee_ly;
      LinearLayout housesellReleaseTransferfeeLy = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseTransferfeeLy == null) {
        break missingId;
      }

      id = R.id.housesell_release_villeagearea_ly;
      LinearLayout housesellReleaseVilleageareaLy = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseVilleageareaLy == null) {
        break missingId;
      }

      id = R.id.one_key_view;
      View oneKeyView = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyView == null) {
        break missingId;
      }

      id = R.id.plan;
      // Same pattern as bottom: a plain View is checked for presence, then wrapped in its own
      // binding before the scan continues.
      View plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }
      CustomPlanBinding binding_plan = CustomPlanBinding.bind(plan);

      id = R.id.quick_release;
      ImageView quickRelease = ViewBindings.findChildViewById(rootView, id);
      if (quickRelease == null) {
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

      // Assigned to MyGridView, so the layout must use that class or a subclass under this id for
      // the assignment to succeed.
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
      LinearLayout serveInfoTvLy = ViewBindings.findChildViewById(rootView, id);
      if (serveInfoTvLy == null) {
        break missingId;
      }

      id = R.id.supporting_facilities_gv;
      MyGridView supportingFacilitiesGv = ViewBindings.findChildViewById(rootView, id);
      if (supportingFacilitiesGv == null) {
        break missingId;
      }

      id = R.id.supporting_facilities_ly;
      LinearLayout supportingFacilitiesLy = ViewBindings.findChildViewById(rootView, id);
      if (supportingFacilitiesLy == null) {
        break missingId;
      }

      id = R.id.tip;
      // Last lookup. Once the nested binding below is built, every required reference exists, and
      // the construction that follows cannot hit a missing view.
      View tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }
      ReleaseTipBinding binding_tip = ReleaseTipBinding.bind(tip);

      // rootView is cast here without a check, so a root of another class throws
      // ClassCastException at this point even after every child was found. Arguments follow the
      // constructor's parameter order, with nested bindings in place of their raw include views.
      return new BusinessTransferReleaseBinding((RelativeLayout) rootView, addressEt, addressLayout,
          areaEt, binding_bottom, checkIv, housesellReleasOneKeyFillingTv, housesellReleaseBatteryLy,
          housesellReleaseBatteryNotice, housesellReleaseBatteryTogle, housesellReleaseDescTv,
          housesellReleaseFloorendEt, housesellReleaseFloorsLy, housesellReleaseFloorstartEt,
          housesellReleaseFloorstotalLy, housesellReleaseFloortotalEt, housesellReleaseIndustryEt,
          housesellReleaseLeftdayEt, housesellReleaseLeftdayLy, housesellReleaseLot,
          housesellReleaseLotTv, housesellReleaseMb, housesellReleaseOptionLy,
          housesellReleaseOptionTitle, housesellReleaseOptionTitleIv, housesellReleaseOptionTitleLabel,
          housesellReleaseOptionselLy, housesellReleaseRoomareaEt, housesellReleaseRoomareaLy,
          housesellReleaseStoreselLy, housesellReleaseStoreselTv, housesellReleaseTitleTv,
          housesellReleaseTotalpriceEt, housesellReleaseTotalpriceLy, housesellReleaseTransferfeeEt,
          housesellReleaseTransferfeeLy, housesellReleaseVilleageareaLy, oneKeyView, binding_plan,
          quickRelease, releaseBtnTv, releaseDefaultLayout, releaseFilesGv, serveInfoTv,
          serveInfoTvLy, supportingFacilitiesGv, supportingFacilitiesLy, binding_tip);
    }
    // Reached only through a break, so id is the first id in lookup order that was not found.
    // getResourceName turns it into the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name appended, for example a message ending
    // in id/address_layout when that view was the one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
