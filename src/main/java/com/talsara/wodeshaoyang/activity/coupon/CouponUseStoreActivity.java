/*
 * Shows the stores where a coupon can be used, split into takeaway shops and online merchants.
 * initData builds two lists with CouponStoreAdapter instances on the binding's grids. initWidget
 * reads the stored user and coupons_id, sends the request and sets up three links to other
 * screens. dispatchNetResponse passes a CouponStoreBean to showStores, which shows or hides each
 * section and refills the lists.
 */
package com.talsara.wodeshaoyang.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.activity.find.FindMerchantActivity;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationIndexActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayMainActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponStoreBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;

import java.util.ArrayList;
import java.util.List;

import app.binding.CouponUseStoreBinding;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import coupon.ui.CouponStoreAdapter;

public class CouponUseStoreActivity extends BaseTitleBarActivity2 {
	/**
	 * outShopList feeds outShopAdapter and cmShopList feeds cmShopAdapter. showStores clears and
	 * refills both.
	 */
	public CouponStoreAdapter outShopAdapter;
	public List outShopList;
	public CouponStoreAdapter cmShopAdapter;
	public List cmShopList;
	public LoginBean loginUser;
	public String couponsId;
	public CouponUseStoreBinding binding;

    /**
     * Without a stored user, nothing is requested and no loading state is shown.
     */
    private void requestStores() {
        if (loginUser != null) {
            loading();
            CouponRequestHelper.gantCouponsCope(this, loginUser.id, couponsId, 1);
        }
    }

	@Override
	public void LoadingFarlureClickCallBack() {
		// A retry sends the same request again.
		requestStores();
	}

	@Override
	public void dispatchNetResponse(String Code, int TaskId, String result, Object obj) {
		super.dispatchNetResponse(Code, TaskId, result, obj);
		// loadSuccess runs before the code is checked; failure branches then replace that state.
		loadSuccess();
		switch (TaskId) {
		case 4881:
			// 获取优惠劵适用门店
			if ("500".equals(Code)) {
				// Stores are shown only for code "500" with a CouponStoreBean; anything else shows
				// an empty state.
				if (obj != null && obj instanceof CouponStoreBean) {
					showStores((CouponStoreBean) obj);
				} else {
					loadNoData();
				}
			} else if ("-1".equals(Code)) {
				AppToast.showShort(mActivity, Messages.networkError());
				loadFailure();
			} else {
				if (obj != null) {
					loadNoData(obj.toString());
				} else {
					loadNoData();
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void initData() {
		super.initData();
		cmShopList = new ArrayList();
		outShopList = new ArrayList();
		// Uses binding, so the view must already be inflated by setRootView.
		outShopAdapter = new CouponStoreAdapter(binding.takeawayGrid, outShopList, true);
		cmShopAdapter = new CouponStoreAdapter(binding.merchantGrid, cmShopList, false);
		binding.takeawayGrid.setAdapter(outShopAdapter);
		binding.merchantGrid.setAdapter(cmShopAdapter);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		setTitle("适用商家");
		// The user and coupon id must be set before requestStores, which needs both.
		loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		couponsId = getIntent().getStringExtra("coupons_id");
		requestStores();
		binding.optimizationTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ActivityLauncher.startActivityClearTop(mContext, OptimizationIndexActivity.class);
			}
		});
		binding.takeawayTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TakeAwayMainActivity.launchClearTop(mContext);
			}
		});
		binding.merchantTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FindMerchantActivity.launcher(mContext);
			}
		});
	}

	/**
	 * 显示门店
	 */
	public final void showStores(CouponStoreBean data) {
		if (data != null) {
			// A non-zero specialShop shows the link to the optimization screen.
			if (data.specialShop == 0) {
				binding.optimizationTv.setVisibility(View.GONE);
			} else {
				binding.optimizationTv.setVisibility(View.VISIBLE);
			}
			if (data.outShops.isEmpty()) {
				binding.takeawayLayout.setVisibility(View.GONE);
				binding.takeawayTv.setVisibility(View.GONE);
			} else {
				// A single takeaway entry with id "0" hides the grid and shows the takeaway link
				// instead. Two shops show the grid with "（2）" in its title.
				if(data.outShops.size() == 1 && "0".equals(data.outShops.get(0).id)){
					binding.takeawayLayout.setVisibility(View.GONE);
					binding.takeawayTv.setVisibility(View.VISIBLE);
				} else {
					binding.takeawayLayout.setVisibility(View.VISIBLE);
					binding.takeawayTv.setVisibility(View.GONE);
					binding.takeawayDescribeTv.setText("外卖-吃吃吃（" + data.outShops.size() + "）");
					outShopList.clear();
					outShopList.addAll(data.outShops);
					outShopAdapter.notifyDataSetChanged();
				}
			}

			if (data.cmShops.isEmpty()) {
				binding.merchantLayout.setVisibility(View.GONE);
				binding.merchantTv.setVisibility(View.GONE);
			} else {
				// For merchants, a single entry with id "0" hides both the grid and the link.
				if(data.cmShops.size() == 1 && "0".equals(data.cmShops.get(0).id) ){
					binding.merchantLayout.setVisibility(View.GONE);
					binding.merchantTv.setVisibility(View.GONE);
				} else {
					binding.merchantDescribeTv.setText("网购-买买买（" + data.cmShops.size() + "）");
					binding.merchantLayout.setVisibility(View.VISIBLE);
					binding.merchantTv.setVisibility(View.GONE);
					cmShopList.clear();
					cmShopList.addAll(data.cmShops);
					cmShopAdapter.notifyDataSetChanged();
				}
			}
		} else {
			loadNoData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void setRootView() {
		binding = CouponUseStoreBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	/**
	 * NEW_TASK lets callers start this screen from a context that is not an activity.
	 */
	public static void launcher(Context context, String couponsId) {
		Intent intent = new Intent(context, CouponUseStoreActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("coupons_id", couponsId);
		context.startActivity(intent);
	}

}
