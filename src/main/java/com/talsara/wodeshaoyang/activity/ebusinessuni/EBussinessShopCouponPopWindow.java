/*
 * Full-screen popup listing a shop's coupons, with a content area sized to three fifths of the
 * display height. Claiming a coupon first goes through the app login. Then it claims directly if
 * uni login info is already known. Otherwise it logs into uni with the user's mobile and, on the
 * 1299 response, claims the coupon remembered in bean1. The 1151046 response ends a claim. Tapping
 * the view above the list or the close icon dismisses the popup.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.CouponAdapter2;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BasePopupWindow;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;
import com.talsara.wodeshaoyang.data.helper.EbCouponHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import callbacks.LoginCallback;

import java.util.List;

import app.util.AppHelper;
import app.util.PopupWindowUtils;
import app.util.AppToast;

import app.strings.Messages;

public class EBussinessShopCouponPopWindow extends BasePopupWindow {

    View v_top;
    ImageView iv_close;
    RecyclerView recyclerview;

    private Activity mActivity;
    private List<EbProdCouponBean> mList;
    private String mShopId;
    private OnPopWindowCloseListener mOnPopWindowCloseListener;
    private UniLoginInfoBean mUniLoginBean;
    /**
     * Coupon chosen for claiming, kept so the uni-login response can claim it afterwards.
     */
    private EbProdCouponBean bean1;

    public EBussinessShopCouponPopWindow(Activity activity, List<EbProdCouponBean> list, String shopId) {
        super.onCreate(activity);
        mActivity = activity;
        mList = list;
        mShopId = shopId;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ebussiness_popwindow_shop_coupon, null);
        mUniLoginBean = BaseApplication.getInstance().getUniLoginInfo();
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);

        v_top = view.findViewById(R.id.v_top);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);

        update();
        // A non-null background lets outside touches dismiss the popup on older Android releases.
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopupWindowUtils.setLayoutInScreen(this,true);

        initWindowHeight(view);

        init();
    }


    private void initWindowHeight(View view) {
        Display windowsDisplay= mActivity.getWindowManager().getDefaultDisplay();
        LinearLayout ll_window_height = (LinearLayout) view.findViewById(R.id.ll_window_height);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_window_height.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1920 px tall display gives 1920 *
        // 3 / 5 = 1152.
        layoutParams.height = windowsDisplay.getHeight() * 3 / 5;
        ll_window_height.setLayoutParams(layoutParams);
    }

    private void init() {
        CouponAdapter2 couponAdapter = new CouponAdapter2(mActivity, mList,mShopId);
        couponAdapter.setListener(new CouponAdapter2.CouponListener() {
            @Override
            public void getCoupon(EbProdCouponBean bean) {
                bean1 = bean;
                LoginActivity.loginWithListener(mActivity, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean userBean) {
                        // Uses the uni info read at construction or stored by a later 1299
                        // response; when missing, the claim waits for the uni login result.
                        if(mUniLoginBean != null){
                            showProgressDialog();
                            EbCouponHelper.getEcommerceGetShopCouponUni(EBussinessShopCouponPopWindow.this, mUniLoginBean.getId(), mShopId, bean.getId());
                        }else{
                            UserRemoteRequestHelper.loginUni(EBussinessShopCouponPopWindow.this,userBean.mobile);
                        }
                    }
                });
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(couponAdapter);


        // Both dismiss triggers share one behaviour and only act while the popup is showing.
        v_top.setOnClickListener(new OnClickListenerImpl(this));
        iv_close.setOnClickListener(new OnClickListenerImpl(this));
    }


    public final class OnClickListenerImpl implements View.OnClickListener {
        PopupWindow mPopupWindow;

        public OnClickListenerImpl(PopupWindow popupwindow) {
            mPopupWindow = popupwindow;
        }

        @Override
        public void onClick(View v) {
            if(mPopupWindow != null && mPopupWindow.isShowing()){
                mPopupWindow.dismiss();
            }
        }
    }

    @Override
    public void dispatchNetResponse(String tagName, int reqeustCode, String jsonString, Object json) {
        switch (reqeustCode) {
            case 1151046:
                cancelProgressDialog();
                // On success the adapter's claim state is refreshed and the server message is
                // shown, with operationFailed as its fallback text.
                if(tagName.equals("500")){
                    CouponAdapter2.refreshClaimState();
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), jsonString);
                }else if("-1".equals(tagName)){
                    AppToast.showShort(mActivity, Messages.networkError());
                }else{
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonString);
                }
        break;

        case 1299:
            cancelProgressDialog();
            if(tagName.equals("500")){
                // The uni info is stored so further claims in this popup skip the uni login step.
                mUniLoginBean = (UniLoginInfoBean) json;
                showProgressDialog();
                EbCouponHelper.getEcommerceGetShopCouponUni(EBussinessShopCouponPopWindow.this, mUniLoginBean.getId(), mShopId, bean1.getId());
            }else {
                AppToast.showShort(mActivity, "获取优你用户信息失败");
            }
            break;
    }
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }

    public void setmOnPopWindowCloseListener(OnPopWindowCloseListener mOnPopWindowCloseListener) {
        this.mOnPopWindowCloseListener = mOnPopWindowCloseListener;
    }

    public void showAsDropDownOrderWindow(View parent) {
        // Placed at the parent window's top-left with no gravity; with MATCH_PARENT size it covers
        // the whole screen.
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    public interface OnPopWindowCloseListener{
        void onSelect();
    }
}
