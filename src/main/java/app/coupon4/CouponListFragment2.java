/*
 * Shows a paged list of coupons and acts on a tapped coupon in one of two modes, chosen by the
 * used_coupon argument read in onAttach. The first load waits until the fragment is visible.
 * pullDown then resets pageIndex to 0 and loadCoupons sends the request through
 * CouponRequestHelper, first resolving the stored user through UniLoginHelper when one is saved.
 * Responses arrive in dispatchNetResponse keyed by method code, and handleCouponsResult merges
 * each page into couponList, the list the adapter displays. In picking mode a tap returns the
 * coupon to the hosting activity if the goods amount reaches its threshold; otherwise a tap
 * navigates by the coupon's jump type, and two jump types first query a product flag whose answer
 * comes back as method 5685.
 */
package app.coupon4;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.find.FindMerchantActivity;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationIndexActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayMainActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.coupon.CouponsBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import adapter.CouponAdapter;
import app.callback.UniLoginInfoCallback;
import app.analytics.CouponJumpHelper;
import app.navigation.UniLoginHelper;
import app.event.NamedId;
import app.strings.AppConfig;
import app.strings.Messages;
import app.util.IntentNavigator;
import app.util.JsonUtils;
import app.util.StringFormatter;
import app.util.AppToast;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponListFragment2 extends BaseBindingFragment {
    public AutoRefreshLayout refreshLayout;
    /**
     * Zero-based page sent with each request; pullDown sets it to 0 and handleCouponsResult
     * increments it only after a page of at least 10 items.
     */
    public int pageIndex;
    public CouponAdapter adapter;
    /**
     * The same list object is handed to the adapter, so changing it and then notifying
     * refreshLayout is enough to update the rows.
     */
    public List couponList;
    public LoginBean loginBean;
    /**
     * Picking mode flag from the arguments; it selects getCouponListUni over getCouponsUni, the
     * 4865 over the 4880 response path, and the tap behaviour in selectCoupon.
     */
    public boolean usedCoupon;
    /**
     * Stays 0 when the goodsAmount argument is missing or not a number, so only coupons with a
     * zero or unreadable threshold can then be picked.
     */
    public double goodsAmount;
    public String shopId;
    public String couponsType;
    /**
     * Holds the tapped coupon between the product-flag request and its 5685 response, which opens
     * either its product or its shop.
     */
    public CouponBean selectedCoupon;
    /**
     * Set when the view is built while hidden, so that setUserVisibleHint performs the first load
     * once the fragment is shown.
     */
    public boolean hintPending;

    /**
     * Wires the empty-state retry, pull-to-refresh, load-more and the two item click listeners,
     * then starts the first load or defers it to setUserVisibleHint.
     */
    private void initView(View view) {
        setOnLoadNodataClickCallBack(new LoadDataView.OnEmptyClickListener() {
            @Override
            public void onclick() {
                loading();
                pullDown();
            }
        });
        refreshLayout = (AutoRefreshLayout) view.findViewById(R.id.autorefresh_layout);
        couponList = new ArrayList();
        // usedCoupon is also passed to the adapter, so row presentation can follow the same mode
        // as the tap handling.
        adapter = new CouponAdapter(mContext, (ArrayList) couponList, 3, usedCoupon);
        refreshLayout.setItemSpacing(5);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {

                loadCoupons();
            }
        });
        adapter.setOnSpecClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponBean couponBean = (CouponBean) v.getTag();
                // Expanding a row only flips the bean's flag and redraws the whole list; nothing
                // is fetched.
                couponBean.isExpand = !couponBean.isExpand;

                refreshLayout.notifyDataSetChanged();
            }
        });
        adapter.setOnReceiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponBean couponBean = (CouponBean) v.getTag();
                if (couponBean != null) {
                    selectCoupon(couponBean);
                }
            }
        });
        // If the fragment is already visible the first page loads now; otherwise the flag lets the
        // later visibility callback load it exactly once.
        if(getUserVisibleHint()){
            this.loading();
            this.pullDown();
            this.hintPending = false;
        }else{
            hintPending = true;
        }
    }

    private void pullDown() {
        pageIndex = 0;
        loadCoupons();
    }

    /**
     * Load-more calls this directly, so it requests the page in pageIndex as left by the last
     * successful page, not page 0.
     */
    private void loadCoupons() {
        if (loginBean == null) {
            // Fetches the saved login lazily and keeps it, so later calls skip the preference
            // lookup.
            loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (loginBean != null) {
            String mobile = loginBean.mobile;
            String userId = loginBean.id;
            // With a saved login the request is only sent after the uni login info arrives;
            // pageIndex is read when that callback runs.
            UniLoginHelper.login(mContext, mobile, new UniLoginInfoCallback() {
                @Override
                public void onLoginInfoLoaded(UniLoginInfoBean user) {
                    //保存信息
                    mUserPreference.putObject(user, "APP_UNI_USER_KEY");
                    if (usedCoupon) {
                        CouponRequestHelper.getCouponListUni(CouponListFragment2.this, pageIndex, "3", user.getId(),
                                couponsType, shopId);
                    } else {
                        CouponRequestHelper.getCouponsUni(CouponListFragment2.this,
                                user.getId(), "3", couponsType, "" + pageIndex, shopId);
                    }
                }
            });
        } else {
            // Without a saved login the same requests go out with an empty user id.
            if (usedCoupon) {
                CouponRequestHelper.getCouponListUni(CouponListFragment2.this, pageIndex, "3", "",
                        couponsType, shopId);
            } else {
                CouponRequestHelper.getCouponsUni(CouponListFragment2.this, "", "3",
                        couponsType, "" + pageIndex, shopId);
            }
        }

    }


    private void selectCoupon(CouponBean couponBean) {
        if (couponBean == null) {
            return;
        }
        // Picking mode: the coupon is rejected if it has not started yet or if its required money
        // exceeds goodsAmount.
        if (usedCoupon) {
            String requiredMoneyStr = couponBean.getRequired_money();
            double requiredMoney = 0;
            // An empty or unparseable required_money leaves the threshold at 0, which any goods
            // amount satisfies.
            if (!TextTimeUtils.isEmptyOrNull(requiredMoneyStr)) {
                try {
                    requiredMoney = Double.parseDouble(requiredMoneyStr);
                } catch (Exception e) {
                    Logger.logError(e.toString());
                }
            }
            String currentTime = DateUtils.currentDate();
            String fromTime = couponBean.getFrom_time();
            // A negative comparison of the current date against the coupon's from_time is treated
            // as not started yet.
            if(DateUtils.compareDates(currentTime, fromTime) < 0){
            	AppToast.showShort(mActivity, AppConfig.couponNotStarted());
                return;
            }
            // For example, with a threshold of 50 and goodsAmount 49.5 a toast shows the 50.0
            // threshold; with goodsAmount 50 the coupon goes back under result code 257 and the
            // activity finishes.
            if (requiredMoney <= goodsAmount) {
                Intent intent = new Intent();
                intent.putExtra("coupon", couponBean);
                mActivity.setResult(257, intent);
                mActivity.finish();
            } else {
                String msg = StringFormatter.format(getString(R.string.coupon_item_description3), String.valueOf(requiredMoney));
                AppToast.showShort(mActivity, msg);
            }

        } else {
            // Jump types -1 and 1 to 8 navigate at once and return; -3 opens the coupon type and
            // then, like -2, falls through to the product-flag query; any other value does
            // nothing.
            int type = couponBean.getJumpType();
            switch (type) {
                case -3:
                    CouponJumpHelper.openCouponType(mContext, couponBean);
                    break;
                case -2:
                    break;
                case -1:
                    CouponJumpHelper.openShop(mContext, couponBean);
                    return;
                case 1:
                    UniTakeAwayMainActivity.startNewTask(mContext);
                    return;
                case 2:
                    FindMerchantActivity.launcher(mContext);
                    return;
                case 3:
                    IntentNavigator.startActivityClearTop(mContext, OptimizationIndexActivity.class);
                    return;
                case 4:
                    CouponJumpHelper.createChooseDialog(mContext, false, true, true).show();
                    return;
                case 5:
                    CouponJumpHelper.createChooseDialog(mContext, true, true, true).show();
                    return;
                case 6:
                    CouponJumpHelper.createChooseDialog(mContext, true, true, false).show();
                    return;
                case 7:
                    CouponJumpHelper.createChooseDialog(mContext, true, false, true).show();
                    return;
                case 8:
                    CouponJumpHelper.openErrandsMap(mContext);
                    return;
                default:
                    return;
            }
            // jump types -3 and -2 first ask whether the product is still offered
            selectedCoupon = couponBean;
            UniTakeAwayRequestHelper.getOutProdFlag(CouponListFragment2.this, couponBean.getProId() + "");
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    /**
     * Each response first ends the refresh indicator and the progress or loading state; the url
     * argument is then compared with "500" for success and "-1" for a network failure.
     */
    @Override
    public void dispatchNetResponse(String url, int method, String type, Object result) {
        super.dispatchNetResponse(url, method, type, result);
        cancelProgressDialog();
        refreshLayout.finishRefresh();
        loadSuccess();
        switch (method) {
            // Here a successful result is a bare List, which is wrapped in a CouponsBean so both
            // request paths share handleCouponsResult.
            case 4865: {
                if ("500".equals(url)) {
                	   if(result != null && result instanceof List){
                		List couponList = (List)result;
                		CouponsBean couponsBean = new CouponsBean();
                		couponsBean.setList(couponList);
                		handleCouponsResult(couponsBean);
                		
                	}else{
               		 // A success without a list shows the empty state only on the first page, and
               		 // ends load-more on any page.
               		 if(pageIndex == 0){
               			 loadNodata(Messages.emptyCouponList(),null, "",R.mipmap.loadnodata_coupon_icon);
                        }
   	              refreshLayout.loadMoreEnd();
                	}
                	
                	}else if("-1".equals(url)){
					     // On network failure the page index is handed to loadFailure and
					     // load-more is marked failed, so it can be retried.
					     AppToast.showShort(mActivity, Messages.networkError());
						loadFailure(pageIndex);
						refreshLayout.loadMoreFail();
				}else{
                    // Any other status shows the empty state on the first page; on later pages
                    // only load-more is marked failed, so rows already shown stay.
                    if(pageIndex == 0){
                        if(result != null){
                            loadNodata(Messages.emptyCouponList(),null, "",R.mipmap.loadnodata_coupon_icon);
                        }else{
                            loadNodata(Messages.emptyCouponList(),null, "",R.mipmap.loadnodata_coupon_icon);
                        }
                    }else{
                        refreshLayout.loadMoreFail();
                    }
                }

            }
            break;
            // Same handling as 4865, except that the successful result already arrives as a
            // CouponsBean.
            case 4880: {
                if ("500".equals(url)) {
                    if (result != null && result instanceof CouponsBean) {
                        CouponsBean couponsBean = (CouponsBean) result;
                        handleCouponsResult(couponsBean);
                    } else {
                        if (pageIndex == 0) {
                            loadNodata(Messages.emptyCouponList(),null, "",R.mipmap.loadnodata_coupon_icon);
                        }
                        refreshLayout.loadMoreEnd();
                    }

                } else if ("-1".equals(url)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(pageIndex);
                    refreshLayout.loadMoreFail();
                } else {
                    if (pageIndex == 0) {
                        if (result != null) {
                            loadNodata(Messages.emptyCouponList(),null, "",R.mipmap.loadnodata_coupon_icon);
                        } else {
                            loadNodata(Messages.emptyCouponList(),null, "",R.mipmap.loadnodata_coupon_icon);
                        }
                    } else {
                        refreshLayout.loadMoreFail();
                    }
                }

            }
            break;
            // Product-flag answer for selectedCoupon: status 1 opens the product detail, and any
            // other status or a JSON parse error opens the shop.
            case 5685: {
            	if("500".equals(url)){
            		if(result != null && result instanceof String){
            			String json = (String)result;
            			if (JsonUtils.isJson(json)) {
            				try {
								JSONObject jsonObject = new JSONObject(json);
								int flag = jsonObject.getInt("status");
								if(flag == 1){
			            			CouponJumpHelper.openProductDetail(mContext, selectedCoupon);
			            		}else{
			            			CouponJumpHelper.openShop(mContext, selectedCoupon);
			            		}
							} catch (JSONException e) {
								Logger.logError(e.toString());
								CouponJumpHelper.openShop(mContext, selectedCoupon);
							}
            				
            			}else{
            				// A success whose body is not JSON, or not a String at all, is
            				// reported as a network error and opens nothing.
            				AppToast.showShort(mActivity, Messages.networkError());
            			}
            		}else{
            			AppToast.showShort(mActivity, Messages.networkError());
            		}
            	}else if("-1".equals(url)){
            		 AppToast.showShort(mActivity, Messages.networkError());
            	}
            }
            break;
        }
    }

    /**
     * For example, page 0 with 10 items replaces the list, sets pageIndex to 1 and allows
     * load-more; a next page of 4 items gives 14 rows, keeps pageIndex at 1 and ends load-more.
     */
    private void handleCouponsResult(CouponsBean couponsBean) {
        if (pageIndex == 0) {
            couponList.clear();
        }
        List newCouponList = couponsBean.getList();
        // A null list shows the empty state on the first page but leaves load-more untouched.
        if (newCouponList != null) {
            if (newCouponList.size() > 0) {
                couponList.addAll(newCouponList);

            } else {
                if (pageIndex == 0) {
                    loadNodata(Messages.emptyCouponList(),null, "",R.mipmap.loadnodata_coupon_icon);
                }
            }
            if (newCouponList.size() >= 10) {
                pageIndex++;
                refreshLayout.loadMoreComplete();
            } else {
                refreshLayout.loadMoreEnd();
            }

        } else {
            if (pageIndex == 0) {
                loadNodata(Messages.emptyCouponList(),null, "",R.mipmap.loadnodata_coupon_icon);
            }

        }
        refreshLayout.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String amount = getArguments().getString("goodsAmount");
        usedCoupon = getArguments().getBoolean("used_coupon", false);
        shopId = getArguments().getString("shop_id_coupons");
        couponsType = getArguments().getString("coupons_type");
        if (!TextTimeUtils.isEmptyOrNull(amount)) {
            try {
                goodsAmount = Double.parseDouble(amount);
            } catch (Exception e) {
                Logger.logError(e.toString());
            }
        }
    }

    /**
     * Builds the list view, then registers for EventBus events; the registration check keeps a
     * rebuilt view from registering twice.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
        initView(view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Event id 1001 reloads from page 0, but only while the list is empty or still on its first
     * page, so a list paged further is not reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponEvent(NamedId event) {
       
        if (event.getId() == 1001) {
            //更新数据列表
            if(couponList == null || couponList.isEmpty() || pageIndex == 0){
                loading();
                pullDown();
            }
        }
    }

    /**
     * Unregisters in onDestroy to match the registration made in inflaterView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

	/**
	 * Performs the first load deferred by initView the first time the fragment becomes visible,
	 * then clears the flag so later visibility changes do not reload.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && hintPending) {
			hintPending = false;
			loading();
			pullDown();
		}
	}
}
