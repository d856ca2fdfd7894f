/*
 * Shows a paged, deduplicated list of discount products for the product type passed in the
 * launching intent. initData reads the type and creates the two lists. initWidget builds the title
 * bar and the load-more list, then sends the first request. Each request goes through
 * GoHomeRequestHelper and answers later in dispatchNetResponse, which hands the page to setData.
 * prodList and idList grow together across pages, and pageIndex advances only when a page brings
 * items.
 */
package com.talsara.wodeshaoyang.activity.gohome.vip;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomeProdDetailActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.DiscountProdBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter3.DiscountProdAdapter2;
import app.binding.DirectProdListBinding;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinTheme;

public class DirectProdListActivity extends BaseActivity {

    public DirectProdListBinding binding;

    /**
     * Products bound to the adapter; the adapter holds this same list object, so setData changes
     * it in place and then notifies instead of replacing it.
     */
    public List prodList;
    /**
     * Ids of the items already in prodList, kept in step with it so setData can drop duplicates;
     * both lists are cleared together when page 0 loads.
     */
    public List idList;

    /**
     * Zero-based page to request next; it starts at 0 by field default and is incremented in
     * setData only after a non-empty page.
     */
    public int pageIndex;

    /**
     * Product type from the "type" intent extra, passed unchanged with every request.
     */
    public int type;
    public DiscountProdAdapter2 adapter;

    public LoginBean loginBean;

    /**
     * 请求商品数据
     */
    private void requestProducts() {
        // The dialog is dismissed in dispatchNetResponse once the matching response arrives,
        // whatever its code.
        showProgressDialog();

        // A logged-out user is sent with an empty user id rather than skipping the request;
        // loginBean is read again on every call, so a login made in the meantime is picked up.
        String userId = "";
        loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean != null) {
            userId = loginBean.id;
        }

        // Nothing is returned here; the result arrives asynchronously through dispatchNetResponse.
        GoHomeRequestHelper.getTohomeSuperProd(this, userId, type,pageIndex);

    }

    /**
     * @Description initRecyclerView
     */
    private void initRecyclerView() {
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0.0F));
        // Only pulling at the end is enabled, so onLoadMore is the path that fetches further pages
        // and onRefresh stays empty.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        // The adapter takes prodList itself, so initData must have created it before this runs.
        adapter = new DiscountProdAdapter2(prodList);
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                requestProducts();
            }
        });

        adapter.setListener(new DiscountProdAdapter2.DiscountClickListener() {
            @Override
            public void onItemClick(DiscountProdBean discountProdBean, int position) {
                // The detail screen takes the id as a string, e.g. productid 42 is passed as "42".
                GoHomeProdDetailActivity.launcher(mContext,String.valueOf(discountProdBean.getProductid()));
            }
        });
    }


    /**
     * @Description initTitleBar
     */
    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // With a translucent status bar the spacer is sized to the status bar height so the
            // title is not drawn under it; otherwise it collapses to zero height.
            binding.titlebar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.titlebar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.titlebar.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.titlebar.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        binding.titlebar.baseTitlebarCenterTxt.setText("到家直选");
        binding.titlebar.baseTitlebarLeftIcon.setVisibility(View.VISIBLE);
        binding.titlebar.baseTitlebarLeftIcon.setImageResource(R.mipmap.ebussiness_top_back);
        binding.titlebar.baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public static void launcher(Context context,int type) {
        Intent intent = new Intent(context, DirectProdListActivity.class);
        // NEW_TASK lets a non-Activity Context start this screen; CLEAR_TOP closes activities
        // above an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * Merges one page of results. On page 0 both lists are emptied first, so a reload replaces the
     * content. Each item is added only if its getId() is not yet in idList, e.g. a page with ids
     * 7, 8, 7 adds two products. A null or empty page shows the empty view only on page 0 and
     * always marks no more data; a non-empty page advances pageIndex even if every item in it was
     * a duplicate.
     */
    private void setData(List dataList) {
        if (pageIndex == 0) {
            prodList.clear();
            idList.clear();
        }

        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                DiscountProdBean discountProdBean = (DiscountProdBean) dataList.get(i);
                // contains is a linear scan of idList, so each check costs more as more items are
                // loaded.
                if (!idList.contains(discountProdBean.getId())) {
                    idList.add(discountProdBean.getId());
                    prodList.add(discountProdBean);
                }
            }
        } else {
            if (pageIndex == 0) {
                binding.loadDataView.showEmpty();
            }
        }

        if (dataList != null && dataList.size() > 0) {
            pageIndex++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }

        // Notifies after every page so cleared or appended items appear.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }


    @Override
    public void dispatchNetResponse(String rspCode, int what, String message, Object returnObj) {
        // Only responses tagged 622627 belong to this screen's request; any other tag is ignored.
        if (what == 622627) {
            cancelProgressDialog();
            // Code "500" is the path that treats returnObj as the product list and merges it.
            if ("500".equals(rspCode)) {
                List dataList = (List) returnObj;
                setData(dataList);
            } else if ("-1".equals(rspCode)) {
                AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
            } else if ("506".equals(rspCode)) {
                // For "506" a null returnObj shows no toast, unlike the default branch.
                if (returnObj != null) {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), returnObj);
                }
            } else {
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), returnObj);
            }
            // After any non-"500" code the load-more footer is reset so another pull can retry; on
            // "500" setData sets the footer itself.
            if (!"500".equals(rspCode)) {
                binding.autoRefreshLayout.resetLoadStatus();
            }
        }
    }

    @Override
    public void initData() {
        prodList = new ArrayList();
        idList = new ArrayList();

        Intent it=getIntent();
        // Defaults to 0 when the extra is missing.
        type=it.getIntExtra("type",0);


    }

    @Override
    public void setRootView() {
        binding = DirectProdListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }

    @Override
    public void initWidget() {

        initStatusBar();

        initTitleBar();

        initRecyclerView();

        // First page load; pageIndex is still 0 here, so setData treats it as a fresh list.
        requestProducts();
    }
}
