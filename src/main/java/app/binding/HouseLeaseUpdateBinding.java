/*
 * Gives typed, final access to the views of one inflated layout so callers can reach them without
 * their own id lookups. Both inflate methods create the layout and pass its root to bind. bind
 * finds each required child by id and builds nested bindings for the bottom bar, detail and tip
 * sections. It then passes everything it found to the constructor. If a required id is absent,
 * bind stops at the first one and throws, so a binding that is returned has every field filled.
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

public final class HouseLeaseUpdateBinding {
  @NonNull
  public final CheckBox checkIv;

  /**
   * Holds the nested binding that ReleaseTipBinding.bind built from the view with id tip, not that
   * view itself, so its inner views are reached through this object.
   */
  @NonNull
  public final ReleaseTipBinding tip;

  /**
   * Declared as a TextView even though the other fields ending in Et are EditText, so only
   * TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView addressEt;

  @NonNull
  public final View oneKeyView;

  @NonNull
  public final TextView rentTypeTv;

  @NonNull
  public final TextView serveInfoTv;

  @NonNull
  public final EditText titleEt;

  @NonNull
  public final EditText floorEndEt;

  @NonNull
  public final LinearLayout roomRenovationLayout;

  @NonNull
  public final TextView roomRenovationTv;

  @NonNull
  public final EditText payEt;

  @NonNull
  public final SwitchView batterySwitch;

  @NonNull
  public final EditText descEt;

  @NonNull
  public final EditText floorStartEt;

  @NonNull
  public final EditText hallCountEt;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final TextView optionTitleLabel;

  @NonNull
  public final MyGridView supportingFacilitiesGv;

  /**
   * Also declared as a TextView, not an EditText, like addressEt.
   */
  @NonNull
  public final TextView areaEt;

  @NonNull
  public final EditText roomAreaEt;

  @NonNull
  public final LinearLayout rentTypeLayout;

  @NonNull
  public final LinearLayout roomOrientationLayout;

  @NonNull
  public final EditText totalPriceEt;

  @NonNull
  public final LinearLayout villageAreaLayout;

  @NonNull
  public final EditText floorTotalEt;

  @NonNull
  public final LinearLayout serveInfoLayout;

  @NonNull
  public final TextView releaseBtnTv;

  @NonNull
  public final ImageView optionTitleIv;

  /**
   * The same RelativeLayout instance that bind received as rootView; getRoot returns it unchanged.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView batteryNotice;

  @NonNull
  public final LinearLayout batteryLayout;

  @NonNull
  public final LinearLayout releaseDefaultLayout;

  @NonNull
  public final View mb;

  @NonNull
  public final TextView oneKeyFillingTv;

  @NonNull
  public final TextView roomOrientationTv;

  @NonNull
  public final MyGridView releaseFilesGv;

  @NonNull
  public final LinearLayout optionTitleLayout;

  @NonNull
  public final EditText roomCountEt;

  /**
   * Nested binding produced by DetailBinding.bind from the view with id detail.
   */
  @NonNull
  public final DetailBinding detail;

  @NonNull
  public final EditText betEt;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final EditText washCountEt;

  /**
   * Nested binding built from the view with id bottom, so the field name and the layout id differ.
   */
  @NonNull
  public final BottomBarBinding2 bottomBar;

  public HouseLeaseUpdateBinding(@NonNull RelativeLayout root, @NonNull TextView addressEt,
      @NonNull LinearLayout addressLayout, @NonNull TextView areaEt,
      @NonNull BottomBarBinding2 bottomBar, @NonNull CheckBox checkIv,
      @NonNull DetailBinding detail, @NonNull TextView oneKeyFillingTv,
      @NonNull LinearLayout batteryLayout, @NonNull TextView batteryNotice,
      @NonNull SwitchView batterySwitch, @NonNull EditText betEt, @NonNull EditText descEt,
      @NonNull EditText floorEndEt, @NonNull EditText floorStartEt,
      @NonNull EditText floorTotalEt, @NonNull EditText hallCountEt, @NonNull View mb,
      @NonNull LinearLayout optionLayout, @NonNull LinearLayout optionTitleLayout,
      @NonNull ImageView optionTitleIv, @NonNull TextView optionTitleLabel,
      @NonNull EditText payEt, @NonNull LinearLayout rentTypeLayout,
      @NonNull TextView rentTypeTv, @NonNull EditText roomAreaEt, @NonNull EditText roomCountEt,
      @NonNull LinearLayout roomOrientationLayout, @NonNull TextView roomOrientationTv,
      @NonNull LinearLayout roomRenovationLayout, @NonNull TextView roomRenovationTv,
      @NonNull EditText titleEt, @NonNull EditText totalPriceEt,
      @NonNull LinearLayout villageAreaLayout, @NonNull EditText washCountEt,
      @NonNull View oneKeyView, @NonNull TextView releaseBtnTv,
      @NonNull LinearLayout releaseDefaultLayout, @NonNull MyGridView releaseFilesGv,
      @NonNull TextView serveInfoTv, @NonNull LinearLayout serveInfoLayout,
      @NonNull MyGridView supportingFacilitiesGv, @NonNull ReleaseTipBinding tip) {
    this.root = root;
    this.addressEt = addressEt;
    this.addressLayout = addressLayout;
    this.areaEt = areaEt;
    this.bottomBar = bottomBar;
    this.checkIv = checkIv;
    this.detail = detail;
    this.oneKeyFillingTv = oneKeyFillingTv;
    this.batteryLayout = batteryLayout;
    this.batteryNotice = batteryNotice;
    this.batterySwitch = batterySwitch;
    this.betEt = betEt;
    this.descEt = descEt;
    this.floorEndEt = floorEndEt;
    this.floorStartEt = floorStartEt;
    this.floorTotalEt = floorTotalEt;
    this.hallCountEt = hallCountEt;
    this.mb = mb;
    this.optionLayout = optionLayout;
    this.optionTitleLayout = optionTitleLayout;
    this.optionTitleIv = optionTitleIv;
    this.optionTitleLabel = optionTitleLabel;
    this.payEt = payEt;
    this.rentTypeLayout = rentTypeLayout;
    this.rentTypeTv = rentTypeTv;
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
    this.tip = tip;
  }

  /**
   * Returns the root stored by the constructor, the view that callers put on screen or into a
   * container.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent, and the caller must place getRoot() itself.
   */
  @NonNull
  public static HouseLeaseUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only so the root gets matching layout parameters. LayoutInflater is always
   * told not to attach, and attaching is done here by addView. That means attachToParent true
   * needs a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static HouseLeaseUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.house_activity_lease_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may still throw on a missing view after the root has already been added to parent when
    // attachToParent is true.
    return bind(root);
  }

  /**
   * Looks up the required children of rootView in a fixed order and returns a binding holding all
   * of them. rootView must be a RelativeLayout, because the final step casts it.
   */
  @NonNull
  public static HouseLeaseUpdateBinding bind(@NonNull View rootView) {
    // Records the id being looked up at each step, so after a break it still names the view that
    // was not found.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Because lookups run in this order, only the first missing view is reported. For example,
      // if both address_et and tip are absent, the message names address_et.
      id = R.id.address_et;
      // The lookup is generic and the result is cast on assignment, so a view with this id but an
      // incompatible class throws a ClassCastException rather than taking the missing-view path.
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
      // Found as a plain View because only the nested binding built from it reaches the
      // constructor.
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws ends bind before later ids are
      // checked.
      BottomBarBinding2 binding_bottomBar = BottomBarBinding2.bind(bottomBar);

      id = R.id.check_iv;
      CheckBox checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.detail;
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      // Built as soon as detail is found, in the same way as the bottom bar binding above.
      DetailBinding binding_detail = DetailBinding.bind(detail);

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
      // The view with this id must be a SwitchView or a subclass for the assignment to succeed.
      SwitchView batterySwitch = ViewBindings.findChildViewById(rootView, id);
      if (batterySwitch == null) {
        break missingId;
      }

      id = R.id.housesell_release_bet_et;
      EditText betEt = ViewBindings.findChildViewById(rootView, id);
      if (betEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_desc_tv;
      // Typed as EditText although its id ends in _tv; the declared class, not the id, decides the
      // type.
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
      View mb = ViewBindings.findChildViewById(rootView, id);
      if (mb == null) {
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

      id = R.id.housesell_release_pay_et;
      EditText payEt = ViewBindings.findChildViewById(rootView, id);
      if (payEt == null) {
        break missingId;
      }

      id = R.id.housesell_release_renttype;
      LinearLayout rentTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentTypeLayout == null) {
        break missingId;
      }

      id = R.id.housesell_release_renttype_tv;
      TextView rentTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (rentTypeTv == null) {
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
      // Also an EditText behind an id ending in _tv.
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
      // Kept as a plain View, so callers get only View methods on it.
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
      View tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }
      // This is the last nested binding, built just before the constructor call, so a problem
      // inside the tip section is found only after every earlier id has been checked.
      ReleaseTipBinding binding_tip = ReleaseTipBinding.bind(tip);

      // The cast is the last point of failure: a root that is not a RelativeLayout throws a
      // ClassCastException here, after all lookups have succeeded.
      return new HouseLeaseUpdateBinding((RelativeLayout) rootView, addressEt, addressLayout,
          areaEt, binding_bottomBar, checkIv, binding_detail, oneKeyFillingTv, batteryLayout,
          batteryNotice, batterySwitch, betEt, descEt, floorEndEt, floorStartEt, floorTotalEt,
          hallCountEt, mb, optionLayout, optionTitleLayout, optionTitleIv, optionTitleLabel,
          payEt, rentTypeLayout, rentTypeTv, roomAreaEt, roomCountEt, roomOrientationLayout,
          roomOrientationTv, roomRenovationLayout, roomRenovationTv, titleEt, totalPriceEt,
          villageAreaLayout, washCountEt, oneKeyView, releaseBtnTv, releaseDefaultLayout,
          releaseFilesGv, serveInfoTv, serveInfoLayout, supportingFacilitiesGv, binding_tip);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than returning null, so callers never receive
    // a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
