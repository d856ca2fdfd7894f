/*
 * Shows the user's secrets as a paged list with pull-to-refresh and load-more, and opens the
 * detail screen when a row is tapped. Each fetch calls GardenHelper.mySecret with mPageNum, and
 * dispatchNetResponse passes a successful list to setData. setData owns the paging state: it
 * clears the list on page 0, appends the new items, and advances mPageNum only after a full page.
 */
package com.talsara.wodeshaoyang.activity.pelranex;

import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.data.helper.GardenHelper;
import com.talsara.wodeshaoyang.data.pelranex.GardenSecretBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.pelranex.adapter.TextSecretAdapter;
import app.binding.MysecretActivityBinding;
import app.util2.NavigationBarUtils;
import app.util.ActivityLauncher;

public class GardenMySecretActivity  extends BaseTitleBarActivity2 {
    private MysecretActivityBinding binding;

    private TextSecretAdapter mAdapter;
    private List<GardenSecretBean> datas;
    /**
     * Next page to request; a refresh resets it to 0 and setData raises it after each full page.
     */
    private int mPageNum = 0;//页码


    @Override
    public void setRootView() {
        binding = MysecretActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getResources().getString(R.string.garden_mysecret_title));

        datas = new ArrayList<>();
        mAdapter = new TextSecretAdapter(mContext, datas);
        binding.refreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext,10));
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes datas, the same list the adapter was built on, and the row's id
                // is passed on as a string.
                GardenMySecretDetailsActivity.open(mContext, ""+datas.get(position).id);
            }
        });
        binding.refreshLayout.setBackgroundResource(R.mipmap.garden_default_tag_bg);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                mPageNum = 0;
                _loadingData();
            }

            @Override
            public void onLoadMore() {
                // Load-more requests mPageNum as it stands, which setData has already moved past
                // the last full page.
                _loadingData();
            }
        });

        //loading加载  初始化时显示
        setBackgroundResource(R.mipmap.garden_default_tag_bg);
        // Styles the no-data overlay before the first request, so an empty result shows white tip
        // text and no icon.
        setLoadNodataIconVisible(View.GONE);
        setLoadNoDataTipTextColor(getColor(android.R.color.white));
        loadingData();

    }


    @Override
    public void LoadingFarlureClickCallBack() {
        loadingData();
    }


    /**
     * Full reload from page 0 with the loading overlay shown, used for the first load and for the
     * retry tap after a failure.
     */
    private void loadingData(){
        mPageNum = 0;
        loading();
        _loadingData();
    }

    private void _loadingData() {
        GardenHelper.mySecret(this,mPageNum);
    }

    private void setData(List<GardenSecretBean> beanList){
        if (mPageNum == 0) {
            datas.clear();
        }

        if (beanList != null && beanList.size() > 0) {
            datas.addAll(beanList);
        }
        // A page of at least 10 items counts as full: 10 items on page 0 make mPageNum 1 and
        // re-enable load-more, while 7 items mark the end.
        if (beanList != null && beanList.size() >= 10) {
            mPageNum++;
            binding.refreshLayout.resetLoadStatus();
        } else {
            binding.refreshLayout.showNoMoreData();
        }

        // mPageNum is still 0 here only when the first page brought fewer than 10 items, so an
        // empty first page shows the prompt, and tapping it closes this screen and opens
        // GardenPutSecretActivity with clear-top.
        if (datas.size() == 0 && mPageNum==0) {
            loadNoData("\u4f60\u8fd8\u6ca1\u5c0f\u79d8\u5bc6,\u53bb\u5199\u4e00\u4e2a\u5427", "\u53bb\u5199\u79d8\u5bc6");
            setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
                @Override
                public void onclick() {
                    finish();
                    ActivityLauncher.startActivityClearTop(mContext, GardenPutSecretActivity.class);
                }
            });
        }

        binding.refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String responseCode, int reponseTag, String responseString, Object resultObj) {
        super.dispatchNetResponse(responseCode, reponseTag, responseString, resultObj);

        // Only replies tagged 70146 are handled; the spinner and the loading overlay are closed
        // before the code is checked, so both end in every branch.
        if (70146 == reponseTag) {
            binding.refreshLayout.finishLoading();
            loadSuccess();

            if ("500".equalsIgnoreCase(responseCode)) {//网络访问成功
                List<GardenSecretBean> payBeanList = (List<GardenSecretBean>) resultObj;
                setData(payBeanList);
            } else if ("-1".equalsIgnoreCase(responseCode)) {//超时等情况
                // "-1" and any other code both put load-more into its failed state; they differ
                // only in the overlay shown for the current page.
                loadFailure(mPageNum);
                binding.refreshLayout.showLoadFailed();
            } else {
                loadNoData(mPageNum);
                binding.refreshLayout.showLoadFailed();
            }
        }
    }





    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
