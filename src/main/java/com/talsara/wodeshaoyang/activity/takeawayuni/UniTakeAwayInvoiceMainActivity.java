/*
 * Shows the signed-in user's takeaway invoices and hands a chosen one, or an empty one for "no
 * invoice", back to the caller as the activity result with code 273. initWidget sets up the list
 * and its listeners, then asks UniTakeAwayRequestHelper for the list. Replies for listing (method
 * 5666) and deleting (method 5667) both come back through dispatchNetResponse. EventBus events add
 * or replace single entries. invoiceList is the adapter's backing list and is shared by all of
 * these paths. selectedIndex carries the long-pressed row from the delete confirmation through to
 * the delete reply. binding is created in setRootView and must exist before initWidget or any
 * reply uses it.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import adapter.InvoiceAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.VoidCallback;
import app.decor.ColorDividerDecoration;
import app.event.UniInvoiceHolder;
import app.strings.Messages;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.IntentNavigator;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayInvoiceBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import app.binding.TakeawayInvoiceBinding;

/**
 * Caller side: open with startFromFragment or startFromActivity, then read the "INVOICE_NAME"
 * extra from the result.
 */
public class UniTakeAwayInvoiceMainActivity extends BaseTitleBarActivity2 {

    public InvoiceAdapter adapter;

    public List<UniTakeAwayInvoiceBean> invoiceList;

    /**
     * Row picked for deletion, or -1 before any long press. It is read again when the delete reply
     * arrives.
     */
    public int selectedIndex = -1;

    /**
     * Taken from the "INVOICE_NEED" extra. Its only use is to pre-check the checkbox.
     */
    public boolean invoiceNeeded;

    public UniLoginInfoBean loginInfo;

    public LoginBean loginBean;

    public TakeawayInvoiceBinding binding;

    /**
     * Both launchers put the flag under "INVOICE_NEED" and use request code 273. That is also the
     * result code set when this screen closes.
     */
    public static void startFromFragment(BaseFragment activity, boolean invoiceIsNeeded) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("INVOICE_NEED", invoiceIsNeeded);
        IntentNavigator.startActivityForResultFromHost(activity, UniTakeAwayInvoiceMainActivity.class, bundle, 273);
    }

    public static void startFromActivity(BaseActivity activity, boolean invoiceIsNeeded) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("INVOICE_NEED", invoiceIsNeeded);
        IntentNavigator.startActivityForResult(activity, UniTakeAwayInvoiceMainActivity.class, bundle, 273);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setTitle(getResources().getString(R.string.takeaway_invoice_title));

        invoiceNeeded = getIntent().getBooleanExtra("INVOICE_NEED", false);
        // The box is checked here, before its change listener is attached further down. Because of
        // that order, opening the screen with the flag true does not finish it at once.
        if (invoiceNeeded) {
            binding.noNeedInvoiceCheckbox.setChecked(true);
        }

        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        loginInfo = BaseApplication.getInstance().getUniLoginInfo();

        invoiceList = new ArrayList<>();
        adapter = new InvoiceAdapter(invoiceList);
        binding.takeawayInvoiceRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        ColorDividerDecoration decoration = new ColorDividerDecoration(mContext);
        decoration.setColor2(mContext.getResources().getColor(R.color.base_bg_color));
        binding.takeawayInvoiceRecyclerView.addItemDecoration(decoration);

        binding.takeawayInvoiceRecyclerView.setAdapter(adapter);

        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter must tag each clicked view with its Integer row position. Anything
                // else fails this cast.
                int index = (int) v.getTag();
                UniTakeAwayAddInvoiceActivity.launch(mContext,invoiceList.get(index));
            }
        });

        adapter.setLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The index is stored in a field, not a local, because the delete reply later
                // removes the row using it.
                selectedIndex = (int) v.getTag();
                DialogHelper.Dialogs.confirmDeleteInvoice(mContext, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        deleteInvoice(selectedIndex);
                    }
                });
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        binding.noNeedInvoiceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the change to checked returns a result: an empty UniTakeAwayInvoiceBean
                // under "INVOICE_NAME", then the screen closes. Unchecking does nothing.
                if (isChecked) {
                    UniTakeAwayInvoiceBean emptyBean = new UniTakeAwayInvoiceBean();
                    Intent intent2 = new Intent();
                    intent2.putExtra("INVOICE_NAME", emptyBean);
                    setResult(273, intent2);
                    finish();
                }
            }
        });

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                UniTakeAwayInvoiceBean item = invoiceList.get(index);
                Intent intent2 = new Intent();
                intent2.putExtra("INVOICE_NAME", item);
                setResult(273, intent2);
                finish();
            }
        });

        // Called after the adapter is attached, so the reply has a list and adapter to fill.
        loadInvoices();

        binding.noNeedInvoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleInvoiceNeeded();
            }
        });

        binding.takeawayInvoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-invoice screen without passing an existing invoice.
                IntentNavigator.startActivityClearTop(mContext, UniTakeAwayAddInvoiceActivity.class);
            }
        });
    }

    /**
     * Inverting the checkbox fires its change listener. So tapping the row while unchecked returns
     * the empty invoice and closes the screen.
     */
    public void toggleInvoiceNeeded() {
        boolean isChecked = !binding.noNeedInvoiceCheckbox.isChecked();
        binding.noNeedInvoiceCheckbox.setChecked(isChecked);
    }

    private void loadInvoices() {
        // Without UniLoginInfoBean no request is sent and no loading state is shown.
        if (loginInfo == null) {
            return;
        }

        loading();
        UniTakeAwayRequestHelper.invoiceListMethod(this, loginInfo.getId());
    }

    private void deleteInvoice(int index) {
        if (loginInfo == null) {
            return;
        }

        // The delete call takes a JSON array of ids, even though only the one chosen id goes in.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(invoiceList.get(index).id);

        // The progress dialog opened here is closed in the 5667 branch of dispatchNetResponse.
        showProgressDialog(Messages.deletingProgress());

        UniTakeAwayRequestHelper.deleteInvoiceMethod(this, loginInfo.getId(), jsonArray);
    }

    @Override
    public void dispatchNetResponse(String statusCode, int method, String errorString, Object resultObject) {
        super.dispatchNetResponse(statusCode, method, errorString, resultObject);

        if (method == 5666) {
            if ("500".equals(statusCode)) {
                loadSuccess();

                // This local shadows the field. The field is reached as this.invoiceList below.
                List<UniTakeAwayInvoiceBean> invoiceList = (List<UniTakeAwayInvoiceBean>) resultObject;
                if (invoiceList == null || invoiceList.size() == 0) {
                    // An empty or missing list leaves the empty-state layout shown and the adapter
                    // untouched.
                    binding.takeawayNoInvoiceLayout.setVisibility(View.VISIBLE);

                    return;
                }

                binding.takeawayNoInvoiceLayout.setVisibility(View.GONE);

                // Appends to the field list, which starts empty in initWidget, then redraws all
                // rows.
                this.invoiceList.addAll(invoiceList);
                adapter.notifyDataSetChanged();

            } else if ("-1".equals(statusCode)) {
                // "-1" shows the network-error message. Any other code shows the default failure.
                loadFailure(Messages.networkError());
            } else {
                loadFailure();
            }
        } else if (method == 5667) {
            // The dialog is cancelled before the status check, so it closes on every outcome.
            cancelProgressDialog();

            if ("500".equals(statusCode)) {

                // selectedIndex must still point at the same invoice as when the long press
                // happened. The list must not be reordered in between.
                invoiceList.remove(selectedIndex);
                adapter.notifyDataSetChanged();

                AppToast.showShort(mContext, Messages.operationSucceeded());

                // After the last invoice is removed, the empty-state layout comes back.
                if (invoiceList == null || invoiceList.size() == 0) {
                    binding.takeawayNoInvoiceLayout.setVisibility(View.VISIBLE);
                }

            } else if ("-1".equals(statusCode)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppToast.showShort(mContext, Messages.operationFailed());
            }
        }
    }

    @Override
    public void setRootView() {

        binding = TakeawayInvoiceBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // Registration here is paired with unregister in onDestroy. onInvoiceEvent only receives
        // events while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler changes the adapter and views. Matching is
     * by id, and a match is moved to the end. For example, [A(1), B(2), C(3)] plus an event for id
     * 2 gives [A, C, B'].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceEvent(UniInvoiceHolder holder) {
        if (holder == null || holder.invoice == null) {
            return;
        }

        boolean isNew = true;

        UniTakeAwayInvoiceBean currentInvoice = holder.invoice;

        for (int i = 0; i < invoiceList.size(); i++) {
            if (currentInvoice.id == invoiceList.get(i).id) {
                invoiceList.remove(i);
                invoiceList.add(currentInvoice);
                adapter.notifyDataSetChanged();
                isNew = false;
                break;
            }
        }

        // No id matched, so the invoice is appended as a new row.
        if (isNew) {
            invoiceList.add(currentInvoice);
            adapter.notifyDataSetChanged();
        }

        // Shows the empty-state layout only when no invoices remain, and hides it otherwise.
        if (invoiceList == null || invoiceList.size() == 0) {
            binding.takeawayNoInvoiceLayout.setVisibility(View.VISIBLE);
        } else {
            binding.takeawayNoInvoiceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
