/*
 * Gives typed access to the views of the recruit_activity_commainpage_layout layout, rooted in a
 * FrameLayout: a LinearLayout, a TextView, a RelativeLayout, two EditText fields and a MyGridView.
 * Callers get an instance from either inflate overload, which both end in bind, or by calling bind
 * on a root they inflated themselves. bind resolves the six children in declaration order and
 * builds the object only once all six exist; otherwise it throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyGridView;

public final class RecruitCommpanyPageBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout recruitBussinesscardBottom;

  @NonNull
  public final TextView recruitCertificationSubmitBtnTv;

  @NonNull
  public final RelativeLayout recruitCertificationYesLayout;

  @NonNull
  public final EditText recruitCommpanyDesc;

  @NonNull
  public final EditText recruitCommpanyWebsite;

  @NonNull
  public final MyGridView releaseFilesGv;

  public RecruitCommpanyPageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout recruitBussinesscardBottom,
      @NonNull TextView recruitCertificationSubmitBtnTv,
      @NonNull RelativeLayout recruitCertificationYesLayout,
      @NonNull EditText recruitCommpanyDesc, @NonNull EditText recruitCommpanyWebsite,
      @NonNull MyGridView releaseFilesGv) {
    this.rootView = rootView;
    this.recruitBussinesscardBottom = recruitBussinesscardBottom;
    this.recruitCertificationSubmitBtnTv = recruitCertificationSubmitBtnTv;
    this.recruitCertificationYesLayout = recruitCertificationYesLayout;
    this.recruitCommpanyDesc = recruitCommpanyDesc;
    this.recruitCommpanyWebsite = recruitCommpanyWebsite;
    this.releaseFilesGv = releaseFilesGv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitCommpanyPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no parent
    // and no layout params derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitCommpanyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, so inflate returns the layout root itself rather
    // than the parent; attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recruit_activity_commainpage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitCommpanyPageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recruit_bussinesscard_bottom;
      LinearLayout recruitBussinesscardBottom = ViewBindings.findChildViewById(rootView, id);
      if (recruitBussinesscardBottom == null) {
        break missingId;
      }

      id = R.id.recruit_certification_submit_btn_tv;
      TextView recruitCertificationSubmitBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitCertificationSubmitBtnTv == null) {
        break missingId;
      }

      id = R.id.recruit_certification_yes_layout;
      RelativeLayout recruitCertificationYesLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitCertificationYesLayout == null) {
        break missingId;
      }

      id = R.id.recruit_commpany_desc;
      EditText recruitCommpanyDesc = ViewBindings.findChildViewById(rootView, id);
      if (recruitCommpanyDesc == null) {
        break missingId;
      }

      id = R.id.recruit_commpany_website;
      EditText recruitCommpanyWebsite = ViewBindings.findChildViewById(rootView, id);
      if (recruitCommpanyWebsite == null) {
        break missingId;
      }

      id = R.id.release_files_gv;
      MyGridView releaseFilesGv = ViewBindings.findChildViewById(rootView, id);
      if (releaseFilesGv == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type passes all six lookups and
      // then fails here with ClassCastException rather than the missing-view message.
      return new RecruitCommpanyPageBinding((FrameLayout) rootView, recruitBussinesscardBottom,
          recruitCertificationSubmitBtnTv, recruitCertificationYesLayout, recruitCommpanyDesc,
          recruitCommpanyWebsite, releaseFilesGv);
    }
    // Only breaks lead here; id still holds the lookup that failed, for example release_files_gv
    // when it is the sole absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
