/*
 * Adds a new invoice header, or edits one passed in by launch as a Parcelable under
 * "INVOICE_CHANGE_NAME". The radio buttons choose company (typeId 2, tax number required) or
 * personal (typeId 1). Switching types keeps a separate draft for each type and swaps the drafts
 * into the text fields. submit checks the form and sends an add request when no invoice was
 * passed, or a change request when one was. Replies 5665 and 5668 end in finishWithResult, which
 * posts the invoice on EventBus instead of setting an activity result.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayInvoiceBean;

import app.util.AppHelper;
import app.util.ViewStyles;
import app.util.AppToast;
import app.util.IntentNavigator;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.Messages;

import app.util2.Logger;

import app.util2.TextTimeUtils;

import app.binding.InvoiceAddBinding;

import app.event.UniInvoiceHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 发票添加
 */
public class UniTakeAwayAddInvoiceActivity extends BaseTitleBarActivity2 {
    public LoginBean loginBean;
    public InvoiceAddBinding binding;
    public UniTakeAwayInvoiceBean invoice;
    public String title;
    public String taxNo;
    /**
     * Set at submit time: 2 for company, 1 for personal.
     */
    public int typeId;
    /**
     * The drafts start as empty strings, so the setSelection calls below get length 0 instead of
     * failing.
     */
    public String companyTitle = "";
    public String companyTaxNo = "";
    public String personalTitle = "";
    public UniLoginInfoBean loginInfo;

    /**
     * The result reaches only subscribers registered on the default EventBus. Then the screen
     * closes.
     */
    private void finishWithResult(int id) {
        UniTakeAwayInvoiceBean data = new UniTakeAwayInvoiceBean();
        data.id = id;
        data.typeId = typeId;
        data.title = title;
        data.tno = taxNo;
        EventBus.getDefault().post(new UniInvoiceHolder(data));
        finish();
    }

    private void submit() {
        // Anything that is not company counts as personal.
        typeId = binding.companyRadio.isChecked() ? 2 : 1;
        title = binding.tnameEt.getText().toString().trim();
        taxNo = binding.tnumEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(title)) {
            AppToast.showShort(mContext, getResources().getString(R.string.takeaway_invoice_name_head));
            return;
        }
        if (typeId == 2) {//企业
            if (TextTimeUtils.isEmptyOrNull(taxNo)) {
                AppToast.showShort(mContext, getResources().getString(R.string.takeaway_invoice_num));
                return;
            }
            companyTitle = title;
            companyTaxNo = taxNo;
        } else {
            personalTitle = title;
            // Personal invoices send an empty tax number, even if the hidden field still holds
            // text.
            taxNo = "";
        }
        // When loginInfo is null, nothing is sent and no message is shown.
        if (loginInfo != null) {
            showProgressDialog();
            if (invoice == null) {
                UniTakeAwayRequestHelper.addInvoiceMethod(this, loginInfo.getId(), typeId, title, taxNo);
            } else {
                UniTakeAwayRequestHelper.changeInvoiceMethod(this, loginInfo.getId(), invoice.id + "", typeId, title, taxNo);
            }
        }
    }

    /**
     * Saves the fields into the draft of the type being left and loads the draft of the new type.
     * For example, with "A" typed as personal, switching to company stores personalTitle "A" and
     * shows the company drafts. Switching back stores the company fields and restores "A".
     */
    private void onInvoiceTypeChanged(boolean isCompanyChecked) {
        if (isCompanyChecked) {//公司
            binding.companyNumTv.setVisibility(View.VISIBLE);
            binding.tnumLayout.setVisibility(View.VISIBLE);
            personalTitle = binding.tnameEt.getText().toString().trim();
            binding.tnameEt.setText(companyTitle);
            binding.tnumEt.setText(companyTaxNo);
            if (companyTitle != null)
                binding.tnameEt.setSelection(companyTitle.length());
            if (companyTaxNo != null)
                binding.tnumEt.setSelection(companyTaxNo.length());
        } else {//个人
            binding.companyNumTv.setVisibility(View.GONE);
            binding.tnumLayout.setVisibility(View.GONE);
            companyTitle = binding.tnameEt.getText().toString().trim();
            companyTaxNo = binding.tnumEt.getText().toString().trim();
            binding.tnameEt.setText(personalTitle);
            if (personalTitle != null)
                binding.tnameEt.setSelection(personalTitle.length());
        }
    }

    // 启动发票添加页面
    public static void launch(Context context, UniTakeAwayInvoiceBean invoice) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("INVOICE_CHANGE_NAME", invoice);
        IntentNavigator.startActivityWithExtras(context, UniTakeAwayAddInvoiceActivity.class, bundle);
    }

    private void setupSubmitButton() {
        ViewStyles.applyRoundedBackground(binding.invoiceSaveBtn);
    }

    private void fillFromInvoice() {
        if (invoice != null) {
            // Any typeId other than 1 is shown as company.
            if (invoice.typeId == 1) {//个人
                binding.personRadio.setChecked(true);
            } else {//公司
                binding.companyRadio.setChecked(true);
            }
            if (!TextTimeUtils.isEmptyOrNull(invoice.title)) {
                binding.tnameEt.setText(invoice.title);
                binding.tnameEt.setSelection(invoice.title.length());
                if (invoice.typeId == 1) {
                    personalTitle = invoice.title;
                } else {
                    companyTitle = invoice.title;
                }
            }
            // A stored tax number always goes into the company draft.
            if (!TextTimeUtils.isEmptyOrNull(invoice.tno)) {
                binding.tnumEt.setText(invoice.tno);
                companyTaxNo = invoice.tno;
            }
        }
    }

    private void updateRadioButton(RadioButton button, boolean isChecked) {
        if (isChecked) {
            button.setTextColor(getResources().getColor(R.color.orange));
        } else {
            button.setTextColor(getResources().getColor(R.color.gray_8e));
        }
        // Both buttons recolor themselves, but only the company button's changes swap the drafts.
        // onInvoiceTypeChanged reads that button's current state.
        if (button == binding.companyRadio) {
            onInvoiceTypeChanged(binding.companyRadio.isChecked());
        }
    }

    @Override
    public void dispatchNetResponse(String url, int requestCode, String msg, Object data) {
        super.dispatchNetResponse(url, requestCode, msg, data);
        if (requestCode == 5665) {
            cancelProgressDialog();
            if ("500".equals(url)) {
                try {
                    // optInt gives 0 when "fid" is missing.
                    JSONObject json = new JSONObject(data.toString());
                    finishWithResult(json.optInt("fid"));
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            } else if ("-1".equals(url)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
            }
        } else if (requestCode == 5668) {//修改发票返回
            cancelProgressDialog();
            if ("500".equals(url)) {
                // The change reply carries no id, so the edited invoice's own id is returned.
                finishWithResult(invoice.id);
            } else if ("-1".equals(url)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
            }
        }
    }

    /**
     * 网络加载失败点击监听，有些界面不需要，可不实现
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getResources().getString(R.string.takeaway_invoice_title));
        invoice = (UniTakeAwayInvoiceBean) getIntent().getParcelableExtra("INVOICE_CHANGE_NAME");
        loginBean = (LoginBean) mUserPreference.n("APP_USER_KEY");
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();
        //初始化选择控件和初始化信息
        binding.companyRadio.setChecked(true);
        setupSubmitButton();
        binding.invoiceSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        binding.companyRadio.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateRadioButton(binding.companyRadio, isChecked);
            }
        });
        binding.personRadio.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateRadioButton(binding.personRadio, isChecked);
            }
        });
        // This must run after the listeners are set, so that its setChecked calls recolor the
        // buttons and swap the fields.
        fillFromInvoice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = InvoiceAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
