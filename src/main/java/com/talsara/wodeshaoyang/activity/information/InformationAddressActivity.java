/*
 * Lets the user pick a residential community and returns it to the caller as a HouseVillageBean in
 * the "villageEntity" extra, either from a searched, paged list or built from the typed text. The
 * base-class hooks do the setup: setRootView inflates the binding, initData turns an optional
 * incoming bean's name into the keyword, and initWidget builds the search bar and list. Searches,
 * refreshes and load-more all call loadVillageList with the shared keyword and pageIndex. Replies
 * with request code 524291 are handled in dispatchNetResponse, which fills villageList, moves
 * pageIndex forward and sets the list footer state.
 */
package com.talsara.wodeshaoyang.activity.information;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.helper.HouseRequestHelper;
import com.talsara.wodeshaoyang.data.house.HouseVillageBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.list.adapter.HouseVillageAdapter;
import app.binding.InformationActivityAddressBinding;
import app.map.MessageUtils;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.DrawableFactory;

public class InformationAddressActivity extends BaseActivity {
    public InformationActivityAddressBinding binding;

    //小区选择列表
    public List villageList;
    /**
     * Built in initRecyclerView over villageList; dispatchNetResponse changes that list in place
     * and then asks the list view to refresh.
     */
    public HouseVillageAdapter adapter;
    /**
     * Zero-based page to request next; reset to 0 by refresh or a new search, and raised only when
     * a full page of 50 rows comes back.
     */
    public int pageIndex = 0;
    /**
     * Current search term, null until initData or a search sets it; refresh and load-more reuse it
     * so paging stays on the same query.
     */
    public String keyword = null;

    /**
     * bean may be null; when it is present, its name pre-fills the search box. The chosen
     * community comes back under startResultCode with RESULT_OK.
     */
    public static void start(Activity context, HouseVillageBean bean, int startResultCode) {
        Intent intent = new Intent(context, InformationAddressActivity.class);
        intent.putExtra("villageBean", bean);
        context.startActivityForResult(intent, startResultCode);
    }

    /**
     * 1、初始化列表
     */
    private void initRecyclerView() {
        binding.addressList.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);//只支持上拉刷新
        int verSpacing = NavigationBarUtils.dpToPx(mContext, 1f);
        binding.addressList.setItemSpacing(verSpacing);//item垂直间距

        villageList = new ArrayList();
        adapter = new HouseVillageAdapter(mContext, (ArrayList) villageList);
        binding.addressList.setAdapter(adapter);
        // Tapping a row closes the screen at once and hands that row's bean back to the caller.
        adapter.setListener(new HouseVillageAdapter.OnVillageSelectListener() {
            @Override
            public void onVillageSelect(HouseVillageBean houseBean) {
                Intent intent = new Intent();
                intent.putExtra("villageEntity", houseBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        binding.addressList.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Going back to page 0 makes the next reply clear the list before adding rows, so
                // a refresh replaces the results instead of appending to them.
                pageIndex = 0;
                loadVillageList(keyword);
            }

            @Override
            public void onLoadMore() {
                // Keeps pageIndex, which the last full page already advanced, so this asks for the
                // following page.
                loadVillageList(keyword);
            }
        });
    }

    //加载列表数据
    public final void loadVillageList(String keyword) {
        // Only sends the request. The list changes when dispatchNetResponse gets code 524291 and
        // reads pageIndex as it stands then.
        HouseRequestHelper.getVillageList(this, keyword, pageIndex);
    }

    //搜搜框初始化
    public final void initSearchBar() {
        //设置最大输入字符数量限制
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(50);
        binding.searchBoxView.binding.searchEt.setFilters(filters);
        //返回按钮
        binding.searchBoxView.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //搜索按钮
        binding.searchBoxView.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input only shows a toast and sends no request.
                String searchStr = binding.searchBoxView.binding.searchEt.getText().toString().trim();
                if (TextTimeUtils.isEmptyOrNull(searchStr)) {
                    MessageUtils.showToastText(mContext, "");
                } else {
                    InformationAddressActivity.this.closeKeyborad();
                    keyword = searchStr;
                    // A new search starts over at page 0 so the old rows are cleared when its
                    // first page arrives.
                    pageIndex = 0;
                    showProgressDialog();
                    loadVillageList(keyword);
                }
            }
        });

        binding.searchBoxView.binding.searchEt.setHint("\u8bf7\u8f93\u5165\u5c0f\u533a\u540d\u79f0\u6216\u5730\u5740");
        // Shows the keyword set in initData, so it depends on initData having run first;
        // setText(null) leaves the box empty.
        binding.searchBoxView.binding.searchEt.setText(this.keyword);
    }

    //以搜索框中的内容作为小区名称提交
    public void submitSelectedVillage() {
        // Only the name is set on the new bean, so the caller gets the same extra as from a row
        // tap but with just the typed name.
        String str = binding.searchBoxView.binding.searchEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(str)) {
            MessageUtils.showToastText(mContext, "");
        } else {
            HouseVillageBean bean = new HouseVillageBean();
            bean.setName(str);
            Intent intent = new Intent();
            intent.putExtra("villageEntity", bean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /*******************************系统方法********************************/
    @Override
    public void setRootView() {
        binding = InformationActivityAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * 2、初始化
     */
    @Override
    public void initData() {
        super.initData();
        HouseVillageBean bean = (HouseVillageBean) getIntent().getSerializableExtra("villageBean");
        if (bean != null) {
            keyword = bean.getName();
        }
    }

    /**
     * 3、初始化组件
     */
    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        //搜索框
        initSearchBar();
        //刷新
        initRecyclerView();

        // Hidden until the first list reply arrives, which shows it whatever the outcome.
        binding.addressAddLayout.setVisibility(View.GONE);
        //底部添加新增按钮
        int radius = NavigationBarUtils.dpToPx(mContext, 5f);
        int backColor = getResources().getColor(R.color.transparent);
        int lineWidth = NavigationBarUtils.dpToPx(mContext, 1f);
        int lineColor = getResources().getColor(R.color.blue_05);
        // Outlined button with a transparent fill, a 1dp blue_05 border and a 5dp radius on each
        // of the four corner arguments; the text reuses the border color.
        GradientDrawable shape = DrawableFactory.createRoundDrawable(backColor, lineWidth, lineColor, 0, 0, radius, radius, radius, radius);
        binding.addressAddBtn.setBackground(shape);
        binding.addressAddBtn.setTextColor(lineColor);
        binding.addressAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitSelectedVillage();
            }
        });
    }

    @Override
    public void dispatchNetResponse(String status, int requestCode, String errorCode, Object data) {
        // Only request code 524291 is handled; any other code does nothing here.
        switch (requestCode) {
            case 524291:
                // Every reply, success or failure, shows the add button, ends the list's loading
                // state and closes the progress dialog.
                binding.addressAddLayout.setVisibility(View.VISIBLE);
                binding.addressList.finishLoading();
                cancelProgressDialog();
                // Status "500" is the branch that reads data as the page of communities; any other
                // status counts as a failure below.
                if (status.equals("500")) {
                    List villageList = (List) data;
                    // Clearing on page 0 makes a refresh or new search replace the old rows, even
                    // when the new page is empty.
                    if (pageIndex == 0) {
                        this.villageList.clear();
                    }
                    // An empty first page shows a toast, while an empty later page only marks the
                    // end of the list.
                    if (villageList == null || villageList.isEmpty()) {
                        if (pageIndex == 0) {
                            MessageUtils.showToastText(mContext, "");
                        } else {
                            binding.addressList.showNoMoreData();
                        }
                    } else {
                        // Fewer than 50 rows marks the last page; a full page advances pageIndex.
                        // For example, pages of 50 and then 12 rows move pageIndex from 0 to 1,
                        // and the second page leaves it at 1 with the no-more footer shown.
                        if (villageList.size() < 50) {
                            binding.addressList.showNoMoreData();
                        } else {
                            pageIndex++;
                            binding.addressList.resetLoadStatus();
                        }
                        this.villageList.addAll(villageList);
                    }
                    binding.addressList.notifyAdapterDataChanged();
                } else if ("-1".equals(status)) {
                    // pageIndex is unchanged on failure, so a retry asks for the same page again;
                    // the first page reports the failure as a toast and later pages show the
                    // failed-load footer.
                    if (pageIndex == 0) {
                        MessageUtils.showToastText(mContext, "");
                    } else {
                        binding.addressList.showLoadFailed();
                    }
                } else {
                    if (pageIndex == 0) {
                        MessageUtils.showToastText(mContext, "");
                    } else {
                        binding.addressList.showLoadFailed();
                    }
                }
                break;
        }
    }

    /**
     * 关键盘
     */
    public void closeKeyborad() {
        // getCurrentFocus returns null when no view has focus; the exception this causes is caught
        // and logged, so the search goes on regardless.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }
}
