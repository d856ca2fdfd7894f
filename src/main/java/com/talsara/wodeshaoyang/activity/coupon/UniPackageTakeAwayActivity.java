/*
 * Shows a paged list of coupons for a takeaway order and hands the one the user picks back to the
 * calling screen with result code 274. launch packs the order context into extras: goods amount,
 * shop, current coupon, address, package coupon, bought items, shipping fee and the pre-open-VIP
 * flag. initWidget reads them back, wires the list and requests page 0. loadCoupons sends the
 * request through CouponRequestHelper with this activity as receiver, and dispatchNetResponse
 * routes replies into onCouponsLoaded. A tap runs checkAndApplyCoupon, which either rejects the
 * coupon with a toast or works out the amount it may cover and passes that to finishWithCoupon.
 */
package com.talsara.wodeshaoyang.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.coupon.CouponsBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniAddressScBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySubEntity;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import coupon.ui.CouponListAdapter;
import app.analytics.CouponUtils;
import app.binding.MineCouponListBinding;
import app.strings.Messages;
import app.util2.TextTimeUtils;
import app.util.AppToast;
import app.util.IntentNavigator;
import app.util.NumberFormats;
import app.util.StringFormatter;

public class UniPackageTakeAwayActivity extends BaseTitleBarActivity2 {

    public MineCouponListBinding binding;
    /**
     * Zero-based page to request next. pullDown resets it to 0, and onCouponsLoaded increments it
     * only after a page of 10 or more items.
     */
    public int pageIndex;
    public String shopId;
    /**
     * Stays -1 until finishWithCoupon records the row of the chosen coupon.
     */
    public int selectedIndex = -1;
    /**
     * Filled lazily by loadCoupons from user preferences; checkAndApplyCoupon compares its mobile
     * with the address mobile.
     */
    public LoginBean loginUser;
    public String sourceType = "0";
    /**
     * Parsed from a string extra and left at 0 when absent or unparseable. It caps product totals
     * and is the fallback applicable amount.
     */
    public double goodsAmount;
    public UniAddressScBean address;
    /**
     * The coupon already on the order. It decides the adapter flag and blocks a second single-item
     * or category coupon.
     */
    public CouponBean selectedCoupon;
    /**
     * Preselected in the list after each load and set to null by the no-use header button.
     */
    public CouponBean packageCoupon;
    /**
     * The same list object is handed to the adapter, so rows change only after
     * notifyAdapterDataChanged.
     */
    public List couponList;
    public CouponListAdapter adapter;
    public UniLoginInfoBean loginInfo;
    public ArrayList buySubList;
    public boolean isPreOpenVip;
    /**
     * Used as the applicable amount for shipping coupons instead of the goods amount.
     */
    public double shippingFree;

    @Override
    public void setRootView() {
        binding = MineCouponListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_mine_coupon));
        // The amount arrives as text and is parsed further down.
        String goodsAmountString = getIntent().getStringExtra("goodsAmount");
        shopId = getIntent().getStringExtra("shop_id_coupons");
        selectedCoupon = (CouponBean) getIntent().getSerializableExtra("COUPON_BEAN_TYPE");
        address = (UniAddressScBean) getIntent().getSerializableExtra("ADDRESS_TYPE");
        packageCoupon = (CouponBean) getIntent().getSerializableExtra("PACKAGE_BEAN_TYPE");
        buySubList = (ArrayList) getIntent().getSerializableExtra("BUY_SUB_LIST");
        shippingFree = getIntent().getDoubleExtra("SHIPPING_FREE",0);
        isPreOpenVip = getIntent().getBooleanExtra("IS_PRE_OPEN_VIP",false);
        // An empty or non-numeric value keeps goodsAmount at 0. Coupons that fall through to the
        // whole order amount are then rejected by finishWithCoupon as not applicable.
        if (!TextTimeUtils.isEmptyOrNull(goodsAmountString)) {
            try {
                this.goodsAmount = Double.parseDouble(goodsAmountString);
            } catch (Exception e) {
                // ignore
            }
        }

        setupNoUseHeader();
        couponList = new ArrayList();
        // The third argument is false only when the current coupon has type 10. It is true
        // otherwise, including when no coupon is selected.
        adapter = new CouponListAdapter(mContext, couponList, null != selectedCoupon && selectedCoupon.getType() == 10 ? false : true);
        binding.refreshView.setItemSpacing(5);
        binding.refreshView.setAdapter(adapter);
        // Pull-to-refresh restarts from page 0. Load-more requests the current pageIndex, which
        // onCouponsLoaded has already advanced past the last full page.
        binding.refreshView.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadCoupons();
            }
        });

        adapter.setArrowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's tag holds its CouponBean. Flipping isExpand and notifying redraws that
                // row expanded or collapsed.
                CouponBean bean = (CouponBean) v.getTag();
                bean.isExpand = !bean.isExpand;
                binding.refreshView.notifyAdapterDataChanged();
            }
        });

        adapter.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponBean bean = (CouponBean) v.getTag();

                // A tap on a type-10 coupon does nothing while the current coupon is also type 10.
                // Every other tap goes through the full check.
                if (bean.getType() == 10 && null != selectedCoupon && selectedCoupon.getType() == 10) {

                } else {
                    checkAndApplyCoupon(bean);
                }
            }
        });

        // Shows the loading state, then requests the first page.
        loading();
        pullDown();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String result, int status, String code, Object entity) {
        super.dispatchNetResponse(result, status, code, entity);
        // This cleanup runs before the switch, so the spinner and the footer loading state stop
        // for every status, including unhandled ones.
        cancelProgressDialog();
        binding.refreshView.finishLoading();
        loadSuccess();
        switch (status) {
            case 4880:
                if ("500".equals(result)) {
                    if (null != entity && entity instanceof CouponsBean) {
                        onCouponsLoaded((CouponsBean) entity);
                    } else {
                        loadNoData(pageIndex);
                        binding.refreshView.showNoMoreData();
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(pageIndex);
                    binding.refreshView.showLoadFailed();
                } else {
                    if (pageIndex == 0) {
                        if (null != entity) {
                            loadNoData(entity.toString());
                        } else {
                            loadNoData(pageIndex);
                        }
                    } else {
                        binding.refreshView.showLoadFailed();
                    }
                }
                break;
            case 4865:
                if ("500".equals(result)) {
                    if (null != entity && entity instanceof List) {
                        List couponBeans = (List) entity;
                        CouponsBean couponsBean = new CouponsBean();
                        couponsBean.setList(couponBeans);
                        onCouponsLoaded(couponsBean);
                    } else {
                        loadNoData(pageIndex);
                        binding.refreshView.showNoMoreData();
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(pageIndex);
                    binding.refreshView.showLoadFailed();
                } else {
                    if (pageIndex == 0) {
                        if (null != entity) {
                            loadNoData(entity.toString());
                        } else {
                            loadNoData(pageIndex);
                        }
                    } else {
                        binding.refreshView.showLoadFailed();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setupNoUseHeader() {
        // Inflated with a null parent and installed as the list header, so the no-use button sits
        // above the coupon rows.
        View header = LayoutInflater.from(mContext).inflate(R.layout.coupon_item_no_use_layout, null);

        binding.refreshView.setHeaderView(header);
        TextView btn = (TextView) header.findViewById(R.id.coupon_no_use_btn_tv);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first means the caller receives code 274 with a null coupon extra and
                // no row left selected.
                packageCoupon = null;
                adapter.setSelectedPosition(-1);

                Intent intent = new Intent();
                intent.putExtra("coupon", packageCoupon);
                setResult(274, intent);
                finish();
            }
        });
    }

    /**
     * Checks run in a fixed order, each able to stop with a toast: usability, receiver phone,
     * duplicate single-item or category coupon, shipping coupon, then product or category total.
     * Anything left falls back to the whole goods amount.
     */
    private void checkAndApplyCoupon(CouponBean coupon) {
        // Minimum spend for the coupon. If missing or unparseable it stays 0 and passes the
        // threshold in finishWithCoupon whenever the amount is positive.
        double c_money = 0;
        String my_money_str = coupon.getRequired_money();
        if (!TextTimeUtils.isEmptyOrNull(my_money_str)) {
            try {
                c_money = Double.parseDouble(my_money_str);
            } catch (Exception ex) {
                // ignore
            }
        }

        if (!CouponUtils.isCouponUsable(mContext, coupon)) {
            return;
        }

        // Self-use coupons need a chosen address whose mobile equals the logged-in user's mobile.
        // Without an address the toast asks the user to pick one first.
        if (coupon.getUseSelf() == 1) {
            if (null == address || TextTimeUtils.isEmptyOrNull(address.mobile)) {
                AppToast.showShort(mActivity, "请先选择收货信息后才能使用此优惠");
                return;
            }

            if (loginUser == null || !address.mobile.equals(loginUser.mobile)) {
                AppToast.showShort(mActivity, "仅限收货人方式为" + (loginUser != null ? loginUser.mobile : "") + "使用");
                return;
            }
        }

        // Only one single-item coupon (actype 3) is allowed per order.
        if (null != selectedCoupon && selectedCoupon.getActype() == 3 && coupon.getActype() == 3) {
            AppToast.showShort(mActivity, "同一订单中，只允许使用一张单品优惠券");
            return;
        }


        // The same limit applies to category coupons (actype 2).
        if (null != selectedCoupon && selectedCoupon.getActype() == 2 && coupon.getActype() == 2) {
            AppToast.showShort(mActivity, "同一订单中，只允许使用一张品类优惠券");
            return;
        }

        //运费券
        if ((coupon.getType() & 32) == 32) {
            // Bit 32 of the type marks a shipping coupon, which is measured against shippingFree.
            // A shipping fee of 0 therefore makes it not applicable.
            finishWithCoupon(coupon, c_money, shippingFree);
            return;
        }

        // With a null or empty item list, single-item and category coupons skip this block and use
        // the whole goods amount.
        if (coupon.getActype() == 3 || coupon.getActype() == 2) {
            if (buySubList != null && !buySubList.isEmpty()) {
                double prod_money = 0;

                for (Iterator i = buySubList.iterator(); i.hasNext(); ) {
                    UniTakeAwaySubEntity sub = (UniTakeAwaySubEntity) i.next();

                    // Items with is_give 1 are skipped, so gifts never count toward the total.
                    if (sub.is_give == 1) {
                        continue;
                    }

                    if (coupon.getActype() == 3) {
                        // The coupon's product id is compared with goods_id converted to text.
                        if (coupon.getProId().equals(sub.goods_id+"")) {

                            //按照低消计算，寻找最贵的一道
                            if (sub.discount > 0 && sub.dicountGetNum > 0) {
                                //按照低消计算
                                if (NumberFormats.subtract2(sub.goods_number, sub.dicountGetNum + "") < 1) {
                                    // If fewer than one unit lies outside the discount, the
                                    // discount price is used and the scan stops. Example:
                                    // goods_number 2, dicountGetNum 2 gives 0, so dicountPrice is
                                    // used. With 3 and 1 the remainder is 2, so the larger of
                                    // prod_money and goods_price is kept instead.
                                    prod_money = sub.dicountPrice;
                                    break;
                                } else {
                                    prod_money = Math.max(prod_money, Double.valueOf(sub.goods_price));
                                }
                            } else {
                                prod_money = Math.max(prod_money, Double.valueOf(sub.goods_price));
                            }
                        }
                    } else {
                        if (null != coupon.getPtypeids() && !coupon.getPtypeids().isEmpty()) {

                            // Category coupons apply to items whose prodClass appears in the
                            // coupon's ptypeids list.
                            if (coupon.getPtypeids().indexOf(sub.prodClass) >= 0) {

                                // An item already covered by the selected single-item coupon is
                                // left out of the category total.
                                if (null != selectedCoupon && selectedCoupon.getActype() == 3 && selectedCoupon.getProId().equals(sub.goods_id+"")) {
                                    //如果已有单品券，需要把其加到除单品券外
                                    continue;
                                }

                                // Discounted units count at dicountPrice and the rest at
                                // goods_price. Example: 3 units, 1 discounted at 5, price 8 gives
                                // 1×5 + 2×8 = 21. With dicountGetNum 0, every unit counts at
                                // goods_price.
                                if (sub.discount > 0 && sub.dicountGetNum > 0) {
                                    //按照低消计算
                                    prod_money = NumberFormats.add2(prod_money, NumberFormats.multiply5(sub.dicountGetNum, sub.dicountPrice));
                                }
                                double left = NumberFormats.subtract2(sub.goods_number, sub.dicountGetNum + "");

                                if (left > 0) {
                                    prod_money = NumberFormats.add2(prod_money, NumberFormats.multiply2(left + "", sub.goods_price));
                                }
                            }
                        }
                    }
                }

                // A zero total means no item matched. A nonzero total is capped at goodsAmount
                // before the threshold check.
                if (prod_money != 0) {
                    prod_money = Math.min(prod_money, goodsAmount);
                    finishWithCoupon(coupon, c_money, prod_money);
                } else {
                    AppToast.showShort(mActivity, "此福包不适用于本订单");
                }
                // Single-item and category coupons with a non-empty item list always stop here and
                // never reach the fallback below.
                return;
            }
        }
        // Coupons of any other kind are measured against the whole goods amount.
        finishWithCoupon(coupon, c_money, goodsAmount);
    }

    private void finishWithCoupon(CouponBean coupon, double c_money, double used_prod_money) {
        // A non-positive applicable amount rejects the coupon before the minimum-spend check.
        if (used_prod_money <= 0){
            AppToast.showShort(mActivity, "此福包不适用于本订单");
            return;
        }

        // Example: minimum 30 against an amount of 25 fails, and the toast is filled with "30.0".
        if (c_money <= used_prod_money) {
            // The chosen row is found by case-insensitive id and marked before the coupon is
            // returned with code 274.
            for (int i = 0; i < couponList.size(); i++) {
                if (coupon.getId().equalsIgnoreCase(((CouponBean) couponList.get(i)).getId())) {
                    selectedIndex = i;
                    adapter.setSelectedPosition(i);
                    break;
                }
            }

            Intent intent = new Intent();
            intent.putExtra("coupon", coupon);
            setResult(274, intent);
            finish();
        } else {
            String des = getString(R.string.coupon_item_description3);
            String format = StringFormatter.format(des, String.valueOf(c_money));
            AppToast.showShort(mActivity, format);
        }
    }

    private void pullDown() {
        // Page 0 makes onCouponsLoaded clear the list before adding rows.
        pageIndex = 0;
        loadCoupons();
    }


    /**
     * 加载列表数据
     */
    private void loadCoupons() {
        // The user and login info are read once and cached in fields for later pages.
        if (loginUser == null) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }

        if (null == loginInfo) {
            loginInfo = BaseApplication.getInstance().getUniLoginInfo();
        }
        // Without login info, an empty id is sent.
        String loginId = loginInfo != null ? loginInfo.getId() : "";

        // The fixed "3" and 2 are sent as they are. The last argument is 1 only when the
        // pre-open-VIP flag is set.
        CouponRequestHelper.getUniCouponList(
                this,
                pageIndex,
                "3",
                loginId,
                sourceType,
                shopId,
                2,
                isPreOpenVip ? 1 : 0);
    }

    private void onCouponsLoaded(CouponsBean couponsBean) {
        // A first-page reply replaces the list, while later pages append to it.
        if (pageIndex == 0) {
            couponList.clear();
        }
        //添加
        List<CouponBean> list = couponsBean.getList();
        if (list != null) {

            if (list.size() > 0) {
                couponList.addAll(list);
            } else {
                loadNoData(pageIndex);
            }

            // Ten items are taken as a full page. Fewer means the last page, so load-more shows no
            // more data.
            if (list.size() >= 10) {
                pageIndex++;
                binding.refreshView.resetLoadStatus();
            } else {
                binding.refreshView.showNoMoreData();
            }
            // After each page the package coupon is marked again. It matches a row by id unless
            // that id is "-1", or else by coupon_no.
            if(null!=packageCoupon){
                for (int i = 0; i < couponList.size(); i++) {
                    if ((!"-1".equals(packageCoupon.getId())&&packageCoupon.getId().equals(((CouponBean) couponList.get(i)).getId()))
                            ||packageCoupon.getCoupon_no().equals(((CouponBean) couponList.get(i)).getCoupon_no())) {
                        adapter.setSelectedPosition(i);
                        break;
                    }
                }

            }

        } else {
            loadNoData(pageIndex);
        }
        // Runs for both branches, so an emptied list also refreshes on screen.
        binding.refreshView.notifyAdapterDataChanged();
    }

    /**
     * The amount is passed as text and parsed in initWidget. The result comes back under request
     * code 257.
     */
    public static void launch(BaseActivity activity, String goodsAmount, String shopId, CouponBean coupon, UniAddressScBean address, CouponBean packageCoupon, ArrayList buySubList,double shippingFree, boolean isPreOpenVip) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsAmount", goodsAmount);
        bundle.putString("shop_id_coupons", shopId);
        bundle.putSerializable("COUPON_BEAN_TYPE", coupon);
        bundle.putSerializable("ADDRESS_TYPE", address);
        bundle.putSerializable("PACKAGE_BEAN_TYPE", packageCoupon);
        bundle.putSerializable("BUY_SUB_LIST", buySubList);
        bundle.putBoolean("IS_PRE_OPEN_VIP", isPreOpenVip);
        bundle.putDouble("SHIPPING_FREE", shippingFree);
        IntentNavigator.startActivityForResult(activity, UniPackageTakeAwayActivity.class, bundle, 257);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
