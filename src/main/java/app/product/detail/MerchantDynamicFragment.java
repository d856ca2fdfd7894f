/*
 * Shows a paged, pull-to-refresh list of merchant news, with a title bar shown or hidden by the
 * "showTitle" argument. initWidget hands the shared dynamicList to the adapter and then starts the
 * first load. Pull-down resets pageIndex to 0 before requesting, while load-more requests whatever
 * pageIndex currently holds. Responses for request code 4147 reach dispatchNetResponse, where
 * setData replaces or appends items and moves pageIndex forward only after a full page. A scroll
 * listener adds up the vertical offset in scrollY to show or hide a back-to-top button.
 */
package app.product.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.find.FindShopNewsDynamicBean;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter.ShopNewsAdapter;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.SkinTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家动态
 */
public class MerchantDynamicFragment extends BaseBindingFragment {

    public AutoRefreshLayout refreshLayout;
    public ShopNewsAdapter adapter;
    /**
     * Handed to the adapter when it is built, then cleared and filled in place by setData.
     */
    public List dynamicList;
    public View titleBar;

    /**
     * Zero-based page sent with each request. pullDown resets it to 0, and setData raises it only
     * after a page of at least 10 items.
     */
    public int pageIndex = 0;
    public ImageView scrollTopButton;
    /**
     * Running sum of the dy values from onScrolled. The back-to-top button resets it to 0.
     */
    public int scrollY = 0;
    /**
     * Left at 0, so any net downward scroll shows the button. For example, dy 30 followed by dy
     * -30 brings scrollY back to 0 and hides it again.
     */
    public int scrollThreshold = 0;


    public MerchantDynamicFragment() {
    }


    /**
     * initWidget reads the flag. A fragment built without it keeps the title bar hidden.
     */
    public static MerchantDynamicFragment newInstance(boolean showTitle) {
        MerchantDynamicFragment fragment = new MerchantDynamicFragment();
        Bundle args = new Bundle();
        args.putBoolean("showTitle", showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, R.layout.find_fragment_merchant_dynamic);
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        titleBar = rootView.findViewById(R.id.public_title_bar_mlayout);
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, titleBar);

        boolean isShowTitle = false;
        // With no arguments or no "showTitle" key, isShowTitle stays false.
        if (getArguments() != null && getArguments().containsKey("showTitle")){
            isShowTitle = getArguments().getBoolean("showTitle");
        }
        titleBar.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);

        refreshLayout = rootView.findViewById(R.id.autorefresh_layout);
        dynamicList = new ArrayList();



        // Later changes go into dynamicList, followed by notifyAdapterDataChanged, and are never
        // set on the adapter again.
        adapter = new ShopNewsAdapter(mContext, dynamicList, BaseApplication.screenWidth);

        // 设置刷新模式（同时支持下拉刷新和上拉加载）
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // 设置间隔
        refreshLayout.setItemSpacing(1);
        // 设置适配器
        refreshLayout.setAdapter(adapter);
        // 设置监听回调
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新回调
                pullDown();
            }
            @Override
            public void onLoadMore() {
                // 上拉加载回调
                requestDynamics();
            }
        });

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Integer tag is read, as a position into dynamicList. Any other tag makes
                // the click do nothing.
                if (v.getTag() != null && v.getTag() instanceof Integer){
                    int index = (int) v.getTag();
                    Bundle bundle = new Bundle();
                    // The element at that position is cast to FindShopNewsDynamicBean, and its URL
                    // and share URL go to the web view screen.
                    bundle.putString("uri_key", ((FindShopNewsDynamicBean) dynamicList.get(index)).getUrl());
                    bundle.putString("name", "商家详情");
                    bundle.putString("shareurl", ((FindShopNewsDynamicBean) dynamicList.get(index)).getShareUrl());
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            }
        });

        // 初始化滚动显示
        initScrollTop(rootView);

        // Shows the loading state first, then requests page 0.
        loading();
        pullDown();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // 错误提示界面点击事件
        pullDown();
    }

    private void pullDown() {
        // Resetting to 0 makes setData clear the list when the response arrives, so a refresh
        // replaces the items instead of appending.
        pageIndex = 0;
        requestDynamics();
    }


    public final void initScrollTop(View rootView){
        scrollTopButton = rootView.findViewById(R.id.mean_up);

        refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so scrollY
                // follows the net distance from the top.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    scrollTopButton.setVisibility(View.VISIBLE);
                } else {
                    scrollTopButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });


        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.scrollToPositionAt(0);
                // Resets the sum to match the jump to position 0, so the next scroll starts
                // counting from zero.
                scrollY = 0; // 重置滚动距离
                scrollTopButton.setVisibility(View.GONE); // 隐藏按钮
            }
        });
    }


    /**
     * 请求结果监听
     */

    @Override
    public void dispatchNetResponse(String responseCode, int requestCode, String message, Object object) {
        super.dispatchNetResponse(responseCode, requestCode, message, object);
        // Only the merchant news request is handled here. Every response still goes to the
        // superclass first.
        if (requestCode == 4147) { // 商家动态请求
            refreshLayout.finishLoading();
            // Under "500", a List payload counts as success. Any other payload marks load-more as
            // failed and, on the first page, shows the empty view.
            if ("500".equals(responseCode)) {
                if (object != null && object instanceof List) {
                    List list = (List) object;
                    loadSuccess();
                    setData(list);
                } else {
                    refreshLayout.showLoadFailed();
                    if (pageIndex == 0) {
                        loadNodata("商家暂无发布动态信息~", null, null, R.mipmap.loadnodata_shopdynamic_icon);
                    }
                }
            } else if ("-1".equals(responseCode)) {
                // On a network error, the first page gets the full-screen failure view, whose
                // click comes back through LoadingFarlureClickCallBack. Later pages only mark
                // load-more as failed.
                AppToast.showShort(mActivity, Messages.networkError());
                if (pageIndex == 0) {
                    loadFailure();
                } else {
                    refreshLayout.showLoadFailed();
                }
            } else {
                // For any other code on the first page, a non-null payload's text becomes the
                // empty-view message.
                if (pageIndex == 0) {
                    if (object != null) {
                        loadNodata(object.toString(), null, null, R.mipmap.loadnodata_shopdynamic_icon);
                    } else {
                        loadNodata("商家暂无发布动态信息~", null, null, R.mipmap.loadnodata_shopdynamic_icon);
                    }
                } else {
                    refreshLayout.showLoadFailed();
                }
            }
        }
    }

    /**
     * Page 0 replaces the list and later pages append. An empty result shows the empty view only on
     * page 0.
     */
    private void setData(List lists) {
        if (pageIndex == 0) {
            dynamicList.clear();
        }
        if (lists != null && lists.size() > 0) {
            dynamicList.addAll(lists);
        } else if (pageIndex == 0) {
            loadNodata("商家暂无发布动态信息~", null, null, R.mipmap.loadnodata_shopdynamic_icon);
        }
        // Example: 10 items on page 0 set pageIndex to 1 and re-enable load-more. 7 items keep
        // pageIndex and show no more data.
        if (lists != null && lists.size() >= 10) {//当返回数据小于加载数量时，没有更多数据
            pageIndex ++;
            refreshLayout.resetLoadStatus();
        } else {
            refreshLayout.showNoMoreData();
        }

        refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 请求
     **/
    private void requestDynamics() {
        // Requests the page at pageIndex, passing empty strings and null for the other arguments.
        FindRequestHelper.getShopNewsDynamicList(this, "", "", pageIndex, null);
    }
}
