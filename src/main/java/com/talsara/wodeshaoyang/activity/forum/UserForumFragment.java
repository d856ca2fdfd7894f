/*
 * Shows one user's posts in a list that pages in steps of 10. newInstance keeps a preloaded first
 * page and the user id, initData reads the id and the stored login bean, and initWidget builds the
 * list through setupList before marking the fragment initialized. If the fragment is visible
 * during setup, the preloaded list is shown on the next pass of the view's queue instead of
 * requesting; otherwise the first visibility after setup sends a request. Load-more sends the
 * current pageIndex, and replies with tag 16680 reach displayData, which decides whether another
 * page may exist. A scroll listener sums offsets and calls OnScrollToTopListener on returning to
 * the top.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumPersonalIndexBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import forum.adapter.PersonalPostAdapter;

import helper.ActivityNavigator;
import app.util.AppToast;

import java.util.ArrayList;
import java.util.List;

import app.share.ShareTraceBean;

import app.strings.Messages;

import util.DensityUtils;

import app.binding.MyHomepageDynamicBinding;

public class UserForumFragment extends BaseFragment {

    public MyHomepageDynamicBinding binding;

    public PersonalPostAdapter adapter;
    /**
     * The adapter is given this same list, so it must be changed in place with clear and addAll,
     * never reassigned.
     */
    public List dataList = new ArrayList<>();

    /**
     * Page sent with the next request; 0 means the first page, which clears existing rows when its
     * reply arrives.
     */
    public int pageIndex;

    // 记录滑动位置,判断是否是置顶状态
    public int scrollOffset;

    /**
     * Called from onScrolled when scrollOffset returns to 0.
     */
    public OnScrollToTopListener listener;

    public Context context;
    public String userId;
    public LoginBean loginBean;
    /**
     * Once set true nothing here sets it back, so the visibility-triggered request runs at most
     * once after setupList.
     */
    public boolean loading;
    public boolean initialized;

    /**
     * Passes this fragment as the receiver of the reply, using the current pageIndex.
     */
    public final void requestUserHome() {
        ForumRequestHelper.userHomeIndex(this,userId,pageIndex);
    }

    /**
     * Preloaded posts shown once by setupList and then cleared.
     */
    public List initialList = new ArrayList<>();

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MyHomepageDynamicBinding.inflate(inflater,container,false);
        View rootView = binding.getRoot();
        context = rootView.getContext();
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Requires creation through newInstance so that the arguments exist and hold userId.
        userId = bundle.getString("userId");
        loginBean = (LoginBean)mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        setupList();
        // Set after setupList so visibility changes before the views exist send no request.
        initialized = true;
    }

    public void setListener(OnScrollToTopListener mListener) {
        this.listener = mListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && !loading && initialized){
            loading = true;
            binding.loadViewScroll.setVisibility(View.VISIBLE);
            binding.loadView.showLoading();
            requestUserHome();
        }
    }

    public interface OnScrollToTopListener {
        void onScrollToTop();
    }

    /**
     * The list is kept by reference and cleared after display, so the caller's list is emptied.
     */
    public static UserForumFragment newInstance(String userId,List list) {
        UserForumFragment fragment = new UserForumFragment();
        fragment.initialList = list;
        Bundle bundle = new Bundle();
        bundle.putString("userId",userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Example: on page 0 with 10 items the rows are replaced, pageIndex becomes 1 and loading
     * resets; a later reply with 7 items is appended and shows no more data, leaving pageIndex at
     * 1. A null or empty page 0 shows the empty view.
     */
    private void displayData(List entity) {

        if (pageIndex == 0) {
            dataList.clear();
            binding.refreshLayout.notifyAdapterDataChanged();
        }

        if (entity == null || entity.isEmpty()) {
            if (pageIndex == 0) {
                binding.loadViewScroll.setVisibility(View.VISIBLE);
                binding.loadView.showEmpty();
            }
            binding.refreshLayout.showNoMoreData();
        } else {
            dataList.addAll(entity);
            if (entity.size() < 10) {
                binding.refreshLayout.showNoMoreData();
            } else {
                pageIndex++;
                binding.refreshLayout.resetLoadStatus();
            }
        }

        binding.refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String result, int tag, String url, Object entity) {

        // "500" with a ForumPersonalIndexBean displays sendForumList and anything else shows a
        // data error; "-1" is a network error; other results show the entity's text on page 0, or
        // a load error when the entity is null.
        switch (tag) {
            case 16680:
                binding.loadViewScroll.setVisibility(View.GONE);
                binding.loadView.hideLoading();
                if ("500".equals(result)) {
                    if (entity != null && entity instanceof ForumPersonalIndexBean) {
                        ForumPersonalIndexBean personalIndexBean = (ForumPersonalIndexBean) entity;
                        displayData(personalIndexBean.sendForumList);
                    } else {
                        binding.loadView.showDataError();
                    }
                } else if (result.equals("-1")) {
                    AppToast.showShort(context, Messages.networkError());
                    binding.refreshLayout.showLoadFailed();
                    binding.loadViewScroll.setVisibility(View.VISIBLE);
                    binding.loadView.showNetError(pageIndex);
                } else {
                    binding.refreshLayout.showLoadFailed();
                    if (entity != null) {
                        if (pageIndex==0){
                            binding.loadViewScroll.setVisibility(View.VISIBLE);
                            binding.loadView.showMessage(entity.toString());
                        }
                    }else {
                        binding.loadViewScroll.setVisibility(View.VISIBLE);
                        binding.loadView.showLoadError(pageIndex);
                    }
                }
                break;
        }
    }

    public final void setupList() {
        ShareTraceBean globalState = BaseApplication.globalState;
        DensityUtils.dpToPx(context, 30.0F);

        // Only the end pull does anything: onRefresh is empty and onLoadMore requests the current
        // pageIndex.
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.refreshLayout.setBackgroundColor(Color.WHITE);
        adapter = new PersonalPostAdapter(context, dataList);
        binding.refreshLayout.setAdapter(adapter);

        adapter.setClickListener(new PersonalPostAdapter.PostClickListener() {
            @Override
            public void onPostClick(int position, ForumPersonalIndexBean.PersonalFourmEntity item, View view) {
                if (view.getId() == R.id.content_rl){
                    ActivityNavigator.openForumDetail(context, item.id + "", 0);
                }
            }
        });

        //到底部时显示没有更多数据文本
        binding.refreshLayout.showNoMoreData();
        //设置下拉监听器
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                requestUserHome();
            }
        });

        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Offset is cumulative since setup, e.g. dy 120 then -120 gives 0 with non-zero dy
                // and fires the callback; a zero dy never does.
                scrollOffset += dy;
                if (scrollOffset == 0 && dy != 0 && listener != null) {
                    listener.onScrollToTop();
                }
            }
        });
        // Reset before deciding whether to show the preloaded page.
        loading = false;
        pageIndex = 0;
        if (getUserVisibleHint()){
            loading = true;
            binding.loadViewScroll.setVisibility(View.VISIBLE);
            binding.loadView.showLoading();

            // Posted to the root view's queue so it runs after setup finishes; a null initialList
            // is shown as empty by displayData.
            binding.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    binding.loadViewScroll.setVisibility(View.GONE);
                    binding.loadView.hideLoading();
                    displayData(initialList);
                    if (initialList != null){
                        initialList.clear();
                    }
                }
            });
        }
    }
}
