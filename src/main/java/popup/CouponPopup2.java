/*
 * Shows a full-screen popup listing shop or hotel coupons and lets the user claim one. A
 * constructor fills coupons, and one of them can first add a new-customer discount entry. It then
 * calls initView, which inflates the binding, sizes the inner panel and calls init to wire
 * CouponAdapter2 to a claim handler. Each claim goes through LoginActivity.loginWithListener
 * first. With no CouponCallback, the popup requests the coupon itself through EbCouponHelper and
 * records pendingCouponId; dispatchNetResponse later reads that id to raise the coupon's use count
 * when the code is "500".
 */
package popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BasePopupWindow;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;
import com.talsara.wodeshaoyang.data.helper.EbCouponHelper;

import java.util.ArrayList;
import java.util.List;

import app.binding.ShopCouponPopupBinding2;
import app.callback.LoginCallback;
import app.coupon.CouponAdapter2;
import app.checkout.CouponHelper;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PopupWindowUtils;

public class CouponPopup2 extends BasePopupWindow {
    
    public Activity activity;
    public ShopCouponPopupBinding2 binding;
    public CouponAdapter2 adapter;
    /**
     * The list that init passes to CouponAdapter2; markCouponUsed changes entries in place and
     * uses indices in this list for notifyItemChanged.
     */
    public List<EbProdCouponBean> coupons;
    public String shopType;
    /**
     * Id of the coupon last requested through EbCouponHelper, read by dispatchNetResponse; it is
     * only replaced by the next claim, not reset after a response.
     */
    public String pendingCouponId;
    public double price;
    /**
     * When null, claims go through the popup's own network request; when set, the claimed coupon
     * is passed to it instead. The three-argument constructor never sets it.
     */
    public CouponPopup2.CouponCallback callback;
    
    /**
     * Uses the caller's list directly, with no new-customer entry. Fields are assigned before
     * initView because init reads activity, coupons and shopType.
     */
    public CouponPopup2(Activity activity, List<EbProdCouponBean> coupons, String shopType) {
        super.onCreate(activity);
        this.activity = activity;
        this.coupons = coupons;
        this.shopType = shopType;
        initView();
    }
    
    /**
     * couponAmount sets price and, when above zero, produces a leading new-customer entry whose
     * expiry is newPersonCouponEetime. The given coupons are added to a fresh ArrayList, so the
     * list itself is new, but the beans are shared: usenum changes made by markCouponUsed show in
     * the caller's beans too.
     */
    public CouponPopup2(Activity activity, List<EbProdCouponBean> coupons, double couponAmount, String newPersonCouponEetime, String shopType, CouponCallback callback) {
        super.onCreate(activity);
        this.activity = activity;
        this.shopType = shopType;
        this.price = couponAmount;
        this.callback = callback;
        
        this.coupons = new ArrayList<>();
        
        // 新客立减优惠
        if (couponAmount > 0) {
            EbProdCouponBean couponBean = new EbProdCouponBean();
            couponBean.setId("-1000");
            couponBean.setType(1000);
            couponBean.setEtime(newPersonCouponEetime);
            double money = couponAmount;
            String moneyStr = money + "";
            moneyStr = CouponHelper.trimDecimal(moneyStr);
            couponBean.setMoney(moneyStr);
            String desc = "新客立减优惠仅限未在店铺下过单的用户使用，在下单时直接扣除优惠金额。";
            couponBean.setDesc(desc);
            this.coupons.add(couponBean);
        }
        
        // 优惠券
        if (coupons != null && coupons.size() > 0) {
            this.coupons.addAll(coupons);
        }
        
        initView();
    }
    
    /**
     * shopType must be non-null because equals is called on it; any value other than "hotelShop"
     * gets the shop-discount title.
     */
    private void init(){
        if (shopType.equals("hotelShop")){
            binding.titleText.setText("酒店优惠券");
        }else {
            binding.titleText.setText("店铺优惠");
        }
    
        adapter = new CouponAdapter2(activity, coupons,shopType);
        adapter.setListener(new CouponAdapter2.CouponListener() {
            @Override
            public void getCoupon(EbProdCouponBean coupon) {
                // The claim runs only inside onLogin, so the coupon captured here is claimed after
                // login, using the id from the returned LoginBean.
                LoginActivity.loginWithListener(activity, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // Without a callback, the progress dialog opens and the coupon id is
                        // remembered so dispatchNetResponse can find the row once the request for
                        // id 1151046 answers.
                        if (callback==null){
                            showProgressDialog();
                            pendingCouponId = coupon.getId();
                            EbCouponHelper.getEcommerceGetShopCoupon(CouponPopup2.this,loginBean.id,shopType,coupon.getId());
                        }else {
                            callback.getCoupon(coupon);
                        }
                    }
                });
            }
        });
        
        binding.couponList.setLayoutManager(new LinearLayoutManager(activity,RecyclerView.VERTICAL,false));
        binding.couponList.setAdapter(adapter);
        // Tapping the area above the panel and tapping the close icon both dismiss, each through
        // its own CloseClickListener.
        binding.topView.setOnClickListener(new CloseClickListener(this));
        binding.closeIcon.setOnClickListener(new CloseClickListener(this));
    }
    
    /**
     * The binding must be inflated before init, which reads its views. MATCH_PARENT on both axes
     * makes the popup cover the window, with the sized ll_window_height panel inside it.
     */
    private void initView() {
        binding = ShopCouponPopupBinding2.inflate(LayoutInflater.from(activity),null,false);
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopupWindowUtils.isShowStatusHead(this,true);
        initWindowHeight(binding.getRoot());
        init();
    }
    
    /**
     * The height is three fifths of the display height, multiplied before dividing in integer
     * math: a 2000-pixel display gives 1200. The casts require ll_window_height to be a
     * LinearLayout holding LinearLayout.LayoutParams.
     */
    private void initWindowHeight(View root) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        LinearLayout windowHeightLayout = (LinearLayout) root.findViewById(R.id.ll_window_height);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) windowHeightLayout.getLayoutParams();
        params.height = display.getHeight() * 3 / 5;
        windowHeightLayout.setLayoutParams(params);
    }
    
    public final class CloseClickListener implements View.OnClickListener {
        
        public PopupWindow popup;
        
        public CloseClickListener(PopupWindow popup) {
            this.popup = popup;
        }
        
        @Override
        public void onClick(View v) {
            
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        }
    }
    
    
    @Override
    public void dispatchNetResponse(final String code, int id, final String msg, Object result) {
        switch (id) {
            case 1151046:
                cancelProgressDialog();
                if (code.equals("500")) {
                    markCouponUsed(pendingCouponId);
                    AppHelper.showJsonMessageToast(activity, Messages.operationFailed(), msg);
                } else if ("-1".equals(code)) {
                    AppToast.showShort(activity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(activity, Messages.loadDataFailed(), msg);
                }
                return;
            
            default:
                break;
        }
    }
    
    /**
     * mark coupon as used (numbers of having been used increases by 1)
     *
     * @param couponId coupon id
     */
    public void markCouponUsed(String couponId) {
        // A null id means no claim has been made through this popup yet.
        if (couponId == null) {
            return;
        }
        
        // Only the first entry with a matching id is updated before the loop stops, and
        // notifyItemChanged redraws that single row. An id not in the list changes nothing.
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).getId().equals(couponId)) {
                coupons.get(i).setUsenum(coupons.get(i).getUsenum() + 1);

                adapter.notifyItemChanged(i);
                break;
            }
        }
    }
    
    /**
     * Despite the name, places the popup at offset 0,0 with no gravity in parent's window instead
     * of anchoring it below parent.
     */
    public void showAsDropDownOrderWindow(View parent) {
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }
    
    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }
    
    public interface CouponCallback {
        void getCoupon(EbProdCouponBean couponBean);
    }
    
}
