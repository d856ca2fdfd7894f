/*
 * Shows paged news search results for a keyword and opens a detail or photo screen when an item is
 * tapped. inflaterView runs initData and then initView, pullDown resets paging and calls
 * requestPage, dispatchNetResponse handles the reply, and appendNews adds the page to newsList.
 * Items are appended without removing repeats, and the adapter is given the keyword at setup, on
 * each reset and on each first-page reply. The needsRefresh flag makes a new view or keyword load
 * once, as soon as the fragment is visible.
 */
package app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.news.NewsAtlasPhotoActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.AllSearchNeswsBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.SearchRequestHelper;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import news.adapter.NewsCollectAdapter;
import app.util.LocationUtils;

public class NewsSearchFragment extends BaseBindingFragment {
    public AutoRefreshLayout refreshLayout;
    public NewsCollectAdapter adapter;
    /**
     * Items shown by the adapter, which is built on this same list.
     */
    public List newsList;
    public View headerView;
    /**
     * Zero-based page to request next; raised only after a page of 20 or more items.
     */
    public int page;
    public String userId;
    public String keyword;
    /**
     * Paging values the server returns with each page and that go back on the next request;
     * cleared by pullDown.
     */
    public String fillPage;
    public String fillNum;
    /**
     * 当前纬度
     */
    public double lat;
    /**
     * 当前经度
     */
    public double lng;
    public View rootView;

    /**
     * Set while a load is owed after a new view or keyword; cleared when a page-0 load starts.
     */
    public boolean needsRefresh = true;

    @Override
    public View inflaterView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        this.rootView = setContentView(paramLayoutInflater, paramViewGroup, R.layout.csl_mine_coupon_listview);
        // initData runs before initView so keyword, userId and the coordinates exist before the
        // first request.
        initData();
        // A new view starts with an empty list, so it loads again.
        needsRefresh = true;
        initView();
        return this.rootView;
    }

    @Override
    public void initData() {
        // A missing location gives 0.0 for both coordinates.
        LocationEntity localObject = LocationUtils.getLastLocation();
        lat = (localObject == null ? 0.0 : localObject.getLat());
        lng = (localObject == null ? 0.0 : localObject.getLng());
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        // With no stored login, the user id sent is "0".
        LoginBean localLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (localLoginBean != null) {
            userId = localLoginBean.id;
            return;
        }
        userId = "0";
    }

    private void initView() {
        setOnLoadNodataClickCallBack(new LoadDataView.OnEmptyClickListener() {
            public void onclick() {
                NewsSearchFragment.this.loading();
                NewsSearchFragment.this.pullDown();
            }
        });
        refreshLayout = ((AutoRefreshLayout) rootView.findViewById(R.id.autorefresh_layout));
        refreshLayout.setItemSpacing(1);
        // Attached later as the list header on page 0 when datatype is "2".
        inflateHeaderView();
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            public void onLoadMore() {
                NewsSearchFragment.this.requestPage();
            }

            public void onRefresh() {
                NewsSearchFragment.this.pullDown();
            }
        });
        newsList = new ArrayList();
        adapter = new NewsCollectAdapter(mContext, newsList);
        adapter.setKeyword(keyword);
        refreshLayout.setAdapter(adapter);

        adapter.setOnItemClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                // Rows tag their view with the NewsListBean itself. Types 5, 4 and 3 open
                // NewsDetailsActivity with that type, 2 opens the photo screen, and every other
                // type opens details with 1.
                if ((paramView.getTag() == null) || (!(paramView.getTag() instanceof NewsListBean))) {
                    return;
                }
                NewsListBean tag = (NewsListBean) paramView.getTag();
                if (tag.type == 5) {
                    NewsDetailsActivity.startWithBean(NewsSearchFragment.this.mContext, 5, tag);
                    return;
                }
                if (tag.type == 4) {
                    NewsDetailsActivity.startWithBean(NewsSearchFragment.this.mContext, 4, tag);
                    return;
                }
                if (tag.type == 3) {
                    NewsDetailsActivity.startWithBean(NewsSearchFragment.this.mContext, 3, tag);
                    return;
                }
                if (tag.type == 2) {
                    NewsAtlasPhotoActivity.launchWithBean(NewsSearchFragment.this.mContext, tag);
                    return;
                }
                NewsDetailsActivity.startWithBean(NewsSearchFragment.this.mContext, 1, tag);
            }
        });
        // Load only if the fragment is visible. Otherwise setUserVisibleHint or setKeyword
        // starts it.
        if (getUserVisibleHint()) {
            loading();
            pullDown();
            needsRefresh = false;
        }
    }

    private View inflateHeaderView() {
        return headerView = LayoutInflater.from(mContext).inflate(R.layout.all_search_noresult_header, null, false);
    }

    private void pullDown() {
        fillNum = null;
        fillPage = null;
        page = 0;
        // Reapplies the keyword so a value from setKeyword reaches the adapter before the reload.
        adapter.setKeyword(keyword);
        requestPage();
    }

    private void requestPage() {
        // Coordinates are sent as strings, e.g. 0.0 becomes "0.0".
        requestNews(userId, keyword, page, fillNum, fillPage, lat + "", lng + "");
    }

    private void requestNews(String userId, String pType, int pNum, String fillNum, String fillPage, String lat, String lng) {
        // The keyword is passed in the pType position.
        SearchRequestHelper.searchAllNewsList(this, userId, pType, pNum, fillNum, fillPage, lat, lng);
    }

    @Override
    public void dispatchNetResponse(String serviceCode, int requestCode, String errorCode, Object data) {
        // Every response first clears loading and sets success; the branches then switch to the
        // empty or failed states.
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadSuccess();
        if (requestCode == 69632) {
            // Code "500" with a bean appends its list; without one, page 0 shows the empty state
            // and paging stops.
            if ("500".equals(serviceCode)) {
                if ((data != null) && ((data instanceof AllSearchNeswsBean))) {
                    AllSearchNeswsBean bean = (AllSearchNeswsBean) data;
                    if (page == 0) {
                        this.adapter.setKeyword(keyword);
                        if ("2".equals(bean.getDatatype())) {
                            refreshLayout.setHeaderView(headerView);
                        } else {
                            refreshLayout.setHeaderView(null);
                        }
                    }
                    fillNum = bean.getFill_num();
                    fillPage = bean.getFill_page();
                    appendNews(bean.getList(), "2".equals(bean.getDatatype()));
                    return;
                }
                if (page == 0) {
                    loadNodata();
                }
                refreshLayout.showNoMoreData();
                return;
            }
            // "-1" reports a failure with the current page and marks the footer as failed.
            if ("-1".equals(serviceCode)) {
                loadFailure(page);
                refreshLayout.showLoadFailed();
                return;
            }
            // Other codes show the empty state on page 0, using the text of data if present, or a
            // failed footer on later pages.
            if (page == 0) {
                if (data != null) {
                    loadNodata(data.toString());
                } else {
                    loadNodata();
                }
            } else {
                refreshLayout.showLoadFailed();
            }
        }
    }

    /**
     * Page 0 replaces the list and later pages append. Example: 20 items with datatype other than
     * "2" set page to 1 and re-enable load-more; 7 items, or datatype "2", show no more data.
     */
    private void appendNews(List paramList, boolean paramBoolean) {
        if (page == 0) {
            newsList.clear();
        }
        if (paramList != null) {
            if (paramList.size() > 0) {
                newsList.addAll(paramList);
            } else if (page == 0) {
                loadNodata();
            }
            if ((paramList.size() >= 20) && (!paramBoolean)) {
                page += 1;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else if (page == 0) {
            loadNodata();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    public void setUserVisibleHint(boolean paramBoolean) {
        super.setUserVisibleHint(paramBoolean);
        // Once the views exist, page 0 reloads on a change to visible while needsRefresh is set.
        // Earlier calls leave needsRefresh set so initView does the load.
        if (paramBoolean) {
            if (refreshLayout != null && needsRefresh) {
                loading();
                pullDown();
                needsRefresh = false;
            }
        }
    }

    /**
     * Stores the keyword and marks a reload as owed; it loads now only if the fragment is visible
     * and its views exist, otherwise setUserVisibleHint or initView loads it.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        needsRefresh = true;
        if ((getUserVisibleHint()) && (refreshLayout != null)) {
            loading();
            pullDown();
            needsRefresh = false;
        }
    }

    /**
     * The keyword goes into the arguments, where initData reads it each time the view is created.
     */
    public static NewsSearchFragment newInstance(String keyword) {
        NewsSearchFragment newsSearchFragment = new NewsSearchFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        newsSearchFragment.setArguments(args);
        return newsSearchFragment;
    }
}
