/*
 * Gives typed, final access to the views of a smaller release-form layout. inflate creates the
 * layout and hands its root to bind. bind finds each required child by id and wraps the bottom,
 * plan and tip views in their own bindings. It then builds the object, and if a required view is
 * missing it throws on the first one it cannot find instead of returning.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyGridView;

public final class InformationQuickReleaseBinding {
  @NonNull
  public final CheckBox checkIv;

  @NonNull
  public final ReleaseTipBinding tip;

  @NonNull
  public final TextView releaseBtnTv;

  @NonNull
  public final TextView descLength;

  @NonNull
  public final MyGridView releaseFilesGv;

  @NonNull
  public final EditText descEt;

  @NonNull
  public final TextView serveInfoTv;

  /**
   * Nested binding that CustomPlanBinding.bind built from the view with id plan; its inner views
   * are reached through it.
   */
  @NonNull
  public final CustomPlanBinding plan;

  @NonNull
  public final LinearLayout serveInfoLayout;

  @NonNull
  public final SwitchView batterySwitch;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView batteryNotice;

  @NonNull
  public final LinearLayout batteryLayout;

  @NonNull
  public final BottomBarBinding2 bottomBar;

  /**
   * Assigns each argument to its same-named final field without checks; the parameter order
   * matches bind's lookup order, not the field declaration order.
   */
  public InformationQuickReleaseBinding(@NonNull RelativeLayout root,
      @NonNull BottomBarBinding2 bottomBar, @NonNull CheckBox checkIv,
      @NonNull LinearLayout batteryLayout, @NonNull TextView batteryNotice,
      @NonNull SwitchView batterySwitch, @NonNull TextView descLength, @NonNull EditText descEt,
      @NonNull CustomPlanBinding plan, @NonNull TextView releaseBtnTv,
      @NonNull MyGridView releaseFilesGv, @NonNull TextView serveInfoTv,
      @NonNull LinearLayout serveInfoLayout, @NonNull ReleaseTipBinding tip) {
    this.root = root;
    this.bottomBar = bottomBar;
    this.checkIv = checkIv;
    this.batteryLayout = batteryLayout;
    this.batteryNotice = batteryNotice;
    this.batterySwitch = batterySwitch;
    this.descLength = descLength;
    this.descEt = descEt;
    this.plan = plan;
    this.releaseBtnTv = releaseBtnTv;
    this.releaseFilesGv = releaseFilesGv;
    this.serveInfoTv = serveInfoTv;
    this.serveInfoLayout = serveInfoLayout;
    this.tip = tip;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot() and the root has
   * no parent-derived layout parameters.
   */
  @NonNull
  public static InformationQuickReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters, since LayoutInflater is told not to
   * attach. Attaching happens through addView, so a null parent with attachToParent true throws a
   * NullPointerException.
   */
  @NonNull
  public static InformationQuickReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.information_quick_release_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks bottom, check_iv, the three battery views, the description views, plan, release_btn_tv,
   * release_files_gv and the two serve_info views in that order. When several are absent, only the
   * first one is named in the error.
   */
  @NonNull
  public static InformationQuickReleaseBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception below can name whichever view was not found.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.bottom;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // Nested binds run as soon as their view is found, so a failure inside the bottom bar stops
      // bind before check_iv is even looked up.
      BottomBarBinding2 binding_bottomBar = BottomBarBinding2.bind(bottomBar);

      id = R.id.check_iv;
      CheckBox checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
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
      SwitchView batterySwitch = ViewBindings.findChildViewById(rootView, id);
      if (batterySwitch == null) {
        break missingId;
      }

      id = R.id.housesell_release_desc_length;
      TextView descLength = ViewBindings.findChildViewById(rootView, id);
      if (descLength == null) {
        break missingId;
      }

      id = R.id.housesell_release_desc_tv;
      EditText descEt = ViewBindings.findChildViewById(rootView, id);
      if (descEt == null) {
        break missingId;
      }

      id = R.id.plan;
      View plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }
      // Runs between the description lookups and release_btn_tv, following the same early-binding
      // order as the bottom bar.
      CustomPlanBinding binding_plan = CustomPlanBinding.bind(plan);

      id = R.id.release_btn_tv;
      TextView releaseBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (releaseBtnTv == null) {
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

      id = R.id.tip;
      View tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }
      ReleaseTipBinding binding_tip = ReleaseTipBinding.bind(tip);

      // rootView must be a RelativeLayout; any other root throws a ClassCastException here, after
      // every lookup has passed.
      return new InformationQuickReleaseBinding((RelativeLayout) rootView, binding_bottomBar,
          checkIv, batteryLayout, batteryNotice, batterySwitch, descLength, descEt, binding_plan,
          releaseBtnTv, releaseFilesGv, serveInfoTv, serveInfoLayout, binding_tip);
    }
    // Turns the recorded numeric id into its resource name so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
