/*
 * Shows a paged list of winning records for the user id passed as "userid", with a row button to
 * post a review and an indicator for pending image uploads. setRootView sets the layout, registers
 * uploadReceiver with LocalBroadcastManager, sets the title and runs initView, which wires the
 * adapter and requests the first page. onDestroy unregisters the receiver. Paging works as in the
 * review list: pullDown resets page, loadPage requests it, dispatchNetResponse passes method 86038
 * data to setData, and setData advances page on a full page of 10. A review posted through request
 * 1001 marks the matching record as commented in place. onResume and upload broadcasts both
 * recheck TaskInfoDB to toggle the upload view.
 */
package com.talsara.wodeshaoyang.activity.oneshopping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.view.View;

import app.adapter2.WinnerRecordAdapter;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.helper.OneShoppingRequestHelper;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingMyWinnerRecordeBean;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class OneShoppingMyWinnerRecordActivity extends BaseTitleBarActivity2 {

	public AutoRefreshLayout refreshLayout;
	public WinnerRecordAdapter adapter;
	public int page=0;
	public List records;
	public LoginBean loginUser;
	public String userId;
	/**
	 * Registered in setRootView and unregistered in onDestroy, so it only hears upload events
	 * while this screen exists.
	 */
	public final BroadcastReceiver uploadReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)){
				UploadItem extras=(UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                int state=extras.getStatus();
                // Only status 2 of a ONESHOP-type task triggers a recheck of the upload indicator.
                if(state==2){
                	//上传图片
            		int type = extras.getType();
					if (type == TaskType.ONESHOP.getCode()) {
						initUploadTaskView(extras.getUserId());
					}
                }
			}
		}
	};
	
	private void initUploadTaskView(String userId2) {
		// A null or empty user id leaves the indicator unchanged.
		if(!TextTimeUtils.isEmptyOrNull(userId2)){
			TaskInfoDB infoDBUtils = TaskInfoDB.getInstance(mContext);
	    	// Any uploading ONESHOP task for the user shows the indicator; an empty or null result
	    	// hides it.
	    	List<TaskInfoEntity> tasks  = infoDBUtils.queryUpLoadingTaskWithTaskByType(userId2,TaskType.ONESHOP.getCode());
	    	if(tasks!=null && !tasks.isEmpty()){//上传中
	    		showUploadView(true);
	    	}else{//上传完
	    		showUploadView(false);
	    	}
		}
	}

	private void initView(){
		// Set by launcher; it decides whose records are requested.
		userId = getIntent().getStringExtra("userid");
		refreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
		loginUser = (LoginBean) mUserPreference.n("APP_USER_KEY");
		records = new ArrayList();
		adapter = new WinnerRecordAdapter(mContext, records);
		// Extra info and actions are shown only when the viewed user is the logged-in user; with
		// no login, it is hidden.
		if(loginUser!=null && loginUser.id.equals(userId)){
			adapter.setShowExtraInfo(true);
		}else{
			adapter.setShowExtraInfo(false);
		}
		adapter.setActionClickListener(this);
		refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		refreshLayout.setItemSpacing(1);
		refreshLayout.setAdapter(adapter);
		refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pullDown();
			}

			@Override
			public void onLoadMore() {
				loadPage();
			}
		});
		adapter.setOnItemClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
					return;
				}
				// The adapter stores the row position as an Integer tag, checked just above.
				int position = (Integer) v.getTag();
				OneShoppingMyWinnerRecordeBean record = (OneShoppingMyWinnerRecordeBean) records.get(position);
				Intent intent = new Intent(mContext,OneShoppingDetailActivity.class);
				intent.putExtra("id", record.getProd_id());
				intent.putExtra("term_id", record.getTerm_id());
				startActivity(intent);
			}
			
		});
		loading();
		pullDown();
	}
	
	
	private void setTitleBar(){
		setTitle("中奖记录");
	}

	@Override
	public void dispatchNetResponse(String result, int method, String message, Object data) {
		super.dispatchNetResponse(result, method, message, data);
		// These run for every response before the method switch, so loading always ends.
		cancelProgressDialog();
		refreshLayout.finishLoading();
		loadSuccess();
		
		switch (method) {
		case 86038:
			// "500" is success, but a non-List payload counts as empty with no more pages.
			if ("500".equals(result)) {
				if (null == data || !(data instanceof List)) {
					loadNoData(page);
					refreshLayout.showNoMoreData();
					return;
				}
				setData((List) data);
			} else if ("-1".equals(result)) {
				loadFailure(page);
				refreshLayout.showLoadFailed();
			} else {
				// For other codes, a non-empty payload text on the first page becomes the
				// empty-state message.
				if (page == 0 && data != null && !TextTimeUtils.isEmptyOrNull(data.toString())) {
					loadNoData(data.toString());
				} else {
					loadNoData(page);
				}
				refreshLayout.showLoadFailed();
			}
			break;
		}
	}

	/**
	 * 加载数据
	 * @param datas
	 */
	private void setData(List datas){
		// A refresh (page 0) clears old rows before adding the new page.
		if(page==0){
			records.clear();
		}
		if(null!=datas){
			if(datas.size()>0){
				records.addAll(datas);
			}else{
				loadNoData(page);
				refreshLayout.showNoMoreData();
			}
			// 10 or more rows count as a full page: e.g. 10 rows move page 0→1 and re-enable
			// load-more; fewer rows end paging.
			if(datas.size()>=10){
				page++;
				refreshLayout.resetLoadStatus();
			}else{
				//完成加载
				refreshLayout.showNoMoreData();
			}
		}else{
			loadNoData(page);
			//完成加载
			refreshLayout.showNoMoreData();
		}
		refreshLayout.notifyAdapterDataChanged();
	}
	
	/**
	 * 下拉刷新
	 */
	private void pullDown(){
		// Resetting to 0 makes setData replace the list.
		page = 0;
		loadPage();
	}
	
	/**
	 * 请求数据
	 */
	@SuppressWarnings("rawtypes")
	public void loadPage(){
		// Requests the current page for the user id from the intent.
		OneShoppingRequestHelper.getOneShoppingMyWinnerRecordList(this,userId,page);
	}
	
	/**
	 * 跳转
	 * @param context
	 * @param user_id
	 */
	public static void launcher(Context context,String user_id){
		Intent intent = new Intent(context,OneShoppingMyWinnerRecordActivity.class);
		// NEW_TASK lets this start from a non-Activity context; addFlags repeats the same flag.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("userid", user_id);
		context.startActivity(intent);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.one_shopping_mywinnerrecorde_activity);
		// The receiver is registered before initView starts the first request, so uploads
		// finishing during that load are caught.
		IntentFilter filter = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
		LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, filter);
		setTitleBar();
		// Runs after setContentView because it looks up views in the layout.
		initView();
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		pullDown();
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.oneshop_mywinnerrecord_sdbtn:
			// The button's tag carries the record of its row.
			OneShoppingMyWinnerRecordeBean obj = (OneShoppingMyWinnerRecordeBean)v.getTag();
			Intent intent = new Intent(this,OneShoppingPublishCommentActivity.class);
			intent.putExtra("KEY_PROID",obj.getProd_id());
			intent.putExtra("KEY_TERMID",obj.getTerm_id());
			// Request code 1001 is matched in onActivityResult.
			startActivityForResult(intent, 1001);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result with extras updates the list.
		if(requestCode == 1001 && resultCode == RESULT_OK){
			BaseBundle bun = data.getExtras();
			if(null == bun){
				return;
			}
			String proid= bun.getString("KEY_PROID",null);
			String termid= bun.getString("KEY_TERMID",null);
			// Marks only the first record whose term id and product id both match as commented,
			// then redraws without reloading.
			for(Object obj:records){
				OneShoppingMyWinnerRecordeBean record = (OneShoppingMyWinnerRecordeBean)obj;
				if(record.getTerm_id().equals(termid)&&record.getProd_id().equals(proid)){
					record.setIs_cmt(1);
					refreshLayout.notifyAdapterDataChanged();
					break;
				}
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Uses the logged-in user's id, not the viewed userId, to check uploads each time the
		// screen returns.
		LoginBean user = (LoginBean) mUserPreference.n("APP_USER_KEY");
		if(user!=null){
			initUploadTaskView(user.id);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
	}
}
