/*
 * Shows one job seeker's resume to a recruiter and lets the recruiter download the contact
 * details, call, invite, shortlist or delete it. The static start methods pack ids and flags into
 * a Bundle; initWidget reads them back, picks which bottom bar to show and calls loadData. Network
 * replies arrive in dispatchNetResponse, switched on request code: the details reply fills the
 * shared resume field that every later action reads, and the operation field links a
 * resume-operation request to its reply. The activity registers with EventBus in setRootView and
 * unregisters in onDestroy, and purchase events add download quota or retry a download.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitDownResultBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitEtpVipBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPublicBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitResumeInfoBean;

import java.util.ArrayList;
import java.util.List;

import app.callback.VoidCallback;
import app.binding.JobHuntingInfoBinding;
import app.event.CodeData;
import app.event.KeyedObject;
import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.dialog.BottomMenuDialog;
import app.strings.Messages;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import utils.PhoneUtils;
import app.util.ViewStyles;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RecruitPersonHuntingInfoActivity extends BaseTitleBarActivity2 {

    /**
     * Read from the "show_bottom" extra; when true the download bar is shown and the phone number
     * is masked.
     */
    public boolean showBottom;
    /**
     * Holds the first argument of the start methods, stored under the "userId" key, and is sent to
     * the resume-details request.
     */
    public String userId;
    /**
     * Read from the "delivery_id" extra and replaced by the did of a successful download, so later
     * invites and operations target that new id.
     */
    public String deliveryId;
    /**
     * Shows the action bar only when deliveryId is also non-empty.
     */
    public boolean showMore;
    public LoginBean user;
    /**
     * Value 2 turns the more button into a direct delete (operation 4); any other value opens the
     * shortlist/delete menu.
     */
    public int fromType = 1;
    /**
     * Null until the details reply arrives; most click handlers and reply branches read it.
     */
    public RecruitResumeInfoBean resume;
    /**
     * Kept in a field so the dialog's own callback can dismiss it.
     */
    public Dialog dialog;

    public BottomMenuDialog popupMenu;

    /**
     * Set just before a request is sent and read again by handleOperationResult when the reply
     * arrives, so it must stay unchanged in between.
     */
    public int operation; //1:加入备选，2：删除简历,3:取消备选,4:删除

    public JobHuntingInfoBinding binding;

    /**
     * 添加求职标签
     */
    private void addJobLabels() {
        // Clearing first keeps a reload from appending a second copy of every label.
        binding.recruitJobLabelFlowlayout.removeAllViews();

        // Assumes position is non-null; fillResumeData only calls here when the list is non-null
        // and non-empty.
        List<RecruitPublicBean> labels = resume.position;
        for (int i = 0; i < labels.size(); i++) {
            addJobLabel(labels.get(i).n);
        }
    }

    /**
     * 添加一个求职标签
     */
    private void addJobLabel(String name) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.recruit_item_job_label_layout, null);
        TextView labelView = view.findViewById(R.id.job_label_name_tv);
        ImageView deleteIcon = view.findViewById(R.id.job_label_delete_iv);
        LinearLayout root = view.findViewById(R.id.job_label_root_layout);
        root.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 30);
        int dp10 = NavigationBarUtils.dpToPx(mContext, 10);
        root.setPadding(dp10, 0, dp10, 0);

        // Fill and border share one colour, and the 15dp radius is half the 30dp height set above,
        // so each label gets fully rounded ends.
        int color = Color.parseColor("#F1F1F1");
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15);
        GradientDrawable drawable = DrawableFactory.createRoundDrawable(
                color,
                0,
                color,
                0,
                0,
                radius,
                radius,
                radius,
                radius);
        root.setBackground(drawable);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        labelView.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        labelView.setText(name);
        // Labels on this screen are read-only, so the delete icon from the shared layout is
        // hidden.
        deleteIcon.setVisibility(View.GONE);
        // Each label is added with WRAP_CONTENT in both directions, so it is only as wide as its
        // text.
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.recruitJobLabelFlowlayout.addView(view, param);
    }

    /**
     * 把下载简历显示出上来
     */
    private void markResumeDownloaded() {
        // Uses up one download from the local quota; the 505 "already downloaded" reply also comes
        // here and also decrements it.
        resume.usedown = resume.usedown - 1;
        binding.recruitHuntingInfoBottomLayout.setVisibility(View.GONE);
        binding.recruitJobhuninfoPhoneTv.setText(resume.mobile);
        binding.recruitJobhuninfoNameTv.setText(resume.realName);
        // Swaps the download bar for the action bar and labels the more button "删除".
        binding.recruitDoInfoBottomLayout.setVisibility(View.VISIBLE);
        binding.recruitMoreBtnTv.setText("删除");
        // Broadcasts the resume id under event code 1052696 so subscribers elsewhere can react to
        // the download.
        EventBus.getDefault().post(new KeyedObject(resume.id + "", 1052696));
    }


    /**
     * 请求下载简历
     */
    private void downloadResume(String resumeId, String userId) {
        // The progress dialog is cancelled in the 593961 branch of dispatchNetResponse.
        showProgressDialog();
        RecruiRequestHelper.recruitWorkComDownResume(
                this,
                user.id,
                resumeId,
                userId);
    }

    /**
     * 启动Activity
     *
     * @param showBottom false:不显示底部信息 true：显示底部信息
     */
    public static void start32(Context context, String resumeId, String userId, boolean showBottom) {
        // Same as startWithType with type 1.
        startWithType(context, resumeId, userId, showBottom, 1);
    }

    public static void startWithType(Context context, String resumeId, String userId, boolean showBottom, int type) {
        Bundle bundle = new Bundle();
        // The first argument ends up in the userId field and the second in deliveryId once
        // initWidget reads the extras.
        bundle.putString("userId", resumeId);
        bundle.putString("delivery_id", userId);
        // show_more is never set here, so initWidget falls back to false and the action bar stays
        // hidden.
        bundle.putBoolean("show_bottom", showBottom);
        bundle.putInt("fromtype", type);
        ActivityLauncher.startActivityWithBundle(context, RecruitPersonHuntingInfoActivity.class, bundle);
    }

    /**
     * 启动
     */
    public static void startMore(Context context, String resumeId, String id, boolean showMore) {
        // Same as startMoreWithType with type 1.
        startMoreWithType(context, resumeId, id, showMore, 1);
    }

    public static void startMoreWithType(Context context, String resumeId, String id, boolean showMore, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", resumeId);
        bundle.putString("delivery_id", id);
        // show_bottom is not set here, so the download bar stays hidden and the phone number is
        // shown unmasked.
        bundle.putBoolean("show_more", showMore);
        bundle.putInt("fromtype", type);
        ActivityLauncher.startActivityWithBundle(context, RecruitPersonHuntingInfoActivity.class, bundle);
    }

    /**
     * 显示期望区域信息
     */
    private void showWorkAreas() {
        // With no areas the text view keeps whatever it already shows.
        if (resume.workarea == null) {
            return;
        }
        List<RecruitPublicBean> ll = resume.workarea;
        StringBuilder builder = new StringBuilder();
        for (RecruitPublicBean bean : ll) {
            // Each name gets a trailing space; areas "A" and "B" give "A B ".
            builder.append(bean.n).append(" ");
        }
        binding.recruitExpectedAreaTv.setText(builder.toString());
    }

    /**
     * 填入简历数据
     */
    private void fillResumeData() {
        if (resume != null) {
            // Posts event 1052708 with the resume id each time details are filled.
            EventBus.getDefault().post(new KeyedObject(resume.id + "", 1052708));
            if (!TextTimeUtils.isEmptyOrNull(resume.realName)) {
                binding.recruitJobhuninfoNameTv.setText(resume.realName);
            }
            ImageLoader.getInstance().loadImageAdaptive(binding.recruitJobhuninfoHeadIv, resume.avatar);
            String str;
            String tttl = "";
            // Sex 1 or 2 adds a prefix and any other value adds none; sex 2 with age 25 gives
            // "女/25岁", while sex 0 gives "25岁".
            switch (resume.sex) {
                case 1://男
                    tttl = "男/";
                    break;
                case 2://女
                    tttl = "女/";
                    break;
                case 0:
                    break;
            }
            str = tttl + resume.age + "岁";
            binding.recruitJobhuninfoSexBrithdayTv.setText(str);

            if (!TextTimeUtils.isEmptyOrNull(resume.mobile)) {
                // Before download the number is masked; without the bottom bar it is shown as
                // received.
                if (showBottom) {
                    binding.recruitJobhuninfoPhoneTv.setText(PhoneUtils.maskPhone(resume.mobile));  //手机做星星处理
                } else {
                    binding.recruitJobhuninfoPhoneTv.setText(resume.mobile);  //不做星星处理
                }
            }


            // Labels are built only for a non-null, non-empty list, which addJobLabels requires.
            List<RecruitPublicBean> position = resume.position;
            if (position != null) {
                if (position.size() > 0) {
                    addJobLabels();
                }
            }

            if (!TextTimeUtils.isEmptyOrNull(resume.salary)) {
                binding.recruitExpectedSalaryTv.setText(resume.salary);
            }

            showWorkAreas();
            // Job states other than 0 and 1 leave the text view unchanged.
            if (resume.jobstate == 0) {
                binding.recruitJobStateTv.setText("已经找到工作了");
            } else if (resume.jobstate == 1) {
                binding.recruitJobStateTv.setText("正在找工作");
            }
            if (!TextTimeUtils.isEmptyOrNull(resume.present)) {
                binding.recruitIntrodcutionTv.setText(resume.present);
            }
        }
    }

    /**
     * Without a stored user nothing is requested and the loading state is never entered;
     * loadSuccess or loadFailure is called from the 593958 reply branch.
     */
    private void loadData() {
        if (user != null) {
            loading();
            RecruiRequestHelper.recruitReadResume(
                    this,
                    userId,
                    0,
                    user.id,
                    deliveryId);
        }
    }

    /**
     * Retrying from the failure view simply repeats the details request.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loadData();
    }

    /**
     * Needs a loaded resume with a mobile number; after the user confirms, the dialog is dismissed
     * and a phone permission request is made for that number.
     */
    public void onCallPhoneClick() {
        if (resume == null) {
            return;
        }
        if (TextTimeUtils.isEmptyOrNull(resume.mobile)) {
            return;
        }
        dialog = DialogHelper.Dialogs.showCallPhoneDialog(mContext, resume.mobile, new VoidCallback() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
                requestPhonePerssion(resume.mobile);
            }
        });
    }

    /**
     * The invite button gets a 10dp radius; the call and more buttons each get their own white
     * drawable with a 1dp gray_71 border and the same 10dp corners.
     */
    public final void setupBackgrounds() {
        int radius10 = NavigationBarUtils.dpToPx(mContext, 10);
        ViewStyles.applyBackgroundRadius(binding.recruitInvitingBtnTv, radius10);
        GradientDrawable drawable = DrawableFactory.createRoundDrawable(
                mContext.getResources().getColor(R.color.white),
                NavigationBarUtils.dpToPx(mContext, 1),
                mContext.getResources().getColor(R.color.gray_71),
                0,
                0,
                radius10,
                radius10,
                radius10,
                radius10);
        binding.recruitCallphoneBtnTv.setBackground(drawable);

        GradientDrawable moreDrawable = DrawableFactory.createRoundDrawable(
                mContext.getResources().getColor(R.color.white),
                NavigationBarUtils.dpToPx(mContext, 1),
                mContext.getResources().getColor(R.color.gray_71),
                0,
                0,
                radius10,
                radius10,
                radius10,
                radius10);
        binding.recruitMoreBtnTv.setBackground(moreDrawable);
    }

    /**
     * Sends a single-element id list holding deliveryId to the invitation screen, together with
     * fromType.
     */
    public void onInviteClick() {
        ArrayList<String> ids = new ArrayList<>();
        ids.add(deliveryId + "");
        RecruitInvateInfoActivity.launch(mContext, ids, fromType);
    }

    /**
     * With zero downloads left the purchase screen opens instead; its result comes back through
     * onRecruitBuyEvent. Otherwise a confirmation dialog shows the remaining count and then
     * requests the download.
     */
    public void onDownloadClick() {
        if (resume == null) {
            return;
        }
        int usedown = resume.usedown;
        if (usedown == 0) {
            RecruitBuyNumServiceActivity.start(mContext, 3, false);
        } else {
            DialogHelper.Dialogs.showDownloadResumeDialog(
                    mContext,
                    usedown,
                    new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            downloadResume(resume.id + "", resume.userid);
                        }
                    });
        }
    }

    /**
     * With fromType 2 only a delete confirmation (operation 4) is shown; otherwise a bottom menu
     * offers a shortlist toggle and a resume delete.
     */
    public void onFavoriteClick() {
        if (fromType == 2) {
            operation = 4;
            dialog = DialogHelper.Dialogs.
                    confirmDeleteSimple(mContext, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    operateResumeRequest(deliveryId, operation);//删除
                                }
                            }
                    );
        } else {
            // Status 2 means already shortlisted, so the first item offers to cancel; any other
            // status offers to add.
            String op = resume.status == 2 ? "取消备选" : "加入备选";
            popupMenu = new BottomMenuDialog.Builder(mContext)
                    .addItem(op, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Status is checked again at click time to pick operation 3 or 1.
                            if (resume.status == 2) {
                                operation = 3; //取消备选
                            } else {
                                operation = 1;  //加入备选
                            }
                            operateResumeRequest(deliveryId, operation);
                            popupMenu.dismiss();
                        }
                    })
                    .addItem("删除简历", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // operation is set before the confirmation is shown; the request is
                            // only sent from the confirm callback.
                            operation = 2;
                            dialog = DialogHelper.Dialogs.
                                    confirmDeleteSimple(mContext, new VoidCallback() {
                                                @Override
                                                public void onCallBack() {
                                                    operateResumeRequest(deliveryId, operation);//删除
                                                }
                                            }
                                    );
                            // The menu closes right away while the confirmation dialog stays open.
                            popupMenu.dismiss();
                        }
                    })
                    .create();
            popupMenu.show();
        }
    }

    /**
     * 收藏，备选，删除简历请求
     *
     * @param resumeId  简历投递id
     */
    public final void operateResumeRequest(String resumeId, int operation) {
        // Without a stored user no request is sent and no progress dialog appears.
        if (user == null) {
            return;
        }
        showProgressDialog();
        RecruiRequestHelper.recruitWorkComResumeOperate(
                this,
                user.id,
                resumeId,
                operation);
    }

    @Override
    public void dispatchNetResponse(String code, int reqCode, String msg, Object bean) {
        // The base class sees every reply first; this switch only handles the four request codes
        // below.
        super.dispatchNetResponse(code, reqCode, msg, bean);
        switch (reqCode) {
            // In every branch "500" means success and "-1" a network failure; any other code shows
            // a message from the bean, or the generic failure text.
            case 593957: //简历操作请求
                cancelProgressDialog();
                if (code.equals("500")) {
                    handleOperationResult();
                } else if (code.equals("-1")) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), bean);
                }
                break;
            case 593958: //简历详情请求
                if (code.equals("500")) {
                    // On success the reply bean becomes the shared resume before loadSuccess and
                    // rendering.
                    resume = (RecruitResumeInfoBean) bean;
                    loadSuccess();
                    fillResumeData();
                } else if (code.equals("-1")) {
                    loadFailure();
                } else {
                    loadFailure();
                }
                break;
            case 593961://下载简历请求
                cancelProgressDialog();
                if (code.equals("500")) {
                    // The download reply supplies the unmasked mobile, the real name and a new
                    // delivery id, which replace the stored ones before the screen is updated.
                    RecruitDownResultBean tempBean = (RecruitDownResultBean) bean;
                    resume.mobile = tempBean.getMobile();
                    resume.realName = tempBean.getReal_name();
                    deliveryId = String.valueOf(tempBean.getDid());
                    markResumeDownloaded();
                    AppToast.showShort(mContext, "下载简历成功");
                } else if (code.equals("-1")) {
                    MessageUtils.showToastText(mContext, Messages.loadFailedCheckNetwork());
                } else if (code.equals("505")) { //已下载
                    markResumeDownloaded();
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), bean);
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), bean);
                }
                break;
            case 593968:  // 请求对方的电话号码
                cancelProgressDialog();
                if (code.equals("500")) {
                    try {
                        // The reply bean is read as JSON text; its "message" value opens an SMS
                        // draft to the resume's mobile, and a parse error is only logged.
                        JSONObject jsonObject = new JSONObject(bean.toString());
                        String message = jsonObject.optString("message");
                        AppHelper.sendSms(mContext, resume.mobile, message);
                    } catch (JSONException e) {
                        Logger.logDebugWithTag("TAG", "Recruit get phone is error!----------------");
                    }
                } else if (code.equals("-1")) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), bean);
                }
                break;
        }
    }

    /**
     * Acts on the operation set before the request. Example: status 0 with operation 1 posts
     * 1052709 with no key, then 1052712 with the id, and leaves status 2.
     */
    public final void handleOperationResult() {
        if (operation == 3) {//取消备选
            // Cancelling the shortlist sets status back to 1 and posts 1052713.
            resume.status = 1;
            AppToast.showShort(mContext, "已取消备选");
            EventBus.getDefault().post(new KeyedObject(resume.id + "", 1052713));
        } else if (operation == 1) {
            if (resume.status == 0) {
                EventBus.getDefault().post(new KeyedObject(null, 1052709));
            }
            EventBus.getDefault().post(new KeyedObject(resume.id + "", 1052712));//此人加入备选
            // Status is updated only after the events are posted, so the status 0 check above
            // still sees the old value.
            resume.status = 2;
            AppToast.showShort(mContext, "加入备选成功");
        } else if (operation == 2 || operation == 4) { //删除
            if (resume.status == 0) {
                EventBus.getDefault().post(new KeyedObject(null, 1052709));
            }
            EventBus.getDefault().post(new KeyedObject(resume.id + "", 1052720));
            AppToast.showShort(mContext, "删除成功");
            finish();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Missing extras fall back to false, null and type 1.
        showBottom = getIntent().getBooleanExtra("show_bottom", false);
        userId = getIntent().getStringExtra("userId");
        deliveryId = getIntent().getStringExtra("delivery_id");
        showMore = getIntent().getBooleanExtra("show_more", false);
        fromType = getIntent().getIntExtra("fromtype", 1);
        setTitle(getString(R.string.recruit_jobhuninfo_title));

        // A missing user disables both loading and resume operations.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        ViewStyles.applyTransparentBackground(binding.recruitHuntingInfoBottomLayout);

        //显示底部信息
        if (showBottom) {
            binding.recruitHuntingInfoBottomLayout.setVisibility(View.VISIBLE);
        } else {
            binding.recruitHuntingInfoBottomLayout.setVisibility(View.GONE);
        }
        //显示更多操作
        if (showMore && !TextTimeUtils.isEmptyOrNull(deliveryId)) {
            binding.recruitHuntingInfoBottomLayout.setVisibility(View.GONE);
            binding.recruitDoInfoBottomLayout.setVisibility(View.VISIBLE);
            if (fromType == 2) {
                binding.recruitMoreBtnTv.setText("删除");
            } else {
                binding.recruitMoreBtnTv.setText("更多");
            }
        } else {
            binding.recruitDoInfoBottomLayout.setVisibility(View.GONE);
        }

        // Button backgrounds are styled before the data request starts.
        setupBackgrounds();
        loadData();

        // The whole download bar acts as the download button.
        binding.recruitHuntingInfoBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownloadClick();
            }
        });
        binding.recruitCallphoneBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallPhoneClick();
            }
        });
        binding.recruitInvitingBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInviteClick();
            }
        });
        binding.recruitMoreBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFavoriteClick();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in setRootView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, because it touches views through downloadResume's progress
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(CodeData data) {
        if (data == null) {
            return;
        }
        // For 1118225 data.data is an Integer count of purchased downloads, and the download is
        // retried at once. Example: quota 0, buy 5 gives 5, and a successful download then leaves
        // 4.
        if (data.code == 1118225) {
            if (data.data != null) {
                int count = (int) data.data;
                resume.usedown = resume.usedown + count;
                downloadResume(resume.id + "", resume.userid);
            }
        } else if (data.code == 1118229) {
            if (data.data != null) {
                RecruitEtpVipBean vipBean = (RecruitEtpVipBean) data.data;
                resume.usedown = resume.usedown + vipBean.totaldown;
            }
        }
    }

    @Override
    public void setRootView() {
        // The binding is created here, before initWidget uses any of its views.
        binding = JobHuntingInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registration here pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }
}
