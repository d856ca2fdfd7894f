/*
 * Binds a large form layout rooted at a RelativeLayout. It resolves about thirty child views and
 * three nested section bindings, so screen code can reach every input, toggle, grid and label
 * through one object. inflate creates the tree and bind walks the ids in a fixed sequence; the
 * first one not found aborts the walk and throws with that id's resource name. Three sections are
 * found as plain Views and handed to their own binding classes' bind, so their children are
 * reached through bottomBinding, detailBinding and tipBinding rather than directly. All references
 * are final and fixed at construction.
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

public final class HouseShopTransferUpdateBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView addressEt;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView areaEt;

  /**
   * Holds a nested binding rather than a view. It is created inside bind from the descendant with
   * id bottom, and that section's own children are reached through it.
   */
  @NonNull
  public final ContactInfoBinding bottomBinding;

  @NonNull
  public final CheckBox checkIv;

  @NonNull
  public final BatteryPublishBinding detailBinding;

  @NonNull
  public final TextView oneKeyFillingTv;

  @NonNull
  public final LinearLayout batteryLayout;

  @NonNull
  public final TextView batteryNotice;

  @NonNull
  public final SwitchView batteryToggle;

  @NonNull
  public final EditText descEt;

  @NonNull
  public final EditText floorEndEt;

  @NonNull
  public final EditText floorStartEt;

  @NonNull
  public final EditText floorTotalEt;

  @NonNull
  public final EditText leftDayEt;

  @NonNull
  public final LinearLayout lotLayout;

  @NonNull
  public final TextView lotTv;

  /**
   * Declared as a plain View, so only base View members are available without a cast.
   */
  @NonNull
  public final View mbView;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final LinearLayout optionTitleLayout;

  @NonNull
  public final ImageView optionTitleIv;

  @NonNull
  public final TextView optionTitleLabel;

  @NonNull
  public final EditText roomAreaEt;
  @NonNull
  public final EditText titleTv;

  @NonNull
  public final EditText totalPriceEt;

  @NonNull
  public final EditText transferFeeEt;

  @NonNull
  public final LinearLayout villageAreaLayout;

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
  public final LinearLayout serveInfoLayout;

  @NonNull
  public final MyGridView supportingFacilitiesGv;

  /**
   * Like bottomBinding and detailBinding, this is a nested binding built from a plain View lookup
   * during bind.
   */
  @NonNull
  public final ReleaseTipBinding tipBinding;

  /**
   * Takes thirty-six arguments in a fixed order that bind's call must match. Many adjacent
   * parameters share a type (several EditTexts, several LinearLayouts), so two swapped arguments
   * still compile and leave fields pointing at the wrong widgets. No argument is checked for null
   * here.
   */
  public HouseShopTransferUpdateBinding(@NonNull RelativeLayout root, @NonNull TextView addressEt,
      @NonNull LinearLayout addressLayout, @NonNull TextView areaEt,
      @NonNull ContactInfoBinding bottomBinding, @NonNull CheckBox checkIv,
      @NonNull BatteryPublishBinding detailBinding, @NonNull TextView oneKeyFillingTv,
      @NonNull LinearLayout batteryLayout, @NonNull TextView batteryNotice,
      @NonNull SwitchView batteryToggle, @NonNull EditText descEt, @NonNull EditText floorEndEt,
      @NonNull EditText floorStartEt, @NonNull EditText floorTotalEt, @NonNull EditText leftDayEt,
      @NonNull LinearLayout lotLayout, @NonNull TextView lotTv, @NonNull View mbView,
      @NonNull LinearLayout optionLayout, @NonNull LinearLayout optionTitleLayout,
      @NonNull ImageView optionTitleIv, @NonNull TextView optionTitleLabel,
      @NonNull EditText roomAreaEt, @NonNull EditText titleTv, @NonNull EditText totalPriceEt,
      @NonNull EditText transferFeeEt, @NonNull LinearLayout villageAreaLayout,
      @NonNull View oneKeyView, @NonNull TextView releaseBtnTv,
      @NonNull LinearLayout releaseDefaultLayout, @NonNull MyGridView releaseFilesGv,
      @NonNull TextView serveInfoTv, @NonNull LinearLayout serveInfoLayout,
      @NonNull MyGridView supportingFacilitiesGv, @NonNull ReleaseTipBinding tipBinding) {
    this.root = root;
    this.addressEt = addressEt;
    this.addressLayout = addressLayout;
    this.areaEt = areaEt;
    this.bottomBinding = bottomBinding;
    this.checkIv = checkIv;
    this.detailBinding = detailBinding;
    this.oneKeyFillingTv = oneKeyFillingTv;
    this.batteryLayout = batteryLayout;
    this.batteryNotice = batteryNotice;
    this.batteryToggle = batteryToggle;
    this.descEt = descEt;
    this.floorEndEt = floorEndEt;
    this.floorStartEt = floorStartEt;
    this.floorTotalEt = floorTotalEt;
    this.leftDayEt = leftDayEt;
    this.lotLayout = lotLayout;
    this.lotTv = lotTv;
    this.mbView = mbView;
    this.optionLayout = optionLayout;
    this.optionTitleLayout = optionTitleLayout;
    this.optionTitleIv = optionTitleIv;
    this.optionTitleLabel = optionTitleLabel;
    this.roomAreaEt = roomAreaEt;
    this.titleTv = titleTv;
    this.totalPriceEt = totalPriceEt;
    this.transferFeeEt = transferFeeEt;
    this.villageAreaLayout = villageAreaLayout;
    this.oneKeyView = oneKeyView;
    this.releaseBtnTv = releaseBtnTv;
    this.releaseDefaultLayout = releaseDefaultLayout;
    this.releaseFilesGv = releaseFilesGv;
    this.serveInfoTv = serveInfoTv;
    this.serveInfoLayout = serveInfoLayout;
    this.supportingFacilitiesGv = supportingFacilitiesGv;
    this.tipBinding = tipBinding;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HouseShopTransferUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params generated from a parent
    // and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseShopTransferUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only informs layout params,
    // and attachment happens below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.house_activity_shop_transfer_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseShopTransferUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, the id being searched is stored in id. A break therefore leaves the
    // failing id available to the code after the block. Lookups run top to bottom, so if several
    // views are absent, only the earliest one in this sequence is reported.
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
      // The section is found as an untyped View first, so a missing section is reported under its
      // own id before its nested binding is attempted.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence. If it throws, the exception propagates
      // straight out and the lookups after this point never run.
      ContactInfoBinding bottomBinding = ContactInfoBinding.bind(bottomView);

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
      // Same pattern as the bottom section: a plain View lookup, then the section's own binding
      // class turns it into detailBinding.
      BatteryPublishBinding detailBinding = BatteryPublishBinding.bind(detailView);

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
      TextView batteryNotice = ViewBindings.findChildViewById(rootView, id);
      if (batteryNotice == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_togle;
      SwitchView batteryToggle = ViewBindings.findChildViewById(rootView, id);
      if (batteryToggle == null) {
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

      id = R.id.housesell_release_leftday_et;
      EditText leftDayEt = ViewBindings.findChildViewById(rootView, id);
      if (leftDayEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_lot;
      LinearLayout lotLayout = ViewBindings.findChildViewById(rootView, id);
      if (lotLayout == null) {
        break missingId;
      }

      id = R.id.housesell_release_lot_tv;
      TextView lotTv = ViewBindings.findChildViewById(rootView, id);
      if (lotTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_mb;
      // Kept as a plain View because the code needs nothing beyond the base type for this element.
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

      id = R.id.housesell_release_title_tv;
      EditText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_totalprice_et;
      EditText totalPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_Transferfee_et;
      EditText transferFeeEt = ViewBindings.findChildViewById(rootView, id);
      if (transferFeeEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_villeagearea_ly;
      LinearLayout villageAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (villageAreaLayout == null) {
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
      // The last nested section is bound just before construction, so every earlier lookup has
      // already succeeded by the time its bind runs.
      ReleaseTipBinding tipBinding = ReleaseTipBinding.bind(tipView);

      // The root is cast to RelativeLayout; another root type raises ClassCastException after all
      // lookups have passed. The argument list must stay in the same order as the constructor's
      // parameters.
      return new HouseShopTransferUpdateBinding((RelativeLayout) rootView, addressEt, addressLayout,
          areaEt, bottomBinding, checkIv, detailBinding, oneKeyFillingTv, batteryLayout,
          batteryNotice, batteryToggle, descEt, floorEndEt, floorStartEt, floorTotalEt, leftDayEt,
          lotLayout, lotTv, mbView, optionLayout, optionTitleLayout, optionTitleIv,
          optionTitleLabel, roomAreaEt, titleTv, totalPriceEt, transferFeeEt, villageAreaLayout,
          oneKeyView, releaseBtnTv, releaseDefaultLayout, releaseFilesGv, serveInfoTv,
          serveInfoLayout, supportingFacilitiesGv, tipBinding);
    }
    // Reached only via a break. getResourceName turns the failing id into the name carried by the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
