/*
 * Gives typed access to the views of the house_activity_sell_release_layout layout. Callers either
 * inflate the layout through an inflate method or pass an already inflated tree to bind, and both
 * paths end in bind. bind looks up each required id in a fixed order and hands the found views to
 * the constructor. Three ids, bottom, plan and tip, are not stored as views; they go to the bind
 * methods of BottomBarBinding2, CustomPlanBinding and ReleaseTipBinding, whose results become
 * fields. Any failed lookup makes bind throw, so a binding it returns never holds a null for a
 * view it looked up.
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


/**
 * Instances hold only view references and no state of their own; all fields are public and final,
 * so callers read views directly and can never swap one after construction.
 */
public final class HouseSellReleaseBinding {
  /**
   * Declared as TextView, unlike the EditText input fields below, so EditText-only methods need a
   * cast.
   */
  public final TextView addressEt;

  public final LinearLayout addressLayout;

  public final TextView areaEt;

  /**
   * Holds the result of BottomBarBinding2.bind on the view with id bottom; that view itself is not
   * kept in a field here.
   */
  public final BottomBarBinding2 bottomBar;

  public final CheckBox checkIv;

  public final TextView oneKeyFillingTv;

  public final LinearLayout batteryLayout;

  public final TextView batteryNotice;

  /**
   * Typed as SwitchView from ch.ielse.view, so the cast in bind fails if the layout uses another
   * switch class at this id.
   */
  public final SwitchView batteryToggle;

  public final EditText descEt;

  public final EditText floorEndEt;

  public final EditText floorStartEt;

  public final EditText floorTotalEt;

  public final EditText hallCountEt;

  /**
   * Typed only as View because bind looks it up without a cast, so any view class in the layout is
   * accepted under this id.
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
   * Also held as a plain View, found with no cast.
   */
  public final View oneKeyView;

  /**
   * Binding returned by CustomPlanBinding.bind for the view with id plan.
   */
  public final CustomPlanBinding planBinding;

  public final ImageView quickReleaseIv;

  public final TextView releaseBtnTv;

  public final LinearLayout releaseDefaultLayout;

  /**
   * MyGridView fields are cast from the lookups, so the layout must declare that class or a
   * subclass at these ids.
   */
  public final MyGridView releaseFilesGrid;

  public final TextView serveInfoTv;

  public final LinearLayout serveInfoLayout;

  public final MyGridView supportingFacilitiesGrid;

  /**
   * Binding returned by ReleaseTipBinding.bind for the view with id tip.
   */
  public final ReleaseTipBinding tipBinding;

  /**
   * Top view of the tree; bind casts the received view to RelativeLayout, so the layout's top
   * element must be one or a subclass.
   */
  public final RelativeLayout root;

  /**
   * Only stores its arguments, with no lookup or null check; an instance made here directly rather
   * than through bind carries whatever it is given, nulls included.
   */
  public HouseSellReleaseBinding(RelativeLayout root, TextView addressEt,
      LinearLayout addressLayout, TextView areaEt, BottomBarBinding2 bottomBar, CheckBox checkIv,
      TextView oneKeyFillingTv, LinearLayout batteryLayout, TextView batteryNotice,
      SwitchView batteryToggle, EditText descEt, EditText floorEndEt, EditText floorStartEt,
      EditText floorTotalEt, EditText hallCountEt, View mbView, LinearLayout optionLayout,
      LinearLayout optionTitleLayout, ImageView optionTitleIv, TextView optionTitleLabel,
      EditText roomAreaEt, EditText roomCountEt, LinearLayout roomOrientationLayout,
      TextView roomOrientationTv, LinearLayout roomRenovationLayout, TextView roomRenovationTv,
      EditText titleEt, EditText totalPriceEt, LinearLayout villageAreaLayout, EditText washCountEt,
      View oneKeyView, CustomPlanBinding planBinding, ImageView quickReleaseIv, TextView releaseBtnTv,
      LinearLayout releaseDefaultLayout, MyGridView releaseFilesGrid, TextView serveInfoTv,
      LinearLayout serveInfoLayout, MyGridView supportingFacilitiesGrid, ReleaseTipBinding tipBinding) {
    this.root = root;
    this.addressEt = addressEt;
    this.addressLayout = addressLayout;
    this.areaEt = areaEt;
    this.bottomBar = bottomBar;
    this.checkIv = checkIv;
    this.oneKeyFillingTv = oneKeyFillingTv;
    this.batteryLayout = batteryLayout;
    this.batteryNotice = batteryNotice;
    this.batteryToggle = batteryToggle;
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
    this.planBinding = planBinding;
    this.quickReleaseIv = quickReleaseIv;
    this.releaseBtnTv = releaseBtnTv;
    this.releaseDefaultLayout = releaseDefaultLayout;
    this.releaseFilesGrid = releaseFilesGrid;
    this.serveInfoTv = serveInfoTv;
    this.serveInfoLayout = serveInfoLayout;
    this.supportingFacilitiesGrid = supportingFacilitiesGrid;
    this.tipBinding = tipBinding;
  }

  /**
   * Returns the RelativeLayout given to bind, the top of the tree whose children the other fields
   * point to.
   */
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from one and is never attached.
   */
  public static HouseSellReleaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HouseSellReleaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root instead of
    // parent; a non-null parent still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.house_activity_sell_release_layout, parent, false);
    // Attaching happens by hand afterwards, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws even though the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Needs rootView to be a RelativeLayout holding every id below among its descendants; returns a
   * full binding or throws, never null.
   */
  public static HouseSellReleaseBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A break from any check skips the return and lands on the throw after the block, with id
    // still set to the last value assigned.
    missingId: {
      id = R.id.address_et;
      // findChildViewById searches rootView's descendants; the cast throws ClassCastException if a
      // non-null view with this id is not a TextView, before the null check runs.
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
      // Kept as a plain View since it is only passed on; the null check comes first so the nested
      // bind never receives null.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // The nested binding is built here, in the middle of the sequence, so the object is
      // discarded if a later id turns out to be missing.
      BottomBarBinding2 bottomBar = BottomBarBinding2.bind(bottom);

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
      LinearLayout batteryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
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
      EditText descEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (descEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_floorend_et;
      EditText floorEndEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (floorEndEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_floorstart_et;
      EditText floorStartEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (floorStartEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_floortotal_et;
      EditText floorTotalEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (floorTotalEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_hallcount_et;
      EditText hallCountEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (hallCountEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_mb;
      // Fetched without a cast, matching the View type of its field.
      View mbView = ViewBindings.findChildViewById(rootView, id);
      if (mbView == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_ly;
      LinearLayout optionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.housesell_release_option_title;
      LinearLayout optionTitleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionTitleLayout == null) {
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
      EditText roomAreaEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (roomAreaEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomcount_et;
      EditText roomCountEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (roomCountEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomorientation;
      LinearLayout roomOrientationLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (roomOrientationLayout == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomorientation_tv;
      TextView roomOrientationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roomOrientationTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomrenovation;
      LinearLayout roomRenovationLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (roomRenovationLayout == null) {
        break missingId;
      }

      id = R.id.housesell_release_roomrenovation_tv;
      TextView roomRenovationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roomRenovationTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_title_tv;
      EditText titleEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (titleEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_totalprice_et;
      EditText totalPriceEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (totalPriceEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_villeagearea_ly;
      LinearLayout villageAreaLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (villageAreaLayout == null) {
        break missingId;
      }

      id = R.id.housesell_release_washcount_et;
      EditText washCountEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (washCountEt == null) {
        break missingId;
      }

      id = R.id.one_key_view;
      View oneKeyView = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyView == null) {
        break missingId;
      }

      id = R.id.plan;
      // Looked up first as a plain View and checked for null before CustomPlanBinding.bind wraps
      // it.
      View plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }
      CustomPlanBinding planBinding = CustomPlanBinding.bind(plan);

      id = R.id.quick_release;
      ImageView quickReleaseIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (quickReleaseIv == null) {
        break missingId;
      }

      id = R.id.release_btn_tv;
      TextView releaseBtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (releaseBtnTv == null) {
        break missingId;
      }

      id = R.id.release_default_layout;
      LinearLayout releaseDefaultLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (releaseDefaultLayout == null) {
        break missingId;
      }

      id = R.id.release_files_gv;
      MyGridView releaseFilesGrid = (MyGridView) ViewBindings.findChildViewById(rootView, id);
      if (releaseFilesGrid == null) {
        break missingId;
      }

      id = R.id.serve_info_tv;
      TextView serveInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serveInfoTv == null) {
        break missingId;
      }

      id = R.id.serve_info_tv_ly;
      LinearLayout serveInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (serveInfoLayout == null) {
        break missingId;
      }

      id = R.id.supporting_facilities_gv;
      MyGridView supportingFacilitiesGrid =
          (MyGridView) ViewBindings.findChildViewById(rootView, id);
      if (supportingFacilitiesGrid == null) {
        break missingId;
      }

      id = R.id.tip;
      // The last lookup; once the tip view is found and bound, every required id has been checked.
      View tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }
      ReleaseTipBinding tipBinding = ReleaseTipBinding.bind(tip);

      // Reached only when all checks passed. Arguments follow the constructor's order, which has
      // many same-typed neighbours such as EditText and LinearLayout, so swapping two still
      // compiles yet wires the wrong views.
      return new HouseSellReleaseBinding((RelativeLayout) rootView, addressEt, addressLayout,
          areaEt, bottomBar, checkIv, oneKeyFillingTv, batteryLayout, batteryNotice, batteryToggle,
          descEt, floorEndEt, floorStartEt, floorTotalEt, hallCountEt, mbView, optionLayout,
          optionTitleLayout, optionTitleIv, optionTitleLabel, roomAreaEt, roomCountEt,
          roomOrientationLayout, roomOrientationTv, roomRenovationLayout, roomRenovationTv, titleEt,
          totalPriceEt, villageAreaLayout, washCountEt, oneKeyView, planBinding, quickReleaseIv,
          releaseBtnTv, releaseDefaultLayout, releaseFilesGrid, serveInfoTv, serveInfoLayout,
          supportingFacilitiesGrid, tipBinding);
    }
    // id holds the value set just before the failed lookup, and getResourceName turns it into a
    // readable name for the message. For example, if only check_iv is absent, address_et through
    // bottom pass, id becomes R.id.check_iv, and the message names check_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception rather than a null return means callers cannot get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
