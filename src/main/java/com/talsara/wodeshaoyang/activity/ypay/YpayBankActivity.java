/*
 * Shows a searchable, paged list of banks loaded through YpayHelper.bank, and reports the tapped
 * bank by posting an InfoItem on the default EventBus before closing. The keyword and page fields
 * are shared by every trigger: pull-to-refresh, Enter in the search box and the clear icon restart
 * at page 0, while resting on the last row moves to the next page. Each reply with task id 1245187
 * comes back through dispatchNetResponse. That method replaces the list on page 0 and appends on
 * later pages, then sets the adapter state that allows or stops further paging. initWidget must
 * call initData before initView because the adapter is built over the list initData creates.
 */
package com.talsara.wodeshaoyang.activity.ypay;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.helper.YpayHelper;
import com.talsara.wodeshaoyang.data.ypay.YpayBankItem;

import org.greenrobot.eventbus.EventBus;

import app.event.InfoItem;
import app.util2.TextTimeUtils;
import ui.list.BankListAdapter;
import app.binding.BankLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class YpayBankActivity extends BaseTitleBarActivity2 {
    private BankLayoutBinding binding;

    /**
     * Stays null until the first Enter in the search box, and is sent to YpayHelper.bank exactly
     * as typed.
     */
    private String keyword;
    /**
     * Zero-based page index; dispatchNetResponse reads it to decide whether a reply replaces the
     * list or is appended to it.
     */
    private int page = 0;
    /**
     * Backing list shared with the adapter; it is only mutated in place, so the adapter sees
     * changes after notifyDataSetChanged.
     */
    private List bankItems;
    private BankListAdapter adapter;
    private Context context;

    private boolean initialLoad = true;


    @Override
    public void initData() {
        // Created here rather than at the declaration, so initView depends on initData having run
        // first.
        bankItems = new ArrayList();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initData();
        initView();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void setRootView() {
        binding = BankLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void getData() {
        // Sends the current keyword and page; the result arrives later, asynchronously, in
        // dispatchNetResponse.
        YpayHelper.bank(this, keyword, page);
    }

    private void initView() {
        setTitle("银行选择");
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new BankListAdapter(bankItems, context);
        binding.recyclerView.setAdapter(adapter);
        adapter.setListener(new BankListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position < 0 || bankItems.size() < position - 1) return;
                // Posts id 1052688 with the bank code as title and the code name as subtitle;
                // YpayBankChangeActivity.onBankChosenEvent reads them back in that order.
                EventBus.getDefault().post(new InfoItem(1052688, ((YpayBankItem) bankItems.get(position)).bankCode
                        , ((YpayBankItem) bankItems.get(position)).codeName));
                finish();
            }
        });
        // The spinner is turned on before the first request that initView sends;
        // dispatchNetResponse turns it off on success or failure.
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0, so the reply clears the old rows instead of
                // appending to them.
                page = 0;
                getData();
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept up to date by onScrolled and read when scrolling stops, because
            // onScrollStateChanged has no position of its own.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // load the next page when the list rests on its last item and the adapter is idle
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // State 0 means idle; switching to 1 before the request blocks a second page
                    // load while one is pending. The reply sets the state back to 0, or to 2 to
                    // stop. Example: with 30 rows and row 29 last visible, 29 + 1 == 30, so page
                    // goes from 0 to 1.
                    if (adapter.getState() == 0) {
                        adapter.setState(1);
                        page++;
                        getData();
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisiblePosition = linearManager.findLastVisibleItemPosition();
            }


        });

        binding.searchInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text.
                if (s.length() > 0) {
                    binding.searchDelIv.setVisibility(View.VISIBLE);
                } else {
                    binding.searchDelIv.setVisibility(View.GONE);
                }
            }
        });
        binding.searchInputEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acting only on ACTION_DOWN makes one Enter press start one search instead of two
                // (down and up); returning false leaves the key event unconsumed.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // The keyword is captured only here, so typing alone never starts a search.
                    keyword = binding.searchInputEt.getText().toString();
                    binding.refreshLayout.setRefreshing(true);
                    page = 0;
                    getData();

                }
                return false;
            }
        });
        binding.searchDelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.searchInputEt.setText(null);
                // The list is refetched only if a keyword had been searched; clearing unsearched
                // text sends no request.
                if (!TextTimeUtils.isEmptyOrNull(keyword)) {
                    keyword = "";
                    binding.refreshLayout.setRefreshing(true);
                    page = 0;
                    getData();
                }
            }
        });
        // Starts hidden because the search field starts empty.
        binding.searchDelIv.setVisibility(View.GONE);
        getData();
    }


    @Override
    public void dispatchNetResponse(String errCode, int taskId, String errDesc, Object iResponse) {
        super.dispatchNetResponse(errCode, taskId, errDesc, iResponse);
        switch (taskId) {
            case 1245187:
                binding.refreshLayout.setRefreshing(false);
                if (errCode.equals("500")) {
                    // Page 0 means a fresh query, so earlier rows are dropped before the new ones
                    // are added.
                    if (page == 0) bankItems.clear();
                    List list = (List) iResponse;
                    // Example: a 30-row reply sets state 0 and allows another page; a 12-row reply
                    // sets state 2 and no further page is requested.
                    bankItems.addAll(list);
                    // fewer than a full page means there is nothing more to load
                    if (list.size() < 30) {
                        adapter.setState(2);
                    } else {
                        adapter.setState(0);
                    }
                    // The placeholder appears only when the first page is empty; an empty later
                    // page keeps the rows already loaded.
                    if (list.size() == 0 && page == 0) {
                        binding.noContentLl.setVisibility(View.VISIBLE);
                    } else {
                        binding.noContentLl.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure, state 2 stops paging and the placeholder is shown even if rows
                    // from earlier pages remain in the list.
                    binding.refreshLayout.setRefreshing(false);
                    adapter.setState(2);
                    binding.noContentLl.setVisibility(View.VISIBLE);
                }

                break;
        }

    }


}
