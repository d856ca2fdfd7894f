/*
 * Shows one group-buy product list in a RecyclerView with pull-to-refresh and load-more paging.
 * onAttach reads the preloaded products and status from the arguments that newInstance builds and
 * records their ids. inflaterView then runs initView, which wires up the adapter and listeners.
 * Refresh, retry and first visibility call pullDown, which resets page to 0, while scrolling to
 * the end calls getMoreData; both send the request through getDataThread. The reply for call id
 * 1310727 is handled in dispatchNetResponse, which picks list1 or list2 by groupStatus and merges
 * it through setData, where page and the adapter's load state advance together.
 */
package app.ebusiness.groupon;

import app.ebusiness.ShopProductAdapter;

import app.binding.GrouponBinding;

import app.strings.Messages;

import app.util.AppToast;

import app.util2.TextTimeUtils;

import app.listener.OnItemClickListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbGroupOnBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupOnListFragment extends BaseBindingFragment {
	
	public GrouponBinding binding;
	/**
	 * Shared with the adapter by reference: initView hands this list to ShopProductAdapter, so
	 * setData edits it in place and then notifies the adapter.
	 */
	public  List products;
	/**
	 * Ids of the entries in products, kept in step with it so setData can skip any item whose id
	 * is already listed.
	 */
	public List productIds;
	/**
	 * A value of 1 selects list1 of the reply and any other value selects list2; onAttach sets 1
	 * when the argument is missing.
	 */
	public int groupStatus = 0;
	/**
	 * Next page to request. 0 means the first page, which setData treats as a reset. It starts at
	 * 1 when products were preloaded and goes up by one after each full page of 10.
	 */
	public int page;
	public ShopProductAdapter adapter;
	
	/**
	 * When true, the first time the fragment becomes visible it loads page 0; setUserVisibleHint
	 * clears it so this happens only once.
	 */
	public boolean needsLoad;
	public LoginBean loginUser;
	
	
	/**
	 * Requests the current groupStatus and page, so callers must set page first: pullDown sets it
	 * to 0, and load-more keeps the value setData advanced it to.
	 */
	private void getDataThread(){
	
		EbussinessHelper.getGroupOn(this, this.groupStatus, this.page);
		
	}
	
	
	
	/**
	 * Must run after onAttach, since the adapter is built on the products list and groupStatus set
	 * there.
	 */
	private void initView(View mView) {
		
		loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		// 商品推荐  
		adapter = new ShopProductAdapter(mContext,products,this.groupStatus);



        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // 设置纵向滚动
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        
		
		// 商品列表item点击功能
			adapter.setOnItemClickListener(new OnItemClickListener() {
				
				// The position indexes products directly, so the list must hold only
				// EbProdListBean entries in adapter order.
				@Override
				public void onItemClick(int position) {
					
					// 商品详情
					EBussinessProdDetailsActivity.launcher(mContext, ((EbProdListBean) products
							.get(position)).id);
				}
			});
		
		binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light);
		binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				//下拉刷新被触发的回调函数，当用户下拉时执行，在此可以做网络请求获取刷新的内容
				binding.refreshLayout.setRefreshing(true);
				// Starting again at page 0 makes setData clear the old items before adding the
				// reply.
				pullDown();
			}
		});
		
		// 滑动到底部自动加载更多数据
		binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			
			// 最后一个可见item的位置
			int lastVisiblePosition;
			
			// Load-more fires only when scrolling stops with the last item visible, using the
			// position recorded in onScrolled. For example, with 10 rows a last visible position
			// of 9 gives 9 + 1 = 10, which equals the item count.
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
					// 当列表滚动到底部的时候进行数据请求
					if (newState == RecyclerView.SCROLL_STATE_IDLE	&& lastVisiblePosition + 1 == adapter.getItemCount()) {
						
						// Load state 0 gates the request. Setting it to 1 before the call blocks
						// repeat requests until setData or showEmptyOnFirstPage sets it again.
						if(adapter.getLoadState() == 0){
							// 加载更多要判断一下 如果没有更多数据了 或者正在加载 不要刷新
							adapter.setLoadState(1);
							getMoreData();
						}
					}
			}
			
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
					// 记录最后一个可见item的位置
					lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
							.findLastVisibleItemPosition();
			}
		});
		
		// A preloaded count that is not a multiple of 10 means a short last page, so state 2 stops
		// load-more. For example, 14 items gives 14 % 10 = 4 and state 2, while 20 items leave the
		// state unchanged.
		if (products.size() > 0) {// 不足一页时标记为已加载完
			if (products.size() % 10 > 0) {
				adapter.setLoadState(2);
			}
		}
		
	}
	
	
	/**
	 * Stores the list and status under the keys prods and pstatus, which onAttach reads back. The
	 * list must be Serializable or the cast throws.
	 */
	public static GroupOnListFragment newInstance(List prods, int category) {
		GroupOnListFragment myFragment = new GroupOnListFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable("prods", (Serializable) prods);
		bundle.putInt("pstatus", category );
		myFragment.setArguments(bundle);
		return myFragment;
	}

	/**
	 * Merges one page of the reply into products. On page 0 it first clears products and ids, so a
	 * refresh replaces the list, and items whose id is already known are skipped. A page of 10 or
	 * more advances page and reopens load-more (state 0). A shorter page, or a null list after
	 * page 0, closes it (state 2). An empty or null first page shows the empty view. For example,
	 * at page 2 a reply of 7 items is appended, sets state 2 and leaves page at 2.
	 */
	@SuppressWarnings("unchecked")
	private void setData(List data){
		
		if(this.page == 0){
			this.products.clear();
			this.productIds.clear();
		}
		if (data != null) {
			if (data.size() > 0) {
				EbProdListBean ele;
				for(int i=0; i<data.size(); i++){
					ele = (EbProdListBean) data.get(i);
					// The check covers duplicates inside one reply as well as across pages.
					if(!this.productIds.contains(ele.id)){
						this.productIds.add(ele.id);
						products.add(ele);
					}
				}
			} else {
				if (this.page == 0) {
					showEmpty(null);
				}
			}

			// 判断是否是加载更多 并且是否还有加载更多
			if (data.size() >= 10) {
				page += 1;
				adapter.setLoadState(0);
			} else {
				// 没有更多数据
				adapter.setLoadState(2);
			}
		} else {
			// 如果是加载更多 拉到头了就不加载了 下一页刷不出任何数据来
			if (this.page == 0) {
				showEmpty(null);
			} else {
				adapter.setLoadState(2);
			}
		}
		
		// Runs on every path, including empty replies, so the footer always reflects the new load
		// state.
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Retry from the failure view: shows loading again and restarts from page 0.
	 */
	@Override
	public void LoadingFarlureClickCallBack() {
		loading();
		pullDown(); // 第一次取数据
	}
	
	/**
	 * Every reply first dismisses the progress dialog and stops the refresh spinner, whatever call
	 * it answers. For call id 1310727, a dformat of "500" with an EbGroupOnBean result is merged
	 * as data. "-1" adds a network-error toast, and any other dformat shows the result's text. All
	 * failure paths go through showEmptyOnFirstPage.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void dispatchNetResponse(String dformat, int callID, String calName, Object result) {
		super.dispatchNetResponse(dformat, callID, calName, result);
		cancelProgressDialog();
		loadSuccess();
		this.binding.refreshLayout.setRefreshing(false);
		switch (callID) {
		case 1310727:
			if("500".equals(dformat )){
				if(result != null && result instanceof EbGroupOnBean){
					EbGroupOnBean res = (EbGroupOnBean) result;
					// The list is shown again here because an earlier empty reply may have hidden
					// it.
					this.binding.recyclerView.setVisibility(View.VISIBLE);
					this.binding.noContentLayout.setVisibility(View.GONE);
					if (this.groupStatus == 1) {
						setData(res.getList1());
					}else {
						setData(res.getList2());
					}
				}else{
					showEmptyOnFirstPage(null);
				}
			}else if("-1".equals(dformat)){
				// 提示网络错误
				AppToast.showShort(mActivity, Messages.networkError());
				
				// A network error shows the empty view only on the first page. On later pages the
				// items already loaded stay.
				showEmptyOnFirstPage(Messages.networkError());
			}else{
				showEmptyOnFirstPage(result != null ? result.toString() : null);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Old items stay on screen until the reply arrives, because setData does the clearing.
	 */
	private void pullDown(){
		this.page = 0;
		this.getDataThread();
	}
	
	/**
	 * Requests the page that setData last advanced to. It does nothing before initView has built
	 * the adapter.
	 */
	public void getMoreData() {
		
		if (adapter == null)
			return;
		
		this.getDataThread();
		
	}
	
	@Override
	public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initView runs here because it needs the inflated binding for the list and refresh views.
		binding = GrouponBinding.inflate(inflater, container, false);
		initView(binding.getRoot());
		return binding.getRoot();
	}
	
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * On the first page shows the empty view with msg. On later pages the loaded items stay and
	 * the footer goes back to its load-more state.
	 */
	private void showEmptyOnFirstPage(String msg){
		// Page is not advanced on failure, so after state 0 the next scroll to the end retries the
		// same page.
		if(page == 0){
			showEmpty(msg);
		}else{
			adapter.setLoadState(0);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Hides the list and shows the no-content layout. A null or empty msg falls back to the fixed
	 * default text.
	 */
	public final void showEmpty(String msg){
		
		this.binding.recyclerView.setVisibility(View.GONE);
		this.binding.noContentLayout.setVisibility(View.VISIBLE);
		if(TextTimeUtils.isEmptyOrNull(msg)){
			this.binding.noDataText.setText("暂无团购券商品");
		}else{
			this.binding.noDataText.setText(msg);
		}
		
		
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser && needsLoad) {
			needsLoad = false;// 只加载一次
			loading(); // 显示正在加载
			pullDown();// 加载数据
		}
	}

	@Override
	public void onAttach(Context context) {
		// Reads the arguments before the view exists so that initView finds products ready. A
		// missing list becomes an empty one. A preloaded, non-empty list means the first page is
		// already shown, so page starts at 1. productIds is rebuilt from that list so setData's
		// duplicate check covers the preloaded items too.
		super.onAttach(context);
		
		// 获取赋值
		this.products = (List) getArguments().getSerializable("prods");
		if(this.products == null){
			this.products = new ArrayList<>();
		}
		this.groupStatus = getArguments().getInt("pstatus",1);
		if (this.products.size() > 0) {
			this.page = 1;
		}
		this.productIds = new ArrayList<>();
		if(this.products.size() > 0) {
			EbProdListBean product;
			for(int i=0; i<this.products.size(); i++){
				product = (EbProdListBean) this.products.get(i);
				this.productIds.add(product.id);
			}
		}
	}
}
