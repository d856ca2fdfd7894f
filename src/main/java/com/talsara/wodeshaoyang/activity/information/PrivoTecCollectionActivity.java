/*
 * Shows a paged, pull-to-refresh list of the trips for one information entry, whose id and type
 * arrive through the extras that start writes. initWidget wires up the list and loads page 0, and
 * every later load goes through loadData. Replies come back through dispatchNetResponse: it hands
 * list pages to parseCollectionResponse and applies collection toggles to curBean. pageIndex and
 * tripList are shared state: a refresh resets the page to 0, and a full page advances it. Bean
 * changes travel over EventBus, and onRefreshEvent merges them into the list, including the ones
 * this screen posts itself.
 */
package com.talsara.wodeshaoyang.activity.information;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.privotec.PrivoTecTripDetailActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.helper.PrivotecRequestHelper;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecTripListBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.MainActivityBinding;
import callback.LoginCallback;
import app.callback.VoidCallback;
import app.privotec.TripListAdapter;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.JsonUtils;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivoTecCollectionActivity extends BaseTitleBarActivity2 {

    /* ------------------------------------------------------------------ */
    /*  Static helpers                                                    */
    /* ------------------------------------------------------------------ */
    public static void start(Context context, String id, String mType) {
        Bundle bundle = new Bundle();
        bundle.putString("hid", id);
        bundle.putString("ftype", mType);
        ActivityLauncher.startActivityWithBundle(context, PrivoTecCollectionActivity.class, bundle);
    }

    /* ------------------------------------------------------------------ */
    /*  Fields                                                            */
    /* ------------------------------------------------------------------ */
    public MainActivityBinding binding;

    /**
     * Taken from the "hid" extra and sent with every list request, together with fileType.
     */
    public String informationId;
    public String fileType;

    /**
     * Zero-based page sent with each list request; refresh and retry reset it to 0, and it only
     * advances when a page comes back full.
     */
    public int pageIndex = 0;
    /**
     * Holds PrivoTecTripListBean items and is the same instance the adapter is built on, so
     * in-place changes appear after notifyAdapterDataChanged.
     */
    public List tripList;
    public TripListAdapter adapter;

    /**
     * Running sum of vertical scroll deltas since the last backToTop, compared against
     * scrollThreshold to decide whether the back-to-top image shows.
     */
    public int scrollDistance = 0;
    public int scrollThreshold = 0;

    public Dialog phoneDialog;

    /* ------------------------------------------------------------------ */
    /*  Inner helpers                                                     */
    /* ------------------------------------------------------------------ */
    private void parseCollectionResponse(String responsedata) {
        JSONArray tripjarr = null;
        try {
            JSONObject obj = new JSONObject(responsedata);
            String msg = obj.optString("msg");
            if ("[]".equals(msg) || "".equals(msg)) {
                binding.refreshLayout.showNoMoreData();
            } else {
                JSONObject msgobj = new JSONObject(msg);
                if (!msgobj.equals("[]") && !msgobj.equals("")) {
                    String name = msgobj.optString("name");
                    if (!TextUtils.isEmpty(name)) {
                        setTitle(name);
                    }
                    tripjarr = msgobj.getJSONArray("list");
                } else {
                    binding.refreshLayout.showNoMoreData();
                }
            }
        } catch (JSONException eJson) {
            Logger.logError(eJson.toString());
        }
        // Clearing only on page 0 lets a refresh replace the list while load-more appends to it.
        if (pageIndex == 0) {
            tripList.clear();
        }
        List resultList = tripjarr == null ? null
                : JsonUtils.fromJsonArray(tripjarr.toString(), PrivoTecTripListBean.class);
        if (resultList != null && resultList.size() > 0) {
            tripList.addAll(resultList);
        }
        // Ten items count as a full page: a page of 10 moves pageIndex from 2 to 3 and re-enables
        // load-more, while 7 items or a null result marks the end.
        if (resultList != null && resultList.size() >= 10) {
            pageIndex++;
            binding.refreshLayout.resetLoadStatus();
        } else {
            binding.refreshLayout.showNoMoreData();
        }
        // The empty state shows only when nothing is held across all pages, not merely when this
        // page came back empty.
        if (tripList.size() == 0) {
            loadNoData();
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Sends the list request for the current pageIndex; the reply arrives in dispatchNetResponse
     * under the list case.
     */
    private void loadData() {
        InformationHelper.getInformationCollection(this, informationId, fileType, pageIndex);
    }

    /**
     * The confirm callback reads phoneDialog, so the field is set here before the user can press
     * confirm; the callback then requests call permission for the same number.
     */
    private void dialPhone(final String phone) {
        phoneDialog = DialogHelper.Dialogs.showCallPhoneDialog(mContext, phone, new VoidCallback() {
            @Override
            public void onCallBack() {
                phoneDialog.dismiss();
                requestPhonePerssion(phone);
            }
        });
    }

    /* ------------------------------------------------------------------ */
    /*  Overrides & requests                                              */
    /* ------------------------------------------------------------------ */
    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry after a load failure starts again from the first page.
        pageIndex = 0;
        loading();
        loadData();
    }

    /**
     * Resetting scrollDistance keeps the counter in step with the list position, so the image
     * stays hidden until the user scrolls past the threshold again.
     */
    public void backToTop() {
        binding.refreshLayout.scrollToPositionAt(0);
        scrollDistance = 0;
        binding.meanUpImage.setVisibility(View.GONE);
    }

    /**
     * Bean whose collection state was last requested; the toggle reply flips this object, so it
     * must be set before requestTripCollection runs.
     */
    public PrivoTecTripListBean curBean;
    public final void requestTripCollection(String lgid, String tripid, int type) {
        PrivotecRequestHelper.privotecTripcol(this, lgid, tripid, type);
    }

    @Override
    public void dispatchNetResponse(String code, int requestCode, String jsonstr, Object obj) {
        super.dispatchNetResponse(code, requestCode, jsonstr, obj);
        switch (requestCode) {
            // trip collection toggle response
            case 70917:
                cancelProgressDialog();
                // On "500" the flag is flipped from its current local value, not read from the
                // reply: 0 becomes 1 with the added tip, and any other value becomes 0. A
                // refreshstatu of 5 tells onRefreshEvent to copy only the collection flag.
                if (code.equals("500")) {
                    if (curBean.getAddtripflag() == 0) {
                        curBean.setAddtripflag(1);
                        AppToast.showShortById(mContext, R.string.privotec_trip_add_success_tip);
                    } else {
                        curBean.setAddtripflag(0);
                        AppToast.showShortById(mContext, R.string.privotec_trip_cancel_success_tip);
                    }
                    curBean.setRefreshstatu(5);
                    EventBus.getDefault().post(curBean);
                    binding.refreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
                }
                break;

            // collection list response
            case 589830:
                // finishLoading stops the refresh or load-more spinner for every result code,
                // before the code is inspected.
                loadSuccess();
                binding.refreshLayout.finishLoading();
                if ("500".equals(code)) {
                    parseCollectionResponse(jsonstr);
                } else if ("-1".equals(code)) {
                    binding.refreshLayout.showLoadFailed();
                    loadFailure(pageIndex);
                } else {
                    binding.refreshLayout.showLoadFailed();
                    loadNoData(pageIndex);
                }
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        informationId = getIntent().getStringExtra("hid");
        fileType = getIntent().getStringExtra("ftype");
        // Back-to-top appears after scrolling one and a half screens: on a 1920-pixel-high screen
        // the threshold is 2880.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);

        tripList = new ArrayList();
        adapter = new TripListAdapter(mContext, (ArrayList) tripList);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setItemSpacing(0);
        // Load-more keeps the current pageIndex, which parseCollectionResponse has already
        // advanced after a full page. Refresh resets it to 0 so that the next reply clears the
        // list.
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadData();
            }
        });
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum drops back under the threshold and
                // the image hides again.
                scrollDistance += dy;
                if (scrollDistance > scrollThreshold) {
                    binding.meanUpImage.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUpImage.setVisibility(View.GONE);
                }
            }
        });
        adapter.setTripClickListener(new TripListAdapter.OnTripClickListener() {
            @Override
            public void onTripClick(int position) {
                PrivoTecTripDetailActivity.launchTripDetail(mContext, (PrivoTecTripListBean) tripList.get(position));
            }
        });
        adapter.setAddListener(new TripListAdapter.OnTripAddListener() {
            @Override
            public void onTripAdd(int position) {
                final PrivoTecTripListBean stb = (PrivoTecTripListBean) tripList.get(position);
                if (stb != null) {
                    // The request runs only after login succeeds and uses the returned login id. A
                    // trip with flag 1 sends type 2, and any other flag sends type 1.
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginbean) {
                            curBean = stb;
                            int datatype = (curBean.getAddtripflag() == 1) ? 2 : 1;
                            showProgressDialog();
                            requestTripCollection(loginbean.id, stb.getId(), datatype);
                        }
                    });
                }
            }
        });
        adapter.setCallListener(new TripListAdapter.OnTripCallListener() {
            @Override
            public void onTripCall(final int position) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The bean is looked up by position inside the login callback, so it
                        // reflects the list as it stands when login completes.
                        PrivoTecTripListBean st = (PrivoTecTripListBean) tripList.get(position);
                        if (!TextTimeUtils.isEmptyOrNull(st.getMobile())) {
                            dialPhone(st.getMobile());
                        } else {
                            AppToast.showShort(mContext, "电话号码是空的");
                        }
                    }
                });
            }
        });

        // The first load happens here, after every listener is set and while pageIndex is still 0.
        loading();
        loadData();

        binding.meanUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToTop();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setRootView, so no events reach this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /* ------------------------------------------------------------------ */
    /*  Event handlers                                                    */
    /* ------------------------------------------------------------------ */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(PrivoTecTripListBean bean) {
        // Runs on the main thread for every posted bean, including the one this screen posts after
        // a collection toggle. For each entry with the same id, refreshstatu picks the update: 1
        // copies the refresh time, 2 the start time, 3 the trip status and 5 the collection flag.
        // A refreshstatu of 4, or a trip status of 3, removes the entry.
        if (bean == null) {
            return;
        }
        // The loop stops right after a removal, because continuing to iterate an ArrayList after
        // removing from it throws ConcurrentModificationException.
        for (PrivoTecTripListBean stb : (List<PrivoTecTripListBean>) tripList) {
            if (stb.getId().equals(bean.getId())) {
                if (bean.getTripStatu() == 3) {
                    tripList.remove(stb);
                    break;
                } else if (bean.getRefreshstatu() == 1) {
                    //刷新时间
                    stb.setRefreshTime(bean.getRefreshTime());
                } else if (bean.getRefreshstatu() == 2) {
                    //更新出发时间
                    stb.setStartTime(bean.getStartTime());
                } else if (bean.getRefreshstatu() == 3) {
                    //更新行程状态
                    stb.setTripStatu(bean.getTripStatu());
                } else if (bean.getRefreshstatu() == 4) {
                    //删除列表数据
                    tripList.remove(stb);
                    break;
                } else if (bean.getRefreshstatu() == 5) {
                    //更新行程收藏状态
                    stb.setAddtripflag(bean.getAddtripflag());
                }
            }
        }
        binding.refreshLayout.notifyAdapterDataChanged();
        // If removals emptied the list while still on the first page, the first page is requested
        // again.
        if (tripList.isEmpty() && pageIndex == 0) {
            loadData();
        }
    }

    /* ------------------------------------------------------------------ */
    /*  Layout / setup                                                    */
    /* ------------------------------------------------------------------ */
    @Override
    public void setRootView() {
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        EventBus.getDefault().register(this);
    }

}
