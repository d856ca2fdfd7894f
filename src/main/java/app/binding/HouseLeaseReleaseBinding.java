/*
 * Binds the house lease release screen. inflate loads house_activity_lease_release_layout and
 * passes the resulting root to bind. bind looks up every required child by id, builds three nested
 * bindings from included views, and hands everything to the constructor. The steps always run in
 * that order: inflation, then lookup, then construction. The constructor checks nothing itself, so
 * bind is the path that guarantees no field is null, and an absent id ends binding with a
 * NullPointerException naming that id.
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
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree it was built from. A new tree needs a new call to bind or inflate, not reuse of this
 * object.
 */
public final class HouseLeaseReleaseBinding {
  /**
   * Declared as TextView, so the view under address_et must be a TextView or a subclass. A view of
   * another class there makes the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView addressEt;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView areaEt;

  /**
   * Not a view but a binding, built in bind by passing the view found under the bottom id to
   * ContactInfoBinding.bind.
   */
  @NonNull
  public final ContactInfoBinding bottom;

  @NonNull
  public final CheckBox checkIv;

  @NonNull
  public final TextView housesellReleaseOneKeyFillingTv;

  @NonNull
  public final LinearLayout housesellReleaseBatteryLy;

  @NonNull
  public final TextView housesellReleaseBatteryNotice;

  /**
   * Typed as SwitchView from ch.ielse.view, so the layout must place that class, or a subclass,
   * under housesell_release_battery_togle.
   */
  @NonNull
  public final SwitchView housesellReleaseBatteryTogle;

  @NonNull
  public final EditText housesellReleaseBetEt;

  @NonNull
  public final EditText housesellReleaseDescTv;

  @NonNull
  public final EditText housesellReleaseFloorendEt;

  @NonNull
  public final EditText housesellReleaseFloorstartEt;

  @NonNull
  public final EditText housesellReleaseFloortotalEt;

  @NonNull
  public final EditText housesellReleaseHallcountEt;

  /**
   * Kept as a plain View, so bind only checks that something exists under housesell_release_mb,
   * with no type requirement beyond View. oneKeyView is treated the same way.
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
  public final EditText housesellReleasePayEt;

  @NonNull
  public final LinearLayout housesellReleaseRenttype;

  @NonNull
  public final TextView housesellReleaseRenttypeTv;

  @NonNull
  public final EditText housesellReleaseRoomareaEt;

  @NonNull
  public final EditText housesellReleaseRoomcountEt;

  @NonNull
  public final LinearLayout housesellReleaseRoomorientation;

  @NonNull
  public final TextView housesellReleaseRoomorientationTv;

  @NonNull
  public final LinearLayout housesellReleaseRoomrenovation;

  @NonNull
  public final TextView housesellReleaseRoomrenovationTv;

  @NonNull
  public final EditText housesellReleaseTitleTv;

  @NonNull
  public final EditText housesellReleaseTotalpriceEt;

  @NonNull
  public final LinearLayout housesellReleaseVilleageareaLy;

  @NonNull
  public final EditText housesellReleaseWashcountEt;

  @NonNull
  public final View oneKeyView;

  /**
   * Nested binding for the view under the plan id, created by CustomPlanBinding.bind inside bind
   * before the later lookups run.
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
   * MyGridView is an app class. bind requires the view under release_files_gv to be one, and the
   * same holds for supportingFacilitiesGv.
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
   * Third nested binding, built from the view under the tip id only after every other lookup has
   * succeeded.
   */
  @NonNull
  public final ReleaseTipBinding tip;

  /**
   * Only stores its arguments and checks none of them; the NonNull annotations are not enforced at
   * run time. A caller building this directly instead of through bind must ensure every argument
   * comes from the same inflated tree.
   */
  public HouseLeaseReleaseBinding(@NonNull RelativeLayout rootView, @NonNull TextView addressEt,
      @NonNull LinearLayout addressLayout, @NonNull TextView areaEt,
      @NonNull ContactInfoBinding bottom, @NonNull CheckBox checkIv,
      @NonNull TextView housesellReleaseOneKeyFillingTv,
      @NonNull LinearLayout housesellReleaseBatteryLy,
      @NonNull TextView housesellReleaseBatteryNotice,
      @NonNull SwitchView housesellReleaseBatteryTogle, @NonNull EditText housesellReleaseBetEt,
      @NonNull EditText housesellReleaseDescTv, @NonNull EditText housesellReleaseFloorendEt,
      @NonNull EditText housesellReleaseFloorstartEt,
      @NonNull EditText housesellReleaseFloortotalEt,
      @NonNull EditText housesellReleaseHallcountEt, @NonNull View housesellReleaseMb,
      @NonNull LinearLayout housesellReleaseOptionLy,
      @NonNull LinearLayout housesellReleaseOptionTitle,
      @NonNull ImageView housesellReleaseOptionTitleIv,
      @NonNull TextView housesellReleaseOptionTitleLabel,
      @NonNull EditText housesellReleasePayEt, @NonNull LinearLayout housesellReleaseRenttype,
      @NonNull TextView housesellReleaseRenttypeTv, @NonNull EditText housesellReleaseRoomareaEt,
      @NonNull EditText housesellReleaseRoomcountEt,
      @NonNull LinearLayout housesellReleaseRoomorientation,
      @NonNull TextView housesellReleaseRoomorientationTv,
      @NonNull LinearLayout housesellReleaseRoomrenovation,
      @NonNull TextView housesellReleaseRoomrenovationTv,
      @NonNull EditText housesellReleaseTitleTv, @NonNull EditText housesellReleaseTotalpriceEt,
      @NonNull LinearLayout housesellReleaseVilleageareaLy,
      @NonNull EditText housesellReleaseWashcountEt, @NonNull View oneKeyView,
      @NonNull CustomPlanBinding plan, @NonNull ImageView quickRelease,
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
    this.housesellReleaseOneKeyFillingTv = housesellReleaseOneKeyFillingTv;
    this.housesellReleaseBatteryLy = housesellReleaseBatteryLy;
    this.housesellReleaseBatteryNotice = housesellReleaseBatteryNotice;
    this.housesellReleaseBatteryTogle = housesellReleaseBatteryTogle;
    this.housesellReleaseBetEt = housesellReleaseBetEt;
    this.housesellReleaseDescTv = housesellReleaseDescTv;
    this.housesellReleaseFloorendEt = housesellReleaseFloorendEt;
    this.housesellReleaseFloorstartEt = housesellReleaseFloorstartEt;
    this.housesellReleaseFloortotalEt = housesellReleaseFloortotalEt;
    this.housesellReleaseHallcountEt = housesellReleaseHallcountEt;
    this.housesellReleaseMb = housesellReleaseMb;
    this.housesellReleaseOptionLy = housesellReleaseOptionLy;
    this.housesellReleaseOptionTitle = housesellReleaseOptionTitle;
    this.housesellReleaseOptionTitleIv = housesellReleaseOptionTitleIv;
    this.housesellReleaseOptionTitleLabel = housesellReleaseOptionTitleLabel;
    this.housesellReleasePayEt = housesellReleasePayEt;
    this.housesellReleaseRenttype = housesellReleaseRenttype;
    this.housesellReleaseRenttypeTv = housesellReleaseRenttypeTv;
    this.housesellReleaseRoomareaEt = housesellReleaseRoomareaEt;
    this.housesellReleaseRoomcountEt = housesellReleaseRoomcountEt;
    this.housesellReleaseRoomorientation = housesellReleaseRoomorientation;
    this.housesellReleaseRoomorientationTv = housesellReleaseRoomorientationTv;
    this.housesellReleaseRoomrenovation = housesellReleaseRoomrenovation;
    this.housesellReleaseRoomrenovationTv = housesellReleaseRoomrenovationTv;
    this.housesellReleaseTitleTv = housesellReleaseTitleTv;
    this.housesellReleaseTotalpriceEt = housesellReleaseTotalpriceEt;
    this.housesellReleaseVilleageareaLy = housesellReleaseVilleageareaLy;
    this.housesellReleaseWashcountEt = housesellReleaseWashcountEt;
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

  /**
   * Returns the RelativeLayout that bind received, which is the inflated root itself. This is the
   * view to display or attach, not any of the child fields.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Has the RelativeLayout type because bind casts the root to it. Changing the layout's root
   * element to another class means changing this type, the cast in bind and getRoot together.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Inflates with no parent and no attachment. Without a parent, the root's layout_ attributes are
   * not turned into layout params, so whoever adds the view later supplies them.
   */
  @NonNull
  public static HouseLeaseReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseLeaseReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can generate layout params. Passing false keeps
    // the returned view the layout's own root rather than the parent, and bind needs that root for
    // its cast.
    View root = inflater.inflate(R.layout.house_activity_lease_release_layout, parent, false);
    // Attaching is done by hand here. attachToParent true requires a non-null parent, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required id is missing the view is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, which must be a RelativeLayout with all the ids below
   * somewhere under it. Each ViewBindings.findChildViewById result is checked before the next
   * lookup, so the method either returns a fully populated binding or throws.
   */
  @NonNull
  public static HouseLeaseReleaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is rewritten before every lookup, so at a break it still holds the id that failed. Order
    // matters only for reporting: if both address_et and area_et are absent, the exception names
    // address_et because its check comes first.
    missingId: {
      id = R.id.address_et;
      // findChildViewById is generic in its return type, so assigning the result to TextView
      // inserts a cast. A view of a different class under this id throws ClassCastException here
      // instead of reaching the null check.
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
      // The included view is first found as a plain View and null-checked, then wrapped. This way
      // ContactInfoBinding.bind is never called with null.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Runs as soon as bottom is found, before the remaining lookups, so anything it throws
      // surfaces ahead of a missing id further down.
      ContactInfoBinding bindingBottom = ContactInfoBinding.bind(bottom);

      id = R.id.check_iv;
      CheckBox checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      // The id here is housesell_releas_one_key_filling_tv, spelled differently from the field
      // name. It must match the layout exactly, so a rename has to keep the layout id and this
      // R.id reference in step.
      id = R.id.housesell_releas_one_key_filling_tv;
      TextView housesellReleaseOneKeyFillingTv = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseOneKeyFillingTv == null) {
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

      id = R.id.housesell_release_bet_et;
      EditText housesellReleaseBetEt = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseBetEt == null) {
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

      id = R.id.housesell_release_floorstart_et;
      EditText housesellReleaseFloorstartEt = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseFloorstartEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_floortotal_et;
      EditText housesellReleaseFloortotalEt = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseFloortotalEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_hallcount_et;
      EditText housesellReleaseHallcountEt = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseHallcountEt == null) {
        break missingId;
      }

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

      id = R.id.housesell_release_pay_et;
      EditText housesellReleasePayEt = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleasePayEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_renttype;
      LinearLayout housesellReleaseRenttype = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseRenttype == null) {
        break missingId;
      }

      id = R.id.housesell_release_renttype_tv;
      TextView housesellReleaseRenttypeTv = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseRenttypeTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomarea_et;
      EditText housesellReleaseRoomareaEt = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseRoomareaEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomcount_et;
      EditText housesellReleaseRoomcountEt = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseRoomcountEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomorientation;
      LinearLayout housesellReleaseRoomorientation = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseRoomorientation == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomorientation_tv;
      TextView housesellReleaseRoomorientationTv = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseRoomorientationTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomrenovation;
      LinearLayout housesellReleaseRoomrenovation = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseRoomrenovation == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomrenovation_tv;
      TextView housesellReleaseRoomrenovationTv = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseRoomrenovationTv == null) {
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

      id = R.id.housesell_release_villeagearea_ly;
      LinearLayout housesellReleaseVilleageareaLy = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseVilleageareaLy == null) {
        break missingId;
      }

      id = R.id.housesell_release_washcount_et;
      EditText housesellReleaseWashcountEt = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseWashcountEt == null) {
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
      // Same pattern as bottom: CustomPlanBinding.bind only ever receives a view that passed the
      // null check.
      CustomPlanBinding bindingPlan = CustomPlanBinding.bind(plan);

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

      id = R.id.tip;
      View tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }
      ReleaseTipBinding bindingTip = ReleaseTipBinding.bind(tip);

      // The cast requires the layout's root element to be a RelativeLayout; any other class throws
      // ClassCastException even when every child was found. Arguments are positional and many
      // share a type, so swapping two EditText arguments would compile and bind the wrong fields.
      return new HouseLeaseReleaseBinding((RelativeLayout) rootView, addressEt, addressLayout,
          areaEt, bindingBottom, checkIv, housesellReleaseOneKeyFillingTv, housesellReleaseBatteryLy,
          housesellReleaseBatteryNotice, housesellReleaseBatteryTogle, housesellReleaseBetEt,
          housesellReleaseDescTv, housesellReleaseFloorendEt, housesellReleaseFloorstartEt,
          housesellReleaseFloortotalEt, housesellReleaseHallcountEt, housesellReleaseMb,
          housesellReleaseOptionLy, housesellReleaseOptionTitle, housesellReleaseOptionTitleIv,
          housesellReleaseOptionTitleLabel, housesellReleasePayEt, housesellReleaseRenttype,
          housesellReleaseRenttypeTv, housesellReleaseRoomareaEt, housesellReleaseRoomcountEt,
          housesellReleaseRoomorientation, housesellReleaseRoomorientationTv,
          housesellReleaseRoomrenovation, housesellReleaseRoomrenovationTv,
          housesellReleaseTitleTv, housesellReleaseTotalpriceEt, housesellReleaseVilleageareaLy,
          housesellReleaseWashcountEt, oneKeyView, bindingPlan, quickRelease, releaseBtnTv,
          releaseDefaultLayout, releaseFilesGv, serveInfoTv, serveInfoTvLy, supportingFacilitiesGv,
          bindingTip);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the absent layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers of bind or
    // inflate see this type for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
