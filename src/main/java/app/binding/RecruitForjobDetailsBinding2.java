/*
 * Gathers the twenty-seven child views of a job details screen, among them a WebView, a
 * FrameLayout for video and two FlowLayouts, under one RelativeLayout root and exposes them as
 * final fields. The binding is created either by inflate, which inflates the layout and delegates
 * to bind, or by calling bind directly on an existing root. bind looks up every id in one fixed
 * sequence, and the first id not found stops the sequence and becomes the subject of a
 * NullPointerException. When all are found they are handed, in the same sequence, to the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;

/**
 * 招聘详情界面
 * R.layout.recruit_activity_forjob_details_new_layout
 */
public final class RecruitForjobDetailsBinding2 {
    /**
     * The same object passed to bind, cast to RelativeLayout, and the value getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView forjobAddressText;

    @NonNull
    public final TextView forjobContactsText;

    @NonNull
    public final TextView forjobPhoneText;

    @NonNull
    public final LinearLayout recruitBottomLayout;

    /**
     * bind requires the view under recruit_details_job_des_layout to be a TextView; any other
     * class fails the cast with ClassCastException.
     */
    @NonNull
    public final TextView jobDescLayoutText;

    /**
     * Only the reference is held: this class neither configures nor releases the WebView, which
     * stays part of the view tree under rootView.
     */
    @NonNull
    public final WebView detailsWebView;

    @NonNull
    public final TextView applyText;

    @NonNull
    public final TextView callPhoneText;

    @NonNull
    public final TextView collectText;

    @NonNull
    public final TextView msgText;

    @NonNull
    public final TextView companyDescText;

    @NonNull
    public final LinearLayout companyInfoLayout;

    @NonNull
    public final LinearLayout companyInfoMainLayout;

    /**
     * bind only requires the view under recruit_job_company_label_fl to be a FlowLayout, the class
     * imported from the view package.
     */
    @NonNull
    public final FlowLayout companyLabelFlow;

    @NonNull
    public final ImageView companyLogoIcon;

    @NonNull
    public final TextView companyNameText;

    @NonNull
    public final LinearLayout contactInfoLayout;

    @NonNull
    public final TextView contactMobileText;

    @NonNull
    public final TextView contactNameText;

    @NonNull
    public final TextView jobDescText;

    @NonNull
    public final FlowLayout jobLabelFlow;

    @NonNull
    public final LinearLayout jobLabelLayout;

    @NonNull
    public final TextView jobPriceText;

    @NonNull
    public final TextView jobTimeDescText;

    @NonNull
    public final TextView jobTitleText;

    /**
     * A FrameLayout reference only; whatever fills it is added by callers, not by this class.
     */
    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final TextView workingDescText;

    /**
     * Assigns each argument to the field of the same name without checking it, so the NonNull
     * contract rests on callers; bind is the path that guarantees every argument is a view that
     * was found.
     */
    public RecruitForjobDetailsBinding2(@NonNull RelativeLayout rootView,
                                         @NonNull TextView forjobAddressText, @NonNull TextView forjobContactsText,
                                         @NonNull TextView forjobPhoneText, @NonNull LinearLayout recruitBottomLayout,
                                         @NonNull TextView jobDescLayoutText, @NonNull WebView detailsWebView,
                                         @NonNull TextView applyText, @NonNull TextView callPhoneText,
                                         @NonNull TextView collectText, @NonNull TextView msgText,
                                         @NonNull TextView companyDescText, @NonNull LinearLayout companyInfoLayout,
                                         @NonNull LinearLayout companyInfoMainLayout, @NonNull FlowLayout companyLabelFlow,
                                         @NonNull ImageView companyLogoIcon, @NonNull TextView companyNameText,
                                         @NonNull LinearLayout contactInfoLayout, @NonNull TextView contactMobileText,
                                         @NonNull TextView contactNameText, @NonNull TextView jobDescText,
                                         @NonNull FlowLayout jobLabelFlow, @NonNull LinearLayout jobLabelLayout,
                                         @NonNull TextView jobPriceText, @NonNull TextView jobTimeDescText,
                                         @NonNull TextView jobTitleText, @NonNull FrameLayout videoContainer,
                                         @NonNull TextView workingDescText) {
        this.rootView = rootView;
        this.forjobAddressText = forjobAddressText;
        this.forjobContactsText = forjobContactsText;
        this.forjobPhoneText = forjobPhoneText;
        this.recruitBottomLayout = recruitBottomLayout;
        this.jobDescLayoutText = jobDescLayoutText;
        this.detailsWebView = detailsWebView;
        this.applyText = applyText;
        this.callPhoneText = callPhoneText;
        this.collectText = collectText;
        this.msgText = msgText;
        this.companyDescText = companyDescText;
        this.companyInfoLayout = companyInfoLayout;
        this.companyInfoMainLayout = companyInfoMainLayout;
        this.companyLabelFlow = companyLabelFlow;
        this.companyLogoIcon = companyLogoIcon;
        this.companyNameText = companyNameText;
        this.contactInfoLayout = contactInfoLayout;
        this.contactMobileText = contactMobileText;
        this.contactNameText = contactNameText;
        this.jobDescText = jobDescText;
        this.jobLabelFlow = jobLabelFlow;
        this.jobLabelLayout = jobLabelLayout;
        this.jobPriceText = jobPriceText;
        this.jobTimeDescText = jobTimeDescText;
        this.jobTitleText = jobTitleText;
        this.videoContainer = videoContainer;
        this.workingDescText = workingDescText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same root that was passed to bind, so callers display or attach this view,
        // not a new one.
        return rootView;
    }

    @NonNull
    public static RecruitForjobDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never given to inflate; passing parent with false keeps its layout
        // params for the root, and the addView below does the attaching, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.recruit_activity_forjob_details_new_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding right after inflating means a layout missing any required id fails at once
        // inside inflate instead of at the first use of a field.
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout, but that is only checked by the cast in the final return,
     * after all twenty-seven lookups have passed.
     */
    @NonNull
    public static RecruitForjobDetailsBinding2 bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // The block ends in a return, so the only way to reach the code after it is a break, which
        // always means a lookup returned null.
        missingId: {
            id = R.id.forjob_address_tv;
            // The generic lookup casts at this assignment; a view of a different class under this
            // id raises ClassCastException here, and bind does not turn it into the missing-view
            // error.
            TextView forjobAddressText = ViewBindings.findChildViewById(rootView, id);
            if (forjobAddressText == null) {
                break missingId;
            }

            id = R.id.forjob_contacts_tv;
            TextView forjobContactsText = ViewBindings.findChildViewById(rootView, id);
            if (forjobContactsText == null) {
                break missingId;
            }

            id = R.id.forjob_phone_tv;
            TextView forjobPhoneText = ViewBindings.findChildViewById(rootView, id);
            if (forjobPhoneText == null) {
                break missingId;
            }

            id = R.id.recruit_details_bottom_layout;
            LinearLayout recruitBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (recruitBottomLayout == null) {
                break missingId;
            }

            id = R.id.recruit_details_job_des_layout;
            TextView jobDescLayoutText = ViewBindings.findChildViewById(rootView, id);
            if (jobDescLayoutText == null) {
                break missingId;
            }

            id = R.id.recruit_details_webview;
            WebView detailsWebView = ViewBindings.findChildViewById(rootView, id);
            if (detailsWebView == null) {
                break missingId;
            }

            id = R.id.recruit_forjob_details_apply;
            TextView applyText = ViewBindings.findChildViewById(rootView, id);
            if (applyText == null) {
                break missingId;
            }

            id = R.id.recruit_forjob_details_callphone;
            TextView callPhoneText = ViewBindings.findChildViewById(rootView, id);
            if (callPhoneText == null) {
                break missingId;
            }

            id = R.id.recruit_forjob_details_collect;
            TextView collectText = ViewBindings.findChildViewById(rootView, id);
            if (collectText == null) {
                break missingId;
            }

            id = R.id.recruit_forjob_details_msm;
            TextView msgText = ViewBindings.findChildViewById(rootView, id);
            if (msgText == null) {
                break missingId;
            }

            id = R.id.recruit_job_company_desc_tv;
            TextView companyDescText = ViewBindings.findChildViewById(rootView, id);
            if (companyDescText == null) {
                break missingId;
            }

            id = R.id.recruit_job_company_info_ly;
            LinearLayout companyInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (companyInfoLayout == null) {
                break missingId;
            }

            // This id and recruit_job_company_info_ly are looked up separately, so both must exist
            // as distinct views; a layout holding only one of them fails here.
            id = R.id.recruit_job_company_info_main_ly;
            LinearLayout companyInfoMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (companyInfoMainLayout == null) {
                break missingId;
            }

            id = R.id.recruit_job_company_label_fl;
            FlowLayout companyLabelFlow = ViewBindings.findChildViewById(rootView, id);
            if (companyLabelFlow == null) {
                break missingId;
            }

            id = R.id.recruit_job_company_logo;
            ImageView companyLogoIcon = ViewBindings.findChildViewById(rootView, id);
            if (companyLogoIcon == null) {
                break missingId;
            }

            id = R.id.recruit_job_company_name_tv;
            TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
            if (companyNameText == null) {
                break missingId;
            }

            // The three contact ids share the recruit_job_conact prefix exactly as written; a
            // layout id spelled any other way is reported missing here.
            id = R.id.recruit_job_conact_info_main_ly;
            LinearLayout contactInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactInfoLayout == null) {
                break missingId;
            }

            id = R.id.recruit_job_conact_info_mobile;
            TextView contactMobileText = ViewBindings.findChildViewById(rootView, id);
            if (contactMobileText == null) {
                break missingId;
            }

            id = R.id.recruit_job_conact_info_name;
            TextView contactNameText = ViewBindings.findChildViewById(rootView, id);
            if (contactNameText == null) {
                break missingId;
            }

            id = R.id.recruit_job_des_tv;
            TextView jobDescText = ViewBindings.findChildViewById(rootView, id);
            if (jobDescText == null) {
                break missingId;
            }

            // Two FlowLayouts are bound, this one and recruit_job_company_label_fl; because they
            // share a type, swapping them in the constructor call would still compile.
            id = R.id.recruit_job_label_flowlayout;
            FlowLayout jobLabelFlow = ViewBindings.findChildViewById(rootView, id);
            if (jobLabelFlow == null) {
                break missingId;
            }

            id = R.id.recruit_job_label_ly;
            LinearLayout jobLabelLayout = ViewBindings.findChildViewById(rootView, id);
            if (jobLabelLayout == null) {
                break missingId;
            }

            id = R.id.recruit_job_price_tv;
            TextView jobPriceText = ViewBindings.findChildViewById(rootView, id);
            if (jobPriceText == null) {
                break missingId;
            }

            id = R.id.recruit_job_time_desc_tv;
            TextView jobTimeDescText = ViewBindings.findChildViewById(rootView, id);
            if (jobTimeDescText == null) {
                break missingId;
            }

            id = R.id.recruit_jobtitle_tv;
            TextView jobTitleText = ViewBindings.findChildViewById(rootView, id);
            if (jobTitleText == null) {
                break missingId;
            }

            // videoContainer is the only id here in camelCase; ids are matched exactly, so the
            // layout must declare it with this same spelling.
            id = R.id.videoContainer;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.working_desc_tv;
            TextView workingDescText = ViewBindings.findChildViewById(rootView, id);
            if (workingDescText == null) {
                break missingId;
            }

            // Argument order matches the constructor's parameter order field for field; many
            // arguments are TextViews, so a misplaced one compiles and silently binds the wrong
            // view.
            return new RecruitForjobDetailsBinding2((RelativeLayout) rootView, forjobAddressText,
                    forjobContactsText, forjobPhoneText, recruitBottomLayout, jobDescLayoutText,
                    detailsWebView, applyText, callPhoneText, collectText, msgText, companyDescText,
                    companyInfoLayout, companyInfoMainLayout, companyLabelFlow, companyLogoIcon,
                    companyNameText, contactInfoLayout, contactMobileText, contactNameText,
                    jobDescText, jobLabelFlow, jobLabelLayout, jobPriceText, jobTimeDescText,
                    jobTitleText, videoContainer, workingDescText);
        }
        // id holds the failed lookup's value because each step assigns it before searching; for
        // example, if recruit_job_price_tv is absent the message ends with the resource name of
        // that id, and the remaining ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
