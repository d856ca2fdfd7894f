/*
 * Lets the user enter an invoice header, either personal (type 1) or company (type 2, which also
 * needs a tax number), and saves it as a new record or as a change to the invoice passed in
 * through start36. initWidget reads the passed invoice, fills the form, and only then attaches the
 * radio listeners. Switching type swaps the name field between separate personal and company
 * drafts, so neither is lost. submit validates the input and sends an add or change request. When
 * dispatchNetResponse gets a success reply, finishWithInvoice posts the saved invoice over
 * EventBus and closes the screen.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;

import app.binding.TakeawayAddInvoiceBinding;
import app.event.TakeAwayInvoiceHolder;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeAwayAddInvoiceActivity extends BaseTitleBarActivity2 {
    /**
     * Values captured by the last submit; finishWithInvoice builds the posted result from these,
     * so they match what was sent.
     */
    private String taxNumber;
    private String invoiceTitle;
    /**
     * Drafts kept per invoice type so toggling between personal and company restores what was
     * typed for each; they start empty rather than null, so setText shows a blank field.
     */
    private String savedCompanyTitle = "";
    private String savedTaxNumber = "";
    private LoginBean loginBean;
    private TakeAwayInvoiceBean invoiceBean;
    /**
     * 1 for personal, 2 for company, fixed at submit time from the company radio button.
     */
    private int invoiceType;
    private TakeawayAddInvoiceBinding binding;

    /**
     * The invoice goes under the same key initWidget reads; when entity is null the screen finds
     * no invoice and adds a new one instead of changing one.
     */
    public static void start36(Context context, TakeAwayInvoiceBean entity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("INVOICE_CHANGE_NAME", entity);
        ActivityLauncher.startActivityWithBundle(context, TakeAwayAddInvoiceActivity.class, bundle);
    }

    /**
     * id is the server id: the new "fid" for an add, or the edited invoice's own id for a change.
     */
    private void finishWithInvoice(int id) {
        TakeAwayInvoiceBean mBean = new TakeAwayInvoiceBean();
        mBean.id = id;
        mBean.typeId = invoiceType;
        mBean.title = invoiceTitle;
        mBean.tno = taxNumber;
        EventBus.getDefault().post(new TakeAwayInvoiceHolder(mBean));
        finish();
    }

    private void submit() {
        // Any state other than company checked counts as personal.
        invoiceType = binding.companyRadioBtn.isChecked() ? 2 : 1;

        invoiceTitle = binding.takeawayTnameEt.getText().toString().trim();
        taxNumber = binding.takeawayTnumEt.getText().toString().trim();

        // The title is required for both types, the tax number only for company invoices.
        if (TextTimeUtils.isEmptyOrNull(invoiceTitle)) {
            AppToast.showShort(mContext, getResources().getString(R.string.takeaway_invoice_name_head));
            return;
        }
        if (invoiceType == 2) {
            if (TextTimeUtils.isEmptyOrNull(taxNumber)) {
                AppToast.showShort(mContext, getResources().getString(R.string.takeaway_invoice_num));
                return;
            } else {
                savedCompanyTitle = invoiceTitle;
                savedTaxNumber = taxNumber;
            }
        } else {
            savedPersonalTitle = invoiceTitle;
            // Personal invoices are sent with an empty tax number even if a company number was
            // typed earlier.
            taxNumber = "";
        }
        // Without a cached user nothing is sent and no message is shown.
        if (loginBean != null) {
            showProgressDialog();
            // No invoice passed in means add; otherwise the change request carries the existing id
            // as a string.
            if (invoiceBean == null) {
                TakeAwayRequestHelper.addInvoiceMethod(this, loginBean.id, invoiceType, invoiceTitle, taxNumber);
            } else {
                TakeAwayRequestHelper.changeInvoiceMethod(this, loginBean.id, "" + invoiceBean.id, invoiceType, invoiceTitle, taxNumber);
            }
        }
    }

    /**
     * Runs on every company radio change. Going to company saves the current name as the personal
     * draft and loads the company drafts; going to personal does the reverse and hides the tax
     * number row. The cursor is moved to the end of the restored text.
     */
    private void toggleInvoiceFields(boolean isCompany) {
        if (isCompany) {
            binding.takeawayCompanyNumTv.setVisibility(View.VISIBLE);
            binding.takeawayTnumLayout.setVisibility(View.VISIBLE);
            savedPersonalTitle = binding.takeawayTnameEt.getText().toString().trim();
            binding.takeawayTnameEt.setText(savedCompanyTitle);
            binding.takeawayTnumEt.setText(savedTaxNumber);
            if (savedCompanyTitle != null) {
                binding.takeawayTnameEt.setSelection(savedCompanyTitle.length());
            }
            if (savedTaxNumber != null) {
                binding.takeawayTnumEt.setSelection(savedTaxNumber.length());
            }
        } else {
            binding.takeawayCompanyNumTv.setVisibility(View.GONE);
            binding.takeawayTnumLayout.setVisibility(View.GONE);
            savedCompanyTitle = binding.takeawayTnameEt.getText().toString().trim();
            savedTaxNumber = binding.takeawayTnumEt.getText().toString().trim();
            binding.takeawayTnameEt.setText(savedPersonalTitle);
            if (savedPersonalTitle != null) {
                binding.takeawayTnameEt.setSelection(savedPersonalTitle.length());
            }
        }
    }

    /**
     * Personal counterpart of savedCompanyTitle; no tax number draft is kept for personal
     * invoices.
     */
    private String savedPersonalTitle = "";

    private void initSubmitButton() {
        ViewStyles.applyRoundedBackground(binding.invoiceSaveBtn);
    }

    /**
     * Runs before the radio listeners are attached, so checking the personal button here does not
     * call toggleInvoiceFields; that is why the tax number views are hidden directly.
     */
    private void fillInvoiceFields() {
        if (invoiceBean == null) {
            return;
        }
        // 发票类型
        if (invoiceBean.typeId == 1) {
            binding.personRadioBtn.setChecked(true);
            binding.takeawayCompanyNumTv.setVisibility(View.GONE);
            binding.takeawayTnumLayout.setVisibility(View.GONE);
        } else {
            binding.companyRadioBtn.setChecked(true);
        }
        // 发票抬头
        if (!TextTimeUtils.isEmptyOrNull(invoiceBean.title)) {
            binding.takeawayTnameEt.setText(invoiceBean.title);
            binding.takeawayTnameEt.setSelection(invoiceBean.title.length());
            if (invoiceBean.typeId == 1) {
                savedPersonalTitle = invoiceBean.title;
            } else {
                savedCompanyTitle = invoiceBean.title;
            }
        }
        // 发票编号
        if (!TextTimeUtils.isEmptyOrNull(invoiceBean.tno)) {
            // The tax number becomes the company draft whatever the type, so switching an edited
            // personal invoice to company shows it.
            binding.takeawayTnumEt.setText(invoiceBean.tno);
            savedTaxNumber = invoiceBean.tno;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Both radio buttons report changes, but only the company button's event toggles the fields,
     * so one switch does not swap the drafts twice.
     */
    private void setRadioTextColor(RadioButton radioButton, boolean isCheck) {
        if (isCheck) {
            radioButton.setTextColor(getResources().getColor(R.color.orange));
        } else {
            radioButton.setTextColor(getResources().getColor(R.color.gray_8e));
        }

        // 切换类型时控制输入框显隐
        if (radioButton == binding.companyRadioBtn) {
            toggleInvoiceFields(binding.companyRadioBtn.isChecked());
        }
    }

    /**
     * Request 5668 is the change reply and 5665 the add reply. In both, "500" is handled as
     * success, "-1" as a network failure, and any other code shows the server message. The
     * progress dialog from submit is closed first.
     */
    @Override
    public void dispatchNetResponse(String code, int requestCode, String message, Object data) {
        super.dispatchNetResponse(code, requestCode, message, data);
        switch (requestCode) {
            // 修改发票
            case 5668:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    finishWithInvoice(invoiceBean.id);
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), message);
                }
                break;
            // 新增发票
            case 5665:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    try {
                        // optInt gives 0 if "fid" is missing; if the reply is not valid JSON the
                        // error is only logged and the screen stays open.
                        JSONObject itemJson = new JSONObject(data.toString());
                        finishWithInvoice(itemJson.optInt("fid"));
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), message);
                }
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getResources().getString(R.string.takeaway_invoice_title));
        invoiceBean = getIntent().getParcelableExtra("INVOICE_CHANGE_NAME");
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Company is the default type; fillInvoiceFields may switch to personal, and with no
        // listener attached yet this does not trigger the draft swap.
        binding.companyRadioBtn.setChecked(true);

        fillInvoiceFields();
        initSubmitButton();

        binding.invoiceSaveBtn.setOnClickListener(v -> submit());

        binding.companyRadioBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setRadioTextColor(binding.companyRadioBtn, isChecked);
        });
        binding.personRadioBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setRadioTextColor(binding.personRadioBtn, isChecked);
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = TakeawayAddInvoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

}
