/*
 * Combines two things. One is an option screen that reads a type code and battery flag from its
 * intent, loads classification data through request 4889, and hands both to the quick release
 * page. The other is a static dispatcher that maps type codes to specific release pages behind
 * login. The launcher methods go through openReleasePage and start one of those release pages
 * directly, not this screen.
 */
package com.talsara.wodeshaoyang.activity.information;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.information.car.CarSpecificReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.house.BussinessTransferReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.house.HouseLeaseReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.house.HouseSellReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.house.ShopRentalReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.house.ShopTransferReleaseActivity;
import com.talsara.wodeshaoyang.activity.information.secondhand.SecondHandMarketReleaseActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.ClassificationInfoBean;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;

import app.binding.ReleaseOptionsBinding;
import app.callback.LoginCallback;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;

public class InformationReleaseSelOptionActivity extends BaseTitleBarActivity2 {
    public ReleaseOptionsBinding binding;
    /**
     * Type code from the "type" extra, 0 when absent; forwarded unchanged to the quick release
     * page.
     */
    public int type;
    public boolean battery;
    /**
     * Null until the 4889 response arrives with result "500", so a quick release tapped before
     * then passes null.
     */
    public ClassificationInfoBean classificationInfo;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initData() {
        super.initData();
        type = getIntent().getIntExtra("type", 0);
        // Defaults to false when the extra is missing.
        battery = getIntent().getBooleanExtra("battery", false);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("");
        // Fills classificationInfo asynchronously through dispatchNetResponse.
        InformationHelper.getBatterySetList(this);
        
        binding.informationReleaseQuick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQuickRelease();
            }
        });
    }

    /**
     * Finishes after launching, so going back from the quick release page skips this screen.
     */
    public void submitQuickRelease(){
        InformationQuickReleaseActivity.launch(mContext,type,classificationInfo);
        finish();
    }

    @Override
    public void dispatchNetResponse(String result, int requestID, String msgError, Object data) {
        super.dispatchNetResponse(result, requestID, msgError, data);
        switch (requestID) {
            case 4889:
                // A "-1" result shows the network error toast; any other non-"500" result shows
                // the server message from msgError with a generic fallback.
                if ("500".equals(result)) {
                    ClassificationInfoBean classificationInfoBean = (ClassificationInfoBean) data;
                    classificationInfo = classificationInfoBean;
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msgError);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = ReleaseOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public static void launcher(Context context, int type) {
        openReleasePage(context, type, false);
    }

    /**
     * Same as the two-argument form, but carries the given battery flag to the release page.
     */
    public static void launcher(Context context, int type, boolean battery) {
        openReleasePage(context, type, battery);
    }

    /**
     * Handles codes 2 house lease, 3 house sale, 6 shop rental, 5 car, 7 idle, 8 shop transfer and
     * 9 business transfer; any other code starts nothing. Each page opens from the login callback
     * with the battery flag and a null third argument, and the callback does not look at the user
     * value.
     */
    public static void openReleasePage(Context context, int type, boolean battery) {
        switch (type) {
            case 2://住房出租
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(@Nullable LoginBean user) {
                        HouseLeaseReleaseActivity.launch(context, battery, null);
                    }
                });

                break;
            case 3://住房出售
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(@Nullable LoginBean user) {
                        HouseSellReleaseActivity.launch(context, battery, null);
                    }
                });
                break;
            case 6://商铺出租
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(@Nullable LoginBean user) {
                        ShopRentalReleaseActivity.launch(context, battery, null);
                    }
                });

                break;
            case 5://车辆

                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(@Nullable LoginBean user) {
                        CarSpecificReleaseActivity.launchForClassification(context, battery, null);
                    }
                });
                break;
            case 7://闲置
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(@Nullable LoginBean user) {
                        SecondHandMarketReleaseActivity.launch(context, battery, null);
                    }
                });
                break;
            case 8://店铺转让
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(@Nullable LoginBean user) {
                        ShopTransferReleaseActivity.launch(context, battery, null);
                    }
                });
                break;
            case 9://商务转让
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(@Nullable LoginBean user) {
                        BussinessTransferReleaseActivity.launchWithBattery(context, battery, null);
                    }
                });
                break;
        }


    }
}
