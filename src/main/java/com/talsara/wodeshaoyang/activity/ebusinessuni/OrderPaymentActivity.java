/*
 * Hosts the order-confirmation screen. launcher packs a serialized OrderPaymentEntity and a typeId
 * into the intent; initData sets up the title bar, reads both values back and, for typeId 1,
 * places OrderPaymentNormalFragment in the container. Leaving by back press or by the title bar's
 * close button both go through showDelDialog, which finishes the activity only from its first
 * callback.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.order.OrderPaymentEntity;

import app.callback.VoidCallback;
import app.util.ActivityLauncher;
import app.util.DialogHelper;
import app.util.SkinTheme;
import app.util.TitleBarFactory;
import app.util.ViewStyles;

import titlebar.TitleBar2;
import androidx.fragment.app.FragmentTransaction;

public class OrderPaymentActivity extends BaseActivity {

    private OrderPaymentEntity mPutOrderEntity;
    private int typeId;

    private void initTitleBarView() {
        TitleBar2 titleBar;
        titleBar = TitleBarFactory.attachWithTitle(this, "确认订单");
        titleBar.setOnCloseListener(new TitleBar2.CloseListener() {
            @Override
            public void onClick(View v, Object... obj) {
                showDelDialog();
            }
        });
        initStatusBar();
        View titleRoot = findViewById(R.id.public_title);
        ViewStyles.applyIconBackgrounds(titleRoot, null);
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, titleRoot);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.order_activity_orderpayment);
    }

    /**
     * Keys "orderpayment" and "typeId" must match the ones initData reads back from the intent.
     */
    public static void launcher(Context context, OrderPaymentEntity mPutOrderEntity, int typeId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderpayment", mPutOrderEntity);
        bundle.putInt("typeId", typeId);
        ActivityLauncher.startActivityWithBundle(context, OrderPaymentActivity.class, bundle);
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBarView();
        mPutOrderEntity = (OrderPaymentEntity) getIntent().getSerializableExtra("orderpayment");
        // A missing typeId defaults to 0, which shows no fragment.
        typeId = getIntent().getIntExtra("typeId", 0);
        showDetailFragmnet(typeId, mPutOrderEntity);
    }

    private void showDetailFragmnet(int typeId, OrderPaymentEntity mPutOrderEntity) {

        // Only typeId 1 has a fragment; any other value leaves the container empty.
        if (typeId==1) {
            changeFragment(OrderPaymentNormalFragment.newInstance(mPutOrderEntity));
        }
    }

    private Dialog dialog;

    @Override
    public void onBackPressed() {
        showDelDialog();
    }

    public void changeFragment(BaseFragment fragment) {
        FragmentTransaction fg = getSupportFragmentManager().beginTransaction();
        fg.replace(R.id.find_product_details_container, fragment);
        // commitAllowingStateLoss lets the replace run even after the activity's state was saved,
        // at the cost that the change can be lost when that state is restored.
        fg.commitAllowingStateLoss();
    }

    private void showDelDialog() {
        // Dismisses a dialog still on screen before building a new one, so repeated back presses
        // don't stack dialogs; the callbacks read the dialog field, which holds the new dialog by
        // the time they run.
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
}
