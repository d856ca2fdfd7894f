/*
 * Shows a shop's comment list under a header of whole-shop scores, loading pages through
 * UniTakeAwayRequestHelper and filling the list in dispatchNetResponse. initWidget builds the
 * adapter and header, wires the pull and retry callbacks, then calls loadData, which resets page
 * to 0 before requestComments. Load-more calls requestComments directly, so it keeps the current
 * page. The shared page counter, comments list and loading flag tie requests to responses: page 0
 * replaces the list and later pages append to it. refreshData swaps in a new shop bean from a
 * Bundle and reloads.
 */
package app.navigation;

import adapter.CommentAdapter;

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
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import binding.CommentListBinding;
import app.util.AppHelper;
import app.util.NumberFormats;
import app.util2.NavigationBarUtils;

/** 美食外卖商铺的评论页面*/
public class ShopCommentFragment extends BaseFragment {
	public CommentListBinding binding;
	/**
	 * Set true when a request goes out and false when the response with id 5650 arrives;
	 * refreshData reads it.
	 */
	public boolean loading;// 加载中
	public boolean noMoreData = false; // 没有更多数据
	public Context context;
	/**
	 * Index of the next page to request; it advances only after a page of at least 10 comments
	 * arrives.
	 */
	public int page = 0;
	public UniTakeAwayOutShopBean shop;// 中间商实体类
	/**
	 * The same list object is passed to the adapter in initWidget; dispatchNetResponse clears it
	 * and appends to it.
	 */
	public List comments;
	public CommentAdapter adapter;

	public View discussTab;// 整家店各项评价头部布局
	public TextView overallText;// 总分字段
	public RatingBar qualityBar;// 产品质量五星
	public TextView qualityText;// 产品评论字段
	public RatingBar serviceBar;// 服务态度五星
	public TextView serviceText;// 服务态度字段

	/**
	 * Static entry used by the pull-to-refresh callback; it restarts from the first page.
	 */
	public static void reload(ShopCommentFragment fragment) {
		fragment.loadData();
	}

	private void loadData() {
		page = 0;
		requestComments();
	}

	public static CommentListBinding bindingOf(ShopCommentFragment fragment) {
		return fragment.binding;
	}


	@Override
	public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = CommentListBinding.inflate(inflater, container, false);
		View root = binding.getRootView();
		if(getArguments()!=null){
			// The shop stays null when there are no arguments or no entry under this key;
			// requestComments then sends nothing and the loading view keeps showing.
			shop = (UniTakeAwayOutShopBean) getArguments().getSerializable("KEY_SHOP_OBJ");
		}
		context = root.getContext();
		return root;
	}

	@Override
	public void initWidget(View root) {
		super.initWidget(root);
		comments = new ArrayList<>();
		// Screen width less 50dp, split four ways for the adapter; for example a 1080px screen
		// where 50dp is 150px gives 930, so the adapter gets 232 after integer division.
		final int spacing = BaseApplication.screenWidth - NavigationBarUtils.dpToPx(context, 50.0F);
		adapter = new CommentAdapter(context, (ArrayList) comments, spacing / 4);
		binding.refreshLayout.setItemSpacing(0);
		binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		binding.refreshLayout.setAdapter(adapter);
		View headerView = LayoutInflater.from(context).inflate(R.layout.takeaway_discuss_toptab, null);
		discussTab = headerView.findViewById(R.id.discuss_toptab);
		overallText = headerView.findViewById(R.id.takeaway_overall_tv);
		qualityBar = headerView.findViewById(R.id.shopquality_ratbar);
		qualityText = headerView.findViewById(R.id.shopquality_tv);
		serviceBar = headerView.findViewById(R.id.services_ratbar);
		serviceText = headerView.findViewById(R.id.services_tv);
		// The header is attached before loading, so the score row exists when showScores fills it.
		binding.refreshLayout.setHeaderView(headerView);
		setupRefresh();
		binding.loadDataView.showLoading();
		if (shop != null) {
			// Scores are shown only when the shop came in the arguments; otherwise refreshData
			// fills them later.
			showScores();
		}
		loadData();
	}
	//下拉刷新和拉加载更多
	private void setupRefresh() {
		// This runs after initWidget set BOTH, so the layout ends in PULL_FROM_END mode.
		binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
		binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				reload(ShopCommentFragment.this);
			}

			@Override
			public void onLoadMore() {
				requestComments();
			}
		});
		binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
			@Override
			public void onclick() {
				binding.loadDataView.showLoading();
				loadData();
			}
		});
		setupNoDataClick();
	}

	private void setupNoDataClick() {
		binding.loadDataView.setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {
			@Override
			public void onclick() {
				binding.loadDataView.showLoading();
				loadData();
			}
		});
	}

	/** 发起评论请求*/
	public void requestComments() {
		if (shop != null) {
			loading = true;
			// The shop id is sent as a string with the current page; the answer comes back through
			// dispatchNetResponse with method id 5650.
			UniTakeAwayRequestHelper.outShopCmtList(this, shop.id + "", page);
		}
	}

	@Override
	public void dispatchNetResponse(String status, int method, String str, Object obj) {
		// Responses with other method ids are ignored here.
		if (method == 5650) {
			loading = false;
			binding.refreshLayout.finishLoading();
			binding.loadDataView.hideAll();
			binding.emptyBinding.getRootView().setVisibility(View.GONE);
			// Status "500" is the branch that reads obj as the list of comments.
			if (status.equals("500")) {
				List items=(List)obj;
				if (page == 0) {
					noMoreData = false;
					comments.clear();
				}
				if (items != null && items.size() > 0) {
					// A page of 10 or more counts as full, so the next request asks for the
					// following page; a shorter page ends paging. For example 10 items move page
					// from 0 to 1, and a later reply of 4 items is appended while page stays at 1.
					if (items.size() >= 10) {
						page++;
						binding.refreshLayout.resetLoadStatus();
					} else {
						binding.refreshLayout.showNoMoreData();
					}
					comments.addAll(items);
				} else {
					// An empty first page shows the no-data message and the empty view, and drops
					// the no-data click callback so tapping the message does not reload.
					if (page == 0) {
						noMoreData = true;
						binding.loadDataView.setmNoDataClickCallBack(null);
						binding.loadDataView.showNoDataMsg(AppHelper.parseJsonMessage(context, getResources().getString(R.string.toast_no_more_discuss), str));
						binding.refreshLayout.resetLoadStatus();
						binding.emptyBinding.getRootView().setVisibility(View.VISIBLE);
					} else {
						binding.refreshLayout.showNoMoreData();
					}
				}
				discussTab.setVisibility(View.VISIBLE);
				binding.refreshLayout.notifyAdapterDataChanged();
			} else if (status.equals("-1")) {
				// A failed later page leaves the list and page as they are; only a failed first
				// page shows the failure view.
				if (page == 0) {
					noMoreData = true;
					binding.loadDataView.showFailureMsg(this.getResources().getString(R.string.toast_loaddata_error));
					binding.refreshLayout.resetLoadStatus();
				}
			} else {
				if (page == 0) {
					noMoreData = true;
					// Other statuses on the first page restore the no-data click callback, which
					// the empty-list branch may have cleared.
					setupNoDataClick();
					binding.loadDataView.showNoDataMsg(AppHelper.parseJsonMessage(context, getResources().getString(R.string.toast_no_more_data), str));
					binding.refreshLayout.resetLoadStatus();
				}
			}
		}
	}

	private void showScores() {
		// overallText is null until initWidget has found the header views, so calls made before
		// that skip the update.
		if (overallText != null) {
			//整店点评总评
			overallText.setText(NumberFormats.truncateFloatString(shop.score / 2.0f));
			//整店点评的星级
			qualityBar.setRating(Float.valueOf(NumberFormats.truncateFloatString(shop.quality_score / 2.0f)));
			//整店产品评论的文字
			qualityText.setText(NumberFormats.truncateFloatString(shop.quality_score / 2.0f));
			//整店服务评论的星级
			serviceBar.setRating(Float.valueOf(NumberFormats.truncateFloatString(shop.transit_score / 2.0f)));
			//整店服务评论的文字
			serviceText.setText(NumberFormats.truncateFloatString(shop.transit_score / 2.0f));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void refreshData(Bundle bundle) {
		super.refreshData(bundle);
		if (bundle != null) {
			UniTakeAwayOutShopBean bean = (UniTakeAwayOutShopBean) bundle.getSerializable("KEY_SHOP_OBJ");
			//比较当前shop的评论数量和传过来的shop的评论数量是否相等，不相等则进行刷新加载
			if (shop == null || bean == null || (shop.commentCount != bean.commentCount) || (!loading)) {
				shop = bean;
				if (bean != null) {
					showScores();
				}
				// Resets to page 0 and requests the first page.
				loadData();
			}
		}
	}


}
