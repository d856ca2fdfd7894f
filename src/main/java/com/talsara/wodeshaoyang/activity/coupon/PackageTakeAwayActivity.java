/*
 * Lets the user pick one coupon for a takeaway order and returns it to the caller through
 * setResult with code 274, or returns a null coupon from the "no use" header. launchForResult
 * packs the order context into extras, and initWidget reads them back, builds the adapter and
 * starts paging with pullDown. requestCoupons asks CouponRequestHelper for a page, whose reply
 * arrives in dispatchNetResponse and is merged by handleCouponsResult. A tap on a coupon runs
 * onCouponClicked, which checks usability, the receiver and the one-per-kind rules, works out the
 * amount the coupon may act on and lets applyCoupon compare that amount with the coupon's required
 * money.
 */
package com.talsara.wodeshaoyang.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.coupon.CouponsBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySubEntity;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.analytics.CouponUtils;
import app.binding.MineCouponListBinding;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util.StringFormatter;
import app.util2.TextTimeUtils;
import coupon.ui.CouponListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PackageTakeAwayActivity extends BaseTitleBarActivity2 {

    public MineCouponListBinding binding;
    public CouponListAdapter couponAdapter;

    public List<CouponBean> coupons;
    /**
     * Zero-based index of the next page to fetch. pullDown resets it to 0, and handleCouponsResult
     * increments it only after a full page.
     */
    public int page;
    public String sort = "0";
    public String shopId;
    /**
     * Set only when applyCoupon finds the chosen coupon in the loaded list, and stays -1
     * otherwise.
     */
    public int selectedIndex = -1;
    /**
     * Stays 0 when the goodsAmount extra is missing or not a number. applyCoupon then rejects
     * every coupon that is not measured against shippingFree.
     */
    public double goodsAmount;
    public double shippingFree;
    public TakeAwayAddressBean address;
    public CouponBean packageCoupon;
    public ArrayList subList;
    public CouponBean selectedCoupon;
    /**
     * Loaded lazily from mUserPreference in requestCoupons, so the receiver check in
     * onCouponClicked sees it only after a request has run. initWidget starts one through
     * pullDown.
     */
    public LoginBean loginUser;
    public boolean isPreOpenVip;
    public int superId;

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String code, int api, String errorInfo, Object data) {
        super.dispatchNetResponse(code, api, errorInfo, data);
        cancelProgressDialog();
        binding.refreshView.finishLoading();
        loadSuccess();
        switch (api) {
            case 4865:
                // A "500" code with an unexpected payload is shown as no data and stops further
                // paging.
                if ("500".equals(code)) {
                    if (data != null && data instanceof List) {
                        CouponsBean couponsBean = new CouponsBean();
                        couponsBean.setList((List<CouponBean>) data);
                        handleCouponsResult(couponsBean);
                    } else {
                        loadNoData(page);
                        binding.refreshView.showNoMoreData();
                    }
                } else {
                    // Code "-1" shows a network error toast and the failure state. Any other code
                    // shows the payload text as the empty message on the first page, and only a
                    // load-failed footer on later pages.
                    if ("-1".equals(code)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        loadFailure(page);
                        binding.refreshView.showLoadFailed();
                    } else {
                        if (page == 0) {
                            if (data != null) {
                                loadNoData(data.toString());
                            } else {
                                loadNoData(page);
                            }
                        } else {
                            binding.refreshView.showLoadFailed();
                        }
                    }
                }
                break;
            case 4880:
                if ("500".equals(code)) {
                    if (data != null && data instanceof CouponsBean) {
                        handleCouponsResult((CouponsBean) data);
                    } else {
                        loadNoData(page);
                        binding.refreshView.showNoMoreData();
                    }
                } else {
                    if ("-1".equals(code)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        loadFailure(page);
                        binding.refreshView.showLoadFailed();
                    } else {
                        if (page == 0) {
                            if (data != null) {
                                loadNoData(data.toString());
                            } else {
                                loadNoData(page);
                            }
                        } else {
                            binding.refreshView.showLoadFailed();
                        }
                    }
                }
                break;
        }
    }


    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_mine_coupon));

        // 初始化数据
        String goodsAmountStr = getIntent().getStringExtra("goodsAmount");
        shopId = getIntent().getStringExtra("shop_id_coupons");
        selectedCoupon = (CouponBean) getIntent().getSerializableExtra("COUPON_BEAN_TYPE");
        address = (TakeAwayAddressBean) getIntent().getSerializableExtra("ADDRESS_TYPE");
        packageCoupon = (CouponBean) getIntent().getSerializableExtra("PACKAGE_BEAN_TYPE");
        subList = (ArrayList) getIntent().getSerializableExtra("BUY_SUB_LIST");

        shippingFree = getIntent().getDoubleExtra("SHIPPING_FREE", 0);
        isPreOpenVip = getIntent().getBooleanExtra("IS_PRE_OPEN_VIP", false);
        superId = getIntent().getIntExtra("virtual_superid", 0);

        // A blank or unparseable amount is swallowed and leaves goodsAmount at 0.
        if (!TextTimeUtils.isEmptyOrNull(goodsAmountStr)) {
            try {
                goodsAmount = Double.parseDouble(goodsAmountStr);
            } catch (Exception e) {
            }
        }

        // 添加不使用优惠券的header
        addNoUseHeader();

        coupons = new ArrayList<>();
        // The third argument is true unless an already-selected coupon has bit 8 set in its type.
        couponAdapter = new CouponListAdapter(mContext, coupons,
                selectedCoupon == null || (selectedCoupon.getType() & 8) != 8);

        binding.refreshView.setItemSpacing(5);
        binding.refreshView.setAdapter(couponAdapter);

        // Load-more fetches the current page without resetting it, while refresh restarts from
        // page 0 through pullDown.
        binding.refreshView.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                requestCoupons();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });

        couponAdapter.setArrowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponBean couponBean = (CouponBean) v.getTag();
                // Toggles the tagged coupon's isExpand flag and redraws the whole list, so the
                // arrow view must carry its CouponBean as its tag.
                couponBean.isExpand = !couponBean.isExpand;
                binding.refreshView.notifyAdapterDataChanged();
            }
        });

        couponAdapter.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CouponBean couponBean = (CouponBean) v.getTag();

                // A tap on a type-10 coupon is ignored when the coupon already selected is also
                // type 10. Every other tap goes to onCouponClicked.
                if (couponBean.getType() == 10) {
                    if (selectedCoupon != null && selectedCoupon.getType() == 10) {
                        return;
                    }
                }

                onCouponClicked(couponBean);
            }
        });

        loading();
        pullDown();
    }

    private void addNoUseHeader() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.coupon_item_no_use_layout, null);
        binding.refreshView.setHeaderView(view);
        TextView textView = view.findViewById(R.id.coupon_no_use_btn_tv);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // packageCoupon is cleared before the intent is built, so the caller receives null
                // under "coupon" with result code 274.
                packageCoupon = null;
                couponAdapter.setSelectedPosition(-1);
                Intent intent = new Intent();
                intent.putExtra("coupon", packageCoupon);
                setResult(274, intent);
                finish();
            }
        });
    }

    /**
     * reqMoney falls back to 0 when required_money is blank or malformed, so such a coupon has no
     * minimum. The checks run in order and the first failure returns: usability, receiver, one
     * coupon per actype 3 or 2, then the choice of amount.
     */
    private void onCouponClicked(CouponBean couponBean) {
        // 价格满足要求
        double reqMoney = 0;
        String reqMoneyStr = couponBean.getRequired_money();
        if (!TextTimeUtils.isEmptyOrNull(reqMoneyStr)) {
            try {
                reqMoney = Double.parseDouble(reqMoneyStr);
            } catch (Exception e) {
                // 格式错误
            }
        }

        if (!CouponUtils.isCouponUsable(mContext, couponBean)) {
            return;
        }

        // 校验收货信息
        if (couponBean.getUseSelf() == 1) {
            if (address == null || TextTimeUtils.isEmptyOrNull(address.mobile)) {
                AppToast.showShort(mActivity, "请先选择收货信息后才能使用此优惠");
                return;
            }

            if (loginUser == null || !address.mobile.equals(loginUser.mobile)) {
                AppToast.showShort(mActivity, "仅限收货人方式为" + (loginUser != null ? loginUser.mobile : "") + "使用");
                return;
            }
        }

        // These two checks compare against the coupon passed in at launch, not against one picked
        // on this screen.
        if (selectedCoupon != null && selectedCoupon.getActype() == 3 && couponBean.getActype() == 3) {
            AppToast.showShort(mActivity, "同一订单中，只允许使用一张单品优惠券");
            return;
        }

        if (selectedCoupon != null && selectedCoupon.getActype() == 2 && couponBean.getActype() == 2) {
            AppToast.showShort(mActivity, "同一订单中，只允许使用一张品类优惠券");
            return;
        }

        // Coupons with bit 0x20 set in their type are measured against shippingFree instead of the
        // goods amount.
        if ((couponBean.getType() & 0x20) == 32) {
            applyCoupon(couponBean, reqMoney, shippingFree);
            return;
        }

        // 计算外卖价格
        if (couponBean.getActype() == 3 || couponBean.getActype() == 2) {
            if (subList != null && !subList.isEmpty()) {
                double allMoneyAvailable = 0; // 计算可用的商品总价格
                TakeAwaySubEntity subEntity;
                for (Object o : subList) {
                    subEntity = (TakeAwaySubEntity) o;
                    if (subEntity.is_give == 1) {
                        continue;
                    }
                    if (couponBean.getActype() == 3) {
                        // A single-item coupon matches items whose goods_id equals its proId. When
                        // goods_number minus dicountGetNum is below 1, that item's dicountPrice is
                        // taken and the loop stops. Otherwise the highest matching goods_price is
                        // kept: for example, goods_number 2 and dicountGetNum 1 leave rest 1, so
                        // the price is used.
                        if (couponBean.getProId().equals(subEntity.goods_id + "")) {
                            if (subEntity.discount > 0 && subEntity.dicountGetNum > 0) {
                                // 该商品参加了折扣活动,确定是否满足购买条件
                                double rest = NumberFormats.subtract2(subEntity.goods_number, subEntity.dicountGetNum + "");
                                if (rest < 1) {
                                    // 满足折扣
                                    allMoneyAvailable = subEntity.dicountPrice;
                                    break;
                                } else {
                                    allMoneyAvailable = Math.max(allMoneyAvailable, Double.parseDouble(subEntity.goods_price));
                                }
                            } else {
                                allMoneyAvailable = Math.max(allMoneyAvailable, Double.parseDouble(subEntity.goods_price));
                            }
                        }
                    } else {
                        if (couponBean.getPtypeids() != null && !couponBean.getPtypeids().isEmpty()) {
                            // A category coupon matches items whose prodClass occurs in its
                            // ptypeids. Items already covered by a selected single-item coupon are
                            // skipped, and items with is_give 1 never count.
                            int position = couponBean.getPtypeids().indexOf(subEntity.prodClass);
                            if (position >= 0) {
                                // 满足品类条件
                                if (selectedCoupon != null && selectedCoupon.getActype() == 3 && selectedCoupon.getProId().equals(subEntity.goods_id + "")) {
                                    // 已选的单品优惠券作用于同一商品，忽略
                                } else {
                                    // 计算折扣部分的总价格
                                    if (subEntity.discount > 0 && subEntity.dicountGetNum > 0) {
                                        // Each item adds dicountGetNum times dicountPrice plus the
                                        // remaining units times goods_price. For example,
                                        // goods_number "3", dicountGetNum 1, dicountPrice 5 and
                                        // goods_price "10" add 5 + 2 × 10 = 25, if the
                                        // NumberFormats helpers add, subtract and multiply as
                                        // named.
                                        allMoneyAvailable = NumberFormats.add2(allMoneyAvailable, NumberFormats.multiply5(subEntity.dicountGetNum, subEntity.dicountPrice));
                                    }
                                    // 计算剩余部分的总价格
                                    double rest = NumberFormats.subtract2(subEntity.goods_number, subEntity.dicountGetNum + "");
                                    if (rest > 0) {
                                        allMoneyAvailable = NumberFormats.add2(allMoneyAvailable, NumberFormats.multiply2(rest + "", subEntity.goods_price));
                                    }
                                }
                            }
                        }
                    }
                }

                // The eligible amount is capped by goodsAmount: with 25 eligible and a goodsAmount
                // of 20, the coupon is checked against 20. An eligible amount of zero means no
                // item matched.
                if (allMoneyAvailable != 0) {
                    // 重置价格
                    applyCoupon(couponBean, reqMoney, Math.min(allMoneyAvailable, goodsAmount));
                } else {
                    AppToast.showShort(mActivity, "此福包不适用于本订单");
                }
            } else {
                applyCoupon(couponBean, reqMoney, goodsAmount);
            }
        } else {
            applyCoupon(couponBean, reqMoney, goodsAmount);
        }
    }

    /**
     * conditionPrice is the coupon's minimum, and allMoneyAvailable is the amount it may act on.
     * For example, a minimum of 30 against 25 shows the formatted threshold toast. A minimum of 20
     * against 25 marks the row, returns the coupon with result code 274 and closes the screen.
     */
    private void applyCoupon(CouponBean couponBean, double conditionPrice, double allMoneyAvailable) {
        if (allMoneyAvailable <= 0) {
            AppToast.showShort(mActivity, "此福包不适用于本订单");
            return;
        }
        if (conditionPrice <= allMoneyAvailable) {
            for (int i = 0; i < coupons.size(); i++) {
                // Ids are compared case-insensitively. If the coupon is not in coupons,
                // selectedIndex keeps its earlier value and the result is still returned.
                if (couponBean.getId().equalsIgnoreCase(coupons.get(i).getId())) {
                    selectedIndex = i;
                    couponAdapter.setSelectedPosition(selectedIndex);
                    break;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("coupon", couponBean);
            setResult(274, intent);
            finish();
        } else {
            String msg = StringFormatter.format(getString(R.string.coupon_item_description3), String.valueOf(conditionPrice));
            AppToast.showShort(mActivity, msg);
        }
    }

    private void pullDown() {
        page = 0;
        requestCoupons();
    }

    private void requestCoupons() {
        if (loginUser == null) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        String userId = loginUser != null ? loginUser.id : "";
        // The user id is sent empty when no user is stored. page, sort, shopId, the pre-open flag
        // (1 or 0) and superId come from the fields.
        CouponRequestHelper.getCouponList(this, page, "3", userId, sort, shopId, 2, isPreOpenVip ? 1 : 0, superId);
    }

    private void handleCouponsResult(CouponsBean couponsBean) {
        // Page 0 replaces the list and later pages append to it, so a refresh drops earlier
        // results.
        if (page == 0) {
            coupons.clear();
        }
        List<CouponBean> couponBeans = couponsBean.getList();
        if (couponBeans != null) {
            if (couponBeans.size() > 0) {
                coupons.addAll(couponBeans);
            } else {
                loadNoData(page);
            }
            // A page of ten or more items counts as full: 10 items advance page and re-enable
            // loading more, while 7 items end paging.
            if (couponBeans.size() >= 10) {
                page++;
                binding.refreshView.resetLoadStatus();
            } else {
                binding.refreshView.showNoMoreData();
            }

            // Restores the highlight for the coupon passed in at launch. A row matches on an equal
            // id when that id is not "-1", or on an equal coupon_no, and the first match wins.
            if (packageCoupon != null) {
                // 查找选中
                for (int i = 0; i < coupons.size(); i++) {
                    if (!"-1".equals(packageCoupon.getId()) && packageCoupon.getId().equals(coupons.get(i).getId())
                            || packageCoupon.getCoupon_no().equals(coupons.get(i).getCoupon_no())) {
                        couponAdapter.setSelectedPosition(i);
                        break;
                    }
                }
            }

        } else {
            loadNoData(page);
        }
        binding.refreshView.notifyAdapterDataChanged();
    }

    @Override
    public void setRootView() {
        binding = MineCouponListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * The extra keys here must match the ones read in initWidget. The activity starts with request
     * code 257 and answers with result code 274.
     */
    public static void launchForResult(BaseActivity activity, String goodsAmount,
                                       String shopId, CouponBean selectedCoupon,
                                       TakeAwayAddressBean address, CouponBean packageBean,
                                       ArrayList subList,
                                       double shippingFree, boolean isPreOpenVip, int superId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsAmount", goodsAmount);
        bundle.putString("shop_id_coupons", shopId);
        bundle.putSerializable("COUPON_BEAN_TYPE", selectedCoupon);
        bundle.putSerializable("ADDRESS_TYPE", address);
        bundle.putSerializable("PACKAGE_BEAN_TYPE", packageBean);
        bundle.putSerializable("BUY_SUB_LIST", subList);
        bundle.putBoolean("IS_PRE_OPEN_VIP", isPreOpenVip);
        bundle.putDouble("SHIPPING_FREE", shippingFree);
        bundle.putInt("virtual_superid", superId);
        ActivityLauncher.startForResult(activity, PackageTakeAwayActivity.class, bundle, 257);
    }
}
