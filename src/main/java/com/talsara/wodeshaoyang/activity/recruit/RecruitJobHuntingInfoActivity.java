/*
 * Shows a job seeker's resume. It reads userId and show_bottom from the intent, requests the
 * resume, and on success binds the name, avatar, gender and age, phone, position labels, expected
 * salary, work area, job state and introduction. With no userId it shows the logged-in user's own
 * resume with an edit button and no download bar; otherwise the bottom bar appears only when
 * show_bottom is true. Tapping the bar downloads the resume, which reveals the full phone number
 * and posts an event. The screen registers with EventBus in setRootView and unregisters in
 * onDestroy, and an event with code 1052697 reloads the resume.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelSubBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPublicBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitWorkObtainResuBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.DrawableFactory;
import util.PhoneUtils;
import app.util.RecruitListHelper;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.binding.JobHuntingInfoBinding;
import app.image2.ImageLoader;
import app.event.KeyedObject;
import app.strings.Messages;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//求职信息
public class RecruitJobHuntingInfoActivity extends BaseTitleBarActivity {


    private JobHuntingInfoBinding binding;

    /* ---------- 状态变量 ---------- */
    private String userId;            // 页面参数
    /**
     * Also controls the phone display: while it is true, the number is shown masked until the
     * download succeeds.
     */
    private boolean showBottom;       // 是否显示底部下载按钮


    /**
     * Created in initWidget before the first load. bindResume appends resume.positionlist to it
     * and then replaces it with the result of ensureSubLabels. showPositionLabels looks up the
     * names of first-level labels here.
     */
    private List<RecruitJobLabelBean> labelList;//上级职位  全部标签
    /**
     * Built by buildLabelMap from resume.position and resume.positionlist; its iteration order
     * decides the chip order.
     */
    private HashMap<String, List<RecruitJobLabelSubBean>> labelMap;//子标签  按 上级id 分类


    /**
     * Null until a fetch succeeds; the bottom-bar click does nothing while it is null.
     */
    private RecruitWorkObtainResuBean resume;

    private LoginBean loginUser;


    /**
     * The failure view's retry reruns the same request through loadData.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loadData();
    }

    @Override
    public void dispatchNetResponse(String code, int mothed, String netTag, Object obj) {
        // The base class sees every response first; the cases below handle only this screen's two
        // requests.
        super.dispatchNetResponse(code, mothed, netTag, obj);
        switch (mothed) {
            // For the resume fetch, "500" shows the content and binds it, and every other code,
            // including "-1", shows the failure view.
            case 593924:
                if (code.equals("500")) {
                    loadSuccess();
                    resume = (RecruitWorkObtainResuBean) obj;
                    bindResume();
                } else if (code.equals("-1")) {
                    loadFailure();
                } else {
                    loadFailure();
                }
                break;
            // For the download, both "500" and "505" mark the resume as downloaded; "505" shows
            // the server's message instead of the success toast.
            case 593961:
                cancelProgressDialog();
                if (code.equals("500")) {
                    markResumeDownloaded();
                    AppToast.showShort(mContext, "下载简历成功");
                } else if (code.equals("-1")) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if (code.equals("505")) {
                    markResumeDownloaded();
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;
        }
    }

    /**
     * 真正执行信息绑定
     */
    private void bindResume() {

        // A success with a null payload leaves every field unchanged while the content view is
        // shown.
        if (resume != null) {
            //姓名
            if (!TextTimeUtils.isEmptyOrNull(resume.realname))
                binding.recruitJobhuninfoNameTv.setText(resume.realname);
            //头像图片
            ImageLoader.getInstance().loadImageAdaptive(binding.recruitJobhuninfoHeadIv, resume.avatar);
            //性别+用户生日
            String sex = "";

            // A sex of 1 or 2 adds a gender prefix, and any other value adds none. For example,
            // sex 2 with an age of 28 reads "女 | 28岁", and without a birthday only "女 | " remains.
            if (resume.sex == 1) {
                sex = "男 | ";
            } else if (resume.sex == 2) {
                sex = "女 | ";
            }

            if (!TextTimeUtils.isEmptyOrNull(resume.birthday)) {
                sex += DateUtils.getAge(resume.birthday) + "岁";
            }

            binding.recruitJobhuninfoSexBrithdayTv.setText(sex);

            //岗位标签labelList = resume.positionlist 需要添加下级职位标签 下来需要解析
            if (resume.positionlist != null) {
                // Appends to whatever labelList already holds, including entries from an earlier
                // load triggered by the reload event.
                labelList.addAll(resume.positionlist);
                labelList = RecruitListHelper.ensureSubLabels(labelList);
            }

            //phone
            if (!TextTimeUtils.isEmptyOrNull(resume.mobile))
                if (showBottom) {
                    binding.recruitJobhuninfoPhoneTv.setText(PhoneUtils.maskPhone(resume.mobile));
                } else {
                    binding.recruitJobhuninfoPhoneTv.setText(resume.mobile);
                }
            // Labels are rebuilt only when position is non-empty; otherwise the flow layout keeps
            // its current chips.
            if (resume.position != null && resume.position.size() > 0) {

                labelMap = RecruitListHelper.buildLabelMap(resume.position, resume.positionlist);
                showPositionLabels();

            }

            //期望薪资
            if (!TextTimeUtils.isEmptyOrNull(resume.salary)) {

                binding.recruitExpectedSalaryTv.setText(resume.salary);
            }
            //期望工作地点
            showWorkArea();


            // Only 0 and 1 are mapped; any other jobstate leaves the previous text.
            if (resume.jobstate == 0) {
                binding.recruitJobStateTv.setText("已经找到工作了");
            } else if (resume.jobstate == 1) {
                binding.recruitJobStateTv.setText("正在找工作");
            }


            if (!TextTimeUtils.isEmptyOrNull(resume.present)) {
                binding.recruitIntrodcutionTv.setText(resume.present);

            } else {
                // Cleared explicitly so that a reload without an introduction does not keep the
                // old text.
                binding.recruitIntrodcutionTv.setText("");
            }


        }
    }


    //请求网络数据
    private void loadData() {

        // With no logged-in user, nothing is requested and no loading view is shown.
        if (loginUser != null) {
            loading();
            RecruiRequestHelper.getRecruitObtainResume(this, userId);
        }

    }

    //显示 职位标签
    private void showPositionLabels() {
        // Cleared first so that repeated binds do not stack duplicate chips.
        binding.recruitJobLabelFlowlayout.removeAllViews();
        for (Map.Entry<String, List<RecruitJobLabelSubBean>> entry : labelMap.entrySet()) {
            List<RecruitJobLabelSubBean> entryList = entry.getValue();
            for (int s = 0; s < entryList.size(); s++) {

                // An entry whose id equals its parentId stands for a first-level position: its
                // chip takes the name of the labelList item with that id, and no chip is added if
                // none matches. Other entries use their own positionName.
                if (entryList.get(s).id == entryList.get(s).parentId) {
                    //一级分类
                    for (int j = 0; j < labelList.size(); j++) {
                        if (labelList.get(j).id == entryList.get(s).parentId) {
                            addLabelView(labelList.get(j).positionName);
                            break;
                        }
                    }
                } else {
                    addLabelView(entryList.get(s).positionName);
                }
            }
        }
    }

    private void addLabelView(String content) {
        // Builds a read-only chip that is 30dp high with 10dp of right padding, a rounded #F1F1F1
        // background with 15dp radii, 13dp text, and a hidden delete icon.
        View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_job_label_layout, null);
        TextView labelName = view.findViewById(R.id.job_label_name_tv);
        ImageView labelDelete = view.findViewById(R.id.job_label_delete_iv);
        LinearLayout labelLayout = view.findViewById(R.id.job_label_root_layout);


        ViewGroup.LayoutParams params11 = labelLayout.getLayoutParams();
        params11.height = NavigationBarUtils.dpToPx(mContext, 30);
        labelLayout.setPadding(0, 0, NavigationBarUtils.dpToPx(mContext, 10), 0);

        int angle = Color.parseColor("#F1F1F1");
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15);
        Drawable drawable = DrawableFactory.createRoundDrawable(
                angle, 0, angle,
                0,
                0, radius, radius, radius, radius);
        labelLayout.setBackground(drawable);

        labelName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        labelName.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        labelName.setText(content);

        labelDelete.setVisibility(View.GONE);
        binding.recruitJobLabelFlowlayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    @Override
    public void initWidget() {
        super.initWidget();
        // A missing userId means the screen shows the logged-in user's own resume.
        showBottom = getIntent().getBooleanExtra("show_bottom", false);
        userId = getIntent().getStringExtra("userId");

        setTitle(getString(R.string.recruit_jobhuninfo_title));
        setmOnRightClickListener(new BaseTitleBarActivity.OnRightClickListener() {
            @Override
            public void onClick(View v) {
                //跳转简历编辑页面
                ActivityLauncher.startActivityClearTop(mContext, RecruitPerfectJobInfoActivity.class);
            }
        });
        ViewStyles.applyTransparentBackground(binding.recruitHuntingInfoBottomLayout);
        //初始化 判断
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (TextTimeUtils.isEmptyOrNull(userId)) {
            userId = loginUser.id;
            setRightTxt(getString(R.string.recruit_pjobi_edit_right_btn));
            binding.recruitHuntingInfoBottomLayout.setVisibility(View.GONE);
        } else {
            if (showBottom) {
                binding.recruitHuntingInfoBottomLayout.setVisibility(View.VISIBLE);
            } else {
                binding.recruitHuntingInfoBottomLayout.setVisibility(View.GONE);
            }
        }

        // Must exist before loadData, because bindResume appends to it.
        labelList = new ArrayList<>();
        loadData();


        binding.recruitHuntingInfoBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resume == null) {
                    return;
                }
                // Sends the resume id and its owner's user id, along with the logged-in user's id,
                // from downloadResume.
                downloadResume(resume.id, resume.userid);
            }
        });
    }


    //显示 已经下载
    private void markResumeDownloaded() {
        // Runs only after the bar was tapped with a non-null resume. It hides the bar, shows the
        // unmasked number, and posts the resume id with code 1052696 for other subscribers.
        binding.recruitHuntingInfoBottomLayout.setVisibility(View.GONE);
        binding.recruitJobhuninfoPhoneTv.setText(resume.mobile);
        EventBus.getDefault().post(new KeyedObject(resume.id, 1052696));

    }


    //下载简历
    private void downloadResume(String resumeId, String userId) {
        showProgressDialog();
        RecruiRequestHelper.recruitWorkComDownResume(this, loginUser.id, resumeId, userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setRootView.
        EventBus.getDefault().unregister(this);
    }


    //展示工作地址
    private void showWorkArea() {
        // Area names are joined with single spaces, keeping a trailing one; for example, two areas
        // A and B give "A B ".
        if (resume.workarea == null) {
            return;
        }
        StringBuilder area = new StringBuilder();
        for (RecruitPublicBean bean : resume.workarea) {
            area.append(bean.n).append(" ");
        }
        binding.recruitExpectedAreaTv.setText(area.toString());
    }


    /**
     * Delivered on the main thread because loadData updates views; codes other than 1052697 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(KeyedObject object) {

        if (object == null) {
            return;
        }
        switch (object.code) {

            case 1052697:
                loadData();
                break;

        }

    }

    @Override
    public void setRootView() {
        binding = JobHuntingInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here, before initWidget runs, so that a reload event can reach this screen
        // for its whole life until onDestroy.
        EventBus.getDefault().register(this);
    }
}
