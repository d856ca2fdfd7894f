/*
 * Lets the user pick a different delivery address for an existing takeaway order and submit it.
 * start packs the order's recipient, address, coordinates, change limits and shop into extras, and
 * initData reads them back into fields. initWidget then shows them with a notice built from the
 * change count and distance limit. Tapping the address row opens the address manager for a result,
 * which replaces longitude, latitude and address. Confirming sends those fields with the order and
 * shop ids, and dispatchNetResponse handles the reply under request code 5700.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;

import app.binding.ActivityTakeawayOrderDetailModifyAddressBinding;
import app.event.StatusWrapper;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import org.greenrobot.eventbus.EventBus;

/**
 * 外卖订单详情修改收货地址
 */

public class TakeawayOrderDetailModifyAddressActivity extends BaseTitleBarActivity2 {

    /**
     * Created in setRootView, so it is null until that has run; every widget access goes through
     * it.
     */
    public ActivityTakeawayOrderDetailModifyAddressBinding binding;

    /**
     * Recipient name and phone are only displayed, and nothing in this screen changes them.
     */
    public String consignee;
    public String mobile;
    /**
     * Starts as the order's address and is replaced by whatever the address manager returns,
     * together with longitude and latitude below.
     */
    public String address;
    /**
     * Distance limit in km, shown in the notice text.
     */
    public int addressSwitch;
    /**
     * Value 1 selects the single-change wording in showAddressInfo; any other value is printed as
     * a count.
     */
    public int changeAddNum;
    public String longitude;
    public String latitude;
    public TakeAwayOutShopBean outShopBean;
    public String orderId;
    public String shopId;
    public LoginBean loginBean;
    /**
     * Last address picked in the manager, null until a pick succeeds; it is handed back to the
     * manager as "entity" when the manager is reopened.
     */
    public TakeAwayAddressBean addressBean;

    public static void start(Context context, String consignee, String mobile, String address, int addressSwitch, int changeAddNum,
                             String longitude, String latitude, final String orderId, final String shopId, TakeAwayOutShopBean outShopBean) {
        Intent intent = new Intent(context, TakeawayOrderDetailModifyAddressActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity context; CLEAR_TOP
        // drops activities above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("consignee", consignee);
        intent.putExtra("mobile", mobile);
        intent.putExtra("address", address);
        intent.putExtra("address_switch", addressSwitch);
        intent.putExtra("changeadd_num", changeAddNum);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("orderid", orderId);
        intent.putExtra("shopid", shopId);
        // Passed as a Serializable extra and read back with getSerializableExtra in initData, so
        // the bean must stay Serializable.
        intent.putExtra("outShopBean", outShopBean);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = ActivityTakeawayOrderDetailModifyAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initData() {
        loginBean = BaseApplication.getInstance().getLoginBean();
        consignee = getIntent().getStringExtra("consignee");
        mobile = getIntent().getStringExtra("mobile");
        address = getIntent().getStringExtra("address");
        // Both int extras default to 0 when absent, which gives the general notice wording with a
        // count of 0.
        addressSwitch = getIntent().getIntExtra("address_switch", 0);
        changeAddNum = getIntent().getIntExtra("changeadd_num", 0);
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        orderId = getIntent().getStringExtra("orderid");
        shopId = getIntent().getStringExtra("shopid");
        outShopBean = (TakeAwayOutShopBean) getIntent().getSerializableExtra("outShopBean");
    }

    @Override
    public void initWidget() {
        setTitle("修改收货地址");

        showAddressInfo();

        binding.sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAddressChange();
            }
        });

        binding.selectAddressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressManager();
            }
        });
    }

    private void submitAddressChange() {
        // The dialog is dismissed in dispatchNetResponse under request code 5700.
        showProgressDialog();
        // Sends the current fields, so if no address was picked the order's original address and
        // coordinates go out unchanged.
        TakeAwayRequestHelper.uporderAddress(this, loginBean.id, orderId, shopId, longitude, latitude, address);
    }

    private void showAddressInfo() {
        StringBuilder sb = new StringBuilder();
        // Example: changeAddNum 3 and addressSwitch 5 take the else branch, which prints a count
        // of 3 and a 5 KM range.
        if (changeAddNum == 1) {
            sb.append("目前只允许修改一次，地址支持修改至").append(addressSwitch).append("KM范围内，修改地址可能导致配送时长变更");
        } else {
            sb.append("当前订单收货地址信息可修改").append(changeAddNum).append("次，地址支持修改至")
                    .append(addressSwitch).append("KM范围内，修改地址可能导致配送时长变更");
        }
        binding.tvNotice.setText(sb.toString());
        binding.userInfoTv.setText(consignee + " " + mobile);
        binding.addressTv.setText(address);
    }

    public final void openAddressManager() {
        Intent intent = new Intent(this, TakeAwayAddressManagerActivity.class);
        if (addressBean != null) intent.putExtra("entity", addressBean);
        // Shop info and limitFlag 1 go along on every open, and the entity only goes along once an
        // address has been picked.
        intent.putExtra("info", outShopBean);
        intent.putExtra("limitFlag", 1);
        // The result is handled in onActivityResult.
        startActivityForResult(intent, 501);
    }

    @Override
    public void dispatchNetResponse(String actionCode, int requestCode, String resultDataForResult, Object object) {
        switch (requestCode) {
            // Only this request code is handled; responses with any other code are ignored, and
            // the progress dialog stays open.
            case 5700:
                cancelProgressDialog();
                // "500" is treated as success, "-1" as a network error, and any other code shows
                // the message found in the response JSON.
                if ("500".equals(actionCode)) {
                    AppToast.showShort(mContext, "修改成功");
                    // Posts StatusWrapper(1) to EventBus subscribers before closing this screen.
                    EventBus.getDefault().post(new StatusWrapper(1));
                    finish();
                } else if ("-1".equals(actionCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast2(mActivity, Messages.loadDataFailed(), resultDataForResult);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by the returned result code 501, and data and its extras must then
        // be non-null.
        if (resultCode == 501) {
            addressBean = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
            if (addressBean != null) {
                longitude = addressBean.longitude;
                latitude = addressBean.latitude;
                // The two parts are joined with no separator, e.g. "A Road" + "No. 5" gives "A
                // RoadNo. 5".
                address = addressBean.address + addressBean.detailaddr;
                binding.userInfoTv.setText(consignee + " " + mobile);
                binding.addressTv.setText(address);
            }
        }
    }

}
