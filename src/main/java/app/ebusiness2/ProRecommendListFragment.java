/*
 * Shows a paged list of recommendation items for one recType, loading the first page only once the
 * fragment is visible. A pull-down resets pageIndex to 0, while load-more reuses the current
 * pageIndex, and both go through getDataThread. Replies tagged 71940 arrive in
 * dispatchNetResponse, which passes list results to setData. setData replaces dataList on page 0,
 * appends otherwise, and advances pageIndex only after a full page.
 */
package app.ebusiness2;

import app.ebusiness.ProRecommendAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessProRecommendDetailActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.ebusiness.EbProRecommendListBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.strings.Messages;
import app.util.AppToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 独家推荐的列表
 * */
public class ProRecommendListFragment extends BaseBindingFragment{

	public AutoRefreshLayout refreshLayout;
	
	public ProRecommendAdapter adapter;
	
	/**
	 * The same list object is given to the adapter, so setData changes it in place and then asks
	 * the layout to redraw.
	 */
	public List dataList;
	
	/**
	 * 不可见时创建了视图，等到可见时再加载第一页
	 */
	public boolean lazyLoadPending;
	
	/**
	 * 当前是第几页
	 */
	public int pageIndex;
	
	/**
	 * Sent with every request; read from the "rec_type" argument in onAttach, and it stays 0 when
	 * there are no arguments.
	 */
	public int recType;
	
	
	private void initView(View view) {
		refreshLayout=(AutoRefreshLayout) view.findViewById(R.id.autorefresh_layout);
		dataList=new ArrayList();
		adapter=new ProRecommendAdapter(mContext, dataList);
		refreshLayout.setItemSpacing(0);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
            	pullDown();
            }
            @Override
            public void onLoadMore() {
            	getDataThread();
            }
        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Object obj=v.getTag();
				// Each item view's tag must be its Integer position in dataList; clicks on views
				// without such a tag are ignored.
				if(obj!=null&&(obj instanceof Integer)){
					int pos=(int) obj;
					EbProRecommendListBean itemBean=(EbProRecommendListBean) (dataList.get(pos));
					String recId=itemBean.id;
					EbussinessProRecommendDetailActivity.launcher(mContext, recId);
				}
			}
		});
        // When already visible, the first page loads now; otherwise setUserVisibleHint does it
        // later and clears the flag so it happens once.
        if(getUserVisibleHint()){
        	loading();
        	pullDown();
        	lazyLoadPending=false;
        }else{
        	lazyLoadPending=true;
        }
	}

	@Override
	public View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
		initView(view);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Bundle arguments = getArguments();
        if (arguments != null) {
        	recType=arguments.getInt("rec_type");
        }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	private void pullDown(){
		pageIndex=0;
    	getDataThread();
	}
	
	private void setData(List data){
    	// Dropping old items on page 0 makes a pull-down refresh replace the list rather than
    	// duplicate it.
    	if(pageIndex==0){
    		dataList.clear();
    	}
    	if(data!=null){
    		if(data.size()>0){
    			dataList.addAll(data);
    		}else{
    			if(pageIndex==0){
    				loadNodata();//只有第一页获取不到数据才提示
    			}
    		}
    		// Ten items count as a full page. If page 0 returns 10 items, pageIndex becomes 1 for
    		// the next load-more; if it returns 4, the no-more-data footer shows and pageIndex
    		// stays 0.
    		if(data.size()>=10){
    			pageIndex++;
    			refreshLayout.resetLoadStatus();
    		}else{
    			refreshLayout.showNoMoreData();
    		}
    	}else{
    		if(pageIndex==0){
				loadNodata();//只有第一页获取不到数据才提示
			}
    	}
    	refreshLayout.notifyAdapterDataChanged();
    }
	
	
	@Override
	public void LoadingFarlureClickCallBack() {
		loading();
		pullDown();
	}
	
	@Override
	public void dispatchNetResponse(String info, int reponseTag, String message,
			Object object) {
		super.dispatchNetResponse(info, reponseTag, message, object);
		cancelProgressDialog();
		refreshLayout.finishLoading();
		loadSuccess();
		if(reponseTag==71940){
			// "500" carries data and "-1" means a network error. Any other code on the first page
			// shows the reply object's text as the empty-state message; on later pages it only
			// marks loading as failed.
			if("500".equals(info)){
				if(object!=null&&(object instanceof List)){
					List data=(List) object;
					setData(data);
				}else{
					if(pageIndex==0){
						loadNodata();
					}
					refreshLayout.showNoMoreData();
				}
			}else if("-1".equals(info)){
				AppToast.showShort(mActivity, Messages.networkError());
				loadFailure(pageIndex);
				refreshLayout.showLoadFailed();
			}else{
				if(pageIndex==0){
					if(object!=null){
						loadNodata(object.toString());
					}else{
						loadNodata();//只有第一页获取不到数据才提示
					}
				}else{
					refreshLayout.showLoadFailed();
				}
			}
		}
	}
	
	
	public final void getDataThread(){
		EbussinessHelper.getImageTextList(ProRecommendListFragment.this, recType, pageIndex);
	}
	
	/**
	 * An early call before the view exists does nothing, since lazyLoadPending is false until
	 * initView sets it, and initView then checks the visible hint itself.
	 */
	@Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser&&lazyLoadPending){
        	lazyLoadPending=false;
        	loading();
        	pullDown();
        }
    }
}
