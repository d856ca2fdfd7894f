/*
 * Fragment that shows purchased service records in a paged pull-to-refresh list and opens a web
 * detail page when an item is tapped. Loading is lazy: reloadData runs only when the view exists
 * and the fragment is visible, from whichever of initView or setUserVisibleHint happens last.
 * Requests go through RecruiRequestHelper with the current pageIndex. Results return in
 * dispatchNetResponse, and setData merges them into records, then advances the page or shows that
 * there is no more data.
 */
package app.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.recruit.adapter.RecruitRecordAdapter;
import app.util2.NavigationBarUtils;
import app.strings.Messages;
import app.util.UrlBuilder;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitRecordItemBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买服务的记录
 */
public class BuyServiceRecordFragment extends BaseFragment {
    public LoadDataView loadDataView;
    public AutoRefreshLayout refreshLayout;

    public int recordType;
    public RecruitRecordAdapter adapter;
    public List<RecruitRecordItemBean> records;
    public Context context;
    public boolean viewCreated;
    public boolean dataLoaded;
    public int pageIndex;
    public LoginBean loginBean;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // The record type is read from the arguments before the view exists and is sent as a
            // string with every request.
            recordType = bundle.getInt("service_recrod_type");
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recruit_fragment_buy_service_recrod_layout, container, false);
        context = view.getContext();
        viewCreated = true;
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        initView(view);
        return view;
    }

    private void initView(View view) {
        loadDataView = (LoadDataView) view.findViewById(R.id.recruit_buy_service_record_loaddataview);

        refreshLayout = (AutoRefreshLayout) view.findViewById(R.id.recruit_buy_service_recrod_layout);
        refreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(context, 1.0f));
        records = new ArrayList<>();
        // The adapter is built from records. Later changes to that list are shown by the
        // notifyAdapterDataChanged call in setData.
        adapter = new RecruitRecordAdapter((ArrayList<RecruitRecordItemBean>) records);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestRecords();
            }
        });

        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag must hold the item's position as an Integer. That
                // position indexes records to build the detail URL with the logged-in user's id.
                int position = (int) v.getTag();

                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("uri_key", UrlBuilder.recruitDetailUrl(loginBean.id, (records.get(position).id + "")));
                intent.putExtra("name", "购买记录详情");
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }
        });

        // This handles a fragment that was already visible before its view was created.
        // setUserVisibleHint handles the reverse order.
        if (!dataLoaded && getUserVisibleHint()) {
            reloadData();
        }
    }

    private void reloadData() {
        loadDataView.showLoading();
        pullDown();
    }

    private void pullDown() {
        // Resetting pageIndex to 0 makes setData clear the old records when the first page
        // arrives.
        pageIndex = 0;
        requestRecords();
    }

    public final void requestRecords() {
        if (null == loginBean) {
            return;
        }
        RecruiRequestHelper.getWorkComBuyServiceList(this, loginBean.id, recordType + "", pageIndex);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!dataLoaded && viewCreated) {
                reloadData();
            }
        }
    }

    @Override
    public void dispatchNetResponse(String isNetData, int requestId, String errorMsg, Object object) {
        // request id of getWorkComBuyServiceList
        if (requestId == 593971) {
            // Both loading indicators are cleared for every outcome of this request, before the
            // result is examined.
            refreshLayout.finishLoading();
            loadDataView.hideAll();
            if (isNetData.equals("500")) {
                List<RecruitRecordItemBean> list = (List<RecruitRecordItemBean>) object;
                setData(list);
                // dataLoaded is set only on success, so after a failure a fresh load starts when
                // the fragment becomes visible again.
                dataLoaded = true;
            } else if (isNetData.equals("-1")) {
                loadDataView.showFailureMsg(Messages.loadFailedCheckNetwork());
            } else {
                loadDataView.showFailure();
            }
        }
    }

    private void setData(List<RecruitRecordItemBean> list) {
        if (0 == pageIndex) {
            records.clear();
        }
        if (null != list && list.size() > 0) {
            records.addAll(list);
        }
        // A page of 10 or more items counts as full: pageIndex advances and load-more is
        // re-enabled. Example: 10 items move pageIndex from 0 to 1, while 7 items or a null list
        // show no more data.
        if (null != list && list.size() >= 10) {
            ++pageIndex;
            refreshLayout.resetLoadStatus();
        } else {
            refreshLayout.showNoMoreData();
        }
        // The empty state appears only when no records remain, such as a first page that returns
        // nothing.
        if (records.size() == 0) {
            loadDataView.showNoData();
        }
        refreshLayout.notifyAdapterDataChanged();
    }
}
