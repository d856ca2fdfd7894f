/*
 * Lists users for one count type taken from the "type" extra, in pages of 30 requested through
 * ForumRequestHelper. Pull-to-refresh resets to page 0, and load-more asks for the current page.
 * Replies arrive in dispatchNetResponse by request code: 16705 carries page data for setData, and
 * 16681 answers a follow or unfollow. Type 3 rows unfollow and type 4 rows follow. followId and
 * focusValue are stored before each request so the reply can update the matching row, post a
 * RecentFanRow event and, on unfollow, remove the row. Tapping any row opens that user's home
 * page.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import forum.adapter.FocusFansAdapter;
import forum.adapter.ForumFansAdapter;
import forum.adapter.GoodFansAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.display.ForumCountLabels;
import app.binding.FansTouristBinding;
import app.event.RecentFanRow;
import bus.EventDispatcher;
import app.util2.TextTimeUtils;

/**
 * 最近粉丝列表
 */
public class ForumRecentFansActivity extends BaseTitleBarActivity2 {

    public BaseRecyclerAdapter adapter;


    public List fans;
    public String userId;

    public FansTouristBinding binding;

    public LoginBean loginUser;
    public int type;

    /**
     * Zero-based page index sent with each request. It advances only after a full page arrives.
     */
    public int page;

    /**
     * Set before the follow request. The response finds its row by followId instead; a second
     * tap before the response overwrites both.
     */
    public int selectedPosition; // 点击关注的位置
    // Id sent by the last follow request; the response acts on the row with it.
    public String followId;
    /**
     * 0 means unfollow and 1 means follow. It is sent with the request and written onto the row
     * when the reply succeeds.
     */
    public int focusValue;

    public static void launchActivity(Context context, int type, String userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("userid", userId);
        ActivityLauncher.startActivityWithBundleMode(context, ForumRecentFansActivity.class,
                bundle, 1);

    }

    private void getData(){
            ForumRequestHelper.getRecentFansData(ForumRecentFansActivity.this, userId, type, page);
    }

    /**
     * Setting page to 0 makes setData clear the list when the reply arrives, so the old rows stay
     * visible until then.
     */
    private void pullDown(){
        page = 0;
        getData();
    }

    /**
     * A page of 30 or more rows raises page and allows another load. A shorter or null page shows
     * no more data. For example, 30 rows on page 0 move page to 1, and a later page of 12 rows is
     * appended while page stays 1. The empty state appears only when page is still 0 and the list
     * is empty.
     */
    private void setData(List data){

        if (page == 0) { // 第一页数据 清空数据集
            fans.clear();
        }
        if (data != null && data.size() > 0) {
            fans.addAll(data);
        }

        if (data != null && data.size() >= 30){
            ++page;
            binding.autoRefreshLayout.resetLoadStatus();
        }else {
            binding.autoRefreshLayout.showNoMoreData();
        }

        if (page==0 && fans.size()==0){
            loadNoData();
        }

        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

    /**
     * followId is stored even without a logged-in user, but no request is sent in that case.
     */
    public final void followUser(String uId) {
        followId = uId;
        if (loginUser != null) {
            showProgressDialog();
            ForumRequestHelper.userFocus(this, loginUser.id, uId, focusValue);
        }
    }

    @Override
    public void dispatchNetResponse(String result, int request, String errCode, Object data) {
        // Every reply, including follow replies, ends the loading state and stops the refresh
        // animation.
        loadSuccess();
        binding.autoRefreshLayout.finishLoading();

        switch (request) {
            case 16681:
                cancelProgressDialog();
                // "500" means success and "-1" means a network error. Any other result shows a
                // message derived from errCode.
                if (result.equals("500")){
                    // Acts on the row whose id matches the request, if still listed.
                    ForumRecentFansBean user = null;
                    // The row is found by id rather than selectedPosition, so a list that changed
                    // while waiting is not updated at the wrong index. If no row matches, only the
                    // toast is shown.
                    for (int i = 0; i < fans.size(); i++) {
                        if (((ForumRecentFansBean) fans.get(i)).id.equals(followId)) {
                            user = (ForumRecentFansBean) fans.get(i);
                            break;
                        }
                    }
                    if (user != null) user.focus = focusValue;
                    // An unfollow posts event 65553 and then removes the row. A follow posts 65552
                    // and keeps the row.
                    if (focusValue==0){
                        AppToast.showLong(mActivity, ToastMessages.cancelFocusSuccess());
                        if (user != null) {
                            EventDispatcher.getDefault().post(new RecentFanRow(65553, user));
                            fans.remove(user);
                        }
                    }else {
                        AppToast.showLong(mActivity, ToastMessages.focusSuccess());
                        // 发送数据
                        if (user != null) EventDispatcher.getDefault().post(new RecentFanRow(65552, user));
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                }
                else if (result.equals("-1")){
                    AppToast.showShort(mContext, Messages.networkError());
                }
                else {

                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errCode);

                }
                break;
            case 16705:
                if (result.equals("500")){
                    // A success without a list payload is treated as no data for the current page.
                    if (data != null && data instanceof List) {
                        setData((List) data);
                    } else {
                        loadNoData(page);
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                }
                else if (result.equals("-1")){
                    AppToast.showShort(mContext, Messages.networkError());
                    loadFailure(page);
                    binding.autoRefreshLayout.showLoadFailed();
                }
                else {
                    // When the payload's text is non-empty, it becomes the empty-state message;
                    // otherwise the default empty view is shown.
                    if (data != null && !TextTimeUtils.isEmptyOrNull(data.toString())) {
                        loadNoData(data.toString());
                    } else {
                        loadNoData();
                    }
                    binding.autoRefreshLayout.showNoMoreData();
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void initWidget() {
        super.initWidget();
        loginUser = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
        type = getIntent().getIntExtra("type", 0);
        userId = getIntent().getStringExtra("userid");
        setTitle(ForumCountLabels.getCountTypeName(mContext, type));

        fans = new ArrayList<>();
        // Only types 1 to 4 create an adapter, which the listener and setAdapter calls below need.
        // Types 1 and 2 share a plain adapter, type 3 adds per-row unfollow, and type 4 adds a
        // follow button.
        if (type == 1 || type == 2) {
            adapter = new GoodFansAdapter(mContext, fans);
        } else if (type == 3) {
            FocusFansAdapter focusFansAdapter = new FocusFansAdapter(mContext, fans);
            focusFansAdapter.setItemClickListener(new FocusFansAdapter.FocusItemClickListener() {
                @Override
                public void onItemClick(View paramView, int pos) {
                    if (loginUser != null) {
                        selectedPosition = pos;
                        focusValue = 0;
                        String uId = ((ForumRecentFansBean) fans.get(pos)).id;
                        followUser(uId);
                    }
                }
            });
            adapter = focusFansAdapter;
        } else if (type == 4) {
            ForumFansAdapter forumFansAdapter = new ForumFansAdapter(mContext, fans);
            forumFansAdapter.setButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    Object evtMsg = paramView.getTag(); // 获取位置,再根据位置来更新
                    // The button's tag must be an Integer row position. Any other tag is ignored,
                    // and no request is sent.
                    if (evtMsg != null && evtMsg instanceof Integer) {
                        selectedPosition = (Integer) evtMsg;
                        focusValue = 1;  // 关注用户
                        followUser(((ForumRecentFansBean) fans.get(selectedPosition)).id);
                    }
                }
            });
            adapter = forumFansAdapter;
        }


        // 点击listview跳转
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View paramView, int pos) {
                // The id is joined with "" so the home page always receives a String.
                ForumMyHomePageActivity.launchActivity(mContext, "" + ((ForumRecentFansBean) fans.get(pos)).id);
            }
        });

        binding.autoRefreshLayout.setItemSpacing(1);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                getData();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });

        // The first load uses page 0, since the int field starts at 0.
        loading();
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = FansTouristBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }
}
