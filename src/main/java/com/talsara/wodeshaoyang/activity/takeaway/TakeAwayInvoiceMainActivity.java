/*
 * Lists the current user's saved invoice titles and returns the chosen one to the screen that
 * launched it with request code 0x111. initWidget loads the list through TakeAwayRequestHelper.
 * dispatchNetResponse handles request 5666 (list) and 5667 (delete) by updating invoices and the
 * empty-state layout. Picking a row, or checking the no-invoice box, finishes with result code
 * 0x111 and a TakeAwayInvoiceBean under "INVOICE_NAME"; in the checkbox case the bean is empty.
 * Invoices added or edited elsewhere arrive as TakeAwayInvoiceHolder events through EventBus,
 * which is registered in setRootView and unregistered in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;

import java.util.ArrayList;
import java.util.List;

import app.callback.VoidCallback;
import app.decor.ColorDividerDecoration;
import app.event.TakeAwayInvoiceHolder;
import app.strings.Messages;
import app.takeaway.adapter.InvoiceAdapter;
import app.binding.TakeawayInvoiceLayoutBinding;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.DialogHelper;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TakeAwayInvoiceMainActivity  extends BaseTitleBarActivity2 {


    public TakeawayInvoiceLayoutBinding binding;
    /**
     * The same list instance is handed to InvoiceAdapter, so every change here must be followed by
     * adapter.notifyDataSetChanged.
     */
    public List invoices;
    public InvoiceAdapter adapter;
    /**
     * Position chosen by the last long click; it is -1 until then. deleteInvoice and the 5667
     * response both read it.
     */
    public int selectedIndex = -1;
    public LoginBean user;
    public boolean invoiceNeeded;

    /**
     * Both launchers pass INVOICE_NEED and use request code 0x111; the caller's result handling
     * must expect 0x111 for both the request and the result code.
     */
    public static void launchForResult(BaseActivity activity, boolean invoiceNeeded) {

        Bundle params = new Bundle();
        params.putBoolean("INVOICE_NEED", invoiceNeeded);
        ActivityLauncher.startActivityForResultWithBundle(activity, TakeAwayInvoiceMainActivity.class, params, 0x111);
    }

    public static void launchForResultFromFragment(BaseFragment activity, boolean invoiceNeeded) {
        Bundle params = new Bundle();
        params.putBoolean("INVOICE_NEED", invoiceNeeded);
        ActivityLauncher.startContainerActivityForResult(activity, TakeAwayInvoiceMainActivity.class, params, 0x111);
    }

    @Override
    public void dispatchNetResponse(String taskId, int requestid, String resultCode, Object obj) {
        super.dispatchNetResponse(taskId, requestid, resultCode, obj);
        if (requestid == 5666) {
            // The first argument carries the outcome: "500" is success, "-1" is a network error,
            // and anything else is a generic failure.
            if ("500".equals(taskId)) { // 成功

                loadSuccess();
                List<TakeAwayInvoiceBean> addresses = (List<TakeAwayInvoiceBean>) obj;
                // A null or empty list only shows the empty-state layout; loadSuccess has already
                // been called, so the screen does not stay in the loading state.
                if (addresses == null || addresses.size() == 0) {
                    binding.takeawayNoInvoiceLayout.setVisibility(View.VISIBLE);
                    return;
                }

                binding.takeawayNoInvoiceLayout.setVisibility(View.GONE);
                // Appends rather than replacing, which is correct only because loadInvoices runs
                // once per screen.
                invoices.addAll(addresses);
                adapter.notifyDataSetChanged();

            } else if ("-1".equals(taskId)) {
                loadFailure(Messages.networkError());
            } else { // 失败
                loadFailure();
            }
        } else if (requestid == 5667) {
            // Closes the progress dialog that deleteInvoice opened, whatever the outcome.
            cancelProgressDialog();

            if ("500".equals(taskId)) { // 成功
               // Removes by selectedIndex, which relies on the list being unchanged since the long
               // click. For example, a long click at 2 followed by an event that reorders the rows
               // would remove whichever invoice now sits at index 2.
               invoices.remove(selectedIndex);
               adapter.notifyDataSetChanged();
                AppToast.showShort(mContext, Messages.operationSucceeded());
                if(invoices == null || invoices.size() == 0){
                    binding.takeawayNoInvoiceLayout.setVisibility(View.VISIBLE);
                }
            } else  if ("-1".equals(taskId)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppToast.showShort(mContext, Messages.operationFailed());
            }
        }
    }

    @Override
    public void setRootView() {

        binding =  TakeawayInvoiceLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registering here, before initWidget builds invoices, means an event delivered early
        // would find invoices still null; events are posted on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getResources().getString(R.string.takeaway_invoice_title));

        invoiceNeeded = getIntent().getBooleanExtra("INVOICE_NEED", false);
        // The checkbox is checked before its listener is attached further down, so this initial
        // state does not immediately finish the screen.
        if(invoiceNeeded){
            binding.noNeedInvoiceCheckbox.setChecked(true);
        }

        // May be null; loadInvoices and deleteInvoice then return without sending a request.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        invoices = new ArrayList();
        adapter = new InvoiceAdapter(invoices);
        binding.takeawayInvoiceRecylv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        ColorDividerDecoration decoration = new ColorDividerDecoration(mContext);
        decoration.setColor2(mContext.getResources().getColor(R.color.base_bg_color));
        binding.takeawayInvoiceRecylv.addItemDecoration(decoration);
        binding.takeawayInvoiceRecylv.setAdapter(adapter);

        // Despite the listener's name, this opens TakeAwayAddInvoiceActivity via start36 with the
        // tapped invoice. The edited result comes back through onInvoiceEvent.
        adapter.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the row position in the view tag; the cast unboxes it, so the
                // tag must be an Integer.
                int position = (int) v.getTag();
                TakeAwayInvoiceBean invoice = (TakeAwayInvoiceBean) invoices.get(position);
                TakeAwayAddInvoiceActivity.start36(mContext, invoice);
            }
        });

        adapter.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = (int) v.getTag();
                selectedIndex = position;
                // Nothing is sent unless the user confirms; the callback then deletes the row
                // remembered in selectedIndex.
                DialogHelper.Dialogs.confirmDeleteInvoice(mContext, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        deleteInvoice(selectedIndex);
                    }
                });
                return true;
            }
        });


        binding.noNeedInvoiceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking reacts; unchecking leaves the screen open.
                if (isChecked) {
                    // A freshly constructed bean is sent to mean that no invoice is wanted.
                    TakeAwayInvoiceBean invoice = new TakeAwayInvoiceBean();
                    Intent intent = new Intent();
                    intent.putExtra("INVOICE_NAME", invoice);
                    setResult(0x111, intent);
                    finish();
                }
            }
        });

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                TakeAwayInvoiceBean invoice = (TakeAwayInvoiceBean) invoices.get(position);
                Intent intent = new Intent();
                intent.putExtra("INVOICE_NAME", invoice);
                setResult(0x111, intent);
                finish();
            }
        });

        // Called after the adapter is attached, so the 5666 response can fill a list that is
        // already on screen.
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
                ActivityLauncher.startActivityClearTop(mContext, TakeAwayAddInvoiceActivity.class);
            }
        });
    }

    /**
     * Flips the checkbox. When it becomes checked, the checkbox listener finishes the screen with
     * an empty invoice.
     */
    public void toggleInvoiceNeeded(){
        boolean invoiceNeeded = binding.noNeedInvoiceCheckbox.isChecked();
        binding.noNeedInvoiceCheckbox.setChecked(!invoiceNeeded);
    }

    public final void loadInvoices() {
        if(user == null){
            return ;
        }

        // Shows the loading state before the request; dispatchNetResponse later ends it with
        // loadSuccess or loadFailure.
        loading();
        TakeAwayRequestHelper.invoiceListMethod(this, user.id);
    }

    public final void deleteInvoice(int position) {
        if(user == null){
            return ;
        }

        // The delete request takes a JSON array of ids; here it always holds exactly one id.
        TakeAwayInvoiceBean bean = (TakeAwayInvoiceBean) invoices.get(position);
        JSONArray ids = new JSONArray();
        ids.put(bean.id);

        showProgressDialog(Messages.deletingProgress());
        TakeAwayRequestHelper.deleteInvoiceMethod(this, user.id, ids);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceEvent(TakeAwayInvoiceHolder holder) {

        if(holder == null || holder.invoice == null){
            return;
        }

        TakeAwayInvoiceBean invoice = holder.invoice;
        boolean newInvoice = true;
        // A matching id is removed and the new copy appended, so an edited invoice moves to the
        // end. For example, [1, 2, 3] plus an event for id 2 gives [1, 3, 2']. An unmatched id is
        // simply appended.
        for(int i = 0 ; i < invoices.size() ; i ++){
            TakeAwayInvoiceBean existed = (TakeAwayInvoiceBean) invoices.get(i);
            if(invoice.id == existed.id){
                invoices.remove(i);
                newInvoice = false;
                invoices.add(invoice);
                adapter.notifyDataSetChanged();
                break;
            }
        }

        if(newInvoice){
            invoices.add(invoice);
            adapter.notifyDataSetChanged();
        }

        // Hides the empty-state layout once any invoice exists, e.g. after the first one is added
        // on an empty screen.
        if (invoices != null && invoices.size() != 0) {
            binding.takeawayNoInvoiceLayout.setVisibility(View.GONE);
        } else {
            binding.takeawayNoInvoiceLayout.setVisibility(View.VISIBLE);
        }

    }

}
