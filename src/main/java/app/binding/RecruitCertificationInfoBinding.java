/*
 * Binds the recruit_activity_certification_info_new_layout view tree to ten typed child fields
 * plus its FrameLayout root. Callers either inflate the layout, which always goes through bind, or
 * pass an existing root straight to bind. bind resolves the children in a fixed order and builds
 * an instance only once every one is found, so a constructed binding never holds a null field. The
 * first absent id ends the call with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class RecruitCertificationInfoBinding {
  /**
   * Comes from casting the view given to bind, not from a lookup by id.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout businessLicencePictureAdd;

  @NonNull
  public final LinearLayout businessLicencePictureDefault;

  @NonNull
  public final ImageView businessLicencePictureIv;

  @NonNull
  public final EditText businessNumRegitEdit;

  @NonNull
  public final TextView certificationSubmitBtnTv;

  @NonNull
  public final RelativeLayout certificationYesLayout;

  @NonNull
  public final RelativeLayout remindLayout;

  @NonNull
  public final TextView remindRightTv;

  @NonNull
  public final TextView remindStateTv;

  @NonNull
  public final TextView remindTv;

  /**
   * Stores each view as given without checking it; bind is the path that ensures all of them were
   * found.
   */
  public RecruitCertificationInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout businessLicencePictureAdd,
      @NonNull LinearLayout businessLicencePictureDefault,
      @NonNull ImageView businessLicencePictureIv, @NonNull EditText businessNumRegitEdit,
      @NonNull TextView certificationSubmitBtnTv, @NonNull RelativeLayout certificationYesLayout,
      @NonNull RelativeLayout remindLayout, @NonNull TextView remindRightTv,
      @NonNull TextView remindStateTv, @NonNull TextView remindTv) {
    this.rootView = rootView;
    this.businessLicencePictureAdd = businessLicencePictureAdd;
    this.businessLicencePictureDefault = businessLicencePictureDefault;
    this.businessLicencePictureIv = businessLicencePictureIv;
    this.businessNumRegitEdit = businessNumRegitEdit;
    this.certificationSubmitBtnTv = certificationSubmitBtnTv;
    this.certificationYesLayout = certificationYesLayout;
    this.remindLayout = remindLayout;
    this.remindRightTv = remindRightTv;
    this.remindStateTv = remindStateTv;
    this.remindTv = remindTv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitCertificationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitCertificationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps LayoutInflater from attaching the view itself, so the returned View is
    // the layout's own root; parent, if not null, only supplies layout parameters. attachToParent
    // then decides whether addView appends the root to parent.
    View root = inflater.inflate(R.layout.recruit_activity_certification_info_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitCertificationInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in the order below; if this view and a later one are both absent, only this id
      // appears in the message.
      id = R.id.recruit_business_licence_picture_add;
      FrameLayout businessLicencePictureAdd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (businessLicencePictureAdd == null) {
        break missingId;
      }

      id = R.id.recruit_business_licence_picture_default;
      LinearLayout businessLicencePictureDefault = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (businessLicencePictureDefault == null) {
        break missingId;
      }

      id = R.id.recruit_business_licence_picture_iv;
      ImageView businessLicencePictureIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (businessLicencePictureIv == null) {
        break missingId;
      }

      // The cast to EditText applies to whatever view carries this id, so a different widget type
      // there raises ClassCastException instead of the missing-view error.
      id = R.id.recruit_business_num_regit_edit;
      EditText businessNumRegitEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (businessNumRegitEdit == null) {
        break missingId;
      }

      id = R.id.recruit_certification_submit_btn_tv;
      TextView certificationSubmitBtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (certificationSubmitBtnTv == null) {
        break missingId;
      }

      id = R.id.recruit_certification_yes_layout;
      RelativeLayout certificationYesLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (certificationYesLayout == null) {
        break missingId;
      }

      id = R.id.recruit_remind_layout;
      RelativeLayout remindLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (remindLayout == null) {
        break missingId;
      }

      id = R.id.recruit_remind_right_tv;
      TextView remindRightTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remindRightTv == null) {
        break missingId;
      }

      id = R.id.recruit_remind_state_tv;
      TextView remindStateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remindStateTv == null) {
        break missingId;
      }

      id = R.id.recruit_remind_tv;
      TextView remindTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remindTv == null) {
        break missingId;
      }

      // The root cast comes only after all ten lookups, so a missing child is reported before a
      // root of the wrong type would throw ClassCastException.
      return new RecruitCertificationInfoBinding((FrameLayout) rootView, businessLicencePictureAdd,
          businessLicencePictureDefault, businessLicencePictureIv, businessNumRegitEdit,
          certificationSubmitBtnTv, certificationYesLayout, remindLayout, remindRightTv,
          remindStateTv, remindTv);
    }
    // Reached only through a break; id still holds the last value assigned, which is the lookup
    // that failed, and getResourceName gives its full name, e.g. an absent submit text view yields
    // a message ending in id/recruit_certification_submit_btn_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
