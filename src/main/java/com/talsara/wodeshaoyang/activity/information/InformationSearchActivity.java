/*
 * Runs a keyword search within one listing category, picked by the "type" extra, and keeps a
 * per-category search history above the results. A search starts either from the search box or
 * from a tapped history entry. In both cases the keyword moves to the top of history, the history
 * area is hidden and page 0 is requested. dispatchNetResponse routes each answer by result code
 * and fills that category's shared list, for car and used goods through handleCarResponse and
 * handleUsedResponse. pageIndex is shared paging state: a new search resets it to 0, and it
 * advances only after a full page, so load-more asks for the following page.
 */
package com.talsara.wodeshaoyang.activity.information;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.database.InformationSearchDB;
import com.talsara.wodeshaoyang.data.helper.HouseRequestHelper;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;
import com.talsara.wodeshaoyang.data.house.HouseMainBean;
import com.talsara.wodeshaoyang.data.information.CarSpecificListBean;
import com.talsara.wodeshaoyang.data.information.CarSpecificMainBean;
import com.talsara.wodeshaoyang.data.information.InformationSearchHistoryEntity;
import com.talsara.wodeshaoyang.data.used.UsedListItemBean;
import com.talsara.wodeshaoyang.data.used.UsedMainDataBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.InformationSearchLayoutBinding;
import app.list.adapter.HouseListAdapter;
import app.list.adapter.InformationListAdapter;
import app.list.adapter.PublicListAdapter;
import app.list.adapter.SearchHistoryAdapter;
import app.strings.Messages;
import app.util.ToastUtil;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 记录搜索页面
 *
 */
public class InformationSearchActivity extends BaseActivity {
    
    /**
     * Created only for the house-style types 2, 3, 6, 8 and 9, and bound to houseList.
     */
    private HouseListAdapter houseAdapter;
    
    private PublicListAdapter carAdapter;
    
    private InformationListAdapter usedAdapter;
    
    private SearchHistoryAdapter historyAdapter;
    
    /**
     * searchType is read once from the intent and selects the list, adapter and request used.
     * pageIndex is the next page to request, where 0 means the first page of a new search.
     */
    private int searchType, pageIndex;
    
    private String keyword;
    
    private TextView clearHistoryView;
    
    /**
     * Holds InformationSearchHistoryEntity items, newest first, mirroring what is stored in
     * InformationSearchDB for this searchType.
     */
    private List historyList;
    
    /**
     * initWidget creates only the list that matches searchType, so the other two stay null for the
     * life of the screen.
     */
    private List houseList, carList, usedList;
    
    private InformationSearchLayoutBinding binding;
    
    /**
     * The type values the screen handles are 2, 3, 5, 6, 7, 8 and 9. Any other value shows history
     * but never issues a search request.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, InformationSearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    
    @Override
    public void dispatchNetResponse(String stateCode, int resultCode, String msg,
                                    Object result) {
        // Each case below follows the same pattern: "500" is the only branch that reads result
        // data, "-1" is treated as a request failure, and any other code is shown as empty.
        super.dispatchNetResponse(stateCode, resultCode, msg, result);
        switch (resultCode) {
            // The result is expected to be a HouseMainBean; the instanceof check sends null or
            // other types to the no-data path.
            case 524295:
                // 房产列表数据
                if ("500".equals(stateCode)) {
                    if (result != null && result instanceof HouseMainBean) {
                        HouseMainBean bean = (HouseMainBean) result;
                        binding.loadDataView.showContent();
                        List<HouseListItemBean> houselist = bean.getHouselist();
                        // The list is cleared only for the first page, so load-more pages append
                        // to what is already shown.
                        if (pageIndex == 0) {
                            houseList.clear();
                        }
                        if (houselist != null && houselist.size() > 0) {
                            houseList.addAll(houselist);
                        }
                        // A page of 10 or more items counts as full. For example, 10 items on page
                        // 0 move pageIndex to 1 and enable load-more, while 7 items end paging
                        // with showNoMore.
                        if (houselist != null && houselist.size() >= 10) {
                            pageIndex++;
                            binding.historyAutolayout.enableLoadMore();
                        } else {
                            binding.historyAutolayout.showNoMore();
                        }
                        
                        binding.historyAutolayout.notifyDataChanged();
                        
                        // pageIndex is still 0 here only if the first page was not full, so an
                        // empty list at this point means the search found nothing.
                        if (pageIndex == 0 && houseList.size() == 0) {
                            binding.loadDataView.showEmpty();
                        }
                        
                    } else {
                        // With nothing parsed, a first page shows the whole screen as empty, while
                        // a later page keeps the loaded rows and only stops load-more.
                        if (pageIndex == 0) {
                            // 无数据
                            binding.loadDataView.showEmpty();
                        }
                        binding.historyAutolayout.showNoMore();
                    }
                } else if ("-1".equals(stateCode)) {
                    // Of the three result codes, only the house case shows a network-error toast.
                    ToastUtil.showShort(mActivity, Messages.networkError());
                    if (pageIndex == 0) {
                        // 请求失败
                        binding.loadDataView.showError();
                    }
                    binding.historyAutolayout.showLoadFailed();
                } else {
                    if (pageIndex == 0) {
                        // 无数据
                        binding.loadDataView.showEmpty();
                    }
                    binding.historyAutolayout.showLoadFailed();
                }
                break;
            case 602117:
                if ("500".equals(stateCode)) {
                    // Content is shown before parsing because handleCarResponse switches to the
                    // empty view itself when nothing was found.
                    binding.loadDataView.showContent();
                    CarSpecificMainBean bean = (CarSpecificMainBean) result;
                    if (bean != null) {
                        handleCarResponse(bean);
                    } else {
                        if (pageIndex == 0) {
                            // 无数据
                            binding.loadDataView.showEmpty();
                        }
                        binding.historyAutolayout.showNoMore();
                    }
                } else if ("-1".equals(stateCode)) {
                    if (pageIndex == 0) {
                        // 请求失败
                        binding.loadDataView.showError();
                    }
                    binding.historyAutolayout.showLoadFailed();
                } else {
                    if (pageIndex == 0) {
                        // 无数据
                        binding.loadDataView.showEmpty();
                    }
                    binding.historyAutolayout.showLoadFailed();
                }
                break;
            case 589827:
                // Only this case ends the refresh indicator before handling the response.
                binding.historyAutolayout.finishRefresh();
                if ("500".equals(stateCode)) {
                    if (result != null && result instanceof UsedMainDataBean) {
                        binding.loadDataView.showContent();
                        handleUsedResponse((UsedMainDataBean) result);
                    } else {
                        if (pageIndex == 0) {
                            // 无数据
                            binding.loadDataView.showEmpty();
                        }
                        binding.historyAutolayout.showNoMore();
                    }
                } else if ("-1".equals(stateCode)) {
                    if (pageIndex == 0) {
                        // 请求失败
                        binding.loadDataView.showError();
                    }
                    binding.historyAutolayout.showLoadFailed();
                } else {
                    if (pageIndex == 0) {
                        // 无数据
                        binding.loadDataView.showEmpty();
                    }
                    binding.historyAutolayout.showLoadFailed();
                }
                break;
        }
    }
    
    /**
     * Sends the request for the current keyword and pageIndex. The house types share one helper
     * and differ only in their last two arguments: 2→(0,0), 3→(0,1), 6→(1,0), 8→(2,0), 9→(3,0).
     */
    private void requestSearchData() {
        switch (searchType) {
            case 2:
                HouseRequestHelper.getHouseDataSearch(this, pageIndex, keyword, "", 0, 0);
                break;
            case 3:
                HouseRequestHelper.getHouseDataSearch(this, pageIndex, keyword, "", 0, 1);
                break;
            case 5:// 车市
                InformationHelper.getCarsaleSearchData(this, pageIndex, keyword);
                break;
            case 6:
                HouseRequestHelper.getHouseDataSearch(this, pageIndex, keyword, "", 1, 0);
                break;
            case 7:// 二手市场
                InformationHelper.getUsedSearchData(this, pageIndex, keyword);
                break;
            case 8:
                HouseRequestHelper.getHouseDataSearch(this, pageIndex, keyword, "", 2, 0);
                break;
            case 9:
                HouseRequestHelper.getHouseDataSearch(this, pageIndex, keyword, "", 3, 0);
                break;
            // No request is sent for an unknown type, so the loading state started by
            // initLoadingData is replaced with content directly.
            default:
                binding.loadDataView.showContent();
                break;
        }
    }
    
    //处理车市数据
    private void handleCarResponse(CarSpecificMainBean bean) {
        // Uses the same paging rule as the house branch: clear on page 0, append, and advance only
        // when 10 or more items came back.
        List<CarSpecificListBean> carsalelist = bean.getCarsalelist();
        if (carsalelist != null) {
            if (pageIndex == 0) {
                carList.clear();
            }
            if (carsalelist.size() > 0) {
                carList.addAll(carsalelist);
            }
            if (carsalelist.size() >= 10) {
                pageIndex++;
                binding.historyAutolayout.enableLoadMore();
            } else {
                binding.historyAutolayout.showNoMore();
            }
            
            binding.historyAutolayout.notifyDataChanged();
            
        } else {
            // A null list on the first page still clears and redraws, so rows from a previous
            // keyword do not stay on screen.
            if (pageIndex == 0) {
                carList.clear();
                binding.historyAutolayout.notifyDataChanged();
            }
            // 无数据
            binding.historyAutolayout.showNoMore();
        }
        // The empty view depends on the accumulated list, not the page, so it shows only when
        // nothing has been loaded at all.
        if (carList.size() == 0) {
            // 无数据
            binding.loadDataView.showEmpty();
        }
    }
    
    //处理二手市场数据
    private void handleUsedResponse(UsedMainDataBean bean) {
        // Mirrors handleCarResponse for used-goods results, using the usedList field.
        List<UsedListItemBean> usedlist = bean.getUsedlist();
        if (usedlist != null) {
            if (pageIndex == 0) {
                usedList.clear();
            }
            if (usedlist.size() > 0) {
                usedList.addAll(usedlist);
            }
            if (usedlist.size() >= 10) {
                pageIndex++;
                binding.historyAutolayout.enableLoadMore();
            } else {
                binding.historyAutolayout.showNoMore();
            }
            
            binding.historyAutolayout.notifyDataChanged();
            
        } else {
            if (pageIndex == 0) {
                usedList.clear();
                binding.historyAutolayout.notifyDataChanged();
            }
            // 无数据
            binding.historyAutolayout.showNoMore();
        }
        if (usedList.size() == 0) {
            // 无数据
            binding.loadDataView.showEmpty();
        }
    }
    
    //有搜索历史时显示历史区域，否则隐藏
    private void updateEmptyView() {
        // Runs once at the end of initWidget. Clearing history later hides only the footer, not
        // this area.
        if (historyList != null && historyList.size() > 0) {
            binding.historyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.historyLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Resetting pageIndex to 0 before the request makes the response handler clear the old results
     * instead of appending to them.
     */
    private void initLoadingData() {
        binding.loadDataView.showLoading();
        pageIndex = 0;
        requestSearchData();
    }
    
    @Override
    public void initWidget() {
        super.initWidget();
        //设置沉浸状态栏
        initStatusBar();
        // A missing extra gives 0, which creates no list or adapter and falls into the default
        // branch of requestSearchData.
        searchType = getIntent().getIntExtra("type", 0);
        binding.searchBoxView.setBackOnClickListener(this);
        binding.searchBoxView.setSearchOnClickListener(this);
        binding.searchBoxView.binding.searchEt.setHint("请输入关键词");
        switch (searchType) {
            case 2:
                houseList = new ArrayList<>();
                houseAdapter = new HouseListAdapter(mContext, houseList, searchType);
                binding.historyAutolayout.setAdapter(houseAdapter);
                break;
            case 3:
                houseList = new ArrayList<>();
                houseAdapter = new HouseListAdapter(mContext, houseList, searchType);
                binding.historyAutolayout.setAdapter(houseAdapter);
                break;
            case 5://车市
                carList = new ArrayList<>();
                carAdapter = new PublicListAdapter(mContext, carList);
                binding.historyAutolayout.setAdapter(carAdapter);
                carAdapter.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clicked view's tag is read as the row position in carList, so the
                        // tag has to be an Integer index.
                        int position = (int) view.getTag();
                        String id = ((CarSpecificListBean) carList.get(position)).id;
                        InformationPublicDetailActivity.launchActivity(mContext, id, 5);
                    }
                });
                break;
            case 6:
                houseList = new ArrayList<>();
                houseAdapter = new HouseListAdapter(mContext, houseList, searchType);
                binding.historyAutolayout.setAdapter(houseAdapter);
                break;
            case 7://二手物品
                usedList = new ArrayList<>();
                usedAdapter = new InformationListAdapter(mContext, usedList);
                binding.historyAutolayout.setAdapter(usedAdapter);
                usedAdapter.setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = (int) view.getTag();
                        String id = ((UsedListItemBean) usedList.get(position)).getId();
                        InformationPublicDetailActivity.launchActivity(mContext, id, 7);
                    }
                });
                break;
            case 8:
                houseList = new ArrayList<>();
                houseAdapter = new HouseListAdapter(mContext, houseList, searchType);
                binding.historyAutolayout.setAdapter(houseAdapter);
                break;
            case 9:
                houseList = new ArrayList<>();
                houseAdapter = new HouseListAdapter(mContext, houseList, searchType);
                binding.historyAutolayout.setAdapter(houseAdapter);
                break;
        }
        binding.historyAutolayout.setItemSpacing(1);
        // Only pull-from-end is enabled, which is why onRefresh below is left empty and all paging
        // goes through onLoadMore.
        binding.historyAutolayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.historyAutolayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            
            }
            
            @Override
            public void onLoadMore() {
                // This requests page pageIndex, which the last full page already advanced. After
                // showNoMore, load-more is not expected to fire again.
                requestSearchData();
            }
        });
        
        // The results list stays hidden until a search runs, so the screen opens on the history
        // area.
        binding.historyAutolayout.setVisibility(View.GONE);
        historyList = new ArrayList<>();
        historyAdapter = new SearchHistoryAdapter(mContext, historyList);
        binding.historyListView.setAdapter(historyAdapter);
        
        // The footer is built in code at full screen width, with 10dp of padding converted to
        // pixels on every side.
        clearHistoryView = new TextView(this);
        clearHistoryView.setText("清空搜索记录");
        clearHistoryView.setWidth(BaseApplication.getInstance().screenWidth);
        clearHistoryView.setGravity(Gravity.CENTER);
        clearHistoryView.setBackgroundColor(getResources().getColor(android.R.color.white));
        clearHistoryView.setTextColor(getResources().getColor(R.color.gray_c6));
        int clearHistoryPadding = NavigationBarUtils.dpToPx(mContext, 10f);
        clearHistoryView.setPadding(clearHistoryPadding, clearHistoryPadding, clearHistoryPadding,
                clearHistoryPadding);
        binding.historyListView.addFooterView(clearHistoryView);
        binding.historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves the tapped keyword to the front by deleting its stored entry and saving a
                // new one. For example, history [a, b, c] with c tapped becomes [c, a, b].
                softHideDimmiss();
                keyword = ((InformationSearchHistoryEntity) historyList.get(position)).getKeyword();
                binding.historyAutolayout.setVisibility(View.VISIBLE);
                binding.historyLayout.setVisibility(View.GONE);
                InformationSearchDB.getInstance(mContext)
                        .deleteEntity((InformationSearchHistoryEntity) historyList.get(position));
                historyList.remove(position);
                InformationSearchHistoryEntity entity = new InformationSearchHistoryEntity();
                entity.setKeyword(keyword);
                entity.setTypeId(searchType);
                InformationSearchDB.getInstance(mContext).save(entity);
                historyList.add(0, entity);
                historyAdapter.notifyDataSetChanged();
                initLoadingData();
            }
        });
        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes stored history for this searchType only; other categories keep theirs.
                InformationSearchDB.getInstance(mContext).byTypeDeleteAll(searchType);
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                // The footer is hidden while history is empty and shown again by the next search
                // from the box.
                clearHistoryView.setVisibility(View.GONE);
            }
        });
        
        // Stored history is loaded in the order the database returns it, with no re-sorting here.
        List<InformationSearchHistoryEntity> list = InformationSearchDB.getInstance(mContext)
                                                                       .byTypeFindData(searchType);
        if (list != null && list.size() > 0) {
            historyList.addAll(list);
            historyAdapter.notifyDataSetChanged();
        }
        
        updateEmptyView();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
    }
    
    @Override
    public void setRootView() {
        binding = InformationSearchLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
    
    /**
     * The ids match the back and search views of the search box, which initWidget registers with
     * this activity as listener.
     */
    @Override
    public void widgetClick(View v) {
        int i = v.getId();
        if (i == R.id.return_iv) {
            finish();
        } else if (i == R.id.search_tv) {
            // The keyword is trimmed, so input made only of spaces counts as empty and shows
            // history instead of results.
            keyword = binding.searchBoxView.binding.searchEt.getText().toString().trim();
            if (!TextTimeUtils.isEmptyOrNull(keyword)) {
                softHideDimmiss();
                binding.historyAutolayout.setVisibility(View.VISIBLE);
                binding.historyLayout.setVisibility(View.GONE);
                // The loop runs backwards so that removing an entry does not shift indices not yet
                // checked, and it drops every duplicate. For example, [x, k, y, k] with keyword k
                // loses index 3 then index 1, leaving [x, y], and then k is put first.
                for (int j = historyList.size() - 1; j >= 0; j--) {
                    InformationSearchHistoryEntity old =
                            (InformationSearchHistoryEntity) historyList.get(j);
                    if (keyword.equals(old.getKeyword())) {
                        InformationSearchDB.getInstance(mContext).deleteEntity(old);
                        historyList.remove(j);
                    }
                }
                InformationSearchHistoryEntity entity = new InformationSearchHistoryEntity();
                entity.setKeyword(keyword);
                entity.setTypeId(searchType);
                InformationSearchDB.getInstance(mContext).save(entity);
                historyList.add(0, entity);
                clearHistoryView.setVisibility(View.VISIBLE);
                historyAdapter.notifyDataSetChanged();
                initLoadingData();
            } else {
                binding.historyAutolayout.setVisibility(View.GONE);
                binding.historyLayout.setVisibility(View.VISIBLE);
            }
            
        }
    }
    
}
