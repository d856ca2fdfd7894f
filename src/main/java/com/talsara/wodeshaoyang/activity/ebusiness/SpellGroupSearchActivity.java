/*
 * Searches products by keyword and lets the user toggle a start reminder on a product. widgetClick
 * starts a search from the search box, and searchPostData sends mPageIndex and mKeyWord.
 * dispatchNetResponse hands the list reply to setData and applies the reminder reply as a toggle
 * of actStatuBean.isalert. Paging counts pages: page 0 replaces the list, and the index advances
 * only after a full page. The activity registers on EventBus in setRootView and unregisters in
 * onDestroy; while registered, StringPair events flip the reminder flag of the matching row.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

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
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.callback.LoginCallback;
import app.strings.Messages;
import app.strings.SearchToasts;
import app.util.AppHelper;
import app.util.AppToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.binding.SpellGroupSearchBinding;

import app.event.StringPair;

/**
 * 活动搜索页面
 */

public class SpellGroupSearchActivity extends BaseActivity {


    public SpellGroupSearchBinding binding;

    /**
     * 页数
     */
    public int mPageIndex;
    /**
     * Set only when a search is submitted, so load-more reuses the last searched keyword even if
     * the box text has changed since.
     */
    public String mKeyWord;
    /**
     * Raw list of EbActivityProdListBean, cast at each use; the adapter gets this same instance,
     * so changes show once the layout is notified.
     */
    public List mDatas;
    public SpellGroupShopAdapter mAdapter;
    /**
     * Snapshot taken in initData; null sends reminder taps to login first, and the login callback
     * replaces it.
     */
    public LoginBean mLoginBean;
    /**
     * Row whose reminder button was tapped last; the reminder reply toggles whichever row is
     * stored here when it arrives.
     */
    public EbActivityProdListBean actStatuBean;


    @Override
    public void dispatchNetResponse(String code, int what, String msg, Object data) {
        switch (what) {
            case 1150992:
                // Spinners are cleared only for the list reply; the reminder reply uses the
                // progress dialog instead.
                binding.searchAutorefreshLayout.finishLoading();
                binding.loadDataView.hideAll();
                if ("500".equals(code)) {
                    if (data != null && data instanceof EbActivityIndexBean) {
                        EbActivityIndexBean bean = (EbActivityIndexBean) data;
                        setData(bean);
                    } else {
                        // A non-bean payload shows "no data" only on page 0; a later page gets no
                        // view change beyond finishLoading.
                        if (mPageIndex == 0) {
                            binding.loadDataView.showNoData();
                        }
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (mPageIndex == 0) {
                        binding.loadDataView.showFailure();
                    }
                } else {
                    // For other codes, page 0 shows the payload text as a no-data message; later
                    // pages toast msg and mark the footer failed, keeping loaded rows.
                    if (mPageIndex == 0) {
                        if (data != null) {
                            binding.loadDataView.showNoDataMsg(data.toString());
                        } else {
                            binding.loadDataView.showNoData();
                        }
                    } else {
                        AppHelper.showJsonMessageToast(
                                mActivity, Messages.loadDataFailed(), msg);
                        binding.searchAutorefreshLayout.showLoadFailed();
                    }
                }
                break;
            case 1150995:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // On code "500" the flag flips locally between 1 and 0 instead of reloading,
                    // then the whole list is redrawn.
                    if (actStatuBean.isalert == 1) {
                        actStatuBean.isalert = 0;
                        AppToast.showShort(mContext, "取消提醒成功");
                    } else {
                        actStatuBean.isalert = 1;
                        AppToast.showShort(mContext, "");
                    }
                    binding.searchAutorefreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppToast.showShort(mActivity, Messages.operationFailed());
                }
                break;
        }
    }

    private void initTheme() {
        // The activity itself is passed as the listener for both the search and the back button.
        binding.SearchBoxView.setSearchOnClickListener(this);
        binding.SearchBoxView.setBackOnClickListener(this);
        binding.SearchBoxView.binding.searchEt.setHint("搜一搜商品名称");
    }


    /**
     * Finds the row whose id equals evt.value and whose aid equals evt.key, flips its isalert, and
     * redraws only that row, stopping at the first match; MAIN delivery makes the UI call legal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EbOrderBuyNumEvent(StringPair evt) {
        if (evt != null) {
            if (mDatas != null && !mDatas.isEmpty()) {
                for (int i = 0; i < mDatas.size(); i++) {
                    if (((EbActivityProdListBean) mDatas.get(i)).id.equals(evt.value) && ((EbActivityProdListBean) mDatas.get(i)).aid.equals(evt.key)) {
                        if (((EbActivityProdListBean) mDatas.get(i)).isalert == 1) {
                            ((EbActivityProdListBean) mDatas.get(i)).isalert = 0;
                        } else {
                            ((EbActivityProdListBean) mDatas.get(i)).isalert = 1;
                        }

                        binding.searchAutorefreshLayout.notifyItemChangedAt(i);
                        break;
                    }
                }
            }
        }
    }


    /**
     * 请求数据
     */
    private void searchPostData() {
        // mPageIndex advances only in setData after a full page, so a load-more after a failed
        // page requests the same page again.
        EbussinessHelper.getEbussinessGroupIndex(this, mPageIndex, mKeyWord);
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mDatas = new ArrayList();

        // The status view stays hidden until the first search; binding is already inflated by
        // setRootView.
        binding.loadDataView.hideAll();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();

        initTheme();
        mAdapter = new SpellGroupShopAdapter(mContext, mDatas);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // An item tap opens the details screen by the row's product id.
                EBussinessProdDetailsActivity.launcher(mContext, ((EbActivityProdListBean) mDatas.get(i)).id);
            }
        });
        mAdapter.setmActivityGroupBtnListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's bean is read from the button's tag under R.id.selected_item.
                actStatuBean = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                // btnstatus 2 and 3 toggle the reminder, 1 and 4 open details, and any other value
                // does nothing.
                switch (actStatuBean.btnstatus) {
                    case 2:
                    case 3:
                        if (mLoginBean != null) {
                            showProgressDialog();
                            // The current isalert goes with the request, but the local flag flips
                            // only when a "500" reply arrives.
                            EbussinessHelper.setAlert(SpellGroupSearchActivity.this, mLoginBean.id, actStatuBean.id,
                                    actStatuBean.aid, 1, actStatuBean.starttime, actStatuBean.isalert);
                        } else {
                            // Without a login, the callback stores the new bean and reruns the
                            // search from page 0 instead of setting the reminder, so refreshed
                            // rows reflect the logged-in user.
                            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                @Override
                                public void onLogin(LoginBean loginBean) {
                                    mLoginBean = loginBean;
                                    mPageIndex = 0;
                                    binding.loadDataView.showLoading();
                                    searchPostData();
                                }
                            });
                        }
                        break;
                    case 4:
                    case 1:
                        EBussinessProdDetailsActivity.launcher(mContext, actStatuBean.id);
                        break;
                }
            }
        });
        binding.searchAutorefreshLayout.setAdapter(mAdapter);
        binding.searchAutorefreshLayout.setItemSpacing(0);
        // Only load-more from the list end is enabled, so the onRefresh callback below is never
        // needed.
        binding.searchAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.searchAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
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
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setRootView, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }


    public final void setData(EbActivityIndexBean listBean) {
        //清空数据源
        if (mPageIndex == 0) {
            // Page 0 replaces earlier results; later pages append.
            mDatas.clear();
        }

        //判断获取的数据
        if (listBean != null) {
            if (listBean.prodlist.size() > 0) {
                mDatas.addAll(listBean.prodlist);
            } else {//没有数据
                if (mPageIndex == 0) {
                    binding.loadDataView.showNoData();
                }
            }

            // A full page advances the index: page 0 returning 10 rows makes the next load-more
            // ask for page 1, while 6 rows leave it at 0 and show no more data.
            if (listBean.prodlist.size() >= 10) {
                mPageIndex++;
                binding.searchAutorefreshLayout.resetLoadStatus();
            } else {
                binding.searchAutorefreshLayout.showNoMoreData();
            }

        } else {//没有数据
            if (mPageIndex == 0) {
                binding.loadDataView.showNoData();
            }
        }
        binding.searchAutorefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void setRootView() {
        binding = SpellGroupSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registration comes after the view is set, so the event handler can already use binding.
        EventBus.getDefault().register(this);
    }

    @Override
    public void widgetClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.return_iv) {
            finish();
        } else if (viewId == R.id.search_tv) {
            // The raw text is used untrimmed, and only an empty string is rejected.
            String input = binding.SearchBoxView.binding.searchEt.getText().toString();
            if (TextUtils.isEmpty(input)) {
                AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
                return;
            }
            // Resetting to page 0 makes the results replace the previous search's list.
            mPageIndex = 0;
            mKeyWord = input;
            softHideDimmiss();
            binding.loadDataView.showLoadingMsg("正在努力为您查找中...");
            searchPostData();
        }
    }
}
