/*
 * Shows the information-article results of a site-wide search as one unpaged list, grouped by
 * category, whose section headers are drawn by an item decoration. initData takes the keyword,
 * last location and stored user id, and initView builds the list and may start the first search.
 * pullDown resets pageNum to 0 and searchInfoList sends the request through SearchRequestHelper.
 * dispatchNetResponse flattens the grouped reply into dataList, and setData then rebuilds the
 * adapter, the header decoration and the tap listener. RecyclerItemClickListener lets taps on the
 * drawn headers reach their header views, and needRefresh with setUserVisibleHint and
 * updateKeyword decides when the search reruns.
 */
package app.search;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.AllSearchInfomationPageBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.SearchRequestHelper;
import com.talsara.wodeshaoyang.data.information.InformationAllSearchBean;
import com.talsara.wodeshaoyang.data.information.InformationAllSearchItemBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.decor.HeaderDecoration;
import app.list.adapter.InformationSearchAdapter;
import app.util.LocationUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全站搜索-资讯搜索结果
 */
public class InformationSearchFragment extends BaseBindingFragment {

    public View rootView;
    public String keyword;
    public String userId;

    public AutoRefreshLayout refreshLayout;
    public int pageNum;
    public List dataList;
    public boolean needRefresh = true;
    public double latitude;
    public double longitude;

    public InformationSearchAdapter adapter;

    /**
     * Replaced on each setData; the old one is kept here so it can be removed before the new one
     * is added.
     */
    public HeaderDecoration decoration;

    /**
     * Kept for the same reason as decoration, so repeated results do not stack tap handlers on the
     * RecyclerView.
     */
    private RecyclerItemClickListener itemClickListener;

    private void initListView() {
        dataList = new ArrayList();
        refreshLayout = (AutoRefreshLayout) rootView.findViewById(R.id.autorefresh_layout);
         refreshLayout.setItemSpacing(1);
        // Refresh reruns the search from page 0; load-more does nothing here.
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // 不分页
            }
        });
         refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
    }

    /**
     * Intercepts a touch only when the gesture detector reports it handled; taps away from a
     * header return false and go on to the list items.
     */
    public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
        public final GestureDetector gestureDetector;
        public final RecyclerView recyclerView;
        public final HeaderDecoration decoration;

        public RecyclerItemClickListener(RecyclerView recyclerView, HeaderDecoration decoration) {
            this.gestureDetector = new GestureDetector(recyclerView.getContext(), new TapGestureListener());
            this.recyclerView = recyclerView;
            this.decoration = decoration;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Once interception returns true, the RecyclerView routes the rest of that gesture to
            // onTouchEvent below, which ignores it.
            if (gestureDetector.onTouchEvent(e)) {
                return true;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

            /**
             * A header index of -1 means the tap missed every header, and returning false lets the
             * tap through.
             */
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                //找到被点击的item的headerIndex
                int headerIndex = decoration.findHeaderIndexAt(x, y);

                if (headerIndex != -1) {
                    //根据headerIndex获取header view
                    View headerView = decoration.getHeaderView(recyclerView, headerIndex).itemView;

                    //触发headerview的点击事件
                    headerView.performClick();
                    //播放点击音效
                    recyclerView.playSoundEffect(SoundEffectConstants.CLICK);
                    //处理headerview的touch事件
                    headerView.onTouchEvent(event);

                    return true;
                }
                return false;
            }


            /**
             * Returning true makes the detector report the second tap of a double tap as handled,
             * so it is intercepted and never reaches the items.
             */
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }
        }


    }

    private void initView() {

        initListView();
        setOnLoadNodataClickCallBack(new LoadDataView.OnEmptyClickListener() {
            @Override
            public void onclick() {
                loading();
                pullDown();
            }
        });
        // Searches at once only if already visible when the view is built; otherwise
        // setUserVisibleHint starts it later.
        if (getUserVisibleHint()) {
            loading();
            pullDown();
            needRefresh = false;
        }
    }

    /**
     * pageNum is only ever set to 0 in this class, so every request asks for the first page.
     */
    private void requestSearch() {
        searchInfoList(userId, keyword, pageNum, "" + latitude, "" + longitude);
    }

    /**
     * The keyword goes into the arguments, where initData reads it.
     */
    public static InformationSearchFragment newInstance(String data) {
        InformationSearchFragment fragment = new InformationSearchFragment();
        Bundle args = new Bundle();
        args.putString("keyword", data);
        fragment.setArguments(args);
        return fragment;
    }

    private void pullDown() {
        pageNum = 0;
        requestSearch();
    }


    /**
     * Builds a new adapter on every successful reply, then swaps in a new header decoration and
     * tap listener bound to that adapter and decoration; the old ones are removed first so headers
     * are not drawn twice.
     */
    private void setData() {
        adapter = new InformationSearchAdapter(mContext, dataList);
        adapter.setKeyword(keyword);
        refreshLayout.setAdapter(adapter);
        if (decoration != null) {
            refreshLayout.getRecyclerView().removeItemDecoration(decoration);
        }
        decoration = new HeaderDecoration(adapter, false, false);
        refreshLayout.getRecyclerView().addItemDecoration(decoration, 1);
        if (itemClickListener != null) {
            refreshLayout.getRecyclerView().removeOnItemTouchListener(itemClickListener);
        }
        itemClickListener = new RecyclerItemClickListener(refreshLayout.getRecyclerView(), decoration);
        refreshLayout.getRecyclerView().addOnItemTouchListener(itemClickListener);
        // With no paging the footer always shows no more data once results are shown.
        refreshLayout.showNoMoreData();
    }


    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String code, int reqType, String msg, Object obj) {
        cancelProgressDialog();
        loadSuccess();
        refreshLayout.finishLoading();
        // Load status is reset on every reply; a successful result then sets no-more-data again in
        // setData.
        refreshLayout.resetLoadStatus();
        switch (reqType) {
            case 69632:
                if ("500".equals(code)) {
                    if (null != obj && (obj instanceof AllSearchInfomationPageBean)) {
                        AllSearchInfomationPageBean allSearchInfomationBean = (AllSearchInfomationPageBean) obj;
                        List<InformationAllSearchBean> informationAllSearchList = allSearchInfomationBean.getList();
                        if (informationAllSearchList != null && !informationAllSearchList.isEmpty()) {


                            // allNoResult starts true and becomes false only when datatype is "2"
                            // and the loop is at the first item of the first group.
                            boolean allNoResult = true;
                            List<InformationAllSearchItemBean> newList = new ArrayList<>();
                            int typeIndex = 0;
                            int itemIndex = 0;
                            for (InformationAllSearchBean informationAllSearchBean : informationAllSearchList) {
                                List<InformationAllSearchItemBean> tempList = informationAllSearchBean.getList();
                                for (InformationAllSearchItemBean informationAllSearchItemBean : tempList) {
                                    // Each item copies its group's type, type id, type name and
                                    // classify, so the flat list keeps the grouping.
                                    informationAllSearchItemBean.setType(informationAllSearchBean.getType());
                                    informationAllSearchItemBean.setType_id(informationAllSearchBean.getType_id());
                                    informationAllSearchItemBean.setType_name(informationAllSearchBean.getType_name());
                                    informationAllSearchItemBean.setClassify(informationAllSearchBean.getClassify());
                                    // An item with its own image path gets the reply's img_url
                                    // prefixed to it; otherwise it gets img_url plus its group's
                                    // default image.
                                    if (!TextTimeUtils.isEmptyOrNull(informationAllSearchItemBean.getImage())) {
                                        informationAllSearchItemBean.setImage(allSearchInfomationBean.getImg_url() + informationAllSearchItemBean.getImage());
                                    } else {
                                        informationAllSearchItemBean.setImage(allSearchInfomationBean.getImg_url() + informationAllSearchBean.getDefault_img());
                                    }

                                    // itemIndex is not reset per group, so only the first item of
                                    // the whole reply can match, and only if the first group has
                                    // items.
                                    if ("2".equals(allSearchInfomationBean.getDatatype()) && typeIndex == 0 && itemIndex == 0) {
                                        allNoResult = false;
                                    }
                                    newList.add(informationAllSearchItemBean);
                                    itemIndex++;
                                }
                                typeIndex++;
                            }
                            // For example, datatype "2" with groups of 3 and 2 items gives 5 items
                            // plus this hint row at index 0, marked by classify "-999".
                            if (!allNoResult && !newList.isEmpty()) {
                                //添加首条全部无结果提示
                                InformationAllSearchItemBean temp = new InformationAllSearchItemBean();
                                temp.setClassify("-999");
                                newList.add(0, temp);
                            }
                            // The whole list is replaced, since each reply carries the full
                            // result.
                            dataList.clear();
                            dataList.addAll(newList);
                            setData();
                        } else {
                            // A reply with an empty or null group list shows the empty view.
                            loadNodata();
                        }
                    } else {
                        if (pageNum == 0) {
                            loadNodata();
                        }
                    }
                } else if ("-1".equals(code)) {
                    loadFailure(pageNum);
                } else {
                    // Other codes show the server text from obj in the empty view, or the plain
                    // empty view when obj is null.
                    if (pageNum == 0) {
                        if (null != obj) {
                            loadNodata(obj.toString());
                        } else {
                            loadNodata();
                        }
                    }

                }
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData must run before initView, because initView may fire the first search with the
        // keyword, location and user id.
        rootView = setContentView(inflater, container, R.layout.csl_mine_coupon_listview);

        initData();
        // A new view starts with an empty list, so it loads again.
        needRefresh = true;
        initView();
        return rootView;
    }

    @Override
    public void initData() {
        LocationEntity locationEntity = LocationUtils.getLastLocation();
        latitude = locationEntity == null ? 0 : locationEntity.getLat();
        longitude = locationEntity == null ? 0 : locationEntity.getLng();
        if (null != getArguments()) {
            keyword = getArguments().getString("keyword");
        }

        LoginBean loginBean = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
        if (loginBean != null)
            userId = loginBean.id;
        else
            userId = "0";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The reply comes back to dispatchNetResponse as request type 69632.
     */
    public final void searchInfoList(String userId, String keyword, int page, String latitude, String longitude) {
        SearchRequestHelper.searchAllInfomationPageList(this, userId, keyword, page, latitude, longitude);

    }

    /**
     * If the list is visible and built, the new keyword reruns the search at once; otherwise
     * needRefresh stays set so the next change to visible does it.
     */
    public void updateKeyword(String keyword) {
        this.keyword = keyword;
        needRefresh = true;
        if (getUserVisibleHint() && refreshLayout != null) {
            loading();
            pullDown();
            needRefresh = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // refreshLayout is null until the view is built, which guards calls that arrive earlier.
        // A change to visible reloads the results only while needRefresh is set.
        if (isVisibleToUser && refreshLayout != null && needRefresh) {
            loading();
            pullDown();
            needRefresh = false;
        }
    }
}
