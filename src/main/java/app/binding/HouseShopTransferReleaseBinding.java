/*
 * Gives typed access to the house_activity_shop_transfer_release screen: inflate builds the tree,
 * bind collects every required child by id, and the constructor stores the results in final
 * fields. Three children, bottom, plan and tip, are not kept as raw views; bind passes each to
 * ContactInfoBinding.bind, CustomPlanBinding.bind or ReleaseTipBinding.bind and stores the nested
 * binding that call returns. The lookups run in a fixed order and stop at the first absent id,
 * which is then reported in a NullPointerException, so a binding is only built once all thirty-six
 * children are found.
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

public final class HouseShopTransferReleaseBinding {
  /**
   * The RelativeLayout root, returned by getRoot; bind obtains it by casting the view it was
   * given, and that cast runs only after every lookup has succeeded.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Declared as TextView, so bind's cast accepts any TextView subclass found under address_et;
   * areaEt is declared the same way.
   */
  @NonNull
  public final TextView addressEt;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView areaEt;

  /**
   * A nested binding rather than a view: bind finds the bottom child as a plain View, passes it to
   * ContactInfoBinding.bind, and this field holds what that call returns.
   */
  @NonNull
  public final ContactInfoBinding bottom;

  @NonNull
  public final CheckBox checkIv;

  @NonNull
  public final TextView housesellReleasOneKeyFillingTv;

  @NonNull
  public final LinearLayout housesellReleaseBatteryLy;

  @NonNull
  public final TextView housesellReleaseBatteryNotice;

  /**
   * A SwitchView from the imported ch.ielse.view package; bind casts the view under its id to that
   * class, so a view of any other class there throws a ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final SwitchView housesellReleaseBatteryTogle;

  /**
   * Declared as EditText, so the view under housesell_release_desc_tv must be an EditText or a
   * subclass of it for bind's cast to succeed; housesellReleaseTitleTv is declared the same way.
   */
  @NonNull
  public final EditText housesellReleaseDescTv;

  @NonNull
  public final EditText housesellReleaseFloorendEt;

  @NonNull
  public final EditText housesellReleaseFloorstartEt;

  @NonNull
  public final EditText housesellReleaseFloortotalEt;

  @NonNull
  public final EditText housesellReleaseLeftdayEt;

  @NonNull
  public final LinearLayout housesellReleaseLot;

  @NonNull
  public final TextView housesellReleaseLotTv;

  /**
   * Held as a plain View with no cast in bind, so any view class under this id is accepted;
   * oneKeyView is held the same way.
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
  public final LinearLayout housesellReleaseVilleageareaLy;

  @NonNull
  public final View oneKeyView;

  /**
   * Holds the result of CustomPlanBinding.bind applied to the plan child, not the child view
   * itself.
   */
  @NonNull
  public final CustomPlanBinding plan;

  @NonNull
  public final ImageView quickRelease;

  @NonNull
  public final TextView releaseBtnTv;

  @NonNull
  public final LinearLayout releaseDefaultLayout;

  /**
   * A MyGridView from the app's view package; supportingFacilitiesGv has the same type, and each
   * is found under its own id.
   */
  @NonNull
  public final MyGridView releaseFilesGv;

  @NonNull
  public final TextView serveInfoTv;

  @NonNull
  public final LinearLayout serveInfoTvLy;

  @NonNull
  public final MyGridView supportingFacilitiesGv;

  /**
   * Holds the result of ReleaseTipBinding.bind applied to the tip child; it is the last binding
   * bind creates, after every other lookup has passed.
   */
  @NonNull
  public final ReleaseTipBinding tip;

  public HouseShopTransferReleaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressEt, @NonNull LinearLayout addressLayout, @NonNull TextView areaEt,
      @NonNull ContactInfoBinding bottom, @NonNull CheckBox checkIv,
      @NonNull TextView housesellReleasOneKeyFillingTv,
      @NonNull LinearLayout housesellReleaseBatteryLy,
      @NonNull TextView housesellReleaseBatteryNotice,
      @NonNull SwitchView housesellReleaseBatteryTogle, @NonNull EditText housesellReleaseDescTv,
      @NonNull EditText housesellReleaseFloorendEt,
      @NonNull EditText housesellReleaseFloorstartEt, @NonNull EditText housesellReleaseFloortotalEt,
      @NonNull EditText housesellReleaseLeftdayEt, @NonNull LinearLayout housesellReleaseLot,
      @NonNull TextView housesellReleaseLotTv, @NonNull View housesellReleaseMb,
      @NonNull LinearLayout housesellReleaseOptionLy,
      @NonNull LinearLayout housesellReleaseOptionTitle,
      @NonNull ImageView housesellReleaseOptionTitleIv,
      @NonNull TextView housesellReleaseOptionTitleLabel,
      @NonNull EditText housesellReleaseRoomareaEt, @NonNull EditText housesellReleaseTitleTv,
      @NonNull EditText housesellReleaseTotalpriceEt,
      @NonNull EditText housesellReleaseTransferfeeEt,
      @NonNull LinearLayout housesellReleaseVilleageareaLy, @NonNull View oneKeyView,
      @NonNull CustomPlanBinding plan, @NonNull ImageView quickRelease,
      @NonNull TextView releaseBtnTv, @NonNull LinearLayout releaseDefaultLayout,
      @NonNull MyGridView releaseFilesGv, @NonNull TextView serveInfoTv,
      @NonNull LinearLayout serveInfoTvLy, @NonNull MyGridView supportingFacilitiesGv,
      @NonNull ReleaseTipBinding tip) {
    // Assigns every argument unchanged and does no lookup or check, so only bind ensures that all
    // thirty-six children come from the same tree and that none is null.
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
    this.housesellReleaseFloorstartEt = housesellReleaseFloorstartEt;
    this.housesellReleaseFloortotalEt = housesellReleaseFloortotalEt;
    this.housesellReleaseLeftdayEt = housesellReleaseLeftdayEt;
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
    this.tip = tip;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseShopTransferReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is created detached and the null
    // parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseShopTransferReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here because false is passed; the
    // root is not added to it by this call.
    View root = inflater.inflate(R.layout.house_activity_shop_transfer_release, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseShopTransferReleaseBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // Ids are tried from address_et through tip in the order below; if area_et and plan are both
    // absent, the break comes at area_et, the third lookup, and only its name is reported, while
    // none of the three nested bindings is ever created.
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
      // Fetched as a plain View because it is handed to ContactInfoBinding.bind rather than stored
      // directly.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Runs before check_iv is looked up, so this nested bind is called even if a later required
      // view turns out to be missing; if it throws, the exception leaves this method at once and
      // the remaining lookups are skipped.
      ContactInfoBinding bottomBinding = ContactInfoBinding.bind(bottom);

      id = R.id.check_iv;
      CheckBox checkIv = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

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
      // A view of another class under this id makes this cast throw a ClassCastException here, not
      // the NullPointerException raised for a missing view.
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

      id = R.id.housesell_release_leftday_et;
      EditText housesellReleaseLeftdayEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseLeftdayEt == null) {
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
      // No cast is applied; this id and one_key_view are the only plain-View lookups kept as
      // fields, so any view class under them passes.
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
      LinearLayout housesellReleaseVilleageareaLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseVilleageareaLy == null) {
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
      // Like the bottom child, plan is bound in the middle of the lookup sequence, so
      // CustomPlanBinding.bind has already run when a later lookup such as quick_release fails.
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
      // Cast to the app's MyGridView; a different view class under release_files_gv fails with a
      // ClassCastException at this point.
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
      // The last lookup, so a ReleaseTipBinding is created only when all thirty-five earlier
      // children were found and the two earlier nested binds returned.
      ReleaseTipBinding tipBinding = ReleaseTipBinding.bind(tip);

      // Reached only after all thirty-six lookups and the three nested binds succeed; the
      // constructor receives the nested bindings, not the raw bottom, plan and tip views.
      return new HouseShopTransferReleaseBinding((RelativeLayout) rootView, addressEt,
          addressLayout, areaEt, bottomBinding, checkIv, housesellReleasOneKeyFillingTv,
          housesellReleaseBatteryLy, housesellReleaseBatteryNotice, housesellReleaseBatteryTogle,
          housesellReleaseDescTv, housesellReleaseFloorendEt, housesellReleaseFloorstartEt,
          housesellReleaseFloortotalEt, housesellReleaseLeftdayEt, housesellReleaseLot,
          housesellReleaseLotTv, housesellReleaseMb, housesellReleaseOptionLy,
          housesellReleaseOptionTitle, housesellReleaseOptionTitleIv,
          housesellReleaseOptionTitleLabel, housesellReleaseRoomareaEt, housesellReleaseTitleTv,
          housesellReleaseTotalpriceEt, housesellReleaseTransferfeeEt, housesellReleaseVilleageareaLy,
          oneKeyView, planBinding, quickRelease, releaseBtnTv, releaseDefaultLayout, releaseFilesGv,
          serveInfoTv, serveInfoTvLy, supportingFacilitiesGv, tipBinding);
    }
    // Turns the id left by the break into its resource name, so the message names the first absent
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
