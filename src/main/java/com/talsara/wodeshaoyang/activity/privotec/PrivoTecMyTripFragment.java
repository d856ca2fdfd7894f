/*
 * Shows one user's trips in an AutoRefreshLayout, requesting pages through PrivotecRequestHelper
 * and rendering each answer when dispatchNetResponse is called back. Pull-down resets pageIndex to
 * zero and reloads, while load-more and the failure retry request the current pageIndex, which
 * moves on only after a page of ten or more items. Item actions first pass through
 * LoginActivity.loginWithListener; a successful delete or cancel changes selectedTrip, posts it on
 * the EventBus and drops it from the list. Between inflaterView and onDestroyView the fragment
 * also receives posted PrivoTecTripListBean events and patches or removes the matching rows of
 * tripList.
 */
package com.talsara.wodeshaoyang.activity.privotec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.PrivotecRequestHelper;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecTripListBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.PrivotecFragmentAddtripBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import dialog.AlertDialogUtil;
import app.privotec.PrivoTecTripAdapter;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import util.DialogHelper;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the trips for one user with paged loading, delete/cancel actions and a back-to-top button,
 * and keeps the list in step with PrivoTecTripListBean events posted on the EventBus.
 */
public class PrivoTecMyTripFragment extends BaseBindingFragment {
    private PrivotecFragmentAddtripBinding binding;
    /**
     * The adapter is given this same list object, so every change is made in place and followed by
     * notifyAdapterDataChanged; elements are cast to PrivoTecTripListBean wherever they are read.
     */
    private List tripList;
    private String userId;
    /**
     * Index of the next page to request. When it is zero, a response replaces the list or shows
     * the empty view; otherwise only the footer state changes.
     */
    private int pageIndex = 0;

    private PrivoTecTripAdapter tripAdapter;

    private Handler handler = new Handler();

    /**
     * Sum of every dy reported by the scroll listener, reset to zero when the back-to-top button
     * scrolls to the first position.
     */
    private int scrollY;
    private int scrollThreshold;

    /**
     * The id is stored under "userid", the key initWidget reads back, so the fragment has to be
     * built here or getArguments() returns null there.
     */
    public static PrivoTecMyTripFragment newInstance(String userId) {
        PrivoTecMyTripFragment fragment = new PrivoTecMyTripFragment();

        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PrivotecFragmentAddtripBinding.inflate(inflater, container, false);
        // Paired with the unregister in onDestroyView, because EventBus rejects registering a
        // subscriber that is already registered.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // With a screen height of 2000 px the threshold is 3000, so the back-to-top button appears
        // after scrolling one and a half screens down.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        userId = getArguments().getString("userid");
        initList();
        setOnLoadNodataClickCallBack(new LoadDataView.OnEmptyClickListener() {
            @Override
            public void onclick() {
                Intent mIntent = new Intent(mContext, PrivoTecMainActivity.class);
                // CLEAR_TOP returns to an existing main activity and finishes the activities above
                // it, and NEW_TASK is added because the start goes through mContext.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(mIntent);
            }
        });
        // The first request uses pageIndex 0, so its response takes the first-page branches in
        // dispatchNetResponse.
        loading();
        loadTrips(userId, pageIndex);

        binding.privotecMainTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.autoRefreshLayout.scrollToPositionAt(0);
                scrollY = 0;
                binding.privotecMainTop.setVisibility(View.GONE);
            }
        });
    }

    private void initList() {
        // BOTH enables pull-down refresh (pullDown) as well as load-more (loadNextPage).
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext,0));

        tripList = new ArrayList();
        tripAdapter = new PrivoTecTripAdapter(mContext, tripList);
        binding.autoRefreshLayout.setAdapter(tripAdapter);
        tripAdapter.setOnTripClickListener(new PrivoTecTripAdapter.OnTripClickListener() {
            @Override
            public void onTripClick(int position) {
                PrivoTecTripDetailActivity.launchTripDetailFrom(mContext, (PrivoTecTripListBean) tripList.get(position), 2);
            }
        });
        tripAdapter.setOnAddTripClickListener(new PrivoTecTripAdapter.OnAddTripClickListener() {
            @Override
            public void onAddTripClick(int position) {
                // Kept in a field because the answer arrives later in dispatchNetResponse, which
                // reads it to pick the toast and the row to remove; a second tap before that
                // answer replaces it.
                selectedTrip = (PrivoTecTripListBean) tripList.get(position);
                // Trips with status 4 ask for confirmation before the request, while every other
                // status sends it straight away.
                if (selectedTrip.getTripStatu() == 4) {
                    AlertDialogUtil.showSimpleMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true,
                            "温馨提示", "是否删除该行程", "是", "否", -1, -1,
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    loginThenCollect(2, selectedTrip.getId());
                                }
                            }, null);
                } else {
                    loginThenCollect(2, selectedTrip.getId());
                }
            }
        });
        tripAdapter.setOnCallPhoneClickListener(new PrivoTecTripAdapter.OnCallPhoneClickListener() {
            @Override
            public void onCallPhoneClick(final int position) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The row is read from tripList by position only after login completes.
                        callPhone(((PrivoTecTripListBean) tripList.get(position)).getMobile());
                    }
                });
            }
        });

        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        setOnLoadNodataClickCallBack(new LoadDataView.OnEmptyClickListener() {
            @Override
            public void onclick() {
                // Shows the loading state, then reloads from page zero.
                loading();
                pullDown();
            }
        });
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY only counts movement reported by this listener; for example, dy values
                // of 1800 and 1300 sum to 3100, which is above a 3000 threshold, so the button is
                // shown.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    binding.privotecMainTop.setVisibility(View.VISIBLE);
                } else {
                    binding.privotecMainTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    /**
     * The logged-in user's id comes from the callback, not from userId; the progress dialog opened
     * here is closed at the top of dispatchNetResponse.
     */
    private void loginThenCollect(final int type, final String tripId) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                showProgressDialog();
                collectTrip(loginBean.id, tripId, type);
            }
        });
    }

    private void collectTrip(String levelId, String tripId, int t) {
        PrivotecRequestHelper.privotecTripcol(this, levelId, tripId, t);
    }

    /**
     * No increment here, because a full page already advanced pageIndex to point at the next page.
     */
    private void loadNextPage() {
        loadTrips(userId, pageIndex);
    }

    /**
     * Retries the same page, since a failed load leaves pageIndex unchanged.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loadNextPage();
    }

    private void callPhone(final String phone) {
        // The call dialog is stored in progressDialog so that its own confirm callback can dismiss
        // it before asking for the phone permission.
        progressDialog = DialogHelper.Dialogs.showCallPhoneDialog(mContext, phone, new VoidCallback() {
            @Override
            public void onCallBack() {
                progressDialog.dismiss();
                requestPhonePerssion(phone);
            }
        });
    }

    Dialog progressDialog;
    PrivoTecTripListBean selectedTrip;

    private static final int requset3 = 70917;

    @Override
    public void dispatchNetResponse(String statu, int callBackCode, String progressMessage, Object entity) {
        // Every response clears the progress dialog and the loading view before its branch runs.
        cancelProgressDialog();
        loadSuccess();
        switch (callBackCode) {
            case requset3:
                cancelProgressDialog();
                // On "500" the toast wording follows the same status-4 test used when the action
                // was started.
                if (statu.equals("500")) {
                    if (selectedTrip.getTripStatu() == 4) {
                        AppToast.showShort(mActivity, "删除成功");
                    } else {
                        AppToast.showShort(mActivity, "取消成功");
                    }
                    // The flag is set to 0 and refreshstatu to 5 before posting, so subscribers
                    // that match this id drop the row or copy the flag.
                    selectedTrip.setAddtripflag(0);
                    selectedTrip.setRefreshstatu(5);
                    EventBus.getDefault().post(selectedTrip);
                    tripList.remove(selectedTrip);
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else if (statu.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, "操作失败", entity);
                }
                break;
            case requset1:
                // Loading indicators are stopped whatever the outcome, before the status is
                // examined.
                binding.autoRefreshLayout.finishLoading();
                binding.autoRefreshLayout.resetLoadStatus();
                if ("500".equals(statu)) {
                    if (entity != null) {
                        List<PrivoTecTripListBean> tripList_add = (List<PrivoTecTripListBean>) entity;

                        if (!tripList_add.isEmpty()) {
                            for (PrivoTecTripListBean privoTecTripListBean : tripList_add) {
                                // Loaded rows get flag 1; onRefreshEvent removes a row when a bean
                                // with the same id arrives carrying flag 0.
                                privoTecTripListBean.setAddtripflag(1);
                            }
                            // The list is cleared only once a non-empty first page has arrived, so
                            // a refresh replaces old rows instead of leaving a blank screen first.
                            if (pageIndex == 0) {
                                tripList.clear();
                            }
                            // Ten or more items count as a full page: page 0 with 10 items moves
                            // pageIndex to 1, and page 1 with 4 items shows no-more-data and
                            // leaves pageIndex at 1.
                            if (tripList_add.size() >= 10) {
                                pageIndex++;
                            } else {
                                binding.autoRefreshLayout.showNoMoreData();
                            }
                            tripList.addAll(tripList_add);
                            binding.autoRefreshLayout.notifyAdapterDataChanged();
                        } else {
                            // An empty first page shows the empty view, while an empty later page
                            // only marks the end of the data.
                            if (pageIndex == 0) {
                                tripList.clear();
                                binding.autoRefreshLayout.notifyAdapterDataChanged();
                                loadNodata("还没有行程加入", "返回首页，查找行程");
                            } else {
                                binding.autoRefreshLayout.showNoMoreData();
                            }
                        }
                    } else {
                        // A null entity on "500" is handled like an empty batch on the first page,
                        // but as a load failure on later pages.
                        if (pageIndex == 0) {
                            tripList.clear();
                            binding.autoRefreshLayout.notifyAdapterDataChanged();
                            loadNodata("还没有行程加入", "返回首页，查找行程");
                        } else {
                            binding.autoRefreshLayout.showLoadFailed();
                        }
                    }
                } else {
                    if ("-1".equals(statu)) {
                        // A first-page failure uses the full-screen failure view, whose retry is
                        // LoadingFarlureClickCallBack; later pages show a footer failure instead.
                        if (pageIndex == 0) {
                            loadFailure();
                        } else {
                            binding.autoRefreshLayout.showLoadFailed();
                        }
                    } else {
                        if (pageIndex == 0) {
                            if (entity != null) {
                                // Any other status on the first page shows the entity text as the
                                // empty-view message, or the default text when there is none.
                                loadNodata(entity.toString());
                            } else {
                                loadNodata("还没有行程加入", "返回首页，查找行程");
                            }
                        } else {
                            binding.autoRefreshLayout.showLoadFailed();
                        }
                    }
                }
                break;
        }
    }

    private static final int requset1 = 70916;

    /**
     * Both parameters shadow the fields of the same names; the request itself is built in
     * PrivotecRequestHelper.
     */
    private void loadTrips(String userId, int pageIndex) {
        PrivotecRequestHelper.getPrivoTecMyTrip(this, userId, pageIndex, 2);
    }

    private void pullDown() {
        // Reset before the request so the response handler treats the result as the first page and
        // replaces the list.
        pageIndex = 0;
        loadTrips(userId, 0);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops anything still queued on the handler so nothing runs against the view after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler changes tripList and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(PrivoTecTripListBean bean) {
        if (bean == null)
            return;
        for (Object trip : tripList) {
            PrivoTecTripListBean privoTecTripListBean = (PrivoTecTripListBean) trip;
            // Rows are matched by id, not by reference, so copies posted from other screens update
            // the row shown here.
            if (privoTecTripListBean.getId().equals(bean.getId())) {
                // Status 3 or flag 0 removes the row; the break is required because continuing a
                // for-each after remove would throw ConcurrentModificationException.
                if(bean.getTripStatu()==3|| bean.getAddtripflag()==0){
                    tripList.remove(trip);
                    break;
                }
                // Otherwise refreshstatu picks the single field to copy: 1 refresh time, 2 start
                // time, 3 trip status, 4 removal, 5 the flag.
                if(bean.getRefreshstatu() == 1) {
                    privoTecTripListBean.setRefreshTime(bean.getRefreshTime());
                } else if(bean.getRefreshstatu()==2) {
                    privoTecTripListBean.setStartTime(bean.getStartTime());
                } else if(bean.getRefreshstatu()==3) {
                    privoTecTripListBean.setTripStatu(bean.getTripStatu());
                } else if(bean.getRefreshstatu()==4) {
                    tripList.remove(trip);
                    break;
                } else if (bean.getRefreshstatu()==5){
                    privoTecTripListBean.setAddtripflag(bean.getAddtripflag());
                }
            }
        }
        // The adapter is notified once after the loop, and the empty view appears only when no
        // later pages have been loaded.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
        if (tripList.isEmpty()) {
            if (pageIndex == 0) {
                loadNodata("还没有行程加入", "返回首页，查找行程");
            }
        }
    }
}
