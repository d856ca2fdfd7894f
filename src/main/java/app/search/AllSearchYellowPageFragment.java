/*
 * Runs a keyword search over yellow-page entries in a list that can be pulled down to restart or
 * up for more, and starts loading only while the fragment is visible. inflaterView calls initData
 * for the location, keyword and user id, then calls initView, which builds the list and loads at
 * once if the fragment is visible. The pendingLoad flag records that a load is owed; it is set for
 * each new view and each new keyword. Whichever of initView, setUserVisibleHint or setKeyword
 * first finds the fragment visible with a built list does the load and clears the flag. Replies
 * arrive in dispatchNetResponse and are merged by appendResults.
 */
package app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.AllSearchYellowPageBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.SearchRequestHelper;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.dialog.CallPhoneDialog;
import app.dialog.PhoneCallDialog2;

import java.util.ArrayList;
import java.util.List;

import app.listing.YellowPageAdapter;
import app.util.LocationUtils;
import app.util2.TextTimeUtils;

public class AllSearchYellowPageFragment extends BaseBindingFragment {
    /**
     * Index of the next page; pullDown sets it to 0, and appendResults raises it only after a full
     * page.
     */
    private int page;
    private String keyword;
    private String userId;
    private double longitude;
    private double latitude;
    private View noResultHeader;
    private List resultList;
    private YellowPageAdapter adapter;
    private AutoRefreshLayout refreshLayout;
    private View rootView;
    /**
     * True while a load is owed but not yet done.
     */
    private boolean pendingLoad = true;

    private void initView() {
        // Tapping the no-data view shows loading and restarts from page 0.
        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
            @Override
            public void onclick() {
                loading();
                pullDown();
            }
        });
        initRefreshLayout();
        if (getUserVisibleHint()) {
            loading();
            pullDown();
            pendingLoad = false;
        }
    }

    /**
     * Restarts at page 0 so that appendResults clears the list on the reply.
     */
    private void pullDown() {
        page = 0;
        requestSearch();
    }

    private View createNoResultHeader() {
        // Inflated without a parent and kept in noResultHeader, so it is attached only when
        // dispatchNetResponse sets it as the header.
        noResultHeader = LayoutInflater.from(mContext).inflate(R.layout.all_search_noresult_header, null, false);
        return noResultHeader;
    }

    private void requestSearch() {
        // Coordinates are sent as strings made from the doubles, for example 0.0 when no location
        // is known, with latitude first.
        requestSearchList(userId, keyword, page, latitude + "", longitude + "");
    }


    public static AllSearchYellowPageFragment newInstance(String mKeyword) {
        AllSearchYellowPageFragment f = new AllSearchYellowPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", mKeyword);
        f.setArguments(bundle);
        return f;
    }

    private void initRefreshLayout() {
        refreshLayout = (AutoRefreshLayout) rootView.findViewById(R.id.autorefresh_layout);
        resultList = new ArrayList();
        adapter = new YellowPageAdapter(mContext, resultList);
        // Uses the coordinates from initData, which inflaterView runs before initView.
        adapter.setLocation(longitude, latitude);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setItemSpacing(1);
        createNoResultHeader();
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestSearch();
            }
        });
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YellowPageBean540 bean = (YellowPageBean540) v.getTag();
                // Example: telephone set but telephone1 empty picks PhoneCallDialog2; only when
                // both numbers are present does CallPhoneDialog open.
                if (TextTimeUtils.isEmptyOrNull(bean.getTelephone()) || TextTimeUtils.isEmptyOrNull(bean.getTelephone1())) {
                    new PhoneCallDialog2((BaseActivity) mActivity, bean, 0, 0).show();
                } else {
                    new CallPhoneDialog((BaseActivity) mActivity, bean, 0, 0).show();
                }
            }
        });
    }

    private void requestSearchList(String userid, String keyword
            , int page, String lat, String lon) {
        SearchRequestHelper.searchAllYellowPageList(this, userid, keyword, page, lat, lon);
    }

    /**
     * last is true when the reply's datatype is "2"; results are added without any check for
     * repeats.
     */
    private void appendResults(List results, boolean last) {
        if (page == 0) {
            resultList.clear();
        }
        if (results != null) {
            if (results.size() > 0) {
                resultList.addAll(results);
            } else {
                if (page == 0) {
                    loadNodata();
                }
            }
            // Example: 20 results with last false move page to 1 for the next load-more, while 12
            // results, or any count with last true, end the paging.
            if (results.size() >= 20 && !last) {
                page += 1;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else {
            if (page == 0) {
                loadNodata();
            }
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String resultCode, int requestCode, String errorMsg, Object responseObject) {
        // These run for every reply, before the request code is even checked.
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadSuccess();
        switch (requestCode) {
            case 69632:
                if ("500".equals(resultCode)) {
                    if (responseObject != null && responseObject instanceof AllSearchYellowPageBean) {
                        AllSearchYellowPageBean bean = (AllSearchYellowPageBean) responseObject;
                        // On the first page the keyword and header are reset: a datatype of "2"
                        // shows the no-result header above the list, and any other value removes
                        // it.
                        if (page == 0) {
                            adapter.setKeyword(keyword);
                            if ("2".equals(bean.getDatatype()))
                                refreshLayout.setHeaderView(noResultHeader);
                            else
                                refreshLayout.setHeaderView(null);
                        }
                        appendResults(bean.getList(), "2".equals(bean.getDatatype()));
                    } else {
                        if (page == 0) {
                            loadNodata();
                        }
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(resultCode)) {
                    // A "-1" code passes the current page to loadFailure and marks the list footer
                    // as failed.
                    loadFailure(page);
                    refreshLayout.showLoadFailed();
                } else {
                    // For other codes, the first page shows the no-data view with the response
                    // text when there is one; later pages only mark the footer as failed.
                    if (page == 0) {
                        if (responseObject != null) {
                            loadNodata(responseObject.toString());
                        } else {
                            loadNodata();
                        }
                    } else {
                        refreshLayout.showLoadFailed();
                    }
                }
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
        initData();
        // A new view starts with an empty list, so it loads again.
        pendingLoad = true;
        initView();
        return rootView;
    }

    @Override
    public void initData() {
        LocationEntity location = LocationUtils.getLastLocation();
        // With no last known location, both coordinates fall back to 0.
        latitude = location == null ? 0 : location.getLat();
        longitude = location == null ? 0 : location.getLng();
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        LoginBean loginInfo = (LoginBean) mUserPreference.n("APP_USER_KEY");
        // Without a login the search is sent with user id "0".
        if (loginInfo != null) {
            userId = loginInfo.id;
        } else {
            userId = "0";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists; the null check leaves that case to initView.
        // A switch to visible reloads from page 0 only while a load is owed.
        if (isVisibleToUser && refreshLayout != null && pendingLoad) {
            loading();
            pullDown();
            pendingLoad = false;
        }
    }

    /**
     * Stores the new keyword and marks a load as owed. The load runs at once only if the fragment
     * is visible and its list is built; otherwise it waits for setUserVisibleHint or the next
     * view.
     */
    public void setKeyword(final String keyword) {
        this.keyword = keyword;
        pendingLoad = true;
        if (getUserVisibleHint() && refreshLayout != null) {
            loading();
            pullDown();
            pendingLoad = false;
        }
    }
}
