/*
 * Hosts two child fragments, shop info and shop comments, under a header that shows the shop's
 * name, service hours, logo and tags. initWidget sets up the title bar and the two tabs, then
 * requests the shop detail. The response arrives in dispatchNetResponse, which stores it and calls
 * showShopDetail. showShopDetail fills the header, builds both child fragments and shows the info
 * one. Tab clicks recolour the tabs and call switchFragment. switchFragment keeps currentFragment
 * as the one visible child.
 */
package app.gohome.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.ShopDetailBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import app.strings.Messages;

import app.binding.GohomeShopIndexBinding2;
import app.image2.ImageLoader;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;

/**
 * Fragment Of 店铺详情。只作为 ShopDetailFragment和ShopCommentFragment的容器
 */
public class ShopDetailFragment2 extends BaseFragment {
	public GohomeShopIndexBinding2 binding;
	public ShopDetailBean shopDetail;
	public int statusBarHeight;

	public int shopId; // 店铺id
	public int typeId; // 业务类型id
	/**
	 * Set from the "from" argument. A value of 1 hides the back arrow, and the value is also
	 * passed to the comment fragment.
	 */
	public int from;
	public LoginBean loginBean;
	public ShopDetailFragment shopInfoFragment;
	public ShopCommentFragment commentFragment;
	/**
	 * Tab clicks compare against this to skip a redundant switch. switchFragment uses it to hide
	 * the previously shown child.
	 */
	public com.talsara.wodeshaoyang.core.ui.BaseFragment currentFragment; // 记录当前的Fragment
	public int whiteColor;
	public int grayColor;

	@Override
	public void initData() {
		// This may be null when nobody is logged in. requestShopDetail then sends an empty id.
		loginBean = BaseApplication.getInstance().getLoginBean();
		// Reads the values that newInstance put in the Bundle. A missing key reads as 0.
		shopId = getArguments().getInt("shopId");
		from = getArguments().getInt("from");
		whiteColor = mContext.getResources().getColor(R.color.white);
		grayColor = Color.parseColor("#E2E2E2");
	}

	private void initTitleBar() {
		// The title bar is as tall as the status bar only in translucent mode, which keeps the
		// content below the status bar. Otherwise it collapses to height 0 and GONE.
		if (SkinTheme.getInstance().isTranslucentStatusBar()) {
			binding.detailTitlebar.getLayoutParams().height = NavigationBarUtils
					.getStatusBarHeight(mContext);
			binding.detailTitlebar.setVisibility(View.VISIBLE);
		} else {
			binding.detailTitlebar.getLayoutParams().height = 0;
			binding.detailTitlebar.setVisibility(View.GONE);
		}
		// Recorded in both modes, even when the bar itself is collapsed.
		statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
		binding.detailTitlebar.setBackgroundColor(getResources().getColor(R.color.white));
		// The bar and its background start fully transparent, although their colour is set to
		// white.
		binding.detailTitlebar.setAlpha(0);
		binding.titleBarBg.setAlpha(0);
		binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
		binding.ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Back finishes the whole hosting activity, not just this fragment.
				getActivity().finish();
			}
		});
	}

	@Override
	public View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent and not attached. The base class adds the returned root.
		binding = GohomeShopIndexBinding2.inflate(inflater, null, false);
		return binding.getRoot();
	}

	@Override
	public void initWidget(View root) {
		initTitleBar();
		if (from == 1) {
			binding.ivLeft.setVisibility(View.GONE);
		}
		// The send tab starts selected. The first text and tab passed in get the highlight.
		updateTabColors(binding.sendTv, binding.buyTv, binding.sendView, binding.buyView);
		binding.sendRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				updateTabColors(binding.sendTv, binding.buyTv, binding.sendView, binding.buyView);
				// Tapping the tab that is already shown only recolours it.
				if (shopInfoFragment == currentFragment) {
					return;
				}
				// Both child fragments are created in showShopDetail, after the detail response
				// arrives.
				switchFragment(R.id.main_content, shopInfoFragment, true, null);
			}
		});
		binding.buyRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				updateTabColors(binding.buyTv, binding.sendTv, binding.buyView, binding.sendView);
				if (commentFragment == currentFragment) {
					return;
				}
				switchFragment(R.id.main_content, commentFragment, true, null);
			}
		});

		// The result comes back asynchronously through dispatchNetResponse.
		requestShopDetail();
	}

	public final void requestShopDetail() {
		GoHomeRequestHelper.getGoHomeShopdetail(this, loginBean == null ? "" : loginBean.id,
				shopId, 1, 0, 0);
	}

	@Override
	public void dispatchNetResponse(String code, int requestCode, String message, Object data) {
		// Only responses carrying this request code are handled. Responses with any other code are
		// ignored.
		if (requestCode == 622615) {
			// Code "500" is handled here. The detail is stored and shown only when the payload is
			// a ShopDetailBean. Otherwise nothing happens.
			if ("500".equals(code)) {
				if (data != null && data instanceof ShopDetailBean) {
					shopDetail = (ShopDetailBean) data;
					showShopDetail();
				}
			} else if ("-1".equals(code)) {
				AppToast.showShort(mContext, Messages.networkError());
			} else {
				AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
			}
		}
	}

	public static ShopDetailFragment2 newInstance(int shopId, int from) {
		ShopDetailFragment2 fragment = new ShopDetailFragment2();
		Bundle args = new Bundle();
		args.putInt("shopId", shopId);
		args.putInt("from", from);
		fragment.setArguments(args);
		return fragment;
	}

	private void showShopDetail() {
		// The service time is shown as start~end, e.g. "服务时间: 09:00~21:00".
		if (shopDetail.getShops() != null) {
			binding.nameTv.setText(shopDetail.getShops().getTitle());
			binding.timeTv.setText("服务时间: " + shopDetail.getShops().getFrom_time() + "~"
					+ shopDetail.getShops().getTo_time());
		}
		// Tags are rebuilt from scratch on each response.
		addTags();
		if (null != shopDetail && shopDetail.getShops() != null) {
			ImageLoader.getInstance().loadImageAdaptive(binding.shopLogoIv,
					shopDetail.getShops().getLogos());
			// typeId must be set before the comment fragment is built, because it is passed into
			// it. Without shops it keeps its previous value.
			typeId = shopDetail.getShops().getTypeid();
		}
		// 添加tab
		shopInfoFragment = ShopDetailFragment.newInstance(shopId);
		commentFragment = ShopCommentFragment.newInstance(shopId, shopDetail.getComment_count(),
				from, typeId);
		switchFragment(R.id.main_content, shopInfoFragment, true, null);
	}

	/**
	 * 添加标签
	 */
	private void addTags() {
		// Clearing first keeps repeated responses from stacking duplicate labels.
		binding.labelFl.removeAllViews();
		if (shopDetail.getShops() == null || shopDetail.getShops().getTags() == null) {
			return;
		}
		for (int i = 0; i < shopDetail.getShops().getTags().size(); i++) {
			View labelView = LayoutInflater.from(mContext).inflate(R.layout.gohome_label1_item_ll,
					null);
			TextView tvLabel = labelView.findViewById(R.id.tv_label);
			// Each tag element is cast to CharSequence, so the list must hold strings or other
			// CharSequences.
			tvLabel.setText((CharSequence) shopDetail.getShops().getTags().get(i));
			binding.labelFl.addView(labelView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * 切换Fragment
	 */
	public void switchFragment(int viewId, com.talsara.wodeshaoyang.core.ui.BaseFragment fragment, boolean isAddToBackStack,
			Bundle bundle) {
		/*
		 * 注意，最好不要使用add，对于已经add过的Fragment不要再次去add
		 * 而是使用show或者hide。对于没有add过的Fragment使用add和replace
		 */
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		// A fragment is added only once. A bundle is applied as its arguments only at that first
		// add.
		if (fragment.isAdded() == false) {
			if (bundle != null)
				fragment.setArguments(bundle);
			ft.add(viewId, fragment);
		}
		// The flag only controls refreshData calls. The transaction is never put on the back
		// stack. A hidden fragment being shown again gets refreshData a second time below.
		if (isAddToBackStack == true) {
			fragment.refreshData(bundle);
		}
		if (fragment.isHidden()) {
			ft.show(fragment);
			if (isAddToBackStack == true) {
				fragment.refreshData(bundle);
			}
		}
		// The previous child is hidden only if it is visible and differs from the target, so
		// re-selecting the same fragment leaves it shown.
		if (currentFragment != null && currentFragment.isVisible() && currentFragment != fragment) {
			ft.hide(currentFragment);
		}
		currentFragment = fragment;
		// This commit does not throw after state is saved, but the transaction can then be lost.
		ft.commitAllowingStateLoss();
	}

	/**
	 * The first text and tab become the selected pair (white text, white underline). The second
	 * pair becomes gray text and a transparent underline. Callers swap the argument order to
	 * choose which tab is selected.
	 */
	public void updateTabColors(TextView textView, TextView textView2, View tabView,
			View tabView2) {
		textView.setTextColor(whiteColor);
		textView2.setTextColor(grayColor);
		tabView2.setBackgroundColor(Color.TRANSPARENT);
		tabView.setBackgroundColor(whiteColor);
	}
}
