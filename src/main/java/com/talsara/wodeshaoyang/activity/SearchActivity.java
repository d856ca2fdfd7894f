/*
 * Search screen with a keyword box, two tabs that pick the search type, a saved history list for
 * each type, and hot keywords fetched once a location is known. initWidget wires the views and
 * loads history for the current type from SearchHistoryDB. It then fetches hot words at once, or
 * first goes through the location permission and location request. Searches start from the box, a
 * history row or a hot keyword, and all of them go through searchInfoThread, which sends keyword,
 * user id, scope and coordinates to SearchRequestHelper. Replies arrive in dispatchNetResponse
 * keyed by request code: result lists open a result screen, and hot-word lists rebuild the keyword
 * chips.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.database.SearchHistoryDB;
import com.talsara.wodeshaoyang.data.find.SearchHistoryEntity;
import com.talsara.wodeshaoyang.data.helper.SearchRequestHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppNewSearchResultEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayHotSerachBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.adapter.SearchHistoryAdapter;
import app.binding.SearchActivityBinding;
import config.AppConfig;
import app.strings.Messages;
import app.strings.SearchToasts;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * 搜索入口类型
     */
    public int entryType = 1;
    /**
     * 当前搜索类型
     */
    public int searchType;
    /**
     * 标识搜索关键词
     */
    public String keyword;
    /**
     * 搜索范围，默认为 1
     */
    public int scope = 1;

    /**
     * History rows for the current searchType only, held as SearchHistoryEntity in a raw List.
     * historyAdapter shares this same list object, so every change needs notifyDataSetChanged.
     */
    public List historyList;
    /**
     * Clear-all footer of the history ListView; it is kept visible only while historyList has
     * entries.
     */
    public TextView historyFooter;

    /**
     * Hot keywords from the last 5635 response; each entry becomes one clickable chip in
     * hostSearchFl.
     */
    public List<TakeAwayHotSerachBean> hotSearchList;

    public LoginBean loginUser;
    public SearchHistoryAdapter historyAdapter;

    public SearchActivityBinding binding;

    /**
     * 请求热词
     */
    private void getHostSearchThread() {
        // Hot words are requested for the current searchType, so this runs again whenever the tab
        // changes.
        TakeAwayRequestHelper.getHotSearchWords(this, searchType);
    }

    /**
     * 根据主题样式切换色调
     */
    private void initTheme() {

        // With a translucent status bar, the title bar grows by the status bar height so its 50dp
        // content sits below it. For example, a 72px status bar at density 3 gives 72 + 150 =
        // 222px.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            ViewGroup.LayoutParams params = binding.rlTitleBar.getLayoutParams();
            params.height = NavigationBarUtils.getStatusBarHeight(mContext)+
                    NavigationBarUtils.dpToPx(mContext,50);
        }else {
            ViewGroup.LayoutParams params = binding.rlTitleBar.getLayoutParams();
            params.height = NavigationBarUtils.dpToPx(mContext,50);
        }

        ViewStyles.applyIconBackgrounds(binding.rlTitleBar,
                binding.topnavLine
        );

        ViewStyles.styleRadioGroup(
                binding.findRadioRg,
                binding.merchantRb,
                null,
                binding.recommendRb,
                null,
                null
        );




        binding.returnIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
    }

    /**
     * The bundle keys "type" and "forall" are read in initWidget as entryType and scope, with
     * defaults 2 and 1.
     */
    public static void launchActivity(Context context, int type, int forAll) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("forall", forAll);
        ActivityLauncher.startActivityWithBundle(context, SearchActivity.class, bundle);
    }

    @Override
    public void dispatchNetResponse(String result, int what, String data, Object info) {
        super.dispatchNetResponse(result, what, data, info);
        cancelProgressDialog();
        switch (what) {
            case 4105:
                // A result of "500" is the success path. info then holds the parsed list, which is
                // cast to Serializable and passed whole to SearchResultActivity together with
                // type, scope and keyword.
                if (result.equals("500")) {
                    List datas = (List) info;
                    if (null != datas && datas.size() > 0) {
                        //跳转到搜索结果页面
                        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                        intent.putExtra("type", searchType);
                        intent.putExtra("forall", scope);
                        intent.putExtra("result", (Serializable) datas);
                        intent.putExtra("key_words", keyword);
                        startActivity(intent);
                    } else {
                        AppToast.showShort(mContext, SearchToasts.noMatchingGoods());
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageOrAlt(mActivity, SearchToasts.searchFailed(), data);
                }
                break;
            case 4104:
                if (result.equals("500")) {
                    // Here the raw JSON in data is parsed instead of using info. If parsing yields
                    // null, nothing is shown. An entity with no products and no shops shows the
                    // not-found toast.
                    String json = AppHelper.getJsonMessageOr(mContext, "", data);
                    AppNewSearchResultEntity resultEntity = (AppNewSearchResultEntity) JsonUtils.fromJson2(json, AppNewSearchResultEntity.class);
                    if (null != resultEntity) {
                        if ((null != resultEntity.getProd() && resultEntity.getProd().size() > 0)
                                || (null != resultEntity.getShop() && resultEntity.getShop().size() > 0)) {
                            Intent intent = new Intent(SearchActivity.this, NewSearchResultActivity.class);
                            intent.putExtra("type", searchType);
                            intent.putExtra("forall", scope);
                            intent.putExtra("result", resultEntity);
                            intent.putExtra("key_words", keyword);
                            startActivity(intent);
                        } else {
                            AppToast.showShort(mContext, "未找到关键字匹配的信息");
                        }
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageOrAlt(mActivity, SearchToasts.searchFailed(), data);
                }
                break;
            case 5635:
                if (result.equals("500")) {
                    List datas = (List) info;
                    // The list and the chip layout are emptied first, so a new tab's hot words
                    // replace the old ones instead of being appended.
                    hotSearchList.clear();
                    binding.hostSearchFl.removeAllViews();
                    if (null != datas && datas.size() > 0) {
                        hotSearchList.addAll(datas);
                        binding.gvHostSearchLy.setVisibility(View.VISIBLE);
                        for (int i = 0; i < hotSearchList.size(); i++) {
                            View v = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll, null);
                            TextView tv = (TextView) v.findViewById(R.id.tv_host_searchname);
                            tv.setText(hotSearchList.get(i).getKeyword());
                            binding.hostSearchFl.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            // The keyword is stored as the view tag so the click handler can read
                            // which chip was tapped. Hot-word searches call searchInfoThread
                            // directly, so they neither fill the text box nor save history.
                            tv.setTag(hotSearchList.get(i).getKeyword());
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    keyword = (String) v.getTag();
                                    showProgressDialog(getString(R.string.progress_search_doing));
                                    searchInfoThread();
                                }
                            });
                        }
                    } else {
                        binding.gvHostSearchLy.setVisibility(View.GONE);
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageOrAlt(mActivity, Messages.loadDataFailed(), data);
                }
                break;
        }
    }

    /**
     * 从本地数据库获取历史搜索记录
     */
    public final void getHistoryKeyDataFromLocal() {
        // Keeps only entries whose type equals searchType; with searchType 2, a stored entry of
        // type 1 is skipped.
        List<SearchHistoryEntity> historys = SearchHistoryDB.getInstance(this).queryAll();
        if (null != historys && historys.size() > 0) {
            historyList.clear();
            for (SearchHistoryEntity entity : historys) {
                if(entity.getType() == searchType){
                    historyList.add(entity);
                }
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Logger.logError("=====================SearchActivity===================");
        super.initStatusBar();
        initTheme();
        // Without extras, entryType defaults to 2 and scope to 1; entryType 1 maps to searchType
        // 1, and every other value maps to 2.
        entryType = getIntent().getIntExtra("type", 2);
        scope = getIntent().getIntExtra("forall", 1);

        if (this.entryType == 1) {
            this.searchType = 1;
        } else {
            this.searchType = 2;
        }

        // historyList must exist before getHistoryKeyDataFromLocal and before the adapter is
        // created, because both work on this same list object.
        historyList = new ArrayList<>();
        binding.keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action starts a search; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    search();
                    return true;
                }
                return false;
            }
        });

        binding.keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear button is visible only while the box holds text.
                if (s == null || s.length() == 0) {
                    binding.emptyEditText.setVisibility(View.GONE);
                } else {
                    if (binding.emptyEditText.getVisibility() != View.VISIBLE) {
                        binding.emptyEditText.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        historyFooter = new TextView(this);
        historyFooter.setText("清空搜索记录");
        historyFooter.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        historyFooter.setBackgroundColor(getResources().getColor(android.R.color.white));
        historyFooter.setTextColor(getResources().getColor(R.color.gray_c6));
        int padding = NavigationBarUtils.dpToPx(mContext, 10);
        historyFooter.setPadding(padding, padding, padding, padding);

        hotSearchList = new ArrayList<>();
        getHistoryKeyDataFromLocal();

        // addFooterView runs before setAdapter, which older Android versions require for ListView
        // footers.
        binding.lvHostSearch.addFooterView(historyFooter);

        //初始化搜索记录列表
        if (historyList.size() == 0) {
            historyFooter.setVisibility(View.GONE);
            binding.lvHostSearchLy.setVisibility(View.GONE);
        } else {
            historyFooter.setVisibility(View.VISIBLE);
            binding.lvHostSearchLy.setVisibility(View.VISIBLE);
        }
        historyAdapter = new SearchHistoryAdapter(this, historyList);
        binding.lvHostSearch.setAdapter(historyAdapter);

        historyFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先删除本地数据库，再清空列表
                SearchHistoryDB.getInstance(mContext).deleteAllList(historyList);
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                historyFooter.setVisibility(View.GONE);
                binding.lvHostSearchLy.setVisibility(View.GONE);
            }
        });

        binding.lvHostSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes historyList directly. A history tap searches straight away
                // without touching the box or the stored history.
                keyword = ((SearchHistoryEntity) historyList.get(position)).getKeyword();
                showProgressDialog(getString(R.string.progress_search_doing));
                searchInfoThread();
            }
        });

        // The two tabs swap labels by entryType. onCheckedChanged swaps the types the same way, so
        // the shop label always means searchType 1 and the goods label always means 2.
        if (entryType == 1) {
            binding.merchantRb.setText(getResources().getString(R.string.finder_menu_shop_str));
            binding.recommendRb.setText(getResources().getString(R.string.finder_menu_goods_str));
        } else {
            binding.merchantRb.setText(getResources().getString(R.string.finder_menu_goods_str));
            binding.recommendRb.setText(getResources().getString(R.string.finder_menu_shop_str));
        }
        // The listener is registered before the default button is checked, so that check goes
        // through onCheckedChanged when it changes the selection.
        binding.findRadioRg.setOnCheckedChangeListener(this);
        binding.merchantRb.setChecked(true);
        // Build codes 728 and 681 read the location from LocationUtils and all others from
        // BaseApplication; searchInfoThread picks its source the same way. A known location
        // fetches hot words at once; otherwise the permission flow runs first.
        if (AppConfig.buildCode == 728 || AppConfig.buildCode == 681) {
            if (LocationUtils.getCurrentLocation() != null) {
                binding.lbsLoadview.hideAll();
                getHostSearchThread();
            } else {
                lbsPermissLocation();
            }
        } else if (BaseApplication.getInstance().getLocation() != null) {
            binding.lbsLoadview.hideAll();
            getHostSearchThread();
        }else {
            lbsPermissLocation();
        }
        binding.returnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.emptyEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.keyword.setText("");
            }
        });

        binding.searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

    }

    /**
     * 定位权限设置
     */
    public final void lbsPermissLocation() {
        // The loader stays up while permission and location are pending. If permission is refused,
        // the no-permission icon is shown, and tapping it calls this method again to retry.
        binding.lbsLoadview.showLoading();
        PermissionUtils.requestLocationPermission(this, 1,
                "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        lsbLocationUtils();
                    }

                    @Override
                    public void onFailed() {
                        binding.lbsLoadview.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic,
                                getString(R.string.takeaway_location_failure));
                    }
                });


        binding.lbsLoadview.setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                lbsPermissLocation();
            }
        });

    }

    /**
     * 定位工具类设置
     */
    public final void lsbLocationUtils() {
        // Build codes 728 and 681 use requestLocation, the others requestSingleLocation. Both end
        // the same way: on success the loader hides and hot words are fetched, and on error the
        // failure icon is shown.
        if (AppConfig.buildCode == 728 || AppConfig.buildCode == 681) {
            LocationUtils.requestLocation(this, true, new LocationUtils.LocationCallback() {
                @Override
                public void Success(TencentLocation location) {
                    binding.lbsLoadview.hideAll();
                    getHostSearchThread();
                }

                @Override
                public void Error() {
                    binding.lbsLoadview.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic,
                            getString(R.string.takeaway_location_failure));
                }
            });
        } else {
            LocationUtils.requestSingleLocation(this, new LocationUtils.LocationCallback() {
                @Override
                public void Success(TencentLocation location) {
                    binding.lbsLoadview.hideAll();
                    getHostSearchThread();
                }

                @Override
                public void Error() {
                    binding.lbsLoadview.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic,
                            getString(R.string.takeaway_location_failure));
                }
            });
        }
    }

    @Override
    public void setRootView() {
        binding = SearchActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // With entryType 1, recommend_rb carries the goods label and selects 2; otherwise it
        // carries the shop label and selects 1.
        if (checkedId == R.id.recommend_rb) {
            //发现--推荐； 商品
            if (entryType == 1) {
                if (searchType != 2) {
                    searchType = 2;
                }
            } else {
                if (searchType != 1) {
                    searchType = 1;
                }
            }
            // Switching type clears the box, reloads that type's history and requests that type's
            // hot words.
            setKeyWordEt();
            binding.keyword.setText("");
            resetSearchHistory();
            getHostSearchThread();
        } else if (checkedId == R.id.merchant_rb) {
            //发现--商家; 店铺
            if (entryType == 1) {
                if (searchType != 1) {
                    searchType = 1;
                }
            } else {
                if (searchType != 2) {
                    searchType = 2;
                }
            }
            setKeyWordEt();
            binding.keyword.setText("");
            resetSearchHistory();
            getHostSearchThread();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 切换搜索类型
     */
    public final void resetSearchHistory() {
        // The list is cleared first, so it holds only the new type's entries even when the
        // database is empty. Footer and panel visibility then follow the new size.
        historyList.clear();
        List<SearchHistoryEntity> historys = SearchHistoryDB.getInstance(this).queryAll();
        if (null != historys && historys.size() > 0) {
            for (SearchHistoryEntity entity : historys) {
                if(entity.getType() == searchType){
                    historyList.add(entity);
                }
            }
        }

        //初始化搜索记录列表
        if (historyList.size() == 0) {
            historyFooter.setVisibility(View.GONE);
            binding.lvHostSearchLy.setVisibility(View.GONE);
        } else {
            historyFooter.setVisibility(View.VISIBLE);
            binding.lvHostSearchLy.setVisibility(View.VISIBLE);
        }
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * 去搜索页面
     */
    public final void search() {
        // The trimmed keyword goes into the field because the 4104 and 4105 handlers put it into
        // the result screen's intent.
        keyword = binding.keyword.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            softHideDimmiss();
            showProgressDialog(getString(R.string.progress_search_doing));
            // The request goes out before history is saved; the history update below does not wait
            // for the reply.
            searchInfoThread();
            //存储设置
            SearchHistoryEntity entity = new SearchHistoryEntity();
            entity.setKeyword(keyword);
            entity.setType(searchType);
            // An entry with the same keyword and type is deleted before saving, so each keyword is
            // stored once per type. Searching "tea" twice under type 1 leaves one "tea" row of
            // type 1.
            if (null != historyList && !historyList.isEmpty()) {
                for (int i = 0; i < historyList.size(); i++) {
                    SearchHistoryEntity cash = (SearchHistoryEntity) historyList.get(i);
                    if (entity.getKeyword().equals( cash.getKeyword()) && entity.getType() == cash.getType()) {
                        // 先删除
                        SearchHistoryDB.getInstance(SearchActivity.this).deleteOneEntity(cash);
                        break;
                    }
                }
            }
            //然后再插入
            SearchHistoryDB.getInstance(this).save(entity);
            // Reloading from the database rebuilds historyList with the saved entry; the adapter
            // is then refreshed and the footer and panel are shown.
            getHistoryKeyDataFromLocal();
            historyAdapter.notifyDataSetChanged();

            if (historyFooter.getVisibility() == View.GONE) {
                historyFooter.setVisibility(View.VISIBLE);
            }
            binding.lvHostSearchLy.setVisibility(View.VISIBLE);
        } else {
            AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
        }
    }

    public final void searchInfoThread() {
        // Signed-out users are sent as user id "0", and a missing location sends 0.0 for both
        // longitude and latitude.
        String user_id = "0";
        if (null != loginUser)
            user_id = loginUser.id;
        LocationEntity currLocation = null;
        if (AppConfig.buildCode == 728 || AppConfig.buildCode == 681) {
            currLocation = LocationUtils.getCurrentLocation();
        }else {
            currLocation = BaseApplication.getInstance().getLocation();
        }

        SearchRequestHelper.getSearchShopAndProdList(this,keyword,
                0, user_id,scope,
                currLocation == null ? 0.0 : currLocation.getLng(),
                currLocation == null ? 0.0 : currLocation.getLat()
        );
    }

    public final void setKeyWordEt() {
        binding.keyword.setHint("请输入关键字");
    }

}
