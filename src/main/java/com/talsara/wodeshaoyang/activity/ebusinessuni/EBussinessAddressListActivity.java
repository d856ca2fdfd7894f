/*
 * Lists the user's shipping addresses page by page and lets the user pick, add, edit or delete
 * one. Every server call goes out through EbussinessHelper or UserRemoteRequestHelper and comes
 * back through dispatchNetResponse, which branches on the request code: 5636 for a page of
 * addresses, 1299 for the account lookup and 5638 for a deletion. mPage and mAddressList are
 * shared by the refresh listener and the 5636 branch. tempDeletePosition carries the long-pressed
 * row from the long-click listener to deleteAddress and then to the 5638 branch. Add and edit
 * screens report back through onActivityResult, which patches the list in place without reloading
 * it.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.ebusiness.AddressAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.TakeawayAddressManagerBinding2;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.dialog.DialogHelper;
import app.event.TakeAwayAddressSelection;
import app.map.MessageUtils;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.TextHelper;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class EBussinessAddressListActivity extends BaseTitleBarActivity2 {
	private AddressAdapter mAddressAdapter;
	/**
	 * Zero-based page index sent with each list request. It is reset to 0 on pull-to-refresh and
	 * advanced only after a full page arrives.
	 */
	private int mPage;
	/**
	 * Backing list shared with mAddressAdapter, so it is changed in place and each change is
	 * followed by notifyAdapterDataChanged rather than replacing the list.
	 */
	private List<TakeAwayAddressBean> mAddressList;
	/**
	 * Account id sent with list and delete requests. When it is empty, a long press first fetches
	 * it through loginUni.
	 */
	private String userId = "";
	private TakeawayAddressManagerBinding2 binding;
	@Override
	public void dispatchNetResponse(String failcode, int requestCode, String msg, Object dataobject) {
		super.dispatchNetResponse(failcode, requestCode, msg, dataobject);
		switch (requestCode){
			// Page of addresses: the loading view and the load-more spinner are dismissed first,
			// whatever the outcome.
			case 5636: {
				binding.loadView.hideAll();
				binding.autorefreshLayout.finishLoading();
				if ("500".equals(failcode)) {
					List<TakeAwayAddressBean> result = (List<TakeAwayAddressBean>) dataobject;
					// Page 0 means a fresh load or a refresh, so old rows are dropped before the
					// new ones are appended.
					if (mPage == 0)
							mAddressList.clear();

					if (result != null && result.size() > 0) {
						mAddressList.addAll(result);
					}

					// A page of 20 or more rows counts as full, so the next load-more asks for the
					// following page. For example, 20 rows on page 0 set mPage to 1, while 7 rows
					// leave mPage at 0 and show the no-more-data footer.
					if (result != null && result.size() >= 20) {
							mPage++;
						binding.autorefreshLayout.resetLoadStatus();
					} else {
						binding.autorefreshLayout.showNoMoreData();
					}
					if (mAddressList.size() == 0) {
						binding.loadView.showNoData();
					}
					binding.autorefreshLayout.notifyAdapterDataChanged();
				} else {
					// -1 is the network-failure code. Errors reach the full-screen view only for
					// page 0, so a failed load-more keeps the rows already listed.
					if ("-1".equals(failcode)) {
						if (mPage == 0) {
							binding.loadView.showFailure();
						}
					} else {
						if (mPage == 0) {
							if (dataobject != null) {
							binding.loadView.showFailureMsg(dataobject.toString());
							} else {
								binding.loadView.showFailure();
							}
						}
					}
				}
				break;
			}
			// Account lookup, started from the long-press path when userId was empty. On success
			// the id is stored and the same delete confirmation is shown.
			case 1299:
				cancelProgressDialog();
				if (failcode.equals("500")) {
					UniLoginInfoBean resultBean = (UniLoginInfoBean) dataobject;
					userId = resultBean.getId();
					 softHideDimmiss();
					 DialogHelper.showSimpleMessageDialog(EBussinessAddressListActivity.this,  BaseApplication.screenWidth * 4 / 5,  true,  true, "", "是否删除该地址信息!", "确定",  "取消",  -1, -1, new VoidCallback() {
						@Override
						public void onCallBack() {
							deleteAddress();
						}
					}, null).show();
				}else {
					AppToast.showShort(mContext, "获取示例用户信息失败");
					 return;     
				}
				break;
			// Delete result: the row removed is the one recorded at long-press time. The marker is
			// then reset to -1, so if this branch runs again without a new long press, the guard
			// below skips removal.
			case 5638:
				cancelProgressDialog();
				if ("500".equals(failcode)) {
					if (tempDeletePosition > -1) {
						TakeAwayAddressBean addressBean = mAddressList.remove(tempDeletePosition);
						binding.autorefreshLayout.notifyAdapterDataChanged();
						int addressCount = mAddressList.size();
					}
					tempDeletePosition = -1;
					// Deleting the last row swaps to the empty-state message.
					if (mAddressList.size() == 0) {
						binding.loadView.showNoDataMsg("暂无地址,请新增地址!");
					}
				} else if ("-1".equals(failcode)) {
					MessageUtils.showToastText(mContext, Messages.networkError());
				} else {
					AppHelper.showToastOrFallback(EBussinessAddressListActivity.this, Messages.operationFailed(), dataobject);
				}
				break;
		}
	}

	/**
	 * Deletes the row at tempDeletePosition, which must be a valid index at this point. The answer
	 * arrives in the 5638 branch.
	 */
	private void deleteAddress() {
		showProgressDialog();
		EbussinessHelper.deleteEcAddressUni(EBussinessAddressListActivity.this, userId, mAddressList.get(tempDeletePosition).address_id + "");
	}
	private int tempDeletePosition = -1;//长按当前要删除的地址
	@Override
	public void initWidget() {
		super.initWidget();
		setTitle("地址管理");
		mAddressList = new ArrayList<TakeAwayAddressBean>();
		userId = BaseApplication.getInstance().getLoginBean().id;
		userId = BaseApplication.getInstance().getUniLoginInfo().getId();
		// The adapter reads mAddressList directly, so the list must be created before the adapter.
		mAddressAdapter = new AddressAdapter(this, mAddressList);
		binding.autorefreshLayout.setAdapter(mAddressAdapter);
		binding.autorefreshLayout.setItemSpacing(1);
		mAddressAdapter.setLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// The row view's tag is cast to its position in mAddressList.
				tempDeletePosition = (int) v.getTag();
				// Deletion needs a logged-in user. onLogin receives the user and then either
				// confirms at once or first fetches the account id; in that case the 1299 response
				// shows the confirmation.
				LoginActivity.loginWithListener(mContext, new LoginCallback() {
					@Override
					public void onLogin(LoginBean user) {
						if (!TextHelper.isNullOrEmpty(userId)) {
							  softHideDimmiss();
							  DialogHelper.showSimpleMessageDialog(EBussinessAddressListActivity.this,  BaseApplication.screenWidth * 4 / 5,  true,  true, "", "是否删除该地址信息!", "确定",  "取消",  -1, -1, new VoidCallback() {
								@Override
								public void onCallBack() {
									deleteAddress();
									}
								}, null).show();
						}else {
							UserRemoteRequestHelper.loginUni(EBussinessAddressListActivity.this, user.mobile);
						}
					}
				});
				return true;
			}
		});
		mAddressAdapter.setEditClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                Bundle mBundle = new Bundle();
                int position = (int) v.getTag();
                mBundle.putBoolean("eb_ischange", true);
                // The whole bean is passed for editing. Request code 1111 pairs with the replace
                // branch of onActivityResult.
                mBundle.putSerializable("eb_change", mAddressList.get(position));
                ActivityLauncher.startActivityForResultWithBundle(EBussinessAddressListActivity.this, EBussinessAddAddressActivity.class, mBundle, 1111);
			}
		});
		mAddressAdapter.setItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (int) v.getTag();
				TakeAwayAddressBean addressBean = mAddressList.get(position);
				// Selecting a row posts it on the default EventBus and closes the screen, so any
				// subscriber receives the chosen address.
				TakeAwayAddressSelection event = new TakeAwayAddressSelection(1118465, addressBean);
				EventBus.getDefault().post(event);
				finish();
			}
		});

		binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
			@Override
			public void onLoadMore() {
				// Load-more reuses mPage, which the 5636 branch has already advanced after a full
				// page.
				requesetData();
			}

			@Override
			public void onRefresh() {
				mPage = 0;
				requesetData();
			}
		});

		// Tapping the failure view retries the current page.
		binding.loadView.setmFarlureClickCallBack(new  LoadDataView.FailureClickListener() {
			@Override
			public void onclick() {
				binding.loadView.showLoading();
				requesetData();
			}
		});
		binding.loadView.showLoading();
		requesetData();
		binding.addAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ActivityLauncher.startActivityForResultWithBundle(EBussinessAddressListActivity.this, EBussinessAddAddressActivity.class, null, 1110);
			}
		});

	}
	private void requesetData() {
		EbussinessHelper.getEcommerceAddressListUni(this, userId, mPage);
	}

	@SuppressLint("MissingSuperCall")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on the result code, not the request code: 1110 inserts a newly added address
		// and 1111 replaces an edited one. Both read the bean from the "entity" extra, so data
		// must be non-null here.
		switch (resultCode) {
			case 1110: {
				TakeAwayAddressBean entity = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
				if (entity != null) {
					// A new default clears the flag on every existing row, so the list keeps a
					// single default. The new row then goes to the top.
					if (entity.defaultFlag == 1) {
						//改了默认值，原有所有地址默认值全部为0
						for (int i = 0; i < mAddressList.size(); i++) {
							mAddressList.get(i).defaultFlag = 0;
						}
					}
					mAddressList.add(0, entity);
					binding.autorefreshLayout.notifyAdapterDataChanged();
				}
				// Hides any no-data view left over from an empty list.
				if (mAddressList.size() > 0) {
					binding.loadView.hideAll();
				}
				break;
			}
			case 1111: {
				TakeAwayAddressBean entity = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
				if (entity != null) {
					boolean clearFlag = entity.defaultFlag == 1 ? true : false;
					// When the edited row is the new default, every row's flag is cleared;
					// otherwise the loop stops at the matching address_id.
					for (int i = 0; i < mAddressList.size(); i++) {
						if (clearFlag && mAddressList.get(i).defaultFlag == 1) {
							mAddressList.get(i).defaultFlag = 0;
						}
						if (entity.address_id == mAddressList.get(i).address_id) {
							mAddressList.set(i, entity);
							// The edited row is matched by address_id, not by position.
							binding.autorefreshLayout.notifyAdapterDataChanged();
							if (!clearFlag) {
								break;
							}
						}
					}
				}
				if (mAddressList.size() > 0) {
					binding.loadView.hideAll();
				}
				break;
			}

		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}

	@Override
	public void setRootView() {
		// Creates the binding that initWidget and the response handlers dereference.
		binding = TakeawayAddressManagerBinding2.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

}
