/*
 * Shows the user's browsing history as a paged list, with per-row delete, collect or uncollect,
 * and an edit mode for multi-select delete. initWidget wires the adapter and refresh listeners
 * through initView, then pullDown resets to page 0 and loadHistory sends a request. Responses are
 * handled in dispatchNetResponse, keyed on the message code, which pages rows in, drops deleted
 * ids or flips a row's collection flag. The fields items, pageIndex, deleteIds and
 * pendingCollectId are shared between the request side and that handler, so each response is read
 * against the values last written before its request.
 */
package com.talsara.wodeshaoyang.activity.mytracks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessMainActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MyTracksRequestHelper;
import com.talsara.wodeshaoyang.data.mytracks.EcommerceGetProdHistoryBean;
import com.talsara.wodeshaoyang.data.mytracks.EcommerceGetProdHistoryDetailBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.MineTracksBinding;
import callback.LoginCallback;
import app.callback.VoidCallback;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.DialogHelper;
import util.ToastUtil;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import adapter.SelectableTracksAdapter;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹
 */
public class MyTracksActivity extends BaseActivity {

    /**
     * Inflated in setRootView; initView and every handler reach views through it, so it must be
     * set before initWidget runs.
     */
    public MineTracksBinding binding;

    /**
     * 页面数据
     */
    public List items = new ArrayList();
    /**
     * Built over items in initView; rows change by editing items and then calling
     * notifyAdapterDataChanged on the refresh layout.
     */
    public SelectableTracksAdapter adapter;

    /**
     * Page counter starting at 0: while it is 0, the next list response replaces the rows instead
     * of appending, and setData advances it only after a full page.
     */
    public int pageIndex;

    /**
     * Ids sent in the latest delete request, rebuilt by deleteItem and deleteItems and read again
     * in the delete response to remove matching rows.
     */
    public JSONArray deleteIds;

    /**
     * Id of the row in the latest collect or uncollect request; the collection response cases
     * search items for it to update that row's flag.
     */
    public String pendingCollectId;

    /**
     * Alternates on each tap of tv_select_all between selecting and clearing every row.
     */
    public boolean allSelected = false;
    /**
     * Set when the user leaves for the shop home from the empty view, so onResume reloads page 0;
     * pullDown clears it again.
     */
    public boolean needRefresh = false;

    /**
     * Read from preferences in initData; when null, requests send an empty string as the user id.
     */
    public LoginBean loginUser;

    /**
     * Routes the row callbacks to delete, collect and select, and routes the layout's
     * pull-to-refresh and load-more to pullDown and loadHistory.
     */
    private void initView() {
        adapter = new SelectableTracksAdapter(mContext, items);
        binding.autorefreshLayout.setItemSpacing(0);
        binding.autorefreshLayout.setAdapter(adapter);
        adapter.setOnItemActionListener(new SelectableTracksAdapter.OnItemActionListener() {
            @Override
            public void onDeleteClick(int position) {
                deleteItem(position);
            }

            @Override
            public void onCollectClick(int position, boolean collect) {
                // Positions at or past the end of the list are ignored.
                if (items == null || items.size() <= position) return;
                EcommerceGetProdHistoryDetailBean detailDataBean = ((EcommerceGetProdHistoryDetailBean) items.get(position));
                if (detailDataBean == null) return;

                // Only the request is sent here; the row's collection flag changes when the
                // matching success response arrives.
                toggleCollection(detailDataBean.getId(), collect);
            }

            @Override
            public void onSelectChanged(int position, boolean selected) {
                if (items == null || items.size() <= position) return;
                EcommerceGetProdHistoryDetailBean detailDataBean = ((EcommerceGetProdHistoryDetailBean) items.get(position));
                if (detailDataBean == null) return;

                // The flag is stored on the row before the refresh so the checkbox shows the
                // model. updateDeleteButton then rechecks whether any row is selected.
                detailDataBean.setSelect(selected);
                items.set(position, detailDataBean);
                binding.autorefreshLayout.notifyAdapterDataChanged();

                updateDeleteButton();
            }
        });
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // Load-more keeps the current pageIndex, so setData appends the response to the
                // existing rows.
                loadHistory();
            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh goes through pullDown, so pageIndex is 0 and the response
                // replaces the rows.
                pullDown();
            }
        });
        binding.loaddataLayout.setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {
            @Override
            public void onclick() {
                // Flagged before leaving so the history reloads in onResume when the user comes
                // back.
                needRefresh = true;
                //跳转到电商首页
                EBussinessMainActivity.launcher(mContext);
            }
        });
    }

    /**
     * Paging is reset before the request so setData treats the reply as the first page and clears
     * the old rows.
     */
    private void pullDown() {
        needRefresh = false;
        pageIndex = 0;
        loadHistory();
    }

    /**
     * Example: with pageIndex 0 and 10 groups, items is cleared, the flattened rows are added,
     * pageIndex becomes 1 and load-more is reset; with 3 groups, the rows are still shown but
     * no-more-data closes paging.
     */
    private void setData(List dataResponseBean) {
        // 数据集合
        List datas = flattenHistory(dataResponseBean);

        /**
         * 本地列表
         */
        if (datas != null && datas.size() > 0) {
            if (pageIndex == 0) {
                items.clear();
            }

            items.addAll(datas);

            // The page-size test counts date groups, not rows: 10 groups of 2 products give 20
            // rows but count as 10, which is enough to advance.
            if (dataResponseBean.size() >= 10) {
                pageIndex = pageIndex + 1;
                binding.autorefreshLayout.resetLoadStatus();
            } else {
                binding.autorefreshLayout.showNoMoreData();
            }

            // Refreshes after both the row change and the footer status are set.
            binding.autorefreshLayout.notifyAdapterDataChanged();

        } else {
            // An empty or null page closes load-more. On page 0 the old rows are cleared and the
            // empty view is shown; on later pages the existing rows stay in place.
            if (pageIndex == 0) {
                items.clear();
                binding.autorefreshLayout.notifyAdapterDataChanged();
                binding.loaddataLayout.showNoDataMsgContent("暂无浏览记录", "返回电商首页");
            }
            binding.autorefreshLayout.showNoMoreData();
        }
    }

    /**
     * 收藏/取消收藏
     *
     * @param collect true 收藏 false 取消收藏
     */
    public final void toggleCollection(String id, boolean collect) {
        // Remembered for the collection response cases, which match rows against this id.
        pendingCollectId = id;

        if (TextTimeUtils.isEmptyOrNull(id)) {
            return;
        }

        // The request runs only inside the login callback and uses the id of the user passed to
        // it, not the cached loginUser.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                if (collect) {
                    showProgressDialog("收藏中...");
                    // Collect needs a numeric id, because Integer.parseInt throws
                    // NumberFormatException otherwise; uncollect passes the string unchanged.
                    CommonRequestHelper.collection(MyTracksActivity.this, Integer.parseInt(id), 1, user.id);
                } else {
                    showProgressDialog("取消收藏中...");
                    MineRemoteRequestHelper.deteteCollectData(MyTracksActivity.this, 1, id, user.id);
                }
            }
        });
    }

    /**
     * 删除历史记录
     */
    public final void deleteItem(int position) {
        // Positions at or past the list size, null rows and rows with an empty id all return
        // without sending a request.
        if (items == null || items.size() <= position) return;

        EcommerceGetProdHistoryDetailBean data = ((EcommerceGetProdHistoryDetailBean) items.get(position));

        if (data == null) {
            return;
        }
        String id = data.getId();

        if (TextTimeUtils.isEmptyOrNull(id)) {
            return;
        }

        // A fresh single-id array, kept in deleteIds so the delete response removes exactly this
        // row.
        deleteIds = new JSONArray();
        deleteIds.put(id);
        MyTracksRequestHelper.ecommercedelprodhistory(this, loginUser != null ? loginUser.id : "", deleteIds);
    }

    /**
     * 批量删除
     *
     * @param isAll 是否全部
     */
    public final void deleteItems(boolean isAll) {
        // Example: with three rows and only the second selected, isAll false sends one id and
        // isAll true sends all three.
        if (items == null) return;

        deleteIds = new JSONArray();

        for (int i = 0; i < items.size(); i++) {
            EcommerceGetProdHistoryDetailBean data = (EcommerceGetProdHistoryDetailBean) items.get(i);

            if (isAll) {
                //删除所有
                deleteIds.put(data.getId());
            } else {
                //删除勾选
                if (data.isSelect()) {
                    deleteIds.put(data.getId());
                }
            }
        }

        // Nothing to delete means no request is sent.
        if (deleteIds.length() <= 0) {
            return;
        }

        MyTracksRequestHelper.ecommercedelprodhistory(this, loginUser != null ? loginUser.id : "", deleteIds);
    }

    public final void loadHistory() {
        // No page number is passed here; paging state stays in pageIndex, which setData reads when
        // the reply comes.
        MyTracksRequestHelper.commerceGetProdHistory(this, loginUser != null ? loginUser.id : "");
    }

    /**
     * 把数据集打平
     */
    public final List flattenHistory(List<EcommerceGetProdHistoryBean> dataResponseBean) {
        // A null input gives null, which setData treats like an empty page.
        if (dataResponseBean == null) return null;

        List datas = new ArrayList();

        for (EcommerceGetProdHistoryBean dataBean : dataResponseBean) {
            if (dataBean == null) continue;

            // 数据集合
            List<EcommerceGetProdHistoryDetailBean> detailBeans = dataBean.getList();

            if (detailBeans == null) continue;

            for (int k = 0; k < detailBeans.size(); k++) {
                EcommerceGetProdHistoryDetailBean detailDataBean = detailBeans.get(k);
                if (detailDataBean == null) continue;

                // Only the first row of each group keeps the group's date and later rows get null,
                // so one row per group holds the date. Example: a group with three products gives
                // the date, null, null.
                if (k == 0) {
                    // 每组数据均包含date
                    detailDataBean.setDates(dataBean.getDates());
                    // Writes the same object back into the group's list at slot 0.
                    detailBeans.set(0, detailDataBean);
                } else {
                    detailDataBean.setDates(null);
                }

                datas.add(detailDataBean);
            }
        }

        return datas;
    }

    /**
     * Skips null rows and stops at the first selected one; an empty list gives false.
     */
    public final boolean hasSelection() {
        if (items == null) return false;

        boolean selectSomething = false;

        for (EcommerceGetProdHistoryDetailBean detailDataBean : (List<EcommerceGetProdHistoryDetailBean>) items) {
            if (detailDataBean == null) continue;
            if (detailDataBean.isSelect()) {
                selectSomething = true;
                break;
            }
        }

        return selectSomething;
    }

    /**
     * 全选全不选
     */
    public final void selectAll(boolean yes) {
        // Sets the flag on every row, then hands the same objects to replaceItems so the list is
        // refreshed once.
        List datas = new ArrayList();

        for (EcommerceGetProdHistoryDetailBean detailDataBean : (List<EcommerceGetProdHistoryDetailBean>) items) {
            if (yes) {
                detailDataBean.setSelect(true);
            } else {
                detailDataBean.setSelect(false);
            }
            datas.add(detailDataBean);
        }

        replaceItems(datas);
    }

    /**
     * Clears items before adding, so the caller must pass a separate list, as selectAll does.
     */
    public final void replaceItems(List datas) {
        items.clear();
        items.addAll(datas);

        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Any selected row makes the delete button clickable with the solid color; otherwise it is
     * unclickable and uses the other color.
     */
    public final void updateDeleteButton() {
        if (hasSelection()) {
            binding.tvDelete.setClickable(true);
            binding.tvDelete.setBackgroundColor(mContext.getResources().getColor(R.color.color_ff5353));
        } else {
            binding.tvDelete.setClickable(false);
            binding.tvDelete.setBackgroundColor(mContext.getResources().getColor(R.color.color_4dff5353));
        }
    }

    /**
     * Receives each response with its message code; the switch picks the list, delete or
     * collection handling.
     */
    @Override
    public void dispatchNetResponse(String responseCode, int msgCode, String json,
                                    Object obj) {

        Logger.logError("dispatchNetResponse=========================json=" + json.toString());
        // The dialog is dismissed and the refresh spinner stopped before the switch, whatever the
        // code.
        cancelProgressDialog();
        binding.autorefreshLayout.finishLoading();

        switch (msgCode) {

            // 浏览记录列表
            case 71698:
                // In the "500" branch a non-null result goes to setData; a null result shows the
                // empty view on page 0 and closes load-more.
                if ("500".equals(responseCode)) {
                    if (obj != null) {
                        setData((List) obj);
                    } else {
                        //页面暂无数据
                        if (pageIndex == 0) {
                            //空数据
                            binding.loaddataLayout.showNoDataMsgContent("暂无浏览记录", "返回电商首页");
                        }
                        binding.autorefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(responseCode)) {
                    // "-1" shows the network-error toast and the load-failed footer.
                    ToastUtil.showShort(mActivity, Messages.networkError());
                    binding.autorefreshLayout.showLoadFailed();
                } else {
                    //页面暂无数据
                    if (pageIndex == 0) {
                        // For other codes, page 0 shows the empty view only when obj is non-null,
                        // and later pages show load failed.
                        if (obj != null) {
                            //空数据
                            binding.loaddataLayout.showNoDataMsgContent("暂无浏览记录", "返回电商首页");
                        }
                    } else {
                        binding.autorefreshLayout.showLoadFailed();
                    }
                }
                break;
            // 删除浏览记录
            case 71699:
                // Keeps rows whose id is not in deleteIds. Example: rows a, b, c with deleteIds
                // [b] leave a, c.
                if ("500".equals(responseCode)) {
                    if (deleteIds != null && deleteIds.length() > 0 && items != null) {
                        try {
                            List datas = new ArrayList();

                            for (int j = 0; j < items.size(); j++) {
                                EcommerceGetProdHistoryDetailBean detailBean = (EcommerceGetProdHistoryDetailBean) items.get(j);
                                boolean select = false;
                                for (int k = 0; k < deleteIds.length(); k++) {
                                    String id = deleteIds.getString(k);
                                    // Empty ids in the array match no row.
                                    if (TextTimeUtils.isEmptyOrNull(id)) continue;
                                    if (id.equals(detailBean.getId())) {
                                        select = true;
                                        break;
                                    }
                                }
                                if (!select) {
                                    datas.add(detailBean);
                                }
                            }

                            // Rebuilt from the kept rows; when none remain, the empty view is
                            // shown instead of refreshing the adapter.
                            items.clear();
                            items.addAll(datas);
                            if (items == null || items.size() <= 0) {
                                //空数据
                                binding.loaddataLayout.showNoDataMsgContent("暂无浏览记录", "返回电商首页");
                            } else {
                                binding.autorefreshLayout.notifyAdapterDataChanged();
                                updateDeleteButton();
                            }
                        } catch (Exception e) {
                            // A JSONException from getString arises before items is cleared, so
                            // the list keeps its rows.
                            e.printStackTrace();
                        }
                    }
                } else if ("-1".equals(responseCode)) {
                    ToastUtil.showShort(mActivity, Messages.networkError());
                } else {
                    ToastUtil.showShort(mActivity, Messages.operationFailed());
                }
                break;
            // Per the comment below, this case handles uncollect: success sets the first row
            // matching pendingCollectId to 0.
            case 1794:
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    ToastUtil.showShort(mContext, Messages.cancelCollectSuccess());
                    if (!TextTimeUtils.isEmptyOrNull(pendingCollectId)) {
                        for (int i = 0; i < items.size(); i++) {
                            EcommerceGetProdHistoryDetailBean data = (EcommerceGetProdHistoryDetailBean) items.get(i);
                            if (data == null) continue;

                            if (pendingCollectId.equals(data.getId())) {
                                // 取消收藏成功
                                data.setCollection(0);
                                items.set(i, data);
                                binding.autorefreshLayout.notifyAdapterDataChanged();
                                break;
                            }
                        }
                    }
                } else if ("-1".equals(responseCode)) {
                    ToastUtil.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), json);
                }
                break;
            // The collect counterpart: success sets the matching row's flag to 1 and refreshes
            // once.
            case 1795:
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    ToastUtil.showShort(mContext, Messages.collectSuccess());
                    if (!TextTimeUtils.isEmptyOrNull(pendingCollectId)) {
                        for (int i = 0; i < items.size(); i++) {
                            EcommerceGetProdHistoryDetailBean data = (EcommerceGetProdHistoryDetailBean) items.get(i);
                            if (data == null) continue;

                            if (pendingCollectId.equals(data.getId())) {
                                data.setCollection(1);
                                items.set(i, data);
                                binding.autorefreshLayout.notifyAdapterDataChanged();
                                break;
                            }
                        }
                    }
                } else if ("-1".equals(responseCode)) {
                    ToastUtil.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), json);
                }
                break;
        }
    }

    @Override
    public void initData() {
        // The base setup runs first, then the cached user is loaded so later requests can send its
        // id.
        super.initData();
        // 读取缓存里登录用户
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();

        setTitle(getString(R.string.my_tracks));
        initView();
        // First load after the listeners are in place, so the response can drive the refresh
        // layout.
        pullDown();

        binding.ivBack.setOnClickListener(this);
        binding.tvClear.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);
        binding.tvSelectAll.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each button id picks one action: back, clear all after a confirm, toggle edit mode,
        // select all, or delete the selected rows.
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_clear) {
            DialogHelper.confirmClearBrowseHistory(mContext, new VoidCallback() {
                @Override
                public void onCallBack() {
                    deleteItems(true);
                }
            });
        } else if (id == R.id.tv_edit) {
            boolean editing = false;

            // Edit mode is read from the button's text: "编辑" enters editing, which is refused when
            // there are no rows, and anything else leaves it. Every row's edit flag is then set to
            // match.
            if ("编辑".equals(binding.tvEdit.getText().toString())) {
                editing = true;
                // Returns before the labels change, so an empty list never enters edit mode.
                if (items == null || items.size() <= 0) return;
                binding.tvEdit.setText("完成");
                binding.tvClear.setVisibility(View.GONE);
                binding.llBottom.setVisibility(View.VISIBLE);
            } else {
                binding.tvClear.setVisibility(View.VISIBLE);
                binding.tvEdit.setText("编辑");
                binding.llBottom.setVisibility(View.GONE);
            }

            for (int i = 0; i < items.size(); i++) {
                EcommerceGetProdHistoryDetailBean data = (EcommerceGetProdHistoryDetailBean) items.get(i);
                if (data == null) continue;
                data.setEdit(editing);
                items.set(i, data);
            }

            binding.autorefreshLayout.notifyAdapterDataChanged();

        } else if (id == R.id.tv_select_all) {
            Drawable drawable = null;

            // Each tap flips allSelected and swaps the checkbox icon and label to match.
            if (allSelected) {
                allSelected = false;
                drawable = mContext.getDrawable(R.mipmap.cs_checkbox_normal);
                binding.tvSelectAll.setText("全选");
            } else {
                allSelected = true;
                drawable = mContext.getDrawable(R.mipmap.cs_checkbox_checked);
                binding.tvSelectAll.setText("全不选");
            }

            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            binding.tvSelectAll.setCompoundDrawables(drawable, null, null, null);

            // Selection changes first, then the delete button is updated to reflect it.
            selectAll(allSelected);
            updateDeleteButton();
        } else if (id == R.id.tv_delete) {
            deleteItems(false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the user left through the empty view's shop-home action.
        if (needRefresh) {
            pullDown();
        }
    }

    @Override
    public void setRootView() {
        // Inflates the binding and sets its root as the content view; every other method depends
        // on binding.
        binding = MineTracksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

}
