/*
 * Lets the user pick a coupon for a takeaway order and hands the choice back to the screen that
 * opened it. The caller passes in the order data: goods amount, shop, current coupon, address,
 * package coupon, item list, shipping fee and a VIP flag. initWidget reads these, builds the list,
 * and calls pullDown, which resets paging and has requestCouponList ask CouponRequestHelper for a
 * page. Replies arrive in dispatchNetResponse, which hands successful pages to onCouponsLoaded to
 * append rows and re-mark the coupon passed in. Tapping a coupon runs selectCoupon to work out the
 * amount it can apply to, and finishWithCoupon returns it with result code 257; the header button
 * returns a null coupon instead.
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
import com.talsara.wodeshaoyang.enums.UniTakeawayProductType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.analytics.CouponUtils;
import app.binding.MineCouponListBinding;
import app.strings.Messages;
import app.util.AppToast;
import app.util.IntentNavigator;
import app.util.NumberFormats;
import app.util.StringFormatter;
import app.util.UploadPaths;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import coupon.ui.CouponListAdapter;

import java.util.ArrayList;
import java.util.List;

public class UniCouponTakeAwayActivity extends BaseTitleBarActivity2 {
    private MineCouponListBinding binding;

    /**
     * Status value sent with every list request; nothing in this class changes it.
     */
    private String statusFilter = "0";
    /**
     * Backing list shared with the adapter, so it is cleared and refilled in place rather than
     * replaced; it holds CouponBean items.
     */
    private List couponList;
    /**
     * Page to request next: set to 0 by pullDown and advanced only when a page of at least 10
     * coupons arrives.
     */
    private int pageIndex;
    private CouponListAdapter adapter;
    /**
     * Coupon the caller already chose, used to highlight its row; set to null when the user picks
     * "no coupon".
     */
    private CouponBean selectedCoupon;
    private String shopId;
    private LoginBean loginUser;
    private UniLoginInfoBean loginInfo;
    private int selectedIndex = -1;
    /**
     * Parsed from the goodsAmount string extra; stays 0 if that extra is missing or not a number.
     */
    private double goodsAmount;
    private double shippingFree; // 运费
    private UniAddressScBean address;
    private CouponBean packageCoupon;
    /**
     * Order lines as UniTakeAwaySubEntity objects, read by selectCoupon for product and category
     * coupons.
     */
    ArrayList subItems;
    private boolean preOpenVip;

    /**
     * reduceValue is the amount the coupon may apply to and slashedMoney is its minimum spend.
     * With a minimum of 20 and reduceValue 35 the coupon is returned. With a minimum of 50 a hint
     * is shown instead and the screen stays open.
     */
    private void finishWithCoupon(CouponBean coupon, double slashedMoney, double reduceValue){
        if (reduceValue <= 0d) {
            AppToast.showShort(mActivity, "此优惠券不适用于本订单");
            return;
        }

        if (slashedMoney <= reduceValue) {
            // Finds the coupon's row by id, ignoring case, and marks it selected before the screen
            // closes.
            for (int i = 0; i < couponList.size(); i ++) {
                if (coupon.getId().equalsIgnoreCase(((CouponBean) couponList.get(i)).getId())) {
                    selectedIndex = i;
                    this.adapter.setSelectedPosition(i);
                    break;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("coupon", coupon);
            // 257 matches the request code used in launch, so the caller can tell this result
            // apart.
            setResult(257, intent);
            finish();
        } else {
            String hint = getString(R.string.coupon_item_description3);
            // The threshold is formatted from a double, so a minimum of 50 appears as "50.0" in
            // the hint.
            hint = StringFormatter.format(hint, String.valueOf(slashedMoney));
            AppToast.showShort(mActivity, hint);
        }
    }

    /**
     * Loads the stored user and the login info on first use only. With no login info, the user id
     * sent is an empty string. preOpenVip is sent as 1 or 0.
     */
    private void requestCouponList() {
        if (loginUser == null) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (loginInfo == null) {
            loginInfo = BaseApplication.getInstance().getUniLoginInfo();
        }
        String userId = loginInfo != null ? loginInfo.getId() : "";
        CouponRequestHelper.getUniCouponList(this, pageIndex, "3",
                userId, statusFilter, shopId, 1, (preOpenVip ? 1 : 0));
    }

    /**
     * Header row with a "don't use a coupon" button, inflated without a parent and placed above
     * the list.
     */
    private void addNoUseHeader() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.coupon_item_no_use_layout, null);
        binding.refreshView.setHeaderView(headerView);

        TextView btnTV = (TextView) headerView.findViewById(R.id.coupon_no_use_btn_tv);
        btnTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra is put after selectedCoupon is cleared, so the caller receives null
                // under "coupon" and can remove its current coupon.
                selectedCoupon = null;
                adapter.setSelectedPosition(-1);

                Intent intent = new Intent();
                intent.putExtra("coupon", selectedCoupon);
                setResult(257, intent);
                finish();
            }
        });
    }

    /**
     * Works out the amount the coupon may apply to, by coupon kind, and passes it with the minimum
     * spend to finishWithCoupon.
     */
    private void selectCoupon(CouponBean coupon) {
        double slashedMoney = 0;
        String slashedMoneyStr = coupon.getRequired_money();
        if (!TextTimeUtils.isEmptyOrNull(slashedMoneyStr)) {
            try {
                // An unparsable minimum is logged and left at 0, so the coupon is then treated as
                // having no threshold.
                slashedMoney = Double.parseDouble(slashedMoneyStr);
            } catch (Exception ex) {
                Logger.logError(ex.toString());
            }
        }

        if (!CouponUtils.isCouponUsable(mContext, coupon)) {
            return;
        }

        // Coupons with useSelf 1 need a chosen address whose mobile equals the logged-in user's
        // mobile.
        if (coupon.getUseSelf() == 1) {
            if (address == null || TextTimeUtils.isEmptyOrNull(address.mobile)) {
                AppToast.showShort(mActivity, "请先选择收货信息后才能使用此优惠");
                return;
            }
            if (!address.mobile.equals(loginUser.mobile)) {
                AppToast.showShort(mActivity, "仅限收货人方式为" + loginUser.mobile + "使用");
                return;
            }
        }

        // Bit 0x20 marks a shipping coupon; for type 33, 33 & 32 gives 32. It is checked against
        // the shipping fee, so a zero fee makes it unusable.
        if ((coupon.getType() & 0x20) == 32) {
            // 运费券
            finishWithCoupon(coupon, slashedMoney, shippingFree);
        } else if(coupon.getActype() == 3 || coupon.getActype() == 2){
            // 指定商品(3)或指定分类(2)的优惠券
            if (subItems != null && subItems.isEmpty() == false) {
                // For product coupons (actype 3) this ends as the highest unit price among
                // matching lines, not a sum. For category coupons (actype 2) it is the sum of line
                // totals.
                double taxGoodsTotal = 0d;
                UniTakeAwaySubEntity tmp;
                for (Object obj : subItems) {
                    tmp = (UniTakeAwaySubEntity) obj;
                    // Gift lines never count toward a coupon.
                    if (tmp.is_give == 1) {
                        continue;
                    }
                    if (coupon.getActype() == 3) {
                        if (coupon.getProId().equals("" + tmp.goods_id)) {
                            // 参加活动的商品不参与
                            if (tmp.dicountGetNum > 0 && (tmp.moreFlag == UniTakeawayProductType.Discount.getKind()
                                    || tmp.moreFlag == UniTakeawayProductType.MoreBuy.getKind()
                                    || tmp.moreFlag == UniTakeawayProductType.HalfPrice.getKind())) {
                                // One matching line in a Discount, MoreBuy or HalfPrice promotion
                                // with discounted units rejects the whole coupon.
                                AppToast.showShort(mActivity, "活动商品不能使用单品优惠券");
                                return;
                            }

                            // A VIP-priced line uses its discounted price only when super coupons
                            // are on or VIP is being opened with this order. With matching lines
                            // priced 12 and 18, the total becomes 18.
                            if (tmp.moreFlag == UniTakeawayProductType.VipPrice.getKind()
                                    && (UploadPaths.isSupercouponEnabled() || preOpenVip)
                                    && tmp.dicountGetNum > 0) {
                                taxGoodsTotal = Math.max(taxGoodsTotal, tmp.dicountPrice);
                            } else {
                                taxGoodsTotal = Math.max(taxGoodsTotal, Double.valueOf(tmp.goods_price));
                            }
                        }
                    } else if (coupon.getActype() == 2) {
                        // 支持分类id
                        if ((coupon.getPtypeids() != null)
                                && (coupon.getPtypeids().isEmpty() == false)
                                && (coupon.getPtypeids().indexOf(tmp.prodClass) >= 0)
                                && ((packageCoupon == null)
                                || (packageCoupon.getActype() != 3)
                                || (packageCoupon.getProId().equals("" + tmp.goods_id) == false))) {
                            // Lines with a package product coupon for the same goods are left out
                            // above. Discounted units count at the discounted price and the rest
                            // at the normal price. With 3 units, 1 discounted at 8 and a normal
                            // price of 10, the line adds 8 + 2 × 10 = 28.
                            if (tmp.discount > 0d && tmp.dicountGetNum > 0) {
                                taxGoodsTotal = NumberFormats.add2(taxGoodsTotal,
                                        NumberFormats.multiply5(tmp.dicountGetNum, tmp.dicountPrice));
                            }
                            double tmpTotalNum = NumberFormats.subtract2(tmp.goods_number, "" + tmp.dicountGetNum);
                            if (tmpTotalNum > 0) {
                                taxGoodsTotal = NumberFormats.add2(taxGoodsTotal,
                                        NumberFormats.multiply2("" + tmpTotalNum, tmp.goods_price));
                            }
                        }
                    }
                }
                // The eligible amount is capped by the goods amount: min(28, 25) gives 25. A total
                // of 0 means no line matched.
                if (taxGoodsTotal != 0d) {
                    finishWithCoupon(coupon, slashedMoney, Math.min(taxGoodsTotal, goodsAmount));
                } else {
                    AppToast.showShort(mActivity, "此优惠券不适用于本订单");
                }
            } else {
                // With no item list, product and category coupons fall back to the whole goods
                // amount.
                finishWithCoupon(coupon, slashedMoney, goodsAmount);
            }
        } else {
            finishWithCoupon(coupon, slashedMoney, goodsAmount);
        }
    }

    /**
     * Packs the order data under the keys initWidget reads. isSet7B is stored as IS_PRE_OPEN_VIP.
     * The screen starts with request code 257.
     */
    public static void launch(BaseActivity activity, String goodsAmount, String shopId, CouponBean coupon, UniAddressScBean addressValue, CouponBean packageBeanData,
                              ArrayList subList, double shipFree, boolean isSet7B) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsAmount", goodsAmount);
        bundle.putString("shop_id_coupons", shopId);
        bundle.putSerializable("COUPON_BEAN_TYPE", coupon);
        bundle.putSerializable("ADDRESS_TYPE", addressValue);
        bundle.putSerializable("PACKAGE_BEAN_TYPE", packageBeanData);
        bundle.putSerializable("BUY_SUB_LIST", subList);
        bundle.putDouble("SHIPPING_FREE", shipFree);
        bundle.putBoolean("IS_PRE_OPEN_VIP", isSet7B);
        IntentNavigator.startActivityForResult(activity, UniCouponTakeAwayActivity.class, bundle,
                257);
    }

    /**
     * Page 0 replaces the list and later pages append. An empty page shows the no-data state for
     * that page index.
     */
    private void onCouponsLoaded(CouponsBean couponListValue) {
        if (pageIndex == 0) {
            couponList.clear();
        }
        List<CouponBean> couponList2 = couponListValue.getList();
        if (couponList2 != null) {
            if (couponList2.size() > 0) {
                couponList.addAll(couponList2);
            } else {
                loadNoData(pageIndex);
            }

            // Ten or more results are taken as a full page, so another load is allowed; fewer
            // shows the "no more data" footer.
            if (couponList2.size() >= 10) {
                pageIndex += 1;
                binding.refreshView.resetLoadStatus();
            } else {
                binding.refreshView.showNoMoreData();
            }

            if (selectedCoupon != null) {
                for (int i = 0; i < couponList.size(); i ++) {
                    // Matches on id unless the chosen coupon's id is "-1", and also on coupon_no.
                    // The first match is highlighted.
                    if ((!"-1".equals(selectedCoupon.getId()) && selectedCoupon.getId().equals(((CouponBean) couponList.get(i)).getId()))
                            || selectedCoupon.getCoupon_no().equals(((CouponBean) couponList.get(i)).getCoupon_no())) {
                        adapter.setSelectedPosition(i);
                        break;
                    }
                }
            }
        } else {
            loadNoData(pageIndex);
        }
        // Runs on every path, so the list redraws even when the no-data state is shown.
        binding.refreshView.notifyAdapterDataChanged();
    }

    /**
     * Resets to the first page before requesting, so onCouponsLoaded clears the old rows when the
     * reply arrives.
     */
    private void pullDown() {
        pageIndex = 0;
        requestCouponList();
    }

    /**
     * Retry from the load-failure view reloads from the first page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    /**
     * Common teardown runs before the switch: progress dialog, refresh animation, loading state.
     * Both request types treat "500" as success and "-1" as a network error. Any other code shows
     * the returned text as the empty message on the first page, or a failed footer on later pages.
     */
    @Override
    public void dispatchNetResponse(String successCode, int requestType, String url, Object object) {
        super.dispatchNetResponse(successCode, requestType, url, object);
        cancelProgressDialog();
        binding.refreshView.finishLoading();
        loadSuccess();
        switch (requestType) {
            // This reply carries a plain list, wrapped in a CouponsBean so both request types
            // share onCouponsLoaded.
            case 4865: {
                if ("500".equals(successCode)) {
                    if (object != null && object instanceof List) {
                        List couponList = (List) object;
                        CouponsBean couponsBean = new CouponsBean();
                        couponsBean.setList(couponList);
                        onCouponsLoaded(couponsBean);
                    } else {
                        loadNoData(pageIndex);
                        binding.refreshView.showNoMoreData();
                    }
                } else if ("-1".equals(successCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(pageIndex);
                    binding.refreshView.showLoadFailed();
                } else if (pageIndex == 0) {
                    if (object != null) {
                        loadNoData(object.toString());
                    } else {
                        loadNoData(pageIndex);
                    }
                } else {
                    binding.refreshView.showLoadFailed();
                }
                break;
            }
            case 4880: {
                if ("500".equals(successCode)) {
                    if (object != null && object instanceof CouponsBean) {
                        onCouponsLoaded((CouponsBean) object);
                    } else {
                        loadNoData(pageIndex);
                        binding.refreshView.showNoMoreData();
                    }
                } else if ("-1".equals(successCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(pageIndex);
                    binding.refreshView.showLoadFailed();
                } else if (pageIndex == 0) {
                    if (object != null) {
                        loadNoData(object.toString());
                    } else {
                        loadNoData(pageIndex);
                    }
                } else {
                    binding.refreshView.showLoadFailed();
                }
                break;
            }
        }
    }

    /**
     * Every extra is read before addNoUseHeader and the adapter are built, because selectCoupon
     * and onCouponsLoaded rely on these fields.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_mine_coupon));
        String mAmountStr = getIntent().getStringExtra("goodsAmount");
        shopId = getIntent().getStringExtra("shop_id_coupons");
        selectedCoupon = (CouponBean) getIntent().getSerializableExtra("COUPON_BEAN_TYPE");
        address = (UniAddressScBean) getIntent().getSerializableExtra("ADDRESS_TYPE");
        packageCoupon = (CouponBean) getIntent().getSerializableExtra("PACKAGE_BEAN_TYPE");
        subItems = (ArrayList) getIntent().getSerializableExtra("BUY_SUB_LIST");
        shippingFree = getIntent().getDoubleExtra("SHIPPING_FREE", 0d);
        this.preOpenVip = getIntent().getBooleanExtra("IS_PRE_OPEN_VIP", false);
        if (!TextTimeUtils.isEmptyOrNull(mAmountStr)) {
            try {
                // A parse failure is swallowed, leaving goodsAmount at 0.
                goodsAmount = Double.parseDouble(mAmountStr);
            } catch (Exception ex) {
            }
        }
        addNoUseHeader();

        couponList = new ArrayList();
        // The adapter's last flag is false only when the package coupon has type 10.
        adapter = new CouponListAdapter(mContext, couponList, packageCoupon == null || packageCoupon.getType() != 10);
        binding.refreshView.setItemSpacing(5);
        binding.refreshView.setAdapter(adapter);
        binding.refreshView.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestCouponList();
            }
        });
        // The arrow toggles the tagged coupon's expanded state and redraws the list.
        adapter.setArrowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponBean coupon = (CouponBean) v.getTag();
                coupon.isExpand = !coupon.isExpand;
                binding.refreshView.notifyAdapterDataChanged();
            }
        });
        adapter.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponBean coupon = (CouponBean) v.getTag();
                // A type-10 coupon cannot be picked while the package coupon is also type 10; the
                // tap is ignored with no message.
                if (coupon.getType() == 10 && (packageCoupon != null &&
                        packageCoupon.getType() == 10)) {
                    return;
                }
                selectCoupon(coupon);
            }
        });

        // Shows the loading state, then requests the first page.
        loading();
        pullDown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Creates the view binding that every use of binding.refreshView in this class depends on.
     */
    @Override
    public void setRootView() {
        binding = MineCouponListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
