/*
 * Shows a paged list of the review posts ("晒单") of one user: either the logged-in user, or a forum
 * user passed in the intent when "where_come" is 1. initWidget picks userId, wires the adapter and
 * the refresh layout, and calls pullDown. pullDown and loadPage send a request through
 * OneShoppingRequestHelper for the current page. dispatchNetResponse handles method 86039 and
 * hands a List to setData. The shared field page is reset to 0 on refresh and advanced only by
 * setData. Clicking a row copies the review into a OneShoppingCommentBean for the detail screen.
 * widgetClick handles the share and product buttons.
 */
package com.talsara.wodeshaoyang.activity.oneshopping;

import android.content.Intent;
import android.view.View;

import app.adapter2.OneShoppingCommentAdapter;
import app.callback.MenuItemCallback;
import app.popup.SharePopup;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.forum.FourmUserInfoBean;
import com.talsara.wodeshaoyang.data.helper.OneShoppingRequestHelper;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingCommentBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingMyCommentBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OneShoppingMyCommentActivity extends BaseTitleBarActivity2{
	
	//source 如果是自己，则为0，如果是论坛，则为1
	public int source = 0;
	public AutoRefreshLayout refreshLayout;
	public OneShoppingCommentAdapter adapter;
	/**
	 * Page index sent with each request; 0 means first page, which makes setData replace the list
	 * instead of appending.
	 */
	public int page=0;
	/**
	 * The same list object is given to the adapter, so setData clears and appends to it in place
	 * rather than assigning a new list.
	 */
	public List comments;
	public LoginBean loginUser;
	public FourmUserInfoBean forumUserInfo;
	/**
	 * Stays "0" when source is 1 but no forum user was passed.
	 */
	public String userId = "0";
	 
	@Override
	public void dispatchNetResponse(String result, int method,String message, Object data) {
		// The steps up to the switch run for every response, whatever its method, so the spinner
		// and loading state always end.
		super.dispatchNetResponse(result, method, message, data);
		cancelProgressDialog();
		refreshLayout.finishLoading();
		loadSuccess();
		
		switch (method) {
		case 86039:
			// "500" is the success code, but a missing or non-List payload is still shown as an
			// empty result with no more pages.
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
				// For any other code on the first page, a non-empty payload text is shown as the
				// empty-state message; otherwise the default empty view for that page is used.
				if(page==0 && data!=null && !TextTimeUtils.isEmptyOrNull(data.toString())){
					loadNoData(data.toString());
				}else{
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
		// A refresh (page 0) drops the old rows so the new first page replaces them.
		if(page==0){
			comments.clear();
		}
		if(null!=datas){
			if(datas.size()>0){
				comments.addAll(datas);
			}else{
				loadNoData(page);	
			}
			// A page of 10 or more is taken as full: with 10 rows page goes 0→1 and load-more is
			// re-enabled; with 7 rows page stays and load-more ends.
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
	
	@Override
	public void initWidget() {
		super.initWidget();
		setTitle("晒单记录");
		refreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
		// Read before the branch below; when source is not 1, its id becomes the user whose
		// reviews are listed.
		loginUser = (LoginBean) mUserPreference.n("APP_USER_KEY");
		
		source = getIntent().getIntExtra("where_come", 0);
		if(source==1){
			forumUserInfo = (FourmUserInfoBean) getIntent().getSerializableExtra("where_data");
			if(forumUserInfo!=null){
				userId = forumUserInfo.userid;
			}
		}else{
			userId = loginUser.id;
		}
		
		comments = new ArrayList();
		adapter = new OneShoppingCommentAdapter(mContext, comments);
		adapter.setShareClickListener(this);
		refreshLayout.setItemSpacing(1);
		// BOTH enables pull-down (pullDown, page reset to 0) and load-more (loadPage with the page
		// setData already advanced).
		refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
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
				// The adapter stores the row position as an Integer tag; any other tag is ignored.
				if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
					return;
				}
				int position = (Integer) v.getTag();
				OneShoppingMyCommentBean myComment = (OneShoppingMyCommentBean) comments.get(position);
				// The detail screen receives a OneShoppingCommentBean under "KEY_OBJ", so the
				// review fields are copied over and the author fields come from the profile chosen
				// by source.
				OneShoppingCommentBean comment = new OneShoppingCommentBean();
				comment.setBuy_count(myComment.getBuy_count());
				comment.setContent(myComment.getContent());
				comment.setEnd_time(myComment.getEnd_time());
				if(source==1){
					comment.setHeadimage(forumUserInfo.headimage);
					comment.setNickname(forumUserInfo.nickname);
					comment.setUserid(forumUserInfo.userid);
				}else{
					comment.setHeadimage(loginUser.headimage);
					comment.setNickname(loginUser.nickname);
					comment.setUserid(loginUser.id);
				}
				comment.setOpen_number(myComment.getOpen_number());
				comment.setPictures(myComment.getPictures());
				comment.setThb_pictures(myComment.getThb_pictures());
				comment.setProd_id(myComment.getProd_id());
				comment.setProd_name(myComment.getProd_name());
				comment.setTerm_id(myComment.getTerm_id());
				comment.setTerm_no(myComment.getTerm_no());
				comment.setTime(myComment.getTime());
				comment.lc = myComment.lc;
				comment.level = myComment.level;
				comment.mtitle = myComment.mtitle;
				
				Intent intent = new Intent(mContext,OneShoppingCommentDetailActivity.class);
				intent.putExtra("KEY_OBJ", comment);
				startActivity(intent);
			}
		});
		// Shows the loading view, then requests the first page.
		loading();
		pullDown();
	}
	
	/**
	 * 下拉刷新
	 */
	private void pullDown() {
		page = 0;
		loadPage();
	}

	/**
	 * 请求数据
	 */
	@SuppressWarnings("rawtypes")
	public void loadPage() {
		// Uses userId as set in initWidget and the current page; only setData moves page forward.
		OneShoppingRequestHelper.getOneShoppingMyCmtList(this,userId,page);
	}
	
	@Override
	public void setRootView() {
		setContentView(R.layout.one_shopping_mycomment_activity);
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		pullDown();
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.oneshop_mycomment_bottom_share:
			// The button's tag carries the review bean of its row.
			OneShoppingMyCommentBean shareobj = (OneShoppingMyCommentBean)v.getTag();
			shareComment(shareobj);
			break;
		case R.id.oneshop_mycomment_bottom_sq:
			OneShoppingMyCommentBean buyobj = (OneShoppingMyCommentBean)v.getTag();
			Intent intent = new Intent(this,OneShoppingDetailActivity.class);
			intent.putExtra("id", buyobj.getProd_id());
			intent.putExtra("term_id", "0");
			startActivity(intent);
			break;
		}
	}
	
	public final void shareComment(OneShoppingMyCommentBean comment){
		// The share popup is anchored to the list, not to the pressed button.
		showShareMenu(refreshLayout, comment);
	}
	
	public final void showShareMenu(View v,OneShoppingMyCommentBean comment){
		SharePopup sharePopup = new SharePopup(this,null, new MenuItemCallback() {
			@Override
			public boolean onCallBack(OMenuItem oMenuItem, int index) {
				// Returns false for every menu item; the popup gets the content it shows from
				// showShareLists.
				return false;
			}
		});
		sharePopup.showShareLists(buildShareObj(comment));
		sharePopup.togglePopup(v);
	}
	
	public final ShareObj buildShareObj(OneShoppingMyCommentBean comment) {
		// Stays null when comment is null, so the popup is then given null.
		ShareObj share = null;
		if (comment != null) {
			share = new ShareObj();
			String thumImg = null;
			List images = comment.getThb_pictures();
			// The first thumbnail, if any, becomes the share image; otherwise the image URL is
			// null.
			if (images != null && !images.isEmpty()) {
				thumImg = (String) images.get(0);
			}
			
			// Title is the term number wrapped in "第…期", e.g. term 12 gives "第12期".
			share.setTitle("第"+comment.getTerm_no()+"期");
			share.setContent(comment.getContent());
			share.setImgUrl(thumImg);
			share.setShareType(10);
			share.setShareId(comment.getProd_id());
			share.setShareUrl(comment.getShare_url());
		}
		return share;
	}
}
