/*
 * Shows a full-width bottom dialog with an order's delivery records: a fixed company label, a
 * phone line and a list of the order's send-info entries. The phone comes from the first send-info
 * entry's m. If that is empty or null, it falls back to the phone in the application's home
 * result. The close button dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderDetailsBean;

import app.binding.LogisticsDialogBinding;
import app.ebusiness.LogisticsAdapter;
import app.util2.TextTimeUtils;

public class OrderDetailsDialog extends Dialog {

    public Context context;
    public EbOrderDetailsBean order;
    public LogisticsDialogBinding binding;

    public OrderDetailsDialog(Context context, EbOrderDetailsBean order) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.order = order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LogisticsDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        // Zero decor padding plus MATCH_PARENT width lets the sheet span the whole screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        // The keyboard starts hidden, and the window resizes if it opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setWindowAnimations(R.style.DialogAnimation);

        binding.logisticsCompany.setText("物流公司: " + "平台配送");
        // The order must have at least one send-info entry, since get(0) on an empty list throws.
        if (TextTimeUtils.isEmptyOrNull(order.getSendInfo().get(0).m)) {
            binding.logisticsPhone.setText("物流电话:" + BaseApplication.getInstance().getHomeResult().getAbout().phone);
        } else {
            binding.logisticsPhone.setText("物流电话:" + order.getSendInfo().get(0).m);
        }
        // The adapter gets the order's send-info list itself, not a copy made here.
        LogisticsAdapter logisticsAdapter = new LogisticsAdapter(context, order.getSendInfo());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Nested scrolling is turned off so the list does not take scroll gestures from its
        // parent.
        binding.logisticsInfoList.setHasFixedSize(true);
        binding.logisticsInfoList.setNestedScrollingEnabled(false);
        binding.logisticsInfoList.setLayoutManager(layoutManager);
        binding.logisticsInfoList.setAdapter(logisticsAdapter);

        binding.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailsDialog.this.dismiss();
            }
        });
    }

    /**
     * This override only forwards to the superclass.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
