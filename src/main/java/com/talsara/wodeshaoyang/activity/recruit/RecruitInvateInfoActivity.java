/*
 * Lets the user edit and send an interview invitation for the ids handed to launch. launch puts
 * ids and type into the intent, initData reads them along with the stored user, and initWidget
 * fills the text box with a template naming the app and the day after today at 14:00. submit hides
 * the keyboard, rejects blank text and sends the request. dispatchNetResponse closes the screen
 * when reply 593968 carries "500".
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import app.binding.RecruitInviteBinding;
import app.strings.Messages;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ViewStyles;

public class RecruitInvateInfoActivity extends BaseTitleBarActivity2 {


    private RecruitInviteBinding binding;

    //类型
    private int type;

    /**
     * Filled in initData from the string list extra; it is null if the intent carries no such
     * extra.
     */
    private List ids;

    //登录用户
    private LoginBean loginUser;

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen; CLEAR_TOP removes
     * instances of it stacked above.
     */
    public static void launch(Context context, ArrayList ids, int type) {
        Intent intent = new Intent(context, RecruitInvateInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ids", ids);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * getCurrentFocus returns null when no view has focus; the catch keeps that from stopping
     * submit.
     */
    private void hideKeyboard() {
        try {
            // 隐藏键盘
            ((InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }



    private void initTitleBar() {
        setTitle("邀请信息");
    }

    @Override
    public void dispatchNetResponse(String code, int id, String message, Object data) {
        // Dismissed for every reply, not only id 593968.
        cancelProgressDialog();
        if (id == 593968) {
            if (code.equals("500")) {
                // Clears the text before finish so the sent invitation is not left in the box.
                binding.recruitPostInvateContent.getText().clear();
                AppToast.showShort(mContext, "面试邀请已发出");
                finish();
            } else if ("-1".equals(code)) {
                AppToast.showShort(mActivity, Messages.networkError());
            } else {
                AppHelper.showToastOrFallback(this, Messages.feedbackSubmitFailed(), data);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        ids = getIntent().getStringArrayListExtra("ids");
        // Defaults to 1 when the extra is missing.
        type = getIntent().getIntExtra("type",1);

    }

    @Override
    public void setRootView() {
        binding = RecruitInviteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        ViewStyles.applyRoundedBackground(binding.recruitPostInvateSendTv);
        // 内容
        String content = String.format(getString(R.string.recruit_jon_invaite_info)
                , getString(R.string.app_name), DateUtils.getDateAfterDays(1) + "(明天) 14:00");
        binding.recruitPostInvateContent.setText(content);

        binding.recruitPostInvateSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

    }


    public void submit() {
        hideKeyboard();
        String info = binding.recruitPostInvateContent.getEditableText().toString();
        // Blank text only toasts; nothing is sent and no progress dialog appears.
        if (TextTimeUtils.isBlankString(info)) {
            AppToast.showShort(mContext, "请输入面试邀请信息");
            return;
        }
        showProgressDialog();
        // The reply comes back to dispatchNetResponse as id 593968 together with the ids and type
        // from the intent.
        RecruiRequestHelper.recuritWorkComResumeInviteNew(RecruitInvateInfoActivity.this, loginUser.id, ids, info,type);
    }
}
