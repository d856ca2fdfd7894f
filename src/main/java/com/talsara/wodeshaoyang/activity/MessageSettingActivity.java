/*
 * Shows and edits a logged-in user's per-category message settings alongside the system
 * notification permission state. initWidget loads the user and a preference-backed cache.
 * refreshAll then paints the switches from the in-memory or cached setting before asking the
 * server for fresh values. Server results reach dispatchNetResponse, which replaces
 * messageSetting, repaints the switches and writes the cache. Switch callbacks write into
 * messageSetting and set changed, and both the back key and the title's left button go through
 * saveAndFinish, which sends an update only when changed is set.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.MessageSettingBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;

import app.binding.MessageSettingBinding;
import app.strings.Messages;
import app.util.AppActions;
import app.util.AppHelper;
import app.util.AppToast;

import androidx.core.app.NotificationManagerCompat;

import app.util2.PrefsStore;

public class MessageSettingActivity extends BaseTitleBarActivity2 implements SwitchView.OnStateChangedListener,  View.OnClickListener {


    public MessageSettingBinding binding;

    /**
     * Set by every switch callback and read only by saveAndFinish; nothing here clears it once
     * set.
     */
    public boolean changed = false;

    public LoginBean loginUser;
    public PrefsStore settingCache;
    public MessageSettingBean messageSetting;
    /**
     * Passed as the enabled flag when server results are painted. Because refreshAll runs
     * refreshNotifyStatus before loadSettingsRemote, it is already true when a load result
     * arrives.
     */
    public boolean initialized;

    private void onToggleChanged(int idRes, boolean isChecked) {
        // Marked before the null check, so a toggle counts as a change even when there is no
        // setting object to write into yet.
        changed = true;
        if (messageSetting == null) return;
        // Each switch id selects one field, which gets 1 for on and 0 for off; for example,
        // turning the weather switch off stores 0 in wt.
        if (idRes == R.id.message_setting_interaction_togle) {
            messageSetting.ac = isChecked ? 1 : 0;
        } else if (idRes == R.id.message_setting_recruit_togle) {
            messageSetting.re = isChecked ? 1 : 0;
        } else if (idRes == R.id.message_setting_citylife_togle) {
            messageSetting.li = isChecked ? 1 : 0;
        } else if (idRes == R.id.message_setting_weather_togle) {
            messageSetting.wt = isChecked ? 1 : 0;
        }
    }

    private void refreshNotifyStatus() {
        // Without a user the cache key is "0", the same key dispatchNetResponse writes under when
        // the application has no login bean.
        String userIdKey = loginUser == null ? "0" : loginUser.id;
        // The in-memory setting wins over the cache; if both are null, applySwitchStates shows
        // every switch as on.
        MessageSettingBean cached = messageSetting != null ? messageSetting : settingCache.getMessageSetting(userIdKey);
        // Both branches set initialized and apply the current (or else cached) states with the
        // switches enabled. Only the label, tip, colour and row click differ.
        boolean enabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        if (!enabled) {
            initialized = true;
            binding.totalTogleStatus.setText("已关闭(" + "点击设置" + ")");
            binding.tip.setText("你已在系统中关闭了【" + getString(R.string.app_name) + "】APP通知，无法收到提醒");
            binding.totalTogleStatus.setTextColor(getResources().getColor(R.color.red_df));
            // While notifications are off, tapping the status row opens the system App Info page;
            // the enabled branch removes this listener so the row stops reacting.
            binding.totalTogleStatusMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAppDetailSettings(mContext);
                }
            });
            applySwitchStates(cached, true);
        } else {
            initialized = true;
            binding.totalTogleStatus.setText("已开启");
            binding.tip.setText("你已在系统中打开了【" + getString(R.string.app_name) + "】APP的通知");
            binding.totalTogleStatus.setTextColor(getResources().getColor(R.color.base_txt_one_color));
            binding.totalTogleStatusMain.setOnClickListener(null);
            applySwitchStates(cached, true);
        }
    }

    /** Opens the system App Info page for this app. */
    public static void openAppDetailSettings(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this static helper start the page from a context that is not
        // an Activity.
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(i);
    }

    public final void loadSettingsRemote() {
        // Does nothing without a logged-in user; the result comes back through
        // dispatchNetResponse.
        if (loginUser == null) return;
        MineRemoteRequestHelper.AppMessageSetting(this, loginUser.id);
    }

    public final void updateSettingsRemote() {
        if (loginUser == null) return;
        MineRemoteRequestHelper.AppMessageSettingUpdate(this, loginUser.id, messageSetting);
    }

    public final void applySwitchState(int toggleIdx, SwitchView v, boolean enabled) {
        // toggleIdx 1 means on and any other value means off. Only the enabled branch registers
        // this activity as the change listener; the disabled branch forces the off state and
        // leaves any listener set earlier in place.
        if (enabled) {
            if (toggleIdx == 1) {
                v.e(true);
            } else {
                v.e(false);
            }
            v.setEnabled(true);
            v.setOnStateChangedListener(this);
        } else {
            v.e(false);
            v.setEnabled(false);
        }
    }

    public final void applySwitchStates(MessageSettingBean s, boolean enabled) {
        // A null setting or a field equal to 1 shows the switch on; any other value, such as 0 or
        // 2, shows it off.
        if (s == null || s.wt == 1) {
            applySwitchState(1, binding.weatherTogle, enabled);
        } else {
            applySwitchState(0, binding.weatherTogle, enabled);
        }
        if (s == null || s.li == 1) {
            applySwitchState(1, binding.citylifeTogle, enabled);
        } else {
            applySwitchState(0, binding.citylifeTogle, enabled);
        }
        if (s == null || s.ac == 1) {
            applySwitchState(1, binding.interactionTogle, enabled);
        } else {
            applySwitchState(0, binding.interactionTogle, enabled);
        }
        if (s == null || s.re == 1) {
            applySwitchState(1, binding.recruitTogle, enabled);
        } else {
            applySwitchState(0, binding.recruitTogle, enabled);
        }
    }

    private void refreshAll() {
        // Runs the local paint first, so initialized is set and the switches show stored values
        // while the remote load is pending.
        refreshNotifyStatus();
        loadSettingsRemote();
    }

    private void setTitleBar() {
        setTitle(getResources().getString(R.string.message_info));
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                backAndSave(MessageSettingActivity.this);
            }
        });

    }

    public final void saveAndFinish() {
        // Sends the update only after a toggle, then finishes at once without waiting for the
        // response.
        if (changed) {
            updateSettingsRemote();
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the permission on every return, so a change made on the App Info page shows up
        // here.
        refreshNotifyStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void toggleToOff(SwitchView view) {
        // Records the new state in messageSetting before passing the same value to e on the
        // switch.
        onToggleChanged(view.getId(), false);
        view.e(false);
    }

    @Override
    public void toggleToOn(SwitchView view) {
        onToggleChanged(view.getId(), true);
        view.e(true);
    }

    @Override
    public void setRootView() {
        binding = MessageSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitleBar();
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        settingCache = new app.util2.PrefsStore(mContext, "APP_MESSAGE_SETTING_INFO");
        refreshAll();
    }

    @Override
    public void dispatchNetResponse(String code, int httpStatusCode, String errorMessage, Object obj) {
        super.dispatchNetResponse(code, httpStatusCode, errorMessage, obj);
        // The "500" branches differ. Case 20513 only writes the current messageSetting to the
        // cache. Case 20512 takes the response object as the new setting, repaints with
        // initialized as the enabled flag, and caches it.
        switch (httpStatusCode) {
            default:
                break;
            case 20513:
                if ("500".equals(code)) {
                    // The cache key comes from the application's login bean, not loginUser, and
                    // falls back to "0".
                    String uk = mAppcation.getLoginBean() != null ? mAppcation.getLoginBean().id : "0";
                    settingCache.setMessageSetting(uk, messageSetting);
                    AppActions.refreshSession(this);
                } else if ("-1".equals(code)) {
                    // do nothing
                }
                break;
            case 20512:
                if ("500".equals(code)) {
                    messageSetting = (MessageSettingBean) obj;
                    applySwitchStates(messageSetting, initialized);
                    String uk = mAppcation.getLoginBean() != null ? mAppcation.getLoginBean().id : "0";
                    settingCache.setMessageSetting(uk, messageSetting);
                    AppActions.refreshSession(this);
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), obj);

                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onBackPressed() {
        saveAndFinish();
    }

    public static void backAndSave(MessageSettingActivity a) {
        a.saveAndFinish();
    }
}
