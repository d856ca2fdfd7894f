/*
 * Builds the search screen: a search box, a flow of past keywords stored in AllSearchHistoryDB, a
 * flow of hot keywords and a list of recommended shops. initWidget starts both network requests,
 * and their results come back through dispatchNetResponse, keyed by method code 5635 or 5699.
 * Every search path saves the keyword to the database, rebuilds the history flow from the database
 * and then opens AllSearchResultActivity. The activity registers with EventBus at the end of
 * initWidget and unregisters in onDestroy, so an event with page 101 reloads the history list.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.listener.OnItemClickListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.AllSearchHistoryEntity;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.database.AllSearchHistoryDB;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayHotSerachBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;

import app.takeaway.adapter.TakeawayShopAdapter2;
import app.binding.SearchMainBinding;
import app.util2.NavigationBarUtils;
import app.event.PageWrapper;
import app.strings.Messages;
import app.strings.SearchToasts;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索页：历史搜索、热门搜索和优质商家
 */
public class AllSearchActivity extends BaseActivity
{

	/** 页面view绑定对象 */
	public SearchMainBinding binding;

	/**
	 * Raw list that holds TakeAwayHotSerachBean items; it is cleared and refilled on each
	 * hot-search response.
	 */
	public List hotSearchList;

	/**
	 * Raw list of AllSearchHistoryEntity. buildHistoryViews replaces it with a new list each time,
	 * so listeners read it through this field rather than keeping a copy.
	 */
	public List historyList;

	/**
	 * Last keyword searched or tapped, passed on to the result screen.
	 */
	public String keyword;

	@Override
	public void setRootView()
	{
		binding = SearchMainBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	public void initWidget()
	{
		//显示状态栏
		initStatusBar();
		// Order matters: the history views need the search box bound first, and the two request
		// calls below finish later in dispatchNetResponse.
		initSearchBar();
		buildHistoryViews();
		initHotSearch();
		loadGoodShops();
		EventBus.getDefault().register(this);
	}

	/**
	 * 搜索框设置；提示文字；搜索事件
	 */
	private void initSearchBar()
	{
		binding.searchBox.setSearchOnClickListener(this);
		binding.searchBox.setBackOnClickListener(this);
		binding.searchBox.binding.searchEt.setHint("\u8bf7\u8f93\u5165\u5173\u952e\u8bcd");
	}

	public List<TakeAwayOutShopBean> goodShopList;

	// ----------历史搜索----------------

	public static void launch(Context context)
	{
		ActivityLauncher.startActivityClearTop(context, AllSearchActivity.class);
	}

	@Override
	public void widgetClick(View v)
	{
		switch (v.getId())
		{
			case R.id.return_iv:
				finish();
				break;

			case R.id.search_tv:
				// The text is trimmed here, so input made only of spaces reaches search as an
				// empty string and shows the toast.
				search(binding.searchBox.binding.searchEt.getText().toString().trim());
				break;
		}
	}

	public final void loadHistory()
	{
		List<AllSearchHistoryEntity> list = AllSearchHistoryDB.getInstance(this).queryAll();
		// A null or empty query result leaves the current historyList untouched instead of
		// clearing it.
		if(list != null && list.size() > 0)
		{
			historyList.clear();
			historyList.addAll(list);
		}
	}

	// ----------历史搜索----------------

	// ----------逛逛优质商家----------------
	public final void loadGoodShops()
	{
		TakeAwayRequestHelper.getGoodShoplist(this);
	}

	// ----------逛逛优质商家----------------

	// ---------热门搜索-------------
	public final void initHotSearch()
	{
		hotSearchList = new ArrayList();
		getHostSearchThread();
	}

	// ---------热门搜索-------------


	/**
	 * @Description:      加载数据 构建历史搜索的view
	 */
	public final void buildHistoryViews()
	{
		binding.clearHistoryIcon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The clear listener removes every loaded entry from the database, then rebuilds,
				// which hides the history layout because the reload finds nothing.
				AllSearchHistoryDB.getInstance(mContext).deleteAll(historyList);
				historyList.clear();
				buildHistoryViews();
			}
		});
		binding.newHistorySearchFlow.removeAllViews();
		// A new list is made before loading so old entries are not carried into the rebuilt flow.
		historyList = new ArrayList();
		loadHistory();
		//没有历史搜索信息隐藏view
		if(historyList.size() == 0)
		{
			binding.newHistorySearchLayout.setVisibility(View.GONE);
		}
		else
		{
			binding.newHistorySearchLayout.setVisibility(View.VISIBLE);
		}
		for(int i = 0; i < historyList.size(); i++)
		{
			View vHotSearchItem = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll, null);
			TextView textView = vHotSearchItem.findViewById(R.id.tv_host_searchname);
			textView.setText(((AllSearchHistoryEntity)historyList.get(i)).getKeyword());
			binding.newHistorySearchFlow.addView(vHotSearchItem, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// The tag stores the keyword so the shared click listener can read it back from
			// whichever chip was tapped.
			textView.setTag(((AllSearchHistoryEntity)historyList.get(i)).getKeyword());
			textView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					keyword = (String)v.getTag();
					AllSearchHistoryEntity entity = new AllSearchHistoryEntity();
					entity.setKeyword(keyword);
					if(historyList != null && !historyList.isEmpty())
					{
						for(int i = 0; i < historyList.size(); i++)
						{
							AllSearchHistoryEntity history = (AllSearchHistoryEntity)historyList.get(i);
							if(entity.getKeyword().equals(history.getKeyword()))
							{
								AllSearchHistoryDB.getInstance(mContext).deleteOneEntity(history);
								break;
							}
						}
						//数据库只存20条，其他删除
						for(int i = 0; i < historyList.size(); i++)
						{
							// Indexes 19 and above are deleted before the new entry is saved. For
							// example, with 25 entries and no duplicate, indexes 19 to 24 (six
							// rows) go, and saving leaves 20.
							if(i >= 19)
							{
								AllSearchHistoryDB.getInstance(mContext).deleteOneEntity((AllSearchHistoryEntity)historyList.get(i));
							}
						}
					}
					AllSearchHistoryDB.getInstance(mContext).save(entity);
					buildHistoryViews();
					AllSearchResultActivity.launchActivity(mContext, keyword);
				}
			});
		}
		ViewTreeObserver viewTreeObserver = binding.newHistorySearchFlow.getViewTreeObserver();
		viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
		{
			@Override
			public boolean onPreDraw()
			{
				// The listener removes itself first, so the height cap runs only once for each
				// rebuild.
				binding.newHistorySearchFlow.getViewTreeObserver().removeOnPreDrawListener(this);
				int height = binding.newHistorySearchFlow.getMeasuredHeight();
				int width = binding.newHistorySearchFlow.getMeasuredWidth();
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)binding.newHistorySearchFlow.getLayoutParams();
				// Caps the history flow at 80dp. A measured height of 150px on a screen where 80dp
				// is 120px is set to 120px, and a shorter flow keeps its own height.
				if(height > NavigationBarUtils.dpToPx(mContext, 80.0F))
				{
					layoutParams.height = NavigationBarUtils.dpToPx(mContext, 80.0F);
					binding.newHistorySearchFlow.setLayoutParams(layoutParams);
				}
				// Returning true lets the current draw go ahead with the new height.
				return true;
			}
		});
	}

	public final void search(String keyword)
	{
		// Empty or null input saves nothing and opens no screen, and only shows a toast.
		if(!TextUtils.isEmpty(keyword))
		{
            softHideDimmiss();
            this.keyword = keyword;
			AllSearchHistoryEntity entity = new AllSearchHistoryEntity();
			entity.setKeyword(keyword);
			if(historyList != null && !historyList.isEmpty())
			{
				for(int i = 0; i < historyList.size(); i++)
				{
					AllSearchHistoryEntity history = (AllSearchHistoryEntity)historyList.get(i);
					// An existing row with the same keyword is deleted, so the save below stores
					// the term as a new entry instead of adding a duplicate.
					if(entity.getKeyword().equals(history.getKeyword()))
					{
						AllSearchHistoryDB.getInstance(this).deleteOneEntity(history);
						break;
					}
				}
				//数据库只存20条，其他删除
				for(int i = 0; i < historyList.size(); i++)
				{
					if(i >= 19)
					{
						AllSearchHistoryDB.getInstance(this).deleteOneEntity((AllSearchHistoryEntity)historyList.get(i));
					}
				}
			}
			AllSearchHistoryDB.getInstance(this).save(entity);
			buildHistoryViews();
			AllSearchResultActivity.launchActivity(mContext, this.keyword);
		}
		else
		{
			AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
		}
	}

	@Override
	public void dispatchNetResponse(String returnCode, int method, String msg, Object obj)
	{
		// The progress dialog is dismissed for every response, whatever the method or result code.
		cancelProgressDialog();
		switch(method)
		{
			//热门搜索
			case 5635:
			{
				// Only code "500" is handled for hot search, and any other code leaves the flow
				// unchanged without a toast.
				if(returnCode.equals("500"))
				{
					List<TakeAwayHotSerachBean> chaxunBeans = (List<TakeAwayHotSerachBean>)obj;
					hotSearchList.clear();
					// Clearing both the list and the flow first keeps repeated responses from
					// stacking duplicate chips.
					binding.hostSearchFlow.removeAllViews();
					if(chaxunBeans != null && chaxunBeans.size() > 0)
					{
						binding.gvHostSearchLayout.setVisibility(View.VISIBLE);
						hotSearchList.addAll(chaxunBeans);
						for(int i = 0; i < hotSearchList.size(); i++)
						{
							View vHotSearchItem = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll, null);
							TextView textView = vHotSearchItem.findViewById(R.id.tv_host_searchname);
							textView.setText(((TakeAwayHotSerachBean)hotSearchList.get(i)).getKeyword());
							binding.hostSearchFlow.addView(vHotSearchItem, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
							textView.setTag(((TakeAwayHotSerachBean)hotSearchList.get(i)).getKeyword());
							textView.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									keyword = (String)v.getTag();
									// Tapping a hot keyword goes through search, so it is also
									// saved to history.
									search(keyword);
								}
							});
						}
					}
					else
					{
						binding.gvHostSearchLayout.setVisibility(View.GONE);
					}
				}
				break;
			}
			// 优质商家
			case 5699:
			{
				if(returnCode.equals("500"))
				{
					goodShopList = (List<TakeAwayOutShopBean>)obj;
					if(goodShopList != null && goodShopList.size() > 0)
					{
						binding.goodShopLayout.setVisibility(View.VISIBLE);
						LinearLayoutManager manager = new LinearLayoutManager(mContext);
						manager.setOrientation(LinearLayoutManager.VERTICAL);
						binding.goodShopRecycler.setLayoutManager(manager);
						LocationEntity entity = LocationUtils.getCurrentLocation();
						// Without a current location the adapter gets 0.0 for both longitude and
						// latitude.
						shopAdapter = new TakeawayShopAdapter2(mContext, goodShopList, entity == null ? 0.0 : entity.getLng(), entity == null ? 0.0 : entity.getLat());
						binding.goodShopRecycler.setAdapter(shopAdapter);
						shopAdapter.setOnItemClickListener(new OnItemClickListener()
						{
							@Override
							public void onItemClick(int position)
							{
								TakeAwayOutShopBean bean = goodShopList.get(position);
								if(bean != null)
								{
									ActivityLauncher.startTakeAwayShop(mContext, bean, bean.prod_count, 0);
								}
							}
						});
						shopAdapter.setOnExpandClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// The adapter is expected to tag the expand view with its Integer
								// position, and a missing tag would fail on unboxing.
								int position = (Integer)v.getTag();
								goodShopList.get(position).isExpand = !goodShopList.get(position).isExpand;
								// notifyDataSetChanged redraws every row, not just the toggled
								// one.
								shopAdapter.notifyDataSetChanged();
							}
						});
					}
					else
					{
						binding.goodShopLayout.setVisibility(View.GONE);
					}
				}
				else if("-1".equals(returnCode))
				{
					AppToast.showShort(mContext, Messages.networkError());
				}
				else
				{
					AppToast.showShort(mContext, SearchToasts.noRelatedData());
				}
				break;
			}
		}
	}

    public TakeawayShopAdapter2 shopAdapter;

	/**
	 * @Description:      获取热门搜索
	 */
	public final void getHostSearchThread()
	{
		// The second argument 5 is passed unchanged to the helper, and the reply arrives under
		// method 5635.
		TakeAwayRequestHelper.getHotSearchWords(this, 5);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSearchHistoryRefresh(PageWrapper wrapper)
	{
		switch(wrapper.getPage())
		{
			// 刷新搜索历史
			case 101:
				// This reloads the list and toggles hostSearchListLayout but does not rebuild the
				// history chips.
				loadHistory();
				if(historyList.size() == 0)
				{
					binding.hostSearchListLayout.setVisibility(View.GONE);
				}
				else
				{
					binding.hostSearchListLayout.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Unregistering here matches the register call in initWidget, so events stop reaching a
		// destroyed activity.
		EventBus.getDefault().unregister(this);
	}
}
