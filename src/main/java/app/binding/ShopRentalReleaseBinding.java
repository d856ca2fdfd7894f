/*
 * Maps the release form layout onto typed final fields, including three included sections that are
 * wrapped in their own binding objects. inflate creates the view tree, attaches it to the parent
 * if asked, and passes the root to bind. bind resolves thirty-five children by ID in a fixed
 * order, turns the containers with IDs bottom, plan and tip into nested bindings as it meets them,
 * and then constructs the instance. If any required view is missing, no instance is produced, and
 * a NullPointerException names the first ID that was not found. Besides the root, the result holds
 * thirty-five references that never change.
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


public final class ShopRentalReleaseBinding {
  /**
   * Top view of the screen. bind casts it to RelativeLayout as the last step, so a root of another
   * type is detected only after every lookup and nested bind has already run.
   */
  public final RelativeLayout rootView;

  public final TextView addressEt;

  public final LinearLayout addressLayout;

  public final TextView areaEt;

  /**
   * Not a view but the result of ContactInfoBinding.bind applied to the child with ID bottom. That
   * included section is therefore accessed through the nested binding type, not through individual
   * fields here.
   */
  public final ContactInfoBinding bottomBinding;

  public final CheckBox checkIv;

  public final TextView oneKeyFillingTv;

  public final LinearLayout batteryLy;

  public final TextView batteryNotice;

  public final SwitchView batteryToggle;

  public final EditText descTv;

  public final EditText floorendEt;

  public final EditText floorstartEt;

  public final EditText floortotalEt;

  public final LinearLayout lot;

  public final TextView lotTv;

  /**
   * Typed only as View because bind applies no cast to it; any view class under this ID is
   * accepted, and only its presence is checked.
   */
  public final View mb;

  public final LinearLayout optionLy;

  public final LinearLayout optionTitle;

  public final ImageView optionTitleIv;

  public final TextView optionTitleLabel;

  public final EditText roomareaEt;

  public final EditText titleTv;

  public final EditText totalpriceEt;

  public final EditText transferfeeEt;

  public final LinearLayout villageareaLy;

  /**
   * Like mb, this is held as a plain View, so bind checks only that something with this ID exists.
   */
  public final View oneKeyView;

  /**
   * Nested binding built by CustomPlanBinding.bind from the child with ID plan, at the moment that
   * child is found.
   */
  public final CustomPlanBinding planBinding;

  public final ImageView quickRelease;

  public final TextView releaseBtnTv;

  public final LinearLayout releaseDefaultLayout;

  public final MyGridView releaseFilesGv;

  public final TextView serveInfoTv;

  public final LinearLayout serveInfoTvLy;

  public final MyGridView supportingFacilitiesGv;

  /**
   * Nested binding built by ReleaseTipBinding.bind from the child with ID tip. It is the last
   * lookup bind performs.
   */
  public final ReleaseTipBinding tipBinding;

  /**
   * Assigns all thirty-six references as given, without validation. bind calls this only after
   * every lookup and nested bind succeeded, which is where the non-null guarantee comes from.
   */
  public ShopRentalReleaseBinding(RelativeLayout rootView,
      TextView addressEt, LinearLayout addressLayout, TextView areaEt,
      ContactInfoBinding bottomBinding, CheckBox checkIv,
      TextView oneKeyFillingTv, LinearLayout batteryLy,
      TextView batteryNotice, SwitchView batteryToggle, EditText descTv,
      EditText floorendEt, EditText floorstartEt, EditText floortotalEt,
      LinearLayout lot, TextView lotTv, View mb,
      LinearLayout optionLy, LinearLayout optionTitle,
      ImageView optionTitleIv, TextView optionTitleLabel,
      EditText roomareaEt, EditText titleTv, EditText totalpriceEt,
      EditText transferfeeEt, LinearLayout villageareaLy, View oneKeyView,
      CustomPlanBinding planBinding, ImageView quickRelease,
      TextView releaseBtnTv, LinearLayout releaseDefaultLayout,
      MyGridView releaseFilesGv, TextView serveInfoTv,
      LinearLayout serveInfoTvLy, MyGridView supportingFacilitiesGv,
      ReleaseTipBinding tipBinding) {
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.addressLayout = addressLayout;
    this.areaEt = areaEt;
    this.bottomBinding = bottomBinding;
    this.checkIv = checkIv;
    this.oneKeyFillingTv = oneKeyFillingTv;
    this.batteryLy = batteryLy;
    this.batteryNotice = batteryNotice;
    this.batteryToggle = batteryToggle;
    this.descTv = descTv;
    this.floorendEt = floorendEt;
    this.floorstartEt = floorstartEt;
    this.floortotalEt = floortotalEt;
    this.lot = lot;
    this.lotTv = lotTv;
    this.mb = mb;
    this.optionLy = optionLy;
    this.optionTitle = optionTitle;
    this.optionTitleIv = optionTitleIv;
    this.optionTitleLabel = optionTitleLabel;
    this.roomareaEt = roomareaEt;
    this.titleTv = titleTv;
    this.totalpriceEt = totalpriceEt;
    this.transferfeeEt = transferfeeEt;
    this.villageareaLy = villageareaLy;
    this.oneKeyView = oneKeyView;
    this.planBinding = planBinding;
    this.quickRelease = quickRelease;
    this.releaseBtnTv = releaseBtnTv;
    this.releaseDefaultLayout = releaseDefaultLayout;
    this.releaseFilesGv = releaseFilesGv;
    this.serveInfoTv = serveInfoTv;
    this.serveInfoTvLy = serveInfoTvLy;
    this.supportingFacilitiesGv = supportingFacilitiesGv;
    this.tipBinding = tipBinding;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root is therefore not attached, and because no parent is
   * supplied, the layout attributes on the root element get no parent-derived parameters until the
   * caller adds the root to a container.
   */
  public static ShopRentalReleaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used only for layout parameters during inflation. When attachToParent is true,
   * parent must be non-null, because addView is called on it directly.
   */
  public static ShopRentalReleaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.house_activity_shop_rental_release, parent, false);
    // Attaching after inflation keeps root as the layout's own RelativeLayout. If the inflater
    // attached the view, it would return the parent, and the final cast in bind would see the
    // wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes thirty-five lookups. Three of them, bottom, plan and tip, fetch plain container views
   * that are immediately handed to the matching nested bind. Every other lookup is cast to its
   * field type, so a class mismatch throws ClassCastException rather than the missing-view
   * message.
   */
  public static ShopRentalReleaseBinding bind(View rootView) {
    // Looks up each child view in turn; the first missing one leaves the block and is reported below.
    int id;
    // id is declared before the block so that after a break it still holds the failed ID. For
    // example, a layout without housesell_release_mb leaves id equal to R.id.housesell_release_mb,
    // and that name appears in the message.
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
      // The nested bind runs as soon as its container is found, before any later lookup. Whatever
      // ContactInfoBinding.bind throws propagates out of this method uncaught, and the remaining
      // lookups are not attempted.
      ContactInfoBinding bottomBinding = ContactInfoBinding.bind(bottom);

      id = R.id.check_iv;
      CheckBox checkIv = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.housesell_releas_one_key_filling_tv;
      TextView oneKeyFillingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneKeyFillingTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_ly;
      LinearLayout batteryLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (batteryLy == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_notice;
      TextView batteryNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryNotice == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_togle;
      SwitchView batteryToggle = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (batteryToggle == null) {
        break missingId;
      }

      id = R.id.housesell_release_desc_tv;
      EditText descTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_floorend_et;
      EditText floorendEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (floorendEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_floorstart_et;
      EditText floorstartEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (floorstartEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_floortotal_et;
      EditText floortotalEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (floortotalEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_lot;
      LinearLayout lot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lot == null) {
        break missingId;
      }

      id = R.id.housesell_release_lot_tv;
      TextView lotTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lotTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_mb;
      // Fetched without a cast, so any view type passes as long as the ID resolves.
      View mb = ViewBindings.findChildViewById(rootView, id);
      if (mb == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_ly;
      LinearLayout optionLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLy == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_title;
      LinearLayout optionTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_title_iv;
      ImageView optionTitleIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionTitleIv == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_title_label;
      TextView optionTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionTitleLabel == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomarea_et;
      EditText roomareaEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (roomareaEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_title_tv;
      EditText titleTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_totalprice_et;
      EditText totalpriceEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (totalpriceEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_Transferfee_et;
      EditText transferfeeEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (transferfeeEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_villeagearea_ly;
      LinearLayout villageareaLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (villageareaLy == null) {
        break missingId;
      }

      id = R.id.one_key_view;
      View oneKeyView = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyView == null) {
        break missingId;
      }

      id = R.id.plan;
      View plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }
      // Follows the same pattern as bottom: this method checks only that plan exists, and the
      // structure inside it is left to CustomPlanBinding.bind.
      CustomPlanBinding planBinding = CustomPlanBinding.bind(plan);

      id = R.id.quick_release;
      ImageView quickRelease = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (quickRelease == null) {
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
      // The final nested bind. If it throws, all earlier lookups and the two earlier nested
      // bindings are discarded.
      ReleaseTipBinding tipBinding = ReleaseTipBinding.bind(tip);

      // Reached only when all thirty-five lookups succeeded and all three nested bindings were
      // built. The return skips the error path below.
      return new ShopRentalReleaseBinding((RelativeLayout) rootView, addressEt, addressLayout,
          areaEt, bottomBinding, checkIv, oneKeyFillingTv, batteryLy, batteryNotice, batteryToggle,
          descTv, floorendEt, floorstartEt, floortotalEt, lot, lotTv, mb, optionLy, optionTitle,
          optionTitleIv, optionTitleLabel, roomareaEt, titleTv, totalpriceEt, transferfeeEt,
          villageareaLy, oneKeyView, planBinding, quickRelease, releaseBtnTv, releaseDefaultLayout,
          releaseFilesGv, serveInfoTv, serveInfoTvLy, supportingFacilitiesGv, tipBinding);
    }
    // Converts the integer ID of the first failed lookup into its resource name so the message can
    // be read without a resource table.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException; only the message text separates it from
    // an ordinary null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
