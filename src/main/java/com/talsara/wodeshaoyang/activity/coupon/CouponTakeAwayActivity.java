/*
 * Lets the user pick a coupon for a takeaway order and sends the choice back to the caller.
 * launchForResult packs the order totals, address, bought items, the current coupon and some flags
 * into a bundle. initWidget reads them into fields, builds the list and its adapter, and starts
 * paging with pullDown. requestCoupons asks CouponRequestHelper for one page, and
 * dispatchNetResponse passes the reply to onCouponsLoaded, which fills couponList, the list the
 * adapter shows. Tapping a coupon runs checkAndApplyCoupon, which chooses the amount to test and
 * calls applyCoupon; applyCoupon sets result 257 and finishes, and the header button does the same
 * with a null coupon.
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
import com.talsara.wodeshaoyang.enums.TakeawayProductType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.analytics.CouponUtils;
import app.binding.MineCouponListBinding;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util.StringFormatter;
import app.util.UploadPaths;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import coupon.ui.CouponListAdapter;

public class CouponTakeAwayActivity extends BaseTitleBarActivity2 {
	/**
	 * Zero-based page sent with each request; pullDown resets it, and onCouponsLoaded moves it
	 * forward only after a full page.
	 */
	public int pageIndex;
	/**
	 * List that couponAdapter shows. initWidget creates it; it is cleared only when a first page
	 * arrives.
	 */
	public List couponList;
	public CouponListAdapter couponAdapter;
	/**
	 * Coupon handed in by the caller; onCouponsLoaded uses it to highlight the matching row.
	 */
	public CouponBean selectedCoupon;
	/**
	 * 商家ID
	 */
	public String shopId;
	/**
	 * Sent unchanged in every coupon list request.
	 */
	public String shopType = "0";
	/**
	 * Parsed from the goodsAmount extra; it stays 0 when the extra is missing or cannot be parsed.
	 */
	public double goodsAmount;
	/**
	 * 用户使用优惠总金额
	 */
	public double userBenefitsMount;

	/**
	 * Delivery address; its mobile is compared with the user's mobile for own-use coupons.
	 */
	public TakeAwayAddressBean address;
	/**
	 * 已购商品列表
	 */
	public ArrayList buySubList;
	/**
	 * 优惠券堆叠
	 */
	public int couponStack;
	public LoginBean loginUser;
	/**
	 * 配送费
	 */
	public double shippingFree;
	/**
	 * Set by applyCoupon to the list position of the applied coupon; -1 means none.
	 */
	public int selectedIndex = -1;
	public MineCouponListBinding binding;
	/**
	 * Coupon already chosen for the order; it affects the category total, the adapter flag and the
	 * type 10 tap guard.
	 */
	public CouponBean packageCoupon;
	/**
	 * Sent as 1 or 0 in the request, and lets VIP-priced items count at their discount price.
	 */
	public boolean isPreOpenVip;
	public int virtualSuperId;

	/**
	 * Loads the user from preferences the first time; with no stored user, an empty id is sent.
	 * The reply arrives later through dispatchNetResponse.
	 */
	private void requestCoupons() {
		if (loginUser == null)
			loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		String userId = loginUser != null ? loginUser.id : "";
		CouponRequestHelper.getCouponList(this, pageIndex, "3", userId, shopType,
				shopId, 1, (isPreOpenVip ? 1 : 0), virtualSuperId);
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		pullDown();
	}

	/**
	 * The "no coupon" header button clears the selection and returns result 257 with a null coupon
	 * extra, so the caller can drop a coupon it applied before.
	 */
	private void addNoUseHeader() {
		View noUseHeader = LayoutInflater.from(mContext).inflate(R.layout.coupon_item_no_use_layout, null);
		binding.refreshView.setHeaderView(noUseHeader);
		TextView btn = noUseHeader.findViewById(R.id.coupon_no_use_btn_tv);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedCoupon = null;
				couponAdapter.setSelectedPosition(-1);
				Intent i = new Intent();
				i.putExtra("coupon", selectedCoupon);
				setResult(257, i);
				finish();
			}
		});
	}

	/**
	 * 判断当前选择的优惠券是否适用于本订单
	 */
	private void checkAndApplyCoupon(CouponBean bean) {
		// If the threshold text is empty or cannot be parsed, requireMoney stays 0, so any
		// positive base passes applyCoupon.
		final String requireds = bean.getRequired_money();
		double requireMoney = 0;
		if (!TextTimeUtils.isEmptyOrNull(requireds)) {
			try {
				requireMoney = Double.parseDouble(requireds);
			} catch (Exception e) {
				Logger.logError(e.toString());
			}
		}

		// A coupon that CouponUtils finds unusable is dropped with no further message here.
		if (!CouponUtils.isCouponUsable(mContext, bean))
			return;

		/** 只能自己使用 */
		if (bean.getUseSelf() == 1) {
			// An own-use coupon needs a delivery mobile, and that mobile must equal the logged-in
			// user's mobile.
			if (address == null || TextTimeUtils.isEmptyOrNull(address.mobile)) {
				AppToast.showShort(mActivity, "请先选择收货信息后才能使用此优惠");
				return;
			}
			if (!address.mobile.equals(loginUser.mobile)) {
				AppToast.showShort(mActivity, "仅限收货人方式为" + loginUser.mobile + "使用");
				return;
			}
		}

		// Coupons with bit 32 set in type are tested against the shipping fee instead of the
		// goods.
		if ((bean.getType() & 32) == 32) {
			applyCoupon(bean, requireMoney, shippingFree);
			return;
		}

		// For item-bound (3) and category-bound (2) coupons the base comes from buySubList. When
		// that list is null or empty, control falls through to the general rule at the end.
		int actType = bean.getActype();
		if ((actType == 3 || actType == 2)) {
			/** 类型为 3是指定商品，2是指定分类 */
			if (buySubList != null && !buySubList.isEmpty()) {
				double maxTotalPrice = 0.00;
				double totalPrice = 0.00;
				for (Object obj : buySubList) {
					TakeAwaySubEntity entity = (TakeAwaySubEntity) obj;
					// Gift items do not count toward the base.
					if (entity.is_give == 1)
						continue;
					if (actType == 3) {
						/** 指定商品 */
						if (bean.getProId().equals("" + entity.goods_id)) {
							// If the targeted item has discount units under one of these promotion
							// kinds, the whole check stops.
							if (entity.dicountGetNum > 0 && (entity.moreFlag == TakeawayProductType.Discount.getSortOrder()
									|| entity.moreFlag == TakeawayProductType.MoreBuy.getSortOrder()
									|| entity.moreFlag == TakeawayProductType.HalfPrice.getSortOrder())) {
								/** 如是活动优惠商品则不能使用优惠券 */
								AppToast.showShort(mActivity, "活动商品不能使用单品优惠券");
								return;
							} else {
								// A VIP-priced item counts at its discount price only for a super
								// coupon user or during VIP pre-opening, and only if it has
								// discount units. Only the highest single matching price is kept;
								// prices are not added up.
								if(entity.moreFlag == TakeawayProductType.VipPrice.getSortOrder() && (UploadPaths.isSupercouponUser() || isPreOpenVip) && entity.dicountGetNum > 0) {
									maxTotalPrice = Math.max(maxTotalPrice, entity.dicountPrice);
								}else {
									maxTotalPrice = Math.max(maxTotalPrice, Double.valueOf(entity.goods_price));
								}
							}
						}
					} else {
						/** 指定分类 */
						if (bean.getPtypeids() != null && !bean.getPtypeids().isEmpty() && bean.getPtypeids().indexOf(entity.prodClass) >= 0) {
							/** 已被指定商品优惠券选中的商品不计入 */
							if (packageCoupon != null) {
								// Items already claimed by an item-bound package coupon are
								// skipped, so the same item is not discounted twice.
								if (!(packageCoupon.getActype() == 3 && packageCoupon.getProId().equals("" + entity.goods_id))) {
									if (entity.discount > 0 && entity.dicountGetNum > 0) {
										totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply5(entity.dicountGetNum, entity.dicountPrice));
									}
									// Full-price units (goods_number minus dicountGetNum) are
									// added only when the count is positive.
									double currtPrice = NumberFormats.subtract2(entity.goods_number, "" + entity.dicountGetNum);
									if (currtPrice > 0) {
										totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply2("" + currtPrice, entity.goods_price));
									}
								}
							} else {
								if (entity.discount > 0 && entity.dicountGetNum > 0) {
									totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply5(entity.dicountGetNum, entity.dicountPrice));
								}
								double currtPrice = NumberFormats.subtract2(entity.goods_number, "" + entity.dicountGetNum);
								if (currtPrice > 0) {
									totalPrice = NumberFormats.add2(totalPrice, NumberFormats.multiply2("" + currtPrice, entity.goods_price));
								}
							}
						}
					}
				}

				// A base of zero means no item matched. Otherwise the base is capped at
				// goodsAmount: a category total of 28 with goodsAmount 25 is tested as 25.
				if (actType == 3) {
					if (maxTotalPrice == 0) {
						AppToast.showShort(mActivity, "此优惠券不适用于本订单");
						return;
					} else {
						applyCoupon(bean, requireMoney, Math.min(maxTotalPrice, goodsAmount));
						return;
					}
				} else {
					if (totalPrice == 0) {
						AppToast.showShort(mActivity, "此优惠券不适用于本订单");
						return;
					} else {
						applyCoupon(bean, requireMoney, Math.min(totalPrice, goodsAmount));
						return;
					}
				}

			}
		}
		// With couponStack 2 and the listed type, ctype and actype values, the threshold is tested
		// against userBenefitsMount. Every other coupon is tested against goodsAmount.
		if ((couponStack == 2) && (bean.getType() == 10 || bean.getType() == 18 || bean.getType() == 138) && (bean.getCtype() != 4 && bean.getCtype() != 5) && (bean.getActype() == 0 || bean.getActype() == 1)) {
			applyCoupon(bean, requireMoney, userBenefitsMount);
		} else {
			applyCoupon(bean, requireMoney, goodsAmount);
		}
	}


	/**
	 * The bundle keys must match those read in initWidget. The request code 257 is also the result
	 * code this activity returns.
	 */
	public static void launchForResult(BaseActivity activity, String goodsAmount, String userBenefitsMount,
									   int couponStack, String shopIdCoupons, CouponBean selectedCoupon,
									   TakeAwayAddressBean address, CouponBean oneCoupon, ArrayList buySubList,
									   double shippingFree, boolean isPreOpenVip, int virtualsuperid) {
		Bundle bundle = new Bundle();
		bundle.putString("goodsAmount", goodsAmount);
		bundle.putString("userBenefitsMount", userBenefitsMount);
		bundle.putInt("coupon_stack", couponStack);
		bundle.putString("shop_id_coupons", shopIdCoupons);
		bundle.putSerializable("COUPON_BEAN_TYPE", selectedCoupon);
		bundle.putSerializable("ADDRESS_TYPE", address);
		bundle.putSerializable("PACKAGE_BEAN_TYPE", oneCoupon);
		bundle.putSerializable("BUY_SUB_LIST", buySubList);
		bundle.putDouble("SHIPPING_FREE", shippingFree);
		bundle.putBoolean("IS_PRE_OPEN_VIP", isPreOpenVip);
		bundle.putInt("virtual_superid", virtualsuperid);
		ActivityLauncher.startActivityForResultWithBundle(activity, CouponTakeAwayActivity.class, bundle, 257);
	}


	/**
	 * 检查此优惠券的合理性，并使用此优惠券
	 *
	 * @param requireMoney 优惠券的使用门槛
	 * @param useCoupon 用于判断门槛的订单金额
	 */
	public final void applyCoupon(CouponBean bean, double requireMoney, double useCoupon) {
		// A base of zero or less is always rejected, for example when goodsAmount could not be
		// parsed or no item matched.
		if (useCoupon <= 0) {
			AppToast.showShort(mActivity, "此优惠券不适用于本订单");
			return;
		}
		// With requireMoney 20 and useCoupon 15, the toast fills in "20.0"; with useCoupon 20 the
		// coupon is applied, because equal amounts pass. Ids are compared ignoring case.
		if (requireMoney <= useCoupon) {
			for (int i = 0; i < couponList.size(); ++i) {
				if (bean.getId().equalsIgnoreCase(
						((CouponBean) couponList.get(i)).getId())) {
					selectedIndex = i;
					couponAdapter.setSelectedPosition(i);
					break;
				}
			}
			// The coupon is returned even when no list row has its id.
			Intent i = new Intent();
			i.putExtra("coupon", bean);
			setResult(257, i);
			finish();
		} else {
			String s = getString(R.string.coupon_item_description3);
			s = StringFormatter.format(s, String.valueOf(requireMoney));
			AppToast.showShort(mActivity, s);
		}
	}

	/**
	 * For both list tasks, loading indicators stop first. On other codes, only page 0 shows an
	 * empty state; later pages show a footer failure.
	 */
	@Override
	public void dispatchNetResponse(String Code, int TaskId, String result,
			Object obj) {
		super.dispatchNetResponse(Code, TaskId, result, obj);
		cancelProgressDialog();
		binding.refreshView.finishLoading();
		loadSuccess();
		switch (TaskId) {
		case 4880:
			// 获取优惠券列表
			if ("500".equals(Code)) {
				if (obj != null && obj instanceof CouponsBean) {
					onCouponsLoaded((CouponsBean) obj);
				} else {
					loadNoData(pageIndex);
					binding.refreshView.showNoMoreData();
				}

			} else if ("-1".equals(Code)) {
				AppToast.showShort(mActivity, Messages.networkError());
				loadFailure(pageIndex);
				binding.refreshView.showLoadFailed();
			} else {
				// 没有数据
				if (pageIndex == 0) {
					if (obj != null) {
						loadNoData(obj.toString());
					} else {
						loadNoData(pageIndex);
					}
				} else {
					binding.refreshView.showLoadFailed();
				}
			}
			break;
		// This task returns a bare list, which is wrapped in a CouponsBean so it can use
		// onCouponsLoaded too.
		case 4865:
			// 以列表形式返回的优惠券
			if ("500".equals(Code)) {
				if (obj != null && obj instanceof List) {
					List<CouponBean> items = (List) obj;
					CouponsBean bean = new CouponsBean();
					bean.setList(items);
					onCouponsLoaded(bean);
				} else {
					loadNoData(pageIndex);
					binding.refreshView.showNoMoreData();
				}
			} else if ("-1".equals(Code)) {
				AppToast.showShort(mActivity, Messages.networkError());
				loadFailure(pageIndex);
				binding.refreshView.showLoadFailed();
			} else {
				// 没有数据
				if (pageIndex == 0) {
					if (obj != null) {
						loadNoData(obj.toString());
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

	/**
	 * A page with 10 or more items moves pageIndex forward: 10 items take it from 0 to 1, while 7
	 * items mark the list as complete.
	 */
	private void onCouponsLoaded(CouponsBean bean) {
		if (pageIndex == 0)
			couponList.clear();
		List<CouponBean> item = bean.getList();
		if (item != null) {
			if (item.size() > 0) {
				couponList.addAll(item);
			} else {
				loadNoData(pageIndex);
			}
			if (item.size() >= 10) {
				++pageIndex;
				binding.refreshView.resetLoadStatus();
			} else {
				binding.refreshView.showNoMoreData();
			}
			// 设置选择默认
			if (selectedCoupon != null) {
				for (int i = 0; i < couponList.size(); ++i) {
					// A row matches when its id equals the selected id (unless that id is "-1") or
					// when the coupon numbers are equal. The first match wins.
					if ((!"-1".equals(selectedCoupon.getId()) && selectedCoupon.getId().equals(((CouponBean) couponList.get(i)).getId()))
							|| selectedCoupon.getCoupon_no().equals(((CouponBean) couponList.get(i)).getCoupon_no())) {
						this.couponAdapter.setSelectedPosition(i);
						break;
					}
				}
			}
		} else {
			loadNoData(pageIndex);
		}
		binding.refreshView.notifyAdapterDataChanged();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		setTitle(getString(R.string.title_mine_coupon));

		String goodsAmountText = getIntent().getStringExtra("goodsAmount");
		String userBenefitsText = getIntent().getStringExtra("userBenefitsMount");
		// The extras are read before the adapter is built, because the adapter flag depends on
		// packageCoupon.
		couponStack = getIntent().getIntExtra("coupon_stack", 0);
		shopId = getIntent().getStringExtra("shop_id_coupons");
		selectedCoupon = (CouponBean) getIntent().getSerializableExtra(
				"COUPON_BEAN_TYPE");
		address = (TakeAwayAddressBean) getIntent().getSerializableExtra("ADDRESS_TYPE");
		packageCoupon = (CouponBean) getIntent().getSerializableExtra("PACKAGE_BEAN_TYPE");
		buySubList = (ArrayList) getIntent().getSerializableExtra("BUY_SUB_LIST");
		shippingFree = getIntent().getDoubleExtra("SHIPPING_FREE", 0);
		isPreOpenVip = getIntent().getBooleanExtra("IS_PRE_OPEN_VIP", false);
		virtualSuperId = getIntent().getIntExtra("virtual_superid", 0);

		// Parse failures are ignored, so the field stays at 0.
		if (!TextTimeUtils.isEmptyOrNull(goodsAmountText)) {
			try {
				goodsAmount = Double.parseDouble(goodsAmountText);
			} catch (Exception e) {
			}
		}

		if (!TextTimeUtils.isEmptyOrNull(userBenefitsText)) {
			try {
				userBenefitsMount = Double.parseDouble(userBenefitsText);
			} catch (Exception e) {
			}
		}
		addNoUseHeader();
		couponList = new ArrayList();
		// The third argument is true unless the package coupon has bit 8 set in its type.
		couponAdapter = new CouponListAdapter(mContext, couponList, packageCoupon == null || (packageCoupon.getType() & 8) != 8);

		binding.refreshView.setItemSpacing(5);
		binding.refreshView.setAdapter(couponAdapter);
		binding.refreshView.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
			@Override
			public void onLoadMore() {
				requestCoupons();
			}

			@Override
			public void onRefresh() {
				pullDown();
			}
		});

		// 切换详情的展开与收起
		couponAdapter.setArrowListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CouponBean bean = (CouponBean) v.getTag();
				// The expanded state lives on the bean, so it lasts until a first-page reload
				// replaces the beans.
				bean.isExpand = !bean.isExpand;
				binding.refreshView.notifyAdapterDataChanged();
			}
		});
		// 按钮监听
		couponAdapter.setActionListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CouponBean bean = (CouponBean) v.getTag();
				// 当前券与已选券均为类型10时不可选
				if ((bean.getType() == 10) && (packageCoupon != null) && packageCoupon.getType() == 10) {
					return;
				}
				checkAndApplyCoupon(bean);
			}
		});

		loading();

		pullDown();
	}

	/**
	 * Restarts paging at page 0. Used for the first load, pull-to-refresh and the retry tap.
	 */
	private void pullDown() {
		pageIndex = 0;
		requestCoupons();
	}

	@Override
	public void setRootView() {
		// binding is set here and used by initWidget and by the response handling.
		binding = MineCouponListBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
