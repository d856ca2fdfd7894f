/*
 * Runs a search screen where the user switches between product and shop search, types a keyword or
 * taps a saved or hot keyword, and opens SearchResultActivity with the results. The integer
 * defualtType holds the current mode: 2 means products and 1 means shops. It sets the hint text,
 * decides which saved history entries are shown, and picks the hot-word request and the search
 * request to send. Saved history lives in SearchHistoryDB and is copied into hotSearchList, which
 * backs the list adapter. All network replies come back through dispatchNetResponse, which
 * branches on the response code. On start, hot words are requested once a location is known,
 * asking for permission and a location fix first if needed.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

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
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.SearchHistoryEntity;
import com.talsara.wodeshaoyang.data.helper.SearchRequestHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayHotSerachBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.adapter.SearchHistoryAdapter;
import app.binding.SearchActivityBinding;
import config.AppConfig;
import app.strings.Messages;
import app.strings.SearchToasts;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements RadioGroup.OnCheckedChangeListener so the two radio buttons can switch the search
 * mode and reload history and hot words.
 */
public class SearchActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private SearchActivityBinding binding;

    /**
     * Launch mode read from the "type" extra in initWidget. A value of 1 puts the shop label on
     * merchantRb, and any other value puts the goods label there.
     */
    private int searchType = 1;
    private List<FindProdListBean> productList;
    private List<AppRecommendedShopEntity> shopList;
    private String searchKeyWord;
    /**
     * Current search mode, 2 for products and 1 for shops. It is saved as the type of each history
     * entry and passed as the "type" extra to the result screen.
     */
    private int defualtType;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    /**
     * Footer row of the history list; tapping it clears history. It is shown only while
     * hotSearchList is non-empty.
     */
    private TextView textView;
    private LoginBean mLoginBean;
    private UniLoginInfoBean mUniLoginBean;
    /**
     * Saved history entries whose type equals defualtType. The adapter holds this same list, so it
     * must be changed in place and followed by notifyDataSetChanged.
     */
    private List<SearchHistoryEntity> hotSearchList;
    /**
     * Keywords from the latest hot-word reply; the list is cleared and refilled on each reply.
     */
    private List<TakeAwayHotSerachBean> awayHotBeanList;
    /**
     * Value from the "forall" extra, passed unchanged to both search requests and to the result
     * screen.
     */
    private int forall=1;

    /**
     * Puts type and forall into a bundle. initWidget reads them back, with defaults of 2 and 1
     * when an extra is missing.
     */
    public static void launchActivity(Context mContext, int type,int forall) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("forall",forall);
        ActivityLauncher.startActivityWithBundle(mContext, SearchActivity.class,
                bundle);
    }


    @Override
    public void setRootView() {
        binding = SearchActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        // Both beans are read once here. searchInfoThread sends the uni login id only when both
        // are non-null.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mUniLoginBean=(UniLoginInfoBean)mUserPreference.getObject("APP_UNI_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        initTheme();
        // A missing extra gives 2, so the screen starts in product mode with the goods label on
        // merchantRb. For example, type 1 gives defualtType 1 (shops), and merchantRb shows the
        // shop label.
        searchType = getIntent().getIntExtra("type", 2);
        forall=getIntent().getIntExtra("forall",1);
        if (searchType == 1) {
            defualtType = 1;
        } else {
            defualtType = 2;
        }
        hotSearchList = new ArrayList<>();
        // The soft keyboard's done action runs the same search() path as the search button.
        binding.keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //软键盘完成键触发搜索
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // Shows the clear button only while the keyword field has text.
        binding.keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        // The clear-history footer is built in code rather than inflated from a layout.
        textView = new TextView(this);
        textView.setText("清空搜索记录");
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(getResources().getColor(android.R.color.white));
        textView.setTextColor(getResources().getColor(R.color.gray_c6));
        int padding = NavigationBarUtils.dpToPx(mContext, 10.0f);
        textView.setPadding(padding, padding, padding, padding);
        awayHotBeanList = new ArrayList<>();
        // History for the starting mode is loaded before the adapter is created, so the adapter
        // starts with the filtered list.
        getHistoryKeyDataFromLocal();
        // The footer is added before setAdapter, which older ListView versions require.
        binding.lvHostSearch.addFooterView(textView);
        if (hotSearchList.size() == 0) {
            textView.setVisibility(View.GONE);
            binding.lvHostSearchLy.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            binding.lvHostSearchLy.setVisibility(View.VISIBLE);
        }
        mSearchHistoryAdapter = new SearchHistoryAdapter(this, hotSearchList);
        binding.lvHostSearch.setAdapter(mSearchHistoryAdapter);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes only the entries in hotSearchList, which are the current mode's. Entries
                // saved under the other mode stay in the database.
                SearchHistoryDB.getInstance(mContext).deleteAllList(hotSearchList);
                hotSearchList.clear();
                mSearchHistoryAdapter.notifyDataSetChanged();
                textView.setVisibility(View.GONE);
                binding.lvHostSearchLy.setVisibility(View.GONE);
            }
        });
        binding.lvHostSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A history tap searches again without saving the keyword again, so its place in
                // history does not change.
                searchKeyWord = hotSearchList.get(position).getKeyword();
                SearchActivity.this.showProgressDialog(getString(R.string.progress_search_doing));
                searchInfoThread();
            }
        });
        // merchantRb always carries the label of the starting mode, and recommendRb carries the
        // other one; onCheckedChanged maps the buttons to modes in the same way.
        if (searchType == 1) {
            binding.merchantRb.setText(getResources().getString(R.string.finder_menu_shop_str));
            binding.recommendRb.setText(getResources().getString(R.string.finder_menu_goods_str));
        } else {
            binding.merchantRb.setText(getResources().getString(R.string.finder_menu_goods_str));
            binding.recommendRb.setText(getResources().getString(R.string.finder_menu_shop_str));
        }


        // The listener is set after the adapter and footer exist, because onCheckedChanged uses
        // both. If setChecked changes the checked state, the listener runs straight away.
        binding.findRadioRg. setOnCheckedChangeListener(this);
        binding.merchantRb.setChecked(true);
        // Builds 728 and 681 read the location from LocationUtils, and all other builds read it
        // from BaseApplication. lsbLocationUtils and searchInfoThread split on the same codes.
        if ((AppConfig.buildCode==728||AppConfig.buildCode==681)){
            if (LocationUtils.getCurrentLocation()!=null){
                binding.lbsLoadview.hideAll();
                getHostSearchThread();
            }else {
                lbsPermissLocation();
            }
        }else {
            if (BaseApplication.getInstance().getLocation()!=null){
                binding.lbsLoadview.hideAll();
                getHostSearchThread();
            }else {
                lbsPermissLocation();
            }
        }
        binding.returnIv.setOnClickListener(this);
        binding.emptyEditText.setOnClickListener(this);
        binding.searchBtn.setOnClickListener(this);
    }
    private void initTheme() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // The title bar is 50dp tall. With a translucent status bar it grows by the status bar
            // height, so its content sits below the status bar.
            binding.rlTitleBar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        } else {
            binding.rlTitleBar.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }
        ViewStyles.applyIconBackgrounds(binding.rlTitleBar, binding.topnavLine);
        ViewStyles.styleRadioGroup(binding.findRadioRg, binding.merchantRb, null,
                binding.recommendRb, null, null);
        binding.returnIv.setImageDrawable(SkinTheme.getInstance().getBackIcon());
    }

    /**
     * Shows loading and asks for location permission. If granted, it gets a location fix. If
     * refused, it shows the failure icon, and tapping that icon runs this whole flow again.
     */
    private void lbsPermissLocation(){
        binding.lbsLoadview.showLoading();
        PermissionUtils.requestLocationPermission(this,1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                lsbLocationUtils();
            }

            @Override
            public void onFailed() {
                binding.lbsLoadview.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
            }
        });
        binding.lbsLoadview.setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                lbsPermissLocation();
            }
        });
    }
    private void lsbLocationUtils(){
        // Both branches hide the load view and fetch hot words on success. The location passed to
        // the callback is not read here; searchInfoThread reads the stored location later.
        if (AppConfig.buildCode==728||AppConfig.buildCode==681){
            LocationUtils.requestLocation(this, true, new LocationUtils.LocationCallback() {
                @Override
                public void Success(TencentLocation location) {
                    binding.lbsLoadview.hideAll();
                    getHostSearchThread();
                }

                @Override
                public void Error() {
                    binding.lbsLoadview.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                }
            });

        }else {
            LocationUtils.requestSingleLocation(this, new LocationUtils.LocationCallback() {
                @Override
                public void Success(TencentLocation location) {
                    binding.lbsLoadview.hideAll();
                    getHostSearchThread();
                }

                @Override
                public void Error() {
                    binding.lbsLoadview.showNoPermissionIcon(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                }
            });
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.return_iv) {
            finish();

        } else if (id == R.id.search_btn) {
            search();

        } else if (id == R.id.empty_edit_text) {
            // Setting empty text fires the TextWatcher, which hides this clear button.
            binding.keyword.setText("");

        }
    }



    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.recommend_rb) {
            if (searchType != 1) {
                if (defualtType != 1) {
                    defualtType = 1;
                }
            } else {
                if (defualtType != 2) {
                    defualtType = 2;
                }
            }
            // For the new mode this sets the hint, empties the keyword, reloads that mode's
            // history and requests that mode's hot words.
            setKeyWordEt();
            binding.keyword.setText("");
            resetSearchHistory();
            getHostSearchThread();
        } else if (checkedId == R.id.merchant_rb) {
            if (searchType != 1) {
                if (defualtType != 2) {
                    defualtType = 2;
                }
            } else {
                if (defualtType != 1) {
                    defualtType = 1;
                }
            }
            setKeyWordEt();
            binding.keyword.setText("");
            resetSearchHistory();
            getHostSearchThread();
        }
    }

    @Override
    public void dispatchNetResponse(String request, int responseCode, String msg, Object result) {
        // The progress dialog is cancelled for every reply, including hot-word replies that never
        // showed one.
        super.dispatchNetResponse(request, responseCode, msg, result);
        cancelProgressDialog();
        // Code 4104 carries a product list, judging by the cast. When request is "500" the list is
        // used, "-1" shows a network error, and any other value shows the server message or a
        // fallback text.
        if (responseCode == 4104) {
            if (request.equals("500")) {
                List<FindProdListBean> productList = (List<FindProdListBean>) result;
                if (productList != null && productList.size() > 0) {
                    // Passes mode, forall, the result list and the keyword to the result screen.
                    // The list is cast to Serializable so it can travel in the intent.
                    Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                    intent.putExtra("type", defualtType);
                    intent.putExtra("forall",forall);
                    intent.putExtra("result", (Serializable) productList);
                    intent.putExtra("key_words", searchKeyWord);
                    SearchActivity.this.startActivity(intent);
                } else {
                    // An empty or null product list stays on this screen and only shows a toast.
                    AppToast.showShort(mContext, SearchToasts.noMatchingGoods());
                }
            } else if ("-1".equals(request)) {
                AppToast.showShort(mActivity, Messages.networkError());
            } else {
                AppHelper.showJsonMessageOrAlt(mActivity, SearchToasts.searchFailed(), msg);
            }
        } else if (responseCode == 4105) {
            if (request.equals("500")) {
                List<AppRecommendedShopEntity> shopList = (List<AppRecommendedShopEntity>) result;
                if (shopList != null && shopList.size() > 0) {
                    Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                    intent.putExtra("type", defualtType);
                    intent.putExtra("forall",forall);
                    intent.putExtra("result", (Serializable) shopList);
                    intent.putExtra("key_words", searchKeyWord);
                    SearchActivity.this.startActivity(intent);
                } else {
                    AppToast.showShort(mContext, SearchToasts.noMatchingMerchants());
                }
            } else if ("-1".equals(request)) {
                AppToast.showShort(mActivity, Messages.networkError());
            } else {
                AppHelper.showJsonMessageOrAlt(mActivity, SearchToasts.searchFailed(), msg);
            }
        } else if (responseCode == 5635) {
            if (request.equals("500")) {
                List<TakeAwayHotSerachBean> fbls = (List<TakeAwayHotSerachBean>) result;
                // Clears both the list and the views before rebuilding, so repeated replies (for
                // example after switching mode) do not pile up.
                awayHotBeanList.clear();
                binding.hostSearchFl.removeAllViews();
                if (fbls != null && fbls.size() > 0) {
                    awayHotBeanList.addAll(fbls);
                    binding.gvHostSearchLy.setVisibility(View.VISIBLE);
                    for (int i = 0; i < awayHotBeanList.size(); i++) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll, null);
                        TextView searchName = (TextView) view.findViewById(R.id.tv_host_searchname);
                        searchName.setText(awayHotBeanList.get(i).getKeyword());
                        binding.hostSearchFl.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // The keyword is stored as the view's tag, so the click handler reads it
                        // from the tapped view.
                        searchName.setTag(awayHotBeanList.get(i).getKeyword());
                        searchName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A hot-word tap searches directly and is not saved to history.
                                searchKeyWord = (String) v.getTag();
                                SearchActivity.this.showProgressDialog(getString(R.string.progress_search_doing));
                                searchInfoThread();

                            }
                        });
                    }

                } else {
                    binding.gvHostSearchLy.setVisibility(View.GONE);
                }
            } else if ("-1".equals(request)) {
                AppToast.showShort(mActivity, Messages.networkError());
            } else {
                AppHelper.showJsonMessageOrAlt(mActivity, Messages.loadDataFailed(), msg);
            }
        }

    }

    /**
     * Requests hot words for the current mode; the reply is handled in dispatchNetResponse.
     */
    private void getHostSearchThread() {
            TakeAwayRequestHelper.getHotSearchWordsUNI(this,defualtType);
    }

    /**
     * 从本地数据库重新加载数据
     */
    private void getHistoryKeyDataFromLocal() {
        // Clears and refills hotSearchList only when the database returns entries. On a null or
        // empty result the list is left as it was.
        List<SearchHistoryEntity> dbList = SearchHistoryDB.getInstance(this).queryAll();
        if (dbList != null && dbList.size() > 0) {
            hotSearchList.clear();
            for (SearchHistoryEntity shEntity : dbList) {
                if (shEntity.getType() == defualtType) {
                    hotSearchList.add(shEntity);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    private void setKeyWordEt() {
        // Mode 2 shows "search goods" as the hint, and any other mode shows "search shops".
        if(defualtType==2){
            binding.keyword.setHint("搜索商品");
        }else{
            binding.keyword.setHint("搜索店铺");
        }
    }

    /**
     * 重置搜索记录 用于适配搜算商品及商铺的切换
     */
    private void resetSearchHistory() {
        // Clears unconditionally, so switching to a mode with no saved entries empties the list.
        // The footer and container are then hidden.
        hotSearchList.clear();
        List<SearchHistoryEntity> dbList = SearchHistoryDB.getInstance(this).queryAll();
        if (dbList != null && dbList.size() > 0) {
            for (SearchHistoryEntity shEntity : dbList) {
                if (shEntity.getType() == defualtType) {
                    hotSearchList.add(shEntity);
                }
            }
        }
        if (hotSearchList.size() == 0) {
            textView.setVisibility(View.GONE);
            binding.lvHostSearchLy.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            binding.lvHostSearchLy.setVisibility(View.VISIBLE);
        }
        mSearchHistoryAdapter.notifyDataSetChanged();
    }

    private void search() {
        // The keyword is trimmed first, so input of only spaces counts as empty and gets the
        // toast.
        searchKeyWord = binding.keyword.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKeyWord)) {
            softHideDimmiss();
            this.showProgressDialog(getString(R.string.progress_search_doing));
            // The request is sent before history is updated; its reply comes later through
            // dispatchNetResponse.
            searchInfoThread();
            SearchHistoryEntity shEntity = new SearchHistoryEntity();
            shEntity.setKeyword(searchKeyWord);
            shEntity.setType(defualtType);
            // Removes an earlier entry with the same keyword and mode before saving, so each
            // keyword appears once per mode. For example, searching "tea" twice in product mode
            // leaves one entry.
            if (hotSearchList != null && !hotSearchList.isEmpty()) {
                for (int i = 0; i < hotSearchList.size(); i++) {
                    SearchHistoryEntity he = hotSearchList.get(i);
                    if (shEntity.getKeyword().equals(he.getKeyword()) && shEntity.getType() == he.getType()) {
                        SearchHistoryDB.getInstance(this).deleteOneEntity(he);
                        break;
                    }
                }
            }
            SearchHistoryDB.getInstance(this).save(shEntity);
            // History is reloaded from the database rather than edited in memory, so the list
            // follows the stored order.
            getHistoryKeyDataFromLocal();
            mSearchHistoryAdapter.notifyDataSetChanged();
            if (textView.getVisibility() == View.GONE) {
                textView.setVisibility(View.VISIBLE);
            }
            // The list container is shown here because a new entry was just saved.
            binding.lvHostSearchLy.setVisibility(View.VISIBLE);
        } else {
            AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
        }
    }

    private void searchInfoThread() {
        // pid stays "0" unless both the app login and the uni login beans are present.
        String pid="0";
        if (mLoginBean!=null&&mUniLoginBean!=null){
            pid=mUniLoginBean.getId();
        }
        // Product search needs no location; shop search below also sends coordinates.
        if (defualtType == 2) {//搜索商品
            SearchRequestHelper.getSearchProListUNI(this, searchKeyWord,0, pid,forall);
        } else {
            LocationEntity entity = null;
            if ((AppConfig.buildCode==728||AppConfig.buildCode==681)){
                entity=LocationUtils.getCurrentLocation();
            }else {
                entity = BaseApplication.getInstance().getLocation();
            }
            // When no location is stored, 0 is sent for both longitude and latitude.
            SearchRequestHelper.getSearchShopListUNI(this, searchKeyWord,0,pid,forall, entity == null ? 0.0 : entity.getLng(), entity == null ? 0 : entity.getLat());
        }

    }
}
