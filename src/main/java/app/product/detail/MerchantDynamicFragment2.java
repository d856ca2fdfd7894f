/*
 * Shows a paged list of shop news for the logged-in user, with pull-to-refresh, load-more, a
 * back-to-top button and a login prompt when no user is known. initWidget builds the list and
 * starts page 0 through pullDown. requestData then either sends the request with the user's id or,
 * with no user, shows a prompt whose login callback reloads. Replies reach dispatchNetResponse,
 * which passes lists to setData, and the page counter goes up only after a full page. onResume and
 * setUserVisibleHint read the stored user, and the requested flag decides whether onResume still
 * has to send a request.
 */
package app.product.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.FindShopNewsDynamicBean;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ShopNewsAdapter;
import app.callback.LoginCallback;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;

/**
 * 商家动态界面
 */
public class MerchantDynamicFragment2 extends BaseBindingFragment {

    public List items;
    public ShopNewsAdapter adapter;
    public AutoRefreshLayout  refreshLayout;

    /**
     * Zero-based index of the next page to fetch; 0 also means the reply replaces the current rows
     * instead of adding to them.
     */
    public int page = 0;
    public LoginBean user;
    /**
     * Set by onResume, or by initWidget when it already requests with a known user, so the
     * onResume path issues at most one request for each fragment instance.
     */
    public boolean requested;

    /**
     * Running total of vertical scroll offsets, compared with scrollThreshold; with a threshold of
     * 0, any net downward scroll shows the back-to-top button.
     */
    public int scrollY = 0;
    public ImageView backToTopView;
    public int scrollThreshold = 0;

    /**
     * Restarting from page 0 makes setData clear the list when the reply arrives.
     */
    private void pullDown() {
        page = 0;
        requestData();
    }

    /**
     * Ten rows count as a full page. For example, 10 rows on page 0 move page to 1 and reopen
     * load-more, while 4 rows keep page at 0 and show "no more". A null or empty list also ends up
     * at "no more".
     */
    private void setData(List dataList) {
        if (page == 0) {
            items.clear();
        }
        if (dataList != null && dataList.size() > 0) {
            items.addAll(dataList);
        } else {
            // The current page number is passed to the base class's no-data handling.
            this.loadNodata(page);
        }

        if (dataList != null && dataList.size() >= 10) {
            page++;
            refreshLayout.resetLoadStatus();
        } else {
            refreshLayout.showNoMoreData();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    private void requestData() {
        if (user != null) {
            // The user's id and the page go out with the request; the other two arguments are
            // passed as an empty string and null.
            FindRequestHelper.getShopNewsDynamicList(this, "", user.id, page, null);
        } else {
            // With no request sent, no reply will stop the spinner, so it is stopped here.
            refreshLayout.finishLoading();
            // Only a first-page load swaps in the login prompt; a load-more without a user just
            // stops.
            if (page == 0) {
                this.loadNodata("你还未登录,请先登录", "去登录");
                setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {

                    @Override
                    public void onclick() {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {

                            @Override
                            public void onLogin(LoginBean loginBean) {
                                // After a login, the list shows its loading state and restarts
                                // from page 0.
                                MerchantDynamicFragment2.this.loading();
                                pullDown();
                            }
                        });

                    }
                });
            }
        }
    }
    @Override
    public void   LoadingFarlureClickCallBack() {
        // Tapping the failure view reloads from page 0.
        pullDown();
    };


    @Override
    public void dispatchNetResponse(String method, int requestCode, String errorNo, Object responseObj) {
        // The base class gets the reply first, then only request code 4147 is handled here.
        super.dispatchNetResponse(method, requestCode, errorNo, responseObj);

        if (requestCode == 4147) {
            refreshLayout.finishLoading();

            if ("500".equals(method)) {
                // Success needs a List payload; anything else marks the footer failed and shows
                // the no-data view.
                if (responseObj != null && responseObj instanceof List) {
                    loadSuccess();
                    setData((List) responseObj);
                } else {
                    refreshLayout.showLoadFailed();
                    this.loadNodata(page);
                }
            } else if ("-1".equals(method)) {
                AppToast.showShort(mActivity, Messages.networkError());
                if (page == 0) {
                    this.loadFailure();
                } else {
                    refreshLayout.showLoadFailed();
                }
            } else {
                // Other replies show their text as the no-data message on page 0; later pages only
                // mark the footer failed.
                if (page == 0) {
                    if (responseObj != null) {
                        this.loadNodata(responseObj.toString());
                    } else {
                        this.loadNodata();
                    }
                } else {
                    refreshLayout.showLoadFailed();
                }
            }
        }
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, R.layout.find_fragment_merchant_dynamic);
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        refreshLayout = (AutoRefreshLayout) root.findViewById(R.id.autorefresh_layout);
        items = new ArrayList();
        adapter = new ShopNewsAdapter(mContext, items, BaseApplication.screenWidth);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setItemSpacing(1);
        refreshLayout.setAdapter(adapter);

        adapter.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Object id = v.getTag();
                // The clicked view's tag carries the row position as an Integer; clicks with any
                // other tag are dropped.
                if (id == null || !(id instanceof Integer)) {
                    return;
                }
                int item = (int) id;
                Bundle bundle = new Bundle();

                // The position indexes into items, which is the same list the adapter draws from.
                String uri = ((FindShopNewsDynamicBean) items.get(item)).getUrl();
                String shareUri = ((FindShopNewsDynamicBean) items.get(item)).getShareUrl();


                bundle.putString("uri_key", uri);
                bundle.putString("name", "商家详情");
                bundle.putString("shareurl", shareUri);
                ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
            }
        });


        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });

        setupScrollListeners(root);


        // A user already known here makes this first load count, so onResume will not send
        // another.
        if (user != null) {
            requested = true;
        }
        loading();
        pullDown();
    }

    private boolean checkLogin() {
        // Reads the current user from the app's user info store under the "APP_USER_KEY" key.
        user = (LoginBean) BaseApplication.getInstance().getUserInfoStore(BaseApplication.getInstance()).get("APP_USER_KEY");
        if (user == null) {
            // With no user, the login screen opens and returns false; a later login reloads from
            // page 0.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    MerchantDynamicFragment2.this.loading();
                    pullDown();
                }
            });
            return false;
        }
        return true;
    }
    private void setupScrollListeners(View root) {
        backToTopView = (ImageView) root.findViewById(R.id.mean_up);

        refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Adds each scroll offset to the total and shows the button only while the total
                // exceeds the threshold.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    backToTopView.setVisibility(View.VISIBLE);
                } else {
                    backToTopView.setVisibility(View.GONE);
                }
            }
        });

        backToTopView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The counter is set back to 0 along with the scroll, so the next scroll starts
                // counting from the top.
                refreshLayout.scrollToPositionAt(0);
                scrollY = 0;
                backToTopView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The store is read only while no user is known yet.
        if (user == null) {
            user = (LoginBean) BaseApplication.getInstance().getUserInfoStore(BaseApplication.getInstance()).get("APP_USER_KEY");
        }
        // The first time a user is found with no request sent yet, the current page is requested
        // once.
        if (user != null && !requested) {
            requested = true;
            requestData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible with no user opens the login screen; the result of checkLogin is not
        // used here.
        if (isVisibleToUser) {
            if (user == null) {
                checkLogin();
            }
        }
    }
}
