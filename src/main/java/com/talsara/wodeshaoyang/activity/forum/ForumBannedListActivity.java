/*
 * Lists users banned under one ban type and lets a row's ban be cancelled through the adapter's
 * cancel callback. initWidget reads banned_type from the launch extras, binds the adapter to
 * bannedList and loads page 0. Pull-down restarts at page 0, and pull-up fetches the page held in
 * pageIndex. In dispatchNetResponse, action 16387 fills the list 50 rows per page. Action 16388
 * confirms a ban change, broadcasts the returned count locally and drops that user's row.
 * requestAdminForbid keeps the target user and days in fields so that reply can use them.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.FourmBannedListBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import forum.adapter.BannedListAdapter;
import app.config.AppConfig.ForumKeys;
import app.binding.BannedListBinding;
import listener.OnCancelBannedListener;
import app.strings.Messages;
import app.util2.Logger;
import app.util.AppHelper;
import app.util.AppToast;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumBannedListActivity extends BaseTitleBarActivity2 {
    public BannedListBinding binding;
    public int bannedType = 0;
    public int pageIndex = 0;
    /**
     * Same list instance the adapter was built on, so it is only cleared and refilled.
     */
    public List bannedList;
    public BannedListAdapter adapter;
    /**
     * userId and bannedDays hold the values of the latest requestAdminForbid call, and any 16388
     * reply is matched against them.
     */
    public String userId;
    public int bannedDays;
    public LoginBean loginUser;

    /**
     * Falls back to the user store in BaseApplication when no login user is cached. With no user
     * at all nothing is sent, but userId and bannedDays have already been overwritten.
     */
    public final void requestAdminForbid(String userId, int bannedDays) {
        this.userId = userId;
        this.bannedDays = bannedDays;
        if (loginUser == null) {
            loginUser = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext).getObject("APP_USER_KEY");
        }
        if (null != loginUser) {
            ForumRequestHelper.adminforbid(this, loginUser.id, userId, bannedType, bannedDays);
        }
    }

    public final void requestBannedList() {
        ForumRequestHelper.bbsforbidlist(this, bannedType, pageIndex);
    }

    @Override
    public void dispatchNetResponse(final String errorNo, int action, String strMsg, Object ob) {
        super.dispatchNetResponse(errorNo, action, strMsg, ob);
        // Clears the loading state and ends the pull animation for every reply before the action
        // is checked.
        loadSuccess();
        binding.bannedListView.onRefreshComplete();
        switch (action) {
            case 16387:
                if (errorNo.equals("500")) {
                    List rec = (List) ob;
                    if (pageIndex == 0) {
                        bannedList.clear();
                    }
                    if (rec != null && !rec.isEmpty()) {
                        // A page of 50 or more rows enables pull-up and moves to the next page,
                        // while fewer rows leave only pull-down. Example: 50 rows on page 0 set
                        // pageIndex to 1, and 12 rows keep it at 0.
                        if (rec.size() >= 50) {
                            pageIndex++;
                            binding.bannedListView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            binding.bannedListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        bannedList.addAll(rec);
                    } else {
                        binding.bannedListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    if ("-1".equals(errorNo)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.air(), strMsg);
                    }
                }
                break;
            case 16388:
                if (errorNo.equals("500")) {
                    try {
                        // strMsg is a JSON object whose msg field is itself a JSON string holding
                        // count, for example {"msg":"{\"count\":3}"}, so it is parsed twice. If
                        // parsing fails, the error is only logged and no broadcast goes out, but
                        // the row is still removed below.
                        JSONObject jsonOb = new JSONObject(strMsg);
                        String json = jsonOb.getString("msg");
                        JSONObject jsonObject = new JSONObject(json);
                        int count = jsonObject.getInt("count");
                        sendBannedBroadcast(count, bannedType, userId, bannedDays);
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                    // Removes the row whose user id matches the sent request, if still listed.
                    for (int i = 0; i < bannedList.size(); i++) {
                        if (((FourmBannedListBean) bannedList.get(i)).userid.equals(userId)) {
                            bannedList.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    if ("-1".equals(errorNo)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.publishSetFailed(), strMsg);
                    }
                }
                break;
        }
    }

    /**
     * 通知禁言列表有更新，发送本地广播，携带禁言数量、类型和用户
     */
    public final void sendBannedBroadcast(int count, int bannedType, String userId, int bannedDays) {
        // bannedDays travels under the forbidFlag key, and LocalBroadcastManager delivers only to
        // receivers registered in this app's process.
        Intent intent = new Intent(ForumKeys.forbidAction);
        Bundle bundle = new Bundle();
        bundle.putInt(ForumKeys.forbidCount, count);
        bundle.putInt(ForumKeys.forbidTypeId, bannedType);
        bundle.putInt(ForumKeys.forbidFlag, bannedDays);
        bundle.putString(ForumKeys.forbidUserId, userId);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("禁言列表");
        // getExtras() is used without a null check, so the starting intent must carry extras; the
        // type defaults to 0.
        bannedType = getIntent().getExtras().getInt("banned_type", 0);
        binding.bannedListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        bannedList = new ArrayList();
        adapter = new BannedListAdapter(binding.bannedListView.getRefreshableView(), bannedList);
        binding.bannedListView.getRefreshableView().setAdapter(adapter);
        adapter.setListener(new OnCancelBannedListener() {
            @Override
            public void onCancelBanned(int position) {
                // Cancelling sends bannedDays 0 for that row's user; the row disappears only when
                // the 16388 reply returns "500".
                requestAdminForbid(((FourmBannedListBean) bannedList.get(position)).userid, 0);
            }
        });
        binding.bannedListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down stamps the refresh-time label and restarts from page 0.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatLastRefreshTime(mContext));
                pageIndex = 0;
                requestBannedList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                requestBannedList();
            }
        });
        loading();
        requestBannedList();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        binding = BannedListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
