/*
 * Holds typed references to the views of the csl_about_us layout: a ScrollView root, one
 * RoundedImageView and nine TextViews. inflate builds the view tree from that layout and hands it
 * to bind. bind finds each child by id and passes them all to the constructor, and it can also be
 * called on a tree built elsewhere. Callers then read the public final fields or getRoot instead
 * of repeating id lookups. The lookups happen once, so the fields keep pointing at the views found
 * at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

/**
 * Instances only hold references; nothing here sets text, images or listeners, so all view
 * behaviour is left to the caller.
 */
public final class AboutUsBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView aboutCompanyEnTv;

  @NonNull
  public final RoundedImageView aboutCompanyLogoImg;

  @NonNull
  public final TextView aboutCompanyTv;

  @NonNull
  public final TextView aboutEmailTv;

  @NonNull
  public final TextView aboutIntroduceTv;

  @NonNull
  public final TextView aboutPhoneTv;

  @NonNull
  public final TextView aboutVersionTv;

  @NonNull
  public final TextView icpNoTv;

  @NonNull
  public final TextView privacyPolicyTv;

  @NonNull
  public final TextView userAgreementTv;

  public AboutUsBinding(@NonNull ScrollView rootView, @NonNull TextView aboutCompanyEnTv,
      @NonNull RoundedImageView aboutCompanyLogoImg, @NonNull TextView aboutCompanyTv,
      @NonNull TextView aboutEmailTv, @NonNull TextView aboutIntroduceTv,
      @NonNull TextView aboutPhoneTv, @NonNull TextView aboutVersionTv, @NonNull TextView icpNoTv,
      @NonNull TextView privacyPolicyTv, @NonNull TextView userAgreementTv) {
    this.rootView = rootView;
    this.aboutCompanyEnTv = aboutCompanyEnTv;
    this.aboutCompanyLogoImg = aboutCompanyLogoImg;
    this.aboutCompanyTv = aboutCompanyTv;
    this.aboutEmailTv = aboutEmailTv;
    this.aboutIntroduceTv = aboutIntroduceTv;
    this.aboutPhoneTv = aboutPhoneTv;
    this.aboutVersionTv = aboutVersionTv;
    this.icpNoTv = icpNoTv;
    this.privacyPolicyTv = privacyPolicyTv;
    this.userAgreementTv = userAgreementTv;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout attributes into LayoutParams,
    // and the returned root is left for the caller to add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent,
    // which bind needs for its cast; parent still supplies LayoutParams, and addView requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.csl_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.about_company_en_tv;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches; the typed assignment throws
      // ClassCastException if the found view has another class.
      TextView aboutCompanyEnTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutCompanyEnTv == null) {
        break missingId;
      }

      id = R.id.about_company_logo_img;
      RoundedImageView aboutCompanyLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (aboutCompanyLogoImg == null) {
        break missingId;
      }

      id = R.id.about_company_tv;
      TextView aboutCompanyTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutCompanyTv == null) {
        break missingId;
      }

      id = R.id.about_email_tv;
      TextView aboutEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutEmailTv == null) {
        break missingId;
      }

      id = R.id.about_introduce_tv;
      TextView aboutIntroduceTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutIntroduceTv == null) {
        break missingId;
      }

      id = R.id.about_phone_tv;
      TextView aboutPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutPhoneTv == null) {
        break missingId;
      }

      id = R.id.about_version_tv;
      TextView aboutVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersionTv == null) {
        break missingId;
      }

      id = R.id.icp_no_tv;
      TextView icpNoTv = ViewBindings.findChildViewById(rootView, id);
      if (icpNoTv == null) {
        break missingId;
      }

      id = R.id.privacy_policy_tv;
      TextView privacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTv == null) {
        break missingId;
      }

      id = R.id.user_agreement_tv;
      TextView userAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementTv == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ScrollView; any other class throws
      // ClassCastException even when every child was found.
      return new AboutUsBinding((ScrollView) rootView, aboutCompanyEnTv, aboutCompanyLogoImg,
          aboutCompanyTv, aboutEmailTv, aboutIntroduceTv, aboutPhoneTv, aboutVersionTv, icpNoTv,
          privacyPolicyTv, userAgreementTv);
    }
    // This is reached only after a break, so id still holds the failed lookup; because lookups run
    // in a fixed order, if about_email_tv and icp_no_tv were both absent, the message would end in
    // id/about_email_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
