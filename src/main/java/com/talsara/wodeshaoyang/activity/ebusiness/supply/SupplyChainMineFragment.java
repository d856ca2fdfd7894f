/*
 * Shows the logged-in user's supply-chain profile tab: avatar, shortened nickname and masked
 * phone, or a login prompt when no user is stored. initWidget reads shopId from the arguments and
 * the user from preferences, fills the header, asks EbussinessHelper for the personal order counts
 * and wires the click handlers. dispatchNetResponse writes the two returned counts into orderNum1
 * and orderNum2. onClick sends the header tap to the settings screen, and the order rows to the
 * order-list and difference screens, each carrying shopId.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MineSelfSettingActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;

import app.callback.LoginCallback;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.JsonUtils;
import app.util.UploadPaths;

import app.image2.ImageLoader;

import app.util2.Logger;

import app.binding.MineTabBinding4;

public class SupplyChainMineFragment extends BaseFragment implements View.OnClickListener {

    private MineTabBinding4 binding;
    /**
     * Read from the arguments in initWidget and passed unchanged to every order screen launched
     * from onClick; it is null when the fragment comes from getInstance(int), which stores no
     * shopId.
     */
    private String shopId;

    /**
     * Cached user read from preferences, and set again by the login callback in isLogin. When
     * null, the profile text is hidden, no count request is made and a header tap opens login.
     */
    private LoginBean mLoginBean;

    /**
     * Stores only "flag", so shopId reads back as null in initWidget.
     */
    public static SupplyChainMineFragment getInstance(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        SupplyChainMineFragment fragment = new SupplyChainMineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initWidget and dispatchNetResponse both read binding, so this inflation has to happen
        // before either runs.
        binding = MineTabBinding4.inflate(inflater, container, false);
        return binding.getRoot();
    }


    /**
     * Stores both flag and shopId, so the order screens opened from this tab receive a shop id.
     */
    public static SupplyChainMineFragment getInstance(int flag, String shopId) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("shopId", shopId);
        SupplyChainMineFragment fragment = new SupplyChainMineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SupplyChainMineFragment getInstance() {
        return new SupplyChainMineFragment();
    }

    @Override
    public void initWidget(View rootView) {
        Logger.logError("==========SupplyChainMineFragment=====================");
        super.initWidget(rootView);
        Bundle bundle = getArguments();
        shopId = bundle.getString("shopId");
        // The user is read from preferences each time the view is built, so a login made elsewhere
        // appears on the next rebuild.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null) {
            ImageLoader.getInstance().loadImageAdaptive(binding.headImg, mLoginBean.headimage);
            binding.loginTv.setVisibility(View.GONE);
            binding.shopNameTv.setVisibility(View.VISIBLE);
            binding.mobileTv.setVisibility(View.VISIBLE);
            // Names longer than 8 characters are cut to their first 7 plus "...": a 10-character
            // name shows 7 characters and the ellipsis, while an 8-character name is shown whole.
            if (mLoginBean.nickname.length() > 8) {
                binding.shopNameTv.setText(mLoginBean.nickname.substring(0, 7) + "...");
            } else {
                binding.shopNameTv.setText(mLoginBean.nickname);
            }
            binding.mobileTv.setText(hidePhone(mLoginBean.mobile));
            binding.shopNameTv.setVisibility(View.VISIBLE);
            binding.mobileTv.setVisibility(View.VISIBLE);
        } else {
            binding.loginTv.setVisibility(View.VISIBLE);
            binding.shopNameTv.setVisibility(View.GONE);
            binding.mobileTv.setVisibility(View.GONE);
        }
        // Runs after the login branch so mLoginBean is already set; with no user the request is
        // skipped.
        getOrderNum();
        binding.headBg.setOnClickListener(this);

        binding.orderState.paymentItem.setOnClickListener(this);
        binding.orderState.loadSendItem.setOnClickListener(this);
        binding.orderState.loadReceiveItem.setOnClickListener(this);
        binding.orderState.endReceiveItem.setOnClickListener(this);
        binding.toOrder1.setOnClickListener(this);
        binding.toOrder2.setOnClickListener(this);

    }

    /**
     * Requests the supply personal counts for the cached user id, passing this fragment to the
     * helper. The counts are written into the views by dispatchNetResponse below.
     */
    private void getOrderNum() {
        if (mLoginBean == null) {
            return;
        }
        EbussinessHelper.getSupplyPersonal(this, mLoginBean.id);
    }

    /**
     * Masks characters 4 to 7 of an 11-character number, so 12345678901 becomes 123****8901.
     * Empty, null or any other length is returned unchanged.
     */
    private String hidePhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return phone;
        }
        String s1 = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        return s1;
    }

    /**
     * A header tap must pass the login, network and app-version checks in that order, each
     * returning early on failure. The order-state and difference rows launch without these checks.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_head_bg) {
            if (!isLogin()) {
                return;
            }
            if (!isNetwork()) {
                return;
            }
            if (UploadPaths.isAppOutdated()) return;

            ActivityLauncher.startActivityClearTop(mContext, MineSelfSettingActivity.class);

        } else if (id == R.id.cl_payment_item) {
            // The list screen receives 1, 4, 5 or 6 according to the tapped status row, always
            // together with shopId.
            SupplyOrderListActivity.launcher(mContext, 1, shopId);
        } else if (id == R.id.cl_loadsend_item) {
            SupplyOrderListActivity.launcher(mContext, 4, shopId);
        } else if (id == R.id.cl_loadreceive_item) {
            SupplyOrderListActivity.launcher(mContext, 5, shopId);
        } else if (id == R.id.cl_endreceive_item) {
            SupplyOrderListActivity.launcher(mContext, 6, shopId);
        } else if (id == R.id.rl_to_order1) {
            // Both difference rows pass the same "4,5,6" string and differ only in the trailing 1
            // or 2.
            SupplyMakeUpDifferenceActivity.launcher(mContext, "4,5,6", shopId, 1);
        } else if (id == R.id.rl_to_order2) {
            SupplyMakeUpDifferenceActivity.launcher(mContext, "4,5,6", shopId, 2);
        }
    }

    /**
     * 判断是否登录，没有登录跳到登录界面
     *
     * @return true 已登录，false 未登录
     */
    private boolean isLogin() {
        // When no user is cached, login starts with a callback that only stores the returned user.
        // The method returns false, so this tap is dropped and a later tap goes through. The
        // callback updates only mLoginBean; the views filled in initWidget are not redrawn.
        if (mLoginBean == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                }
            });
            return false;
        }
        return true;
    }

    @Override
    public void dispatchNetResponse(String responseCode, int method, String responseBody, Object obj) {
        // Only method code 1151059 is handled, and only when responseCode equals "500"; any other
        // response leaves the counts as they were.
        switch (method) {
            case 1151059:
                if (responseCode.equals("500")) {
                    // A bean the caller already parsed is used directly; otherwise the raw body is
                    // passed through AppHelper.getJsonMessageOr, with an empty fallback, and the
                    // result is parsed into SupplyPersonalBean.
                    if (obj != null && obj instanceof SupplyPersonalBean) {
                        SupplyPersonalBean bean = (SupplyPersonalBean) obj;
                        // orderNum1 receives change_make and orderNum2 receives change_refund. The
                        // "" prefix turns each value into text for setText.
                        binding.orderNum1.setText("" + bean.getChange_make());
                        binding.orderNum2.setText("" + bean.getChange_refund());
                        Log.i("dispatchNetResponse", "dispatchNetResponse: " + bean.getChange_make());
                    } else {
                        Log.i("dispatchNetResponse", "dispatchNetResponse: " + responseBody);
                        String jsonMessage = AppHelper.getJsonMessageOr(mContext, "", responseBody);
                        SupplyPersonalBean bean = (SupplyPersonalBean) JsonUtils.fromJson2(jsonMessage, SupplyPersonalBean.class);
                        binding.orderNum1.setText("" + bean.getChange_make());
                        binding.orderNum2.setText("" + bean.getChange_refund());
                    }
                }
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
