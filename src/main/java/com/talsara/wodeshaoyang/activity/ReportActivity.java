/*
 * Screen for reporting an item. It is started with a report id and a source type, shows a grid of
 * report reasons and a contact field, and sends the report to the server. initData reads the
 * signed-in user and the intent extras. initWidget then builds the title bar and the reason grid,
 * chooses the string array by source type, and fills the contact field with the user's mobile. The
 * right title button checks that a reason and a contact are given and passes the fields to
 * SystemRemoteRequestHelper.submitReport. The answer comes back through dispatchNetResponse, which
 * clears the form and closes the screen on success.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.entity.ReportTypeEntity;
import com.talsara.wodeshaoyang.data.helper.SystemRemoteRequestHelper;
import com.talsara.wodeshaoyang.enums.ReportFromType;

import java.util.ArrayList;
import java.util.List;

import app.binding.ReportBinding2;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util2.TextTimeUtils;
import app.util.AppToast;
import app.util.PhoneUtils;
import app.adapter2.ReportTypeAdapter;

public class ReportActivity extends BaseTitleBarActivity2 {

    public ReportBinding2 binding;
    public ReportTypeAdapter typeAdapter;
    public LoginBean loginUser;
    /**
     * Source of the report, compared against ReportFromType positions; it defaults to the FORUM
     * position when the intent has no KEY_TYPE extra.
     */
    public int fromType;
    public String reportId;

    /**
     * The report id and source type travel as the KEY_REPORT_ID and KEY_TYPE extras, which are the
     * keys initData reads back.
     */
    public static void launch(Context context, String reportId, int reportType) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("KEY_TYPE", reportType);
        intent.putExtra("KEY_REPORT_ID", reportId);
        context.startActivity(intent);
    }


    private void initTitleBar() {
        setTitle(getString(R.string.title_report));
        setRightTxt("提交");

        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏键盘
                hideKeyboard();

                // 验证上传
                int type = -1;
                // The first checked reason wins; type stays -1 when no reason is checked, and that
                // stops the submit with a toast.
                List<ReportTypeEntity> typeList = (List<ReportTypeEntity>) typeAdapter.getDatas();
                for (ReportTypeEntity bean : typeList) {
                    if (bean.isIscheck()) {
                        type = bean.getType();
                        break;
                    }
                }
                if (type == -1) {
                    AppToast.showShort(mContext, CommonToasts.reportTypeNull());
                    return;
                }

                String content = binding.reportContent.getText().toString().trim();
                String contact = binding.reportContact.getText().toString().trim();

                // A contact is required and must pass PhoneUtils.isAlwaysValidText before the
                // report is sent; both checks run on the trimmed text.
                if (TextTimeUtils.isEmptyOrNull(contact)) {
                    AppToast.showShort(mContext, CommonToasts.addressPhoneNull());
                    return;
                }

                if (!PhoneUtils.isAlwaysValidText(contact)) {
                    AppToast.showShort(mContext, CommonToasts.phoneInvalid());
                    return;
                }
                SystemRemoteRequestHelper.submitReport(ReportActivity.this, fromType, content,
                        contact, type, reportId);
            }
        });
    }


    private void hideKeyboard() {
        // getCurrentFocus() can return null when no view has focus; the catch absorbs the
        // resulting exception so the submit click still goes on to validation.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignored) {
            // 忽略键盘隐藏失败
        }
    }

    public final void loadReportTypes() {
        String[] typeResult;
        List<ReportTypeEntity> mDatas = new ArrayList<>();

        // Forum, secret-garden and person sources share one reason list; every other source uses
        // report_type_other.
        if (fromType == ReportFromType.FORUM.getPosition() ||
                fromType == ReportFromType.SECRECTGARDEN.getPosition() ||
                fromType == ReportFromType.PERSON.getPosition()) {
            typeResult = getResources().getStringArray(R.array.report_type_forum);
        } else {
            typeResult = getResources().getStringArray(R.array.report_type_other);
        }

        // Each array item has the form "type,title": an item "3,abc" gives a reason with type 3
        // and title abc. An item without a comma fails on result[1], and a non-numeric type makes
        // parseInt throw.
        for (int i = 0; i < typeResult.length; i++) {
            String[] result = typeResult[i].split(",");
            ReportTypeEntity bean = new ReportTypeEntity();
            bean.setTitle(result[1]);
            bean.setType(Integer.parseInt(result[0]));
            mDatas.add(bean);
        }

        // The submit listener reads the checked reasons from this adapter, so the grid and the
        // validation share one list of ReportTypeEntity objects.
        typeAdapter = new ReportTypeAdapter(binding.reportTypeGrid, mDatas);
        binding.reportTypeGrid.setAdapter(typeAdapter);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        binding = ReportBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
    }

    @Override
    public void dispatchNetResponse(String result, int what, String data, Object info) {
        cancelProgressDialog();
        // Only responses tagged 39171 are handled. A result of "500" is the success path here and
        // "-1" a network failure. Any other result shows the message carried in info when present,
        // or a generic failure text.
        if (what == 39171) {
            if ("500".equals(result)) {
                binding.reportContent.setText(null);
                binding.reportContact.setText(null);
                AppToast.showShort(mContext, Messages.feedbackSubmitted());
                finish();
            } else if ("-1".equals(result)) {
                AppToast.showShort(mActivity, Messages.networkError());
            } else if (null != info && !TextTimeUtils.isEmptyOrNull(info.toString())) {
                AppToast.showShort(mContext, info.toString());
            } else {
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }
        }
    }


    @Override
    public void initData() {
        super.initData();
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        // Without a KEY_TYPE extra the FORUM position is used, which selects the forum reason list
        // in loadReportTypes.
        fromType = this.getIntent().getIntExtra("KEY_TYPE", ReportFromType.FORUM.getPosition());
        reportId = this.getIntent().getStringExtra("KEY_REPORT_ID");
    }


    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        loadReportTypes();

        // Fills the contact with the signed-in user's mobile; loginUser is set in initData, so
        // that must have run first.
        if (null != loginUser) {
            binding.reportContact.setText(loginUser.mobile);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
