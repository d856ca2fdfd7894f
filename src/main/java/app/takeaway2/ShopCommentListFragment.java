/*
 * Shows a shop's customer comments as a paged list under a header of rating scores, loading more
 * when the user pulls from the end. The shop comes from the "KEY_SHOP_OBJ" argument in
 * inflaterView or from a later refreshData bundle. requestComments sends the shop id and current
 * page through TakeAwayRequestHelper, and the answer returns through dispatchNetResponse under
 * request code 5650. There it is merged into commentList, which the DiscussAdapter shares. The
 * page, loading and firstLoad fields tie these callbacks together, so the first fetch happens once
 * and a recreated view refetches page 0.
 */
package app.takeaway2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.TakeawayDiscussMainBinding;
import app.takeaway.adapter.DiscussAdapter;
import app.util.AppHelper;
import app.util.NumberFormats;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopCommentListFragment extends BaseFragment {

    public TakeawayDiscussMainBinding binding;
    public DiscussAdapter adapter;
    /**
     * Zero-based page sent with each request; loadData resets it to 0 for a refresh, and it only
     * advances after a batch of at least 10 comments.
     */
    public int page = 0;
    public List commentList;
    public TakeAwayOutShopBean shop;
    public Context context;

    public View discussTabView;
    public TextView overallTv;
    public RatingBar qualityBar;
    public TextView qualityTv;
    public RatingBar serviceBar;
    public TextView serviceTv;

    public boolean noMoreData;
    /**
     * True from requestComments until the 5650 response arrives; initWidget and refreshData check
     * it so they do not disturb a request in flight.
     */
    public boolean loading;
    /**
     * Cleared after the first getDataFromServer call, so later calls do nothing and initWidget
     * reloads page 0 when the view is rebuilt.
     */
    public boolean firstLoad = true;

    @Override
    public void dispatchNetResponse(String resultCode, int requestCode, String message, Object resultObj) {
        switch (requestCode) {
            case 5650:
                loading = false;
                binding.autoRefreshLayout.finishLoading();
                binding.noDataView.hideAll();
                // The top tab is hidden on every response and shown again only for an empty first
                // page.
                binding.topTab.getRoot().setVisibility(View.GONE);
                if (resultCode.equals("500")) {
                    List tempList = (List) resultObj;
                    // Page 0 means a fresh load or refresh, so old comments are dropped before the
                    // new batch is added.
                    if (page == 0) {
                        noMoreData = false;
                        commentList.clear();
                    }
                    if (tempList != null && tempList.size() > 0) {
                        // A full batch of 10 or more means more may follow: with 10 results page
                        // goes from 0 to 1 and load-more stays enabled, while 7 results leave page
                        // at 0 and show the end marker.
                        if (tempList.size() >= 10) {
                            page++;
                            binding.autoRefreshLayout.resetLoadStatus();
                        } else {
                            binding.autoRefreshLayout.showNoMoreData();
                        }
                        commentList.addAll(tempList);
                    } else {
                        if (page == 0) {
                            noMoreData = true;

                            // An empty first page gets no tap-to-reload; the other no-data branch
                            // below reinstalls the callback because this line may have cleared it.
                            binding.noDataView.setmNoDataClickCallBack(null);
                            binding.noDataView.showNoDataMsg(AppHelper.parseJsonMessage(context, getResources().getString(R.string.toast_no_more_discuss), message));
                            binding.autoRefreshLayout.resetLoadStatus();
                            binding.topTab.getRoot().setVisibility(View.VISIBLE);
                        } else {
                            binding.autoRefreshLayout.showNoMoreData();
                        }
                    }

                    discussTabView.setVisibility(View.VISIBLE);
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else if (resultCode.equals("-1")) {
                    // A network failure on a later page leaves the comments already shown as they
                    // are.
                    if (page == 0) {
                        noMoreData = true;
                        binding.noDataView.showFailureMsg(getResources().getString(R.string.toast_loaddata_error));
                        binding.autoRefreshLayout.resetLoadStatus();
                    }
                } else {

                    if (page == 0) {
                        noMoreData = true;

                        setupNoDataCallback();
                        binding.noDataView.showNoDataMsg(AppHelper.parseJsonMessage(context, getResources().getString(R.string.toast_no_more_data), message));
                        binding.autoRefreshLayout.resetLoadStatus();

                    }
                }

                break;
        }
    }

    @Override
    public void getDataFromServer() {
        if (firstLoad) {
            requestComments();
            firstLoad = false;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TakeawayDiscussMainBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        if (getArguments() != null) {
            shop = (TakeAwayOutShopBean) getArguments().getSerializable("KEY_SHOP_OBJ");
        }
        context = rootView.getContext();
        return rootView;
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        commentList = new ArrayList();
        adapter = new DiscussAdapter(context, commentList,
                (BaseApplication.ScreenWidth - NavigationBarUtils.dpToPx(context, 50.0F)) / 4);
        binding.autoRefreshLayout.setItemSpacing(0);
        // The mode set here is replaced by PULL_FROM_END inside setupRefresh a few lines below.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setAdapter(adapter);
        View headerView = LayoutInflater.from(context).inflate(R.layout.takeaway_discuss_toptab, null);
        discussTabView = headerView.findViewById(R.id.discuss_toptab);
        overallTv = (TextView) headerView.findViewById(R.id.takeaway_overall_tv);
        qualityBar = (RatingBar) headerView.findViewById(R.id.shopquality_ratbar);
        qualityTv = (TextView) headerView.findViewById(R.id.shopquality_tv);
        serviceBar = (RatingBar) headerView.findViewById(R.id.services_ratbar);
        serviceTv = (TextView) headerView.findViewById(R.id.services_tv);
        binding.autoRefreshLayout.setHeaderView(headerView);
        setupRefresh();

        // The loading state stays up until dispatchNetResponse hides it.
        binding.noDataView.showLoading();
        if (shop != null) {
            bindShopScores();
        }

        // Only true when the view is rebuilt after the first fetch has been made and no request is
        // pending.
        if (!firstLoad && !loading) {
            loadData();
        }
    }

    /**
     * 根据店铺id加载评论数据
     */
    public void requestComments() {

        // Without a shop there is no id to query, so loading stays false and the view keeps its
        // loading state.
        if (shop != null) {
            loading = true;
            TakeAwayRequestHelper.outShopCmtList(this, shop.id + "", page);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static void refresh(ShopCommentListFragment record) {
        record.loadData();
    }

    private void loadData() {
        page = 0;
        requestComments();
    }

    public final void setupRefresh() {
        // Only pulling from the end is enabled, which triggers onLoadMore with the current page.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                requestComments();
            }

            @Override
            public void onRefresh() {
                refresh(ShopCommentListFragment.this);
            }
        });
        binding.noDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                getBinding(ShopCommentListFragment.this).noDataView.showLoading();
                refresh(ShopCommentListFragment.this);
            }
        });
        setupNoDataCallback();
    }

    public final void setupNoDataCallback() {
        binding.noDataView.setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {
            @Override
            public void onclick() {
                getBinding(ShopCommentListFragment.this).noDataView.showLoading();
                refresh(ShopCommentListFragment.this);
            }
        });
    }

    public static TakeawayDiscussMainBinding getBinding(ShopCommentListFragment record) {
        return record.binding;
    }

    public final void bindShopScores() {
        // overallTv is only set in initWidget, so this skips binding when refreshData arrives
        // before the header exists.
        if (overallTv != null) {
            // Scores are halved before display: a score of 9 becomes 4.5, formatted through
            // NumberFormats.truncateFloatString.
            overallTv.setText(NumberFormats.truncateFloatString(shop.score / 2f));
            // The rating bar value is parsed back from the same formatted string, so bar and text
            // show the same number.
            qualityBar.setRating(Float.valueOf(NumberFormats.truncateFloatString(shop.quality_score / 2f)));
            qualityTv.setText(NumberFormats.truncateFloatString(shop.quality_score / 2f));
            serviceBar.setRating(Float.valueOf(NumberFormats.truncateFloatString(shop.transit_score / 2f)));
            serviceTv.setText(NumberFormats.truncateFloatString(shop.transit_score / 2f));
        }
    }

    @Override
    public void refreshData(Bundle data) {
        super.refreshData(data);
        if (data != null) {
            TakeAwayOutShopBean newShop = (TakeAwayOutShopBean) data.getSerializable("KEY_SHOP_OBJ");
            // The shop is replaced unless a request is in flight, both shops are present and the
            // comment count is unchanged; a null new shop clears the field and skips the score
            // binding.
            if (this.shop == null || newShop == null || this.shop.commentCount != newShop.commentCount || !loading) {
                this.shop = newShop;
                if (shop != null) {
                    bindShopScores();
                }
            }
        }
    }
}
