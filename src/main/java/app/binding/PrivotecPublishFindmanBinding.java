/*
 * Holds typed references to the views of the layout R.layout.privotec_activity_publish_findman, so
 * callers can use them as final fields instead of repeated lookups. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up each required ID in a fixed order and builds
 * the object only when every one is found; otherwise it throws and names the first ID it could not
 * find. Two fields, planBinding and tipBinding, are not views but nested bindings, built by
 * handing a found view to those classes' own bind methods.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;

/**
 * Wrapper for layout file
 * R.layout.privotec_activity_publish_findman
 */
public final class PrivotecPublishFindmanBinding {
  /**
   * Top view of the layout, also returned by getRoot. bind casts the passed root to
   * RelativeLayout, so the layout's root element must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout housesellReleaseBatteryLy;

  @NonNull
  public final TextView housesellReleaseBatteryNotice;

  /**
   * Declared as the ch.ielse SwitchView, so the view with this ID must be that class and not a
   * platform switch, or the lookup in bind fails with a cast error.
   */
  @NonNull
  public final SwitchView housesellReleaseBatteryTogle;

  @NonNull
  public final ImageView ivMultipleTrip;

  @NonNull
  public final ImageView ivSingleTrip;

  @NonNull
  public final LinearLayout llCyclePeriod;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llMultipleTrip;

  @NonNull
  public final LinearLayout llSingleTrip;

  @NonNull
  public final TextView numberTv;

  /**
   * A nested binding wrapping the view with ID plan; the views inside that included layout are
   * reached through it rather than through fields here.
   */
  @NonNull
  public final CustomPlanBinding planBinding;

  @NonNull
  public final Button privotecPublishFindmanCommit;

  @NonNull
  public final EditText privotecPublishFindmanConact;

  @NonNull
  public final EditText privotecPublishFindmanConactphone;

  @NonNull
  public final EditText privotecPublishFindmanEndaddress;

  @NonNull
  public final TextView privotecPublishFindmanLeftcount;

  @NonNull
  public final TextView privotecPublishFindmanLeftcountLabel;

  @NonNull
  public final LinearLayout privotecPublishFindmanLeftcountMain;

  @NonNull
  public final EditText privotecPublishFindmanMark;

  @NonNull
  public final TextView privotecPublishFindmanMarkLabel;

  @NonNull
  public final EditText privotecPublishFindmanStartaddress;

  @NonNull
  public final TextView privotecPublishFindmanStarttime;

  @NonNull
  public final LinearLayout privotecPublishFindmanStarttimeMain;

  @NonNull
  public final ScrollView privotecPublishFindmanSv;

  @NonNull
  public final ImageView privotecPublishFindmanSwitch;

  /**
   * An AndroidX RecyclerView; the layout must declare this class for the ID for the typed
   * assignment in bind to succeed.
   */
  @NonNull
  public final RecyclerView privotecPublishHotlineRecyclerview;

  /**
   * A nested binding wrapping the view with ID tip, built from that view the same way planBinding
   * is built from plan.
   */
  @NonNull
  public final ReleaseTipBinding tipBinding;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvFriday;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final TextView tvSaturday;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvSunday;

  @NonNull
  public final TextView tvThursday;

  @NonNull
  public final TextView tvTuesday;

  @NonNull
  public final TextView tvWednesday;

  /**
   * Stores the references without checking them. Passing views from different inflated layouts
   * would make the fields point at unrelated hierarchies, so bind is the normal way to build one.
   */
  public PrivotecPublishFindmanBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout housesellReleaseBatteryLy,
      @NonNull TextView housesellReleaseBatteryNotice,
      @NonNull SwitchView housesellReleaseBatteryTogle, @NonNull ImageView ivMultipleTrip,
      @NonNull ImageView ivSingleTrip, @NonNull LinearLayout llCyclePeriod,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llMultipleTrip,
      @NonNull LinearLayout llSingleTrip, @NonNull TextView numberTv,
      @NonNull CustomPlanBinding planBinding, @NonNull Button privotecPublishFindmanCommit,
      @NonNull EditText privotecPublishFindmanConact,
      @NonNull EditText privotecPublishFindmanConactphone,
      @NonNull EditText privotecPublishFindmanEndaddress,
      @NonNull TextView privotecPublishFindmanLeftcount,
      @NonNull TextView privotecPublishFindmanLeftcountLabel,
      @NonNull LinearLayout privotecPublishFindmanLeftcountMain,
      @NonNull EditText privotecPublishFindmanMark,
      @NonNull TextView privotecPublishFindmanMarkLabel,
      @NonNull EditText privotecPublishFindmanStartaddress,
      @NonNull TextView privotecPublishFindmanStarttime,
      @NonNull LinearLayout privotecPublishFindmanStarttimeMain,
      @NonNull ScrollView privotecPublishFindmanSv, @NonNull ImageView privotecPublishFindmanSwitch,
      @NonNull RecyclerView privotecPublishHotlineRecyclerview, @NonNull ReleaseTipBinding tipBinding,
      @NonNull TextView tvEndDate, @NonNull TextView tvFriday, @NonNull TextView tvMonday,
      @NonNull TextView tvSaturday, @NonNull TextView tvStartDate, @NonNull TextView tvSunday,
      @NonNull TextView tvThursday, @NonNull TextView tvTuesday, @NonNull TextView tvWednesday) {
    this.rootView = rootView;
    this.housesellReleaseBatteryLy = housesellReleaseBatteryLy;
    this.housesellReleaseBatteryNotice = housesellReleaseBatteryNotice;
    this.housesellReleaseBatteryTogle = housesellReleaseBatteryTogle;
    this.ivMultipleTrip = ivMultipleTrip;
    this.ivSingleTrip = ivSingleTrip;
    this.llCyclePeriod = llCyclePeriod;
    this.llDate = llDate;
    this.llMultipleTrip = llMultipleTrip;
    this.llSingleTrip = llSingleTrip;
    this.numberTv = numberTv;
    this.planBinding = planBinding;
    this.privotecPublishFindmanCommit = privotecPublishFindmanCommit;
    this.privotecPublishFindmanConact = privotecPublishFindmanConact;
    this.privotecPublishFindmanConactphone = privotecPublishFindmanConactphone;
    this.privotecPublishFindmanEndaddress = privotecPublishFindmanEndaddress;
    this.privotecPublishFindmanLeftcount = privotecPublishFindmanLeftcount;
    this.privotecPublishFindmanLeftcountLabel = privotecPublishFindmanLeftcountLabel;
    this.privotecPublishFindmanLeftcountMain = privotecPublishFindmanLeftcountMain;
    this.privotecPublishFindmanMark = privotecPublishFindmanMark;
    this.privotecPublishFindmanMarkLabel = privotecPublishFindmanMarkLabel;
    this.privotecPublishFindmanStartaddress = privotecPublishFindmanStartaddress;
    this.privotecPublishFindmanStarttime = privotecPublishFindmanStarttime;
    this.privotecPublishFindmanStarttimeMain = privotecPublishFindmanStarttimeMain;
    this.privotecPublishFindmanSv = privotecPublishFindmanSv;
    this.privotecPublishFindmanSwitch = privotecPublishFindmanSwitch;
    this.privotecPublishHotlineRecyclerview = privotecPublishHotlineRecyclerview;
    this.tipBinding = tipBinding;
    this.tvEndDate = tvEndDate;
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvSaturday = tvSaturday;
    this.tvStartDate = tvStartDate;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
  }

  /**
   * Returns the same RelativeLayout given to the constructor; callers pass it to setContentView or
   * add it to a container.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent the inflater cannot build
   * LayoutParams for the root, so the root's layout_ attributes take effect only once the caller
   * adds it to a container.
   */
  @NonNull
  public static PrivotecPublishFindmanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivotecPublishFindmanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attaching is wanted. With true, the inflater would return
    // the parent instead of the layout's root, and bind needs the layout's own root. The parent is
    // still passed so that LayoutParams are built for it.
    View root = inflater.inflate(R.layout.privotec_activity_publish_findman, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path, including the attached one, ends in bind, so a layout missing any required ID
    // fails here rather than later when a field is used.
    return bind(root);
  }

  /**
   * Checks the IDs one at a time in the order listed and keeps each found view in a local. The
   * object is built only if none is missing. rootView may be a root that was inflated elsewhere,
   * as long as it is a RelativeLayout holding all of these IDs.
   */
  @NonNull
  public static PrivotecPublishFindmanBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the ID that failed. The code
    // after the block uses it to build the error message.
    int id;
    // Labeled block. Any failed lookup breaks out past the return inside it and falls through to
    // the throw below. The return is reached only when every lookup has succeeded.
    missingId: {
      id = R.id.housesell_release_battery_ly;
      // Searches the hierarchy under rootView for the ID. The result is cast to the declared local
      // type, so a view that has the right ID but a different class fails with ClassCastException
      // here, not with the NullPointerException below.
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

      id = R.id.iv_multiple_trip;
      ImageView ivMultipleTrip = ViewBindings.findChildViewById(rootView, id);
      if (ivMultipleTrip == null) {
        break missingId;
      }

      id = R.id.iv_single_trip;
      ImageView ivSingleTrip = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleTrip == null) {
        break missingId;
      }

      id = R.id.ll_cycle_period;
      LinearLayout llCyclePeriod = ViewBindings.findChildViewById(rootView, id);
      if (llCyclePeriod == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_multiple_trip;
      LinearLayout llMultipleTrip = ViewBindings.findChildViewById(rootView, id);
      if (llMultipleTrip == null) {
        break missingId;
      }

      id = R.id.ll_single_trip;
      LinearLayout llSingleTrip = ViewBindings.findChildViewById(rootView, id);
      if (llSingleTrip == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.plan;
      // An included layout is found as a plain View. Only its presence is checked at this point;
      // any checking of the views inside it is left to CustomPlanBinding.bind on the next line.
      View plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }
      // Runs only after plan was found, so CustomPlanBinding.bind always receives a non-null view.
      CustomPlanBinding planBinding = CustomPlanBinding.bind(plan);

      id = R.id.privotec_publish_findman_commit;
      Button privotecPublishFindmanCommit = ViewBindings.findChildViewById(rootView, id);
      if (privotecPublishFindmanCommit == null) {
        break missingId;
      }

      id = R.id.privotec_publish_findman_conact;
      EditText privotecPublishFindmanConact = ViewBindings.findChildViewById(rootView, id);
      if (privotecPublishFindmanConact == null) {
        break missingId;
      }

      id = R.id.privotec_publish_findman_conactphone;
      EditText privotecPublishFindmanConactphone = ViewBindings.findChildViewById(rootView, id);
      if (privotecPublishFindmanConactphone == null) {
        break missingId;
      }

      id = R.id.privotec_publish_findman_endaddress;
      EditText privotecPublishFindmanEndaddress = ViewBindings.findChildViewById(rootView, id);
      if (privotecPublishFindmanEndaddress == null) {
        break missingId;
      }

      id = R.id.privotec_publish_findman_leftcount;
      TextView privotecPublishFindmanLeftcount = ViewBindings.findChildViewById(rootView, id);
      if (privotecPublishFindmanLeftcount == null) {
        break missingId;
      }

      id = R.id.privotec_publish_findman_leftcount_label;
      TextView privotecPublishFindmanLeftcountLabel = ViewBindings.findChildViewById(rootView, id);
      if (privotecPublishFindmanLeftcountLabel == null) {
        break missingId;
      }

      id = R.id.privotec_publish_findman_leftcount_main;
      LinearLayout privotecPublishFindmanLeftcountMain = ViewBindings.findChildViewById(rootView, id);
      if (privotecPublishFindmanLeftcountMain == null) {
        break missingId;
      }

      id = R.id.privotec_publish_findman_mark;
      EditText privotecPublishFindmanMark = ViewBindings.findChildViewById(rootView, id);
      if (privotecPublishFindmanMark == null) {
        break missingId;
      }

      id = R.id.privotec_publish_findman_mark_label;
      TextView privotecPublishFindmanMarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (privotecPublishFindmanMarkLabel == null) {
        break missingId;
      }

      id = R.id.privotec_publish_findman_startaddress;
      EditText privotecPublishFindmanStartaddress = ViewBindings.findChildViewById(rootView, id);
      if (privotecPublishFindmanStartaddress == null) {
        break missingId;
      }

      id = R.id.privotec_publish_findman_starttime;
      TextView privotecPublishFindmanStarttime = ViewBindings.findChildViewById(rootView, id);
      if (privotecPublishFindmanStarttime == null) {
        break missingId;
      }

      id = R.id.privotec_publish_findman_starttime_main;
      LinearLayout privotecPublishFindmanStarttimeMain = ViewBindings.findChildViewById(rootView, id);
      if (privotecPublishFindmanStarttimeMain == null) {
        break missingId;
      }

      id = R.id.privotec_publish_findman_sv;
      ScrollView privotecPublishFindmanSv = ViewBindings.findChildViewById(rootView, id);
      if (privotecPublishFindmanSv == null) {
        break missingId;
      }

      id = R.id.privotec_publish_findman_switch;
      ImageView privotecPublishFindmanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privotecPublishFindmanSwitch == null) {
        break missingId;
      }

      id = R.id.privotec_publish_hotline_recyclerview;
      RecyclerView privotecPublishHotlineRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (privotecPublishHotlineRecyclerview == null) {
        break missingId;
      }

      id = R.id.tip;
      // Same pattern as plan: the presence of the included view is checked first, then it is
      // wrapped by ReleaseTipBinding.bind.
      View tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }
      ReleaseTipBinding tipBinding = ReleaseTipBinding.bind(tip);

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      // Order matters for the error message. If both tv_friday and tv_monday were missing, the
      // exception would name tv_friday, because it is checked first and the break skips every
      // later lookup.
      id = R.id.tv_friday;
      TextView tvFriday = ViewBindings.findChildViewById(rootView, id);
      if (tvFriday == null) {
        break missingId;
      }

      id = R.id.tv_monday;
      TextView tvMonday = ViewBindings.findChildViewById(rootView, id);
      if (tvMonday == null) {
        break missingId;
      }

      id = R.id.tv_saturday;
      TextView tvSaturday = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturday == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_sunday;
      TextView tvSunday = ViewBindings.findChildViewById(rootView, id);
      if (tvSunday == null) {
        break missingId;
      }

      id = R.id.tv_thursday;
      TextView tvThursday = ViewBindings.findChildViewById(rootView, id);
      if (tvThursday == null) {
        break missingId;
      }

      id = R.id.tv_tuesday;
      TextView tvTuesday = ViewBindings.findChildViewById(rootView, id);
      if (tvTuesday == null) {
        break missingId;
      }

      id = R.id.tv_wednesday;
      TextView tvWednesday = ViewBindings.findChildViewById(rootView, id);
      if (tvWednesday == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. If it were another type, this line
      // would throw ClassCastException even though every child ID was found.
      return new PrivotecPublishFindmanBinding((RelativeLayout) rootView,
          housesellReleaseBatteryLy, housesellReleaseBatteryNotice, housesellReleaseBatteryTogle,
          ivMultipleTrip, ivSingleTrip, llCyclePeriod, llDate, llMultipleTrip, llSingleTrip,
          numberTv, planBinding, privotecPublishFindmanCommit, privotecPublishFindmanConact,
          privotecPublishFindmanConactphone, privotecPublishFindmanEndaddress,
          privotecPublishFindmanLeftcount, privotecPublishFindmanLeftcountLabel,
          privotecPublishFindmanLeftcountMain, privotecPublishFindmanMark,
          privotecPublishFindmanMarkLabel, privotecPublishFindmanStartaddress,
          privotecPublishFindmanStarttime, privotecPublishFindmanStarttimeMain,
          privotecPublishFindmanSv, privotecPublishFindmanSwitch, privotecPublishHotlineRecyclerview,
          tipBinding, tvEndDate, tvFriday, tvMonday, tvSaturday, tvStartDate, tvSunday, tvThursday,
          tvTuesday, tvWednesday);
    }
    // Reached only through a break, where id holds the first ID that failed. getResourceName turns
    // the numeric ID into its package:type/entry name, so the message shows the readable ID name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view produces this same exception type. Callers can tell which view was
    // missing only from the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
