/*
 * Runs the takeaway search screen: a saved search history, a list of hot keywords and a list of
 * recommended shops, all shown as the screen opens. Typing a keyword, tapping a history tag or
 * tapping a hot-word tag sets the shared keyword field and sends a shop search with the current
 * location. Replies to this screen's requests arrive in dispatchNetResponse, which switches on the
 * event number. That method opens the result screen with the returned data, or fills the hot-word
 * and shop sections. Only searches typed into the box are saved to the history database, and each
 * is saved once per keyword.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.takeaway.adapter.TakeAwayShopListAdapter;

import app.callback.VoidCallback;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.database.TakeSearchHistoryDB;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayHotSerachBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMainBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;

import app.binding.TakeawaySearchBinding;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;

import app.util2.NavigationBarUtils;

import app.strings.Messages;
import app.strings.SearchToasts;

import util.ActivityNavigator;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.LocationUtils;

public class TakeAwaySearchActivity extends BaseActivity {

	
	private TakeawaySearchBinding binding;
	
	/**
	 * Filled only by the 5635 branch of dispatchNetResponse; initWidget must create it first,
	 * because that branch calls clear on it.
	 */
	private List hotWords;
	/**
	 * Replaced by a new list on every showHistory call, so earlier references to it go stale.
	 */
	private List historyWords;
	/**
	 * Replaced by each 5699 response; the adapter's click callbacks index into whatever list is
	 * current.
	 */
	private List shopList;
	private TakeAwayShopListAdapter shopAdapter;
	/**
	 * Shared by the click handlers, search() and searchInfoThread, and passed on to the result
	 * screen; it must be set before searchInfoThread runs.
	 */
	private String keyword;
	
	/**
	 * Copies the query result in only when it is non-empty; a null or empty result leaves the list
	 * unchanged, so callers must start from an empty list.
	 */
	private void loadHistory() {
		List<TakeAwayHotSerachBean> his = TakeSearchHistoryDB.getInstance(this).queryAll();
		if (his != null && his.size() > 0) {
			historyWords.clear();
			historyWords.addAll(his);
		}

	}
	private void loadGoodShops() {
		TakeAwayRequestHelper.getGoodShoplist(this);
	}
	/**
	 * Rebuilds the history section from the database on every call, and also re-registers the
	 * clear button listener each time.
	 */
	private void showHistory() {
		//绑定点击事件
		binding.clearHistoryIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//二次确认是否删除
				DialogHelper.Dialogs.showCustomDialog(mContext,"温馨提示","确认删除全部历史记录吗?",
						"取消","确认",null,new VoidCallback(){

							@Override
							public void onCallBack() {
								// The list is passed to deleteAll before it is cleared; reversing
								// these two steps would hand deleteAll an empty list.
								TakeSearchHistoryDB.getInstance(mContext).deleteAll(historyWords);
								historyWords.clear();
								showHistory();
							}
						});
			}
		});

		// Old tags are removed first, so repeated calls do not stack duplicates.
		binding.newHisSearchFl.removeAllViews();
		//查询数据库,查询保存的历史记录
		historyWords = new ArrayList();
		loadHistory();
		//根据历史记录去显示是否显示历史记录的根布局
		int hisRecordListSize = historyWords.size();
		if(hisRecordListSize == 0){
			binding.newHisSearchLl.setVisibility(View.GONE);
		}else{
			binding.newHisSearchLl.setVisibility(View.VISIBLE);
		}
		//为每条历史记录创建标签
		for (int i = 0; i < historyWords.size(); i++) {
			// Each tag stores its keyword in the view tag, so the shared click logic needs no
			// index.
			View view = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll, null);
			TextView tvHis = view.findViewById(R.id.tv_host_searchname);
			tvHis.setText(((TakeAwayHotSerachBean)historyWords.get(i)).getKeyword());
			binding.newHisSearchFl.addView(view, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			//设置标签的tag,之后的点击事件需要
			tvHis.setTag(((TakeAwayHotSerachBean)historyWords.get(i)).getKeyword());
			//点击事件
			tvHis.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//往 搜索框 填入点击的关键字  --  然后执行搜索的网络请求
					keyword = (String) view.getTag();
					// Places the cursor after the text, e.g. at 7 for a seven-character keyword.
					binding.searchBox.setTextAndSelection(keyword,keyword.length());
					//执行网络请求
					showProgressDialog("正在努力的搜索中...");
					// Searching from a history tag does not save to history again; only search()
					// saves.
					searchInfoThread();
				}
			});
		}
		//限制历史记录区域的最大高度
		binding.newHisSearchFl.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						// Removed at once so the cap runs one time per listener, since each
						// showHistory call adds a new one.
						binding.newHisSearchFl.getViewTreeObserver().removeOnPreDrawListener(this);
						//测量高度(需要先执行完addViews),超过80dp时限制为80dp
						int HistoryBottom = binding.newHisSearchFl.getMeasuredHeight();
						int hisitemWidth = binding.newHisSearchFl.getMeasuredWidth();
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.newHisSearchFl.getLayoutParams();
						// Caps the tag area at 80dp; at a density of 3, a measured 300px becomes
						// 240px, while anything at or under 240px is left alone.
						if (HistoryBottom > NavigationBarUtils.dpToPx(mContext, 80.0F)) {
							layoutParams.height = NavigationBarUtils.dpToPx(mContext, 80.0F);
							binding.newHisSearchFl.setLayoutParams(layoutParams);
						}
						// Returning true lets the pending draw go ahead.
						return true;
					}
				});
	}
	
	private void getHostSearchThread() {
		//获取热门搜索的关键字
		TakeAwayRequestHelper.getHotSearchWords(this, 3);
	}

	private void initTheme() {
		//绑定事件
		binding.searchBox.setBackOnClickListener(this);
		// The activity is both the back and search listener; widgetClick below tells them apart by
		// view id.
		binding.searchBox.setSearchOnClickListener(this);
		binding.searchBox.binding.searchEt.setHint("请输入商户名,菜品");
	}
	
	private void search(){
		String str_shop_name = binding.searchBox.binding.searchEt.getText().toString().trim();
		//判断关键字是否为空
		if (!TextUtils.isEmpty(str_shop_name)) {
			softHideDimmiss();
			//赋值给全局的关键字,之后网络请求需要用到
			keyword = str_shop_name;
			//显示网络加载等待对话框
			showProgressDialog("正在努力的搜索中...");
			searchInfoThread();
			/**
			 * 保存历史记录
			 */
			//去重,判断历史记录中是否存在输入的关键字
			TakeAwayHotSerachBean mItemClassify = new TakeAwayHotSerachBean();
			mItemClassify.keyword = str_shop_name;
			if(historyWords != null && !historyWords.isEmpty()){
				for (int i = 0; i < historyWords.size(); i++) {
					TakeAwayHotSerachBean item = (TakeAwayHotSerachBean) historyWords.get(i);
					if(mItemClassify.getKeyword().equals(item.getKeyword())){
						//存在,就先删除,之后重新保存
						TakeSearchHistoryDB.getInstance(this).deleteOneEntity(item);
						break;
					}
				}
			}
			//保存数据库(记录之前需要去重)
			TakeSearchHistoryDB.getInstance(this).save(mItemClassify);
			//因为又改变了数据库,所以需要重新加载,重新显示历史记录
			loadHistory();
			// Redraws the tags from the database so the new entry appears.
			showHistory();
			
		} else {
			AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
		}
	}
	
	/**
	 * Uses 0,0 when no location is available, and passes longitude before latitude as strings,
	 * e.g. 113.5 becomes "113.5".
	 */
	private void searchInfoThread() {
		double lat = 0;
		double lng = 0;
		//查找定位的经纬度
		LocationEntity locationEntity = LocationUtils.getCurrentLocation();
		
		if (locationEntity != null) {
			lat = locationEntity.getLat();
			lng = locationEntity.getLng();
		}
		TakeAwayRequestHelper.setOutShopList(this, lng+"", lat+"", keyword, 0);
	}

	@Override
	public void dispatchNetResponse(String code, int event, String msg, Object data) {
		// Cancels the progress dialog for every event, including the hot-word and shop-list
		// replies.
		cancelProgressDialog();
		switch (event) {
			// Opens the result screen only when code is "500" and the shop list is non-empty; a
			// null bean or empty list shows the no-data toast, and "-1" shows the network error
			// toast.
			case 5634:
				//搜索结果接受 界面
				if (code.equals("500")) {
					TakeAwayMainBean bean = (TakeAwayMainBean) data;
					if (bean != null) {
						List<TakeAwayOutShopBean> shoplist = bean.getShoplist();
						if (shoplist != null && shoplist.size() > 0) {
							Bundle bundle = new Bundle();
							bundle.putString("key_word",keyword);
							// The whole bean goes to the result screen, so the search is not
							// requested a second time.
							bundle.putSerializable("search_info", bean);
							showActivity(this, TakeAwaySearchResultActivity.class, bundle);
						} else {
							AppToast.showShort(mContext, SearchToasts.noRelatedData());
						}
					} else {
						AppToast.showShort(mContext, SearchToasts.noRelatedData());
					}
				}else if ("-1".equals(code)){
					AppToast.showShort(mContext, Messages.networkError());
				}else {
					AppToast.showShort(mContext, SearchToasts.noRelatedData());
				}
				break;
			// Clears the old words and tags before adding, so a repeat reply never duplicates; an
			// empty list hides the section; a code other than "500" leaves it as it was.
			case 5635:
				//热搜关键词 的 网络请求
				if (code.equals("500")) {
					List<TakeAwayHotSerachBean> list = (List<TakeAwayHotSerachBean>) data;
					//保存 key
					this.hotWords.clear();
					//清空控件
					binding.hostSearchFl.removeAllViews();
					if(list != null && list.size() > 0){
						binding.gvHostSearchLy.setVisibility(View.VISIBLE);
						//添加key
						this.hotWords.addAll(list);
						//循环遍历,创建对应的标签
						for (int i = 0; i < this.hotWords.size(); i++) {
							View view = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll, null);
							TextView tv = view.findViewById(R.id.tv_host_searchname);
							tv.setText(((TakeAwayHotSerachBean)this.hotWords.get(i)).getKeyword());
							binding.hostSearchFl.addView(view,new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
							tv.setTag(((TakeAwayHotSerachBean)this.hotWords.get(i)).getKeyword());
							// Does the same as a history tag tap: it fills the box and searches
							// without saving the word to history.
							tv.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									//显示搜索的菜品(往搜索框填入点击的字符串,再去执行搜索)
                                    keyword = (String) view.getTag();
									binding.searchBox.setTextAndSelection(keyword,keyword.length());
                                    showProgressDialog("正在努力的搜索中...");
                                    searchInfoThread();
								}
							});
						}
					}else {
						binding.gvHostSearchLy.setVisibility(View.GONE);
					}
				}
				break;
			// Rebuilds the layout manager and adapter on each reply; the adapter gets longitude
			// then latitude, each 0 when there is no location.
			case 5699:
				//商户条目列表的 网络请求
				if (code.equals("500")) {
					shopList = (List) data;
					if (shopList != null && shopList.size() > 0) {
						binding.goodShopLl.setVisibility(View.VISIBLE);
						//创建(布局管理器)垂直调节
						LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
						linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
						binding.goodShopRv.setLayoutManager(linearLayoutManager);
						LocationEntity locationEntity = LocationUtils.getCurrentLocation();

						//创建适配器(上下文,数据,当前的经度,纬度)
                        shopAdapter = new TakeAwayShopListAdapter(mContext, shopList,
                                locationEntity == null ? 0 : locationEntity.getLng(), locationEntity == null ? 0 : locationEntity.getLat());
						//给recyclerView添加适配器
                        binding.goodShopRv.setAdapter(shopAdapter);
						//商户条目的点击事件
                        shopAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Position indexes straight into shopList; a null entry is skipped
                                // without navigating.
                                TakeAwayOutShopBean d = (TakeAwayOutShopBean) shopList.get(position);
								if (d != null) {
									ActivityNavigator.startTakeAwayShop(mContext,d, d.prod_count, 0);
								}
                            }
                        });
						//列表的展开,控制点击事件
						shopAdapter.setOnExpandClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// The view tag holds the row's int position; isExpand is flipped,
								// then the whole list is redrawn.
								int closePosition = (int) view.getTag();
								((TakeAwayOutShopBean)shopList.get(closePosition)).isExpand = !((TakeAwayOutShopBean)shopList.get(closePosition)).isExpand;
								//更新列表
								shopAdapter.notifyDataSetChanged();
							}
						});
					} else {
						binding.goodShopLl.setVisibility(View.GONE);
					}
				}else if ("-1".equals(code)){
					AppToast.showShort(mContext, Messages.networkError());
				}else {
					AppToast.showShort(mContext, SearchToasts.noRelatedData());
				}
				break;
		}
	}

	/**
	 * hotWords is created before the hot-word request is sent; history comes from the local
	 * database, and the two network lists fill in as their replies arrive.
	 */
	@Override
	public void initWidget() {
		initStatusBar();
		initTheme();

		hotWords = new ArrayList();
		//查询历史记录
		showHistory();
		//查询是否有热门关键字
		getHostSearchThread();
		loadGoodShops();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void setRootView() {
		//使用ViewBinding加载布局
		binding = TakeawaySearchBinding.inflate( getLayoutInflater() );
		// All other methods reach views through this binding field.
		setContentView(binding.getRoot());
	}

	@Override
	public void widgetClick(View view) {
		int id = view.getId();
			// The back icon closes the screen, and the search text runs search(); any other id is
			// ignored.
			if (id == R.id.return_iv) {
				finish();
			} else if (id == R.id.search_tv) {
				//执行搜索
				search();
			}
	}
}
