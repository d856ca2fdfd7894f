/*
 * Shows the express entries passed in by the caller and returns the one tapped. initWidget reads
 * the "bean" list and the "expressId" extra, flags the entry whose id equals expressId, and gives
 * the list to ExpressSendAdapter inside an AutoRefreshLayout with refreshing disabled. A tap sets
 * RESULT_OK with the entry and its position, then finishes.
 */
package com.talsara.wodeshaoyang.activity.express.send;

import android.content.Intent;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.express.ExpressBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.ExpressSendListBinding;
import app.util2.TextTimeUtils;

public class ExpressSendListActivity extends BaseTitleBarActivity2 {

    public ExpressSendListBinding binding;
    public List beanList;

    public ExpressSendAdapter adapter;
    public LoginBean loginBean;
    /**
     * Starts as an empty list, so the adapter always gets a list even when no beans are passed.
     */
    public List expressList = new ArrayList();
    public String expressId;
    public int selectedIndex = 0;


    private void setTitleBar() {
        setTitle("快递列表");
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String method, int errCode, String errMsg, Object response) {
        super.dispatchNetResponse(method, errCode, errMsg, response);
    }


    @Override
    public void setRootView() {
        binding = ExpressSendListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTitleBar();//设置标题
    }

    @Override
    public void initWidget() {
        super.initWidget();
        beanList = (List) getIntent().getSerializableExtra("bean");
        expressId = getIntent().getStringExtra("expressId");
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");


        // A missing or empty list shows the no-data view, but the adapter is still built over the
        // empty expressList.
        if (beanList != null && beanList.size() > 0) {
            binding.loadDataView.showContent();
            expressList = beanList;
            // Every entry's isTmpCheck is rewritten, so only entries with ids equal to expressId
            // stay checked. With no expressId, the flags are left as received.
            if (!TextTimeUtils.isEmptyOrNull(expressId)) {
                for (int i = 0; i < expressList.size(); i++) {
                    if (expressId.equals(((ExpressBean) expressList.get(i)).getId())) {
                        ((ExpressBean) expressList.get(i)).isTmpCheck = true;
                    } else {
                        ((ExpressBean) expressList.get(i)).isTmpCheck = false;
                    }
                }
            }
        } else {
            binding.loadDataView.showNoData();
        }

        adapter = new ExpressSendAdapter(expressList);
        adapter.setListener(new ExpressSendAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ExpressBean item, int position) {
                Intent intent = new Intent();
                // The result is set before the extras are added. The extras still reach the caller
                // because the same Intent object is filled in before finish.
                setResult(RESULT_OK, intent);
                intent.putExtra("entity", item);
                intent.putExtra("index", position);
                finish();
            }

        });
        // Refresh mode is DISABLED, and both listener callbacks are empty.
        binding.listAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.listAutoLayout.setItemSpacing(0);
        binding.listAutoLayout.setAdapter(adapter);
        binding.listAutoLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
