/*
 * Shows one switch for the user's directional push setting and saves each toggle to the server.
 * initWidget resolves the stored user, falling back to id "0", and then requests the current
 * setting. A response with request code 20515 carries a DirectionPushBean, and its setting_flag
 * sets the switch. A toggle updates settingFlag first and then sends it through setSpecialPush.
 * Success for both handled codes is flag "500", network failure is "-1", and any other flag shows
 * a failure toast.
 */
package com.talsara.wodeshaoyang.activity;

import android.util.Log;

import app.binding.DirectionalPushBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.DirectionPushBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;

public class DirectionalPushActivity extends BaseTitleBarActivity2 {

    public DirectionalPushBinding binding;
    /**
     * 1 means on and 0 means off; it comes from the server response or from a toggle, and
     * saveSpecialPush sends it.
     */
    public int settingFlag;
    public LoginBean user;
    /**
     * Set to true by updatePushFlag on any toggle.
     */
    public boolean changed = false;

    @Override
    public void dispatchNetResponse(String flag, int requestCode, String message, Object object) {
        // Base handling runs first, then each request code is handled here.
        super.dispatchNetResponse(flag, requestCode, message, object);
        switch (requestCode) {
            case 20515:
                if ("500".equals(flag)) {
                    Log.i("directionalPush", "dispatchNetResponse: " + message);
                    // The cast relies on this request code always carrying a DirectionPushBean.
                    DirectionPushBean bean = (DirectionPushBean) object;
                    settingFlag = bean.getSetting_flag();
                    // Only 1 counts as on; 0 or any other value shows the switch as off.
                    if (settingFlag == 1) {
                        binding.pushSwitch.e(true);
                    } else {
                        binding.pushSwitch.e(false);
                    }
                } else if ("-1".equals(flag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mActivity, Messages.operationFailed(), object);
                }
                break;
            case 20514:
                // For this code a success is only logged, and the switch keeps the state the user
                // chose.
                if ("500".equals(flag)) {
                    Log.i("directionalPush", "dispatchNetResponse: " + message);
                } else if ("-1".equals(flag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), object);
                }
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitleBar();
        // If no user is stored, a placeholder with id "0" lets both requests still send an id.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (user == null) {
            user = new LoginBean();
            user.id = "0";
        }
        // Runs after user is resolved because the request uses user.id.
        loadSpecialPush();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void setRootView() {
        binding = DirectionalPushBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both callbacks do the same steps in the same order: update settingFlag, set the switch,
        // then save, so the request carries the new value.
        binding.pushSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                Log.i("switchView", "toggleToOn: ");
                updatePushFlag(view.getId(), true);
                view.e(true);
                saveSpecialPush();
            }

            @Override
            public void toggleToOff(SwitchView view) {
                Log.i("switchView", "toggleToOff: ");
                updatePushFlag(view.getId(), false);
                view.e(false);
                saveSpecialPush();
            }
        });
    }

    public final void updatePushFlag(int id, boolean isOK) {
        changed = true;
        // Only the directional_push view changes settingFlag; any other id just sets changed.
        if (id == R.id.directional_push) {
            settingFlag = (isOK ? 1 : 0);
        }
    }

    public final void loadSpecialPush() {
        MineRemoteRequestHelper.getSpecialPush(this, user.id);
    }

    public final void saveSpecialPush() {
        // Sends whatever settingFlag holds now, so updatePushFlag must run before this.
        MineRemoteRequestHelper.setSpecialPush(this, user.id, settingFlag);
    }

    public final void setTitleBar() {
        setTitle(getResources().getString(R.string.my_directional_push));
        setmOnLeftClickListener(new BaseTitleBarActivity2.TitleLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }
}
