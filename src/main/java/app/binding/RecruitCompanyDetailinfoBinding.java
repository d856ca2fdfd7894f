/*
 * Binds the company detail layout, whose root is a ScrollView, to nine typed child references made
 * up of text views, image views, a CardView and a LinearLayout. inflate builds the tree and hands
 * it to bind, or bind is called on a tree that already exists. bind looks up each child by ID in
 * name order and throws NullPointerException naming the first one missing. Otherwise it passes all
 * of them, with the root, to the constructor, which only stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Declared in res/layout/recruit_activity_company_detailinfo_layout.xml.
 */
public final class RecruitCompanyDetailinfoBinding {
  /**
   * bind casts the given view to ScrollView, so the layout's top element must be a ScrollView or a
   * subclass; the nine children are found beneath it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView companyContentDesc;

  @NonNull
  public final ImageView companyContentLogo;

  @NonNull
  public final ImageView companyFirstimgIv;

  /**
   * Must be a CardView or a subclass of it; a plain FrameLayout under company_imgcount_ly would
   * fail the cast in bind.
   */
  @NonNull
  public final CardView companyImgcountLy;

  @NonNull
  public final TextView companyImgcountTv;

  @NonNull
  public final LinearLayout companyInfoLy;

  @NonNull
  public final TextView companyIntroduce;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView companyWebsite;

  /**
   * Stores the ten views without any checks. The parameter order matches the call at the end of
   * bind, so a change here needs the same change there.
   */
  public RecruitCompanyDetailinfoBinding(@NonNull ScrollView rootView,
      @NonNull TextView companyContentDesc, @NonNull ImageView companyContentLogo,
      @NonNull ImageView companyFirstimgIv, @NonNull CardView companyImgcountLy,
      @NonNull TextView companyImgcountTv, @NonNull LinearLayout companyInfoLy,
      @NonNull TextView companyIntroduce, @NonNull TextView companyName,
      @NonNull TextView companyWebsite) {
    this.rootView = rootView;
    this.companyContentDesc = companyContentDesc;
    this.companyContentLogo = companyContentLogo;
    this.companyFirstimgIv = companyFirstimgIv;
    this.companyImgcountLy = companyImgcountLy;
    this.companyImgcountTv = companyImgcountTv;
    this.companyInfoLy = companyInfoLy;
    this.companyIntroduce = companyIntroduce;
    this.companyName = companyName;
    this.companyWebsite = companyWebsite;
  }

  /**
   * Returns the stored ScrollView, the one view of this binding that a caller places in a
   * hierarchy.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitCompanyDetailinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitCompanyDetailinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root; attaching, if asked for, is done by hand
    // on the next lines.
    View root = inflater.inflate(R.layout.recruit_activity_company_detailinfo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitCompanyDetailinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The first of nine lookups, run in name order from company_content_desc to company_website.
      // If company_name and company_website are both missing, the error names company_name.
      id = R.id.company_content_desc;
      TextView companyContentDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (companyContentDesc == null) {
        break missingId;
      }

      id = R.id.company_content_logo;
      ImageView companyContentLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (companyContentLogo == null) {
        break missingId;
      }

      id = R.id.company_firstimg_iv;
      ImageView companyFirstimgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (companyFirstimgIv == null) {
        break missingId;
      }

      id = R.id.company_imgcount_ly;
      CardView companyImgcountLy = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (companyImgcountLy == null) {
        break missingId;
      }

      id = R.id.company_imgcount_tv;
      TextView companyImgcountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (companyImgcountTv == null) {
        break missingId;
      }

      id = R.id.company_info_ly;
      LinearLayout companyInfoLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (companyInfoLy == null) {
        break missingId;
      }

      id = R.id.company_introduce;
      TextView companyIntroduce = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (companyIntroduce == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_website;
      TextView companyWebsite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (companyWebsite == null) {
        break missingId;
      }

      // rootView is cast to ScrollView here, after the nine children are found, so a root of
      // another class fails only at this point.
      return new RecruitCompanyDetailinfoBinding((ScrollView) rootView, companyContentDesc,
          companyContentLogo, companyFirstimgIv, companyImgcountLy, companyImgcountTv,
          companyInfoLy, companyIntroduce, companyName, companyWebsite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
