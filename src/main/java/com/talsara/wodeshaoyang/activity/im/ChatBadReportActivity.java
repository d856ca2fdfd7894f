/*
 * Lets the user report a chat partner. initData reads chatFrom, chatTo and nickName from the
 * intent, plus the cached login user. initWidget fills the report type grid from a string array,
 * hides the form and opens a bottom menu. Its single item reveals the form and makes submit the
 * title bar's right action, while any other way of closing the menu finishes the activity, as
 * tracked by finishOnDismiss. submit checks the chosen type and contact text before calling
 * SystemRemoteRequestHelper, and dispatchNetResponse handles replies tagged 39171.
 */
package com.talsara.wodeshaoyang.activity.im;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.entity.ReportTypeEntity;
import com.talsara.wodeshaoyang.data.helper.SystemRemoteRequestHelper;

import java.util.ArrayList;
import java.util.List;

import app.binding.ReportBinding;
import app.dialog.BottomMenuDialog;
import app.adapter2.ReportTypeAdapter;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PhoneUtils;
import app.util2.TextTimeUtils;

public class ChatBadReportActivity extends BaseTitleBarActivity2 {

    public LoginBean loginUser;
    public ReportBinding binding;
    public String chatFrom;
    public String chatTo;
    public String nickName;
    public Context context;

    public ReportTypeAdapter reportTypeAdapter;
    public BottomMenuDialog reportDialog;

    /**
     * Stays true unless the menu item was tapped. The dismiss listener reads it to decide whether
     * closing the menu also closes the screen.
     */
    public boolean finishOnDismiss = true;




    private void hideKeyboard() {
        try {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // getCurrentFocus() is null when no view has focus. The surrounding catch swallows
                // that and any other failure, so submit continues either way.
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }

        } catch (Exception e) {
        }

    }

    private void setupTypeList() {
        List<ReportTypeEntity> reportTypeList = new ArrayList<>();
        String[] types = getResources().getStringArray(R.array.report_type_chat);
        for (int i = 0; i < types.length; i++) {
            String entity = types[i];
            // Each array entry is read as "type,title". For example, "3,Spam" gives type 3 and
            // title "Spam". An entry without a comma, or with a non-numeric first part, throws
            // here.
            String[] split = entity.split(",");

            ReportTypeEntity reportTypeEntity = new ReportTypeEntity();
            reportTypeEntity.setTitle(split[1]);
            reportTypeEntity.setType(Integer.parseInt(split[0]));
            reportTypeList.add(reportTypeEntity);

        }
        reportTypeAdapter = new ReportTypeAdapter(binding.reportTypeGridview, reportTypeList);
        binding.reportTypeGridview.setAdapter(reportTypeAdapter);
    }

    @Override
    public void initWidget() {
        showTitleBar(true);
        initStatusBar();
        setTitle("");
        setupTypeList();
        binding.scrollview.setVisibility(View.GONE);
        // The menu opens while the form is still hidden, so the form only appears after the user
        // taps the menu item.
        showConfirmDialog();
        //补充联系方式
        if (loginUser != null)
            binding.reportConact.setText(loginUser.mobile);
        //被举报人昵称
        binding.reportNickname.setText(nickName);
        if (chatTo.startsWith("")) {
            binding.reportNicknameLabel.setText("被举报的群组");
        }

    }

    @Override
    public void setRootView() {
        binding = ReportBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }


    @Override
    public void dispatchNetResponse(String url, int requestId, String response, Object object) {
        super.dispatchNetResponse(url, requestId, response, object);
        // The progress dialog is cancelled for any reply with this id. A "500" url thanks the user
        // and closes the screen. Anything else passes the response and Messages.operationFailed()
        // to AppHelper.showJsonMessageToast.
        if (requestId == 39171) {
            cancelProgressDialog();

            if ("500".equals(url)) {
                AppToast.showShort(context, "举报已提交，感谢您的反馈");
                finish();
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), response);
            }
        }
    }

    @Override
    public void initData() {
        // context must be set before showConfirmDialog and submit, which use it for the menu
        // builder and the toasts.
        context = this;
        chatFrom = getIntent().getStringExtra("chatFrom");
        chatTo = getIntent().getStringExtra("chatTo");
        nickName = getIntent().getStringExtra("nickName");

        //从用户缓存中 读取是否存在
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");


    }

    private void submit() {
        hideKeyboard();
        // 举报类型
        int reportType = -1;
        // The first checked entry decides the type. If nothing is checked, reportType stays -1 and
        // a toast stops the submit.
        List<ReportTypeEntity> reportTypeEntityList = reportTypeAdapter.getDatas();
        for (ReportTypeEntity reportTypeEntity : reportTypeEntityList) {
            if (reportTypeEntity.isIscheck()) {
                reportType = reportTypeEntity.getType();
                break;
            }
        }

        if (reportType == -1) {
            AppToast.showShort(context, CommonToasts.reportTypeNull());
            return;
        }


        // The report content may be empty, but the trimmed contact text is required and must pass
        // PhoneUtils.isAlwaysValidText before anything is sent.
        String reportContent = binding.reportContent.getText().toString().trim();
        String reportConact = binding.reportConact.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(reportConact)) {
            AppToast.showShort(context, CommonToasts.addressPhoneNull());
            return;
        }
        if (!PhoneUtils.isAlwaysValidText(reportConact)) {
            AppToast.showShort(context, CommonToasts.phoneInvalid());
            return;
        }


        // Sends the checked type, trimmed content and contact together with the chatFrom and
        // chatTo values taken from the intent extras.
        SystemRemoteRequestHelper.submitReport(this, 12, reportContent
                , reportConact, reportType, chatFrom, chatTo
        );

    }

    public final void showConfirmDialog() {
        // A menu already on screen is dismissed first, so at most one is showing at a time.
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
        BottomMenuDialog.Builder bmBuilder = new BottomMenuDialog.Builder(context);
        bmBuilder.addItem(getResources().getString(R.string.garden_report_tips), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.scrollview.setVisibility(View.VISIBLE);
                setRightTxt("");
                setmOnRightClickListener(new BaseTitleBarActivity2.TitleRightClickListener() {
                    @Override
                    public void onClick(View v) {
                        submit();
                    }
                });
                // Cleared before dismiss() so that the dismiss listener keeps the activity open
                // with the form visible.
                finishOnDismiss = false;
                reportDialog.dismiss();

            }
        });
        reportDialog = bmBuilder.create();
        reportDialog.show();
        // Attached after show(). Every dismissal of this menu finishes the activity unless the
        // item handler first set finishOnDismiss to false.
        reportDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (finishOnDismiss)
                    finish();
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
