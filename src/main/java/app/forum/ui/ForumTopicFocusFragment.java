/*
 * Shows a paged list of topics for the logged-in user and opens a topic's details on click.
 * requestFocusList calls getTopicFoucsTaklList for pageIndex, and dispatchNetResponse passes the
 * 16677 result to setData, which grows topicList, the list the adapter was built on. firstLoad is
 * set in inflaterView and makes the first request run once per view: from initWidget if the
 * fragment is already visible, otherwise from setUserVisibleHint.
 */
package app.forum.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.activity.forum.ForumTopicDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopicBaseBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import forum.adapter.ForumTopicAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.AppToast;
import app.strings.Messages;
import app.binding.MyFocusTopicBinding;

public class ForumTopicFocusFragment extends BaseBindingFragment {
    /**
     * True from inflaterView until the first request is sent; initWidget or setUserVisibleHint
     * clears it, whichever runs first while visible.
     */
    public boolean firstLoad;
    public MyFocusTopicBinding binding;
    public ForumTopicAdapter adapter;
    public LoginBean loginUser;
    public List topicList;
    /**
     * Next page to request; setData advances it only after a full page of 10.
     */
    public int pageIndex;

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        // Retry starts over at page 0, so setData replaces the rows.
        pageIndex = 0;
        requestFocusList();
    }

    @Override
    public void dispatchNetResponse(String code, int requestId, String netMsg, Object data) {
        super.dispatchNetResponse(code, requestId, netMsg, data);
        // Loading, refresh and footer states are reset for every reply before the id is checked;
        // the branches below then set the footer again.
        loadSuccess();
        binding.refreshLayout.finishLoading();
        binding.refreshLayout.resetLoadStatus();
        if (requestId == 16677) {
            if (code.equals("500")) {
                if (data != null && data instanceof List) {
                    List list = (List) data;
                    setData(list);
                } else {
                    loadNodata(pageIndex);
                    binding.refreshLayout.showNoMoreData();
                }
            } else if (code.equals("-1")) {
                AppToast.showShort(mActivity, Messages.networkError());
                loadFailure(pageIndex);
                binding.refreshLayout.showLoadFailed();
            } else if (pageIndex > 0) {
                binding.refreshLayout.showLoadFailed();
            } else {
                binding.refreshLayout.showNoMoreData();
                if (data != null) {
                    loadNodata(data.toString());
                } else {
                    loadNodata();
                }
            }
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MyFocusTopicBinding.inflate(inflater, container, false);
        firstLoad = true;
        // Read once per view; without a stored user, requestFocusList ends the loading states and
        // sends no request.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        return binding.getRoot();
    }

    @Override
    public void initWidget(View parentView) {
        super.initWidget(parentView);
        topicList = new ArrayList<>();
        adapter = new ForumTopicAdapter(mContext, (ArrayList) topicList);
        adapter.setTopicClickListener(new ForumTopicAdapter.OnTopicClickListener() {
            @Override
            public void onTopicClick(ForumTopicBaseBean topic) {
                // The details screen gets the topic id as a string along with its title.
                ForumTopicDetailsActivity.launcher(mContext, String.valueOf(topic.id), topic.title);
            }
        });
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setItemSpacing(1);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                requestFocusList();
            }

            @Override
            public void onRefresh() {
                pageIndex = 0;
                requestFocusList();
            }
        });
        // Covers a fragment that is already visible when its view is built; otherwise
        // setUserVisibleHint sends the first load later.
        if (firstLoad && getUserVisibleHint()) {
            firstLoad = false;
            loading();
            pageIndex = 0;
            requestFocusList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calls made before inflaterView do nothing, because firstLoad is still false; initWidget
        // then checks getUserVisibleHint itself.
        if (isVisibleToUser && firstLoad) {
            firstLoad = false;
            loading();
            pageIndex = 0;
            requestFocusList();
        }
    }

    private void requestFocusList() {
        if (loginUser != null) {
            ForumRequestHelper.getTopicFoucsTaklList(ForumTopicFocusFragment.this, loginUser.id, pageIndex);
        } else {
            loadSuccess();
            binding.refreshLayout.finishLoading();
        }
    }

    /**
     * Example with a page size of 10: ten topics move pageIndex from 0 to 1 and keep load more
     * open, while seven topics leave it at 0 and show the no-more footer.
     */
    private void setData(List list) {
        if (pageIndex == 0) {
            topicList.clear();
        }
        if (list != null && list.size() > 0) {
            topicList.addAll(list);
        }

        if (list != null && list.size() >= 10) {
            pageIndex++;
            binding.refreshLayout.resetLoadStatus();
        } else {
            binding.refreshLayout.showNoMoreData();
        }
        // The no-data view appears only when the first page comes back empty.
        if (pageIndex == 0 && topicList.size() == 0) {
            loadNodata();
        }
        binding.refreshLayout.notifyAdapterDataChanged();

    }
}
