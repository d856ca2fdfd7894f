/*
 * Runs a keyword search over group-buy products and shows the results page by page in a list with
 * load-more at the bottom. A search click resets the page to 0 and asks EbussinessHelper for that
 * page. Replies come back through dispatchNetResponse, chosen by request code, and setData appends
 * each page to the shared list `data` that the adapter draws. An item's button either opens
 * product details or toggles a reminder. A reminder needs both the app login and the uni login,
 * and a completed uni login starts a fresh search. EventBus events keep the reminder flags in sync
 * with other screens.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.ebusiness.SpellGroupShopAdapter;

import android.text.TextUtils;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.SpellGroupSearchBinding;
import app.callback.LoginCallback;
import app.event.StringPair;
import app.strings.Messages;
import app.strings.SearchToasts;
import app.util.AppHelper;
import app.util.AppToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拼团商品搜索
 *
 */

public class SpellGroupSearchActivity extends BaseActivity {
	/**
	 * The adapter is built on this exact list and setData changes it in place, so it must never be
	 * reassigned after initWidget.
	 */
	private List<EbActivityProdListBean> data;
	private SpellGroupSearchBinding binding;
	private SpellGroupShopAdapter mListAdapter;
	/**
	 * Zero-based page index; it only advances after a full page of 10 or more items comes back.
	 */
	private int mPage = 0;
	private String mSearchLabel;
	private LoginBean mLoginBean;
	private UniLoginInfoBean mUniLoginBean;
	/**
	 * Item whose button was last tapped; the reminder reply (code 1150995) toggles this item's
	 * isalert, so it must be set before setAlertUni is sent.
	 */
	EbActivityProdListBean selItemBean;

	@Override
	public void setRootView() {
		binding = SpellGroupSearchBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// Paired with the unregister in onDestroy so the bus does not keep a finished activity.
		EventBus.getDefault().register(this);
	}

	@Override
	public void initData() {
		super.initData();
		mLoginBean = BaseApplication.getInstance().getLoginBean();
		// Can be null when no uni user is stored; the button handler falls back to the login flow
		// in that case.
		mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
		data = new ArrayList<>();
		binding.loadDataView.showContent();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		super.initStatusBar();
		initTheme();
		mListAdapter = new SpellGroupShopAdapter(mContext, data);
		mListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The position indexes straight into `data`, which is the list the adapter shows.
				EBussinessProdDetailsActivity.launcher(mContext, data.get(position).id);
			}
		});
		mListAdapter.setmActivityGroupBtnListen(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selItemBean = (EbActivityProdListBean) v.getTag(R.id.selected_item);
				// Case 1 has no break and runs into case 4, so statuses 1 and 4 both open details;
				// statuses 2 and 3 handle reminders, and any other value does nothing.
				switch (selItemBean.btnstatus) {
					case 1:
						//这里跳转到商品详情
					case 4:
						//这里跳转到商品详情
						EBussinessProdDetailsActivity.launcher(mContext, selItemBean.id);
						break;
					case 2:
					case 3:
						if (mLoginBean == null||mUniLoginBean==null) {
							LoginActivity.loginWithListener(mContext, new LoginCallback() {
								@Override
								public void onLogin(LoginBean bean) {
									mLoginBean = bean;
									// With the uni user already known, the search restarts from
									// page 0; otherwise loginUni is sent and its reply (code 1299)
									// starts the search instead.
									if (mUniLoginBean != null) {
										mPage = 0;
										binding.loadDataView.showLoading();//显示加载动画
										searchPostData();
									} else {
										UserRemoteRequestHelper.loginUni(SpellGroupSearchActivity.this, mLoginBean.mobile);
									}
								}
							});

						} else {
							showProgressDialog();
							// The current isalert value goes to the server, but the local flag is
							// flipped only when the reply succeeds.
							EbussinessHelper.setAlertUni(SpellGroupSearchActivity.this, mUniLoginBean.getId(), selItemBean.id, selItemBean.aid, 1, selItemBean.starttime, selItemBean.isalert);
						}
						break;
				}
			}
		});
		binding.searchAutorefreshLayout.setAdapter(mListAdapter);
		binding.searchAutorefreshLayout.setItemSpacing(0);
		// Only load-more at the end is used; onRefresh is left empty.
		binding.searchAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
		binding.searchAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				searchPostData();
			}
		});
	}

	@Override
	public void widgetClick(View v) {
		int actionId = v.getId();
		if (actionId == R.id.return_iv) {
			finish();
		} else if (actionId == R.id.search_tv) {
			String input = binding.SearchBoxView.binding.searchEt.getText().toString();
			if (TextUtils.isEmpty(input)) {
				AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
				return;
			} else {
				// A new keyword starts again from page 0, so setData clears the old results.
				mPage = 0;
				mSearchLabel = input;
				softHideDimmiss();
				binding.loadDataView.showLoadingMsg("正在努力为您查找中...");
				searchPostData();
			}
		}
	}

	private void initTheme() {
		binding.SearchBoxView.setSearchOnClickListener(this);
		binding.SearchBoxView.setBackOnClickListener(this);
		binding.SearchBoxView.binding.searchEt.setHint("搜一搜商品名称");
	}

	private void searchPostData() {
		EbussinessHelper.getEbussinessGroupIndexUni(this, mPage, mSearchLabel);
	}

	private void setData(EbActivityIndexBean result) {
		// Only the first page replaces the list; later pages are appended to it.
		if (mPage == 0)
			data.clear();
		//清空上次列表
		if (result != null) {
			if (result.prodlist.size() > 0) {
				//添加当前页数据到列表
				data.addAll(result.prodlist);
			} else {
				//如果第一页没有任何数据，那么久显示空页面
				if (mPage == 0)
					binding.loadDataView.showEmpty();
			}
			// A full page means more may follow: 10 items moves mPage from 0 to 1 and re-enables
			// load-more, while 7 items shows the no-more footer and leaves mPage unchanged.
			if (result.prodlist.size() >= 10) {
				//如果本次数据小于全部数据就加载更多
				mPage++;//页数加1
				binding.searchAutorefreshLayout.resetLoadStatus();
				//重置加载状态,设置可以加载更多
			} else {
				binding.searchAutorefreshLayout.showNoMoreData();
				//Item 显示 "没有更多了"
			}
		} else {
			//如果第一页没有任何数据，那么久显示空页面
			if (mPage == 0)
				binding.loadDataView.showEmpty();
		}
		binding.searchAutorefreshLayout.notifyAdapterDataChanged();
	}

	@Override
	public void dispatchNetResponse(String errorNo, int requestCode, String back, Object result) {
		switch (requestCode) {
			// Search reply; the load-more spinner stops and the content view is restored before
			// the outcome is handled.
			case 1150992:
				binding.searchAutorefreshLayout.finishLoading();
				binding.loadDataView.showContent();
				// "500" is treated as success here, and "-1" as a network failure.
				if ("500".equals(errorNo)) {
					if (result != null && result instanceof EbActivityIndexBean) {
						setData((EbActivityIndexBean) result);
					} else {
						if (mPage == 0) {
							binding.loadDataView.showEmpty();
						}
					}
				} else if ("-1".equals(errorNo)) {
					AppToast.showShort(mActivity, Messages.networkError());
					if (mPage == 0)
						binding.loadDataView.showNetworkError();
				} else {
					// A failure on the first page replaces the screen, while a failure on a later
					// page keeps the rows already loaded and marks only the footer as failed.
					if (mPage == 0) {
						if (result != null) {
							binding.loadDataView.showError(result.toString());
						} else
							binding.loadDataView.showEmpty();
					} else {
						AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), back);
						binding.searchAutorefreshLayout.showLoadFailed();
					}
				}
				break;
			// Reminder toggle reply; on success the flag flips to match the server.
			case 1150995:
				cancelProgressDialog();
				if ("500".equals(errorNo)) {
					if (selItemBean.isalert == 1) {
						selItemBean.isalert = 0;
						AppToast.showShort(mContext, "取消提醒成功");
					} else {
						selItemBean.isalert = 1;
						AppToast.showShort(mContext, "提醒设置成功，请注意查收提醒站内信~\n");
					}
					binding.searchAutorefreshLayout.notifyAdapterDataChanged();
				} else if ("-1".equals(errorNo)) {
					AppToast.showShort(mActivity, Messages.networkError());
				} else {
					AppToast.showShort(mActivity, Messages.operationFailed());
				}
				break;
			// Uni login reply; the result is cast to UniLoginInfoBean and the search is rerun from
			// page 0.
			case 1299:
				cancelProgressDialog();
				if (errorNo.equals("500")) {
					mUniLoginBean = (UniLoginInfoBean) result;
					mPage = 0;
					binding.loadDataView.showLoading();
					searchPostData();
				} else {
					AppToast.showShort(mContext, "获取优你用户信息失败");
				}
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void EbOrderBuyNumEvent(StringPair event) {
		if (null != event) {
			if (this.data == null || this.data.isEmpty()) {
				return;
			}
			int newSizecount = this.data.size();
			for (int i = 0; i < newSizecount; i++) {
				if (this.data.get(i).id.equals(event.value)&&this.data.get(i).aid.equals(event.key)) {
					if(this.data.get(i).isalert==1){
						this.data.get(i).isalert=0;
					}else {
						this.data.get(i).isalert=1;
					}
					binding.searchAutorefreshLayout.notifyItemChangedAt(i);
					break;
				}
			}
		}
	}
}
