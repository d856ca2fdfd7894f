/*
 * Runs the form for creating or editing a full-time job post, with an optional paid promotion
 * attached. setRootView reads the intent extras and the cached login user. initWidget builds empty
 * lists, wires the pickers and starts two network requests: the post detail and the promotion
 * plans. Both answers arrive in dispatchNetResponse. The detail response stores recruitBean and
 * calls fillForm, which fills the option lists and the saved choices. Pickers write into shared
 * index and selection fields. validateAndSubmit checks those fields in a fixed order, builds
 * promotionEntity, then calls submitFullTimeRequest. The publish response sends the user on to
 * payment, a success screen or a dialog. EventBus events adjust the remaining publish count and
 * the company id.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import ch.ielse.view.SwitchView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.information.InformationBatteryPayActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.battery.ClassificationInfoBean;
import com.talsara.wodeshaoyang.data.battery.PromotionPlanBean;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitEtpVipBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitFullTimeBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitFullTimeWelfareBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelSubBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPartTimeResultBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPublicBean;
import com.talsara.wodeshaoyang.data.widget.BottomSingItemEntity;

import app.list.adapter.PromotionPlanAdapter;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.binding.RecruitFulltimeJobBinding;
import app.dialog.JobLabelDialog;
import app.dialog.RecruitJobLabelDialog;
import app.dialog.SingleSelectDialog;
import app.dialog.SingleSelectDialog2;
import app.event.CodeData;
import app.event.KeyedObject;
import app.map.MessageUtils;
import app.popup.NoticePopupHelper;
import app.strings.JobPostToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.RecruitListHelper;
import app.util.ViewStyles;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * State lives in public fields that outlive each dialog and network callback. The index fields use
 * -1 for "nothing chosen", and validateAndSubmit refuses to submit while any required one is still
 * -1.
 */
public class RecruitIssueFullTimeJobActivity extends BaseTitleBarActivity2 {
    public RecruitFulltimeJobBinding binding;
    /**
     * Index into experienceList. It is sent as is in the publish request, so it must stay in step
     * with the order in which the server lists the options.
     */
    public int workYearIndex = -1;
    public int educationIndex = -1;
    /**
     * Index into workAreaList. At submit the item's id, not the index, is sent, so a value of -1
     * must be rejected before submitFullTimeRequest runs.
     */
    public int workAreaIndex = -1;
    /**
     * Null means no paid promotion. validateAndSubmit fills it, turning the promotion switch off
     * clears it, and after a successful publish a non-null value routes the user to the payment
     * screen.
     */
    public BatteryPublishEntity promotionEntity = null;
    /**
     * Index into scaleList, sent as a decimal string. fillForm sets it by matching the saved scale
     * name, and the company size picker sets it otherwise.
     */
    public int companySizeIndex = -1;
    /**
     * Starts a fresh post with the promotion switch not forced on.
     */
    public static void launcher(Context context) {
        launchFromBattery(context, false);
    }

    /**
     * Login comes first: the Intent is built only inside the login callback, so nothing starts
     * until a user is signed in. FLAG_ACTIVITY_NEW_TASK is needed because the context may not be
     * an Activity. CLEAR_TOP reuses an existing instance of this screen.
     */
    public static void launchFromBattery(Context context, final boolean fromBattery) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent intent = new Intent(context, RecruitIssueFullTimeJobActivity.class);
                // setFlags replaces any flags, so NEW_TASK must be added after it, not before.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("fromBattery", fromBattery);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Opens the edit flow for an existing post. Unlike launchFromBattery it skips the login gate,
     * so requestDetail and submit rely on their own null-user checks. The key names must match
     * those read in setRootView.
     */
    public static void launchEdit(Context context, String issueId, boolean update) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("issue_id", issueId);
        bundle.putBoolean("update", update);
        ActivityLauncher.startWithBundle(context, RecruitIssueFullTimeJobActivity.class, bundle);
    }

    /**
     * Read from preferences in setRootView and possibly null. requestDetail and
     * submitFullTimeRequest return early without it, so recruitBean is only ever set while a user
     * exists.
     */
    public LoginBean loginUser;
    /**
     * Set only by a successful detail response. Pickers, submit and the event handlers read it, so
     * the form is usable only after that response.
     */
    public RecruitFullTimeBean recruitBean;
    /**
     * Null or empty means a new post. That choice drives the title, the contact defaults, the
     * quota check and the publish-count decrement.
     */
    public String issueId;
    public List salaryList;
    public List experienceList;
    public List educationList;
    public List workAreaList;
    /**
     * Display items for the welfare dialog. welfareBeans keeps the raw server beans that feed the
     * initial selection.
     */
    public List welfareList;
    public List welfareBeans;
    /**
     * Welfare ids the user has chosen, joined with commas at submit.
     */
    public List selectedWelfareIds;
    /**
     * Position labels flattened for the position picker and for matching the saved position in
     * fillForm.
     */
    public List jobLabelList;
    public List scaleList;
    public List industryList;
    public RecruitPartTimeResultBean publishResult;
    /**
     * Must be non-null and have a non-empty id to pass validateAndSubmit. Its parentId and id are
     * sent as the job category.
     */
    public RecruitJobLabelSubBean selectedPosition;
    /**
     * Chosen industry sub-items. At least one is required, and their ids are joined into the
     * request.
     */
    public List selectedIndustries;
    /**
     * When true, the promotion section is hidden and the after-publish dialog leads to the post's
     * details page instead of the posted-jobs list.
     */
    public boolean isUpdate;
    public boolean fromBattery;
    public int smallMargin;
    public int largeMargin;

    /**
     * Clears each list before refilling it, so a retried detail load does not duplicate items. The
     * helper builders mark the server's current value as checked, and restoreSelections later
     * reads those flags. Each time it runs, it also rebuilds the welfare selection and the
     * remaining-post banner.
     */
    public final void fillLists() {
        salaryList.clear();
        experienceList.clear();
        educationList.clear();
        workAreaList.clear();
        jobLabelList.clear();
        welfareBeans.clear();
        welfareList.clear();
        salaryList.addAll(RecruitListHelper.buildCheckedArrayItems(recruitBean.salarylist, recruitBean.salary));
        experienceList.addAll(RecruitListHelper.buildSelectableItems(recruitBean.experiencelist, recruitBean.experience));
        educationList.addAll(RecruitListHelper.buildCheckedStringItems(recruitBean.educationlist, recruitBean.education));
        workAreaList.addAll(RecruitListHelper.buildAreaItems(recruitBean.workarealist, recruitBean.workarea));
        welfareList.addAll(RecruitListHelper.buildWelfareItems(recruitBean.labellist));
        // Only welfare beans with selected == 1 become the initial selection. For example, labels
        // A (1), B (0) and C (1) give ids [A.id, C.id] and the text "A,C".
        if (recruitBean.labellist != null) {
            welfareBeans.addAll(recruitBean.labellist);
            selectedWelfareIds.clear();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < welfareBeans.size(); i++) {
                if (((RecruitFullTimeWelfareBean) welfareBeans.get(i)).selected == 1) {
                    selectedWelfareIds.add(((RecruitFullTimeWelfareBean) welfareBeans.get(i)).id);
                    sb.append(((RecruitFullTimeWelfareBean) welfareBeans.get(i)).labelName).append(",");
                }
            }
            String welfareStr;
            // Drops the trailing comma. If nothing is selected, null clears the field instead of
            // leaving old text.
            if (sb.length() > 0) {
                welfareStr = sb.substring(0, sb.length() - 1);
            } else {
                welfareStr = null;
            }
            binding.recruitIssfulltjobLabelsEdit.setText(welfareStr);
        }
        // Copies positionlist into a fresh list before flattening, so the helper works on its own
        // list.
        List beans = new ArrayList();
        beans.addAll(recruitBean.positionlist);
        jobLabelList.addAll(RecruitListHelper.flattenLabels(beans));
        // Refreshes the remaining-post banner from the newly loaded usepublish.
        showRemainingPublish();
    }

    /**
     * Turns the checked flags into index fields and field text. The first checked item wins. For
     * work years and education, if no item is checked, the last loop pass falls back to index 0
     * and marks it checked, so those two always end up chosen when options exist. Example: three
     * items, none checked; at i = 2 the fallback sets index 0.
     */
    public final void restoreSelections() {
        for (int i = 0; i < experienceList.size(); i++) {
            if (((BottomSingItemEntity) experienceList.get(i)).isCheck) {
                workYearIndex = i;
                binding.recruitIssfulljobYearEdit.setText(((BottomSingItemEntity) experienceList.get(i)).itemName);
                break;
            }
            // This test can only succeed when no earlier item was checked, because a hit breaks
            // out of the loop first.
            if (i == experienceList.size() - 1 && experienceList.size() > 0) {
                workYearIndex = 0;
                ((BottomSingItemEntity) experienceList.get(0)).isCheck = true;
                binding.recruitIssfulljobYearEdit.setText(((BottomSingItemEntity) experienceList.get(workYearIndex)).itemName);
            }
        }
        for (int i = 0; i < educationList.size(); i++) {
            if (((BottomSingItemEntity) educationList.get(i)).isCheck) {
                educationIndex = i;
                binding.recruitIssfulltjobEducationLevelEdit.setText(((BottomSingItemEntity) educationList.get(i)).itemName);
                break;
            }
            if (i == educationList.size() - 1 && educationList.size() > 0) {
                educationIndex = 0;
                ((BottomSingItemEntity) educationList.get(0)).isCheck = true;
                binding.recruitIssfulltjobEducationLevelEdit.setText(((BottomSingItemEntity) educationList.get(educationIndex)).itemName);
            }
        }
        // No fallback here, so workAreaIndex stays -1 until the user picks an area, and submit
        // asks for it.
        for (int i = 0; i < workAreaList.size(); i++) {
            if (((BottomSingItemEntity) workAreaList.get(i)).isCheck) {
                workAreaIndex = i;
                binding.recruitIssfulltjobWorkspaceEdit.setText(((BottomSingItemEntity) workAreaList.get(i)).itemName);
                break;
            }
        }
        // The server's contact name takes priority. Only a new post falls back to the user's
        // nickname, and an edit with no saved name stays blank. loginUser is non-null here, since
        // the detail request never starts without it.
        if (!TextTimeUtils.isEmptyOrNull(recruitBean.contactname)) {
            binding.recruitIssceptjobContactsEdit.setText(recruitBean.contactname);
        } else if (TextTimeUtils.isEmptyOrNull(issueId)) {
            binding.recruitIssceptjobContactsEdit.setText(loginUser.nickname);
        }

        // Same priority as the name, but the user's mobile is used only when it is non-empty.
        if (!TextTimeUtils.isEmptyOrNull(recruitBean.mobile)) {
            binding.recruitIssceptjobContactsPhoneEdit.setText(recruitBean.mobile);
        } else if (TextTimeUtils.isEmptyOrNull(issueId) && !TextTimeUtils.isEmptyOrNull(loginUser.mobile)) {
            binding.recruitIssceptjobContactsPhoneEdit.setText(loginUser.mobile);
        }

        // Always overwritten from the bean, so a null companyName clears the field. The field is
        // then made editable.
        binding.recruitIssfulltjobCompanyEdit.setText(recruitBean.companyName);
        binding.recruitIssfulltjobCompanyEdit.setEnabled(true);
        binding.recruitIssfulltjobCompanyEdit.setFocusable(true);
        binding.recruitIssfulltjobCompanyEdit.setFocusableInTouchMode(true);

        // Only a non-empty server address replaces the field, so an address already filled from
        // location lookup survives a reload.
        if (!TextTimeUtils.isEmptyOrNull(recruitBean.address)) {
            binding.recruitIssceptjobDetailAddressEdit.setText(recruitBean.address);
        }
    }

    /**
     * Fills the whole form from recruitBean after a detail load. Order matters: fillLists must
     * build the checked items before restoreSelections reads them. The later steps then choose the
     * position, the salary mode, the industries and the company size.
     */
    private void fillForm() {
        if (recruitBean == null) {
            loadNoData();
            return;
        }
        fillLists();
        restoreSelections();

        // isreadonly == 1 hides the description section. submitFullTimeRequest later sends that
        // visibility back as flag 1 (hidden) or 0 (shown).
        if (recruitBean.isreadonly == 1) {
            binding.recruitDescriptionLayout.setVisibility(View.GONE);
            if (!TextTimeUtils.isEmptyOrNull(recruitBean.content))
                binding.recruitIssfulltjobDescriptionLayout.setEditText(recruitBean.content);
        } else {
            binding.recruitDescriptionLayout.setVisibility(View.VISIBLE);
        }

        // Matches the saved position: p is compared to each label id as a string and i to each sub
        // id. The break leaves only the inner loop, so the outer loop keeps scanning the remaining
        // labels.
        List<RecruitPublicBean> positions = recruitBean.position;
        if (positions != null && positions.size() > 0) {
            RecruitPublicBean position = recruitBean.position.get(0);
            for (int i = 0; i < jobLabelList.size(); i++) {
                if (("" + ((RecruitJobLabelBean) jobLabelList.get(i)).id).equals(position.p)) {
                    List subs = ((RecruitJobLabelBean) jobLabelList.get(i)).subs;
                    if (subs != null && subs.size() > 0) {
                        for (int j = 0; j < subs.size(); j++) {
                            if (("" + ((RecruitJobLabelSubBean) subs.get(j)).id).equals(position.i)) {
                                selectedPosition = (RecruitJobLabelSubBean) subs.get(j);
                                binding.recruitIssfulltjobJobEdit.setText(selectedPosition.positionName);
                                break;
                            }
                        }
                    }
                }
            }
        }

        // A saved title replaces selectedPosition with a new bean copied from a sub marked
        // selected == 1. The break leaves only the inner loop, so a selected sub in a later label
        // overwrites an earlier one. If no sub is marked, the bean keeps its default fields and
        // validateAndSubmit asks for a category.
        if (!TextTimeUtils.isEmptyOrNull(recruitBean.title)) {
            binding.recruitIssfulltjobNameEdit.setText(recruitBean.title);
            selectedPosition = new RecruitJobLabelSubBean();
            List<RecruitJobLabelBean> list = recruitBean.positionlist;
            if (list != null && !list.isEmpty()) {
                for (RecruitJobLabelBean jobLabelBean : list) {
                    List<RecruitJobLabelSubBean> subList = jobLabelBean.subs;
                    if (subList != null && !subList.isEmpty()) {
                        for (RecruitJobLabelSubBean jobLabelSubBean : subList) {
                            if (jobLabelSubBean.selected == 1) {
                                selectedPosition.selected = 1;
                                selectedPosition.positionName = jobLabelSubBean.positionName;
                                selectedPosition.id = jobLabelSubBean.id;
                                selectedPosition.parentId = jobLabelSubBean.parentId;
                                selectedPosition.jobtype = jobLabelSubBean.jobtype;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Shows the editable salary range when either bound is non-empty and not "0", or when
        // jobid is empty. Otherwise it switches to the negotiable mode. Example: min "0", max "0",
        // jobid "12" gives negotiable; min "3000" gives the range.
        if ((!TextTimeUtils.isEmptyOrNull(recruitBean.salary_min) && !"0".equals(recruitBean.salary_min))
                || (!TextTimeUtils.isEmptyOrNull(recruitBean.salary_max) && !"0".equals(recruitBean.salary_max))
                || TextTimeUtils.isEmptyOrNull(recruitBean.jobid)) {
            binding.recruitIssfulltjobSlaryLowEdit.setText(recruitBean.salary_min);
            binding.recruitIssfulltjobSlaryHighEdit.setText(recruitBean.salary_max);
            binding.recruitIssfulltjobSlaryFaceCheckbox.setChecked(false);
            binding.recruitIssfulltjobSlaryEditLy.setVisibility(View.VISIBLE);
            binding.recruitIssfulltjobSlaryFaceChecklabel.setVisibility(View.GONE);
        } else {
            binding.recruitIssfulltjobSlaryFaceCheckbox.setChecked(true);
            binding.recruitIssfulltjobSlaryEditLy.setVisibility(View.GONE);
            binding.recruitIssfulltjobSlaryFaceChecklabel.setVisibility(View.VISIBLE);
        }
        // Sets the description again whatever the read-only branch above did, so the content shows
        // in both cases.
        binding.recruitIssfulltjobDescriptionLayout.setEditText(recruitBean.content);
        // Replaces industryList with the helper's filtered list. It then rebuilds
        // selectedIndustries from every sub marked selected == 1 across all labels, keeping their
        // order.
        List<RecruitJobLabelBean> industrylist = recruitBean.industrylist;
        if (industrylist != null && industrylist.size() > 0) {
            industryList.clear();
            industryList.addAll(recruitBean.industrylist);
            industryList = RecruitListHelper.filterLabelsWithSubs(industryList);
            selectedIndustries = new ArrayList<>();
            for (RecruitJobLabelBean jobLabelBean : (List<RecruitJobLabelBean>) industryList) {
                List<RecruitJobLabelSubBean> subList = jobLabelBean.subs;
                if (subList != null) {
                    for (RecruitJobLabelSubBean jobLabelSubBean : subList) {
                        if (jobLabelSubBean.selected == 1) {
                            selectedIndustries.add(jobLabelSubBean);
                        }
                    }
                }
            }
            showSelectedIndustries();
        }
        // scaleList is rebuilt on every load. With no saved scale the method stops here, leaving
        // companySizeIndex at -1 so the user must pick a size.
        scaleList = RecruitListHelper.buildIndexItems(recruitBean.scalelist);
        if(TextTimeUtils.isEmptyOrNull(recruitBean.scale))return;
        for (int i = 0; i < scaleList.size(); i++) {
            // Matching is by exact item name, so a saved scale that differs from every option name
            // leaves nothing selected.
            if (((BottomSingItemEntity) scaleList.get(i)).itemName.equals(recruitBean.scale)) {
                companySizeIndex = i;
                ((BottomSingItemEntity) scaleList.get(i)).isCheck = true;
                binding.recruitCompanyEdit.setText(((BottomSingItemEntity) scaleList.get(companySizeIndex)).itemName);
                break;
            }
        }
    }

    /**
     * Reads usepublish directly. It is called after a load, after a new post decrements the count,
     * and after purchase events add to it.
     */
    public final void showRemainingPublish() {
        binding.recruitRemindRl.setVisibility(View.VISIBLE);
        binding.recruitRemindTv.setText("您还可以发布" + recruitBean.usepublish + "条职位信息");
    }

    /**
     * Retrying after a load failure simply repeats the detail request.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        requestDetail();
    }

    /**
     * Does nothing without a user. It runs for new posts too, with an empty issueId, because the
     * response also carries the option lists the form needs. The answer arrives in
     * dispatchNetResponse.
     */
    public final void requestDetail() {
        if (loginUser == null) return;
        loading();
        RecruiRequestHelper.recruitWorkFullRead(RecruitIssueFullTimeJobActivity.this, loginUser.id, issueId);
    }

    /**
     * Registers for EventBus here, paired with the unregister in onDestroy. The extra keys match
     * those written by launchFromBattery and launchEdit.
     */
    @Override
    public void setRootView() {
        binding = RecruitFulltimeJobBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        EventBus.getDefault().register(this);
        isUpdate = getIntent().getBooleanExtra("update", false);
        fromBattery = getIntent().getBooleanExtra("fromBattery", false);
        issueId = getIntent().getStringExtra("issue_id");
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        smallMargin = NavigationBarUtils.dpToPx(mContext, 5.0F);
        largeMargin = NavigationBarUtils.dpToPx(mContext, 10.0F);
    }

    /**
     * The lists must be created before requestDetail runs, because fillLists clears them and adds
     * to them when the response arrives.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        if (TextTimeUtils.isEmptyOrNull(issueId)) {
            setTitle(getString(R.string.recruit_issfulljob_submit_title));
            binding.recruitFulltimejobSubmitBtnTv.setText(getResources().getString(R.string.recruit_issueptjob_submit));
        } else {
            setTitle("修改全职");
            binding.recruitFulltimejobSubmitBtnTv.setText("重新发布");
        }
        initTheme();
        salaryList = new ArrayList<>();
        experienceList = new ArrayList<>();
        educationList = new ArrayList<>();
        workAreaList = new ArrayList<>();
        welfareBeans = new ArrayList<>();
        welfareList = new ArrayList<>();
        selectedWelfareIds = new ArrayList<>();
        jobLabelList = new ArrayList<>();
        scaleList = new ArrayList<>();
        industryList = new ArrayList<>();
        binding.recruitIssfulltjobDescriptionLayout.setLimitLayoutBgColor(getResources().getColor(android.R.color.white));
        // The job description is capped at 1000 characters.
        binding.recruitIssfulltjobDescriptionLayout.setMaxInputNum(1000);//设置输入最大长度
        binding.recruitIssfulltjobDescriptionLayout.setEditTextWidth(BaseApplication.screenWidth);
        binding.recruitIssfulltjobDescriptionLayout.setEditTextColor(getResources().getColor(R.color.base_txt_one_color));
        binding.recruitIssfulltjobDescriptionLayout.setEditHintText("请输入职位描述");
        binding.recruitIssfulltjobDescriptionLayout.setEditHintTextColor(getResources().getColor(R.color.base_txt_three_color));
        int detailEditTextMargin = NavigationBarUtils.dpToPx(mContext, 10.0F);
        binding.recruitIssfulltjobDescriptionLayout.setPadding(detailEditTextMargin, 0, detailEditTextMargin, detailEditTextMargin);
        // The switch is set up before the plan list arrives. The 4889 response may later hide the
        // whole section if the server offers neither promotion mode.
        initPromotionSwitch();
        requestDetail();
        loadBatterySetList();
        // Custom-plan toggle. Collapsing sets promotionPlanIndex to -2 (no promotion). Expanding
        // sets it to -1 (custom amount) and clears any preset selection in the adapter, so preset
        // and custom choices stay mutually exclusive.
        binding.plan.customPlanSelectIv.setOnClickListener(v -> {
            if (promotionExpanded) {
                promotionExpanded = false;
                binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                binding.plan.customPlanContentLayout.setVisibility(View.GONE);
                promotionPlanIndex = -2;
            } else {
                promotionExpanded = true;
                binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_select);
                binding.plan.customPlanContentLayout.setVisibility(View.VISIBLE);
                if (promotionPlans != null && promotionPlans.size() > 0) {
                    promotionAdapter.toggleSelection(-1);
                }
                promotionPlanIndex = -1;
            }
        });
        // Each picker is reachable from both its row layout and its text field.
        binding.recruitCompanyDetailAddressLocation.setOnClickListener(v -> requestCurrentLocation());
        binding.recruitIssfulltjobSlaryFaceCheckLayout.setOnClickListener(v -> toggleSalaryMode());
        binding.recruitIssfulltjobNameLayout.setOnClickListener(v -> openJobNameSearch());
        binding.housesellReleaseBatteryNotice.setOnClickListener(v -> copyPublishHint());
        binding.recruitCompanyIndustryLayout.setOnClickListener(v -> showIndustryPicker());
        binding.recruitCompanyIndustryEdit.setOnClickListener(v -> showIndustryPicker());
        binding.recruitCompanySizeLayout.setOnClickListener(v -> showCompanySizePicker());
        binding.recruitCompanyEdit.setOnClickListener(v -> showCompanySizePicker());
        binding.recruitIssfulltjobJobLayout.setOnClickListener(v -> showPositionPicker());
        binding.recruitIssfulltjobJobEdit.setOnClickListener(v -> showPositionPicker());
        binding.recruitIssfulltjobLabelsLayout.setOnClickListener(v -> showWelfarePicker());
        binding.recruitIssfulltjobLabelsEdit.setOnClickListener(v -> showWelfarePicker());
        binding.recruitIssfulljobYearLayout.setOnClickListener(v -> showWorkYearPicker());
        binding.recruitIssfulljobYearEdit.setOnClickListener(v -> showWorkYearPicker());
        binding.recruitIssfulltjobEducationLevelLayout.setOnClickListener(v -> showEducationPicker());
        binding.recruitIssfulltjobEducationLevelEdit.setOnClickListener(v -> showEducationPicker());
        binding.recruitIssfulltjobWorkspaceLayout.setOnClickListener(v -> showWorkAreaPicker());
        binding.recruitIssfulltjobWorkspaceEdit.setOnClickListener(v -> showWorkAreaPicker());
        binding.recruitFulltimejobSubmitBtnTv.setOnClickListener(v -> onSubmit());
        // Opens the purchase screen. Purchased posts come back through onRecruitBuyEvent, not
        // through an activity result.
        binding.addTv.setOnClickListener(v -> RecruitBuyNumServiceActivity.start(mContext, 1, true));
    }

    /**
     * Hides the section when the app config disables it. Otherwise the switch starts closed and
     * its listener keeps promotionEntity in step with the switch. Launching from the promotion
     * entry forces the switch on, and editing hides the whole section.
     */
    private void initPromotionSwitch() {
        if (!isBatteryEnabled()) {
            binding.housesellReleaseBatteryLy.setVisibility(View.GONE);
            binding.housesellReleaseBatteryToggle.setOpened(false);
        } else {
            binding.housesellReleaseBatteryToggle.setOpened(false);
            binding.housesellReleaseBatteryToggle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

                @Override
                public void toggleToOn(SwitchView view) {
                    binding.housesellReleaseBatteryToggle.toggleSwitch(true);
                    // The scroll to the bottom is posted 200 ms later on the main handler instead
                    // of running at once.
                    mMainLoopHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.recruitFulltimeScrollview.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 200);
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    // A post started from the promotion entry cannot turn promotion off: the
                    // switch is reopened instead.
                    if (fromBattery) {
                        binding.housesellReleaseBatteryToggle.setOpened(true);
                    } else {
                        binding.housesellReleaseBatteryToggle.toggleSwitch(false);
                        // Clearing the entity means a later successful publish skips the payment
                        // screen.
                        promotionEntity = null;
                    }
                }
            });
            if (fromBattery && !isUpdate) {
                binding.housesellReleaseBatteryToggle.toggleSwitch(true);
                binding.housesellReleaseBatteryToggle.setOpened(true);
            }
            if (isUpdate) {
                binding.housesellReleaseBatteryLy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null-safe walk through the app config; true only when getIsBattery() returns exactly 1.
     */
    private boolean isBatteryEnabled() {
        return BaseApplication.getInstance().getConfig() != null
                && BaseApplication.getInstance().getConfig().getAbout() != null
                && BaseApplication.getInstance().getConfig().getAbout().getIsBattery() == 1;
    }

    public void onSubmit() {
        validateAndSubmit();
    }

    /**
     * On each ACTION_DOWN outside the focused view, calls softHideDimmiss before the normal
     * dispatch. Other actions go to the window and then onTouchEvent, the same path Activity's
     * default dispatch takes for them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (RecruitListHelper.isTouchOutside(getCurrentFocus(), ev)) {
                softHideDimmiss();
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Joins the industry names with a space after each one, for example "IT Finance ". A null
     * selection leaves the field unchanged.
     */
    private void showSelectedIndustries() {
        if (selectedIndustries == null) return;
        StringBuilder sb = new StringBuilder();
        for (RecruitJobLabelSubBean subBean : (List<RecruitJobLabelSubBean>) selectedIndustries) {
            sb.append(subBean.positionName).append(" ");
        }
        binding.recruitCompanyIndustryEdit.setText(sb.toString());
    }

    /**
     * Does nothing until the detail response has filled industryList. The dialog's result replaces
     * selectedIndustries outright.
     */
    public void showIndustryPicker() {
        if (industryList.size() == 0) {
            return;
        }
        RecruitJobLabelDialog dialog = new RecruitJobLabelDialog(mContext, industryList, new RecruitJobLabelDialog.OnJobLabelSelectListener() {
            @Override
            public void onJobLabelsSelected(List subBeanList) {
                selectedIndustries = subBeanList;
                showSelectedIndustries();
            }
        }, 3);
        dialog.show();
    }

    /**
     * Unlike the other pickers there is no empty check, and scaleList stays empty until a detail
     * load builds it.
     */
    public void showCompanySizePicker() {
        new SingleSelectDialog(mContext, scaleList, getString(R.string.recruit_company_size), new SingleSelectDialog.ItemSelectListener() {

            @Override
            public void onItemSelected(int currSelectedIndex) {
                companySizeIndex = currSelectedIndex;
                binding.recruitCompanyEdit.setText(((BottomSingItemEntity) scaleList.get(currSelectedIndex)).itemName);
            }
        }).show();
    }

    /**
     * Passes the current selection into the dialog. A null result clears selectedPosition but
     * leaves the old text visible, and submit then asks for a category.
     */
    public void showPositionPicker() {
        if (jobLabelList == null || jobLabelList.size() == 0) return;
        JobLabelDialog dialog = new JobLabelDialog(mContext, jobLabelList, new JobLabelDialog.OnSubSelectListener() {

            @Override
            public void onSelect(RecruitJobLabelSubBean bean) {
                selectedPosition = bean;
                if (selectedPosition != null) {
                    binding.recruitIssfulltjobJobEdit.setText(selectedPosition.positionName);
                }
            }
        }, selectedPosition);
        dialog.show();
    }

    /**
     * The dialog returns its full item list. Only checked items become selectedWelfareIds. An
     * empty selection sets the text to null, while a null result keeps the previous choice.
     */
    public void showWelfarePicker() {
        if (welfareList == null || welfareList.size() == 0) return;
        SingleSelectDialog2 dialog = new SingleSelectDialog2(mContext, welfareList, "福利", new SingleSelectDialog2.OnSelectListener() {

            @Override
            public void onSelect(List selectedTagsList) {
                if (selectedTagsList != null) {
                    selectedWelfareIds.clear();
                    StringBuffer sb = new StringBuffer();
                    for (BottomSingItemEntity bottomSingItemEntity : (List<BottomSingItemEntity>) selectedTagsList) {
                        if (bottomSingItemEntity.isCheck) {
                            selectedWelfareIds.add(bottomSingItemEntity.id);
                            sb.append(bottomSingItemEntity.itemName).append(",");
                        }
                    }
                    String welfareStr;
                    if (sb.length() > 0) {
                        welfareStr = sb.substring(0, sb.length() - 1);
                    } else {
                        welfareStr = null;
                    }
                    binding.recruitIssfulltjobLabelsEdit.setText(welfareStr);
                }
            }
        });
        dialog.show();
    }

    /**
     * The chosen index becomes workYearIndex, which is sent in the request as is.
     */
    public void showWorkYearPicker() {
        if (experienceList == null || experienceList.size() == 0) return;
        SingleSelectDialog workYearDialog = new SingleSelectDialog(mContext, experienceList,
                getString(R.string.recruit_issfulljob_job_year), new SingleSelectDialog.ItemSelectListener() {

            @Override
            public void onItemSelected(int currSelectedIndex) {
                workYearIndex = currSelectedIndex;
                binding.recruitIssfulljobYearEdit.setText(((BottomSingItemEntity) experienceList.get(currSelectedIndex)).itemName);
            }
        });
        workYearDialog.show();
    }

    /**
     * The chosen index becomes educationIndex, which is sent in the request as is.
     */
    public void showEducationPicker() {
        if (educationList == null || educationList.size() == 0) return;
        SingleSelectDialog educationDialog = new SingleSelectDialog(mContext, educationList,
                getString(R.string.recruit_issfulljob_educational_level), new SingleSelectDialog.ItemSelectListener() {

            @Override
            public void onItemSelected(int currSelectedIndex) {
                educationIndex = currSelectedIndex;
                binding.recruitIssfulltjobEducationLevelEdit.setText(((BottomSingItemEntity) educationList.get(currSelectedIndex)).itemName);
            }
        });
        educationDialog.show();
    }

    /**
     * The chosen index selects the item whose id is sent at submit.
     */
    public void showWorkAreaPicker() {
        if (workAreaList == null || workAreaList.size() == 0) return;
        SingleSelectDialog workAreaDialog = new SingleSelectDialog(mContext, workAreaList,
                getResources().getString(R.string.recruit_issceptjob_workspace), new SingleSelectDialog.ItemSelectListener() {

            @Override
            public void onItemSelected(int currSelectedIndex) {
                workAreaIndex = currSelectedIndex;
                binding.recruitIssfulltjobWorkspaceEdit.setText(((BottomSingItemEntity) workAreaList.get(currSelectedIndex)).itemName);
            }
        });
        workAreaDialog.show();
    }

    /**
     * Expects validateAndSubmit to have checked its inputs: selectedPosition is non-null and
     * workAreaIndex is a valid index. It joins the list fields into comma strings, shows a
     * progress dialog and sends the publish request. The response is handled in
     * dispatchNetResponse, which also cancels the dialog.
     */
    public final void submitFullTimeRequest(String title, String numbers, String companyName, String address,
                                       String contacts, String contactsNumber, String content,
                                       String minSalary, String maxSalary) {
        if (loginUser == null) return;
        String parentId = "" + selectedPosition.parentId;
        String id = "" + selectedPosition.id;
        StringBuilder sb = new StringBuilder();
        // Places commas only between ids, for example ["3","7"] gives "3,7".
        for (int i = 0; i < selectedWelfareIds.size(); i++) {
            sb.append((String) selectedWelfareIds.get(i));
            if (i != selectedWelfareIds.size() - 1) {
                sb.append(",");
            }
        }
        StringBuilder parentId2StringBuilder = new StringBuilder();
        StringBuilder id2StringBuilder = new StringBuilder();
        if (selectedIndustries != null) {
            for (RecruitJobLabelSubBean industry : (List<RecruitJobLabelSubBean>) selectedIndustries) {
                parentId2StringBuilder.append(industry.parentId).append(",");
                id2StringBuilder.append(industry.id).append(",");
            }
        }
        if (parentId2StringBuilder.length() > 0) {
            parentId2StringBuilder.substring(0, parentId2StringBuilder.length() - 1);
        }
        String parentId2String = "";
        // parentId2String receives the comma-joined industry ids with the trailing comma removed,
        // for example "4,9," becomes "4,9". That value is what the request sends.
        if (id2StringBuilder.length() > 0) {
            parentId2String = id2StringBuilder.substring(0, id2StringBuilder.length() - 1);
        }
        showProgressDialog(JobPostToasts.publishingMessage());
        // The negotiable flag is "0" when checked and null otherwise. The description flag is 0
        // when the section is visible and 1 when it is hidden.
        RecruiRequestHelper.recruitWorkFullPosition(this, loginUser.id, recruitBean.jobid,
                recruitBean.companyId, title, parentId, id,
                binding.recruitIssfulltjobSlaryFaceCheckbox.isChecked() ? "0" : null, minSalary, maxSalary,
                sb.toString(), educationIndex, workYearIndex, numbers, companyName,
                ((BottomSingItemEntity) workAreaList.get(workAreaIndex)).id, address, contacts,
                contactsNumber, content, (binding.recruitDescriptionLayout.getVisibility() == View.VISIBLE ? 0 : 1),
                parentId2String, "" + companySizeIndex);
    }

    /**
     * Handles request 101 from openJobNameSearch. The chosen template sets the title and
     * description, clears the category and salary, and forces the salary range mode. Only a result
     * with a non-empty id becomes selectedPosition, which also prefills its salary range.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            RecruitJobLabelSubBean tempBean = (RecruitJobLabelSubBean) data.getSerializableExtra("result");
            binding.recruitIssfulltjobNameEdit.setText(tempBean.positionName);
            binding.recruitIssfulltjobJobEdit.setText(null);
            binding.recruitIssfulltjobDescriptionLayout.setEditText(tempBean.content);
            binding.recruitIssfulltjobSlaryLowEdit.setText(null);
            binding.recruitIssfulltjobSlaryHighEdit.setText(null);
            binding.recruitIssfulltjobSlaryFaceCheckbox.setChecked(false);
            binding.recruitIssfulltjobSlaryEditLy.setVisibility(View.VISIBLE);
            binding.recruitIssfulltjobSlaryFaceChecklabel.setVisibility(View.GONE);
            if (!TextTimeUtils.isEmptyOrNull(tempBean.id)) {
                selectedPosition = tempBean;
                binding.recruitIssfulltjobJobEdit.setText(selectedPosition.positionName);
                binding.recruitIssfulltjobSlaryLowEdit.setText(selectedPosition.salary_min);
                binding.recruitIssfulltjobSlaryHighEdit.setText(selectedPosition.salary_max);
            }
        }
    }

    /**
     * In every branch "500" is treated as success and "-1" as a network failure; any other code
     * shows the server's message.
     */
    @Override
    public void dispatchNetResponse(String ser_code, int requestNo, String describe, Object object) {
        super.dispatchNetResponse(ser_code, requestNo, describe, object);
        switch (requestNo) {
            // Detail response: on success it stores recruitBean and fills the form. Failures go to
            // the load-failure view, whose retry calls requestDetail again.
            case 593952:
                if (ser_code.equals("500")) {
                    loadSuccess();
                    recruitBean = (RecruitFullTimeBean) object;
                    fillForm();
                } else if (ser_code.equals("-1")) {
                    loadFailure(Messages.loadFailedCheckNetwork());
                } else {
                    loadFailure(object != null ? object.toString() : null);
                }
                break;
            // Publish response. A new post lowers the remaining count, then goes to payment when
            // promotionEntity is set or to the share success screen otherwise. An edit goes to
            // payment the same way, or shows a confirmation dialog whose button leads to the
            // details page or the posted-jobs list.
            case 593945:
                cancelProgressDialog();
                if (ser_code.equals("500")) {
                    publishResult = (RecruitPartTimeResultBean) object;
                    if (TextTimeUtils.isEmptyOrNull(issueId)) {
                        recruitBean.usepublish--;
                        showRemainingPublish();
                        if (promotionEntity != null) {
                            // The posted-jobs list is started before the payment screen, so it is
                            // underneath once payment closes. The pid is the new jobid and the
                            // type is "7".
                            ActivityLauncher.startActivityClearTop(mContext, RecruitPostedJobActivity.class);
                            promotionEntity.setPid(publishResult.jobid + "");
                            promotionEntity.setType("7");
                            InformationBatteryPayActivity.start(mActivity, promotionEntity);
                            finish();
                        } else {
                            ForumPostEntity entity = new ForumPostEntity();
                            entity.setId(publishResult.jobid + "");
                            entity.setInfotype(4);
                            entity.setInfotypeName("招聘");
                            entity.setShare_title(publishResult.shareTitle);
                            entity.setShare_url(publishResult.shareUrl);
                            entity.setShare_desc(publishResult.shareTxt);
                            entity.setShare_img(publishResult.sharePic);
                            entity.setJobtype(1);
                            RecruitReleaseSuccessActivity.launch(mContext, entity);
                            finish();
                        }
                        // finish() only schedules teardown, so this event is still posted after
                        // either branch above.
                        KeyedObject keyedObject = new KeyedObject(null, 1052705);
                        EventBus.getDefault().post(keyedObject);
                    } else {
                        if (promotionEntity != null) {
                            ActivityLauncher.startActivityClearTop(mContext, RecruitPostedJobActivity.class);
                            promotionEntity.setPid(publishResult.jobid + "");
                            promotionEntity.setType("7");
                            InformationBatteryPayActivity.start(mActivity, promotionEntity);
                            finish();
                        } else {
                            DialogHelper.Dialogs.showPositionPublished(mContext, new VoidCallback() {

                                @Override
                                public void onCallBack() {
                                    if (isUpdate) {
                                        RecruitRecruitDetailsActivity.launch(mContext, String.valueOf(publishResult.jobid));
                                    } else {
                                        ActivityLauncher.startActivityClearTop(mContext, RecruitPostedJobActivity.class);
                                        if (promotionEntity != null) {
                                            promotionEntity.setPid(publishResult.jobid + "");
                                            promotionEntity.setType("7");
                                            InformationBatteryPayActivity.start(mActivity, promotionEntity);
                                        }
                                    }
                                    finish();
                                }
                            });
                        }
                    }
                } else if (ser_code.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            // Promotion plan response. The custom layout shows only when getCustomFlag() is "1",
            // and the whole promotion section is hidden when neither flag is "1".
            // initPromotionList runs on every success, even with null info, using whatever
            // promotionPlans currently holds.
            case 4889:
                if ("500".equals(ser_code)) {
                    classificationInfo = (ClassificationInfoBean) object;
                    if (classificationInfo != null) {
                        promotionPlans = classificationInfo.getList();
                        if ("1".equals(classificationInfo.getPromoteFlag())
                                || "1".equals(classificationInfo.getCustomFlag())) {
                            if ("1".equals(classificationInfo.getCustomFlag())) {
                                binding.plan.customPlanLayout.setVisibility(View.VISIBLE);
                            } else {
                                binding.plan.customPlanLayout.setVisibility(View.GONE);
                            }
                        } else {
                            binding.housesellReleaseBatteryLy.setVisibility(View.GONE);
                        }
                    }
                    initPromotionList();
                } else if ("-1".equals(ser_code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), describe);
                }
                break;
        }
    }

    /**
     * Copies a changed company id into recruitBean so the next submit sends it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruiCompanyUpdateEvent(KeyedObject basicMessage) {
        if (basicMessage == null) return;
        if (basicMessage.code == 1052721) {
            recruitBean.companyId = basicMessage.note;
        }
    }

    /**
     * Two purchase events raise the remaining-post count: one carries a RecruitEtpVipBean with
     * totalpublish, the other a plain Integer. Example: usepublish 0 plus 5 shows 5 in the banner.
     * Events arriving before the detail load are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(CodeData cde) {
        if (cde == null || recruitBean == null) return;
        if (cde.code == 1118229) {
            if (cde.data != null) {
                RecruitEtpVipBean bean = (RecruitEtpVipBean) cde.data;
                recruitBean.usepublish += bean.totalpublish;
                showRemainingPublish();
            }
        } else if (cde.code == 1118226) {
            if (cde.data != null) {
                int bean = (Integer) cde.data;
                recruitBean.usepublish += bean;
                showRemainingPublish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Its getMinPrice and getMinNum values, when present, replace the defaults used to check a
     * custom promotion.
     */
    public ClassificationInfoBean classificationInfo;
    // -2: no promotion, -1: custom amount, >= 0: index of a preset plan
    public int promotionPlanIndex = -2;
    /**
     * Created when the plan response arrives; the expand handler in initWidget resets its
     * selection.
     */
    public PromotionPlanAdapter promotionAdapter;
    public List<com.talsara.wodeshaoyang.data.battery.PromotionPlanBean> promotionPlans = new ArrayList<>();
    /**
     * Tracks whether the custom-amount panel is open; both the expand toggle and preset selection
     * update it.
     */
    public boolean promotionExpanded = false;

    /**
     * Binds the preset plans to a vertical list. Checking a preset stores its position and
     * unchecking stores -2. Either way the custom panel is collapsed, so only one promotion mode
     * is active at a time.
     */
    private void initPromotionList() {
        promotionAdapter = new PromotionPlanAdapter(mContext, promotionPlans);
        binding.plan.promotionPlanList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        binding.plan.promotionPlanList.setAdapter(promotionAdapter);
        promotionAdapter.setListener(new PromotionPlanAdapter.OnSelectListener() {

            @Override
            public void onSelect(int position, boolean isChecked) {
                if (isChecked) {
                    promotionPlanIndex = position;
                } else {
                    promotionPlanIndex = -2;
                }
                if (binding.plan.customPlanContentLayout.getVisibility() == View.VISIBLE) {
                    promotionExpanded = false;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.plan.customPlanContentLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The answer is handled in the dispatchNetResponse branch that casts its object to
     * ClassificationInfoBean.
     */
    private void loadBatterySetList() {
        InformationHelper.getBatterySetList(this);
    }

    private void initTheme() {
        ViewStyles.applyTransparentBackground(binding.recruitFulltimejobSubmitBtnTv);
    }

    /**
     * Flips the negotiable checkbox and shows either the salary range inputs or the negotiable
     * label. validateAndSubmit requires a minimum salary only in range mode.
     */
    public void toggleSalaryMode() {
        CompoundButton button = binding.recruitIssfulltjobSlaryFaceCheckbox;
        button.setChecked(!button.isChecked());
        if (binding.recruitIssfulltjobSlaryFaceCheckbox.isChecked()) {
            binding.recruitIssfulltjobSlaryEditLy.setVisibility(View.GONE);
            binding.recruitIssfulltjobSlaryFaceChecklabel.setVisibility(View.VISIBLE);
        } else {
            binding.recruitIssfulltjobSlaryEditLy.setVisibility(View.VISIBLE);
            binding.recruitIssfulltjobSlaryFaceChecklabel.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 101 must match the check in onActivityResult. jobtype 1 is passed to the search
     * screen.
     */
    public void openJobNameSearch() {
        Bundle bundle = new Bundle();
        bundle.putInt("jobtype", 1);
        ActivityLauncher.startActivityForResultWithBundle(this, RecruitSearchJobNameActivity.class, bundle, 101);
    }

    /**
     * Shows the notice popup anchored to the remaining-post text.
     */
    public void copyPublishHint() {
        NoticePopupHelper.showBatteryNotice(mContext, binding.recruitRemindTv);
    }

    /**
     * Asks for location permission, then fetches one location. On success the location's name, or
     * "" when it has none, replaces the detail address. A fetch error shows a toast, and a denied
     * permission does nothing.
     */
    public void requestCurrentLocation() {
        PermissionUtils.requestLocationPermission(RecruitIssueFullTimeJobActivity.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                showProgressDialog("正在获取位置");
                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                    @Override
                    public void Error() {
                        cancelProgressDialog();
                        MessageUtils.showToastText(mContext, "位置获取失败");
                    }

                    @Override
                    public void Success(TencentLocation tencentLocation) {
                        cancelProgressDialog();
                        String getAddress = tencentLocation.getName() == null ? "" : tencentLocation.getName();
                        binding.recruitIssceptjobDetailAddressEdit.setText(getAddress);
                    }
                });
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Checks run in a fixed order, and the first failure shows one toast and stops. Order: title,
     * category, salary, work years, education, company, area, industries, size, address, contacts,
     * phone, promotion. A new post with no publishes left opens the purchase screen instead of
     * submitting, even after a promotion entity has been built.
     */
    public final void validateAndSubmit() {
        String title;
        String numbers;
        String companyName;
        String address;
        String contacts;
        String contactsNumber;
        String minSalary;
        String maxSalary;
        String content;
        boolean isNegotiate;
        title = binding.recruitIssfulltjobNameEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(title)) {
            AppToast.showShort(mContext, getResources().getString(R.string.recruit_issueptjob_name_hint));
            return;
        }
        if (selectedPosition == null || TextTimeUtils.isEmptyOrNull(selectedPosition.id)) {
            AppToast.showShort(mContext, "请选择职位类别");
            return;
        }
        isNegotiate = binding.recruitIssfulltjobSlaryFaceCheckbox.isChecked();
        minSalary = binding.recruitIssfulltjobSlaryLowEdit.getText().toString();
        maxSalary = binding.recruitIssfulltjobSlaryHighEdit.getText().toString();
        // In negotiable mode the salary fields are not checked at all. In range mode only the
        // minimum is required and the maximum may be empty.
        if (isNegotiate) {
        } else if (TextTimeUtils.isEmptyOrNull(minSalary)) {
            AppToast.showShort(mContext, "请填写月薪");
            return;
        }
        // Usually already set by the restoreSelections fallback; still -1 only when the option
        // list was empty.
        if (workYearIndex == -1) {
            AppToast.showShort(mContext, "请选择工作年限");
            return;
        }
        if (educationIndex == -1) {
            AppToast.showShort(mContext, "请选择学历要求");
            return;
        }
        companyName = binding.recruitIssfulltjobCompanyEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(companyName)) {
            AppToast.showShort(mContext, "请输入公司名称");
            return;
        }
        if (workAreaIndex == -1) {
            AppToast.showShort(mContext, "请选择工作区域");
            return;
        }
        if (selectedIndustries == null || selectedIndustries.isEmpty()) {
            AppToast.showShort(mContext, "请选择所属行业");
            return;
        }
        if (companySizeIndex < 0) {
            AppToast.showShort(mContext, "请选择企业规模");
            return;
        }
        address = binding.recruitIssceptjobDetailAddressEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(address)) {
            AppToast.showShort(mContext, getResources().getString(R.string.recruit_issceptjob_detail_address_hint));
            return;
        }
        contacts = binding.recruitIssceptjobContactsEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(contacts)) {
            AppToast.showShort(mContext, getResources().getString(R.string.recruit_issceptjob_contacts_hint));
            return;
        }
        contactsNumber = binding.recruitIssceptjobContactsPhoneEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(contactsNumber)) {
            AppToast.showShort(mContext, getResources().getString(R.string.recruit_cetfinfo_contacts_phone_hint));
            return;
        }
        // -2, or the promotion switch being off, means no promotion. A valid preset index builds
        // the entity from that plan. Any other value, including -1 or an index past the plan list,
        // reads the custom amount and count fields.
        if (promotionPlanIndex == -2 || !binding.housesellReleaseBatteryToggle.isOpened()) {
            promotionEntity = null;
        } else if (promotionPlanIndex >= 0 && promotionPlans != null && promotionPlans.size() > 0 && promotionPlans.size() > promotionPlanIndex) {
            PromotionPlanBean plan = promotionPlans.get(promotionPlanIndex);
            if (plan != null) {
                if (promotionEntity == null) {
                    promotionEntity = new BatteryPublishEntity();
                }
                promotionEntity.setNum(Integer.parseInt(plan.getNum()));
                promotionEntity.setName(plan.getName());
                promotionEntity.setMoney(Double.parseDouble(plan.getBounty()));
                promotionEntity.setOntime(DateUtils2.formatDateCn(System.currentTimeMillis()));
                promotionEntity.setSetid(plan.getId());
            }
        } else {
            String amountStr = binding.plan.priceEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(amountStr)) {
                MessageUtils.showToastText(mContext, "请填写推广金额。");
                return;
            }
            String countStr = binding.plan.personEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(countStr)) {
                MessageUtils.showToastText(mContext, "请填写推广人数。");
                return;
            }
            // An amount that cannot be parsed becomes Double.MAX_VALUE, so it fails the 99999
            // upper bound below and shows the range message. The count does the same with
            // Integer.MAX_VALUE against 9999999.
            double amount;
            try {
                amount = Double.parseDouble(amountStr);
            } catch (NumberFormatException e) {
                amount = Double.MAX_VALUE;
            }
            // The per-person minimum defaults to 0.01 unless the plan response supplies
            // getMinPrice.
            double minPerPerson = 0.01;
            if (classificationInfo != null && !TextTimeUtils.isEmptyOrNull(classificationInfo.getMinPrice())) {
                minPerPerson = Double.parseDouble(classificationInfo.getMinPrice());
            }
            int countValue;
            try {
                countValue = Integer.parseInt(countStr);
            } catch (NumberFormatException e) {
                countValue = Integer.MAX_VALUE;
            }
            // The minimum count defaults to 1 unless the plan response supplies getMinNum.
            int minCount = 1;
            if (classificationInfo != null && !TextTimeUtils.isEmptyOrNull(classificationInfo.getMinNum())) {
                minCount = Integer.parseInt(classificationInfo.getMinNum());
            }
            if (amount < minPerPerson || amount > 99999) {
                MessageUtils.showToastText(mContext, "支付金额最小为" + minPerPerson + "，最大为99999。");
                return;
            }
            if (countValue < minCount || countValue > 9999999) {
                MessageUtils.showToastText(mContext, "推广人数最小为" + minCount + "，最大为9999999。");
                return;
            }
            // The entity stores the per-person price, for example 10 / 100 gives 0.1.
            double pricePerPerson = amount / (double) countValue;
            // Compares with BigDecimal to avoid double rounding. With a minimum of 0.1 and a count
            // of 3, the double product is 0.30000000000000004, which would wrongly reject an
            // amount of 0.3. BigDecimal.valueOf gives exactly 0.3, so the amount passes.
            if (BigDecimal.valueOf(amount).compareTo(
                    BigDecimal.valueOf(minPerPerson).multiply(BigDecimal.valueOf(countValue))) < 0) {
                Toast.makeText(mContext, "根据您要求的推广人数，支付的金额至少应该是" + NumberFormats.formatDisplayPrice((countValue * minPerPerson) + "") + "元哦！", Toast.LENGTH_LONG).show();
                return;
            }
            if (promotionEntity == null) {
                promotionEntity = new BatteryPublishEntity();
            }
            promotionEntity.setNum(countValue);
            // The label embeds the double amount, so 10 prints as "10.0".
            promotionEntity.setName(amount + "元，推广给" + countValue + "人浏览");
            promotionEntity.setMoney(pricePerPerson);
            promotionEntity.setOntime(DateUtils2.formatDateCn(System.currentTimeMillis()));
        }
        content = binding.recruitIssfulltjobDescriptionLayout.getEditTextContent();
        // The quota check covers new posts only; edits never spend a publish.
        if (recruitBean.usepublish == 0 && TextTimeUtils.isEmptyOrNull(issueId)) {
            RecruitBuyNumServiceActivity.start(mContext, 1, false);
            return;
        }
        // The head count comes from the loaded recruitBean, not from any field on this form.
        submitFullTimeRequest(title, recruitBean.numberpople + "", companyName, address, contacts, contactsNumber, content, minSalary, maxSalary);
    }

}
