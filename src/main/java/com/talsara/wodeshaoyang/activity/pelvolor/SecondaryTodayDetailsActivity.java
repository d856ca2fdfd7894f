/*
 * Paged list of today's orders. getData asks SecondaryHelper for the current page, using the
 * user's distributor flag. The reply arrives as type 610310 and goes to setData, which fills the
 * list shared with the adapter. Pull-to-refresh sets page back to 0, and load-more asks for the
 * current page, which setData advances after each full page. Scroll distance is added up to show
 * or hide a back-to-top button.
 */
package com.talsara.wodeshaoyang.activity.pelvolor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.SecondaryHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.pelvolor.adapter.TodayOrderAdapter;
import app.binding.SecondaryTodayDetailsBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.NavigationBarUtils;

public class SecondaryTodayDetailsActivity extends BaseTitleBarActivity2 {
    private SecondaryTodayDetailsBinding binding;
    /**
     * Adds up each scroll's dy as an estimate of how far the list is scrolled from the top.
     */
    private int scrollY =0; //scrollY表示recyclerview滑动的距离
    /**
     * Set in initData to 1.5 screen heights. Once scrollY goes past it, the back-to-top button
     * appears.
     */
    private int scrollThreshold = 0;

    private LoginBean user;
    /**
     * The adapter built in initWidget holds this list, so it must exist before then. setData
     * changes it in place and then tells the adapter.
     */
    private List items;
    private int page;

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

    @Override
    public void dispatchNetResponse(String key, int type, String contentType, Object data) {
        // Key "500" with a List goes to setData, and without one it counts as no data. "-1" is a
        // network error, and any other key is a server error whose message is taken from
        // contentType. The whole-screen empty and failure states change only on page 0. Later
        // pages only update the footer.
        switch (type) {
            case 610310:
                loadSuccess();
                binding.autorefreshLayout.finishLoading();

                if ("500".equals(key)) {

                    if (data != null && data instanceof List) {
                        List dataList = (List) data;
                        setData(dataList);
                    } else {
                        if (page == 0) {
                            loadNoData();
                        }
                        binding.autorefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(key)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    binding.autorefreshLayout.showLoadFailed();
                    if (page == 0) {
                        loadFailure();
                    }
                } else {
                    //返回异常
                    binding.autorefreshLayout.showLoadFailed();
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), contentType);
                    if (page == 0) {
                        if (data != null) {
                            loadFailure(data.toString());
                        } else {
                            loadFailure();
                        }
                    }
                }

                break;
        }
    }

    private void getData(){
        // user comes from initData and must not be null here.
        SecondaryHelper.todayDistriButorder(this,user.isDistributor,page);
    }

    private void setData(List dataList){
        // Page 0 means a refresh, so the old rows are cleared before the new ones are added.
        if (page == 0) {
            items.clear();
        }

        if (dataList != null) {

            if (dataList.size() > 0) {
                items.addAll(dataList);
            } else {
                if (page == 0) {
                    loadNoData();
                }
            }

            // Ten rows count as a full page. With 10 rows, page moves to 1 and load-more is turned
            // back on. With 7, the footer shows no more data and page stays the same.
            if (dataList.size() >= 10) {
                page++;
                binding.autorefreshLayout.resetLoadStatus();
            } else {
                binding.autorefreshLayout.showNoMoreData();
            }


        } else {
            if (page == 0) {
                loadNoData();
            }
        }

        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void initData() {
        super.initData();
        user = BaseApplication.getInstance().getLoginBean();

        //滑动超过1.5倍屏幕高度时显示回到顶部按钮
        float screenHeight = NavigationBarUtils.getScreenHeight(mContext);
        // For example, a 1920 px screen gives a threshold of 2880 px.
        scrollThreshold = (int) (1.5 * screenHeight);

        items = new ArrayList<>();
        page = 0;

    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("实时订单明细");
        TodayOrderAdapter adapter = new TodayOrderAdapter(mContext,items);

        binding.autorefreshLayout.setAdapter(adapter);
        binding.autorefreshLayout.setItemSpacing(1);
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                getData();
            }

            @Override
            public void onRefresh() {
                // Going back to page 0 makes setData clear the list before adding the new rows.
                page = 0;
                getData();
            }
        });

        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // follows the distance from the top.
                scrollY += dy;
                if(scrollY > scrollThreshold){
                    //回到顶部按钮
                    binding.meanUp.setVisibility(View.VISIBLE);
                }
                else{
                    binding.meanUp.setVisibility(View.GONE);
                }
            }
        });

        loading();
        getData();

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After jumping to the first row, the running total is set back to zero and the
                // button is hidden.
                binding.autorefreshLayout.scrollToPositionAt(0);
                scrollY =0;

                //回到顶部按钮
                binding.meanUp.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void setRootView() {
        binding = SecondaryTodayDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }


}
