/*
 * Shows a paged list of errand-order coupons and returns the one the user picks to the caller.
 * launchForResult packs the order amount, order type, current coupon and two addresses into the
 * launch bundle, and initWidget reads them back, builds the list with a "no coupon" header and
 * starts the first page load. loadCoupons requests a page through CouponRequestHelper, and
 * dispatchNetResponse routes the reply to onCouponsLoaded, which fills the shared couponList and
 * advances currentPage. Picking a coupon, or tapping the header button, finishes with result code
 * 257 and the coupon (or null) in the "coupon" extra.
 */
package com.talsara.wodeshaoyang.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.coupon.CouponsBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import coupon.ui.CouponListAdapter;
import app.binding.MineCouponListBinding;
import app.strings.Messages;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.StringFormatter;
import app.analytics.CouponUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑腿优惠券列表页
 */
public class CouponRunErrandsActivity extends BaseTitleBarActivity2 {
    public MineCouponListBinding couponBinding;

    /**
     * Raw list of CouponBean items handed to couponAdapter. onCouponsLoaded clears it on page 0
     * and appends later pages, and chooseCoupon and the re-highlight loop search it by id.
     */
    public List couponList;
    public CouponListAdapter couponAdapter;
    /**
     * Zero-based page index sent with each request. pullDown resets it to 0, and it advances only
     * when a page comes back with 10 or more items.
     */
    public int currentPage;
    public String couponKeyword;
    /**
     * Type filter passed unchanged to every getCouponList call.
     */
    public String couponType = "4";
    /**
     * Parsed from the "goodsAmount" extra. It stays 0 when the extra is missing or unparsable, so
     * chooseCoupon then rejects any coupon with a positive minimum spend.
     */
    public double goodsAmount;//商品金额
    /**
     * Starts as the coupon passed in under "COUPON_BEAN_TYPE" and is re-highlighted after every
     * page load. The no-coupon header clears it.
     */
    public CouponBean selectedCoupon; //被选中的优惠券
    /**
     * -1 means nothing chosen; otherwise it is the list index of the coupon accepted in
     * chooseCoupon.
     */
    public int selectedPosition = -1;
    /**
     * Read lazily from preferences in loadCoupons. chooseCoupon compares its mobile with the
     * address mobiles for self-use coupons.
     */
    public LoginBean loginUser;
    /**
     * Address from the "ADDRESS_GET_TYPE" extra. Its mobile counts in the self-use check only when
     * orderType is 1.
     */
    public TakeAwayAddressBean getAddress;
    /**
     * Address from the "ADDRESS_SEND_TYPE" extra. Its mobile is checked in the self-use rule for
     * every order type.
     */
    public TakeAwayAddressBean sendAddress;
    /**
     * Read from the "type" extra with a default of 1. It selects which address rule chooseCoupon
     * applies to self-use coupons.
     */
    public int orderType;

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_mine_coupon));

        // These keys match the ones launchForResult writes into the bundle.
        String price = getIntent().getStringExtra("goodsAmount");
        selectedCoupon = (CouponBean) getIntent().getSerializableExtra("COUPON_BEAN_TYPE");
        getAddress = (TakeAwayAddressBean) getIntent().getSerializableExtra("ADDRESS_GET_TYPE");
        sendAddress = (TakeAwayAddressBean) getIntent().getSerializableExtra("ADDRESS_SEND_TYPE");
        orderType = getIntent().getIntExtra("type",1);

        // A blank or non-numeric amount leaves goodsAmount at 0. For example, "12.5" gives 12.5,
        // while "abc" is swallowed by the catch.
        if (!TextTimeUtils.isEmptyOrNull(price)) {
            try {
                goodsAmount = Double.parseDouble(price);
            } catch (Exception e) {
            }
        }

        /**不使用优惠券*/
        addNoUseHeader();

        couponList = new ArrayList();
        couponAdapter = new CouponListAdapter(mContext, couponList, true);
        couponBinding.refreshView.setItemSpacing(5);
        couponBinding.refreshView.setAdapter(couponAdapter);
        // Pull-to-refresh restarts from page 0. Load-more requests currentPage, which
        // onCouponsLoaded has already moved past the last full page.
        couponBinding.refreshView.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadCoupons();
            }
        });

        //优惠券展开按钮事件
        couponAdapter.setArrowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter tags each arrow view with its CouponBean. Flipping isExpand and
                // refreshing redraws that item expanded or collapsed.
                CouponBean item = (CouponBean) v.getTag();
                item.isExpand = !item.isExpand;
                couponBinding.refreshView.notifyAdapterDataChanged();
            }
        });

        //优惠券有效使用
        couponAdapter.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponBean bean = (CouponBean) v.getTag();
                if (bean != null) {
                    chooseCoupon(bean);
                }
            }
        });
        // Shows the loading state before the first request; dispatchNetResponse ends it with
        // loadSuccess.
        loading();
        pullDown();
    }

    @Override
    public void setRootView() {
        couponBinding = MineCouponListBinding.inflate(getLayoutInflater());
        setContentView(couponBinding.getRoot());
    }

    private void pullDown() {
        currentPage = 0;
        loadCoupons();
    }

    private void loadCoupons() {
        // The login user is read from preferences once and then cached. With no user, the request
        // goes out with an empty uid.
        if (loginUser == null) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        String uid = "";
        if (loginUser != null) {
            uid = loginUser.id;
        }

        CouponRequestHelper.getCouponList(this, currentPage, "3", uid, couponType, couponKeyword, 0, 0, 0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Retrying from the failure page starts again at page 0.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    /**
     * Adds a header row that clears the selection when tapped and finishes with result 257, so the
     * caller can drop any applied coupon.
     */
    public final void addNoUseHeader() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.coupon_item_no_use_layout, null);
        couponBinding.refreshView.setHeaderView(headerView);
        TextView useBtn = (TextView) headerView.findViewById(R.id.coupon_no_use_btn_tv);

        useBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedCoupon = null;
                couponAdapter.setSelectedPosition(-1);

                Intent data = new Intent();
                // selectedCoupon was just set to null, so the "coupon" extra carries null.
                data.putExtra("coupon", selectedCoupon);
                setResult(257, data);
                finish();
            }
        });
    }

    /**性质选择优惠券*/
    public final void chooseCoupon(CouponBean coupon) {
        // Minimum spend is parsed like goodsAmount. A blank or non-numeric value leaves 0, which
        // passes the amount check for any order.
        String priceRequired = coupon.getRequired_money();
        double couponLeast = 0;
        if (!TextTimeUtils.isEmptyOrNull(priceRequired)) {
            try {
                couponLeast = Double.parseDouble(priceRequired);
            } catch (Exception e) {

            }
        }
        // Coupons that CouponUtils.isCouponUsable rejects end this method with no toast from here.
        if (!CouponUtils.isCouponUsable(mContext, coupon)) {

            return;
        }
        // 是否为本人优惠码
        if(coupon.getUseSelf() == 1){
            // For orderType 1, either address's mobile may match the login user's. For any other
            // type, only sendAddress counts, and it must have a mobile.
            if(orderType == 1){
                if (getAddress == null && sendAddress==null) {
                    // 此条优惠券使用存在问题
                    AppToast.showShort(mActivity, "请先选择收货信息后才能使用此优惠");
                    return;
                }
                // Example: getAddress mobile equals the user's and sendAddress mobile differs, so
                // isPersonal becomes true and the coupon passes.
                boolean isPersonal = false;
                if(getAddress != null && !TextTimeUtils.isEmptyOrNull(getAddress.mobile)){
                    if(loginUser != null && getAddress.mobile.equals(loginUser.mobile)){
                        isPersonal = true;
                    }
                }
                if(sendAddress != null && !TextTimeUtils.isEmptyOrNull(sendAddress.mobile)){
                    if(loginUser != null && sendAddress.mobile.equals(loginUser.mobile)){
                        isPersonal = true;
                    }
                }
                if(!isPersonal){
                    AppToast.showShort(mActivity, "优惠券仅限本人使用");
                    return;
                }

            }else{
                if (sendAddress == null || TextTimeUtils.isEmptyOrNull(sendAddress.mobile)) {
                    // 此条优惠券使用存在问题
                    AppToast.showShort(mActivity, "请先选择收货信息后才能使用此优惠");
                    return;
                }
                if(loginUser == null || !sendAddress.mobile.equals(loginUser.mobile)){
                    AppToast.showShort(mActivity, "优惠券仅限本人使用");
                    return;
                }
            }
        }

        // Example: a minimum of 20 with goodsAmount 25 selects and returns the coupon. With
        // goodsAmount 15, a toast is formatted with "20.0" instead.
        if (couponLeast <= goodsAmount) {
            // Records the coupon's list index, matching ids case-insensitively, before finishing.
            for (int i = 0; i < couponList.size(); i++) {
                CouponBean bean = (CouponBean) couponList.get(i);
                if (coupon.getId().equalsIgnoreCase(bean.getId())) {
                    selectedPosition = i;
                    couponAdapter.setSelectedPosition(selectedPosition);
                    break;
                }
            }
            Intent data = new Intent();
            data.putExtra("coupon", coupon);
            setResult(257, data);
            finish();
        } else {
            // 此条优惠券使用存在问题
            String tip = StringFormatter.format(getString(R.string.coupon_item_description3),
                    String.valueOf(couponLeast));
            AppToast.showShort(mActivity, tip);
        }
    }

    @Override
    public void dispatchNetResponse(String result, int responseCode, String errorMessage, Object response) {
        // Every response first dismisses the dialog, ends the refresh animation and calls
        // loadSuccess, then branches on the code.
        super.dispatchNetResponse(result, responseCode, errorMessage, response);
        cancelProgressDialog();
        couponBinding.refreshView.finishLoading();
        loadSuccess();
        switch (responseCode) {
            // Code 4865 carries a plain List, which is wrapped in a CouponsBean so that both codes
            // share onCouponsLoaded.
            case 4865:
                if ("500".equals(result)) {

                    // This local shadows the couponList field; the field itself is updated inside
                    // onCouponsLoaded.
                    List couponList = null;
                    if (response != null && (response instanceof List)) {
                        couponList = (List) response;
                        CouponsBean couponsBean = new CouponsBean();
                        couponsBean.setList(couponList);
                        onCouponsLoaded(couponsBean);
                    } else {
                        loadNoData(currentPage);
                        couponBinding.refreshView.showNoMoreData();
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(currentPage);
                    couponBinding.refreshView.showLoadFailed();
                } else {
                    //只有第一页加载失败，才展示失败页面
                    if (currentPage == 0) {
                        if (response != null) {
                            loadNoData(response.toString());
                        } else {
                            loadNoData(currentPage);
                        }
                    } else {
                        couponBinding.refreshView.showLoadFailed();
                    }
                }

                break;
            // Code 4880 delivers a CouponsBean directly, with the same result handling as above.
            case 4880:
                if ("500".equals(result)) {
                    CouponsBean couponsBean = null;
                    if (response != null && (response instanceof CouponsBean)) {
                        couponsBean = (CouponsBean) response;
                        onCouponsLoaded(couponsBean);
                    } else {
                        loadNoData(currentPage);
                        couponBinding.refreshView.showNoMoreData();
                    }

                } else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(currentPage);
                    couponBinding.refreshView.showLoadFailed();
                } else {
                    //只有第一页加载失败，才展示失败页面
                    if (currentPage == 0) {
                        if (response != null) {
                            loadNoData(response.toString());
                        } else {
                            loadNoData(currentPage);
                        }
                    } else {
                        couponBinding.refreshView.showLoadFailed();
                    }
                }
                break;
        }
    }

    /**
     * Example: page 0 returns 10 items, so currentPage becomes 1 and load-more stays open. Page 1
     * then returns 3 items, which are appended, and no-more-data is shown.
     */
    public final void onCouponsLoaded(CouponsBean response) {
        if (currentPage == 0) {
            couponList.clear();
        }

        List<CouponBean> couponBeanList = response.getList();
        if (couponBeanList != null) {
            if (couponBeanList.size() > 0) {
                couponList.addAll(couponBeanList);
            } else {
                // An empty page calls loadNoData and then still falls through to the size check
                // below.
                loadNoData(currentPage);
            }

            if (couponBeanList.size() >= 10) {
                currentPage++;
                couponBinding.refreshView.resetLoadStatus();
            } else {
                couponBinding.refreshView.showNoMoreData();
            }

            //选中已经被选中的优惠券
            if (selectedCoupon != null) {
                for (int i = 0; i < couponList.size(); i++) {
                    CouponBean bean = (CouponBean) couponList.get(i);
                    if (selectedCoupon.getId().equals(bean.getId())) {
                        couponAdapter.setSelectedPosition(i);
                        break;
                    }


                }
            }
        } else {
            loadNoData(currentPage);
        }

        couponBinding.refreshView.notifyAdapterDataChanged();
    }

    /**
     * 跳转至跑腿优惠券选择页面
     *
     * @param frag        BaseFragment 对象
     * @param goodsAmount 当前订单金额
     * @param selectedCoupon 已经选择的优惠券
     */
    public static void launchForResult(BaseFragment frag, String
            goodsAmount,int type, CouponBean selectedCoupon, TakeAwayAddressBean getAddress,TakeAwayAddressBean sendAddress) {
        // Keys must match the ones initWidget reads; 257 is used as the request code too.
        Bundle bundle = new Bundle();
        bundle.putString("goodsAmount", goodsAmount);
        bundle.putInt("type", type);
        bundle.putSerializable("COUPON_BEAN_TYPE", selectedCoupon);
        bundle.putSerializable("ADDRESS_GET_TYPE", getAddress);
        bundle.putSerializable("ADDRESS_SEND_TYPE", sendAddress);
        ActivityLauncher.startContainerActivityForResult(frag, CouponRunErrandsActivity.class, bundle, 257);
    }
}
