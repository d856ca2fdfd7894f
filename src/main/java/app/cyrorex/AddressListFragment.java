/*
 * Shows the user's saved delivery addresses, keeps only those in the city of the app-wide index
 * bean, and places an order delivered to a tapped address or to a newly entered one. inflaterView
 * reads the product id and main flag from the arguments and builds the list. It then loads the
 * addresses after login, and loads region data when the app-wide cache is empty or the app is not
 * in the foreground. Every network reply comes back through dispatchNetResponse, keyed by request
 * code. The address-list reply refills addressList, the region reply fills the application's
 * province cache, the save-address reply calls submitOrder(true), and the order reply posts a
 * CyroRexOrderFlag on EventBus.
 */
package app.cyrorex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.AddressAddActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.AddressBean;
import com.talsara.wodeshaoyang.data.AddressResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ProviceBean;
import com.talsara.wodeshaoyang.data.CyroRex.CyroRexAddOrderBean;
import com.talsara.wodeshaoyang.data.CyroRex.CyroRexIndexBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.CyroRexRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.CyroRexFragmentExpressBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.dialog.AddressDialog;
import app.display.DisplayUtils;
import app.event.CyroRexOrderFlag;
import app.order.ui.AddressAdapter;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddressListFragment extends BaseFragment {

	public CyroRexFragmentExpressBinding binding;
	public View              rootView;
	public List<AddressBean> addressList;
	/**
	 * Set on each row tap; read by submitOrder(false) and by the phone-change callback that passes
	 * it to AddressAddActivity.
	 */
	public AddressBean       selectedAddress;
	public AddressAdapter adapter;
	/**
	 * contact, mobile, district and address hold the dialog input between saving the address and
	 * submitting the order; district receives the dialog's remoteId, not a county name.
	 */
	public String        contact;
	public String        mobile;
	public String        district;
	public String        address;
	public View          footerView;
	public LoginBean     user;
	public AddressDialog addressDialog;
	/**
	 * Start as empty strings and are overwritten only when the address dialog is confirmed.
	 */
	public String        province = "";
	public String        city     = "";
	public String        county   = "";
	/**
	 * Forwarded unchanged in the CyroRexOrderFlag posted after a successful order.
	 */
	public boolean       isMain; //是否是主产品
	public String productId;

	/**
	 * Both values go in with putSerializable and come back in inflaterView through getString and
	 * getBoolean, so the key names here must match those reads.
	 */
	public static AddressListFragment newInstance(String prodId, boolean isMain) {
		AddressListFragment fragment = new AddressListFragment();
		Bundle args = new Bundle();
		args.putSerializable("prodId", prodId);
		args.putSerializable("isMain", isMain);
		fragment.setArguments(args);
		return fragment;
	}


	/**
	 * A new dialog is built on every call; on confirm its values are stored in the fields and the
	 * address is saved, and the reply (request code 4354) dismisses this dialog and orders with
	 * those stored values.
	 */
	private void showAddressDialog() {
		addressDialog = new AddressDialog(mContext);
		addressDialog.setListener(new AddressDialog.OnAddressConfirmListener() {
			@Override
			public void onConfirm(String province, String city, String county, String remoteId
					, String contact
					, String mobile, String address) {
				showProgressDialog();
				AddressListFragment.this.contact = contact;
				AddressListFragment.this.mobile = mobile;
				AddressListFragment.this.address = address;
				AddressListFragment.this.district = remoteId;
				AddressListFragment.this.province = province;
				AddressListFragment.this.city = city;
				AddressListFragment.this.county = county;
				// Uses user.id from preferences read in inflaterView, so a stored user must exist
				// before the dialog is confirmed.
				MineRemoteRequestHelper.insertOrUpdateAddress(AddressListFragment.this, user.id, province, city, county, contact, mobile, address, "");
			}
		});
		addressDialog.show();
	}


	/**
	 * The reply arrives as request code 4358 and fills the application-wide province list.
	 */
	private void loadRegions() {
		MineRemoteRequestHelper.getPcd(this);
	}

	private void setupList() {
		// The 1 dp spacing is converted to pixels for the current screen density.
		binding.autoRefreshLayout.setItemSpacing(DisplayUtils.dpToPx(mContext, 1));
		// The adapter holds this same list instance, so later loads clear and refill it in place
		// and then notify; assigning a new list would leave the adapter showing the old one.
		addressList = new ArrayList<>();
		adapter = new AddressAdapter(mContext, addressList);
		binding.autoRefreshLayout.setAdapter(adapter);
		// Pull-to-refresh is off; the list reloads only through loadAddresses and
		// onActivityResult.
		binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
		//添加收货地址
		footerView = View.inflate(mContext, R.layout.cyrorex_express_item_footer_layout, null);
		binding.autoRefreshLayout.setFooterView(footerView);
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAddressDialog();
			}
		});


		adapter.setListener(new AddressAdapter.AddressClickListener() {
			@Override
			public void onItemClick(int position) {
				// The position indexes addressList directly, because the adapter was built on that
				// same list.
				selectedAddress = addressList.get(position);
				//下单
				if (null != selectedAddress && selectedAddress.changemobile == 1)
				{
					// An address flagged with changemobile == 1 gets a phone-change prompt instead
					// of an order; confirming opens AddressAddActivity with code 208, and its
					// result reloads the list through onActivityResult.
					DialogHelper.Dialogs.showUnfaithPhoneDialog((BaseActivity) mActivity,
							selectedAddress.getMobile(), new VoidCallback() {
								@Override
								public void onCallBack() {
									Intent it = new Intent(mContext, AddressAddActivity.class);
									it.putExtra("code", 208);
									it.putExtra("address", selectedAddress);
									startActivityForResult(it, 208);
								}
							}, null);
					// Clears the flag on every entry with the same mobile, so the prompt appears
					// once per number until the next reload; for example, two addresses sharing
					// one number both drop to 0 after a single tap.
					if(null != addressList && !addressList.isEmpty()){
						for (int i = 0; i < addressList.size(); i++){
							if(selectedAddress.getMobile().equals(addressList.get(i).getMobile())){
								addressList.get(i).changemobile = 0;
							}
						}
						binding.autoRefreshLayout.notifyAdapterDataChanged();
					}
					// No order is placed on this tap; the user must tap the row again.
					return;
				}
				// The summary has three lines: contact, then mobile, then province, city, district
				// and address joined with no separators.
				StringBuffer sb = new StringBuffer();
				sb.append(selectedAddress.getContact()).append("\n")
						.append(selectedAddress.getMobile()).append("\n")
						.append(selectedAddress.getProvince()).append(selectedAddress.getCity()).append(selectedAddress.getDistrict())
						.append(selectedAddress.getAddress());
				DialogHelper.Dialogs.showReceiveInfoDialog(mContext, sb.toString(), new VoidCallback() {
					@Override
					public void onCallBack() {
						submitOrder(false);
					}
				}).show();
			}
		});
	}

	/**
	 * With add true the order uses the dialog fields, with district and address joined as the
	 * address text; with false it uses selectedAddress. Both pass 2 where CyroRexIndexFragment
	 * passes 1, and the reply arrives as 71171.
	 */
	public void submitOrder(boolean add) {
		if (add) {
			showProgressDialog();
			CyroRexRequestHelper.getFreeAddOrder(AddressListFragment.this, user.id, productId, 2, district + address, mobile, contact);

		} else {
			CyroRexRequestHelper.getFreeAddOrder(AddressListFragment.this, user.id, productId, 2, selectedAddress.getDistrict() + selectedAddress.getAddress(), selectedAddress.getMobile(), selectedAddress.getContact());
		}
	}

	/**
	 * The login callback supplies the user whose id fetches the list; the reply comes back as
	 * request code 4353.
	 */
	public void loadAddresses() {
		binding.loadDataView.showLoading();
		LoginActivity.loginWithListener(mContext, new LoginCallback() {
			@Override
			public void onLogin(LoginBean user) {
				MineRemoteRequestHelper.getAddressList(AddressListFragment.this, user.id);
			}
		});
	}

	@Override
	public void dispatchNetResponse(String invokeTag, int requestCode, String errCode, Object resObj) {
		// The loading view is hidden for every reply, including the region, save and order
		// replies.
		binding.loadDataView.hideLoading();
		switch (requestCode) {
			// Region reply: on "500" each AddressBean becomes a ProviceBean, with the province
			// name used as both fullname and name plus its id and city list, and the result
			// replaces the app-wide list; a "-1" tag changes nothing.
			case 4358:
				if ("500".equals(invokeTag)) {
					BaseApplication.getInstance().setAddressLoaded(true);
					AddressResultBean result = (AddressResultBean) resObj;
					if (null != result) {
						List<AddressBean> list = result.getAddressList();
						List<ProviceBean> provinceList = new ArrayList<>();
						if (null != list) {
							for (AddressBean addr : list) {
								ProviceBean proince = new ProviceBean();
								proince.setFullname(addr.getProvince());
								proince.setName(addr.getProvince());
								proince.setId(addr.getProvince_id());
								proince.setCity(addr.getCityList());
								provinceList.add(proince);
							}
						}
						BaseApplication.getInstance().setAddressList(provinceList);
					}

				} else  if ("-1".equals(invokeTag)) {
				}
				break;
			// Address-list reply: the list is cleared before the size check, so an empty non-null
			// reply empties the screen, while a null reply leaves the old rows in place.
			case 4353: {
				if (invokeTag.equals("500")) {
					if (resObj != null) {
						List<AddressBean> datas = (List<AddressBean>) resObj;
						addressList.clear();
						if (datas.size() > 0) {
							CyroRexIndexBean Bean = BaseApplication.getInstance().getCyroRexIndex();
							String locCity = Bean.check.city;
							String addCity; //地址--城市
							// keep only the addresses in the current city
							for (int i = 0; i < datas.size(); i++) {
								addCity = datas.get(i).getCity();
								// Exact string match, so with cities A, B, A and index city A, two
								// rows are kept.
								if (locCity.equals(addCity)) {
									addressList.add(datas.get(i));
								}
							}
						}
						binding.autoRefreshLayout.notifyAdapterDataChanged();

					}
					break;
				}

				else {
					// A "-1" tag shows the network error toast; any other tag shows the error view
					// and a toast built from resObj or the fallback message.
					if ("-1".equals(invokeTag)) {
						AppToast.show(mActivity, Messages.networkError());
						binding.loadDataView.showError();
					} else {
						binding.loadDataView.showError();
						AppHelper.showToastOrFallback(mContext, Messages.loadDataFailed(), resObj);
					}
				}
			}
				break;
			// Save-address reply: on success the dialog closes and the order is submitted with the
			// values stored when the dialog was confirmed.
			case 4354:
				cancelProgressDialog();
				if (invokeTag.equals("500")) {
					if (null != addressDialog) {
						addressDialog.dismiss();
					}
					submitOrder(true);
				} else if ("-1".equals(invokeTag)) {
					AppToast.show(mActivity, Messages.networkError());
				} else {
					AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), resObj);
				}
				break;

			// Order reply: only a CyroRexAddOrderBean result is posted; any other success payload
			// is dropped without a message.
			case 71171:
				cancelProgressDialog();
				if (invokeTag.equals("500")) {
					if (resObj != null && resObj instanceof CyroRexAddOrderBean) {
						CyroRexAddOrderBean addOrder = (CyroRexAddOrderBean) resObj;
						EventBus.getDefault().post(new CyroRexOrderFlag(addOrder, isMain));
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
		binding = CyroRexFragmentExpressBinding.inflate(inflater, container, false);
		rootView = binding.getRootView();
		// getArguments() must be non-null here, which holds when the fragment is created through
		// newInstance.
		productId = getArguments().getString("prodId");
		isMain = getArguments().getBoolean("isMain");
		// This stored user supplies user.id for saving and ordering, while the list loads use the
		// user handed to the login callback.
		user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		setupList();
		loadAddresses();
		List<ProviceBean> list = BaseApplication.getInstance().getAddressList();
		// Regions are requested when the app is not in the foreground, or when the cached list is
		// null or empty.
		if (!BaseApplication.getInstance().isForeground()||null == list || list.isEmpty()) {
			loadRegions();
		}
		return rootView;
	}


	/**
	 * Reloads the address list for any request and result code, not only the 208 edit.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		binding.loadDataView.showLoading();
		LoginActivity.loginWithListener(mContext, new LoginCallback() {
			@Override
			public void onLogin(LoginBean user) {
				MineRemoteRequestHelper.getAddressList(AddressListFragment.this, user.id);
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
