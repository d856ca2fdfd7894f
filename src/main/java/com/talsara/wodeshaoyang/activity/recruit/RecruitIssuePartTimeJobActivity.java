/*
 * Drives a form for publishing a new part-time job post or editing an existing one. Widget setup
 * builds the option lists, then asks the server for the post's default data and for the
 * promotion-plan list. Replies arrive in dispatchNetResponse keyed by task code, which fills the
 * form through fillForm, initLists and fillCompanyInfo, or builds the plan adapter. Selection
 * dialogs store indices and the chosen job in fields; submitForm checks them in a fixed order,
 * builds an optional promotion entity, then either opens the publish-quota purchase screen or
 * calls postPublish. The publish reply picks the next screen, and EventBus events announce the
 * publish and raise the remaining publish count shown on the form.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelSubBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPartTimeBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPartTimeResultBean;
import com.talsara.wodeshaoyang.data.widget.BottomSingItemEntity;

import app.list.adapter.PromotionPlanAdapter;
import app.binding.IssueParttimeJobBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.dialog.RecruitJobLabelDialog;
import app.dialog.SingleSelectDialog;
import app.event.CodeData;
import app.event.KeyedObject;
import app.map.MessageUtils;
import app.popup.NoticePopupHelper;
import app.span.MaxLengthWatcher;
import app.strings.JobPostToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.RecruitListHelper;
import app.util.ViewStyles;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Form state lives in the fields below; index fields start at -1 for nothing chosen, and
 * submitForm refuses to send while a required one is still -1.
 */
public class RecruitIssuePartTimeJobActivity extends BaseTitleBarActivity2 {

    /**
     * Read from the "fromBattery" extra; when true a new post starts with the promotion switch on,
     * and switching it off is reverted.
     */
    private boolean fromBattery;


    /**
     * Chosen job type, set by the job-type dialog, by fillForm from the checked item, or by the
     * result of request 101; submitForm requires it non-null with a non-empty id.
     */
    private RecruitJobLabelSubBean selectedJob;
    /**
     * Industry labels offered by the label dialog; fillForm replaces it with a filtered list, and
     * showIndustryDialog does nothing while it is empty.
     */
    private List<RecruitJobLabelBean> industryList;
    /**
     * Labels picked in the industry dialog or marked selected by the server; postPublish joins
     * their ids with commas.
     */
    private List<RecruitJobLabelSubBean> selectedLabels;
    private List<BottomSingItemEntity> jobTypeList;
    private List<BottomSingItemEntity> settleTypeList;
    /**
     * Position in settleTypeList; it is sent to the server as is, so it must match the order the
     * server listed the options in.
     */
    private int settleIndex = -1;
    private List<BottomSingItemEntity> scaleList;
    private List<BottomSingItemEntity> jobTimeList;
    private List<BottomSingItemEntity> workAreaList;
    /**
     * Index into workAreaList; postPublish sends that item's id, so it must stay within the list
     * built by initLists.
     */
    private int workAreaIndex = -1;
    /**
     * Defaults loaded by task 593943; initLists, refreshPublishCount and postPublish all read it,
     * so the form only works after that reply has arrived.
     */
    private RecruitPartTimeBean partTimeBean;
    private int workTime = 0;//兼职时效 0:未选择 1:短期兼职 2:长期兼职
    private RecruitPartTimeResultBean publishResult;
    private boolean isUpdate;
    /**
     * Built in submitForm when a preset or custom promotion applies; when non-null after a publish
     * the user is sent to the payment screen, and switching the promotion off clears it unless
     * fromBattery is set.
     */
    private BatteryPublishEntity promotionEntity = null;
    /**
     * Taken from the "issue_id" extra; empty or null means a new post, which changes the title,
     * contact autofill, quota check and whether the local publish count is decreased.
     */
    private String issueId;
    private LoginBean loginUser;
    private ClassificationInfoBean classificationInfo;
    /**
     * Index into scaleList; -1 means no company size, and postPublish then sends null instead of
     * the index.
     */
    private int scaleIndex = -1;
    /**
     * Whether the custom-amount option is selected; it and promotionIndex are changed together by
     * the custom toggle and the adapter listener.
     */
    private boolean isPromoteChecked = false;
    private PromotionPlanAdapter promotionAdapter;
    private List<PromotionPlanBean> promotionPlans = new ArrayList<>();
    /**
     * Promotion choice: -2 means none, -1 means custom amount from the price and person fields,
     * and 0 or more is the position of a preset plan in promotionPlans.
     */
    private int promotionIndex = -2;
    private IssueParttimeJobBinding binding;

    /**
     * 初始化列表数据
     */
    private void initLists() {
        // Clearing first means a repeated fillForm call replaces the items instead of appending
        // duplicates.
        settleTypeList.clear();
        jobTypeList.clear();
        workAreaList.clear();
        //结薪方式
        settleTypeList.addAll(RecruitListHelper.buildOptionItems(partTimeBean.settlelist, partTimeBean.salaryType));
        //职位
        jobTypeList.addAll(RecruitListHelper.buildSubLabelItems(partTimeBean.positionlist));
        //工作区域
        workAreaList.addAll(RecruitListHelper.buildAreaItems(partTimeBean.workarealist, partTimeBean.workarea));
        // Safe to show the remaining count here because initLists only runs from fillForm, after
        // partTimeBean is set.
        refreshPublishCount();
    }

    @Override
    public void setRootView() {
        binding = IssueParttimeJobBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registration is paired with unregister in onDestroy; the subscriber is
        // onRecruitBuyEvent.
        EventBus.getDefault().register(this);
        fromBattery = getIntent().getBooleanExtra("fromBattery", false);
        issueId = getIntent().getStringExtra("issue_id");
        // May be null when no user is stored; requestDetail then returns early and the form is
        // never loaded.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        isUpdate = getIntent().getBooleanExtra("update", false);
    }

    private void initTheme() {
        ViewStyles.applyTransparentBackground(binding.recruitIssueptjobSubmitBtnTv);
    }

    public static void launcher(Context context) {
        // Same as launchAfterLogin with the promotion switch not forced on.
        launchAfterLogin(context, false);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A passed issue id switches the title and button to the edit wording ("修改兼职", "重新发布").
        if (TextTimeUtils.isEmptyOrNull(issueId)) {
            setTitle(getString(R.string.recruit_issueptjob_submit_title));
            binding.recruitIssueptjobSubmitBtnTv.setText(getResources().getString(R.string.recruit_issueptjob_submit));
        } else {
            setTitle("修改兼职");
            binding.recruitIssueptjobSubmitBtnTv.setText("重新发布");
        }
        initTheme();
        setupBatterySwitch();
        binding.recruitIssceptjobDescriptionLayout.setLimitLayoutBgColor(getResources().getColor(android.R.color.white));
        // Description input capped at 1000 characters; the job name below is capped at 30 by
        // MaxLengthWatcher.
        binding.recruitIssceptjobDescriptionLayout.setMaxInputNum(1000);
        binding.recruitIssceptjobDescriptionLayout.setEditTextWidth(BaseApplication.screenWidth);
        binding.recruitIssceptjobDescriptionLayout.setEditTextColor(getResources().getColor(R.color.base_txt_one_color));
        binding.recruitIssceptjobDescriptionLayout.setEditHintText("请输入职位描述");
        binding.recruitIssceptjobDescriptionLayout.setEditHintTextColor(getResources().getColor(R.color.base_txt_three_color));
        int padding=NavigationBarUtils.dpToPx(mContext,10.0F);
        binding.recruitIssceptjobDescriptionLayout.setPadding(padding,0, padding, padding);
        binding.recruitIssueptjobNameEdit.addTextChangedListener(new MaxLengthWatcher(30, binding.recruitIssueptjobNameEdit));
        // The lists are created before requestDetail so its reply, which clears and refills them
        // through initLists, never meets a null list.
        jobTypeList = new ArrayList<>();
        settleTypeList = new ArrayList<>();
        scaleList = new ArrayList<>();
        industryList = new ArrayList<>();
        jobTimeList = new ArrayList<>();
        // Two fixed time options; showJobTimeDialog maps their positions 0 and 1 to workTime 1 and
        // 2, and fillForm maps partstatus 1 and 2 back to them.
        BottomSingItemEntity time1 = new BottomSingItemEntity();
        time1.itemName = "短期";
        time1.isCheck = false;
        time1.id = "0";
        jobTimeList.add(time1);
        BottomSingItemEntity time2 = new BottomSingItemEntity();
        time2.itemName = "长期";
        time2.isCheck = false;
        time2.id = "1";
        jobTimeList.add(time2);
        workAreaList = new ArrayList<>();
        requestDetail();

        // Its reply, task 4889, stores the plans and creates promotionAdapter.
        loadBatterySetList();
        // Toggles the custom-amount option: turning it on clears any preset selection and sets
        // promotionIndex to -1 so submitForm reads the custom fields; turning it off sets -2 so no
        // promotion is built.
        binding.plan.customPlanSelectIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPromoteChecked) {
                    isPromoteChecked = false;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.plan.customPlanContentLayout.setVisibility(View.GONE);
                    promotionIndex = -2;

                } else {
                    isPromoteChecked = true;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_select);
                    binding.plan.customPlanContentLayout.setVisibility(View.VISIBLE);
                    // promotionPlans only gains items in the plan reply right before
                    // initPromotionAdapter runs, so a non-empty list means the adapter exists.
                    if (promotionPlans != null && promotionPlans.size() > 0) {
                        promotionAdapter.toggleSelection(-1);
                    }
                    promotionIndex = -1;

                }
            }
        });

        // Fills the detail address field with the current location name.
        binding.recruitCompanyDetailAddressLocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocation();
            }
        });

        //行业类型选择
        binding.recruitCompanyIndustryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showIndustryDialog();
            }
        });
        binding.recruitCompanyIndustryEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showIndustryDialog();
            }
        });

        //企业规模选择
        binding.recruitCompanySizeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCompanySizeDialog();
            }
        });
        binding.recruitCompanyEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCompanySizeDialog();
            }
        });

        //兼职时效
        binding.recruitIssueptjobJobTimeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showJobTimeDialog();
            }
        });
        binding.recruitIssueptjobJobTimeEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showJobTimeDialog();
            }
        });

        //结薪方式
        binding.recruitIssceptjobBalanceTypeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettleTypeDialog();
            }
        });
        binding.recruitIssceptjobBalanceTypeEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettleTypeDialog();
            }
        });

        //职位类型选择
        binding.recruitIssueptjobTypeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showJobTypeDialog();
            }
        });
        binding.recruitIssueptjobTypeEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showJobTypeDialog();
            }
        });

        //工作区域选择
        binding.recruitIssceptjobWorkspaceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showWorkAreaDialog();
            }
        });
        binding.recruitIssceptjobWorkspaceEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showWorkAreaDialog();
            }
        });

        //发布招聘
        binding.recruitIssueptjobSubmitBtnTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        binding.housesellReleaseBatteryNotice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the promotion notice popup anchored to the remaining-count text.
                NoticePopupHelper.showBatteryNotice(mContext, binding.recruitRemindTv);
            }
        });
        binding.addTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the quota purchase screen; a successful purchase comes back as an event
                // that raises usepublish.
                RecruitBuyNumServiceActivity.start(mContext, 1, true);
            }
        });
    }

    /**
     * Hides the whole promotion section with the switch closed when the home config does not
     * enable the feature; otherwise the switch starts closed and gets its listener.
     */
    private void setupBatterySwitch() {
        if (!isBatteryEnabled()) {
            binding.housesellReleaseBatteryLy.setVisibility(View.GONE);
            binding.housesellReleaseBatteryToggle.setOpened(false);
            return;
        }
        binding.housesellReleaseBatteryToggle.setOpened(false);
        binding.housesellReleaseBatteryToggle.setOnStateChangedListener(
                new SwitchView.b_2() {
                    @Override
                    public void toggleToOn(SwitchView view) {
                        binding.housesellReleaseBatteryToggle.e(true);
                        // Scrolls the form to the bottom 200 ms later, after this callback has
                        // returned.
                        mMainLoopHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.recruitIssueptjobScrollview.fullScroll(View.FOCUS_DOWN);
                            }
                        }, 200);
                    }

                    @Override
                    public void toggleToOff(SwitchView view) {
                        // Launched from the promotion entry, the switch is forced back open;
                        // otherwise turning it off drops any built promotion.
                        if (fromBattery) {
                            binding.housesellReleaseBatteryToggle.setOpened(true);
                        } else {
                            binding.housesellReleaseBatteryToggle.e(false);
                            promotionEntity = null;
                        }
                    }
                });

        // New posts launched from the promotion entry start with the switch on; edits hide the
        // promotion section entirely.
        if (fromBattery && !isUpdate) {
            binding.housesellReleaseBatteryToggle.e(true);
            binding.housesellReleaseBatteryToggle.setOpened(true);
        }
        if (isUpdate) {
            binding.housesellReleaseBatteryLy.setVisibility(View.GONE);
        }
    }

    private void loadBatterySetList() {
        InformationHelper.getBatterySetList(this);
    }


    /**
     * Builds the adapter over the current promotionPlans; each plan reply calls it again with the
     * new list.
     */
    private void initPromotionAdapter() {
        promotionAdapter = new PromotionPlanAdapter(mContext, promotionPlans);
        binding.plan.promotionPlanList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        binding.plan.promotionPlanList.setAdapter(promotionAdapter);
        promotionAdapter.setListener(new PromotionPlanAdapter.OnSelectListener() {
            @Override
            public void onSelect(int index, boolean isSelect) {
                // Selecting a preset stores its position, deselecting returns to -2, and either
                // way the custom panel is collapsed so only one promotion source stays active.
                if (isSelect) {
                    promotionIndex = index;
                } else {
                    promotionIndex = -2;
                }
                if (binding.plan.customPlanContentLayout.getVisibility() == View.VISIBLE) {
                    isPromoteChecked = false;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.plan.customPlanContentLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private boolean isBatteryEnabled() {
        // True only when the home result, its about block and an isBattery value of 1 are all
        // present.
        return BaseApplication.getInstance().getHomeResult() != null
                && BaseApplication.getInstance().getHomeResult().getAbout() != null
                && BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1;
    }

    /**
     * 调用入口
     */
    public static void launchForEdit(Context context, String id, boolean isUpdate) {
        Bundle bundle = new Bundle();
        bundle.putString("issue_id", id);
        bundle.putBoolean("update", isUpdate);
        ActivityLauncher.startWithBundle(context, RecruitIssuePartTimeJobActivity.class, bundle);
    }

    public static void launchAfterLogin(final Context context, final boolean fromBattery) {
        // The activity starts only after the login screen reports a user; NEW_TASK lets a
        // non-Activity context start it and CLEAR_TOP reuses an existing instance in the task.
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                final Intent mintent = new Intent(context, RecruitIssuePartTimeJobActivity.class);
                mintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mintent.putExtra("fromBattery", fromBattery);
                context.startActivity(mintent);
            }
        });
    }

    /**
     * Joins the selected position names with a trailing space each, e.g. labels "A" and "B" give
     * "A B "; a null selection leaves the field unchanged.
     */
    private void refreshLabelText() {
        if (selectedLabels == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (RecruitJobLabelSubBean item : selectedLabels) {
            sb.append(item.positionName);
            sb.append(" ");
        }
        String content = sb.toString();
        binding.recruitCompanyIndustryEdit.setText(content);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a load failure re-requests the default data.
        requestDetail();
    }

    @Override
    public void dispatchNetResponse(String interid, int taskCode, String resultMsg, Object flowObj) {
        super.dispatchNetResponse(interid, taskCode, resultMsg, flowObj);
        switch (taskCode) {
            case 4889://推广方案列表
                if ("500".equals(interid)) {
                    classificationInfo = (ClassificationInfoBean) flowObj;
                    if (classificationInfo != null) {
                        promotionPlans = classificationInfo.getList();
                        // If either flag is "1" the section stays and the custom panel shows only
                        // when customFlag is "1"; with neither flag the promotion section is
                        // hidden.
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
                    // Runs even when the reply carries no data, building the adapter over the
                    // previous list.
                    initPromotionAdapter();

                } else if ("-1".equals(interid)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), resultMsg);
                }
                break;
            case 593937://发布
                // Closes the progress dialog opened by postPublish.
                cancelProgressDialog();
                if (interid.equals("500")) {
                    publishResult = (RecruitPartTimeResultBean) flowObj;
                    // A new post uses up one quota, so the local count is decreased and shown
                    // before leaving.
                    if (TextTimeUtils.isEmptyOrNull(issueId)) {
                        partTimeBean.usepublish--;
                        refreshPublishCount();
                        EventBus.getDefault().post(new KeyedObject(null,
                                1052705));
                        // With a promotion, the posted-jobs list opens under the payment screen,
                        // which gets the new job id and type "7"; without one, the success screen
                        // gets the share data.
                        if (promotionEntity != null) {
                            ActivityLauncher.start(mContext, RecruitPostedJobActivity.class);
                            promotionEntity.setPid(publishResult.jobid + "");
                            promotionEntity.setType("7");
                            InformationBatteryPayActivity.start(mActivity, promotionEntity);
                            finish();

                        } else {
                            ForumPostEntity ent = new ForumPostEntity();
                            ent.setId(publishResult.jobid + "");
                            ent.setInfotype(4);
                            ent.setInfotypeName("招聘");
                            ent.setShare_title(publishResult.shareTitle);
                            ent.setShare_url(publishResult.shareUrl);
                            ent.setShare_desc(publishResult.shareTxt);
                            ent.setShare_img(publishResult.sharePic);
                            ent.setJobtype(2);
                            RecruitReleaseSuccessActivity.launch(mContext, ent);
                            finish();
                        }
                    } else {
                        if (promotionEntity != null) {
                            ActivityLauncher.start(mContext, RecruitPostedJobActivity.class);
                            promotionEntity.setPid(publishResult.jobid + "");
                            promotionEntity.setType("7");
                            InformationBatteryPayActivity.start(mActivity, promotionEntity);
                            finish();
                        } else {

                            DialogHelper.Dialogs.showPositionPublished(mContext, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    // An update opens the job's detail screen; otherwise the
                                    // posted-jobs list opens and this screen closes.
                                    if (isUpdate) {
                                        RecruitRecruitDetailsActivity.launch(mContext, partTimeBean.jobid + "");
                                    } else {
                                        ActivityLauncher.start(mContext, RecruitPostedJobActivity.class);
                                        if (promotionEntity != null) {
                                            promotionEntity.setPid(publishResult.jobid + "");
                                            promotionEntity.setType("7");
                                            InformationBatteryPayActivity.start(mActivity, promotionEntity);
                                        }
                                        finish();
                                    }
                                }
                            });
                        }
                        // Announces the edit with the job id and a list item built from the form,
                        // e.g. name "Waiter" and wage "80" give the currency symbol plus "80/天".
                        EventBus.getDefault().post(new KeyedObject(partTimeBean.jobid,
                                1052706,
                                RecruitListHelper.buildPublishJobItem(
                                        Integer.valueOf(partTimeBean.jobid).intValue(), binding.recruitIssueptjobNameEdit.getText().toString(),
                                        PriceFormatter.getCurrencySymbol() + binding.recruitIssceptjobWagesEdit.getText().toString() + "/天")));
                    }


                } else if (interid.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), flowObj);
                }
                break;
            case 593943://兼职编辑默认信息
                if (interid.equals("500")) {//加载成功
                    // loadSuccess clears the loading state before the defaults are written into
                    // the form.
                    loadSuccess();
                    partTimeBean = (RecruitPartTimeBean) flowObj;
                    fillForm(partTimeBean);
                } else if (interid.equals("-1")) {
                    loadFailure(Messages.loadFailedCheckNetwork());
                } else {
                    // The failure text comes from the reply object, or null when there is none.
                    loadFailure(flowObj != null ? flowObj.toString() : null);
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//判断是点击事件，开始隐藏键盘
            View v = getCurrentFocus();
            if (RecruitListHelper.isTouchOutside(v, ev)) {//判断手指是否在edittext之外,如果在edittext之外则隐藏键盘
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
     * Does nothing until initLists has filled the options; the picked position becomes
     * settleIndex.
     */
    public void showSettleTypeDialog() {
        if (settleTypeList == null || settleTypeList.size() == 0) {
            return;
        }
        new SingleSelectDialog(mContext, settleTypeList,
                getString(R.string.recruit_issceptjob_balance_type), new SingleSelectDialog.ItemSelectListener() {

            @Override
            public void onItemSelected(int position) {
                settleIndex = position;
                binding.recruitIssceptjobBalanceTypeEdit.setText(settleTypeList.get(position).itemName);
            }
        }).show();
    }

    /**
     * Checks fields in form order and stops at the first missing one with its hint toast; then
     * settles the promotion and finally either publishes or asks the user to buy quota.
     */
    public final void submitForm() {
        String name = binding.recruitIssueptjobNameEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(name)) {
            AppToast.showShort(mContext, getResources().getString(R.string.recruit_issueptjob_name_hint));
            return;
        }
        if (selectedJob == null || TextTimeUtils.isEmptyOrNull(selectedJob.id)) {
            AppToast.showShort(mContext, "请选择兼职类型");
            return;
        }

        if (workTime == 0) {
            AppToast.showShort(mContext, "请选择兼职时效");
            return;
        }
        String issueWages = binding.recruitIssceptjobWagesEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(issueWages)) {
            AppToast.showShort(mContext, getResources().getString(R.string.recruit_issceptjob_wages_hint));
            return;
        }
        if (settleIndex == -1) {
            AppToast.showShort(mContext, "请选择结薪方式");
            return;
        }
        String companyName = binding.recruitIssceptjobCompanyNameEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(companyName)) {
            AppToast.showShort(mContext, getResources().getString(R.string.recruit_issceptjob_company_name_hint));
            return;
        }
        if (workAreaIndex == -1) {
            AppToast.showShort(mContext, "请选择工作区域");
            return;
        }
        String address = binding.recruitIssceptjobDetailAddressEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(address)) {
            AppToast.showShort(mContext, getResources().getString(R.string.recruit_issceptjob_detail_address_hint));
            return;
        }
        String contactName = binding.recruitIssceptjobContactsEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(contactName)) {
            AppToast.showShort(mContext, getResources().getString(R.string.recruit_issceptjob_contacts_hint));
            return;
        }
        String phone = binding.recruitIssceptjobContactsPhoneEdit.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(phone)) {
            AppToast.showShort(mContext, getResources().getString(R.string.recruit_cetfinfo_contacts_phone_hint));
            return;
        }
        // No promotion when none is chosen or the switch is closed; a preset index in range uses
        // that plan; anything else, including -1, reads the custom amount and person fields.
        if (promotionIndex == -2 || !binding.housesellReleaseBatteryToggle.isOpened()) {
            promotionEntity = null;
        } else if (promotionIndex >= 0 && promotionPlans != null && promotionPlans.size() > 0 && promotionPlans.size() > promotionIndex) {
            PromotionPlanBean plansBean = promotionPlans.get(promotionIndex);
            if (plansBean != null) {
                if (promotionEntity == null) {
                    promotionEntity = new BatteryPublishEntity();
                }
                // The plan's count and bounty are strings parsed here; the plan id goes into
                // setid.
                promotionEntity.setNum(Integer.parseInt(plansBean.getNum()));
                promotionEntity.setName(plansBean.getName());
                promotionEntity.setMoney(Double.parseDouble(plansBean.getBounty()));
                promotionEntity.setOntime(DateUtils2.formatDateCn(System.currentTimeMillis()));
                promotionEntity.setSetid(plansBean.getId());
            }
        } else {
            //自定义推广金额和人数
            String prices = binding.plan.priceEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(prices)) {
                MessageUtils.showToastText(mContext, "请填写推广金额。");
                return;
            }
            String peopleNum = binding.plan.personEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(peopleNum)) {
                MessageUtils.showToastText(mContext, "请填写推广人数。");
                return;
            }
            double price;
            try {
                // Text that is not a number becomes the largest value so the range check below
                // rejects it.
                price = Double.parseDouble(prices);
            } catch (NumberFormatException e) {
                price = Double.MAX_VALUE;
            }
            double minPrice = 0.01;
            if (classificationInfo != null && !TextTimeUtils.isEmptyOrNull(classificationInfo.getMinPrice())) {
                // The server may raise the minimum unit price above the default 0.01.
                minPrice = Double.parseDouble(classificationInfo.getMinPrice());
            }
            int minPeople = 1;
            int num;
            try {
                num = Integer.parseInt(peopleNum);
            } catch (NumberFormatException e) {
                num = Integer.MAX_VALUE;
            }
            if (classificationInfo != null && !TextTimeUtils.isEmptyOrNull(classificationInfo.getMinNum())) {
                minPeople = Integer.parseInt(classificationInfo.getMinNum());
            }
            int maxPeople = 9999999;
            // Price must be between the minimum and 99999 and count between the minimum and
            // 9999999, e.g. price 0 with minimum 0.01 is rejected.
            if (price < minPrice || price > 99999) {
                MessageUtils.showToastText(mContext, "支付金额最小为" + minPrice + "，最大为99999。");
                return;
            } else if (num < minPeople || num > maxPeople) {
                MessageUtils.showToastText(mContext, "推广人数最小为" + minPeople + "，最大为" + maxPeople + "。");
                return;
            }
            // The stored money is the price per person, e.g. 10 for 5 people gives 2.0.
            double onePrice = price / num;
            // BigDecimal keeps the total-versus-minimum comparison exact, e.g. minimum 3 for 5
            // people needs at least 15, so a price of 10 is rejected.
            if (BigDecimal.valueOf(price).compareTo(
                    BigDecimal.valueOf(minPrice).multiply(BigDecimal.valueOf(num))) < 0) {
                Toast.makeText(mContext, "根据您要求的推广人数，支付的金额至少应该是" + NumberFormats.formatDisplayPrice(minPrice * num + "") + "元哦！", Toast.LENGTH_LONG).show();
                return;
            }

            if (promotionEntity == null) {
                promotionEntity = new BatteryPublishEntity();
            }
            promotionEntity.setNum(num);
            promotionEntity.setName(price + "元，推广给" + num + "人浏览");
            promotionEntity.setMoney(onePrice);
            promotionEntity.setOntime(DateUtils2.formatDateCn(System.currentTimeMillis()));
        }

        String description = binding.recruitIssceptjobDescriptionLayout.getEditTextContent();
        // A new post with no quota left opens the purchase screen instead of publishing; edits
        // publish without the quota check.
        if (partTimeBean.usepublish == 0 && TextTimeUtils.isEmptyOrNull(issueId)) {
            RecruitBuyNumServiceActivity.start(mContext, 1, false);
        } else {
            // The people count comes from the loaded defaults, not from a form field.
            postPublish(name, issueWages, partTimeBean.numberpople + "", companyName, address, contactName, phone, description);
        }
    }

    /**
     * 提交信息
     */
    public final void postPublish(String name, String issueWages, String num, String companyName,
                             String address, String contactName, String phone, String description) {
        // Without loaded defaults nothing is sent.
        if (partTimeBean == null) {
            return;
        }

        StringBuilder idsBuilder = new StringBuilder();
        if (selectedLabels != null) {
            for (RecruitJobLabelSubBean item : selectedLabels) {
                String pid = item.parentId;
                idsBuilder.append(item.id);
                idsBuilder.append(",");
            }
        }
        // Label ids are comma-joined with the last comma cut, e.g. 3 and 7 give "3,7"; no labels
        // give null.
        String ids = idsBuilder.length() > 0 ? idsBuilder.substring(0, idsBuilder.length() - 1) : null;
        showProgressDialog(JobPostToasts.publishingPleaseWait());
        // The description flag is 0 when the description block is visible and 1 when fillForm hid
        // it for a read-only post; workAreaIndex is safe to use because submitForm rejected -1.
        RecruiRequestHelper.recruitWorkPartPosition(this,
                partTimeBean.jobid, loginUser.id, partTimeBean.companyId, name, selectedJob.id, workTime,
                issueWages, settleIndex, num, companyName, workAreaList.get(workAreaIndex).id, address,
                contactName, phone, description, binding.recruitDescriptionLayout.getVisibility() == View.VISIBLE ? 0 : 1,
                ids, scaleIndex >= 0 ? scaleIndex + "" : null);
    }

    /**
     * Opens only after fillForm has loaded industry labels; the dialog's result replaces the whole
     * selection.
     */
    public void showIndustryDialog() {
        if (industryList.size() == 0) {
            return;
        }
        RecruitJobLabelDialog dialog = new RecruitJobLabelDialog(mContext, industryList,
                new RecruitJobLabelDialog.OnJobLabelSelectListener() {
                    @Override
                    public void onJobLabelsSelected(List<RecruitJobLabelSubBean> labels) {
                        selectedLabels = labels;
                        refreshLabelText();
                    }
                }, 3);
        dialog.show();
    }

    /**
     * Before the defaults load, scaleList is the empty list from initWidget; afterwards fillForm
     * replaces it.
     */
    public void showCompanySizeDialog() {
        new SingleSelectDialog(mContext, scaleList, getString(R.string.recruit_company_size), new SingleSelectDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                scaleIndex = position;
                binding.recruitCompanyEdit.setText(scaleList.get(position).itemName);
            }
        }).show();
    }

    /**
     * Needs a logged-in user; issueId may be null for a new post, and the reply arrives as task
     * 593943.
     */
    public final void requestDetail() {
        if (loginUser == null) {
            return;
        }
        loading();
        RecruiRequestHelper.recruitPartTimeRead(this, loginUser.id, issueId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of request 101 fills the job, the name field and the description; the type field
        // is cleared and set only when the job has an id, so an id-less result leaves it blank and
        // submitForm rejects it.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            selectedJob = (RecruitJobLabelSubBean) data.getSerializableExtra("result");
            binding.recruitIssueptjobNameEdit.setText(selectedJob.positionName);
            binding.recruitIssceptjobDescriptionLayout.setEditText(selectedJob.content);
            binding.recruitIssueptjobTypeEdit.setText(null);
            if (!TextTimeUtils.isEmptyOrNull(selectedJob.id)) {
                binding.recruitIssueptjobTypeEdit.setText(selectedJob.positionName);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(CodeData data) {
        if (data == null || partTimeBean == null) {
            return;
        }
        switch (data.code) {
            case 1118229:
                if (data.data != null) {
                    RecruitEtpVipBean pBean = (RecruitEtpVipBean) data.data;
                    // Adds the publish total carried by the purchased bean.
                    partTimeBean.usepublish += pBean.totalpublish;
                    refreshPublishCount();
                }
                break;
            case 1118226://购买可发布数量
                if (data.data != null) {
                    int count = (Integer) data.data;
                    partTimeBean.usepublish += count;
                    refreshPublishCount();
                }
                break;
        }
    }

    public void showJobTypeDialog() {
        if (jobTypeList == null || jobTypeList.size() == 0) {
            return;
        }
        new SingleSelectDialog(mContext, jobTypeList,
                getResources().getString(R.string.recruit_issueptjob_job_type), new SingleSelectDialog.ItemSelectListener() {

            @Override
            public void onItemSelected(int position) {
                BottomSingItemEntity data = jobTypeList.get(position);
                selectedJob = new RecruitJobLabelSubBean();
                selectedJob.parentId = selectedJob.id = data.id;
                selectedJob.positionName = data.itemName;
                binding.recruitIssueptjobTypeEdit.setText(data.itemName);
            }
        }).show();
    }

    public void showJobTimeDialog() {
        if (jobTimeList == null || jobTimeList.size() == 0) {
            return;
        }
        new SingleSelectDialog(mContext, jobTimeList, getString(R.string.recruit_issueptjob_job_time), new SingleSelectDialog.ItemSelectListener() {

            @Override
            public void onItemSelected(int position) {
                // Position 0 is short term, stored as 1; any other position is long term, stored
                // as 2, so 0 stays reserved for nothing chosen.
                if (position == 0) {
                    workTime = 1;
                } else {
                    workTime = 2;
                }
                String str = jobTimeList.get(position).itemName;
                binding.recruitIssueptjobJobTimeEdit.setText(str);
            }
        }).show();
    }

    public void requestLocation() {
        // Request code 1 is used for the permission; a refusal does nothing.
        PermissionUtils.requestLocationPermission(this, 1,
                "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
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
                            public void Success(TencentLocation location) {
                                cancelProgressDialog();
                                // A location without a name clears the address field instead of
                                // writing null.
                                String address = location.getName() == null ? "" : location.getName();
                                binding.recruitIssceptjobDetailAddressEdit.setText(address);
                            }
                        });
                    }

                    @Override
                    public void onFailed() {

                    }
                });
    }

    /**
     * Stores the picked position, which postPublish later turns into the area id.
     */
    public void showWorkAreaDialog() {
        if (workAreaList == null || workAreaList.size() == 0) {
            return;
        }
        new SingleSelectDialog(mContext, workAreaList, getResources().getString(R.string.recruit_issceptjob_workspace),
                new SingleSelectDialog.ItemSelectListener() {

                    @Override
                    public void onItemSelected(int position) {
                        workAreaIndex = position;
                        binding.recruitIssceptjobWorkspaceEdit.setText(workAreaList.get(workAreaIndex).itemName);
                    }
                }).show();
    }

    /**
     * 填充表单
     */
    public final void fillForm(RecruitPartTimeBean recruitMsg) {
        if (recruitMsg == null) {
            return;
        }
        initLists();
        for (int i = 0; i < jobTypeList.size(); ++i) {
            if (jobTypeList.get(i).isCheck) {
                selectedJob = new RecruitJobLabelSubBean();
                selectedJob.id = jobTypeList.get(i).id;
                selectedJob.parentId = jobTypeList.get(i).id;
                selectedJob.positionName = jobTypeList.get(i).itemName;
                binding.recruitIssueptjobTypeEdit.setText(jobTypeList.get(i).itemName);
                break;
            }
        }
        for (int i = 0; i < settleTypeList.size(); ++i) {
            if (settleTypeList.get(i).isCheck) {
                settleIndex = i;
                binding.recruitIssceptjobBalanceTypeEdit.setText(settleTypeList.get(i).itemName);
                break;
            }
        }

        if (!TextTimeUtils.isEmptyOrNull(recruitMsg.title)) {
            binding.recruitIssueptjobNameEdit.setText(recruitMsg.title);
        }
        if (!TextTimeUtils.isEmptyOrNull(recruitMsg.salary)) {
            binding.recruitIssceptjobWagesEdit.setText(recruitMsg.salary);
        }
        fillCompanyInfo(recruitMsg);
        // A read-only post hides the description block, which also changes the flag postPublish
        // sends.
        if (recruitMsg.isreadonly == 1) {
            binding.recruitDescriptionLayout.setVisibility(View.GONE);
        } else {
            binding.recruitDescriptionLayout.setVisibility(View.VISIBLE);
            if (!TextTimeUtils.isEmptyOrNull(recruitMsg.content)) {
                binding.recruitIssceptjobDescriptionLayout.setEditText(recruitMsg.content);
            }
        }
        List<RecruitJobLabelBean> labels = recruitMsg.industrylist;
        if (labels != null && labels.size() > 0) {
            industryList.clear();
            industryList.addAll(recruitMsg.industrylist);
            // The list is replaced by the filtered result, and labels whose subs are null are
            // skipped below.
            industryList = RecruitListHelper.filterLabelsWithSubs(industryList);
            selectedLabels = new ArrayList<>();
            for (RecruitJobLabelBean l : industryList) {
                if (l.subs == null) {
                    continue;
                }
                for (RecruitJobLabelSubBean s : l.subs) {
                    if (s.selected == 1) {
                        selectedLabels.add(s);
                    }
                }
            }
            refreshLabelText();
        }
        // Company size is matched by item name against the server's scale text; the match is also
        // marked checked.
        scaleList = RecruitListHelper.buildIndexItems(recruitMsg.scalelist);
        if (!TextTimeUtils.isEmptyOrNull(recruitMsg.scale)) {
            for (int i = 0; i < scaleList.size(); i++) {
                if (scaleList.get(i).itemName.equals(recruitMsg.scale)) {
                    scaleIndex = i;
                    scaleList.get(i).isCheck = true;
                    binding.recruitCompanyEdit.setText(scaleList.get(scaleIndex).itemName);
                    break;
                }
            }
        }
        String timeStr = null;
        // Any partstatus other than 1 or 2 leaves workTime unchanged and clears the time field.
        if (recruitMsg.partstatus == 1) {
            workTime = 1;
            timeStr = jobTimeList.get(0).itemName;
        } else if (recruitMsg.partstatus == 2) {
            workTime = 2;
            timeStr = jobTimeList.get(1).itemName;
        }
        binding.recruitIssueptjobJobTimeEdit.setText(timeStr);
    }

    public final void fillCompanyInfo(RecruitPartTimeBean recruitMsg) {

        // Picks the first checked area, mirroring fillForm's handling of the other lists.
        for (int i = 0; i < workAreaList.size(); ++i) {
            if (workAreaList.get(i).isCheck) {
                workAreaIndex = i;
                binding.recruitIssceptjobWorkspaceEdit.setText(workAreaList.get(i).itemName);
                break;
            }
        }
        // The company name stays editable whatever the loaded data.
        binding.recruitIssceptjobCompanyNameEdit.setEnabled(true);
        binding.recruitIssceptjobCompanyNameEdit.setFocusable(true);
        binding.recruitIssceptjobCompanyNameEdit.setFocusableInTouchMode(true);
        if (!TextTimeUtils.isEmptyOrNull(recruitMsg.companyName)) {
            binding.recruitIssceptjobCompanyNameEdit.setText(recruitMsg.companyName);
        }
        if (!TextTimeUtils.isEmptyOrNull(recruitMsg.address)) {
            binding.recruitIssceptjobDetailAddressEdit.setText(recruitMsg.address);
        }

        // Contact name and phone fall back to the logged-in user's values only for new posts;
        // edits keep the server's values or leave the fields as they are.
        if (!TextTimeUtils.isEmptyOrNull(recruitMsg.contactname)) {
            binding.recruitIssceptjobContactsEdit.setText(recruitMsg.contactname);
        } else if (TextTimeUtils.isEmptyOrNull(issueId)) {
            binding.recruitIssceptjobContactsEdit.setText(loginUser.nickname);
        }
        if (!TextTimeUtils.isEmptyOrNull(recruitMsg.mobile)) {
            binding.recruitIssceptjobContactsPhoneEdit.setText(recruitMsg.mobile);
        } else if (TextTimeUtils.isEmptyOrNull(issueId) && !TextTimeUtils.isEmptyOrNull(loginUser.mobile)) {
            binding.recruitIssceptjobContactsPhoneEdit.setText(loginUser.mobile);
        }
    }

    /**
     * 刷新剩余发布次数
     */
    public final void refreshPublishCount() {
        binding.recruitRemindRl.setVisibility(View.VISIBLE);
        binding.recruitRemindTv.setText("您还可以发布" + partTimeBean.usepublish + "条职位信息");
    }
}
