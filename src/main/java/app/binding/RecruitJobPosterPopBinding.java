/*
 * Wraps one inflated layout whose root is a LinearLayout and exposes typed references to a close
 * icon, contact, phone and address text views, a QR code image, a WebView, a CardView block, two
 * FlowLayouts, a HorizontalListView and many more TextViews. Besides the public constructor,
 * instances come from the three-argument inflate, which inflates the layout and hands its root to
 * bind, or from bind directly. bind finds each child by id, throws on the first absent one, and
 * otherwise builds the instance. The fields rootView and contentLayout refer to the same root
 * object, so anything done through one is seen through the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.HorizontalListView;

public final class RecruitJobPosterPopBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView forjobAddressTv;

  @NonNull
  public final TextView forjobContactsTv;

  @NonNull
  public final TextView forjobPhoneTv;

  /**
   * Set by bind from the root itself, so it is the same object as rootView rather than a separate
   * child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout forumRewardlistPopMainContent;

  @NonNull
  public final LinearLayout graphicCv;

  @NonNull
  public final HorizontalListView menulistpopShareList;

  @NonNull
  public final LinearLayout menulistpopShareListLy;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final TextView recruitDetailsJobDesLayout;

  @NonNull
  public final WebView recruitDetailsWebview;

  @NonNull
  public final TextView recruitJobCompanyDescTv;

  @NonNull
  public final CardView recruitJobCompanyInfoLy;

  @NonNull
  public final FlowLayout recruitJobCompanyLabelFl;

  @NonNull
  public final ImageView recruitJobCompanyLogo;

  @NonNull
  public final TextView recruitJobCompanyNameTv;

  @NonNull
  public final TextView recruitJobDesTv;

  @NonNull
  public final FlowLayout recruitJobLabelFlowlayout;

  @NonNull
  public final LinearLayout recruitJobLabelLy;

  @NonNull
  public final TextView recruitJobPriceTv;

  @NonNull
  public final TextView recruitJobTimeDescTv;

  @NonNull
  public final TextView recruitJobtitleTv;

  @NonNull
  public final TextView recruitPlamname;

  @NonNull
  public final TextView workingDescTv;

  /**
   * Does no checks, so a direct caller could pass different views for rootView and contentLayout,
   * whereas bind always passes the same root for both.
   */
  public RecruitJobPosterPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView forjobAddressTv, @NonNull TextView forjobContactsTv,
      @NonNull TextView forjobPhoneTv, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout forumRewardlistPopMainContent,
      @NonNull LinearLayout graphicCv, @NonNull HorizontalListView menulistpopShareList,
      @NonNull LinearLayout menulistpopShareListLy, @NonNull ImageView qrCodeIv,
      @NonNull TextView recruitDetailsJobDesLayout, @NonNull WebView recruitDetailsWebview,
      @NonNull TextView recruitJobCompanyDescTv, @NonNull CardView recruitJobCompanyInfoLy,
      @NonNull FlowLayout recruitJobCompanyLabelFl, @NonNull ImageView recruitJobCompanyLogo,
      @NonNull TextView recruitJobCompanyNameTv, @NonNull TextView recruitJobDesTv,
      @NonNull FlowLayout recruitJobLabelFlowlayout, @NonNull LinearLayout recruitJobLabelLy,
      @NonNull TextView recruitJobPriceTv, @NonNull TextView recruitJobTimeDescTv,
      @NonNull TextView recruitJobtitleTv, @NonNull TextView recruitPlamname,
      @NonNull TextView workingDescTv) {
    this.rootView = rootView;
    this.close = close;
    this.forjobAddressTv = forjobAddressTv;
    this.forjobContactsTv = forjobContactsTv;
    this.forjobPhoneTv = forjobPhoneTv;
    this.contentLayout = contentLayout;
    this.forumRewardlistPopMainContent = forumRewardlistPopMainContent;
    this.graphicCv = graphicCv;
    this.menulistpopShareList = menulistpopShareList;
    this.menulistpopShareListLy = menulistpopShareListLy;
    this.qrCodeIv = qrCodeIv;
    this.recruitDetailsJobDesLayout = recruitDetailsJobDesLayout;
    this.recruitDetailsWebview = recruitDetailsWebview;
    this.recruitJobCompanyDescTv = recruitJobCompanyDescTv;
    this.recruitJobCompanyInfoLy = recruitJobCompanyInfoLy;
    this.recruitJobCompanyLabelFl = recruitJobCompanyLabelFl;
    this.recruitJobCompanyLogo = recruitJobCompanyLogo;
    this.recruitJobCompanyNameTv = recruitJobCompanyNameTv;
    this.recruitJobDesTv = recruitJobDesTv;
    this.recruitJobLabelFlowlayout = recruitJobLabelFlowlayout;
    this.recruitJobLabelLy = recruitJobLabelLy;
    this.recruitJobPriceTv = recruitJobPriceTv;
    this.recruitJobTimeDescTv = recruitJobTimeDescTv;
    this.recruitJobtitleTv = recruitJobtitleTv;
    this.recruitPlamname = recruitPlamname;
    this.workingDescTv = workingDescTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    // The result is the same LinearLayout object that contentLayout refers to when the instance
    // came from bind.
    return rootView;
  }

  /**
   * There is no one-argument overload here, so callers with no parent pass null and false
   * themselves.
   */
  @NonNull
  public static RecruitJobPosterPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's own root; attach true would return
    // the parent, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.recruit_job_poster_popwindow, parent, false);
    // A true flag requires a non-null parent; with null, addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitJobPosterPopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break inside this block skips the return at its end and lands on the error lines below,
    // with id still holding the id that failed.
    missingId: {
      // The order of these blocks decides which id the message names when several views are
      // absent: the earliest absent one in this sequence wins.
      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.forjob_address_tv;
      TextView forjobAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forjobAddressTv == null) {
        break missingId;
      }

      id = R.id.forjob_contacts_tv;
      TextView forjobContactsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forjobContactsTv == null) {
        break missingId;
      }

      id = R.id.forjob_phone_tv;
      TextView forjobPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forjobPhoneTv == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById never matches the view it is called
      // on; this cast runs between the fourth and fifth lookups, so a root that is not a
      // LinearLayout throws ClassCastException before any later missing child is reported.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.forum_rewardlist_pop_main_content;
      LinearLayout forumRewardlistPopMainContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (forumRewardlistPopMainContent == null) {
        break missingId;
      }

      id = R.id.graphic_cv;
      LinearLayout graphicCv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (graphicCv == null) {
        break missingId;
      }

      id = R.id.menulistpop_share_list;
      // The cast requires a HorizontalListView; a view of another class with this id throws
      // ClassCastException instead of reaching the null check.
      HorizontalListView menulistpopShareList = (HorizontalListView) ViewBindings.findChildViewById(rootView, id);
      if (menulistpopShareList == null) {
        break missingId;
      }

      id = R.id.menulistpop_share_list_ly;
      LinearLayout menulistpopShareListLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menulistpopShareListLy == null) {
        break missingId;
      }

      id = R.id.qr_code_iv;
      ImageView qrCodeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIv == null) {
        break missingId;
      }

      id = R.id.recruit_details_job_des_layout;
      TextView recruitDetailsJobDesLayout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitDetailsJobDesLayout == null) {
        break missingId;
      }

      id = R.id.recruit_details_webview;
      // This must be an android.webkit.WebView or a subclass of it; any other class with this id
      // fails the cast.
      WebView recruitDetailsWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (recruitDetailsWebview == null) {
        break missingId;
      }

      id = R.id.recruit_job_company_desc_tv;
      TextView recruitJobCompanyDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobCompanyDescTv == null) {
        break missingId;
      }

      id = R.id.recruit_job_company_info_ly;
      // The cast targets the androidx CardView, so a view with this id from another card class
      // fails with ClassCastException.
      CardView recruitJobCompanyInfoLy = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobCompanyInfoLy == null) {
        break missingId;
      }

      id = R.id.recruit_job_company_label_fl;
      FlowLayout recruitJobCompanyLabelFl = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobCompanyLabelFl == null) {
        break missingId;
      }

      id = R.id.recruit_job_company_logo;
      ImageView recruitJobCompanyLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobCompanyLogo == null) {
        break missingId;
      }

      id = R.id.recruit_job_company_name_tv;
      TextView recruitJobCompanyNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobCompanyNameTv == null) {
        break missingId;
      }

      id = R.id.recruit_job_des_tv;
      TextView recruitJobDesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobDesTv == null) {
        break missingId;
      }

      id = R.id.recruit_job_label_flowlayout;
      // The field is typed as FlowLayout, so a view with this id must be a FlowLayout or a
      // subclass of it.
      FlowLayout recruitJobLabelFlowlayout = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobLabelFlowlayout == null) {
        break missingId;
      }

      id = R.id.recruit_job_label_ly;
      LinearLayout recruitJobLabelLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobLabelLy == null) {
        break missingId;
      }

      id = R.id.recruit_job_price_tv;
      TextView recruitJobPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobPriceTv == null) {
        break missingId;
      }

      id = R.id.recruit_job_time_desc_tv;
      TextView recruitJobTimeDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobTimeDescTv == null) {
        break missingId;
      }

      id = R.id.recruit_jobtitle_tv;
      TextView recruitJobtitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobtitleTv == null) {
        break missingId;
      }

      id = R.id.recruit_plamname;
      TextView recruitPlamname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitPlamname == null) {
        break missingId;
      }

      id = R.id.working_desc_tv;
      TextView workingDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (workingDescTv == null) {
        break missingId;
      }

      // The root already passed the same LinearLayout cast earlier in this block, so this cast
      // cannot fail at this point.
      return new RecruitJobPosterPopBinding((LinearLayout) rootView, close, forjobAddressTv,
          forjobContactsTv, forjobPhoneTv, contentLayout, forumRewardlistPopMainContent, graphicCv,
          menulistpopShareList, menulistpopShareListLy, qrCodeIv, recruitDetailsJobDesLayout,
          recruitDetailsWebview, recruitJobCompanyDescTv, recruitJobCompanyInfoLy,
          recruitJobCompanyLabelFl, recruitJobCompanyLogo, recruitJobCompanyNameTv,
          recruitJobDesTv, recruitJobLabelFlowlayout, recruitJobLabelLy, recruitJobPriceTv,
          recruitJobTimeDescTv, recruitJobtitleTv, recruitPlamname, workingDescTv);
    }
    // getResourceName gives a "package:type/name" string for the failed id and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and also passes out through inflate, so callers never receive a
    // partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
