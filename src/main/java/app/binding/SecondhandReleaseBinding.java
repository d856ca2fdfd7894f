/*
 * Binds the secondhand_activity_release_layout tree: its final fields hold the named child views,
 * plus three nested bindings for the included layouts with ids bottom, plan and tip. inflate
 * builds the tree and calls bind, and bind can also run on an existing tree. bind looks up all
 * twenty-six ids in a fixed order, building each nested binding as soon as its view is found. If
 * any id is missing, no instance is created and a NullPointerException names the first one; the
 * constructor only runs after all lookups succeed.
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

public final class SecondhandReleaseBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView areaEt;

  /**
   * This is the binding that ContactInfoBinding.bind made from the included view with id bottom,
   * not the view itself.
   */
  @NonNull
  public final ContactInfoBinding bottom;

  @NonNull
  public final CheckBox checkIv;

  @NonNull
  public final LinearLayout housesellReleaseBatteryLy;

  @NonNull
  public final TextView housesellReleaseBatteryNotice;

  @NonNull
  public final LinearLayout oldNewLl;

  @NonNull
  public final TextView oldNewTv;

  @NonNull
  public final TextView oneKeyFillingTv;

  /**
   * oneKeyView is declared as plain View, with no cast, so any view class under that id is
   * accepted.
   */
  @NonNull
  public final View oneKeyView;

  @NonNull
  public final EditText originalPriceEt;

  /**
   * This is the binding built by CustomPlanBinding.bind from the view with id plan.
   */
  @NonNull
  public final CustomPlanBinding plan;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final ImageView quickRelease;

  @NonNull
  public final TextView releaseBtnTv;

  @NonNull
  public final LinearLayout releaseDefaultLayout;

  @NonNull
  public final EditText releaseDescTv;

  @NonNull
  public final RelativeLayout releaseSpreadRl;

  @NonNull
  public final MyGridView releaseStateGv;

  @NonNull
  public final EditText releaseTitleTv;

  /**
   * SwitchView comes from the ch.ielse.view library, not from the platform widgets.
   */
  @NonNull
  public final SwitchView releaseToggle;

  @NonNull
  public final LinearLayout releaseVillageAreaLy;

  @NonNull
  public final TextView serveInfoTv;

  @NonNull
  public final LinearLayout serveInfoTvLy;

  @NonNull
  public final TextView sortEt;

  @NonNull
  public final LinearLayout sortLl;

  /**
   * This is the binding that ReleaseTipBinding.bind made from the view with id tip.
   */
  @NonNull
  public final ReleaseTipBinding tip;

  public SecondhandReleaseBinding(@NonNull RelativeLayout rootView, @NonNull TextView areaEt,
      @NonNull ContactInfoBinding bottom, @NonNull CheckBox checkIv,
      @NonNull LinearLayout housesellReleaseBatteryLy,
      @NonNull TextView housesellReleaseBatteryNotice, @NonNull LinearLayout oldNewLl,
      @NonNull TextView oldNewTv, @NonNull TextView oneKeyFillingTv, @NonNull View oneKeyView,
      @NonNull EditText originalPriceEt, @NonNull CustomPlanBinding plan,
      @NonNull EditText priceEt, @NonNull ImageView quickRelease, @NonNull TextView releaseBtnTv,
      @NonNull LinearLayout releaseDefaultLayout, @NonNull EditText releaseDescTv,
      @NonNull RelativeLayout releaseSpreadRl, @NonNull MyGridView releaseStateGv,
      @NonNull EditText releaseTitleTv, @NonNull SwitchView releaseToggle,
      @NonNull LinearLayout releaseVillageAreaLy, @NonNull TextView serveInfoTv,
      @NonNull LinearLayout serveInfoTvLy, @NonNull TextView sortEt, @NonNull LinearLayout sortLl,
      @NonNull ReleaseTipBinding tip) {
    this.rootView = rootView;
    this.areaEt = areaEt;
    this.bottom = bottom;
    this.checkIv = checkIv;
    this.housesellReleaseBatteryLy = housesellReleaseBatteryLy;
    this.housesellReleaseBatteryNotice = housesellReleaseBatteryNotice;
    this.oldNewLl = oldNewLl;
    this.oldNewTv = oldNewTv;
    this.oneKeyFillingTv = oneKeyFillingTv;
    this.oneKeyView = oneKeyView;
    this.originalPriceEt = originalPriceEt;
    this.plan = plan;
    this.priceEt = priceEt;
    this.quickRelease = quickRelease;
    this.releaseBtnTv = releaseBtnTv;
    this.releaseDefaultLayout = releaseDefaultLayout;
    this.releaseDescTv = releaseDescTv;
    this.releaseSpreadRl = releaseSpreadRl;
    this.releaseStateGv = releaseStateGv;
    this.releaseTitleTv = releaseTitleTv;
    this.releaseToggle = releaseToggle;
    this.releaseVillageAreaLy = releaseVillageAreaLy;
    this.serveInfoTv = serveInfoTv;
    this.serveInfoTvLy = serveInfoTvLy;
    this.sortEt = sortEt;
    this.sortLl = sortLl;
    this.tip = tip;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondhandReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondhandReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching; attaching only happens
    // in the branch below.
    View root = inflater.inflate(R.layout.secondhand_activity_release_layout, parent, false);
    // A null parent with attachToParent set to true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so a failed lookup leaves the root already inside parent.
    return bind(root);
  }

  /**
   * Each lookup stores its id first, so after a break, id names the first view that was not found.
   * For example, if area_et, bottom and check_iv exist but housesell_release_battery_ly does not,
   * the message names housesell_release_battery_ly and no later id is searched. A view of an
   * unexpected class under a found id throws a ClassCastException at its cast instead.
   */
  @NonNull
  public static SecondhandReleaseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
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
      // The nested binding is created right away, so ContactInfoBinding.bind runs before the
      // remaining ids are checked, even if a later one is missing.
      ContactInfoBinding binding_bottom = ContactInfoBinding.bind(bottom);

      id = R.id.check_iv;
      CheckBox checkIv = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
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

      id = R.id.old_new_ll;
      LinearLayout oldNewLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (oldNewLl == null) {
        break missingId;
      }

      id = R.id.old_new_tv;
      TextView oldNewTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldNewTv == null) {
        break missingId;
      }

      id = R.id.one_key_filling_tv;
      TextView oneKeyFillingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneKeyFillingTv == null) {
        break missingId;
      }

      id = R.id.one_key_view;
      View oneKeyView = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyView == null) {
        break missingId;
      }

      id = R.id.original_price_et;
      EditText originalPriceEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (originalPriceEt == null) {
        break missingId;
      }

      id = R.id.plan;
      View plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }
      // CustomPlanBinding.bind is called here, before the lookups from price_et onward.
      CustomPlanBinding binding_plan = CustomPlanBinding.bind(plan);

      id = R.id.price_et;
      EditText priceEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (priceEt == null) {
        break missingId;
      }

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

      id = R.id.release_desc_tv;
      EditText releaseDescTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (releaseDescTv == null) {
        break missingId;
      }

      id = R.id.release_spread_rl;
      RelativeLayout releaseSpreadRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (releaseSpreadRl == null) {
        break missingId;
      }

      id = R.id.release_state_gv;
      MyGridView releaseStateGv = (MyGridView) ViewBindings.findChildViewById(rootView, id);
      if (releaseStateGv == null) {
        break missingId;
      }

      id = R.id.release_title_tv;
      EditText releaseTitleTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (releaseTitleTv == null) {
        break missingId;
      }

      // The resource id is spelled release_togle, while the field is releaseToggle; searching the
      // layout needs the id spelling.
      id = R.id.release_togle;
      SwitchView releaseToggle = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (releaseToggle == null) {
        break missingId;
      }

      // The id release_villeagearea_ly backs the field releaseVillageAreaLy.
      id = R.id.release_villeagearea_ly;
      LinearLayout releaseVillageAreaLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (releaseVillageAreaLy == null) {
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

      id = R.id.sort_et;
      TextView sortEt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sortEt == null) {
        break missingId;
      }

      id = R.id.sort_ll;
      LinearLayout sortLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortLl == null) {
        break missingId;
      }

      id = R.id.tip;
      View tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }
      // tip is the last lookup, so its nested binding is built only after all other ids were
      // found.
      ReleaseTipBinding binding_tip = ReleaseTipBinding.bind(tip);

      // The root must be a RelativeLayout; any other root type throws a ClassCastException here,
      // after every lookup has passed.
      return new SecondhandReleaseBinding((RelativeLayout) rootView, areaEt, binding_bottom,
          checkIv, housesellReleaseBatteryLy, housesellReleaseBatteryNotice, oldNewLl, oldNewTv,
          oneKeyFillingTv, oneKeyView, originalPriceEt, binding_plan, priceEt, quickRelease,
          releaseBtnTv, releaseDefaultLayout, releaseDescTv, releaseSpreadRl, releaseStateGv,
          releaseTitleTv, releaseToggle, releaseVillageAreaLy, serveInfoTv, serveInfoTvLy, sortEt,
          sortLl, binding_tip);
    }
    // The numeric id is turned into its full package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
