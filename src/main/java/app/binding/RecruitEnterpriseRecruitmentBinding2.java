/*
 * Maps the recruit_fragment_enterprise_recruitment_yes layout, rooted in a RelativeLayout, onto
 * thirteen final view fields: nine TextViews, a SwitchView, a LinearLayout, a RelativeLayout and
 * an IListView. An instance comes from the inflate method, which takes an optional parent and an
 * attach flag, or from bind on a root the caller already holds. Both routes run the same thirteen
 * lookups in a fixed order inside bind, and the constructor runs only after every lookup returned
 * a view, so callers can use any field without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;

public final class RecruitEnterpriseRecruitmentBinding2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView recruitDownloadNumTv;

  @NonNull
  public final TextView recruitEtpDateStateTv;

  @NonNull
  public final TextView recruitEtpRemdTv;

  @NonNull
  public final SwitchView recruitEtpRementAutorefreshSwitch;

  @NonNull
  public final LinearLayout recruitEtpRementCallphone;

  @NonNull
  public final RelativeLayout recruitEtpRementCallphoneLayout;

  @NonNull
  public final TextView recruitEtpRementCallphoneTv;

  @NonNull
  public final TextView recruitEtpRementCompanyTv;

  @NonNull
  public final TextView recruitEtpRementDateTv;

  @NonNull
  public final TextView recruitPostNumTv;

  @NonNull
  public final TextView recruitRefshNumTv;

  @NonNull
  public final IListView recruitSetmealLv;

  @NonNull
  public final TextView recruitStickNumTv;

  public RecruitEnterpriseRecruitmentBinding2(@NonNull RelativeLayout rootView,
      @NonNull TextView recruitDownloadNumTv, @NonNull TextView recruitEtpDateStateTv,
      @NonNull TextView recruitEtpRemdTv, @NonNull SwitchView recruitEtpRementAutorefreshSwitch,
      @NonNull LinearLayout recruitEtpRementCallphone,
      @NonNull RelativeLayout recruitEtpRementCallphoneLayout,
      @NonNull TextView recruitEtpRementCallphoneTv, @NonNull TextView recruitEtpRementCompanyTv,
      @NonNull TextView recruitEtpRementDateTv, @NonNull TextView recruitPostNumTv,
      @NonNull TextView recruitRefshNumTv, @NonNull IListView recruitSetmealLv,
      @NonNull TextView recruitStickNumTv) {
    this.rootView = rootView;
    this.recruitDownloadNumTv = recruitDownloadNumTv;
    this.recruitEtpDateStateTv = recruitEtpDateStateTv;
    this.recruitEtpRemdTv = recruitEtpRemdTv;
    this.recruitEtpRementAutorefreshSwitch = recruitEtpRementAutorefreshSwitch;
    this.recruitEtpRementCallphone = recruitEtpRementCallphone;
    this.recruitEtpRementCallphoneLayout = recruitEtpRementCallphoneLayout;
    this.recruitEtpRementCallphoneTv = recruitEtpRementCallphoneTv;
    this.recruitEtpRementCompanyTv = recruitEtpRementCompanyTv;
    this.recruitEtpRementDateTv = recruitEtpRementDateTv;
    this.recruitPostNumTv = recruitPostNumTv;
    this.recruitRefshNumTv = recruitRefshNumTv;
    this.recruitSetmealLv = recruitSetmealLv;
    this.recruitStickNumTv = recruitStickNumTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Callers wanting a detached root pass a null parent with attachToParent false; passing true
   * with a null parent fails at addView.
   */
  @NonNull
  public static RecruitEnterpriseRecruitmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind needs;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.recruit_fragment_enterprise_recruitment_yes, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so the view is already in the parent even if bind then throws
      // for a missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitEnterpriseRecruitmentBinding2 bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recruit_download_num_tv;
      TextView recruitDownloadNumTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitDownloadNumTv == null) {
        break missingId;
      }

      id = R.id.recruit_etp_date_state_tv;
      TextView recruitEtpDateStateTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitEtpDateStateTv == null) {
        break missingId;
      }

      id = R.id.recruit_etp_remd_tv;
      TextView recruitEtpRemdTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitEtpRemdTv == null) {
        break missingId;
      }

      // If the view under this id has a type other than SwitchView, the assignment throws
      // ClassCastException instead of the missing-view message.
      id = R.id.recruit_etp_rement_autorefresh_switch;
      SwitchView recruitEtpRementAutorefreshSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recruitEtpRementAutorefreshSwitch == null) {
        break missingId;
      }

      // recruit_etp_rement_callphone is bound as a LinearLayout while
      // recruit_etp_rement_callphone_layout is a RelativeLayout; each id must match its own
      // declared type.
      id = R.id.recruit_etp_rement_callphone;
      LinearLayout recruitEtpRementCallphone = ViewBindings.findChildViewById(rootView, id);
      if (recruitEtpRementCallphone == null) {
        break missingId;
      }

      id = R.id.recruit_etp_rement_callphone_layout;
      RelativeLayout recruitEtpRementCallphoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitEtpRementCallphoneLayout == null) {
        break missingId;
      }

      id = R.id.recruit_etp_rement_callphone_tv;
      TextView recruitEtpRementCallphoneTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitEtpRementCallphoneTv == null) {
        break missingId;
      }

      id = R.id.recruit_etp_rement_company_tv;
      TextView recruitEtpRementCompanyTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitEtpRementCompanyTv == null) {
        break missingId;
      }

      id = R.id.recruit_etp_rement_date_tv;
      TextView recruitEtpRementDateTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitEtpRementDateTv == null) {
        break missingId;
      }

      id = R.id.recruit_post_num_tv;
      TextView recruitPostNumTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitPostNumTv == null) {
        break missingId;
      }

      id = R.id.recruit_refsh_num_tv;
      TextView recruitRefshNumTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitRefshNumTv == null) {
        break missingId;
      }

      id = R.id.recruit_setmeal_lv;
      IListView recruitSetmealLv = ViewBindings.findChildViewById(rootView, id);
      if (recruitSetmealLv == null) {
        break missingId;
      }

      id = R.id.recruit_stick_num_tv;
      TextView recruitStickNumTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitStickNumTv == null) {
        break missingId;
      }

      // All thirteen lookups passed; the root is cast to RelativeLayout, which throws
      // ClassCastException for any other root type.
      return new RecruitEnterpriseRecruitmentBinding2((RelativeLayout) rootView,
          recruitDownloadNumTv, recruitEtpDateStateTv, recruitEtpRemdTv,
          recruitEtpRementAutorefreshSwitch, recruitEtpRementCallphone,
          recruitEtpRementCallphoneLayout, recruitEtpRementCallphoneTv, recruitEtpRementCompanyTv,
          recruitEtpRementDateTv, recruitPostNumTv, recruitRefshNumTv, recruitSetmealLv,
          recruitStickNumTv);
    }
    // Reached only via break, with id as the last one tried: if recruit_setmeal_lv is absent the
    // message names it, eleven earlier lookups having succeeded and recruit_stick_num_tv never
    // being tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
