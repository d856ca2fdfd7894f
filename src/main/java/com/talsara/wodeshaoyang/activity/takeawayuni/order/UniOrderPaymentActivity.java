/*
 * Confirms an order before payment by showing a payment fragment from an OrderPaymentEntity passed
 * in the "orderpayment" extra. The title bar close button and the back key both open the same
 * confirm dialog instead of leaving at once. Only the confirm branch of that dialog finishes the
 * activity.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.order;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.order.OrderPaymentEntity;

import app.callback.VoidCallback;
import app.titlebar.TitleBar2;
import app.util.DialogHelper;
import app.util.SkinTheme;
import app.util.TitleBarFactory;
import app.util.ViewStyles;

import order.detail.OrderPaymentFragment;

public class UniOrderPaymentActivity extends BaseActivity {

    public int typeId;
    public OrderPaymentEntity orderPayment;
    public Dialog dialog;

    @Override
    public void setRootView() {
        setContentView(R.layout.order_activity_orderpayment);
    }

    private void initTitleBarView() {
        // initTitleBarView looks up public_title in the layout set by setRootView, so it relies on
        // the content view already being set.
        TitleBarFactory.createTitleBar(this,"确认订单").setCloseListener(new TitleBar2.CloseListener() {
            @Override
            public void onClick(View v, Object... obj) {
                showDelDialog();
            }
        });
        initStatusBar();
        View titleLayout = findViewById(R.id.public_title);
        ViewStyles.applyIconBackgrounds(titleLayout, null);
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, titleLayout);
    }

    private void showDelDialog() {
        // An open dialog is dismissed before a new one is built, so repeated back presses never
        // stack dialogs.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = DialogHelper.Dialogs.confirmOrderPaySave(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
                finish();
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onBackPressed() {
        showDelDialog();
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBarView();
        orderPayment = (OrderPaymentEntity) getIntent().getSerializableExtra("orderpayment");
        // typeId defaults to 0, which showDetailFragmnet ignores, so a caller must pass 1 for
        // anything to appear.
        typeId = getIntent().getIntExtra("typeId", 0);
        showDetailFragmnet(typeId, orderPayment);
    }


    private void showDetailFragmnet(int typeId, OrderPaymentEntity orderPayment) {
        // Only typeId 1 maps to OrderPaymentFragment; any other value leaves the container empty.
        switch (typeId) {
            case 1:
                changeFragment(OrderPaymentFragment.newInstance(orderPayment));
                break;
        }
    }

    public void changeFragment(BaseFragment fragment) {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.replace(R.id.find_product_details_container, fragment);
        fm.commit();


    }
}
