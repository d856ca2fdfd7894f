/*
 * Handles the pickup order: it shows the pickup address, time and phone from the app-wide index
 * config and, after a confirmation dialog, submits an order with type 1 and null address, mobile
 * and contact. The reply returns through dispatchNetResponse as request code 71171; on success it
 * posts a CyroRexOrderFlag carrying mainFlag on EventBus. productId and mainFlag are read in
 * initData, so a submit must follow that call.
 */
package app.cyrorex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.CyroRex.CyroRexAddOrderBean;
import com.talsara.wodeshaoyang.data.CyroRex.CyroRexIndexBean;
import com.talsara.wodeshaoyang.data.helper.CyroRexRequestHelper;

import app.binding.CyroRexTostoreBinding;
import app.callback.VoidCallback;
import app.event.CyroRexOrderFlag;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.ViewStyles;
import org.greenrobot.eventbus.EventBus;

/**
 * 自提
 */
public class CyroRexIndexFragment extends BaseFragment {

	public CyroRexTostoreBinding binding;
	public View     rootView;
	public String   productId;
	public LoginBean user;
	public boolean   mainFlag;

	/**
	 * Uses the same argument keys as AddressListFragment.newInstance; initData reads them back.
	 */
	public static CyroRexIndexFragment newInstance(String prodId, boolean isMain) {
		CyroRexIndexFragment fragment = new CyroRexIndexFragment();
		Bundle args = new Bundle();
		args.putSerializable("prodId", prodId);
		args.putSerializable("isMain", isMain);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void dispatchNetResponse(String invokeTag, int requestCode, String errCode, Object resObj) {
		switch (requestCode) {
			case 71171:
				// Closes the progress dialog opened in submitOrder before the result is handled.
				cancelProgressDialog();
				if (invokeTag.equals("500")) {
					if (resObj != null && resObj instanceof CyroRexAddOrderBean) {
						CyroRexAddOrderBean addOrder = (CyroRexAddOrderBean) resObj;
						EventBus.getDefault().post(new CyroRexOrderFlag(addOrder, mainFlag));
					}
				} else if ("-1".equals(invokeTag)) {
					AppToast.show(mActivity, Messages.networkError());
				} else {
					AppHelper.showToastOrFallback(mContext, Messages.loadDataFailed(), resObj);
				}
				break;
		}
	}

	@Override
	public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = CyroRexTostoreBinding.inflate(inflater, container, false);
		rootView = binding.getRoot();
		// The stored user supplies user.id for the order, so it must exist before submitting.
		user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

		ViewStyles.applyTransparentBackground(binding.submitTv);
		binding.submitTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogHelper.Dialogs.confirmSelfPickUp(mContext, new VoidCallback() {
					@Override
					public void onCallBack() {
						submitOrder();
					}
				}).show();
			}
		});
		return rootView;
	}

	@Override
	public void initData() {
		super.initData();
		productId = getArguments().getString("prodId");
		mainFlag = getArguments().getBoolean("isMain");
		// Assumes the app-wide index bean and its cfg are already loaded; the three fields fill
		// the pickup info views.
		CyroRexIndexBean.CfgBean cfg = mAppcation.getCyroRexIndex().cfg;
		binding.tosotreInfo.setText(cfg.getAddress);
		binding.tosotreTime.setText(cfg.getTime);
		binding.tosotrePhone.setText(cfg.getTel);

	}

	public final void submitOrder() {
		showProgressDialog();
		// Passes 1 with null address, mobile and contact, where the delivery flow in
		// AddressListFragment passes 2 with those values.
		CyroRexRequestHelper.getFreeAddOrder(this, user.id, productId, 1, null, null, null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
